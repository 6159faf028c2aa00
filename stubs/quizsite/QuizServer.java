// Stand-in for the product's quiz server (https://www.quizsite.example/quiz/, not reachable here): keeps the online tests posted to it (addquiz.php), lists those of a type (getquiz.php) and serves a test's page (showquiz.php); the app is pointed at it with -Dquiz.server=<baseUrl()>, and the hub's JSON requests (www.dictapp.example/quiz/getquiz.php) with -Dcontent.server=<its root>.
package quizsite;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuizServer extends LocalServer {

    private final Map<String, List<String>> testsByType = new LinkedHashMap<>();

    private QuizServer(int port) throws IOException {
        super(port, "/quiz/");
        server.createContext("/quiz/addquiz.php", this::add);
        server.createContext("/quiz/getquiz.php", this::list);
        server.createContext("/quiz/showquiz.php", this::show);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static QuizServer start(int port) throws IOException {
        return new QuizServer(port);
    }

    /** addquiz.php: type and testname (form or query) store one online test. */
    private void add(HttpExchange exchange) throws IOException {
        Map<String, String> params = fields(exchange);
        String type = params.get("type"), name = params.get("testname");
        if (type == null || name == null || name.isEmpty()) {
            reply(exchange, 400, "text/plain", "type and testname are needed");
            return;
        }
        synchronized (testsByType) {
            testsByType.computeIfAbsent(type, t -> new ArrayList<>()).add(name);
        }
        reply(exchange, 200, "text/plain", "ok");
    }

    /** getquiz.php: the tests stored under the posted type, as [{"testname":...}, ...]. */
    private void list(HttpExchange exchange) throws IOException {
        String type = fields(exchange).get("type");
        StringBuilder json = new StringBuilder("[");
        synchronized (testsByType) {
            List<String> names = testsByType.getOrDefault(type, new ArrayList<>());
            for (int i = 0; i < names.size(); i++) {
                if (i > 0)
                    json.append(',');
                json.append("{\"testname\":\"").append(names.get(i).replace("\\", "\\\\").replace("\"", "\\\""))
                        .append("\"}");
            }
        }
        reply(exchange, 200, "application/json", json.append(']').toString());
    }

    /** showquiz.php: the page of a stored test, for the user it was opened by. */
    private void show(HttpExchange exchange) throws IOException {
        Map<String, String> params = fields(exchange);
        String name = params.get("tname");
        boolean known = false;
        synchronized (testsByType) {
            for (List<String> names : testsByType.values())
                known |= names.contains(name);
        }
        if (!known) {
            reply(exchange, 404, "text/html", "<html><body>No such test</body></html>");
            return;
        }
        reply(exchange, 200, "text/html", "<html><body><h2>" + escape(name) + "</h2><p>"
                + escape(params.getOrDefault("email", "")) + "</p></body></html>");
    }

    /** The query's and the body's parameters; a JSON body (app.util.JsonHttpClient's requests, such as the hub's getquiz.php) gives its fields. */
    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery(), new LinkedHashMap<>());
        String text = body(exchange);
        if (!text.trim().startsWith("{"))
            return parse(text, params);
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(text).getAsJsonObject().entrySet())
            params.put(field.getKey(), field.getValue().getAsString());
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Runs the server for the app on this machine: java quizsite.QuizServer [port]. */
    public static void main(String[] args) throws IOException {
        QuizServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("quiz.server=" + server.baseUrl());
    }
}
