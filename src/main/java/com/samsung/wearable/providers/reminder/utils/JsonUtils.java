package com.samsung.wearable.providers.reminder.utils;

import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.samsung.wearable.providers.reminder.define.IntentContract;
import com.samsung.wearable.providers.reminder.define.ReminderConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the reminder app's JSON messages, and moves their payloads through files when they are
 * too large for a job's extras.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /** The value of key in json, or null when json does not parse or has no such key. */
    public static String getString(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.has(key) ? object.getString(key) : null;
        } catch (JSONException e) {
            RMLog.e(TAG, "getString(" + key + "): " + e);
            return null;
        }
    }

    /** The value of key in json, or 0 when json does not parse or has no such number. */
    public static int getInt(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            return new JSONObject(json).optInt(key, 0);
        } catch (JSONException e) {
            RMLog.e(TAG, "getInt(" + key + "): " + e);
            return 0;
        }
    }

    /**
     * The send type (ReminderConstants.RetryType) of a message from the reminder app, by its
     * msgId; -1 for a message id that the band does not take.
     *
     * @throws JSONException when json does not parse or has no msgId
     */
    public static int getMessageType(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("no message");
        }
        String msgId = new JSONObject(json).getString(IntentContract.Extra.MSG_ID);
        if (IntentContract.Message.REMINDER_NOTIFICATION_IND.equalsIgnoreCase(msgId)) {
            return ReminderConstants.RetryType.MSG_NOTIFICATION;
        } else if (IntentContract.Message.REMINDER_MOBILE_NOTIACTION_IND.equalsIgnoreCase(msgId)) {
            return ReminderConstants.RetryType.MSG_MOBILE_NOTIACTION;
        } else if (IntentContract.Message.REMINDER_GEAR_NOTIACTION_ACK.equalsIgnoreCase(msgId)) {
            return ReminderConstants.RetryType.MSG_GEAR_NOTIACTION;
        }
        return -1;
    }

    /**
     * Writes repData to a new file in the reminder cache folder and returns its path, or null
     * when it can't be written.
     */
    public static String writeRepDataToCache(Context context, byte[] repData) {
        File folder = new File(context.getCacheDir(), ReminderConstants.INTENT_TEMP_CACHE_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            RMLog.e(TAG, "writeRepDataToCache: no cache folder");
            return null;
        }
        try {
            File file = File.createTempFile(ReminderConstants.INTENT_TEMP_CACHE_FILE_PREFIX, null, folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(repData);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            RMLog.e(TAG, "writeRepDataToCache: " + e);
            return null;
        }
    }

    /**
     * The JSON payload of a job whose data came as a file: the reminder app's file uri, or a cache
     * file from writeRepDataToCache (deleted once read). Gzip data is decompressed. Null when
     * there is none or it can't be read.
     */
    public static String getJsonFromCompression(Context context, PersistableBundle bundle) {
        byte[] data = null;
        String uri = bundle.getString(ReminderConstants.GEAR_PROVIDER_CALL_KEY_JSON_FILE_URI);
        String path = bundle.getString(IntentContract.Extra.REP_DATA_PATH);
        try {
            if (!TextUtils.isEmpty(uri)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                    data = readAll(in);
                }
            } else if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                try (InputStream in = new FileInputStream(file)) {
                    data = readAll(in);
                }
                if (!file.delete()) {
                    RMLog.w(TAG, "getJsonFromCompression: cache file not deleted");
                }
            }
        } catch (IOException | SecurityException e) {
            RMLog.e(TAG, "getJsonFromCompression: " + e);
            return null;
        }
        if (data == null) {
            return null;
        }
        return GZipCompression.isCompressed(data)
                ? GZipCompression.decompress(data) : new String(data, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
