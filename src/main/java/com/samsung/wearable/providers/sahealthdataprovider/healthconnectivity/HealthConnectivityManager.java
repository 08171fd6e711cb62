/*
 * Bridges a wearable link and the health connectivity service. It binds the service through
 * HealthConnection, opens an application session keyed by the plugin package name and a device
 * session keyed by the connected device's Bluetooth address, and keeps the returned session ids in
 * mSessionIdMap. JSON wearable messages arriving on the device session are filtered by sender and
 * receiver, turned into bytes by ConsolidatedStringToByteGenerator and handed to
 * HealthDataManager. Outgoing messages, capabilities and register or connection statuses go over a
 * session; while the session id or binding is missing they are queued as MessageData, a binding is
 * requested, and each queue is drained in order when its session connects. A content-provider
 * observer rebuilds a per-device snapshot on every change and reports the differences, with the
 * last accepted status cached per device so that repeats are skipped.
 */
package com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.sdk.healthconnectivity.object.Node;
import com.samsung.wearable.providers.sahealthdataprovider.HealthDataManager;
import com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange.ManagerToShealthCapability;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ConsolidatedStringToByteGenerator;
import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ModenStringToByteParser;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.device.DeviceStatusInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActiveCaloriesGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDailyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ActivityDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepBackSyncWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AllStepWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Badge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaffeineIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CalorieBurnedDetails;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CaloriesBurned;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CervicalMucus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CustomExercise;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleCustomLog;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFactor;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleFlow;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleLHTest;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleMood;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleNote;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePrediction;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CyclePreferred;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSexualActivity;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.CycleSymptom;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DeletedData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.DynamicActiveTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseCalorieGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZone;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseHrZoneSettings;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseMaxHR;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseNew;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExercisePacesetter;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseRoute;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseTimeGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ExerciseWeather;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FloorsClimbed;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodIntake;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.FoodNutrition;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.GoalTypeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthPreferences;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.HealthSettingData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Height;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.MoveHourlyGoal;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.OnDemandMeasureWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerDaySummary;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.PedometerRecommendationTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotification;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.RemoteNotificationBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SPSMWearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingMission;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCoachingSession;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepCombined;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepGoalTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepRawDataTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepSnoringTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepStageTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SleepTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialFriend;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialGroupChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialLeaderboard;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialPublicChallenge;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SocialServiceStatus;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWMBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.SoundRelayWearableMessage;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.StressHistogram;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.UserProfile;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WaterIntakeTrackerData;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.WearableMessageBody;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.Weight;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.DeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody.MessageInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.ConnectedDeviceInfo;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import com.samsung.wearable.providers.sahealthdataprovider.util.SharedPreferencesHelper;
import com.samsung.wearable.providers.sahealthdataprovider.wearablemessage.WearableMessageHeader;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.connectivity.ApplicationSessionManager;
import app.connectivity.Capability;
import app.connectivity.ConnectivityDevice;
import app.connectivity.DeviceSession;
import app.connectivity.HealthConnection;
import app.connectivity.HealthConnectivityMessage;
import app.connectivity.SessionRegistry;
import wearable.WearableMessage;

/**
 * Singleton: every listener field below is created together with the instance and handed to the
 * session API when sessions open, so all callbacks act on this instance's maps and queues.
 */
public class HealthConnectivityManager {
    private static final String TAG = "HealthConnectivityManager";

    /**
     * Message versions are doubles compared with >=. Outgoing messages at 5.03 or above take the
     * node-addressed path, and lower versions take the device-typed path. Incoming application
     * messages are answered only at 5.03 or above.
     */
    public final static double MESSAGE_VERSION_5_02 = 5.02;
    public final static double MESSAGE_VERSION_5_03 = 5.03;
    public final static double LAST_SUPPORT_VERSION = 5.03;

    /**
     * Assigned once in getInstance under the class lock. ConnectivityManagerHandler reads it
     * directly, so a delayed binding message relies on the instance already existing.
     */
    private static HealthConnectivityManager mInstance = null;

    /**
     * True only after addCpObserve succeeded. setCpObserver registers and rebuilds the device
     * snapshot only while this is false, and unsetCpObserver resets it.
     */
    private boolean mCPObserverRegistered = false;

    //in case of application, it's application id. in case of connectivity device, it's device(bt) id.
    private Map<String, String> mSessionIdMap = new ConcurrentHashMap<>();
    /**
     * Last device snapshot read from the content provider, keyed by Bluetooth id. It is null until
     * setCpObserver or the first change fills it, and onChangeReceivedUsingMap replaces it whole
     * instead of merging into it.
     */
    private Map<String, DeviceStatusInfo> mDeviceStatusInfoMap = null;

    /**
     * Pending work for the application session, drained in FIFO order by
     * checkApplicationDataQueue. addDataInQueue drops a new entry when one of the same type with
     * equal data is already waiting.
     */
    private Queue<MessageData> mApplicationDataQueue = new LinkedBlockingDeque<>();
    /**
     * One FIFO per device session seed, normally the Bluetooth address, created on first use by
     * addDataInQueue. No general duplicate check applies here; only capability data is
     * deduplicated, through isDuplicateCapaData.
     */
    private Map<String, Queue<MessageData>> mDeviceDataQueueMap = new ConcurrentHashMap<>();

    /**
     * Last register status per device id that ConnectivityDevice accepted or answered with an
     * ILLEGAL_STATE result. sendRegisterStatus skips the call when the new value equals this entry
     * unless allowToSend is set. The service disconnect clears it, so after rebinding every status
     * differs from the cache and goes out again.
     */
    private static Map<String, Integer> mRegisterStatusMap = new ConcurrentHashMap<>();
    /**
     * Connection-status counterpart of mRegisterStatusMap, read and written through
     * getStoredConnectionStatus and setStoredConnectionStatus and cleared on service disconnect.
     */
    private static Map<String, Integer> mDeviceConnectionStatusMap = new ConcurrentHashMap<>();

    /**
     * Held around the containsKey-then-get pair in getStoredRegisterStatus and around the put in
     * setStoredRegisterStatus, so a read never sees a key between the check and the fetch
     * disappear through these helpers.
     */
    private final Lock mLockRegisterStatus = new ReentrantLock();
    /**
     * Same role as mLockRegisterStatus, for mDeviceConnectionStatusMap.
     */
    private final Lock mLockDeviceConnectionStatus = new ReentrantLock();
    /**
     * True between the service listener's onConnected and onDisConnected. While false, register
     * and connection sends are queued instead of reaching ConnectivityDevice, and shealthBinding
     * starts a service connection instead of opening sessions.
     */
    private static boolean mSamsungHealthBindingValid = false;
    /**
     * Service-level callbacks for HealthConnection.connectService. Connecting reconciles device
     * status and opens both sessions, and disconnecting wipes every session id and both status
     * caches.
     */
    private HealthConnection.ServiceConnectionListener mServiceConnectionStatusListener = new HealthConnection.ServiceConnectionListener() {
        @Override
        public void onConnected() {
            WLOG.d(TAG, "mServiceConnectionStatusListener.onConnected() shealth wearable - service onConnected()");
            // Runs while mSamsungHealthBindingValid is still false, so any connection or register
            // status sent from here takes the queue branch of sendConnectionStatus or
            // sendRegisterStatus.
            updateDeviceStatusToHealth(mDeviceInfoList);
            // Set before openSession because session callbacks and queue drains call
            // sendConnectionStatus and sendRegisterStatus, which reach ConnectivityDevice only
            // while this flag is true.
            mSamsungHealthBindingValid = true;
            // Session opening failures are logged and swallowed so that the callback always
            // completes and the flag stays set.
            try {
                openSession();
            } catch (Exception e) {
                WLOG.d(TAG, "exception : " + e.toString());
            }
        }

        @Override
        public void onDisConnected() {
            WLOG.d(TAG, "mServiceConnectionStatusListener.onDisConnected() shealth wearable - service onDisConnected()");
            // The flag drops first, so status sends arriving during this cleanup are queued and a
            // fresh binding is requested.
            mSamsungHealthBindingValid = false;
            // The application entry is looked up and removed here only so the log shows whether it
            // was still present; the loop below removes every remaining entry, device session ids
            // included.
            String sessionIdSeed = FunctionUtil.getCurrentPluginPackageName();

            String sessionId = mSessionIdMap.get(sessionIdSeed);
            if (sessionId == null) {
                WLOG.d(TAG, "mServiceConnectionStatusListener.onDisConnected() " +
                        "Already removed sessionIdSeed : " + sessionIdSeed);
            } else {
                mSessionIdMap.remove(sessionIdSeed);
                WLOG.d(TAG, "mServiceConnectionStatusListener.onDisConnected() " +
                        "Removed sessionIdSeed : " + sessionIdSeed + ", sessionId : " + sessionId);
            }

            // Removal goes through the entry-set iterator, which ConcurrentHashMap supports while
            // iterating, so no copy of the map is needed.
            Iterator<Map.Entry<String, String>> itSessionIdMap = mSessionIdMap.entrySet().iterator();
            while (itSessionIdMap.hasNext()) {
                Map.Entry<String, String> entry = itSessionIdMap.next();

                String key = entry.getKey();
                String value = entry.getValue();

                WLOG.d(TAG, "mServiceConnectionStatusListener.onDisConnected() Removed sessionIdSeed  : " + key + ", sessionId : " + value);
                itSessionIdMap.remove();
            }

            // Clearing both caches makes getStored...Status return -1 for every device, so the
            // first status after the next bind always differs from the cache and is sent.
            mRegisterStatusMap.clear();
            mDeviceConnectionStatusMap.clear();
        }
    };

    /**
     * Receives the application session id. Storing it under the plugin package name is what lets
     * queued APPLICATION entries and sends seeded with that name proceed.
     */
    private SessionRegistry.SessionListener mApplicationSessionListener = new SessionRegistry.SessionListener() {
        @Override
        public void onConnected(String sessionId) {
            WLOG.d(TAG, "****** ApplicationSessionListener. session onConnected(), sessionId : " + sessionId);

            String sessionIdSeed = FunctionUtil.getCurrentPluginPackageName();
            // The key is the current plugin package name, not the id passed by the callback; that
            // name is also the seed used by openApplicationSession and by
            // onReceiveCurrentNodeData.
            mSessionIdMap.put(sessionIdSeed, sessionId);
            // Draining immediately after storing the id sends anything queued while the session
            // was closed.
            checkDataQueue(SessionType.APPLICATION, sessionIdSeed);
        }

        @Override
        public void onDisConnected(String clientId) {
            WLOG.e(TAG, "****** ApplicationSessionListener. session onDisConnected(), client ID : " + clientId);
            // Only the application entry is removed; device session ids stay until their own
            // listener or the service disconnect drops them.
            mSessionIdMap.remove(FunctionUtil.getCurrentPluginPackageName());
        }
    };

    /**
     * Capability callbacks for the application session. Received data is only decoded and logged,
     * while a response is forwarded to ManagerToShealthCapability and then triggers status sends
     * and a device-queue drain.
     */
    private Capability.CapabilityListener mApplicationCapabilityListener = new Capability.CapabilityListener() {
        @Override
        public void onReceived(byte[] bytes, int errorCode) {
            // Unsolicited capability data on the application session is decoded as UTF-8 and only
            // logged.
            String capabilityData = new String(bytes, Charset.forName("UTF-8"));
            WLOG.d(TAG, "****** ApplicationCapabilityListener.onReceived() : " + capabilityData);
        }

        @Override
        public void onResponsed(int requestCode, byte[] bytes, int errorCode) {
            // A null response returns before the try, so the follow-up status sends and
            // device-queue drain in the finally block do not run in this case.
            if (bytes == null) {
                WLOG.e(TAG, "****** ApplicationCapabilityListener.onResponsed()data is null");
                return;
            }

            String capabilityData = new String(bytes, Charset.forName("UTF-8"));
            WLOG.d(TAG, "****** ApplicationCapabilityListener.onResponsed() data : " + capabilityData);
            // Invalid JSON is printed and ignored. The finally block still runs, so the status
            // sends and drain happen whether parsing worked or not.
            try {
                ManagerToShealthCapability.capabilityReceived(new JSONObject(capabilityData), false);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Only with a connected wearable: register and connection status are sent with
                // allowToSend true, which bypasses both caches, and then the queue keyed by the
                // current Bluetooth address is drained.
                if (FunctionUtil.getConnectedDeviceInfo().isConnected()) {
                    sendCurrentRegisterStatus(true);
                    sendCurrentDeviceStatus(true);
                    checkDataQueue(SessionType.DEVICE, FunctionUtil.getConnectedDeviceInfo().getBtAddress());
                }
            }

        }
    };

    /**
     * Called when the service asks for device status on the application session; it answers with
     * the current device's status, always forced past the cache.
     */
    private ConnectivityDevice.RequestListener mApplicationDeviceStatusListener = new ConnectivityDevice.RequestListener() {
        @Override
        public void onRequested() {
            WLOG.d(TAG, "****** ApplicationDeviceStatusListener.onRequested()");
            // The Bluetooth address is kept in a variable named appPackageName. It only serves as
            // the null check for whether a device address is known.
            String appPackageName = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
            if (appPackageName != null && FunctionUtil.getConnectedDeviceInfo().isConnected()) {
                // Register status is sent only when FunctionUtil reports support for the register
                // and suspended state; connection status is sent whenever a connected device is
                // known.
                if (FunctionUtil.isSupportRegisterAndSuspendedState()) {
                    sendCurrentRegisterStatus(true);
                }
                sendCurrentDeviceStatus(true);
            } else {
                WLOG.e(TAG, "address : " + appPackageName + "   connection ?  " +
                        FunctionUtil.getConnectedDeviceInfo().isConnected());
            }
        }
    };

