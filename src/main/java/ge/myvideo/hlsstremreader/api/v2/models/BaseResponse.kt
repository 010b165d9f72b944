package ge.myvideo.hlsstremreader.api.v2.models

import com.google.gson.annotations.SerializedName

/**
 * Base of every API response: the server's error code and its readable message, both absent on success.
 */
open class BaseResponse {
    @SerializedName("error")
    var error: String? = null

    @SerializedName("message")
    var message: String? = null
}
