package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One index entry: its value, level and display priority.
 */
public class WCNSubDataGSon extends GSonBase {
    String value;
    String level;
    String priority;

    public String getValue() {
        return value;
    }

    public String getLevel() {
        return level;
    }

    public String getPriority() {
        return priority;
    }
}
