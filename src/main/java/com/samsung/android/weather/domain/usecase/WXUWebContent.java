/*
 * Serves web content (a video list, life content or a life-content banner) from a local JSON
 * store, and goes to the remote source when no entry exists or the stored one is stale. get()
 * derives the store key from the type, reads the entry locally or remotely, re-fetches stale
 * results, and writes whatever it emits back under that key. One lazily built instance holds both
 * sources, taken from WXUsecase's injection.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

public class WXUWebContent {
    private static WXUWebContent INSTANCE = null;

    public static String LIFE_CONTENT_ATF_KEY = "life_content_atf";
    public static String VIDEO_KEY = "video";

    WXRemoteDataSource mRemoteDataSource;
    WXJsonLocalDataSource mJsonDataSource;

    /**
     * The write-back in doOnSuccess also runs for fresh cached hits, which rewrites the entry
     * unchanged.
     */
    public Maybe<WXWebContent> get(int type, String key, long currentTime) {
        return Maybe.fromCallable(() -> mJsonDataSource.isExist(getKey(type, key)))
                .flatMap(exist -> {
                    if (exist) {
                        return mJsonDataSource.get(getKey(type, key), WXWebContent.class);
                    } else {
                        return getRemoteSource(type, key).toMaybe();
                    }
                })
                .flatMap(result -> {
                    // Example: an updateTime of 1,000,000 plus 3,600,000 gives 4,600,000, so at
                    // currentTime 4,000,000 the item is reused and at 5,000,000 it is fetched
                    // again; remote results go through the same test.
                    if ((result.getUpdateTime() + 1000 * 60 * 60) > currentTime) { // cached content stays valid for 60 minutes
                        return Maybe.just(result);
                    } else {
                        return getRemoteSource(type, key).toMaybe();
                    }
                })
                .doOnSuccess(result -> mJsonDataSource.update(getKey(type, key), result));
    }

    public int remove(int type, String key) {
        return mJsonDataSource.remove(getKey(type, key));
    }

    /**
     * Uses the key as given, without the type mapping, so video content has to be removed as
     * "video".
     */
    public int remove(String key) {
        return mJsonDataSource.remove(key);
    }

    /**
     * Needs WXUsecase.initialize to have run first; otherwise getInjection() returns null and
     * building the instance throws.
     */
    public static WXUWebContent get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUWebContent(WXUsecase.getInjection().provideRemoteRepository(),
                    WXUsecase.getInjection().provideJsonDataSource());
        }
        return INSTANCE;
    }

    private WXUWebContent(WXRemoteDataSource remoteDataSource, WXJsonLocalDataSource jsonDataSource) {
        mRemoteDataSource = remoteDataSource;
        mJsonDataSource = jsonDataSource;
    }

    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * Types 1 and 4 replace the caller's key with fixed store keys; any other type, such as 2,
     * uses the key passed in.
     */
    private String getKey(int type, String key) {
        switch (type) {
            case 1:
                key = VIDEO_KEY;
                break;
            case 4:
                key = LIFE_CONTENT_ATF_KEY;
                break;
            default:
                break;
        }
        return key;
    }

    private Single<WXWebContent> getRemoteSource(int type, String key) {
        switch (type) {
            case 1:
                return mRemoteDataSource.getVideoList();
            case 2:
                return mRemoteDataSource.getLifeContent(key);
            case 4:
                return mRemoteDataSource.getLifeContentBanner();
            default:
                break;
        }
        return null;
    }

    public int clear() {
        return mJsonDataSource.clear();
    }
}
