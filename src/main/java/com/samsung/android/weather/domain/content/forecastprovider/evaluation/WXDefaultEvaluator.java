package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUDelete;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.List;

import nl.a_2;

import pk.g_2;

/**
 * Base rule for all regions: when the configured provider differs from the active one, every saved
 * city except the current location is deleted.
 */
public class WXDefaultEvaluator implements WXEvaluator {

    @Override
    public g_2 evaluate(String id, final String activeCPType, final String settingCPType) {
        // settingCPType must be non-null, because equal calls equals on it while the arguments are
        // built. An empty value also triggers the wipe.
        return g_2
                .J(isEmpty(settingCPType), equal(activeCPType, settingCPType), (aBoolean, aBoolean2) -> aBoolean || !aBoolean2)
                .m(aBoolean -> {
                    if (aBoolean) {
                        SLog.d("",
                                "removed all cities because there are different initial and rectified name"
                                        + " activeCPType : " + activeCPType
                                        + ", settingCPType : " + settingCPType);
                        return evaluateData(activeCPType);
                    }
                    return g_2.r(true);
                });
    }

    @TargetApi(Build.VERSION_CODES.N)
    public g_2 evaluateData(String cpType) {
        return  g_2.q(() -> WXUSetting.get().setValue("INITIAL_CP_TYPE", cpType))
                .s(result -> WXUSetting.get().setValue("RECOMMEND_UPDATE_TIME", 0L))
                .s(result -> WXUSetting.get().setValue("DB_MIGRATION_DONE", 1))
                .m(result -> deleteAllExceptCurrent())
                .B(a_2.b());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public g_2 deleteAllExceptCurrent() {
        return WXUForecast.get().getInfos()
                .s(weathers -> {
                    List<Weather> delCityList = new ArrayList<>();
                    for (Weather weather : weathers) {

                        if (weather.getLocation().isCurrentLocation()) {
                            continue;
                        }

                        delCityList.add(weather);
                    }
                   return delCityList;
                })
                .m(cityList -> WXUDelete.get().delete(cityList))
                .B(a_2.b());
    }

    public g_2<Boolean> isEmpty(String type) {
        return g_2.r(TextUtils.isEmpty(type));
    }

    /**
     * Argument order matters: type1 is the receiver and must be non-null, while type0 may be null.
     */
    public g_2<Boolean> equal(String type0, String type1) {
        return g_2.r(type1.equals(type0));
    }
}
