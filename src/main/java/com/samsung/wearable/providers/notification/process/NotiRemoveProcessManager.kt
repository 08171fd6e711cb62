/*
 * Keeps three places consistent when notifications are removed: the phone's notification panel,
 * the local database of notifications already synced to the band, and the band itself. Public
 * entry points serve band-side requests (clear all, remove one, app blocked), phone-side removals
 * by window ID, missed-call cleanup, and a reconciliation pass after the band reconnects. Each
 * database-touching entry point holds the shared dbLock while it reads and deletes rows, and the
 * private helpers assume the caller already holds it. Removals found on one side are pushed to the
 * other: phone-panel clears go through the listener wrapper, and band messages and acks are queued
 * on ForwardScheduler. Clearing a notification from the panel can also cancel its app's group
 * summary once nothing else from that package is showing.
 */
package com.samsung.wearable.providers.notification.process

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.providers.notification.data.DBProvider
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.define.NotificationListenerWrapper
import com.samsung.wearable.providers.notification.define.NotificationUnit
import com.samsung.wearable.providers.notification.define.WearableManager
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.packet.NotiConstructor
import com.samsung.wearable.providers.notification.util.CommonUtil
import com.samsung.wearable.providers.notification.util.NotificationProcessUtil

import java.util.concurrent.Semaphore

object NotiRemoveProcessManager {
    /**
     * Sentinel -1 for "no sequence ID": as a default it selects the message-ID-only ack and turns
     * off reply-action collection in processSingleNotiRemovedFromBand.
     */
    private val INVALID by lazy {-1}

    private const val TAG = "NotiRemoveProcessManager"
    /**
     * One fair permit, so at most one entry point touches the database at a time and waiters are
     * served in arrival order. A Semaphore is not reentrant, so code already holding it must call
     * inner entry points with their lock flag set to false or the thread would block on itself.
     */
    private val dbLock = Semaphore(1, true)

    /**
     * Clears one synced notification from the panel, then checks whether its app is left with only
     * a group summary that should go too.
     */
    private fun clearFromPhoneNotificationPanel(notificationUnit: NotificationUnit, notificationListener: NotificationListenerWrapper) {
        notificationListener.clearNotificationFromPanel(notificationUnit.notificationId, notificationUnit)
        deleteGroupSummaryNotiIfPresent(notificationUnit, notificationListener)
    }

    /**
     * Acts only when some synced unit's windowId equals the active notification's key. In that
     * case it clears that unit from the panel and deletes every database row of the window. For
     * example, sbn.key "k1" against synced units with windows "k1" and "k2" touches only "k1" and
     * returns all sequence IDs stored under it.
     */
    private fun clearSyncNotificationForSingleWindowId(
        syncedNotificationUnitList: List<NotificationUnit>,
        sbn: StatusBarNotification,
        dbProvider: DBProvider
    ): List<Int> {
        val removedSequenceIdList = ArrayList<Int>()
        if (syncedNotificationUnitList.isNotEmpty()) {
            for (syncedNotiUnit in syncedNotificationUnitList) {
                if (syncedNotiUnit.windowId == sbn.key) {
                    NotificationData.getInstance().notificationListener
                        .clearNotificationFromPanel(syncedNotiUnit.notificationId, syncedNotiUnit)
                    val windowID = sbn.key
                    NSLog.i(TAG, "clearSyncNotificationForSingleWindowId", "removing windowID: $windowID")
                    // A window can hold several sequence IDs, so all of them are deleted, not just
                    // the one on the matched unit.
                    val sequenceIdOfSingleWindowId = dbProvider.getSequenceIdOfSingleWindowId(windowID)
                    if (sequenceIdOfSingleWindowId.isNotEmpty()) {
                        for (sequenceId in sequenceIdOfSingleWindowId) {
                            removedSequenceIdList.add(sequenceId)
                            dbProvider.deleteNotificationbySequenceNumber(sequenceId)
                        }
                        // Window actions are dropped only when rows were found; an empty lookup
                        // leaves them in place.
                        WearableManager.removeActionsByWindow(windowID)
                    }
                }
            }
        } else {
            NSLog.i(TAG, "clearSyncNotificationForSingleWindowId", "No record of synced noti in DB")
        }
        return removedSequenceIdList
    }

