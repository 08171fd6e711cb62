package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One news item of the topic block: thumbnail, title and link.
 */
public class WNINewsGSon extends GSonBase {
    String thumbnail;
    String title;
    String url;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
