package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import serialization.ConstructorTag;
import serialization.FieldKey;

/**
 * Carries a text type and a numeric code side by side. Nothing here checks that they agree, and
 * either may be null.
 */
public class TwcResponseType {

    @FieldKey("responseType")
    @ConstructorTag
    private String responseType;
    @FieldKey("responseTypeCode")
    @ConstructorTag
    private Integer responseTypeCode;

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public Integer getResponseTypeCode() {
        return responseTypeCode;
    }

    public void setResponseTypeCode(Integer responseTypeCode) {
        this.responseTypeCode = responseTypeCode;
    }

}
