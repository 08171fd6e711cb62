package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import pk.g_2;

public class KoreaEvaluator extends WXDefaultEvaluator {

    /**
     * Adds nothing; it behaves exactly like WXDefaultEvaluator.
     */
    @Override
    public g_2 evaluate(String id, String oldCP, String curCP) {
         return super.evaluate(id, oldCP, curCP);
    }
}
