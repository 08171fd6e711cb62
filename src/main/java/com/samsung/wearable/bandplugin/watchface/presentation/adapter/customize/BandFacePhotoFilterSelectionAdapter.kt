/*
 * Lists the photo filters as a row of images; each FilterData's drawable is tinted and framed by
 * whether it is activated. A tap posts the position to onSelectFilterFromList only when that
 * filter is not already activated. The adapter never changes isActivated itself. The observer
 * sends back the new state through updateFilterDataList, which swaps the list and rebinds every
 * row.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WfItemClockMyPhotoFilterBinding
import com.samsung.wearable.bandplugin.watchface.helper.customize.FilterData
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

private const val TAG = "BandFacePhotoFilterSelectionAdapter"

class BandFacePhotoFilterSelectionAdapter(
    private val context: Context,
    private var filterDataList: ArrayList<FilterData>
) :
    RecyclerView.Adapter<BandFacePhotoFilterSelectionAdapter.ViewHolder>() {
    private val _onSelectItem: MutableLiveData<Int> = MutableLiveData()
    private var selectedPhotoIndex: Int = 0

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int {
        return filterDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        BFLOG.d(TAG, "onCreateViewHolder() viewType: $viewType")
        val binding = WfItemClockMyPhotoFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        BFLOG.d(TAG, "onBindViewHolder() -> pos: $position selected $selectedPhotoIndex")
        if (position < 0) {
            return
        }
        // An empty list draws nothing, even for positions the RecyclerView still holds.
        if (filterDataList.isEmpty()) {
            return
        }
        val filterData = filterDataList[position]
        val viewBinding = holder.viewBinding

        viewBinding.filterImageBG.setImageDrawable(filterData.resource)
        // The tint color and border drawable both follow isActivated, so the active filter is
        // framed and every other filter is dimmed.
        if (!filterData.isActivated) {
            viewBinding.filterImageBG.setColorFilter(context.resources.getColor(R.color.crop_view_resource_color_filter_nonselected, null))
            viewBinding.filterImageAreaBGBlack.background = context.getDrawable(R.drawable.myphoto_filter_border_notselected)
        } else {
            viewBinding.filterImageBG.setColorFilter(context.resources.getColor(R.color.crop_view_resource_color_filter_selected, null))
            viewBinding.filterImageAreaBGBlack.background = context.getDrawable(R.drawable.myphoto_filter_border_selected)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFilterDataList(selectedPhotoIndex: Int, filterDataList: ArrayList<FilterData>) {
        BFLOG.w(TAG, "updateFilterDataList() $selectedPhotoIndex, $filterDataList")
        this.selectedPhotoIndex = selectedPhotoIndex
        // Only the reference is replaced, so later binds and clicks read the caller's new list.
        this.filterDataList = filterDataList
        notifyDataSetChanged()
    }

    val onSelectFilterFromList: LiveData<Int> get() = _onSelectItem

    inner class ViewHolder(val viewBinding: WfItemClockMyPhotoFilterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener {
                val pos = bindingAdapterPosition
                // A tap during a layout change can arrive with no position, and indexing
                // filterDataList then would fail.
                if (pos == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                // The list is read at tap time, so the check uses whatever list the last
                // updateFilterDataList installed.
                val filterActivated = filterDataList[pos].isActivated
                BFLOG.w(TAG, "onClick id: $pos filter:" + filterDataList[pos].name)
                // Tapping the active filter posts nothing, so observers only see actual changes.
                if (filterActivated) {
                    BFLOG.d(TAG, "already activated!!")
                    return@setOnClickListener
                }
                _onSelectItem.postValue(pos)
            }
        }
    }
}
