// Stand-in for the usage-analytics SDK's settings-status log builder.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class SdkUtil {
    private final Map<String, String> mValues = new HashMap<>();

    public SdkUtil putString(String key, String value) {
        mValues.put(key, value);
        return this;
    }

    public SdkUtil putLong(String key, long value) {
        mValues.put(key, Long.toString(value));
        return this;
    }

    public Map<String, String> build() {
        Map<String, String> log = new HashMap<>();
        log.put("t", "st");
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            log.put("sti." + entry.getKey(), entry.getValue());
        }
        return log;
    }
}
