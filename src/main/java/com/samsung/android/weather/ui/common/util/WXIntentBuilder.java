/*
 * Builds the intents the app sends or starts: a store product page, update and end-of-work signals
 * addressed to one daemon package, a contact-us view, the app and location settings screens, and a
 * current-location result. Nothing here sends an intent; callers decide whether to broadcast the
 * result or start an activity with it.
 */
package com.samsung.android.weather.ui.common.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class WXIntentBuilder {
    /**
     * The private constructor stops instantiation; every member is static.
     */
    private WXIntentBuilder() {

    }

    public static final String CONTACTUS_URI = "voc://view/contactUs";
    public static final String CONTACTUS_APPID = "YOUR_CONTACTUS_APP_ID";
    public static final String CONTACTUS_APPNAME = "Weather Widget";

    /**
     * The intent carries a data URI built by appending appId to the product-detail path, plus a
     * "type" extra of "cover"; no action is set.
     */
    public static Intent getSamsungAppsIntent(String appId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("samsungapps://ProductDetail/" + appId));
        intent.putExtra("type", "cover");
        // addFlags keeps any flags already present, whereas the other builders use setFlags, which
        // replaces them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        return intent;
    }

    public static Intent getFaceWidgetUpdateIntent() {
        Intent intent = new Intent("com.samsung.android.weather.facewidget.action.ACTION_FACEWIDGET_UPDATE");
        // setPackage limits delivery to that one package, so other apps that register the same
        // action don't receive it.
        intent.setPackage("com.sec.android.daemonapp");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    public static Intent getNotificationUpdateIntent() {
        Intent intent = new Intent("com.samsung.android.weather.notification.action.ACTION_NOTIFICATION_UPDATE");
        intent.setPackage("com.sec.android.daemonapp");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    public static Intent getMarketUpdateNotificationIntent(int appUpdate) {
        Intent intent = new Intent("com.samsung.android.weather.notification.action.ACTION_APP_UPDATE_NOTIFICATION");
        intent.putExtra("appUpdate", appUpdate);
        intent.setPackage("com.sec.android.daemonapp");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Signals the end of a refresh; receivers read the outcome from the succeed and err_code
     * extras, the same extras getCurrentLocationEndIntent uses.
     */
    public static Intent getRefreshEndIntent(boolean succeed, int ERR) {
        Intent intent = new Intent("com.samsung.android.weather.widget.action.DAEMON_REFRESH_END");
        intent.setPackage("com.sec.android.daemonapp");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("succeed", succeed);
        intent.putExtra("err_code", ERR);
        return intent;
    }

    public static Intent getCurrentLocationEndIntent(boolean succeed, int ERR) {
        Intent intent = new Intent("com.samsung.android.weather.widget.action.GET_CURRENT_LOCATION_END");
        intent.setPackage("com.sec.android.daemonapp");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("succeed", succeed);
        intent.putExtra("err_code", ERR);
        return intent;
    }

    /**
     * Opens the contact-us URI with ACTION_VIEW and passes the caller's package name along with
     * the fixed app id and app name constants.
     */
    public static Intent getContactUsIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACTUS_URI));
        intent.putExtra("packageName", packageName);
        intent.putExtra("appId", CONTACTUS_APPID);
        intent.putExtra("appName", CONTACTUS_APPNAME);
        return intent;
    }

    public static Intent getApplicationInfoIntent(String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // CLEAR_TASK together with NEW_TASK clears any existing task before the settings screen
        // starts; the data URI is the package: scheme with packageName appended.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("package:" + packageName));
        return intent;
    }

    /**
     * Returns the system location settings action with no flags or extras.
     */
    public static Intent getDeviceLocationSetting() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * No package is set, so unlike the daemon intents above, any receiver that matches the action
     * can get it; the AUTO_REFRESH_WHERE_FROM extra is fixed at 1.
     */
    public static Intent getGetCurrentLocationOkToUpdateWidget() {
        Intent intent = new Intent("com.sec.android.widgetapp.ap.hero.accuweather.action.GET_CURRENT_LOCATION_OK");
        intent.putExtra("AUTO_REFRESH_WHERE_FROM", 1);
        return intent;
    }
}
