/*
 * Parcels LikeDislikeTotalData by writing its identity key and then handing its attributes to the
 * attributes wrapper with the same IdentityCollection. Because the collection is shared, an
 * attributes object referenced from several places is written once and restored as a single
 * instance. A first write lays out the data key, the attributes key and the four count ints, and
 * read consumes them in that order.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler finds this wrapper by the name "<model class>$$Parcelable"
class `LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`(data: LikeDislikeTotal.LikeDislikeTotalData?) : Parcelable,
        ParcelWrapper<LikeDislikeTotal.LikeDislikeTotalData> {

    private var data: LikeDislikeTotal.LikeDislikeTotalData? = data

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Throws if the wrapper was constructed with null data.
        write(data!!, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): LikeDislikeTotal.LikeDislikeTotalData? {
        return data
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`> = object : Parcelable.Creator<`LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`(read(parcel, IdentityCollection()))
            override fun newArray(i: Int) = arrayOfNulls<`LikeDislikeTotal$LikeDislikeTotalData$$Parcelable`>(i)
        }

        @JvmStatic
        fun write(data: LikeDislikeTotal.LikeDislikeTotalData, parcel: Parcel, flags: Int, collection: IdentityCollection) {
            val key = collection.getKey(data)
            // A data object already written is emitted as its key only, with no attributes after
            // it.
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            parcel.writeInt(collection.put(data))
            // Passing the collection through keeps one key space across both levels.
            `LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`.write(data.attributes, parcel, flags, collection)
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): LikeDislikeTotal.LikeDislikeTotalData? {
            val key = parcel.readInt()
            if (collection.containsKey(key)) {
                if (collection.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return collection.get(key) as LikeDislikeTotal.LikeDislikeTotalData
            } else {
                // The slot is reserved before the attributes are read; their own reserve and put
                // then take further slots in the same collection.
                val id = collection.reserve()
                val attributes = `LikeDislikeTotal$LikeDislikeTotalData$LikeDislikeTotalDataAttributes$$Parcelable`.read(parcel, collection)
                val data = LikeDislikeTotal.LikeDislikeTotalData(attributes)
                // The object is stored under the reserved slot and the written key, so a repeated
                // key in this parcel returns this instance.
                collection.put(id, data)
                collection.put(key, data)
                return data
            }
        }
    }

}
