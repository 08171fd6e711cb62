/*
 * Shows the privacy-policy agreement dialog for a precondition and reports the user's choice back
 * to it. show uses the stored activity. The positive button calls grant, while any other button or
 * the first single-argument callback calls deny, and each call runs on the io scheduler. When that
 * call ends, whether it succeeds or fails, destroy clears the activity, so a later show only logs
 * an error.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXPPConsentUI implements WXPreconditionGrantUI {

    WXCompatActivity mActivity;

    public WXPPConsentUI(WXCompatActivity activity) {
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
        // A missing or finishing activity cannot host a dialog, so in that case the precondition
        // gets neither grant nor deny.
        if (activity == null || activity.isFinishing()) {
            SLog.e("", "Invalid activity state");
        } else {
            AlertDialog dlg = WXDialogBuilder.createPPAgreementDialog(activity,
                    (dialog, which) -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            onGranted(m);
                        } else {
                            onDenied(m);
                        }
                    },
                    (dialog) -> onDenied(m),
                    (dialog) -> {});
            dlg.show();

            // The message view only exists once the dialog has been shown, so the link handler is
            // attached after show; it makes links in the message text respond to taps.
            TextView tv = dlg.findViewById(android.R.id.message);
            if (tv != null) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public void destroy() {
        this.mActivity = null;
    }

    @Override
    public void show(WXPrecondition m) {
        showGrantPopup(this.mActivity, m);
    }
}
