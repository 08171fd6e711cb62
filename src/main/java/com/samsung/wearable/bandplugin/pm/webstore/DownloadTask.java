/*
 * Downloads one file over HTTPS into the app's private files directory and then asks for an app
 * install by broadcast. `doInBackground` fetches `sUrl[0]` into
 * `AUTO_UPDATE/webstore_imagefile_name.png`, replacing any earlier copy, and returns null on
 * success or an error text on failure. `onPostExecute` then runs on the UI thread, shows a toast
 * for a non-null result and sends the install broadcast either way. The broadcast carries the app
 * details given to the constructor, including `mDownloadUrl`, which is separate from the URL
 * actually fetched.
 */
package com.samsung.wearable.bandplugin.pm.webstore;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final static String TAG = DownloadTask.class.getSimpleName();
    /**
     * Only forwarded in the broadcast; the bytes downloaded come from the URL passed to `execute`.
     */
    private String mDownloadUrl;
    private String mFileLength;
    private Context context;
    String mAppID;
    private String mAppName;
    /**
     * Stays null until `doInBackground` builds the target directory path.
     */
    String path = null;

    /**
     * Null means the file was written or the task was cancelled; otherwise the text is an HTTP
     * status line or an exception's `toString()`.
     */
    @Override
    public String doInBackground(String... sUrl) {
        Thread.currentThread().setName("AST:DownloadTask");
        InputStream input = null;
        OutputStream output = null;
        HttpsURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);
            // The cast requires an https URL; any other scheme throws here, and the exception
            // comes back as the result text.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setSSLSocketFactory(HostManagerUtils.createSystemCertificates().getSocketFactory());
            connection.connect();
            // For example, a 404 returns "Server returned HTTP 404 Not Found" before any file is
            // touched; `finally` still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            input = connection.getInputStream();
            path = context.getFilesDir().getAbsolutePath() + File.separator + "AUTO_UPDATE";
            File dir = new File(path);
            if(!dir.exists()) {
                Log.d(TAG, "entered and file not present");
                // The `mkdirs` result is only logged; if it fails, the `FileOutputStream` below
                // throws, and that becomes the returned error.
                Log.d(TAG, "make directory return value:: " + dir.mkdirs());
            }
            File imageFileWebStore = new File (path + File.separator + "webstore_imagefile_name.png");
            if(imageFileWebStore.exists()) {
                if(imageFileWebStore.delete())
                    Log.d(TAG,"image file delete");
            }
            Log.d(TAG, "Path for downloading file from webstore is:: " +path + File.separator + "webstore_imagefile_name.png");
            output = new FileOutputStream(path + File.separator + "webstore_imagefile_name.png");
            // The body is copied in chunks of at most 4096 bytes, so a 10000-byte body is written
            // as 4096, 4096 and 1808.
            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {

                // Cancellation is checked once per chunk and leaves a partial file; AsyncTask then
                // calls `onCancelled` instead of `onPostExecute`, so no broadcast is sent.
                if (isCancelled()) {
                    input.close();
                    return null;
                }

                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            // Close failures are swallowed so that `disconnect` still runs.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }

        Thread.currentThread().setName("AST:PLG");
        return null;
    }

    @Override
    public void onPostExecute(String result) {

        Log.d(TAG, "doenload Task onPostExecute()");

        // A failure only adds a toast; it does not stop the install broadcast below.
        if (result != null) {
            Log.d(TAG, "FAILED:: " + result);
            Toast.makeText(context, "Download error for AppIcon: " + result,
                    Toast.LENGTH_LONG).show();
        }

        Intent broad = new Intent();
        broad.setAction("com.samsung.android.gearOplugin.ACTION_INSTALL_FROM_WEBSTORE");
        broad.putExtra("URL", mDownloadUrl);
        broad.putExtra("isDownload", true);
        broad.putExtra("fileLength", mFileLength);
        broad.putExtra("title", mAppName);
        broad.putExtra("appID", mAppID);
        BroadcastHelper.sendBroadcast(context, broad);
    }

    public DownloadTask(Context context, String appID, String fileLength, String appName, String downloadUrl) {
        this.context = context;
        mAppID = appID;
        mFileLength = fileLength;
        mAppName = appName;
        mDownloadUrl = downloadUrl;
    }
}
