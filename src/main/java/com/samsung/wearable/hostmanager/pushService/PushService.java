/*
 * Static entry point that picks one push implementation per process and drives registration
 * through it. getServiceObject chooses GCM or the SPP implementation once and caches that choice.
 * The choice depends on the device maker, a stored country code, or a probe of telephony and
 * Google Play services. RegisterAtThePushServiceIfRequired checks the connected device's push
 * feature and resends a stored registration id if there is one. Otherwise it may prompt to install
 * the SPP client, then registers with retries enabled. Registration state lives in
 * PushServicePrefUtil preferences.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.status.StatusUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

public class PushService {

    private static final String TAG = "[PUSH]" + PushService.class.getSimpleName();

    public static final int NONE_PUSH_SERVICE = 0;
    public static final int SPP_PUSH_SERVICE = 1;
    public static final int GCM_PUSH_SERVICE = 3;

    /**
     * Chosen lazily and kept for the life of the process, so later changes to the stored country
     * code do not switch implementations.
     */
    private static PushServiceInterface mServiceObject = null;
    private static final String CHINA_CODE = "CN";

    public static void RegisterAtThePushServiceIfRequired(boolean installAppIfNotExist)  {
        RegisterAtThePushServiceIfRequired(installAppIfNotExist,false);
    }

    public static void RegisterAtThePushServiceIfRequired(boolean installAppIfNotExist, boolean showSPPInstallDialog) {
        Context context = HMApplication.getAppContext();
        if(context == null){
            Log.d(TAG, "RegisterAtThePushServiceIfRequired() context is null, can't proceed register");
            return;
        }
        // The id is used only for the feature check, the log line and as an argument to the
        // implementation's register call.
        String deviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        boolean supportPush = StatusUtils.isSupportFeatureWearable(deviceId, "support.push");
        if (supportPush) {
            Log.d(TAG, "RegisterAtThePushServiceIfRequired() deviceId : " + deviceId + " pushAppInstallCheck : " + installAppIfNotExist);
            // A stored id short-circuits registration. It is handed to the completion callback
            // instead, and no new request is made.
            boolean alreadyHasRegId = sendRegIDIfExists(context);
            if(!alreadyHasRegId){
                // on request, ask the user to install the SPP client first when it is missing
                if(showSPPInstallDialog && getServiceType() == PushService.SPP_PUSH_SERVICE){
                    // When the client is missing, the method returns after showing the dialog and
                    // leaves registration to a later call.
                    if (!checkInstalledPackage("com.sec.spp.push",context)) {
                        launchSPPInstallDialogActivity(context);
                        return;
                    }else{
                        Log.d(TAG, "registerAtPushService() SPP client is already installed");
                    }
                }

                // Retries are always enabled on this path.
                getServiceObject().registerAtPushService(context, deviceId, installAppIfNotExist, true);
            }

        }else{
            Log.d(TAG, deviceId+ " DEVICE_FEATURE_WEARABLE_PUSH feature doesn't support, value -> " + supportPush);
        }
    }

    /**
     * check package already installed
     */
    public static boolean checkInstalledPackage(String packageName, Context context) {
        // getApplicationInfo throws NameNotFoundException for a package that is not installed,
        // which leaves state false. A null context also gives false.
        if (context == null){
            return false;
        }
        boolean state = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            state = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Log.d(TAG, "checkInstalledPackage " + packageName + " found " + state);

        return state;
    }

    public static String getRegistrationId() {
        // Returns "" when nothing is stored, which isRegistered and the network receiver read as
        // not registered.
        return PushServicePrefUtil.getPrefGenericValue(HMApplication.getAppContext(),
                PushServicePrefUtil.KEY_REG_ID, "");
    }

    public static PushServiceInterface getServiceObject() {
        // The first call decides the implementation, and on non-Samsung phones it may probe
        // telephony and Google Play services here.
        if (mServiceObject == null) {
            if (isGCMServiceSupported()) {
                mServiceObject = new GCMPush();
            } else {
                mServiceObject = new SppPush();
            }
        }
        return mServiceObject;
    }

    public static int getServiceType() {
        return getServiceObject().getPushServiceType();
    }

    /**
     * check GCM supported or not
     */
    public static boolean isGCMServiceSupported() {
        // Samsung phones use GCM unless they are China models
        if (CommonUtils.isSamsungDevice()) {
            // On Samsung devices the stored country code is neither read nor written.
            return CommonUtils.isChinaModel() ? false : true;
        }

        // check google play service and country code to check GCM support
        boolean isGCMSupported;
        // An empty stored code means the country is not yet known, so the probe runs and stores
        // one. Once a code is stored, "CN" in any case selects SPP and any other value selects GCM.
        String savedValue = PushServicePrefUtil.getPrefGenericValue(HMApplication.getAppContext(),
                PushServicePrefUtil.KEY_COUNTRY_CODE, "");
        Log.d(TAG, "CountryCodeFromSharedPreferences " + savedValue);
        if (TextUtils.isEmpty(savedValue)) {
            isGCMSupported = !(isNonSamsungChinaPhone());
        } else {
            // equalsIgnoreCase also accepts the lowercase "cn" that telephony ISO codes are stored
            // as.
            isGCMSupported = !CHINA_CODE.equalsIgnoreCase(savedValue);
        }
        return isGCMSupported;
    }
    
    /**
     * Check network and SIM country and Google Play Service availability.
     * @return true if the phone is in China or has no usable Google Play Service
     */
    private static boolean isNonSamsungChinaPhone() {

        Context context = HMApplication.getAppContext();

        // Each probe step overwrites the stored code, so the value left is from the last step
        // reached. With network code "us" and a ready SIM with "cn", "cn" is stored and true is
        // returned. If the network code is empty, no SIM is ready and Play services is available,
        // an empty code remains and the probe runs again on the next call.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountryCode = manager.getNetworkCountryIso();
        PushServicePrefUtil.setPrefGenericValue(context, PushServicePrefUtil.KEY_COUNTRY_CODE, networkCountryCode);
        if (CHINA_CODE.equalsIgnoreCase(networkCountryCode)) {
            return true;
        }

        // The SIM code is read only when the SIM is ready; otherwise the network code stays
        // stored.
        if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simCountryCode = manager.getSimCountryIso();
            PushServicePrefUtil.setPrefGenericValue(context, PushServicePrefUtil.KEY_COUNTRY_CODE, simCountryCode);
            if (CHINA_CODE.equalsIgnoreCase(simCountryCode)) {
                return true;
            }
        }

        //Lastly, to check if GMS is supported or not.
        GoogleApiAvailability gms = GoogleApiAvailability.getInstance();
        int serviceCode = gms.isGooglePlayServicesAvailable(context);
        Log.d(TAG, "Google play service status " + serviceCode);
        // Missing or unusable Play services is recorded as "CN", so later calls pick SPP without
        // probing again.
        if (serviceCode != ConnectionResult.SUCCESS) {
            PushServicePrefUtil.setPrefGenericValue(context, PushServicePrefUtil.KEY_COUNTRY_CODE, CHINA_CODE);
            return true;
        }
        return false;
    }

    public static boolean isRegistered() {
        String regId = getRegistrationId();
        boolean isEmptyRegID = regId.isEmpty();
        return !isEmptyRegID;
    }

    /**
     * Pop-up SPPInstallDialog Activity to install SPP client. This is implemented in Plugin.
     */

    public static void launchSPPInstallDialogActivity(Context context) {
        Log.d(TAG, "launchSPPInstallDialogActivity() SPP client is not installed, should install it first.");

        Intent intent = new Intent();
        // The shown caller passes the application context, and starting an activity from a
        // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.samsung.wearable.fit3plugin",
                "com.samsung.android.modenplugin.activity.setting.HMBackgroundDataSPPInstallDialog"));

        // Failures, such as the target component not being installed, are caught and only printed.
        // The caller then returns without registering.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * send RegId through the registration callback when RegId exists
     *
     * @return true if RegId exists, false otherwise
     */
    public static boolean sendRegIDIfExists(Context context) {
        boolean hasRegId = false;
        // Reads the same key as getRegistrationId, but through the given context.
        String regId = PushServicePrefUtil.getPrefGenericValue(context, PushServicePrefUtil.KEY_REG_ID, "");

        if (!regId.isEmpty()) {
            hasRegId = true;
            Log.d(TAG, "sendRegIDIfExists() already registered, send regID to Gear");
            //send reg_id to watch
            getServiceObject().invokeRegistrationCompleteCallback(regId);
        }
        return hasRegId;
    }

    public static void unregisterAtThePushService() {
        Context context = HMApplication.getAppContext();
        // Going through getServiceObject creates and chooses an implementation if none exists yet.
        getServiceObject().unregisterAtPushService(context);
    }

}
