/*
 * Drives a grid for managing band faces, where each row shows a preview, the name, an action
 * button and a progress state for a face with a pending action. The button is edit for the current
 * customizable face, delete for non-current faces, and absent for a current face that is not
 * customizable. Row sizes are computed once per holder from containerSize and dimension resources.
 * Taps, long presses and button presses go to the AdapterActionButtonListener, but all are ignored
 * while progressShowingBandFace is set; a remove press sets it and hideProgress clears it. For
 * drag and drop, onItemMove reorders bandFacesList step by step and drop publishes the new order.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ItemClockGridviewBinding
import com.samsung.wearable.bandplugin.watchface.helper.managewatchface.ItemTouchHelperAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.factory.WatchFaceFactory
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceManageFragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import java.util.Collections
import watchface.WatchFace

private const val SAMPLE_ITEM_WIDTH = 65F
private const val SAMPLE_ITEM_HEIGHT = 102F
private const val SAMPLE_INNER_PADDING_OF_ITEM = 20F
private const val SAMPLE_ITEM_WIDTH_WITH_INNER_PADDING =
    SAMPLE_ITEM_WIDTH + SAMPLE_INNER_PADDING_OF_ITEM
private const val FULL_BRIGHTNESS = 1.0f
private const val TAG = "BandFaceFit3ManageRecyclerAdapter"

@SuppressLint("NotifyDataSetChanged")
class BandFaceFit3ManageRecyclerAdapter(private val context: Context, bandFaceList: ArrayList<BandFace>?, private val containerSize: Int) :
    RecyclerView.Adapter<BandFaceFit3ManageRecyclerAdapter.ManageRecyclerViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Receives taps, long presses, customize and remove presses; while it is null those events are
     * dropped silently.
     */
    private var adapterActionButtonListener: BandFaceManageFragment.AdapterActionButtonListener? = null
    /**
     * The face with a pending action. While it is non-null, every click, long click and
     * action-button press is ignored, and rows matching both its id and sampler show the loading
     * spinner.
     */
    private var progressShowingBandFace: BandFace? = null
    /**
     * A null constructor list becomes an empty list, so getItemCount and binding never see null.
     */
    private var bandFacesList: ArrayList<BandFace> = bandFaceList ?: ArrayList()
    /**
     * WatchFace instances keyed by band face id, created on a face's first preview and then reused
     * with updated selections.
     */
    private val customizableBandFaceMap = HashMap<Int, WatchFace>()
    /**
     * Carries the full id and sampler order after a drag ends at a new position.
     */
    private val _onBandFaceListOrderChanged = MutableLiveData<ArrayList<BandFaceIdSet>>()

    // Fixed-size canvas (256 x 402) for drawing customizable band face previews
    private var bandFaceDrawBitmap: Bitmap? = Bitmap.createBitmap(256, 402, Bitmap.Config.ARGB_8888)
    /**
     * The canvas draws into bandFaceDrawBitmap, so anything drawn through it lands in the bitmap
     * that drawBandFacePreview copies for the ImageView.
     */
    private var bandFaceDrawCanvas = Canvas(bandFaceDrawBitmap!!)

    /**
     * Each bind rebuilds the row: preview, name, action button, current-face overlay and
     * descriptions, progress state, accessibility action, then the enabled state.
     */
    override fun onBindViewHolder(viewHolder: ManageRecyclerViewHolder, position: Int) {
        BFLOG.i(TAG, "onBindViewHolder  $position")
        if (position < 0) return
        val band = bandFacesList[position]
        BFLOG.i(TAG, "band : $band")

        // If customizable, draw the image using the watch face api
        with(viewHolder.viewBinding) {
            val imagePath = BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(context)
            BFLOG.i(
                TAG, "onBindViewHolder imagePath: $imagePath ${band.previewImage}, " +
                    "displayName = [${band.displayName}]"
            )
            if (band.isCustomizable) {
                drawBandFacePreview(viewHolder, band.id)
            } else {
                // The installed folder is tried first. A missing or undecodable file leaves a null
                // bitmap, so the localized folder is tried next, and a hit there is saved back to
                // the installed folder for later binds.
                var drawable = BitmapDrawable(context.resources, imagePath + band.previewImage)
                if (drawable.bitmap == null) {
                    drawable = BitmapDrawable(
                        context.resources, BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context) + band.previewImage
                    )
                    val bandFrameImageBitmap = drawable.bitmap
                    if (bandFrameImageBitmap != null) {
                        BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                            imagePath, band.previewImage, drawable.bitmap
                        )
                    } else {
                        BFLOG.e(TAG, "bitmap null. id: ${band.id} url: ${band.cloudSamplerImageUrl}")
                    }
                    clockGridItemImageview.setImageDrawable(drawable)
                } else {
                    clockGridItemImageview.setImageDrawable(drawable)
                }
            }
            this.clockGridItemTextview.text = band.displayName
            val clockActionButtonArea = this.clockActionButtonArea
            // For the current face the button is hidden first; updateActionButton shows it again
            // with the edit icon only when the face is customizable.
            if (band.isCurrent) { // If band is selected disable the remove button
                BFLOG.i(TAG, "band id - " + band.id + " is selected and customizable status - " + band.isCustomizable)
                clockActionButtonArea.visibility = View.GONE
                clockActionButtonArea.isClickable = false
                if (band.isCustomizable) {
                    updateActionButton(clockActionButtonArea, R.drawable.gw_band_ic_edit)
                }
            } else { // If band is not selected, enable remove button (currently delete)
                BFLOG.i(TAG, "band id - " + band.id + " is not selected and deletable")
                updateActionButton(clockActionButtonArea, R.drawable.gw_band_ic_delete)
            }

            // Setting idle or not idle background for an item :
            if (band.isCurrent) {
                BFLOG.i(TAG, "Setting band $band as idle")
                this.clockGridItemImageviewOverlay.visibility = View.VISIBLE
                val currentWatchFaceString = " " + context.resources?.getString(R.string.current_watchface)
                this.clockGridItemTextview.contentDescription = band.displayName + "," + currentWatchFaceString
                clockActionButtonArea.contentDescription = context.resources?.getString(R.string.edit) + " " + band.displayName
            } else {
                BFLOG.i(TAG, "Setting band id: $band as not idle")
                this.clockGridItemImageviewOverlay.visibility = View.GONE
                this.clockGridItemTextview.contentDescription = band.displayName
                clockActionButtonArea.contentDescription = context.resources.getString(R.string.remove_watchface)
            }

            // A row matches only when both id and sampler equal the pending face; the same id with
            // another sampler gets the normal state. A matching row has its button hidden, even if
            // made visible above, and its preview dimmed to 40%.
            if (progressShowingBandFace != null && progressShowingBandFace!!.id == band.id) { // set pkg/band pending progress
                if (progressShowingBandFace!!.samplerId == band.samplerId) {
                    this.loadingProgress.visibility = View.VISIBLE
                    clockActionButtonArea.visibility = View.GONE
                    clockActionButtonArea.isClickable = false
                    this.clockGridItemImageview.alpha = 0.4f
                } else { // Release the progress bar as per the sampler
                    this.loadingProgress.visibility = View.INVISIBLE
                    this.clockGridItemImageview.alpha = 1f
                }
            } else {
                this.loadingProgress.visibility = View.INVISIBLE
                this.clockGridItemImageview.alpha = 1f
            }
            // Accessibility for band square item
            ViewCompat.setAccessibilityDelegate(this.root, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, "select ${band.displayName}"
                        )
                    )
                }
            })
        }
        BFLOG.d(TAG, "BandFaceClockChangeQueue.isEmptyQueue() " + BandFaceClockChangeQueue.isEmptyQueue())
        // The overlay that receives taps is enabled only while the clock change queue is empty.
        viewHolder.viewBinding.gridOverLay.isEnabled = BandFaceClockChangeQueue.isEmptyQueue()
    }

    /**
     * Example with containerSize 300, padding 10, selected border 3 and regular border 2 (each
     * doubled): itemWidth is 280 and imageWidth is 280 − (65.88 + 6 + 4) = 204.12. The image is
     * then 204 × 320, 208 × 324 with the regular border and 214 × 330 with both borders. Missing
     * resources count as 0.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ManageRecyclerViewHolder {
        BFLOG.i(TAG, "onCreateViewHolder() viewType : $viewType")
        val bandFaceItemBinding = ItemClockGridviewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        val resources = context.resources
        val selectedBorder = (resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0) * 2
        val regularBorder = (resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border) ?: 0) * 2
        val padding = (resources?.getDimensionPixelOffset(R.dimen.band_face_manage_view_item_padding) ?: 0) * 2
        val itemWidth: Int = containerSize - padding

        val imageWidth: Float = itemWidth.toFloat() - (itemWidth.toFloat() * 0.23529412f + selectedBorder + regularBorder)
        val imageViewWidthWithOutBorder: Int = imageWidth.toInt()
        val imageViewHeightWithOutBorder: Int = (imageWidth * 1.5692308f).toInt()
        val imageViewWidthWithBorder = imageViewWidthWithOutBorder + regularBorder
        val imageViewHeightWithBorder = imageViewHeightWithOutBorder + regularBorder
        return decorateItemView(
            bandFaceItemBinding, itemWidth, imageViewWidthWithOutBorder, imageViewHeightWithOutBorder, imageViewWidthWithBorder, imageViewHeightWithBorder,
            imageViewWidthWithBorder + selectedBorder, imageViewHeightWithBorder + selectedBorder
        )
    }

    /**
     * Listeners are attached once per holder, and each reads the item at event time through
     * absoluteAdapterPosition, which is -1 for rows being removed.
     */
    inner class ManageRecyclerViewHolder(val viewBinding: ItemClockGridviewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.gridOverLay.setOnClickListener { v ->
                val position = absoluteAdapterPosition
                // The range check rejects -1 and any position at or beyond the current list size.
                if (bandFacesList.size > position && position >= 0) {
                    val band = bandFacesList[position]
                    BFLOG.i(TAG, "on item selected, band id - " + band.id + " , current progress bar showing band id - " + progressShowingBandFace)

                    if (progressShowingBandFace != null) {
                        BFLOG.i(TAG, "Already one item in progress : progressedBandFaceId = $progressShowingBandFace")
                    } else {
                        adapterActionButtonListener?.onItemClick(band, position)
                    }
                } else {
                    BFLOG.i(TAG, "Invalid position gridOverLay normal $position")
                }
            }

            // Returns true even when the press is ignored, so a long press never also fires a
            // normal click.
            viewBinding.gridOverLay.setOnLongClickListener {
                val position = absoluteAdapterPosition
                if (bandFacesList.size > position && position >= 0) {
                    val band = bandFacesList[position]
                    if (progressShowingBandFace != null) {
                        BFLOG.i(TAG, "Already one item in progress : progressedBandFaceId = $progressShowingBandFace")
                    } else {
                        adapterActionButtonListener?.onItemLongClicked(band)
                    }
                } else {
                    BFLOG.i(TAG, "Invalid position gridOverLay $position")
                }
                true
            }

            viewBinding.clockActionButtonArea.setOnClickListener { v ->
                if (progressShowingBandFace != null) {
                    BFLOG.i(TAG, "Already one item in progress : progressedBandFaceId = $progressShowingBandFace")
                    return@setOnClickListener
                }
                val position = absoluteAdapterPosition
                if (bandFacesList.size > position && position >= 0) {
                    val band = bandFacesList[position]
                    // Edit applies only to the current customizable face; any other press counts
                    // as a remove. A remove marks the face as pending before calling the listener,
                    // which blocks further presses until hideProgress. Nothing is rebound here, so
                    // the spinner appears only once rows are rebound.
                    if (band.isCurrent && band.isCustomizable) {
                        BFLOG.i(TAG, "customization button clicked on $band")
                        adapterActionButtonListener?.onCustomizeButtonClicked(band)
                    } else {
                        BFLOG.i(TAG, "remove button clicked on $band")
                        progressShowingBandFace = band
                        adapterActionButtonListener?.onRemoveFavoriteClicked(band, position)
                    }
                } else {
                    BFLOG.i(TAG, "Invalid position clockActionButtonArea $position")
                }
            }
        }
    }

    /**
     * Applies sizes from the outside in. The frame gets containerSize, and the tap overlay and
     * label get itemWidth. The image area and its overlay include both borders, the border view
     * includes the regular border, and the card and image have none. It then enlarges the touch
     * areas of the overlay and the action button.
     */
    private fun decorateItemView(
        viewBinding: ItemClockGridviewBinding,
        itemWidth: Int,
        imageViewWidthWithOutBorder: Int,
        imageViewHeightWithOutBorder: Int,
        imageViewWidthWithBorder: Int,
        imageViewHeightWithBorder: Int,
        imageViewWidthWithSelectedBorder: Int,
        imageViewHeightWithSelectedBorder: Int,
    ): ManageRecyclerViewHolder {
        viewBinding.clockGridItemFrame.layoutParams.width = containerSize
        viewBinding.gridOverLay.layoutParams.width = itemWidth

        viewBinding.clockImageArea.layoutParams.width = imageViewWidthWithSelectedBorder
        viewBinding.clockImageArea.layoutParams.height = imageViewHeightWithSelectedBorder

        viewBinding.clockGridItemImageviewOverlay.layoutParams.width = imageViewWidthWithSelectedBorder
        viewBinding.clockGridItemImageviewOverlay.layoutParams.height = imageViewHeightWithSelectedBorder

        viewBinding.clockGridItemImageviewBorder.layoutParams.width = imageViewWidthWithBorder
        viewBinding.clockGridItemImageviewBorder.layoutParams.height = imageViewHeightWithBorder

        viewBinding.cvClockImage.layoutParams.width = imageViewWidthWithOutBorder
        viewBinding.cvClockImage.layoutParams.height = imageViewHeightWithOutBorder

        viewBinding.clockGridItemImageview.layoutParams.width = imageViewWidthWithOutBorder
        viewBinding.clockGridItemImageview.layoutParams.height = imageViewHeightWithOutBorder

        viewBinding.clockGridItemTextview.layoutParams.width = itemWidth

        // Three expansion values are the item padding and the fourth is half the item width; the
        // action button uses the edit-button offset for all four.
        SharedUIUtils.expandTouchArea(
            viewBinding.gridOverLay, context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding),
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding),
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding), itemWidth / 2
        )

        SharedUIUtils.expandTouchArea(
            viewBinding.clockActionButtonArea,
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset),
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset),
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset),
            context.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset)
        )


        return ManageRecyclerViewHolder(viewBinding)
    }

    /**
     * On first use the cached WatchFace for id is created, given onCreate and set to ambient;
     * later calls update its selection instead. It is drawn into the erased shared bitmap, and the
     * row receives an immutable copy so later draws leave it unchanged.
     */
    private fun drawBandFacePreview(holder: ManageRecyclerViewHolder, id: Int) {
        val selectionMap = BandFaceUtils.getSelectionMap(context, id)
        if (customizableBandFaceMap.containsKey(id)) {
            customizableBandFaceMap[id]?.updateSelection(selectionMap)
        } else {
            customizableBandFaceMap[id] = WatchFaceFactory().getWatchFace(context, selectionMap as HashMap<String, String>)
            val watchFace = customizableBandFaceMap[id]
            watchFace?.onCreate()
            watchFace?.setAmbient(true)
        }
        bandFaceDrawBitmap?.eraseColor(Color.TRANSPARENT)
        customizableBandFaceMap[id]?.drawFace(bandFaceDrawCanvas)
        holder.viewBinding.clockGridItemImageview.setImageBitmap(bandFaceDrawBitmap?.copy(Bitmap.Config.ARGB_8888, false))
    }

    /**
     * Clearing the pending face re-enables clicks, and every row is rebound so the spinner and
     * dimming disappear.
     */
    fun hideProgress() {
        BFLOG.i(TAG, "hideProgress()")
        progressShowingBandFace = null
        notifyDataSetChanged()
    }

    fun setActionButtonListener(adapterActionButtonListener: BandFaceManageFragment.AdapterActionButtonListener?) {
        this.adapterActionButtonListener = adapterActionButtonListener
    }

    /**
     * Keeps the caller's list object, so later drags and dismissals mutate that same list.
     */
    fun updateBandFaceList(bandFacesList: ArrayList<BandFace>) {
        BFLOG.d(TAG, "updateBandFaceList() old " + this.bandFacesList + " ")
        BFLOG.d(TAG, "updateBandFaceList() new " + bandFacesList + " ")
        this.bandFacesList = bandFacesList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bandFacesList.size
    }

    /**
     * Every row is rebound so that only the row matching both id and sampler shows the spinner.
     */
    fun showProgress(progressShowingBandFace: BandFace) {
        BFLOG.i(TAG, "showProgress() - band: $progressShowingBandFace")
        this.progressShowingBandFace = progressShowingBandFace
        notifyDataSetChanged()
    }

    /**
     * Runs when a drag or swipe ends and restores the background and full opacity that
     * onSelectedChanged changed when the drag began.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val manageRecyclerViewHolder = viewHolder as ManageRecyclerViewHolder
        manageRecyclerViewHolder.viewBinding.gridOverLay.setBackgroundResource(R.drawable.wf_manage_item_background)
        manageRecyclerViewHolder.viewBinding.gridOverLay.alpha = 1f
    }

    /**
     * The item is removed from the list before notifying, so the count already matches when
     * RecyclerView runs the removal.
     */
    override fun onItemDismiss(position: Int) {
        bandFacesList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Moves by adjacent swaps so the items in between shift by one. From 0 to 3, [A, B, C, D]
     * becomes [B, C, D, A]; from 3 to 0 it becomes [D, A, B, C]. Every move is accepted.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == toPosition) return true
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(bandFacesList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(bandFacesList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Only the drag state changes the look, and the cast expects the dragged holder to be a
     * ManageRecyclerViewHolder.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        BFLOG.w(TAG, "onSelectedChanged is called $actionState position ${viewHolder?.absoluteAdapterPosition}")
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            val manageRecyclerViewHolder = viewHolder as ManageRecyclerViewHolder
            manageRecyclerViewHolder.viewBinding.gridOverLay.setBackgroundResource(R.drawable.drag_drop_ripple_effect)
            manageRecyclerViewHolder.viewBinding.gridOverLay.alpha = 0.6f
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun getItem(position: Int): BandFace {
        return bandFacesList[position]
    }

    /**
     * An Int's hashCode is its own value, so the row id equals the band face id; positions past
     * the end fall back to the position itself.
     */
    override fun getItemId(position: Int): Long {
        return if (position < bandFacesList.size) bandFacesList[position].id.hashCode().toLong()
        else position.toLong()
    }

    /**
     * Returns a snapshot of the current order as id and sampler pairs, in list order.
     */
    private fun getBandFaceIdSetList(): ArrayList<BandFaceIdSet> {
        BFLOG.i(TAG, "getBandFaceIdSetList() - converting bandFaceList to BandFaceIdSet list")
        val bandFaceIdSetList = ArrayList<BandFaceIdSet>()
        for (bandFace in bandFacesList) {
            bandFaceIdSetList.add(BandFaceIdSet(bandFace.id, bandFace.samplerId))
        }
        BFLOG.i(TAG, "getBandFaceIdSetList() - returning ${bandFaceIdSetList.toTypedArray().contentToString()}")
        return bandFaceIdSetList
    }

    val onBandFaceListOrderChanged: LiveData<ArrayList<BandFaceIdSet>>
        get() = _onBandFaceListOrderChanged

    /**
     * Posting only when from differs from to means a drag that ends where it began sends nothing.
     */
    override fun drop(from: Int, to: Int) {
        BFLOG.i(TAG, "drop() : $from / $to ")
        if (from != to) _onBandFaceListOrderChanged.postValue(getBandFaceIdSetList())
    }

    /**
     * Resets every property a bind may have changed on a recycled button, including the
     * clickability turned off for a current face.
     */
    private fun updateActionButton(view: ImageView, resourceId: Int) {
        view.setImageResource(resourceId)
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.isClickable = true
    }

    companion object {
        private const val TAG = "BandFaceFit3ManageRecyclerAdapter"
    }
}
