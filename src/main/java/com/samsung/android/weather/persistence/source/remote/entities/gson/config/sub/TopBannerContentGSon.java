/*
 * Describes one banner content item with a type string and a maxItem value kept as text.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.config.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

public class TopBannerContentGSon extends GSonBase {

    String type;
    /**
     * Held as a String, so a caller needing a number must parse it and handle null.
     */
    String maxItem;

    public String getMaxItem() {
        return maxItem;
    }

    public String getType() {
        return type;
    }

    public void setMaxItem(String maxItem) {
        this.maxItem = maxItem;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // maxItem prints under the label max_item. For example, type null and maxItem "3" give
        // TopBannerContentGSon{type=nullmax_item=3}.
        return "TopBannerContentGSon{" +
                "type=" + type +
                "max_item=" + maxItem +
                '}';
    }

}
