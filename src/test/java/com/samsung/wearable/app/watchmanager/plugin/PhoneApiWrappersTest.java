package com.samsung.wearable.app.watchmanager.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.app.ApplicationPackageManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContextWrapper;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.UserHandle;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.knox.PersonaManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.knox.PersonalManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth.BluetoothAdapterManager;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth.BluetoothDeviceManager;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm.PackageInstaller;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneApiWrappersTest {

    /** The platform's package manager with its hidden install call, which records the installer. */
    public static class InstallingPackageManager extends ApplicationPackageManager {
        String installer;

        InstallingPackageManager() {
            super(null, null);
        }

        public void installPackage(Uri uri, IPackageInstallObserver observer, int flags, String installerPackageName) {
            installer = installerPackageName;
        }
    }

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
    public void anInstallNamesTheGivenInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InstallingPackageManager pm = new InstallingPackageManager();
        ContextWrapper context = new ContextWrapper(app) {
            @Override public PackageManager getPackageManager() { return pm; }
        };
        File apk = File.createTempFile("watchapp", ".apk");

        new PackageInstaller(context).installPackage(apk.getPath(), "com.example.watchapp", "com.example.store");
        assertEquals("com.example.store", pm.installer);
        pm.installer = null;
        new PackageInstaller(context).installPackage(Uri.fromFile(apk), "com.example.watchapp", "com.example.store");
        assertEquals("com.example.store", pm.installer);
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
