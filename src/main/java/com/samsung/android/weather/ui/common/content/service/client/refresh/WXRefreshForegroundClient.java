/*
 * Starts refreshes by launching WXRefreshForegroundService as a foreground service, and listens
 * for progress through a callback registered on a separately bound WXRefreshService. accept()
 * sends each request as an Intent extra and returns at once. Start, success and error then reach
 * the listener only if the bound service invokes mRefreshCallback, and each call is posted to the
 * main thread first. close() only logs, and destroy() unregisters the callback, unbinds and nulls
 * the context that isDestroyed() checks.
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
import com.samsung.android.weather.ui.common.content.service.WXRefreshForegroundService;
import com.samsung.android.weather.ui.common.content.service.WXRefreshService;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshCallback;
import com.samsung.android.weather.ui.common.content.service.aidl.IWXRefreshService;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXRefreshForegroundClient implements WXServiceClient {
    private Context mContext;
    private WXServiceClientListener mListener;
    private IWXRefreshService mRefreshService;

    /**
     * Callbacks read mListener when the posted action runs on the main thread, so they are dropped
     * once destroy() has cleared it. Errors pass 0 as the from value because the callback carries
     * none.
     */
    private IWXRefreshCallback.Stub mRefreshCallback = new IWXRefreshCallback.Stub() {
        @Override
        public void onError(int error) {
            SLog.d("", "WXRefreshForegroundClient] onError : " + error);
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onError(error, 0);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onStart() {
            SLog.d("", "WXRefreshForegroundClient] onStart");
            Maybe.fromAction(() -> {
                if (null != mListener) {
                    mListener.onStart();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(WXRxObservers.toMaybe(v -> {
            }));
        }

        @Override
        public void onSuccess() {
            SLog.d("", "WXRefreshForegroundClient] onSuccess");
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
            SLog.d("", "WXRefreshForegroundClient] onServiceConnected");
            try {
                mRefreshService = IWXRefreshService.Stub.asInterface(binder);
                if (mRefreshService != null) {
                    // Until this registration runs, accept() can still start the foreground
                    // service, but no callback is registered to report back.
                    mRefreshService.registerCallback(mRefreshCallback);
                }
            } catch (TransactionTooLargeException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            } catch (RemoteException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs. mRefreshService keeps the old binder, so destroy() still tries
            // unregisterCallback on it and logs the RemoteException if that fails.
            SLog.d("", "WXRefreshForegroundClient] onServiceDisconnected");
        }
    };

    public WXRefreshForegroundClient(Context context) {
        this.mContext = context;
        // The bind targets WXRefreshService, not the class that accept() starts; in this class the
        // binder is used only to register and unregister the callback.
        this.mContext.bindService(new Intent(this.mContext, WXRefreshService.class), mRefreshServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void accept(Object from) {
        SLog.d("", "WXRefreshForegroundClient] accept");
        Intent serviceIntent = new Intent(mContext, WXRefreshForegroundService.class);
        // from must be a non-null Integer; otherwise the cast or unboxing throws, and nothing here
        // catches it.
        serviceIntent.putExtra("refresh_from", ((Integer) from).intValue());
        // startForegroundService is called on every accept(), with no check for a refresh already
        // in progress.
        mContext.startForegroundService(serviceIntent);
    }

    @Override
    public void close() {
        // No cancel request is sent: a running foreground refresh continues and the listener gets
        // no onCancel.
        SLog.d("", "WXRefreshForegroundClient] close");
    }

    @Override
    public void destroy() {
        try {
            // The listener is cleared first so that callbacks arriving during teardown are
            // dropped. A failed unregister is logged and unbinding still runs.
            mListener = null;

            if (mRefreshService != null) {
                try {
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
        // Stays false if an exception skipped unbindService in destroy(), since mContext is nulled
        // only after unbinding.
        return mContext == null;
    }

    @Override
    public void setListener(WXServiceClientListener listener) {
        this.mListener = listener;
    }

}
