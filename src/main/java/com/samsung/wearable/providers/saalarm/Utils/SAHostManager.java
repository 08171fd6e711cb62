/*
 * Binds to two host manager services in this app's own package and reports when both are ready.
 * bindServices binds the IC service first, and its connection callback binds the IU service; only
 * the IU connection marks the manager connected and calls the listener with true. A disconnect of
 * either service sets the state to false and notifies again. disConnect unbinds both and drops the
 * context and listener, after which isAlarmNotificationEnabled, which depends on the IU binding,
 * returns false.
 */
package com.samsung.wearable.providers.saalarm.Utils;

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
    private static final String ALARM_PACKAGE_NAME = "alarm";
    /**
     * These flags record the result of the last bindService call, not whether the service is
     * actually connected; unbinding clears them.
     */
    private boolean mIsICBounded = false;
    private boolean mIsIUBounded = false;
    private Context mContext = null;
    private IUHostManagerInterface mIUHostManager = null;
    private ICHostManagerInterface mICHostManager = null;
    private boolean mIsHostManagerConnected = false;
    /**
     * The listener is notified on every state change, not just once, so it may see true, false,
     * true as services come and go.
     */
    private ConnectionCompleteListener mCompleteListener = null;


    public interface ConnectType {
        int NONE = -1;
        int BT = 1;
    }

    public interface ConnectionCompleteListener {
        void completed(boolean isConnected);
    }


    public SAHostManager(Context context, ConnectionCompleteListener listener) {
        mContext = context;
        mCompleteListener = listener;
        mIsHostManagerConnected = false;
    }

    /**
     * A connect chains to the IU bind, while a disconnect clears the IC proxy and reports not
     * connected even if IU is still bound.
     */
    private final ServiceConnection mICServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ALog.d(TAG, "IC ServiceConnection onServiceConnected()");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            // The IU service is bound only once the IC service is up
            bindIUHostManager();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.d(TAG, "IC ServiceConnection onServiceDisconnected()");
            mICHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    private final ServiceConnection mIUServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ALog.d(TAG, "IU ServiceConnection onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
            setIsHostManagerConnected(true);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.d(TAG, "IU ServiceConnection onServiceDisconnected()");
            mIUHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    private void bindIUHostManager() {
        Intent intent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
        // Binds when no bind has been requested yet, or when one was requested but no proxy has
        // arrived, so repeated IC connections can request the IU bind again.
        if (mIsIUBounded == false || (mIUHostManager == null && mContext != null)) {
            intent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(intent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void bindICHostManager() {
        if (mIsICBounded == false || (mICHostManager == null && mContext != null)) {
            Intent intent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
            intent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(intent, mICServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The flag is updated before the listener runs, so a listener that calls
     * isHostManagerConnected sees the new value.
     */
    private void setIsHostManagerConnected(boolean isHostManagerConnected) {
        this.mIsHostManagerConnected = isHostManagerConnected;
        if (mCompleteListener != null) {
            mCompleteListener.completed(isHostManagerConnected);
        }
    }

    private void unbindICHostManager() {
        ALog.d(TAG,"unbindICHostManager called");
        if (mIsICBounded == true && mContext != null) {
            try {
                // The flag is cleared before unbindService so it stays false even if unbinding
                // throws; the exception is only logged.
                mIsICBounded = false;
                ALog.d(TAG,"do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                ALog.d(TAG,e.getMessage());
            }
        }
    }
    private void unbindIUHostManager() {
        ALog.d(TAG,"unbindIUHostManager called");
        if (mIsIUBounded  && mContext != null) {
            try {
                mIsIUBounded = false;
                ALog.d(TAG,"do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                ALog.d(TAG,e.getMessage());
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
     * unbindService does not deliver onServiceDisconnected, so the flag is reset here by hand and
     * the listener is not told.
     */
    public void disConnect() {
        unbindServices();
        mContext = null;
        mCompleteListener = null;
        mIsHostManagerConnected = false;
    }

    /**
     * Asks the IU service for the devices registered for the "alarm" package; any non-null list,
     * even an empty one, counts as enabled. A remote or other exception is logged and yields
     * false, as does calling before the IU binding exists.
     */
    public boolean isAlarmNotificationEnabled() {
        List<String> hostout = null;
        boolean result = false;
        if (mIsIUBounded && mIUHostManager != null) {
            try {
                hostout = mIUHostManager.getDevicesToSend(ALARM_PACKAGE_NAME);
            } catch (RemoteException e) {
                ALog.e(TAG,e.getMessage());
            } catch (Exception e) {
                ALog.e(TAG,"HostManager exception in alarm");
            }
            ALog.e(TAG,"isAlarmNotificationEnabled  : "+ (hostout != null));
            if (hostout != null) {
                result = true;
            }
        }
        return result;
    }

    public boolean isHostManagerConnected () {
        return mIsHostManagerConnected;
    }
}
