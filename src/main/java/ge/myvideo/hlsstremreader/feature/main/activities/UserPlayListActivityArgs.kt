/*
 * Holds the five values the playlist activity is launched with, and converts them to and from a
 * Bundle whose keys are the property names. toBundle writes all five values. fromBundle checks the
 * keys in declaration order and throws IllegalArgumentException at the first one that is missing,
 * or at a string that is null, so any object it returns has every field set.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserPlayListActivityArgs(
    val playlistName: String,
    val channelName: String,
    val avatarUrl: String,
    val userId: Int,
    val playListId: Int
) : NavArgs {
    /**
     * Uses the same keys and types that fromBundle reads, so fromBundle(args.toBundle()) gives
     * back an object equal to args.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("playlistName", this.playlistName)
        result.putString("channelName", this.channelName)
        result.putString("avatarUrl", this.avatarUrl)
        result.putInt("userId", this.userId)
        result.putInt("playListId", this.playListId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserPlayListActivityArgs {
            // Assigns this class's loader to the bundle before any value is read from it.
            bundle.classLoader = UserPlayListActivityArgs::class.java.classLoader
            // A string fails in two separate ways, each with its own message: the key is absent,
            // or the key is present but holds null.
            val __playlistName : String?
            if (bundle.containsKey("playlistName")) {
                __playlistName = bundle.getString("playlistName")
                if (__playlistName == null) {
                    throw IllegalArgumentException("Argument \"playlistName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playlistName\" is missing and does not have an android:defaultValue")
            }
            val __channelName : String?
            if (bundle.containsKey("channelName")) {
                __channelName = bundle.getString("channelName")
                if (__channelName == null) {
                    throw IllegalArgumentException("Argument \"channelName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelName\" is missing and does not have an android:defaultValue")
            }
            val __avatarUrl : String?
            if (bundle.containsKey("avatarUrl")) {
                __avatarUrl = bundle.getString("avatarUrl")
                if (__avatarUrl == null) {
                    throw IllegalArgumentException("Argument \"avatarUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"avatarUrl\" is missing and does not have an android:defaultValue")
            }
            // Int keys need only a containsKey check, because getInt returns a primitive and
            // cannot give null.
            val __userId : Int
            if (bundle.containsKey("userId")) {
                __userId = bundle.getInt("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __playListId : Int
            if (bundle.containsKey("playListId")) {
                __playListId = bundle.getInt("playListId")
            } else {
                throw IllegalArgumentException("Required argument \"playListId\" is missing and does not have an android:defaultValue")
            }
            // Since the checks run in order, a bundle that lacks both channelName and userId is
            // reported as missing channelName.
            return UserPlayListActivityArgs(__playlistName, __channelName, __avatarUrl, __userId, __playListId)
        }
    }
}