    /**
     * Matches active notifications by package only, not by user. Any non-summary notification from
     * the package ends the method with nothing cancelled, so a summary is removed only when it is
     * all that package still shows.
     */
    private fun deleteGroupSummaryNotiIfPresent(notificationUnit: NotificationUnit, notificationListener: NotificationListenerWrapper) {
        NSLog.i(TAG, "deleteGroupSummaryNotiIfPresent", "checking for windowID: ${notificationUnit.windowId}")

        val activeNotificationList = notificationListener.activeNotifications
        if (activeNotificationList.isNotEmpty()) {
            var isGroupSummaryNotiExist = false
            var groupSummaryNotiKey = ""
            // If the package shows several summaries, the key kept is that of the last one in the
            // list, and only that one is cancelled.
            for (currentActiveNotification in activeNotificationList) {
                if (currentActiveNotification.packageName == notificationUnit.applicationPackage) {
                    val isGroupSummaryNoti = CommonUtil.isGroupSummary(currentActiveNotification.notification)

                    if (!isGroupSummaryNoti) {
                        NSLog.i(
                            TAG,
                            "deleteGroupSummaryNotiIfPresent",
                            "There is active non-group summary notification present"
                        )
                        // An early return here is what keeps the summary while real notifications
                        // of the group are still visible.
                        return
                    }
                    isGroupSummaryNotiExist = true
                    groupSummaryNotiKey = currentActiveNotification.key
                }
            }
            if (isGroupSummaryNotiExist) {
                NSLog.i(
                    TAG,
                    "deleteGroupSummaryNotiIfPresent",
                    "clearing group summary noti for package: ${notificationUnit.applicationPackage}, userID: ${notificationUnit.notificationUserId}"
                )
                notificationListener.cancelNotification(groupSummaryNotiKey)
            }
        } else {
            NSLog.i(TAG, "deleteGroupSummaryNotiIfPresent", "there is no active notification")
        }
    }

    /**
     * Thin lookup wrapper that logs the count; an unknown window gives an empty list.
     */
    private fun getAllSequenceIDsOfSingleWindowID(windowID: String, dbProvider: DBProvider): ArrayList<Int> {
        val sequenceIdList = dbProvider.getSequenceIdOfSingleWindowId(windowID)
        NSLog.i(
            TAG,
            "getAllSequenceIDsOfSingleWindowID",
            "number if sequenceID is :${sequenceIdList.size} for windowID: $windowID"
        )
        return sequenceIdList
    }

    /**
     * Flattens every synced database record into its sequence number; with no synced records it
     * returns an empty list, which the reconciliation treats as "the phone holds nothing".
     */
    private fun getAllSyncedNotificationSequenceID(dbProvider: DBProvider):ArrayList<Int>{
        val syncedNotiList = dbProvider.sentNotifications
        val syncedNotiSequenceIDs = ArrayList<Int>()
        if (syncedNotiList.isNotEmpty()) {
            for (currentNoti in syncedNotiList) {
                syncedNotiSequenceIDs.add(currentNoti.sequenceNumber)
            }
        }
        NSLog.i(
            TAG,
            "getAllSyncedNotificationSequenceID",
            "return size: ${syncedNotiSequenceIDs.size}"
        )
        return syncedNotiSequenceIDs
    }

    /**
     * Returns null, after logging an error, when no row exists for the sequence ID; callers treat
     * null like an empty window ID.
     */
    private fun getWindowIdFromSequenceID(sequenceID: Int, dbProvider: DBProvider): String? {
        val notificationUnit = dbProvider.getNotificationBySequenceId(sequenceID)
        if (notificationUnit != null) {
            return notificationUnit.windowId
        }
        NSLog.e(
            TAG,
            "getWindowIdFromSequenceID",
            "not record for seqID: $sequenceID in the DB"
        )
        return null
    }

