// Stand-in for the weather.com location-search and forecast service: a small HTTP server on 127.0.0.1.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers GET /v3/location/searchflat?query=..&apiKey=.. with the places put in with {@link #addPlace}
 * whose display name contains the query (ignoring case), as {"location":[{...}]}: 404 when none
 * matches. The forecast of a place whose weather was put in with {@link #putWeather}:
 * GET /v2/aggcommon/PRODUCT;PRODUCT..?placeid=.. or ?geocode=lat,lon (the place nearest the point,
 * within 0.1 degree) gives an object with the products asked for, and
 * GET /v3/wx/globalAirQuality?placeid=.. the place's air quality (EPA categories); 404 for an
 * unknown place. 401 without an apiKey, 404 for any other path. {@link #url()} is the address to
 * give the setting com.samsung.android.weather.twc.url.
 */
public final class LoopbackWeatherServer {
    private final List<JSONObject> places = new ArrayList<>();
    private final Map<String, Forecast> weather = new HashMap<>();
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

    /** Weather of a place: now, then one day per {@link #day} call from today on (the app reads six days or more). */
    public static final class Forecast {
        final int temperature;
        final int iconCode;
        final String phrase;
        final int airQualityIndex;
        final int pollenIndex;
        final int runningIndex;
        final List<int[]> days = new ArrayList<>();
        final List<String> dayPhrases = new ArrayList<>();

        /**
         * Temperatures in Celsius; icon codes are weather.com's (0-47); the air quality index on the
         * EPA scale, the pollen index (given for grass, tree and ragweed alike) and the running index
         * as weather.com's life indices give them.
         */
        public Forecast(int temperature, int iconCode, String phrase, int airQualityIndex, int pollenIndex, int runningIndex) {
            this.temperature = temperature;
            this.iconCode = iconCode;
            this.phrase = phrase;
            this.airQualityIndex = airQualityIndex;
            this.pollenIndex = pollenIndex;
            this.runningIndex = runningIndex;
        }

        public Forecast day(int high, int low, int dayIconCode, int nightIconCode, String phrase) {
            days.add(new int[] {high, low, dayIconCode, nightIconCode});
            dayPhrases.add(phrase);
            return this;
        }
    }

    /** Puts in the weather of a place added with addPlace. */
    public synchronized void putWeather(String placeId, Forecast forecast) {
        weather.put(placeId, forecast);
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
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
        Map<String, String> query = parseQuery(q < 0 ? "" : target.substring(q + 1));

        boolean forecast = path.startsWith("/v2/aggcommon/") || path.equals("/v3/wx/globalAirQuality");
        if (!path.equals("/v3/location/searchflat") && !forecast) {
            respond(client, 404, new JSONObject().put("errors", "not found").toString());
        } else if (query.get("apiKey") == null || query.get("apiKey").isEmpty()) {
            respond(client, 401, new JSONObject().put("errors", "no apiKey").toString());
        } else if (forecast) {
            JSONObject place = find(query.get("placeid"), query.get("geocode"));
            if (place == null) {
                respond(client, 404, new JSONObject().put("errors", "unknown place").toString());
            } else if (path.startsWith("/v2/")) {
                respond(client, 200, aggregate(place, path.substring("/v2/aggcommon/".length()).split(";")).toString());
            } else {
                respond(client, 200, new JSONObject().put("globalairquality", airQuality(weatherOf(place).airQualityIndex)).toString());
            }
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

    /** The place with that id, or the one nearest the "lat,lon" point within 0.1 degree; either with weather put in. */
    private synchronized JSONObject find(String placeId, String geocode) {
        JSONObject found = null;
        double best = 0.1;
        double[] point = null;
        try {
            String[] parts = geocode == null ? new String[0] : geocode.split(",");
            point = parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            // not a point: no place
        }
        for (JSONObject place : places) {
            if (!weather.containsKey(place.optString("placeId"))) {
                continue;
            }
            if (placeId != null) {
                if (placeId.equals(place.optString("placeId"))) {
                    return place;
                }
            } else if (point != null) {
                double distance = Math.max(Math.abs(point[0] - place.optDouble("latitude")),
                        Math.abs(point[1] - place.optDouble("longitude")));
                if (distance <= best) {
                    best = distance;
                    found = place;
                }
            }
        }
        return found;
    }

    private synchronized Forecast weatherOf(JSONObject place) {
        return weather.get(place.optString("placeId"));
    }

    /** The products that the path names, made from the place's weather; products it doesn't know are left out. */
    private JSONObject aggregate(JSONObject place, String[] products) throws JSONException {
        Forecast forecast = weatherOf(place);
        long now = System.currentTimeMillis() / 1000;
        long today = now - now % 86400;
        String page = url() + "/weather/%s/l/" + place.optString("placeId");
        JSONObject result = new JSONObject();
        for (String product : products) {
            switch (product) {
                case "v3-location-point":
                    result.put(product, new JSONObject().put("location", new JSONObject(place.toString())));
                    break;
                case "v3-wx-observations-current":
                    SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
                    local.setTimeZone(TimeZone.getTimeZone("UTC"));
                    result.put(product, new JSONObject().put("temperature", forecast.temperature)
                            .put("temperatureFeelsLike", forecast.temperature).put("iconCode", forecast.iconCode)
                            .put("wxPhraseLong", forecast.phrase).put("validTimeUtc", now)
                            .put("validTimeLocal", local.format(new Date(now * 1000))));
                    break;
                case "v2fcstdaily7s":
                    JSONArray days = new JSONArray();
                    for (int i = 0; i < forecast.days.size(); i++) {
                        int[] day = forecast.days.get(i);
                        String phrase = forecast.dayPhrases.get(i);
                        days.put(new JSONObject().put("num", i + 1).put("fcst_valid", today + i * 86400L + 7 * 3600)
                                .put("max_temp", day[0]).put("min_temp", day[1])
                                .put("day", new JSONObject().put("icon_code", day[2]).put("temp", day[0]).put("phrase_32char", phrase))
                                .put("night", new JSONObject().put("icon_code", day[3]).put("temp", day[1]).put("phrase_32char", phrase)));
                    }
                    result.put(product, new JSONObject().put("forecasts", days));
                    break;
                case "v2fcsthourly24":
                    result.put(product, new JSONObject().put("forecasts", new JSONArray()));
                    break;
                case "v2idxPollenDaypart3":
                    JSONArray pollen = new JSONArray().put(forecast.pollenIndex);
                    result.put(product, new JSONObject().put("pollenForecast12hour", new JSONObject().put("grassPollenIndex", pollen)
                            .put("treePollenIndex", pollen).put("ragweedPollenIndex", pollen)));
                    break;
                case "v2idxRunHourly24":
                    JSONArray running = new JSONArray().put(forecast.runningIndex);
                    result.put(product, new JSONObject().put("runWeatherIndex1hour", new JSONObject()
                            .put("longRunWeatherIndex", running).put("shortRunWeatherIndex", running)));
                    break;
                case "v2idxDriveCurrent":
                    result.put(product, new JSONObject().put("drivingDifficultyIndexCurrent", new JSONObject()));
                    break;
                case "v3-links":
                    result.put(product, new JSONObject().put("web", String.format(page, "today"))
                            .put("webForecastDaily10", String.format(page, "tenday"))
                            .put("webForecastHourly", String.format(page, "hourbyhour")));
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    /** The index with its category on the US EPA scale (1 good ... 6 hazardous). */
    private static JSONObject airQuality(int index) throws JSONException {
        int[] upper = {50, 100, 150, 200, 300};
        String[] names = {"Good", "Moderate", "Unhealthy for Sensitive Groups", "Unhealthy", "Very Unhealthy", "Hazardous"};
        int category = 0;
        while (category < upper.length && index > upper[category]) {
            category++;
        }
        return new JSONObject().put("airQualityIndex", String.valueOf(index))
                .put("airQualityCategory", names[category]).put("airQualityCategoryIndex", String.valueOf(category + 1));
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
