package spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import util.AppUtils;
import util.LogUtils;

public abstract class SppBase {

    public static final UUID SPP_UUID = UUID.fromString("db764ac8-4b08-7f25-aafe-59d03c27bae3");

    public String TAG = "SPPBtBase";

    public boolean running;
    public SppBase.UiListener uiListener; // Listener for UI refresh
    public StatusListener statusListener;
    public BluetoothSocket socket;
    public InputStream inStream;
    public boolean debug = false;
    public TimerTask connectTask;
    public Timer connectTimer;
    public OutputStream outStream;
    public byte[] packet;
    public byte[] packetBuffer;
    public byte[] chunk;
    public int sendOffset = 0;
    public int readTotal = 1;
    public int dataSent = 0;
    public int fileTotal;
    public final int PACKET_SIZE = 960;
    public byte[] readBuffer = new byte[0];
    public byte[] residualBuffer = null;
    public byte[] copyBuffer;
    public boolean busy;
    public boolean importingFile = false;
    public boolean otaUpdate = false;
    public int exportCount = 0;
    public TimerTask exportTask;
    public Timer exportTimer;
    public int lastPercentage = 0;
    public ArrayList pendingMessages = new ArrayList();
    public volatile boolean readyToSend = true;
    public volatile boolean sendReady = true;
    public byte[] sendBuffer;
    public FileInputStream fileStream = null;
    public volatile boolean sendingPacket = false;
    public volatile boolean waitingAck = false;
    public int sendFileType = -1;
    public String customSendPath = null;
    public volatile boolean closed = false;
    public int resendCount = 0;
    public volatile long lastSendTime = 0;
    public long lastReadTime = 0;
    public int noDataTimeoutMillis;
    public long sendStartTime = System.currentTimeMillis();
    public ActionCallback actionListener;
    public int protocolVersion = 2;
    public Timer pendingTimer;
    public boolean flagEnabled = true;

    public SppBase(SppBase.UiListener uiListener, SppBase.ActionCallback actionListener) {
        this.uiListener = uiListener;
        this.actionListener = actionListener;
    }

    public final byte[] concatArrays(byte[] byteA, byte[] byteB) {
        packet = new byte[byteA.length + byteB.length];
        System.arraycopy(byteA, 0, packet, 0, byteA.length);
        System.arraycopy(byteB, 0, packet, byteA.length, byteB.length);
        return this.packet;
    }

