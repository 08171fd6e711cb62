/*
 * Static helpers behind an in-app web store for watch apps: they build the store's entry URLs from
 * a MobileWebStoreConfig, act on custom URIs raised by store pages, and describe the connected
 * watch to the store. getHostInfoInUri switches on a URI's host, and any host it does not match
 * goes to executeSetPermissionOrDownload, which either starts an icon download or broadcasts an
 * install request. getCIDfromresonse parses the entrance response, stores its cID in the config
 * and then builds either the main page URL or the debug cache URL. Installed-app lists are read
 * from XML files under the app's files directory by getInstalledAppInfo and flattened into strings
 * by buildAppList. A static event listener and a signing-in flag are shared state that other
 * classes set.
 */
package com.samsung.wearable.bandplugin.pm.webstore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.Xml;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.pm.webstore.activity.MobileWebStoreDetailedPageActivity;
import com.samsung.wearable.bandplugin.pm.webstore.activity.WebStoreAdditionalWebViewActivity;
import com.samsung.wearable.bandplugin.pm.webstore.activity.WebStoreWebViewActivity;
import com.samsung.wearable.bandplugin.pm.webstore.listener.WebStoreEventListener;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.WatchAppInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MobileWebStoreUtils {
    private static final String TAG = MobileWebStoreUtils.class.getSimpleName();
    public static final int ACCESS_TOKEN_TIMEOUT = 20000;
    // System Files & Folders' names
    private static final String XML_CLOCKLIST = "clocklist.xml";
    /**
     * File names that getInstalledAppInfo looks for inside files/<deviceType>/, one folder per
     * watch model.
     */
    private static final String XML_WAPPLIST = "wapplist.xml";
    private static final String XML_FONTLIST = "fontlist.xml";
    private static final String XML_TTSLIST = "ttslist.xml";
    private static final String XML_IMELIST = "imelist.xml";
    private static final String XML_SETTINGS_RESULT = "settings_result.xml";
    private static final String XML_WIDGETLIST = "widgetlist.xml";
    public static final String TEST_WEB_STORE_FOLDER = "test_web_store";
    /**
     * Relative path built with the platform separator, giving test_web_store/test_config.txt on
     * Android.
     */
    public static final String PARAMETERS_FILE_LOCAL_PATH = TEST_WEB_STORE_FOLDER + File.separator + "test_config.txt";
    public static final String WEBSTORE_IMAGEFILE_NAME = "webstore_imagefile_name.png";
    /**
     * Shared by every caller of this class; it stays null until setWebStoreEventListener runs, and
     * while it is null sendGearBinaryInfo drops its JavaScript call without reporting anything.
     */
    private static WebStoreEventListener mWebStoreEventListener;
    /**
     * Written through setProgressSignning; being public, other classes can also read or write it
     * directly.
     */
    public static boolean signingInProgress = false;
    /**
     * Page codes for makeMoveToPageJavaScript; MAIN_TYPE chooses the one-argument movePageTo form,
     * and the other four choose the page-name-plus-id form.
     */
    public static final int CONTENT_TYPE = 3;
    public static final int SELLER_TYPE = 2;
    public static final int CATEGORY_TYPE = 4;
    public static final int DETAIL_TYPE = 1;
    public static final int MAIN_TYPE = 0;
    /**
     * Codes for buildAppList, which treats 0 as preloaded and any other value as post-loaded;
     * PRELOAD_TYPE shares the value 0 with MAIN_TYPE, but the two sets are used by different
     * methods.
     */
    public static final int PRELOAD_TYPE = 0;
    public static final int POSTLOAD_TYPE = 1;

    /**
     * URI host names. The switch in getHostInfoInUri compares them case-sensitively, while
     * executeSetPermissionOrDownload compares Download and Permissions ignoring case, because
     * those two hosts only reach it through the switch's default branch.
     */
    private static final String HOST_PERMISSIONS = "Permissions";
    private static final String HOST_MAINPAGE = "MainPage";
    private static final String HOST_DOWNLOAD = "Download";
    private static final String HOST_DETAILED_PAGE = "Details";
    /**
     * None of these four hosts has a case in getHostInfoInUri, so a URI carrying one of them is
     * handled by executeSetPermissionOrDownload.
     */
    private static final String OPEN_OR_APPLY_GEARAPP = "OpenOrApplyGearApp";
    private static final String UNINTALL_GEARAPP = "UninstallGearApp";
    private static final String SIGN_OUT = "SignOut";
    private static final String GET_SUPPORT_FEATURE_LIST = "GetSupportFeatureList";
    private static final String GET_GEARAPP_INFO_LIST = "GetGearAppInfoList";
    private static final String GET_GEAR_BINARY_VERSION = "GetGearBinaryVersion";
    private static final String OPEN_SECOND_WEBVIEW = "OpenWebview";
    private static final String CLOSE_SECOND_WEBVIEW = "CloseWebview";
    private static final String CLOSE_STORE = "CloseStore";
    private static final String OPEN_BROWSER_URL = "OpenBrowser";
    private static final String BNR_INSTALLED_WGT_ONLY_APP = "bnr_installed_wgt_only_app";

    public static final String[] FEATURE_LIST = {"uninstall-gear-app", "open-or-apply-gear-app", "gear-app-info-list"};

    /**
     * Returns true when this package is an engineering build (its version name contains "ENG").
     */
    public static final boolean DEBUGGABLE(Context context) {
        // Stays false when the build check cannot run, so debug-only logging is off by default.
        boolean isEngMode = false;
        try {
            // NoSuchMethodError is an Error rather than an Exception, so it needs its own catch;
            // if it is thrown, the method answers false instead of failing.
            isEngMode = isEngBuild(context);
        } catch (NoSuchMethodError e) {
            Log.v(TAG, e.toString());
        }
        return isEngMode;
    }

    private static void DownloadIconForApp(Context context, String uri, String packageName, String size, String appName, String permission) {
        Log.d(TAG, "inside DownloadIconForApp() imageUrl=" + uri);
        // The URL goes to execute, and the package name, size, title and permission string reach
        // the task through its constructor; this method only hands the work over.
        new DownloadTask(context, packageName, size, appName, permission).execute(uri);
    }

    /**
     * Fills info's main page URL for the store; callers read it back with getMainPageURL
     * afterwards. A null info is only logged.
     */
    public static void SendCIDresponseToWebStore(MobileWebStoreConfig info, Context context, String device) {
        if (info != null) {
            Log.d(TAG, "SendCIDresponseToWebStore CID:" + info.getCID());

            if (info.getURLLink() == null) {
                // When the config carries no domain, the domain stored for this device under
                // web_store_Domain is used instead.
                info.setURLLink(HostManagerInterface.getInstance().getPreferenceWithFilename(
                        device, "bnr_hm_shared_preference",
                        "web_store_Domain"));
            }

            // The base URL is reset on every call, so calling this twice never appends the query
            // parameters a second time.
            info.setMainPageURL("https://" + info.getURLLink() + "/main/getMain.as");
            String mainPageURL = info.getMainPageURL();

            if (MobileWebStoreUtils.DEBUGGABLE(context)) {
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as mainPageURL :" + info.getMainPageURL());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as CID :" + info.getCID());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as ProductID :" + info.getProductID());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as AppID :" + info.getAppID());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as referID :" + info.getReferID());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as CategoryID :" + info.getCategoryID());
                Log.d(TAG, "SendCIDresponseToWebStore getMain.as Target :" + info.getTarget());
            }

            // Query parameters are added only when a cID exists; without one the URL stays at the
            // bare getMain.as base set above. For example, cID c1, productID p9 and appID a3 give
            // ...getMain.as?cID=c1&productID=p9.
            if (info.getCID() != null) {
                mainPageURL = mainPageURL + "?cID=";
                mainPageURL = mainPageURL + info.getCID();

                if (info.getProductID() != null) {
                    mainPageURL = mainPageURL + "&productID=";
                    mainPageURL = mainPageURL + info.getProductID();
                }

                // productID takes precedence: appID is only sent when there is no productID, as in
                // the example above, where a3 is left out.
                if ((info.getAppID() != null) && info.getProductID() == null) {
                    mainPageURL = mainPageURL + "&appID=";
                    mainPageURL = mainPageURL + info.getAppID();
                }
                if (info.getReferID() != null) {
                    mainPageURL = mainPageURL + "&referID=";
                    mainPageURL = mainPageURL + info.getReferID();
                }
                if (info.getCategoryID() != null) {
                    mainPageURL = mainPageURL + "&categoryID=";
                    mainPageURL = mainPageURL + info.getCategoryID();
                }
                if (info.getType() != null) {
                    mainPageURL = mainPageURL + "&type=";
                    mainPageURL = mainPageURL + info.getType();
                }
                if (info.getTarget() != null) {
                    mainPageURL = mainPageURL + "&target=";
                    mainPageURL = mainPageURL + info.getTarget();
                }
                if (info.getSellerId() != null) {
                    mainPageURL = mainPageURL + "&sellerId=";
                    mainPageURL = mainPageURL + info.getSellerId();
                }
                if (info.getBrandId() != null) {
                    mainPageURL = mainPageURL + "&brandId=";
                    mainPageURL = mainPageURL + info.getBrandId();
                }
                // Written back only inside the cID branch, because without a cID the value set at
                // the top is already final.
                info.setMainPageURL(mainPageURL);
            }
        } else {
            Log.e(TAG, "info is null");
        }
    }

    /**
     * Builds the pre/post-load installed WGT apps list. There is no difference in the list format.
     * packagename@SWversion@WGTversion@flag, entries joined by "||".
     *
     * @param mGearManagerAdapter installed apps keyed by package name.
     * @param PreloadorPostloadtype 0 for preloaded apps, otherwise post-loaded apps.
     * @return Pre/Post list of WGT install apps in mGearManagerAdapter
     */
    private static String buildAppList(HashMap<String, WatchAppInfo> mGearManagerAdapter, int PreloadorPostloadtype) {
        Log.d(TAG, "buildAppList inside:: " + PreloadorPostloadtype);
        Iterator<Map.Entry<String, WatchAppInfo>> iterator = mGearManagerAdapter.entrySet().iterator();
        StringBuilder Preloadapparray = new StringBuilder();
        StringBuilder postloadapparray = new StringBuilder();
        while (iterator.hasNext()) {
            WatchAppInfo packageNameWatchAppInfo = iterator.next().getValue();
            // Both builders are filled on every call, and the requested one is picked afterwards;
            // the preload flag comes from the PreLoad tag parsed in getInstalledAppInfo.
            if (packageNameWatchAppInfo.getPreloadStatus()) {
                Log.d(TAG, "app name for true preload status:: " + packageNameWatchAppInfo.getAppName());
                Preloadapparray.append("||");
                Preloadapparray.append(packageNameWatchAppInfo.getmPackageName());
                Preloadapparray.append("@");
                Preloadapparray.append(packageNameWatchAppInfo.getVersionName());
                Preloadapparray.append("@");
                Preloadapparray.append(HostManagerUtils.changeWGTVersionFormat(packageNameWatchAppInfo.getVersionName()));
                Preloadapparray.append("@");
                // Flag 0 marks preloaded apps and 1 marks post-loaded ones; this is the only field
                // that differs between the two formats.
                Preloadapparray.append("0");
            } else {
                Log.d(TAG, "app name for false preload status:: " + packageNameWatchAppInfo.getAppName());
                postloadapparray.append("||");
                postloadapparray.append(packageNameWatchAppInfo.getmPackageName());
                postloadapparray.append("@");
                postloadapparray.append(packageNameWatchAppInfo.getVersionName());
                postloadapparray.append("@");
                postloadapparray.append(HostManagerUtils.changeWGTVersionFormat(packageNameWatchAppInfo.getVersionName()));
                postloadapparray.append("@");
                postloadapparray.append("1");
            }
        }
        // Any appended entry adds at least two characters, so a length under 2 means no app fell
        // into the requested group, and an empty string is returned.
        if (PreloadorPostloadtype == 0) {
            if (Preloadapparray.toString().length() < 2) {
                Log.d(TAG, "app;ist is not synced yet. So returning empty string for preload");
                return "";
            } else {
                // substring(2) removes the leading || of the first entry, so separators are left
                // only between entries.
                return Preloadapparray.toString().substring(2, Preloadapparray.toString().length());
            }
        } else {
            if (postloadapparray.toString().length() < 2) {
                Log.d(TAG, "app;ist is not synced yet. So returning empty string for PostLoad");
                return "";
            } else {
                return postloadapparray.toString().substring(2, postloadapparray.toString().length());
            }
        }
    }

    /**
     * This method is invoke when second webview closes
     */
    private static void closeSecondWebview() {
        // getInstance is null when no second WebView is showing, and in that case this call does
        // nothing.
        Activity mSecondWebViewActivity = WebStoreAdditionalWebViewActivity.getInstance();
        if (null != mSecondWebViewActivity) {
            mSecondWebViewActivity.finish();
        }
    }

    /**
     * This method is invoke when entire webstore closes
     */
    private static void closeStore() {
        Log.d(TAG, "close the WebStore.");
        // Same pattern as closeSecondWebview: finishing the main store activity closes the store,
        // and a null instance makes this a no-op.
        Activity mWebViewActivity = WebStoreWebViewActivity.getInstance();
        if (null != mWebViewActivity) {
            Log.d(TAG, "WebStoreWebViewActivity instance is not null. So Closing the WebStoreWebViewActivity");
            mWebViewActivity.finish();
        }
    }

    public static String convertHttpStreamToString(final InputStream inputStream) {
        // The delimiter \A matches only the start of input, so next() returns the whole stream as
        // one token; an empty stream has no token and yields "". The stream is not closed here.
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /**
     * Returns the Base64 form of the SHA-1 digest of duid, or null when duid is null or SHA-1 is
     * unavailable.
     */
    public static String createHashForDUID(String duid) {
        String strHashData = null;
        MessageDigest SHA;
        Log.d(TAG, "createHashForDUID()");
        if (duid == null) {
            return null;
        }
        SHA = null;
        try {
            SHA = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (SHA != null) {
            try {
                // ISO-8859-1 encodes each char as exactly one byte, so duid.length() equals the
                // byte count passed to update.
                SHA.update(duid.getBytes("iso-8859-1"), 0, duid.length());
                byte[] byteMessageDigest = SHA.digest();
                // Flag 0 is Base64.DEFAULT, which ends the output with a line break, so the
                // 20-byte digest becomes 28 characters plus a trailing newline.
                strHashData = new String(Base64.encodeToString(byteMessageDigest, 0));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "createHashForDUID() hashedText=" + strHashData);
        return strHashData;
    }

    /**
     * Handles store URIs whose host the dispatcher does not know. The first parameter's value is
     * cut out of the decoded URI by hand: for Download it is passed to the icon download together
     * with a size, and for Permissions it goes into an install broadcast. Other hosts are only
     * logged.
     */
    private static void executeSetPermissionOrDownload(Context context, Uri data) {
        String decodeData = "";
        // The current device ID selects which device's preferences are read in the Permissions
        // branch.
        String deviceMac = HostManagerUtils.getCurrentDeviceID(context);
        try {
            // The manual scan below works on this decoded copy, whereas getQueryParameter reads
            // the raw URI; if decoding fails, decodeData stays "" and the scan finds nothing.
            decodeData = URLDecoder.decode(data.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String scheme = data.getScheme();
        String host = data.getHost();
        Log.d(TAG, "Checking the value of data:: " + data.toString());
        Log.d(TAG, "data_result:: " + decodeData + " scheme:: " + scheme + " host:: " + host + " params:: " + data.getQuery());

        String cId = data.getQueryParameter("cID");
        Log.d(TAG, "getquerryParameter:: " + cId);

        String strloginRequired = data.getQueryParameter("loginRequired");
        Log.d(TAG, "strloginRequired::" + strloginRequired);
        boolean loginRequired = false;
        // true and expired, in any case, both require a login, and expired also clears the stored
        // login state through setLoginInfo; any other value, or none at all, means no login is
        // needed.
        if (strloginRequired != null && strloginRequired.equalsIgnoreCase("true")) {
            loginRequired = true;
        } else if (strloginRequired != null && strloginRequired.equalsIgnoreCase("expired")) {
            MobileWebStoreUtils.setLoginInfo(context, null);
            loginRequired = true;
        }

        String code = data.getQueryParameter("code");
        Log.d(TAG, "code::" + code);

        //Getting all the values from the web base index to make it use for installing the application in gearopluging
        String icon = data.getQueryParameter("icon");
        String title = data.getQueryParameter("title");
        String pID = data.getQueryParameter("appID");
        int index = 0;
        int start = 0;
        int end = decodeData.length();
        String substring = "";
        int start1 = 0;
        boolean isFirst = true;
        String fileLenth = null;
        boolean isFirst1 = true;
        // One pass over the decoded text records three positions: start is the first '=', which
        // ends the first parameter's name; end is the first "&s", which ends that parameter's
        // value; and start1 is five characters past that '&'. For "...?perm=a||b&size=12&title=t",
        // end lands on the '&' before size and start1 on the '=' after size. Without an "&s", end
        // stays at the full length.
        for (int i = 0; i < decodeData.length(); i++) {
            if ((decodeData.charAt(i) == '=') && (isFirst)) {
                start = i;
                isFirst = false;
            }
            if ((decodeData.charAt(i) == '&') && (decodeData.charAt(i + 1) == 's') && (isFirst1)) {
                start1 = i;
                start1 += 5;
                end = i;
                isFirst1 = false;
            }
            if ((decodeData.charAt(i) == '&') && (decodeData.charAt(i + 1) == 'v')) {
                index = i;
            }
        }
        // Takes the text from just after the first '=' up to end; in the example above this is
        // a||b.
        substring = decodeData.substring(start + 1, end);

        Log.d(TAG, "substring == " + substring + " start:: " + start + " end:: " + end);
        // The pipes are escaped because | means alternation in a regex; splitting on "||" lists
        // each entry, and the pieces are only logged.
        final String[] privArray = substring.split("\\|\\|");
        for (int i = 0; i < privArray.length; i++) {
            Log.d(TAG, "substrings are:: " + privArray[i]);
        }
        if (host.equalsIgnoreCase(HOST_DOWNLOAD)) {
            Log.d(TAG, "Download url is :: " + substring);
            // start1 + 1 is the first character of the value after the s-parameter, such as 1 in
            // size=12; Math.min keeps the start inside the string when start1 points near its end.
            int lengthStart = Math.min(start1 + 1, decodeData.length());
            int lengthEnd = decodeData.indexOf('&', lengthStart);
            // The value runs to the next '&', or to the end of the text when there is none, so the
            // example gives "12".
            fileLenth = decodeData.substring(lengthStart, lengthEnd < 0 ? decodeData.length() : lengthEnd);
            Log.d(TAG, "appname = " + title);
            Log.d(TAG, "fileLenth =" + fileLenth);
            // The appID query parameter serves as the package name, and the substring cut out
            // above is passed on as the permission string.
            MobileWebStoreUtils.DownloadIconForApp(context, icon, pID, fileLenth, title, substring);
        } else if (host.equalsIgnoreCase(HOST_PERMISSIONS)) {
            Log.d(TAG, "permissions are :: " + substring);
            Log.d(TAG, "CID is :" + cId);
            Log.d(TAG, "Context = " + context);

            // Both values are read from the current device's scs_pref_HM preferences; below they
            // appear only in log lines, and neither is added to the broadcast.
            String accessTokenValue = HostManagerInterface.getInstance().getPreferenceWithFilename(
                    deviceMac, "scs_pref_HM",
                    "access_token");
            String aclValue = HostManagerInterface.getInstance().getPreferenceWithFilename(
                    deviceMac, "scs_pref_HM",
                    "api_server_url");
            Log.d(TAG, "Permissins: accessTokenValue present=" + (accessTokenValue != null));
            Log.d(TAG, "Permissins: aclValue=" + aclValue);
            Log.d(TAG, "accessTokenValue for launching the signin activity present=" + (accessTokenValue != null));
            Intent in = new Intent();
            // The broadcast carries the permission substring, cID, the login flag and code, with
            // isDownload false so that receivers can tell this request apart from a download.
            in.setAction("com.samsung.android.gearOplugin.ACTION_INSTALL_FROM_WEBSTORE");
            in.putExtra("isDownload", false);
            in.putExtra("PrivilageString", substring);
            in.putExtra("CID", cId);
            in.putExtra("loginRequired", loginRequired);
            in.putExtra("code", code);
            BroadcastHelper.sendBroadcast(context, in);
        }
    }

    /**
     * Reads the entrance API's JSON and stores its cID in config; afterwards config holds either a
     * debug cache URL or the main page URL. A null stream does nothing.
     */
    public static void getCIDfromresonse(final InputStream inputStream, Context context, String uniquedeviceId, MobileWebStoreConfig config) {

        Log.d(TAG, "getCIDfromresonse()");
        if (inputStream != null) {
            try {

                String strResponse = convertHttpStreamToString(inputStream);
                Log.d(TAG, "getCIDfromresonse() response for entrance API response strResponse:" + strResponse);

                JSONObject jsonObject = new JSONObject(strResponse);
                // getString throws JSONException when a key is missing, so a response without
                // returnCode, errorCode or cID leaves config unchanged and builds no URL.
                // returnCode and errorCode are only logged, not checked.
                String mReturnCode = jsonObject.getString("returnCode");
                String errorCode = jsonObject.getString("errorCode");
                String CID =  jsonObject.getString("cID");
                config.setCID(CID);
                Log.d(TAG, "getCIDfromresonse return Code:" + mReturnCode);
                Log.d(TAG, "getCIDfromresonse errorCode :" + errorCode);
                Log.d(TAG, "getCIDfromresonse CID:" + config.getCID());
                Log.d(TAG, "getCIDfromresonse fromWhere:" + config.getFromWhere());
                // Calling equals on the literal also copes with a null fromWhere; only the exact
                // value debug leads to openDebugMode, and everything else builds the main page
                // URL.
                if("debug".equals(config.getFromWhere()))
                    openDebugMode(config, uniquedeviceId);
                else
                    SendCIDresponseToWebStore(config, context, uniquedeviceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDeviceLocale(Context context) {
        if (context != null) {
            // Uses the first locale of the current configuration; Locale.toString gives forms such
            // as en_US. Configuration.getLocales needs API level 24.
            String language = context.getResources().getConfiguration().getLocales().get(0).toString();
            Log.d(TAG, "language : " + language);
            return language;
        }
        Log.d(TAG, "context is null");
        return "";
    }

    /**
     * Returns "<long side>x<short side>_<model>", for example a 1080x2340 screen gives
     * 2340x1080_<model>. It returns null when there is no model name for device.
     */
    public static String getDeviceModelFromDevice(Context context, String device) {
        int ww = 0;
        int wh = 0;
        Log.d(TAG, "getDeviceModelFromDevice()");
        String deviceModelInfo = null;
        try {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // getRealSize is called by reflection; if it fails, the exception is printed and both
            // sides stay 0, which gives 0x0_<model>.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
            //With this you will get your display resolution
            ww = point.x; //width
            wh = point.y; //height
            // The swap makes ww the shorter side whichever way the phone is held, so the string is
            // the same in portrait and landscape.
            if (ww > wh) {
                int temp = ww;
                ww = wh;
                wh = temp;

            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getSize2 = " + wh + "x" + ww);
        String mGearModel = HostManagerUtils.getGearModelName(context, device);
        if (mGearModel != null) {
            Log.d(TAG, "getDeviceModelFromDevice gearModel:" + mGearModel);
            deviceModelInfo = wh + "x" + ww + "_" + mGearModel;
        }

        return deviceModelInfo;
    }

    /**
     * Returns the connected watch's serial number, or "" when the host manager is missing, has no
     * status for the current device, or throws.
     */
    public static String getGearSerial(Context context) {
        String mWearableStatus = "";
        String mDeviceId = HostManagerUtils.getCurrentDeviceID(context);
        if (HostManagerInterface.getInstance() != null) {
            try {
                DeviceInfo info = HostManagerInterface.getInstance().getWearableStatus(mDeviceId);
                if (null == info) {
                    return mWearableStatus;
                }
                mWearableStatus = info.getSerialNumber();
            } catch (Exception RE) {
                RE.printStackTrace();
            }
        } else {
            Log.d(TAG, "HostManagerInterface is null");
        }
        return mWearableStatus;
    }

    /**
     * Same lookup as getGearSerial but for the software version; sendGearBinaryInfo uses it, and a
     * failure yields "".
     */
    private static String getGearSwVersion(Context context) {
        String mWearableStatus = "";
        String mDeviceId = HostManagerUtils.getCurrentDeviceID(context);
        if (HostManagerInterface.getInstance() != null) {
            try {
                DeviceInfo info = HostManagerInterface.getInstance().getWearableStatus(mDeviceId);
                if (null == info) {
                    return mWearableStatus;
                }
                mWearableStatus = info.getSwVersion();
            } catch (Exception RE) {
                RE.printStackTrace();
            }
        } else {
            Log.d(TAG, "HostManagerInterface is null");
        }
        return mWearableStatus;
    }

    /**
     * Dispatches a URI raised by a store page according to its host. A switch on a String throws
     * NullPointerException for a null value, so uri must have a host.
     */
    public static void getHostInfoInUri(Context context, Uri uri) {

        Log.d(TAG, "getHostInfoInUri");
        String host = uri.getHost();
        Log.d(TAG, "host::" + host);

        switch (host) {
            case SIGN_OUT: //SignOut
                setLoginInfo(context, null);
                break;
            case GET_GEAR_BINARY_VERSION:
                sendGearBinaryInfo(context);
                break;
            case HOST_DETAILED_PAGE:
                openDetailPage(context, uri);
                break;
            case HOST_MAINPAGE:  //MainPage
                openMainPage(context);
                break;
            case OPEN_BROWSER_URL:
                setOpenBrowserUrl(context, uri);
                break;
            case OPEN_SECOND_WEBVIEW:
                openSecondWebview(context, uri);
                break;
            case CLOSE_SECOND_WEBVIEW:
                closeSecondWebview();
                break;
            case CLOSE_STORE:
                closeStore();
                break;
            default:
                // Every unmatched host ends up here, including Download and Permissions, which
                // have no case of their own.
                executeSetPermissionOrDownload(context, uri);
        }
    }

    /**
     * Get WGT-only apps from the xml list files.
     *
     * @param deviceId device whose app lists are read.
     * @return WGT install apps
     */
    public static HashMap<String, WatchAppInfo> getInstalledAppInfo(Context context, String deviceId) {
        // Returns a map from package name to app info; it is null when context is null, no model
        // name is known, or no list file exists, and it can be empty when the files hold no usable
        // <item>.
        Log.d(TAG, "Read apps info at connection time.");
        if (context != null) {
            String deviceType = HostManagerUtils.getGearModelName(deviceId);
            Log.d(TAG, "getInstalledAppInfo deviceType" + deviceType);
            if (TextUtils.isEmpty(deviceType)) {
                // Falls back to the model saved in the bnr_deviceinfo preferences when
                // HostManagerUtils has no model name for deviceId.
                SharedPreferences hmPrefs = context.getSharedPreferences(
                        "bnr_deviceinfo", Context.MODE_PRIVATE);
                deviceType = hmPrefs.getString("MODEL", null);
                Log.d(TAG, "getInstalledAppInfo deviceType" + deviceType);
            }
            if (TextUtils.isEmpty(deviceType)) {
                Log.d(TAG, "Invalid device type; can't get installed app info.");
                Log.d(TAG, "Empty lists.");
                return null;
            }

            // Each list lives under files/<deviceType>/, so the files of different watch models do
            // not mix.
            String mClockList = context.getFilesDir().getAbsolutePath() + File.separator + deviceType + File.separator + XML_CLOCKLIST;
            String mWappList = context.getFilesDir().getAbsolutePath() + File.separator + deviceType + File.separator + XML_WAPPLIST;
            String mFontList = context.getFilesDir().getAbsolutePath() + File.separator + deviceType + File.separator + XML_FONTLIST;
            String mTtsList = context.getFilesDir().getAbsolutePath() + File.separator + deviceType + File.separator + XML_TTSLIST;
            String mImeList = context.getFilesDir().getAbsolutePath() + File.separator + deviceType + File.separator + XML_IMELIST;

            List<FileInputStream> isList = new ArrayList<>();
            HashMap<String, WatchAppInfo> appInfoList = null;

            try {
                File fileExistsCheck = null;
                fileExistsCheck = new File(mClockList);
                // Only existing regular files are opened, and missing ones are just logged, so any
                // subset of the five lists is still parsed.
                if (fileExistsCheck.exists() && fileExistsCheck.isFile()) {
                    isList.add(new FileInputStream(mClockList));
                } else {
                    Log.d(TAG, XML_CLOCKLIST + " doesn't exist.");
                }

                fileExistsCheck = new File(mWappList);
                if (fileExistsCheck.exists() && fileExistsCheck.isFile()) {
                    isList.add(new FileInputStream(mWappList));
                } else {
                    Log.d(TAG, XML_WAPPLIST + " doesn't exist.");
                }

                fileExistsCheck = new File(mFontList);
                if (fileExistsCheck.exists() && fileExistsCheck.isFile()) {
                    isList.add(new FileInputStream(mFontList));
                } else {
                    Log.d(TAG, XML_FONTLIST + " doesn't exist.");
                }

                fileExistsCheck = new File(mTtsList);
                if (fileExistsCheck.exists() && fileExistsCheck.isFile()) {
                    isList.add(new FileInputStream(mTtsList));
                } else {
                    Log.d(TAG, XML_TTSLIST + " doesn't exist.");
                }

                fileExistsCheck = new File(mImeList);
                if (fileExistsCheck.exists() && fileExistsCheck.isFile()) {
                    isList.add(new FileInputStream(mImeList));
                } else {
                    Log.d(TAG, XML_IMELIST + " doesn't exist.");
                }

                int inputSize = isList.size();
                if (inputSize > 0) {
                    appInfoList = new HashMap<>();
                    // One parser is reused for all streams, and setInput resets it for each file
                    // in turn.
                    XmlPullParser parser = Xml.newPullParser();

                    // With namespace handling off, getName returns tag names as written, which the
                    // string comparisons below depend on.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    for (int idx = 0; idx < inputSize; idx++) {
                        parser.setInput(isList.get(idx), null);

                        int eventType;
                        // Skips every event except start tags; only <item> start tags lead into
                        // the field loop.
                        while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
                            eventType = parser.getEventType();
                            if (eventType != XmlPullParser.START_TAG) {
                                continue;
                            }

                            Log.d(TAG, "parser.getEventType() = " + eventType);
                            // tag: <item>
                            String tagItem = parser.getName();
                            if (tagItem != null && tagItem.equals("item")) {
                                String appName = null;
                                String packageName = null;
                                String versionNumber = null;
                                String className = null;
                                boolean isPreload = false;

                                // search <items> in <item>
                                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                                    if (parser.getEventType() == XmlPullParser.END_TAG
                                            && parser.getName().equals("item")) {
                                        break;
                                    }

                                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                                        continue;
                                    }

                                    String tagEntry = parser.getName();
                                    if (tagEntry.equals("AppName")) {
                                        appName = parser.nextText().trim();
                                    } else if (tagEntry.equals("PackageName")) {
                                        packageName = parser.nextText().trim();
                                    } else if (tagEntry.equals("Version")) {
                                        versionNumber = parser.nextText().trim();
                                    } else if (tagEntry.equals("PreLoad")) {
                                        // parseBoolean gives true only for "true" in any case, so
                                        // an unknown value or a missing PreLoad tag counts as
                                        // post-loaded.
                                        isPreload = Boolean.parseBoolean(parser.nextText().trim());
                                    } else if (tagEntry.equals("ClassName")) {
                                        className = parser.nextText().trim();
                                    }
                                }

                                // Items without a package name are dropped. Because put replaces
                                // an existing key, a package found in more than one file keeps the
                                // entry from the file read last, in the order clock, wapp, font,
                                // tts, ime.
                                if (packageName != null && !packageName.isEmpty()) {
                                    Log.d(TAG, appName + ": Preloaded = " + isPreload);
                                    appInfoList.put(packageName,
                                            new WatchAppInfo(appName, versionNumber, packageName, isPreload, className));
                                }

                                // jump to next <item>
                            } // <item>
                        } // End of XML
                    } // Search in files
                } else {
                    Log.d(TAG, "Nothing to parse; No input.");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, so every stream that was opened is closed, and
                // one failed close does not stop the others.
                int listCnt = isList.size();
                for (int ii = 0; ii < listCnt; ii++) {
                    try {
                        isList.get(ii).close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                isList.clear();
            }

            if (appInfoList != null) {
                Log.d(TAG, "Installed App count: " + appInfoList.size());
            } else {
                Log.d(TAG, "Empty lists.");
            }

            return appInfoList;
        }

        Log.d(TAG, "HMApplication context is null.");
        return null;
    }

    /**
     * Re-reads the XML files on every call. It returns null when no list could be read, "" when
     * the requested group has no apps, and otherwise the joined list from buildAppList.
     */
    public static String getPreLoadorPostloadAppsList(int PreloadorPostloadtype, Context context, String device) {
        Log.d(TAG, "getPreLoadorPostloadAppsList() PreloadorPostloadtype=" + PreloadorPostloadtype);

        HashMap<String, WatchAppInfo> mInstalledAppList = getInstalledAppInfo(context, device);
        String loadamstrongArrayList = null;
        if (mInstalledAppList != null) {
            loadamstrongArrayList = buildAppList(mInstalledAppList, PreloadorPostloadtype);
        }
        return loadamstrongArrayList;
    }

    /**
     * Returns the current UTC offset of the default time zone.
     *
     * @return the UTC offset in format of [+/-HH][MM].
     */
    public static String getTimeZoneOffset() {
        // The calendar's GMT zone does not change the instant it returns; SimpleDateFormat uses
        // the default time zone, so "Z" prints that zone's current offset, daylight saving
        // included, such as +0530 or -0800.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date date = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("Z", Locale.getDefault());
        return df.format(date);
    }

    public static WebStoreEventListener getWebStoreEventListener() {
        return mWebStoreEventListener;
    }

    /**
     * True only when this app's versionName contains the upper-case text ENG; a missing package or
     * versionName gives false.
     */
    public static boolean isEngBuild(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            String version = packageInfo.versionName;
            Log.d(TAG, "GM Version :" + version);

            if (version != null && version.contains("ENG")) {
                return true;
            } else {
                return false;
            }
        }
    }
    public static boolean isUrlValid(String url) {
        // matches() requires the whole string to be a web URL; a string starting with the
        // lower-case prefix javascript is accepted without that check. A null url throws
        // NullPointerException.
        boolean isUrlValid = Patterns.WEB_URL.matcher(url).matches();
        boolean isJavaScript = url.startsWith("javascript");

        Log.d(TAG, "url valid :" + isUrlValid);
        Log.d(TAG, "url script :" + isJavaScript);

        return isUrlValid || isJavaScript;
    }

    /**
     * Builds a JavaScript URL that moves the store page. For example, DETAIL_TYPE with appID a1
     * gives javascript:window.__actions.movePageTo('productDetail','a1'), and MAIN_TYPE gives
     * javascript:window.__actions.movePageTo('s2Main').
     */
    public static String makeMoveToPageJavaScript(MobileWebStoreConfig config, int type) {
        StringBuilder moveTopageJavascript = new StringBuilder();
        String nextPageID = null;
        String nextPage = null;
        switch (type) {
            case CONTENT_TYPE:
                // For CONTENT_TYPE the page ID comes from the config's type, which is also what
                // SendCIDresponseToWebStore sends as the type parameter.
                nextPageID = config.getType();
                nextPage = "productSet";
                break;
            case SELLER_TYPE:
                nextPageID = config.getSellerId();
                nextPage = "sellerDetail";
                break;
            case CATEGORY_TYPE:
                nextPageID = config.getCategoryID();
                nextPage = "category";
                break;
            case DETAIL_TYPE:
                nextPageID = config.getAppID();
                nextPage = "productDetail";
                break;
            case MAIN_TYPE:
                nextPageID = "s2Main";
                break;
            default:
                break;
        }
        if (type == MAIN_TYPE) {
            moveTopageJavascript.append("javascript:window.__actions.movePageTo('").append(nextPageID).append("')");
        } else {
            moveTopageJavascript.append("javascript:window.__actions.movePageTo('").append(nextPage).append("','").append(nextPageID).append("')");
        }
        return moveTopageJavascript.toString();
    }
    /**
     * Debug counterpart of SendCIDresponseToWebStore: it uses the same domain fallback and writes
     * a getCache.as URL that carries only the cID.
     */
    private static void openDebugMode(MobileWebStoreConfig info, String device){
        Log.d(TAG, "SendCIDresponseToWebStore CID:" + info.getCID());
        if (info.getURLLink() == null) {
            info.setURLLink(HostManagerInterface.getInstance().getPreferenceWithFilename(
                    device, "bnr_hm_shared_preference",
                    "web_store_Domain"));
        }
        info.setDebugModePageURL("https://" + info.getURLLink() + "/api/getCache.as");
        String debugModeURL = info.getDebugModePageURL();
        if (info.getCID() != null) {
            debugModeURL = debugModeURL + "?cID=";
            debugModeURL = debugModeURL + info.getCID();
            info.setDebugModePageURL(debugModeURL);
        }
    }

    /**
     * The whole store URI is handed to the detail activity as its intent data. No
     * FLAG_ACTIVITY_NEW_TASK is set, and Android requires that flag when the context is not an
     * Activity.
     */
    private static void openDetailPage(Context context, Uri data) {
        Log.d(TAG, "openDetailPage() Uri : " + data.toString());
        Intent launchMobileWebStoreDetailPage = new Intent(context,
                MobileWebStoreDetailedPageActivity.class);
        launchMobileWebStoreDetailPage.setData(data);
        context.startActivity(launchMobileWebStoreDetailPage);
    }

    private static void openMainPage(Context context) {
        Log.d(TAG, "Launching the gearoplugin MainPage");
        PackageManager packageManager = context.getPackageManager();
        // Asks the package manager for the host manager's launch intent; the extras mark the
        // launch as coming from this plugin with no target package.
        Intent i = packageManager.getLaunchIntentForPackage(
                GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER);
        i.putExtra("packageName", (String) null);
        i.putExtra("isFromPlugin", true);
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void openSecondWebview(Context context, Uri data) {
        // Only the url query parameter is passed on, under the extra URL; without it nothing
        // starts. NEW_TASK allows a non-Activity context to start the activity.
        String secondWebViewURL = data.getQueryParameter("url");
        Log.d(TAG, "OPEN_SECOND_WEBVIEW URL:" + secondWebViewURL);
        if (null != secondWebViewURL) {
            Intent launchSecondWebview = new Intent(context, WebStoreAdditionalWebViewActivity.class);
            launchSecondWebview.putExtra("URL", secondWebViewURL);
            launchSecondWebview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchSecondWebview);
        } else {
            Log.d(TAG, "OPEN_SECOND_WEBVIEW secondWebViewURL is null");
        }
    }

    public static void openWebStoreForNonSamsung(Context mContext, MobileWebStoreConfig config) {
        Log.d(TAG, "open openWebStoreForNonSamsung()");
        // Without connectivity, only a long toast with the no-network message is shown and no
        // activity starts.
        if (HostManagerUtils.getConnectivityStatus(mContext)) {
            Log.d(TAG, "Launching WebView for mobile web store");
            Intent launchMobileWebStore = new Intent(mContext, WebStoreWebViewActivity.class);
            launchMobileWebStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle extras = new Bundle();
            // config travels inside a Bundle under config, which is itself stored under the extra
            // bundle, so the receiving activity must unwrap both levels.
            extras.putParcelable("config", config);
            launchMobileWebStore.putExtra("bundle", extras);
            mContext.startActivity(launchMobileWebStore);
        } else {
            Toast.makeText(mContext,
                    mContext.getString(R.string.no_network_message),
                    Toast.LENGTH_LONG).show();
        }
    }


    private static void sendGearBinaryInfo(Context context) {
        // When the version is unavailable the page receives setGearBinaryVersion(''), and when no
        // listener is registered nothing is sent.
        String gearSwVersion = getGearSwVersion(context);
        Log.d(TAG, "sendGearBinaryInfo =" + gearSwVersion);
        if (getWebStoreEventListener() != null)
            getWebStoreEventListener().getMainURLEvent("javascript:setGearBinaryVersion('" + gearSwVersion + "')");

    }

    /**
     * Only whether accesstoken is null matters: the token itself is not stored, and
     * login_condition for the current device is set to true or false in scs_pref_HM.
     */
    public static void setLoginInfo(Context mContext, String accesstoken) {
        Log.d(TAG, "setLoginInfo accessToken present : " + (accesstoken != null));
        String uniquedeviceId =  HostManagerUtils.getCurrentDeviceID(mContext);
        if (accesstoken == null) {
            HostManagerInterface.getInstance().setPreferenceBooleanWithFilename(
                    uniquedeviceId, "scs_pref_HM",
                    "login_condition", false);
        } else {
            HostManagerInterface.getInstance().setPreferenceBooleanWithFilename(
                    uniquedeviceId, "scs_pref_HM",
                    "login_condition", true);
        }
        // Reads the flag back from the preferences so that the log shows the value actually
        // stored.
        Log.d(TAG, "setLoginInfo login_condition value : " + HostManagerInterface.getInstance().getPreBooleanWithFilename(
                uniquedeviceId, "scs_pref_HM", "login_condition"));
    }

    private static void setOpenBrowserUrl(Context context, Uri data) {
        Log.d(TAG, "setOpenBrowserUrl.");
        // The url query parameter is opened with an implicit ACTION_VIEW intent, so any app that
        // handles such links may show it; no new-task flag is set.
        String url = data.getQueryParameter("url");
        if (null != url) {
            Uri webpage = Uri.parse(url);
            Log.d(TAG, "URL " + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(intent);
        } else {
            Log.d(TAG, "Url is null");
        }
    }

    public static void setProgressSignning(boolean isSinning) {
        Log.d(TAG, "setProgressSignning [" + isSinning + "]");
        // Updates the shared signingInProgress flag that other classes read.
        signingInProgress = isSinning;
    }

    public static void setWebStoreEventListener(
            WebStoreEventListener webStoreEventListener) {
        // Replaces any earlier listener; passing null makes sendGearBinaryInfo a no-op again.
        mWebStoreEventListener = webStoreEventListener;
    }
}