    // Map key format: "<package>|<userID>", value: key of the group summary notification
    private fun handleGroupSummaryNotification(
        map: MutableMap<String, String>,
        sbn: StatusBarNotification
    ) {
        // Missed-call summaries are left out of the map, so the clear-all flow never cancels them
        // here.
        if (NotificationProcessUtil.isMissedCallNoti(sbn)) {
            NSLog.i(TAG, "handleGroupSummaryNotification", "Missed call notification, so return")
            return
        }

        // The user part of the key comes from UserHandleFactory when CommonUtil's device check
        // passes, otherwise from the user handle's hashCode; removeGroupSummaryNotiByMap later
        // turns this part back into an Int user ID for the database query.
        val uid = if (CommonUtil.isSamsungDevice()) UserHandleFactory.get().getIdentifier(sbn.user) else sbn.user.hashCode()
        val key = "${sbn.packageName}|$uid"
        NSLog.i(TAG, "handleGroupSummaryNotification", "package: ${sbn.packageName}, userID: $uid")
        // A second summary with the same package and user overwrites the first, so only the last
        // one seen is cancelled later. Example: package "com.example.chat" with user 0 gives key
        // "com.example.chat|0".
        map[key] = sbn.key
    }

    /**
     * Computes database IDs minus band IDs: notifications the phone still tracks but the band no
     * longer shows, which are then removed from the phone. Example: DB [1, 2, 3] and band [2, 3,
     * 4] give [1].
     */
    private fun handleRemovedFromBandButExistsInPhone(sequenceIdListFromBand: ArrayList<Int>, dbSequenceIdList: ArrayList<Int>, dbProvider: DBProvider) {
        val handleRemovedFromPhoneList: ArrayList<Int> = ArrayList()
        if (dbSequenceIdList.isNotEmpty()) {
            for (sequenceIdFromDB in dbSequenceIdList) {
                // contains on an ArrayList is a linear scan, so this loop is quadratic in the list
                // sizes.
                if (!sequenceIdListFromBand.contains(sequenceIdFromDB)) {
                    handleRemovedFromPhoneList.add(sequenceIdFromDB)
                }
            }
            NSLog.i(
                TAG,
                "handleRemovedFromBandButExistsInPhone",
                "size of noti removed from band but exist in phone: ${handleRemovedFromPhoneList.size}"
            )
            if (handleRemovedFromPhoneList.isNotEmpty()) {
                val notificationListener = NotificationData.getInstance().notificationListener
                removeNotiFromPhoneBySequenceIdList(
                    handleRemovedFromPhoneList,
                    dbProvider,
                    notificationListener
                )
            } else {
                NSLog.i(
                    TAG,
                    "handleRemovedFromBandButExistsInPhone",
                    "no sequence ID is there to remove from phone"
                )
            }
        } else {
            NSLog.i(
                TAG,
                "handleRemovedFromBandButExistsInPhone",
                "no record of synced notifications in DB"
            )
        }
    }

    /**
     * Computes band IDs minus database IDs: notifications the band still shows but the phone no
     * longer tracks, each of which is sent to the band as removed. Example: band [2, 3, 4] and DB
     * [1, 2, 3] send only 4.
     */
    private fun handleRemovedFromPhoneButExistsInBand(sequenceIdListFromBand: ArrayList<Int>, dbSequenceIdList: ArrayList<Int>) {
        val handleRemovedFromBandList:ArrayList<Int> = ArrayList()
        // With no database records every band ID is sent, the same result the loop below would
        // give.
        if(dbSequenceIdList.isEmpty()){
            NSLog.i(TAG, "handleRemovedFromPhoneButExistsInBand", "no record of synced notification in DB, so remove all notifications from band")
            handleRemovedFromBandList.addAll(sequenceIdListFromBand)
        } else{
            for (sequenceIdFromBand in sequenceIdListFromBand) {
                if (!dbSequenceIdList.contains(sequenceIdFromBand)) {
                    handleRemovedFromBandList.add(sequenceIdFromBand)
                }
            }
        }
        NSLog.i(TAG, "handleRemovedFromPhoneButExistsInBand", "size of noti removed from phone but exist in band: ${handleRemovedFromBandList.size}")
        if (handleRemovedFromBandList.isNotEmpty()) {
            for (seqID in handleRemovedFromBandList) {
                sendRemovedNotiSequenceIDToBand(seqID)
            }
        } else {
            NSLog.i(
                TAG,
                "handleRemovedFromPhoneButExistsInBand",
                "no sequence id is there to be removed from band"
            )
        }
    }

