/*
 * Turns a weather index into display strings. getIndexText chooses by index type between the
 * index's own text, a level label from getIndexLevelText and a formatted value from
 * getLifeIndexValueText, often joining the last two as "level (value)". getLifeIndexValueText
 * formats the numeric value with a unit helper chosen by type, and getIndexLevelText maps a level
 * to a string resource, in Chinese for China providers. Unlisted types give an empty string.
 */
package com.samsung.android.weather.app.common.resource.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.resource.WXACIndexProvider;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXIndexProvider;
import com.samsung.android.weather.ui.common.content.resource.WXUnitProvider;

import java.util.Locale;

public class WXACIndexProviderImpl extends WXIndexProvider implements WXACIndexProvider {

    @Override
    public String getIndexLevelText(Context context, int level) {
        Resources res;

        // China providers always show level texts in Chinese
        if (WeatherContext.isChinaProvider()) {
            // Copies the current configuration, so the locale change affects only this lookup and
            // not the app's own resources.
            Configuration conf = new Configuration(context.getResources().getConfiguration());
            conf.setLocale(new Locale("zh"));
            res = context.createConfigurationContext(conf).getResources();
        } else {
            res = context.getResources();
        }

        int resId = INDEX_LEVEL_MAP.get(level);

        // A non-positive id falls back to the moderate label.
        if (resId <= 0) {
            resId = R.string.index_state_chn__moderate;
        }

        return res.getString(resId);
    }

    @Override
    public String getIndexText(Context context, WXIndex index, int tempUnit, boolean sitelink) {
        String text = "";

        switch (index.getType()) {
            case 0:
            case 24:
            case 27:
            case 46:
            case 47:
            case 48:
                // The provider's own text wins; only when it is empty is the unit-formatted value
                // shown alone.
                if (!TextUtils.isEmpty(index.getText())) {
                    text = index.getText();
                } else {
                    text = getLifeIndexValueText(context, index, tempUnit, sitelink);
                }
                break;

            case 16:
            case 17:
            case 26:
                if (!TextUtils.isEmpty(index.getText())) {
                    text = index.getText();

                    // For The Weather Channel, the formatted value is also appended in parentheses
                    // after the provider's text.
                    if (WeatherContext.isTheWeatherChannel()) {
                        String value = getLifeIndexValueText(context, index, tempUnit, sitelink);
                        text = text + " (" + value + ")";
                    }
                } else {
                    if (WeatherContext.isHuafengAccu()) {
                        // With no text and a zero value under Huafeng Accu, the display is "--",
                        // and the break leaves the switch at once, skipping the level label.
                        if (index.getValue() == 0) {
                            text = "" + "--";
                            break;
                        }
                    }

                    // Otherwise builds "level (value)"; for type 26 with value 35.7, the value
                    // part is "35", giving "<level> (35)".
                    text = "" + getIndexLevelText(context, index.getLevel());
                    String value = getLifeIndexValueText(context, index, tempUnit, sitelink);
                    text = text + " (" + value + ")";
                }
                break;

            case 1:
            case 10:
            case 30:
            case 42:
            case 44:
                if (!TextUtils.isEmpty(index.getText())) {
                    text = index.getText();
                } else {
                    text = "" + getIndexLevelText(context, index.getLevel());
                    // Site-link mode shows only the level label; otherwise the integer value is
                    // appended, e.g. "<level> (3)" for 3.9.
                    if (!sitelink) {
                        String value = getLifeIndexValueText(context, index, tempUnit, sitelink);
                        text += " (" + value + ")";
                    }
                }
                break;

            case 13:
            case 14:
            case 18:
                text = getLifeIndexValueText(context, index, tempUnit, sitelink);
                break;

            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                if (TextUtils.isEmpty(index.getText())) {
                    // The fallback level label is prefixed with a space; a non-empty provider text
                    // is used as it is.
                    text = " " + getIndexLevelText(context, index.getLevel());
                } else {
                    text = index.getText();
                }
                break;

            default:
                break;
        }

        return text;
    }

    @Override
    public String getLifeIndexValueText(Context context, WXIndex index, int tempUnit, boolean sitelink) {
        String un = "";
        // Most types format the value truncated toward zero by this cast; only type 24 passes the
        // float on, so 7.8 prints as 7 with "%d" but stays 7.8 for getKM.
        int value = (int) index.getValue();
        float dvalue = index.getValue();

        switch (index.getType()) {
            case 1:
            case 10:
            case 30:
            case 42:
            case 44:
                un = String.format("%d", value);
                break;
            case 26:
                un = String.format("%d", value);
                break;
            case 16:
            case 17:
                // A truncated value of 999 shows as a dash; because of the cast, this also covers
                // 999.5.
                if (999 == value) {
                    un = "-";
                } else {
                    // Site-link text is the bare integer; otherwise the unit helper formats it.
                    if (sitelink) {
                        un = String.valueOf(value);
                    } else {
                        un = WXUnitProvider.getMgM3(context, value);
                    }
                }
                break;
            case 13:
            case 14:
                // These types use the index's own text rather than the number.
                un = index.getText();
                break;
            case 0:
            case 27:
            case 46:
                un = WXUnitProvider.getProp(context, value);
                break;
            case 24:
                un = WXUnitProvider.getKM(context, dvalue);
                break;
            case 47:
            case 48:
                un = WXUnitProvider.getMM(context, value);
                break;
            case 18:
                // Speed unit: 2 for The Weather Channel, 1 otherwise
                if (WeatherContext.isTheWeatherChannel()) {
                    un = WXUnitProvider.getSpeed(context, value, 2, tempUnit);
                } else {
                    un = WXUnitProvider.getSpeed(context, value, 1, tempUnit);
                }
                break;
            default:
                un = "";
                break;
        }

        return un;
    }
}
