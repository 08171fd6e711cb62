package com.samsung.wearable.bandplugin.util

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import analytics.DataCacheManager
import analytics.ItemUtil
import analytics.SdkUtil
import analytics.Tracker

/**
 * Analytics logging through Tracker. Most entry points post to one background thread, so events
 * are sent in call order and the caller does not wait for the send.
 */
object SALogUtil {

    const val TAG = "SALogUtil"
    /**
     * Set when this object is initialized and read from caller threads. While
     * it is null, every posting entry point drops its event without any log.
     */
    @Volatile
    private var mSalogHandler: Handler? = null

    const val SA_OPLUGIN_UI_VER = "2.8.1"

    const val SA_INFO_TAB_SCREEN_ID = "101"
    /**
     * These event IDs are Long and go through the Long overloads, which send them as decimal
     * strings. The OOB IDs below are Strings and use the String overloads.
     */
    const val SA_INFO_WATCH_1 = 1011L
    const val SA_INFO_WATCH_2 = 1012L
    const val SA_INFO_WATCH_3 = 1013L
    const val SA_INFO_WATCH_LINK = 1015L
    const val SA_INFO_APP_1 = 1016L
    const val SA_INFO_APP_2 = 1017L
    const val SA_INFO_APP_3 = 1018L
    const val SA_INFO_APP_LINK = 1020L
    const val SA_INFO_WATCH_4 = 1040L
    const val SA_INFO_WATCH_CARD_PREVIOUS = 1041L
    const val SA_INFO_WATCH_NEXT = 1042L
    const val SA_INFO_APP_4 = 1043L
    const val SA_INFO_APP_CARD_PREVIOUS = 1044L
    const val SA_INFO_APP_NEXT = 1045L
    const val SA_INFO_BANNER = 1049L
    const val SA_INFO_BANNER_PREVIOUS = 1050L
    const val SA_INFO_BANNER_NEXT = 1051L

    /* Apps Screen */
    const val SA_LOGGING_APPS_PAGE_ID = "APPP001"
    const val SA_LOGGING_APPS_EVENT_ID = "APPE001"
    const val SA_LOGGING_APPS_EVENT_NAME = "Change app order"

    /* Check detail of Agree / Cancel */
    const val SA_LOGGING_AGREE = "Agree"
    const val SA_LOGGING_DISAGREE = "Disagree"

    /* Start of Get your band ready screen */
    const val SA_LOGGING_GETTING_YOUR_BAND_READY_PAGE_ID = "OOB001"
    const val SA_LOGGING_GETTING_YOUR_BAND_READY_PAGE_NAME = "Get your band ready"
    /* End of Get your band ready screen */

    /* Start of Terms and condition screen */
    const val SA_LOGGING_TERMS_AND_CONDITION_PAGE = "OOB002"
    const val SA_LOGGING_TERMS_AND_CONDITION_PAGE_NAME = "For your review"
    // Event ID
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_AGREE_TO_SAMSUNG_TNC = "OOB0201"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_CANCEL = "OOB0202"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_PRIVACY_NOTICE_LINK = "OOB0203"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_END_USER_LICENCE_AGREEMENT_LINK = "OOB0204"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_SEND_DIAGONSTIC_DATA_OPTION = "Detail1"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_AUTOMATIC_UPDATE_FOR_WEARABLE = "Detail2"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_ID_AUTOMATIC_UPDATE_FOR_GW = "Detail3"
    // Event Name
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_AGREE_TO_SAMSUNG_TNC = "TnC"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_CANCEL = "Cancel"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_PRIVACY_NOTICE_LINK = "Privacy Notice link"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_END_USER_LICENCE_AGREEMENT_LINK = "End User License Agreement link"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_SEND_DIAGONSTIC_DATA_OPTION = "Sending diagnostic data"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_AUTOMATIC_UPDATE_FOR_WEARABLE = "Automatic update for wearable"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_NAME_AUTOMATIC_UPDATE_FOR_GW = "Automatic update for GW"
    // Event Value (refer to checkbox status)
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_VAL_CHECKED = "1"
    const val SA_LOGGING_TERMS_AND_CONDITION_EVENT_VAL_UNCHECKED = "2"
    /* End of Terms and condition screen */

    /* Start of Emergency SOS screen */
    const val SA_LOGGING_SOS_PAGE_ID = "OOB005"
    const val SA_LOGGING_SOS_PAGE_NAME = "Emergency SOS"
    const val SA_LOGGING_SOS_NEXT_BUTTON_EVENT_ID = "OOB0501"
    const val SA_LOGGING_SOS_NEXT_BUTTON_EVENT_NAME = "Next"

    const val SA_LOGGING_SOS_CHECKED = "On"
    const val SA_LOGGING_SOS_UNCHECKED = "Off"
    const val SA_LOGGING_SOS_DETAIL_KEY = "Detail"
    const val SA_LOGGING_SOS_DETAIL_KEY_NAME = "Hard fall detection settings"
    /* End of Emergency SOS screen */

