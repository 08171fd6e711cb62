/*
 * Relays reminder data between the phone-side reminder app and a connected wearable peer over the
 * accessory messaging channel. On the way out, onStartCommand takes JSON from a job bundle,
 * send(String, int) checks host settings and builds a binary packet for the message type, and
 * send(byte[]) passes it to the current peer. On the way in, the SAMessage built in
 * createSAMessage parses packets, turns dismiss and detail requests into JSON broadcasts through
 * sendIntent, and passes the raw bytes to the registered callback. mPeerAgent is shared state that
 * discovery callbacks set and that error and update events clear. findPeers must have created
 * mSAMessage before any send can succeed.
 */
package com.samsung.wearable.providers.reminder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.reminder.define.ReminderPacketInfo;
import com.samsung.wearable.providers.reminder.utils.GZipCompression;
import com.samsung.wearable.providers.reminder.utils.HostManager;
import com.samsung.wearable.providers.reminder.utils.JsonUtils;
import com.samsung.wearable.providers.reminder.utils.RMLog;
import com.samsung.wearable.providers.reminder.utils.ReminderPacketConstructor;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accessory agent that relays reminder data between the Reminder app and the band.
 */
public class ReminderProviderImpl extends SAAgentV2 implements SAAgentInterface {
    private static final String TAG = "ReminderProviderImpl";
    private SAMessageCallBack saMessageCallBack;
    private Context mContext;
    private SAMessage mSAMessage;
    private HostManager mHostManager;
    /**
     * Stays null until a discovery callback reports a peer; send(byte[]) treats null as a reason
     * to start discovery again.
     */
    private SAPeerAgent mPeerAgent = null;

    /**
     * Synchronized, so two JSON messages are never turned into packets and sent at the same time.
     * Returns early on empty input or when the host gates fail.
     */
    public synchronized void send(String jsonToSend, int type) {
        if (TextUtils.isEmpty(jsonToSend)) {
            RMLog.i(TAG, "Message is empty.");
            return;
        } else {
            // When mHostManager is null, because construction failed before it was assigned or
            // releaseAgent ran, both gates are skipped and the message still goes out.
            if (mHostManager != null) {
                if (!mHostManager.isReminderNotificationEnabled()) {
                    RMLog.i(TAG, "Reminder Notification is not enabled");
                    return;
                }
                if (!mHostManager.isWearingConditionSatisfied()) {
                    RMLog.i(TAG, "Show only while wearing enabled: Charging or not on hand");
                    return;
                }
            }
        }

        byte[] dataToSend = null;

        switch (type) {
            case 4:
                dataToSend = ReminderPacketConstructor.getNotificationPacket(jsonToSend);
                // The ack broadcast to the reminder app goes out before the packet reaches
                // send(byte[]), so the app is acked even if the peer cannot be reached.
                sendNotificationAck();
                break;

            case 5:
                final String action = JsonUtils.getString(jsonToSend, "action");
                // Only dismiss and snooze produce a packet, but every type-5 message is still
                // acked. For example, action "snooze" with notification_id 7 gives
                // getRequestPacket(1, 7).
                if (action != null && (action.equals("dismiss") || action.equals("snooze"))) {
                    dataToSend = ReminderPacketConstructor.getRequestPacket(
                            (byte) 1,
                            JsonUtils.getInt(jsonToSend, "notification_id"));
                }
                sendMobileNotiActionAck();
                break;

            case 15:
                // Type 15 ignores the JSON content and always sends the same fixed response
                // packet.
                dataToSend = ReminderPacketConstructor
                        .getResponsePacket((byte) 2, 0, true);
                break;

            default:
                RMLog.w(TAG, "send: Unknown Type " + type);
                break;
        }

        // Unknown types and type-5 actions other than dismiss or snooze leave dataToSend null, so
        // nothing is transmitted.
        if (dataToSend != null) {
            RMLog.dev(TAG, "Sending Packet: " + Arrays.toString(dataToSend));
            send(dataToSend);
        }
    }

