package com.samsung.android.weather.persistence.source.remote.entities.gson.wcn.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One web menu entry: its type, titles, image, link and update time.
 */
public class WCNWebMenuGson extends GSonBase {
    int type;
    String title;
    String title_eng;
    String image;
    String url;
    String update_time;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdate_time() {
        return update_time;
    }
}
