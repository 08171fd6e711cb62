package com.samsung.wearable.hostmanager.bandalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lorrivik.TuhmPackage;

/** Job 17: the band's alarm list reaches the phone's alarm data, and an alarm the user edits on the phone goes to the band. */
@RunWith(RobolectricTestRunner.class)
public class BandAlarmSyncTest {
    private static final String BAND = "AA:BB:CC:DD:EE:17";

    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        SABand.releaseAgents(); // agents that earlier tests' connections started
        // the alarm manager and the core's connection manager are process singletons that hold an earlier test's application and agent
        for (Field field : new Field[] {BandAlarmManager.class.getDeclaredField("mInstance"), HMApplication.class.getDeclaredField("sWConnectionMgr")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void tearDown() {
        SABand.releaseAgents();
        SABand.detach();
    }

    @Test
    public void bandsAlarmsAreStoredAndAPhoneEditGoesToTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TuhmPackage.init2(app); // as the application does at start
        HMApplication.init(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").build());
        SABand band = SABand.attach(BAND, "Band");
        BandAlarmManager.getInstance().setConnectedDeviceId(BAND);
        shadowOf(Looper.getMainLooper()).idle();
        Field ack = BandAlarmManager.class.getDeclaredField("mAckHandler"); // made on its own thread; a request built before it drops the band's answers
        ack.setAccessible(true);
        for (int i = 0; i < 500 && ack.get(BandAlarmManager.getInstance()) == null; i++) {
            Thread.sleep(10);
        }
        BandAlarmManager.getInstance().processSAPConnection(); // what its SAPCONNECT receiver does

        // the band's list: one alarm, id 3 at 7:30 on weekdays (Mon..Fri 0x3E), switched on
        SABand.Sent sync = await(() -> sent(band, new byte[] {6}));
        band.reply(sync, new byte[] {0x46, 9, 1, 0, 3, 1, 7, 2, 30, 3, 0x3E, 4, 1});
        IUHostManager core = IUHostManager.getInstance(); // what the alarm screens ask
        BandAlarm alarm = await(() -> core.getAllBandAlarms().isEmpty() ? null : core.getAllBandAlarms().get(0));
        assertEquals(List.of(3, 7, 30, 0x3E), List.of(alarm.getAlarmId(), alarm.getAlarmTimeHr(), alarm.getAlarmTimeMin(), alarm.getRepeatVal()));
        assertTrue(alarm.isRepeatMon() && alarm.isRepeatFri() && !alarm.isRepeatSun() && alarm.isAlarmActive());

        // the user switches it off on the phone: the band gets the alarm, and its ack updates the phone's copy
        alarm.setAlarmActive(false);
        core.updateAlarmRequestFromUI(alarm);
        SABand.Sent update = await(() -> band.sent().stream().filter(s -> s.data[0] == 0).findFirst().orElse(null));
        assertEquals(List.of(0, 3, 1, 7, 2, 30, 3, 0x3E, 4, 0), toList(Arrays.copyOfRange(update.data, 1, 11)));
        band.reply(update, new byte[] {0x40, 0, 3, 5, 1});
        await(() -> core.getBandAlarmByAlarmId(3).isAlarmActive() ? null : true);
        assertFalse(core.getBandAlarmByAlarmId(3).isAlarmActive());
    }

    private static SABand.Sent sent(SABand band, byte[] data) {
        return band.sent().stream().filter(s -> Arrays.equals(s.data, data)).findFirst().orElse(null);
    }

    private static List<Integer> toList(byte[] bytes) {
        Integer[] values = new Integer[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = (int) bytes[i];
        }
        return Arrays.asList(values);
    }

    /** Polls for what the agent's threads compute (they may not be up yet), letting the clock run on. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 750 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the manager asks the band a second after the link is up
            Thread.sleep(20);
            value = result.get();
        }
        assertTrue("nothing came", value != null);
        return value;
    }
}
