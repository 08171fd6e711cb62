package com.samsung.wearable.bandplugin.activity.aboutband;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.BatteryProperties;
import com.samsung.wearable.hostmanager.service.HostManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 33: the band's details, kept by the core service, show on the about-band screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AboutBandInfoTest {
    private static final String BAND = "AA:BB:CC:DD:EE:33";
    private ServiceController<HostManager> service;

    @After
    public void stopTheCoreService() {
        if (service != null) {
            service.destroy();
        }
        SABand.releaseAgents();
    }

    @Test
    public void batteryInformationShowsTheBandsRatedVoltageAndCurrent() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // the store takes the application's context when its class loads, which an earlier test may have done first
        Field context = BandInfoManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        if (context.get(BandInfoManager.getInstance()) == null) {
            context.set(BandInfoManager.getInstance(), app);
        }
        BandInfoManager.getInstance().addBandInfo(BAND, new BandInfo.Builder()
                .setBatteryProperties(new BatteryProperties("200mAh", "0.5", "3.8")).build());
        service = BoundCore.bind(app);
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, BAND);

        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, HMSettingBatteryInformation.class, null)).setup().get();

        assertEquals("3.8 ; 0.5", ((SettingDoubleTextItem) screen.findViewById(R.id.rated)).getSubText());
    }
}
