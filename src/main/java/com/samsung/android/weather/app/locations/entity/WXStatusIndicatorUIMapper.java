/*
 * Builds a status indicator entity from a Weather's observation, the current locale's text
 * direction and the given model.
 */
package com.samsung.android.weather.app.locations.entity;

import android.content.Context;

import com.samsung.android.weather.app.locations.model.WXLocationsModel;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.infrastructure.system.lib.WXLocaleInterface;
import com.samsung.android.weather.ui.common.util.WXLocale;
import com.samsung.android.weather.ui.common.widget.text.WXDateFormat;

public class WXStatusIndicatorUIMapper {
    public static WXStatusIndicatorEntity convert2UIEntity(Weather domainEntity, Context context, WXLocationsModel locationsModel) {
        WXStatusIndicatorEntity uiEntity = new WXStatusIndicatorEntity();

        // A null Weather leaves update time 0 and the texts and URL null, while RTL and the model
        // are still set.
        if(domainEntity != null) {
            uiEntity.setUpdateTime(domainEntity.getCurrentObservation().getTime().getUpdateTime());
            // Both texts derive from the update time just stored, so the setter must run first.
            uiEntity.setUpdateText(WXDateFormat.makeUpdateTimeString(context, uiEntity.getUpdateTime()));
            uiEntity.setUpdateTextDescription(WXDateFormat.makeUpdateTimeDescription(context, uiEntity.getUpdateTime()));
            uiEntity.setUrl(domainEntity.getCurrentObservation().getWebUrl());
        }

        uiEntity.setRTL(WXLocale.isRTL(WXLocaleInterface.get().getLocale(context)));
        uiEntity.setLocationsModel(locationsModel);
        return uiEntity;
    }
}
