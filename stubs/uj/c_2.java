// Stand-in for the log-collection SDK (no log server here): remembers its app id and whether collection is on.
package uj;

import android.app.Application;

public final class c_2 {
    private static String sAppId;
    private static boolean sEnabled;

    private c_2() {
    }

    /** Sets the SDK up for appId. */
    public static void j(Application application, String appId) {
        sAppId = appId;
    }

    /** Turns collection on once the SDK is set up. */
    public static void b(Application application) {
        sEnabled = sAppId != null;
    }
}
