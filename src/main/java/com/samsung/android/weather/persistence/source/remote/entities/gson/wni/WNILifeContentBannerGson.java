package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One life content banner: image, title and link.
 */
public class WNILifeContentBannerGson extends GSonBase {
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
