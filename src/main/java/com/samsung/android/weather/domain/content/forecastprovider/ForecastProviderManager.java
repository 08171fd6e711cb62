package com.samsung.android.weather.domain.content.forecastprovider;

import com.samsung.android.weather.domain.content.forecastprovider.evaluation.ChinaEvaluator;
import com.samsung.android.weather.domain.content.forecastprovider.evaluation.GlobalEvaluator;
import com.samsung.android.weather.domain.content.forecastprovider.evaluation.JapanEvaluator;
import com.samsung.android.weather.domain.content.forecastprovider.evaluation.KoreaEvaluator;
import com.samsung.android.weather.domain.content.forecastprovider.language.ACCAPILanguage;
import com.samsung.android.weather.domain.content.forecastprovider.language.TWCAPILanguage;
import com.samsung.android.weather.domain.content.forecastprovider.language.WJPAPILanguage;
import com.samsung.android.weather.domain.content.forecastprovider.language.WXAPILanguage;
import com.samsung.android.weather.domain.content.forecastprovider.rectifier.ChinaRectifier;
import com.samsung.android.weather.domain.content.forecastprovider.rectifier.GlobalRectifier;
import com.samsung.android.weather.domain.content.forecastprovider.rectifier.JapanRectifier;
import com.samsung.android.weather.domain.content.forecastprovider.rectifier.KoreaRectifier;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.ACCWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.CMAWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.HUAWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.TWCWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.WCNWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.WJPWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.WNIWebLink;
import com.samsung.android.weather.domain.content.forecastprovider.weblink.WXDefaultWebLink;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The known forecast providers by name. An unknown or empty name gets the default, TWC.
 */
public class ForecastProviderManager {
    public static final String DEFAULT_PROVIDER = "TWC";

    private static final Map<String, ForecastProviderInfo> sProviders = new LinkedHashMap<>();

    static {
        add(new ForecastProviderInfo("TWC", "", "https://twc.example/tnc",
                "https://twc.example/privacy?pkg=%s&ver=%s", "https://twc.example/report?cp=%s",
                new GlobalRectifier(), new GlobalEvaluator(), new TWCWebLink(), new TWCAPILanguage()));
        add(new ForecastProviderInfo("ACC", "", "https://acc.example/tnc",
                "https://acc.example/privacy?pkg=%s&ver=%s", "https://acc.example/report?cp=%s&model=%s&device=%s",
                new GlobalRectifier(), new GlobalEvaluator(), new ACCWebLink(), new ACCAPILanguage()));
        add(new ForecastProviderInfo("CMA", "", "https://cma.example/tnc",
                "https://cma.example/privacy?pkg=%s&ver=%s", "https://cma.example/report",
                new ChinaRectifier(), new ChinaEvaluator(), new CMAWebLink(), new WXAPILanguage()));
        add(new ForecastProviderInfo("HUA", "", "https://hua.example/tnc",
                "https://hua.example/privacy?pkg=%s&ver=%s", "https://hua.example/report",
                new ChinaRectifier(), new ChinaEvaluator(), new HUAWebLink(), new WXAPILanguage()));
        add(new ForecastProviderInfo("WCN", "", "https://wcn.example/tnc",
                "https://wcn.example/privacy?pkg=%s&ver=%s", "https://wcn.example/report?pkg=%s&ver=%s&lang=%s",
                new ChinaRectifier(), new ChinaEvaluator(), new WCNWebLink(), new WXAPILanguage()));
        add(new ForecastProviderInfo("KOR", "", "https://kor.example/tnc",
                "https://kor.example/privacy?pkg=%s&ver=%s", "https://kor.example/report?pkg=%s&ver=%s&lang=%s",
                new KoreaRectifier(), new KoreaEvaluator(), new WNIWebLink(), new WXAPILanguage()));
        add(new ForecastProviderInfo("JPN", "", "https://jpn.example/tnc",
                "https://jpn.example/privacy?pkg=%s&ver=%s", "https://jpn.example/report?pkg=%s&ver=%s&lang=%s",
                new JapanRectifier(), new JapanEvaluator(), new WXDefaultWebLink("JPN"), new WJPAPILanguage()));
        add(new ForecastProviderInfo("JPN_V4", "", "https://jpn.example/tnc",
                "https://jpn.example/privacy?pkg=%s&ver=%s", "https://jpn.example/report?pkg=%s&ver=%s&lang=%s",
                new JapanRectifier(), new JapanEvaluator(), new WJPWebLink(), new WJPAPILanguage()));
    }

    private static void add(ForecastProviderInfo info) {
        sProviders.put(info.getName(), info);
    }

    public static ForecastProviderInfo getInfo(String name) {
        ForecastProviderInfo info = name == null ? null : sProviders.get(name);
        return info != null ? info : sProviders.get(DEFAULT_PROVIDER);
    }
}
