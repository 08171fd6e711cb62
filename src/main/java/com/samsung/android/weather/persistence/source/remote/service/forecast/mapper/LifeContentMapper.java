/*
 * Declares one conversion from a raw life-content payload of type T into a single web content
 * object.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.web.WXWebContent;

public interface LifeContentMapper<T> {

    WXWebContent getLifeContent(final T items);

}
