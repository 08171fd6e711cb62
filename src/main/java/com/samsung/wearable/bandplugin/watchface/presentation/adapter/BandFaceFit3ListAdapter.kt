/*
 * Backs a RecyclerView of band faces in which each row shows a preview, a selected mark for the
 * current face, a progress bar while a clock change for that face is queued, and an update badge.
 * Previews come from stored image files, with a fallback to a localized folder that saves a copy
 * back. Customizable faces are instead drawn by a cached WatchFace into one shared bitmap. A tap
 * logs an event and posts the tapped BandFace to selectedBandFace for an observer. When built from
 * a search result, the first bind of the matching face schedules a simulated press and then clears
 * the search state.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.BandFaceListRecyclerViewItemBinding
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.presentation.factory.WatchFaceFactory
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import watchface.WatchFace

/**
 * Milliseconds waited after binding the searched face before its row is pressed.
 */
private const val SEARCH_BANDFACE_HIGHLIGHT_DELAY = 500L

/**
 * The constructor's list and idle face are not kept as properties; init hands them to
 * refreshBandFaceList, which assigns the fields and notifies. isFromSearch and
 * searchedBandFaceData hold the search target until it is first bound.
 */
@SuppressLint("NotifyDataSetChanged")
class BandFaceFit3ListAdapter(
    val context: Context,
    bandFaceList: ArrayList<BandFace>?,
    idleBandFace: BandFaceIdSet?,
    private var isFromSearch: Boolean,
    private var searchedBandFaceData: BandFaceIdSet
) : RecyclerView.Adapter<BandFaceFit3ListAdapter.BandFaceViewHolder>() {

    /**
     * Null until init runs; a null list yields zero items, and onBindViewHolder then only logs.
     */
    private var bandFaceList: ArrayList<BandFace>? = null
    private var idleBandFace: BandFaceIdSet? = null
    /**
     * Only stored by showBandFaceChangeProgress and returned by getBandFaceChangeProgress; binding
     * never reads it, and setting it redraws nothing.
     */
    private var showIdleBandFaceChangeProgress = false
    /**
     * WatchFace instances keyed by band face id alone, created on first preview and reused with
     * refreshed selections afterwards, so faces sharing an id but differing in sampler share one
     * instance.
     */
    private val customizableBandFaceMap = HashMap<Int, WatchFace>()
    /**
     * Receives the tapped BandFace through postValue, so observers get it on the main thread and
     * see only the latest value if several arrive before delivery.
     */
    private val _onSelectedBandFace = MutableLiveData<BandFace>()

    /**
     * One 256x402 ARGB_8888 buffer (256 * 402 * 4 = 411,648 bytes) is used to draw every
     * customizable preview; it is cleared before each drawFace call and each preview gets a copy.
     */
    private val bandFaceDrawBitmap =
        Bitmap.createBitmap(
            256,
            402,
            Bitmap.Config.ARGB_8888
        )
    private val bandFaceDrawCanvas = Canvas(bandFaceDrawBitmap)

    /**
     * Resetting both values makes the search match in onBindViewHolder fail on every later bind,
     * so the simulated press happens once.
     */
    private fun clearSearchedBandFaceData() {
        searchedBandFaceData = BandFaceIdSet()
        isFromSearch = false
    }

    /**
     * Holds one row's binding; the click listener is attached once here and reads the item at tap
     * time through absoluteAdapterPosition, so it stays correct after rows move.
     */
    inner class BandFaceViewHolder(val viewBinding: BandFaceListRecyclerViewItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.root.setOnClickListener { view ->
                val position: Int = absoluteAdapterPosition
                // Logging runs before the position check, so a tap on a row with no position (-1)
                // is still logged, as "-1_0".
                sALogChangedWF(position)
                // absoluteAdapterPosition is -1 when the holder is being removed or not yet laid
                // out; such taps post nothing.
                if (position >= 0) {
                    BFLOG.d(TAG, "selected position  $position")
                    val item: BandFace? = bandFaceList?.get(position)
                    item?.let {
                        _onSelectedBandFace.postValue(it)
                    } ?: run {
                        BFLOG.e(TAG, "selected position is null")
                    }
                }
            }
        }
    }

    init {
        this.refreshBandFaceList(bandFaceList, idleBandFace)
    }

    /**
     * Each bind rebuilds the row from data in order: reset state, content description,
     * accessibility action, preview, then progress, enabled and badge state.
     */
    override fun onBindViewHolder(viewHolder: BandFaceViewHolder, position: Int) {
        BFLOG.d(TAG, "onBindViewHolder  $position")
        if (position < 0) {
            return
        }

        bandFaceList?.let {
            if (it.isEmpty()) {
                BFLOG.e(TAG, "onBindViewHolder - bandFaceList is empty!")
                return
            }

            val data = it[position]
            val fit3ViewBinding = viewHolder.viewBinding

            // If this is from search - simulate the button press
            if (isFromSearch && data.id == searchedBandFaceData.bandFaceId && data.samplerId == searchedBandFaceData.samplerId) {
                // A match needs both the id and the sampler to equal the search target.
                BFLOG.d(TAG, "from search, simulate button press")
                // Simulate the button press after a short delay
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        SearchUIUtil.simulateButtonPressEvent(fit3ViewBinding.root)
                    }, SEARCH_BANDFACE_HIGHLIGHT_DELAY
                )
                // Cleared at once, before the delayed press runs, so rebinding during the delay
                // schedules no second press.
                clearSearchedBandFaceData()
            }

            // Holders are reused, so a badge, progress bar, selected mark or dimming left from a
            // previous item is cleared before this item's state is applied.
            resetView(viewHolder)

            // The key is the id, a dollar sign, then the sampler id; id 12 with sampler 3 gives
            // "12$3". Its presence in the clock change queue means a change to this face is
            // pending.
            val keyName = data.id.toString() + "$" + data.samplerId
            val isAvailableForDownload = BandFaceClockChangeQueue.isContainsKey(keyName)

            BFLOG.d(
                TAG,
                "bandFace id: ${data.id} sampler: ${data.samplerId} isCurrent: ${data.isCurrent} isProgress: $isAvailableForDownload isUpdate: ${data.isUpdatable}"
            )

            // A current face whose change is still queued gets the progress bar below instead of
            // the selected mark.
            if (data.isCurrent && !isAvailableForDownload) {
                BFLOG.d(TAG, "Current Band Face : DisplayName: ${data.displayName}")
                fit3ViewBinding.clockGridItemSelectedImg.visibility = View.VISIBLE

                fit3ViewBinding.clockGridItemFrame.contentDescription =
                    data.displayName + ", " + context.resources?.getString(R.string.current_watchface)

                // Focus moves to the current face's row whenever that row is bound.
                fit3ViewBinding.root.requestFocus()
            } else {
                fit3ViewBinding.clockGridItemFrame.contentDescription =
                    data.displayName + ", " + context.resources?.getString(R.string.my_favorite)
            }

            setScreenReaderText(viewHolder, data)

            //set banner image
            setBackgroundImage(viewHolder, data)

            // downloading
            if (isAvailableForDownload) {
                // The preview drops to 20% opacity under the progress bar; resetView restores full
                // opacity on the next bind.
                fit3ViewBinding.downloadProgressBar.visibility = View.VISIBLE
                fit3ViewBinding.clockGridItemImageview.alpha = 0.2f
            }

            // items are enabled only while no clock change is queued
            fit3ViewBinding.root.isEnabled = BandFaceClockChangeQueue.isEmptyQueue()

            if (data.isUpdatable) {
                fit3ViewBinding.newClockItemBadge.visibility = View.VISIBLE
            }
        } ?: run {
            BFLOG.e(TAG, "onBindViewHolder - bandFaceList is null!")
        }
    }

    /**
     * All rows share one layout; the binding is inflated without attaching to viewGroup, since
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BandFaceViewHolder {

        BFLOG.w(TAG, "onCreateViewHolder, position: $viewType")
        val binding =
            BandFaceListRecyclerViewItemBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )

        return BandFaceViewHolder(binding)
    }

    /**
     * Customizable faces are rendered rather than loaded: the cached WatchFace takes the stored
     * selection map, draws into the shared bitmap, and the row receives a copy.
     */
    private fun drawBandFacePreview(viewHolder: BandFaceViewHolder, bandFaceId: Int) {
        val currentSelection = BandFaceUtils.getSelectionMap(context, bandFaceId)

        if(customizableBandFaceMap.containsKey(bandFaceId)) {
            val watchFace = customizableBandFaceMap[bandFaceId]
            watchFace?.updateSelection(currentSelection)
        } else {
            // On first use of an id, the factory builds the face from the selection map, which
            // must be a HashMap at runtime for this cast. onCreate and ambient mode are then
            // applied before any draw.
            customizableBandFaceMap[bandFaceId] = WatchFaceFactory().getWatchFace(context, currentSelection as HashMap<String, String>)
            customizableBandFaceMap[bandFaceId]?.onCreate()
            customizableBandFaceMap[bandFaceId]?.setAmbient(true)
        }

        // Without erasing, pixels the new face leaves transparent would still show the face drawn
        // previously into the shared buffer.
        bandFaceDrawBitmap.eraseColor(Color.TRANSPARENT)
        customizableBandFaceMap[bandFaceId]?.drawFace(bandFaceDrawCanvas)
        // The copy is immutable and owned by this row; handing over the shared bitmap itself would
        // make every row show whichever face was drawn last.
        viewHolder.viewBinding.clockGridItemImageview.setImageBitmap(
            bandFaceDrawBitmap.copy(Bitmap.Config.ARGB_8888, false)
        )
    }

    private fun resetView(viewHolder: BandFaceViewHolder) {
        val fit3ViewBinding = viewHolder.viewBinding
        fit3ViewBinding.newClockItemBadge.visibility = View.INVISIBLE
        fit3ViewBinding.downloadProgressBar.visibility = View.INVISIBLE
        fit3ViewBinding.clockGridItemSelectedImg.visibility = View.INVISIBLE
        fit3ViewBinding.clockGridItemImageview.alpha = 1.0f
    }

    /**
     * Builds the "id_sampler" value for the analytics event. Position 2 holding id 7 and sampler 3
     * gives "7_3", an out-of-range position gives "-1_0", and a null list gives "null_null".
     */
    private fun sALogChangedWF(position: Int) {
        val bandFaceId: Int? = bandFaceList?.let {
            if (position >= 0 && it.size > position)
                it[position].id
            else
                -1
        }

        val bandFaceSamplerId: Int? = bandFaceList?.let {
            if (position >= 0 && it.size > position)
                it[position].samplerId
            else
                0
        }

        val logString = "${bandFaceId}_$bandFaceSamplerId"

        SALogUtil.insertSALogWithEventValue("WFF001", "WFF0010", "Change WF", logString)
    }

    /**
     * Customizable faces are drawn; others are decoded from the installed image folder, falling
     * back to the localized folder.
     */
    private fun setBackgroundImage(viewHolder: BandFaceViewHolder, bandFace: BandFace) {
        val fit3ViewBinding = viewHolder.viewBinding
        val folderPath =
            BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(context)

        if(bandFace.isCustomizable) {
            drawBandFacePreview(viewHolder, bandFaceId = bandFace.id)
        } else {
            // BitmapDrawable decodes the file at this path, and its bitmap is null when the file
            // is missing or cannot be decoded, which triggers the fallback below.
            var bitmapDrawable =
                BitmapDrawable(
                    context.resources,
                    folderPath + bandFace.previewImage
                )

            // If the preview image is missing from the installed folder, load it from the
            // localized watch face folder and save a copy into the installed folder
            if (bitmapDrawable.bitmap == null) {
                val wfLanguageAssetsFolder = BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context)

                bitmapDrawable = BitmapDrawable(
                    context.resources,
                    wfLanguageAssetsFolder + bandFace.previewImage
                )

                // save in dir
                if (bitmapDrawable.bitmap != null) {
                    // Saving the fallback image into the installed folder lets later binds find it
                    // on the first path.
                    BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                        folderPath,
                        bandFace.previewImage,
                        bitmapDrawable.bitmap
                    )
                } else {
                    BFLOG.e(
                        TAG,
                        "bitmap null. id: ${bandFace.id} url: ${bandFace.cloudSamplerImageUrl}"
                    )
                }
            }

            // After a failed fallback, the drawable with a null bitmap is still set, leaving the
            // image empty.
            fit3ViewBinding.clockGridItemImageview.setImageDrawable(bitmapDrawable)
        }

        BFLOG.i(
            TAG,
            "setBackgroundImage() folderPath: $folderPath previewImagePath: ${bandFace.previewImage}" +
                ", displayName = [${bandFace.displayName}]"
        )
    }

    /**
     * A new delegate is set on every bind and captures that bind's bandFace, so the spoken label
     * follows whichever item the recycled row now holds.
     */
    private fun setScreenReaderText(viewHolder: BandFaceViewHolder, bandFace: BandFace) {
        // Used for screen reader talkback feature.
        ViewCompat.setAccessibilityDelegate(
            viewHolder.viewBinding.clockGridItemFrame,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Adds an action with id 16 labelled "select " plus the display name, which
                    // screen readers announce for the frame.
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, "select " + bandFace.displayName))
                }
            }
        )
    }

    fun getBandFaceChangeProgress(): Boolean {
        return showIdleBandFaceChangeProgress
    }

    override fun getItemCount(): Int {
        return bandFaceList?.size ?: 0
    }

    /**
     * The row id is the hash of the id's decimal string; id 5 gives "5".hashCode() = 53. With a
     * null list the string hashed is "null".
     */
    override fun getItemId(position: Int): Long {
        return bandFaceList?.get(position)?.id.toString().hashCode().toLong()
    }

    val selectedBandFace: LiveData<BandFace>
        get() = _onSelectedBandFace

    /**
     * Keeps the given list object itself and rebinds every row, so the caller's later changes to
     * that list appear on the next bind.
     */
    fun refreshBandFaceList(bandFaceList: ArrayList<BandFace>?, idleBandFace: BandFaceIdSet?) {
        BFLOG.d(TAG, "refreshBandFaceList calling")
        this.bandFaceList = bandFaceList
        this.idleBandFace = idleBandFace
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the row at position, so it fits updates that leave the list's size and order
     * unchanged.
     */
    fun refreshBandFaceListByPosition(
        bandFaceList: ArrayList<BandFace>?,
        idleBandFace: BandFaceIdSet?,
        position: Int
    ) {
        BFLOG.d(TAG, "refreshBandFaceListByPosition calling")
        this.bandFaceList = bandFaceList
        this.idleBandFace = idleBandFace
        notifyItemChanged(position)
    }

    /**
     * Stores the idle face without notifying, so no row is redrawn.
     */
    fun setIdleBandFace(idleBandFace: BandFaceIdSet) {
        this.idleBandFace = idleBandFace
    }

    fun showBandFaceChangeProgress(enable: Boolean) {
        this.showIdleBandFaceChangeProgress = enable
    }

    companion object {
        private const val TAG = "BandFaceFit3ListAdapter"
    }
}
