/*
 * Holds banner timing settings and the list of banner content items read into the detail section
 * of the remote config. All four fields have @Expose, so Gson reads them whether or not it
 * excludes unexposed fields. The timing values stay strings, with no unit or range checks here.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TopBannerGSon extends GSonBase {

    /**
     * None of the three timing strings is parsed here. A caller turning them into numbers must
     * handle null, empty or non-numeric text.
     */
    @Expose
    String viStartDelay;
    @Expose
    String viStartDuration;
    @Expose
    String contentRollingDuration;
    /**
     * An empty JSON array gives an empty list and a missing key gives null.
     */
    @Expose
    List<TopBannerContentGSon> contents;

    public String getContentRollingDuration() {
        return contentRollingDuration;
    }

    public List<TopBannerContentGSon> getContents() {
        return contents;
    }

    public String getViStartDelay() {
        return viStartDelay;
    }

    public String getViStartDuration() {
        return viStartDuration;
    }

    public void setContentRollingDuration(String contentRollingDuration) {
        this.contentRollingDuration = contentRollingDuration;
    }

    public void setContents(List<TopBannerContentGSon> contents) {
        this.contents = contents;
    }

    public void setViStartDelay(String viStartDelay) {
        this.viStartDelay = viStartDelay;
    }

    public void setViStartDuration(String viStartDuration) {
        this.viStartDuration = viStartDuration;
    }

    @Override
    public String toString() {
        // contents prints through List.toString, which calls each TopBannerContentGSon.toString,
        // e.g. contents=[TopBannerContentGSon{type=...}].
        return "TopBannerGSon{" +
                "viStartDelay=" + viStartDelay +
                "viStartDuration=" + viStartDuration +
                "contentRollingDuration=" + contentRollingDuration +
                "contents=" + (contents == null ? null : contents.toString()) +
                '}';
    }
}
