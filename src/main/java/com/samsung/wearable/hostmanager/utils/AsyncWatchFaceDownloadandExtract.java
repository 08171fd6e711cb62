/*
 * Background task that fetches an XML list from a server, takes the first download URL from it,
 * saves that file into an app-private folder and unpacks it there. setContext, setDownloadListener
 * and setSERVER_URL must all be called before execute, since doInBackground ignores its params and
 * reads these fields. The listener hears one outcome: a non-200 response reports failure at once
 * and sets mFailureReported. onPostExecute reports failure for any other null result only while
 * that flag is unset.
 */
package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AsyncWatchFaceDownloadandExtract extends AsyncTask<String, Integer, File> {

    public static String WATCHFACE_RESOURCE_URL = "https://www.watchface-server.example/common/support/firmware/downloadUrlList.do?prd_mdl_name=SM-R370WATCHFACES&loc=global";
    private String SERVER_URL;
    private Context mContext;

    private long mFileSize;
    private String TAG = "AsyncWatchFaceDownloadandExtract";
    private DownloadListener downloadListener;
    /**
     * Set once a failure callback has gone out from the background thread, so onPostExecute does
     * not send a second one.
     */
    private boolean mFailureReported;

    public abstract static class DownloadListener {
        public abstract void downLoadCompleted();

        public abstract void downLoadFailed();
    }

    @Override
    public File doInBackground(String... params) {
        // Lines are appended without their breaks, so the parser sees the whole response as one
        // string.
        StringBuffer response = new StringBuffer();
        URL url;
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            url = new URL(SERVER_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            HttpURLConnection.setFollowRedirects(true);
            int resCode = connection.getResponseCode();

            // The exception thrown after the callback is caught below, so the task still ends with
            // null and no second failure is sent.
            if (HttpURLConnection.HTTP_OK != resCode) {
                downloadListener.downLoadFailed();
                mFailureReported = true;
                throw new IOException("status code " + resCode + " != " + HttpURLConnection.HTTP_OK);
            }

            //read URL response
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            android.util.Log.d(TAG, "Response content : " + response.toString());
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new InputSource(new StringReader(response.toString())));

            NodeList nodeList = document.getElementsByTagName("FirmwareInfo");

            // Only the first FirmwareInfo element and its first DownloadURL child are used; with
            // no FirmwareInfo element the method returns null and onPostExecute reports one
            // failure.
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                Node urlNode = element.getElementsByTagName("DownloadURL").item(0);
                return downloadFile(urlNode.getTextContent());
            }

        } catch (IOException e) {
            e.printStackTrace();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();

        } catch (SAXException e) {
            e.printStackTrace();

        } finally {
            // Runs on every path, including after downloadFile returns, so the list connection is
            // released only after the file download has finished.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(File patchFile) {
        if (patchFile != null) {
            downloadListener.downLoadCompleted();
        } else if (!mFailureReported) {
            downloadListener.downLoadFailed();
        }
    }

    /**
     * Returns the saved file only when the URL parses, the response is 200, and both the copy and
     * the unzip finish; every other path returns null.
     */
    private File downloadFile(String requestUrl) {
        URL url = null;
        try {
            url = new URL(requestUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        android.util.Log.d(TAG, "requestUrl: " + requestUrl);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        connection.setInstanceFollowRedirects(true);
        try {
            if (HttpURLConnection.HTTP_OK != connection.getResponseCode()) {
                downloadListener.downLoadFailed();
                mFailureReported = true;
                throw new IOException("status code " + connection.getResponseCode() + " != " + HttpURLConnection.HTTP_OK);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // getFilesDir returns an existing folder, so mkdir only has to create this one subfolder,
        // and its result is not checked.
        String mFwDownloadPath = mContext.getFilesDir() + "/Moden";
        File mPathFile = new File(mFwDownloadPath);
        if(!mPathFile.exists()){
            mPathFile.mkdir();
        }
        // The file name is the text after the last '=', with any folder part dropped by getName.
        // For example, ".../get?file=pkg/faces.zip" gives "faces.zip", and a URL with no '=' falls
        // back to its last path segment.
        String[] temp = requestUrl.split("\\=");
        String mFwFileName = new File(temp[temp.length-1]).getName();
        android.util.Log.d(TAG, "2- mFwDownloadPath: " + mFwDownloadPath + ", mFwFileName: " + mFwFileName);

        // An existing file with this name is overwritten by the FileOutputStream below.
        File tempFile = new File(mFwDownloadPath, mFwFileName);

        BufferedInputStream inStream = null;
        OutputStream out = null;
        try {
            inStream = new BufferedInputStream(connection.getInputStream());
            out = new FileOutputStream(tempFile);

            int len = -1;
            int per0;
            int per = 0;
            byte[] b = new byte[1024];

            while ((len = inStream.read(b)) != -1) {
                out.write(b, 0, len);
                per0 = len;
                per = per + per0;

                // flush roughly every megabyte
                if (per > 1048576) {
                    // per counts bytes since the last flush; with full 1024-byte reads it passes
                    // 1,048,576 on the 1025th read and then resets to zero.
                    per = 0;
                    out.flush();
                }
            }

            // Decompress gets the full archive path and the same folder as its target.
            Decompress d = new Decompress(mFwDownloadPath + "/" + mFwFileName, mFwDownloadPath);
            d.unzip();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            connection.disconnect();
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return tempFile;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * If this is never set, new URL(null) throws MalformedURLException, an IOException that
     * doInBackground catches, so the task ends with one failure callback.
     */
    public void setSERVER_URL(String SERVER_URL) {
        this.SERVER_URL = SERVER_URL;
    }


}
