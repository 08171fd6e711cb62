/*
 * Forwards phone notifications to a connected wearable. The public forwardNotification first
 * checks that the notification is still shown in the status bar. It then stores the notification
 * in the DB, decides whether to send it now or leave it pending, and queues a forward component on
 * ForwardScheduler. Other entry points drain pending DB rows once a device's list is ready, queue
 * deletion syncs for rows in sync statuses, and prune stored icons. All instances share a static
 * one-permit semaphore that guards the DB, and a PendingIntentManager map keyed by window id,
 * which storing fills and removal and destroy clear.
 */
package com.samsung.wearable.providers.notification.process;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.service.NSHostManager;
import com.samsung.wearable.providers.notification.data.DBProvider;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.Constants;
import com.samsung.wearable.providers.notification.define.ModenNotiComponent;
import com.samsung.wearable.providers.notification.define.NotificationListenerWrapper;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.packet.NotiConstructor;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import cj.SettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

public class ForwardManager {
    private static final String TAG = "ForwardManager";
    /**
     * Monitor used only by destroy; it is static, so it is shared by every instance.
     */
    private static final Object sync = new Object();
    /**
     * Cached id of the connected wearable; getConnectedDevId fills it lazily and it stays set for
     * the life of the instance.
     */
    private String mDeviceId = null;
    private PendingIntentManager pendingIntentManager;

    /**
     * One fair permit shared by all instances, so only one caller at a time works with the DB
     * here. Each holder pairs acquire with a locked flag so that finally releases exactly once.
     * The semaphore is not reentrant, so a holder must not acquire it again.
     */
    private static final Semaphore __dbLock = new Semaphore(1, true);

    private static final String KEY = "key";
    private static final String VALUE = "value";

    private static final int MUTE_ALERT = 4;

    /**
     * Returns false only for a group summary, which is never queued; callers treat true as queued.
     * The unit must already carry its DB sequence number, because the component and the log are
     * built from it.
     */
    private boolean forwardNotification(NotificationUnit noti, int isAfterConnect) {
        NSLog.i(TAG, "forwarding notification: ----------> [" + noti.getSequenceNumber() + "] <----------");

        // Handle group notifications (flag 0x200 marks a group summary)
        if ((noti.getNotiFlag() & 0x200) > 0) {
            NSLog.i(TAG,
                    "forwardNotification() [ABORT] - " + noti.getApplicationPackage() +
                            " - This is group summary notification, groupKey: " + noti.getGroupKey());
            return false;
        }
        ModenNotiComponent fComp = NotiConstructor.makeForwardNotificationComponent(noti, false);
        noti.setNotiComponent(fComp);

        // Queues the built component with scheduler type 1 and passes the after-connect value
        // through unchanged.
        ForwardScheduler.getInstance().pushScheduler(1
                , isAfterConnect, noti);

        return true;
    }

