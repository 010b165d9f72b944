/*
 * Response carrying like and dislike totals: LikeDislikeTotal extends BaseResponse and wraps
 * LikeDislikeTotalData, which wraps the attributes holding the counts. Both nested classes use
 * Parceler bean serialization with annotated constructors. Their $$Parcelable wrappers rebuild
 * them by calling those constructors, so parameter order is also the parcel read order.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import org.parceler.Parcel
import org.parceler.ParcelConstructor

data class LikeDislikeTotal(val data: LikeDislikeTotalData) : BaseResponse() {
    override fun toString(): String {
        return "LikeDislikeTotal(data=$data)"
    }

    @Parcel(Parcel.Serialization.BEAN)
    data class LikeDislikeTotalData @ParcelConstructor constructor(val attributes: LikeDislikeTotalDataAttributes) {
        override fun toString(): String {
            return "LikeDislikeTotalData(attributes=$attributes)"
        }

        @Parcel(Parcel.Serialization.BEAN)
        data class LikeDislikeTotalDataAttributes @ParcelConstructor constructor(var id: Int,
                                                                                 val commentId: Int,
                                                                                 var likeTotal: Int,
                                                                                 var dislikeTotal: Int) {
            override fun toString(): String {
                return "LikeDislikeTotalDataAttributes(id=$id, commentId=$commentId, likeTotal=$likeTotal, dislikeTotal=$dislikeTotal)"
            }
        }
    }
}
