/*
 * Requests refreshes from a bound WXRefreshService over AIDL and relays its start, success and
 * error callbacks to a WXServiceClientListener on the main thread. Binding starts in the
 * constructor and completes asynchronously. accept() therefore either calls doRefresh() on the
 * live binder or sets mConnectionState for onServiceConnected to replay. destroy() drops the
 * listener, unregisters the callback and unbinds, after which isDestroyed() is true if no
 * exception interrupted it.
 */
package com.samsung.android.weather.ui.common.content.service.client.refresh;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.service.WXRefreshService;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXRefreshRemoteClient implements WXServiceClient {
    private Context mContext;
    private WXServiceClientListener mListener;
    private IWXRefreshService mRefreshService;
    // Set when a refresh request arrives before the service is bound
    private final AtomicBoolean mConnectionState = new AtomicBoolean(false);

    /**
     * Each callback reads mListener inside a main-thread action, so posted callbacks do nothing
     * after destroy() clears it. onError passes 0 as from because the service supplies only an
     * error code.
     */
    private IWXRefreshCallback.Stub mRefreshCallback = new IWXRefreshCallback.Stub() {
        @Override
        public void onError(int error) {
            SLog.d("", "WXRefreshRemoteClient] onError : " + error);
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onError(error, 0);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onStart() {
            SLog.d("", "WXRefreshRemoteClient] onStart");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onStart();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onSuccess() {
            SLog.d("", "WXRefreshRemoteClient] onSuccess");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onSuccess();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }
    };

    private ServiceConnection mRefreshServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            SLog.d("", "WXRefreshRemoteClient] onServiceConnected");
            try {
                mRefreshService = IWXRefreshService.Stub.asInterface(binder);
                if (mRefreshService != null) {
                    mRefreshService.registerCallback(mRefreshCallback);

                    // Status 1 is reported as onStart without touching the pending flag; any other
                    // status clears the flag and, if it was set, replays the request.
                    if (1 == mRefreshService.getStatus()) {
                        if (null != mListener) {
                            mListener.onStart();
                        }
                    } else {
                        if (mConnectionState.getAndSet(false)) {
                            // The replay always uses 144, whatever from the earlier accept()
                            // carried.
                            accept(144);
                        }
                    }
                }
            } catch (TransactionTooLargeException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            } catch (RemoteException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            SLog.d("", "WXRefreshRemoteClient] onServiceDisconnected");
            // Clearing the binder makes later accept() calls set the pending flag until the
            // service connects again.
            mRefreshService = null;
        }
    };

    public WXRefreshRemoteClient(Context context) {
        this.mContext = context;
        // The connection callback arrives later on the main thread, so an accept() right after
        // construction goes through mConnectionState.
        this.mContext.bindService(new Intent(this.mContext, WXRefreshService.class), mRefreshServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void accept(Object from) {
        SLog.d("", "WXRefreshRemoteClient] accept");
        try {
            if (mRefreshService != null) {
                // from must be an Integer; a ClassCastException is not caught by the
                // RemoteException handlers.
                mRefreshService.doRefresh((Integer) from);
            } else {
                mConnectionState.set(true);
            }
        } catch (TransactionTooLargeException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (RemoteException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @Override
    public void close() {
        // Only logs: no cancel reaches the service, a pending request flag stays set, and the
        // listener gets no onCancel.
        SLog.d("", "WXRefreshRemoteClient] close");
    }

    @Override
    public void destroy() {
        try {
            // The listener is cleared first so that callbacks posted during teardown find it null.
            mListener = null;

            if (mRefreshService != null) {
                try {
                    // A failed unregister is logged and unbinding still runs. Any other exception
                    // ends teardown silently and leaves mContext set if unbindService was not
                    // reached.
                    mRefreshService.unregisterCallback(mRefreshCallback);
                } catch (RemoteException e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                }
                mRefreshService = null;
            }

            if (null != mContext) {
                mContext.unbindService(mRefreshServiceConnection);
                mContext = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDestroyed() {
        return mContext == null;
    }

    @Override
    public void setListener(WXServiceClientListener listener) {
        this.mListener = listener;
    }
}
