package com.samsung.wearable.bandplugin.activity.aboutband;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.wearable.bandplugin.BoundCore;
import com.samsung.wearable.bandplugin.Finger;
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
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Job 33: the band's details, kept by the core service, show on the about-band screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostManagerApplication.class)
public class AboutBandInfoTest {
    private static final String BAND = "AA:BB:CC:DD:EE:33";
    private ServiceController<HostManager> service;
    private Object earlierContext;

    @Before
    public void freshProcessSingletons() throws ReflectiveOperationException {
        BoundCore.dropEarlierCoreAndCallback();
        earlierContext = BoundCore.pointBandStoreAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopTheCoreService() throws ReflectiveOperationException {
        BoundCore.takeDown(service);
        BoundCore.pointBandStoreAt(earlierContext);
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

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBarCarriesItsTitleAndANameTypedInRenameBecomesTheBandsName() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("samsung"); // Rename shows on the maker's phones
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(BAND)).setName("Galaxy Fit3"); // the paired band, as Bluetooth names it
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(BAND)));
        service = BoundCore.bind(app);
        BoundCore.connectSyncedBand(app, BAND, BoundCore.MAIN_CHANNELS);
        Activity screen = Robolectric.buildActivity(HMSecondFragmentActivity.class,
                Navigator.getSecondLvlIntent(app, AboutBandMainFragment.class, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.about_band_home_tab_setting_text), ((TextView) screen.findViewById(R.id.textview_toolbar_title)).getText().toString());

        Finger.tap(screen.findViewById(R.id.device_name_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText_devicename)).setText("Run band");
        Finger.tap(rename.findViewById(R.id.ok_btn));
        assertEquals("Run band", ((TextView) screen.findViewById(R.id.text_about_info)).getText().toString());
        assertEquals("Run band", HostManagerUtils.getAliasName(BAND));
    }
}
