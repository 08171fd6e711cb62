/*
 * Runs the inherited default check, then deletes saved cities whose location key length does not
 * fit the active provider. For TWC, keys of 20 characters or fewer are removed; for ACC, keys
 * longer than 20 are removed. Current-location entries are skipped, other provider types collect
 * nothing, and an empty list emits true without calling the delete use case.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import android.annotation.TargetApi;
import android.os.Build;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUDelete;
import com.samsung.android.weather.domain.usecase.WXUForecast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public class GlobalEvaluator extends WXDefaultEvaluator {

    /**
     * Boundary shared by both rules: a 20-character key is collected under TWC and kept under ACC.
     */
    private static final int INVALID_ACC_KEY_LENGTH = 20;

    @TargetApi(Build.VERSION_CODES.N)
    private Maybe doEvaluate(String activeCpType, int maxLength) {
        return WXUForecast.get().getInfos()
                .map(weathers -> {
                    List<Weather> invalidWeathers = new ArrayList<>();
                    for (Weather weather : weathers) {
                        if (weather.getLocation().isCurrentLocation()) {
                            continue;
                        }

                        // Example: a 10-character key (10 <= 20) is collected under TWC, while
                        // under ACC the same city stays.
                        if ("TWC".equals(activeCpType)) {
                            if (weather.getLocation().getKey().length() <= maxLength) {
                                invalidWeathers.add(weather);
                            }
                        } else if ("ACC".equals(activeCpType)) {
                            if (weather.getLocation().getKey().length() > maxLength) {
                                invalidWeathers.add(weather);
                            }
                        }
                    }
                    return invalidWeathers;
                })
                .flatMap(invalidWeathers -> invalidWeathers.size() > 0
                        ? WXUDelete.get().delete(invalidWeathers)
                        : Maybe.just(true));
    }

    @Override
    public Maybe evaluate(String id, final String activeCPType, final String settingCPType) {
        // The city list is read only after the default check emits, so the key filter sees what
        // remains after any cleanup that check did.
        return super.evaluate(id, activeCPType, settingCPType)
               .flatMap(result -> doEvaluate(activeCPType, INVALID_ACC_KEY_LENGTH));
    }

}
