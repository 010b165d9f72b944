/*
 * Event carrying the Date that the play window was changed to.
 */
package ge.myvideo.hlsstremreader.feature.tv.bus

import java.util.Date

class PlayWindowChangeEvent(
        val date: Date
)
