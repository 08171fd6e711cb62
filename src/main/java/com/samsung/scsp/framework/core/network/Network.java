package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.ScspException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The cloud platform's HTTP transport. Each verb sends the request and hands a 2xx answer's body
 * to the StreamListener; other answers go to the transport's ErrorListener.
 */
public interface Network {
    interface StreamListener {
        void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream body) throws Exception;
    }

    interface ErrorListener {
        void onError(HttpRequest request, Map<String, List<String>> headers, int responseCode, InputStream body);
    }

    /** Cancels every request in flight. */
    void close();

    /** Cancels the request in flight whose connection id is cid. */
    void close(int cid);

    void delete(HttpRequest request, StreamListener listener) throws ScspException;

    void get(HttpRequest request, StreamListener listener) throws ScspException;

    void head(HttpRequest request, StreamListener listener) throws ScspException;

    void patch(HttpRequest request, StreamListener listener) throws ScspException;

    void post(HttpRequest request, StreamListener listener) throws ScspException;

    void put(HttpRequest request, StreamListener listener) throws ScspException;
}
