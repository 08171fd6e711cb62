// Stand-in for the usage-analytics SDK's log inserter: hands each built log to the Tracker stand-in.
package analytics;

import java.util.Map;

public final class LogInserter {
    private static final LogInserter sInstance = new LogInserter();

    public static LogInserter getInstance() {
        return sInstance;
    }

    /** Returns the Tracker's answer: 0 when queued, -1 for an empty log. */
    public int insertLog(Map<String, String> log) {
        return Tracker.getInstance().send(log);
    }
}
