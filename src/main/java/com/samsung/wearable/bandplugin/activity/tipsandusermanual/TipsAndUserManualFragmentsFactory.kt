/*
 * Builds the three tips pages that have fixed content. Each is a TipsAndUserManualTutorialFragment
 * whose argument Bundle carries its title, description, initial image, button action id and button
 * text. Texts are resolved through CommonUtilities when the page is built, so they are fixed in
 * the Bundle. The button shows only outside OOBE, and for the last two pages only when
 * isSHealthFeatureSupported confirms the matching SHealthFeatures entry; the Context serves only
 * that check. TIPS_IS_JSON is false on every page built here.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import android.content.Context
import android.os.Bundle
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_BUTTON_ACTION_ID
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_DESC
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_INITIAL_IMAGE
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_IS_JSON
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_SHOW_BUTTON
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_TITLE
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualConstants.TIPS_TRY_IT_BUTTON_TEXT
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HealthConnectivityLaunch.SHealthFeatures

object TipsAndUserManualFragmentsFactory {
    fun createGetHelpInAnEmergency(fromOOBE: Boolean): TipsAndUserManualTutorialFragment {
        val fragment = TipsAndUserManualTutorialFragment()
        val bundle = Bundle().apply {
            putString(
                TIPS_TITLE,
                CommonUtilities.getString(R.string.tips_and_user_manual_get_help_in_emergency_title)
            )
            putString(
                TIPS_DESC,
                CommonUtilities.getString(R.string.tips_and_user_manual_get_help_in_emergency_desc)
            )
            // This page has no support check, so its button depends on fromOOBE alone: true gives
            // false.
            putBoolean(TIPS_SHOW_BUTTON, !fromOOBE)
            // The button action is stored only as an Int id; TipsActions supplies 0 here.
            putInt(TIPS_BUTTON_ACTION_ID, TipsActions.OPEN_SOS_MENU.actionId)
            putString(
                TIPS_TRY_IT_BUTTON_TEXT,
                CommonUtilities.getString(R.string.tips_and_user_manual_get_help_in_emergency_button_text)
            )
            putBoolean(TIPS_IS_JSON, false)
            // Stores a resource id taken from TipsInitialImages, not a drawable.
            putInt(TIPS_INITIAL_IMAGE, TipsInitialImages.GET_HELP_IN_AN_EMERGENCY.imageResource)
        }
        // Arguments are attached before the fragment reaches a FragmentManager, since a Fragment
        // rejects new arguments once its state is saved.
        fragment.arguments = bundle
        return fragment
    }

    fun createTrackYourDailyActivity(context: Context, fromOOBE: Boolean): TipsAndUserManualTutorialFragment {
        val fragment = TipsAndUserManualTutorialFragment()
        val bundle = Bundle().apply {
            putString(
                TIPS_TITLE,
                CommonUtilities.getString(R.string.tips_and_user_manual_track_your_daily_activity_title)
            )
            val desc1 = CommonUtilities.getString(R.string.tips_and_user_manual_track_your_daily_activity_desc_1)
            val desc2 = CommonUtilities.getString(R.string.tips_and_user_manual_track_your_daily_activity_desc_2)
            // Both parts travel in one TIPS_DESC string, split by a newline, so they show as two
            // lines.
            putString(TIPS_DESC, "$desc1\n$desc2")
            // Both conditions must hold. In OOBE the support check is skipped by short-circuit and
            // the button stays hidden; otherwise an unsupported SET_TARGET also hides it. The
            // action id below is stored either way.
            putBoolean(TIPS_SHOW_BUTTON,
                    !fromOOBE && TipsAndUserManualUtilities.isSHealthFeatureSupported(context,
                        SHealthFeatures.SET_TARGET
                    ))
            putInt(TIPS_BUTTON_ACTION_ID, TipsActions.OPEN_SHEALTH_TARGET.actionId)
            putString(
                TIPS_TRY_IT_BUTTON_TEXT,
                CommonUtilities.getString(R.string.tips_and_user_manual_track_your_daily_activity_button_text)
            )
            putBoolean(TIPS_IS_JSON, false)
            putInt(TIPS_INITIAL_IMAGE, TipsInitialImages.TRACK_YOUR_DAILY_ACTIVITY.imageResource)
        }
        fragment.arguments = bundle
        return fragment
    }

    fun createUnderstandYourSleepForBetterRest(context: Context, fromOOBE: Boolean): TipsAndUserManualTutorialFragment {
        val fragment = TipsAndUserManualTutorialFragment()
        val bundle = Bundle().apply {
            putString(
                TIPS_TITLE,
                CommonUtilities.getString(R.string.tips_and_user_manual_understand_your_sleep_title)
            )
            val desc1 = CommonUtilities.getString(R.string.tips_and_user_manual_understand_your_sleep_desc_1)
            val desc2 = CommonUtilities.getString(R.string.tips_and_user_manual_understand_your_sleep_desc_2)
            val desc3 = CommonUtilities.getString(R.string.tips_and_user_manual_understand_your_sleep_desc_3)
            // The three parts are joined with newlines, giving desc1, desc2 and desc3 on separate
            // lines in one string.
            putString(TIPS_DESC, "$desc1\n$desc2\n$desc3")
            // Same rule as the daily activity page, checked against ADVANCED_MEASUREMENT.
            putBoolean(TIPS_SHOW_BUTTON,
                    !fromOOBE && TipsAndUserManualUtilities.isSHealthFeatureSupported(context,
                        SHealthFeatures.ADVANCED_MEASUREMENT
                    ))
            putInt(TIPS_BUTTON_ACTION_ID, TipsActions.OPEN_SHEALTH_ADVANCED_MEASUREMENT.actionId)
            putString(
                TIPS_TRY_IT_BUTTON_TEXT,
                CommonUtilities.getString(R.string.tips_and_user_manual_understand_your_sleep_button_text)
            )
            putBoolean(TIPS_IS_JSON, false)
            putInt(TIPS_INITIAL_IMAGE, TipsInitialImages.UNDERSTAND_YOUR_SLEEP_FOR_BETTER_REST.imageResource)
        }
        fragment.arguments = bundle
        return fragment
    }
}
