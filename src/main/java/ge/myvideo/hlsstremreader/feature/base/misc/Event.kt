package ge.myvideo.hlsstremreader.feature.base.misc

/**
 * Wraps a value that must be handled once, e.g. a rewind request that should not be replayed
 * when the observer is attached again.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time and null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
