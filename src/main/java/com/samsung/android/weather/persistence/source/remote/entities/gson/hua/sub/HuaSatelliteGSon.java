/*
 * Holds a list of image entries and a size string. The setter keeps the list reference it is
 * given, so later changes to that list show through getImages.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import java.util.List;

public class HuaSatelliteGSon {
    List<HuaImageGSon> Images;
    String Size;

    public List<HuaImageGSon> getImages() {
        return Images;
    }

    public String getSize() {
        return Size;
    }

    public void setImages(List<HuaImageGSon> images) {
        this.Images = images;
    }

    public void setSize(String size) {
        this.Size = size;
    }
}
