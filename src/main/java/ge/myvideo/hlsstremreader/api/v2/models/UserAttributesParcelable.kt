/*
 * Adapts UserAttributes to Android's Parcelable by writing each field to a Parcel in a fixed order
 * and reading them back in that same order to rebuild the object. Both directions go through an
 * IdentityCollection: write emits an identity key first, and an object already seen is written as
 * that key alone. Read uses the key to return an instance it has already rebuilt. writeToParcel
 * and CREATOR each start with a fresh collection, while the static write and read accept a shared
 * one so other wrappers can nest this object. Any change to field order must be made in write and
 * read together.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserAttributes$$Parcelable`(private val userAttributes: UserAttributes) : Parcelable,
    ParcelWrapper<UserAttributes> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserAttributes$$Parcelable`> =
            object : Parcelable.Creator<`UserAttributes$$Parcelable`> {
                override fun createFromParcel(parcel: Parcel): `UserAttributes$$Parcelable` {
                    // A fresh collection means keys here only refer to objects inside this one
                    // parcel.
                    return `UserAttributes$$Parcelable`(read(parcel, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`UserAttributes$$Parcelable`?> {
                    return arrayOfNulls<`UserAttributes$$Parcelable`>(size)
                }
            }

        @JvmStatic
        fun write(
            userAttributes: UserAttributes,
            parcel: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // getKey gives -1 for an object not yet recorded; otherwise only the key is written,
            // and read resolves it to the instance it built earlier.
            val key = identityMap.getKey(userAttributes)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            // put assigns the new key that read later sees as firstKey; the fields follow it.
            parcel.writeInt(identityMap.put(userAttributes))
            parcel.writeString(userAttributes.username)
            parcel.writeString(userAttributes.url)
            // email may be null; writeString carries the null, and read keeps this slot nullable.
            parcel.writeString(userAttributes.email)
            parcel.writeString(userAttributes.gender)
            // Dates go through Java serialization, and read casts them back to Date in the same
            // positions.
            parcel.writeSerializable(userAttributes.birthDate)
            parcel.writeString(userAttributes.comment)
            parcel.writeInt(userAttributes.status)
            parcel.writeString(userAttributes.hash)
            parcel.writeSerializable(userAttributes.createdAt)
            parcel.writeSerializable(userAttributes.lastLoginDate)
            parcel.writeString(userAttributes.loginIp)
            parcel.writeInt(userAttributes.activationSent)
            parcel.writeString(userAttributes.avatar)
            parcel.writeInt(userAttributes.receiveEmail)
            parcel.writeString(userAttributes.facebookId)
            parcel.writeInt(userAttributes.mailerEnable)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): UserAttributes {
            val firstKey: Int = parcel.readInt()
            if (identityMap.containsKey(firstKey)) {
                // A reserved key means this object is still being built further up the stack, and
                // the constructor needs every field first, so a cycle cannot be resolved.
                if (identityMap.isReserved(firstKey)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap[firstKey] as UserAttributes
            }
            // Reserving a placeholder before the fields are read lets a nested reference back to
            // this object hit the loop check above.
            val proxyKey: Int = identityMap.reserve()

            // The non-null assertions throw NullPointerException if a null arrives in a slot the
            // model declares non-nullable.
            val username: String = parcel.readString()!!
            val url: String = parcel.readString()!!
            val email: String? = parcel.readString()
            val gender: String = parcel.readString()!!
            val birthDate: Date = parcel.readSerializable() as Date
            val comment: String = parcel.readString()!!
            val status: Int = parcel.readInt()
            val hash: String = parcel.readString()!!
            val createdAt: Date = parcel.readSerializable() as Date
            val lastLoginDate: Date = parcel.readSerializable() as Date
            val loginIp: String = parcel.readString()!!
            val activationSent: Int = parcel.readInt()
            val avatar: String = parcel.readString()!!
            val receiveEmail: Int = parcel.readInt()
            val facebookId: String? = parcel.readString()
            val mailerEnable: Int = parcel.readInt()
            val userAttributes = UserAttributes(
                username,
                url,
                email,
                gender,
                birthDate,
                comment,
                status,
                hash,
                createdAt,
                lastLoginDate,
                loginIp,
                activationSent,
                avatar,
                receiveEmail,
                facebookId,
                mailerEnable
            )

            // Storing under both the proxy and the original key lets later references by firstKey
            // resolve to this same instance.
            identityMap.put(proxyKey, userAttributes)
            identityMap.put(firstKey, userAttributes)
            return userAttributes
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(userAttributes, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserAttributes {
        return userAttributes
    }


}
