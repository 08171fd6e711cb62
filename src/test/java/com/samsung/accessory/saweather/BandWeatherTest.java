package com.samsung.accessory.saweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.samsung.accessory.saweather.app.setting.activity.WXGEulaActivity;
import com.samsung.accessory.saweather.app.setting.activity.WXGSettingsActivity;
import com.samsung.accessory.saweather.app.setting.fragment.WXGSettingsFragment;
import com.samsung.accessory.saweather.app.setting.fragment.WXGSettingsFragment.PreferenceKey;
import com.samsung.android.sdk.accessory.BandPush;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.persistence.source.local.room.WXForecastRoomDataSource;
import com.samsung.android.weather.persistence.source.local.room.WXRoomDB;
import com.samsung.android.weather.persistence.source.local.room.WXSettingRoomDataSource;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.util.WXIconNumConverter;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import twc.LoopbackWeatherServer;

/** Job 21: the band's weather request, and the weather settings where the user gives the consent and the current location. */
@RunWith(RobolectricTestRunner.class)
public class BandWeatherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final Location gpsFix = new Location(LocationManager.GPS_PROVIDER);
    private LoopbackWeatherServer server;
    private SABand band;

    @Before
    public void setUp() throws Exception {
        // the weather module's process singletons, which an earlier test's application may hold
        WeatherContext.clearInstance();
        WXRoomDB.clearInstance();
        WXForecastRoomDataSource.clearInstance();
        WXSettingRoomDataSource.clearInstance();
        SABand.releaseAgents();

        server = new LoopbackWeatherServer();
        server.addPlace("p-seoul", "Seoul", "Seoul", "South Korea", "KR", 37.566, 126.978, false);
        server.putWeather("p-seoul", week(new LoopbackWeatherServer.Forecast(21, 32, "Sunny", 40, 1, 8)));
        System.setProperty(TwcRetrofitServiceProvider.TWC_URL_PROPERTY, server.url());

        // the phone: online, location on and allowed to the app, its GPS in Seoul
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        shadowOf(locationManager).setLocationEnabled(true);
        gpsFix.setLatitude(37.5665);
        gpsFix.setLongitude(126.978);
        gpsFix.setAccuracy(10);

        band = SABand.attach("AA:BB:CC:DD:EE:21", "Band");
    }

    @After
    public void tearDown() throws Exception {
        SABand.detach();
        SABand.releaseAgents();
        System.clearProperty(TwcRetrofitServiceProvider.TWC_URL_PROPERTY);
        server.close();
        WeatherContext.clearInstance();
        WXRoomDB.clearInstance();
        WXForecastRoomDataSource.clearInstance();
        WXSettingRoomDataSource.clearInstance();
    }

    @Test
    public void withConsentAndCurrentLocationTheBandsRequestBringsTheServersForecast() throws Exception {
        // the user opens the band's weather settings, takes "use current location" and agrees
        Activity settings = open(new Intent("com.samsung.accessory.saweather.settings").setPackage(app.getPackageName()));
        settingsFragment(settings).findPreference(PreferenceKey.GEAR_USE_CURRENT_LOCATION).performClick();
        Activity consent = open(shadowOf(app).getNextStartedActivity());
        assertTrue(consent instanceof WXGEulaActivity);
        consent.findViewById(com.samsung.android.weather.app.common.R.id.use_current_location_switch).performClick();
        waitWithGpsFixes(() -> WXUForecast.get().isExist("cityId:current"));
        SAAgentV2 agent = weatherAgent();
        settle(); // the app may tell the band of the place it saved

        // the weather changes on the server; the band asks for it
        server.putWeather("p-seoul", week(new LoopbackWeatherServer.Forecast(17, 12, "Rain", 40, 1, 3)));
        int before = band.sent().size();
        BandPush.push(band, agent.getClass(), new byte[] {1, 0, 1});
        waitWithGpsFixes(() -> forecastSentSince(before) != null);
        settle();

        // the location block after the country: tag 16 the condition, tag 19 the time, tag 20 the
        // temperature (little-endian), in Fahrenheit, the unit until the user picks another
        byte[] message = forecastSentSince(before);
        int at = indexOf(message, "South Korea".getBytes(StandardCharsets.UTF_8)) + "South Korea".length();
        assertEquals(16, message[at]);
        assertEquals(WXIconNumConverter.getCode("TWC", 12), message[at + 1]);
        assertEquals(20, message[at + 7]);
        assertEquals(Math.round(17 * 9 / 5f + 32), (message[at + 8] & 0xff) | (message[at + 9] << 8));
    }

    @Test
    public void withoutConsentTheBandsRequestOpensTheWeatherSettingsWithTheBandsItems() throws Exception {
        SAAgentV2 agent = weatherAgent();
        shadowOf(app).clearNextStartedActivities();
        BandPush.push(band, agent.getClass(), new byte[] {1, 0, 1});
        shadowOf(Looper.getMainLooper()).idle();

        Activity settings = open(shadowOf(app).getNextStartedActivity());
        assertTrue(settings instanceof WXGSettingsActivity);
        WXGSettingsFragment fragment = settingsFragment(settings);
        // a band on its own: unit, refresh and current location; no phone weather app settings, and
        // no other locations for a band that shows the current one only
        assertTrue(fragment.findPreference(PreferenceKey.GEAR_UNIT).isVisible());
        assertTrue(fragment.findPreference(PreferenceKey.GEAR_AUTO_REFRESH).isVisible());
        assertTrue(fragment.findPreference(PreferenceKey.GEAR_USE_CURRENT_LOCATION).isVisible());
        assertFalse(fragment.findPreference(PreferenceKey.GEAR_GO_TO_SETTINS).isVisible());
        assertFalse(fragment.findPreference(PreferenceKey.GEAR_GO_TO_LOCATIONS).isVisible());
    }

    private static LoopbackWeatherServer.Forecast week(LoopbackWeatherServer.Forecast forecast) {
        for (int day = 0; day < 7; day++) {
            forecast.day(24 + day, 14 + day, 30, 29, "Partly Cloudy");
        }
        return forecast;
    }

    /** The weather agent, made as the accessory framework makes it when the band talks to its service. */
    private SAAgentV2 weatherAgent() {
        SAAgentV2[] agent = new SAAgentV2[1];
        SAAgentV2.requestAgent(app, SAWeatherAgent.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 made) {
                agent[0] = made;
            }

            @Override
            public void onError(int errorCode, String message) {
                throw new AssertionError(message);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return agent[0];
    }

    /** Opens the activity that an intent of the app resolves to, as Android would. */
    private Activity open(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WXGSettingsFragment settingsFragment(Activity settings) {
        return (WXGSettingsFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The last weather message to the band that holds a place (its first byte 0xC1, message 1). */
    private byte[] forecastSentSince(int from) {
        byte[] last = null;
        List<SABand.Sent> sent = band.sent();
        for (int i = from; i < sent.size(); i++) {
            byte[] data = sent.get(i).data;
            if (data[0] == (byte) 0xC1 && indexOf(data, "Seoul".getBytes(StandardCharsets.UTF_8)) >= 0) {
                last = data;
            }
        }
        return last;
    }

    /** Waits until the app has sent the band nothing new for a second. */
    private void settle() throws InterruptedException {
        int[] seen = {-1};
        waitWithGpsFixes(() -> {
            int now = band.sent().size();
            boolean quiet = now == seen[0];
            seen[0] = now;
            return quiet;
        }, 20);
    }

    /** Runs the main thread while the phone's GPS reports a fix every half second, until done (20 s at most). */
    private void waitWithGpsFixes(BooleanSupplier done) throws InterruptedException {
        waitWithGpsFixes(done, 1);
    }

    /** As above, asking done every ticks * 50 ms. */
    private void waitWithGpsFixes(BooleanSupplier done, int ticks) throws InterruptedException {
        boolean finished = false;
        for (int tick = 0; tick < 400 && !finished; tick++) {
            if (tick % 10 == 0) {
                gpsFix.setTime(System.currentTimeMillis());
                shadowOf(locationManager).simulateLocation(gpsFix);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            finished = tick % ticks == ticks - 1 && done.getAsBoolean();
        }
        assertTrue(finished);
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }
}
