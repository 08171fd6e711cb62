/*
 * Shows one customization tab's choices in a grid and reports the user's pick to the
 * activity-scoped shared view model. onCreate looks up the setting whose name matches the tab name
 * from the arguments and keeps its selection list. onViewCreated binds the view, subscribes to
 * progress events, builds the grid and adapter, and subscribes to the adapter's selections. After
 * each layout pass the grid's layout manager calls notifyScrollToSelectedItem, which posts one
 * scroll to the selected entry while isScrollNeeded is set.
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
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize.BandFaceCustomizationColorTabAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils

class BandFaceCustomizationColorTabFragment : BandFaceCustomizationTabFragment(R.layout.clock_customize_common_recycler_grid_layout) {

    private val customizationMenuSharedViewModel : BandFaceCustomizationMenuSharedViewModel by activityViewModels()

    private var viewBinding: ClockCustomizeCommonRecyclerGridLayoutBinding? = null

    private var settingItems: SettingsItemInfoData? = null

    private var selections: ArrayList<Selection>? = null

    private var colorTabAdapter : BandFaceCustomizationColorTabAdapter? = null

    private fun getSelectedId(): String {
        return settingItems?.selected ?: ""
    }

    private fun getSelectedPosition(): Int {
        // indexOfFirst gives -1 when no id matches, the same value as NOT_SELECTED_INDEX when the
        // list is null, so callers only need to test against -1.
        return selections?.indexOfFirst { it.id == getSelectedId() } ?: NOT_SELECTED_INDEX
    }

    private fun initColorTabFragment() {
        BFLOG.i(TAG, "initColorTabFragment()")

        viewBinding?.let { binding ->
            // Wider screens (at least 523dp) show more items per row
            val gridSize = if (requireActivity().resources.displayMetrics.let { it.widthPixels / it.density }
                    .toInt() >= 523) MAX_WIDTH_COMPLICATION_ITEM_SW523 else MAX_WIDTH_COMPLICATION_ITEM_NORMAL

            val selectedBorder = requireActivity().resources.getDimensionPixelOffset(R.dimen.wf_manage_band_face_item_selected_border)

            val paddingExcSelect = requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_excluding_item_selected_border)

            val paddingIncSelect = requireActivity().resources.getDimensionPixelSize(R.dimen.wf_customize_recycler_view_padding_including_item_selected_border)

            // Item width comes from the screen metrics, the padding that leaves out the selection
            // border, the measured width margin and the column count.
            val widthPerItem = BandFaceUtils.getItemWidthAtPixelForDynamicWidth(requireActivity().resources.displayMetrics, paddingExcSelect, SharedUIUtils.measureWidthMargin(requireContext()), gridSize, 1 , 3)

            // Extra space is worked out on an item's full footprint, its width plus the selected
            // border on both sides, and then halved so each side of an item gets one share.
            val extraSpaceOnItemDecoration = BandFaceUtils.getExtraSpaceBetweenTwoItem(
                requireActivity(),
                widthPerItem + (selectedBorder * 2),
                gridSize,
                paddingIncSelect
            ) / 2

            // Each side of the grid's padding is reduced by the same half share that is passed to
            // the adapter below.
            binding.gridView.setPadding(paddingIncSelect - extraSpaceOnItemDecoration, paddingIncSelect - extraSpaceOnItemDecoration, paddingIncSelect - extraSpaceOnItemDecoration, paddingIncSelect - extraSpaceOnItemDecoration)

            // In right-to-left layouts the grid is mirrored around its vertical axis.
            if (BandFaceUtils.isRTLMode(context)) {
                binding.gridView.rotationY = 180f
            }

            binding.gridView.layoutManager =
                object : GridLayoutManager(activity, gridSize) {
                    // Scrolling from here means the scroll to the selected item happens only after
                    // the items are laid out, and again after the grid is rebuilt.
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        BFLOG.d(TAG, "onLayoutCompleted()")
                        super.onLayoutCompleted(state)
                        notifyScrollToSelectedItem()
                    }
                }

            // This method runs again on each configuration change, so a decoration left at index 0
            // is dropped before the new adapter is set; only that one is removed.
            if (binding.gridView.itemDecorationCount > 0) {
                binding.gridView.removeItemDecorationAt(0)
            }

            // onCreate must have found a matching setting, because if selections is null the !!
            // throws.
            colorTabAdapter = BandFaceCustomizationColorTabAdapter(requireActivity(), selections!!, getSelectedId(), widthPerItem, extraSpaceOnItemDecoration)

            binding.gridView.adapter = colorTabAdapter

        }
    }

    /**
     * Only a start of progress caused by a button click changes the adapter's selectable state; a
     * stop always resets it, and other events are only logged.
     */
    private fun observeCustomizationEvent() {
        customizationMenuSharedViewModel.customizationEvent.observe(viewLifecycleOwner) { customizationEvent ->
            when(customizationEvent) {
                is CustomizationEvent.OnStartProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStartProgress")
                    if (customizationEvent.isButtonClicked)
                        notifyProgressState(true, true)
                }
                is CustomizationEvent.OnStopProgress -> {
                    BFLOG.d(TAG, "customizationEvent: OnStopProgress")
                    notifyProgressState(false)
                }
                else ->
                    BFLOG.e(TAG, "customizationEvent: No Action! (${customizationEvent})")
            }
        }
    }

    override fun notifyItemListChanged() {
        BFLOG.d(TAG, "notifyItemListChanged()")
        // Nothing happens until both the selection list and the adapter exist.
        selections?.let { colorTabAdapter?.setChangedItemList(it) }
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        BFLOG.d(TAG, "notifyProgressState() state: $state, isSaveClicked: $isButtonClicked")
        colorTabAdapter?.setSelectableState(state, isButtonClicked)
    }

    override fun notifyScrollToSelectedItem() {
        BFLOG.d(TAG, "notifyScrollToSelectedItem()")
        // isScrollNeeded is cleared before posting, so later layout passes do not scroll again
        // until it is set once more.
        if (getSelectedPosition() != -1 && isScrollNeeded) {
            BFLOG.w(TAG,"notifyScrollToSelectedItem() Runnable : selectedPosition : ${getSelectedPosition()}")
            isScrollNeeded = false
            // The position is read again when the runnable runs, so a pick made between posting
            // and running is used; if the binding was cleared by then, nothing scrolls.
            runnable = Runnable {
                val layoutManager = if (viewBinding != null && viewBinding?.gridView != null) viewBinding?.gridView?.layoutManager else null
                (layoutManager as GridLayoutManager?)?.scrollToPositionWithOffset(getSelectedPosition(), 50)
            }

            handler.post(runnable)
        }
    }

    override fun observeViewAdapter() {
        BFLOG.d(TAG, "observeViewAdapter()")
        // Each pick is written into the setting object and sent with the tab name, so the shared
        // view model knows which tab changed.
        colorTabAdapter?.onItemSelected?.observe(viewLifecycleOwner) { item ->
            settingItems?.selected = item
            customizationMenuSharedViewModel.notifyCustomizationEvent(CustomizationEvent.OnPrivateDataUpdated(tabItemName, item))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BFLOG.w(TAG, "onConfigurationChanged()")
        // The grid and a new adapter are built for the new configuration, so the selection
        // observer has to be attached again to that adapter.
        initColorTabFragment()
        observeViewAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)

        try {
            arguments?.apply {
                tabItemName = getString("extra_param0") ?: ""

                val filtered: List<SettingsItemInfoData>? = customizationMenuSharedViewModel.customizationResourceData?.bandFaceSettingData?.filter { item: SettingsItemInfoData -> item.name.equals(tabItemName) }

                // get(0) needs at least one setting whose name equals tabItemName; if none matches
                // it throws, and only BadParcelableException is caught below.
                settingItems = filtered?.get(0)

                selections = settingItems?.selectionList

            } ?: BFLOG.e(TAG, "Bundle is null!!")
        } catch (e: BadParcelableException) {
            BFLOG.e(TAG, "onCreate try : " + e.message)
        }
    }

    override fun onDestroyView() {
        BFLOG.d(TAG, "onDestroyView()")
        super.onDestroyView()
        // Once the binding is null, a scroll runnable that is still pending finds no layout
        // manager and does nothing.
        viewBinding = null
    }

    override fun onResume() {
        BFLOG.i(TAG, "onViewCreated()")
        super.onResume()

        // Requesting layout on resume brings another layout pass, so onLayoutCompleted can try the
        // pending scroll again.
        viewBinding?.root?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        viewBinding = ClockCustomizeCommonRecyclerGridLayoutBinding.bind(view)

        // Order matters: observeViewAdapter does nothing while colorTabAdapter is null, so the
        // adapter must be built first.
        observeCustomizationEvent()
        initColorTabFragment()
        observeViewAdapter()
    }
}

private const val TAG = "BandFaceCustomizationColorTabFragment"

private const val NOT_SELECTED_INDEX = -1

/**
 * Grid column counts: the normal value, and the value for screens at least 523dp wide.
 */
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
