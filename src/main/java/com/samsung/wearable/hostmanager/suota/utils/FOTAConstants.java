/*
 * Gathers numeric limits, result and state codes, and bundle keys for the update flow, plus two
 * static helpers. getBlockSize gets the connected device id through getConnectedDeviceId, reads
 * that device's stored model string, and picks a transfer block size from it, with a band-update
 * check that can override the model's choice. Both helpers query singletons on each call and keep
 * no state of their own. The nested interfaces only group int constants under a shared name.
 */
package com.samsung.wearable.hostmanager.suota.utils;

import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

/**
 * File Containing all Constants needed for use in all classes
 */
public class FOTAConstants {
    public static final boolean FOTA_DEBUG_MODE = false;
    public static final String FOTA_DEBUG_TAG = "";
    /**
     * Computed in int arithmetic: 60*60*1000*24*7 = 604,800,000 ms, which is below the int maximum
     * of 2,147,483,647, so it does not overflow before widening to long.
     */
    public static final long FOTA_VERSION_CHECKING_TIME_TH = (60 * 60 * 1000 * 24 * 7); // 1 week

    public static final int MIN_GEAR_BATTERY_LEVEL = 3;
    public static final int MIN_DEVICE_BATTERY_LEVEL = 10;
    /**
     * Also computed in int arithmetic: 200*1024*1024 = 209,715,200 bytes, within int range, then
     * widened to long.
     */
    public static final long UPGRADABLE_FOTA_MAX_BINARY_SIZE = 200 * 1024 * 1024; //Maximum file size allowed.

    public static final int FOTA_DOWNLOAD_PROGRESS_TIMEOUT = 60000; //1 Minute
    public static final int FOTA_COPY_PROCESS_MAX_FAILED_COUNT = 3; // Max time fota is permitted to fail during copy.

    public static final int FOTA_CLICK_EVENT = 16;
    public static final String FOTA_DOWNLOAD_PROGRESS_TIMEOUT_MESSAGE = "Fota Download Timeout";


    /**
     * Not final and not initialized, so it starts at 0 and can be reassigned at run time, unlike
     * the constants around it.
     */
    public static int INVALID_MCC;

    /**
     * The key text and CURRENT_DEVICE_ID's value are different strings, and neither equals
     * Constants.CURRENT_DEVICE_ID.
     */
    public static final String CURRENT_DEVICE_ID_KEY = "cureent_device_id_key";
    public static final String CURRENT_DEVICE_ID = "current_device_id";

    /**
     * The size starts at 2000 and stays there when the model string is null or unmatched; matching
     * ignores case, and one listed model raises it to 4880 while the other keeps 2000.
     */
    public static int getBlockSize() {
        String deviceID = getConnectedDeviceId();
        String modelNumberFromSharedPref = BandInfoManager.getInstance().getModelNumber(deviceID);
        OTALOG.d(TAG,"getBlockSize deviceID: " + deviceID + " modelNumber: " + modelNumberFromSharedPref);
        int blocSize = 2000;
        if(modelNumberFromSharedPref != null) {
            if (modelNumberFromSharedPref.equalsIgnoreCase("SM-R370")) {
                blocSize = 4880;
            } else if (modelNumberFromSharedPref.equalsIgnoreCase("SM-R375")) {
                blocSize = 2000;
            } else {
                OTALOG.d(TAG,"model number does not support: " + modelNumberFromSharedPref);
            }
        } else {
            OTALOG.d(TAG, "getBlockSize model number is null");
        }
       // This check runs last and overrides any model result. For example, the 4880 model with
       // band update active returns 4096.
       if(CommonUtils.isBandFota()) {
           blocSize = 4096;
       }
        OTALOG.d(TAG,"getBlockSize returning block size as: " + blocSize);
        return blocSize;
    }

    /**
     * Asks the device factory singleton for the connected id of type "Gear" on every call, and
     * getBlockSize passes the result straight to the model lookup.
     */
    public static String getConnectedDeviceId() {
        return WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
    }

