/*
 * Receives events from an agent, each tagged with a channel id: incoming data, which may throw
 * IOException, and peer connect, ready and disconnect notices.
 */
package com.samsung.wearable.providers;

import java.io.IOException;

public interface SAMessageCallBack {
	void onReceive(int channelId, byte[] data) throws IOException;
	void onPeerConnected(int channelId);
	void onPeerDisconnected(int channelId);
	void onPeerReady(int channelId);
}
