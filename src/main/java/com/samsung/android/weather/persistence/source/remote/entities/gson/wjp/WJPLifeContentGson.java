/*
 * Wraps a more string and a thumb list of WJPContentGson items parsed from JSON, read and written
 * through getters and setters.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wjp;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPContentGson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WJPLifeContentGson extends GSonBase {
    @Expose
    @SerializedName("more")
    private String more;

    private List<WJPContentGson> thumb;

    public String getMore() {
        return more;
    }

    public List<WJPContentGson> getThumb() {
        return thumb;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public void setThumb(List<WJPContentGson> thumb) {
        this.thumb = thumb;
    }
}
