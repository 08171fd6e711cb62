/*
 * Models a heart-rate chart payload: a sampling rate plus a list of ChartData points. Each point
 * has a start time, an elapsed time and a rate, all mapped by Gson from snake_case keys. The
 * heart_rate here is a Float, unlike the Integer rate in HeartRateBinningData, so fractional rates
 * survive.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeartRateBlob {

    @SerializedName("chart_data")
    private List<ChartData> mChartData;

    @SerializedName("sampling_rate")
    private Long mSamplingRate;

    public List<ChartData> getChartData() {
        return mChartData;
    }

    public Long getSamplingRate() {
        return mSamplingRate;
    }

    public void setChartData(List<ChartData> mChartData) {
        this.mChartData = mChartData;
    }

    public void setSamplingRate(Long mSamplingRate) {
        this.mSamplingRate = mSamplingRate;
    }

    /**
     * Non-static inner class, so each ChartData instance is tied to an enclosing HeartRateBlob,
     * and code that builds points by hand needs blob.new ChartData().
     */
    public class ChartData {

        @SerializedName("elapsed_time")
        private Long mElapsedTime;

        @SerializedName("heart_rate")
        private Float mHeartRate;

        @SerializedName("start_time")
        private Long mStartTime;

        public Long getElapsedTime() {
            return mElapsedTime;
        }

        public Float getHeartRate() {
            return mHeartRate;
        }

        public Long getStartTime() {
            return mStartTime;
        }

        public void setElapsedTime(Long mElapsedTime) {
            this.mElapsedTime = mElapsedTime;
        }

        public void setHeartRate(Float mHeartRate) {
            this.mHeartRate = mHeartRate;
        }

        public void setStartTime(Long mStartTime) {
            this.mStartTime = mStartTime;
        }

    }
}
