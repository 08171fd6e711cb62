/*
 * Copies bundled watch-face category assets into per-device folders on the phone and keeps the
 * matching bookkeeping in shared preferences. Those preferences are opened through the encryption
 * context and named per device ID. A version number is read from the asset CategoryListVersion.txt
 * and compared with the stored one. When the two differ, the stored value is replaced and the
 * preload list and per-locale files are copied again. The OOBE path overwrites existing JSON
 * files, while later refreshes keep them. Per-locale product-list timestamps drive the language
 * update checks, and clearData wipes every preference file this object writes.
 */
package com.samsung.wearable.hostmanager.sharedlib

import android.content.Context
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException

object BandFaceCategorySharedUtil {

    const val TAG = "[BF]_BandFaceCategorySharedUtil"
    const val CATEGORY_LIST_VERSION_FILE = "CategoryListVersion.txt"
    private const val CATEGORY_WATCHFACE_FOLDER_NAME = "watchface/category/"
    /**
     * Resolves to "watchface/category/CategoryListVersion.txt" inside the APK assets.
     */
    private const val CATEGORY_LIST_VERSION_FILE_PATH =
        CATEGORY_WATCHFACE_FOLDER_NAME + CATEGORY_LIST_VERSION_FILE
    /**
     * Zero marks "no product-list time recorded yet". Both isAfterOobe and
     * isNeedToUpdateForCurrentLanguage test against it.
     */
    private const val LAST_UPDATE_TIME_DEFAULT = 0L

    /**
     * Returns true only when the asset version is readable and differs from the stored one. It
     * stores the new value as a side effect, so a second call with the same assets returns false.
     * Example: the asset says 5 and nothing is stored yet (-1), so it stores 5 and returns true.
     */
    private fun checkAndUpdateBandFaceCategoryVersion(context: Context, deviceID: String): Boolean {

        var isVersionInfoUpdated: Boolean
        var versionValue: Int
        var savedVersion: Int

        versionValue = getCategoryVersionFromAsset(context)

        // A value of -1 means the asset was missing or empty. The stored version is left untouched
        // and no recopy is triggered.
        if (versionValue == -1) {
            isVersionInfoUpdated = false
        } else {

            savedVersion = getCategoryListVersion(context, deviceID!!)

            PrivacyLOG.d(TAG,"copyCategoryResources() : "+deviceID+" / versionValue : $versionValue / saved Version : $savedVersion")

            // Any difference counts as an update, so a lower asset version than the stored one
            // also triggers a recopy.
            if(versionValue != savedVersion) {
                isVersionInfoUpdated = true
                setCategoryListVersion(context, versionValue, deviceID)
            } else {
                isVersionInfoUpdated = false
            }

        }

        return isVersionInfoUpdated

    }

    /**
     * Clears every key of the named preference file and commits synchronously. The file itself
     * stays in place.
     */
    private fun clearSharedPrefs(context: Context, file: String?) {
        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val editor = encryptionContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
        editor?.clear()?.commit()
    }

