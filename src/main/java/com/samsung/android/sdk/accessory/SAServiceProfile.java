/*
 * Describes one service an app offers or consumes. It holds identity strings, a role string,
 * limits, a transport mask, its channels and two feature switches. The constructor stores every
 * argument as given and the class offers only getters, so the object is not changed after
 * construction. The feature switches are stored as ints and turned into booleans only by
 * comparison with FEATURE_ENABLED.
 */
package com.samsung.android.sdk.accessory;

import java.util.ArrayList;
import java.util.List;

public class SAServiceProfile {

    public static final int ROLE_CONSUMER = 0;
    public static final int ROLE_PROVIDER = 1;
    public static final int SERVICE_LIMIT_ANY = 0;
    public static final int SERVICE_LIMIT_ONE_ACCESSORY = 1;
    public static final int SERVICE_LIMIT_ONE_PEERAGENT = 2;

    public static final int FEATURE_DISABLED = 0;
    public static final int FEATURE_ENABLED = 1;

    /**
     * The transport constants are distinct bits, so they can be OR-combined in one int; for
     * example, BT | BLE = 1 | 4 = 5.
     */
    public static final int TRANSPORT_TYPE_BT = 1 << 0;
    public static final int TRANSPORT_TYPE_WIFI = 1 << 1;
    public static final int TRANSPORT_TYPE_BLE = 1 << 2;
    public static final int TRANSPORT_TYPE_USB = 1 << 3;

    private String mAppName;
    private String mId;
    private String mName;
    private String mRole;
    private String mServiceImpl;
    private String mVersion;
    private int mServiceLimit;
    private int mServiceTimeout;
    private int mTransportType;

    /**
     * The constructor always replaces this initial list with its argument, stored by reference. A
     * null argument leaves the field null, and changes the caller makes to the passed list show
     * through getServiceChannelList.
     */
    private List<SAServiceChannel> mServiceChannelList = new ArrayList<SAServiceChannel>();
    
    /**
     * Stored as given; only a value equal to FEATURE_ENABLED (1) reads as true, so 0 or any other
     * value, such as 2, reads as false.
     */
    private int isMexSupported;
    private int isSocketSupported;
    protected static final String SDK_VERSION = "SDK_VERSION";

    public SAServiceProfile(String appName, String id, String name, String role, String serviceImpl, String version,
            int serviceLimit, int serviceTimeout, int transportType, List<SAServiceChannel> serviceChannelList, int isMexSupported, int isSocketSupported) {
        mAppName = appName;
        mId = id;
        mName = name;
        mRole = role;
        mServiceImpl = serviceImpl;
        mVersion = version;
        mServiceLimit = serviceLimit;
        mServiceTimeout = serviceTimeout;
        mTransportType = transportType;
        mServiceChannelList = serviceChannelList;
        this.isMexSupported = isMexSupported;
        this.isSocketSupported = isSocketSupported;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getRole() {
        return mRole;
    }

    public List<SAServiceChannel> getServiceChannelList() {
        return mServiceChannelList;
    }

    public String getServiceImpl() {
        return mServiceImpl;
    }

    public int getServiceLimit() {
        return mServiceLimit;
    }

    public int getServiceTimeout() {
        return mServiceTimeout;
    }

    public int getTransportType() {
        return mTransportType;
    }

    public String getVersion() {
        return mVersion;
    }
    
    /**
     * Reports this profile's own setting, independent of the framework version checks in
     * SASdkConfig.
     */
    public boolean isMexSupported() {
        return this.isMexSupported == FEATURE_ENABLED;
    }

    public boolean isSocketSupported() {
        return this.isSocketSupported == FEATURE_ENABLED;
    }
}
