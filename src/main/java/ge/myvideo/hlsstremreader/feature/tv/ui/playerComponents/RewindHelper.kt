package ge.myvideo.hlsstremreader.feature.tv.ui.playerComponents

import com.crashlytics.android.Crashlytics

import ge.myvideo.hlsstremreader.core.extensions.isInRange
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper
import ge.myvideo.hlsstremreader.feature.tv.ui.listeners.RewindHelperListener
import ge.myvideo.hlsstremreader.player.PlayingChunk

import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

object RewindHelper {

    /**
     * Should Rewind by [minutes] minutes (or to [targetDate]), first check if relevant [playingChunk] exists.
     *
     * If it does, check if destination date is in the chunk's start and end date range.
     * If it isn't, get new chunk from the destination date with [RewindHelperListener.getNewChunk],
     * else seek to relevant position with [RewindHelperListener.seekTo]
     *
     * If [playingChunk] is null, use [RewindHelperListener.getNewChunk]
     *
     * If [isAlternative] is true and there is no [playingChunk], get new chunk for [targetDate]
     * ending at [endDate]
     */
    fun tryToRewind(
        isAlternative: Boolean = false,
        playingChunk: PlayingChunk?,
        minutes: Double?,
        targetDate: Date?,
        endDate: Date?,
        playerPositionSeconds: Long,
        currentPlayingDate: Date,
        rewindHelperListener: RewindHelperListener
    ) {

        // With no chunk there is nothing to seek in, so every branch asks for a new chunk. A null
        // date means live.
        if (playingChunk == null) {
            if (isAlternative) {

                Timber.d("NEWREWHELPER alternative, should get new chunk for date $targetDate, endDate $endDate")
                rewindHelperListener.getNewChunk(targetDate, endDate = endDate)

            } else if (targetDate == null) {
                Timber.e("NEWREWHELPER there is no playingChunk, rewinding to live")
                rewindHelperListener.getNewChunk(null)
            } else {
                rewindHelperListener.getNewChunk(targetDate)
            }
            return
        }

        val finishDate = playingChunk.endDate
        val startDate = playingChunk.startDate

        // An explicit targetDate takes precedence over minutes.
        if (targetDate != null) {

            doCalc(startDate, finishDate, targetDate, playerPositionSeconds, currentPlayingDate, rewindHelperListener)
            return

        } else if (minutes == null) {
            Timber.e("NEWREWHELPER there is no target, rewinding to live")
            rewindHelperListener.getNewChunk(null)
            return
        }

        // Negative minutes move backwards. For example, -2.5 gives -150,000 ms.
        val milis = (minutes * TimeHelper.MINUTE_IN_MILIS).toLong()

        val playingDate = playingChunk.getPlayDate(playerPositionSeconds)
        val targetDate = Date(playingDate.time + milis)

        // A chunk with a null endDate never seeks here, and doCalc will not seek it either.
        if (finishDate != null && targetDate.isInRange(startDate, finishDate)) {
            // if current position + desired position is in range, just seek to position
            Timber.d("NEWREWHELPER target is in range, so just seeking $minutes minutes")
            // Fractional seconds are truncated. For example, 600 s with -2.5 min seeks to 450,000
            // ms.
            val position = TimeUnit.SECONDS.toMillis(playerPositionSeconds) + TimeUnit.SECONDS.toMillis((minutes * 60).toLong())
            rewindHelperListener.seekTo(position)
            return
        } else {

            doCalc(startDate, finishDate, targetDate, playerPositionSeconds, currentPlayingDate, rewindHelperListener)
            return
        }
    }

    /**
     * Seeks within the chunk when targetDate falls between its start and end. Otherwise it asks
     * for a new chunk, or only logs.
     */
    private fun doCalc(
        startDate: Date?,
        finishDate: Date?,
        targetDate: Date,
        playerPositionSeconds: Long,
        currentPlayingDate: Date,
        rewindHelperListener: RewindHelperListener
    ) {
        if (finishDate != null && targetDate.isInRange(startDate, finishDate)) {


            val position = TimeUnit.SECONDS.toMillis(playerPositionSeconds)
            val requested = currentPlayingDate.time - targetDate.time
            // The player position is shifted by the gap between currentPlayingDate and the target.
            // For example, at 600 s with a target 5 minutes earlier, it seeks to 300,000 ms.
            val seekTo = position - requested

            val msg = "NEWREWHELPER target is in range, so just seeking ${TimeUnit.MILLISECONDS.toMinutes(requested)} minutes"
            Timber.d(msg)
            Crashlytics.log(msg)

            rewindHelperListener.seekTo(seekTo)
            return

        } else if (targetDate.before(startDate)) {

            Timber.d("NEWREWHELPER target is before start date, so getting new chunk")
            Crashlytics.log("NEWREWHELPER target is before start date, so getting new chunk")
            // if target is smaller than start date, get new chunk
            rewindHelperListener.getNewChunk(targetDate)

        } else if (finishDate != null && targetDate.after(finishDate)) {

            Timber.d("NEWREWHELPER target is after finish, so trying to rewind after window")
            Crashlytics.log("NEWREWHELPER target is after finish, so trying to rewind after window")
            // if target is bigger than end of the chunk
            rewindHelperListener.getNewChunk(targetDate)

        } else {
            val msg = "NEWREWHELPER unknown reason: startDate = [$startDate], endDate = [$finishDate], targetDate = [$targetDate]"
            Timber.e(msg)
            Crashlytics.log(msg)
        }
    }
}
