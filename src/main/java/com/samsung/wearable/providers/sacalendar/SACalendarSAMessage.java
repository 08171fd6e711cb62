/*
 * Message endpoint for the accessory agent: incoming message bytes go to the callback given at
 * construction, while send results are only logged.
 */
package com.samsung.wearable.providers.sacalendar;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;

public class SACalendarSAMessage extends SAMessage {
    private final static String TAG = "SACalendarSAMessage";
    /**
     * May be null, in which case incoming messages are dropped with a log line.
     */
    private final SAMessageCallBack mCallBack;
    public interface SAMessageCallBack {
        void sendMessage(byte[] msg);
    }

    public SACalendarSAMessage(final SAAgentV2 agentV2, final SAMessageCallBack callBack) {
        super(agentV2);
        mCallBack = callBack;
    }

    /**
     * Only the peer id is logged; the error code and channel are not reported to the callback.
     */
    @Override
    public void onError(final SAPeerAgent peerAgent, final int errorCode, final int channelId) {
        CLogger.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
    }

    @Override
    public void onReceive(final SAPeerAgent peerAgent, final byte[] bytes) {
        if (bytes == null) {
            CLogger.i(TAG, "onReceive : bytes is null");
            return;
        }
        if (mCallBack == null) {
            CLogger.i(TAG, "onReceive : CallBack is null");
            return;
        }
        mCallBack.sendMessage(bytes);
    }

    @Override
    public void onSent(final SAPeerAgent peerAgent, final int channelId) {
       CLogger.i(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
    }
}
