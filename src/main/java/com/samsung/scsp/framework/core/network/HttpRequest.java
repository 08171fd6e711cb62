package com.samsung.scsp.framework.core.network;

import com.samsung.scsp.framework.core.listeners.NetworkStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One cloud platform request as a Network sends it: name (for the log), URL, headers, body parts
 * (a String, File or FileInputStream each, with its content type and optional part headers), the
 * byte range of a resumed upload, the timeout and the listeners. begin, end and error mark its
 * life; subclasses hook them.
 */
public class HttpRequest {
    public static final int DEFAULT_TIMEOUT_MILLIS = 60_000;

    public interface ProgressListener {
        void onProgress(long written, long total);
    }

    private static final class Part {
        final Object content;
        final String contentType;
        final Map<String, String> headers;

        Part(Object content, String contentType, Map<String, String> headers) {
            this.content = content;
            this.contentType = contentType;
            this.headers = headers;
        }
    }

    private final String name;
    private String url;
    private final List<String[]> headers = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    private int timeOut = DEFAULT_TIMEOUT_MILLIS;
    private long range;
    private long length;
    private ProgressListener progressListener;
    private NetworkStatusListener networkStatusListener;

    public HttpRequest(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpRequest addHeader(String key, String value) {
        headers.add(new String[] {key, value});
        return this;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public String getHeaderKey(int index) {
        return headers.get(index)[0];
    }

    public String getHeaderValue(int index) {
        return headers.get(index)[1];
    }

    public HttpRequest addPart(Object content, String contentType, Map<String, String> partHeaders) {
        parts.add(new Part(content, contentType, partHeaders));
        return this;
    }

    public int getPartCount() {
        return parts.size();
    }

    /** The body of part index, or null when the request has no such part. */
    public Object getContent(int index) {
        return index < parts.size() ? parts.get(index).content : null;
    }

    public String getContentType(int index) {
        return index < parts.size() ? parts.get(index).contentType : null;
    }

    public Map<String, String> getPartHeaders(int index) {
        return index < parts.size() ? parts.get(index).headers : null;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public HttpRequest setTimeOut(int timeOutMillis) {
        this.timeOut = timeOutMillis;
        return this;
    }

    /** The offset the upload resumes from. */
    public long getRange() {
        return range;
    }

    public HttpRequest setRange(long range, long length) {
        this.range = range;
        this.length = length;
        return this;
    }

    /** The number of bytes to send from the range offset; 0 or less: to the end. */
    public long getLength() {
        return length;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public HttpRequest setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public NetworkStatusListener getNetworkStatusListener() {
        return networkStatusListener;
    }

    public HttpRequest setNetworkStatusListener(NetworkStatusListener networkStatusListener) {
        this.networkStatusListener = networkStatusListener;
        return this;
    }

    /** Called when the request is about to be sent. */
    public void begin() {
    }

    /** Called when the answer has been handled. */
    public void end() {
    }

    /** Called when the request failed with the platform's result code rcode. */
    public void error(int rcode) {
    }
}
