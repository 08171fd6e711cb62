package com.samsung.android.weather.domain;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.gear.provider.configuration.WXGConfigurator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: the weather provider that the band side's configurator picks for the phone's provider type. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private static String active(String configCp) {
        return new WXGConfigurator(RuntimeEnvironment.getApplication()).getActiveProvider(new WXConfiguration.Builder()
                .setConfigCP(configCp).setFirstApiLevel(Build.VERSION_CODES.N).build());
    }

    @Test
    public void eachRegionsRulePicksItsProviderAndUnknownTypesGetTheDefault() {
        assertEquals("TWC", active("nope"));
        assertEquals("HUA", active("WCN")); // the China rule always asks Huafeng
        assertEquals("JPN_V4", active("JPN"));
    }
}
