/*
 * Opens the Samsung Members contact page for the connected band and, as a fallback, an app store
 * page for Samsung Members. Both startSamsungMembers overloads read the band's model and firmware
 * version. They pick a normal or beta package name, app ID and app name from that version, and
 * send them with a support URL from makeMUSEUri in an ACTION_VIEW intent. makeMUSEUri gathers
 * country, language, account, model and version values from the private helpers.
 * startAppStoreForSamsungMembers asks HealthConnectivityLaunch which store is installed, and
 * getSamsungMembersIntent turns that into a store intent. mask hides values in the logs.
 */
package com.samsung.wearable.bandplugin.util

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.constant.GlobalConst
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.info.BandInfoManager
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.util.Locale

object ContactUsUtilities {
    private const val TAG = "ContactUsUtilities"
    private const val SAMSUNG_MEMBERS_PACKAGE_NAME = "com.samsung.android.voc"
    /**
     * True on every build type except "eng"; mask hides values only when this is true, so eng
     * builds log raw values.
     */
    private val isUserBinary = Build.TYPE != "eng"

    /**
     * Starts the contact page from an Activity. The band values come from HostManagerInterface for
     * the current device ID. When no device ID is found, both stay empty and the page still opens
     * with empty accessory fields.
     */
    fun startSamsungMembers(activity: Activity, context: Context) {

        val btAddress = HostManagerUtils.getCurrentDeviceID(context)
        Log.d(TAG, "startSamsungMembers() - btAddress: $btAddress")

        var accessoryModelName = ""
        var accessoryBuildNumber = ""
        if (btAddress != null) {
            val hmInterface = HostManagerInterface.getInstance()
            // The shared instance gets the context through init before either getInfo call.
            hmInterface.init(context)
            accessoryModelName = hmInterface.getInfo(GlobalConst.GET_MODEL_NUMBER, btAddress)
            accessoryBuildNumber = hmInterface.getInfo(GlobalConst.GET_MODEN_SW_VERSION, btAddress)
        }
        Log.d(TAG, "startSamsungMembers() : accessoryModelName : $accessoryModelName")
        Log.d(TAG, "startSamsungMembers() : accessoryBuildNumber : $accessoryBuildNumber")
        var beta = ""
        // The character four places from the end of the build number decides the beta case. For
        // example, "ABCZ123" has length 7, so index 3 gives 'Z'. Blank values and values shorter
        // than four characters leave beta empty, which selects the non-beta branch.
        if (accessoryBuildNumber.isNotEmpty() && accessoryBuildNumber.isNotBlank()) {
            if (accessoryBuildNumber.length >= 4) {
                beta = accessoryBuildNumber[accessoryBuildNumber.length - 4].toString()
            }
        }
        var packageName = HMApplication.getTuhmPackageName()
        Log.i(TAG, "startSamsungMembers() : versionType : $beta")
        Log.i(TAG, "startSamsungMembers() : tuhmPackageName : ${mask(packageName)}")
        val appName: String
        val appId: String
        // A "Z" build appends ".beta" to the package name and "(BETA)" to the app name, and uses
        // the beta app ID. Every other value uses the plain ones.
        if (beta == "Z") {
            packageName += ".beta"
            appName = context.getString(R.string.samsung_gear) + "(BETA)"
            appId = "YOUR_BETA_APP_ID"
        } else {
            appName = context.getString(R.string.samsung_gear)
            appId = "YOUR_APP_ID"
        }
        Log.i(TAG, "startSamsungMembers() : packageName : ${mask(packageName)}")
        Log.i(TAG, "startSamsungMembers() : appId : ${mask(appId)}")
        Log.i(TAG, "startSamsungMembers() : appName : ${mask(appName)}")
        val faqURI = makeMUSEUri("/faq/searchFaq.do", context)
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"))
        // NEW_TASK lets the same intent be started from a non-Activity context, which Android
        // requires; the other overload starts it through a plain Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("packageName", packageName)
        intent.putExtra("appId", appId)
        intent.putExtra("appName", appName)
        intent.putExtra("faqUrl", faqURI)
        intent.putExtra("accessoryModelName", accessoryModelName)
        intent.putExtra("accessoryBuildNumber", accessoryBuildNumber)
        intent.putExtra(
            "preloadCustomInputPageUri",
            "gw://contactus"
        )
        activity.startActivity(intent)
    }

