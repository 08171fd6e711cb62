/*
 * Turns JSON debug commands into encoded request messages for the connected wearable, decodes its
 * replies, and runs log-dump transfers through a static state machine held in class fields. A
 * single-file dump starts in buildMsgData, while a multi-file dump starts in
 * startLogFileDumpProcess or startCommonLogFileDumpProcess. Each start sends a count or init
 * request, and unpackMSGData then routes replies by message ID to handlers. Those handlers advance
 * logdumpState, append packets to the shared byte buffer, write finished files under the wearable
 * log path and request the next file. Most steps re-arm one 20-second Timer whose LogdumpTimer
 * task resets the state and broadcasts a failure if no reply comes. Results reach listeners as
 * broadcasts carrying a success flag, optional data and the message ID.
 */
package com.samsung.wearable.providers.debug;

import android.content.Intent;
import android.system.ErrnoException;
import android.system.Os;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.debug.Screenbuffer.ScreenBufferUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugSAMessageData {
    private static final String TAG = "[DebugData] DebugSAMessageData";

    public static final byte REQ_TYPE = 1;
    public static final byte SKUCODE_INFO = 3;
    public static final byte ACK = 0;
    public static final byte NACK = 1;
    public static final byte SKUCODE_ID = 6;

    public static final byte ACKNOWLEDGEMENT = 2;
    public static final byte START_LOGDUMP_VALUE = 1;
    public static final byte PARAM_LOGDUMP_TYPE = 7;
    public static final byte DUMP_TOTAL_NUM_PACKET = 3;
    public static final byte DUMP_DATA = 4;
    public static final byte DUMP_PACKET_INDEX = 5;
    public static final byte LOGDUMP_TRANSFER = 2;
    public static final byte PARAM_LOGDUMP_INIT_REQ = 1;
    public static final byte LOGDUMP_FILE_TRANSFER = 18;
    /**
     * Delay in milliseconds for Timer.schedule, so each armed timer fires 20 seconds after its
     * last re-arm unless it is cancelled or replaced first.
     */
    private static final int LOGDUMP_INTERVAL = 20000;
    public static final byte LOGDUMP_INIT = 1;
    /**
     * Timer type, not a state. It shares the value 0 with LOGDUMP_IDLE and ACK, but it is only
     * compared against timerType in LogdumpTimer.onExpired.
     */
    public static final int LOGDUMP_TIMER = 0;
    /**
     * Log-dump states kept in logdumpState. New dumps start only from LOGDUMP_IDLE, and the timer
     * chooses its failure broadcast from the state it finds on expiry.
     */
    private static final int LOGDUMP_IDLE = 0;
    private static final int LOGDUMP_INIT_REQUEST_SENT = 1;
    private static final int LOGDUMP_INIT_RESPONSE_RECEIVED = 2;
    private static final int LOGDUMP_TRANSFER_REQUEST_RECEIVED = 3;
    private static final int LOGDUMP_TRANSFER_RESPONSE_SENT = 4;
    // msgIDs for log file count feature
    public static final byte LOGDUMP_FILE_COUNT = 0x10;
    public static final byte LOGDUMP_FILE_INIT = 0x11;
    /**
     * Prefix for the single-dump .log file, for each per-file .gz of a multi-file dump, and, with
     * "ALL_" appended, for the merged zip.
     */
    private static final String GEARDUMP_FILE_NAME = "dumpstate_GEAR_";

    // common logdump msgIDs
    public static final byte COMMON_LOGDUMP_FILE_COUNT = 0x04;
    public static final byte COMMON_LOGDUMP_FILE_INIT = 0x05;
    public static final byte COMMON_LOGDUMP_FILE_TRANSFER = 0x06;

    public static final byte DEBUG_LOG = 0x10;
    public static final byte TRACKER_TYPE = 0x11;

    public static final byte SENSOR_LOGDUMP_SET = 0x13;

    public static final byte GET_SKUCODE_INFO = 0x08;
    public static final byte GET_HW_VERSION_INFO = 0x09;
    public static final byte GET_TSP_VERSION_INFO = 0x0A;
    public static final byte PARAM_ENABLED = 0x08;
    public static final byte TEST_TRACKER = 0x0B;
    public static final byte PARAM_LOGDUMP_FILE_NAME = 0x9;
    public static final byte PARAM_LOGDUMP_FILE_ID = 0x15;
    public static final byte PARAM_LOGDUMP_TOTAL_NUM_FILE = 0x14;
    /**
     * File-count states continue the numbering after the transfer states, so state 5 means a count
     * request is pending and state 6 means its reply arrived.
     */
    private static final int LOGDUMP_FILE_COUNT_REQUEST_SENT = 5;
    private static final int LOGDUMP_FILE_COUNT_RESPONSE_RECEIVED = 6;
    public static final byte HWVER_ID = 0x0C;
    public static final byte TSPVER_ID = 0x0D;
    //use this data for broadcasting success or failure
    public static final int SUCCESS = 1;
    public static final int FAILED = 0;
    // timer types
    public static final int SKU_TIMER = 1;
    public static final int HW_VERSION_TIMER = 3;
    public static final int COMMON_LOGDUMP_TIMER = 2;

    /**
     * Type of the most recently scheduled timer. It is written under the class lock, and
     * LogdumpTimer reads it under the same lock, so the expiring task sees the type set with it.
     */
    public static int timerType;
    /**
     * A single instance passed to every SAMessageData.createFromByteArray call, so all decoded
     * messages share it.
     */
    private static DebugPacketInfo packetInfo = new DebugPacketInfo();
    /**
     * Packets expected for the current file, taken from the init reply. The index that equals
     * totalNumOfPacket - 1 triggers the file write; the value returns to 0 after that write or on
     * a transfer timeout.
     */
    private static int totalNumOfPacket = 0;
    /**
     * Transfer messages counted for the current file since its init reply. The common path
     * compares it with totalNumOfPacket to decide whether the per-file ack is flagged as NACK.
     */
    private static int totalReceivedPacket = 0;
    /**
     * Files announced by the count reply. It is read as a byte, so it ranges from -128 to 127, and
     * the file whose id equals this value minus one ends the dump.
     */
    private static int totalNumOfDumpFile = 0;
    /**
     * Reassembly buffer shared by all transfer handlers. getLogdumpOutputStream creates it on
     * demand, and it is dropped at each init reply and after each final packet so every file
     * starts empty.
     */
    private static ByteArrayOutputStream out = null;
    /**
     * Task of the currently armed timer. LogdumpTimer.run acts only when it is still this task, so
     * a replaced task that was already waiting for the lock does nothing.
     */
    private static LogdumpTimer timerExpTask = null;
    private static Timer logdumpTimer = null;
    /**
     * Who started the current dump. Progress and completion broadcasts are sent only when it
     * equals "HIDDEN_MENU".
     */
    public static String logdumpInitiator = null;
    private static int logdumpState = 0;
    /**
     * Paths of the .gz files written during a multi-file dump. startLogFileDumpProcess creates a
     * fresh list, the transfer handler appends to it, and mergeAllLogFile zips it.
     */
    private static ArrayList<String> LOGDUMP_FILE_LIST = null;
    private static final String COMMON_LOG_FILE_NAME_PREFIX = "dumpstate_";
    /**
     * Base name of the file being received in a common dump, with any directory part removed. It
     * is cleared once the last file is done.
     */
    private static String commonLogFileName = "";

    public static int getLogdumpState() {
        return logdumpState;
    }

    /**
     * Returns the dump to idle and, for the hidden-menu initiator only, broadcasts an init
     * failure. It neither cancels the timer nor clears the buffer, so callers that need either
     * must do it themselves.
     */
    private static void abortLogDump() {
        DebugLog.i(TAG, "abortLogDump");
        logdumpState = LOGDUMP_IDLE;
        DebugLog.i(TAG, "LogDumpInitiator:" + logdumpInitiator);
        if (logdumpInitiator.equals("HIDDEN_MENU")) {
            sendingBroadcastToSM(0, null, LOGDUMP_INIT);
        }
    }

    public static Timer getLogdumpTimer() {
        return logdumpTimer;
    }

    /**
     * Returns the encoded message for the JSON field MSG_KEY, with message type and format always
     * 0. It returns null for an unknown key, for START_LOGDUMP while a dump is active, or when
     * parsing throws.
     */
    public static byte[] buildMsgData(String jsonStr) {
        byte[] msg = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String msgKey = jsonObject.getString("MSG_KEY");
            DebugLog.i(TAG, "buildMsgData::value=" + msgKey);

            if (msgKey.equals("START_LOGDUMP")) {
                // A start request while any dump is active falls through to return null and leaves
                // all state untouched.
                if (logdumpState == LOGDUMP_IDLE) {
                    logdumpInitiator = jsonObject.getString("LOGDUMP_INITIATOR");
                    msg = new SAMessageData.Builder()
                            .setMessageType((byte) 0)
                            .setMessageFormat((byte) 0)
                            .setMessageID(LOGDUMP_INIT)
                            .addParam(PARAM_LOGDUMP_INIT_REQ, (byte) 1)
                            .build().getBytes();
                    // State and timer change only after the message is built. A missing
                    // LOGDUMP_INITIATOR therefore throws earlier and leaves the dump idle,
                    // although the initiator field is assigned first.
                    logdumpState = LOGDUMP_INIT_REQUEST_SENT;
                    scheduleLogdumpTimer(LOGDUMP_TIMER);
                    return msg;

                }
            } else if (msgKey.equals("SKU_CODE_INFO")) {
                // MSG_VALUE is sent unchanged as the SKUCODE_ID parameter. Its ACK or NACK arrives
                // later as a SKUCODE_INFO reply in unpackMSGData.
                String userInfoString = jsonObject.getString("MSG_VALUE");
                msg = new SAMessageData.Builder()
                        .setMessageType((byte) 0)
                        .setMessageFormat((byte) 0)
                        .setMessageID(SKUCODE_INFO)
                        .addParam(SKUCODE_ID, userInfoString)
                        .build().getBytes();
                // Only one timer exists, so this replaces any timer a running log dump had armed.
                // On expiry it broadcasts a SKUCODE_INFO failure instead.
                scheduleLogdumpTimer(SKU_TIMER);
                return msg;

            } else if (msgKey.equals("GET_SKU_CODE")) {
                // The GET requests arm no timer. Their replies are broadcast from unpackMSGData.
                msg = new SAMessageData.Builder()
                        .setMessageType((byte) 0)
                        .setMessageFormat((byte) 0)
                        .setMessageID(GET_SKUCODE_INFO)
                        .build().getBytes();
                return msg;

            } else if (msgKey.equals("GET_HW_VERSION")) {
                msg = new SAMessageData.Builder()
                        .setMessageType((byte) 0)
                        .setMessageFormat((byte) 0)
                        .setMessageID(GET_HW_VERSION_INFO)
                        .build().getBytes();
                return msg;

            } else if (msgKey.equals("GET_TSP_VERSION")) {
                msg = new SAMessageData.Builder()
                        .setMessageType((byte) 0)
                        .setMessageFormat((byte) 0)
                        .setMessageID(GET_TSP_VERSION_INFO)
                        .build().getBytes();
                return msg;
            } else if (msgKey.equals("TEST_TRACKER")) {
                // Parsed as hex and cut to one byte, e.g. "1A" gives 0x1A and "1FF" gives 0xFF. A
                // non-hex value throws NumberFormatException, which is caught below, so null is
                // returned.
                byte param = (byte) Integer.parseInt(jsonObject.getString("TRACKER_TYPE"), 16);
                msg = new SAMessageData.Builder()
                        .setMessageType((byte) 0)
                        .setMessageFormat((byte) 0)
                        .setMessageID(TEST_TRACKER)
                        .addParam(TRACKER_TYPE, param)
                        .build().getBytes();
                return msg;
            }
        } catch (JSONException | NumberFormatException e) {
            // Both exception types end here, and msg is still null at that point, so the caller
            // receives null.
            e.printStackTrace();
        }
        return msg;
    }

    public static ByteArrayOutputStream getOut() {
        return out;
    }

    /**
     * Cancelling stops the Timer thread and drops its queued task. Both callers,
     * scheduleLogdumpTimer and unpackMSGData, hold the class lock while calling this.
     */
    private static void cancelLogdumpTimer() {
        if (logdumpTimer != null) {
            logdumpTimer.cancel();
            logdumpTimer.purge();
        }
        logdumpTimer = null;
    }

    /**
     * Closing a ByteArrayOutputStream has no effect; what matters is setting the field to null, so
     * the next getLogdumpOutputStream call returns an empty buffer.
     */
    private static synchronized void closeLogdumpOutputStream() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    /**
     * Copies the finished single-dump log into DebugUtil.WEARABLE_LOG_PATH_EXTERNAL under the same
     * file name, overwriting any file already there. A null source, a failed mkdirs or an
     * IOException ends the copy with only a log entry or stack trace.
     */
    @Deprecated
    private static void copyWearableLogFileToExternalStorage(String srcFileName) {
        DebugLog.i(TAG, "copyWearableLogFileToExternalStorage() source path : " + srcFileName);

        if (srcFileName == null) {
            return;
        }

        File exportDir = new File(DebugUtil.WEARABLE_LOG_PATH_EXTERNAL);
        if (!exportDir.exists()) {
            if (!exportDir.mkdirs()) {
                return;
            }
        }

        File file;
        FileInputStream in = null;
        // This local stream shadows the static reassembly buffer of the same name inside this
        // method.
        FileOutputStream out = null;

        try {
            file = new File(srcFileName);
            in = new FileInputStream(file);
            String destName = exportDir + "/" + file.getName();

            DebugLog.i(TAG, "copyWearableLogFileToExternalStorage() dest path : " + destName);

            file = new File(destName);
            out = new FileOutputStream(file, false);
            FileChannel inChannel = in.getChannel();
            FileChannel outChannel = out.getChannel();

            // Copies from offset 0 through the channel size in one transferTo call. Both streams
            // are closed in the finally block whether or not the copy succeeds.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The setters below exist for LogdumpTimer, which resets the dump through them on expiry.
     */
    public static void setLogdumpState(int state) {
        logdumpState = state;
    }

    public static void setLogdumpTimer(Timer timer) {
        logdumpTimer = timer;
    }

    public static void setOut(ByteArrayOutputStream stream) {
        out = stream;
    }

    public static void setTotalNumOfPacket(int num) {
        totalNumOfPacket = num;
    }

    /**
     * Synchronized so that a handler and the timer cannot each create their own buffer.
     */
    private static synchronized ByteArrayOutputStream getLogdumpOutputStream() {
        if (out == null) {
            out = new ByteArrayOutputStream();
        }
        return out;
    }

    /**
     * Reassembles the single-file dump started by START_LOGDUMP. Data is appended in arrival
     * order; packetIndex is only range-checked, never sorted. With 3 expected packets, indices 0
     * and 1 are appended, and index 2 appends its data, writes the whole buffer as a .log file and
     * returns to idle.
     */
    private static void handleLogdumpData(SAMessageData msg) {
        int packetIndex;

        packetIndex = msg.getParamIntValue(DUMP_PACKET_INDEX);

        ByteArrayOutputStream out = getLogdumpOutputStream();

        DebugLog.i(TAG, "LOGDUMP TRANSFER REQUEST: packetIndex:" + packetIndex);

        try {
            // When exactly one packet is expected, the first packet is treated as the whole dump
            // whatever index it carries.
            if (totalNumOfPacket == 1) {
                out.write(msg.getParamByteArrayValue(DUMP_DATA));
                DebugLog.i(TAG, "written packetIndex : " + packetIndex);

                // The collected bytes are decoded as UTF-8 text and written as a .log file. The
                // resulting path, or null, decides between the success and failure broadcasts.
                String fpath = writeLogdumpStringToFile(out.toString("UTF-8"), DebugUtil.getWearableLogPath(), GEARDUMP_FILE_NAME);
                if (fpath != null) {
                    // The extra copy to external storage depends on the CommonUtils device check.
                    // The success broadcast follows either way.
                    if (CommonUtils.isSamsungDevice()) {
                        copyWearableLogFileToExternalStorage(fpath);
                    }
                    sendingBroadcastToSM(1, fpath, LOGDUMP_TRANSFER);
                } else {
                    sendingBroadcastToSM(0, fpath, LOGDUMP_TRANSFER);
                }

                // Cleanup runs whether or not the write succeeded, so a failed write still ends
                // the dump in the idle state.
                closeLogdumpOutputStream();
                totalNumOfPacket = 0;
                logdumpState = LOGDUMP_IDLE;
            } else if (totalNumOfPacket - 1 == packetIndex) {
                out.write(msg.getParamByteArrayValue(DUMP_DATA));
                out.flush();
                DebugLog.i(TAG, "written packetIndex : " + packetIndex);

                String fpath = writeLogdumpStringToFile(out.toString("UTF-8"), DebugUtil.getWearableLogPath(), GEARDUMP_FILE_NAME);
                if (fpath != null) {
                    if (CommonUtils.isSamsungDevice()) {
                        copyWearableLogFileToExternalStorage(fpath);
                    }
                    sendingBroadcastToSM(1, fpath, LOGDUMP_TRANSFER);
                } else {
                    sendingBroadcastToSM(0, fpath, LOGDUMP_TRANSFER);
                }
                closeLogdumpOutputStream();
                totalNumOfPacket = 0;
                logdumpState = LOGDUMP_IDLE;
            } else {
                // Intermediate packets must fall in 0 to totalNumOfPacket - 2. With 4 expected
                // packets, indices 0 to 2 are appended and values such as 5 or -1 are logged and
                // dropped.
                if (packetIndex >= 0 && packetIndex < (totalNumOfPacket - 1)) {
                    out.write(msg.getParamByteArrayValue(DUMP_DATA));
                    out.flush();
                    DebugLog.i(TAG, "written packetIndex : " + packetIndex);
                } else {
                    DebugLog.i(TAG, "Invalid packet index:" + packetIndex);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to the single-dump init request. On ACK it records the packet count and
     * waits for transfers; on NACK it returns to idle and, for the hidden menu, broadcasts a
     * failure.
     */
    private static void handleUnpackLogdumpInit(SAMessageData msg) {
        byte ack;
        ack = msg.getParamByteValue(ACKNOWLEDGEMENT);

        // The buffer is dropped before the ACK check, so bytes left by an earlier interrupted
        // transfer never reach the new file.
        closeLogdumpOutputStream();

        if (ack == ACK) {
            logdumpState = LOGDUMP_INIT_RESPONSE_RECEIVED;
            // The re-armed timer now guards the wait for the first transfer packet, and expiry in
            // this state broadcasts a LOGDUMP_TRANSFER failure.
            scheduleLogdumpTimer(LOGDUMP_TIMER);

            totalNumOfPacket = msg.getParamIntValue(DUMP_TOTAL_NUM_PACKET);

            DebugLog.i(TAG, "LogDumpInitiator:" + logdumpInitiator);

            if (logdumpInitiator.equals("HIDDEN_MENU")) {
                sendingBroadcastToSM(1, null, LOGDUMP_INIT);
            }
            DebugLog.i(TAG, "LOGDUMP_INIT: Ack recieved, totalNumOfPacket: " + totalNumOfPacket);
        } else {
            DebugLog.i(TAG, "LOGDUMP_INIT: NACK recieved");
            logdumpState = LOGDUMP_IDLE;
            DebugLog.i(TAG, "LogDumpInitiator:" + logdumpInitiator);

            if (logdumpInitiator.equals("HIDDEN_MENU")) {
                sendingBroadcastToSM(0, null, LOGDUMP_INIT);
            }
        }
    }


    /**
     * Zips every file in LOGDUMP_FILE_LIST, flat by file name, into
     * <filePath>/<logDumpName>[<version>_]<yyyyMMddHHmmss>.zip. Returns null when the directory
     * cannot be created or zipping fails. A failure to set the mode or group is logged and the
     * path is still returned. Requires the list created by startLogFileDumpProcess.
     */
    private static String mergeAllLogFile(String filePath, String logDumpName) {
        // The merge zips whatever paths the list holds, so it needs the list created by
        // startLogFileDumpProcess.
        DebugLog.i(TAG, "mergeAllLogFile");
        StringBuilder strBld = new StringBuilder();
        // The logged counts differ when some per-file writes failed, because only successfully
        // written paths are added to the list.
        strBld.append("Total file count : received:" + totalNumOfDumpFile + ", listed:" + LOGDUMP_FILE_LIST.size() + "\n");
        for (String file : LOGDUMP_FILE_LIST) {
            strBld.append(file + "\n");
        }
        DebugLog.i(TAG, strBld.toString());

        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String DateToStr = formatter.format(curDate);
        String zipFilePath = null;
        // The firmware version comes from BandInfoManager for the connected Bluetooth address.
        // With version V and timestamp T, the name is <filePath>/<logDumpName>V_T.zip; without a
        // version it is <filePath>/<logDumpName>T.zip.
        String version = BandInfoManager.getInstance().getBinaryVersion(HMApplication.getWearableConnectionMgr().getConnectedBTAddress());
        if (version != null) {
            zipFilePath = filePath + "/" + logDumpName + version + "_" + DateToStr + ".zip";
        } else {
            zipFilePath = filePath + "/" + logDumpName + DateToStr + ".zip";
        }

        DebugLog.i(TAG, "zipFilePath: " + zipFilePath);
        // One 1 KB buffer is reused for every entry, and each read copies only len bytes, so stale
        // bytes from a longer earlier read are never written.
        byte[] buffer = new byte[1024];
        FileOutputStream fos = null;
        ZipOutputStream zos = null;

        try {
            fos = new FileOutputStream(zipFilePath);
            zos = new ZipOutputStream(fos);

            for (String filePathName : LOGDUMP_FILE_LIST) {
                File srcFile = new File(filePathName);
                FileInputStream in = new FileInputStream(srcFile);
                try {
                    // Entries use the base name only, so two listed paths with the same name would
                    // raise a ZipException. That exception is an IOException, so it is handled
                    // below and the method returns null.
                    zos.putNextEntry(new ZipEntry(srcFile.getName()));

                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, len);
                    }

                    zos.closeEntry();
                } finally {
                    in.close();
                }
            }
            // Closing finishes the zip's central directory, which must happen before the mode and
            // group are changed on the completed file.
            zos.close();
            // Mode 0770 gives owner and group full access and others none. In the chown call, -1
            // keeps the current owner and only the group changes.
            Os.chmod(zipFilePath, 0770);
            Os.chown(zipFilePath, -1, 1007);
        } catch (IOException e) {
            DebugLog.i(TAG, e.getMessage());
            e.printStackTrace();
            // Only an I/O failure discards the path. An ErrnoException from chmod or chown is
            // logged, and the zip path is still returned.
            zipFilePath = null;
        } catch (ErrnoException e) {
            DebugLog.i(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                zos.close();
                fos.close();
            } catch (Exception e) {
                DebugLog.i(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
        // The file count is cleared whether the zip succeeded or not, ending this multi-file
        // dump's bookkeeping.
        totalNumOfDumpFile = 0;

        return zipFilePath;
    }

    /**
     * Handles the file-count reply of a common dump. On ACK with a nonzero count it asks for file
     * 0 of the same logdump type; on NACK or a count of 0 it aborts.
     */
    private static void onReceiveCommonLogDumpFileCountResponse(SAMessageData msg) {
        byte ack = msg.getParamByteValue(ACKNOWLEDGEMENT);
        // The count is read as a byte and widened to int, so a wire value above 127 arrives as a
        // negative number.
        totalNumOfDumpFile = msg.getParamByteValue(PARAM_LOGDUMP_TOTAL_NUM_FILE);
        byte logdumpType = msg.getParamByteValue(PARAM_LOGDUMP_TYPE);
        DebugLog.i(TAG, "onReceiveCommonLogDumpFileCountResponse: ack:" + ack + ", totalNumOfDumpFile:" + totalNumOfDumpFile + ", logdumpType:" + logdumpType);
        logdumpState = LOGDUMP_FILE_COUNT_RESPONSE_RECEIVED;
        // The timer is armed before the ACK check. After an abort the state is idle, so the later
        // expiry matches no state branch and broadcasts nothing.
        scheduleLogdumpTimer(LOGDUMP_TIMER);

        if (ack == ACK) {
            if (totalNumOfDumpFile == 0) {
                DebugLog.i(TAG, "COMMON_LOGDUMP_FILE_COUNT: Abort: totalNumOfDumpFile:" + totalNumOfDumpFile);
                abortLogDump();
            } else {
                DebugRequestManager.INSTANCE.sendCommonLogDumpFileInitRequest(logdumpType, (byte) 0);
                // The state moves straight from 6 to 1 because the init request has already been
                // sent. If its reply does not arrive, the timer broadcasts an init failure.
                logdumpState = LOGDUMP_INIT_REQUEST_SENT;
            }
        } else {
            DebugLog.i(TAG, "COMMON_LOGDUMP_FILE_COUNT: NACK recieved");
            abortLogDump();
        }
    }


    /**
     * Handles the per-file init reply of a common dump. It stores the packet count and base file
     * name, resets the per-file counters, and on ACK waits for transfer packets.
     */
    private static void onReceiveCommonLogDumpFileInitResponse(SAMessageData msg) {
        byte logdumpType = msg.getParamByteValue(PARAM_LOGDUMP_TYPE);
        byte fileId = msg.getParamByteValue(PARAM_LOGDUMP_FILE_ID);
        byte ack = msg.getParamByteValue(ACKNOWLEDGEMENT);
        totalNumOfPacket = msg.getParamIntValue(DUMP_TOTAL_NUM_PACKET);

        // The name bytes are decoded as UTF-8 and File.getName keeps only the text after the last
        // separator. For example "/a/b/x.gz" becomes "x.gz", so a received path cannot choose the
        // output directory.
        commonLogFileName = new File(new String(msg.getParamByteArrayValue(PARAM_LOGDUMP_FILE_NAME), StandardCharsets.UTF_8)).getName();

        DebugLog.i(TAG, "onReceiveCommonLogDumpFileInitResponse: fileId:" + fileId + ", ack:" + ack + ", totalNumOfPacket:" + totalNumOfPacket + ", logdumpType:" + logdumpType + ", commonLogFileName: " + commonLogFileName);

        closeLogdumpOutputStream();
        totalReceivedPacket = 0;

        if (ack == ACK) {
            logdumpState = LOGDUMP_INIT_RESPONSE_RECEIVED;
            scheduleLogdumpTimer(LOGDUMP_TIMER);
            DebugLog.i(TAG, "LogDumpInitiator:" + logdumpInitiator);

            // Here a null initiator is tolerated and simply skips the broadcast.
            if (logdumpInitiator != null && logdumpInitiator.equals("HIDDEN_MENU")) {
                sendingBroadcastToSM(1, null, LOGDUMP_INIT);
            }

            DebugLog.i(TAG, "COMMON_LOGDUMP_FILE_INIT: Ack recieved, totalNumOfPacket: " + totalNumOfPacket);
        } else {
            DebugLog.i(TAG, "COMMON_LOGDUMP_FILE_INIT: NACK recieved");
            // The state is set to idle and abortLogDump then sets it again, adding the hidden-menu
            // failure broadcast.
            logdumpState = LOGDUMP_IDLE;
            abortLogDump();
        }
    }


    /**
     * Receives one data packet of a common dump file. Each packet re-arms the timer. The packet at
     * index totalNumOfPacket - 1 writes the file, acknowledges it, and either finishes the dump or
     * requests the next file id.
     */
    private static void onReceiveCommonLogDumpFileTransferRequest(SAMessageData msg) {
        byte logdumpType = msg.getParamByteValue(PARAM_LOGDUMP_TYPE);
        byte fileId = msg.getParamByteValue(PARAM_LOGDUMP_FILE_ID);
        int packetIndex = msg.getParamIntValue(DUMP_PACKET_INDEX);
        byte[] arr = msg.getParamByteArrayValue(DUMP_DATA);
        DebugLog.i(TAG, "onReceiveCommonLogDumpFileTransferResponse");
        logdumpState = LOGDUMP_TRANSFER_REQUEST_RECEIVED;
        scheduleLogdumpTimer(LOGDUMP_TIMER);
        // Incremented before the index check, so it counts every transfer message for this file,
        // including ones dropped below.
        totalReceivedPacket++;

        ByteArrayOutputStream out = getLogdumpOutputStream();

        DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: packetIndex:" + packetIndex);

        try {
            if (totalNumOfPacket - 1 == packetIndex) {
                out.write(arr);
                out.flush();
                DebugLog.i(TAG, "written packetIndex : " + packetIndex);

                byte[] outputStream = out.toByteArray();
                DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: totalReceivedPacket:" + totalReceivedPacket + ", outputStream : " + outputStream.length);
                // The file name is "dumpstate_", then the type prefix from DebugUtil for this
                // logdump type, then the received base name.
                String logDumpName = COMMON_LOG_FILE_NAME_PREFIX + DebugUtil.getCommonDumpFileNamePrefix(logdumpType) + commonLogFileName;
                // A null path means the write failed. That is only logged; the ack and the move to
                // the next file still happen.
                String fpath = DebugUtil.writeCommonLogdumpByteStringToFile(outputStream, DebugUtil.getWearableLogPath(), logDumpName);
                if (fpath != null) {
                    DebugFileUtil.INSTANCE.copyWearableLogFileToExternalStorage(fpath, "application/gzip");
                    DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: File copy successful - fileId: " + fileId);
                } else {
                    DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: Failed to copy file on storage.");
                }
                byte nack = 0;
                // The ack is flagged as NACK when the count differs. For example, 5 expected
                // packets and 4 received gives nack = 1.
                if (totalNumOfPacket != totalReceivedPacket) {
                    DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: totalNumOfPacket NOT EQUAL totalReceivedPacket!");
                    nack = 1;
                }

                // Send transfer ack, flagged as NACK when packets are missing
                DebugRequestManager.INSTANCE.sendCommonLogDumpFileTransferAck(fileId, logdumpType, nack);
                closeLogdumpOutputStream();

                totalNumOfPacket = 0;
                logdumpState = LOGDUMP_IDLE;

                // Ids count from 0, so with 3 files the dump ends after file id 2, and ids 0 and 1
                // each lead to a request for the following id.
                if (fileId == totalNumOfDumpFile - 1) {
                    DebugLog.i(TAG, "COMMON LOGDUMP TRANSFER REQUEST: ALL File copy successful - totalNumOfDumpFile: " + totalNumOfDumpFile);
                    totalNumOfDumpFile = 0;
                    commonLogFileName = "";

                    if (logdumpInitiator != null && logdumpInitiator.equals("HIDDEN_MENU")) {
                        sendingBroadcastToSM(1, null, LOGDUMP_TRANSFER);
                    }
                    // The initiator is cleared only after the last file, so every file in between
                    // still uses it for its init broadcasts.
                    logdumpInitiator = null;
                } else {
                    prepareForNextCommonLogFile(fileId, logdumpType);
                }
            } else {
                if (packetIndex >= 0 && packetIndex < (totalNumOfPacket - 1)) {
                    out.write(arr);
                    out.flush();
                    DebugLog.i(TAG, "written packetIndex : " + packetIndex);
                } else {
                    DebugLog.i(TAG, "Invalid packet index:" + packetIndex);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the count reply of the zipped multi-file dump. It mirrors the common handler but
     * sends an init request without a logdump type, starting at file 0.
     */
    private static void onReceiveLogDumpFileCountResponse(SAMessageData msg) {
        byte ack = msg.getParamByteValue(ACKNOWLEDGEMENT);
        totalNumOfDumpFile = msg.getParamByteValue(PARAM_LOGDUMP_TOTAL_NUM_FILE);
        DebugLog.i(TAG, "onReceiveLogDumpFileCountResponse: ack:" + ack + ", totalNumOfDumpFile:" + totalNumOfDumpFile);
        logdumpState = LOGDUMP_FILE_COUNT_RESPONSE_RECEIVED;
        scheduleLogdumpTimer(LOGDUMP_TIMER);

        if (ack == ACK) {
            if (totalNumOfDumpFile == 0) {
                DebugLog.i(TAG, "LOGDUMP_FILE_COUNT: Abort: totalNumOfDumpFile:" + totalNumOfDumpFile);
                abortLogDump();
            } else {
                DebugRequestManager.INSTANCE.sendLogDumpFileInitRequest((byte) 0);
                logdumpState = LOGDUMP_INIT_REQUEST_SENT;
            }
        } else {
            DebugLog.i(TAG, "LOGDUMP_FILE_COUNT: NACK recieved");
            abortLogDump();
        }
    }

    /**
     * Handles the per-file init reply of the zipped dump. It resets the buffer and received
     * counter for the new file and, on ACK, records how many packets will follow.
     */
    private static void onReceiveLogDumpFileInitResponse(SAMessageData msg) {
        byte fileId = msg.getParamByteValue(PARAM_LOGDUMP_FILE_ID);
        byte ack = msg.getParamByteValue(ACKNOWLEDGEMENT);
        totalNumOfPacket = msg.getParamIntValue(DUMP_TOTAL_NUM_PACKET);

        DebugLog.i(TAG, "onReceiveLogDumpFileInitResponse: fileId:" + fileId + ", ack:" + ack + ", totalNumOfPacket:" + totalNumOfPacket);

        closeLogdumpOutputStream();
        totalReceivedPacket = 0;

        if (ack == ACK) {
            logdumpState = LOGDUMP_INIT_RESPONSE_RECEIVED;
            scheduleLogdumpTimer(LOGDUMP_TIMER);
            DebugLog.i(TAG, "LogDumpInitiator:" + logdumpInitiator);

            // The hidden-menu initiator receives an init-success broadcast for every file, not
            // only the first.
            if (logdumpInitiator.equals("HIDDEN_MENU")) {
                sendingBroadcastToSM(1, null, LOGDUMP_INIT);
            }

            DebugLog.i(TAG, "LOGDUMP_FILE_INIT: Ack recieved, totalNumOfPacket: " + totalNumOfPacket);
        } else {
            DebugLog.i(TAG, "LOGDUMP_FILE_INIT: NACK recieved");
            logdumpState = LOGDUMP_IDLE;
            abortLogDump();
        }
    }

    /**
     * Receives one data packet of the zipped dump. Each finished file is written as its own .gz
     * file and listed. After the last file id, all listed files are zipped, the zip is copied to
     * external storage, and the result is broadcast.
     */
    private static void onReceiveLogDumpFileTransferResponse(SAMessageData msg) {
        byte fileId = msg.getParamByteValue(PARAM_LOGDUMP_FILE_ID);
        int packetIndex = msg.getParamIntValue(DUMP_PACKET_INDEX);
        byte[] arr = msg.getParamByteArrayValue(DUMP_DATA);

        DebugLog.i(TAG, "onReceiveLogDumpFileTransferResponse");
        logdumpState = LOGDUMP_TRANSFER_REQUEST_RECEIVED;
        scheduleLogdumpTimer(LOGDUMP_TIMER);
        totalReceivedPacket++;

        ByteArrayOutputStream out = getLogdumpOutputStream();

        DebugLog.i(TAG, "LOGDUMP TRANSFER REQUEST: packetIndex:" + packetIndex);

        try {
            if (totalNumOfPacket - 1 == packetIndex) {
                out.write(arr);
                out.flush();
                DebugLog.i(TAG, "written packetIndex : " + packetIndex);

                byte[] outputStream = out.toByteArray();
                DebugLog.i(TAG, "LOGDUMP TRANSFER REQUEST: totalReceivedPacket:" + totalReceivedPacket + ", outputStream : " + outputStream.length);

                // The id is widened to int so it prints as a decimal number. File id 2 gives the
                // prefix "dumpstate_GEAR_2_".
                String logDumpName = GEARDUMP_FILE_NAME + (int) fileId + "_";
                String fpath = writeLogdumpByteStringToFile(outputStream, DebugUtil.getWearableLogPath(), logDumpName);
                if (fpath != null) {
                    // A failed write broadcasts a transfer failure but does not stop the dump. The
                    // remaining files are still requested, and the zip holds only the files that
                    // were written.
                    LOGDUMP_FILE_LIST.add(fpath);
                } else {
                    sendingBroadcastToSM(0, fpath, LOGDUMP_TRANSFER);
                }

                closeLogdumpOutputStream();

                totalNumOfPacket = 0;
                logdumpState = LOGDUMP_IDLE;

                if (fileId == totalNumOfDumpFile - 1) {
                    // Zipping happens only when the final file id arrives, using the prefix
                    // "dumpstate_GEAR_ALL_".
                    String zipFilePath = mergeAllLogFile(DebugUtil.getWearableLogPath(), GEARDUMP_FILE_NAME + "ALL_");
                    if (zipFilePath != null) {
                        DebugFileUtil.INSTANCE.copyWearableLogFileToExternalStorage(zipFilePath, "application/zip");
                        sendingBroadcastToSM(1, zipFilePath, LOGDUMP_TRANSFER);
                    } else {
                        sendingBroadcastToSM(0, zipFilePath, LOGDUMP_TRANSFER);
                    }
                } else {
                    prepareForNextLogFile(fileId);
                }
            } else {
                if (packetIndex >= 0 && packetIndex < (totalNumOfPacket - 1)) {
                    out.write(arr);
                    out.flush();
                    DebugLog.i(TAG, "written packetIndex : " + packetIndex);
                } else {
                    DebugLog.i(TAG, "Invalid packet index:" + packetIndex);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the byte value 1 enables sensor log dumping; 0 or any other value disables it.
     */
    private static void onReceiveSensorLogdumpSetRequest(SAMessageData msg) {
        byte isEnabled = msg.getParamByteValue(PARAM_ENABLED);
        DebugLog.i(TAG, "onReceiveSensorLogdumpSetRequest: isEnabled: " + isEnabled);

        DebugUtil.setSensorLogDumpStatus(isEnabled == 1);
    }

    /**
     * Requests the next common file. The id plus one is cast back to byte, so 127 would wrap to
     * -128.
     */
    private static void prepareForNextCommonLogFile(byte fileIdToSend, byte logdumpType) {
        DebugLog.i(TAG, "prepareForNextLogFile: lastFileId: " + fileIdToSend);
        DebugRequestManager.INSTANCE.sendCommonLogDumpFileInitRequest(logdumpType, (byte) (fileIdToSend + 1));
        // No timer is armed here. The one armed when the last packet arrived keeps running, so if
        // no init reply comes within 20 seconds, expiry sees this state and broadcasts an init
        // failure.
        logdumpState = LOGDUMP_INIT_REQUEST_SENT;
    }


    /**
     * Same as prepareForNextCommonLogFile, for the zipped dump without a logdump type.
     */
    private static void prepareForNextLogFile(byte lastFileId) {
        DebugLog.i(TAG, "prepareForNextLogFile: lastFileId: " + lastFileId);
        DebugRequestManager.INSTANCE.sendLogDumpFileInitRequest((byte) (lastFileId + 1));
        logdumpState = LOGDUMP_INIT_REQUEST_SENT;
    }

    /**
     * Keeps at most one pending timer by cancelling the old one and creating a new Timer and task.
     * timerType is assigned after schedule(), but the task's run method needs the same class lock
     * this method holds, so it always reads the new type.
     */
    private static synchronized void scheduleLogdumpTimer(int timerTypeRequest) {
        if (logdumpTimer != null) {
            DebugLog.d(TAG, "scheduleLogdumpTimer called before cancelling");
            cancelLogdumpTimer();
        }
        logdumpTimer = new Timer();
        timerExpTask = new LogdumpTimer();
        logdumpTimer.schedule(timerExpTask, LOGDUMP_INTERVAL);
        timerType = timerTypeRequest;
    }

    /**
     * Broadcasts a result intent with success as the string "1" or "0", data that may be null, and
     * the int message ID. The permission receivers must hold depends on the CommonUtils device
     * check, and a null app context is only logged before sending.
     */
    public static void sendingBroadcastToSM(int success, String data, int msgID) {
        DebugLog.d(TAG, "SendingBroadcasttoSM: " + success + " - " + data + " - " + msgID);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.gearlog_sm_response");
        intent.putExtra("success", Integer.toString(success));
        intent.putExtra("data", data);
        intent.putExtra("msgID", msgID);
        intent.putExtra("filename", "com.samsung.android.providers.debug.DebugSAMessageData");
        if (HMApplication.getAppContext() == null) {
            DebugLog.d(TAG, "HMApplication.getAppContext() == null");
        }

        if (CommonUtils.isSamsungDevice()) {
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent, "android.permission.DUMP");
        } else {
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent, "com.samsung.android.permission.GEAR_DUMP");
        }
        DebugLog.d(TAG, "broadcast sent");
    }

    /**
     * Begins a typed multi-file dump only when idle. It records the initiator, sends the count
     * request for logdumpType and arms the timer, which broadcasts a LOGDUMP_FILE_COUNT failure if
     * the count reply is late.
     */
    public static void startCommonLogFileDumpProcess(String logdumpInitiator, byte logdumpType) {
        DebugLog.i(TAG, "startCommonLogFileDumpProcess: initiator - " + logdumpInitiator + ", logdumpType - " + logdumpType);
        if (logdumpState == LOGDUMP_IDLE) {
            DebugSAMessageData.logdumpInitiator = logdumpInitiator;
            DebugRequestManager.INSTANCE.sendCommonLogDumpFileCountRequest(logdumpType);
            logdumpState = LOGDUMP_FILE_COUNT_REQUEST_SENT;
            scheduleLogdumpTimer(LOGDUMP_TIMER);
        } else {
            DebugLog.i(TAG, "startCommonLogFileDumpProcess: Failed: Log dump already in-progress.");
        }
    }


    /**
     * Begins the zipped multi-file dump only when idle. A fresh path list is created each time, so
     * files from an earlier run are never merged into this one.
     */
    public static void startLogFileDumpProcess(String logdumpInitiator) {
        DebugLog.i(TAG, "startLogFileDumpProcess: initiator - " + logdumpInitiator);
        if (logdumpState == LOGDUMP_IDLE) {
            DebugSAMessageData.logdumpInitiator = logdumpInitiator;
            LOGDUMP_FILE_LIST = new ArrayList<String>();
            DebugRequestManager.INSTANCE.sendLogDumpFileCountRequest();
            logdumpState = LOGDUMP_FILE_COUNT_REQUEST_SENT;
            scheduleLogdumpTimer(LOGDUMP_TIMER);
        } else {
            DebugLog.i(TAG, "startLogFileDumpProcess: Failed: Log dump already in-progress.");
        }
    }

    /**
     * Decodes one incoming message and dispatches it by message ID. Synchronized on the class, so
     * it runs one at a time and never overlaps a timer expiry or another synchronized method.
     */
    public static synchronized void unpackMSGData(byte[] buffer) {
        SAMessageData msg = SAMessageData.createFromByteArray(buffer, packetInfo);

        if (msg == null) {
            DebugLog.i(TAG, "unpackMSGData() NULL SAMessageData");
            return;
        }

        int msgType = msg.getMessageID();
        DebugLog.i(TAG, "unpackMSGData() msgID:" + msgType);
        // Every ID except 7 and 8 cancels the single timer, whichever request armed it. Handlers
        // that still expect a reply re-arm it themselves.
        if (msgType != 7 && msgType != 8) {
            cancelLogdumpTimer();
        }
        switch (msgType) {
            case LOGDUMP_INIT:
                handleUnpackLogdumpInit(msg);
                break;
            case LOGDUMP_TRANSFER:
                // The state and timer are set before the handler runs. After the final packet the
                // handler returns to idle, so this timer later expires in the idle state and does
                // nothing.
                logdumpState = LOGDUMP_TRANSFER_REQUEST_RECEIVED;
                scheduleLogdumpTimer(LOGDUMP_TIMER);
                handleLogdumpData(msg);
                break;
            case SKUCODE_INFO:
                byte ack = msg.getParamByteValue(ACKNOWLEDGEMENT);
                if (ack == ACK) {
                    sendingBroadcastToSM(1, null, SKUCODE_INFO);
                    DebugLog.i(TAG, "SKUCODE_INFO: Ack recieved");
                } else {
                    DebugLog.i(TAG, "SKUCODE_INFO: NACK recieved");
                    sendingBroadcastToSM(0, null, SKUCODE_INFO);
                }
                break;
            case GET_SKUCODE_INFO:
                // The received SKU bytes are compared with this fixed 14-byte pattern. A match
                // stores an empty string and broadcasts success with null data.
                byte skuValue[] = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                        (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                        (byte) 0xFF, (byte) 0xFF};
                byte[] skucodeArr = msg.getParamByteArrayValue(SKUCODE_ID);
                if (Arrays.equals(skuValue, skucodeArr)) {
                    HostManager.setInfo(0, HMApplication.getWearableConnectionMgr().getConnectedBTAddress(), "");
                    sendingBroadcastToSM(1, null, GET_SKUCODE_INFO);
                } else {
                    // The bytes are decoded with the platform default charset and stored for the
                    // connected Bluetooth address before the broadcast.
                    String userInfoString = new String(skucodeArr);
                    DebugLog.i(TAG, "skuCodeString:" + userInfoString);
                    HostManager.setInfo(0, HMApplication.getWearableConnectionMgr().getConnectedBTAddress(), userInfoString);
                    sendingBroadcastToSM(1, userInfoString, GET_SKUCODE_INFO);
                }
                break;
            case GET_HW_VERSION_INFO:
                byte[] hwVersionArr = msg.getParamByteArrayValue(HWVER_ID);
                // The reply is always broadcast as a success. The version string is decoded with
                // the platform default charset.
                String hwVersionString = new String(hwVersionArr);
                DebugLog.i(TAG, "GET_HW_VERSION_INFO, hwVersionString:" + hwVersionString);

                sendingBroadcastToSM(1, hwVersionString, GET_HW_VERSION_INFO);
                break;
            case GET_TSP_VERSION_INFO:
                byte[] arr = msg.getParamByteArrayValue(TSPVER_ID);
                String tspVersionString = new String(arr);
                DebugLog.i(TAG, "GET_TSP_VERSION_INFO, tspVersionString:" + tspVersionString);
                sendingBroadcastToSM(1, tspVersionString, GET_TSP_VERSION_INFO);
                break;
            // IDs 14 and 15 are handed to ScreenBufferUtil; this class keeps no state for them.
            case 14:
                ScreenBufferUtil.Companion.handleInitImageTransferResponse(msg);
                break;
            case 15:
                ScreenBufferUtil.Companion.handleTransferCapturedImageRequest(msg);
                break;
            case LOGDUMP_FILE_COUNT:
                //handle response of logfilecount
                onReceiveLogDumpFileCountResponse(msg);
                break;
            case LOGDUMP_FILE_INIT:
                //handle log file init response
                onReceiveLogDumpFileInitResponse(msg);
                break;
            case LOGDUMP_FILE_TRANSFER:
                //handle log file transfer response
                onReceiveLogDumpFileTransferResponse(msg);
                break;
            case COMMON_LOGDUMP_FILE_COUNT:
                onReceiveCommonLogDumpFileCountResponse(msg);
                break;
            case COMMON_LOGDUMP_FILE_INIT:
                onReceiveCommonLogDumpFileInitResponse(msg);
                break;
            case COMMON_LOGDUMP_FILE_TRANSFER:
                onReceiveCommonLogDumpFileTransferRequest(msg);
                break;
            case SENSOR_LOGDUMP_SET:
                onReceiveSensorLogdumpSetRequest(msg);
                break;
            // Unknown IDs are ignored. Unless the ID is 7 or 8, the timer has already been
            // cancelled above.
            default:
                break;
        }
    }

    /**
     * Writes the bytes unchanged; .gz is only the name suffix. The name is
     * <filePath>/<logDumpName>[<version>_]<yyyyMMddHHmmss>.gz. Returns null when the directory
     * cannot be created or the write fails. A failure to set the mode or group is logged and the
     * path is still returned.
     */
    public static String writeLogdumpByteStringToFile(byte[] outputStream, String filePath, String logDumpName) {
        // Creates the directory if it does not exist. A failed mkdirs is logged and returns null
        // before any name is built.
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                DebugLog.i(TAG, "FAILED to create directory! filePathDir: " + filePath);
                return null;
            }
        }

        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String DateToStr = formatter.format(curDate);
        String fName = null;
        // The name uses the same version and timestamp scheme as the zip. With version V and
        // timestamp T it is <filePath>/<logDumpName>V_T.gz.
        String version = BandInfoManager.getInstance().getBinaryVersion(HMApplication.getWearableConnectionMgr().getConnectedBTAddress());
        if (version != null) {
            fName = filePath + "/" + logDumpName + version + "_" + DateToStr + ".gz";
        } else {
            fName = filePath + "/" + logDumpName + DateToStr + ".gz";
        }

        DebugLog.i(TAG, "filepath: " + fName);
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates any existing file, and the whole array is written in a
            // single call.
            fos = new FileOutputStream(fName);
            fos.write(outputStream);
            Os.chmod(fName, 0770);
            Os.chown(fName, -1, 1007);
        } catch (IOException e) {
            e.printStackTrace();
            // Only an I/O failure turns the result into null. A chmod or chown failure still
            // returns the path.
            fName = null;
        } catch (ErrnoException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fName;
    }

    /**
     * Writes contents encoded as UTF-8 to <filePath>/<logDumpName>[<version>_]<timestamp>.log. It
     * returns null if the directory cannot be created or the write fails, and still returns the
     * path when setting the mode or group fails.
     */
    public static String writeLogdumpStringToFile(String contents, String filePath, String logDumpName) {
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }

        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String DateToStr = formatter.format(curDate);
        String fName = null;
        String version = BandInfoManager.getInstance().getBinaryVersion(HMApplication.getWearableConnectionMgr().getConnectedBTAddress());
        if (version != null) {
            fName = filePath + "/" + logDumpName + version + "_" + DateToStr + ".log";
        } else {
            fName = filePath + "/" + logDumpName + DateToStr + ".log";
        }

        DebugLog.i(TAG, "filepath: " + fName);
        BufferedWriter out = null;
        try {
            // The writer encodes explicitly as UTF-8, matching the UTF-8 decoding done in
            // handleLogdumpData.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fName), "UTF-8"));
            out.write(contents);
            // Flushing before chmod puts the buffered text on disk before the mode and group
            // change.
            out.flush();
            Os.chmod(fName, 0770);
            Os.chown(fName, -1, 1007);
        } catch (IOException e) {
            e.printStackTrace();
            fName = null;
        } catch (ErrnoException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fName;
    }

    /**
     * Task run on the Timer thread once the interval passes without a cancel or replacement.
     */
    public static class LogdumpTimer extends TimerTask {
        @Override
        public void run() {
            // The class lock is the one held by the synchronized static methods, so expiry cannot
            // interleave with a message handler or a reschedule.
            synchronized (DebugSAMessageData.class) {
                // A task replaced or cancelled while waiting for the lock does nothing.
                if (timerExpTask == this && getLogdumpTimer() != null) {
                    onExpired();
                }
            }
        }

        /**
         * Chooses its failure broadcast from timerType and, for log dumps, from the current state,
         * then drops the reference to the finished Timer.
         */
        private void onExpired() {
            DebugLog.i(TAG, "LogdumpTimer triggered : type="
                    + timerType + "logdumpState=" + getLogdumpState());
            switch (timerType) {
                case SKU_TIMER:
                    DebugLog.i(TAG, "SKU_TIMER expired");
                    sendingBroadcastToSM(FAILED, null, SKUCODE_INFO);
                    break;

                case HW_VERSION_TIMER:
                    DebugLog.i(TAG, "HW_VERSION_TIMER expired");
                    sendingBroadcastToSM(FAILED, null, GET_HW_VERSION_INFO);
                    break;

                // This type only logs and changes no state.
                case COMMON_LOGDUMP_TIMER:
                    DebugLog.i(TAG, "COMMON_LOGDUMP_TIMER expired");
                    break;
                // The first pair of checks sets the state to idle, so the second chain cannot also
                // fire. For example, state 5 broadcasts only a LOGDUMP_FILE_COUNT failure.
                case LOGDUMP_TIMER:
                    if (getLogdumpState() == LOGDUMP_FILE_COUNT_REQUEST_SENT) {
                        DebugLog.i(TAG, "LogdumpTimer: LOGDUMP_FILE_COUNT_RESPONSE_NOT_RECEIVED");
                        setLogdumpState(LOGDUMP_IDLE);
                        sendingBroadcastToSM(FAILED, null, LOGDUMP_FILE_COUNT);
                    } else if (getLogdumpState() == LOGDUMP_FILE_COUNT_RESPONSE_RECEIVED) {
                        DebugLog.i(TAG, "LogdumpTimer: LOGDUMP_FILE_INIT_REQUEST_NOT_SENT");
                        setLogdumpState(LOGDUMP_IDLE);
                        sendingBroadcastToSM(FAILED, null, LOGDUMP_FILE_COUNT);
                    }

                    if (getLogdumpState() == LOGDUMP_INIT_REQUEST_SENT) {
                        DebugLog.i(TAG, "LogdumpTimer: LOGDUMP_INIT_RESPONSE_NOT_RECEIVED");
                        setLogdumpState(LOGDUMP_IDLE);
                        sendingBroadcastToSM(FAILED, null, LOGDUMP_INIT);
                    }
                    else if (getLogdumpState() == LOGDUMP_INIT_RESPONSE_RECEIVED) {
                        DebugLog.i(TAG, "LogdumpTimer: LOGDUMP_TRANSFER_REQUEST_NOT_RECEIVED");
                        setLogdumpState(LOGDUMP_IDLE);
                        sendingBroadcastToSM(FAILED, null, LOGDUMP_TRANSFER);
                    } else if ((getLogdumpState() == LOGDUMP_TRANSFER_REQUEST_RECEIVED)
                            || (getLogdumpState() == LOGDUMP_TRANSFER_RESPONSE_SENT)) {
                        DebugLog.i(TAG, "LogdumpTimer: LOGDUMP_TRANSFER_REQUEST_NOT_RECEIVED or LOGDUMP_TRANSFER_RESPONSE_NOT_SENT");
                        // The catch lets the buffer, packet-count and state reset below still run
                        // if flushing or closing throws.
                        try {
                            getOut().flush();
                            sendingBroadcastToSM(FAILED, null, LOGDUMP_TRANSFER);
                            getOut().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setOut(null);
                        setTotalNumOfPacket(0);
                        setLogdumpState(LOGDUMP_IDLE);
                    }
                    break;
            }

            // Clearing the field means the next scheduleLogdumpTimer finds no timer to cancel.
            if (getLogdumpTimer() != null) {
                getLogdumpTimer().purge();
                setLogdumpTimer(null);
            }
        }
    }
}
