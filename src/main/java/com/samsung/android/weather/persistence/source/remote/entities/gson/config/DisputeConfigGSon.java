/*
 * Groups two lists of the remote config's dispute section: notation entries and content entries,
 * each carrying a sales code in its element type. Both fields have @Expose, so Gson reads them
 * even when limited to exposed fields.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.DisputeContentGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub.DisputeNotationGSon;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DisputeConfigGSon extends GSonBase {

    @Expose
    List<DisputeNotationGSon> notation;

    @Expose
    List<DisputeContentGSon> content;

    public List<DisputeContentGSon> getContent() {
        return content;
    }

    public List<DisputeNotationGSon> getNotation() {
        return notation;
    }

    public void setContent(List<DisputeContentGSon> content) {
        this.content = content;
    }

    public void setNotation(List<DisputeNotationGSon> notation) {
        this.notation = notation;
    }

    @Override
    public String toString() {
        // Each list prints through List.toString, which calls every element's toString. The labels
        // run together; with both lists null the result is DisputeConfigGSon{notation =nullcontent
        // =null}.
        return "DisputeConfigGSon{" +
                "notation =" + (notation == null ? null : notation.toString()) +
                "content =" + (content == null ? null : content.toString()) +
                '}';
    }
}
