/*
 * Converts a UserPlayListData to and from an Android Parcel. writeToParcel and CREATOR start a
 * fresh IdentityCollection and delegate to the static write and read, which UserPlayList's wrapper
 * calls for each item with its shared collection. write emits an id, the type and the numeric id,
 * then hands the attributes and relationships to their own wrappers with the same collection. It
 * finishes with error and message, and read mirrors that order.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserPlayListData$$Parcelable`(private val userPlayListData: UserPlayListData) : Parcelable, ParcelWrapper<UserPlayListData> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userPlayListData, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserPlayListData = userPlayListData

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`UserPlayListData$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserPlayListData$$Parcelable` {
                return `UserPlayListData$$Parcelable`(`UserPlayListData$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserPlayListData$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(userPlayListData: UserPlayListData, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // -1 means the item is new to this collection; a repeated item writes only its earlier
            // id.
            val id = identity.getKey(userPlayListData)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(userPlayListData))
                parcel.writeString(userPlayListData.type)
                parcel.writeInt(userPlayListData.id)
                // Nested objects are written inline between the id and error fields, so read must
                // call the nested readers at the same point.
                `UserPlayListAttributes$$Parcelable`.write(userPlayListData.attributes, parcel, flags, identity)
                `UserPlayListRelationships$$Parcelable`.write(userPlayListData.relationships, parcel, flags, identity)
                parcel.writeString(userPlayListData.error)
                parcel.writeString(userPlayListData.message)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserPlayListData {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                // A reserved id points at an item still being read, a reference loop that
                // deserialization cannot resolve.
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as UserPlayListData
            } else {
                val realId = identity.reserve()
                val userPlayListData: UserPlayListData
                val type = parcel.readString()
                // userId receives the value written from userPlayListData.id and is passed to the
                // constructor as its id.
                val userId = parcel.readInt()
                val attribute = `UserPlayListAttributes$$Parcelable`.read(parcel, identity)
                val relationships = `UserPlayListRelationships$$Parcelable`.read(parcel, identity)

                userPlayListData = UserPlayListData(type, userId, attribute, relationships)
                identity.put(realId, userPlayListData)
                // error and message are not constructor parameters, so they are set afterwards,
                // still in write's order.
                userPlayListData.error = parcel.readString()
                userPlayListData.message = parcel.readString()
                identity.put(id, userPlayListData)
                return userPlayListData
            }
        }
    }
}
