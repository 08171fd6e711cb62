package com.samsung.wearable.bandplugin.suota.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.android.sdk.accessory.SABand;
import com.samsung.android.sdk.accessorymanager.SamDevice;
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
import com.welveza.ui.noupdatable.XUINoUpdatableVersionActivity;

import java.io.ByteArrayOutputStream;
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
        Intent bind = new Intent("com.samsung.android.hostmanager.service.IUHostManager").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class),
                (service = Robolectric.buildService(HostManager.class).create()).get().onBind(bind));
        HostManagerInterface.getInstance().init(app);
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
            out.write(new byte[20000]);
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
        Intent bind = new Intent("com.samsung.android.hostmanager.service.IUHostManager").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class),
                (service = Robolectric.buildService(HostManager.class).create()).get().onBind(bind));
        HostManagerInterface.getInstance().init(app);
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
        boolean asked = false;
        for (int i = 0; i < 500 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            asked = band.sent().stream().anyMatch(sent -> Arrays.equals(fileInfo.toByteArray(), sent.data));
        }
        assertTrue(asked);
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
