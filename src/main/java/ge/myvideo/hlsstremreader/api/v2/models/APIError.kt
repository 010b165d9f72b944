/*
 * Error response built on BaseResponse; toString prints the error and message it inherits.
 */
package ge.myvideo.hlsstremreader.api.v2.models

class APIError : BaseResponse() {
    override fun toString(): String {
        return "APIError(error=$error, message=$message)"
    }
}
