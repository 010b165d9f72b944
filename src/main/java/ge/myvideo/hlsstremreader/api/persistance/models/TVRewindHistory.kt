/*
 * Room entity for one rewind-history row, built from a channel and a program by create and read
 * back per channel type by TVRewindHistoryDao.
 */
package ge.myvideo.hlsstremreader.api.persistance.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import ge.myvideo.hlsstremreader.api.v2.models.channels.Channel
import ge.myvideo.hlsstremreader.api.v2.models.epg.Program
import ge.myvideo.hlsstremreader.api.v2.models.epg.ProgramState

import java.util.Date

@Entity(tableName = "rewind_history")
class TVRewindHistory {
    @PrimaryKey()
    var id: String = ""
    var title: String = ""
    var subTitle: String = ""
    var chanLogo: String = ""
    var chanSlug: String = ""
    /**
     * Defaults to the current time; create overwrites it with the program's actual start time.
     */
    var date = Date()
    /**
     * Stored as a ProgramState ordinal, so reordering ProgramState constants changes how existing
     * rows read back.
     */
    var programState: Int = ProgramState.PAST.ordinal
    var type = ""

    /**
     * Equality ignores id and uses only start time and channel slug, so two rows with different
     * ids are equal when both match.
     */
    override fun equals(other: Any?): Boolean {
        return other is TVRewindHistory && date.time == other.date.time && chanSlug== other.chanSlug
    }

    /**
     * Built from the same two fields as equals, so equal rows hash alike.
     */
    override fun hashCode(): Int {
        return 31 * date.time.hashCode() + chanSlug.hashCode()
    }

    override fun toString(): String {
        return "TVRewindHistory(id=$id, title='$title', subTitle='$subTitle', date=$date)"
    }

    companion object {
        fun create(channel: Channel, program: Program): TVRewindHistory {
            val tvRewindHistory = TVRewindHistory()
            // The program id becomes the primary key, so saving the same program twice keeps one
            // row.
            tvRewindHistory.id = program.id
            tvRewindHistory.date = program.attributes.actualStartTime
            tvRewindHistory.subTitle = program.attributes.name
            tvRewindHistory.title = channel.attributes.name
            tvRewindHistory.chanLogo = channel.logoUrl
            tvRewindHistory.chanSlug = channel.attributes.slug
            tvRewindHistory.programState = program.attributes.state.ordinal
            tvRewindHistory.type = channel.attributes.type
            return tvRewindHistory
        }
    }
}
