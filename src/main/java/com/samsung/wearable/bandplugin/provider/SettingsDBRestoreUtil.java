package com.samsung.wearable.bandplugin.provider;

import android.content.ContentResolver;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.util.Log;

/**
 *<code>SettingsDBRestoreUtil</code> is used to sync the value of plugin settings DB from the
 * system settings DB.
 *
 */
public class SettingsDBRestoreUtil {
    /**
     * Copies selected keys from android.provider.Settings.System into the app's own Settings
     * store, so each key keeps the same name on both sides.
     */
    private static final String TAG = "SettingsDBRestoreUtil";

    /**
     * To transfer the value of String from System Settings DB to watch manager Value.
     * @param keyFields keys to transfer
     */
    private static void transferStringDBContents(String[] keyFields) {
        Log.d(TAG, "transferStringDBContents();");
        ContentResolver resolver_system_dc = HostManagerApplication.getAppContext().getContentResolver();
        for (String keyField : keyFields) {
            String value = android.provider.Settings.System.getString(resolver_system_dc, keyField);
            // Only the empty string is skipped. A key that is absent yields null, and that null is
            // still passed to putString.
            if (!"".equals(value)) {
                com.samsung.wearable.hostmanager.utils.Settings.System.putString(HostManagerApplication.getAppContext(), keyField, value);
            }
        }
    }

    /**
     * To transfer the value of int from System Settings DB to watch manager Value.
     * @param keyFields keys to transfer
     */
    private static void transferIntDBContents(String[] keyFields) {
        Log.d(TAG, "transferIntDBContents();");
        ContentResolver resolver_system_dc = HostManagerApplication.getAppContext().getContentResolver();
        for (String keyField : keyFields) {
            // -1 marks a missing or unparsable key. A value that really is -1 is therefore never
            // copied. The value is read a second time for the write.
            if (android.provider.Settings.System.getInt(resolver_system_dc, keyField,-1) != -1) {
                com.samsung.wearable.hostmanager.utils.Settings.System.putInt(HostManagerApplication.getAppContext(), keyField, android.provider.Settings.System.getInt(resolver_system_dc, keyField,-1));
            }
        }
    }

    /**
     * To transfer the value of long from System Settings DB to watch manager Value.
     * @param keyFields keys to transfer
     */
    public static void transferLongDBContents(String[] keyFields) {
        Log.d(TAG, "transferLongDBContents();");
        ContentResolver resolver_system_dc = HostManagerApplication.getAppContext().getContentResolver();
        for (String keyField : keyFields) {
            // Same -1 rule as the int copy. A stored -1 cannot be told apart from a missing key
            // and is skipped.
            if (android.provider.Settings.System.getLong(resolver_system_dc, keyField,-1) != -1) {
                com.samsung.wearable.hostmanager.utils.Settings.System.putLong(HostManagerApplication.getAppContext(), keyField, (android.provider.Settings.System.getLong(resolver_system_dc, keyField,-1)));
            }
        }
    }

    /**
     * Utility function to sync the values of System Settings DB string, int and long entries
     * to HM related ones.
     */
    public static void updateGearPluginSettingsDB() {
        Log.d(TAG, "updateGearPluginSettingsDB();");
        // Key names must match the system setting names exactly, including unusual spellings. Each
        // list is copied with the reader for its own type.
        String[] STRINGS = {
                "connected_wearable",
                "connected_wearable_id",
                "wearable_connect_type",
                "wmanager_connected",
                "samsung_gear",
                "install.music",
                "install.svoice",
                "connected_wearable_device_name",
                "_is_initialed_watch",
                "wmanager_find-my-car_installed",
                "cmw_location_share_info",
                "double_click_app",
                "connteced_wearable_id"

        };
        transferStringDBContents(STRINGS);
        String[] INT = {
                "tshare_login_state",
                "user_agree_to_use_location_service",
                "send_b_emergency_message",
                "safety_enable",
                "safety_cam_disable",
                "send_vocrec",
                "VIB_NOTIFICATION_MAGNITUDE",
                "RICH_NOTIFICATION_AVAILABLE",
                "db_motion_support",
                "wmanager_support_more_notification",
                "master_motion",
                "motion_engine",
                "wmanager_smart_relay",
                "UHMVersion",
                "scs_setting_value"

        };
        transferIntDBContents(INT);

        String[] LONG = {
                "sms_deliveryReport_lastid"
        };
        transferLongDBContents(LONG);
    }

    /**
     * Utility function to sync the value of System Settings DB int entries
     * to HM related ones for MOS.
     */
    public static void updateGearPluginSettingsDBUnderMOS() {
        Log.d(TAG, "updateGearPluginSettingsDBUnderMOS();");

        String[] INT = {
                "wmanager_eula_agree",
                "TORRITIX_UPDATE_AUTO_UPDATE"
        };
        transferIntDBContents(INT);
    }
}
