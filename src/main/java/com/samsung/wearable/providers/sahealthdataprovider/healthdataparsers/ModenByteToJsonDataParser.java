package com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers;

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenBinning;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenConfig;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SyncAddress;
import com.samsung.wearable.providers.sahealthdataprovider.model.constant.ModenParameterConstants.WearableMessageHeaderConstants;
import com.samsung.wearable.providers.sahealthdataprovider.shealth.NetworkImageDownloader;
import com.samsung.wearable.providers.sahealthdataprovider.wearablemessage.WearableMessageHeader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Reads the band's messages: the header byte, the little-endian numbers, and the tag-value fields of
 * the capability, wearable message and network image messages (the reverse of ModenStringToByteParser).
 */
public class ModenByteToJsonDataParser {

    private static final String TAG = "ModenByteToJsonDataParser";

    private static final int TAG_SEQUENCE_NUMBER = 0xE0;
    private static final int TAG_WEARABLE_MSG_HEADER = 0x22;
    private static final int TAG_WEARABLE_MSG_BODY = 0x23;

    /** The first byte of a message: bit 7 the frame type, bit 6 the message type (1 response), bits 0-5 the message id. */
    public static class ModenMessageHeader {
        public int frameType;
        public int messageType;
        public int messageId;
    }

    public static ModenMessageHeader getTheModenMessageHeader(byte header) {
        ModenMessageHeader modenMessageHeader = new ModenMessageHeader();
        modenMessageHeader.frameType = (header >> 7) & 0x01;
        modenMessageHeader.messageType = (header >> 6) & 0x01;
        modenMessageHeader.messageId = header & 0x3F;
        return modenMessageHeader;
    }

