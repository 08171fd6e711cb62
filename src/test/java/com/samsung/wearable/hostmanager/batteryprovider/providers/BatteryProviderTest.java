package com.samsung.wearable.hostmanager.batteryprovider.providers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;

import com.samsung.wearable.hostmanager.batteryprovider.BatteryProviderCompanion;
import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener;
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo;
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo;
import com.samsung.wearable.hostmanager.batteryprovider.models.PhoneBatteryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Job 36 (battery widget): the provider the factory picks reports the phone's battery, and a change is posted to its listener.
@RunWith(RobolectricTestRunner.class)
public class BatteryProviderTest {

    private static Intent battery(int level, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void phoneBatteryIsReportedAndChangesArePosted() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(battery(100, BatteryManager.BATTERY_PLUGGED_USB));
        BaseBatteryProvider provider = BatteryProviderFactory.INSTANCE.getBatteryProvider(context);
        provider.init();

        BatteryInfo info = provider.getBatteryInfo();
        assertEquals(50, info.getPhoneBattery());
        assertEquals(1, info.getPhoneCharging());
        assertEquals(-1, info.getRingBattery());

        List<IDeviceBatteryInfo> posted = new ArrayList<>();
        provider.setBatteryProviderListener(new IBatteryInfoListener() {
            @Override public void onSendBatteryInfo(BatteryInfo batteryInfo) { }
            @Override public void onSendBatteryChange(IDeviceBatteryInfo batteryInfo) { posted.add(batteryInfo); }
        });
        provider.registerDeviceBatteryInfoChanged(context.getPackageName());
        context.sendStickyBroadcast(battery(30, 0));
        ShadowLooper.idleMainLooper();

        PhoneBatteryInfo last = (PhoneBatteryInfo) posted.get(posted.size() - 1);
        assertEquals(15, last.getPhoneBattery());
        assertEquals(0, last.getPhoneCharging());
        provider.destroy();
    }

    @Test
    public void aDestroyedCompanionNoLongerFollowsTheRing() {
        Application app = RuntimeEnvironment.getApplication();
        long before = aliasReceivers(app);
        BatteryProviderCompanion companion = new BatteryProviderCompanion(app);
        companion.onInit();
        companion.onDestroy();
        ShadowLooper.idleMainLooper();
        // the headset and ring managers each listened for renamed devices; neither still does
        assertEquals(before, aliasReceivers(app));
    }

    private static long aliasReceivers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.getIntentFilter().hasAction(BluetoothDevice.ACTION_ALIAS_CHANGED)).count();
    }
}
