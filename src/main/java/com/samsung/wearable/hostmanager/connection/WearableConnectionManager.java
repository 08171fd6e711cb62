/*
 * Tracks the link between the phone and one wearable band and starts the services that talk to it.
 * The connection manager reports device-level events through onConnected, onDisconnected and
 * onError. On connect the class resets per-channel state and requests each SAAgentV2 provider
 * agent; each agent callback registers its agent by channel id and starts finding peers.
 * Peer-ready callbacks clear bits in a ready mask for the main channels, and when the mask reaches
 * zero onMainPeersReady records the device, notifies listeners and sends settings requests, time
 * and locale to the band. The mask, channel map and peer maps are guarded by
 * saMessageCallbackLock, while SAP_CURRENT_STATE is a static field shared by every instance.
 */
package com.samsung.wearable.hostmanager.connection;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.bandSALogging.BandSALoggingManager;
import com.samsung.wearable.hostmanager.bandSALogging.sap.BandSALoggingSAPService;
import com.samsung.wearable.hostmanager.bandalarm.BandAlarmManager;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;
import com.samsung.wearable.hostmanager.bandface.IConnectionStatusListener;
import com.samsung.wearable.hostmanager.bandface.log.BFLOG;
import com.samsung.wearable.hostmanager.bandface.messenger.BandFaceMessageReceiver;
import com.samsung.wearable.hostmanager.bandface.messenger.OnMessageSenderStatusListener;
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository;
import com.samsung.wearable.hostmanager.common.PluginInterfaceManager;
import com.samsung.wearable.hostmanager.connectionmanager.ConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.handwash.HandWashManager;
import com.samsung.wearable.hostmanager.handwash.HandWashSAPService;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.runestone.RunestoneSAPService;
import com.samsung.wearable.hostmanager.searchable.db.SearchContentProviderOperationHelper;
import com.samsung.wearable.hostmanager.searchable.util.Util;
import com.samsung.wearable.hostmanager.service.GearNotificationIconManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.LocaleUtils;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.hostmanager.utils.TimeZoneUtils;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;
import com.samsung.wearable.providers.bandface.BandFaceSAPAgent;
import com.samsung.wearable.providers.connection.ProviderConnectionCallback;
import com.samsung.wearable.providers.debug.DebugSAPServiceAgent;
import com.samsung.wearable.providers.torritix.TorriTixHelper;
import com.samsung.wearable.providers.fullsettings.BandLowBatteryNotiManager;
import com.samsung.wearable.providers.fullsettings.FullSettingSAPService;
import com.samsung.wearable.providers.fullsettings.SettingNotificationUtils;
import com.samsung.wearable.providers.notification.Interface.NotiConnectionCallBack;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.receivers.NotiProviderBroadcastReceiver;
import com.samsung.wearable.providers.quicksettings.QSSAPService;
import com.samsung.wearable.providers.reminder.ReminderProviderImpl;
import com.samsung.wearable.providers.sacalendar.SACalendarProviderImpl;
import com.samsung.wearable.providers.sacall.SACallHandlerService;
import com.samsung.wearable.providers.samusic.SAMusicProviderImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import registry.DeviceDatabase;

import registry.DeviceRecord;

import app.dashboard.DashboardHelper;

import androidx.core.content.ContextCompat;

// Implementation of IWConnectionManager interface.
public final class WearableConnectionManager implements IWConnectionManager, ConnectionCallback, SAMessageCallBack {

    /**
     * Channel ids serve as keys of mChannelAndAgentsMap and as bit positions in
     * saAgentReadyStatus; only the ids in MAIN_SAAGENT_CHANNEL_LIST take part in the ready mask.
     */
    public static final int OOBE_AGENT_ID = 1;

    /**
     * Data received on this channel is the only data onReceive passes on, and send() routes all of
     * its data through the agent registered under this id.
     */
    public static final int BAND_FACE_AGENT_ID = 6;
    /**
     * The Constant WIDGETS_AGENT_ID.
     */
    public static final int WIDGETS_AGENT_ID = 15;

    /**
     * The Constant CALL_AGENT_ID.
     */
    public static final int CALL_AGENT_ID = 3;


    /**
     * The Constant NOTIFICATION_AGENT_ID.
     */
    public static final int NOTIFICATION_AGENT_ID = 7;

    /**
     * The Constant FULL_SETTINGS_AGENT_ID.
     */
    public static final int FULL_SETTINGS_AGENT_ID = 11;

    /**
     * QUICK_SETTINGS_AGENT_ID
     */

    public static final int QS_AGENT_ID = 19;


    /**
     * The Constant REMINDER_AGENT_ID.
     */
    private static final int REMINDER_AGENT_ID = 14;

    /**
     * The Constant DEBUG_AGENT_ID.
     */
    public static final int DEBUG_AGENT_ID = 12;
    /**
     * Shared Info AgentId
     */
    public static final int SHARED_INFO_AGENT_ID = 26;

    public static final int APPS_AGENT_ID = 24;
    public static final int QUICK_MESSAGE_AGENT_ID = 18;

    /**
     * Main channels whose readiness gates onMainPeersReady. The mask built from them is
     * (1<<6)|(1<<1)|(1<<11)|(1<<15)|(1<<19) = 64+2+2048+32768+524288 = 559170, and every one of
     * these bits must be cleared by onPeerReady before the band counts as connected.
     */
    private static final Integer[] MAIN_SAAGENT_CHANNEL_LIST = {
            BAND_FACE_AGENT_ID, OOBE_AGENT_ID, FULL_SETTINGS_AGENT_ID, WIDGETS_AGENT_ID, QS_AGENT_ID
    };
    private Context mContext = null;

    public static final String BT_ADDRESS_KEY = "bt_address_key";

    /**
     * onConnected stores the address under this key; the constructor reads it back so the
     * dashboard can be marked disconnected for the last band after a restart.
     */
    public static final String LAST_CONNECTED_BT_ADDRESS_KEY = "last_connected_bt_address_key";
    /**
     * Set in onConnected and reset to null by onError and onDisconnected; volatile because
     * isConnected and getConnectedBTAddress read it without taking saMessageCallbackLock.
     */
    private volatile String mBtAddress = null;

    public static final String SAP_STATUS_KEY = "sap_status_key";
    /**
     * Action used to build the IntentFilter in registerForSAPStatus.
     */
    public static final String SAP_STATUS_ACTION = "samsung.watchmanager.intent.action.SAP_CONNECTION_STATUS";
    /**
     * SAP state values stored in SAP_CURRENT_STATE; SAP_NONE is what the constructor sets before
     * any connect or disconnect has been seen.
     */
    public static final int SAP_CONNECTED = 1;
    public static final int SAP_DISCONNECTED = 0;
    public static final int SAP_ERROR = 2;
    public static final int SAP_CONNECTING = 3;
    public static final int SAP_NONE = -1;

