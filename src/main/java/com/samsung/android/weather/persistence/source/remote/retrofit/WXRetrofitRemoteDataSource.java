/*
 * Implements the remote data source by forwarding each request to one of eight injected service
 * objects and returning their RxJava Single unchanged. Several calls also pass a language code
 * built from the device locale and the active weather provider. The constructor installs a
 * process-wide RxJava error handler. The radar and remote-config calls accept a null service and
 * return a fixed Single in that case, while the other services must be non-null when their methods
 * are called.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit;

import android.content.Context;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.config.WXRemoteConfig;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.domain.entity.web.WXWebBanners;
import com.samsung.android.weather.domain.entity.web.WXWebContent;
import com.samsung.android.weather.domain.source.remote.WXRemoteDataSource;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXNetworkCallTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerService;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreService;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.exceptions.UndeliverableException;

public class WXRetrofitRemoteDataSource implements WXRemoteDataSource {
	Context context;
	WXLocalWeatherService forecastService;
	WXSearchService searchService;
	WXRadarService radarService;
	WXVideoService videoService;
	WXLifeContentService lifeContentService;
	WXInHouseBannerService inHouseBannerService;
	WXStoreService appStoreService;
	WXRemoteConfigService remoteConfigService;

	public WXRetrofitRemoteDataSource(Context context, WXLocalWeatherService forecastService
									, WXSearchService searchService
									, WXRadarService radarService
									, WXVideoService videoService
									, WXLifeContentService lifeContentService
									, WXInHouseBannerService inHouseBannerService
									, WXStoreService appStoreService
									, WXRemoteConfigService remoteConfigService) {

		super();
		// Only the application context is kept, which avoids holding a shorter-lived context. A
		// null context argument throws at this point.
		this.context = context.getApplicationContext();
		this.forecastService = forecastService;
		this.searchService = searchService;
		this.radarService = radarService;
		this.videoService = videoService;
		this.lifeContentService = lifeContentService;
		this.inHouseBannerService = inHouseBannerService;
		this.appStoreService = appStoreService;
		this.remoteConfigService = remoteConfigService;

		// Global error handler: logs undeliverable and other errors instead of crashing
		RxJavaPlugins.setErrorHandler(err -> {
			Throwable throwable = (Throwable) err;
			if (throwable instanceof UndeliverableException) {
				SLog.e("", "UndeliverableException : " + throwable.getMessage());
			} else {
				SLog.e("", "" + throwable);
			}
		});

	}

	/**
	 * Passes the locale's language and country to the active provider, which decides the format.
	 * For example, a locale with language en and country GB is passed as ("en", "GB"). Without a
	 * context the method returns en-us.
	 */
	private String getLanguage() {
		if (context == null) {
			return "en-us";
		}
		Locale locale = WXLocaleInterface.get().getLocale(this.context);
		return WeatherContext.getActiveProvider().getLanguage(locale.getLanguage(), locale.getCountry());
	}

	@Override
	public Single<List<WXLocation>> autoComplete(String cityName) {
		return searchService.getAutoComplete(cityName, getLanguage());
	}

	@Override
	public Single<WXUpdateCheckInfo> getAppUpdateInfo(String appId, String osVersion, int vCode, String mnc, String mcc, String salesCode, String stduk, String extuk, int serverType) {
		// The device model is filled in here rather than taken from the caller, and all other
		// values pass through as given.
		return appStoreService.checkAppsUpdate(appId, WXSystemFeature.getModel(), String.valueOf(osVersion), vCode, mnc, mcc, salesCode, stduk, extuk, serverType);
	}

	@Override
	public Single<WXWebContent> getLifeContent(String src) {
		return lifeContentService.getLifeContent(src);
	}

	@Override
	public Single<WXWebContent> getLifeContentBanner() {
		return lifeContentService.getLifeContentBanner();
	}

	@Override
	public Single<Weather> getLocalWeather(String providerName) {
		// Tracking is sent when this method is called, before the returned Single is subscribed.
		// It records the active provider's name, not providerName.
		WXNetworkCallTracking.sendLocalWeatherNetworkRequest(WeatherContext.getActiveProvider().getName());
		return forecastService.getLocalWeather(providerName, getLanguage());
	}

	@Override
	public Single<Weather> getLocalWeather(String lat, String lon) {
		WXNetworkCallTracking.sendGeoWeatherNetworkRequest(WeatherContext.getActiveProvider().getName());
		return forecastService.getLocalWeather(lat, lon, getLanguage());
	}

	@Override
	public Single<List<Weather>> getLocalWeather(List<String> providerName) {
		// One tracking event is sent for the whole list, however many providers it holds.
		WXNetworkCallTracking.sendMultipleLocalWeatherNetworkRequest(WeatherContext.getActiveProvider().getName());
		return forecastService.getLocalWeather(providerName, getLanguage());
	}

	@Override
	public Single<String[]> getMapUrl(String url) {
		if (radarService == null) {
			// Without a radar service the caller gets an empty URL array instead of an error.
			return Single.just(new String[0]);
		}
		return radarService.getRadar(url, getLanguage());
	}

	@Override
	public Single<WXWebBanners> getMembersBanner(int market) {
		return inHouseBannerService.getBanner(market);
	}

	@Override
	public Single<List<WXLocation>> getRecommendCities() {
		// Unlike search and autoComplete, recommended cities and theme lists are requested without
		// a language code.
		return searchService.getRecommendedCities();
	}

	@Override
	public Single<WXRemoteConfig> getRemoteConfig(int sales, String fp) {
		if (remoteConfigService == null) {
			// Without a config service, a default config is returned that expires 24 hours from
			// now: 24*60*60*1000 = 86,400,000 ms is added to the current time, and that product
			// still fits in an int.
			return Single.just(new WXRemoteConfig.Builder().setExpireTime(System.currentTimeMillis()+ 24*60*60*1000).build());
		}
		return remoteConfigService.getConfig(sales, fp);
	}

	@Override
	public Single<List<WXLocation>> getThemeList(String category, String region, String country) {
		return searchService.getThemeList(category, region, country);
	}

	@Override
	public Single<WXWebContent> getVideoList() {
		return videoService.getVideoList(getLanguage());
	}

	@Override
	public Single<List<WXLocation>> search(String cityName) {
		return searchService.getSearch(cityName, getLanguage());
	}

}
