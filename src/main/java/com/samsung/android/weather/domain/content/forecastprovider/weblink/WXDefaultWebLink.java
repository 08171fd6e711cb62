/*
 * Default link builder for one provider code. Each call looks the provider up through
 * ForecastProviderManager, and home and category links both go through getUri. Terms and report
 * links are parsed from stored URLs, while privacy links are formatted with the package name and
 * version.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;

public class WXDefaultWebLink implements WXWebLink {

    /**
     * Provider code set at construction and used as the lookup key for every URL and partner code.
     */
    String activeProvider;

    public WXDefaultWebLink(String provider) {
        activeProvider = provider;
    }

    public Uri getUri(String url, int unit) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();

        // The unit argument is not used here; only a non-empty partner code is appended.
        String partnerCode = ForecastProviderManager.getInfo(activeProvider).getPartnerCode();
        if (!partnerCode.isEmpty()) {
            builder.appendQueryParameter(KEY_PARTNER, partnerCode);
        }

        return builder.build();
    }

    public Uri getUri(String url, int unit, String lang) {
        // The language is dropped, so subclasses that need it override this three-argument form.
        return getUri(url, unit);
    }

    @Override
    public Uri getHomeUri(String url, int unit, String lang) {
        return getUri(url, unit, lang);
    }


    @Override
    public Uri getCategoryUri(String url, int unit, String lang) {
        return getUri(url, unit, lang);
    }

    @Override
    public Uri getTnCUri() {
        return Uri.parse(ForecastProviderManager.getInfo(activeProvider).getTnCUrl());
    }

    @Override
    public Uri getPrivacyUri(String packageName, String version) {
        return Uri.parse(String.format(ForecastProviderManager.getInfo(activeProvider).getPrivacyUrl(), packageName, version));
    }

    @Override
    public Uri getReportUri(String packageName, String version, String lang, String cp, String model) {
        return Uri.parse(ForecastProviderManager.getInfo(activeProvider).getReportUrl());
    }


}
