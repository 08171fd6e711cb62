/*
 * Applies sem scan options to an android.bluetooth.le ScanSettings.Builder through
 * ReflectUtil.callMethodThrowsException.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.le.ScanSettings;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.ScanSettingsBuilderInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ScanSettingsBuilderManager implements ScanSettingsBuilderInterface {

    @Override
    public void setCustomScanParams(ScanSettings.Builder builder, int p0, int p1) {
        // Returns nothing, unlike setScanFilterRssiThreshold, so the caller keeps using its own
        // builder reference.
        ReflectUtil.callMethodThrowsException(builder, "semSetCustomScanParams", p0, p1);
    }

    @Override
    public ScanSettings.Builder setScanFilterRssiThreshold(ScanSettings.Builder builder, int threshold) {
        // Returns the builder given back by the sem call, cast without a null check, so callers
        // can chain further setters on it.
        return (ScanSettings.Builder) ReflectUtil.callMethodThrowsException(builder, "semSetScanFilterRssiThreshold", threshold);
    }
}
