package com.samsung.wearable.bandplugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Job 1: open the plugin for a band (entry and routing).
/**
 * The companion app opens HMLaunchActivity with a band's address; the plugin binds the core
 * service, asks it for the band's setup and EULA state, and opens the setup wizard or the main
 * dashboard for that band (a new band's way through the wizard: FirstTimeSetupTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class HMLaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBandThatFinishedSetupEndsOnTheDashboard() throws Exception {
        // Where the core service keeps a band's setup state: one preferences file per band.
        SWPreferenceManager band = new SWPreferenceManager(app, "AA:BB:CC:DD:EE:01");
        band.updateInitStatus(SWInitState.Completed);
        band.updateEulaStatus(SWEulaState.Accepted);
        assertEquals(MainInfoActivity.class, new PluginHost(app).launch("AA:BB:CC:DD:EE:01").getClass());
    }

    @Test
    public void aSwipeLaunchWithoutABandFinishes() {
        Intent intent = new Intent(app, HMLaunchActivity.class).putExtra("launch_mode", 1012);
        assertTrue(Robolectric.buildActivity(HMLaunchActivity.class, intent).setup().get().isFinishing());
    }
}
