/*
 * Holds the base URL, path, header map and optional token for one HTTP call; the header map is
 * created once and only its contents are changed afterwards.
 */
package app.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public String baseUrl;
    public String path;
    public Map headers = new HashMap();
    public String token = null;

    public HttpRequest(String url, String path) {
        this.baseUrl = url;
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public Map getHeaders() {
        return headers;
    }

    public String getPath() {
        return path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * True only when the token is neither null nor the empty string.
     */
    public boolean hasToken() {
        return !TextUtils.isEmpty(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Clears and refills the existing map instead of swapping it, so a map obtained earlier from
     * getHeaders sees the new entries.
     */
    public void setHeaders(Map headers) {
        this.headers.clear();
        this.headers.putAll(headers);
    }

    public enum HttpMethod {
        POST, GET
    }
}
