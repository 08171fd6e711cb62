/*
 * Builds a WXUpdateCheckInfo from a store version response. The plain fields are copied first,
 * then the optional extra value is parsed as JSON with Gson for update and setting details.
 * Parsing failures are logged and swallowed, so callers still receive the copied base fields.
 */
package com.samsung.android.weather.persistence.source.remote.service.store.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.weather.domain.entity.sub.WXAppSettingInfo;
import com.samsung.android.weather.domain.entity.sub.WXAppUpdateInfo;
import com.samsung.android.weather.domain.entity.sub.WXUpdateCheckInfo;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.remote.entities.gson.store.StoreExtraValueGSon;
import com.samsung.android.weather.persistence.source.remote.entities.xml.store.StoreVersion;
import com.samsung.android.weather.persistence.source.remote.service.store.WXStoreMapper;

public class WXStoreMapperImpl implements WXStoreMapper {

    @Override
    public WXUpdateCheckInfo getUpdateCheck(StoreVersion response) {
        WXUpdateCheckInfo updateCheckInfo = new WXUpdateCheckInfo();
        updateCheckInfo.setAppId(response.getAppId());
        updateCheckInfo.setResultCode(response.getResultCode());
        updateCheckInfo.setResultMsg(response.getResultMsg());
        updateCheckInfo.setVersionCode(response.getVersionCode());
        updateCheckInfo.setVersionName(response.getVersionName());
        updateCheckInfo.setContentSize(response.getContentSize());

        // A null or empty extra value skips parsing entirely, leaving update and setting info
        // unset.
        if (!TextUtils.isEmpty(response.getExtraValue())) {
            try {
                Gson gson = new Gson();
                StoreExtraValueGSon extra = gson.fromJson(response.getExtraValue(), StoreExtraValueGSon.class);
                // Each section is attached only when it is present in the JSON, so a payload with
                // just a setting object yields setting info but no update info.
                if (extra.getUpdate() != null) {
                    WXAppUpdateInfo updateInfo = new WXAppUpdateInfo();
                    updateInfo.setVersion(extra.getUpdate().getVersion());
                    updateInfo.setForced(extra.getUpdate().isForced());

                    updateCheckInfo.setUpdateInfo(updateInfo);
                }

                if (extra.getSetting() != null) {
                    WXAppSettingInfo settingInfo = new WXAppSettingInfo();
                    settingInfo.setCsc(extra.getSetting().getCsc());

                    updateCheckInfo.setSettingInfo(settingInfo);
                }

            } catch (JsonSyntaxException e) {
                // Malformed JSON fails inside fromJson before any section is attached, so the
                // result carries only the base fields.
                SLog.e("", "" + e.getLocalizedMessage());
            } catch (Exception e) {
                // This broad catch also covers a null parse result, because dereferencing extra
                // then throws a NullPointerException.
                SLog.e("", "" + e.getLocalizedMessage());
            }
        }

        return updateCheckInfo;
    }

}
