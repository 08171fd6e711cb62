/*
 * Holds the String keys under which tips page settings, such as title, description, button text
 * and action id, are put into a fragment's argument Bundle.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

object TipsAndUserManualConstants {

    const val TIPS_SHOW_BUTTON = "tips_show_button"
    const val TIPS_BUTTON_INFO_DESCRIPTION_SECONDARY =
        "tips_button_info_description_secondary"
    const val TIPS_SHOW_DISCLAIMER = "tips_disclaimer"
    const val TIPS_BUTTON_ACTION_ID = "tips_button_action_id"
    const val TIPS_BUTTON_ACTION_ID_SECONDARY = "tips_button_action_id_secondary"
    const val TIPS_TRY_IT_BUTTON_TEXT = "tips_try_it_text"
    const val TIPS_TRY_IT_BUTTON_TEXT_SECONDARY = "tips_try_it_text_secondary"
    const val TIPS_IS_JSON = "tips_json"
    const val TIPS_DUAL_BUTTONS = "tips_dual_buttons"
    const val TIPS_ANIMATION_NAME = "tips_animation_name"
    const val TIPS_INITIAL_IMAGE = "tips_initial_image"
    const val TIPS_FROM_OOBE = "tips_from_oobe"
    const val TIPS_FROM_INLINECUE = "tips_from_inlinecue"
    const val TIPS_TITLE = "tips_title"
    const val TIPS_SUB_TITLE = "tips_sub_title"
    const val TIPS_DESC = "tips_desc"
    const val TIPS_ANIMATION = "tips_animation"
    /**
     * Bundles are keyed by the string values, not the constant names, so this key reads
     * tips_fragment_no_to_load, and changing any value breaks arguments restored under the old
     * one.
     */
    const val TIPS_PAGE_TO_LOAD = "tips_fragment_no_to_load"
    const val TIPS_DEV_ID = "tips_device_id"

}
