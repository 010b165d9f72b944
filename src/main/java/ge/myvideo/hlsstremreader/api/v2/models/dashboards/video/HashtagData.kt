/*
 * Pairs a hashtag's type and numeric id with its HashtagAttributes for Parceler; toString embeds
 * the attributes' own toString.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class HashtagData @ParcelConstructor constructor
    (
    val type:String,
    val id : Int,
    val attributes: HashtagAttributes
) {
    override fun toString(): String {
        return "HashtagData(type='$type', id=$id, attributes=$attributes)"
    }
}
