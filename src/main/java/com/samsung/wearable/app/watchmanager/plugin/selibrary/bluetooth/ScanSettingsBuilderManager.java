package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.le.ScanSettings;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.ScanSettingsBuilderInterface;

public class ScanSettingsBuilderManager implements ScanSettingsBuilderInterface {

    @Override
    public void setCustomScanParams(ScanSettings.Builder builder, int p0, int p1) {
        // This setter returns nothing, so it cannot be chained.
        builder.semSetCustomScanParams(p0, p1);
    }

    @Override
    public ScanSettings.Builder setScanFilterRssiThreshold(ScanSettings.Builder builder, int threshold) {
        // Returns the builder that the platform call returns, so chained calls keep working.
        return builder.semSetScanFilterRssiThreshold(threshold);
    }
}
