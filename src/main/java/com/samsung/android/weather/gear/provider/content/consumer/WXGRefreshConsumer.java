/*
 * Starts a weather refresh, and the data mode picks the route. In any mode other than 0 the
 * refresh stays inside this app: with no stored forecasts it asks the action manager for a data
 * sync with the watch, and otherwise it runs a direct refresh. In mode 0 it sends a refresh
 * request broadcast to each package whose receiver matches, or shows a toast when none matches.
 * The payload is ignored.
 */
package com.samsung.android.weather.gear.provider.content.consumer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.samsung.android.weather.domain.content.action.WXActionConsumer;
import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.domain.usecase.WXUForecast;
import com.samsung.android.weather.gear.provider.R;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.service.WXRefreshService;
import com.samsung.android.weather.ui.common.widget.WXToast;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXGRefreshConsumer implements WXActionConsumer {


    private final Context mContext;

    public WXGRefreshConsumer(Context context) {
        this.mContext = context;
    }

    /**
     * A forecast count of 0 or less means there is nothing to refresh, so a sync is requested
     * instead. If the action manager is null, the call does nothing.
     */
    private void refreshDirectly() {
        if (WXUForecast.get().getCount() <= 0) {
            WXActionManager actionManager = WeatherContext.getActionManager();
            if (actionManager != null)
                actionManager.subscribe("gear_provider_weather_request_data_sync_with_gear");
            return;
        }
        // Results are observed on the main thread, and subscribe() with no handlers discards the
        // outcome.
        WXRefreshService.doRefreshDirect(mContext, 257).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    @TargetApi(26)
    public void accept(Object data) {
        WXGDataModeProvider modeProvider = new WXGDataModeProvider(WeatherContext.getConfiguration());
        if (modeProvider.getMode(mContext) != 0) {
            refreshDirectly();
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA_REFRESH");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "GearConnect");
        intent.putExtra("externalFrom", 264);
        intent.putExtra("PACKAGE", mContext.getPackageName());

        // Receivers are looked up first so that the intent can be sent explicitly to each matching
        // package.
        List<ResolveInfo> targets = mContext.getPackageManager().queryBroadcastReceivers(intent, PackageManager.MATCH_ALL);
        if (targets == null ||
                targets.isEmpty()) {
            SLog.e("", "No target package found to resolve the intent!");

            WXToast.makeText(mContext, R.string.no_application_available).show();
            return;
        }

        // The same intent object is reused and its package is overwritten on each pass, so each
        // broadcast targets one package. Two receivers in one package give two broadcasts to that
        // package.
        for (ResolveInfo target : targets) {
            String packageName = target.activityInfo.packageName;
            intent.setPackage(packageName);

            mContext.sendBroadcast(intent);
        }
    }
}
