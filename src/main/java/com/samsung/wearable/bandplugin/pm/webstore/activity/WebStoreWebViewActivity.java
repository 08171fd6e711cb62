/*
 * Hosts a web store page in a WebView and bridges it to the host manager. onCreate takes a
 * MobileWebStoreConfig from the launching intent, sets up the WebView, shows a loading dialog
 * until a page finishes, and registers a receiver for install-state broadcasts. It then asks the
 * config to send the app list, connecting the host manager first if it is not available. Results
 * return through getMainURLEvent, which posts to a main-looper handler and either loads the URL or
 * shows an error toast and finishes. Broadcasts and new intents become javascript: URLs run in the
 * page, and link clicks are routed through UrlLoadingProcess.
 */
package com.samsung.wearable.bandplugin.pm.webstore.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.pm.webstore.MobileWebStoreConfig;
import com.samsung.wearable.bandplugin.pm.webstore.MobileWebStoreUtils;
import com.samsung.wearable.bandplugin.pm.webstore.listener.WebStoreEventListener;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.net.URISyntaxException;
import java.util.Locale;

/**
 * Implements WebStoreEventListener so the config, once given this activity as its listener, can
 * hand back URLs through getMainURLEvent.
 */
public class WebStoreWebViewActivity extends Activity implements WebStoreEventListener {
    static final String TAG = "WebStoreWebViewActivity";
    /**
     * Points at the instance whose onCreate ran last; onDestroy resets it to null.
     */
    private static WebStoreWebViewActivity mWebStoreWebViewActivity = null;
    /**
     * Empty until onCreate reads the current device ID; passed to sendAppsinfoToWebserver on both
     * the direct and the connect-callback path.
     */
    private static String mBTAddress = "";
    /**
     * Recreated on the main looper in each onCreate; getMainURLEvent and onPageFinished post here
     * so WebView and dialog work runs on the UI thread, and onDestroy drops anything still
     * pending.
     */
    private static Handler mWebViewHandler;
    private Context mContext = null;
    /**
     * Taken from the launch intent's bundle, or built new when absent; a new intent reuses the
     * existing object.
     */
    private MobileWebStoreConfig mConfig; /** Use to send App List to webStore server*/
    public WebView Wv1;
    private CommonDialog mPageLoadingDialog;
    /**
     * Tells openDetailPage its caller: only creation reads the config bundle, and only a new
     * intent navigates the page at once.
     */
    private static final int FROM_ONCREATE = 1;
    private static final int FROM_ONNEWINTENT = 2;



    /**
     * Because the context is the activity itself, getWebStoreContext returns this instance.
     */
    public WebStoreWebViewActivity() {
        this.mContext = this;
    }