    /* Start of Daily activity screen */
    const val SA_LOGGING_DAILY_ACTIVITY_PAGE_ID = "OOB006"
    const val SA_LOGGING_DAILY_ACTIVITY_PAGE_NAME = "Daily activity"
    const val SA_LOGGING_DAILY_ACTIVITY_NEXT_BUTTON_EVENT_ID = "OOB0601"
    const val SA_LOGGING_DAILY_ACTIVITY_NEXT_BUTTON_EVENT_NAME= "Next"
    const val SA_LOGGING_DAILY_ACTIVITY_SET_TARGET_BUTTON_EVENT_ID = "OOB0602"
    const val SA_LOGGING_DAILY_ACTIVITY_SET_TARGET_BUTTON_EVENT_NAME = "Set target"
    /* End of Daily activity screen */

    /* Start of Sleep screen */
    const val SA_LOGGING_SLEEP_PAGE_ID = "OOB007"
    const val SA_LOGGING_SLEEP_PAGE_NAME = "Sleep"
    const val SA_LOGGING_SLEEP_NEXT_BUTTON_EVENT_ID = "OOB0701"
    const val SA_LOGGING_SLEEP_NEXT_BUTTON_EVENT_NAME = "Next"
    const val SA_LOGGING_SLEEP_ADVANCED_MEASUREMENT_BUTTON_EVENT_ID = "OOB0702"
    const val SA_LOGGING_SLEEP_ADVANCED_MEASUREMENT_BUTTON_EVENT_NAME = "Advanced measurement"
    /* End of Sleep screen */

    /* Start of Finishing up screen */
    const val SA_LOGGING_FINISHING_UP_PAGE_ID = "OOB008"
    const val SA_LOGGING_FINISHING_UP_PAGE_NAME = "Finishing up"
    const val SA_LOGGING_FINISHING_UP_TIPS_AND_USER_GUIDE_EVENT_ID = "OOB0801"
    const val SA_LOGGING_FINISHING_UP_TIPS_AND_USER_GUIDE_EVENT_NAME = "Tips and User guide"
    /* End of Finishing up screen */

    init {
        // Logging runs on a dedicated background thread; the handler is set once its looper is ready
        val mSalogThread = object : HandlerThread("SALogUtil") {
            override fun onLooperPrepared() {
                mSalogHandler = Handler(this.looper)
            }
        }
        // getLooper() waits until the looper is ready, so the handler is set before any call
        // made right after this object is first used.
        mSalogThread.start()
        mSalogHandler = Handler(mSalogThread.looper)
    }

    /**
     * To insert Screen ID only
     *
     * @param screenID Screen ID of the viewed screen
     */
    @JvmStatic
    fun insertSALog(screenID: String) {
        mSalogHandler?.post {
            insertSALogInternal(screenID)
        }
    }

    private fun insertSALogInternal(screenID: String) {
        try {

            // Screen views are built with DataCacheManager, while every event below is built with
            // ItemUtil.
            Tracker.getInstance().send(
                    DataCacheManager()
                            .setScreenView(screenID)
                            .build())

        } catch (e: Exception) {
            // Failures are only logged; nothing is rethrown to the caller or retried.
            Log.e(TAG, "error: ", e)
        }
    }

    @JvmStatic
    fun registerPrefDetailSALog(context: Context?, key: String, detail: String?) {

        // A null detail is dropped before posting, so nothing is sent for it.
        if (detail != null) {
            mSalogHandler?.post {
                updateStatusPrefInternal(key, detail)
            }
        }
    }

    /**
     * Sends a key/detail pair through SdkUtil instead of a screen or event item.
     */
    private fun updateStatusPrefInternal(key: String, detail: String) {
        val sdkUtil = SdkUtil()

        sdkUtil.putString(key, detail)

        try {
            Tracker.getInstance().send(sdkUtil.build())
        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }
    }

    /**
     * To insert Screen ID, Event ID
     *
     * @param screenID Screen ID of the screen the event belongs to
     * @param eventID Event ID
     */
    @JvmStatic
    fun insertSALog(screenID: String, eventID: Long, eventName: String) {
        mSalogHandler?.post {
            insertSALogInternal(screenID, eventID, eventName)
        }
    }

    @JvmStatic
    fun registerPrefDetailSALog(context: Context?, key: String, value: Long) {

        mSalogHandler?.post {
            updateStatusPrefInternal(key, value)
        }
    }

    @JvmStatic
    fun insertSALog(screenID: String, eventID: String, eventName: String) {
        mSalogHandler?.post {
            insertSALogInternal(screenID, eventID, eventName)
        }
    }


    /**
     * To insert Screen ID, Event ID, Detail value
     *
     * @param screenID Screen ID of the screen the event belongs to
     * @param eventID Event ID
     * @param detail Detail value; nothing is logged when it is null
     */
    @JvmStatic
    fun insertSALog(screenID: String, eventID: Long, eventName: String, detail: String?) {
        if (detail != null) {
            mSalogHandler?.post {
                insertSALogInternal(screenID, eventID, eventName, detail)
            }
        }
    }

