/*
 * Holds a user channel's counters and text fields and writes them to a Parcel in a fixed order.
 * The Parcel constructor reads them back in that same order. It also derives a logo URL that falls
 * back to a URL built from userId when avatar is null.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan

import android.os.Parcel
import android.os.Parcelable

import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix

class UserChannelAttributes(
        var userId: Int,
        var category: Int,
        var name: String?,
        var liveTv: String?,
        var description: String?,
        var url: String?,
        var website: String?,
        var siteFeed: String?,
        var background: String?,
        var coverId: String?,
        var video: String?,
        var hideAdvert: String?,
        var subscribers: Int,
        var views: Int,
        var videos: Int,
        var likes: Int,
        var dislikes: Int,
        var percent: Int,
        var keyword: String?,
        var avatar: String?,
        var cover: String?,
        var subscribed: Boolean?
) : Parcelable {
    /**
     * Reads fields positionally, so this order must match writeToParcel exactly. Otherwise the
     * wrong field gets each value, or a read hits the wrong type. For example, swapping name and
     * liveTv on one side swaps them after a round trip.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    /**
     * The order here sets the Parcel layout: 2 ints, 10 strings, 6 ints, 3 strings, then one
     * nullable value. Any new field needs the same position in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(userId)
        writeInt(category)
        writeString(name)
        writeString(liveTv)
        writeString(description)
        writeString(url)
        writeString(website)
        writeString(siteFeed)
        writeString(background)
        writeString(coverId)
        writeString(video)
        writeString(hideAdvert)
        writeInt(subscribers)
        writeInt(views)
        writeInt(videos)
        writeInt(likes)
        writeInt(dislikes)
        writeInt(percent)
        writeString(keyword)
        writeString(avatar)
        writeString(cover)
        // writeValue stores a type tag with the value, so a null subscribed comes back as null
        // rather than false.
        writeValue(subscribed)
    }

    override fun describeContents() = 0

    /**
     * A non-null avatar goes through ensurePrefix. A null avatar with userId 42 gives
     * ".../avatars/avat_42.png".
     */
    val logoUrl get() = avatar?.ensurePrefix() ?: "https://static01.videosite.example/avatars/avat_$userId.png"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserChannelAttributes> = object : Parcelable.Creator<UserChannelAttributes> {
            // Called by Android through CREATOR and delegates to the Parcel constructor.
            override fun createFromParcel(source: Parcel): UserChannelAttributes = UserChannelAttributes(source)
            override fun newArray(size: Int): Array<UserChannelAttributes?> = arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "UserChannelAttributes(userId=$userId, category=$category, name=$name, liveTv=$liveTv, description=$description, url=$url, website=$website, siteFeed=$siteFeed, background=$background, coverId=$coverId, video=$video, hideAdvert=$hideAdvert, subscribers=$subscribers, views=$views, videos=$videos, likes=$likes, dislikes=$dislikes, percent=$percent, keyword=$keyword, avatar=$avatar, cover=$cover, subscribed=$subscribed)"
    }
}
