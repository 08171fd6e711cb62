/*
 * Adapts a list of band face categories into a vertical RecyclerView with a favorites header at
 * position 0, followed by one card per category. A category with exactly one sampler gets a single
 * large card, and any other category gets a card with its own inner grid adapter. Both kinds of
 * card feed the chosen (category, sampler) pair into one LiveData that callers observe. A shared
 * download-progress flag is read on every bind, so callers set it and then ask for a refresh. A
 * pending search target makes the matching card scroll to, or simulate a press on, the searched
 * sampler once, and is then cleared.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.BandFaceFavoriteListBinding
import com.samsung.wearable.bandplugin.databinding.CategoryCardViewFit3SingleItemBinding
import com.samsung.wearable.bandplugin.databinding.WfCategoryCardviewFit3Binding
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.watchface.data.model.ItemPosition
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceSamplerItem
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

/**
 * Adapter positions are shifted by one against availableList because of the header row, so each
 * item lookup subtracts 1, and the click and selection paths report the category index without the
 * header.
 */
@SuppressLint("NotifyDataSetChanged")
class BandFaceFit3CategoryCardAdapter(
    var context: Context,
    var arguments: Bundle,
    private var favoriteListFragment: Fragment?,
    private var availableList: ArrayList<BandFaceItem>,
    private var searchedCategoryPosition:Int,
    private var searchedBandFaceData: BandFaceIdSet
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = "BandFaceFit3CategoryCardAdapter"

    /**
     * Single cards post to this directly, and multiple cards relay their inner adapters'
     * selections into it. Callers read it through onBandFaceItemsSelected.
     */
    private val _onBandFaceItemSelected: MutableLiveData<ItemPosition> = MutableLiveData();
    /**
     * Read by every bind to decide the progress bar, the update icon and the inner grid status.
     * Changing it has no visible effect until the affected rows are rebound.
     */
    var currentProgressStatus = false

    init {
        BFLOG.d(TAG, "INIT() availableList size: ${availableList.size}")
    }

    /**
     * The extra row is the favorites header, so an empty category list still yields one row.
     */
    override fun getItemCount() = availableList.size + 1

    /**
     * The header keeps a fixed id. A category row takes the hash of its item id, so two items with
     * equal ids share an id.
     */
    override fun getItemId(position: Int): Long {
        return if (position == 0) {
            -1608268472L
        } else {
            availableList[position - 1].id.hashCode().toLong()
        }
    }

    /**
     * Type 3 is the header, type 1 a category with exactly one sampler, and type 2 covers
     * everything else, including a category with zero samplers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0x3
        } else {
            if (availableList[position - 1].bandFaceSamplerList.size == 1) {
                0x1
            } else {
                0x2
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        BFLOG.d(TAG, "onBindViewHolder() position: $position")
        // Negative positions are ignored before any list access, since item lookups use position -
        // 1.
        if (position < 0) {
            return
        }
        when (viewHolder.itemViewType) {
            0x1 -> {
                drawViewForSingleItem(viewHolder as SingleItemViewHolder, position)
            }
            0x2 -> {
                drawViewForMultipleItem(viewHolder as MultipleItemViewHolder, position)
            }
            0x3 -> {
                getListFragment(viewHolder as FavoriteListViewHolder)
            }
            else -> {
                BFLOG.d(TAG, "available list empty, no data to bind")
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        BFLOG.d(TAG, "onCreateViewHolder()")
        // Any type other than 1 or 3 falls through to the multiple-item card, matching
        // getItemViewType, which only yields 1, 2 or 3.
        return when (viewType) {
            0x1 -> {
                val viewBinding = CategoryCardViewFit3SingleItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SingleItemViewHolder(viewBinding)
            }
            0x3 -> {
                val viewBinding = BandFaceFavoriteListBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                FavoriteListViewHolder(viewBinding)
            }
            else -> {
                val viewBinding = WfCategoryCardviewFit3Binding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                MultipleItemViewHolder(viewBinding)
            }

        }
    }

    fun refreshAllCategoryItemStatus() {
        BFLOG.d(TAG, "refreshAllCategoryItemStatus()")
        // Rebinds positions 1 through availableList.size and leaves the header alone, so the
        // favorites fragment is not replaced again. For example, 5 categories give itemCount 6 and
        // a range of 5 starting at 1.
        notifyItemRangeChanged(1, itemCount - 1)
    }

    fun refreshCategoryItemStatus(
        viewHolder: RecyclerView.ViewHolder?,
        categoryPosition: Int,
        samplerItemPosition: Int,
        progressStatus: Boolean
    ) {
        BFLOG.d(
            TAG,
            "refreshCategoryItemStatus(): categoryPosition $categoryPosition samplerItemPosition: $samplerItemPosition progressStatus: $progressStatus"
        )
        // Stored before notifying so the rebind, or the inner adapter, sees the new value.
        currentProgressStatus = progressStatus

        // categoryPosition is an adapter position that includes the header. A single card is fully
        // rebound, while a multiple card refreshes only the one sampler cell through its inner
        // adapter. Position 0 (type 3) does nothing here.
        when (getItemViewType(categoryPosition)) {
            0x1 -> {
                notifyItemChanged(categoryPosition)
            }
            0x2 -> {
                ((viewHolder as MultipleItemViewHolder?)?.viewBinding?.categoryContentsGridview?.adapter as BandFaceFit3CategoryContentsRecycleAdapter?)?.run {
                    setCategoryItemStatus(currentProgressStatus)
                    notifyItemChanged(samplerItemPosition)
                }
            }
        }
    }

    fun updateProgressStatus(enable: Boolean) {
        BFLOG.d(TAG, "updateProgressStatus() enable: $enable")
        // Only records the flag without notifying, so it takes effect at the next bind.
        currentProgressStatus = enable
    }

    /**
     * Multiple item view binder
     */
    private fun drawViewForMultipleItem(
        viewHolder: MultipleItemViewHolder,
        categoryPosition: Int
    ) {
        BFLOG.d(TAG, "drawViewForMultipleItem() categoryPosition: $categoryPosition")
        val viewBinding = viewHolder.viewBinding

        val item = availableList[categoryPosition - 1]
        // Grids with fewer than four samplers turn off overscroll. Grids with four or more leave
        // the mode untouched.
        if (item.bandFaceSamplerList.size < 4) {
            viewBinding?.categoryContentsGridview?.overScrollMode = View.OVER_SCROLL_NEVER
        }

        viewBinding?.categoryTitleTxt?.text = item.categoryName

        val updateImageView: ImageView? = viewBinding?.categoryContentUpdateIcon
        setVisibilityOfUpdateIcon(item, updateImageView)

        // A new inner adapter is built on every bind. It receives the search target so it can
        // react to the searched sampler too.
        val categoryContentAdapter = BandFaceFit3CategoryContentsRecycleAdapter(
            context,
            item.bandFaceSamplerList,
            categoryPosition,
            item.isDownloadBandFace,
            item.appId,
            isLaunchedFromSearch(),
            searchedBandFaceData
        )

        categoryContentAdapter.setHasStableIds(true)

        //Set download progress flag
        categoryContentAdapter.setCategoryItemStatus(currentProgressStatus)
        // The progress flag is set before the adapter is attached, so the first inner bind already
        // uses it.
        viewBinding?.categoryContentsGridview?.adapter = categoryContentAdapter

        multipleViewItemDecoration(viewHolder)
        // Each bind adds one observer on the new inner adapter's LiveData.
        observeMultipleViewItemSelection(categoryContentAdapter)

        //Scroll to the searched sampler item
        if (isLaunchedFromSearch() && searchedCategoryPosition == categoryPosition) {
            viewBinding?.run {
                // indexOfFirst gives -1 when no sampler in this category has the searched
                // samplerId.
                val position = item.bandFaceSamplerList.indexOfFirst {
                    it.samplerId == searchedBandFaceData.samplerId
                }

                scrollToSearchedSamplerPosition(categoryContentsGridview, position)
                // Cleared right after scheduling, so later rebinds of this card or any other do
                // not repeat the search jump.
                clearSearchedBandFaceData()
            }
        }
    }

    private fun scrollToSearchedSamplerPosition(view: RecyclerView, samplerPosition: Int) {
        BFLOG.d(TAG, "scrollToSearchedSamplerPosition() samplerPosition: $samplerPosition")

        // The scroll is posted to the main looper so it runs after the current bind returns and
        // the new inner adapter has been attached.
        Handler(android.os.Looper.getMainLooper()).post{
            //runnable
            BFLOG.d(TAG, "scrollToSearchedSamplerPosition(), runnable samplerPosition: $samplerPosition")
            view.run {
                smoothScrollToPosition(samplerPosition)
            }
        }
    }

    private fun clearSearchedBandFaceData() {
        BFLOG.d(TAG, "clearSearchedBandFaceData()")

        // After this, searchedCategoryPosition is -1, so isLaunchedFromSearch returns false for
        // the rest of the adapter's life.
        searchedBandFaceData = BandFaceIdSet()
        searchedCategoryPosition = -1
    }

    private fun observeMultipleViewItemSelection(categoryContentAdapter: BandFaceFit3CategoryContentsRecycleAdapter?) {
        BFLOG.d(TAG, "observeMultipleViewItemSelection()")

        categoryContentAdapter?.apply {
            // Requires context to be a LifecycleOwner, or the cast throws. The observer follows
            // that owner's lifecycle, not the card's.
            onBandFaceSelected?.observe(context as LifecycleOwner) { valuePair ->
                if (valuePair != null) {
                    BFLOG.d(
                        TAG,
                        "observeMultipleViewItemSelection() categoryPosition: ${valuePair.rowPosition}, samplerPosition: ${valuePair.columnPosition}"
                    )
                    // postValue passes the inner adapter's row and column unchanged to outer
                    // observers, even when called off the main thread.
                    _onBandFaceItemSelected.postValue(valuePair)
                } else {
                    BFLOG.e(TAG, "observeMultipleViewItemSelection() : valuePair is null!!")
                }
            }

        }
    }

    private fun multipleViewItemDecoration(viewHolder: MultipleItemViewHolder) {
        BFLOG.d(TAG, "multipleViewItemDecoration()")
        val gridViewView = viewHolder.viewBinding?.categoryContentsGridview

        gridViewView?.run {
            // Only the first existing decoration is removed before one is added, so repeated binds
            // of a recycled holder keep a single decoration when only this method adds them.
            if (itemDecorationCount > 0) {
                viewHolder.viewBinding.categoryContentsGridview.removeItemDecorationAt(0)
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val itemCount = state.itemCount
                }
            })
        }
    }

    private fun drawViewForSingleItem(viewHolder: SingleItemViewHolder, categoryPosition: Int) {
        BFLOG.d(TAG, "drawViewForSingleItem() categoryPosition: $categoryPosition")
        val viewBinding = viewHolder.viewBinding

        // Type 1 guarantees exactly one sampler, so index 0 below is always present here.
        val item = availableList[categoryPosition - 1]
        viewBinding?.categoryTitleTxt?.text = item.categoryName

        val updateImageView = viewBinding?.categoryContentUpdateIcon
        setVisibilityOfUpdateIcon(item, updateImageView)

        //Set image
        setSingleViewSamplerImage(
            viewHolder,
            item.isDownloadBandFace,
            item.id,
            item.bandFaceSamplerList[0]
        )

        //Set description
        setSingleViewDescription(viewHolder, item.description)

        //Set progress
        updateSingleViewProgressVisibility(viewHolder, item.bandFaceSamplerList[0])

        //Simulate a press on the searched item
        if (isLaunchedFromSearch() && searchedCategoryPosition == categoryPosition) {
            // The press is delayed 500 ms, and the posted block captures this holder's binding. If
            // the holder is rebound to another category in that time, the press lands on whatever
            // that view now shows.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    viewBinding?.let {
                        SearchUIUtil.simulateButtonPressEvent(it.categoryContentsLayoutWrapper)
                    }
                }, 500
            )

            // Cleared at once, not inside the delayed block, so a rebind within the 500 ms does
            // not schedule a second press.
            clearSearchedBandFaceData()
        }
    }

    /**
     * Set image for single view
     */
    private fun setSingleViewSamplerImage(
        viewHolder: SingleItemViewHolder,
        isDownloadedBandFace: Int,
        bandFaceItemId: Int,
        samplerItem: BandFaceSamplerItem
    ) {
        // Downloaded faces read from the installed folder and others from the localized watchface
        // folder. An item with id 254 always uses the localized folder, even when downloaded.
        val imageFolderPath = if (isDownloadedBandFace != BandFaceSharedConstants.DownloadStatus.DOWNLOAD_FALSE.ordinal
            && bandFaceItemId != 254) {
            BandFaceSharedUtil.getInstalledBandFaceFolderPathForImage(context)
        } else {
            BandFaceSharedUtil.getWatchfaceFolderPathWithLocalLanguageForImage(context)
        }

        // No separator is inserted, so the folder path has to end with one for the file to be
        // found.
        val imagePath =
            imageFolderPath + samplerItem.imageName
        BFLOG.d(
            TAG,
            "setBandFaceVariantImage() samplerItem: $samplerItem $isDownloadedBandFace"
        )

        val bigImgView = viewHolder.viewBinding?.categoryContentsImg

        // Reset before loading
        bigImgView?.setImageBitmap(null)

        if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null when the file is missing or cannot be decoded, and that is
            // what triggers the network load.
            var downloadImage = BitmapFactory.decodeFile(imagePath)
            if (downloadImage == null) {
                //Load from server
                loadFromServer(
                    samplerItem.cloudSamplerImageUrl,
                    imageFolderPath,
                    samplerItem.imageName,
                    viewHolder.viewBinding?.categoryContentsImg!!
                )
            } else {
                viewHolder.viewBinding?.categoryContentsImg!!.setImageBitmap(downloadImage)
            }
        }
    }

    private fun loadFromServer(url: String, filePath: String, imageName: String, imageView: ImageView) {
        BFLOG.i(TAG, "Category View: Single - Start onResourceReady() - $url")
        // Glide's disk and memory caches are both skipped, so the file written in onResourceReady
        // is the only copy kept between binds.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .addListener(object :
            RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                BFLOG.i(TAG, "Category View: Single")
                if (resource != null) {
                    val bitmap = resource.toBitmap()

                    // Saves the decoded bitmap under filePath and imageName, the same pair
                    // setSingleViewSamplerImage later decodes from.
                    BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                        filePath,
                        imageName,
                        bitmap)
                } else {
                    BFLOG.i(TAG, "Category View: Single -Drawable is empty $url")
                }

                // Returning false lets Glide go on to put the drawable into imageView. Returning
                // true would leave the view empty.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                BFLOG.i(TAG, "Category View: Single - onLoadFailed")
                // Returning false leaves failure handling to Glide. The image view stays cleared
                // unless Glide sets an error drawable, and none is configured here.
                return false
            }
        }).into(imageView)
    }

    /**
     * Set description for single item view
     */
    private fun setSingleViewDescription(viewHolder: SingleItemViewHolder, description: String) {

        BFLOG.d(TAG, "setSingleItemDescription() description: $description")
        val descriptionField = viewHolder.viewBinding.categoryContentsDescriptionTxt

        // The match is case-insensitive, so text such as "NULL" or "null" hides the field just
        // like an empty string.
        if (description.isEmpty() || description.contains("Null", true)) {
            descriptionField.visibility = View.GONE
        } else {
            descriptionField.visibility = View.VISIBLE
            descriptionField.text = description
            // The text is also exposed to accessibility services through contentDescription.
            descriptionField.contentDescription = description
        }
    }

    /**
     * Update progress bar
     */
    private fun updateSingleViewProgressVisibility(
        viewHolder: SingleItemViewHolder,
        samplerItem: BandFaceSamplerItem
    ) {
        BFLOG.d(TAG, "setSingleItemDescription() samplerItem: $samplerItem")
        val viewBinding = viewHolder.viewBinding

        // The spinner shows only when the global flag is on and this sampler's key is queued. The
        // key is id, a literal "$", then samplerId, so id 12 with sampler 3 gives "12$3".
        if (currentProgressStatus && BandFaceClockChangeQueue.isContainsKey(samplerItem.id.toString() + "\$" + samplerItem.samplerId.toString())) {
            viewBinding?.downloadProgressBar?.visibility = View.VISIBLE
            // The card is dimmed to 20% opacity while its download runs.
            viewBinding?.clockGridItemCardView?.alpha = 0.2f
        } else {
            // INVISIBLE keeps the bar's layout space, so the card does not shift when progress
            // toggles.
            viewBinding?.downloadProgressBar?.visibility = View.INVISIBLE
            viewBinding?.clockGridItemCardView?.alpha = 1.0f
        }
    }

    /**
     * A read-only view of the selection stream. It carries the category index without the header
     * offset and the sampler index within that category.
     */
    val onBandFaceItemsSelected: LiveData<ItemPosition>
        get() = _onBandFaceItemSelected

    private fun isLaunchedFromSearch(): Boolean {
        BFLOG.d(TAG, "isLaunchedFromSearch()")
        // -1 means no pending search target, and clearSearchedBandFaceData restores that value
        // after the first use.
        return searchedCategoryPosition > -1
    }

    private fun addTouchDelegateSingleViewItem(targetView: View) {
        BFLOG.d(TAG, "addTouchDelegateSingleViewItem()")
        // Top and bottom share one vertical dimension. The values are handed to expandTouchArea in
        // left, top, right, bottom order.
        val leftOffset =
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_left_offset)
        val rightOffset =
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_right_offset)
        val topOffset =
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_vertical_offset)
        val bottomOffset =
            context.resources.getDimensionPixelSize(R.dimen.wf_heart_category_grid_item_touch_delegate_vertical_offset)

        SharedUIUtils.expandTouchArea(
            targetView,
            leftOffset,
            topOffset,
            rightOffset,
            bottomOffset
        )
    }

    private fun setVisibilityOfUpdateIcon(bandFaceItem: BandFaceItem, updateImageView: ImageView?) {
        BFLOG.d(TAG, "setVisibilityOfUpdateIcon()")

        // The explicit == true check treats a null isUpdateAvailable as false. The icon also stays
        // hidden while any download progress is active.
        if (bandFaceItem.isUpdateAvailable == true && !currentProgressStatus) {
            updateImageView?.visibility = View.VISIBLE
        } else {
            updateImageView?.visibility = View.GONE
        }
    }

    private fun getListFragment(viewBinding: FavoriteListViewHolder) {
        BFLOG.d(TAG, "getListFragment")
        if(favoriteListFragment == null) {
            return
        }

        BFLOG.d(TAG, "getListFragment is not null")
        // Runs on every bind of the header. It passes the adapter's arguments to the fragment and
        // replaces the contents of the header's container with it.
        favoriteListFragment!!.arguments = arguments
        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .replace(viewBinding.viewBinding.watchFaceListView.id, favoriteListFragment!!).commit()
    }

    fun updateCategoryLists(categoryLists: ArrayList<BandFaceItem>) {
        BFLOG.d(TAG, "updateCategoryLists(): categoryLists Size: ${categoryLists.size}")
        // The list reference is replaced, not copied, so later changes to the caller's list show
        // up here.
        availableList = categoryLists
        // Notifies rows 1 through the new list size as changed and leaves the header row
        // unrebound.
        notifyItemRangeChanged(1, itemCount - 1)
    }

    inner class SingleItemViewHolder(val viewBinding: CategoryCardViewFit3SingleItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.categoryContentsLayoutWrapper.setOnClickListener {
                // The click reads the position when tapped, so it stays correct after rows move.
                // NO_POSITION (-1) and the header (0) both fail the check and send nothing.
                val itemPosition = absoluteAdapterPosition
                BFLOG.d(TAG, "Click single item position: $itemPosition")
                if (itemPosition >= 1)
                    // The header offset is removed, and the sampler column is always 0 because a
                    // single card has one sampler.
                    _onBandFaceItemSelected.postValue(ItemPosition(itemPosition - 1, 0))
            }

            // The touch area is widened once, when the holder is created, not on each bind.
            addTouchDelegateSingleViewItem(viewBinding.categoryContentsLayoutWrapper)
        }
    }

    inner class MultipleItemViewHolder(val viewBinding: WfCategoryCardviewFit3Binding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {

            //Remove fade out, fade in animation
            (viewBinding.categoryContentsGridview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            val animator: RecyclerView.ItemAnimator? = null
            // Removing the animator entirely means inner notifyItemChanged calls redraw cells
            // without any fade.
            viewBinding.categoryContentsGridview.itemAnimator = animator
        }
    }

    /**
     * Holds only the container that getListFragment fills with the favorites fragment.
     */
    inner class FavoriteListViewHolder(val viewBinding: BandFaceFavoriteListBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
