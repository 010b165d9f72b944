/*
 * Holds a video's server-provided attributes plus client-side state flags, and formats the
 * description and duration for display. The flags sit outside the constructor, so they start false
 * or null and are set after construction. `VideoItemAttrs$$Parcelable` carries both parts across a
 * Parcel.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import com.google.gson.annotations.Expose

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdsZone
import ge.myvideo.hlsstremreader.core.extensions.getEscaped
import ge.myvideo.hlsstremreader.core.helpers.TimeHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItemAttrs
@ParcelConstructor constructor(
    val status: Int,
    val userId: Int,
    val username: String,
    val title: String?,
    private val description: String?,
    val duration: Int,
    val size: Long,
    val views: Int,
    val frameSize: String,
    val bitrate: String,
    val hd: Int,
    val uploadDate: Date,
    val extension: String,
    val videoUploadDateFriendly: String
) {

    // These mutable flags are not constructor parameters, so the parcel wrapper writes and
    // restores them separately after building the object.
    var isSubscribed = false
    var banner: AdsZone? = null
    var isPlayingHD = false
    var isFavorite = false
    // Gson honours this only when it is built to exclude fields by @Expose; then isLiked is
    // neither read from nor written to JSON.
    @Expose(
        serialize = false,
        deserialize = false
    )
    var isLiked = false
    var isDisLiked = false

    // A null description becomes "", so callers never get null.
    fun getDescription(): String = description?.let { getEscaped(it) } ?: ""

    // Treats duration as seconds: it becomes epoch milliseconds and is formatted in UTC as a time
    // of day. For example, 125 s gives "02:05" under mm:ss, and 3725 s gives "01:02:05" under
    // HH:mm:ss. The longer pattern is chosen once the millisecond value reaches
    // TimeHelper.HOUR_IN_MILIS.
    val formattedDuration: String get() {
        val date = Date((duration * 1000).toLong())

        val formattedDuration: String

        if (date.time / TimeHelper.HOUR_IN_MILIS >= 1) {
            val sdf = SimpleDateFormat("HH:mm:ss")
            // UTC keeps the local zone offset out of the formatted fields, so they show elapsed
            // time rather than local clock time.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            formattedDuration = sdf.format(date)
        } else {
            val sdf = SimpleDateFormat("mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            formattedDuration = sdf.format(date)
        }

        return formattedDuration
    }

    override fun toString(): String {
        return "VideoItemAttrs(status=$status, userId=$userId, username='$username', title=$title, description=$description, duration=$duration, size=$size, views=$views, frameSize='$frameSize', bitrate='$bitrate', hd=$hd, extension='$extension', videoUploadDateFriendly='$videoUploadDateFriendly')"
    }

    companion object {
        /**
         * Possible values of the status field.
         */
        const val VIDEO_STATUS_PUBLIC = 2
        const val VIDEO_STATUS_PRIVATE = 102
    }

}
