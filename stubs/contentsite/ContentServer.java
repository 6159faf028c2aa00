// Stand-in for the product's daily content server (lexora.example/dictionary/*, feedhost.example, posts.example and api.example/oldpost/*, app-backend.example/appgcm/*; not reachable here): keeps the day entries, posts and push registrations sent to it and answers the app's requests from them; the app is pointed at it with -Dcontent.server=<baseUrl()>.
package contentsite;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer extends LocalServer {

    private static final int PAGE = 10;

    /** Day entries by script name ("getdayhistory", ...) and day ("dd/MM"). */
    private final Map<String, Map<String, JsonArray>> days = new LinkedHashMap<>();
    /** Posts in the order they were added; a post's uid is its place in this list plus one. */
    private final List<JsonObject> posts = new ArrayList<>();
    /** Push registrations by the "email" field (the device's id). */
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>();

    private ContentServer(int port) throws IOException {
        super(port, "");
        server.createContext("/dictionary/", this::dictionary);
        server.createContext("/oldpost/", this::oldpost);
        server.createContext("/appgcm/gcmbharathdic/", this::registration);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port);
    }

    /** The registration stored under a device id, or null. */
    public synchronized JsonObject registration(String email) {
        return registrations.get(email);
    }

    /**
     * adddaily.php stores one entry (JSON: page, date, engtitle, engdes, tamtitle, tamdes, and any
     * other fields, such as the word of the day's engword, tamword, engdef, ...); any other
     * script (getdayhistory.php, getdailyinfo.php, ...) answers the entries stored for its name and
     * the posted date, as [{"engtitle":..,"engdes":..,"tamtitle":..,"tamdes":..}, ...].
     */
    private void dictionary(HttpExchange exchange) throws IOException {
        JsonObject sent = sent(exchange);
        String script = exchange.getRequestURI().getPath().replaceAll(".*/", "").replace(".php", "");
        synchronized (this) {
            if (script.equals("adddaily")) {
                if (!sent.has("page") || !sent.has("date")) {
                    reply(exchange, 400, "page and date are needed");
                    return;
                }
                JsonObject entry = new JsonObject();
                for (String field : new String[]{"engtitle", "engdes", "tamtitle", "tamdes"})
                    entry.addProperty(field, sent.has(field) ? sent.get(field).getAsString() : "-");
                // Other fields are kept as sent (the word of the day: engword, tamword, engdef, ...).
                for (String field : sent.keySet())
                    if (!field.equals("page") && !field.equals("date") && !entry.has(field))
                        entry.add(field, sent.get(field));
                days.computeIfAbsent(sent.get("page").getAsString(), p -> new LinkedHashMap<>())
                        .computeIfAbsent(sent.get("date").getAsString(), d -> new JsonArray()).add(entry);
                reply(exchange, 200, "ok");
                return;
            }
            String date = sent.has("date") ? sent.get("date").getAsString() : "";
            JsonArray entries = days.getOrDefault(script, new LinkedHashMap<>()).getOrDefault(date, new JsonArray());
            reply(exchange, 200, new Gson().toJson(entries));
        }
    }

    /**
     * The fields come as a form (the feed) or a JSON object (the letters' old posts).
     * addpost.php (title, imgurl, des) stores a post; getpost.php (uid) answers the next
     * page of posts older than uid (the newest when uid is 0), newest first, each
     * {"uid":..,"title":<URL-encoded>,"imgurl":..}; getsinglepost.php (uid) answers [{"des":..}].
     */
    private void oldpost(HttpExchange exchange) throws IOException {
        String text = body(exchange);
        Map<String, String> form = new LinkedHashMap<>();
        if (text.trim().startsWith("{"))
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> form.put(e.getKey(), e.getValue().getAsString()));
        else
            parse(text, form);
        String script = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        int uid = 0;
        try {
            uid = Integer.parseInt(form.getOrDefault("uid", "0").trim());
        } catch (NumberFormatException e) {
            reply(exchange, 400, "uid must be a number");
            return;
        }
        JsonArray answer = new JsonArray();
        synchronized (this) {
            if (script.equals("addpost.php")) {
                JsonObject post = new JsonObject();
                post.addProperty("uid", posts.size() + 1);
                post.addProperty("title", form.getOrDefault("title", ""));
                post.addProperty("imgurl", form.getOrDefault("imgurl", ""));
                post.addProperty("des", form.getOrDefault("des", ""));
                posts.add(post);
                reply(exchange, 200, String.valueOf(posts.size()));
                return;
            } else if (script.equals("getpost.php")) {
                for (int i = (uid <= 0 ? posts.size() : uid - 1) - 1; i >= 0 && answer.size() < PAGE; i--) {
                    JsonObject post = posts.get(i), row = new JsonObject();
                    row.addProperty("uid", post.get("uid").getAsInt());
                    row.addProperty("title", URLEncoder.encode(post.get("title").getAsString(), "UTF-8"));
                    row.addProperty("imgurl", post.get("imgurl").getAsString());
                    answer.add(row);
                }
            } else if (script.equals("getsinglepost.php") && uid >= 1 && uid <= posts.size()) {
                JsonObject row = new JsonObject();
                row.addProperty("des", posts.get(uid - 1).get("des").getAsString());
                answer.add(row);
            }
        }
        reply(exchange, 200, new Gson().toJson(answer));
    }

    /**
     * register.php stores the posted registration under its "email" (the device id) and answers
     * [{"isvalid":1}]; update.php updates the version of a stored one ([{"isvalid":1}]) and answers
     * [{"isvalid":0}] for a device it does not know.
     */
    private void registration(HttpExchange exchange) throws IOException {
        JsonObject sent = sent(exchange);
        String script = exchange.getRequestURI().getPath().replaceAll(".*/", "");
        String email = sent.has("email") ? sent.get("email").getAsString() : "";
        int valid = 0;
        synchronized (this) {
            if (script.equals("register.php") && !email.isEmpty() && sent.has("regId")) {
                registrations.put(email, sent);
                valid = 1;
            } else if (script.equals("update.php") && registrations.containsKey(email)) {
                JsonObject stored = registrations.get(email);
                for (String field : new String[]{"vname", "vcode"})
                    if (sent.has(field))
                        stored.add(field, sent.get(field));
                valid = 1;
            }
        }
        reply(exchange, 200, "[{\"isvalid\":" + valid + "}]");
    }

    /** The posted JSON object; {} for anything else. */
    private static JsonObject sent(HttpExchange exchange) throws IOException {
        try {
            return json(exchange);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Sends the text with every non-ASCII character as a JSON \\u escape, so readers of any charset get it whole. */
    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        StringBuilder ascii = new StringBuilder();
        for (char c : body.toCharArray())
            ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        reply(exchange, status, "application/json", ascii.toString());
    }

    /** Runs the server for the app on this machine: java contentsite.ContentServer [port]. */
    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("content.server=" + server.baseUrl());
    }
}
