/*
 * Runs SQLite statements through Room against the NotificationHistory table to store and read
 * ReceivedNotificationHistory records. The constructor builds one insertion adapter and two
 * reusable delete statements, all tied to the shared database. Write methods bind their arguments,
 * run inside a transaction and hand the statement back afterwards. Read methods acquire a pooled
 * query, copy each cursor row into a new record, then close the cursor and release the query in a
 * finally block. Columns are read by name, so the table must expose userId, packageName, isSend,
 * reason and timestamp.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReceivedNotificationHistoryDao_Impl implements ReceivedNotificationHistoryDao {
  // Database that every statement and query here runs against; all transactions begin and end on
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReceivedNotificationHistory;

  // Compiled once and shared: each call acquires it, binds its arguments and must release it so
  // that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldHistories;

  public ReceivedNotificationHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceivedNotificationHistory = new EntityInsertionAdapter<ReceivedNotificationHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so insert never reaches
        // setTransactionSuccessful and the transaction rolls back.
        return "INSERT OR ABORT INTO `NotificationHistory` (`userId`,`packageName`,`isSend`,`reason`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceivedNotificationHistory value) {
        // Binding is by 1-based position and follows the column list: userId, packageName, isSend,
        // reason, timestamp.
        stmt.bindLong(1, value.getUserId());
        // A null string is written as SQL NULL instead of throwing.
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        // The boolean is stored as an integer, with true as 1 and false as 0.
        final int _tmp = value.isSend() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getReason() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReason());
        }
        stmt.bindLong(5, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationHistory WHERE userId = ? AND packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldHistories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows whose age, meaning the first argument minus timestamp, is at least the
        // second argument; the test is inclusive.
        final String _query = "DELETE FROM NotificationHistory WHERE ? - timestamp >= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReceivedNotificationHistory data) {
    // Room check that fails if a suspending transaction is active, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReceivedNotificationHistory.insert(data);
      // Marks the work for commit only if insert returned normally; endTransaction in finally then
      // commits, or rolls back after a throw.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int userId, final String packageName) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after the transaction ends, so it is returned
    // even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null packageName binds SQL NULL, and packageName = NULL matches no row, so the call then
    // deletes nothing.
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteOldHistories(final long currentTime, final long millsForDays) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHistories.acquire();
    int _argIndex = 1;
    // Example: currentTime 1000 with millsForDays 300 deletes a row stamped 700 (age 300) but
    // keeps one stamped 701 (age 299).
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
  public ReceivedNotificationHistory[] getAllHistories() {
    final String _sql = "SELECT * FROM NotificationHistory ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in finally, even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, and a missing column throws before any row is
      // read; the loop reuses these indices.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The array is sized from the row count up front, so an empty table yields a zero-length
      // array, never null.
      final ReceivedNotificationHistory[] _result = new ReceivedNotificationHistory[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so each row is visited once and the array fills in
      // timeStamp descending order.
      while (_cursor.moveToNext()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPackageName;
        // getString returns null for a NULL column, so packageName and reason may be null in the
        // built records.
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result[_index] = new ReceivedNotificationHistory(_tmpUserId,_tmpPackageName,_tmpIsSend,_tmpReason,_tmpTimeStamp);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReceivedNotificationHistory[] getAllHistoriesByPackage(final int userId,
      final String packageName) {
    final String _sql = "SELECT * FROM NotificationHistory WHERE userId = ? AND packageName = ? ORDER BY timestamp DESC";
    // The second argument is the number of placeholders to bind: here userId and packageName.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // As in delete, a null packageName matches no row and gives an empty array.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final ReceivedNotificationHistory[] _result = new ReceivedNotificationHistory[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result[_index] = new ReceivedNotificationHistory(_tmpUserId,_tmpPackageName,_tmpIsSend,_tmpReason,_tmpTimeStamp);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReceivedNotificationHistory getLastNotification(final int userId,
      final String packageName) {
    // Returns the row with the greatest timeStamp among this user's rows for this package.
    final String _sql = "SELECT * FROM NotificationHistory WHERE userId = ? AND packageName = ? ORDER BY timeStamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final ReceivedNotificationHistory _result;
      // moveToFirst is false when no row matches, including when packageName is null; the method
      // then returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result = new ReceivedNotificationHistory(_tmpUserId,_tmpPackageName,_tmpIsSend,_tmpReason,_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getMostFrequentApps() {
    // Counts rows per user-and-package pair, highest count first; in the cursor the count column
    // is named COUNT(*).
    final String _sql = "SELECT userId, packageName, COUNT(*) FROM NotificationHistory GROUP BY userId, packageName ORDER BY COUNT(*) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The open cursor is returned unmapped, so the caller owns it and must close it.
    return __db.query(_statement);
  }

  @Override
  public ReceivedNotificationHistory[] getMostRecentApps() {
    // Yields one row per user-and-package pair, ordered newest first by the timestamp of the row
    // returned for that group.
    final String _sql = "SELECT * FROM NotificationHistory GROUP BY userId, packageName ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSend");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The result holds one record per distinct pair, not one per notification.
      final ReceivedNotificationHistory[] _result = new ReceivedNotificationHistory[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final boolean _tmpIsSend;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSend);
        _tmpIsSend = _tmp != 0;
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result[_index] = new ReceivedNotificationHistory(_tmpUserId,_tmpPackageName,_tmpIsSend,_tmpReason,_tmpTimeStamp);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
