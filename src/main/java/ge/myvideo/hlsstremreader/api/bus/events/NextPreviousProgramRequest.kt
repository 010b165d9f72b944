/*
 * Asks for the program after, or when next is false before, currentDate.
 */
package ge.myvideo.hlsstremreader.api.bus.events

import java.util.Date

class NextPreviousProgramRequest(val currentDate: Date, val next: Boolean)
