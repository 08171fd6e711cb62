package com.samsung.wearable.providers.salbsserver.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.samsung.wearable.providers.salbsserver.SALbsServerModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the GPS assistance (GPS plus) data of the band's GPS chip into SALbsServerModel.GPSPLUS_PATH.
 */
public class SALbsServerGpsPlusDownloadService {

    private static final String TAG = "SALbsServerGpsPlusDownloadService";

    /** Settings naming the servers of the assistance data of chip type 1 (QCOM) and 2 (BCOM); unset: none. */
    public static final String GPSPLUS_QCOM_URL_PROPERTY = "com.samsung.wearable.providers.salbsserver.gpsplus.qcom.url";
    public static final String GPSPLUS_BCOM_URL_PROPERTY = "com.samsung.wearable.providers.salbsserver.gpsplus.bcom.url";

    /**
     * Returns 0 when the data was saved, 2 without a network, 3 for an unknown chip type, -1 when
     * no server is set for the chip or the download or the save failed.
     */
    public int downloadGpsPlusData(Context context, int chipType) {
        String url;
        if (chipType == 1) {
            url = System.getProperty(GPSPLUS_QCOM_URL_PROPERTY);
        } else if (chipType == 2) {
            url = System.getProperty(GPSPLUS_BCOM_URL_PROPERTY);
        } else {
            return 3;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return 2;
        }
        byte[] data = url == null ? null : SALbsServerHereMapDownloadService.doDownload(url);
        if (data == null) {
            return -1;
        }
        File file = new File(SALbsServerModel.GPSPLUS_PATH);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            Log.w(TAG, "Could not save GPS plus data: " + e.getMessage());
            return -1;
        }
        return 0;
    }

    /** Deletes the saved GPS plus data; 0 when none is left, -1 when it could not be deleted. */
    public int clearGpsPlusData() {
        File file = new File(SALbsServerModel.GPSPLUS_PATH);
        return !file.exists() || file.delete() ? 0 : -1;
    }
}
