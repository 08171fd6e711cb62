package com.samsung.android.weather.persistence.source.remote.entities.gson.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.TopBannerGSon;

import annotation.ConstructorTag;

public class DetailConfigGSon extends GSonBase {

    @ConstructorTag
    TopBannerGSon topBanner;

    public TopBannerGSon getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(TopBannerGSon topBanner) {
        this.topBanner = topBanner;
    }

    /**
     * The null check avoids a NullPointerException from calling toString on a missing banner. The
     * output then reads "topBanner =null".
     */
    @Override
    public String toString() {
        return "DetailConfigGSon{" +
                "topBanner =" + (topBanner == null ? null : topBanner.toString()) +
                '}';
    }
}
