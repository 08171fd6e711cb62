package com.samsung.wearable.hostmanager.suota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;
import com.samsung.wearable.providers.torritix.TorriTixReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Job 31, through the core service (IUHostManager, the binder the screens call) and the update library's broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class FotaCoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<HostManager> service = Robolectric.buildService(HostManager.class).create();
    private final IUHostManager core = IUHostManager.getInstance();

    @After
    public void tearDown() {
        service.destroy();
        core.setHostManager(null);
        SABand.releaseAgents();
    }

    @Test
    public void autoUpdateFollowsTheSimCountryAndTheSalesCodeWithoutASim() {
        assertTrue(core.isFotaAutoUpdateDefaultOn()); // no SIM: the (empty) sales code decides

        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setSimOperator("20801");
        assertFalse(core.isFotaAutoUpdateSupported());
        telephony.setSimOperator("46000");
        assertTrue(core.isFotaAutoUpdateSupported());
        assertFalse(core.isFotaAutoUpdateDefaultOn());
    }

    private void badge(int count) {
        app.sendBroadcast(new Intent(TorriTixReceiver.FOTA_BADGECOUNT).setPackage(app.getPackageName()).putExtra(TorriTixReceiver.KEY_BADGE_COUNT, count));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void badgeCountIsKeptAndReachesTheScreensListeningUntilTheyStop() {
        List<Integer> counts = new ArrayList<>();
        FotaUpdateBadgeInfoListener screen = new FotaUpdateBadgeInfoListener.Stub() {
            @Override
            public void onReceiveFotaUpdateBadgeInfo(int badgeCount) {
                counts.add(badgeCount);
            }
        };
        core.registerFotaBadgeInfoListener(1, screen);

        badge(1);
        assertTrue(FotaSharedPrefUtils.getBadgeDataForBand(app));
        core.unregisterFotaBadgeInfoListener(1);
        badge(0);

        assertEquals(List.of(1), counts);
    }
}
