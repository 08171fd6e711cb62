/*
 * Maps weather observations to icon resource ids and animation names by passing each observation's
 * internal condition code and a day/night flag to one shared WXIconConverter, looked up in the
 * WXGIcon.ICONS table. Current and hourly lookups work out day or night from the observation's
 * WXTime at the current clock. Daily lookups take the flag from the caller and use it to pick the
 * condition as well. The normal and small variants resolve the same way. Any exception in a lookup
 * is logged at debug level and becomes 0, or null for the animation. Bixby and rail-drawer icons
 * throw.
 */
package com.samsung.android.weather.gear.provider.app.common.resource.impl;

import android.content.Context;

import com.samsung.android.weather.app.common.resource.WXACIconProvider;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.gear.provider.content.resource.icon.WXGIcon;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.resource.WXIconConverter;

public class WXGIconProviderImpl implements WXACIconProvider {
    /**
     * One converter instance, created with the provider, serves every lookup below.
     */
    WXIconConverter mIconConverter = new WXIconConverter();

    @Override
    public int getWeatherBixbyIcon(WXHourlyObservation hourlyObservation) {
        // Throws UnsupportedOperationException on every call, so hourly data has no Bixby icon
        // here.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getWeatherIcon(WXCurrentObservation currentObservation) {
        // A null observation, condition or time raises an exception inside this call; the catch
        // below turns it into a return of 0 instead of a crash.
        try {
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    currentObservation.getCondition().getInternalCode(), isDay(currentObservation.getTime()));
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        // 0 is the fallback id; Android never assigns 0 to a real resource, so callers can test
        // for it.
        return 0;
    }

    @Override
    public int getWeatherSmallIcon(WXCurrentObservation currentObservation) {
        try {
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    currentObservation.getCondition().getInternalCode(), isDay(currentObservation.getTime()));
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        return 0;
    }

    @Override
    public int getWeatherBixbyIcon(WXCurrentObservation dailyObservation) {
        // Throws on every call, like the hourly Bixby variant.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getWeatherIcon(WXDailyObservation dailyObservation, boolean isDay) {
        try {
            // The same isDay flag picks both the day or night condition and the day or night
            // artwork, so the two always agree.
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    dailyObservation.getCondition(isDay).getInternalCode(), isDay);
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        return 0;
    }

    @Override
    public int getWeatherSmallIcon(WXDailyObservation dailyObservation, boolean isDay) {
        try {
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    dailyObservation.getCondition(isDay).getInternalCode(), isDay);
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        return 0;
    }

    @Override
    public int getWeatherIcon(WXHourlyObservation hourlyObservation) {
        try {
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    hourlyObservation.getCondition().getInternalCode(), isDay(hourlyObservation.getTime()));
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        return 0;
    }

    @Override
    public int getWeatherSmallIcon(WXHourlyObservation hourlyObservation) {
        try {
            return mIconConverter.getIcon(WXGIcon.ICONS,
                    hourlyObservation.getCondition().getInternalCode(), isDay(hourlyObservation.getTime()));
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        return 0;
    }

    private boolean isDay(WXTime time) {
        // Day or night is evaluated at System.currentTimeMillis() rather than at a timestamp
        // carried by the observation. Only a result of exactly 1 counts as day; any other value is
        // treated as night.
        return 1 == time.isDayOrNight(System.currentTimeMillis());
    }

    @Override
    public String getWeatherAnimation(Context context, int convertedIconNum, WXTime wxTime) {

        try {
            return mIconConverter.getAnimation(context, convertedIconNum, isDay(wxTime));
        } catch (Exception e) {
            SLog.d("", "" + e.toString());
        }
        // Unlike the icon lookups, a failure here yields null rather than 0, so callers must check
        // for null.
        return null;
    }

    @Override
    public int getWeatherRailDrawerIcon(WXCurrentObservation currentObservation) {
        // Throws on every call; no rail-drawer icon is provided on this target.
        throw new UnsupportedOperationException();
    }
}
