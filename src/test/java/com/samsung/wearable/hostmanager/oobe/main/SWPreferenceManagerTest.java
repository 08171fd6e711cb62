package com.samsung.wearable.hostmanager.oobe.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Setup-wizard progress is kept per band and outlives the object that wrote it. */
@RunWith(RobolectricTestRunner.class)
public class SWPreferenceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void progressIsKeptPerBand() {
        new SWPreferenceManager(context, "AA:BB:CC:DD:EE:01").updateInitStatus(SWInitState.SOS);

        assertEquals(SWInitState.SOS, new SWPreferenceManager(context, "AA:BB:CC:DD:EE:01").retrieveInitStatus());
        assertEquals(SWInitState.NotStarted, new SWPreferenceManager(context, "AA:BB:CC:DD:EE:02").retrieveInitStatus());
    }

    @Test
    public void anUnknownStoredStepReadsAsNotStarted() {
        context.getSharedPreferences("SetupWizardAA_BB_CC_DD_EE_03", Context.MODE_PRIVATE)
                .edit().putInt("setup_wizard_init_status", 33).commit();

        SWPreferenceManager prefs = new SWPreferenceManager(context, "AA:BB:CC:DD:EE:03");
        assertEquals(SWInitState.NotStarted, prefs.retrieveInitStatus());
        assertEquals(SWEulaState.NotAccepted, prefs.retrieveEulaStatus());
    }
}
