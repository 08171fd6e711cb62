/*
 * Handles requests from the wearable. These open the phone's notification settings, return a
 * cached app icon, forward a quick reply and open a notification on the phone. Each reply fills a
 * NotificationUnit with a result byte and a component built by NotiConstructor, then queues it
 * through the shared ForwardScheduler with the same first argument, 5. Stored notifications are
 * looked up by sequence number through the database provider held by the NotificationData
 * singleton. showOnDevice first tries the notification's saved pending intent and falls back to
 * launching the app by package name.
 */
package com.samsung.wearable.providers.notification.process;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.service.NSHostManager;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.PackageList;
import com.samsung.wearable.providers.notification.define.WearableManager;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.packet.NotiConstructor;
import com.samsung.wearable.providers.notification.util.CommonUtil;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

public class ReceiveManager  {

    private static final String TAG = ReceiveManager.class.getSimpleName();

    private static final Semaphore __dbLock = new Semaphore(1, true);

    public ReceiveManager() {
        // do nothing
    }

    /**
     * Wakes the screen before opening the settings page. It then always acknowledges with result
     * 0x01; the acknowledgement does not depend on whether the page actually opened.
     */
    public void launchNotificationSettings() {
        NSLog.FUNC_BEGIN(TAG, "launchNotificationSettings");

        CommonUtil.wakeUpScreen();

        NotificationPageLauncher.INSTANCE.launchAppNotificationPage();

        NotificationUnit in = new NotificationUnit();
        in.setResult((byte) 0x01);
        in.setNotiComponent(NotiConstructor.makeACKwithOnlyMsgId((byte) 17));
        ForwardScheduler.getInstance().pushScheduler(5, in);
    }

    public void sendAppIcon(NotificationUnit notificationUnit, int appIconW) {
        NSLog.FUNC_BEGIN(TAG, "sendAppIcon");

        // The icon is requested as a square: the one requested size is used for both width and
        // height, so 48 asks for a 48x48 image.
        int w = appIconW;
        int h = w;

        byte[] appIconBytes = null;
        // A missing capability set or a failed cache read is only logged; either way appIconBytes
        // stays null and the empty-icon case below handles it.
        try {
            NotiCapabilities capabilities = NotificationData.getInstance().getNotiCapabilities();
            if (capabilities == null) {
                NSLog.e(TAG, "sendAppIcon() - capabilities == null");
            } else {
                appIconBytes = NotificationData.getInstance().getDBProvider()
                        .getCachedImage(notificationUnit.getAppIconURL(), w, h, capabilities.getImageOption());
            }
        } catch (Exception e) {
            NSLog.e(TAG, "exception in sendAppIcon()", e);
        }

        // check if app icon is null
        if(appIconBytes == null){
            // A null icon becomes a zero-length array, so a response with empty icon data is still
            // queued instead of nothing.
            appIconBytes = new byte[0];
        }

        notificationUnit.setAppIcon(appIconBytes);
        notificationUnit.setNotiComponent(NotiConstructor.makeAdditionInfoResponse());
        ForwardScheduler.getInstance().pushScheduler(5, notificationUnit);
    }

    /**
     * The stored copy of the notification is needed because only it holds the reply action id and
     * key; the reply text comes from the incoming unit. Returns what WearableManager reported.
     */
    public boolean sendQuickResponse(final NotificationUnit notificationUnit) {
        NSLog.FUNC_BEGIN(TAG, "sendQuickResponse");

        boolean result = false;
        NotificationUnit dbData = NotificationData.getInstance().getDBProvider().getNotificationBySequenceId(notificationUnit
                .getSequenceNumber());
        if (dbData != null) {
            result = WearableManager.sendQuickReply(dbData.getReplyActionId(), dbData.getReplyActionKey(),
                    notificationUnit.getQuickResponse());
            if(result){
                // Result byte 0x01 means the reply was delivered; 0x00 covers both a failed send
                // and a sequence number with no stored notification.
                notificationUnit.setResult((byte) 0x01);
            } else {
                notificationUnit.setResult((byte) 0x00);
            }
        } else {
            NSLog.e(TAG, "sendQuickResponse() - result == null");
            notificationUnit.setResult((byte) 0x00);
        }
        // The acknowledgement is built and queued in every branch, so the wearable gets an answer
        // even when the lookup failed.
        notificationUnit.setNotiComponent(
                NotiConstructor.makeACKwithSequenceNo((byte) 10));
        ForwardScheduler.getInstance().pushScheduler(5, notificationUnit);

        return result;
    }

