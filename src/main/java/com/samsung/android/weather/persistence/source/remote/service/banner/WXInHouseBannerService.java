package com.samsung.android.weather.persistence.source.remote.service.banner;

import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.persistence.source.remote.service.WXRemoteService;

import io.reactivex.rxjava3.core.Single;

/**
 * Asynchronous source of in-house banners for a given type.
 */
public interface WXInHouseBannerService extends WXRemoteService {
    /**
     * The result is delivered through Single, not returned directly.
     */
    Single<WXWebBanners> getBanner(int type);
}
