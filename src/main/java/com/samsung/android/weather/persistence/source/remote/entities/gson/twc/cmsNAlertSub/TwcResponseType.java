/*
 * Carries a response type both as a text label under "responseType" and as a number under
 * "responseTypeCode". Gson fills the two independently, so either can be null and nothing checks
 * that they agree.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcResponseType {

    @SerializedName("responseType")
    @Expose
    private String responseType;
    @SerializedName("responseTypeCode")
    @Expose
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
