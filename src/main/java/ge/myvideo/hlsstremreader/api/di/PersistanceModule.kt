/*
 * Provides one Room database named "db" and exposes its two DAOs as singletons taken from it, so
 * every consumer shares the same database instance.
 */
package ge.myvideo.hlsstremreader.api.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import ge.myvideo.hlsstremreader.api.persistance.DAOManager
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao

import javax.inject.Singleton

@Module
class PersistanceModule {

    @Provides
    @Singleton
    fun provideDaoManager(context: Context): DAOManager {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, losing the stored rewind history and aspect ratios.
        return Room.databaseBuilder(
            context,
            DAOManager::class.java,
            "db",
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun provideTVRewindHistoryDao(daoManager: DAOManager): TVRewindHistoryDao {
        return daoManager.tvRewindHistoryDao()
    }

    @Provides
    @Singleton
    fun provideChannelAspectRatioDao(daoManager: DAOManager): ChannelAspectRatioDao {
        return daoManager.channelAspectRatioDao()
    }
}
