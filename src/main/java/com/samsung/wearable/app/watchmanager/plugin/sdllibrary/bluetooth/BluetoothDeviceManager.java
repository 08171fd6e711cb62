/*
 * Supplies BluetoothDevice extras through reflection, along with a set of intent action and extra
 * name strings. Calls for a single device run reflectively on the BluetoothDevice passed in. The
 * three model RSSI getters call methods on the BluetoothDevice class itself and map a null result
 * to -1. The string getters return the fields below, so the class holds no per-device state and
 * its methods can be called in any order.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothDeviceManager implements BluetoothDeviceInterface {
    /**
     * Log tag. It is public and not final, so other code can reassign it.
     */
    public static String TAG = "BluetoothDeviceManager";
    public static final String EXTRA_DISCONNECTION_REASON = "android.bluetooth.device.extra.DISCONNECTION_REASON";
    public static final String EXTRA_LINKTYPE = "android.bluetooth.device.extra.LINKTYPE";
    /**
     * These action strings are package-private and not final, unlike the two public extras above,
     * and each getter returns whatever value its field holds at call time.
     */
    String RSSI_OUT_OF_RANGE_ALERT = "android.bluetooth.device.action.RSSI_OUT_OF_RANGE_ALERT";
    String RSSI_IN_RANGE_ALERT = "android.bluetooth.device.action.RSSI_IN_RANGE_ALERT";
    String ACTION_OUT_OF_RANGE_ALERT = "android.bluetooth.device.action.ACTION_OUT_OF_RANGE_ALERT";
    String ACTION_IN_RANGE_ALERT = "android.bluetooth.device.action.ACTION_IN_RANGE_ALERT";
    String ACTION_AUTO_LOCK_SERVICE = "android.bluetooth.device.action.AUTO_LOCK_SERVICE";

    @Override
    public BluetoothGatt connectGattUsePublicAddr(BluetoothDevice btDevice, Context cntxt, BluetoothGattCallback btGattcallback) {
        // The parameter types Context and BluetoothGattCallback are passed explicitly alongside
        // the argument array, unlike the varargs calls elsewhere in this class.
        return (BluetoothGatt) ReflectUtil.callMethodThrowsException(
                btDevice
                , "connectGattUsePubilcAddr"
                , new Class[]{Context.class, BluetoothGattCallback.class}
                , new Object[]{cntxt, btGattcallback});
    }

    @Override
    public String getActionAutoLockService() {
        return ACTION_AUTO_LOCK_SERVICE;
    }

    @Override
    public String getActionInRangeAlert() {
        return ACTION_IN_RANGE_ALERT;
    }

    @Override
    public String getActionOutOfRangeAlert() {
        return ACTION_OUT_OF_RANGE_ALERT;
    }

    @Override
    public String getAliasName(BluetoothDevice btDevice) {
        // The alias is preferred; only when the reflected getAlias call returns null does the
        // method fall back to getName. That call can also give null, so callers must handle a null
        // result.
        String aliasName = (String) ReflectUtil.callMethod(btDevice, "getAlias");
        if (aliasName == null) {
            aliasName = (String) ReflectUtil.callMethod(btDevice, "getName");
        }

        return aliasName;
    }

    @Override
    public String getExtraDisconnectionReason() {
        return EXTRA_DISCONNECTION_REASON;
    }

    @Override
    public String getExtraLinkType() {
        return EXTRA_LINKTYPE;
    }

    @Override
    public int getModelHighRssi() {
        // The call is made against the BluetoothDevice class, not an instance. A null result
        // becomes -1, so callers cannot tell it apart from a real -1.
        Object resultInt = ReflectUtil.callMethod(BluetoothDevice.class, "getModelHighRssi");
        if (resultInt == null) {
            return -1;
        } else {
            return (int) resultInt;
        }
    }

    @Override
    public int getModelLowRssi() {
        // Uses the same class-level call and the same null-to-minus-one mapping as
        // getModelHighRssi.
        Object resultInt = ReflectUtil.callMethod(BluetoothDevice.class, "getModelLowRssi");
        if (resultInt == null) {
            return -1;
        } else {
            return (int) resultInt;
        }
    }

    @Override
    public int getModelMidRssi() {
        // Uses the same class-level call and the same null-to-minus-one mapping as
        // getModelHighRssi.
        Object resultInt = ReflectUtil.callMethod(BluetoothDevice.class, "getModelMidRssi");
        if (resultInt == null) {
            return -1;
        } else {
            return (int) resultInt;
        }
    }

    @Override
    public byte[] getManufacturerData(BluetoothDevice btDevice) {
        Log.d(TAG, "[SDL_BT]Unused API");
        return null;
    }

    @Override
    public String getRssiInRangeAlert() {
        return RSSI_IN_RANGE_ALERT;
    }

    @Override
    public String getRssiOutOfRangeAlert() {
        return RSSI_OUT_OF_RANGE_ALERT;
    }

    @Override
    public boolean monitorRawRssi(BluetoothDevice btDevice, int rssi0, int rssi1, int rssi2) {
        // The three thresholds are passed in order. Unlike the RSSI getters, this method has no
        // null guard: the boolean cast unboxes the reflected result directly.
        return (boolean) ReflectUtil.callMethod(btDevice, "monitorRawRssi", rssi0, rssi1, rssi2);
    }

    @Override
    public boolean removeBond(BluetoothDevice btDevice) {
        // Calls removeBond reflectively on the device and returns its boolean result.
        return (boolean) ReflectUtil.callMethod(btDevice, "removeBond");
    }

    @Override
    public boolean setAlias(BluetoothDevice btDevice, String alias) {
        // Passes the alias string as the only argument to the reflected setAlias.
        return (boolean) ReflectUtil.callMethod(btDevice, "setAlias", alias);
    }

    @Override
    public boolean setBluetoothClass(BluetoothDevice btDevice, int btClass) {
        Log.d(TAG, "[SDL_BT]Unused API");
        return false;
    }

    @Override
    public boolean setDeviceTypeAndDmtSupport(BluetoothDevice btDevice, int deviceType, boolean dmtSupport) {
        // Uses the throwing variant of the helper and forwards deviceType and dmtSupport
        // unchanged.
        return (boolean) ReflectUtil.callMethodThrowsException(btDevice, "setDeviceTypeAndDmtSupport", deviceType, dmtSupport);
    }

    @Override
    public boolean setManufacturerData(BluetoothDevice btDevice, byte[] data) {
        Log.d(TAG, "[SDL_BT]Unused API");
        return false;
    }
}
