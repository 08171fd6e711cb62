/*
 * Top-level click handlers for the band settings menu, each taking the tapped View and opening one
 * settings screen from its context. Each handler first logs an analytics event through sendSALog,
 * except the weather handler, which logs after starting its activity. Most handlers then call
 * Navigator.startSecondLvlFragment with a fragment class and a lambda that adds the
 * "navigation_from_search" flag, read from SearchPreference at click time. The Samsung Account,
 * Samsung Health and weather entries take other paths: a network and fragment check, a guarded
 * call into SHealthCardUtils, and an explicit action intent.
 */
package com.samsung.wearable.bandplugin.settings

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.AdvancedMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.modes.BedtimeModeFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.modes.ModesFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SoundAndVibrationMainFragment
import com.samsung.wearable.bandplugin.activity.generalsettings.GeneralMainFragment
import com.samsung.wearable.bandplugin.activity.hometab.SHealthCardUtils
import com.samsung.wearable.bandplugin.activity.notification.main.NotificationMainFragment
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings
import com.samsung.wearable.bandplugin.searchable.datasource.SearchPreference
import com.samsung.wearable.bandplugin.searchable.utils.SearchPreferenceIds
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment
import com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainFragmentV2
import com.samsung.wearable.bandplugin.suota.activities.FotaHomeFragment
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.sharedlib.SettingsSharedUtil
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.handleSaMenuClick
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * Tag shared by the NSUILog, SaLog and android Log calls below.
 */
private const val TAG = "menu"

fun launchSoundAndVibration(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_SOUND_AND_VIBRATION)
    Navigator.startSecondLvlFragment(
        view.context,
        SoundAndVibrationMainFragment::class.java
    ) {
        // The flag is read when the screen is launched, not cached, so each launch carries
        // whatever SearchPreference holds at that moment, true when the tap came through search.
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchNotifications(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_NOTIFICATION)
    NSUILog.i(TAG, "launchNotifications starts..")
    Navigator.startSecondLvlFragment(view.context, NotificationMainFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchSamsungAccount(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_SAMSUNG_ACCOUNT)
    SaLog.i(TAG, "launchSamsungAccount")
    // The fragment manager lookup below needs an AppCompatActivity; any other context only logs an
    // error and nothing opens.
    val activity: Context = view.context
    if (activity is AppCompatActivity) {
        if (SharedCommonUtils.isDataNetworkAvailable(activity)) {
            // findLast returns the last visible fragment in the manager's list, or null when the
            // list is empty or none is visible; null fails the BaseFragment check and is only
            // logged.
            val visibleFragment = activity.supportFragmentManager.fragments.findLast {
                it.isVisible
            }
            if (visibleFragment is BaseFragment) {
                // The visible fragment's deviceId is the device the account menu is handled for.
                val deviceUUID = visibleFragment.deviceId
                handleSaMenuClick(activity, deviceUUID)
            } else
                SaLog.i(TAG, "visibleFragment is not BaseFragment")
        } else {
            // Without a data network the user sees a long toast and no account screen is opened.
            SaLog.e(TAG, "No network available")
            Toast.makeText(
                activity,
                activity.getString(R.string.sa_network_error_text),
                Toast.LENGTH_LONG
            ).show()
        }
    } else
        SaLog.e(TAG, "context is not AppCompatActivity")
}

/**
 * The analytics event is sent outside the try, so it is recorded even when opening Samsung Health
 * fails.
 */
fun launchSamsungHealth(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_SAMSUNG_HEALTH)
    try {
    // Adds one to the app rating count before opening; because both calls share the try, an
    // exception here also skips opening Samsung Health.
    AppRatingSettings.addCount(view.context, 1, false)
    val isNavigationFromSearch: Boolean =
        SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
    SHealthCardUtils.openSamsungHealthSettings(view.context, isNavigationFromSearch)
    } catch (ex: Exception) {
        // Any exception is logged at debug level and swallowed, so a failed launch gives the user
        // no visible feedback.
        Log.d(TAG, "SHEALTH app launch error: $ex")
    }
}

fun launchWatchSoftwareUpdate(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_WATCH_SOFTWARE_UPDATE)
    Navigator.startSecondLvlFragment(view.context, FotaHomeFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchWeather(view: View) {
    // Implicit action intent rather than a fragment, with no Navigator call.
    val intent = Intent("com.samsung.accessory.saweather.settings")
    // setPackage limits resolution to this app's own package, so only a handler declared by this
    // app can receive the action.
    intent.setPackage(view.context.packageName)
    intent.putExtra(
        "navigation_from_search",
        SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
    )
    view.context.startActivity(intent)
    // Logged after startActivity, unlike the other handlers; if startActivity throws, for example
    // ActivityNotFoundException, no event is sent.
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_WEATHER)
}


fun launchDisplay(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_DISPLAY)
    Navigator.startSecondLvlFragment(view.context, DisplayMainFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchModes(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_MODES)
    // Theater mode availability picks the screen: ModesFragment when it is available,
    // BedtimeModeFragment otherwise, each with the same search flag.
    if (SettingsSharedUtil.isTheaterModeAvailable(view.context)) {
        Navigator.startSecondLvlFragment(view.context, ModesFragment::class.java) {
            it.putExtra(
                "navigation_from_search",
                SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
            )
        }
    } else {
        Navigator.startSecondLvlFragment(view.context, BedtimeModeFragment::class.java) {
            it.putExtra(
                "navigation_from_search",
                SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
            )
        }
    }
}

fun launchGeneral(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_GENERAL)
    Navigator.startSecondLvlFragment(view.context, GeneralMainFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchAccountAndBackup(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_ACCOUNTS_AND_BACKUP)
    Navigator.startSecondLvlFragment(view.context, AccountAndBackupFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchSafetyEmergency(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_EMERGENCY)
    // The V2 SOS screen needs both checks to pass; if either returns false, for example an older
    // One UI, the older SOSMainFragment is opened.
    val sosFeatureAvailable = SOSUtils.isPhoneTosAndSamsung() && SOSUtils.oneUIOver6()
    if (sosFeatureAvailable) {
        Navigator.startSecondLvlFragment(view.context, SOSMainFragmentV2::class.java) {
            it.putExtra(
                "navigation_from_search",
                SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
            )
        }
    } else {
        Navigator.startSecondLvlFragment(view.context, SOSMainFragment::class.java) {
            it.putExtra(
                "navigation_from_search",
                SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
            )
        }

    }
}

fun launchAdvanced(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_ADVANCED)
    Navigator.startSecondLvlFragment(view.context, AdvancedMainFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

fun launchAboutWatch(view: View) {
    sendSALog(SettingsConstant.Event.BAND_SETTINGS_ABOUT_WATCH)
    Navigator.startSecondLvlFragment(view.context, AboutBandMainFragment::class.java) {
        it.putExtra(
            "navigation_from_search",
            SearchPreference.getBoolean(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
        )
    }
}

/**
 * Every event is filed under the BAND_SETTINGS page id with the event's own id and name, so menu
 * taps differ only by the event passed in.
 */
private fun sendSALog(event: SettingsConstant.Event) {
    SALogUtil.insertSALog(
        SettingsConstant.PageId.BAND_SETTINGS.id,
        event.eventId,
        event.eventName
    )
}
