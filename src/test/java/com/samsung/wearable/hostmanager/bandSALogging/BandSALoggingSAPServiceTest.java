package com.samsung.wearable.hostmanager.bandSALogging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.bandSALogging.packet.PacketParser;
import com.samsung.wearable.hostmanager.bandSALogging.sap.BandSALoggingSAPService;
import com.samsung.wearable.hostmanager.service.BroadcastRegister;
import com.samsung.wearable.providers.debug.DebugSAMessageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import analytics.Tracker;

/** Job 39: the band's usage logs reach the analytics tracker, and the band gets an acknowledgement. */
@RunWith(RobolectricTestRunner.class)
public class BandSALoggingSAPServiceTest {

    @After
    public void tearDown() {
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void bandLogsAreInsertedOncePerCountAndAcknowledged() throws Exception {
        SABand band = bandAskedForLogs();
        int before = Tracker.getInstance().getSentLogs().size();

        byte[] ack = answer(band, logPacket("920", "E100", "5", 2));

        assertEquals("success", 1, ack[ack.length - 1]);
        List<Map<String, String>> logs = Tracker.getInstance().getSentLogs();
        assertEquals(before + 2, logs.size());
        Map<String, String> log = logs.get(logs.size() - 1);
        assertEquals("920", log.get("pn"));
        assertEquals("E100", log.get("en"));
        assertEquals("5", log.get("ev"));
        assertFalse("an empty name is left off", log.containsKey("enm"));
    }

    @Test
    public void aCutPacketInsertsNothingAndIsAcknowledgedAsFailed() throws Exception {
        SABand band = bandAskedForLogs();
        int before = Tracker.getInstance().getSentLogs().size();

        byte[] ack = answer(band, new byte[] {1, 0, 1, 0});

        assertEquals("failure", 0, ack[ack.length - 1]);
        assertEquals(before, Tracker.getInstance().getSentLogs().size());
    }

    @Test
    public void aPacketOf128ItemsInsertsThemAll() throws Exception {
        SABand band = bandAskedForLogs();
        int before = Tracker.getInstance().getSentLogs().size();
        byte[] item = logPacket("920", "E100", "5", 1);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(new byte[] {1, 0, (byte) 128}, 0, 3);
        for (int i = 0; i < 128; i++) {
            packet.write(item, 3, item.length - 3);
        }

        byte[] ack = answer(band, packet.toByteArray());

        assertEquals("success", 1, ack[ack.length - 1]);
        assertEquals(before + 128, Tracker.getInstance().getSentLogs().size());
    }

    @Test
    public void aLogDumpOfOnePacketLetsTheNextDumpStart() {
        HMApplication.init(RuntimeEnvironment.getApplication()); // the dump is written under the core's files
        String start = "{\"MSG_KEY\":\"START_LOGDUMP\",\"LOGDUMP_INITIATOR\":\"HIDDEN_MENU\"}";
        assertNotNull(DebugSAMessageData.buildMsgData(start));
        DebugSAMessageData.unpackMSGData(new byte[] {1, 2, 2, 0, 3, 1, 0, 0, 0}); // init: ack, 1 packet
        DebugSAMessageData.unpackMSGData(new byte[] {2, 2, 5, 0, 0, 0, 0, 4, 3, 0, 'l', 'o', 'g'}); // packet 0

        assertNotNull("the next dump starts", DebugSAMessageData.buildMsgData(start));
        DebugSAMessageData.getLogdumpTimer().cancel();
        DebugSAMessageData.setLogdumpState(0);
    }

    @Test
    public void theLogRequestStartsADumpFromHoldersOfTheLogRequestPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HMApplication.init(app);
        BroadcastRegister.unregisterReceivers(app); // an earlier test's core registered them on its application
        BroadcastRegister.registerReceivers(app);
        Intent request = new Intent("com.samsung.android.gearlog_sm_request");

        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext(other.packageName, 0).sendBroadcast(request); // another installed app, without the permission
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DebugSAMessageData.getLogdumpState());

        app.sendBroadcast(request); // the app itself, which holds it
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, DebugSAMessageData.getLogdumpState());
        DebugSAMessageData.getLogdumpTimer().cancel();
        DebugSAMessageData.setLogdumpState(0);
        BroadcastRegister.unregisterReceivers(app);
    }

    /** A band is found, and a minute later the agent asks it for its logs. */
    private static SABand bandAskedForLogs() throws Exception {
        SABand band = SABand.attach("AA:BB:CC:DD:EE:FF", "Band");
        SAAgentV2[] agent = new SAAgentV2[1];
        SAAgentV2.requestAgent(RuntimeEnvironment.getApplication(), BandSALoggingSAPService.class.getName(),
                new SAAgentV2.RequestAgentCallback() {
                    @Override
                    public void onAgentAvailable(SAAgentV2 a) {
                        agent[0] = a;
                    }

                    @Override
                    public void onError(int code, String message) {
                        fail(message);
                    }
                });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("the log request", 1, band.sent().size());
        // its parser drops the band's answers until the parser's own thread has made its handler
        Field parser = BandSALoggingSAPService.class.getDeclaredField("mReceiveParser");
        Field handler = PacketParser.class.getDeclaredField("mHandler");
        parser.setAccessible(true);
        handler.setAccessible(true);
        for (int i = 0; i < 500 && handler.get(parser.get(agent[0])) == null; i++) {
            Thread.sleep(10);
        }
        return band;
    }

    /** The band answers the request; returns the agent's acknowledgement, which the parser thread sends. */
    private static byte[] answer(SABand band, byte[] packet) throws InterruptedException {
        band.reply(band.sent().get(0), packet);
        long end = System.currentTimeMillis() + 5000;
        while (band.sent().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("the acknowledgement", 2, band.sent().size());
        return band.sent().get(1).data;
    }

    /** SEND_BIGDATA_SA_LOG_INFO with one item: page, event id, no name, value, no details, count. */
    private static byte[] logPacket(String page, String eventId, String value, int count) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        out.write(0);
        out.write(1);
        for (String field : new String[] {page, eventId, "", value, ""}) {
            byte[] bytes = field.getBytes(StandardCharsets.UTF_8);
            out.write(0);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
        for (int i = 0; i < 4; i++) {
            out.write((count >> (8 * i)) & 0xFF);
        }
        return out.toByteArray();
    }
}
