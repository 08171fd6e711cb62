package com.samsung.wearable.bandplugin.pm.webstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.pm.webstore.MobileWebStoreUtils;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

/**
 * This Activity creates a new web view that also accepts windows opened by its scripts.
 * 
 */

public class WebStoreAdditionalWebViewActivity extends Activity {
	public WebView Wv2;
	/**
	 * Set in onCreate and reset to null in onDestroy, so getInstance returns null whenever no
	 * instance is alive.
	 */
	private static WebStoreAdditionalWebViewActivity mWebStoreSecondWebViewActivity;
	/**
	 * Main-looper handler shared by all instances; page-finished work is posted through it so the
	 * dialog and scrollbar changes run on the main thread.
	 */
	private static Handler mAdditionalWebViewHandler = new Handler(Looper.getMainLooper());
	private CommonDialog mAdditionalPageLoadingDialog;
	private String URL = null;
	private Context mContext = this;
	final static String TAG = WebStoreAdditionalWebViewActivity.class.getSimpleName();
	
	public static CommonDialog getPageLoadingDialog(WebStoreAdditionalWebViewActivity activity) {
		return activity.mAdditionalPageLoadingDialog;
	}
	
	public static Context getContext(WebStoreAdditionalWebViewActivity activity) {
		return activity.mContext;
	}
	
	public static Handler getAdditionalWebViewHandler() {
		return mAdditionalWebViewHandler;
	}


	//To get the instance of this activity from outside
	public static WebStoreAdditionalWebViewActivity getInstance() {
		return mWebStoreSecondWebViewActivity;
	}

	/**
	 * Loading dialog that cannot be dismissed by touching outside; its key listener makes Back
	 * close both the dialog and the activity instead of only the dialog.
	 */
	private void setPageLoadingDialog(){
	    	mAdditionalPageLoadingDialog = new CommonDialog(this, 0, 4, 0);
			mAdditionalPageLoadingDialog.createDialog();
			mAdditionalPageLoadingDialog.setMessage(getResources().getString(R.string.ss_loading_ing_abb));
			mAdditionalPageLoadingDialog.setCanceledOnTouchOutside(false);
			mAdditionalPageLoadingDialog .setOnKeyListener(new DialogInterface.OnKeyListener() {
			    @Override
			    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			    	
			        if (keyCode == KeyEvent.KEYCODE_BACK) {
			            if (Wv2 != null) {
			            	 if ((getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this) != null) && ( getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this).isShowing())) {
			            		 getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this).dismiss();
			            	 }
			            }
			            finish();
			            return true;
			        }
			        // Keys other than Back are returned unhandled so the dialog processes them
			        // normally.
			        return false;
			    }
			});
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {

		super.onConfigurationChanged(config);
		Log.d(TAG, "onConfigurationChanged()");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HostManagerUtils.setRequestedOrientation(this,ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_webstorewebview);
		Log.d(TAG, "onCreate()");
		// Published before the page loads so that code reacting to this page's links can already
		// reach the activity through getInstance.
		mWebStoreSecondWebViewActivity = this;
		// getting the extras
		URL = getIntent().getStringExtra("URL");
		Wv2 = (WebView) findViewById(R.id.webView);
		setPageLoadingDialog();
		Wv2.getSettings().setDefaultTextEncodingName("UTF-8");
		Wv2.getSettings().setJavaScriptEnabled(true);

		Wv2.getSettings().setDomStorageEnabled(true);
		Wv2.getSettings().setUseWideViewPort(true);
		
		Wv2.getSettings().setAllowFileAccess( false );
		// Scrollbars stay hidden while the first page loads and are turned back on in
		// onPageFinished.
		Wv2.setVerticalScrollBarEnabled(false);
		Wv2.setHorizontalScrollBarEnabled(false);
		// Automatic window opening together with multiple-window support makes window.open calls
		// reach onCreateWindow below.
		Wv2.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		Wv2.getSettings().setSupportMultipleWindows(true);
		Wv2.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies(Wv2,true);
		Wv2.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                    boolean isUserGesture, Message resultMsg) {
                // Each script-opened window gets a new WebView; handing it back through the
                // transport message lets the requesting page drive that view.
                WebView childView = new WebView(getApplicationContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childView);
                resultMsg.sendToTarget();
                return true;
            }
        });
		Wv2.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, final String url) {
				Log.d(TAG,"onPageFinished" + url);
				// The dialog check runs on every page finish, but the posted dismissal and
				// scrollbar change happen only while the dialog is still showing.
				if ((getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this) != null) && ( getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this ).isShowing())) {
					getAdditionalWebViewHandler().post(new Runnable() {

						@Override
						public void run() {
							getPageLoadingDialog(WebStoreAdditionalWebViewActivity.this).dismiss();
							Log.d(TAG, "Closed the page loading dialog");
							Wv2.setVerticalScrollBarEnabled(true);
							Wv2.setHorizontalScrollBarEnabled(true);
						}
					});
				}
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
				super.onPageStarted(view, url, favicon);
				
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {

				Log.d(TAG,"shouldOverrideUrlLoading() download getUrl=" + url);

				if (url.startsWith("gearmanager://")) {
					try{
						final Uri uri = Uri.parse(url);
						MobileWebStoreUtils.getHostInfoInUri(getContext(WebStoreAdditionalWebViewActivity.this), uri);
					}catch(Exception e){
						Log.d(TAG, "Error"+e);
					}
					return true;
				}

				return false;
			}

		});
		Wv2.loadUrl(URL);
	}

	
	@Override
	public void onDestroy() {
		Log.d(TAG,"onDestroy");
		mWebStoreSecondWebViewActivity = null;
		// The main web store activity is told here that its second web view is gone, whichever way
		// this activity ends.
		WebStoreWebViewActivity.getInstance().closeSecondWebView();
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through this WebView's history; only when there is none left does the
		// default handling finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && Wv2.canGoBack()) {
			Wv2.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
