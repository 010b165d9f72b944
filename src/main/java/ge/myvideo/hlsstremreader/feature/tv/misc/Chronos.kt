/*
 * Holds one channel's EPG program list for a date and answers which program covers a given moment.
 * Lookups scan the list in its stored order, so neighbours are found by list position rather than
 * by time. getPCNProgramsForDate joins the current-program search with the neighbour lookup into a
 * previous, current, next triple.
 */
package ge.myvideo.hlsstremreader.feature.tv.misc

import ge.myvideo.hlsstremreader.api.v2.models.epg.GetEpgResponse
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program

import java.util.Date

class Chronos private constructor(
        val channelId: String,
        private val programs: List<Program>,
        val date: Date
) {
    companion object {
        fun from(channelId: String, response: GetEpgResponse, date: Date): Chronos {
            return Chronos(channelId, response.data, date)
        }
    }

    fun getProgramForDate(date: Date): Program? {
        // Returns the first program whose range matches the date, so overlapping entries resolve
        // to the earliest one listed.
        return programs.firstOrNull { it.attributes.dateMatchesRange(date) }
    }

    fun getPreviousAndNextPrograms(currentProgram: Program?): Pair<Program?, Program?> {
        val idx = programs.indexOf(currentProgram)

        val previousProgram = programs.getOrNull(idx - 1)
        val nextProgram = programs.getOrNull(idx + 1)

        return Pair(previousProgram, nextProgram)
    }

    fun getPCNProgramsForDate(date: Date): Triple<Program?, Program?, Program?> {
        val currentProgram = getProgramForDate(date)
        val pair = getPreviousAndNextPrograms(currentProgram)

        return Triple(pair.first, currentProgram, pair.second)
    }

    fun getProgramsForDate(date: Date): List<Program> {
        return programs
    }

    override fun toString(): String {
        return "Chronos(channelId='$channelId', programs=${programs.size})"
    }
}
