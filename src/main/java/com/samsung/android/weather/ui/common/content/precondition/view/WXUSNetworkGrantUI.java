/*
 * Shows a network-charging consent dialog for a precondition and reports the choice back to it.
 * The dialog is built once and kept in mConsentPopup. The positive button calls grant, while any
 * other button or the last callback calls deny, each on the io scheduler. After that, destroy
 * dismisses and drops the dialog and clears the activity.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXUSNetworkGrantUI implements WXPreconditionGrantUI {
    WXCompatActivity mActivity;

    /**
     * Built on the first show and reused until destroy resets it, so its callbacks stay bound to
     * the precondition passed on that first call.
     */
    AlertDialog mConsentPopup;

    public WXUSNetworkGrantUI(WXCompatActivity activity) {
        this.mActivity = activity;
    }

    private void onDenied(WXPrecondition m) {
        Maybe.fromAction(() -> m.deny())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> destroy())
                .subscribe(WXRxObservers.toMaybe(o -> {}));
    }

    private void onGranted(WXPrecondition m) {
        Maybe.fromAction(() -> m.grant())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> destroy())
                .subscribe(WXRxObservers.toMaybe(o -> {}));
    }

    private void showGrantPopup(Activity activity, WXPrecondition m) {
        if (mConsentPopup == null) {
            mConsentPopup = WXDialogBuilder.createNetworkChargingPreconditionDialog(activity,
                    (dialog, which) -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            onGranted(m);
                        } else {
                            onDenied(m);
                        }
                    },
                    (dialog) -> {},
                    dialog -> onDenied(m));
        }

        // Showing is skipped when the activity is missing or finishing, and while the dialog is
        // already up, so repeated show calls never stack it.
        if (activity != null && !activity.isFinishing() && !mConsentPopup.isShowing()) {
            mConsentPopup.show();
        }
    }

    @Override
    public void destroy() {
        if (mConsentPopup != null && mConsentPopup.isShowing()) {
            mConsentPopup.dismiss();
        }
        // Dropping the dialog lets the next show build a fresh one for the precondition it is
        // given.
        mConsentPopup = null;
        this.mActivity = null;
    }

    @Override
    public void show(WXPrecondition m) {
        showGrantPopup(this.mActivity, m);
    }
}