    /**
     * Static, so every instance reads and writes the same state; connectWearable, onError,
     * initSAPStatus and onDisconnected write it, and onDisconnected returns early when it already
     * equals SAP_DISCONNECTED.
     */
    public static int SAP_CURRENT_STATE = SAP_DISCONNECTED;

    private static final String TAG = "WearableConnectionManager";

    /**
     * Each agent field is set by its RequestAgentCallback when the agent becomes available and
     * reset to null by that callback's onError, so code that uses a field has to check it for
     * null, as sendRunestoneData does.
     */
    public DebugSAPServiceAgent mDebugSAPServiceAgent = null;

    private ReminderProviderImpl mReminderSAPService = null;

    public BandFaceSAPAgent mBandFaceSAPAgent = null;
    public FullSettingSAPService mFullSettingSAPService = null;

    public QSSAPService mQSSAPService = null;

    public BandSALoggingSAPService mBandSALoggingSAPService = null;
    public RunestoneSAPService mRunestoneSAPService = null;
    public BandAlarmSAPService mBandAlarmSAPService = null;
    public HandWashSAPService mHandWashSAPService = null;
    public SACalendarProviderImpl mSACalendarProviderService = null;
    public SAMusicProviderImpl mSAMusicProvider = null;

    /**
     * Guards the channel map, the peer status maps and the ready mask; initSAPStatus, the
     * onConnected, onDisconnected and onError callbacks and the peer callbacks all take it.
     */
    private final Object saMessageCallbackLock = new Object();
    /**
     * Bitmask of main channels not yet ready: a set bit means channel id n has not reported ready.
     * Zero means all main peers are ready, which isConnected requires.
     */
    private volatile int saAgentReadyStatus = 0;
    /**
     * Maps a channel id to the agent registered for it; sendMessageToChannel and send look agents
     * up here, and initSAPStatus empties it.
     */
    private HashMap<Integer, SAAgentInterface> mChannelAndAgentsMap;
    /**
     * Per-channel connected and ready flags, written by the peer callbacks and cleared on each
     * connect and disconnect.
     */
    private HashMap<Integer, Boolean> peerConnectionStatus;
    private HashMap<Integer, Boolean> peerReadyStatus;
    /**
     * Set view of MAIN_SAAGENT_CHANNEL_LIST so the peer callbacks can test membership in constant
     * time.
     */
    private Set<Integer> mainChannelIdSet;

    /**
     * Created and registered in the constructor; it delivers this class's ConnectionCallback
     * events.
     */
    private ConnectionManager mConnectionManager;
    private SACallHandlerService mCallHandlerService;

    /**
     * Fetched once in the constructor; it receives onConnected, onMainPeersReady, onOobeCompleted
     * and onDisconnected, each guarded by a null check except the call in swInitStatusListener.
     */
    private ProviderConnectionCallback mProviderConnectionCallback;

    /**
     * Always this object; it is handed out by getWearableConnectionManager and passed to each
     * agent as its message callback.
     */
    private WearableConnectionManager mWearableConnectionManager;

    private final WCMBroadcastHelper wcmBroadcastHelper;

    private ArrayList<NotiConnectionCallBack> notiConnectionCallBacks = new ArrayList<>();

    /**
     * Receives CONNECTED in onMainPeersReady and DISCONNECTED on startup and in onDisconnected.
     */
    private DashboardHelper dashboardHelper;

    /**
     * Local listener object, not a remote binder, so asBinder returns null. onConnected registers
     * it under TAG and onDisconnected removes it by the same key.
     */
    private final ISWInitStatusListener swInitStatusListener = new ISWInitStatusListener() {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStart(String deviceId, int initState) {
            // Maps the raw int back to an SWInitState; only the Completed state triggers
            // onOobeCompleted, every other state is ignored.
            SWInitState state = SWInitState.Companion.getStateBy(initState);
            if (state == SWInitState.Completed) {
                mProviderConnectionCallback.onOobeCompleted(deviceId);
            }
        }

        // End events carry no action here.
        @Override
        public void onEnd(String deviceId, int initState) {
        }
    };

    /**
     * The list accepts the same callback more than once, so callers can check
     * isNotiConnectionCallBackExist first to avoid being notified twice on MAIN_PEER_READY.
     */
    public void registerNotiConnectionCallBacks(NotiConnectionCallBack callBack) {
        NSLog.i(TAG, "registerNotiConnectionCallBacks:: Enter");
        notiConnectionCallBacks.add(callBack);
    }

