/*
 * Maps a numeric deep-link event code to one fixed deep-link URI in the health app and starts an
 * activity to view it. The companion constants are the only codes openSHealthDeepLink accepts, and
 * any other code is only logged. Inside the method every candidate URI is built first from the
 * arguments, and the when then picks one. An install check decides whether the intent is pinned to
 * the app's package or the scheme is rewritten to https and left to any handler. Launch failures
 * are caught and logged, so the caller gets neither a result nor an exception.
 */
package com.samsung.wearable.providers.sahealthdataprovider.shealth

import android.content.Context
import android.content.Intent
import android.net.Uri

import ui.AppContext

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil

class DeepLink {

    /**
     * Tag used for every log line written by openSHealthDeepLink.
     */
    private val TAG = "DeepLink"

    /**
     * Event codes passed as deepLinkEvent; each name ends with its own value, and the codes run
     * from 1 to 26 with no gaps or repeats, so each one matches exactly one when branch.
     */
    companion object {
        const val DL_TOGETHER_1 = 1
        const val DL_PUBLIC_CHALLENGE_2 = 2
        const val DL_TEAM_GROUP_CHALLENGE_3 = 3
        const val DL_INDIVIDUAL_GROUP_CHALLENGE_4 = 4
        const val DL_REMOTE_NOTIFICATION_DETAIL_5 = 5
        const val DL_WATER_REMINDER_6 = 6
        const val DL_MANAGE_ITEMS_7 = 7
        const val DL_SPO2_8 = 8
        const val DL_EXERCISE_SHOW_ON_PHONE_9 = 9      // Exercise play on phone
        const val DL_HR_10 = 10
        const val DL_BIA_11 = 11
        const val DL_STRESS_12 = 12
        const val DL_FOOD_13 = 13
        const val DL_WOMEN_HEALTH_14 = 14
        const val DL_STEPS_15 = 15
        const val DL_DAILY_ACTIVITY_16 = 16
        const val DL_SLEEP_MAIN_17 = 17
        const val DL_SLEEP_COACHING_18 = 18
        const val DL_EXERCISE_HISTORY_19 = 19
        const val DL_ABOUT_HR_ZONE_20 = 20
        const val DL_ADD_PACE_TARGET_21 = 21
        const val DL_SLEEP_SNORING_22 = 22
        const val DL_SLEEP_ADVANCED_SETTINGS_23 = 23
        const val DL_AUTO_DETECT_WORKOUT_24 = 24
        const val DL_EXERCISE_ADD_FROM_PHONE_25 = 25
        const val DL_LEADERBOARD_EDIT_PAGE_26 = 26
    }

