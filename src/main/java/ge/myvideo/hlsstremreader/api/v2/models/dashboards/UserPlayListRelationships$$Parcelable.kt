/*
 * Converts a nullable UserPlayListRelationships to and from an Android Parcel. writeToParcel and
 * CREATOR start a fresh IdentityCollection and delegate to the static write and read, which
 * UserPlayListData's wrapper calls with its shared collection. The only field, videos, is passed
 * to the UserPlayListVideos wrapper with the same collection, so the parcel holds an id followed
 * by the videos record.
 */
package ge.myvideo.hlsstremreader.api.v2.models.dashboards

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `UserPlayListRelationships$$Parcelable`(private val userPlayListRelationships: UserPlayListRelationships?) : Parcelable, ParcelWrapper<UserPlayListRelationships> {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(userPlayListRelationships, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): UserPlayListRelationships? = userPlayListRelationships

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`UserPlayListRelationships$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `UserPlayListRelationships$$Parcelable` {
                return `UserPlayListRelationships$$Parcelable`(`UserPlayListRelationships$$Parcelable`.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`UserPlayListRelationships$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(userPlayListRelationships: UserPlayListRelationships?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A relationships object already written with this collection is emitted as its id
            // alone.
            val id = identity.getKey(userPlayListRelationships)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                parcel.writeInt(identity.put(userPlayListRelationships))
                `UserPlayListVideos$$Parcelable`.write(userPlayListRelationships!!.videos, parcel, flags, identity)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): UserPlayListRelationships? {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    // Hitting a reserved id means the parcel refers back to a relationships object
                    // that is still being read.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id) as UserPlayListRelationships?
            } else {
                // The id is reserved before the nested videos are read, so a loop back to this
                // object is detected.
                val realId = identity.reserve()
                val userPlayListRelationship: UserPlayListRelationships
                val videos = `UserPlayListVideos$$Parcelable`.read(parcel, identity)

                // Built once videos is read, since the constructor needs it, then stored under
                // both ids for later references.
                userPlayListRelationship = UserPlayListRelationships(videos)
                identity.put(realId, userPlayListRelationship)
                identity.put(id, userPlayListRelationship)
                return userPlayListRelationship
            }
        }
    }
}
