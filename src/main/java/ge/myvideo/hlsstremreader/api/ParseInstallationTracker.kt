package ge.myvideo.hlsstremreader.api

import com.onesignal.OneSignal

import ge.myvideo.hlsstremreader.api.v2.models.auth.AuthUserData

import timber.log.Timber

/**
 * Ties this device's push installation to the signed-in user, so pushes can be sent per user. A
 * null user, or the guest placeholder without attributes, unlinks it.
 */
object ParseInstallationTracker {
    private const val USER_ID = "user_id"

    fun updateCurrentInstalation(user: AuthUserData?) {
        val userId = user?.id
        if (userId != null && user.attributes != null) {
            if (Timber.treeCount() > 0) Timber.d("updateCurrentInstalation user $userId")
            OneSignal.sendTag(USER_ID, userId.toString())
        } else {
            if (Timber.treeCount() > 0) Timber.d("updateCurrentInstalation no user")
            OneSignal.deleteTag(USER_ID)
        }
    }
}
