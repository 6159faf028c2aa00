/*
 * Robolectric tests that walk the English menu's Learn More, Tips and Tricks, stories,
 * conversations and Reading / Writing screens the way a user would. Each test starts from a fresh
 * copy of the dictionary database. A click's started intent, read with next, is passed to
 * Robolectric.buildActivity to open the following screen, so each screen receives the extras its
 * caller really sends. The helpers read the RecyclerView rows after idling the main looper, tap a
 * row's product_name view, and read the HTML last given to a WebView. Some screens, such as the
 * reading and writing tabs, replace their list in place and rely on back to restore it. Others
 * start a new screen with extras such as "cat_name", "tittle", "id" or "test_name".
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DictionaryDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The English menu's Learn More, Tips and Tricks and Reading / Writing screens, on the shipped dic_new.db. */
@RunWith(RobolectricTestRunner.class)
public class LearnMenuTest {

    @Before
    public void copyDatabase() {
        // Runs before every test, so each screen reads the database contents checked below.
        new DictionaryDbHelper(RuntimeEnvironment.getApplication()).createDatabase();
    }

    /**
     * Builds the intent a Learn More menu entry would send: type "learn_more", with the category
     * name used as both category and title.
     */
    private static Intent learnMore(String catName) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Learn_More_Categories.class);
        i.putExtra("type", "learn_more");
        i.putExtra("cat_name", catName);
        i.putExtra("tittle", catName);
        return i;
    }

    /** The list binds its rows when it is laid out: lets the main loop run first. */
    private static ViewGroup rowsOf(View list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView's first child is taken as the group whose children are the row views.
        return (ViewGroup) ((RecyclerView) list).getChildAt(0);
    }

    private static List<String> rowTitles(View list) {
        List<String> titles = new ArrayList<>();
        ViewGroup rows = rowsOf(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        return titles;
    }

    private static void tapRow(View list, int position) {
        // The tap goes to the row's product_name view, which is where these screens react to a row
        // being chosen.
        rowsOf(list).getChildAt(position).findViewById(R.id.product_name).performClick();
    }

    /** The intent that a tap on the English lesson menu's entry starts. */
    private static Intent fromEnglishMenu(int entry) {
        // A fresh English menu is built on each call, so earlier started intents cannot be
        // returned by mistake.
        com.ixvemex.english.MainActivity menu = Robolectric.buildActivity(com.ixvemex.english.MainActivity.class).setup().get();
        menu.findViewById(entry).performClick();
        return next(menu);
    }

    private static Intent next(Activity from) {
        // Each call removes and returns the oldest intent the activity started that has not been
        // read yet, or null if there is none.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.learnpager_tool_text)).getText().toString();
    }

    private static String page(Activity a) {
        // Only text sent through loadDataWithBaseURL is seen here. The data field holds the raw
        // HTML the screen built.
        return shadowOf((WebView) a.findViewById(R.id.webview_load_data)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void learnMoreMenuOpensEachSection() {
        Learn_more menu = Robolectric.buildActivity(Learn_more.class, fromEnglishMenu(R.id.learnmore_lay)).setup().get();
        menu.findViewById(R.id.proverb_lay).performClick();
        Intent proverbs = next(menu);
        assertEquals(Learn_More_Categories.class.getName(), proverbs.getComponent().getClassName());
        assertEquals("Proverbs", proverbs.getStringExtra("cat_name"));
        assertEquals("Proverbs", proverbs.getStringExtra("tittle"));
        menu.findViewById(R.id.stories).performClick();
        assertEquals(com.ixvemex.Stories.Stories.class.getName(), next(menu).getComponent().getClassName());
        menu.findViewById(R.id.conversation).performClick();
        Intent conversation = next(menu);
        assertEquals(newStories.class.getName(), conversation.getComponent().getClassName());
        assertEquals("GrmConversation", conversation.getStringExtra("type"));
        menu.findViewById(R.id.riddle_lay).performClick();
        Intent riddles = next(menu);
        assertEquals(Learn_More_List_view.class.getName(), riddles.getComponent().getClassName());
        assertEquals("Riddles", riddles.getStringExtra("subTopicName"));
        menu.findViewById(R.id.phrases_and_idioms).performClick();
        // Phrases and idioms first asks in a dialog which of the two to open. The idioms choice
        // starts a class named by its full name with "cate" set to "idioms".
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.line_idioms).performClick();
        Intent idioms = next(menu);
        assertEquals("com.ixvemex.Thired_", idioms.getComponent().getClassName());
        assertEquals("idioms", idioms.getStringExtra("cate"));
    }

    @Test
    public void tipsAndTricksListsItsGroupsAndOpensATipOrAGroup() {
        Learn_More_Categories tips = Robolectric.buildActivity(Learn_More_Categories.class, fromEnglishMenu(R.id.tipsandtricks_lay)).setup().get();
        assertEquals("Tips and Tricks", title(tips));
        // The favourites bar shows for Tips and Tricks, while for Proverbs it is hidden.
        assertEquals(View.VISIBLE, tips.findViewById(R.id.favourite_lay).getVisibility());
        View list = tips.findViewById(R.id.stories_list);
        assertEquals(Arrays.asList("Articles", "Since and For", "Much and Many"), rowTitles(list));
        // A group whose title is "-" is a single tip, opened by its row id.
        tapRow(list, 1);
        Intent tip = next(tips);
        assertEquals(Learn_More_Show.class.getName(), tip.getComponent().getClassName());
        // Row 1 is "Since and For". Its tip opens with id 3, the same page the tip page test
        // loads.
        assertEquals(3, tip.getIntExtra("id", 0));
        tapRow(list, 0);
        Intent group = next(tips);
        // Row 0, "Articles", is a real group, so it opens the sub-category list with the group
        // name as "cat_name".
        assertEquals(Learn_More_Sub_Categories.class.getName(), group.getComponent().getClassName());
        assertEquals("Articles", group.getStringExtra("cat_name"));
    }

    private static String rowText(ListView list, int position, int id) {
        // getView with no recycled view inflates a fresh row, so its text can be read without
        // laying out the list.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void proverbsListSubCategoriesAndThenTheirProverbs() {
        Learn_More_Categories proverbs = Robolectric.buildActivity(Learn_More_Categories.class, learnMore("Proverbs")).setup().get();
        assertEquals(View.GONE, proverbs.findViewById(R.id.favourite_lay).getVisibility());
        View list = proverbs.findViewById(R.id.stories_list);
        assertEquals(Arrays.asList("Wisdom", "Time"), rowTitles(list));
        tapRow(list, 1);
        Intent time = next(proverbs);
        assertEquals(Learn_More_List_view.class.getName(), time.getComponent().getClassName());
        // The sub-category travels as the String "2", not as its name, while the next screen's
        // title shows "Time".
        assertEquals("2", time.getStringExtra("cat_name"));
        Learn_More_List_view sayings = Robolectric.buildActivity(Learn_More_List_view.class, time).setup().get();
        assertEquals("Time", title(sayings));
        ListView rows = sayings.findViewById(R.id.stories_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Each saying is numbered from "1) " in the first text view, with its explanation in the
        // second.
        assertEquals("1) Time and tide wait for none.", rowText(rows, 0, R.id.eng_word));
        assertEquals("Do not delay: time will not wait for you.", rowText(rows, 0, R.id.tamil_word));
        // No favourites have been saved in the fresh database, so the favourites button only shows
        // a toast.
        sayings.findViewById(R.id.favourite_txt).performClick();
        assertEquals("Favourites not available", ShadowToast.getTextOfLatestToast());
        sayings.onBackPressed();
        assertTrue(sayings.isFinishing());
    }

    @Test
    public void quotesShowTheQuoteWithItsAuthorAndRiddlesTheirAnswers() {
        Learn_More_Categories quotes = Robolectric.buildActivity(Learn_More_Categories.class, learnMore("Quotes")).setup().get();
        tapRow(quotes.findViewById(R.id.stories_list), 0);
        ListView rows = Robolectric.buildActivity(Learn_More_List_view.class, next(quotes)).setup().get().findViewById(R.id.stories_list);
        // Only the start of the quote is checked. The author follows separately, prefixed with
        // "-".
        assertTrue(rowText(rows, 0, R.id.eng_word).startsWith("1) Live as if you were to die tomorrow."));
        assertEquals("-Mahatma Gandhi", rowText(rows, 0, R.id.tamil_word));

        // Here Learn_more is built with no intent, and its riddle entry still opens the riddle
        // list.
        Learn_more menu = Robolectric.buildActivity(Learn_more.class).setup().get();
        menu.findViewById(R.id.riddle_lay).performClick();
        Learn_More_List_view riddles = Robolectric.buildActivity(Learn_More_List_view.class, next(menu)).setup().get();
        assertEquals("Riddles", title(riddles));
        ListView riddleRows = riddles.findViewById(R.id.stories_list);
        assertEquals("1) What has keys but cannot open locks?", rowText(riddleRows, 0, R.id.eng_word));
        assertEquals("A piano.", rowText(riddleRows, 0, R.id.tamil_word));
    }

    @Test
    public void interviewQuestionsListEntriesAndSayWhenNoFavouritesAreSaved() {
        Learn_More_Categories questions = Robolectric.buildActivity(Learn_More_Categories.class, learnMore("Interview Questions")).setup().get();
        View list = questions.findViewById(R.id.stories_list);
        // Interview questions have no sub-categories: the questions themselves are the rows, and
        // tapping the third opens id 13.
        assertEquals(Arrays.asList("Tell me about yourself.", "What are your strengths?", "Why should we hire you?"), rowTitles(list));
        tapRow(list, 2);
        assertEquals(13, next(questions).getIntExtra("id", 0));
        questions.findViewById(R.id.favourite_lay).performClick();
        assertEquals("Favourites not available", ShadowToast.getTextOfLatestToast());
        questions.onBackPressed();
        assertTrue(questions.isFinishing());
    }

    @Test
    public void tipGroupListsItsTipsAndOpensOne() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Learn_More_Sub_Categories.class);
        i.putExtra("type", "learn_more");
        i.putExtra("cat_name", "Articles");
        i.putExtra("tittle", "Tips and Tricks");
        Learn_More_Sub_Categories group = Robolectric.buildActivity(Learn_More_Sub_Categories.class, i).setup().get();
        View list = group.findViewById(R.id.stories_list);
        // The "Articles" group lists its two tips, and its second tip opens with id 2.
        assertEquals(Arrays.asList("A, An or The", "Articles with uncountable nouns"), rowTitles(list));
        tapRow(list, 1);
        assertEquals(2, next(group).getIntExtra("id", 0));
    }

    @Test
    public void tipPageShowsTheTip() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Learn_More_Show.class);
        i.putExtra("id", 3);
        i.putExtra("tittle", "Tips and Tricks");
        Learn_More_Show show = Robolectric.buildActivity(Learn_More_Show.class, i).setup().get();
        assertEquals("Tips and Tricks", title(show));
        assertTrue(page(show).contains("with a length of time"));
    }

    @Test
    public void storiesListTheStoriesAndOpenOneWithItsTamilText() {
        com.ixvemex.Stories.Stories stories = Robolectric.buildActivity(com.ixvemex.Stories.Stories.class).setup().get();
        View list = stories.findViewById(R.id.stories_list);
        // Tapping the second story opens Stories.Show_story, whose page holds both the English
        // text and its Tamil version.
        assertEquals(Arrays.asList("The Thirsty Crow", "The Lion and the Mouse"), rowTitles(list));
        tapRow(list, 1);
        Intent open = next(stories);
        com.ixvemex.Stories.Show_story story = Robolectric.buildActivity(com.ixvemex.Stories.Show_story.class, open).setup().get();
        String html = page(story);
        assertTrue(html.contains("freed the lion"));
        assertTrue(html.contains("சிங்கத்தைக்"));
    }

    @Test
    public void conversationsListAndOpenInTheStoryPage() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), newStories.class);
        i.putExtra("type", "GrmConversation");
        newStories conversations = Robolectric.buildActivity(newStories.class, i).setup().get();
        // The type "GrmConversation" gives the title "Conversation". Conversations open in
        // com.ixvemex.Show_story, a different class from Stories.Show_story.
        assertEquals("Conversation", title(conversations));
        View list = conversations.findViewById(R.id.stories_list);
        assertEquals(Arrays.asList("At the Bus Stop", "In a Shop"), rowTitles(list));
        tapRow(list, 1);
        Intent open = next(conversations);
        assertEquals(Show_story.class.getName(), open.getComponent().getClassName());
        Show_story shop = Robolectric.buildActivity(Show_story.class, open).setup().get();
        assertEquals("Conversation", title(shop));
        assertTrue(page(shop).contains("How much is this shirt?"));
    }

    @Test
    public void readingAndWritingTabsListTheirLessons() {
        Reading_WrittingMain_Categories screen = Robolectric.buildActivity(Reading_WrittingMain_Categories.class, fromEnglishMenu(R.id.readingwritting_lay)).setup().get();
        // Idling lets the ViewPager attach the first fragment's view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.readingFragment.getView());
        View reading = screen.readingFragment.getView().findViewById(R.id.stories_list);
        assertEquals(Arrays.asList("Cloze Test", "Reading Comprehension", "Articles for Vocabulary Building"), rowTitles(reading));
        // Tapping "Reading Comprehension" replaces the reading list in place with its tests, and
        // tapping "Rivers" then starts the question screen.
        tapRow(reading, 1);
        assertEquals(Arrays.asList("Rivers"), rowTitles(reading));
        tapRow(reading, 0);
        Intent test = next(screen);
        assertEquals(Comprehension_Questions.class.getName(), test.getComponent().getClassName());
        assertEquals("Rivers", test.getStringExtra("test_name"));
        // Back returns the reading tab to its first list before it leaves the screen.
        screen.onBackPressed();
        assertEquals(3, rowTitles(reading).size());

        // The writing fragment's view is only ready after the page change has been idled.
        screen.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View writing = screen.writingFragment.getView().findViewById(R.id.stories_list);
        assertEquals(Arrays.asList("Letter Writing", "Essay Writing"), rowTitles(writing));
        // "Letter Writing" likewise turns the writing list into its letters, and a letter opens in
        // Show_story titled with its name.
        tapRow(writing, 0);
        assertEquals(Arrays.asList("Leave Letter", "Letter to a Friend"), rowTitles(writing));
        tapRow(writing, 0);
        Intent letter = next(screen);
        assertEquals(Show_story.class.getName(), letter.getComponent().getClassName());
        Show_story page = Robolectric.buildActivity(Show_story.class, letter).setup().get();
        assertEquals("Leave Letter", title(page));
        assertTrue(page(page).contains("I request leave"));
        // With the writing tab showing, the first back restores its two groups and the second back
        // leaves the screen.
        screen.onBackPressed();
        assertEquals(2, rowTitles(writing).size());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void comprehensionShowsThePassageMarksAnswersAndAsksBeforeLeaving() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Comprehension_Questions.class);
        i.putExtra("test_name", "Rivers");
        Comprehension_Questions test = Robolectric.buildActivity(Comprehension_Questions.class, i).setup().get();
        TextView count = test.findViewById(R.id.count_txt);
        TextView question = test.findViewById(R.id.question_txt);
        TextView a = test.findViewById(R.id.option_A);
        TextView c = test.findViewById(R.id.option_C);
        assertEquals("Rivers", title(test));
        // The passage is loaded into its own WebView above the questions.
        assertTrue(shadowOf((WebView) test.findViewById(R.id.comprehension_txt)).getLastLoadDataWithBaseURL().data.contains("banks of rivers"));
        assertEquals("1 / 2", count.getText().toString());
        assertEquals("What do rivers give?", question.getText().toString());
        assertEquals("A. Sand", a.getText().toString());
        // A wrong pick is marked red, the right option green, and no option can be picked again.
        a.performClick();
        // getCreatedFromResId tells which drawable each option's background came from.
        assertEquals(R.drawable.red_circle_view, shadowOf(a.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.green_circle_view, shadowOf(c.getBackground()).getCreatedFromResId());
        assertTrue(!c.isEnabled());
        // The next question follows a second later; the last one offers Finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("2 / 2", count.getText().toString());
        // The last of the two questions offers "Finish" instead of the next step.
        assertEquals("Finish", ((TextView) test.findViewById(R.id.next_txt)).getText().toString());
        // Going back shows the first answer as it was marked.
        test.findViewById(R.id.previous_txt).performClick();
        assertEquals("1 / 2", count.getText().toString());
        assertEquals(R.drawable.red_circle_view, shadowOf(a.getBackground()).getCreatedFromResId());
        assertTrue(!a.isEnabled());
        // The back button and the system back both ask first: no keeps the test open, yes finishes
        // it.
        test.findViewById(R.id.back).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.no_txt).performClick();
        assertTrue(!test.isFinishing());
        test.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void previousRightAfterAnAnswerStaysOnTheEarlierQuestion() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Comprehension_Questions.class);
        i.putExtra("test_name", "Rivers");
        Comprehension_Questions test = Robolectric.buildActivity(Comprehension_Questions.class, i).setup().get();
        TextView count = test.findViewById(R.id.count_txt);
        // The first question is answered, and the delayed advance moves to "2 / 2".
        test.findViewById(R.id.option_A).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("2 / 2", count.getText().toString());
        // The second answer is followed at once by previous; the first question stays.
        test.findViewById(R.id.option_A).performClick();
        test.findViewById(R.id.previous_txt).performClick();
        // Once the delay has passed the screen still shows "1 / 2", so the advance scheduled by
        // the second answer does not carry it forward.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("1 / 2", count.getText().toString());
    }
}
