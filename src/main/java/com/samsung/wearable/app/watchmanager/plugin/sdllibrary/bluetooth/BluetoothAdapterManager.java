/*
 * Exposes extra BluetoothAdapter operations by calling them reflectively on the adapter passed in,
 * so the class keeps no state. Each method names its target as a string and casts the Object
 * result back to the declared return type. clearAutoConnDevice and getLEAddress go through
 * ReflectUtil.callMethod, and the rest go through callMethodThrowsException.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothAdapterInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothAdapterManager implements BluetoothAdapterInterface {

    @Override
    public void clearAutoConnDevice(BluetoothAdapter btAdapter) {
        ReflectUtil.callMethod(btAdapter, "clearAutoConnDevice");
    }

    @Override
    public boolean configHciSnoopLogForExternal(BluetoothAdapter btAdapter, boolean enabled) {
        return (boolean) ReflectUtil.callMethodThrowsException(btAdapter, "configHciSnoopLogForExternal", enabled);
    }

    @Override
    public int getConnectionState(BluetoothAdapter btAdapter) {
        return (int) ReflectUtil.callMethodThrowsException(btAdapter, "getConnectionState");
    }

    @Override
    public String getLEAddress(BluetoothAdapter btAdapter) {
        return (String) ReflectUtil.callMethod(btAdapter, "getLEAddress");
    }

    @Override
    public boolean isBLEAutoconnectSupport(BluetoothAdapter btAdapter) {
        // The reflected method yields an int that is mapped to a boolean: 0 gives false, and any
        // other value, such as 1 or -1, gives true.
        int isSupported = (int) ReflectUtil.callMethodThrowsException(btAdapter, "isBLEAutoconnectSupport");
        return isSupported != 0;
    }

    @Override
    public boolean setConnectionScanParameter(BluetoothAdapter btAdapter, int scanWindow, int scanInterval) {
        // The arguments are forwarded in window-then-interval order.
        return (boolean) ReflectUtil.callMethodThrowsException(btAdapter, "setConnectionScanParameter", scanWindow, scanInterval);
    }

    @Override
    public boolean shutdown(BluetoothAdapter btAdapter) {
        return (boolean) ReflectUtil.callMethodThrowsException(btAdapter, "shutdown");
    }
}
