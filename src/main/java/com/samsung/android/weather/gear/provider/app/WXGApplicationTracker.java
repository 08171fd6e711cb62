/*
 * Logs diagnostic snapshots: package and device details together with the configuration, the
 * stored location count, and a fixed list of setting values. Each method builds its text inside
 * Maybe.fromCallable, subscribes on the io scheduler and returns at once, so logging happens on a
 * background thread and callers never wait for it. The success consumer ignores the returned
 * StringBuilder. An exception thrown while building goes to the error consumer, which logs its
 * localized message.
 */
package com.samsung.android.weather.gear.provider.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.gear.provider.configuration.WXGConfiguratorFactory;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.infrastructure.system.WXSystemFactory;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;
import com.samsung.android.weather.ui.common.app.gear.WXGUIModeProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Maybe;

public class WXGApplicationTracker {

    /**
     * This name appears in every banner line these methods log.
     */
    public static String getAppName() {
        return "WEATHER GEAR";
    }

    /**
     * Reads this app's own package info with flags 0, appends one bracketed field per item, and
     * logs the whole line between banner lines. Next it logs configuration.toString() in a
     * separate block. Both mode providers are built from the same configuration and report their
     * mode for the given context.
     */
    public static void printConfiguration(Context context, WXConfiguration configuration) {
        // Only NameNotFoundException is caught inside the callable. Anything else, for example
        // from a mode provider, escapes to the error consumer passed to subscribe.
        Maybe.fromCallable(() -> {
            StringBuilder sb = new StringBuilder();
            try {
                WXGUIModeProvider uiModeProvider = new WXGUIModeProvider(configuration);
                WXGDataModeProvider dataModeProvider = new WXGDataModeProvider((configuration));

                PackageManager packageManager = context.getPackageManager();
                // If the package lookup fails, nothing has been appended yet. The catch logs the
                // message and the callable returns an empty builder, so the stream still completes
                // normally.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                SLog.d("", "===========================[" + getAppName() + " INFO ]=============================");
                sb.append("[Package Name : " + packageInfo.packageName + "]");
                sb.append("[Version Name : " + packageInfo.versionName + "]");
                sb.append("[Version Code : " + packageInfo.versionCode + "]");
                sb.append("[Manufacturer : " + WXSystemFeature.getManufacturer() + "]");
                sb.append("[Model : " + WXSystemFeature.getModel() + "]");
                sb.append("[Brand : " + WXSystemFeature.getBrand() + "]");
                sb.append("[System Mode : " + WXSystemFactory.toString(context) + "]");
                sb.append("[Configuration Mode : " + WXGConfiguratorFactory.toString(context) + "]");
                sb.append("[UI Mode : " + uiModeProvider.getMode(context) + "]");
                sb.append("[Data Mode : " + dataModeProvider.getMode(context) + "]");
                SLog.d("", sb.toString());
                SLog.d("", "==============================================================================================");
                SLog.d("", "============================[" + getAppName() + " CONFIGURATION INFO ]==============================");
                // The contents of this block come entirely from the configuration's own toString.
                SLog.d("", "" + configuration.toString());
                SLog.d("", "==============================================================================================");
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
            return sb;
        }).subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(sb -> { }, throwable -> SLog.e("", "" + throwable.getLocalizedMessage())));

    }