    /**
     * Passes the current band connection state along with the removal notice.
     */
    private fun notifyCallProvider() {
        val isConnected = CommonUtil.isBandConnected()
        NSLog.i(TAG, "notifyCallProvider", "isConnected: ${isConnected}")
        CommonUtil.notifyCallProviderAboutNotiRemoved(isConnected)
    }

    /**
     * Splits a "<package>|<userID>" key. Android package names cannot contain '|', so index 0 is
     * the package and index 1 is the user part.
     */
    private fun parseGroupSummaryMapKey(key: String): Pair<String, String> {
        val myStr = key.split("|")
        val packageName = myStr[0]
        val userID = myStr[1]
        NSLog.i(
            TAG,
            "parseGroupSummaryMapKey",
            "package: $packageName, userID: $userID"
        )
        return Pair(packageName, userID)
    }

    /**
     * Tells the band about each related sequence ID collected by processSingleNotiRemovedFromBand;
     * an empty list sends nothing.
     */
    private fun processNotiRemoveForReplyAction(sequenceIdList: ArrayList<Int>) {
        NSLog.i(TAG, "processNotiRemoveForReplyAction", "sequenceIdList size: ${sequenceIdList.size}")
        if(sequenceIdList.isNotEmpty()){
            for(seqID in sequenceIdList){
                sendRemovedNotiSequenceIDToBand(seqID)
            }
        }
    }

    /**
     * Deletes every given sequence ID from the database and clears each record from the phone
     * panel. It returns the IDs, other than the one the band sent, whose status is 3 or 4, so the
     * band can be told to remove those too. Example: window IDs [10, 11, 12], band sent 10, 11 has
     * status 3 and 12 has status 1, so the result is [11].
     */
    private fun processSingleNotiRemovedFromBand(sequenceIdList: ArrayList<Int>, dbProvider: DBProvider, sequenceIdSentFromBand: Int = INVALID): ArrayList<Int> {
        NSLog.i(TAG, "processSingleNotiRemovedFromBand", "seqID size: ${sequenceIdList.size}")
        val notificationListener = NotificationData.getInstance().notificationListener
        var seqIdListForReplyAction = ArrayList<Int>()
        for (seqID in sequenceIdList) {
            // The record is read before its row is deleted, so its window, package and status are
            // still at hand for the panel clear and the status check.
            val notiRecord = dbProvider.getNotificationBySequenceId(seqID)
            removeRecordFromDbBySequenceId(seqID, dbProvider)

            if (notiRecord != null) {
                clearFromPhoneNotificationPanel(notiRecord, notificationListener)

                NSLog.i(
                    TAG,
                    "processSingleNotiRemovedFromBand",
                    "sequenceIdSentFromBand: ${sequenceIdSentFromBand}, seqID: $seqID, status: ${notiRecord.status}"
                )
                // With the default INVALID nothing is collected, and the ID the band itself sent
                // is never echoed back to it.
                if (sequenceIdSentFromBand != INVALID && seqID != sequenceIdSentFromBand && (notiRecord.status == 3 || notiRecord.status == 4)) {
                    seqIdListForReplyAction.add(seqID)
                }
            }
        }
        return seqIdListForReplyAction
    }

    /**
     * Cancels a group summary only when the database holds no synced notification for its package
     * and user, so summaries whose group still has synced members stay on the panel.
     */
    private fun removeGroupSummaryNotiByMap(groupNotiMap: Map<String, String>, dbProvider: DBProvider) {
        if (groupNotiMap.values.isNotEmpty()) {
            for (summaryNotiEntry in groupNotiMap.entries) {
                val summaryNotiKey = summaryNotiEntry.key
                val packageAndUserPair = parseGroupSummaryMapKey(summaryNotiKey)
                val notiUnit = NotificationUnit()
                notiUnit.applicationPackage = packageAndUserPair.first
                // toInt throws NumberFormatException if the user part is not numeric; in the
                // clear-all flow the surrounding catch logs it and the ack then reports failure.
                notiUnit.notificationUserId = packageAndUserPair.second.toInt()
                val notiListFromDB = dbProvider.getNotificationByPackageAndUser(notiUnit)
                NSLog.i(
                    TAG,
                    "removeGroupSummaryNotiByMap",
                    "sync noti size: ${notiListFromDB.size}"
                )
                if (notiListFromDB.size == 0) {
                    val notificationListener =
                        NotificationData.getInstance().notificationListener
                    notificationListener.cancelNotification(summaryNotiEntry.value)
                }
            }
        } else {
            NSLog.i(TAG, "removeGroupSummaryNotiByMap", "groupNotiMap is empty")
        }
    }

