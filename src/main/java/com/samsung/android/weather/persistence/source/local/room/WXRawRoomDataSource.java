/*
 * Serves weather data as raw Cursors and writes changes into the same Room database. Reads go
 * through the cursor DAO, while batch, delete, insert and update calls work on the writable SQLite
 * database taken from the same Room open helper. Delete and update, and inserts into the weather
 * info table, then post a change on the content resolver so observers of the weather-info URIs can
 * reload.
 */
package com.samsung.android.weather.persistence.source.local.room;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.samsung.android.weather.domain.source.local.WXRawLocalDataSource;
import com.samsung.android.weather.persistence.source.local.room.dao.WXCursorDao;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;

public class WXRawRoomDataSource implements WXRawLocalDataSource<Cursor> {

    @Override
    public Cursor getSetting() {
        return cursorDao.query_setting_info();
    }

    @Override
    public Cursor getDaily() {
        return cursorDao.query_daily_info();
    }

    @Override
    public Cursor getHourly() {
        return cursorDao.query_hourly_info();
    }

    @Override
    public Cursor getIndex() {
        return cursorDao.query_life_index_info();
    }

    @Override
    public Cursor getInfo() {
        return cursorDao.query_weather_info();
    }

    @Override
    public Cursor getDaily(String locationId) {
        return cursorDao.query_daily_info(locationId);
    }

    @Override
    public Cursor getHourly(String locationId) {
        return cursorDao.query_hourly_info(locationId);
    }

    @Override
    public Cursor getIndex(String locationId) {
        return cursorDao.query_life_index_info(locationId);
    }

    @Override
    public Cursor getInfo(String locationId) {
        return cursorDao.query_weather_info(locationId);
    }

    /**
     * Set once in the constructor; every get method returns this DAO's Cursor without closing it,
     * so the caller owns the Cursor.
     */
    WXCursorDao cursorDao;
    private ContentResolver contentResolver;
    SupportSQLiteDatabase db;

    public WXRawRoomDataSource(Context applicationContext, WXRoomDB database) {
        this.cursorDao = database.weatherCursorDao();
        this.contentResolver = applicationContext.getContentResolver();
        // Opening the writable database here gives batches, deletes, inserts and updates one
        // shared connection for the object's lifetime.
        db = database.getOpenHelper().getWritableDatabase();
    }

    @Override
    public ContentProviderResult[] applyBatch(ContentProvider contentProvider, ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {

        // One slot per operation.
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];
        // Index of the next free slot in results.
        int i = 0;
        db.beginTransaction();
        try {
            for (ContentProviderOperation operation : operations) {
                // The left side is evaluated first, so with i at 0 the result goes to slot 0 while
                // apply already receives 1, the incremented value.
                results[i++] = operation.apply(contentProvider, results, i);
            }
            // Skipped when an operation throws. endTransaction then rolls back every earlier
            // operation, and the failure goes on to the caller.
            db.setTransactionSuccessful();
        } catch (OperationApplicationException e) {
            throw e;
        } finally {
            db.endTransaction();
        }

        return results;
    }

    @Override
    public void deleteInfo(String tableName, String args, String[] subArgs) {
        db.delete(tableName, args, subArgs);
        // Posted after the delete even when no row matched, because the row count is not checked.
        contentResolver.notifyChange(WXContentUri.getWeatherInfoDeletedUri(), null);
    }

    @Override
    public long insertInfo(String tableName, ContentValues value) {
        // Returns the new row id, which SQLite reports as -1 when the insert fails.
        long ret = db.insert(tableName, /* SQLiteDatabase.CONFLICT_ROLLBACK */1, value);

        // Inserts into any other table post no change notification.
        if (tableName.equals("TABLE_WEATHER_INFO")) {
            contentResolver.notifyChange(WXContentUri.getWeatherInfoUpdatedUri(), null);
        }
        return ret;
    }

    @Override
    public void updateInfo(String tableName, ContentValues value, String args, String[] subArgs) {
        db.update(tableName, /* SQLiteDatabase.CONFLICT_ROLLBACK */1, value, args, subArgs);
        // Unlike insert, every update notifies, whatever the table.
        contentResolver.notifyChange(WXContentUri.getWeatherInfoUpdatedUri(), null);
    }
}
