/*
 * Shows the favorite band faces as a horizontally snapping list, with buttons to customize the
 * centered face and to manage favorites. The list is built in onViewCreated, and new data arrives
 * through bandFaceListReceived. refreshBandFaceList picks a target index (a search hit first, else
 * the current face), and scrollToTargetBandFace then centers that item through scrollToPosition.
 * Each snap selection goes through updateCustomizeButtonState, which records centeredItemIndex;
 * the customize click and its log event read that index. Three flags decide when a refresh
 * actually scrolls: isBandFaceListLoaded, isFirstTimeScrollNeeded and isFirstTimeLoad.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FragmentBandFaceFit3FavoriteListBinding
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.layout.SnappingRecyclerView
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.BandFaceFit3ListAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationFragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.bandplugin.watchface.util.category.BandFaceClockChangeQueue
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import kotlin.math.ceil

class BandFaceFit3FavoriteListFragment : BandFaceFavoriteListFragment<FragmentBandFaceFit3FavoriteListBinding>(
    FragmentBandFaceFit3FavoriteListBinding::inflate
) {

    private var bandFaceFit3ListAdapter: BandFaceFit3ListAdapter? = null
    /**
     * Index of the face at the snap center. It changes only when updateCustomizeButtonState gets
     * an in-range position, so it can point past the end once the list shrinks.
     */
    private var centeredItemIndex = 0
    private val TAG = "BandFaceFit3FavoriteListFragment"
    /**
     * Set when a new list arrives, and cleared once scrollToTargetBandFace has scrolled.
     */
    private var isBandFaceListLoaded = false
    /**
     * Forces the next refresh to scroll even without a new list; set on resume, on configuration
     * change and on disconnect during a face change.
     */
    private var isFirstTimeScrollNeeded = false
    /**
     * Stays true until the first successful scroll, so onResume skips its refresh until the list
     * has been positioned once.
     */
    private var isFirstTimeLoad = true

    /**
     * Enlarges the customize button's hit area by the four dimension offsets. It dereferences
     * binding and context with !!, so it must run while the view exists, as it does from
     * initAction.
     */
    private fun addTouchDelegateToCustomizeButton() {
        val customizeButton = binding?.watchFaceCustomizationButton!!
        val leftOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.wf_heart_my_favorite_customize_button_touch_delegate_left_offset)
        val topOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.wf_heart_my_favorite_customize_button_touch_delegate_top_offset)
        val rightOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.wf_heart_my_favorite_customize_button_touch_delegate_right_offset)
        val bottomOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.wf_heart_my_favorite_customize_button_touch_delegate_bottom_offset)
        SharedUIUtils.expandTouchArea(customizeButton, leftOffset, topOffset, rightOffset, bottomOffset)
    }

    /**
     * Same touch-area expansion as above, for the manage button, using its own dimension set.
     */
    private fun addTouchDelegateToManageMyBFButton() {
        val manageMyBFButton = binding?.manageMyWatchFacesButton!!
        val leftOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.my_wf_heart_manage_button_touch_delegate_left_offset)
        val topOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.my_wf_heart_manage_button_touch_delegate_top_offset)
        val rightOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.my_wf_heart_manage_button_touch_delegate_right_offset)
        val bottomOffset =
            context!!.resources.getDimensionPixelSize(R.dimen.my_wf_heart_manage_button_touch_delegate_bottom_offset)
        SharedUIUtils.expandTouchArea(manageMyBFButton, leftOffset, topOffset, rightOffset, bottomOffset)
    }

    /**
     * A duration of 0 makes the alpha change effectively immediate. Visibility is applied only in
     * onAnimationEnd, so INVISIBLE lands after the fade to 0.
     */
    private fun animateCustomizeButton(alpha: Float, visibility: Int) {
        binding?.let { binding ->
            binding.watchFaceCustomizationButton.let {
                it.animate().alpha(alpha).setDuration(0).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        it.visibility = visibility
                    }
                })
            }
        }
    }

    /**
     * Returns the padding that centers one item: half the usable width (screen minus both width
     * margins) less half the item width, rounded up. Example: screen 1081, margin 24, item 400
     * gives (1081-48)/2 - 200 = 316.5, which rounds to 317.
     */
    private fun calculateSideMargin(context: Context): Int {
        BFLOG.d(TAG, "calculateSideMargin()")
        val widthMargin: Int = SharedUIUtils.measureWidthMargin(context)
        val itemWidth: Int = context.resources.getDimensionPixelSize(R.dimen.wf_heart_list_item_width)
        val offset = (SharedCommonUtils.getScreenWidth(context) - (widthMargin * 2)) / 2f - (itemWidth / 2f)
        return ceil(offset.toDouble()).toFloat().toInt()
    }

    /**
     * Dims to 0.4 alpha and turns off click, focus and activated state while disabled; 1.0
     * restores it.
     */
    private fun disableManageMyBandFaceButton(disable: Boolean) {
        val alpha = if (disable) 0.4f else 1.0f
        binding?.manageMyWatchFacesButton?.apply {
            isClickable = !disable
            isFocusable = !disable
            isActivated = !disable
            this.alpha = alpha
        }
    }

    /**
     * Wires both buttons and the dim overlay. Call it after the binding exists, because the
     * touch-delegate helpers use !!.
     */
    private fun initAction() {
        binding?.manageMyWatchFacesButton?.let {
            SharedUIUtils.setHighLightButton(it, context!!.resources.getColor(R.color.app_background, null))
        }
        binding?.watchFaceCustomizationButton?.contentDescription = getString(R.string.customize_action_text) + ", " + getString(R.string.screen_reader_button)
        binding?.watchFaceCustomizationButton?.setOnClickListener {
            // A customize click needs a connection and an empty clock-change queue; while a change
            // is queued, the click does nothing.
            if (isDeviceConnected) {
                if (BandFaceClockChangeQueue.isEmptyQueue()) {
                    // The event is logged before the index check, so an out-of-range index is
                    // still logged (as -1_0 by sALogCustomizeEvent).
                    sALogCustomizeEvent()
                    if (!bandFaceList.isNullOrEmpty() && bandFaceList!!.size > centeredItemIndex) {
                        val customizeBandFace = bandFaceList!![centeredItemIndex]
                        // A non-customizable face silently ignores the click.
                        if (customizeBandFace.isCustomizable) {
                            switchToCustomizationPage(customizeBandFace)
                        }
                    } else {
                        BFLOG.d(TAG, "itemPosition is out of index: $centeredItemIndex bandFaceListSize: ${bandFaceList?.size}")
                        return@setOnClickListener
                    }
                }
            } else {
                BandFaceUtils.showMessage(
                    requireActivity(),
                    getString(R.string.search_not_available_in_disconnect),
                    Toast.LENGTH_LONG
                )
            }
        }
        addTouchDelegateToCustomizeButton()
        binding?.manageMyWatchFacesButton?.contentDescription = getString(R.string.manage_button) + ", " + getString(R.string.screen_reader_button)
        binding?.manageMyWatchFacesButton?.setOnClickListener {
            SALogUtil.insertSALog("WFF001", "WFF0012", "Manage Favorites")
            switchToManageBandFace()
        }
        addTouchDelegateToManageMyBFButton()
        // Clicks on the dim overlay reach previewDimAction, which only shows the disconnected
        // message.
        binding?.myWatchFacesPreviewDim?.setOnClickListener { previewDimAction() }
    }

    /**
     * Builds the adapter from the view model's favorite list and the search ids, then attaches the
     * snap listener, the edge decoration and the adapter to the RecyclerView.
     */
    private fun initBandFaceListView() {
        BFLOG.d(TAG, "initBandFaceListView()")
        if (context == null) return
        bandFaceList = bandFaceViewModel.favoriteBandFaceItemList
        BFLOG.d(TAG, "initBandFaceListView init adapter ${bandFaceList?.size}")
        bandFaceFit3ListAdapter =
            BandFaceFit3ListAdapter(
                requireContext(),
                bandFaceList,
                idleBandFace,
                isFromSearch,
                BandFaceIdSet(searchBandFaceId, searchBandFaceSamplerId)
            )

        binding?.myWatchFacesRecyclerView?.let { rv ->
            rv.visibility = View.VISIBLE
            rv.setOnViewSelectedListener(recyclerViewBandFaceListListener)
            decorateMyBandFaceRecyclerView(rv)
            rv.adapter = bandFaceFit3ListAdapter
        }
        // Registered last so the adapter it reads from already exists.
        observeMyBandFaceRecyclerViewItemSelection()
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops with the view; null emissions are
     * skipped.
     */
    private fun observeMyBandFaceRecyclerViewItemSelection() {
        if (bandFaceFit3ListAdapter?.selectedBandFace != null) {
            bandFaceFit3ListAdapter?.selectedBandFace?.observe(viewLifecycleOwner) {
                if (it != null) {
                    bandFaceItemClicked(it)
                }
            }
        }
    }

    private val recyclerViewBandFaceListListener = object : SnappingRecyclerView.OnViewSelectedListener {
        override fun onSelected(currentPosition: Int) {
            BFLOG.d(TAG, "onSelected centeredItemIndex : $centeredItemIndex Current : $currentPosition Size: ${bandFaceList?.size}")
            updateCustomizeButtonState(currentPosition)
        }

        // Hides the customize button as soon as a drag starts, unless exactly one face exists.
        // With one face no new selection follows, so the button would stay hidden.
        override fun onTouchScrollStarted() {
            if (bandFaceList == null || bandFaceList!!.size != 1)
                animateCustomizeButton(0f, View.INVISIBLE)
        }
    }

    private fun previewDimAction() {
        BFLOG.i(TAG, "previewDimAction() isDeviceConnected: ${isDeviceConnected}")
        if (!isDeviceConnected) {
            BandFaceUtils.showMessage(
                requireActivity(),
                getString(R.string.search_not_available_in_disconnect),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Builds "id_samplerId" for the centered face. A null list gives "null_null"; an index past
     * the end gives "-1_0".
     */
    private fun sALogCustomizeEvent() {
        val favoriteId: Int? = bandFaceList?.let { if (it.size > centeredItemIndex) it[centeredItemIndex].id else -1 }
        val samplerId: Int? = bandFaceList?.let { if (it.size > centeredItemIndex) it[centeredItemIndex].samplerId else 0 }
        val eventValue = "${favoriteId}_${samplerId}"
        SALogUtil.insertSALogWithEventValue("WFF001", "WFF0013", "Customize", eventValue)
    }

    /**
     * Logs the count, then every face as "id_samplerId" followed by a space. Example: (7,1) and
     * (9,2) give "7_1 9_2 ".
     */
    private fun sALogFavoriteBandFace(bandFaceList: ArrayList<BandFace>) {
        val logicName = "Number of watch faces in favorites"
        SALogUtil.insertSALogWithEventValue("WFF100", "WFF1002", logicName, bandFaceList.size.toString())
        var s = StringBuilder()
        bandFaceList.forEach {
            s.append("${it.id}_${it.samplerId}")
            s.append(" ")
        }
        SALogUtil.insertSALogWithEventValue("WFF100", "WFF1003", "Names of watch faces in favorites", s.toString())
    }

    /**
     * Scrolls only for a non-negative index when a fresh list arrived or a forced scroll is
     * pending. It then clears all flags, including isFromSearch, so a search target is applied
     * only once.
     */
    private fun scrollToTargetBandFace(loaded: Boolean, targetIndex: Int) {
        BFLOG.d(TAG, "scrollToTargetBandFace()")
        binding?.myWatchFacesRecyclerView?.let {
            BFLOG.d(TAG, "scrollToTargetBandFace(): targetIndex: $targetIndex, scrollNeeded: $loaded, isFromSearch: $isFromSearch, isFirstTimeScrollNeeded: $isFirstTimeScrollNeeded, isBandFaceListLoaded: $isBandFaceListLoaded")
            if (targetIndex >= 0 && (loaded || isFirstTimeScrollNeeded)) {
                scrollToPosition(it, targetIndex)
                isBandFaceListLoaded = false
                isFirstTimeLoad = false
                isFirstTimeScrollNeeded = false
                isFromSearch = false
            }
        }
    }

    /**
     * Only alpha and focusability change here; the click listener stays, and the click itself
     * checks isDeviceConnected.
     */
    private fun updateClockEditTextViewPreview(isConnected: Boolean) {
        BFLOG.d(TAG,"updateClockEditTextViewPreview isConnected: $isConnected ")
        if (isConnected) {
            binding?.watchFaceCustomizationButton?.apply {
                alpha = 1f
                isFocusable = true
            }
        } else {
            binding?.watchFaceCustomizationButton?.apply {
                alpha = 0.4f
                isFocusable = false
            }
        }
    }

    /**
     * Ignores positions outside the list. A valid position shows the button for customizable
     * faces, dimmed to 0.4 while disconnected, hides it otherwise, and always records the position
     * as centeredItemIndex.
     */
    private fun updateCustomizeButtonState(currentPosition: Int) {
        if (currentPosition >= 0 && currentPosition < (bandFaceList?.size ?: 0)) {
            bandFaceList.takeIf { !it.isNullOrEmpty() }?.let {
                BFLOG.d(TAG, "updateCustomizeButtonState centeredItemIndex : $centeredItemIndex selected index : $currentPosition selected favoriteId ${it[currentPosition].id} Size: ${it.size}")
                val alpha = if (isDeviceConnected) 1f else 0.4f
                if (it[currentPosition].isCustomizable) {
                    animateCustomizeButton(alpha, View.VISIBLE)
                } else {
                    animateCustomizeButton(0f, View.INVISIBLE)
                }
                centeredItemIndex = currentPosition
                BFLOG.d(TAG, "OnSelected autoScroll centeredItemIndex: $currentPosition Size: ${it.size}")
            }
        }
    }

    /**
     * Copies the incoming list and marks it as loaded, so the next refreshBandFaceList scrolls to
     * the target.
     */
    override fun bandFaceListReceived(list: ArrayList<BandFace>) {
        BFLOG.d(TAG, "bandFaceListReceived")
        sALogFavoriteBandFace(list)
        isBandFaceListLoaded = true
        bandFaceList = ArrayList(list)
        reloadBandFaceListsView()
    }

    /**
     * Pads the first item on its leading edge and the last on its trailing edge, so both end items
     * can sit centered. In RTL the sides swap; with a single item both paddings apply to it.
     */
    override fun decorateMyBandFaceRecyclerView(recyclerView: RecyclerView?) {
        context?.let { context ->
            recyclerView?.let { rv ->
                val spacingSide = calculateSideMargin(context)
                // Drops the previously added decoration first, so repeated calls after a
                // configuration change do not stack padding.
                if (rv.itemDecorationCount > 0) {
                    rv.removeItemDecorationAt(0)
                }
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View,
                                                parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        val lastPosition = state.itemCount - 1
                        if (BandFaceUtils.isRTLMode(this@BandFaceFit3FavoriteListFragment.context)) {
                            if (position == 0) {
                                outRect.right = spacingSide
                            }
                            if (position == lastPosition) {
                                outRect.left = spacingSide
                            }
                        } else {
                            if (position == 0) {
                                outRect.left = spacingSide
                            }
                            if (position == lastPosition) {
                                outRect.right = spacingSide
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Deferred with post so the margin is measured again against the new configuration.
     * Decoration, refresh and a forced scroll then re-center the target.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "[onConfigurationChanged] - $newConfig")
        binding?.myWatchFacesRecyclerView?.post {
            isFirstTimeScrollNeeded = true
            decorateMyBandFaceRecyclerView(binding?.myWatchFacesRecyclerView)
            refreshBandFaceList()
        }
    }

    /**
     * A disconnect during a face change ends that change locally: progress hidden, queue cleared,
     * list refreshed with a forced scroll.
     */
    override fun onConnectionStatusChanged(isConnected: Boolean) {
        BFLOG.d(TAG, "onConnectionStatusChanged isConnected: $isConnected")
        disableManageMyBandFaceButton(!isConnected)
        onPreviewScreenUpdate(!isConnected)
        updateClockEditTextViewPreview(isConnected)
        if (!isConnected && bandFaceFit3ListAdapter?.getBandFaceChangeProgress() == true) {
            bandFaceFit3ListAdapter?.showBandFaceChangeProgress(false)
            bandFaceHomeSharedViewModel.clearClockChangeQueue()
            isFirstTimeScrollNeeded = true
            refreshBandFaceList()
        }
    }

    /**
     * While disabled, a clickable dim layer at 0.4 alpha is shown and brought to the front so it
     * covers the list; otherwise it is GONE.
     */
    override fun onPreviewScreenUpdate(disable: Boolean) {
        BFLOG.d(TAG, "onPreviewScreenUpdate $disable")
        val alpha = if (disable) 0.4f else 1.0f
        val visibility = if (disable) View.VISIBLE else View.GONE
        binding?.myWatchFacesPreviewDim?.apply {
            this.visibility = visibility
            this.isClickable = disable
            this.alpha = alpha
        }
        if (disable)
            binding?.myWatchFacesPreviewDim?.bringToFront()
    }

    override fun onResume() {
        BFLOG.d(TAG, "onResume()")
        super.onResume()
        // On the first resume the list has not been positioned yet; later resumes refresh and
        // force a re-scroll.
        if (!isFirstTimeLoad) {
            isFirstTimeScrollNeeded = true
            refreshBandFaceList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.d(TAG, "onViewCreated")
        // Buttons first, then the list and its adapter; the shared view model is told the favorite
        // list is loaded only after both exist.
        initAction()
        initBandFaceListView()
        bandFaceHomeSharedViewModel.onFavoriteListLoaded(true)
    }

    /**
     * A null showProgress leaves the adapter's progress state as it is and only redraws.
     */
    override fun refreshAdapter(showProgress: Boolean?) {
        BFLOG.d(TAG, "refreshAdapter: Progress: $showProgress")
        if (showProgress != null) {
            bandFaceFit3ListAdapter?.showBandFaceChangeProgress(showProgress)
        }
        bandFaceFit3ListAdapter?.notifyDataSetChanged()
    }

    override fun refreshBandFaceList() {
        BFLOG.d(TAG, "refreshBandFaceList() ${bandFaceList?.size}")
        // Progress is hidden on every refresh, even with an empty list.
        bandFaceFit3ListAdapter?.showBandFaceChangeProgress(false)
        if (!bandFaceList.isNullOrEmpty()) {
            var targetIndex = -1
            // A search target is preferred. If it is missing from the list, or the view was not
            // opened from search, the current face below is used as the target instead.
            if (isFromSearch) {
                val searchBandFace = bandFaceList!!.find { it.id == searchBandFaceId && it.samplerId == searchBandFaceSamplerId }
                if (searchBandFace != null) {
                    targetIndex = bandFaceList!!.indexOf(searchBandFace)
                    BFLOG.d(TAG, "SearchedBandFace Details: id: ${searchBandFace.id} sampler: ${searchBandFace.samplerId}, targetIndex: $targetIndex")
                }
            }
            // indexOf(null) yields -1 when no face is current, so targetIndex stays negative and
            // scrollToTargetBandFace does not scroll.
            if (targetIndex < 0) {
                // This local shadows the fragment's idleBandFace only inside this block; the call
                // below passes the fragment's field.
                val idleBandFace = bandFaceList!!.find { it.isCurrent }
                targetIndex = bandFaceList!!.indexOf(idleBandFace)
                BFLOG.d(TAG, "IdleBandFace Details: id: ${idleBandFace?.id} sampler: ${idleBandFace?.samplerId}, targetIndex: $targetIndex")
            }
            bandFaceFit3ListAdapter?.refreshBandFaceList(bandFaceList, idleBandFace)
            scrollToTargetBandFace(isBandFaceListLoaded, targetIndex)
        }
        // Logged on every call, even when the list is empty.
        val currentBandFaceIdSet = "${idleBandFace.bandFaceId}_${idleBandFace.samplerId}"
        SALogUtil.insertSALogWithEventValue("WFF100", "WFF1001", "Current Active Watchface", currentBandFaceIdSet)
    }

    /**
     * Captures the context before posting, then scrolls on the main looper. The item's start lands
     * at calculateSideMargin from the edge, which centers it, and the button state follows the new
     * position.
     */
    override fun scrollToPosition(view: RecyclerView?, currentPosition: Int) {
        val viewContext = context
        if (currentPosition >= 0 && viewContext != null) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                BFLOG.d(TAG, "scrollToPosition() centeredItemIndex: $centeredItemIndex, CurrentPosition: $currentPosition")
                view?.let {
                    val sideMargin = calculateSideMargin(viewContext)
                    val layoutManager = it.layoutManager as LinearLayoutManager?
                    layoutManager?.scrollToPositionWithOffset(currentPosition, sideMargin)
                    updateCustomizeButtonState(currentPosition)
                }
            }
        }
    }

    /**
     * Starts a face change only when no change is queued and no install is running. Otherwise it
     * just logs.
     */
    override fun showProgressAndSetIdle(favoriteId: Int, samplerId: Int) {
        BFLOG.d(TAG, "showProgressAndSetIdle favoriteId: $favoriteId samplerId: $samplerId")
        if (BandFaceClockChangeQueue.isEmptyQueue() && !bandFaceHomeSharedViewModel.installRunningStatus) {
            bandFaceFit3ListAdapter?.showBandFaceChangeProgress(true)
            // The queue key is the favorite id, a literal dollar sign, then the sampler id; for
            // example, 12 and 3 give "12$3".
            BandFaceClockChangeQueue.addKey("$favoriteId$$samplerId")
            bandFaceViewModel.setIdleBandFace(favoriteId, samplerId)
            // Replaces the idle id set with a new BandFaceIdSet and hands it to the adapter before
            // redrawing.
            this.idleBandFace = BandFaceIdSet()
            bandFaceFit3ListAdapter?.setIdleBandFace(idleBandFace)
            bandFaceFit3ListAdapter?.notifyDataSetChanged()
        } else {
            BFLOG.i(TAG, "Another BandFace operation is already in progress is already in progress.")
        }
    }

    /**
     * Opens the customization screen, passing the face's display name, sampler id, id and preview
     * image name as intent extras. It uses context!!, so it needs an attached fragment.
     */
    override fun switchToCustomizationPage(customizeBandFace: BandFace) {
        BFLOG.d(TAG, "switchToCustomizationPage() $customizeBandFace")
        val intent: Navigator.IntentHandler = Navigator.IntentHandler { intent ->
            intent?.let {
                it.putExtra("display_name", customizeBandFace.displayName)
                it.putExtra("sampler_id", customizeBandFace.samplerId)
                it.putExtra("bandFace_id", customizeBandFace.id)
                it.putExtra("preview_image_name", customizeBandFace.previewImage)
                BFLOG.w(TAG, "switchToCustomizationPage " + customizeBandFace.displayName + " " + customizeBandFace.id + " ")
            }
        }
        Navigator.startSecondLvlFragment(context!!, BandFaceCustomizationFragment::class.java, intent)
    }
}
