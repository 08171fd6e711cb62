/*
 * Shows a dialog offering to switch the device to high-accuracy location, and on the positive
 * button opens the device location settings screen. Any other button, and the dialog's second
 * callback, deny the precondition; the third callback does nothing. Both paths run on the main
 * thread and finish in destroy, which drops the activity. A new dialog is built on every show and
 * no reference to it is kept.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.util.WXDialogBuilder;
import com.samsung.android.weather.ui.common.util.WXIntentBuilder;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXLocationSettingGrantUI implements WXPreconditionGrantUI {
    WXCompatActivity mActivity;

    public WXLocationSettingGrantUI(WXCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void show(WXPrecondition wxPrecondition) {
        goToSettingDialog(mActivity, wxPrecondition);
    }

    @Override
    public void destroy() {
        mActivity = null;
    }

    /**
     * Takes the activity rather than the precondition. It starts the settings screen for a result
     * with request code 45875 but never calls grant, so the precondition is left undecided by this
     * class.
     */
    private void onGranted(Activity activity) {
        Maybe.fromAction(() -> WXSafetyIntent.startActivityForResult(
                    activity,
                    WXIntentBuilder.getDeviceLocationSetting(),
                    45875
                )
        ).subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(it -> {}));
    }

    private void onDenied(WXPrecondition wxPrecondition) {
        Maybe.fromAction(() -> wxPrecondition.deny())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(it -> {}));
    }

    /**
     * Public, so callers can show the dialog directly with any activity, not only mActivity.
     */
    public void goToSettingDialog(Activity activity, WXPrecondition wxPrecondition) {
        WXDialogBuilder.createChangeHighAccuracyDialog(activity, (dialog, which) -> {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                // Passes the same activity the dialog was built on.
                onGranted(activity);
            } else {
                onDenied(wxPrecondition);
            }
        }, dialog -> {
            onDenied(wxPrecondition);
        }, v -> {}).show();
    }
}