    public static int read2BytesAsInteger(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8);
    }

    public static int read4BytesAsInteger(byte[] data, int index) {
        return (data[index] & 0xFF) | ((data[index + 1] & 0xFF) << 8)
                | ((data[index + 2] & 0xFF) << 16) | ((data[index + 3] & 0xFF) << 24);
    }

    private static String readString(byte[] data, int index, int length) {
        return new String(data, index, length, StandardCharsets.UTF_8);
    }

    private static String sideName(int value) {
        switch (value) {
            case 0:
                return "shealth";
            case 1:
                return "wearable_manager";
            case 2:
                return "wearable";
            default:
                return null;
        }
    }

    /**
     * The band's capability: byte 1 is the number of tags, then each tag and its value as
     * ModenStringToByteParser.parseCapaStringToByte writes them; the feature blocks are skipped.
     * Reading stops at a tag whose length can't be told (wearable health version, protocol features,
     * unknown tags). Returns null for a message too short to hold the tag count.
     */
    public static ModenCapability parseCapabilityByte(byte[] data, ModenMessageHeader modenMessageHeader) {
        if (data == null || data.length < 2) {
            return null;
        }
        ModenCapability capability = new ModenCapability();
        int tagCount = data[1] & 0xFF;
        int i = 2;
        try {
            for (int n = 0; n < tagCount && i < data.length; n++) {
                int tag = data[i++] & 0xFF;
                switch (tag) {
                    case 0xA0:
                        capability.setDataSyncSupport(data[i++] == 1);
                        break;
                    case 0xA1:
                        capability.protocolVersion = Double.parseDouble((data[i] & 0xFF) + "." + (data[i + 1] & 0xFF));
                        i += 2;
                        break;
                    case 0xA2:
                        capability.shealthVersion = read4BytesAsInteger(data, i);
                        i += 4;
                        break;
                    case 0xA3:
                    case 0xA4:
                    case 0xA5:
                    case 0xA6:
                    case 0xA8: {
                        int len = data[i++] & 0xFF;
                        String value = readString(data, i, len);
                        i += len;
                        if (tag == 0xA3) {
                            capability.bluetoothName = value;
                        } else if (tag == 0xA4) {
                            capability.modelName = value;
                        } else if (tag == 0xA5) {
                            capability.modelNumber = value;
                        } else if (tag == 0xA6) {
                            capability.deviceId = value;
                        } else {
                            capability.deviceManufacturer = value;
                        }
                        break;
                    }
                    case 0xA7:
                        capability.deviceType = read2BytesAsInteger(data, i);
                        i += 2;
                        break;
                    case 0xAB:
                        capability.deviceCategory = data[i++] & 0xFF;
                        break;
                    case 0xAC: {
                        ModenConfig config = new ModenConfig();
                        int os = data[i++] & 0xFF;
                        config.setOs(os == 1 ? "RTOS" : os == 2 ? "TIZEN" : "OTHER");
                        capability.config = config;
                        break;
                    }
                    case 0xAE: {
                        ModenBinning binning = new ModenBinning();
                        for (int k = 0; k < 2; k++) {
                            int id = data[i++] & 0xFF;
                            int value = data[i++] & 0xFF;
                            if (id == 1) {
                                binning.setPedometer(value);
                            } else if (id == 3) {
                                binning.setSleep(value);
                            }
                        }
                        capability.modenBinning = binning;
                        break;
                    }
                    case 0xB1: {
                        SyncAddress syncAddress = new SyncAddress();
                        syncAddress.setCommonSync(String.valueOf(data[i++] & 0xFF));
                        capability.mSyncAddress = syncAddress;
                        break;
                    }
                    case 0xC0:
                        capability.setCapabilityType(data[i++] == 1 ? "com.samsung.shealth.REQUEST_CAPABILITY" : "com.samsung.shealth.RESPONSE_CAPABILITY");
                        break;
                    case 0xC1:
                        capability.setSender(sideName(data[i++] & 0xFF));
                        break;
                    case 0xC2:
                        capability.setReceiver(sideName(data[i++] & 0xFF));
                        break;
                    case 0xA9:
                    case 0xB0:
                    case 0xB2:
                    case 0xB3:
                        // Feature blocks carry their length; their entries are not read here.
                        i += 1 + (data[i] & 0xFF);
                        break;
                    case 0xAD:
                    case 0xC3:
                        // Launch support and wearable message support: a sub-id and a flag.
                        i += 2;
                        break;
                    default:
                        WLOG.e(TAG, "parseCapabilityByte: tag " + Integer.toHexString(tag) + " is not read, stopping");
                        return capability;
                }
            }
        } catch (RuntimeException e) {
            WLOG.e(TAG, "parseCapabilityByte: message too short " + e);
        }
        return capability;
    }

    private static String receiverName(int code) {
        switch (code) {
            case WearableMessageHeaderConstants.RECEIVER_SPORT_WEARABLE_TO_MOBILE:
            case WearableMessageHeaderConstants.RECEIVER_SHEALTH_TRACKER_SPORT:
                return WearableMessageHeaderConstants.WEARABLE_TRACKER_SPORT_RECEIVER;
            case WearableMessageHeaderConstants.RECEIVER_SHEALTH_TRACKER_HEART_RATE:
                return WearableMessageHeaderConstants.WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_HEART_RATE;
            case WearableMessageHeaderConstants.RECEIVER_SHEALTH_TRACKER_SPO2:
                return WearableMessageHeaderConstants.WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_SPO2;
            case WearableMessageHeaderConstants.RECEIVER_SHEALTH_TRACKER_STRESS:
                return WearableMessageHeaderConstants.WEARABLE_ON_DEMAND_RESPONSE_RECEIVER_STRESS;
            default:
                return String.valueOf(code);
        }
    }

    /**
     * A wearable message: after the header byte come the sequence number (0xE0), the header block
     * (0x22, then 0x85 receiver, 0x02 device, 0x03 version) and the body (0x23, a 4-byte length and
     * the body's JSON text). Returns null when the message is cut short.
     */
    public static WearableMessageHeader parseWearableMsgByte(ModenMessageHeader modenMessageHeader, byte[] data) {
        WearableMessageHeader wMsg = new WearableMessageHeader();
        wMsg.setMessage(modenMessageHeader.messageType == 0 ? "REQUEST" : "RESPONSE");
        wMsg.setType("MESSAGE");
        wMsg.setSender("com.samsung.wear.app.shealth.wearableframework");
        int i = 1;
        try {
            while (i < data.length) {
                int tag = data[i++] & 0xFF;
                switch (tag) {
                    case TAG_SEQUENCE_NUMBER:
                        wMsg.setSequence_num(read2BytesAsInteger(data, i));
                        i += 2;
                        break;
                    case TAG_WEARABLE_MSG_HEADER:
                        break;
                    case WearableMessageHeaderConstants.WEARABLE_MSG_HEADER_RECEIVER:
                        wMsg.setReceiver(receiverName(data[i++] & 0xFF));
                        break;
                    case WearableMessageHeaderConstants.WEARABLE_MSG_HEADER_DEVICE_TYPE:
                        wMsg.setDevice(Integer.toString(read2BytesAsInteger(data, i)));
                        i += 2;
                        break;
                    case WearableMessageHeaderConstants.WEARABLE_MSG_HEADER_VERSION:
                        wMsg.setVersion(Double.parseDouble((data[i] & 0xFF) + "." + String.format(Locale.ROOT, "%02d", data[i + 1] & 0xFF)));
                        i += 2;
                        break;
                    case TAG_WEARABLE_MSG_BODY: {
                        int len = read4BytesAsInteger(data, i);
                        i += 4;
                        wMsg.setBody(readString(data, i, len));
                        i += len;
                        break;
                    }
                    default:
                        WLOG.e(TAG, "parseWearableMsgByte: unknown tag " + Integer.toHexString(tag));
                        return wMsg;
                }
            }
        } catch (RuntimeException e) {
            WLOG.e(TAG, "parseWearableMsgByte: message too short " + e);
            return null;
        }
        return wMsg;
    }

    /** A sound relay message has the wearable message's layout. */
    public static WearableMessageHeader parseSoundRelayWMsgByte(ModenMessageHeader modenMessageHeader, byte[] data) {
        return parseWearableMsgByte(modenMessageHeader, data);
    }

    /** A cycle prediction message has the wearable message's layout. */
    public static WearableMessageHeader parseCyclePredictionWMsgByte(ModenMessageHeader modenMessageHeader, byte[] data) {
        return parseWearableMsgByte(modenMessageHeader, data);
    }

    /**
     * A network image download request: the sequence number (0xE0), then each image URL as a tag, a
     * 4-byte length and its text, as the image responses carry their data.
     */
    public static NetworkImageDownloader parseNetworkImageDownloadRequest(byte[] data) {
        NetworkImageDownloader downloader = new NetworkImageDownloader();
        ArrayList<String> urls = new ArrayList<>();
        int i = 1;
        try {
            while (i < data.length) {
                int tag = data[i++] & 0xFF;
                if (tag == TAG_SEQUENCE_NUMBER) {
                    downloader.setSequenceNumberValue(read2BytesAsInteger(data, i));
                    i += 2;
                } else {
                    int len = read4BytesAsInteger(data, i);
                    i += 4;
                    urls.add(readString(data, i, len));
                    i += len;
                }
            }
        } catch (RuntimeException e) {
            WLOG.e(TAG, "parseNetworkImageDownloadRequest: message too short " + e);
            return null;
        }
        downloader.setUrlList(urls);
        return downloader;
    }
}
