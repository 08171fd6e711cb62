/*
 * Describes one service channel as a channel id plus data-rate, priority and reliability codes,
 * fixed at construction and exposed only through getters. The constants give the expected codes,
 * but the constructors accept any int without checking.
 */
package com.samsung.android.sdk.accessory;

public class SAServiceChannel {
    public static final int DATARATE_LOW = 0;
    public static final int DATARATE_HIGH = 1;

    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_MEDIUM = 1;
    public static final int PRIORITY_HIGH = 2;

    public static final int RELIABILITY_DISABLE = 0;
    public static final int RELIABILITY_ENABLE = 1;

    private int mChannelId;
    private int mDataRate;
    private int mPriority;
    private int mReliability;

    /**
     * Defaults all three settings to their lowest constant, each 0: low data rate, low priority
     * and reliability disabled.
     */
    public SAServiceChannel(int channelId) {
        mChannelId = channelId;
        mDataRate = DATARATE_LOW;
        mPriority = PRIORITY_LOW;
        mReliability = RELIABILITY_DISABLE;
    }

    public SAServiceChannel(int channelId, int dataRate, int priority, int reliability) {
        mChannelId = channelId;
        mDataRate = dataRate;
        mPriority = priority;
        mReliability = reliability;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public int getDataRate() {
        return mDataRate;
    }

    public int getPriority() {
        return mPriority;
    }

    public int getReliability() {
        return mReliability;
    }

}
