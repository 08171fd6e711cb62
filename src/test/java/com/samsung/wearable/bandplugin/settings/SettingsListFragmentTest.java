package com.samsung.wearable.bandplugin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment;
import com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11: the settings card opens the band settings list; its entries show their titles, without a band its band entries are greyed, and an entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class SettingsListFragmentTest {

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        // the plug-in's link to the core is a process singleton that an earlier test may leave bound to a core it took down
        Field core = BaseHostManagerInterface.class.getDeclaredField("mIUHostManager");
        core.setAccessible(true);
        core.set(HostManagerInterface.getInstance(), null);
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
        View accountAndBackup = screen.findViewById(R.id.menu_account_and_backup);
        assertTrue(accountAndBackup.isEnabled());

        accountAndBackup.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HMSecondFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AccountAndBackupFragment.class.getName(), next.getStringExtra("class"));
    }
}
