package com.samsung.android.sdk.accessory;

/** The band sends a message of its own (not an answer) to the phone's agent of that class. */
public final class BandPush {
    private BandPush() {
    }

    public static void push(SABand band, Class<? extends SAAgentV2> agentClass, byte[] data) {
        for (SAAgentV2 agent : SAAgentV2.agents()) {
            if (agentClass.isInstance(agent)) {
                band.reply(new SABand.Sent(band.peerFor(agent), -1, new byte[0]), data);
                return;
            }
        }
        throw new AssertionError("no " + agentClass.getSimpleName() + " is up");
    }
}
