/*
 * Holds a hashtag's required name and optional avatar, cover, video count, featured value and
 * creation time for Parceler.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class HashtagAttributes @ParcelConstructor constructor(
    val name:String,
    val avatarId: String?,
    val coverId:String?,
    val videoCount:Int?,
    val featured: Int?,
    val createdAt:String?
) {
    /**
     * Null strings still print inside quotes, for example avatarId='null'.
     */
    override fun toString(): String {
        return "HashtagAttributes(name='$name', avatarId='$avatarId', coverId='$coverId', videoCount=$videoCount, featured=$featured, createdAt='$createdAt')"
    }
}
