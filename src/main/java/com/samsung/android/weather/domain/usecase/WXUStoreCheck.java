/*
 * Asks the remote source for app update information and maps the answer to a status code on the io
 * scheduler. get() builds the instance inside a class lock, checking before and after the lock so
 * that concurrent first calls create only one instance.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

public class WXUStoreCheck {
    private static WXUStoreCheck INSTANCE = null;

    WXRemoteDataSource remoteDataSource;

    public static void clearInstance() {
        INSTANCE = null;
    }

    public static WXUStoreCheck get() {
        if (INSTANCE == null) {
            synchronized (WXUStoreCheck.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WXUStoreCheck(WXUsecase.getInjection().provideRemoteRepository());
                }
            }
        }
        return INSTANCE;
    }

    private WXUStoreCheck(WXRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public Single<Integer> checkUpdate(String packageName , String version, int versionCode, String deviceModel, String osVersion, String countryCode, String buyerMcc, String osType, int sdkVersion) {
        return remoteDataSource.getAppUpdateInfo(packageName , version,versionCode, deviceModel, osVersion, countryCode, buyerMcc, osType, sdkVersion).map(result -> getResult(result)).subscribeOn(Schedulers.io());
    }

    /**
     * A result code of 2 means an update exists. Then a forced update gives 3 and an optional one
     * gives 2, and any other code gives 1. For example, code 2 with isForced true returns 3.
     */
    private int getResult(WXUpdateCheckInfo result) {
        int appUpdateStatus = 1;

        if (2 == Integer.valueOf(result.getResultCode())) {
            if (isForced(result)) {
                appUpdateStatus = 3;
            } else {
                appUpdateStatus = 2;
            }
        }
        return appUpdateStatus;
    }

    private boolean isForced(WXUpdateCheckInfo result) {
        // Checks result and getUpdateInfo for null before calling isForced, so a missing update
        // info counts as not forced.
        return result != null && result.getUpdateInfo() != null && result.getUpdateInfo().isForced();
    }
}
