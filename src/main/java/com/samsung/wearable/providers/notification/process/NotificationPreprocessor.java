/*
 * Runs a dedicated looper thread that takes posted or updated status bar notifications, filters
 * them and hands the ones that pass to NotificationProcessor for scheduling. Callers use the
 * lazily created singleton and call pushScheduler, which starts the thread if it is not alive,
 * waits for run() to create mHandler and posts an SBN_POSTED message that handleMessage turns into
 * a forwardNotification call on the worker thread. isSendable applies peer, flag, package and
 * content checks and ends in getNotificationInfoIfAllowed, which records history and reads the
 * app's alert setting for the connected device. A null result drops the notification, except that
 * an updated ongoing VoIP notification triggers a removal sync instead.
 */
package com.samsung.wearable.providers.notification.process;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.PackageList;
import com.samsung.wearable.providers.notification.define.WearableManager;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import com.samsung.wearable.providers.notification.util.NotificationProcessUtil;
import com.samsung.wearable.providers.notification.voip.VoIPManager;

import androidx.core.app.NotificationCompat;

public class NotificationPreprocessor extends Thread
{
    private static final String TAG = "NotificationPreprocessor";

    /**
     * Written by the worker thread inside run() and read by callers in pushScheduler, hence
     * volatile; it is null until the looper is prepared and is set back to null by stopScheduler.
     */
    private volatile Handler mHandler = null;

    /**
     * Only message code the worker's handler acts on; any other code is logged as unknown and
     * ignored.
     */
    public static final int SBN_POSTED = 1;

    private static final String ANDROID_AUTO = "android_auto";

    private static final String NO_NEED_TO_FWD_GEAR = "gm_ignore";
    /**
     * Tag that lets a notification from the fit3plugin package through isSendable; that package's
     * notifications with any other tag are dropped.
     */
    private static final String NEED_TO_FWD_GEAR = "gear_needed";

    private NotificationProcessor mNotificationProcessor = null;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NotificationPreprocessor mInstance;

    /**
     * Names the thread and binds the processor singleton once; the thread is not started here,
     * pushScheduler starts it on first use.
     */
    private NotificationPreprocessor()
    {
        super("THR:NotificationPreprocessor");
        this.mNotificationProcessor = NotificationProcessor.getInstance();
    }

    /**
     * Clears the singleton so that the next getInstance builds a fresh, unstarted thread object.
     */
    private void destroyInstance()
    {
        synchronized (NotificationPreprocessor.class) {
            mInstance = null;
        }
    }

