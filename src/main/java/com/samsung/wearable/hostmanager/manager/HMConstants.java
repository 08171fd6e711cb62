package com.samsung.wearable.hostmanager.manager;

public interface HMConstants {

    /**
     * Connection-state codes; the two values are kept distinct so the states can be told apart.
     */
    public static final int SAP_CONNECTED = 1;
    public static final int SAP_DISCONNECTED = 2;
}