    public boolean isNotiConnectionCallBackExist(NotiConnectionCallBack callBack) {
        return notiConnectionCallBacks.contains(callBack);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a callback added twice stays
     * registered once.
     */
    public void unregisterNotiConnectionCallBacks(NotiConnectionCallBack callBack) {
        NSLog.i(TAG, "unregisterNotiConnectionCallBacks:: Enter");
        notiConnectionCallBacks.remove(callBack);
    }

    /**
     * Runs once per manager and leaves the state as SAP_NONE with the full ready mask set, so
     * isConnected returns false until a connect completes.
     */
    public WearableConnectionManager(Context context) {
        super();
        Log.d(TAG, "WearableConnectionManager()");
        mContext = context;
        mWearableConnectionManager = this;
        // The connection manager must exist before setAutoSwitchOffOn below, which otherwise only
        // logs an error.
        mConnectionManager = new ConnectionManager(context);
        mConnectionManager.registerCallback(WearableConnectionManager.class.getName(), this);
        // The maps and set must be created before initSAPStatus, which clears them and builds the
        // mask from the main channel list.
        mChannelAndAgentsMap = new HashMap<>();
        peerConnectionStatus = new HashMap<>();
        peerReadyStatus = new HashMap<>();
        mainChannelIdSet = new HashSet<>(Arrays.asList(MAIN_SAAGENT_CHANNEL_LIST));
        // Null when no band has ever connected, in which case the dashboard update at the end is
        // skipped.
        String btAddress = getLastConnectedBtAddress();
        boolean isAutoSwitchOn = CommonUtils.isAutoSwitchOn(mContext);
        Log.d(TAG,"WearableConnectionManager() - isAutoSwitchOn- "+isAutoSwitchOn);
        // Applies the current auto-switch preference to the connection manager at startup;
        // onMainPeersReady applies it again after each connect.
        setAutoSwitchOffOn(btAddress, isAutoSwitchOn);
        mProviderConnectionCallback = HMApplication.getWearableConnectionProvider().getConnectionListener();

        wcmBroadcastHelper = new WCMBroadcastHelper();
        dashboardHelper = new DashboardHelper();

        initSAPStatus(SAP_NONE);

        // Marks the last known band as disconnected in the dashboard, since no link exists yet
        // when the manager is created.
        if (btAddress != null && !btAddress.isEmpty()) {
            dashboardHelper.setConnectionStatus(context, btAddress, DashboardHelper.ConnectionState.DISCONNECTED.getValue());
        }
    }

    /**
     * Writes the connected band's short name to the connected_wearable system setting. An empty
     * argument skips the lookup, so an empty name is written, which is how onDisconnected clears
     * it.
     */
    public void updateConnectedDevices(String btAddress) {
        String simpleName = "";
        if (!btAddress.isEmpty()) {
            CommonUtils.getBTName(mBtAddress);
            String bleName = "";
            // Get alias for specified btAddress from database
            final List<DeviceRecord> list = new DeviceDatabase().getDeviceList(mBtAddress, mContext);
            // bleName is still empty here, so the name comes from the first database record
            // whenever one exists; with no record the simple name stays empty.
            if (list != null && !list.isEmpty() && TextUtils.isEmpty(bleName)) {
                Log.i(TAG, "initDeviceNameForNoti() mSimpleName is empty, get from uhmDB");
                bleName = list.get(0).deviceName;
                simpleName = CommonUtils.getSimpleBTName(bleName);
            }
        }

        // A failed settings write is only printed, so the caller continues either way.
        try {
            CommonUtils.writeSystemSettingString(mContext,
                    "connected_wearable", simpleName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests every provider agent asynchronously; each agent arrives later through its
     * RequestAgentCallback, which sets the field and, for some agents, registers a channel in the
     * map.
     */
    private void initiateProviderAgents() {
        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                BandFaceSAPAgent.class.getName(), mConnectionCallbackWatchfaces);
        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                FullSettingSAPService.class.getName(), mConnectionFullSettingCallback);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                QSSAPService.class.getName(), mQSConnectionCallback);


        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                DebugSAPServiceAgent.class.getName(), mConnectionCallbackDebug);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                ReminderProviderImpl.class.getName(), mReminderConnectionCallback);


        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                BandSALoggingSAPService.class.getName(), mBandSALoggingConnectionCallBack);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                RunestoneSAPService.class.getName(), mRuneStoneConnectionCallBack);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                BandAlarmSAPService.class.getName(), mBandAlarmConnectionCallBack);


        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                SACalendarProviderImpl.class.getName(), mCalendarConnectionCallBack);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                SAMusicProviderImpl.class.getName(), mMusicProviderAgentConnectionCallback);

        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                HandWashSAPService.class.getName(), mHandWashConnectionCallBack);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Passes the connected address to the other feature managers so they work against the current
     * band.
     */
    private void initiateOtherManagers(String btAddress) {
        ManagerUtils.setConnectedDevice(btAddress);
        NotificationManager.getInstance(btAddress);
        BandAlarmManager.getInstance().setConnectedDeviceId(btAddress);
        HandWashManager.getInstance().setConnectedDevice(btAddress);
    }

    /**
     * Connects or disconnects the given device depending on the connection type.
     *
     * @param deviceID   - A BT address
     * @param connectNow - The connection type
     * @return int - 0 on success or when nothing is done, -1 if the request failed
     */
    @Override
    public int connectWearable(String deviceID, int connectNow) {
        // Serialises connect and disconnect requests from different callers; it is separate from
        // saMessageCallbackLock, so connection callbacks are not blocked by it.
        synchronized (connectionLock) {
            Log.i(TAG, "CM::connectWearable()::deviceId=" + deviceID + ", connType=" + connectNow);

            // Connection types 1, 4, 6 and 7 start a connect, 2, 8, 9 and 11 a disconnect, and any
            // other value falls to the default case and returns 0 with no action.
            switch (connectNow) {
                case 1:
                case 4:
                case 6:
                case 7:
                    // The state is set to connecting before the request, so
                    // isConnectedOrConnecting returns true even if connectDevice then fails and -1
                    // is returned.
                    SAP_CURRENT_STATE = SAP_CONNECTING;
                    if (mConnectionManager.connectDevice(deviceID)) {
                        return 0;
                    } else {
                        return -1;
                    }
                // The connection type is passed through to disconnectDevice, which receives the
                // same value the caller gave.
                case 2:
                case 8:
                case 9:
                case 11:
                    if (mConnectionManager.disconnectDevice(deviceID, connectNow)) {
                        return 0;
                    } else {
                        return -1;
                    }
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Disconnects the given device.
     *
     * @param deviceID   - A BT address
     * @param connectNow - The connection type
     * @return int - always 0
     */
    @Override
    public int disconnectWearable(String deviceID, int connectNow) {
        Log.i(TAG, "CM::disconnectWearable()::deviceId=" + deviceID);
        // The result of disconnectDevice is not checked, so callers cannot tell a failed
        // disconnect from a successful one.
        mConnectionManager.disconnectDevice(deviceID, connectNow);
        return 0;
    }


    /**
     * Retrieve the last connected BTAddressID.
     *
     * @return BTAddressID The Last Connected BT Address
     */
    @Override
    public String getLastConnectedBtAddress() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // Returns null when onConnected has never stored an address.
        String btAddress = sharedPreferences.getString(
                LAST_CONNECTED_BT_ADDRESS_KEY, null);
        Log.d(TAG, "getLastConnectedBtAddress() :" + btAddress);
        return btAddress;
    }

    @Override
    public String getConnectedBTAddress() {
        Log.i(TAG, "getConnectedBTAddress() :" + mBtAddress);
        return mBtAddress;
    }

    /**
     * No AC mode device is tracked.
     *
     * @return always null
     */
    @Override
    public String getACModeDeviceAddress() {
        return null;
    }

    @Override
    public int cancelConnect(String deviceId, int connType) {
        Log.i(TAG, "CM::cancelConnect()::deviceId=" + deviceId);
        // Nothing is cancelled in the connection manager; the call is only logged and reports 0.
        return 0;
    }

    @Override
    public boolean isConnected(String btAddress) {
        // True only for the current band and only once every main channel is ready; a band that is
        // linked but still waiting for a main peer reports false.
        boolean result = mBtAddress != null && btAddress.equals(mBtAddress) && saAgentReadyStatus == 0;
        Log.i(TAG, "isConnected() btAddress:" + btAddress + " mBtAddress:" + mBtAddress + " saAgentReadyStatus:" + saAgentReadyStatus + " connected result = " + result);
        return result;
    }

    @Override
    public boolean isConnectedOrConnecting() {
        // Reads the static state, so a connect in progress counts too; SAP_ERROR and SAP_NONE give
        // false.
        return SAP_CURRENT_STATE == SAP_CONNECTED
                || SAP_CURRENT_STATE == SAP_CONNECTING;
    }

    private void initQuickMessageSupportedModel() {
        // Reads the cached model from the bnr_deviceinfo preferences, null if it was never stored;
        // the value is only logged.
        String model = HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE).getString("MODEL", null);
        Log.i(TAG, "initQuickMessageSupportedModel model = " + model);
        //it means FIT3
        String deviceName = model;
        Log.d(TAG, " This is FIT3 deviceName = " + deviceName);
    }

    /**
     * Resets all per-connection channel state to the given SAP state. Clearing the agent map means
     * agents must register again after each connect or disconnect.
     */
    private void initSAPStatus(int status) {
        synchronized (saMessageCallbackLock) {
            Log.i(TAG, "initSAPStatus()");
            mChannelAndAgentsMap.clear();
            peerConnectionStatus.clear();
            peerReadyStatus.clear();
            saAgentReadyStatus = 0;
            SAP_CURRENT_STATE = status;
            // Rebuilds the mask with a bit per main channel, giving 559170 for ids 6, 1, 11, 15
            // and 19.
            for (Integer channelId : MAIN_SAAGENT_CHANNEL_LIST) {
                saAgentReadyStatus |= (1 << channelId);
            }
        }
    }

    /**
     * Called from onPeerReady while saMessageCallbackLock is held, once the ready mask first
     * reaches zero after a reset. The database, dashboard and provider steps need a known address;
     * the settings, time and locale messages go out regardless.
     */
    private void onMainPeersReady() {
        Log.i(TAG, "onMainPeersReady:: enter");

        if (mBtAddress != null) {
            DeviceDatabase deviceDatabase = new DeviceDatabase();
            // insert data into uhm database
            List<DeviceRecord> list = deviceDatabase.getDeviceList(mBtAddress, mContext);
            // A band seen for the first time gets a new record built from its alias, original
            // name, model and feature support; a known band is only marked connected.
            if (list == null || list.size() == 0) {
                Log.i(TAG, "device [" + mBtAddress + "] does not exist in DB, lets add");
                DeviceRecord rec = new DeviceRecord(
                        mContext.getPackageName(),
                        CommonUtils.getConncectedBTAliasName(mBtAddress),
                        CommonUtils.getOriginalBTName(mBtAddress),
                        mBtAddress,
                        1,
                        2,
                        BandInfoManager.getInstance().getModelName(mBtAddress),
                        (BandInfoManager.getInstance().isSupported(mBtAddress, 7)) ? 1 : 0);
                deviceDatabase.insertDevice(rec, mContext);
            } else {
                DeviceDatabase.markConnected(mContext, mBtAddress);
            }

            // Runs for both new and known bands, after the record exists.
            ConnectionDataHandler.handleConnection(mBtAddress);

            if (mProviderConnectionCallback != null) {
                mProviderConnectionCallback.onMainPeersReady();
            }
            dashboardHelper.setConnectionStatus(mContext, mBtAddress, DashboardHelper.ConnectionState.CONNECTED.getValue());
        }

        // The band face listener is told even when mBtAddress is null, and then receives null.
        if (mConnectionStatusListenerForBandFace != null) {
            mConnectionStatusListenerForBandFace.onAllPeersReady(mBtAddress);
        }

        // Send request messages for full settings and quick settings
        boolean isAutoSwitchOn = CommonUtils.isAutoSwitchOn(mContext);
        // Reapplies the stored auto-switch preference now that the band is fully connected.
        setAutoSwitchOffOn(mBtAddress, isAutoSwitchOn);
        // These requests go over the full settings and quick settings channels, which are main
        // channels, so their agents are already registered when this runs.
        sendFullSettingInfoRequest();
        sendQuickPanelInfoRequest();
        initQuickMessageSupportedModel();

        // Send current time to band to initialize
        int deviceType = IUHostManager.getInstance().getDeviceTypeInt(mBtAddress);

        // The roaming flag chooses whether a home time zone packet is sent besides the local one;
        // without telephony service it stays false.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean isNetworkRoaming = false;
        if (telephonyManager != null) {
            isNetworkRoaming = telephonyManager.isNetworkRoaming();
        }
        // fromListener is false, so the packets are always sent and the stored previous offsets
        // are left unchanged.
        sendTimeDetailsToBand(isNetworkRoaming, false, deviceType);
        sendLocaleDetailsToModen();

        // Tells the host manager the connection status changed, with status code 0 for the current
        // address.
        IUHostManager.getInstance().onConnectionStatusChanged(0, mBtAddress);
        TorriTixHelper.getInstance().bandDeviceConnectionCallback.onFOTAConnectionStateChanged(true, 0);
        // Called only to make sure the logging manager instance exists once the band is ready.
        BandSALoggingManager.getInstance();

        // The null check matters because updateConnectedDevices reads the address's length before
        // anything else.
        if (mBtAddress != null) {
            updateConnectedDevices(mBtAddress);
        }

        // Notification callbacks fire last, after the band state and settings work above.
        sendConnectionCallBackForNotification(NSConstants.ConnectionStatus.MAIN_PEER_READY);
        Log.i(TAG, "onMainPeersReady() btAddress: mBtAddress:" + mBtAddress + " saAgentReadyStatus:" + saAgentReadyStatus + " connected result = " + isConnected(mBtAddress));
    }

    /**
     * Only MAIN_PEER_READY reaches the registered callbacks; CONNECTED and DISCONNECTED instead
     * register or unregister the notification provider receiver, and other statuses do nothing.
     */
    private void sendConnectionCallBackForNotification(NSConstants.ConnectionStatus connectionStatus) {
        NSHMLog.i(TAG, "sendConnectionCallBackForNotification: ENTER");
        if (notiConnectionCallBacks != null) {
            switch (connectionStatus) {
                case MAIN_PEER_READY:
                    NSLog.i(TAG, "sendConnectionCallBackForNotification: MAIN_PEER_READY");
                    // Callbacks run in the order they were added, on the thread that holds
                    // saMessageCallbackLock.
                    for (NotiConnectionCallBack callBack : notiConnectionCallBacks) {
                        callBack.onMainPeerReady();
                    }
                    break;
                // Registering the receiver on connect pairs with the unregister on disconnect, so
                // a band that connects and disconnects leaves no receiver behind.
                case CONNECTED:
                    NSHMLog.i(TAG, "sendConnectionCallBackForNotification: CONNECTED");
                    if (mContext != null) {
                        NotiProviderBroadcastReceiver.Companion.getInstance(mContext).registerReceiver();
                    } else {
                        NSHMLog.e(TAG, "sendConnectionCallBackForNotification", "Context is null, can not register");
                    }
                    break;
                case DISCONNECTED:
                    NSHMLog.i(TAG, "sendConnectionCallBackForNotification: DISCONNECTED");
                    if (mContext != null) {
                        NotiProviderBroadcastReceiver.Companion.getInstance(mContext).unregisterReceiver();
                    } else {
                        NSHMLog.e(TAG, "sendConnectionCallBackForNotification", "Context is null, can not unregister");
                    }
                    break;
                default:
                    break;
            }
        } else {
            NSLog.i(TAG, "sendConnectionCallBackForNotification: notiConnectionCallBacks is null");
        }
    }

    /**
     * Asks the band for its full settings state; the message is dropped with a log if no agent is
     * registered on the full settings channel.
     */
    private void sendFullSettingInfoRequest() {
        Log.d(TAG, "sendFullSettingInfoRequest()");
        sendMessageToChannel(FULL_SETTINGS_AGENT_ID, SAMessageDataPacketConstructor.constructReqSettingInfo());
    }

    /**
     * Same pattern for quick settings over channel 19.
     */
    private void sendQuickPanelInfoRequest() {
        Log.d(TAG, "sendQuickPanelInfoRequest()");
        sendMessageToChannel(QS_AGENT_ID, SAMessageDataPacketConstructor.constructQuickSettingsPacketReqInfo());
    }

    @Override
    public int manageConnectionInfo(String deviceID, int connType) {
        Log.i(TAG, "manageConnectionInfo(" + deviceID + ", " + connType + ")");
        connectWearable(deviceID, connType);
        return 0;
    }

    /**
     * The connection lock.
     */
    final Object connectionLock = new Object();

    @Override
    public boolean unregisterDevice(String btaddress) {
        Log.i(TAG, "unregisterDevice, btaddress:" + btaddress);
        // Returns the connection manager's result unchanged.
        return mConnectionManager.unregisterDevice(btaddress);
    }

    /**
     * Entry point when a band links up. The address is stored first because the later steps and
     * updateConnectedStatus read mBtAddress, and initSAPStatus runs before the agents are
     * requested so the emptied map and full mask are ready for their registrations.
     */
    @Override
    public void onConnected(String btAddress) {
        synchronized (saMessageCallbackLock) {
            mBtAddress = btAddress;
            Log.i(TAG, "onConnected() mBtAddress = " + mBtAddress);

            // Saves the address so getLastConnectedBtAddress returns it after a restart.
            if (btAddress != null) {
                PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                        .putString(LAST_CONNECTED_BT_ADDRESS_KEY, btAddress).apply();
            }

            // A device type that is not supported is only logged; the rest of the connect sequence
            // still runs.
            try {
                WearableDeviceFactory.getInstance().addDevice(btAddress,
                        CommonUtils.getBTName(btAddress));
            } catch (DeviceNotSupportedException e) {
                Log.e(TAG,
                        "CM::onServiceConnectionResponse addDevice Failed DeviceNotSupportedException!!!!");
            }

            // The connected broadcast goes out before channel state is reset and the agents are
            // requested.
            wcmBroadcastHelper.broadcastOnConnected(mContext, btAddress);

            // Sets SAP_CURRENT_STATE to connected, clears the agent map and peer maps and sets
            // every main ready bit.
            initSAPStatus(SAP_CONNECTED);
            // connect to the agents
            initiateProviderAgents();
            // Feature managers get the address before the provider callback and notification steps
            // below.
            initiateOtherManagers(btAddress);

            // Writes wmanager_connected as 1 and the BLE connection type for mBtAddress, which was
            // set at the start of this method.
            updateConnectedStatus(true);
            // The provider callback is skipped when the address is null.
            if (mProviderConnectionCallback != null && btAddress != null) {
                mProviderConnectionCallback.onConnected(btAddress);
            }
            sendConnectionCallBackForNotification(NSConstants.ConnectionStatus.CONNECTED);

            // Clears any previous status notifications now that the band is connected.
            GearNotificationIconManager.getInstance().cancellAllNotifications();

            // Create search database if support search feature & XML version mismatched.
            if (Util.isSearchSupport() && Util.isSearchXmlVersionMismatched(HMApplication.getAppContext())) {
                SearchContentProviderOperationHelper.Companion.getInstance(HMApplication.getAppContext()).recreateSearchDB();
            }

            // A result of 0 is PackageManager.PERMISSION_GRANTED, so the call agent is requested
            // only when phone state may be read.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == 0) {
                startCallService(mBtAddress);
            }

            // Stores the address in the backup and restore preferences as well.
            new SharePrefDataRepository().setConnectedBandBTAddress(btAddress);
            // Registered under TAG so onDisconnected can remove it by the same key; a Completed
            // init state then reaches onOobeCompleted.
            SWCompanionLinker.INSTANCE.addInitStatusListener(TAG, swInitStatusListener);
            Log.d(TAG, "onConnected: end!!!");
        }
    }

    /**
     * Marks the channel connected but not yet ready; the ready mask changes only in onPeerReady
     * and onPeerDisconnected.
     */
    @Override
    public void onPeerConnected(int channelId) {
        synchronized (saMessageCallbackLock) {
            Log.i(TAG, "onPeerConnected() channelId:" + channelId);
            peerConnectionStatus.put(channelId, true);
            peerReadyStatus.put(channelId, false);

            if (channelId == BAND_FACE_AGENT_ID && mConnectionStatusListenerForBandFace != null) {
                mConnectionStatusListenerForBandFace.onPeerConnected(mBtAddress);
            }
        }
    }

    /**
     * Marks the channel disconnected and not ready and, for a main channel, sets its bit again so
     * the band stops counting as connected.
     */
    @Override
    public void onPeerDisconnected(int channelId) {
        synchronized (saMessageCallbackLock) {
            Log.i(TAG, "onPeerDisconnected() channelId:" + channelId);
            peerConnectionStatus.put(channelId, false);
            peerReadyStatus.put(channelId, false);

            // Example: after the mask reached zero, a disconnect on channel 11 sets bit 2048, so
            // isConnected turns false until channel 11 is ready again.
            if (mainChannelIdSet != null && mainChannelIdSet.contains(channelId)) {
                saAgentReadyStatus |= (1 << channelId);
            }

            if (channelId == BAND_FACE_AGENT_ID && mConnectionStatusListenerForBandFace != null) {
                mConnectionStatusListenerForBandFace.onPeerDisconnected();
            }
        }
    }

    /**
     * Marks the channel ready and, for main channels, clears its bit in the mask; the call that
     * brings the mask to zero triggers onMainPeersReady.
     */
    @Override
    public void onPeerReady(int channelId) {
        synchronized (saMessageCallbackLock) {
            Log.i(TAG, "onPeerReady() channelId:" + channelId);
            peerConnectionStatus.put(channelId, true);
            peerReadyStatus.put(channelId, true);

            if (channelId == BAND_FACE_AGENT_ID && mConnectionStatusListenerForBandFace != null) {
                mConnectionStatusListenerForBandFace.onPeerReady();
            }

            if (mainChannelIdSet != null && mainChannelIdSet.contains(channelId)) {
                // A ready event when the mask is already zero returns early, so onMainPeersReady
                // does not run a second time for the same connection.
                if (saAgentReadyStatus == 0) {
                    Log.d(TAG, "All Main SAAgents already ready so ignore duplicate ready status");
                    return;
                }
                // Example: starting from 559170, ready on channel 6 gives 559106; once channels 1,
                // 11, 15 and 19 follow, the mask is 0.
                saAgentReadyStatus &= ~(1 << channelId);
                // Only the transition to zero calls onMainPeersReady; a repeated ready for an
                // already cleared channel leaves the mask unchanged and does nothing.
                if (saAgentReadyStatus == 0) {
                    Log.d(TAG, " All Main SAAgents ready");
                    onMainPeersReady();
                }
            }
        }
    }

    /**
     * On error.
     *
     * @param deviceId  the device id
     * @param errorArg1 the error reason
     */
    @Override
    public void onError(String deviceId, int errorArg1) {
        synchronized (saMessageCallbackLock) {
            Log.i(TAG, "onError : " + deviceId);
            // Clearing the address makes isConnected false at once; the state becomes SAP_ERROR,
            // so a later onDisconnected still runs because it checks only for SAP_DISCONNECTED.
            mBtAddress = null;
            SAP_CURRENT_STATE = SAP_ERROR;
            wcmBroadcastHelper.sendSAPStatusBroadcast(mContext, deviceId, SAP_ERROR);
        }
    }

    /**
     * On disconnected.
     *
     * @param deviceId the device id
     */
    @Override
    public void onDisconnected(String deviceId) {
        synchronized (saMessageCallbackLock) {
            // Repeated disconnect events are ignored after the first; the state after construction
            // is SAP_NONE, so a disconnect before any connect still runs.
            if (SAP_CURRENT_STATE == SAP_DISCONNECTED) {
                Log.i(TAG, "CM::" + deviceId + " already disconnected");
                return;
            }
            Log.i(TAG, "CM::onDisconnected : " + deviceId);
            // Resets to disconnected, empties the agent map and sets the full ready mask, so
            // isConnected returns false from here on.
            initSAPStatus(SAP_DISCONNECTED);

            DeviceDatabase.markDisconnected(mContext, deviceId);

            if (deviceId != null) {
                dashboardHelper.setConnectionStatus(mContext, deviceId, DashboardHelper.ConnectionState.DISCONNECTED.getValue());
            }

            wcmBroadcastHelper.broadcastOnDisconnected(mContext, deviceId);

            // Runs while mBtAddress still holds the address, which updateConnectedStatus reads
            // before it is cleared below.
            updateConnectedStatus(false);

            // The status notification is skipped when onError already cleared the address or when
            // the stored connection type is 9.
            if (mBtAddress != null && deviceId != null) {
                if (DeviceData.getInstance().getConnType() != 9) {
                    GearNotificationIconManager.getInstance().initDeviceNameForNoti(deviceId);
                    GearNotificationIconManager.getInstance().setNotification(deviceId, 0);
                    SettingNotificationUtils.cancel(mContext);
                }
            }

            // The address is cleared only after the steps above that need it.
            mBtAddress = null;
            Log.d(TAG, "onDisconnected: end!!!");

            // An empty argument writes an empty name to the connected_wearable setting.
            updateConnectedDevices("");

            if (mProviderConnectionCallback != null && deviceId != null) {
                mProviderConnectionCallback.onDisconnected(deviceId);
            }

            sendConnectionCallBackForNotification(NSConstants.ConnectionStatus.DISCONNECTED);
        }

        // These steps run after saMessageCallbackLock is released, so they do not hold up peer
        // callbacks; they still run for a deviceId of null.
        BandLowBatteryNotiManager.getInstance().onDisconnected(deviceId);
        IUHostManager.getInstance().onConnectionStatusChanged(0, deviceId);
        TorriTixHelper.getInstance().bandDeviceConnectionCallback.onFOTAConnectionStateChanged(false, 0);
        PluginInterfaceManager.getInstance().sendResponseAction("action_disconnect", deviceId, "success", null);
        SWCompanionLinker.INSTANCE.removeInitStatusListener(TAG);
    }

    /**
     * Writes the BLE connection type for mBtAddress to the device database and sets
     * wmanager_connected to 1 or 0; any failure is logged and not thrown.
     */
    private void updateConnectedStatus(boolean isInProviderModen) {
        try {
            DeviceDatabase db = new DeviceDatabase();

            db.updateConnectionType(mBtAddress, "BLE", mContext);

            if (isInProviderModen) {
                CommonUtils.writeSystemSettingString(mContext, "wmanager_connected", "1");
            } else {
                CommonUtils.writeSystemSettingString(mContext, "wmanager_connected", "0");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception in update connection status: " + e.getMessage());
        }
    }

    @Override
    public void startCallService (String deviceID) {
        Log.i(TAG, "StartCallService() called");
        // The call agent arrives later through mCallConnectionCallBack, which registers it on
        // CALL_AGENT_ID.
        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                SACallHandlerService.class.getName(), mCallConnectionCallBack);
    }

    /**
     * Agent callbacks of this form set the field, register the agent under its channel id so
     * sendMessageToChannel can reach it, make this manager its message callback and start peer
     * discovery. Peer discovery must follow registration so channel messages sent once the peer is
     * ready find the agent.
     */
    SAAgentV2.RequestAgentCallback mConnectionCallbackWatchfaces = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable mConnectionCallback");
            mBandFaceSAPAgent = (BandFaceSAPAgent) agent;
            registerSAAgentToCommunicate(BAND_FACE_AGENT_ID, mBandFaceSAPAgent);
            mBandFaceSAPAgent.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mBandFaceSAPAgent.findPeers();

        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.e(TAG, "onAgentAvailable onError");
            mBandFaceSAPAgent = null;
        }

    };

    /**
     * Registers the quick settings agent on channel 19, a main channel, so its peer readiness
     * counts toward the ready mask.
     */
    SAAgentV2.RequestAgentCallback mQSConnectionCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 saAgent) {
            Log.d(TAG, "onAgentAvailable: mQSConnectionCallback");
            mQSSAPService = (QSSAPService) saAgent;
            registerSAAgentToCommunicate(QS_AGENT_ID, mQSSAPService);
            mQSSAPService.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mQSSAPService.findPeers();
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.d(TAG, "onAgentAvailable onError: mQSConnectionCallback ");
            mQSSAPService = null;
        }
    };

    /**
     * Registers the full settings agent on channel 11; time, locale and settings request packets
     * are all sent through this channel.
     */
    SAAgentV2.RequestAgentCallback mConnectionFullSettingCallback = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable mConnectionFullSettingCallback");
            mFullSettingSAPService = (FullSettingSAPService) agent;
            registerSAAgentToCommunicate(FULL_SETTINGS_AGENT_ID, mFullSettingSAPService);
            mFullSettingSAPService.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mFullSettingSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mConnectionFullSettingCallback");
            mFullSettingSAPService = null;
        }
    };

    /**
     * The debug agent uses channel 12, which is not a main channel, so its readiness does not
     * affect onMainPeersReady.
     */
    SAAgentV2.RequestAgentCallback mConnectionCallbackDebug = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable mConnectionCallback");
            mDebugSAPServiceAgent = (DebugSAPServiceAgent) agent;
            registerSAAgentToCommunicate(DEBUG_AGENT_ID, mDebugSAPServiceAgent);
            mDebugSAPServiceAgent.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mDebugSAPServiceAgent.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError");
            mDebugSAPServiceAgent = null;
        }
    };

    /**
     * The reminder agent is registered on channel 14; its field can also be read and replaced
     * through the static accessors below.
     */
    SAAgentV2.RequestAgentCallback mReminderConnectionCallback = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable mReminderConnectionCallback");
            mReminderSAPService = (ReminderProviderImpl) agent;
            registerSAAgentToCommunicate(REMINDER_AGENT_ID, mReminderSAPService);
            mReminderSAPService.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mReminderSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mReminderConnectionCallback");
            mReminderSAPService = null;
        }
    };

    /**
     * Sends band face data through whatever agent is registered under BAND_FACE_AGENT_ID; after a
     * disconnect the map is empty, so the data is dropped with a log.
     */
    public void send(byte[] data, OnMessageSenderStatusListener onMessageTransListener) {
        if (mChannelAndAgentsMap != null) {
            BandFaceSAPAgent agent = (BandFaceSAPAgent) mChannelAndAgentsMap
                    .get(BAND_FACE_AGENT_ID);
            if (agent != null) {
                agent.send(data, onMessageTransListener);
            } else {
                BFLOG.d(TAG, "No Agent found to Send");
            }
        }
    }

    /**
     * Routes data to the agent registered for the channel; if none is registered, for example
     * before the agent arrives or after a reset, the data is logged and dropped.
     */
    public void sendMessageToChannel(int channelID, byte[] data) {
        if (mChannelAndAgentsMap != null) {
            SAAgentInterface agent = mChannelAndAgentsMap.get(channelID);
            if (agent != null) {
                Log.i(TAG, "sendMessageToChannel:: Sending messages from band for channel id " + channelID);
                agent.send(data);
            } else {
                Log.i(TAG, "No Agent found to Send channelID " + channelID);
            }
        }
    }

    /**
     * This and the following agents, apart from the call agent, are kept only in their fields and
     * not registered in the channel map, so sendMessageToChannel cannot reach them.
     */
    SAAgentV2.RequestAgentCallback mBandSALoggingConnectionCallBack = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable " + "mBandSALoggingConnectionCallBack");
            mBandSALoggingSAPService = (BandSALoggingSAPService) agent;
            mBandSALoggingSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mBandSALoggingConnectionCallBack");
            mBandSALoggingSAPService = null;
        }
    };

    SAAgentV2.RequestAgentCallback mCalendarConnectionCallBack = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable " + "mCalendarConnectionCallBack");
            mSACalendarProviderService = (SACalendarProviderImpl) agent;
            mSACalendarProviderService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mCalendarConnectionCallBack");
            mSACalendarProviderService = null;
        }
    };

    SAAgentV2.RequestAgentCallback mBandAlarmConnectionCallBack = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable " + "mBandAlarmConnectionCallBack");
            mBandAlarmSAPService = (BandAlarmSAPService) agent;
            mBandAlarmSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mBandAlarmConnectionCallBack");
            mBandAlarmSAPService = null;
        }
    };

    SAAgentV2.RequestAgentCallback mRuneStoneConnectionCallBack = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 saAgentV2) {
            Log.d(TAG, "onAgentAvailable: mRuneStoneConnectionCallBack");
            mRunestoneSAPService = (RunestoneSAPService) saAgentV2;
            mRunestoneSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onError: mRuneStoneConnectionCallBack");
            mRunestoneSAPService = null;
        }

    };

    SAAgentV2.RequestAgentCallback mHandWashConnectionCallBack = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable " + "mBandAlarmConnectionCallBack");
            mHandWashSAPService = (HandWashSAPService) agent;
            mHandWashSAPService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mBandAlarmConnectionCallBack");
            mHandWashSAPService = null;
        }

    };

    SAAgentV2.RequestAgentCallback mMusicProviderAgentConnectionCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable(): mMusicProviderAgentConnectionCallback");
            // The type is checked before the cast, so a wrong agent type is logged and leaves the
            // field unchanged instead of throwing.
            if (!(agent instanceof SAMusicProviderImpl)) {
                Log.e(TAG, "agent is not instance of SAMusicProviderImpl");
                return;
            }
            mSAMusicProvider = (SAMusicProviderImpl) agent;
            mSAMusicProvider.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onError(): mMusicProviderAgentConnectionCallback");
            mSAMusicProvider = null;
        }
    };

    /**
     * Registered on CALL_AGENT_ID once startCallService has requested it.
     */
    SAAgentV2.RequestAgentCallback mCallConnectionCallBack = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            Log.d(TAG, "onAgentAvailable " + "mCallConnectionCallBack");
            mCallHandlerService = (SACallHandlerService) agent;
            registerSAAgentToCommunicate(CALL_AGENT_ID, mCallHandlerService);
            mCallHandlerService.setSAMessageCallBack(getWearableConnectionManager(WearableConnectionManager.this));
            mCallHandlerService.findPeers();
        }

        @Override
        public void onError(int error, String errorMessage) {
            Log.d(TAG, "onAgentAvailable onError : mCallConnectionCallBack");
            mCallHandlerService = null;
        }
    };

    /**
     * Only the mode is passed on; deviceId does not affect what the connection manager receives.
     */
    @Override
    public void setAutoSwitchOffOn(String deviceId, boolean autoSwitch) {
        Log.i(TAG, "CM::setAutoSwitchOffOn = " + autoSwitch);
        if (mConnectionManager != null) {
            mConnectionManager.changeAutoSwitchMode(autoSwitch);
        } else {
            Log.e(TAG, "CM::mConnectionManager is null...");
        }
    }

    /**
     * Receives peer and all-ready events for the band face channel; null means those events are
     * not forwarded.
     */
    private IConnectionStatusListener mConnectionStatusListenerForBandFace = null;

    public void setConnectionStatusListener(IConnectionStatusListener connectionStatusListenerForBandFace) {
        mConnectionStatusListenerForBandFace = connectionStatusListenerForBandFace;
    }

    /**
     * Returns the manager's self reference, which is the same object as the argument.
     */
    public static WearableConnectionManager getWearableConnectionManager(WearableConnectionManager manager) {
        return manager.mWearableConnectionManager;
    }

    public static SACallHandlerService getCallHandlerService(WearableConnectionManager manager) {
        return manager.mCallHandlerService;
    }

    public static ProviderConnectionCallback getProviderConnectionCallback(WearableConnectionManager manager) {
        return manager.mProviderConnectionCallback;
    }

    public static ReminderProviderImpl getReminderSAPService(WearableConnectionManager manager) {
        return manager.mReminderSAPService;
    }

    public static void setReminderSAPService(WearableConnectionManager manager, ReminderProviderImpl mReminderSAPService) {
        manager.mReminderSAPService = mReminderSAPService;
    }

    public static void setCallHandlerService(WearableConnectionManager manager, SACallHandlerService mCallHandlerService) {
        manager.mCallHandlerService = mCallHandlerService;
    }

    /**
     * Registers an app-supplied receiver for SAP status broadcasts.
     */
    public static void registerForSAPStatus(Context app, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SAP_STATUS_ACTION);
        // On Android 13 and later the receiver is registered with an explicit exported flag, so
        // SAP_STATUS_ACTION broadcasts from other apps can reach it; older versions use the
        // overload without flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            app.registerReceiver(receiver,filter,null,null,Context.RECEIVER_EXPORTED);
        }else {
            app.registerReceiver(receiver, filter);
        }
    }

    public void sendRunestoneData(byte[] data) {
        Log.i(TAG, "sendRunestoneData: ");
        // The call is dropped with a log when the Runestone agent has not arrived or reported an
        // error.
        if (mRunestoneSAPService != null)
            mRunestoneSAPService.sendRunestoneData(data);
        else
            Log.i(TAG, "sendRunestoneData: RunestoneSAPService is null");
    }

    /**
     * To get the current Timezone details from Mobile and Band.  The same will be stored
     * in Mobile and Band accordingly.
     */

    private long prevLocalOffset = 54000L;

    /**
     * Last offsets, in seconds, sent from a listener call, compared to suppress repeat packets.
     * With no roaming the home offset stays at its default, equal to this initial value, so only
     * the local offset decides.
     */
    private long prevHomeOffset = 54000L;

    // Sends the current time details; only the moden format is used.
    public void sendTimeDetailsToBand(boolean isRoaming, final boolean fromListener, int connectedDeviceType) {
        Log.i(TAG, "Connected device is : moden");
        // Every connected device takes the moden path; the device type argument does not change
        // it.
        sendTimeDetailsToModen(isRoaming, fromListener);
    }

    public void sendTimeDetailsToModen(boolean isRoaming, final boolean fromListener) {
        // getOffset includes daylight saving for the current instant and is in milliseconds.
        long gmt_offsetLocal = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        long gmt_offsetHome = 54000L;
        byte sign = 0;
        byte signHome = 0;

        // Converts to whole seconds and splits off the sign. Example: UTC-5 gives -18000000 ms,
        // then -18000 s, sent as 18000 with sign 1.
        gmt_offsetLocal = gmt_offsetLocal / 1000;
        if (gmt_offsetLocal < 0) {
            gmt_offsetLocal *= -1;
            sign = 1;
        }

        // The home offset is computed only when roaming, with daylight saving applied, and is
        // split into magnitude and sign the same way.
        if (isRoaming) {
            gmt_offsetHome = TimeZoneUtils.getHomeGMTOffsetWithDST(mContext);
            gmt_offsetHome = gmt_offsetHome / 1000;
            if (gmt_offsetHome < 0) {
                gmt_offsetHome *= -1;
                signHome = 1;
            }
        }

        // Only listener calls are deduplicated; calls with fromListener false, such as from
        // onMainPeersReady, always send.
        if (fromListener && (gmt_offsetLocal == prevLocalOffset) && (gmt_offsetHome == prevHomeOffset)) {
            Log.i(TAG, "Offsets not changed, not sending packet again");
            Log.i(TAG, "gmt_offsetLocal: " + gmt_offsetLocal);
            Log.i(TAG, "prevLocalOffset: " + prevLocalOffset);
            Log.i(TAG, "gmt_offsetHome: " + gmt_offsetHome);
            Log.i(TAG, "prevHomeOffset: " + prevHomeOffset);
            return;
        }

        Log.i(TAG, "sendTimeDetailsToModen Local :: gmt_offsetLocal: "
                + gmt_offsetLocal + " sign: " + sign);
        // The local packet always goes first, and the home packet is added only when roaming.
        createPacketAndSend(false, gmt_offsetLocal, sign);

        if (isRoaming) {
            Log.i(TAG, "sendTimeDetailsToModen Home :: gmt_offsetHome: "
                    + gmt_offsetHome + " sign: " + signHome);
            createPacketAndSend(true, gmt_offsetHome, signHome);
        }

        // Non-listener calls leave the stored offsets alone, so the next listener call still
        // compares against the last listener-sent values.
        if (fromListener) { // update them only if it from listener
            prevLocalOffset = gmt_offsetLocal;
            prevHomeOffset = gmt_offsetHome;
        }
    }

    /**
     * Builds a moden time packet from the current epoch, the phone's 12 or 24 hour setting and the
     * given offset and sign, then sends it over the full settings channel.
     */
    private void createPacketAndSend(boolean isHome, long offset, byte sign) {
        long dateTimeEpoch = TimeZoneUtils.getDateTimeEpoch();
        boolean is24HrFormat = TimeZoneUtils.getIs24HrFormat(HMApplication.getAppContext());

        Log.i(TAG, "createPacketAndSend: DateTimeEpoch : " + dateTimeEpoch +
                " is24HrFormat : " + is24HrFormat);

        // If no full settings agent is registered, sendMessageToChannel drops this packet with a
        // log.
        sendMessageToChannel(FULL_SETTINGS_AGENT_ID, TimeZoneUtils.createTimeDetailsPacketModen(isHome,
                dateTimeEpoch, is24HrFormat, offset, sign).build().getBytes());
    }

    public void sendLocaleDetailsToModen() {

        // The phone locale first passes through handleUnsupportableLocaleUpdate, and its string
        // form is mapped to a predefined id.
        String localeString = CommonUtils.handleUnsupportableLocaleUpdate(HMApplication.getAppContext().getResources().getConfiguration().locale).toString();
        int localeId = LocaleUtils.getpredefinedLocaleId(localeString);
        Log.i(TAG, "sendLocaleToModen: Locale = " + localeString + " ,Locale Id + " + localeId);

        // -1 means the locale has no predefined id, so no packet is sent.
        if(localeId == -1){
            Log.i(TAG, "Locale is not supported, so no need to send locale changed packet to Band:");
        } else {
            sendMessageToChannel(FULL_SETTINGS_AGENT_ID, LocaleUtils.createLocalePacket(localeId).build().getBytes());
        }
    }

    /**
     * Later registrations for the same channel replace the earlier agent; entries last until
     * initSAPStatus clears the map on the next connect or disconnect.
     */
    public void registerSAAgentToCommunicate(int channelId, SAAgentInterface agent) {
        Log.d(TAG, "registerSAAgentToCommunicate():" + channelId);
        if (mChannelAndAgentsMap != null)
            mChannelAndAgentsMap.put(channelId, agent);
        else
            Log.d(TAG, "Map doesn't exist to register");
    }

    /**
     * Only band face data is passed to BandFaceMessageReceiver; data on any other channel is
     * logged and ignored.
     */
    @Override
    public void onReceive(int channelID, byte[] data) throws IOException {
        Log.i(TAG, "Data received on " + channelID);
        if (channelID == BAND_FACE_AGENT_ID)
            BandFaceMessageReceiver.Companion.onReceive(data);
    }
}
