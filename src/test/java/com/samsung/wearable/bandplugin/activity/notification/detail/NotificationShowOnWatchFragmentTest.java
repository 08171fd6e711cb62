package com.samsung.wearable.bandplugin.activity.notification.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.hostmanager.aidl.NSHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.service.HostManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: the "show phone notifications" screen shows the core's setting and stores the user's new choice there. */
@RunWith(RobolectricTestRunner.class)
public class NotificationShowOnWatchFragmentTest {

    /** The core's notification service as the plugin's process reaches it: one band's settings, capability exchanged. */
    private static final class Core extends Binder {
        final NotificationSettings settings = new NotificationSettings();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(NSHostManagerInterface.DESCRIPTOR);
            reply.writeNoException();
            if (code == code("isCapabilityPresent")) {
                reply.writeInt(1);
            } else if (code == code("getNotificationSettings")) {
                reply.writeInt(1);
                settings.writeToParcel(reply, 0);
            } else if (code == code("setShowWhileUsingPhone")) {
                data.readString();
                settings.setShowWhileUsingPhone(data.readInt() != 0);
            }
            return true;
        }

        private static int code(String method) {
            try {
                java.lang.reflect.Field field = NSHostManagerInterface.Stub.class.getDeclaredField("TRANSACTION_" + method);
                field.setAccessible(true);
                return field.getInt(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean checked(AppCompatActivity screen, int item) {
        return ((RadioButton) screen.findViewById(item).findViewById(R.id.radio_button)).isChecked();
    }

    @Test
    public void showsTheStoredChoiceAndStoresTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        Core core = new Core();
        Intent bind = new Intent("com.samsung.android.hostmanager.service.NSHostManager").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class), core);

        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationShowOnWatchFragment fragment = new NotificationShowOnWatchFragment();
        fragment.setDeviceId("AA:BB:CC:DD:EE:13");
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(screen, R.id.radio_button_phone_not_in_use));
        assertFalse(checked(screen, R.id.radio_button_phone_in_use));

        screen.findViewById(R.id.radio_button_phone_in_use).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(core.settings.getShowWhileUsingPhone());
        assertTrue(checked(screen, R.id.radio_button_phone_in_use));
        assertTrue(screen.isFinishing());
    }
}
