/*
 * Carries one device's identity and status as an Android Parcelable: an id, a name, a type, a
 * support package name and three integer status values. Instances come from the public
 * constructor, which insists on a non-null id and name, or from a Parcel through CREATOR, which
 * reads fields back in the exact order writeToParcel wrote them. Identity rests on the id alone,
 * so equals and hashCode ignore every status field, and only the three status values have setters.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

public class DeviceStatusInfo implements Parcelable {
    private static final String TAG = DeviceStatusInfo.class.getSimpleName();

    private String mId;
    private int mDeviceType;
    /**
     * These two defaults survive only on objects built by the name-and-id constructor; the Parcel
     * path overwrites them with the values read.
     */
    private int mRegisterStatus = 12;
    private int mConnectionStatus = 1;
    private String mSupportPackageName;
    private int mSuspendedMode = 0;

    /**
     * Protected rather than private, so subclasses can reach it; it is parcelled but left out of
     * toString.
     */
    protected String mName;

    /**
     * The Parcel machinery uses this to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DeviceStatusInfo> CREATOR = new Parcelable.Creator<DeviceStatusInfo>() {
        @Override
        public DeviceStatusInfo createFromParcel(Parcel in) {
            return new DeviceStatusInfo(in);
        }

        @Override
        public DeviceStatusInfo[] newArray(int size) {
            return new DeviceStatusInfo[size];
        }
    };

    /**
     * Logs and throws IllegalArgumentException when id or name is null, before any field is set;
     * supportPackageName is stored as given and may be null.
     */
    public DeviceStatusInfo(String name, String id, int deviceType, String supportPackageName) {
        if ((id) == null || (name) == null) {
            String errMsg = "Invalid param. id : " + id + ", name : " + name;
            WLOG.e(TAG, errMsg);
            throw new IllegalArgumentException(errMsg);
        }
        mId = id;
        mName = name;
        // The deviceType argument is not used; a fixed type is stored.
        mDeviceType = 10060;
        mSupportPackageName = supportPackageName;
    }

    public DeviceStatusInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two objects are equal when their ids match, or both ids are null, whatever their names and
     * statuses; the instanceof test also lets a subclass instance match.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof DeviceStatusInfo)) {
            return false;
        }
        if (object == this) {
            return true;
        }

        DeviceStatusInfo dsi = (DeviceStatusInfo) object;
        if (this.mId == null ? dsi.getId() == null : this.mId.equals(dsi.getId())) {
            return true;
        }
        return false;
    }

    public int getConnectionStatus() {
        return mConnectionStatus;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getRegisterStatus() {
        return mRegisterStatus;
    }

    public String getSupportPackageName() {
        return mSupportPackageName;
    }

    public int getSuspendedMode() {
        return mSuspendedMode;
    }

    @Override
    public int hashCode() {
        // Zero for a null id keeps hashCode consistent with equals, which treats two null ids as
        // equal.
        int _hash = 0;
        if (mId != null) {
            _hash = mId.hashCode();
        }
        return _hash;
    }

    /**
     * Must read in the order writeToParcel writes: id, name, type, package, register, connection,
     * suspended; swapping two reads of the same kind would misassign values without any error.
     */
    public void readFromParcel(Parcel in) {
        mId = in.readString();
        mName = in.readString();
        mDeviceType = in.readInt();
        mSupportPackageName = in.readString();
        mRegisterStatus = in.readInt();
        mConnectionStatus = in.readInt();
        mSuspendedMode = in.readInt();
    }

    public void setConnectionStatus(int connectionStatus) {
        mConnectionStatus = connectionStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        mRegisterStatus = registerStatus;
    }

    public void setSuspendedMode(int suspendedMode) {
        mSuspendedMode = suspendedMode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Id : ");
        sb.append(mId);
        sb.append(", mDeviceType : ");
        sb.append(mDeviceType);
        sb.append(", mSupportPackageName : ");
        sb.append(mSupportPackageName);
        sb.append(", mRegisterStatus : ");
        sb.append(mRegisterStatus);
        sb.append(", mConnectionStatus : ");
        sb.append(mConnectionStatus);
        sb.append(", mSuspendedMode : ");
        sb.append(mSuspendedMode);
        return sb.toString();
    }

    /**
     * The flags argument is ignored; every call writes the same seven values in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeInt(mDeviceType);
        dest.writeString(mSupportPackageName);
        dest.writeInt(mRegisterStatus);
        dest.writeInt(mConnectionStatus);
        dest.writeInt(mSuspendedMode);
    }
}
