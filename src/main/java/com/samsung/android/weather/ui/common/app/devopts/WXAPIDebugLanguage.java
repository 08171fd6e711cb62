/*
 * Chooses the language code sent to the forecast API. A non-empty language set in developer
 * options wins; otherwise the active forecast provider maps the given language and country.
 */
package com.samsung.android.weather.ui.common.app.devopts;

import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.language.WXLocaleProvider;
import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXAPIDebugLanguage implements WXLocaleProvider {
    @Override
    public String getLanguage(String lang, String country) {
        // A missing dev-options entity is treated the same as an empty language setting.
        String apiLang = WXDevOpts.getEntity() != null ? WXDevOpts.getEntity().getApiLanguage() : null;
        return TextUtils.isEmpty(apiLang) ? WeatherContext.getActiveProvider().getLanguage(lang, country) : apiLang;
    }
}
