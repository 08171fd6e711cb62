/*
 * Routes content-change notifications from observed phone providers to ModesCompanionLinker sync
 * calls by matching substrings of the changed URI. onChange logs each notification and passes the
 * URI string to execute in a new coroutine on the default dispatcher, so several changes can be
 * handled concurrently and in any order. execute tests its branches from top to bottom and takes
 * only the first substring that matches, so a specific path must come before any broader prefix it
 * contains. URIs that match no branch, and the focus and watch-status URIs, lead to no call.
 */
package com.samsung.wearable.hostmanager.setting

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.wearable.hostmanager.modes.ModesCompanionLinker
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneSettingsObserver(context: Context, handler: Handler) :
    ContentObserver(handler) {
    private val mContext: Context

    init {
        mContext = context
    }

    /**
     * Returns early on a null URI or on any URI containing "zen_mode", a test that also matches
     * "zen_mode_config_etag".
     */
    fun execute(uri: String?) {
        FullSettingLog.i(TAG, "execute() uri:$uri")
        if (uri == null || uri.contains("zen_mode_config_etag") || uri.contains("zen_mode")) {
            return
        }
        if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/turn_on_now_switch")) {
            FullSettingLog.i(
                TAG,
                "DIGITAL_WELLBEING_BEDTIME_MODE_CONTENT_URI/BEDTIME_MODE_IS_CHECK_KEY"
            )
            val androidUri = Uri.parse(uri)
            if (androidUri != null) {
                ModesCompanionLinker.syncModeTurnOnNow(androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/on_off_switch")) {
            FullSettingLog.i(
                TAG,
                "DIGITAL_WELLBEING_BEDTIME_MODE_CONTENT_URI/BEDTIME_MODE_STATUS_CHECK_KEY"
            )
            val androidUri = Uri.parse(uri)
            if (androidUri != null) {
                ModesCompanionLinker.syncBedtimeModeOnOffSwitch(androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/set_schedule_switch")) {
            FullSettingLog.i(
                TAG,
                "DIGITAL_WELLBEING_BEDTIME_MODE_CONTENT_URI/BEDTIME_MODE_SET_TURN_ON_AS_SCHEDULED_IS_CHECK_KEY"
            )
            // The scheduled-switch branch passes two URIs, the changed one and a fixed provider
            // base built with Uri.fromFile; the routines status branch below does the same with
            // its own provider base.
            val androidUri = Uri.fromFile(File("content://com.samsung.android.forest.db/persistenceWinddown"))
            val parsedUri = Uri.parse(uri)
            if (parsedUri != null) {
                ModesCompanionLinker.syncBedtimeModeScheduled(parsedUri, androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/wind_down_set_schedule_days") ||
            uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/start_time") ||
            uri.contains("content://com.samsung.android.forest.db/persistenceWinddown/end_time")
        ) {
            FullSettingLog.i(
                TAG,
                "DIGITAL_WELLBEING_BEDTIME_MODE_CONTENT_URI/BEDTIME_MODE_SET_DAYS/Start time/End time"
            )
            // Schedule days, start time and end time all lead to the same syncBedtimeModeDays call
            // with the changed URI.
            val androidUri = Uri.parse(uri)
            if (androidUri != null) {
                ModesCompanionLinker.syncBedtimeModeDays(androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.forest.db/persistenceFocusmode")) {
            // focus mode changes are ignored
        } else if (uri.contains("content://com.samsung.android.forest.db/FocusTargetApps")) {
            // focus target app changes are ignored
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/mode_status")) {
            // Same call as the turn_on_now_switch branch, but fed from the routines provider
            // instead.
            FullSettingLog.i(TAG, "LIFE_STYLE_MODE_CONTENT_URI_FOR_TOS")
            val androidUri = Uri.parse(uri)
            if (androidUri != null) {
                ModesCompanionLinker.syncModeTurnOnNow(androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/sleep_schedules/status")) {
            FullSettingLog.i(
                TAG,
                "LIFE_STYLE_BEDTIME_MODE_SCHEDULE_CONTENT_URI_FOR_TOS/STATUS"
            )
            val androidUri = Uri.fromFile(File("content://com.samsung.android.app.routines.modeinfoprovider"))
            val parsedUri = Uri.parse(uri)
            if (parsedUri != null) {
                ModesCompanionLinker.syncBedtimeModeScheduled(parsedUri, androidUri)
            }
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/watch_status")) {
            // watch status changes are ignored
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/mode_meta/create")) {
            // Must stay ahead of the generic mode_meta branch below, because every create URI also
            // contains that prefix; the delete branch relies on the same order.
            FullSettingLog.i(TAG, "LIFE_STYLE_MODE_CREATE_URI_FOR_TOS")
            // The mode type is found by a plain substring search for its decimal value, and sleep
            // is tested first; a URI such as ".../mode_meta/create/100" selects 100, and one
            // containing neither 100 nor 105 is only logged.
            if (uri.contains(SLEEP_MODE_TYPE.toString())) {
                FullSettingLog.i(TAG, "sleep mode created")
                ModesCompanionLinker.onModeCreated(SLEEP_MODE_TYPE)
            } else if (uri.contains(THEATRE_MODE_TYPE.toString())) {
                FullSettingLog.i(TAG, "theatre mode created")
                ModesCompanionLinker.onModeCreated(THEATRE_MODE_TYPE)
            }
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/mode_meta/delete")) {
            FullSettingLog.i(TAG, "LIFE_STYLE_MODE_DELETE_URI_FOR_TOS")
            if (uri.contains(SLEEP_MODE_TYPE.toString())) {
                FullSettingLog.i(TAG, "sleep mode deleted")
                ModesCompanionLinker.onModeDeleted(SLEEP_MODE_TYPE)
            } else if (uri.contains(THEATRE_MODE_TYPE.toString())) {
                FullSettingLog.i(TAG, "theatre mode deleted")
                ModesCompanionLinker.onModeDeleted(THEATRE_MODE_TYPE)
            }
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/mode_meta")) {
            // Reached for mode_meta changes that are neither create nor delete; no mode type is
            // taken from the URI, and the availability of all modes is checked again instead.
            FullSettingLog.i(TAG, "LIFE_STYLE_MODE_META_CONTENT_URI_FOR_TOS")
            ModesCompanionLinker.checkAllModesAvailability()
        } else if (uri.contains("content://com.samsung.android.app.routines.modeinfoprovider/sleep_schedules/next_schedule")) {
            FullSettingLog.i(
                TAG,
                "LIFE_STYLE_BEDTIME_MODE_SCHEDULE_CONTENT_URI_FOR_TOS/NEXT_SLEEP_SCHEDULE"
            )
            // The next-schedule sync runs in its own coroutine 500 ms later, so execute returns at
            // once and the calling coroutine does not wait for it.
            CoroutineScope(Dispatchers.Default).launch {
                delay(500)
                val androidUri = Uri.parse(uri)
                if (androidUri != null) {
                    ModesCompanionLinker.syncBedtimeModeDays(androidUri)
                }
            }
        }
    }

    /**
     * Runs on the thread of the Handler given to the constructor; a null URI is dropped inside the
     * coroutine before execute is reached.
     */
    override fun onChange(isSelfChange: Boolean, uri: Uri?) {
        super.onChange(isSelfChange, uri)
        FullSettingLog.i(
            TAG,
            "onChange - " + uri + " // " + isSelfChange
        )
        CoroutineScope(Dispatchers.Default).launch {
            if (uri != null) {
                execute(uri.toString())
            }
        }
    }

    companion object {
        private val TAG: String = PhoneSettingsObserver::class.java.simpleName
        /**
         * Mode type numbers that execute matches as text inside mode_meta create and delete URIs.
         */
        private const val SLEEP_MODE_TYPE: Long = 100
        private const val THEATRE_MODE_TYPE: Long = 105
    }
}
