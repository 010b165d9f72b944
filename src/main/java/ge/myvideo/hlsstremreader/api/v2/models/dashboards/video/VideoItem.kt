/*
 * Models one video as a Parceler bean built from type, id, attributes and relationships, and
 * derives from them the values the UI needs. Those values are the avatar and thumbnail URLs, the
 * frame aspect ratio, the channel name and a playable Uri. `VideoItem$$Parcelable` writes and
 * reads instances field by field.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.net.Uri

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.adverts.AdCode
import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class VideoItem
@ParcelConstructor constructor(
    val type: String,
    val id: Int,
    val attributes: VideoItemAttrs,
    val relationships: VideoItemRelationships
) {
    // Takes the first advert and its first code. Any null link gives null, but an empty advert or
    // code list makes first() throw NoSuchElementException.
    fun getFirstAdCode(): AdCode? =
        relationships.advert?.data?.first()?.relationships?.codes?.data?.first()


    // Uses the related user's avatar when present; otherwise builds a URL from attributes.userId.
    // Either result then passes through ensurePrefix.
    val logoUrl: String
        get() {
        val avatarUrl = relationships.user?.data?.attributes?.avatarUrl
            ?: "https://static01.videohost.example/avatars/avat_${this.attributes.userId}.png"
        return ensurePrefix(avatarUrl)
    }


    // Reads the _default thumbnail, so the thumbnails relationship must always hold one.
    val thumbnailUrl: String
        get() {
        val thumbnail = relationships.thumbnails.data._default

        // Protocol-relative URLs get an explicit https scheme
        return if (!thumbnail.attributes.url.startsWith("http")) {
            "https:" + thumbnail.attributes.url
        } else {
            thumbnail.attributes.url
        }
    }

    // Expects frameSize as "WIDTHxHEIGHT". For "1280x720" it splits into "1280" and "720" and
    // returns 1280/720 ≈ 1.78. A value without "x" throws IndexOutOfBoundsException, and a
    // non-numeric part throws NumberFormatException.
    fun getRatio(): Float {
        val frameSize = this.attributes.frameSize.split("x")
        val width = frameSize[0]
        val height = frameSize[1]

        return width.toFloat() / height.toFloat()
    }

    val channelDisplayName: String get() =
        relationships.user?.data?.channelDisplayName ?: ""


    // getUri can only return a Uri when this is true.
    fun isValid(): Boolean = relationships.sources != null

    // With hd the first source's URL is used, otherwise the last. With a single source both give
    // the same Uri, and an empty source list throws NoSuchElementException.
    fun getUri(hd: Boolean): Uri? =
        relationships.sources?.let {
            if (hd) {
                Uri.parse(it.data.first().attributes.url)
            } else {
                Uri.parse(it.data.last().attributes.url)
            }
        }

    override fun toString(): String {
        return "VideoItem(type='$type', id='$id', attributes=$attributes, relationships=$relationships)"
    }
}
