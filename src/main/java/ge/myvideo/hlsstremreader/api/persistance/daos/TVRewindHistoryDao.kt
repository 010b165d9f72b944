package ge.myvideo.hlsstremreader.api.persistance.daos

import androidx.room.Dao
import androidx.room.Query

import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory

import io.reactivex.Maybe

@Dao
abstract class TVRewindHistoryDao : BaseDao<TVRewindHistory>() {
    @Query("DELETE FROM rewind_history")
    abstract fun deleteAll()

    /**
     * Oldest first; type must match TVRewindHistory.type exactly, which create copies from the
     * channel.
     */
    @Query("SELECT * FROM rewind_history WHERE type == :type ORDER BY date")
    abstract fun getAll(type: String): Maybe<List<TVRewindHistory>?>
}
