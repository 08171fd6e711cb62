package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * A friend of the together (social) feature: id, display name and the wdl flag.
 */
public class User {

    @SerializedName("id")
    private Long mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("wdl")
    private Boolean mWdl;
    @SerializedName("time_offset")
    private Integer mTimeOffset;

    public Long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Boolean getWdl() {
        return mWdl;
    }

    public Integer getTimeOffset() {
        return mTimeOffset;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
