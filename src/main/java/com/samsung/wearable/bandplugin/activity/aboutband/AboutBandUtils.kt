/*
 * Helpers for the band plugin's about and legal screens. They work out the phone's country and
 * market from CSC system properties, telephony and the default locale. They compare the EULA and
 * privacy-notice versions stored through EulaInfoProvider with the current ones, and show feedback
 * as a Snackbar or a Toast. The version checks and saveEulaAndPrivacyNoticeVersion share the
 * EulaInfoProvider store, so right after a successful save both hasXxxUpdated checks return false
 * until the constant or the privacy text changes. Region checks build on getCountryISO, whose last
 * fallback is "US".
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.setting.EulaInfoProvider
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.util.AboutGalaxyWearableUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale

object AboutBandUtils {

    private val TAG = "[AboutBand]" + AboutBandUtils::class.java.simpleName

    const val pairedStatePref = "pairedStatePref"

    const val circleAutoconnectionPopup = "circle_autoconnection_popup"

    const val STATE_CHANGED = "android.bluetooth.adapter.action.STATE_CHANGED"

    const val CHANGE_CIRCLE_CONNECTABLE_REQUEST =
        "com.samsung.android.hostmanager.action.CHANGE_CIRCLE_CONNECTABLE_REQUEST"

    /**
     * Current EULA version: hasEulaVersionUpdated compares the stored value against it and
     * saveEulaAndPrivacyNoticeVersion writes it, so changing this constant makes the next check
     * return true.
     */
    const val eulaVersion = "E01.01.00"

    const val CONFIGURATION_CHANGED = "android.intent.action.CONFIGURATION_CHANGED"

    /**
     * Only DURATION_LONG is tested by the message helpers; any other int, including DURATION_SHORT
     * or 5, gives the short length.
     */
    const val DURATION_SHORT = 0
    const val DURATION_LONG = 1

    const val PACKAGE_NAME_CHINA_GMS_EDITION = "com.google.android.feature.services_updater"
    /**
     * Sales codes that make isUSA return true whatever the country; Array.contains matches them
     * exactly and case-sensitively.
     */
    private val USA_CARRIERS =
        arrayOf(
            "VZW",
            "ATT",
            "TMB",
            "SPR",
            "BST",
            "VMU",
            "XAS",
            "USC",
            "ACG",
            "AIO",
            "LRA",
            "TFN",
            "TMK",
            "XAR",
            "GUM",
            "XAA",
            "XAG",
            "CCT",
            "TFO",
            "TFA",
            "TFV",
            "TFC",
            "CHA",
            "ATC"
        )

    const val DEFAULT_SAFETYINFORMATION_PATH = "file:///android_asset/safetyinformation/start_here.html"
    const val DEFAULT_SAFETYINFORMATION_CHINA_PATH = "file:///android_asset/safetyinformation/start_here_chn.html"
    const val DEFAULT_SAFETYINFORMATION_USA_PATH = "file:///android_asset/safetyinformation_usa/safetyinformation.html"

    @JvmStatic
    fun getEulaVersion(): String {
        return eulaVersion
    }

    @JvmStatic
    fun getPrivacyPolicyVersion(context: Context): String {
        // Takes the first P-prefixed three-part version in the privacy notice text, e.g. text
        // containing "P2.1.0" gives "P2.1.0"; no match or any exception gives an empty string.
        try {
            val privacyNoticeText = SetupWizardUtils.getPrivacyNoticeText(context)
            val versionPattern = Regex("P[0-9][0-9]*.[0-9][0-9]*.[0-9][0-9]*")
            val match = versionPattern.find(privacyNoticeText)
            return match?.value ?: ""
        } catch (e: Exception) {
            Log.i(TAG, "[LegalDocUpdate]getPrivacyVersion error " + e.message)
        }
        return ""
    }

    /**
     *  To get Plugin Version Code
     */
    @JvmStatic
    fun getPluginVersionCode(context: Context): Long {
        EulaInfoProvider(context)
        return EulaInfoProvider.getPlugnVersionCode()
    }

    /**
     *  To update Plugin Version Code
     */
    @JvmStatic
    fun updatePluginVersionCode(context: Context, pluginVersionCode: Long) {
        val pluginProvider = EulaInfoProvider(context)
        pluginProvider.setPluginVersionCode(pluginVersionCode)
    }

    @JvmStatic
    private fun isAndroidSorAbove(): Boolean {
        // Android S and later take the Snackbar path in showMessage.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    @JvmStatic
    fun getCountryISO(context: Context): String {
        // Tries three sources in order, and each is accepted only when it is exactly two
        // characters long. First the CSC country property, returned as stored; then the network
        // country from TelephonyManager; then the default locale country, both uppercased.
        // Failures are logged and fall through to the next source, e.g. an empty network ISO and a
        // locale of "de" give "DE".
        try {
            val android = SystemPropertyFactory.getAndroidSystemProperty()
            val countryIso = android.get("ro.csc.countryiso_code")
            if (countryIso != null && countryIso.length == 2) {
                return countryIso
            }
        } catch (e: Exception) {
            Log.i(TAG, "getCountryISO: " + e.localizedMessage)
        }

        try {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryISOProperty = manager.networkCountryIso
            if (countryISOProperty != null && countryISOProperty.length == 2) {
                return countryISOProperty.uppercase()
            }
        } catch (e: Exception) {
            Log.i(TAG, "getCountryISO " + e.localizedMessage)
            e.printStackTrace()
        }

        val locale = Locale.getDefault().getCountry()
        if (locale != null && locale.length == 2) {
            return locale.uppercase()
        }
        Log.i(TAG, "getCountryISO: " + "US")
        // Because of this default, a phone with no usable country source counts as USA in isUSA.
        return "US"
    }

    @JvmStatic
    fun isUSA(context: Context): Boolean {
        var isUsa = false
        try {
            val countryCode = getCountryISO(context)
            val android = SystemPropertyFactory.getAndroidSystemProperty()
            val buildCarrier = android.get("ro.csc.sales_code")
            Log.i(TAG, "isUSA() : countryCode : $countryCode, buildCarrier : $buildCarrier")
            // True when the country is US in any case or the sales code is in USA_CARRIERS; a null
            // sales code can only match on country, and any exception leaves the result false.
            isUsa = countryCode.equals("US", ignoreCase = true) || USA_CARRIERS.contains(buildCarrier)
        } catch (e: Exception) {
            Log.i(TAG, "isUSA() : Error : " + e.message)
        }
        return isUsa
    }

    @JvmStatic
    fun isChinaModel(mContext: Context): Boolean {
        // Samsung phones are judged by an exact, case-sensitive match of the CSC sales code
        // against six codes, with a missing code meaning false; other phones by comparing the MCC
        // string from HostManagerUtils.
        if (HostManagerUtils.isSamsungDevice()) {
            val android = SystemPropertyFactory.getAndroidSystemProperty()
            val `value` = android.get("ro.csc.sales_code")
            if (`value` != null) {
                if ("CHZ" == `value` ||
                    "CHN" == `value` ||
                    "CHM" == `value` ||
                    "CHU" == `value` ||
                    "CTC" == `value` ||
                    "CHC" == `value`
                ) {
                    return true
                }
            }
            return false
        } else {
            return HostManagerUtils.getMCC(mContext) == "460"
        }
    }

    @JvmStatic
    fun isChinaPhoneByGoogleLogic(context: Context): Boolean {
        var isChina = false

        // Same six codes as isChinaModel but compared ignoring case, so "chn" also counts here.
        if (HostManagerUtils.isSamsungDevice()) {
            val android = SystemPropertyFactory.getAndroidSystemProperty()
            val salesCode = android.get("ro.csc.sales_code")
            Log.i(TAG, "isChinaPhoneByGoogleLogic()  salesCode : $salesCode")
            if (salesCode != null) {
                isChina =
                    "CHZ".equals(salesCode, ignoreCase = true) ||
                        "CHN".equals(salesCode, ignoreCase = true) ||
                        "CHM".equals(salesCode, ignoreCase = true) ||
                        "CHU".equals(salesCode, ignoreCase = true) ||
                        "CTC".equals(salesCode, ignoreCase = true) ||
                        "CHC".equals(salesCode, ignoreCase = true)
            }
        } else {
            isChina =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                    0 ||
                    context.packageManager.hasSystemFeature(
                        PACKAGE_NAME_CHINA_GMS_EDITION
                    )
            Log.i(TAG, "isChinaPhoneByGoogleLogic():ret = $isChina")
        }

        return isChina
    }

    /**
     * Cuts a version to its first two parts, e.g. "P3.2.1" gives "P3.2"; null or no match gives an
     * empty string, so two unreadable versions compare as equal.
     */
    private fun getPrivacyPolicyMajorVersion(Version: String?): String {
        Log.i(TAG, "getPrivacyPolicyMajorVersion() Version: $Version")
        var majorVersion: String = ""
        try {
            if (Version != null) {
                val versionPattern = Regex("P[0-9][0-9]*.[0-9][0-9]*")
                val match = versionPattern.find(Version)
                majorVersion = match?.value ?: ""
            }
            return majorVersion
        } catch (e: Exception) {
            Log.e(TAG, "getPrivacyPolicyMajorVersion() Error: " + e.message)
            return ""
        }
    }

    @JvmStatic
    fun hasEulaVersionUpdated(context: Context): Boolean {
        var eulaVersionSame = false
        try {
            // Any stored value that differs from eulaVersion counts as updated; a read failure
            // returns false, so no update is reported.
            val pluginProvider = EulaInfoProvider(context)
            val currentEulaVersion = pluginProvider.getEulaVersion()
            val updatedEulaVersion = eulaVersion

            Log.i(
                TAG,
                "[LegalDocUpdate]hasEulaVersionUpdated. currentEulaVersion: $currentEulaVersion updatedEulaVersion: $updatedEulaVersion"
            )
            eulaVersionSame = currentEulaVersion == updatedEulaVersion
        } catch (e: Exception) {
            Log.i(TAG, "hasEulaVersionUpdated version read/write error, returning false")
            return false
        }

        return !eulaVersionSame
    }

    @JvmStatic
    fun hasPrivacyPolicyVersionUpdated(context: Context): Boolean {
        var privacyPolicySame = false
        try {
            val pluginProvider = EulaInfoProvider(context)
            val currentPpVersion = pluginProvider.getPrivacyPolicyVersion()
            val updatedPpVersion = getPrivacyPolicyVersion(context)

            // Only major versions are compared, so a stored "P1.2.0" against a current "P1.2.5" is
            // not an update, while "P1.3.0" is.
            val CurrentPolicyVersion = getPrivacyPolicyMajorVersion(currentPpVersion)
            val UpdatedPolicyVersion = getPrivacyPolicyMajorVersion(updatedPpVersion)
            Log.i(
                TAG,
                "[LegalDocUpdate]hasPrivacyPolicyVersionUpdated. currentPpVersion: $currentPpVersion updatedPpVersion: $updatedPpVersion"
            )

            privacyPolicySame = CurrentPolicyVersion == UpdatedPolicyVersion
        } catch (e: Exception) {
            Log.i(TAG, "hasPrivacyPolicyVersionUpdated version read/write error, returning false")
            return false
        }
        return !privacyPolicySame
    }

    /**
     * To get PluginName
     *
     * @context Context
     */
    fun getPluginName(context: Context): String {
        // Looks up the plugin registered for the fit3plugin package and falls back to "Galaxy
        // Fit3" when there is no info or no name.
        val info = AboutGalaxyWearableUtilities.getPlugin(
            context,
            "com.samsung.wearable.fit3plugin"
        )
        Log.i(TAG, "getPluginName() " + info?.pluginName)
        var pluginName = "Galaxy Fit3"

        if (info != null) {
            if (info.pluginName != null) {
                pluginName = info.pluginName!!
            }
        }
        return pluginName
    }

    @JvmStatic
    fun getPrivacyPolicyRegion(context: Context): PrivacyPolicyRegion {
        // GDPR is checked first, so a context that also counts as an NA market still yields GDPR.
        return if (SetupWizardUtils.isSupportGDPR(context)) {
            PrivacyPolicyRegion.GDPR
        } else if (SetupWizardUtils.isNAMarket(context)) {
            return PrivacyPolicyRegion.NA_MARKET
        } else {
            return PrivacyPolicyRegion.NON_GDPR
        }
    }

    @JvmStatic
    fun saveEulaAndPrivacyNoticeVersion(context: Context) {
        android.util.Log.i(TAG, "[LegalUpdate] saveEulaAndPrivacyNoticeVersion")
        // Stores the constant EULA version and the full privacy version extracted now; the two
        // hasXxxUpdated checks compare against these later, and a failed extraction stores an
        // empty string.
        val pluginProvider = EulaInfoProvider(context)
        val updatedEulaVersion = eulaVersion
        val updatedPrivacyVersion = getPrivacyPolicyVersion(context)

        android.util.Log.i(TAG, "[LegalDocUpdate] eula version: $updatedEulaVersion pp version: $updatedPrivacyVersion")

        // Update the EULA Version
        pluginProvider.updateEulaVersion(updatedEulaVersion)
        pluginProvider.updatePrivacyPolicyVersion(updatedPrivacyVersion)
    }

    @JvmStatic
    fun showMessage(context: Context, message: String, duration: Int) {
        // The Snackbar path needs an Activity context, while the Toast path on older versions
        // takes any Context.
        if (isAndroidSorAbove()) {
            showSnackbar(context, message, duration)
        } else {
            showToast(context, message, duration)
        }
    }

    @JvmStatic
    private fun showSnackbar(context: Context, message: String, duration: Int) {
        // The cast throws ClassCastException when context is not an Activity; the Snackbar is
        // anchored to the activity's content view.
        val rootView = (context as Activity).findViewById<View>(android.R.id.content)
        var snackbar: Snackbar

        if (duration == DURATION_LONG) {
            snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        } else {
            snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
        }
        snackbar.show()
    }

    @JvmStatic
    private fun showToast(context: Context, message: String, duration: Int) {
        if (duration == DURATION_LONG) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun copyToClipboard(context: Context, code: String, label: String) {
        // Copies the code as plain text under the given label, vibrates for 500 ms at default
        // amplitude, then shows the copied message with long duration via showMessage, so on
        // Android S and later context must be an Activity.
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText(label, code)
        clipboardManager.setPrimaryClip(clipData)

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))

        val message: String? = context.getText(R.string.copied_to_clipboard).toString()
        showMessage(context, message!!, DURATION_LONG)
    }

    enum class PrivacyPolicyUpdateType {
        EULA,
        PRIVACY_POLICY,
        EULA_AND_PRIVACY
    }

    /**
     * Result of getPrivacyPolicyRegion.
     */
    enum class PrivacyPolicyRegion {
        GDPR,
        NA_MARKET,
        NON_GDPR
    }
}
