/*
 * Holds the string keys that group searchable menu entries. SearchableMenuItems pairs each of its
 * entries with one of these keys and a menu id, and getItem compares the key by exact,
 * case-sensitive string equality.
 */
package com.samsung.wearable.hostmanager.searchable

interface ISearchableAssetNames {

    companion object {
        /**
         * Changing any of these strings changes which SearchableMenuItems entries a lookup with
         * the old spelling can find.
         */
        const val DRAWER: String = "drawer"

        const val HOME: String = "home"

        const val BAND_FACE: String = "band_face"
        const val NOTIFICATION: String = "notification"
        const val DISPLAY: String = "display"
        const val GENERAL: String = "general"
        const val VIBRATION: String = "vibration"
        const val SAFETY_AND_EMERGENCY: String = "safety_and_emergency"
        const val ADVANCED: String = "advanced"

        const val GALAXY_WEARABLE_SETTINGS: String = "galaxy_wearable_settings"
        const val ABOUT_BAND: String = "about_band"
        const val ACCOUNT_AND_BACKUP: String = "account_and_backup"
        const val BAND_SOFTWARE_UPDATE: String = "band_software_update"
        const val WEATHER: String = "weather"
        const val SAMSUNG_HEALTH: String = "samsung_health"
        const val MODES: String = "modes"
        const val TIPS_AND_USER_MANUAL: String = "tips_and_user_manual"

    }

}
