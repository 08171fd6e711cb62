package com.samsung.wearable.bandplugin.activity.setting.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.bandalarm.BandAlarmManager;
import com.samsung.wearable.hostmanager.bandalarm.packet.PacketParser;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;
import com.samsung.wearable.hostmanager.bandalarm.util.BandAlarmUIUpdater;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.DeviceStatus;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.lorrivik.TuhmPackage;

/** Job 17: Band settings' alarm row opens the alarm list; it shows the band's alarms; the editor adds an alarm and edits one, and the band gets both; the list deletes one, and its + still opens the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AlarmEditorTest {
    private static final String BAND = "AA:BB:CC:DD:EE:17";
    private ServiceController<HostManager> service;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        SABand.releaseAgents(); // agents that earlier tests' connections started
        // the alarm manager and the core's connection manager hold an earlier test's application and agent
        Field alarms = BandAlarmManager.class.getDeclaredField("mInstance");
        alarms.setAccessible(true);
        alarms.set(null, null);
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsAnAlarmAndEditsOneOnTheBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = connectBand(app);
        // the band's list: one alarm, id 3 at 7:30 on weekdays (Mon..Fri 0x3E), switched on
        SABand.Sent sync = await(() -> band.sent().stream().filter(s -> Arrays.equals(s.data, new byte[] {6})).findFirst().orElse(null));
        band.reply(sync, new byte[] {0x46, 9, 1, 0, 3, 1, 7, 2, 30, 3, 0x3E, 4, 1});
        await(() -> IUHostManager.getInstance().getAllBandAlarms().isEmpty() ? null : true);

        // Band settings, as the dashboard opens it; its alarm row opens the alarm list
        Activity settings = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = settings.findViewById(R.id.menu_alarm);
        assertTrue(row.isShown() && row.isEnabled());
        Activity list = open(app, settings, R.id.menu_alarm);
        assertEquals("7:30", ((TextView) list.findViewById(R.id.alarm_item_time)).getText().toString());

        // add: the editor opens at 6:00; saving sends the new alarm, and the band's ack closes the editor
        Activity editor = open(app, list, R.id.btn_addAlarm);
        int before = band.sent().size();
        editor.findViewById(R.id.save_btn).performClick();
        SABand.Sent added = await(() -> band.sent().stream().skip(before).filter(s -> s.data.length > 10 && s.data[0] == 0).findFirst().orElse(null));
        assertArrayEquals(new byte[] {0, 0, 1, 1, 6, 2, 0, 3, 0, 4, 1}, Arrays.copyOf(added.data, 11)); // id 1, 6:00, no repeat, on
        band.reply(added, new byte[] {0x40, 0, 1, 5, 1});
        await(() -> editor.isFinishing() ? true : null);

        // edit: the user opens the band's alarm, taps Sunday and saves; the band gets it with Sunday (0x40) added
        Activity edited = open(app, list, R.id.clickable_area);
        tap(edited.findViewById(R.id.alarm_item_days_layout), app.getString(R.string.sun1));
        int beforeEdit = band.sent().size();
        edited.findViewById(R.id.save_btn).performClick();
        SABand.Sent update = await(() -> band.sent().stream().skip(beforeEdit).filter(s -> s.data.length > 10 && s.data[0] == 0).findFirst().orElse(null));
        assertArrayEquals(new byte[] {0, 0, 3, 1, 7, 2, 30, 3, 0x7E, 4, 1}, Arrays.copyOf(update.data, 11));
        band.reply(update, new byte[] {0x40, 0, 3, 5, 1});
        await(() -> edited.isFinishing() ? true : null);
        assertEquals(0x7E, IUHostManager.getInstance().getBandAlarmByAlarmId(3).getRepeatVal());

        // delete: a finger on the delete icon, on the band's alarm and on Delete; after the band's ack a finger on + opens the editor
        Finger.tap(list.findViewById(R.id.btn_deleteAlarm));
        Finger.tap(list.findViewById(R.id.clickable_area));
        int beforeDelete = band.sent().size();
        Finger.tap(list.findViewById(R.id.delete_layout));
        SABand.Sent deleted = await(() -> band.sent().stream().skip(beforeDelete).filter(s -> s.data[0] == 2).findFirst().orElse(null));
        band.reply(deleted, new byte[] {0x42, 0, 1});
        await(() -> list.findViewById(R.id.btn_addAlarm)); // the ack takes the list back to list mode
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(list.findViewById(R.id.btn_addAlarm));
        assertEquals(AlarmAddFragment.class.getName(), shadowOf(app).getNextStartedActivity().getStringExtra("class"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAlarmDismissedWhileTheListIsEmptyKeepsTheEmptyList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = connectBand(app);
        // the band's list is empty
        SABand.Sent sync = await(() -> band.sent().stream().filter(s -> Arrays.equals(s.data, new byte[] {6})).findFirst().orElse(null));
        band.reply(sync, new byte[] {0x46, 0, 0});
        Activity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AlarmListFragment.class, null)).setup().get();
        assertTrue(list.findViewById(R.id.no_alarms_screen).isShown());

        // the core tells the screens that an alarm was dismissed on the band
        app.sendBroadcast(new Intent(BandAlarmUIUpdater.ACTION_DISMISS_ALARM_NOTIFICATION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewById(R.id.no_alarms_screen).isShown());
    }

    @Test
    public void releasingTheAlarmAgentEndsItsThreads() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        BandAlarmSAPService agent = new BandAlarmSAPService(RuntimeEnvironment.getApplication());
        // its packet parser and its message handler thread, once both wait for work
        List<Thread> own = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t)
                && (t instanceof PacketParser || t.getClass().getEnclosingClass() == BandAlarmSAPService.class)).collect(Collectors.toList());
        assertEquals(2, own.size());
        await(() -> own.stream().allMatch(t -> t.getState() == Thread.State.WAITING || t.getState() == Thread.State.TIMED_WAITING) ? true : null);

        agent.releaseAgent();
        for (Thread thread : own) {
            thread.join(5000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    /** Binds the core and connects a band that has alarms: its main channels report ready, and the alarm agent asks for its list. */
    private SABand connectBand(Application app) throws Exception {
        TuhmPackage.init(app); // as the application does at start
        service = BoundCore.bind(app);
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder().setModelNumber("SM-R390").setBinaryVersion("R390XXU1AWA1").setIsInitialized(true).build());
        BandInfoManager.getInstance().addDeviceStatus(BAND, new DeviceStatus.Builder().setIsSupported(1, true).build()); // the band has alarms
        SABand band = SABand.attach(BAND, "Band");
        HostManagerUtils.setCurrentDeviceID(app, BAND);
        BandAlarmManager.getInstance().setConnectedDeviceId(BAND);
        Field ack = BandAlarmManager.class.getDeclaredField("mAckHandler"); // made on its own thread; a request built before it drops the band's answers
        ack.setAccessible(true);
        await(() -> readField(ack));
        // the core connects the band: its main channels report ready, and the alarm agent asks for the band's list
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(BAND);
        for (int channel : BoundCore.MAIN_CHANNELS) {
            wcm.onPeerReady(channel);
        }
        return band;
    }

    /** Clicks a view of the screen and opens the screen that the click started. */
    private static Activity open(Application app, Activity from, int viewId) throws ClassNotFoundException {
        shadowOf(app).clearNextStartedActivities();
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Taps the day that shows that text. */
    private static void tap(View days, String day) {
        if (days instanceof TextView && ((TextView) days).getText().toString().equals(day)) {
            ((View) days.getParent()).performClick();
        } else if (days instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) days).getChildCount(); i++) {
                tap(((ViewGroup) days).getChildAt(i), day);
            }
        }
    }

    private static Object readField(Field field) {
        try {
            return field.get(BandAlarmManager.getInstance());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Polls for what the agent's threads compute (they may not be up yet), letting the clock run on. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 750 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            value = result.get();
        }
        assertTrue("nothing came", value != null);
        return value;
    }
}
