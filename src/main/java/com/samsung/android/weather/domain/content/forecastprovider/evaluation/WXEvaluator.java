package com.samsung.android.weather.domain.content.forecastprovider.evaluation;

import pk.g_2;

public interface WXEvaluator {

    /**
     * No implementation here reads id; it is only forwarded to super.
     */
    g_2 evaluate(String id, String oldCPType, String newCPType);

}
