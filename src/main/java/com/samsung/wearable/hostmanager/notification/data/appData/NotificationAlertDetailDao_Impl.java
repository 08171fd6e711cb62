/*
 * Implements alert-settings storage over a Room database, with fixed SQL against the
 * NotificationAlertDetail table. Writes go through an insertion adapter, an update adapter or a
 * reusable shared statement, each wrapped in a transaction that commits only when the statement
 * finishes without throwing. Reads build a fresh query, walk the cursor and copy each column into
 * a new NotificationAlertDetail through its setters. The four columns packageName, appIsOnOff,
 * sameAsPhoneAlert and alertStyle appear by name in every statement, bind method and read loop, so
 * a new entity field is stored and read back only if it is added to each of them.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationAlertDetailDao_Impl implements NotificationAlertDetailDao {
  private final RoomDatabase __db;

  /**
   * Binds an entity to the insert statement; it is created once here and reused by every insert
   * call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationAlertDetail;

  /**
   * Binds an entity to the update statement that is keyed by package name.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationAlertDetail;

  /**
   * Shared statements are handed out by acquire, and each method returns them with release in its
   * finally block so later calls can reuse them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public NotificationAlertDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationAlertDetail = new EntityInsertionAdapter<NotificationAlertDetail>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with a stored one on a uniqueness constraint
        // replaces that row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `NotificationAlertDetail` (`packageName`,`appIsOnOff`,`sameAsPhoneAlert`,`alertStyle`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAlertDetail value) {
        // Placeholder indexes start at 1 and follow the column list above, and a null package name
        // is bound as SQL NULL.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        stmt.bindLong(2, value.getAppIsOnOff());
        stmt.bindLong(3, value.getSameAsPhoneAlert());
        stmt.bindLong(4, value.getAlertStyle());
      }
    };
    this.__updateAdapterOfNotificationAlertDetail = new EntityDeletionOrUpdateAdapter<NotificationAlertDetail>(__db) {
      @Override
      public String createQuery() {
        // The package name is both written and used as the key, so it is set to the value it
        // already has. A package with no row leaves the table unchanged, and OR ABORT makes a
        // constraint violation fail the statement.
        return "UPDATE OR ABORT `NotificationAlertDetail` SET `packageName` = ?,`appIsOnOff` = ?,`sameAsPhoneAlert` = ?,`alertStyle` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationAlertDetail value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        stmt.bindLong(2, value.getAppIsOnOff());
        stmt.bindLong(3, value.getSameAsPhoneAlert());
        stmt.bindLong(4, value.getAlertStyle());
        // Parameter 5 is the WHERE key and repeats the package name bound at 1.
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationAlertDetail WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationAlertDetail";
        return _query;
      }
    };
  }

  @Override
  public void delete(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null package name binds NULL, and because NULL = NULL is not true in SQL, the delete then
    // matches no row.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    // The statement is bound before the transaction opens. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement is returned even
      // when the delete fails.
      __preparedStmtOfDelete.release(_stmt);
    }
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
  public NotificationAlertDetail[] getAllDetailInformation() {
    final String _sql = "SELECT * FROM NotificationAlertDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up before the loop, so a missing column throws before any row
      // is read.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppIsOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "appIsOnOff");
      final int _cursorIndexOfSameAsPhoneAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "sameAsPhoneAlert");
      final int _cursorIndexOfAlertStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "alertStyle");
      // The array is sized from the row count up front and filled in cursor order; an empty table
      // gives an empty array, never null.
      final NotificationAlertDetail[] _result = new NotificationAlertDetail[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final NotificationAlertDetail _item;
        _item = new NotificationAlertDetail();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final int _tmpAppIsOnOff;
        _tmpAppIsOnOff = _cursor.getInt(_cursorIndexOfAppIsOnOff);
        _item.setAppIsOnOff(_tmpAppIsOnOff);
        final int _tmpSameAsPhoneAlert;
        _tmpSameAsPhoneAlert = _cursor.getInt(_cursorIndexOfSameAsPhoneAlert);
        _item.setSameAsPhoneAlert(_tmpSameAsPhoneAlert);
        final int _tmpAlertStyle;
        _tmpAlertStyle = _cursor.getInt(_cursorIndexOfAlertStyle);
        _item.setAlertStyle(_tmpAlertStyle);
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
  public NotificationAlertDetail getDetailInformation(final String packageName) {
    final String _sql = "SELECT * FROM NotificationAlertDetail WHERE packageName = ?";
    // One placeholder, bound to the package name below; a null name binds NULL, which matches no
    // row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppIsOnOff = CursorUtil.getColumnIndexOrThrow(_cursor, "appIsOnOff");
      final int _cursorIndexOfSameAsPhoneAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "sameAsPhoneAlert");
      final int _cursorIndexOfAlertStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "alertStyle");
      final NotificationAlertDetail _result;
      // Only the first row is read. With no match the method returns null, so callers have to
      // check the result before using it.
      if(_cursor.moveToFirst()) {
        _result = new NotificationAlertDetail();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.setPackageName(_tmpPackageName);
        final int _tmpAppIsOnOff;
        _tmpAppIsOnOff = _cursor.getInt(_cursorIndexOfAppIsOnOff);
        _result.setAppIsOnOff(_tmpAppIsOnOff);
        final int _tmpSameAsPhoneAlert;
        _tmpSameAsPhoneAlert = _cursor.getInt(_cursorIndexOfSameAsPhoneAlert);
        _result.setSameAsPhoneAlert(_tmpSameAsPhoneAlert);
        final int _tmpAlertStyle;
        _tmpAlertStyle = _cursor.getInt(_cursorIndexOfAlertStyle);
        _result.setAlertStyle(_tmpAlertStyle);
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
  public void insert(final NotificationAlertDetail notificationAlertDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity and runs the insert inside the transaction opened above, and
      // a failure skips the commit.
      __insertionAdapterOfNotificationAlertDetail.insert(notificationAlertDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotificationAlertDetail notificationAlertDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the keyed update for this entity; a package name with no stored row changes
      // nothing and raises no error.
      __updateAdapterOfNotificationAlertDetail.handle(notificationAlertDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
