package com.samsung.wearable.providers.saworldclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.saworldclock.utils.SAWorldclockUtil;
import com.samsung.wearable.providers.saworldclock.utils.WorldclockPacketConstructor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 18: the world clock agent tells the band whether the phone's clock app is there and, if so, sends its cities and time zone. */
@RunWith(RobolectricTestRunner.class)
public class SAWorldclockProviderImplTest {

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void tellsTheBandWhetherTheClockAppIsThereAndThenSendsItsCitiesAndTimeZone() {
        SABand band = SABand.attach("AA:BB:CC:DD:EE:FF", "Band");
        SAWorldclockProviderImpl[] agent = new SAWorldclockProviderImpl[1];
        SAAgentV2.requestAgent(RuntimeEnvironment.getApplication(), SAWorldclockProviderImpl.class.getName(),
                new SAAgentV2.RequestAgentCallback() {
                    @Override
                    public void onAgentAvailable(SAAgentV2 a) {
                        agent[0] = (SAWorldclockProviderImpl) a;
                    }

                    @Override
                    public void onError(int code, String message) {
                        fail(message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // only this agent's messages: other agents of the process may also talk to the band
        SAPeerAgent peer = null;
        for (SABand.Sent s : band.sent()) {
            if (Arrays.equals(WorldclockPacketConstructor.createIsClockPackageInstalledPacket(0), s.data)) {
                peer = s.peerAgent;
            }
        }
        List<SABand.Sent> sent = sentTo(band, peer);
        assertEquals(1, sent.size());
        assertArrayEquals(WorldclockPacketConstructor.createIsClockPackageInstalledPacket(0), sent.get(0).data);

        PackageInfo clock = new PackageInfo();
        clock.packageName = "com.sec.android.app.clockpackage";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(clock);
        agent[0].findPeers();
        shadowOf(Looper.getMainLooper()).idle();
        sent = sentTo(band, peer);
        assertEquals(4, sent.size());
        assertArrayEquals(WorldclockPacketConstructor.createIsClockPackageInstalledPacket(1), sent.get(1).data);
        assertArrayEquals(WorldclockPacketConstructor.createWorldclockListPacket(new ArrayList<>(), 0, 0), sent.get(2).data);
    }

    @Test
    public void gmtOffsetsKeepTheirSignAndMinutes() {
        assertEquals("GMT+5:30", SAWorldclockUtil.Companion.getCurrentTimeGMT("Asia/Kolkata"));
        assertEquals("GMT-9:30", SAWorldclockUtil.Companion.getCurrentTimeGMT("Pacific/Marquesas"));
        assertEquals("GMT+0", SAWorldclockUtil.Companion.getCurrentTimeGMT("UTC"));
    }

    private static List<SABand.Sent> sentTo(SABand band, SAPeerAgent peer) {
        List<SABand.Sent> own = new ArrayList<>();
        for (SABand.Sent s : band.sent()) {
            if (s.peerAgent == peer) {
                own.add(s);
            }
        }
        return own;
    }
}
