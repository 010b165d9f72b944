/*
 * Models a menu as a list of user channel menus, each with a type and attributes that hold a title
 * and a type. SerializedName maps the JSON keys for Gson. The BEAN Parcel annotations and
 * ParcelConstructor let the wrapper classes rebuild each level through its constructor.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Menu @ParcelConstructor constructor(
    @SerializedName("data")
    val data: List<UserChannelMenu>) {

    @Parcel(Parcel.Serialization.BEAN)
    data class UserChannelMenu @ParcelConstructor constructor(
        @SerializedName("type") val type: String,
        @SerializedName("attributes") val attributes: Attributes
    ) {

        @Parcel(Parcel.Serialization.BEAN)
        data class Attributes @ParcelConstructor constructor(
            @SerializedName("title") val title: String,
            @SerializedName("type") val type: String
        ) {

            override fun toString(): String {
                return "Attributes(title='$title', type='$type')"
            }
        }
    }
}
