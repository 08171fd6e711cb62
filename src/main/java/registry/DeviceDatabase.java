package registry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import static registry.DeviceRegistryContract.*;

/**
 * The plugin's own registry of paired bands: a SQLite store of {@link DeviceRecord}s, one row per
 * band, and of the auto switch (gateway) entries. Every change is notified on
 * {@link DeviceRegistryContract#DEVICE_REGISTRY_URI}.
 */
public class DeviceDatabase {
    private static final String TAG = "DeviceDatabase";
    private static final int CONNECTED = 2;
    private static final int DISCONNECTED = 1;

    static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_DEVICES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + PACKAGE_NAME + " TEXT, " + ALIAS_NAME + " TEXT, " + ORIGINAL_NAME + " TEXT, "
                    + DEVICE_ID + " TEXT, " + LAST_LAUNCHED + " INTEGER DEFAULT 0, "
                    + CONNECTION_STATE + " INTEGER DEFAULT 0, " + RESERVED_A + " TEXT, "
                    + DEVICE_NAME + " TEXT, " + AUTO_SWITCH + " INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE " + TABLE_AUTO_SWITCH + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + ADDRESS + " TEXT, " + NAME + " TEXT, " + CATEGORY + " INTEGER DEFAULT -1, "
                    + SCAN_DATA + " BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    // ---- queries of device records

    private static List<DeviceRecord> query(Context context, String selection, String... args) {
        List<DeviceRecord> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        Helper helper = new Helper(context);
        try (Cursor c = helper.getReadableDatabase().query(TABLE_DEVICES, null, selection, args,
                null, null, "_id")) {
            while (c.moveToNext()) {
                DeviceRecord r = new DeviceRecord();
                r.packageName = c.getString(c.getColumnIndexOrThrow(PACKAGE_NAME));
                r.aliasName = c.getString(c.getColumnIndexOrThrow(ALIAS_NAME));
                r.originalName = c.getString(c.getColumnIndexOrThrow(ORIGINAL_NAME));
                r.deviceId = c.getString(c.getColumnIndexOrThrow(DEVICE_ID));
                r.lastLaunched = c.getInt(c.getColumnIndexOrThrow(LAST_LAUNCHED));
                r.connectionState = c.getInt(c.getColumnIndexOrThrow(CONNECTION_STATE));
                r.reservedA = c.getString(c.getColumnIndexOrThrow(RESERVED_A));
                r.deviceName = c.getString(c.getColumnIndexOrThrow(DEVICE_NAME));
                r.autoSwitch = c.getInt(c.getColumnIndexOrThrow(AUTO_SWITCH));
                list.add(r);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "query failed: " + e);
        } finally {
            helper.close();
        }
        return list;
    }

    private static List<DeviceRecord> byId(String deviceId, Context context) {
        if (deviceId == null) {
            return new ArrayList<>();
        }
        return query(context, DEVICE_ID + "=?", deviceId);
    }

