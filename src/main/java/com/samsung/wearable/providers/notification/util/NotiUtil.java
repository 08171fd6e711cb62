/*
 * Static helpers the notification provider uses to decide how a status-bar notification should
 * alert on the wearable and to prepare app icons for it. getAlertType merges the notification's
 * own vibrate and sound settings with a channel bitmask like the one getAlertTypeFromChannel
 * builds, where 1 means vibrate and 2 means sound. It returns zero for suppressed group members
 * and suspended apps. getAppIconByteArr tries three icon sources in turn, adds a user-profile
 * badge when needed and encodes the bitmap in the requested format. The remaining methods read
 * settings or shared singletons: muted-sync eligibility, persistent-notification support, clearing
 * the database and pushing the preloaded app list.
 */
package com.samsung.wearable.providers.notification.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import cj.SettingManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.data.appData.AppDataRoomDatabase;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.define.SBNInformation;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.voip.VoIPManager;

import java.util.List;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;
import androidx.core.content.res.ResourcesCompat;

public class NotiUtil {
    private static final String TAG = "NotiUtil";
    private static final int IMPORTANCE_DEFAULT = 3;
    
    public static final String FROM_WEAR_STATE_CHANGE = "WEAR_STATE_CHANGE";
    
    /**
     * Reads the ranking's channel and returns the 1/2 bitmask. A channel below the default
     * importance of 3 gives 0 even when it has sound and vibration. With no channel, importance
     * stays at 3 but vibration is false and the sound is null, so the result is also 0. Example:
     * importance 4, vibration on and a non-empty sound URI give 1 | 2 = 3.
     */
    public static int getAlertTypeFromChannel(NotificationListenerService.Ranking ranking) {
        int alert = 0;
        
        if(isSupportChannelFeature()) {
            NSLog.w2(TAG, "getAlertTypeFromChannel - "
                    + "O OS call only");
            Uri soundUri = null;
            boolean bShouldVibrate = false;
            int importance = IMPORTANCE_DEFAULT;

            // get attributes from particular channel
            NotificationChannel channel = ranking.getChannel();

            if (channel != null) {
                NSLog.w2(TAG, "channel not null");
                soundUri = channel.getSound();
                bShouldVibrate = channel.shouldVibrate();
                importance = channel.getImportance();
            }

            NSLog.i(TAG, "soundUri : " + soundUri
                    + " bShouldVibrate : " + bShouldVibrate
                    + " importance : " + importance);

            if (importance >= IMPORTANCE_DEFAULT) {
                if (bShouldVibrate) {
                    NSLog.w2(TAG, "vibrate is true for channel");
                    alert |= 1;
                }

                // An empty sound URI string counts as no sound.
                if(soundUri != null && soundUri.toString().length() > 0 ) {
                    NSLog.w2(TAG, "sound URI " + soundUri.toString());
                    alert |= 2;
                }
            }
        }
        
        return alert;
    }
    
