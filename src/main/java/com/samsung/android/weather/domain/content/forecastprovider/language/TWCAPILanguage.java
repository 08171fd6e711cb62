/*
 * Builds the TWC request language. It lowercases and converts the code, always appends the
 * country, then remaps unsupported pairs and Russian variants; unlike ACC, the result is not
 * checked against the shared table.
 */
package com.samsung.android.weather.domain.content.forecastprovider.language;

public class TWCAPILanguage extends WXAPILanguage {

    @Override
    public String getLanguage(String lang, String country) {
        lang = lang.toLowerCase();
        lang = (String) getOrDefault(WXAPILanguage.CONVERT_MAP, lang, lang);

        lang = getLangNCountry(lang, country.toLowerCase(java.util.Locale.ROOT));
        lang = (String) getOrDefault(WXAPILanguage.UNSUPPORTED_MAP, lang.toLowerCase(), lang);

        // In case of Russian, use the country specific code, falling back to ru-ru.
        if (lang.startsWith("ru")) {
            // Example: "ru","UA" becomes "ru-ua", which is absent from RUSSIAN_MAP, so it yields
            // "ru-ru"; "uz" converted to "ru" takes this path too.
            lang = (String) getOrDefault(WXAPILanguage.RUSSIAN_MAP, lang.toLowerCase(), "ru-ru");
        }

        return lang;
    }
}
