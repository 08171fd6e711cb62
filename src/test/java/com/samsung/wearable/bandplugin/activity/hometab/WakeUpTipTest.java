package com.samsung.wearable.bandplugin.activity.hometab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.hostmanager.service.HostManager;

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

/** The wake-up tip's button opens the screen wake-up choices with the band's current mode checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class WakeUpTipTest {
    private static final String BAND = "AA:BB:CC:DD:EE:25";
    private ServiceController<HostManager> service;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
    }

    @After
    public void tearDown() {
        BoundCore.takeDown(service);
    }

    @Test
    public void tipButtonOpensWakeUpChoicesWithTheBandsModeChecked() {
        Application app = RuntimeEnvironment.getApplication();
        service = BoundCore.bind(app);
        BoundCore.connectSyncedBand(app, BAND);
        // the band reports both lift-wrist and tap wake-up on
        SettingManager.getInstance().updateXml(app, 11, "wristRaiseWake", "displaySetting", null, "true", 3);
        SettingManager.getInstance().updateXml(app, 11, "wakeOnTouch", "displaySetting", null, "true", 3);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // the tip's own layout is a placeholder here, so its view only passes the button press on
        TipView tipView = new TipView(home) {
            @Override public void setContent(int contentText) { }
            @Override public void setButtonText(int buttonText) { }
            @Override public void setButtonAlignment(int alignment) { }
            @Override public void setButtonVisibility(int visibility) { }
            @Override public void setImageVisibility(int visibility) { }
        };
        new WakeUpTip(tipView, 2, home, null).initView();
        View button = new View(home);
        button.setId(R.id.button_container);
        tipView.onClick(button);

        Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = screen.findViewById(R.id.setting_listview);
        View both = choices.getAdapter().getView(2, null, choices);
        assertTrue(((RadioButton) both.findViewById(R.id.setting_radiobutton)).isChecked());
    }
}
