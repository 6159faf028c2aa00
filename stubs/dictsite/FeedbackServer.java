// Stand-in for the product's feedback script (www.dictapp.example/apps/appfeedback.php, not reachable here): keeps each feedback posted to it (the JSON object the app sends) and answers [{"id":<its number>}]; the app is pointed at it with -Dcontent.server=<baseUrl()> (app.util.JsonHttpClient's setting).
package dictsite;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FeedbackServer {

    private final HttpServer server;
    private final List<JsonObject> feedback = new ArrayList<>();

    private FeedbackServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/appfeedback.php", this::store);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static FeedbackServer start(int port) throws IOException {
        return new FeedbackServer(port);
    }

    /** The base URL the app's content.server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The feedback stored so far, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(feedback);
    }

    /** appfeedback.php: a JSON object with a non-empty "feedback" field is stored; anything else is refused. */
    private void store(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; )
            body.write(buffer, 0, n);
        JsonObject sent;
        try {
            sent = JsonParser.parseString(body.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
        } catch (RuntimeException e) {
            sent = null;
        }
        int id;
        synchronized (this) {
            if (sent == null || !sent.has("feedback") || sent.get("feedback").getAsString().isEmpty()) {
                id = 0;
            } else {
                feedback.add(sent);
                id = feedback.size();
            }
        }
        byte[] reply = (id == 0 ? "feedback is needed" : "[{\"id\":" + id + "}]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", id == 0 ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(id == 0 ? 400 : 200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** Runs the server for the app on this machine: java dictsite.FeedbackServer [port]. */
    public static void main(String[] args) throws IOException {
        FeedbackServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("content.server=" + server.baseUrl());
    }
}
