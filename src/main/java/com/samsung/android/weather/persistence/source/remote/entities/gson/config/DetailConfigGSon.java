/*
 * Wraps the top banner settings that Gson reads into topBanner. toString nests the banner's own
 * toString for logging.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.TopBannerGSon;

import com.google.gson.annotations.Expose;

public class DetailConfigGSon extends GSonBase {

    @Expose
    TopBannerGSon topBanner;

    public TopBannerGSon getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(TopBannerGSon topBanner) {
        this.topBanner = topBanner;
    }

    @Override
    public String toString() {
        // A null banner prints as DetailConfigGSon{topBanner =null}. Otherwise the banner's full
        // toString is inlined.
        return "DetailConfigGSon{" +
                "topBanner =" + (topBanner == null ? null : topBanner.toString()) +
                '}';
    }
}
