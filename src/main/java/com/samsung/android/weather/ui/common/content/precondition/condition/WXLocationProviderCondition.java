/*
 * Precondition that requires system location services to be on, as reported by
 * LocationManager.isLocationEnabled. check returns 0 or error code 4, and also returns 4 once the
 * manager has been cleared. When an activity result arrives with REQUEST_LOCATION_SETTINGS, the
 * condition waits 300 ms on the main thread, checks again, and then grants or denies.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXLocationProviderCondition extends WXBaseCondition {

    /**
     * Request code the settings request must carry so that onActivityResult recognises the
     * returning result.
     */
    public static final int REQUEST_LOCATION_SETTINGS = 0xB333;

    public WXLocationProviderCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isLocationEnabled();
    }

    @Override
    public int check() {
        // destroy clears mManager after grant or deny, so a late delayed re-check reports failure
        // instead of dereferencing null.
        if(null == mManager) {
            return 4;
        }
        return checkCondition(mManager.getContext()) ? 0 : 4;
    }

    @Override
    public void deny() {
        super.deny(4);
    }


    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.d("", "WXLocationProviderCondition requestCode : " + requestCode + " resultCode : " + resultCode);
        // Results for any other request code are ignored.
        if (REQUEST_LOCATION_SETTINGS == requestCode) {
            checkLocationProviderStateDelayed();
        }
    }

    private void checkLocationProviderStateDelayed() {
        Maybe
                .just(true)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WXRxObservers.toMaybe(t -> {
                    if (check() == 0) {
                        grant();
                    } else {
                        this.deny();
                    }
                }));
    }
}
