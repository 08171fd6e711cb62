/*
 * Shows photo thumbnails from bitmapList; a null slot shows a progress view until updateBitmapList
 * fills it and rebinds that row. Binding redraws each bitmap as a square and writes it back into
 * the shared list, so getFinalBitmapList returns the squared bitmaps for every row bound so far. A
 * tap on an unselected thumbnail that is not a GIF moves selectedIndex and posts the position to
 * onSelectItemFromGallery. updateProgressView toggles isEnabled, which disables taps on every row
 * and keeps the progress view over the selected one.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WfItemClockMyPhotoThumbnailBinding
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils

import kotlin.math.min

private const val TAG = "BandFaceMyPhotoImageSelectionAdapter"

class BandFaceMyPhotoImageSelectionAdapter(
    private val context: Context,
    private var selectedIndex: Int,
    private val bitmapList: ArrayList<Bitmap?>,
    private val extensionList: ArrayList<String>
    ) :
    RecyclerView.Adapter<BandFaceMyPhotoImageSelectionAdapter.ViewHolder>() {
    /**
     * postValue delivers the new position to observers on the main thread, so clicks can post it
     * directly.
     */
    private val _onSelectItemFromGallery: MutableLiveData<Int> = MutableLiveData()
    private var isEnabled = true

    /**
     * Each position is its own view type, so a holder is never reused for a different position;
     * onCreateViewHolder receives that position as pos but does not use it.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int {
        return bitmapList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ViewHolder {
        BFLOG.w(TAG, "onCreateViewHolder")
        val binding = WfItemClockMyPhotoThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        BFLOG.d(TAG, "onBindViewHolder() -> pos: $position selectedIndex $selectedIndex")
        if (position < 0) {
            return
        }
        val viewBinding = holder.viewBinding
        if (bitmapList.isNotEmpty()) {
            bitmapList[position]?.let {
                viewBinding.thumbnailProgressView.visibility = View.GONE
                viewBinding.image.setImageBitmap(it)
                // A 400x300 bitmap becomes 300x300; the drawable is drawn at that size, not cut.
                val cropWidthAndHeight = min(it.height, it.width)
                val bm = viewBinding.image.drawable.toBitmap(
                    cropWidthAndHeight,
                    cropWidthAndHeight,
                    Bitmap.Config.ARGB_8888
                )
                // Later binds of this row start from the square bitmap, so its side does not
                // change.
                this.bitmapList[position] = bm
                BFLOG.w(TAG, "outputList bitmap ${bm.height} ${bm.height}")
                // extensionList uses the same positions as bitmapList; when it is empty, no row
                // gets the GIF badge.
                if (extensionList.isNotEmpty() && (extensionList[position] == ".gif")) {
                    viewBinding.gifBadge.visibility = View.VISIBLE
                    viewBinding.image.alpha = 0.4f
                } else {
                    viewBinding.gifBadge.visibility = View.GONE
                    viewBinding.image.alpha = 1.0f
                }
            } ?: run {
                viewBinding.thumbnailProgressView.visibility = View.VISIBLE
            }
            if (position == selectedIndex) {
                viewBinding.selectedBG.visibility = View.VISIBLE
                // While the adapter is disabled, the selected thumbnail shows the progress view
                // even if its bitmap has loaded.
                viewBinding.thumbnailProgressView.visibility = if (isEnabled) View.GONE else View.VISIBLE
            } else
                viewBinding.selectedBG.visibility = View.GONE
        }
        // A disabled root gets no taps, so the click handler below does not run.
        viewBinding.root.isEnabled = isEnabled
    }

    fun updateBitmapList(idx: Int, bitmap: Bitmap) {
        bitmapList[idx] = bitmap
        notifyItemChanged(idx)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProgressView(enable: Boolean) {
        isEnabled = enable
        notifyDataSetChanged()
    }

    /**
     * The bitmaps are recycled but stay in the list, so they must not be bound or read again
     * afterwards.
     */
    fun clear() {
        bitmapList.forEach {
            it?.recycle()
        }
    }

    /**
     * This returns the live list and not a copy, so later changes to it show up for the caller.
     */
    fun getFinalBitmapList(): ArrayList<Bitmap?> {
        val outputSize = bitmapList.size
        BFLOG.w(TAG, "getFinalBitmapList $bitmapList, size: $outputSize")
        return bitmapList
    }

    val onSelectItemFromGallery: LiveData<Int>
        get() = _onSelectItemFromGallery

    inner class ViewHolder(val viewBinding: WfItemClockMyPhotoThumbnailBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION (-1) for a holder that is not bound, which
                // the pos < 0 check filters out.
                val pos = bindingAdapterPosition
                BFLOG.w(TAG, "Selected Thumbnail - $pos")
                if (pos < 0) {
                    return@setOnClickListener
                }
                if (pos != selectedIndex) {
                    if (extensionList.isNotEmpty() && (extensionList[pos] == ".gif")) {
                        // context is cast to Activity, so the cast throws if the adapter was built
                        // with any other Context.
                        BandFaceUtils.showMessage(
                            context as Activity,
                            context.getString(R.string.wf_my_photo_gif_cant_edit),
                            0
                        )
                        return@setOnClickListener
                    }
                    selectedIndex = pos
                    BFLOG.w(TAG, "Selected Thumbnail - $selectedIndex")
                    _onSelectItemFromGallery.postValue(selectedIndex)
                }
            }

        }
    }
}
