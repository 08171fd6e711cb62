package com.samsung.wearable.providers.debug;

import android.os.Environment;

import com.samsung.wearable.hostmanager.HMApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared helpers of the log dump exchange: where dump files go, how they are named and written,
 * and the band's sensor log dump switch as last set or reported.
 */
public final class DebugUtil {
    private static final String TAG = "[DebugData] DebugUtil";

    public static final String WEARABLE_LOG_PATH_EXTERNAL =
            Environment.getExternalStorageDirectory().getPath() + "/log/GearLog/";

    private static volatile boolean sSensorLogDumpStatus = false;

    private DebugUtil() {
    }

    /** Upper-case hex, two digits a byte, no separators, e.g. {1, -1} gives "01FF". */
    public static String byteArrayToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** The app's internal log directory, beside the other band logs. */
    public static String getWearableLogPath() {
        return HMApplication.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + "log" + File.separator + "GearLog";
    }

    /** Part of a common dump's local name that tells the log dump types apart. */
    public static String getCommonDumpFileNamePrefix(byte logdumpType) {
        return "TYPE" + (logdumpType & 0xFF) + "_";
    }

    /**
     * Writes the received dump as filePath/logDumpName, creating the directory. Returns the path
     * written, or null when the directory or file cannot be written.
     */
    public static String writeCommonLogdumpByteStringToFile(byte[] data, String filePath, String logDumpName) {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            DebugLog.i(TAG, "FAILED to create directory! filePathDir: " + filePath);
            return null;
        }
        File file = new File(dir, logDumpName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        } catch (IOException e) {
            DebugLog.e(TAG, "writeCommonLogdumpByteStringToFile: " + e);
            return null;
        }
        DebugLog.i(TAG, "filepath: " + file.getPath());
        return file.getPath();
    }

    public static boolean getSensorLogDumpStatus() {
        return sSensorLogDumpStatus;
    }

    public static void setSensorLogDumpStatus(boolean status) {
        DebugLog.i(TAG, "setSensorLogDumpStatus: " + status);
        sSensorLogDumpStatus = status;
    }

    /** Deletes the dump files in the internal log directory and the copies in Downloads. */
    public static void deleteAllLogFiles() {
        File[] files = new File(getWearableLogPath()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !f.delete()) {
                    DebugLog.i(TAG, "deleteAllLogFiles: cannot delete " + f.getName());
                }
            }
        }
        DebugFileUtil.INSTANCE.deleteAllWearableLogFileFromExternalStorage();
    }
}