    /**
     * Starts from one sequence ID, widens to its whole window and deletes every row of that
     * window, then clears the record from the panel. An unknown ID is only logged.
     */
    private fun removeNotiFromPhoneBySequenceId(sequenceIDFromBand: Int, dbProvider: DBProvider, notificationListener: NotificationListenerWrapper) {
        val notiRecord = dbProvider.getNotificationBySequenceId(sequenceIDFromBand)
        if (notiRecord == null) {
            NSLog.e(
                TAG,
                "removeNotiFromPhoneBySequenceId",
                "no record in Db for sequence ID: $sequenceIDFromBand"
            )
        } else {
            val windowID = notiRecord.windowId
            val sequenceIdList = dbProvider.getSequenceIdOfSingleWindowId(windowID)
            if(sequenceIdList.isNotEmpty()){
                NSLog.i(TAG, "removeNotiFromPhoneBySequenceId", "#${sequenceIdList.size} is removing from database for sequenceIDFromBand: $sequenceIDFromBand")
                for(sequenceID in sequenceIdList){
                    removeRecordFromDbBySequenceId(sequenceID, dbProvider)
                }
                // Actions are dropped for the window only when rows were found, matching
                // clearSyncNotificationForSingleWindowId.
                WearableManager.removeActionsByWindow(windowID)
            }else{
                NSLog.i(TAG, "removeNotiFromPhoneBySequenceIds", "got empty sequence ID list for windowID: ${notiRecord.windowId}")
            }

            // The panel clear runs even when the window lookup came back empty, because the record
            // itself was found.
            clearFromPhoneNotificationPanel(notiRecord, notificationListener)
        }
    }

    /**
     * Applies removeNotiFromPhoneBySequenceId to each ID in turn; several IDs from the same window
     * delete that window's rows on the first pass.
     */
    private fun removeNotiFromPhoneBySequenceIdList(
        handleRemovedFromPhoneList: ArrayList<Int>,
        dbProvider: DBProvider,
        notificationListener: NotificationListenerWrapper
    ) {
        if (handleRemovedFromPhoneList.isNotEmpty()) {
            for (seqID in handleRemovedFromPhoneList) {
                removeNotiFromPhoneBySequenceId(seqID, dbProvider, notificationListener)
            }
        } else {
            NSLog.i(TAG, "removeNotiFromPhoneBySequenceIdList", "sequenceIdList is empty")
        }
    }

    /**
     * Single deletion point for rows by sequence number, logged so each removal can be traced.
     */
    private fun removeRecordFromDbBySequenceId(sequenceID: Int, dbProvider: DBProvider) {
        NSLog.i(TAG, "removeRecordFromDbBySequenceId", "sequenceID: $sequenceID")
        dbProvider.deleteNotificationbySequenceNumber(sequenceID)
    }

    /**
     * Queues an ack for a band request, with result 0x01 reported by callers on success and 0x00
     * otherwise.
     */
    private fun sendAckToBandWithSequenceID(seqID: Int = INVALID, messageID: Byte, result: Byte){
        NSLog.i(TAG, "sendAckToBand", "seqID: ${seqID}, result value: ${result.toInt()}")
        val notiUnit = NotificationUnit()
        // A real sequence ID selects the ack form that carries it and stores it on the unit;
        // INVALID selects the form with only the message ID.
        val component = if(seqID != INVALID){
            val c = NotiConstructor.makeACKwithSequenceNo(messageID)
            notiUnit.sequenceNumber = seqID
            c
        }else{
            NotiConstructor.makeACKwithOnlyMsgId(messageID)
        }

        notiUnit.notiComponent = component
        notiUnit.result = result

        // The ack is queued on ForwardScheduler rather than sent directly, on the same scheduler
        // value as removal messages.
        ForwardScheduler.getInstance().pushScheduler(5, notiUnit)
    }

