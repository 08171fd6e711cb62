/*
 * Gathers helper routines for talking to the watch-face store. They hash text into Base64 digests,
 * build URL query strings, read device identity values (Android ID, ABI class, MCC and MNC) and
 * choose the store base URL. Marker files at the top level of external storage change behaviour:
 * one makes getPD and getServerInfo report pre-deployed, and the other is checked by
 * hasUpdateCheckIntervalBreaker. No state is kept between calls, and each method reads system
 * settings, properties or storage afresh.
 */
package com.samsung.wearable.hostmanager.bandface.data.remote.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import com.samsung.wearable.hostmanager.bandface.data.remote.model.Constant
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceCategorySharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale

object BandFaceStoreUtils {
    private const val TAG = "WatchAppsStoreUtils"

    const val MINIMUM_GMS_CORE_VERSION_FOR_TOP_CHART = 220113000
    const val DEVICE_NAME_SAMSUNG: String = "samsung"
    private const val DEFAULT_CHINA_BASE_URL = "https://cn.store-api.example/"
    private const val DEFAULT_BASE_URL = "https://store-api.example/"
    /** The setting that names the watch-face store server (such as a loopback stand-in). */
    const val URL_PROPERTY = "com.samsung.wearable.hostmanager.bandface.store.url"
    const val TEST_FILE_NAME_FOR_UPDATE = "go_to_andromeda.test"
    const val TEST_FILE_NAME_FOR_BREAKING_UPDATE_INTERVAL = "go_to_breakfree_update.test"

    const val MCC_CHINA = "460"
    const val MNC_CHINA = "01"
    const val COUNTRY_CODE_CHINA = "CHN"
    const val COUNTRY_CODE_FAIL = "FAIL"
    const val COUNTRY_CODE_NONE = "NONE"

    const val TWENTY_FOUR_HOUR_IN_MILLISECONDS: Long = 86400000  // 1000*60*60*24
    const val SEVEN_DAYS_IN_MILLISECONDS: Long = 604800000 // 1000*60*60*24*7

    /**
     * String codes reported by getAbiType; "ex" is the fallback when the device lists neither
     * 64-bit nor 32-bit ABIs.
     */
    enum class ABI_TYPE(val value : String) {
        ABI_TYPE_64("64"),
        ABI_TYPE_32("32"),
        ABI_TYPE_EX("ex");
    }

    /**
     * Appends additionalText to plain with no separator, digests the result with the named
     * algorithm and returns it Base64-encoded without line wraps. For example, plain "ab" with
     * additionalText "cd" hashes "abcd". Returns an empty string when the algorithm is unknown,
     * the combined text is empty or any step throws.
     */
    fun createHashUsingBase64(plain : String, additionalText : String?, type : String): String {
        var plainText = plain
        var item : String? = ""
        if( additionalText != null ) {
            plainText += additionalText
        }
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance(type)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        try {
            if ( !plainText.isNullOrEmpty() && digest != null ) {
                BFLOG.i(TAG, "plainText: " + "[" + plainText +"]")
                // ISO-8859-1 maps each char to one byte, so the byte count matches the
                // plainText.length passed to update below. Characters outside that charset become
                // a replacement byte rather than extra bytes.
                val byteArray : ByteArray = plainText.toByteArray(Charset.forName("iso-8859-1"))
                digest.update(byteArray, 0, plainText.length)
                item = Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
            }
        }
        catch(e: Exception) {
            BFLOG.i(TAG, "[createHashUsingBase64] exeption message: " + e.message)
        }
        if( item != null ) {
            return item
        }
        return ""
    }

    /**
     * Joins the entries as key=value pairs after a leading "?", with "&" between them. Keys and
     * values are not URL-encoded, and the order follows HashMap iteration. For example, {a=1, b=2}
     * may give "?a=1&b=2", one entry gives "?a=1" and an empty map gives just "?".
     */
    fun createQueryString( queryMap : HashMap<String, String>) : String
    {
        var result : String = "?"
        var isFirstSequence : Boolean = true
        if(queryMap.size == 0)
            return result
        queryMap.forEach {
            if(!isFirstSequence) {
                result += "&"
            }
            result += it.key
            result += "="
            result += it.value
            if(queryMap.size == 1)
                return@forEach
            isFirstSequence = false
        }
        return result
    }

    /**
     * Falls back to an empty string when reading ANDROID_ID throws.
     */
    fun getAndroidID( context: Context ) : String
    {
        var id = ""
        try {
           id = Settings.Secure.getString( context.contentResolver, Settings.Secure.ANDROID_ID )
        }
        catch( e: Exception ) {
            e.printStackTrace()
        }
        return id
    }

    /**
     * Checks 64-bit ABIs first, so a device that supports both 64-bit and 32-bit ABIs reports
     * "64".
     */
    fun getAbiType() : String
    {
        if( Build.SUPPORTED_64_BIT_ABIS.size > 0 )
            return ABI_TYPE.ABI_TYPE_64.value
        else if( Build.SUPPORTED_32_BIT_ABIS.size > 0 )
            return ABI_TYPE.ABI_TYPE_32.value
        return ABI_TYPE.ABI_TYPE_EX.value
    }

