/*
 * Builds the spoken accessibility descriptions for weather screens by joining localized resource
 * strings and numeric values, mostly with comma separators so a screen reader pauses between
 * parts. Larger phrases are assembled from smaller helpers: getTempTTS turns a number into a
 * degree phrase, getHighLowTempTTS and getCurrentTempTTS wrap it with labels,
 * getRainProbabilityText adds the rain probability, and addClickableTTS optionally appends a tap
 * hint at the end. Every method is static and builds its own StringBuffer, so no state is shared
 * between calls. The date helpers choose a weekday pattern by locale and put time and date in
 * reading order based on layout direction.
 */
package com.samsung.android.weather.app.common;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.samsung.android.weather.app.common.resource.WXACResource;
import com.samsung.android.weather.app.common.resource.WXACResourceProvider;
import com.samsung.android.weather.app.util.WXAppUtils;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.resource.WXUnitProvider;
import com.samsung.android.weather.ui.common.util.WXLocale;
import com.samsung.android.weather.ui.common.widget.text.WXDateFormat;

import java.util.Calendar;

public class WXTTSInfo {
    /**
     * The level text for each reading comes from the provider held by WXACResource.get(). For
     * example, item0 = 35 gives "<header>, <fine dust label> 35 <level text>, <ultra fine dust
     * label> ..." before the optional link hint is added.
     */
    public static String getAirQualityTTS(Context context, int item0, int level0,
                                          int item1, int level1,
                                          String header, boolean link) {
        StringBuffer item = new StringBuffer();
        item.append(header + ", ");
        item.append(context.getResources().getString(R.string.life_index_fine_dust) + " ");
        item.append(item0 + " " + WXACResource.get().getProvider().getIndexLevelText(context, level0) + ", ");
        item.append(context.getResources().getString(R.string.life_index_ultra_fine_dust) + " ");
        item.append(item1 + " " + WXACResource.get().getProvider().getIndexLevelText(context, level1));
        return addClickableTTS(context, link, item);
    }


    /**
     * This mutates the caller's buffer, so the caller's buffer also carries the link_tts suffix
     * afterwards. When link is false the buffer is returned unchanged as a string.
     */
    public static String addClickableTTS(Context context, boolean link, StringBuffer item) {
        if (link) {
            item.append(", " + context.getResources().getString(R.string.link_tts));
        }
        return item.toString();
    }

    /**
     * Unlike the StringBuffer overload, this overload appends the website hint resource, not
     * link_tts, so the argument type picks the spoken hint. Reassigning the String parameter
     * changes only the local copy.
     */
    public static String addClickableTTS(Context context, boolean link, String item) {
        if (link) {
            item += ", " + context.getResources().getString(R.string.double_tap_to_go_to_website_tts);
        }
        return item;
    }

    /**
     * The order is: optional current-location title, location, summary, current, high, low,
     * feels-like temperature, then the feels-like text and the optional link hint. Only the
     * AccuWeather flavor uses the realfeel label.
     */
    public static String getInfoViewTTS(Context context, boolean currentLocation,
                                        String location, String summary,
                                        int dailyTempNow, int dailyTempHigh, int dailyTempLow, int feelsTemp, int dailyUvIndex, int dailyAirFineDust, String feelsTtsTitle,
                                        String feelsTtsBody, boolean link) {
        StringBuffer item = new StringBuffer();
        if (currentLocation) {
            item.append(context.getString(R.string.dialog_title_gps_info) + ", ");
        }
        boolean isAccuFlavor = WeatherContext.isAccuWeather();
        item.append(location + ", ");
        item.append(summary + ", ");
        item.append(context.getResources().getString(R.string.current_tmep_tts));
        item.append(" " + getTempTTS(context, dailyTempNow) + ", ");
        item.append(context.getResources().getString(R.string.high_temperature));
        item.append(" " + getTempTTS(context, dailyTempHigh) + ", ");
        item.append(context.getResources().getString(R.string.low_temperature));
        item.append(" " + getTempTTS(context, dailyTempLow) + ", ");
        item.append(isAccuFlavor ? context.getResources().getString(R.string.realfeel_tts) : context.getResources().getString(R.string.life_index_s_temp));
        item.append(" " + getTempTTS(context, feelsTemp) + ", ");
        // A comma follows the title only when a body follows, so the phrase does not end with a
        // dangling separator.
        if (TextUtils.isEmpty(feelsTtsBody)) {
            item.append(feelsTtsTitle);
        } else {
            item.append(feelsTtsTitle + ", ");
        }
        item.append(feelsTtsBody);
        return addClickableTTS(context, link, item);
    }

