/*
 * Holds the arguments for opening the TV screen and converts them to and from a Bundle under fixed
 * string keys. toBundle writes every field, nulls included, and fromBundle reads them back. In
 * fromBundle, type and slug are required, and the other fields fall back to null or false. The key
 * strings must match in both methods so that a round trip restores the same values.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import java.io.Serializable

data class TvActivityArgs(
  val type: String,
  val slug: String,
  val dateString: String? = null,
  val date: String? = null,
  val time: String? = null,
  val alternateView: Boolean = false,
  val channelObj: Channel? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    result.putString("slug", this.slug)
    result.putString("dateString", this.dateString)
    result.putString("date", this.date)
    result.putString("time", this.time)
    result.putBoolean("alternateView", this.alternateView)
    // Channel is stored as a Parcelable when its class implements that interface, and as a
    // Serializable otherwise; if it implements neither, channelObj is left out of the bundle.
    if (Parcelable::class.java.isAssignableFrom(Channel::class.java)) {
      result.putParcelable("channelObj", this.channelObj as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Channel::class.java)) {
      result.putSerializable("channelObj", this.channelObj as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TvActivityArgs {
      // The bundle is given this class's loader so that it can unparcel a Channel, which is one of
      // the app's own classes.
      bundle.classLoader = TvActivityArgs::class.java.classLoader
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
        if (__slug == null) {
          throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      // Optional strings stay null when their key is absent, and a key that is present but holds
      // null also gives null.
      var __dateString : String? = null
      if (bundle.containsKey("dateString")) {
        __dateString = bundle.getString("dateString")
      }
      var __date : String? = null
      if (bundle.containsKey("date")) {
        __date = bundle.getString("date")
      }
      var __time : String? = null
      if (bundle.containsKey("time")) {
        __time = bundle.getString("time")
      }
      // A missing alternateView gives false, which matches the constructor default.
      val __alternateView : Boolean
      if (bundle.containsKey("alternateView")) {
        __alternateView = bundle.getBoolean("alternateView")
      } else {
        __alternateView = false
      }
      var __channelObj : Channel? = null
      if (bundle.containsKey("channelObj")) {
        if (Parcelable::class.java.isAssignableFrom(Channel::class.java) ||
            Serializable::class.java.isAssignableFrom(Channel::class.java)) {
          // bundle.get returns whichever form toBundle stored, and the cast to Channel throws
          // ClassCastException if the stored value is some other type.
          __channelObj = bundle.get("channelObj") as Channel?
        } else {
          // This throw is reached only when the key is present and Channel is neither Parcelable
          // nor Serializable.
          throw UnsupportedOperationException(Channel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      return TvActivityArgs(__type, __slug, __dateString, __date, __time, __alternateView, __channelObj)
    }
  }
}
