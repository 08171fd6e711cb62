/*
 * Builds and updates the records kept in the notification database: per-app records with per-user
 * details, a record for each posted notification, and a posting history for each app.
 * convertSbnToPostedNotificationInfo is the main path. It reads a posted StatusBarNotification and
 * its channel ranking, looks up the app's per-user details for id, icon name and new-icon flag,
 * and picks title and body. For users that isKnoxSanitized reports as sanitized, title and body
 * come from fixed resource text; for everyone else they come from the notification's extras and
 * parsed lines. App records are built by convertToNotificiationAppInfo and extended per user by
 * addAppDetailsInfoForDifferentUserID, both through prepareAppDetails, which also asks the phone
 * whether the package's notifications are blocked. History keeps a list of post times per app, and
 * its count is always set to that list's size.
 */
package com.samsung.wearable.hostmanager.notification.database.utils

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationCompat

import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.notificationmanager.NotificationManagerFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.pm.PackageManagerFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.database.entities.AppDetails
import com.samsung.wearable.hostmanager.notification.database.entities.AppIconInfo
import com.samsung.wearable.hostmanager.notification.database.entities.NotificationAppHistory
import com.samsung.wearable.hostmanager.notification.database.entities.NotificationAppInfo
import com.samsung.wearable.hostmanager.notification.database.entities.PostedNotificationInfo
import com.samsung.wearable.hostmanager.notification.database.entities.PostedNotificationTimeStamp
import com.samsung.wearable.hostmanager.notification.define.NSConstants
import com.samsung.wearable.hostmanager.notification.util.NSHMLog
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.define.ModenNotiComponent
import com.samsung.wearable.providers.notification.define.PackageList
import com.samsung.wearable.providers.notification.define.WearableManager
import com.samsung.wearable.providers.notification.process.ParseAlgorithm
import com.samsung.wearable.providers.notification.util.CommonUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object NotiDbUtils {

    private val TAG = NotiDbUtils::class.java.simpleName

    /**
     * Start of every generated icon file name. getAppIconFileName compares whole names exactly, so
     * stored AppIconInfo names built with a different prefix would stop matching.
     */
    private val ICON_FILE_NAME_PREFIX = "APP_ICON_"
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds. This is the same unit as post times and
     * getCurrentTimeStamp, so isWithinLastSevenDays can compare it with a plain difference.
     */
    private val TIMESTAMP_OF_SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000L

    /**
     * Appends one more per-user entry to an existing app record and returns that same object. The
     * type passed to prepareAppDetails is the app's own appType, so type 4 skips the blocked check
     * here too. Nothing checks for an existing entry with the same userID, so repeated calls add
     * duplicates, and the per-user lookups below then take the last match. If appDetails is null,
     * nothing is added and it stays null.
     */
    fun addAppDetailsInfoForDifferentUserID(notificationAppInfo: NotificationAppInfo,
                                            notiApp: NotificationApp, context: Context): NotificationAppInfo {
        NSHMLog.i(TAG, "addAppDetailsInfoForDifferentUserID", "userID: ${notiApp.userId}")
        val list: ArrayList<AppDetails>? = notificationAppInfo.appDetails
        val appDetails = prepareAppDetails(notiApp, notiApp.appType, context)
        list?.run { add(appDetails) }
        notificationAppInfo.appDetails = list
        return notificationAppInfo
    }

    /**
     * Picks the body for a user that is not sanitized, in this order: EXTRA_TEXT from the extras,
     * then the low-battery resource string when the tag is "low_battery", then the second parsed
     * line only if the body is still empty. Because the override runs before the fallback, a
     * low-battery notification keeps the resource text even when EXTRA_TEXT is empty.
     */
    private fun contentBodyWhenNotSanitized(context: Context, notification: Notification, tag: String): String {
        NSHMLog.i(TAG, "contentBodyWhenNotSanitized", "tag: $tag")
        val externalLine1 = StringBuffer()
        val externalLine2 = StringBuffer()
        val extras: Bundle = notification.extras
        var body = getBodyFromNotiExtraBundle(extras)
        val parser = ParseAlgorithm(notification)
        // parse fills both buffers from the notification; only externalLine2 is read below.
        parser.parse(externalLine1, externalLine2)
        if ("low_battery" == tag) {
            NSHMLog.i(TAG, "contentBodyWhenNotSanitized", "Low battery notification")

            body = context.resources.getString(R.string.low_battery_body)
        }

        /**
         * if body is empty, we need to add external line2 as body
         */
        if (body.isEmpty() && externalLine2.isNotEmpty()) {
            body = CommonUtil.makeNotiBodyString(externalLine2)
        }

        NSHMLog.i(TAG, "contentBodyWhenNotSanitized", "returning: $body")
        return body
    }

    private fun contentTitleWhenNotSanitized(context: Context, extras: Bundle, statusBarNotification: StatusBarNotification): String {
        NSHMLog.i(TAG, "contentTitleWhenNotSanitized", "Enter")
        val notification = statusBarNotification.notification
        val externalLine1 = StringBuffer()
        val externalLine2 = StringBuffer()
        var title = getTitleFromNotiExtraBundle(extras)
        val parser = ParseAlgorithm(notification)
        parser.parse(externalLine1, externalLine2)
        var tickerText: String? = null
        if (externalLine1.isEmpty()) {
            tickerText = notification.tickerText?.toString() ?: ""
            NSHMLog.i(TAG, "contentTitleWhenNotSanitized", "line1 is empty, so add tickerText: $tickerText to it")
            externalLine1.append(tickerText)
        }

        if ("low_battery" == statusBarNotification.tag) {
            NSHMLog.i(TAG, "contentTitleWhenNotSanitized", "Low battery notification")
            title = context.resources.getString(R.string.low_battery_title)
        }
        /**
         * if title is empty, we need to add external line1 as title
         */
        if (title.isEmpty() && externalLine1.isNotEmpty()) {
            title = CommonUtil.makeNotiTitleString(externalLine1)
            NSHMLog.i(TAG, "contentTitleWhenNotSanitized", "empty titleText, so add line1: $externalLine1 as titleText: $title")
        }
        NSHMLog.i(TAG, "contentTitleWhenNotSanitized", "returns: $title")
        return title
    }

    /**
     * "Knox" is used only when the persona name is null or empty. Otherwise the persona name is
     * passed to makeNotiTitleString.
     */
    private fun contentTitleWhenSanitzed(context: Context, userId: Int): String {
        // The persona name is looked up by user id alone, so every notification of that user gets
        // the same title whatever it contains.
        val personaName = PersonaManagerFactory.get().getPersonaName(context, userId)
        NSHMLog.i(TAG, "contentTitleWhenSanitzed", "userId: $userId, personaName: $personaName")
        var title = personaName ?: ""
        if (personaName == null || personaName.isEmpty()) {
            /**
             * set knox label as title in this
             * case persona name will be null
             */
            title = "Knox"
        }

        val contentTitle = CommonUtil.makeNotiTitleString(title)
        NSHMLog.i(TAG, "contentTitleWhenSanitzed", "returning: $contentTitle")
        return contentTitle
    }

    /**
     * Returns the sanitized body: the email text for Samsung email packages,
     * the knox text for all other packages.
     */
    private fun contentBodyWhenSanitized(context: Context, packageName: String): String {
        var msg = ""
        // Membership in PackageList.KNOX_EMAIL_PACKAGES chooses between the two resource strings;
        // the notification's own text is never read here.
        val isSamsungEmailApp = CommonUtil.isContainPackage(packageName, PackageList.KNOX_EMAIL_PACKAGES)

        NSHMLog.i(TAG, "contentBodyWhenSanitized", "packageName: $packageName, isSamsungEmailApp: $isSamsungEmailApp")
        msg = if (isSamsungEmailApp) {
            context.resources.getString(R.string.email_sanitize)
        } else {
            context.resources.getString(R.string.knox_sanitize)
        }

        val contentBody = CommonUtil.makeNotiBodyString(msg)
        NSHMLog.i(TAG, "contentBodyWhenSanitized", "returning: $contentBody")
        return contentBody
    }

    /**
     * Uses the device's default time zone; Locale.US keeps digits and separators the same whatever
     * the user's language.
     */
    private fun convertTimeStampToDate(timeStamp: Long): String {
        val date = Date(timeStamp)
        val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US)
        val dateTime = formatter.format(date)
        NSHMLog.i(TAG, "convertTimeStampToDate", "dateTime: $dateTime")
        return dateTime
    }

    /**
     * Each call builds a new PostedNotificationInfo and returns it. Title and body go through
     * getContentTitle and getContentBody, and each of them runs ParseAlgorithm on its own. The
     * icon name is looked up for size 64 with the app id found for the notification's user.
     */
    fun convertSbnToPostedNotificationInfo(context: Context, sbn: StatusBarNotification, ranking: NotificationListenerService.Ranking)
            : PostedNotificationInfo {
        NSHMLog.i(TAG, "convertSbnToPostedNotificationInfo", "package: ${sbn.packageName}")
        val postedNotificationInfo = PostedNotificationInfo()
        val packageName = sbn.packageName
        // appName, appId, the icon file name and the new-icon flag are all read from this record's
        // per-user appDetails. A record with no entry for this user yields id 0, an empty icon
        // name and false.
        val notificationAppInfo = getNotificationAppInfoFromDb(packageName)
        val notification = sbn.notification
        // The posting user's id selects the per-user entry here and decides sanitizing, through
        // isKnoxSanitized, in the title and body helpers.
        val userId = UserHandleFactory.get().getIdentifier(sbn.user)
        val appName = notificationAppInfo.name
        val pckName = sbn.packageName
        val appId = getAppId(notificationAppInfo, userId)
        val notiId = sbn.id
        val tag = sbn.tag
        val flag = notification.flags
        val groupKey = sbn.groupKey
        val postedTime = sbn.postTime
        val category = notification.category
        val isUrgent = getNotiImportance(ranking)
        val isGroupSummary = NotificationCompat.isGroupSummary(notification)

        // A 0–3 alert value taken from the channel; see getChannelAlertTypeValue and the names in
        // getAlertTypeInStringForLog.
        val channelAlertType = getChannelAlertTypeValue(ranking)
        val appIconFileName = getAppIconFileName(notificationAppInfo, userId, 64, appId)
        val isAppIconNewlyAdded = getIsNewlyAddedApp(notificationAppInfo, userId)
        val contentTitle = getContentTitle(context, sbn)
        val contentText = getContentBody(context, sbn)
        val wearActions = WearableManager.getWearActions(notification)
        val contentIntent = notification.contentIntent

        // Quick response is offered as soon as one wear action has a non-empty actionKey. With no
        // actions, or only null or empty keys, it stays false.
        var isShowQuickResponse = false
        for (action in wearActions) {
            if (action.actionKey != null && action.actionKey.isNotEmpty()) {
                isShowQuickResponse = true
                break
            }
        }

        with(postedNotificationInfo) {
            this.appName = appName
            this.packageName = pckName
            this.appId = appId
            this.userId = userId
            this.notiId = notiId
            this.notiTag = tag
            this.notiFlag = flag
            this.groupKey = groupKey
            this.postedTime = postedTime
            this.category = category
            // windowId and popupType start at 0. In getPopupTypeInStringForLog, popupType 0 is
            // WITH_POPUP; updatePostedNotiPopupType can change it later.
            windowId = 0
            this.isUrgent = isUrgent
            this.isGroupSummary = isGroupSummary
            popupType = 0
            this.channelAlertType = channelAlertType
            this.appIconFileName = appIconFileName
            this.isAppIconNewlyAdded = isAppIconNewlyAdded
            this.contentTitle = contentTitle
            this.contentText = contentText
            this.wearActions = wearActions
            this.contentIntent = contentIntent
            this.showQuickResponse = isShowQuickResponse
        }

        NSHMLog.i(TAG, "convertSbnToPostedNotificationInfo", "returns postedNotificationInfo: $postedNotificationInfo")
        return postedNotificationInfo
    }

    /**
     * Log text for values from getChannelAlertTypeValue: 1 means vibration, 2 means sound, and 3
     * is both added together. Other values give an empty string.
     */
    fun getAlertTypeInStringForLog(type: Int): String {
        return when (type) {
            0 -> "SILENT"
            1 -> "VIBRATION_ONLY"
            2 -> "SOUND_ONLY"
            3 -> "SOUND_AND_VIBRATION"
            else -> ""
        }
    }

    /**
     * App Icon File name will be like this:
     * APP_ICON_AppID_ImageSize
     */
    private fun generateAppIconFileName(appId: Int, iconSizeInPhone: Int): String {
        // Example: appId 12 and size 64 give "APP_ICON_12_64". The prefix and the id have no
        // separator between them.
        val fileName = StringBuilder()
        fileName.append(ICON_FILE_NAME_PREFIX).append(appId).append("_").append(iconSizeInPhone)
        NSHMLog.i(TAG, "generateAppIconFileName", "fileName: $fileName")
        return fileName.toString()
    }

    /**
     * Returns the generated name only when the entry for userId holds an AppIconInfo with exactly
     * that name; otherwise it returns an empty string. Because of the exact match, the result is
     * never a name that differs from the generated one.
     */
    private fun getAppIconFileName(appInfo: NotificationAppInfo, userId: Int, iconSizeInPhone: Int, appId: Int): String {
        NSHMLog.i(TAG, "getAppIconFileName", "userId: $userId, iconSize: $iconSizeInPhone, appId: $appId")
        val fileName = generateAppIconFileName(appId, iconSizeInPhone)
        var returnedFileName = ""
        appInfo.appDetails?.let {
            for (details in it) {
                if (userId == details.userID) {
                    details.appIconList?.let {
                        for (iconInfo in it) {
                            if (iconInfo.appIconFileName == fileName) {
                                returnedFileName = iconInfo.appIconFileName
                            }
                        }
                    }
                }
            }
        }
        NSHMLog.i(TAG, "getAppIconFileName", "returns: $returnedFileName")
        return returnedFileName
    }

    /**
     * Scans every per-user entry and keeps the appID of the last one whose userID matches. Returns
     * 0 when appDetails is null or no entry matches.
     */
    private fun getAppId(appInfo: NotificationAppInfo, userId: Int): Int {
        NSHMLog.i(TAG, "getAppId", "userId: $userId")
        var appId = 0
        appInfo.appDetails?.let {
            for (details in it) {
                if (userId == details.userID) {
                    appId = details.appID
                }
            }
        }
        NSHMLog.i(TAG, "getAppId", "returns: $appId")
        return appId
    }

    /**
     * Returns null when the package is not found, because NameNotFoundException is caught and only
     * logged.
     */
    private fun getAppNameFromPackageName(packageName: String, context: Context): String? {
        val packageManager = context.packageManager
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
            } else {
                packageManager.getApplicationInfo(packageName, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            NSHMLog.e(TAG, "getAppNameFromPackageName", "exception: $e")
        }
        NSHMLog.e(TAG, "getAppNameFromPackageName", "package: $packageName, returning: ${applicationInfo?.name.toString()}")
        return applicationInfo?.name
    }

    private fun getNotificationAppInfoFromDb(packageName: String): NotificationAppInfo {
        NSHMLog.i(TAG, "getNotificationAppInfoFromDb", "packageName: $packageName")
        return NotificationAppInfo()
    }

    /**
     * Joins the type, an underscore, the id and NotiDBConstants.DATABASE_NAME, with no separator
     * before the constant. Example: deviceType "watch" and deviceId "A1" give "watch_A1" followed
     * by the constant.
     */
    fun getDatabaseName(deviceType: String, deviceId: String): String {
        val dbName = StringBuffer()
        with(dbName) {
            append(deviceType)
            append("_")
            append(deviceId)
            append(NotiDBConstants.DATABASE_NAME)
        }
        NSHMLog.i(TAG, "getDatabaseName", "returns: $dbName")
        return dbName.toString()
    }

    /**
     * isKnoxSanitized for the notification's user chooses between the real body and a replacement
     * body; the sanitized branch uses only the package name.
     */
    private fun getContentBody(context: Context, sbn: StatusBarNotification): String {
        NSHMLog.i(TAG, "getContentBody", "Enter")
        var contentBody = ""
        val userId = UserHandleFactory.get().getIdentifier(sbn.user)
        if (!isKnoxSanitized(userId)) {
            val notification = sbn.notification
            val tag = sbn.tag
            contentBody = contentBodyWhenNotSanitized(context, notification, tag)
        } else {
            val pkgName = sbn.packageName
            contentBody = contentBodyWhenSanitized(context, pkgName)
        }

        NSHMLog.i(TAG, "getContentBody", "returning: $contentBody")
        return contentBody
    }

    /**
     * Same split as getContentBody. The sanitized branch builds the title from the user id alone;
     * the other branch uses the extras and the StatusBarNotification.
     */
    private fun getContentTitle(context: Context, sbn: StatusBarNotification): String {
        var title = ""
        val notification = sbn.notification
        val userId = UserHandleFactory.get().getIdentifier(sbn.user)
        NSHMLog.i(TAG, "getContentTitle", "userId: $userId, package: ${sbn.packageName}")
        if (!isKnoxSanitized(userId)) {
            val extras = notification.extras
            title = contentTitleWhenNotSanitized(context, extras, sbn)
        } else {
            title = contentTitleWhenSanitzed(context, userId)
        }
        NSHMLog.i(TAG, "getContentTitle", "returning title: $title")
        return title
    }

    /**
     * Wall-clock time in milliseconds since the epoch, the same base as
     * StatusBarNotification.postTime; deleteOldHistory measures ages against it.
     */
    fun getCurrentTimeStamp(): Long {
        val currentDate = GregorianCalendar()
        val timeInMillis = currentDate.getTimeInMillis()
        NSHMLog.i(TAG, "getCurrentTimeStamp", "time: $timeInMillis")
        return timeInMillis
    }

    /**
     * Same last-match scan as getAppId, here for isAppIconNewlyAdded; returns false when no entry
     * matches. prepareAppDetails sets the flag to true and updateIsAppIconNewlyAdded changes it.
     */
    private fun getIsNewlyAddedApp(appInfo: NotificationAppInfo, userId: Int): Boolean {
        NSHMLog.i(TAG, "getIsNewlyAddedApp", "userId: $userId")
        var isAddedNewly = false
        appInfo.appDetails?.let {
            for (details in it) {
                if (userId == details.userID) {
                    isAddedNewly = details.isAppIconNewlyAdded
                }
            }
        }
        NSHMLog.i(TAG, "getIsNewlyAddedApp", "returns: $isAddedNewly")
        return isAddedNewly
    }

    /**
     * Log text for notiSyncStatus values, as passed to updatePostedNotiInfoAfterRead and
     * updatePostedNotiInfoAfterSent; unknown values give an empty string.
     */
    fun getNotiStatusInStringForLog(notiStatus: Int): String {
        return when (notiStatus) {
            0 -> "SENT"
            1 -> "PENDING"
            2 -> "SENT_AND_READ_ON_PHONE"
            3 -> "CLEARED_FROM_PHONE"
            4 -> "CLEARED_FROM_BAND"
            5 -> "PENDING_BUT_READ_ON_PHONE"
            else -> ""
        }
    }

    /**
     * Notification channel importance values:
     * IMPORTANCE_UNSPECIFIED = -1000;
     * IMPORTANCE_NONE = 0;
     * IMPORTANCE_MIN = 1;
     * IMPORTANCE_LOW = 2;
     * IMPORTANCE_DEFAULT = 3;
     * IMPORTANCE_HIGH = 4;
     * IMPORTANCE_MAX = 5;
     * Only IMPORTANCE_HIGH is treated as urgent.
     */
    private fun getNotiImportance(ranking: NotificationListenerService.Ranking): Boolean {
        // The result depends only on the channel's importance, not on the importance the ranking
        // reports itself.
        val channel = ranking.channel
        val importanceLevel = channel.importance
        var importance = false

        if (importanceLevel == 4) {
            importance = true
        }
        NSHMLog.i(TAG, "getNotiImportance", "importanceValue: $importanceLevel, isUrgent: $importance")
        return importance
    }

    /**
     * Builds a 0–3 value. Below importance 3 (IMPORTANCE_DEFAULT) both checks are skipped and the
     * value stays 0. Otherwise vibration adds 1 and a non-empty sound URI adds 2. Example:
     * importance 4 with vibration and a sound gives 3 (SOUND_AND_VIBRATION); importance 2 with
     * both still gives 0 (SILENT).
     */
    private fun getChannelAlertTypeValue(ranking: NotificationListenerService.Ranking): Int {
        val channel = ranking.channel
        val importance = channel.importance
        val shouldVibrate = channel.shouldVibrate()
        val sound = channel.sound

        var value = 0
        if (importance >= 3) {
            if (shouldVibrate) value += 1
            if (sound != null && sound.toString().isNotEmpty()) value += 2
        }

        NSHMLog.i(TAG, "getChannelAlertTypeValue", "importance: $importance, shouldVibrate: $shouldVibrate, returning value: $value")
        return value
    }

    /**
     * A missing EXTRA_TITLE and one that holds null both give an empty string, so callers only
     * need isEmpty().
     */
    private fun getTitleFromNotiExtraBundle(extras: Bundle): String {
        var title = ""
        if (extras.containsKey(Notification.EXTRA_TITLE)) {
            title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        }
        NSHMLog.i(TAG, "getTitleFromNotiExtraBundle", "title: $title")
        return title
    }

    /**
     * Same rule as getTitleFromNotiExtraBundle, applied to EXTRA_TEXT.
     */
    private fun getBodyFromNotiExtraBundle(extras: Bundle): String {
        var body = ""
        if (extras.containsKey(Notification.EXTRA_TEXT)) {
            body = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        }
        NSHMLog.i(TAG, "getBodyFromNotiExtraBundle", "body: $body")
        return body
    }

    /**
     * Queries the package's launcher activities as the given user and takes the application uid of
     * the first result. A package with no launcher activity in that user gives 0.
     */
    private fun getUidForOtherWorkSpace(userID: Int, packageName: String, context: Context): Int {
        NSHMLog.i(TAG, "getUidForOtherWorkSpace", "userID: $userID packageName: $packageName")
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(packageName)
        val resolveInfoList: List<ResolveInfo> =
                PackageManagerFactory.get()
                        .queryIntentActivitiesAsUser(context.packageManager, intent, 0, userID)
        val uid = if (resolveInfoList.isNotEmpty()) {
            resolveInfoList[0].activityInfo.applicationInfo.uid
        } else {
            0
        }
        NSHMLog.i(TAG, "getUidForOtherWorkSpace", "returns uid: $uid")
        return uid
    }

    /**
     * Asks the platform whether the package's notifications are blocked on the phone. Users above
     * 0 get their uid through getUidForOtherWorkSpace; user 0 gets it through getPackageUid.
     * Returns false when the CommonUtils device check fails or when any exception is thrown, such
     * as an unknown package.
     */
    private fun isAppBlockedFromPhoneSettings(userID: Int, packageName: String, context: Context): Boolean {
        NSHMLog.i(TAG, "isAppBlockedFromPhoneSettings", "userID: $userID packageName: $packageName")
        var isBlocked = false
        try {
            if (CommonUtils.isSamsungDevice()) {
                val uid = if (userID > 0) getUidForOtherWorkSpace(userID, packageName, context)
                else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) context.packageManager.getPackageUid(packageName, PackageManager.PackageInfoFlags.of(0))
                else context.packageManager.getPackageUid(packageName, 0)
                isBlocked = NotificationManagerFactory.get().semIsNotificationsBlockedForPackage(context, uid, packageName)
                NSHMLog.i(TAG, "isAppBlockedFromPhoneSettings", "context not null, uid: $uid" + " isBlocked: $isBlocked")
            }
        } catch (e: Exception) {
            NSHMLog.e(TAG, "isAppBlockedFromPhoneSettings", " exception: ${e.message}")
        }
        NSHMLog.i(TAG, "isAppBlockedFromPhoneSettings", "returns: $isBlocked")
        return isBlocked
    }

    /**
     * isKnoxSanitized is used for checking device is knox sanitized:
     * true for a knox user that has no entry in knoxHash
     */
    private fun isKnoxSanitized(userId: Int): Boolean {
        val knoxHash = NotificationData.getInstance().knoxHash

        // Only whether this lookup is null matters; the stored value itself is never inspected.
        val isMessageSanitized = knoxHash[userId]
        var isKnoxSanitized = false

        val personaManager = PersonaManagerFactory.get()
        val isKnoxUser = personaManager.isKnoxUser(userId)

        // A user that is not a Knox user always gives false, whatever knoxHash holds.
        if (isKnoxUser && isMessageSanitized == null) {
            isKnoxSanitized = true
        }

        NSHMLog.i(TAG, "isKnoxSanitized", "isKnoxSanitized: $isKnoxSanitized for userId: $userId, " +
                "knoxHash: $isMessageSanitized, isKnoxUser: $isKnoxUser")

        return isKnoxSanitized
    }

    /**
     * Only a difference larger than the limit returns false, so exactly 604,800,000 ms still
     * counts as within. A stored time later than currentTime gives a negative difference and also
     * counts as within. Example: current 1,000,000,000 and stored 300,000,000 differ by
     * 700,000,000, which is over the limit, so the result is false.
     */
    private fun isWithinLastSevenDays(currentTime: Long, timeStampInDB: Long): Boolean {
        var isWithinLastSevenDays = true
        val diff = currentTime - timeStampInDB
        NSHMLog.i(TAG, "isWithinLastSevenDays", "current: $currentTime, fromDB: $timeStampInDB" +
                ", difference: $diff, timeStampOfSevenDays: $TIMESTAMP_OF_SEVEN_DAYS")
        if (diff > TIMESTAMP_OF_SEVEN_DAYS) {
            isWithinLastSevenDays = false
        }
        NSHMLog.i(TAG, "isWithinLastSevenDays", "returns: $isWithinLastSevenDays")
        return isWithinLastSevenDays
    }

    /**
     * Builds a new app record with exactly one per-user entry. Type 4 marks it as a band app, and
     * in prepareAppDetails it skips the phone blocked check. isMainSwitchOn and isDefaultOn both
     * start from notiApp.isDefault.
     */
    fun convertToNotificiationAppInfo(notiApp: NotificationApp, type: Int, context: Context): NotificationAppInfo {
        NSHMLog.i(TAG, "convertToNotificiationAppInfo", "Apptype: ${NSConstants.getNotiTypeString(type)}")
        val appDetailsList = ArrayList<AppDetails>()
        appDetailsList.add(prepareAppDetails(notiApp, type, context))
        val notificationAppInfo = NotificationAppInfo()
        with(notificationAppInfo) {
            name = notiApp.label
            packageName = notiApp.packageName
            realPackageNameForVirtualApp = notiApp.realPackageName
            appType = type
            isMainSwitchOn = notiApp.isDefault
            isBandApp = type == 4
            isDefaultOn = notiApp.isDefault
            isVirtualApp = notiApp.isVirtualApp
            appDetails = appDetailsList
        }
        NSHMLog.i(TAG, "convertToNotificiationAppInfo", "retuns: $notificationAppInfo")
        return notificationAppInfo
    }

    /**
     * For virtual apps, realPackageName is used for the blocked check and the icon list, while the
     * app record keeps packageName. isNotificationAllowed starts from isDefault. Type 4 is always
     * stored as not blocked, without asking the phone.
     */
    private fun prepareAppDetails(notiApp: NotificationApp, type: Int, context: Context): AppDetails {
        NSHMLog.i(TAG, "prepareAppDetails", "appName: ${notiApp.label}")
        val packageName = if (notiApp.isVirtualApp) notiApp.realPackageName else notiApp.packageName
        val appDetails = AppDetails()
        with(appDetails) {
            userID = notiApp.userId
            appID = notiApp.appId
            isNotificationAllowed = notiApp.isDefault
            isAppBlockedOnPhone = if (type == 4) false else isAppBlockedFromPhoneSettings(notiApp.userId, packageName, context)
            appIconList = prepareAppIconInfoList(notiApp.appId, packageName, notiApp.userId)
            isAppIconNewlyAdded = true // true by default
        }
        NSHMLog.i(TAG, "prepareAppDetails", "returns: $appDetails")
        return appDetails
    }

    private fun prepareAppIconInfoList(appId: Int, packageName: String, userId: Int): ArrayList<AppIconInfo> {
        val iconList = ArrayList<AppIconInfo>()
        // The supported icon sizes and image type come from the capabilities held by the
        // NotificationData singleton.
        val notiCapabilities = NotificationData.getInstance().notiCapabilities
        val iconSizeList = notiCapabilities.iconList
        val imageType = notiCapabilities.imageType
        NSHMLog.i(TAG, "prepareAppIconInfoList", "package: $packageName, appId: $appId, userId: $userId" +
                ", iconListSize: ${iconSizeList.size}, imageType: $imageType")

        // no icon info is added for the supported sizes
        for (iconSize in iconSizeList) {
        }
        NSHMLog.i(TAG, "prepareAppIconInfoList", "iconListSize: ${iconList.size}")
        return iconList
    }

    /**
     * Starts a history with a one-element list holding this post's time, and
     * lastPostedNotiTimeStamp set to the same value. notiCountInLastSevenDays is not set here;
     * updateTimeStampAndNotiCount and updateTimeStampList set it.
     */
    fun prepareNotificationAppHistoryData(postedNotiInfo: PostedNotificationInfo): NotificationAppHistory {
        NSHMLog.i(TAG, "prepareNotificationAppHistoryData", "Enter")
        val postedTimeStamp = PostedNotificationTimeStamp(postedNotiInfo.postedTime)
        val timeStampList = ArrayList<PostedNotificationTimeStamp>()
        timeStampList.add(postedTimeStamp)
        val appHistory = NotificationAppHistory(
                userId = postedNotiInfo.userId,
                appName = postedNotiInfo.appName,
                appId = postedNotiInfo.appId,
                packageName = postedNotiInfo.packageName,
                lastPostedNotiTimeStamp = postedNotiInfo.postedTime,
                listOfPostedNotiTimeStamp = timeStampList)
        NSHMLog.i(TAG, "prepareNotificationAppHistoryData", "data: $appHistory")
        return appHistory
    }

    /**
     * Code 0 is WITH_POPUP and 1 is WITH_NO_POPUP; convertSbnToPostedNotificationInfo starts every
     * record at 0.
     */
    fun getPopupTypeInStringForLog(type: Int): String {
        return when (type) {
            1 -> "WITH_NO_POPUP"
            0 -> "WITH_POPUP"
            2 -> "WITH_DND"
            else -> ""
        }
    }

    /**
     * For each history, copies the timestamps that are seven days old or newer into a new list. If
     * any survive, that list is swapped in through updateTimeStampList, which also resets the
     * count to the new size. A history whose entries are all older keeps its list and count
     * unchanged, and one with a null list is skipped. Records are changed in place; nothing is
     * removed from notiAppHistoryList.
     */
    fun deleteOldHistory(notiAppHistoryList: ArrayList<NotificationAppHistory>) {
        NSHMLog.i(TAG, "deleteOldHistory", "appHistory size: ${notiAppHistoryList.size}")
        // One clock reading serves the whole pass, so every entry is judged against the same time.
        val currentTimeStamp = getCurrentTimeStamp()

        for (item in notiAppHistoryList) {
            val timeStampList: ArrayList<PostedNotificationTimeStamp> =
                    ArrayList<PostedNotificationTimeStamp>()

            item.listOfPostedNotiTimeStamp?.let {
                for (timeStamp in it) {
                    if (isWithinLastSevenDays(currentTimeStamp, timeStamp.timeStamp)) {
                        // The kept entries go into a separate list, so clearing the stored list
                        // below does not lose them.
                        val newTimeStamp = PostedNotificationTimeStamp(timeStamp.timeStamp)
                        timeStampList.add(newTimeStamp)
                    }
                }

                /**
                 * replace the stored time stamps with the recent ones, if there are any
                 */
                if (timeStampList.size != 0) {
                    it.clear()
                    updateTimeStampList(timeStampList, item)
                }
            }
        }
    }

    /**
     * The count is just the list size, so it includes every entry in the list, old or new, until
     * deleteOldHistory prunes it.
     */
    private fun updateNotiCount(timeStampList: ArrayList<PostedNotificationTimeStamp>): Int {
        NSHMLog.i(TAG, "updateNotiCount", "timeStampList: ${timeStampList.size}")
        val count = timeStampList.size
        NSHMLog.i(TAG, "updateNotiCount", "count: $count")
        return count
    }

    /**
     * sort based on userId and then putting into a list
     */
    fun sortMapBasedOnUserID(appMap: ConcurrentHashMap<NotificationApp.Key, NotificationApp>): ArrayList<NotificationApp> {
        // Copies a snapshot of the values, so later changes to the map do not affect the returned
        // list. sortWith is stable, so apps with the same userId keep the order in which the map
        // returned them.
        val list: ArrayList<NotificationApp> = ArrayList<NotificationApp>(appMap.values)
        list.sortWith(compareBy<NotificationApp> { it.userId })
        NSHMLog.i(TAG, "sortMapBasedOnUserID", "notiAppListSize: ${list.size}")
        return list
    }

    /**
     * Sets the flag on every entry that matches both appId and userId; with no match or null
     * appDetails, nothing changes.
     */
    fun updateIsAppIconNewlyAdded(status : Boolean, appInfo: NotificationAppInfo, userId : Int, appId: Int) {
        NSHMLog.i(TAG, "updateIsAppIconNewlyAdded", "isAddedNewly: $status, userId: $userId, package: ${appInfo.packageName}")
        val appDetailsList = appInfo.appDetails
        appDetailsList?.let {
            for (details in it) {
                if (details.appID == appId && details.userID == userId) {
                    details.isAppIconNewlyAdded = status
                }
            }
        }
    }

    /**
     * update timestamp and notification count
     */
    fun updateTimeStampAndNotiCount(timeStamp: PostedNotificationTimeStamp,
                                    appHistory: NotificationAppHistory): NotificationAppHistory {
        // Appends the time and sets the count to the new list size; for example, a list of 3
        // becomes 4 and the count 4. Old entries are not dropped here. A null list leaves the
        // record, count included, unchanged.
        NSHMLog.i(TAG, "updateTimeStampAndNotiCount", "timeStamp: $timeStamp")
        appHistory.listOfPostedNotiTimeStamp?.run {
            add(timeStamp)
            val count = updateNotiCount(this)
            appHistory.notiCountInLastSevenDays = count
            NSHMLog.i(TAG, "updateTimeStampAndNotiCount", "updated")
        }
        NSHMLog.i(TAG, "updateTimeStampAndNotiCount", "returns: $appHistory")
        return appHistory
    }

    /**
     * we are doing this to clear list contents
     */
    fun updateTimeStampList(timeStampList: ArrayList<PostedNotificationTimeStamp>,
                            appHistory: NotificationAppHistory): NotificationAppHistory {
        // The stored list is cleared before its reference is replaced, so anyone else holding that
        // list sees it empty. timeStampList must therefore be a different object from the stored
        // list; otherwise it would be emptied and the count set to 0.
        NSHMLog.i(TAG, "updateTimeStampList", "timeStampList size: ${timeStampList.size}")
        val currentTimeStampList = appHistory.listOfPostedNotiTimeStamp
        currentTimeStampList?.clear()
        appHistory.listOfPostedNotiTimeStamp = timeStampList
        appHistory.notiCountInLastSevenDays = updateNotiCount(timeStampList)
        return appHistory
    }

    /**
     * This and the update functions after it set fields on the passed record in place and return
     * nothing; they do not store the record themselves.
     */
    fun updatePostedNotiInfoNotiComponent(postedNotificationInfo: PostedNotificationInfo, notiComponent: ModenNotiComponent) {
        NSHMLog.i(TAG, "updatePostedNotiInfoNotiComponent", "Enter")
        with (postedNotificationInfo) {
            this.notiComponent = notiComponent
        }
    }

    fun updatePostedNotiInfoAfterRead(postedNotificationInfo: PostedNotificationInfo, notiSyncStatus: Int) {
        NSHMLog.i(TAG, "updatePostedNotiInfoAfterRead", "notiSyncStatus: ${getNotiStatusInStringForLog(notiSyncStatus)}")
        with (postedNotificationInfo) {
            this.notiSyncStatus = notiSyncStatus
        }
    }

    fun updatePostedNotiPendingReason(postedNotificationInfo: PostedNotificationInfo, pendingReason: Int) {
        NSHMLog.i(TAG, "updatePostedNotiInfoAfterRead", "pendingReason: ${getPendingReasonInStringForLog(pendingReason)}")
        with (postedNotificationInfo) {
            this.pendingReason = pendingReason
        }
    }

    /**
     * Status and sentTime are set together, so a record marked here always carries the sent time
     * passed in.
     */
    fun updatePostedNotiInfoAfterSent(postedNotificationInfo: PostedNotificationInfo, notiSyncStatus: Int, sentTime: Long) {
        NSHMLog.i(TAG, "updatePostedNotiInfoAfterSent", "notiSyncStatus: ${getNotiStatusInStringForLog(notiSyncStatus)}, sentTime: $sentTime")
        with (postedNotificationInfo) {
            this.notiSyncStatus = notiSyncStatus
            this.sentTime = sentTime
        }
    }

    fun updatePostedNotiPopupType(postedNotificationInfo: PostedNotificationInfo, popupType : Int) {
        NSHMLog.i(TAG, "updatePostedNotiPopupType", "popupType: ${getPopupTypeInStringForLog(popupType)}")
        with (postedNotificationInfo) {
            this.popupType = popupType
        }
    }

    /**
     * Log text for pendingReason codes, as stored by updatePostedNotiPendingReason; unknown codes
     * give an empty string.
     */
    fun getPendingReasonInStringForLog(reason: Int): String {
        return when(reason) {
            0 -> "INITIAL_STATE"
            1 -> "BAND_IS_NOT_WORN"
            2 -> "PHONE_IS_ACTIVE"
            3 -> "DND_IS_ENABLED_AND_BAND_SCREEN_OFF"
            4 -> "BAND_IS_NOT_CONNECTED"
            5 -> "BAND_IS_IN_CHARGING_STATE"
            else -> ""
        }
    }
}
