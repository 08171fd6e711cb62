/*
 * Builds ACC links. Home links get a unit parameter, category links have their existing unit value
 * rewritten, and both get the ACC partner code when it is non-empty.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.weather.domain.content.forecastprovider.ForecastProviderManager;

public class ACCWebLink extends WXDefaultWebLink {

    public ACCWebLink() {
        super("ACC");
    }

    @Override
    public Uri getHomeUri(String url, int unit, String lang) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Unit 1 maps to c; any other value, including 0, maps to f.
        builder.appendQueryParameter(KEY_UNIT, unit == 1 ? "c" : "f");

        String partnerCode = ForecastProviderManager.getInfo("ACC").getPartnerCode();
        if (!partnerCode.isEmpty()) {
            builder.appendQueryParameter(KEY_PARTNER, partnerCode);
        }

        return builder.build();
    }

    @Override
    public Uri getCategoryUri(String url, int unit, String lang) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The regex matches unit, one or more equals signs, then one lowercase letter, so with
        // unit 1 the text unit=f becomes unit=c.
        Uri.Builder dst = Uri.parse(url.replaceAll("unit=+[a-z]", "unit=" +
                (unit == 1 ? "c" : "f"))).buildUpon();

        String partnerCode = ForecastProviderManager.getInfo("ACC").getPartnerCode();
        if (!partnerCode.isEmpty()) {
            dst.appendQueryParameter(KEY_PARTNER, partnerCode);
        }
        return dst.build();
    }

    @Override
    public Uri getReportUri(String packageName, String version, String lang, String cp, String model) {
        // The report template receives cp, then the device model uppercased with every SAMSUNG-
        // removed, then model.
        Object[] args = {cp, Build.MODEL.toUpperCase().replace("SAMSUNG-", ""), model};
        return Uri.parse(String.format(ForecastProviderManager.getInfo("ACC").getReportUrl(), args));
    }
}
