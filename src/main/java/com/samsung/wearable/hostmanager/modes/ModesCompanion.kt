/*
 * Mirrors the phone's sleep mode, sleep schedule and theater mode to and from a band. From
 * TIRAMISU on it talks to the modes provider through ContentResolver.call in getModesBundle; on
 * older SDKs it reads and updates name/value rows of the persistenceWinddown provider. Phone-side
 * changes arrive through the ModesCompanionLinker listener registered in init. Its callbacks run
 * the sync methods, which read the phone's current state and push it out through the send*ToBand
 * methods. Band-side changes enter through put, which writes the phone setting and, one second
 * later, forces a resync if no sync method has cleared the matching ChangeFromBandDone flag in the
 * meantime.
 */
package com.samsung.wearable.hostmanager.modes

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.Keep

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_1
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_2
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_3
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_4
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_5
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_6
import com.samsung.wearable.hostmanager.constant.SettingsConstant.BedtimeModeDays.BEDTIME_MODE_SET_DAY_7
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.setting.FullSettingLog
import com.samsung.wearable.hostmanager.setting.PhoneSettingsObserver
import com.samsung.wearable.hostmanager.sharedlib.SettingsSharedUtil
import com.samsung.wearable.hostmanager.utils.ScreenUtils

import cj.SettingManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File

import org.json.JSONObject

/**
 * All mode state lives in plain fields shared by the linker callbacks and the coroutines launched
 * in put, with no locking around them.
 */
class ModesCompanion(context: Context) : BaseCompanion() {

    /**
     * Kept for the provider queries, preference writes and observer registration made after
     * construction.
     */
    private var mContext: Context = context

    /**
     * The set-up flags start true for sleep and schedule and false for theater. checkAllModes and
     * getModesBundle send an availability update only when the phone's answer differs from the
     * current value, so these starting values decide what the first check reports.
     */
    private var isSleepModeSetUp = true
    private var isSleepScheduleSetup = true
    private var isTheaterModeSetUp = false

    /**
     * put clears one of these flags before it writes a band request to the phone, and the matching
     * sync method sets it again. If it is still false one second later, put's coroutine forces a
     * resync. All three start true, so nothing is pending at creation.
     */
    private var isSleepTurnOnNowChangeFromBandDone = true
    private var isSleepScheduleChangeFromBandDone = true
    private var isTheaterModeChangeFromBandDone = true

    /**
     * On the TIRAMISU path these hold minutes since midnight, converted from HHMM (2230 becomes
     * 22*60+30 = 1350). The older path stores the provider's value as read. days holds a
     * comma-separated day list from getRepeatString or getDays.
     */
    private var startTime = 0
    private var endTime = 0
    private var days: String = ""

    /**
     * Assigned only by syncAllModesWithPhone after a successful read. put checks isInitialized
     * before it reads this field.
     */
    private lateinit var sleepScheduleInitValue: SleepModeScheduleItem
    private var sleepTurnOnSwitchInitValue = false
    /**
     * Set for the whole run of syncBedtimeModeScheduled, so the linker's schedule callback ignores
     * calls that arrive while one is running.
     */
    private var isSleepScheduleDataParsingOngoing = false
    /**
     * Holds the last sleep on/off value sent to the band; it is used only in a comparison log.
     * localBedtimeModeSchedule is set both from band writes and from phone reads, and
     * syncBedtimeModeDays sends the schedule only when it is true.
     */
    private var localBedtimeModeOnOff = false
    private var localBedtimeModeSchedule = false
    private var theaterModeSwitchInitValue = false
    private var localTheaterModeOnOff = false
    /**
     * Created once, on the first registration, and registered for each URI in
     * registerContentObserverList. onDestroy unregisters it and empties the list.
     */
    private lateinit var mPhoneSettingsObserver: PhoneSettingsObserver
    private var registerContentObserverList = ArrayList<Uri>()