    /**
     * Sends the rows still at status 0 (pending) under the DB lock. A before value of -1 disables
     * the time filter; otherwise only rows whose notiWhen is earlier than before are sent. Sent
     * rows move to status 6.
     */
    private void syncPendingNotifications(String nodeId, long before) {
        boolean locked = false;
        try {
            __dbLock.acquire();
            locked = true;
            NSLog.w2(TAG, "Lock acquired");

            List<NotificationUnit> result = NotificationData.getInstance().getDBProvider().getNotificationsByStatus(0);
            NSLog.i(TAG, "syncPendingNotifications : " + result.size());

            for (NotificationUnit pendingNoti : result) {
                // Example: with before = 1000, a row with notiWhen 1000 or later is skipped and
                // stays pending, while a row at 999 is sent.
                if ((before != -1) && (pendingNoti.getNotiWhen() >= before)) {
                    NSLog.i(TAG, "syncPendingNotifications : time is more");
                    continue;
                }

                // Reattaches the PendingIntent that the public forwardNotification stored by
                // window id, because the unit read back from the DB is a new object.
                PendingIntent pi = pendingIntentManager.getPendingIntentFromMap(pendingNoti.getWindowId());

                if (pi != null) {
                    pendingNoti.setPendingIntent(pi);
                }

                NSLog.i(TAG, "sending pending noti, seq = " + pendingNoti.getSequenceNumber());
                // The manager is looked up by the cached device id; nodeId is only used in the log
                // line below.
                NotificationManager notificationManager = NotificationManager.getInstance(getConnectedDevId());
                NotificationInfo ni = notificationManager.getNotificationInfo(pendingNoti.getNotificationUserId(), pendingNoti.getApplicationPackage(), 2);
                // A null info means the host manager knows no app for this user and package, so
                // the row is deleted and never retried.
                if (ni == null) {
                    NSLog.i(TAG, "No noti_info returned by HM for devID = " + nodeId + " and package " + pendingNoti.getApplicationPackage() + " Remove this notification from DB.");
                    NotificationData.getInstance().getDBProvider().deleteNotificationbySequenceNumber(pendingNoti.getSequenceNumber());
                    continue;
                } else {
                    // The checks only look at phone and band state, not at the row itself, so once
                    // one row is held back the loop stops and every remaining row stays pending.
                    if (isEligibleForPendingSync(pendingNoti)) {
                        break; // Do not sync
                    }
                    pendingNoti.setAppId(ni.getAppId());
                    // Should forwardPendingNoti or not
                    if (pendingNoti.isEligibleForSync()) {
                        forwardNotification(pendingNoti, 0);
                        // Marked sent right after queuing, so a later call with the same status
                        // filter will not resend this row.
                        NotificationData.getInstance().getDBProvider().updateNotificationStatus(pendingNoti.getSequenceNumber(), 6);
                    } else {
                        NSLog.i(TAG, "syncPendingNotifications() - should ignore as it is  group notification - " + pendingNoti.getApplicationPackage());
                    }
                }


            }
            result.clear();
        } catch (Exception e) {
            NSLog.i(TAG, "exception in syncPendingNotifications()", e);
        } finally {
            // Guards the release so that a failed acquire, which leaves locked false, does not
            // hand out an extra permit.
            if (locked) {
                __dbLock.release();
            }
            NSLog.w2(TAG, "Lock released");
        }
    }