    /**
     * Runs on the worker thread: filters through isSendable, drops reply notifications, fills the
     * unit with app id, pop-up type, app name, flags, group and sort keys, and pushes it to
     * NotificationProcessor with a delay chosen by grouping; connectionRetryCount is passed
     * through unchanged.
     */
    private void forwardNotification(NotificationUnit notificationUnit, int connectionRetryCount,
                                     boolean shouldNotify)
    {
        NSLog.FUNC_BEGIN(TAG, "forwardPostedNotification");
        StatusBarNotification sbn = notificationUnit.getSbn();
        NotificationInfo notificationInfo = isSendable(sbn, shouldNotify);
        String pkgName = sbn.getPackageName();

        if (notificationInfo == null) {
            NSLog.e(TAG, "forwardNotification() [ABORT] - " + pkgName + " - notificationInfo() == null");

            // A filtered-out notification can still be an update of an ongoing VoIP call; in that
            // case a removal is sent to the watch instead of silently dropping it.
            if (VoIPManager.isOnGoingVoIPNotificationUpdated(sbn)) {
                NSLog.i(TAG, "forwardNotification() - remove VoIP notification at noti updated case");
                sendSyncForVoIPRemove(sbn);
            }
            return;
        }


        Notification notification = sbn.getNotification();

        // Don't forward notifications which are really a reply notifications
        if (NotificationProcessUtil.isReplyNotificationOfSamsungMessage(pkgName, notification)) {
            NSLog.e(TAG, "forwardNotification", "[ABORT] as this is a reply notification for " + pkgName);
            return;
        }

        // Don't forward notifications which are really a reply notifications
        if (NotificationProcessUtil.isReplyNotificationOfGoogleMessage(pkgName, notification)) {
            NSLog.e(TAG, "forwardNotification", "[ABORT] as this is a reply notification for " + pkgName);
            return;
        }

        // Reached only when isSendable returned info, so the app id always comes from the
        // alert-setting lookup.
        notificationUnit.setAppId(notificationInfo.getAppId());

        // Pop-up type 0 marks a new post and 1 a replacement, following the shouldNotify flag
        // carried in msg.arg2.
        if (shouldNotify) {
            // this is a posted SBN
            notificationUnit.setPopUpType(0);
        }
        else {
            notificationUnit.setPopUpType(1);    // this is a replaced SBN
        }

        String appName = notificationInfo.getAppName();

        if (appName != null) {
            NSLog.i(TAG, "appName: " + appName);
            // app names may span multiple lines
            appName = appName.replace("\n", " ");
            // For example an app name "My\nApp" is stored as "My App".
            notificationUnit.setAppName(appName);
        }
        else {
            // Only logged: processing goes on and the unit is forwarded without an app name being
            // set here.
            NSLog.e(TAG, "forwardNotification() [ABORT] - " + pkgName + " - appName null");
        }

        notificationUnit.setNotiType(1);

        int waitTime = 0;

        // mark group summary notifications
        if (NotificationCompat.isGroupSummary(notification)) {
            // The bit is ORed into the notification's own flags before they are copied into the
            // unit, so it also changes the Notification object held by the sbn.
            notification.flags |= 0x200;
        }

        notificationUnit.setNotiFlag(notification.flags);
        notificationUnit.setGroupKey(NotificationCompat.getGroup(notification));
        notificationUnit.setSortKey(NotificationCompat.getSortKey(notification));

        if (this.mNotificationProcessor != null) {
            // A grouped child is a unit whose flags lack FLAG_GROUP_SUMMARY but which has a group
            // key; it is delayed 300 ms, while summaries and ungrouped notifications go with no
            // delay. Example: group key "chat" without the summary bit gives waitTime 300.
            if ((notificationUnit.getNotiFlag() & Notification.FLAG_GROUP_SUMMARY) <= 0 &&
                    notificationUnit.getGroupKey() != null) {
                waitTime = 300; // grouped child notification, wait for its group
                NSLog.i(TAG, "its not group notification, pushing with delay: " + waitTime);
            }
            mNotificationProcessor.pushScheduler(notificationUnit, 1, waitTime,
                    connectionRetryCount);
        }
        else {
            NSLog.e(TAG, "[ABORT] - mNotificationPreprocessor == null");
        }
    }

    /**
     * Double-checked locking: the unlocked read avoids synchronizing on every call, and the second
     * check under the class lock stops two threads from each creating an instance.
     */
    public static NotificationPreprocessor getInstance()
    {
        if (mInstance == null) {
            synchronized (NotificationPreprocessor.class) {
                if (mInstance == null) {
                    mInstance = new NotificationPreprocessor();
                }
            }
        }
        return mInstance;
    }

    // compare app alert setting & local DB
    // app alert setting check
    private NotificationInfo getNotificationInfoIfAllowed(StatusBarNotification sbn, boolean shouldNotify)
    {
        int userId = sbn.getUserId();

        // Non-positive user ids are treated as user 0, for example -1 becomes 0, for both the
        // history insert and the lookup.
        if (0 >= userId) {
            userId = 0;
        }

        String pkgName = sbn.getPackageName();

        NotificationInfo notificationInfo = null;

        try {
            String addr = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            if (addr != null) {
                NotificationManager notificationManager = NotificationManager.getInstance(addr);
                if (notificationManager != null) {
                    // History is recorded only for new posts, not replacements, and before the
                    // lookup, so a post is recorded even when its app's alerts turn out to be off.
                    if (shouldNotify) {
                        notificationManager.insertNotificationHistoryData(userId, pkgName, sbn.getPostTime());
                    }
                    notificationInfo = notificationManager.getNotificationInfo(userId, sbn.getPackageName(), 2);
                }
            }
        }
        catch (Exception e) {
            NSLog.i(TAG, "getNotificationInfoIfAllowed - This exception should never come - " + e.getMessage());
            e.printStackTrace();
        }

        if (notificationInfo == null) {
            NSLog.e(TAG, "getNotificationInfoIfAllowed() [ABORT] - " + pkgName + " -  notificationInfo == null");
            return null;
        }

        NSLog.i(TAG, "getNotificationInfoIfAllowed(" + userId + ", " + sbn.getPackageName() + ") - "
                + notificationInfo.toString());

        if (!notificationInfo.isAppAlertSettingOn()) {
            NSLog.e(TAG, "getNotificationInfoIfAllowed() [ABORT] - " + pkgName + " -  Alert setting is off");
            return null;
        }

        return notificationInfo;
    }