    /**
     * Checks three preconditions in order: a message channel, a peer, and feature 0 enabled on
     * that peer. Any failure returns without sending.
     */
    @Override
    public void send(byte[] dataToSend) {
        RMLog.i(TAG, "SAAgentInterface.send");
        if (mSAMessage == null) {
            RMLog.i(TAG, "Can't send events : mSAMessage is null");
            return;
        }

        if (mPeerAgent == null) {
            RMLog.i(TAG, "Can't send events : mPeerAgent is null");
            // findPeers rebuilds mSAMessage and starts discovery asynchronously; this packet is
            // not kept or resent.
            findPeers();
            return;
        }

        if (!mPeerAgent.isFeatureEnabled(0)) {
            RMLog.i(TAG, "Can't send events : mPeerAgent is not enabled");
            return;
        }

        // SDK exceptions are only logged and the caller gets no signal. Delivery is confirmed
        // later through onSent.
        try {
            mSAMessage.send(mPeerAgent, dataToSend);
            RMLog.i(TAG, "sending packet to peer: " + mPeerAgent.getPeerId() + " / length: "
                    + dataToSend.length);
        } catch (Exception e) {
            RMLog.e(TAG, "Error on send: " + e);
        }
    }

    /**
     * Order matters: logging is set up before the first log call, then host services are bound,
     * compression is enabled, and discovery starts. An exception stops the remaining steps, but
     * the agent is still constructed.
     */
    public ReminderProviderImpl(Context context) {
        super(TAG, context);

        try {
            mContext = context;
            RMLog.init(mContext);
            RMLog.i(TAG, "onCreate of Provider Service");

            mHostManager = new HostManager(mContext);
            mHostManager.bindServices();

            GZipCompression.setDataCompressionAvailable(mContext, true);

            findPeers();
        } catch (Exception e) {
            RMLog.e(TAG, "[ReminderProviderImpl] e: " + e);
        }
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack callBack) {
        RMLog.i(TAG, "SAAgentInterface.setSAMessageCallBack");
        this.saMessageCallBack = callBack;
    }

