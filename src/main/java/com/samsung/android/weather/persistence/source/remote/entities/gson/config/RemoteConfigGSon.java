/*
 * Top-level model of a remote configuration response. It holds a version, a forecast provider, a
 * refresh interval, a max age, and the nested detail and dispute sections. Gson builds the whole
 * tree from the JSON in one pass, and toString walks it down through each nested toString.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;

public class RemoteConfigGSon extends GSonBase {

    String version;
    @Expose
    String forecastProvider;
    /**
     * These ints default to 0 when the key is absent, so a missing value cannot be told apart from
     * an explicit 0.
     */
    int refreshInterval;
    int maxAge;

    @Expose
    DetailConfigGSon detail;

    @Expose
    DisputeConfigGSon dispute;

    public DetailConfigGSon getDetail() {
        return detail;
    }

    public DisputeConfigGSon getDispute() {
        return dispute;
    }

    public String getForecastProvider() {
        return forecastProvider;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public String getVersion() {
        return version;
    }

    public void setDetail(DetailConfigGSon detail) {
        this.detail = detail;
    }

    public void setDispute(DisputeConfigGSon dispute) {
        this.dispute = dispute;
    }

    public void setForecastProvider(String forecastProvider) {
        this.forecastProvider = forecastProvider;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Example: with nothing set this gives
        // RemoteConfigGson{maxAge=0version=nullforecastProvider=nullrefreshInterval=0detail
        // =nulldispute =null}.
        return "RemoteConfigGson{" +
                "maxAge=" + maxAge +
                "version=" + version +
                "forecastProvider=" + forecastProvider +
                "refreshInterval=" + refreshInterval +
                "detail =" + (detail == null ? null : detail.toString()) +
                "dispute =" + (dispute == null ? null : dispute.toString()) +
                '}';
    }
}
