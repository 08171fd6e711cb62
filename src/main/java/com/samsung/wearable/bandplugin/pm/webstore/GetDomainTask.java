/*
 * Looks up the web store domain for the device's mobile country code, then reports the result to a
 * per-device handler. `doInBackground` takes the MCC from a test-config override, else from the
 * device, else an empty string, and sends a GET to the `getDomain` API with 40-second connect and
 * read timeouts. On HTTP 200 it parses the JSON, writes the domain into the shared
 * `MobileWebStoreConfig` and saves the domain and MCC as preferences keyed by device ID. Any
 * exception is reported to the web store event listener as "timeout" or "unknown", but only if a
 * listener is set. `onPostExecute` then sends message `what` 1 with the domain, or 2 with a null
 * `obj`, to the config's handler for this device.
 */
package com.samsung.wearable.bandplugin.pm.webstore;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class GetDomainTask extends AsyncTask<Void, Void, MobileWebStoreConfig> {

    private final static String TAG = GetDomainTask.class.getSimpleName();
    private Context mContext;
    private String deviceID;
    /**
     * Written on the background thread and read in `onPostExecute`; the same instance is also the
     * task's result.
     */
    private MobileWebStoreConfig mConfig;

    @Override
    public MobileWebStoreConfig doInBackground(Void... params) {
        Thread.currentThread().setName("AST:PLG:" + GetDomainTask.class.getSimpleName());
        Log.d(TAG, "GetDomainTask doInBackground");
        Log.d(TAG, "execute getdomain");
        InputStream inputStream = null;
        String srMcc = null;
        srMcc = CommonUtils.getMCCFromTestconfig();
        // Only a null override falls back to the device, so an empty test value is kept as it is.
        if (srMcc == null) {
            srMcc = HostManagerUtils.getMCC(mContext);
            // An empty or null MCC becomes "", so the query ends in "mcc=" rather than the text
            // "null".
            if(TextUtils.isEmpty(srMcc)) {
                srMcc = "";
            }
        }
        String domainUrl = CommonUtils.getDomainUrlForWebStore();
        Log.d(TAG, "getDomainForWebStore" + " getDomainURLTestConfig:" + domainUrl);
        HttpURLConnection httpURLConnection = null;
        String sendPostUrl = "https://" + domainUrl + "/api/getDomain.as" + "?mcc=" + srMcc;
        Log.d(TAG, "GetDomainTask doInBackground Excuting normal API for M OS and higher.");
        try {
            Log.d(TAG, "getDomain : " + sendPostUrl);

            URL url = new URL(sendPostUrl);
            httpURLConnection = (HttpsURLConnection)url.openConnection();
            httpURLConnection.setRequestMethod("GET");

            ((HttpsURLConnection)httpURLConnection).setSSLSocketFactory(HostManagerUtils.createSystemCertificates().getSocketFactory());
            httpURLConnection.setConnectTimeout(40000);
            httpURLConnection.setReadTimeout(40000);
            // Getting the response code opens the connection, so the timeouts set above apply
            // here.
            int code = httpURLConnection.getResponseCode();
            if (code == 200) {
                inputStream = httpURLConnection.getInputStream();
                String strResponse = MobileWebStoreUtils.convertHttpStreamToString(inputStream);
                Log.d(TAG, "getDomainForWebStore() strResponse" + strResponse);
                Log.d(TAG, "domain response success.");
                JSONObject json = new JSONObject(strResponse);
                // All three keys are required; if any is missing, `getString` throws a
                // `JSONException`, the domain is not set and the listener gets "unknown".
                String returnCode = json.getString("returnCode");
                String errorCode = json.getString("errorCode");
                String domain = json.getString("domain");
                // The domain is set before the preferences are saved, so if saving throws, the
                // config already holds the domain while the listener is told "unknown".
                mConfig.setURLLink(domain);
                Log.d(TAG, "GetDomainTask doInBackground errorCode" + errorCode);
                HostManagerInterface.getInstance().setPreferenceWithFilename(deviceID, "bnr_hm_shared_preference",
                        "web_store_Domain", domain);
                HostManagerInterface.getInstance().setPreferenceWithFilename(deviceID, "bnr_hm_shared_preference",
                        "web_store_mcc", srMcc);
            } else {
                Log.d(TAG, "domain response fail.");
                Log.d(TAG, "Http error " + code);
            }
        } catch (UnknownHostException | SocketTimeoutException e) {
            e.printStackTrace();
            Log.d(TAG, "domain response timeout.");
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent(
                        "timeout");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent(
                        "unknown");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent(
                        "unknown");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent(
                        "unknown");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (MobileWebStoreUtils.getWebStoreEventListener() != null) {
                MobileWebStoreUtils.getWebStoreEventListener().getMainURLEvent(
                        "unknown");
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        Thread.currentThread().setName("AST:PLG");
        return mConfig;
    }

    @Override
    public void onPostExecute(MobileWebStoreConfig result) {
        Message m = Message.obtain();
        // Checks `mConfig` rather than `result`; they are the same object, so either gives the
        // same link.
        if(mConfig.getURLLink() != null)
            m.what = 1;
        else m.what = 2;
        m.obj = mConfig.getURLLink();
        // The handler is looked up by `deviceID`, so the message reaches the handler for the
        // device this lookup was started for.
        mConfig.getWebstoreHandler(deviceID).sendMessage(m);
        super.onPostExecute(result);
    }

    public GetDomainTask(Context context, String deviceID, MobileWebStoreConfig config) {
        mContext = context;
        this.deviceID = deviceID;
        this.mConfig = config;
    }

}
