/*
 * Keeps the state of an image picker for one watch-face favourite, shared by fragments that reach
 * it through UserImagePickerBaseCommunicator. initializeViewModelWithData must run first: it reads
 * image names from userImagePickerSettingsItemInfo and maps them to files under the favourite's
 * folder. It then either adds images handed in through setShareViaData or prunes unlisted files on
 * a background thread. Adding images decodes and saves them and asks the communicator to push them
 * to the watch, while deleting updates the temporary lists; both then rebuild the
 * backgroundImageSelection list from currentUserPickerContentList. createUserContentAdapterData
 * turns names into full paths for the adapter, and updateSettingsItemInfoForSelectedBG writes the
 * chosen id back as selectedBg.
 */
package com.samsung.wearable.bandplugin.watchface.userimagepicker.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.BackgroundImageSelection
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.userimagepicker.utils.BandFaceUserImagePickerUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import java.io.File
import java.util.Collections
import io.reactivex.rxjava3.disposables.CompositeDisposable

private const val NOT_SELECTED_INDEX = -1
private const val TAG = "BandFaceUserImagePickerSharedViewModel"

class BandFaceUserImagePickerSharedViewModel : ViewModel() {

    companion object {
        private const val TAG = "BandFaceUserImagePickerSharedViewModel"
    }

    private lateinit var userImageFolderPath: String
    /**
     * File names such as "123.png" in display order; newly added images are inserted at the front.
     */
    var currentUserPickerContentList = ArrayList<String>()
    /**
     * Null until initialization creates empty lists; onItemDeleted skips its add/delete
     * bookkeeping while this is null.
     */
    var temporaryAddedImageList: ArrayList<String>? = null
    var temporaryDeletedImageList: ArrayList<String>? = null
    /**
     * Stays empty until initialization; clearExtraFilesFromCache returns early on an empty path.
     */
    private var userImageFavouriteIDFolderPath = ""
    private var favouriteID = 0
    private lateinit var userImagePickerBaseCommunicator: UserImagePickerBaseCommunicator
    var isViewModelInitialized = false
    /**
     * If isFromShareVia is true, initialization reads this, so setShareViaData has to be called
     * first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var shareViaData: Bundle
    var isFromShareVia = false
    /**
     * Names added during this session, newest first, kept for sending to the watch.
     */
    var temporaryAddedImageListForWatch = ArrayList<String>()
    /**
     * Must be filled before initializeViewModelWithData, which reads its name with !! and its
     * background selections.
     */
    var userImagePickerSettingsItemInfo = SettingsItemInfoData()
    private val disposable = CompositeDisposable()
    /**
     * Read by the pruning thread while operationOnNewlyAddedContents may add names, hence the
     * synchronized wrapper.
     */
    private val cacheKeepNames: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
    var viewPagerTabID = ""
        private set
    /**
     * -1 means nothing selected, the same value as NOT_SELECTED_INDEX.
     */
    var currentSelectedIndex = -1
    var userPickerAdapterContentPathList = ArrayList<String>()
    var currentUserPickerSelectionType = 3

    /**
     * The order of steps matters: the gallery path must exist before the favourite folder path is
     * built, and that folder path is needed before updateCurrentUserImageList checks which files
     * exist.
     */
    fun initializeViewModelWithData(favouriteID: Int, userImagePickerBaseCommunicator: UserImagePickerBaseCommunicator) {
        BFLOG.i(TAG, "initializeViewModelWithData $userImagePickerBaseCommunicator")
        this.favouriteID = favouriteID
        this.userImagePickerBaseCommunicator = userImagePickerBaseCommunicator
        isViewModelInitialized = true
        // A null name in the settings item throws NullPointerException here.
        this.viewPagerTabID = userImagePickerSettingsItemInfo.name!!
        this.userImageFolderPath = BandFaceUtils.getClockGalleryFolderFullPath(userImagePickerBaseCommunicator.getBaseFragmentContext())!!
        this.userImageFavouriteIDFolderPath = getUserImageWatchFaceSpecificPath(favouriteID)
        this.temporaryAddedImageList = ArrayList()
        this.temporaryAddedImageListForWatch = ArrayList()
        this.temporaryDeletedImageList = ArrayList()
        // Raw names from settings first; the next call normalizes them and drops those whose files
        // are gone.
        this.currentUserPickerContentList = getCurrentUserImageList()
        updateCurrentUserImageList()
        // The share-via route adds and sends the shared images and does not run the pruning pass.
        if (isFromShareVia) {
            shareViaContentsProcess(shareViaData)
        } else {
            // Runs off the main thread. It deletes every file in the favourite folder whose name
            // is not in cacheKeepNames, filled from currentUserPickerContentList.
            cacheKeepNames.clear()
            cacheKeepNames.addAll(currentUserPickerContentList)
            Thread { clearExtraFilesFromCache() }.start()
        }
        BFLOG.i(TAG, """$userImageFolderPath
 $userImageFavouriteIDFolderPath
$currentUserPickerContentList
 $currentSelectedIndex
""")
        // Runs last, so the index refers to the already filtered list.
        this.setCurrentSelectedItemIndex()
    }

