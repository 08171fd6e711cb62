package com.samsung.android.torritix.externalevent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import app.dashboard.DashboardHelper;
import app.dashboard.DashboardHelperTest;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.accessory.torritix.controller.ConnectionController;

import library.FotaLibraryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: the dashboard's software-update request (sent with the update permission) reaches the update library, which asks for the band. */
@RunWith(RobolectricTestRunner.class)
public class ExternalEventReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FotaLibraryManager.terminate(app);
        DashboardHelperTest.DeviceInfoProvider.rows.clear();
    }

    @Test
    public void dashboardUpdateRequestStartsAnUpdate() {
        boolean[] asked = {false};
        FotaLibraryManager.initialize(app, new AccessoryController() {
            {
                connectionController = new ConnectionController() {
                    @Override public void makeConnection() { asked[0] = true; }
                    @Override public void makeConnection(ConnectionResultCallback callback) { asked[0] = true; callback.onFailure(); }
                    @Override public void releaseConnection() { }
                    @Override public boolean isConnected() { return false; }
                };
            }
        }, AccessoryType.BAND);
        // The phone's device-info provider names this app as the band's plug-in.
        DashboardHelperTest.DeviceInfoProvider.rows.clear();
        ContentValues row = new ContentValues();
        row.put("device_id", "AA:BB:CC:DD:EE:31");
        row.put("package_name", app.getPackageName());
        row.put("connection_status", 2);
        DashboardHelperTest.DeviceInfoProvider.rows.add(row);
        Robolectric.setupContentProvider(DashboardHelperTest.DeviceInfoProvider.class, DashboardHelper.dashboardUri.getAuthority());

        new DashboardHelper().sendSoftwareUpdateRequest(app, "AA:BB:CC:DD:EE:31");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked[0]);
    }
}
