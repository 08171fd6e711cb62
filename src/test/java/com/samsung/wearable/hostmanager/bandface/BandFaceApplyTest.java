package com.samsung.wearable.hostmanager.bandface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import app.lorrivik.TuhmPackage;

// Job 7: a face applied from the phone is asked of the band, and the band's answer makes it the current face.
@RunWith(RobolectricTestRunner.class)
public class BandFaceApplyTest {
    private static final String BAND = "AA:BB:CC:DD:EE:07";

    @After
    public void tearDown() {
        SABand.detach();
        SABand.releaseAgents();
    }

    @Test
    public void appliedFaceBecomesCurrentOnceTheBandAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init2(app); // as the application and the core service do at start
        HMApplication.init(app);
        IUHostManager hostManager = IUHostManager.getInstance();
        hostManager.initCompanion(app);
        SABand band = SABand.attach(BAND, "Band");
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        shadowOf(Looper.getMainLooper()).idle();

        Set<SABand.Sent> answered = new HashSet<>();
        hostManager.setCurrentBandFace(5, 2);
        // the band first answers the info request that connecting sent: face 1 current, room for 4, none listed
        SABand.Sent request = null;
        for (int i = 0; i < 300 && request == null; i++) {
            for (SABand.Sent sent : band.sent()) {
                if (sent.data.length == 1 && sent.data[0] == CommandValue.GET_ALL_INFO.getByte() && answered.add(sent)) {
                    band.reply(sent, new byte[] {0x40, 0, 1, 1, 4, 2, 0, 3, 0});
                } else if ((sent.data[0] & 0x3f) == CommandValue.SET_CURRENT_BANDFACE.getByte()) {
                    request = sent;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the band is asked to apply the face", request);

        byte[] answer = request.data.clone();
        answer[0] |= 0x40; // the band's answer repeats the face it now shows
        band.reply(request, answer);
        BandFaceCompanion companion = hostManager.mCompanionManager.getBandFaceCompanion();
        for (int i = 0; i < 200 && !companion.getBandFaceCache().getCurrentBandFaceIdPair(app).equal(5, 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(5, companion.getBandFaceCache().getCurrentBandFaceIdPair(app).getBandFaceId());
        assertEquals(2, companion.getBandFaceCache().getCurrentBandFaceIdPair(app).getSamplerId());
    }
}