    /** All registered devices, in the order they were added. */
    public List<DeviceRecord> getDeviceList(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> getDeviceRecords(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> getAllDevices(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> getDevices(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> queryAllDevices(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> getAllRecords(Context context) {
        return query(context, null);
    }

    public List<DeviceRecord> loadDeviceRegistry(Context context) {
        return query(context, null);
    }

    /** The records of one device (by its Bluetooth address); empty when it is not registered. */
    public List<DeviceRecord> getDeviceList(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getDeviceRecords(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getRecordsByDeviceId(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getRecords(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> queryDeviceRegistry(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> queryByDeviceId(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> queryDevicesByDeviceId(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getDeviceRegistryData(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getDevicesById(String deviceId, Context context) {
        return byId(deviceId, context);
    }

    public List<DeviceRecord> getRecordsByPackage(String packageName, Context context) {
        return query(context, PACKAGE_NAME + "=?", packageName);
    }

    /** Registered devices that support auto switch. */
    public List<DeviceRecord> getFeatureRegistryData(Context context) {
        return query(context, AUTO_SWITCH + "=1");
    }

    public List<DeviceRecord> getAutoSwitchSupportedRecords(Context context) {
        return getFeatureRegistryData(context);
    }

    /** Devices marked as last launched. */
    public List<DeviceRecord> queryLastLaunchDeviceRegistryData(Context context) {
        return query(context, LAST_LAUNCHED + "=1");
    }

    // ---- changes of device records

    private static void notifyChange(Context context) {
        context.getContentResolver().notifyChange(DEVICE_REGISTRY_URI, null);
    }

    private static int update(Context context, ContentValues values, String deviceId) {
        if (context == null || deviceId == null) {
            return 0;
        }
        Helper helper = new Helper(context);
        int count;
        try {
            count = helper.getWritableDatabase().update(TABLE_DEVICES, values, DEVICE_ID + "=?",
                    new String[] {deviceId});
        } finally {
            helper.close();
        }
        if (count > 0) {
            notifyChange(context);
        }
        return count;
    }

    /** Adds a device; returns the new row's URI, or null when nothing was added. */
    public Uri addDeviceRecord(DeviceRecord record, Context context) {
        if (context == null || record == null) {
            return null;
        }
        Helper helper = new Helper(context);
        long row;
        try {
            row = helper.getWritableDatabase().insert(TABLE_DEVICES, null, toValues(record));
        } finally {
            helper.close();
        }
        if (row < 0) {
            return null;
        }
        notifyChange(context);
        return Uri.withAppendedPath(DEVICE_REGISTRY_URI, String.valueOf(row));
    }

    public Uri insertDevice(DeviceRecord record, Context context) {
        return addDeviceRecord(record, context);
    }

    private static ContentValues toValues(DeviceRecord r) {
        ContentValues v = new ContentValues();
        v.put(PACKAGE_NAME, r.packageName);
        v.put(ALIAS_NAME, r.aliasName);
        v.put(ORIGINAL_NAME, r.originalName);
        v.put(DEVICE_ID, r.deviceId);
        v.put(LAST_LAUNCHED, r.lastLaunched);
        v.put(CONNECTION_STATE, r.connectionState);
        v.put(RESERVED_A, r.reservedA);
        v.put(DEVICE_NAME, r.deviceName);
        v.put(AUTO_SWITCH, r.autoSwitch);
        return v;
    }

    /** Writes every field of the record to the rows of its device; returns the rows changed. */
    public int update(DeviceRecord record, Context context) {
        return update(context, toValues(record), record.deviceId);
    }

    public int updateDeviceRecord(String deviceId, String aliasName, String originalName,
            int connectionState, String deviceName, int autoSwitch, Context context) {
        ContentValues v = new ContentValues();
        v.put(ALIAS_NAME, aliasName);
        v.put(ORIGINAL_NAME, originalName);
        v.put(CONNECTION_STATE, connectionState);
        v.put(DEVICE_NAME, deviceName);
        v.put(AUTO_SWITCH, autoSwitch);
        return update(context, v, deviceId);
    }

    /** Stores the band's (alias) name, as the band reports it. */
    public int updateDeviceName(String deviceId, String name, Context context) {
        ContentValues v = new ContentValues();
        v.put(ALIAS_NAME, name);
        return update(context, v, deviceId);
    }

    public int setConnectionType(String deviceId, String type, Context context) {
        ContentValues v = new ContentValues();
        v.put(RESERVED_A, type);
        return update(context, v, deviceId);
    }

    public int updateConnectionType(String deviceId, String type, Context context) {
        return setConnectionType(deviceId, type, context);
    }

    public static int updateConnectionStatus(Context context, String deviceId, int state) {
        ContentValues v = new ContentValues();
        v.put(CONNECTION_STATE, state);
        return update(context, v, deviceId);
    }

    public static int markConnected(Context context, String deviceId) {
        return updateConnectionStatus(context, deviceId, CONNECTED);
    }

    public static int markDisconnected(Context context, String deviceId) {
        return updateConnectionStatus(context, deviceId, DISCONNECTED);
    }

    public static int setDisconnected(Context context, String deviceId) {
        return markDisconnected(context, deviceId);
    }

    /** Removes the device from the registry; returns the rows removed. */
    public int removeDeviceData(String deviceId, Context context) {
        if (context == null || deviceId == null) {
            return 0;
        }
        Helper helper = new Helper(context);
        int count;
        try {
            count = helper.getWritableDatabase().delete(TABLE_DEVICES, DEVICE_ID + "=?",
                    new String[] {deviceId});
        } finally {
            helper.close();
        }
        if (count > 0) {
            notifyChange(context);
        }
        return count;
    }

    public int deleteDeviceRegistryData(String deviceId, Context context) {
        return removeDeviceData(deviceId, context);
    }

    public int clearDeviceData(String deviceId, Context context) {
        return removeDeviceData(deviceId, context);
    }

    public int removeDevice(String deviceId, Context context) {
        return removeDeviceData(deviceId, context);
    }

    /** Tells the registry's observers that an auto switch to this device started. */
    public void notifyAutoSwitch(String deviceId, Context context) {
        if (context != null && deviceId != null) {
            context.getContentResolver().notifyChange(
                    Uri.withAppendedPath(DEVICE_REGISTRY_URI, "auto_switch/" + Uri.encode(deviceId)), null);
        }
    }

    // ---- auto switch (gateway) entries

    public static List<AutoSwitchData> queryAllAutoSwitchData(Context context) {
        return queryAutoSwitch(context, null);
    }

    /** Gateway devices: every auto switch entry; callers pick by category. */
    public static List<AutoSwitchData> getGatewayDevices(Context context) {
        return queryAutoSwitch(context, null);
    }

    private static List<AutoSwitchData> queryAutoSwitch(Context context, String selection) {
        List<AutoSwitchData> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        Helper helper = new Helper(context);
        try (Cursor c = helper.getReadableDatabase().query(TABLE_AUTO_SWITCH, null, selection, null,
                null, null, "_id")) {
            while (c.moveToNext()) {
                AutoSwitchData d = new AutoSwitchData();
                d.address = c.getString(c.getColumnIndexOrThrow(ADDRESS));
                d.name = c.getString(c.getColumnIndexOrThrow(NAME));
                d.category = c.getInt(c.getColumnIndexOrThrow(CATEGORY));
                d.scanData = c.getBlob(c.getColumnIndexOrThrow(SCAN_DATA));
                list.add(d);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "queryAutoSwitch failed: " + e);
        } finally {
            helper.close();
        }
        return list;
    }

    // ---- logs

    /** Full addresses and names may be logged only on engineering and debug builds. */
    public static boolean isUnmaskedLogAllowed() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

    /** Writes the device's registry rows to the log (addresses masked on user builds). */
    public static void dumpLogs(Context context, String deviceId) {
        for (DeviceRecord r : byId(deviceId, context)) {
            String id = isUnmaskedLogAllowed() || r.deviceId == null || r.deviceId.length() < 5
                    ? r.deviceId : "**" + r.deviceId.substring(r.deviceId.length() - 5);
            Log.i(TAG, "dump: id=" + id + ", package=" + r.packageName + ", model=" + r.deviceName
                    + ", state=" + r.connectionState + ", type=" + r.reservedA
                    + ", autoSwitch=" + r.autoSwitch + ", lastLaunched=" + r.lastLaunched);
        }
    }
}
