/*
 * Gson data holder that binds a JSON object's "article" and "video" members to a nested TwcArticle
 * and TwcVideo. Either one stays null when its key is missing, so callers must check it before
 * reading through it.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.cmsNAlertSub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwcAdMetrics{

    @SerializedName("article")
    @Expose
    private TwcArticle article;

    @SerializedName("video")
    @Expose
    private TwcVideo video;

    public TwcArticle getArticle(){
        return article;
    }

    public TwcVideo getVideo(){
        return video;
    }

    public void setArticle(TwcArticle article){
        this.article = article;
    }

    public void setVideo(TwcVideo video){
        this.video = video;
    }
}
