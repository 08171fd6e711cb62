// Stand-in for the usage-analytics SDK's tracker: no analytics server here, so it keeps what it is sent.
package analytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Takes the built logs and keeps them in send order, as the SDK queues them for upload. */
public final class Tracker {
    private static Tracker sInstance;
    private final List<Map<String, String>> mSent = new ArrayList<>();
    private Configuration mConfiguration;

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
}
