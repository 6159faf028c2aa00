/*
 * Exercises History_Activity1, the detail pager, by building it straight from hand-made intents
 * that carry the extras the list screens send, and Favourite_Activity, which lists what the pager
 * stored. A favourite toggle is checked both by which of the two buttons is visible and by the
 * table_invention column read back through InventionsData.value. Text size and the ad counter are
 * checked through PreferenceHelper values. shownPage returns the HTML last loaded into the visible
 * page's WebView, so content and size checks read the markup, not a rendering.
 */
package com.ixvemex.Inventions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferenceHelper;

/** The detail pages (History_Activity1): paging, favourites, text size, ads; and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class DetailAndFavouritesTest {

    /**
     * The Robolectric application, whose files and preferences the activities and helpers share.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts the copied database in place before each test.
     */
    @Before
    public void setUp() throws Exception {
        InventionsData.prepare(context);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The HTML that the page on screen shows. */
    private static String shownPage(History_Activity1 activity) {
        // Scans the pager's child pages and takes the first VISIBLE one; returns null when none is
        // visible.
        for (int i = 0; i < activity.imagePager.getChildCount(); i++) {
            View page = activity.imagePager.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                // histroy is the page's WebView; its shadow keeps the data last passed to
                // loadDataWithBaseURL.
                return shadowOf((android.webkit.WebView) page.findViewById(R.id.histroy)).getLastLoadDataWithBaseURL().data;
            }
        }
        return null;
    }

    /** The intent Inverter_Activity sends for an inventor's row at the given place. */
    private Intent inventorIntent(String inventor, int tag) {
        // Every extra the inventor list sends is set, most empty; tag is the row's position and
        // selects the first page shown, so tag 0 gives 1/29.
        Intent intent = new Intent(context, History_Activity1.class);
        intent.putExtra("inverter", inventor);
        intent.putExtra("invention", "");
        intent.putExtra("tag", tag);
        intent.putExtra("path", "");
        intent.putExtra("search", "");
        intent.putExtra("main", "");
        intent.putExtra("extrainvertor", "");
        return intent;
    }

    @Test
    public void pagesMoveOnAndAFavouriteIsStoredAndRemoved() {
        History_Activity1 activity = Robolectric.buildActivity(History_Activity1.class, inventorIntent("Alessandro Volta", 0)).setup().get();
        assertEquals("Inventor - Alessandro Volta", text(activity, R.id.subtitle));
        // Opened from the inventor list, the pager holds all 29 inventions, and tag 0 is the
        // first.
        assertEquals("1/29", text(activity, R.id.count));
        // The first page has no page before it, so the previous button is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.previousbutton).getVisibility());
        assertEquals("Alexander Fleming", text(activity, R.id.next));
        String page = shownPage(activity);
        // Without a stored choice the page is drawn at 15px with a line height of 26px.
        assertTrue(page, page.contains("voltaic pile") && page.contains("font-size:15px; LINE-HEIGHT:26px"));

        // favouritebutton adds the favourite and favouriteaddbutton removes it; the checks below
        // find one shown at a time.
        View add = activity.findViewById(R.id.favouritebutton);
        View remove = activity.findViewById(R.id.favouriteaddbutton);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        // From the inventor path the flag is INVENTOR_FAVOURITE, set to 1 on Volta's row, Battery.
        assertEquals("1", InventionsData.value(context, "select INVENTOR_FAVOURITE from table_invention where INVENTION='Battery'"));
        assertEquals(View.VISIBLE, remove.getVisibility());

        activity.findViewById(R.id.nextbutton).performClick();
        assertEquals("2/29", text(activity, R.id.count));
        assertEquals("Inventor - Alexander Fleming", text(activity, R.id.subtitle));
        assertEquals("Alessandro Volta", text(activity, R.id.previous));
        // The next page is not a favourite, so the add button returns: the state follows the page
        // shown.
        assertEquals(View.VISIBLE, add.getVisibility());
        // Tapping the previous label pages back to Volta.
        activity.findViewById(R.id.previous).performClick();
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // Removing sets the flag back to 0.
        assertEquals("0", InventionsData.value(context, "select INVENTOR_FAVOURITE from table_invention where INVENTION='Battery'"));
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void theFavouritesListShowsWhatTheDetailPagesStoredAndOpensIt() {
        Favourite_Activity empty = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        // With nothing stored, the list is hidden and no_record shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_record).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.list).getVisibility());

        // X-Ray, found through the year 1895, is kept as a year favourite.
        Intent year = new Intent(context, History_Activity1.class);
        // Every extra is set, empty unless the year path needs it.
        for (String key : new String[]{"inverter", "invention", "search", "country", "category", "main", "favourite"}) {
            year.putExtra(key, "");
        }
        year.putExtra("year", "1895");
        year.putExtra("path", "Year - 1895");
        // tag 1 is the second invention of 1895, X-Ray.
        year.putExtra("tag", 1);
        History_Activity1 detail = Robolectric.buildActivity(History_Activity1.class, year).setup().get();
        assertEquals("Year - 1895 - X-Ray", text(detail, R.id.subtitle));
        detail.findViewById(R.id.favouritebutton).performClick();

        ActivityController<Favourite_Activity> controller = Robolectric.buildActivity(Favourite_Activity.class).setup();
        Favourite_Activity activity = controller.get();
        ExpandableListView list = activity.findViewById(R.id.list);
        // Only the YEAR group has a favourite, so there is one group.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("YEAR", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.groupheader)).getText().toString());
        // A year favourite is shown as invention and year.
        assertEquals("X-Ray - 1895", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.header)).getText().toString());

        list.expandGroup(0);
        // After group 0 is expanded, flat position 1 is its first child, since position 0 is the
        // group header.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("YEAR", open.getStringExtra("favourite"));
        History_Activity1 favourite = Robolectric.buildActivity(History_Activity1.class, open).setup().get();
        // Opened from favourites, the subtitle is "Favourite - " and the inventor.
        assertEquals("Favourite - Wilhelm Rontgen", text(favourite, R.id.subtitle));
        assertEquals(View.VISIBLE, favourite.findViewById(R.id.favouriteaddbutton).getVisibility());
        favourite.findViewById(R.id.favouriteaddbutton).performClick();
        assertEquals("0", InventionsData.value(context, "select YEAR_FAVOURITE from table_invention where INVENTION='X-Ray'"));

        // Back on the list, the emptied group is gone.
        controller.pause().resume();
        // Pausing and resuming rebuilds the list, which now has no favourites again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_record).getVisibility());
    }

    @Test
    public void aFavouriteRemovedAndAddedAgainStaysShownAsAFavouriteAfterPaging() {
        // Two YEAR favourites, so the favourite pager has two pages.
        new Favourite_Activity.DatabaseHelper(context).execSql("update table_invention set YEAR_FAVOURITE=1 where INVENTION in ('X-Ray','Telephone')");
        Intent open = new Intent(context, History_Activity1.class);
        for (String key : new String[]{"inverter", "invention", "year", "search", "country", "category", "main", "mainarray", "learn"}) {
            open.putExtra(key, "");
        }
        open.putExtra("favourite", "YEAR");
        open.putExtra("path", "Favourite");
        open.putExtra("tag", 0);
        History_Activity1 activity = Robolectric.buildActivity(History_Activity1.class, open).setup().get();
        View add = activity.findViewById(R.id.favouritebutton);
        View remove = activity.findViewById(R.id.favouriteaddbutton);
        // The page's favourite is removed and added again; its state must survive paging away and
        // back.
        remove.performClick();
        add.performClick();
        assertEquals(View.VISIBLE, remove.getVisibility());
        activity.findViewById(R.id.nextbutton).performClick();
        activity.findViewById(R.id.previous).performClick();
        // Clicking previous from page 2 returns to the first page, index 0.
        assertEquals(0, activity.imagePager.getCurrentItem());
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void theTextSizeChosenInTheMenuIsStoredAndRedrawsThePage() {
        History_Activity1 activity = Robolectric.buildActivity(History_Activity1.class, inventorIntent("Alessandro Volta", 0)).setup().get();
        activity.findViewById(R.id.menu).performClick();
        // popupMenu is the activity's popup window; its size label starts at the default 15.
        View popup = activity.popupMenu.getContentView();
        assertEquals("15", ((TextView) popup.findViewById(R.id.size)).getText().toString());
        popup.findViewById(R.id.textsize).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.ts_seek)).setProgress(4);
        // Progress 4 shows 19, that is 15 plus 4.
        assertEquals("19", ((TextView) dialog.findViewById(R.id.ts_seek_text)).getText().toString());
        PreferenceHelper prefs = new PreferenceHelper();
        // Both the pixel size and the seek position are stored, under textsizewebview and
        // seekprogresssize.
        assertEquals(19, prefs.getInt(context, "textsizewebview"));
        assertEquals(4, prefs.getInt(context, "seekprogresssize"));
        String page = shownPage(activity);
        // The visible page is reloaded at once with the new size.
        assertTrue(page, page.contains("font-size:19px"));

        // A new visit starts from the stored size and line height.
        History_Activity1 again = Robolectric.buildActivity(History_Activity1.class, inventorIntent("Alessandro Volta", 0)).setup().get();
        assertTrue(shownPage(again).contains("font-size:19px; LINE-HEIGHT:26px"));
    }

    @Test
    public void anAdIsAskedForEveryThirdVisitAndNeverAfterAdsArePaidFor() {
        PreferenceHelper prefs = new PreferenceHelper();
        // Over three visits the counter under Content_ads_shown1_admob_new reads 1, 2 and then 0,
        // so it wraps to 0 on every third visit.
        int[] counts = {1, 2, 0};
        for (int expected : counts) {
            Robolectric.buildActivity(History_Activity1.class, inventorIntent("Alessandro Volta", 0)).setup();
            assertEquals(expected, prefs.getInt(context, "Content_ads_shown1_admob_new"));
        }
        // pur_ads set to "yes": the counter stays at 0 and the ad area is GONE.
        prefs.putString(context, "pur_ads", "yes");
        History_Activity1 paid = Robolectric.buildActivity(History_Activity1.class, inventorIntent("Alessandro Volta", 0)).setup().get();
        assertEquals(0, prefs.getInt(context, "Content_ads_shown1_admob_new"));
        assertEquals(View.GONE, paid.findViewById(R.id.ads_lay).getVisibility());
        // No ad was loaded, so leaving closes the screen at once.
        paid.onBackPressed();
        assertTrue(paid.isFinishing());
    }

    @Test
    public void aFavouriteFromTheSearchKeepsTheSearchedNameUnderOthers() {
        Intent search = new Intent(context, History_Activity1.class);
        for (String key : new String[]{"inverter", "invention", "year", "country", "category", "favourite", "learn"}) {
            search.putExtra(key, "");
        }
        // The main-search path: main is set, the term is "cube", and mainarray holds the result
        // names the pager pages through.
        search.putExtra("main", "main");
        search.putExtra("path", "Inventions & Inventors");
        search.putExtra("search", "cube");
        search.putExtra("mainarray", new java.util.ArrayList<>(java.util.Arrays.asList("Rubik's Cube")));
        search.putExtra("tag", 0);
        History_Activity1 detail = Robolectric.buildActivity(History_Activity1.class, search).setup().get();
        assertEquals("Inventions & Inventors - Rubik's Cube", text(detail, R.id.subtitle));
        detail.findViewById(R.id.favouritebutton).performClick();
        // A search favourite stores the invention name in the FAVOURITE column of its row, S_NO
        // 20, instead of a 1 flag.
        assertEquals("Rubik's Cube", InventionsData.value(context, "select FAVOURITE from table_invention where S_NO=20"));

        Favourite_Activity activity = Robolectric.buildActivity(Favourite_Activity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.list);
        // Such favourites are grouped under OTHERS and shown by name alone.
        assertEquals("OTHERS", ((TextView) list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.groupheader)).getText().toString());
        assertEquals("Rubik's Cube", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.header)).getText().toString());
    }
}
