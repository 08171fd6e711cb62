package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * SocialGroupChallenge Model class
 *
 */

public class SocialGroupChallenge extends CommonTrackerData {

    /**
     * Boxed Long, so compare IDs with equals. == is only reliable for values cached in -128..127;
     * two Long objects holding 1000 may not be ==.
     */
    @c_2("ncid")
    private Long mNCID;

    @c_2("type")
    private Integer mType;

    @c_2("resource")
    private Integer mResource;

    @c_2("body")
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
