package com.samsung.wearable.hostmanager.runestone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.providers.runestone.RunestoneProviderManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 38: the phone's context service tells that the user is back home, and the context-awareness agent sends that to the band. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class RunestoneSAPServiceTest {
    private static final String BAND = "AA:BB:CC:DD:EE:38";
    private ServiceController<HostManager> service;

    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        SABand.releaseAgents(); // agents that earlier tests' connections started
        BoundCore.dropConnectionManager(); // an earlier test's one holds that test's application
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.dropConnectionManager();
    }

    @Test
    public void homeCountryTriggerReachesTheBand() throws Exception {
        SABand band = SABand.attach(BAND, "Band");
        service = Robolectric.buildService(HostManager.class).create(); // the core, in the application of its process
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND); // its agents find the band
        shadowOf(Looper.getMainLooper()).idle();

        // a context that is no trigger is skipped; the trigger after it goes to the band
        ArrayList<Bundle> snapshots = new ArrayList<>();
        for (String category : new String[] {"Stale", "Travel"}) {
            Bundle snapshot = new Bundle();
            snapshot.putString("tpo_context", "HOME_COUNTRY");
            snapshot.putBoolean("is_trigger_context", category.equals("Travel"));
            snapshot.putString("category", category);
            snapshot.putString("subcategory", "Country");
            snapshots.add(snapshot);
        }
        new TpoContextProviderChangedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PROVIDER_CHANGED)
                .putParcelableArrayListExtra(TpoContextContract.TpoContextEvent.EXTRA_TPO_SNAPSHOT, snapshots));

        String sent = "";
        for (int i = 0; i < 500 && !sent.contains("HOME_COUNTRY"); i++) {
            Thread.sleep(20);
            sent = band.sent().stream().map(s -> new String(s.data, StandardCharsets.ISO_8859_1)).collect(Collectors.joining("|"));
        }
        // the snapshots are handled in order, so a sent non-trigger would come first
        assertTrue(sent, sent.contains("HOME_COUNTRY") && !sent.contains("Stale"));
    }

    @Test
    public void homeCountryTriggerRestoresTheHomeWatchFace() throws Exception {
        SABand.attach(BAND, "Band");
        service = Robolectric.buildService(HostManager.class).create();
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        Bundle home = new Bundle();
        home.putString("tpo_context", "HOME_COUNTRY");
        home.putBoolean("is_trigger_context", true);
        home.putString("category", "Travel");
        home.putString("subcategory", "Country");
        ArrayList<Bundle> snapshots = new ArrayList<>(List.of(home));
        new TpoContextProviderChangedReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PROVIDER_CHANGED)
                .putParcelableArrayListExtra(TpoContextContract.TpoContextEvent.EXTRA_TPO_SNAPSHOT, snapshots));

        // the roaming face receiver is told to put back the face the user had before travelling
        boolean restore = false;
        for (int i = 0; i < 500 && !restore; i++) {
            Thread.sleep(20);
            restore = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(b -> RunestoneHandler.ACTION_SET_HOME_WATCH_FACE.equals(b.getAction()));
        }
        assertTrue(restore);
    }

    @Test
    public void bandSleepReachesTheContextServiceOnlyFromSendersWithThePermission() throws Exception {
        Intent sleep = new Intent("com.samsung.android.fit3Plugin.intent.action.FIT3_SLEEP_STATUS")
                .putExtra("message", "sleep_request").putExtra("status", "start");
        assertEquals(List.of(), toContextService(otherApp(), sleep));
        assertEquals(List.of("sleep_status"), toContextService(RuntimeEnvironment.getApplication(), sleep));
    }

    @Test
    public void bandWearStatusReachesTheContextServiceOnlyFromSendersWithThePermission() throws Exception {
        Intent wear = new Intent("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS").putExtra("bandWearState", 1);
        assertEquals(List.of(), toContextService(otherApp(), wear));
        assertEquals(List.of("wearing"), toContextService(RuntimeEnvironment.getApplication(), wear));
    }

    /** A broadcast from the given sender, and the types of what the providers then tell the phone's context service. */
    private static List<String> toContextService(Context sender, Intent intent) {
        RunestoneProviderManager.INSTANCE.init(); // as the providers do once the band's main channels are ready
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        sender.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        RunestoneProviderManager.INSTANCE.destroy();
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.samsung.android.runestone.BAND_DATA".equals(i.getAction()))
                .map(i -> i.getStringExtra("type")).collect(Collectors.toList());
    }

    /** Another installed app, which does not hold the host manager's permission. */
    private static Context otherApp() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        return RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0);
    }
}
