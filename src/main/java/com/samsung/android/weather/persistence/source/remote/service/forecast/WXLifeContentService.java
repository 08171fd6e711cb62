/*
 * Declares two life content fetches, each emitting a WXWebContent through a Single: one chosen by
 * a language argument and one banner fetch that takes no arguments.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

public interface WXLifeContentService extends WXRemoteService {
    Single<WXWebContent> getLifeContent(String language);
    Single<WXWebContent> getLifeContentBanner();
}
