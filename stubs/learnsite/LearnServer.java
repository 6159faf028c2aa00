// Stand-in for the product's article and audio servers (calarticles, soundcloud; not reachable here): keeps the articles (addarticle.php) and audios (addaudio.php) posted to it and serves them by category and in pages, as getarticles.php and soundcload_json_new.php do; the app is pointed at it with -Dcontent.server=<baseUrl()>.
package learnsite;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LearnServer extends LocalServer {

    /** Rows of a first audio page, and of each page after it. */
    static final int FIRST_PAGE = 10, NEXT_PAGE = 5, ARTICLE_PAGE = 10;

    private final List<Map<String, Object>> articles = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    private final List<Map<String, Object>> audios = new ArrayList<>();

    private LearnServer(int port) throws IOException {
        super(port, "");
        server.createContext("/apps/calarticles/addarticle.php", this::addArticle);
        server.createContext("/apps/calarticles/getarticles.php", this::getArticles);
        server.createContext("/soundcloud/addaudio.php", this::addAudio);
        server.createContext("/soundcloud/soundcload_json_new.php", this::getAudios);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static LearnServer start(int port) throws IOException {
        return new LearnServer(port);
    }

    /** addarticle.php: {cat, title, content, image} stores one article under its category. */
    private void addArticle(HttpExchange exchange) throws IOException {
        JsonObject in = json(exchange);
        if (!has(in, "cat") || !has(in, "title")) {
            reply(exchange, 400, "cat and title are needed");
            return;
        }
        synchronized (this) {
            String cat = in.get("cat").getAsString();
            if (!categories.contains(cat))
                categories.add(cat);
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("id", articles.size() + 1);
            article.put("cat", cat);
            article.put("catid", categories.indexOf(cat) + 1);
            article.put("title", in.get("title").getAsString());
            article.put("content", has(in, "content") ? in.get("content").getAsString() : "");
            article.put("image", has(in, "image") ? in.get("image").getAsString() : "");
            articles.add(article);
            reply(exchange, 200, new Gson().toJson(Collections.singletonMap("id", article.get("id"))));
        }
    }

    /**
     * getarticles.php: type "category" lists the categories {cat, count, id, image}; type "article"
     * lists a category's (catid) articles {cat, title, content, id, image} after the id cursor, a
     * page at a time. order "0" goes up by id, "1" down. Nothing to list: [{"Data":"NoData"}].
     */
    private void getArticles(HttpExchange exchange) throws IOException {
        JsonObject in = json(exchange);
        boolean down = has(in, "order") && in.get("order").getAsString().equals("1");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            if (has(in, "type") && in.get("type").getAsString().equals("category")) {
                for (int c = 0; c < categories.size(); c++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    int count = 0;
                    String image = "";
                    for (Map<String, Object> a : articles) {
                        if (a.get("cat").equals(categories.get(c))) {
                            if (count++ == 0)
                                image = (String) a.get("image");
                        }
                    }
                    row.put("cat", categories.get(c));
                    row.put("count", String.valueOf(count));
                    row.put("id", c + 1);
                    row.put("image", image);
                    out.add(row);
                }
                if (down)
                    Collections.reverse(out);
            } else {
                String catId = has(in, "catid") ? in.get("catid").getAsString() : "";
                int after = has(in, "id") ? Integer.parseInt(in.get("id").getAsString()) : 0;
                List<Map<String, Object>> inCat = new ArrayList<>();
                for (Map<String, Object> a : articles)
                    if (String.valueOf(a.get("catid")).equals(catId))
                        inCat.add(a);
                if (down)
                    Collections.reverse(inCat);
                for (Map<String, Object> a : inCat) {
                    int id = (Integer) a.get("id");
                    if ((after == 0 || (down ? id < after : id > after)) && out.size() < ARTICLE_PAGE) {
                        Map<String, Object> row = new LinkedHashMap<>(a);
                        row.remove("catid");
                        out.add(row);
                    }
                }
            }
        }
        if (out.isEmpty())
            out.add(Collections.singletonMap("Data", "NoData"));
        reply(exchange, 200, new Gson().toJson(out));
    }

    /** addaudio.php: an audio's fields (title, url, image, duration, description, ...) store one audio. */
    private void addAudio(HttpExchange exchange) throws IOException {
        JsonObject in = json(exchange);
        if (!has(in, "title") || !has(in, "url")) {
            reply(exchange, 400, "title and url are needed");
            return;
        }
        synchronized (this) {
            Map<String, Object> audio = new LinkedHashMap<>();
            audio.put("id", String.valueOf(audios.size() + 1));
            for (String key : new String[]{"title", "image", "url", "length", "type", "pubDate", "duration",
                    "summary", "subtitle", "description", "link", "author"})
                audio.put(key, has(in, key) ? in.get(key).getAsString() : "");
            audios.add(audio);
            reply(exchange, 200, new Gson().toJson(Collections.singletonMap("id", audio.get("id"))));
        }
    }

    /**
     * soundcload_json_new.php: the newest audios first; an empty lastid asks for the first page, any
     * other for the page after that id. Nothing more: [{"status":"No Data"}].
     */
    private void getAudios(HttpExchange exchange) throws IOException {
        JsonObject in = json(exchange);
        String last = has(in, "lastid") ? in.get("lastid").getAsString() : "";
        int page = last.isEmpty() ? FIRST_PAGE : NEXT_PAGE;
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (int i = audios.size() - 1; i >= 0 && out.size() < page; i--) {
                if (last.isEmpty() || Integer.parseInt((String) audios.get(i).get("id")) < Integer.parseInt(last))
                    out.add(audios.get(i));
            }
        }
        if (out.isEmpty())
            out.add(Collections.singletonMap("status", "No Data"));
        reply(exchange, 200, new Gson().toJson(out));
    }

    private static boolean has(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull();
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, status == 200 ? "application/json" : "text/plain", body);
    }

    /** Runs the server for the app on this machine: java learnsite.LearnServer [port]. */
    public static void main(String[] args) throws IOException {
        LearnServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("content.server=" + server.baseUrl());
    }
}
