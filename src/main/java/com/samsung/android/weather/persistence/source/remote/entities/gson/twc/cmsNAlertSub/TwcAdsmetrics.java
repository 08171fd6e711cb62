/*
 * Gson data holder for three string members of a JSON object, bound by the exact keys
 * "adconfigid", "adzone" and "pagecode". Each getter returns null when its key was missing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcAdsmetrics{

    /**
     * Key matching is case-sensitive, so a member spelled differently in the JSON leaves this
     * field null without raising an error.
     */
    @SerializedName("adconfigid")
    @Expose
    private String adconfigid;

    @SerializedName("adzone")
    @Expose
    private String adzone;

    @SerializedName("pagecode")
    @Expose
    private String pagecode;

    public String getAdconfigid(){
        return adconfigid;
    }

    public String getAdzone(){
        return adzone;
    }

    public String getPagecode(){
        return pagecode;
    }

    public void setAdconfigid(String adconfigid){
        this.adconfigid = adconfigid;
    }

    public void setAdzone(String adzone){
        this.adzone = adzone;
    }

    public void setPagecode(String pagecode){
        this.pagecode = pagecode;
    }
}
