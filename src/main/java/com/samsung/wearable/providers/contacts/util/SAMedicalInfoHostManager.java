package com.samsung.wearable.providers.contacts.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;

/**
 * Connects to two host manager services in a fixed chain: IC first, then IU once IC is connected.
 * The manager counts as connected only after IU connects.
 */
public class SAMedicalInfoHostManager {

    /**
     * ConnectType interface specifies the type of connection.
     */
    public interface ConnectType {
        int NONE = -1;
        int BT = 1;
    }

    private final static String TAG = "SAMedicalInfoHostManager";

    /**
     * Interface to get the result of completed connection from Host Manager.
     */
    public interface ConnectionCompleteListener {
        void completed(boolean isCompleted);
    }

    /**
     * A callback interface for when connection is completed.
     */
    private ConnectionCompleteListener mCompleteListener;

    /**
     * A parameter to receive IUHostManagerInterface from Host Manager.
     */
    private IUHostManagerInterface mIUHostManager;

    /**
     * A parameter to receive ICHostManagerInterface from Host Manager.
     */
    private ICHostManagerInterface mICHostManager;

    /**
     * The main caller context.
     */
    private Context mContext;

    /**
     * A parameter to check if IC Host Manager connection is established or not.
     */
    private boolean mIsICBounded;

    /**
     * A parameter to check if IU Host Manager connection is established or not.
     */
    private boolean mIsIUBounded;

    /**
     * A parameter to know the status of host manager connection.
     */
    private boolean mIsHostManagerConnected;

    /**
     * Service connection instance for IC Host Manager connection and listens
     * when the host manager is connected or disconnected.
     */
    private final ServiceConnection mICServiceConn = new ServiceConnection() {

        // IU binding starts only here, so IU is never requested before IC has connected.
        @Override
        public void onServiceConnected(final ComponentName className,
                final IBinder service) {
            MLog.i(TAG, "IC ServiceConnection onServiceConnected()");

            mICHostManager = ICHostManagerInterface.Stub
                    .asInterface(service);
            bindIUHostManager();
        }

        // The system calls this when the service goes away while bound, not on unbind. The
        // listener is told false.
        @Override
        public void onServiceDisconnected(final ComponentName arg0) {
            MLog.i(TAG, "IC ServiceConnection onServiceDisconnected()");

            mICHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    /**
     * Service connection instance for IU Host Manager connection and listens
     * when the host manager is connected and disconnected.
     */
    private final ServiceConnection mIUServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName arg0,
                final IBinder arg1) {
            MLog.i(TAG, "IU ServiceConnection onServiceConnected()");
            mIUHostManager = IUHostManagerInterface.Stub
                    .asInterface(arg1);
            // The only place the connected state becomes true.
            setIsHostManagerConnected(true);
        }

        @Override
        public void onServiceDisconnected(final ComponentName arg0) {
            MLog.i(TAG, "IU ServiceConnection onServiceDisconnected()");

            mIUHostManager = null;
            setIsHostManagerConnected(false);
        }
    };

    /**
     * Creates a manager for the given context and connection listener.
     *
     * @param context  - the main context of the application.
     * @param listener - to listen when connection is completed.
     */
    public SAMedicalInfoHostManager(Context context, ConnectionCompleteListener listener) {
        mContext = context;
        mCompleteListener = listener;
        mIsHostManagerConnected = false;
    }

    /**
     * Initialize the Host Manager connection process.
     * <p>
     * Initially bind the service for connecting to IC Host Manager.
     */
    private void bindICHostManager() {
        // Binds again whenever no interface has arrived yet, even if a bind was already requested.
        // Does nothing once disConnect has cleared the context.
        if ((!mIsICBounded || mICHostManager == null) && mContext != null) {
            final Intent intent = new Intent(
                    "com.samsung.android.hostmanager.service.ICHostManager");
            // Limits the intent to this app's own package, so only a service declared in this
            // package can match.
            intent.setPackage(mContext.getPackageName());
            // The return value only says the bind was accepted. The interface arrives later in
            // onServiceConnected.
            mIsICBounded = mContext.bindService(intent, mICServiceConn,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Bind to IU Host Manager.
     */
    private void bindIUHostManager() {
        final Intent intent = new Intent(
                "com.samsung.android.hostmanager.service.IUHostManager");
        if (!mIsIUBounded || mIUHostManager == null) {
            if (mContext != null) {
                intent.setPackage(mContext.getPackageName());
                mIsIUBounded = mContext.bindService(intent,
                        mIUServiceConn, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Once host manager connected, notify the connection status to the
     * listener.
     *
     * @param isConnected true - if connected , false - if no connection.
     */
    private void setIsHostManagerConnected(boolean isConnected) {
        // Called with true when IU connects and with false from either disconnect, so the listener
        // may receive false more than once.
        mIsHostManagerConnected = isConnected;
        if (mCompleteListener != null) {
            mCompleteListener.completed(isConnected);
        }
    }

    /**
     * Unbind HM which is connected to IC service
     */
    private void unbindICHostManager() {
        MLog.i(TAG, "unbindICHostManager called");

        if (mIsICBounded && mContext != null) {
            try {
                // The flag is cleared before unbindService so it stays false even if unbind
                // throws, for example IllegalArgumentException for a connection that is not
                // registered.
                mIsICBounded = false;
                MLog.i(TAG, "do ICHostManager unbind");
                mContext.unbindService(mICServiceConn);
            } catch (Exception e) {
                MLog.i(TAG, e.getMessage());
            }
        }
    }

    /**
     * Unbind HM which is connected to IU service
     */
    private void unbindIUHostManager() {
        MLog.i(TAG, "unbindIUHostManager called");

        if (mIsIUBounded && mContext != null) {
            try {
                mIsIUBounded = false;
                MLog.i(TAG, "do IUHostManager unbind");
                mContext.unbindService(mIUServiceConn);
            } catch (Exception e) {
                MLog.i(TAG, e.getMessage());
            }
        }
    }

    /**
     * Disconnect the service connections with Host Manager.
     */
    private void unbindServices() {
        unbindICHostManager();
        unbindIUHostManager();
    }

    /**
     * Disconnect all the services and drop the context and listener.
     */
    public void disConnect() {
        // Unbinding does not trigger onServiceDisconnected, so the connected state is reset here
        // directly. Context and listener are dropped, so later bindServices calls do nothing and
        // no callbacks follow.
        unbindServices();
        mContext = null;
        mCompleteListener = null;
        mIsHostManagerConnected = false;
    }

    /**
     * Initialize the Host Manager services connection
     */
    public void bindServices() {
        // Only IC is bound here. IU follows from IC's onServiceConnected.
        bindICHostManager();
    }

    /**
     * @return status whether host manager is connected or not.
     */
    public boolean isHostManagerConnected() {
        return mIsHostManagerConnected;
    }
}
