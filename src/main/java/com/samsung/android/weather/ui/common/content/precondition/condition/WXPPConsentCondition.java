/*
 * Precondition on privacy consent: check passes when WXUPrivacyAgreement.whetherToAgree returns
 * true, and returns error code 1 otherwise. grant first toggles the agreement on and only then
 * runs the base grant; a failed toggle becomes deny with code 1. onResume checks again and grants
 * if the check now passes.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Context;

import com.samsung.android.weather.domain.usecase.WXUPrivacyAgreement;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXPPConsentCondition extends WXBaseCondition {

    public WXPPConsentCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        return WXUPrivacyAgreement.get().whetherToAgree(context);
    }

    @Override
    public int check() {
        return checkCondition(mManager.getContext()) ? 0 : 1;
    }

    @Override
    public void grant() {
        WXUPrivacyAgreement.get().toggle(mManager.getContext(), true)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(WXRxObservers.toMaybe(result -> super.grant(), e -> deny()));
    }

    @Override
    public void deny() {
        super.deny(1);
    }

    @Override
    public void onResume() {
        // Nothing is reported when the check still fails on resume, so the condition keeps
        // waiting.
        if (0 == check()) {
            grant();
        }
    }

    @Override
    public int getType() {
        return 1;
    }
}
