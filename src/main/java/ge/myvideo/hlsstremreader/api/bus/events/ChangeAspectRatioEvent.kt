/*
 * Carries an aspect ratio on the event bus, swapped between the two constants at construction when
 * invert is true.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class ChangeAspectRatioEvent(ratio: Float, val invert: Boolean = false) {

    var ratio: Float = ratio

    init {
        if (invert) this.ratio = inverse()
    }

    /**
     * Any ratio but WIDE yields WIDE.
     */
    fun inverse(): Float {
        if (ratio == WIDE) {
            return NORMAL
        }
        return WIDE
    }

    override fun toString(): String {
        return "ChangeAspectRatioEvent(ratio=$ratio)"
    }

    companion object {
        const val WIDE = 1.77f
        const val NORMAL = 1.33f
    }
}
