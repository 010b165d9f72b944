/*
 * Wraps one User as data in a BaseResponse; toString prints that user.
 */
package ge.myvideo.hlsstremreader.api.v2.models.user

import ge.myvideo.hlsstremreader.api.v2.models.BaseResponse
import ge.myvideo.hlsstremreader.api.v2.models.User

class GetUserResponse(
    val data: User
) : BaseResponse() {
    override fun toString(): String {
        return "GetUserResponse(data=$data)"
    }
}
