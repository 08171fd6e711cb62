/*
 * Groups a parsed theme payload: one category object plus two lists of WNIThemeCityGSon entries,
 * read from the keys list and region. Gson sets the fields directly, so no setter runs during
 * parsing.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.wni.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

import java.util.List;

@SuppressWarnings({"NullableProblems", "unused"})
public class WNIThemeGSon extends GSonBase {
    WNIThemeCategoriesGSon category;
    List<WNIThemeCityGSon> list;
    List<WNIThemeCityGSon> region;

    public WNIThemeCategoriesGSon getCategory() {
        return category;
    }

    public List<WNIThemeCityGSon> getList() {
        return list;
    }

    public List<WNIThemeCityGSon> getRegion() {
        return region;
    }

    // setCategory and setList return this for chaining, but setRegion returns void, so it can only
    // end a chain.
    public WNIThemeGSon setCategory(WNIThemeCategoriesGSon category) {
        this.category = category;
        return this;
    }

    public WNIThemeGSon setList(List<WNIThemeCityGSon> list) {
        this.list = list;
        return this;
    }

    public void setRegion(List<WNIThemeCityGSon> region) {
        this.region = region;
    }
}
