/*
 * Robolectric test that both topic adapters, given the same label and name arrays, build the same
 * rows. Each must count one row per entry and show the second row's name beside its label on an
 * opaque colour background.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ixvemex.R;

@RunWith(RobolectricTestRunner.class)
public class TopicAdaptersTest {

    @Test
    public void topicListsShowEachNameBesideItsColouredLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        String[] labels = {"1", "2"};
        String[] names = {"Nouns", "Tenses"};
        // Both adapters run through one loop, so a difference in layout ids or binding between
        // them fails here.
        for (android.widget.ArrayAdapter<String> adapter : java.util.Arrays.asList(
                new SelectTopicAdapter(activity, labels, names), new SelectTopicLogAdapter(activity, labels, names))) {
            assertEquals(2, adapter.getCount());
            View row = adapter.getView(1, null, list);
            assertEquals("Tenses", ((TextView) row.findViewById(R.id.topictext)).getText().toString());
            TextView label = row.findViewById(R.id.topicimage);
            assertEquals("2", label.getText().toString());
            assertTrue(label.getBackground() instanceof ColorDrawable);
            // Shifting the ARGB colour right by 24 leaves only the alpha byte, and 0xff means
            // fully opaque.
            assertEquals(0xff, ((ColorDrawable) label.getBackground()).getColor() >>> 24);
        }
    }
}
