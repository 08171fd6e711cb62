package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/**
 * Chart points plus a sampling rate. Both stay null until set, and the list is stored by
 * reference, not copied.
 */
public class HeartRateBlob {

    @c_2("chart_data")
    private List<ChartData> mChartData;

    @c_2("sampling_rate")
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
     * ChartData is a non-static inner class tied to an enclosing HeartRateBlob instance. Its heart
     * rate is a Float, unlike the Integer heart rate fields in the binning and tracker classes.
     */
    public class ChartData {

        @c_2("elapsed_time")
        private Long mElapsedTime;

        @c_2("heart_rate")
        private Float mHeartRate;

        @c_2("start_time")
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
