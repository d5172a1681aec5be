/*
 * Stand-in for the app's backend REST server, for local runs and tests: a JDK HttpServer that
 * answers the endpoints of the app's ServiceApi and FileUrls under <base>/api/, on the in-memory
 * data of Store, seeded by Seed. Start it in-process with BackendStub.start(port) (0 = any free
 * port) or by itself with main (port argument, default 8089).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class BackendStub {

    /** Dates as the app's DateAdapter reads them (its DateFormats.FORMATS[0]). */
    public static final String DATE_FORMAT = Store.DATE_FORMATS[0];
    private static final int MEDIUM_SIZE = 320;

    private record Request(List<String> args, Map<String, String> query, byte[] body, String contentType) {
        String arg(int index) {
            return args.get(index);
        }

        JsonObject json() {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!json.isJsonObject()) throw new Store.Failure(400, "A JSON object is expected");
            return json.getAsJsonObject();
        }
    }

    private record Route(String method, Pattern path, Function<Request, Object> handler) { }

    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).disableHtmlEscaping().create();
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile String lastAuthorization;

    private BackendStub(int port) throws IOException {
        Seed.into(store);
        route("GET", "service/reports", r -> store.reports(r.query(), null));
        route("GET", "indexing-service/reports/forDevice/{}", r -> store.reports(r.query(), store.device(r.arg(0)).id()));
        route("GET", "service/reports/number", r -> store.overview());
        route("GET", "service/reports/{}", r -> store.details(store.report(r.arg(0))));
        route("PATCH", "service/reports/{}/{}", r -> store.changeStatus(r.arg(0), r.arg(1)));
        route("GET", "service/reports/{}/searchTrackedObject", r -> store.searchTrackedObjects(r.arg(0), r.query().get("filter")));
        route("GET", "service/reports/{}/steps/{}/diagnose", r -> store.diagnosis(r.arg(0), r.arg(1)));
        route("POST", "service/reports/{}/steps/{}/diagnose", r -> {
            store.startDiagnosis(r.arg(0), r.arg(1));
            return null;
        });
        route("DELETE", "service/reports/{}/steps/{}/diagnose", r -> {
            store.cancelDiagnosis(r.arg(0), r.arg(1));
            return null;
        });
        route("GET", "service/devices/details", r -> store.identify(r.query().get("qrCode")));
        route("GET", "service/devices/{}/details", r -> store.device(r.arg(0)));
        route("POST", "service/devices/{}/reports", r -> store.createReport(r.arg(0), Store.text(r.json().get("tutorialId"))));
        route("GET", "service/devices/{}/reports/{}", r -> store.insides(store.report(r.arg(0), r.arg(1))));
        route("PATCH", "service/devices/{}/reports/{}", r -> store.saveSteps(r.arg(0), r.arg(1), r.json()));
        route("POST", "service/devices/{}/reports/{}/send", r -> store.send(r.arg(0), r.arg(1)));
        route("POST", "service/files", r -> {
            Store.StoredFile file = filePart(r.contentType(), r.body());
            String id = store.newId("f");
            store.files.put(id, file);
            return new Store.PhotoEntry(id, null);
        });
        route("GET", "service/files/{}", r -> store.file(r.arg(0)));
        route("GET", "service/files/{}/MEDIUM", r -> medium(store.file(r.arg(0)), r.arg(0)));
        route("GET", "user/users/current", r -> store.currentUser);
        route("GET", "user/users/current/settings", r -> store.settings);
        route("PUT", "user/users/current/settings", r -> store.updateSettings(r.json()));
        route("GET", "user/units", r -> store.units);
        route("GET", "user/languages", r -> store.languages);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a freshly seeded server on the port (0 = any free port). */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's ServiceApi is to use, e.g. http://127.0.0.1:8089/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The Authorization header of the last request (null when it had none). */
    public String lastAuthorization() {
        return lastAuthorization;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening at " + stub.baseUrl());
    }

    private void route(String method, String path, Function<Request, Object> handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (Store.Failure failure) {
            status = failure.status;
            answer = error(status, failure.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            status = 400;
            answer = error(status, "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(status, String.valueOf(e));
        }
        try {
            if (answer == null) {
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            byte[] bytes;
            if (answer instanceof Store.StoredFile file) {
                bytes = file.bytes();
                exchange.getResponseHeaders().set("Content-Type", file.contentType());
            } else {
                bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            }
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Finds the route of the path below /api/ (a doubled slash, as in the file URLs, counts as one). */
    private Object dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        if (!path.startsWith("/api/")) throw new Store.Failure(404, "No resource " + path);
        path = path.substring("/api/".length());
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path().matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(method)) continue;
            List<String> args = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) args.add(matcher.group(i));
            Request request = new Request(args, query(exchange.getRequestURI().getRawQuery()), body,
                    exchange.getRequestHeaders().getFirst("Content-Type"));
            synchronized (store) {
                return route.handler().apply(request);
            }
        }
        throw new Store.Failure(pathKnown ? 405 : 404, (pathKnown ? "Method " + method + " not allowed on " : "No resource ") + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(status));
        error.addProperty("message", message);
        error.addProperty("description", status == 404 ? "Not Found" : status >= 500 ? "Server Error" : "Client Error");
        return error;
    }

    /** The part named "file" of a multipart/form-data body. */
    private static Store.StoredFile filePart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) throw new Store.Failure(400, "A multipart/form-data body is expected");
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged
        String data = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : data.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !Pattern.compile("(?i)content-disposition:[^\r\n]*[; ]name=\"file\"").matcher(part.substring(0, headEnd)).find()) {
                continue;
            }
            String head = part.substring(0, headEnd);
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            String fileName = name.find() ? name.group(1) : "upload";
            String mime = type.find() ? type.group(1).trim() : URLConnection.guessContentTypeFromName(fileName);
            byte[] bytes = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            return new Store.StoredFile(fileName, mime == null ? "application/octet-stream" : mime, bytes);
        }
        throw new Store.Failure(400, "The multipart body has no part named file");
    }

    /** The MEDIUM rendition of an image: scaled to fit MEDIUM_SIZE pixels, as PNG (an image that cannot be decoded as it is). */
    private static Store.StoredFile medium(Store.StoredFile file, String id) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(file.bytes()));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            if (file.contentType().startsWith("image/")) return file;
            throw new Store.Failure(404, "File " + id + " is not an image");
        }
        double scale = Math.min(1.0, (double) MEDIUM_SIZE / Math.max(image.getWidth(), image.getHeight()));
        int width = Math.max(1, (int) (image.getWidth() * scale)), height = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = scaled.createGraphics();
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        return new Store.StoredFile(file.name(), "image/png", Seed.png(scaled));
    }
}
