/*
 * Turns each posted status-bar notification into a filled-in NotificationUnit on a dedicated
 * looper thread, then hands it to ForwardScheduler for delivery to the wearable. Callers use
 * getInstance() and pushScheduler(). pushScheduler starts the thread if needed and posts a
 * FORWARD_SBN_NOTIFICATION message, and the handler built in run() calls createNotificationData on
 * that thread. createNotificationData copies identity, flags and timing from the
 * StatusBarNotification, drops or keeps group summaries, and applies Knox sanitizing. It also
 * extracts title and body text, caches an app icon through the DBProvider and finally queues the
 * unit. The group alert map is reached only from handler messages, so only the looper thread reads
 * or writes it.
 */
package com.samsung.wearable.providers.notification.process;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.R;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsUtil;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.providers.notification.data.DBProvider;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.NotiGroupAlert;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.PackageList;
import com.samsung.wearable.providers.notification.define.WearableManager;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import com.samsung.wearable.providers.notification.util.NotiUtil;
import com.samsung.wearable.providers.notification.voip.VoIPManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;
import androidx.core.app.NotificationCompat;

/**
 * The Class NotificationProcessor. This can be singleton
 */
public class NotificationProcessor extends Thread{
    private static final String TAG = "NotificationProcessor";

    /**
     * Calendar packages whose body text is still kept when the wearable reports that it does not
     * support notification bodies; isNotificationBodyNeeded matches against these ignoring case.
     */
    private static final String[] NEED_NOTI_BODY_APP_LIST = {
            "com.android.calendar",
            "com.samsung.android.calendar"
    };

    /**
     * Volatile so the double-checked locking in getInstance() sees a fully built instance;
     * destroyInstance() clears it.
     */
    private static volatile NotificationProcessor mInstance = null;
    /**
     * Alert type of the last group summary per package and group key, kept so that children posted
     * shortly after can inherit it; only read and written from createNotificationData on the
     * looper thread.
     */
    private HashMap<String, NotiGroupAlert> mNotiGroupAlertHashMap = new HashMap<String, NotiGroupAlert>();
    /**
     * Assigned on the looper thread inside run() and polled by pushScheduler() on the caller's
     * thread, which is why it is volatile; it stays null until the thread has started.
     */
    private volatile Handler mHandler = null;
    // message to handle incoming notification, may send BW icon
    public static final int FORWARD_SBN_NOTIFICATION = 1;

    /**
     * Attaches an app icon for every image size the wearable advertises, choosing the form by the
     * advertised image type; does nothing when capabilities are not yet known.
     */
    private void addAppIcon(NotificationUnit notificationUnit, Notification notification, Context context){
        NSLog.FUNC_BEGIN(TAG, "addAppIcon");
        NotiCapabilities notiCapabilities = NotificationData.getInstance().getNotiCapabilities();
        if(notiCapabilities != null) {
            byte imageType = notiCapabilities.getImageType();
            // Runs once per advertised size, so for types 0 and 1 setAppIcon is overwritten and
            // the last size wins, while for types 2 to 5 setImageUri caches one image per size.
            for (int imageSize : (ArrayList<Integer>) notiCapabilities.getImageSizes()) {
                switch (imageType) {
                    case 0:
                        NSLog.i(TAG, "addAppIcon() - NO_IMAGE");
                        // a black and white icon is sent as well
                    case 1:
                        NSLog.i(TAG, "addAppIcon() - BW_IMAGE");
                        // Types 0 and 1 both end here, because case 0 falls through, and send a
                        // black and white rendering of the small icon scaled to the current size.
                        notificationUnit.setAppIcon(CommonUtil.getBlackAndWhiteAppIcon(
                                notification.getSmallIcon().loadDrawable(HMApplication.getAppContext()),
                                imageSize));
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // Group summaries only get a cached image when
                        // shouldSendGroupNotificationToBand allows them; that method returns
                        // false, so summaries skip this step. Types outside 0 to 5 match no case
                        // and attach nothing.
                        if ((notificationUnit.getNotiFlag() & Notification.FLAG_GROUP_SUMMARY) > 0) {
                            if (shouldSendGroupNotificationToBand(
                                    notificationUnit.getApplicationPackage())) {
                                NSLog.i(TAG, "addAppIcon() - " + NotiCapabilities.ImageType.describe(imageType));
                                setImageUri(notificationUnit, imageSize, imageSize, imageType, context);
                            }
                        } else {
                            NSLog.i(TAG, "addAppIcon() - " + NotiCapabilities.ImageType.describe(imageType));
                            setImageUri(notificationUnit, imageSize, imageSize, imageType, context);
                        }
                        break;
                }
            }
        } else {
            NSLog.i(TAG, "addAppIcon:: capabilities is null");
        }
    }

