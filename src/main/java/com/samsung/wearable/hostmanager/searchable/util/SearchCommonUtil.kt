/*
 * Holds the fixed configuration for search: which build flavors have search turned on, and which
 * string resource names serve as section headers for each asset.
 */
package com.samsung.wearable.hostmanager.searchable.util

object SearchCommonUtil {

    /**
     * isSearchSupported matches a flavor only by exact, case-sensitive equality with an entry
     * here.
     */
    private val searchableFlavors = arrayListOf("fit3")

    /**
     * Values are string resource names, not ids; SearchDBUtil.getParentNameForItem resolves them
     * through getStringIdentifier. Several assets share the same header name.
     */
    private val assetHeaderResourceMap = hashMapOf(
        "about_band" to "tt_about_band",
        "account_and_backup" to "account_and_backup_title",
        "advanced" to "advanced_menu_title",
        "band_face" to "main_custom_band_face",
        "band_software_update" to "band_software_update",
        "display" to "display_menu_title",
        "drawer" to "gearmanager_app_name",
        "galaxy_wearable_settings" to "gearmanager_app_name",
        "general" to "general_title_text",
        "home" to "gearmanager_app_name",
        "modes" to "menu_modes",
        "notification" to "menu_notification",
        "safety_and_emergency" to "safety_and_emergency_title",
        "samsung_health" to "app_name_shealth",
        "tips_and_user_manual" to "gearmanager_app_name",
        "vibration" to "vibration_menu_title",
        "weather" to "weather"
    )

    @JvmStatic
    fun isSearchSupported(flavorName: String): Boolean {
        return searchableFlavors.contains(flavorName)
    }

    /**
     * Hands out this same HashMap instance, not a copy.
     */
    fun getSearchableAssetHeaderResourceIdMap() = assetHeaderResourceMap
}
