/*
 * Shows the big-icon options for watch face customization, one Selection per item, and tracks one
 * selected id that it reports through LiveData. onCreateViewHolder sizes the nested frame, border,
 * image and overlay views from itemWidth, itemHeight, extendableTouchArea and the dimension
 * resources. onBindViewHolder then resets the item's state, loads the icon bitmap from assets,
 * tints it and shows the overlay for the selected id. A click changes currentSelectedId and posts
 * the id, but it does not notify the adapter, so the overlay moves only on the next bind, such as
 * after setChangedItemList or setSelectableState. Failures to open an asset are posted to
 * resourcesNotFoundException and are not thrown.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WfCustomizeBasicTypeItemLayoutBinding
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.Selection
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import java.io.IOException

private const val TAG = "BandFaceCustomizationBigIconTabAdapter"
private const val NOT_SELECTED_INDEX = -1
class BandFaceCustomizationBigIconTabAdapter(
    private val context: Context,
    private var selections: ArrayList<Selection>?,
    selectedId: String,
    private val itemWidth: Int,
    private val itemHeight: Int,
    private val extendableTouchArea: Int
) : RecyclerView.Adapter<BandFaceCustomizationBigIconTabAdapter.ViewHolder>() {
    /**
     * Id of the highlighted item. It starts as selectedId and changes only through clicks handled
     * here. Every bind compares each Selection.id against it.
     */
    private var currentSelectedId: String = selectedId
    private val _onItemSelected = MutableLiveData<String>()
    /**
     * Emits the new id once for each click on a different item. Because postValue is used,
     * observers get it on the main thread, and several posts made before delivery collapse to the
     * last one.
     */
    val onItemSelected: LiveData<String>
        get() = _onItemSelected
    private val _resourcesNotFoundException = MutableLiveData<Any>()
    /**
     * Receives the IOException when an icon asset cannot be opened, so the caller can react
     * without the bind failing.
     */
    val resourcesNotFoundException: LiveData<Any>
        get() = _resourcesNotFoundException

    /**
     * While true, the selected item gets focus and the "selected" content description instead of
     * the visible overlay. setSelectableState with isSaveClicked sets it to false.
     */
    private var curProgressBarStatus = false
    /**
     * Copied into each root's isEnabled on every bind. After setSelectableState is called with
     * isSaveClicked it becomes false, so each item is disabled from its next bind onward.
     */
    private var curViewEnableStatus = true

    inner class ViewHolder(val viewBinding: WfCustomizeBasicTypeItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener {
                BFLOG.d(TAG, "iconView::OnClick() - position: ${bindingAdapterPosition}")
                // bindingAdapterPosition is -1 (NO_POSITION) while the holder is detached from the
                // data, so this check must run before indexing selections.
                if (bindingAdapterPosition > -1) {
                    val selection = selections?.get(bindingAdapterPosition)
                    if (selection == null) {
                        return@setOnClickListener
                    }
                    val tag = selection.id
                    // A null id, or a click on the item that is already selected, posts nothing,
                    // so repeated taps never emit the same id twice.
                    if (tag != null && tag != currentSelectedId) {
                        currentSelectedId = tag
                        _onItemSelected.postValue(tag)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        BFLOG.i(TAG, "onBindViewHolder()")
        // A negative position or a null list skips the whole bind, and the recycled view keeps
        // whatever it showed before.
        if (position < 0) {
            return
        }
        val item = selections?.get(position) ?: return
        setBigIconItemView(holder, item)
        setColorFilter(holder)
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        BFLOG.i(TAG, "onCreateViewHolder()")
        val binding = WfCustomizeBasicTypeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each border dimension is doubled so it covers both opposite edges.
        val selectedBorder = context.resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border) * 2
        val normalBorder = context.resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_regular_border) * 2
        val tabHorizontalPadding = (context.resources?.getDimensionPixelOffset(R.dimen.watchface_clock_type_view_item_left_right_padding) ?: 0) +
                (context.resources?.getDimensionPixelOffset(R.dimen.watchface_clock_type_view_item_left_right_padding) ?: 0)
        // Worked example: itemWidth 100, selected border 4 (8 after doubling) and
        // extendableTouchArea 10 give an outer frame 100 + 8 + 20 = 128 px wide. The touch area is
        // then applied again as top and bottom padding.
        binding.clockBigIconFrame.layoutParams.width = itemWidth + selectedBorder + 2 * extendableTouchArea
        binding.clockBigIconFrame.layoutParams.height = itemHeight + selectedBorder + 2 * extendableTouchArea
        binding.clockBigIconFrame.setPadding(0, extendableTouchArea, 0, extendableTouchArea)

        // The border, container, image and overlay are each narrowed by tabHorizontalPadding. The
        // image and its container also shrink by normalBorder, while the overlay grows by
        // selectedBorder.
        binding.clockTypeLayoutBorder.layoutParams.width = (itemWidth - tabHorizontalPadding)
        binding.clockTypeLayoutBorder.layoutParams.height = itemHeight

        binding.clockTypeImageViewContainer.layoutParams.width =
            (itemWidth - normalBorder - tabHorizontalPadding)
        binding.clockTypeImageViewContainer.layoutParams.height = (itemHeight - normalBorder)

        binding.clockTypeImageView.layoutParams.width = (itemWidth - normalBorder - tabHorizontalPadding)
        binding.clockTypeImageView.layoutParams.height = (itemHeight - normalBorder)

        binding.clockTypeSelectedBorderImageViewOverlay.layoutParams.width =
            (itemWidth + selectedBorder - tabHorizontalPadding)
        binding.clockTypeSelectedBorderImageViewOverlay.layoutParams.height = (itemHeight + selectedBorder)

        return ViewHolder(binding)
    }

    /**
     * updateVisibility runs before the icon is loaded. The asset path is "watchface/customize/"
     * plus the name returned by BandFaceUtils.getFileNameByCountry. use closes the stream even if
     * decoding throws. A null image is only logged.
     */
    private fun setBigIconItemView(holder: ViewHolder, selection: Selection) {
        BFLOG.i(TAG, "setColorItemView() $selection")
        updateVisibility(holder, selection)
        selection.image?.let { iconImage ->
            try {
                context.assets.open("watchface/customize/" + BandFaceUtils.getFileNameByCountry(context, iconImage)).use {
                    val bitmap = BitmapFactory.decodeStream(it)
                    holder.viewBinding.clockTypeImageView.setImageBitmap(bitmap)
                }
            } catch (e: IOException) {
                BFLOG.e(TAG, "setBigIconItemView() - can't open iconImage: $iconImage")
                _resourcesNotFoundException.postValue(e)
            }
        } ?: BFLOG.e(TAG, "setIconContents() - can't find iconImage")
    }

    /**
     * Tints the icon view with the same color resource on every bind, after the bitmap has been
     * set.
     */
    private fun setColorFilter(holder: ViewHolder) {
        BFLOG.i(TAG,"setColorFilter()")
        val colorFilterResource =
            context.resources.getColor(R.color.complications_resources_filter_color, null)
        holder.viewBinding.clockTypeImageView.setColorFilter(colorFilterResource)
    }

    /**
     * Each bind first resets alpha, overlay and progress bar so a recycled view drops the previous
     * item's look. It then reapplies selection state only when the item's id equals
     * currentSelectedId.
     */
    private fun updateVisibility(holder: ViewHolder, selection: Selection) {
        BFLOG.i(TAG, "updateVisibility()")
        with(holder.viewBinding) {
            val isSelected = (selection.id == currentSelectedId)
            clockTypeImageView.alpha = 1F
            clockTypeSelectedBorderImageViewOverlay.visibility = View.INVISIBLE
            clockHandStyleProgressbar.visibility = View.INVISIBLE
            if (isSelected) {
                if (curProgressBarStatus) {
                    root.requestFocus()
                    root.contentDescription =
                        context.resources.getString(R.string.wf_selected)
                } else {
                    clockTypeSelectedBorderImageViewOverlay.visibility = View.VISIBLE
                }
            }
            root.isEnabled = curViewEnableStatus
        }
    }

    override fun getItemCount() = selections?.size ?: 0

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
