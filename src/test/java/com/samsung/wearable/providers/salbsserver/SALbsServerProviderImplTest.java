package com.samsung.wearable.providers.salbsserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 23: the band's exercise opens the phone's location service, asks for its settings and gets the phone's location. */
@RunWith(RobolectricTestRunner.class)
public class SALbsServerProviderImplTest {

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void bandOpensTheLocationServiceAndGetsThePhonesSettingsAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:23", "Band");

        // the band opens the service that the app's accessory services XML names; nothing else makes the agent
        SAPeerAgent peer = band.openService(app, "/salbsserver");
        assertNotNull(peer);

        byte[] settings = answer(band, peer, new byte[]{(byte) 0x86}, (byte) 0xc6); // location settings
        assertArrayEquals(new byte[]{(byte) 0xc6, 0x02, 0x47, 2, 0x48, 1}, settings); // GPS on, network off

        // location start: method 1 (GPS) at byte 5, action 1 at byte 3, a 1 s interval at bytes 7-10, no batching
        band.send(peer, -1, new byte[]{(byte) 0x81, 0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
        waitUntil(() -> !gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.2636);
        fix.setLongitude(127.0286);
        fix.setTime(1_700_000_000_000L);
        gps.simulateLocation(fix);

        ByteBuffer location = ByteBuffer.wrap(answer(band, peer, null, (byte) 0xc1)).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(80, location.capacity());
        assertEquals(1, location.get(3)); // status: a fix
        assertEquals(1, location.get(7)); // method: GPS
        assertEquals(1_700_000_000_000L, location.getLong(9));
        assertEquals(37.2636, location.getDouble(18), 0);
        assertEquals(127.0286, location.getDouble(27), 0);
    }

    @Test
    public void locationStartWithAnIntervalOf200SecondsAsksTheGpsForThatInterval() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setLocationEnabled(true);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:23", "Band");
        SAPeerAgent peer = band.openService(app, "/salbsserver");

        // location start of method 1 with a 200 s interval (0xc8 at byte 7), no batching
        byte[] start = {(byte) 0x81, 0, 0, 1, 0, 1, 0, (byte) 0xc8, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] tries = {0};
        waitUntil(() -> {
            if (tries[0]++ % 50 == 0) {
                band.send(peer, -1, start);
            }
            return !gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty();
        });
        assertEquals(200_000L, gps.getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
    }

    /**
     * The first packet of this type (of the location packets, one with a fix) that the agent sent the band; the
     * band asks again until it comes, since the agent drops a request that comes before its handler thread is up.
     */
    private static byte[] answer(SABand band, SAPeerAgent peer, byte[] request, byte type) {
        int[] tries = {0};
        byte[][] found = new byte[1][];
        waitUntil(() -> {
            if (request != null && tries[0]++ % 50 == 0) {
                band.send(peer, -1, request);
            }
            return (found[0] = sent(band, peer, type)) != null;
        });
        return found[0];
    }

    private static byte[] sent(SABand band, SAPeerAgent peer, byte type) {
        for (SABand.Sent s : band.sent()) {
            if (s.peerAgent == peer && s.data[0] == type && (type != (byte) 0xc1 || s.data[3] == 1)) {
                return s.data;
            }
        }
        return null;
    }

    /** The agent works on its own thread: lets time run on until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the band got no answer");
    }
}
