/*
 * Finds an installed app store on the device and builds an intent that opens the health app's page
 * in that store. The constructor fills mStoreList so that each store package sits at the index
 * given by its STORE constant, and that index is also its priority. getInstalledStore returns such
 * an index, and getIntent turns the same index back into store-specific settings, so the list
 * order and the switch cases must stay in step.
 */
package com.samsung.wearable.providers.sahealthdataprovider.shealth.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import java.util.ArrayList;

public class ShealthUpdateUtil {
    private final String TAG = ShealthUpdateUtil.class.getSimpleName();
    private final Context mContext;
    private static final String PACAKAGE_NAME_S_HEALTH = "com.sec.android.app.shealth";
    /**
     * Position i holds the package for STORE index i. add(index, ...) throws on a list shorter
     * than index, so entries must be added in ascending index order.
     */
    private final ArrayList<String> mStoreList = new ArrayList<String>();

    /**
     * Each index constant is both a position in mStoreList and a getIntent case.
     * IDX_NO_AVAILABLE_STORE matches the -1 that getInstalledStore returns when no store is found.
     */
    public static class STORE {
        // s_health install store index
        public static final int IDX_NO_AVAILABLE_STORE = -1;

        // Order by installation priority
        public static final int IDX_GALAXY_APPS = 0; // 0 : galaxy apps
        public static final int IDX_GOOGLE_PLAY = 1; // 1 : google play
        public static final int IDX_CN_360_STORE = 2; // 2 : chinese 360
        public static final int IDX_CN_BAIDU = 3;
        public static final int IDX_CN_QQ = 4;


        public static final String PKG_GALAXY_APPS = "com.sec.android.app.samsungapps";
        public static final String PKG_GALAXY_APPS_MAIN = "com.sec.android.app.samsungapps.Main";
        public static final String PKG_GOOGLE_PLAY = "com.android.vending";
        public static final String PKG_CN_360_STORE = "com.qihoo.appstore";
        public static final String PKG_CN_BAIDU = "com.baidu.appsearch";
        public static final String PKG_CN_QQ = "com.tencent.android.qqdownloader";
    }

    public ShealthUpdateUtil(Context context) {
        mContext = context;
        if (mStoreList.size() == 0) {
            mStoreList.add(STORE.IDX_GALAXY_APPS, STORE.PKG_GALAXY_APPS);
            mStoreList.add(STORE.IDX_GOOGLE_PLAY, STORE.PKG_GOOGLE_PLAY);
            mStoreList.add(STORE.IDX_CN_360_STORE, STORE.PKG_CN_360_STORE);
            mStoreList.add(STORE.IDX_CN_BAIDU, STORE.PKG_CN_BAIDU);
            mStoreList.add(STORE.IDX_CN_QQ, STORE.PKG_CN_QQ);
        }
    }

    /**
     * Scans from position to the end and returns the index of the first installed store. It
     * returns -1 when no store is installed or when position is at or past the list size, and
     * position must be non-negative. A missing package makes getPackageInfo throw, which is logged
     * and skipped. For example, if only index 2 is installed, position 1 returns 2, and calling
     * again with 3 resumes the search past it.
     */
    public int getInstalledStore(int position) {
        int installedStore = -1;
        PackageManager pm = mContext.getPackageManager();

        for (int i = position; i < mStoreList.size(); i++) {
            try {
                if (pm.getPackageInfo(mStoreList.get(i), 0) != null) {
                    installedStore = i;
                    break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                WLOG.d(TAG, "[getInstalledStore] exception : " + e.toString());
            }
        }
        return installedStore;
    }

    /**
     * Index 0 gets an explicit component plus direct-call extras, and indices 1 to 4 get a market
     * details URI restricted to that store's package. Any other value, such as -1, falls to
     * default and yields an intent that carries only the flag.
     */
    public Intent getIntent(int installedStore) {
        String samsungAppsGuid = "com.sec.android.app.shealth";
        Intent intent = new Intent();

        switch (installedStore) {
            case STORE.IDX_GALAXY_APPS:
                intent.setComponent(new ComponentName(STORE.PKG_GALAXY_APPS, STORE.PKG_GALAXY_APPS_MAIN));
                intent.setPackage(STORE.PKG_GALAXY_APPS);
                intent.putExtra("directcall", true);
                intent.putExtra("CallerType", 1);
                intent.putExtra("GUID", samsungAppsGuid);
                break;
            case STORE.IDX_GOOGLE_PLAY:
                intent.setData(Uri.parse("market://details?id=" + PACAKAGE_NAME_S_HEALTH));
                intent.setPackage(STORE.PKG_GOOGLE_PLAY);
                break;
            case STORE.IDX_CN_360_STORE:
                intent.setData(Uri.parse("market://details?id=" + PACAKAGE_NAME_S_HEALTH));
                intent.setPackage(STORE.PKG_CN_360_STORE);
                break;
            case STORE.IDX_CN_BAIDU:
                intent.setData(Uri.parse("market://details?id=" + PACAKAGE_NAME_S_HEALTH));
                intent.setPackage(STORE.PKG_CN_BAIDU);
                break;
            case STORE.IDX_CN_QQ:
                intent.setData(Uri.parse("market://details?id=" + PACAKAGE_NAME_S_HEALTH));
                intent.setPackage(STORE.PKG_CN_QQ);
                break;
            default:
                break;
        }
        // NEW_TASK lets the intent be started from a non-activity Context such as the one held
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WLOG.d(TAG, "getIntent() storeType : " + installedStore + ", intent : " + intent.toString());
        return intent;
    }
}
