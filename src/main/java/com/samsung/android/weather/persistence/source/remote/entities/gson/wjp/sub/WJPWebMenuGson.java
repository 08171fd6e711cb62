package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One web menu entry: its type, titles, image and link.
 */
public class WJPWebMenuGson extends GSonBase {
    int type;
    String title;
    String title_eng;
    String image;
    String url;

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
}
