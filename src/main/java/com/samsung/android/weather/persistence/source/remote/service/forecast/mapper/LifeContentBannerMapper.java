/*
 * Declares one conversion from a raw life-content banner payload of type T into a single web
 * content object.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.web.WXWebContent;

public interface LifeContentBannerMapper<T> {

    WXWebContent getLifeContentBanner(final T items);

}
