/*
 * Extends BaseResponse with a status string; the companion holds the subscribed and unsubscribed
 * strings.
 */
package ge.myvideo.hlsstremreader.api.v2.models

class SubscribeResponse(val status: String): BaseResponse() {
    companion object {
        const val SUBSCRIBED = "subscribed"
        const val UN_SUBSCRIBED = "unsubscribed"
    }
}