    /**
     * Logs two values from the forecast data source: the number of stored cities and whether an
     * entry with id cityId:current exists. With three cities and a current location, the line
     * reads "City Count : 3, Has current : true, " with a trailing separator.
     */
    public static void printLocationInfo(WXForecastLocalDataSource localDataSource) {
        Maybe.fromCallable(() -> {
            StringBuilder sb = new StringBuilder();
            sb.append("City Count : " + localDataSource.getCount() + ", ");
            sb.append("Has current : " + localDataSource.isExist("cityId:current") + ", ");

            SLog.d("", "==========================[ " + getAppName() + " LOCATION INFO : ]===============================");
            SLog.d("", sb.toString());
            SLog.d("", "==============================================================================================");

            return sb;
        }).subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(sb -> { }, throwable -> SLog.e("", "" + throwable.getLocalizedMessage())));
    }

    /**
     * Looks up each setting key in turn and logs them all as one line, each entry written as "KEY
     * : value, ". Every lookup runs on the io thread, not the caller's.
     */
    public static void printSettings(WXSettingLocalDataSource localDataSource) {
        Maybe.fromCallable(() -> {
            StringBuilder sb = new StringBuilder();
            sb.append("TEMP_SCALE : " + localDataSource.getSettingInfo("TEMP_SCALE") + ", ");
            sb.append("AUTO_REFRESH_TIME : " + localDataSource.getSettingInfo("AUTO_REFRESH_TIME") + ", ");
            sb.append("AUTO_REF_NEXT_TIME : " + localDataSource.getSettingInfo("AUTO_REF_NEXT_TIME") + ", ");
            sb.append("NOTIFICATION_SET_TIME : " + localDataSource.getSettingInfo("NOTIFICATION_SET_TIME") + ", ");
            sb.append("LAST_SEL_LOCATION : " + localDataSource.getSettingInfo("LAST_SEL_LOCATION") + ", ");
            sb.append("LAST_EDGE_LOCATION : " + localDataSource.getSettingInfo("LAST_EDGE_LOCATION") + ", ");
            sb.append("PRIVACY_POLICY_AGREEMENT : " + localDataSource.getSettingInfo("PRIVACY_POLICY_AGREEMENT") + ", ");
            sb.append("WIDGET_COUNT : " + localDataSource.getSettingInfo("WIDGET_COUNT") + ", ");
            sb.append("LOCATION_SERVICES : " + localDataSource.getSettingInfo("LOCATION_SERVICES") + ", ");
            sb.append("DAEMON_DIVISION_CHECK : " + localDataSource.getSettingInfo("DAEMON_DIVISION_CHECK") + ", ");
            sb.append("INITIAL_CP_TYPE : " + localDataSource.getSettingInfo("INITIAL_CP_TYPE") + ", ");
            sb.append("SHOW_MOBILE_POPUP : " + localDataSource.getSettingInfo("SHOW_MOBILE_POPUP") + ", ");
            sb.append("SHOW_WLAN_POPUP : " + localDataSource.getSettingInfo("SHOW_WLAN_POPUP") + ", ");
            sb.append("SHOW_CHARGER_POPUP : " + localDataSource.getSettingInfo("SHOW_CHARGER_POPUP") + ", ");
            sb.append("RESTORE_MODE : " + localDataSource.getSettingInfo("RESTORE_MODE") + ", ");
            sb.append("RECOMMEND_UPDATE_TIME : " + localDataSource.getSettingInfo("RECOMMEND_UPDATE_TIME") + ", ");
            sb.append("DB_MIGRATION_DONE : " + localDataSource.getSettingInfo("DB_MIGRATION_DONE") + ", ");
            sb.append("SHOW_ALERT : " + localDataSource.getSettingInfo("SHOW_ALERT") + ", ");
            sb.append("MARKET_UPDATE_BADGE : " + localDataSource.getSettingInfo("MARKET_UPDATE_BADGE") + ", ");
            // This entry is labelled APP_UPDATE_STATUS in the log but reads the FORCED_UPDATE key,
            // so match log output by the label, not the key.
            sb.append("APP_UPDATE_STATUS : " + localDataSource.getSettingInfo("FORCED_UPDATE") + ", ");
            sb.append("AUTO_REFRESH_ON_OPENING : " + localDataSource.getSettingInfo("AUTO_REFRESH_ON_OPENING") + ", ");

            SLog.d("", "==========================[ " + getAppName() + " SETTING INFO ]===============================");
            SLog.d("", sb.toString());
            SLog.d("", "==============================================================================================");

            return sb;
        }).subscribeOn(Schedulers.io())
                .subscribe(WXRxObservers.toMaybe(sb -> { }, throwable -> SLog.e("", "" + throwable.getLocalizedMessage())));
    }
}
