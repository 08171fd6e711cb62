/*
 * Mirrors the alarm rows of the clock app's content provider into a packet sender's cached alarm
 * list. A content observer on the alarm URI, plus the routine sleep-schedule URI when the clock
 * version supports multiple bedtimes, calls refreshAlarmData on each change. That starts a
 * background helper pass, which diffs the provider rows against the sender's cache. It then sends
 * a delete request for vanished ids and an add/update request for new or changed rows. Two
 * volatile flags, guarded by the companion's lock, let refreshAlarmData run at most one pass at a
 * time and fold changes that arrive mid-pass into one rerun. Other helpers store the alert state
 * in shared preferences, decode little-endian integers and log a packet's fields.
 */
package com.samsung.wearable.providers.saalarm.Utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.samsung.wearable.providers.saalarm.Model.AlarmItem
import com.samsung.wearable.providers.saalarm.Model.AlarmItemModel
import com.samsung.wearable.providers.saalarm.Model.ClockPackageInfo
import com.samsung.wearable.providers.saalarm.SAAlarmPacketSender

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * All members live in the companion object, so callers use them without creating an instance.
 */
class SAAlarmUtil {

    companion object {
        private const val SHARED_PREFS_NAME = "moden_alarm"
        private const val mAlarmState = "AlarmState"
        private const val mAlarmData = "AlarmData"
        private const val TAG : String = "SAAlarmUtil"
        /**
         * The two stateFlag values saveAlarmStateInfo acts on; any other value makes it write
         * nothing.
         */
        private const val ALARM_STATE_ALERT_ON = 4
        private const val ALARM_STATE_ALERT_OFF = 5
        const val ACTION_ALARM_STARTED ="com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT"
        const val ACTION_ALARM_STOPPED="com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT"
        const val ACTION_ALARM_MUTED="com.samsung.sec.android.clockpackage.alarm.ALARM_MUTED_IN_ALERT"
        const val CLOCK_PKG_NAME="com.sec.android.app.clockpackage"
        const val ALARMSECURITYRECEIVER_PATH="com.sec.android.app.clockpackage.alarm.receiver.AlarmSecurityReceiver"
        /**
         * True from the moment refreshAlarmData starts a pass until a pass finishes with no rerun
         * pending; the setter logs every assignment.
         */
        @Volatile
        var refreshAlarmDataRunning : Boolean = false
            set(value) {
                field = value
                ALog.i(TAG,"refreshAlarmDataRunning = " + refreshAlarmDataRunning)
            }
        /**
         * Set when a change arrives while a pass is running; the finishing pass clears it and
         * launches exactly one more pass, so several changes during one pass collapse into a
         * single rerun.
         */
        @Volatile
        var reRunRefreshAlarmData : Boolean = false
            set(value) {
                field = value
                ALog.i(TAG,"reRunRefreshAlarmData = " + reRunRefreshAlarmData)
            }
        /**
         * Queried with no selection, so every method below walks all alarm rows and reads columns
         * by fixed index.
         */
        private val mUri: Uri = Uri.parse("content://com.samsung.sec.android.clockpackage/alarm")
        /**
         * Only the most recently created observer is kept here, and unregisterObserver removes
         * that one.
         */
        private var mContentObserver : ContentObserver?= null

        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Builds a 32-bit int from four bytes starting at startIndex, lowest byte first. The top
         * byte needs no mask because shl 24 pushes its sign bits out. For example, bytes
         * 0x01,0x02,0x00,0x00 give 0x0201 = 513. startIndex+3 must lie inside data, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        fun GetLittleEndianIntegerFromByteArray(data : ByteArray , startIndex : Int) : Int {
            return (((data[startIndex + 3].toInt() shl 24) or ((data[startIndex + 2].toInt() and 0xFF) shl 16) or ((data[startIndex + 1].toInt() and 0xFF) shl 8) or (data[startIndex].toInt() and 0xFF)))
        }
        /**
         * Stores "On" or "Off" together with the Base64 text of strAlarmData under two fixed keys.
         * apply() writes asynchronously, so a read right after may still see the editor's
         * in-memory values rather than disk.
         */
        fun saveAlarmStateInfo(context:Context ,stateFlag:Int , strAlarmData:ByteArray?) {
            ALog.i(TAG, "saveAlarmStateInfo() ")
            val mContext: Context = context
            val sharedPreferences: SharedPreferences = getSharedPreferences(mContext)
            when (stateFlag) {


                ALARM_STATE_ALERT_ON -> {
                    val preferenceDataEditor: SharedPreferences.Editor = sharedPreferences.edit()

                    preferenceDataEditor.putString(mAlarmState, "On")
                    preferenceDataEditor.putString(
                        mAlarmData,
                        Base64.encodeToString(strAlarmData, Base64.DEFAULT)
                    )
                    preferenceDataEditor.apply()
                }
                ALARM_STATE_ALERT_OFF -> {
                    run {
                        val preferenceDataEditor: SharedPreferences.Editor = sharedPreferences.edit()

                        preferenceDataEditor.putString(mAlarmState, "Off")
                        preferenceDataEditor.putString(
                            mAlarmData,
                            Base64.encodeToString(strAlarmData, Base64.DEFAULT)
                        )
                        preferenceDataEditor.apply()
                    }

                }
            }
        }

        fun getSharedPreferences(context:Context): SharedPreferences {
            return  context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        }

        /**
         * Scans every row for the one whose column 0 equals id and builds an AlarmItem from fixed
         * column indexes, passing the current time as the last argument. Returns null when the
         * query gives no cursor, no row matches, or a read throws (the exception is logged). The
         * cursor is closed after the try, so it is closed whether or not an exception was caught.
         */
        fun getAlarmData(mContext: Context, id: Int): AlarmItem? {
            ALog.i(TAG, " getAlarmData() : Fetching alarm  record of alarm  id $id")
            var alarm: AlarmItem? = null

            val cursor: Cursor? =
                mContext.contentResolver.query(mUri, null, null, null, null)
            if (cursor != null) {

                try {
                    ALog.i(TAG, "no of columns are " + cursor.columnCount)
                    if (cursor.moveToFirst()) {
                        do {
                            if (cursor.getInt(0) == id) {

                                // The calendar only supplies the current time in milliseconds at
                                // the moment the matching row is found.
                                var mCalendar: Calendar? = null
                                mCalendar = Calendar.getInstance()


                                ALog.i(
                                    TAG, "inside loop:current alert time = " +
                                            cursor.getLong(3) + "/DST = " + mCalendar.timeInMillis
                                )

                                alarm = AlarmItem(
                                    cursor.getInt(0), cursor.getString(20),
                                    cursor.getInt(4), cursor.getInt(7),
                                    cursor.getLong(3),
                                    cursor.getInt(8), cursor.getInt(9),
                                    cursor.getInt(10), mCalendar.timeInMillis
                                )

                                ALog.i(TAG, "querry alarm data done $alarm")
                                break
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (e: Exception) {
                    ALog.e(TAG, "getAlarmData e=$e")
                }
                cursor.close()
            }
            return alarm

        }

        /**
         * Logs a packet by fixed offsets. The header is at 0, a 2-byte value at 2–3, an int id at
         * 5–8, the name length at 10 and the name bytes from 11. Later fields sit at offsets
         * relative to the name's end. Reading past the end throws, which is caught and logged as a
         * single error line; the end marker is logged either way.
         */
        fun printSAMessageDataPacket(className : String , packet : ByteArray?) {
            if (packet != null && (packet.isNotEmpty())) {
                try {
                    ALog.i(className,"printing byte array packet " +
                            "********************************************************************************************")
                    ALog.i(className," packetLen: "+packet.size)
                    ALog.i(className," --HEADR-- > "+packet[0])
                    ALog.i(className," --value-- > "+ ByteBuffer.wrap(byteArrayOf(packet[2],packet[3])).order(
                        ByteOrder.LITTLE_ENDIAN).getChar());
                    ALog.i(className," --id-- > "+ ByteBuffer.wrap(byteArrayOf(packet[5],packet[6],packet[7],packet[8])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    // The length is a signed byte, so a stored value above 127 reads as negative
                    // and makes the ByteArray allocation throw, which the catch below handles.
                    // With len 5, the name occupies 11..15 and i ends at 16.
                    val len : Byte= packet[10]
                    ALog.i(className," --length-- > "+ len);
                    var mNameStringVal : ByteArray = ByteArray(len.toInt())
                    var i : Int = 11;
                    var j : Int = 0;
                    while(j <len){
                        mNameStringVal[j] = packet[i];
                        j++
                        i++
                    }
                    // i now points one past the name, and each field starts one byte after the
                    // previous one ends: with i = 16, the alarm time comes from 17..20 and the
                    // active flag from 22..25, and the gap bytes are never logged.
                    ALog.i(className," --j value-- > "+ i);
                    ALog.i(className," --alarmtime-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+1],packet[i+2],packet[i+3],packet[i+4])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --active-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+6],packet[i+7],packet[i+8],packet[i+9])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --snz-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+11],packet[i+12],packet[i+13],packet[i+14])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --alerttime-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+16],packet[i+17],packet[i+18],packet[i+19],
                        packet[i+20],packet[i+21],packet[i+22],packet[i+23])).order(ByteOrder.LITTLE_ENDIAN).getLong());
                    ALog.i(className," --snzduration-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+25],packet[i+26],packet[i+27],packet[i+28])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --snzrepeat-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+30],packet[i+31],packet[i+32],packet[i+33])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --snzcount-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+35],packet[i+36],packet[i+37],packet[i+38])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --currtime-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+40],packet[i+41],packet[i+42],packet[i+43],
                        packet[i+44],packet[i+45],packet[i+46], packet[i+47])).order(ByteOrder.LITTLE_ENDIAN).getLong());
                    ALog.i(className," --soundtype-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+49],packet[i+50],packet[i+51],packet[i+52])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());
                    ALog.i(className," --unlimitedsnz-- > "+ ByteBuffer.wrap(byteArrayOf(packet[i+54],packet[i+55],packet[i+56],packet[i+57])).order(
                        ByteOrder.LITTLE_ENDIAN).getInt());

                }catch (e : Exception) {
                    ALog.i(className,"error printing SAMessageDataPacket");
                }

                ALog.i(className," end of packet " +
                        "********************************************************************************************")
            }
            else {
                ALog.i(className," printByteArray: packet null");
            }

        }

        /**
         * Maps the cursor's current row to an AlarmItemModel by column index; column 27 is read
         * only when the clock version supports multiple bedtimes, otherwise -1 is passed.
         */
        private fun getAlarmItem(c : Cursor) : AlarmItemModel {
            return AlarmItemModel(
                    c.getInt(0),
                    c.getInt(4),
                    c.getInt(1),
                    c.getLong(3),
                    c.getInt(5),
                    if (isMultiBedTimeSupported()) c.getInt(27) else -1
            )
        }

        /**
         * Same linear scan as getAlarmData, but it returns the model type. use closes the cursor
         * even after break or an exception, and any exception is logged and yields null.
         */
        fun getAlarmDataFromId(context : Context,id : Int) : AlarmItemModel ? {
            var alarm : AlarmItemModel ? = null
            try {
                context.contentResolver.query(mUri,null,null,null,null)?.use { cursor ->
                    if(cursor.moveToFirst()) {
                        do {
                            if(cursor.getInt(0) == id ){
                                alarm = getAlarmItem(cursor)
                                break;
                            }

                        }while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            }
            catch (e : Exception) {
                ALog.e(TAG , "getAlarmDataFromId exception=$e")
            }
            return alarm
        }

        /**
         * Builds a model for every row. On versions supporting multiple bedtimes, rows for which
         * isBedtimeAlarm reports true on column 11 are kept only while bedtime mode is activated;
         * every other row is kept. isBedtimeModeActivated is queried once per such row. An
         * exception mid-scan returns the rows collected so far, so the result can be partial.
         */
        fun getAllAlarmsData(context : Context) : ArrayList<AlarmItemModel> {

            val allAlarms : ArrayList<AlarmItemModel> = ArrayList()
            try{
                context.contentResolver.query(mUri,null,null,null,null)?.use { cursor ->


                    if(cursor.moveToFirst()) {
                        do {
                            val alarm = getAlarmItem(cursor)
                            if(alarm.isBedtimeAlarm(cursor.getInt(11)) && isMultiBedTimeSupported()){
                                // A missing routine package counts as bedtime mode not activated,
                                // so the scan goes on.
                                if(try { isBedtimeModeActivated(context) } catch (e : PackageManager.NameNotFoundException) { false }){
                                    allAlarms.add(alarm)
                                }
                            }
                            else{
                                allAlarms.add(alarm)
                            }
                            ALog.i(TAG, "getAllAlarmsData db $alarm")
                        }while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            }
            catch (e : Exception) {
                ALog.e(TAG, "getAllAlarmsData exception=$e")
            }
            return allAlarms
        }

        /**
         * Returns the ids in dbList that are absent from registeredList. The caller passes the
         * cache as dbList and the provider rows as registeredList, so this yields cached ids that
         * no longer exist. For example, cache [1,2,3] against provider [1,3] gives [2]. Cost grows
         * with the product of the two sizes because contains scans the list.
         */
        private fun getDeletedItems(
                dbList: ArrayList<AlarmItemModel>,
                registeredList: ArrayList<AlarmItemModel>
        ): ArrayList<Int> {

            val deletedList = ArrayList<Int>()
            val idList = ArrayList<Int>()

            for (item in registeredList) {
                idList.add(item.alarmId)
            }


            for (item in dbList) {
                if (!idList.contains(item.alarmId)) {
                    deletedList.add(item.alarmId)
                }
            }
            return deletedList
        }
        /**
         * Runs one sync pass: it reads the provider, takes the sender's cache, sends the delete
         * request only if something vanished, then always sends the add/update request.
         */
        tailrec internal fun refreshAlarmDataHelper(context : Context, saAlarmPacketSender: SAAlarmPacketSender) {
            val dbList = getAllAlarmsData(context)
            val cacheList = saAlarmPacketSender.getCacheAlarmList()

            val deletedItemList: ArrayList<Int> = getDeletedItems(cacheList, dbList)
            if (deletedItemList.isNotEmpty()) {
                saAlarmPacketSender.sendMessageDeleteAlarmListRequest(deletedItemList)
            }
            // The first list holds provider rows with no equal cache entry; the full provider list
            // is passed alongside it.
            saAlarmPacketSender.sendMessageAddUpdateAlarmsRequest(getAddUpdateItems(cacheList,dbList),dbList)
            // A change arrived while this refresh was running: run once more instead of finishing
            synchronized (this) {
                if (reRunRefreshAlarmData) {
                    reRunRefreshAlarmData = false
                    // The rerun is launched while refreshAlarmDataRunning stays true, so a
                    // refreshAlarmData call during the rerun again only sets the rerun flag
                    // instead of starting a parallel pass.
                    val scope = CoroutineScope(Dispatchers.Default)
                    scope.launch{
                        refreshAlarmDataHelper(context, saAlarmPacketSender)
                    }
                } else {
                    // Cleared under the same companion lock that refreshAlarmData takes. A change
                    // either lands before this check and sets the rerun flag, or lands after it
                    // and starts a fresh pass; none is lost.
                    refreshAlarmDataRunning = false
                }
            }
        }

        /**
         * Called for every observed change. If three changes arrive during one pass, the first
         * sets the rerun flag, the next two set it again, and the pass ends by launching a single
         * rerun.
         */
        fun refreshAlarmData(context : Context, saAlarmPacketSender: SAAlarmPacketSender) {
            synchronized (this) {
                if (refreshAlarmDataRunning) {
                    reRunRefreshAlarmData = true
                } else {
                    refreshAlarmDataRunning = true

                    CoroutineScope(Dispatchers.Default).launch {
                        refreshAlarmDataHelper(context, saAlarmPacketSender)
                    }

                }
            }
        }

        /**
         * The observer's callbacks run on the main looper and the two-argument form starts a
         * refresh. Registration passes true, so changes to any URI below the registered one also
         * notify. The same observer is registered on the routine sleep-schedule URI only on
         * versions supporting multiple bedtimes. Registration failures are logged and not
         * rethrown.
         */
        fun registerObserver(context: Context, saAlarmPacketSender: SAAlarmPacketSender) {
            mContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange, null)
                }

                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    ALog.i(TAG, "onChange : $uri")
                    refreshAlarmData(context, saAlarmPacketSender)
                }
            }
            try {
                mContentObserver?.let {
                    context.contentResolver.registerContentObserver(mUri, true, it)
                }
                if ( isMultiBedTimeSupported() ) {
                    mContentObserver?.let {
                        context.contentResolver.registerContentObserver(ROUTINE_URI, true, it)
                    }
                }
            }
            catch (e : Exception) {
                ALog.e(TAG , "registerObserver exception=$e")
            }
        }

        /**
         * Unregistering one observer removes it from every URI it was registered on. The reference
         * is cleared even if unregistering threw.
         */
        fun unregisterObserver(context: Context) {
            ALog.i(TAG, "unregisterObserver")
            try {
                mContentObserver?.let{
                    context.contentResolver.unregisterContentObserver(it)
                }
            } catch (e : Exception) {
                ALog.e(TAG,"unregisterObserver exception=$e")
            }
            mContentObserver = null
        }


        /**
         * Keeps each provider row that has no isEqualTo match in the cache, so both new rows and
         * changed rows are sent. The flag is reassigned on every inner comparison; with an empty
         * cache it stays false and every row is added.
         */
        private fun getAddUpdateItems(cacheList: ArrayList<AlarmItemModel>, dbList: ArrayList<AlarmItemModel>):ArrayList<AlarmItemModel> {
            val addOrUpdateList : ArrayList<AlarmItemModel> = ArrayList()
            var isItemExsist :Boolean = false
            for(item in dbList){
                for(cacheItem :AlarmItemModel in cacheList){
                    isItemExsist = item.isEqualTo(cacheItem)
                    if(isItemExsist){
                        break
                    }
                }
                if(!isItemExsist){
                    addOrUpdateList.add(item)
                }
            }
            return addOrUpdateList

        }



        /**
         * Compared with ClockPackageInfo's versionCode; a version equal to this value counts as
         * supported.
         */
        private const val MIN_MULTI_BED_TIME_SUPPORTED_VERSION : Int = 1220021000

        fun isMultiBedTimeSupported() : Boolean {
            return ClockPackageInfo.INSTANCE.versionCode >= MIN_MULTI_BED_TIME_SUPPORTED_VERSION
        }

        const val ROUTINE_PACKAGE = "com.samsung.android.app.routines"
        private const val METHOD_GET_SLEEP_MODE_WIZARD_COMPLETION = "get_sleep_mode_wizard_completion"
        private const val BUNDLE_KEY_IS_WIZARD_COMPLETED = "is_wizard_completed"
        /**
         * The routine provider's authority is used both for the call in isBedtimeModeActivated and
         * as the base of the observed sleep-schedule URI.
         */
        val AUTHORITY_URI: Uri = Uri.parse("content://${ROUTINE_PACKAGE}.modeinfoprovider")
        private val ROUTINE_URI: Uri = Uri.parse("$AUTHORITY_URI/sleep_schedules/status")

        /**
         * Throws NameNotFoundException when the routine package is not installed; a null context
         * fails the !! with a NullPointerException.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun isRoutinePackageEnabled(context: Context?): Boolean {
            return context!!.packageManager.getApplicationInfo(ROUTINE_PACKAGE, 0).enabled.also { enabled ->
                ALog.i(TAG, "isRoutinePackageEnabled $enabled")
            }
        }

        /**
         * Returns false when the routine package is disabled; otherwise it calls the provider
         * method and reads the wizard-completed flag. A null bundle fails the !!, and that, like
         * any provider error, yields false. The NameNotFoundException from the package check is
         * not caught here but propagates to the caller, and getAllAlarmsData maps it to false.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun isBedtimeModeActivated(mContext: Context): Boolean {
            if (!isRoutinePackageEnabled(mContext)) {
                ALog.i(TAG, "routine package is not enabled")
                return false
            }
            var result: Boolean
            try {
                val bundle: BaseBundle =
                    mContext.contentResolver.call(AUTHORITY_URI, METHOD_GET_SLEEP_MODE_WIZARD_COMPLETION, null, null)!!
                result = bundle.getBoolean(BUNDLE_KEY_IS_WIZARD_COMPLETED)
            } catch (e: Exception) {
                ALog.e(TAG, "isBedtimeModeActivated e=$e")
                result = false
            }
            ALog.i(TAG, "isBedtimeModeActivated : $result")
            return result
        }
    }
}
