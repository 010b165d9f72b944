/*
 * Describes a timeline window by start, end and length; the private constructor forces use of
 * create, which shifts the start one second later and logs the raw inputs.
 */
package ge.myvideo.hlsstremreader.api.bus.events

import timber.log.Timber

class CustomTimelineWindow private constructor(val start: Long, val end: Long, val length: Long) {
    companion object {
        /**
         * E.g. start 5000 becomes 6000, while end and length pass through unchanged.
         */
        fun create(startTimeTs: Long, endTimeTs: Long, length: Long): CustomTimelineWindow {
            //start time bumped to next second
            val range = CustomTimelineWindow(startTimeTs + 1000, endTimeTs, length)
            Timber.d("WWINDOWSHOPPER create(startTimeTs = $startTimeTs, endTimeTs = $endTimeTs)")
            return range
        }
    }

    override fun toString(): String {
        return "CustomTimelineWindow(start=$start, end=$end, length=$length)"
    }
}
