/*
 * Handles a forecast provider change for the China region. A switch between WeatherNews China and
 * Huafeng Accu, in either direction, runs evaluateData, which resets settings and deletes every
 * saved city except the current location. The inherited default check is chained after that step
 * and runs only once it emits.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.core.Maybe;

public class ChinaEvaluator extends WXDefaultEvaluator {

    @Override
    public Maybe evaluate(String id, final String activeCPType, final String settingCPType) {
        // The China switch check runs first; flatMap subscribes the default check afterwards and
        // its value replaces the first result.
        return doEvaluate(activeCPType, settingCPType)
                .flatMap(result -> super.evaluate(id, activeCPType, settingCPType));
    }

    private Maybe doEvaluate(String activeCPType, String settingCPType) {
        final ForecastProviderInfo oldInfo = ForecastProviderManager.getInfo(activeCPType);
        final ForecastProviderInfo curInfo = ForecastProviderManager.getInfo(settingCPType);

        return Maybe
                .zip(changeToWCN(oldInfo, curInfo), changeToHUA(oldInfo, curInfo),
                        (aBoolean, aBoolean2) -> {
                            // Example: when the active type's info reports isWeatherNewsChina and
                            // the setting type's info reports isHuafengAccu, this branch gives
                            // true and evaluateData runs with the active type.
                            if (aBoolean) {
                                SLog.d("", "HUA > WCN");
                                return true;
                            } else if (aBoolean2) {
                                SLog.d("", "WCN > HUA");
                                return true;
                            }
                            return false;
                        })
                .flatMap(aBoolean ->
                        (aBoolean) ? evaluateData(activeCPType) : Maybe.just(true));
    }

    private Maybe<Boolean> changeToWCN(ForecastProviderInfo oldInfo, ForecastProviderInfo curInfo) {
        return Maybe.just(oldInfo.isWeatherNewsChina() && curInfo.isHuafengAccu());
    }

    private Maybe<Boolean> changeToHUA(ForecastProviderInfo oldInfo, ForecastProviderInfo curInfo) {
        return Maybe.just(oldInfo.isHuafengAccu() && curInfo.isWeatherNewsChina());
    }
}
