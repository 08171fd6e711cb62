// Stand-in for the push-notification cloud helper SDK (no push server here): keeps the app id it is started with.
package ui;

import android.content.Context;

public final class b_2 {
    private static String sAppId;
    private static boolean sEnabled;

    private b_2() {
    }

    /** Starts the helper for appId; enabled says whether pushes are wanted. */
    public static void b(Context context, String appId, boolean enabled) {
        sAppId = appId;
        sEnabled = enabled;
    }
}
