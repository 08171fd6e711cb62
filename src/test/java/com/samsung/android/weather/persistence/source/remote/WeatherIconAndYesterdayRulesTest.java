package com.samsung.android.weather.persistence.source.remote;

import static org.junit.Assert.assertEquals;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXReviserUtil;
import com.samsung.android.weather.ui.common.content.resource.WXIconConverter;
import com.samsung.android.weather.ui.common.content.resource.icon.WXIconConvertMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherIconAndYesterdayRulesTest {

    private static int icon(String provider, int code, boolean isDay) {
        return new WXIconConverter().getIconIndex(WXIconConvertMap.MAP, WXIconNumConverter.getCode(provider, code), isDay);
    }

    @Test
    public void providerIconCodesShowTheirDayOrNightIcon() {
        assertEquals(0, icon("TWC", 32, true));   // sunny
        assertEquals(1, icon("TWC", 32, false));  // clear night
        assertEquals(3, icon("TWC", 30, false));  // partly cloudy at night
        assertEquals(9, icon("TWC", 4, false));   // thunderstorms look the same by night
        assertEquals(0, icon("ACC", 1, true));
        assertEquals(5, icon("CMA", 53, true));   // haze
        assertEquals(WXIconNumConverter.NOT_AVAILABLE, WXIconNumConverter.getCode("TWC", 44));
        assertEquals(WXIconNumConverter.NOT_AVAILABLE, WXIconNumConverter.getCode("XYZ", 1));
    }

    private static Weather withYesterday(float max, float min) {
        WXCondition condition = new WXCondition.Builder().setYesterdayMaxTemp(max).setYesterdayMinTemp(min).build();
        return new Weather.Builder().setCurrentObservation(new WXCurrentObservation.Builder().setCondition(condition).build()).build();
    }

    @Test
    public void yesterdaysRangeIsKeptOnlyAsAWholePairTheRightWayRound() {
        WXCondition swapped = WXReviserUtil.reviseYesterday(withYesterday(3f, 11f)).getCurrentObservation().getCondition();
        assertEquals(11f, swapped.getYesterdayMaxTemp(), 0f);
        assertEquals(3f, swapped.getYesterdayMinTemp(), 0f);

        WXCondition halfMissing = WXReviserUtil.reviseYesterday(withYesterday(999f, 4f)).getCurrentObservation().getCondition();
        assertEquals(999f, halfMissing.getYesterdayMinTemp(), 0f);
    }
}
