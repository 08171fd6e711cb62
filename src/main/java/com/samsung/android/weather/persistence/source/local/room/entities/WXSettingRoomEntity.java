/*
 * Holds every column of the single settings row. getDefaultSettingEntity builds a first-run
 * instance from a WXConfiguration and a provider name. That factory reads the temperature unit and
 * the refresh interval from the configuration, then schedules the first auto refresh that many
 * hours from the current time. WXSettingContentValueMapper turns an instance of this type into
 * ContentValues.
 */
package com.samsung.android.weather.persistence.source.local.room.entities;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.content.type.WXDBConstants;

import java.util.Calendar;

public class WXSettingRoomEntity extends WXBaseRoomEntity {
    /**
     * Every instance starts with the shared settings-row id, so all instances refer to the same
     * row.
     */
    public int id = WXDBConstants.Default.COL_SETTING_ID;

    public int tempScale;

    public int autoRefreshTime;

    public long autoRefNextTime;

    public long notificationSetTime;

    public String lastSelLocation;

    public int privacyPolicyAgreement;

    public int widgetCount;

    public int locationServices;

    public String daemonDivisionCheck;

    public String defaultLocation;

    public String initialCpType;

    public int showMobilePupup;

    public int showWlanPopup;

    public int showChargerPopup;

    public int restoreMode;

    public Long recommendUpdateTime;

    public int migrationDone;

    public int pinnedLocation;

    public int showAlert;

    public Integer marketUpdateBadge;

    public Integer forcedUpdate;

    public Integer isInitDone;

    public Integer autoRefreshOnOpening;

    public Integer stSettingsState;

    public Integer ppVersion;

    public Integer ppGrantVersion;

    public String lastEdgeLocation;

    /**
     * configData must be non-null because it is dereferenced at once. lastSelLocation, isInitDone
     * and lastEdgeLocation are left null.
     */
    public static WXSettingRoomEntity getDefaultSettingEntity(WXConfiguration configData, String cpName) {
        WXSettingRoomEntity mWXSettingRoomEntity = new WXSettingRoomEntity();

        mWXSettingRoomEntity.tempScale = configData.getDefaultTempUnit();

        int autoRefreshTime = configData.getDefaultRefreshInterval();

        // The next refresh time is the current time with seconds set to 0, plus the interval in
        // hours. Calendar.add carries into the date, so 23:10:45.300 plus 3 hours becomes
        // 02:10:00.300 on the next day. Milliseconds are not cleared.
        Calendar curCalModified = Calendar.getInstance();
        curCalModified.set(Calendar.SECOND, 0);
        curCalModified.add(Calendar.HOUR_OF_DAY, autoRefreshTime);

        mWXSettingRoomEntity.autoRefreshTime = autoRefreshTime;
        mWXSettingRoomEntity.autoRefNextTime = curCalModified.getTimeInMillis();
        mWXSettingRoomEntity.notificationSetTime = 0;
        mWXSettingRoomEntity.privacyPolicyAgreement = 0;
        mWXSettingRoomEntity.widgetCount = 0;
        // Stored as a String here, while the mapper's fallback defaults put the Integer 2016.
        mWXSettingRoomEntity.daemonDivisionCheck = "2016";
        mWXSettingRoomEntity.locationServices = 0;
        mWXSettingRoomEntity.showMobilePupup = 0;
        mWXSettingRoomEntity.showWlanPopup = 0;
        mWXSettingRoomEntity.showChargerPopup = 0;
        mWXSettingRoomEntity.initialCpType = cpName;
        mWXSettingRoomEntity.restoreMode = 0;
        mWXSettingRoomEntity.recommendUpdateTime = 0L;
        mWXSettingRoomEntity.migrationDone = 0;
        mWXSettingRoomEntity.pinnedLocation = 0;
        mWXSettingRoomEntity.showAlert = 1;
        mWXSettingRoomEntity.marketUpdateBadge = 2;
        mWXSettingRoomEntity.forcedUpdate = 1;
        mWXSettingRoomEntity.autoRefreshOnOpening = 0;
        // The mapper writes no column for stSettingsState, ppVersion or ppGrantVersion, so these
        // three values never reach its ContentValues.
        mWXSettingRoomEntity.stSettingsState = 1;
        mWXSettingRoomEntity.ppVersion = 2;
        mWXSettingRoomEntity.ppGrantVersion = 0;
        // Uses "0", whereas the mapper's defaults use an empty string for the same column.
        mWXSettingRoomEntity.defaultLocation = "0";

        return mWXSettingRoomEntity;
    }
}
