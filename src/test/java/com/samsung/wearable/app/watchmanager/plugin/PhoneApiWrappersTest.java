package com.samsung.wearable.app.watchmanager.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.bluetooth.BluetoothAdapter;
import android.os.UserHandle;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.knox.PersonalManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth.BluetoothAdapterManager;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth.BluetoothDeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneApiWrappersTest {

    @Before
    public void initFeatures() {
        FeatureUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void plainPhoneGetsTheSdlWrappersWhichCallThePlatformByName() {
        assertFalse(FeatureUtil.supportSem());
        // the platform's UserHandle.getIdentifier, reached by name
        assertEquals(10, UserHandleFactory.get().getIdentifier(UserHandle.of(10)));
    }

    @Test
    public void knoxUsersAreTheContainerIdRange() {
        PersonalManagerInterface persona = PersonaManagerFactory.get();
        assertTrue(persona.isKnoxUser(100));
        assertTrue(persona.isKnoxUser(159));
        assertFalse(persona.isKnoxUser(99));
        assertFalse(persona.isKnoxUser(160));
        assertEquals("Knox", persona.getPersonaName(null, 150));
    }

    @Test
    public void missingVendorMethodGivesTheFallbackOrFailsAsADirectCall() {
        assertEquals(-1, new BluetoothDeviceManager().getModelHighRssi());
        try {
            new BluetoothAdapterManager().isBLEAutoconnectSupport(BluetoothAdapter.getDefaultAdapter());
            fail();
        } catch (NoSuchMethodError expected) {
            // the plain platform has no such method
        }
    }
}
