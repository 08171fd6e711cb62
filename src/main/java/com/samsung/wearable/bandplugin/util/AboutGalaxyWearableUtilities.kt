package com.samsung.wearable.bandplugin.util

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.wearable.bandplugin.R

/**
 * Reads what the About and legal screens show about the installed plugin: its name and version,
 * and the open source licence texts shipped with it.
 */
object AboutGalaxyWearableUtilities {
    private const val TAG = "AboutGalaxyWearableUtilities"

    /** The installed package's label and version, or null when it is not installed. */
    fun getPlugin(context: Context, packageName: String): PluginInfo? {
        return try {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo(packageName, 0)
            val label = packageInfo.applicationInfo?.loadLabel(pm)?.toString() ?: packageName
            PluginInfo(label, packageInfo.versionName ?: "", packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "getPlugin() $packageName is not installed")
            null
        }
    }

    /** The licences of the open source software in this app. */
    fun getOpenSourceLicensesString(context: Context): String {
        return readRawText(context, R.raw.open_source_licenses)
    }

    /** The licences of the open source software on the band. */
    fun getOpenSourceLicencesDevice(context: Context): String {
        return readRawText(context, R.raw.open_source_licenses_device)
    }

    private fun readRawText(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
    }
}
