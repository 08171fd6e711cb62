/*
 * Gives the update screens stateless helpers: a China-region check, text and date formatting, and
 * an accessibility check. isChinaCase picks one of two region checks based on HostManagerUtils'
 * device test. One check reads a sales-code system property. The other reads network and SIM
 * country codes from TelephonyManager and then the MCC. Each call queries the system again and
 * caches nothing. Failures in the telephony and date paths are caught and turned into false or an
 * empty string.
 */
package com.samsung.wearable.bandplugin.suota.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityManager

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.suota.logs.OTALOG

import java.sql.Date
import java.text.DateFormat

object FotaUtils {

	private const val TAG = "FotaUtils"

	private val SAMSUNG_CHINA_PHONE_SALESCODE_LIST = arrayOf(
		"CHZ","CHN","CHM","CHU","CTC","CHC",
	)
	private const val CHINA_CODE = "CN"

	/**
	 * Tries the network country ISO first, then the SIM country only when the SIM is ready, then
	 * the MCC; the first match returns true. A null context or a missing TelephonyManager falls
	 * through to false, and any exception is printed and also gives false.
	 */
	private fun isNonSamsungChinaPhone(context: Context?): Boolean {
		try {
			val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
			tm?.let {
				val myCountryIso = tm.networkCountryIso
				OTALOG.d(TAG, "[isNonSamsungChinaPhone] countryCode: $myCountryIso")
				if (CHINA_CODE.equals(myCountryIso, true)) return true
				if (TelephonyManager.SIM_STATE_READY == tm.simState) {
					val simCountryIso = tm.simCountryIso
					OTALOG.d(TAG, "[isNonSamsungChinaPhone] countryCode: $simCountryIso")
					if (CHINA_CODE.equals(simCountryIso, true)) return true
				}
				if(HostManagerUtils.getMCC(context) == "460") {
					return true
				}
			}
		}catch (e:Exception){
			e.printStackTrace()
		}
		return false
	}

	/**
	 * The property value must match a list entry exactly, including case; a null value gives
	 * false.
	 */
	private fun isSamsungChinaPhone(): Boolean {
		val salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code")
		OTALOG.i(TAG, "[isSamsungChinaPhone]  salesCode : $salesCode")
		var isChinaPhone = false
		if (salesCode != null) {
			isChinaPhone = SAMSUNG_CHINA_PHONE_SALESCODE_LIST.contains(salesCode)
		}
		return isChinaPhone
	}

	/**
	 * Replaces every exact, case-sensitive occurrence, so "Use Wi-Fi only" becomes "Use WLAN
	 * only". It does not check the region itself.
	 */
	fun correctTextForChinaCase(currentText: String): String {
		return currentText.replace("Wi-Fi", "WLAN")
	}

	fun getFormattedDateInStringFormat(longDate: Long?): String {
		var formattedDateString = ""
		try {
			val locale = HostManagerApplication.getAppContext().resources.configuration.locale
			// A null longDate makes !! throw; the catch below swallows it, so the method returns
			// "".
			val date = Date(longDate!!)
			// java.sql.Date extends java.util.Date, so DateFormat can format it in LONG style for
			// the app's configuration locale.
			formattedDateString = DateFormat.getDateInstance(DateFormat.LONG, locale)?.format(date) ?: ""
		}catch (e:Exception){
			e.printStackTrace()
		}
		OTALOG.i(TAG, "[getFormattedDateInStringFormat] $formattedDateString")
		return formattedDateString
	}

	fun isChinaCase(context: Context?): Boolean {
		// Runs the chosen check twice, once for the log line and once for the return value.
		if(HostManagerUtils.isSamsungDevice()) {
			OTALOG.i(TAG, "[isChinaCase] ${isSamsungChinaPhone()}")
			return isSamsungChinaPhone()
		} else {
			OTALOG.i(TAG, "[isChinaCase] ${isNonSamsungChinaPhone(context)}")
			return isNonSamsungChinaPhone(context)
		}
	}

	fun isTalkBackEnabled(context: Context?): Boolean {
		var isTalkBackEnabled = false
		if (context != null) {
			val accessibilityManager =
				context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
			// isEnabled reports whether accessibility as a whole is on, not whether one particular
			// service is running. A null context or manager leaves the result false.
			val enabled = accessibilityManager?.isEnabled
			OTALOG.i(TAG, "[isTalkBackEnabled] $enabled")
			if (enabled != null) {
				isTalkBackEnabled = enabled
			}
		}
		return isTalkBackEnabled
	}
}
