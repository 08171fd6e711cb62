package com.samsung.wearable.providers.notification.eventhandler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.providers.bigdata.BigDataSender;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender;
import com.samsung.wearable.providers.notification.packet.NotiConstructor;
import com.samsung.wearable.providers.notification.packet.PacketConstructor;
import com.samsung.wearable.providers.notification.process.ForwardScheduler;
import com.samsung.wearable.providers.notification.util.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import app.lorrivik.TuhmPackage;

/** Job 14: a notification that the listener gets reaches the band once the band has told its capabilities and synced, and its removal follows it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardTest {
    private static final String BAND = "AA:BB:CC:DD:EE:14";
    private Object earlierContext;
    private ServiceController<NotificationListener> listener;
    private SABand band;
    private final Set<SABand.Sent> answered = new HashSet<>();
    private StatusBarNotification posted;
    private String poster;

    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        // process singletons that earlier tests leave set: the connection manager, and the context the band store took when its class loaded
        BoundCore.dropConnectionManager();
        TuhmPackage.init(RuntimeEnvironment.getApplication());
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (listener != null) {
            listener.destroy();
        }
        SABand.releaseAgents();
        SABand.detach();
        IUHostManager.getInstance().setHostManager(null);
        BoundCore.pointBandStoreAt(earlierContext);
        BoundCore.dropConnectionManager();
        ShadowLog.stream = null;
    }

    @Test
    public void postedNotificationIsSentToTheBandAndItsRemovalFollows() throws Exception {
        byte[] forwarded = forwardToConnectedBand().data;

        // removed on the phone: the band is sent the removal (1) with the sequence number the notification went with (its
        // second parameter, after the type)
        byte[] removal = {1, 1, forwarded[5], forwarded[6], forwarded[7], forwarded[8]};
        listener.get().onNotificationRemoved(posted);
        assertTrue("the removal names the forwarded notification", awaitSent(removal));
    }

    /** The first notification sent after the connection is confirmed as sent: its app blocked from the band, the band is sent its removal. */
    @Test
    public void firstNotificationIsRemovedWhenTheBandBlocksItsApp() throws Exception {
        poster = "com.sds.teams"; // a launcher app whose notifications go to the band from the start
        ComponentName chat = new ComponentName(poster, poster + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        // whoever hands the sender's thread a message waits at its next log line until that thread has sent it, the order
        // the first send after a connection takes
        NotiMessageSender notifications = NotiMessageSender.Companion.getInstance();
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                awaitSender(notifications);
            }
        };
        SABand.Sent forwarded = forwardToConnectedBand();
        awaitSender(notifications);
        answer(band, answered); // the sends' confirmations land

        // the band blocks the app (11, one parameter: the app id as the notification carried it)
        byte[] block = Arrays.copyOfRange(forwarded.data, 7, 11 + forwarded.data[10]);
        block[0] = (byte) 0x8B;
        block[1] = 1;
        band.reply(forwarded, block);
        byte[] seq = Arrays.copyOfRange(forwarded.data, 5, 9);
        assertTrue("the blocked app's notification is removed from the band", awaitSent(new byte[] {1, 1, seq[0], seq[1], seq[2], seq[3]}));
    }

    /** Waits, up to a second, while the notification sender's thread (not this one) has a message still to send. */
    private static void awaitSender(NotiMessageSender notifications) {
        BigDataSender sender = notifications.getBigDataSender();
        Handler thread = sender == null ? null : ReflectionHelpers.getField(sender, "mMessageHandler");
        for (int i = 0; i < 1000 && thread != null && thread.getLooper().getThread() != Thread.currentThread()
                && !shadowOf(thread.getLooper()).isIdle(); i++) {
            LockSupport.parkNanos(1_000_000);
        }
    }

    /** The band's own removals are answered: one notification's with its sequence number and the result, clear all with the result. */
    @Test
    public void bandRemovalsAreAcknowledged() throws Exception {
        SABand.Sent forwarded = forwardToConnectedBand();
        byte[] seq = Arrays.copyOfRange(forwarded.data, 5, 9);

        band.reply(forwarded, new byte[] {2, 1, seq[0], seq[1], seq[2], seq[3]});
        assertTrue("the removal from the band is acknowledged", awaitSent(new byte[] {0x42, 1, seq[0], seq[1], seq[2], seq[3], 11, 1}));
        band.reply(forwarded, new byte[] {9});
        assertTrue("clear all from the band is acknowledged", awaitSent(new byte[] {0x49, 11, 1}));
    }

    /** A band whose icon size is wider than high still gets the app icon, row by row, in each image format. */
    @Test
    public void appIconConvertsForAWideIconSize() {
        Bitmap icon = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        icon.setPixel(2, 0, Color.RED);

        byte[] rgba = CommonUtil.convertResizeBitmapToRGBAByte(icon, 3, 2);
        assertEquals(24, rgba.length);
        assertEquals((byte) 0xFF, rgba[8]); // the first row's third pixel: red
        assertNotNull(CommonUtil.convertResizeBitmapToRLE32Byte(icon, 3, 2));
        assertEquals(18, CommonUtil.convertResizeBitmapToA565Byte(icon, 3, 2).length);
    }

    /** An answer to the band that carries the app id holds the app's id and the result. */
    @Test
    public void ackWithAppIdCarriesTheAppIdAndResult() {
        NotificationUnit unit = new NotificationUnit();
        unit.setAppId(42);
        unit.setResult((byte) 1);
        unit.setNotiComponent(NotiConstructor.makeACKwithAppID((byte) 11));

        // an answer (11) in the variable format with two parameters: the app id "42" and the result 1
        assertArrayEquals(new byte[] {(byte) 0xCB, 2, 6, 2, '4', '2', 11, 1}, Arrays.copyOf(PacketConstructor.createModenPacket(unit), 8));
    }

    /** A request that syncs an app icon to the band carries the icon's URL and the icon. */
    @Test
    public void appIconSyncRequestCarriesTheUrlAndTheIcon() {
        NotificationUnit unit = new NotificationUnit();
        unit.setAppIconURL("APP_ICON_5");
        unit.setAppIcon(new byte[] {7, 8});
        unit.setNotiComponent(NotiConstructor.makeSyncAppIconRequest());

        byte[] packet = PacketConstructor.createModenPacket(unit);
        // a request (19) in the fixed format: the URL with its length, then the icon with its
        // 4-byte length
        assertEquals(1 + 2 + 10 + 1 + 4 + 2, packet.length);
        assertEquals(9, packet[1]);
        assertEquals(7, packet[13]);
        assertEquals(8, packet[packet.length - 1]);
    }

    /** Connects the band, which answers the capability and sync requests, and forwards a posted notification; returns what the band got. */
    private SABand.Sent forwardToConnectedBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HMApplication.init(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").build());
        band = SABand.attach(BAND, "Band");
        // the core service as the plug-in screens reach it (its onCreate, which starts every companion, is left out)
        IUHostManager.getInstance().setHostManager(Robolectric.buildService(HostManager.class).get());
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        // the set-up and tiles channels report ready, as their agents do once the band answers them
        wcm.onPeerReady(WearableConnectionManager.OOBE_AGENT_ID);
        wcm.onPeerReady(WearableConnectionManager.WIDGETS_AGENT_ID);
        // the screen is off: a phone in use holds notifications back from the band
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        listener = Robolectric.buildService(NotificationListener.class).create();
        for (int i = 0; i < 300 && !ForwardScheduler.getInstance().getConnectDataSyncDone(); i++) {
            if (i % 25 == 24) {
                answered.clear(); // answered again each half second: the agent's parser drops what comes before its thread is up
            }
            answer(band, answered);
        }

        Notification notification = new Notification.Builder(app, "band").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Lunch at noon").setContentText("Table for two").build();
        String pkg = poster != null ? poster : app.getPackageName();
        posted = new StatusBarNotification(pkg, pkg, 7, "gear_needed",
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
        // Posted again each half second: the listener's worker threads start on first use, and their wait for it passes
        // no real time under Robolectric.
        for (int i = 0; i < 300 && !sentContains(band, "Lunch at noon"); i++) {
            if (i % 5 == 0) {
                listener.get().onNotificationPosted(posted);
            }
            answer(band, answered);
        }
        assertTrue("the notification's title reaches the band", sentContains(band, "Lunch at noon"));
        return sentWith(band, "Lunch at noon");
    }

    private boolean awaitSent(byte[] data) throws InterruptedException {
        for (int i = 0; i < 100 && !sentEquals(band, data); i++) {
            answer(band, answered);
        }
        return sentEquals(band, data);
    }

    /** The band answers the capability request (13) and the sync after connecting (14: nothing cleared). */
    private static void answer(SABand band, Set<SABand.Sent> answered) throws InterruptedException {
        for (SABand.Sent sent : band.sent()) {
            int id = sent.data[0] & 0x3f;
            if (answered.add(sent) && (id == 13 || id == 14)) {
                band.reply(sent, id == 13 ? new byte[] {13, 3, 2, 1, 3, 0, 6, 2, 48, 72} : new byte[] {14, 1, 1, 0});
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static boolean sentContains(SABand band, String text) {
        return sentWith(band, text) != null;
    }

    private static SABand.Sent sentWith(SABand band, String text) {
        for (SABand.Sent sent : band.sent()) {
            if (new String(sent.data, StandardCharsets.UTF_8).contains(text)) {
                return sent;
            }
        }
        return null;
    }

    private static boolean sentEquals(SABand band, byte[] data) {
        for (SABand.Sent sent : band.sent()) {
            if (Arrays.equals(sent.data, data)) {
                return true;
            }
        }
        return false;
    }
}
