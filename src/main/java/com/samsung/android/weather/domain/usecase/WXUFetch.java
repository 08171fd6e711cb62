/*
 * Fetches weather for saved locations from the remote data source, adds the map web-menu entry
 * through WXUMapContent, then matches the results back to the caller's locations. fetchWeather and
 * fetchWeathers only fetch and adjust the results, while the NSave and NUpdate variants also trim
 * alerts and write to the local forecast store. Adjusting a result copies the caller's location
 * priority onto the fetched weather with the same key. For "TWC" results whose location key
 * changed, it also replaces the stored record under the old key. A weather not yet stored gets its
 * priority from the order supplier, measured against the stored list. Each use case is a lazily
 * built singleton wired from WXUsecase's injection.
 */
package com.samsung.android.weather.domain.usecase;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.content.type.alert.TWCAlert;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Maybe;

public class WXUFetch {
    protected static final String LOG_TAG = "FETCH_WEATHER";
    WXRemoteDataSource remoteDataSource;

    WXForecastLocalDataSource weatherDataSource;

    WXOrderSupplier orderSupplier;

    /**
     * Created by the first get() call. clearInstance() drops it, so the next get() builds a new
     * instance with freshly injected sources.
     */
    private static WXUFetch INSTANCE = null;

    public static WXUFetch get(){
        if(INSTANCE == null) INSTANCE = new WXUFetch(WXUsecase.getInjection().provideRemoteRepository(), WXUsecase.getInjection().provideForecastLocalRepository(), WXUsecase.getInjection().provideOrderSupplier());

        return INSTANCE;
    }

    public static void clearInstance(){
        INSTANCE = null;
    }

