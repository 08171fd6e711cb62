package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The radar image and the page it links to.
 */
public class WJPRadarGSon extends GSonBase {
    String thumbnail;
    String link;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getLink() {
        return link;
    }
}
