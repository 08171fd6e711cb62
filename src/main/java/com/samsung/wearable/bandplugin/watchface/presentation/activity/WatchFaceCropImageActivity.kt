/*
 * Lets the user crop a list of images and apply photo filters to them one at a time, then writes
 * the results to each item's output URI. The CropDataItem list arrives in the intent, and each
 * item is decoded into originalImageBitmapList; items that fail to decode are dropped.
 * selectedPhotoIndex then indexes, in parallel, cropDataItemList, imageExtensionList,
 * originalImageBitmapList, croppedImageBitmapList (the thumbnails) and allFilterDataList (one
 * filter list per photo), with cropMatrixHashMap keyed by the same index. The selected photo is
 * shown padded inside a CropperView; gestures and seek-bar changes rerun cropImageAsync, which
 * clamps the crop matrix, stores it, and cuts a new thumbnail. Done trims the side margins from
 * the adapter's final bitmaps and saves them on a worker thread before returning RESULT_OK, and
 * Done and Cancel stay disabled until every thumbnail has been built.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.SeslSeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toFile
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.fenchtose.nocropper.CropperView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.setting.items.FixAppBarLayoutBehavior
import com.samsung.wearable.bandplugin.databinding.CropimageBinding
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.constant.BandFaceUIConstant
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem
import com.samsung.wearable.bandplugin.watchface.helper.customize.FilterData
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize.BandFaceMyPhotoImageSelectionAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize.BandFacePhotoFilterSelectionAdapter
import com.samsung.wearable.bandplugin.watchface.userimagepicker.utils.BandFaceUserImagePickerUtils
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import app.photofilter.PhotoFilter
import app.photofilter.PhotoFilterConfig

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import com.fenchtose.nocropper.CropMatrix
import com.fenchtose.nocropper.CropState
import com.fenchtose.nocropper.CropperCallback

class WatchFaceCropImageActivity : WatchFaceCropBaseActivity() {

    /**
     * Position of the shown photo in every parallel list. It starts at the first non-GIF item and
     * changes only through thumbnail selection or through the decode-failure adjustment in
     * onCreate.
     */
    private var selectedPhotoIndex: Int = 0
    lateinit var viewBinding: CropimageBinding
    var photoFilter: PhotoFilter? = null
    /**
     * Full decoded images, one per item that survives decoding. Filters are initialised from
     * these, thumbnails are built from them, and they are recycled in onDestroy.
     */
    private var originalImageBitmapList: ArrayList<Bitmap> = ArrayList()
    /**
     * Thumbnail slots handed to the thumbnail adapter. loadThumbnailListView keeps one null
     * placeholder ahead of the filled slots, and updateThumbnailView replaces the selected slot
     * after each crop.
     */
    private var croppedImageBitmapList: ArrayList<Bitmap?> = ArrayList()
    /**
     * Bitmap currently in the cropper: the padded original at start, or the last filter result
     * afterwards. cropImageAsync cuts thumbnails from it.
     */
    private var previewImageBitmap: Bitmap? = null
    private var filterSelectionAdapter: BandFacePhotoFilterSelectionAdapter? = null
    /**
     * Multi-window state captured in onCreate, so that onConfigurationChanged can detect a switch.
     */
    private var isMultiWindowMode = false
    /**
     * Index in filterDataList of the filter the seek bar edits. It is set to -1 when
     * updateFilterViews gets null.
     */
    private var currentEffect = 0
    /**
     * Pixels on each side of the cropper view that are left out of the saved image;
     * extractCropBlankMarginRatio sets it to 73/402 of the cropper width.
     */
    private var leftRightBlankMargin = 0f
    /**
     * Filter list of the selected photo. It is taken from allFilterDataList, so edits to it change
     * that photo's entry until another list is assigned.
     */
    var filterDataList: ArrayList<FilterData> = ArrayList()
    /**
     * One independent filter list per crop item, built by initAllFilterData, so each photo keeps
     * its own filter choice and levels.
     */
    private var allFilterDataList: ArrayList<ArrayList<FilterData>> = ArrayList()

    @JvmField
    var multipleImageSelectionAdapter: BandFaceMyPhotoImageSelectionAdapter? = null
    /**
     * Last clamped crop matrix per photo index. It is written by cropImageAsync and read back when
     * a thumbnail is reselected, so each photo returns to its own pan and zoom.
     */
    val cropMatrixHashMap = HashMap<Int, CropMatrix>()

    /**
     * A configuration change only ends the activity, with RESULT_CANCELED, when multi-window mode
     * differs from its value at onCreate; any other change keeps the current state.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        BFLOG.w(TAG, "onConfigurationChanged()")
        super.onConfigurationChanged(newConfig)
        if (isMultiWindowMode != currentScreenMode) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * The order matters here. Views and buttons are set up first, with the buttons disabled. Items
     * are decoded before initAllFilterData, so one filter list exists per surviving item. The two
     * observers run after initFilterListView and initGalleryImageRecyclerView, because they
     * subscribe to adapters those methods create.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.w(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        isMultiWindowMode = currentScreenMode
        viewBinding = DataBindingUtil.setContentView(this, R.layout.cropimage)
        initUI()
        setActionBar()
        setExtendedAppBarEnabled()
        setFlexibleWidthMargin()
        setupBottomButtons()

        photoFilter = PhotoFilter()

        // The non-null assertion throws if the intent carries no list under this key.
        val parcelableArrayListExtra: ArrayList<CropDataItem> = intent.getParcelableArrayListExtra(BandFaceUIConstant.KEY_CROP_DATA_ITEM_LIST)!!
        cropDataItemList = parcelableArrayListExtra

        BFLOG.d(TAG, "onCreate() - dataSize : " + cropDataItemList.size)

        // Example: extensions [.gif, .gif, .jpg] give selectedPhotoIndex 2. If every item is a
        // GIF, the loop never breaks and the index stays 0.
        if (cropDataItemList.isNotEmpty()) {
            var index = 0
            for (cropDataItem in cropDataItemList) {
                BFLOG.d(TAG, "cropDataItem[" + index + "] ->")
                BFLOG.d(TAG, "data uri: " + cropDataItem.dataUri)
                BFLOG.d(TAG, "output uri: " + cropDataItem.outputUri)
                BFLOG.d(TAG, "extension: " + cropDataItem.getFileExtension())

                // The first non-GIF item is selected initially
                if (cropDataItem.getFileExtension()!! == ".gif") {
                    index++
                } else {
                    selectedPhotoIndex = index
                    break
                }
            }
        } else {
            BFLOG.w(TAG, "cropDataItemList is empty or null")
            viewBinding.galleryImageThumbnailView.visibility = View.GONE
        }

        // Items whose decode returns null are dropped from cropDataItemList and imageExtensionList
        // too, so positions in all three lists line up; the selection keeps its photo, or moves to
        // the next one, or to the first when none follows.
        for (cropDataItem in ArrayList(cropDataItemList)) {
            // The extension is appended before decoding so that a failed item can be removed from
            // both lists at the same position. The loop walks a copy, so the removals do not
            // disturb iteration.
            imageExtensionList.add(cropDataItem.getFileExtension()!!)
            val bitmap: Bitmap? = createBitmapForCropView(cropDataItem.dataUri!!)
            if (bitmap != null) {
                originalImageBitmapList.add(bitmap)
            } else {
                // originalImageBitmapList.size equals the failed item's position in the trimmed
                // lists, because every earlier kept item added exactly one bitmap. Example: items
                // A, B, C with B failing; the size is 1, so position 1 is removed from both lists.
                cropDataItemList.removeAt(originalImageBitmapList.size)
                imageExtensionList.removeAt(originalImageBitmapList.size)
                // Example: with C selected (index 2) and B failing at position 1, 2 > 1 decrements
                // the index to 1, which still points at C. If B itself was selected and C follows,
                // the index stays 1, now pointing at C.
                if (selectedPhotoIndex > originalImageBitmapList.size) {
                    selectedPhotoIndex--
                } else if (selectedPhotoIndex == cropDataItemList.size) {
                    selectedPhotoIndex = 0
                }
            }
        }

        // allFilterDataList must exist before initFilterListView and initSeekbarFilterData read
        // the selected photo's entry.
        initAllFilterData()
        configCropperView()
        initFilterListView()
        initGalleryImageRecyclerView()
        configFilterSeekBar()
        observeOnSelectItemFromThumbnails()
        observeOnSelectItemFromFilters()
        initSeekbarFilterData()
        // Thumbnails are built off the main thread. Exceptions there are only printed, and then
        // the buttons stay disabled.
        Thread {
            try {
                loadThumbnailListView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

    }

    /**
     * Shows cropDisplayName both in the collapsing app bar and as the activity title, and installs
     * the toolbar as the support action bar.
     */
    override fun setCropTitle() {
        BFLOG.w(TAG, "setCropTitle()")
        viewBinding.collapsingAppBar.title = cropDisplayName
        title = cropDisplayName
        setSupportActionBar(viewBinding.toolbar)
    }


    /**
     * Both buttons start disabled; loadThumbnailListView enables them once the last thumbnail is
     * placed.
     */
    private fun setupBottomButtons() {
        BFLOG.w(TAG, "setupBottomButtons()")
        enableBottomButtons(false)
        val doneBtn = viewBinding.saveBtn
        SharedUIUtils.setHighLightButton(doneBtn)
        doneBtn.setOnClickListener { view: View? ->
            BFLOG.w(TAG, "Done Button - onClick()")
            // Disabling the buttons at once keeps a second tap from starting another save while
            // the worker thread runs.
            enableBottomButtons(false)

            val map = HashMap<String, String>()
            map["Images"] = cropDataItemList.size.toString()
            SALogUtil.insertSALog("WF501", "eventWF5011", "Done", map)

            val convertedBitmapList = ArrayList<Bitmap>()
            // Null entries in the adapter's final list are skipped, so only present bitmaps are
            // trimmed and saved.
            if (multipleImageSelectionAdapter != null && multipleImageSelectionAdapter!!.getFinalBitmapList() != null) {
                for (bitmap: Bitmap? in multipleImageSelectionAdapter!!.getFinalBitmapList()!!) {
                    if (bitmap != null) {
                        val cropViewWidth: Int = viewBinding.cropperView.layoutParams.width
                        BFLOG.d(TAG, "setupBottomButtons() : image size " + bitmap.width + ", " + bitmap.height + ", cropViewWidth: " + cropViewWidth + ", cropLeftMargin: " + leftRightBlankMargin)
                        // Converts the view-space margin into bitmap pixels using bitmap width
                        // divided by view width. Example: a 1000-pixel-wide bitmap and a 402-pixel
                        // view with a margin of 73 give x = 181 and width = (402 − 146) × 1000 /
                        // 402 ≈ 636, with the full height kept.
                        val cropX1 = leftRightBlankMargin * bitmap.width / cropViewWidth
                        val cropY1 = 0
                        val cropWidth1 = (cropViewWidth - 2 * leftRightBlankMargin) * bitmap.width / cropViewWidth
                        val cropHeight1 = bitmap.height

                        BFLOG.d(TAG, "setupBottomButtons() : x: $cropX1, y: $cropY1, width: $cropWidth1, height: $cropHeight1")

                        val scaledBitmap: Bitmap = Bitmap.createBitmap(bitmap, cropX1.toInt(), cropY1, cropWidth1.toInt(), cropHeight1)
                        BFLOG.d(TAG, "setupBottomButtons() : scaledBitmap image size " + scaledBitmap.width + " " + scaledBitmap.height)
                        convertedBitmapList.add(scaledBitmap)
                    }
                }
            }

            // Saving runs off the main thread; saveBitmapListToUri finishes the activity itself,
            // on the main thread.
            Thread {
                saveBitmapListToUri(convertedBitmapList, cropDataItemList)
            }.start()
        }

        val cancelBtn = viewBinding.cancelBtn
        SharedUIUtils.setHighLightButton(cancelBtn)
        // Cancel returns RESULT_CANCELED without writing anything to the output URIs.
        cancelBtn.setOnClickListener { view: View? ->
            BFLOG.w(TAG, "CANCEL Button - onClick()")
            SALogUtil.insertSALogWithEventValue("WF501", "WF5010", "Cancel", "Cancel")
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Done and Cancel are always switched together. They are dimmed to 0.25 alpha when disabled,
     * and isActivated is cleared in both states.
     */
    private fun enableBottomButtons(status: Boolean) {
        BFLOG.w(TAG, "enableBottomButtons() status: " + status)
        val doneBtn = viewBinding.saveBtn
        doneBtn.isActivated = false
        doneBtn.isEnabled = status
        doneBtn.alpha = if (status) 1f else 0.25f
        val cancelBtn = viewBinding.cancelBtn
        cancelBtn.isActivated = false
        cancelBtn.isEnabled = status
        cancelBtn.alpha = if (status) 1f else 0.25f
    }

    /**
     * Runs after the next layout pass via post, so the container's RelativeLayout params exist.
     * Both start and end margins get the shared measured width margin.
     */
    private fun setFlexibleWidthMargin() {
        BFLOG.w(TAG, "setFlexibleWidthMargin()")
        val margin = SharedUIUtils.measureWidthMargin(this)
        val binding = viewBinding
        viewBinding.fragmentContainer.post {
            val layoutParams = binding.fragmentContainer.layoutParams as (RelativeLayout.LayoutParams);
            layoutParams.marginStart = margin
            layoutParams.marginEnd = margin
        }
    }

    /**
     * Installs an app-bar behavior whose drag callback always refuses, so touching the app bar
     * itself cannot expand or collapse it.
     */
    private fun setExtendedAppBarEnabled() {
        BFLOG.w(TAG, "setExtendedAppBarEnabled()")
        val layoutParams = viewBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior: AppBarLayout.Behavior = FixAppBarLayoutBehavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            public override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
        layoutParams.behavior = behavior
    }

    /**
     * Read fresh on each access, so onConfigurationChanged compares the current multi-window state
     * against the stored one.
     */
    private val currentScreenMode: Boolean
        get() {
            return isInMultiWindowMode
        }

    /**
     * clipToOutline clips the cropper's content to the container's outline. The seek bar keeps its
     * horizontal padding but loses its vertical padding.
     */
    private fun initUI() {
        BFLOG.w(TAG, "initUI()")
        prepareCropViewLayout()
        viewBinding.cropViewContainer.clipToOutline = true
        viewBinding.effectSeekBar.setPadding(
                viewBinding.effectSeekBar.paddingLeft,
                0,
                viewBinding.effectSeekBar.paddingRight,
                0
        )
    }

    /**
     * Available width is the display width minus twice the container margin and twice the inset.
     * Example: 1080 − 2×24 − 0 = 1032. Inside the post, views are shrunk to a square of that size
     * only when the container's fixed layout width exceeds it. A negative layout constant such as
     * MATCH_PARENT never exceeds it, so such a width is left alone.
     */
    private fun prepareCropViewLayout() {
        BFLOG.w(TAG, "prepareCropViewLayout()")
        val contentInsetSize: Int = SharedUIUtils.measureWidthMargin(this)
        val displayWidth = resources.displayMetrics.widthPixels
        val totalPaddingSize: Int =
                (resources.getDimensionPixelOffset(R.dimen.myphoto_crop_view_container_margin_start) * 2 +
                        contentInsetSize * 2)
        val availableWith = displayWidth - totalPaddingSize
        val binding = viewBinding

        viewBinding.cropViewContainer.post {
            val viewWidth = binding.cropViewContainer.layoutParams.width

            BFLOG.w(TAG, "prepareCropViewLayout() availableWith: $availableWith, viewWidth: $viewWidth")

            if (viewWidth > availableWith) {
                binding.cropViewContainer.layoutParams.width = availableWith
                binding.cropViewContainer.layoutParams.height = availableWith
                binding.cropperView.layoutParams.width = availableWith
                binding.cropperView.layoutParams.height = availableWith
                binding.cropperViewBorderBackground.layoutParams.width = availableWith
                binding.cropperViewBorderBackground.layoutParams.height = availableWith
                binding.cropperViewBorderCircle.layoutParams.width = availableWith
                binding.cropperViewBorderCircle.layoutParams.height = availableWith
                binding.progressCropView.layoutParams.width = availableWith
                binding.progressCropView.layoutParams.height = availableWith
            }

            binding.cropViewContainer.requestLayout()
        }
    }

    /**
     * The work runs on the main thread: started from a separate thread, runOnUiThread queues it
     * instead of running it inline, so it runs after onCreate returns. leftRightBlankMargin must
     * be computed before initPhotoFilter and getCropperViewLargeBitmap, because both use it. With
     * no decoded images, only the progress view is hidden and the cropper gets no bitmap.
     */
    private fun configCropperView() {
        BFLOG.w(TAG, "configCropperView()")

        setProgressCropView(true)
        Thread {
            runOnUiThread {
                if (originalImageBitmapList.isEmpty()) {
                    setProgressCropView(false)
                    return@runOnUiThread
                }
                val cropperView: CropperView = viewBinding.cropperView
                extractCropBlankMarginRatio()
                photoFilter?.initPhotoFilter(
                    originalImageBitmapList[selectedPhotoIndex],
                    cropperView.layoutParams.width,
                    cropperView.layoutParams.height,
                    leftRightBlankMargin
                )
                previewImageBitmap = getCropperViewLargeBitmap(originalImageBitmapList[selectedPhotoIndex])
                cropperView.setImageBitmap(previewImageBitmap)
                setCropperCropMatrix(previewImageBitmap)
                cropperView.setGestureEnabled(true)
                cropperView.setGridCallback(object : CropperView.GridCallback {
                    public override fun onGestureStarted(): Boolean {
                        BFLOG.w(TAG, "onGestureStarted")
                        return false
                    }

                    public override fun onGestureCompleted(): Boolean {
                        BFLOG.w(TAG, "onGestureCompleted")
                        // Each finished pan or zoom re-clamps the matrix, stores it for this photo
                        // and refreshes its thumbnail.
                        cropImageAsync()
                        return false
                    }
                })
                setProgressCropView(false)
            }
        }.start()
    }

    /**
     * INVISIBLE keeps the cropper's layout space while the progress view covers it, so sizes read
     * from its layout params stay valid.
     */
    private fun setProgressCropView(enable: Boolean) {
        BFLOG.w(TAG, "setProgressCropView isEnabled: $enable")
        if (enable) {
            viewBinding.cropperView.visibility = View.INVISIBLE
            viewBinding.progressCropView.visibility = View.VISIBLE
        } else {
            viewBinding.cropperView.visibility = View.VISIBLE
            viewBinding.progressCropView.visibility = View.GONE
        }
    }

    // Pads the bitmap with a blank border so it can be panned inside the cropper view
    private fun getCropperViewLargeBitmap(bitmap: Bitmap): Bitmap {
        BFLOG.w(TAG, "getCropperViewLargeBitmap()")

        // Blank sizes are view pixels divided by the scale, which turns them into bitmap pixels.
        // Example: a 1000×800 bitmap in a 402×402 view with a margin of 73 gives scale 402/800 =
        // 0.5025, blankX = 329/0.5025 ≈ 654.7 and blankY = 800. The result is a 2309×2400 bitmap
        // with the original drawn from (654, 800) to (1654, 1600).
        val initialScale = getInitialScale(bitmap)
        val width = bitmap.width
        val height = bitmap.height

        val blankX = (viewBinding.cropperView.layoutParams.width - leftRightBlankMargin) / initialScale
        val blankY = viewBinding.cropperView.layoutParams.height / initialScale

        val bmOverlay =
            Bitmap.createBitmap((width + 2 * blankX).toInt(), (height + 2 * blankY).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmOverlay)

        canvas.drawBitmap(
            bitmap,
            null,
            Rect(blankX.toInt(), blankY.toInt(), (width + blankX).toInt(), (height + blankY).toInt()),
            null
        )

        return bmOverlay
    }

    /**
     * The margin is a fixed 73/402 of the cropper width: 73 for a 402-pixel view, 146 for an
     * 804-pixel one.
     */
    private fun extractCropBlankMarginRatio() {
        BFLOG.w(TAG, "extractCropBlankMarginRatio()")

        val marginRatio = 73f
        val widthRatio = 402f
        leftRightBlankMargin = (viewBinding.cropperView.layoutParams.width * marginRatio) / widthRatio
    }

    /**
     * The scale comes from the original photo, but the translation centres the given bitmap: it is
     * minus half of how far the scaled bitmap overflows the view. Example: padded 2309×2400 at
     * 0.5025 gives about (1160 − 402)/2 ≈ −379 horizontally and (1206 − 402)/2 = −402 vertically.
     * The matrix is applied 2 ms later on the main looper rather than inline. A null bitmap
     * changes nothing.
     */
    fun setCropperCropMatrix(bitmap: Bitmap?) {
        BFLOG.w(TAG, "setCropperCropMatrix()")
        val defaultCropScale = getInitialScale(originalImageBitmapList[selectedPhotoIndex])
        var horizontalFlip: Float
        var verticalFlip: Float

        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            BFLOG.d(TAG, "setCropperCropMatrix defaultCropScale $defaultCropScale")
            horizontalFlip = -1 * abs((width * defaultCropScale - viewBinding.cropperView.layoutParams.width) / 2)
            verticalFlip = -1 * abs((height * defaultCropScale - viewBinding.cropperView.layoutParams.height) / 2)

            val cropMatrix = CropMatrix(defaultCropScale, horizontalFlip, verticalFlip)
            BFLOG.d(TAG, "setCropperCropMatrix cropMatrix " + cropMatrix.translateY + " " + cropMatrix.translateX + " " + cropMatrix.scale + " " + viewBinding.cropperView.layoutParams.width + " " +
                    viewBinding.cropperView.layoutParams.height + " " + width + " " + height);

            Handler(Looper.getMainLooper()).postDelayed({
                viewBinding.cropperView.setCropMatrix(cropMatrix, false)
            }, 2)
        }
    }

    /**
     * Fits the shorter side to the view. Landscape or square images use view height / image height
     * (1000×800 in 402 gives 0.5025); portrait images use view width / image width (600×900 gives
     * 0.67). A null bitmap yields 1.
     */
    private fun getInitialScale(bitmap: Bitmap?): Float {
        BFLOG.w(TAG, "getInitialScale()")

        var defaultCropScale = 1f
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height

            defaultCropScale = if (width >= height) {
                val heightCropScale = viewBinding.cropperView.layoutParams.height.toFloat() / height
                heightCropScale
            } else {
                val widthCropScale = viewBinding.cropperView.layoutParams.width.toFloat() / width
                widthCropScale
            }
        }
        return defaultCropScale
    }

    /**
     * The bitmap the cropper hands back is only logged. The thumbnail is cut from
     * previewImageBitmap using the cropper's current matrix, and the matrix is corrected and
     * stored per photo on the way. A FAILURE_GESTURE_IN_PROCESS result is only logged, so no
     * thumbnail update happens for that call.
     */
    fun cropImageAsync() {
        BFLOG.w(TAG, "cropImageAsync()")

        val cropLiveData = viewBinding.cropperView
            .getCroppedBitmapAsync(object : CropperCallback {
                public override fun onCropped(bitmap: Bitmap) {
                    BFLOG.d(TAG, "cropImageAsync() -> onCropped() " + bitmap.height)
                    val cropperView = viewBinding.cropperView;
                    previewImageBitmap?.let { image ->
                        val width = image.width
                        val height = image.height
                        val defaultCropperViewScale: Float;
                        // The fit scale is taken from the preview's dimensions, which include the
                        // padding, unlike getInitialScale in the other callers.
                        defaultCropperViewScale = if (width >= height) {
                            cropperView.layoutParams.height.toFloat() / height
                        } else {
                            cropperView.layoutParams.width.toFloat() / width
                        }
                        BFLOG.d(TAG, "cropImageAsync() -> onCropped() cropMatrix.scale: " + cropperView.cropMatrix.scale + ", defaultCropperViewScale: " + defaultCropperViewScale)

                        var scaledBitmap: Bitmap
                        // Zoomed out below the fit scale, the matrix is reset to the fit scale,
                        // centred along the longer axis, and the centred square is taken. Example:
                        // for a 2309×2400 preview the portrait branch gives scale 402/2309 ≈
                        // 0.174, a vertical shift of about −7.9, and a 2309-pixel square from y =
                        // 1200 − 1154 = 46.
                        if(cropperView.cropMatrix.scale < defaultCropperViewScale) {
                            BFLOG.d(TAG, "cropImageAsync() -> onCropped() cropToCenter!")

                            if (width >= height) {
                                val horizontalFlip = -1 * abs((width * defaultCropperViewScale - cropperView.layoutParams.width) / 2)
                                val verticalFlip = 0f;

                                val cropMatrixV = CropMatrix(defaultCropperViewScale, horizontalFlip, verticalFlip);
                                cropperView.setCropMatrix(cropMatrixV, true)
                                cropMatrixHashMap[selectedPhotoIndex] = cropMatrixV;
                                scaledBitmap = Bitmap.createBitmap(image, (width / 2 - height / 2), 0, height, height)
                            } else {
                                val horizontalFlip = 0f;
                                val verticalFlip = -1 * abs((height * defaultCropperViewScale - cropperView.layoutParams.height) / 2)

                                val cropMatrixV = CropMatrix(defaultCropperViewScale, horizontalFlip, verticalFlip);
                                cropperView.setCropMatrix(cropMatrixV, true)
                                cropMatrixHashMap[selectedPhotoIndex] = cropMatrixV;
                                scaledBitmap = Bitmap.createBitmap(image, 0, (height / 2 - width / 2), width, width)
                            }
                        } else {
                            BFLOG.d(TAG, "cropImageAsync() -> onCropped() Not cropToCenter!")

                            val scale = cropperView.cropMatrix.scale
                            var horizontalFlip = cropperView.cropMatrix.translateX
                            var verticalFlip = cropperView.cropMatrix.translateY
                            var cropMatrixUpdateRequired = false

                            // Clamp the translation so the crop area stays inside the image
                            if (cropperView.cropMatrix.translateX > 0f) {
                                horizontalFlip = 0f
                                cropMatrixUpdateRequired = true
                            } else if (cropperView.cropMatrix.translateX < 0f && abs(cropperView.cropMatrix.translateX) >= abs(width * scale - cropperView.layoutParams.width)) {
                                horizontalFlip = abs(width * scale - cropperView.layoutParams.width) * -1
                                cropMatrixUpdateRequired = true
                            }

                            if (cropperView.cropMatrix.translateY > 0f) {
                                verticalFlip = 0f
                                cropMatrixUpdateRequired = true
                            } else if (cropperView.cropMatrix.translateY < 0f && abs(cropperView.cropMatrix.translateY) >= abs(height * scale - cropperView.layoutParams.height)) {
                                verticalFlip = abs(height * scale - cropperView.layoutParams.height) * -1
                                cropMatrixUpdateRequired = true
                            }

                            val cropMatrixV: CropMatrix;
                            if(cropMatrixUpdateRequired) {
                                cropMatrixV = CropMatrix(scale,horizontalFlip,verticalFlip);
                                cropperView.setCropMatrix(cropMatrixV, true);
                            } else {
                                // When nothing needed clamping, the cropper's own matrix is stored
                                // without being reapplied.
                                cropMatrixV = cropperView.cropMatrix;
                            }
                            cropMatrixHashMap[selectedPhotoIndex] = cropMatrixV
                            // Translation divided by scale gives the bitmap-space origin, and view
                            // size divided by scale gives the crop size. Example: −752.5 / 0.5
                            // gives x = 1505 and width 402 / 0.5 = 804, ending exactly at 2309,
                            // the preview's right edge.
                            scaledBitmap = Bitmap.createBitmap(image, abs(1 * horizontalFlip / scale).toInt(), abs(1 * verticalFlip / scale).toInt(), (cropperView.layoutParams.width / scale).toInt(), (cropperView.layoutParams.height / scale).toInt())
                        }
                        updateThumbnailView(scaledBitmap)
                    }
                }

                // On out-of-memory the error is only logged; the thumbnail and stored matrix keep
                // their previous values.
                public override fun onOutOfMemoryError() {
                    BFLOG.e(TAG, "cropImageAsync() -> onOutOfMemoryError()");
                }
            })

        if(cropLiveData == CropState.FAILURE_GESTURE_IN_PROCESS) {
            BFLOG.e(TAG, "cropImageAsync() -> FAILURE_GESTURE_IN_PROCESS");
        }
    }


    @SuppressLint("CheckResult")
    private fun observeOnSelectItemFromThumbnails() {
        BFLOG.w(TAG, "observeOnSelectItemFromThumbnails()")

        multipleImageSelectionAdapter?.onSelectItemFromGallery?.observe(this) { selectedItem: Int ->
            BFLOG.w(TAG, "observeOnSelectItemFromThumbnails, selectedItem: $selectedItem")
            if (selectedItem >= 0) {
                setProgressCropView(true);
                multipleImageSelectionAdapter?.updateProgressView(false)
                saveFilterData()
                selectedPhotoIndex = selectedItem
                filterDataList = allFilterDataList[selectedPhotoIndex]
                Thread {
                    val cropperView = viewBinding.cropperView;
                    photoFilter?.initPhotoFilter(originalImageBitmapList[selectedPhotoIndex], cropperView.layoutParams.width, cropperView.layoutParams.height, leftRightBlankMargin);
                    runOnUiThread {
                        Observable.timer(50L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                previewImageBitmap = photoFilter?.applyEffect(filterDataList)
                                cropperView.setImageBitmap(previewImageBitmap)

                                cropMatrixHashMap[selectedPhotoIndex]?.let { c: CropMatrix ->
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        cropperView.setCropMatrix(c, false)
                                    }, 2)
                                } ?: run{
                                    setCropperCropMatrix(previewImageBitmap)
                                }
                                cropperView.setGestureEnabled(true);
                                cropperView.refreshDrawableState()
                                setProgressCropView(false)
                                multipleImageSelectionAdapter?.updateProgressView(true)
                            }
                    }
                }.start()
            } else {
                viewBinding.cropperView.setGestureEnabled(false)
            }
            filterSelectionAdapter?.updateFilterDataList(selectedPhotoIndex, filterDataList)
            var updateFiler = false
            // When several entries are activated, the last one becomes currentEffect. With none
            // activated, the first filter is shown and currentEffect falls back to 0.
            for (i in 0..<filterDataList.size) {
                if (filterDataList.get(i).isActivated) {
                    updateFilterViews(filterDataList.get(i))
                    updateFiler = true
                    currentEffect = i
                }
            }
            if (!updateFiler) {
                BFLOG.d(TAG, "Current filter idx isActivated is false $currentEffect")
                if (filterDataList.isNotEmpty()) {
                    updateFilterViews(filterDataList[0])
                    currentEffect = 0
                }
            }
            viewBinding.filterListView.layoutManager?.scrollToPosition(currentEffect)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initGalleryImageRecyclerView() {
        BFLOG.i(TAG, "initGalleryImageRecyclerView()")

        croppedImageBitmapList.add(null);
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        multipleImageSelectionAdapter = BandFaceMyPhotoImageSelectionAdapter(
            this,
            selectedPhotoIndex,
            croppedImageBitmapList,
            imageExtensionList
        )

        viewBinding.galleryImageThumbnailView.isNestedScrollingEnabled = false
        viewBinding.galleryImageThumbnailView.layoutManager = linearLayoutManager
        viewBinding.galleryImageThumbnailView.adapter = multipleImageSelectionAdapter
        if (viewBinding.galleryImageThumbnailView.itemDecorationCount > 0) {
            viewBinding.galleryImageThumbnailView.removeItemDecorationAt(0)
        }
        viewBinding.galleryImageThumbnailView.isEnabled = true
        val itemAnimator = viewBinding.galleryImageThumbnailView.itemAnimator as SimpleItemAnimator

        itemAnimator.setSupportsChangeAnimations(false)
        viewBinding.galleryImageThumbnailView.itemAnimator = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadThumbnailListView() {
        BFLOG.w(TAG, "loadThumbnailListView()")

        var index = 0
        // Thumbnails are made off the main thread; the list is changed only on the main thread.
        // One slot grows per pass: the slot at index is filled, and a null placeholder is
        // appended for the next item, except after the last.
        val s = originalImageBitmapList.size
        while (index < s) {
            BFLOG.w(TAG, "set bitmap start, idx: $index")
            // Square images serve as their own thumbnail; all others are centre-cropped to a
            // square.
            val thumbnail: Bitmap = if (originalImageBitmapList[index].height != originalImageBitmapList[index].width) getCropCenterOfBitmap(originalImageBitmapList[index]) else originalImageBitmapList[index]

            BFLOG.w(TAG, "set bitmap end, idx: $index")
            val finalIndex = index
            runOnUiThread {
                croppedImageBitmapList[finalIndex] = thumbnail
                // Example with 3 items: pass 0 gives [t0, null], pass 1 gives [t0, t1, null], and
                // pass 2 fills slot 2 with no new placeholder. It then enables the buttons and
                // refreshes the whole strip. The bound uses cropDataItemList, which onCreate
                // trimmed to the same size as the bitmap list.
                if (finalIndex < cropDataItemList.size - 1) {
                    croppedImageBitmapList.add(null)
                    // After the append, size − 2 is the slot just filled and size − 1 is the new
                    // placeholder, which the call at the end of the block also refreshes.
                    multipleImageSelectionAdapter?.notifyItemChanged(croppedImageBitmapList.size - 2);
                } else {
                    enableBottomButtons(true)
                    multipleImageSelectionAdapter?.notifyDataSetChanged()
                }
                // The strip scrolls along only up to the selected photo, so it stops with that
                // thumbnail in view.
                if (finalIndex <= selectedPhotoIndex) {
                    viewBinding.galleryImageThumbnailView.smoothScrollToPosition(finalIndex)
                }
                multipleImageSelectionAdapter ?.notifyItemChanged(croppedImageBitmapList.size - 1);
            }

            index++
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initAllFilterData() {
        BFLOG.w(TAG, "initAllFilterData()")

        val numEffects = cropDataItemList.size

        for (i in 1..numEffects) {
            val filterList = ArrayList<FilterData>()
            for (ordinal in PhotoFilterConfig.FilterType.entries.indices) {
                filterList.add(
                    FilterData(
                        getString(PhotoFilterConfig.filterNames[ordinal]),
                        getDrawable(PhotoFilterConfig.filterIcons[ordinal])!!,
                        0,
                        ordinal == 0
                    )
                )
            }
            allFilterDataList.add(filterList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initFilterListView() {
        BFLOG.w(TAG, "initFilterListView()")
        filterDataList = allFilterDataList.getOrElse(selectedPhotoIndex) { ArrayList() }
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        filterSelectionAdapter = BandFacePhotoFilterSelectionAdapter(this, filterDataList)

        val margin = resources?.getDimensionPixelSize(R.dimen.myphoto_crop_filter_list_view_margin) ?: 0
        viewBinding.filterListView.isNestedScrollingEnabled = false
        viewBinding.filterListView.layoutManager = linearLayoutManager
        viewBinding.filterListView.adapter = filterSelectionAdapter
        val rtlMode = BandFaceUtils.isRTLMode(this)

        if (viewBinding.filterListView.itemDecorationCount > 0) {
            viewBinding.filterListView.removeItemDecorationAt(0)
        }

        viewBinding.filterListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val itemCount = state.itemCount - 1

                BFLOG.d(TAG, "Position: $position")

                if (rtlMode) {
                    if (position == itemCount) {
                        // No margin for the last item
                    } else {
                        outRect.left = margin
                    }
                } else {
                    if (position == itemCount) {
                        // No margin for the last item
                    } else {
                        outRect.right = margin
                    }
                }
            }
        })
        viewBinding.filterListView.isEnabled = true
        filterSelectionAdapter?.notifyDataSetChanged()
    }

    /**
     * Seek bar progress is level + 100, so progress 130 means level 30 and progress 0 means −100.
     * Only user moves change the filter level and re-render. Programmatic setProgress from
     * updateFilterViews only updates the label. The filter is applied synchronously in the
     * listener, and the bitmap swap follows 50 ms later on the main thread.
     */
    private fun configFilterSeekBar() {
        BFLOG.w(TAG, "configFilterSeekBar()")

        resetSeekBar()
        viewBinding.effectSeekBar.setOnSeekBarChangeListener(object : SeslSeekBar.OnSeekBarChangeListener {
            @SuppressLint("CheckResult")
            override fun onProgressChanged(seekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
                BFLOG.w(TAG, "seekBar onProgressChanged() $progress")

                // The seek bar range is offset by 100 from the filter level
                viewBinding.effectRateTextView.text = (progress - 100).toString()
                if (!fromUser) {
                    return;
                }
                filterDataList[currentEffect].level = seekBar.progress - 100

                previewImageBitmap = photoFilter?.applyEffect(filterDataList)

                Observable.timer(50L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        viewBinding.cropperView.replaceBitmap(previewImageBitmap)
                    }
            }

            public override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
                BFLOG.w(TAG, "seekBar onStartTrackingTouch() " + seekBar.progress)
            }

            @SuppressLint("CheckResult")
            public override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
                BFLOG.w(TAG, "seekBar onStopTrackingTouch() " + seekBar.progress)

                Observable.timer(50L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Releasing the thumb recomputes the crop, so the thumbnail picks up the
                        // new filter level.
                        cropImageAsync()
                    }
            }
        })
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun resetSeekBar() {
        BFLOG.w(TAG, "resetSeekBar()")

        viewBinding.effectSeekBar.isEnabled = false
        viewBinding.effectSeekBar.setProgress(0, true)
        viewBinding.effectNameTextView.visibility = View.INVISIBLE
        viewBinding.effectRateTextView.visibility = View.INVISIBLE
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun updateFilterViews(filterData: FilterData?) {
        BFLOG.w(TAG, "updateFilterViews()")

        filterData?.also {
            viewBinding.effectSeekBar.isEnabled = true
            viewBinding.effectSeekBar.setProgress(it.level + 100, true)
            viewBinding.effectNameTextView.apply {
                visibility = View.VISIBLE
                text = it.name
            }
            viewBinding.effectRateTextView.apply {
                visibility = View.VISIBLE
                text = it.level.toString()
            }
        } ?: run {
            currentEffect = -1
            resetSeekBar()
        }
    }

    /**
     * Returns a mutable ARGB_8888 copy of the orientation-corrected image, or null when the helper
     * returns null or throws; onCreate drops such items.
     */
    private fun createBitmapForCropView(uri: Uri): Bitmap? {
        BFLOG.w(TAG, "createBitmapForCropView()")

        var bitmap: Bitmap? = null
        try {
            bitmap = BandFaceUserImagePickerUtils.getCorrectlyOrientedImage(applicationContext, uri)?.let {
                it.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (e: Exception) {
            e.printStackTrace()
            BFLOG.e(TAG, "createBitmapForCropView() exception occurred! ${e.message}")
        }
        return bitmap
    }

    /**
     * Only the tapped index stays activated and becomes currentEffect; every other filter is
     * deactivated. The adapter and seek bar are then synced to that filter.
     */
    private fun observeOnSelectItemFromFilters() {
        BFLOG.w(TAG, "observeOnSelectItemFromFilters()")

        filterSelectionAdapter?.onSelectFilterFromList?.observe(this) { selectedItem: Int? ->
            BFLOG.w(TAG, "observeOnSelectItemFromFilters, selectedItem: $selectedItem")

            for (i in 0..<filterDataList.size) {
                if (selectedItem != null && i == selectedItem) {
                    currentEffect = i
                    filterDataList[i].isActivated = true
                } else {
                    filterDataList[i].isActivated = false
                }
            }
            filterSelectionAdapter?.updateFilterDataList(selectedPhotoIndex, filterDataList)
            updateFilterViews(filterDataList[selectedItem!!])
        }
    }

    /**
     * Writes the current list back into the slot of the photo being left. It must run before
     * selectedPhotoIndex changes.
     */
    private fun saveFilterData() {

        BFLOG.d(TAG,"saveFilterData() : SelectedPhotoIndex: $selectedPhotoIndex Size: ${allFilterDataList.size}")

        allFilterDataList[selectedPhotoIndex] = filterDataList
    }

    /**
     * After initAllFilterData the activated entry is filter 0 at level 0, so the bar starts
     * enabled at progress 100. With no activated entry the bar stays reset.
     */
    private fun initSeekbarFilterData() {
        BFLOG.w(TAG, "initSeekbarFilterData()")

        for (filterData: FilterData in allFilterDataList.getOrElse(selectedPhotoIndex) { ArrayList() }) {
            if (filterData.isActivated) {
                updateFilterViews(filterData)
            }
        }
    }

    /**
     * Takes the centred square whose side is the shorter dimension. Example: 1000×800 gives x =
     * 100 with an 800×800 square; 600×900 gives y = 150 with a 600×600 square.
     */
    private fun getCropCenterOfBitmap(bitmap: Bitmap): Bitmap {
        BFLOG.w(TAG, "getCropCenterOfBitmap()")

        val width = bitmap.width
        val height = bitmap.height
        BFLOG.w(TAG, "getCropCenterOfBitmap() : width: $width, height: $height")
        return if (bitmap.width >= bitmap.height) {
            Bitmap.createBitmap(bitmap, (width / 2 - height / 2), 0, height, height)
        } else {
            Bitmap.createBitmap(bitmap, 0, (height / 2 - width / 2), width, width)
        }
    }

    /**
     * Called from the crop callback. It replaces the selected slot and tells the adapter about the
     * new bitmap.
     */
    private fun updateThumbnailView(currentBitmap: Bitmap) {
        BFLOG.w(TAG, "updateThumbnailView()")

        croppedImageBitmapList[selectedPhotoIndex] = currentBitmap
        multipleImageSelectionAdapter?.updateBitmapList(selectedPhotoIndex, currentBitmap)
    }

    /**
     * Runs on a worker thread. bitmapList[index] is paired with cropDataItemList[index]. Each
     * non-GIF item first gets its source copied to the output URI, which is then overwritten with
     * a PNG of the bitmap scaled by the helper, and scaledFlag is set. GIF items are not written.
     * If scaling returns null, the output keeps the copied source and the flag stays unset. The
     * updated list goes back in the result intent on the main thread.
     */
    private fun saveBitmapListToUri(bitmapList: ArrayList<Bitmap>, cropDataItemList: ArrayList<CropDataItem>) {
        BFLOG.w(TAG, "saveBitmapListToUri()")

        var index = 0
        val size = cropDataItemList.size
        while (index < size) {
            if (!cropDataItemList[index].getFileExtension().equals(".gif")) {

                BandFaceUtils.copyUriToUri(this, cropDataItemList[index].dataUri!!, cropDataItemList[index].outputUri!!)

                val format = Bitmap.CompressFormat.PNG

                // toFile accepts only file-scheme URIs and throws for any other scheme, and the
                // outer assertion throws when outputUri is null.
                val fileSizeInBytes: Long = cropDataItemList[index].outputUri?.let { it.toFile().length() }!!
                val fileName: String = BandFaceUserImagePickerUtils.readableFileSize(fileSizeInBytes)

                BFLOG.d(
                    TAG, "imageFileSize - " + fileSizeInBytes + " " + fileName
                    + "\n" + cropDataItemList[index].dataUri
                    + "\n" + cropDataItemList[index].outputUri
                )


                val scaledBitmap: Bitmap? = BandFaceUserImagePickerUtils.scaleBitmap(bitmapList[index], 205824L)
                if (scaledBitmap != null) {

                    val scaledBitmapSize = scaledBitmap.byteCount
                    BFLOG.d(
                        TAG, (("DEBUG--> mainBitmap byte: " + bitmapList[index].byteCount) + " , scaled bytes: "
                            + scaledBitmapSize) + ", " + BandFaceUserImagePickerUtils.readableFileSize(scaledBitmapSize.toLong())
                    )

                    BandFaceUserImagePickerUtils.saveBitmapToUri(this@WatchFaceCropImageActivity, scaledBitmap, cropDataItemList[index].outputUri!!, format)
                    BFLOG.d(
                        TAG, "output uri cropDataItemList: " + cropDataItemList[index]
                            + " , height: " + scaledBitmap.height + ", width: " + scaledBitmap.width
                            + ", bitmapSize " + scaledBitmap.allocationByteCount
                    )
                    cropDataItemList[index].scaledFlag = true
                }
            }
            index++
        }

        runOnUiThread {
            intent.putParcelableArrayListExtra(BandFaceUIConstant.KEY_CROP_DATA_ITEM_LIST, cropDataItemList)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * The adapter is cleared before the bitmaps it was given are recycled, and the lists are
     * emptied so no recycled bitmap stays reachable through them.
     */
    override fun onDestroy() {
        BFLOG.w(TAG, "onDestroy()")

        super.onDestroy()
        multipleImageSelectionAdapter?.clear();
        for (bitmap: Bitmap in originalImageBitmapList) {
            bitmap.recycle()
        }
        originalImageBitmapList.clear()
        previewImageBitmap?.recycle();
        previewImageBitmap = null;
        for (bitmap: Bitmap? in croppedImageBitmapList) {
            bitmap?.recycle()
        }
        croppedImageBitmapList.clear()
        filterDataList.clear()
    }

    companion object {
        /**
         * Log tag passed to every BFLOG call in this class.
         */
        private const val TAG = "WatchFaceCropImageActivity"
    }
}
