/*
 * Holds process-wide static facts about the installed accessory framework package, shared by the
 * SDK through static getters and setters. Constructing an instance reads the framework package's
 * versionCode and versionName through PackageManager and throws SAException code 2 if the package
 * is missing. It then checks whether that package exposes a service for the ISAFrameworkManagerV2
 * action and records the result as thin-SDK support. The feature checks compare the installed
 * version, or a separately set active version, against fixed thresholds. Until a constructor
 * succeeds or a setter runs, they see the defaults shown on the fields (version 1, support false).
 */
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.samsung.accessory.api.ISAFrameworkManagerV2;

import java.util.List;

public final class SASdkConfig {

    static final int ACCESSORY_FRAMEWORK_VERSION_1 = 1;
    public static final int ACCESSORY_FRAMEWORK_VERSION_2 = 2;
    public static final int ACCESSORY_FRAMEWORK_VERSION_RECEIVER_RECYCLING_SUPPORT = 79;
    public static final int ACCESSORY_FRAMEWORK_VERSION_SENDER_RECYCLING_SUPPORT = 75;
    public static final int ACCESSORY_FRAMEWORK_VERSION_SCS_PEER_ID = 71;
    public static final int ACCESSORY_FRAMEWORK_VERSION_MXDU_SUPPORT = 205;
    public static final int ACCESSORY_FRAMEWORK_VERSION_SDK_UPDATE_SUPPORT = 298;
    public static final int ACCESSORY_FRAMEWORK_VERSION_PRELOADED = 321;
    public static final int ACCESSORY_FRAMEWORK_VERSION_MESSAGE_SERVICE_SUPPORT = 407;
    public static final int OLD_VERSION_CODE = 6;
    public static final int VERSION_CODE = 9;

    public static final int SDK_VERSION_CODE_1 = 1;
    public static final int SDK_VERSION_CODE_2 = 2;
    public static final int SDK_VERSION_CODE_3 = 3;
    public static final int SDK_VERSION_CODE_4 = 4;
    public static final int SDK_VERSION_CODE_5 = 5;
    public static final int SDK_VERSION_CODE_6 = 6;
    public static final int SDK_VERSION_CODE_7 = 7;
    public static final int SDK_VERSION_CODE_8 = 8;
    public static final int SDK_VERSION_CODE_9 = 9;

    public static final String REVISION = "2";
    public static final String VERSION_NAME = "2.6.5";
    static final String STRING_ENCODING = "UTF-8";
    /**
     * Not final, so reassigning it changes both the package looked up in the constructor and the
     * package the thin-SDK service query is limited to.
     */
    public static String ACCESSORY_FRAMEWORK_PACKAGE = "com.samsung.accessory";

    private static final String TAG = "[SA_SDK]SASdkConfig";

    static final int PEER_FEATURE_AVAILABLE = 1;
    static final int PEER_FWK_FEATURE_NOT_AVAILABLE = 2;
    static final int PEER_AGENT_FEATURE_NOT_AVAILABLE = 0;

    /**
     * Installed framework versionCode; it stays at 1 until a constructor call finds the package,
     * so every installed-version feature check returns false before then.
     */
    private static int sFrameworkVersion = 1;
    private static String sFrameworkVersionName = "";
    /**
     * Active version is kept apart from the installed one and changes only through
     * setActiveFrameworkVersion; isActiveFrameworkMexSupported and isNewFTVersionSupported read
     * this value rather than sFrameworkVersion.
     */
    private static int sActiveFrameworkVersion = 1;
    private static int sFrameworkProcessId = 0;
    private static int sFrameworkMaxFooterLen = 0;
    private static int sFrameworkMaxHeaderLen = 0;
    private static int sFrameworkMaxMsgHeaderLen = 0;
    /**
     * Set to true only by checkIfThinSdkSupported and never set back to false here, so once one
     * construction finds the service the flag stays true for the process.
     */
    private static boolean sFrameworkSupported = false;

