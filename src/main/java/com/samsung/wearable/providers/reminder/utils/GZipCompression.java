package com.samsung.wearable.providers.reminder.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.wearable.providers.reminder.define.IntentContract;
import com.samsung.wearable.providers.reminder.define.ReminderConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GZip compression
 */

public class GZipCompression {
    private static final String TAG = "GZipCompression";

    /**
     * GZIP compression.
     *
     * @param data that we want compress
     * @return gzip compressed byte[]
     * @throws IOException on error gzip compress
     */
    public static byte[] compress(final String data) throws IOException {

        if ((data == null) || (data.length() == 0)) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(data.length());
        OutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);

        gzipOutputStream.write(data.getBytes("UTF-8"));
        // close() finishes deflating and writes the gzip trailer. It must run before
        // toByteArray(), or the result is a truncated stream.
        gzipOutputStream.close();

        byte[] compressedData = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return compressedData;
    }

    /**
     * Gzip decompression.
     * returns Default (original) passed data if content is not compressed.
     *
     * @param compressedData gzip compressed data input
     * @return decompressed string
     */
    public static String decompress(final byte[] compressedData) {

        if ((compressedData == null) || (compressedData.length == 0)) {
            return "";
        }

        StringBuilder decompressedString = new StringBuilder();

        if (isCompressed(compressedData)) {
            try (GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(compressedData));
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream, "UTF-8"))) {

                String line;
                // readLine() drops line terminators, so "a\nb" decompresses to "ab". Payloads must
                // not depend on newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    decompressedString.append(line);
                }
            } catch (IOException e) {
                // On a corrupt or truncated stream, whatever was read before the failure is
                // returned, possibly "".
                RMLog.e(TAG, "[decompress] e: " + e);
            }
        } else {
            decompressedString.append(new String(compressedData, StandardCharsets.UTF_8));
        }

        return decompressedString.toString();
    }

    /**
     * See if {@code compressedData} is gzip compressed by comparing the first two bytes with the standard gzip header.
     *
     * @param compressedData gzip compressed data
     * @return is compressed
     */
    public static boolean isCompressed(final byte[] compressedData) {
        // GZIP_MAGIC is 0x8b1f, stored little-endian: the first byte must be 0x1f and the second
        // 0x8b. The length check keeps the index reads in bounds.
        return (compressedData != null) && (compressedData.length >= 2)
                && (compressedData[0] == (byte) (GZIPInputStream.GZIP_MAGIC))
                && (compressedData[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8));
    }


    /**
     * see if the data compression is needed
     * @param extraData the json string
     * @return compression is required
     */
    public static boolean isCompressionRequired(String extraData) {
        boolean isRequired = false;
        try {
            // The JSON is parsed into an array only after LIST has a non-empty value. If LIST is
            // not an array, getJSONArray throws and the result stays false.
            if (!TextUtils.isEmpty(JsonUtils.getString(extraData, IntentContract.Extra.LIST))) {
                JSONArray list = new JSONObject(extraData).getJSONArray(IntentContract.Extra.LIST);
                if (null != list && list.length() > ReminderConstants.MAX_REMINDER_COUNT) {
                    isRequired = true;
                }
            }
        } catch (JSONException e) {
            // malformed json: no compression
        }
        return isRequired;
    }

    /**
     * see if data is whether compressed from reminder
     * @param mContext context
     * @return is it compressed from sender
     */
    public static boolean getDataCompressionAvailable(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a missing package rather than
            // returning null. That path ends in the catch, then the false return below.
            if (packageManager.getPackageInfo(ReminderConstants.REMINDER_PACKAGE, 0) != null) {
                // read the is_compression_sync_available value from reminder
                Bundle result = mContext.getContentResolver().call(ReminderConstants.AUTHORITY_URI_REMINDER,
                        ReminderConstants.IS_COMPRESSION_SYNC_AVAILABLE_PREF, null, null);
                // A missing key in the returned Bundle reads as false.
                return result != null && result.getBoolean(ReminderConstants.IS_COMPRESSION_SYNC_AVAILABLE_VALUE, false);
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            RMLog.e(TAG, "getDataCompressionAvailable :" + e);
        }
        RMLog.i(TAG, "Reminder is not exist");
        return false;
    }

    /**
     * set the flag if reminder data has been compressed
     * @param isSupportedCompression is supported or not
     */
    public static void setDataCompressionAvailable(Context mContext, boolean isSupportedCompression) {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            // No-op when the package is absent. Failures are logged, not thrown, so callers never
            // learn whether the flag was stored.
            if (packageManager.getPackageInfo(ReminderConstants.REMINDER_PACKAGE, 0) != null) {
                // Set  isSupportedCompression to Reminder
                Bundle param = new Bundle();
                param.putBoolean(ReminderConstants.KEY_IS_COMPRESSION_AVAILABLE, isSupportedCompression);
                mContext.getContentResolver().call(ReminderConstants.AUTHORITY_URI_REMINDER,
                        ReminderConstants.METHOD_SET_IS_COMPRESSION_AVAILABLE, null, param);
            }

        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            RMLog.e(TAG, "setDataCompressionAvailable :" + e);
        }

    }

}
