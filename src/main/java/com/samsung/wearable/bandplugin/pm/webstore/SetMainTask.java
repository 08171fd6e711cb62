/*
 * Sends device and account details as a form POST to a web store's setMain endpoint on a
 * background thread, then reports a page URL to the registered web store listener. doInBackground
 * fills in a missing domain from the device's stored preferences, builds the endpoint URL, fills
 * default values for some config fields and writes the form body. On HTTP 200 it hands the
 * response to MobileWebStoreUtils.getCIDfromresonse together with the same config object. Network
 * failures are reported to the listener as "timeout" or "unknown". onPostExecute then passes the
 * debug or main page URL from that shared config to the listener.
 */
package com.samsung.wearable.bandplugin.pm.webstore;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

/**
 * The result is the config instance given to the constructor, returned on success and on failure
 * alike.
 */
class SetMainTask extends AsyncTask<Void, Void, MobileWebStoreConfig> {
    private static final String TAG = "SetMainTask";
    private Context mContext;
    private String deviceID;
    /**
     * This task writes the URL link, access token, volt model and web API version into this shared
     * object, and the response parser receives it too.
     */
    private MobileWebStoreConfig mConfig;

    @Override
    public MobileWebStoreConfig doInBackground(Void... args) {
        Thread.currentThread().setName("AST:PLG:sendHttpPostTask");
        Log.d(TAG, "sendHttpPOSTTask doInBackground");

        // The domain is read from the per-device preference file only when no link has been set
        // yet.
        if (mConfig.getURLLink() == null) {
            Log.d(TAG, "sendHttpPOSTTask getURLLink is null case.");
            mConfig.setURLLink(HostManagerInterface.getInstance()
                    .getPreferenceWithFilename(
                            deviceID,
                            "bnr_hm_shared_preference",
                            "web_store_Domain"));
            Log.d(TAG, "sendHttpPOSTTask getURLLink : " + mConfig.getURLLink());
        }

        // Default to HTTPS when the stored link has no scheme
        String enrenceAPI = (!mConfig.getURLLink().contains("https://") && !mConfig.getURLLink().contains("http://")
                ? "https://" + mConfig.getURLLink()
                : mConfig.getURLLink()) + "/api/setMain.as";
    	Log.d(TAG, "sendHttpPostTask doInBackground() enrerance API is :" + enrenceAPI);
    	
    	OutputStream os = null; // for HTTP Post
        HttpsURLConnection urlConnection = null;
        InputStream responseStream = null;
        BufferedWriter writer;
        
        int currentOSVersion = Build.VERSION.SDK_INT;
        Log.d(TAG, "sendHttpPostTask doInBackground() currentOSVersion="+currentOSVersion);
        Log.d(TAG, "sendHttpPostRequestTask for Permissions Excuting Noraml API for "
                + "M " + "Os and higher");
 
        try {
            URL url = new URL(enrenceAPI);
            urlConnection = (HttpsURLConnection) url.openConnection();

            urlConnection.setRequestMethod("POST");
            
            //For HTTPS
            urlConnection.setSSLSocketFactory(HostManagerUtils.createSystemCertificates().getSocketFactory());
            
            // Connect and read each allow 40 seconds, so one stalled request can hold this
            // background thread for up to about 80 seconds.
            urlConnection.setConnectTimeout(40000);
            urlConnection.setReadTimeout(40000);

            // Let the classLib know this is a POST.
            urlConnection.setDoOutput(true);
       
            // This check only logs whether a token is present; the token that is sent is decided
            // by the check below.
            if (mConfig.getAccessTokenValue() != null && !TextUtils.isEmpty(mConfig.getAccessTokenValue())) {
            	Log.d(TAG, "Token value is existed.already Logined.");
            } else {
            	Log.d(TAG, "Token is empty. need to login.");
            }
            
            // A non-empty config token replaces the current access token. Calling equals on the
            // getter results requires them to be non-null.
            if (!mConfig.getConfigAccessTokenValue().equals("")) {
            	mConfig.setAccessTokenValue(mConfig.getConfigAccessTokenValue());
            }
            
            // An empty volt model becomes N and an empty web API version becomes 5.0 before they
            // are sent.
            if (mConfig.getVoltModel().equals("")) {
            	mConfig.setVoltModel("N");
            }
            
            if (mConfig.getWebApiVersion().equals("")) {
            	mConfig.setWebApiVersion("5.0");
            }
            
            // The fields are encoded as key=value pairs joined by &, in this order;
            // getEncodedQuery returns them without a leading question mark, ready to use as the
            // request body.
            Uri.Builder builder = new Uri.Builder()
            .appendQueryParameter("mcc", mConfig.getMcc())
            .appendQueryParameter("mnc", mConfig.getMnc())
            .appendQueryParameter("csc", mConfig.getCsc())
            .appendQueryParameter("deviceModel", mConfig.getDeviceModel())	
	    	.appendQueryParameter("openApiVersion", mConfig.getApiLevel())
	    	.appendQueryParameter("gosversion", mConfig.getgOSVersion())
	    	.appendQueryParameter("manufacturer", mConfig.getsDeviceName())
	    	.appendQueryParameter("at", mConfig.getAccessTokenValue())
	    	.appendQueryParameter("acl", mConfig.getAclValue())
	    	.appendQueryParameter("preloadApp", mConfig.getPreLoadAppsList())
	    	.appendQueryParameter("postloadApp",mConfig.getPostLoadAppsList())
	    	.appendQueryParameter("deviceId", mConfig.getDevice_ID())
	    	.appendQueryParameter("duid", mConfig.getHashDuid())
	    	.appendQueryParameter("webApiVersion", mConfig.getWebApiVersion())
	    	.appendQueryParameter("debugStaticUrl", mConfig.getDebugStaticURL())
			.appendQueryParameter("voltModel", mConfig.getVoltModel())
			.appendQueryParameter("managerVersion", mConfig.getManagerVersion())
            .appendQueryParameter("gearSerial", mConfig.getGearSerial())
            .appendQueryParameter("deviceLocale", mConfig.getDeviceLocale())
            .appendQueryParameter("timezoneOffset", mConfig.getTimezoneOffset());
	    	String query = builder.build().getEncodedQuery();
	    	
            // With doOutput set, getting the output stream sends the request as a POST. The body
            // is written as UTF-8 and closed before the response is read.
            os = urlConnection.getOutputStream();
            writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            writer.close();
            os.close();

            // Only 200 counts as success; any other code is logged, and the config comes back
            // without data from the response.
            int responseCode = urlConnection.getResponseCode(); //now it's be executed connect()
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                responseStream = urlConnection.getInputStream(); //POST result data here
                // The config is returned immediately after parsing; the finally block still closes
                // the streams and disconnects.
                MobileWebStoreUtils.getCIDfromresonse(responseStream, mContext, deviceID, mConfig);
                return mConfig;
            } else {
                Log.d(TAG, "Http error " + responseCode);
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.d(TAG, "sendHttpTask timeout.");
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent("timeout");
            }
         } catch (UnsupportedEncodingException e) {
	         e.printStackTrace();
	         if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
	             MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent("unknown");
	         }
         } catch (IOException e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent("unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent("unknown");
            }
        } finally {
            // Each close runs on its own, so a failure closing the response stream does not stop
            // the output stream close or the disconnect.
            if (responseStream != null) try {
                responseStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (os != null) try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (urlConnection != null)
                urlConnection.disconnect();
        }
        // Restores the thread name; the success path returns earlier, before this line.
        Thread.currentThread().setName("AST:PLG");
        return mConfig;
    }

    @Override
    public void onPostExecute(MobileWebStoreConfig result) {
        Log.d(TAG, "onPostExecute()sendHttpPostTask");
        if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
            if ("debug".equals(mConfig.getFromWhere())) {
                MobileWebStoreUtils.getWebStoreEventListener()
                        .getMainURLEvent(mConfig.getDebugModePageURL());
            } else {
                MobileWebStoreUtils.getWebStoreEventListener()
                        .getMainURLEvent(mConfig.getMainPageURL());
            }

        }

        Log.d(TAG, "send getMain URL.");
    }

    /**
     * Stores the given references; the config object stays shared with the caller, who sees every
     * field this task and the parser write.
     */
    public SetMainTask(Context context, String deviceID, MobileWebStoreConfig config) {
        this.mContext = context;
        this.deviceID = deviceID;
        this.mConfig = config;
    }
}