    /**
     * Builds a "deleted from mobile" message for one sequence ID, with a fixed placeholder package
     * string, and queues it for the band.
     */
    private fun sendRemovedNotiSequenceIDToBand(sequenceID: Int): NotificationUnit {
        NSLog.i(TAG, "sendRemovedNotiSequenceIDToBand", "removed sequenceID: $sequenceID")
        val notiComponent = NotiConstructor.makeNotiDeletedFromMobileComponent(sequenceID)
        val notificationUnit = NotificationUnit().apply {
            this.applicationPackage = "NA"
            this.notiComponent = notiComponent
            this.sequenceNumber = sequenceID
        }
        ForwardScheduler.getInstance().pushScheduler(5, notificationUnit)

        return notificationUnit
    }

    /**
     * Band-initiated clear-all. Each active non-summary notification that matches a synced window
     * is cleared and its rows deleted. Group summaries are collected and cancelled afterwards if
     * their package and user no longer have synced rows. When shouldSendAck is set the band always
     * gets an ack for message ID 9, even on failure.
     */
    fun handleClearAllNotificationFromBand(shouldSendAck: Boolean) {
        val dbProvider = NotificationData.getInstance().dbProvider
        // Without a database nothing can be cleared, so a failure ack goes out before returning.
        if(dbProvider == null){
            NSLog.e(TAG, "handleClearAllNotificationFromBand", "dbProvider object is null, so return")
            if(shouldSendAck){
                sendAckToBandWithSequenceID(messageID = 9, result = 0x00)
            }
            return
        }
        var maptFlag: Byte = 0x00
        // Tracks whether the permit was actually taken: if acquire throws InterruptedException,
        // releasing in finally would add a second permit and let two holders in at once.
        var isLocked = false

        try {
            dbLock.acquire()
            isLocked = true

            notifyCallProvider()
            // LinkedHashMap keeps summaries in the order they were found on the panel, so
            // cancellation follows panel order.
            val groupNotiMap: MutableMap<String, String> = LinkedHashMap()
            val activeNotiList = NotificationData.getInstance().notificationListener.activeNotifications
            // Taken once before the loop, so deletions made inside the loop do not change the list
            // that later iterations compare against.
            val syncNotiList = dbProvider.sentNotifications
            NSLog.i(
                TAG,
                "handleClearAllNotificationFromBand",
                "active noti list size: ${activeNotiList.size}, synced noti list size: ${syncNotiList.size}"
            )
            // Active notifications with no matching synced window are left on the panel; only
            // notifications known to the band are cleared.
            for (currentActiveNoti in activeNotiList) {
                val isGroupSummary = CommonUtil.isGroupSummary(currentActiveNoti.notification)
                if (isGroupSummary) {
                    handleGroupSummaryNotification(
                        groupNotiMap,
                        currentActiveNoti
                    )
                } else {
                    clearSyncNotificationForSingleWindowId(
                        syncNotiList,
                        currentActiveNoti,
                        dbProvider
                    )
                }
            }

            // Runs after the loop so the per-package database check sees rows already deleted,
            // letting a summary go once its whole group has been cleared.
            removeGroupSummaryNotiByMap(groupNotiMap, dbProvider)
            // Success is set only after every step has finished; any exception leaves it at 0x00
            // for the ack.
            maptFlag = 0x01

        } catch (e: InterruptedException) {
            NSLog.e(TAG, "handleClearAllNotificationFromBand", "exception: $e")
        } catch (e: Exception) {
            NSLog.e(TAG, "handleClearAllNotificationFromBand", "exception: $e")
        } finally {
            // The permit is released before the ack is queued, so ack handling does not hold up
            // other entry points.
            if (isLocked) {
                dbLock.release()
            }
            if (shouldSendAck) {
                sendAckToBandWithSequenceID(messageID = 9, result = maptFlag)
            }
        }
    }

