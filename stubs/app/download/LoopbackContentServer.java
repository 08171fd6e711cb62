// Stand-in for the content (privacy-notice) download server: a small HTTP server on 127.0.0.1.
package app.download;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves what ResourceRequest asks for: GET /content/<key> gives the key's listing (304 when
 * If-None-Match carries its etag), GET /files/<key>/<name>.<ext> gives a file's bytes. Content is
 * put in with {@link #put}; {@link #url()} is the address to store as ResourceRequest's setting.
 */
public final class LoopbackContentServer {
    private static final class Content {
        final String etag;
        final Map<String, byte[]> files = new HashMap<>();
        final JSONArray listing = new JSONArray();

        Content(String etag) {
            this.etag = etag;
        }
    }

    private final Map<String, Content> contents = new HashMap<>();
    private final ServerSocket socket;

    public LoopbackContentServer() throws IOException {
        socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "LoopbackContentServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** Adds one file to a content key's listing; the key's etag is the one given first. */
    public synchronized void put(String key, String etag, String name, String extension, String tag, byte[] bytes) throws JSONException {
        Content content = contents.get(key);
        if (content == null) {
            content = new Content(etag);
            contents.put(key, content);
        }
        content.files.put(name + "." + extension, bytes);
        content.listing.put(new JSONObject().put("name", name).put("extension", extension).put("tag", tag)
                .put("url", url() + "/files/" + key + "/" + name + "." + extension));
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
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        String ifNoneMatch = null;
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            int colon = header.indexOf(':');
            if (colon > 0 && header.substring(0, colon).trim().equalsIgnoreCase("If-None-Match")) {
                ifNoneMatch = header.substring(colon + 1).trim();
            }
        }
        String path = requestLine.split(" ")[1];
        synchronized (this) {
            if (path.startsWith("/content/")) {
                Content content = contents.get(path.substring("/content/".length()));
                if (content == null) {
                    respond(client, 404, null, new byte[0]);
                } else if (content.etag.equals(ifNoneMatch)) {
                    respond(client, 304, content.etag, new byte[0]);
                } else {
                    byte[] body = new JSONObject().put("etag", content.etag).put("resources", content.listing)
                            .toString().getBytes(StandardCharsets.UTF_8);
                    respond(client, 200, content.etag, body);
                }
                return;
            }
            if (path.startsWith("/files/")) {
                String[] parts = path.substring("/files/".length()).split("/", 2);
                Content content = parts.length == 2 ? contents.get(parts[0]) : null;
                byte[] bytes = content == null ? null : content.files.get(parts[1]);
                respond(client, bytes == null ? 404 : 200, null, bytes == null ? new byte[0] : bytes);
                return;
            }
        }
        respond(client, 404, null, new byte[0]);
    }

    private static void respond(Socket client, int status, String etag, byte[] body) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Status").append("\r\n");
        if (etag != null) {
            head.append("ETag: ").append(etag).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        OutputStream out = client.getOutputStream();
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
