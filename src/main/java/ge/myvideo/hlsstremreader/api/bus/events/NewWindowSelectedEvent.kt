/*
 * Announces a newly selected timeline window; a null window is allowed and printed as null.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class NewWindowSelectedEvent(val customTimelineWindow: CustomTimelineWindow?) {
    override fun toString(): String {
        return "NewWindowSelectedEvent(customTimelineWindow=$customTimelineWindow)"
    }
}
