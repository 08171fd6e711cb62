package com.samsung.wearable.hostmanager.sharedInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.receiver.ExternalRequestReceiver;

import app.lorrivik.TuhmPackage;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 37: what the band asks the phone to show opens on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ShowOnPhoneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // the agent would otherwise send the messages of later tests to their bands
        SharedInfoMessageSender.INSTANCE.getSharedInfoSAPService().releaseAgent();
        SharedInfoMessageSender.INSTANCE.setSharedInfoSAPService(null);
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void powerSavingAndTilesOpenInTheOrderTheBandSends() throws Exception {
        // the power-saving entry carries no value, so the tiles entry follows it at once
        fromBand(new byte[] {0, 2, 15, 2, 1});

        // the most recent start comes first
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(SharedInfoUtils.CLASS_NAME, home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("ACTION_LAUNCH_TILES_INTENT_KEY", false));
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void healthDeepLinkIsOpenedOnceAllItsFieldsAreRead() throws Exception {
        // type, then the 8-byte little-endian challenge id, then the event (2: public challenge)
        fromBand(new byte[] {0, 3, 33, 1, 34, 42, 1, 0, 0, 0, 0, 0, 0, 32, 2});

        Uri link = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("together", link.getQueryParameter("destination"));
        assertEquals(String.valueOf(42 + 256), link.getQueryParameter("extra"));
    }

    /** The band is found, the phone asks it about background updates, and the band's message comes back. */
    private void fromBand(byte[] message) throws InterruptedException {
        // what the application does at start in the core process
        TuhmPackage.init(app);
        HMApplication.init(app);
        SABand band = SABand.attach("AA:BB:CC:DD:EE:37", "Band");
        SharedInfoMessageSender.INSTANCE.initializeSAPService();
        shadowOf(Looper.getMainLooper()).idle();
        new ExternalRequestReceiver().onReceive(app,
                new Intent("com.samsung.android.watchmanager.ACTION_CHECK_SUPPORT_BACKGROUND_UPDATE"));
        // the question (message 3, "background update supported" 0), sent on its own thread
        byte[] question = {3, 13, 0};
        long end = System.currentTimeMillis() + 5000;
        while (band.sent().stream().noneMatch(s -> Arrays.equals(s.data, question)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what started before the band's message
        }
        band.reply(band.sent().stream().filter(s -> Arrays.equals(s.data, question)).findFirst().get(), message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