    /**
     * Adds reply actions through WearableManager unless the wearable says quick reply is
     * unsupported; when capabilities are null, the check still runs.
     */
    private void createNoti4Normal(Notification noti, NotificationUnit notiInfo) {
        NSLog.FUNC_BEGIN(TAG, "createNoti4Normal");
        NotiCapabilities notiCapabilities = NotificationData.getInstance().getNotiCapabilities();
        if(notiCapabilities != null && !notiCapabilities.isQuickReplySupported()){
            NSLog.i(TAG, "Quick reply not supported by band");
            return;
        }
        WearableManager.checkIfReplyNeeded(noti, notiInfo);
    }

    /**
     * Fills title, body, extra lines and the summary, info and sub texts from the notification
     * extras; later keys can override or extend what earlier keys set, so the order of the blocks
     * matters.
     */
    private void createNoti4NormalExtra(Bundle extras, NotificationUnit notiInfo) {
        NSLog.FUNC_BEGIN(TAG, "createNoti4NormalExtra");

        String tempString = "";

        if(extras.containsKey(Notification.EXTRA_TITLE)) {
            Object title = extras.get(Notification.EXTRA_TITLE);
            if(title != null){
                tempString = CommonUtil.makeNotiTitleString(title);
                notiInfo.setContentTitle(tempString);
            }
        }

        if(extras.containsKey(Notification.EXTRA_TEXT)) {
            Object text = extras.get(Notification.EXTRA_TEXT);
            if(text != null){
                tempString = CommonUtil.makeNotiBodyString(text);
                notiInfo.setContentText(tempString);
            }
        }

        // The big title replaces the title only when the body text is still empty at this point,
        // not when the title is empty.
        if (extras.containsKey(Notification.EXTRA_TITLE_BIG)) {
            Object bigTitle = extras.get(Notification.EXTRA_TITLE_BIG);
            if (bigTitle != null) {
                tempString = CommonUtil.makeNotiTitleString(bigTitle);
                if (!TextUtils.isEmpty(tempString) && TextUtils.isEmpty(notiInfo.getContentText())) {
                    NSLog.i(TAG, "createNoti4NormalExtra",
                            "set EXTRA_TITLE_BIG as main title as EXTAR_TITLE is empty");
                    notiInfo.setContentTitle(tempString);
                }
            }
        }

        // Big text is appended after the current body on a new line when
        // shouldConcatenateWithExtraText agrees; otherwise it replaces the body. For example, body
        // "Meeting" and big text "Meeting at 5" become either "Meeting\nMeeting at 5" or just
        // "Meeting at 5".
        if(extras.containsKey(Notification.EXTRA_BIG_TEXT)) {
            Object bigTitle = extras.get(Notification.EXTRA_BIG_TEXT);
            if(bigTitle != null) {
                tempString = CommonUtil.makeNotiBodyString(bigTitle);
                NSLog.i(TAG, "createNoti4NormalExtra", "EXTRA_BIG_TEXT key has data");
                if (!TextUtils.isEmpty(tempString)) {
                    String newContentText = "";
                    if (!TextUtils.isEmpty(notiInfo.getContentText())) {
                        //Previous content text is already present
                        if (CommonUtil.shouldConcatenateWithExtraText(
                                notiInfo.getContentText(), tempString)) {
                            newContentText = notiInfo.getContentText() + "\n";
                        }
                    }
                    newContentText += tempString;
                    notiInfo.setContentText(newContentText);
                }
            }
        }

        if(extras.containsKey(Notification.EXTRA_TEXT_LINES)) {
            String contentText = notiInfo.getContentText();
            String addText = "";
            // Inbox-style lines; the type of the first element decides how every line is joined.
            Object[] addTextObjs = (Object[]) extras.get(Notification.EXTRA_TEXT_LINES);

            if (addTextObjs != null && addTextObjs.length > 0) {
                // Styled lines are converted to HTML and joined without separators; the 80
                // character limit and the duplicate check below apply only to plain lines.
                if (addTextObjs[0] instanceof SpannableString) {
                    for (Object addTextObj : addTextObjs) {
                        // SpannableString lines are converted to Html strings
                        addText += CommonUtil.makeHtmlString(addTextObj);
                    }
                    NSLog.privateInfo(TAG, "[span] setAddLine : " + addText,
                            "[span] setAddLine : private content");
                    notiInfo.setAddline(addText);
                } else {
                    for (Object addTextObj : addTextObjs) {
                        addText += addTextObj + "\n";
                    }
                    // Lines are joined with a trailing newline each, for example ["a","b"] gives
                    // "a\nb\n"; anything over 80 characters is cut to its first 79.
                    if (addText.length() > 80) {
                        addText = addText.substring(0, 79);
                    }

                    // Drops the final character, normally the trailing newline, before comparing,
                    // so lines ["Hello"] giving "Hello\n" are discarded when the body is already
                    // "Hello".
                    if (!contentText.equals(addText.substring(0, addText.length() - 1))) {
                        notiInfo.setAddline(addText);
                    } else {
                        NSLog.i(TAG, "Text lines and content text is same. Discard text lines");
                    }
                }
            } else {
                NSLog.i(TAG, "EXTRA_TEXT_LINES IS NULL");
            }
        }

        // Summary, info and sub texts are stored as HTML strings; the sub text is later used as a
        // title prefix for one package.
        if (extras.containsKey(Notification.EXTRA_SUMMARY_TEXT)) {
        Object extraSummaryText = extras.get(Notification.EXTRA_SUMMARY_TEXT);
            if (extraSummaryText != null) {
                notiInfo.setSummaryText(CommonUtil.makeHtmlString(extraSummaryText));
            }
        }

        if (extras.containsKey(Notification.EXTRA_INFO_TEXT)) {
            Object extraInfoText = extras.get(Notification.EXTRA_INFO_TEXT);
            if (extraInfoText != null) {
                notiInfo.setInfoText(CommonUtil.makeHtmlString(extraInfoText));
            }
        }

        if (extras.containsKey(Notification.EXTRA_SUB_TEXT)) {
            Object subText = extras.get(Notification.EXTRA_SUB_TEXT);
            if (subText != null) {
                notiInfo.setExtraSubText(CommonUtil.makeHtmlString(subText));
            }
        }
    }

