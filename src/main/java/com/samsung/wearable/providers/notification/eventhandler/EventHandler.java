/*
 * Singleton that turns broadcasts into typed events. Two exported receivers, guarded by a
 * host-manager permission, match each intent action against EventHandlerType's action lists. They
 * post the intent with that Event ordinal to a TaskHandler on a dedicated thread. The TaskHandler
 * passes each Message through BaseEventHandler to the per-type handler registered in initialize. A
 * third receiver, registered with LocalBroadcastManager, writes notification history directly.
 */
package com.samsung.wearable.providers.notification.eventhandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.providers.notification.data.NotificationData;
import com.samsung.wearable.providers.notification.define.EventHandlerType;
import com.samsung.wearable.providers.notification.define.EventHandlerType.Event;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EventHandler
        extends BaseEventHandler {
    private static final String TAG = "EventHandler";
    private Context mContext = null;
    private static EventHandler mEventHandler = null;
    private HandlerThread mEventThread = null;
    /**
     * Set from the event thread in onLooperPrepared, so it is null briefly after the thread
     * starts. Receivers drop intents while it is null.
     */
    private TaskHandler mHandler = null;
    private KnoxEventHandler mKnoxEventHandler = null;
    private MusicEventHandler mMusicEventHandler = null;
    private NormalEventHandler mNotificationEventHandler = null;
    private HMSAPEventHandler mHMSAPEventHandler = null;
    private AccessoryEventHandler mAccessoryEventHandler = null;
    /**
     * Caller-supplied handler, passed to NormalEventHandler and HMSAPEventHandler.
     */
    private Handler mNLSHandler = null;
    /**
     * Checks the NOTIFICATION, KNOX and ACCESSORY lists in that order, and the first match wins.
     * An action present in two lists goes to the earlier type, and unmatched actions are dropped.
     */
    private BroadcastReceiver mCommonBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Message msg = Message.obtain();
                msg.obj = intent;
                String action = intent.getAction();

                if (action == null) {
                    NSLog.i(TAG, "intent action is null - return");
                    return;
                }

                if (mHandler == null) {
                    NSLog.i(TAG, "mHandler is null - return");
                    return;
                }

                NSLog.i(TAG, "action : " + action);
                for (String a : EventHandlerType.NOTIFICATION_EVENT) {
                    if (action.equals(a)) {
                        msg.what = Event.NOTIFICATION.ordinal();
                        mHandler.sendMessage(msg);
                        return;
                    }
                }
                for (String a : EventHandlerType.KNOX_EVENT) {
                    if (action.equals(a)) {
                        msg.what = Event.KNOX.ordinal();
                        mHandler.sendMessage(msg);
                        return;
                    }
                }
                for (String a : EventHandlerType.ACCESSORY_EVENT) {
                    if (action.equals(a)) {
                        msg.what = Event.ACCESSORY.ordinal();
                        mHandler.sendMessage(msg);
                        return;
                    }
                }
            }
        }
    };

    /**
     * Same dispatch as mCommonBR, but only for HMSAP actions.
     */
    private BroadcastReceiver mHMPermissionBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Message msg = Message.obtain();
                msg.obj = intent;
                String action = intent.getAction();

                if (action == null) {
                    NSLog.i(TAG, "intent action is null - return");
                    return;
                }

                if (mHandler == null) {
                    NSLog.i(TAG, "mHandler is null - return");
                    return;
                }

                NSLog.i(TAG, "mHMPermissionBR : " + action);

                for (String a : EventHandlerType.HMSAP_EVENT) {
                    if (action.equals(a)) {
                        msg.what = Event.HMSAP.ordinal();
                        mHandler.sendMessage(msg);
                        return;
                    }
                }
            }
        }
    };

    /**
     * Does nothing until a peer is available and a connected Bluetooth address is known. Only the
     * history-write action is acted on.
     */
    private final BroadcastReceiver mProviderAppNotiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                NSLog.e(TAG, "ProviderAppNotiReceiver::OnReceive() - intent is null");
                return;
            }

            final String action = intent.getAction();

            NSLog.i(TAG, "ProviderAppNotiReceiver::OnReceive() - action: " + action);
            NotificationData notiData = NotificationData.getInstance();
            if (notiData.isIsPeerAvailable() == false) {
                NSLog.w(TAG, "mProviderAppNotiReceiver::OnReceive() - isIsPeerAvailable == false");
                return;
            }
            String connectedDeviceAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            if (connectedDeviceAddress == null) {
                NSLog.w(TAG, "mProviderAppNotiReceiver::OnReceive() - deviceId == null");
                return;
            }

            if (action.equalsIgnoreCase("com.samsung.android.providers.notification.ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE")) {
                String packageName = intent.getExtras().getString("packageName");
                if (packageName == null) {
                    // Mapping null to empty lets the isEmpty check below reject it.
                    packageName = "";
                }
                // Bundle.getInt yields 0 when userId is missing.
                int userId = intent.getExtras().getInt("userId");
                long timeStamp = intent.getExtras().getLong("timeStamp");

                // Requires a non-empty package and a positive timestamp. For example, "missedcall"
                // at 1000 is stored as "call", while a timestamp of 0 is only logged.
                if ((!TextUtils.isEmpty(packageName)) && (timeStamp > 0L)) {
                    if (packageName.equals("missedcall")) {
                        packageName = "call";
                    }

                    NotificationManager mgr = NotificationManager.getInstance(connectedDeviceAddress);
                    if (mgr != null) {
                        mgr.insertNotificationHistoryData(userId, packageName, timeStamp);
                    }
                } else {
                    NSLog.e(TAG, "ProviderAppNotiReceiver::onReceive() - Provider intent does not contains right value. packageName: " + packageName + ", userId: " + userId + ", timeStamp: " + timeStamp);
                }
            }
        }
    };

    /**
     * Private so instances come only from getInstance. Construction registers receivers and starts
     * a thread.
     */
    private EventHandler(Context context, Handler notificationManagerHandler) {
        mContext = context;
        mNLSHandler = notificationManagerHandler;
        initialize();
    }

    /**
     * The dump action is added only on "eng" builds. "com.samsung.cover.OPEN" is kept out of this
     * filter, so mCommonBR does not receive it through this registration even though its ACCESSORY
     * routing would accept it.
     */
    private IntentFilter BasicPermissionFilters() {
        IntentFilter basicFilter = new IntentFilter();

        for (String action : EventHandlerType.NOTIFICATION_EVENT) {
            if (!Build.TYPE.equalsIgnoreCase("eng") && "com.samsung.android.hostmanager.notification.ACTION_DUMP_NOTI".equalsIgnoreCase(action)) {
                continue;
            }
            basicFilter.addAction(action);
        }

        for (String action : EventHandlerType.KNOX_EVENT) {
            basicFilter.addAction(action);
        }

        for (String action : EventHandlerType.ACCESSORY_EVENT) {
            if (!"com.samsung.cover.OPEN".equals(action)) {
                basicFilter.addAction(action);
            }
        }

        return basicFilter;
    }

    private IntentFilter ProviderAppNotiReceiveFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.providers.notification.ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE");
        return filter;
    }

    public static TaskHandler getHandler(EventHandler eventHandler) {
        return eventHandler.mHandler;
    }

    /**
     * Called from the event thread's onLooperPrepared to publish the new TaskHandler.
     */
    public static void setHandler(EventHandler eventHandler, TaskHandler taskHandler) {
        eventHandler.mHandler = taskHandler;
    }

    private IntentFilter getHMPermissionFilters() {
        IntentFilter filter = new IntentFilter();

        for (String action : EventHandlerType.HMSAP_EVENT) {
            filter.addAction(action);
        }

        return filter;
    }

    /**
     * Synchronized so only one instance is created. Later calls return it and ignore their
     * arguments.
     */
    public static synchronized EventHandler getInstance(Context context, Handler notificationManagerHandler) {
        NSLog.i(TAG, "getInstance");
        if (mEventHandler == null) {
            NSLog.i(TAG, "getInstance - no instance. create o bject");
            mEventHandler = new EventHandler(context, notificationManagerHandler);
        }

        return mEventHandler;
    }

    /**
     * The handler thread starts before the receivers are registered. Because the TaskHandler is
     * assigned asynchronously, broadcasts arriving before its looper is ready are dropped. From
     * API 33 the exported flag is passed explicitly, and senders must hold the host-manager
     * permission in both branches.
     */
    private void initialize() {
        NSLog.i(TAG, "initialize");
        prepareHandler();

        IntentFilter hmPermissionFilters = getHMPermissionFilters();
        IntentFilter basicPermFilters = BasicPermissionFilters();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mHMPermissionBR, hmPermissionFilters, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
            mContext.registerReceiver(mCommonBR, basicPermFilters, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mHMPermissionBR, hmPermissionFilters, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
            mContext.registerReceiver(mCommonBR, basicPermFilters, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }

        mKnoxEventHandler = new KnoxEventHandler();
        mMusicEventHandler = new MusicEventHandler(mContext);
        mNotificationEventHandler = new NormalEventHandler(mContext, mNLSHandler);
        mHMSAPEventHandler = new HMSAPEventHandler(mNLSHandler);
        mAccessoryEventHandler = new AccessoryEventHandler();

        registerCallback(mKnoxEventHandler, Event.KNOX.ordinal());
        registerCallback(mMusicEventHandler, Event.MUSIC.ordinal());
        registerCallback(mNotificationEventHandler, Event.NOTIFICATION.ordinal());
        registerCallback(mHMSAPEventHandler, Event.HMSAP.ordinal());
        registerCallback(mAccessoryEventHandler, Event.ACCESSORY.ordinal());

        LocalBroadcastManager.getInstance(mContext).registerReceiver(mProviderAppNotiReceiver, ProviderAppNotiReceiveFilter());
    }

    /**
     * Linear scan of installed applications; returns false when the context is null.
     */
    private boolean isPackageExisted(String targetPackage) {
        if (mContext == null) {
            NSLog.e(TAG, "context is null");
            return false;
        }
        List<ApplicationInfo> packages = mContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(targetPackage)) {
                NSLog.i(TAG, "Package is existed");
                return true;
            }
        }

        return false;
    }
    /**
     * Compares the given package's signature with that of "com.samsung.wearable.fit3plugin". It
     * matches only when each side has exactly one signature and they are equal. A missing package
     * on either side returns false.
     */
    private boolean isSignaturesMatched(String packageName) {
        if (mContext == null) {
            NSLog.e(TAG, "context is null");
            return false;
        }
        PackageInfo packageInfo;
        Signature[] signatures;
        Signature[] compareSignatures;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo("com.samsung.wearable.fit3plugin", PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
            compareSignatures = mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            NSLog.i(TAG, "Package is not found");
            return false;
        }

        if (compareSignatures != null && compareSignatures.length == 1 && signatures != null && signatures.length == 1) {
            NSLog.i(TAG, "Plugin signature : " + signatures[0].toCharsString());
            NSLog.i(TAG, "Compare package signature : " + compareSignatures[0].toCharsString());
            if (signatures[0].equals(compareSignatures[0])) {
                NSLog.i(TAG, "Signature is matched - samsung platform");
                return true;
            }
        }

        return false;
    }

    /**
     * On the first call it starts the thread, and the handler is assigned later on that thread. On
     * later calls it builds a TaskHandler directly on the existing looper; HandlerThread.getLooper
     * waits until the looper exists.
     */
    private synchronized void prepareHandler() {
        if (mEventThread == null) {
            NSLog.i(TAG, "mLooperForCM looper - no instance. create object");
            mEventThread = new HandlerThread("THR:NSEvent") {
                @Override
                public void onLooperPrepared() {
                    super.onLooperPrepared();
                    setHandler(EventHandler.this, new TaskHandler(getLooper()));
                }
            };

            mEventThread.start();
        } else {
            mHandler = new TaskHandler(mEventThread.getLooper());
        }
    }

    /**
     * Runs on the event thread, so every registered callback's onReceivedEvent runs there rather
     * than on the broadcast thread.
     */
    public class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EventHandler.this.notifyEvent(msg);
        }
    }
}
