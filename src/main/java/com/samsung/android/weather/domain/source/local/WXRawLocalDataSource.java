/*
 * Contract for raw access to local weather data, generic in the result type R that every getter
 * returns. Daily, hourly, index and info reads come with and without a filter string, and writes
 * take ContentValues with a where clause and its arguments.
 */
package com.samsung.android.weather.domain.source.local;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;

import java.util.ArrayList;

public interface WXRawLocalDataSource<R> {

    R getDaily(String filter);

    R getHourly(String filter);

    R getIndex(String filter);

    R getInfo(String filter);

    R getDaily();
    R getHourly();
    R getIndex();
    R getInfo();
    R getSetting();

    long insertInfo(String where, ContentValues contentValues);

    void updateInfo(String where, ContentValues contentValues,String whereClause, String whereArgs[]);

    void deleteInfo(String where, String whereClause, String whereArgs[]);

    /**
     * Applies all operations to the given ContentProvider in one batch and lets
     * OperationApplicationException reach the caller.
     */
    ContentProviderResult[] applyBatch(final ContentProvider contentProvider, final ArrayList<ContentProviderOperation> operations) throws OperationApplicationException;
}
