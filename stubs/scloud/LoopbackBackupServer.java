// Stand-in for the cloud backup server and its identity service: a small HTTP server on 127.0.0.1.
package scloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud of one account, whose access token is given, holding its backups in memory. POST
 * /identity with "Authorization: Bearer <access token>" gives a cloud token {"token":"Bearer
 * sc-<x-sc-uid>"} (401 for another token). Every backup request needs an issued cloud token as
 * Authorization (else 401 {"rcode":101000,"rmsg":..}); items are kept per device (tdid) and content
 * id (cid):
 * POST /backup/v2.1/binaries/tokens gives an upload token and url per file of {"file_list":[..]};
 * PUT /file/v2/tokens/{token}/signed?signature=.. takes that file's bytes (kept by their SHA-256);
 * GET /backup/v2.2/items/list lists the device's items of the cid; POST /backup/v2.2/items/multi-delete
 * removes the keys given; POST /backup/v2.2/items/multi-set sets items with their file lists;
 * POST /backup/v2.2/items/commit records the device (type, model, model code, alias) and the cid's
 * backup time; GET /backup/v2.2/devices lists the committed devices with their contents; GET
 * /backup/v2.2/items/restore gives the cid's items with their files; GET
 * /backup/v2.1/items/{Base64url of key}/binary?hash=.. gives a file's bytes; DELETE
 * /backup/v2.2/devices/{tdid} deletes the device's backup. Other requests: 404.
 * {@link #identityUrl()} is for the setting com.samsung.scsp.identity.url, {@link #url()} for
 * com.samsung.wearable.hostmanager.br.url.
 */
public final class LoopbackBackupServer {
    private final HttpServer server;
    private final String accessToken;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    /** tdid to cid to item key to {key, timestamp, file_list}. */
    private final Map<String, Map<String, Map<String, JSONObject>>> items = new HashMap<>();
    /** tdid to the device record of its last commit. */
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    /** tdid to the cids committed and their backup times. */
    private final Map<String, Map<String, Long>> committed = new HashMap<>();
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, byte[]> binaries = new HashMap<>();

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

    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] request = exchange.getRequestBody().readAllBytes();
        int status = 200;
        Object body = "";
        try {
            if (path.equals("/identity") && method.equals("POST")) {
                if (("Bearer " + accessToken).equals(authorization)) {
                    String token = "Bearer sc-" + exchange.getRequestHeaders().getFirst("x-sc-uid");
                    issued.add(token);
                    body = new JSONObject().put("token", token);
                } else {
                    status = 401;
                }
            } else if (authorization == null || !issued.contains(authorization)) {
                status = 401;
                body = new JSONObject().put("rcode", 101000).put("rmsg", "unauthorized");
            } else {
                synchronized (this) {
                    body = backup(method, path, query, request);
                }
                if (body == null) {
                    status = 404;
                    body = "";
                }
            }
        } catch (JSONException e) {
            status = 400;
            body = "";
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to an authorized backup request, or null for 404. */
    private Object backup(String method, String path, Map<String, String> query, byte[] request) throws JSONException {
        String tdid = query.get("tdid");
        String cid = query.get("cid");
        String[] segment = path.split("/");
        if (method.equals("POST") && path.equals("/backup/v2.1/binaries/tokens")) {
            JSONArray files = new JSONObject(text(request)).getJSONArray("file_list");
            JSONArray tokens = new JSONArray();
            for (int i = 0; i < files.length(); i++) {
                String token = UUID.randomUUID().toString();
                String signature = UUID.randomUUID().toString();
                uploadTokens.put(token, signature);
                tokens.put(new JSONObject().put("upload_token", token)
                        .put("url", url() + "/file/v2/tokens/" + token + "/signed?signature=" + signature + "&v=1"));
            }
            return new JSONObject().put("file_list", tokens);
        }
        if (method.equals("PUT") && segment.length == 6 && path.startsWith("/file/v2/tokens/") && segment[5].equals("signed")) {
            String signature = uploadTokens.get(segment[4]);
            if (signature == null || !signature.equals(query.get("signature"))) return null;
            uploadTokens.remove(segment[4]);
            String hash = sha256(request);
            binaries.put(hash, request);
            return new JSONObject().put("hash", hash).put("content_range", "bytes 0-" + (request.length - 1) + "/" + request.length);
        }
        if (method.equals("GET") && path.equals("/backup/v2.2/items/list")) {
            JSONArray list = new JSONArray();
            for (JSONObject item : items(tdid, cid).values()) {
                list.put(new JSONObject().put("key", item.getString("key")).put("timestamp", String.valueOf(item.getLong("timestamp"))));
            }
            return new JSONObject().put("list", list);
        }
        if (method.equals("POST") && path.equals("/backup/v2.2/items/multi-delete")) {
            JSONArray keys = new JSONArray(text(request));
            JSONArray list = new JSONArray();
            for (int i = 0; i < keys.length(); i++) {
                JSONObject item = items(tdid, cid).remove(keys.getString(i));
                list.put(new JSONObject().put("key", keys.getString(i)).put("deleted", item != null));
            }
            return new JSONObject().put("list", list);
        }
        if (method.equals("POST") && path.equals("/backup/v2.2/items/multi-set")) {
            JSONArray set = new JSONArray(text(request));
            JSONArray list = new JSONArray();
            for (int i = 0; i < set.length(); i++) {
                JSONObject item = set.getJSONObject(i);
                items(tdid, cid).put(item.getString("key"), item);
                list.put(new JSONObject().put("key", item.getString("key")).put("timestamp", item.getLong("timestamp")));
            }
            return new JSONObject().put("list", list);
        }
        if (method.equals("POST") && path.equals("/backup/v2.2/items/commit")) {
            long now = System.currentTimeMillis();
            devices.put(tdid, new JSONObject(text(request)).put("device_id", tdid));
            committed.computeIfAbsent(tdid, d -> new HashMap<>()).put(cid, now);
            return new JSONObject().put("backup_time", now);
        }
        if (method.equals("GET") && path.equals("/backup/v2.2/devices")) {
            JSONArray list = new JSONArray();
            for (JSONObject device : devices.values()) {
                JSONArray contents = new JSONArray();
                long latest = 0;
                for (Map.Entry<String, Long> content : committed.get(device.getString("device_id")).entrySet()) {
                    long usage = 0;
                    Map<String, JSONObject> held = items(device.getString("device_id"), content.getKey());
                    if (held.isEmpty()) continue;
                    for (JSONObject item : held.values()) {
                        JSONArray files = item.getJSONArray("file_list");
                        for (int i = 0; i < files.length(); i++) usage += files.getJSONObject(i).getLong("size");
                    }
                    contents.put(new JSONObject().put("cid", content.getKey()).put("backup_time", content.getValue())
                            .put("usage", usage).put("count", held.size()));
                    latest = Math.max(latest, content.getValue());
                }
                list.put(new JSONObject(device.toString()).put("latest_backup_time", latest).put("contents_list", contents));
            }
            return list;
        }
        if (method.equals("GET") && path.equals("/backup/v2.2/items/restore")) {
            JSONArray list = new JSONArray();
            for (JSONObject item : items(tdid, cid).values()) {
                JSONArray files = new JSONArray();
                JSONArray held = item.getJSONArray("file_list");
                for (int i = 0; i < held.length(); i++) {
                    JSONObject file = held.getJSONObject(i);
                    String filePath = file.getString("path");
                    files.put(new JSONObject().put("hash", file.getString("hash")).put("path", filePath)
                            .put("name", filePath.substring(filePath.lastIndexOf('/') + 1))
                            .put("size", String.valueOf(file.getLong("size"))).put("type", file.optString("type")));
                }
                list.put(new JSONObject().put("key", item.getString("key")).put("timestamp", item.getLong("timestamp")).put("file_list", files));
            }
            return new JSONObject().put("list", list);
        }
        if (method.equals("GET") && segment.length == 6 && path.startsWith("/backup/v2.1/items/") && segment[5].equals("binary")) {
            for (JSONObject item : items(tdid, cid).values()) {
                if (!Base64.getUrlEncoder().withoutPadding().encodeToString(item.getString("key").getBytes(StandardCharsets.UTF_8)).equals(segment[4])) continue;
                JSONArray files = item.getJSONArray("file_list");
                for (int i = 0; i < files.length(); i++) {
                    if (files.getJSONObject(i).getString("hash").equals(query.get("hash"))) return binaries.get(query.get("hash"));
                }
            }
            return null;
        }
        if (method.equals("DELETE") && segment.length == 5 && path.startsWith("/backup/v2.2/devices/")) {
            items.remove(segment[4]);
            committed.remove(segment[4]);
            return devices.remove(segment[4]) == null ? null : "";
        }
        return null;
    }

    private Map<String, JSONObject> items(String tdid, String cid) {
        return items.computeIfAbsent(tdid, d -> new HashMap<>()).computeIfAbsent(cid, c -> new LinkedHashMap<>());
    }

    private static String text(byte[] request) {
        return new String(request, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
