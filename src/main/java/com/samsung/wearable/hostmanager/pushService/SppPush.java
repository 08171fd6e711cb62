/*
 * Registers this host app with the SPP push client for push messages and reports the results back.
 * It sends explicit service intents that carry a request type and the app ID to the client
 * package, then listens for the client's reply broadcasts through RegisterReceiver.
 * registerAtPushService first checks that a device ID is present and that an app with push
 * privilege exists, then sends a register request. RegisterReceiver passes messages, registration
 * results and deregistration results to the PushServiceCallbacks set by registerCallbacks. Failed
 * registrations can be retried on a main-looper Handler with a doubling delay, and the shared
 * flags mIsConnectingNow, mConnectRetryAllowed and mRetryCounter tie these paths together. A
 * second receiver registers when the SPP client package is installed and unregisters when it is
 * removed.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.service.ServiceHelper;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Implements SPP push feature for supporting apps
 */
class SppPush implements PushServiceInterface {
    private static final String TAG = "[PUSH]" + SppPush.class.getSimpleName();
    /**
     * Action of the service intent that requestToSPPClient sends to the SPP client.
     */
    private static final String SPP_SERVICE_INTENT = "com.sec.spp.push.PUSH_CLIENT_SERVICE_ACTION";
    /**
     * Used both to make the service intent explicit and to spot the SPP client in package
     * add/remove broadcasts.
     */
    public static final String SPP_CLIENT_PACKAGE = "com.sec.spp.push";
    /**
     * Base retry delay in milliseconds; RegisterReceiver doubles it for each retry, giving 5000,
     * 10000, 20000, 40000 and 80000 ms.
     */
    private static final int START_RETRY_INTERVAL = 5000;
    /**
     * Created lazily by doRetry or setTimeout and set to null in unregisterCallbacks. Every post
     * first removes all pending tasks, so at most one retry or timeout task is queued at a time.
     */
    private Handler mRetryHandler = null;
    /**
     * Copied from allowRetryRegistration when a register request is sent. RegisterReceiver reads
     * it on failure to choose between retrying and giving up.
     */
    private boolean mConnectRetryAllowed = false;
    /**
     * True while a register request is outstanding. A second registerAtPushService call made in
     * that state schedules a retry instead of sending a new request.
     */
    private boolean mIsConnectingNow = false;
    private BroadcastReceiver mPackageChangeReceiver;
    private RegisterReceiver mRegisterReceiver; // Receive registration response
    /**
     * Counts the retries already scheduled and serves as the shift exponent for the backoff delay;
     * it returns to 0 on success, on give-up or on timeout.
     */
    private int mRetryCounter = 0;
    private static final int MAX_RETRIES = 5;
    /**
     * Sent as the appId extra and also added as a broadcast action, so incoming push messages
     * arrive with this string as their action.
     */
    private static final String APPID = "YOUR_SPP_APP_ID";

    private PushServiceCallbacks mCallbacks;

