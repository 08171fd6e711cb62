/*
 * Serves the app's resource requests by forwarding icon and animation calls to a
 * WXGIconProviderImpl, and alert, fine-dust, life-index and wind-direction calls to a
 * WXACIndexProviderImpl; both are created once per instance. A few methods add logic of their own.
 * The alert Drawable falls back to a yellow alert icon, and fine-dust colors are turned from
 * resource ids into color ints. Wind level text is built here. For China providers asking for wind
 * force it is a grade range read from zh-locale resources; otherwise it is a formatted speed. Some
 * members return null or throw because this target does not support them.
 */
package com.samsung.android.weather.gear.provider.app.common.resource.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.resource.WXACIconProvider;
import com.samsung.android.weather.app.common.resource.WXACIndexProvider;
import com.samsung.android.weather.app.common.resource.WXACResourceProvider;
import com.samsung.android.weather.app.common.resource.impl.WXACIndexProviderImpl;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXUnitProvider;

import java.util.Locale;

import androidx.core.content.ContextCompat;

public class WXGResourceProviderImpl implements WXACResourceProvider {

    /**
     * Both delegates are private and set at construction, so every icon method below goes through
     * this one WXGIconProviderImpl.
     */
    private WXACIconProvider iconProvider = new WXGIconProviderImpl();
    private WXACIndexProvider indexProvider = new WXACIndexProviderImpl();

    @Override public int getAlertIcon(int sevC) {
        return indexProvider.getAlertIcon(sevC);
    }

    @Override public int getWeatherBixbyIcon(WXHourlyObservation hOb) {
        return iconProvider.getWeatherBixbyIcon(hOb);
    }

    @Override public int getWeatherIcon(WXCurrentObservation ob) {
        return iconProvider.getWeatherIcon(ob);
    }

    @Override public int getWeatherSmallIcon(WXCurrentObservation ob) {
        return iconProvider.getWeatherSmallIcon(ob);
    }

    @Override public Drawable getAlertIcon(Context context, int sevC) {
        // The index provider reports an unknown severity as 0; substituting alert_yellow keeps
        // getDrawable from receiving an invalid id.
        int icon = indexProvider.getAlertIcon(sevC);
        if (icon == 0) {
            icon = R.drawable.alert_yellow;
        }

        // Passing the context's theme lets theme attributes referenced by the drawable resolve.
        return context.getResources().getDrawable(icon, context.getTheme());
    }

    @Override public int getWeatherBixbyIcon(WXCurrentObservation ob) {
        return iconProvider.getWeatherBixbyIcon(ob);
    }

    @Override public int getWeatherIcon(WXDailyObservation dOb, boolean day) {
        return iconProvider.getWeatherIcon(dOb, day);
    }

    @Override public int getWeatherSmallIcon(WXDailyObservation dOb, boolean day) {
        return iconProvider.getWeatherSmallIcon(dOb, day);
    }

    @Override public int getWeatherIcon(WXHourlyObservation hOb) {
        return iconProvider.getWeatherIcon(hOb);
    }

    @Override public int getWeatherSmallIcon(WXHourlyObservation hOb) {
        return iconProvider.getWeatherSmallIcon(hOb);
    }

    /**
     * Bands val into grade indices 0 to 9. Upper bounds are inclusive, e.g. 9 gives 0, 10 gives 1,
     * 30 gives 3 and 102 gives 9. Above 102 the index is 9, the highest band. Negatives give 0, the
     * same as the lowest band.
     */
    private int getWindForceIndex(int val) {
        int index = 0;
        if(val <= 9) {
            index = 0;
        } else if(val <= 17) {
            index = 1;
        } else if(val <= 25) {
            index = 2;
        } else if(val <= 34) {
            index = 3;
        } else if(val <= 43) {
            index = 4;
        } else if(val <= 54) {
            index = 5;
        } else if(val <= 65) {
            index = 6;
        } else if(val <= 77) {
            index = 7;
        } else if(val <= 89) {
            index = 8;
        } else {
            // Any val of 90 or more lands here, so the result never goes above 9.
            index = 9;
        }

        return index;
    }

