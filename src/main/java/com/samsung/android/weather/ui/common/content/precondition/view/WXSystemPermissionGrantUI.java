/*
 * Requests fine location permission through WXPermissionUtil and hands it a fallback dialog that
 * lists the permission's group. In that dialog the positive button opens this app's info screen in
 * system settings. The negative button calls deny on the io scheduler, after which destroy clears
 * the activity. This class only ever reports denial; it makes no grant call.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.content.security.WXPermissionUtil;
import com.samsung.android.weather.ui.common.util.WXIntentBuilder;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class WXSystemPermissionGrantUI implements WXPreconditionGrantUI {
    WXCompatActivity mActivity;
    /**
     * Only fine location is requested, so the fallback dialog lists just the location group.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public WXSystemPermissionGrantUI(WXCompatActivity activity) {
        this.mActivity = activity;
    }

    private AlertDialog createOEMGrantPermissionDialog(Activity activity, WXPrecondition m) {
        AlertDialog dlg = WXOEMGrantPopup.createRuntimePermissionDialog(activity, permissions,
                (dialog, which) -> {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        // The settings screen is started for a result, which comes back to the
                        // activity under request code 27001; the precondition is not told anything
                        // at this point.
                        WXSafetyIntent.startActivityForResult(activity,
                                WXIntentBuilder.getApplicationInfoIntent(activity.getPackageName()),
                                27001);
                    } else {
                        onDenied(m);
                    }
                },
                dialog -> {});
        return dlg;
    }

    private void onDenied(WXPrecondition m) {
        Maybe.fromAction(() -> m.deny())
                .subscribeOn(Schedulers.io())
                .doFinally(() -> destroy())
                .subscribe(WXRxObservers.toMaybe(o -> {}));
    }

    @Override
    public void destroy() {
        this.mActivity = null;
    }

    @Override
    public void show(WXPrecondition m) {
        // A new fallback dialog is built on every call, before the permission request is made.
        WXPermissionUtil.requestPermissions(this.mActivity, permissions,
                createOEMGrantPermissionDialog(this.mActivity, m));
    }
}
