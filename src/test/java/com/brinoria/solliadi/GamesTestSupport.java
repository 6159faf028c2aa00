package com.brinoria.solliadi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinoria.solliadi.room.database.GameDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.database.GameEntity;
import app.database.SubTableEntity;
import app.quiz.data.GameDao;
import app.util.AppUtils;
import gamesite.GameServer;
import kotlin.Unit;
import prefs.PrefsHelper;

/** What the word-game tests share: the games' server on this machine, a fresh database, and waiting for the work. */
public abstract class GamesTestSupport {
    protected GameServer server;

    @Before
    public void freshDatabaseAndServer() throws Exception {
        GameDatabase.setInstance(null);
        // A device always has an Android id; the games send it with their downloads.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c21d7e04b68");
        server = GameServer.start(0);
        System.setProperty("games.server", server.baseUrl());
    }

    @After
    public void closeDatabaseAndServer() {
        GameDatabase database = GameDatabase.getInstance();
        if (database != null) {
            inBackground(database::close);
        }
        GameDatabase.setInstance(null);
        System.clearProperty("games.server");
        server.stop();
    }

    protected static GameDao dao() {
        return GameDatabase.getDatabase(RuntimeEnvironment.getApplication()).getDao();
    }

    /** Runs work on the app's background thread (Room refuses the main one) and waits for it and all before it. */
    protected static void inBackground(Runnable work) {
        CountDownLatch done = new CountDownLatch(1);
        AppUtils.runInBackground(() -> {
            try {
                work.run();
            } finally {
                done.countDown();
            }
            return Unit.INSTANCE;
        });
        try {
            assertTrue("background work did not finish", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the background thread and the main looper run what is due, until both are quiet. */
    protected static void settle() {
        for (int i = 0; i < 5; i++) {
            inBackground(() -> { });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass on the main looper (the games wait 2 s before the next level), settling between. */
    protected static void pass(Duration time) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /** Waits for work that goes through the server. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a level the way a download does: isfinish and isdownload "0". */
    protected static void level(String gameId, String levelId, String letters, String answer, String hints) {
        GameEntity game = new GameEntity();
        game.setKey(levelId);
        game.setGameId(gameId);
        game.setLevelId(levelId);
        game.setLetters(letters);
        game.setAnswer(answer);
        game.setHints(hints);
        game.setIsFinish("0");
        game.setIsDownload("0");
        game.setGameType(gameId);
        inBackground(() -> dao().insertGame(game));
    }

    protected static List<GameEntity> levels(String gameId) {
        List<List<GameEntity>> found = new ArrayList<>();
        inBackground(() -> found.add(dao().getAllGames(gameId)));
        return found.get(0);
    }

    protected static List<SubTableEntity> answerRows(String gameId, String levelId) {
        List<List<SubTableEntity>> found = new ArrayList<>();
        inBackground(() -> found.add(dao().getSubRowList(gameId, levelId)));
        return found.get(0);
    }

    protected static int score() {
        return PrefsHelper.getInt(RuntimeEnvironment.getApplication(), "solliadiscore");
    }

    /** Posts a level to the games' server (addgame.php), as its keeper would. */
    protected void serverHas(String... fieldsAndValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fieldsAndValues[i]).append('=')
                    .append(URLEncoder.encode(fieldsAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "addgame.php").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(post.getResponseCode() == 200);
        post.disconnect();
    }

    /** What the games list's first download brings: a level of the regular feed (game 2) and a riddle (game 10). */
    protected void serverHasTheListsFirstDownload() throws Exception {
        serverHas("mode", "regular", "gameid", "2", "levelid", "1", "letters", "கா,ற்,று", "answer", "காற்று",
                "hints", "வீசும்,மரம் அசையும்,கண்ணுக்குத் தெரியாது", "imagename", "");
        serverHas("gameid", "10", "questionid", "1", "question", "வெள்ளை நிறம், குடிக்கலாம்", "answer", "பால்",
                "splitword", "பா,ல்");
    }

    /** The shown, enabled view whose text is the given text, under root. */
    protected static TextView shown(View root, String text) {
        TextView found = find(root, text);
        assertTrue("nothing shows " + text, found != null);
        return found;
    }

    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView inner = find(group.getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Taps the letter tiles (txtinput1..12) that carry the pieces, in order, letting each tap's work run. */
    protected static void type(Activity screen, String... pieces) {
        for (String piece : pieces) {
            tile(screen, piece).performClick();
            settle();
        }
    }

    protected static TextView tile(Activity screen, String text) {
        for (int i = 1; i <= 12; i++) {
            TextView tile = screen.findViewById(screen.getResources().getIdentifier("txtinput" + i, "id", screen.getPackageName()));
            if (tile != null && tile.getVisibility() == View.VISIBLE && text.equals(tile.getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile shows " + text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
