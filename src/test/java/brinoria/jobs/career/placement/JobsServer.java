package brinoria.jobs.career.placement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import jobsite.JobServer;

/**
 * The jobs server's stand-in for the tests: one per test run (the app reads jobs.server once),
 * emptied before each test, filled through its own requests.
 */
public final class JobsServer {
    private JobsServer() {
    }

    /** Starts the server once and points the app at it; every test starts from an empty server. */
    public static void reset() throws Exception {
        if (System.getProperty("jobs.server") == null) {
            System.setProperty("jobs.server", JobServer.start(0).baseUrl());
        }
        post("admin/api/index_v2_library.php", "action", "reset");
        // A device has an ANDROID_ID, which every request sends; Robolectric's has none.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Posts a form (name, value, ...) and returns the answer. */
    public static String post(String page, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jobs.server") + page).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /** An employer posts a job (name, value, ... of its fields); returns its id. */
    public static String job(String... fields) throws Exception {
        String[] all = new String[fields.length + 2];
        all[0] = "action";
        all[1] = "postjob";
        System.arraycopy(fields, 0, all, 2, fields.length);
        String answer = post("admin/api/index_v2_library.php", all);
        return answer.replaceAll(".*\"jobid\":\"(\\d+)\".*", "$1");
    }

    /** One row of a filter list (list name, then name, value, ...). */
    public static void listRow(String list, String... fields) throws Exception {
        String[] all = new String[fields.length + 4];
        all[0] = "action";
        all[1] = "add";
        all[2] = "list";
        all[3] = list;
        System.arraycopy(fields, 0, all, 4, fields.length);
        post("admin/api/index_v2_library.php", all);
    }

    /** Lets the main thread run until the condition holds (answers come from a background thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
