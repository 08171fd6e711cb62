/*
 * Holds static configuration for the accessory client: the package of the framework service that
 * SAGenericAdapter binds to, version constants, and a helper that shortens strings for logs on
 * user builds.
 */
package com.samsung.accessory.api;

import android.content.Context;
import android.os.Build;

public class SAManagerConfig {

    /**
     * Not final, so it can be changed before getInstance builds its bind intent from it.
     */
    public static String ACCESSORY_FRAMEWORK_PACKAGE = "com.samsung.accessory";
    public final static int ERROR_FRAMEWORK_NOT_INSTALLED = -1;
    /**
     * Nothing in this class reassigns it, so getFrameworkVersion returns
     * ACCESSORY_FRAMEWORK_VERSION_1.
     */
    private static int sFrameworkVersion = SAManagerConfig.ACCESSORY_FRAMEWORK_VERSION_1;
    /**
     * Version code of the current build
     */
    public static final int VERSION_CODE = 10;

    /**
     * Version name of the current build
     */
    public static final String VERSION_NAME = "2.5.2";

    public static final int ACCESSORY_FRAMEWORK_VERSION_1 = 1;
    public static final int ACCESSORY_MANAGER_SDK_SEPARATED = 9;
    public static final int ACCESSORY_FRAMEWORK_VERSION_SEPARATE_ACCESSORY_MANAGER = 213;
    public static final int ACCESSORY_MANAGER_SDK_REFACTORING = 10;
    private static final String BUILD_TYPE_USER = "user";


    public static int getFrameworkVersion() {
        return sFrameworkVersion;
    }

    /**
     * On user builds only the last five characters remain, so "abcdefgh" becomes "defgh". Strings
     * of five or fewer characters come back whole, null comes back as null, and other build types
     * get the string unchanged.
     */
    public static String printForLog(String string) {
        if (BUILD_TYPE_USER.equals(Build.TYPE)) {
            if( string != null)
                return string.substring(Math.max(0, string.length() - 5), string.length());
            else
                return string;
        } else {
            return string;
        }
    }

    public SAManagerConfig(Context context) {
        // Rejects a null context. The getPackageManager result is not kept.
        if (context == null) throw new IllegalArgumentException("Invalid Context");
        context.getPackageManager();
    }
}
