/*
 * Holds the navigation arguments for the user channel screen: a user id kept as a string, an
 * up-navigation flag and an optional UserChannel. toBundle writes them under the keys "userId",
 * "up_enabled" and "userChannel". fromBundle reads the same keys and falls back to the constructor
 * defaults when a key is absent. A round trip therefore keeps all three values, as long as
 * UserChannel is Parcelable or Serializable.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import ge.myvideo.hlsstremreader.api.v2.models.dashboards.userChan.UserChannel

import java.io.Serializable

data class UserChannelFragmentArgs(
  val userId: String = "0",
  val upEnabled: Boolean = true,
  val userChannel: UserChannel? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putBoolean("up_enabled", this.upEnabled)
    // Parcelable is checked first, so a type implementing both is stored as a Parcelable. If it
    // implements neither, the key is not written and fromBundle later returns null.
    if (Parcelable::class.java.isAssignableFrom(UserChannel::class.java)) {
      result.putParcelable("userChannel", this.userChannel as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserChannel::class.java)) {
      result.putSerializable("userChannel", this.userChannel as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserChannelFragmentArgs {
      // Sets this class's loader on the bundle so a parcelled UserChannel can be unmarshalled.
      bundle.classLoader = UserChannelFragmentArgs::class.java.classLoader
      val __userId : String
      if (bundle.containsKey("userId")) {
        // An absent key gives "0", but a key that is present with a null value throws.
        __userId = bundle.getString("userId") ?: throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
      } else {
        __userId = "0"
      }
      val __upEnabled : Boolean
      if (bundle.containsKey("up_enabled")) {
        // A missing key falls back to true, matching the constructor default.
        __upEnabled = bundle.getBoolean("up_enabled")
      } else {
        __upEnabled = true
      }
      val __userChannel : UserChannel?
      if (bundle.containsKey("userChannel")) {
        if (Parcelable::class.java.isAssignableFrom(UserChannel::class.java) ||
            Serializable::class.java.isAssignableFrom(UserChannel::class.java)) {
          __userChannel = bundle.get("userChannel") as UserChannel?
        } else {
          // Reached only when the key exists but UserChannel is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(UserChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __userChannel = null
      }
      return UserChannelFragmentArgs(__userId, __upEnabled, __userChannel)
    }
  }
}
