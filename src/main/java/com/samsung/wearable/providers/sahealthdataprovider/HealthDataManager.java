/*
 * Relays messages between a connected wearable and a phone health app through one process-wide
 * instance. Raw bytes from the device go to HealthDataReceiver, which holds this object as its
 * HealthMediator, and parseFullDataAndPassToHealthApp decodes a frame's first byte into a header
 * and routes each message id to a parser, a capability exchange, an app-monitor action or a
 * WearableMessageHeader handed to HealthConnectivityManager. Outgoing frames are built as byte
 * lists, logged by sendMessageToWearable and passed to HealthDataSender, which sends through the
 * static HealthSAgent set by onHealthSAgentCreated. Connected-device info kept in FunctionUtil by
 * setConnectedDevice or by capability parsing supplies the source node, and the wearing-status,
 * wearable, sound-relay and cycle-prediction paths drop a message when no Bluetooth address is
 * known.
 */
package com.samsung.wearable.providers.sahealthdataprovider;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange.CapabilitySyncConnector;
import com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange.ManagerToShealthCapability;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ConsolidatedSyncDataParser;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ModenByteToJsonDataParser;
import com.samsung.wearable.providers.sahealthdataprovider.logs.DebugPacket;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WearingStatusWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.syncdata.ConsolidatedSyncData;
import com.samsung.wearable.providers.sahealthdataprovider.receiver.HealthDataReceiver;
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthMediator;
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthSAgent;
import com.samsung.wearable.providers.sahealthdataprovider.sender.HealthDataSender;
import com.samsung.wearable.providers.sahealthdataprovider.sender.HealthDataSenderApi;
import com.samsung.wearable.providers.sahealthdataprovider.shealth.NetworkImageDownloader;
import com.samsung.wearable.providers.sahealthdataprovider.shealth.SHealthAppMonitor;
import com.samsung.wearable.providers.sahealthdataprovider.util.ConnectedDeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import com.samsung.wearable.providers.sahealthdataprovider.util.SharedPreferencesHelper;
import com.samsung.wearable.providers.sahealthdataprovider.wearablemessage.WearableMessageHeader;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * Acts as the mediator for the sender and receiver pair and as the owner of the wearing-status
 * receiver and the package monitor.
 */
public class HealthDataManager implements HealthMediator {
    private static final String TAG = HealthDataManager.class.getSimpleName();
    /**
     * Created lazily under the class lock by getInstance(Context) or instantiate; stays null until
     * one of them runs.
     */
    private static HealthDataManager mInstance;
    /**
     * Static, so the constructor creates the monitor only while this is still null, and every
     * instance shares it.
     */
    private static SHealthAppMonitor mSHealthAppMonitor;

    /**
     * Static counter for wearing-status sequence numbers, kept in 100000..100999 by
     * getWearableStatusWMSequenceNumber.
     */
    private static int mWearableStatusSequenceNumber = 100000;

    private Context mContext = null;
    /**
     * Sequence number for GM capability notification requests; starts at 0 and is replaced by the
     * 0xE0 value of an incoming GM capability request or by setCurrentSequenceNumber.
     */
    private final AtomicInteger mCurrentSequenceNumber;

    private WearingStatusBroadcastReceiver mWearingStatusBroadcastReceiver;

    /**
     * Only the first caller's context is stored; once the instance exists, contexts passed by
     * later callers are ignored.
     */
    public static HealthDataManager getInstance(Context context) {
        synchronized (HealthDataManager.class) {
            if (mInstance == null) {
                WLOG.i(TAG, "getInstance: creating HealthDataManager");
                mInstance = new HealthDataManager(context, null);
            }
        }

        return mInstance;
    }

    /**
     * Returns null until getInstance(Context) or instantiate has run, so callers must check the
     * result.
     */
    public static HealthDataManager getInstance() {
        synchronized (HealthDataManager.class) {
            return mInstance;
        }
    }

    /**
     * Adapter through which HealthDataSender asks for the chunk size and sends bytes through
     * whichever agent is current at that moment.
     */
    private final HealthDataSenderApi senderApi = new HealthDataSenderApi() {
        @Override
        public int maxAllowedMessageSize() {
            return getSingleChunkMaxSize();
        }

        @Override
        public Integer sendData(byte[] data) {
            // Copies the static field into a local so that a release on another thread between the
            // null check and the call cannot cause a null dereference.
            HealthSAgent agent = mHealthSAgent;
            if (agent != null) {
                return agent.sendData(data);
            } else {
                // A null result tells HealthDataSender that no agent is connected, in place of the
                // agent's Integer result.
                return null;
            }
        }
    };

    /**
     * Field initializers run in textual order, so senderApi is already assigned when it is passed
     * in here.
     */
    private final HealthDataSender healthDataSender = new HealthDataSender(senderApi);

    /**
     * The receiver holds this object as its HealthMediator, so it can call back into the
     * overridden mediator methods below.
     */
    private final HealthDataReceiver healthDataReceiver = new HealthDataReceiver(this);

    /**
     * Public and static; assigned by onHealthSAgentCreated and cleared by onHealthSAgentReleased,
     * both synchronized on this instance.
     */
    public static HealthSAgent mHealthSAgent;
    /**
     * Last non-null address accepted by setConnectedDevice; used to mark that device disconnected
     * when a null address later arrives.
     */
    private String mAddress;

    /**
     * Calls HealthConnectivityManager.getInstance() early, creates the shared package monitor only
     * once, then registers the wearing-status receiver for this instance.
     */
    private HealthDataManager(Context context, SAAgentInterface healthWearableCallback) {
        WLOG.i(TAG, "HealthDataManager()");
        mContext = context;
        mCurrentSequenceNumber = new AtomicInteger(0);
        HealthConnectivityManager.getInstance();
        if (mSHealthAppMonitor == null) {
            setSHealthAppMonitor();
        }

        mWearingStatusBroadcastReceiver = new WearingStatusBroadcastReceiver();
        addWearingStatusIntentFilter();
    }

