/*
 * Fallback view that never asks the user: show denies the precondition straight away, running deny
 * on the main thread.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXGeneralGrantUI implements WXPreconditionGrantUI {

    @Override
    public void show(WXPrecondition wxPrecondition) {
        onDenied(wxPrecondition);
    }

    private void onDenied(WXPrecondition wxPrecondition) {
        // No doFinally cleanup is needed, since this class keeps no references.
        Maybe.fromAction(() -> wxPrecondition.deny())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(WXRxObservers.toMaybe(it -> {}));
    }
}
