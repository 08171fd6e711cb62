/*
 * Binds two host manager services in a fixed order and reports connection state to a listener.
 * bindServices binds only the IC service, and IC's connect callback then binds IU. The listener
 * hears true when IU connects, or when IC connects while IU's interface is already held, so it can
 * hear true more than once. A disconnect of either service reports false. disConnect unbinds both,
 * then drops the context and listener.
 */
package com.samsung.wearable.providers.saworldclock.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

/**
 *
 * This class binds to the host manager services and reports the connection
 * state to a listener
 */
public class SAHostManager {
    private static final String TAG = "SAHostManager";

    private IUHostManagerInterface mIUHostManager;
    private ICHostManagerInterface mICHostManager;
    private Context mContext;
    private ConnectionCompleteListener mCompleteListener;
    /**
     * Set from the bindService return value and cleared before unbinding, so these track requested
     * bindings, not whether an interface has arrived.
     */
    private boolean mIsIUBounded, mIsICBounded;
    /**
     * Last state passed to setIsHostManagerConnected; disConnect resets it to false.
     */
    private boolean mIsHostManagerConnected;

    public interface ConnectionCompleteListener {
        void completed(boolean isConnected);
    }

    public interface ConnectType {
        public int NONE = -1;
        public int BT = 1;
    }

    public SAHostManager(Context context, ConnectionCompleteListener listener) {
        mContext = context;
        mCompleteListener = listener;
        mIsHostManagerConnected = false;
    }

    // Create bound IU Host Manager service
    private final ServiceConnection mIUServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            WLog.d(TAG, "IU ServiceConnection onServiceDisconnected()");
            mIUHostManager = null;
            notifyHostManagerConnected(false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WLog.d(TAG, "IU ServiceConnection onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub.asInterface(service);
            notifyHostManagerConnected(true);
        }
    };

    // Create bound IC Host Manager service
    private final ServiceConnection mICServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            WLog.d(TAG, "IC ServiceConnection onServiceDisconnected()");
            mICHostManager = null;
            notifyHostManagerConnected(false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WLog.d(TAG, "IC ServiceConnection onServiceConnected()");
            mICHostManager = ICHostManagerInterface.Stub.asInterface(service);
            // IU binding is deferred to this point. bindIUHostManager skips the call when IU is
            // already bound and its interface is present.
            bindIUHostManagerAfterIC();
            // On a first connect IU has not arrived yet, so reporting true is left to IU's own
            // callback. This branch reports when IC reconnects while IU stays up.
            if (mIUHostManager != null) {
                notifyHostManagerConnected(true);
            }
        }
    };

    private void bindICHostManager() {
        // Bind to IC service
        if (!mIsICBounded || (mICHostManager == null && mContext != null)) {
            Intent serviceIntent = new Intent(
                    "com.samsung.android.hostmanager.service.ICHostManager");
            // Restricts the action intent to this app's own package, so bindService gets an
            // explicit intent.
            serviceIntent.setPackage(mContext.getPackageName());
            mIsICBounded = mContext.bindService(serviceIntent, mICServiceConn,
                    Context.BIND_AUTO_CREATE);
        }
    }

    private void bindIUHostManager() {

        Intent serviceIntent = new Intent(
                "com.samsung.android.hostmanager.service.IUHostManager");
        if (!mIsIUBounded || (mIUHostManager == null && mContext != null)) {
            serviceIntent.setPackage(mContext.getPackageName());
            mIsIUBounded = mContext.bindService(serviceIntent, mIUServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    private void bindIUHostManagerAfterIC() {
        bindIUHostManager();
    }

    private void notifyHostManagerConnected(boolean isConnected) {
        setIsHostManagerConnected(isConnected);
    }

    private void setIsHostManagerConnected(boolean isConnected) {
        mIsHostManagerConnected = isConnected;
        if (mCompleteListener != null) {
            mCompleteListener.completed(isConnected);
        }
    }

    private void unbindICHostManager() {
        WLog.d(TAG, "unbindICHostManager called");
        if (mIsICBounded && mContext != null) {
            try {
                // The flag is cleared before unbindService so it stays false even if the call
                // throws, which is caught and logged.
                mIsICBounded = false;
                WLog.d(TAG, "do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                WLog.d(TAG, e.getMessage());
            }
        }
    }

    private void unbindIUHostManager() {
        WLog.d(TAG, "unbindIUHostManager called");
        if (mIsIUBounded && mContext != null) {
            try {
                mIsIUBounded = false;
                WLog.d(TAG, "do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                WLog.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Unbinds IC and then IU; each step is skipped when its flag shows no binding or the context
     * is null.
     */
    private void unbindServices() {
        // IC
        unbindICHostManager();
        // IU
        unbindIUHostManager();
    }

    public void bindServices() {
        bindICHostManager();
    }

    public void disConnect() {
        unbindServices();

        // After this, service callbacks still update the interface fields and
        // mIsHostManagerConnected but notify no listener.
        mContext = null;
        mCompleteListener = null;

        mIsHostManagerConnected = false;
    }

    public boolean isHostManagerConnected() {
        return mIsHostManagerConnected;
    }

}