    fun getMcc(context: Context) : String {
        val mcc = SharedCommonUtils.getMCC(context)
        BFLOG.i(TAG, "[getMcc] ["+ SharedCommonUtils.getMCC(context) +"]" )
        return mcc ?: ""
    }

    /**
     * A null MNC from SharedCommonUtils is returned as an empty string, the same as getMcc does
     * for a null MCC.
     */
    fun getMnc(context: Context) : String {
        val mcc = SharedCommonUtils.getMNC(context)
        BFLOG.i(TAG, "[getMcc] ["+ SharedCommonUtils.getMNC(context) +"]" )
        return mcc ?: ""
    }

    /**
     * China models get the China host. All other devices get the default host. The setting
     * URL_PROPERTY, when given, names the server instead.
     */
    fun getStubBaseUrl( context : Context ): String {
        var baseUrl = DEFAULT_BASE_URL
        // The JVM system property is checked first, so any non-empty value wins over the
        // China-model check; an empty value counts as unset.
        val setting = System.getProperty(URL_PROPERTY)
        if (!setting.isNullOrEmpty()) {
            baseUrl = setting
        }
        else if (SharedCommonUtils.isChinaModel(context)) {
            baseUrl = DEFAULT_CHINA_BASE_URL
            BFLOG.d(TAG, "getStubBaseUrl:: DEFAULT_CHINA_BASE_URL:: " + baseUrl)
        }
        else {
            BFLOG.d(TAG, "getStubBaseUrl:: DEFAULT_BASE_URL:: " + baseUrl)
        }
        return baseUrl
    }

    /**
     * Scans only the direct children of the external storage root and matches
     * TEST_FILE_NAME_FOR_UPDATE ignoring case, so files in subfolders are not found. When
     * listFiles returns null, as for an unreadable directory, the result is false.
     */
    private fun hasAndromeda(): Boolean {

        val sdcard = Environment.getExternalStorageDirectory()
        val mPath = sdcard.absolutePath

        val fileList = File(mPath).listFiles()
        fileList?.let { files ->

            files.forEach { file ->

                if(TextUtils.equals(
                        file.name.lowercase(Locale.ROOT),
                        TEST_FILE_NAME_FOR_UPDATE.lowercase(Locale.ROOT)
                    )) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses the same top-level, case-insensitive scan as hasAndromeda but looks for
     * TEST_FILE_NAME_FOR_BREAKING_UPDATE_INTERVAL. It logs an error and returns false when the
     * directory cannot be listed.
     */
    fun hasUpdateCheckIntervalBreaker(): Boolean {

        val sdcard = Environment.getExternalStorageDirectory()
        val mPath = sdcard.absolutePath

        val fileList = File(mPath).listFiles()
        fileList?.let { files ->

            files.forEach { file ->

                if(TextUtils.equals(
                        file.name.lowercase(Locale.ROOT),
                        TEST_FILE_NAME_FOR_BREAKING_UPDATE_INTERVAL.lowercase(Locale.ROOT)
                    )) {

                    BFLOG.d(TAG, "hasUpdateCheckIntervalBreaker : BreakFree accepted")
                    return true
                }
            }
        } ?: kotlin.run {

            BFLOG.e(TAG, "hasUpdateCheckIntervalBreaker : fileList is null!!")
            return false
        }
        return false
    }

    /**
     * Reports PRE_DEPLOYED whenever the update marker file exists, whatever the setup state.
     */
    fun getPD() : Constant.PD_TYPE {
        val pdType: Constant.PD_TYPE

        if( hasAndromeda() ) {
            pdType = Constant.PD_TYPE.PRE_DEPLOYED
            BFLOG.d(TAG, "getPD:: PRE_DEPLOYED")
        }
        else {
            pdType = Constant.PD_TYPE.DEPLOYED
        }
        return pdType
    }

    /**
     * Unlike getPD, the marker file gives PRE_DEPLOYED only before setup has finished. Once
     * isAfterOobe is true, the result is DEPLOYED even if the file exists.
     */
    fun getServerInfo(context: Context) : Constant.PD_TYPE {
        val isPostOOBE = BandFaceCategorySharedUtil.isAfterOobe( context )
        val pdType: Constant.PD_TYPE
        if( hasAndromeda() && !isPostOOBE ) {
            pdType = Constant.PD_TYPE.PRE_DEPLOYED
            BFLOG.d(TAG, "getPD:: PRE_DEPLOYED")
        }
        else {
            pdType = Constant.PD_TYPE.DEPLOYED
        }
        return pdType
    }

    /**
     * Compares the raw MCC against MCC_CHINA and one further literal code, and the MNC is not
     * checked. A null MCC matches neither and gives false.
     */
    fun isChinaRegion( context: Context ): Boolean {
        val mcc = SharedCommonUtils.getMCC(context)
        return mcc == MCC_CHINA || mcc == "461"
    }
}
