package com.samsung.android.torritix.externalevent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import app.dashboard.DashboardHelper;
import app.dashboard.DashboardHelperTest;

import com.samsung.accessory.torritix.AccessoryController;
import com.samsung.accessory.torritix.AccessoryType;
import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.accessory.torritix.controller.RequestController;

import installconfirm.InstallConfirmDataRepository;

import library.FotaLibraryManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 31: the dashboard's software-update request (sent with the update permission) reaches the update library, which asks for the band; a scheduled install's alarm installs. */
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

    @Test
    public void scheduledInstallAlarmInstallsTheCopiedUpdate() throws Exception {
        boolean[] installed = {false};
        FotaLibraryManager.initialize(app, new AccessoryController() {
            {
                requestController = new RequestController() {
                    @Override public void sendPackage(String apkPath, RequestCallback.Result callback, RequestCallback.FileTransfer fileTransfer) { }
                    @Override public void installPackage(InstallPackageRequestCallback.Result result) { installed[0] = true; }
                    @Override public void resetStatus(RequestCallback.Result callback) { }
                    @Override public void checkDeviceInfo(DeviceInfoRequestCallback.Result result) { }
                    @Override public boolean isInProgress() { return false; }
                    @Override public void initializeDeviceInfo(RequestCallback.Result callback) { }
                };
            }
        }, AccessoryType.BAND);
        // the install confirm screen's Schedule install, then the alarm going off
        InstallConfirmDataRepository.getInstance().scheduleInstall(System.currentTimeMillis() + 60_000);
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(installed[0]);
    }
}
