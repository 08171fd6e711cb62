/*
 * Implements the push-service interface using broadcasts. Registration results and incoming
 * messages arrive as broadcasts caught by an inner receiver, which forwards them to the stored
 * callbacks. registerAtPushService marks an attempt as open and installs the receiver. A result
 * without a token triggers retries with a doubling delay, capped by MAX_RETRIES, after which an
 * empty id is reported. The register call and the receiver share mIsConnectingNow, mRetryCounter
 * and mConnectRetryAllowed, and unregisterCallbacks tears down the receiver and any pending
 * retries.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.wearable.hostmanager.utils.CommonUtils;

class GCMPush implements PushServiceInterface {

    public static final String SENDER_ID = "<GCM_SENDER_ID>"; //GCM sender id

    private static final String TAG = "[PUSH]" + GCMPush.class.getSimpleName();
    private static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
    private static final String MESSAGE_RECEIVED = "MESSAGE_RECEIVED";
    private static final String FOTA_GCM_REGID_COMPLETE = "com.samsung.android.hostmanager.action.FOTA_GCM_REGID_COMPLETE";
    private static final String DATA_EXTRA = "DATA_EXTRA";
    private static final String TOKEN_EXTRA = "TOKEN_EXTRA";

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private PushServiceCallbacks mCallbacks;

    /**
     * Set from enableRetry when an attempt starts. It is cleared once retries run out, so any
     * further failure reports at once until a fresh attempt begins.
     */
    private boolean mConnectRetryAllowed = false;
    private Handler mRetryHandler = null;
    /**
     * Counts failed results within one attempt and also serves as the shift amount for the retry
     * delay.
     */
    private int mRetryCounter = 0;
    private static final int MAX_RETRIES = 5; // max retry count on failure to connection to GCM server.
    private static final int START_RETRY_INTERVAL = 5000; // milliseconds
    private boolean mIsConnectingNow = false;

    public static class RetryTask implements Runnable {

        private Context context;

        public RetryTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
        }
    }

    /**
     * The constructor is private, so only initBroadcastReceiver creates instances and at most one
     * is held in mRegistrationBroadcastReceiver at a time.
     */
    public class RegistrationBroadcastReceiver extends BroadcastReceiver {
        private RegistrationBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            Log.d(TAG, "RegistrationBroadcastReceiver.onReceive() Action " + intentAction);
            switch (intentAction) {
                case REGISTRATION_COMPLETE:
                    String token = intent.getStringExtra(TOKEN_EXTRA);
                    if (CommonUtils.DEBUGGABLE()) {
                        com.samsung.wearable.hostmanager.log.Log.d(TAG, "RegistrationBroadcastReceiver.onReceive() token : " + token);
                    } else {
                        com.samsung.wearable.hostmanager.log.Log.d(TAG, "RegistrationBroadcastReceiver.onReceive() registration complete");
                    }

                    // A non-empty token ends the attempt. Pending retries are cancelled, the token
                    // goes to the callback, and the attempt state is reset so the next register
                    // call starts fresh.
                    if (token != null && !token.isEmpty()) {
                        if (mRetryHandler != null) {
                            mRetryHandler.removeCallbacksAndMessages(null);
                        }
                        if (mCallbacks != null) {
                            mCallbacks.onRegisterationComplete(token);
                        }
                        mIsConnectingNow = false;
                        mRetryCounter = 0;
                    } else {
                        com.samsung.wearable.hostmanager.log.Log.d(TAG, "RegistrationBroadcastReceiver.onReceive() fail to get");
                        // The delay is START_RETRY_INTERVAL shifted left by the failure count:
                        // 5000, 10000, 20000, 40000 and 80000 ms for the first five failures. On
                        // the sixth failure the counter is 5, so the else branch runs instead.
                        if (mConnectRetryAllowed && mRetryCounter < MAX_RETRIES) {
                            doRetry(START_RETRY_INTERVAL * (1 << mRetryCounter), context);
                            mRetryCounter++;
                        } else {
                            // Giving up reports an empty string through the same completion
                            // callback, so an empty id is how failure reaches the callback.
                            mConnectRetryAllowed = false;
                            mIsConnectingNow = false;
                            mRetryCounter = 0;
                            if (mCallbacks != null) {
                                mCallbacks.onRegisterationComplete("");
                            }
                        }
                    }
                    break;
                case MESSAGE_RECEIVED:
                    // The message text is passed on unchanged and is null if the intent lacks the
                    // extra.
                    String message = intent.getStringExtra(DATA_EXTRA);
                    if (mCallbacks != null) {
                        mCallbacks.onMessage(message);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public GCMPush() {
        super();
    }

    @Override
    public String getAppKey() {
        return SENDER_ID;
    }

    @Override
    public int getPushServiceType() {
        return PushService.GCM_PUSH_SERVICE;
    }

    /**
     * Start registration for receiving notifications
     */
    @Override
    public boolean registerAtPushService(Context context, String deviceId, boolean installAppIfNotExist, boolean enableRetry) {
        com.samsung.wearable.hostmanager.log.Log.d(TAG, "registerAtPushService() mIsConnectingNow " + mIsConnectingNow);
        // A null context does nothing, but the method still returns true.
        if (context != null) {
            // The first call of an attempt installs the receiver and records whether retries are
            // allowed. A call made while an attempt is still open instead restarts the retry
            // schedule at 5000 ms with the counter set to 1, so a following failure waits 10000
            // ms.
            if (!mIsConnectingNow) {
                initBroadcastReceiver(context);
                mIsConnectingNow = true;
                mConnectRetryAllowed = enableRetry;
            } else {
                mRetryCounter = 1;
                doRetry(START_RETRY_INTERVAL, context);
            }
        }

        return true;
    }

    @Override
    public boolean unregisterAtPushService(Context context) {
        // Only clears the connecting flag and reports true to the callbacks, while the method
        // itself returns false. The receiver stays registered until unregisterCallbacks runs.
        mIsConnectingNow = false;
        mCallbacks.onUnregisterationComplete(true);
        return false;
    }

    /**
     * schedule GCM registration retry
     */
    private void doRetry(long time, Context context) {
        Log.d(TAG, "doRetry() time : " + time);
        // The handler is created lazily on the main looper, so retry tasks run on the main thread
        // whichever thread called this.
        if (mRetryHandler == null) {
            mRetryHandler = new Handler(Looper.getMainLooper());
        }
        // Clearing first keeps at most one retry pending, because a new schedule replaces any
        // earlier one.
        mRetryHandler.removeCallbacksAndMessages(null);
        mRetryHandler.postDelayed(new RetryTask(context), time);
    }

    /**
     * initialize broadcast receiver to receive registration results and push messages.
     */
    private void initBroadcastReceiver(Context context) {
        // This guard makes repeated calls from registerCallbacks and registerAtPushService
        // register the receiver only once. The field is reset only by unregisterCallbacks.
        if (mRegistrationBroadcastReceiver == null) {
            mRegistrationBroadcastReceiver = new RegistrationBroadcastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(REGISTRATION_COMPLETE);
            filter.addAction(MESSAGE_RECEIVED);

            // from Android 13 the receiver is registered with an explicit export flag
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission argument limits senders to apps that hold that permission.
                context.registerReceiver(mRegistrationBroadcastReceiver, filter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null,
                        Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mRegistrationBroadcastReceiver, filter,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
            }
        }
    }

    @Override
    public void registerCallbacks(Context context, PushServiceCallbacks cb) {
        // Installing the receiver here lets messages reach the callbacks even before any
        // registration call.
        initBroadcastReceiver(context);
        mCallbacks = cb;
    }

    /**
     * Stop broadcast receiver to receive push message
     */
    @Override
    public void unregisterCallbacks(Context context) {
        com.samsung.wearable.hostmanager.log.Log.d(TAG, "unregisterCallbacks()");
        // Unregistering and nulling the receiver lets a later registerAtPushService or
        // registerCallbacks install a fresh one. The retry counter and retry flag are left as they
        // are.
        if (mRegistrationBroadcastReceiver != null) {
            context.unregisterReceiver(mRegistrationBroadcastReceiver);
        }
        if (mRetryHandler != null) {
            mRetryHandler.removeCallbacksAndMessages(null);
        }
        mRegistrationBroadcastReceiver = null;
        mIsConnectingNow = false;
        mCallbacks = null;
        mRetryHandler = null;
    }

    @Override
    public void invokeRegistrationCompleteCallback(String regID) {
        // PushService uses this to resend a stored id. It does nothing until callbacks are
        // registered.
        if (mCallbacks != null) {
            mCallbacks.onRegisterationComplete(regID);
        }
    }
}
