package com.samsung.android.weather.persistence.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.gear.provider.R;
import com.samsung.android.weather.gear.provider.app.common.resource.impl.WXGIconProviderImpl;
import com.samsung.android.weather.gear.provider.app.common.resource.impl.WXGResourceProviderImpl;
import com.samsung.android.weather.persistence.source.remote.entities.gson.twc.TWCCommonLocalGSon;
import com.samsung.android.weather.persistence.source.remote.entities.gson.wjp.sub.WJPContentGson;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl.WjpMapperImpl;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: a weather.com forecast as the TWC service maps and revises it, the icons shown for it, and a Japan video list. */
@RunWith(RobolectricTestRunner.class)
public class WeatherIconAndYesterdayRulesTest {
    private static final long HOUR = 3600;

    /** A reply with this sunrise and sunset (epoch seconds), read as TwcRemoteServiceImpl reads it. */
    private static Weather forecast(long rise, long set) {
        return forecast("'v3-links':{'webForecastDaily10':'d'},", rise, set);
    }

    /** The same reply with links as its links block ("" for a reply without one). */
    private static Weather forecast(String links, long rise, long set) {
        String json = ("{" + links + "'v3-location-point':{'location':{}},"
                + "'v3-wx-observations-current':{'iconCode':32,'temperatureMax24Hour':3,'temperatureMin24Hour':11,"
                + "'sunriseTimeUtc':'" + rise + "','sunsetTimeUtc':'" + set + "'},"
                + "'v2fcstdaily7s':{'forecasts':[{'day':{'icon_code':4,'precip_type':'snow','pop':60},"
                + "'night':{'icon_code':30}}]},'v2fcsthourly24':{},'v2idxDriveCurrent':{'drivingDifficultyIndexCurrent':{}},"
                + "'v2idxRunHourly24':{'runWeatherIndex1hour':{}},'v2idxPollenDaypart3':{'pollenForecast12hour':{}},"
                + "'aqi':{'globalairquality':{'airQualityIndex':'1','airQualityCategoryIndex':'1'}}}").replace('\'', '"');
        TWCCommonLocalGSon source = new Gson().fromJson(json, TWCCommonLocalGSon.class);
        return new TwcReviserImpl(false, false, null)
                .revise(new TwcMapperImpl(RuntimeEnvironment.getApplication()).local(source), source);
    }

    @Test
    public void providerIconCodesShowTheirDayOrNightIconBySunriseAndSunset() {
        long now = System.currentTimeMillis() / 1000;
        WXGIconProviderImpl icons = new WXGIconProviderImpl();
        // yesterday's sun times still tell day from night today
        Weather byDay = forecast(now - 25 * HOUR, now - 23 * HOUR);
        assertEquals(R.drawable.weather_gear_ic_30_sunny_mtrl, icons.getWeatherIcon(byDay.getCurrentObservation()));
        assertEquals(R.drawable.weather_gear_ic_30_clear_mtrl,
                icons.getWeatherIcon(forecast(now + HOUR, now + 2 * HOUR).getCurrentObservation()));

        WXDailyObservation today = byDay.getDailyObservations().get(0);
        assertEquals(R.drawable.weather_gear_ic_30_thunderstorm_mtrl, icons.getWeatherIcon(today, true));
        assertEquals(R.drawable.weather_gear_ic_30_mostlyclear_mtrl, icons.getWeatherIcon(today, false));
    }

    @Test
    public void anAlertLevelWithoutItsOwnIconShowsTheYellowAlert() {
        Drawable icon = new WXGResourceProviderImpl().getAlertIcon(RuntimeEnvironment.getApplication(), 0);
        assertEquals(R.drawable.alert_yellow, shadowOf(icon).getCreatedFromResId());
    }

    @Test
    public void yesterdaysRangeIsPutTheRightWayRoundAndTodaysSnowChanceIsKept() {
        WXCondition condition = forecast(0, 0).getCurrentObservation().getCondition();
        assertEquals(11f, condition.getYesterdayMaxTemp(), 0f);
        assertEquals(3f, condition.getYesterdayMinTemp(), 0f);

        WXIndex precipitation = condition.getIndex(2, 0);
        assertEquals(60f, precipitation.getValue(), 0f);
        assertEquals(2, precipitation.getLevel()); // snow
    }

    @Test
    public void aReplyWithoutLinksStillGivesTheWeatherWithTheDefaultPage() {
        Weather weather = forecast("", 0, 0);
        assertEquals(11f, weather.getCurrentObservation().getCondition().getYesterdayMaxTemp(), 0f);
        assertTrue(weather.getCurrentObservation().getWebUrl().startsWith("https://weather.com"));
    }

    @Test
    public void aVideoListOfTwoItemsGivesBothVideos() {
        WJPContentGson[] videos = new Gson().fromJson("[{\"url\":\"v1\"},{\"url\":\"v2\"}]", WJPContentGson[].class);
        WXWebContent list = new WjpMapperImpl(RuntimeEnvironment.getApplication()).getVideoList(Arrays.asList(videos));
        assertEquals(2, list.getContents().size());
        assertEquals("v1", list.getHome());
    }
}
