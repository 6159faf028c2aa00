// Stand-in for the product's old-posts server (https://api.example/oldpost/, not reachable here): keeps the posts added to it (addpost.php), lists them a page at a time, newest first (getpost.php) and returns one (getsinglepost.php); the app is pointed at it with -Dcontent.server=<baseUrl()>.
package letterposts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PostServer {
    /** Posts a page of getpost.php holds. */
    public static final int PAGE = 10;
    private final HttpServer server;
    private final List<JSONObject> posts = new ArrayList<>();

    private PostServer(HttpServer server) {
        this.server = server;
        server.createContext("/oldpost/", this::handle);
        server.start();
    }

    public static PostServer start(int port) throws IOException {
        return new PostServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** The base URL the app's content.server setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Object answer(String page, JSONObject request) throws Exception {
        switch (page) {
            case "addpost.php": {
                JSONObject post = new JSONObject().put("uid", posts.size() + 1)
                        .put("title", request.getString("title")).put("imgurl", request.optString("imgurl", ""))
                        .put("des", request.getString("des"));
                posts.add(post);
                return new JSONObject().put("uid", post.getInt("uid"));
            }
            case "getpost.php": {
                int before = Integer.parseInt(request.optString("uid", "0"));
                JSONArray page_ = new JSONArray();
                for (int i = posts.size() - 1; i >= 0 && page_.length() < PAGE; i--) {
                    JSONObject post = posts.get(i);
                    if (before == 0 || post.getInt("uid") < before) {
                        page_.put(new JSONObject().put("uid", post.getInt("uid")).put("imgurl", post.getString("imgurl"))
                                .put("title", URLEncoder.encode(post.getString("title"), "UTF-8")));
                    }
                }
                return page_;
            }
            case "getsinglepost.php": {
                JSONArray one = new JSONArray();
                for (JSONObject post : posts) {
                    if (String.valueOf(post.getInt("uid")).equals(request.optString("uid"))) {
                        one.put(new JSONObject().put("des", post.getString("des")));
                    }
                }
                return one;
            }
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/oldpost/".length());
        int status = 200;
        byte[] body;
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            in.transferTo(sent);
            String text = sent.toString("UTF-8");
            Object answer = answer(page, new JSONObject(text.isEmpty() ? "{}" : text));
            if (answer == null) {
                status = 404;
                answer = "unknown page " + page;
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 400;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PostServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("content.server=" + server.baseUrl());
    }
}