    private String getWindGradeText(Resources resources, int windForceIndex) {
        // Starting from an empty string means an index outside 0 to 9 returns "" rather than null.
        String text = "";
        // Used as a format pattern with one string argument, the grade range; it is read even
        // though case 0 ignores it.
        String formatsString = resources.getString(R.string.wind_grade_chn);
        switch(windForceIndex) {
            case 0:
                text = resources.getString(R.string.index_state_chn_wind_force_0);
                break;

            case 1:
                // Each later index moves the range up by one step. For example, a banded val of 30
                // gives index 3, which fills the pattern with "5-6".
                text = String.format(formatsString, "3-4");
                break;

            case 2:
                text = String.format(formatsString, "4-5");
                break;

            case 3:
                text = String.format(formatsString, "5-6");
                break;

            case 4:
                text = String.format(formatsString, "6-7");
                break;

            case 5:
                text = String.format(formatsString, "7-8");
                break;

            case 6:
                text = String.format(formatsString, "8-9");
                break;

            case 7:
                text = String.format(formatsString, "9-10");
                break;

            case 8:
                text = String.format(formatsString, "10-11");
                break;

            case 9:
                text = String.format(formatsString, "11-12");
                break;
        }
        return text;
    }

    @Override public int getFineDustBarColor(Context context, int type, int grade) {
        // The index provider returns a color resource id; ContextCompat resolves it to a packed
        // color int.
        return ContextCompat.getColor(context, indexProvider.getFineDustBarColor(context, type, grade));
    }

    @Override public int getFineDustColorSize(int type) {
        return indexProvider.getFineDustColorSize(type);
    }

    @Override public int getFineDustIndexNum(int type, int grade) {
        return indexProvider.getFineDustIndexNum(type, grade);
    }

    @Override public int getFineDustTextColor(Context context, int type, int grade) {
        // Same id-to-color resolution as the bar color above.
        return ContextCompat.getColor(context, indexProvider.getFineDustTextColor(context, type, grade));
    }

    @Override public int getIndexIcon(Context context, WXIndex index) {
        return indexProvider.getIndexIcon(context, index);
    }

    @Override public String getIndexLevelText(Context context, int grade) {
        return indexProvider.getIndexLevelText(context, grade);
    }

    @Override public String getIndexText(Context context, WXIndex index, int source, boolean includeSuf) {
        return indexProvider.getIndexText(context, index, source, includeSuf);
    }

    @Override public int getIndexTitle(Context context, WXIndex index) {
        return indexProvider.getIndexTitle(context, index);
    }

    @Override public String getIndexTitleResourceName(Context context, WXIndex index) {
        return indexProvider.getIndexTitleResourceName(context, index);
    }

    @Override public String getLifeIndexValueText(Context context, WXIndex index, int source, boolean includeSuf) {
        return indexProvider.getLifeIndexValueText(context, index, source, includeSuf);
    }

    @Override public String getSTLevelText(Context context, String maxInC, int source) {
        // Returns null for every input on this target.
        return null;
    }

    @Override public String getWeatherAnimation(Context context, int convertedIconNum, WXTime wxTime) {
        return iconProvider.getWeatherAnimation(context, convertedIconNum, wxTime);
    }

    @Override public int getWeatherBGColor(Context context, int iconNum, boolean isDay) {
        // Background colors are not supported here; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override public int getWeatherRailDrawerIcon(WXCurrentObservation ob) {
        return iconProvider.getWeatherRailDrawerIcon(ob);
    }

    @Override public int getWindIcon(String deg) {
        return indexProvider.getWindIcon(deg);
    }

    @Override public String getWindLevelText(Context context, int val, int speedUnit, boolean windForce) {
        String text;
        // The Chinese grade text is used only when a China provider is active and the caller asked
        // for wind force; every other case takes the speed branch.
        if (WeatherContext.isChinaProvider() && windForce) {
            // Copying the configuration before setLocale leaves the context's own Configuration
            // untouched. Only the derived context's resources use the zh locale, so the grade text
            // comes out in Chinese whatever the device language.
            Configuration conf = new Configuration(context.getResources().getConfiguration());
            conf.setLocale(new Locale("zh"));
            Resources resources = context.createConfigurationContext(conf).getResources();
            // For Huafeng-Accu, val is first banded by getWindForceIndex, so 50 becomes index 5
            // and the "7-8" range. Other China sources pass val as the index itself, so any value
            // outside 0 to 9 gives an empty string.
            if (WeatherContext.isHuafengAccu()) {
                text = getWindGradeText(resources, getWindForceIndex(val));
            } else {
                text = getWindGradeText(resources, val);
            }
        } else {
            // The Weather Channel selects 2 and every other provider 1; this goes to getSpeed
            // together with the caller's speedUnit to build the speed text.
            int windSpeedUnit = WeatherContext.isTheWeatherChannel() ? 2 : 1;
            text = WXUnitProvider.getSpeed(context, val, windSpeedUnit, speedUnit);
        }
        return text;
    }
}
