/*
 * Builds the on-device folder and file paths for band faces, reads and writes preview images, and
 * wraps encrypted shared preferences, network status and app version lookups. Almost every path
 * starts at getWatchfaceFolderPath, which nests the encryption context's files directory, a device
 * id and "watchface". That makes the device id cached in this object state shared by all of them.
 * Locale-specific folders add a locale folder chosen by getStringLocaleForJson or
 * getStringLocaleForImage, and the installed and gallery helpers append further subfolders on top.
 * File names come from zero-padded ids built by getIdString, so writers such as
 * setCurrentBandFaceImage and readers such as getWatchFacePreviewBitmap agree on one naming
 * scheme.
 */
package com.samsung.wearable.hostmanager.sharedlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONObject

object BandFaceSharedUtil {

    const val TAG = "[BF]_BandFaceSharedUtil"
    const val DEFAULT_LANGUAGE = ""
    private const val BANDFACE_PREFIX = ""
    const val BANDFACE_NAME_EXTENSION = ".png"
    /**
     * Placed between the padded band face id and the sampler id in image names built by
     * getImagePath.
     */
    private const val BANDFACE_NAME_SUFFIX = "_2_"
    const val MY_PHOTO_BANDFACE_ID = 254
    /**
     * Favorite id of the MyPhoto gallery folder that saveBandFaceImageToDeviceFilePath and the
     * one-argument getMyPhotoGalleryFolderPath both resolve to.
     */
    const val MY_PHOTO_FAVORITE_ID = 0
    /**
     * Sentinel for getMyPhotoGalleryFolderPath: passing it returns the MyPhoto parent folder
     * without a favorite subfolder.
     */
    private const val UNKNOWN_FAVORITE_ID = -1
    /**
     * Index into the configuration's locale list; 0 picks the first, top-priority locale.
     */
    private const val CURRENT_LANGUAGE_INDEX = 0

    /**
     * In-memory device id shared by every path builder; it is set explicitly by setDeviceID or
     * filled lazily by getDeviceID.
     */
    private var deviceID: String? = ""
    /**
     * Overrides the cached id, so later path calls nest under this device's folder even if the
     * stored last-connected id differs.
     */
    fun setDeviceID(deviceId: String?) {
        deviceID = deviceId
        PrivacyLOG.d(TAG, "setDeviceID id: $deviceID")
    }

    /**
     * Returns the cached id and reads the stored last-connected device id only when the cache is
     * null or empty and a context is given; the value read then replaces the cache. With a null
     * context the cached value is returned unchanged.
     */
    @JvmStatic
    fun getDeviceID(cont: Context?): String? {
        PrivacyLOG.d(TAG, "getDeviceID id: $deviceID")
        if (deviceID.isNullOrEmpty() && cont != null) {
            deviceID = getSharedPref(
                cont,
                "preference_wf_last_connected_device_id",
                "lastConnectedDeviceId"
            )
        }
        return deviceID
    }

    /**
     * Strips a trailing ".png" from the base URL, appends the sampler id and restores the
     * extension, e.g. "face.png" with sampler 3 gives "face3.png".
     */
    fun makeCloudURL(baseUrl: String?, samplerId: Int): String {
        val fullUrl = baseUrl?.removeSuffix(BANDFACE_NAME_EXTENSION) + "" +
                samplerId + BANDFACE_NAME_EXTENSION
        PrivacyLOG.d(TAG, "makeCloudURL fullURL: $fullUrl")
        return fullUrl
    }

    /**
     * Delegates with the cached device id; the two-argument overload resolves it again if it is
     * empty.
     */
    @JvmStatic
    fun getWatchfaceFolderPath(context: Context?): String {
        return getWatchfaceFolderPath(context, getDeviceID(context))
    }

    /**
     * Builds "<files dir>/<device id>/watchface/" with a trailing separator, so callers append
     * names directly. A null or empty deviceId falls back to getDeviceID, and the files dir comes
     * from the encryption context rather than the plain context.
     */
    @JvmStatic
    fun getWatchfaceFolderPath(context: Context?, deviceId: String?): String {
        val id = if (TextUtils.isEmpty(deviceId)) getDeviceID(context) else deviceId
        val filePath = context?.let {
            FileEncryptionUtils.getEncryptionContext(context)?.filesDir
        }.toString() + File.separator + id + File.separator + "watchface" + File.separator
        return filePath
    }

