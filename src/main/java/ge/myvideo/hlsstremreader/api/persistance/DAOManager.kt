package ge.myvideo.hlsstremreader.api.persistance

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao
import ge.myvideo.hlsstremreader.api.persistance.models.ChannelAspectRatioPref
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory

/**
 * Both entities share one database at version 725, the one DAOManager_Impl opens; exportSchema
 * is off, so Room writes no schema file for migrations.
 */
@Database(entities = arrayOf(TVRewindHistory::class,
    ChannelAspectRatioPref::class),
    version = 725,
    exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class DAOManager : RoomDatabase() {
    abstract fun tvRewindHistoryDao(): TVRewindHistoryDao
    abstract fun channelAspectRatioDao(): ChannelAspectRatioDao
}
