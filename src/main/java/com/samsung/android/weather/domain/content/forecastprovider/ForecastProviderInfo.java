package com.samsung.android.weather.domain.content.forecastprovider;

import android.net.Uri;

import com.samsung.android.weather.domain.content.forecastprovider.evaluation.WXEvaluator;
import com.samsung.android.weather.domain.content.forecastprovider.language.WXLocaleProvider;
import com.samsung.android.weather.domain.content.forecastprovider.rectifier.WXRectifier;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.WXWebLink;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;

import java.util.Locale;

import io.reactivex.rxjava3.core.Maybe;

/**
 * One forecast provider (TWC, ACC, CMA, HUA, WCN, KOR, JPN, JPN_V4): its name, partner code and
 * web addresses, and the region's rules that come with it: which provider is active (rectifier),
 * what a provider change does to the saved cities (evaluator), its API language and web links.
 */
public class ForecastProviderInfo {
    private final String name;
    private final String partnerCode;
    private final String tncUrl;
    private final String privacyUrl;
    private final String reportUrl;
    private final WXRectifier rectifier;
    private final WXEvaluator evaluator;
    private final WXWebLink webLink;
    private WXLocaleProvider localeProvider;

    public ForecastProviderInfo(String name, String partnerCode, String tncUrl, String privacyUrl,
                                String reportUrl, WXRectifier rectifier, WXEvaluator evaluator,
                                WXWebLink webLink, WXLocaleProvider localeProvider) {
        this.name = name;
        this.partnerCode = partnerCode;
        this.tncUrl = tncUrl;
        this.privacyUrl = privacyUrl;
        this.reportUrl = reportUrl;
        this.rectifier = rectifier;
        this.evaluator = evaluator;
        this.webLink = webLink;
        this.localeProvider = localeProvider;
    }

    public String getName() {
        return name;
    }

    /**
     * The key that the provider's server takes. No key ships: a run sets it with the setting
     * com.samsung.android.weather.NAME.apikey (NAME the provider's name in lower case).
     */
    public String getApiKey() {
        return System.getProperty("com.samsung.android.weather." + name.toLowerCase(Locale.ROOT) + ".apikey", "");
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getTnCUrl() {
        return tncUrl;
    }

    /**
     * A format taking the package name and the version.
     */
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * The provider that the region's rule picks for this configuration.
     */
    public String getActive(WXConfiguration configuration) {
        return rectifier.getActive(configuration);
    }

    /**
     * Applies the region's rule for a provider change from oldCPType to newCPType to the saved
     * cities.
     */
    public Maybe evaluate(String id, String oldCPType, String newCPType) {
        return evaluator.evaluate(id, oldCPType, newCPType);
    }

    public String getLanguage(String language, String country) {
        return localeProvider.getLanguage(language, country);
    }

    public void setLocaleProvider(WXLocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    public Uri getTnCUri() {
        return webLink.getTnCUri();
    }

    public Uri getPrivacyUri(String packageName, String version) {
        return webLink.getPrivacyUri(packageName, version);
    }

    public boolean isTheWeatherChannel() {
        return "TWC".equals(name);
    }

    public boolean isAccuWeather() {
        return "ACC".equals(name);
    }

    public boolean isChinaMeteoAdmin() {
        return "CMA".equals(name);
    }

    public boolean isHuafengAccu() {
        return "HUA".equals(name);
    }

    public boolean isWeatherNewsChina() {
        return "WCN".equals(name);
    }

    public boolean isWeatherNewsKorea() {
        return "KOR".equals(name);
    }

    public boolean isWeatherNewsJapan() {
        return "JPN_V4".equals(name);
    }

    public boolean isWeatherNewsJapanV3() {
        return "JPN".equals(name);
    }

    public boolean isGlobalProvider() {
        return isTheWeatherChannel() || isAccuWeather();
    }

    public boolean isChinaProvider() {
        return isChinaMeteoAdmin() || isHuafengAccu() || isWeatherNewsChina();
    }

    public boolean isKoreaProvider() {
        return isWeatherNewsKorea();
    }

    public boolean isJapanProvider() {
        return isWeatherNewsJapan() || isWeatherNewsJapanV3();
    }

    @Override
    public String toString() {
        return "ForecastProviderInfo{" + name + '}';
    }
}
