/*
 * Runs connection commands on the looper it is given and turns each msg.what code into a call on
 * the SAP controller. MSG_CREATE_SAP_OBJECT creates the SAP object and connects the device stored
 * in DeviceData, but only if creation succeeded and Bluetooth is on. MSG_CONNECT connects that
 * stored device without those checks. MSG_HM_CONNECT and MSG_HM_DISCONNECT expect an address
 * String in obj, and the disconnect also takes a type from arg1. MSG_HM_INIT_DEVICE_FROM_PREF
 * reloads the stored device. Senders must fill obj and arg1 to match each code, because the casts
 * are unchecked.
 */
package com.samsung.wearable.hostmanager.connectionmanager.eventhandler;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.connectionmanager.SAPControllerInterface;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.util.BluetoothUtil;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

public class ConnectionHandler extends Handler {

    private static final String TAG = "ConnectionHandler";
    public static final int MSG_CREATE_SAP_OBJECT = 1000;
    public static final int MSG_HM_CONNECT = 1001;
    public static final int MSG_HM_DISCONNECT = 1002;
    public static final int MSG_CONNECT = 1003;
    public static final int MSG_DISCONNECT = 1004;
    public static final int MSG_PAIRING = 1005;
    public static final int MSG_HM_DISCONNECT_UPDATE = 1006;
    public static final int MSG_HM_INIT_DEVICE_FROM_PREF = 1007;
    /**
     * Receives every command; set once in the constructor.
     */
    private SAPControllerInterface mSapControllerInterface;

    private static ConnectionHandler mHandler;

    private Context mContext = null;

    public ConnectionHandler(Looper looper, SAPControllerInterface connectionManager) {
        super(looper);
        DLog.d(TAG, "ConnectionHandler");
        this.mSapControllerInterface = connectionManager;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg == null) {
            DLog.w(TAG, "msg is null");
        } else {
            DLog.d(TAG, "handleMessage - " + msg.what);
            switch (msg.what) {
                case MSG_CREATE_SAP_OBJECT:
                    // Any exception from creating the object or connecting is logged and
                    // swallowed, so the looper keeps running and later messages are still handled.
                    try {
                        DLog.d(TAG, "MSG_CREATE_SAP_OBJECT");
                        // A false result skips the connect, and so does Bluetooth being off, so
                        // nothing is retried from here.
                        if (mSapControllerInterface.createSAPObject()) {
                            if (BluetoothUtil.isBluetoothOn()) {
                                DLog.d(TAG, "object was created. so we should connect to stored device.");
                                BluetoothDevice device = DeviceData.getInstance().getDevice();
                                mSapControllerInterface.connectDevice(device);
                            } else {
                                DLog.d(TAG, "bluetooth is turned off. do nothing.");
                            }
                        }
                    } catch (Exception e) {
                        DLog.e(TAG, "Can't process MSG_CREATE_SAP_OBJECT for exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                    break;

                case MSG_HM_CONNECT: {
                    DLog.d(TAG, "MSG_HM_CONNECT");
                    // A non-String obj throws ClassCastException here, and a null obj reaches the
                    // controller as a null address.
                    String address = (String) msg.obj;
                    mSapControllerInterface.requestConnectDevice(address);
                }
                break;

                case MSG_HM_DISCONNECT: {
                    DLog.d(TAG, "MSG_HM_DISCONNECT");
                    String address = (String) msg.obj;
                    // arg1 is 0 when the sender never set it; IntentEventHandler's unbond path
                    // calls requestDisconnectDevice directly with -1 instead.
                    int type = msg.arg1;

                    mSapControllerInterface.requestDisconnectDevice(address, type);
                }
                break;

                case MSG_HM_INIT_DEVICE_FROM_PREF:
                    DLog.d(TAG, "MSG_HM_INIT_DEVICE_FROM_PREF");
                    mSapControllerInterface.initDeviceFromPref();
                    break;

                case MSG_CONNECT:
                {
                    DLog.d(TAG, "MSG_CONNECT");
                    // There is no null check here, unlike IntentEventHandler, so whatever
                    // DeviceData holds, null included, goes to connectDevice.
                    BluetoothDevice device = DeviceData.getInstance().getDevice();
                    mSapControllerInterface.connectDevice(device);
                }
                break;

            }
        }
    }
}
