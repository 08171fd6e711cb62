package com.samsung.scsp.framework.core.identity;

import android.text.TextUtils;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.ScspSuppliers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The cloud token of the signed-in account: the cloud's identity server (the URL that the system
 * property com.samsung.scsp.identity.url names) exchanges the account's access token for it.
 * Request: POST with the headers Authorization (Bearer access token), x-sc-app-id and x-sc-uid;
 * answer: 200 with {"token": "..."}, 401 when the access token is refused. Network calls: not on
 * the main thread.
 */
public final class ScspIdentity {
    public static final String URL_PROPERTY = "com.samsung.scsp.identity.url";
    private static final int TIMEOUT_MILLIS = 60_000;

    private static boolean sKeepToken;
    private static String sToken;
    /** The suppliers (account) that sToken belongs to. */
    private static ScspSuppliers sTokenSuppliers;

    private ScspIdentity() {
    }

    /** keepToken: the token is fetched once and kept until the cloud reports it expired. */
    public static synchronized void initialize(boolean keepToken) {
        Scsp.getSuppliers();
        sKeepToken = keepToken;
        if (!keepToken) {
            sToken = null;
        }
    }

    public static synchronized String getToken() {
        ScspSuppliers suppliers = Scsp.getSuppliers();
        if (sKeepToken && sToken != null && sTokenSuppliers == suppliers) {
            return sToken;
        }
        return fetch(suppliers);
    }

    /** The cloud refused expiredToken: a new token is fetched, or ScspException thrown. */
    public static synchronized void onUnauthenticatedForSC(String expiredToken) {
        ScspSuppliers suppliers = Scsp.getSuppliers();
        if (sToken == null || sTokenSuppliers != suppliers || sToken.equals(expiredToken)) {
            sToken = null;
            fetch(suppliers);
        }
    }

    private static String fetch(ScspSuppliers suppliers) {
        String token = requestToken(suppliers.accountInfoSupplier);
        if (sKeepToken) {
            sToken = token;
            sTokenSuppliers = suppliers;
        }
        return token;
    }

    private static String requestToken(AccountInfoSupplier account) {
        String accessToken = account.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            throw new ScspException(ScspException.RCODE_UNAUTHORIZED, "No signed-in account.");
        }
        String url = System.getProperty(URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            throw new ScspException(ScspException.RCODE_IDENTITY_FAILED, "The identity server is not set.");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Authorization", "Bearer " + accessToken);
            conn.setRequestProperty("x-sc-app-id", String.valueOf(account.getAppId()));
            conn.setRequestProperty("x-sc-uid", String.valueOf(account.getUserId()));
            conn.setDoOutput(true);
            conn.getOutputStream().close();
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                account.onUnauthorized();
                throw new ScspException(ScspException.RCODE_UNAUTHORIZED, "The access token was refused.");
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ScspException(ScspException.RCODE_IDENTITY_FAILED, "Identity server answered " + status);
            }
            String token = new JSONObject(read(conn.getInputStream())).getString("token");
            if (TextUtils.isEmpty(token)) {
                throw new ScspException(ScspException.RCODE_IDENTITY_FAILED, "Empty token.");
            }
            return token;
        } catch (IOException | JSONException e) {
            throw new ScspException(ScspException.RCODE_IDENTITY_FAILED, "Identity request failed.", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n = input.read(buffer); n > 0; n = input.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
