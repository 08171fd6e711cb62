/*
 * Runs a once-a-day cycle that asks a connected band for its logs. Building the single instance
 * schedules a repeating midnight alarm and registers a receiver for the alarm's broadcast action.
 * When that broadcast arrives, the receiver sends a log request through the accessory service if
 * one is bound, and otherwise starts binding. The bind callback stores the service and starts peer
 * discovery, so the request goes out on a later broadcast. Static accessors let other code read,
 * replace or rebind the shared service reference.
 */
package com.samsung.wearable.hostmanager.bandSALogging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.bandSALogging.sap.BandSALoggingSAPService;
import com.samsung.wearable.hostmanager.bandSALogging.util.BSALog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BandSALoggingManager {

    private static final String TAG = "BandSALoggingManager";
    /**
     * Null until the accessory agent is delivered, and null again after a bind error. The receiver
     * checks it to choose between sending and rebinding.
     */
    private BandSALoggingSAPService mLoggingSAPService = null;
    /**
     * Used both for the alarm's PendingIntent and for the receiver's filter. The two must match
     * for the alarm to reach the receiver.
     */
    private static final String ACTION_SEND_LOGGING_REQUEST_TO_BAND = "com.samsung.android.hostmanager.BandSALoggingManager.sendLoggingReqToBand";

    /**
     * On success the agent is cast to the logging service and peer search begins. On error the
     * reference is cleared, so the next broadcast tries binding again.
     */
    private SAAgentV2.RequestAgentCallback mConnectionCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 saAgent) {
            mLoggingSAPService = (BandSALoggingSAPService) saAgent;
            mLoggingSAPService.findPeers();
        }

        @Override
        public void onError(int errorCode, String s) {
            BSALog.i(TAG, "onError");
            mLoggingSAPService = null;
        }
    };

    private BandSALoggingManager() {
        setAlarmFor24Hours();
        registerBRListener();
    }

    private void bindToLoggingSAPService() {
        BSALog.FUNC_BEGIN(TAG, "bindToLoggingSAPService");
        SAAgentV2.requestAgent(HMApplication.getAppContext(),
                BandSALoggingSAPService.class.getName(), mConnectionCallback);
    }

    /**
     * volatile so that a thread passing the unlocked null check sees a fully built instance.
     */
    private static volatile BandSALoggingManager mInstance = null;

    public static BandSALoggingManager getInstance() {
        if (null == mInstance) {
            synchronized (BandSALoggingManager.class) {
                // The second check, made under the lock, stops two threads that both saw null from
                // each building an instance and registering a second alarm receiver.
                if (null == mInstance) {
                    mInstance = new BandSALoggingManager();
                }
            }
        }
        return mInstance;
    }

    private void registerBRListener() {
        BSALog.FUNC_BEGIN(TAG, "registerBRListener");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SEND_LOGGING_REQUEST_TO_BAND);

        // From Android 13 the overload with flags is used and the receiver is marked exported. The
        // null permission means senders need no permission, and the null scheduler runs onReceive
        // on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            HMApplication.getAppContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        BSALog.i(TAG, "received broadcast: " + action);

                        if (action != null && action.equals(ACTION_SEND_LOGGING_REQUEST_TO_BAND)) {
                            // With no bound service, this broadcast only triggers a bind, and no
                            // request is sent for it.
                            if (mLoggingSAPService == null) {
                                BSALog.e(TAG, "mLoggingSAPService == ");
                                reconnectLoggingSAPService(BandSALoggingManager.this);
                            } else {
                                mLoggingSAPService.sendLogRequestToBand();
                            }
                        }
                    }
                }
            }, intentFilter, null, null, Context.RECEIVER_EXPORTED);
        else
            HMApplication.getAppContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        BSALog.i(TAG, "received broadcast: " + action);

                        if (action != null && action.equals(ACTION_SEND_LOGGING_REQUEST_TO_BAND)) {
                            if (mLoggingSAPService == null) {
                                BSALog.e(TAG, "mLoggingSAPService == ");
                                reconnectLoggingSAPService(BandSALoggingManager.this);
                            } else {
                                mLoggingSAPService.sendLogRequestToBand();
                            }
                        }
                    }
                }
            }, intentFilter);
    }

    private void setAlarmFor24Hours() {
        BSALog.FUNC_BEGIN(TAG, "setAlarmFor24Hours");
        AlarmManager alarmManager = (AlarmManager) HMApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent intent = new Intent(ACTION_SEND_LOGGING_REQUEST_TO_BAND);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(HMApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Cancelling with an equal PendingIntent (same action, request code 0) first replaces
            // any alarm left from an earlier start, instead of adding a second one.
            alarmManager.cancel(pendingIntent);

            GregorianCalendar calendar = new GregorianCalendar();
            // Moves to tomorrow and zeroes the hour, minute and second, giving the next local
            // midnight; milliseconds keep their current value. Called at 23:10, the first alarm
            // fires 50 minutes later; called at 00:05, it fires almost 24 hours later.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long triggerTime = calendar.getTimeInMillis();

            // RTC_WAKEUP wakes the device at that wall-clock time, and the alarm then repeats
            // every INTERVAL_DAY. Repeating alarms are delivered inexactly by the system.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);
        }
    }

    public static BandSALoggingSAPService getLoggingSAPService(BandSALoggingManager manager) {
        return manager.mLoggingSAPService;
    }

    public static void setLoggingSAPService(BandSALoggingManager manager, BandSALoggingSAPService loggingSAPService) {
        manager.mLoggingSAPService = loggingSAPService;
    }

    /**
     * Only issues a new agent request; the outcome arrives later through mConnectionCallback.
     */
    public static void reconnectLoggingSAPService(BandSALoggingManager manager) {
        manager.bindToLoggingSAPService();
    }
}