    /**
     * Same flow as the Activity overload, but the band values come from BandInfoManager for the
     * given ID. The intent is started through the context, where FLAG_ACTIVITY_NEW_TASK is
     * required.
     */
    fun startSamsungMembers(deviceId: String?, context: Context) {

        val btAddress = deviceId
        val accessoryModelName: String = BandInfoManager.getInstance().getModelNumber(btAddress)
        val accessoryBuildNumber: String = BandInfoManager.getInstance().getBinaryVersion(btAddress)

        Log.d(TAG, "startSamsungMembers() : accessoryModelName : $accessoryModelName")
        Log.d(TAG, "startSamsungMembers() : accessoryBuildNumber : $accessoryBuildNumber")
        var beta = ""
        if (accessoryBuildNumber.isNotEmpty() && accessoryBuildNumber.isNotBlank()) {
            if (accessoryBuildNumber.length >= 4) {
                beta = accessoryBuildNumber[accessoryBuildNumber.length - 4].toString()
            }
        }
        var packageName = HMApplication.getTuhmPackageName()
        Log.i(TAG, "startSamsungMembers() : versionType : $beta")
        Log.i(TAG, "startSamsungMembers() : tuhmPackageName : ${mask(packageName)}")
        val appName: String
        val appId: String
        if (beta == "Z") {
            packageName += ".beta"
            appName = context.getString(R.string.samsung_gear) + "(BETA)"
            appId = "YOUR_BETA_APP_ID"
        } else {
            appName = context.getString(R.string.samsung_gear)
            appId = "YOUR_APP_ID"
        }
        Log.i(TAG, "startSamsungMembers() : packageName : ${mask(packageName)}")
        Log.i(TAG, "startSamsungMembers() : appId : ${mask(appId)}")
        Log.i(TAG, "startSamsungMembers() : appName : ${mask(appName)}")
        val faqURI = makeMUSEUri("/faq/searchFaq.do", context)
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("packageName", packageName)
        intent.putExtra("appId", appId)
        intent.putExtra("appName", appName)
        intent.putExtra("faqUrl", faqURI)
        intent.putExtra("accessoryModelName", accessoryModelName)
        intent.putExtra("accessoryBuildNumber", accessoryBuildNumber)
        intent.putExtra(
            "preloadCustomInputPageUri",
            "gw://contactus"
        )
        context.startActivity(intent)
    }

    /**
     * Returns the CSC country code property only when it is exactly two characters long. Any other
     * length, or any exception while reading it, gives an empty string.
     */
    private fun getCountryISO(): String {
        var countryISO = ""
        try {
            countryISO = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.countryiso_code")
            if (countryISO.length != 2) {
                countryISO = ""
            }
        } catch (ignored: Exception) {
        }
        return countryISO
    }

    /**
     * The checks are substring matches on the whole locale string, not just the language. Chinese
     * locales go through CommonUtils.handleUnsupportableLocaleUpdate and are lowercased. The
     * listed languages keep their region, so en_US becomes "en_us". All others give only the
     * language code, such as "ko" for ko_KR.
     */
    private fun getLanguage(context: Context): String? {
        val configuration = context.resources.configuration
        val locale = configuration.locale
        return if (locale.toString().contains("zh")) {
            val handleUnsupportableLocaleUpdate: Locale? =
                CommonUtils.handleUnsupportableLocaleUpdate(locale)
            handleUnsupportableLocaleUpdate.toString().lowercase(Locale.getDefault())
        } else if (locale.toString().contains("en")
            || locale.toString().contains("fr")
            || locale.toString().contains("pt")
            || locale.toString().contains("es")
            || locale.toString().contains("ar")
        ) {
            locale.toString().lowercase(Locale.getDefault())
        } else {
            locale.language
        }
    }

    /**
     * When the model string contains "SAMSUNG", the first eight characters and the last one are
     * dropped; other models are returned unchanged.
     */
    private fun getModelName(): String? {
        val model = Build.MODEL
        return if (model.contains("SAMSUNG")) {
            model.substring(8, model.length - 1)
        } else model
    }

    private fun getOsVersion(): String? {
        return "Android" + " " + Build.VERSION.RELEASE
    }

    /**
     * Returns the first account whose type is "com.osp.app.signin", or null when none is
     * registered; makeMUSEUri turns null into an empty saccountID.
     */
    private fun getSamsungAccountName(context: Context): Account? {
        val accountManagerInstance = AccountManager.get(context) ?: return null
        val accounts = accountManagerInstance.accounts
        for (account in accounts) {
            if ("com.osp.app.signin" == account.type) {
                return account
            }
        }
        return null
    }

