/*
 * Encodes HashtagData into an Android Parcel and back, writing the instance id, the type and the
 * numeric id, and then handing the attributes to HashtagAttributes$$Parcelable. The same
 * IdentityCollection flows into that nested call, so ids stay unique across the whole tree written
 * from one top-level call.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `HashtagData$$Parcelable`(private val hashtagData: HashtagData) : Parcelable, ParcelWrapper<HashtagData> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(hashtagData, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): HashtagData {
        return hashtagData
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`HashtagData$$Parcelable`> = object : Parcelable.Creator<`HashtagData$$Parcelable`> {
            override fun newArray(size: Int): Array<`HashtagData$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `HashtagData$$Parcelable` {
                return `HashtagData$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(hashtagData: HashtagData, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            var id = identity.getKey(hashtagData)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            id = identity.put(hashtagData)
            parcel.writeInt(id)
            parcel.writeString(hashtagData.type)
            parcel.writeInt(hashtagData.id)

            // Because the identity is shared, two HashtagData holding the same attributes object
            // write it once; the second writes only its id, and read returns the same instance.
            `HashtagAttributes$$Parcelable`.write(hashtagData.attributes, parcel, flags, identity)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): HashtagData {
            var hashtagData: HashtagData
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                hashtagData = identity[id] as HashtagData
            } else {
                // The slot stays reserved until the nested attributes read finishes, so a
                // back-reference to this instance during that read throws instead of returning a
                // half-built object.
                val realId = identity.reserve()
                hashtagData = HashtagData(
                    type = parcel.readString()!!,
                    id = parcel.readInt(),
                    attributes = `HashtagAttributes$$Parcelable`.read(parcel, identity),
                )
                // Stored under both the reserved slot and the id from the parcel, so later
                // back-references using that id find this instance.
                identity.put(realId, hashtagData)
                identity.put(id, hashtagData)
            }
            return hashtagData
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
