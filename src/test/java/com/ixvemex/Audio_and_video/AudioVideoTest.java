/*
 * Tests the audio and video screen against a local learning server started for each test, whose
 * base URL is passed in through the content.server system property. Audios are posted to the
 * server first. Then the screen is opened and the audio tab is polled until its list or its empty
 * notice shows. Tapping an audio opens the play dialog and starts the bound service playing, and
 * tapping play again pauses it.
 */
package com.ixvemex.Audio_and_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import learnsite.LearnServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The audio list and its player service, fed by the audio server's stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoTest {

    private LearnServer server;

    @Before
    public void startServerAndService() throws Exception {
        // Port 0 lets the server take any free port, and its base URL is read back from it.
        server = LearnServer.start(0);
        System.setProperty("content.server", server.baseUrl());
        // Robolectric hands a bound service's binder only when told which one it is.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here and its binder registered, so the screen's bind call
        // receives this instance.
        PlayServices service = Robolectric.buildService(PlayServices.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayServices.class),
                service.onBind(new Intent(app, PlayServices.class)));
    }

    @After
    public void stopServer() {
        // Cleared so no later test sees this server's address.
        System.clearProperty("content.server");
        server.stop();
    }

    /**
     * Posts one audio as a JSON body to the server's add endpoint and fails unless the response
     * code is 200.
     */
    private void addAudio(String title, String url, String duration) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/soundcloud/addaudio.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("title", title).put("url", url).put("duration", duration)
                    .put("description", "A story read aloud.").toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The audio tab, once its list fetched on a background thread is handled. */
    private static View audioTab(Main_AV screen) throws InterruptedException {
        // Runs up to 200 rounds of 20 ms, about four seconds, running the main looper's tasks each
        // round.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View list = screen.findViewById(R.id.list);
            View empty = screen.findViewById(R.id.empty_lay);
            // The tab counts as handled when the list is shown with at least one item or the empty
            // notice is visible. Since && binds tighter than ||, list must be non-null in either
            // case.
            if (list != null && (list.getVisibility() == View.VISIBLE && ((ListView) list).getAdapter().getCount() > 0
                    || empty.getVisibility() == View.VISIBLE))
                return (View) list.getParent().getParent();
            Thread.sleep(20);
        }
        throw new AssertionError("the audio list was not handled");
    }

    @Test
    public void theAudiosAreListedNewestFirstAndATapPlaysOneInThePlayer() throws Exception {
        addAudio("Thenali Raman", "http://127.0.0.1/a1.mp3", "05:10");
        addAudio("Akbar and Birbal", "http://127.0.0.1/a2.mp3", "04:20");
        // Registers, for the second audio's address, the 1000 ms length and zero preparation delay
        // that the shadow player uses when that audio is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a2.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Main_AV screen = Robolectric.buildActivity(Main_AV.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("ஆடியோ", tabs.getTabAt(0).getText().toString());
        assertEquals("வீடியோ", tabs.getTabAt(1).getText().toString());

        ListView list = audioTab(screen).findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The audio added last is listed first.
        assertEquals("Akbar and Birbal", ((TextView) first.findViewById(R.id.tit_txt)).getText().toString());
        assertEquals("04:20", ((TextView) first.findViewById(R.id.lenght_txt)).getText().toString());

        first.findViewById(R.id.click_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Main_AV.playDialog.isShowing());
        assertEquals("Akbar and Birbal", ((TextView) Main_AV.playDialog.findViewById(R.id.qoutes_title)).getText().toString());
        assertTrue(Main_AV.playService.isPlaying());
        // The second audio posted has id 2, and that id is recorded as the one playing.
        assertEquals(2, AudioListFragment.playingId);

        Main_AV.playDialog.findViewById(R.id.quoutes_play).performClick();
        assertTrue(!Main_AV.playService.isPlaying());
        assertTrue(Main_AV.isPausedByUser);
        // Pausing by the user resets the playing id to 0.
        assertEquals(0, AudioListFragment.playingId);
        // Runs the main looper's tasks that fall due within the next two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void withNoAudiosTheEmptyNoticeShows() throws Exception {
        Main_AV screen = Robolectric.buildActivity(Main_AV.class).setup().get();
        View tab = audioTab(screen);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_lay).getVisibility());
        assertEquals("ஆடியோ தகவல் ஏதும் இல்லை", ((TextView) tab.findViewById(R.id.empty_txttt)).getText().toString());
    }
}
