/*
 * Handles a tap on the migration notification. It cancels the notification, closes the
 * notification drawer, then opens the contacts app's emergency group screen. Each step catches its
 * own exception, so a failure in one step still lets the later steps run.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

class SOSNotiClickListener {
    private val log = SOSMigrationLogger("SOSNotiClickListener")
    /**
     * Must equal the id that SOSEmergencyMigrator posts with, or cancel() removes nothing.
     */
    private val gwNotificationId = 1547

    // delete the shown notification
    private fun deleteNotification(mContext: Context){
        try {
            val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancel(gwNotificationId)
        }
        catch(e: Exception) {
            log.e("deleteNotification: error occurs $e")
            e.printStackTrace()
        }
    }
    // hide the notification drawer
    private fun hideNotificationDrawer(mContext: Context){
        try {
            // Wrapping this broadcast in its own try lets the contact page still open if the
            // system refuses the broadcast.
            mContext.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
        catch(e: Exception) {
            log.e("hideNotificationDrawer: error occurs $e")
            e.printStackTrace()
        }
    }
    // open the emergency contact page with [com.samsung.contacts] app
    private fun openEmergencyContactPage(mContext: Context){
        try {
            val intent = Intent()
            intent.action = "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"
            // FLAG_ACTIVITY_NEW_TASK is needed because the given Context may not be an Activity,
            // and starting an activity from such a context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
            log.i("openEmergencyContactPage: open successfully")
        }catch (e:Exception) {
            log.e("openEmergencyContactPage: error occurs $e")
            e.printStackTrace()
        }
    }



    fun onNotificationClicked(context: Context) {
        log.i("broadcast receiver gets called")

        // delete notification
        deleteNotification(context)
        // hide notification drawer
        hideNotificationDrawer(context)



        // open contact page
        openEmergencyContactPage(context)

    }

}
