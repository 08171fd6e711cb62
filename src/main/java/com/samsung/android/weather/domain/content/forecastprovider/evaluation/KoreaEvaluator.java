/*
 * Adds no behaviour of its own; evaluate only delegates to the inherited default check.
 */
package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import io.reactivex.rxjava3.core.Maybe;

public class KoreaEvaluator extends WXDefaultEvaluator {

    @Override
    public Maybe evaluate(String id, String oldCP, String curCP) {
         return super.evaluate(id, oldCP, curCP);
    }
}