    /**
     * Payloads on the application session are UTF-8 JSON wearable messages. JSON errors are
     * printed and the message is dropped; other exceptions are not caught here.
     */
    private HealthConnectivityMessage.MessageListener mApplicationMessageListener = new HealthConnectivityMessage.MessageListener() {
        @Override
        public void onReceived(byte[] data, int i) {
            try {
                String wearableMessage = new String(data, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(wearableMessage);
                WLOG.d(TAG, "****** MessageListener.onReceived jsonObject : " + jsonObject);
                // onReceiveWearableMessage replies only to version 5.03 or above addressed to this
                // plugin's node.
                onReceiveWearableMessage(new WearableMessage(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Capability data from the device session is converted into wearable bytes and sent to the
     * wearable. The boolean tells the parser whether the data is a response to a request (true) or
     * unsolicited (false).
     */
    private Capability.CapabilityListener mDeviceCapabilityListener = new Capability.CapabilityListener() {
        @Override
        public void onReceived(byte[] data, int errorCode) {
            WLOG.d(TAG, "******* DeviceCapabilityListener.onReceived() ******* ");

            // false marks unsolicited capability data; onResponsed passes true for the same
            // conversion.
            createCapaByteAndSend(false, data);
        }

        @Override
        public void onResponsed(int requestCode, byte[] data, int errorCode) {
            WLOG.d(TAG, "******* DeviceCapabilityListener.onResponse() ******* ");

            createCapaByteAndSend(true, data);
        }
    };

    /**
     * Device-session messages are handled on whatever thread the session API delivers them; all
     * parsing and sending happens in onReceivedDeviceMessage.
     */
    private HealthConnectivityMessage.MessageListener mDeviceMessageListener = new HealthConnectivityMessage.MessageListener() {
        @Override
        public void onReceived(byte[] data, int i) {
            onReceivedDeviceMessage(data);
        }
    };

    /**
     * Parses a UTF-8 JSON wearable message from the device session and, if its sender or receiver
     * matches one of the handled names, turns its body into wearable bytes sent through
     * HealthDataManager. An object body is routed by sender and receiver to one specific
     * generator, an array body is a sync set whose elements are merged into one ByteBuilder, and
     * the literal body EXCEPTION_INITIALIZE becomes an ERROR response. Every exception is caught
     * at the end and logged, so a malformed message is dropped without affecting later ones.
     */
    private void onReceivedDeviceMessage(byte[] data) {
        // Empty input returns before any parsing, so no sequence number is recorded for it.
        if (data == null || data.length == 0) {
            WLOG.e(TAG, "bytes is null or empty");
            return;
        }
        try{
            WLOG.del(TAG, "************************ receive data from shealth *********************");
            String wearableMessage = new String(data, StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(wearableMessage);

            WearableMessage wearableMessageData = new WearableMessage(jsonObject);

            WLOG.del(TAG, "****** DeviceMessageListener.onReceive()  messageType : " + wearableMessageData.getMessage() + ", sequenceNumber : " +
                    wearableMessageData.getSequenceNum() + ", sender : " + wearableMessageData.getSender() + ", receiver : " +
                    wearableMessageData.getReceiver() + ", deviceType : " + wearableMessageData.getDevice() +
                    ", version : " + wearableMessageData.getVersion() + ", HealthProtocolVersion: " +
                    FunctionUtil.getHealthProtocolVersion());

            // A message without a body is dropped before JSONTokener parses the body below.
            if(wearableMessageData.getBody() == null)
            {
                WLOG.e(TAG, "****** DeviceMessageListener.onReceive() wearableMessageData.getBody is null" );
                return;
            }

            // An empty receiver is rejected here because the filter below calls contains on the
            // receiver.
            if (TextUtils.isEmpty(wearableMessageData.getReceiver())){
                WLOG.e(TAG, "****** receiver is empty ******");
                return;
            }

            // Substring filter: the message is processed if the receiver contains rtosfit or one
            // of the two full receiver names, or the sender contains any listed fragment. Because
            // contains is used, any sender whose name includes water, sleep or sport passes.
            // Anything else reaches the final else and is only logged.
            if (
                    wearableMessageData.getReceiver().contains("rtosfit") ||
                            wearableMessageData.getSender().contains("sleep") ||
                            wearableMessageData.getSender().contains("sport") ||
                            wearableMessageData.getSender().contains("together") ||
                            wearableMessageData.getSender().contains("water") ||
                            wearableMessageData.getSender().contains("wear.app.shealth.home") ||
                            wearableMessageData.getSender().contains("mobile.app.shealth.home") ||
                            wearableMessageData.getSender().contains("com.samsung.mobile.app.shealth.pedometer") ||
                            wearableMessageData.getSender().contains("com.samsung.mobile.app.shealth.sound_relay") ||
                            wearableMessageData.getReceiver().contains("com.samsung.android.wear.shealth.message_handler.remote_deep_link") ||
                            wearableMessageData.getReceiver().contains("com.samsung.wear.app.shealth.wearableframework")

            ) {

                // nextValue gives a JSONObject for a body starting with a brace, a JSONArray for a
                // bracket, and a String or other scalar otherwise, which selects one of the three
                // branches below. The body text is parsed again later by Gson or JSONArray instead
                // of reusing this object.
                JSONTokener jsonTokener = new JSONTokener(wearableMessageData.getBody());
                Object body = jsonTokener.nextValue();
                if(body == null)
                {
                    WLOG.e(TAG, "****** bodyObj is null" );
                    return;
                }

                // Logs the sequence number and full body before any branch runs, so the log holds
                // every admitted message, including those later dropped.
                WLOG.sel(TAG, "Mobile SHealth Data [sequence number]: " + wearableMessageData.getSequenceNum()
                        + ", body: " + wearableMessageData.getBody());
                // Object bodies are routed by sender and receiver in the order below, and the
                // first match wins; for example a together sender with a remote_notification
                // receiver never reaches the generic WearableMessageBody branch.
                if (body instanceof JSONObject) {
                    WLOG.d(TAG, "****** Received the JSONObject");
                    WLOG.d(TAG, "body: " + wearableMessageData.getBody());

                    // The sender must contain together and the receiver remote_notification; the
                    // body is parsed as RemoteNotificationBody and wrapped with the sender,
                    // numeric device type and version.
                    if (wearableMessageData.getSender().contains("together") && wearableMessageData.getReceiver().contains("remote_notification")) {
                        WLOG.d(TAG, "Together remote notification");
                        // The whole raw message is logged in chunks by printLargeString before
                        // parsing; the other specific branches do the same.
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                        // Integer.parseInt of the device field throws NumberFormatException for a
                        // missing or non-numeric value; the outer catch logs it and the message is
                        // dropped before anything is sent.
                        RemoteNotificationBody togetherNotificationBody = new Gson().fromJson(
                                wearableMessageData.getBody(), RemoteNotificationBody.class);
                        RemoteNotification togetherNotification = new RemoteNotification(wearableMessageData.getSender(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(),
                                togetherNotificationBody);

                        // A null Gson result skips generation, sending and the sequence-number
                        // update together.
                        if (togetherNotificationBody != null) {
                            WLOG.dw(TAG, "****** parse the togetherNotificationBody ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setTogetherNotification(togetherNotification).build();
                            byte[] wearableBytes = modenByteGenerater.generateTogetherNotificationByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            // The incoming sequence number is stored in HealthDataManager before
                            // sendByteDataToWearable in every branch, so it is already in place
                            // when sendMessageToWearable runs; the generator also receives it as
                            // an argument.
                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            // Null or empty generator output means nothing is sent, and no error
                            // goes back to the sender.
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        }
                    }
                    else if (wearableMessageData.getSender().contains("water") && wearableMessageData.getReceiver().contains("remote_notification")) {
                        WLOG.d(TAG, "Water reminder");
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                        RemoteNotificationBody waterReminderBody = new Gson().fromJson(
                                wearableMessageData.getBody(), RemoteNotificationBody.class);
                        RemoteNotification waterRemindNotification = new RemoteNotification(wearableMessageData.getSender(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(),
                                waterReminderBody);

                        if (waterReminderBody != null) {
                            WLOG.dw(TAG, "****** parse the waterReminderBody ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setWaterReminder(waterRemindNotification).build();
                            byte[] wearableBytes = modenByteGenerater.generateWaterReminderByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        }
                    }
                    else if (wearableMessageData.getSender().contains("mobile.app.shealth.pedometer") && wearableMessageData.getReceiver().contains("tizengear.app.shealth.pedometer")) {
                        WLOG.d(TAG, "All steps back sync: sender - com.samsung.mobile.app.shealth.pedometer");
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                        AllStepBackSyncWMBody allStepBackSyncWMBody = new Gson().fromJson(
                                wearableMessageData.getBody(), AllStepBackSyncWMBody.class);
                        AllStepWearableMessage allStepWearableMessage = new AllStepWearableMessage(wearableMessageData.getSender(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(),
                                allStepBackSyncWMBody);

                        if (allStepBackSyncWMBody != null) {
                            WLOG.dw(TAG, "****** parse the allStepBackSyncDataBody ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setAllStepWearableMessage(allStepWearableMessage).build();
                            byte[] wearableBytes = modenByteGenerater.generateAllStepWearableMessageByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        } else {
                            WLOG.w(TAG, "All steps back sync, allStepBackSyncDataBody: null");
                        }
                    }
                    //For Sound Relay Message
                    else if (wearableMessageData.getSender().contains("mobile.app.shealth.sound_relay") && wearableMessageData.getReceiver().contains("tizengear.app.shealth.sound_relay")) {
                        WLOG.d(TAG, "Sound relay message: sender - com.samsung.mobile.app.shealth.sound_relay");
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                        SoundRelayWMBody soundRelayWMBody = new Gson().fromJson(
                                wearableMessageData.getBody(), SoundRelayWMBody.class);
                        SoundRelayWearableMessage soundRelayWearableMessage = new SoundRelayWearableMessage(wearableMessageData.getSender(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(), soundRelayWMBody);

                        if (soundRelayWMBody != null) {
                            WLOG.dw(TAG, "****** parse the SoundRelayWearableMessageBody ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setSoundRelayWearableMessage(soundRelayWearableMessage).build();
                            byte[] wearableBytes = modenByteGenerater.generateSoundRelayByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        } else {
                            WLOG.w(TAG, "Sound Relay Wearable Message, soundRelayWMBody: null");
                        }
                    }
                    else if(wearableMessageData.getSender().contains("com.samsung.mobile.app.shealth.tracker") && wearableMessageData.getReceiver().contains("com.samsung.android.wear.shealth.message_handler.remote_deep_link"))
                    {
                        WLOG.d(TAG, "On Demand Measure wearable message: " + wearableMessageData.getSender());
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                        OnDemandMeasureWMBody onDemandMeasureWMBody = new Gson().fromJson(
                                wearableMessageData.getBody(), OnDemandMeasureWMBody.class);
                        OnDemandMeasureWearableMessage onDemandMeasureWearableMessage = new OnDemandMeasureWearableMessage(wearableMessageData.getReceiver(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(),
                                onDemandMeasureWMBody);

                        if (onDemandMeasureWMBody != null) {
                            WLOG.dw(TAG, "****** parse the OnDemandMeasureWearableMessageBody ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setOnDemandMeasureWearableMessage(onDemandMeasureWearableMessage).build();
                            byte[] wearableBytes = modenByteGenerater.generateOnDemandMeasureWearableMessageByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        } else {
                            WLOG.w(TAG, "On Demand Measure Wearable Message, onDeamandMeasureWMBody: null");
                        }
                    } else if (wearableMessageData.getSender().contains("com.samsung.android.app.shealth.wearableframework") && wearableMessageData.getReceiver().contains("com.samsung.wear.app.shealth.wearableframework")) {
                        // Wearing status message from shealth wearable framework
                        WLOG.del(TAG + " [WearingState]", "Wearing status wwmsg response received [Don't sent it to device side]: "
                                + wearableMessageData.getSender() + " body: " + wearableMessageData.getBody());
                        // Wearing status responses stop here: no model is parsed, no sequence
                        // number is recorded and no bytes are produced.
                        String log = new String(data, StandardCharsets.UTF_8);
                        FunctionUtil.printLargeString(log);
                    }
                    //For SPSM Wearable Messages
                    else if (wearableMessageData.getReceiver().contains("com.samsung.wear.app.shealth.home") && wearableMessageData.getSender().contains("com.samsung.mobile.app.shealth.home") && (wearableMessageData.getBody().contains("power_saving_mode") || wearableMessageData.getBody().contains("ring_connection_status"))) {
                        SPSMWearableMessageBody spsmWearableMessageBody = new Gson().fromJson(wearableMessageData.getBody(),
                                SPSMWearableMessageBody.class);
                        SPSMWearableMessage spsmWearableMessage = new SPSMWearableMessage(wearableMessageData.getReceiver(),
                                Integer.parseInt(wearableMessageData.getDevice()), wearableMessageData.getVersion(), spsmWearableMessageBody);
                        if (spsmWearableMessageBody != null) {
                            WLOG.dw(TAG, "****** parse the spsm wm ******");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator
                                    .ByteBuilder(wearableMessageData.getMessage())
                                    .setSPSMMessage(spsmWearableMessage).build();

                            byte[] wearableBytes = modenByteGenerater.generateSPSMByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());
                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        }
                    }
                    else {
                        // Any other admitted object body is parsed as WearableMessageBody. Gson
                        // ignores unknown fields, so bodies of other shapes still give an object
                        // and are sent through generateWearableMessageBodyByte.
                        WearableMessageBody wearableMessageBody = new Gson().fromJson(wearableMessageData.getBody(),
                                WearableMessageBody.class);
                        if (wearableMessageBody != null) {
                            WLOG.dw(TAG, "****** parse the wearableMessageBody");
                            ConsolidatedStringToByteGenerator modenByteGenerater = new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage())
                                    .setWearableMessageBody(wearableMessageBody).build();
                            byte[] wearableBytes = modenByteGenerater.generateWearableMessageBodyByte(wearableMessageData.getMessage(), wearableMessageData.getSequenceNum());

                            //set the sequence number
                            HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                                    .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                            if (wearableBytes != null && wearableBytes.length > 0) {
                                sendByteDataToWearable(wearableBytes);
                            }
                        }
                    }
                }else if (body instanceof JSONArray){
                    // The body is parsed again as a JSONArray. Each element must be a JSONObject,
                    // because getJSONObject throws for any other element type and the outer catch
                    // then drops the whole message.
                    WLOG.dw(TAG, "****** Received the JSONArray");
                    //Do the processing of 'Sync' Message utility parser
                    JSONArray jsonArray = new JSONArray (wearableMessageData.getBody());

                    // An empty array returns before a builder is created, so nothing is sent and
                    // no sequence number is recorded.
                    if(jsonArray.length() == 0)
                    {
                        WLOG.e(TAG, "jsonArray is null or empty");
                        return;
                    }

                    // One builder collects every data set of the array; its message type is the
                    // incoming message type and stays fixed until generateTheSyncByte.
                    ConsolidatedStringToByteGenerator.ByteBuilder byteBuilder =
                            new ConsolidatedStringToByteGenerator.ByteBuilder(wearableMessageData.getMessage());

                    //For printing the keys of the array of JSONObjects
                    StringBuilder listOfKeysInSyncData = new StringBuilder();
                    // This first pass only logs. The line collects the keys whose values are
                    // printed and is written once after the loop.
                    listOfKeysInSyncData.append("Mobile SYNC_DATA keys [Seq Number] " + wearableMessageData.getSequenceNum() + ", ");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WLOG.d(TAG, "jsonArray[" + i + "]");

                        Iterator<String> cursor = jsonArray.getJSONObject(i).keys();
                        while (cursor.hasNext()) {
                            String key = cursor.next();
                            String value = jsonArray.getJSONObject(i).get(key) + "";
                            // Skips only values that are an empty array. Values without [] pass
                            // the first test, and values containing [] pass only when longer than
                            // 3 characters, so [] (length 2) is skipped while [1] or {"a":[]} is
                            // printed.
                            if(!(value.contains("[]")) || ((value.contains("[]")) && (value.length() > 3)))
                            {
                                listOfKeysInSyncData.append(key + ", ");
                                WLOG.ds(TAG, key + " : ");
                                FunctionUtil.printLargeString(value);
                            }
                        }
                    }
                    WLOG.del(TAG, listOfKeysInSyncData.toString());

                    // Second pass fills the builder. An element with message_info or device_info
                    // is handled by that branch alone; every other element is checked against all
                    // data keys, so one element may carry several data sets.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        if (jsonObject1.has("message_info")) {
                            // Android's getString turns a nested array into its JSON text, which
                            // Gson then parses with the list type below.
                            String messageInfoListStr = jsonObject1.getString("message_info");
                            // The anonymous TypeToken subclass keeps the generic
                            // ArrayList<MessageInfo> type at run time, so Gson builds MessageInfo
                            // elements instead of maps; every block below uses the same idiom for
                            // its own type.
                            Type listMessageInfoType = new TypeToken<ArrayList<MessageInfo>>() {
                            }.getType();
                            List<MessageInfo> messageInfoList = new Gson().fromJson(messageInfoListStr, listMessageInfoType);
                            // A missing or empty message_info abandons the whole message with
                            // nothing sent, while empty device_info and data-key lists are only
                            // skipped.
                            if (messageInfoList != null && !messageInfoList.isEmpty()) {
                                byteBuilder.setMessageInfoList(messageInfoList);
                            } else {
                                WLOG.e(TAG, "messageInfoList is null or empty");
                                return;
                            }
                        } else if (jsonObject1.has("device_info")) {
                            // An element with both message_info and device_info is handled by the
                            // message_info branch only, since these branches are an if-else chain.
                            String deviceInfoListStr = jsonObject1.getString("device_info");
                            Type listDeviceInfoType = new TypeToken<ArrayList<DeviceInfo>>() {
                            }.getType();
                            List<DeviceInfo> deviceInfoList = new Gson().fromJson(deviceInfoListStr, listDeviceInfoType);
                            if (deviceInfoList != null && !deviceInfoList.isEmpty()) {
                                byteBuilder.setDeviceInfoList(deviceInfoList);
                            } else {
                                WLOG.e(TAG, "deviceInfoList is null or empty");
                            }
                        } else {
                            // Each known key below is handled the same way: its value text is
                            // parsed by Gson into a list of the matching model type and passed to
                            // the builder only when non-empty. A missing key leaves that builder
                            // field untouched, and if several array elements carry the same key,
                            // the setter is called again for each of them in array order.
                            if (jsonObject1.has("com.samsung.shealth.wearable_settings")) {
                                String healthSettingListStr = jsonObject1.getString("com.samsung.shealth.wearable_settings");
                                Type listHealthSettingsType = new TypeToken<ArrayList<HealthSettingData>>() {
                                }.getType();
                                List<HealthSettingData> healthSettingsDataList = new Gson().fromJson(healthSettingListStr, listHealthSettingsType);
                                if (healthSettingsDataList != null && !healthSettingsDataList.isEmpty()) {
                                    byteBuilder.setHealthSettings(healthSettingsDataList);
                                }
                            }
                            // Keys are compared as whole strings by has, so the exact prefix
                            // matters: user_profile, height and weight use the health prefix,
                            // while wearable_settings above uses shealth.
                            if (jsonObject1.has("com.samsung.health.user_profile")) {
                                String userProfileDataStr = jsonObject1.getString("com.samsung.health.user_profile");
                                Type listUserProfileType = new TypeToken<ArrayList<UserProfile>>() {
                                }.getType();
                                List<UserProfile> userProfileList = new Gson().fromJson(userProfileDataStr, listUserProfileType);
                                if (userProfileList != null && !userProfileList.isEmpty()) {
                                    byteBuilder.setUserProfileList(userProfileList);
                                }
                            }
                            // Height and weight lists are passed on in full, unlike the
                            // recommendation and calories-burned sets below, which are reduced to
                            // one entry.
                            if (jsonObject1.has("com.samsung.health.height")) {
                                String heightDataStr = jsonObject1.getString("com.samsung.health.height");
                                Type listHeightType = new TypeToken<ArrayList<Height>>() {
                                }.getType();
                                List<Height> heightList = new Gson().fromJson(heightDataStr, listHeightType);
                                if (heightList != null && !heightList.isEmpty()) {
                                    byteBuilder.setHeightList(heightList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.weight")) {
                                String weightDataStr = jsonObject1.getString("com.samsung.health.weight");
                                Type listWeightType = new TypeToken<ArrayList<Weight>>() {
                                }.getType();
                                List<Weight> weightList = new Gson().fromJson(weightDataStr, listWeightType);
                                if (weightList != null && !weightList.isEmpty()) {
                                    byteBuilder.setWeightList(weightList);
                                }
                            }
                            // Pedometer recommendations are reduced to the single newest entry by
                            // createTime before reaching the builder.
                            if (jsonObject1.has("com.samsung.shealth.tracker.pedometer_recommendation")) {
                                String pedometerRecommendationDataStr = jsonObject1.getString("com.samsung.shealth.tracker.pedometer_recommendation");
                                Type listPedometerRecommendation = new TypeToken<ArrayList<PedometerRecommendationTrackerData>>() {
                                }.getType();
                                List<PedometerRecommendationTrackerData> pedometerRecommendationList = new Gson().fromJson(pedometerRecommendationDataStr, listPedometerRecommendation);
                                if (pedometerRecommendationList != null && !pedometerRecommendationList.isEmpty()) {

                                    // find one of highest createTime
                                    WLOG.d(TAG, "PedometerRecommendation size : " + pedometerRecommendationList.size());
                                    // Picks the greatest createTime. The strict > keeps the first
                                    // of equal maxima, and when every createTime is 0 or below,
                                    // index 0 stays selected. Example: times 5, 9, 9 select index
                                    // 1.
                                    long highestCreateTime = 0;
                                    int highestIndex = 0;
                                    for(int ii = 0 ;ii < pedometerRecommendationList.size(); ii++){
                                        if( pedometerRecommendationList.get(ii).getCreateTime() > highestCreateTime){
                                            highestCreateTime = pedometerRecommendationList.get(ii).getCreateTime();
                                            highestIndex = ii;
                                        }
                                    }
                                    PedometerRecommendationTrackerData pedometerRecommendationTrackerData = pedometerRecommendationList.get(highestIndex);
                                    WLOG.d(TAG, "PedometerRecommendation selected  : " + pedometerRecommendationTrackerData.getCreateTime() + "  index = " + highestIndex );

                                    // Clearing and re-adding reuses the Gson list, so the builder
                                    // receives a one-element list holding the selected entry.
                                    pedometerRecommendationList.clear();
                                    pedometerRecommendationList.add(pedometerRecommendationTrackerData);
                                    byteBuilder.setPedometerRecommendationList(pedometerRecommendationList);
                                } else {
                                    WLOG.e(TAG, "PedometerRecommendation null or empty ");
                                }
                            }
                            // Day summaries keep every entry, unlike the recommendation set just
                            // above.
                            if (jsonObject1.has("com.samsung.shealth.tracker.pedometer_day_summary")) {
                                String pedometerDaySummaryDataStr = jsonObject1.getString("com.samsung.shealth.tracker.pedometer_day_summary");
                                Type listPedometerDaySummary = new TypeToken<ArrayList<PedometerDaySummary>>() {
                                }.getType();
                                List<PedometerDaySummary> pedometerDaySummaryList = new Gson().fromJson(pedometerDaySummaryDataStr, listPedometerDaySummary);
                                if (pedometerDaySummaryList != null && !pedometerDaySummaryList.isEmpty()) {
                                    byteBuilder.setPedometerDaySymmaryList(pedometerDaySummaryList);
                                }
                            }

                            // Calories burned entries are reduced to the one with the greatest
                            // dayTime; the details key further down keeps its whole list.
                            if (jsonObject1.has("com.samsung.shealth.calories_burned")) {
                                String caloriesBurnedDataStr = jsonObject1.getString("com.samsung.shealth.calories_burned");
                                Type listCaloriesBurnedType = new TypeToken<ArrayList<CaloriesBurned>>() {
                                }.getType();
                                List<CaloriesBurned> caloriesBurnedList = new Gson().fromJson(caloriesBurnedDataStr, listCaloriesBurnedType);

                                if (caloriesBurnedList != null && !caloriesBurnedList.isEmpty() ) {

                                    // find one of highest dayTime
                                    long highestCreateTime = 0;
                                    // Same selection as the recommendation block, by dayTime,
                                    // stored in a variable named highestCreateTime. Example: day
                                    // times 100, 300, 200 select index 1, and only that entry is
                                    // passed on. A null or empty list is skipped without a log
                                    // here.
                                    int highestIndex = 0;

                                    for(int ii = 0 ;ii < caloriesBurnedList.size(); ii++){
                                        if( caloriesBurnedList.get(ii).getDayTime() > highestCreateTime){
                                            highestCreateTime = caloriesBurnedList.get(ii).getDayTime();
                                            highestIndex = ii;
                                        }
                                    }
                                    CaloriesBurned caloriesBurned = caloriesBurnedList.get(highestIndex);
                                    WLOG.d(TAG, "Calorie Burn selected day_time : " + caloriesBurned.getDayTime() + "  index = " + highestIndex );

                                    caloriesBurnedList.clear();
                                    caloriesBurnedList.add(caloriesBurned);
                                    byteBuilder.setCalorieBurnedList(caloriesBurnedList);
                                }
                            }
                            // The four sleep keys below (sleep_data, sleep_stage, sleep and
                            // sleep_combined) are separate data sets with separate builder
                            // setters; sleep_stage is the one using the health prefix.
                            if (jsonObject1.has("com.samsung.shealth.sleep_data")) {
                                String sleepDataTrackerStr = jsonObject1.getString("com.samsung.shealth.sleep_data");
                                Type listSleepDataType = new TypeToken<ArrayList<SleepDataTrackerData>>() {
                                }.getType();
                                List<SleepDataTrackerData> sleepDataTrackerList = new Gson().fromJson(sleepDataTrackerStr, listSleepDataType);
                                if (sleepDataTrackerList != null && !sleepDataTrackerList.isEmpty()) {
                                    byteBuilder.setSleepDataTrackerList(sleepDataTrackerList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.sleep_stage")) {
                                String sleepStageTrackerStr = jsonObject1.getString("com.samsung.health.sleep_stage");
                                Type listSleepStageType = new TypeToken<ArrayList<SleepStageTrackerData>>() {
                                }.getType();
                                List<SleepStageTrackerData> sleepStageTrackerList = new Gson().fromJson(sleepStageTrackerStr, listSleepStageType);
                                if (sleepStageTrackerList != null && !sleepStageTrackerList.isEmpty()) {
                                    byteBuilder.setSleepStageTrackerList(sleepStageTrackerList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.sleep")) {
                                String sleepTrackerStr = jsonObject1.getString("com.samsung.shealth.sleep");
                                Type listSleepTrackerType = new TypeToken<ArrayList<SleepTrackerData>>() {
                                }.getType();
                                List<SleepTrackerData> sleepTrackerList = new Gson().fromJson(sleepTrackerStr, listSleepTrackerType);
                                if (sleepTrackerList != null && !sleepTrackerList.isEmpty()) {
                                    byteBuilder.setSleepTrackerList(sleepTrackerList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.sleep_combined")) {
                                String sleepCombinedStr = jsonObject1.getString("com.samsung.shealth.sleep_combined");
                                Type listSleepCombinedType = new TypeToken<ArrayList<SleepCombined>>() {
                                }.getType();
                                List<SleepCombined> sleepCombinedList = new Gson().fromJson(sleepCombinedStr, listSleepCombinedType);
                                if (sleepCombinedList != null && !sleepCombinedList.isEmpty()) {
                                    byteBuilder.setSleepCombinedList(sleepCombinedList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.sleep_goal")) {
                                String sleepGoalStr = jsonObject1.getString("com.samsung.shealth.sleep_goal");
                                Type listSleepGoalType = new TypeToken<ArrayList<SleepGoalTrackerData>>() {
                                }.getType();
                                List<SleepGoalTrackerData> sleepGoalList = new Gson().fromJson(sleepGoalStr, listSleepGoalType);
                                if (sleepGoalList != null && !sleepGoalList.isEmpty()) {
                                    byteBuilder.setSleepGoalDataList(sleepGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.sleep_snoring")) {
                                String sleepSnoringStr = jsonObject1.getString("com.samsung.shealth.sleep_snoring");
                                Type listSleepSnoringType = new TypeToken<ArrayList<SleepSnoringTrackerData>>() {
                                }.getType();
                                List<SleepSnoringTrackerData> sleepSnoringList = new Gson().fromJson(sleepSnoringStr, listSleepSnoringType);
                                if (sleepSnoringList != null && !sleepSnoringList.isEmpty()) {
                                    byteBuilder.setSleepSnoringDataList(sleepSnoringList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.sleep_raw_data")) {
                                String sleepRawDataStr = jsonObject1.getString("com.samsung.shealth.sleep_raw_data");
                                Type listSleepRawData = new TypeToken<ArrayList<SleepRawDataTrackerData>>() {
                                }.getType();
                                List<SleepRawDataTrackerData> sleepRawDataTrackerList = new Gson().fromJson(sleepRawDataStr, listSleepRawData);
                                if (sleepRawDataTrackerList != null && !sleepRawDataTrackerList.isEmpty()) {
                                    byteBuilder.setSleepRawDataList(sleepRawDataTrackerList);
                                }
                            }
                            // Sleep coaching mission and session sets use the longer
                            // program.sleep_coaching prefix and are matched only by their full
                            // names.
                            if (jsonObject1.has("com.samsung.shealth.program.sleep_coaching.mission")) {
                                String sleepCoachingMissionStr = jsonObject1.getString("com.samsung.shealth.program.sleep_coaching.mission");
                                Type listSleepCoachigMissionType = new TypeToken<ArrayList<SleepCoachingMission>>() {
                                }.getType();
                                List<SleepCoachingMission> sleepCoachingMissionList = new Gson().fromJson(sleepCoachingMissionStr, listSleepCoachigMissionType);
                                if (sleepCoachingMissionList != null && !sleepCoachingMissionList.isEmpty()) {
                                    byteBuilder.setSleepCoachingMissionList(sleepCoachingMissionList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.program.sleep_coaching.session")) {
                                String sleepCoachingSessionStr = jsonObject1.getString("com.samsung.shealth.program.sleep_coaching.session");
                                Type listSleepCoachingSessionType = new TypeToken<ArrayList<SleepCoachingSession>>() {
                                }.getType();
                                List<SleepCoachingSession> sleepCoachingSessionList = new Gson().fromJson(sleepCoachingSessionStr, listSleepCoachingSessionType);
                                if (sleepCoachingSessionList != null && !sleepCoachingSessionList.isEmpty()) {
                                    byteBuilder.setSleepCoachingSessionList(sleepCoachingSessionList);
                                }
                            }
                            // Cycle keys are spread over both prefixes: lh_test, note, symptom,
                            // cervical_mucus, factor, profile, sexual_activity, flow and mood use
                            // health, while prediction, custom_log and preferred use shealth.
                            if (jsonObject1.has("com.samsung.health.cycle.lh_test")) {
                                String cycleLhTestStr = jsonObject1.getString("com.samsung.health.cycle.lh_test");
                                Type listCycleLhTestType = new TypeToken<ArrayList<CycleLHTest>>() {
                                }.getType();
                                List<CycleLHTest> cycleLhTestList = new Gson().fromJson(cycleLhTestStr, listCycleLhTestType);
                                if (cycleLhTestList != null && !cycleLhTestList.isEmpty()) {
                                    byteBuilder.setCycleLHTestList(cycleLhTestList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.note")) {
                                String cycleNoteStr = jsonObject1.getString("com.samsung.health.cycle.note");
                                Type listCycleNoteType = new TypeToken<ArrayList<CycleNote>>() {
                                }.getType();
                                List<CycleNote> cycleNoteList = new Gson().fromJson(cycleNoteStr, listCycleNoteType);
                                if (cycleNoteList != null && !cycleNoteList.isEmpty()) {
                                    byteBuilder.setCycleNoteList(cycleNoteList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.symptom")) {
                                String cycleSymptomStr = jsonObject1.getString("com.samsung.health.cycle.symptom");
                                Type listCycleSymptomType = new TypeToken<ArrayList<CycleSymptom>>() {
                                }.getType();
                                List<CycleSymptom> cycleSymptomList = new Gson().fromJson(cycleSymptomStr, listCycleSymptomType);
                                if (cycleSymptomList != null && !cycleSymptomList.isEmpty()) {
                                    byteBuilder.setCycleSymptomList(cycleSymptomList);
                                }
                            }
                            // Food data uses several keys: food_intake, food_info and nutrition
                            // with the health prefix, and food_goal with shealth.
                            if (jsonObject1.has("com.samsung.health.food_intake")) {
                                String foodIntakeStr = jsonObject1.getString("com.samsung.health.food_intake");
                                Type listFoodIntakeType = new TypeToken<ArrayList<FoodIntake>>() {
                                }.getType();
                                List<FoodIntake> foodIntakeList = new Gson().fromJson(foodIntakeStr, listFoodIntakeType);
                                if (foodIntakeList != null && !foodIntakeList.isEmpty()) {
                                    byteBuilder.setFoodIntakeList(foodIntakeList);
                                }
                            }
                            // The raw hr_zone text is logged before parsing, as is the
                            // hr_zone.settings text in the next block.
                            if (jsonObject1.has("com.samsung.shealth.exercise.hr_zone")) {
                                String hrZoneStr = jsonObject1.getString("com.samsung.shealth.exercise.hr_zone");
                                WLOG.d(TAG, "hrZoneString here: " + hrZoneStr);
                                Type listHrZoneType = new TypeToken<ArrayList<ExerciseHrZone>>() {
                                }.getType();
                                List<ExerciseHrZone> hrZoneList = new Gson().fromJson(hrZoneStr, listHrZoneType);
                                if (hrZoneList != null && !hrZoneList.isEmpty()) {
                                    byteBuilder.setHrZoneList(hrZoneList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise.hr_zone.settings")) {
                                String hrZoneStrSettings = jsonObject1.getString("com.samsung.shealth.exercise.hr_zone.settings");
                                WLOG.d(TAG, "hrZoneSettingsString here: " + hrZoneStrSettings);
                                Type listHrZoneTypeSettings = new TypeToken<ArrayList<ExerciseHrZoneSettings>>() {
                                }.getType();
                                List<ExerciseHrZoneSettings> hrZoneSettingsList = new Gson().fromJson(hrZoneStrSettings, listHrZoneTypeSettings);
                                if (hrZoneSettingsList != null && !hrZoneSettingsList.isEmpty()) {
                                    byteBuilder.setHrZoneSettingsList(hrZoneSettingsList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.food_info")) {
                                String foodInfoStr = jsonObject1.getString("com.samsung.health.food_info");
                                Type listFoodInfoType = new TypeToken<ArrayList<FoodInfo>>() {
                                }.getType();
                                List<FoodInfo> foodInfoList = new Gson().fromJson(foodInfoStr, listFoodInfoType);
                                if (foodInfoList != null && !foodInfoList.isEmpty()) {
                                    byteBuilder.setFoodInfoList(foodInfoList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.nutrition")) {
                                String foodNutritionStr = jsonObject1.getString("com.samsung.health.nutrition");
                                Type listFoodNutritionType = new TypeToken<ArrayList<FoodNutrition>>() {
                                }.getType();
                                List<FoodNutrition> foodNutritionList = new Gson().fromJson(foodNutritionStr, listFoodNutritionType);
                                if (foodNutritionList != null && !foodNutritionList.isEmpty()) {
                                    byteBuilder.setFoodNutritionList(foodNutritionList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.food_goal")) {
                                String foodGoalStr = jsonObject1.getString("com.samsung.shealth.food_goal");
                                Type listFoodGoalType = new TypeToken<ArrayList<FoodGoal>>() {
                                }.getType();
                                List<FoodGoal> foodGoalList = new Gson().fromJson(foodGoalStr, listFoodGoalType);
                                if (foodGoalList != null && !foodGoalList.isEmpty()) {
                                    byteBuilder.setFoodGoalList(foodGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.floors_climbed")) {
                                String floorsClimbedStr = jsonObject1.getString("com.samsung.health.floors_climbed");
                                Type listFloorsClimbedType = new TypeToken<ArrayList<FloorsClimbed>>() {
                                }.getType();
                                List<FloorsClimbed> floorsClimbedList = new Gson().fromJson(floorsClimbedStr, listFloorsClimbedType);
                                if (floorsClimbedList != null && !floorsClimbedList.isEmpty()) {
                                    byteBuilder.setFloorsClimbedList(floorsClimbedList);
                                }
                            }
                            // The four social keys below (service_status, friends, leaderboard and
                            // the two challenge types) are parsed independently; any subset can
                            // appear in one element.
                            if (jsonObject1.has("com.samsung.shealth.social.service_status")) {
                                String socialFitnessServiceStatusStr = jsonObject1.getString("com.samsung.shealth.social.service_status");
                                Type listSocialFitnessServiceStatus = new TypeToken<ArrayList<SocialServiceStatus>>() {
                                }.getType();
                                List<SocialServiceStatus> socialFitnessServiceStatus = new Gson().fromJson(socialFitnessServiceStatusStr, listSocialFitnessServiceStatus);
                                if (socialFitnessServiceStatus != null && !socialFitnessServiceStatus.isEmpty()) {
                                    byteBuilder.setServiceStatusList(socialFitnessServiceStatus);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.social.friends")) {
                                String socialFriendStr = jsonObject1.getString("com.samsung.shealth.social.friends");
                                Type listSocialFriendType = new TypeToken<ArrayList<SocialFriend>>() {
                                }.getType();
                                List<SocialFriend> socialFriendList = new Gson().fromJson(socialFriendStr, listSocialFriendType);
                                if (socialFriendList != null && !socialFriendList.isEmpty()) {
                                    byteBuilder.setSocialFriendList(socialFriendList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.social.leaderboard")) {
                                String socialLeaderboardStr = jsonObject1.getString("com.samsung.shealth.social.leaderboard");
                                Type listSocialLeaderboardType = new TypeToken<ArrayList<SocialLeaderboard>>() {
                                }.getType();
                                List<SocialLeaderboard> socialLeaderboardList = new Gson().fromJson(socialLeaderboardStr, listSocialLeaderboardType);
                                if (socialLeaderboardList != null && !socialLeaderboardList.isEmpty()) {
                                    byteBuilder.setSocialLeaderboardList(socialLeaderboardList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.social.public_challenge")) {
                                String socialPublicChallengeStr = jsonObject1.getString("com.samsung.shealth.social.public_challenge");
                                Type listSocialPublicChallenge = new TypeToken<ArrayList<SocialPublicChallenge>>() {
                                }.getType();
                                List<SocialPublicChallenge> socialPublicChallengeList = new Gson().fromJson(socialPublicChallengeStr, listSocialPublicChallenge);
                                if (socialPublicChallengeList != null && !socialPublicChallengeList.isEmpty()) {
                                    byteBuilder.setSocialPublicChallengeList(socialPublicChallengeList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.social.group_challenge")) {
                                String socialGroupChallengeStr = jsonObject1.getString("com.samsung.shealth.social.group_challenge");
                                Type listSocialGroupChallenge = new TypeToken<ArrayList<SocialGroupChallenge>>() {
                                }.getType();
                                List<SocialGroupChallenge> socialGroupChallengeList = new Gson().fromJson(socialGroupChallengeStr, listSocialGroupChallenge);
                                if (socialGroupChallengeList != null && !socialGroupChallengeList.isEmpty()) {
                                    byteBuilder.setSocialGroupChallengeList(socialGroupChallengeList);
                                }
                            }
                            // com.samsung.shealth.exercise and its dotted sub-keys such as
                            // exercise.route are distinct keys, and each is tested separately.
                            if (jsonObject1.has("com.samsung.shealth.exercise")) {
                                String exerciseNewStr = jsonObject1.getString("com.samsung.shealth.exercise");
                                Type listExerciseNewType = new TypeToken<ArrayList<ExerciseNew>>() {
                                }.getType();
                                List<ExerciseNew> exerciseNewList = new Gson().fromJson(exerciseNewStr, listExerciseNewType);
                                if (exerciseNewList != null && !exerciseNewList.isEmpty()) {
                                    byteBuilder.setExerciseNewList(exerciseNewList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise.pacesetter")) {
                                String exercisePacesetterStr = jsonObject1.getString("com.samsung.shealth.exercise.pacesetter");
                                Type listExercisePacesetter = new TypeToken<ArrayList<ExercisePacesetter>>() {
                                }.getType();
                                List<ExercisePacesetter> exercisePacesetterList = new Gson().fromJson(exercisePacesetterStr, listExercisePacesetter);
                                if (exercisePacesetterList != null && !exercisePacesetterList.isEmpty()) {
                                    byteBuilder.setExercisePacesetterList(exercisePacesetterList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise.route")) {
                                String exerciseRouteStr = jsonObject1.getString("com.samsung.shealth.exercise.route");
                                Type listExerciseRoute = new TypeToken<ArrayList<ExerciseRoute>>() {
                                }.getType();
                                List<ExerciseRoute> exerciseRouteList = new Gson().fromJson(exerciseRouteStr, listExerciseRoute);
                                if (exerciseRouteList != null && !exerciseRouteList.isEmpty()) {
                                    byteBuilder.setExerciseRouteList(exerciseRouteList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise_time.goal")) {
                                String exerciseTimeGoalStr = jsonObject1.getString("com.samsung.shealth.exercise_time.goal");
                                Type listExerciseTimeGoal = new TypeToken<ArrayList<ExerciseTimeGoal>>() {
                                }.getType();
                                List<ExerciseTimeGoal> exerciseTimeGoalList = new Gson().fromJson(exerciseTimeGoalStr, listExerciseTimeGoal);
                                if (exerciseTimeGoalList != null && !exerciseTimeGoalList.isEmpty()) {
                                    byteBuilder.setExerciseTimeGoalList(exerciseTimeGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise_calorie.goal")) {
                                String exerciseCalorieGoalStr = jsonObject1.getString("com.samsung.shealth.exercise_calorie.goal");
                                Type listExerciseCalorieGoal = new TypeToken<ArrayList<ExerciseCalorieGoal>>() {
                                }.getType();
                                List<ExerciseCalorieGoal> exerciseCalorieGoalList = new Gson().fromJson(exerciseCalorieGoalStr, listExerciseCalorieGoal);
                                if (exerciseCalorieGoalList != null && !exerciseCalorieGoalList.isEmpty()) {
                                    byteBuilder.setExerciseCalorieGoalList(exerciseCalorieGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise.weather")) {
                                String exerciseWeatherStr = jsonObject1.getString("com.samsung.shealth.exercise.weather");
                                Type listExerciseWeather = new TypeToken<ArrayList<ExerciseWeather>>() {
                                }.getType();
                                List<ExerciseWeather> exerciseWeatherList = new Gson().fromJson(exerciseWeatherStr, listExerciseWeather);
                                if (exerciseWeatherList != null && !exerciseWeatherList.isEmpty()) {
                                    byteBuilder.setExerciseWeatherList(exerciseWeatherList);
                                }
                            }
                            // deleted_data has no package-style prefix and is parsed into
                            // DeletedData items that travel in the same sync stream as the other
                            // sets.
                            if (jsonObject1.has("deleted_data")) {
                                String deletedDataStr = jsonObject1.getString("deleted_data");
                                Type listDeletedDataType = new TypeToken<ArrayList<DeletedData>>() {
                                }.getType();
                                List<DeletedData> deletedDataList = new Gson().fromJson(deletedDataStr, listDeletedDataType);
                                if (deletedDataList != null && !deletedDataList.isEmpty()) {
                                    byteBuilder.setDeletedDataList(deletedDataList);
                                }
                            }
                            // Water and caffeine intake use the health prefix and keep their full
                            // lists.
                            if (jsonObject1.has("com.samsung.health.water_intake")) {
                                String waterIntakeStr = jsonObject1.getString("com.samsung.health.water_intake");
                                Type listWaterIntakeType = new TypeToken<ArrayList<WaterIntakeTrackerData>>() {
                                }.getType();
                                List<WaterIntakeTrackerData> waterIntakeList = new Gson().fromJson(waterIntakeStr, listWaterIntakeType);
                                if (waterIntakeList != null && !waterIntakeList.isEmpty()) {
                                    byteBuilder.setWaterIntakeList(waterIntakeList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.caffeine_intake")) {
                                String caffeineIntakeStr = jsonObject1.getString("com.samsung.health.caffeine_intake");
                                Type listCaffeineIntakeType = new TypeToken<ArrayList<CaffeineIntakeTrackerData>>() {
                                }.getType();
                                List<CaffeineIntakeTrackerData> caffeineIntakeList = new Gson().fromJson(caffeineIntakeStr, listCaffeineIntakeType);
                                if (caffeineIntakeList != null && !caffeineIntakeList.isEmpty()) {
                                    byteBuilder.setCaffeinIntakeList(caffeineIntakeList);
                                }
                            }
                            // The stress histogram list and the preferences list below are passed
                            // on in full when non-empty.
                            if (jsonObject1.has("com.samsung.shealth.stress.histogram")) {
                                String stressHistogramDataStr = jsonObject1.getString("com.samsung.shealth.stress.histogram");
                                Type listStressHistrogramType = new TypeToken<ArrayList<StressHistogram>>() {
                                }.getType();
                                List<StressHistogram> stressHistogramList = new Gson().fromJson(stressHistogramDataStr, listStressHistrogramType);
                                if (stressHistogramList != null && !stressHistogramList.isEmpty()) {
                                    byteBuilder.setStressHistogramList(stressHistogramList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.preferences")) {
                                String healthPreferencesStr = jsonObject1.getString("com.samsung.shealth.preferences");
                                Type listHealthPreferencesType = new TypeToken<ArrayList<HealthPreferences>>() {
                                }.getType();
                                List<HealthPreferences> healthPreferencesList = new Gson().fromJson(healthPreferencesStr, listHealthPreferencesType);
                                if (healthPreferencesList != null && !healthPreferencesList.isEmpty()) {
                                    byteBuilder.setHealthPreferenceList(healthPreferencesList);
                                }
                            }
                            // The goal keys from here on (active calories, daily activity, floor,
                            // hourly move, dynamic active time, goal type) are parsed
                            // independently; an element may carry any of them.
                            if (jsonObject1.has("com.samsung.shealth.active_calories.goal")) {
                                String activeCaloriesGoalStr = jsonObject1.getString("com.samsung.shealth.active_calories.goal");
                                Type listActiveCaloriesGoalType = new TypeToken<ArrayList<ActiveCaloriesGoal>>() {
                                }.getType();
                                List<ActiveCaloriesGoal> activeCaloriesGoalList = new Gson().fromJson(activeCaloriesGoalStr, listActiveCaloriesGoalType);
                                if (activeCaloriesGoalList != null && !activeCaloriesGoalList.isEmpty()) {
                                    byteBuilder.setActiveCaloriesGoalList(activeCaloriesGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.activity.daily_goal")) {
                                String activityDailyGoalStr = jsonObject1.getString("com.samsung.shealth.activity.daily_goal");
                                Type listActiveDailyGoalType = new TypeToken<ArrayList<ActivityDailyGoal>>() {
                                }.getType();
                                List<ActivityDailyGoal> activityDailyGoalList = new Gson().fromJson(activityDailyGoalStr, listActiveDailyGoalType);
                                if (activityDailyGoalList != null && !activityDailyGoalList.isEmpty()) {
                                    byteBuilder.setActivityDailyGoalList(activityDailyGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.activity.day_summary")) {
                                String activityDaySummaryStr = jsonObject1.getString("com.samsung.shealth.activity.day_summary");
                                Type listActivityDaySummary = new TypeToken<ArrayList<ActivityDaySummary>>() {
                                }.getType();
                                List<ActivityDaySummary> activityDaySummaryList = new Gson().fromJson(activityDaySummaryStr, listActivityDaySummary);
                                if (activityDaySummaryList != null && !activityDaySummaryList.isEmpty()) {
                                    byteBuilder.setActivityDaySummaryList(activityDaySummaryList);
                                }
                            }
                            // Calorie details keep the whole list, unlike calories_burned above,
                            // which is cut to the latest day.
                            if (jsonObject1.has("com.samsung.shealth.calories_burned.details")) {
                                String calorieBurnedDetailsListStr = jsonObject1.getString("com.samsung.shealth.calories_burned.details");
                                Type calorieBurnedDetailsList = new TypeToken<ArrayList<CalorieBurnedDetails>>() {
                                }.getType();
                                List<CalorieBurnedDetails> calorieBurnedDetailsList1 = new Gson().fromJson(calorieBurnedDetailsListStr, calorieBurnedDetailsList);
                                if (calorieBurnedDetailsList1 != null && !calorieBurnedDetailsList1.isEmpty()) {
                                    byteBuilder.setCalorieBurnedDetailList(calorieBurnedDetailsList1);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.cervical_mucus")) {
                                String cervicalMucusListStr = jsonObject1.getString("com.samsung.health.cycle.cervical_mucus");
                                Type cervicalMucusListType = new TypeToken<ArrayList<CervicalMucus>>() {
                                }.getType();
                                List<CervicalMucus> cervicalMucusList = new Gson().fromJson(cervicalMucusListStr, cervicalMucusListType);
                                if (cervicalMucusList != null && !cervicalMucusList.isEmpty()) {
                                    byteBuilder.setCervicalMucusList(cervicalMucusList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.factor")) {
                                String cycleFactorListStr = jsonObject1.getString("com.samsung.health.cycle.factor");
                                Type cycleFactorListType = new TypeToken<ArrayList<CycleFactor>>() {
                                }.getType();
                                List<CycleFactor> cycleFactorList = new Gson().fromJson(cycleFactorListStr, cycleFactorListType);
                                if (cycleFactorList != null && !cycleFactorList.isEmpty()) {
                                    byteBuilder.setCycleFactorList(cycleFactorList);
                                }
                            }
                            // Badge data is a plain list passed on when non-empty, like the
                            // neighbouring sets.
                            if (jsonObject1.has("com.samsung.shealth.badge")) {
                                String badgeListStr = jsonObject1.getString("com.samsung.shealth.badge");
                                Type listBadgeType = new TypeToken<ArrayList<Badge>>() {
                                }.getType();
                                List<Badge> badgeList = new Gson().fromJson(badgeListStr, listBadgeType);
                                if (badgeList != null && !badgeList.isEmpty()) {
                                    byteBuilder.setBadgeList(badgeList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.cycle.prediction")) {
                                String cyclePredictionListStr = jsonObject1.getString("com.samsung.shealth.cycle.prediction");
                                Type cyclePredictionListType = new TypeToken<ArrayList<CyclePrediction>>() {
                                }.getType();
                                List<CyclePrediction> cyclePredictionList = new Gson().fromJson(cyclePredictionListStr, cyclePredictionListType);
                                if (cyclePredictionList != null && !cyclePredictionList.isEmpty()) {
                                    byteBuilder.setCyclePredictionList(cyclePredictionList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.profile")) {
                                String cycleProfileListStr = jsonObject1.getString("com.samsung.health.cycle.profile");
                                Type cycleProfileListType = new TypeToken<ArrayList<CycleProfile>>() {
                                }.getType();
                                List<CycleProfile> cycleProfileList = new Gson().fromJson(cycleProfileListStr, cycleProfileListType);
                                if (cycleProfileList != null && !cycleProfileList.isEmpty()) {
                                    byteBuilder.setCycleProfileList(cycleProfileList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.sexual_activity")) {
                                String cycleSexualActivityListStr = jsonObject1.getString("com.samsung.health.cycle.sexual_activity");
                                Type cycleSexualActivityListType = new TypeToken<ArrayList<CycleSexualActivity>>() {
                                }.getType();
                                List<CycleSexualActivity> cycleSexualActivityList = new Gson().fromJson(cycleSexualActivityListStr, cycleSexualActivityListType);
                                if (cycleSexualActivityList != null && !cycleSexualActivityList.isEmpty()) {
                                    byteBuilder.setCycleSexualActivityList(cycleSexualActivityList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.flow")) {
                                String cycleFlowListStr = jsonObject1.getString("com.samsung.health.cycle.flow");
                                Type cycleFlowListType = new TypeToken<ArrayList<CycleFlow>>() {
                                }.getType();
                                List<CycleFlow> cycleFlowList = new Gson().fromJson(cycleFlowListStr, cycleFlowListType);
                                if (cycleFlowList != null && !cycleFlowList.isEmpty()) {
                                    byteBuilder.setCycleFlowList(cycleFlowList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.health.cycle.mood")) {
                                String cycleMoodListStr = jsonObject1.getString("com.samsung.health.cycle.mood");
                                Type cycleMoodListType = new TypeToken<ArrayList<CycleMood>>() {
                                }.getType();
                                List<CycleMood> cycleMoodList = new Gson().fromJson(cycleMoodListStr, cycleMoodListType);
                                if (cycleMoodList != null && !cycleMoodList.isEmpty()) {
                                    byteBuilder.setCycleMoodList(cycleMoodList);
                                }
                            }
                            // Custom exercise and max heart rate entries go to their own builder
                            // setters and keep every item.
                            if (jsonObject1.has("com.samsung.shealth.exercise.custom_exercise")) {
                                String customExerciseListStr = jsonObject1.getString("com.samsung.shealth.exercise.custom_exercise");
                                Type customExerciseListType = new TypeToken<ArrayList<CustomExercise>>() {
                                }.getType();
                                List<CustomExercise> customExerciseList = new Gson().fromJson(customExerciseListStr, customExerciseListType);
                                if (customExerciseList != null && !customExerciseList.isEmpty()) {
                                    byteBuilder.setCustomExerciseList(customExerciseList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.exercise.max_heart_rate")) {
                                String exerciseMaxHRListStr = jsonObject1.getString("com.samsung.shealth.exercise.max_heart_rate");
                                Type exerciseMaxHRListType = new TypeToken<ArrayList<ExerciseMaxHR>>() {
                                }.getType();
                                List<ExerciseMaxHR> exerciseMaxHRList = new Gson().fromJson(exerciseMaxHRListStr, exerciseMaxHRListType);
                                if (exerciseMaxHRList != null && !exerciseMaxHRList.isEmpty()) {
                                    byteBuilder.setExerciseMaxHRList(exerciseMaxHRList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.floor_goal")) {
                                String floorGoalListStr = jsonObject1.getString("com.samsung.shealth.floor_goal");
                                Type floorGoalListType = new TypeToken<ArrayList<FloorGoal>>() {
                                }.getType();
                                List<FloorGoal> floorGoalList = new Gson().fromJson(floorGoalListStr, floorGoalListType);
                                if (floorGoalList != null && !floorGoalList.isEmpty()) {
                                    byteBuilder.setFloorGoalList(floorGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.move_hourly.goal")) {
                                String moveHourlyGoalListStr = jsonObject1.getString("com.samsung.shealth.move_hourly.goal");
                                Type moveHourlyGoalListType = new TypeToken<ArrayList<MoveHourlyGoal>>() {
                                }.getType();
                                List<MoveHourlyGoal> moveHourlyGoalList = new Gson().fromJson(moveHourlyGoalListStr, moveHourlyGoalListType);
                                if (moveHourlyGoalList != null && !moveHourlyGoalList.isEmpty()) {
                                    byteBuilder.setMoveHourlyGoalList(moveHourlyGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.dynamic_active_time.goal")) {
                                String dynamicActiveTimeGoalListStr = jsonObject1.getString("com.samsung.shealth.dynamic_active_time.goal");
                                Type dynamicActiveTimeGoalListType = new TypeToken<ArrayList<DynamicActiveTimeGoal>>() {
                                }.getType();
                                List<DynamicActiveTimeGoal> dynamicActiveTimeGoalList = new Gson().fromJson(dynamicActiveTimeGoalListStr, dynamicActiveTimeGoalListType);
                                if (dynamicActiveTimeGoalList != null && !dynamicActiveTimeGoalList.isEmpty()) {
                                    byteBuilder.setDynamicActiveTimeGoalList(dynamicActiveTimeGoalList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.goal_type")) {
                                String goalTypeListStr = jsonObject1.getString("com.samsung.shealth.goal_type");
                                Type goalTypeListType = new TypeToken<ArrayList<GoalTypeTrackerData>>() {
                                }.getType();
                                List<GoalTypeTrackerData> goalTypeList = new Gson().fromJson(goalTypeListStr, goalTypeListType);
                                if (goalTypeList != null && !goalTypeList.isEmpty()) {
                                    byteBuilder.setGoalTypeList(goalTypeList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.cycle.custom_log")) {
                                String cycleCustomLogListStr = jsonObject1.getString("com.samsung.shealth.cycle.custom_log");
                                Type cycleCustomLogListType = new TypeToken<ArrayList<CycleCustomLog>>() {
                                }.getType();
                                List<CycleCustomLog> cycleCustomLogList = new Gson().fromJson(cycleCustomLogListStr, cycleCustomLogListType);
                                if (cycleCustomLogList != null && !cycleCustomLogList.isEmpty()) {
                                    byteBuilder.setCycleCustomLog(cycleCustomLogList);
                                }
                            }
                            if (jsonObject1.has("com.samsung.shealth.cycle.preferred")) {
                                String cyclePreferredListStr = jsonObject1.getString("com.samsung.shealth.cycle.preferred");
                                Type cyclePreferredListType = new TypeToken<ArrayList<CyclePreferred>>() {
                                }.getType();
                                List<CyclePreferred> cyclePreferredList = new Gson().fromJson(cyclePreferredListStr, cyclePreferredListType);
                                if (cyclePreferredList != null && !cyclePreferredList.isEmpty()) {
                                    byteBuilder.setCyclePreferredList(cyclePreferredList);
                                }
                            }
                        }
                    }
                    //create the sync message byte
                    HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                            .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                    // build runs once, after every element has been applied, so a single sync byte
                    // stream covers the whole array; the sequence number was stored just before.
                    ConsolidatedStringToByteGenerator byteGenerator = byteBuilder.build();
                    // generateTheSyncByte receives only the sequence number; the message type was
                    // fixed when the builder was created.
                    byte[] wearableByteData = byteGenerator.generateTheSyncByte(wearableMessageData.getSequenceNum());
                    if (wearableByteData != null && wearableByteData.length > 0) {
                        sendByteDataToWearable(wearableByteData);
                    }
                }else if(("EXCEPTION_INITIALIZE").equalsIgnoreCase(wearableMessageData.getBody())) {
                    WLOG.eel(TAG, "body: " + wearableMessageData.getBody());
                    // The reply is a RESPONSE whose message info holds one ERROR entry with result
                    // EXCEPTION_INITIALIZE, sent through the same sync path with the incoming
                    // sequence number.
                    ConsolidatedStringToByteGenerator.ByteBuilder byteBuilder =
                            new ConsolidatedStringToByteGenerator.ByteBuilder("RESPONSE");
                    List<MessageInfo> messageInfoList = new ArrayList<>();
                    MessageInfo messageInfo = new MessageInfo("ERROR");
                    messageInfo.setResult("EXCEPTION_INITIALIZE");
                    messageInfoList.add(messageInfo);
                    byteBuilder.setMessageInfoList(messageInfoList);

                    //create the sync message byte
                    HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext())
                            .setCurrentSequenceNumber(wearableMessageData.getSequenceNum());
                    ConsolidatedStringToByteGenerator byteGenerator = byteBuilder.build();
                    byte[] wearableByteData = byteGenerator.generateTheSyncByte(wearableMessageData.getSequenceNum());
                    if (wearableByteData != null && wearableByteData.length > 0) {
                        sendByteDataToWearable(wearableByteData);
                    }
                }
                else{
                    // Other scalar bodies, such as a bare number, are only logged.
                    WLOG.e(TAG, "******unsupported format received");
                }
            } else {
                // Messages that failed the sender and receiver filter end here without any
                // processing.
                WLOG.e(TAG, "****** Device Message is not for rtosfit. Returning without Processing");
            }

        }catch (Exception e)
        {
            // Catches every exception from parsing, model building and sending, so one bad message
            // never escapes the session callback.
            WLOG.exel(TAG, e);
        }
    }

    /**
     * Its Handler is bound to the main looper, so onChange is delivered on the main thread and
     * each provider change rebuilds the snapshot there.
     */
    private ContentObserver mWearableConnectedObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            WLOG.d(TAG, "mWearableConnectedObserver_onChange()");

            // A change without a URI is ignored; any non-null URI triggers a full reread of the
            // provider, whichever row changed.
            if (uri == null) {
                WLOG.e(TAG, "uri is null");
                return;
            }

            onChangeReceivedUsingMap();
        }
    };

    /**
     * Builds the wire JSON used when a message must be queued, with fixed keys message, sender,
     * receiver, sequence_num, version, type (from paddingInfo) and body. device is added only for
     * a non-null deviceType, and source_node and destination_node only when both are non-null.
     * JSONObject.put throws for a non-finite version, and the empty string returned then is queued
     * as is.
     */
    public static String getMessageJsonString(String messageType, int sequenceNum, String sender, String receiver, String sourceNode,
                                              String destinationNode, String deviceType, double version,
                                              String paddingInfo, String messageBody) {
        WLOG.d(TAG, "getMessageJsonString sourceNode=" + sourceNode);
        JSONObject messageJson;
        try {
            messageJson = new JSONObject();
            messageJson.put("message", messageType);
            messageJson.put("sender", sender);
            messageJson.put("receiver", receiver);
            messageJson.put("sequence_num", sequenceNum);
            messageJson.put("version", version);
            messageJson.put("type", paddingInfo);
            messageJson.put("body", messageBody);

            // The V5_03 path passes null here, so queued node messages never carry a device key.
            if (deviceType != null) {
                messageJson.put("device", deviceType);
            } else {
                WLOG.e(TAG, "deviceType is null");
            }

            // Both nodes are written together or not at all; one null node drops both keys.
            if (sourceNode != null && destinationNode != null) {
                messageJson.put("source_node", sourceNode);
                messageJson.put("destination_node", destinationNode);
            } else {
                WLOG.e(TAG, "source or destination node is null");
            }

            return messageJson.toString();

        } catch (JSONException e) {
            WLOG.logThrowable(TAG, e);
        }

        return "";
    }

    /**
     * Replays a queued MESSAGE entry. The stored JSON is parsed back into a WearableMessage and
     * always sent through the V5_03 path with its source and destination nodes, whatever version
     * it carries; if the session is still missing, that path queues it again.
     */
    private boolean sendWearableMessage(String sessionIdSeed, String messageJsonString) {
        WLOG.d(TAG, "sendWearableMessage() sessionIdSeed : " + sessionIdSeed);

        WearableMessage wearableMessage = null;
        try {
            // A parse failure returns false, and by then the entry has already been taken from its
            // queue.
            wearableMessage = new WearableMessage(messageJsonString);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
            return false;
        }

        return sendDeviceWearableMessageV5_03(sessionIdSeed, wearableMessage.getMessage(), wearableMessage.getSequenceNum(), wearableMessage.getSender(),
                wearableMessage.getReceiver(), wearableMessage.getSourceNode(), wearableMessage.getDestinationNode(),
                wearableMessage.getVersion(), wearableMessage.getType(),
                wearableMessage.getBody());
    }

    /**
     * Serialized form of a register status for the queue; sendRegisterStatus(String) reads back
     * these same keys, so renaming one breaks the replay.
     */
    private String getRegisterStatusJsonString(String modelName, String btAddress, String packageName, int registerStatus) {
        JSONObject registerJson = new JSONObject();
        try {
            registerJson.put("property", "register");
            registerJson.put("model_name", modelName);
            registerJson.put("device_id", btAddress);
            registerJson.put("package_name", packageName);
            registerJson.put("register_status", registerStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return registerJson.toString();
    }

    /**
     * Serialized form of a connection status for the queue; sendConnectionStatus(String) reads
     * these keys back, and all four must be present or the replay returns false.
     */
    private String getConnectionStatusJsonString(String btAddress, String packageName, int connectionState, int suspendedMode) {
        JSONObject connectionJson = new JSONObject();
        try {
            connectionJson.put("property", "connection");
            connectionJson.put("device_id", btAddress);
            connectionJson.put("package_name", packageName);
            connectionJson.put("connection_status", connectionState);
            connectionJson.put("suspended_mode", suspendedMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return connectionJson.toString();
    }

    /**
     * Answers a message addressed to this node with a RESPONSE on the application session. Sender
     * and receiver are swapped, the source node becomes this plugin's package name and the
     * destination node the original source, while sequence number, version, type and body are
     * echoed unchanged.
     */
    private void onReceiveCurrentNodeData(WearableMessage wearableMessage) {
        String strReceiveMessage = "Wearable message received. Source node : " + wearableMessage.getSourceNode() + ", Sender : " + wearableMessage.getSender() +  ", SequenceNum : " + wearableMessage.getSequenceNum();
        WLOG.d(TAG, "onReceiveCurrentNodeData() : " + strReceiveMessage);

        // Seeded with the plugin package name, so without an application session id the reply goes
        // to the application queue.
        sendDeviceWearableMessageV5_03(FunctionUtil.getCurrentPluginPackageName(), "RESPONSE", wearableMessage.getSequenceNum(), wearableMessage.getReceiver(),
                wearableMessage.getSender(), FunctionUtil.getCurrentPluginPackageName(), wearableMessage.getSourceNode(),
                wearableMessage.getVersion(), wearableMessage.getType(),
                wearableMessage.getBody());
    }

    /**
     * Only version 5.03 or above with destination_node equal to the plugin package name gets a
     * reply; older versions and other destinations reach the error log.
     */
    private void onReceiveWearableMessage(WearableMessage wearableMessage) {
        WLOG.d(TAG, "onReceiveWearableMessage()");
        boolean isCurrentDevice = false;

        if (wearableMessage.getVersion() >= MESSAGE_VERSION_5_03) {
            String destinationNode = wearableMessage.getDestinationNode();

            // equals is called on the package name, so a null destination_node simply compares
            // false.
            isCurrentDevice = FunctionUtil.getCurrentPluginPackageName().equals(destinationNode);

            if (isCurrentDevice) {
                onReceiveCurrentNodeData(wearableMessage);
                return;
            }
        }

        WLOG.e(TAG, "onReceiveWearableMessage() can't handle received data");
    }

    /**
     * Forwards a changed connection value with the device's id, supported package and stored
     * suspended mode. allowToSend is false, so nothing is sent when the cache already holds that
     * value.
     */
    private void onReceiveConnectionChangeEvent(DeviceStatusInfo deviceInfo, int changedConnectionStatus) {

        if (deviceInfo != null) {
            sendConnectionStatus(deviceInfo.getId(), deviceInfo.getSupportPackageName(),
                    changedConnectionStatus, deviceInfo.getSuspendedMode(), false);
        } else {
            WLOG.eel(TAG, "onReceiveConnectionChangeEvent : Invalid deviceInfo. ");
        }
    }

    /**
     * Forwards a register change with the device's id, package and name. allowToSend is false, so
     * a value equal to the cached one is not resent.
     */
    private void onReceiveRegisterChangeEvent(DeviceStatusInfo deviceInfo, int changedRegisterStatus) {

        if (deviceInfo != null) {
            sendRegisterStatus(deviceInfo.getId(), deviceInfo.getSupportPackageName(), deviceInfo.getName(),
                    changedRegisterStatus, false);
        } else {
            WLOG.e(TAG, "onReceiveRegisterChangeEvent Invalid deviceInfo. ");
        }
    }

    /**
     * Chooses the queue an entry goes to: APPLICATION uses the single application queue and DEVICE
     * the per-seed map.
     */
    public enum SessionType {
        APPLICATION, DEVICE
    }

    /**
     * Tells the queue drains which send method replays an entry's data string.
     */
    public enum DataType {
        CAPABILITY, REGISTER, CONNECTION, MESSAGE
    }

    /**
     * APPLICATION_HEALTH and DEVICE_HEALTH choose the session used by sendCapability;
     * APPLICATION_DEVICE only logs there and returns false.
     */
    public enum CapabilityPassType {
        DEVICE_HEALTH, APPLICATION_HEALTH, APPLICATION_DEVICE
    }

    /**
     * Queued entry: its type, the seed used to look up a session id at drain time, and the data
     * string, which is capability JSON or the output of getRegisterStatusJsonString,
     * getConnectionStatusJsonString or getMessageJsonString. The drains and hasQueueSameMessage
     * read its fields directly.
     */
    public static class MessageData {
        private DataType mDataType;
        private String mSessionIdSeed;
        private String mData;

        public String getData() {
            return mData;
        }

        public DataType getDataType() {
            return mDataType;
        }

        /**
         * Fields are set only here, and no setters exist, so an entry never changes after it is
         * queued.
         */
        public MessageData(DataType dataType, String sessionIdSeed, String data) {
            mDataType = dataType;
            mSessionIdSeed = sessionIdSeed;
            mData = data;
        }

        public String getSessionIdSeed() {
            return mSessionIdSeed;
        }

        @Override
        public String toString() {
            return mDataType + " , " + mSessionIdSeed + " , " + mData;
        }
    }

    /**
     * Returns false for a null URI or when registration throws, which leaves mCPObserverRegistered
     * false so that the next setCpObserver tries again.
     */
    private boolean addCpObserve(String cpUri) {
        if (cpUri != null) {
            try {
                // notifyForDescendants is true, so a change to any URI below the device URI also
                // reaches the observer.
                CommonUtils.INSTANCE.getApplicationContext().getContentResolver().registerContentObserver(Uri.parse(cpUri), true, mWearableConnectedObserver);
            } catch (Exception e) {
                WLOG.e(TAG, "Exception happen. in addCPObserve : " + cpUri + " : " + e.getMessage());
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unregisters the shared observer; exceptions are logged and reported as false, and
     * unsetCpObserver ignores the result.
     */
    private boolean removeCpObserve() {
        try {
            CommonUtils.INSTANCE.getApplicationContext().getContentResolver().unregisterContentObserver(mWearableConnectedObserver);
        } catch (Exception e) {
            WLOG.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Queues data for later replay. sessionType must be non-null, since a switch on null throws.
     */
    private void addDataInQueue(SessionType sessionType, DataType dataType, String sessionIdSeed, String data) {

        WLOG.d(TAG, "addDataInQueue : " + sessionType + ", dataType : " + dataType +
                ", sessionIdSeed : " + sessionIdSeed + ", data : " + data);

        switch (sessionType) {
            case APPLICATION:
                // APPLICATION entries are dropped when an entry of the same type with equal data
                // is already waiting; for example a second identical connection JSON is not
                // queued.
                if (!hasQueueSameMessage(mApplicationDataQueue, dataType, data)) {
                    mApplicationDataQueue.offer(new MessageData(dataType, sessionIdSeed, data));
                }
                break;
            case DEVICE:
                // DEVICE entries are always appended; the queue for a new seed is created with the
                // first entry already in it and then stored in the map.
                Queue<MessageData> deviceDataQueue = mDeviceDataQueueMap.get(sessionIdSeed);
                if (deviceDataQueue != null) {
                    deviceDataQueue.offer(new MessageData(dataType, sessionIdSeed, data));
                } else {
                    WLOG.d(TAG, "deviceDataQueue is null. make new message data queue. sessionIdSeed : " + sessionIdSeed);
                    deviceDataQueue = new LinkedBlockingDeque<>();
                    deviceDataQueue.offer(new MessageData(dataType, sessionIdSeed, data));
                    mDeviceDataQueueMap.put(sessionIdSeed, deviceDataQueue);
                }
                break;
        }
    }

    /**
     * Every enqueue also asks for a binding. shealthBinding either starts a service connection or,
     * when already bound, opens sessions, whose callbacks then drain the queues.
     */
    private void addDataInQueueAndRequestSession(SessionType sessionType, DataType dataType, String sessionIdSeed, String data) {
        addDataInQueue(sessionType, dataType, sessionIdSeed, data);
        shealthBinding();
    }

    /**
     * Drains the application queue in order and stops with false at the first entry whose session
     * id is not yet known. Capability, register, connection and message entries lead to a send here.
     */
    private synchronized boolean checkApplicationDataQueue() {
        WLOG.d(TAG, "checkApplicationDataQueue() mApplicationDataQueue.size() :  " + mApplicationDataQueue.size());
        while (!mApplicationDataQueue.isEmpty()) {
            MessageData messageData = mApplicationDataQueue.poll();

            if (messageData == null) {
                WLOG.d(TAG, "messageData is null in checkQueue()");
                continue;
            }

            // Each entry carries its own seed, so the application queue can hold entries for
            // different seeds; sendConnectionStatus and sendRegisterStatus use their packageName
            // argument as the seed.
            String sessionId = mSessionIdMap.get(messageData.getSessionIdSeed());

            // Returning here leaves the later entries in the queue for the next drain.
            if (sessionId == null) {
                WLOG.d(TAG, "sessionId is null in checkQueue()");
                return false;
            }

            DataType dataType = messageData.getDataType();
            WLOG.d(TAG, "checkApplicationDataQueue() dataType : " + dataType);

            // Replays call the normal send methods, which may queue an entry again if their own
            // precondition fails; for REGISTER and CONNECTION that precondition is the binding
            // flag, not the session id.
            try {
                switch (dataType) {
                    case CAPABILITY:
                        // Capability replays from this queue always go to the application session.
                        sendCapability(CapabilityPassType.APPLICATION_HEALTH, messageData.mSessionIdSeed, messageData.getData());
                        break;
                    case REGISTER:
                        sendRegisterStatus(messageData.getData());
                        break;
                    case CONNECTION:
                        sendConnectionStatus(messageData.getData());
                        break;
                    case MESSAGE:
                        sendWearableMessage(messageData.getSessionIdSeed(), messageData.getData());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                WLOG.logThrowable(TAG, e);
                return false;
            }
        }

        return true;
    }

    /**
     * Drains the queue of one device seed. Unlike the application drain, it peeks first and
     * removes an entry only after the seed's session id is found, so an entry whose session is
     * missing stays at the head for the next drain.
     */
    private boolean checkDeviceDataQueue(String sessionIdSeed) {
        Queue<MessageData> deviceDataQueue = mDeviceDataQueueMap.get(sessionIdSeed);

        if (deviceDataQueue == null) {
            WLOG.e(TAG, "deviceDataQueue is null sessionIdSeed : " + sessionIdSeed);
            return false;
        }

        WLOG.d(TAG, "checkDeviceDataQueue() mDeviceDataQueue.size() :  " + deviceDataQueue.size());
        while (!deviceDataQueue.isEmpty()) {
            // peek leaves the head in place; removal happens only once the entry is known to be
            // sendable.
            MessageData messageData = deviceDataQueue.peek();

            if (messageData == null) {
                WLOG.e(TAG, "messageData is null in checkQueue()");
                continue;
            }

            // Entries with an empty seed can never find a session id, so they are removed and
            // skipped.
            if(TextUtils.isEmpty(messageData.getSessionIdSeed())) {
                WLOG.e(TAG, "messageData getSessionIdSeed is null in checkQueue()");
                deviceDataQueue.remove(messageData);
                continue;
            }

            // The lookup uses the entry's own seed, which for this queue normally equals the map
            // key the drain was called with.
            String sessionId = mSessionIdMap.get(messageData.getSessionIdSeed());

            if (sessionId == null) {
                WLOG.d(TAG, "sessionId is null in checkQueue()");
                return false;
            }

            // A false result means the entry is no longer in the queue, so it is not sent and the
            // loop looks at the new head.
            if (!deviceDataQueue.remove(messageData)) {
                continue;
            }
            DataType dataType = messageData.getDataType();
            WLOG.d(TAG, "checkDeviceDataQueue() dataType : " + dataType);

            try {
                switch (dataType) {
                    case MESSAGE:
                        sendWearableMessage(messageData.getSessionIdSeed(), messageData.getData());
                        break;
                    case CAPABILITY:
                        // DEVICE_HEALTH replays also send the current register and connection
                        // status, with the cache check, before the capability request.
                        sendCapability(CapabilityPassType.DEVICE_HEALTH, messageData.mSessionIdSeed, messageData.getData());
                        break;
                    case REGISTER:
                        sendRegisterStatus(messageData.getData());
                        break;
                    case CONNECTION:
                        sendConnectionStatus(messageData.getData());
                        break;
                }
            } catch (Exception e) {
                WLOG.logThrowable(TAG, e);
                return false;
            }
        }

        return true;
    }

    /**
     * Dispatches to the matching drain; their boolean results are ignored, so a drain stopped for
     * a missing session is retried only by a later call.
     */
    private void checkDataQueue(SessionType sessionType, String sessionIdSeed) {
        WLOG.d(TAG, "checkDataQueue() sessionType : " + sessionType + " sessionIdSeed : " + sessionIdSeed);
        switch (sessionType) {
            case DEVICE:
                checkDeviceDataQueue(sessionIdSeed);
                break;
            case APPLICATION:
                checkApplicationDataQueue();
                break;
            default:
                break;
        }

    }

    /**
     * Reports whether the queue already holds an entry of the given type with equal data. The seed
     * is not compared, so the same data queued under two seeds counts as a duplicate.
     */
    private boolean hasQueueSameMessage(Queue<MessageData> targetDataQueue, DataType dataType, String data) {
        if (targetDataQueue == null || targetDataQueue.isEmpty()) {
            return false;
        }

        // Copying into a list gives a snapshot, so the scan is not disturbed by concurrent offers
        // or polls on the queue.
        List<MessageData> messageDataList = new ArrayList<>(targetDataQueue);

        for(int i = 0 ;i < messageDataList.size() ; i++){
            MessageData messageData = messageDataList.get(i);
            // A null data string never matches, so an entry holding null data is never treated as
            // a duplicate.
            if( messageData != null &&  messageData.mDataType == dataType &&
                    messageData.mData != null && messageData.mData.equals(data)
            ) {
                WLOG.d(TAG, "hasQueueSameMessage has same data");
                return true;
            }
        }

        return false;
    }

    /**
     * Application session first, then device session; each returns early when its seed already has
     * a session id.
     */
    private void openSession() {
        openApplicationSession();
        openDeviceSession();
    }

    /**
     * Opens a device session keyed by the current Bluetooth address. The listener is created per
     * call and captures deviceId, so a later address change does not alter which key this session
     * writes or removes.
     */
    private void openDeviceSession() {
        final String deviceId = FunctionUtil.getConnectedDeviceInfo().getBtAddress();

        WLOG.d(TAG, "****** openDeviceSession id : " + deviceId);

        if (deviceId == null) {
            WLOG.d(TAG, "****** openDeviceSession id  null");
            return;
        }

        // A known session id means this device session is already open, and no second open is
        // made.
        if (mSessionIdMap.get(deviceId) != null) {
            WLOG.d(TAG, "****** openDeviceSession has sessionid already " + mSessionIdMap.get(deviceId));
            return;
        }

        // Stores the session id under the captured address, may send connection status, then
        // drains that address's queue; disconnecting removes only that key.
        SessionRegistry.SessionListener deviceSessionListener = new SessionRegistry.SessionListener() {
            @Override
            public void onConnected(String sessionId) {
                WLOG.d(TAG, "****** deviceSessionListener. session onConnected(), sessionId : " + sessionId);
                mSessionIdMap.put(deviceId, sessionId);

                if (FunctionUtil.getConnectedDeviceInfo().isConnected()) {
                    // While connected, sendCurrentDeviceStatus would send 2. The cache check skips
                    // the call when 2 is already stored, and a stored -1 after a service
                    // disconnect leads to a send.
                    int storedConnectionState = getStoredConnectionStatus(deviceId);
                    WLOG.d(TAG, "****** deviceSessionListener. session onConnected(), storedConnectionState : " + storedConnectionState);

                    if (storedConnectionState != 2) {
                        sendCurrentDeviceStatus(false);
                    }
                }

                // Drains even when the device is not connected, since queued messages only need
                // the session id.
                checkDataQueue(SessionType.DEVICE, deviceId);
            }

            @Override
            public void onDisConnected(String clientId) {
                WLOG.e(TAG, "****** deviceSessionListener. session onDisConnected(), client ID : " + clientId);
                // Only this device's session id is removed; its queue stays for the next session.
                mSessionIdMap.remove(deviceId);
            }
        };

        // Exceptions are only logged, so a failed open leaves no session id and queued device
        // entries wait for the next successful open.
        try {
            DeviceSession.openSession(deviceId, deviceSessionListener, mDeviceCapabilityListener, mDeviceMessageListener);
        } catch (RemoteException e) {
            WLOG.logThrowable(TAG, e);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    /**
     * Opens the application session keyed by the plugin package name, unless an id for that name
     * is already stored.
     */
    private void openApplicationSession() {
        String appPackageName = FunctionUtil.getCurrentPluginPackageName();

        // A stored id means the session is open; queued application entries are drained only from
        // the session listener, not from here.
        if (mSessionIdMap.get(appPackageName) != null) {
            WLOG.d(TAG, "****** openApplicationSession has session already");
            return;
        }

        try {
            WLOG.d(TAG, "****** openApplicationSession id : " + appPackageName);
            ApplicationSessionManager.openSession(appPackageName, mApplicationSessionListener,
                    mApplicationCapabilityListener, mApplicationDeviceStatusListener, mApplicationMessageListener);
        } catch (RemoteException e) {
            WLOG.logThrowable(TAG, e);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    /**
     * Defers the binding: a message posted with a 100 ms delay on the caller's looper ends in
     * shealthBinding.
     */
    public void onReceiveRequestOpenSession() {
        sendHealthBindingMessage();
    }

    /**
     * Synchronized list read for logging in sendCurrentDeviceStatus and sendCurrentRegisterStatus
     * while mDeviceListLockObject is held.
     */
    private List<DeviceStatusInfo> mDeviceInfoList = Collections.synchronizedList(new ArrayList<DeviceStatusInfo>());
    /**
     * Serializes snapshot rebuilds, the current-status senders and
     * setConnectionStatusInDeviceStatusInfoMap, so a status send never runs in the middle of a map
     * replacement.
     */
    private final Object mDeviceListLockObject = new Object();

    /**
     * Returns the service's device node list after logging each node, or null when
     * ConnectivityDevice.getNodeList throws or returns null.
     */
    private List<Node> getDeviceNodeListFromShealth() {
        List<Node> deviceNodeList = null;
        try {
            deviceNodeList = ConnectivityDevice.getNodeList(Node.NodeCategory.SAMSUNG_DEVICE);

        } catch (Exception e) {
            e.printStackTrace();
            return deviceNodeList;
        }

        if (deviceNodeList != null) {
            for (Node node : deviceNodeList) {
                WLOG.d(TAG, "From Shealth Node - id : " + node.getNodeId() + "  name : " + node.getName() + "   connection status : " + node.getConnectionStatus() + "   register status : " + node.getRegisterStatus());
            }
        }
        return deviceNodeList;
    }

    /**
     * Compares the fresh provider snapshot with the previous one under mDeviceListLockObject,
     * reports differences and then replaces the previous map. The branch is chosen by size: fewer
     * devices now means some disappeared, more means some appeared, and equal sizes mean
     * per-device status or suspended-flag changes. Each branch walks the keys of one map only.
     */
    private void onChangeReceivedUsingMap() {
        synchronized (mDeviceListLockObject) {
            // getDeviceMapFromCp always returns a map, empty when the query fails, so every device
            // then counts as removed.
            Map<String, DeviceStatusInfo> currentDeviceMap = getDeviceMapFromCp();
            //Sometime Provider returns null. So make empty concurrent map.
            if (null == mDeviceStatusInfoMap) {
                // A null previous map, before setCpObserver has run, is treated as empty, so every
                // current device counts as added.
                mDeviceStatusInfoMap = new ConcurrentHashMap<>();
            }
            if (null == currentDeviceMap) {
                currentDeviceMap = new ConcurrentHashMap<>();
            }

            WLOG.d(TAG, "onChangeReceivedUsingMap() : " + currentDeviceMap.size() + " " + mDeviceStatusInfoMap.size());
            // Shrink branch, walking previous ids. An id still present with a different connection
            // value reports the new value; a missing id reports connection 1 and then register 10
            // for the previous entry. Example: previous {A, B}, current {A} reports B with 1 and
            // then 10.
            if (mDeviceStatusInfoMap.size() > currentDeviceMap.size()) {
                //Need to check disconnect case
                Iterator iter = mDeviceStatusInfoMap.keySet().iterator();
                if (iter != null) {
                    while (iter.hasNext()) {
                        String id = (String) iter.next();
                        DeviceStatusInfo currentDeviceStatusInfo = null;
                        DeviceStatusInfo DeviceStatusInfo_Prev = null;
                        try {
                            currentDeviceStatusInfo = currentDeviceMap.get(id);
                            DeviceStatusInfo_Prev = mDeviceStatusInfoMap.get(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both lookups sit in a try; an exception leaves a variable null and the
                        // id is then treated as missing from that map.
                        if (null != currentDeviceStatusInfo) {
                            if (DeviceStatusInfo_Prev != null) {
                                WLOG.del(TAG, "onChangeReceivedUsingMap()[1] : "
                                        + DeviceStatusInfo_Prev.getConnectionStatus() + " vs " + currentDeviceStatusInfo.getConnectionStatus());
                                if (currentDeviceStatusInfo.getConnectionStatus() != DeviceStatusInfo_Prev.getConnectionStatus()) {
                                    onReceiveConnectionChangeEvent(
                                            currentDeviceStatusInfo,
                                            currentDeviceStatusInfo.getConnectionStatus());
                                }
                            }
                        } else {
                            if (DeviceStatusInfo_Prev != null) {
                                WLOG.eel(TAG, "onChangeReceivedUsingMap()[2] : " + DeviceStatusInfo_Prev.getConnectionStatus());
                                // Connection is reported before register for a removed device;
                                // both carry the previous entry's id and package.
                                onReceiveConnectionChangeEvent(DeviceStatusInfo_Prev, 1);
                                onReceiveRegisterChangeEvent(DeviceStatusInfo_Prev, 10);
                            }
                        }
                    }
                }
            } else if (mDeviceStatusInfoMap.size() < currentDeviceMap.size()) {
                //Check register and connection state
                Iterator iter = currentDeviceMap.keySet().iterator();
                // Growth branch, walking current ids. A known id with a changed connection value
                // is reported, and a new id gets register 12, plus a connection report only when
                // its value is 2. Example: previous {A}, current {A, C} with C at 2 reports
                // register 12 and then connection 2 for C.
                if (iter != null) {
                    while (iter.hasNext()) {
                        String id = (String) iter.next();
                        DeviceStatusInfo currentDeviceStatusInfo = null;
                        DeviceStatusInfo DeviceStatusInfo_Prev = null;
                        try {
                            currentDeviceStatusInfo = currentDeviceMap.get(id);
                            DeviceStatusInfo_Prev = mDeviceStatusInfoMap.get(id);
                        } catch (Exception e) {
                            WLOG.eel(TAG, "onChangeReceivedUsingMap()[3]: for key: " + id + " Exception: " + e.getLocalizedMessage());
                            WLOG.exel(TAG, e);
                        }
                        // Ids missing from the current map cannot appear in this walk, so a growth
                        // that also drops a device does not report that device.
                        if (DeviceStatusInfo_Prev != null) {
                            if (currentDeviceStatusInfo != null) {
                                WLOG.del(TAG, "onChangeReceivedUsingMap()[4] : " +
                                        DeviceStatusInfo_Prev.getConnectionStatus() + " vs " + currentDeviceStatusInfo.getConnectionStatus());
                                if (currentDeviceStatusInfo.getConnectionStatus() == DeviceStatusInfo_Prev.getConnectionStatus()) {
                                    //do nothing
                                } else {
                                    onReceiveConnectionChangeEvent(
                                            currentDeviceStatusInfo,
                                            currentDeviceStatusInfo.getConnectionStatus());
                                }
                            }
                        } else {
                            if (currentDeviceStatusInfo != null) {
                                WLOG.del(TAG, "onChangeReceivedUsingMap()[5] : " + currentDeviceStatusInfo.getConnectionStatus());
                                // Register comes first for a new device, before any connection
                                // report.
                                onReceiveRegisterChangeEvent(currentDeviceStatusInfo, 12);
                                if (currentDeviceStatusInfo.getConnectionStatus() == 2) {
                                    onReceiveConnectionChangeEvent(
                                            currentDeviceStatusInfo,
                                            currentDeviceStatusInfo.getConnectionStatus());
                                }
                            }
                        }
                    }
                }
            } else {
                // Equal sizes: only ids present in both maps are compared, so a device replaced by
                // a different id is not reported here.
                Iterator iter1 = mDeviceStatusInfoMap.keySet().iterator();
                if (iter1 != null) {
                    while (iter1.hasNext()) {
                        String id = (String) iter1.next();
                        DeviceStatusInfo deviceStatusInfo = null;
                        DeviceStatusInfo DeviceStatusInfo_Prev = null;
                        try {
                            deviceStatusInfo = currentDeviceMap.get(id);
                            DeviceStatusInfo_Prev = mDeviceStatusInfoMap.get(id);
                        } catch (Exception e) {
                            WLOG.eel(TAG, "onChangeReceivedUsingMap()[6]: for key: " + id + " Exception: " + e.getLocalizedMessage());
                            WLOG.exel(TAG, e);
                        }
                        // A connection change is reported directly; otherwise only the suspended
                        // bit 4 is recomputed from the previous mode and whether the new mode
                        // equals 4.
                        if (deviceStatusInfo != null && DeviceStatusInfo_Prev != null) {
                            WLOG.del(TAG, "onChangeReceivedUsingMap()[7] : for key["+id+"] " + DeviceStatusInfo_Prev.getConnectionStatus() + " vs " + deviceStatusInfo.getConnectionStatus());
                            if (DeviceStatusInfo_Prev.getConnectionStatus() == deviceStatusInfo.getConnectionStatus()) {
                                // same connection state: check only the suspended flag
                                int updatedSuspendedMode = getCheckedSuspendedStatus(DeviceStatusInfo_Prev.getSuspendedMode(), 4, 4 == deviceStatusInfo.getSuspendedMode());
                                WLOG.del(TAG, "onChangeReceivedUsingMap()[8] result: " + updatedSuspendedMode + " prev SuspendedMode: " + DeviceStatusInfo_Prev.getSuspendedMode());
                                // Example: previous suspended 0 and new 4 gives 0|4 = 4, which
                                // differs, so 4 is written and reported; previous 4 and new 0
                                // gives 4&~4 = 0, also reported; equal flags give no report.
                                if (updatedSuspendedMode != DeviceStatusInfo_Prev.getSuspendedMode()) {
                                    // The recomputed mode is written into the new snapshot entry,
                                    // which becomes the stored snapshot below, and
                                    // onReceiveConnectionChangeEvent reads it from there.
                                    deviceStatusInfo.setSuspendedMode(updatedSuspendedMode);
                                    onReceiveConnectionChangeEvent(deviceStatusInfo, deviceStatusInfo.getConnectionStatus());
                                }
                            } else {
                                onReceiveConnectionChangeEvent(
                                        deviceStatusInfo,
                                        deviceStatusInfo.getConnectionStatus());
                            }
                        }
                    }
                }
            }
            // The old map is cleared and replaced by the fresh one, so the next change compares
            // against this snapshot, including any suspended mode written above.
            mDeviceStatusInfoMap.clear();
            mDeviceStatusInfoMap = currentDeviceMap;
        }
    }

    /**
     * Reconciles the service's node list with the provider snapshot for nodes of four listed
     * types. A node missing from mDeviceStatusInfoMap is reported as connection 1 and register 10.
     * For a known node whose connection value differs from the service, the current device is
     * either resent with allowToSend true or has its snapshot corrected without sending, and any
     * other device is resent from the snapshot with the cache check.
     */
    private void updateDeviceStatusToHealth(List<DeviceStatusInfo> deviceInfoList) {
        WLOG.d(TAG, "updateDeviceStatusToHealth");
        // A null node list, from an exception or an empty service reply, means nothing is
        // reconciled.
        List<Node> deviceNodeList = getDeviceNodeListFromShealth();

        //get current connected device info
        ConnectedDeviceInfo connectedDeviceInfo = FunctionUtil.getConnectedDeviceInfo();

        if (deviceNodeList != null) {
            for (int index = 0; index < deviceNodeList.size(); index++) {
                Node node = deviceNodeList.get(index);
                WLOG.d(TAG, "updateDeviceStatusToHealth node " + node.getNodeId() + " type: " + node.getType() + " ");
                // Only nodes whose getType is one of these four values are reconciled; all others
                // are skipped.
                if (node.getType() == 10048 || node.getType() == 10047 ||
                        node.getType() == 10051 || node.getType() == 10060) {
                    DeviceStatusInfo deviceInfo = null;
                    try {
                        // mDeviceStatusInfoMap is null before setCpObserver fills it; the
                        // resulting exception is caught and the node is then handled as not found.
                        deviceInfo = mDeviceStatusInfoMap.get(node.getNodeId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (deviceInfo != null) {
                        WLOG.e(TAG, "updateDeviceStatusToHealth " + deviceInfo.getId() + " " + node.getConnectionStatus() + " vs " +
                                deviceInfo.getConnectionStatus());
                        if (node.getConnectionStatus() != deviceInfo.getConnectionStatus()) {
                            // Bluetooth ids are compared case-insensitively, so AA:BB and aa:bb
                            // name the same device.
                            if (connectedDeviceInfo != null && connectedDeviceInfo.getBtAddress() != null &&
                                    connectedDeviceInfo.getBtAddress().equalsIgnoreCase(deviceInfo.getId())) {
                                if (connectedDeviceInfo.isConnected()) {
                                    // With the device connected, a snapshot value of 2 is pushed
                                    // with allowToSend true; any other snapshot value is
                                    // overwritten with 2 in the map and nothing is sent from here.
                                    if (deviceInfo.getConnectionStatus() == 2) {
                                        sendConnectionStatus(deviceInfo.getId(), deviceInfo.getSupportPackageName(),
                                                deviceInfo.getConnectionStatus(), deviceInfo.getSuspendedMode(), true);
                                    } else {
                                        try {
                                            mDeviceStatusInfoMap.get(node.getNodeId()).setConnectionStatus(2);
                                        } catch (Exception  e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    //Connected device info could have wrong connection state. So make it synch with connected dev info.
                                    if (deviceInfo.getConnectionStatus() == 1) {
                                        // With the device not connected, a snapshot value of 1 is
                                        // pushed with allowToSend true; any other value is
                                        // overwritten with 1 in the map without sending.
                                        sendConnectionStatus(deviceInfo.getId(), deviceInfo.getSupportPackageName(),
                                                deviceInfo.getConnectionStatus(), deviceInfo.getSuspendedMode(), true);
                                    } else {
                                        try {
                                            mDeviceStatusInfoMap.get(node.getNodeId()).setConnectionStatus(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Devices other than the current one are reported from their
                                // snapshot value with the cache check.
                                sendConnectionStatus(deviceInfo.getId(), deviceInfo.getSupportPackageName(),
                                        deviceInfo.getConnectionStatus(), deviceInfo.getSuspendedMode(), false);
                            }
                        }
                    } else {
                        WLOG.e(TAG, "updateDeviceStatusToHealth " + node.getNodeId() + " not found");

                        // Unknown nodes are reported under the node's supported application, with
                        // suspended mode 0.
                        sendConnectionStatus(node.getNodeId(), node.getSupportApplication(),
                                1, 0x0000, false);
                        sendRegisterStatus(node.getNodeId(), node.getSupportApplication(), node.getName(),
                                10, false);
                    }
                }
            }
        }
    }

    /**
     * Reports the current device with connection 2 when isConnected and 1 otherwise, suspended
     * mode 0, under this plugin's package name; allowToSend true bypasses the cache.
     */
    public void sendCurrentDeviceStatus(boolean allowToSend) {

        synchronized (mDeviceListLockObject) {
            WLOG.d(TAG, "****** sendCurrentDeviceStatus + " + allowToSend);
            for (DeviceStatusInfo deviceInfo : mDeviceInfoList) {
                WLOG.d(TAG, "****** sendCurrentDeviceStatus deviceInfo : " + deviceInfo.toString());
            }

            // The values are read from FunctionUtil, not from the snapshot or mDeviceInfoList,
            // which are only logged above.
            sendConnectionStatus(FunctionUtil.getConnectedDeviceInfo().getBtAddress(), FunctionUtil.getCurrentPluginPackageName(),
                    FunctionUtil.getConnectedDeviceInfo().isConnected() ? 2 : 1, 0x0000, allowToSend);
        }
    }

    /**
     * Always reports register value 12 for the current Bluetooth address and model name; holding
     * the lock keeps it from running during a snapshot rebuild.
     */
    public void sendCurrentRegisterStatus(boolean allowToSend) {

        synchronized (mDeviceListLockObject) {
            WLOG.d(TAG, "****** sendCurrentRegisterStatus : " + FunctionUtil.getConnectedDeviceInfo().toString() + " allowToSend " + allowToSend);
            for (DeviceStatusInfo deviceInfo : mDeviceInfoList) {
                WLOG.d(TAG, "****** sendCurrentRegisterStatus deviceInfo : " + deviceInfo.toString());
            }

            sendRegisterStatus(FunctionUtil.getConnectedDeviceInfo().getBtAddress(), FunctionUtil.getCurrentPluginPackageName(),
                    FunctionUtil.getConnectedDeviceInfo().getModelName(), 12, allowToSend);
        }
    }

    /**
     * Sets or clears the byteFlag bits in currentSuspendedMode. Example: current 6 with flag 4
     * gives 6 when set and 2 when cleared.
     */
    private int getCheckedSuspendedStatus(int currentSuspendedMode, int byteFlag, boolean isChecked) {
        if (isChecked) {
            return currentSuspendedMode | byteFlag;
        } else {
            return currentSuspendedMode & (~byteFlag);
        }
    }

    /**
     * Returns the cached register status for a device, or -1 when none is cached.
     */
    private int getStoredRegisterStatus(String deviceId) {
        mLockRegisterStatus.lock();
        // -1 is the "unknown" result, which never equals a real status, so the next send after a
        // miss goes out. A null deviceId makes ConcurrentHashMap throw; that is printed and -1
        // returned.
        int status = -1;
        try {
            if (mRegisterStatusMap.containsKey(deviceId)) {
                status = mRegisterStatusMap.get(deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLockRegisterStatus.unlock();
        }

        return status;
    }

    /**
     * A null deviceId makes ConcurrentHashMap.put throw; it is printed and nothing is cached.
     */
    private void setStoredRegisterStatus(String deviceId, int registerStatus) {
        mLockRegisterStatus.lock();
        try {
            mRegisterStatusMap.put(deviceId, registerStatus);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLockRegisterStatus.unlock();
        }
    }

    /**
     * Same contract as getStoredRegisterStatus: -1 when nothing is cached or deviceId is null.
     */
    private int getStoredConnectionStatus(String deviceId) {
        mLockDeviceConnectionStatus.lock();
        int status = -1;
        try {
            if (mDeviceConnectionStatusMap.containsKey(deviceId)) {
                status = mDeviceConnectionStatusMap.get(deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLockDeviceConnectionStatus.unlock();
        }
        return status;
    }

    /**
     * Caches the accepted connection value; a null deviceId is printed and ignored.
     */
    private void setStoredConnectionStatus(String deviceId, int connectionStatus) {
        mLockDeviceConnectionStatus.lock();
        try {
            mDeviceConnectionStatusMap.put(deviceId, connectionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLockDeviceConnectionStatus.unlock();
        }
    }

    /**
     * Replays a queued register entry by reading the keys written by getRegisterStatusJsonString
     * and sending with allowToSend false.
     */
    private boolean sendRegisterStatus(String registerStatus) {
        try {
            JSONObject jsonData = new JSONObject(registerStatus);
            String modelName = jsonData.getString("model_name");
            String deviceId = jsonData.getString("device_id");
            String packageName = jsonData.getString("package_name");
            int mode = jsonData.getInt("register_status");

            // Returns true once the fields parse, even if the inner send failed or queued the
            // status again; false only for invalid JSON or a missing key.
            sendRegisterStatus(deviceId, packageName, modelName, mode, false);

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Replays a queued connection entry written by getConnectionStatusJsonString; the result
     * reflects parsing only, not whether the status reached the service.
     */
    private boolean sendConnectionStatus(String connectionStatus) {
        try {
            JSONObject jsonData = new JSONObject(connectionStatus);
            String deviceId = jsonData.getString("device_id");
            String pkgName = jsonData.getString("package_name");
            int mode = jsonData.getInt("connection_status");
            int suspendedMode = jsonData.getInt("suspended_mode");

            // allowToSend false means a replay equal to the cached value returns without a service
            // call.
            sendConnectionStatus(deviceId, pkgName, mode, suspendedMode, false);

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sends capability JSON over the session for the seed. Returns true only when
     * Capability.request succeeded. Without a session the data is queued, a binding is requested
     * and false is returned.
     */
    public boolean sendCapability(CapabilityPassType capabilityPassType, String sessionIdSeed, String jsonData) {
        WLOG.d(TAG, "sendCapability() capabilityPassType : " + capabilityPassType + ", sessionIdSeed : " + sessionIdSeed);
        WLOG.debug(TAG, "sendCapability() data : " + jsonData);
        String sessionId = null;

        boolean requestCapabilityResult = false;

        switch (capabilityPassType) {
            case APPLICATION_HEALTH:
                sessionId = mSessionIdMap.get(sessionIdSeed);

                if (sessionId != null) {
                    // Both sessions send the capability as the UTF-8 bytes of jsonData.
                    requestCapabilityResult = Capability.request(sessionId, jsonData.getBytes(Charset.forName("UTF-8")));
                } else {
                    WLOG.e(TAG, "sendCapability() Session is invalid");
                    // Queued on the application queue, where an identical CAPABILITY string
                    // already waiting is skipped.
                    addDataInQueueAndRequestSession(SessionType.APPLICATION, DataType.CAPABILITY, sessionIdSeed, jsonData);
                }

                break;

            case DEVICE_HEALTH:
                // An empty seed cannot map to a device session, so it is rejected without queuing.
                if (TextUtils.isEmpty(sessionIdSeed)) {
                    WLOG.e(TAG, "sessionIdSeed is null or empty");
                    return false;
                }

                sessionId = mSessionIdMap.get(sessionIdSeed);

                if (sessionId != null) {
                    // Current register and connection statuses are sent first, with the cache
                    // check, so they reach the service before the capability request.
                    sendCurrentRegisterStatus(false);
                    sendCurrentDeviceStatus(false);

                    requestCapabilityResult = Capability.request(sessionId, jsonData.getBytes(Charset.forName("UTF-8")));

                    // Only a successful request stores the connected device info through
                    // SharedPreferencesHelper.
                    if(requestCapabilityResult) {
                        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
                        sharedPreferencesHelper.setDeviceInfo(FunctionUtil.getConnectedDeviceInfo());
                    }
                } else {
                    WLOG.e(TAG, "sendCapability() Session is invalid");
                    // Device capabilities are queued only when the same capability JSON is not
                    // already waiting for this seed.
                    if (!isDuplicateCapaData(capabilityPassType, sessionIdSeed, jsonData)) {
                        addDataInQueueAndRequestSession(SessionType.DEVICE, DataType.CAPABILITY, sessionIdSeed, jsonData);
                    } else {
                        WLOG.d(TAG, "already capa data exist in queue");
                    }
                }

                break;

            case APPLICATION_DEVICE:
                // This type has no session to use; nothing is sent or queued and false is
                // returned.
                WLOG.e(TAG, "sendCapability() APPLICATION_DEVICE ????");
                break;
        }

        return requestCapabilityResult;
    }

    /**
     * Only DEVICE_HEALTH consults a queue; the other types always report no duplicate.
     */
    private boolean isDuplicateCapaData(CapabilityPassType capabilityPassType, String sessionIdSeed, String jsonData) {
        WLOG.d(TAG, "isDuplicateCapaData " + capabilityPassType + " , " + sessionIdSeed + " , " + jsonData);
        Queue<MessageData> deviceDataQueue = null;

        switch (capabilityPassType) {
            case APPLICATION_HEALTH:
                break;

            case DEVICE_HEALTH:
                deviceDataQueue = mDeviceDataQueueMap.get(sessionIdSeed);

                if (deviceDataQueue == null) {
                    return false;
                }

                return hasQueueSameMessage(deviceDataQueue, DataType.CAPABILITY, jsonData);

            case APPLICATION_DEVICE:
                break;
        }

        return false;
    }

    /**
     * Converts capability data from the device session into wearable bytes and sends them.
     */
    private void createCapaByteAndSend(boolean isResponse, byte[] data) {
        // The decode runs before the try, so a null data array is not caught here.
        String capabilityData = new String(data, Charset.forName("UTF-8"));
        WLOG.d(TAG, capabilityData);
        try {
            // Gson maps the JSON to ModenCapability, and ModenStringToByteParser builds the bytes;
            // isResponse selects response or unsolicited form.
            byte[] wearableBytes = ModenStringToByteParser.parseCapaStringToByte(isResponse,
                    new Gson().fromJson(capabilityData, ModenCapability.class));
            if (wearableBytes == null || wearableBytes.length == 0) {
                WLOG.e(TAG, "wearableBytes is null or empty");
                return;
            }
            // The capability update flag is stored for the current Bluetooth address only when
            // bytes were produced, just before they are sent.
            SharedPreferencesHelper.getInstance()
                    .setHealthCapaUpdate(FunctionUtil.getConnectedDeviceInfo().getBtAddress(), true);
            sendByteDataToWearable(wearableBytes);
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        }
    }

    /**
     * Single exit for every byte stream built in this class; all of them go through
     * HealthDataManager.sendMessageToWearable.
     */
    private void sendByteDataToWearable(byte[] data) {
        HealthDataManager.getInstance(CommonUtils.INSTANCE.getApplicationContext()).sendMessageToWearable(data);
    }

    /**
     * Sends a pre-5.03 message by type over the session for the seed. REQUEST and the
     * REMOTE_REQUEST name go through requestDeviceMessage, RESPONSE and REMOTE_RESPONSE through
     * responseDeviceMessage, REQUEST_ONLY and ERROR count as sent without a call, and any other
     * type returns false.
     */
    private boolean sendDeviceWearableMessage(String sessionIdSeed, String messageType, int sequenceNum, String sender,
                                              String receiver, String sourceNode, String destinationNode, String deviceType,
                                              double version, String paddingInfo, String messageBody) {
        // Without a session id, the whole message, including its device type, is serialized and
        // queued on the DEVICE queue for this seed.
        String sessionId = mSessionIdMap.get(sessionIdSeed);

        if (sessionId != null) {
            WLOG.d(TAG, "sendDeviceWearableMessage()" + "  messageType : " + messageType +
                    ", sequenceNumber : " + sequenceNum + ", sender : " + sender + ", receiver : " + receiver +
                    ", deviceType : " + deviceType + ", version : " + version);

            // messageType is compared with equals on the literal's receiver side reversed, so it
            // must be non-null here.
            if (messageType.equals("REQUEST")) {
                return HealthConnectivityMessage.requestDeviceMessage(
                        sessionId, sequenceNum, sender, receiver, deviceType, version, paddingInfo, messageBody);
            } else if (messageType.equals("RESPONSE")) {
                return HealthConnectivityMessage.responseDeviceMessage(
                        sessionId, sequenceNum, sender, receiver, deviceType, version, paddingInfo, messageBody);
            } else if (messageType.equals("REQUEST_ONLY")) {
                // REQUEST_ONLY is reported as sent although nothing is transmitted.
                WLOG.d(TAG, "sendWearableMessage() REQUEST_ONLY");
                return true;
            } else if (messageType.equals("ERROR")) {
                WLOG.d(TAG, "sendWearableMessage() ERROR");
                return true;
            } else if (messageType.equals("com.samsung.tizengear.shealth.REMOTE_REQUEST")) {
                return HealthConnectivityMessage.requestDeviceMessage(
                        sessionId, sequenceNum, sender, receiver, deviceType, version, paddingInfo, messageBody);
            } else if (messageType.equals("com.samsung.tizengear.shealth.REMOTE_RESPONSE")) {
                return HealthConnectivityMessage.responseDeviceMessage(
                        sessionId, sequenceNum, sender, receiver, deviceType, version, paddingInfo, messageBody);
            } else {
                WLOG.e(TAG, "sendWearableMessage() Invalid messageType : " + messageType);
                return false;
            }
        } else {
            WLOG.e(TAG, "sendDeviceWearableMessage - Session is invalid");
            // Queuing also requests a binding; the message goes out when the device session
            // connects and its queue is drained.
            addDataInQueueAndRequestSession(SessionType.DEVICE, DataType.MESSAGE, sessionIdSeed,
                    getMessageJsonString(messageType, sequenceNum, sender, receiver, sourceNode, destinationNode,
                            deviceType, version, paddingInfo, messageBody));
            return false;
        }
    }

    /**
     * Node-addressed variant. Only REQUEST and RESPONSE are transmitted, REQUEST_ONLY and ERROR
     * return true without a call, and any other type or an exception returns false.
     */
    private boolean sendDeviceWearableMessageV5_03(String sessionIdSeed, String messageType, int sequenceNum, String sender,
                                                   String receiver, String sourceNode, String destinationNode,
                                                   double version, String paddingInfo, String messageBody) {
        String sessionId = mSessionIdMap.get(sessionIdSeed);

        if (sessionId != null) {
            try {
                WLOG.del(TAG, "sendDeviceWearableMessageV5_03()" + "  messageType : " + messageType +
                        ", sequenceNumber : " + sequenceNum + ", sender : " + sender + ", receiver : " + receiver +
                        ", sourceNode : " + sourceNode + ", destinationNode : " + destinationNode +
                        ", version : " + version);

                // Both calls carry source and destination nodes instead of a device type.
                if (messageType.equals("REQUEST")) {
                    boolean messageResult = HealthConnectivityMessage.requestNodeMessage(
                            sessionId, sequenceNum, sender, receiver, sourceNode, destinationNode, version, paddingInfo, messageBody);
                    WLOG.del(TAG, "requestMessage result : " + messageResult);
                    return messageResult;
                } else if (messageType.equals("RESPONSE")) {
                    boolean messageResult = HealthConnectivityMessage.responseNodeMessage(
                            sessionId, sequenceNum, sender, receiver, sourceNode, destinationNode, version, paddingInfo, messageBody);
                    WLOG.del(TAG, "responseMessage result : " + messageResult);
                    return messageResult;
                } else if (messageType.equals("REQUEST_ONLY")) {
                    WLOG.del(TAG, "sendWearableMessage() REQUEST_ONLY");
                    return true;
                } else if (messageType.equals("ERROR")) {
                    WLOG.del(TAG, "sendWearableMessage() ERROR");
                    return true;
                }

            } catch (Exception e){
                e.printStackTrace();
                WLOG.del(TAG, e.getMessage());
            }
            // Reached for an unknown type or after an exception; such a message is neither sent
            // nor queued.
            return false;
        }

        WLOG.del(TAG, "sendDeviceWearableMessageV5_03 - Session is invalid");

        // Without a session id, a seed equal to the plugin package name goes to the application
        // queue and any other seed to that device's queue; both serialize with a null device type.
        if (FunctionUtil.getCurrentPluginPackageName().equals(sessionIdSeed)) {
            addDataInQueueAndRequestSession(SessionType.APPLICATION, DataType.MESSAGE, sessionIdSeed,
                    getMessageJsonString(messageType, sequenceNum, sender, receiver, sourceNode, destinationNode,
                            null, version, paddingInfo, messageBody));
        } else {
            addDataInQueueAndRequestSession(SessionType.DEVICE, DataType.MESSAGE, sessionIdSeed,
                    getMessageJsonString(messageType, sequenceNum, sender, receiver, sourceNode, destinationNode,
                            null, version, paddingInfo, messageBody));

        }

        return false;
    }

    /**
     * Entry point for messages from the wearable side. It returns false only when health
     * connectivity is unsupported; otherwise true whatever the send result, since a missing
     * session leads to queuing.
     */
    public boolean sendWearableMessage(WearableMessageHeader wearableMessage) {
        WLOG.d(TAG, "sendWearableMessage : " + wearableMessage.toString());

        // Unsupported connectivity returns before any status send or queuing.
        if (FunctionUtil.isSupportHealthConnectivity() == false) {
            return false;
        }

        // Connection status is forced first when the cache does not hold 2 for the current
        // address; an empty cache after rebinding returns -1 and so forces it.
        if (getStoredConnectionStatus(FunctionUtil.getConnectedDeviceInfo().getBtAddress()) != 2) {
            sendCurrentDeviceStatus(true);
        }

        // The current Bluetooth address is the seed, so the message uses the device session or
        // that device's queue.
        sendWearableMessage(FunctionUtil.getConnectedDeviceInfo().getBtAddress(), wearableMessage);

        return true;
    }

    /**
     * Version decides the path: 5.03 or above uses node addressing, and anything lower goes
     * through sendDeviceWearableMessage with the device type.
     */
    private boolean sendWearableMessage(String deviceId, WearableMessageHeader wearableMessage) {
        WLOG.d(TAG, "sendWearableMessage() wearableMessage.getVersion() : " + wearableMessage.getVersion());

        boolean isSend = false;
        // Example: version 5.03 takes this branch, 5.025 the next one and 5.0 the last.
        if (wearableMessage.getVersion() >= MESSAGE_VERSION_5_03) {
            WLOG.d(TAG, "can send WearableMessage to Health");
            isSend = sendDeviceWearableMessageV5_03(deviceId,
                    wearableMessage.getMessage(),
                    wearableMessage.getSequence_num(),
                    wearableMessage.getSender(),
                    wearableMessage.getReceiver(),
                    wearableMessage.getSource_node(),
                    wearableMessage.getDestination_node(),
                    wearableMessage.getVersion(),
                    wearableMessage.getType(),
                    wearableMessage.getBody());
        } else if (wearableMessage.getVersion() >= MESSAGE_VERSION_5_02) {
            // The 5.02 branch and the lower-version branch make the same call and differ only in
            // their log text.
            WLOG.d(TAG, "sendWearableMessage case2");
            isSend = sendDeviceWearableMessage(deviceId,
                    wearableMessage.getMessage(),
                    wearableMessage.getSequence_num(),
                    wearableMessage.getSender(),
                    wearableMessage.getReceiver(),
                    wearableMessage.getSource_node(),
                    wearableMessage.getDestination_node(),
                    wearableMessage.getDevice(),
                    wearableMessage.getVersion(),
                    wearableMessage.getType(),
                    wearableMessage.getBody());
        } else {
            // Messages below 5.02 are still sent, through the same device-typed path.
            WLOG.d(TAG, "sendWearableMessage case3");
            isSend = sendDeviceWearableMessage(deviceId,
                    wearableMessage.getMessage(),
                    wearableMessage.getSequence_num(),
                    wearableMessage.getSender(),
                    wearableMessage.getReceiver(),
                    wearableMessage.getSource_node(),
                    wearableMessage.getDestination_node(),
                    wearableMessage.getDevice(),
                    wearableMessage.getVersion(),
                    wearableMessage.getType(),
                    wearableMessage.getBody());
        }

        return isSend;
    }

    /**
     * Raises a known device's snapshot entry to 2 when isConnected is true; false leaves the entry
     * unchanged.
     */
    private void setConnectionStatusInDeviceStatusInfoMap(String deviceId, boolean isConnected) {
        WLOG.d(TAG, "setConnectionStatusInDeviceStatusInfoMap() : " + deviceId + " " + isConnected);
        if (mDeviceStatusInfoMap != null) {
            synchronized (mDeviceListLockObject) {
                try {
                    // The three lookups run under mDeviceListLockObject, so the entry cannot be
                    // replaced between the null check and the update by a snapshot rebuild.
                    if (mDeviceStatusInfoMap.get(deviceId) != null && isConnected
                            && mDeviceStatusInfoMap.get(deviceId).getConnectionStatus() != 2) {
                        mDeviceStatusInfoMap.get(deviceId).setConnectionStatus(2);
                        WLOG.d(TAG, "2000 - change connection status");
                    }
                } catch (Exception e) {
                    WLOG.e(TAG, "2000 - Exception " + e.getMessage());
                }
            }
        }
    }

    /**
     * Pushes a connection value to ConnectivityDevice when bound and either the value differs from
     * the cache or allowToSend is set; an unchanged value returns true without a call. When not
     * bound, the status is queued on the application queue with packageName as seed, a binding is
     * requested and false is returned.
     */
    public synchronized boolean sendConnectionStatus(String deviceId, String packageName, int connectionState, int suspendedMode, boolean allowToSend) {
        WLOG.del(TAG, "sendConnectionStatus() " + mSamsungHealthBindingValid + " " + mApplicationDataQueue.isEmpty()
                + " deviceId : " + deviceId
                + ", packageName : " + packageName
                + ", connectionStatus : " + connectionState
                + ", suspendedMode : " + suspendedMode
                + " allowToSend : " + allowToSend);

        try {
            // Synchronized on the instance, so connection sends and register sends never overlap
            // each other.
            if (mSamsungHealthBindingValid) {
                int storedConnectionState = getStoredConnectionStatus(deviceId);
                WLOG.del(TAG, "sendConnectionStatus() storedStatus : " + storedConnectionState + " allowToSend : " + allowToSend);

                // Example: cached 1, new 2, allowToSend false sends; cached 2, new 2 sends only
                // when allowToSend is true.
                if (storedConnectionState != connectionState || allowToSend) {
                    ConnectivityDevice.ResultCode res =
                            ConnectivityDevice.setConnectionStatus(deviceId, packageName, connectionState, suspendedMode);
                    WLOG.dw(TAG, "sendConnectionStatus() : " + connectionState + "   result : " + res);

                    // SUCCESS and both ILLEGAL_STATE results update the cache and return true, so
                    // those values are not retried.
                    switch (res) {
                        case SUCCESS:
                            setStoredConnectionStatus(deviceId, connectionState);
                            return true;

                        case ERROR_ILLEGAL_STATE_NOT_REGISTERED:
                            WLOG.e(TAG, "ERROR_ILLEGAL_STATE_NOT_REGISTERED : " + res);
                            setStoredConnectionStatus(deviceId, connectionState);
                            return true;

                        case ERROR_ILLEGAL_STATE_NOT_UNREGISTERED:
                            WLOG.e(TAG, "ERROR_ILLEGAL_STATE_NOT_UNREGISTERED : " + res);
                            setStoredConnectionStatus(deviceId, connectionState);
                            return true;

                        // These results and unknown ones return false without caching, so the next
                        // call with the same value is tried again.
                        case ERROR_BINDING_FAIL:
                        case ERROR_IO_EXCEPTION:
                        case ERROR_PARSING_EXCEPTION:
                        case ERROR_UNKNOWN:
                            WLOG.e(TAG, "Exception : " + res);
                            return false;

                        default:
                            WLOG.e(TAG, "Invalid result : " + res);
                            return false;
                    }
                } else {
                    return true;
                }
            } else {
                WLOG.d(TAG, "sendConnectionStatus() Service binding status is invalid");
                // The seed is packageName, so the replay needs an application session stored under
                // that name.
                addDataInQueueAndRequestSession(SessionType.APPLICATION, DataType.CONNECTION, packageName,
                        getConnectionStatusJsonString(deviceId, packageName, connectionState, suspendedMode));

                return false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Register counterpart of sendConnectionStatus with the same cache and result rules; in the
     * unbound case it queues and falls through to the final false.
     */
    public synchronized boolean sendRegisterStatus(String deviceId, String packageName, String modelName,
                                                   int registerStatus, boolean allowToSend) {
        WLOG.del(TAG, "sendRegisterStatus() " + mSamsungHealthBindingValid + " " + mApplicationDataQueue.isEmpty()
                + " deviceId : " + deviceId
                + ", packageName : " + packageName
                + ", modelName : " + modelName
                + ", registerStatus : " + registerStatus
                + " allowToSend : " + allowToSend);
        try {
            if (mSamsungHealthBindingValid) {
                int storedRegisterStatus = getStoredRegisterStatus(deviceId);
                WLOG.del(TAG, "******  sendRegisterStatus() : " + registerStatus + " storedStatus " + storedRegisterStatus
                        + " allowToSend " + allowToSend);

                // Example: cached 12, new 12, allowToSend false returns true without a call;
                // cached -1 after a disconnect always sends.
                if (storedRegisterStatus != registerStatus || allowToSend) {
                    ConnectivityDevice.ResultCode res =
                            ConnectivityDevice.setRegisterStatus(deviceId, packageName, modelName, registerStatus);
                    WLOG.del(TAG, "sendRegisterStatus() : " + registerStatus + "   result : " + res);
                    switch (res) {
                        case SUCCESS:
                            setStoredRegisterStatus(deviceId, registerStatus);
                            return true;

                        case ERROR_ILLEGAL_STATE_NOT_REGISTERED:
                            WLOG.e(TAG, "ERROR_ILLEGAL_STATE_NOT_REGISTERED : " + res);
                            setStoredRegisterStatus(deviceId, registerStatus);
                            return true;

                        case ERROR_ILLEGAL_STATE_NOT_UNREGISTERED:
                            WLOG.e(TAG, "ERROR_ILLEGAL_STATE_NOT_UNREGISTERED : " + res);
                            setStoredRegisterStatus(deviceId, registerStatus);
                            return true;

                        case ERROR_BINDING_FAIL:
                        case ERROR_IO_EXCEPTION:
                        case ERROR_PARSING_EXCEPTION:
                        case ERROR_UNKNOWN:
                            WLOG.e(TAG, "Exception : " + res);
                            return false;

                        default:
                            WLOG.e(TAG, "Invalid result : " + res);
                            return false;
                    }
                } else {
                    return true;
                }
            } else {
                // Queuing happens whenever the service is unbound, regardless of what the cache
                // holds.
                WLOG.e(TAG, "sendRegisterStatus() Session is invalid");

                addDataInQueueAndRequestSession(SessionType.APPLICATION, DataType.REGISTER, packageName,
                        getRegisterStatusJsonString(modelName, deviceId, packageName, registerStatus));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts or refreshes the connection to the health service and opens sessions when it is
     * already bound.
     */
    public void shealthBinding() {
        Context context = CommonUtils.INSTANCE.getApplicationContext();
        WLOG.d(TAG, "shealthBinding()");

        // Without connectivity support every queued entry, application and device, is discarded
        // and nothing binds.
        if (!FunctionUtil.isSupportHealthConnectivity()) {
            WLOG.d(TAG, "shealthBinding() clear queue");
            mApplicationDataQueue.clear();
            mDeviceDataQueueMap.clear();
            return;
        }

        WLOG.d(TAG, "shealthBinding() " + mSamsungHealthBindingValid);
        // When unbound, connectService starts the bind and the service listener opens sessions
        // once connected.
        if (mSamsungHealthBindingValid == false) {
            HealthConnection.connectService(context, mServiceConnectionStatusListener);

        } else {
            try {
                // When already bound, device status is reconciled and sessions are opened
                // directly; exceptions are only logged.
                updateDeviceStatusToHealth(mDeviceInfoList);
                openSession();
            } catch (Exception e) {
                WLOG.d(TAG, "exception : " + e.toString());
            }
        }
    }

    /**
     * Registers the observer once. Whether registration succeeds or fails, the snapshot is rebuilt
     * from the provider under the lock, replacing any previous snapshot; a failed registration
     * leaves the flag false, so the next call tries again.
     */
    public void setCpObserver() {
        WLOG.d(TAG, "setCpObserver() : " + mCPObserverRegistered);

        if (mCPObserverRegistered == false) {
            mCPObserverRegistered = addCpObserve(CP_ADDRESS);
            // The rebuild does not report differences; it only sets the baseline for the first
            // onChangeReceivedUsingMap.
            synchronized (mDeviceListLockObject) {
                mDeviceStatusInfoMap = null;
                mDeviceStatusInfoMap = getDeviceMapFromCp();
            }

        }
    }

    /**
     * Unregisters the provider observer if it was registered and marks it unregistered.
     */
    public void unsetCpObserver() {
        WLOG.d(TAG, "unsetCpObserver() : " + mCPObserverRegistered);

        if (mCPObserverRegistered) {
            removeCpObserve();
        }

        // The flag is reset even when unregistering threw, so a later setCpObserver registers
        // again.
        mCPObserverRegistered = false;
    }

    /**
     * Called from the constructor: starts provider observation, then sends the current register
     * and connection status when a device address is known.
     */
    private void setDeviceStatusMonitorInternal() {
        WLOG.d(TAG, "setDeviceStatusMonitorInternal()");
        setCpObserver();

        // send connection/register status of Current Device.
        String currentDeviceId = null;
        // getConnectedDeviceInfo is checked for null here, unlike most other callers in this
        // class.
        if (FunctionUtil.getConnectedDeviceInfo() != null) {
            currentDeviceId = FunctionUtil.getConnectedDeviceInfo().getBtAddress();
        }

        if (currentDeviceId == null) {
            WLOG.e(TAG, "setDeviceStatusMonitorInternal() no connected device.!!");
        } else {
            WLOG.d(TAG, "setDeviceStatusMonitorInternal() current connected device : " + currentDeviceId);
            // At construction the binding is not yet valid, so both sends are queued on the
            // application queue and each requests a binding.
            sendCurrentRegisterStatus(false);
            sendCurrentDeviceStatus(false);
        }

    }

    /**
     * Posts an empty message with a 100 ms delay to a new ConnectivityManagerHandler on the
     * calling thread's looper; the calling thread must have a Looper.
     */
    private void sendHealthBindingMessage() {
        WLOG.d(TAG, "sendHealthBindingMessage");
        Message hmsg = Message.obtain();
        // The Message carries no what or data; the handler treats every message as a binding
        // request.
        new ConnectivityManagerHandler(Looper.myLooper()).sendMessageDelayed(hmsg, 100);
    }

    /**
     * Reads every row of CP_ADDRESS and keeps those whose package_name equals the plugin package
     * and that have a device name and a fixed name. Always returns a map, empty when the cursor is
     * null or the query throws; the cursor is closed in finally.
     */
    private Map<String, DeviceStatusInfo> getDeviceMapFromCp() {
        WLOG.d(TAG, "getDeviceMapFromCp");
        Uri uri = Uri.parse(CP_ADDRESS);
        Map<String, DeviceStatusInfo> currentDeviceMap = new ConcurrentHashMap<>();

        Cursor cursor = null;
        try {
            // Passing null for projection and selection returns every column of every row.
            cursor = CommonUtils.INSTANCE.getApplicationContext().getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("package_name"));
                    String deviceName = cursor.getString(cursor.getColumnIndex("device_name"));
                    String deviceAddress = cursor.getString(cursor.getColumnIndex("bt_id"));
                    cursor.getInt(cursor.getColumnIndex("last_launch"));
                    int connectionState = cursor.getInt(cursor.getColumnIndex("connected"));
                    String fixedWearableName = cursor.getString(cursor.getColumnIndex("device_fixed_name"));
                    // The model name is the fixed name cut before its first " (" part; it feeds
                    // both the device-type lookup and the stored model.
                    String wearableFixedName = getModelNameFromBtName(fixedWearableName);
                    int wearableType = FunctionUtil.getDeviceTypeByModelName(wearableFixedName);

                    // equals is called on the plugin package name, so a null package_name column
                    // simply fails the match.
                    if (FunctionUtil.getCurrentPluginPackageName().equals(pkgName) && deviceName != null && wearableFixedName != null) {
                        DeviceStatusInfo deviceStatusInfo = null;
                        // The connected column selects the stored value: 1 stays 1 with suspended
                        // 0, 2 stays 2 only for the current address and otherwise becomes 1, and 4
                        // becomes connection 2 with suspended mode 4.
                        switch (connectionState) {
                            case 1:
                                deviceStatusInfo = getDeviceInfo(wearableFixedName, deviceAddress, wearableType, pkgName, 1, 0x0000);
                                break;
                            case 2:
                                int updateConnectionState = 1;
                                // Example: column 2 for address X while the current device is Y
                                // stores 1 for X; the comparison ignores case.
                                if (FunctionUtil.getConnectedDeviceInfo() != null && FunctionUtil.getConnectedDeviceInfo().getBtAddress() != null &&
                                        FunctionUtil.getConnectedDeviceInfo().getBtAddress().equalsIgnoreCase(deviceAddress)) {
                                    updateConnectionState = 2;
                                } else {
                                    // CP has wrong connection state. Make it disconnected state
                                    WLOG.e(TAG, "getDeviceMapFromCp() CP " + deviceAddress + "  has wrong connection state : ");
                                }
                                deviceStatusInfo = getDeviceInfo(wearableFixedName, deviceAddress, wearableType, pkgName, updateConnectionState, 0x0000);
                                break;
                            case 4:
                                deviceStatusInfo = getDeviceInfo(wearableFixedName, deviceAddress, wearableType, pkgName, 2, 4);
                                break;
                            // Rows with any other connected value are skipped, so such devices are
                            // absent from the snapshot.
                            default:
                                WLOG.d(TAG, "getDeviceMapFromCp() This device status is invalid. wearableFixedName : " + wearableFixedName + ", deviceStatus : " + connectionState);
                                continue;
                        }
                        WLOG.d(TAG, "getDeviceMapFromCp() Add DeviceList : " + deviceStatusInfo.toString());
                        // Keyed by bt_id, so a later row with the same id replaces an earlier one.
                        currentDeviceMap.put(deviceStatusInfo.getId(), deviceStatusInfo);
                    }
                }
            } else {
                WLOG.e(TAG, "getDeviceMapFromCp : cursor is null or 0");
            }
        } catch (Exception e) {
            WLOG.logThrowable(TAG, e);
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (cursor != null) cursor.close();
        }
        return currentDeviceMap;
    }

    /**
     * Cuts a Bluetooth name at its first " (": "Watch (1A2B)" gives "Watch", a name without it is
     * returned whole, and null stays null.
     */
    private String getModelNameFromBtName(String bluetoothName) {
        if (bluetoothName == null) {
            WLOG.e(TAG, "bluetoothName is null");
            return null;
        } else {
            String result = null;

            int bracketIndex = -1;
            // Only a space followed by an opening parenthesis counts; "Watch(1A2B)" is returned
            // unchanged.
            bracketIndex = bluetoothName.indexOf(" (");

            if (bracketIndex != -1) {
                result = bluetoothName.substring(0, bracketIndex);
            } else {
                result = bluetoothName;
            }

            return result;
        }

    }

    /**
     * Builds a snapshot entry from the provider row values with the given connection status and
     * suspended mode already applied.
     */
    private DeviceStatusInfo getDeviceInfo(String model, String id, int type, String pkg, int status, int suspended){
        DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo(model, id, type, pkg);
        deviceStatusInfo.setConnectionStatus(status);
        deviceStatusInfo.setSuspendedMode(suspended);
        return deviceStatusInfo;
    }

    /**
     * Provider URI both observed by mWearableConnectedObserver and queried by getDeviceMapFromCp.
     */
    private static final String CP_ADDRESS = "content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Device";

    /**
     * Lazy singleton under the class lock; the constructor runs inside that lock and already
     * starts observation and queues status sends.
     */
    public static HealthConnectivityManager getInstance() {
        synchronized (HealthConnectivityManager.class) {
            if (mInstance == null) {
                WLOG.d(TAG, "created HealthConnectivityManager");
                mInstance = new HealthConnectivityManager();
            }
        }
        return mInstance;
    }

    /**
     * Static view of the binding flag, true only between the service listener's connect and
     * disconnect callbacks.
     */
    public static boolean isSamsungHealthBindingValid() {
        return mSamsungHealthBindingValid;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private HealthConnectivityManager() {
        WLOG.d(TAG, "[START] HealthConnectivityManager()");
        // Forces the unbound state, so every status sent during construction takes the queue path.
        mSamsungHealthBindingValid = false;

        // Runs before getInstance assigns mInstance, so code reached from here must not rely on
        // mInstance.
        setDeviceStatusMonitorInternal();
    }

    /**
     * Handles the delayed binding message by calling shealthBinding on mInstance; every message is
     * treated the same way, whatever its what value.
     */
    public static class ConnectivityManagerHandler extends Handler {
        private ConnectivityManagerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Turns a delivered message into a binding request on the singleton.
         */
        private void sendBindService(Message hmsg) {
            WLOG.d(TAG, "sendBindService()");

            if (hmsg == null) {
                WLOG.e(TAG, "Message is null");
                return;
            }

            // Uses the static instance, so the handler needs no reference of its own to the
            // manager.
            mInstance.shealthBinding();

        }

        @Override
        public void handleMessage(Message message) {
            // Runs on the looper the handler was created with, which is the thread that called
            // sendHealthBindingMessage.
            super.handleMessage(message);

            sendBindService(message);
        }
    }

}
