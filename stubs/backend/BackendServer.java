// Stands in for the shop's backend host and the postcode service: an HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) that serves the POS API under /api/POS/<Endpoint> (form or multipart POSTs) and the
// postcode lookup under /pincode/<PIN>, with the state that Shop keeps. Start: backend.BackendServer <port>.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final String POS = "/api/POS/";
    private static final String PINCODE = "/pincode/";

    public final Shop shop;
    private final HttpServer http;

    /** Binds to 127.0.0.1 on the given port (0 picks a free one), with the state read from the seed file. */
    public BackendServer(int port) throws IOException {
        shop = Shop.load(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(POS, this::pos);
        http.createContext(PINCODE, this::pincode);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        BackendServer server = new BackendServer(port).start();
        System.out.println("Backend stand-in: http://127.0.0.1:" + server.port() + POS + "<Endpoint> and "
                + "http://127.0.0.1:" + server.port() + PINCODE + "<PIN>");
    }

    private void pos(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring(POS.length());
        Map<String, String> fields = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1), fields);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        JsonObject reply = shop.handle(endpoint, fields);
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("success", false);
            reply.addProperty("message", "Unknown endpoint " + endpoint);
            send(ex, 404, reply);
        } else {
            send(ex, 200, reply);
        }
    }

    private void pincode(HttpExchange ex) throws IOException {
        send(ex, 200, shop.postcode(ex.getRequestURI().getPath().substring(PINCODE.length())));
    }

    private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts become fields; a file part's field holds the file's name, which is what the shop keeps. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        // ISO-8859-1 maps each byte to one char, so part boundaries are found without decoding the content.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILENAME.matcher(headers);
            String value = file.find() ? file.group(1) : content;
            fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
