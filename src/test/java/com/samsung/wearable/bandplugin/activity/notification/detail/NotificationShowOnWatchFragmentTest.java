package com.samsung.wearable.bandplugin.activity.notification.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.Finger;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.NSHostManager;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants;
import com.samsung.wearable.bandplugin.activity.notification.manage.NotificationsManageFragment;
import com.samsung.wearable.bandplugin.activity.notification.manage.detail.ManageNotificationsDetailViewModel;
import com.samsung.wearable.bandplugin.activity.notification.repository.DataRepository;
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil;
import com.samsung.wearable.bandplugin.activity.notification.util.structure.App;
import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData;
import com.samsung.wearable.hostmanager.aidl.NSHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.service.HostManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 13: the "show phone notifications" screen shows the core's setting and stores the user's new choice there;
 * the app notifications list shows the phone's apps, not blocked, and the search in its bar narrows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationShowOnWatchFragmentTest {

    /** The core's notification service as the plugin's process reaches it: one band's settings, capability exchanged. */
    private static final class Core extends Binder {
        final NotificationSettings settings = new NotificationSettings();
        final List<NotificationApp> apps = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(NSHostManagerInterface.DESCRIPTOR);
            reply.writeNoException();
            if (code == code("isCapabilityPresent") || code == code("isListCreated")) {
                reply.writeInt(1);
            } else if (code == code("getNotificationSettings")) {
                reply.writeInt(1);
                settings.writeToParcel(reply, 0);
            } else if (code == code("setShowWhileUsingPhone")) {
                data.readString();
                settings.setShowWhileUsingPhone(data.readInt() != 0);
            } else if (code == code("getNotificationList")) {
                reply.writeTypedList(apps);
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

    /** The labels of the list's rows, each with "+" when its switch shows (the app is not blocked on the phone). */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(((TextView) row.findViewById(R.id.firstLine)).getText())
                    .append(row.findViewById(R.id.appSwitch).getVisibility() == View.VISIBLE ? "+ " : " ");
        }
        return out.toString().trim();
    }

    @Test
    @Config(application = HostManagerApplication.class) // the list's filter names read its context
    public void appListShowsThePhonesAppsAndItsSearchNarrowsThem() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Core core = new Core();
        for (String label : new String[] {"Calendar", "Mail", "Maps"}) { // installed on the phone, listed by the core
            String pkg = "com.example." + label.toLowerCase();
            PackageInfo installed = new PackageInfo();
            installed.packageName = pkg;
            installed.applicationInfo = new ApplicationInfo();
            installed.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(installed);
            core.apps.add(new NotificationApp(pkg, label, core.apps.size() + 1, false, 2));
        }
        Intent bind = new Intent("com.samsung.android.hostmanager.service.NSHostManager").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class), core);
        Field link = NSHostManager.class.getDeclaredField("mNSHostManagerInterface"); // an earlier test's core
        link.setAccessible(true);
        link.set(NSHostManager.Companion.getInstance(), null);

        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotificationsManageFragment fragment = new NotificationsManageFragment();
        fragment.setDeviceId("AA:BB:CC:DD:EE:13");
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.notification_app_list_view);
        assertEquals("Calendar+ Mail+ Maps+", rows(list));

        Finger.tap(screen.findViewById(androidx.appcompat.R.id.search_button));
        ((EditText) screen.findViewById(androidx.appcompat.R.id.search_src_text)).setText("Ma");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mail+ Maps+", rows(list));
    }

    @Test
    public void aBandWithNoStoredAppSwitchChangeReadsAsUnchanged() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(NotificationUtil.INSTANCE.getAppSwitchStatusDataForMultipleApp(app, "AA:BB:CC:DD:EE:13").isChanged());
        assertNull(NotificationUtil.INSTANCE.getAppDetailObjectFromSharedPref(app, "AA:BB:CC:DD:EE:13"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClosedAppDetailNoLongerFollowsTheAppList() {
        Application app = RuntimeEnvironment.getApplication();
        ViewModelStore store = new ViewModelStore();
        ManageNotificationsDetailViewModel detail = new ViewModelProvider(store,
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(ManageNotificationsDetailViewModel.class);
        detail.setPackageName("com.example.mail");
        shadowOf(Looper.getMainLooper()).idle();
        store.clear(); // the app's detail page is closed

        MutableLiveData<ArrayList<AppData>> list =
                (MutableLiveData<ArrayList<AppData>>) DataRepository.Companion.getInstance().getAllAppsData(false);
        ArrayList<AppData> before = list.getValue();
        ArrayList<AppData> apps = new ArrayList<>();
        apps.add(new AppData(NotificationConstants.AppCategory.NORMAL, new App(new NotificationApp("com.example.mail", "Mail"))));
        list.setValue(apps);
        shadowOf(Looper.getMainLooper()).idle();
        list.setValue(before);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(detail.getAppData().getValue());
    }
}
