// Stand-in for the accessory SDK's SAPeerAgent: the band's side of one service.
package com.samsung.android.sdk.accessory;

/** The band's agent that one local agent found; it knows which local agent it answers. */
public class SAPeerAgent {
    /** The feature for isFeatureEnabled: the peer takes connectionless messages (SAMessage). */
    public static final int MESSAGE = 0;

    private final SABand mBand;
    final SAAgentV2 mLocalAgent;
    private final String mPeerId;

    SAPeerAgent(SABand band, SAAgentV2 localAgent, String peerId) {
        mBand = band;
        mLocalAgent = localAgent;
        mPeerId = peerId;
    }

    SABand getBand() {
        return mBand;
    }

    public String getPeerId() {
        return mPeerId;
    }

    public SAPeerAccessory getAccessory() {
        return mBand.getAccessory();
    }

    public int getMaxAllowedDataSize() {
        return SABand.MAX_DATA_SIZE;
    }

    public int getMaxAllowedMessageSize() {
        return SABand.MAX_DATA_SIZE;
    }

    public boolean isFeatureEnabled(int feature) {
        return feature == MESSAGE;
    }

    @Override
    public String toString() {
        return "SAPeerAgent{" + mPeerId + " on " + getAccessory().getAddress() + "}";
    }
}
