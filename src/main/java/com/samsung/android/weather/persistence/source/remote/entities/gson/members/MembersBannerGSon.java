/*
 * Carries a list of banner items and a rolling interval, and extends GSonBase. The setter keeps
 * the list reference it is given.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.members;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.members.sub.MembersBannerItemGson;

import java.util.List;

public class MembersBannerGSon extends GSonBase {
    List<MembersBannerItemGson> banner;
    /**
     * This is a primitive long, so an interval that was never set reads as 0.
     */
    long rollingInterval;

    public List<MembersBannerItemGson> getBanner() {
        return banner;
    }

    public long getRollingInterval() {
        return rollingInterval;
    }

    public void setBanner(List<MembersBannerItemGson> banner) {
        this.banner = banner;
    }

    public void setRollingInterval(long interval) {
        this.rollingInterval = interval;
    }

    @Override
    public String toString() {
        return "BannersGson{" +
                "banners=" + banner +
                '}';
    }
}
