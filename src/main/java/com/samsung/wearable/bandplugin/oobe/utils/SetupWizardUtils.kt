/*
 * Provides country and region checks and assembles the legal texts for the setup wizard.
 * getCountryISO2 is the single source of the country code, and the other checks (isChina,
 * isSupportGDPR, isLatinCountry, isKorea, isNAMarket, isTurkey) build on it. Those checks then
 * decide which clauses the EULA text gets and which privacy key is resolved into text. Separately,
 * getModelNumber and isFotaGoingon read single columns from the first row a content provider
 * returns for a Bluetooth address. Nothing is cached: every check queries telephony again each
 * time it is called.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.content.Context
import android.net.Uri
import android.telephony.TelephonyManager
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.oobe.SWLog
import java.util.Locale

object SetupWizardUtils {

    private const val TAG = "SetupWizardUtils"

    /*************************************************
     * CONSTANTS
     *************************************************/
    private const val URL_MEMBEERSHIP_PP = "http://account.vendor.example/membership/terms/privacypolicy"
    private const val URL_MEMBEERSHIP_PP_CHN = "https://account-cn.vendor.example/membership/terms/privacypolicy"

        const val ID = "_id"
    private const val MODEL_NUMBER = "model_number"
    private const val IS_FOTA_GOINGON = "is_fotagoing"
    /**
     * Provider authority for the per-device lookups; the Bluetooth address is appended as the last
     * path segment.
     */
    private val AUTHORITY = "com.samsung.anroid.providers.oobe.GetInfo.Fit3"

    @JvmStatic
    fun getCountryISO2(context: Context?): String {
        // Stays empty when context is null, so callers comparing against a code get false.
        var countryCode = ""

        context?.run {
            val telephoneManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network country is the default. A ready SIM overrides it, even when the SIM
            // value is empty; the locale fallback below then covers that case. Example: network
            // "us", SIM ready with "kr", gives "kr".
            countryCode = telephoneManager.networkCountryIso
            if (telephoneManager.simState == TelephonyManager.SIM_STATE_READY) {
                countryCode = telephoneManager.simCountryIso
            }

            // Telephony may return lowercase while Locale country is uppercase, so callers compare
            // with ignoreCase.
            if (countryCode.isEmpty()) {
                countryCode = Locale.getDefault().country
            }
        }

       return countryCode
    }


    @JvmStatic
    fun getEulaDetailText(context: Context): String {
        val sEULA = StringBuilder()
        val countryCode = getCountryISO2(context)

        if ("US".equals(countryCode, true)) {
            sEULA.append(context.getString(R.string.eula_arbitration_agreement))
            sEULA.append("\n\n")
        }

        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_intro_01))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_intro_02))
        sEULA.append("\n\n")
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_01_01))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_01_02))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_01_03))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_01_04))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_01_05))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_02))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_03))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_04))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_05_01))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_05_02))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_05_03))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_06_01))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_06_02))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_06_03))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_07))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_08))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_09))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_10))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_11))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_12_new))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_13_01))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_13_02))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_14))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_15))
        sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_16))

        if (countryCode.equals("US", ignoreCase = true)) {
            sEULA.append(context.getString(R.string.setupwizard_tnc_eula_detail_17_us))
        } else {
            // Each of these checks reads the country code again through getCountryISO2.
            if(!isSupportGDPR(context)) {
                var remainString = context.getString(R.string.setupwizard_tnc_eula_detail_17_except_us_gdpr)
                // The China URL is swapped in wherever the global URL appears in the text.
                if (isChina(context) && remainString.contains(URL_MEMBEERSHIP_PP)) {
                    remainString = remainString.replace(URL_MEMBEERSHIP_PP, URL_MEMBEERSHIP_PP_CHN)
                }
                sEULA.append(remainString)
            }
        }
        return sEULA.toString()
    }

    @JvmStatic
    fun getModelNumber(context: Context, btAddress: String): String? {
        var modelNumber: String? = null

        val uri = Uri.parse("content://$AUTHORITY/$btAddress")
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        try {
            if(cursor != null) {
                // Only the first row is read; any further rows are ignored.
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MODEL_NUMBER)
                    if (index != -1) {
                        modelNumber = cursor.getString(index)
                    } else {
                        SWLog.i(TAG, "Column not found")
                    }
                } else {
                    SWLog.i(TAG, "Cursor seems empty!!")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SWLog.e(TAG, "getModelNumber: Exception ${e.message}")
        }
        // Closed on every path after the try, including after a caught exception.
        cursor?.close()
        SWLog.i(TAG, "DeviceId : $btAddress$MODEL_NUMBER : $modelNumber")
        return modelNumber
    }

    @JvmStatic
    fun getPrivacyConsentText(context: Context): String {
        // Passes isConsent = true, so only the China branch of getPrivacyNoticeKey returns a
        // consent-specific key.
        return getPrivacyText(context, getPrivacyNoticeKey(context, true))
    }

    /**
     * Returns an empty key when context is null; getPrivacyText then turns a failed lookup into an
     * empty string.
     */
    private fun getPrivacyNoticeKey(context: Context?, isConsent: Boolean): String {
        var privacyNoticeKey = ""
        context?.run {
            val isChina = isChina(context)
            val isGDPR = isSupportGDPR(context)
            val isLatin = isLatinCountry(context)
            // The country is uppercased with Locale.ROOT and the language is its English display
            // name, for example "Korean". These two values and isConsent build the key.
            val countryCode = getCountryISO2(context).uppercase(Locale.ROOT)
            val languageName = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
            SWLog.i(TAG, "getPrivacyNoticeKey() isChina : $isChina, " +
                    "isGDPR : $isGDPR, isLatinCountry : $isLatin " +
                    "countryCode : $countryCode, languageName : $languageName")

            val privacyUtils = SWPrivacyKeyUtils(languageName, countryCode, isConsent)

            // Order sets the priority: China wins over GDPR, GDPR over Latin, and everything else
            // falls to the global key.
            privacyNoticeKey = if (isChina) {
                if (isConsent) {
                    privacyUtils.getPrivacyConsentKeyForChina()
                } else {
                    privacyUtils.getPrivacyNoticeKeyForChina()
                }
            } else if (isGDPR) {
                privacyUtils.getPrivacyNoticeKeyForGDPR()
            } else if (isLatin) {
                privacyUtils.getPrivacyNoticeKeyForLatin()
            } else {
                privacyUtils.getPrivacyNoticeKeyForGlobal()
            }
        }

        SWLog.i(TAG, "getPrivacyNoticeKey $privacyNoticeKey")
        return privacyNoticeKey
    }

    @JvmStatic
    fun getPrivacyNoticeText(context: Context): String {
        return getPrivacyText(context, getPrivacyNoticeKey(context, false))
    }

    private fun getPrivacyText(context: Context, key: String): String {
        // A null result from the parser becomes "", so the public text getters never return null.
        return PrivacyNoticeInfoUtil.parsingKeyIntoValue(context, key) ?: ""
    }

    /**
     * Reads an integer column from the first row for the device. Any value above 0 gives true. A
     * missing column, an empty cursor, a null cursor or an exception gives false.
     */
    private fun getValueByColumnIndex(context: Context, btAddress: String, columnName: String): Boolean {
        var initVal = false

        val uri = Uri.parse("content://$AUTHORITY/$btAddress")
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(columnName)
                    if (index != -1) {
                        val value = cursor.getInt(index)
                        SWLog.i(TAG, "DeviceId : ${btAddress}initVal : $value")

                        initVal = (value > 0)
                    } else
                        SWLog.i(TAG, "Column not found")
                } else
                    SWLog.i(TAG, "Cursor seems empty!!")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            SWLog.e(TAG, "getValueByColumnIndex: Exception ${e.message}")
        }
        cursor?.close()
        return initVal
    }

    @JvmStatic
    fun isChina(context: Context?): Boolean {
        // Decided by the build's sales code on devices that pass the HostManagerUtils check. Other
        // devices use the country code "CN" instead.
        var isChnSalesCd = false
        if (HostManagerUtils.isSamsungDevice()) {
            val cscValue = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code")
            // A null property leaves the result false. Any code outside the six listed gives false
            // as well.
            if (cscValue != null) {
                if ("CHZ" == cscValue || "CHN" == cscValue || "CHM" == cscValue
                    || "CHU" == cscValue || "CTC" == cscValue
                    || "CHC" == cscValue
                ) {
                    isChnSalesCd = true
                }
            }
        } else {
            // Only this branch uses context, so a null context gives false here.
            return getCountryISO2(context).equals("CN", ignoreCase = true)
        }
        return isChnSalesCd
    }

    @JvmStatic
    fun isFotaGoingon(context: Context, btAddress: String): Boolean {
        // The provider's is_fotagoing integer, mapped to true when positive.
        val bState = getValueByColumnIndex(context, btAddress, IS_FOTA_GOINGON)
        SWLog.i(TAG, "DeviceId : ${btAddress}isFotaGoingon : $bState")
        return bState
    }

    @JvmStatic
    fun isKorea(context: Context?): Boolean {
        val countryISO = getCountryISO2(context)
        SWLog.i(TAG, "isKorea() Country: $countryISO")
        // Case-insensitive, so "kr" from telephony matches as well.
        return (countryISO.isNotEmpty() && countryISO.equals("KR", true))
    }

    private fun isLatinCountry(context: Context?): Boolean {
        var isLatin = false

        val countryIso = getCountryISO2(context)
        SWLog.i(TAG, "isLatinCountry() country :$countryIso")
        if (countryIso.isNotEmpty()) {
            // An empty country is never looked up in the set. The code is uppercased with the
            // default locale before the contains check.
            isLatin = SetupWizardConstant.lATIN_SET.contains(countryIso.uppercase(Locale.getDefault()))
        }
        return isLatin
    }

    /**
     * A null context is logged and treated as outside the market instead of throwing.
     */
    fun isNAMarket(context: Context?): Boolean {
        if (context == null) {
            SWLog.d(TAG, "isNAMarket()::context is null.")
            return false
        }

        val countryIso = getCountryISO2(context)
        SWLog.i(TAG, "isNAMarket() country :$countryIso")
        return "US".equals(countryIso, true)
    }

    /**
     * A null context returns false, so getEulaDetailText treats it as non-GDPR.
     */
    fun isSupportGDPR(context: Context?): Boolean {
        if (context == null) {
            SWLog.d(TAG, "isSupportGDPR()::context is null.")
            return false
        }

        val countryIso = getCountryISO2(context)
        SWLog.i(TAG, "isSupportGDPR() country :$countryIso")
        // True when the country matches any gDPR_LIST entry ignoring case. "BR" also gives true,
        // but only when gDPR_LIST has at least one entry, because that test runs inside the any
        // lambda.
        return (SetupWizardConstant.gDPR_LIST.any { countryIso.equals(it, true)
                 || "BR".equals(countryIso.uppercase(Locale.getDefault()), true) })
    }

    fun isTurkey(context: Context?): Boolean {
        val countryISO = getCountryISO2(context)
        SWLog.i(TAG, "isTurkey() country: $countryISO")
        // An empty country from a null context or missing telephony data gives false.
        return (countryISO.isNotEmpty() && countryISO.equals("TR", true))
    }
}
