/*
 * Binds to an external device ID service, caches its device ID in preferences and hands the
 * manager to a listener. getDeviceIDSManager lazily creates the single shared instance and starts
 * a bind; the connection callback stores the binder statically, notifies the listener, then
 * unbinds at once. Listeners should call getOAID, getVAID or getAAID from onBindSuccess, while the
 * service is still bound.
 */
package com.samsung.android.weather.infrastructure.system.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.weather.infrastructure.debug.SLog;

import deviceid.IDeviceIdService;

public class WXDeviceIdsManager {
    private static WXDeviceIdsManager sDeviceIdsManager;

    public static final String DEVICE_ID_SERVICE_PACKAGE_NAME = "com.samsung.android.deviceidservice";
    public static final String DEVICE_ID_SERVICE_NAME = "com.samsung.android.deviceidservice.DeviceIdService";

    /**
     * Static so the getters reach the binder from the last successful connection; it stays set
     * after unbinding.
     */
    private static IDeviceIdService sDeviceIdsBinder;

    /**
     * Synchronized so concurrent first calls create one instance; every call starts a new bind
     * with the application context, which outlives the caller.
     */
    public static synchronized void getDeviceIDSManager(Context context, final WXDeviceIdsBindListener listener) {
        Context appContext = context.getApplicationContext();
        if (sDeviceIdsManager == null) {
            sDeviceIdsManager = new WXDeviceIdsManager();
        }
        sDeviceIdsManager.bindService(appContext, listener);
    }

    private WXDeviceIdsManager() {
        SLog.d("", "DeviceIDSManager is created");
        sDeviceIdsManager = this;
        bindStatus = NONE;
    }

    /**
     * Only NONE and BOUND are used; BOUND lasts from a successful connection until the unbind
     * after the listener returns.
     */
    private int bindStatus;
    private static final int NONE = 0;
    private static final int BOUND = 2;

    public void bindService(final Context appContext, final WXDeviceIdsBindListener listener) {
        // Status is BOUND only while the connection callback runs, so this shortcut serves a bind
        // requested in that window, such as from onBindSuccess.
        if (bindStatus == BOUND) {
            listener.onBindSuccess(sDeviceIdsManager);
            return;
        }
        Intent intent = new Intent(IDeviceIdService.class.getName());
        // The explicit package and class name make the intent target exactly that service
        // component.
        intent.setClassName(DEVICE_ID_SERVICE_PACKAGE_NAME, DEVICE_ID_SERVICE_NAME);
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                sDeviceIdsBinder = IDeviceIdService.DeviceIdServiceStub.asInterface(service);
                if (sDeviceIdsBinder == null) {
                    listener.onBindFail();
                    SLog.i("", "onDeviceIDServiceConnected BindFail (binder is null)");
                } else {
                    bindStatus = BOUND;
                    try {
                        String oaid = sDeviceIdsBinder.getDeviceId();
                        if (oaid != null && !oaid.isEmpty()) {
                            // Non-empty IDs are saved under DEVICE_OAID for later reads without a
                            // bind; a failed read is logged and the bind still counts as a
                            // success.
                            WXDeviceIdsPreferences.putString(appContext, WXDeviceIdsPreferences.DEVICE_OAID, oaid);
                        }
                    } catch (Exception e) {
                        SLog.e("", e.getLocalizedMessage() + "");
                    }
                    listener.onBindSuccess(sDeviceIdsManager);
                    SLog.i("", "onDeviceIDServiceConnected BindSuccess");
                }
                // Unbinding here, after the listener returns, makes each bind a one-shot
                // connection.
                appContext.unbindService(this);
                bindStatus = NONE;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                bindStatus = NONE;
                SLog.i("", "onDeviceIDServiceDisconnected");
            }
        };
        try {
            boolean success = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // False means the service could not be found or bound, and the listener hears of it at
            // once.
            if (!success) {
                bindStatus = NONE;
                listener.onBindFail();
            }
        } catch (Exception e) {
            SLog.e("", e.getLocalizedMessage() + "");
            listener.onBindFail();
        }
    }

    public String getVAID(String packageName) {
        String ivaid = null;
        try {
            // Before any connection the binder is null; that exception, like a null ID reaching
            // isEmpty, is caught and null is returned.
            ivaid = sDeviceIdsBinder.getIdForPackage(packageName);
            if (!ivaid.isEmpty()) {
                SLog.d("", "getVAID: = " + ivaid);
            }
        } catch (Exception e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }

        return ivaid;
    }

    public String getAAID(String packageName) {
        String iaaid = null;
        try {
            iaaid = sDeviceIdsBinder.getIdForPackage(packageName);
            if (!iaaid.isEmpty()) {
                SLog.d("", "getVAID: = " + iaaid);
            }
        } catch (Exception e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }

        return iaaid;
    }

    public String getOAID() {
        String deviceOAID = null;
        try {
            deviceOAID = sDeviceIdsBinder.getDeviceId();
            if (!deviceOAID.isEmpty()) {
                SLog.d("", "checkOAId : mDeviceOAID = " + deviceOAID);
            }
        } catch (Exception e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }

        return deviceOAID;
    }
}
