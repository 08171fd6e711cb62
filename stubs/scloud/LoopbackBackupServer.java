// Stand-in for the cloud backup server and its identity service: a small HTTP server on 127.0.0.1.
package scloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud of one account, whose access token is given. POST /identity with "Authorization: Bearer
 * <access token>" gives a cloud token {"token":"Bearer sc-<x-sc-uid>"} (401 for another token).
 * GET /backup/v2.2/devices with an issued cloud token as Authorization gives the JSON array of the
 * backed-up devices put in with {@link #putDevice}; without one, 401 {"rcode":101000,"rmsg":..}.
 * Other requests: 404. {@link #identityUrl()} is for the setting com.samsung.scsp.identity.url,
 * {@link #url()} for com.samsung.wearable.hostmanager.br.url.
 */
public final class LoopbackBackupServer {
    private final HttpServer server;
    private final String accessToken;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final JSONArray devices = new JSONArray();

    public LoopbackBackupServer(String accessToken) throws IOException {
        this.accessToken = accessToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String identityUrl() {
        return url() + "/identity";
    }

    /** A device whose backup the cloud holds: its id, model name and last backup time (ms). */
    public synchronized void putDevice(String deviceId, String model, long latestBackupTime) throws JSONException {
        devices.put(new JSONObject().put("device_id", deviceId).put("model", model).put("latest_backup_time", latestBackupTime));
    }

    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 404;
        String body = "";
        try {
            if (path.equals("/identity") && method.equals("POST")) {
                if (("Bearer " + accessToken).equals(authorization)) {
                    String token = "Bearer sc-" + exchange.getRequestHeaders().getFirst("x-sc-uid");
                    issued.add(token);
                    status = 200;
                    body = new JSONObject().put("token", token).toString();
                } else {
                    status = 401;
                }
            } else if (path.equals("/backup/v2.2/devices") && method.equals("GET")) {
                if (authorization != null && issued.contains(authorization)) {
                    status = 200;
                    synchronized (this) {
                        body = devices.toString();
                    }
                } else {
                    status = 401;
                    body = new JSONObject().put("rcode", 101000).put("rmsg", "unauthorized").toString();
                }
            }
        } catch (JSONException e) {
            status = 500;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