    /**
     * Each call replaces mSAMessage, so every rediscovery through findPeers gets a new handler.
     */
    private void createSAMessage() {
        mSAMessage = new SAMessage(this) {
            @Override
            public void onError(SAPeerAgent saPeerAgent, int errorCode, int errorReason) {
                RMLog.e(TAG, "Error while sending message to agent: " + saPeerAgent.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] saAgentPacket) throws IOException {
                RMLog.i(TAG, "SAMessage - onReceive: " + saAgentPacket.length);

                RMLog.dev(TAG, "Received Packet: " + Arrays.toString(saAgentPacket));

                try {
                    final SAMessageData message = SAMessageData
                            .createFromByteArray(saAgentPacket, new ReminderPacketInfo());

                    // ID 2 becomes a dismiss broadcast to the app. ID 4 becomes a detail broadcast
                    // and also sends a delete packet for the same id back to the peer. Other IDs
                    // only reach the callback.
                    switch (message.getMessageID()) {
                        case 2:
                            final int noti_id = message
                                    .getParamIntValue((byte) 1);
                            ReminderProviderImpl.forwardGearNotiActionInd(ReminderProviderImpl.this, noti_id); //dismiss
                            break;

                        case 4:
                            final int detail_noti_id = message
                                    .getParamIntValue((byte) 1);
                            ReminderProviderImpl.forwardShowDetailInd(ReminderProviderImpl.this, detail_noti_id);
                            // The delete packet goes through send(byte[]) and so passes the same
                            // channel and peer checks.
                            ReminderProviderImpl.forwardNotiDeletePacket(ReminderProviderImpl.this, detail_noti_id);
                            break;

                        default:
                            break;
                    }
                } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException
                        | BufferUnderflowException e) {
                    RMLog.e(TAG, "onReceive: createFromByteArray: " + e);
                }

                // The callback always receives the raw packet tagged with type 14, whether or not
                // it parsed or matched a case.
                if (ReminderProviderImpl.getSAMessageCallBack(ReminderProviderImpl.this) != null) {
                    RMLog.i(TAG, "saMessageCallBack.onReceive");
                    ReminderProviderImpl.getSAMessageCallBack(ReminderProviderImpl.this)
                            .onReceive(14, saAgentPacket);
                } else {
                    RMLog.e(TAG, "CallBack is not set");
                }
            }

            @Override
            public void onSent(SAPeerAgent saPeerAgent, int messageId) {
                RMLog.i(TAG, "Message successfully sent to agent: " + saPeerAgent.getPeerId());
                // Each confirmed send produces one SEND_SUCCESS broadcast to the reminder app.
                ReminderProviderImpl.forwardSuccessMessage(ReminderProviderImpl.this);
            }
        };
    }

    /**
     * setPackage limits delivery to the reminder package. The from_band flag marks where the
     * broadcast came from.
     */
    private void sendSuccessMessage() {
        RMLog.i(TAG, "sendBroadcast: com.samsung.android.app.reminder.SEND_SUCCESS");

        final Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.SEND_SUCCESS");
        intent.setPackage("com.samsung.android.app.reminder");
        intent.putExtra("from_band", true);
        BroadcastHelper.sendBroadcast(mContext, intent);
    }

    /**
     * Returns 0 when the package is missing or versionCode is unavailable. Because 0 is below the
     * threshold in sendGearNotiActionInd, dismisses are then dropped.
     */
    private long getReminderVersion() {
        long version = 0;
        final PackageManager pm = mContext.getPackageManager();
        try {
            final PackageInfo packInfo = pm.getPackageInfo("com.samsung.android.app.reminder", 0);
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            RMLog.e(TAG, "getSyncSupportedStatus - NameNotFoundException :" + e);
        } catch (NoSuchMethodError e) {
            RMLog.e(TAG, "getSyncSupportedStatus - NoSuchMethodError :" + e);
        }
        return version;
    }

    /**
     * True only for the list request and gear update IDs, compared case-insensitively, so
     * "REMINDER-LIST-REQ" also matches.
     */
    private static boolean needCurrentTime(String received_data) {
        boolean need = false;

        String msgId = JsonUtils.getString(received_data, "msgId");
        if (!TextUtils.isEmpty(msgId) && (msgId.equalsIgnoreCase("reminder-list-req")
                || msgId.equalsIgnoreCase("reminder-gear-update-ind"))) {
            need = true;
        }

        return need;
    }

    /**
     * The received_data extra holds either gzip bytes or a plain String, depending on compression,
     * so the receiver has to handle both types.
     */
    private void sendIntent(final String received_data) {
        final Intent intent = new Intent();
        intent.setClassName("com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.gear.receiver.GearReceiver");
        intent.setAction("com.samsung.android.app.reminder.GEAR_DATA_RECEIVED");
        intent.setPackage("com.samsung.android.app.reminder");
        intent.putExtra("from_band", true);

        // Compression is used only while it is enabled for the context and the helper reports that
        // this data needs it. The flag is set true in the constructor and false in releaseAgent.
        if (GZipCompression.getDataCompressionAvailable(mContext) && GZipCompression
                .isCompressionRequired(received_data)) {
            try {
                byte[] compressedBytes = GZipCompression.compress(received_data);
                RMLog.i(TAG, "compression : " + compressedBytes.length);
                intent.putExtra("received_data", compressedBytes);
            } catch (IOException e) {
                RMLog.e(TAG, "GZip Compression - IOException : " + e);
            }
        } else {
            RMLog.i(TAG, "non-compression : " + received_data.length());
            intent.putExtra("received_data", received_data);
        }

        // The timestamp is added alongside the payload for the two IDs accepted by
        // needCurrentTime.
        if (needCurrentTime(received_data)) {
            final long now = System.currentTimeMillis();
            intent.putExtra("connection_start_time", now);
        }

        BroadcastHelper.sendBroadcast(mContext, intent);
    }

    /**
     * These static accessors and forward methods are called from the anonymous SAMessage subclass,
     * and each one only delegates to the instance.
     */
    public static SAMessageCallBack getSAMessageCallBack(ReminderProviderImpl inst) {
        return inst.saMessageCallBack;
    }

    public static void forwardShowDetailInd(ReminderProviderImpl inst, int noti_id) {
        inst.sendShowDetailInd(noti_id);
    }

    /**
     * Sends {"msgId":"reminder-detailaction-ind","detail_intent_id":id} through sendIntent. A
     * JSONException is only logged.
     */
    private void sendShowDetailInd(int noti_id) {
        RMLog.i(TAG, "sendIntent: reminder-detailaction-ind / " + noti_id);
        try {
            final JSONObject jObject = new JSONObject();
            jObject.put("msgId", "reminder-detailaction-ind");
            jObject.put("detail_intent_id", noti_id);

            sendIntent(jObject.toString());

        } catch (JSONException e) {
            RMLog.e(TAG, "sendShowDetailInd " + e);
        }
    }

    public static void forwardNotiDeletePacket(ReminderProviderImpl inst, int noti_id) {
        inst.sendNotiDeletePacket(noti_id);
    }

    /**
     * Uses the same getRequestPacket(1, id) builder as the dismiss and snooze path in send(String,
     * int).
     */
    private void sendNotiDeletePacket(int noti_id) {
        RMLog.i(TAG, "sendPacket: NOTI_DELETE_FROM_MOBILE seqId: " + noti_id);

        final byte[] dataToSend = ReminderPacketConstructor
                .getRequestPacket((byte) 1, noti_id);

        if (dataToSend != null) {
            RMLog.dev(TAG, "Sending Packet: " + Arrays.toString(dataToSend));
            send(dataToSend);
        }
    }

    public static void forwardGearNotiActionInd(ReminderProviderImpl inst, int noti_id) {
        inst.sendGearNotiActionInd(noti_id);
    }

    private void sendGearNotiActionInd(int noti_id) {
        RMLog.i(TAG, "sendIntent: reminder-gear-notiaction-ind / " + noti_id);

        final long reminderVersion = getReminderVersion();
        // Versions at or below the threshold skip the broadcast. For example, 0 from a missing
        // package is ignored.
        if (reminderVersion <= 140504001) {
            RMLog.w(TAG, "Dismiss from band ignored / Reminder version: " + reminderVersion);
            return;
        }

        try {
            final JSONObject jObject = new JSONObject();
            jObject.put("msgId", "reminder-gear-notiaction-ind");
            jObject.put("action", "dismiss");
            // item_status is put as the string "1", not an integer.
            jObject.put("item_status", "1");
            jObject.put("notification_id", noti_id);

            sendIntent(jObject.toString());

        } catch (JSONException e) {
            RMLog.e(TAG, "sendGearNotiActionInd " + e);
        }
    }

    public static void forwardSuccessMessage(ReminderProviderImpl inst) {
        inst.sendSuccessMessage();
    }

    /**
     * This ack and sendNotificationAck send JSON holding only msgId. They are triggered by
     * send(String, int) for types 5 and 4.
     */
    private void sendMobileNotiActionAck() {
        RMLog.i(TAG, "sendIntent: reminder-mobile-notiaction-ack");
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("msgId", "reminder-mobile-notiaction-ack");
            sendIntent(jObject.toString());

        } catch (JSONException e) {
            RMLog.e(TAG, "sendMobileNotiActionAck " + e);
        }
    }

    private void sendNotificationAck() {
        RMLog.i(TAG, "sendIntent: reminder-notification-ack");
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("msgId", "reminder-notification-ack");
            sendIntent(jObject.toString());

        } catch (JSONException e) {
            RMLog.e(TAG, "sendNotificationAck " + e);
        }
    }

    /**
     * mSAMessage is created first so that it exists by the time discovery sets mPeerAgent, which
     * lets send(byte[]) pass both null checks.
     */
    public void findPeers() {
        createSAMessage();
        findPeerAgents();
    }

    @Override
    public void onError(SAPeerAgent saPeerAgent, String s, int i) {
        RMLog.i(TAG, "onError() - errorMessage: " + s + ", errorCode: " + i);
        super.onError(saPeerAgent, s, i);

        // Only error code 2048 clears the peer, and the next send then triggers rediscovery. Other
        // codes keep the current peer.
        if (i == 2048) {
            mPeerAgent = null;
        }
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        RMLog.i(TAG, "onFindPeerAgentsResponse: " + result);

        // A result of 0 with a null array repeats discovery without recreating mSAMessage. Results
        // 1793, 1794 and any others only log and leave mPeerAgent unchanged.
        switch (result) {
            case 0:
                if (peerAgents == null) {
                    RMLog.i(TAG, "onFindPeerAgentsResponse: peerAgents null");
                    findPeerAgents();
                    return;
                }
                // CommonUtils.getPeerFromList decides which peer is used when several are
                // returned.
                mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                break;
            case 1793:
                RMLog.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
                RMLog.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        RMLog.i(TAG, "onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);

        // Result 1 sets the peer and 2 clears it; any other result leaves mPeerAgent as it was.
        switch (result) {
            case 1:
                RMLog.i(TAG, "Peer agent available");
                mPeerAgent = CommonUtils.getPeerFromList(peerAgents);
                break;
            case 2:
                RMLog.i(TAG, "Peer agent is not unavailable");
                mPeerAgent = null;
                break;
        }
    }

    @Override
    public void onServiceConnectionRequested(SAPeerAgent saPeerAgent) {
        RMLog.i(TAG, "onServiceConnectionRequested : " + saPeerAgent);
        // Every incoming connection request is accepted.
        super.acceptServiceConnectionRequest(saPeerAgent);
    }

    @Override
    public void onServiceConnectionResponse(SAPeerAgent saPeerAgent, SASocket saSocket,
            int result) {
        RMLog.i(TAG, "onServiceConnectionResponse: result : " + result);
    }

    /**
     * Returns 1 on every path. Only the DEVICE_DATA_RECEIVED action, matched case-insensitively,
     * is processed, and a bundle with an empty msgId is skipped.
     */
    public int onStartCommand(PersistableBundle persistableBundle) {
        RMLog.i(TAG, "onStartCommand");
        if (persistableBundle != null) {
            String action = persistableBundle.getString("action");
            if (action != null && action.equalsIgnoreCase("com.samsung.android.app.reminder.DEVICE_DATA_RECEIVED")) {
                String msgId = persistableBundle.getString("msgId");
                RMLog.i(TAG, action + " / msgId from device: " + msgId);
                if (TextUtils.isEmpty(msgId)) {
                    return 1;
                }

                String jsonStringToSend = persistableBundle.getString("rep_data");
                // When rep_data is absent or empty, the payload is rebuilt from the bundle's
                // compressed content by JsonUtils.
                if (TextUtils.isEmpty(jsonStringToSend)) {
                    jsonStringToSend = JsonUtils.getJsonFromCompression(mContext, persistableBundle);
                }

                RMLog.dev(TAG, "jsonStringToSend: " + jsonStringToSend);

                try {
                    // getMessageType maps the JSON to the type codes that send(String, int)
                    // switches on. A parse failure is logged and nothing is sent.
                    send(jsonStringToSend, JsonUtils.getMessageType(jsonStringToSend));
                } catch (JSONException e) {
                    RMLog.e(TAG, "onStartCommand - JSon parsing fail :" + e);
                }

            }
            return 1;
        }
        RMLog.w(TAG, "onStartCommand: bundle is null");
        return 1;
    }

    /**
     * Nulling mHostManager makes later sends skip the host gates. Turning compression off makes
     * sendIntent send plain strings. The superclass release runs last.
     */
    @Override
    public void releaseAgent() {
        RMLog.i(TAG, "releaseAgent");

        if (mHostManager != null) {
            mHostManager.disConnect();
            mHostManager = null;
        }

        GZipCompression.setDataCompressionAvailable(mContext, false);

        super.releaseAgent();
    }

}
