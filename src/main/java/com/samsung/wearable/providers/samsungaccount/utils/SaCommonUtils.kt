package com.samsung.wearable.providers.samsungaccount.utils

import android.accounts.AccountManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager

import com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth.BluetoothDeviceFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.sainterface.SaChildAccountInfoData
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import com.samsung.wearable.providers.samsungaccount.websdk.SaWebViewRelayActivity
import com.samsung.wearable.providers.utils.CommonUtils

import callback.ConsumerCallback

/**
 * Most helpers branch on CommonUtils.isSamsungDevice(). Samsung devices use the on-device Samsung
 * account, and other devices go through SaWebViewRelayActivity.
 */
object SaCommonUtils {
    private const val TAG: String = "SaCommonUtils"

    /**
     * Retrieve the MCC (mobile country code)
     *
     * @param context Context to retrieve the system service
     * @return String mcc
     */
    private fun getMCC(context: Context?): String {
        SaLog.i(TAG, "getMCC()")
        var mcc = ""

        // A null context or a missing telephony service yields an empty string, never null.
        if (context == null) return mcc
        val obj = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)

        if (obj is TelephonyManager) {
            SaLog.d(TAG, "getMCC() networkOperator:$obj")

            // The SIM operator is MCC plus MNC, and the MCC is always its first three digits. For
            // example, "31026" gives "310". A shorter or null value gives "".
            val networkOperator = obj.simOperator
            mcc = if (networkOperator != null && networkOperator.length >= 3) {
                networkOperator.substring(0, 3)
            } else ""
        }

