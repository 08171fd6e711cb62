/*
 * Serves as the single access point to the calendar data through one process-wide instance, wiring
 * preference, event, cache, sync-state, sync-info, alarm and holiday models around one Context.
 * cacheDbUpdate is the main path: it reads events, trims and reads the cache, lets EventClassifier
 * strip what both sides share, writes the remaining additions and deletions, and marks the event
 * sync state changed. Two separate locks guard that update and the hide-declined check. Setting
 * changes are tracked per peer through a string built from the first day of week and the calendar
 * time zone.
 */
package com.samsung.wearable.providers.sacalendar

import android.content.Context

import com.samsung.wearable.providers.sacalendar.db.SQLiteManager
import com.samsung.wearable.providers.sacalendar.model.Alarm
import com.samsung.wearable.providers.sacalendar.model.AlarmModel
import com.samsung.wearable.providers.sacalendar.model.AlarmModelImpl
import com.samsung.wearable.providers.sacalendar.model.Event
import com.samsung.wearable.providers.sacalendar.model.EventCacheModel
import com.samsung.wearable.providers.sacalendar.model.EventCacheModelImpl
import com.samsung.wearable.providers.sacalendar.model.EventModel
import com.samsung.wearable.providers.sacalendar.model.EventModelImpl
import com.samsung.wearable.providers.sacalendar.model.EventsSyncStateModelImpl
import com.samsung.wearable.providers.sacalendar.model.Holiday
import com.samsung.wearable.providers.sacalendar.model.HolidayModel
import com.samsung.wearable.providers.sacalendar.model.HolidayModelImpl
import com.samsung.wearable.providers.sacalendar.model.PreferenceModel
import com.samsung.wearable.providers.sacalendar.model.PreferenceModelImpl
import com.samsung.wearable.providers.sacalendar.model.ReminderModelImpl
import com.samsung.wearable.providers.sacalendar.model.SettingsSyncStateModelImpl
import com.samsung.wearable.providers.sacalendar.model.SyncInfoModel
import com.samsung.wearable.providers.sacalendar.model.SyncInfoModelImpl
import com.samsung.wearable.providers.sacalendar.model.SyncStateModel
import com.samsung.wearable.providers.sacalendar.utils.CLogger

import java.util.TimeZone

