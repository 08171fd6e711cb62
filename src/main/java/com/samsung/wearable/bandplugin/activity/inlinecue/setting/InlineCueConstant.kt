/*
 * Collects the constants the inline cue code shares: string keys and names, integer codes, card
 * button margins in dp, and three enums. InlineCueCardManager reads the margin values,
 * REFRESH_TYPE and INLINE_CUE_TYPE. The integer codes and the PRIORITY enum are separate numbering
 * schemes, so a shared name does not mean a shared value. Every value is a compile-time constant
 * except the provider Uri, which is parsed once when the object is first loaded.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue.setting

import android.net.Uri

object InlineCueConstant {
    /**
     * __________________ Flag ___________________
     **/
    const val FLAG = "flag"

    /**
     * __________________ PRIORITY ___________________
     */
    const val DISCONNECT_PRIORITY = 1
    /**
     * S1ADT, NO_ESIM, SIM_CHANGE, NETWORK_NOT_AVAILABLE, SMART_THINGS,
     * DO_NOT_SHOW_STF_INLINE_CUE_AGAIN and ESIM_DEACTIVATED are plain Int values that do not match
     * PRIORITY ordinals: NO_ESIM is 4 here, but PRIORITY.NO_ESIM.ordinal is 5.
     */
    const val S1ADT = 2
    const val NO_ESIM = 4
    const val SAMSUNG_ACCOUNT_CARD_SHOW = "samsung_account_tip_show"
    /**
     * Has the same value, 1, as DISCONNECT_PRIORITY, so the number alone cannot tell the two
     * apart.
     */
    const val APP_UPDATE = 1
    const val MY_APPS_CARD_SHOW = "my_apps_tip_show"
    const val TIPS_CARD_SHOW = "tips_card_show"
    /**
     * Presence is marked with the strings "1" and "0" rather than booleans, so comparisons are
     * string comparisons.
     */
    const val INLINECUE_EXIST = "1"
    const val INLINECUE_NOT_EXIST = "0"
    const val SUPPORT_FMM = "support_fmm"
    const val CMC_CARD_SHOW = "cmc_card_show"
    const val ACTION_BUTTON_NAME = "Action Button"

    /**
     * __________________ Size ___________________
     */
    const val DEFAULT_APPS_COUNT = 0

    const val SAMSUNG_PAY_INITIAL_TIME = "initialTime"
    const val SAMSUNG_HEALTH_MONITOR_CARD_SHOW = "samsung_health_monitor_tip_show"
    const val CONTACT_TIPS_SHOW = "contact_tips_show"
    const val SHOW_TRY_AGAIN_CUE = "show_try_again_cue"
    const val APP_UPDATE_CARD_SHOW = "app_update_tip_show"
    const val APP_UPDATE_APP_NAME = "app_update_app_name"
    const val APP_UPDATE_TIP_APPS_COUNT_SHOW = "app_update_tip_app_count_show"
    const val HEALTH_PACKAGENAME = "com.sec.android.app.shealth"
    const val NEXT_CHECKING_TIME = "NextTime"
    const val SAMSUNG_PAY_CARD_SHOW = "samsung_pay_tip_show"
    /**
     * FIRST_SYNC and IS_FIRST_SYNC hold the same string, so either name reaches the same key.
     */
    const val FIRST_SYNC = "is_first_sync"
    const val GOODNIGHT_MODE_AUTHORITY = "com.sec.android.app.shealth.sleepprovider"
    const val SHEALTH_GOODNIGHT_MODE_INLINECUE_SUPPORT_VERSION = 6195007
    const val DO_NOT_SHOW_STF_INLINE_CUE_AGAIN_FLAG = "do_not_show_stf_inline_cue_again"
    const val SMART_THINGS_FIND = "smart_things_find"
    const val GOODNIGHT_MODE_CARD_SHOW = "goodnight_mode_card_show"
    const val GOODNIGHT_MODE_CARD_NOT_NOW = "goodnight_mode_card_not_now"
    const val TIPS_BNR_RESTORE = "tips_bnr_restore"
    const val TIPS_BNR_RESTORE_NOT_NOW_BUTTON_CLICKED = "tips_bnr_restore_not_now_button_clicked"
    const val TIPS_CARD_SHOW_AT_OOBE = "tips_card_show_at_oobe"
    const val TIPS_PREFERENCE = "tips_preference"
    const val BIXBY_CARD_PREF_KEY_TIME = "bixby_card_pref_key_time"
    const val FOTA_AUTO_UPDATE_NOT_NOW_BUTTON_CLICKED = "fota_auto_update_not_now_button_clicked"
    const val FOTA_CARD_SHOW = "fota_tip_show"
    const val FOTA_VIEW_UPDATE_CLICKED_TIME = "fota_view_update_clicked_time"
    const val HEALTH_PLATFORM_CAN_SHOW = "health_platform_can_show"
    const val SHOW_CONNECTING_CUE = "show_connecting_cue"
    const val WATCHFACE_CARD_LATER_BUTTON_CLICKED = "watchface_card_later_button_clicked"
    const val SHOW_UPDATING_CUE = "show_updating_cue"
    const val FOTA_CARD_CAN_SHOW = "fota_card_can_show"
    const val TALKBACK_CARD_CAN_SHOW = "talkback_card_can_show"
    const val SMS_PERMISSION_CAN_SHOW = "sms_permission_can_show"
    const val WATCHFACE_UPDATE_BUTTON_CLICKED = "watchface_update_button_clicked"
    const val ONLY_CHANGE_BUTTON_TO_PROGRESS_BAR = "only_chagne_button_to_progress_bar"
    const val SAMSUNG_FIND_INLINE_CUE = "samsung_find_cue_pref"
    const val DO_NOT_SHOW_STF_INLINE_CUE_AGAIN = 9
    const val SAMSUNG_FIND_CLOSE_CLICKED = "samsung_find_close_clicked"
    const val OOBE_FINISH_TIME = "oobe_finish_time"
    /**
     * Six here, while PRIORITY.NETWORK_NOT_AVAILABLE has ordinal 9.
     */
    const val NETWORK_NOT_AVAILABLE = 6
    const val IS_FIRST_SYNC = "is_first_sync"
    const val SHEALTH_NOT_INSTALLED_TIME = "shelth_not_installed_time"
    const val FOTA_VIEW_UPDATE_BUTTON_CLICKED = "fota_view_update_button_clicked"
    const val BNR_HM_SHARED_PREFERENCE = "bnr_hm_shared_preference"
    const val SMART_THINGS_PACKAGENAME = "com.samsung.android.oneconnect"
    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000; ONE_WEEK holds the same value, and both fit in Int,
     * whose maximum is about 2.1 billion.
     */
    const val SEVEN_DAYS = 604800000;
    const val KAKAO_TALK_SHOWN_BEFORE = "kakao_talk_shown_before"
    const val DO_CONNECT = "do_connect"
    const val EXTRA_LAUNCH_DATA_PHONE_SWITCHING = "phone_switching"
    const val ONE_WEEK = 604800000
    const val SIM_CHANGE = 5
    const val GOODNIGHT_MODE_INLINECUE_DYAS = 2
    /**
     * Margins in dp, which InlineCueCardManager converts to pixels; the connected layout uses
     * these four.
     */
    const val DEFAULT_CARD_BUTTON_START_MARGIN = 0
    const val DEFAULT_CARD_BUTTON_END_MARGIN = 24
    const val DEFAULT_CARD_BUTTON_TOP_MARGIN = 8
    const val DEFAULT_CARD_BUTTON_BOTTOM_MARGIN = 10
    /**
     * Used for both start and end when disconnected, together with top 31 and bottom 9.
     */
    const val DISCONNECT_CARD_BUTTON_HORIZONTAL_MARGIN = 24
    const val DISCONNECT_CARD_BUTTON_BOTTOM_MARGIN = 9
    const val DISCONNECT_CARD_BUTTON_TOP_MARGIN = 31
    const val ESIM_DEACTIVATED = 10
    const val SMART_THINGS = 8
    const val SAMSUNG_HEALTH_CARD_NOT_NOW = "samsung_health_tip_not_now"
    const val SAMSUNG_HEALTH_CARD_SHOW = "samsung_health_tip_show"
    /**
     * Built from the same authority string as GOODNIGHT_MODE_AUTHORITY, with the content scheme.
     */
    val GOODNIGHT_MODE_PROVIDER_URI = Uri.parse("content://com.sec.android.app.shealth.sleepprovider")

    /**
     * Ids run from 0 to 4 in declaration order; isCanShowCardExistInPrev returns only
     * ONLY_COLLAPSE, REFRESH_AFTER_RECONNECT or IGNORE.
     */
    enum class REFRESH_TYPE(val id: Int) {
        COLLAPSE_AND_EXPAND(0),
        ONLY_EXPAND(1),
        ONLY_COLLAPSE(2),
        REFRESH_AFTER_RECONNECT(3),
        IGNORE(4),
    }

    enum class INLINE_CUE_TYPE(val type: String) {
        /**
         * InlineCueCardManager passes this same string as the BNRInlineCue name, but as a literal
         * rather than through this entry.
         */
        TIPS_BNR("bnr_inline_cue_restore"),
        /**
         * InlineCueCardManager passes this value as the FindMyBandInlineCue name.
         */
        FIND_MY_BAND("fmb_inline_cue")
    }

    /**
     * Ordinals follow declaration order from HEAD_LESS at 0 through FOTA_AUTO_UPDATE at 21, so
     * inserting or moving an entry renumbers every entry after it.
     */
    enum class PRIORITY {
        HEAD_LESS,
        /**
         * Ordinal 1, equal to DISCONNECT_PRIORITY.
         */
        DISCONNECT,
        SMP,
        FOTA,
        SIM_CHANGE_DETECTED,
        NO_ESIM,
        CONTACT,
        CALL_LOG,
        SMS_PERMISSION,
        NETWORK_NOT_AVAILABLE,
        TALK_BACK,
        CMC,
        TIPS,
        KAKAO_TALK,
        SMART_THINGS_FIND,
        WATCH_FACE,
        SAMSUNG_HEALTH,
        HEALTH_INSIGHT,
        HEALTH_PLATFORM,
        WATCH_PAY,
        BIXBY,
        FOTA_AUTO_UPDATE,
    }
}
