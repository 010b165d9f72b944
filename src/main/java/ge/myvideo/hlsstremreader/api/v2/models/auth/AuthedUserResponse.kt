/*
 * Response type that adds one AuthUserData to BaseResponse; the generated equality and hashing use
 * only data.
 */
package ge.myvideo.hlsstremreader.api.v2.models.auth

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse

data class AuthedUserResponse(

    var data: AuthUserData
) : BaseResponse() {

    override fun toString(): String {
        return "AuthedUserResponse(data=$data)"
    }
}
