/*
 * Where a provider keeps recordings and a fixed schedule, nothing here is stored: each answer is
 * rebuilt per request from the parsed data file and the clock, so guide times and the catch-up
 * window move with the current time.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for an IPTV provider's servers: M3U playlists, the Xtream Codes API
 * (player_api.php, xmltv.php, live/movie/timeshift streams), a Stalker portal's channel list,
 * XMLTV guides (plain and gzip), catch-up archives, channel logos, an app-update offer with its
 * APK and a policy page. Everything is computed from one data file (stubs/server/iptv.txt).
 * Streams are short PCM WAV tones, which ExoPlayer plays without a codec.
 */
public final class IptvServer {

    /** A channel of the data file. */
    static final class Channel {
        int id;
        int catchupDays;
        String tvgId;
        String name;
        String group;
        String colour;
        /** The colour of its icon in the XMLTV guide (null: the guide gives it none). */
        String iconColour;
        final List<String[]> programs = new ArrayList<>();
    }

    private static final int SAMPLE_RATE = 8000;
    private static final int LIVE_SECONDS = 30;

    private final Map<Integer, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, Channel> movies = new LinkedHashMap<>();
    private final Map<String, String[]> playlists = new LinkedHashMap<>();
    private String[] account;
    private String[] update;
    private String[] policy;

