/*
 * Shows one customization tab as a grid of large icons, one per selection of the settings entry
 * whose name matches the tab name in the arguments. onCreate resolves that entry from the
 * activity-scoped shared view model. onViewCreated binds the view, sizes the grid and builds the
 * adapter, and observeViewAdapter then sends the adapter's picks back to the shared view model as
 * events. Progress events from the shared view model switch whether the adapter accepts taps.
 * After a grid layout pass the selected item is scrolled into view once, while the inherited
 * isScrollNeeded flag allows it.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

import android.content.res.Configuration
import android.os.BadParcelableException
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ClockCustomizeCommonRecyclerGridLayoutBinding
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.Selection
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize.BandFaceCustomizationBigIconTabAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

private const val TAG = "BandFaceCustomizationBigIconTabFragment"
/**
 * Column counts: 3 on screens narrower than 523dp, 5 on screens 523dp or wider.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val MAX_WIDTH_ITEM_SW523 = 5
/**
 * Width to height ratio used to derive icon height from width; a 200px wide item gets 200 * 99 /
 * 86 = 230px with integer division.
 */
private const val CLOCK_TYPE_ICON_WIDTH = 86
private const val CLOCK_TYPE_ICON_HEIGHT = 99
/**
 * Equals what indexOfFirst returns on no match, so one value covers both a null list and an
 * unknown selected id.
 */
private const val NOT_SELECTED_INDEX = -1