    /*
    * remove a single noti request has come from band
    * so, this provider sends back ACK to band when shouldSendAck is set
    *
    * */
    fun handleSingleNotiRemovedFromBand(sequenceID: Int, shouldLockDB: Boolean = true, shouldSendAck: Boolean) {
        // shouldLockDB is false only for callers that already hold dbLock. The ack for message ID
        // 2 always carries the sequence ID the band sent.
        NSLog.i(TAG, "handleSingleNotiRemovedFromBand", "sequenceID: $sequenceID")
        val dbProvider = NotificationData.getInstance().dbProvider
        if(dbProvider == null){
            NSLog.e(TAG, "handleSingleNotiRemovedFromBand", "dbProvider object is null, so return")
            if(shouldSendAck){
                sendAckToBandWithSequenceID(seqID = sequenceID, messageID = 2, result = 0x00)
            }
            return
        }
        var maptFlag: Byte = 0x00
        var isLocked = false
        try {
            if(shouldLockDB){
                dbLock.acquire()
                isLocked = true
            }

            // The whole window is removed, not only the sequence ID given, because one phone
            // notification can map to several band entries.
            val windowID = getWindowIdFromSequenceID(sequenceID, dbProvider)
            if (windowID != null && windowID.isNotEmpty()) {
                val sequenceIdList = getAllSequenceIDsOfSingleWindowID(windowID, dbProvider)
                if (sequenceIdList.isNotEmpty()) {
                    val seqIdListForReplyAction = processSingleNotiRemovedFromBand(
                        sequenceIdList,
                        dbProvider, sequenceIdSentFromBand = sequenceID
                    )

                    // An unknown sequence ID or an empty window leaves the result at 0x00, so the
                    // band is told the removal did not happen.
                    maptFlag = 0x01

                    // Runs after the database deletions, so related entries the band should also
                    // drop are sent only once their rows are gone.
                    processNotiRemoveForReplyAction(seqIdListForReplyAction)

                    WearableManager.removeActionsByWindow(windowID)
                }
            }
        } catch (e: Exception) {
            NSLog.e(TAG, "handleSingleNotiRemovedFromBand", "exception: $e")
        } finally {
            if(isLocked){
                dbLock.release()
            }
            if (shouldSendAck) {
                sendAckToBandWithSequenceID(seqID = sequenceID, messageID = 2, result = maptFlag)
            }
        }
    }

    /**
     * Cancels every active missed-call notification on the panel. It touches neither the database
     * nor dbLock, and does nothing when no listener is set.
     */
    fun processMissedCallNotiRemoveRequest(){
        NSLog.i(TAG, "processMissedCallNotiRemoveRequest", "Called")
        val notificationListener: NotificationListenerService? = NotificationData.getInstance().notificationListener
        notificationListener?.let {
            val activeNotiList = it.activeNotifications

            // Each matching notification is cancelled by key, so several missed-call notifications
            // are all removed.
            for(activeNoti in activeNotiList){
                if(NotificationProcessUtil.isMissedCallNoti(activeNoti)){
                    NSLog.i(
                        TAG,
                        "processMissedCallNotiRemoveRequest",
                        "removing missed call notification"
                    )
                    it.cancelNotification(activeNoti.key)
                }
            }
        }
    }

    /**
     * Phone-side removal of one window: deletes each of its rows and tells the band about every
     * deleted sequence ID. No ack is sent. Pass shouldLockDB false only when the caller already
     * holds dbLock.
     */
    fun handleNotiRemovedFromPhoneUsinWindowID(windowID: String, shouldLockDB: Boolean){
        NSLog.i(TAG, "handleNotiRemovedFromPhoneUsinWindowID", "windowID: $windowID")
        val dbProvider = NotificationData.getInstance().dbProvider
        if(dbProvider == null){
            NSLog.e(TAG, "handleNotiRemovedFromPhoneUsinWindowID", "dbProvider object is null, so return")
            return
        }
        var isLocked = false
        try {
            if (shouldLockDB) {
                dbLock.acquire()
                isLocked = true
            }

            // An unknown window gives an empty list and sends nothing to the band.
            val sequenceIdList = getAllSequenceIDsOfSingleWindowID(windowID, dbProvider)
            if (sequenceIdList.isNotEmpty()) {
                for (seqID in sequenceIdList) {
                    removeRecordFromDbBySequenceId(seqID, dbProvider)
                    sendRemovedNotiSequenceIDToBand(seqID)
                }
            }

            // Window actions are dropped even when no rows were found, unlike the band-side paths.
            WearableManager.removeActionsByWindow(windowID)
        }catch (e: InterruptedException){
            NSLog.e(TAG, "handleNotiRemovedFromPhoneUsinWindowID", "exception: $e")
        }catch (e: Exception){
            NSLog.e(TAG, "handleNotiRemovedFromPhoneUsinWindowID", "exception: $e")
        }finally {
            if (isLocked) {
                dbLock.release()
            }
        }
    }

