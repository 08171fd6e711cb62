/*
 * Runs a chain of precondition checks and reports one outcome to a listener. start marks the run
 * active, stores the listener and takes the first condition from the provider. onNext makes a
 * condition current, grants it at once if its check passes, and otherwise hands it to the grant
 * UI. getNext asks the provider for the condition after a given one. onSuccess and onError end the
 * run: they clear the running flag, notify the listener and destroy the current condition. Screen
 * callbacks go to whichever condition is current and are ignored when none is.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkConstant;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.DestroyFailedException;

public class WXPreconditionManager implements WXPreconditionLifeCycle {
    @WXDeepLinkConstant.From.Internal
    private int mFrom;
    private Context mContext;
    private WXPreconditionProvider mProvider;
    private WXPreconditionGrantUI mGrantUI;
    private WXPrecondition mCondition;
    private WXPreconditionListener mListener;
    private WXCompatActivity mOwner;

    /**
     * Stops a second run from starting while one is in progress; onSuccess and onError reset it.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    public WXPreconditionManager(Context context,
                                 WXPreconditionProvider provider,
                                 WXPreconditionGrantUI grantUI, int from) {
        mContext = context;
        mProvider = provider;
        mGrantUI = grantUI;
        mFrom = from;
    }

    /**
     * Drops the listener together with the condition, so after a run ends the listener gets no
     * more callbacks until start sets one again.
     */
    private void clean() {
        try {
            if (mCondition != null) {
                mCondition.destroy();
            }
        } catch (DestroyFailedException e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }

        mCondition = null;
        mListener = null;
    }

    /**
     * Unlike clean, also destroys the grant UI and forgets the owner; the context and provider
     * stay set.
     */
    @Override
    public void destroy() {
        clean();

        try {
            if (mGrantUI != null) {
                mGrantUI.destroy();
            }
        } catch (DestroyFailedException e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }

        mGrantUI = null;
        mOwner = null;
    }

    public WXPrecondition getCondition() {
        return mCondition;
    }

    public Context getContext() {
        return mContext;
    }

    public WXPrecondition getNext(WXPrecondition old) {
        return mProvider.getNext(old, this);
    }

    public WXCompatActivity getOwner() {
        return mOwner;
    }

    public boolean isRunning() {
        return isRunning.get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mCondition != null) {
            mCondition.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onError(int reason) {
        isRunning.compareAndSet(true, false);
        // These five reasons also switch the LOCATION_SERVICES setting off, waiting until it is
        // written. BAD_PARAM, BACKGROUND_RESTRICTED, NEED_DATA_MIGRATION and NEED_RESTORE leave
        // the setting unchanged.
        if (reason == WXPrecondition.Result.LOCATION_PROVIDER_DISABLE ||
                reason == WXPrecondition.Result.NETWORK_NOT_ALLOWED ||
                reason == WXPrecondition.Result.NO_NETWORK ||
                reason == WXPrecondition.Result.PP_DISAGREE ||
                reason == WXPrecondition.Result.SYSTEM_PERMISSION_DENIED) {
            WXUSetting.get()
                    .setRxValue("LOCATION_SERVICES", 0)
                    .blockingGet();
        }
        if (mListener != null) {
            mListener.onError(reason, mFrom);
        }

        clean();
    }

    /**
     * Returns the check code. The condition stays current either way, so forwarded callbacks still
     * reach it while the grant UI is showing.
     */
    public int onNext(WXPrecondition condition) {
        mCondition = condition;
        int ret = condition.check();
        if (ret == WXPrecondition.Result.OK) {
            mCondition.grant();
        } else {
            mGrantUI.show(condition);
        }

        return ret;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCondition != null) {
            mCondition.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        if (mCondition != null) {
            mCondition.onResume();
        }
    }

    public void onSuccess() {
        isRunning.compareAndSet(true, false);
        if (mListener != null) {
            mListener.onSuccess(mFrom);
        }

        clean();
    }

    public void setListener(WXPreconditionListener listener) {
        mListener = listener;
    }

    public void setOwner(WXCompatActivity owner) {
        mOwner = owner;
    }

    public boolean start(WXPreconditionListener listener) {
        // A start during a run returns true without replacing the listener, so a new listener
        // passed at that point is never called.
        if (isRunning()) {
            return true;
        }

        isRunning.compareAndSet(false, true);
        setListener(listener);

        onNext(mProvider.getFirst(this));

        return true;
    }
}