    /**
     * Returns the value for shouldOverrideUrlLoading, where true means the WebView must not load
     * the URL itself.
     */
    private boolean UrlLoadingProcess(WebView view, String url){
        Log.d(TAG,"UrlLoadingProcess() download getUrl="+ url);
        boolean override = false;
        // Custom-scheme links are parsed and handed to getHostInfoInUri; any exception is only
        // logged and the link is still reported as handled.
        if (url.startsWith("gearmanager://")) {
            override = true;
            try {
                Uri getUrl = Uri.parse(url);

                MobileWebStoreUtils.getHostInfoInUri(mContext, getUrl);

            } catch (Exception e) {
                Log.d(TAG, "Error" + e);
            }

        } else if(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("JAVA-SCRIPT:")){
            override = false;
            // Loading explicitly opens the URL in the view passed in, which for a popup is the
            // WebView made in onCreateWindow.
            view.loadUrl(url);
        } else {
            override = true;
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                Log.d(TAG, "intent uri : " + intent.getDataString());
                // An intent with no data is dropped yet still reported as handled, so nothing
                // opens and the WebView stays put.
                if (intent.getDataString() == null) {
                    return override;
                }
                Uri getUrl = Uri.parse(intent.getDataString());
                // Only the data URI survives; the parsed intent's package and extras are not used,
                // and a plain ACTION_VIEW is started in a new task.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, getUrl);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try { // Check whether the activity exists
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    if(url.startsWith("intent://")){
                        String packageName;
                        try {
                            packageName = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getPackage();
                            Intent marketintent = new Intent(Intent.ACTION_VIEW);
                            marketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            marketintent.setData(
                                    Uri.parse("market://search?q=" + packageName));
                            startActivity(marketintent);
                        } catch (URISyntaxException e2) {
                            Log.e("<PlayStore> ", url + ":" + e2.getMessage());
                            if (MobileWebStoreUtils.DEBUGGABLE(mContext)) {
                                Toast.makeText(getApplicationContext(), "URISyntaxException", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            } catch (URISyntaxException e) {
                // A URL that cannot be parsed returns false so the WebView tries to load it; the
                // toast shows only when DEBUGGABLE is true.
                override = false;
                Log.e("<Intent>", url + ":" + e.getMessage());
                if (MobileWebStoreUtils.DEBUGGABLE(mContext)) {
                    Toast.makeText(getApplicationContext(), "URISyntaxException", Toast.LENGTH_LONG).show();
                }
            }
        }
        return override;

    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Static accessors let the anonymous listeners below reach instance state through an explicit
     * activity reference.
     */
    public static MobileWebStoreConfig getConfig(WebStoreWebViewActivity webStoreWebViewActivity) {
        return webStoreWebViewActivity.mConfig;
    }
    
    public static Context getWebStoreContext(WebStoreWebViewActivity webStoreWebViewActivity) {
        return webStoreWebViewActivity.mContext;
    }

    public static CommonDialog getPageLoadingDialog(WebStoreWebViewActivity webStoreWebViewActivity) {
        return webStoreWebViewActivity.mPageLoadingDialog;
    }

    /**
     * Sends the clear broadcast only when the intent was flagged as opened from a notification.
     */
    private void clearNotiData(boolean isFromNotification) {
        Log.d(TAG, "clearNotiData isFromNotification:" + isFromNotification);
        if (isFromNotification) {
            Intent intent = new Intent("com.samsung.android.hostmanager.pm.Clear_Noti_WebStore");
            BroadcastHelper.sendBroadcast(mContext, intent);
        }
    }

    /**
     * Static entry point used by both WebViewClient overrides so popup and main views share one
     * routing path.
     */
    public static boolean handleUrlLoading(WebStoreWebViewActivity webStoreWebViewActivity, WebView view, String url) {
        return webStoreWebViewActivity.UrlLoadingProcess(view, url);
    }

    /**
     * Unregistering a receiver that was never registered throws; it is swallowed so onDestroy
     * still reaches super.onDestroy.
     */
    private void destroyInstallStateListener() {
        try {
            unregisterReceiver(mInstallStateListener);
        } catch (Exception ignored) {
        }
    }

    public static String getBTAddress() {
        return mBTAddress;
    }

    public static Handler getWebViewHandler() {
        return mWebViewHandler;
    }

    public static WebStoreWebViewActivity getInstance() {
        return mWebStoreWebViewActivity;
    }

    /**
     * From API 33 a runtime receiver must declare whether it is exported; RECEIVER_EXPORTED lets
     * broadcasts from other processes reach it.
     */
    private void makeInstallStateListener() {
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction("com.samsung.android.gearOPlugin.WebViewUIControl.setInstalled");
        installFilter.addAction("com.samsung.android.gearOPlugin.WebViewUIControl.cancelInstalling");
        installFilter.addAction("com.samsung.android.gearOPlugin.WebViewUIControl.getGMState");
        installFilter.addAction("com.samsung.android.gearOPlugin.WebViewUIControl.setDeleted");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mInstallStateListener, installFilter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mInstallStateListener, installFilter);
        }
    }

    /**
     * Turns each broadcast into a call to a page function, routed through getMainURLEvent so the
     * load happens on the main thread; e.g. setInstalled with appID "com.x.y" runs
     * "javascript:setInstalled('com.x.y')".
     */
    BroadcastReceiver mInstallStateListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String appId = intent.getStringExtra("appID");
            String GM_state = intent.getStringExtra("GMState");
            Log.d(TAG, "appID_ReCevier:" + appId);
            // The three per-app actions need an appID and are ignored without one; the state query
            // below does not.
            if (appId != null) {
                if (intent.getAction().equals("com.samsung.android.gearOPlugin.WebViewUIControl.setInstalled")) {
                    Log.d(TAG, "setInstalled");
                    getMainURLEvent("javascript:setInstalled('" + escapeJsString(appId) + "')");

                } else if (intent.getAction().equals("com.samsung.android.gearOPlugin.WebViewUIControl.cancelInstalling")) {
                    Log.d(TAG, "cancelInstalling");
                    getMainURLEvent("javascript:cancelInstalling('" + escapeJsString(appId) + "')");

                } else if (intent.getAction().equals("com.samsung.android.gearOPlugin.WebViewUIControl.setDeleted")) {
                    Log.d(TAG, "setDeleted");
                    getMainURLEvent("javascript:setDeleted('" + escapeJsString(appId) + "')");
                }

            }

            if (intent.getAction().equals("com.samsung.android.gearOPlugin.WebViewUIControl.getGMState")) {
                // String.valueOf turns a missing GMState extra into the text "null", so the page
                // then receives setGearStatus('null').
                getMainURLEvent("javascript:setGearStatus('" + escapeJsString(String.valueOf(GM_state)) + "')");
            }
        }
    };

