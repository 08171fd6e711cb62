/*
 * Drives one SPP client for file and firmware transfer: it starts connections, chooses the file to
 * send, and turns numbered transfer and socket events into outgoing command strings and status
 * callbacks. The manager registers itself with the client as both listener and callback. Transfer
 * events either send a command at once or post numbered messages to a Handler, whose delays set
 * the order of later steps. Socket events keep one automatic reconnect armed, collect text
 * messages and forward progress to the status listener. The client, context, device and firmware
 * path are static, so every instance shares them and the last constructed manager's client is the
 * one used.
 */
package spp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

import util.FileUtil;
import util.LogUtil;

public class SppManager implements SppBase.UiListener, SppBase.ActionCallback {
    public static final String TAG = "d";

    /**
     * Static, so each new SppManager replaces it for all instances.
     */
    public static SppClient client;
    public static Context context;
    public static BluetoothDevice device;
    /**
     * Set only by sppSendFile when isOta2 is chosen, and read back when the file header command is
     * built.
     */
    public static String otaFilePath;
    /**
     * Accumulates every received text message, each prefixed by a newline; it is created on first
     * use and never cleared here.
     */
    public StringBuffer log;
    public String percentText;
    public File file = null;
    /**
     * Sent 750 ms after a stop event, and only when isOta2 is set.
     */
    public String otaUpdateCmd = "00AT^OTA_UPDATE";
    public String bluetoothCmd = "00AT^BLUETOOTH";
    /**
     * True only when the current send was started with both firmware flags; sppConnect and each
     * sppSendFile reset it.
     */
    public boolean isOta2 = false;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * manager. Messages with what 0, 9, 13, 16, 17 and 19 trigger client actions, and any other
     * value only logs. Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            LogUtil.debug(SppManager.TAG, "\n--------------------------");
            LogUtil.debug(SppManager.TAG, "handleMessage-msg.what：" + msg.what);
            LogUtil.debug(SppManager.TAG, "--------------------------");

