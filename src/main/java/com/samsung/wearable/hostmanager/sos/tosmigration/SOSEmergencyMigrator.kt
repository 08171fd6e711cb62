/*
 * Moves each linked watch's saved SOS contacts into the phone's contacts and emergency list, and
 * tracks the outcome as an integer status in a shared preferences file. startMigration is the
 * entry point. It checks the OS level, the device and the stored status, then writes Started and
 * asks apiTuHM for the linked watches. It runs migrateEmergencyContactFor on each watch. If any
 * watch had contacts, it may post a notification and stores Completed. Otherwise, or on an
 * exception, it stores NotRequired so that a later call migrates again. A flag in the companion
 * object, shared by every instance in the process, tells a live run apart from a Started status
 * left by a process that ended.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.utils.CommonUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class SOSEmergencyMigrator(private val context: Context){


    private val log = SOSMigrationLogger("SOSEmergencyMigrator")
    private val apiContacts = SOSApiFromContact(context)
    private val apiTuHM = SOSApiFromTUHM(context)
    private val apiEShare = SOSApiFromEShare(context)

    /**
     * Only Completed (2) stops later runs. NotRequired (0), which is also the value read when the
     * key is absent, lets the next call migrate again; Started (1) is written before the watches
     * are read.
     */
    private val gWMigrationPrefFileName = "sos_migration_pref_file"
    private val gWMigrationStatusKeyName = "sos_migration_status"
    private val gwMigrationNotRequired = 0
    private val gwMigrationStarted = 1
    private val gwMigrationCompleted = 2

    /**
     * Key, in each watch's own preferences file, whose value is a JSON array of SOSContact.
     */
    private val prefKeyContactList = "pref_sos_contact__ids"
    /**
     * If apiEShare.getMigrationStatus() returns this value, the notification is shown even without
     * an app upgrade.
     */
    private val esMigrationNotNeeded = 0



    // migration done now return code
    private val mMigrationDoneNow = 1
    // migration done previously return code
    private val mMigrationDonePreviously = 2
    // migration not needed return code
    private val mMigrationNotNeeded = 0
    // migration problem occurs return code



    private val mMigrationProblemOccurs = -1

    private val gwNotificationChannelID = "gw_sos_migration_channel"
    /**
     * SOSNotiClickListener cancels the notification by this same id, so the two values must stay
     * equal.
     */
    private val gwNotificationId = 1547

    companion object {
        // true while a run is in progress in this process
        @Volatile private var isRunInProgress = false
    }


    /**
     * Reads the contacts saved in the file sos_shared_preference_<watchId> and passes each through
     * apiContacts. A contact already in the migration list is skipped. A contact missing from the
     * contacts database is inserted. Any contact whose id can then be found is added to the
     * emergency list. Returns true when the watch had at least one saved contact, whatever each
     * insert returned; a null or empty string gives false.
     */
    private fun migrateEmergencyContactFor(watch: TUHMLinkedWatchInfo):Boolean {
        // get all saved or old contacts
        val prefs: SharedPreferences = context!!.applicationContext
            .getSharedPreferences("sos_shared_preference_${watch.watchId}", Context.MODE_PRIVATE)
        val savedContacts = prefs.getString(prefKeyContactList, null)
        val oldContactList: List<SOSContact> =
            if (savedContacts == null || savedContacts.isEmpty()) {
                emptyList()
            } else {
                Gson().fromJson(savedContacts, Array<SOSContact>::class.java)
                    .toList()
            }
        log.i2("found ${oldContactList.size} contacts for ${watch.watchId}")

        oldContactList.forEach {
            if(apiContacts.isContactAlreadyExistInTheMigrationList(it)){
                log.i("already in the migration list [${it.number}]")
            }
            else{
                if(apiContacts.isContactNotExistInContactAppDB(it)){
                    // add it in the contact
                    val isSuccessful = apiContacts.addContactInContactAppDb(it)
                    log.i("addContactInContactAppDb: isSuccessful ? $isSuccessful")
                }

                // get in contact/raw_contact list
                apiContacts.getContactsIdOf(it)?.let{ existIdInContactAppDb ->
                    // add in in-case list
                    apiContacts.addContactInEmergencyList(existIdInContactAppDb)
                    log.i("added to emergency contacts [${it.number}]")
                }
            }
        }
        return oldContactList.isNotEmpty()
    }

    /**
     * Only Completed counts here; Started and NotRequired both give false.
     */
    private fun isMigrationDoneAlready(): Boolean {
        val sharedPrefs: SharedPreferences = context!!.applicationContext
            .getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        val migrationStatus = sharedPrefs.getInt(gWMigrationStatusKeyName, gwMigrationNotRequired)
        return (migrationStatus == gwMigrationCompleted)
    }
    private fun isMigrationStartedAlready(): Boolean {
        val sharedPrefs: SharedPreferences = context!!.applicationContext
            .getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        val migrationStatus = sharedPrefs.getInt(gWMigrationStatusKeyName, gwMigrationNotRequired)
        return (migrationStatus == gwMigrationStarted && isRunInProgress)
    }

    private fun updateMigrationStatusTo(newStatus: Int) {
        log.i("updateMigrationStatusTo: $newStatus")
        val sharedPrefs = context!!.applicationContext
            .getSharedPreferences(gWMigrationPrefFileName, Context.MODE_PRIVATE)
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read later in this process sees the new value.
        sharedPrefs.edit().putInt(gWMigrationStatusKeyName, newStatus).apply()
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotificationBasedOnCase(isAppUpgraded: Boolean) {
        // check the ESharing migration status
        val eShareMigrationStatus: Int? = apiEShare.getMigrationStatus()
        log.i("should show noti? ESharing migration status = $eShareMigrationStatus")
        log.i("should show noti? app updated status = $isAppUpgraded")
        // The notification is shown when the app was upgraded or the status equals
        // esMigrationNotNeeded (0). A null or any other status without an upgrade shows nothing;
        // for example, the reboot path passes false, so status 0 shows it and status 1 does not.
        if(isAppUpgraded || eShareMigrationStatus==esMigrationNotNeeded){
            // Creating a channel with an id that already exists is allowed, so this runs on every
            // call that gets here.
            val notiChannel1 = NotificationChannel(
                gwNotificationChannelID,
                context.resources.getString(R.string.safety_and_emergency_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                context?.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(notiChannel1)

            // Click listener pending intent
            val currentTime = System.currentTimeMillis().toInt()
            // The request code is the current millisecond time truncated to Int and made
            // non-negative.
            val randomRequestCode = Math.abs(currentTime)
            // An implicit broadcast named only by this action string; it is sent when the
            // notification's single action button is tapped.
            val notiClickIntent = Intent("android.intent.action.CLICK_NOTI_SOS_MIGRATION")
            val clickListener =
                PendingIntent.getBroadcast(
                    context,
                    randomRequestCode,
                    notiClickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val notification =
                NotificationCompat.Builder(context, gwNotificationChannelID)
                    .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                    .setColor(ContextCompat.getColor(context, R.color.gw_default_color))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentTitle(context.resources.getString(R.string.sos_migration_noti_title))
                    .setContentText(context.resources.getString(R.string.sos_migration_noti_description))
                    .setStyle(NotificationCompat.BigTextStyle())
                    .addAction(
                        0,
                        context.resources.getString(R.string.sos_migration_noti_action_title),
                        clickListener
                    )
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .build()
            // Posting with the fixed id replaces any earlier migration notification rather than
            // adding a second one.
            notificationManager?.notify(gwNotificationId, notification)
        }
    }




    /**
     * Returns 1 after migrating now, 2 if Completed was stored before, 0 when skipped or when no
     * watch had contacts, and -1 on an exception. The run only proceeds on API levels above S_V2,
     * that is 33 and later, and on devices that pass CommonUtils.isSamsungDevice.
     */
    fun startMigration(isAppUpgraded: Boolean): Int{
        // return value
        var result = mMigrationProblemOccurs
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if(CommonUtils.isSamsungDevice()) {
                when {
                    isMigrationDoneAlready() -> {
                        log.i("startMigration: migration done already [return]")
                        result = mMigrationDonePreviously
                    }
                    // A stored Started with a run in progress in this process means this call does
                    // nothing; a Started left by an ended process is run again.
                    isMigrationStartedAlready() -> {
                        log.i("startMigration: migration started already [return]")
                        result = mMigrationNotNeeded
                    }
                    else -> {
                        // Started is stored before the flag is set and before any watch is read. A
                        // process that dies mid-run therefore leaves Started with the flag false,
                        // and the next call runs again.
                        updateMigrationStatusTo(gwMigrationStarted)
                        isRunInProgress = true
                        try {
                            // TUHM
                            val watches = apiTuHM.getLinkedWatchDevices()
                            log.i("startMigration: watch count = ${watches.size}")
                            // every watch is migrated, no short-circuit
                            val isMigrationDoneNow = (watches.map { watchItem ->
                                migrateEmergencyContactFor(watchItem)
                            } as MutableList<Boolean>).any{
                                it
                            }
                            if(isMigrationDoneNow){
                                // show notification based on the [isUpgrade, eShareMigrationStatus] pair
                                showNotificationBasedOnCase(isAppUpgraded)
                                updateMigrationStatusTo(gwMigrationCompleted)
                                result = mMigrationDoneNow
                            }
                            else{
                                // Storing NotRequired rather than Completed means a later call,
                                // such as one from the reboot broadcast, repeats the whole run.
                                updateMigrationStatusTo(gwMigrationNotRequired)
                                result = mMigrationNotNeeded
                            }

                        }
                        catch (e: Exception){
                            log.e("startMigration: problem occurs $e")
                            updateMigrationStatusTo(gwMigrationNotRequired)
                            result = mMigrationProblemOccurs
                            e.printStackTrace()
                        }
                        finally {
                            // The flag is cleared on every exit from the run, so a later call in
                            // this process is not taken for one in progress.
                            isRunInProgress = false
                        }
                    }
                }
            }
            else{
                log.i("startMigration: not samsung device [return]")
                result = mMigrationNotNeeded
            }
        }
        else{
            log.i("startMigration: build_version < T_OS [return]")
            result = mMigrationNotNeeded
        }
        return result
    }
}
