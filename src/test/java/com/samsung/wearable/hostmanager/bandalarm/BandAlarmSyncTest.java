package com.samsung.wearable.hostmanager.bandalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.lorrivik.TuhmPackage;

// Job 17: once the band's link is up, the alarm agent asks for the band's alarms and keeps them for the alarm screen.
@RunWith(RobolectricTestRunner.class)
public class BandAlarmSyncTest {
    private static final String BAND = "AA:BB:CC:DD:EE:17";

    @After
    public void tearDown() {
        SABand.detach();
    }

    @Test
    public void bandsAlarmListIsStoredAfterTheLinkComesUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init2(app); // as the application does at start
        HMApplication.init(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").build());
        SABand band = SABand.attach(BAND, "Band");
        BandAlarmManager.getInstance().setConnectedDeviceId(BAND);
        shadowOf(Looper.getMainLooper()).idle();

        BandAlarmManager.getInstance().processSAPConnection(); // what its SAPCONNECT receiver does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SABand.Sent syncRequest = null;
        for (int i = 0; i < 200 && syncRequest == null; i++) {
            Thread.sleep(20);
            for (SABand.Sent sent : band.sent()) {
                if (sent.data.length == 1 && sent.data[0] == 6) { // the alarm list request: header only
                    syncRequest = sent;
                }
            }
        }
        assertNotNull("the band is asked for its alarms", syncRequest);

        // the answer: one alarm, id 3 at 7:30 on weekdays (Mon..Fri 0x3E), switched on
        band.reply(syncRequest, new byte[] {0x46, 9, 1, 0, 3, 1, 7, 2, 30, 3, 0x3E, 4, 1});
        List<BandAlarm> alarms = null;
        for (int i = 0; i < 100 && (alarms == null || alarms.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            alarms = BandAlarmManager.getInstance().getAllBandAlarms();
        }

        assertEquals(1, alarms.size());
        BandAlarm alarm = alarms.get(0);
        assertEquals(3, alarm.getAlarmId());
        assertEquals(7, alarm.getAlarmTimeHr());
        assertEquals(30, alarm.getAlarmTimeMin());
        assertEquals(0x3E, alarm.getRepeatVal());
        assertTrue(alarm.isRepeatMon() && alarm.isRepeatFri() && !alarm.isRepeatSun() && alarm.isAlarmActive());
    }
}