    /**
     * Removes, from both the band and the phone panel, the synced notifications of a package and
     * user that the band has blocked. Only records with status 4 or 3 are acted on.
     */
    fun removeNotiFromPhoneWhenAppIsBlockedFromBand(packageName: String, userID: Int){
        NSLog.i(TAG, "removeNotiFromPhoneWhenAppIsBlockedFromBand", "packageName: $packageName, userID: $userID")
        val dbProvider = NotificationData.getInstance().dbProvider
        if(dbProvider == null){
            NSLog.e(TAG, "removeNotiFromPhoneWhenAppIsBlockedFromBand", "dbProvider object is null, so return")
            return
        }
        var isLocked = false
        try {
            dbLock.acquire()
            isLocked = true

            val notiUnit = NotificationUnit(packageName, userID)
            val dbNotificationList = dbProvider.getNotificationByPackageAndUser(notiUnit)

            if (dbNotificationList.isNotEmpty()) {
                val notificationListener = NotificationData.getInstance().notificationListener
                for (dbNotiUnit in dbNotificationList) {
                    // handleNotiRemovedFromPhoneUsinWindowID is called with false because dbLock
                    // is a non-reentrant Semaphore; acquiring it again on this thread would block
                    // forever.
                    if (dbNotiUnit.status == 4 || dbNotiUnit.status == 3) {
                        // lock is already held here
                        handleNotiRemovedFromPhoneUsinWindowID(dbNotiUnit.windowId, false)
                        clearFromPhoneNotificationPanel(dbNotiUnit, notificationListener)
                    }
                }
            } else {
                NSLog.i(
                    TAG,
                    "removeNotiFromPhoneWhenAppIsBlockedFromBand",
                    "no record of notifications for $packageName, userID: $userID"
                )
            }
        }catch (e: InterruptedException){
            NSLog.e(TAG, "removeNotiFromPhoneWhenAppIsBlockedFromBand", "exception: $e")
        }catch (e: Exception){
            NSLog.e(TAG, "removeNotiFromPhoneWhenAppIsBlockedFromBand", "exception: $e")
        }finally {
            if (isLocked) {
                dbLock.release()
            }
        }
    }

    /**
     * Reconciles after reconnection by comparing the band's current sequence IDs with the
     * database's synced IDs: band-only IDs are sent to the band as removed, and database-only IDs
     * are removed from the phone.
     */
    fun syncNotiWithPhoneAndBandAfterConnection(sequenceIdsOfCurrentNotiInBand: ArrayList<Int>){
        val dbProvider = NotificationData.getInstance().dbProvider
        if(dbProvider == null){
            NSLog.e(TAG, "syncNotiWithPhoneAndBandAfterConnection", "dbProvider object is null, so return")
            return
        }
        var isLocked = false
        try{
            dbLock.acquire()
            isLocked = true

            // Both comparisons use this one snapshot, taken under the lock, so the phone-side
            // removals in the second step do not change what the first step compared against.
            val dbSequenceIdList: ArrayList<Int> = getAllSyncedNotificationSequenceID(dbProvider)

            // An empty band list skips both steps, so nothing is removed from the phone even if
            // the database still holds synced records.
            if (sequenceIdsOfCurrentNotiInBand.isNotEmpty()) {
                handleRemovedFromPhoneButExistsInBand(sequenceIdsOfCurrentNotiInBand, dbSequenceIdList)
                handleRemovedFromBandButExistsInPhone(sequenceIdsOfCurrentNotiInBand, dbSequenceIdList, dbProvider)
            }
        }catch (e: InterruptedException) {
            NSLog.e(TAG, "syncNotiWithPhoneAndBandAfterConnection", "exception: $e")
        } catch (e: Exception) {
            NSLog.i(TAG, "syncNotiWithPhoneAndBandAfterConnection", "exception: $e")
        } finally {
            if (isLocked) {
                dbLock.release()
            }
        }
    }
}