    /**
     * iChannelAlert is the caller's channel bitmask and is used only for a bit the notification
     * itself did not set. Example: no vibrate pattern or default, DEFAULT_SOUND set, iChannelAlert
     * 1: vibrate comes from the channel as 1 & 1 = 1, sound adds 2, and the result is 3. A null
     * ranking skips the grouping and suspension checks entirely.
     */
    public static int getAlertType(SBNInformation alramInfoEx, int iChannelAlert) {
        StatusBarNotification sbn = alramInfoEx.getSBN();
        NSLog.i(TAG, "sbn.getNotification().defaults = " + sbn.getNotification().defaults);

        if(isSupportChannelFeature()) {
            int channelAlertVal = 0;
            NotificationListenerService.Ranking ranking = alramInfoEx.getRanking();
            if (ranking != null) {
                channelAlertVal = getAlertTypeFromChannel(ranking);

                // Both early returns win over every other source, including the VoIP call override
                // further down.
                if (suppressAlertingDueToGrouping(sbn.getNotification())) {
                    NSLog.i(TAG, "getAlertType, suppressAlertingDueToGrouping, alert set to 0");
                    return 0;
                }

                if (ranking.isSuspended()) {
                    NSLog.i(TAG, "getAlertType, isSuspended, alert set to 0");
                    return 0;
                }
            }
            NSLog.i(TAG, "getAlertType, channelAlertVal : " + channelAlertVal);
        }

        boolean bVibrate = false;
        boolean bSound = false;
        
        if (null != sbn.getNotification().vibrate) {
            // A pattern of only zeros, such as {0, 0}, does not count as vibration; any non-zero
            // entry does.
            for (int index = 0; index < sbn.getNotification().vibrate.length; index++) {
                if (0 != sbn.getNotification().vibrate[index]) {
                    NSLog.i(TAG, "vibrate pattern found");
                    bVibrate = true;
                    break;
                }
            }
        } else {
            NSLog.i(TAG, ".vibrate == null");
        }
        
        // from vibration default
        if (0 != (sbn.getNotification().defaults & Notification.DEFAULT_VIBRATE)) {
            NSLog.i(TAG, "default vibration set");
            bVibrate = true;
        }
        
        // bSound for Sound URI Exists or not
        if (sbn.getNotification().sound != null) {
            if (sbn.getNotification().sound.toString().length() > 0) {
                NSLog.i(TAG, "sound URI found");
                bSound = true;
            }
        } else {
            NSLog.i(TAG, ".sound == null");
        }
        
        // from sound default
        if (0 != (sbn.getNotification().defaults & Notification.DEFAULT_SOUND)) {
            NSLog.i(TAG, "default sound set");
            bSound = true;
        }

        // check that notification is VoIP in-comming call Notification or not
        if(VoIPManager.isVoIPInCommingCallNotification(sbn)) {
            NSLog.w(TAG, "getAlertType() - call category. "
                    + "set alert automatically");
            bVibrate = true;
            bSound = true;            
        }
        
        int iAlertType = 0;

        // Each bit is added at most once, so the result stays between 0 and 3.
        if (bVibrate) {
            iAlertType += 1;
        } else if(isSupportChannelFeature()) {
            iAlertType += (iChannelAlert & 1);
            NSLog.i(TAG, "added from channel alert - bVibrate : " + iAlertType);
        }

        if (bSound) {
            iAlertType += 2;
        } else if(isSupportChannelFeature()) {
            iAlertType += (iChannelAlert & 2);
            NSLog.i(TAG, "added from channel alert - bSound : " + iAlertType);
        }

        NSLog.i(TAG, "iAlertType = " + iAlertType);

        return iAlertType;
    }
    
