/*
 * Checks the saved-letters screens against an empty "leave.pdf" in the "SudarTemplates" folder
 * under the app's external files directory and a draft row inserted into the Room database.
 * View_Activity lists PDFs and drafts in two containers. Rows are opened, renamed and deleted
 * there, and a delete happens only after the confirm dialog's yes. MainActivity2 is the PDF list
 * screen. It deletes after a yes and hands PDFs on as readable content URIs, and the tests build
 * it after granting the storage permission. tearDown resets the database singletons.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Activity.View_Activity;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import fragments.DocumentViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Saved letters: the PDFs and drafts listed, opened, renamed and deleted after a yes. */
@RunWith(RobolectricTestRunner.class)
public class SavedLettersTest {
    private File folder;

    @Before
    public void savedLetters() throws Exception {
        // The screens read their PDFs from this folder, so it is filled before any activity is
        // built.
        folder = new File(Letters.app().getExternalFilesDir(null), "SudarTemplates");
        folder.mkdirs();
        // An empty file is enough, because the lists show names and open files without parsing
        // them.
        new File(folder, "leave.pdf").createNewFile();
        // The draft is inserted before the screen opens, so it appears in the first list the
        // screen builds.
        Internal_Database.getInstance(Letters.app()).getTemplateDao().execute(new sql.SqlCommand(
                "INSERT INTO draft_table (temp_title,user_title,template) VALUES ('sick_leave','Monday leave','<p>Dear Sir</p>')"));
    }

    @After
    public void tearDown() throws Exception {
        Letters.endProcess();
    }

    /**
     * The container id picks the PDF or draft section, each with its own files_list; getView
     * builds a fresh row for that position.
     */
    private static View row(View_Activity screen, int container, int position) {
        ListView list = screen.findViewById(container).findViewById(R.id.files_list);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void draftsAreOpenedRenamedAndDeleted() {
        View_Activity screen = Robolectric.buildActivity(View_Activity.class).setup().get();
        assertEquals("leave.pdf", ((TextView) row(screen, R.id.pdf_files, 0).findViewById(R.id.tv_name)).getText().toString());
        View draft = row(screen, R.id.draft_files, 0);
        assertEquals("Monday leave", ((TextView) draft.findViewById(R.id.tv_name)).getText().toString());

        // Opening a draft starts MainActivity and stores in the preferences where the letter comes
        // from and its title.
        draft.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("database", Letters.pref("type"));
        assertEquals("Monday leave", Letters.pref("title_name"));

        draft.findViewById(R.id.rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("Tuesday leave");
        rename.findViewById(R.id.ok).performClick();
        // A rename changes the draft's title in place and leaves one draft.
        assertEquals("[Tuesday leave]", Internal_Database.getInstance(screen).getTemplateDao().getAllDraftTitles().toString());

        // The row is built again so its delete button acts on the renamed draft.
        row(screen, R.id.draft_files, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        assertEquals("[]", Internal_Database.getInstance(screen).getTemplateDao().getAllDraftTitles().toString());
        // emptyLayout is a static field of DocumentViews, shown once no drafts are left.
        assertEquals(View.VISIBLE, DocumentViews.emptyLayout.getVisibility());
    }

    @Test
    public void pdfsAreRenamedAndDeletedOnDisk() {
        View_Activity screen = Robolectric.buildActivity(View_Activity.class).setup().get();
        row(screen, R.id.pdf_files, 0).findViewById(R.id.rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit1)).setText("sick");
        rename.findViewById(R.id.ok).performClick();
        // The new name "sick" is saved as "sick.pdf", with the extension added.
        assertTrue(new File(folder, "sick.pdf").exists());

        row(screen, R.id.pdf_files, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        // The delete removes the file from disk, not just the row.
        assertFalse(new File(folder, "sick.pdf").exists());
    }

    @Test
    public void pdfListScreenDeletesAfterYes() {
        // The permission is granted first, because this screen lists the folder only with it.
        shadowOf((Application) Letters.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_pdf);
        View pdf = list.getAdapter().getView(0, null, list);
        assertEquals("leave.pdf", ((TextView) pdf.findViewById(R.id.tv_name)).getText().toString());

        pdf.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog shows its question before anything is deleted.
        assertEquals("Do you want to delete this file?", ((TextView) confirm.findViewById(R.id.editText1)).getText().toString());
        confirm.findViewById(R.id.btnSet).performClick();
        assertFalse(new File(folder, "leave.pdf").exists());
        // With its only PDF gone, the screen shows its empty message.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoNotification).getVisibility());
    }

    /** A row's tap and share, and the options dialog's open and share, hand on a content URI with a read grant. */
    @Test
    public void pdfListScreenOpensAndSharesThePdfAsAContentUriOtherAppsMayRead() throws Exception {
        shadowOf((Application) Letters.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_pdf);
        View pdf = list.getAdapter().getView(0, null, list);
        // Four entry points are checked: a tap on the row, the row's share button, and the open
        // and share buttons of the screen's optionsDialog.
        for (View button : new View[]{pdf, pdf.findViewById(R.id.share),
                screen.optionsDialog.findViewById(R.id.open), screen.optionsDialog.findViewById(R.id.share)}) {
            button.performClick();
            Intent started = Letters.next(screen);
            // A share comes wrapped in a chooser intent, so the intent inside it is the one to
            // check; an open is checked as it is.
            Intent handedOn = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            Uri file = handedOn.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", file.getScheme());
            assertTrue((handedOn.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Opening the URI through the resolver proves it points at a file that exists and can
            // be read.
            screen.getContentResolver().openInputStream(file).close();
        }
    }

    @Test
    public void pdfListScreenListsThePdfsBesideSubfolders() throws Exception {
        // Three year subfolders hold one PDF each; with the two extra top-level files and
        // leave.pdf, 6 names are expected.
        for (String year : new String[]{"2021", "2022", "2023"}) {
            new File(folder, year).mkdirs();
            new File(folder, year + "/report" + year + ".pdf").createNewFile();
        }
        new File(folder, "notice.pdf").createNewFile();
        new File(folder, "resume.pdf").createNewFile();
        shadowOf((Application) Letters.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_pdf);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        // Sorting makes the check independent of the order in which the screen lists files.
        java.util.Collections.sort(names);
        assertEquals("[leave.pdf, notice.pdf, report2021.pdf, report2022.pdf, report2023.pdf, resume.pdf]", names.toString());
    }
}
