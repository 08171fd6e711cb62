// Stand-in for the usage-analytics SDK's log builders: each builds the key/value map that Tracker sends.
package analytics;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Common part of the screen, event and setting builders. */
public abstract class LogBuilder<T extends LogBuilder<T>> {
    protected final Map<String, String> mLog = new HashMap<>();

    protected LogBuilder(String type) {
        mLog.put("t", type);
    }

    protected abstract T self();

    public T set(String key, String value) {
        mLog.put(key, value);
        return self();
    }

    public T setScreenView(String screenId) {
        return set("pn", screenId);
    }

    public T setCustomDimension(Map<String, String> dimensions) {
        if (dimensions != null) {
            for (Map.Entry<String, String> entry : dimensions.entrySet()) {
                mLog.put("cd." + entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    /** The screen is the activity's class. */
    public T setActivity(Activity activity) {
        return setScreenView(activity.getClass().getName());
    }

    public Map<String, String> build() {
        return new HashMap<>(mLog);
    }
}
