package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import async.AsyncResult;

/**
 * Asynchronous life content lookups; only the first takes a language.
 */
public interface WXLifeContentService extends WXRemoteService {
    AsyncResult<WXWebContent> getLifeContent(String language);
    AsyncResult<WXWebContent> getLifeContentBanner();
}