    /**
     * A negative sequenceNo skips the database lookup, so only the package-by-index path can then
     * launch anything.
     */
    public void showOnDevice(int appIndex, int sequenceNo) {
        NSLog.i(TAG, "showOnDevice(" + appIndex + ", " + sequenceNo + ")");

        final NotificationData notificationData = NotificationData.getInstance();
        PendingIntent pendingIntent;

        NotificationUnit notificationUnit = null;
        if (sequenceNo >= 0) {
            notificationUnit = notificationData.getDBProvider().getNotificationBySequenceId(sequenceNo);
        }

        if(notificationUnit != null){
            NSLog.i(TAG, "found notificationUnit: ");
            NSLog.i(TAG, notificationUnit.toString());
        } else {
            NSLog.e(TAG, "notificationUnit == null");
        }

        try{
            final List<String> deviceIDs = NSHostManager.getInstance()
                    .getConnectedWearableDeviceID();
            // Only the first connected wearable is used. An empty list throws here, and the catch
            // at the end logs it, so nothing is launched. A null or empty id is only logged and
            // processing continues with it.
            String deviceID = deviceIDs.get(0);
            if (deviceID == null || deviceID .isEmpty()) {
                NSLog.e(TAG, "showOnDevice() - did not find deviceId");
            }

            String packageName;

            // For example, appIndex -1 with sequenceNo 12 found in the database takes the package
            // from that notification. Any other index, such as 3, asks the NotificationManager for
            // the current device.
            if (appIndex == -1 && notificationUnit != null) {
                // get from sequence id, this case number is always -1
                packageName = notificationUnit.getApplicationPackage();
            }else{
                // get from index
                NotificationManager notificationManager =
                        NotificationManager.getInstance(deviceID);

                packageName = notificationManager.getPackageName(appIndex);
            }

            NSLog.i(TAG, "packageName: " + packageName);

            if (packageName != null && packageName.length() > 0) {
                List<String> coverConditionPackageList = Arrays.asList(PackageList.COVER_CONDITION_PACKAGES);
                // Packages in COVER_CONDITION_PACKAGES are not opened while the cover is reported
                // closed; returning here skips both the pending intent and the app launch.
                if (coverConditionPackageList.contains(packageName) && !notificationData.isCoverOpen()) {
                    NSLog.i(TAG, "Cover state : Closed");
                    return;
                }
            }

            // check if need to send pending intent
            if (notificationUnit != null) {
                NSLog.i(TAG, "show device is triggered, using existing pending intent");


                final PendingIntentManager pendingIntentManager = PendingIntentManager.Companion.getInstance();

                boolean launchStatus = false;
                // The pending intent is keyed by the stored notification's window id. The screen
                // is woken only when one is found.
                pendingIntent = pendingIntentManager.getPendingIntentFromMap(notificationUnit.getWindowId());
                if (pendingIntent != null) {
                    String creatorPackage = pendingIntent.getCreatorPackage();
                    NSLog.i(TAG, "Launching pending intent, creator package = " + creatorPackage);

                    CommonUtil.wakeUpScreen();
                    launchStatus = pendingIntentManager.launchPendingIntent(pendingIntent);
                }

                // After the launch attempt, matching entries are cleared from the phone's
                // notification panel whether or not the launch succeeded.
                StatusBarNotification[] lastActiveNotifications = null;
                if (notificationData.getNotificationListener() != null) {
                    lastActiveNotifications = notificationData.getNotificationListener().getActiveNotifications();
                }

                if (notificationData.getNotificationListener() != null && lastActiveNotifications != null) {
                    for (int i = 0; i < lastActiveNotifications.length; ++i) {
                        StatusBarNotification sbn = lastActiveNotifications[i];
                        // A match needs the same package, user id and notification id, and either
                        // no tag on the active notification or an equal tag.
                        if (sbn.getPackageName().equals(notificationUnit.getApplicationPackage()) &&
                                sbn.getUserId() == notificationUnit.getNotificationUserId() &&
                                sbn.getId() == notificationUnit.getNotificationId()
                                && (sbn.getTag() == null || sbn.getTag().equals(notificationUnit.getNotiTag()))) {

                            notificationData.getNotificationListener().clearNotificationFromPanel(sbn);
                        }
                    }
                }


                // the pending intent was launched, so the app does not need to be launched
                if (launchStatus) {
                    return;
                }
            }


            // Fallback launch, reached when there is no stored notification, no saved pending
            // intent, or the launch returned false.
            if (packageName != null && packageName.length() > 0) {
                NSLog.i(TAG, "LaunchAppFromPackageName, package = " + packageName);
                CommonUtil.launchAppFromPackageName(packageName);

            } else {
                NSLog.i(TAG, "PackageName is NULL");
            }
        } catch (Exception e) {
            // Any failure, including the device-id lookup or NotificationManager, is logged and
            // ends the request without a launch.
            NSLog.e(TAG, "exception in showOnDevice()", e);
        }

    }



}
