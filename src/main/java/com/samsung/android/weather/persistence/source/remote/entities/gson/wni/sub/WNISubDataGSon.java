package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One index entry: its value, level and display priority.
 */
public class WNISubDataGSon extends GSonBase {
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
