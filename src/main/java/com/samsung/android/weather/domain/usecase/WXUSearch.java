/*
 * Passes location lookups (recommended cities, autocomplete, theme lists and text search) straight
 * to the remote data source, moving each request onto the io scheduler with subscribeOn. get()
 * lazily builds one shared instance, and clearInstance() drops it.
 */
package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

public class WXUSearch {
    private static WXUSearch INSTANCE = null;

    WXRemoteDataSource remoteDataSource;

    public static void clearInstance(){
        INSTANCE = null;
    }

    public static WXUSearch get() {
        if(INSTANCE == null) {
            INSTANCE = new WXUSearch(WXUsecase.getInjection().provideRemoteRepository());
        }
        return INSTANCE;
    }

    private WXUSearch(WXRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public Single<List<WXLocation>> getRecommendCities() {
        return remoteDataSource.getRecommendCities().subscribeOn(Schedulers.io());
    }

    /**
     * The query is forwarded as is, with no trimming or empty check at this level.
     */
    public Single<List<WXLocation>> autoComplete(String query) {
        return remoteDataSource.autoComplete(query).subscribeOn(Schedulers.io());
    }

    public Single<List<WXLocation>> getThemeList(String theme, String res, String lang) {
        return remoteDataSource.getThemeList(theme, res, lang).subscribeOn(Schedulers.io());
    }

    /**
     * The text goes to the remote source unchanged, and its Single result is returned without
     * mapping.
     */
    public Single<List<WXLocation>> search(String text) {
        return remoteDataSource.search(text).subscribeOn(Schedulers.io());    }
}
