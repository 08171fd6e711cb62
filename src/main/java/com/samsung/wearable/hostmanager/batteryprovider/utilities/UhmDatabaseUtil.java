/*
 * Reads paired-device rows from a content provider on a dedicated worker thread and watches that
 * provider's device table for changes. queryDevice copies each matching row into a Bundle keyed by
 * the column-name constants and stores the list in the callback's extra object. It then reports
 * through response, with a null reason for success and the exception text for failure. The
 * observer methods register and unregister a ContentObserver on the same device URI and report
 * success as a boolean.
 */
package com.samsung.wearable.hostmanager.batteryprovider.utilities;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.wearable.hostmanager.log.Log;

import java.util.ArrayList;
import java.util.List;

public class UhmDatabaseUtil {
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_FIXED_NAME = "device_fixed_name";
    public static final String DEVICE_BT_ID = "bt_id";
    public static final String PACKAGE_NAME = "package_name";
    public static final String LAST_LAUNCH = "last_launch";
    public static final String CONNECTED = "connected";

    public static final int VALUE_TRUE = 1;
    public static final int VALUE_FALSE = 0;

    public static final int VALUE_UNPAIRED = 0;
    public static final int VALUE_CONNECTED = 2;
    public static final int VALUE_DISCONNECTED = 1;

    private static final String TAG = "BP-UhmDatabaseUtil";

    private static final String AUTHORITY = "com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider";
    private static final Uri URI_APP = Uri.parse("content://" + AUTHORITY + "/Apps");
    private static final Uri URI_DEVICE = Uri.parse("content://" + AUTHORITY + "/Device");

    /**
     * One shared background thread serves every query, so queries run one after another and never
     * on the caller's thread.
     */
    private static final WorkerHandler sWorker = WorkerHandler.createWorkerHandler("uhm_database_util_worker");

    @SuppressLint("Range")
    public static void queryDevice(Context context, String address, ResponseCallback callback) {
        Log.i(TAG, "queryDevice() : address=" + address);
        // Returns at once; the result arrives later through the callback, on the callback's own
        // Handler if it has one.
        sWorker.post(() -> {
            try {
                Log.i(TAG, "queryDevice() : run() : address=" + address);
                // A null address drops the selection, so every device row is returned; otherwise
                // rows are matched on bt_id.
                String selection = (address == null) ? null : DEVICE_BT_ID + " = ?";
                String[] selectionArgs = (address == null) ? null : new String[] { address };
                List<Bundle> dataList = new ArrayList<>();
                // try-with-resources closes the cursor even when reading a row throws; a null
                // cursor leaves the list empty and still counts as success.
                try (Cursor cursor = context.getContentResolver().query(URI_DEVICE, null, selection, selectionArgs, null)) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            Bundle data = new Bundle();
                            data.putString(DEVICE_NAME, cursor.getString(cursor.getColumnIndex(DEVICE_NAME)));
                            data.putString(DEVICE_FIXED_NAME, cursor.getString(cursor.getColumnIndex(DEVICE_FIXED_NAME)));
                            data.putString(DEVICE_BT_ID, cursor.getString(cursor.getColumnIndex(DEVICE_BT_ID)));
                            data.putString(PACKAGE_NAME, cursor.getString(cursor.getColumnIndex(PACKAGE_NAME)));
                            data.putInt(LAST_LAUNCH, cursor.getInt(cursor.getColumnIndex(LAST_LAUNCH)));
                            data.putInt(CONNECTED, cursor.getInt(cursor.getColumnIndex(CONNECTED)));
                            dataList.add(data);
                        }
                    }
                }
                // The list is stored before response is called because onResponse may read it
                // right away; on failure this step is skipped, so the extra object keeps whatever
                // it held before.
                callback.setExtraObject(dataList);
                callback.response(null);
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG, "queryDevice() : Exception : " + e);
                callback.response(e.toString());
            }
        });
    }

    public static boolean registerContentObserver(Context context, ContentObserver observer) {
        try {
            Log.i(TAG, "registerContentObserver()");
            ContentResolver resolver = context.getContentResolver();
            // Passing true means changes to URIs below the device path also notify the observer.
            resolver.registerContentObserver(URI_DEVICE, true, observer);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "registerContentObserver() : Exception : " + e);
            return false;
        }
    }

    public static boolean unregisterContentObserver(Context context, ContentObserver observer) {
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.unregisterContentObserver(observer);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "unregisterContentObserver()");
            return false;
        }
    }
}
