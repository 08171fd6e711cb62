/*
 * Carries one cycle-preference record whose log_list key holds a JSON string. getLogList parses
 * that string into LogList. LogList's allLogsFrequency and frequentLogsList are nested arrays read
 * directly into AllFrequencyLogList and FrequentLogsList, while its customLogName is itself
 * another JSON string, decoded only when getCustomLogName is called. Each getter parses afresh, so
 * changes to returned objects are not stored back.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CyclePreferred extends CommonTrackerData {

    @SerializedName("key")
    private String mKey;

    @SerializedName("log_list")
    private String mLogList;


    public String getKey() {
        return mKey;
    }

    /**
     * Returns null when no log list string is set. Otherwise it parses the string on every call,
     * and malformed text throws from Gson instead of returning null.
     */
    public LogList getLogList() {
        if (null == mLogList) {
            return null;
        }
        return new Gson().fromJson(mLogList, LogList.class);
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public void setLogList(String mLogList) {
        this.mLogList = mLogList;
    }

    public class LogList {

        @SerializedName("allLogsFrequency")
        private List<AllFrequencyLogList> mAllLogsFrequency;

        @SerializedName("customLogName")
        private String mCustomLogName;

        @SerializedName("frequentLogsList")
        private List<FrequentLogsList> mFrequentLogsList;

        public List<AllFrequencyLogList> getAllLogsFrequency() {
            return mAllLogsFrequency;
        }

        /**
         * customLogName is double-encoded: the field holds text such as ["a","b"], which this
         * parses into the list [a, b]. The anonymous TypeToken subclass keeps the
         * ArrayList<String> element type that erasure would otherwise lose. A null field gives
         * null.
         */
        public List<String> getCustomLogName() {
            if (null == mCustomLogName) {
                return null;
            }
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return new Gson().fromJson(mCustomLogName, type);
        }

        public List<FrequentLogsList> getFrequentLogsList() {
            return mFrequentLogsList;
        }

        public void setAllLogsFrequency(List<AllFrequencyLogList> mAllLogsFrequency) {
            this.mAllLogsFrequency = mAllLogsFrequency;
        }

        public void setCustomLogName(String mCustomLogName) {
            this.mCustomLogName = mCustomLogName;
        }

        public void setFrequentLogsList(List<FrequentLogsList> mFrequentLogsList) {
            this.mFrequentLogsList = mFrequentLogsList;
        }
    }

    /**
     * Its fields carry no SerializedName, so Gson uses the Java names orderedLogId and
     * orderedLogType as the JSON keys; renaming either field changes the keys it reads and writes.
     */
    public class FrequentLogsList {
        private Integer orderedLogId;

        private Integer orderedLogType;

        public Integer getOrderedLogId() {
            return orderedLogId;
        }

        public Integer getOrderedLogType() {
            return orderedLogType;
        }

        public void setOrderedLogId(Integer orderedLogId) {
            this.orderedLogId = orderedLogId;
        }

        public void setOrderedLogType(Integer orderedLogType) {
            this.orderedLogType = orderedLogType;
        }
    }

    public class AllFrequencyLogList {

        @SerializedName("count")
        private Integer count;

        @SerializedName("logId")
        private Integer logId;

        /**
         * Key naming is mixed here: log_time is snake_case while logId, logType and count are not,
         * so each annotation must match the source JSON exactly.
         */
        @SerializedName("log_time")
        private Long logTime;

        @SerializedName("logType")
        private Integer logType;

        public Integer getCount() {
            return count;
        }

        public Integer getLogId() {
            return logId;
        }

        public Long getLogTime() {
            return logTime;
        }

        public Integer getLogType() {
            return logType;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setLogId(Integer logId) {
            this.logId = logId;
        }

        public void setLogTime(Long logTime) {
            this.logTime = logTime;
        }

        public void setLogType(Integer logType) {
            this.logType = logType;
        }
    }
}
