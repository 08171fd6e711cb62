/*
 * Bundles a warning object, a radar object and a list of news items, which Gson parses from the
 * keys warning, radar and news.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

public class WNITopicGSon extends GSonBase {
    @Expose
    @SerializedName("warning")
    private WNIWarningGSon warning;
    @Expose
    @SerializedName("radar")
    private WNIRadarGSon radar;
    @Expose
    @SerializedName("news")
    private List<WNINewsGSon> news = null;

    public List<WNINewsGSon> getNews() {
        return news;
    }

    public WNIRadarGSon getRadar() {
        return radar;
    }

    public WNIWarningGSon getWarning() {
        return warning;
    }

    public void setNews(List<WNINewsGSon> news) {
        this.news = news;
    }

    public void setRadar(WNIRadarGSon radar) {
        this.radar = radar;
    }

    public void setWarning(WNIWarningGSon warning) {
        this.warning = warning;
    }
}
