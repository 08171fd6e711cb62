package com.samsung.scsp.framework.core;

import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Turns an HTTP error answer into a ScspException: the platform's result code is the status code
 * followed by five zeros (401 gives 40100000), and the message holds the status and the body.
 */
public class DefaultErrorListener implements Network.ErrorListener {
    @Override
    public void onError(HttpRequest request, Map<String, List<String>> headers, int responseCode, InputStream body) {
        throw new ScspException(responseCode * 100000,
                "[" + request.getName() + "] HTTP " + responseCode + ": " + read(body));
    }

    private static String read(InputStream body) {
        if (body == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A body cut short is reported as far as it was read.
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
