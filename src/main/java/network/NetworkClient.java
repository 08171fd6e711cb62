package network;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.error.RequestException;
import app.request.ApiRequest;

/**
 * Sends the marketing-push library's requests over HTTP. Method 0 is a GET, any other a POST of
 * the request's JSON body.
 */
public final class NetworkClient {
    private static final String TAG = "NetworkClient";
    /** errorCode when the request could not be built. */
    public static final int ERROR_BUILD = 1001;
    /** errorCode when the server could not be reached or the answer not read. */
    public static final int ERROR_IO = 1002;

    private NetworkClient() {}

    public static NetworkResponse execute(Context context, ApiRequest request, int timeoutSeconds) {
        NetworkResponse response = new NetworkResponse();
        HttpURLConnection connection = null;
        try {
            String body = request.getBody();
            connection = open(request.getUrl(), timeoutSeconds);
            if (request.getMethod() != 0) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            read(connection, response);
        } catch (RequestException e) {
            response.errorCode = ERROR_BUILD;
        } catch (IOException e) {
            Log.e(TAG, request.getUrl() + ": " + e);
            response.errorCode = ERROR_IO;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /** Saves the file at url as dir/fileName. */
    public static NetworkResponse download(Context context, String url, String fileName, String dir, int timeoutSeconds) {
        NetworkResponse response = new NetworkResponse();
        HttpURLConnection connection = null;
        try {
            connection = open(url, timeoutSeconds);
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            response.success = response.code / 100 == 2;
            response.errorCode = response.code;
            if (response.success) {
                File target = new File(dir, fileName);
                target.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, url + ": " + e);
            response.success = false;
            response.errorCode = ERROR_IO;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private static HttpURLConnection open(String url, int timeoutSeconds) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutSeconds * 1000);
        connection.setReadTimeout(timeoutSeconds * 1000);
        return connection;
    }

    private static void read(HttpURLConnection connection, NetworkResponse response) throws IOException {
        response.code = connection.getResponseCode();
        response.message = connection.getResponseMessage();
        response.success = response.code / 100 == 2;
        response.errorCode = response.code;
        InputStream in = response.success ? connection.getInputStream() : connection.getErrorStream();
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                copy(stream, out);
            }
            response.body = out.toString("UTF-8");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
