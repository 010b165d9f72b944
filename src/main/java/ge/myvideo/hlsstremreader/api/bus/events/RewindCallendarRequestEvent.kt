/*
 * Requests the rewind calendar for the given date.
 */
package ge.myvideo.hlsstremreader.api.bus.events

import java.util.Date

class RewindCallendarRequestEvent(val date: Date)
