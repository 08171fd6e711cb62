/*
 * Contract for checks run when the forecast provider type changes.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import io.reactivex.rxjava3.core.Maybe;

public interface WXEvaluator {

    Maybe evaluate(String id, String oldCPType, String newCPType);

}
