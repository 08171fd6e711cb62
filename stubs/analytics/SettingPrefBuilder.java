// Stand-in for the usage-analytics SDK's setting-preference builder: the shared-preference keys whose values the tracker reports.
package analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingPrefBuilder {
    private final Map<String, Set<String>> mKeys = new HashMap<>();

    public SettingPrefBuilder addKey(String preferenceName, String key) {
        Set<String> keys = mKeys.get(preferenceName);
        if (keys == null) {
            keys = new HashSet<>();
            mKeys.put(preferenceName, keys);
        }
        keys.add(key);
        return this;
    }

    public Map<String, Set<String>> build() {
        return mKeys;
    }
}
