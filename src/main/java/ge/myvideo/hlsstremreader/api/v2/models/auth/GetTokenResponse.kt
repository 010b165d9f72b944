package ge.myvideo.hlsstremreader.api.v2.models.auth

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

/**
 * Answer of the token calls. expires_in is stored by AuthManager as milliseconds from now.
 */
class GetTokenResponse(

    val access_token: String?,

    val refresh_token: String?,

    val token_type: String?,

    val expires_in: Long?
) : BaseResponse() {

    /**
     * The tokens themselves are left out of the string.
     */
    override fun toString(): String {
        return "GetTokenResponse(token_type=$token_type, expires_in=$expires_in, error=$error)"
    }
}