    private fun insertSALogInternal(screenID: String, eventID: Long, eventName: String) { // Screen ID, Event Id
        try {
            // The Long event ID is sent as its decimal string; for example, SA_INFO_WATCH_1
            // (1011L) becomes "1011".
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventId(eventID.toString())
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }
    }

    private fun updateStatusPrefInternal(key: String, value: Long) {

        val sdkUtil = SdkUtil()

        // Same as the String variant above, but the value is stored with putLong.
        sdkUtil.putLong(key, value)

        try {
            Tracker.getInstance().send(sdkUtil.build())
        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }
    }


    /**
     * To insert Screen ID, Event ID, Event Value
     *
     * @param screenID Screen ID of the screen the event belongs to
     * @param eventID Event ID
     * @param eventVal Event value
     */
    fun insertSALog(screenID: String, eventID: Long, eventName: String, eventVal: Long) {
        mSalogHandler?.post {
            insertSALogInternal(screenID, eventID, eventName, eventVal)
        }
    }

    // register detail value
    @JvmStatic
    fun insertSALog(screenID: String, eventID: String, eventName: String, eventVal: String?) {
        // A null eventVal sends nothing. Otherwise the value is sent under the "det" custom
        // dimension, not as an event value.
        if (eventVal != null) {
            mSalogHandler?.post {
                insertSALogInternal(screenID, eventID, eventName, eventVal)
            }
        }
    }

    @JvmStatic
    fun insertSALog(pageId: String, eventId: String, eventName : String, customDimention: HashMap<String, String>) {
        // Unlike the other entry points, this sends on the calling thread without posting. The
        // caller waits for Tracker.send, and a failure is only logged here.
        try {
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(pageId)
                            .setEventId(eventId)
                            .setCustomDimension(customDimention)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }

    private fun insertSALogInternal(screenID: String, eventID: String, eventName: String) { // Screen ID, Event Id
        try {
            // String-ID events also carry the event name, which the Long-ID builders do not set.
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventName(eventName)
                            .setEventId(eventID)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }

    /**
     * To insert Screen ID, Event ID, Event Value, Detail value
     *
     * @param screenID Screen ID of the screen the event belongs to
     * @param eventID Event ID
     * @param detail Detail value
     * @param eventVal Event value
     */
    fun insertSALog(screenID: String, eventID: Long, eventName: String, detail: String, eventVal: Long) {
        mSalogHandler?.post {
            insertSALogInternal(screenID, eventID, eventName, detail, eventVal)
        }
    }


    private fun insertSALogInternal(screenID: String, eventID: Long, eventName: String, detail: String) {
        try {
            val customDimension = HashMap<String, String>()
            // The detail travels under the custom dimension key "det", the same key the other
            // detail variants use.
            customDimension["det"] = detail

            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventId(eventID.toString())
                            .setCustomDimension(customDimension)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }


    private fun insertSALogInternal(screenID: String, eventID: Long, eventName: String, eventVal: Long) {
        try {
            // setEventValue takes the Long directly, so the value is sent as a number rather than
            // a string.
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventId(eventID.toString())
                            .setEventValue(eventVal)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }

    private fun insertSALogInternal(screenID: String, eventID: String, eventName: String, detail: String) {
        try {
            val customDimension = HashMap<String, String>()
            customDimension["det"] = detail

            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventName(eventName)
                            .setEventId(eventID)
                            .setCustomDimension(customDimension)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }


    private fun insertSALogInternal(screenID: String, eventID: Long, eventName: String, detail: String, eventVal: Long) {
        try {
            val customDimension = HashMap<String, String>()
            customDimension["det"] = detail

            // Combines the numeric event value with the "det" detail dimension in one item.
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventId(eventID.toString())
                            .setEventValue(eventVal)
                            .setCustomDimension(customDimension)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "error: ", e)
        }

    }

    fun insertSALogWithEventValue(screenID: String, eventID: String, eventName: String, eventValue: String) {
        // This line is written on the caller's thread before posting. eventName appears only in
        // this log and is not passed to the sent item.
        Log.i(TAG, "insertSALogWithEventValue() - screenID: $screenID, event: [$eventID] $eventName, eventValue: $eventValue")
        mSalogHandler?.post {
            insertSALogWithEventValueInternal(screenID, eventID, eventValue)
        }
    }

    private fun insertSALogWithEventValueInternal(screenID: String, eventID: String, eventValue: String) {
        try {
            // The value goes under the raw "ev" key through set() rather than setEventValue(), so
            // it stays a String.
            Tracker.getInstance().send(
                    ItemUtil()
                            .setScreenView(screenID)
                            .setEventId(eventID)
                            .set("ev", eventValue)
                            .build())

        } catch (e: Exception) {
            Log.e(TAG, "exception in insertSALogWithEventValueInternal() - ${e.message}", e)
        }
    }

}
