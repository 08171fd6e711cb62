/*
 * Runs the inherited default check, then combines two flags with a logical AND: the new type's
 * info must report isWeatherNewsJapanV3 and the old type's info must report isWeatherNewsJapan.
 * When both hold, evaluateData runs with the old type, resetting settings and deleting every city
 * except the current location; any other pairing emits true unchanged.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.core.Maybe;

public class JapanEvaluator extends WXDefaultEvaluator {

    @Override
    public Maybe evaluate(String id, String oldCP, String curCP) {
        // The Japan check is subscribed only after the default check emits a value.
        return super.evaluate(id, oldCP, curCP)
                .flatMap(result -> doEvaluate(oldCP, curCP));
    }

    private Maybe doEvaluate(String oldCP, String curCP) {
        final ForecastProviderInfo oldInfo = ForecastProviderManager.getInfo(oldCP);

        return Maybe
                .zip(isV3(ForecastProviderManager.getInfo(curCP)), isV4(oldInfo),
                        (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .flatMap(aBoolean -> {
                    if (aBoolean) {
                        SLog.d("", "removed all cities except current location because the api version was changed to v4");
                        return evaluateData(oldCP);
                    }
                    return Maybe.just(true);
                });
    }

    private Maybe<Boolean> isV3(ForecastProviderInfo info) {
        return Maybe.just(info.isWeatherNewsJapanV3());
    }

    private Maybe<Boolean> isV4(ForecastProviderInfo info) {
        return Maybe.just(info.isWeatherNewsJapan());
    }
}
