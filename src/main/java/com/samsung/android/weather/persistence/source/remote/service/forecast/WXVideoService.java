/*
 * Declares fetching a video list for the given lcoationkey, emitted as a WXWebContent through an
 * RxJava Single.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

public interface WXVideoService extends WXRemoteService {
    Single<WXWebContent> getVideoList(String lcoationkey);
}
