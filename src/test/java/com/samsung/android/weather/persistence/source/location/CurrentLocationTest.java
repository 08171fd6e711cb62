package com.samsung.android.weather.persistence.source.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import io.reactivex.rxjava3.observers.TestObserver;

/** The phone's position for the current-location weather, as the location provider asks for it. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {
    private Application app;
    private ShadowLocationManager locations;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theNextFixOfThePhoneIsTheCurrentLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        TestObserver<Location> observer = WXLocationProviderImpl.getInstance(app).getLocation(app).test();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5665);
        fix.setLongitude(126.978);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        observer.awaitCount(1);
        assertEquals(37.5665, observer.values().get(0).getLatitude(), 1e-9);
    }

    @Test
    @Config(instrumentedPackages = "com.samsung.android.weather.persistence.source.location")
    public void aFixTakingTwelveSecondsIsReportedInItsThirdFiveSecondStep() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        TestObserver<Location> observer = WXLocationProviderImpl.getInstance(app).getLocation(app).test();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        locations.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        shadowOf(Looper.getMainLooper()).idle();

        observer.awaitCount(1);
        // The provider's own clock is the test's (its package is instrumented). Analytics is not
        // started here, so the status it is sent shows in the log.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(
                log -> log.msg.endsWith("status : Geo taken time arg : 3")));
    }

    @Test
    public void withoutLocationPermissionOrWithLocationOffNoFixIsAskedFor() {
        TestObserver<Location> denied = WXLocationProviderImpl.getInstance(app).getLocation(app).test();
        shadowOf(Looper.getMainLooper()).idle();
        denied.awaitDone(5, java.util.concurrent.TimeUnit.SECONDS);
        denied.assertError(SecurityException.class);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations.setLocationEnabled(false);
        TestObserver<Location> off = WXLocationProviderImpl.getInstance(app).getLocation(app).test();
        shadowOf(Looper.getMainLooper()).idle();
        off.awaitDone(5, java.util.concurrent.TimeUnit.SECONDS);
        off.assertError(e -> "LOCATION SERVICES OFF".equals(e.getMessage()));
    }
}
