/*
 * Gson data holder that binds the string members "metrics", "pagecode" and "zone" of a JSON
 * object; TwcAdMetrics holds one of these under its "article" key.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcArticle{

    /**
     * Declared as String, so a number or boolean under this key is read as its text, but an object
     * or array makes Gson throw JsonSyntaxException.
     */
    @SerializedName("metrics")
    @Expose
    private String metrics;

    @SerializedName("pagecode")
    @Expose
    private String pagecode;

    @SerializedName("zone")
    @Expose
    private String zone;

    public String getMetrics(){
        return metrics;
    }

    public String getPagecode(){
        return pagecode;
    }

    public String getZone(){
        return zone;
    }

    public void setMetrics(String metrics){
        this.metrics = metrics;
    }

    public void setPagecode(String pagecode){
        this.pagecode = pagecode;
    }

    public void setZone(String zone){
        this.zone = zone;
    }
}
