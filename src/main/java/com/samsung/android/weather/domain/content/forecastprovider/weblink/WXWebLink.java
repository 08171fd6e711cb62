/*
 * Contract for building provider web links from base URLs, unit and language, plus terms, privacy
 * and report links, with the query keys the implementations share.
 */
package com.samsung.android.weather.domain.content.forecastprovider.weblink;

import android.net.Uri;

public interface WXWebLink {

    String KEY_PARTNER = "partner";
    String KEY_UNIT = "unit";
    String KEY_TEMP = "temp";
    String KEY_PAR = "par";

    Uri getHomeUri(String url, int unit, String lang);
    Uri getCategoryUri(String url, int unit, String lang);

    Uri getTnCUri();

    Uri getPrivacyUri(String packageName, String version);

    Uri getReportUri(String packageName, String version, String lang, String cp, String model);
}
