// Stand-in for the word games' server (https://content.example/OnlineGame/, not reachable here): keeps the levels posted to it (addgame.php) and hands them out as the app asks (download.php by mode, gamedata.php by game id), numbered the way the app counts what it holds; the app is pointed at it with -Dgames.server=<baseUrl()>.
package gamesite;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import localsite.LocalServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer extends LocalServer {

    /** The levels of each feed (a mode such as regular or daily_new, or "game" + a game id), in the order posted. */
    private final Map<String, List<Map<String, String>>> feeds = new LinkedHashMap<>();
    /**
     * For each device (the id the app sends), the id each level was handed to it under. The app asks with a count of
     * the rows it holds (all of maintable, all of subTable for the pair game, or a game's own rows), so a level is
     * numbered with the count the app will have once it holds it: one more row of maintable, or, for the pair game
     * (6), one more subTable row for each of its answers. The levels after that count are the ones the app lacks.
     */
    private final Map<String, Map<Map<String, String>, Long>> served = new HashMap<>();

    private GameServer(int port) throws IOException {
        super(port, "/OnlineGame/");
        server.createContext("/OnlineGame/addgame.php", this::add);
        server.createContext("/OnlineGame/download.php", this::download);
        server.createContext("/OnlineGame/gamedata.php", this::gameData);
        server.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    private static String feed(Map<String, String> params) {
        String mode = params.remove("mode");
        return mode != null ? mode : "game" + params.get("gameid");
    }

    /**
     * addgame.php: stores one level with the fields posted (gameid, levelid, letters, answer, hints,
     * ... or gameid, questionid, question, answer, sf_words / splitword), in the feed of its mode, or
     * of its game id when no mode is given. The level gets the next id of its feed, from 1 (the daily feed's id; the
     * others are numbered for each device as they are handed out).
     */
    private void add(HttpExchange exchange) throws IOException {
        Map<String, String> level = params(exchange);
        if (!level.containsKey("mode") && !level.containsKey("gameid")) {
            reply(exchange, 400, "mode or gameid is needed");
            return;
        }
        String feed = feed(level);
        synchronized (feeds) {
            List<Map<String, String>> levels = feeds.computeIfAbsent(feed, f -> new ArrayList<>());
            level.put("id", String.valueOf(levels.size() + 1));
            levels.add(level);
        }
        reply(exchange, 200, "{\"id\":\"" + level.get("id") + "\"}");
    }

    /** download.php: mode regular gives the levels after lastid (the app's maintable count); mode daily_new gives those of the date. */
    private void download(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String mode = params.get("mode");
        if ("daily_new".equals(mode)) {
            reply(exchange, 200, select(mode, "date", params.get("date")));
        } else {
            reply(exchange, 200, serve(mode, params.get("email"), params.get("lastid")));
        }
    }

    /** gamedata.php: action get_gamedata gives the game's levels after lastqid. */
    private void gameData(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        if (!"get_gamedata".equals(params.get("action"))) {
            reply(exchange, 400, "unknown action");
            return;
        }
        reply(exchange, 200, serve("game" + params.get("gameid"), params.get("android_id"), params.get("lastqid")));
    }

    /** The feed's levels whose field has the value. */
    private String select(String feed, String field, String value) {
        List<Map<String, String>> chosen = new ArrayList<>();
        synchronized (feeds) {
            for (Map<String, String> level : feeds.getOrDefault(feed, new ArrayList<>())) {
                if (String.valueOf(value).equals(level.get(field))) {
                    chosen.add(level);
                }
            }
        }
        return new Gson().toJson(chosen);
    }

    /**
     * The feed's levels that the device lacks: those never handed to it, and those handed under an id after the
     * count it sends (its rows were lost). Each is numbered on from that count, as the app's count will run.
     */
    private String serve(String feed, String device, String count) {
        long after;
        try {
            after = count == null ? 0 : Long.parseLong(count.trim());
        } catch (NumberFormatException notANumber) {
            after = 0;
        }
        long next = after;
        List<Map<String, String>> chosen = new ArrayList<>();
        synchronized (feeds) {
            Map<Map<String, String>, Long> ids = served.computeIfAbsent(String.valueOf(device), d -> new IdentityHashMap<>());
            for (Map<String, String> level : feeds.getOrDefault(feed, new ArrayList<>())) {
                Long id = ids.get(level);
                if (id == null || id > after) {
                    next += feed.equals("game6") ? level.getOrDefault("answer", "").split(",").length : 1;
                    ids.put(level, next);
                    Map<String, String> handed = new LinkedHashMap<>(level);
                    handed.put("id", String.valueOf(next));
                    chosen.add(handed);
                }
            }
        }
        return new Gson().toJson(chosen);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, status == 200 ? "application/json" : "text/plain", body);
    }

    /** Runs the server for the app on this machine: java gamesite.GameServer [port]. */
    public static void main(String[] args) throws IOException {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("games.server=" + server.baseUrl());
    }
}