    private IptvServer(InputStream data) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(data, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            switch (f[0]) {
                case "account": account = f; break;
                case "playlist": playlists.put(f[1], f); break;
                case "channel": {
                    Channel c = new Channel();
                    c.id = Integer.parseInt(f[1]);
                    c.tvgId = f[2];
                    c.name = f[3];
                    c.group = f[4];
                    c.catchupDays = Integer.parseInt(f[5]);
                    c.colour = f[6];
                    if (f.length > 7) c.iconColour = f[7];
                    channels.put(c.id, c);
                    break;
                }
                case "movie": {
                    Channel c = new Channel();
                    c.id = Integer.parseInt(f[1]);
                    c.name = f[2];
                    c.group = f[3];
                    c.colour = f[4];
                    movies.put(c.id, c);
                    break;
                }
                case "program": channels.get(Integer.parseInt(f[1])).programs.add(f); break;
                case "update": update = f; break;
                case "policy": policy = f; break;
                default: throw new IOException("iptv.txt: unknown record " + f[0]);
            }
        }
    }

    /** Serves the data file on localhost:port (binding waits while another test JVM holds the port). */
    public static void start(int port, InputStream data) throws IOException {
        IptvServer provider = new IptvServer(data);
        HttpServer server = Http.bind(port);
        server.createContext("/", exchange -> {
            try {
                provider.handle(exchange);
            } catch (Exception e) {
                Http.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = Http.query(ex);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        boolean user = account[1].equals(q.get("username")) && account[2].equals(q.get("password"));
        Matcher m;
        if ((m = Pattern.compile("/playlist/(\\w+)\\.m3u").matcher(path)).matches() && playlists.containsKey(m.group(1))) {
            String[] p = playlists.get(m.group(1));
            List<Channel> list = new ArrayList<>();
            for (String id : p[3].split("\\s+")) list.add(channels.get(Integer.valueOf(id)));
            Http.send(ex, 200, "audio/x-mpegurl", m3u(base, p[2], list, null, true, "ts", base + "/epg.xml").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/epg.xml") || path.equals("/epg.xml.gz")) {
            byte[] xml = xmltv(base).getBytes(StandardCharsets.UTF_8);
            if (path.endsWith(".gz")) {
                ByteArrayOutputStream gz = new ByteArrayOutputStream();
                try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                    out.write(xml);
                }
                Http.send(ex, 200, "application/gzip", gz.toByteArray());
            } else {
                Http.send(ex, 200, "application/xml", xml);
            }
        } else if (path.equals("/player_api.php")) {
            playerApi(ex, q, base, user);
        } else if (path.equals("/xmltv.php") && user) {
            Http.send(ex, 200, "application/xml", xmltv(base).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/portal.php")) {
            portal(ex, q, base);
        } else if ((m = Pattern.compile("/live/(\\d+)/mpegts").matcher(path)).matches() && channels.containsKey(Integer.valueOf(m.group(1)))) {
            // The path names MPEG-TS, but the body is a WAV tone sent as audio/wav, the same
            // 30-second file on each request, so a live channel here ends after 30 seconds instead
            // of running on.
            Http.stream(ex, wav(LIVE_SECONDS, tone(m.group(1))));
        } else if ((m = Pattern.compile("/live/(\\d+)/(?:archive-(\\d+)-(\\d+)|timeshift_abs-(\\d+))\\.ts").matcher(path)).matches()) {
            long start = Long.parseLong(m.group(2) != null ? m.group(2) : m.group(4));
            long seconds = m.group(3) != null ? Long.parseLong(m.group(3)) : now() / 1000 - start;
            archive(ex, m.group(1), start, seconds);
        } else if ((m = Pattern.compile("/(live|movie)/([^/]+)/([^/]+)/(\\d+)\\.(ts|mp4)").matcher(path)).matches()
                && account[1].equals(m.group(2)) && account[2].equals(m.group(3))
                && (m.group(1).equals("live") ? channels : movies).containsKey(Integer.valueOf(m.group(4)))) {
            // (the stand-in has no HLS: ".m3u8" streams of the "m3u8" output are not found)
            Http.stream(ex, wav(LIVE_SECONDS, tone(m.group(4))));
        } else if ((m = Pattern.compile("/timeshift/([^/]+)/([^/]+)/(\\d+)/([\\d-]+:[\\d-]+)/(\\d+)\\.ts").matcher(path)).matches()
                && account[1].equals(m.group(1)) && account[2].equals(m.group(2))) {
            // Xtream Codes archives name their start in the server's time zone
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(account[4]));
            long start = format.parse(m.group(4)).getTime() / 1000;
            archive(ex, m.group(5), start, Long.parseLong(m.group(3)) * 60);
        } else if ((m = Pattern.compile("/logo/(\\d+)\\.png").matcher(path)).matches()) {
            Channel c = channels.getOrDefault(Integer.valueOf(m.group(1)), movies.get(Integer.valueOf(m.group(1))));
            if (c == null) Http.send(ex, 404, "text/plain", new byte[0]);
            else Http.send(ex, 200, "image/png", png(Integer.parseInt(c.colour, 16)));
        } else if ((m = Pattern.compile("/icon/(\\d+)\\.png").matcher(path)).matches()
                && channels.containsKey(Integer.valueOf(m.group(1))) && channels.get(Integer.valueOf(m.group(1))).iconColour != null) {
            Http.send(ex, 200, "image/png", png(Integer.parseInt(channels.get(Integer.valueOf(m.group(1))).iconColour, 16)));
        } else if (path.equals("/update.json")) {
            JSONObject offer = new JSONObject().put("versionCode", Integer.parseInt(update[1])).put("versionName", update[2])
                    .put("apkUrl", base + "/update/app-" + update[2] + ".apk");
            Http.send(ex, 200, "application/json", offer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/update/app-" + update[2] + ".apk")) {
            Http.send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if (path.equals("/policy.html")) {
            String html = "<html><head><title>" + policy[1] + "</title></head><body><h1>" + policy[1] + "</h1><p>" + policy[2] + "</p></body></html>";
            Http.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            Http.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The Xtream Codes API: login (user and server info), the M3U output, categories, live streams. */
    private void playerApi(HttpExchange ex, Map<String, String> q, String base, boolean user) throws Exception {
        String action = q.get("action");
        String type = q.get("type");
        if (!user) {
            // a wrong login gets no server info, only auth 0
            if (type != null || action != null) Http.send(ex, 401, "text/plain", new byte[0]);
            else Http.send(ex, 200, "application/json", "{\"user_info\":{\"auth\":0}}".getBytes(StandardCharsets.UTF_8));
        } else if (type != null) {
            String credentials = account[1] + "/" + account[2];
            List<Channel> all = new ArrayList<>(channels.values());
            all.addAll(movies.values());
            String output = "m3u8".equals(q.get("output")) || "hls".equals(q.get("output")) ? "m3u8" : "ts";
            String tvg = base + "/xmltv.php?username=" + account[1] + "&password=" + account[2];
            Http.send(ex, 200, "audio/x-mpegurl", m3u(base, null, all, credentials, type.equals("m3u_plus"), output, tvg).getBytes(StandardCharsets.UTF_8));
        } else if (action == null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(account[4]));
            JSONObject info = new JSONObject()
                    .put("user_info", new JSONObject().put("username", account[1]).put("password", account[2]).put("auth", 1)
                            .put("status", "Active").put("max_connections", "1").put("allowed_output_formats", new JSONArray().put("ts").put("m3u8")))
                    .put("server_info", new JSONObject().put("url", "localhost").put("port", String.valueOf(ex.getLocalAddress().getPort()))
                            .put("server_protocol", "http").put("timezone", account[4])
                            .put("timestamp_now", now() / 1000).put("time_now", format.format(new Date(now()))));
            Http.send(ex, 200, "application/json", info.toString().getBytes(StandardCharsets.UTF_8));
        } else if (action.equals("get_live_categories")) {
            JSONArray categories = new JSONArray();
            List<String> groups = groups();
            for (int i = 0; i < groups.size(); i++) {
                categories.put(new JSONObject().put("category_id", String.valueOf(i + 1)).put("category_name", groups.get(i)).put("parent_id", 0));
            }
            Http.send(ex, 200, "application/json", categories.toString().getBytes(StandardCharsets.UTF_8));
        } else if (action.equals("get_live_streams")) {
            JSONArray streams = new JSONArray();
            String category = q.get("category_id");
            for (Channel c : channels.values()) {
                String categoryId = String.valueOf(groups().indexOf(c.group) + 1);
                if (category != null && !category.equals(categoryId)) continue;
                streams.put(new JSONObject().put("num", streams.length() + 1).put("name", c.name).put("stream_type", "live")
                        .put("stream_id", c.id).put("stream_icon", base + "/logo/" + c.id + ".png").put("epg_channel_id", c.tvgId)
                        .put("category_id", categoryId).put("tv_archive", c.catchupDays > 0 ? 1 : 0).put("tv_archive_duration", c.catchupDays));
            }
            Http.send(ex, 200, "application/json", streams.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            Http.send(ex, 400, "text/plain", ("Unknown action " + action).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A Stalker portal's channel list (name and archive days), for the MAC of the data file. */
    private void portal(HttpExchange ex, Map<String, String> q, String base) throws Exception {
        // A portal of this kind hands out a token through a handshake first; here access rests on
        // the MAC alone, with a mac cookie taking precedence over the query's mac, compared
        // ignoring case.
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String mac = q.get("mac");
        if (cookie != null) {
            Matcher m = Pattern.compile("mac=([^;]+)").matcher(cookie);
            if (m.find()) mac = URLDecoder.decode(m.group(1), "UTF-8");
        }
        if (!account[3].equalsIgnoreCase(mac)) {
            Http.send(ex, 401, "text/plain", "Authorization failed.".getBytes(StandardCharsets.UTF_8));
        } else if ("itv".equals(q.get("type")) && "get_all_channels".equals(q.get("action"))) {
            JSONArray data = new JSONArray();
            for (Channel c : channels.values()) {
                data.put(new JSONObject().put("id", String.valueOf(c.id)).put("name", c.name).put("number", String.valueOf(c.id))
                        .put("cmd", "ffmpeg " + base + "/live/" + c.id + "/mpegts").put("logo", base + "/logo/" + c.id + ".png")
                        .put("tv_archive_duration", c.catchupDays));
            }
            JSONObject js = new JSONObject().put("js", new JSONObject().put("total_items", data.length()).put("data", data));
            Http.send(ex, 200, "application/json", js.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            Http.send(ex, 400, "text/plain", new byte[0]);
        }
    }

    /** The recording of a channel from start (unix seconds), if the channel keeps it that long. */
    private void archive(HttpExchange ex, String id, long start, long seconds) throws IOException {
        Channel c = channels.get(Integer.valueOf(id));
        long nowSeconds = now() / 1000;
        if (c == null || c.catchupDays == 0 || start < nowSeconds - c.catchupDays * 86400L || start >= nowSeconds || seconds <= 0) {
            Http.send(ex, 404, "text/plain", "No archive".getBytes(StandardCharsets.UTF_8));
        } else {
            // A real archive plays back what aired for the length asked; here any length gets at
            // most 30 seconds, with the tone at half the channel's live pitch: channel 1 is 300 Hz
            // live and 150 Hz from the archive.
            Http.stream(ex, wav((int) Math.min(seconds, LIVE_SECONDS), tone(id) / 2));
        }
    }

    private List<String> groups() {
        List<String> groups = new ArrayList<>();
        for (Channel c : channels.values()) if (!groups.contains(c.group)) groups.add(c.group);
        return groups;
    }

    /** An M3U playlist; credentials != null gives Xtream Codes stream URLs (with movies). */
    private String m3u(String base, String title, List<Channel> list, String credentials, boolean plus, String ext, String tvg) {
        StringBuilder s = new StringBuilder("#EXTM3U");
        if (plus) s.append(" url-tvg=\"").append(tvg).append('"');
        s.append('\n');
        if (title != null) s.append("#PLAYLIST:").append(title).append('\n');
        for (Channel c : list) {
            boolean movie = movies.containsValue(c);
            s.append("#EXTINF:-1");
            if (plus) {
                if (!movie) s.append(" tvg-id=\"").append(c.tvgId).append("\" tvg-name=\"").append(c.name).append('"');
                s.append(" tvg-logo=\"").append(base).append("/logo/").append(c.id).append(".png\" group-title=\"").append(c.group).append('"');
                if (credentials == null && c.catchupDays > 0) {
                    s.append(" catchup=\"default\" catchup-days=\"").append(c.catchupDays).append("\" catchup-source=\"")
                            .append(base).append("/live/").append(c.id).append("/archive-{utc}-{duration}.ts\"");
                }
            }
            s.append(',').append(c.name).append('\n');
            if (credentials == null) s.append(base).append("/live/").append(c.id).append("/mpegts\n");
            else if (movie) s.append(base).append("/movie/").append(credentials).append('/').append(c.id).append(".mp4\n");
            else s.append(base).append("/live/").append(credentials).append('/').append(c.id).append('.').append(ext).append('\n');
        }
        return s.toString();
    }

    /** The XMLTV guide of all channels, programs placed around the current hour. */
    private String xmltv(String base) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long hour = now() / 3600000L * 3600000L;
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Channel c : channels.values()) {
            s.append("<channel id=\"").append(c.tvgId).append("\"><display-name>").append(c.name).append("</display-name>");
            if (c.iconColour != null) s.append("<icon src=\"").append(base).append("/icon/").append(c.id).append(".png\"/>");
            s.append("</channel>\n");
        }
        for (Channel c : channels.values()) {
            for (String[] p : c.programs) {
                // Unlike a published guide, times are offsets from the current UTC hour. At 14:25
                // UTC, a program with 30 and 60 in its third and fourth fields runs from 14:30 to
                // 15:30, and the same line gives new times each hour.
                long start = hour + Long.parseLong(p[2]) * 60000L;
                long stop = start + Long.parseLong(p[3]) * 60000L;
                s.append("<programme start=\"").append(format.format(new Date(start))).append("\" stop=\"").append(format.format(new Date(stop)))
                        .append("\" channel=\"").append(c.tvgId).append("\"><title>").append(p[4]).append("</title><desc>").append(p[5])
                        .append("</desc></programme>\n");
            }
        }
        return s.append("</tv>\n").toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static int tone(String id) {
        return 200 + 100 * Integer.parseInt(id);
    }

    /** A mono 16-bit PCM WAV file of a sine tone. */
    static byte[] wav(int seconds, int hz) {
        int samples = SAMPLE_RATE * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE)));
        return b.array();
    }

    /** A 16x16 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The offered update: a zip archive (as an APK is) naming its version. */
    private byte[] apk() throws IOException {
        // An installable APK also needs a manifest, code and a signature, so Android's package
        // installer will reject this archive; only its version.txt, holding the offered version
        // code and name, tells one update from another.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((update[1] + " " + update[2] + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
