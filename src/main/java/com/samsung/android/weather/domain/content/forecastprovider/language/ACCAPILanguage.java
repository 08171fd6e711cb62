/*
 * Builds the ACC request language. It lowercases the code, applies CONVERT_MAP, appends a
 * lowercased country only for Chinese, then validates against the shared table, falling back to
 * "en".
 */
package com.samsung.android.weather.domain.content.forecastprovider.language;

import android.text.TextUtils;

public class ACCAPILanguage extends WXAPILanguage {

    @Override
    public String getLanguage(String lang, String country) {
        lang = lang.toLowerCase();
        lang = (String) getOrDefault(WXAPILanguage.CONVERT_MAP, lang, lang);
        lang = getLangNCountry(lang, country).trim();
        return getLanguage(lang);
    }

    @Override
    public String getLangNCountry(String language, String country) {
        // chinese..
        if (language.equals("zh")) {
            // Example: "zh","TW" gives "zh-tw", which is in the table; "fr","CA" stays "fr".
            language += TextUtils.isEmpty(country) ? "" : ("-" + country.toLowerCase());
        }
        
        return language;
    }
}
