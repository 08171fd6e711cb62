/*
 * Builds the app's remote service objects. The forecast, radar, video, search and life-content
 * factories each read the active forecast provider from WeatherContext and switch on its name.
 * Each then hands that provider's API key, plus a mapper and reviser built for that provider, to
 * the matching service module. The banner, remote-config and store factories ignore the provider
 * and pass one fixed mapper to a static module method. Every method is static and builds new
 * module, mapper and reviser objects on each call, so the class keeps no state and each result
 * reflects whichever provider is active at that moment.
 */
package com.samsung.android.weather.persistence.source.remote.retrofit;

import android.content.Context;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderInfo;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.persistence.source.remote.retrofit.banner.WXInHouseBannerServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.config.WXRemoteConfigServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.WXLifeContentServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.WXLocalWeatherServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.WXRadarServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.WXSearchServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.WXVideoServiceModule;
import com.samsung.android.weather.persistence.source.remote.retrofit.store.WXStoreServiceModule;
import com.samsung.android.weather.persistence.source.remote.service.WXTrustManager;
import com.samsung.android.weather.persistence.source.remote.service.banner.WXInHouseBannerService;
import com.samsung.android.weather.persistence.source.remote.service.banner.members.impl.MembersBannerMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.config.WXRemoteConfigService;
import com.samsung.android.weather.persistence.source.remote.service.config.impl.WXRemoteConfigMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXForecastTrustManagerProvider;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLifeContentService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXLocalWeatherService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXRadarService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXSearchService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.WXVideoService;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.impl.AccuMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.accu.impl.AccuReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl.CmaMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.cma.impl.CmaReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.impl.HuaMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.hua.impl.HuaReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.impl.WcnMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wcn.impl.WcnReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wgb.WgbMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl.WjpMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wjp.impl.WjpReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.impl.WniMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.wni.impl.WniReviserImpl;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreService;
import com.samsung.android.weather.persistence.source.remote.service.store.impl.WXStoreMapperImpl;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXRetrofitServiceComponent {

	/**
	 * Each listed provider name gets its own mapper and reviser pair, with "JPN" and "JPN_V4"
	 * sharing one pair. "TWC" and any unlisted name share the last branch, so this method never
	 * returns null from the switch. Only the CMA case uses the overload that also takes the trust
	 * manager.
	 */
	public static WXLocalWeatherService provideForecast(Context context, WXConfiguration configuration) {
		// The provider is looked up on every call rather than held in a field, so a change of
		// active provider affects the next service built. A string switch on a null name would
		// throw NullPointerException.
		ForecastProviderInfo provider = WeatherContext.getActiveProvider();
		boolean disputedArea = configuration.isDisputedArea();
		boolean limitedDisputedArea = configuration.isLimitedDisputedArea();
		// Built before the switch, so it is constructed whatever the provider is, though only the
		// "CMA" case passes it on.
		WXTrustManager trustManager = WXForecastTrustManagerProvider.provide(context, configuration);

		WXLocalWeatherServiceModule forecastServiceModule = new WXLocalWeatherServiceModule();
		switch (provider.getName()) {
			case "ACC":
				// The ACC mapper is the only one here built without the context. Its reviser
				// receives both disputed-area flags read above.
				return forecastServiceModule.provide(provider.getApiKey(),
					new AccuMapperImpl(),
					new AccuReviserImpl(disputedArea, limitedDisputedArea)
				);
			case "KOR":
				return forecastServiceModule.provide(provider.getApiKey(),
					new WniMapperImpl(context),
					new WniReviserImpl()
				);
			// Fall-through: both provider names reach the same Wjp mapper and reviser.
			case "JPN_V4":
			case "JPN":
				return forecastServiceModule.provide(provider.getApiKey(),
					new WjpMapperImpl(context),
					new WjpReviserImpl()
				);
			case "WCN":
				return forecastServiceModule.provide(provider.getApiKey(),
					new WcnMapperImpl(context),
					new WcnReviserImpl()
				);
			case "HUA":
				return forecastServiceModule.provide(provider.getApiKey(),
					new HuaMapperImpl(context),
					new HuaReviserImpl()
				);
			case "CMA":
				return forecastServiceModule.provide(provider.getApiKey(),
					new CmaMapperImpl(context),
					new CmaReviserImpl(),
					trustManager
				);
			// The default label shares this branch, so an unrecognised name such as "XYZ" is
			// served as TWC. This TWC reviser also receives the sales code, which the radar and
			// video factories do not pass.
			case "TWC":
			default:
				return forecastServiceModule.provide(provider.getApiKey(),
					new TwcMapperImpl(context),
					new TwcReviserImpl(disputedArea, limitedDisputedArea, configuration.getSalesCode())
				);
		}
	}

	/**
	 * Radar exists only for TWC, JPN/JPN_V4 and KOR; any other name, such as "ACC" or "CMA",
	 * yields null, so callers must check the result. Unlike the forecast factory, TWC here is an
	 * explicit case rather than the default.
	 */
	public static WXRadarService provideRadar(Context context, WXConfiguration configuration) {
		ForecastProviderInfo provider = WeatherContext.getActiveProvider();
		boolean disputedArea = configuration.isDisputedArea();
		boolean limitedDisputedArea = configuration.isLimitedDisputedArea();

		WXRadarServiceModule radarServiceModule = new WXRadarServiceModule();
		switch (provider.getName()) {
			case "TWC":
				// Uses the two-argument TwcReviserImpl constructor, without the sales code.
				return radarServiceModule.provide(provider.getApiKey(),
					new TwcMapperImpl(context),
					new TwcReviserImpl(disputedArea, limitedDisputedArea)
				);
			case "JPN_V4":
			case "JPN":
				return radarServiceModule.provide(provider.getApiKey(),
					new WjpMapperImpl(context),
					new WjpReviserImpl()
				);
			case "KOR":
				return radarServiceModule.provide(provider.getApiKey(),
					new WniMapperImpl(context),
					new WniReviserImpl()
				);
			default:
				return null;
		}
	}

	/**
	 * Covers the same three provider groups as radar, in a different case order, and also returns
	 * null for every other provider. The TWC reviser again gets only the two disputed-area flags.
	 */
	public static WXVideoService provideVideo(Context context, WXConfiguration configuration) {
		ForecastProviderInfo provider = WeatherContext.getActiveProvider();
		boolean disputedArea = configuration.isDisputedArea();
		boolean limitedDisputedArea = configuration.isLimitedDisputedArea();

		WXVideoServiceModule videoServiceModule = new WXVideoServiceModule();
		switch (provider.getName()) {
			case "TWC":
				return videoServiceModule.provide(provider.getApiKey(),
					new TwcMapperImpl(context),
					new TwcReviserImpl(disputedArea, limitedDisputedArea)
				);
			case "KOR":
				return videoServiceModule.provide(provider.getApiKey(),
					new WniMapperImpl(context),
					new WniReviserImpl()
				);
			case "JPN_V4":
			case "JPN":
				return videoServiceModule.provide(provider.getApiKey(),
					new WjpMapperImpl(context),
					new WjpReviserImpl()
				);
			default:
				return null;
		}
	}

	/**
	 * Mirrors provideForecast case for case: the same provider groups, the trust manager passed
	 * only for "CMA", and TWC as the fallback for unknown names, so a search service is always
	 * returned.
	 */
	public static WXSearchService provideSearch(Context context, WXConfiguration configuration) {
		ForecastProviderInfo provider = WeatherContext.getActiveProvider();
		boolean disputedArea = configuration.isDisputedArea();
		boolean limitedDisputedArea = configuration.isLimitedDisputedArea();
		// As in provideForecast, created before the switch for every provider but used only by the
		// "CMA" branch.
		WXTrustManager trustManager = WXForecastTrustManagerProvider.provide(context, configuration);

		WXSearchServiceModule searchServiceModule = new WXSearchServiceModule();
		switch (provider.getName()) {
			case "ACC":
				return searchServiceModule.provide(provider.getApiKey(),
					new AccuMapperImpl(),
					new AccuReviserImpl(disputedArea, limitedDisputedArea)
				);
			case "KOR":
				return searchServiceModule.provide(provider.getApiKey(),
					new WniMapperImpl(context),
					new WniReviserImpl()
				);
			case "JPN_V4":
			case "JPN":
				return searchServiceModule.provide(provider.getApiKey(),
					new WjpMapperImpl(context),
					new WjpReviserImpl()
				);
			case "WCN":
				return searchServiceModule.provide(provider.getApiKey(),
					new WcnMapperImpl(context),
					new WcnReviserImpl()
				);
			case "HUA":
				return searchServiceModule.provide(provider.getApiKey(),
					new HuaMapperImpl(context),
					new HuaReviserImpl()
				);
			case "CMA":
				return searchServiceModule.provide(provider.getApiKey(),
					new CmaMapperImpl(context),
					new CmaReviserImpl(),
					trustManager
				);
			case "TWC":
			default:
				return searchServiceModule.provide(provider.getApiKey(),
					new TwcMapperImpl(context),
					new TwcReviserImpl(disputedArea, limitedDisputedArea, configuration.getSalesCode())
				);
		}
	}

	/**
	 * Reads no disputed-area flags and builds no trust manager, because none of its branches take
	 * them.
	 */
	public static WXLifeContentService provideLifeContent(Context context, WXConfiguration configuration) {
		ForecastProviderInfo provider = WeatherContext.getActiveProvider();

		WXLifeContentServiceModule lifeContentServiceModule = new WXLifeContentServiceModule();
		switch (provider.getName()) {
			case "JPN_V4":
			case "JPN":
				// The JPN and KOR branches use the API-key overload with a mapper and reviser,
				// like the other factories.
				return lifeContentServiceModule.provide(provider.getApiKey(),
					new WjpMapperImpl(context),
					new WjpReviserImpl()
				);
			// These five providers share one overload that takes the context and a WgbMapperImpl,
			// with no API key or reviser. For example, an active "ACC" provider gets this shared
			// life-content source rather than an Accu-specific one.
			case "WCN":
			case "HUA":
			case "ACC":
			case "CMA":
			case "TWC":
				return lifeContentServiceModule.provide(context,
					new WgbMapperImpl()
				);
			case "KOR":
				return lifeContentServiceModule.provide(provider.getApiKey(),
					new WniMapperImpl(context),
					new WniReviserImpl()
				);
			// A name outside the eight listed cases yields null; unlike forecast and search, TWC
			// is not the fallback here.
			default:
				return null;
		}
	}

	/**
	 * Does not depend on the active provider, and calls the module statically instead of creating
	 * a module instance as the provider-based factories do.
	 */
	public static WXInHouseBannerService provideInHouseBanner(Context context) {
		return WXInHouseBannerServiceModule.provide(context, new MembersBannerMapperImpl());
	}

	/**
	 * Takes neither context nor configuration; the service depends only on the mapper passed to
	 * the static module method.
	 */
	public static WXRemoteConfigService provideRemoteConfig() {
		return WXRemoteConfigServiceModule.provide(new WXRemoteConfigMapperImpl());
	}

	/**
	 * Built like the remote-config service: a fresh mapper passed to a static module method,
	 * independent of provider and context.
	 */
	public static WXStoreService provideStore() {
		return WXStoreServiceModule.provide(new WXStoreMapperImpl());
	}
}