    /**
     * targetPage picks the page for makeMoveToPageJavaScript: 0 when no extra is given, else the
     * last matching check wins, so target (3) beats categoryID (4), which beats appID (1); appID
     * plus categoryID gives 4.
     */
    private void openDetailPage(Intent intent, int from) {
        Log.d(TAG, "openDetailPage() : " + intent.getDataString());
        // Page type passed to makeMoveToPageJavaScript
        int targetPage = 0;
        boolean isFromNotification = intent.getBooleanExtra("isFromNotification", false);


        // On a new intent the bundle is skipped so the config built at creation is kept.
        if(from != FROM_ONNEWINTENT){
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                mConfig = bundle.getParcelable("config");
            }
        }

        if (mConfig == null) {
            Log.d(TAG, "info is null.");
            mConfig = new MobileWebStoreConfig(mContext);
        }

        // Rebinding on every call keeps the config reporting to this activity through
        // getMainURLEvent.
        mConfig.setContext(this);
        mConfig.setWebStoreEventListener(this);

        clearNotiData(isFromNotification);

        // The three fields are replaced only if at least one extra is present, clearing missing
        // ones to null; with none present the earlier values remain.
        if(intent.getStringExtra("appID") != null || intent.getStringExtra("categoryID") != null || intent.getStringExtra("target") != null)
        {
            if(intent.getStringExtra("appID") != null)
            {
                mConfig.setAppID(intent.getStringExtra("appID"));
                targetPage = 1;
            }
            else {
                mConfig.setAppID(null);
            }

            if(intent.getStringExtra("categoryID") != null) {
                mConfig.setCategoryID(intent.getStringExtra("categoryID"));
                targetPage = 4;
            }
            else {
                mConfig.setCategoryID(null);
            }

            if(intent.getStringExtra("target") != null) {
                mConfig.setTarget(intent.getStringExtra("target"));
                targetPage = 3;
            }
            else {
                mConfig.setTarget(null);
            }
        }
        // Only a new intent moves the page at once, by running the script built from the updated
        // config in the page already loaded.
        if(from == FROM_ONNEWINTENT) {
            getMainURLEvent(MobileWebStoreUtils.makeMoveToPageJavaScript(mConfig, targetPage));
        }
    }

    /**
     * The loading dialog cannot be dismissed by an outside touch; Back dismisses it and finishes
     * the activity, so leaving during loading closes the store.
     */
    private void setPageLoadingDialog() {
        mPageLoadingDialog = new CommonDialog(this, 0, 4, 0);
        mPageLoadingDialog.createDialog();
        mPageLoadingDialog.setMessage(getResources().getString(R.string.ss_loading_ing_abb));
        mPageLoadingDialog.setCanceledOnTouchOutside(false);
        mPageLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (Wv1 != null) {
                        if (getPageLoadingDialog(WebStoreWebViewActivity.this) != null && getPageLoadingDialog(WebStoreWebViewActivity.this).isShowing())
                            getPageLoadingDialog(WebStoreWebViewActivity.this).dismiss();
                    }
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the page's own closeWebview function in the main WebView instead of closing any popup
     * WebView from native code.
     */
    public void closeSecondWebView() {
        Log.d(TAG, "closeSecondWebView");
        Wv1.loadUrl("javascript:closeWebview()");
    }

    /**
     * The callback goes on the shared HostManagerInterface before init, replacing any earlier one,
     * so it is ready whenever the connection reports back.
     */
    public void connectHostManager() {
        Log.d(TAG, "gearoplugin connectHostManager");

        HostManagerInterface.getInstance().connectCallback = new BaseHostManagerInterface.ConnectCallback() {
            @Override
            public void onConnected() {
                Log.d(TAG, "gearoplugin onConnected!");
                getConfig(WebStoreWebViewActivity.this).sendAppsinfoToWebserver(getBTAddress());
            }
        };
        HostManagerInterface.getInstance().init(this);
    }

    /**
     * Results may arrive off the UI thread, so all handling is posted. "timeout" shows the network
     * error; null, "unknown" or a URL that fails isUrlValid shows the 0401 error; each of these
     * finishes the activity, and only a valid URL is loaded.
     */
    @Override
    public void getMainURLEvent(final String url) {
        Log.d(TAG, "URL returned");
        mWebViewHandler.post(new Runnable() {
            @Override
            public void run() {
                if(url!=null) {
                    if (!url.equals("timeout") && !url.equals("unknown")) {
                        if (MobileWebStoreUtils.isUrlValid(url)) {
                            Wv1.loadUrl(url);
                        } else {
                            Toast.makeText(getWebStoreContext(WebStoreWebViewActivity.this), getResources().getString(R.string.sa_error_0401_desc), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else if(url.equals("timeout")) {
                        Toast.makeText(getWebStoreContext(WebStoreWebViewActivity.this), getResources().getString(R.string.sa_network_error_text), Toast.LENGTH_LONG).show();
                        finish();
                    } else if(url.equals("unknown")){
                        Toast.makeText(getWebStoreContext(WebStoreWebViewActivity.this), getResources().getString(R.string.sa_error_0401_desc), Toast.LENGTH_LONG).show();
                        finish();
                    }

                } else {
                    Toast.makeText(getWebStoreContext(WebStoreWebViewActivity.this), getResources().getString(R.string.sa_error_0401_desc), Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        HostManagerUtils.setRequestedOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_webstorewebview);

        Log.d(TAG, "onCreate()");
        // Created before anything in onCreate can post to it.
        mWebViewHandler = new Handler(Looper.getMainLooper());
        mWebStoreWebViewActivity = this;

        // Runs before the WebView is found; the onCreate path of openDetailPage never touches Wv1.
        openDetailPage(getIntent(), FROM_ONCREATE);

        Wv1 = findViewById(R.id.webView);
        setPageLoadingDialog();
        // Skips showing the dialog if the activity is already finishing, so no window is opened
        // for a closing activity.
        if (!isFinishing()) {
            if (mPageLoadingDialog != null && !mPageLoadingDialog.isShowing()) {
                mPageLoadingDialog.show();
            }
        }


        Wv1.getSettings().setDefaultTextEncodingName("UTF-8");
        // JavaScript is needed because broadcasts and navigation reach the page as javascript:
        // URLs.
        Wv1.getSettings().setJavaScriptEnabled(true);
        Wv1.getSettings().setDomStorageEnabled(true);
        Wv1.getSettings().setUseWideViewPort(true);
        Wv1.getSettings().setAllowFileAccess(true);
        // With LOAD_NO_CACHE every load is fetched again rather than served from the cache.
        Wv1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Scroll bars stay hidden until onPageFinished turns them back on.
        Wv1.setVerticalScrollBarEnabled(false);
        Wv1.setHorizontalScrollBarEnabled(false);
        // Together with multiple-window support, this makes window.open and target links call
        // onCreateWindow below.
        Wv1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        Wv1.getSettings().setSupportMultipleWindows(true);
        Wv1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are switched on per WebView, so the main view is passed.
        cookieManager.setAcceptThirdPartyCookies(Wv1, true);

        Wv1.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(view.getContext());

                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.d(TAG, "shouldOverrideUrlLoading() download getUrl=" + url);
                        return handleUrlLoading(WebStoreWebViewActivity.this, view, url);
                    }
                });
                ((WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        Wv1.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            String[] seperation = url.split("/");
            String filename = seperation[seperation.length - 1];

            DownloadManager mgr = (DownloadManager)getWebStoreContext(WebStoreWebViewActivity.this).getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setTitle(filename);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            // Makes sure the public Downloads folder exists before the request is queued.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            mgr.enqueue(request);
            Toast.makeText(getWebStoreContext(WebStoreWebViewActivity.this), com.samsung.wearable.hostmanager.R.string.downloading_app, Toast.LENGTH_LONG).show();
        });
        Wv1.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, final String url) {
                Log.d(TAG, "onPageFinished : " + url);
                if (getPageLoadingDialog(WebStoreWebViewActivity.this) != null &&
                        getPageLoadingDialog(WebStoreWebViewActivity.this).isShowing()) {
                    getWebViewHandler().post(new Runnable() {
                        public void run() {
                            getPageLoadingDialog(WebStoreWebViewActivity.this).dismiss();
                            Wv1.setVerticalScrollBarEnabled(true);
                            Wv1.setHorizontalScrollBarEnabled(true);
                        }
                    });
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The older String overload; the default request-based overload forwards the URL
            // string here, so both paths reach handleUrlLoading.
            @Deprecated
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading() download getUrl=" + url);
                return handleUrlLoading(WebStoreWebViewActivity.this, view, url);
            }
        });
        // A static switch, so remote debugging applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(true);
        mBTAddress = HostManagerUtils.getCurrentDeviceID(this);

        makeInstallStateListener();
        mConfig.setContext(this);

        BaseHostManagerInterface hostManager = BaseHostManagerInterface.getObject();

        // When the host manager is missing or not available, the app list is sent later from
        // onConnected; otherwise it is sent at once.
        if ((hostManager == null || !hostManager.IsAvailable())) {
            Log.d(TAG, "Hostmanager is null");
            connectHostManager();
        } else {
            mConfig.sendAppsinfoToWebserver(mBTAddress);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Clears the static reference and drops posted runnables so nothing touches this activity
        // or its WebView after it is destroyed.
        mWebStoreWebViewActivity = null;
        if (mWebViewHandler != null) {
            mWebViewHandler.removeCallbacksAndMessages(null);
        }
        if (mPageLoadingDialog != null) {
            mPageLoadingDialog.dismiss();
        }

        destroyInstallStateListener();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history first; only with no history left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && Wv1.canGoBack()) {
            Wv1.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the launching
        // one.
        setIntent(intent);
        Log.d(TAG, "webstore_onNewIntent");
        openDetailPage(intent, FROM_ONNEWINTENT);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Wv1 != null) {
            // WebView timers are shared across the process, so this resumes them in case they were
            // paused.
            Wv1.resumeTimers();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged()");
    }

}
