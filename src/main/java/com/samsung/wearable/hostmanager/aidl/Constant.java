/*
 * Gathers shared constants: interface name strings, intent action strings and extra keys, and int
 * codes for service types, transports, connection states and results, backup cases and locations,
 * errors, update statuses and Wi-Fi P2P errors. The class has no state and no methods. Every
 * member is a public static final primitive or String, so Java inlines the values into callers at
 * compile time, and changing one means rebuilding those callers. Several groups reuse the same
 * numbers, so a code only has meaning within the group it was read from.
 */
package com.samsung.wearable.hostmanager.aidl;

public class Constant {
    // Interface name
    public static final String INTERFACE_IUHOSTMANAGER = "com.samsung.android.hostmanager.service.IUHostManager";
    /**
     * These names are compared as exact strings, so spelling and case must match wherever they are
     * checked.
     */
    public static final String INTERFACE_ICHOSTMANAGER = "com.samsung.android.hostmanager.service.ICHostManager";
    public static final String INTERFACE_NSHOSTMANAGER = "com.samsung.android.hostmanager.service.NSHostManager";
    public static final String INTERFACE_APPGEARMEDIATOR = "com.samsung.android.hostmanager.service.AppGearMediator";
    //Interface End

    //Connection Manager Message Type
    public static final String CONNECTION_MANAGER_MESSAGE_TYPE_LINK_STATE_CHANGED = "connection_manager_message_type_link_state_changed";
    /**
     * Message types are compared as strings and are not ints, unlike most codes here.
     */
    public static final String CONNECTION_MANAGER_MESSAGE_TYPE_ONERROR = "connection_manager_message_type_onerror";
    //Service Type
    public static final int SCS_SERVICE_TYPE_ALL = 0;
    public static final int BLUETOOTH_SERVICE_TYPE_ALL = 6;
    /**
     * At -1 this value lies below every real service type here (0, 1, 2, 4, 5 and 6), so it cannot
     * collide with one.
     */
    public static final int SERVICE_TYPE_NONE = -1;
    /**
     * GATT, PAN and HFP are single bits that can be combined. SPP at 0x05 has the same bits as
     * 0x01 | 0x04, so compare it with == instead of testing it as a mask bit.
     */
    public static final int BLUETOOTH_SERVICE_TYPE_GATT = 0x01;
    public static final int BLUETOOTH_SERVICE_TYPE_PAN = 0x02;
    public static final int BLUETOOTH_SERVICE_TYPE_HFP = 0x04;
    public static final int BLUETOOTH_SERVICE_TYPE_SPP = 0x05;
    //Service Type End

    public static final boolean SUCCESS = true;
    /**
     * Boolean aliases that let a result read as SUCCESS or FAIL instead of a bare true or false.
     */
    public static final boolean FAIL = false;
    /**
     * Action and extra strings are matched exactly by whatever sends and receives them, so
     * changing one breaks both ends.
     */
    public static final String BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION_EXTRA = "isBackupOrRestore";
    public static final String ACTION_OPEN_BACKUP_RESTORE_PAGE_THROUGH_NOTIFICATION = "com.samsung.android.hostmanager.OPEN_BACKUP_RESTORE_PAGE_THROUGH_NOTI";
    public static final String ACTION_SYSTEM_BACKUP_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_BACKUP_COMPLETE";
    public static final String ACTION_APP_BACKUP_COMPLETE = "com.samsung.android.app.watchmanager_BACKUP_COMPLETE";
    public static final String ACTION_SYSTEM_RESTORE_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESTORE_COMPLETE";
    public static final String ACTION_WATCHMANAGER_BACKUP = "android.intent.watchmanager.action.BACKUP";
    public static final String ACTION_SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR";
    public static final String ACTION_SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR";
    public static final String ACTION_SYSTEM_BACKUP_FOR_SCLOUD_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_BACKUP_FOR_SCLOUD_COMPLETE";
    public static final String ACTION_SYSTEM_RESTORE_FOR_SCLOUD_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESTORE_FOR_SCLOUD_COMPLETE";
    public static final String ACTION_SYSTEM_RESET_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_RESET_COMPLETE";
    public static final String ACTION_SYSTEM_SCLOUD_GM_BACKUP_COMPLETE = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_GM_BACKUP_COMPLETE";
    public static final String PROGRESS = "progress";
    public static final String LAST_BACKUP_TIME = "LAST_BACKUP_TIME";
    public static final String LAST_RESTORE_TIME = "LAST_RESTORE_TIME";
    public static final String DEVICE_BT_NOTIFICATION_SIZE = "DeviceBTNotificationSize";
    public static final String DEVICE_BLE_NOTIFICATION_SIZE = "DeviceBLENotificationSize";
    public static final String DEVICE_BLE_NOTIFICATION_ATTRIBUTE_PRIORITY = "DeviceBLENotificationAttributePriority";
    public static final String DEVICE_BT_NOTIFICATION_ATTRIBUTE_PRIORITY = "DeviceBTNotificationAttributePriority";

