/*
 * Applies custom scan parameters to a ScanSettings.Builder through reflection.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.bluetooth.le.ScanSettings;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.ScanSettingsBuilderInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ScanSettingsBuilderManager  implements ScanSettingsBuilderInterface {
    @Override
    public void setCustomScanParams(ScanSettings.Builder scanSetBuilder, int scanWindow, int scanInterval) {
        // The window and then the interval are forwarded. The reflected result is discarded and
        // nothing is returned, so the caller keeps using its own builder reference.
        ReflectUtil.callMethod(scanSetBuilder, "setCustomScanParams", scanWindow, scanInterval);
    }

    @Override
    public ScanSettings.Builder setScanFilterRssiThreshold(ScanSettings.Builder scanSetBuilder, int rssi) {
        return null;
    }
}
