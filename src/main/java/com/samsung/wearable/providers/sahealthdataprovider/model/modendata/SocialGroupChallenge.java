/*
 * Holds one group-challenge record for Gson: ncid, type and resource as numbers and body as a raw
 * string. The accessors only store and return fields, and CommonTrackerData's fields serialize
 * alongside these.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialGroupChallenge Model class
 *
 */

public class SocialGroupChallenge extends CommonTrackerData {

    @SerializedName("ncid")
    private Long mNCID;

    @SerializedName("type")
    private Integer mType;

    @SerializedName("resource")
    private Integer mResource;

    /**
     * Kept as unparsed text; any structure inside it must be decoded by the caller.
     */
    @SerializedName("body")
    private String mBody;

    public Long getNCID() {
        return mNCID;
    }

    public void setNCID(Long mNCID) {
        this.mNCID = mNCID;
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer mType) {
        this.mType = mType;
    }

    public Integer getResource() {
        return mResource;
    }

    public void setResource(Integer mResource) {
        this.mResource = mResource;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String mBody) {
        this.mBody = mBody;
    }

}
