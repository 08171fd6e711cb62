package com.samsung.wearable.bandplugin.settings;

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
import android.widget.ListView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsItemListFragment;
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment;
import com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.hostmanager.service.HostManager;

import java.util.List;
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

/**
 * Job 11: the settings card opens the band settings list; its entries show their titles (the account row its subtitle below), without a band its band entries are greyed, and an entry opens its screen;
 * with a band, a finger on a row's switch (display's wake on wrist raise, sound's touch vibration) sends the row's change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class SettingsListFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:11";
    private ServiceController<HostManager> service;
    private Object earlierContext;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        // the core's connection manager, the plug-in's link to the core and the band store's context are process singletons that an earlier test may leave
        BoundCore.dropEarlierCoreAndCallback();
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
    }

    @Test
    public void settingsListOpensAndLeadsToItsScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // The screen that the settings card opens through Navigator.startSecondLvlFragment.
        Intent opened = Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null);
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[] {R.id.menu_display, R.id.menu_sound_and_vibration, R.id.menu_general, R.id.menu_advanced}) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
        CardDoubleTextMenuLayout display = screen.findViewById(R.id.menu_display);
        assertEquals(app.getString(R.string.display_menu_title), display.getTitle());
        // the account row's subtitle lies below its title
        View account = screen.findViewById(R.id.item_samsung_account);
        assertTrue(account.findViewById(R.id.sa_settings_subtitle).getTop() >= account.findViewById(R.id.sa_settings_title).getBottom());
        View accountAndBackup = screen.findViewById(R.id.menu_account_and_backup);
        assertTrue(accountAndBackup.isEnabled());

        accountAndBackup.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountAndBackupFragment.class.getName(), next.getStringExtra("class"));
    }

    @Test
    public void aFingerOnTheScreenWakeSwitchSendsTheChangeToTheBand() {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = bandConnected(app);
        Activity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.menu_display).performClick();
        Activity display = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SettingDoubleTextWithSwitchItem wake = display.findViewById(R.id.wake_on_wrist_raised);
        boolean on = wake.isChecked();
        int from = band.sent().size();
        Finger.tap(wake.getSwitch());
        assertEquals(!on, wake.isChecked());
        assertEquals(1, sentSince(band, from, 6).size());
        assertArrayEquals(new byte[] {6, 10, (byte) (on ? 0 : 1)}, sentSince(band, from, 6).get(0));
        // the screen timeout row tells its number of seconds
        assertTrue(((SettingDoubleTextItem) display.findViewById(R.id.screen_timeout)).getSubText().matches(".*\\d.*"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnTouchVibrationsSwitchSendsTheChangeToTheBand() {
        Application app = RuntimeEnvironment.getApplication();
        SABand band = bandConnected(app);
        Activity list = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, SettingsListFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(list.findViewById(R.id.menu_sound_and_vibration));
        Activity sound = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(sound.findViewById(R.id.system_vibration));
        Activity vibration = Robolectric.buildActivity(HMSecondFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SettingSingleTextWithSwitchItem touch = vibration.findViewById(R.id.touch_vibration);
        boolean on = touch.isChecked();
        int from = band.sent().size();
        Finger.tap(touch.getSwitch());
        assertEquals(1, sentSince(band, from, 3).size());
        assertArrayEquals(new byte[] {3, 3, (byte) (on ? 0 : 1)}, sentSince(band, from, 3).get(0));
        assertEquals(!on, touch.isChecked());
    }

    /** The screen timeout list, opened again before the plug-in is bound to the core (no display settings yet), opens without its choices. */
    @Test
    public void theScreenTimeoutListOpensBeforeTheCoreGivesItsDisplaySettings() {
        Application app = RuntimeEnvironment.getApplication();
        Activity timeout = Robolectric.buildActivity(HMSecondFragmentActivity.class, Navigator.getSecondLvlIntent(app,
                SettingsItemListFragment.class, intent -> intent.putExtra("menu", SettingsConstant.ListTypeMenu.SCREEN_TIMEOUT))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) timeout.findViewById(R.id.setting_listview)).getCount());
    }

    /** The settings messages of that id sent to the band from the given one on (the connected band's other channels talk too). */
    private static List<byte[]> sentSince(SABand band, int from, int id) {
        return band.sent().subList(from, band.sent().size()).stream().map(s -> s.data).filter(d -> d.length > 0 && d[0] == id).collect(Collectors.toList());
    }

    /** The core bound, with a band connected whose settings the core holds, as after the band's full sync. */
    private SABand bandConnected(Application app) {
        service = BoundCore.bind(app);
        // its main channels report ready: the band settings' rows are enabled
        return BoundCore.connectSyncedBand(app, BAND, BoundCore.MAIN_CHANNELS);
    }
}
