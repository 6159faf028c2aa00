// Stand-in for the product's quiz server (https://www.quizsite.example/quiz/, not reachable here): keeps the online tests posted to it (addquiz.php), lists those of a type (getquiz.php) and serves a test's page (showquiz.php); the app is pointed at it with -Dquiz.server=<baseUrl()>, and the hub's JSON requests (www.dictapp.example/quiz/getquiz.php) with -Dcontent.server=<its root>.
package quizsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuizServer {

    private final HttpServer server;
    private final Map<String, List<String>> testsByType = new LinkedHashMap<>();

    private QuizServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/quiz/addquiz.php", this::add);
        server.createContext("/quiz/getquiz.php", this::list);
        server.createContext("/quiz/showquiz.php", this::show);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static QuizServer start(int port) throws IOException {
        return new QuizServer(port);
    }

    /** The base URL the app's quiz.server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz/";
    }

    public void stop() {
        server.stop(0);
    }

    /** addquiz.php: type and testname (form or query) store one online test. */
    private void add(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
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
        String type = params(exchange).get("type");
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
        Map<String, String> params = params(exchange);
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

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        parse(query, params);
        InputStream body = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = body.read(buffer)) > 0)
            bytes.write(buffer, 0, n);
        String text = bytes.toString(StandardCharsets.UTF_8.name());
        if (text.trim().startsWith("{")) {
            // A JSON body (app.util.JsonHttpClient's requests, such as the hub's getquiz.php): its fields.
            for (Map.Entry<String, com.google.gson.JsonElement> field : com.google.gson.JsonParser.parseString(text).getAsJsonObject().entrySet())
                params.put(field.getKey(), field.getValue().getAsString());
        } else {
            parse(text, params);
        }
        return params;
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty())
            return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0)
                continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs the server for the app on this machine: java quizsite.QuizServer [port]. */
    public static void main(String[] args) throws IOException {
        QuizServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("quiz.server=" + server.baseUrl());
    }
}
