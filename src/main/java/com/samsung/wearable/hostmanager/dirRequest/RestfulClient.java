/*
 * Runs one HTTPS request with a JSON body and turns the reply into a small result object, leaving
 * the authorization value, result parsing and error handling to subclasses. execute() opens the
 * connection, writes getBody() as UTF-8, reads the status code and then calls the hooks in a fixed
 * order for that code. The outcome is reduced to one of the three RESPONSE_* values. mError is
 * cleared at the start of every execute() call and, for 400 and 401, read back afterwards to copy
 * a retry period that a subclass hook may have stored there.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public abstract class RestfulClient {

    /**
     * Values for Error.mRespCode; these are outcome codes chosen by execute(), not HTTP status
     * codes.
     */
    public static final int RESPONSE_SUCCESS = 1;
    public static final int RESPONSE_FAIL = 2;
    public static final int RESPONSE_RETRY = 3;
    private static final String TAG = "RestfulClient";
    private static final String RETRY_PERIOD = "retryPeriod";

    private String mUrl;
    private String mMethod;
    /**
     * Reset to null by each execute() call; subclasses fill it from their hooks, and getError()
     * exposes it afterwards.
     */
    protected Error mError;
    private JSONObject mBody;

    /**
     * Result of execute(): mRespCode holds a RESPONSE_* value, and mRetryPeriod is copied from
     * mError only on the 400/401 path, otherwise it stays 0.
     */
    public static class Error {
        protected int mRespCode;
        protected String mCode;
        protected long mRetryPeriod;
        protected String mMessage;
    }

    public RestfulClient(String url, String method, JSONObject body) {
        mUrl = url;
        mMethod = method;
        mBody = body;
    }

    public Error execute() {
        HttpsURLConnection urlConnection = null;
        OutputStream writer = null;
        // Clearing here keeps a retry period from an earlier call from leaking into this call's
        // result.
        mError = null;
        Error res = new Error();

        try {
            URL url = new URL(getUrl());
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod(getMethod());
            urlConnection.setRequestProperty("Content-Type", "application/json");

            // The body is sent as JSON while the reply is asked for as XML, which is why onError
            // may throw XmlPullParserException.
            urlConnection.setRequestProperty("Accept", "application/xml");
            urlConnection.setRequestProperty("Authorization", getAuthorization());
            // Only the log line depends on this test of the connection's string form; the request
            // itself is the same either way.
            if (urlConnection.toString().contains("com.cn")) {
                DirLog.i(TAG, "requested on CHINA server");
            } else {
                DirLog.i(TAG, "requested on GENERAL server");
            }
            // Connect and read each wait up to 30 seconds; a timeout is caught below and ends as
            // RESPONSE_FAIL.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // Output must be enabled before getOutputStream(), so a body is written whatever the
            // request method is.
            urlConnection.setDoOutput(true);

            writer = urlConnection.getOutputStream();
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(writer, "UTF-8"));
            // getBody() must be non-null here, since its toString() becomes the request payload.
            bw.write(getBody().toString());
            bw.flush();
            bw.close();

            // Reading the status code completes the request; the exchange happens here if it has
            // not already.
            int responseCode = urlConnection.getResponseCode();
            DirLog.i(TAG, "responseCode: " + responseCode);

            // Only 200 counts as success; a 201 or 204, for example, takes the failure branch and
            // ends as RESPONSE_FAIL.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                // A false header result is only logged; the call still reports success.
                if (onReponseHeader(urlConnection) == false) {
                    DirLog.i(TAG, "Header Fail, But response OK.");
                }
                // The boolean from onResult is not checked, so RESPONSE_SUCCESS depends on the
                // status code alone.
                onResult(urlConnection);
                onResponseHeartBeat(urlConnection);
                res.mRespCode = RESPONSE_SUCCESS;
                return res;
            } else {
                // onError runs for every non-200 code before the branches below; if it throws, the
                // catch blocks take over, the branch hooks are skipped and the result is
                // RESPONSE_FAIL.
                onError(responseCode, urlConnection);
                // 403 ends with onResultBlock() and no header processing.
                if (responseCode == HttpsURLConnection.HTTP_FORBIDDEN) {
                    DirLog.i(TAG, "HTTP_FORBIDDEN");
                    onResultBlock();
                    res.mRespCode = RESPONSE_FAIL;
                    return res;
                } else if (responseCode == HttpsURLConnection.HTTP_UNAUTHORIZED
                    || responseCode == HttpsURLConnection.HTTP_BAD_REQUEST) {
                    // 400 and 401 both take this path and are reported as RESPONSE_RETRY.
                    DirLog.i(TAG, "Get TOKEN from first HTTP_UNAUTHORIZED");
                    if (onReponseHeader(urlConnection) == false) {
                        DirLog.i(TAG, "No TOKEN!");
                    }
                    // mError is set only if a hook filled it during this call; for example, a hook
                    // storing mRetryPeriod = 60 yields res.mRetryPeriod = 60, and with no hook
                    // value the period is 0.
                    if (mError != null) {
                        res.mRetryPeriod = mError.mRetryPeriod;
                    } else {
                        res.mRetryPeriod = 0;
                    }
                    res.mRespCode = RESPONSE_RETRY;
                    return res;
                } else {
                    DirLog.i(TAG, "response Fail. responseCode is :" + responseCode);
                    if (onReponseHeader(urlConnection) == false) {
                        DirLog.i(TAG, "Header Fail");
                    }
                    res.mRespCode = RESPONSE_FAIL;
                    return res;
                }
            }
        } catch (IllegalArgumentException e) {
            // Every caught exception falls through to the RESPONSE_FAIL assignment after the
            // finally block.
            DirLog.i(TAG, "IllegalArgumentException : " + e.getMessage());
        } catch (SocketTimeoutException e) {
            DirLog.i(TAG, "SocketTimeoutException : " + e.getMessage());
        } catch (MalformedURLException e) {
            DirLog.i(TAG, "MalformedURLException : " + e.getMessage());
        } catch (XmlPullParserException e) {
            DirLog.i(TAG, "XmlPullParserException : " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            DirLog.i(TAG, "UnsupportedEncodingException : " + e.getMessage());
        } catch (ProtocolException e) {
            DirLog.i(TAG, "ProtocolException : " + e.getMessage());
        } catch (IOException e) {
            DirLog.i(TAG, "IOException : " + e.getMessage());
        } finally {
            // always release the connection and its output stream
            if (urlConnection != null) {
                // Runs on every path, including the early returns above.
                urlConnection.disconnect();
            }

            DirLog.i(TAG, "urlConnection.disconnect()");

            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    DirLog.e(TAG, "execute : ", e);
                }
            }
        }

        // Reached only when an exception was caught, because every branch inside the try returns.
        res.mRespCode = RESPONSE_FAIL;

        return res;
    }

    /**
     * Returns the 32-byte SHA-256 digest of the input, or null if the platform has no SHA-256
     * provider.
     */
    public byte[] getSHADigest(String input) {
        try {
            // The input is encoded with the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            byte[] inputBytes = input.getBytes(Charset.defaultCharset());

            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            messageDigest.reset();

            return messageDigest.digest(inputBytes);

        } catch (NoSuchAlgorithmException e) {
            DirLog.e(TAG, "getSHADigest : ", e);
            return null;
        }
    }

    public abstract String getID();

    public abstract String getAuthorization();

    /**
     * The default accepts every header; execute() only logs a false result.
     */
    public boolean onReponseHeader(HttpsURLConnection urlConnection) {
        return true;
    }

    public abstract boolean onResult(HttpsURLConnection urlConnection);

    /**
     * Called only after a 200 reply, right after onResult.
     */
    public void onResponseHeartBeat(HttpsURLConnection urlConnection) {
        return;
    }

    /**
     * Called only for a 403 reply, after onError.
     */
    public void onResultBlock() {
        return;
    }

    /**
     * Called for every non-200 code; exceptions it throws are caught in execute() and end as
     * RESPONSE_FAIL.
     */
    public abstract void onError(int respCode, HttpsURLConnection con) throws IOException, XmlPullParserException;

    /**
     * Reads the reply body, which uses up the stream, and logs the lines joined with no separator;
     * for error replies getInputStream() throws and only the exception is logged.
     */
    public void dumpResponse(HttpsURLConnection urlConnection) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            DirLog.i(TAG, sb.toString());
        } catch (UnsupportedEncodingException e) {
            DirLog.e(TAG, "dumpResponse : ", e);
        } catch (IOException e) {
            DirLog.e(TAG, "dumpResponse : ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    DirLog.e(TAG, "dumpResponse : ", e);
                }
            }
        }
    }

    /**
     * Logs headers as key=value; with each value followed by a semicolon and entries joined
     * directly; the status line has a null key and appears as "null=".
     */
    public void dumpHeader(HttpsURLConnection urlConnection) {
        Iterator<Map.Entry<String, List<String>>> it = urlConnection.getHeaderFields().entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, List<String>> pair = it.next();
            List<String> list = pair.getValue();
            sb.append(pair.getKey() + "=");
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i) + ";");
            }
        }
        DirLog.i(TAG, sb.toString());
    }

    private static String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder strBuild = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                strBuild.append(line + "\n");
            }
        } catch (IOException e) {
            DirLog.e(TAG, "convertStreamToString : ", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                DirLog.e(TAG, "convertStreamToString : ", e);
            }
        }
        return strBuild.toString();
    }

    public JSONObject getBody() {
        return mBody;
    }

    public Error getError() {
        return mError;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }
}
