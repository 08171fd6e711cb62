package com.samsung.wearable.bandplugin.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays Android's part for the plugin inside Robolectric: creates the services that the program
 * starts or binds (as the system would on BIND_AUTO_CREATE), and opens the activities that it
 * starts, one after the other, the way the companion app opens the plugin.
 */
final class PluginHost {
    private static final String[] BOUND_ACTIONS = {
            "com.samsung.android.hostmanager.service.IUHostManager",
            "com.samsung.android.hostmanager.service.ICHostManager",
            "com.samsung.android.hostmanager.service.NSHostManager"};

    private final Application app;
    private final Map<String, Service> services = new HashMap<>();

    PluginHost(Application app) {
        this.app = app;
    }

    /** Opens HMLaunchActivity for the band as the companion app does and returns the screen the program ends on. */
    Activity launch(String bandAddress) throws Exception {
        offerBinders();
        Intent intent = new Intent(app, HMLaunchActivity.class).putExtra("device_address", bandAddress);
        Activity screen = Robolectric.buildActivity(HMLaunchActivity.class, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        settle();
        return screen;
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

    /** Runs what is queued on the main thread and creates each service the program started meanwhile. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                service(started.getComponent().getClassName()).onStartCommand(started, 0, 1);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
