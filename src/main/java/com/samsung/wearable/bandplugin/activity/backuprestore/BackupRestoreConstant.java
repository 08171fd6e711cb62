/*
 * Groups package-private preference key names for cloud-backup and network-prompt settings, the
 * wait limit for a response during backup and restore, and integer identifiers for the kinds of
 * dialog.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore;

public class BackupRestoreConstant {
    static final String BACKUP_SCLOUD_SETTINGS = "backupSCloudSettings";
    static final String DO_NOT_ASK_MOBILE_NETWORKS = "doNotAskMobileNetworksDialog";
    static final String DO_NOT_ASK_ROAMING_NETWORKS = "doNotAskRoamingDialog";
    static final String CAN_USE_MOBILE_NETWORKS = "canUseMobileNetworks";
    static final String CAN_USE_ROAMING_NETWORKS = "canUseRoamingNetworks";

    /**
     * Kept in milliseconds: 120 * 1000 = 120000.
     */
    public static final int BNR_TIMEOUT_RESPONSE_FROM_GEAR = 120 * 1000; // 120 seconds

    /**
     * The ids are distinct values from 1 to 9, so a caller can switch on one to choose which
     * prompt to show.
     */
    public static class DIALOG {
        public static final int MOBILE_DATA = 1;
        public static final int AIRPLANE = 2;
        public static final int ROAMING = 3;
        public static final int MOBILEDATA_OFF = 4;
        public static final int ROAMINGDATA_OFF = 5;
        public static final int NO_SIGNAL = 6;
        public static final int MOBILE_DATA_FOR_RESTORE_THROUGH_GEAR = 7;
        public static final int MOBILE_DATA_FOR_BACKUP_THROUGH_GEAR = 8;
        public static final int MOBILE_DATA_FOR_DELETE_BACKUP = 9;
    }
}
