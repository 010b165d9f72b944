/*
 * Encodes HashtagAttributes into an Android Parcel and back using Parceler's identity tracking.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, while other wrappers call the
 * static write and read with a shared one. write emits an instance id and then the fields in a
 * fixed order, and read consumes them in that same order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards.video

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `HashtagAttributes$$Parcelable`(private val hashtagAttributes: HashtagAttributes) : Parcelable, ParcelWrapper<HashtagAttributes> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(hashtagAttributes, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): HashtagAttributes {
        return hashtagAttributes
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`HashtagAttributes$$Parcelable`> = object : Parcelable.Creator<`HashtagAttributes$$Parcelable`> {
            override fun newArray(size: Int): Array<`HashtagAttributes$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `HashtagAttributes$$Parcelable` {
                return `HashtagAttributes$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun write(hashtagAttributes: HashtagAttributes, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // An instance already in this collection is written as its id alone, a back-reference
            // that read resolves to the same object.
            var id = identity.getKey(hashtagAttributes)
            if (id != -1) {
                parcel.writeInt(id)
                return
            }
            id = identity.put(hashtagAttributes)
            parcel.writeInt(id)
            parcel.writeString(hashtagAttributes.name)
            parcel.writeString(hashtagAttributes.avatarId)
            parcel.writeString(hashtagAttributes.coverId)
            // -1 marks a missing value, otherwise a flag precedes the value
            if (hashtagAttributes.videoCount == null) {
                parcel.writeInt(-1)
            } else {
                // For videoCount = 12 this writes 1 then 12; for null only -1 is written, so the
                // record is one int shorter.
                parcel.writeInt(1)
                parcel.writeInt(hashtagAttributes.videoCount)
            }
            if (hashtagAttributes.featured == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(hashtagAttributes.featured)
            }
            parcel.writeString(hashtagAttributes.createdAt)
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): HashtagAttributes {
            var hashtagAttributes: HashtagAttributes
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id means this same instance is still being built further up the read,
                // so a constructor-built object cannot be completed and reading stops.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most " + "likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                hashtagAttributes = identity[id] as HashtagAttributes
            } else {
                // Reserving before the fields are read lets nested reads detect a loop back to
                // this instance.
                val realId = identity.reserve()
                // Kotlin evaluates these arguments top to bottom, which matches write's field
                // order; each count reads its flag first and reads the value only when the flag is
                // not negative.
                hashtagAttributes = HashtagAttributes(
                    name = parcel.readString()!!,
                    avatarId = parcel.readString(),
                    coverId = parcel.readString(),
                    videoCount = if (parcel.readInt() < 0) null else parcel.readInt(),
                    featured = if (parcel.readInt() < 0) null else parcel.readInt(),
                    createdAt = parcel.readString(),
                )
                identity.put(realId, hashtagAttributes)
                identity.put(id, hashtagAttributes)
            }
            return hashtagAttributes
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
