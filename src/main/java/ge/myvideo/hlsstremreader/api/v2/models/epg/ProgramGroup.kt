/*
 * A day's group of programs whose id holds a calendar day, which getDate turns into a Date.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class ProgramGroup(
        val id: String,
        val attributes: ProgramGroupAttributes,
        val relationships: ProgramGroupRelationShips
) {
    companion object {
        /**
         * One formatter is shared by every ProgramGroup, using the default locale and time zone.
         */
        private val formatParser = SimpleDateFormat("yyyy-MM-dd")
    }

    /**
     * Throws ParseException when the id does not begin with a year-month-day value.
     */
    @Throws(ParseException::class)
    fun getDate(): Date {
        return formatParser.parse(id)
    }
}
