package com.samsung.wearable.bandplugin.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.main.SWPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Job 1: open the plugin for a band (entry and routing).
/**
 * The host companion app opens the plugin with a band's address: a band that has not been set up
 * ends on the setup wizard, one that finished setup (init and EULA) on the main dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class HMLaunchActivityTest {
    @Test
    public void aFirstStartEndsOnSetupAndASetUpBandOnTheDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginHost host = new PluginHost(app);
        assertEquals(SetupWizardActivity.class, host.launch("AA:BB:CC:DD:EE:02").getClass());

        SWPreferenceManager done = new SWPreferenceManager(app, "AA:BB:CC:DD:EE:01");
        done.updateInitStatus(SWInitState.Completed);
        done.updateEulaStatus(SWEulaState.Accepted);
        assertEquals(MainInfoActivity.class, host.launch("AA:BB:CC:DD:EE:01").getClass());
    }
}
