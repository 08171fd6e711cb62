/*
 * Wraps another service client so that its work starts only after a precondition check passes.
 * accept runs the precondition manager. On success it hands the stored listener to the wrapped
 * client and forwards the reported from value; on error it passes the code to the listener.
 * Because the listener reaches the wrapped client only at success, setListener should be called
 * before the check finishes.
 */
package com.samsung.android.weather.ui.common.content.service.client;

import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionListener;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import java.io.IOException;

import javax.security.auth.DestroyFailedException;

public class WXCLClientDelegate implements WXServiceClient{
    private WXServiceClient mClient;
    private WXPreconditionManager mPreconditionManager;
    private WXServiceClientListener mListener;
    /**
     * Reported as the source together with error 6 when no check can run.
     */
    private int mFrom;

    public WXCLClientDelegate(WXPreconditionManager prev,
            WXServiceClient client, int from) {

        mPreconditionManager = prev;
        mFrom = from;
        mClient = client;
    }

    @Override
    public void accept(Object o) {
        if (mClient != null && mPreconditionManager != null) {
            mPreconditionManager.start(new WXPreconditionListener() {
                @Override
                public void onError(int errorCode, int from) {
                    if (mListener != null) {
                        mListener.onError(errorCode, from);
                    }
                }

                @Override
                public void onSuccess(int from) {
                    // The listener present at success is the one the wrapped client gets, and the
                    // client receives the check's from value rather than mFrom.
                    mClient.setListener(mListener);
                    mClient.accept(from);
                }
            });
        } else if (mListener != null) {
            // Error 6 is reported when the client or the manager is missing, which includes any
            // call after destroy.
            mListener.onError(6, mFrom);
        }
    }

    @Override
    public void close() throws IOException {
        mClient.close();
    }

    @Override
    public void destroy() throws DestroyFailedException {
        if (mPreconditionManager != null) {
            mPreconditionManager.destroy();
            mPreconditionManager = null;
        }
        if (mClient != null) {
            mClient.destroy();
            mClient = null;
        }
        mListener = null;
    }

    @Override
    public boolean isDestroyed() {
        return mClient == null;
    }

    @Override
    public void setListener(WXServiceClientListener listener) {
        mListener = listener;
    }
}
