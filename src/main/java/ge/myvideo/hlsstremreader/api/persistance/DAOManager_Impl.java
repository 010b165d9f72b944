/*
 * Sets up the two-table SQLite database behind DAOManager, holding rewind history and per-channel
 * aspect ratios. createOpenHelper gives Room a delegate that creates, drops and checks the layout
 * of both tables, then builds the open helper through the configured factory. When the database
 * opens, the delegate stores it and starts the invalidation tracker, which
 * createInvalidationTracker registers for the same two tables. Each DAO accessor lazily creates a
 * single instance bound to this database, and clearAllTables empties both tables in one
 * transaction.
 */
package ge.myvideo.hlsstremreader.api.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao;
import ge.myvideo.hlsstremreader.api.persistance.daos.ChannelAspectRatioDao_Impl;
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao;
import ge.myvideo.hlsstremreader.api.persistance.daos.TVRewindHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOManager_Impl extends DAOManager {
  // Set lazily by tvRewindHistoryDao. It is volatile so that the unlocked first read in the
  // double-checked pattern sees a fully built instance.
  private volatile TVRewindHistoryDao _tVRewindHistoryDao;

  private volatile ChannelAspectRatioDao _channelAspectRatioDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the two hash strings after the delegate with the identity hash
    // stored in the database to tell whether the schema on disk matches. 725 is the version the
    // delegate reports.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(725) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TVRewindHistoryDao` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `chanLogo` TEXT NOT NULL, `chanSlug` TEXT NOT NULL, `date` INTEGER NOT NULL, `programState` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelAspectRatioDao` (`channelId` TEXT NOT NULL, `ratio` REAL NOT NULL, PRIMARY KEY(`channelId`))");
        // room_master_table holds the identity hash written on the next line, which is the same
        // string passed to RoomOpenHelper, so a later open can detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfc1522ecabad320402e926a58b555ca')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table stays and is overwritten by
        // the INSERT OR REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `TVRewindHistoryDao`");
        _db.execSQL("DROP TABLE IF EXISTS `ChannelAspectRatioDao`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each callback sees the
        // new database in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker is initialised before the callbacks run, so the
        // callbacks can already use this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run, even though neither table
        // here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the live database. Any difference in column name, type, non-null flag or primary-key
        // position throws, showing both layouts. The last Column argument is the key position: 1
        // for id and 0 for non-key columns.
        final HashMap<String, TableInfo.Column> _columnsTVRewindHistoryDao = new HashMap<String, TableInfo.Column>(8);
        _columnsTVRewindHistoryDao.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTVRewindHistoryDao.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTVRewindHistoryDao.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0));
        _columnsTVRewindHistoryDao.put("chanLogo", new TableInfo.Column("chanLogo", "TEXT", true, 0));
        _columnsTVRewindHistoryDao.put("chanSlug", new TableInfo.Column("chanSlug", "TEXT", true, 0));
        _columnsTVRewindHistoryDao.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsTVRewindHistoryDao.put("programState", new TableInfo.Column("programState", "INTEGER", true, 0));
        _columnsTVRewindHistoryDao.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVRewindHistoryDao = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVRewindHistoryDao = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVRewindHistoryDao = new TableInfo("TVRewindHistoryDao", _columnsTVRewindHistoryDao, _foreignKeysTVRewindHistoryDao, _indicesTVRewindHistoryDao);
        final TableInfo _existingTVRewindHistoryDao = TableInfo.read(_db, "TVRewindHistoryDao");
        if (! _infoTVRewindHistoryDao.equals(_existingTVRewindHistoryDao)) {
          throw new IllegalStateException("Migration didn't properly handle TVRewindHistoryDao(ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory).\n"
                  + " Expected:\n" + _infoTVRewindHistoryDao + "\n"
                  + " Found:\n" + _existingTVRewindHistoryDao);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelAspectRatioDao = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelAspectRatioDao.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1));
        _columnsChannelAspectRatioDao.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelAspectRatioDao = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelAspectRatioDao = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelAspectRatioDao = new TableInfo("ChannelAspectRatioDao", _columnsChannelAspectRatioDao, _foreignKeysChannelAspectRatioDao, _indicesChannelAspectRatioDao);
        final TableInfo _existingChannelAspectRatioDao = TableInfo.read(_db, "ChannelAspectRatioDao");
        if (! _infoChannelAspectRatioDao.equals(_existingChannelAspectRatioDao)) {
          throw new IllegalStateException("Migration didn't properly handle ChannelAspectRatioDao(ge.myvideo.hlsstremreader.api.persistance.models.ChannelAspectRatioPref).\n"
                  + " Expected:\n" + _infoChannelAspectRatioDao + "\n"
                  + " Found:\n" + _existingChannelAspectRatioDao);
        }
      }
    }, "cfc1522ecabad320402e926a58b555ca", "7a245c5aa6ecdf76d761756bcf568cc2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and observers can watch only
    // the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TVRewindHistoryDao","ChannelAspectRatioDao");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so a call from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TVRewindHistoryDao`");
      _db.execSQL("DELETE FROM `ChannelAspectRatioDao`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the deletions into the main
      // database file. VACUUM runs only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TVRewindHistoryDao tvRewindHistoryDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // check under synchronized(this) stops two threads from both creating one, so every caller
    // gets the same instance.
    if (_tVRewindHistoryDao != null) {
      return _tVRewindHistoryDao;
    } else {
      synchronized(this) {
        if(_tVRewindHistoryDao == null) {
          _tVRewindHistoryDao = new TVRewindHistoryDao_Impl(this);
        }
        return _tVRewindHistoryDao;
      }
    }
  }

  @Override
  public ChannelAspectRatioDao channelAspectRatioDao() {
    // Same pattern as tvRewindHistoryDao, using the same monitor on this database.
    if (_channelAspectRatioDao != null) {
      return _channelAspectRatioDao;
    } else {
      synchronized(this) {
        if(_channelAspectRatioDao == null) {
          _channelAspectRatioDao = new ChannelAspectRatioDao_Impl(this);
        }
        return _channelAspectRatioDao;
      }
    }
  }
}
