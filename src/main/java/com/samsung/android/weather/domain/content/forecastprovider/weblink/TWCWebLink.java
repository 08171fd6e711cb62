/*
 * Rebuilds TWC links so each keeps its query keys but carries the current temperature unit and the
 * TWC partner code, suffixed with the language when both are non-empty. Inherited home and
 * category links reach the three-argument getUri here, and report links fill the TWC template with
 * cp only.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;

import java.util.Set;

public class TWCWebLink extends WXDefaultWebLink {

    public TWCWebLink() {
        super("TWC");
    }


    @Override
    public Uri getUri(String url, int unit) {
        return getUri(url, unit, null);
    }

    @Override
    public Uri getUri(String url, int unit, String lang) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri src = Uri.parse(url);

        Set<String> params = src.getQueryParameterNames();

        // The query is cleared and rebuilt from the collected names, so each name is written once
        // with its first value, and old temp and par values are replaced.
        Uri.Builder dst = src.buildUpon().clearQuery();

        String partnerCode = ForecastProviderManager.getInfo("TWC").getPartnerCode();
        if (!TextUtils.isEmpty(partnerCode) && !TextUtils.isEmpty(lang)) {
            // For example, partner code abc with lang en gives abc_en, while a null or empty lang
            // leaves abc.
            partnerCode = partnerCode + "_" + lang;
        }

        // These flags record whether the source already had par or temp, and any missing key is
        // appended after the loop.
        boolean noPar = true;
        boolean noTemp = true;

        for (String key : params) {
            if (KEY_TEMP.equals(key)) {
                dst.appendQueryParameter(key, unit == 1 ? "c" : "f");
                noTemp = false;
            } else if (KEY_PAR.equals(key)) {
                dst.appendQueryParameter(key, partnerCode);
                noPar = false;
            } else {
                dst.appendQueryParameter(key, src.getQueryParameter(key));
            }
        }

        if (noPar) {
            dst.appendQueryParameter(KEY_PAR, partnerCode);
        }

        if (noTemp) {
            dst.appendQueryParameter(KEY_TEMP, unit == 1 ? "c" : "f");
        }

        return dst.build();
    }



    @Override
    public Uri getReportUri(String packageName, String version, String lang, String cp, String model) {
        return Uri.parse(String.format(ForecastProviderManager.getInfo("TWC").getReportUrl(), cp));
    }
}
