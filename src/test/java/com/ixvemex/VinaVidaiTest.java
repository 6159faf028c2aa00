/*
 * Exercises the Vina_Vidai quiz screen, with the kind of quiz chosen through the "num" intent
 * extra, and checks the answers against the Dic_Unicode table in the app's dictionary database.
 * The helpers take the English word from the question text and look up the expected column for it.
 * They then pick an option button by whether its text equals that answer, so a test can click a
 * right or a wrong choice without knowing which word was drawn.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import app.util.DictionaryDbHelper;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The questions and answers (வினா விடை) the hub opens, on the dictionary words of the shipped dic_new.db. */
@RunWith(RobolectricTestRunner.class)
public class VinaVidaiTest {

    /**
     * The four option buttons, in the order option() searches them.
     */
    private static final int[] OPTIONS = {R.id.txt_opt1, R.id.txt_opt2, R.id.txt_opt3, R.id.txt_opt4};

    private static Vina_Vidai quiz(int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Vina_Vidai.class).putExtra("num", num);
        return Robolectric.buildActivity(Vina_Vidai.class, intent).setup().get();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The answer the dictionary gives for the question shown, capitalized as the options are. */
    private static String answer(Vina_Vidai quiz, String column) {
        // The question reads "word - prompt", so the word is everything before the first " - ".
        String word = text(quiz.findViewById(R.id.txt_ques)).split(" - ")[0];
        try (Cursor c = new DictionaryDbHelper(quiz).getReadableDatabase()
                .rawQuery("select " + column + " from Dic_Unicode where EngWord = ? collate nocase", new String[]{word})) {
            c.moveToFirst();
            String a = c.getString(0);
            // Only the first character is upper-cased, so "brave" becomes "Brave" to match how the
            // options display their text.
            return a.substring(0, 1).toUpperCase() + a.substring(1);
        }
    }

    /**
     * With right true, returns the option whose text equals the answer; with right false, returns
     * the first option whose text does not. Throws if no option fits.
     */
    private static RadioButton option(Vina_Vidai quiz, String answer, boolean right) {
        for (int id : OPTIONS) {
            if (text(quiz.findViewById(id)).equals(answer) == right)
                return quiz.findViewById(id);
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void answersAreCountedAndTheScoreShowsWhenTheTestIsFinished() {
        Vina_Vidai quiz = quiz(0);
        assertEquals("தமிழ் வார்த்தையை கண்டுபிடி", text(quiz.findViewById(R.id.tit)));
        assertTrue(text(quiz.findViewById(R.id.txt_ques)).endsWith(" - என்ற வார்த்தையின் தமிழ் பொருள் என்ன?"));
        assertEquals("1", text(quiz.findViewById(R.id.count)));

        option(quiz, answer(quiz, "TamilWord"), true).performClick();
        // Idling the looper for one second lets the delayed move to the next question run, and the
        // counter goes from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", text(quiz.findViewById(R.id.count)));
        option(quiz, answer(quiz, "TamilWord"), false).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        quiz.findViewById(R.id.txt_back).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("\n Do you want to finish this test?", text(exit.findViewById(R.id.extmsg)));
        exit.findViewById(R.id.finish).performClick();
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("3", text(score.findViewById(R.id.txt_tottal)));
        assertEquals("1", text(score.findViewById(R.id.txt_right)));
        assertEquals("1", text(score.findViewById(R.id.txt_wrong)));
        score.findViewById(R.id.finish).performClick();
        // Confirming the score dialog closes the quiz activity itself.
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aWrongGrammarAnswerShowsTheRightOneAmongFourKinds() {
        Vina_Vidai quiz = quiz(1);
        assertEquals("Grammar கண்டுபிடி", text(quiz.findViewById(R.id.tit)));
        assertTrue(text(quiz.findViewById(R.id.txt_ques)).endsWith(" - என்பதன் Grammar என்ன?"));
        Set<String> kinds = new HashSet<>();
        for (int id : OPTIONS)
            kinds.add(text(quiz.findViewById(id)));
        // All four options must be different grammar kinds, so a wrong pick can never share the
        // right option's text.
        assertEquals(4, kinds.size());

        String right = answer(quiz, "Grammar");
        RadioButton wrong = option(quiz, right, false);
        wrong.performClick();
        // After a wrong click, the chosen option turns red and the right option green. The wrong
        // option is disabled so it cannot be answered again.
        assertEquals(Color.parseColor("#E97B7B"), wrong.getCurrentTextColor());
        assertEquals(Color.parseColor("#66D970"), option(quiz, right, true).getCurrentTextColor());
        assertTrue(!wrong.isEnabled());
    }
}
