/*
 * Describes one dispute content entry: a sales code, a blockContent flag and a list of content
 * strings. Only salesCode has @Expose, so if Gson excludes unexposed fields, the flag stays false
 * and contents stays null.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DisputeContentGSon extends GSonBase {

    @Expose
    String salesCode;
    /**
     * A missing key leaves this false, the same as an explicit false.
     */
    boolean blockContent;
    List<String> contents;

    public List<String> getContents() {
        return contents;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public boolean isBlockContent() {
        return blockContent;
    }

    public void setBlockContent(boolean blockContent) {
        this.blockContent = blockContent;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    @Override
    public String toString() {
        // contents prints through List.toString, e.g. [a, b], and a null list prints as null.
        return "DisputeContentGSon{" +
                "salesCode =" + salesCode +
                "blockContent =" + blockContent +
                "contents =" + (contents == null ? null : contents.toString()) +
                '}';
    }
}
