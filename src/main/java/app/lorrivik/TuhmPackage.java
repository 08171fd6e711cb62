/*
 * Keeps the application context passed to init and uses it to find the installed launcher package
 * whose name contains the watch manager package name. getTuhmPackageName returns the cached name
 * when it is non-empty; otherwise it queries launcher activities and caches the first match.
 * Without a context, a package manager or a match, it returns the fixed default name and leaves
 * the cache unset, so the next call queries again. A lookup can only succeed after init has stored
 * a context.
 */
package app.lorrivik;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public abstract class TuhmPackage {
    public static final String TAG = "a";
    private static final String SAMRT_MANAGER_PROCESS_NAME_STRING = "com.samsung.android.app.watchmanager";
    /**
     * Null or empty means not yet resolved; it is set only when a match is found.
     */
    public static String mCachedTuhmPackageName = null;

    /**
     * Volatile so a context set by init on one thread is visible to readers on others.
     */
    public static volatile Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void init(Context ctx) {
        Log.d(TAG, "init() volatile Context :" + ctx);
        sAppContext = ctx;
        Log.d(TAG, "init() volatile Context done");
    }

    public static String getTuhmPackageName() {
        String packageName;

        // return the cached package name if it was already resolved
        if (mCachedTuhmPackageName != null && !mCachedTuhmPackageName.isEmpty()) {
            return mCachedTuhmPackageName;
        }

        // check context
        if (TuhmPackage.getAppContext() == null) {
            Log.d(TAG, "getTuhmPackageName() unexpected case ... it will return default package name");
            return SAMRT_MANAGER_PROCESS_NAME_STRING;
        }

        // get package manager
        PackageManager pm = TuhmPackage.getAppContext().getPackageManager();
        if (pm == null) {
            Log.d(TAG, "getTuhmPackageName() unexpected case ... it will return default package name");
            return SAMRT_MANAGER_PROCESS_NAME_STRING;
        }

        // searching launchable activities
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(intent, 0);

        if (pkgAppsList != null) {
            for (ResolveInfo ri : pkgAppsList) {
                try {
                    packageName = ri.activityInfo.applicationInfo.packageName;
                    // A contains test, not equals, so a package name that merely includes the
                    // default name also matches; the first match in list order wins.
                    if (packageName.contains(SAMRT_MANAGER_PROCESS_NAME_STRING)) {
                        Log.d(TAG, "getTuhmPackageName() set tUHM package name : " + packageName);
                        // update cached package name;
                        mCachedTuhmPackageName = packageName;
                        return packageName;
                    }
                } catch(NullPointerException NPE) {
                    Log.d(TAG, "Exception: " + NPE.toString());
                }
            }
        }

        // The default name is not cached, so a later call searches again.
        Log.d(TAG, "getTuhmPackageName() unexpected case ... it will return default package name");
        return SAMRT_MANAGER_PROCESS_NAME_STRING;
    }
}
