package com.samsung.wearable.providers.saworldclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.saalarm.Model.AlarmItemModel;
import com.samsung.wearable.providers.saalarm.Model.ClockPackageInfo;
import com.samsung.wearable.providers.saalarm.Utils.SAAlarmUtil;
import com.samsung.wearable.providers.satimer.SATimerProviderImpl;
import com.samsung.wearable.providers.satimer.Utils.PackageConstants;
import com.samsung.wearable.providers.satimer.Utils.TimerPacketConstructor;
import com.samsung.wearable.providers.saworldclock.utils.SAWorldclockUtil;
import com.samsung.wearable.providers.saworldclock.utils.WorldclockPacketConstructor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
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

    /** The phone clock app's alarms: the second row is a bedtime alarm (bit 0x20000 of column 11). */
    public static class PhoneAlarms extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            String[] columns = new String[28];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = "c" + i;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int id = 1; id <= 3; id++) {
                Object[] row = new Object[columns.length];
                Arrays.fill(row, 0);
                row[0] = id;
                row[11] = id == 2 ? 0x20000 : 0;
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Test
    public void withoutTheRoutinesAppOnlyTheBedtimeAlarmIsLeftOutOfThePhonesAlarms() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneAlarms.class, "com.samsung.sec.android.clockpackage");
        PackageInfo clock = new PackageInfo();
        clock.packageName = "com.sec.android.app.clockpackage";
        clock.setLongVersionCode(1220021000L); // a clock app with several bedtimes
        shadowOf(app.getPackageManager()).installPackage(clock);
        ClockPackageInfo.Companion.initInfo(app);

        List<AlarmItemModel> alarms = SAAlarmUtil.Companion.getAllAlarmsData(app);
        assertEquals(2, alarms.size());
        assertEquals(3, alarms.get(1).getAlarmId());
    }

    @Test
    public void aTimerStopFromABandFoundAfterTheTimerAgentStartedReachesTheClockApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        requestTimerAgent();
        SABand band = SABand.attach("AA:BB:CC:DD:EE:FF", "Band");
        shadowOf(Looper.getMainLooper()).idle();
        SAPeerAgent peer = band.sent().get(0).peerAgent;

        // the agent's parser thread starts with the connection: the band repeats its stop until heard
        for (int i = 0; i < 50 && timerStops(app) == 0; i++) {
            band.send(peer, -1, new byte[] {(byte) 0x84});
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(timerStops(app) > 0);
    }

    @Test
    public void installingTheClockAppAsksForTheTimerAgentAgain() {
        requestTimerAgent();
        SABand.attach("AA:BB:CC:DD:EE:FF", "Band"); // its peer connects and it starts listening for the clock app
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:com.sec.android.app.clockpackage")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("initSATimerProviderAgent enter")));
    }

    @Test
    public void theTimerAgentIsReleasedBeforeAnyBandWasFound() {
        requestTimerAgent().releaseAgent();
    }

    @Test
    public void aTimerNameGoesOutWithItsLengthInUtf8Bytes() {
        byte[] name = "Café".getBytes(StandardCharsets.UTF_8);
        byte[] packet = TimerPacketConstructor.Companion.createAlertStartPacket(60_000L, "Café", 0L, 0);
        int at = 1 + 1 + 8; // the header byte, then the timer millis param (its id and a long)
        assertEquals(PackageConstants.AlertParams.OUTGOING_TIMER_NAME, packet[at]);
        assertEquals(name.length, packet[at + 1]);
        assertArrayEquals(name, Arrays.copyOfRange(packet, at + 2, at + 2 + name.length));
    }

    @Test
    public void agentMadeWhileNoBandIsConnectedIsReleasedCleanly() {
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
        // no band was found, so no peer connected: the release must not fail
        agent[0].releaseAgent();
    }

    @Test
    public void aWorldClockParserStartedAgainAfterItStoppedDoesNotThrow() throws InterruptedException {
        WCPacketParser parser = new WCPacketParser(RuntimeEnvironment.getApplication());
        parser.startThread();
        for (int i = 0; i < 50 && parser.isAlive(); i++) {
            parser.stopThread(); // takes effect once its looper runs
            parser.join(100);
        }
        assertFalse(parser.isAlive());
        parser.startThread();
    }

    @Test
    public void gmtOffsetsKeepTheirSignAndMinutes() {
        assertEquals("GMT+5:30", SAWorldclockUtil.Companion.getCurrentTimeGMT("Asia/Kolkata"));
        assertEquals("GMT-9:30", SAWorldclockUtil.Companion.getCurrentTimeGMT("Pacific/Marquesas"));
        assertEquals("GMT+0", SAWorldclockUtil.Companion.getCurrentTimeGMT("UTC"));
    }

    private static SATimerProviderImpl requestTimerAgent() {
        SATimerProviderImpl[] agent = new SATimerProviderImpl[1];
        SAAgentV2.requestAgent(RuntimeEnvironment.getApplication(), SATimerProviderImpl.class.getName(),
                new SAAgentV2.RequestAgentCallback() {
                    @Override
                    public void onAgentAvailable(SAAgentV2 a) {
                        agent[0] = (SATimerProviderImpl) a;
                    }

                    @Override
                    public void onError(int code, String message) {
                        fail(message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return agent[0];
    }

    private static int timerStops(Application app) {
        int stops = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.sec.android.app.clockpackage.timer.TIMER_STOP".equals(intent.getAction())) {
                stops++;
            }
        }
        return stops;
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
