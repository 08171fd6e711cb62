package com.samsung.android.sdk.accessory;

/** Test side of the accessory stand-in: a message that the band sends on its own to an agent. */
public final class BandMessages {
    private BandMessages() {
    }

    public static void send(SABand band, SAAgentV2 agent, byte[] data) {
        band.reply(new SABand.Sent(band.peerFor(agent), -1, new byte[0]), data);
    }
}
