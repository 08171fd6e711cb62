/*
 * Shows a China-specific permission dialog and turns the user's choice into a grant or a deny on
 * the precondition. The dialog is built once and kept in mConsentPopup. Grant and deny both run on
 * the main thread and end in destroy, which dismisses a popup that is still showing and drops the
 * activity and dialog references. Because destroy clears mConsentPopup, a later show builds a
 * fresh dialog.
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXChinaNetworkGrantUI implements WXPreconditionGrantUI {
    WXCompatActivity mActivity;
    /**
     * Built lazily by showGrantPopup; it is null before the first show and after destroy.
     */
    AlertDialog mConsentPopup;

    public WXChinaNetworkGrantUI(WXCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void show(WXPrecondition wxPrecondition) {
        showGrantPopup(mActivity, wxPrecondition);
    }

    @Override
    public void destroy() {
        // Only a visible popup needs dismissing before the reference is dropped.
        if (mConsentPopup != null && mConsentPopup.isShowing()) {
            mConsentPopup.dismiss();
        }
        mConsentPopup = null;
        mActivity = null;
    }

    private void onGranted(WXPrecondition wxPrecondition) {
        // doFinally runs destroy whether grant completes or throws.
        Maybe.fromAction(() -> wxPrecondition.grant())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(it -> {}));
    }

    private void onDenied(WXPrecondition wxPrecondition) {
        Maybe.fromAction(() -> wxPrecondition.deny())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(it -> {}));
    }

    private void showGrantPopup(Activity activity, WXPrecondition wxPrecondition) {
        if (mConsentPopup == null) {
            // Built only while no popup is held. Of the two callbacks after the button handler,
            // the first does nothing and the second denies.
            mConsentPopup = WXDialogBuilder.createChinaPermissionDialog(activity,
                    (i, which) -> {
                        // Only the positive button grants; any other button value denies.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            onGranted(wxPrecondition);
                        } else {
                            onDenied(wxPrecondition);
                        }
                    }, i -> {}, i -> onDenied(wxPrecondition));
        }

        // Showing is skipped if the activity is null or finishing, or if the popup is already up,
        // so a repeated show leaves the open popup as it is.
        if (activity != null && !activity.isFinishing() && !mConsentPopup.isShowing()) {
            mConsentPopup.show();
        }
    }
}