    // check if notifications are filtered
    private NotificationInfo isSendable(StatusBarNotification sbn, boolean notify)
    {
        String pkgName = sbn.getPackageName();
        boolean bVoIPCall = false;

        if (!NotificationData.getInstance().isIsPeerAvailable()) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  isIsPeerAvailable == false");
            return null;
        }

        if (sbn.getNotification() == null) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  sbn.getNotification() - null");
            return null;
        }

        // Ongoing notifications are dropped unless they are incoming VoIP calls or come from the
        // reminder package.
        if (sbn.isOngoing()) {
            if (VoIPManager.isVoIPInCommingCallNotification(sbn)) {
                NSLog.i(TAG, "isSendable() - On-Going but VoIP: " + pkgName);
                bVoIPCall = true;
            }
            else {
                if (sbn.getPackageName().equalsIgnoreCase("com.samsung.android.app.reminder")) {
                    // except for reminder app
                }
                else {
                    NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  On-Going [" + pkgName + "]");
                    return null;
                }
            }
        }

        if ("com.samsung.wearable.fit3plugin".equals(pkgName)) {
            if (NEED_TO_FWD_GEAR.equals(sbn.getTag())) {
                NSLog.i(TAG, "This is NEED_TO_FWD_GEAR noti should be sent");
                return getNotificationInfoIfAllowed(sbn, notify);
            }
            else {
                NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This Notification is plugin noti");
                return null;
            }
        }

        if (CommonUtil.isMediaStyle(sbn.getNotification())) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This Notification is MediaStyle [ " + pkgName + "]");
            return null;
        }

        // Local-only notifications are dropped only when the package is also in
        // LOCAL_ONLY_PACKAGES; local-only notifications of other packages pass.
        if (NotificationCompat.getLocalOnly(sbn.getNotification()) &&
                CommonUtil.isContainPackage(pkgName, PackageList.LOCAL_ONLY_PACKAGES)) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This Notification is local only [ " + pkgName + "]");
            return null;
        }

        // Only Telegram notifications tagged android_auto are dropped; the same tag from other
        // packages passes.
        if ((sbn.getTag() != null) && ANDROID_AUTO.equals(sbn.getTag()) && "org.telegram.messenger".equals(pkgName)) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This Notification is android_auto [ " + pkgName + "]");
            return null;
        }

        if (!bVoIPCall && CommonUtil.isForegroundNotification(sbn)) {
            NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This is foreground service notification");
            return null;
        }

        // title only notifications of health/smartthings apps are not sent to the Wearable Device(WD)
        if (sbn.getPackageName().equals("com.sec.android.app.shealth") ||
                sbn.getPackageName().equalsIgnoreCase("com.samsung.android.oneconnect")) {
            if (isTitleOnlyNoti(sbn)) {
                NSLog.e(TAG, "isSendable() [ABORT] - " + pkgName + " -  This is title only notification");
                return null;
            }
        }

        return getNotificationInfoIfAllowed(sbn, notify);
    }

    /**
     * True when the extras hold neither a non-null android.text nor a non-null android.bigText;
     * the title is not checked, and missing extras count as not title-only.
     */
    private boolean isTitleOnlyNoti(StatusBarNotification sbn)
    {

        boolean ret = false;
        BaseBundle extras = sbn.getNotification().extras;

        if (extras == null) {
            return false;
        }

        // If it has no "text"
        if ((!extras.containsKey("android.text") || extras.get("android.text") == null) &&
                // and no "bigText"
                (!extras.containsKey("android.bigText") || extras.get("android.bigText") == null)) {
            ret = true;
        }
        return ret;
    }

    // to check if VoIP notification update for Gear
    // send command for this notification update if system already removed
    private void sendSyncForVoIPRemove(StatusBarNotification sbn)
    {
        NSLog.i(TAG, "sendSyncForVoIPRemove() - " + sbn.getPackageName());

        NotificationUnit unit = new NotificationUnit();
        unit.setApplicationPackage(sbn.getPackageName());
        unit.setNotificationId(sbn.getId());
        unit.setNotiTag(sbn.getTag());
        // Urgent only when priority equals PRIORITY_HIGH exactly; PRIORITY_MAX gives false.
        unit.setIsUrgent(sbn.getNotification().priority == Notification.PRIORITY_HIGH);

        if (unit.getNotiTag() == null) {
            // A null tag is replaced by a fixed marker string before setWindowId runs.
            unit.setNotiTag("#%_VALUE_NULL_%#");
        }

        unit.setWindowId(sbn);

        ForwardScheduler.getInstance().pushScheduler(9, unit);
        WearableManager.removeActionsByWindow(unit.getWindowId());
    }

    /**
     * May be called from any thread. The unit travels in msg.obj, the retry count in arg1 and
     * shouldNotify as 1 or 0 in arg2, which handleMessage decodes as arg2 == 1.
     */
    public void pushScheduler(NotificationUnit notificationUnit, int message, int connectionRetryCount,
                              boolean shouldNotify)
    {
        // mHandler is created inside run(), so a thread started here has no handler right away;
        // the caller waits until run() has created it.
        synchronized (this) {
            if(!isAlive()){
                NSLog.e(TAG, "pushScheduler(), isAlive == false --> Start again");
                start();
                //Need to wait for run() to create the handler
                while (mHandler == null && isAlive()) {
                    // Polls every 10 ms; the loop also ends if the thread dies before creating the
                    // handler, which leaves mHandler null so the message below is not sent.
                    SystemClock.sleep(10);
                }
            }
        }
        if (isAlive() && mHandler != null) {
            Message msg = mHandler.obtainMessage(message);
            msg.obj = notificationUnit;
            msg.arg1 = connectionRetryCount;
            msg.arg2 = shouldNotify ? 1 : 0;
            mHandler.sendMessage(msg);
        }
        else {
            NSLog.e(TAG, "pushScheduler(), isAlive == false");
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run()
    {
        // Prepares a looper on this thread, creates mHandler bound to it, then blocks in
        // Looper.loop() until stopScheduler quits the looper.
        try {
            Looper.prepare();
            mHandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    NSLog.i(TAG, "message: " + msg.what);
                    try {
                        switch (msg.what) {
                            case SBN_POSTED: {
                                NSLog.i(TAG, "message: SBN_POSTED");
                                NotificationUnit notificationUnit = (NotificationUnit) msg.obj;
                                int connectionRetryCount = msg.arg1;
                                boolean shouldNotify = msg.arg2 == 1;
                                forwardNotification(notificationUnit, connectionRetryCount, shouldNotify);


                                break;
                            }
                            default:
                                NSLog.e(TAG, "UNKNOWN message");
                        }
                    }
                    catch (Exception e) {
                        NSLog.e(TAG, "exception in handleMessage()", e);
                    }
                }
            };
            Looper.loop();
        }
        catch (Exception e) {
            NSLog.e(TAG, "Looper thread will stop due to exception", e);
            destroyInstance();
            getInstance();
        }
    }

    /**
     * Quits the worker's looper, which ends run(), and clears the singleton; nothing is done when
     * the thread is not alive.
     */
    public void stopScheduler()
    {
        if (isAlive()) {
            if (mHandler != null) {
                mHandler.getLooper().quit();
                mHandler = null;
            }
            else {
                NSLog.e(TAG, "mHandler == null");
            }
            destroyInstance();
        }
        else {
            NSLog.e(TAG, "StopScheduler(), isAlive == false");
        }
    }
}
