/*
 * Supplies a RecyclerView with grid cells for a list of BandFace items and sizes each cell from a
 * single item width given by the caller. onCreateViewHolder inflates the item binding, stores the
 * parent's context, reads the padding and border dimensions, and shrinks each nested view layer to
 * fit inside the one around it. It also widens the touch areas of the overlay and the action
 * button. The item count and getItem both read the list copied in at construction, and the action
 * listener can be set directly or through setActionButtonListener.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ItemClockGridviewBinding
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceShareFragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

class BandFaceShareRecyclerAdapter(
    bandFaceList: List<BandFace>,
    private var clocksSetupMap: LinkedHashMap<String, BandFace>?,
    private var itemWidth: Int
) : RecyclerView.Adapter<BandFaceShareRecyclerAdapter.ViewHolder>() {
    private val TAG: String = "BandFaceShareRecyclerAdapter"
    /**
     * Null makes getItemCount report zero and makes getItem return null for any position.
     */
    private var bandFacesList: List<BandFace>? = null
    private var bandViewHolder: ViewHolder? = null
    var adapterActionButtonListener: BandFaceShareFragment.AdapterActionButtonListener? = null
    /**
     * Filled only in onCreateViewHolder, so code that reads it before the first holder is created
     * sees null.
     */
    private var context: Context? = null

    init {
        bandFacesList = bandFaceList
    }

    /**
     * Stores the holder and returns early when the position is negative or the list is present;
     * only a null list reaches the error log.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        BFLOG.i(this.TAG, "onBindViewHolder  " + position)
        bandViewHolder = viewHolder
        if (position < 0) {
            return
        }
        if (bandFacesList != null) {
            return
        }
        BFLOG.e(this.TAG, "onBindViewHolder - BandList is null!")
    }

    fun getItem(position: Int): BandFace? {
        // Null only when the list is null; an index outside the list throws
        // IndexOutOfBoundsException from List.get.
        return bandFacesList?.get(position)
    }

    fun setActionButtonListener(adapterActionButtonListener: BandFaceShareFragment.AdapterActionButtonListener?) {
        this.adapterActionButtonListener = adapterActionButtonListener
    }

    override fun getItemCount(): Int {
        return if (bandFacesList != null) bandFacesList!!.size else 0
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Must be set before the non-null assertions further down, which read context!! to fetch
        // pixel sizes.
        context = viewGroup.context
        val from = LayoutInflater.from(viewGroup.context)
        val inflate = ItemClockGridviewBinding.inflate(from, viewGroup, false)
        // Each dimension is doubled because it is taken off both sides of a layer; with no context
        // it falls back to 0.
        val selectedBorder =
            (context?.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) ?: 0) * 2
        val regularBorder =
            (context?.resources?.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border) ?: 0) * 2
        val itemPadding =
            (context?.resources?.getDimensionPixelOffset(R.dimen.band_face_manage_view_item_padding) ?: 0) * 2
        val innerPadding =
            (context?.resources?.getDimensionPixelOffset(R.dimen.band_face_manage_view_item_inner_padding) ?: 0) * 2
        // Each nested layer is shrunk by the paddings and borders around it
        inflate.clockGridItemFrame.layoutParams.width = itemWidth
        // For example, with itemWidth 200, itemPadding 16, innerPadding 8, selectedBorder 6 and
        // regularBorder 4, the overlay is 184 wide and the image area is 176 by 184.
        inflate.gridOverLay.layoutParams.width = itemWidth - itemPadding
        inflate.clockImageArea.layoutParams.width = itemWidth - itemPadding - innerPadding
        inflate.clockImageArea.layoutParams.height = itemWidth - itemPadding
        inflate.clockGridItemImageviewOverlay.layoutParams.width = itemWidth - itemPadding - innerPadding
        inflate.clockGridItemImageviewOverlay.layoutParams.height = itemWidth - itemPadding
        // Continuing that example, the border view is 170 by 178, because the selected border
        // comes off the image-area size.
        inflate.clockGridItemImageviewBorder.layoutParams.width =
            (itemWidth - itemPadding - innerPadding) - selectedBorder
        inflate.clockGridItemImageviewBorder.layoutParams.height = (itemWidth - itemPadding) - selectedBorder
        // The regular border comes off next, so in the example the card is 166 by 174, the same as
        // the image view below it.
        inflate.cvClockImage.layoutParams.width = ((itemWidth - itemPadding - innerPadding) - selectedBorder) - regularBorder
        inflate.cvClockImage.layoutParams.height = (itemWidth - itemPadding - selectedBorder) - regularBorder
        inflate.clockGridItemImageview.layoutParams.width =
            (itemWidth - innerPadding) - itemPadding - selectedBorder - regularBorder
        inflate.clockGridItemImageview.layoutParams.height = (itemWidth - itemPadding) - selectedBorder - regularBorder
        // The text keeps the full height-side width minus paddings and borders, 174 in the
        // example, since the inner padding is applied only to the image widths.
        inflate.clockGridItemTextview.layoutParams.width = (itemWidth - itemPadding) - selectedBorder - regularBorder
        val gridOverlay = inflate.gridOverLay
        val dimensionPixelSize =
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding)
        val dimensionPixelSize2 =
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding)
        // The item padding goes in the first three size arguments and half the item width goes in
        // the last, so that last value grows with the cell.
        SharedUIUtils.expandTouchArea(
            gridOverlay,
            dimensionPixelSize,
            dimensionPixelSize2,
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_item_padding),
            itemWidth / 2
        )
        val imageButton = inflate.clockActionButtonArea
        val dimensionPixelSize3 =
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset)
        val dimensionPixelSize4 =
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset)
        val dimensionPixelSize5 =
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset)
        // All four size arguments use the same edit-button offset dimension.
        SharedUIUtils.expandTouchArea(
            imageButton,
            dimensionPixelSize3,
            dimensionPixelSize4,
            dimensionPixelSize5,
            context!!.resources.getDimensionPixelSize(R.dimen.band_face_manage_view_edit_button_offset)
        )
        return ViewHolder(inflate)
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter; it exposes the binding so
     * callers can reach the sized child views.
     */
    inner class ViewHolder(val viewBinding: ItemClockGridviewBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )
}
