package com.samsung.android.weather.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.condition.WXPrecipitation;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    private static final long HOUR = 3600_000L;

    @Test
    public void dayOrNightFollowsTheTimeOfDayBetweenSunriseAndSunset() {
        long rise = 6 * HOUR, set = 18 * HOUR;
        assertEquals(1, WXTime.checkDayOrNight(12 * HOUR, rise, set));
        assertEquals(0, WXTime.checkDayOrNight(3 * HOUR, rise, set));
        // tomorrow's noon is still day with today's sun times
        assertEquals(1, WXTime.checkDayOrNight(36 * HOUR, rise, set));
        assertEquals(0, WXTime.checkDayOrNight(42 * HOUR, rise, set));
        // unknown sun times count as day
        assertEquals(1, WXTime.checkDayOrNight(3 * HOUR, 0, 0));
    }

    @Test
    public void providersAreFoundByNameAndUnknownNamesGetTheDefault() {
        assertTrue(ForecastProviderManager.getInfo("KOR").isKoreaProvider());
        assertTrue(ForecastProviderManager.getInfo("WCN").isChinaProvider());
        assertEquals("TWC", ForecastProviderManager.getInfo("nope").getName());
        // the China rule always picks Huafeng
        assertEquals("HUA", ForecastProviderManager.getInfo("CMA")
                .getActive(new WXConfiguration.Builder().build()));
    }

    @Test
    public void indexLookupAndPrecipitationKindAndCurrentLocationKey() {
        WXIndex aqiHourly = new WXIndex.Builder().setType(26).setCategory(0).setValue(1f).build();
        WXIndex aqiCurrent = new WXIndex.Builder().setType(26).setCategory(4).setValue(2f).build();
        WXCondition condition = new WXCondition.Builder()
                .setIndexList(Arrays.asList(aqiHourly, aqiCurrent)).build();
        assertEquals(2f, condition.getIndex(4, 26).getValue(), 0f);
        assertEquals(1f, condition.getIndex(26).getValue(), 0f);
        assertNull(condition.getIndex(47));

        WXPrecipitation snow = new WXPrecipitation.Builder().setPrecipitationProbability(70)
                .setSnowProbability(60).setSnowAmount(3.5).build();
        assertEquals(2, snow.getProbabilityType());
        assertEquals(60, snow.getProbability());
        assertEquals(3.5, snow.getAmount(), 0);

        WXLocation location = new WXLocation.Builder().setKey("placeId").build();
        assertFalse(location.isKeyChanged());
        location.setCurrentLocation();
        assertTrue(location.isCurrentLocation());
        assertTrue(location.isKeyChanged());
        assertEquals("placeId", location.getOldKey());
    }
}
