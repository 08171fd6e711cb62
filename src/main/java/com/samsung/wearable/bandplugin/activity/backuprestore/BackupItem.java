/*
 * Holds one backup entry's name, cid, size, last backup timestamp, status and progress percentage,
 * and converts it to and from an org.json object. Serializing writes only the name, timestamp and
 * size keys, while parsing reads all six keys one at a time, so a payload missing some keys still
 * yields an item with the others filled in.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore;

import org.json.JSONException;
import org.json.JSONObject;

public class BackupItem {
    public static final String BACKUP_ITEM_KEY_NAME = "backup_item";
    public static final String BACKUP_ITEM_KEY_TIMESTAMP = "timestamp";
    public static final String BACKUP_ITEM_KEY_SIZE = "backup_size";

    public static final String BACKUP_ITEM_STATUS = "status";
    public static final String BACKUP_ITEM_PERCENTAGE = "percentage";

    public static final String RESORE_ITEM_KEY_NAME = "restore_item";

    public static final String BACKUP_ITEM_KEY_CID = "cid";

    private static final String TAG = "BackupItem";

    public String itemName;

    public String cid = "";

    public long backupSize;

    public long lastBackupTimeStamp;

    public String status = "";

    public int percentage;

    /**
     * Builds a new object on each call; a JSONException from put is printed and swallowed, and the
     * partly filled object is still returned.
     */
    public JSONObject converToJSON() {
        JSONObject payload = new JSONObject();

        try {
            payload.put(BACKUP_ITEM_KEY_NAME, this.itemName);
            payload.put(BACKUP_ITEM_KEY_TIMESTAMP, this.lastBackupTimeStamp);
            payload.put(BACKUP_ITEM_KEY_SIZE, this.backupSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Create BackupItem object from JSONObject.
     *
     * @param payload
     *            Backup Item JSONOBject
     * @return BackupItem object.
     */
    public BackupItem getBackupItem(JSONObject payload) {
        // The result is a fresh item, not this instance, whose fields are never read.
        BackupItem item = new BackupItem();
        // Each key is read in its own try so that one missing or mistyped key does not stop the
        // others. A failed read leaves that field at its default: a payload holding only
        // backup_item gives size 0, timestamp 0, status "", percentage 0 and cid "".
        try {
            item.itemName = payload.getString(BACKUP_ITEM_KEY_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.backupSize = payload.getLong(BACKUP_ITEM_KEY_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.lastBackupTimeStamp = payload.getLong(BACKUP_ITEM_KEY_TIMESTAMP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.status = payload.getString(BACKUP_ITEM_STATUS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.percentage = payload.getInt(BACKUP_ITEM_PERCENTAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            item.cid = payload.getString(BACKUP_ITEM_KEY_CID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