    /**
     * Returns the last piece of the split URL; if splitting gave no pieces it logs the URL and
     * returns an empty string.
     */
    fun getImageName(fullUrl: String): String {
        val split = fullUrl.split(*charArrayOf())
        if (split.isNotEmpty()) {
            return split[split.size - 1]
        } else {
            PrivacyLOG.e(TAG, "error $fullUrl")
        }
        return ""
    }

    /**
     * Joins the parts with underscores, e.g. ("base", "256", "402", 1) gives "base_256_402_1.png".
     */
    fun getSamplerImageUrl(
        basicUrl: String?, width: String,
        height: String, samplerIndex: Int
    ): String {
        return basicUrl + "_" + width + "_" + height + "_" + samplerIndex + BANDFACE_NAME_EXTENSION
    }

    /**
     * Left-pads to at least five digits: 7 gives "00007", 42 gives "00042" and 123 gives "00123".
     * From 100 upward two zeros are always added, so 1234 gives "001234". A negative value takes
     * the first branch, so -5 gives "0000-5".
     */
    fun Int.getIdString() =
        if (this < 10) "0000" + this else if (this < 100) "000" + this else "00" + this

    /**
     * Image file name for a band face and sampler, e.g. id 12 and sampler 3 give the prefix
     * followed by "00012_2_3.png". Installed previews and bundled default assets both use this
     * name.
     */
    fun getImagePath(id: Int, samplerId: Int): String {
        return BANDFACE_PREFIX + id.getIdString() + BANDFACE_NAME_SUFFIX +
                samplerId + BANDFACE_NAME_EXTENSION
    }

    /**
     * Binary file name built from the padded id, e.g. 12 gives the prefix followed by
     * "00012_256x402.bin".
     */
    fun Int.getBandFaceBinFile(): String {
        return BANDFACE_PREFIX + this.getIdString() + "_256x402.bin"
    }

    /**
     * Folder name for an extracted package, e.g. 12 gives the prefix followed by "00012"; unzipApk
     * creates it under the cache's temp_watchface folder.
     */
    fun Int.getPackageFolder(context: Context): String {
        return BANDFACE_PREFIX + this.getIdString()
    }

    /**
     * APK file name matching getPackageFolder plus ".apk"; unzipApk looks for it in the folder
     * from getApkFilePath.
     */
    fun Int.getPackageFile(context: Context): String {
        return BANDFACE_PREFIX + this.getIdString() + ".apk"
    }

    /**
     * The folder level uses the raw id while the file name uses the padded one, so id 12 resolves
     * to a subfolder named 12 under the watchface folder, holding the bin file named from 00012.
     */
    fun Int.getTargetBinFilePath(context: Context): String {
        return getWatchfaceFolderPath(context) + File.separator + this +
                File.separator + this.getBandFaceBinFile()
    }

    // The band face id is taken from the last three characters of the app id
    fun getBandFaceIdFromString(appId: String?): Int {
        // Returns -1 for null, for ids of two characters or fewer, and when the last three
        // characters do not parse as an Int. For example "app012" gives 12 and "app1x2" gives -1.
        // toIntOrNull also accepts a sign, so "ab-12" gives -12.
        var bandFaceId = -1
        if (appId == null) {
            return -1
        }
        if (appId.length > 2) {
            val idText = appId.takeLast(3)
            PrivacyLOG.d(TAG, "substring " + idText + " " + idText.toIntOrNull())
            val parsedId = idText.toIntOrNull()
            if (parsedId != null) {
                bandFaceId = parsedId
            }
        }
        return bandFaceId
    }

    /**
     * Staging folder for downloaded APKs in the app's external Downloads directory, ending in a
     * separator so names from getPackageFile can be appended.
     */
    fun getApkFilePath(context: Context): String {
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path +
                File.separator + "temp_watchface" + File.separator
        PrivacyLOG.d(TAG, "getApkFilePath() Image: $filePath")
        return filePath
    }