    /**
     * The instance keeps no state of its own; construction exists to fill the static version
     * fields and the thin-SDK flag. A null context fails fast with IllegalArgumentException, and a
     * missing framework package throws SAException with code 2 on either lookup path.
     */
    @SuppressWarnings("unused")
    public SASdkConfig(Context ctx) throws SAException {
        super();
        PackageInfo sap = null;

        if (ctx == null) {
            throw new IllegalArgumentException("Invalid Context");
        }

        PackageManager pkgManager = ctx.getPackageManager();
        try {
            sap = pkgManager.getPackageInfo(ACCESSORY_FRAMEWORK_PACKAGE, 0);
            // Treats a null PackageInfo the same as NameNotFoundException, so both missing-package
            // outcomes give the same error code and message.
            if (sap == null) {
                Log.e(TAG, "Accessory Framework Not installed");
                throw new SAException(2, "Accessory Framework Not installed");
            } else {
                sFrameworkVersion = sap.versionCode;
                sFrameworkVersionName = sap.versionName;
                Log.i(TAG, "Accessory Framework:" + sap.versionName + " Accessory SDK:"
                            + SASdkConfig.VERSION_NAME + " r" + SASdkConfig.REVISION);
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e(TAG, "Accessory Framework Not installed");
            throw new SAException(2, "Accessory Framework Not installed");
        }

        // Reached only after the version lookup succeeded, because both failure paths above throw
        // first.
        checkIfThinSdkSupported(pkgManager);
    }

    /**
     * Checks whether the calling app's own manifest requests the framework permission; this reads
     * requestedPermissions, so it does not tell whether the permission was granted. It returns
     * false when PackageManager, PackageInfo or the request list is null, or when the package
     * lookup fails. ctx must be non-null, since getPackageName runs before any check.
     */
    public static boolean checkAccessoryPermission(Context ctx) {
        String pinfo = ctx.getPackageName();
        try {
            PackageManager pkgManager = ctx.getPackageManager();
            if (pkgManager == null) {
                Log.w(TAG, "Package Manager is null");
                return false;
            }

            PackageInfo apkPackageInfo = pkgManager.getPackageInfo(pinfo,
                    PackageManager.GET_PERMISSIONS);
            if (apkPackageInfo == null) {
                Log.w(TAG, "PackageInfo is null");
                return false;
            }

            // requestedPermissions is null when the manifest requests no permissions, which is
            // reported as not available.
            String[] removePermissionList = apkPackageInfo.requestedPermissions;
            if (removePermissionList == null) {
                return false;
            }
            // Stays -1 unless a match is found; the loop stops at the first match, because only
            // whether the permission is present matters.
            int removePermIndex = -1;
            for (int index = 0; index < removePermissionList.length; index++) {
                if ("com.samsung.accessory.permission.ACCESSORY_FRAMEWORK"
                        .equals(removePermissionList[index])) {
                    removePermIndex = index;
                    break;
                }
            }
            if (removePermIndex != -1) {
                Log.i(TAG, "Accessory service permission available for Package" + pinfo);
                return true;
            }
            Log.w(TAG, "Accessory service permission not granted for Package" + pinfo);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Admin Permission check failed for Package" + pinfo);
            return false;
        }
    }


    /**
     * The intent action is the fully qualified name of ISAFrameworkManagerV2, and setPackage
     * restricts matching to the framework package. Any non-empty result therefore means that
     * package declares a matching service.
     */
    private void checkIfThinSdkSupported(PackageManager packageManager) {
        Intent bindIntent = new Intent(ISAFrameworkManagerV2.class.getName());

        bindIntent.setPackage(ACCESSORY_FRAMEWORK_PACKAGE);

        // The flags argument 32 is passed to queryIntentServices unchanged; the method only checks
        // whether the result list is empty.
        List<ResolveInfo> info = packageManager.queryIntentServices(bindIntent, 32);

        if (info != null && info.size() != 0) {
            sFrameworkSupported = true;
        } else {
            Log.w(TAG, "Accessory framework does not support thin-sdk");
        }
    }

    public static int getFrameworkVersion() {
        return sFrameworkVersion;
    }

    public static String getStringEncoding() {
        return STRING_ENCODING;
    }

    public static int getActiveFrameworkVersion() {
        return sActiveFrameworkVersion;
    }

    public static void setActiveFrameworkVersion(int version) {
        sActiveFrameworkVersion = version;
    }

    public static int getFrameworkProcessid() {
        return sFrameworkProcessId;
    }

    public static void setFrameworkProcessId(int pid) {
        sFrameworkProcessId = pid;
    }
    public static int getFrameworkMaxHeaderLength() {
        return sFrameworkMaxHeaderLen;
    }

    public static void setFrameworkMaxHeaderLength(int maxHeaderLen) {
        sFrameworkMaxHeaderLen = maxHeaderLen;
    }

    public static int getFrameworkMaxFooterLength() {
        return sFrameworkMaxFooterLen;
    }

    public static void setFrameworkMaxFooterLength(int maxFooterLen) {
        sFrameworkMaxFooterLen = maxFooterLen;
    }

    public static int getFrameworkMaxMsgHeaderLength() {
        return sFrameworkMaxMsgHeaderLen;
    }

    public static void setFrameworkMaxMsgHeaderLength(int msgHeaderLen) {
        sFrameworkMaxMsgHeaderLen = msgHeaderLen;
    }

    public static boolean isThinSdkSupported() {
        return sFrameworkSupported;
    }

    /**
     * Compares the installed version, not the active one, against the literal threshold 218.
     */
    public static boolean isFileTransferSupported() {
        return sFrameworkVersion >= 218;
    }

    /**
     * Installed-version check; for example, versionCode 410 passes the 407 threshold while the
     * default of 1 fails it.
     */
    public static boolean isMexSupported() {
        return sFrameworkVersion >= ACCESSORY_FRAMEWORK_VERSION_MESSAGE_SERVICE_SUPPORT;
    }
    public static boolean isMxduSupported() {
        return sFrameworkVersion >= ACCESSORY_FRAMEWORK_VERSION_MXDU_SUPPORT;
    }

    /**
     * Same 407 threshold as isMexSupported, but applied to the active version set by
     * setActiveFrameworkVersion.
     */
    public static boolean isActiveFrameworkMexSupported() {
        return sActiveFrameworkVersion >= ACCESSORY_FRAMEWORK_VERSION_MESSAGE_SERVICE_SUPPORT;
    }

    /**
     * Logs the active version on every call, then compares it against the literal 418.
     */
    public static boolean isNewFTVersionSupported() {
        Log.i(TAG, "Active F/W version is " + sActiveFrameworkVersion);
        return sActiveFrameworkVersion >= 418;
    }

    public static String getsFrameworkVersionName() {
        return sFrameworkVersionName;
    }
}
