/*
 * Gson target for the reply to adding a favorite: @SerializedName maps the JSON keys data, type,
 * id and attributes, and the innermost object's videoId, userId and addDate fill Attributes.
 */
package ge.myvideo.hlsstremreader.api.v2.models

import com.google.gson.annotations.SerializedName

data class AddFavoriteActionResponse(
        @SerializedName("data") val data: Data
) {
    data class Data(
            @SerializedName("type") val type: String,
            @SerializedName("id") val id: Any,
            @SerializedName("attributes") val attributes: Attributes
    ) {
        data class Attributes(
                @SerializedName("videoId") val videoId: String,
                @SerializedName("userId") val userId: Int,
                @SerializedName("addDate") val addDate: String
        )
    }
}