    /**
     * Picks the locale folder for JSON data in three passes, and the first match wins. Pass one
     * looks for a supported locale contained in the current locale string. Pass two maps the
     * traditional Chinese prefix to the Hong Kong entry. Pass three maps a supported language
     * prefix to the first supported locale containing it. Full locales come first so a
     * region-specific entry beats the language-only fallback. Matching is by substring, so list
     * order decides ties, and with no match DEFAULT_LANGUAGE is returned.
     */
    fun getStringLocaleForJson(context: Context): String {
        val configuration = context?.resources?.configuration
        val mLocale = configuration?.locales?.get(CURRENT_LANGUAGE_INDEX).toString()
        PrivacyLOG.d(TAG, "getStringLocale locale: $mLocale")

        for (localeType in BandFaceSharedConstants.supportedLocaleListForJson) {
            if (mLocale?.contains(localeType) == true) {
                PrivacyLOG.d(TAG, "getStringLocale locale after: $localeType")
                return localeType
            }
        }
        if (mLocale?.contains(BandFaceSharedConstants.traditionalChinesePrefix) == true) {
            val language = BandFaceSharedConstants.LocalesForJson.LOCALE_HONGKONG.localeName
            PrivacyLOG.d(TAG, "getStringLocale locale after: $language")
            return language
        }
        for (localeType in BandFaceSharedConstants.supportedLanguagePrefix) {
            if (mLocale?.contains(localeType) == true) {
                for (localeTypeSelected in BandFaceSharedConstants.supportedLocaleListForJson) {
                    if (localeTypeSelected.contains(localeType)) {
                        PrivacyLOG.d(
                            TAG,
                            "getStringLocale locale after prefix: $localeTypeSelected"
                        )
                        return localeTypeSelected
                    }
                }
            }
        }
        PrivacyLOG.d(TAG, "getStringLocale locale after: $DEFAULT_LANGUAGE")
        return DEFAULT_LANGUAGE
    }

    /**
     * Runs the same first two passes as getStringLocaleForJson, but against the image locale list
     * and without the language-prefix pass. A locale matched only by its language therefore gets
     * DEFAULT_LANGUAGE.
     */
    fun getStringLocaleForImage(context: Context): String {
        val configuration = context?.resources?.configuration
        val mLocale = configuration?.locales?.get(CURRENT_LANGUAGE_INDEX).toString()
        PrivacyLOG.d(TAG, "getStringLocaleForImage locale: $mLocale")

        for (localeType in BandFaceSharedConstants.supportedLocaleListForImage) {
            if (mLocale?.contains(localeType)!!) {
                PrivacyLOG.d(TAG, "getStringLocale locale after: $localeType")
                return localeType
            }
        }
        if (mLocale?.contains(BandFaceSharedConstants.traditionalChinesePrefix) == true) {
            val language = BandFaceSharedConstants.LocalesForImage.LOCALE_HONGKONG.localeName
            PrivacyLOG.d(TAG, "getStringLocaleForImage locale after: $language")
            return language
        }

        PrivacyLOG.d(TAG, "getStringLocaleForImage locale after: $DEFAULT_LANGUAGE")
        return DEFAULT_LANGUAGE
    }


    /**
     * Appends the JSON locale folder to the device's watchface folder; the path ends in a
     * separator.
     */
    fun getWatchfaceFolderPathWithLocalLanguageForJson(context: Context): String {
        return getWatchfaceFolderPath(context, getDeviceID(context)) +
                getStringLocaleForJson(context) + File.separator
    }

    fun getWatchfaceFolderPathWithLocalLanguageForImage(context: Context): String {
        return getWatchfaceFolderPath(context, getDeviceID(context)) +
                getStringLocaleForImage(context) + File.separator
    }

    /**
     * Folder of installed preview images for the current image locale; getWatchFacePreviewBitmap
     * and setCurrentBandFaceImage read from here.
     */
    fun getInstalledBandFaceFolderPathForImage(context: Context): String {
        return getWatchfaceFolderPathWithLocalLanguageForImage(context) + "installed/"
    }