class CalendarRepository private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: CalendarRepository? = null
        private val sLock = Object()
        private val sLockForSetting = Object()
        private const val TAG = "EventSynchronizer"

        @JvmStatic
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: CalendarRepository(context).also { instance = it }
        }
    }

    private val mPreferenceModel: PreferenceModel = PreferenceModelImpl(context)
    private val mEventModel: EventModel = EventModelImpl(context, ReminderModelImpl(context), mPreferenceModel)
    private val mEventCacheModel: EventCacheModel = EventCacheModelImpl(context)
    private val mEventClassifier: EventClassifier = EventClassifierImpl()
    private val mEventSyncStateModel: SyncStateModel = EventsSyncStateModelImpl(context)
    private val mSettingSyncStateModel: SyncStateModel = SettingsSyncStateModelImpl(context)
    private val mSyncInfoModel: SyncInfoModel = SyncInfoModelImpl(context)
    private val mAlarmModel : AlarmModel = AlarmModelImpl(context)
    private val mHolidayModel: HolidayModel = HolidayModelImpl(context)

    /**
     * Seeded from the preference at construction, so the first hideDeclinedEventChanged call
     * reports a change only if the preference moved since then.
     */
    private var mHideDeclinedEventCache: Boolean = mPreferenceModel.isHideDeclinedEvent

    /**
     * Runs under sLock so two updates cannot interleave their reads and writes of the cache.
     */
    fun cacheDbUpdate(clearData: Boolean): Boolean = synchronized(sLock) {
        CLogger.i(TAG, "S] CacheDB update. ${Version.VERSION}")
        if (clearData) {
            SQLiteManager.getInstance(context).resetSyncData()
            CLogger.e(TAG, "Clear data before sync.")
        }
        val crossProfileCalendarInfo = mPreferenceModel.crossProfileCalendar()
        CLogger.i(TAG, crossProfileCalendarInfo.toString())
        val events = mEventModel.getEvents(crossProfileCalendarInfo)
        // Old rows are removed before the cache is read, so the delete list is built only from
        // what remains.
        mEventCacheModel.removeOldEvents()
        val cacheEvents = mEventCacheModel.getEvents()
        val eventsContainer = mEventClassifier.divideEventList(events, false)
        CLogger.i(TAG, "Local/Cache Events [div : $eventsContainer ori : (${events.size})] / [${cacheEvents.size}]")
        // Both lists are copied because classify edits them in place. Example: local A, B, C
        // against cache B, C, D leaves A to add and D to delete, and changed is true.
        val requiredAddList = ArrayList(eventsContainer.wholeEvent)
        val requiredDeleteList = ArrayList(cacheEvents)
        val changed = mEventClassifier.classify(requiredAddList, requiredDeleteList)
        CLogger.i(TAG, "Classified.")
        mEventCacheModel.updateEvent(requiredAddList, requiredDeleteList)
        CLogger.i(TAG, "F] CacheDB update : E($changed)")
        // The event sync state is marked only when classify found something to add or delete.
        if (changed) {
            mEventSyncStateModel.dbChanged()
        }
        changed
    }

    fun eventChanged(nodeId: String) = mEventSyncStateModel.hasChanged(nodeId, "")

    fun eventSynced(nodeId: String) = mEventSyncStateModel.syncCompleted(nodeId, "")

    fun getAlarm(eventId : Long, notificationId : Long): Alarm? {
        // Returns null when either the alarm record or its event is missing.
        val alarm = mAlarmModel.getAlarmEvent(eventId, notificationId) ?: return null
        alarm.event = mAlarmModel.getEvent(eventId) ?: return null
        // The stored alert type is shifted by one, so a preference value of 0 is returned as 1.
        alarm.alertType = mPreferenceModel.alertType + 1
        return alarm
    }

    fun getCalendarTimeZone(): String {
        val cTimeZone = mPreferenceModel.cTimeZone
        if (cTimeZone.enabled) {
            val homeTimeZone = cTimeZone.timeZone
            // Keeps only the text before the first comma, for example Europe/London,x gives
            // Europe/London; an enabled value without a comma falls through to the device default.
            if (homeTimeZone.contains(",")) return homeTimeZone.split(",")[0]
        }
        return TimeZone.getDefault().id
    }

    fun getEventDetail(eventId: Long, beginTime: Long): Event? =
        mEventCacheModel.getEvent(eventId, beginTime)

    fun getFirstDayOfWeek(): String = mPreferenceModel.getFirstDayOfWeek()

    fun getHolidayList() : List<Holiday> = mHolidayModel.getHolidayList()

    fun getLastUpdatedTimeStampAfter(timeStamp: Long) =
        mEventCacheModel.getLastUpdatedTimeStamp(timeStamp)

    fun getNextSeqNumOfPacket(): Int = mSyncInfoModel.getNextSeqNumOfPacket()

    /**
     * Reads through the event model, whereas getVisibleEventList and getEventDetail read the cache
     * model.
     */
    fun getUpcomingEventList(context: Context, isHideDeclinedBySelf: Boolean): List<Event> =
        mEventModel.getUpcomingEventList(context, isHideDeclinedBySelf)

    fun getVisibleEventList(): List<Event> = mEventCacheModel.getVisibleEvents()

    /**
     * Returns true once per change and stores the new value, so a second call without a further
     * preference change returns false.
     */
    fun hideDeclinedEventChanged(): Boolean = synchronized(sLockForSetting) {
        val hideDeclined = mPreferenceModel.isHideDeclinedEvent
        val isChanged = mHideDeclinedEventCache != hideDeclined
        CLogger.i(TAG, "hideDeclinedEvent : $hideDeclined, $mHideDeclinedEventCache ($isChanged)")
        mHideDeclinedEventCache = hideDeclined

        isChanged
    }

    fun isBirthdayEvent(eventId: Long): Boolean = mEventModel.isBirthdayEvent(eventId)

    fun settingDataChanged(peerId: String?): Boolean {
        // A null peer is never treated as changed.
        if (peerId == null) return false
        val dayOfWeek = this.getFirstDayOfWeek()
        val timeZone = this.getCalendarTimeZone()
        // The compared value is the first day of week joined directly with the time zone, such as
        // 1 and Europe/London giving 1Europe/London; settingDataSyncCompleted must be given the
        // same two values in the same order to match.
        return mSettingSyncStateModel.hasChanged(peerId, dayOfWeek + timeZone)
    }

    fun settingDataSyncCompleted(peerId: String, firstDayOfWeek: String, lockTimeZone: String) =
        mSettingSyncStateModel.syncCompleted(peerId, firstDayOfWeek + lockTimeZone)

}