    /**
     * Hands the linker a listener whose callbacks forward to this instance, then registers the
     * observer for the provider URI that matches the SDK level.
     */
    init {
        Log.i(TAG, "ModesCompanion Created")
        ModesCompanionLinker.create(object : ModesCompanionLinker.IModesCompanionLinkerListener {
            override fun launchDigitalWellBeingApp(context: Context) {
                FullSettingLog.i(TAG, "launchDigitalWellBeingApp")
                this@ModesCompanion.launchDigitalWellBeingApp(context)
            }

            override fun launchMode(context: Context, modeID: Long) {
                FullSettingLog.i(TAG, "launchMode, modeID: $modeID")
                this@ModesCompanion.launchMode(context, modeID)
            }

            // The three init-value callbacks return cached fields without querying the phone. They
            // reflect the last syncAllModesWithPhone run or a refresh made by put.
            override fun sleepTurnOnInitValue(): Boolean {
                return sleepTurnOnSwitchInitValue
            }

            override fun theaterTurnOnInitValue(): Boolean {
                return theaterModeSwitchInitValue
            }

            override fun sleepScheduleInitValue(): SleepModeScheduleItem {
                return sleepScheduleInitValue
            }

            override fun syncBedtimeModeDays(uri: Uri) {
                FullSettingLog.i(TAG, "syncBedtimeModeDays")
                this@ModesCompanion.syncBedtimeModeDays(uri)
            }

            override fun syncBedtimeModeScheduled(uri: Uri, daysUri: Uri) {
                FullSettingLog.i(TAG, "syncBedtimeModeScheduled")
                // Skipped while isSleepScheduleDataParsingOngoing is set, so a second schedule
                // sync never starts inside a running one.
                if (!isSleepScheduleDataParsingOngoing) {
                    this@ModesCompanion.syncBedtimeModeScheduled(uri, daysUri)
                }
            }

            override fun syncAllModesWithPhone() {
                FullSettingLog.i(TAG, "syncAllModesWithPhone()")
                this@ModesCompanion.syncAllModesWithPhone()
            }

            override fun onModeCreated(modeID: Long) {
                FullSettingLog.i(TAG, "onModeCreated. ModeID: $modeID")
                this@ModesCompanion.modeCreatedInPhone(modeID)
            }

            override fun onModeDeleted(modeID: Long) {
                FullSettingLog.i(TAG, "onModeDeleted. ModeID: $modeID")
                this@ModesCompanion.modeDeletedInPhone(modeID)
            }

            override fun put(param: Byte, isOn: Boolean) {
                FullSettingLog.i(TAG, "put: param $param isOn:$isOn")
                this@ModesCompanion.put(param, isOn)
            }

            override fun syncModeChanges(uri: Uri) {
                FullSettingLog.i(TAG, "syncModeChanges")
                this@ModesCompanion.syncModeChanges(uri)
            }

            override fun syncBedtimeModeOnOffSwitch(uri: Uri) {
                FullSettingLog.i(TAG, "syncBedtimeModeOnOffSwitch")
                this@ModesCompanion.syncBedtimeModeOnOff(uri)
            }

            // Refreshes every set-up flag first, then stores the flags in the modes_set_up_info
            // preferences. apply writes asynchronously, so readers of those preferences may
            // briefly see the previous values.
            override fun checkModesAvailability() {
                checkForModesDeletedOrAdded()
                val editor = context.getSharedPreferences("modes_set_up_info", Context.MODE_PRIVATE).edit()
                editor.putBoolean("sleep_schedule_set_up", isSleepScheduleSetup)
                editor.putBoolean("sleep_mode_set_up", isSleepModeSetUp)
                editor.putBoolean("theater_mode_set_up", isTheaterModeSetUp)
                editor.apply()
            }

            // Reports theater support from SettingsSharedUtil. getTheaterModeSetUp, by contrast,
            // reports the cached set-up flag.
            override fun getTheaterModeAvailable(): Boolean {
                return isTheaterModeAvailable()
            }

            override fun getSleepModeSetUp(): Boolean {
                Log.i(TAG,"getSleepModeSetUp")
                return isSleepModeSetUp
            }

            override fun getTheaterModeSetUp(): Boolean {
                Log.i(TAG,"getTheaterModeSetUp")
                return isTheaterModeSetUp
            }

            override fun getSleepScheduleSetUp(): Boolean {
                Log.i(TAG,"getSleepScheduleSetUp")
                return isSleepScheduleSetup
            }

            // The changed id itself is not used; any change triggers a full recheck of which modes
            // exist.
            override fun setChangedModeId(changedModeId: Long) {
                Log.i(TAG, "setChangedModeId")
                checkForModesDeletedOrAdded()

            }
        })

        registerPhoneModesObserver()
    }

    /**
     * Below TIRAMISU the flags come only from isSupportWellBeingMode, and the method returns
     * before the comparison at the end, so no availability update is sent on that path. From
     * TIRAMISU on it lists the modes and treats id 100 as sleep and 105 as theater. A mode missing
     * from the list counts as not set up.
     */
    private fun checkAllModes(context: Context) {
        Log.i(TAG, "checkAllModes")
        val packageName = context.packageName
        val bundle = Bundle()
        // The extras ask get_mode_list to include unassigned presets as well.
        bundle.putBoolean("is_unassigned_preset_included", true)

        var tempSleepModeSetUp = false
        var tempTheaterModeSetUp = false

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (SettingsSharedUtil.isSupportWellBeingMode(mContext)) {
                Log.i(TAG, "wellbeing mode is supported")
                isSleepModeSetUp = true
                isSleepScheduleSetup = true
                isTheaterModeSetUp = false
            } else {
                Log.i(TAG, "wellbeing mode is not supported")
                isSleepModeSetUp = false
                isSleepScheduleSetup = false
                isTheaterModeSetUp = false
            }
            return
        } else {
            // A null bundle or unparseable JSON leaves both temp flags false. That reads as both
            // modes removed, and updates are sent if they were set up before.
            getModesBundle(context, "get_mode_list", packageName, bundle).let{
                if (it != null) {
                    val modeListInString = it.getString("mode_list", "")
                    val modeList = convertJsonToModeList(modeListInString)
                    modeList?.modes?.let {
                        for (item in it) {
                            if (item.uuid == 100L) { //it is sleep mode item
                                // isSet is nullable in ModeMeta. When the list gives no value,
                                // both the sleep and theater branches count the mode as set up.
                                if (item.isSet != null) {
                                    Log.i(TAG, "tempSleepModeSetUp set not null: ${item.isSet}")
                                    tempSleepModeSetUp = item.isSet
                                } else {
                                    Log.i(TAG, "tempSleepModeSetUp set: true")
                                    tempSleepModeSetUp = true
                                }
                                Log.i(TAG, "Mode: ${item.displayName}, set: ${item.isSet}, tempSleepModeSetUp: $tempSleepModeSetUp, isSleepModeSetUp: $isSleepModeSetUp")
                            }
                            if (item.uuid == 105L) { //it is theater mode item
                                tempTheaterModeSetUp = item.isSet ?: true
                                Log.i(TAG, "Mode: ${item.displayName}, set: ${item.isSet}, tempTheaterModeSetUp: $tempTheaterModeSetUp")
                            }
                        }
                    }
                }
            }
        }

        Log.i(TAG, "tempSleepModeSetUp: $tempSleepModeSetUp, isSleepModeSetUp: $isSleepModeSetUp")
        // Only a change sends anything. A sleep mode change also resends the schedule flag, which
        // is not recomputed here but kept from the last get_sleep_mode_info check.
        if (tempSleepModeSetUp != isSleepModeSetUp) {
            isSleepModeSetUp = tempSleepModeSetUp
            Log.i(TAG, "[Change] sleep mode added/deleted: $isSleepModeSetUp")
            sendModeAvailabilityDataToBand(isSleepModeSetUp, ModeNames.SLEEP_MODE.modeId)
            sendModeAvailabilityDataToBand(isSleepScheduleSetup, ModeNames.SLEEP_MODE_SCHEDULE.modeId)
        }