    fun getInstalledBandFaceFolderPathForJson(context: Context): String {
        return getWatchfaceFolderPathWithLocalLanguageForJson(context) + "installed/"
    }

    /**
     * Same layout as the locale-specific installed folders, but with a caller-chosen language
     * instead of the current locale.
     */
    fun getInstalledBandFaceFolderPath(context: Context, language: String): String {
        return getWatchfaceFolderPathWithLocalLanguage(context, language) + "installed/"
    }

    /**
     * Must name the same file that setCurrentBandFaceImage writes, so the two file names have to
     * change together.
     */
    @JvmStatic
    fun getCurrentWatchfaceImageForBnr(context: Context): File {
        return File(getWatchfaceFolderPath(context) + "current_watchface_image.png")
    }

    fun getWatchfaceFolderPathWithLocalLanguage(context: Context, language: String): String {
        return getWatchfaceFolderPath(context, getDeviceID(context)) + language + File.separator
    }

    /**
     * Copies the installed preview of the given band face and sampler, for the current image
     * locale, over current_watchface_image.png in the device's watchface folder.
     * getCurrentWatchfaceImageForBnr exposes that file.
     */
    fun setCurrentBandFaceImage(context: Context, bfId: Int, samplerId: Int) {
        PrivacyLOG.d(TAG, "setCurrentBandFaceImage $bfId $samplerId")
        val src = getInstalledBandFaceFolderPathForImage(context)
        val dest = getWatchfaceFolderPath(context)
        SharedFileUtil.copyFile(
            src + getImagePath(bfId, samplerId),
            dest + "current_watchface_image.png"
        )
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun ByteArray.toHexString(
        separator: CharSequence = " ", prefix: CharSequence = "[",
        postfix: CharSequence = "]"
    ) =
        this.joinToString(separator, prefix, postfix) { String.format("", it) }

    /**
     * Reads a signed byte as unsigned: -1 gives 255, -128 gives 128 and 5 stays 5.
     */
    @JvmStatic
    fun byteConvertToInt(input: Byte) =
        if (input < 0) (256 + input) else input.toInt()

    /**
     * Splits the string into entries and each entry into width and height. An entry that does not
     * split into exactly two parts becomes ("256", "402"), and a null input gives an empty list.
     */
    fun getScreenResolutionListFromString(screenShotResolution: String?):
            ArrayList<Pair<String, String>> {
        val screenShotResolutionArray = screenShotResolution?.split(*charArrayOf())
        val screenShotResolutionList = ArrayList<Pair<String, String>>()
        screenShotResolutionArray?.let {
            for (screenRes in it) {
                val screenshotArray = screenRes.split(*charArrayOf())
                val width = if (screenshotArray.size == 2) screenshotArray[0] else "256"
                val height = if (screenshotArray.size == 2) screenshotArray[1] else "402"
                screenShotResolutionList.add(Pair(width, height))
            }
        }
        return screenShotResolutionList
    }

    /**
     * Builds the drawable straight from the file path of the installed preview for the current
     * image locale, using the same naming scheme as setCurrentBandFaceImage.
     */
    @JvmStatic
    fun getWatchFacePreviewBitmap(context: Context, bandFaceId: Int, samplerId: Int): BitmapDrawable {
        var folderPath = getInstalledBandFaceFolderPathForImage(context)
        val imagePath = getImagePath(bandFaceId, samplerId)
        Log.d(TAG, "refreshIdleWatchface() folderPath: $folderPath imagePath: $imagePath")
        return BitmapDrawable(
            context.resources,
            folderPath + imagePath
        )
    }

    /**
     * Loads a bundled default preview from assets, always with sampler 0 and the current image
     * locale folder. Returns null when the asset is missing, cannot be opened or does not decode,
     * since all exceptions are caught and logged.
     */
    @JvmStatic
    fun getDefaultBandFaceBitmap(context: Context, id: Int): BitmapDrawable? {
        PrivacyLOG.i(TAG, "getDefaultBandFaceBitmap() - id: $id")
        val filePath = "watchface/category/" +
                getStringLocaleForImage(context) +
                File.separator + getImagePath(id, 0)
        val assetManager = context.assets
        var bitmap: Bitmap? = null
        try {
            val inputStream = assetManager.open(filePath)
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            PrivacyLOG.d(TAG, "getDefaultBandFaceBitmap is $bitmap")
            if (bitmap != null) {
                return BitmapDrawable(context.resources, bitmap)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            PrivacyLOG.e(TAG, "Error path :$filePath message: ${e.message}")
        }
        return null
    }

    /**
     * Decodes the file as ARGB_8888 and returns null when the file is missing or cannot be
     * decoded. A null context still yields a drawable, built with null resources.
     */
    fun getBitmap(context: Context?, filePath: String?): BitmapDrawable? {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = BitmapFactory.decodeFile(filePath, options)
        return if (bitmap != null) {
            BitmapDrawable(context?.resources, bitmap)
        } else {
            PrivacyLOG.e(TAG, "background file DOES NOT EXIST - $filePath or bitmap is null")
            null
        }
    }

    /**
     * True only for 1 through 255 inclusive: 0 and 256 give false, while 1 and 255 give true.
     */
    @JvmStatic
    fun Int.isEnable(): Boolean {
        return this in 1..255
    }

    /**
     * Extracts the staged APK of a band face into "<cache>/temp_watchface/<padded id>" and returns
     * that folder.
     */
    fun unzipApk(context: Context, bfId: Int): File? {
        val path = context.cacheDir.path + File.separator + "temp_watchface/" +
                bfId.getPackageFolder(context)
        val file = File(path)
        PrivacyLOG.d(TAG, file.path)
        // Clears and recreates the target first so no files from an earlier extraction survive;
        // this happens even when the APK turns out to be missing.
        SharedFileUtil.deleteFilesRecursively(file)
        file.mkdirs()
        val filePath = getApkFilePath(context) + bfId.getPackageFile(context)
        val apkFile = File(filePath)
        // Only a missing APK returns null. A failed unzip is just logged and the folder is still
        // returned, so the return value does not show whether extraction succeeded.
        if (!apkFile.exists()) {
            PrivacyLOG.d(TAG, "apk file missing:: " + apkFile.path)
            return null
        }
        val inputStream = FileInputStream(apkFile)
        val result = SharedFileUtil.unzip(inputStream, file.path)
        if (!result) {
            PrivacyLOG.e(TAG, "package unzip failed")
        }
        return file
    }

    /**
     * Reads a string from the encryption context's preferences, giving DEFAULT_LANGUAGE when the
     * key is absent. Throws a NullPointerException if the encryption context is null.
     */
    @JvmStatic
    fun getSharedPref(context: Context, fileName: String?, key: String?): String? {
        val sharedPref = FileEncryptionUtils.getEncryptionContext(context)!!.
                    getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS)
        val value = sharedPref?.getString(key, DEFAULT_LANGUAGE)
        return value
    }

    /**
     * Int variant: a null context or null encryption context throws a NullPointerException, and an
     * absent key returns defaultValue.
     */
    @JvmStatic
    fun getSharedPref(context: Context?, fileName: String?, key: String?, defaultValue: Int):
            Int? {
        val sharedPref = FileEncryptionUtils.getEncryptionContext(context!!)!!.
                    getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS)
        val value = sharedPref?.getInt(key, defaultValue)
        return value
    }

