/*
 * Writes and reads LikeDislikeTotalDataAttributes to an Android Parcel as four ints behind an
 * identity key. The wrapper instance uses a fresh IdentityCollection for each writeToParcel or
 * createFromParcel call. The static write and read are also called by LikeDislikeTotalData's
 * wrapper, which passes in its own collection. An object already in the collection is written and
 * read back as its key alone, so a shared instance comes back as one object.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler finds this wrapper by the name "<model class>$$Parcelable"
class `LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`(attributes: LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes?)
    : Parcelable, ParcelWrapper<LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes> {
    private var attributes: LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes? = attributes

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Throws if the wrapper was built with null, since write needs a non-null attributes
        // object.
        write(attributes!!, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes? {
        return attributes
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`> = object : Parcelable.Creator<`LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                    `LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(i: Int) = arrayOfNulls<`LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`>(i)
        }

        @JvmStatic
        fun write(attributes: LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes,
                  parcel: Parcel, flags: Int, collection: IdentityCollection) {
            val key = collection.getKey(attributes)
            // -1 means the object has not been written yet; otherwise only the back-reference key
            // goes out.
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            parcel.writeInt(collection.put(attributes))
            // Field order here must match the constructor. For id=5, commentId=9, likeTotal=3,
            // dislikeTotal=1, the parcel gets the new key, then 5, 9, 3, 1, and read passes these
            // back positionally.
            parcel.writeInt(attributes.id)
            parcel.writeInt(attributes.commentId)
            parcel.writeInt(attributes.likeTotal)
            parcel.writeInt(attributes.dislikeTotal)
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes {
            val key = parcel.readInt()
            if (collection.containsKey(key)) {
                // A key that is reserved but not yet filled means the object is referenced from
                // inside its own construction.
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes
            } else {
                // A slot is reserved first, as the other wrappers do, although only ints are read
                // before the put.
                val id = collection.reserve()
                val data = LikeDislikeTotal.LikeDislikeTotalData.LikeDislikeTotalDataAttributes(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt()
                )
                // The object is stored under the reserved slot and the written key, so a repeated
                // key later in the parcel returns this same object.
                collection.put(id, data)
                collection.put(key, data)
                return data
            }
        }
    }

}
