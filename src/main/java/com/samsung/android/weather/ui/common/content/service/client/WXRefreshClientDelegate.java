/*
 * Wraps another service client behind one of two precondition checks, chosen on each accept by
 * whether WXUForecast reports an entry for cityId:current. When the check succeeds, or fails with
 * a code other than 2, 3 or 7, doRefresh hands the listener to the wrapped client and forwards the
 * from value. Codes 2, 3 and 7 go only to the listener, and a missing client or manager yields
 * error 6.
 */
package com.samsung.android.weather.ui.common.content.service.client;

import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionListener;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import java.io.IOException;

import javax.security.auth.DestroyFailedException;

public class WXRefreshClientDelegate implements WXServiceClient{
    private WXServiceClient mClient;
    private int mFrom;
    private WXPreconditionManager mCLConditionManager;
    private WXPreconditionManager mRefreshConditionManager;
    private WXServiceClientListener mListener;

    public WXRefreshClientDelegate(WXPreconditionManager clPrev,
            WXPreconditionManager refreshPrev,
            WXServiceClient client, int from) {

        mCLConditionManager = clPrev;
        mRefreshConditionManager = refreshPrev;
        mFrom = from;
        mClient = client;
    }

    @Override
    public void accept(Object o) {
        // With the entry present the CL manager runs, otherwise the refresh manager does. The
        // choice is made again on every accept, so if the entry appears between two calls the
        // second one uses the other manager.
        WXPreconditionManager manager = WXUForecast.get()
                .isExist("cityId:current")
                ? mCLConditionManager
                : mRefreshConditionManager;
        if (mClient != null && manager != null) {
            manager.start(new WXPreconditionListener() {
                @Override
                public void onError(int errorCode, int from) {
                    // Only these error codes stop the refresh; any other error still refreshes
                    switch (errorCode) {
                        case 3:
                        case 2:
                        case 7:
                            if (mListener != null) {
                                mListener.onError(errorCode, from);
                            }
                            break;
                        // For example, errorCode 5 lands here and the refresh goes ahead with the
                        // from value that the check reported.
                        default:
                            doRefresh(from);
                            break;
                    }
                }

                @Override
                public void onSuccess(int from) {
                    doRefresh(from);
                }
            });
        } else if (mListener != null) {
            // Uses the constructor's from, because no check ran to supply one; this path is also
            // taken after destroy.
            mListener.onError(6, mFrom);
        }
    }

    /**
     * Copies the current listener into the wrapped client before passing the from value, so the
     * client reports to whoever is listening at that moment.
     */
    private void doRefresh(int from) {
        mClient.setListener(mListener);
        mClient.accept(from);
    }

    @Override
    public void close() throws IOException {
        mClient.close();
    }

    @Override
    public void destroy() throws DestroyFailedException {
        if (mCLConditionManager != null) {
            mCLConditionManager.destroy();
            mCLConditionManager = null;
        }

        if (mRefreshConditionManager != null) {
            mRefreshConditionManager.destroy();
            mRefreshConditionManager = null;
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
