// Stand-in for the weather.com location-search service: a small HTTP server on 127.0.0.1.
package twc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers GET /v3/location/searchflat?query=..&apiKey=.. with the places put in with {@link #addPlace}
 * whose display name contains the query (ignoring case), as {"location":[{...}]}: 404 when none
 * matches, 401 without an apiKey, 404 for any other path. {@link #url()} is the address to give
 * the setting com.samsung.android.weather.twc.url.
 */
public final class LoopbackWeatherServer {
    private final List<JSONObject> places = new ArrayList<>();
    private final ServerSocket socket;

    public LoopbackWeatherServer() throws IOException {
        socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "LoopbackWeatherServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public synchronized void addPlace(String placeId, String displayName, String adminDistrict, String country,
                                      String countryCode, double latitude, double longitude, boolean disputedArea) throws JSONException {
        places.add(new JSONObject().put("placeId", placeId).put("displayName", displayName)
                .put("adminDistrict", adminDistrict).put("country", country).put("countryCode", countryCode)
                .put("latitude", latitude).put("longitude", longitude).put("disputedArea", disputedArea));
    }

    public void close() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException | JSONException e) {
                // a closed server ends the loop; a broken exchange only ends that connection
            }
        }
    }

    private void handle(Socket client) throws IOException, JSONException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine.split(" ")[1];
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));

        if (!path.equals("/v3/location/searchflat")) {
            respond(client, 404, new JSONObject().put("errors", "not found").toString());
        } else if (query.get("apiKey") == null || query.get("apiKey").isEmpty()) {
            respond(client, 401, new JSONObject().put("errors", "no apiKey").toString());
        } else {
            JSONArray found = search(query.get("query"));
            if (found.length() == 0) {
                respond(client, 404, new JSONObject().put("errors", "no matches").toString());
            } else {
                respond(client, 200, new JSONObject().put("location", found).toString());
            }
        }
    }

    private synchronized JSONArray search(String text) {
        JSONArray found = new JSONArray();
        String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (JSONObject place : places) {
            if (!wanted.isEmpty() && place.optString("displayName").toLowerCase(Locale.ROOT).contains(wanted)) {
                found.put(place);
            }
        }
        return found;
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void respond(Socket client, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
