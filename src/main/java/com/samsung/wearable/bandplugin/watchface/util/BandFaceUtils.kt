/*
 * Provides shared helpers for a band watch-face plugin: building per-device storage paths, naming
 * and normalizing gallery and background image files, moving images between content URIs, media
 * storage and files, showing user messages, and turning parsed face settings into selection maps,
 * style info lists and row view types. Everything lives in one stateless-looking object, but two
 * fields persist across calls: the last Toast shown and a cached list of complication asset names.
 * Path helpers build on each other, so the history and gallery paths all descend from the device
 * folder that getWatchfaceFolderPath builds. Image-name helpers such as getIdFromImageName feed
 * getImageFileNameWithExtension.
 */
package com.samsung.wearable.bandplugin.watchface.util

import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BandFaceInfo
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BandFaceInfoParser
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.presentation.factory.BandCustomizeTabViewFactory
import com.samsung.wearable.bandplugin.watchface.presentation.factory.BandFaceFit3ViewFactory
import com.samsung.wearable.bandplugin.watchface.presentation.factory.BandFaceViewFactory
import com.samsung.wearable.bandplugin.watchface.presentation.factory.CustomizeTabViewFactory
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.StyleOption
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import com.samsung.wearable.hostmanager.utils.CommonUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

@Suppress("TooManyFunctions")
object BandFaceUtils {
    /**
     * Log tag used by every BFLOG call in this object.
     */
    private val TAG = "BandFaceUtils"
    /**
     * The most recent Toast, kept so that showToast can cancel it before showing the next one;
     * only one message from this object is visible at a time.
     */
    private var toast: Toast? = null
    /**
     * Cache for getComplicationAssetList; it is filled on first use and reused while it is
     * non-empty.
     */
    private var complicationAssetList: List<String> = emptyList()

    /**
     * Get Watchface Folder full path for installed device
     */
    @JvmStatic
    fun getWatchfaceFolderPath(context: Context?): String {
        // Uses the device ID that BandFaceSharedUtil reports, so the result matches the
        // two-argument overload called with a null or empty ID.
        val folder =
            getWatchfaceFolderPath(context, BandFaceSharedUtil.getDeviceID(context))
        return folder
    }

    /**
     * Get Watchface Folder full path for installed device
     * @param deviceId nullable
     * If deviceId is empty, uses device id from BandFaceSharedUtil
     */
    @JvmStatic
    fun getWatchfaceFolderPath(
        context: Context?,
        deviceId: String?
    ): String {
        // An empty or null deviceId falls back to the shared device ID, so callers may pass
        // either.
        val deviceID = if (TextUtils.isEmpty(deviceId))
            BandFaceSharedUtil.getDeviceID(context)
        else
            deviceId

        // The base is the files directory of the encryption context from FileEncryptionUtils, not
        // of the plain context; for example, files dir F and device d1 give F/d1/watchface/ with a
        // trailing separator.
        val pathPlugInName = context?.let { FileEncryptionUtils.getEncryptionContext(it) }?.filesDir
        return "${pathPlugInName}${File.separator}$deviceID${File.separator}watchface${File.separator}"
    }

    @JvmStatic
    fun getClockGalleryFolderFullPath(context: Context?): String? {
        // Builds on BandFaceSharedUtil's watch-face folder rather than this object's, and returns
        // null when that folder is null; otherwise it appends Gallery and a separator.
        val watchfaceFolder = BandFaceSharedUtil.getWatchfaceFolderPath(context)
        return watchfaceFolder?.
            plus("Gallery").
            plus(File.separator)
    }

