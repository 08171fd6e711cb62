package com.samsung.wearable.bandplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** The core service bound to the plug-in as Android binds it, and taken down again; and the process singletons that an earlier test's core leaves. */
public final class BoundCore {
    private BoundCore() {
    }

    /** Drops the core's connection manager that an earlier test left in the process. */
    public static void dropConnectionManager() throws ReflectiveOperationException {
        Field manager = HMApplication.class.getDeclaredField("sWConnectionMgr");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    /** Drops the core's connection manager and the plug-in's link to the core that an earlier test left in the process. */
    public static void dropEarlierCore() throws ReflectiveOperationException {
        dropConnectionManager();
        Field core = BaseHostManagerInterface.class.getDeclaredField("mIUHostManager");
        core.setAccessible(true);
        core.set(HostManagerInterface.getInstance(), null);
    }

    /** As {@link #dropEarlierCore()}, and the plug-in's connect callback as well. */
    public static void dropEarlierCoreAndCallback() throws ReflectiveOperationException {
        dropEarlierCore();
        HostManagerInterface.getInstance().connectCallback = null; // an earlier screen's callback would recreate that screen when this test connects
    }

    /** Points the band store (a process singleton) at this context and returns the one it had, for a test to give back when it ends. */
    public static Object pointBandStoreAt(Object context) throws ReflectiveOperationException {
        Field store = BandInfoManager.class.getDeclaredField("mContext");
        store.setAccessible(true);
        Object earlier = store.get(BandInfoManager.getInstance());
        store.set(BandInfoManager.getInstance(), context);
        return earlier;
    }

    /** Creates the core service, binds it for the plug-in's IUHostManager intent and lets the plug-in bind it. */
    public static ServiceController<HostManager> bind(Application app) {
        Intent bind = new Intent("com.samsung.android.hostmanager.service.IUHostManager").setPackage(app.getPackageName());
        ServiceController<HostManager> service = Robolectric.buildService(HostManager.class).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HostManager.class), service.get().onBind(bind));
        HostManagerInterface.getInstance().init(app);
        return service;
    }

    /** Destroys the core service (if one was made), forgets it, and releases the band's agents and the band. */
    public static void takeDown(ServiceController<HostManager> service) {
        if (service != null) {
            service.destroy();
        }
        IUHostManager.getInstance().setHostManager(null);
        SABand.releaseAgents();
        SABand.detach();
    }
}
