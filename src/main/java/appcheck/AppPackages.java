package appcheck;

import android.content.Context;

/**
 * Checks on the host app's package name.
 */
public abstract class AppPackages {

    /**
     * Package name prefix of Samsung accessory apps.
     */
    public static String getSamsungPrefix() {
        return "com.samsung.accessory.";
    }

    public static String getMgrToken() {
        return "mgr";
    }

    /**
     * Checks whether the app is a Samsung accessory manager app.
     */
    public static boolean isSamsungAccessory(Context context) {
        // The prefix must lead the name, while "mgr" may appear anywhere after it, not only as its
        // own segment.
        return (context.getPackageName().startsWith(getSamsungPrefix())) &&
                (context.getPackageName().contains(getMgrToken()));
    }

    /**
     * Checks whether the app is the Samsung neat plugin.
     */
    public static boolean isNeatPlugin(Context context) {
        // Exact match only; longer names that start with this one do not count.
        return "com.samsung.android.neatplugin".equals(context.getPackageName());
    }

}
