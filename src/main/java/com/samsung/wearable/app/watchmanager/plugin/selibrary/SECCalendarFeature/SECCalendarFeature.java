/*
 * Answers whether a lunar calendar is supported by asking the ItemUtil singleton from the feature
 * package; this class keeps no state of its own.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.SECCalendarFeature;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.SECCalendarFeature.SECCalendarFeatureInterface;

import feature.ItemUtil;

public class SECCalendarFeature implements SECCalendarFeatureInterface{
    @Override
    public boolean isLunarCalendarSupported() {
        return ItemUtil.getInstance().isLunarSupported();
    }
}
