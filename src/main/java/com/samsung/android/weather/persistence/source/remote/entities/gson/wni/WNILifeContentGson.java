/*
 * Holds a life-content response: a more string and a list of WNIContentGson thumbnail entries,
 * each read and written through a plain getter and setter.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub.WNIContentGson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WNILifeContentGson extends GSonBase {

    @Expose
    @SerializedName("more")
    private String more;

    /**
     * Unlike more, thumb has no Expose annotation, so a Gson instance limited to exposed fields
     * leaves it null.
     */
    private List<WNIContentGson> thumb;

    public String getMore() {
        return more;
    }

    public List<WNIContentGson> getThumb() {
        return thumb;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setThumb(List<WNIContentGson> thumb) {
        this.thumb = thumb;
    }
}
