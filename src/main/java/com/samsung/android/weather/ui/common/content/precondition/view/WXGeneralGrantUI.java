package com.samsung.android.weather.ui.common.content.precondition.view;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;

import pk.g_2;

import rk.a_2;

/**
 * Has no dialog: showing it simply denies the precondition. This makes it the fallback for every
 * type that lacks its own UI.
 */
public class WXGeneralGrantUI implements WXPreconditionGrantUI {

    @Override
    public void show(WXPrecondition wxPrecondition) {
        onDenied(wxPrecondition);
    }

    private void onDenied(WXPrecondition wxPrecondition) {
        g_2.p(() -> wxPrecondition.deny())
                .B(a_2.a())
                .a(WXRxObservers.toMaybe(it -> {}));
    }
}
