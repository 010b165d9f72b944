/*
 * Writes a User into a Parcel as identity key, type and id, then its attributes and relationships
 * through their own wrappers, and reads the values back in that same order. One IdentityCollection
 * is passed through all the nested calls, so a User or nested object met twice is written once and
 * then referred to by key. Reading reserves a key before the nested objects, so a cycle back to
 * the User raises ParcelerRuntimeException.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `User$$Parcelable`(private val user: User): Parcelable, ParcelWrapper<User> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        `User$$Parcelable`.write(user, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): User {
        return user
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`User$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `User$$Parcelable` {
                return `User$$Parcelable`(`User$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`User$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(user: User, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val parcelableKey = identity.getKey(user)
            // -0x1 is -1; a User already written in this pass goes out as its key only.
            if (parcelableKey != -0x1) {
                parcel.writeInt(parcelableKey)
            } else {
                val key = identity.put(user)
                parcel.writeInt(key)
                parcel.writeString(user.type)
                parcel.writeInt(user.id)
                `UserAttributes$$Parcelable`.write(user.attributes, parcel, flags, identity)
                `UserRelationships$$Parcelable`.write(user.relationships, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): User {
            val parcelableKey = parcel.readInt()
            return if (identity.containsKey(parcelableKey)) {
                if (identity.isReserved(parcelableKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    val _clone = identity.get(parcelableKey) as User
                    _clone
                }
            } else {
                // The slot is reserved before the nested reads, so the nested wrappers see this
                // User's key as reserved if they loop back to it.
                val reservation = identity.reserve()
                val type = parcel.readString()
                val id = parcel.readInt()
                val attributes = `UserAttributes$$Parcelable`.read(parcel, identity)
                val relationships = `UserRelationships$$Parcelable`.read(parcel, identity)
                // A null type string from the parcel throws a NullPointerException here.
                val _result = User(type!!, id, attributes, relationships)
                identity.put(reservation, _result)
                // Maps the parcel's key to the result so later references with the same key return
                // this instance.
                identity.put(parcelableKey, _result)
                _result
            }
        }
    }
}
