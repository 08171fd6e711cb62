package com.samsung.wearable.hostmanager.bandface.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.bandface.BandFaceCompanion;
import com.samsung.wearable.hostmanager.bandface.data.remote.model.category.BandFaceItem;
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceProductListUtil;
import com.samsung.wearable.hostmanager.bandface.data.remote.util.BandFaceStoreUtils;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import app.lorrivik.TuhmPackage;
import bandface.LoopbackStoreServer;

// Job 7: the store's faces are listed for the band, and a face installed from the phone is fetched from the store.
@RunWith(RobolectricTestRunner.class)
public class BandFaceStoreTest {
    private static final String BAND = "AA:BB:CC:DD:EE:17";
    private static final String APP_ID = "com.example.watchface.rings107";
    private LoopbackStoreServer store;

    @Before
    public void freshConnectionManager() throws ReflectiveOperationException {
        BoundCore.dropConnectionManager();
    }

    @After
    public void tearDown() {
        System.clearProperty(BandFaceStoreUtils.URL_PROPERTY);
        store.close();
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void storeFacesAreListedAndAnInstalledFaceIsDownloadedFromTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class); // the phone is on Wi-Fi
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        TuhmPackage.init(app);
        HMApplication.init(app);
        store = new LoopbackStoreServer();
        store.putFace(APP_ID, "Rings", "Three rings", 3, "1.0.3", new byte[] {1, 2, 3}, new byte[] {4});
        System.setProperty(BandFaceStoreUtils.URL_PROPERTY, store.url());
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").build());
        IUHostManager hostManager = IUHostManager.getInstance();
        hostManager.initCompanion(app);
        SABand.attach(BAND, "Band");
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        BandFaceCompanion companion = hostManager.mCompanionManager.getBandFaceCompanion();
        for (int i = 0; i < 300 && !BAND.equals(companion.getBandFaceCache().getDeviceID()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        companion.getBandFaceProductList();
        BandFaceItem face = null;
        for (int i = 0; i < 300 && face == null; i++) {
            Thread.sleep(20);
            List<BandFaceItem> faces = BandFaceProductListUtil.INSTANCE.readBandFaceListJson(app, null);
            // the face id is the end of its app id
            face = faces == null ? null : faces.stream().filter(f -> f.getId() == 107).findFirst().orElse(null);
        }
        assertNotNull("the store's list is kept for the face screens", face);
        assertEquals(3, face.getVersionCode());
        assertEquals("Rings", face.getCategoryName());
        assertEquals(store.url() + "screenshots/" + APP_ID + "_256_402_1.png",
                face.getBandFaceSamplerList().get(0).getCloudSamplerImageUrl());

        // the phone holds version 1: the store has a higher one, and gives its download address
        hostManager.installBandFace(107, 0, APP_ID, 1, false);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(DownloadManager.class));
        for (int i = 0; i < 300 && downloads.getRequestCount() == 0; i++) {
            Thread.sleep(20);
        }
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(store.url() + "files/" + APP_ID + ".apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/temp_watchface/00107.apk"));
        // DownloadManager fetches nothing here: failing the download ends the code's wait for it
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        for (int i = 0; i < 300 && downloads.getRequestCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, downloads.getRequestCount());
    }
}
