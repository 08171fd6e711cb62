/*
 * Runs the current-location save use case in-process and relays its lifecycle to a
 * WXServiceClientListener. accept() subscribes on the RxJava io scheduler and keeps the resulting
 * Disposable in mDisposable. close() disposes it and then reports onCancel, while destroy()
 * disposes it and drops the listener and context. No observeOn is applied, so listener calls
 * arrive on io threads rather than the main thread.
 */
package com.samsung.android.weather.ui.common.content.service.client.cl;

import android.content.Context;

import com.samsung.android.weather.domain.usecase.WXUCurrentLocation;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class WXCLDirectClient implements WXServiceClient {
    private Context mContext;
    private Disposable mDisposable;
    private WXServiceClientListener mListener;

    public WXCLDirectClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void accept(Object from) {
        // The one-slot array lets the doFinally lambda see this run's own Disposable. A finishing
        // older run therefore clears mDisposable only if no later accept() has replaced it.
        final Disposable[] run = new Disposable[1];
        run[0] = WXUCurrentLocation.get().save(mContext)
                .doOnSubscribe(disposable -> {
                    if (mListener != null) {
                        mListener.onStart();
                    }
                })
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (mDisposable == run[0]) {
                        mDisposable = null;
                    }
                })
                .subscribe(weather -> {
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                }, error -> {
                    // from must be an Integer; it is cast only on failure and passed back with the
                    // mapped error code.
                    int errorCode = WXErrorHandler.handleError(error);
                    if (mListener != null) {
                        mListener.onError(errorCode, (Integer) from);
                    }
                });
        mDisposable = run[0];
    }

    @Override
    public void close() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void destroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        mListener = null;
        mContext = null;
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
