/*
 * Drives the notes screen through its dialogs: a note is added, the same text is refused with an
 * error on the field, the note is edited from its row and then deleted after the confirm dialog's
 * yes. The guide view is shown while the list is empty and hidden once it has a note. tearDown
 * resets the database singletons between tests.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Notes: added, refused twice, edited and deleted after a yes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @After
    public void tearDown() throws Exception {
        Letters.endProcess();
    }

    /**
     * Clicks the opener, fills the note field of the dialog that opens and presses save, then
     * returns the dialog so the caller can read any error.
     */
    private static Dialog write(View opener, String text) {
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.notes_edt)).setText(text);
        dialog.findViewById(R.id.notes_save).performClick();
        return dialog;
    }

    @Test
    public void notesAreAddedEditedAndDeleted() {
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class).setup().get();
        ListView list = notes.findViewById(R.id.nots_list);
        // With no notes yet, the guide view is shown.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.guid).getVisibility());

        write(notes.findViewById(R.id.add_nots), "Post the leave letter");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, notes.findViewById(R.id.guid).getVisibility());
        // Saving identical text a second time is refused, and the error is set on the dialog's own
        // field.
        Dialog again = write(notes.findViewById(R.id.add_nots), "Post the leave letter");
        assertEquals("Notes already exist...", ((EditText) again.findViewById(R.id.notes_edt)).getError().toString());

        // getView builds a fresh row for position 0, so its edit and delete buttons act on the
        // current first note.
        View row = list.getAdapter().getView(0, null, list);
        write(row.findViewById(R.id.item_edit), "Post the leave letter today");
        // The edit replaces the text and does not add a second note, so the list holds exactly one
        // entry.
        assertEquals("[Post the leave letter today]", Internal_Database.getInstance(notes).getTemplateDao().getAllNotes().toString());

        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.item_delete).performClick();
        // btnSet is the confirm dialog's yes button; the note is deleted only after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        assertEquals("[]", Internal_Database.getInstance(notes).getTemplateDao().getAllNotes().toString());
        // Deleting the last note brings the guide view back.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.guid).getVisibility());
    }
}
