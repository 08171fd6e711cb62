/*
 * Holds one device's backup summary (identity, names, last backup time, total size, optional watch
 * face and backup items), built either from its JSON form or from just a name and ID. The JSON
 * path fills fields in a fixed order and swallows parse errors, so it can yield a partially filled
 * item; getDeviceIdJSSON turns the ID back into a minimal JSON object.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore;

import com.samsung.wearable.bandplugin.util.BackupUtils;
import com.samsung.wearable.hostmanager.br.BNRLog;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceItem {

    private static final String TAG = "DeviceItem";

    public String mDeviceName;
    public String mDeviceId;
    public String mDeviceAliasName;
    public String mDeviceModelName;
    public long mTimeStamp;
    public long mTotalSize;
    public String mActiveBandFace = null;
    public List<BackupItem> mBackupItemList;
    public static final String KEY_DEVICE_ID      = "device_id";
    public static final String KEY_DEVICE_NAME    = "device_name";
    public static final String KEY_DEVICE_BACKUP_ITEM_LIST = "backup_item_list";
    public static final String KEY_DEVICE_LAST_BACKUP_TIMESTAMP       = "timestamp";
    public static final String KEY_DEVICE_TOTAL_SIZE    = "total_size";

    /**
     * Starts as PROGRESSING for every new item; no constructor here changes it.
     */
    public String status="PROGRESSING";

    /**
     * Only text that is not valid JSON throws here; missing keys are caught by the JSONObject
     * constructor below.
     */
    public DeviceItem(String strDeviceItem) throws JSONException {
        this(new JSONObject(strDeviceItem));
    }

    public DeviceItem(JSONObject deviceItem) {

        // The five getString/getLong calls throw if their key is absent, and the catch then skips
        // every later field. For example, a missing model_name leaves the name, ID and timestamp
        // at null or 0.
        try {
            mDeviceAliasName = deviceItem.getString("device_alias_name");
            mDeviceModelName = deviceItem.getString("model_name");
            mDeviceName = deviceItem.getString(KEY_DEVICE_NAME);
            mDeviceId = deviceItem.getString(KEY_DEVICE_ID);
            mTimeStamp = deviceItem.getLong(KEY_DEVICE_LAST_BACKUP_TIMESTAMP);
            mActiveBandFace = null;
            if (deviceItem.has("device_watchface")) {
                mActiveBandFace = deviceItem.getString("device_watchface");
            }
            mBackupItemList = null;
            if (deviceItem.has(KEY_DEVICE_BACKUP_ITEM_LIST)) {
                // The list value is passed on in its string form, whatever JSON type it holds.
                mBackupItemList = BackupUtils.getBackupItemsFromJSON(deviceItem.get(KEY_DEVICE_BACKUP_ITEM_LIST) + "");
            }
            mTotalSize = 0;
            if (deviceItem.has(KEY_DEVICE_TOTAL_SIZE)) {
                mTotalSize = deviceItem.getLong(KEY_DEVICE_TOTAL_SIZE);
            }
        } catch (JSONException e) {
            BNRLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * On this path the alias and model name stay null, and the size is fixed at 1024.
     */
    public DeviceItem(String strDeviceName, String strDeviceID) {
        mDeviceName = strDeviceName;
        mDeviceId = strDeviceID;
        try {
            mTimeStamp = Instant.now().toEpochMilli();
        }
        catch(NumberFormatException numformatexception) {
            mTimeStamp = 0;
        }
        mTotalSize = 1024L;
    }
    public JSONObject getDeviceIdJSSON()
    {
        JSONObject devicejson = new JSONObject();
        try{
            devicejson.put(KEY_DEVICE_ID, mDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return devicejson;
    }
}
