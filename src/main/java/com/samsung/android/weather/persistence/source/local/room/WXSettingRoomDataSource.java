/*
 * Adapts the Room settings table to the domain's string-keyed setting interface. Each call names a
 * field by string, and a switch routes it to one column-specific DAO getter or updater. Reads come
 * back boxed as Object, holding an int, long or String depending on the column. Writes take an
 * Object that is cast to the column's type, so the caller must pass that exact wrapper type. After
 * writing some fields, whatever the returned count, a change notification is sent on that field's
 * URI; other fields are written silently. One shared instance is kept through getInstance until
 * clearInstance drops it.
 */
package com.samsung.android.weather.persistence.source.local.room;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;

import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.persistence.source.local.room.dao.WXSettingDao;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXSettingRoomDataSource implements WXSettingLocalDataSource {
    /**
     * Lazily created shared instance. It is volatile so that the double-checked lock in
     * getInstance publishes a fully constructed object to other threads.
     */
    private static volatile WXSettingRoomDataSource INSTANCE;

    private ContentResolver contentResolver;
    private Context context;

    /**
     * DAO taken from the database at construction; every read and write in this class goes through
     * it.
     */
    private WXSettingDao settingDao;

    /**
     * Pulls the setting DAO out of the database and the content resolver out of the context once,
     * so that later calls reuse them.
     */
    public WXSettingRoomDataSource(Context context, WXRoomDB wxDB, String packageName) {
        this.settingDao = wxDB.settingEntityDao();
        this.contentResolver = context.getContentResolver();
        this.context = context;
    }

    /**
     * Drops the shared instance so the next getInstance call builds a new one. References that
     * callers already hold keep pointing at the old object.
     */
    public static void clearInstance() {
        INSTANCE = null;
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one. The arguments matter only on the call that creates the instance; later calls ignore
     * them.
     */
    public static WXSettingLocalDataSource getInstance(Context context, WXRoomDB wxdb, String packageName) {

        if (INSTANCE == null) {
            synchronized (WXSettingRoomDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WXSettingRoomDataSource(context, wxdb, packageName);
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public Object getSettingInfo(String field) {
        // A String switch compares with equals, so field names are case-sensitive, and a null
        // field throws NullPointerException. Each case boxes the getter's result by its return
        // type; for example, TEMP_SCALE yields an Integer and AUTO_REF_NEXT_TIME a Long.
        switch (field) {
            case "TEMP_SCALE":
                return settingDao.getTempScale();

            case "SHOW_ALERT":
                return settingDao.getShowAlert();

            case "AUTO_REFRESH_TIME":
                return settingDao.getAutoRefreshTime();

            case "AUTO_REF_NEXT_TIME":
                return settingDao.getAutoRefreshNextTime();

            case "DAEMON_DIVISION_CHECK":
                return settingDao.getDaemonDivisionCheck();

            case "LAST_EDGE_LOCATION":
                return settingDao.getLastEdgeLocation();

            case "FORCED_UPDATE":
                return settingDao.getForcedUpdate();

            case "LAST_SEL_LOCATION":
                return settingDao.getLastSelectedLocation();

            case "INITIAL_CP_TYPE":
                return settingDao.getInitialCpType();

            case "SHOW_CHARGER_POPUP":
                return settingDao.getShownChargerPopup();

            case "SHOW_WLAN_POPUP":
                return settingDao.getShowWlanPopup();

            case "SHOW_MOBILE_POPUP":
                return settingDao.getShowMobilePopup();

            case "DB_MIGRATION_DONE":
                return settingDao.getMigrationDone();

            case "NOTIFICATION_SET_TIME":
                return settingDao.getNotificationSetTime();

            case "WIDGET_COUNT":
                return settingDao.getWidgetCount();

            case "LOCATION_SERVICES":
                return settingDao.getLocationService();

            case "PINNED_LOCATION":
                return settingDao.getPinnedLocation();

            case "AUTO_REFRESH_ON_OPENING":
                return settingDao.getAutoRefreshOnOpening();

            case "PRIVACY_POLICY_AGREEMENT":
                return settingDao.getPrivacyPolicyAgreement();

            case "PRIVACY_POLICY_AGREEMENT_VERSION":
                return settingDao.getPPGrantVersion();

            case "RECOMMEND_UPDATE_TIME":
                return settingDao.getRecommendUpdateTime();

            case "RESTORE_MODE":
                return settingDao.getRestoreMode();

            case "MARKET_UPDATE_BADGE":
                return settingDao.getMarketUpdateBadge();

            case "ST_SETTING_STATE":
                return settingDao.getSTSettingsState();

        }
        // Any field name not listed above ends up here and yields Integer 0, which a caller cannot
        // tell apart from a stored 0.
        return 0;

    }

    /**
     * Suppresses the lint check for restricted API use across the calls in this method.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public int setSettingInfo(String field, Object value) {

        // Stays 0 when no case matches, so 0 means either an unknown field or a DAO result of 0.
        // Otherwise it holds whatever int the DAO updater returns.
        int ret = 0;
        // Casting the Object unboxes it, so the caller must pass the matching wrapper: Integer
        // where the case casts to int, Long where it casts to long. Passing Integer 5 for
        // AUTO_REF_NEXT_TIME throws ClassCastException, and a null value throws
        // NullPointerException, before anything is written.
        switch (field) {
            case "TEMP_SCALE":
                ret = settingDao.updateTempScale((int) value);
                // The notification follows the write, so observers that requery on this URI see
                // the new value. The null second argument names no originating observer.
                contentResolver.notifyChange(WXContentUri.getTempScaleUri(), null);
                break;
            case "SHOW_ALERT":
                ret = settingDao.updateShowAlert((int) value);
                contentResolver.notifyChange(WXContentUri.getShowAlertUri(), null);
                break;
            case "AUTO_REFRESH_TIME":
                ret = settingDao.updateAutoRefreshTime((int) value);
                contentResolver.notifyChange(WXContentUri.getAutoRefreshPeriodUri(), null);
                break;
            case "AUTO_REF_NEXT_TIME":
                // This field, like several others here, has no URI, so it is written without
                // notifying any observer.
                ret = settingDao.updateAutoRefreshNextTime((long) value);
                break;
            case "DAEMON_DIVISION_CHECK":
                ret = settingDao.updateDaemonDivisionCheck((String) value);
                break;
            case "LAST_EDGE_LOCATION":
                ret = settingDao.updateLastEdgeLocation((String) value);
                contentResolver.notifyChange(WXContentUri.getLastSelectLocationForEdgeUri(), null);
                break;
            case "FORCED_UPDATE":
                ret = settingDao.updateForcedUpdate((int) value);
                contentResolver.notifyChange(WXContentUri.getForcedUpdateUri(), null);
                break;
            case "LAST_SEL_LOCATION":
                ret = settingDao.updateLastSelectedLocation((String) value);
                contentResolver.notifyChange(WXContentUri.getLastSelectLocationUri(), null);
                break;
            case "INITIAL_CP_TYPE":
                ret = settingDao.updateInitialCpType((String) value);
                break;
            case "SHOW_CHARGER_POPUP":
                ret = settingDao.updateShownChargerPopup((int) value);
                break;
            case "SHOW_WLAN_POPUP":
                ret = settingDao.updateShowWlanPopup((int) value);
                break;
            case "SHOW_MOBILE_POPUP":
                ret = settingDao.updateShowMobilePopup((int) value);
                break;
            case "DB_MIGRATION_DONE":
                ret = settingDao.updateMigrationDone((int) value);
                break;
            case "NOTIFICATION_SET_TIME":
                ret = settingDao.updateNotificationSetTime((long) value);
                break;
            case "WIDGET_COUNT":
                ret = settingDao.updateWidgetCount((int) value);
                contentResolver.notifyChange(WXContentUri.getWidgetCountUri(), null);
                break;
            case "LOCATION_SERVICES":
                ret = settingDao.updateLocationService((int) value);
                contentResolver.notifyChange(WXContentUri.getLocationServiceUri(), null);
                break;
            case "PINNED_LOCATION":
                ret = settingDao.updatePinnedLocation((int) value);
                contentResolver.notifyChange(WXContentUri.getShowOnWidgetUri(), null);
                break;
            case "AUTO_REFRESH_ON_OPENING":
                ret = settingDao.updateAutoRefreshOnOpening((int) value);
                contentResolver.notifyChange(WXContentUri.getAutoRefreshOnOpeningUri(), null);
                break;
            case "PRIVACY_POLICY_AGREEMENT":
                ret = settingDao.updatePrivacyPolicyAgreement((int) value);
                contentResolver.notifyChange(WXContentUri.getPrivacyPolicyAgreementUri(), null);
                break;
            case "PRIVACY_POLICY_AGREEMENT_VERSION":
                // Unlike the other cases, this one converts with String.valueOf instead of
                // casting. Integer 3 is stored as the string "3", and a null value becomes the
                // string "null" instead of throwing.
                ret = settingDao.updatePPGrantVersion(String.valueOf(value));
                break;
            case "RECOMMEND_UPDATE_TIME":
                ret = settingDao.updateRecommendUpdateTime((long) value);
                contentResolver.notifyChange(WXContentUri.getRecommendUpdateTimeUri(), null);
                break;
            case "RESTORE_MODE":
                ret = settingDao.updateRestoreMode((int) value);
                break;
            case "MARKET_UPDATE_BADGE":
                ret = settingDao.updateMarketUpdateBadge((int) value);
                contentResolver.notifyChange(WXContentUri.getMarketUpdateBadgeUri(), null);
                break;
            case "ST_SETTING_STATE":
                ret = settingDao.updateSTSettingsState((int) value);
                contentResolver.notifyChange(WXContentUri.getSTSettingsStateUri(), null);
                break;

        }
        return ret;
    }
}
