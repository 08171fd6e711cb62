/*
 * Enumerates the menu entries that search can target. Each entry is keyed by an asset name from
 * ISearchableAssetNames plus a menu id that is unique only within that asset, so the pair (asset,
 * menuId) is the real key. Ids within an asset need not be contiguous or start at the same number,
 * and the V2 safety entries share their asset with the originals under different ids. The
 * companion exposes the full list and a linear lookup by that pair.
 */
package com.samsung.wearable.hostmanager.searchable

/**
 * The asset value must match an ISearchableAssetNames constant exactly, or getItem can never
 * return that entry.
 */
enum class SearchableMenuItems (val asset: String, val menuId: Int) {
    // drawer
    ADD_NEW_DEVICE(ISearchableAssetNames.DRAWER, 1),
    MANAGE_DEVICE(ISearchableAssetNames.DRAWER, 2),

    // galaxy_wearable_settings
    AUTO_UPDATE_GALAXY_WEARABLE(ISearchableAssetNames.GALAXY_WEARABLE_SETTINGS, 1),
    AUTO_SWITCH(ISearchableAssetNames.GALAXY_WEARABLE_SETTINGS, 2),
    CONTACT_US(ISearchableAssetNames.GALAXY_WEARABLE_SETTINGS, 6),

    // home
    FIND_MY_BAND(ISearchableAssetNames.HOME, 5),

    // notification
    NOTIFICATION_ON_PHONE(ISearchableAssetNames.NOTIFICATION, 3),
    NOTIFICATION_ON_PHONE_SOS(ISearchableAssetNames.NOTIFICATION, 4),
    NOTIFICATION_SYNC_DND(ISearchableAssetNames.NOTIFICATION, 5),

    // advanced
    DO_NOT_GET_ALERTS_ON_PHONE(ISearchableAssetNames.ADVANCED, 4),

    // account and backup
    ACCOUNT_AND_BACKUP_CLOUD_AUTO_BACKUP(ISearchableAssetNames.ACCOUNT_AND_BACKUP, 2),
    ACCOUNT_AND_BACKUP_BACKUP_DATA(ISearchableAssetNames.ACCOUNT_AND_BACKUP, 3),
    ACCOUNT_AND_BACKUP_RESTORE_DATA(ISearchableAssetNames.ACCOUNT_AND_BACKUP, 4),
    ACCOUNT_AND_DELETE_BACKUP(ISearchableAssetNames.ACCOUNT_AND_BACKUP, 5),

    // Samsung health
    S_HEALTH(ISearchableAssetNames.SAMSUNG_HEALTH, 0),

    // Weather
    WEATHER(ISearchableAssetNames.WEATHER, 0),
    WEATHER_SETTINGS(ISearchableAssetNames.WEATHER, 1),
    WEATHER_LOCATIONS(ISearchableAssetNames.WEATHER, 2),
    WEATHER_UNIT(ISearchableAssetNames.WEATHER, 3),
    WEATHER_UPDATE(ISearchableAssetNames.WEATHER, 4),
    WEATHER_SHOW_CITY(ISearchableAssetNames.WEATHER, 5),

    // safety and emergency
    SOS_MAIN(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 0),
    SOS_MEDICAL_INFO(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 1),
    SOS_EMERGENCY_CONTACT(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 2),
    SOS_EMERGENCY_SOS(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 3),
    SOS_HARD_FALL(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 4),
    /**
     * Ids in this asset are interleaved: 0 to 4 and 10 to 11 for the originals, 5 to 9 and 12 for
     * V2. A new safety entry therefore needs an unused id, currently 13 or above.
     */
    EMERGENCY_SOS_COUNTDOWN(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 10),
    HARD_FALL_WHEN_TO_DETECT_FALL(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 11),

    // safety and emergency, V2 items
    SOS_MAIN_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 5),
    SOS_MEDICAL_INFO_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 6),
    SOS_EMERGENCY_CONTACT_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 7),
    SOS_EMERGENCY_SOS_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 8),
    SOS_HARD_FALL_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 9),
    HARD_FALL_WHEN_TO_DETECT_FALL_V2(ISearchableAssetNames.SAFETY_AND_EMERGENCY, 12),

    // modes
    MODES(ISearchableAssetNames.MODES, 0),
    BEDTIME_MODE(ISearchableAssetNames.MODES, 1),
    SYNC_MODES_WITH_PHONE(ISearchableAssetNames.MODES, 2),
    SYNC_BEDTIME_MODE(ISearchableAssetNames.MODES, 3),
    SYNC_SLEEP_MODE(ISearchableAssetNames.MODES, 4),

    // tips and user manual
    TIPS_GET_HELP_IN_EMERGENCY(ISearchableAssetNames.TIPS_AND_USER_MANUAL, 1),
    TIPS_TRACK_YOUR_DAILY_ACTIVITY(ISearchableAssetNames.TIPS_AND_USER_MANUAL, 2),
    TIPS_UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST(ISearchableAssetNames.TIPS_AND_USER_MANUAL, 3);

    companion object {
        @JvmStatic
        fun getAllConditionalItemList() : List<SearchableMenuItems> {
            // Returns every constant in declaration order as a new list on each call, with no
            // filtering by asset or id.
            return values().toList()
        }

        @JvmStatic
        fun getItem(asset: String, menuId: Int) : SearchableMenuItems? {
            var item: SearchableMenuItems? = null
            values().forEach {
                if (it.asset.equals(asset) && it.menuId == menuId) {
                    // Each match overwrites the previous one, so if a duplicate (asset, menuId)
                    // pair were added, the entry declared last would be returned.
                    item = it
                }
            }
            return item
        }
    }
}
