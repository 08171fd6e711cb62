/*
 * Declares the settings table operations: one insert, a Maybe read of the whole row, a keyless
 * delete, and a typed getter and updater for each setting column. Each updater returns an int, and
 * each getter returns the column value directly.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import com.samsung.android.weather.persistence.source.local.room.entities.WXSettingRoomEntity;

import io.reactivex.rxjava3.core.Maybe;

public interface WXSettingDao {

    /**
     * Unlike the updaters, insert returns a long rather than an int.
     */
    long insert(WXSettingRoomEntity wxSettingRoomEntity);

    /**
     * Wrapping the whole row in a Maybe lets it be read asynchronously. The single-column getters
     * return plain values, so they run synchronously on the calling thread.
     */
    Maybe<WXSettingRoomEntity> getData();

    int delete();

    int updateTempScale(int value);

    int updateShowAlert(int value);

    int updateAutoRefreshTime(int value);

    int updateAutoRefreshNextTime(long value);

    int updateDaemonDivisionCheck(String value);

    int updateLastEdgeLocation(String value);

    int updateForcedUpdate(int value);

    int updateInitialCpType(String value);

    int updateShownChargerPopup(int value);

    int updateShowWlanPopup(int value);

    int updateShowMobilePopup(int value);

    int updateMigrationDone(int value);

    int updateNotificationSetTime(long value);

    int updateWidgetCount(int value);

    int updateLocationService(int value);

    int updateLastSelectedLocation(String value);

    int updatePinnedLocation(int value);

    int updateAutoRefreshOnOpening(int value);

    int updatePrivacyPolicyAgreement(int value);

    int updatePPGrantVersion(String value);

    int updateRecommendUpdateTime(long value);

    int updateMarketUpdateBadge(int value);

    int updateSTSettingsState(int value);

    int updatePPVersion(int value);

    int updateRestoreMode(int value);

    int getTempScale();

    int getShowAlert();

    int getAutoRefreshTime();

    long getAutoRefreshNextTime();

    String getDaemonDivisionCheck();

    String getLastEdgeLocation();

    int getForcedUpdate();

    String getInitialCpType();

    int getShownChargerPopup();

    int getShowWlanPopup();

    int getShowMobilePopup();

    int getMigrationDone();

    int getPPVersion();

    long getNotificationSetTime();

    int getWidgetCount();

    int getLocationService();

    String getLastSelectedLocation();

    int getPinnedLocation();

    int getAutoRefreshOnOpening();

    int getPrivacyPolicyAgreement();

    int getPPGrantVersion();

    long getRecommendUpdateTime();

    int getRestoreMode();

    int getMarketUpdateBadge();

    int getSTSettingsState();

}
