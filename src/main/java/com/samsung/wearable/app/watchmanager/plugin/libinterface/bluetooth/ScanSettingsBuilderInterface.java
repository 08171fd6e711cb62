package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.le.ScanSettings;

/**
 * A interface class that generated to implement the ScanSettings.Builder class for version differences.
 *
 */
public interface ScanSettingsBuilderInterface {
    /**
     * Gives back a builder for chaining. setCustomScanParams returns nothing, so it cannot be
     * chained.
     */
    public ScanSettings.Builder setScanFilterRssiThreshold(ScanSettings.Builder builder, int rssiFilter);
    public void setCustomScanParams(ScanSettings.Builder builder, int phyScanParams, int deviceType);
}
