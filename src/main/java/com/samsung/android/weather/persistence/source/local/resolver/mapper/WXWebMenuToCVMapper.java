/*
 * Saves a Weather's web menus as rows inserted through one batch against the life info URI.
 * setWebMenu calls getContentValues for each menu with the location key and collects the insert
 * operations. getContentValues copies six fields and does no schema check, so unlike the hourly
 * and life index mappers this code makes no provider query per row.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXWebMenuToCVMapper {
    /**
     * This is a plain copy from the menu's getters; it touches no provider, so it is cheap to call
     * for each item.
     */
    public static ContentValues getContentValues(WXWebMenu webMenu, String locationKey) {
        ContentValues values = new ContentValues();

        values.put("COL_WEATHER_KEY", locationKey);
        values.put("COL_WEB_MENU_TYPE", webMenu.getType());
        values.put("COL_WEB_MENU_TITLE", webMenu.getTitle());
        values.put("COL_WEB_MENU_IMAGE", webMenu.getImage());
        values.put("COL_WEB_MENU_URL", webMenu.getUrl());
        values.put("COL_WEB_MENU_UPDATE_TIME", webMenu.getUpdateTime());

        return values;
    }

    public static void setWebMenu(ContentResolver contentResolver, Weather info) {
        List<WXWebMenu> webMenus = info.getWebMenus();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        String locationKey = info.getLocation().getKey();

        final Uri uri = WXContentUri.getWeatherLifeInfoUri();

        // There is one insert per menu, in list order; an empty list gives an empty batch.
        for (WXWebMenu webMenu : webMenus) {
            ContentValues values = getContentValues(webMenu, locationKey);
            ContentProviderOperation cpo = ContentProviderOperation.newInsert(uri)
                    .withValues(values)
                    .build();

            operations.add(cpo);
        }

        // A failed batch is logged; like the other mappers here, the caller goes on.
        try {
            contentResolver.applyBatch(uri.getAuthority(), operations);
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}
