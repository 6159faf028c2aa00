/*
 * Robolectric tests cover Preview_Activity, which shows a saved list as an HTML table in a
 * WebView, reopens it for editing and shares it as a PDF. Before each test, the catalog import
 * runs, one list "Weekly" with two items under uid 1 is inserted into myDB, and shoplist_idd and
 * shoplist_title point at it. page reads the last HTML handed to the WebView through
 * loadDataWithBaseURL. The share test installs the PrintingWebView shadow, so the file writing
 * path has a print adapter to call.
 */
package com.ixvemex.shoplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.ixvemex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import app.util.PrefsHelper;

/** The preview of a saved list: its items as a table, editing it, and sharing it as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    PrefsHelper prefs = new PrefsHelper();

    @Before
    public void aSavedList() {
        ShopTest.openShop();
        // After a fresh import there are no saved lists, and the item rows below use uid 1 to link
        // to this row, matching shoplist_idd "1".
        ShopTest.myDb().execSQL("INSERT INTO shop_list(title,date,time) values ('Weekly','01/02/2026','10 : 00 AM')");
        ShopTest.myDb().execSQL("INSERT INTO shop_itmes(uid,cat_eng,cat_tam,item_eng,item_tam,quantity,quantity_type) values (1,'Vegetables','காய்கறிகள்','Tomato','தக்காளி','2','0')");
        ShopTest.myDb().execSQL("INSERT INTO shop_itmes(uid,cat_eng,cat_tam,item_eng,item_tam,quantity,quantity_type) values (1,'Oils','எண்ணெய்கள்','Gingelly oil','நல்லெண்ணெய்','1','1')");
        prefs.putString2(RuntimeEnvironment.getApplication(), "shoplist_idd", "1");
        prefs.putString2(RuntimeEnvironment.getApplication(), "shoplist_title", "Weekly");
    }

    static String page(Preview_Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheItemsWithTheirQuantitiesAndUnits() {
        Preview_Activity a = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        String page = page(a);
        // Quantity and unit are joined in one cell: unit index 0 shows as "Kgs" and index 1 as
        // "Ltrs", for example 2 with 0 gives "2 Kgs".
        assertTrue(page.contains("<td>தக்காளி</td>    <td>2 Kgs</td>"));
        assertTrue(page.contains("<td>நல்லெண்ணெய்</td>    <td>1 Ltrs</td>"));
    }

    @Test
    public void editOpensTheListAndTheTableIsReloadedOnReturn() {
        ActivityController<Preview_Activity> controller = Robolectric.buildActivity(Preview_Activity.class).setup();
        Preview_Activity a = controller.get();
        // The edit action opens the list builder with shop_type set to "edit".
        shadowOf(a).clickMenuItem(R.id.action_edit);
        assertEquals(List_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("edit", prefs.getString2(a, "shop_type"));

        // The database is changed behind the screen; after pause and resume the table shows "5
        // Kgs", so the page is rebuilt from the database on resume.
        ShopTest.myDb().execSQL("update shop_itmes set quantity = '5' where item_eng = 'Tomato'");
        controller.pause().resume();
        assertTrue(page(a).contains("<td>5 Kgs</td>"));
    }

    /**
     * The host has no WebView engine to print with; this printer hands Writer the page the WebView
     * holds, one page, as the engine's print adapter would.
     */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // The HTML is captured when the adapter is created, so later loads do not change what
            // gets written.
            final String page = getLastLoadDataWithBaseURL().data;
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // A single page is reported, and true tells the framework the layout changed.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).setPageCount(1).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    // The HTML text itself is written as UTF-8 to the destination file, which is
                    // why the share test can find the Tamil item name in the written file.
                    try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        out.write(page.getBytes(StandardCharsets.UTF_8));
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    } catch (IOException e) {
                        // A write error is reported through onWriteFailed with the exception's
                        // message.
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            };
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter() {
            // The no-argument variant delegates with the job name "default".
            return createPrintDocumentAdapter("default");
        }
    }

    @Test
    @Config(shadows = PrintingWebView.class)
    public void shareWritesThePdfNamedAfterTheListAndOffersIt() throws IOException {
        Preview_Activity a = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        // Share starts a chooser whose wrapped intent has type application/pdf and a stream URI
        // ending in the list title plus ".pdf".
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Weekly.pdf"));
        // The file is read back from this fixed folder under the app's external files directory,
        // named after the list title.
        File pdf = new File(a.getExternalFilesDir(null), "Sampleco/Tamil Calendar/Weekly.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8).contains("தக்காளி"));
    }
}
