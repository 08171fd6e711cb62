package registry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: once a band's main channels are ready, the connection manager adds it to the registry of paired bands, and tracks its link there. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDatabaseTest {
    private static final String BAND = "AA:BB:CC:DD:EE:33";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshConnectionManager() throws ReflectiveOperationException {
        BoundCore.dropConnectionManager(); // an earlier test's one holds that test's application
        // The band-info store is made once per process, with the context the application had then.
        Field context = BandInfoManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(BandInfoManager.getInstance(), app);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        IUHostManager.getInstance().setHostManager(null);
        SABand.releaseAgents();
        BoundCore.dropConnectionManager();
    }

    @Test
    public void firstConnectionAddsTheBandAndItsLinkIsTracked() {
        HMApplication.init(app);
        IUHostManager.getInstance().setHostManager(Robolectric.buildService(HostManager.class).get());
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();

        connect(wcm);
        assertEquals(List.of(2), states());
        wcm.onDisconnected(BAND);
        assertEquals(List.of(1), states());
        connect(wcm);
        assertEquals(List.of(2), states());
    }

    /** The link comes up and the main channels report ready, as their agents do once the band answers them. */
    private static void connect(WearableConnectionManager wcm) {
        wcm.onConnected(BAND);
        for (int channel : BoundCore.MAIN_CHANNELS) {
            wcm.onPeerReady(channel);
        }
    }

    /** The band's records in the registry, by link state (2 connected, 1 not). */
    private List<Integer> states() {
        return new DeviceDatabase().getDeviceList(BAND, app).stream().map(r -> r.connectionState).collect(Collectors.toList());
    }
}
