// Stand-in for the accessory SDK's SAPeerAccessory: the band a peer agent runs on.
package com.samsung.android.sdk.accessory;

/** The band's Bluetooth address and name. */
public class SAPeerAccessory {
    private final String mAddress;
    private final String mName;

    SAPeerAccessory(String address, String name) {
        mAddress = address;
        mName = name;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getName() {
        return mName;
    }

    /** The stand-in's band has no product id. */
    public String getProductId() {
        return "";
    }
}