    /**
     * 99 lies outside the small 0 to 16 values used by most groups here.
     */
    public static final int RESTORE_AFTER_RESET = 99;
    public static final String STATUS = "status";

    /**
     * The value 1 is also BT_DISCONNECTED and TRANSPORT_WIFI, so these groups cannot be compared
     * with each other.
     */
    public final static int GEAR_DISCONNECTED = 1;
    public final static String SETTING_AUTO_CLOUD_BACKUP = "auto_cloud_backup";
    public final static int CONNECT_STATE_CHANGED_MESSAGE = 100;

    /**
     * WIFI_DISCONNECTED is 2, the same value as TRANSPORT_BT and BT_CONNECTED.
     */
    public final static int	WIFI_DISCONNECTED = 2;
    /**
     * The transport values 1, 2, 4 and 8 are separate bits. TRANSPORT_MOBILE and TRANSPORT_SCS
     * share 16, so a value of 16 cannot tell those two apart.
     */
    public final static int	TRANSPORT_WIFI = 1;
    public final static int	TRANSPORT_MOBILE = 16;
    public final static int	TRANSPORT_BT = 2;
    public final static int TRANSPORT_SCS = 16;
    public final static int	TRANSPORT_BLE = 4;
    public final static int	TRANSPORT_USB = 8;

    //Connect state values
    public static final int STATE_CONNECTING = 0;
    /**
     * The connection states run from 0 to 4 without gaps. The BT_ group below uses a different
     * mapping, where 2 means connected.
     */
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTING = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_NONE = 4;

    public static final String INCOMING_CALL_PREF = "INCOMING_CALL_PREF";

    /**
     * Zero and positive results mean the connection succeeded or already existed, and each failure
     * cause has its own code from -1 to -6, so checking result < 0 catches any failure. For
     * example, -4 is the FAIL_BY_CM case.
     */
    public static final int CONNECT_RESULT_SUCCESS = 0;
    public static final int CONNECT_RESULT_ALREADY_CONNECT = 1;
    public static final int CONNECT_RESULT_FAIL = -1;
    public static final int CONNECT_RESULT_FAIL_BY_DEVICEID = -2;
    public static final int CONNECT_RESULT_FAIL_BY_HOSTMANAGER = -3;
    public static final int CONNECT_RESULT_FAIL_BY_CM = -4;
    public static final int CONNECT_RESULT_FAIL_BY_SAP = -5;
    public static final int CONNECT_RESULT_FAIL_BY_SETUPMANAGER = -6;

    //<!-- NS mark from wheare -->
    public static final int NS_MARKED_FROM_WHEARE_UI = 1;
    /**
     * The NS_MARKED_FROM_WHEARE values run from 1 to 4, so 0 matches none of them.
     */
    public static final int NS_MARKED_FROM_WHEARE_ADD = 2;
    public static final int NS_MARKED_FROM_WHEARE_CHANGED = 3;
    public static final int NS_MARKED_FROM_WHEARE_RECOVERY = 4;

    //<!-- Access permission mark from wheare. -->
    public static final int MARK_CHANGED_FROM_WATCH = 0;
    /**
     * The mark values are 0, 1, 2, 4, 5, 6 and 7, skipping 3, so a stored 3 matches none.
     */
    public static final int MARK_CHANGED_FROM_UI = 1;
    public final static int ADDED_FROM_PACKAGE_MANAGER = 2;
    public final static int ADDED_FROM_RECOVERY_LOGIC = 4;
    public final static int ADDED_FROM_WATCH_PERMISSION_RECOVERY_LOGIC = 5;
    public final static int ADDED_FROM_FIRST_INIT = 6;
    public final static int MARK_CHANGED_FROM_GRAY_OUT = 7;


