/*
 * Binary request packets from a peer agent arrive through the SAMessage receiver or the socket
 * connection and are posted, keyed on their first byte, as Messages to ProvideHandler on a looper
 * thread of its own. The handler drives the location, exercise, download and time services built
 * on that thread and packs their results into tag/value byte packets or JSON strings for
 * mPeerAgent. Downloads run on a thread pool under a wake lock and race a posted timeout;
 * whichever reaches the handler first answers. Losing the peer schedules message 70 to tear
 * everything down unless a connection, found peer or onStartCommand removes it first.
 */
package com.samsung.wearable.providers.salbsserver;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerExerciseInfoService;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerFileTransferService;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerGpsPlusDownloadService;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerHereMapDownloadService;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerLocationInfoService;
import com.samsung.wearable.providers.salbsserver.service.SALbsServerNtpTimeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The socket class handed to super is LbsServerProviderConnection, so each service connection the
 * SDK accepts arrives in onServiceConnectionResponse as that inner class.
 */
public class SALbsServerProviderImpl extends SAAgentV2 {
    /**
     * Not final, and LbsServerProviderConnection declares its own TAG that hides this one inside
     * the inner class's methods, though toastMsg always logs with this outer tag.
     */
    private static String TAG = "SALbsServerProviderImpl";
    /**
     * Only logWrite reads this; it forms both the growing "_LogTemp.txt" file name and the names
     * of rotated files.
     */
    private static final String LOG_NAME = "SALbsProvider";

    private static final String updateDate = "181224";
    /**
     * Channel id passed to uHandler.send in sendMessageToConsumer; the SAMessage path does not use
     * a channel.
     */
    public static final int LBSSERVER_CHANNEL_ID = 4;
    /**
     * Replaced by the application context in onCreate; the services and the map file path use
     * whatever is stored here.
     */
    private Context mContext;
    /**
     * Appended to the external storage directory in logWrite to form the log folder.
     */
    private static final String SAVE_LOG_FOLDER = "/log/GearLog/";
    private static final String WAKELOCK_KEY = "SALbsServerProviderImpl";
    /**
     * Static, so every instance shares it and a later instance's onCreate replaces the lock
     * object; it is reference counted, so each acquire needs its own release.
     */
    private static PowerManager.WakeLock mWakeLock;
    /**
     * Returned by onBind so a local client can reach this instance through LocalBinder.getService.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * The service fields are created on the worker thread by msgRunnable and set back to null by
     * onDestroy; the handle methods that call them run on the handler thread after creation.
     */
    private SALbsServerLocationInfoService mLocationInfoService;
    private SALbsServerFileTransferService mFileTransferService;
    private SALbsServerGpsPlusDownloadService mGpsPlusDownloadService;
    private SALbsServerExerciseInfoService mExerciseInfoService;
    private SALbsServerHereMapDownloadService mHereMapDownloadService;
    private SALbsServerNtpTimeService mNtpTimeService;
    /**
     * Non-null from the first initLbsServerHandlerThread call until onDestroy clears it; only that
     * null state allows a new thread to be started after teardown.
     */
    private Thread msgThread = null;
    /**
     * Set by msgRunnable on the worker thread and quit in onDestroy, which ends Looper.loop and
     * lets that thread finish.
     */
    private Looper mLooper = null;
    /**
     * Built on the worker thread, so it is still null for a short time after the thread starts;
     * callers that just ran initLbsServerHandlerThread re-check it and drop their request if it is
     * still null.
     */
    private ProvideHandler mProvideHandler = null;
    /**
     * Destination of every packet and JSON string this class sends; set by find, update and
     * connection callbacks, and cleared when the peer becomes unavailable or a send reports the
     * peer agent invalid.
     */
    private SAPeerAgent mPeerAgent;
    /**
     * Set to 1 by handler case 3 right after the GPS-plus timeout is posted and back to 0 by case
     * 4 or removeCurrentService; the download thread reads it to decide whether a reply is still
     * wanted.
     */
    private int mGpsPlusTimeoutTask_flag = 0;
    /**
     * Same protocol as the GPS-plus flag, for the map image: case 11 sets it and case 12 clears
     * it.
     */
    private int mHereMapTimeoutTask_flag = 0;
    /**
     * Set by case 13 after posting the NTP timeout and cleared by case 14 on the first result or
     * timeout to reach the handler.
     */
    private int mNtpTimeoutTask_flag = 0;
    /**
     * Milliseconds spent in requestTime plus getNtpTime for the last successful NTP request; case
     * 14 sends it along with the time.
     */
    private int mUncertainty = 0;
    /**
     * Result of isNetworkAvailable from the last NTP task; case 14 turns any failure code above 1
     * into 3 when this is not 1.
     */
    private int mNetworkAvaliable = 0;
    /**
     * Blocks a second NTP request in case 13 while one is pending; only case 14 resets it, and
     * only when the timeout flag was still set.
     */
    private boolean isNtpTaskRunning = false;
    /**
     * Last PDC enable choice accepted by handleRequestPdc; case 15 and PdcRefreshTask keep the 150
     * s refresh loop running only while it is true.
     */
    private boolean isPdcEnabled = false;
    /**
     * Holds the last interval decoded from exercise tag 24.
     */
    private int mgExerciseInterval = 0;
    private SAMessage mSAMessage = null; // message transmission variables
    /**
     * Copy of the most recent packet taken in by the SAMessage receiver; it stays null until the
     * first one arrives, and until then onDataAvailableonChannel rejects every request.
     */
    private byte[] mdata_arr;
    /**
     * Makes the first SAMessage request of this instance reach the handler 100 ms late; it is
     * never set back to true.
     */
    private boolean isFirstMsg = true;

    /**
     * Static map from connection id to socket, created on the first successful connection and
     * trimmed by the socket's onError and onServiceConnectionLost.
     */
    static HashMap<Integer, LbsServerProviderConnection> mConnectionsMap;

    /**
     * Decimal form of the newest connection id, used by sendMessageToConsumer as the map key; set
     * to null when any connection errors out or is lost, even if a newer one is still open.
     */
    private static String connectedPeerId;

