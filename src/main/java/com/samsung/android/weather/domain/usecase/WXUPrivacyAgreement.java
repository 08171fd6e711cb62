/*
 * Tracks whether the user has agreed to the privacy policy, storing the agreement flag and the
 * policy version it was given for through WXUSetting. The required version is read from another
 * installed package's meta-data, so an agreement only counts while its stored version is at least
 * that one.
 */
package com.samsung.android.weather.domain.usecase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUPrivacyAgreement {

    private WXUPrivacyAgreement() {
    }

    private static WXUPrivacyAgreement INSTANCE;

    public static void clearInstance() {
        INSTANCE = null;
    }

    public static WXUPrivacyAgreement get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUPrivacyAgreement();
        }
        return INSTANCE;
    }

    public int getPpVersion(Context context) {
        try {
            ApplicationInfo appInf = context.getPackageManager()
                    .getApplicationInfo("com.sec.android.deamonapp", PackageManager.GET_META_DATA);

            return appInf.metaData
                    .getInt("pp_version");
                    
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Used when that package is not installed; a meta-data bundle without the key makes getInt
        // return 0 instead.
        return 2;
    }

    public Maybe<Integer> toggle(Context context, boolean checked) {
        if (checked) {
            // Agreeing stores flag 1, then the current policy version, then emits the flag read
            // back, all subscribed on the IO scheduler.
            return WXUSetting.get().setRxValue("PRIVACY_POLICY_AGREEMENT", 1)
                    .flatMap(done -> {
                        int ppVersion = getPpVersion(context);
                        return WXUSetting.get().setRxValue("PRIVACY_POLICY_AGREEMENT_VERSION", ppVersion);
                    })
                    .flatMap(done -> WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT"))
                    .cast(Integer.class)
                    .subscribeOn(Schedulers.io());
        } else {
            // Declining deletes the current-location entry and emits the stored flag, which this
            // path does not change.
            return WXUDelete.get().delete("cityId:current")
                    .flatMap(done -> WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT"))
                    .cast(Integer.class)
                    .subscribeOn(Schedulers.io());
        }
    }

    public boolean whetherToAgree(Context context) {
        boolean privacyChecked = (Integer) WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT").blockingGet() == 1;
        try {
            // A failed read here, such as no stored version, falls to the catch where the flag
            // alone decides; flag 1, granted 3 and policy 4 gives false.
            int grantedVersion = (Integer) WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT_VERSION").blockingGet();
            int ppVersion = getPpVersion(context);
            SLog.d("", "ppAgreement : " + privacyChecked + " grantVersion : " + grantedVersion + " ppVersion : " + ppVersion);
            return privacyChecked && grantedVersion >= ppVersion;
        } catch (Exception ose) { // no stored pp version
            SLog.e("", "There is no pp version");
            return privacyChecked;
        }
    }
}