class BandFaceCustomizationBigIconTabFragment :
    BandFaceCustomizationTabFragment(R.layout.clock_customize_common_recycler_grid_layout) {
    /**
     * Shared at activity scope; it supplies the resource data read in onCreate and carries
     * customization events in both directions.
     */
    private val customizationMenuSharedViewModel by activityViewModels<BandFaceCustomizationMenuSharedViewModel>()
    /**
     * Replaced by every initBigIconTabFragment call, so observers must be attached again
     * afterwards, which is why observeViewAdapter follows each init.
     */
    private var customizationBigIconTabAdapter: BandFaceCustomizationBigIconTabAdapter? = null
    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through safe calls, so
     * calls outside the view lifetime do nothing.
     */
    private var viewBinding: ClockCustomizeCommonRecyclerGridLayoutBinding? = null
    /**
     * The settings entry for this tab; its selected field is overwritten in place when the user
     * picks an item.
     */
    private var settingItems: SettingsItemInfoData? = null
    private var selections: ArrayList<Selection>? = null

    /**
     * Empty when no entry was resolved or the entry has no selection.
     */
    private val selectedId: String
        get() = settingItems?.selected ?: ""

    /**
     * Recomputed on each read by matching selectedId against the current list.
     */
    private val selectedPosition: Int
        get() {
            val selections = selections
            return if (selections != null) {
                selections.indexOfFirst { it.id == selectedId }
            } else {
                NOT_SELECTED_INDEX
            }
        }

    /**
     * Rebuilding here re-reads the screen width, so the column count and item sizes follow the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.d(TAG, "onConfigurationChanged()")
        initBigIconTabFragment()
        observeViewAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)

        try {
            arguments?.let {
                // This name is the key used to pick the matching settings entry below.
                tabItemName = it.getString("extra_param0") ?: ""

                val customizationResourceData = customizationMenuSharedViewModel.customizationResourceData
                // Takes the first entry whose name equals the tab name; when the resource data is
                // null, settingItems and selections stay null.
                settingItems = customizationResourceData?.bandFaceSettingData?.filter { tab ->
                    tab.name == tabItemName
                }?.get(0)

                selections = settingItems?.selectionList
            } ?: BFLOG.e(TAG, "Bundle is null!!")
        } catch (e: BadParcelableException) {
            BFLOG.e(TAG, "onCreate try : ${e.message}")
        }
    }

    private fun initBigIconTabFragment() {
        BFLOG.i(TAG, "initBigIconTabFragment()")
        viewBinding?.run {
            val displayMetrics = requireActivity().resources.displayMetrics
            // Width in dp: 1080px at density 2.625 gives 411dp and 3 columns, while 1600px at
            // density 2.0 gives 800dp and 5 columns.
            val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val maxSpanCount = if (screenWidthDp >= 523) {
                MAX_WIDTH_ITEM_SW523
            } else {
                MAX_WIDTH_ITEM_NORMAL
            }
            val selectedBorderSize = requireActivity().resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border)
            val spaceWithoutSelectedBorder =
                requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_big_icon_recycler_view_padding_excluding_item_selected_border)
            val spaceWithSelectedBorder =
                requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_big_icon_recycler_view_padding_including_item_selected_border)
            val itemWidthWithoutHorizontalSpace = BandFaceUtils.getItemWidthAtPixelForDynamicWidth(requireActivity().resources.displayMetrics, spaceWithoutSelectedBorder,
                SharedUIUtils.measureWidthMargin(requireContext()), maxSpanCount, 1, MAX_WIDTH_ITEM_NORMAL)
            // Adds the selection border on both sides; the adapter receives the width without it.
            val itemWidth = itemWidthWithoutHorizontalSpace + (selectedBorderSize * 2)
            val itemHeight = itemWidthWithoutHorizontalSpace * CLOCK_TYPE_ICON_HEIGHT / CLOCK_TYPE_ICON_WIDTH
            // Half the extra gap between two items, applied on each side of an item; the grid
            // padding is reduced by the same amount so the outer edges keep
            // spaceWithSelectedBorder.
            var horizontalSpace = BandFaceUtils.getExtraSpaceBetweenTwoItem(requireActivity(), itemWidth, maxSpanCount, spaceWithSelectedBorder) / 2
            gridView.setPadding(spaceWithSelectedBorder - horizontalSpace, spaceWithSelectedBorder - horizontalSpace, spaceWithSelectedBorder - horizontalSpace, spaceWithSelectedBorder - horizontalSpace)

            // Mirrors the whole grid horizontally in right-to-left layouts.
            if (BandFaceUtils.isRTLMode(context)) {
                gridView.rotationY = 180f
            }

            // Every completed layout pass requests a scroll to the selection;
            // notifyScrollToSelectedItem limits this to one scroll each time isScrollNeeded is
            // set.
            gridView.layoutManager = object : GridLayoutManager(activity, maxSpanCount) {
                override fun onLayoutCompleted(state: RecyclerView.State) {
                    BFLOG.d(TAG, "onLayoutCompleted()")
                    super.onLayoutCompleted(state)
                    notifyScrollToSelectedItem()
                }
            }

            // Drops a leftover decoration so repeated init calls do not stack them.
            if (gridView.itemDecorationCount > 0) {
                gridView.removeItemDecorationAt(0)
            }

            BFLOG.d(TAG, "itemWidth: $itemWidthWithoutHorizontalSpace, itemHeight: $itemHeight")

            // The adapter starts from the current selected id and the computed sizes; selections
            // must be non-null at this point.
            customizationBigIconTabAdapter = BandFaceCustomizationBigIconTabAdapter(
                requireActivity(), selections!!, selectedId, itemWidthWithoutHorizontalSpace, itemHeight, horizontalSpace
            )
            gridView.adapter = customizationBigIconTabAdapter
        }
    }

    override fun observeViewAdapter() {
        BFLOG.d(TAG, "observeViewAdapter()")
        // Stores the picked id on the entry, puts the adapter into the progress state, and tells
        // the shared view model which tab changed to which id.
        customizationBigIconTabAdapter?.onItemSelected?.observe(viewLifecycleOwner) {
            settingItems?.selected = it
            BFLOG.d(TAG, "onItemSelected() $it")

            notifyProgressState(true, false)
            customizationMenuSharedViewModel.notifyCustomizationEvent(CustomizationEvent.OnPrivateDataUpdated(tabItemName, it))
        }

        // A resource lookup failure in the adapter is forwarded as one event to the shared view
        // model.
        customizationBigIconTabAdapter?.resourcesNotFoundException?.observe(viewLifecycleOwner) {
            customizationMenuSharedViewModel.notifyCustomizationEvent(CustomizationEvent.OnResourcesNotFound)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        viewBinding = ClockCustomizeCommonRecyclerGridLayoutBinding.bind(view)

        // Event observation is attached once per view, while adapter observers follow each init
        // because each init creates a new adapter.
        observeCustomizationEvent()
        initBigIconTabFragment()
        observeViewAdapter()
    }

    override fun onResume() {
        BFLOG.i(TAG, "onViewCreated()")
        super.onResume()

        // Forces a fresh layout on resume, which ends in onLayoutCompleted and another scroll
        // check.
        viewBinding?.let { view ->
            view.root?.requestLayout()
        }
    }

    private fun observeCustomizationEvent() {
        customizationMenuSharedViewModel.customizationEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CustomizationEvent.OnStartProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStartProgress")
                    // Only a button-triggered start puts the adapter into the progress state;
                    // other starts leave this tab unchanged.
                    if (it.isButtonClicked) {
                        notifyProgressState(true, isButtonClicked = true)
                    }
                }
                is CustomizationEvent.OnStopProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStopProgress")
                    notifyProgressState(false)
                }
                else -> {
                    BFLOG.e(TAG, "customizationEvent: No Action! ($it)")
                }
            }
        }
    }

    override fun notifyItemListChanged() {
        BFLOG.d(TAG, "notifyItemListChanged()")
        // Pushes the current selections to the adapter; selections must be set by now.
        customizationBigIconTabAdapter?.setChangedItemList(selections!!)
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        BFLOG.d(TAG, "notifyProgressState() state: $state, isSaveClicked: $isButtonClicked")
        customizationBigIconTabAdapter?.setSelectableState(state, isButtonClicked)
    }

    override fun notifyScrollToSelectedItem() {
        BFLOG.d(TAG, "notifyScrollToSelectedItem()")
        // Stops when the selected id is not in the list or the scroll was already done. Clearing
        // the flag before posting keeps the next layout pass from scrolling again.
        if (selectedPosition == NOT_SELECTED_INDEX || !isScrollNeeded) {
            return
        }
        BFLOG.d(TAG, "notifyScrollToSelectedItem() Runnable : selectedPosition : $selectedPosition")
        isScrollNeeded = false
        // Posted rather than run at once because the call comes from inside a layout pass; the
        // position is read again when it runs and the item is placed 50px from the grid's start
        // edge.
        runnable = Runnable {
            (viewBinding?.gridView?.layoutManager as GridLayoutManager?)?.scrollToPositionWithOffset(selectedPosition, 50)
        }
        handler.post(runnable)
    }

    override fun onDestroyView() {
        BFLOG.d(TAG, "onDestroyView()")
        super.onDestroyView()

        // Releases the binding so the destroyed view is not held; later safe-call uses then do
        // nothing.
        viewBinding = null
    }
}
