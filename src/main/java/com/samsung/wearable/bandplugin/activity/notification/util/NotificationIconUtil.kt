/*
 * Looks up app icons and configured system package names for the notification settings screens.
 * For userId 0, getIconDrawableByPackage asks PackageManager for an icon-tray icon, then falls
 * back to the plain application icon. Any other userId goes to getOtherWorkSpaceIconByPackage,
 * which finds the LauncherApps profile with that identifier and can hand the icon to
 * getBitmapWithUserBadge to add the profile badge. Watch-side icons arrive from
 * HostManagerInterface as raw bytes, are copied to a local file and then decoded. Most lookups
 * catch their own exceptions and return null or a default value instead of throwing.
 */
package com.samsung.wearable.bandplugin.activity.notification.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.UserHandle
import android.os.UserManager

import com.samsung.android.content.pm.semGetApplicationIconForIconTray
import com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature.CscFeatureFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.floatingfeature.FloatingFeatureFactory
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.NotificationApp
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.hostmanager.notification.util.Utils
import com.samsung.wearable.hostmanager.utils.CommonUtils

object NotificationIconUtil {

    private const val TAG = "NotificationIconUtil"

    /**
     * Fallback calendar package, returned unless the feature config names a different package that
     * is installed.
     */
    private const val REAL_PACKAGENAME_CALENDAR = "com.android.calendar"

    /**
     * @param context
     * @param packageName
     * @param userId, if userId of 0, just return "packageName.png"(defalt user), if userId of not 0, return "packageName_userId.png"(secondary user) e.g. "com.android.test_123456.png"
     * @return image file path in the files directory of the application's data directory
     */
    @JvmStatic
    fun getAppIconName(context: Context, packageName: String, userId: Int): String {
        // Only builds the path string; it neither creates nor checks the file, and any nonzero
        // userId, negative too, gets the suffix, e.g. -1 gives "packageName_-1.png".
        return (if (userId != 0) {
            context.applicationContext.applicationInfo.dataDir + "/files/" + packageName +
                    "_" + userId + ".png"
        } else {
            context.applicationContext.applicationInfo.dataDir + "/files/" + packageName +
                    ".png"
        })
    }

    /**
     * Get icon bitmap by app packageName of Wearable Device
     *
     * @param context
     * @param app notification app whose band icon is fetched
     * @return app icon
     */
    @JvmStatic
    fun getBitmapByWatchAppPackageName(context: Context, app: NotificationApp): Bitmap? {
        val bitmap: Bitmap?
        val appIconOufOfWear: ByteArray? = HostManagerInterface.getInstance()
            .getImageByteArray(HostManagerUtils.getCurrentDeviceID(context), app.getBandAppIconFileName())
        // The bytes are requested for the current device ID under the app's band icon file name; a
        // null answer skips both the file copy and the decode.
        if (appIconOufOfWear != null) {
            // The copy runs before decoding, so the file is written even when decodeByteArray
            // cannot parse the bytes and returns null.
            HostManagerUtils.copyAppImageFile(
                context, app.getBandAppIconFileName(),
                appIconOufOfWear
            )
            bitmap = BitmapFactory.decodeByteArray(appIconOufOfWear, 0, appIconOufOfWear.size)
        } else {
            bitmap = null
        }
        return bitmap
    }

