package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import java.util.List;

import nl.a_2;

import pk.n_2;

/**
 * Search use case. Built lazily from the injected remote data source. Each method passes its
 * arguments unchanged to the matching remote call.
 */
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

    public n_2<List<WXLocation>> getRecommendCities() {
        return remoteDataSource.getRecommendCities().w(a_2.b());
    }

    public n_2<List<WXLocation>> autoComplete(String query) {
        return remoteDataSource.autoComplete(query).w(a_2.b());
    }

    public n_2<List<WXLocation>> getThemeList(String theme, String res, String lang) {
        return remoteDataSource.getThemeList(theme, res, lang).w(a_2.b());
    }

    public n_2<List<WXLocation>> search(String text) {
        return remoteDataSource.search(text).w(a_2.b());    }
}
