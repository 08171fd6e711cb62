// Stand-in for the watch-face store and download server: a small HTTP server on 127.0.0.1.
package bandface;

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
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the watch-face packages put in with {@link #putFace} and answers, in the store's XML:
 * GET product/getContentCategoryProductList.as (the faces held, from startNum to endNum),
 * stub/gearAppUpdateCheck.as?appInfo=appId@versionCode (2 when it holds a higher version, 1 when
 * not, 0 for an unknown face) and stub/gearAppDownload.as?appInfo=appId (1 with a downloadURI on
 * this server, 0 for an unknown face); both give -1 when hashValue is not the Base64 SHA-1 of
 * appInfo + "GALAXYAPPSAPI". GET files/appId.apk gives the package, screenshots/appId... its
 * screenshot; anything else 404. {@link #url()} is for com.samsung.wearable.hostmanager.bandface.store.url.
 */
public final class LoopbackStoreServer {
    private static final String HASH_SALT = "GALAXYAPPSAPI";

    private static final class Face {
        String appId, name, description, versionName;
        long versionCode;
        byte[] apk, screenshot;
    }

    private final HttpServer server;
    private final List<Face> faces = new ArrayList<>();

    public LoopbackStoreServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A face package (its app id ends in the face's three-digit id); a later put of the same app id replaces it. */
    public synchronized void putFace(String appId, String name, String description, long versionCode, String versionName,
                                     byte[] apk, byte[] screenshot) {
        Face face = new Face();
        face.appId = appId;
        face.name = name;
        face.description = description;
        face.versionCode = versionCode;
        face.versionName = versionName;
        face.apk = apk;
        face.screenshot = screenshot;
        Face old = find(appId);
        if (old != null) {
            faces.set(faces.indexOf(old), face);
        } else {
            faces.add(face);
        }
    }

    public void close() {
        server.stop(0);
    }

    private Face find(String appId) {
        for (Face face : faces) {
            if (face.appId.equals(appId)) {
                return face;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        byte[] body;
        String type = "text/xml";
        if (path.equals("/product/getContentCategoryProductList.as")) {
            body = productList(query).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/stub/gearAppUpdateCheck.as")) {
            body = updateCheck(query).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/stub/gearAppDownload.as")) {
            body = download(query).getBytes(StandardCharsets.UTF_8);
        } else {
            body = file(path);
            type = path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
            if (body == null) {
                status = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private String productList(Map<String, String> query) {
        int start = Math.max(1, parseInt(query.get("startNum"), 1));
        int end = Math.min(faces.size(), parseInt(query.get("endNum"), faces.size()));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>")
                .append(element("resultCode", "0")).append(element("resultMsg", "Success"))
                .append(element("startNum", String.valueOf(start))).append(element("endNum", String.valueOf(end)))
                .append(element("isEndOfList", String.valueOf(end >= faces.size())));
        for (int i = start; i <= end; i++) {
            Face face = faces.get(i - 1);
            xml.append("<appInfo>").append(element("productID", String.valueOf(i)))
                    .append(element("productName", face.name)).append(element("appId", face.appId))
                    .append(element("screenShotImgURL", url() + "screenshots/" + face.appId + ".png"))
                    .append(element("screenShotCount", face.screenshot == null ? "0" : "1"))
                    .append(element("screenShotResolution", "256x402"))
                    .append(element("versionName", face.versionName))
                    .append(element("versionCode", String.valueOf(face.versionCode)))
                    .append(element("realContentSize", String.valueOf(face.apk.length)))
                    .append(element("description", face.description)).append("</appInfo>");
        }
        return xml.append(element("serverType", query.get("pd"))).append("</result>").toString();
    }

    private String updateCheck(Map<String, String> query) {
        String appInfo = query.getOrDefault("appInfo", "");
        int at = appInfo.lastIndexOf('@');
        Face face = find(at < 0 ? appInfo : appInfo.substring(0, at));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result>")
                .append(element("resultCode", "0")).append(element("resultMsg", "Success")).append("<appInfo>");
        if (!hashMatches(appInfo, query.get("hashValue"))) {
            xml.append(element("resultCode", "-1")).append(element("resultMsg", "wrong hash value"));
        } else if (face == null) {
            xml.append(element("resultCode", "0")).append(element("resultMsg", "app not found"));
        } else {
            long asked = at < 0 ? 0 : parseLong(appInfo.substring(at + 1));
            xml.append(element("resultCode", face.versionCode > asked ? "2" : "1"))
                    .append(element("productID", String.valueOf(faces.indexOf(face) + 1)))
                    .append(element("productName", face.name)).append(element("appId", face.appId))
                    .append(element("versionName", face.versionName))
                    .append(element("versionCode", String.valueOf(face.versionCode)))
                    .append(element("contentSize", String.valueOf(face.apk.length)));
        }
        return xml.append("</appInfo></result>").toString();
    }

    private String download(Map<String, String> query) {
        String appId = query.getOrDefault("appInfo", "");
        Face face = find(appId);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><result><appInfo>");
        if (!hashMatches(appId, query.get("hashValue"))) {
            xml.append(element("resultCode", "-1")).append(element("resultMsg", "wrong hash value"));
        } else if (face == null) {
            xml.append(element("resultCode", "0")).append(element("resultMsg", "app not found"));
        } else {
            xml.append(element("resultCode", "1")).append(element("resultMsg", "Success"))
                    .append(element("downloadURI", url() + "files/" + face.appId + ".apk"))
                    .append(element("contentSize", String.valueOf(face.apk.length)))
                    .append(element("productName", face.name)).append(element("appId", face.appId))
                    .append(element("versionName", face.versionName))
                    .append(element("versionCode", String.valueOf(face.versionCode)))
                    .append(element("productID", String.valueOf(faces.indexOf(face) + 1)));
        }
        return xml.append("</appInfo>").append(element("serverType", query.get("pd"))).append("</result>").toString();
    }

    private byte[] file(String path) {
        for (Face face : faces) {
            if (path.equals("/files/" + face.appId + ".apk")) {
                return face.apk;
            }
            // the app asks for a screenshot as <screenShotImgURL without .png>_<width>_<height>_<n>.png
            if (face.screenshot != null && path.startsWith("/screenshots/" + face.appId + "_") && path.endsWith(".png")) {
                return face.screenshot;
            }
        }
        return null;
    }

    private static boolean hashMatches(String appInfo, String hashValue) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((appInfo + HASH_SALT).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(digest).equals(hashValue);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static String element(String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
