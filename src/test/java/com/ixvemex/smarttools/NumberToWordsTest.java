/*
 * Drives the number-to-words screen under Robolectric. Typing into the number field updates the
 * result view straight away, with no button. The copy and share icons then act on that result, and
 * both answer an empty field with a toast. Each test builds a fresh activity through setup(), so
 * create, start and resume have all run before any view is touched.
 */
package com.ixvemex.smarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.smarttools.number.NW_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberToWordsTest {

    @Test
    public void typedNumberIsWrittenInWordsAndCopied() {
        NW_Activity activity = Robolectric.buildActivity(NW_Activity.class).setup().get();
        EditText number = activity.findViewById(R.id.num_edit);
        TextView words = activity.findViewById(R.id.result);
        number.setText("1205");
        // setText alone triggers the conversion, so the activity must react to text changes. 1205
        // splits into one thousand, two hundred, and an "and" before the remaining five.
        assertEquals("one thousand two hundred and five", words.getText().toString());

        activity.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String clip = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The check uses contains rather than equals, so the clip may carry more text around the
        // labelled Number and Word block.
        assertTrue(clip.contains("Number : 1205\n\nWord : one thousand two hundred and five"));

        // Emptying the field has to blank the result, not leave the old words behind or show
        // "zero".
        number.setText("");
        assertEquals("", words.getText().toString());
    }

    @Test
    public void nothingToCopyOrShareWithoutANumber() {
        NW_Activity activity = Robolectric.buildActivity(NW_Activity.class).setup().get();
        activity.findViewById(R.id.img_copy).performClick();
        // Both icons give the same toast text. Only the latest toast can be read, so each one is
        // checked right after its click.
        assertEquals("தகவல் ஏதும் இல்லை", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.img_share).performClick();
        assertEquals("தகவல் ஏதும் இல்லை", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareListsTheAppsThatTakeText() {
        NW_Activity activity = Robolectric.buildActivity(NW_Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.num_edit)).setText("7");
        activity.findViewById(R.id.img_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView apps = dialog.findViewById(R.id.share_list);
        // No app in the test environment accepts shared text, so the list is empty, yet the dialog
        // is still shown.
        assertEquals(0, apps.getAdapter().getCount());
        assertTrue(dialog.isShowing());
    }
}