    /**
     * Checks if any gear has supporting apps with push privilege.
     *
     * @param deviceID
     *          target
     * @return  boolean
     *          true if supporting apps have push privilege, otherwise false.
     */
    private boolean checkPushAppInstalled(String deviceID) {

        // Any exception from getMyAppsSetup is logged, and the list then stays null, so a failed
        // lookup gives the same false result as finding no apps.
        IUHostManager manager = IUHostManager.getInstance();
        ArrayList<MyAppsSetup> myAppsSetupArrayList = null;
        if (manager != null) {
            try {
                myAppsSetupArrayList = manager.getMyAppsSetup(deviceID);
            } catch (Exception e) {
                Log.e(TAG, "RemoteException" + e.getMessage());
            }

            if (myAppsSetupArrayList != null) {
                // Returns true at the first entry with push privilege; an empty list falls through
                // to false.
                for (MyAppsSetup myAppsSetup : myAppsSetupArrayList) {
                    if (myAppsSetup.getPushPrivilege()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Register SPP callbacks and broadcast receiver.
     *
     * @param context
    *           context to get init broadcast receiver.
     * @param callbacks
     *           callback to be registered
     */
    @Override
    public void registerCallbacks(Context context, PushServiceCallbacks callbacks) {
        // initBroadcastReceiver skips any receiver that is already registered, so calling this
        // again does not register a receiver twice.
        initBroadcastReceiver(context);
        mCallbacks = callbacks;
    }

    /**
     * Unregister SPP callback and received broadcast.
     *
     * @param context
     *          context to get unregister broadcast receivers.
     */
    @Override
    public void unregisterCallbacks(Context context) {
        Log.d(TAG, "unregisterCallbacks() starts");

        // Cancels a queued retry or timeout so that no task runs after the callbacks are cleared.
        if (mRetryHandler != null) {
            mRetryHandler.removeCallbacksAndMessages(null);
        }

        if (mPackageChangeReceiver != null) {
            // The receiver fields are set to null so that a later initBroadcastReceiver call
            // registers new receivers rather than skipping them.
            context.unregisterReceiver(mPackageChangeReceiver);
            mPackageChangeReceiver = null;
        }

        if (mRegisterReceiver != null) {
            context.unregisterReceiver(mRegisterReceiver);
            mRegisterReceiver = null;
        }

        mCallbacks = null;
        mIsConnectingNow = false;
        // A later doRetry or setTimeout call creates a new Handler because this field is null.
        mRetryHandler = null;
    }

    /**
     * Gets appkey
     *
     * @return String the SPP application ID.
     */
    @Override
    public String getAppKey() {
        return APPID;
    }

    @Override
    public int getPushServiceType() {
        return 1;
    }

    /**
     * Initializes BroadcastReceiver for Registration and Package change.
     *
     * @param context  - App context
     */
    private void initBroadcastReceiver(Context context) {
        Log.d(TAG, "initBroadcastReceiver() starts");

        // The null check keeps repeated calls, made from registerCallbacks, registerAtPushService
        // and unregisterAtPushService, from registering the same receiver twice.
        if (mRegisterReceiver == null) {
            mRegisterReceiver = new RegisterReceiver();
            IntentFilter register_intFilter = new IntentFilter();
            register_intFilter.addAction("com.sec.spp.RegistrationChangedAction");
            register_intFilter.addAction("com.sec.spp.ServiceAbnormallyStoppedAction");
            // This action lets push messages, which are broadcast with the app ID as their action,
            // reach RegisterReceiver.
            register_intFilter.addAction(APPID);
            register_intFilter.addAction("com.sec.spp.NotificationAckResultAction");
            // From Android 13 the overload with an export flag is used, and RECEIVER_EXPORTED lets
            // broadcasts from the separate SPP client app reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mRegisterReceiver,
                        register_intFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mRegisterReceiver, register_intFilter);
            }
        }
        if (mPackageChangeReceiver == null) {
            mPackageChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Package broadcasts carry a "package:<name>" data URI, so the scheme-specific
                    // part is the package name.
                    String pkgName = intent.getData().getEncodedSchemeSpecificPart();
                    Log.d(TAG, "mPackageChangeReceiver.onReceive() action : " + action +
                    " pkgName : " + pkgName);
                    switch (action) {
                        case Intent.ACTION_PACKAGE_ADDED:
                            if (SPP_CLIENT_PACKAGE.equals(pkgName)) {
                                CommonUtils.showToast(
                                        "SPP package is installed, start to register push service");
                                // The preference is stored as the string "true" or "false" and
                                // reads as "false" when absent.
                                String isRequestedAtInstallSpp = (String) PushServicePrefUtil
                                        .getPrefGenericValue(context,
                                                "request_install_spp", "false");
                                if (isRequestedAtInstallSpp.equals("true")) {
                                    Log.d(TAG, "mPackageChangeReceiver.onReceive() it is requested"
                                            + " from SPP install popup, shows background setting "
                                            + "menu");
                                    // The flag is reset before the settings broadcast goes out, so
                                    // the settings menu is shown only once per install request.
                                    PushServicePrefUtil.setPrefGenericValue(context,
                                            "request_install_spp", "false");
                                    String deviceid = WearableDeviceFactory.getInstance()
                                            .getConnectedDeviceIdByType("Gear");
                                    Intent i1 = new Intent("com.samsung.android"
                                            + ".gearoplugin.ACTION_BACKGROUND_DATA_SETTINGS");
                                    i1.putExtra("deviceid", deviceid);
                                    BroadcastHelper.sendBroadcast(context, i1);

                                } else {
                                    Log.d(TAG, "mPackageChangeReceiver.onReceive() it is requested"
                                            + " from other reason, don't do anything");
                                }
                                // Registration is started on every SPP client install, whatever
                                // the preference flag held.
                                PushService // SPP client is installed, initiate a registration.
                                        .RegisterAtThePushServiceIfRequired(false);
                            }
                            break;
                        case Intent.ACTION_PACKAGE_REMOVED:
                            if (SPP_CLIENT_PACKAGE.equals(pkgName)) {
                                CommonUtils.showToast("SPP package removed, start to unregister "
                                        + "push service");
                                // The application context is used here rather than the context
                                // handed to the receiver.
                                unregisterAtPushService(HMApplication.getAppContext());
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            IntentFilter package_intFilter = new IntentFilter();
            package_intFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            package_intFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package add/remove intents carry a package: data URI, and a filter with no data
            // scheme matches only intents without data, so this scheme is required.
            package_intFilter.addDataScheme("package");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mPackageChangeReceiver,
                        package_intFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mPackageChangeReceiver, package_intFilter);
            }
        }
    }

    private static boolean requestToSPPClient(Context context, int requestType) {
        // reqtype - 1: register the app ID
        // - 2 : deregister the app id.
        // appId - the app which wants to receive the push notification.
        // userdata - Optional data for the client to get the request source.

        Intent i = new Intent(SPP_SERVICE_INTENT);
        // Setting the package makes the service intent explicit, which startService requires for
        // non-system callers.
        i.setPackage(SPP_CLIENT_PACKAGE);
        i.putExtra("reqType", requestType);
        i.putExtra("appId", APPID);
        i.putExtra("userdata", context.getPackageName());
        Log.d(TAG, "requestToSPPClient() try to startService");
        // A null result from ServiceHelper.startService counts as failure. The callers in this
        // class ignore the returned boolean, so a failed start leaves mIsConnectingNow as it was
        // set.
        if (ServiceHelper.startService(context, i) == null) {
            Log.d(TAG, "requestToSPPClient() returns null at startService()");
            return false;
        }
        Log.d(TAG, "requestToSPPClient() service started successfully");
        return true;
    }

    /**
     * Public entry point to the same request; RetryTask calls it.
     */
    public static boolean sendRequestToSppClient(Context context, int requestType) {
        return requestToSPPClient(context, requestType);
    }

    /**
     * Register the application to getting push message.
     *
     * @param context  - App context
     * @param deviceID - ID of the Gear
     * @param pushAppInstalled - true to skip the check for supporting apps with push privilege
     * @param allowRetryRegistration - allow registration retry
     * @return boolean True if a registration retry was scheduled; otherwise False
     */
    @Override
    public boolean registerAtPushService(Context context, String deviceID,
                                         boolean pushAppInstalled, boolean allowRetryRegistration) {
        // Stays false unless a retry is scheduled because a request was already in flight; a
        // request sent now still returns false.
        boolean skipRegistration = false;
        Log.d(TAG, "registerAtPushService() starts");
        // A null context or an empty device ID returns false without changing any state.
        if (context == null) {
            Log.d(TAG, "registerAtPushService() context is null, can't do registration.");
            return skipRegistration;
        }

        //check for gear connection status
        if (TextUtils.isEmpty(deviceID)) {
            Log.d(TAG, "registerAtPushService() disconnected with gear. don't register." +
                    " deviceID : " + deviceID);
            return skipRegistration;
        }

        // check if app has Push privilege to Gear.
        if (!pushAppInstalled) {
            // When the caller passes true, the privilege lookup is skipped.
            pushAppInstalled = checkPushAppInstalled(deviceID);
        }
        Log.d(TAG, "registerAtPushService() pushAppFound is " + pushAppInstalled);

        if (pushAppInstalled) {
            // Example: the first call sends register request 1 and sets mIsConnectingNow. A second
            // call made before any reply takes the else branch and queues a retry after 5000 ms.
            if (!mIsConnectingNow) {
                initBroadcastReceiver(context);
                mIsConnectingNow = true;
                // The retry permission is recorded for each new attempt, and RegisterReceiver
                // reads it when a failure arrives.
                mConnectRetryAllowed = allowRetryRegistration;
                // Request the Samsung SPP App for APP IDs registrations
                requestToSPPClient(context, 1);
            } else {
                // no request, but try retry registration
                mRetryCounter = 1;
                // mRetryCounter is set to 1, so if this retried request then fails,
                // RegisterReceiver waits 5000 << 1 = 10000 ms for the next retry and raises the
                // counter to 2.
                doRetry(START_RETRY_INTERVAL, context);
                skipRegistration = true;
            }
        }
        return skipRegistration;
    }

    private void doRetry(long interval, Context context) {
        Log.d(TAG, "doRetry() retry timer : " + interval);
        // A Handler bound to the main looper runs the retry on the main thread, whichever thread
        // called doRetry.
        if (mRetryHandler == null) {
            mRetryHandler = new Handler(Looper.getMainLooper());
        }
        // Clearing the handler first makes this retry replace any pending retry or timeout instead
        // of adding to it.
        mRetryHandler.removeCallbacksAndMessages(null);
        mRetryHandler.postDelayed(new RetryTask(context), interval);
    }

    private void setTimeout(long interval) {
        Log.d(TAG, "setTimeout() timer : " + interval);
        if (mRetryHandler == null) {
            mRetryHandler = new Handler();
        }
        // Shares mRetryHandler with doRetry, so scheduling a timeout cancels a pending retry and
        // the reverse.
        mRetryHandler.removeCallbacksAndMessages(null);
        mRetryHandler.postDelayed(new TimeoutTask(), interval);
    }

    /**
     * Invoke callback of registration complete.
     *
     * @param regId    - registration ID
     */
    @Override
    public void invokeRegistrationCompleteCallback(String regId) {
        // If no callbacks are registered, the registration ID is dropped.
        if (mCallbacks != null) {
            mCallbacks.onRegisterationComplete(regId);
        }
    }

    /**
     * Unregister the application to getting push message.
     *
     * @param appContext Application context
     * @return boolean    always true
     */
    @Override
    public boolean unregisterAtPushService(Context appContext) {
        // Clearing mIsConnectingNow means a later registerAtPushService call sends a fresh request
        // instead of scheduling a retry.
        Log.d(TAG, "unregisterAtPushService() starts");
        // request to client for deregistration
        mIsConnectingNow = false;
        // If the SPP client is installed, a deregister request is sent and the result arrives
        // later as status 2 or 3. Otherwise the stored preferences are cleared and success is
        // reported at once.
        if (PushService.checkInstalledPackage(SPP_CLIENT_PACKAGE, appContext)) {
            // The receivers must be registered so the deregistration reply is delivered.
            initBroadcastReceiver(appContext);
            requestToSPPClient(appContext, 2);
        } else { // client app is already uninstalled, so remove shared prefs.
            Log.d(TAG, "unregisterAtPushService() spp app is already uninstalled, just clear " +
                    "shared prefs.");
            PushServicePrefUtil.clearPushServicePreference(HMApplication.getAppContext());
            if (mCallbacks != null) {
                mCallbacks.onUnregisterationComplete(true);
            }
        }
        // The return value does not show the outcome, which is reported only through
        // onUnregisterationComplete.
        return true;
    }

    /**
     * BroadcastReceiver to receive the response of push registration from SamsungPushClient
     */
    public class RegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The action string is logged only in debuggable builds.
            if (CommonUtils.DEBUGGABLE()) {
                Log.d(TAG, "RegisterReceiver.onReceive() action : " + action);
            } else {
                Log.d(TAG, "RegisterReceiver.onReceive()");
            }

            String registrationID = null;
            String appId = null;
            String appdata = null;
            // 1000 means no error; any other value triggers a retry
            int errorCode = 1000;
            int status;

            // A push message has the app ID as its action and carries its payload in the appData
            // extra.
            if (action.equals(APPID)) {// when receiving a push msg
                appdata = intent.getStringExtra("appData");
                if (mCallbacks != null) {
                    mCallbacks.onMessage(appdata);
                } else {
                    Log.d(TAG, "can't call onMessage() Callback, it is null");
                }
            } else if (action.equals("com.sec.spp.RegistrationChangedAction")) {// registration event
                appId = intent.getStringExtra("appId");
                // A null appId leaves errorCode at 1000, so neither a retry nor a give-up follows.
                // For RegistrationFail, a missing Error extra also falls back to 1000, with the
                // same result.
                if (appId == null) {
                    Log.d(TAG, "appId==null");
                } else if (appId.equals("com.sec.spp.RegistrationFail")) {// SPP failed to
                    // register the application ID
                    errorCode = intent.getIntExtra("Error", 1000);

                    if (CommonUtils.DEBUGGABLE()) {
                        Log.d(TAG, "PUSH_REGISTRATION_FAIL. appid is default :" + appId);
                    } else {
                        Log.d(TAG, "PUSH_REGISTRATION_FAIL. appid is default");
                    }

                    // appID is not null
                } else if (appId.equals(APPID)) {
                    // A missing status extra defaults to 1, the failure case.
                    status = intent.getIntExtra("com.sec.spp.Status", 1);
                    switch (status) {
                        case 0: {// success
                            registrationID = intent.getStringExtra("RegistrationID");

                            if (CommonUtils.DEBUGGABLE()) {
                                Log.d(TAG, "PUSH_REGISTRATION_SUCCESS - intentRegId"
                                        + registrationID);
                            } else {
                                Log.d(TAG, "PUSH_REGISTRATION_SUCCESS - intentRegId");
                            }
                            if (mCallbacks != null) {
                                mCallbacks.onRegisterationComplete(registrationID);
                            }
                            // Success resets all retry state, so the next registration starts from
                            // a counter of 0.
                            mConnectRetryAllowed = false;
                            mIsConnectingNow = false;
                            mRetryCounter = 0;
                            break;
                        }
                        case 1: { // fail
                            // A failure broadcast with no Error extra keeps errorCode at 1000, so
                            // it triggers neither a retry nor the give-up callback.
                            errorCode = intent.getIntExtra("Error", 1000);
                            Log.d(TAG, "PUSH_REGISTRATION_FAIL " + errorCode);
                            break;
                        }
                        case 2: { // deregistered successfully
                            Log.d(TAG, "PUSH_DEREGISTRATION_SUCCESS");
                            // Stored push preferences are cleared only when deregistration is
                            // confirmed.
                            PushServicePrefUtil.clearPushServicePreference(HMApplication.getAppContext());
                            if (mCallbacks != null) {
                                mCallbacks.onUnregisterationComplete(true);
                            }
                            break;
                        }
                        case 3: { // register deregistration failed.
                            Log.d(TAG, "PUSH_DEREGISTRATION_FAIL "
                                    + intent.getIntExtra("Error", 1000));
                            if (mCallbacks != null) {
                                mCallbacks.onUnregisterationComplete(false);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else if (action.equals("com.sec.spp.ServiceAbnormallyStoppedAction")) {// service
                // abnormally stopped
                // event
                Log.d(TAG, "SERVICE_ABNORMALLY_STOPPED_ACTION");
            } else {
                Log.d(TAG, "action unknown " + action);
            }
            // Every broadcast this receiver handles cancels the pending retry or timeout,
            // including push messages and unknown actions.
            if (mRetryHandler != null) {
                mRetryHandler.removeCallbacksAndMessages(null);
            }
            // Only a failure code other than 1000 reaches the retry decision.
            if (errorCode != 1000) {
                if (mConnectRetryAllowed && mRetryCounter < MAX_RETRIES) {
                    // Doubling backoff: with counter values 0 through 4 the delays are 5000,
                    // 10000, 20000, 40000 and 80000 ms. When the counter reaches 5, or when
                    // retries are not allowed, the else branch gives up.
                    doRetry(START_RETRY_INTERVAL * (1 << mRetryCounter),
                            context);
                    mRetryCounter += 1;
                } else {
                    // Giving up resets the retry state and reports completion with an empty
                    // registration ID.
                    mConnectRetryAllowed = false;
                    mIsConnectingNow = false;
                    mRetryCounter = 0;
                    if (mCallbacks != null) {
                        mCallbacks.onRegisterationComplete("");
                    }
                }
            }
        }
    }

    /**
     * Sends the register request directly rather than through registerAtPushService, so
     * mIsConnectingNow stays true and the device and privilege checks are not repeated.
     */
    public static class RetryTask implements Runnable {
        private Context context;

        public RetryTask(Context context) {
            this.context = context;
        }

        public void run() {
            Log.d(TAG, "RetryTask.run() start to request SPP registration");
            sendRequestToSppClient(context, 1);
        }
    }

    /**
     * A non-static inner class, because it resets the outer instance's registration state and
     * calls its callbacks.
     */
    public class TimeoutTask implements Runnable {
        public void run() {
            Log.d(TAG, "TimeoutTask.run() First request timeout. SPP client is not responding."
                    + " Abort registration.");
            mConnectRetryAllowed = false;
            mIsConnectingNow = false;
            mRetryCounter = 0;
            if (mCallbacks != null) {
                mCallbacks.onRegisterationComplete("");
            }
            // Removes anything still queued on the shared handler after the abort.
            mRetryHandler.removeCallbacksAndMessages(null);
        }
    }

}
