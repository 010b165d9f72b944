/*
 * Holds one playable stream chunk built from API chunk data: its URL, start and end times,
 * starting seek offset and a live flag. Instances are made only through fromChunkData or clone,
 * since the constructor is private. Times come in as epoch seconds and are stored as Dates. For
 * live chunks, play dates follow server time. For recorded chunks, play dates are offsets from
 * startDate.
 */
package ge.myvideo.hlsstremreader.player

import ge.myvideo.hlsstremreader.api.v2.models.chunk.ChunkData
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * name and logo are the only mutable fields; everything else is fixed once built.
 */
class PlayingChunk private constructor(
    val id: String,
    val url: String,
    private val initialSeekTo: Long,
    val live: Boolean,
    val startDate: Date,
    private val rawEndDate: Date?,
    var name: String? = null,
    var logo: String? = null
) {

    // An end date that lies in the future is clamped to the current server time
    val endDate: Date?
        get() {
            return if (this.rawEndDate != null && this.rawEndDate.after(TimeHelper.getServerTime())) {
                TimeHelper.getServerTime()
            } else {
                this.rawEndDate
            }
        }

    /**
     * The stored seek offset is in seconds, so 90 becomes 90000 ms.
     */
    val initialSeektoMS: Long
        get() = this.initialSeekTo * 1000

    /**
     * Live chunks ignore seconds and report the current server time. Otherwise seconds are added
     * to startDate, so a start of 12:00:00 with 75 gives 12:01:15.
     */
    fun getPlayDate(seconds: Long): Date {

        return if (live) {
            val time = TimeHelper.getServerTime()
            Timber.d("REWMECH getPlayPosition($seconds) LIVE returned $time")
            time
        } else {

            val cal = Calendar.getInstance()
            cal.time = startDate
            cal.add(Calendar.SECOND, seconds.toInt())
            val time = cal.time
            Timber.d("REWMECH getPlayPosition($seconds) REWINDED returned $time")
            time
        }

    }

    /**
     * Prints the raw end date, not the clamped endDate, so logs can show a future end.
     */
    override fun toString(): String {
        return """PlayingChunk(
            id='$id',
            url='$url',
            initialSeekTo=$initialSeekTo,
            startDate=$startDate,
            endDate=$rawEndDate,
            live=$live,
            )""".trimIndent()
    }

    /**
     * name and logo are not passed on and start as null in the copy. The end date copied is the
     * raw one, so clamping still happens when endDate is read.
     */
    fun clone(
        id: String = this.id,
        url: String = this.url,
        initialSeekTo: Long = this.initialSeekTo,
        live: Boolean = this.live,
        startDate: Date = this.startDate,
        endDate: Date? = this.rawEndDate
    ) = PlayingChunk(id, url, initialSeekTo, live, startDate, endDate)

    companion object {
        // The id is always empty here. startTs and endTs are in seconds and are multiplied by
        // 1000. An endTs of zero or below means no end date.
        fun fromChunkData(chunkData: ChunkData): PlayingChunk {
            return PlayingChunk(
                "",
                chunkData.attributes.fileUrl,
                chunkData.attributes.seek,
                chunkData.attributes.live,
                chunkData.attributes.startTs.let { Date(it * 1000) },
                if (chunkData.attributes.endTs > 0) Date(chunkData.attributes.endTs * 1000) else null
            )
        }
    }
}
