/*
 * Adds read queries for per-channel aspect ratios to the writes inherited from BaseDao; the reads
 * return RxJava types that Room runs on subscribe.
 */
package ge.myvideo.hlsstremreader.api.persistance.daos

import androidx.room.Dao
import androidx.room.Query

import ge.myvideo.hlsstremreader.api.persistance.models.ChannelAspectRatioPref

import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class ChannelAspectRatioDao : BaseDao<ChannelAspectRatioPref>() {

    @Query("SELECT * FROM channel_aspect_ratio")
    abstract fun getAll(): Maybe<List<ChannelAspectRatioPref>?>

    /**
     * When no row has this channelId, Room's Single fails with EmptyResultSetException instead of
     * emitting.
     */
    @Query("SELECT * FROM channel_aspect_ratio WHERE channelId == :channelId")
    abstract fun get(channelId: String): Single<ChannelAspectRatioPref>
}
