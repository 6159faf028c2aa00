// The plumbing the local replacement servers in stubs/ share (quizsite, contentsite, dictsite, learnsite, gamesite, pdfsite, bookstore, jobsite): an HTTP server on 127.0.0.1, its base URL and stop, the request's body, JSON and parameters, and the reply with its status.
package localsite;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LocalServer {

    /** The server; a subclass adds its contexts, then starts it. */
    protected final HttpServer server;
    private final String root;

    /** A server on the port (0 picks a free one) whose base URL ends in root. */
    protected LocalServer(int port, String root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.root = root;
    }

    /** The base URL the app's server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + root;
    }

    public void stop() {
        server.stop(0);
    }

    /** The request's body, as UTF-8 text. */
    protected static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The request's body as a JSON object: {} when it is empty or not an object; malformed JSON throws. */
    protected static JsonObject json(HttpExchange exchange) throws IOException {
        JsonElement parsed = JsonParser.parseString(body(exchange));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** The query's and then the form body's parameters, URL-decoded. */
    protected static Map<String, String> params(HttpExchange exchange) throws IOException {
        return parse(body(exchange), parse(exchange.getRequestURI().getRawQuery(), new LinkedHashMap<>()));
    }

    /** Puts the URL-decoded name=value pairs of the form (or query) into the map, and returns it. */
    protected static Map<String, String> parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty())
            return into;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    /** Sends the text with the status, as type in UTF-8. */
    protected static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the bytes with the status and the Content-Type header. */
    protected static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
