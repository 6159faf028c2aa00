/*
 * Drives the scanner screens through Robolectric. A PNG served for a fixed content URI acts as the
 * picked picture, and the scanner's pick result opens the crop screen. Clicking that screen's
 * next-step button, with the main looper idled, gives the read text and then either a
 * dictionary-meaning launch or a dialog listing the words. Each test fills the static
 * TextRecognizer.blocksInTests before the crop screen is built, and the @After method empties that
 * list. Helpers walk the dialog's list views to find word cells by their exact text.
 */
package com.ixvemex.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvemex.Defination;
import com.ixvemex.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import textrecognition.TextBlock;
import textrecognition.TextRecognizer;

/**
 * The OCR scanner the hub opens: a picture is picked, cropped and read, and its words are looked up
 * in the dictionary. Text recognition is a stand-in that reads nothing; each test gives it the text blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class TextScannerTest {

    /**
     * The content URI the shadow content resolver answers for; the scanner receives it as the
     * picked image.
     */
    private static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");

    @Before
    public void picture() {
        // A blank 40x20 bitmap compressed to PNG. The supplier opens a fresh stream over the same
        // bytes on every call, so the picture can be read more than once.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PICTURE, () -> new ByteArrayInputStream(png.toByteArray()));
    }

    @After
    public void forgetText() {
        // The block list is static, so without this the blocks of one test would still be read in
        // the next.
        TextRecognizer.blocksInTests.clear();
    }

    /** The hub's scanner, given the picked picture, opens the crop screen on it. */
    private static CropAndRotate cropScreen() {
        TextScanner scanner = Robolectric.buildActivity(TextScanner.class).setup().get();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Returning RESULT_OK with the URI makes the scanner finish and start the crop screen,
        // passing the URI as a string under the extra key checked next.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICTURE));
        assertTrue(scanner.isFinishing());
        Intent crop = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PICTURE.toString(), crop.getStringExtra("com.ltapps.textscanner.message"));
        return Robolectric.buildActivity(CropAndRotate.class, crop).setup().get();
    }

    private static void read(CropAndRotate crop) {
        // Idling the main looper runs anything the click posted to the main thread before the
        // tests assert on its outcome.
        crop.findViewById(R.id.nextStep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPictureOfOneWordOpensItsMeaning() {
        // One block gives the content "water" plus a newline. A single word opens Defination
        // straight away, with the word and the id "8" as extras.
        TextRecognizer.blocksInTests.add(new TextBlock("water", new Rect(0, 0, 40, 20)));
        CropAndRotate crop = cropScreen();
        read(crop);
        assertEquals("water\n", ((TextView) crop.findViewById(R.id.content)).getText().toString());
        Intent meaning = shadowOf(crop).getNextStartedActivity();
        assertEquals(Defination.class.getName(), meaning.getComponent().getClassName());
        assertEquals("water", meaning.getStringExtra("word"));
        assertEquals("8", meaning.getStringExtra("id"));
    }

    @Test
    public void aPictureOfSeveralWordsListsThemInReadingOrderToPickFrom() {
        // The blocks are added bottom first, with tops 40 and 10. The content lists "love." first,
        // so blocks are ordered by their top edge and not by the order they were added.
        TextRecognizer.blocksInTests.add(new TextBlock("Bread and", new Rect(0, 40, 40, 60)));
        TextRecognizer.blocksInTests.add(new TextBlock("love.", new Rect(0, 10, 40, 30)));
        CropAndRotate crop = cropScreen();
        read(crop);
        assertEquals("love.\nBread and\n", ((TextView) crop.findViewById(R.id.content)).getText().toString());

        Dialog words = ShadowDialog.getLatestDialog();
        ViewGroup cells = (ViewGroup) ((ViewGroup) words.findViewById(R.id.txtscanner_recycler)).getChildAt(0);
        StringBuilder shown = new StringBuilder();
        for (android.view.View cell : allCells(cells))
            shown.append(((TextView) cell.findViewById(R.id.text1)).getText()).append(' ');
        assertEquals("love Bread and ", shown.toString());

        findCell(cells, "Bread").performClick();
        assertEquals("3", shadowOf(crop).getNextStartedActivity().getStringExtra("id"));
        // "and" gets no id, so no activity is checked; a toast reports that the word was not
        // found.
        findCell(cells, "and").performClick();
        assertEquals("Word Not Found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWordWithAFullStopOpensItsMeaning() {
        // The full stop is stripped before lookup, so this opens the same word and id as the first
        // test.
        TextRecognizer.blocksInTests.add(new TextBlock("water.", new Rect(0, 0, 40, 20)));
        CropAndRotate crop = cropScreen();
        read(crop);
        Intent meaning = shadowOf(crop).getNextStartedActivity();
        assertEquals("water", meaning.getStringExtra("word"));
        assertEquals("8", meaning.getStringExtra("id"));
    }

    @Test
    public void aBlockOfTwoLinesListsEachWord() {
        // A newline inside one block still splits it into separate cells, and "love" gets the id
        // "5".
        TextRecognizer.blocksInTests.add(new TextBlock("Bread\nlove", new Rect(0, 0, 40, 20)));
        CropAndRotate crop = cropScreen();
        read(crop);
        ViewGroup cells = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.txtscanner_recycler)).getChildAt(0);
        findCell(cells, "love").performClick();
        assertEquals("5", shadowOf(crop).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * Returns the cell's root_lay view because that view takes the click. The match is exact and
     * case-sensitive, and the method throws AssertionError when nothing matches.
     */
    private static android.view.View findCell(ViewGroup cells, String word) {
        for (android.view.View cell : allCells(cells)) {
            TextView t = cell.findViewById(R.id.text1);
            if (t != null && t.getText().toString().equals(word))
                return cell.findViewById(R.id.root_lay);
        }
        throw new AssertionError("no cell " + word);
    }

    private static java.util.List<android.view.View> allCells(ViewGroup cells) {
        java.util.List<android.view.View> all = new java.util.ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            android.view.View child = cells.getChildAt(i);
            if (child.findViewById(R.id.root_lay) == child || !(child instanceof ViewGroup) || ((ViewGroup) child).getChildCount() == 0)
                all.add(child);
            else
                all.addAll(allCells((ViewGroup) child));
        }
        return all;
    }
}
