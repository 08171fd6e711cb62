package com.samsung.android.weather.gear.provider;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.samsung.android.weather.domain.WXDomainInjection;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.domain.usecase.WXUsecase;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.WXGMessageConverter;
import com.samsung.android.weather.persistence.source.local.room.WXRoomDB;
import com.samsung.android.weather.persistence.source.local.room.WXSettingRoomDataSource;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 21: the byte message that tells the band the phone's weather settings. */
@RunWith(RobolectricTestRunner.class)
public class WeatherBandMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeSettings() {
        // The band side's injection (WXGInjectionImpl) waits for the remote sources; the settings
        // store it hands the use cases is the same Room store.
        WXSettingLocalDataSource settings = new WXSettingRoomDataSource(app,
                WXRoomDB.getInMemoryInstance(app, new WXConfiguration.Builder().build()), app.getPackageName());
        WXUsecase.initialize((WXDomainInjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WXDomainInjection.class},
                (proxy, method, args) -> "provideSettingLocalRepository".equals(method.getName()) ? settings : null));
        WXUSetting.clearInstance();
    }

    @After
    public void clear() {
        WXUSetting.clearInstance();
        WXUsecase.initialize(null);
    }

    private static void set(String key, Object value) {
        WXUSetting.get().setRxValue(key, value).blockingGet();
    }

    @Test
    public void settingsAndNoCityFlagGoToTheBandWithoutAWeather() {
        set("AUTO_REFRESH_TIME", 3);
        set("TEMP_SCALE", 1);
        set("INITIAL_CP_TYPE", "TWC");
        set("PRIVACY_POLICY_AGREEMENT", 1);
        set("LOCATION_SERVICES", 0);

        byte[] msg = new WXGMessageConverter(app).convert(Collections.emptyList());

        assertArrayEquals(new byte[] {(byte) 0xC1, 6, 0x07, 3, 0x06, 0, 0x09, 3, 'T', 'W', 'C',
                0x0A, 1, 0x20, 0, 0x19, 1}, msg);
    }
}
