// Stand-in for the product's old-posts server (https://api.example/oldpost/, not reachable here): keeps the posts added to it (addpost.php), lists them a page at a time, newest first (getpost.php) and returns one (getsinglepost.php); the app is pointed at it with -Dcontent.server=<baseUrl()>.
package letterposts;

import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class PostServer extends LocalServer {
    /** Posts a page of getpost.php holds. */
    public static final int PAGE = 10;
    private final List<JSONObject> posts = new ArrayList<>();

    private PostServer(int port) throws IOException {
        super(port, "");
        server.createContext("/oldpost/", this::handle);
        server.start();
    }

    public static PostServer start(int port) throws IOException {
        return new PostServer(port);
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
        String out;
        try {
            String text = body(exchange);
            Object answer = answer(page, new JSONObject(text.isEmpty() ? "{}" : text));
            if (answer == null) {
                status = 404;
                answer = "unknown page " + page;
            }
            out = answer.toString();
        } catch (Exception e) {
            status = 400;
            out = String.valueOf(e.getMessage());
        }
        reply(exchange, status, "application/json", out);
    }

    public static void main(String[] args) throws IOException {
        PostServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("content.server=" + server.baseUrl());
    }
}
