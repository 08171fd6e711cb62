/*
 * Binds to two host manager services inside this app's own package and answers questions about the
 * connected wearable through them. bindServices binds the IC service first, and the IU service is
 * bound only from the IC onServiceConnected callback, so the IU interface exists only after both
 * connections arrive. isReminderNotificationEnabled needs the IU interface, while the wearing
 * check uses the IC interface and falls back to "on hand" and "charging" when it is missing.
 * disConnect unbinds both services and clears the context.
 */
package com.samsung.wearable.providers.reminder.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

import java.util.List;

/**
 * it manages the HostManager features and device specific information
 */
public class HostManager {
    private static final String TAG = "HostManager";
    private static final String REMINDER_PKG_NAME = "com.samsung.android.app.reminder";

    /**
     * Both interfaces are set on binder callbacks and reset to null on disconnect, so each use
     * checks for null first.
     */
    private IUHostManagerInterface mIUHostManager;
    private ICHostManagerInterface mICHostManager;
    /**
     * The bound flags hold what bindService returned, not whether a connection has arrived, and
     * the unbind methods clear them.
     */
    private boolean mIsICBounded;
    private boolean mIsIUBounded;
    private Context mContext;

    private final ServiceConnection mIUServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RMLog.i(TAG, "IU Service Connected");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RMLog.i(TAG, "IU Service Disconnected");
            mIUHostManager = null;
        }
    };

    private final ServiceConnection mICServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RMLog.i(TAG, "IC Service Connected");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            // Chaining the IU bind here means it runs only after IC connects; an IC reconnect
            // calls it again, and it rebinds only if the IU flag is false or its interface is
            // still null.
            bindIUHostManager();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RMLog.i(TAG, "IC Service Disconnected");
            mICHostManager = null;
        }
    };

    /**
     * provides the binder interface to connect to the hostmanager
     * @param context context
     */
    public HostManager(Context context) {
        mContext = context;
    }

    private void bindICHostManager() {
        // Binds when not yet bound, or when bound but the interface is still null and a context
        // exists; setPackage keeps the intent within this app.
        if ((!mIsICBounded) || ((null == mICHostManager) && (null != mContext))) {
            Intent intent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
            intent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(intent, mICServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void bindIUHostManager() {
        Intent intent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
        if ((!mIsIUBounded) || ((null == mIUHostManager) && (null != mContext))) {
            intent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(intent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * see if reminder notification is enabled
     * @return is reminder notification enabled
     */
    public boolean isReminderNotificationEnabled() {
        List<String> mobilePackages;
        // Returns true only when IU is bound and getDevicesToSend returns a non-null list, so even
        // an empty list counts as enabled; a RemoteException or any other exception gives false.
        if (mIsIUBounded && mIUHostManager != null) {
            try {
                mobilePackages = mIUHostManager.getDevicesToSend(REMINDER_PKG_NAME);
            } catch (RemoteException e) {
                RMLog.e(TAG, "isReminderNotificationEnabled - RemoteException : " +  e);
                mobilePackages = null;
            } catch (Exception e) {
                RMLog.e(TAG, "HostManager exception : " + e);
                mobilePackages = null;
            }
            if (mobilePackages != null) {
                return true;
            }
        } else {
            RMLog.e(TAG, "!mIsIUBounded || mIUHostManager == null");
        }
        return false;
    }

    /**
     * Takes the first ID from the IC connected-device list and returns an empty string, never
     * null, when the interface is absent, the call fails or the list is empty.
     */
    private String getConnectedDeviceID() {
        List<String> listDeviceID = null;
        String deviceID = null;
        try {
            if (null != mICHostManager) {
                listDeviceID = mICHostManager.getConnectedWearableDeviceID();
            }
        } catch (RemoteException e) {
            RMLog.e(TAG, "[getConnectedDeviceID] e: " + e);
        }

        if ((null != listDeviceID) && (!listDeviceID.isEmpty())) {
            deviceID = listDeviceID.get(0);
        }

        if (null == deviceID) {
            deviceID = "";
        }
        RMLog.i(TAG, "getDeviceId = " +deviceID);
        return deviceID;
    }

    private boolean isBandOnHand(String deviceID) {
        // Defaults to true, so a missing IC interface or a RemoteException treats the band as on
        // hand.
        boolean isBandOnHand = true;
        if (null != mICHostManager) {
            try {
                isBandOnHand = mICHostManager.isBandOnHand(deviceID);
            } catch (RemoteException e) {
                RMLog.e(TAG, "[isBandOnHand] e: " + e);
            }
        } else {
            RMLog.e(TAG, "isBandOnHand, mICHostManager IS NULL");
            return true;
        }
        RMLog.i(TAG, "isBandOnHand: " + isBandOnHand);
        return isBandOnHand;
    }

    private boolean isBandCharging(String deviceID) {
        // Defaults to true, so a missing IC interface or a failed call reports charging, which
        // makes isWearingConditionSatisfied return false.
        boolean isBandCharging = true;
        if (null != mICHostManager) {
            try {
                isBandCharging = mICHostManager.isBandCharging(deviceID);
            } catch (RemoteException e) {
                RMLog.e(TAG, "[isBandCharging] e: " + e);
            }
        } else {
            RMLog.e(TAG, "isBandCharging, mICHostManager IS NULL");
            return true;
        }
        RMLog.i(TAG, "isBandCharging: " + isBandCharging);
        return isBandCharging;
    }

    private void unbindICHostManager() {
        RMLog.i(TAG, "unbindICHostManager called");
        if ((mIsICBounded) && (null != mContext)) {
            try {
                // The flag is cleared before unbindService, so an exception thrown by the unbind
                // still leaves this object marked unbound.
                mIsICBounded = false;
                RMLog.i(TAG, "do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                RMLog.e(TAG, "[unbindICHostManager] e: " + e);
            }
        }
    }

    private void unbindIUHostManager() {
        RMLog.i(TAG, "unbindIUHostManager called");
        if ((mIsIUBounded) && (null != mContext)) {
            try {
                mIsIUBounded = false;
                RMLog.i(TAG, "do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                RMLog.e(TAG, "[unbindIUHostManager]" + e);
            }
        }
    }

    private void unbindServices() {
        unbindICHostManager();
        unbindIUHostManager();
    }

    /**
     * bind the IC Host Manager
     */
    public void bindServices(){
        bindICHostManager();
    }

    /**
     * disconnect the bind
     */
    public void disConnect() {
        unbindServices();
        mContext = null;
    }

    /**
     * see if wearing conditions are there for notification satisfied
     * @return is wearing condition met
     */
    public boolean isWearingConditionSatisfied() {
        String deviceId = getConnectedDeviceID();
        // True only when the band is not charging and is on hand: charging false and on hand true
        // gives true, but with no IC interface charging defaults to true and the result is false.
        return !(isBandCharging(deviceId)) && (isBandOnHand(deviceId));
    }

}
