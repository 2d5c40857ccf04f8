package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP plumbing shared by the stand-in servers of stubs/server (JDK's com.sun.net.httpserver). */
final class Http {
    private Http() {}

    /**
     * A server on localhost:port. Test JVMs of other checkouts may hold the fixed port for a
     * while: binding is retried until it is free (10 minutes at most).
     */
    static HttpServer bind(int port) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in " + port);
                    t.setDaemon(true);
                    return t;
                }));
                return server;
            } catch (BindException e) {
                if (attempt == 0) System.err.println("stand-ins: port " + port + " is busy, waiting for it");
                if (attempt == 1200) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
    }

    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A media file, from the offset of a "Range: bytes=N-" request (players ask for one when seeking). */
    static void stream(HttpExchange ex, byte[] media) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only the start of the first range is read. "bytes=100-199" gets a 206 from byte 100 to
        // the end of the file, where a full HTTP server sends just those 100 bytes. A suffix range
        // such as "bytes=-500", which asks for the last 500 bytes, matches nothing, so the whole
        // file comes back with 200.
        Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range == null ? "" : range);
        boolean ranged = m.lookingAt();
        int from = ranged ? Integer.parseInt(m.group(1)) : 0;
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from >= media.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + media.length);
            send(ex, 416, "text/plain", new byte[0]);
        } else {
            if (ranged) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
            send(ex, ranged ? 206 : 200, "audio/wav", Arrays.copyOfRange(media, from, media.length));
        }
    }
}
