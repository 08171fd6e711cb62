/*
 * Provides Bluetooth device extensions of two kinds. Fixed broadcast action names and intent extra
 * names come back as string constants. Device operations are forwarded by name to sem methods
 * through ReflectUtil.callMethodThrowsException. The three RSSI model getters are called on the
 * BluetoothDevice class itself, while the other operations target the device passed in. Reflective
 * results are cast without null checks, and nothing here catches, so exceptions from ReflectUtil
 * reach the caller.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothDeviceManager implements BluetoothDeviceInterface {
    /**
     * Log tag, public and non-final, used by setDeviceTypeAndDmtSupport.
     */
    public static String TAG = "BluetoothDeviceManager";
    @Override
    public String getActionInRangeAlert() {
        // Action name that callers can match in an IntentFilter. It shares its prefix with the
        // other action and extra names returned by this class.
        return "com.samsung.bluetooth.device.action.ACTION_IN_RANGE_ALERT";
    }

    @Override
    public int getModelMidRssi() {
        // Called on BluetoothDevice.class, because this method takes no device object. The low and
        // high getters below follow the same pattern.
        return (int) ReflectUtil.callMethodThrowsException(BluetoothDevice.class, "semGetModelMidRssi");
    }

    @Override
    public int getModelLowRssi() {
        return (int) ReflectUtil.callMethodThrowsException(BluetoothDevice.class, "semGetModelLowRssi");
    }

    @Override
    public int getModelHighRssi() {
        return (int) ReflectUtil.callMethodThrowsException(BluetoothDevice.class, "semGetModelHighRssi");
    }

    @Override
    public byte[] getManufacturerData(BluetoothDevice bluetoothDevice) {
        // The returned array is cast from the reflective result as is, so a null result comes back
        // as null.
        return (byte[]) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semGetManufacturerData");
    }

    @Override
    public boolean setAlias(BluetoothDevice bluetoothDevice, String alias) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semSetAlias", alias);
    }

    @Override
    public boolean removeBond(BluetoothDevice bluetoothDevice) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semRemoveBond");
    }

    @Override
    public boolean setManufacturerData(BluetoothDevice bluetoothDevice, byte[] b) {
        // The byte array is handed to ReflectUtil as a single Object argument after the device
        // target.
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semSetManufacturerData", (Object) b);
    }

    @Override
    public boolean setBluetoothClass(BluetoothDevice bluetoothDevice, int b) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semSetBluetoothClass", b);
    }

    @Override
    public BluetoothGatt connectGattUsePublicAddr(BluetoothDevice bluetoothDevice, Context context, BluetoothGattCallback bluetoothGattCallback) {
        // The context and callback are passed in this order. The returned object is cast to
        // BluetoothGatt without a null check.
        return (BluetoothGatt) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semConnectGattByPublicAddress", context, bluetoothGattCallback);
    }

    @Override
    public String getAliasName(BluetoothDevice bluetoothDevice) {
        return (String) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semGetAliasName");
    }

    @Override
    public boolean setDeviceTypeAndDmtSupport(BluetoothDevice bluetoothDevice, int deviceType, boolean dmtSupport) {
        // Makes no reflective call: it logs under TAG and always returns false, so callers cannot
        // tell this apart from a failed set.
        Log.d(TAG, "[SEBT]Unused SE-API");
        return false;
    }

    @Override
    public String getActionAutoLockService() {
        return "com.samsung.bluetooth.device.action.AUTO_LOCK_SERVICE";
    }

    @Override
    public boolean monitorRawRssi(BluetoothDevice bluetoothDevice, int p0, int p1, int p2) {
        // The three int arguments go to semMonitorRssi unchanged. BluetoothGattManager forwards
        // the same method name on a BluetoothGatt instead of a device.
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothDevice, "semMonitorRssi", p0, p1, p2);
    }

    @Override
    public String getRssiInRangeAlert() {
        return "com.samsung.bluetooth.device.action.RSSI_IN_RANGE_ALERT";
    }

    @Override
    public String getRssiOutOfRangeAlert() {
        return "com.samsung.bluetooth.device.action.RSSI_OUT_OF_RANGE_ALERT";
    }

    @Override
    public String getExtraDisconnectionReason() {
        // Extra names are plain keys. Reading their values from a received intent is left to the
        // receiver.
        return "com.samsung.bluetooth.device.extra.DISCONNECTION_REASON";
    }

    @Override
    public String getExtraLinkType() {
        return "com.samsung.bluetooth.device.extra.LINKTYPE";
    }

    @Override
    public String getActionOutOfRangeAlert() {
        return "com.samsung.bluetooth.device.action.ACTION_OUT_OF_RANGE_ALERT";
    }
}
