/*
 * Counts this app's home screen widgets, uses that count and the stored widget records to decide
 * whether the TOP sync pop-up should show, and fills in empty weather keys in stored widget
 * records. isShowTopSyncPopUp goes through isTopWidgetInitState, which needs getWidgetCount and
 * the per-widget screen types from HomeScreenChecker to agree on exactly two widgets in the one
 * placement that isTopWidgetInitPosition accepts. Stored records are read with blockingGet, so
 * these calls block the calling thread.
 */
package com.samsung.android.weather.app.common.usecase;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.usecase.WXUWidget;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.util.HomeScreenChecker;

import java.util.List;

public class WXUTopDeviceSync {

    /**
     * Sums the ids from three widget providers in the app's own package, skipping any null array.
     * The warning is logged only when all three arrays are null. An IllegalStateException is
     * logged, and the count summed so far is returned.
     */
    public static int getWidgetCount(Context context) {
        int widgetCount = 0;

        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] allAppWidgetIds1 = appWidgetManager.getAppWidgetIds(
                    new ComponentName(context.getPackageName(), "com.sec.android.daemonapp.appwidget.WeatherAppWidget"));
            int[] allAppWidgetIds2 = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                    "com.sec.android.daemonapp.appwidget.WeatherAppWidget2x1"));
            int[] allAppWidgetIds3 = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                    "com.sec.android.daemonapp.appwidget.WeatherForecastAppWidget"));

            if (allAppWidgetIds1 != null) {
                widgetCount = allAppWidgetIds1.length;
            }

            if (allAppWidgetIds2 != null) {
                widgetCount += allAppWidgetIds2.length;
            }

            if (allAppWidgetIds3 != null) {
                widgetCount += allAppWidgetIds3.length;
            }

            if (allAppWidgetIds1 == null && allAppWidgetIds2 == null && allAppWidgetIds3 == null) {
                SLog.w("", "Failed to get the instance of AppWidgetManager!");
            }
        } catch (IllegalStateException ise) {
            SLog.e("", "" + ise.getLocalizedMessage());
        }

        return widgetCount;
    }

    /**
     * Order does not matter: (1, 0) and (0, 1) pass, while (1, 1) and (0, 0) fail.
     */
    private static boolean isTopWidgetInitPosition(int positionMain, int positionSub) {
        if (1 == positionMain
                && 0 == positionSub) {
            return true;
        }

        if (1 == positionSub
                && 0 == positionMain) {
            return true;
        }

        return false;
    }

    private static boolean isTopWidgetInitState(Context context) {
        List<WXWidgetInfo> infoList = WXUWidget.get().getWidgetInfoList().blockingGet();

        int widgetCount = getWidgetCount(context);
        int infoCount = infoList.size();

        // Both the system count and the stored list must be exactly two. This makes the first two
        // records the only widgets, so get(0) and get(1) cannot go out of range.
        if (2 == widgetCount
                && 2 == infoCount) {
            int positionMain = HomeScreenChecker.getWidgetScreenType(context, infoList.get(0).getWidgetId());
            int positionSub = HomeScreenChecker.getWidgetScreenType(context, infoList.get(1).getWidgetId());

            if (isTopWidgetInitPosition(positionMain, positionSub)) {
                SLog.d("", "TOP first launch case");
                return true;
            }
        }

        return false;
    }

    public static boolean isShowTopSyncPopUp(Context context, boolean isPlusOneCityApp) {
        // The flag is tested first, so when it is false no blocking widget lookup runs.
        return isPlusOneCityApp && isTopWidgetInitState(context);
    }

    /**
     * Only records with an empty key get the new key, and records that already have a key keep it.
     * An empty argument changes nothing.
     */
    public static void updateNoCityWidgets(String weatherKey) {
        if (TextUtils.isEmpty(weatherKey)) {
            return;
        }

        WXUWidget useCase = WXUWidget.get();
        List<WXWidgetInfo> infoList = useCase.getWidgetInfoList().blockingGet();
        for (WXWidgetInfo info : infoList) {
            if (TextUtils.isEmpty(info.getWeatherKey())) {
                useCase.updateWeatherKey(info.getWidgetId(), weatherKey);
            }
        }
    }
}