    private WXUFetch(WXRemoteDataSource remoteDataSource, WXForecastLocalDataSource weatherDataSource, WXOrderSupplier orderSupplier){
        this.remoteDataSource = remoteDataSource;
        this.weatherDataSource = weatherDataSource;
        this.orderSupplier = orderSupplier;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Maybe<List<Weather>> fetchWeathers(List<WXLocation> locations){
        // Collects the ids of all locations so the remote source is called once for the whole
        // batch. Map entries are then added per weather, and priorities are copied back by key.
        // The chain runs on the io scheduler.
        return Single.just(locations).map(location ->
                {
                    List<String> ids = new ArrayList<>();
                    for(WXLocation item : location)
                    {
                        ids.add(item.getId());
                    }

                    return ids;
                }
        ).flatMap(ids -> remoteDataSource.getLocalWeather(ids)
        ).flatMap(weathers -> WXUMapContent.get().getMapUrl(weathers))
                .map(weathers -> doCompensateList(locations, weathers))
                .subscribeOn(Schedulers.io())
                .toMaybe();
    }

    private List<Weather> doCompensateList(List<WXLocation> locations, List<Weather> weathers){
        // A null or empty result is returned unchanged, so no record is replaced and no priority
        // is set.
        if(weathers != null && !weathers.isEmpty()){
            //Compensate items
            if("TWC".equals(weathers.get(0).getProviderName())){
                for(Weather weather : weathers){
                    replaceKey(weather);
                }
            }

            // For each caller location, the first weather whose current key equals the location's
            // key takes that priority and the inner loop stops. A weather with no matching
            // location keeps whatever priority it arrived with.
            for(WXLocation location : locations){
                for(Weather weather : weathers){
                    if(weather.getLocation().getKey().equals(location.getKey())){
                        weather.getLocation().setPriority(location.getPriority());
                        break;
                    }
                }
            }
        }

        return weathers;
    }



    public Single<Weather> fetchWeather(WXLocation location){
        // The branch depends on the location key: the current-location key, an empty key, or any
        // other key.
        return Single.just(location).flatMap(item -> {
                    //Fetch Current Weather
                    if(item.getKey().equals("cityId:current")){

                        // A current location without an id is fetched by coordinates; otherwise it
                        // is fetched by id. In both cases the returned location is marked as
                        // current.
                        if(item.getId() == null || item.getId().isEmpty()) {
                            return remoteDataSource.getLocalWeather(item.getLatitude(), item.getLongitude()).flatMap(weather -> {
                                weather.getLocation().setCurrentLocation();

                                return Single.just(weather);
                            });
                        }else {
                            return remoteDataSource.getLocalWeather(item.getId()).flatMap(weather -> {
                                weather.getLocation().setCurrentLocation();

                                return Single.just(weather);
                            });
                        }
                    //Fetch Initial Weather
                    }else if(item.getKey().isEmpty()){
                        // An empty key means a location that has not been resolved yet. It is
                        // fetched by coordinates and returned without priority or key adjustment.
                        return remoteDataSource.getLocalWeather(item.getLatitude(), item.getLongitude());
                    //Fetch Recent Weather
                    }else{
                        return remoteDataSource.getLocalWeather(item.getId()).flatMap(weather -> Single.just(doCompensate(item, weather)));
                    }
                }
        ).flatMap(item -> WXUMapContent.get().getMapUrl(item)
        ).subscribeOn(Schedulers.io());
    }

    private Weather doCompensate(WXLocation location, Weather weather){
        if("TWC".equals(weather.getProviderName())){
            replaceKey(weather);
        }

        // Priority is copied only when the keys are equal. When replaceKey has just changed the
        // key, the caller's old key no longer matches.
        if(weather.getLocation().getKey().equals(location.getKey())){
            weather.getLocation().setPriority(location.getPriority());
        }

        return weather;
    }

    private void replaceKey(Weather weather){
        // The stored record under the old key is deleted before the weather is inserted under its
        // new key. Nothing is written when the key is unchanged.
        if(weather.getLocation().isKeyChanged()){
            SLog.d("", "old Key = " + weather.getLocation().getOldKey() + "new Key = " + weather.getLocation().getKey());
            WXUDelete.get().delete(weather.getLocation().getOldKey());
            weatherDataSource.insertInfo(weather);
        }
    }

    private Weather sortAlerts(Weather weather){
        // Sorts the alert list in place, and only when it holds two or more alerts.
        if(weather.getAlerts() != null && weather.getAlerts().size() > 1){
            Collections.sort(weather.getAlerts(), (o1, o2) -> {
                    int compare = 0;

                    // Lower severity codes come first; for example, codes 3 and 1 give 3-1=2, so
                    // the code-1 alert moves ahead. When both alerts are code 1, they are ordered
                    // by their position in SEVERITY_1_RANKING instead.
                    if(o1.getSeverityCode() == 1 && o2.getSeverityCode() == 1){
                        compare = getSeverity1Rank(o1) - getSeverity1Rank(o2);
                    }else{
                        compare = o1.getSeverityCode() - o2.getSeverityCode();
                    }

                    if(compare != 0) return compare;

                    // Remaining ties go to the alert whose issue-time string sorts later. This
                    // step applies only when both issue times are non-empty.
                    if(!TextUtils.isEmpty(o1.getIssueTime()) && !TextUtils.isEmpty(o2.getIssueTime())){
                        compare = o2.getIssueTime().compareTo(o1.getIssueTime());
                    }

                    if(compare != 0) return compare;

                    // Final tie-break puts the later expire time first, and only when both expire
                    // times are positive.
                    if(o1.getExpireTime() > 0 && o2.getExpireTime() > 0){
                        Date newExpireTimeEx = new Date(o1.getExpireTime());
                        compare = new Date(o2.getExpireTime()).compareTo(newExpireTimeEx);
                    }

                    return compare;
            });
        }

        return weather;
    }

    private int getSeverity1Rank(WXAlert alert){
        // An alert with a blank phenomena or significance, or whose "phenomena significance" pair
        // is not in the ranking, gets size() as its rank. For a ranking of 4 entries that rank is
        // 4, so it sorts after every listed pair.
        int index = TWCAlert.SEVERITY_1_RANKING.size();
        if(!TextUtils.isEmpty(alert.getPhenomena()) && !TextUtils.isEmpty(alert.getSignificance())){
            String phenomena = alert.getPhenomena() + " " + alert.getSignificance();
            index = TWCAlert.SEVERITY_1_RANKING.indexOf(phenomena);
            if(index == -1) index = TWCAlert.SEVERITY_1_RANKING.size();
        }

        return index;
    }

    private List<Weather> checkAlerts(List<Weather> weathers){
        if(weathers != null && !weathers.isEmpty()){
            for(Weather weather : weathers){
                checkAlerts(weather);
            }
        }

        return weathers;
    }

    private Weather checkAlerts(Weather weather){
        if(weather.getAlerts() != null && weather.getAlerts().size() > 0){
            //Alert sorting
            if("TWC".equals(weather.getProviderName())) sortAlerts(weather);

            // Only TWC alerts are sorted, so for other providers the kept alert is whichever one
            // the source listed first. The list is cleared in place, so at most one alert remains.
            WXAlert alert = weather.getAlerts().get(0);
            weather.getAlerts().clear();
            //Keep only the top alert, and only if its severity code is below 5
            if(alert.getSeverityCode() < 5){
                weather.getAlerts().add(alert);
            }
        }

        return weather;
    }

    public Maybe<Weather> fetchNSaveWeather(WXLocation location){
        // isExist blocks until the local store answers. A stored key is updated with the caller's
        // priority, while an unknown key goes through insertWeather for a new priority.
        return fetchWeather(location).flatMapMaybe(weather -> {
            if(WXUForecast.get().isExist(weather.getLocation().getKey())){
                weather.getLocation().setPriority(location.getPriority());
                checkAlerts(weather);
                weatherDataSource.updateInfo(weather);
                return Maybe.just(weather);
            }else{
                return insertWeather(weather);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Maybe<Weather> insertWeather(Weather weather){
        // Priority comes from the order supplier applied to the stored list, as filtered by
        // WXUForecast.getInfos. If that Maybe completes without a value, nothing is inserted and
        // the result is empty.
        return WXUForecast.get().getInfos()
                .map(infos -> {
                    int priority = orderSupplier.get(infos, weather);
                    weather.getLocation().setPriority(priority);
                    return weather;
                }).map(weather1 -> checkAlerts(weather1))
                .flatMap(item -> {
                    // Priority 0 makes this location the last selected one. It also becomes the
                    // edge location, but only when no edge location has been stored yet.
                    if(item.getLocation().getPriority() == 0){
                        WXUSetting.get().setValue("LAST_SEL_LOCATION", weather.getLocation().getKey());
                        String edgeLocation = (String) WXUSetting.get().getValue("LAST_EDGE_LOCATION");
                        if(TextUtils.isEmpty(edgeLocation)) WXUSetting.get().setValue("LAST_EDGE_LOCATION", weather.getLocation().getKey());
                    }
                    weatherDataSource.insertInfo(weather);

                    return Maybe.just(weather);
                });
    }

    @TargetApi(Build.VERSION_CODES.N)
    public Maybe<List<Weather>> fetchNSaveWeathers(List<Weather> weathers){
        // Locations and ids are taken from the given weathers and fetched again as one batch.
        // Unlike fetchWeathers, this chain sets no subscribeOn.
        List<WXLocation> locations = new ArrayList<>();
        List<String> ids = new ArrayList<>();

        for(Weather weather : weathers){
            locations.add(weather.getLocation());
            ids.add(weather.getLocation().getId());
        }

        return remoteDataSource.getLocalWeather(ids)
                .flatMap(weatherList -> WXUMapContent.get().getMapUrl(weatherList))
                .map(weatherList -> doCompensateList(locations, weatherList))
                .doOnSuccess(weatherList -> checkAlerts(weatherList))
                .doOnSuccess(weatherList -> weatherDataSource.updateInfo(weatherList))
                .toMaybe();
    }

    public Maybe<Weather> fetchNUpdateWeather(WXLocation location){
        // Always calls updateInfo and never inserts, whether or not the key is already stored.
        return fetchWeather(location).flatMapMaybe(weather -> {
            weather.getLocation().setPriority(location.getPriority());
            checkAlerts(weather);
            weatherDataSource.updateInfo(weather);

            return Maybe.just(weather);
        });
    }
}
