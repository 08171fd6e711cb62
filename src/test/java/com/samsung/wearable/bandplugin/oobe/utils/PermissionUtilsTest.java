package com.samsung.wearable.bandplugin.oobe.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the setup's permission step passes once the user grants what the app's manifest requests. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    @Test
    public void requiredPermissionsPassOnceTheRequestedOnesAreGranted() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(PermissionUtils.INSTANCE.isRequiredPermissionsGranted(app));

        // The phone can grant only the permissions that the manifest requests.
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);

        assertTrue(PermissionUtils.INSTANCE.isRequiredPermissionsGranted(app));
    }
}