            if (msg.what == 0) {
                LogUtil.debug(SppManager.TAG, "sppjarfile, from 330's FileTransfer");
                // Sends nothing if no file has been chosen through sppSendFile.
                if (SppManager.this.file != null) {
                    String filePath = SppManager.this.file.getAbsolutePath();
                    LogUtil.debug(SppManager.TAG, "sppjarfile, handler, handleMessage, will: mClient.sendFile(filePath)" + filePath);
                    SppManager.this.client.sendFile(filePath);
                }
            } else if (msg.what == 9) {
                LogUtil.debug(SppManager.TAG, "sppjar, will: reconnect");
                // Skips the reconnect if the link came back before the delay ran out.
                if (!SppManager.this.client.isDeviceConnected(SppManager.device)) {
                    SppManager.this.client.resetFileState();
                    SppManager.this.client.connect(SppManager.device);
                }
            } else if (msg.what == 13) {
                LogUtil.debug(SppManager.TAG, "sppjar, jiancha, will: mClient.sendMsg(34)");
                SppManager.this.client.sendMsg("34");
            } else if (msg.what == 16) {
                LogUtil.debug(SppManager.TAG, "handler, handleMessage, msg.what == 16, will: send: 33");
                // The header is sent only when the stored path contains ota, the file exists and
                // isOta2 is still set. For a 2048-byte fw_ota.bin it reads 33, then the format
                // from FileUtil, then ,fw_ota.bin,2048.
                String fliePath = SppManager.getOtaPath();
                LogUtil.debug(SppManager.TAG, "ota2_path:" + fliePath);
                if (fliePath.contains("ota")) {
                    File fliefile = new File(fliePath);
                    LogUtil.debug(SppManager.TAG, "fileName = " + fliefile.getName() + "fileLength = " + fliefile.length());
                    if (fliefile.exists()) {
                        String fileName = fliefile.getName();
                        String length = fliefile.length() + "";
                        String fileFormat = FileUtil.getFileFormat(fileName);
                        if (SppManager.this.isOta2) {
                            LogUtil.debug(SppManager.TAG, "handler, handleMessage, fileFormat = " + fileFormat + ", fileName = " + fileName);
                            SppManager.this.client.sendMsg("33" + fileFormat + "," + fileName + "," + length);
                        }
                    }
                }
            } else if (msg.what == 17) {
                LogUtil.info(SppManager.TAG, "handleMessage: sendMsg: " + SppManager.this.otaUpdateCmd);
                SppManager.this.client.sendMsg(SppManager.this.otaUpdateCmd);
            } else if (msg.what == 19) {
                // Clears the client's update state 8 s after a stop event in the isOta2 case.
                SppManager.this.client.setOtaUpdate(false);
            }
            return false;
        }
    });

    /**
     * noDataTimeOut goes directly into the client's noDataTimeoutMillis, and the status listener
     * is stored on the client, not the manager.
     */
    public SppManager(Context context, int noDataTimeOut, SppBase.StatusListener mStatusListener) {
        SppManager.context = context;
        this.client = new SppClient(this, this);
        this.client.noDataTimeoutMillis = noDataTimeOut;
        this.client.statusListener = mStatusListener;
        LogUtil.debug(TAG, "SPP Version:V1.1.4");
    }

    /**
     * Maps transfer event codes to steps: 0 sends 30 at once; 1 posts 16 in the isOta2 case and 1
     * otherwise; 2 posts 0 after 10 ms; 3 sends 32 at once; 4 posts the stop sequence. Other codes
     * are ignored.
     */
    @Override
    public void transferNotify(int event) {
        LogUtil.info(TAG, "---transferNotifysppjar, instruction = " + event);
        Message msg;
        switch (event) {
            case 0:
                LogUtil.debug(TAG, "sppjar file, transferNotify ParameterNegotiation, will: mClient.sendMsg(30)");
                this.client.sendMsg("30");
                return;
            case 1:
                LogUtil.debug(TAG, "transferNotify, NotificationTransmission");
                if (this.isOta2) {
                    LogUtil.debug(TAG, "fla_ota2 true,one update OTA， m.what=16 ");
                    msg = new Message();
                    msg.what = 16;
                    this.handler.sendMessage(msg);
                    return;
                }
                LogUtil.debug(TAG, "fla_ota2 false single input what=1");
                msg = new Message();
                msg.what = 1;
                this.handler.sendMessage(msg);
                return;
            case 2:
                LogUtil.debug(TAG, "sppjarfile, transferNotify, FileTransfer, from 330");
                LogUtil.debug(TAG, "BtBase.FileTransferListener.FileTransfer, will: what = 0, ");
                msg = new Message();
                msg.what = 0;
                // The 10 ms delay moves the file send onto the handler's thread instead of the
                // caller's.
                this.handler.sendMessageDelayed(msg, 10);
                return;
            case 3:
                LogUtil.debug(TAG, "BtBase.FileTransferListener.ResultsVerification sendMsg:32");
                this.client.sendMsg("32");
                return;
            case 4:
                LogUtil.debug(TAG, "sppjar, transferNotify, StopTransmission, ");

                LogUtil.debug(TAG, "sppjar, when stop send, first, send m.what=13 handler send 34");

                // The delays fix the stop order: 34 goes out at 250 ms, then in the isOta2 case
                // the update command at 750 ms and the client reset at 8000 ms.
                msg = new Message();
                msg.what = 13;
                this.handler.sendMessageDelayed(msg, 250);
                if (this.isOta2) {
                    LogUtil.info(TAG, "transferNotify, flag_ota2 true");
                    msg = new Message();
                    msg.what = 17;
                    this.handler.sendMessageDelayed(msg, 750);
                    msg = new Message();
                    msg.what = 19;
                    this.handler.sendMessageDelayed(msg, 8000);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Codes 0 and 1 handle disconnect and connect, 2 and 3 carry text and progress in data, and 14
     * reports completion; 10, 11 and any other code only log.
     */
    @Override
    public void socketNotify(int state, Object data) {
        LogUtil.info(TAG, "--------------------------\nsocketNotify,state:" + state);
        Message msg;
        switch (state) {
            case 0:
                LogUtil.debug(TAG, "-------------[Listener][DISCONNECTED]-------------");
                LogUtil.debug(TAG, "DISCONNECTED RECONNECTION = " + this.client.flagEnabled);

                // A disconnect while flagEnabled is set schedules one reconnect in 500 ms.
                // Removing any pending what 9 first keeps a single reconnect queued. Clearing the
                // flag means a second drop reports status 2 instead, until sppConnect sets the
                // flag again.
                if (this.client.flagEnabled) {
                    msg = new Message();
                    msg.what = 9;
                    this.handler.removeMessages(9);
                    this.handler.sendMessageDelayed(msg, 500);
                    this.client.flagEnabled = false;
                    return;
                }
                this.client.statusListener.notyConnectStatu(2);
                return;
            case 1:
                LogUtil.debug(TAG, "-------------[Listener][CONNECTED]-------------");
                LogUtil.debug(TAG, "[Listener][CONNECTED]" + ((BluetoothDevice) data).getAddress());
                LogUtil.debug(TAG, "[Listener][CONNECTED]send 00AT^BLUETOOTH");
                // Cancels any pending reconnect, since the link is already up.
                this.handler.removeMessages(9);
                this.client.statusListener.notyConnectStatu(1);
                return;
            case 2:
                LogUtil.debug(TAG, "-------------[Listener][MSG]-------------");
                // String.format with the one-element array gives a newline followed by the text of
                // data.
                String s = String.format("\n%s", new Object[]{data});
                if (this.log == null) {
                    this.log = new StringBuffer();
                }
                this.log.append(s);
                LogUtil.debug(TAG, "[Listener][MSG]print LOG:\n" + this.log.toString());
                return;
            case 3:
                LogUtil.debug(TAG, "-------------[Listener][MSG_PERCENTAGE]-------------");
                this.percentText = String.format("\n%s", new Object[]{data});
                // Float.parseFloat ignores the leading newline, so a value of 42.5 reports 42.5. A
                // value of exactly 100 is held back, leaving the final 100 to event 14. A
                // non-numeric value throws NumberFormatException.
                if (Float.parseFloat(this.percentText) == 100.0f) {
                    Log.i(TAG, "MSG_PERCENTAGE 100 wait 340");
                    return;
                } else {
                    this.client.statusListener.syncPercentage(Float.parseFloat(this.percentText));
                    return;
                }
            case 10:
                LogUtil.debug(TAG, "------------[Listener][CONNECTING]" + data.toString() + "---------");
                return;
            case 11:
                LogUtil.debug(TAG, "-------------[Listener][CONNECT ERR]-------------");
                return;
            case 14:
                LogUtil.info(TAG, "transferNotify: send over! syncPercentage 100");
                // Reports 100 and a done message; in this class, only this event gives the
                // listener a full percentage.
                this.client.statusListener.syncPercentage(100);
                this.client.statusListener.sppSyncMsg("340 , send OK !");
                return;
            default:
                return;
        }
    }

    /**
     * Static accessor for the file that sppSendFile stored once the file was found to exist.
     */
    public static File getFile(SppManager mExample) {
        return mExample.file;
    }

    public static boolean isOta2Flag(SppManager mExample) {
        return mExample.isOta2;
    }

    /**
     * Starts a send: it clears the client's file state, sends 30 through event 0, then calls
     * setSendFilePath with null and true, after sppSendFile has already set the custom path.
     */
    public final void sendFile() {
        LogUtil.info(TAG, "sppjar, sendFile()");
        this.client.resetFileState();
        transferNotify(0);
        this.client.setSendFilePath(null, true);
    }

    public static String getOtaPath() {
        return otaFilePath;
    }

    /**
     * Remembers the device and clears the transfer state even when already connected. flagEnabled
     * is set only when a new connect starts, so an existing connection does not arm the automatic
     * reconnect here.
     */
    public void sppConnect(BluetoothDevice dev) {
        LogUtil.info(TAG, "sppjar, sppConnect");
        device = dev;
        this.client.resetFileState();
        this.isOta2 = false;
        if (this.client.isDeviceConnected(device)) {
            LogUtil.debug(TAG, "sppjar, sppConnectsppjar, connecte yet");
            return;
        }
        LogUtil.debug(TAG, "sppjar, sppConnectsppjar, will: connecte");
        this.client.connect(device);
        this.client.flagEnabled = true;
    }

    /**
     * Returns 0 when a send starts, 1 when the file is null or missing, and 2 when filePath is
     * null. The file is stored before the path check, so a return of 2 still replaces it.
     */
    public int sppSendFile(File file, String filePath, boolean isOta, boolean isOta_2) {
        LogUtil.info(TAG, "sppSendFile: file = " + file + " filepath = " + filePath + " isOtaFile = " + isOta);
        this.client.setSendFileType(1);
        if (file == null || !file.exists()) {
            Log.i(TAG, "sppSendFile: file null or no exists");
            return 1;
        }
        this.file = file;
        if (filePath == null) {
            Log.i(TAG, "sppSendFile: filepath null");
            return 2;
        }
        // Type 1 is the default. Both isOta and isOta_2 must be true to get type 2 and the isOta2
        // flow, which also records the file's path for the later header.
        this.isOta2 = false;
        if (isOta && isOta_2) {
            this.isOta2 = true;
            otaFilePath = file.getPath();
            this.client.setSendFileType(2);
        }
        // Combines the file's absolute path with the caller's filePath through FileUtil and gives
        // the result to the client before the send starts.
        String sendPath = FileUtil.buildSendPath(this.file.getAbsolutePath(), filePath);
        this.client.setUserCustomPathSendFileMsg(sendPath);
        sendFile();
        return 0;
    }
}
