/*
 * Collects the intent actions, extra keys, package name and requested profile fields for Samsung
 * Account requests, plus a client ID picked by device type.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import com.samsung.wearable.hostmanager.utils.CommonUtils

object SWSAAccountConstant {
    /**
     * The two literals joined with + still form a compile-time constant, so const val is allowed.
     */
    const val ACTION_CONFIRM_PASSWORD = "com.samsung.android.samsungaccount." +
            "action.FAMILY_ORGANIZER_CONFIRM_PASSWORD"
    const val KEY_CHECK_BASIC_PROFILE = "check_basic_profile"
    const val ACTION_REQUEST_ACCESSTOKEN = "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN"
    const val KEY_CLIENT_ID = "client_id"
    const val KEY_APP_NAME = "app_name"
    const val KEY_ADDITIONAL = "additional"
    const val KEY_FIRST_LAUNCH = "first_launch"
    const val VALUE_REDIRECT_URL = "sawebsdk://Fit3.samsungaccount.auth"
    const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"

    // Samsung devices use SA_CLIENT_ID, all other devices use NON_SA_CLIENT_ID.
    private const val NON_SA_CLIENT_ID = "YOUR_NON_SA_CLIENT_ID"
    private const val SA_CLIENT_ID = "YOUR_SA_CLIENT_ID"
    /**
     * This is evaluated once, when the object is first initialized, so the device check runs a
     * single time per process and the chosen ID then stays fixed.
     */
    val WM_CLIENT_ID = if (CommonUtils.isSamsungDevice()) SA_CLIENT_ID else NON_SA_CLIENT_ID

    /**
     * Additional values requested from Samsung Account.
     */
    val VALUE_ADDITIONAL = arrayOf(
        "user_id", "birthday", "email_id", "mcc",
        "server_url", "cc", "api_server_url", "auth_server_url",
        "device_physical_address_text"
    )
}
