package com.samsung.wearable.hostmanager.sharedlib

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemProperties
import android.telephony.TelephonyManager
import android.util.Log

import com.samsung.wearable.app.watchmanager.plugin.libfactory.modes.BuildFactory

import java.util.Locale

/**
 * Phone facts shared by the core service and the plugin screens: maker, One UI version, region,
 * SIM codes, Bluetooth and screen.
 */
object SharedCommonUtils {
    private const val TAG = "SharedCommonUtils"
    private val CHINA_SALES_CODES = listOf("CHZ", "CHN", "CHM", "CHU", "CTC", "CHC")
    private const val CHINA_MCC = "460"
    private const val SEP_LITE_FEATURE = "com.samsung.feature.samsung_experience_mobile_lite"
    private const val GALAXY_STORE_PRODUCT_DETAIL = "samsungapps://ProductDetail/"

    @JvmStatic
    fun isSamsungDevice(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)

    /** One UI versions are encoded as in [OneUIVersions]; a phone without One UI reads 0. */
    @JvmStatic
    fun isLessThanOneUiVersion(version: OneUIVersions): Boolean =
        BuildFactory.get().oneUIVersion < version.version

    /** Samsung phones tell by their CSC sales code, other phones by the SIM's country code. */
    @JvmStatic
    fun isChinaModel(context: Context?): Boolean =
        if (isSamsungDevice()) CHINA_SALES_CODES.contains(SystemProperties.get("ro.csc.sales_code"))
        else CHINA_MCC == getMCC(context)

    /** The SIM operator is MCC (three digits) then MNC; a missing SIM gives "". */
    @JvmStatic
    fun getMCC(context: Context?): String {
        val operator = simOperator(context)
        return if (operator.length >= 3) operator.substring(0, 3) else ""
    }

    @JvmStatic
    fun getMNC(context: Context?): String {
        val operator = simOperator(context)
        return if (operator.length > 3) operator.substring(3) else ""
    }

    private fun simOperator(context: Context?): String =
        (context?.applicationContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.simOperator ?: ""

    /** Upper-case ISO country of the SIM, else of the phone's locale. */
    @JvmStatic
    fun getDeviceCountryCode(context: Context): String {
        val telephony = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simCountry = telephony?.simCountryIso
        val country = if (simCountry.isNullOrEmpty()) Locale.getDefault().country else simCountry
        return country.uppercase(Locale.US)
    }

    @JvmStatic
    fun isSepLiteDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(SEP_LITE_FEATURE)

    @JvmStatic
    fun isBTEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getPluginVersionCode(context: Context): Long =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "getPluginVersionCode: " + e.message)
            -1L
        }

    /** Opens the store's page of the package so that the user can install it. */
    @JvmStatic
    fun launchGalaxyStoreAppInstallPopup(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(GALAXY_STORE_PRODUCT_DETAIL + packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "launchGalaxyStoreAppInstallPopup: no store for $packageName")
        }
    }
}
