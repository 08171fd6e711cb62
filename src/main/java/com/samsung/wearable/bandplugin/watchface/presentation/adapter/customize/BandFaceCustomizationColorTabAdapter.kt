/*
 * Shows the color options of watch face customization as square chips, one Selection per chip.
 * Each chip's color string is parsed and tinted over a shared background drawable. As in the
 * big-icon adapter, every bind resets and then reapplies the selection overlay and the
 * accessibility description. A click on a new id updates currentSelectedId and posts that id to
 * onItemSelected. The list is non-null, so lookups index it directly, and setChangedItemList and
 * setSelectableState trigger full rebinds that apply the latest list and flags.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WfItemClockColorChipBinding
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.Selection
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceColorUtils
import com.samsung.wearable.bandplugin.watchface.util.BandFaceCustomizeUtils

private const val TAG = "BandFaceCustomizationColorTabAdapter"
private const val NOT_SELECTED_INDEX = -1
class BandFaceCustomizationColorTabAdapter(
    private val context: Context,
    private var selections: ArrayList<Selection>,
    selectedId: String,
    private val itemWidth: Int,
    private val extendableTouchArea: Int
) : RecyclerView.Adapter<BandFaceCustomizationColorTabAdapter.ViewHolder>() {
    /**
     * Compared on each bind, both for the overlay and for the "selected" text appended to the
     * chip's description.
     */
    private var currentSelectedId: String = selectedId
    private val _onItemSelected = MutableLiveData<String>()
    val onItemSelected: LiveData<String>
        get() = _onItemSelected

    /**
     * While true, the selected chip gets focus and the "selected" description instead of the
     * overlay. setSelectableState with isSaveClicked sets it to false.
     */
    private var curProgressBarStatus = false
    /**
     * Applied to each root's isEnabled on bind. It becomes false after a save click, so the chips
     * stop accepting taps once they are rebound.
     */
    private var curViewEnableStatus = true


    inner class ViewHolder(val viewBinding: WfItemClockColorChipBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener {
                BFLOG.w(TAG, "iconView::OnClick() - position: ${bindingAdapterPosition}")
                if (bindingAdapterPosition > -1) {
                    // A Selection with a null id ignores the click. Clicking the id that is
                    // already selected posts nothing.
                    selections[bindingAdapterPosition].id?.let { tag ->
                        if (tag != currentSelectedId) {
                            currentSelectedId = tag
                            _onItemSelected.postValue(tag)
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        BFLOG.i(TAG, "onBindViewHolder()")
        if (position < 0) {
            return
        }
        setColorItemView(viewHolder, selections[position])
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        BFLOG.i(TAG, "onCreateViewHolder()")
        val binding = WfItemClockColorChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val selectedBorder = context.resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) * 2
        val colorBorder = context.resources.getDimensionPixelOffset(R.dimen.wf_clock_color_table_item_border_width) * 2
        // Every width and height comes from itemWidth alone, which keeps the chips square.
        // Example: itemWidth 60, selected border 3 (6 doubled) and color border 2 (4 doubled) give
        // overlay 66, border 60 and image 56.
        binding.clockColorChipImageOverlay.layoutParams?.width = itemWidth + selectedBorder
        binding.clockColorChipImageOverlay.layoutParams?.height = itemWidth + selectedBorder

        binding.wfColorComplicationBorder.layoutParams?.width = itemWidth
        binding.wfColorComplicationBorder.layoutParams?.height = itemWidth

        binding.clockColorChipImage.layoutParams?.width = itemWidth - colorBorder
        binding.clockColorChipImage.layoutParams?.height = itemWidth - colorBorder
        // Only top and bottom padding enlarge the tap area.
        binding.clockIconFrame.setPadding(0, extendableTouchArea, 0, extendableTouchArea)
        return ViewHolder(binding)
    }

    /**
     * Looks up a description id for the color string with BandFaceColorUtils.getColorDID. If the
     * result is empty, the return inside ifEmpty leaves the whole function with the raw color
     * string; otherwise the id becomes localized color-name text.
     */
    private fun getColorDescriptionText(defaultValue: String): String {
        BFLOG.i(TAG, "getColorDescriptionText() - defaultValue: $defaultValue")
        val descriptionTextData = BandFaceColorUtils.getColorDID(defaultValue).ifEmpty {
            return defaultValue
        }
        return BandFaceCustomizeUtils.getColorNameText(context, descriptionTextData)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setColorItemView(viewHolder: ViewHolder, colorItem: Selection) {
        BFLOG.i(TAG, "setColorItemView()")
        updateVisibility(viewHolder, colorItem)
        with(viewHolder.viewBinding) {
            val color = colorItem.color
            val parsedColor = Color.parseColor(color)
            setDescription(viewHolder, colorItem, color!!)
            clockColorChipImage.setImageDrawable(context.resources.getDrawable(R.drawable.wf_customize_color_bg, null))
            clockColorChipImage.setColorFilter(parsedColor, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Sets the chip image's description to the color name, and for the selected chip appends the
     * localized selected word after a comma, for example "name, selected".
     */
    private fun setDescription(viewHolder: ViewHolder, selection: Selection, defaultValue: String) {
        BFLOG.i(TAG, "setDescription() - defaultValue: $defaultValue")
        val descriptionTextData = getColorDescriptionText(defaultValue)
        BFLOG.i(TAG, "setDescription() - descriptionTextData: $descriptionTextData")
        val contentDescription =
            if (selection.id == currentSelectedId) {
                "$descriptionTextData, ${BandFaceCustomizeUtils.getSelectedLocalizedValue(context)}"
            } else {
                descriptionTextData
            }
        viewHolder.viewBinding.clockColorChipImage.contentDescription = contentDescription
    }

    /**
     * Resets alpha, overlay and progress bar on recycled holders. The selected chip shows the
     * overlay unless curProgressBarStatus is true; in that case the root takes focus and the item
     * view's description becomes the "selected" string.
     */
    private fun updateVisibility(viewHolder: ViewHolder, colorItem: Selection) {
        BFLOG.i(TAG, "updateVisibility()")
        with(viewHolder.viewBinding) {
            val isSelected = (colorItem.id == currentSelectedId)
            clockColorChipImage.alpha = 1F
            clockColorChipImageOverlay.visibility = View.INVISIBLE
            clockColorChipProgressbar.visibility = View.INVISIBLE
            if (isSelected) {
                if (curProgressBarStatus) {
                    root.requestFocus()
                    viewHolder.itemView.contentDescription =
                        context.resources.getString(R.string.wf_selected)
                } else {
                    clockColorChipImageOverlay.visibility = View.VISIBLE
                }
            }
            root.isEnabled = curViewEnableStatus
        }
    }

    override fun getItemCount() = selections.size

    override fun getItemId(position: Int): Long = position.toLong()

    @SuppressLint("NotifyDataSetChanged")
    fun setChangedItemList(selections: ArrayList<Selection>) {
        BFLOG.d(TAG, "setChangedItemList()")
        this.selections = selections
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectableState(state: Boolean, isSaveClicked: Boolean) {
        BFLOG.i(TAG, "setSelectableState() - state: $state, isSaveClicked: $isSaveClicked")
        if(isSaveClicked){
            curProgressBarStatus = false
            curViewEnableStatus = false
        }
        notifyDataSetChanged()
    }
}
