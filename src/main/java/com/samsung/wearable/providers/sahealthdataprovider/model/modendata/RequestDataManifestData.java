/*
 * Holds a data request manifest: a nested QueryInfo under the JSON key "query_info", a type under
 * "type", and a duration.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class RequestDataManifestData {

    private Integer duration;
    @SerializedName("query_info")
    private QueryInfo mQueryInfo;
    @SerializedName("type")
    private Integer mType;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * @return The mQueryInfo
     */
    public QueryInfo getQueryInfo() {
        return mQueryInfo;
    }

    /**
     * @param mQueryInfo The mQueryInfo
     */
    public void setQueryInfo(QueryInfo mQueryInfo) {
        this.mQueryInfo = mQueryInfo;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return mType;
    }

    /**
     * @param mType The type
     */
    public void setType(Integer mType) {
        this.mType = mType;
    }


}
