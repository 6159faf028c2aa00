/*
 * Tests the chain of topic lists that leads to practice or to the random topic choice, and the
 * "gram" preferences it leaves. The menu's practice button opens select_test_topic. That screen
 * lists three topics for practice and four for a test. A topic either starts practice directly, or
 * leads through select_test_sub_topic and select_test_sub1_topic. Each step stores what later
 * screens read: pratopic_id, frame, prasubtopic1 and prasubtopic12.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the topic of a practice or a test, down to the question topic it stores. */
@RunWith(RobolectricTestRunner.class)
public class TestTopicChoiceTest {

    private SharedPreferences gram() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE);
    }

    /**
     * An activity must have been started: with none, next is null and getComponent fails.
     */
    private static void assertStarted(android.app.Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void practiceTopicWithOneSubTopicStartsPracticeOnIt() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.practice).performClick();
        assertStarted(menu, select_test_topic.class);
        select_test_topic topics = Robolectric.buildActivity(select_test_topic.class).setup().get();
        ListView list = topics.findViewById(R.id.select_topic);
        // Practice lists three topics. Item 1 starts practice on topic 21, the topic the practice
        // tests use with "Articles".
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertStarted(topics, practice.class);
        assertEquals("21", gram().getString("pratopic_id", ""));
        assertEquals("frame1", gram().getString("frame", ""));
    }

    @Test
    public void subTopicsLeadToTheQuestionTopic() {
        // The sub-topic screen reads the type and the main topic from "gram", so they are
        // committed before it is built.
        gram().edit().putString("type", "Practice").putString("pramaintopic", "Tenses").commit();
        select_test_sub_topic subTopics = Robolectric.buildActivity(select_test_sub_topic.class).setup().get();
        ListView list = subTopics.findViewById(R.id.select_topic);
        assertEquals(2, list.getAdapter().getCount());
        // "Past Tense" has one question topic: practice starts on it.
        shadowOf(list).performItemClick(1);
        assertStarted(subTopics, practice.class);
        // A sub-topic with a single question topic stores that id (32) and frame2.
        assertEquals("32", gram().getString("pratopic_id", ""));
        assertEquals("frame2", gram().getString("frame", ""));

        // "Present Tense" has two: they are listed next.
        subTopics = Robolectric.buildActivity(select_test_sub_topic.class).setup().get();
        // A new screen is built so that the started-activity check looks only at this screen's
        // start.
        shadowOf((ListView) subTopics.findViewById(R.id.select_topic)).performItemClick(0);
        assertStarted(subTopics, select_test_sub1_topic.class);
        assertEquals("Present Tense", gram().getString("prasubtopic1", ""));

        select_test_sub1_topic sub1 = Robolectric.buildActivity(select_test_sub1_topic.class).setup().get();
        ListView list1 = sub1.findViewById(R.id.select_topic);
        // The second level lists the two question topics of "Present Tense". Item 1 stores id 33
        // and frame3.
        assertEquals(2, list1.getAdapter().getCount());
        shadowOf(list1).performItemClick(1);
        assertStarted(sub1, practice.class);
        assertEquals("33", gram().getString("pratopic_id", ""));
        assertEquals("Present Continuous", gram().getString("prasubtopic12", ""));
        assertEquals("frame3", gram().getString("frame", ""));
    }

    @Test
    public void theRandomQuestionTopicOfATestOpensTheRandomTopicChoice() {
        gram().edit().putString("type", "Test").commit();
        select_test_topic topics = Robolectric.buildActivity(select_test_topic.class).setup().get();
        ListView list = topics.findViewById(R.id.select_topic);
        // A test lists four topics, one more than practice. Entry 0 opens random_topic and stores
        // frame4.
        assertEquals(4, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertStarted(topics, random_topic.class);
        assertEquals("frame4", gram().getString("frame", ""));
    }
}