    /**
     * With isDeleteAll true every file in the folder goes; otherwise only files whose names are
     * missing from cacheKeepNames. For example, a folder holding a.png and b.png with keep set
     * {a.png} loses b.png. A missing folder, or a null result from listFiles, deletes nothing.
     */
    private fun clearExtraFilesFromCache(isDeleteAll: Boolean = false) {
        if (userImageFavouriteIDFolderPath.isEmpty()) {
            BFLOG.d(TAG, "clearExtraFilesFromCache() path is empty")
            return
        }
        val folder = File(userImageFavouriteIDFolderPath)
        BFLOG.d(TAG, "clearExtraFilesFromCache() folderPath: $userImageFavouriteIDFolderPath , isDeleteAll:$isDeleteAll")
        if (folder.exists()) {
            val cachedImageFiles = folder.listFiles()
            BFLOG.d(TAG, "clearExtraFilesFromCache() cachedImageFiles: $cachedImageFiles")
            if (cachedImageFiles != null) {
                for (imageFile in cachedImageFiles) {
                    BFLOG.d(TAG, "clearExtraFilesFromCache() imageFileName: ${imageFile.name}")
                    val fileName = imageFile.name
                    if (isDeleteAll) {
                        BFLOG.d(TAG, "clearExtraFilesFromCache() is file delete: ${imageFile.delete()}")
                    } else if (!cacheKeepNames.contains(fileName)) {
                        BFLOG.d(TAG, "clearExtraFilesFromCache() is file delete: ${imageFile.delete()}")
                    }
                }
            }
        }
    }

    /**
     * Collects the imageName of each selection in stored order, skipping null entries and null
     * names; returns an empty list when there are no selections.
     */
    private fun getCurrentUserImageList(): ArrayList<String> {
        val imagesList = arrayListOf<String>()
        val selections = userImagePickerSettingsItemInfo.backgroundImageSelections
        val backgroundImageSelectionList = selections?.backgroundImageSelection
        BFLOG.i(TAG, "selections : $selections")
        BFLOG.i(TAG, "backgroundImageSelectionList : $backgroundImageSelectionList")

        if (backgroundImageSelectionList != null) {
            for (imageInfo in backgroundImageSelectionList) {
                BFLOG.w(TAG, "MyPhoto/Pebbles existing items FromCustomData(): $imageInfo")
                if (imageInfo != null) {
                    imageInfo.imageName?.let { imagesList.add(it) }
                }
            }
        }
        BFLOG.i(TAG, "image list = ${imagesList.size}\n$imagesList")
        return imagesList
    }

    /**
     * No separator is inserted after userImageFolderPath, so it is used exactly as returned; with
     * "/g/" and favouriteID 7 the result is "/g/MyPhoto/id_7/".
     */
    private fun getUserImageWatchFaceSpecificPath(favouriteID: Int) =
        userImageFolderPath + getUserImagePickerWatchfaceName() + File.separator + "id_" + favouriteID + File.separator


    /**
     * Only clears the path list; the constant 0 it returns is ignored by
     * createUserContentAdapterData.
     */
    private fun initiateDataList(): Int {
        userPickerAdapterContentPathList.clear()
        return 0
    }

    /**
     * pngImageFilePath only serves the size log after a successful save; the save call itself gets
     * the context, bitmap and file name. A null bitmap, which BitmapFactory.decodeFile returns
     * when decoding fails, throws at bm!!.
     */
    private fun saveImageOnGalleryFolderPath(deviceID: String, fileName: String, bm: Bitmap?): Boolean {
        val pngImageFilePath = BandFaceUtils.getHistoryBGPath(
            userImagePickerBaseCommunicator.getBaseFragmentContext(),
            deviceID,
            getUserImagePickerWatchfaceName(),
            favouriteID
        ) + fileName
        val result: Boolean = BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
            userImagePickerBaseCommunicator.getBaseFragmentContext(),
            bm!!,
            fileName
        )

