/*
 * Drives the conversation category screen and the conversation page it opens, reading both from
 * the bundled dictionary database under Robolectric. The first test follows the whole path. It
 * checks the expandable list's groups and children, then a group tap that expands the group. A
 * child tap then starts Conversation_Show with the topic as the "cate" extra, and the test checks
 * the HTML that screen loads. The second test checks that opening one group closes the other and
 * that tapping an open group closes it.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import app.util.SearchQuery;
import app.util.SearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The conversations (உரையாடல்கள்) the hub opens, on the shipped dic_new.db. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Test
    public void aCategoryListsItsTopicsAndATopicOpensItsConversation() {
        Conversation screen = Robolectric.buildActivity(Conversation.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.ppp_iii);
        ExpandableListAdapter categories = list.getExpandableListAdapter();
        assertEquals(2, categories.getGroupCount());
        assertEquals("At the Shop (2)", ((SearchResult) categories.getGroup(0)).getTitle());
        assertEquals("At School (1)", ((SearchResult) categories.getGroup(1)).getTitle());
        assertEquals("Asking for a Bill", ((SearchQuery) categories.getChild(0, 1)).getQuery());

        // performItemClick takes flat list positions; with nothing expanded, position 0 is the
        // first group's header.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        // With group 0 expanded, its two children sit at positions 1 and 2, so position 2 is child
        // index 1, "Asking for a Bill".
        list.performItemClick(null, 2, 0);
        Intent show = shadowOf(screen).getNextStartedActivity();
        assertEquals(Conversation_Show.class.getName(), show.getComponent().getClassName());
        assertEquals("Asking for a Bill", show.getStringExtra("cate"));

        Conversation_Show conversation = Robolectric.buildActivity(Conversation_Show.class, show).setup().get();
        String page = shadowOf((WebView) conversation.findViewById(R.id.ppp_iii)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Can I have the bill, please?"));
    }

    @Test
    public void onlyOneCategoryStaysOpenAndATapClosesAnOpenOne() {
        ExpandableListView list = Robolectric.buildActivity(Conversation.class).setup().get().findViewById(R.id.ppp_iii);
        list.performItemClick(null, 0, 0);
        // With group 0 open, position 0 is its header, 1 and 2 are its children and 3 is the
        // second group's header.
        list.performItemClick(null, 3, 1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
        // Group 0 closed when group 1 opened, so the second group's header is back at position 1.
        list.performItemClick(null, 1, 1);
        assertFalse(list.isGroupExpanded(1));
    }
}
