/*
 * Runs one practice round on topic 21 ("Articles") and checks the screen and the stored attempt.
 * It commits the "gram" setup, builds the menu, and opens practice, which shows the first of two
 * questions. Because either question may come first, the header tells the test which uid it is.
 * The test then checks that only the four choice buttons show, taps the choice "an", and expects
 * questiontable's ques_att for that uid to be "1".
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.DatabaseHelper;

/** Practice on one topic: the questions of the topic, answered and stored. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * The uid must exist in questiontable: the result of moveToFirst is ignored, so reading a
     * missing row fails at getString.
     */
    private static String attempt(String uid) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select ques_att from questiontable where uid=?", new String[] { uid });
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    @Test
    public void practiceShowsTheTopicQuestionsAndStoresARightAnswer() {
        SharedPreferences.Editor gram = RuntimeEnvironment.getApplication()
                .getSharedPreferences("gram", Context.MODE_PRIVATE).edit();
        gram.putString("pratopic_id", "21").putString("pramaintopic", "Articles").putString("prasubtopic1", "")
                .putString("prasubtopic12", "").putString("frame", "frame1").putString("type", "Practice").commit();
        // The English menu creates the points tables (myDB) that practice writes to.
        Robolectric.buildActivity(MainActivity.class).setup();
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        TextView level = screen.findViewById(R.id.txtlevel);
        // Topic 21 holds two questions, and the screen starts on the first.
        assertEquals("1/2", level.getText().toString());
        TextView header = screen.findViewById(R.id.txtheader);
        // Any header other than "Fill in the blank" is taken to mean q15.
        String uid = header.getText().toString().equals("Fill in the blank") ? "q4" : "q15";
        Button first = screen.findViewById(R.id.btnchoice1), second = screen.findViewById(R.id.btnchoice2);
        // a question with four choices shows them, and none of the other types' controls
        assertTrue(first.isShown() && screen.findViewById(R.id.btnchoice4).isShown());
        // The control's resource entry name is the failure message, so a visible control is named
        // in the failure.
        for (int other : new int[] { R.id.btnoption1, R.id.btnans1, R.id.btncoopt1, R.id.btncoopt4, R.id.edtcoans1, R.id.txtcoans })
            assertFalse(screen.getResources().getResourceEntryName(other), screen.findViewById(other).isShown());
        // The right answer "an" is on the first or the second button; if the first is not "an",
        // the second is tapped.
        Button right = first.getText().toString().equals("an") ? first : second;
        right.performClick();
        // Runs the main-looper tasks already due without moving the clock, before the stored
        // attempt is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", attempt(uid));
    }
}
