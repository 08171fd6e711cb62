/*
 * Builds a list of BLE scan filters from stored device records and from gateway devices, then
 * starts a low-power, hardware-filtered scan whose matches go to the callback given at
 * construction. Each startLEScan rebuilds the list through checkAndAddFilters, which clears it and
 * then adds filters for qualifying records and qualifying gateway devices. setScanSettings must
 * run before startLEScan, or the start returns without scanning. mIsRunning is set just before
 * startScan and cleared if startScan throws or when stopLEScan runs. Start and stop are
 * synchronized on the instance.
 */
package com.samsung.wearable.hostmanager.connectionmanager.autoswitch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;

import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import registry.AutoSwitchData;

import registry.DeviceDatabase;

import registry.DeviceRecord;

/**
 * Wrapper Class for Offloading mode
 */

public class BLEAutoSwitchManager {
    private static final String TAG = "BLEAutoSwitchManager";
    /**
     * Manufacturer ID given to setManufacturerData, so every filter matches only advertisements
     * carrying manufacturer data under this ID.
     */
    private final int COMPANY_ID = 117;
    private List<ScanFilter> mScanFilters = null;
    private ScanSettings mScanSettings = null;
    private BluetoothLeScanner mLeScanner = null;
    private Context mContext = null;
    private ScanCallback mScanCallback = null;

    /**
     * The only DeviceRecord.autoSwitch value that lets a record get a filter; any other value
     * skips it.
     */
    private static final int SUPPORT_AUTO_SWITCH = 1;
    private boolean mIsRunning = false;

    /**
     * Default manufacturer payload, used for records passed with null scan data.
     */
    private static final byte[] MANUFACTURE_DATA =  {0x01, 0x00, 0x02, 0x00, 0x01, 0x04, 0x00};

    public BLEAutoSwitchManager(Context context, ScanCallback scanCallback) {
        mScanCallback = scanCallback;
        mScanFilters = new ArrayList<>();
        mContext = context;
    }

    /**
     * Adds a filter keyed by address and, when the SDK condition holds, a second filter keyed by
     * name. Android reports a result matching any filter in the list, so the name filter can match
     * even when the address differs. The all-0xFF mask requires every payload byte to match: the
     * 7-byte default payload gets a 7-byte mask.
     */
    private void addFilters(String address, String deviceName, byte[] scanFilter) {
        DLog.d(TAG, "addFilters : " + deviceName);
        if (mScanFilters == null) {
            DLog.w(TAG, "addFilters : mScanFilters is NULL");
            return;
        }

        byte[] manufacturerData = MANUFACTURE_DATA;
        if (scanFilter != null) {
            manufacturerData = scanFilter;
        }

        byte[] manufacturerDataMask = new byte[manufacturerData.length];
        Arrays.fill(manufacturerDataMask, (byte) 0xFF);

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        scanFilterBuilder.setDeviceAddress(address);
        scanFilterBuilder.setManufacturerData(COMPANY_ID, manufacturerData, manufacturerDataMask);

        mScanFilters.add(scanFilterBuilder.build());

        // True when the running SDK is at or below TIRAMISU.
        if(Build.VERSION_CODES.TIRAMISU >= Build.VERSION.SDK_INT) {
            scanFilterBuilder = new ScanFilter.Builder();
            scanFilterBuilder.setDeviceName(deviceName);
            scanFilterBuilder.setManufacturerData(COMPANY_ID, manufacturerData, manufacturerDataMask);

            mScanFilters.add(scanFilterBuilder.build());
        }
    }

    /**
     * On "user" builds this is true from API 34 up; on other build types it is true from API 33
     * (TIRAMISU) up.
     */
    private boolean isPhoneBLESupportedSDKVersion(){
        if(Build.TYPE.equals("user")) { //level > Tiramisu
            return (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU);
        } else { // eng, userdebug => level >= Tiramisu
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        }
    }

    /**
     * Adds a filter for each gateway device of category 0, using that device's own scanData, or
     * the default payload when scanData is null.
     */
    private void addGWDataBaseFilters() {
        if(isPhoneBLESupportedSDKVersion()) {
            DLog.w(TAG, "addGWDataBaseFilters() : support");
            List<AutoSwitchData> tUHMDevices = DeviceDatabase.getGatewayDevices(mContext);
            if (!tUHMDevices.isEmpty()) {
                for (AutoSwitchData device : tUHMDevices) {
                    DLog.w(TAG, "addGWDataBaseFilters() name:" + device.name + ", category:" + device.category);
                    if (device.category == 0) {
                        addFilters(device.address, device.name, device.scanData);
                    }
                }
            } else {
                DLog.w(TAG, "checkAndAddFilters() : devices from tUHM is empty");
            }
        }
    }