    /**
     * Reads the stream one byte at a time into memory, then decodes the whole buffer as UTF-8. If
     * a read fails midway, the bytes collected so far are still decoded and returned. It returns
     * null only for a null stream or when decoding fails.
     */
    private fun convertStreamToString(`is`: InputStream?): String? {
        if (`is` == null) {
            return null
        }
        val ostream = ByteArrayOutputStream()
        var result: String? = null

        try {
            var i = `is`.read()
            while (i != -1) {
                ostream.write(i)
                i = `is`.read()
            }
        } catch (e: IOException) {
            PrivacyLOG.e(TAG,"convertStreamToString: " + e.message)
        }

        try {
            result = ostream.toString("UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        try {
            ostream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            PrivacyLOG.e(TAG,"convertStreamToString: " + e.message)
        }

        if (null == result) {
            try {
                result = ostream.toString("UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * Copies the whole customizationImage asset folder with isOOBETime false. Existing JSON files
     * in the target are therefore kept, and every other file is overwritten.
     */
    private fun copyAllCustomizationImageToDeviceFolderFromAssetFolder(deviceFolderPath: String, context: Context) {
        val assetFolderPath = "watchface" + File.separator + "customizationImage/"
        val deviceFolderPathForCustomizationImage = deviceFolderPath + "customizationImage/"
        copyAssetFolderToDeviceFolder(assetFolderPath, deviceFolderPathForCustomizationImage, context, false)
    }

    /**
     * Copy rule per entry: files not ending in .json are always copied, replacing any existing
     * file. A .json file is copied when it does not yet exist in the target, or when isOOBETime is
     * true. Example at refresh time: "a.png" is overwritten, an existing "a.json" is skipped, and
     * a missing "b.json" is copied.
     */
    private fun copyAssetFolderToDeviceFolder(assetFolderPath:String, deviceFolderPath:String, context: Context, isOOBETime:Boolean = false) {

        val assetManager = context!!.getAssets()
        var files: Array<String?>? = null

        try {
            // The target folder must exist before copyAssetToDeviceFolderPath opens a
            // FileOutputStream in it.
            File(deviceFolderPath).mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If listing throws, files stays null and nothing is copied. The failure is only
            // printed.
            files = assetManager.list(assetFolderPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var copyAllowed:Boolean
        if (files != null)
        {
            for (filename in files)
            {
                val deviceAssetFileLocation = deviceFolderPath + filename
                // an already existing json file is only overwritten at OOBE time
                copyAllowed = if(filename!!.endsWith(".json")) {
                    File(deviceAssetFileLocation).exists()
                } else {
                    false
                }

                if(isOOBETime or !copyAllowed) {
                    val assetFileLocation = assetFolderPath + filename

                    copyAssetToDeviceFolderPath(context, assetFileLocation, deviceAssetFileLocation)
                }
            }
        }
    }

    /**
     * Reads the version from the per-device file "preference_category"+deviceID. It returns -1
     * when none was ever stored, so the first readable asset version always counts as a change.
     */
    private fun getCategoryListVersion(context: Context, deviceID: String): Int {

        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_category"+deviceID),Context.MODE_PRIVATE)
        val version = preference.getInt("preference_category.category_list_version",-1)
        PrivacyLOG.d(TAG,"getCategoryListVersion()::$version")
        return version
    }

    private fun getCategoryVersionFromAsset(context: Context): Int {
        var versionValue: Int

        var versionInfo = getBandFaceVersionInfo(context, CATEGORY_LIST_VERSION_FILE_PATH)

        if (versionInfo.isEmpty())
        {
            PrivacyLOG.e(TAG,"version info null or empty")
            versionValue = -1
        } else {
            // Only the first comma-separated field is used, e.g. "12,x" gives 12. Integer.parseInt
            // does not trim, so that field must be digits only. A NumberFormatException is not
            // caught here and reaches the caller.
            versionValue = Integer.parseInt(versionInfo[0])
        }

        return versionValue
    }

    /**
     * Reads the timestamp stored by updateCurrentLanguageData. The key is
     * "preference_category.product_list" plus the current locale string, inside the per-device
     * file "preference_language_product_list"+deviceID. It falls back to 0.
     */
    private fun getProductListLastUpdateTime(context: Context): Long {

        PrivacyLOG.d(TAG,"getLastUpdateTime()")
        val deviceID = BandFaceSharedUtil.getDeviceID(context)

        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_language_product_list"+deviceID), Context.MODE_PRIVATE)

        return  preference.getLong("preference_category.product_list"+BandFaceSharedUtil.getStringLocaleForJson(context), LAST_UPDATE_TIME_DEFAULT)
    }

    /**
     * Returns "" for a null context or when opening the asset throws. It returns null only if
     * convertStreamToString could not decode the content.
     */
    private fun getVersionFromAssets(context: Context?, file: String): String? {

        PrivacyLOG.d(TAG,"getVersionFromAssets() context: $context")

        if (context == null)
        {
            return ""
        }

        val assets = context.assets
        var value: String? = ""

        try {
            assets.open(file).use { inputStream -> value = convertStreamToString(inputStream) }
        } catch (e: Exception) {
            PrivacyLOG.e(TAG,"getVersionFromAssets: " + e.message)
        }

        return value
    }

    /**
     * apply() writes to disk asynchronously, but a later getCategoryListVersion on the same
     * preference file sees the new value at once.
     */
    private fun setCategoryListVersion(context: Context, value: Int, deviceID:String) {
        PrivacyLOG.d(TAG,"setCategoryListVersion()::$value   deviceID : $deviceID")
        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_category"+deviceID),Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putInt("preference_category.category_list_version",value)
        editor.apply()
    }

    /**
     * Runs only after a version change. It recopies the preload list and, for each locale in
     * supportedLocaleListForImage, that locale's asset folder. Because isOOBETime is false, JSON
     * files already on the device are kept, and the version file itself is not recopied here.
     */
    private fun updateAssetFileCopyToDevicePath(context: Context) {
        val deviceID = BandFaceSharedUtil.getDeviceID(context)

        PrivacyLOG.d("Asset path", "Device Id= $deviceID , context: $context")
        // The target folder depends on the device ID, so files for different devices stay apart.
        val deviceFolderPath = BandFaceSharedUtil.getWatchfaceFolderPath(context, deviceID)

        // creating the device folder
        try {
            File(deviceFolderPath).mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Copying preload list
        // "watchface/category/" + "PreloadBandFaceList.json" path in asset folder
        val assetFileLocation = CATEGORY_WATCHFACE_FOLDER_NAME + "PreloadBandFaceList.json"
        val deviceAssetFileLocation = deviceFolderPath + "PreloadBandFaceList.json"
        copyAssetToDeviceFolderPath(context, assetFileLocation, deviceAssetFileLocation)

        // Copying images for each locale
        var assetFolderPath: String
        var deviceFolderPathForOOBE: String
        var installedDeviceFolderPath: String

        // Each locale folder is copied twice: once under the device folder for OOBE use and once
        // into the installed band face folder for that locale.
        for (locale in BandFaceSharedConstants.supportedLocaleListForImage) {
            // "watchface/category/<locale>/" path in asset folder
            assetFolderPath =
                CATEGORY_WATCHFACE_FOLDER_NAME + locale + File.separator
            // Copying images to the device folder
            deviceFolderPathForOOBE =
                deviceFolderPath + locale + File.separator
            // copying to installed band face path
            installedDeviceFolderPath = BandFaceSharedUtil.getInstalledBandFaceFolderPath(context, locale)

            copyAssetFolderToDeviceFolder(assetFolderPath, deviceFolderPathForOOBE, context)
            copyAssetFolderToDeviceFolder(assetFolderPath, installedDeviceFolderPath, context)
        }
    }

    /* Copy preloaded content from asset path to app files path
     * through deviceFolderPath we get files folder path
     */
    fun assetFileCopyToDevicePathInOOBETime(context: Context, isRestored:Boolean = false) {

        // Order matters: files are copied first and the category version is recorded last. After
        // this call, checkAndUpdateCategoryAssetsResource with unchanged assets finds equal
        // versions and skips a second copy.
        val deviceID = BandFaceSharedUtil.getDeviceID(context)

        PrivacyLOG.d(TAG,"Device Id= $deviceID , context: $context isRestored $isRestored")

        //Get device folder path
        val deviceFolderPath = BandFaceSharedUtil.getWatchfaceFolderPath(context, deviceID)


        // Same path as deviceFolderPath. The OOBE name is only used to mark the copy targets
        // below.
        val deviceFolderPathForOOBE = deviceFolderPath

        // creating the device folder
        try {
            File(deviceFolderPathForOOBE).mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        //Copying categoryListversion
        //"watchface/category/" path in asset folder
        var assetFileLocation = CATEGORY_WATCHFACE_FOLDER_NAME + CATEGORY_LIST_VERSION_FILE
        // A copy of the version file is kept next to the copied lists in the device folder.
        var deviceAssetFileLocation = deviceFolderPathForOOBE + CATEGORY_LIST_VERSION_FILE

        copyAssetToDeviceFolderPath(context, assetFileLocation, deviceAssetFileLocation)

        // Copying preload list
        // "watchface/category/" + "PreloadBandFaceList.json" path in asset folder
        assetFileLocation = CATEGORY_WATCHFACE_FOLDER_NAME + "PreloadBandFaceList.json"
        deviceAssetFileLocation = deviceFolderPathForOOBE + "PreloadBandFaceList.json"
        copyAssetToDeviceFolderPath(context, assetFileLocation, deviceAssetFileLocation)

        // Copying json files for each locale
        var assetFolderPath : String
        var deviceTempFolderPath: String
        var installedDeviceFolderPath: String

        // This loop uses the JSON locale list, while the refresh path uses the image locale list.
        // With isOOBETime true, existing JSON files in both targets are overwritten.
        for (locale in BandFaceSharedConstants.supportedLocaleListForJson) {
            // "watchface/category/<locale>/" path in asset folder

            assetFolderPath =
                CATEGORY_WATCHFACE_FOLDER_NAME + locale + File.separator
            // installed band face folder path for the locale
            installedDeviceFolderPath = BandFaceSharedUtil.getInstalledBandFaceFolderPath(context, locale)
            // device temp folder path for the locale
            deviceTempFolderPath = BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguage(context, locale)

            // Copying jsons to device folder.
            copyAssetFolderToDeviceFolder(assetFolderPath, installedDeviceFolderPath, context, true)

            // Copying jsons to device temp folder.
            copyAssetFolderToDeviceFolder(assetFolderPath, deviceTempFolderPath, context, true)
        }

        // For a restored setup, my_photo_info.json is not copied, so any file already in the
        // device folder is left as is.
        if (!isRestored) {
            copyJsonAssetFolderToDeviceFolderForMyPhoto(deviceFolderPathForOOBE, context)
        }

        // The preference file name includes the device ID, so the version is only recorded when an
        // ID exists. The log call below also performs the version check and write.
        if (deviceID != null)
        {
            PrivacyLOG.d(TAG,"update version is " + checkAndUpdateBandFaceCategoryVersion(context, deviceID))
        }
    }

    /**
     * Entry point for later refreshes. With a null or empty device ID it does nothing. Otherwise
     * it recopies assets only when the asset version differs from the stored one.
     */
    fun checkAndUpdateCategoryAssetsResource(context: Context) {

        val deviceID = BandFaceSharedUtil.getDeviceID(context)

        if (deviceID == null || deviceID.isEmpty())
        {
            PrivacyLOG.d(TAG,"checkAndUpdateCategoryAssetsResource:: device id isNullOrEmpty")
        }
        else
        {
            val isVersionInfoUpdated = checkAndUpdateBandFaceCategoryVersion(context, deviceID)

            if(isVersionInfoUpdated)
            {
                updateAssetFileCopyToDevicePath(context)
            }
        }
    }

    /**
     * Clears the language timestamps, the category version, the customization version and the dot
     * badge flag for the current device. The cleared category version reads -1, so the next
     * version check recopies assets. Copied files on disk are not deleted.
     */
    fun clearData(context: Context) {
        val deviceID = BandFaceSharedUtil.getDeviceID(context)
        resetCurrentLanguageData(context)
        clearSharedPrefs(context,("preference_category"+deviceID))
        clearSharedPrefs(context,("preference_customization"+deviceID))
        clearSharedPrefs(context,("home_watchface_dot_badge_pref"+deviceID))
    }

    /**
     * Despite the parameter names, both arguments are file paths: an asset file and the
     * destination file. The asset is opened first, so a missing asset leaves any existing
     * destination untouched. Otherwise FileOutputStream truncates the destination before the copy.
     * All failures are printed and swallowed.
     */
    fun copyAssetToDeviceFolderPath(context: Context, assetFolderPath: String, deviceFolderPath: String) {
        val assetManager = context.assets
        val destinationFile = File(deviceFolderPath)

        try {
            assetManager.open(assetFolderPath).use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    SharedFileUtil.copyFile(inputStream, outputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies a single image whose name comes from getImagePath(id, samplerId). This method creates
     * no folder. If customizationImage/ is absent under deviceFolderPath, the failure is only
     * printed.
     */
    fun copyCustomizationImageToDeviceFolderFromAssetFolder(context: Context, deviceFolderPath: String, id:Int, samplerId: Int) {
        val assetFolderPath = "watchface" + File.separator + "customizationImage/"
        val deviceFolderPathForCustomizationImage = deviceFolderPath + "customizationImage/"
        val imageName = BandFaceSharedUtil.getImagePath(id, samplerId)
        copyAssetToDeviceFolderPath(context,
        assetFolderPath+imageName,
                deviceFolderPathForCustomizationImage+imageName)
    }

    /**
     * Copies one fixed info.json asset and renames it my_photo_info.json in the device folder.
     */
    fun copyJsonAssetFolderToDeviceFolderForMyPhoto(deviceFolderPath: String, context: Context) {
        val deviceFolderPathForOOBEFile = deviceFolderPath + "my_photo_info.json"
        val jsonFilePath = "watchface" + File.separator + "SM_R390/SM-R390_00254_256x402/info.json"
        copyAssetToDeviceFolderPath(context, jsonFilePath, deviceFolderPathForOOBEFile)
    }

    /**
     * Returns false when no flag was stored or when the encryption context is null.
     * MODE_MULTI_PROCESS matches the mode used by the setter for the same file.
     */
    fun getBandFaceDotBadgeSharedPref(context: Context):Boolean {
        val deviceID = BandFaceSharedUtil.getDeviceID(context)
        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        if (encryptionContext != null) {
            val preference = encryptionContext.getSharedPreferences(("home_watchface_dot_badge_pref"+deviceID),Context.MODE_MULTI_PROCESS)
            return preference.getBoolean("home_watchface_dot_badge_state", false)
        }
        return false
    }

    /**
     * Splits the asset text on commas with no trimming, e.g. "3,x" gives ["3","x"]. Element 0 is
     * what getCategoryVersionFromAsset parses.
     */
    fun getBandFaceVersionInfo(context: Context?, file: String): List<String> {
        var str: String? = ""
        var result: List<String>? = null

        str = getVersionFromAssets(context, file)

        PrivacyLOG.d(TAG,"getCategoryListInfo - str :$str")

        // A missing asset reads as "", which gives no entries, so callers see "no version".
        result = if (str.isNullOrEmpty()) emptyList() else str.split(",")

        // This loop only logs the fields and does not change the result.
        var i = 0
        while (i < result.size) {
            PrivacyLOG.d(TAG,"getCategoryListInfo - result[" + i + "] : " + result[i])
            i++
        }

        return result
    }

    /**
     * Returns -1 when no customization version was stored for this device ID.
     */
    fun getCustomizationVersion(context: Context?, deviceID: String):Int {
        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_customization"+deviceID), Context.MODE_PRIVATE)
        val version = preference.getInt("preference_customization.customize_version",-1)
        PrivacyLOG.d(TAG,"getCustomizationVersion()::$version")
        return version
    }

    /**
     * Returns true only while no product-list time is stored for the current locale, i.e. the
     * value is still the default 0.
     */
    fun isAfterOobe(context: Context):Boolean {
        val lastUpdateTime = getProductListLastUpdateTime(context)
        PrivacyLOG.d(TAG,"isAfterOOBE:: lastUpdateTime = " + lastUpdateTime)
        return lastUpdateTime == LAST_UPDATE_TIME_DEFAULT
    }

    /**
     * With no stored time (0 or less) an update is always needed. Otherwise the result comes from
     * SharedUIUtils.isGreaterThanOrEqualToDay with the stored time and 2.
     */
    fun isNeedToUpdateForCurrentLanguage(context: Context): Boolean {

        PrivacyLOG.d(TAG,"isUpdateDataAvailableForCurrentLanguage()")

        val lastUpdateTime = getProductListLastUpdateTime(context)

        return if (lastUpdateTime > LAST_UPDATE_TIME_DEFAULT)
        {
            SharedUIUtils.isGreaterThanOrEqualToDay(lastUpdateTime,
                    2)
        }
        else
        {
            true
        }
    }

    /**
     * Clearing this file drops the timestamps for every locale. isAfterOobe and
     * isNeedToUpdateForCurrentLanguage then both return true.
     */
    fun resetCurrentLanguageData(context: Context) {
        val deviceID = BandFaceSharedUtil.getDeviceID(context)
        clearSharedPrefs(context,("preference_language_product_list"+deviceID))
    }

    /**
     * Unlike the version setters, this one uses commit(), so the flag is on disk before the method
     * returns.
     */
    fun setBandFaceDotBadgeSharedPref(context: Context, dotBadgeState:Boolean) {
        PrivacyLOG.d(TAG,"setBandFaceDotBadgeSharedPref() $dotBadgeState")
        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val deviceID = BandFaceSharedUtil.getDeviceID(context)
        if (encryptionContext != null) {
            val preference = encryptionContext.getSharedPreferences(("home_watchface_dot_badge_pref" + deviceID),Context.MODE_MULTI_PROCESS)
            if(preference != null) {
                val editor = preference.edit()
                if(editor != null) {
                    editor.putBoolean("home_watchface_dot_badge_state", dotBadgeState)
                    editor.commit()
                }
            }
        }
    }

    /**
     * Counterpart of getCustomizationVersion. It writes the same key in the same per-device file
     * and uses apply(), so the write is asynchronous.
     */
    fun setCustomizationVersion(context: Context?, value: Int, deviceID: String) {

        PrivacyLOG.d(TAG,"setCustomizationVersion()::$value   deviceID : $deviceID")

        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_customization"+deviceID),Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putInt("preference_customization.customize_version",value)
        editor.apply()
    }

    /**
     * Stamps the current time under the key that getProductListLastUpdateTime reads. A later
     * isNeedToUpdateForCurrentLanguage for this locale then depends on the elapsed time.
     */
    fun updateCurrentLanguageData(context: Context?) {

        PrivacyLOG.d(TAG,"updateCurrentLanguageData")

        val deviceID = BandFaceSharedUtil.getDeviceID(context)

        val encryptionContext = FileEncryptionUtils.getEncryptionContext(context)
        val preference = encryptionContext.getSharedPreferences(("preference_language_product_list"+deviceID),Context.MODE_PRIVATE)
        // elapseTime holds the locale string. With a null context it is null, and the key suffix
        // becomes the text "null".
        val elapseTime = context?.let { BandFaceSharedUtil.getStringLocaleForJson(it) }
        val currentTime = SharedUIUtils.getCurrentMilliSeconds()
        val editor = preference.edit()
        editor.putLong("preference_category.product_list"+elapseTime, currentTime)
        editor.apply()
    }
}
