package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

import pk.g_2;

public class JapanEvaluator extends WXDefaultEvaluator {

    @Override
    public g_2 evaluate(String id, String oldCP, String curCP) {
        // The lambda ignores the default result and applies the Japan check to the same provider
        // pair.
        return super.evaluate(id, oldCP, curCP)
                .m(result -> doEvaluate(oldCP, curCP));
    }

    /**
     * Wipes every city except the current location only when the new provider reports
     * isWeatherNewsJapanV3 and the old one reports isWeatherNewsJapan. Otherwise it yields true.
     */
    private g_2 doEvaluate(String oldCP, String curCP) {
        final ForecastProviderInfo oldInfo = ForecastProviderManager.getInfo(oldCP);

        return g_2
                .J(isV3(ForecastProviderManager.getInfo(curCP)), isV4(oldInfo),
                        (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .m(aBoolean -> {
                    if (aBoolean) {
                        SLog.d("", "removed all cities except current location because the api version was changed to v4");
                        return evaluateData(oldCP);
                    }
                    return g_2.r(true);
                });
    }

    private g_2<Boolean> isV3(ForecastProviderInfo info) {
        return g_2.r(info.isWeatherNewsJapanV3());
    }

    private g_2<Boolean> isV4(ForecastProviderInfo info) {
        return g_2.r(info.isWeatherNewsJapan());
    }
}