    @SuppressLint("UseSparseArrays")
    public void forwardNotification(int isAfterConnect, NotificationUnit userNotiData) {
        NSLog.i(TAG, "forwardNotification(" + userNotiData.getApplicationPackage() + ")" +
                " - afterConnection: " + isAfterConnect);

        boolean locked = false;
        try {
            NotificationData wpData = NotificationData.getInstance();
            NotificationListenerWrapper nListener = null;

            // 1. check: status bar notification --------------------------------------
            try {
                nListener = wpData.getNotificationListener();

                if ((nListener != null) && (nListener.isListenerConnected())) {
                    StatusBarNotification notifications[] = nListener.getActiveNotifications();

                    if (notifications != null) {
                        int txNofiExit = 0;

                        for (StatusBarNotification notification : notifications) {
                            // A temporary unit is built for each active notification so its window
                            // id is derived the same way as the incoming unit's, which makes the
                            // equals comparison meaningful.
                            NotificationUnit activeNoti = new NotificationUnit();
                            activeNoti.setWindowId(notification);
                            String windowId2 = activeNoti.getWindowId();

                            if (userNotiData.getWindowId().equals(windowId2)) {
                                txNofiExit = 1;
                                break;
                            }
                        }

                        if (txNofiExit == 0) {
                            NSLog.e(TAG, "forwardNotification() [ABORT] - " +
                                    userNotiData.getApplicationPackage() +
                                    " - This is notification does not exist anymore");
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                NSLog.e(TAG, "forwardNotification() - could not check if notification still present in status bar");
            }
            // 2. push into DB
            __dbLock.acquire();
            locked = true;

            String deviceId = getConnectedDevId();
            NSLog.i(TAG, "forwardNotification() - connectedDevice: " + deviceId);
            // Both null and an empty id abort. The return still releases the lock through finally.
            if (deviceId == null || deviceId.length() <= 0) {
                NSLog.w2(TAG, "device not connected - can't wait list creation");
                return;
            }
            // now push into the database
            NSLog.w2(TAG, "Lock acquired");
            if (wpData.getDBProvider() != null) {
                if (wpData.getDBProvider().checkDuplicationNotification(userNotiData) == true) { // Duplicate Check
                    // Releases early and clears locked, so finally does not release a second time.
                    __dbLock.release();
                    locked = false;
                    NSLog.w2(TAG, "Lock Released");
                    NSLog.i(TAG, "forwardNotification() [ABORT] - " + userNotiData.getApplicationPackage()
                            + " - Duplicate Message forNotiWhen: " + userNotiData.getNotiWhen());
                    return;
                }
                // The sequence number returned by the DB identifies this notification in every
                // later status update, deletion and scheduled packet.
                int seqId = wpData.getDBProvider().addNotification(userNotiData); // Add to DB
                userNotiData.setSequenceNumber(seqId);
                // Group summaries and notifications with no positive notiWhen leave the
                // last-notification time unchanged.
                if ((userNotiData.getNotiFlag() & 0x200) <= 0) {
                    if (userNotiData.getNotiWhen() > 0) {
                        wpData.setLastNotificationTime(userNotiData.getNotiWhen());
                    }
                }
                // Cached by window id so that syncPendingNotifications can reattach the intent
                // later, and so that removal can drop it through clearPendingIntents.
                if (userNotiData.getPendingIntent() != null) {
                    pendingIntentManager.addPendingIntentToMap(userNotiData.getWindowId(),
                            userNotiData.getPendingIntent());
                    NSLog.i(TAG, "setting pending intent," + userNotiData.getPendingIntent().getCreatorPackage());
                    NSLog.i(TAG, "pending intent object," + userNotiData.getPendingIntent().toString());
                }
                // With 0, the phone and band hold-back rules apply and the row stays pending, with
                // status 0. A nonzero value only applies the wrist-detection check, and an abort
                // there also leaves the row unsent.
                if (isAfterConnect == 0) {
                    if (isEligibleForPendingSync(userNotiData)) {
                        NSLog.i(TAG, "Do not sync now, keep status as Pending for notiWhen: " + userNotiData.getNotiWhen());
                        return; // Do not sync
                    }
                } else {
                    boolean isWristDetectionOn = SettingManager.getWristDetectionStatus();
                    if (isWristDetectionOn == true && NotificationData.getInstance().isBandOnHand() == false) {
                        NSLog.e(TAG, "forwardNotification() [ABORT] - " + userNotiData.getApplicationPackage() + " - wrist detection on & not wearing band");
                        return;
                    }
                }
                // The Android ranking reports whether this notification passes the current
                // interruption filter, meaning it is allowed through Do Not Disturb.
                boolean isDNDExceptionAdded = userNotiData.getSbnInfo().getRanking().matchesInterruptionFilter();

                NSLog.i(TAG, "Forward() pushed to DB nID =  " + userNotiData.getNotificationId() + ", seq ID = " + seqId + ", isDNDExceptionAdded = "+isDNDExceptionAdded);
                // For popup type 2, a notification that does not pass the filter gets alert type
                // 0, which the log calls silent, before the component is built from it.
                if (userNotiData.getPopUpType() == 2) {
                    if( !isDNDExceptionAdded && (userNotiData.getChannelAlertType() != 0)) {
                        NSLog.i(TAG,"Applying silent alert value as popup type is NOTI_WITH_DND");
                        userNotiData.setChannelAlertType(0);
                    }
                }
                boolean forwarded = forwardNotification(userNotiData, isAfterConnect);

                // Update the notification status as sent.
                wpData.getDBProvider().updateNotificationStatus(seqId, 6);
                if (forwarded) {
                    NSLog.i(TAG, "[Sending] " + userNotiData.getApplicationPackage() + " - seqNo: " + seqId);
                }
            } else {
                NSLog.e(TAG, "DB Provider == null");
            }
        } catch (Exception ex) {
            NSLog.e(TAG, "exception in forwardNotification()", ex);
        } finally {
            if (locked) {
                __dbLock.release();
            }
            NSLog.i2(TAG, "Lock released");
        }
    }

    /**
     * Sends every pending row with no time cutoff.
     */
    private void syncPendingNotifications(String nodeId) {
        syncPendingNotifications(nodeId, -1);
    }

    /**
     * Primes the device-id cache and takes the shared PendingIntentManager singleton before any
     * forwarding runs.
     */
    public ForwardManager() {
        getConnectedDevId();
        pendingIntentManager = PendingIntentManager.Companion.getInstance();
    }

    /**
     * Removes only the intent cached under this notification's window id.
     */
    private void clearPendingIntents(NotificationUnit noti) {
        pendingIntentManager.removeSinglePendingIntentInMap(noti.getWindowId());
    }

    /**
     * Returns the cached connected device id, looking it up on first use.
     */
    private String getConnectedDevId() {
        if (mDeviceId == null) {
            try {
                List<String> sConnectedWearableDeviceIds = com.samsung.wearable.hostmanager.service.NSHostManager.getInstance().getConnectedWearableDeviceID();

                mDeviceId = sConnectedWearableDeviceIds.get(0);
            } catch (Exception ex) {
                NSLog.e(TAG, "This exception should never come", ex);
            }
        }
        return mDeviceId;
    }

    /**
     * Returns true when the notification should be held back, not sent. The unit is only used in
     * log lines, so the answer depends entirely on settings and band state.
     */
    private boolean isEligibleForPendingSync(NotificationUnit noti) {
        boolean isShowWhileUsingPhoneEnabled = NotificationSettingsManager.INSTANCE.getNotificationSettingValue(1);
        boolean playingPhone = CommonUtil.isPhoneActive();

        NSLog.i(TAG, "isEligibleForPendingSync - showWhileUsingPhone: " + isShowWhileUsingPhoneEnabled + ", isPhoneActive: " + playingPhone);

        // Phone use only blocks sending when the show-while-using-phone setting is off.
        if (isShowWhileUsingPhoneEnabled == false) {

            // If phone is in use, skip!!
            if (playingPhone) {
                NSLog.e(TAG, "isEligibleForPendingSync() [ABORT] - " + noti.getApplicationPackage() + " -  Phone is active");
                return true; // Do not sync
            }
        }

        // If Band is not on hand, skip!!
        NotiCapabilities cap = NotificationData.getInstance().getNotiCapabilities();

        // The band checks run only when capabilities are known and report support. Otherwise only
        // the phone rule above can hold a notification back.
        if (cap != null && cap.isSupported()) {
            boolean isWristDetectionOn = SettingManager.getWristDetectionStatus();

            NSLog.i(TAG, "isEligibleForPendingSync - isWristDetectionOn: " + isWristDetectionOn);
            if (isWristDetectionOn) {
                boolean isBandOnHnad = NotificationData.getInstance().isBandOnHand();
                NSLog.i(TAG, "isEligibleForPendingSync - isBandOnHnad: " + isBandOnHnad);
                if (isBandOnHnad == false) {
                    NSLog.e(TAG, "isEligibleForPendingSync() [ABORT] - " + noti.getApplicationPackage() + " -  Not wearing band");
                    return true; // Do not sync
                }
            }
            // Charging holds notifications back even when wrist detection is off.
            if (NotificationData.getInstance().getIsBandChanrging()) {
                NSLog.e(TAG, "isEligibleForPendingSync() [ABORT] - " + noti.getApplicationPackage() + " -  band is charging");
                return true; // Do not sync
            }
        }
        return false;
    }

    /**
     * For each sequence number, deletes the DB row, then queues a deleted-from-mobile component at
     * scheduler type 5 on a placeholder unit with package "NA". A null list does nothing.
     */
    private void sendSyncs(List<Integer> pendingSync, int type){
        if(pendingSync!=null) {
            NSLog.i(TAG, "Pending " + Constants.NotificationSyncStatus.toString(type) + " Sync # : " + pendingSync.size());

            for (int nn = 0; nn < pendingSync.size(); nn++) {
                int sequenceNumber = pendingSync.get(nn);
                NSLog.i(TAG, "Forward pending sync. seqNo = " + sequenceNumber);

                NotificationData.getInstance().getDBProvider().deleteNotificationbySequenceNumber(sequenceNumber);
                ModenNotiComponent dComp = NotiConstructor.makeNotiDeletedFromMobileComponent(sequenceNumber);
                NotificationUnit noti = new NotificationUnit();
                noti.setApplicationPackage("NA");
                noti.setNotiComponent(dComp);
                noti.setSequenceNumber(sequenceNumber);
                ForwardScheduler.getInstance().pushScheduler(5, noti);
            }

            // Clears the caller's list, which forwardPendingSync reuses across types. Without
            // this, the next type would resend the earlier sequence numbers.
            pendingSync.clear();
        }
    }

    /**
     * Removes every stored notification icon. Failures are only logged, and a missing DB provider
     * does nothing.
     */
    public void deleteAllNotificationIcons() {
        NSLog.FUNC_BEGIN(TAG, "deleteAllNotificationIcons");

        DBProvider dbProvider = NotificationData.getInstance().getDBProvider();

        if (dbProvider != null) {
            try {
                dbProvider.deleteAllNotificationIcons();
            } catch (Exception e) {
                NSLog.e(TAG, "deleteAllNotificationIcons() - error deleting images by type", e);
            }
        } else {
            NSLog.e(TAG, "deleteAllNotificationIcons() - dbProvider == null");
        }
    }

    /**
     * Removes stored icons only for the given package and user id.
     */
    public void deleteNotificationAppIcon(String pkg, int userId){ //to delete specific notification app icon
        NSLog.FUNC_BEGIN(TAG, "deleteNotificationAppIcon");

        DBProvider dbProvider = NotificationData.getInstance().getDBProvider();

        if(dbProvider != null){
            try{
                dbProvider.deleteImageForApp(pkg, userId);
            } catch(Exception e){
                NSLog.e(TAG, "deleteNotificationAppIcon() - error deleting images by type", e);
            }
        } else {
            NSLog.e(TAG, "deleteNotificationAppIcon() - dbProvider == null");
        }

    }

    /**
     * Prunes stored images that do not match the device's capabilities, first by image type and
     * then by size. The two steps are in separate try blocks, so a failure in one still lets the
     * other run.
     */
    public void deleteUnsupportedImages(NotiCapabilities notiCaps) {
        NSLog.FUNC_BEGIN(TAG, "deleteUnsupportedImages");

        DBProvider dbProvider = NotificationData.getInstance().getDBProvider();

        if (dbProvider != null) {
            try {
                dbProvider.deleteImageForNotMatchingImageType(notiCaps.getImageTypes());
            } catch (Exception e) {
                NSLog.e(TAG, "deleteUnsupportedImages() - error deleting images by type", e);
            }

            try {
                // The cast throws if the list is not an ArrayList; the catch below logs it and the
                // size pruning is skipped.
                ArrayList<Integer> sizes = (ArrayList<Integer>) notiCaps.getImageSizes();

                for (int size : sizes) {
                    // Each size is passed as both dimensions, so a list of 2 sizes gives 2 DB
                    // calls.
                    dbProvider.deleteImageForNotMatchingSize(size, size);
                }
            } catch (Exception e) {
                NSLog.e(TAG, "deleteUnsupportedImages() - error deleting images by size", e);
            }
        } else {
            NSLog.e(TAG, "deleteUnsupportedImages() - dbProvider == null");
        }
    }

    /**
     * Drops every cached PendingIntent in the shared manager. The map is shared, so this affects
     * all instances.
     */
    public void destroy() {
        synchronized (sync) {
            NSLog.i(TAG, "Destroy()");
            pendingIntentManager.clearAllPendingIntentInMap();
        }
    }

    /**
     * Forwards the actively displayed status bar notifications to the newly connected/changed device.
     *
     * @param isAfterConnect after-connection flag passed on to the notification listener
     */
    public void forwardActiveNotification(int isAfterConnect) {
        try {
            NSLog.i(TAG, "forwardActiveNotification(), afterConnection: " + isAfterConnect);

            NotificationData wpData = NotificationData.getInstance();

            // No DB provider is available
            if (wpData.getDBProvider() == null) {
                NSLog.e(TAG, "gDbProvider is null!");
                return;
            }

            String deviceId = getConnectedDevId();

            // No device connected
            if ((deviceId == null) || (deviceId.length() == 0)) {
                NSLog.e(TAG, "No Device Connected");
                return;
            }

            // No list of host devices
            while (!NotificationManager.getInstance(deviceId).isListCreated()) {
                SystemClock.sleep(500);
                NSLog.e(TAG, "Waiting for HM list created");
            }
            // Returns without forwarding until the scheduler reports that its connect data sync is
            // done.
            if (!ForwardScheduler.getInstance().getConnectDataSyncDone()) {
                NSLog.i(TAG, "connectDataSyncDone is false.");
                return;
            }

            NotificationListenerWrapper nListener = wpData.getNotificationListener();
            if (nListener != null) {
                NSLog.i(TAG, "forwardPendingNotificationsToNewDevice - sendReceivedInitData, afterConnection: " + isAfterConnect);
                nListener.sendReceivedInitData(isAfterConnect);
            }
        } catch (Exception ex) {
            NSLog.e(TAG, "exception in forwardActiveNotification()", ex);
        }
    }

    /**
     * Re-sends the pending rows that pass the unit's own sync check, with popup type 1 set before
     * the component is built so the component carries it. This runs without the DB lock, and DB
     * statuses are left unchanged, so the rows stay pending.
     */
    public void forwardMutedPendingNotificationToBand() {
        NSLog.FUNC_BEGIN(TAG, "forwardMutedPendingNotificationToBand");


        List<NotificationUnit> result = NotificationData.getInstance().getDBProvider().getNotificationsByStatus(0);
        NSLog.i(TAG, "forwardMutedPendingNotificationToBand : " + result.size());

        for (NotificationUnit noti : result) {
            // Should forwardPendingNoti or not
            if (noti.isEligibleForSync()) {
                noti.setPopUpType(1);
                ModenNotiComponent fComp = NotiConstructor.makeForwardNotificationComponent(noti, false);
                noti.setNotiComponent(fComp);
                ForwardScheduler.getInstance().pushScheduler(5, noti);
            }
        }
    }

    /**
     * Same provider, device and list-ready checks as forwardActiveNotification; after them it
     * sends every pending row through syncPendingNotifications.
     */
    public void forwardPendingNotificationsToNewDevice() {
        try {
            NSLog.i(TAG, "forwardPendingNotificationsToNewDevice()");

            NotificationData wpData = NotificationData.getInstance();

            // No DB provider is available
            if (wpData.getDBProvider() == null) {
                NSLog.e(TAG, "gDbProvider is null!");
                return;
            }

            String deviceId = getConnectedDevId();

            // No device connected
            if ((deviceId == null) || (deviceId.length() == 0)) {
                NSLog.e(TAG, "No Device Connected");
                return;
            }

            // No list of host devices
            while (!NotificationManager.getInstance(deviceId).isListCreated()) {
                SystemClock.sleep(500);
                NSLog.e(TAG, "Waiting for HM list created");
            }

            syncPendingNotifications(deviceId);
        } catch (Exception ex) {
            NSLog.e(TAG, "exception in forwardPendingNotificationsToNewDevice()", ex);
        }
    }

    /**
     * A false bLock lets a caller that already holds the DB permit run this without acquiring
     * again, which would block forever on the non-reentrant semaphore. Nothing runs while no peer
     * is available, so the rows stay in their sync statuses for a later call.
     */
    public void forwardPendingSync(boolean bLock) {
        if (!NotificationData.getInstance().isIsPeerAvailable()) {
            NSLog.i(TAG, "There is no peer available. So it will remain pending again.");
            return;
        }

        boolean locked = false;
        try {
            NSLog.i(TAG, "forwardPendingSync() - Start " + "  bShouldLock : " + bLock);
            if (bLock == true) {
                __dbLock.acquire();
                locked = true;
            }
            NSLog.w2(TAG, "Lock acquired");
            String deviceId = getConnectedDevId();
            List<Integer> pendingSync = new ArrayList<Integer>();
            // The sync statuses that are drained, in this order. Each one yields its own batch of
            // deletion syncs.
            int[] types = new int[] {1, 2, 5};


            DBProvider dbProvider = NotificationData.getInstance().getDBProvider();

            if (dbProvider != null && deviceId != null && deviceId.length() > 0) {
                for (int type : types) {
                    HashMap<Integer, String> ret = dbProvider.getSequencesByStatusForSync(type);
                    if (ret != null) {
                        for (Map.Entry<Integer, String> entry : ret.entrySet()) {
                            pendingSync.add(entry.getKey());
                            // Also drops the window id of each row from CommonUtil's map, using
                            // the value stored with the sequence.
                            CommonUtil.removeWinIdFromMap(entry.getValue());
                        }
                        // A null map for a status skips that status; an empty map still goes
                        // through sendSyncs, which then queues nothing.
                        sendSyncs(pendingSync, type);
                    }
                }
            }
        } catch (Exception ex) {
            NSLog.e(TAG, "exception in forwardPendingSync()", ex);
        } finally {
            if (locked) {
                __dbLock.release();
            }

            NSLog.w2(TAG, "Lock released");
        }
    }

    /**
     * Clears the cached intent before the removal logic runs. Failures are logged and never reach
     * the caller.
     */
    public void forwardRemovedNotificationInfo(NotificationUnit noti) {
        NSHMLog.i(TAG, "forwardRemovedNotificationInfo", "package: " + noti.getApplicationPackage() + " windowId: " + noti.getWindowId());
        try {
            clearPendingIntents(noti);
            
            //Check Noti is removed from mobile and deleted using Window ID
            NotiRemoveProcessManager.INSTANCE.handleNotiRemovedFromPhoneUsinWindowID(noti.getWindowId(), true);
        } catch (Exception e) {
            NSLog.e(TAG, "forwardRemovedNotificationInfo", e);
        }
    }

    /**
     * Stores whether sending no-alert notifications is allowed. Turning it on also queues a
     * scheduler type 3 entry with no notification, passing 10000 and 0; turning it off queues
     * nothing.
     */
    public void requestSetActiveFlag(boolean isOn) {
        NSLog.i(TAG, "requestSetActiveFlag - " + isOn);

        if (isOn == true) {
            NotificationData.getInstance().setAvailableSentNoAlertNoti(true);
            ForwardScheduler.getInstance().
                    pushScheduler(3, null, 10000,0);
        } else {
            NotificationData.getInstance().setAvailableSentNoAlertNoti(false);
        }
    }
}
