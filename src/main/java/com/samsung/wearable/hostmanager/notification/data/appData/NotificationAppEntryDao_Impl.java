/*
 * Implements app-entry storage over a Room database, with fixed SQL on the NotificationAppEntry
 * table. One insertion adapter and six shared statements are created once and reused. Each write
 * method acquires its statement, binds the arguments, runs it inside a transaction that commits
 * only when execution does not throw, and releases the statement in a finally block. The two list
 * queries share the same read loop, which copies all seven columns into a new NotificationAppEntry
 * for each row. An app is identified by its package name together with its userId, and both the
 * update and the single-app delete match on that pair.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationAppEntryDao_Impl implements NotificationAppEntryDao {
  private final RoomDatabase __db;

  /**
   * Binds the seven-column insert; it is created once here and used by every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationAppEntry;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkForAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppListByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppListByUserID;

  public NotificationAppEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationAppEntry = new EntityInsertionAdapter<NotificationAppEntry>(__db) {
      @Override
      public String createQuery() {
        // An entry that clashes with a stored one on a uniqueness constraint replaces that row
        // rather than failing.
        return "INSERT OR REPLACE INTO `NotificationAppEntry` (`notiType`,`userId`,`packageName`,`appName`,`appId`,`isEnabled`,`lastUpdateTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAppEntry value) {
        // Binding order matches the column list: notiType 1, userId 2, packageName 3, appName 4,
        // appId 5, isEnabled 6 and lastUpdateTime 7. Null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getNotiType());
        stmt.bindLong(2, value.getUserId());
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        stmt.bindLong(5, value.getAppId());
        stmt.bindLong(6, value.getIsEnabled());
        if (value.getLastUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastUpdateTime());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the flag and timestamp of the row whose package name and user both match;
        // all other columns keep their values.
        final String _query = "UPDATE NotificationAppEntry SET isEnabled = ?, lastUpdateTime = ? WHERE packageName = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMarkForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table gets the same flag and timestamp.
        final String _query = "UPDATE NotificationAppEntry SET isEnabled = ?, lastUpdateTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationAppEntry";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Package name is placeholder 1 and user id is placeholder 2, the reverse of deleteApp's
        // parameter order.
        final String _query = "DELETE FROM NotificationAppEntry WHERE packageName = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppListByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationAppEntry WHERE notiType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppListByUserID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationAppEntry WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public void deleteApp(final int packageOwner, final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApp.acquire();
    // packageOwner comes first in the signature but is bound second, to the userId placeholder. A
    // null package name binds NULL, which matches no row.
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, packageOwner);
    // The transaction opens after binding. A throw from executeUpdateDelete skips
    // setTransactionSuccessful, so endTransaction rolls back, and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApp.release(_stmt);
    }
  }

  @Override
  public void deleteAppListByType(final int notiType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppListByType.acquire();
    int _argIndex = 1;
    // Removes every entry with this type, across all users.
    _stmt.bindLong(_argIndex, notiType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppListByType.release(_stmt);
    }
  }

  @Override
  public void deleteAppListByUserID(final int packageOwner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppListByUserID.acquire();
    int _argIndex = 1;
    // The owner value is matched against userId, which removes every entry of that user regardless
    // of type.
    _stmt.bindLong(_argIndex, packageOwner);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppListByUserID.release(_stmt);
    }
  }

  @Override
  public NotificationAppEntry[] getAppListByType(final int notiType) {
    final String _sql = "SELECT * FROM NotificationAppEntry WHERE notiType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notiType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up before reading, so a schema missing any of the seven
      // columns throws before the first row is read.
      final int _cursorIndexOfNotiType = CursorUtil.getColumnIndexOrThrow(_cursor, "notiType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // Sized from the row count and filled in cursor order; a query with no match gives an empty
      // array, never null.
      final NotificationAppEntry[] _result = new NotificationAppEntry[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final NotificationAppEntry _item;
        _item = new NotificationAppEntry();
        final int _tmpNotiType;
        // Each column is read into a local and passed to the matching setter on a fresh entry, one
        // entry per row.
        _tmpNotiType = _cursor.getInt(_cursorIndexOfNotiType);
        _item.setNotiType(_tmpNotiType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _item.setAppName(_tmpAppName);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final int _tmpIsEnabled;
        _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        _item.setIsEnabled(_tmpIsEnabled);
        final String _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationAppEntry[] getAppListByUserId(final int userId) {
    // Uses the same read loop as getAppListByType, but filters on userId instead of notiType.
    final String _sql = "SELECT * FROM NotificationAppEntry WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNotiType = CursorUtil.getColumnIndexOrThrow(_cursor, "notiType");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      // A user with no entries gets an empty array.
      final NotificationAppEntry[] _result = new NotificationAppEntry[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final NotificationAppEntry _item;
        _item = new NotificationAppEntry();
        final int _tmpNotiType;
        _tmpNotiType = _cursor.getInt(_cursorIndexOfNotiType);
        _item.setNotiType(_tmpNotiType);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _item.setAppName(_tmpAppName);
        final int _tmpAppId;
        _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final int _tmpIsEnabled;
        _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled);
        _item.setIsEnabled(_tmpIsEnabled);
        final String _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getString(_cursorIndexOfLastUpdateTime);
        _item.setLastUpdateTime(_tmpLastUpdateTime);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Cursor and query are closed in the finally block, also when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final NotificationAppEntry notificationAppEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Insert and commit happen inside one transaction. If the adapter throws, the commit is
      // skipped and endTransaction rolls back.
      __insertionAdapterOfNotificationAppEntry.insert(notificationAppEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final boolean isEnabled, final String lastUpdateTime, final String packageName,
      final int packageOwner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // The boolean becomes 1 or 0, the same encoding NotificationAppEntry keeps in its int
    // isEnabled field.
    final int _tmp = isEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (lastUpdateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUpdateTime);
    }
    // Package name binds to placeholder 3 and packageOwner to the userId placeholder 4. If no row
    // matches both, nothing changes and no error is raised.
    _argIndex = 3;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, packageOwner);
    // Runs inside its own transaction. A throw skips the commit, and the statement is released
    // after endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateMarkForAll(final boolean isEnabled, final String lastUpdateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkForAll.acquire();
    int _argIndex = 1;
    // True is stored as 1 and false as 0, and the value applies to every row because the statement
    // has no filter.
    final int _tmp = isEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null timestamp binds NULL, which clears lastUpdateTime on all rows.
    if (lastUpdateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUpdateTime);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkForAll.release(_stmt);
    }
  }
}
