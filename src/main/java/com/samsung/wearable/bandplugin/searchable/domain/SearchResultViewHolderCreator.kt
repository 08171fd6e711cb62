/*
 * Creates RecyclerView view holders for search results by inflating a layout. The layout is chosen
 * first by the SearchResultItem kind and then, for apps, settings and tips, by the adapter's
 * integer view type. createViewHolder is the only public entry, and two private helpers resolve
 * the view type. Every layout is inflated against the parent RecyclerView but not attached,
 * because RecyclerView attaches holder views itself while the parent still supplies the layout
 * params.
 */
package com.samsung.wearable.bandplugin.searchable.domain

import android.view.LayoutInflater
import android.view.ViewGroup

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.AppsMainViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.BandFaceViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SearchResultViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsAppsFooterViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsHeaderViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsMainViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsRadioButtonViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsSliderViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsSwitchViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.TrySearchingForViewHolder

object SearchResultViewHolderCreator {

    /**
     * Apps results tell apart only view type 1005. Any other value, including 1000 or 1002, yields
     * the main apps holder, unlike the settings helper.
     */
    private fun createAppsViewHolderDependingOnViewTypes(appsViewType: Int, parent: ViewGroup): SearchResultViewHolder {
        return when (appsViewType) {
            // footer item view type
            1005 -> {
                // Uses the same footer layout and holder that the settings helper uses for 1005.
                SettingsAppsFooterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_footer_item, parent, false)
                )
            }
            else -> {
                AppsMainViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_apps_main_item, parent, false)
                )
            }
        }
    }

    /**
     * Maps settings-style view types to holders with header, switch, radio, footer or slider
     * layouts. An unknown type is not rejected but falls to the plain main holder.
     */
    private fun createSettingsViewHolderDependingOnViewTypes(settingsViewType: Int, parent: ViewGroup): SearchResultViewHolder {
        return when (settingsViewType) {
            // header item view type
            1000 -> {
                SettingsHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_header_item, parent, false)
                )
            }
            // main item with switch control view type
            1002 -> {
                SettingsSwitchViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_main_item_with_switch_control, parent, false)
                )
            }
            // main item with radio control view type
            1004 -> {
                SettingsRadioButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_main_item_with_radio_control, parent, false)
                )
            }
            // footer item view type
            1005 -> {
                SettingsAppsFooterViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_footer_item, parent, false)
                )
            }
            // main item with slider control view type
            1003 -> {
                SettingsSliderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_main_item_with_slider_control, parent, false)
                )
            }
            else -> {

                // main item view type (1001) and any other view type
                SettingsMainViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_main_item, parent, false)
                )
            }
        }
    }

    /**
     * @param parent Parent view - RecyclerView
     * @param item Search result item
     */
    fun createViewHolder(parent: ViewGroup, item: SearchResultItem, viewType: Int): SearchResultViewHolder {
        // viewType is used only for APPS, the two settings kinds and TIPS, while BAND_FACE and
        // TRY_SEARCHING_FOR ignore it. For example, BAND_SETTINGS with 1002 gives a
        // SettingsSwitchViewHolder, while APPS with 1002 gives an AppsMainViewHolder.
        return when (item) {
            SearchResultItem.BAND_FACE -> {
                // The early return leaves the function with the same holder the when would yield,
                // so mixing return and bare branch values changes nothing.
                return BandFaceViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_band_face_item, parent, false)
                )
            }
            SearchResultItem.APPS -> {
                createAppsViewHolderDependingOnViewTypes(viewType, parent)
            }
            // Both settings kinds share one set of row layouts keyed by viewType.
            SearchResultItem.BAND_SETTINGS, SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                return createSettingsViewHolderDependingOnViewTypes(viewType, parent)
            }
            SearchResultItem.TRY_SEARCHING_FOR -> {
                // Built from the search home suggestion layout rather than a result layout.
                return TrySearchingForViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_home_suggestion_item, parent, false)
                )
            }
            // Tips reuse the settings helper, so a tips row with view type 1000 gets a
            // SettingsHeaderViewHolder.
            SearchResultItem.TIPS -> {
                createSettingsViewHolderDependingOnViewTypes(viewType, parent)
            }
            else -> {
                // Any other result kind gets the plain settings main row, so this function never
                // returns null, unlike SearchResultViewCreator.create.
                SettingsMainViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.w_m_search_result_settings_main_item, parent, false)
                )
            }
        }
    }
}
