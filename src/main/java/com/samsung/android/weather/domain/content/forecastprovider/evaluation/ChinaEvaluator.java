package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

import pk.g_2;

public class ChinaEvaluator extends WXDefaultEvaluator {

    /**
     * doEvaluate is built first; the lambda discards its result and calls the default evaluate
     * with the same arguments.
     */
    @Override
    public g_2 evaluate(String id, final String activeCPType, final String settingCPType) {
        return doEvaluate(activeCPType, settingCPType)
                .m(result -> super.evaluate(id, activeCPType, settingCPType));
    }

    private g_2 doEvaluate(String activeCPType, String settingCPType) {
        final ForecastProviderInfo oldInfo = ForecastProviderManager.getInfo(activeCPType);
        final ForecastProviderInfo curInfo = ForecastProviderManager.getInfo(settingCPType);

        // Cities are wiped only when the provider moves between WeatherNews China and Huafeng, in
        // either direction. Any other pair yields true and deletes nothing.
        return g_2
                .J(changeToWCN(oldInfo, curInfo), changeToHUA(oldInfo, curInfo),
                        (aBoolean, aBoolean2) -> {
                            if (aBoolean) {
                                SLog.d("", "HUA > WCN");
                                return true;
                            } else if (aBoolean2) {
                                SLog.d("", "WCN > HUA");
                                return true;
                            }
                            return false;
                        })
                .m(aBoolean ->
                        (aBoolean) ? evaluateData(activeCPType) : g_2.r(true));
    }

    private g_2<Boolean> changeToWCN(ForecastProviderInfo oldInfo, ForecastProviderInfo curInfo) {
        return g_2.r(oldInfo.isWeatherNewsChina() && curInfo.isHuafengAccu());
    }

    private g_2<Boolean> changeToHUA(ForecastProviderInfo oldInfo, ForecastProviderInfo curInfo) {
        return g_2.r(oldInfo.isHuafengAccu() && curInfo.isWeatherNewsChina());
    }
}
