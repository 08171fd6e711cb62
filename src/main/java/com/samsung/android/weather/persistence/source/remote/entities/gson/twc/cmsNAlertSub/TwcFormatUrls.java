/*
 * Gson data holder that binds three string members of a JSON object, "selector", "m3u8" and "mp4";
 * nothing here checks that the strings are valid URLs.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcFormatUrls{

    /**
     * Gson ignores any key in the JSON outside these three rather than raising an error.
     */
    @SerializedName("selector")
    @Expose
    private String selector;

    @SerializedName("m3u8")
    @Expose
    private String m3u8;

    @SerializedName("mp4")
    @Expose
    private String mp4;

    public String getM3u8(){
        return m3u8;
    }

    public String getMp4(){
        return mp4;
    }

    public String getSelector(){
        return selector;
    }

    public void setM3u8(String m3u8){
        this.m3u8 = m3u8;
    }

    public void setMp4(String mp4){
        this.mp4 = mp4;
    }

    public void setSelector(String selector){
        this.selector = selector;
    }
}