        return mcc
    }

    /**
     * Get the Intent to run SAsettings or Web SDK pop up dialog
     *
     * @param context Context
     * @return Intent
     */
    fun getSamsungAccountSettingIntent(
        context: Context,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access"
    ): Intent =

        if (CommonUtils.isSamsungDevice())
            /**
             * Only this intent sets FLAG_ACTIVITY_NEW_TASK, so it can be started from a
             * non-Activity context.
             */
            Intent("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        else
            Intent(context, SaWebViewRelayActivity::class.java)
                .putExtra("web-sdk-mode", "web-sdk-sign-out")
                .putExtra("client_id", clientId)
                .putExtra("web-sdk-scope", scope)

    /**
     * Get the intent to run Samsung Account Sign in pop up dialog
     *
     * @param context Context
     * @return Intent
     */
    fun getSignInIntent(
        context: Context,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access"
    ): Intent {
        SaLog.i(TAG, "getSignInIntent():")

        return if (CommonUtils.isSamsungDevice())
            Intent("com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT")
                .putExtra("client_id", clientId)
                .putExtra("MODE", "ADD_ACCOUNT")
                .putExtra("mypackage", context.packageName)
                .putExtra("OSP_VER", "OSP_02")
        else
            Intent(context, SaWebViewRelayActivity::class.java)
                .putExtra("web-sdk-mode", "web-sdk-sign-in")
                .putExtra("client_id", clientId)
                .putExtra("web-sdk-scope", scope)
    }

    /**
     * Retrieves the alias name of the Bluetooth device.
     *
     * @param btAddress Bluetooth mac address of the device
     * @return Returns null if Bluetooth is unavailable or disabled, or if the lookup fails
     */
    fun getAliasName(context: Context, btAddress: String): String? {
        var bluetoothName: String? = null

        val systemService = context.getSystemService(Context.BLUETOOTH_SERVICE)

        if (systemService is BluetoothManager) {
            // A disabled adapter, an invalid address from getRemoteDevice or any lookup exception
            // all leave the result null.
            try {
                if (systemService.adapter.isEnabled) {
                    bluetoothName = BluetoothDeviceFactory.get()
                        .getAliasName(systemService.adapter.getRemoteDevice(btAddress))
                    SaLog.d(TAG, "getBTName = $bluetoothName")
                } else
                    SaLog.i(TAG, "bluetoothAdapter is disabled")
            } catch (e: Exception) {
                SaLog.e(TAG, "getAliasName: ${e.localizedMessage}")
            }
        }

        return bluetoothName
    }

    /**
     * Builds a preference key from the login id of the user and the serial number of the device.
     *
     * @param serialNumber Serial number of the device
     * @return Preference key
     */
    fun getDeviceInfoPrefKey(context: Context, serialNumber: String): String =
        getLoginId(context) + serialNumber

    /**
     * Get the login id of the user from Samsung Account
     *
     * @param context Context to retrieve system service
     * @return login id of the user logged in to SA
     */
    fun getLoginId(context: Context): String {
        val loginId: String = if (CommonUtils.isSamsungDevice())
            // Indexing [0] throws if no Samsung account exists, so call this only when signed in.
            // If several accounts exist, the first one is used.
            AccountManager.get(context).getAccountsByType("com.osp.app.signin")[0].name
        else
            SaAuthInfo(context).loginId

        SaLog.i(TAG, "getLoginId")
        return loginId
    }

    fun getSignInPopUpIntent(context: Context?): Intent {
        SaLog.i(TAG, "getSignInPopUpIntent()")

        return if (CommonUtils.isSamsungDevice())
            Intent("com.msc.action.samsungaccount.SIGNIN_POPUP")
                .putExtra("client_id", "YOUR_CLIENT_ID")
                .putExtra("mypackage", context?.packageName)
                .putExtra("OSP_VER", "OSP_02")
        else
            Intent(context, SaWebViewRelayActivity::class.java)
                .putExtra("web-sdk-mode", "web-sdk-sign-in")
                .putExtra("client_id", "YOUR_CLIENT_ID")
    }

    /**
     * If AccountManagerProvider version is greater than 1.4 (Child Account Interface), return true,
     * otherwise return false
     */
    fun isAccountManagerSupportsChildAccount(context: Context): Boolean {
        var isChildInterfaceSupported = false
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(
                    "com.osp.app.signin",
                    PackageManager.GET_META_DATA
                )
            // The comparison is strict: version 1.4 reports false and 1.5 reports true. A missing
            // key reads as 0, which gives false. Only NameNotFoundException is caught, and a
            // missing package returns false.
            if (applicationInfo.metaData.getFloat("AccountManagerProvider") > 1.4f)
                isChildInterfaceSupported = true
        } catch (e: PackageManager.NameNotFoundException) {
            SaLog.e(
                TAG,
                "ifAccountManagerSupportsChildAccount exception: " + e.message
            )
            return false
        }
        SaLog.i(TAG, "ifAccountManagerSupportsChildAccount: $isChildInterfaceSupported")
        return isChildInterfaceSupported
    }

    /**
     * Check whether the current account session is a child account
     *
     * @param context Context
     * @param consumer receives the result
     */
    fun isChildAccount(context: Context, consumer: ConsumerCallback<SaChildAccountInfoData?>) {
        SaLog.i(TAG, "isChildAccount")

        var bundle: Bundle? = null

        try {
            // If the provider call throws, the consumer gets false with the exception message as
            // both texts and nothing more is done.
            bundle = context.contentResolver?.call(
                Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider"),
                "isChildAccount",
                "YOUR_CLIENT_ID", null
            )
        } catch (e: Exception) {
            SaLog.e(TAG, e.message.toString())
            consumer.accept(
                SaChildAccountInfoData(
                    false,
                    e.message,
                    e.message
                )
            )
            return
        }

        if (bundle != null) {
            // A missing result_code defaults to 1, which counts as failure. Only 0 is success.
            val resultCode = bundle.getInt("result_code", 1)
            val resultMessage =
                bundle.getString("result_message", "")

            SaLog.i(
                TAG,
                "isChildAccount() resultCode: $resultCode, message: $resultMessage"
            )

            if (resultCode == 0) {
                consumer.accept(
                    SaChildAccountInfoData(
                        resultMessage.equals("true")
                    )
                )
                return
            }
        }

        // A null bundle and a non-zero result code both end here. On every path the consumer is
        // called exactly once.
        consumer.accept(SaChildAccountInfoData(false, "unknown error", "unknown error"))
    }

    fun isChinaModel(context: Context?): Boolean {
        SaLog.i(TAG, "isChinaModel()")

        // Samsung devices match the CSC sales code against this list. Other devices compare the
        // SIM MCC with "460", so a null context or a missing SIM gives false.
        return if (CommonUtils.isSamsungDevice()) listOf("CHZ", "CHN", "CHM", "CHU", "CTC", "CHC").contains(
            SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code")
        )
        else {
            val mcc = getMCC(context)
            "460" == mcc
        }
    }

    /**
     * Check whether the user is signed in.
     *
     *
     * For Galaxy devices, it checks whether a Samsung account exists in AccountManager; for
     * non-Galaxy devices, it checks whether the refresh token is valid
     *
     * @param context  Context
     * @param clientId Client id of Web Client
     * @param scope    Scope of the token, the default scope is used if empty
     * @return Boolean
     */
    fun isSignedIn(
        context: Context,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access"
    ): Boolean {
        return if (CommonUtils.isSamsungDevice()) {
            val accounts = AccountManager.get(context)
                .getAccountsByType("com.osp.app.signin")
            accounts.isNotEmpty()
        } else {
            // An empty scope falls back to "offline.access", the same value as the default.
            SaAuthInfo(context).isRefreshTokenValid(clientId, scope.ifEmpty { "offline.access" })
        }.also {
            SaLog.i(TAG, "isSignedIn(): $it")
        }
    }

    /**
     * The keys must match transformTokenToBundle exactly, so a new field needs an entry in both. A
     * missing key reads as false or null.
     */
    fun transformToTokenObject(bundle: Bundle): SaTokenData {
        val saToken = SaTokenData()
        saToken.isSuccess = bundle.getBoolean("isSuccess")
        saToken.errorCode = bundle.getString("errorCode")
        saToken.errorMessage = bundle.getString("errorMessage")
        saToken.accessToken = bundle.getString("accessToken")
        saToken.userId = bundle.getString("userId")
        saToken.loginId = bundle.getString("loginId")
        saToken.birthdate = bundle.getString("birthdate")
        saToken.apiServerUrl = bundle.getString("apiServerUrl")
        saToken.cc = bundle.getString("cc")
        saToken.mcc = bundle.getString("mcc")
        return saToken
    }

    /**
     * This writes the same keys that transformToTokenObject reads. Null fields are stored as null
     * strings.
     */
    fun transformTokenToBundle(tokenData: SaTokenData): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isSuccess", tokenData.isSuccess)
        bundle.putString("errorCode", tokenData.errorCode)
        bundle.putString("errorMessage", tokenData.errorMessage)
        bundle.putString("accessToken", tokenData.accessToken)
        bundle.putString("userId", tokenData.userId)
        bundle.putString("loginId", tokenData.loginId)
        bundle.putString("birthdate", tokenData.birthdate)
        bundle.putString("apiServerUrl", tokenData.apiServerUrl)
        bundle.putString("cc", tokenData.cc)
        bundle.putString("mcc", tokenData.mcc)

        return bundle
    }
}
