package com.samsung.wearable.bandplugin.suota.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.suota.utils.FotaUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController;
import com.samsung.wearable.hostmanager.otatransfer.sap.OtaFileTransferAgent;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.providers.torritix.FotaAccessoryController;
import com.sun.net.httpserver.HttpServer;
import com.welveza.ui.downloadconfirm.XUIDownloadConfirmActivity;
import com.welveza.ui.installconfirm.XUIInstallConfirmActivity;
import com.welveza.ui.noupdatable.XUINoUpdatableVersionActivity;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import library.FotaLibraryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import spp.SppBase;
import torritix.resources.IdResources;
import update.SoftwareUpdater;

/** Job 31: the software update screen shows the core service's settings, and its manual check leads through the update screens to the band. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class FotaHomeFragmentTest {
    private ServiceController<HostManager> service;
    private ActivityController<HMSecondFragmentActivity> opened;
    private HttpServer server;

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy(); // the screen leaves the process singletons it subscribed to
        }
        service.destroy();
        SABand.releaseAgents();
        if (server != null) {
            server.stop(0);
            System.clearProperty(SoftwareUpdater.SERVER_URL_PROPERTY);
            FotaLibraryManager.terminate(RuntimeEnvironment.getApplication());
            IUHostManager.getInstance().setHostManager(null);
            SABand.detach();
        }
    }

    @Test
    public void showsTheCoresSettingsAndSavesTheChosenMode() {
        Application app = RuntimeEnvironment.getApplication();
        HostManagerInterface.getInstance().connectCallback = null; // an earlier screen's callback would recreate that screen when this test connects
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerInterface.getInstance().setLastManualUpdateVersionCheckTime(1_700_000_000_000L);
        HostManagerInterface.getInstance().setFotaAutoUpdateStatus(1);

        Activity screen = (opened = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, FotaHomeFragment.class, null))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.download_update_last_checked_on) + " " + FotaUtils.INSTANCE.getFormattedDateInStringFormat(1_700_000_000_000L),
                ((TextView) screen.findViewById(R.id.last_checked_date)).getText().toString());
        assertEquals(app.getString(R.string.auto_update_galaxy_wearable_using_wifi_only),
                ((TextView) screen.findViewById(R.id.auto_update_mode_tv)).getText().toString());

        screen.findViewById(R.id.auto_update_view_container).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.wifi_or_mobile_data_radio_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, HostManagerInterface.getInstance().getDownloadUpdateAutomatically());
        assertEquals(app.getString(R.string.auto_update_galaxy_wearable_using_wifi_or_mobile_data),
                ((TextView) screen.findViewById(R.id.auto_update_mode_tv)).getText().toString());
    }

    @Test
    public void manualCheckShowsUpToDateOrOffersTheUpdateWhoseDownloadReachesTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("R390XXU1AXA1.bin"));
            for (int i = 0; i < 20000; i++) {
                out.write(i);
            }
        }
        int[] answer = {204};
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String url = "http://localhost:" + server.getAddress().getPort();
        server.createContext("/check", exchange -> {
            byte[] body = ("{\"version\":\"R390XXU1AXA1\",\"url\":\"" + url + "/fw.zip\",\"size\":" + zip.size() + "}").getBytes();
            exchange.sendResponseHeaders(answer[0], answer[0] == 204 ? -1 : body.length);
            exchange.getResponseBody().write(answer[0] == 204 ? new byte[0] : body);
            exchange.close();
        });
        server.createContext("/fw.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        System.setProperty(SoftwareUpdater.SERVER_URL_PROPERTY, url + "/check");
        // the update library, as the application hands it in (TorriTixApplication does so once a process, for an earlier test's application)
        FotaLibraryManager.initialize(app, new FotaAccessoryController(), AccessoryType.BAND);
        HostManagerInterface.getInstance().connectCallback = null;
        service = BoundCore.bind(app);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:31", "Band");
        // the accessory framework reports the band once the file transfer agent has registered for it (on its own thread)
        SAPConnectionController link = SAPConnectionController.getInstance(app);
        Field callbacks = SAPConnectionController.class.getDeclaredField("mCallbacks");
        callbacks.setAccessible(true);
        for (int i = 0; i < 250 && !((Map<?, ?>) callbacks.get(link)).containsKey(OtaFileTransferAgent.class.getName()); i++) {
            Thread.sleep(20);
        }
        synchronized (link) { // the other companions still registering wait, rather than change the callbacks it goes through
            link.onAccessoryConnected(new SamDevice("AA:BB:CC:DD:EE:31", "Band"));
        }
        HostManagerUtils.setCurrentDeviceID(app, "AA:BB:CC:DD:EE:31");
        // the band's end of the Bluetooth SPP link: the socket the shadow device hands out, for that device as the framework makes it
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:31");
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SppBase.SPP_UUID);
        ReflectionHelpers.setField(socket, "mDevice", device);
        PipedInputStream phone = new PipedInputStream(1 << 16); // room for all the phone writes
        shadowOf(socket).setOutputStream(new PipedOutputStream(phone));
        PipedOutputStream toPhone = shadowOf(socket).getInputStreamFeeder();
        opened = Robolectric.buildActivity(HMSecondFragmentActivity.class, Navigator.getSecondLvlIntent(app, FotaHomeFragment.class, null)).setup();

        opened.get().findViewById(R.id.download_updates_manually_layout).performClick();
        assertEquals(XUINoUpdatableVersionActivity.class, nextScreen(app).getClass());

        answer[0] = 200;
        opened.get().findViewById(R.id.download_updates_manually_layout).performClick(); // the screen as the connect callback recreated it
        Activity offer = nextScreen(app); // the update notification's connect screen, which opens the offer
        assertTrue(offer.isFinishing());
        offer = nextScreen(app);
        assertEquals(XUIDownloadConfirmActivity.class, offer.getClass());

        offer.findViewById(IdResources.button_bottom_content_second).performClick();
        // the band is asked to take the downloaded package's binary: feature 21 (the update), its name and size
        ByteArrayOutputStream fileInfo = new ByteArrayOutputStream();
        fileInfo.write(new byte[] {1, 3, 21, 4, 16});
        fileInfo.write("R390XXU1AXA1.bin".getBytes(StandardCharsets.US_ASCII));
        fileInfo.write(new byte[] {5, 0x20, 0x4e, 0, 0});
        SABand.Sent asked = null;
        for (int i = 0; i < 500 && asked == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            asked = band.sent().stream().filter(sent -> Arrays.equals(fileInfo.toByteArray(), sent.data)).findFirst().orElse(null);
        }
        // it takes the file (status 1, reason 0, feature 21, 1 MB free), is asked to open Bluetooth and does
        band.reply(asked, new byte[] {0x41, 1, 1, 2, 0, 3, 21, 6, 0, 0, 0x10, 0});
        SABand.Sent transfer = asked, open = null;
        for (int i = 0; i < 500 && open == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            open = band.sent().stream().filter(sent -> sent.peerAgent == transfer.peerAgent && Arrays.equals(new byte[] {2}, sent.data))
                    .findFirst().orElse(null);
        }
        band.reply(open, new byte[] {0x42, 1, 1, 2, 0});
        // the phone connects the SPP socket and copies the binary: each step as the band answers it
        assertEquals("30", new String(answered(phone, 2, toPhone, "300"), StandardCharsets.US_ASCII));
        assertEquals("user/ota/R390XXU1AXA1.bin", new String(answered(phone, 1, toPhone, "330"), StandardCharsets.US_ASCII));
        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        for (int i = 0; i < 20000; i++) {
            binary.write(i);
        }
        binary.write(new byte[] {(byte) 0x8b, 0x72}); // its CRC-16/CCITT (start 0xFFFF), for the band to check
        assertArrayEquals(binary.toByteArray(), answered(phone, binary.size(), toPhone, "310"));
        assertEquals("32", new String(answered(phone, 2, toPhone, "320"), StandardCharsets.US_ASCII));
        assertEquals("34", new String(answered(phone, 2, toPhone, "340"), StandardCharsets.US_ASCII));
        Activity next = nextScreen(app);
        for (int i = 0; i < 4 && !(next instanceof XUIInstallConfirmActivity); i++) {
            next = nextScreen(app); // the connect screens that the update's notifications open on the way
        }
        assertEquals(XUIInstallConfirmActivity.class, next.getClass());
    }

    /** What the phone writes on the band's end of the SPP socket, at least size bytes while the program runs, which the band then answers. */
    private static byte[] answered(PipedInputStream phone, int size, PipedOutputStream band, String answer) throws Exception {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        for (int i = 0; i < 500 && got.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            byte[] chunk = new byte[phone.available()];
            got.write(chunk, 0, phone.read(chunk, 0, chunk.length));
        }
        band.write(answer.getBytes(StandardCharsets.US_ASCII));
        band.flush(); // wakes the phone's read
        return got.toByteArray();
    }

    /** The next screen the program starts (from the update's own thread, after the band info's delay), created. */
    private static Activity nextScreen(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