    /**
     * Builds the NotificationUnit for one StatusBarNotification and queues it, or returns early,
     * leaving it unqueued, when the notification object is missing, when it is a group summary the
     * wearable cannot store, or when it is not newer than the last one sent. afterConnection is
     * passed through unchanged to ForwardScheduler.
     */
    private void createNotificationData(final NotificationUnit notificationUnit, int afterConnection) {
        final StatusBarNotification sbn = notificationUnit.getSbn();
        NotificationData notificationData = NotificationData.getInstance();
        // Negative user ids such as -1 are mapped to 0, so the Knox lookup and the icon cache
        // always work with a non-negative id.
        final int notificationUserId = sbn.getUserId() > 0 ? sbn.getUserId() : 0;
        notificationUnit.setNotificationUserId(notificationUserId);

        Notification noti = sbn.getNotification();
        String pkg = sbn.getPackageName();
        if(noti == null){
            NSLog.e(TAG, "createNotificationData() [ABORT] - " + pkg +
                        " - sbn.getNotification() - null");
            return;
        }
        // Package, ids and tag are copied before any other step, because setImageUri and the group
        // key map read the package name from the unit later.
        notificationUnit.setWindowId(sbn);
        notificationUnit.setColor(noti.color);
        notificationUnit.setApplicationPackage(sbn.getPackageName());
        notificationUnit.setNotificationId(sbn.getId());
        notificationUnit.setNotiTag(sbn.getTag());
        notificationUnit.setIsUrgent(sbn.getNotification().priority == Notification.PRIORITY_HIGH);

        // A null tag is replaced by a fixed marker, so later code can compare tags without a null
        // check.
        if(notificationUnit.getNotiTag() == null){
            notificationUnit.setNotiTag("#%_VALUE_NULL_%#");
        }

        String category = sbn.getNotification().category;
        NSLog.i(TAG, "noti category : " + category);
        if(category != null) {
            notificationUnit.setCategory(category);
        }

        // An ongoing incoming VoIP call notification has its group summary bit cleared; XOR only
        // runs when the bit is set, so it always clears it. This keeps the call notification away
        // from the group summary branch below, and its key is registered with VoIPManager.
        if(sbn.isOngoing()){
            if(VoIPManager.isVoIPInCommingCallNotification(sbn)) {
                if((notificationUnit.getNotiFlag() & Notification.FLAG_GROUP_SUMMARY) > 0){
                    notificationUnit.setNotiFlag(notificationUnit.getNotiFlag() ^ Notification.FLAG_GROUP_SUMMARY);
                }
                VoIPManager.addKey(sbn.getKey());
            }
        }

        // Runs before the group summary check, so a summary that is stored under persistent
        // notification support also gets the changed popup type.
        if(NotificationSettingsManager.INSTANCE.getNotificationSettingValue(3) &&
                NotiSettingsUtil.INSTANCE.isDndModeEnabledOnPhone(notificationData.getContext())){
            if (notificationUnit.getPopUpType() == 0) {
                notificationUnit.setPopUpType(2);
            }
        }

        // Group summaries are never marked for sync. Under non-persistent mode they are dropped
        // after their alert type is recorded, while under persistent mode they continue on to be
        // stored.
        if((notificationUnit.getNotiFlag() & Notification.FLAG_GROUP_SUMMARY) > 0){
            if(shouldSendGroupNotificationToBand(pkg)) {
                // No further action for normal apps
                NSLog.i(TAG, "This is group summary notificaion but for SEND_GROUP_SUMMARY_NOTI_LIST with device M OS or below, so don't ABORT");
            } else {
                notificationUnit.setEligibleForSync(false);
                // Only a positive alert type with a group key is recorded; the NotiGroupAlert
                // supplies the update time that children compare against.
                int alertType = notificationUnit.getChannelAlertType();
                if (alertType > 0) {
                    if (notificationUnit.getGroupKey() != null) {
                        mNotiGroupAlertHashMap.put(
                                NotiGroupAlert.generateMapKey(
                                        notificationUnit.getApplicationPackage(),
                                        notificationUnit.getGroupKey()),
                                        new NotiGroupAlert(alertType));
                    }
                }

                if (!NotiUtil.supportPersistentNoti()) {
                    NSLog.e(TAG, "createNotificationData() [ABORT] - " + pkg +
                            " - This is group summary notification" +
                            ", groupKey: " + notificationUnit.getGroupKey());
                    return;
                }

                NSLog.i(TAG, "This is group summary notification but persistent noti supported so storing in db");
            }
        } else {
            // A child without its own alert type borrows the one its group summary recorded, but
            // only if the summary was seen within the last 2000 ms.
            if(notificationUnit.getChannelAlertType() == 0 && notificationUnit.getGroupKey() != null){
                NotiGroupAlert groupAlert = mNotiGroupAlertHashMap.get(
                        NotiGroupAlert.generateMapKey(
                                notificationUnit.getApplicationPackage(),
                                notificationUnit.getGroupKey()));
                if(groupAlert != null){
                    long currTime = (new GregorianCalendar()).getTimeInMillis();
                    // For example, a summary stored at t=10000 and a child at t=11500 give elapsed
                    // 1500, and the type is applied; a child at t=12500 gives 2500, and the entry
                    // is removed. An elapsed value of 0 or less also removes it. A used entry
                    // stays, so several children within the window all inherit it.
                    long elapsed = currTime - groupAlert.getUpdateTime();

                    // The group alert type is only applied if it was stored less than 2 seconds ago
                    if(elapsed > 0 && elapsed < 2000) {
                        int channelAlertType = groupAlert.getAlertType();
                        NSLog.i(TAG, "setting groupAlert type to notification: " + channelAlertType);
                        notificationUnit.setChannelAlertType(channelAlertType);
                    } else {
                        NSLog.i(TAG, "last group data is too old or not proper, deleting it");
                        mNotiGroupAlertHashMap.remove(
                                NotiGroupAlert.generateMapKey(
                                        notificationUnit.getApplicationPackage(),
                                        notificationUnit.getGroupKey()));
                    }
                }
            }
        }

        notificationUnit.setNotiWhen(noti.when);
        // Under non-persistent mode, a missing when time of 0 is replaced by the post time, so the
        // ordering check below has a real timestamp to compare.
        if(noti.when == 0 && !NotiUtil.supportPersistentNoti()){
            NSLog.i(TAG, "noti.when == 0, so assigning post time");
            notificationUnit.setNotiWhen(sbn.getPostTime());
        }

        long currTime = (new GregorianCalendar()).getTimeInMillis();
        NSLog.i(TAG, "currTime: " + Long.valueOf(currTime)
                + ", getLastNotificationTime(): " + notificationData.getLastNotificationTime());

        // A stored last time ahead of the current clock would block every new notification below;
        // resetting it to -1 lets any non-negative when time pass.
        if(notificationData.getLastNotificationTime() > currTime){
            // A last notification time in the future is reset
            notificationData.setLastNotificationTime(-1);
        }

        NSLog.i(TAG, "notificationUnit.getNotiWhen: "
                + notificationUnit.getNotiWhen()
                + ", getLastNotificationTime(): " + notificationData.getLastNotificationTime());

        // Under non-persistent mode, a notification whose when time equals or precedes the last
        // sent time is dropped; for example, last 5000 and when 5000 returns here.
        if(!NotiUtil.supportPersistentNoti() && notificationUnit.getNotiWhen() <= notificationData.getLastNotificationTime()) {
            NSLog.e(TAG, "createNotificationData() [ABORT] - " + pkg +
                        " - notificationUnit.getNotiWhen less than last notification time");
            return;
        }

        Boolean isSanitized;

        // For Knox users the per-user sanitize flag comes from the Knox hash, with a missing entry
        // treated as not sanitized; the listed Knox email packages are sanitized regardless.
        if (PersonaManagerFactory.get().isKnoxUser(notificationUserId)) {
            isSanitized = NotificationData.getInstance().getKnoxHash().get(notificationUserId);
            if (isSanitized == null) {
                isSanitized = false;
            }

            notificationUnit.setIsKnoxSanitized(isSanitized);
            NSLog.i(TAG, "Sanitized " + isSanitized);

            String sbnPackage = sbn.getPackageName();

            // Notifications of the listed Knox email packages are always sanitized
            if (CommonUtil.isContainPackage(sbnPackage, PackageList.KNOX_EMAIL_PACKAGES)) {
                notificationUnit.setIsKnoxSanitized(true);
                notificationUnit.setIsSamsungEmail(true);
            }
        }

        // Unsanitized notifications get their real text: extras first, then reply actions, then
        // the two ParseAlgorithm lines, with the ticker text standing in when line1 comes back
        // empty.
        if (!notificationUnit.getIsKnoxSanitized()) {
            Bundle extras = NotificationCompat.getExtras(noti);
            if (extras != null) {
                createNoti4NormalExtra(extras, notificationUnit);
            }

            createNoti4Normal(noti, notificationUnit);

            StringBuffer line1 = new StringBuffer();
            StringBuffer line2 = new StringBuffer();

            ParseAlgorithm pa = new ParseAlgorithm(noti);

            CharSequence tickerText = noti.tickerText;
            String stringTickerText = tickerText != null ? tickerText.toString() : "";

            pa.parse(line1, line2);

            if (line1.length() == 0) {
                line1.append(stringTickerText);
            }

            notificationUnit.setLine1(line1.toString());
            notificationUnit.setLine2(line2.toString());

            // The "low_battery" tag gets its title and body replaced by this app's own string
            // resources.
            if ("low_battery".equals(notificationUnit.getNotiTag())) {
                Context context = NotificationData.getInstance().getContext();
                String title = context.getResources().getString(R.string.low_battery_title);
                String body = context.getResources().getString(R.string.low_battery_body);
                notificationUnit.setContentTitle(title);
                notificationUnit.setContentText(body);
            }
        } else {
            // Sanitized notifications carry no app text. line1 is the persona name, or "Knox" when
            // none is found, and line2 is a fixed email or generic sanitize message. The title and
            // body fallbacks below then copy these into the title and body.
            Context context = NotificationData.getInstance().getContext();
            String line1 = PersonaManagerFactory.get().getPersonaName(context, notificationUnit.getNotificationUserId());
            if (line1 == null) {
                line1 = "Knox";
            }
            String line2;

            if (notificationUnit.getIsSamsungEmail()) {
                line2 = context.getResources().getString(R.string.email_sanitize);
                notificationUnit.setLine1(line1);
                notificationUnit.setLine2(line2);
            } else {
                line2 = context.getResources().getString(R.string.knox_sanitize);
                notificationUnit.setLine1(line1);
                notificationUnit.setLine2(line2);
            }
        }

        PendingIntent pendingIntent = noti.contentIntent;

        if (pendingIntent != null) {
            notificationUnit.setPendingIntent(pendingIntent);
        } else {
            NSLog.i(TAG, "setting pending intent = NULL");
        }

        // Must run after the package and user id are set above, since setImageUri keys the icon
        // cache on them.
        addAppIcon(notificationUnit, noti, NotificationData.getInstance().getContext());

        NSLog.i(TAG, notificationUnit.toString());

        boolean supportNotiBody = isNotificationBodyNeeded(sbn.getPackageName());
        NSLog.i(TAG, "supportNotiBody: " + supportNotiBody);

        // When the wearable does not take bodies and the package is not listed, the body is
        // cleared before the line1 and line2 fallbacks below run.
        if (!supportNotiBody) {
            notificationUnit.setContentText(null);
        }

        String contentTitle = notificationUnit.getContentTitle();
        String contentText = notificationUnit.getContentText();
        String line1 = notificationUnit.getLine1();
        String line2 = notificationUnit.getLine2();

        // An empty title is filled from line1. Only when that does not apply is the
        // "com.kakao.talk" sub text put in front, giving "subtext: title", for example "Family:
        // Mom".
        if (CommonUtil.isNullOrEmpty(contentTitle) && !CommonUtil.isNullOrEmpty(line1)) {
            // Some apps don't set title, in this case title is line1.
            contentTitle = CommonUtil.makeNotiTitleString(line1);
            NSLog.i(TAG, "createNotificationData - title from line1: " + contentTitle);
            notificationUnit.setContentTitle(contentTitle);
        } else if (sbn.getPackageName().equals("com.kakao.talk") && !CommonUtil.isNullOrEmpty(
                notificationUnit.getExtraSubText())){
            //For Kakao Talk Apps, set sub text with ":" along with contentTitle
            String title = notificationUnit.getContentTitle();
            title = notificationUnit.getExtraSubText() + ": " + title;
            notificationUnit.setContentTitle(title);

            NSLog.i(TAG, "createNotificationData - Has subtext data and now title is: " +
                    notificationUnit.getContentTitle());
        }

        // An empty body is filled from line2, turned into a body string.
        if ((contentText == null || contentText.isEmpty()) && (line2 != null && !line2.isEmpty())) {
            // Some apps don't set body, in this case content text is line2
            NSLog.i(TAG, "createNotificationData - body from line2: " + CommonUtil.makeNotiBodyString(line2));
            notificationUnit.setContentText(CommonUtil.makeNotiBodyString(line2));
        }

        NSLog.i(TAG, "createNotificationData notificationUnit.getContentText() "
                + notificationUnit.getContentText());

        NSLog.i(TAG, "sending MAKE_AND_FORWARD to pushscheduler" +
                    " - [" + notificationUnit.getApplicationPackage() + "]" +
                    ", afterConnection: " + afterConnection);

        // Non-persistent mode uses removeAndPush, while persistent mode queues the unit with
        // pushScheduler; both pass 0 as the first argument and the caller's afterConnection.
        if (!NotiUtil.supportPersistentNoti()) {
            ForwardScheduler scheduler = ForwardScheduler.getInstance();
            scheduler.removeAndPush(0, notificationUnit, afterConnection);

        } else {
            ForwardScheduler scheduler = ForwardScheduler.getInstance();
            scheduler.pushScheduler(0, afterConnection, notificationUnit);
        }
    }

