package com.samsung.wearable.bandplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.sdk.accessory.SABand;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import cj.SettingManager;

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

    /** The core's main channels: ready once the band answers their agents, they enable the band settings' rows. */
    public static final int[] MAIN_CHANNELS = {WearableConnectionManager.BAND_FACE_AGENT_ID, WearableConnectionManager.OOBE_AGENT_ID,
            WearableConnectionManager.FULL_SETTINGS_AGENT_ID, WearableConnectionManager.WIDGETS_AGENT_ID, WearableConnectionManager.QS_AGENT_ID};

    /**
     * With the core bound: a band connected whose settings the core holds, as after the band's full sync, and the given
     * main channels of the core reporting ready (a ready channel enables the band settings' rows it serves).
     */
    public static SABand connectSyncedBand(Application app, String address, int... readyChannels) {
        BandInfoManager.getInstance().addBandInfo(address, new BandInfo.Builder().setModelNumber("SM-R390").setBinaryVersion("R390XXU1AWA1").setIsInitialized(true).build());
        SABand band = SABand.attach(address, "Band");
        WearableConnectionManager wcm = (WearableConnectionManager) HMApplication.getWearableConnectionMgr();
        wcm.onConnected(address);
        for (int channel : readyChannels) {
            wcm.onPeerReady(channel);
        }
        // the band's settings files, as the core writes them when the band asks for a full sync
        SettingManager.getInstance().createSettingsXmlWithDefaultValues();
        shadowOf(Looper.getMainLooper()).idle();
        HostManagerUtils.setCurrentDeviceID(app, address);
        return band;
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
