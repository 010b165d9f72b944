/*
 * Holds a user's profile, account and login fields as read-only properties, marked for Parceler
 * bean serialization so the matching wrapper can pass it through Android parcels. The avatarUrl
 * getter normalizes the avatar string before use, and toString reports that normalized value
 * instead of the raw avatar.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import ge.myvideo.hlsstremreader.core.extensions.ensurePrefix
import java.util.Date
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class UserAttributes @ParcelConstructor constructor(
    val username: String,
    val url: String,
    val email: String?,
    val gender: String,
    val birthDate: Date,
    val comment: String,
    val status: Int,
    val hash: String,
    val createdAt: Date,
    val lastLoginDate: Date,
    val loginIp: String,
    val activationSent: Int,
    val avatar: String,
    val receiveEmail: Int,
    val facebookId: String?,
    val mailerEnable: Int
) {
    /**
     * Named values for status; nothing in this class compares status against them.
     */
    companion object {
        const val USER_STATUS_PENDING = 0
        const val USER_STATUS_ACTIVE = 1
        const val USER_STATUS_BRANDED = 3
        const val USER_STATUS_ADMIN = 5
    }

    // Drops the static host prefix when the avatar already holds an absolute https URL
    val avatarUrl: String
        get() = avatar.replace("https://static01.cdn.example/avatars/https:", "https:").ensurePrefix()

    /**
     * Prints avatarUrl rather than the raw avatar, so the logged value can differ from the avatar
     * string that the wrapper parcels.
     */
    override fun toString(): String {
        return "UserAttributes(username='$username', url='$url', email='$email', gender='$gender', birthDate=$birthDate, comment='$comment', status=$status, hash='$hash', createdAt=$createdAt, lastLoginDate=$lastLoginDate, loginIp='$loginIp', activationSent=$activationSent, avatar='$avatarUrl', receiveEmail=$receiveEmail, facebookId=$facebookId, mailerEnable=$mailerEnable)"
    }


}