    public final void cancelTimers() {
        if (this.pendingTimer != null) {
            this.pendingTimer.cancel();
            this.pendingTimer.purge();
            this.pendingTimer = null;
        }
        if (this.exportTimer != null) {
            this.exportTimer.cancel();
            this.exportTimer.purge();
            this.exportTimer = null;
        }
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer.purge();
            connectTimer = null;
        }
    }

    public final boolean isBusy() {
        if (this.busy) {
            LogUtils.debug(this.TAG, "Sending other data, please send again later");
            return true;
        } else {
            return false;
        }
    }

    public void resetFileState() {
        LogUtils.debug(this.TAG, "clear File Flag");
        this.importingFile = false;
        this.busy = false;
        this.sendReady = true;
        this.exportCount = 0;
    }

    public void close(boolean callBeforeConnection) {
        LogUtils.info(this.TAG, "sppjar, close");

        try {
            this.running = false;
            if (this.socket != null) {
                LogUtils.debug(this.TAG, "[CLOSE]socket no null");
                this.socket.close();
            }

            this.pendingMessages.clear();
            this.chunk = null;
            this.packet = null;
            this.packetBuffer = null;
            this.readBuffer = null;
            this.copyBuffer = null;
            this.cancelTimers();
            this.closed = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (callBeforeConnection) {
            LogUtils.info(this.TAG, "close : Call before connection");
        } else {
            this.notifyUI(0, null);
        }
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        boolean sidConnected = false;
        if (this.socket != null && this.socket.isConnected()) {
            sidConnected = true;
        }

        return device == null ? sidConnected : sidConnected && this.socket.getRemoteDevice().equals(device);
    }

    public void runReadLoop(BluetoothSocket socket) {
        LogUtils.debug(TAG, "sppjar, [LOOP]enter,socket:" + socket.toString());
        this.socket = socket;
        LogUtils.debug(TAG, "sppjar, [LOOP]socket status:" + this.socket.isConnected());
        LogUtils.debug(TAG, "sppjar, [LOOP]socket connect device:" + this.socket.getRemoteDevice().getAddress());
        this.closed = false;

        // Closes the connection if the socket is still not connected after 20 seconds
        this.connectTask = new TimerTask() {
            public void run() {
                LogUtils.debug(SppBase.this.TAG, "sppjar, [LOOP]20s timer judge isConnected");
                if (!SppBase.this.socket.isConnected()) {
                    LogUtils.debug(SppBase.this.TAG, "sppjar, loopRead, enter, will: close();");
                    SppBase.this.close(false);
                }

            }
        };

        try {
            this.connectTimer = new Timer();
            this.connectTimer.schedule(this.connectTask, 20000L);
            if (!this.socket.isConnected()) {
                socket.connect();
                LogUtils.debug(TAG, "sppjar, [LOOP]isConnected:" + socket.isConnected());
            }
            this.outStream = this.socket.getOutputStream();
            this.inStream = this.socket.getInputStream();
            if (this.outStream != null && this.inStream != null) {
                LogUtils.debug(TAG, "sppjar, [LOOP]mOut mIn  OK!:");
            }

            LogUtils.debug(TAG, "[LOOP]Stream,in=" + this.inStream);
            LogUtils.debug(TAG, "[LOOP]Stream,mOut=" + this.outStream);
            this.notifyUI(1, socket.getRemoteDevice());
            this.running = true;
            byte[] buffer = new byte[170 * 1024];

            while (true) {
                while (this.running) {
                    LogUtils.debug(TAG, "------------Read in an endless loop------------");
                    int r = this.inStream.read(buffer); // This is a blocking function, waiting for data
                    this.sendStartTime = System.currentTimeMillis();
                    this.lastReadTime = System.currentTimeMillis();
                    String msg = String.format("%s", new Object[]{new String(buffer, 0, r, StandardCharsets.UTF_8)});

                    if (this.debug) {
                        LogUtils.debug(TAG, "[ENDLESS]msg.length():" + msg.length() + "  byte length:" + copyRange(buffer, 0, r).length + "\r  flag_OTAUpdate:" + this.otaUpdate);
                        LogUtils.debug(TAG, "[ENDLESS]Flag_inportFile:" + this.importingFile);
                        LogUtils.debug(TAG, "\nmsg:" + msg);
                    }
                    if (msg.length() >= 3 && this.importingFile) {
                        LogUtils.debug(this.TAG, "[ENDLESS][HANDLE]msg.length() >= 3 && Flag_inportFile");
                        if (msg.contains("open error")) {
                            this.statusListener.sppSyncMsg(msg);
                        }

                        int result;
                        if (msg.contains("300")) {

                            LogUtils.info(this.TAG, "sppjar, loopRead, 300, user_custom_path_send_fileMsg = " + this.customSendPath);
                            result = this.sendFileType;
                            if (result == 0) {
                                LogUtils.debug(this.TAG, ", loopRead, 300, 0");
                                this.sendMsg(this.customSendPath);
                                continue;
                            }
                            if (result == 1 || result == 2) {
                                LogUtils.debug(this.TAG, ", loopRead, 300, 1, 2");
                                this.sendMsg(this.customSendPath);
                                continue;
                            }
                            LogUtils.debug(this.TAG, ", loopRead, 300, else");

                            this.actionListener.transferNotify(1);
                            continue;
                        }

                        if (msg.contains("330")) {
                            LogUtils.info(this.TAG, "sppjarfile, rcv: 330");
                            this.actionListener.transferNotify(2);
                            continue;
                        }

                        if (!msg.contains("310")) {
                            if (msg.contains("311")) {
                                LogUtils.info(this.TAG, "[ENDLESS][HANDLE]sendFile,recv:311,resend(send again)");

                                this.lastSendTime = System.currentTimeMillis();
                                LogUtils.debug(this.TAG, ", sendFile, loopRead, resend(send again), timeSeconds = " + this.lastSendTime);
                                ++this.resendCount;
                                if (this.chunk != null) {
                                    this.dataSent = this.readTotal - this.chunk.length;
                                }

                                this.sendOffset = this.readTotal - this.dataSent;
                                this.packetBuffer = new byte[PACKET_SIZE];
                                this.sendingPacket = false;
                                this.waitingAck = false;
                                this.sendReady = true;
                                this.readyToSend = true;
                                LogUtils.debug(this.TAG, "data_sent:" + this.dataSent + " length_total:" + this.readTotal);
                                if (this.resendCount >= 10) {
                                    this.waitingAck = false;
                                    this.sendingPacket = false;
                                    this.sendOffset = 0;
                                    this.readyToSend = true;
                                    this.sendReady = false;
                                    this.dataSent = 0;
                                    this.readTotal = 0;
                                    this.fileTotal = 0;
                                    this.resendCount = 0;

                                    try {
                                        if (this.fileStream != null) {
                                            this.fileStream.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    LogUtils.debug(this.TAG, "sppjar, resend times too more, will close socket!");
                                    this.statusListener.sppSyncMsg(" resend times too more, will close socket!");
                                    this.close(false);
                                }
                            } else if (msg.contains("320")) {
                                this.lastSendTime = System.currentTimeMillis();
                                LogUtils.debug(this.TAG, ", sendFile, loopRead, send success, timeSeconds = " + this.lastSendTime);
                                this.sendingPacket = false;
                                this.waitingAck = false;
                                this.readyToSend = true;
                                this.lastPercentage = 0;
                                this.dataSent = 0;
                                this.sendOffset = 0;
                                this.readTotal = 0;
                                this.fileTotal = 0;
                                this.resendCount = 0;
                                LogUtils.info(this.TAG, "320 File send OK，transfer notify,stop transfer");
                                this.actionListener.transferNotify(4);
                            } else if (msg.contains("340")) {
                                this.sendingPacket = false;
                                this.waitingAck = false;
                                this.readyToSend = true;
                                this.lastPercentage = 0;
                                this.dataSent = 0;
                                this.sendOffset = 0;
                                this.readTotal = 0;
                                this.fileTotal = 0;
                                this.resendCount = 0;
                                this.importingFile = false;
                                this.sendFileType = -1;
                                this.notifyUI(14, "340");
                            }

                        } else {
                            this.lastSendTime = System.currentTimeMillis();
                            LogUtils.info(this.TAG, ", sendFile, loopRead, single block transmission ok, msg = " + msg + ", timeSeconds = " + this.lastSendTime);
                            float cur_percentage = this.dataSent * 100.0F / this.fileTotal;
                            LogUtils.info("sendFile", "data_sent:" + this.dataSent + " file_total_length:" + this.fileTotal + " cur_percentage：" + cur_percentage + " old perct：" + this.lastPercentage);
                            this.notifyUI(3, cur_percentage);
                            LogUtils.debug(this.TAG, "now send：" + this.dataSent + ", now read：" + this.readTotal);
                            this.sendingPacket = true;
                            this.waitingAck = false;
                            this.readyToSend = true;
                            this.sendReady = true;
                            this.resendCount = 0;
                            this.lastSendTime = System.currentTimeMillis();
                        }
                    } else {
                        LogUtils.debug(this.TAG, "[ENDLESS] response");
                    }
                }

                return;
            }
        } catch (Throwable e) {
            LogUtils.debug(this.TAG, "e.loopread= " + e.getMessage());
            this.statusListener.sppSyncMsg("e.loopread= " + e.getMessage());
            LogUtils.debug(this.TAG, "sppjar, loopRead abnormal, will close socket!");
            this.close(false);
            e.printStackTrace();
        }
    }

    public final byte[] copyRange(byte[] readBuffer, int start, int r) {
        this.copyBuffer = new byte[r];
        System.arraycopy(readBuffer, start, this.copyBuffer, 0, r);
        return this.copyBuffer;
    }

    public void notifyUI(int what, Object obj) {
        LogUtils.debug(this.TAG, "notifyUI");

        try {
            if (this.uiListener != null) {
                this.uiListener.socketNotify(what, obj);
            }
        } catch (Throwable e) {
            LogUtils.debug(this.TAG, e.toString());
            e.printStackTrace();
        }

    }

    public void sendFile(final String path) {
        LogUtils.debug(this.TAG, "--------------------------");
        LogUtils.debug(this.TAG, "Bluetooth base class object sending file" + path + "\n--------------------------");
        if (!this.isBusy()) {
            this.busy = true;
            AppUtils.executor.execute(new Runnable() {

                public void run() {

                    try {
                        SppBase.this.fileStream = new FileInputStream(path);
                        SppBase.this.chunk = new byte[39600];
                        SppBase.this.packetBuffer = new byte[PACKET_SIZE];
                        SppBase.this.readBuffer = new byte[0];
                        SppBase.this.residualBuffer = new byte[0];

                        SppBase.this.fileTotal = SppBase.this.fileStream.available();
                        int r = SppBase.this.fileStream.read(SppBase.this.chunk);
                        LogUtils.debug(SppBase.this.TAG, "read file (" + path + ") in ...file size:" + SppBase.this.fileTotal);

                        if (r == -1) {
                            SppBase.this.fileStream.close();
                            SppBase.this.busy = false;
                            return;
                        }

                        SppBase.this.sendingPacket = false;
                        SppBase.this.waitingAck = false;
                        SppBase.this.readyToSend = true;
                        SppBase.this.lastPercentage = 0;
                        SppBase.this.dataSent = 0;
                        SppBase.this.sendOffset = 0;
                        SppBase.this.readTotal = 0;
                        SppBase.this.resendCount = 0;
                        LogUtils.debug(SppBase.this.TAG, ", sendFile, before, timeMillis = " + SppBase.this.lastSendTime);

                        while (r != -1) {
                            if (!SppBase.this.waitingAck) {
                                if (SppBase.this.sendingPacket) {
                                    LogUtils.debug(SppBase.this.TAG, "read next data package.................");
                                    SppBase.this.packetBuffer = new byte[PACKET_SIZE];
                                    SppBase.this.sendingPacket = false;
                                    SppBase.this.waitingAck = false;
                                    r = SppBase.this.fileStream.read(SppBase.this.chunk);
                                }

                                if (r != -1) {
                                    if (SppBase.this.sendOffset <= 0) {
                                        if (r < 39600) {
                                            SppBase.this.chunk = SppBase.this.copyRange(SppBase.this.chunk, 0, r);
                                        }

                                        SppBase.this.readBuffer = SppBase.this.concatArrays(SppBase.this.readBuffer, SppBase.this.chunk);
                                        SppBase.this.residualBuffer = SppBase.this.copyRange(SppBase.this.readBuffer, SppBase.this.dataSent, SppBase.this.readBuffer.length - SppBase.this.dataSent);
                                        SppBase.this.sendOffset = SppBase.this.readBuffer.length;
                                        SppBase.this.readTotal = SppBase.this.sendOffset;
                                        LogUtils.debug(SppBase.this.TAG, "read r==" + r + ", send r1==39600\n,Already Read length_total==" + SppBase.this.readTotal + ",Already Send data_sent==" + SppBase.this.dataSent);
                                    }

                                    while ((SppBase.this.sendOffset > 0 || SppBase.this.readyToSend) && !SppBase.this.closed) {
                                        if (SppBase.this.sendReady) {
                                            LogUtils.debug(SppBase.this.TAG, "send big package 。。。data_sent：" + SppBase.this.dataSent + "  data_read：" + SppBase.this.readBuffer.length);
                                            if (SppBase.this.dataSent + PACKET_SIZE <= SppBase.this.readBuffer.length) {
                                                LogUtils.debug(SppBase.this.TAG, "read next little package");
                                                SppBase.this.packetBuffer = SppBase.this.copyRange(SppBase.this.readBuffer, SppBase.this.dataSent, SppBase.this.packetBuffer.length);
                                                SppBase.this.sendBuffer = new byte[SppBase.this.packetBuffer.length];
                                                System.arraycopy(SppBase.this.packetBuffer, 0, SppBase.this.sendBuffer, 0, SppBase.this.packetBuffer.length);
                                            } else {
                                                LogUtils.debug(SppBase.this.TAG, ", sendFile, mousha, 7, jiange = " + (System.currentTimeMillis() - SppBase.this.sendStartTime));
                                                LogUtils.debug(SppBase.this.TAG, "last small package");
                                                LogUtils.debug(SppBase.this.TAG, "Start CRC Check");
                                                LogUtils.debug(SppBase.this.TAG, "byte_temporary.length:" + SppBase.this.residualBuffer.length);
                                                LogUtils.debug(SppBase.this.TAG, "byte_temporary residual.length:" + SppBase.this.residualBuffer.length % PACKET_SIZE);
                                                SppBase.this.packetBuffer = SppBase.this.copyRange(SppBase.this.readBuffer, SppBase.this.dataSent, SppBase.this.residualBuffer.length % PACKET_SIZE);
                                                SppBase.this.sendBuffer = CommandFactory.appendCrc(SppBase.this.residualBuffer, SppBase.this.packetBuffer, SppBase.this.residualBuffer.length);
                                                LogUtils.debug(SppBase.this.TAG, ", sendFile, yonggan, will : file_send_over = true");
                                                SppBase.this.waitingAck = true;
                                                SppBase.this.sendingPacket = true;
                                                SppBase.this.readyToSend = false;
                                                SppBase.this.sendReady = false;
                                                LogUtils.debug(SppBase.this.TAG, ", sendFile, mousha, 8, jiange = " + (System.currentTimeMillis() - SppBase.this.sendStartTime));
                                            }

                                            SppBase.this.dataSent += SppBase.this.packetBuffer.length;
                                            SppBase.this.sendOffset = SppBase.this.readTotal - SppBase.this.dataSent;
                                            if (SppBase.this.outStream != null) {
                                                LogUtils.debug(SppBase.this.TAG, "Start sending data pac.length:" + SppBase.this.sendBuffer.length);
                                                LogUtils.debug(SppBase.this.TAG, "mOut:" + SppBase.this.outStream.toString());
                                                SppBase.this.outStream.write(SppBase.this.sendBuffer);
                                                SppBase.this.outStream.flush();
                                            } else {
                                                SppBase.this.outStream = SppBase.this.socket.getOutputStream();
                                            }

                                            LogUtils.debug(SppBase.this.TAG, ", sendFile, mousha, 10, jiange = " + (System.currentTimeMillis() - SppBase.this.sendStartTime));
                                        }
                                    }
                                    if (!SppBase.this.closed) {
                                        continue;
                                    }
                                }

                                try {
                                    if (SppBase.this.fileStream != null) {
                                        LogUtils.debug(SppBase.this.TAG, "close FileInputStream");
                                        SppBase.this.fileStream.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Thread.sleep(2L);
                                if (!SppBase.this.closed) {
                                    continue;
                                }
                            }
                            break;
                        }

                        SppBase.this.busy = false;
                        SppBase.this.actionListener.transferNotify(3);
                        SppBase.this.chunk = null;
                        SppBase.this.packet = null;
                        SppBase.this.packetBuffer = null;
                        SppBase.this.readBuffer = null;
                        SppBase.this.residualBuffer = null;
                        SppBase.this.copyBuffer = null;
                    } catch (Exception e) {
                        LogUtils.debug(SppBase.this.TAG, "e.sendFile = " + e.getMessage());
                        e.printStackTrace();
                        try {
                            if (SppBase.this.fileStream != null) {
                                SppBase.this.fileStream.close();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        SppBase.this.busy = false;
                        SppBase.this.actionListener.transferNotify(3);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public void setSendFilePath(String filePath, boolean sendFileFlag) {
        LogUtils.debug(this.TAG, "--------------------------\n modify path sendFilePath");
        LogUtils.debug(this.TAG, "filePath:" + filePath);
        LogUtils.debug(this.TAG, "inportFile:" + sendFileFlag);
        this.importingFile = sendFileFlag;
    }

    public void sendMsg(String msg) {
        LogUtils.info(this.TAG, "sppjar, sendMsg, msg = " + msg);

        LogUtils.debug(this.TAG, "[SENDMSG]checkSend() = " + this.isBusy());
        if (!this.isBusy()) {
            this.busy = true;
            LogUtils.debug(this.TAG, "[SENDMSG]mOut=" + this.outStream);
            LogUtils.debug(this.TAG, "--------------------------");
            if (msg.contains("061")) {
                msg = msg + '\u0000';
            }
            try {
                LogUtils.debug(this.TAG, "[SENDMSG]send msg-begin");

                if(this.outStream == null)
                {
                    this.busy = false;
                    return ;
                }
                LogUtils.debug(this.TAG, "sppjar, sendMsg, 2");
                this.outStream.write(msg.getBytes());
                this.outStream.flush();
                LogUtils.debug(this.TAG, "[SENDMSG]send msg-end");
                LogUtils.debug(this.TAG, "[SENDMSG]show send msg show...");
                this.statusListener.sppSyncMsg("sendmsg：" + msg);
                LogUtils.debug(this.TAG, "-------------[SENDMSG]msg analysis，msg：" + msg + "-------------");
                if (msg.startsWith("061")) {
                    LogUtils.debug(this.TAG, "[SENDMSG][ANALYSE]sendMsg startsWith 061，is export specific file");
                    if (this.exportTimer != null) {
                        this.exportTimer.cancel();
                        this.exportTimer.purge();
                        this.exportTimer = null;
                    }

                    final String exportMsg = msg;
                    // Resend the export request after 5 s, at most 3 times
                    this.exportTask = new TimerTask() {
                        public void run() {
                            ++SppBase.this.exportCount;
                            LogUtils.debug(SppBase.this.TAG, "---[SENDMSG][ANALYSE]exportFile:" + exportMsg + ",Number of times: " + SppBase.this.exportCount);
                            if (SppBase.this.exportCount <= 3) {
                                SppBase.this.sendMsg(exportMsg);
                            }

                        }
                    };
                    this.exportTimer = new Timer();
                    this.exportTimer.schedule(this.exportTask, 5000L);
                }

                LogUtils.debug(this.TAG, AppUtils.currentTime() + "[SENDMSG][ANALYSE]msg analyse-end,msg:" + msg);
            } catch (Throwable e) {
                LogUtils.debug(this.TAG, "[SENDMSG][ANALYSE]e.sendMsg = " + e.getMessage());
                e.printStackTrace();
                LogUtils.debug(this.TAG, ", sendMsg abnormal, will close socket!");
                this.close(false);
            }

            this.busy = false;
            LogUtils.debug(this.TAG, "-----------[SENDMSG][ANALYSE]end,end,end---------------");
        }
    }

    public void setOtaUpdate(boolean flag) {
        this.otaUpdate = flag;
    }

    public void setSendFileType(int value) {
        LogUtils.debug(this.TAG, "set_flag_send_file_type:" + value);
        this.sendFileType = value;
    }

    public void setUserCustomPathSendFileMsg(String path) {
        LogUtils.debug(this.TAG, "set user_custom_path_send_fileMsg:" + path);
        this.customSendPath = path;
    }

    public interface UiListener {
        void socketNotify(int what, Object obj);
    }

    public interface StatusListener {
        void notyConnectStatu(int status);

        void sppSyncMsg(String msg);

        void syncPercentage(float ratio);
    }

    public interface ActionCallback {
        void transferNotify(int notifyStatus);
    }
}
