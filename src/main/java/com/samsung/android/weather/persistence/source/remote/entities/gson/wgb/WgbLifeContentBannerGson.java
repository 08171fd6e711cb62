package com.samsung.android.weather.persistence.source.remote.entities.gson.wgb;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * One news banner: image, title and link.
 */
public class WgbLifeContentBannerGson extends GSonBase {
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