    /**
     * Produces the forecast video label followed by the button suffix, with the comma separator
     * from getAddButtonString.
     */
    public static String getForecastVideoTTS(Context context) {
        String string = context.getResources().getString(R.string.forecast_video);
        return getAddButtonString(context, string);
    }

    /**
     * This writes the result straight to the view's content description, and it separates label
     * and suffix with a space instead of the comma used by getAddButtonString.
     */
    public static void getAddButtonStringTTS(Context context, View view, String label) {
        StringBuffer item = new StringBuffer();
        item.append(label + " ");
        item.append(context.getString(R.string.button_tts));
        view.setContentDescription(item.toString());
    }

    public static String getAddButtonString(Context context, String label) {
        StringBuffer item = new StringBuffer();
        item.append(label + ", ");
        item.append(context.getString(R.string.button_tts));
        return item.toString();
    }

    /**
     * The value passed as dailyCloud is spoken as the rain probability through
     * getRainProbabilityText. High and low come last, after the day and night summaries.
     */
    public static String getDailyListTTS(Context context,
                                         String day, int high, int low, String amSummary, String pmSummary, int dailyCloud, boolean link) {
        StringBuffer item = new StringBuffer();
        item.append(day);
        item.append(", " + context.getString(R.string.day_tts) + " " + amSummary);
        item.append(", " + context.getString(R.string.night_tts) + " " + pmSummary);
        item.append(", " + getRainProbabilityText(context, dailyCloud));
        item.append(", " + getHighLowTempTTS(context, high, low));
        return addClickableTTS(context, link, item);
    }


