package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One life content banner (story): image, title and link.
 */
public class WJPLifeContentBannerGson extends GSonBase {
    String img;
    String title;
    String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