    /**
     * deepLinkEvent alone picks the link; challengeId feeds only the links for codes 2, 3 and 4,
     * and exerciseType and exerciseId feed only code 9.
     */
    fun openSHealthDeepLink(deepLinkEvent: Int, type: Int, challengeId: Long, exerciseType: Int, exerciseId: String) {
        // This one context serves both the install check and startActivity below.
        val context: Context = AppContext.get()
        WLOG.i(
            TAG, "OpenDeepLink, Event:" + deepLinkEvent + ", Type:" + type +
                    ", ChallengeID:" + challengeId + ", ExerciseType:" + exerciseType + ", ExerciseID:" + exerciseId
        )
        var deepLink = ""
        // Codes 2, 3 and 4 differ only in the type parameter (challengeId, tc, ic); e.g. code 3
        // with challengeId 42 yields ...&destination=together&type=tc&extra=42&v_s=6.15.
        val dl1 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=together" +
                "&type=challengeId" +
                "&extra=${challengeId}" +
                "&v_s=6.15"
        val dl3 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=together" +
                "&type=tc" +
                "&extra=${challengeId}" +
                "&v_s=6.15"
        val dl4 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=together" +
                "&type=ic" +
                "&extra=${challengeId}" +
                "&v_s=6.15"
        // Used for code 9; both values are concatenated as given, so exerciseType 1002 and
        // exerciseId abc give ...&exerciseType=1002&exerciseId=abc.
        val dl9 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.sport_running" +
                "&action=view" +
                "&destination=com.samsung.android.app.shealth.intent.action.GOTO_WORKOUT_RESULT" +
                "&exerciseType=$exerciseType" +
                "&exerciseId=$exerciseId"

        // Unlike dl1, dl3 and dl4 this together link has a type but no extra, so it does not
        // depend on challengeId.
        val dl5 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=together" +
                "&type=sc"

        // From here on the links take no arguments and differ only in sc_id, destination and a few
        // fixed extras.
        val dl6 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.water" +
                "&action=view" +
                "&destination=track"
        val dl7 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view&" +
                "&destination=manageitems"
        val dl8 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.spo2" +
                "&action=view" +
                "&destination=track"
        val dl10 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.heartrate" +
                "&action=view" +
                "&destination=track"
        val dl11 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.weight" +
                "&action=view" +
                "&destination=track"
        val dl12 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.stress" +
                "&action=view" +
                "&destination=track"
        val dl13 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.food" +
                "&action=view" +
                "&destination=track"
        val dl14 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.cycle" +
                "&action=view" +
                "&destination=main"
        val dl15 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.pedometer" +
                "&action=view" +
                "&destination=track"
        val dl16 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.daily_activity" +
                "&action=view" +
                "&destination=today"
        val dl17 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.sleep" +
                "&action=view" +
                "&destination=track"
        val dl18 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=program.sleep_coaching" +
                "&action=view" +
                "&destination=room"
        val dl19 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.exercise" +
                "&action=view" +
                "&destination=trend" +
                "&caller=watch"
        val dl20 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.exercise" +
                "&action=view" +
                "&destination=about_hr_zone" +
                "&v_s=6.25"
        // The exerciseType in this link is a fixed value and does not come from the exerciseType
        // argument.
        val dl21 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.exercise" +
                "&exerciseType=9001002" +
                "&action=view" +
                "&destination=personal_coach"
        val dl22 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.sleep" +
                "&action=view&" +
                "&destination=snore.setting" +
                "&v_s=6.18.5"
        val dl23 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.sleep" +
                "&action=view" +
                "&destination=advanced.measurement"
        // This link already uses https, so the not-installed rewrite below leaves it unchanged and
        // it is launched the same way as the rewritten links.
        val dl24 = "https://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=settings.detectworkouts"
        val dl25 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=tracker.exercise" +
                "&action=view" +
                "&destination=add_exercises" +
                "&v_s=6.24"
        // Reuses the together destination with type fm and a fixed extra of 0 instead of
        // challengeId.
        val dl26 = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main" +
                "&action=view" +
                "&destination=together" +
                "&type=fm" +
                "&extra=0" +
                "&v_s=6.15"

        // Branch order has no effect because every constant is distinct; codes 26 and 21 sit out
        // of numeric order without changing which link is picked.
        when (deepLinkEvent) {
            // Code 1 uses an inline link with no type, extra or v_s, unlike the other together
            // links.
            DL_TOGETHER_1 -> {
                deepLink = "samsunghealth://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=together"
            }
            DL_PUBLIC_CHALLENGE_2 -> {
                deepLink = dl1
            }
            DL_TEAM_GROUP_CHALLENGE_3 -> {
                deepLink = dl3
            }
            DL_INDIVIDUAL_GROUP_CHALLENGE_4 -> {
                deepLink = dl4
            }
            DL_REMOTE_NOTIFICATION_DETAIL_5 -> {
                deepLink = dl5
            }
            DL_WATER_REMINDER_6 -> {
                deepLink = dl6
            }
            DL_MANAGE_ITEMS_7 -> {
                deepLink = dl7
            }
            DL_SPO2_8 -> {
                deepLink = dl8
            }
            DL_EXERCISE_SHOW_ON_PHONE_9 -> {
                deepLink = dl9
            }
            DL_LEADERBOARD_EDIT_PAGE_26 -> {
                deepLink = dl26
            }
            DL_HR_10 -> {
                deepLink = dl10
            }
            DL_BIA_11 -> {
                deepLink = dl11
            }
            DL_STRESS_12 -> {
                deepLink = dl12
            }
            DL_FOOD_13 -> {
                deepLink = dl13
            }
            DL_WOMEN_HEALTH_14 -> {
                deepLink = dl14
            }
            DL_STEPS_15 -> {
                deepLink = dl15
            }
            DL_DAILY_ACTIVITY_16 -> {
                deepLink = dl16
            }
            DL_SLEEP_MAIN_17 -> {
                deepLink = dl17
            }
            DL_SLEEP_COACHING_18 -> {
                deepLink = dl18
            }
            DL_EXERCISE_HISTORY_19 -> {
                deepLink = dl19
            }
            DL_ABOUT_HR_ZONE_20 -> {
                deepLink = dl20
            }
            DL_SLEEP_SNORING_22 -> {
                deepLink = dl22
            }
            DL_ADD_PACE_TARGET_21 -> {
                deepLink = dl21
            }
            DL_SLEEP_ADVANCED_SETTINGS_23 -> {
                deepLink = dl23
            }
            DL_AUTO_DETECT_WORKOUT_24 -> {
                deepLink = dl24
            }
            DL_EXERCISE_ADD_FROM_PHONE_25 -> {
                deepLink = dl25
            }
            else -> {
                // Any code outside 1 to 26 ends here, and the method returns before the install
                // check or any launch.
                WLOG.e(TAG, "DeepLink event mismatch, Event:" + deepLinkEvent)
                return
            }
        }

        WLOG.del(TAG, "DeepLink: " + deepLink)
        // This result decides two things below: whether the scheme is rewritten, and whether the
        // intent is pinned to the app's package.
        val isInstalled = FunctionUtil.isSHealthInstalled(context)
        if (!isInstalled) {
            // S Health is not installed
            WLOG.del(TAG, "Mobile S Health is not installed. Deeplink redirect to market store.")
            deepLink = deepLink.replace(
                "samsunghealth", "https", true
            )
            WLOG.del(TAG, "Market store deepLink: " + deepLink)
        }

        try {
            val uri = Uri.parse(deepLink)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            // Needed for starting an activity from a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The package is set only when the app is installed, so the link goes straight to it;
            // otherwise the system resolves the https URI to whatever can handle it.
            if (isInstalled)
                intent.setPackage("com.sec.android.app.shealth")

            context.startActivity(intent)
            WLOG.del(TAG, "Deeplink intent successfully sent.")
        } catch (e: Exception) {
            // startActivity throws when no activity can handle the intent; the error is logged
            // here and the caller is not told.
            WLOG.eel(TAG, "Err openSamsungHealthDeepLink: " + e.message)
            e.printStackTrace()
        }
    }

}
