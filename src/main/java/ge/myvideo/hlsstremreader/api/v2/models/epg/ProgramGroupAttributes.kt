/*
 * Display strings for a program group's day: name, day, weekday, month.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

class ProgramGroupAttributes(
        val name: String,
        val day: String,
        val weekDay: String,
        val month: String
)
