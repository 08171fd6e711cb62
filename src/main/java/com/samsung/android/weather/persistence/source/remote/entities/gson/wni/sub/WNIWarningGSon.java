package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The weather warning of the topic block: title, level (an integer string) and link.
 */
public class WNIWarningGSon extends GSonBase {
    String title;
    String level;
    String url;

    public String getTitle() {
        return title;
    }

    public String getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }
}
