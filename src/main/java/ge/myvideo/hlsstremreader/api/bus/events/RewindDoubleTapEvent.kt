/*
 * Reports a double-tap rewind, forward when fastforward is true, with its tap multiplier.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class RewindDoubleTapEvent(val fastforward: Boolean, val tapMultiplier: Int) {
    override fun toString(): String {
        return "RewindDoubleTapEvent(fastforward=$fastforward, tapMultiplier=$tapMultiplier)"
    }
}
