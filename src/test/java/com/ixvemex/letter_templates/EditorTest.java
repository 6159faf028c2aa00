/*
 * Tests the letter editor on the sick-leave sample: saving a draft to the Room database and
 * offering it back, saving a PDF under the app's external files directory, the font-size dialog,
 * and the calls a page makes through the "Android" bridge. Each test starts with the "Letters"
 * settings that sickLeave writes. typed() plays the page's load and a text change through the
 * WebView client. saveAs() drives the save menu down to the name dialog's ok button.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;

/** The rich editor: a sample letter opens, its text is saved as a draft or a PDF and restored. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void sickLeave() {
        Letters.prefs("guide_window", 1);
        Letters.prefs("type", "normal");
        Letters.prefs("pos", "sick_leave");
    }

    @After
    public void tearDown() throws Exception {
        Letters.endProcess();
    }

    /** What the page does when it has loaded and its text changes. */
    private static RichEditor typed(MainActivity editorScreen, String html) throws Exception {
        RichEditor editor = editorScreen.findViewById(R.id.editor);
        WebViewClient page = shadowOf(editor).getWebViewClient();
        page.onPageFinished(editor, "file:///android_asset/sick_leave.html");
        page.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
        return editor;
    }

    /**
     * card_save leads to a draft and card_open to a PDF. The name dialog is returned so callers
     * can check its field, its error and whether it still shows.
     */
    private static Dialog saveAs(MainActivity screen, int card, String name) {
        screen.findViewById(R.id.subFloatingMenu3).performClick();
        ShadowDialog.getLatestDialog().findViewById(card).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.edit1)).setText(name);
        save.findViewById(R.id.ok).performClick();
        return save;
    }

    @Test
    public void draftIsSavedOnceByNameAndOfferedBackInItsCategory() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RichEditor editor = screen.findViewById(R.id.editor);
        assertEquals("file:///android_asset/sick_leave.html", shadowOf(editor).getLastLoadedUrl());
        typed(screen, "<p>Dear Sir, I am ill.</p>");

        Dialog save = saveAs(screen, R.id.card_save, "Monday leave");
        assertEquals("Template drafted successfully..", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isShowing());
        // The stored draft is the whole page, with the typed html inside the editor div.
        String page = Internal_Database.getInstance(Letters.app()).getTemplateDao().getTemplatesByTitle("Monday leave").get(0);
        assertTrue(page.contains("<div align=\"justify\" id=\"editor\" dir=\"ltr\" contentEditable=\"true\"><p>Dear Sir, I am ill.</p></div>"));

        // A second draft with the same name is refused, and the error is shown on the name field.
        save = saveAs(screen, R.id.card_save, "Monday leave");
        assertEquals("Draft name already exist!!!", ((EditText) save.findViewById(R.id.edit1)).getError().toString());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A newly opened editor offers the draft back; accepting it loads the stored page
        // unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_yes).performClick();
        assertEquals(page, ((RichEditor) again.findViewById(R.id.editor)).getHtml());
    }

    @Test
    public void nothingWrittenIsNotSaved() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.subFloatingMenu3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.card_save).performClick();
        assertEquals("You must write / edit something to save in draft...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfNameIsCheckedAndTheFileMadeWherePrintingStops() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        typed(screen, "<p>Dear Sir</p>");
        // A name of blanks only is refused with a toast.
        Dialog save = saveAs(screen, R.id.card_open, "   ");
        assertEquals("Please enter valuable letter", ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.edit1)).setText("leave");
        File pdf = new File(Letters.app().getExternalFilesDir(null), "SudarTemplates/leave.pdf");
        // The saveit label shows where the PDF will be written, SudarTemplates/leave.pdf under the
        // external files directory.
        assertEquals(pdf.getPath(), ((TextView) save.findViewById(R.id.saveit)).getText().toString());
        save.findViewById(R.id.ok).performClick();
        assertTrue(pdf.exists());

        save = saveAs(screen, R.id.card_open, "leave");
        // Saving a PDF under an existing name shows a toast and keeps the dialog open.
        assertEquals("File name already exist...!", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isShowing());
    }

    @Test
    public void fontSizeOkWithTheSliderUntouchedKeepsTheOpeningSize() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RichEditor editor = typed(screen, "<p>Dear Sir</p>");
        screen.findViewById(R.id.fontsizee).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.size_ok).performClick();
        // With the slider untouched, ok sends setFontSize('6').
        assertEquals("javascript:RE.setFontSize('6');", shadowOf(editor).getLastEvaluatedJavascript());
    }

    /** What a page script calls through "Android", which runs on the WebView's bridge thread. */
    @Test
    public void thePagesToastAndDialogReachTheScreenFromTheBridgeThread() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf((RichEditor) screen.findViewById(R.id.editor)).getJavascriptInterface("Android");
        // A one-slot array lets the lambda on the other thread hand back what it threw.
        Throwable[] failed = {null};
        HandlerThread bridgeThread = new HandlerThread("JavaBridge");
        bridgeThread.start();
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                bridge.showToast("Saved");
                bridge.showDialog("Printed");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        // quitSafely lets the posted calls run before the looper stops, and join waits for that to
        // finish.
        bridgeThread.quitSafely();
        bridgeThread.join();
        // Runs what the bridge posted to the main thread, so the toast and the alert dialog exist
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed[0]);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Printed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
