/*
 * Serves only the banner half of the life-content service: it builds a lowercase language_country
 * tag from the app's current locale, fetches the banner through the shared Wgb Retrofit service
 * and converts the response with the injected mapper. Requests for a single city are not
 * supported.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb.impl;

import android.content.Context;

import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.wgb.WgbRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wgb.WgbMapper;

import java.util.Locale;

import io.reactivex.rxjava3.core.Single;

public final class WgbRemoteServiceImpl implements WXLifeContentService {

    private final WgbMapper mapper;
    private Context context;

    public WgbRemoteServiceImpl(Context context, WgbMapper mapper) {
        this.mapper = mapper;
        this.context = context;

    }

    @Override
    public Single<WXWebContent> getLifeContent(String cityId) {
        // Thrown as soon as the method is called, not emitted as a Single error, so callers get
        // the exception before anything is subscribed.
        throw new UnsupportedOperationException();
    }

    @Override
    public Single<WXWebContent> getLifeContentBanner() {
        Locale locale = WXLocaleInterface.get().getLocale(context);
        // The language is lowercased with the default locale and the country with Locale.ROOT; for
        // example, a locale of ja and JP gives ja_jp.
        String lang = locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toLowerCase(Locale.ROOT);
        return WgbRetrofitServiceProvider.getService().getLifeContentBanner(lang)
                .map(mapper::getLifeContentBanner);
    }
}