    /**
     * The list is cleared first so repeated starts do not pile up duplicate filters.
     */
    private void checkAndAddFilters() {
        DeviceDatabase database = new DeviceDatabase();
        List<DeviceRecord> devices = database.getDevices(mContext);
        clearFilter();

        // With no last-used device this stays empty, so the check below skips only records whose
        // deviceId is empty.
        String usingDeviceAddress = "";
        BluetoothDevice usingDevice = DeviceData.getInstance().getLastUsedDevice();
        if (usingDevice != null) {
            usingDeviceAddress = usingDevice.getAddress();
        }

        if (devices != null && !devices.isEmpty()) {
            for (DeviceRecord device : devices) {
                DLog.v(TAG, "checkAndAddFilters : " + device.deviceName + ", reserved_a: " + device.reservedA);

                // Both fields are dereferenced below, so records missing either get no filter.
                if(device.deviceId == null || device.reservedA == null) {
                    DLog.v(TAG, "Filter error: deviceId: " + device.deviceId + ", reserved_a: " + device.reservedA);
                    continue;
                }

                // The last-used device gets no filter, so the scan looks only for other devices.
                if (device.deviceId.equals(usingDeviceAddress)) {
                    DLog.v(TAG, "Filter error: usingDeviceAddress is same");
                    continue;
                }

                if (device.autoSwitch != SUPPORT_AUTO_SWITCH) {
                    DLog.v(TAG, "Filter error: deviceFeatureAutoSwitch not support");
                    continue;
                }

                // Only records whose reservedA is exactly "BLE" get a filter, and they use the
                // default payload.
                if (device.reservedA.equals("BLE")) {
                    addFilters(device.deviceId, device.deviceName, null);
                }
            }
        }
        // Gateway filters are appended even when the record list is null or empty.
        addGWDataBaseFilters();
    }

    private void setLEScanRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public void clearFilter() {
        DLog.d(TAG, "clearFilter");
        if (mScanFilters == null) {
            DLog.w(TAG, "clearFilter : mScanFilters is NULL");
            return;
        }
        mScanFilters.clear();
    }

    public boolean isLEScanRunning(){
        return mIsRunning;
    }

    /**
     * Must be called before startLEScan, which returns early while mScanSettings is null.
     */
    public void setScanSettings() {
        DLog.d(TAG, "setScanSettings");
        ScanSettings.Builder builder = new ScanSettings.Builder();

        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        mScanSettings = builder.build();
    }

    /**
     * Requires an enabled adapter that supports offloaded filtering. Otherwise it returns with no
     * scan and leaves mIsRunning unchanged.
     */
    public synchronized void startLEScan() {
        DLog.d(TAG, "startLEScan was called");

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter.isEnabled()) {
            if (adapter.isOffloadedFilteringSupported()) {
                mLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();

                if (mScanFilters == null) {
                    DLog.w(TAG, "startLEScan : mScanFilters is NULL");
                    return;
                }
                checkAndAddFilters();

                // Returning here means no scan runs without at least one filter.
                if (mScanFilters.isEmpty()) {
                    DLog.w(TAG, "startLEScan : mScanFilters.isEmpty()");
                    return;
                }

                if (mScanSettings == null) {
                    DLog.w(TAG, "startLEScan : mScanSettings is NULL");
                    return;
                }

                if (mScanCallback == null) {
                    DLog.w(TAG, "startLEScan : mScanCallback is NULL");
                    return;
                }

                if (mLeScanner != null) {
                    try {
                        // The flag is set before startScan and reset in the catch block, so a
                        // throwing start leaves it false.
                        setLEScanRunning(true);
                        mLeScanner.startScan(mScanFilters, mScanSettings, mScanCallback);
                        DLog.d(TAG, "Run startLEScan");
                    } catch (Exception e) {
                        setLEScanRunning(false);
                        DLog.d(TAG, "startLEScan: problem occurs $e");
                        e.printStackTrace();
                    }
                }
            } else {
                DLog.w(TAG, "startLEScan : This device does not support offloadingfiltering.");
            }
        }
    }

    /**
     * Acts only if an earlier startLEScan obtained a scanner. It clears the flag before stopping
     * the same callback.
     */
    public synchronized void stopLEScan() {
        DLog.d(TAG, "stopLEScan was called");
        if (mLeScanner != null) {
            setLEScanRunning(false);
            mLeScanner.stopScan(mScanCallback);
            DLog.d(TAG, "Run stopLEScan");
        }
    }
}
