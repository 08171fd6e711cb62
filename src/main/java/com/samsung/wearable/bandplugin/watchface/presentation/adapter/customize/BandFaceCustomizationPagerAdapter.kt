/*
 * Shows the customization tabs of a ViewPager2, one fragment per tab, but only for tabs whose
 * visibilityStatus is true. Each position-based call filters pagerItemList again and indexes into
 * that visible subset, so positions always match the current visibility flags. addTabPage records
 * each tab's string id hashed to a Long. getItemId returns that same value and containsItem checks
 * it, which is how FragmentStateAdapter matches stored fragments to pages. getTabView and
 * getTabText build the tab labels for the same filtered positions.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter.customize

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.watchface.data.model.CustomizeTabItemInfo
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize.BandFaceCustomizationTabFragment
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceCustomizeUtils

private const val TAG = "BandFaceCustomizationPagerAdapter"

class BandFaceCustomizationPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {
    /**
     * Holds every added tab, hidden ones included; with [A visible, B hidden, C visible], pager
     * position 1 maps to C.
     */
    val pagerItemList: ArrayList<CustomizeTabItemInfo> = arrayListOf()
    /**
     * Ids of all added tabs, hidden ones included, so containsItem also returns true for a hidden
     * tab.
     */
    private val uniqueItemIdHashSet: HashSet<Long> = hashSetOf()
    var pagerUpdateStatus: Boolean = false

    override fun createFragment(position: Int): BandFaceCustomizationTabFragment {
        // The fragment stored with the tab is returned as it is, so each tab owns a single
        // fragment instance.
        val pagerList = pagerItemList.filter { it.visibilityStatus }
        return pagerList[position].fragment
    }

    override fun containsItem(itemId: Long): Boolean {
        return uniqueItemIdHashSet.contains(itemId)
    }

    override fun getItemCount(): Int {
        return pagerItemList.filter { it.visibilityStatus }.size
    }

    override fun getItemId(position: Int): Long {
        val pagerList = pagerItemList.filter { it.visibilityStatus }
        // This must give the same value that addTabPage put into uniqueItemIdHashSet, or
        // containsItem would report the page as gone.
        return pagerList[position].id.hashCode().toLong()
    }

    fun destroyAdapter() {
        // itemCount counts only visible tabs, so both collections are cleared only when at least
        // one tab is visible.
        val pagerItemCount = itemCount
        if (pagerItemCount > 0) {
            uniqueItemIdHashSet.clear()
            pagerItemList.clear()
        }
    }

    @SuppressLint("InflateParams")
    fun getTabView(position: Int): View {
        BFLOG.d(TAG, "getTabView(), position: $position")
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent so that the tab layout can attach it later.
        val tabView: View = inflater.inflate(R.layout.customize_custom_tab_layout, null)
        (tabView.findViewById<View>(R.id.main_text) as TextView).text = getTabText(position)
        return tabView
    }

    fun getTabText(position: Int): String {
        val pagerList = pagerItemList.filter { it.visibilityStatus }
        val pagerItem = pagerList[position]
        BFLOG.d(TAG, "getTabText(), title: ${pagerItem.title}, titleNumber: ${pagerItem.titleNumber}")
        return BandFaceCustomizeUtils.getCustomizeTabTitle(context, pagerItem.title, pagerItem.titleNumber)
    }

    fun addTabPage(
        visibilityStatus: Boolean,
        id: String,
        title: String,
        titleNumber: Int,
        fragment: BandFaceCustomizationTabFragment,
        focusImage: String,
        dimImage: String
    ) {
        BFLOG.d(TAG, "addTabPage(): id: $id, title: $title")
        // A duplicate id adds nothing to the set, but the list still gains a second entry.
        uniqueItemIdHashSet.add(id.hashCode().toLong())
        pagerItemList.add(
            CustomizeTabItemInfo(
                visibilityStatus,
                id,
                title,
                titleNumber,
                fragment,
                focusImage,
                dimImage
            )
        )
    }

    // Moves the complication color tab to the end of the list.
    fun updateSequence() {
        BFLOG.d(TAG, "updateSequence()")
        // Matching tabs are copied out first, so they still exist to be appended after removeIf
        // drops them from the list; if no tab has this id, the order stays the same.
        val tabItem  = pagerItemList.filter { it.id == "complication_color"}
        tabItem.forEach {
            pagerItemList.removeIf{ it.id == "complication_color"  }
            pagerItemList.add(it)
        }
    }
}
