// Stand-in for the product's feedback script (www.dictapp.example/apps/appfeedback.php, not reachable here): keeps each feedback posted to it (the JSON object the app sends) and answers [{"id":<its number>}]; the app is pointed at it with -Dcontent.server=<baseUrl()> (app.util.JsonHttpClient's setting).
package dictsite;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackServer extends LocalServer {

    private final List<JsonObject> feedback = new ArrayList<>();

    private FeedbackServer(int port) throws IOException {
        super(port, "");
        server.createContext("/apps/appfeedback.php", this::store);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static FeedbackServer start(int port) throws IOException {
        return new FeedbackServer(port);
    }

    /** The feedback stored so far, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(feedback);
    }

    /** appfeedback.php: a JSON object with a non-empty "feedback" field is stored; anything else is refused. */
    private void store(HttpExchange exchange) throws IOException {
        JsonObject sent;
        try {
            sent = json(exchange);
        } catch (RuntimeException e) {
            sent = new JsonObject();
        }
        if (!sent.has("feedback") || sent.get("feedback").getAsString().isEmpty()) {
            reply(exchange, 400, "text/plain", "feedback is needed");
            return;
        }
        int id;
        synchronized (this) {
            feedback.add(sent);
            id = feedback.size();
        }
        reply(exchange, 200, "application/json", "[{\"id\":" + id + "}]");
    }

    /** Runs the server for the app on this machine: java dictsite.FeedbackServer [port]. */
    public static void main(String[] args) throws IOException {
        FeedbackServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("content.server=" + server.baseUrl());
    }
}
