/*
 * Reports which TV control was clicked, as one TvControlEventSource value.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class TvControlClickEvent(val tvControlInstanceSource: TvControlEventSource) {
    override fun toString(): String {
        return "TvControlClickEvent(tvControlInstanceSource=$tvControlInstanceSource)"
    }
}
