/*
 * Opens a feedback page for the user. When the host is a vendor device with the members app
 * installed, it sends a deep-link intent carrying app and watch details. Otherwise it opens a
 * support web page whose URL carries country, language, account, model, app version and OS version
 * as query parameters. Everything is static, and each launch gathers its data fresh from the
 * context, system properties and the connected watch.
 */
package com.samsung.wearable.bandplugin.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;

import java.util.Locale;

/*
 * This class launches the web view for a user to "Contact us"
 */
public class ContactUSLauncher {

    private static final String TAG = "ContactUSLauncher";
    /**
     * Fixed values sent as extras in the members-app intent.
     */
    private static final String CONTACT_US_URL = "voc://view/contactUs";
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_NAME = "Watch Companion";

    /*
     * Opens the contact-us page of the members app, or the support web page when it is missing
     */
    public static void startSamsungMembersFromAppRating(Context context) {
        Log.d(TAG, "startSamsungMembersFromAppRating() called -----> ");
        // The installed branch adds feedbackType "ask" to the deep link; the fallback passes the
        // question-ticket path as targetUrl and opens the built URL with ACTION_VIEW.
        if (isSamsungMembersInstalled(context)) {
            Intent intent = getIntentForContactUSURL(context);
            intent.putExtra("feedbackType", "ask");
            context.startActivity(intent);
        } else {
            String museUrl = makeMUSEUri("/ticket/createQuestionTicket.do", context);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(museUrl)));
        }
    }

    /*
     * Gives the intent corresponding to the members application contact-us url
     */
    private static Intent getIntentForContactUSURL(Context context) {
        String samsung_members_packagename = HostManagerApplication.getTuhmPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CONTACT_US_URL));
        intent.putExtra("packageName", samsung_members_packagename);
        intent.putExtra("appId", APP_ID);
        intent.putExtra("appName", APP_NAME);
        // Model number and software version stay empty strings when there is no current device ID;
        // otherwise the host manager interface is initialised with the context before both are
        // queried for that ID.
        String btAddress = HostManagerUtils.getCurrentDeviceID(context);
        String accessory_model_name = "";
        String accessory_fw_version = "";
        Log.d(TAG, "getIntentForContactUSURL() - btAddress: " + btAddress);
        if (btAddress != null) {
            HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
            hostManagerInterface.init(context);
            accessory_model_name = hostManagerInterface.getInfo(GlobalConst.GET_MODEL_NUMBER, btAddress);
            accessory_fw_version = hostManagerInterface.getInfo(GlobalConst.GET_MODEN_SW_VERSION, btAddress);
        }
        Log.d(TAG, "getIntentForContactUSURL() - accessoryModelName: " + accessory_model_name);
        Log.d(TAG, "getIntentForContactUSURL() - accessoryBuildNumber: " + accessory_fw_version);
        intent.putExtra("accessoryModelName", accessory_model_name);
        intent.putExtra("accessoryBuildNumber", accessory_fw_version);
        return intent;
    }

    /*
     * Handles the locale so as to fetch the proper language in the Uri
     */
    private static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = "en";
        String localeString = locale.toString();
        // Chinese locales are first passed through handleUnsupportableLocaleUpdate and then used
        // in full. The en, fr, pt, es and ar locales keep their region, so en_US becomes "en_us".
        // All others send only the language, so de_DE becomes "de".
        if (localeString.startsWith("zh")) {
            locale = HostManagerUtils.handleUnsupportableLocaleUpdate(locale);
            language = locale.toString().toLowerCase();
        } else if (localeString.startsWith("en") || localeString.startsWith("fr") ||
                localeString.startsWith("pt") || localeString.startsWith("es") ||
                localeString.startsWith("ar")) {
            language = localeString.toLowerCase();
        } else {
            language = locale.getLanguage();
        }
        return language;
    }

    /*
     * Return the modelname of the device
     */
    private static String getModelName() {
        String modelName = android.os.Build.MODEL;
        // When the model string contains the marker, its first eight characters are removed;
        // Math.min keeps substring within bounds for shorter strings.
        if (modelName.contains("SAMSUNG")) {
            modelName = modelName.substring(Math.min(8, modelName.length()));
        }
        return modelName;
    }

    /*
     * Return the Android OS version to be appended in the Url.
     */
    private static String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /*
     * Handles fetching the ISO country code from properties. Needed in the Uri as parameter
     */
    private static String getCountryISO() {
        String countryISO = "";
        try {
            countryISO = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.countryiso_code");
            // Only a two-letter code is kept; a null or other-length value, or any exception from
            // the property lookup, leaves an empty string.
            if (countryISO == null || countryISO.length() != 2) {
                countryISO = "";
            }
        } catch (Exception e) {
            Log.d(TAG, "getCountryISO: error: " + e);
        }
        return countryISO;
    }

    /**
     * @return the first account of the vendor account type on the device, or null
     */
    private static Account getSamsungAccountName(Context context) {
        AccountManager am = AccountManager.get(context);
        if (am == null) {
            return  null;
        }
        Account[] accounts = am.getAccounts();
        for (Account item : accounts) {
            // Matches by account type and returns the first match; with no such account, the
            // account parameter of the support URL is sent empty.
            if ("com.osp.app.signin".equals(item.type)) {
                return item;
            }
        }
        return null;
    }

    /*
     * Handles fetching package versionname to be used as a Uri parameter
     */
    private static String getVersionNameForPackage(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "getVersionNameForPackage: error: " + e);
            e.printStackTrace();
        }

        // A missing package info yields "NA" for the odcVersion parameter.
        if (info != null) {
            return info.versionName;
        } else {
            return "NA";
        }
    }

    /*
     * Returns true if the members application is installed on the device
     */
    private static boolean isSamsungMembersInstalled(Context context) {

        // Checking the vendor of the host device
        if (!HostManagerUtils.isSamsungDevice()) {
            // Other vendor's device so not needed
            return false;
        }

        // Reached only on vendor host devices; a NameNotFoundException for the members package is
        // logged and reported as not installed.
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            try {
                if (pm.getPackageInfo("com.samsung.android.voc", PackageManager.GET_META_DATA) != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "isSamsungMembersInstalled: error: " + e);
                e.printStackTrace();
            }
        }
        return false;
    }

    /*
     * Creates the Uri to be sent for the appropriate link.
     */
    private static String makeMUSEUri(String targetUrl, Context context) {
        // appendQueryParameter encodes each value, so names or paths with special characters stay
        // valid; the path segments and the serviceCd and chnlCd values are fixed.
        Uri.Builder builder = new Uri.Builder();

        Account accountName = getSamsungAccountName(context);
        String myName = "";
        if (accountName != null) {
            myName = accountName.name;
        }

        builder.scheme("https").encodedAuthority("help.content.example").appendPath("csweb").appendPath("auth").appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", "sgear")
                .appendQueryParameter("_common_country", getCountryISO())
                .appendQueryParameter("_common_lang", getLanguage(context))
                .appendQueryParameter("targetUrl", targetUrl)
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("saccountID", myName)
                .appendQueryParameter("dvcModelCd", getModelName())
                .appendQueryParameter("odcVersion", getVersionNameForPackage(context))
                .appendQueryParameter("dvcOSVersion", getOsVersion());
        // The URI is built twice, once for the log and once for the return value; both give the
        // same string.
        Log.d(TAG, builder.build().toString());
        return builder.build().toString();

    }
}
