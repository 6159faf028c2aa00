/*
 * Robolectric test that walks the apply-online screens from the category list to a guide. A tap on
 * a row starts the next screen with an intent extra, which the test captures and uses to build
 * that screen. The helpers read rows from the list view's first child and collect their title
 * texts.
 */
package com.ixvemex.apply_online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvemex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The apply-online guides: categories, their titles, and a guide, on the shipped dic_new.db. */
@RunWith(RobolectricTestRunner.class)
public class ApplyOnlineTest {

    /**
     * The rows sit inside the first child of stories_list, not in stories_list itself.
     */
    private static ViewGroup rows(Activity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.stories_list)).getChildAt(0);
    }

    private static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(screen).getChildCount(); i++)
            titles.add(((TextView) rows(screen).getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        return titles;
    }

    /**
     * Clicks a row's title and returns the intent that the screen started in response.
     */
    private static Intent tap(Activity screen, int row) {
        rows(screen).getChildAt(row).findViewById(R.id.product_name).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aCategoryListsItsGuidesAndAGuideShowsItsText() {
        Apply_online_list categories = Robolectric.buildActivity(Apply_online_list.class).setup().get();
        assertEquals(Arrays.asList("அடையாள அட்டைகள்", "பயண ஆவணங்கள்"), titles(categories));
        // The count column of the second category reads "2".
        assertEquals("2", ((TextView) rows(categories).getChildAt(1).findViewById(R.id.no_of_count)).getText().toString());

        Intent second = tap(categories, 1);
        // The category row at index 1 passes 1 as the int extra "id".
        assertEquals(1, second.getIntExtra("id", -1));
        Apply_online_sub_list guides = Robolectric.buildActivity(Apply_online_sub_list.class, second).setup().get();
        assertEquals(Arrays.asList("Passport"), titles(guides));

        Intent guide = tap(guides, 0);
        // A guide row passes its title as a String extra that is also named "id".
        assertEquals("Passport", guide.getStringExtra("id"));
        Apply_online_view view = Robolectric.buildActivity(Apply_online_view.class, guide).setup().get();
        // The guide is loaded into the WebView through loadDataWithBaseURL, and the shadow keeps
        // the last data passed.
        String page = shadowOf((WebView) view.findViewById(R.id.webview_load_data)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Passport Seva"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ads_lay).getVisibility());
    }
}
