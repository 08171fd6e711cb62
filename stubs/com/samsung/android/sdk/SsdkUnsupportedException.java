// Stand-in for the vendor SDK's SsdkUnsupportedException, which no registry serves.
package com.samsung.android.sdk;

/** Tells why a vendor SDK cannot run on this device. */
public class SsdkUnsupportedException extends Exception {
    public static final int DEVICE_NOT_SUPPORTED = 1;

    private final int mType;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