        if (tempTheaterModeSetUp != isTheaterModeSetUp) {
            isTheaterModeSetUp = tempTheaterModeSetUp
            Log.i(TAG, "[Change] theater mode added/deleted: $isTheaterModeSetUp")
            sendModeAvailabilityDataToBand(isTheaterModeSetUp, ModeNames.THEATER_MODE.modeId)
        }
    }

    /**
     * getModesBundle is called for its side effect: with get_sleep_mode_info it updates
     * isSleepScheduleSetup and notifies the band, and the returned bundle is ignored.
     * checkAllModes then handles sleep and theater, so the schedule flag is fresh before a sleep
     * change resends it.
     */
    private fun checkForModesDeletedOrAdded() {
        Log.i(TAG, "checkForModesDeletedOrAdded")
        getModesBundle(mContext, "get_sleep_mode_info", null, null)
        Log.i(TAG, "sleepSchedule: $isSleepScheduleSetup, sleep mode: $isSleepModeSetUp, theater mode: $isTheaterModeSetUp ")

        //check all modes for changes (deleted or added)
        checkAllModes(mContext)
    }

    /**
     * Only JsonSyntaxException is mapped to null; any other exception from Gson propagates to the
     * caller.
     */
    private fun convertJsonToModeList(json: String): ModeList? {
        return try {
            GsonBuilder().create().fromJson(json, ModeList::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "convertJsonToModeList - Fail to convert Json to ModeList")
            null
        }
    }

    @SuppressLint("Range")
    private fun getDays(): String {
        val contentResolver = mContext.contentResolver
        val contentURI = Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        val day = StringBuilder()
        if (cursor?.moveToFirst() != null) {
            if (cursor.moveToFirst()) {
                do {
                    Log.i(TAG, "name : " + cursor.getString(cursor.getColumnIndex("name")))
                    if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_1.key) == 0
                    ) {
                        // A null value is skipped. toBoolean is true only for "true" in any letter
                        // case, so any other text leaves the day out.
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_1.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_2.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_2.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_3.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_3.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_4.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_4.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_5.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_5.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_6.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_6.value)
                            }
                        }
                    } else if (cursor.getString(cursor.getColumnIndex("name"))
                            .compareTo(BEDTIME_MODE_SET_DAY_7.key) == 0
                    ) {
                        cursor.getString(cursor.getColumnIndex("value"))?.let {
                            if (it.toBoolean()) {
                                if (day.isNotEmpty()) {
                                    day.append(",")
                                }
                                day.append(BEDTIME_MODE_SET_DAY_7.value)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
        Log.i(TAG, "days : $day")

        cursor?.close()
        return day.toString()
    }

    /**
     * Single entry point for ContentResolver.call on the modes provider. Any exception from the
     * call is logged and turned into a null result, so callers check for null instead of catching.
     * Every key of a non-null result is logged.
     */
    private fun getModesBundle(context: Context, method: String, arg: String?, extras: Bundle?): Bundle? {
        var routineModeInfo: Bundle? = null
        try {
            routineModeInfo = context.contentResolver.call(
                Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider"),
                method, arg, extras)
        } catch (ex: Exception) {
            Log.i(TAG, "getModesBundle: exception : ${ex.message}")
        }
        if (routineModeInfo == null) {
            Log.i(TAG, "getModesBundle: routineModeInfo == null")
            return null
        }
        Log.i(TAG, "getModesBundle: end: ret:" + routineModeInfo.toString())
        for (key in routineModeInfo.keySet()) {
            Log.i(TAG, "key- $key value- " + routineModeInfo.get(key))
        }

        // For get_sleep_mode_info it also works out whether any sleep schedule exists: the
        // sleep_schedules string must be JSON holding a schedules array, and a non-empty array
        // means set up. A change from the cached flag is stored and sent to the band. A missing
        // key makes the text "null", which fails to parse; that and any other bad JSON is logged
        // and leaves the flag unchanged.
        if (method == "get_sleep_mode_info") {
            try {
                val tempIsSleepScheduleSetup = isSleepScheduleSetup
                val jsonData = routineModeInfo.getString("sleep_schedules").toString()
                val jsonObject = JSONObject("$jsonData")
                val tempSleepScheduleSetUp = jsonObject.getJSONArray("schedules").length() != 0

                Log.i(TAG, "schedule json object: ${jsonObject.getJSONArray("schedules")}")
                Log.i(TAG, "tempSleepScheduleSetUp: $tempSleepScheduleSetUp")

                if (tempSleepScheduleSetUp != tempIsSleepScheduleSetup) {
                    isSleepScheduleSetup = tempSleepScheduleSetUp
                    Log.i(TAG, "[Change] sleep schedule added/deleted: $isSleepScheduleSetup")
                    sendModeAvailabilityDataToBand(isSleepScheduleSetup, ModeNames.SLEEP_MODE_SCHEDULE.modeId)
                }
            } catch (ex: java.lang.Exception) {
                Log.i(TAG, "getModesBundle: JSON object parsing exception : ${ex.message}")
                ex.printStackTrace()
            }
        }
        return routineModeInfo
    }

    // Turns the weekday bit mask into a comma separated list of day indexes
    private fun getRepeatString(repeat: Int): String {
        val builder = StringBuilder()
        if (repeat and 0x10000000 == 268435456) {
            builder.append("6,")
        }
        if (repeat and 0x1000000 == 16777216) {
            builder.append("0,")
        }
        if (repeat and 0x100000 == 1048576) {
            builder.append("1,")
        }
        if (repeat and 0x10000 == 65536) {
            builder.append("2,")
        }
        if (repeat and 0x1000 == 4096) {
            builder.append("3,")
        }
        if (repeat and 0x100 == 256) {
            builder.append("4,")
        }
        if (repeat and 0x10 == 16) {
            builder.append("5,")
        }
        return builder.toString()
    }

    private fun isTheaterModeAvailable(): Boolean {
        return SettingsSharedUtil.isTheaterModeAvailable(mContext)
    }

    /**
     * Only ids 100 and 105 change state; any other id is logged and ignored. The band is told
     * directly, without rechecking the provider.
     */
    private fun modeCreatedInPhone(modeID: Long) {
        FullSettingLog.i(TAG, "modeCreatedInPhone modeID:$modeID")
        if (modeID == 100L) {
            isSleepModeSetUp = true
            sendModeAvailabilityDataToBand(true, ModeNames.SLEEP_MODE.modeId)
        }else if(modeID == 105L){
            isTheaterModeSetUp = true
            sendModeAvailabilityDataToBand(true, ModeNames.THEATER_MODE.modeId)
        }
    }

    /**
     * Counterpart of modeCreatedInPhone that marks mode 100 or 105 as removed and tells the band.
     */
    private fun modeDeletedInPhone(modeID: Long) {
        FullSettingLog.i(TAG, "modeDeletedInPhone modeID:$modeID")
        if (modeID == 100L) {
            isSleepModeSetUp = false
            sendModeAvailabilityDataToBand(false, ModeNames.SLEEP_MODE.modeId)
        }else if(modeID == 105L){
            isTheaterModeSetUp = false
            sendModeAvailabilityDataToBand(false, ModeNames.THEATER_MODE.modeId)
        }
    }

    /**
     * Handles a band request for one of three switches. Going by the log text, param 22 is sleep
     * now, 23 the sleep schedule and 27 theater; other values are ignored. Each branch acts only
     * when the band's mode sync setting reads true. It clears its flag, writes the phone, then
     * launches a main-thread coroutine that waits one second. If no sync method has reset the flag
     * by then, the coroutine reads the phone's actual state and sends that back, so the band ends
     * up showing what the phone holds.
     */
    private fun put(param: Byte, isOn: Boolean) {
        when (param) {
            22.toByte() -> {
                val pdm = SettingManager.getInstance()
                if (pdm.advancedFeatures.getmSyncModes()
                        .toBoolean() && SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)
                ) {
                    Log.i(TAG, "Sleep turn on now value from band : $isOn")
                    Log.i(TAG, "Sleep mode available in phone : $isSleepModeSetUp")
                    isSleepTurnOnNowChangeFromBandDone = false
                    setPhoneBedtimeModeTurnOnNow(isOn)
                    // A new scope is made for each request, so two requests within one second each
                    // schedule their own check, and both checks read the same shared flag.
                    val uiScope = CoroutineScope(Dispatchers.Main)
                    uiScope.launch {
                        delay(1000)
                        // Still false means no sync method handled the phone's change within the
                        // second.
                        if(!isSleepTurnOnNowChangeFromBandDone){
                            var linkerUri: Uri = Uri.fromFile(File("content://com.samsung.android.app.routines.modeinfoprovider"))
                            // Below TIRAMISU, syncSleepMode parses its value from the URI, so the
                            // state is re-read first and then appended as the URI's last path
                            // segment. From TIRAMISU on, syncSleepMode ignores the URI and queries
                            // the provider itself.
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                                syncAllModesWithPhone()
                                linkerUri = Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown/$sleepTurnOnSwitchInitValue")
                            }
                            syncSleepMode(linkerUri)
                            Log.i(TAG, "data sent forcefully")
                            isSleepTurnOnNowChangeFromBandDone = true
                        }
                    }
                }
            }
            23.toByte() -> {
                val pdm = SettingManager.getInstance()
                if (pdm.advancedFeatures.getmSyncModes()
                        .toBoolean() && SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)
                ) {
                    Log.i(TAG, "Sleep turn on as schedule value from band : $isOn")
                    Log.i(TAG, "Sleep schedule available in phone : $isSleepScheduleSetup")
                    isSleepScheduleChangeFromBandDone = false
                    setPhoneBedtimeModeScheduleSwitch(isOn)
                    val uiScope = CoroutineScope(Dispatchers.Main)
                    uiScope.launch {
                        delay(1000)
                        if(!isSleepScheduleChangeFromBandDone){
                            var linkerUri: Uri = Uri.fromFile(File("content://com.samsung.android.app.routines.modeinfoprovider"))
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                                syncAllModesWithPhone()
                                // Uses false when the cached schedule item was never built, so the
                                // lateinit field is not read before assignment.
                                linkerUri = Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown/${::sleepScheduleInitValue.isInitialized && sleepScheduleInitValue.turnOnAsSchedule}")
                            }
                            // The same URI goes in as both arguments. Below TIRAMISU its last
                            // segment is the schedule switch; when that is true,
                            // syncBedtimeModeScheduled goes on to syncBedtimeModeDays, which reads
                            // the schedule rows itself.
                            syncBedtimeModeScheduled(linkerUri,linkerUri)
                            Log.i(TAG, "data sent forcefully")
                            isSleepScheduleChangeFromBandDone = true
                        }

                    }

                }
            }
            // Unlike the sleep branches, the theater branch needs only the sync setting and
            // theater support, not bedtime support. It always uses the provider API, with no split
            // by SDK level.
            27.toByte() -> {
                val pdm = SettingManager.getInstance()
                if (pdm.advancedFeatures.getmSyncModes().toBoolean()) {
                    if(SettingsSharedUtil.isSupportTheatreMode(mContext)) {
                        Log.i(TAG, "Theatre mode turn on now value from band : $isOn")
                        Log.i(TAG, "Theater mode available in phone : $isTheaterModeSetUp")
                        isTheaterModeChangeFromBandDone = false
                        setPhoneTheatreMode(isOn)
                        val uiScope = CoroutineScope(Dispatchers.Main)
                        uiScope.launch {
                            delay(1000)
                            if(!isTheaterModeChangeFromBandDone){
                                syncAllModesWithPhone()
                                // The running mode is re-read after the refresh. Theater counts as
                                // on only when that mode id is 105; if get_mode returns null, the
                                // value left by syncAllModesWithPhone stays.
                                getModesBundle(mContext, "get_mode", null, null)?.let {
                                    theaterModeSwitchInitValue = it.getLong("mode_id") == 105L && it.getBoolean("mode_is_running")
                                }
                                // Sends the theater state just read from the phone, not the
                                // value the band asked for.
                                sendTheatreModeDataToBand(theaterModeSwitchInitValue)
                                Log.i(TAG, "theater mode data sent forcefully")
                                isTheaterModeChangeFromBandDone = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes the modes provider on TIRAMISU and later, otherwise the persistenceWinddown table,
     * with descendants included. A registration failure is only printed.
     */
    private fun registerPhoneModesObserver() {
        val linkerUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider") else Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
        try{
            registerPhoneSettingsContentObserver(linkerUri, true)
        } catch(ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Creates the observer lazily on the calling thread's Looper; on a thread without one,
     * myLooper()!! throws. The list keeps the same URI from being registered twice.
     */
    private fun registerPhoneSettingsContentObserver(uri: Uri, notifyForDescendants: Boolean) {
        if(!::mPhoneSettingsObserver.isInitialized){
            mPhoneSettingsObserver = PhoneSettingsObserver(mContext, Handler(Looper.myLooper()!!))
        }
        if(!registerContentObserverList.contains(uri)) {
            mContext.contentResolver.registerContentObserver(uri, notifyForDescendants,
                mPhoneSettingsObserver)
            registerContentObserverList.add(uri)
            FullSettingLog.i(TAG,"registerPhoneSettingsContentObserver $uri success")
        }
    }

    /**
     * One unregister call detaches the observer from every URI it was registered for, which is why
     * the list is simply cleared afterwards.
     */
    override fun onDestroy() {
        if (::mPhoneSettingsObserver.isInitialized) {
            mContext.contentResolver.unregisterContentObserver(mPhoneSettingsObserver)
            registerContentObserverList.clear()
        }
    }

    override fun onInit() {

    }

    override fun onTrimMemory(level: Int) {

    }

    /**
     * Records the value as localBedtimeModeOnOff, then hands it to SettingManager.updateXml as the
     * string "true" or "false" under sleepModeTurnOnNow. Exceptions are printed, and the final log
     * line runs either way.
     */
    private fun sendDataToBandToTurnOnOffSleepModeNow(result: Boolean) {
        try {
            localBedtimeModeOnOff = result
            SettingManager.getInstance().updateXml(
                HMApplication.getAppContext(),
                21,
                "sleepModeTurnOnNow",
                "advancedFeatures",
                null,
                result.toString(),
                2
            )
        } catch (e: Exception) {
            FullSettingLog.i(TAG,"sendDataToBandToTurnOnOffSleepModeNow():Settings manager data not available")
            e.printStackTrace()
        }
        FullSettingLog.i(TAG,"sendDataToBandToTurnOnOffSleepModeNow():[send Data]sleep mode turn on/off data sent to band $result")
    }

    /**
     * Calls updateXml under modesSetupInfo, with the ModeNames id as its string value. Exceptions
     * are logged and swallowed.
     */
    private fun sendModeAvailabilityDataToBand(isAvailable: Boolean, modeID: Int) {
        try {
            SettingManager.getInstance().updateXml(
                HMApplication.getAppContext(),
                21,
                "modesSetupInfo",
                "advancedFeatures",
                null,
                modeID.toString(),
                2
            )
            FullSettingLog.i(TAG,"sendModeAvailabilityDataToBand:[send Data]sendModeAvailabilityDataToBand isAvailable $isAvailable modeID: $modeID")
        } catch (e: Exception) {
            Log.i(TAG,"sendModeAvailabilityDataToBand:Settings manager data not available")
            e.printStackTrace()
            Log.i(TAG, e.localizedMessage)
        }
    }

    /**
     * Builds a SleepModeScheduleItem from the cached days, startTime and endTime plus the given
     * switch, so those fields must be refreshed first; syncBedtimeModeDays does that before it
     * calls here. A false result still carries the last cached times and days.
     */
    private fun sendSleepModeScheduleDataToBand(result: Boolean) {

        try {
            val sleepModeSchedule = SleepModeScheduleItem()
            sleepModeSchedule.turnOnAsSchedule = result
            sleepModeSchedule.days = days
            sleepModeSchedule.startTime = startTime
            sleepModeSchedule.endTime = endTime

            SettingManager.getInstance().updateSleepModeSchedule(
                mContext,
                21,
                "sleepModeTurnOnSchedule",
                "advancedFeatures",
                null,
                sleepModeSchedule,
                2
            )
            FullSettingLog.i(TAG,"sendSleepModeScheduleDataToBand:[send Data]sleep mode schedule on/off data sent to band $result")
        } catch (e: Exception) {
            FullSettingLog.i(TAG,"sendSleepModeScheduleDataToBand:Settings manager data not available")
            e.printStackTrace()
        }
    }

    /**
     * Sends the theater on/off value as a string under theatreModeTurnOnNow; failures are logged
     * and swallowed.
     */
    private fun sendTheatreModeDataToBand(result: Boolean) {
        Log.i(TAG, "sendTheatreModeDataToBand: $result")
        try {
            SettingManager.getInstance().updateXml(
                HMApplication.getAppContext(),
                21,
                "theatreModeTurnOnNow",
                "advancedFeatures",
                null,
                result.toString(),
                2
            )
            FullSettingLog.i(TAG,"sendTheatreModeDataToBand:[send Data]sendDataToBandToTurnOnOffTheatreMode finished $result")
        } catch (e: Exception) {
            FullSettingLog.i(TAG,"sendTheatreModeDataToBand:Settings manager data not available")
            e.printStackTrace()
            FullSettingLog.i(TAG,e.localizedMessage)
        }
    }

    /**
     * Records the band's choice in localBedtimeModeSchedule before writing. TIRAMISU and later
     * call set_sleep_schedule_status; older versions update the set_schedule_switch column. Errors
     * on both paths end up swallowed, so put's one-second check is what notices a write that did
     * not take.
     */
    private fun setPhoneBedtimeModeScheduleSwitch(isSwitchEnabled: Boolean) {
        FullSettingLog.i(TAG,"setPhoneBedtimeModeScheduleSwitch - $isSwitchEnabled")
        localBedtimeModeSchedule = isSwitchEnabled

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            val bundle = Bundle()
            bundle.putBoolean("is_sleep_schedule_enabled",isSwitchEnabled)
            getModesBundle(mContext, "set_sleep_schedule_status",null,bundle)
        }else {
            val contentValues = ContentValues()
            contentValues.put("set_schedule_switch", isSwitchEnabled)
            val contentResolver = mContext.contentResolver
            val contentURI =
                Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
            try {
                contentResolver.update(contentURI, contentValues, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * From TIRAMISU on, set_mode runs or stops mode 100; older versions update the
     * turn_on_now_switch column instead.
     */
    private fun setPhoneBedtimeModeTurnOnNow(isSwitchEnabled: Boolean) {
        FullSettingLog.i(TAG,"setPhoneBedtimeModeTurnOnNow - $isSwitchEnabled")
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            val bundle = Bundle()
            bundle.putBoolean("mode_is_running",isSwitchEnabled)
            bundle.putLong("mode_id",100L)
            getModesBundle(mContext, "set_mode",null,bundle)
        }else {
            val contentValues = ContentValues()
            contentValues.put("turn_on_now_switch", isSwitchEnabled)
            val contentResolver = mContext.contentResolver
            val contentURI =
                Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
            try {
                contentResolver.update(contentURI, contentValues, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Always uses set_mode with mode id 105, whatever the SDK level.
     */
    private fun setPhoneTheatreMode(isSwitchEnabled: Boolean){
        val bundle = Bundle()
        bundle.putBoolean("mode_is_running",isSwitchEnabled)
        bundle.putLong("mode_id",105L)
        getModesBundle(mContext, "set_mode",null,bundle)
    }

    @SuppressLint("Range")
    private fun syncAllModesWithPhone() {
        if (SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)) {

            var sleepScheduleSwitchValue = false

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                try {
                    val bundle = getModesBundle(mContext,"get_mode",null,null)
                    var sleepSchedules:String? = null
                    if (bundle != null) {
                        Log.i(TAG, "$bundle")
                        // Bundle.getLong returns 0 for a missing mode_id, and getBoolean returns
                        // false for a missing flag, so an absent reply field reads as off.
                        sleepTurnOnSwitchInitValue = bundle.getLong("mode_id") == 100L && bundle.getBoolean("mode_is_running")
                        theaterModeSwitchInitValue = bundle.getLong("mode_id") == 105L && bundle.getBoolean("mode_is_running")
                        val bundleForSleep = getModesBundle(mContext,"get_sleep_mode_info",null,null)
                        if(bundleForSleep != null){
                            sleepScheduleSwitchValue = bundleForSleep.getBoolean("is_schedule_enabled")
                        }
                        localBedtimeModeSchedule = sleepScheduleSwitchValue
                        val bundleForScheduleTime = getModesBundle(mContext,"get_next_sleep_schedule",null,null)
                        if(bundleForScheduleTime != null){
                            sleepSchedules = bundleForScheduleTime.getString("next_sleep_schedule")
                        }
                        // With no next schedule, the template gives the text "null" and JSONObject
                        // throws. The catch then leaves the times, days and sleepScheduleInitValue
                        // at their old values, while the switches above are already updated.
                        val jsonObject = JSONObject("$sleepSchedules")

                        var temp = jsonObject.getInt("start_time")
                        startTime = (temp / 100)*60 + temp%100

                        temp = jsonObject.getInt("end_time")
                        endTime = (temp / 100)*60 + temp%100

                        days = getRepeatString(jsonObject.getInt("repeat_days_of_week"))

                        val _sleepScheduleInitValue = SleepModeScheduleItem()
                        _sleepScheduleInitValue.turnOnAsSchedule = sleepScheduleSwitchValue
                        _sleepScheduleInitValue.days = days
                        _sleepScheduleInitValue.startTime = startTime
                        _sleepScheduleInitValue.endTime = endTime
                        sleepScheduleInitValue = _sleepScheduleInitValue
                        FullSettingLog.i(TAG,"syncAllModesWithPhone")
                        FullSettingLog.i(TAG,"sleep turn on switch: $sleepTurnOnSwitchInitValue, theater turn on now switch: $theaterModeSwitchInitValue")
                        FullSettingLog.i(TAG,"sleep schedule. switch: $sleepScheduleSwitchValue, start: $startTime, end: $endTime, days: $days")
                    }
                }
                catch (ed: Exception){
                    ed.printStackTrace()
                    FullSettingLog.i(TAG,"syncAllModesWithPhone failed")
                }
            }else{
                // Reads the persistenceWinddown rows by name, storing start and end times as read.
                // sleepScheduleInitValue is rebuilt only when the cursor has at least one row.
                val linkerUri = Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
                FullSettingLog.i(TAG,"syncAllModesWithPhone - $linkerUri")
                var cursor: Cursor? = null
                try{
                cursor = mContext.contentResolver.query(linkerUri, null, null, null, null, null)

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getString(cursor.getColumnIndex("name"))
                                    .compareTo("turn_on_now_switch") == 0
                            ) {
                                cursor.getString(cursor.getColumnIndex("value"))?.let {
                                    sleepTurnOnSwitchInitValue = it.toBoolean()
                                    FullSettingLog.i(TAG,"sleepTurnOnSwitchInitValue $sleepTurnOnSwitchInitValue")
                                }
                            } else if (cursor.getString(cursor.getColumnIndex("name"))
                                    .compareTo("set_schedule_switch") == 0
                            ) {
                                cursor.getString(cursor.getColumnIndex("value"))?.let {
                                    sleepScheduleSwitchValue = it.toBoolean()
                                    FullSettingLog.i(TAG,"sleepScheduleSwitchValue $sleepScheduleSwitchValue")
                                }
                            } else if (cursor.getString(cursor.getColumnIndex("name"))
                                    .compareTo("start_time") == 0
                            ) {
                                // toInt throws on non-numeric text, which ends the scan through
                                // the outer catch.
                                cursor.getString(cursor.getColumnIndex("value"))?.let { data ->
                                    startTime = data.toInt()
                                    FullSettingLog.i(TAG,"startTime $startTime")
                                }
                            } else if (cursor.getString(cursor.getColumnIndex("name"))
                                    .compareTo("end_time") == 0
                            ) {
                                cursor.getString(cursor.getColumnIndex("value"))?.let { data ->
                                    endTime = data.toInt()
                                    FullSettingLog.i(TAG,"endTime $endTime")
                                }
                            }

                        } while (cursor.moveToNext())
                        // Days come from a second full query in getDays, not from this cursor.
                        days = getDays()
                        FullSettingLog.i(TAG,"days $days")
                        cursor.close()

                        val _sleepScheduleInitValue = SleepModeScheduleItem()
                        _sleepScheduleInitValue.turnOnAsSchedule = sleepScheduleSwitchValue
                        _sleepScheduleInitValue.days = days
                        _sleepScheduleInitValue.startTime = startTime
                        _sleepScheduleInitValue.endTime = endTime
                        sleepScheduleInitValue = _sleepScheduleInitValue
                    }
                } else {
                    FullSettingLog.i(TAG,"cursor is null")
                }
                } catch (ed: Exception){
                    ed.printStackTrace()
                    FullSettingLog.i(TAG,"syncAllModesWithPhone failed")
                } finally {
                    cursor?.close()
                }
            }
        }
    }

    @SuppressLint("Range")
    private fun syncBedtimeModeDays(uri: Uri) {
        if (SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)) {
            val linkerUri = Uri.parse("content://com.samsung.android.forest.db/persistenceWinddown")
            FullSettingLog.i(TAG,"syncBedtimeModeDays - $linkerUri")
            var cursor: Cursor? = null
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val bundle = getModesBundle(mContext, "get_next_sleep_schedule", null, null)
                    var sleepSchedules: String? = null
                    if (bundle != null) {
                        sleepSchedules = bundle.getString("next_sleep_schedule")
                    }
                    // A missing next schedule makes this throw, so the catch is reached with the
                    // old times, days and switch still cached.
                    val jsonObject = JSONObject("$sleepSchedules")
                    FullSettingLog.i(TAG,"bundle $bundle")
                    val sleepScheduleInfoBundle =
                        getModesBundle(mContext, "get_sleep_mode_info", null, null)
                    if (sleepScheduleInfoBundle != null && sleepScheduleInfoBundle.getBoolean("is_schedule_enabled")) {
                        localBedtimeModeSchedule = true
                    } else {
                        localBedtimeModeSchedule = false
                    }
                    var temp = jsonObject.getInt("start_time")
                    startTime = (temp / 100)*60 + temp%100

                    temp = jsonObject.getInt("end_time")
                    endTime = (temp / 100)*60 + temp%100

                    days = getRepeatString(jsonObject.getInt("repeat_days_of_week"))

                } else {
                    cursor = mContext.contentResolver.query(linkerUri, null, null, null, null, null)

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                if (cursor.getString(cursor.getColumnIndex("name"))
                                        .compareTo("start_time") == 0
                                ) {
                                    cursor.getString(cursor.getColumnIndex("value"))
                                        ?.let { data ->
                                            startTime =
                                                data.toInt()
                                        }
                                } else if (cursor.getString(cursor.getColumnIndex("name"))
                                        .compareTo("end_time") == 0
                                ) {
                                    cursor.getString(cursor.getColumnIndex("value"))
                                        ?.let { data ->
                                            endTime = data.toInt()
                                        }
                                }

                            } while (cursor.moveToNext())
                            days = getDays()
                            cursor.close()
                        }
                    } else {
                        // Returns before the done flag and the send below; the finally block still
                        // runs.
                        return
                    }
                }
                FullSettingLog.i(TAG,"days: $days, Start Time: $startTime, end time: $endTime, isEnable: $localBedtimeModeSchedule")
            }catch (ex:Exception){
                ex.printStackTrace()
            } finally {
                cursor?.close()
            }
            isSleepScheduleChangeFromBandDone = true
            if (localBedtimeModeSchedule) {
                sendSleepModeScheduleDataToBand(localBedtimeModeSchedule)
            }
        }
    }

    /**
     * Acts only on SDK S and below, where the URI's last path segment carries the on/off value (a
     * URI ending in /true sends true). On newer versions this callback sends nothing.
     */
    private fun syncBedtimeModeOnOff(uri: Uri) {

        FullSettingLog.i(TAG, "syncBedtimeModeOnOff")

        if(SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)) {
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                // split on "/" always gives at least one token, so the size check simply requires
                // a slash in the URI.
                val tokens = uri.toString().split("/")
                if (tokens.size > 1) {
                    val isBedtimeModeOnOff = tokens[tokens.size - 1].toBoolean()
                    FullSettingLog.i(TAG, "isBedtimeModeOnOff: // phone : " + isBedtimeModeOnOff + " / local : " + localBedtimeModeOnOff)

                    sendDataToBandToTurnOnOffSleepModeNow(isBedtimeModeOnOff)
                }
            }
        }
    }

    /**
     * Works out whether the phone's sleep schedule is on, from get_sleep_mode_info on TIRAMISU and
     * later or from the URI's last segment below it. When on, syncBedtimeModeDays reloads and
     * sends the full schedule. When off, the band gets false with the last cached times and days.
     * The ongoing flag brackets the whole call and is cleared even when bedtime is unsupported.
     */
    private fun syncBedtimeModeScheduled(uri: Uri, daysUri: Uri) {
        Log.i(TAG, "syncBedtimeModeScheduled")
        isSleepScheduleDataParsingOngoing = true
        if (SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)) {

            var isBedtimeModeScheduled = false
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                try {
                    val bundle = getModesBundle(mContext,"get_sleep_mode_info",null,null)
                    if(bundle != null){
                        isBedtimeModeScheduled = bundle.getBoolean("is_schedule_enabled")
                    }
                    FullSettingLog.i(TAG,"sleep Mode schedule:: phone: $isBedtimeModeScheduled local:: $localBedtimeModeSchedule")
                    localBedtimeModeSchedule = isBedtimeModeScheduled
                }
                catch (ed: Exception){
                    ed.printStackTrace()
                }
            }else {
                val tokens = uri.toString().split("/")
                if (tokens.size > 1) {
                    isBedtimeModeScheduled = tokens[tokens.size - 1].toBoolean()
                }
            }

            FullSettingLog.i(TAG,"isBedtimeModeScheduled: phone : $isBedtimeModeScheduled")

            localBedtimeModeSchedule = isBedtimeModeScheduled
            if (isBedtimeModeScheduled) {
                syncBedtimeModeDays(daysUri)
            } else {
                sendSleepModeScheduleDataToBand(false)
                isSleepScheduleChangeFromBandDone = true
            }
        }
        isSleepScheduleDataParsingOngoing = false
    }

    /**
     * Checks both modes on each provider change; each sync method checks its own support flag
     * first.
     */
    private fun syncModeChanges(uri: Uri) {
        FullSettingLog.i(TAG, "syncModeChanges()")
        syncSleepMode(uri)
        syncTheatreMode(uri)
    }

    /**
     * On TIRAMISU and later the URI is ignored, and sleep counts as on only when the provider's
     * running mode is 100; below it, the URI's last segment decides. The result is always sent,
     * and the done flag is set so a pending check in put does nothing.
     */
    private fun syncSleepMode(uri: Uri) {
        FullSettingLog.i(TAG, "syncSleepMode")

        if (SettingsSharedUtil.isSupportBedtimeOnPhone(mContext)) {
            try {
                var isBedtimeModeOnOff = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val bundle = getModesBundle(mContext, "get_mode", null, null)
                    Log.i(TAG, "$bundle")
                    if (bundle != null) {
                        isBedtimeModeOnOff =
                            bundle.getLong("mode_id") == 100L && bundle.getBoolean("mode_is_running")
                    }
                } else {
                    val tokens = uri.toString().split("/")
                    if (tokens.size > 1) {
                        isBedtimeModeOnOff = tokens[tokens.size - 1].toBoolean()
                    }
                }

                FullSettingLog.i(TAG, "syncSleepMode: sendDataToBandToTurnOnOffSleepModeNow: $isBedtimeModeOnOff")
                sendDataToBandToTurnOnOffSleepModeNow(isBedtimeModeOnOff)
                isSleepTurnOnNowChangeFromBandDone = true
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }else{
            FullSettingLog.i(TAG, "isSupportBedtimeOnPhone false");
        }
    }

    /**
     * Queries the running mode at any SDK level. With a null bundle nothing is sent and the done
     * flag is left as it was, so a pending check in put still fires.
     */
    private fun syncTheatreMode(uri: Uri) {
        FullSettingLog.i(TAG, "syncTheatreMode")

        if(SettingsSharedUtil.isSupportTheatreMode(mContext)) {
            try {
                val bundle = getModesBundle(mContext, "get_mode", null, null)
                var theaterModeTurnOnSwitchValue = false
                if (bundle != null) {
                    Log.i(TAG, "$bundle")
                    theaterModeTurnOnSwitchValue =
                        bundle.getLong("mode_id") == 105L && bundle.getBoolean("mode_is_running")
                    sendTheatreModeDataToBand(theaterModeTurnOnSwitchValue)
                    isTheaterModeChangeFromBandDone = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }else{
            FullSettingLog.i(TAG,"isSupportTheatreMode false");
        }
    }

    /**
     * Chooses the intent action by SDK level and starts it as a fresh task, clearing any existing
     * one. turnOnScreenIfNeeded runs only after startActivity returns. Any failure, such as no
     * activity handling the action, is logged and swallowed.
     */
    fun launchDigitalWellBeingApp(context: Context) {
        try {
            val launcherIntent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcherIntent = Intent("com.samsung.android.app.routines.LAUNCH_BEDTIME_MODE")
            } else {
                launcherIntent = Intent("com.samsung.android.forest.OPEN_WINDDOWN")
            }

            launcherIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            context.startActivity(launcherIntent)
            ScreenUtils.turnOnScreenIfNeeded(context)
            FullSettingLog.i(TAG, "launchDigitalWellBeingApp()")
        } catch (ex: Exception) {
            FullSettingLog.i(TAG, "launchDigitalWellBeingApp Error ${ex.localizedMessage}")
        }
    }

    /**
     * With launch support, asks the provider to open the editor for the given mode id and ignores
     * the reply. Without it, only mode 100 can be opened, through launchDigitalWellBeingApp; other
     * ids are only logged.
     */
    fun launchMode(context: Context, modeID: Long) {
        val isLaunchModeSupported = SettingsSharedUtil.isSupportModesLaunchMethod()
        FullSettingLog.i(TAG, "isLaunchModeSupported : $isLaunchModeSupported")

        if (isLaunchModeSupported) {
            val bundle = Bundle()
            bundle.putLong("mode_id", modeID)
            getModesBundle(
                context,
                "show_mode_editor",
                null,
                bundle
            )
            FullSettingLog.i(TAG, "opened modes with show mode editor")
        } else {
            if(modeID == 100L) {
                launchDigitalWellBeingApp(context)
            }else{
                FullSettingLog.i(TAG, "theater mode launching does not supported in less than oneUI6.1")
            }
        }
    }

    /**
     * Mode Meta
     *
     */
    @Keep
    data class ModeMeta(
        @SerializedName("id") val uuid: Long,
        @Expose @SerializedName("display_name") val displayName: String,
        @Expose @SerializedName("icon_resource_id") val iconResourceId: Int,
        @Expose @SerializedName("is_running") val isRunning: Boolean,
        @Expose @SerializedName("is_set") val isSet: Boolean?
    )


    /**
     * Mode List
     *
     */
    @Keep
    data class ModeList(
        @SerializedName("modes") val modes: List<ModeMeta>
    )

    /**
     * These ids are what sendModeAvailabilityDataToBand passes to SettingManager. They are
     * separate from the provider's mode ids 100 and 105.
     */
    enum class ModeNames(val modeId: Int){
        SLEEP_MODE_SCHEDULE(1),
        SLEEP_MODE(2),
        THEATER_MODE(3)
    }

    companion object {
        private val TAG: String = ModesCompanion::class.java.simpleName
    }
}
