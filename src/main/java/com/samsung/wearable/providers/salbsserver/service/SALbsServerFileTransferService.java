package com.samsung.wearable.providers.salbsserver.service;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Sends a file (GPS plus data, map image) to the band's LBS consumer.
 */
public class SALbsServerFileTransferService {

    private static final String TAG = "SALbsServerFileTransferService";

    private final Context mContext;

    public SALbsServerFileTransferService(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the file at path to peerAgent through agent and returns the transfer id, or -1 when the
     * file can't be read or sent. With deleteAfterSend the file is removed once it was sent.
     */
    public int sendFile(SAAgentV2 agent, SAPeerAgent peerAgent, String path, boolean deleteAfterSend) {
        File file = new File(path);
        if (agent == null || peerAgent == null || !file.isFile()) {
            Log.e(TAG, "sendFile: no agent, peer or file " + path);
            return -1;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            int transId = new SAMessage(agent) {
                @Override
                protected void onReceive(SAPeerAgent peer, byte[] message) {
                }

                @Override
                protected void onSent(SAPeerAgent peer, int id) {
                    Log.d(TAG, "file sent, transId : " + id);
                }

                @Override
                protected void onError(SAPeerAgent peer, int id, int errorCode) {
                    Log.e(TAG, "file not sent, transId : " + id + ", error : " + errorCode);
                }
            }.send(peerAgent, data);
            if (deleteAfterSend && !file.delete()) {
                Log.w(TAG, "could not delete " + path);
            }
            return transId;
        } catch (IOException e) {
            Log.e(TAG, "sendFile failed: " + e.getMessage());
            return -1;
        }
    }
}
