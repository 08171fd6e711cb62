/*
 * Runs a Samsung Accessory agent that syncs the phone's world clock data to a connected watch. The
 * constructor calls onCreate, which initializes the accessory SDK, binds the host manager, builds
 * the message channel and starts a peer search. When a peer is picked, onPeerConnected reuses or
 * retargets one packet sender, creates the receivers and the packet parser thread, registers them
 * once through guard flags, then sends whether the clock package is installed and, if so, the city
 * list and the current time zone name. Incoming messages go to the parser; releaseAgent
 * unregisters the receivers and stops the parser.
 */
package com.samsung.wearable.providers.saworldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface;
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack;
import com.samsung.wearable.providers.saworldclock.models.ClockPackageInfo;
import com.samsung.wearable.providers.saworldclock.models.WorldclockItemToSend;
import com.samsung.wearable.providers.saworldclock.receivers.ClockPackageAddRemReceiver;
import com.samsung.wearable.providers.saworldclock.receivers.SAWorldclockActionReceiver;
import com.samsung.wearable.providers.saworldclock.utils.SAHostManager;
import com.samsung.wearable.providers.saworldclock.utils.SAWorldclockUtil;
import com.samsung.wearable.providers.saworldclock.utils.SunriseSunsetUtil;
import com.samsung.wearable.providers.saworldclock.utils.WLog;
import com.samsung.wearable.providers.saworldclock.utils.WorldclockPacketSender;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SAWorldclockProviderImpl
        extends SAAgentV2
        implements SAHostManager.ConnectionCompleteListener, SAAgentInterface {

    private static final String TAG = "SAWorldclockProvider";
    private Context mContext;
    /**
     * Null until a peer is chosen and again after the peer becomes unavailable; the packet sender
     * is given whatever value this holds when onPeerConnected runs.
     */
    private SAPeerAgent mPeerAgent = null;
    private SAMessage mSAMessage;
    public WorldclockPacketSender saWorldclockPacketSender;
    public SunriseSunsetUtil mSunriseSunsetUtil;
    private BroadcastReceiver mClockPackageAddRemReceiver;
    private BroadcastReceiver mWorldclockActionReceiver;
    private SAHostManager mHostManager;
    public String action = null;

    private final String EXTRA_PACKAGE_NAME = "packageName";
    private final String EXTRA_USER_ID = "userId";
    private final String EXTRA_TIMESTAMP = "timeStamp";
    private final String PACKAGE_NAME_CLOCK = "com.sec.android.app.clockpackage";
    private final String VIRTUAL_NAME_WORLDCLOCK = "worldclock";

    /**
     * Guard flags that keep onPeerConnected from registering the same receiver or observer twice
     * across reconnects; releaseAgent resets the two receiver flags but not the observer flag.
     */
    private boolean isReceiverRegister = false;
    private boolean isWorldclockActionReceiverRegistered = false;
    private boolean isObserverRegistered = false;

    /**
     * Exists only between onPeerConnected and releaseAgent; while null, received packets are not
     * parsed.
     */
    private WCPacketParser mWCPacketParser;

    public SAWorldclockProviderImpl(Context context) {
        // onCreate runs from the constructor, so SDK setup, host manager binding and the first
        // peer search start as soon as the agent object exists.
        super(TAG, context);
        mContext = context;
        onCreate();
    }

    private void createSAMessage() {
        // The callbacks are bound to this agent; onSent and onError only log the peer id.
        mSAMessage = new SAMessage(this) {
            @Override
            public void onSent(SAPeerAgent peerAgent, int id) {
                WLog.e(TAG, "Message successfully sent to agent: " + peerAgent.getPeerId());
            }

            @Override
            public void onReceive(SAPeerAgent peerAgent, byte[] packet) {
                WLog.d(TAG, "SAMessage - onReceive : " + packet.length);
                // Packets arriving while no parser exists skip parsing and are only passed to
                // printByteArray.
                if (mWCPacketParser != null) {
                    mWCPacketParser.receivePacket(packet);
                }
                CommonUtils.INSTANCE.printByteArray(packet, TAG, true);

            }

            @Override
            public void onError(SAPeerAgent peerAgent, int id, int error) {
                WLog.e(TAG, "Error while sending message to agent: " + peerAgent.getPeerId());
            }
        };
    }

    @Override
    public void send(byte[] strToSend) {
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack saMessageCallBack) {
    }

    @Override
    public void completed(boolean b) {
    }

    private void onPeerUnavailable() {
        WLog.i(TAG, "onPeerUnavailable()");
        mPeerAgent = null;
    }

    private void processUnsupportedException(SsdkUnsupportedException e) {
        WLog.d(TAG, "processUnsupportedException");
        e.printStackTrace();
        // Types 0 to 4 map to the log messages below; any other type leaves only the printed stack
        // trace.
        switch (e.getType()) {
            case 0:
            case 1:
                WLog.e(TAG, "This device does not support SAccessory.");
                break;
            case 2:
                WLog.e(TAG, "Install SAccessory package to use this application.");
                break;
            case 3:
                WLog.e(TAG, "Update SAccessory package to use this application");
                break;
            case 4:
                WLog.e(TAG, "Update your Samsung Accessory software before using this application.");
                break;
        }
    }


    public void findPeers() {
        Log.i(TAG, "findPeers");
        findPeerAgents();
    }

    public void onCreate() {
        WLog.d(TAG, "onCreate() : onCreate of  Provider Service");
        SA mAccessory = new SA();
        // Initialization failures are logged and not rethrown, so host manager binding and the
        // peer search still run after them.
        try {
            mAccessory.initialize(mContext);
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            /**
             * It's an error in the application e.g. invalid package, nullpointer, etc.
             * */
            e1.printStackTrace();
        }
        mHostManager = new SAHostManager(mContext, this);
        mHostManager.bindServices();
        // The message channel is built before the peer search, because onPeerConnected hands
        // mSAMessage to the packet sender it constructs.
        createSAMessage();
        findPeers();
    }


    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        WLog.d(TAG, "onFindPeerAgentResponse: Enter, result : " + result);

        switch (result) {
            case 0:
                // Result 0 picks a peer through getPeerFromList; when that returns null a fresh
                // search is started.
                mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peerAgents);
                if (mPeerAgent != null) {
                    WLog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND");
                } else {
                    WLog.i(TAG, "onFindPeerAgentsResponse() - got null from list");
                    findPeerAgents();
                }
                onPeerConnected();
                break;
            // 1793 and 1794 only log the labels shown; every other result logs that no accessory
            // device is connected.
            case 1793:
                WLog.d(TAG, "FINDPEER_DEVICE_NOT_CONNECTED");
                break;
            case 1794:
                WLog.d(TAG, "FINDPEER_SERVICE_NOT_FOUND");
                break;
            default:
                WLog.i(TAG, "Peer Agents are not found, no accessory device connected.");
        }
    }

    @Override
    public void onPeerAgentsUpdated(SAPeerAgent[] peers, int result) {
        WLog.i(TAG, "onPeerAgentsUpdated");
        super.onPeerAgentsUpdated(peers, result);
        // Result 1 is logged as an available peer and result 2 as unavailable; other results
        // change nothing.
        if (result == 1) {
            WLog.d(TAG, "Peer agent available. id: " + peers[0].getPeerId());
            // An existing peer is kept, so a later available update neither retargets the sender
            // nor resends data.
            if (mPeerAgent != null) {
                WLog.d(TAG, "There is already a peer connected and available with id: " + mPeerAgent.getPeerId());
                return;
            } else {
                mPeerAgent = CommonUtils.INSTANCE.getPeerFromList(peers);
                if (mPeerAgent != null) {
                    WLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE");
                    onPeerConnected();
                } else {
                    WLog.i(TAG, "onPeerAgentsUpdated() - got null from list");
                    findPeers();
                }
            }
        } else if (result == 2) {
            WLog.d(TAG, "Peer agent unavailable.");
            // Clearing the peer lets the next available update pick a new one and run
            // onPeerConnected again.
            onPeerUnavailable();
        }
        WLog.i(TAG, "The end onPeerAgentsUpdated");
    }

    public void onPeerConnected() {
        WLog.i(TAG, "Start->onPeerConnected() IN");
        // One sender is kept across reconnects and only retargeted with setAgent, so the receivers
        // and observer built with it share the object that setAgent updates.
        if (saWorldclockPacketSender == null) {
            saWorldclockPacketSender = new WorldclockPacketSender(mSAMessage, mPeerAgent);
        } else {
            saWorldclockPacketSender.setAgent(mPeerAgent);
        }

        // Both receivers are built once with that same sender; releaseAgent unregisters them but
        // leaves the objects in place for reuse.
        if (mClockPackageAddRemReceiver == null) {
            mClockPackageAddRemReceiver = new ClockPackageAddRemReceiver(saWorldclockPacketSender, mContext);
        }

        if (mWorldclockActionReceiver == null) {
            mWorldclockActionReceiver = new SAWorldclockActionReceiver(saWorldclockPacketSender);
        }

        // The parser thread is started here and stopped in releaseAgent, which drops it so the next
        // connection makes a new one.
        if(mWCPacketParser == null){
            mWCPacketParser = new WCPacketParser(mContext);
            mWCPacketParser.startThread();
        }

        // A new SunriseSunsetUtil is made on every call and used for the city list below, while
        // the observer keeps the instance passed at its one registration.
        mSunriseSunsetUtil = new SunriseSunsetUtil();

        if (!isObserverRegistered) {
            SAWorldclockUtil.Companion.registerObserver(mContext, saWorldclockPacketSender, mSunriseSunsetUtil);
            isObserverRegistered = true;
        }

        if (!isReceiverRegister) {
            registerBroadcast();
        }

        if (!isWorldclockActionReceiverRegistered) {
            registerBroadcastForWorldclockActions();
        }

        // initInfo runs right before isInstalled is read; when it is false the watch gets 0 and
        // nothing else, otherwise 1 followed by the city list and the time zone.
        ClockPackageInfo.INSTANCE.initInfo(mContext);
        if (!ClockPackageInfo.isInstalled) {
            saWorldclockPacketSender.sendIsClockPacketInstalled(0);
            WLog.i(TAG, "ClockPackage not installed return");
            return;  //if not installed then don't send cities data
        } else {
            saWorldclockPacketSender.sendIsClockPacketInstalled(1);
        }
        // City data is read from the clock package, prepared with the current SunriseSunsetUtil
        // and sent in one call as a full list.
        ArrayList<WorldclockItemToSend> citiesList = SAWorldclockUtil.Companion.prepareDataToSend(SAWorldclockUtil.Companion.getClockData(mContext), mSunriseSunsetUtil, mContext);
        saWorldclockPacketSender.sendAllSyncCityItemList(citiesList);

        // The long display name follows daylight saving for the current instant: in an English
        // default locale, New York gives Eastern Daylight Time in July and Eastern Standard Time
        // in January.
        TimeZone timeZone = TimeZone.getDefault();
        String mAppBarTimeZoneData =
                timeZone.getDisplayName(timeZone.inDaylightTime(new Date(System.currentTimeMillis())), TimeZone.LONG);
        saWorldclockPacketSender.sendCurrentTimezonePacket(mAppBarTimeZoneData);
        WLog.i(TAG, "AppbarTimeZoneData " + mAppBarTimeZoneData);
        WLog.i(TAG, "Start->onPeerConnected() OUT");
    }

    public void registerBroadcast() {
        WLog.i(TAG, "registerBroadcast");
        isReceiverRegister = true;
        try {
            IntentFilter receieverFilter = new IntentFilter();
            // Package broadcasts carry a package: URI; pattern type 0 is
            // PatternMatcher.PATTERN_LITERAL, so only the exact clock package name matches, for
            // both added and removed events.
            receieverFilter.addDataScheme("package");
            receieverFilter.addDataSchemeSpecificPart(PACKAGE_NAME_CLOCK, 0);
            receieverFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            receieverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);

            // From API 33 the export flag is passed explicitly; older releases use the
            // two-argument overload, which takes no such flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mClockPackageAddRemReceiver, receieverFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mClockPackageAddRemReceiver, receieverFilter);
            }
        } catch (Exception e) {
            WLog.i(TAG, "registerBroadCast failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void registerBroadcastForWorldclockActions() {
        WLog.i(TAG, "registerBroadcastForWorldclockActions");
        isWorldclockActionReceiverRegistered = true;
        try {
            IntentFilter receieverFilter = new IntentFilter();
            receieverFilter.addAction(Intent.ACTION_TIME_CHANGED);
            receieverFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
            receieverFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later only broadcasters holding this permission reach the
                // receiver; the older branch registers with no permission.
                mContext.registerReceiver(mWorldclockActionReceiver, receieverFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mWorldclockActionReceiver, receieverFilter);
            }
        } catch (Exception e) {
            WLog.i(TAG, "registerBroadcastForWorldclockActions failed: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void releaseAgent() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag checks below avoid.
        super.releaseAgent();
        WLog.i(TAG, "on releaseAgent IN");
        // The receivers and the parser exist only after onPeerConnected, so each is released only if set up.
        if (isReceiverRegister) {
            mContext.unregisterReceiver(mClockPackageAddRemReceiver);
        }
        // The flag is reset either way, so the next onPeerConnected registers again.
        isReceiverRegister = false;
        if (isWorldclockActionReceiverRegistered) {
            mContext.unregisterReceiver(mWorldclockActionReceiver);
        }
        isWorldclockActionReceiverRegistered = false;
        if (mWCPacketParser != null) {
            mWCPacketParser.stopThread();
            mWCPacketParser = null;
        }
        WLog.i(TAG, "on releaseAgent OUT");
    }
}
