/*
 * Binds one band-face result tile: the highlighted face name, a preview image and tap handling.
 * The image comes from BandFaceSearchUtil.getBandFaceBitmap when that returns a drawable.
 * Otherwise loadImageFromServer fetches the category image URL with Glide, saves the bitmap under
 * a local path and shows it. The one mutable field, imageTarget, holds the pending Glide target so
 * each bindView call can clear it before binding a new item. A tap logs analytics and checks the
 * connection for the BAND_FACE type, then either launches the face screen or shows a toast, and in
 * both cases saves the clicked name.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchBandFaceViewItemData
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.BandFaceSearchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchResultViewType
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.ToastUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

class BandFaceViewHolder internal constructor(itemView: View) : SearchResultViewHolder(itemView) {
    private val parentLayout: FrameLayout
    private val wFImageView: ImageView
    private val wFName: TextView
    /**
     * Null until a server load starts, and reset at the top of every bindView so a recycled tile
     * drops the previous item's request.
     */
    private var imageTarget: CustomTarget<Bitmap?>? = null

    /**
     * Looks up the three views once, then widens the parent layout's tap area by dimension
     * resources, with left and right sharing one value.
     */
    init {
        parentLayout = itemView.findViewById(R.id.band_face_parent)
        wFImageView = itemView.findViewById(R.id.band_face_image)
        wFName = itemView.findViewById(R.id.band_face_name)
        // Increase WatchFace Touch Area
        SearchUIUtil.expandTouchArea(
            parentLayout,
            context.resources.getDimensionPixelSize(R.dimen.search_touch_delegate_watchface_left_right),
            context.resources.getDimensionPixelSize(R.dimen.search_touch_delegate_watchface_top),
            context.resources.getDimensionPixelSize(R.dimen.search_touch_delegate_watchface_left_right),
            context.resources.getDimensionPixelSize(R.dimen.search_touch_delegate_watchface_bottom),
            false
        )
    }

    /**
     * Loads path as a bitmap, showing the border drawable as a placeholder and caching with
     * DiskCacheStrategy.ALL. The returned target is kept in imageTarget so a later bind can cancel
     * it.
     */
    private fun loadImageFromServer(
        path: String, localPath: String, imageName: String, image: ImageView
    ) {
        imageTarget = Glide.with(context)
            .asBitmap()
            .load(path)
            .placeholder(R.drawable.wf_my_watchface_list_item_border)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap?>?
                ) {
                    SearchLog.i(TAG, "onResourceReady() enter.")
                    // The bitmap is written to localPath under imageName before it is shown, so
                    // every successful load also stores the file.
                    BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                        localPath, imageName, resource
                    )
                    image.setImageBitmap(resource)
                    image.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    image.setImageDrawable(placeholder)
                    SearchLog.e(TAG, "onLoadCleared() enter.")
                }
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        SearchLog.d(TAG, "bindView() enter.")
        // Glide's clear cancels the old request and releases its target, so a slow load started
        // for an earlier item cannot call setImageBitmap on this reused ImageView.
        imageTarget?.let { Glide.with(context).clear(it) }
        imageTarget = null
        val itemToDisplay = item as SearchBandFaceViewItemData
        // The name is cleared when watchFaceName is null.
        if (itemToDisplay.watchFaceName != null) {
            val query = viewModel?.userRawQuery ?: ""
            val stringBuilder = SearchUIUtil.highlightText(context, query, itemToDisplay.watchFaceName)
            wFName.text = stringBuilder
        } else {
            wFName.text = ""
        }
        val bitmapImage = BandFaceSearchUtil.getBandFaceBitmap(
            context,
            itemToDisplay.id,
            itemToDisplay.samplerId,
            itemToDisplay.isCustomizable,
            itemToDisplay.isCategoryBandFace
        )
        // A local drawable wins; the network load runs only when getBandFaceBitmap returns null.
        if (bitmapImage != null) {
            SearchLog.d(TAG, "bindView() bitmapImage is not null")
            wFImageView.setImageDrawable(bitmapImage)
        } else {
            SearchLog.d(TAG, "bindView() bitmapImage is null")
            val localPath =
                BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context)
            val path = itemToDisplay.categoryImageUrl
            // A null category URL is passed as an empty string rather than skipping the load.
            loadImageFromServer(
                path ?: "", localPath, itemToDisplay.imageName, wFImageView
            )
        }
        parentLayout.setOnClickListener { 
            SearchLog.i(TAG,
                "onBindViewHolder() item clicked value: "
                    + itemToDisplay.watchFaceName
            )
            SALogUtil.insertSALog(
                "SRCH002",
                "SRCH0008",
                "SearchWatchSelected",
                itemToDisplay.watchFaceName
            )
            val deviceId = viewModel?.deviceId ?: ""
            val connectStatus = SearchDeviceConnectionUtil.getConnectedTypeForSearch(
                deviceId,
                SearchResultViewType.BAND_FACE
            )
            // Status 0 launches the face screen with the id, the sampler id and the category flag;
            // any other status is shown as a toast instead.
            if (connectStatus == 0) {
                BandFaceSearchUtil.launchBandFaceFragment(
                    context,
                    itemToDisplay.id,
                    itemToDisplay.samplerId,
                    itemToDisplay.isCategoryBandFace
                )
            } else {
                ToastUtil.showMessage(context, connectStatus)
            }
            // This runs after either branch, so the name is saved even when the connection check
            // fails, unlike in AppsMainViewHolder, which returns before saving.
            viewModel?.saveClickedItemToDatabase(itemToDisplay.watchFaceName)
        }
        // As in the other holders, the touch listener is set only when a view model exists, and it
        // forwards enabled changes to setRecyclerViewScrollEnableState.
        if (viewModel != null) {
            parentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG, viewModel.keyboardState) { isEnabled: Boolean -> SearchLog.d(TAG,
                    "bindView::setOnTouchListener() isEnabled: $isEnabled"
                )
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )
        }
    }

    companion object {
        private const val TAG = "BandFaceViewHolder"
    }
}