    /**
     * Same lazy creation as getInstance(Context) but returns nothing; once the instance exists,
     * further calls do nothing.
     */
    public static void instantiate(Context context) {
        synchronized (HealthDataManager.class) {
            if (mInstance == null) {
                WLOG.i(TAG, "created HealthDataManager");
                mInstance = new HealthDataManager(context, null);
            }
        }
    }

    /**
     * Registers the wearing-status receiver with a permission argument, so only broadcasters
     * holding that permission can deliver the action to it.
     */
    private synchronized void addWearingStatusIntentFilter() {
        WLOG.d(TAG + " [WearingState]", "add intent filter for wearing status receiver");

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS");
            // On API 33 and above the overload taking flags is used with RECEIVER_EXPORTED so
            // broadcasts from other apps still reach the receiver; older releases use the
            // four-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //Android 13
                mContext.registerReceiver(mWearingStatusBroadcastReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mWearingStatusBroadcastReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
            }
        } catch (Exception e) {
            // If registration throws, the error is only logged and this instance never receives
            // wearing-status updates.
            WLOG.exel(TAG + " [WearingState]", e);
        }
    }

    /**
     * Turns each wear-state broadcast into a wearing-status message for the health app.
     */
    public class WearingStatusBroadcastReceiver extends BroadcastReceiver {
        private WearingStatusBroadcastReceiver() {
            WLOG.del(TAG + " [WearingState]", "WearingStatusBroadcastReceiver()");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                // A missing extra defaults to 0, so a missing value and any value other than 1
                // both count as not worn.
                int bandWearStateInt = intent.getIntExtra("bandWearState", 0);
                boolean isWearingState = (bandWearStateInt == 1) ? true : false;
                WLOG.del(TAG + " [WearingState]", "WearingStatusBroadcastReceiver() : isWearingState = " + isWearingState);
                sendWearableStatusMessage(isWearingState);
            } else {
                WLOG.del(TAG + " [WearingState]", "****** intent or intent.getAction() is null Here");
            }
        }
    }

    /**
     * Builds a wearing-status REQUEST whose body is the Gson JSON of WearingStatusWMBody, then
     * forwards it through HealthConnectivityManager with the device's Bluetooth address as source
     * node.
     */
    private void sendWearableStatusMessage (boolean isWearing) {
        WearableMessageHeader wMsg = new WearableMessageHeader();
        wMsg.setMessage("REQUEST");
        wMsg.setType("MESSAGE");
        // Numbers come from the wrap-around counter, not from mCurrentSequenceNumber.
        wMsg.setSequence_num(getWearableStatusWMSequenceNumber());
        wMsg.setSender("com.samsung.wear.app.shealth.wearableframework");
        wMsg.setReceiver("com.samsung.android.app.shealth.wearableframework");
        // The same device code 10060 is what setConnectedDevice stores as the device type when no
        // saved info exists.
        wMsg.setDevice(Integer.toString(10060));

        wMsg.setVersion(5.03);
        WearingStatusWMBody wearingStatusWMBody = new WearingStatusWMBody();
        wearingStatusWMBody.setVersion(1000);
        wearingStatusWMBody.setMessage("request");
        wearingStatusWMBody.setAction("wearing_status");
        wearingStatusWMBody.setBodyDetected(isWearing);

        Gson gson = new Gson();
        String gsonBodyJsonStr = gson.toJson(wearingStatusWMBody);

        wMsg.setBody(gsonBodyJsonStr);

        if (wMsg.getSequence_num() <= 0) {
            WLOG.e(TAG + " [WearingState]", "sequence number can not be 0 or less. Returning");
            return;
        }

        String sender = null;
        // Without a Bluetooth address there is no source node, so the message is dropped instead
        // of being sent with a null sender.
        if (FunctionUtil.getConnectedDeviceInfo() == null || (FunctionUtil.getConnectedDeviceInfo() != null && FunctionUtil.getConnectedDeviceInfo().getBtAddress() == null)) {
            WLOG.e(TAG + " [WearingState]", "sender for WEARABLE_MSG is null");
            return;
        }
        sender = FunctionUtil.getConnectedDeviceInfo().getBtAddress();

        wMsg.setSource_node(sender);
        wMsg.setDestination_node("com.sec.android.app.shealth");

        WLOG.del(TAG + " [WearingState]", "Wearing status wmsg request sent [sequence number]: " + wMsg.getSequence_num() + ", body : " + wMsg.getBody());

        WLOG.d(TAG + " [WearingState]", "Wearing status wmsg request sent: " + wMsg.toString());
        HealthConnectivityManager.getInstance().sendWearableMessage(wMsg);
    }

    /**
     * Returns the current value, then increments it. Example: holding 100999 it returns 100999 and
     * becomes 101000, so the next call resets to 100000 and returns 100000, keeping every result
     * within 100000..100999.
     */
    private int getWearableStatusWMSequenceNumber () {
        if (mWearableStatusSequenceNumber >= 101000) {
            mWearableStatusSequenceNumber = 100000;
        }
        return mWearableStatusSequenceNumber++;
    }

    /**
     * Creates the shared monitor and registers its package receiver at once; onHealthSAgentCreated
     * registers it again and onHealthSAgentReleased unregisters it.
     */
    private void setSHealthAppMonitor() {
        WLOG.i(TAG, "setSHealthAppMonitor " + mSHealthAppMonitor);
        mSHealthAppMonitor = new SHealthAppMonitor(mContext, new SHealthAppMonitor.OnAppPackageStatusListener() {
            @Override
            public void onSHealthUpdated(boolean updated) {
                WLOG.d(TAG, "onSHealthUpdated() - onUpdated " + updated);
                // An update of the health app triggers a fresh capability request, and in both
                // cases the device is told through a GM capability notification carrying the flag.
                if (updated){
                    ManagerToShealthCapability.requestCapability();
                }
                createAndSendGmCapaNotificationReq(updated);
            }

            @Override
            public void onThinManagerUpdated(boolean updated) {
                WLOG.d(TAG, "onThinManagerUpdated() - onUpdated " + updated);
                // The content observer on HealthConnectivityManager follows the flag: set when
                // updated is true, removed when false.
                if (updated) {
                    HealthConnectivityManager.getInstance().setCpObserver();
                } else {
                    HealthConnectivityManager.getInstance().unsetCpObserver();
                }
            }
        });

        mSHealthAppMonitor.registerSHealthPackageEventReceiver();
    }

    /**
     * Builds the notification frame and inserts the parameter count afterwards. Example with
     * updated true: the list grows to [0xA3, 0xE0, seq, seq, 0xD0, 2], then 3 is inserted at index
     * 1 and 0xD2 with four version bytes is appended, giving header, count 3, then the three
     * parameters. With false it ends as [0xA3, 2, 0xE0, seq, seq, 0xD0, 1].
     */
    public void createAndSendGmCapaNotificationReq(boolean updated) {
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0xA3);
        dataList.add((byte) 0xE0);
        // Uses the number remembered from the device's last GM capability request, or 0 if none
        // has arrived.
        FunctionUtil.addTwoBytes(dataList, getCurrentSequenceNumber());

        dataList.add((byte) 0xD0);
        if (updated) {
            dataList.add((byte)2);
            // Inserting at index 1 shifts every later byte right, so the count lands directly
            // after the header byte.
            dataList.add(1, (byte)3);

            dataList.add((byte) 0xD2);
            // The 0xD2 value is the installed health app's version code written as four bytes.
            FunctionUtil.addFourBytesForInteger(dataList, FunctionUtil.getSHealthVersionCode());
        } else {
            dataList.add((byte)1);
            dataList.add(1, (byte)2);
        }

        byte[] data = FunctionUtil.getByteArrayFromList(dataList);

        // Frames that could not be converted to a non-empty array are not sent.
        if (data != null && data.length > 0) {
            sendMessageToWearable(data);
        }
    }

    /**
     * Reads the device's reply to the GM capability notification; it only logs the values and
     * changes no state.
     */
    private void checkGmCapaNotificationRes(byte[] data) {
        if (data.length <= 1) {
            WLOG.e(TAG, "****** checkGmCapaNotificationRes(): There is no noOfParams field. Returning");
            return;
        }

        try {

            // Byte 1 holds the parameter count; parameters start at index 2, each a tag byte
            // followed by its value.
            int noOfParams = data[1] & 0xFF;
            int index = 2;
            int param;
            int temp;
            while (noOfParams != 0) {
                param = data[index++] & 0xFF;
                switch (param) {
                    case 0xE0:
                        // A 0xE0 value spans two bytes, so the index moves past both.
                        temp = ModenByteToJsonDataParser.read2BytesAsInteger(data, index);
                        index += 2;
                        WLOG.d(TAG, "****** checkGmCapaNotificationRes(): " + temp);
                        break;

                    case 0xD1:
                        // A 0xD1 value is one byte, where 1 is logged as OK and any other value as
                        // NOT OK.
                        temp = data[index++] & 0xFF;
                        WLOG.d(TAG, "****** checkGmCapaNotificationRes(): " + (temp == 1 ? "OK" : "NOT OK"));
                        break;

                    default:
                        break;
                }

                noOfParams--;
            }

        } catch (Exception e) {
            // A count larger than the bytes present runs past the array end; the exception is
            // caught here and parsing simply stops.
            WLOG.e(TAG, "****** Exception occurs in checkGmCapaNotificationRes()");
        }
    }

    /**
     * Answers the device's GM capability request by echoing its 0xE0 and 0xE1 values, appending
     * 0xD0 and, when the health app is installed, 0xD2 with its version code. Example: a request
     * with E0 = 7 and E1 = 400 against a plugin supporting 350, with the app installed, yields
     * [0xE2, 4, 0xE0, 7 as two bytes, 0xE1, 350 as two bytes, 0xD0, 2, 0xD2, four version bytes].
     */
    public void createAndSendGmCapaRes(byte[] data) {
        try {
            if (data.length <= 1) {
                WLOG.e(TAG, "****** createAndSendGmCapaRes(): There is no noOfParams field. Returning");
                return;
            }

            // Byte 1 is the parameter count and the parameters start at index 2, as in the other
            // parsers here.
            int noOfParams = data[1] & 0xFF;
            int index = 2;
            int param;
            int temp;
            int paramCount = 0;
            List<Byte> dataList = new ArrayList<>();
            boolean sHealthInstalled;

            dataList.add((byte) 0xE2);

            if (noOfParams > 0) {
                while (noOfParams != 0) {
                    param = (int) data[index++] & 0xFF;
                    switch (param) {
                        case 0xE0:
                            paramCount++;
                            temp = ModenByteToJsonDataParser.read2BytesAsInteger(data, index);
                            index += 2;
                            // Stored so later GM capability notification requests reuse the
                            // device's sequence number.
                            mCurrentSequenceNumber.set(temp);

                            dataList.add((byte) 0xE0);
                            FunctionUtil.addTwoBytes(dataList, temp);
                            WLOG.del(TAG, "****** createAndSendGmCapaRes(), seqNumber: " + temp);
                            break;

                        case 0xE1:
                            paramCount++;
                            temp = ModenByteToJsonDataParser.read2BytesAsInteger(data, index);
                            index += 2;
                            // Negotiates the lower of the two versions: if the device offers 400
                            // and the plugin supports 350, 350 is stored and echoed; if the device
                            // offers 300, 300 is kept.
                            int pluginVersion = FunctionUtil.getSupportedHealthProtocolVersion();
                            if (pluginVersion < temp) {
                                WLOG.del(TAG, "****** createAndSendGmCapaRes(), Fit3 healthProtocolVer: " + temp + " Plugin Supported version: " + pluginVersion);
                                temp = pluginVersion;
                            }
                            FunctionUtil.setHealthProtocolVersion(temp);

                            dataList.add((byte) 0xE1);
                            FunctionUtil.addTwoBytes(dataList, temp);
                            WLOG.del(TAG, "****** createAndSendGmCapaRes(), healthProtocolVer: " + temp);

                            break;

                        default:
                            break;
                    }
                    --noOfParams;
                }
            } else {
                // A request with zero parameters offers no version, so 300 is stored and no 0xE0
                // or 0xE1 is echoed.
                FunctionUtil.setHealthProtocolVersion(300);
            }

            sHealthInstalled = FunctionUtil.isSHealthInstalled(mContext);
            WLOG.d(TAG, "****** createAndSendGmCapaRes : installed : " + sHealthInstalled);

            dataList.add((byte) 0xD0);
            if (sHealthInstalled) {
                // Counts the 0xD0 and 0xD2 parameters together, while the else branch counts only
                // 0xD0.
                paramCount += 2;
                dataList.add((byte) 2);
                dataList.add((byte) 0xD2);
                FunctionUtil.addFourBytesForInteger(dataList, FunctionUtil.getSHealthVersionCode());
            } else {
                paramCount++;
                dataList.add((byte) 1);
            }
            // Inserted last at index 1 so it sits after the 0xE2 header and covers every echoed
            // parameter plus 0xD0 and the optional 0xD2.
            dataList.add(1, (byte) paramCount);

            byte[] writeData = FunctionUtil.getByteArrayFromList(dataList);

            if (writeData != null && writeData.length > 0) {
                sendMessageToWearable(writeData);
            }
        } catch (Exception e) {
            // Any failure, such as reading past the end of a short request, is logged and no
            // response is sent.
            WLOG.exel(TAG, e);
        }
    }
    // HEALTH_CAPABILITY_REQ
    public void createAndSendHealthCapaReq() {
        // Sends a one-byte frame holding only header value 52, with no parameter count or
        // parameters.
        WLOG.d(TAG, "****** createAndSendHealthCapaReq -  device capa request");

        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 52);
        byte[] writeData = FunctionUtil.getByteArrayFromList(dataList);
        if (writeData != null && writeData.length > 0) {
            sendMessageToWearable(writeData);
        }
    }

    public int getCurrentSequenceNumber() {
        // Read atomically, since it may be set from the receive path while a notification is being
        // built elsewhere.
        return mCurrentSequenceNumber.get();
    }

    public void handleHealthInstallRequest() {
        // Nothing happens before the monitor exists; otherwise a pending notification is cancelled
        // when health connectivity is supported, and the app store page is opened when it is not.
        if (mSHealthAppMonitor != null) {
            if (FunctionUtil.isSupportHealthConnectivity()) {
                mSHealthAppMonitor.cancelNotification();
            } else {
                mSHealthAppMonitor.go_to_app_store_shealth();
            }
        }
    }

    /**
     * Chunk size for the sender: 980 without an agent, otherwise the agent's limit, raised to at
     * least 100. Example: an agent reporting 60 gives 100, one reporting 4000 gives 4000.
     */
    private int getSingleChunkMaxSize() {
        int size = 980;

        HealthSAgent agent = mHealthSAgent;
        if(agent != null) {
            size = agent.getMaxAllowedMessageSize();
        }
        size = Math.max(size, 100);
        return size;
    }

    public void handleOnDataReceived(byte[] data) {
        // data must be non-null because its length is read for logging before it is forwarded.
        WLOG.i(TAG, "handleOnDataReceived: invoked with size ? " + data.length);
        healthDataReceiver.handleReceivedData(data);
    }

    public void handleOnErrorFromSap(int errorCode, int peerAgentId) {
        WLOG.e(TAG, "handleOnErrorFromSap: invoked with " + errorCode);
        // SAP error callbacks go to the sender together with the peer agent id so it can react to
        // the failed send.
        healthDataSender.onErrorReceivedFromSap(errorCode, peerAgentId);
    }

    public void handleOnSentFromSap(int peerAgentId) {
        WLOG.i(TAG, "handleOnSentFromSap: invoked with " + peerAgentId);
        // SAP sent confirmations go to the sender, which tracks progress per peer agent id.
        healthDataSender.onSentReceivedFromSap(peerAgentId);
    }

    /**
     * Re-registers the package receiver, installs the new agent and resets sender and receiver so
     * the new connection starts from fresh state.
     */
    public synchronized void onHealthSAgentCreated(HealthSAgent healthSAgent) {
        WLOG.i(TAG, "onHealthSAgentCreated: invoked");
        // register update receiver

        if (mSHealthAppMonitor != null) {
            mSHealthAppMonitor.registerSHealthPackageEventReceiver();
        }

        mHealthSAgent = healthSAgent;
        healthDataSender.resetDataSender();
        healthDataReceiver.resetDataReceiver();
    }

    /**
     * Unregisters the package receiver and clears the agent, after which senderApi reports no
     * agent and sendData returns null.
     */
    public synchronized void onHealthSAgentReleased() {
        WLOG.i(TAG, "onHealthSAgentReleased: invoked");
        // unregister receiver

        if (mSHealthAppMonitor != null) {
            mSHealthAppMonitor.unregisterSHealthPackageEventReceiver();
        }

        mHealthSAgent = null;
        healthDataSender.resetDataSender();
        healthDataReceiver.resetDataReceiver();
    }

    @Override
    public void onLargeDataAckReceived() {
        // Acknowledgements of large transfers are handled entirely by the sender.
        healthDataSender.onLargeDataAckReceived();
    }

    @Override
    public void onLargeDataNAckReceived() {
        // Negative acknowledgements are likewise forwarded to the sender without any local
        // handling.
        healthDataSender.onLargeDataNAckReceived();
    }

    @Override
    public void parseFullDataAndPassToHealthApp(byte[] data) {
        // Empty or null frames are rejected before the header byte at index 0 is read.
        if (data == null || data.length == 0) {
            WLOG.e(TAG, "parseFullDataAndPassToHealthApp: invoked but data is null or empty");
            return;
        }
        int i = 0;
        int sequenceNumber = 0;
        // The header is decoded from byte 0 outside the try block; the check above guarantees that
        // byte exists.
        ModenByteToJsonDataParser.ModenMessageHeader modenMessageHeader = ModenByteToJsonDataParser.getTheModenMessageHeader(data[i++]);
        try {

            // the sequence number parameter (0xE0) is looked for in bytes 1 and 2
            while (data.length >= 4 && i < 3) {
                // Only indexes 1 and 2 are tested for the 0xE0 tag. Example: for [header, count,
                // 0xE0, hi, lo], index 1 misses, index 2 matches and the number is read from index
                // 3. With fewer than 4 bytes, or no tag found, the sequence number stays 0.
                int messageId = (data[i] & 0xFF);
                if (messageId == 0xE0) {
                    sequenceNumber = ModenByteToJsonDataParser.read2BytesAsInteger(data, ++i);
                    break;
                }
                i++;
            }

            DebugPacket.header("[Device to Health]", modenMessageHeader.frameType, modenMessageHeader.messageType, modenMessageHeader.messageId, sequenceNumber);

            WLOG.del(TAG, "[parseIncomingMessageFromModen] Data Length = " + data.length + " , Message Id = " + modenMessageHeader.messageId + " , HealthProtocolVersion: " + FunctionUtil.getHealthProtocolVersion());
            // Message id 32 sent as a request or id 33 sent as a response both carry the device
            // capability.
            if ((modenMessageHeader.messageType == 0 && modenMessageHeader.messageId == 32) ||
                    (modenMessageHeader.messageType == 1 && modenMessageHeader.messageId == 33)) {
                ModenCapability modenCapabilty = ModenByteToJsonDataParser.parseCapabilityByte(data, modenMessageHeader);
                // A capability without a device id is neither stored as connected-device info nor
                // passed on.
                if (modenCapabilty == null || TextUtils.isEmpty(modenCapabilty.deviceId)) {
                    WLOG.e(TAG, "The modenCapabilty null or empty");
                    return;
                }

                // save current connected device information
                FunctionUtil.setConnectedDeviceInfo(true, modenCapabilty.modelName, modenCapabilty.modelNumber, modenCapabilty.deviceId, modenCapabilty.bluetoothName, modenCapabilty.deviceType);
                WLOG.i(TAG, FunctionUtil.getConnectedDeviceInfo().toString());

                // The capability is serialized once and the same JSON is used for logging and for
                // CapabilitySyncConnector.
                String parseModenCapabilty = new Gson().toJson(modenCapabilty);

                WLOG.del(TAG, "The fit3 capabilty json: " );
                FunctionUtil.printLargeString(parseModenCapabilty);

                WLOG.sel(TAG, "The fit3 capabilty [sequence number]: " + sequenceNumber + ", json: " + parseModenCapabilty);
                CapabilitySyncConnector capabilitySyncConnector = new CapabilitySyncConnector();
                capabilitySyncConnector.parseIncomingMessage(modenCapabilty, parseModenCapabilty);
            } else if (modenMessageHeader.messageId == 2 || modenMessageHeader.messageId == 3) {

                // Ids 2 and 3 carry sync payloads that are parsed into ConsolidatedSyncData and
                // forwarded as a wearable message.
                ConsolidatedSyncData consolidatedSyncData = null;
                Gson gson = new Gson();

                if (modenMessageHeader.messageId == 2) {
                    // Message type 0 is labelled REQUEST and any other type RESPONSE; id 2 is
                    // parsed as SYNC_DATA and id 3 as REQUEST_DATA.
                    consolidatedSyncData = ConsolidatedSyncDataParser.INSTANCE.parseAndUpdateSyncDataForHealth(data, (modenMessageHeader.messageType == 0) ? "REQUEST" : "RESPONSE", "SYNC_DATA");
                } else if (modenMessageHeader.messageId == 3) {
                    consolidatedSyncData = ConsolidatedSyncDataParser.INSTANCE.parseAndUpdateSyncDataForHealth(data, (modenMessageHeader.messageType == 0) ? "REQUEST" : "RESPONSE", "REQUEST_DATA");
                }

                if (consolidatedSyncData == null) {
                    WLOG.eel(TAG, "sync  data is null for seqNum: " + sequenceNumber);
                    // A failed parse is reported back to the device with the header's sequence
                    // number, which is 0 when no 0xE0 tag was found.
                    sendInvalidDataToDevice(sequenceNumber);
                    return;
                }

                // Unlike a failed parse, a parsed payload with a sequence number of 0 or below is
                // dropped without any reply to the device.
                if (consolidatedSyncData.getSequenceNumber() <= 0) {
                    WLOG.eel(TAG, "sequence number can not be 0 or less. Returning");
                    return;
                }


                String fullParsedString = gson.toJson(consolidatedSyncData);
                // The body JSON is what gets forwarded; the full JSON is used only for logging.
                String bodyString = gson.toJson(consolidatedSyncData.getBody());

                WLOG.del(TAG, "Fit3 json data, [messageId] " + modenMessageHeader.messageId);
                WLOG.sel(TAG, "Fit3 SYNC_DATA JSON: " + fullParsedString);
                // For SYNC_DATA the body is logged key by key; for REQUEST_DATA the full JSON is
                // printed instead.
                if (modenMessageHeader.messageId == 2) {
                    try {
                        JSONArray jsonArray = new JSONArray(bodyString);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            StringBuilder dataTypeWithKeys = new StringBuilder();
                            dataTypeWithKeys.append("Fit3 SYNC_DATA keys [Seq Number] " + consolidatedSyncData.getSequenceNumber() + ", ");
                            for (int in = 0, l = jsonArray.length(); in < l; in++) {
                                Iterator<String> dataTypes = jsonArray.getJSONObject(in).keys();
                                while (dataTypes.hasNext()) {
                                    String dataType = dataTypes.next();
                                    String jsonVal = "" + jsonArray.getJSONObject(in).get(dataType);
                                    // skip values that are only an empty array
                                    if (!jsonVal.contains("[]") || jsonVal.length() > 3) {
                                        // Example: a value printed as [] is two characters and is
                                        // skipped, while [1,2] is kept because it does not contain
                                        // [].
                                        dataTypeWithKeys.append(dataType + ", ");
                                        WLOG.ds(TAG, dataType + " : ");
                                        FunctionUtil.printLargeString(jsonVal);
                                    }
                                }
                            }
                            WLOG.del(TAG, dataTypeWithKeys.toString());
                        } else {
                            WLOG.e(TAG, "fit3 jsonArray is null or empty");
                        }

                    } catch (Exception e) {
                        WLOG.exel(TAG, e);
                    }
                } else {
                    FunctionUtil.printLargeString(fullParsedString);
                }

                // The forwarded header copies the parsed routing fields and adds the device's
                // Bluetooth address as source node.
                WearableMessageHeader wMsg = new WearableMessageHeader();

                wMsg.setMessage(consolidatedSyncData.getMessage());
                wMsg.setSequence_num(consolidatedSyncData.getSequenceNumber());
                wMsg.setSender(consolidatedSyncData.getSender());
                wMsg.setReceiver(consolidatedSyncData.getReceiver());
                wMsg.setVersion(consolidatedSyncData.getVersion());
                wMsg.setDevice(consolidatedSyncData.getDevice());
                wMsg.setType(consolidatedSyncData.getType());

                String address = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
                wMsg.setSource_node(address);
                wMsg.setDestination_node("com.sec.android.app.shealth");
                wMsg.setBody(bodyString);

                HealthConnectivityManager.getInstance().sendWearableMessage(wMsg);
            } else if (modenMessageHeader.messageType == 0 && modenMessageHeader.messageId == 34) {
                WLOG.i(TAG, "GM_REQUEST_CAPABILITY");
                // GM capability requests are answered by createAndSendGmCapaRes, which also
                // negotiates the protocol version.
                createAndSendGmCapaRes(data);
            } else if (modenMessageHeader.messageType == 1 && modenMessageHeader.messageId == 35) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** GM_CAPABILITY_NOTI RESPONSE : ", data);
                // GM capability notification responses are only checked and logged.
                checkGmCapaNotificationRes(data);
            } else if (modenMessageHeader.messageId == 4) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** WEARABLE_MSG : ", data);
                // Wearable messages arrive already encoded and are parsed into a header before
                // routing.
                WearableMessageHeader wMsg = ModenByteToJsonDataParser.parseWearableMsgByte(modenMessageHeader, data);

                if (wMsg == null) {
                    WLOG.e(TAG, "WEARABLE_MSG is null");
                    return;
                }

                if (wMsg.getSequence_num() <= 0) {
                    WLOG.e(TAG, "sequence number can not be 0 or less. Returning");
                    return;
                }

                String sender = null;
                if (FunctionUtil.getConnectedDeviceInfo() == null || (FunctionUtil.getConnectedDeviceInfo() != null && FunctionUtil.getConnectedDeviceInfo().getBtAddress() == null)) {
                    WLOG.e(TAG, "sender for WEARABLE_MSG is null");
                    return;
                }

                sender = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
                wMsg.setSource_node(sender);
                wMsg.setDestination_node("com.sec.android.app.shealth");

                WLOG.del(TAG, "Wearable msg [sequence number]: " + wMsg.getSequence_num() + ", message version: " + wMsg.getVersion() + ", body : " + wMsg.getBody());

                // A message addressed to the launch receiver opens the health settings screen for
                // the connected device type instead of being forwarded.
                if ("com.samsung.android.app.shealth.wearable.launch".equalsIgnoreCase(wMsg.getReceiver())) {
                    ConnectedDeviceInfo info = FunctionUtil.getConnectedDeviceInfo();
                    if (info != null) {
                        mSHealthAppMonitor.show_on_mobile_health_settings(info.getDeviceType());
                    } else {
                        WLOG.e(TAG, "Connected device info is null to show on mobile");
                    }
                    return;
                }

                HealthConnectivityManager.getInstance().sendWearableMessage(wMsg);

            } else if (modenMessageHeader.messageId == 9) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** WM_SOUND_RELAY : ", data);
                // Sound-relay messages follow the same validate, stamp source node and forward
                // pattern as wearable messages.
                WearableMessageHeader wMsg = ModenByteToJsonDataParser.parseSoundRelayWMsgByte(modenMessageHeader, data);

                if (wMsg == null)
                {
                    WLOG.e(TAG, "Sound Relay Wearable Message Header is null");
                    return;
                }

                if (wMsg.getSequence_num() <= 0) {
                    WLOG.e(TAG, "sequence number can not be 0 or less. Returning");
                    return;
                }

                String sender = null;
                if (FunctionUtil.getConnectedDeviceInfo() == null || (FunctionUtil.getConnectedDeviceInfo() != null && FunctionUtil.getConnectedDeviceInfo().getBtAddress() == null)) {
                    WLOG.e(TAG, "sender for Sound Relay WEARABLE_MSG is null");
                    return;
                }

                sender = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
                wMsg.setSource_node(sender);
                wMsg.setDestination_node("com.sec.android.app.shealth");

                WLOG.del(TAG, "Sound Relay wmsg [sequence number]: " + wMsg.getSequence_num() + ", body : " + wMsg.getBody());
                HealthConnectivityManager.getInstance().sendWearableMessage(wMsg);

            }
            else if (modenMessageHeader.messageId == 49) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** SHEALTH_INSTALL_NOTI : ", data);
                // Install, upgrade and app-store messages are delegated to the monitor and ignored
                // when it does not exist.
                if (mSHealthAppMonitor != null) {
                    mSHealthAppMonitor.handleShealthInstallNoti(data);
                }
            } else if (modenMessageHeader.messageId == 50) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** SHEALTH_UPGRADE_NOTI : ", data);
                if (mSHealthAppMonitor != null) {
                    mSHealthAppMonitor.handleShealthUpgradeNoti(data);
                }
            } else if (modenMessageHeader.messageId == 51) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** SHEALTH_GO_TO_APP_STORE : ", data);
                if (mSHealthAppMonitor != null) {
                    mSHealthAppMonitor.go_to_app_store_shealth();
                }
            } else if (modenMessageHeader.messageId == 6) {
                FunctionUtil.printByteArrayToHexString(TAG + "********* NETWORK IMAGE DOWNLOAD : ", data);
                // Network image requests are parsed into a downloader that carries the sequence
                // number and URL.
                NetworkImageDownloader networkImageDownloader = ModenByteToJsonDataParser.parseNetworkImageDownloadRequest(data);

                if (networkImageDownloader == null) {
                    WLOG.e(TAG, "Network image downloader is null");
                    return;
                }

                if (networkImageDownloader.getSequenceNumberValue() <= 0) {
                    WLOG.e(TAG, "Network image downloader sequence number cannot be null");
                    return;
                }

                // The acknowledgement is sent before any download begins, and the download runs
                // only when the acknowledgement reported status 0.
                boolean downloadImage = sendNetworkImageResponseAck(networkImageDownloader);

                if(downloadImage) {
                    networkImageDownloader.downloadImagesAndSendResponses(CommonUtils.INSTANCE.getApplicationContext());
                } else {
                    WLOG.i(TAG, "************** Cannot download image ********* ");
                }
            }
            else if(modenMessageHeader.messageId == 8) {
                FunctionUtil.printByteArrayToHexString(TAG + "****** CYCLE_PREDICTION_WMSG : ", data);
                // Cycle-prediction messages are validated, stamped with the source node and
                // forwarded like wearable messages.
                WearableMessageHeader wMsg = ModenByteToJsonDataParser.parseCyclePredictionWMsgByte(modenMessageHeader, data);

                if (wMsg == null) {
                    WLOG.e(TAG, "WEARABLE_MSG is null");
                    return;
                }

                if (wMsg.getSequence_num() <= 0) {
                    WLOG.e(TAG, "sequence number can not be 0 or less. Returning");
                    return;
                }

                String sender = null;
                if (FunctionUtil.getConnectedDeviceInfo() == null || (FunctionUtil.getConnectedDeviceInfo() != null && FunctionUtil.getConnectedDeviceInfo().getBtAddress() == null)) {
                    WLOG.e(TAG, "sender for WEARABLE_MSG is null");
                    return;
                }

                sender = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
                wMsg.setSource_node(sender);
                wMsg.setDestination_node("com.sec.android.app.shealth");

                WLOG.del(TAG, "Cycle prediction wmsg [sequence number]: " + wMsg.getSequence_num() + ", body : " + wMsg.getBody());
                HealthConnectivityManager.getInstance().sendWearableMessage(wMsg);
            }
            else {
                // Unrecognized combinations of id and type are logged and dropped.
                WLOG.eel(TAG, "!!!! Wrong - messageId : " + modenMessageHeader.messageId + "   messageType : " + modenMessageHeader.messageType);
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of a short frame, drops this message
            // after logging.
            WLOG.eel(TAG, e.getMessage());
        } catch (OutOfMemoryError error) {
            // Running out of memory while parsing is also caught so the receive path keeps
            // running.
            WLOG.eel(TAG, error.getMessage());
        }
    }

    @Override
    public void sendData(byte[] data) {
        // Passes bytes straight to the sender without the header logging done by
        // sendMessageToWearable.
        healthDataSender.sendData(data);
    }

    public void sendMessageToWearable(byte[] data1) {
        // Null or empty frames are refused because byte 0 is needed below to decode the header.
        if (data1 == null || data1.length == 0) {
            WLOG.e(TAG, "transferDataToWearable data is null");
            return;
        }
        // Sequence lookup here serves only the debug log; if it fails, the exception is caught and
        // the frame is still sent.
        int i = 1;
        int sequenceNumber = 0;
        try {
            if (data1.length >= 4) {
                while (i < 3) {
                    int messageId = (data1[i] & 0xFF);
                    if (messageId == 0xE0) {
                        sequenceNumber = ModenByteToJsonDataParser.read2BytesAsInteger(data1, ++i);
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            WLOG.exel(TAG, e);
        }

        ModenByteToJsonDataParser.ModenMessageHeader modenMessageHeader = ModenByteToJsonDataParser.getTheModenMessageHeader(data1[0]);
        DebugPacket.header("[Health to Device]", modenMessageHeader.frameType, modenMessageHeader.messageType, modenMessageHeader.messageId, sequenceNumber);
        WLOG.del(TAG, "sendMessageToWearable() messageType : " + (modenMessageHeader.messageType == 0 ? "REQUEST" : "RESPONSE") + ", sequenceNumber : " + sequenceNumber + " invoked with dataSize ? " + data1.length);

        // The sender splits or sends the frame using the chunk size reported through senderApi.
        healthDataSender.sendData(data1);
    }

    /**
     * Builds [0x42, 2, 0xE0, sequence number as two bytes, 4, 2, 1, 9]: a count byte of 2 followed
     * by the echoed sequence number and a fixed four-byte tail.
     */
    private void sendInvalidDataToDevice(int seqNumber) {
        WLOG.eel(TAG, "****** sendInvalidDataToDevice -  " + seqNumber);
        List<Byte> dataList = new ArrayList<>();

        dataList.add((byte) 0x42);
        dataList.add((byte) 2);
        dataList.add((byte) 0xE0);
        FunctionUtil.addTwoBytes(dataList, seqNumber);

        dataList.add((byte) 4);
        dataList.add((byte) 2);
        dataList.add((byte) 1);
        dataList.add((byte) 9);

        byte[] writeData = FunctionUtil.getByteArrayFromList(dataList);
        if (writeData != null && writeData.length > 0) {
            sendMessageToWearable(writeData);
        }
    }

    /**
     * Sends the acknowledgement frame [0x46, 0xE0, sequence number as two bytes, status] and
     * returns true only when status 0 was chosen.
     */
    private boolean sendNetworkImageResponseAck(NetworkImageDownloader networkImageDownloader) {
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0x46);
        dataList.add((byte) 0xE0);
        FunctionUtil.addTwoBytes(dataList, networkImageDownloader.getSequenceNumberValue());

        boolean networkImageDownloadStatus = false;
        try {
            Context context = CommonUtils.INSTANCE.getApplicationContext();
            // Status 0 means internet access is present and the URL is valid; 1 means no internet;
            // 3 means an invalid URL.
            if(NetworkImageDownloader.checkInternetAccess(context) && networkImageDownloader.isUrlValid()){
                WLOG.i(TAG, " Sending File Download on progress, wait response ");
                dataList.add((byte) 0);
                networkImageDownloadStatus = true;
            } else if (!NetworkImageDownloader.checkInternetAccess(context)) {
                WLOG.i(TAG, "************** Sending no internet response ***********");
                dataList.add((byte) 1);
            } else if (!networkImageDownloader.isUrlValid()) {
                WLOG.i(TAG, "********* NOT VALID URL *************** ");
                dataList.add((byte) 3);
            }
        } catch (Exception e) {
            WLOG.e(TAG, "****** Exception on sending image download ack " + e);
            // Status 2 is sent when either check throws, and the method then returns false.
            dataList.add((byte) 2);
        }

        // The acknowledgement goes out in every case, even when no download will follow.
        sendMessageToWearable(FunctionUtil.getByteArrayFromList(dataList));
        WLOG.i(TAG, "************ Network image download response ack sent!!! ");
        return networkImageDownloadStatus;
    }

    /**
     * Records which device is connected: a null address marks the last accepted address
     * disconnected, a saved matching address restores stored info, and any other address is
     * treated as a new device.
     */
    public void setConnectedDevice(String address) {
        WLOG.e(TAG, "setConnectedDevice -  old : " + mAddress + "   new : " + address);
        FunctionUtil.getPLUGINVersionName();

        if (address != null) {
            // Check saved device info
            ConnectedDeviceInfo savedDeviceInfo = SharedPreferencesHelper.getInstance().getDeviceInfo();
            // Saved info is matched without regard to case, so the same address in different
            // letter case still restores it.
            if (savedDeviceInfo != null && address.equalsIgnoreCase(savedDeviceInfo.getBtAddress())) {
                WLOG.e(TAG, "Saved device info : " + savedDeviceInfo.toString());
                FunctionUtil.setConnectedDeviceInfo(true, savedDeviceInfo);
            } else {
                BluetoothDevice bluetoothDevice = null;
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                    // getRemoteDevice throws for a malformed address; that case, or a missing
                    // adapter, lands in the catch block below.
                    bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);

                    WLOG.d(TAG, "BluetoothDevice : " + bluetoothDevice);

                    // New devices get fixed model strings and device type 10060, with only the
                    // Bluetooth name taken from the adapter.
                    FunctionUtil.setConnectedDeviceInfo(true, "Galaxy Fit3", "SM-R390", address, bluetoothDevice.getName(), 10060);
                } catch (Exception e) {
                    WLOG.e(TAG, e.getMessage());
                    WLOG.d(TAG, "set connected device error!!!");
                    // On failure the address is marked disconnected and mAddress keeps its
                    // previous value because the method returns early.
                    FunctionUtil.setConnectedDeviceInfo(false, address);
                    return;
                }

                WLOG.e(TAG, "New Device !!");
                // A new device triggers a capability request to the health app.
                ManagerToShealthCapability.requestCapability();

                // The device is asked for its health capability only when none has been recorded
                // for this address and the address supports that request.
                if (!SharedPreferencesHelper.getInstance().getHealthCapaUpdate(address) && FunctionUtil.isSupportModenRequestCapaFromApp(address)) {
                    createAndSendHealthCapaReq();
                }
            }
            // Reached for both the saved and the new-device path, but not after a Bluetooth
            // failure.
            mAddress = address;
        } else {
            // Uses the previous address, which is null if no address has been accepted yet.
            FunctionUtil.setConnectedDeviceInfo(false, mAddress);
        }

        WLOG.d(TAG, FunctionUtil.getConnectedDeviceInfo().toString());
    }

    public void setCurrentSequenceNumber(int currentSequenceNumber) {
        // Atomic set, so a value stored here is seen by the next notification request on any
        // thread.
        this.mCurrentSequenceNumber.set(currentSequenceNumber);
    }
}
