/*
 * Robolectric tests that walk the lesson menus: the main menu's entries, the topic list, the
 * sub-topic list and the swipe screens that show lesson pages. Each test taps a view, checks which
 * activity the tap starts, and checks the keys it leaves in the "gram" preferences, which the next
 * screen reads. The swipe screens are checked through their tab titles and the HTML loaded into
 * the first page's WebView. A test that starts mid-way sets the needed preference by hand, in
 * place of the tap that would have set it.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The English menu, the lesson topic lists and the lesson pages. */
@RunWith(RobolectricTestRunner.class)
public class LessonMenusTest {

    /**
     * This is the preferences file through which a tap passes the chosen type and topic to the
     * screen it starts.
     */
    private SharedPreferences gram() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks the
     * next start in order. If nothing was started, the null intent makes the test fail.
     */
    private static void assertStarted(android.app.Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /**
     * The pager creates its page views during measure and layout, so it is sized at a fixed 480 by
     * 800 first. Child 0 is then taken as the first page.
     */
    private static String pageHtml(ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        WebView web = ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.common_web);
        // Returns the HTML most recently passed to loadDataWithBaseURL on that page's WebView.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void menuOpensLessonsAndStoresTheType() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lesson entry starts the topic list and records the type "Lessons" in gram.
        menu.findViewById(R.id.lession).performClick();
        assertStarted(menu, select_topic.class);
        assertEquals("Lessons", gram().getString("type", ""));
    }

    @Test
    public void menuOpensTheLearningScreensByName() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the three entries show their names and take room on the screen
        int[] entries = { R.id.tipsandtricks_lay, R.id.readingwritting_lay, R.id.learnmore_lay };
        // The names are listed in the same order as the entries, and each label is the first child
        // of its entry.
        String[] names = { "Tips and Tricks", "Reading and Writing", "Learn More" };
        for (int i = 0; i < entries.length; i++) {
            TextView label = (TextView) ((ViewGroup) menu.findViewById(entries[i])).getChildAt(0);
            assertEquals(names[i], label.getText().toString());
            // A height above zero shows that the entry really takes up room on the laid-out menu,
            // not merely that it exists.
            assertTrue(label.isShown() && menu.findViewById(entries[i]).getHeight() > 0);
        }
        menu.findViewById(R.id.learnmore_lay).performClick();
        // These screens live in another package, so they are compared by class name as a string.
        assertEquals("com.ixvemex.Learn_more", shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.tipsandtricks_lay).performClick();
        Intent tips = shadowOf(menu).getNextStartedActivity();
        assertEquals("com.ixvemex.Learn_More_Categories", tips.getComponent().getClassName());
        // Tips and Tricks reaches the category screen with its own name in the cat_name extra.
        assertEquals("Tips and Tricks", tips.getStringExtra("cat_name"));
        menu.findViewById(R.id.studyplan).performClick();
        assertStarted(menu, stadyplan.class);
    }

    @Test
    public void topicListShowsTheLessonTopicsAndOpensSubTopics() {
        select_topic topics = Robolectric.buildActivity(select_topic.class).setup().get();
        ListView list = topics.findViewById(R.id.select_topic);
        // The list holds three topics, and Nouns comes first.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Nouns", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertStarted(topics, select_sub_topic.class);
        // Choosing a topic stores its name as maintopic, which the sub-topic list reads.
        assertEquals("Nouns", gram().getString("maintopic", ""));
    }

    @Test
    public void aTopicWithOneSubTopicOpensItsLessonPages() {
        select_topic topics = Robolectric.buildActivity(select_topic.class).setup().get();
        ListView list = topics.findViewById(R.id.select_topic);
        // Item 1 has a single sub-topic, so it skips the sub-topic list and opens the pages screen
        // directly, with one tab.
        shadowOf(list).performItemClick(1);
        assertStarted(topics, no_sup_topic_new_swipe.class);
        no_sup_topic_new_swipe pages = Robolectric.buildActivity(no_sup_topic_new_swipe.class).setup().get();
        TabLayout tabs = pages.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Articles", tabs.getTabAt(0).getText().toString());
        assertTrue(pageHtml(pages.findViewById(R.id.view_pager)).contains("indefinite articles"));
    }

    @Test
    public void subTopicListOpensTheLessonPagesOfTheSubTopic() {
        // maintopic is set as the topic list would set it; the sub-topic list shows the two
        // sub-topics of Nouns.
        gram().edit().putString("maintopic", "Nouns").commit();
        select_sub_topic subTopics = Robolectric.buildActivity(select_sub_topic.class).setup().get();
        ListView list = subTopics.findViewById(R.id.select_topic);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertStarted(subTopics, new_swipe.class);
        // The chosen sub-topic is stored as subtopic1, and new_swipe reads it to build its tabs.
        assertEquals("Kinds of Nouns", gram().getString("subtopic1", ""));

        new_swipe lessons = Robolectric.buildActivity(new_swipe.class).setup().get();
        TabLayout tabs = lessons.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Proper Nouns", tabs.getTabAt(1).getText().toString());
        // The first page holds the first tab's lesson text.
        assertTrue(pageHtml(lessons.findViewById(R.id.view_pager)).contains("A common noun names"));
    }

    @Test
    public void lessonFragmentsShowTheTopicPages() {
        // With Tenses as maintopic, this screen shows two tabs, starting with Simple Present.
        gram().edit().putString("maintopic", "Tenses").commit();
        select_no_sub_topic_swipe pages = Robolectric.buildActivity(select_no_sub_topic_swipe.class).setup().get();
        TabLayout tabs = pages.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Simple Present", tabs.getTabAt(0).getText().toString());
    }
}
