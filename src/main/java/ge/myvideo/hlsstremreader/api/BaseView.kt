package ge.myvideo.hlsstremreader.api

/**
 * Receives the failures of API calls, as sorted by CallbackWrapper.
 */
interface BaseView {
    fun onNetworkError()

    fun onNetworkError(message: String)

    fun onTimeout()

    fun onUnknownError(message: String?)
}
