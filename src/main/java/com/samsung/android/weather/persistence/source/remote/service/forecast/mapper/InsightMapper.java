/*
 * Declares one conversion from a single raw insight payload of type T into web insight content.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.web.WXWebInsight;

public interface InsightMapper<T> {

    WXWebInsight getInsightContent(final T items);
}
