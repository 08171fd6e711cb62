/*
 * Adapts the Room widget table to the domain widget interface, converting between Room entities
 * and WXWidgetInfo with the two mapper classes. Reads, counts and deletes pass straight to the
 * DAO. Inserts and field updates also send a change notification on the widget-info URI with the
 * widget id appended, so observers can tell which widget changed. Updates choose a DAO column
 * method by string field name and cast the Object value to that column's type.
 */
package com.samsung.android.weather.persistence.source.local.room;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;

import com.samsung.android.weather.domain.entity.widget.WXWidgetInfo;
import com.samsung.android.weather.domain.source.local.WXWidgetLocalDataSource;
import com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao;
import com.samsung.android.weather.persistence.source.local.room.mapper.Room2WidgetInfoMapper;
import com.samsung.android.weather.persistence.source.local.room.mapper.WidgetInfo2RoomMapper;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.List;

public class WXWidgetRoomDataSource implements WXWidgetLocalDataSource {

    private static volatile WXWidgetRoomDataSource INSTANCE;

    private ContentResolver contentResolver;

    private WXWidgetDao widgetDao;

    public WXWidgetRoomDataSource(Context context, WXRoomDB wxDB) {
        this.widgetDao = wxDB.widgetEntityDao();
        this.contentResolver = context.getContentResolver();
    }

    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * Same double-checked locking as the setting source; the context and database are used only by
     * the call that creates the instance.
     */
    public static WXWidgetLocalDataSource getInstance(Context context, WXRoomDB wxdb) {

        if (INSTANCE == null) {
            synchronized (WXWidgetRoomDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WXWidgetRoomDataSource(context, wxdb);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public List<WXWidgetInfo> getWidgetInfoList() {
        return Room2WidgetInfoMapper.convert(widgetDao.getAll());
    }

    @Override
    public WXWidgetInfo getWidgetInfo(int widget_id) {
        return Room2WidgetInfoMapper.convert(widgetDao.getByWidgetId(widget_id));
    }


    @Override
    public int getWidgetInfoCount() {
        return widgetDao.getCount();
    }

    @Override
    public void insertWidgetInfo(WXWidgetInfo widgetInfo) {
        widgetDao.insert(WidgetInfo2RoomMapper.convert(widgetInfo));
        // Appending the id gives a per-widget URI; id 42 adds a path segment "42" to the base URI.
        // The notification is sent only after the insert returns without throwing.
        contentResolver.notifyChange(ContentUris.withAppendedId(WXContentUri.getWidgetInfoUpdatedUri(), widgetInfo.getWidgetId()), null);

    }

    @Override
    public int updateWidgetInfo(int widget_id, String field, Object value) {

        int ret = 0;
        // Casts follow the column type: BG_TRANSPARENCY needs a Float and the other numeric fields
        // an Integer. A wrong wrapper throws ClassCastException before anything is written.
        switch (field) {
            case "RESTORE_MODE":
                ret = widgetDao.updateWidgetRestoreMode(widget_id, (int) value);
                break;
            case "WEATHER_KEY":
                ret = widgetDao.updateWeatherKey(widget_id, (String) value);
                break;
            case "ADDED_IN_DCM_LAUNCHER":
                ret = widgetDao.updateWidgetAddedInDCMLauncher(widget_id, (int) value);
                break;
            case "NIGHT_MODE":
                ret = widgetDao.updateWidgetNightMode(widget_id, (int) value);
                break;
            case "BG_COLOR":
                ret = widgetDao.updateWidgetBGColor(widget_id, (int) value);
                break;
            case "BG_TRANSPARENCY":
                ret = widgetDao.updateWidgetBGTransparency(widget_id, (float) value);
                break;
        }

        // Sent after the switch on every call, including a field name that matched no case and
        // wrote nothing, so a notification alone does not show that a row changed.
        contentResolver.notifyChange(ContentUris.withAppendedId(WXContentUri.getWidgetInfoUpdatedUri(), widget_id), null);

        return ret;
    }

    @Override
    public boolean isWidgetExist(int widget_id) {
        // Any count above zero counts as existing.
        return widgetDao.isExist(widget_id) > 0;
    }

    @Override
    public int deleteAllWidgetInfo() {
        return widgetDao.delete();
    }

    @Override
    public int deleteWidgetInfo(int widgetId) {
        return widgetDao.delete(widgetId);
    }

}
