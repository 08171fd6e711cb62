package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * An administrative area or country: its English and localized names.
 */
public class HuaAreaGSon extends GSonBase {
    String EnglishName;
    String LocalizedName;

    public String getEnglishName() {
        return EnglishName;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }
}
