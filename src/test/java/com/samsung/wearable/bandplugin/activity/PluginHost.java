package com.samsung.wearable.bandplugin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.accessory.api.ISAGenFrameworkManager;
import com.samsung.accessory.api.SAManagerConfig;
import com.samsung.android.sdk.accessory.SAFrameworkManager;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays Android's part for the plugin inside Robolectric: creates the services that the program
 * starts or binds (as the system would on BIND_AUTO_CREATE), and opens the activities that it
 * starts, one after the other, the way the companion app opens the plugin. The phone's accessory
 * framework app answers its manager service's bind intent (the stand-in SAFrameworkManager).
 */
final class PluginHost {
    private static final String[] BOUND_ACTIONS = {
            "com.samsung.android.hostmanager.service.IUHostManager",
            "com.samsung.android.hostmanager.service.ICHostManager",
            "com.samsung.android.hostmanager.service.NSHostManager"};

    private final Application app;
    private final Map<String, Service> services = new HashMap<>();
    private final SAFrameworkManager framework = new SAFrameworkManager();

    PluginHost(Application app) {
        this.app = app;
        // Every phone has one; the sign-in relay sends it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee0babe");
    }

    /**
     * Opens HMLaunchActivity for the band as the companion app does and returns the screen the
     * program ends on: the top one still open, or the last one if the program closed them all.
     * A screen that finishes hands its result back to the one below it, as Android does.
     */
    Activity launch(String bandAddress) throws Exception {
        return launch(bandAddress, 10);
    }

    /** As launch(bandAddress), opening at most that many screens; the next one stays in the started list. */
    Activity launch(String bandAddress, int screens) throws Exception {
        grantOwnPermissions();
        offerBinders();
        Intent intent = new Intent(app, HMLaunchActivity.class).putExtra("device_address", bandAddress);
        Deque<Activity> open = new ArrayDeque<>();
        Activity screen = Robolectric.buildActivity(HMLaunchActivity.class, intent).setup().get();
        open.push(screen);
        for (int i = 0; i < 10 && !open.isEmpty(); i++) {
            settle();
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (--screens == 0) {
                    break;
                }
                shadowOf(app).getNextStartedActivity();
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                open.push(screen);
            } else if (open.peek().isFinishing()) {
                Activity done = open.pop();
                if (!open.isEmpty() && !open.peek().isFinishing()) {
                    try {
                        shadowOf(open.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notStartedForResult) {
                        // started without asking for a result
                    }
                }
                open.removeIf(Activity::isFinishing);
                screen = open.isEmpty() ? done : open.peek();
            } else {
                break;
            }
        }
        settle();
        return screen;
    }

    /** As Android does when it installs the app: the permissions that the app declares and uses are granted. */
    private void grantOwnPermissions() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        for (PermissionInfo declared : info.permissions) {
            if (Arrays.asList(info.requestedPermissions).contains(declared.name)) {
                shadowOf(app).grantPermissions(declared.name);
            }
        }
    }

    private void offerBinders() throws Exception {
        for (String action : BOUND_ACTIONS) {
            Intent intent = new Intent(action).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                continue;
            }
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service(name.getClassName()).onBind(intent));
        }
        String frameworkApp = SAManagerConfig.ACCESSORY_FRAMEWORK_PACKAGE;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ISAGenFrameworkManager.class.getName()).setPackage(frameworkApp),
                new ComponentName(frameworkApp, SAFrameworkManager.class.getName()), framework);
    }

    private Service service(String className) throws Exception {
        Service service = services.get(className);
        if (service == null) {
            Class<? extends Service> type = Class.forName(className).asSubclass(Service.class);
            service = Robolectric.buildService(type).create().get();
            services.put(className, service);
        }
        return service;
    }

    /** Lets the main thread run for a few seconds and creates each service the program started meanwhile. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                service(started.getComponent().getClassName()).onStartCommand(started, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }
}
