/*
 * Asks Google Play services whether the device's location settings meet a high-accuracy request,
 * and turns the answer into a grant or a deny. show builds the request and registers success,
 * failure and cancel listeners on the settings check: success grants, cancel denies, and failure
 * goes to onFail. Grant and deny run on the main thread and finish in destroy, which drops the
 * activity reference. When the failure is resolvable, onFail starts the system resolution screen
 * instead, and on that path this class calls neither grant, deny nor destroy.
 */
package com.samsung.android.weather.ui.common.content.precondition.view;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.core.Maybe;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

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
        // doFinally clears the activity after grant, whether or not it succeeds.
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
        if(((ApiException) exception).getStatusCode() == 6) {
            // Opens the resolution screen on mActivity with request code 45875, the same code
            // WXLocationSettingGrantUI uses, so the result comes back through that activity's
            // result callback.
            try {
                ((ResolvableApiException) exception).startResolutionForResult(mActivity, 45875);
            } catch (IntentSender.SendIntentException sie) {
                // If the resolution intent cannot be sent, the error is logged and the
                // precondition is denied.
                SLog.e("", "" + exception.getLocalizedMessage());
                onDenied(wxPrecondition);
            }
        } else {
            // Any other status code is treated as a denial.
            onDenied(wxPrecondition);
        }
    }

    private void showImproveLocationAccuracyPopup(Activity activity, WXPrecondition wxPrecondition) {
        LocationRequest locationRequest = LocationRequest.create();
        // priority 100: high accuracy
        locationRequest.setPriority(100);
        // Intervals are in milliseconds: updates every 30 s, and no faster than every 5 s.
        locationRequest.setInterval(30000L);
        locationRequest.setFastestInterval(5000L);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationSettingsRequest request = builder.build();
        // A Task ends only once, in success, failure or cancellation, so only one of the three
        // listeners below runs.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(request);

        task.addOnFailureListener(it -> onFail(wxPrecondition, it));
        task.addOnSuccessListener(response -> onGranted(wxPrecondition));
        task.addOnCanceledListener(() -> onDenied(wxPrecondition));
    }
}
