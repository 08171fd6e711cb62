/*
 * Builds the map entry for weather records, which is web menu 5, from remote map data. The remote
 * data is an array holding the image at index 0 and the URL at index 1. WXUFetch calls getMapUrl
 * after each remote fetch, and it adds or updates that menu on the weather object it is given.
 * getURL instead returns a new menu that joins fresh remote data with the stored record's URL.
 */
package com.samsung.android.weather.domain.usecase;

import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.sub.WXWebMenu;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

public class WXUMapContent {

    WXRemoteDataSource remoteDataSource;

    private static WXUMapContent INSTANCE = null;

    public static WXUMapContent get(){
        if(INSTANCE == null) INSTANCE = new WXUMapContent(WXUsecase.getInjection().provideRemoteRepository());

        return INSTANCE;
    }

    public static void clearInstance(){
        INSTANCE = null;
    }

    private WXUMapContent(WXRemoteDataSource remoteDataSource){
        this.remoteDataSource = remoteDataSource;
    }

    public Single<WXWebMenu> getURL(String id, String key){
        return remoteDataSource.getMapUrl(id)
                .zipWith(WXUForecast.get().getInfo(key).toSingle(), (mapUrl, weather) -> {
                    WXWebMenu newMapUrl;
                    WXWebMenu mapUrl1 = weather.getWebMenu(5);
                    if(mapUrl1 != null){
                        newMapUrl = new WXWebMenu(5, "", mapUrl[0], mapUrl1.getUrl(), 0);
                    }else{
                        newMapUrl = new WXWebMenu(5, "", mapUrl[0], mapUrl[1], 0);
                    }

                    return newMapUrl;
                    }
                );
    }

    public Single<Weather> getMapUrl(Weather weather){
        return Single.just(weather)
                .zipWith(remoteDataSource.getMapUrl(weather.getLocation().getId()), (weatherInfo, mapUrl) -> {
                    WXWebMenu mapUrl1 = weatherInfo.getWebMenu(5);
                    // A null or short array yields empty strings, which then leave the weather
                    // unchanged.
                    String mapImage = mapUrl != null && mapUrl.length > 0 ? mapUrl[0] : "";
                    String mapUrlValue = mapUrl != null && mapUrl.length > 1 ? mapUrl[1] : "";

                    // An existing menu 5 keeps its URL, and only its image is replaced, when the
                    // new image is non-empty. A new menu is added only when both parts are
                    // non-empty, so for example {"img", ""} adds nothing.
                    if(mapUrl1 != null){
                        if(!TextUtils.isEmpty(mapImage)) mapUrl1.setImage(mapImage);
                    }else{
                        if(!TextUtils.isEmpty(mapImage) && !TextUtils.isEmpty(mapUrlValue)){
                            WXWebMenu webMenu = new WXWebMenu(5, "", mapImage, mapUrlValue, 0);
                            weatherInfo.getWebMenus().add(webMenu);
                        }
                    }

                    return weatherInfo;
                });
    }

    public Single<List<Weather>> getMapUrl(List<Weather> weathers){
        // Each weather's map data is requested separately, and flatMapSingle collects results in
        // the order they complete, so the list order may differ from the input. An empty input
        // gives an empty list, and any single failure fails the whole list.
        return Observable.fromIterable(weathers)
                .flatMapSingle(weather -> Single.zip(
                        Single.just(weather),
                        remoteDataSource.getMapUrl(weather.getLocation().getId()),
                        (weatherInfo, mapUrl) ->
                        {
                            WXWebMenu mapUrl1 = weatherInfo.getWebMenu(5);
                            String mapImage = mapUrl != null && mapUrl.length > 0 ? mapUrl[0] : "";
                            String mapUrlValue = mapUrl != null && mapUrl.length > 1 ? mapUrl[1] : "";

                            if (mapUrl1 != null) {
                                if (!TextUtils.isEmpty(mapImage)) mapUrl1.setImage(mapImage);
                            } else {
                                if (!TextUtils.isEmpty(mapImage) && !TextUtils.isEmpty(mapUrlValue)) {
                                    WXWebMenu webMenu = new WXWebMenu(5, "", mapImage, mapUrlValue, 0);
                                    weatherInfo.getWebMenus().add(webMenu);
                                }
                            }

                            return weatherInfo;
                        }
                ))
                .collectInto(new ArrayList<>(), (List<Weather> weatherList, Weather weather) -> weatherList.add(weather));
    }
}
