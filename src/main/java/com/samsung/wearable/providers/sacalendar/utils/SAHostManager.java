/*
 * Connects to two host manager services in this app's own package and reports whether a wearable
 * is linked over Bluetooth and whether calendar notifications have target devices. bindServices
 * binds the IC service first, and the IU service is bound only when the IC connection arrives.
 * Only the IU connection sets the connected flag, so isHostManagerConnected turns true once both
 * services are up. Either disconnect callback clears the flag along with that service's proxy, and
 * disConnect unbinds both services and drops the context.
 */
package com.samsung.wearable.providers.sacalendar.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

import java.util.List;

public class SAHostManager {
    private static final String TAG = "SAHostManager";

    /**
     * Package key passed to getDevicesToSend when asking which devices take calendar
     * notifications.
     */
    private static final String CALENDAR_PACKAGE_NAME = "calendar";
    private ICHostManagerInterface mICHostManager;
    private IUHostManagerInterface mIUHostManager;
    /**
     * These record what bindService returned, not whether the connection has arrived. The proxies
     * stay null until the matching onServiceConnected runs.
     */
    private boolean mIsICBounded;
    private boolean mIsIUBounded;
    private boolean mIsHostManagerConnected;
    private Context mContext;

    public SAHostManager(Context context) {
        mContext = context;
        mIsHostManagerConnected = false;
    }

    public interface ConnectType {
        int NONE = -1;
        int BT = 1;
    }

    private final ServiceConnection mICServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CLogger.i(TAG, "IC ServiceConnection onServiceConnected()");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            bindIUHostManager();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLogger.i(TAG, "IC ServiceConnection onServiceDisconnected()");
            mICHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    private void bindICHostManager() {
        // Binds when not yet bound, and binds again when a bind was requested but the proxy has
        // not yet arrived. Repeated bindServices calls made before the callback therefore each
        // issue another bind.
        if (!mIsICBounded || (mICHostManager == null && null != mContext)) {
            Intent serviceIntent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
            serviceIntent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(serviceIntent, mICServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void bindIUHostManager() {
        Intent serviceIntent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
        if (!mIsIUBounded || (mIUHostManager == null && null != mContext)) {
            serviceIntent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(serviceIntent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void setIsHostManagerConnected(boolean isConnected) {
        this.mIsHostManagerConnected = isConnected;
    }

    private final ServiceConnection mIUServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CLogger.i(TAG, "IU ServiceConnection onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
            setIsHostManagerConnected(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLogger.i(TAG, "IU ServiceConnection onServiceDisconnected()");
            mIUHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    /**
     * Returns NONE when the IC proxy is absent, when the id is empty, or when the remote call
     * throws RemoteException. Otherwise it returns whatever code the service reports.
     */
    private int getConnectedType(String deviceId) {
        int connectedType = ConnectType.NONE;

        if (mICHostManager == null || deviceId.isEmpty()) {
            return connectedType;
        }

        try {
            connectedType = mICHostManager.getConnectedType(deviceId);
            CLogger.i(TAG, "getConnectedType : " + connectedType);
        } catch (RemoteException e) {
            CLogger.i(TAG, "getConnectedType RemoteException");
        }

        return connectedType;
    }

    /**
     * Takes only the first ID from the service's list. A missing proxy, a RemoteException, a null
     * or empty list, or a null first entry each yields an empty string.
     */
    private String getGearDeviceID() {
        if (mICHostManager == null) {
            return "";
        }
        String gearDeviceID = "";
        List<String> connectedDevices = null;

        try {
            connectedDevices = mICHostManager.getConnectedWearableDeviceID();
        } catch (RemoteException e) {
            CLogger.e(TAG, e.getMessage());
        }

        if (connectedDevices == null || connectedDevices.isEmpty()) {
            return gearDeviceID;
        }

        gearDeviceID = connectedDevices.get(0);

        return gearDeviceID != null ? gearDeviceID : "";
    }

    private void unbindICHostManager() {
        CLogger.i(TAG, "unbindICHostManager called");
        if (mIsICBounded && null != mContext) {
            try {
                // The flag is cleared before unbindService, so an exception from that call, which
                // is only logged, still leaves the service marked unbound.
                mIsICBounded = false;
                CLogger.i(TAG, "do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                CLogger.i(TAG, e.getMessage());
            }
        }
    }

    private void unbindIUHostManager() {
        CLogger.i(TAG, "unbindIUHostManager called");
        if (mIsIUBounded && null != mContext) {
            try {
                mIsIUBounded = false;
                CLogger.i(TAG, "do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                CLogger.i(TAG, e.getMessage());
            }
        }
    }

    private void unbindServices() {
        unbindICHostManager();
        unbindIUHostManager();
    }

    public void bindServices() {
        bindICHostManager();
    }

    /**
     * Unbinds IC before IU, then nulls the context. The proxies themselves are not cleared here.
     */
    public void disConnect() {
        unbindServices();
        mContext = null;
        mIsHostManagerConnected = false;
    }

    public boolean isGearDeviceConnected() {
        int connectedType = getConnectedType(getGearDeviceID());
        // Only the BT code counts as connected; NONE and every other value give false.
        return (connectedType == ConnectType.BT);
    }

    public boolean isHostManagerConnected() {
        return mIsHostManagerConnected;
    }

    public boolean isCalendarNotificationEnabled() {
        boolean isEnabled = false;
        List<String> deviceList = null;

        // Any non-null device list, even an empty one, counts as enabled. An unbound or absent IU
        // proxy, or any exception from the call, gives false.
        if (mIsIUBounded && mIUHostManager != null) {
            try {
                deviceList = mIUHostManager.getDevicesToSend(CALENDAR_PACKAGE_NAME);
                if (deviceList != null) {
                    isEnabled = true;
                }
            } catch (RemoteException e) {
                CLogger.e(TAG, e.getMessage());
            } catch (Exception e) {
                CLogger.e(TAG, "HostManager exception in " + CALENDAR_PACKAGE_NAME);
            }
        }

        return isEnabled;
    }
}
