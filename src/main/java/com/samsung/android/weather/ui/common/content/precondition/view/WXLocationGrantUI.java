package com.samsung.android.weather.ui.common.content.precondition.view;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;

import pa.c_2;

import io.reactivex.rxjava3.core.Maybe;

import r9.b_2;
import r9.i_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Checks through Google Play services whether the device location settings satisfy a high-accuracy
 * request. Success grants the precondition; a failure the user can resolve opens the resolution
 * flow.
 */
public class WXLocationGrantUI implements WXPreconditionGrantUI {
    WXCompatActivity mActivity;

    public WXLocationGrantUI(WXCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void show(WXPrecondition wxPrecondition) {
        showImproveLocationAccuracyPopup(mActivity, wxPrecondition);
    }

    @Override
    public void destroy() {
        mActivity = null;
    }

    private void onGranted(WXPrecondition wxPrecondition) {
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

    private void onFail(WXPrecondition wxPrecondition, Exception exception) {
        // status code 6: the failure can be resolved by the user
        if(((b_2) exception).b() == 6) {
            // On this path nothing here grants or denies, so the precondition stays pending.
            try {
                ((i_2) exception).c(mActivity, 45875);
            } catch (IntentSender.SendIntentException sie) {
                // If the resolution cannot be started, deny instead of leaving the precondition
                // pending.
                SLog.e("", "" + exception.getLocalizedMessage());
                onDenied(wxPrecondition);
            }
        } else {
            // Any other status code cannot be resolved by the user, so it is denied directly.
            onDenied(wxPrecondition);
        }
    }

    private void showImproveLocationAccuracyPopup(Activity activity, WXPrecondition wxPrecondition) {
        LocationRequest locationRequest = LocationRequest.e();
        // priority 100: high accuracy
        locationRequest.Y(100);
        locationRequest.v(30000L);
        locationRequest.h(5000L);
        LocationSettingsRequest.a_2 builder = new LocationSettingsRequest.a_2();
        builder.a(locationRequest);
        builder.c(true);
        LocationSettingsRequest request = builder.b();
        va.i_2 task = c_2.a(activity).o(request);

        // Failure goes through onFail, success grants, and the third listener denies. The
        // precondition therefore always gets an answer unless the resolution flow starts.
        task.f(it -> onFail(wxPrecondition, it));
        task.h(response -> onGranted(wxPrecondition));
        task.b(() -> onDenied(wxPrecondition));
    }
}
