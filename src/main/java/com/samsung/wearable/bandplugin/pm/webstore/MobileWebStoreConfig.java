/*
 * Collects the device, network, account and app parameters that a web store request needs, finds
 * the store domain URL, and then starts a SetMainTask with itself as the config.
 * sendAppsinfoToWebserver is the entry point. Outside test mode it reads live values and goes on
 * to getURLlinkFromDevice. In test mode it fills missing values, overlays a local key=value
 * parameters file, and then takes the same route. getURLlinkFromDevice either reuses a stored
 * domain or starts a GetDomainTask, while WebstoreHandler turns a domain message into
 * doSendHttpPostTask and a failure message into a listener event. The object is Parcelable, but
 * only its string fields travel; the context, handlers, tasks and listener do not.
 */
package com.samsung.wearable.bandplugin.pm.webstore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.connection.SCSObserver;
import com.samsung.wearable.bandplugin.activity.connection.SCSSubscriber;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.pm.webstore.listener.WebStoreEventListener;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class MobileWebStoreConfig implements Parcelable {
    private static final String TAG = MobileWebStoreConfig.class.getSimpleName();
    /**
     * Not written to a Parcel, so a config rebuilt from one has a null context until setContext is
     * called, and isTestMode returns false until then.
     */
    private Context mContext;
    /**
     * webApiVersion and mcc start as empty strings rather than null, so setTestModeConfig's null
     * checks skip them on a fresh object. mcc must stay non-null because getURLlinkFromDevice and
     * startTestModeParser call mcc.equals.
     */
    private String webApiVersion = "";
    private String CID = null;
    private String mcc = "";
    private String mnc = null;
    private String csc = null;
    private String deviceModel = null;
    private String managerVersion = null;
    private String gearSerial = null;
    private String deviceLocale = null;
    private String timezoneOffset = null;
    private String apiLevel = null;
    private String gOSVersion = null;
    private String sDeviceName = null;
    /**
     * accessTokenValue comes from the sign-in preferences and is the value doSendHttpPostTask
     * checks. configAccessTokenValue only receives the parameters file's "accessTokenValue" key,
     * so a token in the file does not affect the wait for sign-in.
     */
    private String accessTokenValue = null;
    private String configAccessTokenValue = "";
    private String aclValue = null;
    private String preLoadAppsList = null;
    private String postLoadAppsList = null;
    /**
     * In the live path this holds Build.MODEL, in the file path the "deviceId" entry. It is
     * separate from the deviceId arguments that are used as preference keys.
     */
    private String Device_ID = null;
    private String URLLink = null;
    private String AppID = null;
    private String ReferID = null;
    private String ProductID = null;
    private String mainPageURL = null;
    private String debugModePageURL = null;
    private String fromWhere = null;
    private String debugStaticURL = "";
    private String voltModel = "";
    private String hashDuid = null;
    private String CategoryID = null;
    private String Target = null;
    private String Type = null;
    private String SellerId = null;
    private String BrandId ;
    /**
     * Created lazily by getWebstoreHandler and cleared again once a domain URL has been handled.
     */
    private WebstoreHandler mWebstoreHandler = null;
    /**
     * The field initializer runs in every constructor, including the Parcel one. A no-argument
     * Handler binds to the constructing thread's Looper, and this handler schedules the 20 second
     * token timeout.
     */
    private Handler mAccessTokenHandler = new Handler();
    /**
     * An AsyncTask can execute only once, so a new SetMainTask is built for each send, except when
     * the token observer finds one that has not finished.
     */
    private SetMainTask mSetMainTask;
    private GetDomainTask mGetDomainTask;

    private WebStoreEventListener mWebStoreEventListener;

    public WebStoreEventListener getWebStoreEventListener() {
        return mWebStoreEventListener;
    }

    public void setWebStoreEventListener(WebStoreEventListener webStoreEventListener) {
        // Also passes the listener to MobileWebStoreUtils. The failure branch of WebstoreHandler
        // reads it back through getWebStoreEventListener.
        this.mWebStoreEventListener = webStoreEventListener;
        MobileWebStoreUtils.setWebStoreEventListener(webStoreEventListener);
    }

    public static final Parcelable.Creator<MobileWebStoreConfig> CREATOR = new Parcelable.Creator<MobileWebStoreConfig>() {
        @Override
        public MobileWebStoreConfig createFromParcel(Parcel in) {
            // Rebuilds the object through the Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new MobileWebStoreConfig(in);
        }

        @Override
        public MobileWebStoreConfig[] newArray(int size) {
            return new MobileWebStoreConfig[size];
        }
    };

    public MobileWebStoreConfig(Context context) {
        this.mContext = context;
    }

    /**
     * Reads the parameters file one line at a time as UTF-8 and hands each line to the String
     * overload. A missing file is only printed, and all fields keep their current values.
     */
    private void processLinebyLine(File f) {
        Scanner sc;
        try {
            sc = new Scanner(f, "UTF-8");
            while (sc.hasNextLine()) {
                processLinebyLine(sc.nextLine());
            }
            sc.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a line on '=' and applies the first two pieces as name and value. For example,
     * "mnc=05" sets mnc to "05". A line with no '=' yields the whole line as the name, then the
     * second next() throws, so the name is applied with an empty value, which
     * setValuesForParameters ignores. Text after a second '=' is dropped: "a=b=c" gives value "b".
     * A blank line has no token and is only logged.
     */
    private void processLinebyLine(String str) {
        String name = null;
        String value = null;
        Scanner linescanner = new Scanner(str);
        linescanner.useDelimiter("=");
        if (linescanner.hasNext()) {
            try {
                name = linescanner.next();
                value = linescanner.next();
                setValuesForParameters(name, value);
                Log.d(TAG, "name <" + name + "> :: value <" + value + ">");
            } catch (NoSuchElementException e) {
                setValuesForParameters(name, "");
            }

        } else {
            Log.d("TAG", "Empty or invalid line. Unable to process.");
        }

    }

    /**
     * Stores the app, product and referrer ids. All other parameters are filled later by
     * sendAppsinfoToWebserver or by the setters.
     */
    public MobileWebStoreConfig(Context context, String appid, String prodID, String refID) {
        this.mContext = context;
        AppID = appid;
        ProductID = prodID;
        ReferID = refID;
    }

    public MobileWebStoreConfig(Parcel in) {

        // Reads the 34 strings in exactly the order writeToParcel writes them. Adding or moving a
        // field means changing both methods together, otherwise values shift into the wrong
        // fields.
        webApiVersion = in.readString();
        CID = in.readString();
        mcc = in.readString();
        mnc = in.readString();
        csc = in.readString();
        deviceModel = in.readString();
        managerVersion = in.readString();
        gearSerial = in.readString();
        deviceLocale = in.readString();
        timezoneOffset = in.readString();
        apiLevel = in.readString();
        gOSVersion = in.readString();
        sDeviceName = in.readString();
        accessTokenValue = in.readString();
        configAccessTokenValue = in.readString();
        aclValue = in.readString();
        preLoadAppsList = in.readString();
        postLoadAppsList = in.readString();
        Device_ID = in.readString();
        URLLink = in.readString();
        AppID = in.readString();
        ReferID = in.readString();
        ProductID = in.readString();
        mainPageURL = in.readString();
        debugModePageURL = in.readString();
        fromWhere = in.readString();
        debugStaticURL = in.readString();
        voltModel = in.readString();
        hashDuid = in.readString();
        CategoryID = in.readString();
        Target = in.readString();
        Type = in.readString();
        SellerId =in.readString();
        BrandId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Starts the SetMainTask. While signing in is still in progress and no
     * access token is known, it waits for the token (or a 20 second timeout)
     * before starting the task.
     */

    public void doSendHttpPostTask(Context context, String deviceId, MobileWebStoreConfig config) {
        Log.d(TAG, "doSendHttpPostTask accessTokenValue ["
                + (TextUtils.isEmpty(accessTokenValue) ? "empty" : "set")
                + "], signingInProgress [" + MobileWebStoreUtils.signingInProgress + "]");
        // Waits only when no token is held and MobileWebStoreUtils reports sign-in in progress.
        // For example, a null token with signingInProgress true subscribes an observer and arms a
        // 20 second timer, while a token that is already set starts a task at once.
        if (TextUtils.isEmpty(accessTokenValue) && MobileWebStoreUtils.signingInProgress) {
            // The observer and the timer race. Whichever runs first unsubscribes the observer and
            // clears the sign-in flag, so only one of them starts the task.
            final SCSObserver scsObserver = new SCSObserver() {

                @Override
                public void onReceivedToken(String token) {
                    Log.d(TAG, "onReceivedToken token [" + (TextUtils.isEmpty(token) ? "empty" : "received") + "]");
                    // Hands the received token to MobileWebStoreUtils and ends the sign-in wait
                    // before the task is built.
                    MobileWebStoreUtils.setLoginInfo(context, token);
                    MobileWebStoreUtils.setProgressSignning(false);
                    SCSSubscriber.getInstance().unsubscribe(this);

                    if (mAccessTokenHandler != null) {
                        // Removes every pending callback on this handler, including the 20 second
                        // timeout. Otherwise the timer would later build and start a second
                        // SetMainTask.
                        mAccessTokenHandler.removeCallbacksAndMessages(null);
                    }

                    // An existing task is reused only while it is unfinished. The RUNNING check
                    // then skips execute, since calling execute on a running AsyncTask throws
                    // IllegalStateException.
                    if (mSetMainTask == null || mSetMainTask.getStatus() == AsyncTask.Status.FINISHED) {
                        mSetMainTask = new SetMainTask(context, deviceId, config);
                    } else {
                        Log.d(TAG, "sendHttpPostTask is not null.(ReceivedToken)");
                    }

                    if (mSetMainTask.getStatus() != AsyncTask.Status.RUNNING) {
                        mSetMainTask.execute();
                    } else {
                        Log.d(TAG, "sendHttpPostTask is running(ReceivedToken) ::"
                                + mSetMainTask.getStatus().toString());
                    }
                }
            };
            SCSSubscriber.getInstance().subscribe(scsObserver);

            // Fires after 20 * 1000 = 20000 ms on mAccessTokenHandler's looper. It unsubscribes
            // the observer, so a token arriving later starts nothing, and proceeds with
            // accessTokenValue still empty.
            mAccessTokenHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Log.e(TAG,
                            "timeout happened, so we shall proceed without access token");
                    MobileWebStoreUtils.setProgressSignning(false);
                    SCSSubscriber.getInstance().unsubscribe(scsObserver);
                    // Always builds a fresh task, replacing any earlier reference.
                    mSetMainTask = new SetMainTask(context, deviceId, config);
                    if (mSetMainTask.getStatus() != AsyncTask.Status.RUNNING) {
                        mSetMainTask.execute();
                    } else {
                        Log.d(TAG,
                                "sendHttpPostTask is running(accessToken timeout) ::"
                                        + mSetMainTask.getStatus().toString());
                    }
                }
            }, 20 * 1000);
        } else {
            // No wait is needed. A newly built task reports PENDING, so it is executed at once.
            mSetMainTask = new SetMainTask(context, deviceId, config);
            if (mSetMainTask.getStatus() != AsyncTask.Status.RUNNING) {
                mSetMainTask.execute();
            } else {
                Log.d(TAG, "sendHttpPostTask is running ::"
                        + mSetMainTask.getStatus().toString());
            }
        }

        Log.d(TAG, "doSendHttpPostTask ends");
    }

    private void getDomainForWebStore(final String deviceId) {
        Log.d(TAG, "getDomainForWebStore()");
        // Passes this config to the new GetDomainTask. Each call builds a new task, and a newly
        // built AsyncTask reports PENDING, so the execute branch runs.
        mGetDomainTask = new GetDomainTask(mContext, deviceId, this);
        if (mGetDomainTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetDomainTask.execute();
        } else {
            Log.d(TAG, "DomainTask Status :" + mGetDomainTask.getStatus());
            if (URLLink != null) {
                Log.d(TAG, "DomainTask is not working case - start setMain.as");
                doSendHttpPostTask(mContext, deviceId, this);
            }
        }

    }

    private void getEntranceParametersFromDevice(String deviceId) {
        Log.d(TAG, "getEntranceParametersFromDevice()");
        // The handler is created or reused first, so it already exists when getURLlinkFromDevice
        // starts a GetDomainTask or the main task.
        getWebstoreHandler(deviceId);
        getURLlinkFromDevice(deviceId);
    }

    private void setValuesForParameters(String name, String value) {
        // Compares parameter names case-insensitively and assigns only non-empty values, so a
        // blank entry keeps the default that setTestModeConfig already set. Unknown names change
        // nothing. "MANUFACTURER" fills sDeviceName, "accessTokenValue" fills
        // configAccessTokenValue and "deviceId" fills Device_ID.
        if ("UrlLink".equalsIgnoreCase(name) && !value.equals("")) {
            URLLink = value;
        }
        if ("mcc".equalsIgnoreCase(name) && !value.equals("")) {
            mcc = value;
        }
        if ("mnc".equalsIgnoreCase(name) && !value.equals("")) {
            mnc = value;
        }
        if ("csc".equalsIgnoreCase(name) && !value.equals("")) {
            csc = value;
        }
        if ("deviceModel".equalsIgnoreCase(name) && !value.equals("")) {
            deviceModel = value;
        }

        if ("apiLevel".equalsIgnoreCase(name) && !value.equals("")) {
            apiLevel = value;
        }
        if ("gOSVersion".equalsIgnoreCase(name) && !value.equals("")) {
            gOSVersion = value;
        }
        if ("MANUFACTURER".equalsIgnoreCase(name) && !value.equals("")) {
            sDeviceName = value;
        }
        if ("accessTokenValue".equalsIgnoreCase(name) && !value.equals("")) {
            configAccessTokenValue = value;
        }
        if ("acl".equalsIgnoreCase(name) && !value.equals("")) {
            aclValue = value;
        }
        if ("preloadApp".equalsIgnoreCase(name) && !value.equals("")) {
            preLoadAppsList = value;
        }
        if ("postloadApp".equalsIgnoreCase(name) && !value.equals("")) {
            postLoadAppsList = value;
        }
        if ("deviceId".equalsIgnoreCase(name) && !value.equals("")) {
            Device_ID = value;
        }
        if ("debugStaticUrl".equalsIgnoreCase(name) && !value.equals("")) {
            debugStaticURL = value;
        }
        if ("webApiVersion".equalsIgnoreCase(name) && !value.equals("")) {
            webApiVersion = value;
        }
        if ("voltModel".equalsIgnoreCase(name) && !value.equals("")) {
            voltModel = value;
        }
        // Logs the whole config after every name/value pair, which also re-runs the file check in
        // isTestMode.
        Log.d(TAG, this.toString());
    }

    public boolean isTestMode() {
        // Test mode is on in a debuggable build when a "test_web_store" file exists in external storage.
        if (mContext == null
                || (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            return false;
        }
        // The path is the external storage root, a separator, then the file name. Only the file's
        // existence matters; its contents are never read.
        StringBuilder builderSimlockFilePath = new StringBuilder();
        builderSimlockFilePath.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator).append("test_web_store");
        File simlockFile = new File(builderSimlockFilePath.toString());
        boolean isSimlockModeEnabled = false;
        if (simlockFile.exists()) {
            isSimlockModeEnabled = true;
        }

        return isSimlockModeEnabled;

    }

    public void sendAppsinfoToWebserver(String deviceId) {
        // in test mode the parameters may come from a local parameters file
        if (isTestMode()) {
            // Both branches end by resolving the domain URL and starting the main task, either
            // directly or through a GetDomainTask.
            setTestModeConfig(deviceId);
        } else {
            getEntranceParametersFromDevicesub(deviceId);

        }

    }

    public void getEntranceParametersFromDevicesub(String deviceId) {
        // Unlike setTestModeConfig, this overwrites every live value whether or not it was already
        // set.
        mcc = HostManagerUtils.getMCC(mContext);
        mnc = HostManagerUtils.getMNC(mContext);

        // An empty mcc becomes "" and an empty mnc becomes "0", so neither is null afterwards. The
        // mcc.equals checks depend on that.
        mcc = TextUtils.isEmpty(mcc) ? "" : mcc;
        mnc = TextUtils.isEmpty(mnc) ? "0" : mnc;

        csc = HostManagerUtils.getCSC(mContext);
        deviceModel = MobileWebStoreUtils.getDeviceModelFromDevice(mContext,deviceId);
        apiLevel = Integer.toString(Build.VERSION.SDK_INT);
        gOSVersion = HostManagerUtils.getGearOSVersion(mContext, deviceId);
        sDeviceName = Build.MANUFACTURER.toString();
        // The token and acl are read only when the stored login condition is true. Otherwise they
        // are cleared, so doSendHttpPostTask sees no token.
        boolean loginCondition = HostManagerInterface.getInstance().getPreBooleanWithFilename(deviceId,
                "scs_pref_HM", "login_condition");
        if (loginCondition) {
            accessTokenValue = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                    "scs_pref_HM", "access_token");
            aclValue = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                    "scs_pref_HM", "api_server_url");
        } else {
            accessTokenValue = null;
            aclValue = null;
        }
        // Argument 0 gives the preload list and 1 gives the postload list, matching the fields
        // they fill.
        preLoadAppsList = MobileWebStoreUtils.getPreLoadorPostloadAppsList(0,
                mContext,deviceId);
        postLoadAppsList = MobileWebStoreUtils.getPreLoadorPostloadAppsList(1,
                mContext,deviceId);
        Device_ID = Build.MODEL;
        String pureDUID = HostManagerUtils.getIMEI(mContext);
        // Only the hash of the IMEI is kept in a field; the raw value stays local to this method.
        hashDuid = MobileWebStoreUtils.createHashForDUID(pureDUID);
        // These fixed values replace anything from earlier runs, and debugStaticURL is cleared.
        voltModel = "N";
        webApiVersion = "5.0";
        debugStaticURL = "";
        managerVersion = Utilities.getpackageVersionName(mContext, mContext.getPackageName());
        gearSerial = MobileWebStoreUtils.getGearSerial(mContext);
        deviceLocale = MobileWebStoreUtils.getDeviceLocale(mContext);
        timezoneOffset = MobileWebStoreUtils.getTimeZoneOffset();
        // Goes on to create the handler and resolve the domain URL.
        getEntranceParametersFromDevice(deviceId);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    private void startTestModeParser(String deviceId) {
        // Runs after setTestModeConfig has filled its defaults, so entries in the file override
        // those defaults.
        if (isTestMode()) {
            File localParametersFile = new File(Environment.getExternalStorageDirectory()
                    + File.separator + MobileWebStoreUtils.PARAMETERS_FILE_LOCAL_PATH);
            Log.d(TAG, "startTestModeParser() localParametersFile.exists()"
                    + localParametersFile.exists());
            if (localParametersFile.exists() == true) {
                processLinebyLine(localParametersFile);
                // Reads the mcc that was stored alongside the domain, to compare it with the mcc
                // now in effect.
                String prefMcc = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                        "bnr_hm_shared_preference", "web_store_mcc");

                // Equivalent to URLLink == null || !mcc.equals(prefMcc). For example, a file with
                // a UrlLink and mcc 450 against a stored mcc of 450 sends right away with the
                // file's URL. A different stored mcc, or no UrlLink, goes through
                // getEntranceParametersFromDevice, where a stored domain may replace the file's
                // URL.
                if ((URLLink != null && !mcc.equals(prefMcc)) || URLLink == null) {
                    getEntranceParametersFromDevice(deviceId);
                } else {
                    doSendHttpPostTask(mContext, deviceId, this);
                }
            } else {
                Log.d(TAG, "startTestModeParser() localParametersFile is not existed.");
                // Without the file, falls back to the full live collection, which overwrites the
                // test-mode defaults.
                getEntranceParametersFromDevicesub(deviceId);
            }
        }
    }

    public String getWebApiVersion() {
        return webApiVersion;
    }

    public void setWebApiVersion(String webApiVersion) {
        this.webApiVersion = webApiVersion;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String cID) {
        this.CID = cID;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String string) {
        mcc = string;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getCsc() {
        return csc;
    }

    public void setCsc(String csc) {
        this.csc = csc;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getManagerVersion() {
        return managerVersion;
    }

    public void setManagerVersion(String managerVersion) {
        this.managerVersion = managerVersion;
    }

    public String getGearSerial() {
        return gearSerial;
    }

    public void setGearSerial(String gearSerial) {
        this.gearSerial = gearSerial;
    }

    public String getDeviceLocale() {
        return deviceLocale;
    }

    public void setDeviceLocale(String deviceLocale) {
        this.deviceLocale = deviceLocale;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(String timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(String apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getgOSVersion() {
        return gOSVersion;
    }

    public void setgOSVersion(String gOSVersion) {
        this.gOSVersion = gOSVersion;
    }

    public String getsDeviceName() {
        return sDeviceName;
    }

    public void setsDeviceName(String sDeviceName) {
        this.sDeviceName = sDeviceName;
    }

    public String getAccessTokenValue() {
        return accessTokenValue;
    }

    public void setAccessTokenValue(String accessTokenValue) {
        this.accessTokenValue = accessTokenValue;
    }

    public String getConfigAccessTokenValue() {
        return configAccessTokenValue;
    }

    public void setConfigAccessTokenValue(String configAccessTokenValue) {
        this.configAccessTokenValue = configAccessTokenValue;
    }

    public String getAclValue() {
        return aclValue;
    }

    public void setAclValue(String aclValue) {
        this.aclValue = aclValue;
    }

    public String getPreLoadAppsList() {
        return preLoadAppsList;
    }

    public void setPreLoadAppsList(String preLoadAppsList) {
        this.preLoadAppsList = preLoadAppsList;
    }

    public String getPostLoadAppsList() {
        return postLoadAppsList;
    }

    public void setPostLoadAppsList(String postLoadAppsList) {
        this.postLoadAppsList = postLoadAppsList;
    }

    public String getDevice_ID() {
        return Device_ID;
    }

    public void setDevice_ID(String device_ID) {
        Device_ID = device_ID;
    }

    public void getURLlinkFromDevice(String deviceId) {
        // Reads the stored domain and the mcc stored with it. A non-empty stored domain replaces
        // the current URLLink.
        String prefURLLink = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                "bnr_hm_shared_preference", "web_store_Domain");
        String prefMcc = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                "bnr_hm_shared_preference", "web_store_mcc");
        if ((null != prefURLLink) && (!TextUtils.isEmpty(prefURLLink))) {
            URLLink = prefURLLink;
        }
        Log.d(TAG, this.toString());
        // Reduces to "URLLink is null or mcc differs from the stored mcc". A null stored mcc
        // counts as different. For example, a stored domain with a stored mcc equal to mcc sends
        // directly, while a differing mcc fetches a new domain through GetDomainTask.
        if (((null == URLLink) && (TextUtils.isEmpty(URLLink)))
                || (!mcc.equals(prefMcc) || URLLink == null)) {
            getDomainForWebStore(deviceId);
        } else {
            // URLLink is always non-null here, because a null value takes the first branch.
            if (URLLink != null) {
                doSendHttpPostTask(mContext, deviceId, this);
            }
        }
    }

    public Handler getWebstoreHandler(String deviceId) {
        // The handler is bound to the main looper, this config and the first deviceId. While it
        // exists, later deviceId arguments are not used.
        if (mWebstoreHandler == null) {
            mWebstoreHandler = new WebstoreHandler(mContext, deviceId, this, Looper.getMainLooper());
        }
        return mWebstoreHandler;
    }

    public String getURLLink() {
        return URLLink;
    }

    public void setURLLink(String uRLLink) {
        URLLink = uRLLink;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getReferID() {
        return ReferID;
    }

    public void setReferID(String referID) {
        ReferID = referID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getMainPageURL() {
        return mainPageURL;
    }

    public void setMainPageURL(String url) {
        mainPageURL = url;

    }

    public String getDebugModePageURL() {
        return debugModePageURL;
    }

    public void setDebugModePageURL(String url) {
        debugModePageURL = url;

    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getDebugStaticURL() {
        return debugStaticURL;
    }

    public void setDebugStaticURL(String debugStaticURL) {
        this.debugStaticURL = debugStaticURL;
    }

    public String getVoltModel() {
        return voltModel;
    }

    public void setVoltModel(String voltModel) {
        this.voltModel = voltModel;
    }

    public String getHashDuid() {
        return hashDuid;
    }

    public void setHashDuid(String hashDuid) {
        this.hashDuid = hashDuid;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public String getTarget() {
        return Target;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSellerId() {
        return SellerId;
    }
    
    public void setSellerId(String sellerId) {
        SellerId = sellerId;
    }
    
    public String getBrandId() {
        return BrandId;
    }
    
    public void setBrandId(String brandId) {
        BrandId = brandId;
    }
    
    /**
     * Fills only the fields that are still null, so values from setters or earlier runs are kept.
     * The login token, acl, app lists and hashDuid are always refreshed.
     */
    public void setTestModeConfig(String deviceId) {
        Log.d(TAG, "setTestModeConfig");
        if (mcc == null) {
            mcc = HostManagerUtils.getMCC(mContext);

        }
        if (mnc == null) {
            mnc = HostManagerUtils.getMNC(mContext);
        }

        if (csc == null) {
            csc = HostManagerUtils.getCSC(mContext);

        }

        if (deviceModel == null) {
            deviceModel = MobileWebStoreUtils.getDeviceModelFromDevice(mContext, deviceId);
        }

        if (apiLevel == null) {
            apiLevel = Integer.toString(Build.VERSION.SDK_INT);
        }
        if (gOSVersion == null) {
            gOSVersion = HostManagerUtils.getGearOSVersion(mContext, deviceId);
        }

        if (sDeviceName == null) {
            sDeviceName = Build.MANUFACTURER.toString();
        }

        boolean loginCondition = HostManagerInterface.getInstance().getPreBooleanWithFilename(deviceId,
                "scs_pref_HM", "login_condition");
        Log.d(TAG, "loginCondition value :" + loginCondition);
        if (loginCondition) {
            accessTokenValue = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                    "scs_pref_HM", "access_token");
            aclValue = HostManagerInterface.getInstance().getPreferenceWithFilename(deviceId,
                    "scs_pref_HM", "api_server_url");
        } else {
            accessTokenValue = null;
            aclValue = null;
        }

        preLoadAppsList = MobileWebStoreUtils.getPreLoadorPostloadAppsList(0,
                mContext, deviceId);
        postLoadAppsList = MobileWebStoreUtils.getPreLoadorPostloadAppsList(1,
                mContext, deviceId);
        if (Device_ID == null) {
            Device_ID = Build.MODEL;
        }
        hashDuid = MobileWebStoreUtils.createHashForDUID(HostManagerUtils.getIMEI(mContext));
        if (managerVersion == null) {
            managerVersion = Utilities.getpackageVersionName(mContext, mContext.getPackageName());
        }
        if (gearSerial == null) {
            gearSerial = MobileWebStoreUtils.getGearSerial(mContext);
        }
        if (deviceLocale == null) {
            deviceLocale = MobileWebStoreUtils.getDeviceLocale(mContext);
        }
        if (timezoneOffset == null) {
            timezoneOffset = MobileWebStoreUtils.getTimeZoneOffset();
        }
        // The parser then overlays the parameters file and decides between a domain lookup and an
        // immediate send.
        startTestModeParser(deviceId);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("----------------Web Store Config----------------\n");
        // Adds the test-mode banner. isTestMode checks the file system on every call.
        if (isTestMode()) {
            stringBuilder.append("------------------(Test Mode)-------------------\n");
        }

        stringBuilder.append("URLLINK :: ").append(URLLink).append("\n");
        stringBuilder.append("mcc :: ").append(mcc).append("\n");
        stringBuilder.append("mnc :: ").append(mnc).append("\n");
        stringBuilder.append("csc :: ").append(csc).append("\n");
        stringBuilder.append("deviceModel :: ").append(deviceModel).append("\n");
        stringBuilder.append("apiLeval :: ").append(apiLevel).append("\n");
        stringBuilder.append("gosversion :: ").append(gOSVersion).append("\n");
        stringBuilder.append("manufacturer :: ").append(sDeviceName).append("\n");
        // tokens are masked because this text goes to the log
        stringBuilder.append("accessTokenValue :: ").append(accessTokenValue == null ? null : "****").append("\n");
        // Any non-null token, including an empty one, prints as the mask; only null prints as
        // null.
        stringBuilder.append("configAccessTokenValue :: ").append(
                configAccessTokenValue == null ? null : "****").append("\n");
        stringBuilder.append("acl :: ").append(aclValue).append("\n");
        stringBuilder.append("preloadAppList :: ").append(preLoadAppsList).append("\n");
        stringBuilder.append("postloadAppList :: ").append(postLoadAppsList).append("\n");
        stringBuilder.append("deviceId :: ").append(Device_ID).append("\n");
        stringBuilder.append("hashDuid :: ").append(hashDuid).append("\n");
        stringBuilder.append("managerVersion :: ").append(managerVersion).append("\n");
        stringBuilder.append("gearSerial :: ").append(gearSerial).append("\n");
        stringBuilder.append("deviceLocale :: ").append(deviceLocale).append("\n");
        stringBuilder.append("timezoneOffset :: ").append(timezoneOffset).append("\n");

        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 34 strings in the same order the Parcel constructor reads them, so the two
        // methods must change together.
        dest.writeString(webApiVersion);
        dest.writeString(CID);
        dest.writeString(mcc);
        dest.writeString(mnc);
        dest.writeString(csc);
        dest.writeString(deviceModel);
        dest.writeString(managerVersion);
        dest.writeString(gearSerial);
        dest.writeString(deviceLocale);
        dest.writeString(timezoneOffset);
        dest.writeString(apiLevel);
        dest.writeString(gOSVersion);
        dest.writeString(sDeviceName);
        dest.writeString(accessTokenValue);
        dest.writeString(configAccessTokenValue);
        dest.writeString(aclValue);
        dest.writeString(preLoadAppsList);
        dest.writeString(postLoadAppsList);
        dest.writeString(Device_ID);
        dest.writeString(URLLink);
        dest.writeString(AppID);
        dest.writeString(ReferID);
        dest.writeString(ProductID);
        dest.writeString(mainPageURL);
        dest.writeString(debugModePageURL);
        dest.writeString(fromWhere);
        dest.writeString(debugStaticURL);
        dest.writeString(voltModel);
        dest.writeString(hashDuid);
        dest.writeString(CategoryID);
        dest.writeString(Target);
        dest.writeString(Type);
        dest.writeString(SellerId);
        dest.writeString(BrandId);

    }

    /**
     * Inner non-static class, so it calls the enclosing config's doSendHttpPostTask and clears
     * that config's mWebstoreHandler. Messages are handled on the main looper.
     */
    public class WebstoreHandler extends Handler {
        /**
         * A message with what 1 carries the domain URL as a String in obj; what 2 reports that the
         * lookup failed.
         */
        static final int GOT_DOMAIN_URL_FROM_WEBSTORE = 1;
        static final int FAIL_GET_DOMAIN_URL_FROM_WEBSTORE = 2;
        private Context mContext = null;
        private String deviceID = null;
        private MobileWebStoreConfig mConfig = null;

        public WebstoreHandler(Context cont, String deviceId, MobileWebStoreConfig config,
                Looper mainLooper) {
            super(mainLooper);
            mContext = cont;
            deviceID = deviceId;
            mConfig = config;
        }

        @Override
        public void handleMessage(Message message) {
            Log.d(TAG, "WebstoreHandler handleMessage");
            switch (message.what) {
                case GOT_DOMAIN_URL_FROM_WEBSTORE:
                    // Casts obj to String, stores it as the URL, then starts the main task with
                    // it.
                    mConfig.setURLLink((String)message.obj);
                    Log.d(TAG, "WebstoreHandler UrlLink:" + mConfig.getURLLink());
                    doSendHttpPostTask(mContext, deviceID, mConfig);
                    // Clearing the outer reference makes the next getWebstoreHandler call build a
                    // new handler, possibly for a different deviceId.
                    if (mWebstoreHandler != null) {
                        mWebstoreHandler.removeCallbacks(null);
                    }
                    mWebstoreHandler = null;

                    break;
                case FAIL_GET_DOMAIN_URL_FROM_WEBSTORE:
                    // On failure, reports "unknown" as the main URL to the listener if one is set;
                    // no task is started.
                    if (getWebStoreEventListener() != null) {
                        getWebStoreEventListener().getMainURLEvent("unknown");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
