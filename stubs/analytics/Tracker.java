// Stand-in for the usage-analytics SDK's tracker: no analytics server here, so it keeps what it is sent.
package analytics;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Takes the built logs and keeps them in send order, as the SDK queues them for upload. */
public final class Tracker {
    private static Tracker sInstance;
    private final List<Map<String, String>> mSent = new ArrayList<>();
    private Configuration mConfiguration;
    private final Map<String, Set<String>> mSettingPrefs = new HashMap<>();
    private boolean mAutoLogging;
    private static boolean sTracking = true;

    public static synchronized Tracker getInstance() {
        if (sInstance == null) {
            sInstance = new Tracker();
        }
        return sInstance;
    }

    public static void setConfiguration(Application application, Configuration configuration) {
        getInstance().mConfiguration = configuration;
    }

    /** Returns 0 when the log is queued, -1 for an empty one. */
    public synchronized int send(Map<String, String> log) {
        if (log == null || log.isEmpty()) {
            return -1;
        }
        mSent.add(new HashMap<>(log));
        return 0;
    }

    public synchronized List<Map<String, String>> getSentLogs() {
        return new ArrayList<>(mSent);
    }

    /** Keys of shared preferences whose values the tracker reports as settings status. */
    public synchronized void registerSettingPref(Map<String, Set<String>> prefs) {
        checkConfigured();
        mSettingPrefs.putAll(prefs);
    }

    public synchronized void enableAutoLogging() {
        checkConfigured();
        mAutoLogging = true;
    }

    /** Turns on page tracking for the given tracking id. */
    public static void enableAutoPageTracking(Context context, String trackingId) {
        sTracking = true;
    }

    public static void enableDataQualityManager(Context context) {
    }

    public static void disableTracking() {
        sTracking = false;
    }

    private void checkConfigured() {
        if (mConfiguration == null) {
            throw new AnalyticsException("the tracker is not configured");
        }
    }
}
