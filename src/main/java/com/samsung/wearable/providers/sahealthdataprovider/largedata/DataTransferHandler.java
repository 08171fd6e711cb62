/*
 * Reassembles chunked large-data packets that arrive from a wearable and forwards the results
 * through a HealthDataCollector callback. handleMessage is the entry point. It drops a message
 * when no collector is set, the payload is null or no device is connected. It recomputes the
 * outgoing packet size when the connected model changes, then parses the payload with
 * LargeDataParser. Chunk requests pass a sequence check that sends a NACK after a gap and then
 * ignores the rest of that transfer; acknowledgement packets are dropped, and any other payload
 * goes to the collector unchanged. setListener must be called before messages are handled, and
 * release clears the sequence state and the shared size fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.largedata;

import android.os.Message;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.util.ConnectedDeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

public class DataTransferHandler {
    private final String TAG = DataTransferHandler.class.getSimpleName();
    /**
     * Last result of aggregateToChunk; it stays null while chunks are still being gathered.
     */
    private byte[] resultData;

    private HealthDataCollector dataCollector;

    /**
     * Largest body size per outgoing packet, with the header already subtracted by setupSendAapdu;
     * static, so every instance shares it, and release sets it to 0.
     */
    public static int SEND_MAX_APDU;
    public static final int MESSAGE_BYTE_WEARABLE_DATA = 0;
    public static final int RESPONSE_FROM_SAP = 2;
    /**
     * Model number that SEND_MAX_APDU was last computed for; static, so a model change seen by any
     * instance triggers a recompute.
     */
    private static String modelNumber;
    public final int WAKE_UP_TIME = 2000;
    public final int LARGE_DATA_HEADER_SIZE = 6;

    /**
     * Chunk number expected next in the current transfer; it restarts at 0 with each first chunk.
     */
    private int countChunkNumber = 0;
    private boolean responseFromDevice = false;
    /**
     * Set after a sequence gap so that later chunks of the same transfer are dropped until a new
     * first chunk arrives.
     */
    private boolean isTransferFail = false;

    private boolean isReleaseAgent = false;

    /**
     * Callback the handler drives: it flags and resets a new large transfer, collects chunk
     * bodies, sends finished data on a channel and replies to the wearable.
     */
    public interface HealthDataCollector {
        abstract byte[] aggregateToChunk(byte[] chunkData, boolean endOfData);
        abstract byte[] makeLargeData(byte[] packet, int flag, byte dataType, byte msgType);
        abstract byte[] convertToSingleChunk(byte[] packet, int flag);
        abstract void sendData(int channelId, byte[] data);
        abstract void sendResponseToWearable(byte msgType);
        abstract void onReset();
        abstract void setLargeData(boolean isLargeData);
        abstract void setLastChunkNumber(int chunkNumber);
    }

    public DataTransferHandler(){}

    private boolean isConnected() {
        ConnectedDeviceInfo info = FunctionUtil.getConnectedDeviceInfo();
        return (info != null && info.isConnected());
    }

    /**
     * A first chunk resets the collector and the sequence state before the failure check, so a new
     * transfer always starts over, even after a failed one. Example: chunks 0, 1 and 2 (end) move
     * countChunkNumber from 0 to 3. If chunk 2 arrives while 1 is expected, a NACK goes back and
     * every chunk is skipped until the next first chunk.
     */
    private void wearableLargeDataHandle(int channelId, LargeDataParser data) {
        if (data.getFlag() == LargeDataParser.FIRST_CHUNK) {
            dataCollector.setLargeData(true);
            dataCollector.onReset();

            countChunkNumber = 0;
            isTransferFail = false;
        }

        if(isTransferFail){
            WLOG.e(TAG, "Skip to data due to receive error from SAP");
            return;
        }

        // Recorded before the sequence check, so the collector sees the chunk number even when it
        // is out of order.
        dataCollector.setLastChunkNumber(data.getChunkNumber());
        if (data.getChunkNumber() == countChunkNumber) {
            boolean end = (data.getFlag() == LargeDataParser.END_CHUNK);
            // The end flag tells the collector to finish; a non-null result means the whole
            // payload is assembled and is sent at once.
            resultData = dataCollector.aggregateToChunk(data.getMessageBody(), end);
            if (resultData != null) {
                dataCollector.sendData(channelId, resultData);
            } else {
                WLOG.i(TAG, "...Working for aggregate to one chunk");
            }
            countChunkNumber++;
        }else{
            WLOG.e(TAG, "Sequence number strange due to failed the moden send data to SAP ");
            dataCollector.sendResponseToWearable(LargeDataParser.NACK);
            isTransferFail = true;
        }
    }

    public void handleMessage(Message message, int channelId) {

        int type = message.what;
        if (dataCollector == null || message.obj == null || !isConnected()) {
            WLOG.e(TAG, "dataCollector == null or data == null , isConnected : " + isConnected());
            return;
        }
        String modolNumber = FunctionUtil.getConnectedDeviceInfo().getModelNumber();
        // A new or changed model resets the packet size to the default 980, which setupSendAapdu
        // turns into 974 by removing the 6-byte header.
        if (modolNumber != null && !modolNumber.equals(modelNumber)) {
            setupSendAapdu(980, 0);
            modelNumber = modolNumber;
        }

        switch (type) {
            case MESSAGE_BYTE_WEARABLE_DATA: {
                byte[] data = (byte[]) message.obj;
                LargeDataParser largeParser = new LargeDataParser(data);
                WLOG.d(TAG, "dataLength : " + data.length +", msgID : " + FunctionUtil.byteToHexString(largeParser.getMsgId()) + ",ChunkNumber: " + largeParser.getChunkNumber() + ", flag : " + largeParser.getFlag());
                if (largeParser.getMsgId() == LargeDataParser.LARGE_DATA_CHUNK_REQ) {
                    WLOG.e(TAG, "[WD] Receive wearable Large Data");
                    // A chunk request shorter than the 6-byte header carries no body and is
                    // dropped without touching the sequence state.
                    if (largeParser.getMessageBody() == null) {
                        WLOG.e(TAG, "Large Data packet shorter than header, dataLength : " + data.length);
                        break;
                    }
                    wearableLargeDataHandle(channelId, largeParser);
                } else if (largeParser.getMsgId() == LargeDataParser.LARGE_DATA_ACK_NACK) {
                    // ACK/NACK messages are not forwarded
                } else {
                    dataCollector.sendData(channelId, data);
                }
                break;
            }
            default:
                WLOG.e(TAG, "chanelId no data");
                break;
        }
    }

    /**
     * Clearing modelNumber makes the next handled message recompute SEND_MAX_APDU, which is set to
     * 0 here.
     */
    public void release() {
        WLOG.i(TAG, "release()");
        isReleaseAgent = true;
        dataCollector.onReset();
        countChunkNumber = 0;
        isTransferFail = false;
        SEND_MAX_APDU = 0;
        modelNumber = null;
    }

    public void setListener(HealthDataCollector collector) {
        WLOG.i(TAG, "setListener()");
        dataCollector = collector;
    }

    /**
     * A requested size of 0 falls back to defaultApdu, and the header size is then subtracted from
     * whichever value is used. For example, (980, 0) gives 974 and (980, 600) gives 594.
     */
    public void setupSendAapdu(int defaultApdu, int mSendMaxApdu) {
        SEND_MAX_APDU = mSendMaxApdu;
        try {
            WLOG.d(TAG, "SEND_MAX_APDU > " + SEND_MAX_APDU);
            if (SEND_MAX_APDU == 0) {
                SEND_MAX_APDU = defaultApdu;
            }
        } catch (Exception e) {
            WLOG.e(TAG, "SEND_MAX_APDU == 0");
            SEND_MAX_APDU = defaultApdu;
        }
        SEND_MAX_APDU = SEND_MAX_APDU - LARGE_DATA_HEADER_SIZE;
    }

}