    /**
     * The values run from 1 to 8 with no gaps, so each condition has its own code.
     */
    public interface FOTA_Process_Result_Id {
        public static final int PROCESS_AVAILABLE = 1;
        public static final int NETWORK_NOT_AVAILABLE = 2;
        public static final int NETWORK_IS_ROAMING = 3;
        public static final int BT_CONNECTION_NOT_AVAILABLE = 4;
        public static final int DEVICE_BATTERY_NOT_ENOUGH = 5; // mobile device battery
        public static final int GEAR_BATTERY_NOT_ENOUGH = 6;
        public static final int GEAR_MEMORY_NOT_ENOUGH = 7;
        public static final int DEVICE_MEMORY_NOT_ENOUGH = 8;


    }

    public interface FOTA_Copy_Process_Result_Id {
        public static final int COPY_DONE = 1;
        public static final int GEAR_MEMORY_LOW = 2;
        public static final int COPY_ERROR = 3;

    }

    public interface FOTA_Updatable_Status_Id {
        public static final int FOTA_UPDATABLE = 1;
        public static final int FOTA_NOT_UPDATABLE_REMAP = 2;
        public static final int FOTA_NOT_UPDATABLE_REBASE = 3;
    }

    public static final String FOTA_UPDATABLE_BASE_VERSION = "R140XXUAQI5";
    public static final String FOTA_NO_UPDATABLE_REMAP_VERSION = "R140XXUAQH5";


    /**
     * The ids run consecutively from 0xE000 to 0xE00D, fourteen values in all, so each named state
     * has its own id.
     */
    public interface Notification_Id {
        public static final int UPDATE_DEFAULT = 0xE000; // default id
        public static final int UPDATE_CHECKING = 0xE001;
        public static final int UPDATE_AVAILABLE = 0xE002;
        public static final int UPDATE_DOWNLOADING = 0xE003;
        public static final int UPDATE_DOWNLOADED = 0xE004;
        public static final int UPDATE_READY_TO_INSTALL = 0xE005;
        public static final int UPDATE_COPYING = 0xE006;
        public static final int UPDATE_RESTART_TO_COPY = 0xE007;
        public static final int UPDATE_COPYING_FAILED = 0xE008;
        public static final int UPDATE_POSTPONED = 0xE009;
        public static final int UPDATE_CANCELED = 0xE00A;
        public static final int UPDATE_START_TO_INSTALL = 0xE00B;
        public static final int UPDATE_DONE = 0xE00C;
        public static final int UPDATE_COPYING_FAILED_BT_OFF = 0xE00D;

    }

    /**
     * NOT_SUPPORTED is -1, outside the 0 to 2 range used by the other three values.
     */
    public interface FotaAutoUpdateState {
        public static final int NOT_SUPPORTED = -1;
        public static final int NEVER = 0;
        public static final int WIFI_ONLY = 1;
        public static final int WIFI_AND_MOBILE = 2;
    }

    public interface FOTA_GATT_CONNECTION_STATES {
        public static final int GATT_INIT = 1;
        public static final int GATT_CONNECTED = 2;
        public static final int GATT_COMPLETED = 3;

    }

    public interface CONNECTION_LAYER {
        public static final int BLE = 0;
        public static final int SPP = 1;
    }

    /**
     * The stages are numbered 0 to 4 in the order their names are listed.
     */
    public interface Progress_Status {
        public static final int MSG_SOFTWARE_DOWNLOAD_INIT = 0;
        public static final int MSG_SOFTWARE_DOWNLOAD_START = 1;
        public static final int MSG_SOFTWARE_DOWNLOAD_DONE = 2;
        public static final int MSG_SOFTWARE_COPY_TO_DEVICE_START = 3;
        public static final int MSG_SOFTWARE_COPY_TO_DEVICE_DONE = 4;

    }

    /**
     * Although declared after getBlockSize, this field is set during class initialization, which
     * finishes before any outside call to a static method here runs, so the log calls see it.
     */
    private static final String TAG = FOTAConstants.class.getSimpleName();
    public static final String BUNDLE_ARG_CLASS = "class";
    public static final String BUNDLE_ARG_PROCESS_STATUS = "status";
    public static final String BUNDLE_ARG_BINARY_SIZE = "binarySize";
    public static final String BUNDLE_ARG_UPDATE_CONTENT = "updateContent";


}
