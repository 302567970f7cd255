// A stand-in for the app's missing backend: a small HTTP server on 127.0.0.1 that answers every
// method the app calls (POST /api, one form field named after the method holding its body) from
// state it keeps in memory while it runs, starting from seed.json, and serves stored and shipped
// files under GET /images/uploads/<name>.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final String UPLOADS = "/images/uploads/";

    private final HttpServer http;

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Binds 127.0.0.1:port and serves a fresh state loaded from the seed. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            http.createContext("/api", ex -> api(ex, backend));
            http.createContext(UPLOADS, ex -> file(ex, backend));
            http.start();
            return new StubServer(http);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + port + "/api");
    }

    private static void api(HttpExchange ex, Backend backend) throws IOException {
        String reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new LinkedHashMap<>();
            String[] fileName = {null};
            byte[][] file = {null};
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, fields, fileName, file);
            else form(new String(body, UTF_8), fields);
            if (fields.isEmpty()) {
                reply = Backend.fail("No method given");
            } else {
                Map.Entry<String, String> f = fields.entrySet().iterator().next();
                reply = backend.call(f.getKey(), f.getValue(), fileName[0], file[0]);
            }
        } catch (RuntimeException e) {
            reply = Backend.fail("Server error: " + e);
        }
        send(ex, 200, reply.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8",
                reply.getBytes(UTF_8));
    }

    private static void form(String text, Map<String, String> fields) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> fields, String[] fileName, byte[][] file) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename != null) {
                if (!filename.isEmpty() && !content.isEmpty()) {
                    fileName[0] = filename;
                    file[0] = content.getBytes(ISO_8859_1);
                }
            } else if (name != null) {
                fields.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void file(HttpExchange ex, Backend backend) throws IOException {
        String name = ex.getRequestURI().getPath().substring(UPLOADS.length());
        byte[] data = backend.uploads.get(name);
        if (data == null && !name.isEmpty() && !name.contains("/")) {
            try (InputStream in = StubServer.class.getResourceAsStream("/uploads/" + name)) {
                if (in != null) data = in.readAllBytes();
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("No file " + name).getBytes(UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        send(ex, 200, ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("mp3") ? "audio/mpeg" : ext.equals("mp4") ? "video/mp4"
                : ext.equals("html") ? "text/html; charset=utf-8" : "application/octet-stream", data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
