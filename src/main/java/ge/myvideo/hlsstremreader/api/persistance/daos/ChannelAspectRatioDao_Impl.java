/*
 * Stores ChannelAspectRatioPref objects as channelId/ratio rows in the ChannelAspectRatioDao
 * table. The constructor prepares insert, delete and update adapters whose bind methods fill
 * statement placeholders from an entity. Each write method wraps a single adapter call in a
 * transaction on the shared RoomDatabase. Reads bind their query at once but run it only when the
 * returned RxJava Single or Maybe is subscribed, building entities from the cursor.
 */
package ge.myvideo.hlsstremreader.api.persistance.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ge.myvideo.hlsstremreader.api.persistance.models.ChannelAspectRatioPref;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelAspectRatioDao_Impl extends ChannelAspectRatioDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChannelAspectRatioPref;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelAspectRatioPref;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelAspectRatioPref;

  public ChannelAspectRatioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelAspectRatioPref = new EntityInsertionAdapter<ChannelAspectRatioPref>(__db) {
      @Override
      public String createQuery() {
        // Because of INSERT OR REPLACE, inserting a pref for a channelId that already exists
        // overwrites its ratio instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `ChannelAspectRatioDao`(`channelId`,`ratio`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelAspectRatioPref value) {
        // Placeholder 1 is channelId. A null id is bound as NULL instead of being skipped, so the
        // placeholder positions stay fixed.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        // ratio is bound as a double into the REAL column.
        stmt.bindDouble(2, value.getRatio());
      }
    };
    this.__deletionAdapterOfChannelAspectRatioPref = new EntityDeletionOrUpdateAdapter<ChannelAspectRatioPref>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the primary key alone, so the entity's ratio plays no part.
        return "DELETE FROM `ChannelAspectRatioDao` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelAspectRatioPref value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
    this.__updateAdapterOfChannelAspectRatioPref = new EntityDeletionOrUpdateAdapter<ChannelAspectRatioPref>(__db) {
      @Override
      public String createQuery() {
        // The id fills both the SET placeholder and the WHERE placeholder, so an update rewrites
        // the ratio of the row with the same channelId. OR ABORT fails the statement on a
        // constraint conflict.
        return "UPDATE OR ABORT `ChannelAspectRatioDao` SET `channelId` = ?,`ratio` = ? WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelAspectRatioPref value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        stmt.bindDouble(2, value.getRatio());
        // Placeholder 3 repeats the channelId for the WHERE clause.
        if (value.getChannelId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelId());
        }
      }
    };
  }

  @Override
  public void insertAll(ArrayList<ChannelAspectRatioPref> channelAspectRatioPrefs) {
    // Rejects use inside a suspending transaction. The explicit transaction makes the batch
    // all-or-nothing: an exception skips setTransactionSuccessful, and endTransaction then rolls
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE statement once for each element of the list.
      __insertionAdapterOfChannelAspectRatioPref.insert(channelAspectRatioPrefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(ChannelAspectRatioPref channelAspectRatioPref) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the inserted row, not the channelId.
      long _result = __insertionAdapterOfChannelAspectRatioPref.insertAndReturnId(channelAspectRatioPref);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ChannelAspectRatioPref channelAspectRatioPref) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected. Because channelId is the primary key, this is
      // 0 when no row has that id and 1 otherwise.
      _total +=__deletionAdapterOfChannelAspectRatioPref.handle(channelAspectRatioPref);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ChannelAspectRatioPref channelAspectRatioPref) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counted the same way: 0 when no row has that channelId and 1 when one matches.
      _total +=__updateAdapterOfChannelAspectRatioPref.handle(channelAspectRatioPref);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ChannelAspectRatioPref> get(String channelId) {
    final String _sql = "SELECT * FROM ChannelAspectRatioDao where channelId = ?";
    // The statement is taken from a shared pool and bound now, so later use of channelId by the
    // caller has no effect. It goes back to the pool only in finalize, when the callable is
    // garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    return Single.fromCallable(new Callable<ChannelAspectRatioPref>() {
      @Override
      public ChannelAspectRatioPref call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
          final ChannelAspectRatioPref _result;
          // Only the first row is read; since channelId is the primary key, at most one row
          // matches. With no row, the Single fails with EmptyResultSetException, because a Single
          // cannot emit null.
          if(_cursor.moveToFirst()) {
            _result = new ChannelAspectRatioPref();
            _result.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
            // ratio is read with getFloat, so the stored REAL value is narrowed to float
            // precision.
            _result.setRatio(_cursor.getFloat(_cursorIndexOfRatio));
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<ChannelAspectRatioPref>> getAll() {
    final String _sql = "SELECT * FROM ChannelAspectRatioDao";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<ChannelAspectRatioPref>>() {
      @Override
      public List<ChannelAspectRatioPref> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
          // The list is presized to the row count. An empty table gives an empty list, so this
          // Maybe emits that list rather than completing without a value.
          final List<ChannelAspectRatioPref> _result = new ArrayList<ChannelAspectRatioPref>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelAspectRatioPref _item;
            _item = new ChannelAspectRatioPref();
            _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
            _item.setRatio(_cursor.getFloat(_cursorIndexOfRatio));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