    /**
     * Replaces the key's value with the map serialized as a JSON object, or with an empty string
     * when the map is null or empty. commit writes synchronously, so the value is stored when this
     * returns; getSharedPrefHash reads it back.
     */
    @JvmStatic
    fun setPreference(
        cont: Context,
        prefName: String,
        key: String,
        data: HashMap<String, String>?
    ) {
        val sharedPref = FileEncryptionUtils.getEncryptionContext(cont)!!.
                        getSharedPreferences(prefName, Context.MODE_PRIVATE)
        if (sharedPref != null) {
            sharedPref.edit()?.run {
                remove(key)
                if (data == null || data?.isEmpty()!!) {
                    putString(key, "")
                } else {
                    val jsObj: JSONObject = JSONObject(data)
                    putString(key, jsObj.toString())
                }
                commit()
            }
        }
    }



    /**
     * Parses the stored JSON object back into a map, and every value must be a string. A
     * non-string value throws on the cast, which is caught and logged, leaving only the entries
     * added before it. Missing or unparseable data gives an empty map.
     */
    fun getSharedPrefHash(context: Context?, fileName: String?, key: String?):
            HashMap<String, String> {
        val sharedPref = FileEncryptionUtils.getEncryptionContext(context!!)!!.
                            getSharedPreferences(fileName, Context.MODE_PRIVATE)
        var hashmap: HashMap<String, String> = java.util.HashMap()
        var jsObj: JSONObject? = null
        try {
            if (sharedPref != null) {
                val strValue = sharedPref?.getString(key, DEFAULT_LANGUAGE)
                if (strValue != null && strValue != DEFAULT_LANGUAGE)
                    jsObj = JSONObject(strValue)
            }
            if (jsObj != null) {
                PrivacyLOG.d(TAG, "getJson " + jsObj)
                val iterator: Iterator<String> = jsObj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = jsObj.get(key) as String
                    hashmap.put(key, value)
                }
            }
            PrivacyLOG.d(TAG, "get Hashmap " + hashmap.size)
        } catch (e: Exception) {
            PrivacyLOG.d(TAG, "error during get Hashmap " + e)
        }
        return hashmap
    }


    /**
     * Appends "MyPhoto/" to a fresh gallery builder; callers may keep appending to the returned
     * builder.
     */
    public fun getMyPhotoGalleryParentFolderPath(context: Context?): StringBuilder {
        return getGalleryParentFolderPath(context).
                 append("MyPhoto").append(File.separator)
    }

    /**
     * Returns "<watchface folder>Gallery/" as a new StringBuilder on each call, so appending to
     * one result does not affect later calls.
     */
    @JvmStatic
    fun getGalleryParentFolderPath(context: Context?): StringBuilder {
        return StringBuilder().append(getWatchfaceFolderPath(context, getDeviceID(context))).
                append("Gallery").append(File.separator)
    }

    /**
     * With favoriteId 3 the result is ".../Gallery/MyPhoto/" followed by the prefix, 3 and a
     * separator. UNKNOWN_FAVORITE_ID returns the MyPhoto folder itself.
     */
    @JvmStatic
    fun getMyPhotoGalleryFolderPath(context: Context?, favoriteId: Int): String {
        val parentFolderPath = getMyPhotoGalleryParentFolderPath(context)
        if (favoriteId != UNKNOWN_FAVORITE_ID) {
            parentFolderPath.append(BANDFACE_PREFIX).
                                    append(favoriteId).append(File.separator)
        }
        return parentFolderPath.toString()
    }

    /**
     * Same layout as the MyPhoto helpers, but for any clock name and favorite id and with an
     * explicit device id.
     */
    private fun getGalleryFolderPath(
        context: Context?,
        deviceID: String?,
        clockName: String,
        favoriteId: Int
    ): String {
        return getWatchfaceFolderPath(context, deviceID) +
                "Gallery" +
                File.separator + clockName + File.separator +
                BANDFACE_PREFIX + favoriteId + File.separator
    }

    /**
     * Folder of the MyPhoto favorite MY_PHOTO_FAVORITE_ID; it resolves to the same path that the
     * context-based saveBandFaceImageToDeviceFilePath writes into.
     */
    @SuppressLint("SuspiciousIndentation")
    @JvmStatic
    fun getMyPhotoGalleryFolderPath(context: Context?): String {
        var parentFolderPath = getMyPhotoGalleryParentFolderPath(context)
            parentFolderPath.append(BANDFACE_PREFIX).append(MY_PHOTO_FAVORITE_ID.toString()).
                                append(File.separator)
        return parentFolderPath.toString()
    }

    /**
     * Saves the bitmap into the MyPhoto gallery folder of favorite MY_PHOTO_FAVORITE_ID for the
     * cached device, and hands the write to the path-based overload.
     */
    fun saveBandFaceImageToDeviceFilePath(
        context: Context?,
        bitmap: Bitmap,
        fileName: String
    ): Boolean {
        PrivacyLOG.d(
            TAG, "saveBandFaceImageToDeviceFilePath fileName: $fileName, " +
                    "bitmap height x width : ${bitmap.height}" +
                    "${bitmap.width}"
        )
        val folderPath = getGalleryFolderPath(context, getDeviceID(context), "MyPhoto", MY_PHOTO_FAVORITE_ID)
        return saveBandFaceImageToDeviceFilePath(folderPath, fileName, bitmap)
    }

    /**
     * Creates the folder if needed and writes the bitmap as PNG to galleryFolderPath plus
     * fileName, so the folder path must end in a separator. Returns false only when an IOException
     * is thrown while opening or writing.
     */
    fun saveBandFaceImageToDeviceFilePath(
        galleryFolderPath: String,
        fileName: String,
        bitmap: Bitmap
    ): Boolean {
        val imagePath = galleryFolderPath + fileName
        val folderObj = File(galleryFolderPath)
        PrivacyLOG.d(
            TAG,
            "saveBandFaceImageToDeviceFilePath() - pngImageFilePath : $imagePath"
        )
        if (!folderObj.exists()) {
            folderObj.mkdirs()
        }
        var fileOutputStream: FileOutputStream? = null
        var success = true
        try {
            fileOutputStream = FileOutputStream(imagePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
            success = false
            PrivacyLOG.e(
                TAG,
                "saveBandFaceImageToDeviceFilePath() Exception Occurred! catch: ${ex.message}"
            )
        } finally {
            // Closes again in case the write threw before the close in the try block; closing an
            // already closed FileOutputStream has no effect.
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                PrivacyLOG.e(
                    TAG,
                    "saveBandFaceImageToDeviceFilePath() Exception Occurred! finally: " + e.message
                )
            }
        }
        PrivacyLOG.i(
            TAG,
            "setImageOnGallery - completed \n file size : ${imagePath.length}, result: $success"
        )
        return success
    }

    /**
     * Returns true when the active network reports a Wi-Fi, cellular or Ethernet transport.
     * Returns false when there is no active network, no capabilities or only another transport.
     * Only the transport type decides the result.
     */
    fun getInternetConnectionStatus(context: Context):Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        if(activeNetwork==null)
            return false

        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
        val isInternetAvailable: Boolean
        isInternetAvailable = when{
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)->{
                PrivacyLOG.d(TAG,"WiFi Connection true")
                true
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)->{
                PrivacyLOG.d(TAG,"Cellular Connection true")
                true
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)->{
                PrivacyLOG.d(TAG,"ETHERNET Connection true")
                true
            }
            else ->{
                PrivacyLOG.d(TAG,"no internet Connection")
                false
            }
        }
        return isInternetAvailable
    }

    /**
     * Returns the package's longVersionCode, or 0 when the package info cannot be read.
     */
    @JvmStatic
    fun getAppVersion(context: Context): Long {
        var version: Long = 0
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.longVersionCode
            return version
        } catch (e: PackageManager.NameNotFoundException) {
            PrivacyLOG.d(TAG, e.toString())
        } catch (e: Exception) {
            PrivacyLOG.d(TAG, e.toString())
        }

        return version
    }


    /**
     * Streams the file through the digest in 8 KiB chunks, passing only the count read each time
     * so a short last chunk does not feed stale bytes.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    public fun File.md5(): String {
        val md = MessageDigest.getInstance("")
        this.inputStream().use { input ->
            val byteArr = ByteArray(8 * 1024)
            while (true) {
                val receivedData = input.read(byteArr)
                if (receivedData == -1) {
                    break
                } else {
                    md.update(byteArr, 0, receivedData)
                }
            }
        }
        return md.digest().joinToString("") { eachByte -> "".format(eachByte) }
    }
}
