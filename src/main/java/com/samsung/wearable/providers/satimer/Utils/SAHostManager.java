/*
 * Binds two host-manager AIDL services in a fixed chain and reports the outcome to one listener.
 * bindServices binds only the IC service; its onServiceConnected then binds the IU service, and
 * the IU connection sets the connected flag and calls the listener with true. Losing either
 * service clears that interface and reports false. isTimerNotificationEnabled asks the IU service
 * which devices receive the "alarm" package, so it needs that chain to have finished. disConnect
 * unbinds both and drops the context and listener, so later callbacks notify nobody.
 */
package com.samsung.wearable.providers.satimer.Utils;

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

    public interface ConnectType {
        int NONE = -1;
        int BT = 1;
    }

    public interface ConnectionCompleteListener {
        void completed(boolean isSuccess);
    }

    private Context mContext;
    private ConnectionCompleteListener mCompleteListener = null;
    /**
     * These record whether bindService accepted the request, not whether the service is connected;
     * the interface fields track the connection.
     */
    private boolean mIsICBounded, mIsIUBounded;
    private ICHostManagerInterface mICHostManager;
    private IUHostManagerInterface mIUHostManager;
    /**
     * Package key passed to getDevicesToSend; the list returned for it decides
     * isTimerNotificationEnabled.
     */
    private static final String TIMER_PACKAGE_NAME = "alarm";
    private boolean mIsHostManagerConnected;

    public SAHostManager(Context context,
                         ConnectionCompleteListener listener) {
        this.mContext = context;
        this.mCompleteListener = listener;
        this.mIsHostManagerConnected = false;
    }

    private void bindIUHostManager() {
        Intent serviceIntent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
        // Binds when no bind is recorded, or when a bind is recorded but the interface never
        // arrived; setPackage keeps the intent resolved inside this app's own package.
        if (!mIsIUBounded || (mIUHostManager == null && mContext != null)) {
            serviceIntent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(serviceIntent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void bindICHostManager() {
        if (!mIsICBounded || (mICHostManager == null && mContext != null)) {
            Intent serviceIntent = new Intent("com.samsung.android.hostmanager.service.ICHostManager");
            serviceIntent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(serviceIntent, mICServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindICHostManager() {
        TLog.d(TAG, "unbindICHostManager called");
        if (this.mIsICBounded && this.mContext != null) {
            try {
                // The flag is cleared before unbindService so it reads false even when the call
                // throws, for example IllegalArgumentException for a connection Android no longer
                // has registered.
                this.mIsICBounded = false;
                TLog.d(TAG, "do ICHostManager unbind");
                this.mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                TLog.d(TAG, e.getMessage());
            }
        }
    }

    private void unbindIUHostManager() {
        TLog.d(TAG, "unbindIUHostManager called");
        if (this.mIsIUBounded && this.mContext != null) {
            try {
                this.mIsIUBounded = false;
                TLog.d(TAG, "do IUHostManager unbind");
                this.mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                TLog.d(TAG, e.getMessage());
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

    public void disConnect() {
        // Explicit unbinding does not trigger onServiceDisconnected, so the interface fields keep
        // their old values; isTimerNotificationEnabled is held back by the cleared bound flags
        // instead.
        unbindServices();
        mContext = null;
        mCompleteListener = null;
        mIsHostManagerConnected = false;
    }

    private final ServiceConnection mIUServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TLog.d(TAG, "IU ServiceConnection onServiceDisconnected()");
            mIUHostManager = null;
            setIsHostManagerConnected(false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TLog.d(TAG, "IU ServiceConnection onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
            setIsHostManagerConnected(true);
        }
    };

    private final ServiceConnection mICServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TLog.d(TAG, "IC ServiceConnection onServiceDisconnected()");
            mICHostManager = null;
            setIsHostManagerConnected(false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TLog.d(TAG, "IC ServiceConnection onServiceConnected()");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            // The IU bind starts only from here, so a true report from the IU connection means the
            // IC connection had already arrived.
            bindIUHostManager();
        }
    };

    public boolean isHostManagerConnected() {
        return this.mIsHostManagerConnected;
    }

    private void setIsHostManagerConnected(boolean isHostManagerConnected) {
        this.mIsHostManagerConnected = isHostManagerConnected;
        // The listener is called on every change, including a second false report when both
        // services drop.
        if (this.mCompleteListener != null) {
            mCompleteListener.completed(isHostManagerConnected);
        }
    }

    public boolean isTimerNotificationEnabled() {
        boolean isEnable = false;
        List<String> pkgList = null;
        // The service is queried only once the IU bind is recorded and its interface has arrived;
        // otherwise the answer is false.
        if (this.mIsIUBounded && mIUHostManager != null) {
            try {
                pkgList = mIUHostManager.getDevicesToSend(TIMER_PACKAGE_NAME);
            } catch (RemoteException e) {
                TLog.e(TAG, e.getMessage());
            } catch (Exception e) {
                TLog.e(TAG, "HostManager exception in timer");
            }
            TLog.e(TAG, "isTimerNotificationEnabled  : " + (pkgList != null));
            // Any non-null list, even an empty one, counts as enabled; a remote or other exception
            // leaves the list null and the result false.
            if (pkgList != null) {
                isEnable = true;
            }
        }
        return isEnable;
    }
}
