/*
 * Manages the user's favorite band faces in a grid. Tapping makes a face idle, a remove button
 * uninstalls it, a customize button opens the customization screen, and a spinner picks the sort
 * order. Each action shows progress on the item and calls the view model; the next favorite list
 * response, success or error, hides that progress and pushes the new list to the adapter. Order 2
 * enables drag reordering through an ItemTouchHelper, and reordered lists are saved under the
 * current order. onViewCreated builds the spinner and grid, then registers each observer before
 * its fetch.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FragmentManageBandfacesFit3Binding
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.constant.BandFaceUIConstant
import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.helper.uihelper.BandFaceItemTouchHelperCallback
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.BandFaceFit3ManageRecyclerAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.BandFaceOrderSpinnerAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationFragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import ui.ActivityUiUpdater

private const val TAG = "BandFaceFit3ManageFragment"

private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5

class BandFaceFit3ManageFragment : BandFaceManageFragment<FragmentManageBandfacesFit3Binding>(
    FragmentManageBandfacesFit3Binding::inflate
) {

    /**
     * Recreated by initMyBandFaceRecyclerView on each call, including after configuration changes.
     */
    private var bandFacesRecyclerAdapter: BandFaceFit3ManageRecyclerAdapter? = null
    private var progressBandFaceInfo: String = ""
    private var orderSpinnerAdapter: BandFaceOrderSpinnerAdapter? = null
    /**
     * Recreated with each adapter so the drag callback acts on the current adapter.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var touchCallback: BandFaceItemTouchHelperCallback? = null
    /**
     * True from a tap or removal until the next favorite list response hides the progress.
     */
    private var isChangeOngoing: Boolean = false

    /**
     * First Time Load flag.
     */
    private var isFirstTimeLoad = true

    /**
     * Add touch delegate to order spinner to extend the active touch area.
     */
    private fun addTouchDelegateToOrderSpinner() {
        binding?.orderSpinner?.apply {
            SharedUIUtils.expandTouchAreaToParent(this)
        }
    }

    /**
     * Decorate RecyclerView.
     */
    private fun decorateRecyclerView() {
        BFLOG.i(TAG, "decorateRecyclerView")
        // Without an activity, nothing is recomputed and itemSize keeps its previous value.
        activity?.run {

            // check screen layout size
            val displayMetrics = resources.displayMetrics
            // Screen width in dp: for example, 1080 px at density 2.625 is about 411 dp, below
            // 523, so the grid gets 3 columns.
            val dpWidth = displayMetrics.widthPixels / displayMetrics.density

            // 3 columns by default, 5 columns for screens at least 523dp wide
            var columns = 3
            if (dpWidth >= 523) {
                columns = 5
            }

            binding?.apply {
                shownClockGridview.isNestedScrollingEnabled = true
                shownClockGridview.layoutManager = GridLayoutManager(context, columns)
            }

            // item size
            itemSize = displayMetrics.widthPixels
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.band_face_share_padding)
            // Item width is the screen width minus both side paddings and both measured margins,
            // divided by the column count with integer division. For example, 1080 - 2*24 - 2*0 =
            // 1032, and 1032 / 3 = 344 px.
            itemSize -= horizontalPadding * 2

            val measuredWidthMargin = SharedUIUtils.measureWidthMargin(this)

            itemSize -= measuredWidthMargin * 2

            // split the remaining width evenly between the columns
            itemSize /= columns
        }
    }

    /**
     * Setting bandface recyclerview.
     */
    private fun initMyBandFaceRecyclerView() {
        BFLOG.i(TAG, "initMyBandFaceRecyclerView()")
        // The column count and itemSize must be computed before the adapter, which takes itemSize
        // at construction.
        decorateRecyclerView()
        context?.run {

            // A null list becomes an empty one, so the adapter always receives a list.
            bandFacesList = bandFacesList ?: ArrayList()

            // The old adapter's order observer was bound to the fragment itself, so it is removed
            // before the adapter is replaced.
            bandFacesRecyclerAdapter?.onBandFaceListOrderChanged?.removeObservers(this@BandFaceFit3ManageFragment)
            // create adapter
            bandFacesRecyclerAdapter = BandFaceFit3ManageRecyclerAdapter(this, bandFacesList, itemSize)
        }

        val actionButtonListener = object : BandFaceManageFragment.AdapterActionButtonListener() {
            // Customize opens a second-level screen with the face's details as extras.
            override fun onCustomizeButtonClicked(bandFace: BandFace) {
                BFLOG.i(TAG, "onCustomizeButtonClicked(): $bandFace")
                switchToCustomizationPage(bandFace)
            }

            // Tapping the current face does nothing. Otherwise the idle change is logged,
            // requested, and shown as progress until updateIdleBandFaceChangeStatus hides it.
            override fun onItemClick(bandFace: BandFace, pos: Int) {
                BFLOG.i(TAG, "onItemClick(): $bandFace")

                // don't do anything on click if the current selected bandface is selected
                if (!bandFace.isCurrent) {
                    sALogChangedActiveBandFace(bandFace)
                    // call viewModel to make clicked bandface as current
                    bandFaceViewModel.setIdleBandFace(bandFace.id, bandFace.samplerId)
                    bandFacesRecyclerAdapter?.showProgress(bandFace)
                    // Setting the Flag to know only there are any ongoing changes
                    isChangeOngoing = true
                } else {
                    BFLOG.i(TAG, "Clicked on current selected band face.")
                }
            }

            override fun onItemLongClicked(bandFace: BandFace) {
                BFLOG.i(TAG, "onItemLongClicked(): $bandFace")
                // Outside order 2, a long press only explains that reordering needs the custom
                // order; in order 2, the touch helper handles dragging.
                if (bandFaceCurrentOrder != 2) {
                    BandFaceUtils.showMessage(
                        requireActivity(),
                        getString(R.string.switch_to_custom_order_to_reorder_watchfaces),
                        Toast.LENGTH_LONG
                    )
                }
            }

            // Removal shows progress first, then asks the view model to uninstall; the next
            // favorites response ends the progress.
            override fun onRemoveFavoriteClicked(bandFace: BandFace, pos: Int) {
                BFLOG.i(TAG, "onRemoveFavoriteClicked(): $bandFace")
                sALogRemoveFavorite(bandFace)
                progressBandFaceInfo = bandFace.id.toString()
                bandFacesRecyclerAdapter?.showProgress(bandFace)
                // Setting the Flag to know only there are any ongoing changes
                isChangeOngoing = true
                // call viewModel to remove the current band face from idle list
                bandFaceViewModel.uninstallBandFaces(bandFace.id, bandFace.samplerId)
            }
        }

        // setup adapter
        bandFacesRecyclerAdapter?.let {
            it.setActionButtonListener(actionButtonListener)
            // RecyclerView forbids changing stable ids once an adapter has observers, so this runs
            // only on an adapter that is not yet attached.
            if (!it.hasObservers()) {
                it.setHasStableIds(true)
            }
            binding?.apply {
                shownClockGridview.adapter = bandFacesRecyclerAdapter
            }

            // observeOrderChange subscribes to this adapter's order LiveData; the old subscription
            // was removed above.
            observeOrderChange()
            // The previous helper is detached before a new one is attached, so a single helper
            // handles drags on the grid.
            itemTouchHelper?.attachToRecyclerView(null)
            touchCallback = BandFaceItemTouchHelperCallback(it)
            touchCallback?.setDraggable(bandFaceCurrentOrder == 2)
            itemTouchHelper = ItemTouchHelper(touchCallback!!)
            itemTouchHelper?.attachToRecyclerView(binding?.shownClockGridview)
        }
    }

    /**
     * Setting Order Spinner.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initOrderSpinner() {
        BFLOG.i(TAG, "initOrderSpinner()")
        val spinnerArray = resources.getStringArray(R.array.watch_face_order_spinner_items_heart)
        // context!! throws if the fragment is not attached.
        orderSpinnerAdapter = BandFaceOrderSpinnerAdapter(
            context!!,
            R.layout.band_face_order_spinner_view,
            spinnerArray
        )
        binding?.orderSpinner?.adapter = orderSpinnerAdapter

        // handle touch event on spinner view to avoid auto click by UI changed
        binding?.orderSpinner?.setOnTouchListener { _, event ->
            BFLOG.i(TAG, "Touch event!!")
            // A finger lift marks the next selection as user-made. Programmatic setSelection calls
            // from observeBandFaceOrderType and onResume also fire onItemSelected, but they are
            // ignored because the flag is unset.
            if (event.action == MotionEvent.ACTION_UP) {
                orderSpinnerTouchFlag = true
            }
            // Returning false leaves the touch to the spinner, which still opens its list.
            return@setOnTouchListener false
        }

        // call utils to increase spinner view area
        addTouchDelegateToOrderSpinner()
        // set listener of Order Spinner
        binding?.orderSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // A spinner position maps to an order code by adding one: position 1 saves order 2
                // and enables drag.
                if (orderSpinnerTouchFlag) {
                    BFLOG.i(TAG, "onItemSelected() - orderSelection using spinner! position = $pos")
                    sALogOrderType(pos)
                    orderSpinnerAdapter?.setSelectedPosition(pos)
                    // order codes are one-based spinner positions
                    bandFaceCurrentOrder = pos + 1
                    isOrderChanged = true
                    // call view model to save current order
                    bandFaceViewModel.setBandFaceOrderType(bandFaceCurrentOrder)
                    // enable and disable draggable for recycler item view
                    if (bandFaceCurrentOrder == 2) {
                        touchCallback?.setDraggable(true)
                    } else {
                        touchCallback?.setDraggable(false)
                    }
                    ActivityUiUpdater.update(activity)
                } else {
                    BFLOG.i(TAG, "onItemSelected() - orderSelection auto!")
                }
                // Reset after every selection, so only one selection per touch is treated as
                // user-made.
                orderSpinnerTouchFlag = false
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                BFLOG.i(TAG, "No action!!")
                orderSpinnerTouchFlag = false
            }
        }
    }

    /**
     * Load all installed WatchFace list.
     */
    private fun loadBandFaceList(data: ArrayList<BandFace>) {
        // Replaces the stored list, pushes it to the adapter, then updates the activity UI.
        BFLOG.i(TAG, "isBandFaceListUpdated")
        bandFacesList = data
        if (bandFacesList != null) {
            BFLOG.i(TAG, "loadBandFaceList $bandFacesList")
            refreshMyBandFaces()
            ActivityUiUpdater.update(activity)
        }
    }

    /**
     * Observe band face order type.
     */
    private fun observeBandFaceOrderType() {
        // Each order response sets the current order, logs it for analytics, and syncs the spinner
        // and drag state.
        bandFaceViewModel.bandFaceOrderType.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    BFLOG.i(TAG, "observeBandFaceOrderType Status : Completed ${response.data}")
                    // The stored order arrives as a Number and is converted to Int; order 2 maps
                    // back to spinner position 1.
                    bandFaceCurrentOrder = (response.data as Number).toInt()
                    ActivityUiUpdater.update(activity)
                    sALogCurrentShortStatus(bandFaceCurrentOrder)
                    // onItemSelected ignores this programmatic selection unless a touch flag is
                    // pending.
                    binding?.orderSpinner?.setSelection(bandFaceCurrentOrder - 1)

                    // enable and disable draggable for recycler item view
                    if (bandFaceCurrentOrder == 2) {
                        touchCallback?.setDraggable(true)
                    } else {
                        touchCallback?.setDraggable(false)
                    }
                }

                is Response.Error -> {
                    BFLOG.e(TAG, "observeBandFaceOrderType Status : Error ${response.message}")
                }

                else -> {
                    BFLOG.i(TAG, "observeBandFaceOrderType Status : Not started")
                }
            }
        }
    }

    /**
     * Observe FavoriteBandFaces.
     */
    private fun observeFavoriteBandFaces() {
        // Each response, success or error, ends any pending change progress.
        bandFaceViewModel.favoriteBandFaceList.observe(viewLifecycleOwner) { response ->
            when (response) {
                is Response.Success -> {
                    BFLOG.i(TAG, "observeFavoriteBandFaces : Completed Size: ${response.data?.size} date: ${response.data}")
                    response.data?.run {
                        // Progress is hidden before the new list is loaded, and the queue is
                        // cleared after because the change has completed.
                        updateIdleBandFaceChangeStatus()
                        loadBandFaceList(this)
                        // once clock change completed, clear all stored clocks in queue
                        bandFaceHomeSharedViewModel.clearClockChangeQueue()
                    }
                }

                is Response.Error -> {
                    // Errors also end the progress, so a failed change does not leave the item
                    // showing progress.
                    updateIdleBandFaceChangeStatus()
                    BFLOG.e(TAG, "observeFavoriteBandFaces : Error ${response.message}")
                }

                else -> {
                    BFLOG.i(TAG, "observeFavoriteBandFaces : Not started")
                }
            }
        }
    }

    private fun observeOrderChange() {
        // Observed with the fragment as owner rather than the view lifecycle, which is why
        // initMyBandFaceRecyclerView and onDestroyView remove it explicitly.
        bandFacesRecyclerAdapter?.onBandFaceListOrderChanged?.observe(this) {
            BFLOG.i(TAG, "Success: observeOrderChange ")
            if (it != null) {
                // The reordered list is saved under the current order code.
                bandFaceViewModel.setBandFaceOrderList(bandFaceCurrentOrder, it)
                BFLOG.i(TAG, "Status : Completed $it")
            }
        }
    }

    /**
     * Refresh the adapter with the current band face list.
     */
    private fun refreshMyBandFaces() {
        BFLOG.i(TAG, "refreshMyBandFaces")
        // Does nothing while the list or the adapter is null.
        bandFacesList?.let { bandFacesRecyclerAdapter?.updateBandFaceList(it) }
    }

    /**
     * Register onBackPress.
     */
    private fun registerOnBackPress() {
        activity?.run {
            // Bound to the fragment lifecycle; while the fragment is active, back always calls
            // switchToBandFaceMainActivity.
            onBackPressedDispatcher?.addCallback(this@BandFaceFit3ManageFragment,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        BFLOG.d(TAG, "Back button pressed")
                        switchToBandFaceMainActivity()
                    }
                }
            )
        }
    }

    /**
     * sA logs the bandface id and sampler id which is made as current.
     */
    private fun sALogChangedActiveBandFace(bandFace: BandFace) {
        SALogUtil.insertSALogWithEventValue(
            "WFF002",
            "WFF0021",
            "Change Active Watchface",
            bandFace.id.toString() + "_" + bandFace.samplerId
        )
    }

    /**
     * sA logs the order type which is current selected.
     */
    private fun sALogCurrentShortStatus(order: Int) {
        // Only an order value of 1 is logged as "1: Most recent"; every other value is logged as
        // "2: Custom".
        var sortOrderType = "1: Most recent"
        if (order != 1) sortOrderType = "2: Custom"
        SALogUtil.insertSALogWithEventValue(
            "WFF200",
            "WFF2001",
            "Current sort status",
            sortOrderType
        )
    }

    /**
     * sA logs the order type which is selected in spinner.
     */
    private fun sALogOrderType(spinnerSelectedItem: Int) {
        // Spinner position 0 logs as Most Recent; any other position logs as Custom.
        var sortOrderType = "Custom"
        if (spinnerSelectedItem == 0) sortOrderType = "Most Recent"
        SALogUtil.insertSALogWithEventValue(
            "WFF002",
            "WFF0020",
            "Order",
            sortOrderType
        )
    }

    /**
     * sA logs the bandface id and sampler id which is getting deleted.
     */
    private fun sALogRemoveFavorite(bandFace: BandFace) {
        SALogUtil.insertSALogWithEventValue(
            "WFF002",
            "WF0022",
            "Remove/Delete WF",
            bandFace.id.toString() + "_" + bandFace.samplerId
        )
    }

    /**
     * Method to switch to BandFaceCustomizationFragment.
     */
    private fun switchToCustomizationPage(selectedBandFace: BandFace) {
        BFLOG.i(TAG, "switchToCustomizationPage()")
        // The customization screen receives the display name, sampler id, band face id and preview
        // image name as extras under these keys.
        val intentHandler =
            Navigator.IntentHandler { intent ->
                intent?.let {
                    intent.putExtra(
                        "display_name",
                        selectedBandFace.displayName
                    )
                    intent.putExtra("sampler_id", selectedBandFace.samplerId)
                    intent.putExtra("bandFace_id", selectedBandFace.id)
                    intent.putExtra(
                        "preview_image_name",
                        selectedBandFace.previewImage
                    )
                    BFLOG.w(
                        TAG,
                        "switchToCustomizationPage ${selectedBandFace.displayName} ${selectedBandFace.id} "
                    )
                }
            }

        BFLOG.i(TAG, "switchToCustomizationPage() navigating to WatchFaceCustomizationFragment")
        Navigator.startSecondLvlFragment(
            context!!,
            BandFaceCustomizationFragment::class.java,
            intentHandler
        )
    }

    private fun updateIdleBandFaceChangeStatus() {
        // Clears the flag and hides progress only if a change was started here; other list updates
        // leave the grid untouched.
        if (isChangeOngoing) {
            isChangeOngoing = false
            bandFacesRecyclerAdapter?.hideProgress()
        }
    }

    /**
     * Bind the UI when the Configuration changes.
     * @param newConfig configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "onConfigurationChanged()")
        // Runs only once the adapter exists. Rebuilding recomputes the columns and itemSize for
        // the new width and gives the grid a new adapter and touch helper.
        bandFacesRecyclerAdapter?.run {
            initMyBandFaceRecyclerView()
        }
    }

    /**
     * Create Options Menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        BFLOG.i(TAG, "onCreateOptionsMenu()")
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear()
        inflater.inflate(R.menu.menu_band_faces, menu)
        menu.findItem(R.id.share).isVisible = BandFaceUIConstant.IS_DOWNLOADABLE_BAND_PRESENT
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Handle view when destroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BFLOG.i(TAG, "onDestroyView()")
        // The order observer used the fragment as its owner, so without this removal it would
        // outlive the view.
        bandFacesRecyclerAdapter?.onBandFaceListOrderChanged?.removeObservers(this)
        bandFaceViewModel.favoriteBandFaceList.removeObservers(viewLifecycleOwner)
        bandFaceViewModel.bandFaceOrderType.removeObservers(viewLifecycleOwner)
    }

    /**
     * Handle menu options.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        BFLOG.i(TAG, "onOptionsItemSelected()")
        // Share opens the share screen; any other item goes to the main activity. The click is
        // always reported as handled.
        if (item.itemId == R.id.share) {
            BFLOG.i(TAG, "onOptionsItemSelected : Share")
            activity?.let {
                Navigator.startActivityFromResult(
                    it,
                    BandFaceFit3ShareFragment::class.java,
                    null
                )
            }
            return true
        }
        // Any other item switches to BandFaceMainActivity.
        switchToBandFaceMainActivity()
        return true
    }

    /**
     * onResume.
     */
    override fun onResume() {
        super.onResume()
        BFLOG.i(TAG, "onResume()")
        // Re-syncs the spinner with the stored order; the selection is ignored because no touch
        // flag is set.
        binding?.orderSpinner?.setSelection(bandFaceCurrentOrder - 1)
        // On later resumes, the stored list is pushed to the adapter again.
        if (!isFirstTimeLoad) {
            BFLOG.i(TAG, "onResume() inside")
            refreshMyBandFaces()
        }
        isFirstTimeLoad = false
        ActivityUiUpdater.update(activity)
    }

    /**
     * Handle view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BFLOG.i(TAG, "onViewCreated()")
        // The spinner and grid must exist before the observers, which set the spinner selection
        // and push lists to the adapter.
        initOrderSpinner()
        initMyBandFaceRecyclerView()
        registerOnBackPress()
        observeFavoriteBandFaces()
        // Favorites and the order type are each fetched right after their observer is registered.
        bandFaceViewModel.fetchFavoriteBandFaceList()
        observeBandFaceOrderType()
        bandFaceViewModel.fetchBandFaceOrderType()
    }

    companion object {
        private const val TAG = "BandFaceFit3ManageFragment"
    }
}
