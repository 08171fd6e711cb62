/*
 * Reports the device model name. Most devices use Build.MODEL with the first "SAMSUNG-" removed. A
 * device reporting "OMAP_SS" reads its name from /system/version instead, and gets an empty string
 * when that file is missing, unreadable or empty.
 */
package com.samsung.wearable.bandplugin.util;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class StubCommon  {
    public static final String TAG = "StubCommon";

    public static final int invalidValue = -1;

    public static String getModelName() {
        String model_name = Build.MODEL;
        if ("OMAP_SS".equals(model_name)) {
            model_name = readModelCMCC();
        } else {
            // replaceFirst takes a regular expression, but this pattern has no special characters,
            // so "SAMSUNG-SM-X1", for example, becomes "SM-X1".
            model_name = model_name.replaceFirst("SAMSUNG-", "");
        }
        return model_name;
    }

    private static String readModelCMCC() {
        String fileName = "/system/version";
        File file = new File(fileName);
        String strResult = "";
        if (file.isFile()) {
            // A single read of at most 128 bytes, decoded with the default charset, so longer file
            // content is cut off.
            byte[] buffer = new byte[128];
            FileInputStream fis = null;

            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                Log.i(TAG, "Util::readModelCMCC::" + "File not found");
            }

            try {
                // Starts at -1 so that a failed open leaves count below 1 and strResult stays
                // empty.
                int count = invalidValue;
                if (fis != null)
                    count = fis.read(buffer);
                if (count > 0)
                    strResult = new String(buffer, 0, count);
            } catch (IOException e) {
                Log.i(TAG, "Util::readModelCMCC::" + e.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e(TAG, "Error : ", e);
                    }
                }
            }
        }
        return strResult;
    }
}
