/*
 * Converts domain Weather objects into locations list rows and back. convert2UIEntity maps each
 * Weather in order through createLocationsEntity. That method reads the temperature scale setting,
 * formats names, local date and time, temperatures, precipitation and spoken descriptions, and
 * stores the source Weather on the row. convert2Weather returns those stored Weather objects in
 * list order, while convert2WeatherForOrder builds a minimal Weather holding only a key and a new
 * priority. Output depends on the clock and device configuration at conversion time, so rows are
 * snapshots.
 */
package com.samsung.android.weather.app.locations.entity;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.WXTTSInfo;
import com.samsung.android.weather.app.common.resource.WXACResource;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXUnitProvider;
import com.samsung.android.weather.ui.common.widget.text.WXDateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class WXLocationsUIMapper {

    public static List<WXLocationsEntity> convert2UIEntity(Context context, List<Weather> domainEntity, int locationServiceState) {
        List<WXLocationsEntity> uiEntityList = new ArrayList<>();
        // Every row gets the full list size as totalCount; an empty list yields an empty result.
        int count = domainEntity.size();
        for (Weather weather : domainEntity) {
            uiEntityList.add(createLocationsEntity(context, weather, locationServiceState, count));
        }
        return uiEntityList;
    }

    /**
     * Returns the Weather references stored by createLocationsEntity, one per row in order; a row
     * never given a Weather contributes null.
     */
    public static List<Weather> convert2Weather(List<WXLocationsEntity> entity) {
        List<Weather> weatherList = new ArrayList<>();
        for (WXLocationsEntity e : entity) {
            weatherList.add(e.getWeather());
        }
        return weatherList;
    }

    public static Weather convert2WeatherForOrder(WXLocationsEntity entity, int newPriority) {
        // Only the key and priority are set, e.g. key k with newPriority 3 gives a Weather whose
        // location is (k, 3) and nothing else.
        return new Weather.Builder()
                .setLocation(new WXLocation.Builder().setKey(entity.getKey()).setPriority(newPriority).build())
                .build();
    }

    /**
     * Expects a weather with a location and a current observation; either one missing throws
     * NullPointerException.
     */
    private static WXLocationsEntity createLocationsEntity(Context context, Weather weather, int locationServiceState, int totalCount) {
        WXLocationsEntity uiEntity = new WXLocationsEntity();

        uiEntity.setSelected(false);

        uiEntity.setTotalCount(totalCount);

        // blockingGet waits on the calling thread for the setting and runs once per Weather; the
        // result is unboxed, so a null value throws.
        int tempScale = (Integer) WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet();

        WXLocation weatherLocation = weather.getLocation();

        uiEntity.setKey(weatherLocation.getKey());
        uiEntity.setId(weatherLocation.getId());
        uiEntity.setPriority(weatherLocation.getPriority());
        uiEntity.setCurrentLocation(weatherLocation.isCurrentLocation());
        uiEntity.setCityName(weatherLocation.getCityName());
        uiEntity.setStateName(weatherLocation.getStateName());
        uiEntity.setCountryName(weatherLocation.getCountryName());
        uiEntity.setStateNCountryName(getStateNCountryName(context, uiEntity.getStateName(), uiEntity.getCountryName()));

        WXCurrentObservation currentObservation = weather.getCurrentObservation();
        uiEntity.setUpdateEpochTime(currentObservation.getTime().getEpochTime());
        uiEntity.setTimeZone(currentObservation.getTime().getTimeZone());

        Calendar calendar;
        // An empty or null zone falls back to the device zone; Java's TimeZone.getTimeZone maps an
        // unrecognized ID to GMT.
        if (TextUtils.isEmpty(uiEntity.getTimeZone())) {
            calendar = Calendar.getInstance(TimeZone.getDefault());
        } else {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(uiEntity.getTimeZone()));
        }
        // Sets the calendar to now, so the row shows the location's current local time rather than
        // the observation time; the TTS date below reuses this calendar.
        calendar.setTimeInMillis(System.currentTimeMillis());
        uiEntity.setCurrentDateNTime(WXDateFormat.getDateTimeString(context, calendar));
        uiEntity.setDST(currentObservation.getTime().isDST());
        uiEntity.setIconCode(currentObservation.getCondition().getInternalCode());
        uiEntity.setIsDayOrNight(currentObservation.getTime().isDayOrNight(System.currentTimeMillis()));
        uiEntity.setIconResourceId(WXACResource.get().getProvider().getWeatherSmallIcon(currentObservation));

        uiEntity.setCurrentTempValue(currentObservation.getCondition().getTemp());
        uiEntity.setHighTempValue(currentObservation.getCondition().getMaxTemp());
        uiEntity.setLowTempValue(currentObservation.getCondition().getMinTemp());
        // Each string uses the scale read above; the raw floats stay on the row for the TTS text
        // below.
        uiEntity.setCurrentTemp(WXUnitProvider.getTempPd(context, tempScale, uiEntity.getCurrentTempValue()));
        uiEntity.setHighTemp(WXUnitProvider.getTempPd(context, tempScale, uiEntity.getHighTempValue()));
        uiEntity.setLowTemp(WXUnitProvider.getTempPd(context, tempScale, uiEntity.getLowTempValue()));

        uiEntity.setMass(WeatherContext.getConfiguration().isMassDevice() && !WeatherContext.getConfiguration().isTablet());
        uiEntity.setWeatherText(currentObservation.getCondition().getWeatherText());
        // day (1) uses index 0, otherwise index 46
        WXIndex index = currentObservation.getCondition().getIndex(1 == currentObservation.getTime().isDayOrNight(System.currentTimeMillis()) ? 0 : 46);
        // Without an index, precipitationText stays null and null is passed to the TTS builder;
        // the index value is truncated to int, so 37.9 becomes 37.
        if (index != null) {
            uiEntity.setPrecipitationText(WXUnitProvider.getProp(context, (int) index.getValue()));
        }
        // Only state 1 enables; any other value, such as 0, disables.
        uiEntity.setEnableLocationService(locationServiceState == 1);
        uiEntity.setUrl(currentObservation.getWebUrl());

        String ttsDesc = WXTTSInfo.getLocationsTTS(context, uiEntity.getCityName(), uiEntity.getStateNCountryName(),
                WXTTSInfo.getDateTimeDescription(context, calendar),
                WXUnitProvider.getTemp(tempScale, uiEntity.getCurrentTempValue()),
                WXUnitProvider.getTemp(tempScale, uiEntity.getHighTempValue()),
                WXUnitProvider.getTemp(tempScale, uiEntity.getLowTempValue()),
                uiEntity.getWeatherText(), uiEntity.getPrecipitationText(), uiEntity.isMass());

        // Rows for the current location get the dialog_title_gps_info string and ", " in front of
        // the spoken text.
        if (uiEntity.isCurrentLocation()) {
            String gpsUnknown = context.getResources().getString(R.string.dialog_title_gps_info);
            ttsDesc = gpsUnknown + ", " + ttsDesc;
        }

        // Both action-mode texts extend the finished base, including any current-location prefix,
        // so setTts and the variants agree.
        String ttsActionModeDescUnchecked = ttsDesc + WXTTSInfo.getLocationsEditModeTTS(context, uiEntity.isCurrentLocation(), false);
        String ttsActionModeDescChecked = ttsDesc + WXTTSInfo.getLocationsEditModeTTS(context, uiEntity.isCurrentLocation(), true);

        uiEntity.setTts(ttsDesc);
        uiEntity.setTtsActionModeCheckOff(ttsActionModeDescUnchecked);
        uiEntity.setTtsActionModeCheckOn(ttsActionModeDescChecked);
        // Stored so convert2Weather can return the original domain object.
        uiEntity.setWeather(weather);

        return uiEntity;
    }


    /**
     * Joins state and country with the localized comma and a space, e.g. "Bavaria" and "Germany"
     * give "Bavaria" + comma + " Germany". An empty state gives just the country, an empty country
     * gives just the state, and both empty give "".
     */
    private static String getStateNCountryName(Context context, String stateName, String countryName) {
        String stateNCountryName = "";
        stateNCountryName = (TextUtils.isEmpty(stateName)) ? "" : stateName;

        if (!TextUtils.isEmpty(countryName)) {
            stateNCountryName += (TextUtils.isEmpty(stateNCountryName) ? "" : (context.getResources().getString(R.string.comma) + " "));
            stateNCountryName += countryName;
        }

        return stateNCountryName;
    }
}
