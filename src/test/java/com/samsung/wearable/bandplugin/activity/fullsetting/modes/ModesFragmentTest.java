package com.samsung.wearable.bandplugin.activity.fullsetting.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.modes.ModesSyncTest;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import cj.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Job 12: the modes screen lists the phone's bedtime and theater modes and turns "sync modes" on in the core's band settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class ModesFragmentTest {
    private static final String BAND = "AA:BB:CC:DD:EE:12";
    private ServiceController<HostManager> service;

    /** The phone's Modes and Routines provider: sleep mode not set up, theater set up, and a mode the band doesn't sync. */
    public static class PhoneModes extends ModesSyncTest.Routines {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putString("mode_list", "{\"modes\":[{\"id\":100,\"display_name\":\"Sleep\",\"is_set\":false},"
                    + "{\"id\":7,\"display_name\":\"Work\",\"is_set\":true},{\"id\":105,\"display_name\":\"Theater\",\"is_set\":true}]}");
            return answer;
        }
    }

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        IUHostManager.getInstance().setHostManager(null);
        SABand.releaseAgents();
    }

    @Test
    public void listsThePhonesModesAndTurnsSyncOnInTheBandSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PhoneModes.class, "com.samsung.android.app.routines.modeinfoprovider");
        service = BoundCore.bind(app);
        ((WearableConnectionManager) HMApplication.getWearableConnectionMgr()).onConnected(BAND);
        // the band's settings files, as the core writes them when the band asks for a full sync
        SettingManager.getInstance().createSettingsXmlWithDefaultValues();
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, ModesFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("-Sleep(" + app.getString(R.string.not_set_up) + ")\n-Theater",
                ((TextView) screen.findViewById(R.id.modes_list)).getText().toString());
        SettingSingleTextWithSwitchItem sync = screen.findViewById(R.id.modes_switch);
        assertFalse(sync.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.description_layout).getVisibility());

        TextView link = screen.findViewById(R.id.modes_link_text); // "modes" in it opens the phone's Modes settings
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class).length);

        sync.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", service.get().getAdvancedFeatures().getmSyncModes());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.description_layout).getVisibility());
    }
}
