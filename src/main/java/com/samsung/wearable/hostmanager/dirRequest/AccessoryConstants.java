/*
 * Shared constants for the accessory registration and heartbeat code: server API paths, the
 * heartbeat alarm's broadcast action, a timestamp pattern, device-ID prefixes, fallback customer
 * code and time zone, a numeric limit and package names.
 */
package com.samsung.wearable.hostmanager.dirRequest;

public class AccessoryConstants {
    // API URL
    public static final String ADD_ACCESSORY_API = "/api/v1/accessory";
    public static final String ADD_DEVICE_API = "/api/v1/device";
    public static final String DEVICE_HEARTBEAT_API = "/api/v1/device/heartbeat";

    /**
     * AccessoryManager sets this action on every heartbeat alarm intent it builds, and
     * PendingIntent matching compares actions, so changing it stops cancel and lookup from finding
     * an alarm set under the old value.
     */
    public static final String ACTION_SEND_DEVICE_HEARTBEAT_TO_DIR = "com.samsung.android.hostmanager.dirRequest.SoAgentServiceUtil.DEVICE_HEARTBEAT_ALARM_FIRED";
    public static final String ACCESSORRY_CONNECTION_TIMESTAMP_FORMAT= "yyyy-MM-dd HH:mm:ss";
    // ID Prefix
    public static final String DEVICE_ID_PREFIX_IMEI = "IMEI:";
    public static final String DEVICE_ID_PREFIX_TWID = "TWID:";

    public static final String DEFAULT_CUSTOMER_CODE = "ZZZ";
    public static final String GMT_PLUS_ZERO="GMT+0";

    public static final int DIFF_LIMIT_OF_ACCESSORRY_SENDING_TIME_AND_ACCESSORRY_TIME_STAMP = 28;
    public static final String FIT3_PLUGIN_PACKAGE_NAME = "com.samsung.wearable.fit3plugin";
    public static final String TUHM_PACKAGE_NAME = "com.samsung.android.app.watchmanager";
}
