package com.samsung.wearable.hostmanager.suota;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class FotaManagerTest {

    @Test
    public void autoUpdateFollowsTheSimCountryAndTheSalesCodeWithoutASim() {
        Context context = RuntimeEnvironment.getApplication();
        FotaManager manager = new FotaManager(context);
        // No SIM and no network: the (empty) sales code decides, so auto update is offered and on.
        assertTrue(manager.isAutoUpdateSupported());
        assertTrue(manager.isAutoUpdateDefaultOn());

        ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
        telephony.setSimOperator("20801");
        assertFalse(manager.isAutoUpdateSupported());
        telephony.setSimOperator("46000");
        assertTrue(manager.isAutoUpdateSupported());
        assertFalse(manager.isAutoUpdateDefaultOn());
    }
}
