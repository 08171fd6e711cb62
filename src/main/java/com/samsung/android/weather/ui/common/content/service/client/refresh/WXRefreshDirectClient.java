/*
 * Runs the refresh use case in-process for a caller-supplied Integer source and forwards start,
 * success, error and cancel to the listener. accept() subscribes on the RxJava io scheduler and
 * stores the resulting Disposable. close() disposes it and then reports onCancel, while destroy()
 * disposes it and clears the listener and context so that isDestroyed() turns true. Listener calls
 * run on io threads because no observeOn is used.
 */
package com.samsung.android.weather.ui.common.content.service.client.refresh;

import android.content.Context;

import com.samsung.android.weather.domain.usecase.WXURefresh;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.WXErrorHandler;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClient;
import com.samsung.android.weather.ui.common.content.service.client.WXServiceClientListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class WXRefreshDirectClient implements WXServiceClient {
    private Context mContext;
    private Disposable mDisposable;
    private WXServiceClientListener mListener;

    public WXRefreshDirectClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void accept(Object from) {
        // A non-Integer from is only logged: no work starts and the listener hears nothing.
        if (from instanceof Integer) {
            // The array slot gives doFinally this run's own Disposable. Comparing it with
            // mDisposable keeps an older run from clearing the handle of a newer one started by a
            // second accept().
            final Disposable[] run = new Disposable[1];
            run[0] = WXURefresh.get().refresh(mContext, (Integer) from)
                    .doOnSubscribe(disposable -> {
                        if (null != mListener) {
                            mListener.onStart();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .doFinally(() -> {
                        if (mDisposable == run[0]) {
                            mDisposable = null;
                        }
                    })
                    .subscribe(result -> {
                        if (null != mListener) {
                            mListener.onSuccess();
                        }
                    }, error -> {
                        int errorCode = WXErrorHandler.handleError(error);
                        if (null != mListener) {
                            mListener.onError(errorCode, (Integer) from);
                        }
                    });
            mDisposable = run[0];
        } else {
            SLog.d("", "from should be Integer type :" + from);
        }
    }

    @Override
    public void close() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        // onCancel is reported even when nothing was running or the run had already finished.
        if (null != mListener) {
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
