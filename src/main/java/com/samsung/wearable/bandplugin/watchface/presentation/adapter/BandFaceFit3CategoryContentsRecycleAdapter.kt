/*
 * Binds one category's band face sampler items into grid cells, giving each cell an accessibility
 * label, a progress overlay and a picture. Each bind first clears the picture, then decodes it
 * from a local folder chosen by the download status. If that fails, it starts a Glide network load
 * whose listener saves the fetched bitmap into that same folder for later binds. A tap posts an
 * ItemPosition, with the category index reduced by one, to a LiveData that observers read. The
 * progress flag from setCategoryItemStatus is read only at bind time, so it takes effect when
 * cells are rebound.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.CategoryContentsViewFit3Binding
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.watchface.data.model.ItemPosition
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceSamplerItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import java.util.ArrayList

/**
 * File-private log tag; CategoryImageRequestListener keeps its own copy with the same text in its
 * companion object.
 */
private const val TAG = "BandFaceFit3CategoryContentsRecycleAdapter"

/**
 * isDownloadedBandFace is compared with DownloadStatus.DOWNLOAD_FALSE.ordinal to pick the image
 * folder, and appId is only logged. categoryPosition is public because the image listener reads it
 * for logging, and taps report it minus one.
 */
class BandFaceFit3CategoryContentsRecycleAdapter(
    private val context: Context,
    private var samplerList: ArrayList<BandFaceSamplerItem>,
    var categoryPosition: Int,
    private var isDownloadedBandFace: Int,
    private var appId: String?,
    private var isLaunchedFromSearch: Boolean,
    private var searchedBandFaceData: BandFaceIdSet
) : RecyclerView.Adapter<BandFaceFit3CategoryContentsRecycleAdapter.CategoryContentsViewHolder>() {

    // Whether a band face change is currently in progress.
    private var currentProgressStatus = false

    /**
     * The cell count follows samplerList, which nothing in this class reassigns or modifies after
     * construction.
     */
    override fun getItemCount(): Int {
        return samplerList.size
    }

    /**
     * The second parameter is RecyclerView's view type, not a position; it is ignored because
     * every cell inflates the same layout.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): CategoryContentsViewHolder {
        BFLOG.d(TAG, "onCreateViewHolder()")
        // attachToParent is false because RecyclerView attaches the returned holder's view itself.
        val binding = CategoryContentsViewFit3Binding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return CategoryContentsViewHolder(binding)
    }

    /**
     * Method to add touch delegate to the Category Card View.
     *
     * @param targetView View to add the touch delegate.
     */
    private fun addTouchDelegateToCategoryGridItem(targetView: View) {
        BFLOG.d(TAG, "addTouchDelegateToCategoryGridItem()")
        // Left and right use their own dimensions, while top and bottom share the single vertical
        // dimension.
        SharedUIUtils.expandTouchArea(
            targetView,
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_left_offset),
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_vertical_offset),
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_right_offset),
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_vertical_offset)
        )
    }

    override fun onBindViewHolder(viewHolder: CategoryContentsViewHolder, position: Int) {
        BFLOG.d(TAG, "onBindViewHolder()")

        // Guards against a negative position before indexing into samplerList.
        if (position < 0) {
            return
        }

        val categoryItem = samplerList[position]
        // The card's accessibility label is the sampler's app name.
        viewHolder.viewBinding.clockGridItemCardView.contentDescription = categoryItem?.appName
        BFLOG.d(TAG, "drawFullView: samplerId: ${categoryItem.samplerId}, appId: $appId, imageName: ${categoryItem.imageName}, isDownloadedBandFace: $isDownloadedBandFace")

        // Overlay, alpha and bitmap are all reset on every bind, because a recycled holder still
        // carries the previous item's state.
        updateProgressVisibility(viewHolder, categoryItem)
        setBandFaceVariantImage(viewHolder, categoryItem)

        // This is true at most once per adapter, because the match immediately clears the search
        // state and nothing here sets isLaunchedFromSearch again.
        if (isCategoryItemFromSearch(categoryItem)) {
            // The simulated press runs 500 ms later on the main looper, after this bind has
            // already returned.
            Handler(Looper.getMainLooper()).postDelayed({
                SearchUIUtil.simulateButtonPressEvent(viewHolder.viewBinding.root)
            }, 500)

            // The clear happens now, not inside the delayed runnable, so a rebind during the delay
            // cannot trigger a second press.
            clearSearchedBandFaceData()
        }
    }

    /**
     * Method to clear the searched bandFaceData and isLaunchedFromSearch flag.
     */
    private fun clearSearchedBandFaceData() {
        BFLOG.d(TAG, "clearSearchedBandFaceData()")
        // Clearing the flag alone already stops isCategoryItemFromSearch from matching; the id set
        // is replaced as well.
        searchedBandFaceData = BandFaceIdSet()
        isLaunchedFromSearch = false
    }

    /**
     * Method to check whether bandface item is from the search.
     *
     * @param categoryItem `BandFaceSamplerItem` to be checked.
     *
     * @return `true` if bandface item is from the search, otherwise `false`.
     */
    private fun isCategoryItemFromSearch(categoryItem: BandFaceSamplerItem): Boolean {
        BFLOG.d(TAG, "isCategoryItemFromSearch()")
        // Both the item id and the sampler id must match, so another sampler entry with the same
        // id does not trigger the press.
        return (isLaunchedFromSearch && categoryItem.id == searchedBandFaceData.bandFaceId && categoryItem.samplerId == searchedBandFaceData.samplerId)
    }

    /**
     * Loads images from server if the files are not found in local storage
     *
     * @param url Server Image Url
     * @param filePath Device Path to Save the images
     * @param imageName Name of the image
     * @param imageView Image view for which the image should be loaded
     */
    private fun loadFromServer(
        url: String,
        filePath: String,
        imageName: String,
        imageView: ImageView,
        categoryPositionIndex: Int
    ) {
        // The log text names onResourceReady, but only the request starts here.
        BFLOG.i(TAG, "Category View: Start onResourceReady() - $url")
        // Both caches are bypassed, so every miss goes to the network. Persistence comes from the
        // listener passing the bitmap, folder and image name to saveBandFaceImageToDeviceFilePath,
        // the same two parts that setBandFaceVariantImage joins before decodeFile.
        Glide.with(context)
            .load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .listener(
                CategoryImageRequestListener(
                    categoryPositionIndex, this@BandFaceFit3CategoryContentsRecycleAdapter,
                    filePath, imageName, url
                )
            )
            .into(imageView)
    }

    /**
     * Sets the variant image of the bandface.
     *
     * @param viewHolder ViewHolder consist of View for that position
     * @param samplerItem sampler item instance.
     */
    private fun setBandFaceVariantImage(viewHolder: CategoryContentsViewHolder, samplerItem: BandFaceSamplerItem) {
        // Compose the image path
        val folderPath: String = (if (isDownloadedBandFace == BandFaceSharedConstants.DownloadStatus.DOWNLOAD_FALSE.ordinal) BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(
            context
        ) else BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(
            context
        ))
        // The parts are joined by plain concatenation with no separator added, so any separator
        // must already end folderPath.
        val filePath: String = folderPath + samplerItem.imageName

        BFLOG.d(TAG, "setBandFaceVariantImage() samplerItem: $isDownloadedBandFace $samplerItem")
        // Clears the recycled view's old picture so it is not shown while the decode or network
        // load runs.
        viewHolder.viewBinding.categoryContentsImg.setImageBitmap(null)

        // Try the image from local storage first, else load it from the server
        if (!TextUtils.isEmpty(filePath)) {
            // decodeFile returns null when the file is missing or cannot be decoded, and that null
            // is what sends the cell to the server load.
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap == null) {
                BFLOG.d(TAG, "setBandFaceVariantImage() null")
                // The folder, not filePath, is passed as the save location, together with the
                // adapter-wide categoryPosition, which the listener only logs.
                loadFromServer(
                    samplerItem.cloudSamplerImageUrl,
                    folderPath,
                    samplerItem.imageName,
                    viewHolder.viewBinding.categoryContentsImg,
                    categoryPosition
                )
            } else {
                viewHolder.viewBinding.categoryContentsImg.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Inner class so the click handler can read samplerList, categoryPosition and
     * _onBandFaceSelected of its adapter.
     */
    inner class CategoryContentsViewHolder(val viewBinding: CategoryContentsViewFit3Binding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // The listener is set once per holder, so it reads the position when the tap happens,
            // not the position from bind time.
            viewBinding.categoryContentsLayoutWrapper.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION (-1) while the holder is detached from
                // data, so taps in that state are dropped.
                if (absoluteAdapterPosition >= 0) {
                    val item = samplerList[absoluteAdapterPosition]
                    BFLOG.d(TAG, "sampler item : $item")
                    // postValue delivers on the main thread. For example, categoryPosition 3 and
                    // the fourth cell post ItemPosition(2, 3). Several posts before delivery
                    // collapse to the last one.
                    _onBandFaceSelected.postValue(
                        ItemPosition(
                            categoryPosition - 1,
                            absoluteAdapterPosition
                        )
                    )
                }
            }
            // Touch-area expansion is applied once, when the holder is created, not on each bind.
            addTouchDelegateToCategoryGridItem(viewBinding.categoryContentsLayoutWrapper)
        }
    }

    override fun getItemId(position: Int): Long {
        // Hashes the combination of id and samplerId and widens the Int hash to Long.
        return (samplerList[position].id + samplerList[position].samplerId).hashCode().toLong()
    }

    /**
     * LiveData keeps its last value, so a newly attached observer receives the most recent tap
     * again.
     */
    private val _onBandFaceSelected = MutableLiveData<ItemPosition>()
    val onBandFaceSelected: LiveData<ItemPosition>
        get() = _onBandFaceSelected

    private fun updateProgressVisibility(
        viewHolder: CategoryContentsViewHolder,
        categoryItem: BandFaceSamplerItem
    ) {
        BFLOG.d(TAG, "updateProgressVisibility() categoryItem: $categoryItem")
        val viewBinding = viewHolder.viewBinding
        // Both the adapter-wide flag and queue membership are required. The key is id, a literal
        // dollar sign, then samplerId; for example, id 7 and samplerId 2 give "7$2".
        val isProgressVisible =
            currentProgressStatus && BandFaceClockChangeQueue.isContainsKey("${categoryItem.id}$${categoryItem.samplerId}")

        if (isProgressVisible) {
            viewBinding.downloadProgressBarContainer.visibility =
                View.VISIBLE
            // The card is dimmed to 20% opacity while its progress bar shows.
            viewBinding.clockGridItemCardView.alpha = 0.2f
        } else {
            viewBinding.downloadProgressBarContainer.visibility = View.GONE
            // Full opacity is restored explicitly, since a recycled holder may still be dimmed
            // from a previous item.
            viewBinding.clockGridItemCardView.alpha = 1f
        }
    }

    /**
     * Only stores the flag and calls no notify method, so visible cells keep their current overlay
     * until they are rebound.
     */
    fun setCategoryItemStatus(progressStatus: Boolean) {
        BFLOG.d(TAG, "setCategoryItemStatus(): categoryPosition $categoryPosition progressStatus: $progressStatus")
        this.currentProgressStatus = progressStatus
    }
}
