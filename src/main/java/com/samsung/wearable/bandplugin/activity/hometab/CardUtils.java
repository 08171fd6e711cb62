/*
 * Static helpers for the home tab: model-specific file and preference names under the app's files
 * directory, a preference name prefixed with device type and device ID, the SIM operator, a
 * Japanese-market check, and availability checks for the tab view and the backend. Both file
 * helpers use HostManagerUtils.getModelSpecificPrefName, so for the same folder name the directory
 * made by createFolderIfDoesNotExists and the path from getFileFullPath agree.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.io.File;

public class CardUtils {

    private static final String TAG = "CardUtils";
    public static final String HOME_TAB_FOLDER = "home_tab_folder";
    private static final String CARDS_ORDER_PREF_NAME = "Cards_Order";

    public static boolean createFolderIfDoesNotExists(Context context, String folderName){
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + HostManagerUtils.getModelSpecificPrefName(context, folderName);
        File file = new File(filePath);
        // Anything already at the path counts as success; otherwise mkdirs also creates missing
        // parents and returns false if creation fails.
        if(!file.exists()) return file.mkdirs();
        return true;
    }

    public static String getCardsOrderPrefName(Context context) {
        return HostManagerUtils.getModelSpecificPrefName(context, CARDS_ORDER_PREF_NAME);
    }

    public static String getDeviceTypePrefixedPrefName(Context context, String name) {
        String btAddress = HostManagerUtils.getCurrentDeviceID(context);
        int device_type = HostManagerUtils.getDeviceTypeInt(btAddress);
        // Both separators become underscores, e.g. device type 2, ID x:y and name a-b give
        // 2_x_y_a_b.
        String preferenceName = (device_type + "_" + btAddress + "_" + name).replaceAll("-", "_").replaceAll(":", "_");
        Log.d(TAG, "getDeviceTypePrefixedPrefName: device type: " + device_type + " btAddress: " + btAddress + " preferenceName: " + preferenceName);
        return preferenceName;
    }

    public static String getFileFullPath(Context context, String folder, String fileName) {
        // Only builds the path; call createFolderIfDoesNotExists first if the folder may be
        // missing.
        String file =context.getFilesDir().getAbsolutePath() + File.separator + HostManagerUtils.getModelSpecificPrefName(context, folder) + File.separator + fileName;
        return file;
    }

    public static  String getNetworkOperator(Context context) {
        Log.d(TAG, "getNetworkOperator()");

        String networkOperator = "";
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null) {
            // getSimOperator gives the SIM's MCC and MNC digits; without a TelephonyManager the
            // empty string is returned.
            networkOperator = telephonyManager.getSimOperator();
            Log.i(TAG, " getMNC() networkOperator:" + networkOperator);
        }
        return networkOperator;
    }

    public static boolean isJap(Context context) {
        boolean isJap = false;
        try {
            // An exception from either check is logged and treated as not Japanese.
            isJap = Utilities.isJPNModel() || Utilities.isJapaneseMCC(context);
        } catch (Exception e) {
            Log.e(TAG, "isJap: Error: ", e);
        }
        return isJap;
    }

    public static boolean isViewClosed(HMConnectionStatusTab hmtab) {
        // Short-circuit order returns true for a null tab before any of its methods is called.
        return hmtab == null || hmtab.getViewContext() == null
                || !hmtab.isAdded();
    }

    /**
     * @return true: backend available
     *         false: backend is not available
     */
    public static boolean isBackendAvailable() {
        BaseHostManagerInterface item = BaseHostManagerInterface.getObject();
        return item != null && item.IsAvailable();
    }

}