    public static String getCommonIndexTTS(Context context, String header,
                                           String item0, String item1, boolean link) {
        StringBuffer item = new StringBuffer();
        item.append(header + " ");
        item.append(item0);
        if (!TextUtils.isEmpty(item1)) {
            item.append(", " + context.getResources().getString(R.string.wind_direction));
            // Only these eight exact, case-sensitive compass codes are spoken. Any other non-empty
            // code still produces the wind direction label, but no direction word follows it.
            switch (item1) {
                case "N":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_north));
                    break;
                case "E":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_east));
                    break;
                case "W":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_west));
                    break;
                case "S":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_south));
                    break;
                case "NW":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_northwest));
                    break;
                case "NE":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_northeast));
                    break;
                case "SW":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_southwest));
                    break;
                case "SE":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_southeast));
                    break;
            }
        }
        return addClickableTTS(context, link, item);
    }

    /**
     * This overload has no wind direction part: it gives the header, a space, then item0, plus the
     * optional link hint.
     */
    public static String getCommonIndexTTS(Context context, String header,
                                           String item0, boolean link) {
        StringBuffer item = new StringBuffer();
        item.append(header + " ");
        item.append(item0);
        return addClickableTTS(context, link, item);
    }

    /**
     * Here link does not add a tap hint; it only controls whether currentLocationString is
     * appended, and that string is appended with no separator. When cityName is null the result
     * begins with ", ".
     */
    public static String getLocationsTTS(Context context, String cityName, String addressName,
                                         String summary, int dailyTempNow, int dailyTempHigh, int dailyTempLow, String time, String currentLocationString, boolean link) {
        StringBuffer item = new StringBuffer();
        if (cityName != null) {
            item.append(cityName);
        }
        // The address is skipped when it repeats the city name, so a place is not read twice.
        if (!TextUtils.isEmpty(addressName) && !addressName.equals(cityName)) {
            item.append(", " + addressName);
        }
        item.append(", " + summary);
        // The value 999 marks a missing current temperature; with dailyTempNow = 999 the current
        // temperature phrase is left out, but high and low are still read.
        if (999 != dailyTempNow) {
            item.append(", " + getCurrentTempTTS(context, dailyTempNow));
        }
        item.append(", " + getHighLowTempTTS(context, dailyTempHigh, dailyTempLow));
        if (!TextUtils.isEmpty(time)) {
            item.append(", " + time);
        }
        if (link) {
            if (!TextUtils.isEmpty(currentLocationString)) {
                item.append(currentLocationString);
            }
        }
        return item.toString();
    }

    /**
     * Puts a comma between the label and the degree phrase. getHighLowTempTTS below uses a space
     * there instead.
     */
    public static String getCurrentTempTTS(Context context, int num) {
        StringBuffer item = new StringBuffer();
        item.append(context.getResources().getString(R.string.current_tmep_tts));
        item.append(", " + getTempTTS(context, num));
        return item.toString();
    }

    public static String getHighLowTempTTS(Context context, int high, int low) {
        StringBuffer item = new StringBuffer();
        item.append(context.getResources().getString(R.string.high_temperature));
        item.append(" " + getTempTTS(context, high));
        item.append(", " + context.getResources().getString(R.string.low_temperature));
        item.append(" " + getTempTTS(context, low));
        return item.toString();
    }

    /**
     * Returns an empty string when context or cal is null. Otherwise it joins the date and the
     * time, putting the time first for right-to-left layouts.
     */
    public static String getDateTimeDescription(Context context, Calendar cal) {
        String currentTime = "";
        if (context != null && cal != null) {
            String dateFormat = WXDateFormat.getDateFormat(context);
            String currentTimeDate;
            // For locales that want a full weekday name, the first "EEE" in the device date format
            // is widened. For example, "EEE, MMM d" becomes "EEEE, MMM d" before formatting with
            // android.text.format.DateFormat.
            if (WXLocale.isDateFormatEEEEPattern(WXLocaleInterface.get().getLocale(context))) {
                currentTimeDate = String.valueOf(DateFormat.format(dateFormat.replaceFirst("EEE", "EEEE"), cal));
            } else {
                currentTimeDate = WXDateFormat.makeTodayDate(context, cal);
            }
            String currentTimeTime = WXDateFormat.getTimeString(context, cal);
            if (WXAppUtils.isRTL(context)) {
                currentTime = currentTimeTime + " " + currentTimeDate;
            } else {
                currentTime = currentTimeDate + " " + currentTimeTime;
            }
        }
        return currentTime;
    }

    /**
     * Uses the same locale-dependent date choice as getDateTimeDescription, but leaves out the
     * time. It also returns an empty string when context or cal is null.
     */
    public static String getDateDescription(Context context, Calendar cal) {
        String currentTime = "";
        if (context != null && cal != null) {
            String dateFormat = WXDateFormat.getDateFormat(context);
            String currentTimeDate;
            if (WXLocale.isDateFormatEEEEPattern(WXLocaleInterface.get().getLocale(context))) {
                currentTimeDate = String.valueOf(DateFormat.format(dateFormat.replaceFirst("EEE", "EEEE"), cal));
            } else {
                currentTimeDate = WXDateFormat.makeTodayDate(context, cal);
            }
            currentTime = currentTimeDate;
        }
        return currentTime;
    }

    /**
     * Gives the same result as passing a buffer holding text to the StringBuffer overload of
     * addClickableTTS, with link_tts appended only when link is true.
     */
    public static String getRadarNVideoTTS(Context context, String text, boolean link) {
        StringBuffer item = new StringBuffer();
        item.append(text);
        if (link) {
            item.append(", " + context.getResources().getString(R.string.link_tts));
        }
        return item.toString();
    }

    /**
     * Exactly 1 uses the singular resource with no format argument. A negative value uses the
     * minus resource with its absolute value, so -5 is formatted with 5. Zero and all other values
     * use the plural resource, so 0 and 23 are formatted as they are.
     */
    public static String getTempTTS(Context context, int num) {
        StringBuffer item = new StringBuffer();
        if (num == 1) {
            item.append(context.getResources().getString(R.string.degree_tts));
        } else if (num < 0) {
            item.append(String.format(context.getResources().getString(R.string.degree_minus_tts), Math.abs(num)));
        } else {
            item.append(String.format(context.getResources().getString(R.string.degree_plural_tts), num));
        }
        return item.toString();
    }

    /**
     * The time must be non-null, because it is copied with new String(time).
     */
    public static String getHourlyListTTS(Context context, String time,
                                          int actualTemp, String summary, String windDirection, String windSpeed, int cloud, boolean link) {
        StringBuffer item = new StringBuffer();
        String timeTTS = new String(time);
        // Only times on the hour are rewritten. For "14:00" the part before the colon, "14", is
        // parsed to 14, and that number picks the plural form and fills it in. Times like "9:30"
        // are kept as given.
        if (timeTTS.contains(":00")) {
            try {
                String[] timeArray = timeTTS.split(":");
                if (timeArray.length > 0) {
                    timeTTS = context.getResources().getQuantityString(R.plurals.selected_hours_msg, Integer.valueOf(timeArray[0]), Integer.valueOf(timeArray[0]));
                }
            } catch (NumberFormatException e) {
                SLog.e("", "timeTTS : " + timeTTS + " " + e.getLocalizedMessage());
            }
        }
        item.append(timeTTS);
        item.append(", " + summary);
        item.append(", " + getRainProbabilityText(context, cloud));
        item.append(", " + getTempTTS(context, actualTemp));
        if (!TextUtils.isEmpty(windDirection)) {
            item.append(", " + context.getResources().getString(R.string.wind_direction));
            switch (windDirection) {
                case "N":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_north));
                    break;
                case "E":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_east));
                    break;
                case "W":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_west));
                    break;
                case "S":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_south));
                    break;
                case "NW":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_northwest));
                    break;
                case "NE":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_northeast));
                    break;
                case "SW":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_southwest));
                    break;
                case "SE":
                    item.append(" " + context.getResources().getString(R.string.wind_direction_southeast));
                    break;
            }
        }
        // Wind speed is spoken only when non-empty, and it is appended after its label exactly as
        // given, with no unit added.
        if (!TextUtils.isEmpty(windSpeed)) {
            item.append(", " + context.getResources().getString(R.string.wind_speed));
            item.append(" " + windSpeed);
        }
        return addClickableTTS(context, link, item);
    }

    /**
     * Reads the provider name followed by the button suffix, the same way getAddButtonString does.
     */
    public static String getMoreTTS(Context context, String provider) {
        return getAddButtonString(context, provider);
    }

    /**
     * Each pager and list navigation helper from here down returns a single localized label with
     * no values inserted.
     */
    public static String getPagerPreviousTTS(Context context) {
        return context.getResources().getString(R.string.previous);
    }

    public static String getPagerNextTTS(Context context) {
        return context.getResources().getString(R.string.next);
    }

    public static String getPreviousHourlyTTS(Context context) {
        return context.getResources().getString(R.string.hourly_previous_tts);
    }

    public static String getNextHourlyTTS(Context context) {
        return context.getResources().getString(R.string.hourly_next_tts);
    }

    public static String getPreviousDailyTTS(Context context) {
        return context.getResources().getString(R.string.daily_previous_tts);
    }

    public static String getNextDailyTTS(Context context) {
        return context.getResources().getString(R.string.daily_next_tts);
    }

    public static String getPreviousDailyAirTTS(Context context) {
        return context.getResources().getString(R.string.air_quality_previous_tts);
    }

    public static String getNextDailyAirTTS(Context context) {
        return context.getResources().getString(R.string.air_quality_next_tts);
    }

    /**
     * Prefixes the localized "yesterday" label to the high and low phrase, separated by a comma.
     */
    public static String getDailyYesterDayTTS(Context context, int high, int low) {
        StringBuffer item = new StringBuffer();
        item.append(context.getString(R.string.yesterday) + ", ");
        item.append(getHighLowTempTTS(context, high, low));
        return item.toString();
    }

    /**
     * accuSupportValue and data must be non-null. Comparing with "1".equals keeps a null hasIdx
     * from throwing; a null hasIdx falls through to the humidity branch.
     */
    public static String getDetailListTTS(Context context, Weather data,
                                          int uvIndex, int uvLevel, int aqiLevel,
                                          int actualCloud, int windSpeed,
                                          String windDirec,
                                          String arrayType, boolean link, WXACResourceProvider provider, ForecastProviderInfo accuSupportValue) {
        StringBuffer item = new StringBuffer();
        item.append(arrayType + ", ");
        // The first index depends on the provider. The Japan provider speaks the PM2.5 label with
        // the uvIndex argument and uvLevel text. The China provider speaks the AQI label with
        // aqiLevel used as both value and level. All other cases speak humidity; for example,
        // actualCloud = 60 gives the humidity label, "60", and the percent word.
        if (accuSupportValue.isJapanProvider() && "1".equals(data.getHasIdx())) {
            item.append(context.getResources().getString(R.string.life_index_pm2_5));
            item.append(uvIndex + provider.getIndexLevelText(context, uvLevel) + ", ");
        } else if (accuSupportValue.isChinaProvider() && "1".equals(data.getHasIdx())) {
            item.append(context.getResources().getString(R.string.life_index_aqi));
            item.append(aqiLevel + provider.getIndexLevelText(context, aqiLevel) + ", ");
        } else {
            item.append(context.getResources().getString(R.string.life_index_humidity));
            item.append(actualCloud + context.getResources().getString(R.string.percent_tts) + ", ");
        }
        // In this method the values follow their labels with no space. Wind speed always gets the
        // literal "m/s" unit, and a null direction leaves only the label.
        item.append(context.getResources().getString(R.string.wind_speed));
        item.append(windSpeed + "m/s, ");
        item.append(context.getResources().getString(R.string.wind_direction));
        if (null != windDirec) {
            switch (windDirec) {
                case "N":
                    item.append(context.getResources().getString(R.string.wind_direction_north));
                    break;
                case "E":
                    item.append(context.getResources().getString(R.string.wind_direction_east));
                    break;
                case "W":
                    item.append(context.getResources().getString(R.string.wind_direction_west));
                    break;
                case "S":
                    item.append(context.getResources().getString(R.string.wind_direction_south));
                    break;
                case "NW":
                    item.append(context.getResources().getString(R.string.wind_direction_northwest));
                    break;
                case "NE":
                    item.append(context.getResources().getString(R.string.wind_direction_northeast));
                    break;
                case "SW":
                    item.append(context.getResources().getString(R.string.wind_direction_southwest));
                    break;
                case "SE":
                    item.append(context.getResources().getString(R.string.wind_direction_southeast));
                    break;
            }
        }
        return addClickableTTS(context, link, item);
    }

    /**
     * The rain probability value is formatted by WXUnitProvider.getProp before being appended
     * after the label and a space.
     */
    public static String getRainProbabilityText(Context context, int actualCloud) {
        return context.getString(R.string.probability_of_rain_text) + " " + WXUnitProvider.getProp(context, actualCloud);
    }

    /**
     * A shorter version of getLocationsTTS: city, current temperature unless it is the 999 marker,
     * and the optional time.
     */
    public static String getDrawerLocationTTS(Context context, String cityName, int dailyTempNow, String time) {
        StringBuffer item = new StringBuffer();
        if (cityName != null) {
            item.append(cityName);
        }
        if (999 != dailyTempNow) {
            item.append(", " + getCurrentTempTTS(context, dailyTempNow));
        }
        if (!TextUtils.isEmpty(time)) {
            item.append(", " + time);
        }
        return item.toString();
    }

    /**
     * A zero count always reads as nothing selected with a select-all hint, whatever isSelectAll
     * says. Otherwise isSelectAll picks between the deselect-all and select-all hints. For
     * example, 3 with isSelectAll true gives the formatted "3 selected" text, the deselect hint,
     * the tick box word, then the selected word. Each branch ends with a trailing space.
     */
    public static String getSelectAllCheckBoxTTS(Context context, boolean isSelectAll, int selectedCount) {
        StringBuffer item = new StringBuffer();
        String selectedText = String.format(context.getString(R.string.n_selected), selectedCount);
        if (selectedCount == 0) {
            item.append(context.getString(R.string.nothing_selected) + ", ");
            item.append(context.getString(R.string.double_tab_to_select_all_tts) + ", ");
            item.append(context.getString(R.string.tick_box_tts) + ", ");
            item.append(context.getString(R.string.not_selected) + " ");
        } else if (isSelectAll) {
            item.append(selectedText + ", ");
            item.append(context.getString(R.string.double_tab_to_deselect_all_tts) + ", ");
            item.append(context.getString(R.string.tick_box_tts) + ", ");
            item.append(context.getString(R.string.selected) + " ");
        } else {
            item.append(selectedText + ", ");
            item.append(context.getString(R.string.double_tab_to_select_all_tts) + ", ");
            item.append(context.getString(R.string.tick_box_tts) + ", ");
            item.append(context.getString(R.string.not_selected) + " ");
        }
        return item.toString();
    }

    public static String getLocationsEditModeTTS(Context context, boolean isCurrentLocation, boolean isCheck) {
        StringBuffer item = new StringBuffer();
        // The current location row never speaks a selection state. Every result starts with ", ".
        // For example, a checked ordinary row gives ", <selected>, <reorder>, <button>".
        String locationCurrent = !isCurrentLocation ? ", " + context.getString(isCheck ? R.string.selected : R.string.not_selected) : "";
        item.append(locationCurrent);
        item.append(", " + context.getString(R.string.reorder_tts));
        item.append(", " + context.getString(R.string.button_tts));
        return item.toString();
    }
}