    /**
     * Clears the singleton under the class lock, so the next getInstance() call builds a fresh,
     * unstarted thread.
     */
    private void destroyInstance() {
        synchronized (NotificationProcessor.class) {
            mInstance = null;
        }
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the instance exists, and
     * the second check stops two threads from each creating one.
     */
    public static NotificationProcessor getInstance() {
        if (mInstance == null) {
            synchronized (NotificationProcessor.class) {
                if (mInstance == null) {
                    mInstance = new NotificationProcessor();
                }
            }
        }
        return mInstance;
    }

    private NotificationProcessor() {
        // Names the thread "THR:NotificationProcessor"; the thread is not started here but on the
        // first pushScheduler() call.
        super("THR:" + TAG);
    }

    /**
     * Returns true when capabilities are unknown or bodies are supported; otherwise true only for
     * the packages in NEED_NOTI_BODY_APP_LIST.
     */
    private boolean isNotificationBodyNeeded(String notiPkg) {
        NotiCapabilities notiCapabilities = NotificationData.getInstance().getNotiCapabilities();
        if (notiCapabilities == null || notiCapabilities.isNotiBodySupported()) {
            return true;
        }

        NSLog.i(TAG, "noti body not supported, check more for package");
        for (String pkg : NEED_NOTI_BODY_APP_LIST) {
            if (pkg.equalsIgnoreCase(notiPkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes sure an icon for this package, user and size is in the DB cache and, when one is
     * present or was just added, points the unit at its URL. setAppIconNewlyAdded(true) marks the
     * unit when fresh bytes were stored.
     */
    private void setImageUri(NotificationUnit notificationUnit, int imageWidth, int imageHeight, int imageType, Context context) {

        String packageName = notificationUnit.getApplicationPackage();
        int notificationUserId = notificationUnit.getNotificationUserId();
        int appId = notificationUnit.getAppId();

        NSLog.i(TAG, "setImageUri(" +
                    "packageName: " + packageName +
                    ", userId: " + notificationUserId +
                    ", appId: " + appId +
                    ", imageWidth: " + imageWidth +
                    ", imageHeight: " + imageHeight +
                    ", imageType: " + imageType + ")");

        DBProvider dbProvider = NotificationData.getInstance().getDBProvider();
        if(dbProvider != null){
            try{
                boolean imageFound = dbProvider.isImageCached(
                        packageName, notificationUserId, appId, imageWidth, imageHeight, imageType);
                NSLog.i(TAG, "imageFound: " + imageFound);

                // A cached entry is checked against a fresh rendering. A different stored hash
                // means the app's icons for this user are deleted and re-added; a matching hash
                // leaves the cache untouched.
                if (imageFound) {
                    NotiCapabilities notiCapabilities = NotificationData.getInstance().getNotiCapabilities();
                    byte[] appIconByteArr = NotiUtil.getAppIconByteArr(
                            packageName, notificationUserId, imageWidth, imageHeight, imageType, context);
                    String oldAppIconHashValue = dbProvider.getCachedImageHashvalue(NotiUtil.generateAppIconUrl(appId),
                            imageWidth, imageHeight, notiCapabilities.getImageType());
                    if (oldAppIconHashValue != null &&
                            !oldAppIconHashValue.equalsIgnoreCase(CommonUtil.generateHash(appIconByteArr))) {
                        NSLog.i(TAG, "hashValueDifferent");
                        dbProvider.deleteImageForApp(packageName, notificationUserId);
                        imageFound = dbProvider.addImageToCache(
                                packageName, notificationUserId, appId,
                                imageWidth, imageHeight, imageType, appIconByteArr, CommonUtil.generateHash(appIconByteArr));
                        if (imageFound) {
                            NSLog.i(TAG, "Newly Added");
                            notificationUnit.setAppIconNewlyAdded(true);
                        }
                    } else if(oldAppIconHashValue == null) {
                        NSLog.i(TAG, "Hash Val is Null");
                        // Entries without a stored hash are rebuilt with a hash. The stored bytes
                        // are hashed and compared so that newly added is only flagged when the
                        // icon really changed.
                        byte[] oldImage = dbProvider.getCachedImage(NotiUtil.generateAppIconUrl(appId),
                                imageWidth, imageHeight, notiCapabilities.getImageType());
                        dbProvider.deleteImageForApp(packageName, notificationUserId);
                        String oldImageHashval = CommonUtil.generateHash(oldImage);
                        if (oldImageHashval.equalsIgnoreCase(CommonUtil.generateHash(appIconByteArr))) {
                            NSLog.i(TAG, "Hash Val is Null and Image Saved is same");
                            dbProvider.addImageToCache(packageName, notificationUserId, appId,
                                    imageWidth, imageHeight, imageType, appIconByteArr, CommonUtil.generateHash(appIconByteArr));
                        } else {
                            NSLog.i(TAG, "Newly Added after db upgrade");
                            imageFound = dbProvider.addImageToCache(packageName, notificationUserId, appId,
                                            imageWidth, imageHeight, imageType, appIconByteArr, CommonUtil.generateHash(appIconByteArr));
                            if (imageFound) {
                                NSLog.i(TAG, "Newly Added");
                                notificationUnit.setAppIconNewlyAdded(true);
                            }
                        }
                    }
                }

                // Nothing cached, or re-adding above failed: render the icon and store it; a null
                // rendering leaves no URL set.
                if (!imageFound) {
                    byte[] appIconByteArr = NotiUtil.getAppIconByteArr(
                            packageName, notificationUserId, imageWidth, imageHeight, imageType, context);
                    if (appIconByteArr != null) {
                        imageFound = dbProvider.addImageToCache(
                                packageName, notificationUserId, appId,
                                imageWidth, imageHeight, imageType, appIconByteArr, CommonUtil.generateHash(appIconByteArr));
                        if (imageFound) {
                            notificationUnit.setAppIconNewlyAdded(true);
                        }
                    } else {
                        NSLog.e(TAG, "appIconByteArr == null");
                    }
                }

                // The URL is set only when the cache holds the image, so a unit whose icon could
                // not be stored goes out without one.
                if(imageFound) {
                    notificationUnit.setAppIconURL(NotiUtil.generateAppIconUrl(appId));
                }
            } catch (Exception e) {
                // Any failure in the cache steps is logged and swallowed, and the unit is still
                // forwarded, possibly without an icon URL.
                NSLog.e(TAG, "error getting imageUriId");
                e.printStackTrace();
            }
        } else {
            NSLog.e(TAG, "setImageUri() - dbProvider == null");
        }
    }

    /**
     * Always returns false, so group summaries take the not-sent paths in createNotificationData
     * and addAppIcon.
     */
    private boolean shouldSendGroupNotificationToBand(String sbnPackageName) {
        return false;
    }

    /**
     * Starts the thread on first use and waits until run() has prepared the looper and assigned
     * mHandler before it is used.
     */
    public void pushScheduler(NotificationUnit notificationUnit, int messageType, int delay, int afterConnection) {
        if(!isAlive()){
            NSLog.e(TAG, "pushScheduler(), isAlive == false --> Start again");
            this.start();
            // Polls every 10 ms until run() has published mHandler; the isAlive() condition ends
            // the wait if the thread dies first.
            while (mHandler == null && isAlive()) {
                SystemClock.sleep(10);
            }
        }

        if(isAlive()){
            // arg1 carries afterConnection and obj carries the unit; the handler reads both back
            // for FORWARD_SBN_NOTIFICATION.
            Message message = mHandler.obtainMessage(messageType);
            message.obj = notificationUnit;
            message.arg1 = afterConnection;
            // A positive delay defers the message on the looper queue; zero or negative sends it
            // at once.
            if(delay > 0) {
                NSLog.i(TAG, "pushScheduler(), delay: " + delay);
                mHandler.sendMessageDelayed(message, delay);
            } else {
                mHandler.sendMessage(message);
            }
        } else {
            NSLog.e(TAG, "pushScheduler(), isAlive == false");
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        try {

            // The looper must be prepared on this thread before the Handler is created, because
            // the no-argument Handler binds to the current thread's looper.
            Looper.prepare();

            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    NSLog.i(TAG, "message: " + msg.what);
                    // Exceptions from one message are caught here, so a single bad notification
                    // does not stop the looper.
                    try {
                        switch (msg.what) {
                        case FORWARD_SBN_NOTIFICATION:
                            NSLog.i(TAG, "FORWARD_SBN_NOTIFICATION");
                            // will validate the notification data and add image to db
                            NotificationUnit notificationUnit = (NotificationUnit) msg.obj;
                            // arg1 is the afterConnection value set by pushScheduler().
                            createNotificationData(notificationUnit, msg.arg1);
                            break;
                        default:
                            NSLog.e(TAG, "UNKNOWN message");
                            break;
                        }
                    } catch (Exception e) {
                        NSLog.e(TAG, "exception in NotificationProcessor-Handler", e);
                    }

                }
            };

            // Blocks and dispatches messages for the life of the thread.
            Looper.loop();
        } catch (Exception e) {
            NSLog.e(TAG, "Thread Exception, Looper thread will stop. ", e);
            // When the looper itself fails, the singleton is replaced with a new, unstarted
            // instance so that later getInstance() callers get a working processor.
            destroyInstance();
            getInstance();
        }
    }
}
