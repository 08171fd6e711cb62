package logging;

import android.util.Log;

/** Debug logger of the aidl data classes: writes a tagged debug line to the system log. */
public final class DebugLog2 {
    private DebugLog2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