    @JvmStatic
    fun getNewGalleryFileName(idx: Int) : String {
        val currentTimeStamp = System.currentTimeMillis()
        // Pads the index to at least two digits, so idx 3 gives 03 and the name becomes
        // extended_wallpaper_ followed by the current milliseconds and 03; getGalleryFileName
        // later finds names by this prefix.
        val imgIndex = "%02d".format(idx)
        val newFileStringPath =
            "extended_wallpaper_" + currentTimeStamp + imgIndex
        BFLOG.i(TAG, "getNewGalleryFileName() - $newFileStringPath")
        return newFileStringPath
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        // Logs only on grant; the result is returned either way.
        val hasPermission =
            (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
        if (hasPermission) {
            BFLOG.d(TAG, "hasPermission :  $permission")
        }
        return hasPermission
    }

    @SuppressLint("Range")
    @JvmStatic
    fun makeImageNewUri(path: String, ac: Context): Uri? {
        BFLOG.d(TAG, "makeImageNewUri() - path : $path")

        var imageUri: Uri? = null
        var cursor: Cursor? = null
        try {
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Looks up the media store row whose _data column equals the given file path, so the
            // path must match the stored absolute path exactly.
            cursor = ac.contentResolver.query(
                uri,
                null,
                "_data = ?",
                arrayOf(path),
                null
            )

            if (cursor != null) {
                cursor.moveToNext()
                val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                // Appends the row ID to the external images URI to form a content URI for that
                // image.
                imageUri = ContentUris.withAppendedId(uri, id.toLong())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            } else {
                BFLOG.e(TAG, " cursor is null.")
            }
        }

        return imageUri
    }

    fun showMessage(
        activity: Activity,
        message: String,
        duration: Int = Toast.LENGTH_SHORT,
        needToFinish: Boolean = false,
        parentView: View? = null
    ) {
        // Blank messages, including whitespace-only ones, show nothing and do not finish the
        // activity.
        if (message.isBlank()) return

        // From Android 12 (API 31) a Snackbar is used; older versions fall back to a Toast.
        if (isAndroidSorAbove()) {
            showSnackBar(
                activity,
                message,
                duration,
                needToFinish,
                parentView
            )
        } else {
            showToast(activity, message, duration, needToFinish)
        }
    }

    private fun showSnackBar(
        activity: Activity,
        message: String,
        duration: Int = Toast.LENGTH_SHORT,
        needToFinish: Boolean,
        parentView: View?
    ) {
        BFLOG.d(TAG, "showSnackBar")

        // Anchors to the given view or, when none is given, to the activity's content root.
        val view: View = parentView ?: activity.findViewById(android.R.id.content)

        // Toast durations are mapped to Snackbar ones; LENGTH_LONG stays long and every other
        // value, including custom durations, becomes short.
        val snackBarDuration =
            if (duration == Toast.LENGTH_LONG) {
                BaseTransientBottomBar.LENGTH_LONG
            } else {
                BaseTransientBottomBar.LENGTH_SHORT
            }

        // When the activity must finish, it does so only after the Snackbar is dismissed, so the
        // message is visible first; showToast instead finishes at once.
        if (needToFinish) {
            Snackbar.make(view, message, snackBarDuration)
                .addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        activity.finish()
                    }
                }).show()
        } else {
            Snackbar.make(view, message, snackBarDuration).show()
        }
    }

    fun isAndroidSorAbove(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
    }

    @JvmStatic
    fun wifiPermission(context: Context): String {
        val permission: String

        // The range checks mean API 33 or higher for both the device and the app's target. For
        // example, device 33 with target 33 gives NEARBY_WIFI_DEVICES, device 32 gives
        // ACCESS_FINE_LOCATION, and device 33 with target 32 falls through to
        // ACCESS_BACKGROUND_LOCATION.
        permission = if (Build.VERSION.SDK_INT in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE
            && CommonUtils.getTargetSDKVersion(context.packageName) in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE
        ) {
            Manifest.permission.NEARBY_WIFI_DEVICES
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            Manifest.permission.ACCESS_FINE_LOCATION
        } else {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }

        return permission
    }

    fun showToast(activity: Activity, message: String, duration: Int = Toast.LENGTH_SHORT, needToFinish: Boolean) {
        BFLOG.d(TAG, "showToast")
        // Unlike showMessage, this checks only for an empty string, so a whitespace message still
        // shows when called directly.
        if (message.isEmpty()) return
        // Cancels the previous Toast so that rapid calls replace the message instead of queuing.
        toast?.cancel()
        toast = Toast.makeText(activity, message, duration)
        toast?.show()
        if (needToFinish) {
            activity.finish()
        }
    }

    /**
     * Write bitmap to temp media file
     */
    private fun writeToTempImageAndGetPathUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        // Writes the bitmap into an in-memory stream as JPEG at quality 100.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        val imageName = "MyPhotoShare" + System.currentTimeMillis()
        BFLOG.d(TAG, "writeToTempImageAndGetPathUri :  imageName : $imageName")
        // Stores the bitmap in the shared media store under a time-stamped title; the returned
        // string is a content URI, which is parsed into the Uri that is returned.
        val path =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, imageName, null)
        BFLOG.i(TAG, "writeToTempImageAndGetPathUri - path : $path")
        return Uri.parse(path)
    }

    /**
     * For a Gallery file, if a copy with the swapped extension exists
     * (.png <-> .jpg, .gif -> .jpg), copies it over the given path and deletes it.
     */
    fun convertFileExtension(filePath: String): Boolean {
        // Non-gallery paths are left alone and reported as success.
        if (filePath.contains("Gallery")) {
            BFLOG.e(TAG, "convertFileExtension() - is Gallery File")
            // Takes the text from the last dot to the end, for example .png from Gallery/a.png,
            // which then looks for Gallery/a.jpg.
            val extension = filePath.substring(filePath.lastIndexOf("."), filePath.lastIndex + 1)
            val newFilePath = when (extension) {
                ".png" -> filePath.removeSuffix(extension) + ".jpg"
                ".jpg" -> filePath.removeSuffix(extension) + ".png"
                ".gif" -> filePath.removeSuffix(extension) + ".jpg"
                else -> {
                    ""
                }
            }
            if (isExistedFile(newFilePath).not()) {
                BFLOG.e(TAG, "convertFileExtension() - is Gallery File is not exsit")
                return false
            }
            BFLOG.e(TAG, "convertFileExtension() - wrong extension file exsit")
            // The swapped-extension copy overwrites the requested path, so the file keeps the name
            // callers expect; it is deleted only after a successful copy.
            val isSuccessful = SharedFileUtil.copyFile(
                newFilePath,
                filePath
            )
            if (!isSuccessful) {
                return false
            }
            SharedFileUtil.deleteFile(newFilePath)
        }
        return true
    }

    fun isExistedFile(filePath: String?): Boolean {
        val file = filePath?.let { File(it) }
        // A null path counts as not existing.
        val existed = file?.exists() ?: false
        BFLOG.d(TAG, "isExistedFile() - filePath : $filePath, existed : $existed")
        return existed
    }

    fun getBitmap(context: Context?, filePath: String?): BitmapDrawable? {
        return BandFaceSharedUtil.getBitmap(context, filePath)
    }

    fun saveBitmapAsFile(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        // Target folder comes from BandFaceSharedUtil's installed-face image folder, and fileName
        // is appended directly with no separator added.
        val dirPath = context.let {
            BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(it)
        }
        val filePath = "$dirPath$fileName"
        BFLOG.d(TAG, "saveBitmapAsFile() : filePath : $filePath")

        val file = File(filePath)
        try {
            val out = FileOutputStream(file)
            // Saves as PNG; quality 100 has no effect for this lossless format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
        } catch (e: Exception) {
            BFLOG.d(TAG, "saveBitmapAsFile() : Failed")
            e.printStackTrace()
            return false
        }
        BFLOG.d(TAG, "saveBitmapAsFile() : Succeed")
        return true
    }

    fun copyUriToUri(context: Context?, srcUri: Uri, destUri: Uri) {
        BFLOG.d(TAG, "savefile srcUriPath: ${srcUri.path}, destUriPath: ${destUri.path}")
        try {
            //Get an Input stream from src uri
            val inputStream: InputStream? = context?.contentResolver?.openInputStream(srcUri)

            BFLOG.d(TAG, "savefile srcUriPath: " + inputStream.toString().length)

            //Get an output stream
            val destinationFileName = File(destUri.path)
            // Both streams are closed by use; if the input stream is null, the destination file is
            // still opened, so it is created or emptied with nothing copied.
            inputStream.use {
                FileOutputStream(destinationFileName).use { fos ->
                    if (inputStream != null) {
                        SharedFileUtil.copyFile(inputStream, fos)
                    }
                }
            }

            BFLOG.d(
                TAG,
                "savefile destinationFileName: ${destinationFileName.exists()} ${destinationFileName.absolutePath}"
            )
        } catch (e: IOException) {
            e.printStackTrace()
            BFLOG.d(TAG, "savefile destinationFileName: ${e.message}")
        }
    }

    @Throws(IOException::class)
    fun getComplicationAssetList(context: Context): List<String> {
        // Reads the Complication_resource asset folder once; an empty listing leaves the cache
        // empty, so the folder is listed again on the next call.
        if (complicationAssetList.isEmpty()) {
            complicationAssetList =
                context.assets.list("Complication_resource")?.toList()!!
        }
        return complicationAssetList
    }

    /**
     * Each access returns a new factory instance; nothing is cached.
     */
    val viewFactory: BandFaceViewFactory
        get() = BandFaceFit3ViewFactory()

    internal fun getCustomizeTabViewFactory(context: Context): CustomizeTabViewFactory {
        // The context is not used; a new factory is made per call.
        return BandCustomizeTabViewFactory()
    }

    /**
     * Returns the image name without its folder and its .png, .jpg or .gif extension
     */
    fun getIdFromImageName(imageName: String): String? {
        BFLOG.d(TAG, "getIdFromImageName() imageName: $imageName")
        var id: String? = imageName
        var newImageName: String? = imageName
        // Only the part after the last slash is kept, so a/b/face_01.png gives face_01.png before
        // the extension is cut.
        if (imageName.contains("/")) {
            val len = imageName.split("/").size
            BFLOG.d(TAG, "getIdFromImageName() len: $len")
            newImageName = imageName.split("/")[len - 1]
            BFLOG.d(TAG, "getIdFromImageName() newImageName: $newImageName")
            // Checks .png, then .jpg, then .gif, and cuts at the first match, so x.png.jpg gives
            // x; a name with none of them is returned whole.
            val index = when {
                (newImageName.contains(".png")) -> {
                    newImageName.indexOf(".png")
                }
                (newImageName.contains(".jpg")) -> {
                    newImageName.indexOf(".jpg")
                }
                else -> {
                    newImageName.indexOf(".gif")
                }
            }

            id = if (index >= 0) {
                newImageName.substring(0, index)
            } else {
                newImageName
            }
        } else {
            // Same extension trimming as the slash branch, applied to the whole name.
            val index = when {
                (newImageName!!.contains(".png")) -> {
                    newImageName.indexOf(".png")
                }
                (newImageName.contains(".jpg")) -> {
                    newImageName.indexOf(".jpg")
                }
                else -> {
                    newImageName.indexOf(".gif")
                }
            }

            id = if (index >= 0) {
                newImageName.substring(0, index)
            } else {
                newImageName
            }
        }
        BFLOG.d(TAG, "getIdFromImageName() id: " + id.toString())
        return id
    }

    /**
     * Returns the image id with .gif for gif names, .jpg for temp gallery files and .png otherwise
     */
    fun getImageFileNameWithExtension(imageNameFullPath: String?): String? {
        var imageFileName: String? = null
        if (imageNameFullPath != null) {
            // Any path containing .gif keeps .gif. Otherwise temp gallery IDs get .jpg and all
            // others .png, so dir/temp_gallery_5.jpg gives temp_gallery_5.jpg while dir/x.jpg
            // gives x.png.
            imageFileName = if (imageNameFullPath.contains(".gif")) {
                getIdFromImageName(imageNameFullPath) + ".gif"
            } else {
                val idFromImageName = getIdFromImageName(imageNameFullPath)
                if (idFromImageName == null) {
                    null
                } else if (idFromImageName.contains("temp_gallery_")) {
                    idFromImageName + ".jpg"
                } else {
                    idFromImageName + ".png"
                }
            }
        }
        return imageFileName
    }

    /**
     * Handling Google Photo and Samsung Image Share for Shared Image file. - Cloud storage image
     */
    fun getImageUrlWithAuthority(context: Context, uri: Uri): Uri? {
        // URIs without an authority, such as bare file paths, return null at once.
        uri.authority ?: return null
        var imageUri: Uri? = null
        var `is`: InputStream? = null

        try {
            `is` = context.contentResolver.openInputStream(uri)
            // Decodes the whole stream into a bitmap; if decoding fails and gives null, nothing is
            // written and null is returned.
            val bmp = BitmapFactory.decodeStream(`is`)
            BFLOG.d(TAG, "getImageUrlWithAuthority : bmp : $bmp")
            if (bmp != null) {
                // Re-saves the image into the media store so that callers get a local content URI.
                imageUri = writeToTempImageAndGetPathUri(context, bmp)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return imageUri
    }

    /**
     * Returns true if the uri points into a Google app such as Google Photos
     */
    fun isGooglePhoto(dataUri: Uri): Boolean {
        val uriString = dataUri.toString()

        // A plain substring test on the full URI text, so the package name can match in the
        // authority or anywhere else in the URI.
        return uriString.contains("com.google.android.apps")
    }

    fun getHistoryBGPath(context: Context?, deviceID: String?, clockName: String, favoriteId: Int): String {
        // For device d1, clock c and favoriteId 3 this gives <files>/d1/watchface/Gallery/c/id_3/,
        // ending with a separator.
        return getGmDeviceFolderFullPath(context, deviceID) +
            "Gallery" +
            File.separator +
            clockName +
            File.separator +
            "id_" +
            favoriteId +
            File.separator
    }

    fun getStackTrace(t: Throwable): String {
        val sw = StringWriter()
        // Captures the full trace, causes included, as text instead of printing it to stderr.
        t.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    fun getGmDeviceFolderFullPath(context: Context?, deviceID: String?): String {
        return getWatchfaceFolderPath(context, deviceID)
    }

    fun toFloat(value: String): Float? {
        // Parses with Kotlin's String.toFloat, so 1.5 gives 1.5f and abc is logged and gives null
        // instead of throwing.
        return try {
            value.toFloat()
        } catch (e : NullPointerException) {
            BFLOG.e(TAG, "toFloat() - not a float value : $value")
            null
        } catch (e : NumberFormatException) {
            BFLOG.e(TAG, "toFloat() - not a float value : $value")
            null
        }
    }

    fun getExtraSpaceBetweenTwoItem(context: Context, itemSize: Int, spanCount: Int, leftRightPadding: Int): Int {
        val measureWidthMargin = SharedUIUtils.measureWidthMargin(context)
        val screenWidth = context.resources.displayMetrics.widthPixels

        // Spreads the width left over after items, padding and margins on both sides across the
        // gaps between columns, using integer division. For example, width 1080, item 300, span 3,
        // padding 20 and margin 10 give (1080 - 900 - 40 - 20) / 2 = 60. One column has no gap, so
        // it returns 0.
        return if ((spanCount > 1)) {
            (screenWidth - (itemSize * spanCount) - (leftRightPadding * 2) - (measureWidthMargin * 2)) / (spanCount - 1)
        } else {
            0
        }
    }

    fun getCustomizationStyleInfos(settingsItemInfoList: ArrayList<SettingsItemInfoData>): ArrayList<CustomizationStyleInfo> {
        BFLOG.d(TAG, "getCustomizationStyleInfos()")
        val styleInfoList = ArrayList<CustomizationStyleInfo>()
        for (settingsItemInfoData in settingsItemInfoList) {
            val styleInfo = CustomizationStyleInfo()
            val styleOptionList = ArrayList<StyleOption>()
            // name is required; a null name throws here.
            styleInfo.styleName = settingsItemInfoData.name!!
            // Only the background setting gets an option list; every other setting records just
            // its selected option ID, which must not be null.
            if (styleInfo.styleName == "background") {
                settingsItemInfoData.backgroundImageSelections?.backgroundImageSelection?.forEach{
                    // The selected background is stored without extension, so .png is added before
                    // comparing; selectedBg bg2 marks only the option named bg2.png as selected.
                    val currentSelect = settingsItemInfoData.backgroundImageSelections?.selectedBg!! + ".png"
                    val imageNameWithExtension = it?.imageName
                    // Null options or options without a name are skipped.
                    if (imageNameWithExtension != null) {
                        if (imageNameWithExtension == currentSelect) {
                            styleOptionList.add(StyleOption(imageNameWithExtension, "", true))
                        } else {
                            styleOptionList.add(StyleOption(imageNameWithExtension, "", false))
                        }
                    }
                }

                styleInfo.styleOptions = styleOptionList
            } else {
                styleInfo.selectedOptionId = settingsItemInfoData.selected!!
            }

            styleInfoList.add(styleInfo)
        }
        BFLOG.d(TAG, "getCustomizationStyleInfos() styleInfoList: $styleInfoList")
        return styleInfoList
    }

    /**
     * Item width in pixels when items and the spaces between them share the width by weight
     */
    fun getItemWidthAtPixelForDynamicWidth(
        displayMetrics: DisplayMetrics,
        horizontalSideMargin: Int,
        margin: Int,
        spanCount: Int,
        spaceWeight: Int?,
        itemWeight: Int?
    ): Int {
        // Missing weights default to 1.
        val surfaceSpace = spaceWeight ?: 1
        val surfaceWeight = itemWeight ?: 1
        // Width left after side margins and margins is shared by spanCount items and spanCount - 1
        // gaps by weight. For example, 1080 px, side margin 24, margin 0, span 4 and both weights
        // 1 give 1032 / 7 = 147 px, rounded down.
        return (
            ((displayMetrics.widthPixels - (horizontalSideMargin * 2)) - (margin * 2)) * surfaceWeight
            ) / (spanCount * surfaceWeight + (surfaceSpace * (spanCount - 1)))
    }

    fun getGalleryFileName(fileName: String): String {
        // Drops any folder or other prefix before the gallery name. extended_wallpaper_ is tried
        // first, then temp_gallery_, and names with neither are kept whole.
        val findIndex: Int = fileName.indexOf("extended_wallpaper_")
        val changedFileName = if (findIndex != -1) {
            fileName.substring(findIndex)
        } else {
            val newFindIndex: Int = fileName.indexOf("temp_gallery_")
            if (newFindIndex != -1) {
                fileName.substring(newFindIndex)
            } else {
                fileName
            }
        }
        return changedFileName
    }

    fun getMimeType(context: Context, uri: Uri): String {
        // Returns a file extension, not a MIME type. For content URIs the resolver's MIME type is
        // mapped to an extension, and a null result becomes the text null. For other schemes the
        // extension is read from the URI path.
        val extension: String =
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val mime = MimeTypeMap.getSingleton()
                mime.getExtensionFromMimeType(context.contentResolver.getType(uri)).toString()
            } else {
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString())
            }
        BFLOG.d(TAG, "getMimeType ext: $extension")
        return extension
    }

    /**
     * Removes the shared wallpaper postfix of the specified background photo id.
     *
     * @param fileName
     * Background photo id.
     *
     * @return Backgrounds photo id without postfix.
     */
    fun removeBackgroundPostFix(fileName: String): String {
        BFLOG.d(TAG, "removeBackgroundPostFix() - fileName : $fileName")
        var wallpaperId = fileName
        // The com_off variant is checked first; the text before the first occurrence is kept, so
        // wp1_com_off_vi_off gives wp1.
        if (wallpaperId.contains("_com_off_vi_off")) {
            wallpaperId = wallpaperId.split("_com_off_vi_off")[0]
        } else if (wallpaperId.contains("_com_on_vi_off")) {
            wallpaperId = wallpaperId.split("_com_on_vi_off")[0]
        }
        return wallpaperId
    }

    fun getFileNameByCountry(context: Context, fileName: String): String {
        // The language comes from the resources configuration, while the country below comes from
        // Locale.getDefault(); the two can differ.
        val configLocale = context.resources.configuration.locale
        BFLOG.d(TAG, "getCountryImageFilepath() - fileName : $fileName, " +
            "getLanguage() : ${configLocale.language}, getCountry() : ${configLocale.country}")
        val newFilePreFix = removeExtension(fileName)
        // Names without .png are returned unchanged, because removeExtension gives null for them.
        if (newFilePreFix == null) {
            BFLOG.e(TAG, "removeExtension() is failed")
            return fileName
        }
        val language = configLocale.language.let { language ->
            when (language) {
                "en" -> {
                    // English becomes en_GB only for a GB default country and en_US otherwise;
                    // en_GB then matches no case below and still gets the _EN suffix.
                    Locale.getDefault().country.takeIf { it == "GB" }?.let { "en_GB" } ?: run { "en_US" }
                }
                "zh" -> {
                    // Chinese defaults to simplified unless the default country is HK or TW.
                    Locale.getDefault().country.let { country ->
                        when (country) {
                            "HK" -> "zh_HK"
                            "TW" -> "zh_TW"
                            "CN" -> "zh_CN"
                            else -> {
                                "zh_CN"
                            }
                        }
                    }
                }
                else -> {
                    language
                }
            }
        }
        // Always produces a .png name. For example, clock.png under a Korean locale gives
        // clock_KR.png, and any unlisted language gives clock_EN.png.
        val newFilePath = when (language) {
            "ko", "ko_KR" -> {
                "${newFilePreFix}_KR.png"
            }
            "pt", "pt_BR", "pt_PT" -> {
                "${newFilePreFix}_PR.png"
            }
            "en_US" -> {
                "${newFilePreFix}_EN.png"
            }
            "zh_CN" -> {
                "${newFilePreFix}_CN_Simplified.png"
            }
            "zh_HK", "zh_TW" -> {
                "${newFilePreFix}_CN_Traditional.png"
            }
            else -> {
                "${newFilePreFix}_EN.png"
            }
        }
        BFLOG.d(TAG, "getCountryImageFilepath() - newFilePath : $newFilePath")
        return newFilePath
    }

    fun removeExtension(fileName: String?): String? {
        // Null or empty input gives null.
        return if (fileName.isNullOrEmpty()) {
            null
        } else {
            // Only .png is recognized; the name is cut at its first occurrence, so a.png gives a,
            // and other extensions give null.
            val index = fileName.indexOf(".png")

            if (index >= 0) {
                fileName.substring(0, index)
            } else {
                null
            }
        }
    }

    /**
     * getSelectionMap for get band face info selections
     */
    fun getSelectionMap(context: Context, id: Int): HashMap<String, String?> {
        val selectionMap = HashMap<String, String?>()
        val parser: BandFaceInfoParser
        // Only face ID 254 reads its JSON through the parser; any other ID leaves bandFaceInfo
        // null, and an empty map is returned.
        val bandFaceInfo: BandFaceInfo? = when (id) {
            254 -> {
                parser = BandFaceInfoParser()
                parser.readBandFaceInfoJSON(context)
            } else -> {
                BFLOG.d(TAG, "getSelectionMap() BandFaceId: $id")
                null
            }
        }

        bandFaceInfo?.info?.settingsItemInfoData?.forEach {
            val name = it.name
            // Settings without a name are skipped; if a name repeats, the later entry's selection
            // wins.
            if (name != null) {
                selectionMap[name] = it.selected
            }
        }
        BFLOG.d(TAG, "getSelectionMap() Map: $selectionMap")
        return selectionMap
    }

    /**
     * Maps a setting type to the view type of its setting row
     */
    fun getItemViewType(settingType: String?, titleType: String?): Int {
        var typeInt = 0

        // Title rows map each listed setting type to its own view type, with 0 for unknown types.
        // Other rows keep the same values for the four small-icon and color-icon text, emoji and
        // name types, and use 1 for everything else. For example, clock_font gives 12 as a title
        // and 1 otherwise.
        if ("title" == titleType) {
            typeInt = when (settingType) {
                "clock_font" -> {
                    12
                }
                "layer_background" -> {
                    10
                }
                "sampler" -> {
                    14
                }
                "layer_bigicon" -> {
                    16
                }
                "layer_coloricon" -> {
                    18
                }
                "layer_colorpickingbackground" -> {
                    20
                }
                "layer_smallicon_text" -> {
                    17
                }
                "layer_smallicon_emoji" -> {
                    26
                }
                "layer_coloricon_text" -> {
                    24
                }
                "layer_radio_button_list" -> {
                    23
                }
                "layer_coloricon_name" -> {
                    27
                }
                else -> {
                    0
                }
            }
        } else {
            typeInt = when (settingType) {
                "layer_smallicon_text" -> {
                    17
                }
                "layer_smallicon_emoji" -> {
                    26
                }
                "layer_coloricon_text" -> {
                    24
                }
                "layer_coloricon_name" -> {
                    27
                }
                else -> {
                    1
                }
            }
        }

        BFLOG.d(TAG, "getItemViewType() type:" + typeInt)
        return typeInt
    }

    fun isRTLMode(context: Context?): Boolean {
        // A null context counts as left-to-right.
        return (context != null) && (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
    }
}
