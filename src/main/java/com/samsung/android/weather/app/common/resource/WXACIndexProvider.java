/*
 * Declares the text, icon and color lookups for weather indices: display text and level text for
 * an index, its title and icon, a fine-dust number plus bar and text colors from a type and value,
 * and alert and wind-direction icons.
 */
package com.samsung.android.weather.app.common.resource;

import android.content.Context;

import com.samsung.android.weather.domain.entity.condition.WXIndex;

public interface WXACIndexProvider {
    String getIndexText(Context mContext, WXIndex index, int tempUnit, boolean sitelink);
    int getFineDustIndexNum(int type, int value);

    String getLifeIndexValueText(Context context, WXIndex index, int tempUnit, boolean sitelink);

    String getIndexLevelText(Context mContext, int level);
    String getIndexTitleResourceName(Context context, WXIndex index);

    int getIndexTitle(Context context, WXIndex index);
    int getIndexIcon(Context context, WXIndex index);

    int getAlertIcon(int type);
    int getFineDustColorSize(int index);
    int getFineDustBarColor(Context context, int value, int type);
    int getFineDustTextColor(Context context, int value, int type);
    int getWindIcon(String windDir);
}
