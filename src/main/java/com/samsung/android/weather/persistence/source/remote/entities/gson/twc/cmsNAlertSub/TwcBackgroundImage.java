/*
 * Gson data holder for a background image entry, with string "article" and "video" members and a
 * "title" of any JSON shape; TwcCollectiondata holds one under "background_image".
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcBackgroundImage{

    @SerializedName("article")
    @Expose
    private String article;

    /**
     * Untyped, so Gson may store a string, Double, Boolean, list or map here; check the runtime
     * type before using it.
     */
    @SerializedName("title")
    @Expose
    private Object title;

    @SerializedName("video")
    @Expose
    private String video;

    public String getArticle(){
        return article;
    }

    public Object getTitle(){
        return title;
    }

    public String getVideo(){
        return video;
    }

    public void setArticle(String article){
        this.article = article;
    }

    public void setTitle(Object title){
        this.title = title;
    }

    public void setVideo(String video){
        this.video = video;
    }
}
