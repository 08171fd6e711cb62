/*
 * Builds the watch-face customization menu: a ViewPager2 of tab pages paired with a TabLayout,
 * filled from customization resource data that is loaded through two activity-scoped view models.
 * On view creation it first subscribes to customization events, then loads the resources, stores
 * them on the shared view model, builds one page per supported settings item and attaches the tabs
 * to the pager. After that, events posted to the shared view model drive the menu. Progress events
 * lock or unlock tab switching, and a private data update records the new selection and posts a
 * preview update, which in turn refreshes every page. The pager adapter only exists between
 * onViewCreated and onDestroyView.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.WfFragmentClockDetailCustomizeBinding
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.CustomizationBandFaceInfo
import com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo.SettingsItemInfoData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.ClockCustomizationData
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize.BandFaceCustomizationPagerAdapter
import com.samsung.wearable.bandplugin.watchface.presentation.factory.CustomizeTabFragmentType
import com.samsung.wearable.bandplugin.watchface.presentation.factory.CustomizeTabViewFactory
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils

private const val DISABLE_ALPHA_VALUE = 0.7f
private const val ENABLE_ALPHA_VALUE = 1f
private const val TAG = "BandFaceCustomizationMenuFragment"

class BandFaceCustomizationMenuFragment : Fragment() {
    private val TAG = "BandFaceCustomizationMenuFragment"

    /**
     * Assigned in onCreateView; every pager and tab accessor reads it, so none of them may run
     * before the view is created.
     */
    private lateinit var viewBinding: WfFragmentClockDetailCustomizeBinding
    /**
     * Assigned in setCustomizePagerAdapter during onViewCreated; onDestroyView relies on that
     * having happened.
     */
    private lateinit var customizePagerAdapter: BandFaceCustomizationPagerAdapter

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    private val customizationViewModel: BandFaceCustomizationViewModel by activityViewModels()
    private val customizationMenuSharedViewModel: BandFaceCustomizationMenuSharedViewModel by activityViewModels()

    /**
     * Set in setTabLayoutForViewPager and used by the tab listeners to style selected and
     * unselected tab text.
     */
    private lateinit var typefaceRegular : Typeface
    private lateinit var typefaceMedium : Typeface

    /**
     * Obtained in onCreateView; setPrivateResources uses it to build one page fragment per
     * supported settings item.
     */
    private lateinit var viewFactory: CustomizeTabViewFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BFLOG.i(TAG, "onCreateView()")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = WfFragmentClockDetailCustomizeBinding.inflate(inflater, container, false)
        viewFactory = BandFaceUtils.getCustomizeTabViewFactory(requireContext())
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BFLOG.i(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before initCustomizationMenu posts its first events.
        observeCustomizationEvent()
        initCustomizationMenu()
    }

    override fun onDestroyView() {
        BFLOG.i(TAG, "onDestroy()")
        super.onDestroyView()
        // The adapter is released first, then detached from the pager so the pager holds no
        // reference to it after the view is gone.
        customizePagerAdapter.destroyAdapter()

        // clean up adapter
        getViewPager().adapter = null
    }

    override fun onDestroy() {
        BFLOG.i(TAG, "onDestroy()")
        super.onDestroy()
    }

    @JvmName("getCustomizationMenuSharedViewModelOf") // the delegated property's getter has the plain name
    private fun getCustomizationMenuSharedViewModel(): BandFaceCustomizationMenuSharedViewModel {
        return customizationMenuSharedViewModel
    }

    @JvmName("getCustomizationViewModelOf") // the delegated property's getter has the plain name
    private fun getCustomizationViewModel(): BandFaceCustomizationViewModel {
        return customizationViewModel
    }

    private fun getCustomizationResourceData(): ClockCustomizationData? {
        return getCustomizationMenuSharedViewModel().customizationResourceData
    }

    private fun setCustomizationResourceData(data: ClockCustomizationData) {
        getCustomizationMenuSharedViewModel().customizationResourceData = data
    }

    /**
     * Shared map from tab name to selected id, written by extractSelectionId and by
     * OnPrivateDataUpdated events.
     */
    private fun getCustomizationTabsSelectionIdMap(): HashMap<String, String> {
        return getCustomizationMenuSharedViewModel().customizationTabsSelectionIdMap
    }

    /**
     * Null until resource data has been stored on the shared view model.
     */
    private fun getSettingsItemInfo(): ArrayList<SettingsItemInfoData>? {
        return getCustomizationResourceData()?.bandFaceSettingData
    }

    private fun isArtsyWatchfaceBGCountModified(): Boolean {
        return getCustomizationMenuSharedViewModel().isArtsyWatchfaceBGCountModified
    }

    private fun setArtsyWatchfaceBGCountModified(value: Boolean) {
        getCustomizationMenuSharedViewModel().isArtsyWatchfaceBGCountModified = value
    }

    private fun getViewPager(): ViewPager2 {
        return viewBinding.viewPager
    }

    private fun getTabLayout(): TabLayout {
        return viewBinding.tabLayout
    }

    private fun getSelectedPagerIndex(): Int {
        return getViewPager().currentItem
    }

    /**
     * Resolves the page fragment for a position through the adapter's createFragment.
     */
    private fun getSelectedPagerFragment(position: Int): BandFaceCustomizationTabFragment {
        return customizePagerAdapter.createFragment(position)
    }

    private fun observeCustomizationEvent() {
        getCustomizationMenuSharedViewModel().customizationEvent.observe(
            viewLifecycleOwner
        ) {
            // A missing-resources event is turned into OnActivityTerminate on the same shared view
            // model, so closing is left to whoever observes that event.
            if (it is CustomizationEvent.OnResourcesNotFound) {
                BFLOG.d(TAG, "customizationEvent: OnResourcesNotFound")
                getCustomizationMenuSharedViewModel().notifyCustomizationEvent(
                    CustomizationEvent.OnActivityTerminate
                )
            } else if (it is CustomizationEvent.OnStartProgress) {
                BFLOG.d(TAG, "customizationEvent: OnStartProgress")
                // While progress runs the tabs are locked, and OnStopProgress unlocks them again.
                notifyTabLayoutSelectableState(false)
            } else if (it is CustomizationEvent.OnStopProgress) {
                BFLOG.d(TAG, "customizationEvent: OnStopProgress")
                notifyTabLayoutSelectableState(true)
            } else if (it is CustomizationEvent.OnPrivateDataUpdated) {
                BFLOG.d(TAG, "customizationEvent: OnPrivateDataUpdate")
                // The selection is stored in both shared maps and the background-count flag is
                // cleared. The OnRenderPreviewUpdate posted next comes back to this observer and
                // refreshes every tab page.
                getCustomizationTabsSelectionIdMap()[it.tabId] = it.selectionId
                getCustomizationMenuSharedViewModel().selectionMap[it.tabId] = it.selectionId
                setArtsyWatchfaceBGCountModified(false)
                // listener to update preview screen
                getCustomizationMenuSharedViewModel().notifyCustomizationEvent(CustomizationEvent.OnRenderPreviewUpdate(it.tabId))

            } else if (it is CustomizationEvent.OnRenderPreviewUpdate) {
                BFLOG.d(TAG, "customizationEvent: OnRenderPreviewUpdate")
                notifyCustomizationTabs()
            } else {
                // Any other event is only logged.
                BFLOG.e(TAG, "customizationEvent: No Action! ($it)")
            }
        }
    }

    private fun initCustomizationMenu() {
        BFLOG.i(TAG, "initCustomizationMenu()")

        // set direction of viewPager2
        checkMenuViewRTLMode()

        // start loading resource
        getCustomizationMenuSharedViewModel().notifyCustomizationEvent(CustomizationEvent.OnResourcesReceived)

        // Resources are loaded only after the pager direction has been set.
        loadCustomizationResources()
    }

    private fun loadCustomizationResources() {
        BFLOG.d(TAG, "loadCustomizationResources()")
        // Order matters here: the data is stored on the shared view model first, then
        // prepareSelectedList runs. The adapter and tabs are built last because extractSelectionId
        // and setPrivateResources read the stored data.
        val customizationBandFaceInfo = CustomizationBandFaceInfo(-2, 0, 0L)

        // request resource from ClockCustomizationData
        setCustomizationResourceData(
            getCustomizationViewModel().getCustomizationResources(
                requireContext(),
                customizationBandFaceInfo
            )
        )

        // after loading resource, prepare the selected list of the shared view model
        getCustomizationMenuSharedViewModel().prepareSelectedList()

        getCustomizationMenuSharedViewModel().notifyCustomizationEvent(CustomizationEvent.OnResourcesReceived)

        // The adapter must exist and hold its pages before the tab layout is attached to the
        // pager.
        setCustomizePagerAdapter()
        setTabLayoutForViewPager()
    }

    private fun notifyTabLayoutSelectableState(state: Boolean) {
        BFLOG.d(TAG, "notifyTabLayoutSelectableState() - state : $state")
        // Disabling user input stops swiping between pages. Tabs other than the current one are
        // disabled so the selection cannot change, and every tab is dimmed. For example, with
        // three tabs and page 1 selected, state false disables tabs 0 and 2 and sets all three to
        // alpha 0.7.
        getViewPager().isUserInputEnabled = state

        val tabLayout = getTabLayout()
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            tabLayout.getTabAt(i)?.let { tab ->
                val tabView = tab.view
                // The current tab's enabled state is never changed here.
                if (i != getSelectedPagerIndex()) {
                    tabView.isEnabled = state
                }

                val tabName: CharSequence? = tab.text
                val selectedIndex = getSelectedPagerIndex()
                BFLOG.d(
                    TAG,
                    "notifyTabLayoutSelectableState() : tabName: $tabName, index: $i, selectedPagerIndex: $selectedIndex"
                )

                if (state) {
                    tabView.alpha = 1.0f
                } else {
                    tabView.alpha = 0.7f
                }
            }
        }
    }

    private fun appendItemInfoIntoTab(
        itemInfo: SettingsItemInfoData,
        fragment: BandFaceCustomizationTabFragment
    ) {
        BFLOG.d(TAG, "appendItemInfoIntoTab() itemInfo.name: ${itemInfo.name}" )
        // Null name, title and image fields become empty strings, and pages are appended in the
        // order the settings items arrive.
        customizePagerAdapter.addTabPage(
            true,
            itemInfo.name ?: "",
            itemInfo.title ?: "",
            0,
            fragment,
            itemInfo.focusImage ?: "",
            itemInfo.dimImage ?: ""
        )
    }

    private fun setCustomizePagerAdapter() {
        BFLOG.d(TAG, "setCustomizePagerAdapter()")
        // The pages are child fragments of this fragment and are tied to the fragment's own
        // lifecycle.
        customizePagerAdapter = BandFaceCustomizationPagerAdapter(
            childFragmentManager,
            requireContext(),
            lifecycle
        )

        // pre-works for adapter(build selectId map)
        extractSelectionId()

        setPrivateResources()
        // The sequence is rebuilt only once, after all pages have been added.
        updateTabListSequence()
    }

    private fun setPrivateResources() {
        BFLOG.d(TAG, "setPrivateResources()")
        getSettingsItemInfo()?.let { settingsItemInfoList ->
            for (settingsItemInfo in settingsItemInfoList) {
                // Only view types 10, 16 and 18 produce a page; any other type is logged and
                // skipped, so there can be fewer tabs than settings items. For example, items
                // whose types resolve to 10, 18, 5 and 16 give three tabs in that order.
                val itemViewType =
                    BandFaceUtils.getItemViewType(settingsItemInfo.settingType, settingsItemInfo.titleType)
                BFLOG.d(
                    TAG,
                    "setPrivateResources()" + "- settingType: $itemViewType, itemName: ${settingsItemInfo.name}"
                )
                when (itemViewType) {
                    10 -> {
                        // create and add fragment for tab
                        val fragment = viewFactory.createWatchFaceCustomizeTabFragment(
                            CustomizeTabFragmentType.USER_IMAGE_PICKER_MYPHOTO,
                            context
                        )
                        // Each page receives its settings item name under "extra_param0" in a
                        // one-entry bundle.
                        fragment.arguments = Bundle(1).apply {
                            putString("extra_param0", settingsItemInfo.name)
                        }
                        // append into viewPager
                        appendItemInfoIntoTab(settingsItemInfo, fragment)
                    }
                    16 -> {
                        val fragment = viewFactory.createWatchFaceCustomizeTabFragment(
                            CustomizeTabFragmentType.BIG_ICON,
                            context
                        )
                        fragment.arguments = Bundle(1).apply {
                            putString("extra_param0", settingsItemInfo.name)
                        }
                        // append into viewPager
                        appendItemInfoIntoTab(settingsItemInfo, fragment)
                    }
                    18 -> {
                        val fragment = viewFactory.createWatchFaceCustomizeTabFragment(
                            CustomizeTabFragmentType.COLOR,
                            context
                        )
                        fragment.arguments = Bundle(1).apply {
                            putString("extra_param0", settingsItemInfo.name)
                        }
                        // append into viewPager
                        appendItemInfoIntoTab(settingsItemInfo, fragment)
                    }
                    else -> {
                        BFLOG.e(TAG, "Do Nothing!")
                    }
                }
            }
        } ?: run {
            // With no settings list, no page is added and the pager is left empty.
            BFLOG.e(TAG, "privateSettingsItemList is null!")
        }
    }

    private fun updateTabListSequence() {
        BFLOG.d(TAG, "updateTabSequence()")
        // rebuild tab list sequence
        customizePagerAdapter.updateSequence()
    }

    private fun extractSelectionId() {
        // Records the first entry's name and selectedBg when both are set. An empty list or a
        // null field records nothing.
        val selectId: String? =
            getSettingsItemInfo()?.getOrNull(0)?.backgroundImageSelections?.selectedBg
        BFLOG.d(TAG, "extractSelectionId() $selectId")
        val selectName: String? = getSettingsItemInfo()?.getOrNull(0)?.name
        // Both values must be present. put overwrites any earlier id stored under the same name.
        if (selectName != null && selectId != null) {
            getCustomizationTabsSelectionIdMap().put(
                selectName,
                selectId
            )
        }
    }

    private fun checkMenuViewRTLMode() {
        BFLOG.i(TAG, "checkMenuViewRTLMode()")
        if (BandFaceUtils.isRTLMode(context)) {
            // A 180° Y rotation mirrors the pager horizontally for right-to-left layouts;
            // otherwise the freshly inflated pager keeps its default rotation.
            getViewPager().rotationY = 180f
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setTabLayoutForViewPager() {
        BFLOG.d(TAG, "setTabLayoutForViewPager()")
        // Get the typeface
        typefaceRegular = Typeface.create("sec-roboto-light", Typeface.NORMAL)
        typefaceMedium = Typeface.create("sec-roboto-light", Typeface.BOLD)

        getViewPager().also { viewPager2 ->
            reduceDragSensitivity(viewPager2)
            // The pager does not save or restore its own state, so the selected tab is chosen
            // again at the end of this method.
            viewPager2.isSaveEnabled = false

            viewPager2.adapter = customizePagerAdapter
        }

        // With autoRefresh true the mediator rebuilds the tabs whenever the adapter data changes,
        // and with smoothScroll false a tab click jumps straight to its page. Each tab's default
        // content is replaced by the adapter's custom view.
        TabLayoutMediator(
            getTabLayout(),
            getViewPager(),
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            BFLOG.d(
                TAG,
                "setTabLayoutForViewPager() - TabLayoutMediator position: $position"
            )
            val myCustomTabView: View = customizePagerAdapter.getTabView(position)
            val myCustomTabText: CharSequence = customizePagerAdapter.getTabText(position)
            // The accessibility text pairs the tab text with its position. For example, position 0
            // of 3 items gives "<text>, Tab 1 of 3".
            val myCustomTabSummary: String = String.format(
                "Tab %d of %d",
                position + 1, customizePagerAdapter.getItemCount()
            )
            myCustomTabView.contentDescription = "$myCustomTabText, $myCustomTabSummary"

            val customTabRootView: ViewGroup = tab.view
            // Clearing the tab view first leaves the adapter's view as its only child, which the
            // selection listeners reach through getChildAt(0).
            customTabRootView.removeAllViews()
            customTabRootView.addView(myCustomTabView)

        }.also {
            // attach creates the tabs immediately from the adapter's current pages.
            it.attach()
        }

        getTabLayout().addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                BFLOG.d(TAG, "onTabSelected()")
                BFLOG.d(TAG, "onTabSelected() - TabId: ${getSelectedPagerFragment(tab.position).tabItemName}")
                // A lone tab gets the unselected background and no text padding. With several
                // tabs, the selected one gets the border background instead.
                tab.view.getChildAt(0)?.let { subChildView ->
                    if (customizePagerAdapter.itemCount == 1) {
                        subChildView.setBackgroundResource(R.drawable.complication_name_unselected_bg)
                        subChildView.findViewById<View>(R.id.main_text).setPadding(0, 0, 0, 0)
                    } else {
                        subChildView.setBackgroundResource(R.drawable.complications_name_border)
                    }
                }

                // Selected text gets the selected color and the medium typeface.
                tab.view.findViewById<TextView>(R.id.main_text)?.let { tabName -> // ktlint-disable max-line-length
                    tabName.setTextColor(
                        tabName.context.resources.getColor(R.color.customise_sub_tab_text_selected_color, null)
                    )
                    tabName.typeface = typefaceMedium
                    // disable, force select mode
                    tabName.isEnabled = false
                }

                // reset update status
                customizePagerAdapter.pagerUpdateStatus = false
                // update selected fragment for support selection tracking
                getSelectedPagerFragment(tab.position).let {
                    BFLOG.d(TAG, "onTabSelected() - TabId: ${it.tabItemName}")
                    // The newly selected page is asked to scroll to its selected item.
                    it.notifyScrollToSelectedItem()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                BFLOG.d(TAG, "onTabUnselected()")

                getSelectedPagerFragment(tab.position).let {
                    BFLOG.d(TAG, "onTabUnselected() - TabId: ${it.tabItemName}")
                    // The page being left is flagged with isScrollNeeded.
                    it.isScrollNeeded = true
                }

                tab.view.getChildAt(0)?.let { subChildView ->
                    subChildView.background = null
                    subChildView.setBackgroundResource(R.drawable.complication_name_unselected_bg)
                }

                // Unselected text returns to the unselected color, the regular typeface and the
                // enabled state.
                tab.view.findViewById<TextView>(R.id.main_text)?.let { tabName ->
                    tabName.setTextColor(
                        tabName.context.resources.getColor(
                            R.color.customise_sub_tab_text_unselected_color,
                            null
                        )
                    )
                    tabName.typeface = typefaceRegular
                    // deselected enabled
                    tabName.isEnabled = true
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                BFLOG.d(TAG, "onTabReselected()")
            }
        })

        // This runs after the listener is registered. Because autoRefresh is on, the mediator
        // repopulates the tabs, which lets onTabSelected style the current tab. The first tab is
        // then selected explicitly.
        customizePagerAdapter.notifyDataSetChanged()

        // select first item
        getTabLayout().selectTab(getTabLayout().getTabAt(0))
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyCustomizationTabs() {
        // Every page is told that its item list changed. The whole adapter is redrawn only when
        // pagerUpdateStatus is set.
        BFLOG.d(TAG, "notifyCustomizationTabs()")
        // update each tab shortcut UI with updated selection
        customizePagerAdapter.pagerItemList.forEach {
            it.fragment.notifyItemListChanged()
        }

        // update tab list layout
        if (customizePagerAdapter.pagerUpdateStatus) {
            customizePagerAdapter.notifyDataSetChanged()
        }
    }

    // reduce drag sensitivity of ViewPager2
    private fun reduceDragSensitivity(viewPager2: ViewPager2) {
        // The pager's internal RecyclerView is reached through its private field so that its touch
        // slop can be changed.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int

        // The slop is scaled by 2.5 and truncated, so a drag must travel further before paging
        // starts. For example, 8 becomes 20 and 9 becomes 22.
        touchSlopField.set(recyclerView, (touchSlop * 2.5f).toInt())
    }
}
