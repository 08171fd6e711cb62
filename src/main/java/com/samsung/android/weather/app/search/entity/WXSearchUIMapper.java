/*
 * Converts between the domain WXLocation and the two UI entities used by search: WXSearchEntity
 * for search results and WXThemeEntity for theme lists. Id, key and the three name fields are
 * copied one to one. For themes, the city, state and country names become the place, region and
 * category names. Only the search-entity list conversion also builds a display label that joins
 * state and country with a localized comma.
 */
package com.samsung.android.weather.app.search.entity;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.domain.entity.location.WXLocation;

import java.util.ArrayList;
import java.util.List;

public class WXSearchUIMapper {
    public static WXLocation convert2Location(WXSearchEntity wXSearchEntity) {
        return new WXLocation.Builder().setId(wXSearchEntity.getId()).setKey(wXSearchEntity.getKey()).setCityName(wXSearchEntity.getCityName()).setStateName(wXSearchEntity.getStateName()).setCountryName(wXSearchEntity.getCountryName()).build();
    }

    public static WXLocation convert2Location(WXThemeEntity wXThemeEntity) {
        return new WXLocation.Builder().setId(wXThemeEntity.getId()).setKey(wXThemeEntity.getKey()).setCityName(wXThemeEntity.getPlaceName()).setStateName(wXThemeEntity.getRegionName()).setCountryName(wXThemeEntity.getCategoryName()).build();
    }

    /**
     * Builds a new list in input order; an empty input gives an empty list.
     */
    public static List<WXThemeEntity> convert2ThemeList(List<WXLocation> list) {
        ArrayList<WXThemeEntity> arrayList = new ArrayList<>();
        for (WXLocation next : list) {
            WXThemeEntity wXThemeEntity = new WXThemeEntity();
            wXThemeEntity.setId(next.getId());
            wXThemeEntity.setKey(next.getKey());
            wXThemeEntity.setPlaceName(next.getCityName());
            wXThemeEntity.setRegionName(next.getStateName());
            wXThemeEntity.setCategoryName(next.getCountryName());
            arrayList.add(wXThemeEntity);
        }
        return arrayList;
    }

    public static List<WXSearchEntity> convert2UIEntityList(Context context, List<WXLocation> list) {
        ArrayList<WXSearchEntity> arrayList = new ArrayList<>();
        for (WXLocation next : list) {
            WXSearchEntity wXSearchEntity = new WXSearchEntity();
            wXSearchEntity.setId(next.getId());
            wXSearchEntity.setKey(next.getKey());
            wXSearchEntity.setCityName(next.getCityName());
            wXSearchEntity.setStateName(next.getStateName());
            wXSearchEntity.setCountryName(next.getCountryName());
            // Reads state and country back from the entity just filled, so the label always
            // matches the stored names.
            wXSearchEntity.setStateNCountryName(getStateNCountryName(context, wXSearchEntity.getStateName(), wXSearchEntity.getCountryName()));
            arrayList.add(wXSearchEntity);
        }
        return arrayList;
    }

    /**
     * State "Texas" with country "USA" gives "Texas" plus the comma resource, a space and "USA".
     * An empty state gives just "USA", an empty country gives just "Texas", and both empty give
     * "". A null state is replaced with "" so it is never printed as "null".
     */
    private static String getStateNCountryName(Context context, String stateName, String countryName) {
        String countryPart = "";
        if (TextUtils.isEmpty(stateName)) {
            stateName = countryPart;
        }
        if (!TextUtils.isEmpty(countryName)) {
            countryPart = (!TextUtils.isEmpty(stateName) ? context.getResources().getString(R.string.comma) + " " : countryPart) + countryName;
        }
        return stateName + countryPart;
    }
}
