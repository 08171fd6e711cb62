/*
 * Holds one remote device's address, name, an int value stored as COD, and bonded and connected
 * flags, and moves them through Parcels for binder calls. writeToParcel and readFromParcel use the
 * same field order and store each boolean as one byte. CREATOR rebuilds objects through the Parcel
 * constructor. A copy constructor and a bulk setter each fill all five fields at once.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class contains device information of remote connected device.
 */
public class ConnectionManagerDeviceInfo implements Parcelable {
    private String mDeviceAddress;
    private String mDeviceName;
    private int mDeviceCOD;
    private boolean mIsBonded;
    private boolean mIsConnected;

    /**
     * The Parcelable framework looks up this public static field by name to unmarshal objects, so
     * the field must keep its name and modifiers.
     */
    public static final Creator<ConnectionManagerDeviceInfo> CREATOR
            = new Creator<ConnectionManagerDeviceInfo>() {

        @Override
        public ConnectionManagerDeviceInfo createFromParcel(Parcel in) {
            return new ConnectionManagerDeviceInfo(in);
        }

        @Override
        public ConnectionManagerDeviceInfo[] newArray(int size) {
            return new ConnectionManagerDeviceInfo[size];
        }
    };

    public ConnectionManagerDeviceInfo(Parcel source) {
        readFromParcel(source);
    }

    public ConnectionManagerDeviceInfo() {
    }

    /**
     * Copies each field through its getter; a null argument throws NullPointerException.
     */
    public ConnectionManagerDeviceInfo(ConnectionManagerDeviceInfo connectionManagerDeviceInfo) {
        mDeviceAddress = connectionManagerDeviceInfo.getDeviceAddress();
        mDeviceName = connectionManagerDeviceInfo.getDeviceName();
        mDeviceCOD = connectionManagerDeviceInfo.getDeviceCOD();
        mIsBonded = connectionManagerDeviceInfo.getBondedState();
        mIsConnected = connectionManagerDeviceInfo.getConnectedState();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public boolean getBondedState() {
        return mIsBonded;
    }

    public boolean getConnectedState() {
        return mIsConnected;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public int getDeviceCOD() {
        return mDeviceCOD;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    /**
     * Reads in the order writeToParcel writes: string, string, int, byte, byte. Reordering either
     * method shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        mDeviceAddress = in.readString();
        mDeviceName = in.readString();
        mDeviceCOD = in.readInt();
        // Only a byte equal to 1 reads as true, so a 2 would become false.
        mIsBonded = in.readByte() == 1 ? true : false;
        mIsConnected = in.readByte() == 1 ? true : false;
    }

    public void setBondedState(boolean isBonded) {
        mIsBonded = isBonded;
    }

    public void setConnectedState(boolean isConnected) {
        mIsConnected = isConnected;
    }

    /**
     * The boxed Boolean arguments are unboxed into primitive fields, so passing null for either
     * throws NullPointerException.
     */
    public void setConnectionManagerDeviceInfo(String connectedDeviceAddress, String name, int cod, Boolean isBonded, Boolean isConnected) {
        mDeviceAddress = connectedDeviceAddress;
        mDeviceName = name;
        mDeviceCOD = cod;
        mIsBonded = isBonded;
        mIsConnected = isConnected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceAddress);
        dest.writeString(mDeviceName);
        dest.writeInt(mDeviceCOD);
        // Writes each flag as a byte of 1 or 0, which readFromParcel maps back to a boolean.
        dest.writeByte((byte) (mIsBonded ? 1 : 0));
        dest.writeByte((byte) (mIsConnected ? 1 : 0));
    }
}
