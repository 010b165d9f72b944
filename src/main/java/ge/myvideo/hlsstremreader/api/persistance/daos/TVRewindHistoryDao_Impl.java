/*
 * Stores and reads TVRewindHistory rows in the table TVRewindHistoryDao. The constructor builds
 * the statement adapters once, and the write methods reuse them. Each write opens a transaction on
 * the shared database, runs one adapter or statement, marks success and ends in finally. getAll
 * binds its query at once but runs it only when the returned Maybe is subscribed. One
 * DateConverter serves both writes and reads, so dates round-trip through the same mapping.
 */
package ge.myvideo.hlsstremreader.api.persistance.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ge.myvideo.hlsstremreader.api.persistance.DateConverter;
import ge.myvideo.hlsstremreader.api.persistance.models.TVRewindHistory;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TVRewindHistoryDao_Impl extends TVRewindHistoryDao {
  // Every statement, query and transaction of this DAO goes through this database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement; bind fills its eight parameters from one entity.
  private final EntityInsertionAdapter __insertionAdapterOfTVRewindHistory;

  // toTimestamp is used when binding rows and toDate when reading them back.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTVRewindHistory;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTVRewindHistory;

  // Shared DELETE statement for deleteAll; it is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TVRewindHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE: inserting an id that already exists replaces that row.
    this.__insertionAdapterOfTVRewindHistory = new EntityInsertionAdapter<TVRewindHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TVRewindHistoryDao` (`id`,`title`,`subTitle`,`chanLogo`,`chanSlug`,`date`,`programState`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVRewindHistory value) {
        // Each nullable String column binds SQL NULL for a null getter and the string otherwise.
        // Parameter indexes 1 to 8 follow the column list in the query.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubTitle());
        }
        if (value.getChanLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChanLogo());
        }
        if (value.getChanSlug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChanSlug());
        }
        // The date goes through DateConverter and is stored as epoch milliseconds.
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // programState is bound with no null check, and getAll reads it back with getInt.
        stmt.bindLong(7, value.getProgramState());
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
      }
    };
    this.__deletionAdapterOfTVRewindHistory = new EntityDeletionOrUpdateAdapter<TVRewindHistory>(__db) {
      @Override
      public String createQuery() {
        // Matched by id alone, unlike TVRewindHistory.equals, which compares date and slug.
        return "DELETE FROM `TVRewindHistoryDao` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVRewindHistory value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a delete removes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTVRewindHistory = new EntityDeletionOrUpdateAdapter<TVRewindHistory>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, and id is set to the same value it is matched
        // by, so the row keeps its key. OR ABORT makes a constraint failure undo the statement and
        // throw.
        return "UPDATE OR ABORT `TVRewindHistoryDao` SET `id` = ?,`title` = ?,`subTitle` = ?,`chanLogo` = ?,`chanSlug` = ?,`date` = ?,`programState` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TVRewindHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubTitle());
        }
        if (value.getChanLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChanLogo());
        }
        if (value.getChanSlug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChanSlug());
        }
        final Long _tmp;
        _tmp = __dateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getProgramState());
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        // Parameter 9 is the WHERE id and is bound from the same getter as parameter 1.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so rows of every type are removed.
        final String _query = "DELETE FROM TVRewindHistoryDao";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ArrayList<TVRewindHistory> searchItems) {
    // A write refuses to run inside a suspending transaction. Its work is committed only if
    // setTransactionSuccessful is reached; an exception skips that call, and endTransaction then
    // rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any item fails, none is kept.
      __insertionAdapterOfTVRewindHistory.insert(searchItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(TVRewindHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, which is also the new row when it replaced an old
      // one with the same id.
      long _result = __insertionAdapterOfTVRewindHistory.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(TVRewindHistory entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no stored row has this entity's
      // id.
      _total +=__deletionAdapterOfTVRewindHistory.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(TVRewindHistory entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A result of 0 means no stored row had this entity's id, so nothing changed.
      _total +=__updateAdapterOfTVRewindHistory.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<TVRewindHistory>> getAll(String type) {
    // The type is bound as a parameter, never written into the SQL text.
    final String _sql = "SELECT * FROM TVRewindHistoryDao WHERE type = ? ORDER BY date";
    // A pooled query object with one argument slot, bound here once and reused by every
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and `type = NULL` never matches, so getAll(null) yields an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Nothing runs until subscription, and each subscription reruns the query on the subscribing
    // thread. The callable never returns null, so the Maybe always emits a list, possibly empty,
    // rather than completing without a value.
    return Maybe.fromCallable(new Callable<List<TVRewindHistory>>() {
      @Override
      public List<TVRewindHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per run; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfChanLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "chanLogo");
          final int _cursorIndexOfChanSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "chanSlug");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfProgramState = CursorUtil.getColumnIndexOrThrow(_cursor, "programState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized to the row count up front.
          final List<TVRewindHistory> _result = new ArrayList<TVRewindHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TVRewindHistory _item;
            _item = new TVRewindHistory();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
            _item.setChanLogo(_cursor.getString(_cursorIndexOfChanLogo));
            _item.setChanSlug(_cursor.getString(_cursorIndexOfChanSlug));
            final Date _tmpDate;
            final Long _tmp;
            // A NULL date is turned into a null Long before conversion, because getLong cannot
            // report NULL.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __dateConverter.toDate(_tmp);
            _item.setDate(_tmpDate);
            _item.setProgramState(_cursor.getInt(_cursorIndexOfProgramState));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when the callable is collected. Releasing it
        // after one run would leave later subscriptions without their bound argument.
        _statement.release();
      }
    });
  }
}
