/*
 * Declares one conversion that turns a list of raw playlist items of type T into a single web
 * content object.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.web.WXWebContent;

import java.util.List;

public interface CmsPlaylistMapper<T> {

    WXWebContent getVideoList(final List<T> items);
}
