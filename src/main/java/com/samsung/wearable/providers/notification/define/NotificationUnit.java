/*
 * Holds one notification's data as a mutable bean with no checks or threading rules. It covers
 * identity (package, user, id, tag, window key), display text, icon bytes, alert and reply
 * settings, a PendingIntent, and the StatusBarNotification and SBNInformation objects. Callers
 * fill it through setters and read it through getters. Only two values are transformed on the way
 * in: windowIdInt, which both setWindowId overloads derive from the window string, and the icon,
 * which setAppIcon copies. toString builds a multi-line dump for logs and adds message text only
 * in debuggable builds.
 */
package com.samsung.wearable.providers.notification.define;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.CommonUtil;

public class NotificationUnit {

    /**
     * Log tag used by setAppIcon and by both icon-size accessors.
     */
    private static final String TAG = "NotificationUnit";

    /**
     * Named values for notiType. setNotiType accepts any int and does not check against these, and
     * a new unit starts at NOTY_TYPE_NORMAL (1).
     */
    public final static int NOTY_TYPE_ALERT = 0;
    public final static int NOTY_TYPE_NORMAL = 1;

    /**
     * Only setSbn writes this field; setWindowId(StatusBarNotification) reads the key from its
     * argument but does not store the object here.
     */
    private StatusBarNotification sbn = null;
    private int channelAlertType = 0;
    private int appId = 0;
    private String appName = null;
    private String applicationPackage = null;
    private int notificationUserId = 0; //For User Id
    private int popupType;
    /**
     * Starts at -1 rather than 0, as do notiWhen, windowIdInt, sequenceNumber, replyActionId and
     * appAlertSettingValue, so a zero read back always came from a setter.
     */
    private int notificationId = -1;
    /**
     * Starts as a fixed marker string instead of null, so getNotiTag returns null only after
     * setNotiTag(null).
     */
    private String notiTag = "#%_VALUE_NULL_%#";
    /**
     * Reachable through two getters (getIsUrgent, isUrgent) and two setters (setIsUrgent,
     * setUrgent) that all touch this one field.
     */
    private boolean isUrgent = false;
    private long notiWhen = -1;
    private String groupKey = "";
    private String sortKey = "";
    /**
     * windowId and windowIdInt form a pair that only the setWindowId overloads write, always
     * together, so the int always matches the current string.
     */
    private String windowId = "";
    private int windowIdInt = -1;
    private int notiFlag = 0;
    /**
     * Written by both setIsKnoxSanitized and setKnoxSanitized; the same holds for isSamsungEmail
     * with setIsSamsungEmail and setSamsungEmail.
     */
    private boolean isKnoxSanitized = false;
    private boolean isSamsungEmail = false;

    /**
     * Text fields default to an empty string, so their getters return "" rather than null until a
     * setter is called.
     */
    private String contentTitle = "";
    private String contentText = "";
    private String addline = "";
    private String summaryText = "";
    private String infoText = "";
    private String extraSubText = "";
    /**
     * Unlike the other text fields, line1 and line2 start as null, and toString prints them as
     * "null".
     */
    private String line1;
    private String line2;
    private String extraExtender = "";
    private String wearExtender = "";
    private String appIconURL = "";
    /**
     * Holds a private copy made by setAppIcon. It stays null until a non-empty array is set.
     */
    private byte[] appIcon = null;
    private boolean appIconNewlyAdded = false;
    private int sequenceNumber = -1;
    private int color = 0;
    private int status = 0;

    /**
     * These three fields are package-private, so code in the same package can read or change them
     * without going through the accessors.
     */
    ModenNotiComponent notiComponent = null;
    /**
     * Kept as an int rather than a boolean, and setIsSentToGear stores any value it is given.
     */
    int isSentToGear = 0;
    int notiType = NOTY_TYPE_NORMAL;
    private String category = null;
    private boolean showQuickResponses = false;
    private int replyActionId = -1;
    private String replyActionKey = null;
    private String quickResponse = null;
    private SBNInformation sbnInfo = null;
    /**
     * A new unit counts as eligible until setEligibleForSync(false) is called.
     */
    private boolean isEligibleForSync = true;

    private int appAlertSettingValue = -1;

    private int requiredIconSize = 0;

    private PendingIntent pendingIntent;

    /**
     * Defaults to 0. Only setResult and getResult touch it, and toString does not print it.
     */
    private byte result;

    /**
     * Leaves applicationPackage null and notificationUserId 0, unlike the two-argument
     * constructor.
     */
    public NotificationUnit() {
    }

    /**
     * Recomputes windowIdInt from the new string on every call, so the two fields cannot drift
     * apart.
     */
    public void setWindowId(String id) {
        windowId = id;
        windowIdInt = CommonUtil.getIntWinIdFromString(windowId);
    }

