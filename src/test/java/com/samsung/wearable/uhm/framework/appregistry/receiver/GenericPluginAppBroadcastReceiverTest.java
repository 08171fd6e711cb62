package com.samsung.wearable.uhm.framework.appregistry.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host companion app asks the plugin for its package; the declared receiver answers with package and label. */
@RunWith(RobolectricTestRunner.class)
public class GenericPluginAppBroadcastReceiverTest {

    @Test
    public void packageInformationRequestIsAnsweredWithPackageAndLabel() {
        Application app = RuntimeEnvironment.getApplication();

        app.sendBroadcast(new Intent("com.samsung.uhm.request.package.information"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent reply = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.samsung.uhm.send.package.information".equals(sent.getAction())) {
                reply = sent;
            }
        }
        assertNotNull(reply);
        assertEquals(app.getPackageName(), reply.getStringExtra("package_name"));
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                reply.getStringExtra("application_name"));
    }

    @Test
    public void otherActionsGetNoAnswer() {
        Application app = RuntimeEnvironment.getApplication();

        new GenericPluginAppBroadcastReceiver().onReceive(app, new Intent("com.samsung.uhm.request.other"));

        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("com.samsung.uhm.send.package.information".equals(sent.getAction()));
        }
    }
}
