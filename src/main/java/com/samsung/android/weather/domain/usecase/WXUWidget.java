package com.samsung.android.weather.domain.usecase;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

import nl.a_2;

import pk.b_2;
import pk.g_2;

/**
 * Reads and writes per-widget settings through the widget local data source, keyed by widget id.
 */
public class WXUWidget {
    private static WXUWidget INSTANCE = null;

    WXWidgetLocalDataSource widgetDataSource;

    public static WXUWidget get() {
        if (INSTANCE == null) {
            INSTANCE = new WXUWidget(WXUsecase.getInjection().provideWidgetLocalRepository());
        }
        return INSTANCE;
    }

    /**
     * The next get() builds a new instance from whatever getInjection() returns at that time.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    private WXUWidget(WXWidgetLocalDataSource dataSource) {
        widgetDataSource = dataSource;
    }

    public g_2<Integer> getWidgetCount() {
        return g_2
                .q(() -> widgetDataSource.getWidgetInfoCount())
                .h(throwable -> SLog.e("", throwable.toString()))
                .B(a_2.b());
    }

    public g_2<List<WXWidgetInfo>> getWidgetInfoList() {
        return g_2
                .q(() -> widgetDataSource.getWidgetInfoList())
                .h(throwable -> SLog.e("", throwable.toString()))
                .B(a_2.b());
    }

    public g_2<WXWidgetInfo> getWidgetInfo(int widgetId) {
        // Existence is checked when getWidgetInfo is called, not later when the returned result is
        // used.
        if (isExist(widgetId)) {
            return g_2
                    .q(() -> widgetDataSource.getWidgetInfo(widgetId))
                    .h(throwable -> SLog.e("", throwable.toString()))
                    .B(a_2.b());
        } else {
            // A widget with no stored row gets a placeholder instead of an error: id -1, null
            // weather key, color 0, transparency 0 and go-dark -1. Callers detect a missing widget
            // by id -1.
            return g_2
                    .r(new WXWidgetInfo.Builder()
                            .setWidgetId(-1)
                            .setWeatherKey(null)
                            .setWidgetBGColor(0)
                            .setWidgetBGTransparency(0.0f)
                            .setGoDark(-1)
                            .build());
        }
    }

    public void addWidgetInfo(WXWidgetInfo info) {
        b_2
                .c(() -> widgetDataSource.insertWidgetInfo(info))
                .h(a_2.b())
                .e();
    }

    public void addWidgetInfo(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        WXWidgetInfo info = generateWidgetInfo(widgetId, weatherKey, color, transparency, addedInDCMLauncher);
        b_2
                .c(() -> widgetDataSource.insertWidgetInfo(info))
                .h(a_2.b())
                .e();
    }

    /**
     * The Sync variants call the data source directly, so they run on the calling thread.
     */
    public WXWidgetInfo getWidgetInfoSync(int widgetId) {
        return widgetDataSource.getWidgetInfo(widgetId);
    }

    public void addWidgetInfoSync(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        WXWidgetInfo info = generateWidgetInfo(widgetId, weatherKey, color, transparency, addedInDCMLauncher);
        widgetDataSource.insertWidgetInfo(info);
    }

    /**
     * Each update writes one named column, so the name string must match the column the data
     * source uses.
     */
    public void updateWeatherKey(int widgetId, String weatherKey) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "WEATHER_KEY", weatherKey))
                .h(a_2.b())
                .e();
    }

    public void updateWeatherKeySync(int widgetId, String weatherKey) {
        widgetDataSource.updateWidgetInfo(widgetId, "WEATHER_KEY", weatherKey);
    }

    public void updateWidgetBGColor(int widgetId, int color) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "BG_COLOR", color))
                .h(a_2.b())
                .e();
    }

    public void updateWidgetBGTransparency(int widgetId, float transparency) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "BG_TRANSPARENCY", transparency))
                .h(a_2.b())
                .e();
    }

    /**
     * The go-dark value is stored in the NIGHT_MODE column.
     */
    public void updateGoDark(int widgetId, int goDark) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "NIGHT_MODE", goDark))
                .h(a_2.b())
                .e();
    }


    public void updateAddedInDCMLauncher(int widgetId, int addedInDCMLauncher) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "ADDED_IN_DCM_LAUNCHER", addedInDCMLauncher))
                .h(a_2.b())
                .e();
    }

    public void updateWidgetRestoreMode(int widgetId, int restoreMode) {
        b_2
                .c(() -> widgetDataSource.updateWidgetInfo(widgetId, "RESTORE_MODE", restoreMode))
                .h(a_2.b())
                .e();
    }

    public boolean isExist(int widgetId) {
        return g_2
                .q(() -> widgetDataSource.isWidgetExist(widgetId))
                .B(a_2.b())
                .b();
    }

    public boolean isExistSync(int widgetId) {
        return widgetDataSource.isWidgetExist(widgetId);
    }

    public void deleteWidgetInfo(int widgetId) {
        b_2
                .c(() -> widgetDataSource.deleteWidgetInfo(widgetId))
                .h(a_2.b())
                .e();
    }

    public void deleteAllWidgetInfo() {
        b_2
                .c(() -> widgetDataSource.deleteAllWidgetInfo())
                .h(a_2.b())
                .e();
    }

    /**
     * Go-dark and restore mode are not set here. They keep the builder's defaults until
     * updateGoDark or updateWidgetRestoreMode is called.
     */
    private WXWidgetInfo generateWidgetInfo(int widgetId, String weatherKey, int color, float transparency, int addedInDCMLauncher) {
        return new WXWidgetInfo.Builder()
                .setWidgetId(widgetId)
                .setWeatherKey(weatherKey)
                .setWidgetBGColor(color)
                .setWidgetBGTransparency(transparency)
                .setAddedInDCMLauncher(addedInDCMLauncher)
                .build();
    }
}
