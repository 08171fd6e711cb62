/*
 * Runs Room SQLite statements against the InstalledAppHistory table for RecentlyInstalledHistory
 * records. It follows the same plan as the received-notification DAO. The constructor builds one
 * insertion adapter and two shared delete statements. Writes bind their arguments inside a
 * transaction and release the statement afterwards. A single read maps every row, newest first,
 * into a new array and then closes the cursor.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyInstalledHistoryDao_Impl implements RecentlyInstalledHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentlyInstalledHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldHistories;

  public RecentlyInstalledHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyInstalledHistory = new EntityInsertionAdapter<RecentlyInstalledHistory>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a table constraint without throwing, so insert
        // still commits and the existing row stays.
        return "INSERT OR IGNORE INTO `InstalledAppHistory` (`userId`,`packageName`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyInstalledHistory value) {
        // Positions 1 to 3 follow the column list userId, packageName, timestamp; a null package
        // name is bound as SQL NULL.
        stmt.bindLong(1, value.getUserId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InstalledAppHistory WHERE userId = ? AND packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Inclusive age test: with a current time of 5000 and a limit of 1000, a row stamped 4000
        // is deleted and one stamped 4001 is kept.
        final String _query = "DELETE FROM InstalledAppHistory WHERE ? - timestamp >= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentlyInstalledHistory recentlyInstalledHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentlyInstalledHistory.insert(recentlyInstalledHistory);
      // Reached only if insert returns normally; endTransaction in finally then commits, and
      // otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int userId, final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null packageName binds NULL, which = never matches, so nothing is deleted.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next delete.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteOldHistories(final long currentTime, final long millsForDays) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHistories.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, currentTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, millsForDays);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldHistories.release(_stmt);
    }
  }

  @Override
  public RecentlyInstalledHistory[] getAll() {
    final String _sql = "SELECT * FROM InstalledAppHistory ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The array length comes from the row count, so an empty table gives a zero-length array
      // rather than null.
      final RecentlyInstalledHistory[] _result = new RecentlyInstalledHistory[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result[_index] = new RecentlyInstalledHistory(_tmpUserId,_tmpPackageName,_tmpTimeStamp);
        _index ++;
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws, so the cursor is always closed and the query goes
      // back to its pool.
      _cursor.close();
      _statement.release();
    }
  }
}