    /**
     * Maps a store type from HealthConnectivityLaunch.getInstalledStore to a launch intent.
     * INVALID gives null at once. Galaxy Store gets an explicit component plus extras naming the
     * Samsung Members package. Other types get a market details URI bound to one store package: a
     * Chinese store on China models, and only Play Store otherwise. A type that does not fit the
     * device's region, or any exception, gives null.
     */
    private fun getSamsungMembersIntent(context: Context, storeType: Int): Intent? {
        return try {
            Log.i(TAG, "getSamsungMembersIntent() storeType : $storeType")
            if (storeType == StoreType.INVALID.storeType) {
                Log.i(TAG, "getSamsungMembersIntent() not found store type")
                return null
            }
            val intent = Intent()
            if (storeType == StoreType.GALAXY_STORE.storeType) {
                intent.component = ComponentName(
                    "com.sec.android.app.samsungapps",
                    "com.sec.android.app.samsungapps.Main"
                )
                intent.setPackage("com.sec.android.app.samsungapps")
                intent.putExtra(HealthConnectivityLaunch.GalaxyAppsExtrakey.DIRECT_CALL, true)
                intent.putExtra(HealthConnectivityLaunch.GalaxyAppsExtrakey.CALLER_TYPE, 1)
                intent.putExtra(
                    HealthConnectivityLaunch.GalaxyAppsExtrakey.GUID,
                    SAMSUNG_MEMBERS_PACKAGE_NAME
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Log.i(TAG, "getSamsungMembersIntent() intent : $intent")
                intent
            } else {
                intent.data =
                    Uri.parse(
                        "market://details?id=" +
                                SAMSUNG_MEMBERS_PACKAGE_NAME
                    )
                if (HealthConnectivityLaunch.isChinaModel(context)) {
                    if (storeType == StoreType.CN_360_STORE.storeType) {
                        intent.setPackage("com.qihoo.appstore")
                    } else if (storeType == StoreType.CN_BAIDU.storeType) {
                        intent.setPackage("com.baidu.appsearch")
                    } else if (storeType == StoreType.CN_QQ.storeType) {
                        intent.setPackage("com.tencent.android.qqdownloader")
                    } else {
                        return null
                    }
                } else {
                    if (storeType == StoreType.PLAY_STORE.storeType) {
                        intent.setPackage("com.android.vending")
                    } else {
                        return null
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Log.i(TAG, "getSamsungMembersIntent() intent : $intent")
                intent
            }
        } catch (e: Exception) {
            Log.i(TAG, "getSamsungMembersIntent() intent : " + e.localizedMessage)
            e.printStackTrace()
            null
        }
    }

    /**
     * Version name of this app's own package, or "NA" when the package lookup throws
     * NameNotFoundException.
     */
    private fun getVersionNameForPackage(context: Context): String? {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return if (packageInfo != null) packageInfo.versionName else "NA"
    }

    /**
     * Builds the gosupport.do URL on help.content.samsung.com. key becomes targetUrl, and the
     * other query values come from the helpers above, with an empty saccountID when no account is
     * found. The URI is built twice, once for the log and once for the return value.
     */
    private fun makeMUSEUri(key: String, context: Context): String {
        val builder = Uri.Builder()
        val samsungAccountName = getSamsungAccountName(context)
        val userAccountName: String =
            samsungAccountName?.name ?: ""
        builder.scheme("https").encodedAuthority("help.content.samsung.com").appendPath("csweb")
            .appendPath("auth").appendPath("gosupport.do")
            .appendQueryParameter("serviceCd", "sgear").appendQueryParameter(
                "_common_country",
                getCountryISO()
            ).appendQueryParameter(
                "_common_lang", getLanguage(context)
            ).appendQueryParameter("targetUrl", key).appendQueryParameter("chnlCd", "ODC")
            .appendQueryParameter("saccountID", userAccountName)
            .appendQueryParameter("dvcModelCd", getModelName())
            .appendQueryParameter("odcVersion", getVersionNameForPackage(context))
            .appendQueryParameter("dvcOSVersion", getOsVersion())
        Log.i(TAG, builder.build().toString())
        return builder.build().toString()
    }

    /**
     * On non-eng builds, a non-empty string becomes the same number of '#' characters, so "abc"
     * becomes "###". Empty strings, and every value on eng builds, pass through unchanged.
     */
    fun mask(inputString: String): String {
        return if (isUserBinary && !TextUtils.isEmpty(inputString)) {
            "#".repeat(inputString.length)
        } else inputString
    }

    /**
     * Only logs when the context is null or no store intent can be built. Exceptions from the
     * lookup or from startActivity are logged and swallowed, so callers get no failure signal.
     */
    fun startAppStoreForSamsungMembers(context: Context?) {
        try {
            if (context != null) {
                val intent =
                    getSamsungMembersIntent(context, HealthConnectivityLaunch.getInstalledStore(context))
                if (intent != null) {
                    Log.i(TAG, "startAppStoreForSamsungMembers() calling startActivity")
                    context.startActivity(intent)
                } else {
                    Log.i(TAG, "startAppStoreForSamsungMembers(), intent is null.")
                }
            } else {
                Log.i(TAG, "startAppStoreForSamsungMembers(), context is null.")
            }
        } catch (e: Exception) {
            Log.i(TAG, "startAppStoreForSamsungMembers(), error " + e.localizedMessage)
            e.printStackTrace()
        }
    }
}