    /**
     * Get icon drawable from other user via PackageManager.
     *
     * @param context
     * @param packageName
     * @param userId
     * @param addedUserBadge after get PackageManager#getUserBadgedIcon(), set Drawable with UserBadge icon
     * @return Drawable
     */
    private fun getOtherWorkSpaceIconByPackage(
        context: Context,
        packageName: String,
        userId: Int,
        addedUserBadge: Boolean
    ): Drawable? {
        try {
            // Only profiles that LauncherApps exposes are searched; if none has the requested
            // identifier, the loop ends and the method returns null.
            val launcherApps =
                context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            for (userHandle in launcherApps.getProfiles()) {
                if (userId == UserHandleFactory.get().getIdentifier(userHandle)) {
                    val appInfo: ApplicationInfo? =
                        launcherApps.getApplicationInfo(packageName, 0, userHandle)
                    if (appInfo != null) {
                        var drawable: Drawable? = null
                        // The icon-tray lookup runs only when Utils.isSamsungDevice() is true, and
                        // both Exception and Error are caught, so any failure there, linkage
                        // errors included, falls through to loadIcon.
                        try {
                            if (Utils.isSamsungDevice()) {
                                drawable = context.getPackageManager()
                                    .semGetApplicationIconForIconTray(appInfo, 1)
                            }
                        } catch (e: Exception) {
                            NSUILog.e(TAG, "getOtherWorkSpaceIconByPackage", e.message)
                        } catch (e: Error) {
                            NSUILog.e(TAG, "getOtherWorkSpaceIconByPackage", e.message)
                        }
                        if (drawable == null) {
                            drawable = appInfo.loadIcon(context.getPackageManager())
                        }
                        // With addedUserBadge, the icon is passed on together with the same userId
                        // so that profile's badge is drawn over it.
                        return if (addedUserBadge) {
                            getBitmapWithUserBadge(context, userId, drawable)
                        } else {
                            drawable
                        }
                    } else {
                        NSUILog.e(
                            TAG, "getOtherWorkSpaceIconByPackage",
                            "appInfo is null"
                        )
                        return null
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a failed cast of the system service, is logged and ends in
            // null.
            e.printStackTrace()
            NSUILog.e(TAG, "getOtherWorkSpaceIconByPackage", e.message)
        }
        return null
    }

    /**
     * Returns icon overlaid with the badge of the profile whose identifier equals userId, or
     * returns icon unchanged when getUserProfiles() gives null or no profile matches. A null icon
     * with a matching profile throws at the !! assertion; that NullPointerException is caught and
     * null is returned.
     */
    private fun getBitmapWithUserBadge(
        context: Context,
        userId: Int,
        icon: Drawable?
    ): Drawable? {
        var iconWithUserBadge = icon
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        try {
            val userHandles: List<UserHandle?>? = userManager.getUserProfiles()
            if (userHandles != null) {
                var userHandle: UserHandle? = null
                for (handle in userHandles) {
                    if (UserHandleFactory.get().getIdentifier(handle) == userId) {
                        userHandle = handle
                        break
                    }
                }
                if (userHandle != null) {
                    val packageManager = context.getPackageManager()
                    iconWithUserBadge = packageManager.getUserBadgedIcon(
                        iconWithUserBadge!!,
                        userHandle
                    )
                }
            }
        } catch (e: NullPointerException) {
            Log.e(
                TAG,
                "getUserProfiles() returns NULL Pointer!",
                e
            )
        }
        return iconWithUserBadge
    }

    /**
     * Returns the configured calendar package only when it differs from the default and is
     * installed. For example, a config naming an uninstalled package raises NameNotFoundException,
     * which resets getRealCal to the default before it is assigned. Without
     * CommonUtils.isSamsungDevice() the default is returned directly.
     */
    @JvmStatic
    fun getCalendarPackageName(context: Context): String {
        var calPackageName = REAL_PACKAGENAME_CALENDAR
        if (CommonUtils.isSamsungDevice()) {
            try {
                Log.d(TAG, "getCalendarPackageName")
                var getRealCal: String = FloatingFeatureFactory.get().getString(
                    "SEC_FLOATING_FEATURE_CALENDAR_CONFIG_PACKAGE_NAME",
                    REAL_PACKAGENAME_CALENDAR
                )
                if (REAL_PACKAGENAME_CALENDAR == getRealCal) {
                    Log.d(TAG, "getCalendarPackageName 'M OS ")
                } else {
                    try {
                        Log.d(TAG, "getCalendarPackageName N OS ")
                        // getPackageInfo serves only as an installation check; its result is
                        // discarded.
                        context.getPackageManager().getPackageInfo(getRealCal, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        getRealCal = REAL_PACKAGENAME_CALENDAR
                    }
                    calPackageName = getRealCal
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return calPackageName
    }

    /**
     * Prefers the icon of the dialer activity resolved by component name when
     * Utils.isSamsungDevice() is true. It then falls back to the com.android.phone package icon
     * for userId without a badge. Null when both lookups fail.
     */
    @JvmStatic
    fun getCallAppIconDrawable(context: Context, userId: Int): Drawable? {
        var icon: Drawable? = null

        if (Utils.isSamsungDevice()) {
            icon = getIconDrawableByActivityName(
                context,
                "com.samsung.android.dialer",
                "com.samsung.android.dialer.DialtactsActivity"
            )
        }
        if (icon == null) {
            icon = getIconDrawableByPackage(context, "com.android.phone", userId, false)
        }

        return icon
    }

    /**
     * A non-empty CSC replace package overrides the floating-feature value; any exception keeps
     * the hard-coded default.
     */
    @JvmStatic
    fun getClockPackageName(): String {
        var clockPackageName = "com.sec.android.app.clockpackage"

        if (CommonUtils.isSamsungDevice()) {
            try {
                var packageName: String = FloatingFeatureFactory.get().getString(
                    "SEC_FLOATING_FEATURE_CLOCK_CONFIG_PACKAGE_NAME",
                    "com.sec.android.app.clockpackage"
                )
                val replacePackage: String = CscFeatureFactory.get().getString("CscFeature_Clock_ConfigReplacePackage", "")
                if ("" != replacePackage) {
                    packageName = replacePackage
                }
                clockPackageName = packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return clockPackageName
    }

    /**
     * An explicit component Intent resolves that exact activity; null when it cannot be resolved
     * or any exception occurs.
     */
    private fun getIconDrawableByActivityName(context: Context, packageName: String, activityName: String): Drawable? {
        var drawable: Drawable? = null
        try {
            val pm = context.getPackageManager()
            val intent = Intent()
            intent.setComponent(ComponentName(packageName, activityName))
            val info: ResolveInfo? = pm.resolveActivity(intent, 0)
            if (info != null) {
                drawable = info.loadIcon(pm)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            NSUILog.e(TAG, "getIconDrawableByActivity", e.message)
        }
        return drawable
    }

    /**
     * userId 0 is looked up through this context's PackageManager, while every other userId goes
     * to getOtherWorkSpaceIconByPackage, the only path where withBadge applies.
     */
    @JvmStatic
    fun getIconDrawableByPackage(
        context: Context,
        packageName: String,
        userId: Int,
        withBadge: Boolean
    ): Drawable? {
        return try {
            if (userId == 0) {
                var drawable: Drawable? = null
                try {
                    if (Utils.isSamsungDevice()) {
                        drawable = context.packageManager.semGetApplicationIconForIconTray(packageName, 1)
                    }
                } catch (e: Exception) {
                    NSUILog.e(TAG, "getIconDrawableByPackage", e.message)
                } catch (e: Error) {
                    NSUILog.e(TAG, "getIconDrawableByPackage", e.message)
                }
                if (drawable == null) {
                    // getApplicationIcon throws NameNotFoundException for an unknown package, and
                    // the outer catch turns that into null.
                    drawable = context.packageManager.getApplicationIcon(packageName)
                }
                return drawable
            }
            getOtherWorkSpaceIconByPackage(context, packageName, userId, withBadge)
        } catch (e: Exception) {
            e.printStackTrace()
            NSUILog.e(TAG, "getIconDrawableByPackage", e.message)
            return null
        }

    }
}
