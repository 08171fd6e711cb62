/*
 * Serves the members banner, preferring an unexpired copy kept in the local JSON store under KEY
 * and otherwise fetching it remotely and caching it. One lazily created instance holds the
 * injected remote and JSON sources, and callers pass the current time used to judge expiry.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.SuppressLint;

import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXUMembersBanner {

    WXRemoteDataSource mRemoteDataSource;
    WXJsonLocalDataSource mLocalJsonDataSource;

    public static final String KEY = "members_banner";

    private WXUMembersBanner(WXRemoteDataSource remoteRepo, WXJsonLocalDataSource localRepo) {
        this.mRemoteDataSource = remoteRepo;
        this.mLocalJsonDataSource = localRepo;
    }

    private static WXUMembersBanner INSTANCE;

    public static WXUMembersBanner get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUMembersBanner(WXUsecase.getInjection().provideRemoteRepository(), WXUsecase.getInjection().provideJsonDataSource());
        }
        return INSTANCE;
    }

    @SuppressLint("NewApi")
    private Maybe<WXWebBanners> getBannerFromLocal(long curTime) {
        return Maybe.fromCallable(() -> mLocalJsonDataSource.isExist(KEY)).map(exist -> {
            if (exist) {
                WXWebBanners webBanners = mLocalJsonDataSource.get(KEY, WXWebBanners.class ).blockingGet();
                if (webBanners.getExpireTime() > curTime) {
                    return webBanners;
                }
            }
            return null;
        });
    }

    @SuppressLint("NewApi")
    public Maybe<WXWebBanners> getBanner(long curTime, int cpInfo) {
        // The cache check and read happen at call time on the calling thread, not on subscription.
        // An entry whose expire time is not strictly after curTime is removed, so expireTime 1000
        // with curTime 1000 goes to the remote fetch.
        if (mLocalJsonDataSource.isExist(KEY)) {
            WXWebBanners webBanner = mLocalJsonDataSource.get(KEY, WXWebBanners.class).blockingGet();
            if (webBanner.getExpireTime() > curTime) {
                return Maybe.just(webBanner);
            }
            mLocalJsonDataSource.remove(KEY);
        }

        // The fetch runs on the IO scheduler, and only a non-empty banner list is stored, so an
        // empty reply is emitted but not cached.
        return mRemoteDataSource.getMembersBanner(cpInfo).doOnSuccess(btg -> {
            if (btg.getBanners().size() > 0)
                mLocalJsonDataSource.update(KEY, btg);
        }).subscribeOn(Schedulers.io()).toMaybe();
    }
}