    //constants for backup
    public final static int CASE_BACKUP_THROUGH_GEAR = 1001;
    /**
     * Case codes start at 1001, well above the small values of the other groups.
     */
    public final static int CASE_RESTORE_THROUGH_GEAR = 1002;
    public final static int CASE_SENDING_RESTORE_PROGRESS_FROM_PLUGIN = 1003;
    public final static int CASE_SENDING_RESTORE_ITEMS_FROM_PLUGIN = 1004;

    //Backup cloud
    public static final String EXTRAS_SYSTEM_BACKUP_LOCATION = "EXTRAS_SYSTEM_BACKUP_LOCATION";
    /**
     * The backup and restore location values form one run from 1 to 7 with no repeats.
     */
    public final static int SYSTEM_BACKUP_CLOUD = 1;
    public final static int SYSTEM_BACKUP_LOCAL = 2;
    public final static int SYSTEM_BACKUP_SCLOUD = 3;

    public final static int SYSTEM_BACKUP_SCLOUD_GM = 4;
    public final static int SYSTEM_RESTORE_SCLOUD_GM = 5;
    public final static int SYSTEM_RESTORE_AFTER_RESET_SCLOUD_GM = 6;
    public final static int SYSTEM_RESTORE_LOCAL_GM = 7;
    /**
     * The key string differs from the constant's name, so lookups must go through this constant.
     */
    public static final String BACKUP_TYPE  = "BACKUP_LOCAL_OR_CLOUD";

    //error codes
    public final static int NO_ERROR = 0;
    /**
     * UNKNOWN_ERROR and NO_SAVED_STATE are both -1, so a -1 cannot show which one was meant;
     * NO_ERROR at 0 is the only code for no error.
     */
    public final static int UNKNOWN_ERROR = -1;
    public final static int NO_SAVED_STATE = -1;
    /**
     * The large error codes are far from 0 and -1, so they cannot collide with those.
     */
    public final static int NETWORK_ERROR  = 33000;
    public final static int DORMANT_MODE_ERROR  = 19012;
    public final static int SCLOUD_USER_DATA_RESTRICTED_ERROR = 101902;
    /**
     * This is the key under which an error code is stored, not an error code itself.
     */
    public final static String ERROR_CODE = "error_code";

    /**
     * The values go 0 for unpaired, 1 for disconnected and 2 for connected, so a larger value
     * means a further stage.
     */
    public final static int BT_UNPAIRED = 0;
    public final static int BT_DISCONNECTED = 1;
    public final static int BT_CONNECTED = 2;

    /**
     * The update statuses run from 1 to 16 without gaps or repeats.
     */
    public final static int STATUS_UPDATE_CHECK_START = 1;
    public final static int STATUS_UPDATE_CHECK_FAILED = 2;
    public final static int STATUS_UPDATE_NOT_AVAILABLE = 3;
    public final static int STATUS_UPDATE_DOWNLOAD_START = 4;
    public final static int STATUS_UPDATE_DOWNLOAD_FAILED = 5;
    public final static int STATUS_UPDATE_DOWNLOAD_SUCCESS = 6;
    public final static int STATUS_ESSENTIAL_DOWNLOAD_START = 7;
    public final static int STATUS_ESSENTIAL_DOWNLOAD_FAILED = 8;
    public final static int STATUS_ESSENTIAL_DOWNLOAD_SUCCESS = 9;
    public final static int STATUS_DOWNLOAD_PROGRESS = 10;
    public final static int STATUS_NO_NETWORK = 11;
    public final static int STATUS_UPDATE_DOWNLOAD_URL_NOT_AVAILABLE = 12;
    public final static int STATUS_ESSENIAL_DOWNLOAD_URL_NOT_AVAILABLE = 13;
    public final static int STATUS_DOWNLOAD_NOT_REQUIRED = 14;
    public final static int STATUS_INSTALL_SUCCEED = 15;
    public final static int STATUS_INSTALL_FAILED = 16;

    /**
     * Key strings only; the status values stored under them are not defined here.
     */
    public static final String GDPR_ERROR_STATUS = "gdpr_error_status";
    public static final String BNR_USER_AGREEMENT_CHINA_MODEL = "bnr_user_agreement_china";

    /**
     * The Wi-Fi P2P error codes start at 6, so values 0 to 5 do not belong to this group.
     */
    public final static int ERROR_WIFIP2P_CONNECT_ERROR = 6;
    public final static int ERROR_WIFIP2P_CONNECT_TIMEOUT = 7;
    public final static int ERROR_WIFIP2P_CONNECT_BUSY = 8;
    public final static int ERROR_WIFIP2P_CONNECT_NOT_SUPPORTED = 9;
}
