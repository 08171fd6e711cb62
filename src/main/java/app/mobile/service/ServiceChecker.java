/*
 * Static checks that report whether fixed companion packages are installed by asking the
 * PackageManager for their info, treating NameNotFoundException as absent, and a constant SDK
 * version code.
 */
package app.mobile.service;

import android.content.Context;
import android.content.pm.PackageManager;

import device.DeviceSupport;
import util.Logger2;

public abstract class ServiceChecker {
    public static boolean isAccountAgentInstalled(Context context) {
        // The account agent is only looked up where the device check passes
        if (!DeviceSupport.isSupported(context)) return false;
        PackageManager pm = context.getPackageManager();

        try {
            // Only success matters: the returned PackageInfo is discarded, and a missing package
            // surfaces as the caught exception, which is logged at debug level and mapped to
            // false.
            pm.getPackageInfo("com.osp.app.signin", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            Logger2.d("SeMobileService", "Samsung Account Agent not installed");
            return false;
        }
    }

    /**
     * Unlike isAccountAgentInstalled, no device check runs first.
     */
    public static boolean isAgentInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.samsung.android.mobileservice", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            Logger2.d("SeMobileService", "Agent not installed");
            return false;
        }
    }

    public static int getSdkVersion() {
        Logger2.d("SeMobileService", "SDK Version Code = " + 1210300000);
        return 1210300000;
    }
}