    /**
     * A null sbn throws NullPointerException from getKey before either field changes.
     */
    public void setWindowId(StatusBarNotification sbn) {
        windowId = sbn.getKey();
        windowIdInt = CommonUtil.getIntWinIdFromString(windowId);
    }

    public NotificationUnit(String applicationPackage, int userId) {
        this.applicationPackage = applicationPackage;
        this.notificationUserId = userId;
    }

    public String getAddline() {
        return addline;
    }

    public int getAppAlertSettingValue() {
        return appAlertSettingValue;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this unit's
     * icon. It returns null until a non-empty icon has been set.
     */
    public byte[] getAppIcon() {
        if (appIcon != null) {
            return appIcon;
        }
        return null;
    }

    public String getAppIconURL() {
        return appIconURL;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getApplicationPackage() {
        return applicationPackage;
    }

    public String getCategory() {
        return category;
    }

    public int getChannelAlertType() {
        return channelAlertType;
    }

    public int getColor() {
        return color;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getExtraExtender() {
        return extraExtender;
    }

    public String getExtraSubText() {
        return extraSubText;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getInfoText() {
        return infoText;
    }

    public boolean getIsKnoxSanitized() {
        return isKnoxSanitized;
    }

    public boolean getIsSamsungEmail() {
        return isSamsungEmail;
    }

    public int getIsSentToGear() {
        return isSentToGear;
    }

    public boolean getIsUrgent() {
        return isUrgent;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public ModenNotiComponent getNotiComponent() {
        return notiComponent;
    }

    public int getNotiFlag() {
        return notiFlag;
    }

    public String getNotiTag() {
        return notiTag;
    }

    public int getNotiType() {
        return notiType;
    }

    public long getNotiWhen() {
        return notiWhen;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getNotificationUserId() {
        return notificationUserId;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public int getPopUpType() {
        return popupType;
    }

    public String getQuickResponse() {
        return quickResponse;
    }

    public int getReplyActionId() {
        return replyActionId;
    }

    public String getReplyActionKey() {
        return replyActionKey;
    }

    /**
     * Logs at info level on every read.
     */
    public int getRequiredIconSize() {
        NSLog.i(TAG, "getRequredIconSize " + requiredIconSize);
        return requiredIconSize;
    }

    public byte getResult() {
        return result;
    }

    public StatusBarNotification getSbn() {
        return sbn;
    }

    public SBNInformation getSbnInfo() {
        return sbnInfo;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getSortKey() {
        return sortKey;
    }

    public int getStatus() {
        return status;
    }

    public String getSummaryText() {
        return summaryText;
    }

    public String getWearExtender() {
        return wearExtender;
    }

    public String getWindowId() {
        return windowId;
    }

    public int getWindowIdInt() {
        return windowIdInt;
    }

    public boolean isAppIconNewlyAdded() {
        return appIconNewlyAdded;
    }

    public boolean isEligibleForSync() {
        return isEligibleForSync;
    }

    public boolean isShowQuickResponses() {
        return showQuickResponses;
    }

    public boolean isUrgent() {
        return isUrgent;
    }

    public void setAddline(String addline) {
        this.addline = addline;
    }

    public void setAppAlertSettingValue(int appAlertSettingValue) {
        this.appAlertSettingValue = appAlertSettingValue;
    }

    /**
     * Copies the caller's bytes so later changes to that array do not reach this unit.
     */
    public void setAppIcon(byte[] appIcon) {

        // check byte data
        try {
            // A null or empty array leaves any earlier icon in place rather than clearing it. Null
            // is logged, while an empty array is skipped silently.
            if (appIcon != null) {
                if (appIcon.length > 0) {
                    this.appIcon = new byte[appIcon.length];
                    System.arraycopy(appIcon, 0, this.appIcon, 0, appIcon.length);
                }
            } else {
                NSLog.i(TAG, "app icon == null");
            }
        } catch (Exception e) {
            //Fail to handle icon
            NSLog.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    public void setAppIconNewlyAdded(boolean appIconNewlyAdded) {
        this.appIconNewlyAdded = appIconNewlyAdded;
    }

    public void setAppIconURL(String appIconURL) {
        this.appIconURL = appIconURL;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationPackage(String applicationPackage) {
        this.applicationPackage = applicationPackage;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannelAlertType(int channelAlertType) {
        this.channelAlertType = channelAlertType;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setEligibleForSync(boolean eligibleForSync) {
        isEligibleForSync = eligibleForSync;
    }

    public void setExtraExtender(String extraExtender) {
        this.extraExtender = extraExtender;
    }

    public void setExtraSubText(String extraSubText) {
        this.extraSubText = extraSubText;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setIsKnoxSanitized(boolean isKnoxSanitized) {
        this.isKnoxSanitized = isKnoxSanitized;
    }

    public void setIsSamsungEmail(boolean isSamsungEmail) {
        this.isSamsungEmail = isSamsungEmail;
    }

    public void setIsSentToGear(int isSentToGear) {
        this.isSentToGear = isSentToGear;
    }

    public void setIsUrgent(boolean isUrgent) {
        this.isUrgent = isUrgent;
    }

    /**
     * Same field as setIsKnoxSanitized.
     */
    public void setKnoxSanitized(boolean knoxSanitized) {
        isKnoxSanitized = knoxSanitized;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setNotiComponent(ModenNotiComponent notiComponent) {
        this.notiComponent = notiComponent;
    }

    public void setNotiFlag(int notiFlag) {
        this.notiFlag = notiFlag;
    }

    public void setNotiTag(String notiTag) {
        this.notiTag = notiTag;
    }

    public void setNotiType(int notiType) {
        this.notiType = notiType;
    }

    public void setNotiWhen(long notiWhen) {
        this.notiWhen = notiWhen;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationUserId(int notificationUserId) {
        this.notificationUserId = notificationUserId;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setPopUpType(int popUpType) {
        this.popupType = popUpType;
    }

    public void setQuickResponse(String quickResponse) {
        this.quickResponse = quickResponse;
    }

    public void setReplyActionId(int replyActionId) {
        this.replyActionId = replyActionId;
    }

    public void setReplyActionKey(String replyActionKey) {
        this.replyActionKey = replyActionKey;
    }

    /**
     * The log line runs before the assignment, so it shows the previous size, not iconSize.
     */
    public void setRequiredIconSize(int iconSize) {
        NSLog.i(TAG, "setRequiredIconSize " + requiredIconSize);
        this.requiredIconSize = iconSize;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    /**
     * Same field as setIsSamsungEmail.
     */
    public void setSamsungEmail(boolean samsungEmail) {
        isSamsungEmail = samsungEmail;
    }

    public void setSbn(StatusBarNotification sbn) {
        this.sbn = sbn;
    }

    public void setSbnInfo(SBNInformation sbnInfo) {
        this.sbnInfo = sbnInfo;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setShowQuickResponses(boolean showQuickResponses) {
        this.showQuickResponses = showQuickResponses;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    /**
     * Same field as setIsUrgent.
     */
    public void setUrgent(boolean urgent) {
        isUrgent = urgent;
    }

    public void setWearExtender(String wearExtender) {
        this.wearExtender = wearExtender;
    }

    /**
     * The dump leaves out sbn, sbnInfo, pendingIntent, notiComponent, the icon bytes and result.
     * Sections are split by newlines: first ids and flags, then text, then icon and reply data.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("NotificationUnit ---> sequenceNumber: [" + sequenceNumber + "]");

        sb.append(" | channelAlertType: " + channelAlertType);
        sb.append(" | appAlertSettingValue: " + appAlertSettingValue);
        sb.append(" | isUrgent: " + isUrgent);
        sb.append(" | notiWhen: " + notiWhen);
        sb.append("\nappId: " + appId);
        sb.append(" | appName: " + appName);
        sb.append(" | applicationPackage: " + applicationPackage);
        sb.append(" | notificationUserId: " + notificationUserId);
        sb.append("\npopupType: " + popupType);
        sb.append(" | notificationId: " + notificationId);
        sb.append(" | notiTag: " + notiTag);
        sb.append(" | windowIdInt: " + windowIdInt);
        sb.append(" | windowId: " + windowId);
        sb.append("\ngroupKey: " + groupKey);
        sb.append(" | sortKey: " + sortKey);
        sb.append(" | notiFlag: " + notiFlag);
        sb.append(" | isKnoxSanitized: " + isKnoxSanitized);
        sb.append(" | isSamsungEmail: " + isSamsungEmail);
        sb.append(" | color: " + color);
        sb.append(" | category: " + category);

        // Titles, bodies and lines are added only when NSLog.DEBUGGABLE() is true. Otherwise the
        // dump holds ids and flags only.
        if (NSLog.DEBUGGABLE()) {
            sb.append("\ncontentTitle: [" + contentTitle + "]\n");
            sb.append("contentText: [" + contentText + "]\n");
            sb.append("addline: [" + addline + "]\n");
            sb.append("summaryText: [" + summaryText + "]\n");
            sb.append("infoText: [" + infoText + "]\n");
            sb.append("extraSubText: [" + extraSubText + "]\n");
            sb.append("line1: [" + line1 + "]\n");
            sb.append("line2: [" + line2 + "]");
        }

        sb.append("\nappIconURL: " + appIconURL);
        sb.append(" | appIconNewlyAdded: " + appIconNewlyAdded);

        sb.append(" | showQuickResponses: " + showQuickResponses);
        // replyActionId and replyActionKey are printed only when showQuickResponses is true. With
        // the flag false, they are left out even if set.
        if (showQuickResponses) {
            sb.append(" | replyActionId: " + replyActionId);
            sb.append(" | replyActionKey: " + replyActionKey);
        }

        return sb.toString();
    }
}
