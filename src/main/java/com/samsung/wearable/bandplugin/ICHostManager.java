/*
 * A process-wide singleton binds to a host-manager service and forwards queries about notification
 * settings, wearable status and number sync to the bound AIDL interface. init stores the context,
 * starts the service and binds to it with BIND_AUTO_CREATE. The ServiceConnection callbacks then
 * set or clear the interface field. Each query fetches the interface lazily, and if it is missing
 * it runs init again. A missing interface (NullPointerException) or a RemoteException becomes a
 * null or false result.
 */
package com.samsung.wearable.bandplugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.service.ServiceHelper;

public class ICHostManager {
    protected final static String TAG = ICHostManager.class.getSimpleName();
    /**
     * Written only through setICHostManagerInterface, which the connection callbacks use; it stays
     * null until a bind completes and becomes null again after a disconnect.
     */
    private ICHostManagerInterface mICHostManagerInterface;
    public Context mContext;
    /**
     * Created eagerly; the private constructor makes this the only instance, and getInstance
     * always returns it.
     */
    private final static ICHostManager mICHostManager = new ICHostManager();

    private ICHostManager() {
    }

    private ServiceConnection mHMServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName component, IBinder iBinder) {
            Log.i(TAG, "IC::onServiceConnected()");
            setICHostManagerInterface(ICHostManagerInterface.Stub.asInterface(iBinder));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(TAG, "IC::onServiceDisconnected()");
            setICHostManagerInterface(null);
        }
    };

    public void setICHostManagerInterface(ICHostManagerInterface ICHostManagerInterface) {
        mICHostManagerInterface = ICHostManagerInterface;
    }

    /**
     * When unbound but init has already supplied a context, this binds again. bindService reports
     * the connection later through the callback, so this call still returns null and the caller's
     * NullPointerException catch supplies the fallback.
     */
    private ICHostManagerInterface getICHostManagerInterface() {
        if (mICHostManagerInterface == null && mContext != null) {
            init(mContext);
        }
        return mICHostManagerInterface;
    }

    public static ICHostManager getInstance() {
        return mICHostManager;
    }

    public NotificationSettings getNotificationSettings(String deviceId) {
        try {
            return getICHostManagerInterface().getNotificationSettings(deviceId);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public DeviceInfo getWearableStatus(String address) {
        try {
            return getICHostManagerInterface().getWearableStatus(address);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the service and then binds to it, using the same action and the app's own package for
     * both intents; each call binds again with the same connection object.
     */
    public void init(Context context) {
        Log.i(TAG, "init()");
        mContext = context;
        Intent serviceIntent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
        serviceIntent.setPackage(context.getPackageName());
        ServiceHelper.startService(context, serviceIntent);

        Intent intent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
        intent.setPackage(context.getPackageName());
        context.bindService(intent, mHMServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * A false result cannot be told apart from "service unavailable", because the unbound and
     * remote-failure cases also return false.
     */
    public boolean isNumbersyncActivated(String address) {
        try {
            return getICHostManagerInterface().isNumbersyncActivated(address);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isNumbersyncOn(String address) {
        try {
            return getICHostManagerInterface().isNumbersyncOn(address);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
