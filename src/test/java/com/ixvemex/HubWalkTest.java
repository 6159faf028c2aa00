/*
 * Robolectric tests that go from the launcher into the hub and then through its quick-search
 * chips. The first test counts the shown labels while the search text changes, covering English
 * and Tamil queries, a query with no match and the clear icon. The second test works through the
 * PARTS table: it taps each label with Hub.tap and compares the returned intent's class and string
 * extras with the row. It ends with the network off and expects no intent from chips that need a
 * connection.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.util.PrefsHelper;

/** From the launcher to the hub, and through the hub's quick search to each part's screen. */
@RunWith(RobolectricTestRunner.class)
public class HubWalkTest {

    @Test
    public void launcherOpensTheHubWhichListsAndFiltersTheQuickSearch() throws Exception {
        App_search_Activity hub = Hub.open();
        // The unfiltered hub shows 67 labels, and the same count returns after the search is
        // cleared.
        assertEquals(67, Hub.labels(hub).size());
        // the start's own work: the word search's database is in place for Activity_GenCategory
        assertTrue(new File(hub.getApplicationInfo().dataDir + "/databases/wordsearch.db").exists());
        // A non-empty wordsearch table shows that the database was copied with its rows, not just
        // created empty.
        assertTrue(new wordsearch.DataBaseHelper(hub).query("select * from wordsearch").getCount() > 0);

        EditText search = hub.findViewById(R.id.serchview);
        search.setText("calculator");
        // The English query narrows the list to 9 labels, and a Tamil query narrows it to exactly
        // the two interest calculators, in that order.
        assertEquals(9, Hub.labels(hub).size());
        Hub.chip(hub, "TNEB Bill Calculator");
        search.setText("வட்டி");
        assertEquals(Arrays.asList("Simple Interest", "Compound Interest"), Hub.labels(hub));
        // A query that matches no label shows the empty layout and hides the scroll view.
        search.setText("O'Neil");
        assertEquals(View.VISIBLE, hub.findViewById(R.id.empty_lay).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.scroll).getVisibility());
        // The search icon clears the text and brings every chip back.
        hub.findViewById(R.id.search_ic).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(67, Hub.labels(hub).size());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.scroll).getVisibility());
    }

    /** label, screen, then extra name and value pairs. */
    static final Object[][] PARTS = {
            {"English Grammar", com.ixvemex.english.MainActivity.class},
            {"உரையாடல்கள்", Conversation.class},
            {"Word of the Day", Online_Word_of_the_day.class, "type", "wod"},
            {"Article of the Day", Online_Histiry_of_the_day.class, "word", "art"},
            {"Quote of the Day", Online_Histiry_of_the_day.class, "word", "quto"},
            {"This Day in History", Online_Histiry_of_the_day.class, "word", "his"},
            {"Daily 10 Words", Online_Histiry_of_the_day.class, "word", "10daily"},
            {"Today’s Information", Online_Histiry_of_the_day.class, "word", "dailyinformation"},
            {"Today’s Birthday", Online_Histiry_of_the_day.class, "word", "bir"},
            {"கதைகள் / கட்டுரைகள்", Main_story.class},
            {"அறிவிப்புகள்", Noti_Fragment.class},
            {"முந்தைய அறிவிப்புகள்", MainActivity.class},
            {"சேமித்த அறிவிப்புகள்", Noti_Bookmark.class},
            {"செய்திகள்", Scond_Activity.class, "type", "news", "url", "https://dictapp.example/news/#!/home/bdic/"},
            {"ரொக்க எண்ணிக்கை", com.ixvemex.smarttools.cash_tally.Main_cash.class},
            {"மளிகை பட்டியல்", com.ixvemex.shoplist.Shop.class},
            {"வயதை கணக்கிட", com.ixvemex.smarttools.age.age_diff.class},
            {"BMI கணக்கிட", com.ixvemex.smarttools.bmi.BMI.class},
            {"Unit converter", com.ixvemex.smarttools.unitconverter.UnitActivity.class},
            {"EMI Calculator", com.ixvemex.smarttools.intrest_cal.EMICalulcation.class},
            {"IFSC", com.ixvemex.Online_Activity.class, "tit", "IFSC", "link", "https://dictapp.example/namtamil/ifsc/index.php?from=BD"},
            {"Stop watch", com.ixvemex.smarttools.stop_watch.Main_stop.class},
            {"Notes", com.ixvemex.smarttools.notes.Note_Activity.class},
            {"World Clock", com.ixvemex.smarttools.Clock_Activity.class},
            {"Number to word", com.ixvemex.smarttools.number.NW_Activity.class},
            {"TNEB Bill Calculator", com.ixvemex.smarttools.tneb.EBbill_Activity.class},
            {"Percentage calculator", com.ixvemex.smarttools.Percentage_Activity.class},
            {"ஸ்மார்ட் கருவிகள்", Smart_Tools.class},
            {"Important Words", Sec_.class, "word", "Important Words"},
            {"திருக்குறள்", Sec_.class, "word", "அதிகாரங்கள்"},
            {"Scientific Names", Sec_.class, "word", "Scientific Names"},
            {"Stories", com.ixvemex.Stories.Stories.class},
            {"Online Pages", com.ixvemex.Online_pages.Online_pakam.class},
            {"Audios / Videos", com.ixvemex.Audio_and_video.Main_AV.class},
            {"OCR Scanner", com.ixvemex.textscanner.TextScanner.class},
            {"Word Search", com.ixvemex.WordSearch.General.Activity_GenCategory.class},
            {"Cash Book", brinoria.budget.cashbook.cashbook_lib.activities.Expense_MainActivity.class, "toolbarTitle", "Cash Book"},
            {"புத்தகங்கள்", brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity.class},
            {"PDF Book Store", com.brinoria.pdf_store.MainProductView.class},
            {"சொல்லிஅடி", com.brinoria.solliadi.ui.GamesListMainActivity.class},
            {"Brinoria Jobs", brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity.class,
                    "gender", "1", "mode", "1", "search_show", "", "toolbar_title_txt", "வேலைவாய்ப்புகள்"},
    };

    @Test
    public void eachPartOpensFromItsChipWithTheExtrasTheHubPasses() throws Exception {
        App_search_Activity hub = Hub.open();
        Hub.online(true);
        // Every row must start something, and each message carries the label, so a failing
        // assertion names its row.
        for (Object[] part : PARTS) {
            Intent started = Hub.tap(hub, (String) part[0]);
            assertNotNull(part[0] + " opened nothing", started);
            assertEquals((String) part[0], ((Class<?>) part[1]).getName(), started.getComponent().getClassName());
            // i steps by two from index 2, with part[i] the extra's name and part[i + 1] its
            // value; for "Word of the Day" this checks that "type" equals "wod".
            for (int i = 2; i < part.length; i += 2)
                assertEquals(part[0] + " " + part[i], part[i + 1], started.getStringExtra((String) part[i]));
        }
        // pages of other sites, and the store's page of the app
        assertEquals("https://www.indiapost.gov.in/_layouts/15/dop.portal.tracking/trackconsignment.aspx", Hub.tap(hub, "Postal Tracker").getDataString());
        assertEquals("market://details?id=com.ixvemex", Hub.tap(hub, "மதிப்பிடுக").getDataString());
        // what the hub stores for the screen it opens
        assertEquals("Percentage Calculator", new PrefsHelper().getString2(hub, "fess_title"));
        assertEquals("1", new app.quadevik.PrefsStore().getPrefString(hub, "category_value"));

        // the pages behind a network check tell the user instead when there is none
        Hub.online(false);
        // With the network off, the tap starts nothing and returns null, and the hub shows a toast
        // instead.
        assertNull(Hub.tap(hub, "Word of the Day"));
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertNull(Hub.tap(hub, "புத்தகங்கள்"));
    }
}
