/*
 * Wraps one PIPEventSource as an event; toString prints that source for logging.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

class PictureInPictureChangeEvent(val pipEventSource: PIPEventSource) {
    override fun toString(): String {
        return "PictureInPictureChangeEvent(pipEventSource=$pipEventSource)"
    }
}
