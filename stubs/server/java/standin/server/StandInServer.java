/*
 * Stand-in for the app's servers (the API, the RSS feeds and the route service), for tests and
 * local runs. It serves the data files of a folder:
 *   GET  /api/<name>[?...]         <data>/api/<name>.json  (sa_events_list filtered by club_id,
 *                                  sa_town_details picked by town_id)
 *   POST /api/pn_register_device   keeps the posted device_token
 *   GET  /rss/category/<x>/feed    <data>/rss/<x>.xml
 *   GET  /directions?origin=lat,lng&destination=lat,lng&mode=...  a computed route (XML)
 *   GET  /images/<name>            <data>/images/<name>
 * In the JSON and XML files "${base}" becomes the server's base URL and "${month}" the current
 * month (yyyy-MM).
 * Run: java -cp <test-classes> standin.server.StandInServer <port> <data folder>
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final String JSON = "application/json; charset=UTF-8";
    private static final String XML = "text/xml; charset=UTF-8";

    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> deviceTokens = new ArrayList<>();

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/rss/", this::handleRss);
        server.createContext("/directions", this::handleDirections);
        server.createContext("/images/", this::handleImage);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
    }

    /** Starts a server on the port (0 = any free port) serving the files of dataDir. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer standIn = new StandInServer(port, dataDir);
        standIn.server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://localhost:PORT/"; the RSS base is this + "rss/", the route service this + "directions". */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Device tokens posted to api/pn_register_device, oldest first. */
    public List<String> getDeviceTokens() {
        synchronized (deviceTokens) {
            return new ArrayList<>(deviceTokens);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StandInServer standIn = start(port, dataDir);
        System.out.println("Stand-in server at " + standIn.getBaseUrl() + " serving " + dataDir.getAbsolutePath());
    }

    // API

    private void handleApi(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());

        if (name.equals("pn_register_device")) {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String token = stringField(body, "device_token");
            if (token == null || token.isEmpty()) {
                send(exchange, 200, JSON, "{\"status\":\"error\"}");
                return;
            }
            synchronized (deviceTokens) {
                deviceTokens.add(token);
            }
            send(exchange, 200, JSON, "{\"status\":\"ok\"}");
            return;
        }

        String json = readData(new File(dataDir, "api/" + name + ".json"));
        if (json == null) {
            send(exchange, 404, JSON, "{\"status\":\"not found\"}");
            return;
        }
        if (name.equals("sa_events_list") && query.containsKey("club_id")) {
            // Only the events of that club
            List<String> events = new ArrayList<>();
            for (String event : splitArray(json)) {
                if (query.get("club_id").equals(intField(event, "club_id"))) {
                    events.add(event);
                }
            }
            json = "[" + String.join(",", events) + "]";
        } else if (name.equals("sa_town_details")) {
            // The file holds every town's details; answer the one asked for
            String town = null;
            for (String candidate : splitArray(json)) {
                if (query.containsKey("town_id") && query.get("town_id").equals(intField(candidate, "town_id"))) {
                    town = candidate;
                }
            }
            if (town == null) {
                send(exchange, 404, JSON, "{\"status\":\"not found\"}");
                return;
            }
            json = town;
        }
        send(exchange, 200, JSON, json);
    }

    // RSS

    private void handleRss(HttpExchange exchange) throws IOException {
        Matcher matcher = Pattern.compile("/rss/category/([a-z]+)/feed/?").matcher(exchange.getRequestURI().getPath());
        String xml = matcher.matches() ? readData(new File(dataDir, "rss/" + matcher.group(1) + ".xml")) : null;
        if (xml == null) {
            send(exchange, 404, XML, "<error>not found</error>");
            return;
        }
        send(exchange, 200, XML, xml);
    }

    // Directions

    /**
     * Route of two steps along an L-shaped path: from the origin along its latitude to the
     * destination's longitude, then along that longitude to the destination.
     */
    private void handleDirections(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // The mode parameter is never read, so every travel mode gets the same route, whereas the
        // Google Directions service plans a different route for each mode.
        double[] origin = parsePoint(query.get("origin"));
        double[] destination = parsePoint(query.get("destination"));
        // Only "lat,lng" pairs within range are accepted, and anything else answers
        // INVALID_REQUEST, whereas the Google Directions service also takes addresses and place
        // names as origin and destination.
        if (origin == null || destination == null) {
            send(exchange, 200, XML, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<DirectionsResponse><status>INVALID_REQUEST</status></DirectionsResponse>\n");
            return;
        }
        double[] corner = {origin[0], destination[1]};
        // Step lengths are straight great-circle lengths of the two sides, not the road distances
        // Google reports: origin 0,0 to destination 0,1 gives corner 0,1, a first step of about
        // 111195 m and a second of 0 m.
        long first = Math.round(haversine(origin, corner));
        long second = Math.round(haversine(corner, destination));

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        // The summary is always this fixed text, where Google names the main roads of the route.
        xml.append("<DirectionsResponse>\n <status>OK</status>\n <route>\n  <summary>Stand-in route</summary>\n  <leg>\n");
        // Each step carries only its two locations and a distance; Google's steps also carry a
        // duration, a polyline and HTML instructions, and its legs a duration and addresses, so
        // code reading those finds nothing here.
        appendStep(xml, origin, corner, first);
        appendStep(xml, corner, destination, second);
        // The text is always whole metres, where Google writes longer distances in kilometres or
        // miles.
        xml.append("   <distance><value>").append(first + second).append("</value><text>")
                .append(first + second).append(" m</text></distance>\n");
        xml.append("  </leg>\n </route>\n</DirectionsResponse>\n");
        send(exchange, 200, XML, xml.toString());
    }

    private static void appendStep(StringBuilder xml, double[] from, double[] to, long metres) {
        xml.append("   <step>\n");
        appendLocation(xml, "start_location", from);
        appendLocation(xml, "end_location", to);
        xml.append("    <distance><value>").append(metres).append("</value><text>").append(metres)
                .append(" m</text></distance>\n   </step>\n");
    }

    private static void appendLocation(StringBuilder xml, String name, double[] point) {
        xml.append("    <").append(name).append("><lat>").append(point[0]).append("</lat><lng>")
                .append(point[1]).append("</lng></").append(name).append(">\n");
    }

    /** "lat,lng" as two doubles, or null when missing or garbled. */
    private static double[] parsePoint(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // Images

    private void handleImage(HttpExchange exchange) throws IOException {
        File file = new File(new File(dataDir, "images"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Helpers

    /** The file's text with ${base} and ${month} filled in, or null when there is no such file. */
    private String readData(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replace("${base}", getBaseUrl())
                .replace("${month}", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
    }

    private static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    /** The texts of the elements of a top-level JSON array. */
    static List<String> splitArray(String json) {
        List<String> elements = new ArrayList<>();
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth == 1 && c == '{') {
                    start = i;
                }
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
                if (depth == 1 && c == '}') {
                    elements.add(json.substring(start, i + 1));
                }
            }
        }
        return elements;
    }

    /** Value of a number field (or numeric string) of a flat JSON object, as text. */
    static String intField(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Value of a string field of a JSON object (escapes left as sent). */
    static String stringField(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }
}
