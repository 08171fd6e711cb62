/*
 * Builds ContentValues for the single settings row, using fixed column names as keys. The values
 * come from one of three sources: the first row of a Cursor, a WXSettingRoomEntity, or hard-coded
 * defaults when the entity is null. The entity path and the default path each write the same 25
 * keys, and so does the cursor path when a row exists, so the results can be used interchangeably.
 * Every path writes COL_SETTING_LAST_EDGE_LOCATION as null. The methods are static and keep no
 * state between calls.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.weather.domain.content.type.WXDBConstants;

public class WXSettingContentValueMapper {

    /**
     * Reads only the first row. moveToFirst both checks that a row exists and positions the cursor
     * on it, so a cursor that was already advanced gets rewound. The cursor is not closed here;
     * the caller still owns it.
     */
    public static ContentValues getContentValuesFromCursor(Cursor cursor) {
        ContentValues contentValues = new ContentValues();

        // If the cursor is empty, this block is skipped and the result holds a single key,
        // COL_SETTING_LAST_EDGE_LOCATION, mapped to null.
        if (cursor.moveToFirst()) {
            // Each value is looked up by column name, so column order does not matter. However,
            // the query must include every column named below.
            contentValues.put("COL_SETTING_ID", cursor.getInt(cursor.getColumnIndex("COL_SETTING_ID")));
            contentValues.put("COL_SETTING_TEMP_SCALE", cursor.getInt(cursor.getColumnIndex("COL_SETTING_TEMP_SCALE")));
            contentValues.put("COL_SETTING_AUTO_REFRESH_TIME", cursor.getLong(cursor.getColumnIndex("COL_SETTING_AUTO_REFRESH_TIME")));
            contentValues.put("COL_SETTING_AUTO_REF_NEXT_TIME", cursor.getLong(cursor.getColumnIndex("COL_SETTING_AUTO_REF_NEXT_TIME")));
            contentValues.put("COL_SETTING_NOTIFICATION_SET_TIME", cursor.getLong(cursor.getColumnIndex("COL_SETTING_NOTIFICATION_SET_TIME")));
            contentValues.put("COL_SETTING_LAST_SEL_LOCATION", cursor.getString(cursor.getColumnIndex("COL_SETTING_LAST_SEL_LOCATION")));
            contentValues.put("COL_SETTING_SHOW_USE_LOCATION_POPUP", cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_USE_LOCATION_POPUP")));
            contentValues.put("COL_SETTING_WIDGET_COUNT", cursor.getInt(cursor.getColumnIndex("COL_SETTING_WIDGET_COUNT")));
            contentValues.put("COL_SETTING_LOCATION_SERVICES", cursor.getInt(cursor.getColumnIndex("COL_SETTING_LOCATION_SERVICES")));
            contentValues.put("DAEMON_DIVISION_CHECK", cursor.getString(cursor.getColumnIndex("DAEMON_DIVISION_CHECK")));
            contentValues.put("COL_SETTING_DEFAULT_LOCATION", cursor.getString(cursor.getColumnIndex("COL_SETTING_DEFAULT_LOCATION")));
            contentValues.put("COL_SETTING_INITIAL_CP_TYPE", cursor.getString(cursor.getColumnIndex("COL_SETTING_INITIAL_CP_TYPE")));
            contentValues.put("COL_SETTING_SHOW_MOBILE_POPUP", cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_MOBILE_POPUP")));
            contentValues.put("COL_SETTING_SHOW_WLAN_POPUP", cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_WLAN_POPUP")));
            contentValues.put("COL_SETTING_SHOW_CHARGER_POPUP", cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_CHARGER_POPUP")));
            contentValues.put("COL_SETTING_RESTORE_MODE", cursor.getInt(cursor.getColumnIndex("COL_SETTING_RESTORE_MODE")));
            // From here down every column is read with getLong, so these values enter the map as
            // Long even where the matching entity field is an int.
            contentValues.put("COL_SETTING_RECOMMEND_UPDATE_TIME", cursor.getLong(cursor.getColumnIndex("COL_SETTING_RECOMMEND_UPDATE_TIME")));
            contentValues.put("COL_SETTING_MIGRATION_DONE", cursor.getLong(cursor.getColumnIndex("COL_SETTING_MIGRATION_DONE")));
            contentValues.put("COL_SETTING_PINNED_LOCATION", cursor.getLong(cursor.getColumnIndex("COL_SETTING_PINNED_LOCATION")));
            contentValues.put("COL_SETTING_SHOW_ALERT", cursor.getLong(cursor.getColumnIndex("COL_SETTING_SHOW_ALERT")));
            contentValues.put("COL_SETTING_MARKET_UPDATE_BADGE", cursor.getLong(cursor.getColumnIndex("COL_SETTING_MARKET_UPDATE_BADGE")));
            contentValues.put("COL_SETTING_FORCED_UPDATE", cursor.getLong(cursor.getColumnIndex("COL_SETTING_FORCED_UPDATE")));
            contentValues.put("COL_SETTING_IS_INIT_DONE", cursor.getLong(cursor.getColumnIndex("COL_SETTING_IS_INIT_DONE")));
            contentValues.put("COL_SETTING_AUTO_REFRESH_ON_OPENING", cursor.getLong(cursor.getColumnIndex("COL_SETTING_AUTO_REFRESH_ON_OPENING")));
        }
        // This sits outside the if so it is added whether or not a row was found. Whatever edge
        // location the cursor held is therefore never carried over.
        contentValues.put("COL_SETTING_LAST_EDGE_LOCATION", (String) null);

        return contentValues;
    }

    /**
     * Copies the entity field by field into column keys. A null entity produces the hard-coded
     * defaults instead of an empty map.
     */
    public static ContentValues getContentValuesFromSettingEntity(WXSettingRoomEntity mWXSettingRoomEntity) {
        ContentValues contentValues = new ContentValues();

        if (mWXSettingRoomEntity != null) {
            // The id always comes from the constant and never from the entity's id field, so every
            // result addresses the same settings row.
            contentValues.put("COL_SETTING_ID", WXDBConstants.Default.COL_SETTING_ID);
            contentValues.put("COL_SETTING_TEMP_SCALE", mWXSettingRoomEntity.tempScale);
            contentValues.put("COL_SETTING_AUTO_REFRESH_TIME", mWXSettingRoomEntity.autoRefreshTime);
            contentValues.put("COL_SETTING_AUTO_REF_NEXT_TIME", mWXSettingRoomEntity.autoRefNextTime);
            contentValues.put("COL_SETTING_NOTIFICATION_SET_TIME", mWXSettingRoomEntity.notificationSetTime);
            // The entity's lastSelLocation is ignored, and this column is always written as null.
            // In the same way, isInitDone is replaced by 1 and lastEdgeLocation by null.
            // stSettingsState, ppVersion and ppGrantVersion get no key at all.
            contentValues.put("COL_SETTING_LAST_SEL_LOCATION", (String) null);
            // The entity's privacyPolicyAgreement value goes into the
            // COL_SETTING_SHOW_USE_LOCATION_POPUP column. The names differ, and the pairing exists
            // only in this mapping.
            contentValues.put("COL_SETTING_SHOW_USE_LOCATION_POPUP", mWXSettingRoomEntity.privacyPolicyAgreement);
            contentValues.put("COL_SETTING_WIDGET_COUNT", mWXSettingRoomEntity.widgetCount);
            contentValues.put("COL_SETTING_LOCATION_SERVICES", mWXSettingRoomEntity.locationServices);
            contentValues.put("DAEMON_DIVISION_CHECK", mWXSettingRoomEntity.daemonDivisionCheck);
            contentValues.put("COL_SETTING_DEFAULT_LOCATION", mWXSettingRoomEntity.defaultLocation);
            contentValues.put("COL_SETTING_INITIAL_CP_TYPE", mWXSettingRoomEntity.initialCpType);
            contentValues.put("COL_SETTING_SHOW_MOBILE_POPUP", mWXSettingRoomEntity.showMobilePupup);
            contentValues.put("COL_SETTING_SHOW_WLAN_POPUP", mWXSettingRoomEntity.showWlanPopup);
            contentValues.put("COL_SETTING_SHOW_CHARGER_POPUP", mWXSettingRoomEntity.showChargerPopup);
            contentValues.put("COL_SETTING_RESTORE_MODE", mWXSettingRoomEntity.restoreMode);
            // recommendUpdateTime, marketUpdateBadge, forcedUpdate and autoRefreshOnOpening are
            // boxed. A null field therefore becomes a null value in the map rather than falling
            // back to a default.
            contentValues.put("COL_SETTING_RECOMMEND_UPDATE_TIME", mWXSettingRoomEntity.recommendUpdateTime);
            contentValues.put("COL_SETTING_MIGRATION_DONE", mWXSettingRoomEntity.migrationDone);
            contentValues.put("COL_SETTING_PINNED_LOCATION", mWXSettingRoomEntity.pinnedLocation);
            contentValues.put("COL_SETTING_SHOW_ALERT", mWXSettingRoomEntity.showAlert);
            contentValues.put("COL_SETTING_MARKET_UPDATE_BADGE", mWXSettingRoomEntity.marketUpdateBadge);
            contentValues.put("COL_SETTING_FORCED_UPDATE", mWXSettingRoomEntity.forcedUpdate);
            contentValues.put("COL_SETTING_IS_INIT_DONE", 1);
            contentValues.put("COL_SETTING_AUTO_REFRESH_ON_OPENING", mWXSettingRoomEntity.autoRefreshOnOpening);
            contentValues.put("COL_SETTING_LAST_EDGE_LOCATION", (String) null);
        } else {
            contentValues = insertDefaultContentValues();
        }

        return contentValues;
    }

    /**
     * Fixed defaults used when no entity is given. Unlike
     * WXSettingRoomEntity.getDefaultSettingEntity, nothing here is read from configuration. The
     * temperature scale is 1, the refresh time is 3, and the next refresh time is 0. The default
     * location is an empty string rather than "0", and the initial provider type is a fixed string
     * instead of one passed in by the caller.
     */
    private static ContentValues insertDefaultContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("COL_SETTING_ID", WXDBConstants.Default.COL_SETTING_ID);
        contentValues.put("COL_SETTING_TEMP_SCALE", 1);
        contentValues.put("COL_SETTING_AUTO_REFRESH_TIME", 3);
        contentValues.put("COL_SETTING_AUTO_REF_NEXT_TIME", 0L);
        contentValues.put("COL_SETTING_NOTIFICATION_SET_TIME", 0L);
        contentValues.put("COL_SETTING_LAST_SEL_LOCATION", (String) null);
        contentValues.put("COL_SETTING_SHOW_USE_LOCATION_POPUP", 0);
        contentValues.put("COL_SETTING_WIDGET_COUNT", 0);
        contentValues.put("COL_SETTING_LOCATION_SERVICES", 0);
        // On this path DAEMON_DIVISION_CHECK is stored as the Integer 2016. The entity path stores
        // the entity's String field instead, which the factory sets to "2016".
        contentValues.put("DAEMON_DIVISION_CHECK", 2016);
        contentValues.put("COL_SETTING_DEFAULT_LOCATION", "");
        contentValues.put("COL_SETTING_INITIAL_CP_TYPE", "TWC");
        contentValues.put("COL_SETTING_SHOW_MOBILE_POPUP", 0);
        contentValues.put("COL_SETTING_SHOW_WLAN_POPUP", 0);
        contentValues.put("COL_SETTING_SHOW_CHARGER_POPUP", 0);
        contentValues.put("COL_SETTING_RESTORE_MODE", 0);
        contentValues.put("COL_SETTING_RECOMMEND_UPDATE_TIME", 0L);
        contentValues.put("COL_SETTING_MIGRATION_DONE", 0);
        contentValues.put("COL_SETTING_PINNED_LOCATION", 0);
        contentValues.put("COL_SETTING_SHOW_ALERT", 1);
        contentValues.put("COL_SETTING_MARKET_UPDATE_BADGE", 2);
        contentValues.put("COL_SETTING_FORCED_UPDATE", 1);
        contentValues.put("COL_SETTING_IS_INIT_DONE", 1);
        contentValues.put("COL_SETTING_AUTO_REFRESH_ON_OPENING", 0);
        contentValues.put("COL_SETTING_LAST_EDGE_LOCATION", (String) null);
        return contentValues;
    }
}