    /**
     * Order matters: onCreate must run before any download so mWakeLock exists, and the handler
     * thread is started before initLbsServerProvider, which only acts if that thread has already
     * built the handler and location service; otherwise the checks run again from
     * onServiceConnectionResponse. findPeerAgents answers later through onFindPeerAgentsResponse.
     * An exception stops the remaining steps, so createSAMessage may not run and every send then
     * logs "mSAMessage == null".
     */
    public SALbsServerProviderImpl(final Context context) {
        super(TAG, context, LbsServerProviderConnection.class);
        try{
            mContext = context;
            findPeerAgents();
            onCreate();
            initLbsServerHandlerThread();
            initLbsServerProvider();
            createSAMessage();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the SAMessage used both to receive requests and to send replies; handler case 80
     * calls this again to replace the instance.
     */
    private void createSAMessage(){
        mSAMessage = new SAMessage(this) {
            @Override
            public void onError(SAPeerAgent peerAgent, int errorCode, int other) {
                // Send failures are only logged; the packet is not queued or retried.
                Log.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId() + ", other " + errorCode + "," + other);
                toastMsg("Error while sending message to agent: " + peerAgent.getPeerId() + ", other " + errorCode + "," + other);
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] message) {
                // Copies the packet, checks its length against its type, starts the handler thread
                // if needed, then maps the type byte to a handler message code with its fields in
                // arg1 and arg2.
                Log.d(TAG, "SAMessage - onReceive : " + message.length);
                toastMsg("SAMessage - onReceive : " + message.length);
                mdata_arr = null;
                // The copy is kept in mdata_arr because onDataAvailableonChannel later reads the
                // packet from there.
                mdata_arr = Arrays.copyOf(message, message.length);
                // The empty case is tested first so mdata_arr[0] is never read from a zero-length
                // array. Example: a location packet (first byte -127) of 5 bytes is rejected
                // because minRequestLength gives 6, the length needed to read index 5.
                if (mdata_arr.length == 0 || mdata_arr.length < minRequestLength(mdata_arr[0])) {
                    Log.e(TAG, "SAMessage - request packet is too short : " + mdata_arr.length);
                    toastMsg("SAMessage - request packet is too short : " + mdata_arr.length);
                    return;
                }
                // The new thread builds mProvideHandler asynchronously, so for this packet the
                // check below may still see null and the request is dropped without a reply.
                if (mProvideHandler == null) {
                    Log.e(TAG, "mProvideHandler is null. Retry to init Handler onDataAvailableonChannel");
                    initLbsServerHandlerThread();
                }
                toastMsg(Arrays.toString(mdata_arr));
                if (mProvideHandler != null) {
                    // If the first byte matches none of the listed types, msg.what stays 0 and the
                    // message is still sent; ProvideHandler's default branch only logs it.
                    Message msg = new Message();
                    toastMsg(byteArrayToHex(mdata_arr));
                    // The first byte of the packet selects the request type
                    if (mdata_arr[0] == -127) {
                        // Location: arg1 takes byte 5 (the method) and arg2 byte 3 (the action),
                        // and handleRequestLocation reads the intervals from the packet stored in
                        // obj. Example: 16 bytes with byte 3 = 1 and byte 5 = 2 reach the handler
                        // as action 1 for method 2.
                        Log.i(TAG, "req. location");
                        toastMsg("req. location");
                        msg.what = 1;
                        msg.obj = message;
                        msg.arg1 = mdata_arr[5];
                        msg.arg2 = mdata_arr[3];
                    } else if (mdata_arr[0] == -126) {
                        // This type and the other two "not Used" ones return before anything is
                        // posted, so isFirstMsg is left unchanged.
                        Log.d(TAG, "not Used req. gps plus data");
                        toastMsg("not Used req. gps plus data");
                        return;
                    } else if (mdata_arr[0] == -125) {
                        // Exercise uses the opposite order to location: arg1 is byte 3 (the
                        // action) and arg2 byte 5 (the exercise type).
                        Log.i(TAG, "req. exercise info");
                        toastMsg("req. exercise info");
                        msg.what = 7;
                        msg.obj = message;
                        msg.arg1 = mdata_arr[3];
                        msg.arg2 = mdata_arr[5];
                    } else if (mdata_arr[0] == -124) {
                        // arg1 is byte 3, passed unchanged to switchLocationSetting; no payload is
                        // attached.
                        Log.i(TAG, "req. switch GPS setting");
                        toastMsg("req. switch GPS setting");
                        msg.what = 9;
                        msg.obj = message;
                        msg.arg1 = mdata_arr[3];
                    } else if (mdata_arr[0] == -123) {
                        // arg1 is byte 3; handleRequestPdc treats 1 as enable and anything else as
                        // disable.
                        Log.i(TAG, "req. PDC info");
                        toastMsg("req. PDC info");
                        msg.what = 15;
                        msg.arg1 = mdata_arr[3];
                    } else if (mdata_arr[0] == -122) {
                        // Needs only the type byte, so minRequestLength's default of 1 applies.
                        Log.i(TAG, "req. location setting");
                        toastMsg("req. location setting");
                        msg.what = 5;
                    } else if (mdata_arr[0] == -112) {
                        Log.d(TAG, "not Used req. download here map");
                        toastMsg("not Used req. download here map");
                        return;
                    } else if (mdata_arr[0] == -111) {
                        Log.d(TAG, "not Used req. NTP time");
                        toastMsg("not Used req. NTP time");
                        return;
                    }
                    // Only the first request ever posted through this receiver is delayed 100 ms;
                    // all later ones go straight onto the queue in arrival order.
                    if (isFirstMsg) {
                        mProvideHandler.sendMessageDelayed(msg, 100);
                        isFirstMsg = false;
                    } else {
                        mProvideHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                // Logged only; nothing waits on this callback.
                Log.d(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
                toastMsg("Message successfully sent to agent: " + peerAgent.getPeerId());
            }
        };
    }

    /**
     * Returns the LocalBinder, whose getService hands back this instance.
     */
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public SALbsServerProviderImpl getService() {
            // Return this instance so clients can call public methods.
            return SALbsServerProviderImpl.this;
        }
    }

    /**
     * Called from the constructor rather than by the system; it swaps the context passed in for
     * the application context before creating the wake lock.
     */
    public void onCreate() {
        mContext = getApplicationContext();
        Log.d(TAG, "On Create of LbsServerProvider : com.samsung.android.providers.salbsserver");
        toastMsg("On Create of LbsServerProvider");
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while a download or NTP task is on the thread
        // pool.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_KEY);
        // Reference counted: two downloads that each acquire it need two releases before the lock
        // is let go; onDestroy releases a single count.
        mWakeLock.setReferenceCounted(true);
    }

    /**
     * Entry point for data from LbsServerProviderConnection. The request type and its fields come
     * from mdata_arr, the last packet stored by the SAMessage receiver, and not from data. The
     * data string only rides along as msg.obj where the handler does not read msg.obj.
     */
    public void onDataAvailableonChannel(String data) {
        // Unlike the SAMessage receiver, this path sends nothing for unknown or unused types and
        // never delays the first message.
        Log.d(TAG, "onDataAvailableonChannel is called");
        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }
        if (mProvideHandler == null) {
            Log.e(TAG, "mProvideHandler is null. Retry to init Handler onDataAvailableonChannel");
            toastMsg("mProvideHandler is null. Retry to init Handler onDataAvailableonChannel");
            initLbsServerHandlerThread();
        }

        if (mProvideHandler != null) {
            // mdata_arr is null until a packet has come through SAMessage, so socket data alone is
            // never processed; the length rule is the same as in the receiver.
            if (mdata_arr == null || mdata_arr.length == 0 || mdata_arr.length < minRequestLength(mdata_arr[0])) {
                Log.e(TAG, "request packet is too short");
                toastMsg("request packet is too short");
                return;
            }
            Message msg = new Message();
            toastMsg(byteArrayToHex(mdata_arr));
            byte requestType = mdata_arr[0];
            if (requestType == -127) {
                Log.i(TAG, "req. location");
                toastMsg("req. location");
                msg.what = 1;
                // obj holds the array mdata_arr points to now, so a later packet that reassigns
                // the field does not change what this message carries.
                msg.obj = mdata_arr;
                msg.arg1 = mdata_arr[5];
                msg.arg2 = mdata_arr[3];
                mProvideHandler.sendMessage(msg);
            } else if (requestType == -126) {
                Log.d(TAG, "not Used req. gps plus data");
                toastMsg("not Used req. gps plus data");
            } else if (requestType == -125) {
                Log.i(TAG, "req. exercise info");
                toastMsg("req. exercise info");
                msg.what = 7;
                msg.obj = mdata_arr;
                msg.arg1 = mdata_arr[3];
                msg.arg2 = mdata_arr[5];
                mProvideHandler.sendMessage(msg);
            } else if (requestType == -124) {
                Log.i(TAG, "req. switch GPS setting");
                toastMsg("req. switch GPS setting");
                msg.what = 9;
                msg.obj = data;
                msg.arg1 = mdata_arr[3];
                mProvideHandler.sendMessage(msg);
            } else if (requestType == -123) {
                Log.i(TAG, "req. PDC info");
                toastMsg("req. PDC info");
                msg.what = 15;
                msg.obj = data;
                msg.arg1 = mdata_arr[3];
                mProvideHandler.sendMessage(msg);
            } else if (requestType == -122) {
                Log.i(TAG, "req. location setting");
                toastMsg("req. location setting");
                msg.what = 5;
                mProvideHandler.sendMessage(msg);
            } else if (requestType == -112) {
                Log.d(TAG, "not Used req. download here map");
                toastMsg("not Used req. download here map");
            } else if (requestType == -111) {
                Log.d(TAG, "not Used req. NTP time");
                toastMsg("not Used req. NTP time");
            }
        }
    }

    /**
     * Starts the worker thread at most once while msgThread is set; the handler and services
     * appear only after the thread runs, not when this returns.
     */
    private void initLbsServerHandlerThread(){
        Log.d(TAG, "initLbsServerHandlerThread of LbsServerProvider");
        toastMsg("initLbsServerHandlerThread of LbsServerProvider");
        try{
            if(msgThread == null){
                Log.d(TAG, "new Thread for LbsServerHandler");
                toastMsg("new Thread for LbsServerHandler");
                msgThread = new Thread(msgRunnable, "THR:SALbsServerProvider");
                msgThread.start();
            }
        }catch (IllegalThreadStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Runs the location service's precondition checks for "gps" and "network", but only once the
     * worker thread has created both that service and the handler; before that it does nothing.
     */
    private void initLbsServerProvider(){
        try {
            if (mLocationInfoService != null && mProvideHandler != null) {
                mLocationInfoService.checkPreCondition("gps");
                mLocationInfoService.checkPreCondition("network");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looper.prepare must come before ProvideHandler is built because the handler binds to the
     * looper of the thread that creates it. The location and exercise services receive the handler
     * so they can post messages back to it. Each service is created only if null, and onDestroy
     * nulls them all, so a thread started after teardown builds a fresh set. Looper.loop blocks
     * until onDestroy calls mLooper.quit.
     */
    private final Runnable msgRunnable = new Runnable() {
        public void run() {
            Log.d(TAG, "Start msgRunnable of LbsServerProvider");
            toastMsg("Start msgRunnable of LbsServerProvider");
            Looper.prepare();
            mLooper = Looper.myLooper();
            if (mProvideHandler == null)
                mProvideHandler = new ProvideHandler();
            if (mLocationInfoService == null)
                mLocationInfoService = new SALbsServerLocationInfoService(mContext, mProvideHandler);
            if (mFileTransferService == null)
                mFileTransferService = new SALbsServerFileTransferService(mContext);
            if (mGpsPlusDownloadService == null)
                mGpsPlusDownloadService = new SALbsServerGpsPlusDownloadService();
            if (mExerciseInfoService == null)
                mExerciseInfoService = new SALbsServerExerciseInfoService(mContext, mProvideHandler);
            if (mHereMapDownloadService == null)
                mHereMapDownloadService = new SALbsServerHereMapDownloadService(mContext);
            if (mNtpTimeService == null)
                mNtpTimeService = new SALbsServerNtpTimeService(mContext);
            Looper.loop();
        }
    };

    /**
     * Sends a JSON string as bytes in the platform default encoding; an IOException is logged and
     * the reply is lost.
     */
    private void sendDataToBand(String message) {
        if (mSAMessage != null) {
            if (mPeerAgent != null) {
                Log.d(TAG, "sending data: ");
                toastMsg("sending data: ");
                try {
                    mSAMessage.send(mPeerAgent, message.getBytes());
                    Log.d(TAG, " sent status packet to peer: " + mPeerAgent.getPeerId());
                } catch (IOException e) {
                    Log.e(TAG, "sendDataToBand() - ");
                    toastMsg("sendDataToBand() - ");
                }
            } else {
                Log.e(TAG, "mPeerAgent == null");
                toastMsg("mPeerAgent == null");
            }
        } else {
            Log.e(TAG, "mSAMessage == null");
            toastMsg("mSAMessage == null");
        }
    }

    /**
     * Sends the whole backing array, not just the bytes between position and limit, so a packet
     * always goes out at its allocated size. On the "Peer Agent is invalid" error it starts a new
     * peer search and clears mPeerAgent, so later sends log "mPeerAgent == null" until
     * onFindPeerAgentsResponse or onPeerAgentsUpdated sets a peer again.
     */
    private void sendDataToBandByte(ByteBuffer message) {
        if (mSAMessage != null) {
            if (mPeerAgent != null) {
                Log.d(TAG, "sending Byte data: ");
                toastMsg("sending Byte data: ");
                try {
                    toastMsg(byteArrayToHex(message.array()));
                    mSAMessage.send(mPeerAgent, message.array());
                    Log.d(TAG, " sent status packet to peer: " + mPeerAgent.getPeerId());
                } catch (IOException e) {
                    Log.e(TAG, "sendDataToBand() - IOE");
                    toastMsg("sendDataToBand() - IOE");
                    e.printStackTrace();
                    if(e.getMessage().contains("Send Message Failed - Peer Agent is invalid!")) {
                        findPeerAgents();
                        mPeerAgent = null;
                    }
                }
            } else {
                Log.e(TAG, "mPeerAgent == null");
                toastMsg("mPeerAgent == null");
            }
        } else {
            Log.e(TAG, "mSAMessage == null");
            toastMsg("mSAMessage == null");
        }
    }

    /**
     * Sends over the socket channel of the current connection instead of SAMessage. Reading the
     * static connectedPeerId once into a local keeps the check and the lookup on the same value.
     * The string came from Integer.toString in onServiceConnectionResponse, so parsing it gives
     * back the map key: "173" becomes 173.
     */
    private void sendMessageToConsumer(String message) throws IOException {
        String connectedPeerId = SALbsServerProviderImpl.connectedPeerId;
        if (connectedPeerId == null) {
            Log.e(TAG, "Error, can not get connectedPeerId");
            toastMsg("Error, can not get connectedPeerId");
            return;
        }

        LbsServerProviderConnection uHandler = (LbsServerProviderConnection) mConnectionsMap.get(Integer.parseInt(String.valueOf(connectedPeerId)));
        if (uHandler == null) {
            Log.e(TAG, "Error, can not get LbsServerProviderConnection handler");
            toastMsg("Error, can not get LbsServerProviderConnection handler");
            return;
        }

        uHandler.send(LBSSERVER_CHANNEL_ID, message.getBytes());
    }

    /**
     * Answers with 2 for an enabled provider and 1 for a disabled one, provider 1 in arg1 and
     * provider 2 in arg2. Example: provider 1 on and provider 2 off give arg1 2 and arg2 1, which
     * case 6 sends as c6 02 47 02 48 01.
     */
    private void handleLocationSettingInfo() {
        Message msg = new Message();
        msg.what = 6;
        if (mLocationInfoService.getProviderStatus(1) == true) {
            msg.arg1 = 2;
        } else {
            msg.arg1 = 1;
        }
        if (mLocationInfoService.getProviderStatus(2) == true) {
            msg.arg2 = 2;
        } else {
            msg.arg2 = 1;
        }
        mProvideHandler.sendMessage(msg);
    }

    /**
     * Runs the switch on the handler thread and posts its result as message 10, which replies 1
     * when the result is 1 and 2 otherwise.
     */
    private void handleSwitchLocationSetting(int setting){
        Message msg = new Message();
        msg.what = 10;
        msg.arg1 = mLocationInfoService.switchLocationSetting(setting);
        mProvideHandler.sendMessage(msg);
    }

    /**
     * Actions from byte 3: 1 starts updates for the method in byte 5, 2 stops it, 3 changes the
     * interval of a running method, 4 changes the batching interval; any other action does
     * nothing. Every action except stop reads the 16-byte packet in obj.
     */
    private void handleRequestLocation(Message msg) {
        int method = msg.arg1;
        int action = msg.arg2;
        int interval = 0;
        int batchingInterval = 0;
        // Both entry points attach the packet for a location request, so obj is null only if a
        // message 1 is built some other way.
        if (msg.obj == null) {
            Log.e(TAG, "data buffer is null");
            toastMsg("data buffer is null");
            return;
        }

        //Location Request
        if(action == 1){
            byte[] data = (byte[]) msg.obj;
            // The dispatchers only guaranteed 6 bytes; the intervals need indexes up to 15.
            if (data.length < 16) {
                Log.e(TAG, "location request too short : " + data.length);
                toastMsg("location request too short : " + data.length);
                return;
            }

            // Little-endian 32-bit value from bytes 7 to 10, the highest byte shifted in first.
            // Example: bytes 7..10 = e8 03 00 00 give 0x000003e8 = 1000. Byte 11 is not read.
            interval = interval | (data[10] & 0xff);
            interval = interval << 8;
            interval = interval | (data[9] & 0xff);
            interval = interval << 8;
            interval = interval | (data[8] & 0xff);
            interval = interval << 8;
            interval = interval | (data[7] & 0xff);

            // Same little-endian decoding for bytes 12 to 15; a top byte of 0x80 or more yields a
            // negative int.
            batchingInterval = batchingInterval | (data[15] & 0xff);
            batchingInterval = batchingInterval << 8;
            batchingInterval = batchingInterval | (data[14] & 0xff);
            batchingInterval = batchingInterval << 8;
            batchingInterval = batchingInterval | (data[13] & 0xff);
            batchingInterval = batchingInterval << 8;
            batchingInterval = batchingInterval | (data[12] & 0xff);

            Log.i(TAG, "reqInterval : " + interval + ", reqBatchingInterval : " + batchingInterval);
            toastMsg("reqInterval : " + interval + ", reqBatchingInterval : " + batchingInterval);

            // 0 means started, a positive value is the service's failure code, and a negative
            // value is logged as unexpected; no reply is sent from here in any case.
            int result = mLocationInfoService.updateLocation(method, interval, batchingInterval);
            if(result == 0){
                toastMsg("[location start] Method : " + method + ", Interval : " + interval + ", BatchingInterval : " + batchingInterval);
            }else if(result > 0){
                Log.e(TAG, "[Location start Failed] resultCode : " + result);
                toastMsg("[Location start Failed] resultCode : " + result);
            }
            else{
                Log.e(TAG, "Unexpected result for LocationRequestStart");
                toastMsg("Unexpected result for LocationRequestStart");
            }
        }else if(action == 2){
            toastMsg("[location stop] method : " + method);
            // Stops updates without checking whether the method was running.
            mLocationInfoService.removeLocation(method);
        }else if(action == 3){
            // Only a running method is stopped and restarted with the new interval. If batching is
            // active, the current batching interval is kept and the one in the packet is ignored.
            // Example: a running method with batching 60000 asked for interval 500 and batching 0
            // restarts as 500 and 60000.
            if(mLocationInfoService.getRunningStatus(method)){
                byte[] data = (byte[]) msg.obj;
                if (data.length < 16) {
                    Log.e(TAG, "location request too short : " + data.length);
                    toastMsg("location request too short : " + data.length);
                    return;
                }

                interval = interval | (data[10] & 0xff);
                interval = interval << 8;
                interval = interval | (data[9] & 0xff);
                interval = interval << 8;
                interval = interval | (data[8] & 0xff);
                interval = interval << 8;
                interval = interval | (data[7] & 0xff);

                batchingInterval = batchingInterval | (data[15] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[14] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[13] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[12] & 0xff);

                if (mLocationInfoService.getBatchingStatus(method))
                    batchingInterval = mLocationInfoService.getBatchingInterval(msg.arg1);

                // The running request is removed before updateLocation, so the restart below
                // replaces it with the new interval.
                mLocationInfoService.removeLocation(method);

                Log.i(TAG, "reqInterval : " + interval);
                toastMsg("reqInterval : " + interval);

                if(mLocationInfoService.updateLocation(method, interval, batchingInterval) == 0){
                    toastMsg("[location interval changed] method: " + method + " Interval: " + interval);
                }else{
                    Log.e(TAG, "Failed to change interval value");
                    toastMsg("Failed to change interval value");
                }
            }else{
                Log.d(TAG, "Method :"+method+", is not running now");
                toastMsg("Method :"+method+", is not running now");
            }
        }else if(action == 4){
            // Allowed while method 1 or 2 runs, even if the method named in the request is not
            // running; only the batching bytes are read.
            if (mLocationInfoService.getRunningStatus(1) == false && mLocationInfoService.getRunningStatus(2) == false) {
                Log.d(TAG, "LocationTracking is not running now");
                toastMsg("LocationTracking is not running now");
            }
            else{
                byte[] data = (byte[])msg.obj;
                if (data.length < 16) {
                    Log.e(TAG, "location request too short : " + data.length);
                    toastMsg("location request too short : " + data.length);
                    return;
                }

                batchingInterval = batchingInterval | (data[15] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[14] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[13] & 0xff);
                batchingInterval = batchingInterval << 8;
                batchingInterval = batchingInterval | (data[12] & 0xff);

                mLocationInfoService.changeBatchingInterval(method, batchingInterval);

                Log.i(TAG, "[location Batching Interval changed] Interval: " + batchingInterval);
                toastMsg("[location Batching Interval changed] Interval: " + batchingInterval);
            }
        }
    }

    /**
     * The wake lock is acquired on the handler thread before the work moves to the shared
     * AsyncTask pool and is released there once downloadGpsPlusData returns. A result of -1 is
     * reported as 3. The reply reaches the handler only while the timeout flag is still 1; if the
     * timeout already answered, the downloaded data is cleared instead. The pool thread is renamed
     * for the task and named back afterwards because pool threads are reused.
     */
    private void handleDownloadGpsPlusData(final int gpsChipType) {
        mWakeLock.acquire();

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                Thread.currentThread().setName("TPE:SAL:handleDownloadGpsPlusData");
                try{
                    int errorCode = mGpsPlusDownloadService.downloadGpsPlusData(mContext, gpsChipType);
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    Message msg = new Message();
                    msg.what = 4;
                    msg.arg1 = errorCode;
                    if (errorCode == -1) {
                        msg.arg1 = 3;
                    }
                    msg.arg2 = gpsChipType;
                    boolean hasCallbacks = false;

                    hasCallbacks = mGpsPlusTimeoutTask_flag == 1;

                    if (hasCallbacks) {
                        Log.d(TAG, "handleDownloadGpsPlusData hasCallbacks : True");
                        mProvideHandler.sendMessage(msg);
                    } else {
                        Log.d(TAG, "handleDownloadGpsPlusData hasCallbacks : False");
                        mGpsPlusDownloadService.clearGpsPlusData();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                Thread.currentThread().setName("TPE:SAL");
            }
        });
    }

    /**
     * Same pattern as the GPS-plus download, for the map image described by hereMapReq: it reports
     * as message 12 and clears the image when the timeout has already answered.
     */
    private void handleDownloadHereMapImage(final SALbsServerjSonDataModel.HereMapReq hereMapReq) {
        mWakeLock.acquire();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                Thread.currentThread().setName("TPE:SAL:handleDownloadHereMapImage");
                try{
                    int result = mHereMapDownloadService.downloadHereMapImage(mContext, hereMapReq.getAppId(),
                            hereMapReq.getAppCode(), hereMapReq.getMapWidth(), hereMapReq.getMapHeight(),
                            hereMapReq.getCenterLatitude(), hereMapReq.getCenterLongitude(), hereMapReq.getZoomLevel());
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    Message msg = new Message();
                    msg.what = 12;
                    msg.arg1 = result;
                    if (result == -1) {
                        msg.arg1 = 3;
                    }
                    boolean hasCallbacks = false;

                    hasCallbacks = mHereMapTimeoutTask_flag == 1;

                    if (hasCallbacks) {
                        Log.d(TAG, "handleDownloadHereMapImage hasCallbacks : True");
                        mProvideHandler.sendMessage(msg);
                    } else {
                        Log.d(TAG, "handleDownloadHereMapImage hasCallbacks : False");
                        mHereMapDownloadService.clearHereMapImage();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                Thread.currentThread().setName("TPE:SAL");
            }
        });
    }

    /**
     * Only method 1 requests the time. The time spent in requestTime and getNtpTime together
     * becomes mUncertainty: started at 1000 and finished at 1250 gives 250 ms. A failed request
     * posts nothing, so case 14 then receives the timeout task's code 2. The service is checked
     * again after requestTime because onDestroy may null it from another thread meanwhile.
     */
    private void handleNtpTime(final SALbsServerjSonDataModel.NtpReq ntpReq) {
        mWakeLock.acquire();

        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            public void run() {
                Thread.currentThread().setName("TPE:SAL:handleNtpTime");
                if (mNtpTimeService == null) {
                    Log.e(TAG, "mNtpTimeService is null exit");
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                    return;
                }
                mNetworkAvaliable = mNtpTimeService.isNetworkAvailable();
                Log.d(TAG, "mIsNetworkAvaliable :" + mNetworkAvaliable);

                if (ntpReq.getMethod() == 1) {
                    long timeOfStart = System.currentTimeMillis();
                    if (mNtpTimeService.requestTime("2.android.pool.ntp.org", ntpReq.getTimeout())) {
                        if (mNtpTimeService == null) {
                            Log.e(TAG, "mNtpTimeService is null exit");
                            if (mWakeLock != null && mWakeLock.isHeld()) {
                                mWakeLock.release();
                            }
                            return;
                        }
                        long now = mNtpTimeService.getNtpTime();
                        long timeOfEnd = System.currentTimeMillis();
                        mUncertainty = (int) (timeOfEnd - timeOfStart);

                        Message msg = new Message();
                        msg.what = 14;
                        msg.arg1 = 1;
                        msg.arg2 = ntpReq.getMethod();
                        // The time travels as a boxed Long in obj, which case 14 casts back.
                        msg.obj = now;
                        mProvideHandler.sendMessage(msg);
                        Log.d(TAG, "handleNtpTime hasCallbacks : True");
                    } else {
                        Log.d(TAG, "handleNtpTime hasCallbacks : False");
                    }
                    if (mWakeLock != null && mWakeLock.isHeld()) {
                        mWakeLock.release();
                    }
                }
                Thread.currentThread().setName("TPE:SAL");
            }
        });
    }

    /**
     * Byte 3 is the action and byte 5 the exercise type; from index 6 the packet is a list of
     * one-byte tags each followed by its value. Values missing from the packet stay 0 and every
     * action below receives them as they are, so a start with no height tag passes height 0.
     */
    private void handleRequestExerciseInfo(Message msg) {
        byte[] data = (byte[]) msg.obj;
        final int type = msg.arg2;
        final int action = msg.arg1;
        float mHeight = 0;
        float mWeight = 0;
        byte mPserviceType = 0;
        float mBasePressure = 0;
        int mInterval = 0;
        float mCoachingDistance = 0;
        float mCoachingCalorie = 0;
        float mCoachingSpeed = 0;
        int mCoachingDurationTime = 0;
        byte mAutoPause = 0;
        float mSpeedThreshold = 0;
        int mPauseWindow = 0;
        int mResumeWindow = 0;
        byte mGender = 0;
        byte mAge = 0;

        // Scratch array reused for every float tag; each float case overwrites all four bytes
        // before decoding.
        byte[] parsedFloatValues = {0,0,0,0};

        if (data == null) {
            Log.e(TAG, "data buffer is null");
            toastMsg("data buffer is null");
            return;
        }
        Log.d(TAG, "parse req : " + data.length);
        toastMsg("parse req : " + data.length);
        // Tag/value pairs follow the 6-byte header; each tag is followed by a 1- or 4-byte value
        for(int i = 6;i<data.length;){
            // Tags 22, 29, 33 and 34 carry one byte and the rest four. The guard stops at a known
            // tag whose value would run past the end: with 10 bytes and a four-byte tag at index 6
            // the value needs indexes 7 to 10, and 6 + 4 >= 10, so parsing ends. A tag outside
            // 20..34 never trips it.
            int valueLength = (data[i] == 22 || data[i] == 29 || data[i] == 33 || data[i] == 34) ? 1 : 4;
            if (data[i] >= 20 && data[i] <= 34 && i + valueLength >= data.length) {
                Log.e(TAG, "truncated value for command : " + data[i]);
                toastMsg("truncated value for command : " + data[i]);
                break;
            }
            switch(data[i]){
                case 20:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    // Reinterprets the four bytes as a little-endian IEEE float: 00 00 2a 43
                    // becomes 0x432a0000, which is 170.0.
                    mHeight = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("height : " + mHeight + "," + i);
                    break;
                case 21:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    mWeight = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("weight : " + mWeight + "," + i);
                    break;
                case 22:
                    // One-byte value, so the cursor moves two places: the tag plus its value.
                    mPserviceType = data[i+1];

                    i=i+2;
                    toastMsg("pservice type : " + mPserviceType + "," + i);
                    break;
                case 23:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    mBasePressure = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("base pressure : " + mBasePressure + "," + i);
                    break;
                case 24:
                    // Four value bytes as a little-endian int, the same scheme as the location
                    // intervals: 10 27 00 00 gives 10000.
                    mInterval = mInterval | (data[i+4] & 0xff);
                    mInterval = mInterval << 8;
                    mInterval = mInterval | (data[i+3] & 0xff);
                    mInterval = mInterval << 8;
                    mInterval = mInterval | (data[i+2] & 0xff);
                    mInterval = mInterval << 8;
                    mInterval = mInterval | (data[i+1] & 0xff);

                    mgExerciseInterval = mInterval;

                    i=i+5;
                    toastMsg("interval : " + mInterval + "," + i);
                    break;
                case 25:
                   parsedFloatValues[0] = data[i+1];
                   parsedFloatValues[1] = data[i+2];
                   parsedFloatValues[2] = data[i+3];
                   parsedFloatValues[3] = data[i+4];

                   mCoachingDistance = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                   i=i+5;
                   toastMsg("coaching distance : " + mCoachingDistance + "," + i);
                    break;
                case 26:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    mCoachingCalorie = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("coaching calorie : " + mCoachingCalorie + "," + i);
                    break;
                case 27:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    mCoachingSpeed = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("coaching speed : " + mCoachingSpeed + "," + i);
                    break;
                case 28:
                    mCoachingDurationTime = mCoachingDurationTime | (data[i+4] & 0xff);
                    mCoachingDurationTime = mCoachingDurationTime << 8;
                    mCoachingDurationTime = mCoachingDurationTime | (data[i+3] & 0xff);
                    mCoachingDurationTime = mCoachingDurationTime << 8;
                    mCoachingDurationTime = mCoachingDurationTime | (data[i+2] & 0xff);
                    mCoachingDurationTime = mCoachingDurationTime << 8;
                    mCoachingDurationTime = mCoachingDurationTime | (data[i+1] & 0xff);

                    i=i+5;
                    toastMsg("coaching duration time : " + mCoachingDurationTime + "," + i);
                    break;
                case 29:
                    mAutoPause = data[i+1];

                    i=i+2;
                    toastMsg("mAutoPause : " + mAutoPause + "," + i);
                    break;
                case 30:
                    parsedFloatValues[0] = data[i+1];
                    parsedFloatValues[1] = data[i+2];
                    parsedFloatValues[2] = data[i+3];
                    parsedFloatValues[3] = data[i+4];

                    mSpeedThreshold = ByteBuffer.wrap(parsedFloatValues).order(ByteOrder.LITTLE_ENDIAN).getFloat();

                    i=i+5;
                    toastMsg("speed threshold : " + mSpeedThreshold + "," + i);
                    break;
                case 31:
                    mPauseWindow = mPauseWindow | (data[i+4] & 0xff);
                    mPauseWindow = mPauseWindow << 8;
                    mPauseWindow = mPauseWindow | (data[i+3] & 0xff);
                    mPauseWindow = mPauseWindow << 8;
                    mPauseWindow = mPauseWindow | (data[i+2] & 0xff);
                    mPauseWindow = mPauseWindow << 8;
                    mPauseWindow = mPauseWindow | (data[i+1] & 0xff);

                    i=i+5;
                    toastMsg("pause window : " + mPauseWindow + "," + i);
                    break;
                case 32:
                    mResumeWindow = mResumeWindow | (data[i+4] & 0xff);
                    mResumeWindow = mResumeWindow << 8;
                    mResumeWindow = mResumeWindow | (data[i+3] & 0xff);
                    mResumeWindow = mResumeWindow << 8;
                    mResumeWindow = mResumeWindow | (data[i+2] & 0xff);
                    mResumeWindow = mResumeWindow << 8;
                    mResumeWindow = mResumeWindow | (data[i+1] & 0xff);

                    i=i+5;
                    toastMsg("resume window : " + mResumeWindow + "," + i);
                    break;
                case 33:
                    mGender = data[i+1];

                    i=i+2;
                    toastMsg("user gender : " + mGender + "," + i);
                    break;
                case 34:
                    mAge = data[i+1];

                    i=i+2;
                    toastMsg("user age : " + mAge + "," + i);
                    break;
                default:
                    // Any other byte is treated as a tag with no value, so parsing resumes at the
                    // very next byte.
                    Log.e(TAG, "no matching command : " + data[i]);
                    i++;
                    break;
            }
        }

        // Start (1) and restart (3) are accepted only in exercise status 2 or 6; pause, interval,
        // coaching and auto-pause changes (4, 6 to 9) only in 1, 3 or 5; stop, pending stop (32),
        // resume and GPS flush have no state check. A rejected command answers with message 8
        // carrying method 2 and result 1, which case 8 sends as a zero-filled exercise packet.
        if(action == 1){
            if(mExerciseInfoService.getExerciseStatus() == 2 || mExerciseInfoService.getExerciseStatus() == 6){
                // In status 6, every what-7 message still waiting in this handler's queue is
                // dropped before starting, so an earlier queued exercise command cannot act after
                // this start.
                if(mExerciseInfoService.getExerciseStatus() == 6){
                    mProvideHandler.removeMessages(7);
                    toastMsg("ExerciseTimeoutMessage : removed");
                }
                // Same result convention as location start: 0 started, positive is a failure code,
                // negative is unexpected.
                int result = mExerciseInfoService.startExerciseInfo(type, mHeight, mWeight, mPserviceType, mBasePressure, mInterval, mCoachingDistance, mCoachingCalorie, mCoachingSpeed, mCoachingDurationTime, mAutoPause, mGender, mAge);
                if(result == 0) {
                    toastMsg("[Exercise start] ExerciseType : " + type);
                }else if(result > 0){
                    Log.e(TAG, "[Exercise start Failed] resultCode : " + result);
                    toastMsg("[Exercise start Failed] resultCode : " + String.valueOf(result));
                }
                else {
                    Log.d(TAG, "Unexpected result for ExerciseRequestStart");
                    toastMsg("Unexpected result for ExerciseRequestStart");
                }
            }else{
                toastMsg("[Exercise start Failed - Invalid Command for abnormal state] ExerciseType : " + type + ", ExerciseStatus : " + mExerciseInfoService.getExerciseStatus());
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 2){
            if (mExerciseInfoService.getExerciseStatus() == 6) {
                mProvideHandler.removeMessages(7);
                toastMsg("ExerciseTimeoutMessage : removed");
            }
            toastMsg("[Exercise stop] ExerciseType : " + type);
            mExerciseInfoService.stopExerciseInfo();
        }else if(action == 32){
            toastMsg("[Exercise pendingStop] ExerciseType : " + type);
            mExerciseInfoService.pendingstopExerciseInfo();
        }else if(action == 3){
            if(mExerciseInfoService.getExerciseStatus() == 2 || mExerciseInfoService.getExerciseStatus() == 6){
                if(mExerciseInfoService.getExerciseStatus() == 6) {
                    mProvideHandler.removeMessages(7);
                    toastMsg("ExerciseTimeoutMessage : removed");
                }
                int result = mExerciseInfoService.restartExerciseInfo(type, mHeight, mWeight, mPserviceType, mBasePressure, mInterval, mCoachingDistance, mCoachingCalorie, mCoachingSpeed, mCoachingDurationTime, mAutoPause, mGender, mAge);
                if(result == 0) {
                    toastMsg("[Exercise restart] ExerciseType : " + type);
                }else if(result > 0){
                    Log.e(TAG, "[Exercise restart Failed] resultCode : " + result);
                    toastMsg("[Exercise restart Failed] resultCode : " + String.valueOf(result));
                }
                else {
                    Log.d(TAG, "Unexpected result for ExerciseRequestRestart");
                    toastMsg("Unexpected result for ExerciseRequestRestart");
                }
            }else{
                toastMsg("[Exercise restart Failed Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 4){
            if(mExerciseInfoService.getExerciseStatus() == 1 || mExerciseInfoService.getExerciseStatus() == 3 || mExerciseInfoService.getExerciseStatus() == 5){
                toastMsg("[Exercise pause] ExerciseType : " + type);
                mExerciseInfoService.pauseExerciseInfo();
            }else{
                toastMsg("[Exercise pause Failed - Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 5){
            toastMsg("[Exercise resume] ExerciseType : " + type);
            mExerciseInfoService.resumeExerciseInfo();
        }else if(action == 6) {
            if (mExerciseInfoService.getExerciseStatus() == 1 || mExerciseInfoService.getExerciseStatus() == 3 || mExerciseInfoService.getExerciseStatus() == 5) {
                toastMsg("[Exercise change interval] ExerciseType : " + type);
                mExerciseInfoService.changeintervalExerciseInfo(mInterval);
            } else {
                toastMsg("[Exercise change interval Failed - Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 7){
            if (mExerciseInfoService.getExerciseStatus() == 1 || mExerciseInfoService.getExerciseStatus() == 3 || mExerciseInfoService.getExerciseStatus() == 5) {
                toastMsg("[Exercise change Coaching Setting] ExerciseType : " + type);
                mExerciseInfoService.changeCoachingSet(mCoachingDistance, mCoachingCalorie, mCoachingSpeed, mCoachingDurationTime);
            } else {
                toastMsg("[Exercise change Coaching Setting Failed - Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 8){
            if (mExerciseInfoService.getExerciseStatus() == 1 || mExerciseInfoService.getExerciseStatus() == 3 || mExerciseInfoService.getExerciseStatus() == 5) {
                toastMsg("[Exercise change AutoPause Enabled] ExerciseType : " + type);
                mExerciseInfoService.setAutoPauseEnabled(mAutoPause);
            } else {
                toastMsg("[Exercise set AutoPause Enabled Failed - Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 9){
            if (mExerciseInfoService.getExerciseStatus() == 1 || mExerciseInfoService.getExerciseStatus() == 3 || mExerciseInfoService.getExerciseStatus() == 5) {
                toastMsg("[Exercise change AutoPause Parameter] ExerciseType : " + type);
                mExerciseInfoService.setAutoPauseParameter(mSpeedThreshold, mPauseWindow, mResumeWindow);
            } else {
                toastMsg("[Exercise set AutoPause Parameter Failed - Invalid Command for abnormal state] ExerciseType : " + type);
                Message exerciseMsg = new Message();
                exerciseMsg.what = 8;
                exerciseMsg.arg1 = 2;
                exerciseMsg.arg2 = 1;
                mProvideHandler.sendMessage(exerciseMsg);
            }
        }else if(action == 10){
            toastMsg("[Exercise flush Gps status]");
            mExerciseInfoService.flushGpsStatus();
        }
    }

    /**
     * PDC requests are honored only in exercise status 1, 3 or 5. Otherwise message 16 goes out
     * with arg1 2, arg2 2 and no payload, so the reply carries a value count of 0, and
     * isPdcEnabled keeps its previous value for case 15 to act on.
     */
    private void handleRequestPdc(Message msg) {

        if (mExerciseInfoService.getExerciseStatus() != 1 && mExerciseInfoService.getExerciseStatus() != 3 && mExerciseInfoService.getExerciseStatus() != 5) {
            toastMsg("[PDC Command Failed - PDC disabled]");
            Message exerciseMsg = new Message();
            exerciseMsg.what = 16;
            exerciseMsg.arg1 = 2;
            exerciseMsg.arg2 = 2;
            mProvideHandler.sendMessage(exerciseMsg);
            return;
        }


        // arg1 1 enables; 0 or any other value disables.
        isPdcEnabled = msg.arg1 == 1 ? true : false;

        mExerciseInfoService.setScaleFactorUpdateEnabled(isPdcEnabled);
    }

    /**
     * Created by msgRunnable after Looper.prepare, so the no-argument Handler constructor binds it
     * to the worker thread's looper and every case below runs there, one at a time.
     */
    public final class ProvideHandler extends Handler {

        /**
         * The timeout and refresh tasks are single instances kept as fields so removeCallbacks can
         * find the exact Runnable that was posted.
         */
        public GpsPlusTimeoutTask mGpsPlusTimeoutTask = new GpsPlusTimeoutTask();
        public HereMapTimeoutTask mHereMapTimeoutTask = new HereMapTimeoutTask();
        public NtpTimeoutTask mNtpTimeoutTask = new NtpTimeoutTask();
        public PdcRefreshTask mPdcRefreshTask = new PdcRefreshTask();

        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "ProvideHandler msg : " + msg.what);
            toastMsg("ProvideHandler msg : " + msg.what);
            // Request codes and their reply codes pair up: 1/2 location, 3/4 GPS-plus data, 5/6
            // location settings, 7/8 exercise, 9/10 location setting switch, 11/12 map image,
            // 13/14 NTP time, 15/16 PDC; 70 releases the agent and 80 recreates the SAMessage.
            switch (msg.what) {
                case 1: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("[CMD RequestLocation]");
                    handleRequestLocation(msg);
                    break;
                }
                case 2: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    int method = msg.arg1;
                    int resultCode = msg.arg2;
                    // Location reply: c1 0b, then 0x05 status (1 success, 2 failure), 0x11 result
                    // code, 0x06 method, 0x07 timestamp as a long, and 0x08 to 0x0e as seven
                    // doubles. That is 2 + 3 × 2 + 9 + 7 × 9 = 80 bytes, exactly the capacity, so
                    // one more field would overflow the buffer.
                    ByteBuffer issueBuffer = ByteBuffer.allocate(80);
                    issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    issueBuffer.position(0);
                    // Location response packet: header followed by tag/value pairs
                    issueBuffer.put((byte) 0xc1);
                    issueBuffer.put((byte) 0x0b);
                    // Method 3 carries a batch of locations in a LocationInfoArray; on success
                    // each element goes out as its own 80-byte packet after the buffer is cleared
                    // and the header rewritten.
                    if (method == 3) {
                        SALbsServerjSonDataModel.LocationInfoArray jsonObject = new SALbsServerjSonDataModel.LocationInfoArray();
                        Log.i(TAG, "Send Batching res");
                        toastMsg("Send Batching res");
                        if (resultCode == 0) {
                            jsonObject = (SALbsServerjSonDataModel.LocationInfoArray) msg.obj;
                            SALbsServerjSonDataModel.LocRsp locRsp = new SALbsServerjSonDataModel.LocRsp(1, resultCode, method, jsonObject.jsonLocationInfoArr);
                            Log.d(TAG, "Send no problem : " + jsonObject.getArrLength());
                            toastMsg("Send no problem : " + jsonObject.getArrLength());
                            for (int i = 0; i < jsonObject.getArrLength(); i++) {
                                JSONObject tmp = jsonObject.getObj(i);
                                issueBuffer.clear();
                                issueBuffer.position(0);
                                try {
                                    issueBuffer.put((byte) 0xc1);
                                    issueBuffer.put((byte) 0x0b);
                                    issueBuffer.put((byte) 0x05);
                                    issueBuffer.put((byte) 0x01);
                                    issueBuffer.put((byte) 0x11);
                                    issueBuffer.put((byte) resultCode);
                                    issueBuffer.put((byte) 0x06);
                                    issueBuffer.put((byte) method);
                                    issueBuffer.put((byte) 0x07);
                                    issueBuffer.putLong(tmp.getLong("timestamp"));
                                    issueBuffer.put((byte) 0x08);
                                    issueBuffer.putDouble(tmp.getDouble("latitude"));
                                    issueBuffer.put((byte) 0x09);
                                    issueBuffer.putDouble(tmp.getDouble("longitude"));
                                    issueBuffer.put((byte) 0x0a);
                                    issueBuffer.putDouble(tmp.getDouble("altitude"));
                                    issueBuffer.put((byte) 0x0b);
                                    issueBuffer.putDouble(tmp.getDouble("speed"));
                                    issueBuffer.put((byte) 0x0c);
                                    issueBuffer.putDouble(tmp.getDouble("bearing"));
                                    issueBuffer.put((byte) 0x0d);
                                    issueBuffer.putDouble(tmp.getDouble("h_accuracy"));
                                    issueBuffer.put((byte) 0x0e);
                                    issueBuffer.putDouble(tmp.getDouble("v_accuracy"));

                                    toastMsg("message : " + tmp.getLong("timestamp") + tmp.getDouble("latitude") + tmp.getDouble("longitude") + tmp.getDouble("altitude") + tmp.getDouble("speed") + tmp.getDouble("bearing") + tmp.getDouble("h_accuracy") + tmp.getDouble("v_accuracy"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                issueBuffer.position(0);
                                issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                toastMsg(byteArrayToHex(issueBuffer.array()));
                                if (mPeerAgent != null) {
                                    sendDataToBandByte(issueBuffer);
                                } else {
                                    Log.e(TAG, "mPeerAgent not connected");
                                    toastMsg(byteArrayToHex(issueBuffer.array()));
                                }
                                toastMsg("[CMD RespLoc] method: " + method + " , arrLen: " + jsonObject.getArrLength() + " , sent: " + i);
                            }
                            Log.d(TAG, "Send Batching res done");
                            toastMsg("Send Batching res done");
                        } else {
                            // On failure obj may be null, and then the empty array from the
                            // declaration is used; the header written before the branch is kept
                            // and the fields follow it.
                            if (msg.obj != null)
                                jsonObject = (SALbsServerjSonDataModel.LocationInfoArray) msg.obj;
                            SALbsServerjSonDataModel.LocRsp locRsp = new SALbsServerjSonDataModel.LocRsp(2, resultCode, method, jsonObject.jsonLocationInfoArr);
                            Log.d(TAG, "Send Batching res problem");
                            toastMsg("Send Batching res problem");

                            // Failure packets carry status 2, zero values and -1 in the last
                            // field.
                            issueBuffer.put((byte) 0x05);
                            issueBuffer.put((byte) 0x02);
                            issueBuffer.put((byte) 0x11);
                            issueBuffer.put((byte) resultCode);
                            issueBuffer.put((byte) 0x06);
                            issueBuffer.put((byte) method);
                            issueBuffer.put((byte) 0x07);
                            issueBuffer.putLong(0);
                            issueBuffer.put((byte) 0x08);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x09);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0a);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0b);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0c);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0d);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0e);
                            issueBuffer.putDouble(-1.00);
                            issueBuffer.position(0);
                            issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            if (mPeerAgent != null) {
                                sendDataToBandByte(issueBuffer);
                            } else {
                                Log.e(TAG, "mPeerAgent not connected");
                                toastMsg("Send Batching res problem");
                            }
                            toastMsg("[CMD ResLoc] method: " + method + " , arrLen: " + jsonObject.getArrLength());
                        }
                    } else {
                        // A single fix arrives as a Location; its accuracy goes in field 0x0d and
                        // -1 fills 0x0e.
                        if (resultCode == 0) {
                            Location locInfo = (Location) msg.obj;
                            SALbsServerjSonDataModel.LocRsp locRsp = new SALbsServerjSonDataModel.LocRsp(1, resultCode, method, locInfo.getTime(), locInfo.getLatitude(), locInfo.getLongitude(), locInfo.getAltitude(), locInfo.getSpeed(), locInfo.getBearing(), locInfo.getAccuracy(), -1.0);
                            issueBuffer.put((byte) 0x05);
                            issueBuffer.put((byte) 0x01);
                            issueBuffer.put((byte) 0x11);
                            issueBuffer.put((byte) resultCode);
                            issueBuffer.put((byte) 0x06);
                            issueBuffer.put((byte) method);
                            issueBuffer.put((byte) 0x07);
                            issueBuffer.putLong(locInfo.getTime());
                            issueBuffer.put((byte) 0x08);
                            issueBuffer.putDouble(locInfo.getLatitude());
                            issueBuffer.put((byte) 0x09);
                            issueBuffer.putDouble(locInfo.getLongitude());
                            issueBuffer.put((byte) 0x0a);
                            issueBuffer.putDouble(locInfo.getAltitude());
                            issueBuffer.put((byte) 0x0b);
                            issueBuffer.putDouble(locInfo.getSpeed());
                            issueBuffer.put((byte) 0x0c);
                            issueBuffer.putDouble(locInfo.getBearing());
                            issueBuffer.put((byte) 0x0d);
                            issueBuffer.putDouble(locInfo.getAccuracy());
                            issueBuffer.put((byte) 0x0e);
                            issueBuffer.putDouble(-1.0);
                        } else {
                            SALbsServerjSonDataModel.LocRsp locRsp = new SALbsServerjSonDataModel.LocRsp(2, resultCode, method, 0L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1.0);
                            issueBuffer.put((byte) 0x05);
                            issueBuffer.put((byte) 0x02);
                            issueBuffer.put((byte) 0x11);
                            issueBuffer.put((byte) resultCode);
                            issueBuffer.put((byte) 0x06);
                            issueBuffer.put((byte) method);
                            issueBuffer.put((byte) 0x07);
                            issueBuffer.putLong(0);
                            issueBuffer.put((byte) 0x08);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x09);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0a);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0b);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0c);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0d);
                            issueBuffer.putDouble(0.00);
                            issueBuffer.put((byte) 0x0e);
                            issueBuffer.putDouble(-1.00);
                        }
                        // Only the position is reset; sendDataToBandByte sends the backing array
                        // regardless.
                        issueBuffer.position(0);
                        if (mPeerAgent != null) {
                            sendDataToBandByte(issueBuffer);
                        } else {
                            Log.e(TAG, "mPeerAgent not connected");
                            toastMsg("mPeerAgent not connected");
                        }
                        toastMsg("[CMD ResLoc] method: " + method);
                    }
                    break;
                }
                case 3: {
                    Log.d(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    // arg1 is the chip type and arg2 the timeout in seconds: 30 posts the timeout
                    // at 30000 ms. The download starts before the timeout is posted and the flag
                    // set.
                    toastMsg("[CMD RequestGpsPlus] chipType:" + msg.arg1);
                    handleDownloadGpsPlusData(msg.arg1);
                    // The timeout task remembers the chip type so its failure reply names the same
                    // chip.
                    mGpsPlusTimeoutTask.chipsetType = msg.arg1;
                    postDelayed(mGpsPlusTimeoutTask, msg.arg2 * 1000);
                    mGpsPlusTimeoutTask_flag = 1;
                    break;
                }
                case 4: {
                    Log.d(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    // Reached from either the download thread or GpsPlusTimeoutTask. Trace with
                    // the timeout first: the task posts arg1 1, this case sees the flag still 1,
                    // clears it, sends a failure reply with code 1 and clears the data; when the
                    // download later returns, the flag is 0 and it only clears the data.
                    boolean hasCallbacks = false;

                    hasCallbacks = mGpsPlusTimeoutTask_flag == 1;

                    if (hasCallbacks) {
                        // mProvideHandler is this same handler, so the removal reaches the
                        // instance posted in case 3.
                        mProvideHandler.removeCallbacks(mProvideHandler.mGpsPlusTimeoutTask);
                        mGpsPlusTimeoutTask_flag = 0;
                        Log.d(TAG, "handleDownloadGpsPlusData removedCallbacks");
                        toastMsg("handleDownloadGpsPlusData removedCallbacks");
                    } else {
                        Log.d(TAG, "handleDownloadGpsPlusData Callbacks Removed Already");
                        toastMsg("handleDownloadGpsPlusData Callbacks Removed Already");
                    }
                    int errorCode = msg.arg1;
                    int chipType = msg.arg2;
                    // Success sends the JSON reply first and then starts a file transfer of
                    // GPSPLUS_PATH to mPeerAgent; codes above 0 send a status-2 reply and delete
                    // the data; negative codes are only logged.
                    if (errorCode == 0) {
                        SALbsServerjSonDataModel.GpsPlusRsp response = new SALbsServerjSonDataModel.GpsPlusRsp(1, errorCode, chipType);
                        Log.d(TAG, "Sending GpsPlus Data to LbsServer Consumer");
                        toastMsg("Sending GpsPlus Data to LbsServer Consumer");
                        try {
                            sendDataToBand(response.toJSON().toString());
                            toastMsg("[CMD ResponseGpsPlus] chipType : " + chipType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // transId is only logged; no transfer result is awaited here.
                        int transId = mFileTransferService.sendFile(SALbsServerProviderImpl.this, mPeerAgent, SALbsServerModel.GPSPLUS_PATH, true);
                        Log.d(TAG, "Start Sending,  transId : " + transId);
                        toastMsg("Start Sending,  transId : " + transId);
                        if (SALbsServerModel.DEBUG) {
                            Log.d(TAG, "Start Sending,  fileName : " + SALbsServerModel.GPSPLUS_PATH);
                            toastMsg("Start Sending,  fileName : " + SALbsServerModel.GPSPLUS_PATH);
                        }
                    } else if (errorCode > 0) {
                        SALbsServerjSonDataModel.GpsPlusRsp response = new SALbsServerjSonDataModel.GpsPlusRsp(2, errorCode, chipType);
                        try {
                            sendDataToBand(response.toJSON().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "GpsPlusRsp ErrorCode : " + errorCode);
                        mGpsPlusDownloadService.clearGpsPlusData();
                    } else {
                        Log.d(TAG, "Failed to Send GpsPlusData to LbsServer Consumer");
                    }
                    break;
                }
                case 5: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("[CMD RequestLocationSettings]");
                    handleLocationSettingInfo();
                    break;
                }
                case 6: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    int gpsService = msg.arg1;
                    int networkService = msg.arg2;
                    SALbsServerjSonDataModel.LocSettingRsp locSettingRsp = new SALbsServerjSonDataModel.LocSettingRsp(gpsService, networkService);

                    // Settings reply: c6 02, then tag 0x47 with the provider 1 value and 0x48 with
                    // the provider 2 value, six bytes in all; with single bytes the byte order
                    // call has no effect.
                    ByteBuffer issueBuffer = ByteBuffer.allocate(6);
                    issueBuffer.position(0);
                    issueBuffer.put((byte) 0xc6);
                    issueBuffer.put((byte) 0x02);
                    issueBuffer.put((byte) 0x47);
                    issueBuffer.put((byte) gpsService);
                    issueBuffer.put((byte) 0x48);
                    issueBuffer.put((byte) networkService);
                    issueBuffer.position(0);
                    issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    if (mPeerAgent != null) {
                        sendDataToBandByte(issueBuffer);
                    } else {
                        Log.e(TAG, "mPeerAgent not connected");
                        toastMsg("mPeerAgent not connected");
                    }
                    break;
                }
                case 8: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    int method = msg.arg1;
                    int resultCode = msg.arg2;

                    SALbsServerjSonDataModel.ExerciseInfoArray jsonObject = new SALbsServerjSonDataModel.ExerciseInfoArray();

                    // Exercise reply, 174 bytes: header 2, method and result tags 4, timestamp 9,
                    // two doubles 18, four floats 20, three longs 27, ten floats 50, step count 5,
                    // base pressure 5, GPS status 2, three floats 15, auto-pause status 2, three
                    // floats 15.
                    ByteBuffer issueBuffer = ByteBuffer.allocate(174);
                    issueBuffer.order(ByteOrder.LITTLE_ENDIAN);

                    // Result 0 means obj holds an ExerciseInfoArray and each entry is sent as its
                    // own packet. Any other result sends one zero-filled packet with -1 as base
                    // pressure, which is what rejected commands produce.
                    if (resultCode == 0) {
                        jsonObject = (SALbsServerjSonDataModel.ExerciseInfoArray) msg.obj;
                        Log.d(TAG, "Send exe : " + jsonObject.getArrLength());
                        toastMsg("Send exe : " + jsonObject.getArrLength());
                        for (int i = 0; i < jsonObject.getArrLength(); i++) {
                            JSONObject tmp = jsonObject.getObj(i);
                            toastMsg("Send : " + i);
                            issueBuffer.clear();
                            issueBuffer.position(0);
                            try {
                                issueBuffer.put((byte) 0xc3);
                                issueBuffer.put((byte) 0x20);
                                issueBuffer.put((byte) 0x23);
                                issueBuffer.put((byte) method);
                                issueBuffer.put((byte) 0x24);
                                issueBuffer.put((byte) resultCode);
                                issueBuffer.put((byte) 0x25);
                                issueBuffer.putLong(tmp.getLong("timestamp"));
                                toastMsg("time stamp : " + tmp.getLong("timestamp"));
                                issueBuffer.put((byte) 0x26);
                                issueBuffer.putDouble(tmp.getDouble("latitude"));
                                toastMsg("latitude : " + tmp.getDouble("latitude"));
                                issueBuffer.put((byte) 0x27);
                                issueBuffer.putDouble(tmp.getDouble("longitude"));
                                toastMsg("Longitude : " + tmp.getDouble("longitude"));
                                issueBuffer.put((byte) 0x28);
                                // These values are held as strings in the JSON and parsed with
                                // Float.valueOf before being written as 4-byte floats.
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("totalDistance")));
                                toastMsg("total distance : " + Float.valueOf(tmp.getString("totalDistance")));
                                issueBuffer.put((byte) 0x29);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("inclineDistance")));
                                toastMsg("incline distance : " + Float.valueOf(tmp.getString("inclineDistance")));
                                issueBuffer.put((byte) 0x2a);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("declineDistance")));
                                toastMsg("decline distance : " + Float.valueOf(tmp.getString("declineDistance")));
                                issueBuffer.put((byte) 0x2b);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("flatDistance")));
                                toastMsg("flat distance : " + Float.valueOf(tmp.getString("flatDistance")));
                                issueBuffer.put((byte) 0x2c);
                                issueBuffer.putLong(tmp.getLong("inclineTime"));
                                toastMsg("incline time : " + tmp.getLong("inclineTime"));
                                issueBuffer.put((byte) 0x2d);
                                issueBuffer.putLong(tmp.getLong("declineTime"));
                                toastMsg("decline time : " + tmp.getLong("declineTime"));
                                issueBuffer.put((byte) 0x2e);
                                issueBuffer.putLong(tmp.getLong("flatTime"));
                                toastMsg("flat time : " + tmp.getLong("flatTime"));
                                issueBuffer.put((byte) 0x2f);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("altitude")));
                                toastMsg("altitude : " + Float.valueOf(tmp.getString("altitude")));
                                issueBuffer.put((byte) 0x30);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("maxAltitude")));
                                toastMsg("max altitude : " + Float.valueOf(tmp.getString("maxAltitude")));
                                issueBuffer.put((byte) 0x31);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("minAltitude")));
                                toastMsg("min altitude : " + Float.valueOf(tmp.getString("minAltitude")));
                                issueBuffer.put((byte) 0x32);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("speed")));
                                toastMsg("speed : " + Float.valueOf(tmp.getString("speed")));
                                issueBuffer.put((byte) 0x33);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("maxSpeed")));
                                toastMsg("max speed : " + Float.valueOf(tmp.getString("maxSpeed")));
                                issueBuffer.put((byte) 0x34);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("averageSpeed")));
                                toastMsg("average speed : " + Float.valueOf(tmp.getString("averageSpeed")));
                                issueBuffer.put((byte) 0x35);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("pace")));
                                toastMsg("pace : " + Float.valueOf(tmp.getString("pace")));
                                issueBuffer.put((byte) 0x36);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("maxPace")));
                                toastMsg("max pace : " + Float.valueOf(tmp.getString("maxPace")));
                                issueBuffer.put((byte) 0x37);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("averagePace")));
                                toastMsg("average pace : " + Float.valueOf(tmp.getString("averagePace")));
                                issueBuffer.put((byte) 0x38);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("consumedCalorie")));
                                toastMsg("consumed calories : " + Float.valueOf(tmp.getString("consumedCalorie")));
                                issueBuffer.put((byte) 0x39);
                                issueBuffer.putInt(tmp.getInt("stepCount"));
                                toastMsg("step count : " + tmp.getInt("stepCount"));
                                issueBuffer.put((byte) 0x3a);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("basePressure")));
                                toastMsg("base pressure : " + Float.valueOf(tmp.getString("basePressure")));
                                issueBuffer.put((byte) 0x3b);
                                // GPS status values 0 to 4 are copied; anything else is sent as 0.
                                switch (tmp.getInt("gpsStatus")) {
                                    case 0:
                                        issueBuffer.put((byte) 0);
                                        break;
                                    case 1:
                                        issueBuffer.put((byte) 1);
                                        break;
                                    case 2:
                                        issueBuffer.put((byte) 2);
                                        break;
                                    case 3:
                                        issueBuffer.put((byte) 3);
                                        break;
                                    case 4:
                                        issueBuffer.put((byte) 4);
                                        break;
                                    default:
                                        Log.d(TAG, "Gps status wrong value");
                                        toastMsg("Send exe : " + jsonObject.getArrLength());
                                        issueBuffer.put((byte) 0);
                                        break;
                                }
                                toastMsg("gps status : " + tmp.getInt("gpsStatus"));
                                issueBuffer.put((byte) 0x3c);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("accuracy")));
                                toastMsg("accuracy : " + Float.valueOf(tmp.getString("accuracy")));
                                issueBuffer.put((byte) 0x3d);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("durationTime")));
                                toastMsg("duration time : " + Float.valueOf(tmp.getString("durationTime")));
                                issueBuffer.put((byte) 0x3e);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("movingTime")));
                                toastMsg("moving time : " + Float.valueOf(tmp.getString("movingTime")));
                                issueBuffer.put((byte) 0x3f);
                                // Only 1 is sent as 1; every other status becomes 0.
                                if (tmp.getInt("autoPauseStatus") == 1) {
                                    toastMsg("autopause paused");
                                    issueBuffer.put((byte) 1);
                                } else {
                                    toastMsg("autopause resumed");
                                    issueBuffer.put((byte) 0);
                                }
                                toastMsg("autopause status : " + tmp.getInt("autoPauseStatus"));
                                issueBuffer.put((byte) 0x40);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("stepCadence")));
                                toastMsg("step cadence : " + Float.valueOf(tmp.getString("stepCadence")));
                                issueBuffer.put((byte) 0x41);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("maxStepCadence")));
                                toastMsg("max cadence : " + Float.valueOf(tmp.getString("maxStepCadence")));
                                issueBuffer.put((byte) 0x42);
                                issueBuffer.putFloat(Float.valueOf(tmp.getString("averageStepCadence")));
                                toastMsg("average cadence : " + Float.valueOf(tmp.getString("averageStepCadence")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            toastMsg(byteArrayToHex(issueBuffer.array()));
                            issueBuffer.position(0);
                            if (mPeerAgent != null) {
                                sendDataToBandByte(issueBuffer);
                            } else {
                                Log.e(TAG, "mPeerAgent not connected");
                                toastMsg("mPeerAgent not connected");
                            }
                            toastMsg("[CMD RespExe] arrLen: " + jsonObject.getArrLength() + " , sent: " + i);
                        }
                    } else {
                        jsonObject.addExerciseInfo(0L, 0.0, 0.0, 0.0F, 0.0F, 0.0F, 0.0F, 0L, 0L, 0L, 0.0F, 0.0F,
                                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, -1.0F, 0, 0.0F, 0.0F, 0.0F,
                                0, 0.0F, 0.0F, 0.0F);
                        issueBuffer.clear();
                        issueBuffer.position(0);
                        issueBuffer.put((byte) 0xc3);
                        issueBuffer.put((byte) 0x20);
                        issueBuffer.put((byte) 0x23);
                        issueBuffer.put((byte) method);
                        issueBuffer.put((byte) 0x24);
                        issueBuffer.put((byte) resultCode);
                        issueBuffer.put((byte) 0x25);
                        issueBuffer.putLong(0);
                        issueBuffer.put((byte) 0x26);
                        issueBuffer.putDouble(0.00);
                        issueBuffer.put((byte) 0x27);
                        issueBuffer.putDouble(0.00);
                        issueBuffer.put((byte) 0x28);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x29);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x2a);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x2b);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x2c);
                        issueBuffer.putLong(0);
                        issueBuffer.put((byte) 0x2d);
                        issueBuffer.putLong(0);
                        issueBuffer.put((byte) 0x2e);
                        issueBuffer.putLong(0);
                        issueBuffer.put((byte) 0x2f);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x30);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x31);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x32);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x33);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x34);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x35);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x36);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x37);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x38);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x39);
                        issueBuffer.putInt(0);
                        issueBuffer.put((byte) 0x3a);
                        issueBuffer.putFloat(-1.0f);
                        issueBuffer.put((byte) 0x3b);
                        issueBuffer.put((byte) 0);
                        issueBuffer.put((byte) 0x3c);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x3d);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x3e);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x3f);
                        issueBuffer.put((byte) 0);
                        issueBuffer.put((byte) 0x40);
                        issueBuffer.putFloat(0.00f);
                        issueBuffer.put((byte) 0x41);
                        issueBuffer.putInt(0);
                        issueBuffer.put((byte) 0x42);
                        issueBuffer.putFloat(0.00f);

                        issueBuffer.position(0);
                        if (mPeerAgent != null) {
                            sendDataToBandByte(issueBuffer);
                        } else {
                            Log.e(TAG, "mPeerAgent not connected");
                            toastMsg("mPeerAgent not connected");
                        }
                    }
                    break;
                }
                case 7: {
                    toastMsg("[CMD RequestExerciseInfo]");
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    handleRequestExerciseInfo(msg);
                    break;
                }
                case 9: {
                    toastMsg("[CMD RequestSwitchLocationSetting]");
                    Log.i(TAG, "arg1 : " + msg.arg1);
                    toastMsg("arg1 : " + msg.arg1);
                    handleSwitchLocationSetting(msg.arg1);
                    break;
                }
                case 10: {
                    Log.i(TAG, "arg1 : " + msg.arg1);
                    toastMsg("arg1 : " + msg.arg1);
                    int resultCode = msg.arg1;

                    // Switch reply: c4 01, tag 0x43, then 1 when the switch returned 1 and 2 for
                    // any other result.
                    ByteBuffer issueBuffer = ByteBuffer.allocate(4);
                    issueBuffer.position(0);
                    issueBuffer.put((byte) 0xc4);
                    issueBuffer.put((byte) 0x01);
                    issueBuffer.put((byte) 0x43);
                    if (resultCode == 1) {
                        issueBuffer.put((byte) 1);
                    } else {
                        issueBuffer.put((byte) 2);
                    }

                    issueBuffer.position(0);
                    issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    if (mPeerAgent != null) {
                        sendDataToBandByte(issueBuffer);
                    } else {
                        Log.e(TAG, "mPeerAgent not connected");
                        toastMsg("mPeerAgent not connected");
                    }
                    break;
                }
                case 11: {
                    // obj must be a HereMapReq; its timeout is in seconds and scaled to
                    // milliseconds here, so 15 becomes 15000.
                    SALbsServerjSonDataModel.HereMapReq hereMapReq = (SALbsServerjSonDataModel.HereMapReq) msg.obj;
                    handleDownloadHereMapImage(hereMapReq);
                    postDelayed(mHereMapTimeoutTask, hereMapReq.getTimeout() * 1000);
                    mHereMapTimeoutTask_flag = 1;
                    break;
                }
                case 12: {
                    Log.d(TAG, "arg1 : " + msg.arg1);
                    toastMsg("arg1 : " + msg.arg1);
                    boolean hasCallbacks = false;

                    // Late arrivals, when the flag is already 0, are only logged, so the first of
                    // download result and timeout wins. Code 1, which HereMapTimeoutTask sends,
                    // also stops the running download.
                    hasCallbacks = mHereMapTimeoutTask_flag == 1;

                    if (hasCallbacks) {
                        mProvideHandler.removeCallbacks(mProvideHandler.mHereMapTimeoutTask);
                        mHereMapTimeoutTask_flag = 0;
                        Log.d(TAG, "handleDownloadHereMapImage removedCallbacks");
                        int errorCode = msg.arg1;
                        if (errorCode == 0) {
                            SALbsServerjSonDataModel.HereMapRsp response = new SALbsServerjSonDataModel.HereMapRsp(1, errorCode);
                            Log.d(TAG, "Sending Here Map Image to LbsServer Consumer");
                            try {
                                sendDataToBand(response.toJSON().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The file sent is map.jpg in the app's files directory, after the
                            // JSON reply.
                            String fileName = mContext.getFilesDir().getAbsolutePath() + "/map.jpg";
                            int transId = mFileTransferService.sendFile(SALbsServerProviderImpl.this, mPeerAgent, fileName, true);
                            Log.d(TAG, "Start Sending,  transId : " + transId);
                            if (SALbsServerModel.DEBUG) {
                                Log.d(TAG, "Start Sending,  fileName : " + fileName);
                            }
                        } else if (errorCode > 0) {

                            SALbsServerjSonDataModel.HereMapRsp response = new SALbsServerjSonDataModel.HereMapRsp(2, errorCode);
                            if (errorCode == 1) {
                                mHereMapDownloadService.stopDownloadHereMap();
                            }
                            try {
                                sendDataToBand(response.toJSON().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "Here Map ErrorCode : " + errorCode);
                            mHereMapDownloadService.clearHereMapImage();
                        } else {
                            Log.d(TAG, "Failed to Send Here Map Image to LbsServer Consumer");
                        }
                    } else {
                        Log.d(TAG, "handleDownloadHereMapImage Callbacks Removed Already");
                    }
                    break;
                }
                case 13: {
                    // One NTP request at a time; a second one while the first is pending is
                    // dropped with no reply.
                    if (isNtpTaskRunning) {
                        Log.d(TAG, "NtpTask is already Running");
                        return;
                    }
                    isNtpTaskRunning = true;
                    SALbsServerjSonDataModel.NtpReq ntpReq = (SALbsServerjSonDataModel.NtpReq) msg.obj;
                    handleNtpTime(ntpReq);
                    if (mNtpTimeService == null) {
                        return;
                    }
                    // Unlike cases 3 and 11, the timeout is used as milliseconds directly, the
                    // same value passed to requestTime.
                    postDelayed(mNtpTimeoutTask, ntpReq.getTimeout());
                    mNtpTimeoutTask_flag = 1;
                    break;
                }
                case 14: {
                    Log.d(TAG, "arg1 : " + msg.arg1);
                    boolean hasCallbacks = false;

                    // The first of NTP result (arg1 1) and timeout (arg1 2) to arrive answers; if
                    // the network was not reported available (any value other than 1), the failure
                    // code is sent as 3.
                    hasCallbacks = mNtpTimeoutTask_flag == 1;

                    if (hasCallbacks) {
                        mProvideHandler.removeCallbacks(mProvideHandler.mNtpTimeoutTask);
                        mNtpTimeoutTask_flag = 0;
                        Log.d(TAG, "handleNtp removedCallbacks");
                        int errorCode = msg.arg1;
                        if (errorCode == 1) {
                            SALbsServerjSonDataModel.NtpRsp response = new SALbsServerjSonDataModel.NtpRsp(1, errorCode, msg.arg2, (Long) msg.obj, mUncertainty);
                            Log.d(TAG, "Sending Ntp Time to LbsServer Consumer");
                            try {
                                sendDataToBand(response.toJSON().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "Sending Ntp Time to LbsServer Consumer Completed");
                        } else if (errorCode > 1) {
                            if (mNetworkAvaliable != 1) {
                                errorCode = 3;
                            }
                            SALbsServerjSonDataModel.NtpRsp response = new SALbsServerjSonDataModel.NtpRsp(2, errorCode, msg.arg2, -1L, -1);
                            Log.d(TAG, "Sending Ntp Time to LbsServer Consumer");
                            try {
                                sendDataToBand(response.toJSON().toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "Sending Ntp Time to LbsServer Consumer Failed");
                        }
                        isNtpTaskRunning = false;
                    } else {
                        Log.d(TAG, "handleNtp Callbacks Removed Already");
                    }
                    break;
                }
                case 15: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    handleRequestPdc(msg);
                    // Removing before re-posting keeps a single refresh loop when PDC is enabled
                    // twice in a row; 150000 ms is 2.5 minutes.
                    mProvideHandler.removeCallbacks(mPdcRefreshTask);
                    if(isPdcEnabled)
                        mProvideHandler.postDelayed(mPdcRefreshTask,150000);
                    break;
                }
                case 16: {
                    Log.i(TAG, "arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);
                    toastMsg("arg1 : " + msg.arg1 + ", arg2 : " + msg.arg2);

                    SALbsServerjSonDataModel.PdcRsp response = new SALbsServerjSonDataModel.PdcRsp();

                    // PDC reply: c5 01, 0x05 status, 0x45 result and 0x46 count, then the floats:
                    // 8 + 20 × 4 = 88 bytes.
                    ByteBuffer issueBuffer = ByteBuffer.allocate(88);
                    issueBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    issueBuffer.position(0);
                    issueBuffer.put((byte) 0xc5);
                    issueBuffer.put((byte) 0x01);

                    if (msg.arg1 ==1) {
                        response.setPdcRsp(msg.arg1, msg.arg2, (float[]) msg.obj);
                    } else {
                        response.setPdcRsp(msg.arg1, msg.arg2, null);
                    }

                    // obj is read as a float array for every reply; when it is null, as from a
                    // rejected request, the count byte is 0 and no floats follow.
                    float[] params = (float[]) msg.obj;
                    issueBuffer.put((byte) 0x05);
                    issueBuffer.put((byte) msg.arg1);
                    issueBuffer.put((byte) 0x45);
                    issueBuffer.put((byte) msg.arg2);
                    issueBuffer.put((byte) 0x46);
                    if (params == null) {
                        issueBuffer.put((byte) 0);
                    } else {
                        // Always 20 values; missing ones are padded with 1.0
                        int size = params.length;
                        // The count is 20 whenever an array is present. Example: 12 values from
                        // the service go out as those 12 followed by eight 1.0 values; values past
                        // index 19 are not sent.
                        issueBuffer.put((byte) 20);
                        for (int i = 0; i < 20; i++) {
                            if (i < size) {
                                issueBuffer.putFloat(params[i]);
                                toastMsg("from lib : " + params[i]);
                            }
                            else {
                                issueBuffer.putFloat(1.0f);
                                toastMsg("set 1.0");
                            }
                        }
                    }
                    issueBuffer.position(0);
                    if (mPeerAgent != null) {
                        sendDataToBandByte(issueBuffer);
                    } else {
                        Log.e(TAG, "mPeerAgent not connected");
                        toastMsg("mPeerAgent not connected");
                    }
                    Log.d(TAG, "Sending PDC info completed");
                    toastMsg("Sending PDC info completed");
                    break;
                }
                // Rebuilds the SAMessage on the handler thread.
                case 80: {
                    Log.d(TAG, "CreateMessage");
                    toastMsg("CreateMessage");
                    createSAMessage();
                    break;
                }
                // Posted with a delay when the peer is lost; releaseAgent tears down through
                // onDestroy and then the SDK agent.
                case 70: {
                    toastMsg("[CMD INTERNAL RequestServiceStopSelf]");
                    releaseAgent();
                    break;
                }
                default: {
                    Log.d(TAG, "unexpectedCommand");
                    toastMsg("unexpectedCommand");
                    break;
                }
            }
        }

        /**
         * Runs on the handler when the GPS-plus download outlasts its timeout; it reports error 1
         * through case 4 for the chip in chipsetType, which case 3 set before posting.
         */
        public class GpsPlusTimeoutTask implements Runnable {
            public int chipsetType = -1;

            private GpsPlusTimeoutTask() {}

            @Override
            public void run() {
                Log.d(TAG, "called GpsPlusTimeoutTask run()");
                toastMsg("called GpsPlusTimeoutTask run()");
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = 1;
                msg.arg2 = chipsetType;
                mProvideHandler.sendMessage(msg);
                switch (chipsetType) {
                    case 1:
                        toastMsg("timeout GPSPLUS_QCOM");
                        break;
                    case 2:
                        toastMsg("timeout GPSPLUS_BCOM");
                        break;
                    default:
                        Log.d(TAG, "unexpectedChipType");
                        toastMsg("unexpectedChipType");
                        break;
                }
                Log.d(TAG, "exit GpsPlusTimeoutTask run()");
                toastMsg("exit GpsPlusTimeoutTask run()");
            }
        }

        /**
         * Reports error 1 through case 12, which also stops the map download.
         */
        public class HereMapTimeoutTask implements Runnable {
            private HereMapTimeoutTask() {}

            @Override
            public void run() {
                Log.d(TAG, "called HereMapTimeoutTask run()");
                toastMsg("called HereMapTimeoutTask run()");
                Message msg = new Message();
                msg.what = 12;
                msg.arg1 = 1;
                mProvideHandler.sendMessage(msg);
                Log.d(TAG, "exit HereMapTimeoutTask run()");
                toastMsg("exit HereMapTimeoutTask run()");
            }
        }

        /**
         * Reports code 2 through case 14, which turns it into 3 when no network was seen.
         */
        public class NtpTimeoutTask implements Runnable {
            private NtpTimeoutTask() {}

            @Override
            public void run() {
                Log.d(TAG, "called NtpTimeoutTask run()");
                Message msg = new Message();
                msg.what = 14;
                msg.arg1 = 2;
                mProvideHandler.sendMessage(msg);
                Log.d(TAG, "exit NtpTimeoutTask run()");
            }
        }

        /**
         * Asks the exercise service for a fresh scale-factor status every 150 s and re-posts
         * itself while isPdcEnabled holds; once it is false the loop ends at the next run.
         */
        public class PdcRefreshTask implements Runnable {
            private PdcRefreshTask() {}

            @Override
            public void run() {
                if(isPdcEnabled) {
                    mExerciseInfoService.flushScaleFactorInfoStatus();
                    mProvideHandler.postDelayed(this,150000);
                    Log.i(TAG, "Pdc info refresh requested");
                    toastMsg("Pdc info refresh requested");
                }
            }
        }

    }

    /**
     * Only writes to the debug log with a "consoleDEBUG" prefix; nothing is shown on screen.
     */
    public void toastMsg(String msg){
        Log.d(TAG,"consoleDEBUG : "+msg);
    }

    /**
     * One instance per accepted service connection; mConnectionId is assigned in
     * onServiceConnectionResponse and keys mConnectionsMap.
     */
    public class LbsServerProviderConnection extends SASocket {
        private int mConnectionId;
        private String TAG = "LbsServerProviderConnection";

        public LbsServerProviderConnection() {
            super(LbsServerProviderConnection.class.getName());
        }

        @Override
        public void onError(int channelId, String errorString, int error) {
            // A connection error stops location updates and posts a pending stop for the exercise
            // unless it is already stopping, then drops this connection from the map; unlike a
            // lost connection it schedules no release.
            Log.e(TAG, "Connection is not alive ERROR: " + errorString + "  " + error);
            toastMsg("Connection is not alive ERROR: " + errorString + "  " + error);
            removeCurrentService("onError");
            // The map exists only after a first successful connection, hence the null check.
            if (mConnectionsMap != null) {
                mConnectionsMap.remove(mConnectionId);
                connectedPeerId = null;
            }
        }

        @Override
        public void onReceive(int channelId, byte[] data) {
            Log.d(TAG, "onReceive");
            toastMsg("onReceive");
            // Decodes the bytes with the platform default charset before handing them on.
            String strToUpdateUI = new String(data);
            onDataAvailableonChannel(strToUpdateUI);
        }

        @Override
        public void onServiceConnectionLost(int reason) {
            // After stopping services, schedules message 70 in 60 s; a new connection, found peer
            // or onStartCommand within that time removes it and keeps the agent alive.
            Log.e(TAG, "onServiceConnectionLost  for peer = " + mConnectionId + ", error code =" + reason);
            toastMsg("onServiceConnectionLost  for peer = " + mConnectionId + ", error code =" + reason);
            removeCurrentService("onServiceConnectionLost");
            if (mProvideHandler != null) {
                toastMsg("[CMD INTERNAL Request ServiceStopSelf Timer]");
                try {
                    Message newMsg = new Message();
                    newMsg.what = 70;
                    mProvideHandler.sendMessageDelayed(newMsg, 60000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mConnectionsMap != null) {
                mConnectionsMap.remove(mConnectionId);
                connectedPeerId = null;
            }
        }
    }

    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, final SASocket thisConnection, int result) {
        // Result 0 is success; 1029 is logged as an existing connection and anything else as an
        // error; only success changes state.
        Log.d(TAG, getClass().getSimpleName() + " - onServiceConnectionResponse result = " + result);
        if (result == 0) {
            // A null socket on success is only logged.
            if (thisConnection != null) {
                LbsServerProviderConnection myConnection = (LbsServerProviderConnection) thisConnection;
                mPeerAgent = thisConnection.getConnectedPeerAgent();
                if (mConnectionsMap == null) {
                    mConnectionsMap = new HashMap<Integer, LbsServerProviderConnection>();
                }
                // The id is the low 8 bits of the current time in milliseconds, 0 to 255: a clock
                // ending in 0x1a2b gives 0x2b, which is 43. connectedPeerId always follows the
                // newest connection.
                myConnection.mConnectionId = (int) (System.currentTimeMillis() & 0xFF);
                connectedPeerId = Integer.toString(myConnection.mConnectionId);
                Log.d(TAG, "onServiceConnection connectionID = " + myConnection.mConnectionId);
                toastMsg("onServiceConnection connectionID = " + myConnection.mConnectionId);
                Log.d(TAG, "connectedPeerId = " + connectedPeerId);
                toastMsg("connectedPeerId = " + connectedPeerId);
                mConnectionsMap.put(myConnection.mConnectionId, myConnection);
                toastMsg("Connection established for LbsServer");
                // Builds the worker thread if it is missing, then reruns the provider checks,
                // which act only once the thread has built the handler and location service.
                if (mProvideHandler == null) {
                    Log.e(TAG, "mProvideHandler is null. Retry to init Handler onServiceConnectionResponse");
                    toastMsg("mProvideHandler is null. Retry to init Handler onServiceConnectionResponse");
                    initLbsServerHandlerThread();
                }
                initLbsServerProvider();
                if (mProvideHandler != null) {
                    try {
                        // A connection within the delay cancels a pending release (message 70).
                        if (mProvideHandler.hasMessages(70)) {
                            toastMsg("[Connection Response! Removed ServiceStopSelf Timer]");
                            Log.d(TAG, "Cancle SelfStop");
                            toastMsg("Cancle SelfStop");
                            mProvideHandler.removeMessages(70);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e(TAG, "SASocket object is null");
                toastMsg("SASocket object is null");
            }
        } else if (result == 1029) {
            Log.e(TAG, "onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
            toastMsg("onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
        } else {
            Log.e(TAG, "onServiceConnectionResponse result error =" + result);
            toastMsg("onServiceConnectionResponse result error =" + result);
        }
    }

    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        // Accepts every request without checking the peer.
        acceptServiceConnectionRequest(peerAgent);
        Log.d(TAG, "getMaxAllowedDataSize =" + peerAgent.getMaxAllowedDataSize());
        toastMsg("getMaxAllowedDataSize =" + peerAgent.getMaxAllowedDataSize());
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        // Result 0 means found, and the first peer in the array is used even when several are
        // returned; 1793 and 1794 are logged as device not connected and service not found.
        Log.i(TAG, "onFindPeerAgentResponse: Enter, result : " + result);
        toastMsg("onFindPeerAgentResponse: Enter, result : " + result);
        if (result == 0) {
            if(peerAgents == null) {
                Log.i(TAG, "PEER_AGENT_FOUND : RemoteAgent is null. return ");
                toastMsg("PEER_AGENT_FOUND : RemoteAgent is null. return ");
                return;
            }
            if(peerAgents.length>1) {
                Log.i(TAG, "More than one peer agents found!!");
                toastMsg("More than one peer agents found!!");
                for (SAPeerAgent peerAgent : peerAgents) {
                    Log.i(TAG, "PEER_AGENT_FOUND : peer = " + peerAgent.getPeerId());
                    toastMsg("PEER_AGENT_FOUND : peer = " + peerAgent.getPeerId());
                }
            }
            mPeerAgent = peerAgents[0];
            Log.i(TAG, "Connected PEER_AGENT_FOUND : peer = " + mPeerAgent.getPeerId());
            toastMsg("Connected PEER_AGENT_FOUND : peer = " + mPeerAgent.getPeerId());
            onPeerConnected();
        } else if (result == 1793) {
            Log.i(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
            toastMsg("FINDPEER_DEVICE_NOT_CONNECTED");
        } else if (result == 1794) {
            Log.i(TAG, "FINDPEER_SERVICE_NOT_FOUND");
            toastMsg("FINDPEER_SERVICE_NOT_FOUND");
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        // Result 1 adopts the first listed peer only when none is set; result 2 clears the peer
        // and takes the unavailable path.
        Log.i(TAG, "onPeerAgentsUpdated");
        toastMsg("onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peerAgents, result);
        if (result == 1) {
            Log.i(TAG, "Peer agent available. id: " + peerAgents[0].getPeerId());
            toastMsg("Peer agent available. id: " + peerAgents[0].getPeerId());
            if (mPeerAgent != null) {
                Log.d(TAG, "There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
                toastMsg("There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
            } else {
                mPeerAgent = peerAgents[0];
                onPeerConnected();
            }
        } else if (result == 2) {
            Log.i(TAG, "Peer agent unavailable.");
            toastMsg("Peer agent unavailable.");
            mPeerAgent = null;
            onPeerUnavailable();
        }
    }

    /**
     * Only cancels a pending release; it opens no connection.
     */
    private void onPeerConnected() {
        Log.i(TAG, "onPeerConnected");
        toastMsg("onPeerConnected");
        if (mProvideHandler != null) {
            try {
                if (mProvideHandler.hasMessages(70)) {
                    Log.d(TAG, "[Connection Response! Removed ServiceStopSelf Timer]");
                    toastMsg("[Connection Response! Removed ServiceStopSelf Timer]");
                    mProvideHandler.removeMessages(70);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops location and exercise work, schedules message 70 after 1 s and starts a new peer
     * search; a peer found within that second calls onPeerConnected, which removes the release.
     */
    private void onPeerUnavailable() {
        Log.i(TAG, "onPeerUnavailable()");
        toastMsg("onPeerUnavailable()");
        removeCurrentService("onPeerUnavailable");
        if (mProvideHandler != null) {
            Log.d(TAG, "[CMD INTERNAL Request ServiceStopSelf Timer]");
            toastMsg("[CMD INTERNAL Request ServiceStopSelf Timer]");
            try {
                Message newMsg = new Message();
                mPeerAgent = null;
                newMsg.what = 70;
                mProvideHandler.sendMessageDelayed(newMsg, 1000L);
                findPeerAgents();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels a pending release and makes sure the worker thread exists.
     */
    public void onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand of LbsServerProvider");
        toastMsg("onStartCommand of LbsServerProvider");
        if (mProvideHandler != null) {
            try {
                if (mProvideHandler.hasMessages(70)) {
                    toastMsg("[CMD INTERNAL Removed ServiceStopSelf Timer]");
                    mProvideHandler.removeMessages(70);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initLbsServerHandlerThread();
    }

    @Override
    public void releaseAgent() {
        // onDestroy runs before super.releaseAgent, so this class's services and thread are
        // stopped while the SDK agent still exists.
        Log.i(TAG, "releaseAgent()");
        toastMsg("releaseAgent()");
        onDestroy();
        super.releaseAgent();
    }

    /**
     * removeCurrentService always returns 0, so the teardown below always runs. Quitting the
     * looper ends msgRunnable, and nulling the fields lets the next initLbsServerHandlerThread
     * start a new thread that builds new services. Only one count of the wake lock is released.
     */
    public void onDestroy() {
        Log.i(TAG, "Service Stopped.");
        toastMsg("Service Stopped.");
        if (removeCurrentService("onDestroy") == 0) {
            try {
                if (mLooper != null) {
                    mLooper.quit();
                }
                mProvideHandler = null;
                msgThread = null;
                mLocationInfoService = null;
                mFileTransferService = null;
                mGpsPlusDownloadService = null;
                mExerciseInfoService = null;
                mHereMapDownloadService = null;
                mNtpTimeService = null;

                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops location methods 1 and 2, then handles the exercise: on "onDestroy" it is destroyed,
     * otherwise a pending stop is posted unless the status is already 6 or 2. Only the GPS-plus
     * timeout is removed; map, NTP and PDC callbacks stay posted. The result is always 0.
     */
    public int removeCurrentService(String reason) {
        int result = -1;
        toastMsg("removeCurrentService : " + reason);
        if (mLocationInfoService != null) {
            toastMsg("Stopped mLocationInfoService");
            mLocationInfoService.removeLocation(1);
            mLocationInfoService.removeLocation(2);
        }
        if (mExerciseInfoService != null) {
            if (reason.equals("onDestroy")) {
                mExerciseInfoService.exerciseInfoDestroy();
            } else {
                if (mExerciseInfoService.getExerciseStatus() == 6) {
                    toastMsg("ExerciseService has pendingStop State already");
                } else if (mExerciseInfoService.getExerciseStatus() == 2) {
                    toastMsg("ExerciseService has Stop State already");
                } else {
                    Message newMsg = new Message();
                    newMsg.what = 7;
                    newMsg.arg1 = 32;
                    // An empty payload means the tag loop in handleRequestExerciseInfo does not
                    // run, and arg1 32 is read there as the pending-stop action.
                    newMsg.obj = new byte[0];
                    mProvideHandler.sendMessage(newMsg);
                }
            }
        }
        if (mProvideHandler != null) {
            toastMsg("Stopped mProvideHandler Task");
            mProvideHandler.removeCallbacks(mProvideHandler.mGpsPlusTimeoutTask);
            mGpsPlusTimeoutTask_flag = 0;
        }
        result = 0;

        return result;
    }

    /**
     * Smallest length needed to read the fields the two dispatchers take for each type: -127 and
     * -125 read byte 5, so 6; -124 and -123 read byte 3, so 4; every other type needs only its
     * type byte. As signed bytes, -127 is 0x81 on the wire.
     */
    private static int minRequestLength(byte requestType) {
        switch (requestType) {
            case -127:
            case -125:
                return 6;
            case -124:
            case -123:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Two lowercase hex digits and a space per byte: {0x0a, -1} gives "0a ff ".
     */
    public String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder();
        for(final byte b: a)
            sb.append(String.format("%02x ", b&0xff));
        return sb.toString();
    }

    /**
     * Appends one line stamped with local time to a temp file in the log folder, opening and
     * closing the file on every call. If the folder cannot be made only an error is logged, and a
     * failed open returns without writing.
     */
    private static void logWrite(String tag, String msg){
        long now = System.currentTimeMillis();
        final Date date = new Date(now);
        String time;

        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy/MM/dd HH:mm s z");
        time = sdfNow.format(date);

        final SimpleDateFormat logNow = new SimpleDateFormat("yyyy-MM-dd HH:mm s z");
        logNow.setTimeZone(TimeZone.getTimeZone("GMT"));

        String path = Environment.getExternalStorageDirectory() + SAVE_LOG_FOLDER;
        String file = path + LOG_NAME+"_LogTemp.txt";

        // Create log dir when log dir is not exist
        File dir = new File(path);
        if (!dir.exists()) {
            if (!dir.mkdirs())
                Log.e(TAG, "failed to delete saved_image_file");
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FileOutputStream fail");
            return;
        }

        String msgLine = time+"  "+tag+"  "+msg;
        try {
            fos.write(msgLine.getBytes("UTF-8"));
            fos.write(System.getProperty("line.separator").getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "write fail");
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File fileObj;
        File oldFile;
        fileObj = new File(file);
        // Rotation is checked after writing: a size above 1024 whole KB renames the temp file with
        // a timestamp, and the next call starts a new one. Example: 1,048,576 bytes is exactly
        // 1024 KB and stays; 1,100,000 bytes is 1074 KB and is renamed.
        long fileSizeBytes = fileObj.length();
        long fileSizeKb = fileSizeBytes / 1024;
        if (fileSizeKb > 1024) {
            String name;

            SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            name = fileDateFormat.format(date);

            // When the log file grows larger than 1024 KB, rename it
            oldFile = new File(path + LOG_NAME+"_" + name + ".txt");
            if (!fileObj.renameTo(oldFile))
                Log.e(TAG, "rename fail");
        }

    }
}
