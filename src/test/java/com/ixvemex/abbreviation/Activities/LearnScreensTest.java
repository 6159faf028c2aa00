/*
 * Robolectric tests for the learn side: the home screen's database import, the category and
 * subcategory lists with their search filters, the explanation pager with share, scroll and
 * bookmark star, and the bookmark list with its own explanation screen. Each test starts from
 * AbbreviationData.install, so the asset data gives three categories, with Computer holding
 * serials 1 to 4 (CPU, RAM, URL, PDF in that order). The search helper is also used by the
 * practice tests, and this class borrows PracticeScreensTest.shownPage.
 */
package com.ixvemex.abbreviation.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import com.ixvemex.R;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTextToast.class)
public class LearnScreensTest {
    /**
     * The application context that the activities under test also use, so databases and
     * preferences written here are the ones they read.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void database() throws Exception {
        // Runs before every test so each screen finds the abbreviation database installed.
        AbbreviationData.install(context);
    }

    static ArrayList<String> computerSnos() {
        // Serial numbers of the four Computer entries in list order; each call builds a new
        // mutable ArrayList, which putStringArrayListExtra requires.
        return new ArrayList<>(Arrays.asList("1", "2", "3", "4"));
    }

    static ExplanationActivity openExplanation(int position) {
        // These extras match what the subcategory screen sends, as
        // subCategoryListsTheTitlesOfItsCategoryAndOpensTheExplanation checks, so position 1 opens
        // the second entry, RAM.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExplanationActivity.class)
                .putExtra("name", "Computer").putExtra("count", "4").putExtra("itemPosition", position)
                .putStringArrayListExtra("list", computerSnos());
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class, intent).setup().get();
        // setup runs create, start and resume; idle then runs the work they posted, such as the
        // pager's first layout, before any assertion.
        AbbreviationData.idle();
        return activity;
    }

    /** The TextView of the page the pager shows. */
    static String shownTerm(View pagerRoot) {
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) pagerRoot;
        // The loop keeps overwriting page, so the last visible child wins; if no child is visible,
        // page stays null and the findViewById call throws NullPointerException.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                page = child;
            }
        }
        return ((TextView) page.findViewById(R.id.abb_text)).getText().toString();
    }

    /** The search field of the screen's options menu. */
    static android.widget.SearchView search(android.app.Activity activity) {
        // RoboMenu is a menu with no screen behind it; calling onCreateOptionsMenu inflates the
        // screen's items into it so the SearchView can be driven directly. Each call builds a new
        // menu and a new SearchView.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return (android.widget.SearchView) menu.findItem(R.id.action_search).getActionView();
    }

    @Test
    public void homeImportsTheDownloadedDatabaseAndOpensLearnPracticeAndQuiz() throws Exception {
        // Deleting the copy that install made forces the home screen to run its import instead of
        // finding the file already there.
        context.getDatabasePath("Abbreviation.db").delete();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The import runs on another thread and sets DB_MOVE in MyPref from 0 to 1; the loop polls
        // at most 200 times at 20 ms, about four seconds, and the assertion below reports a
        // timeout as a failure.
        for (int i = 0; i < 200 && prefs.getInt("DB_MOVE", 0) == 0; i++) {
            Thread.sleep(20);
        }
        // Runs the main-thread work that the import posted before the checks.
        AbbreviationData.idle();
        assertEquals(1, prefs.getInt("DB_MOVE", 0));
        assertTrue(context.getDatabasePath("Abbreviation.db").exists());

        // next consumes each intent, so each of the three clicks is checked against its own
        // started activity.
        home.findViewById(R.id.learn_image).performClick();
        assertEquals(LearnCategoryActivity.class.getName(), AbbreviationData.next(home).getComponent().getClassName());
        home.findViewById(R.id.practice_image).performClick();
        assertEquals(PracticeCategoryActivity.class.getName(), AbbreviationData.next(home).getComponent().getClassName());
        home.findViewById(R.id.quiz_image).performClick();
        assertEquals(QuizCatagoryActivity.class.getName(), AbbreviationData.next(home).getComponent().getClassName());
    }

    @Test
    public void categoriesListTheirCountsFilterAsTypedAndOpenTheirTitles() {
        LearnCategoryActivity activity = Robolectric.buildActivity(LearnCategoryActivity.class).setup().get();
        AbbreviationData.idle();
        ListView list = activity.findViewById(R.id.learn_category_list);
        // The asset data has three categories; row 0 is Computer, shown uppercased with its four
        // entries as "Total:4".
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("COMPUTER", ((TextView) first.findViewById(R.id.learn_cat_text)).getText().toString());
        assertEquals("Total:4", ((TextView) first.findViewById(R.id.cat_count)).getText().toString());

        // "sci" leaves only Science; "zzz" matches nothing, so the screen shows the no_cat notice
        // and hides the list.
        search(activity).setQuery("sci", false);
        assertEquals(1, list.getAdapter().getCount());
        search(activity).setQuery("zzz", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_cat).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());

        // Clearing the query brings back all three rows; row 2 is Science, and its click passes
        // the name in stored case rather than the uppercased label.
        search(activity).setQuery("", false);
        assertEquals(3, list.getAdapter().getCount());
        list.getAdapter().getView(2, null, list).performClick();
        Intent next = AbbreviationData.next(activity);
        assertEquals(LearnSubCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Science", next.getStringExtra("name"));
    }

    @Test
    public void typingOnTheCategoryListKeepsTheCategoriesThatMatchInAnyCase() throws Exception {
        LearnCategoryActivity activity = Robolectric.buildActivity(LearnCategoryActivity.class).setup().get();
        AbbreviationData.idle();
        ListView list = activity.findViewById(R.id.learn_category_list);
        // ListView's text filter runs its work off the main thread, so the loop sleeps and drains
        // the looper up to 200 times at 10 ms until one row is left; the mixed-case "Sci" still
        // matches SCIENCE.
        list.setFilterText("Sci");
        for (int i = 0; i < 200 && list.getAdapter().getCount() != 1; i++) {
            Thread.sleep(10);
            AbbreviationData.idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("SCIENCE", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.learn_cat_text)).getText().toString());
    }

    @Test
    public void subCategoryListsTheTitlesOfItsCategoryAndOpensTheExplanation() {
        // The category goes in as stored; the title bar shows it uppercased with its count,
        // "COMPUTER (4)".
        Intent intent = new Intent(context, LearnSubCategoryActivity.class).putExtra("name", "Computer");
        LearnSubCategoryActivity activity = Robolectric.buildActivity(LearnSubCategoryActivity.class, intent).setup().get();
        AbbreviationData.idle();
        assertEquals("COMPUTER (4)", activity.getActionBar().getTitle().toString());
        ListView list = activity.findViewById(R.id.subcategory_list);
        assertEquals(4, list.getAdapter().getCount());
        // Row 1 is RAM, the second of the four Computer entries.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("RAM", ((TextView) row.findViewById(R.id.learn_cat_text)).getText().toString());

        row.performClick();
        Intent next = AbbreviationData.next(activity);
        assertEquals(ExplanationActivity.class.getName(), next.getComponent().getClassName());
        // The explanation screen gets the clicked row's index as an int, the count as a string and
        // all four serials, so it can page across the whole category.
        assertEquals(1, next.getIntExtra("itemPosition", -1));
        assertEquals("4", next.getStringExtra("count"));
        assertEquals(computerSnos(), next.getStringArrayListExtra("list"));

        // Among the Computer titles only URL contains "ur".
        search(activity).setQuery("ur", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("URL", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.learn_cat_text)).getText().toString());
    }

    @Test
    public void explanationShowsTheEntryPagesAndTogglesItsBookmark() {
        // Position 1 opens RAM, which the toolbar counter shows as page 2 of 4.
        ExplanationActivity activity = openExplanation(1);
        assertEquals("COMPUTER", ((TextView) activity.findViewById(R.id.learnpager_tool_text)).getText().toString());
        assertEquals("2/4", ((TextView) activity.findViewById(R.id.learnpager_toolcount_text)).getText().toString());
        assertEquals("RAM", shownTerm(activity.findViewById(R.id.pager)));

        // next_text moves one page on; idle lets the pager settle before the counter and the
        // visible page are read.
        activity.findViewById(R.id.next_text).performClick();
        AbbreviationData.idle();
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.learnpager_toolcount_text)).getText().toString());
        assertEquals("URL", shownTerm(activity.findViewById(R.id.pager)));

        View page = PracticeScreensTest.shownPage(activity.findViewById(R.id.pager));
        // The share button starts a chooser whose EXTRA_INTENT has the subject "category - title"
        // and text containing "title - explanation".
        page.findViewById(R.id.share).performClick();
        Intent chooser = AbbreviationData.next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Computer - URL", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("URL - Uniform Resource Locator"));
        android.view.ViewGroup scroll = page.findViewById(R.id.nested_scrollview);
        // The content is stretched to 5000 px so the nested scroll view has room to move; after
        // layout, scrolling to 40 hides card_view and scrolling back to 0 shows it again.
        scroll.getChildAt(0).setMinimumHeight(5000);
        scroll.requestLayout();
        AbbreviationData.idle();
        scroll.scrollTo(0, 40);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        scroll.scrollTo(0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());

        TextView star = activity.findViewById(R.id.bm);
        // The star shows the empty-star or filled-star string resource; the first click writes one
        // favourites row (serial 3, Computer, URL) and the second click removes it, leaving none.
        assertEquals(activity.getString(R.string.fa_empty_star), star.getText().toString());
        star.performClick();
        assertEquals(activity.getString(R.string.fa_filled_star), star.getText().toString());
        Cursor saved = new FavouritesDbHelper(context).queryRaw("select sno, category, title from favourites");
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        assertEquals("3", saved.getString(0));
        assertEquals("Computer", saved.getString(1));
        assertEquals("URL", saved.getString(2));
        saved.close();

        star.performClick();
        assertEquals(activity.getString(R.string.fa_empty_star), star.getText().toString());
        Cursor none = new FavouritesDbHelper(context).queryRaw("select * from favourites");
        assertEquals(0, none.getCount());
        none.close();
    }

    @Test
    public void bookmarksGroupByCategoryAndOpenTheBookmarkedEntries() {
        FavouritesDbHelper favourites = new FavouritesDbHelper(context);
        // Three favourites in two categories; Computer's children keep insertion order, so child 1
        // is PDF.
        favourites.insertFavourite("2", "Computer", "RAM");
        favourites.insertFavourite("4", "Computer", "PDF");
        favourites.insertFavourite("9", "Science", "DNA");

        BookmarkListActivity list = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        AbbreviationData.idle();
        ExpandableListView groups = list.findViewById(R.id.bm_list);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("Computer", groups.getExpandableListAdapter().getGroup(0));
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("PDF", groups.getExpandableListAdapter().getChild(0, 1));

        groups.expandGroup(0);
        // With group 0 expanded, the flat positions are 0 for the Computer header, 1 for RAM, 2
        // for PDF and 3 for the Science header, so position 2 picks PDF; the intent carries
        // Computer's serials 2 and 4 with itemPosition 1.
        groups.performItemClick(null, 2, 0);
        Intent next = AbbreviationData.next(list);
        assertEquals(BookmarkExplanationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("2", "4"), next.getStringArrayListExtra("list"));
        assertEquals(1, next.getIntExtra("itemPosition", -1));

        // Built from the captured intent, the bookmark explanation shows page 2 of 2 with PDF and
        // a filled star, because that entry is bookmarked.
        BookmarkExplanationActivity page = Robolectric.buildActivity(BookmarkExplanationActivity.class, next).setup().get();
        AbbreviationData.idle();
        assertEquals("2/2", ((TextView) page.findViewById(R.id.learnpager_toolcount_text)).getText().toString());
        assertEquals("PDF", shownTerm(page.findViewById(R.id.pager)));
        assertEquals(page.getString(R.string.fa_filled_star), ((TextView) page.findViewById(R.id.bm)).getText().toString());

        // Back on this screen starts BookmarkListActivity, which next then reads.
        page.onBackPressed();
        assertEquals(BookmarkListActivity.class.getName(), AbbreviationData.next(page).getComponent().getClassName());
    }

    @Test
    public void emptyBookmarksShowTheirNotice() {
        // No favourites were inserted, so the notice shows and the list is hidden.
        BookmarkListActivity list = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_bookmark).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.bm_list).getVisibility());
    }

    @Test
    public void bookmarksOpenAfterAnUpdateFromAnEarlierBookmarkDatabase() {
        // Leaves an abb.db file at version 2 with an empty favourites table, the earlier bookmark
        // database the test name refers to, so FavouritesDbHelper opens an existing file instead
        // of creating one; the screen must still open and show the empty notice.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("abb.db"), null);
        old.execSQL("create table favourites(_id integer primary key,sno text,category text,title text )");
        old.setVersion(2);
        old.close();

        BookmarkListActivity list = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_bookmark).getVisibility());
    }

    @Test
    public void aCategoryNameWithAnApostropheListsItsTitlesAndItsBookmarks() {
        // The bound argument carries the apostrophe in the category; inside the SQL literal the
        // doubled quote stands for one apostrophe. This adds serial 12 under a new category,
        // Children's.
        new AbbreviationDbHelper(context).getWritableDatabase().execSQL(
                "insert into abbrevation (SNO, CAT, TITLE, EXPLANATION) values (12, ?, 'UNICEF', 'United Nations Children''s Fund')",
                new Object[]{"Children's"});
        Intent intent = new Intent(context, LearnSubCategoryActivity.class).putExtra("name", "Children's");
        LearnSubCategoryActivity activity = Robolectric.buildActivity(LearnSubCategoryActivity.class, intent).setup().get();
        AbbreviationData.idle();
        // "CHILDREN'S (1)" shows that the screen's lookup matched a name containing an apostrophe.
        assertEquals("CHILDREN'S (1)", activity.getActionBar().getTitle().toString());
        ListView titles = activity.findViewById(R.id.subcategory_list);
        assertEquals("UNICEF", ((TextView) titles.getAdapter().getView(0, null, titles).findViewById(R.id.learn_cat_text)).getText().toString());

        new FavouritesDbHelper(context).insertFavourite("12", "Children's", "UNICEF");
        BookmarkListActivity list = Robolectric.buildActivity(BookmarkListActivity.class).setup().get();
        AbbreviationData.idle();
        ExpandableListView groups = list.findViewById(R.id.bm_list);
        assertEquals("UNICEF", groups.getExpandableListAdapter().getChild(0, 0));
        groups.expandGroup(0);
        // With the single group expanded, flat position 1 is UNICEF, and the intent's list holds
        // only serial 12.
        groups.performItemClick(null, 1, 0);
        assertEquals(Arrays.asList("12"), AbbreviationData.next(list).getStringArrayListExtra("list"));
    }
}
