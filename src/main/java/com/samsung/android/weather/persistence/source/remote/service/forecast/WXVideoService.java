package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import async.AsyncResult;

/**
 * Fetches the video list for the given location key asynchronously.
 */
public interface WXVideoService extends WXRemoteService {
    AsyncResult<WXWebContent> getVideoList(String lcoationkey);
}