        if (result) {
            val f2 = File(pngImageFilePath)
            val fileSizeInBytes = f2.length()
            val fileSizeDisplay = BandFaceUserImagePickerUtils.readableFileSize(f2.length())
            BFLOG.d(TAG, "setImageOnGallery $fileName $bm \n file size : $fileSizeInBytes $fileSizeDisplay")
        }
        BFLOG.d(TAG, "setImageOnGallery pngImageFilePath: $pngImageFilePath, result: $result")
        return result
    }

    /**
     * An index at or past the end is logged and ignored. An image added this session and not yet
     * marked deleted has its cached file cleared at once; any other image is recorded in
     * temporaryDeletedImageList. The same index is then removed from
     * userPickerAdapterContentPathList, which must be at least as long.
     */
    fun onItemDeleted(itemIndex: Int) {
        BFLOG.d(
            TAG,
            "onItemDeleted() - deleting item at index -  $itemIndex $currentUserPickerContentList"
        )
        if (currentUserPickerContentList.size <= itemIndex) {
            BFLOG.e(TAG, "onItemDeleted() - index out of bound!!!")
            return
        }

        // Before initialization this list is null, so the item is removed with no cache or delete
        // bookkeeping.
        temporaryAddedImageList?.let { addedImageList ->
            if (addedImageList.contains(currentUserPickerContentList[itemIndex])) {
                if (!temporaryDeletedImageList!!.contains(currentUserPickerContentList[itemIndex])) {
                    BFLOG.d(TAG, "onItemDeleted() - remove item from cache: $currentUserPickerContentList , index: $itemIndex")
                    BandFaceUserImagePickerUtils.clearCachedBGData(
                        userImagePickerBaseCommunicator.getBaseFragmentContext(),
                        favouriteID,
                        arrayListOf(currentUserPickerContentList[itemIndex])
                    )
                } else {
                    BFLOG.d(TAG, "Images previously added")
                }
            } else {
                temporaryDeletedImageList?.add(currentUserPickerContentList[itemIndex])
            }
        }
        currentUserPickerContentList.removeAt(itemIndex)
        updateSelectionsList()

        userPickerAdapterContentPathList.removeAt(itemIndex)
    }

    /**
     * Walking backwards while inserting at 0 keeps the input order at the front: [A,B] added to
     * [X] gives [B,X] and then [A,B,X]. Each name is the id from getIdFromImageName plus the
     * extension in the pair's second value.
     */
    fun operationOnNewlyAddedContents(newContents: ArrayList<Pair<String, String>>) {
        val deviceID =
            BandFaceSharedUtil.getDeviceID(HostManagerApplication.getAppContext())
        for (i in newContents.indices.reversed()) {
            BFLOG.w(TAG, "userImageItem: ${newContents[i].first} extension: ${newContents[i].second}")

            val id = BandFaceUtils.getIdFromImageName(newContents[i].first)
            // Added to the keep set so a pruning pass still running does not delete the new file.
            cacheKeepNames.add(id + newContents[i].second)
            currentUserPickerContentList.add(0, id + newContents[i].second)
            temporaryAddedImageListForWatch.add(0, id + newContents[i].second)
        }
        BFLOG.i(TAG, "before newContentLists : $temporaryAddedImageListForWatch")
        BFLOG.i(TAG, "before : $currentUserPickerContentList")
        BFLOG.d(TAG, "current selection type: $currentUserPickerSelectionType")
        BFLOG.i(TAG, "newContentLists : $temporaryAddedImageListForWatch")
        BFLOG.i(TAG, "ContentLists : $currentUserPickerContentList")

        // Called after the list update, so the updateSelectionsList call inside it already sees
        // the new names.
        sendPicturesImages(newContents, deviceID)
    }

    /**
     * Each image is decoded from the context's externalCacheDir using the pair's first value;
     * deviceID!! throws when the ID is null. The watch transfer is requested only after all images
     * are saved, and selections are rebuilt afterwards.
     */
    private fun sendPicturesImages(newContents: ArrayList<Pair<String, String>>, deviceID: String?) {
        val count = newContents.size
        for (i in 0 until count) {

            val root = userImagePickerBaseCommunicator.getBaseFragmentContext()?.externalCacheDir
            val andRunCompression = newContents[i].first
            val myImage = BitmapFactory.decodeFile("$root/$andRunCompression")

            saveImageOnGalleryFolderPath(deviceID!!, newContents[i].first, myImage)
        }
        BFLOG.d(TAG, "sendPicturesImages $newContents")
        userImagePickerBaseCommunicator.requestUserImagePickerContentsAdditionToWatch()
        updateSelectionsList()
    }

    private fun shareViaContentsProcess(bundle: Bundle) {
        // Expects a serialized ArrayList of name/extension pairs under "shareViaImageList"; a
        // missing key makes the cast fail, and wrong element types only fail later when the pairs
        // are read.
        val shareList = bundle.getSerializable("shareViaImageList")
        @Suppress("UNCHECKED_CAST") val newContents = shareList as ArrayList<Pair<String, String>>
        operationOnNewlyAddedContents(newContents)
    }

    /**
     * Must come before initializeViewModelWithData, which decides the share-via route from
     * isFromShareVia.
     */
    fun setShareViaData(bundle: Bundle) {
        isFromShareVia = true
        this.shareViaData = bundle
    }

    /**
     * The first pass replaces each name with getGalleryFileName's result, where a null result
     * throws at !!. The second pass removes names with no file in the favourite folder, unless
     * convertFileExtension returns true, in which case the name stays. Removing through the
     * iterator avoids ConcurrentModificationException.
     */
    private fun updateCurrentUserImageList() {
        if (!currentUserPickerContentList.isNullOrEmpty()) {
            val itemsArray = arrayOfNulls<String>(currentUserPickerContentList.size)
            for (i in currentUserPickerContentList.indices) {
                val galleryFileName = BandFaceUtils.getGalleryFileName(currentUserPickerContentList[i])
                itemsArray[i] = galleryFileName
                currentUserPickerContentList[i] = galleryFileName!!
            }

            BFLOG.i(TAG, "updateCurrentUserImageList $currentUserPickerContentList")
        }
        if (!currentUserPickerContentList.isNullOrEmpty()) {
            val iterator = currentUserPickerContentList.iterator()
            while (iterator.hasNext()) {
                val imageName = userImageFavouriteIDFolderPath + iterator.next()
                val imageFile = File(imageName)
                BFLOG.d(TAG, "updateCurrentUserImageList $imageName")
                if (!imageFile.exists()) {
                    if (!BandFaceUtils.convertFileExtension(imageName)) {
                        BFLOG.e(
                            TAG,
                            "initBackground : $imageName file not found. Remove from the list"
                        )
                        iterator.remove()
                    } else {
                        BFLOG.w(TAG, "initBackground : rename files $imageName")
                    }
                }
            }
        }
        BFLOG.i(
            TAG,
            "currentUserImageList = ${currentUserPickerContentList.size}\n$currentUserPickerContentList"
        )
    }

    /**
     * Disposes any subscriptions held in disposable when the ViewModel is destroyed.
     */
    override fun onCleared() {
        BFLOG.d(TAG, "onCleared()")
        super.onCleared()
        disposable.dispose()
    }


    /**
     * Rebuilds the path list from scratch as folder plus name, for example "/g/MyPhoto/id_7/" plus
     * "123.png". It then asks the communicator to refresh the adapter, passing initial through
     * unchanged.
     */
    fun createUserContentAdapterData(initial: Boolean) {
        initiateDataList()
        for (j in currentUserPickerContentList.indices) {
            BFLOG.i(TAG, "createUserContentAdapterData() ${currentUserPickerContentList[j]}")
            val curr = userImageFavouriteIDFolderPath + currentUserPickerContentList[j]
            BFLOG.i(TAG, "createUserContentAdapterData() curr: $curr")
            userPickerAdapterContentPathList.add(curr)
        }
        BFLOG.i(TAG, "sizes : $userPickerAdapterContentPathList")

        userImagePickerBaseCommunicator.requestToSetDataIntoCommonAdapter(initial)
    }

    /**
     * Overwrites selectedBg with the default file name and returns it; a null
     * backgroundImageSelections makes the !! throw.
     */
    fun getDefaultBGSettingsItemInfo(): String {
        val backgroundImageSelections = userImagePickerSettingsItemInfo.backgroundImageSelections

        backgroundImageSelections?.selectedBg = "photo_clock_default_bg.png"
        return backgroundImageSelections?.selectedBg!!
    }

    /**
     * Compares the name before its first dot with selectedBg by equality, or by containment either
     * way against selectedBg with its postfix removed. The last match wins, and no match leaves
     * currentSelectedIndex unchanged. With "123.png" and selectedBg "123", the part "123" is
     * equal, so the index is set; a null selectedBg is compared as the text "null".
     */
    private fun setCurrentSelectedItemIndex() {
        val settingsData = userImagePickerSettingsItemInfo.backgroundImageSelections?.selectedBg
        BFLOG.i(TAG, "setCurrentSelectedItemIndex() $userImagePickerSettingsItemInfo $settingsData")
        val selectedBgId = userImagePickerSettingsItemInfo.backgroundImageSelections?.selectedBg
        BFLOG.d(TAG, "setCurrentSelectedItemIndex() - selected background id  - $selectedBgId")
        for (i in currentUserPickerContentList.indices) {
            BFLOG.d(
                TAG,
                "setCurrentSelectedItemIndex() - currentUserPickerContentList[$i]  - ${currentUserPickerContentList[i]}"
            )
            val extractedImageName = currentUserPickerContentList[i].substringBefore(".")
            if (extractedImageName == selectedBgId ||
                extractedImageName.contains(
                    BandFaceUtils.removeBackgroundPostFix(selectedBgId.toString()), ignoreCase = false
                ) ||
                BandFaceUtils.removeBackgroundPostFix(selectedBgId.toString()).contains(
                    extractedImageName, ignoreCase = false
                )
            ) {
                currentSelectedIndex = i
            }
        }
        BFLOG.d(TAG, "selected index : $currentSelectedIndex ")
    }

    @Suppress("unused")
    fun getSelectedIndexForBG(): Int {
        val backgroundImageSelections = userImagePickerSettingsItemInfo.backgroundImageSelections
        val index = backgroundImageSelections?.backgroundImageSelection?.indexOfFirst {
            "${backgroundImageSelections.selectedBg}.png" == it?.imageName
        }
        BFLOG.d(
            TAG,
            "index = $index , list = ${backgroundImageSelections?.backgroundImageSelection} selection ${backgroundImageSelections?.selectedBg}"
        )
        return index ?: 0
    }

    /**
     * Fixed folder segment used in every path this class builds.
     */
    fun getUserImagePickerWatchfaceName() = "MyPhoto"

    /**
     * Implemented by the hosting fragment; getBaseFragmentContext may return null.
     */
    interface UserImagePickerBaseCommunicator {
        fun requestToSetDataIntoCommonAdapter(initial: Boolean)
        fun requestUserImagePickerContentsAdditionToWatch()
        fun requestUserImagePickerContentDeleteToWatch(imageList: ArrayList<String>)
        fun getBaseFragmentContext(): Context?
    }

    /**
     * Replaces the whole selection list. Each entry's id is the name up to its first dot, or the
     * whole name when it has no dot; imageName keeps the full name and type is Gallery. For
     * example, "123.png" gives id "123". Nothing is stored when selections is null.
     */
    fun updateSelectionsList() {
        BFLOG.w(TAG, "updateSelectionsList()")
        val count = currentUserPickerContentList.size
        val selections = userImagePickerSettingsItemInfo.backgroundImageSelections
        var selection: BackgroundImageSelection?
        var backgroundImageSelectionsListSize =
            selections?.backgroundImageSelection?.size

        BFLOG.i(TAG, "myphoto/pebbles : $backgroundImageSelectionsListSize $selections")
        val mutableBackgroundImageSelectionList = ArrayList<BackgroundImageSelection>()

        for (i in 0 until count) {
            if (currentUserPickerContentList[i].indexOf(".") < 0) selection =
                BackgroundImageSelection(currentUserPickerContentList[i]) else selection =
                BackgroundImageSelection(
                    currentUserPickerContentList[i].substring(
                        0, currentUserPickerContentList[i]
                            .indexOf(".")
                    )
                )
            selection.imageName = (currentUserPickerContentList[i])
            selection.type =
                BackgroundImageSelection.BgImageType.getType("Gallery").toString()
            mutableBackgroundImageSelectionList.add(selection)
        }
        selections?.backgroundImageSelection = mutableBackgroundImageSelectionList
        backgroundImageSelectionsListSize = selections?.backgroundImageSelection?.size

        BFLOG.i(TAG, "myphoto/pebbles : $backgroundImageSelectionsListSize ${selections?.backgroundImageSelection}")
    }


    /**
     * currentSelectedIndex is updated even when the index is out of range, and in that case the
     * default background is returned. Otherwise the text before the first dot becomes selectedBg:
     * index 0 of ["555.jpg"] returns "555".
     */
    fun updateSettingsItemInfoForSelectedBG(index: Int): String {
        currentSelectedIndex = index
        if (currentUserPickerContentList.size <= index) {
            return getDefaultBGSettingsItemInfo()
        }
        val id = currentUserPickerContentList[index].substring(0, currentUserPickerContentList[index].indexOf("."))
        val selections = userImagePickerSettingsItemInfo.backgroundImageSelections
        selections?.selectedBg = id
        BFLOG.i(TAG, "myphoto/pebbles : selectedBG : ${selections?.selectedBg}")
        return selections?.selectedBg!!
    }
}
