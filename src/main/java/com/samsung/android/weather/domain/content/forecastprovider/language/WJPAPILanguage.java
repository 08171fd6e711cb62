package com.samsung.android.weather.domain.content.forecastprovider.language;

public class WJPAPILanguage extends WXAPILanguage {

    @Override
    public String getLanguage(String lang, String country) {
        // Country is ignored. Only "ja" or "jp", in any case, yields "JP"; everything else yields "EN".
        return "ja".equalsIgnoreCase(lang) || "jp".equalsIgnoreCase(lang) ? "JP" : "EN";
    }

}
