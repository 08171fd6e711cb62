/*
 * Drives current-location detection in a bound WXCurrentLocationService over AIDL and relays its
 * callbacks to a WXServiceClientListener. The constructor starts an asynchronous bind. accept()
 * calls detect() once the binder is available and otherwise sets mConnectionState, which
 * onServiceConnected consumes to replay the request. The service reports progress through
 * mCurrentLocationCallback, which is registered on connect, unregistered in destroy(), and posts
 * each call to the main thread before it reaches the listener. destroy() must be the last call,
 * since it unbinds and nulls the context that isDestroyed() checks.
 */
package com.samsung.android.weather.ui.common.content.service.client.cl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.service.WXCurrentLocationService;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationCallback;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXCurrentLocationService;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXCLRemoteClient implements WXServiceClient {
    private Context mContext;
    private WXServiceClientListener mListener;
    private IWXCurrentLocationService mCurrentLocationService;
    // Set when a detect request arrives before the service is bound
    private final AtomicBoolean mConnectionState = new AtomicBoolean(false);

    /**
     * Each method hops to the main thread with Maybe.fromAction and subscribeOn(mainThread) and
     * reads mListener only when the action runs, so a listener cleared by destroy() before then is
     * not called.
     */
    private IWXCurrentLocationCallback.Stub mCurrentLocationCallback = new IWXCurrentLocationCallback.Stub() {
        @Override
        public void onCanceled() {
            SLog.d("", "WXCLRemoteClient] onCanceled");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onCancel();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onError(int error, int from) {
            // error and from come from the service unchanged, unlike the refresh clients, which
            // pass 0 as from.
            SLog.d("", "WXCLRemoteClient] onError : " + error + ", from=" + from);
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onError(error, from);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onStart() {
            SLog.d("", "WXCLRemoteClient] onStart");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onStart();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onSuccess() {
            SLog.d("", "WXCLRemoteClient] onSuccess");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onSuccess();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }
    };

    private ServiceConnection mCurrentLocationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            SLog.d("", "WXCLRemoteClient] onServiceConnected");
            try {
                // The callback is registered before the status check and any replayed detect(), so
                // reports from that request can reach the listener.
                mCurrentLocationService = IWXCurrentLocationService.Stub.asInterface(binder);
                if (mCurrentLocationService != null) {
                    mCurrentLocationService.registerCallback(mCurrentLocationCallback);

                    // A status of 1 is reported to the listener as onStart and leaves any pending
                    // request flag set; any other status clears the flag and, if it was set,
                    // replays the request.
                    if (1 == mCurrentLocationService.getStatus()) {
                        if (null != mListener) {
                            mListener.onStart();
                        }
                    } else {
                        if (mConnectionState.getAndSet(false)) {
                            // The replay always passes 143, not the value given to the earlier
                            // accept() call.
                            accept(143);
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
            SLog.d("", "WXCLRemoteClient] onServiceDisconnected");
            // With the binder cleared, later accept() calls set the pending flag again until the
            // next onServiceConnected.
            mCurrentLocationService = null;
        }
    };

    public WXCLRemoteClient(Context context) {
        this.mContext = context;
        // BIND_AUTO_CREATE creates the service if needed. The connection callback arrives later on
        // the main thread, so requests made right after construction go through the pending flag.
        this.mContext.bindService(new Intent(this.mContext, WXCurrentLocationService.class), mCurrentLocationServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void accept(Object from) {
        SLog.d("", "WXCLRemoteClient] accept");
        try {
            if (mCurrentLocationService != null) {
                // from must be an Integer; any other type throws ClassCastException, which the
                // RemoteException handlers do not catch.
                mCurrentLocationService.detect((Integer) from);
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
        try {
            SLog.d("", "WXCLRemoteClient] close");
            if (mCurrentLocationService != null) {
                // close() does not call onCancel itself; the listener hears of cancellation only
                // if the service calls onCanceled on the registered callback. Before the service
                // is bound this does nothing, and a pending request flag stays set.
                mCurrentLocationService.cancel();
            }
        } catch (TransactionTooLargeException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        } catch (RemoteException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @Override
    public void destroy() {
        try {
            // The listener is cleared first so that callbacks arriving during teardown are
            // dropped. A failure to unregister the callback is logged and teardown continues. Any
            // other exception ends teardown silently. If it comes before unbindService,
            // mContext stays set and isDestroyed() keeps returning false.
            mListener = null;

            if (mCurrentLocationService != null) {
                try {
                    mCurrentLocationService.unregisterCallback(mCurrentLocationCallback);
                } catch (RemoteException e) {
                    SLog.e("", "" + e.getLocalizedMessage());
                }
                mCurrentLocationService = null;
            }

            if (null != mContext) {
                mContext.unbindService(mCurrentLocationServiceConnection);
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
