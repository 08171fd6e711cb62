/*
 * Forwards mode requests from the screens to one listener stored in mListener, which create
 * installs and later calls replace. Each method checks the listener first. Void methods do nothing
 * when it is absent, and queries log that it is not set up and return fixed fallbacks. Until
 * create runs, the sleep and theater on-now values and theater support read as false, and the
 * three set-up checks read as true. The object keeps no state besides the listener reference.
 */
package com.samsung.wearable.hostmanager.modes

import android.content.Context
import android.net.Uri
import com.samsung.wearable.hostmanager.aidl.SleepModeScheduleItem
import com.samsung.wearable.hostmanager.utils.Log

/**
 * Class to link Presentation Layer and Business Logic Layer
 */
object ModesCompanionLinker {
    /**
     * Contract the business layer implements. Each method has a wrapper below that passes
     * arguments and results through unchanged.
     */
    interface IModesCompanionLinkerListener {
        fun sleepTurnOnInitValue(): Boolean
        fun sleepScheduleInitValue(): SleepModeScheduleItem
        fun theaterTurnOnInitValue(): Boolean
        fun syncModeChanges(uri: Uri)
        fun syncBedtimeModeOnOffSwitch(uri: Uri)
        fun onModeDeleted(modeId: Long)
        fun onModeCreated(modeId: Long)
        fun syncBedtimeModeDays(uri: Uri)
        fun syncBedtimeModeScheduled(uri: Uri, daysUri: Uri)
        fun syncAllModesWithPhone()
        /**
         * Receives the byte and on/off flag given to onDataChanged; this object gives the byte no
         * meaning of its own.
         */
        fun put(param: Byte, isOn: Boolean)
        fun launchDigitalWellBeingApp(context: Context)
        fun checkModesAvailability()
        fun getSleepModeSetUp(): Boolean
        fun getTheaterModeAvailable(): Boolean
        fun getSleepScheduleSetUp(): Boolean
        fun getTheaterModeSetUp(): Boolean
        fun setChangedModeId(modeId: Long)
        fun launchMode(context: Context, modeId: Long)
    }

    private const val TAG = "ModesCompanionLinker"

    fun checkAllModesAvailability() {
        if (mListener != null) {
            mListener!!.checkModesAvailability()
        }
    }

    fun getSleepModeInitValue(): Boolean {
        if (mListener != null) {
            return mListener!!.sleepTurnOnInitValue()
        }
        Log.i(TAG, "listener is not set up")
        return false
    }

    /**
     * The return type is nullable, but the fallback is a freshly built SleepModeScheduleItem
     * rather than null, so callers get an object even before create.
     */
    fun getSleepScheduleInitValue(): SleepModeScheduleItem? {
        if (mListener != null) {
            return mListener!!.sleepScheduleInitValue()
        }
        Log.i(TAG, "listener is not set up")
        return SleepModeScheduleItem()
    }

    fun getTheaterTurnOnNowInitValue(): Boolean {
        if (mListener != null) {
            return mListener!!.theaterTurnOnInitValue()
        }
        Log.i(TAG, "listener is not set up")
        return false
    }

    fun syncModeTurnOnNow(uri: Uri) {
        if (mListener != null) {
            mListener!!.syncModeChanges(uri)
        }
    }

    fun syncBedtimeModeOnOffSwitch(uri: Uri) {
        if (mListener != null) {
            mListener!!.syncBedtimeModeOnOffSwitch(uri)
        }
    }

    fun onModeDeleted(modeId: Long) {
        if (mListener != null) {
            mListener!!.onModeDeleted(modeId)
        }
    }

    fun onModeCreated(modeId: Long) {
        if (mListener != null) {
            mListener!!.onModeCreated(modeId)
        }
    }

    fun syncBedtimeModeScheduled(uri: Uri, daysUri: Uri) {
        if (mListener != null) {
            mListener!!.syncBedtimeModeScheduled(uri, daysUri)
        }
    }

    fun syncBedtimeModeDays(uri: Uri) {
        if (mListener != null) {
            mListener!!.syncBedtimeModeDays(uri)
        }
    }

    fun syncAllModesWithPhone() {
        if (mListener != null) {
            mListener!!.syncAllModesWithPhone()
        }
    }

    /**
     * Under a different name, a data change becomes a put call on the listener with the same byte
     * and flag.
     */
    fun onDataChanged(param: Byte, isOn: Boolean) {
        if (mListener != null) {
            mListener!!.put(param, isOn)
        }
    }

    fun launchDigitalWellBeingApp(context: Context) {
        if (mListener != null) {
            mListener!!.launchDigitalWellBeingApp(context)
        }
    }

    /**
     * Public and mutable, so it can also be set or cleared directly. Setting it to null sends
     * every wrapper back to its no-op or fallback behavior.
     */
    var mListener: IModesCompanionLinkerListener? = null

    /**
     * Must run before the wrappers do anything useful. A second call replaces the earlier listener
     * without any clean-up.
     */
    fun create(listener: IModesCompanionLinkerListener) {
        mListener = listener
    }

    /**
     * Falls back to true, unlike the on-now queries, so without a listener sleep mode is reported
     * as already set up.
     */
    fun getSleepModeSetUp(): Boolean {
        if (mListener != null) {
            return mListener!!.getSleepModeSetUp()
        }
        Log.i(TAG, "listener is not set up")
        return true
    }

    /**
     * Maps to getTheaterModeAvailable. With no listener, theater mode is reported as unsupported.
     */
    fun getTheaterModeSupprted(): Boolean {
        if (mListener != null) {
            return mListener!!.getTheaterModeAvailable()
        }
        Log.i(TAG, "listener is not set up")
        return false
    }

    fun getSleepModeScheduleSetUp(): Boolean {
        if (mListener != null) {
            return mListener!!.getSleepScheduleSetUp()
        }
        Log.i(TAG, "listener is not set up")
        return true
    }

    fun getTheaterModeSetUp(): Boolean {
        if (mListener != null) {
            return mListener!!.getTheaterModeSetUp()
        }
        Log.i(TAG, "listener is not set up")
        return true
    }

    fun setChangedModeId(modeId: Long) {
        if (mListener != null) {
            mListener!!.setChangedModeId(modeId)
        }
    }

    fun launchMode(context: Context, modeId: Long) {
        if (mListener != null) {
            mListener!!.launchMode(context, modeId)
        }
    }
}