    /**
     * method to check google's clear all group alert changes
     */
    @SuppressLint("WrongConstant")
    private static boolean suppressAlertingDueToGrouping(Notification notification) {
        // android.app.Notification#GROUP_ALERT_ALL = 0
        // android.app.Notification#GROUP_ALERT_SUMMARY = 1
        // android.app.Notification#GROUP_ALERT_CHILDREN = 2
        if (notification == null) {
            return false;
        }

        // Only grouped notifications can be suppressed: a summary whose group alerts only its
        // children, or a child whose group alerts only the summary. Ungrouped notifications and
        // GROUP_ALERT_ALL always return false.
        if (notification.getGroup()!= null &&
                (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0 &&
                notification.getGroupAlertBehavior()==Notification.GROUP_ALERT_CHILDREN) {
            return true;
        } else if (notification.getGroup()!= null &&
                (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 &&
                notification.getGroupAlertBehavior()==Notification.GROUP_ALERT_SUMMARY) {
            return true;
        }

        return false;
    }

    /**
     * Returns true unconditionally, so every channel branch in this class runs.
     */
    public static boolean isSupportChannelFeature() {
            NSLog.i(TAG, "Device is O-OS or above");
            return true;
    }

    /**
     * Clear cached data in RoomDB database
     */
    public static void clearDatabase() { // clear all Database
        NSLog.i(TAG, "clearDatabase");
        AppDataRoomDatabase.clearDatabase();
    }

    /**
     * Builds the icon cache key from a numeric id, using the same APP_ICON_ prefix that
     * NotiIconDebugUtil uses with package names.
     */
    public static String generateAppIconUrl(int id) {
        return "APP_ICON_" + id;
    }

    /**
     * Check whether the notification is eligible for Muted Noti (icon+title+description)
     * @return true if DND or Goodnight mode is ON
     */
    public static boolean checkNotiEligibleForMutedSync(NotificationUnit noti, NotificationData notiData) {
        NSLog.i(TAG, "checkNotiEligibleForMutedSync");

        //If Band is interactive, return
        if (notiData.mIsBandScreenON()) {
            NSLog.i(TAG, "Band screen is ON, not eligible for Muted noti");
            return false;
        }

        //If the notification is not Posted notification, return
        if (noti.getPopUpType() == 1) {
            NSLog.i(TAG, "Noti is not Posted notification, not eligible for Muted noti");
            return false;
        }

        if (isGoodNightModeON()) {
            NSLog.i(TAG, "Band Good night mode is ON, is eligible for Muted noti");
            return true;
        }

        if (NotificationSettingsManager.INSTANCE.getBandDndModeValue()) {
            NSLog.i(TAG, "Band DND is ON, is eligible for Muted noti");
            return true;
        }
        return false;
    }

    private static boolean isGoodNightModeON() {
        if (SettingManager.getInstance().getAdvancedFeatures() == null) {
            NSLog.i(TAG, "[isGoodNightModeON] features obj is null. returning default value (isGoodNightModeON = false)");
            return false;
        } else {
            return false;
        }
    }
    
    private static boolean isBandDndON() {
        return SettingManager.getInstance().isFeatureSupported();            
    }

    /**
     * Icon sources are tried in order: the app's own icon resolved through its package metadata,
     * then CommonUtil's thumbnail, then CommonUtil's package drawable, each only when the one
     * before returned null. Returns null when no source gives a drawable or when appIconFormat is
     * not 2, 3, 4 or 5.
     */
    public static byte[] getAppIconByteArr(String label, int userIDWhereNotiPosted, int appIconWidth, int appIconHeight,
                                           int appIconFormat, Context context) {
        Drawable appIconDrawable = getOriginalAppIconFromPackageName(label, context);
        if (appIconDrawable == null) {
            NSHMLog.i(TAG, "getAppIconByteArr", "OriginalAppIcon is null, Package: " + label);
            appIconDrawable = CommonUtil.getThumbnailFromPackageName(label, userIDWhereNotiPosted);
        }

        if (appIconDrawable == null) {
            NSHMLog.i(TAG, "getAppIconByteArr", "ThumbnailFromPackage is null, Package: " + label);
            appIconDrawable = CommonUtil.getDrawableByPackageName(label, userIDWhereNotiPosted);
        }

        byte[] appIconBytes = null;
        if (appIconDrawable != null) {
            // User id 0 gets the icon as it is; any other id is looked up among this device's user
            // profiles for a badge.
            if (userIDWhereNotiPosted != 0) {
                appIconDrawable = getDrawableWithUserBadge(context, userIDWhereNotiPosted, appIconDrawable);
            }
            NSHMLog.i(TAG, "getAppIconByteArr", "DrawableByPackageName is null, Package: " + label);

            // Each format code picks the bitmap config to draw into and the CommonUtil encoder
            // that resizes to appIconWidth by appIconHeight. Code 2 draws into RGB_565, which has
            // no alpha channel; the others draw into ARGB_8888.
            switch (appIconFormat) {
                case 5:
                    Bitmap mIconBitmap = CommonUtil.convertDrawableToBitmap(appIconDrawable, Bitmap.Config.ARGB_8888);
                    appIconBytes = CommonUtil.convertResizeBitmapToA565Byte(mIconBitmap, appIconWidth, appIconHeight);
                    break;

                case 2:
                    Bitmap mIconBitmap1 = CommonUtil.convertDrawableToBitmap(appIconDrawable, Bitmap.Config.RGB_565);
                    appIconBytes = CommonUtil.convertResizeBitmapToDefaultByte(mIconBitmap1, appIconWidth, appIconHeight);
                    break;

                case 3:
                    Bitmap mIconBitmap2 = CommonUtil.convertDrawableToBitmap(appIconDrawable, Bitmap.Config.ARGB_8888);
                    appIconBytes = CommonUtil.convertResizeBitmapToRGBAByte(mIconBitmap2, appIconWidth, appIconHeight);
                    break;

                case 4:
                    Bitmap mIconBitmap3 = CommonUtil.convertDrawableToBitmap(appIconDrawable, Bitmap.Config.ARGB_8888);
                    appIconBytes = CommonUtil.convertResizeBitmapToRLE32Byte(mIconBitmap3, appIconWidth, appIconHeight);
                    break;
            }
        } else {
            NSLog.e(TAG, "getAppIconByteArr() - appIconDrawable == null");
        }

        return appIconBytes;
    }


    /**
     * Returns the drawable badged for the profile whose identifier equals userID. If the user
     * manager is missing, no profile matches or any exception is thrown, the unbadged drawable
     * comes back unchanged.
     */
    private static Drawable getDrawableWithUserBadge(Context pContext, int userID, Drawable appDrawable) {
        UserManager userManager = (UserManager) pContext.getSystemService(Context.USER_SERVICE) ;
        try {
            List<UserHandle> userList = null ;
            if(userManager != null) {
                userList = userManager.getUserProfiles();
            }

            if(userList != null) {
                UserHandle targetUserHandle = null;
                for(int index=0; index<userList.size(); index++) {
                    UserHandle targetHandle = userList.get(index);

                    if(UserHandleFactory.get().getIdentifier(targetHandle) == userID) {
                        targetUserHandle = targetHandle;
                        break;
                    }
                }

                if(targetUserHandle != null) {
                    PackageManager packageManager = pContext.getPackageManager();
                    appDrawable = packageManager.getUserBadgedIcon(appDrawable
                            ,targetUserHandle);
                }
            }
        } catch (Exception e) {
            NSLog.e(TAG, "getUserProfiles() returns NULL Pointer!", e);
        }
        return appDrawable;
    }

    /**
     * Get original app icon drawable
     * @param packageName
     * @return applicationIcon
     */
    public static Drawable getOriginalAppIconFromPackageName(String packageName, Context context) {
        NSLog.i(TAG, "getOriginalAppIconFromPackageName - packageName: " + packageName);
        PackageManager packageManager = context.getPackageManager() ;

        ApplicationInfo appInfo = null;
        try {
            // NameNotFoundException for an uninstalled package and Resources.NotFoundException for
            // a missing icon resource both give a null result.
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if(appInfo == null) {
                NSLog.e(TAG, "getOriginalAppIconFromPackageName - appInfo is null");
                return null;
            }

            BaseBundle metaDataBundle = appInfo.metaData;
            if(metaDataBundle != null) {
                Resources res = packageManager.getResourcesForApplication(packageName);
                // The icon_day metadata entry replaces the app's declared icon when present;
                // otherwise appInfo.icon is used. An app with no metadata bundle at all returns
                // null here, which sends getAppIconByteArr on to its fallback sources.
                int resId = metaDataBundle.getInt("icon_day", appInfo.icon);
                Drawable appIconDrawable = ResourcesCompat.getDrawable(res, resId, null);
                return appIconDrawable;
            } 
            else {
                NSLog.e(TAG, "getOriginalAppIconFromPackageName - meta data is null");
                return  null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace() ;
            NSLog.e(TAG, "getOriginalAppIconFromPackageName - exception: " + e.getMessage());
            return null;
        } catch(Resources.NotFoundException e) {
            e.printStackTrace() ;
            NSLog.e(TAG, "getOriginalAppIconFromPackageName - exception: " + e.getMessage());
            return null;
        }
    }
    /**
     * Sends each app from the preloaded Fit3 list to the NotificationManager for the given
     * Bluetooth address, one insert-or-update message per app, using that app's own type.
     */
    public static void saveFit3AppListToDB(String BTaddress){
        NSLog.i(TAG, "saveFit3AppListToDB:: Enter");
        NSLog.i(TAG, "saveFit3AppListToDB: deviceID "+BTaddress);
        NotificationManager nm = NotificationManager.getInstance(BTaddress);
        List<NotificationApp> notificationAppList = new BandAppsUtil().getFit3PreloadedAppsList();
        NSLog.i(TAG, "saveFit3AppListToDB:: appList size " + notificationAppList.size());
        for(NotificationApp tempNotiApp : notificationAppList){
            NSLog.i(TAG, "saveFit3AppListToDB:: "+ tempNotiApp.getLabel() + " " + tempNotiApp.getAppId() + " " + tempNotiApp.getPackageName());
            nm.sendMessageInsertOrUpdateApp(tempNotiApp.getAppType(), tempNotiApp);
        }

    }

    /**
     * Returns false when getNotiCapabilities returns null, as well as when persistent
     * notifications are not supported.
     */
    public static boolean supportPersistentNoti() {
        NotiCapabilities mNotiCap = NotificationData.getInstance().getNotiCapabilities();
        if(mNotiCap != null && mNotiCap.isPersistentSupported()){
            return true;
        }
        return false;
    }

}
