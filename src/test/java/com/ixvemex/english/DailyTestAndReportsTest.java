/*
 * Robolectric tests that drive the daily test, a practice screen and the report screens through
 * their real views, then check the outcome against the app's SQLite database and the "gram" shared
 * preferences. The helpers read single values from the database, build today's date in the form
 * the daily_save rows use, answer whatever question is on screen by looking up its stored answer,
 * and dig the result table out of a report screen. Nothing timed happens until the main looper is
 * idled, so each countdown-driven step is moved on with idle or idleFor. Several tests build
 * MainActivity before the screen under test.
 */
package com.ixvemex.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.prefs.DatabaseHelper;

/** The daily test, the test reports and the study plan. */
@RunWith(RobolectricTestRunner.class)
public class DailyTestAndReportsTest {

    /**
     * The test and the screens share this preferences file, so keys written here (topic id, test
     * type, questy) are what the next screen built reads.
     */
    private SharedPreferences gram() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gram", Context.MODE_PRIVATE);
    }

    /**
     * A new DatabaseHelper on the test application is made on each call, so every read sees what
     * the screens have just written.
     */
    private static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    /**
     * Binds the arguments, then returns the first column of the first row as text, or null when no
     * row matches. Aggregates also come back as strings, so count(*) is compared with "10" or "1",
     * not with an int.
     */
    private static String one(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * The daily_save date column is matched against this dd/MM/yyyy text. For example, a test run
     * on the fifth of March of some year gives "05/03/" followed by the year.
     */
    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /**
     * Answers the question on screen rightly (the choice that holds the answer, or the boxes of
     * the answers); returns its uid.
     */
    private static String answerShownQuestion(android.app.Activity screen, String table) {
        // The header shown on screen is the key for finding the question's row in the given table.
        String header = ((TextView) screen.findViewById(R.id.txtheader)).getText().toString();
        ViewGroup boxes = screen.findViewById(R.id.predicate);
        String uid;
        // A visible, non-empty box group means a question with several answers. Any other screen
        // is treated as a four-choice question.
        if (boxes.getVisibility() == View.VISIBLE && boxes.getChildCount() > 0) {
            // For box questions the header alone has to pick out the row. The answers column joins
            // every right answer with "$". The split takes a regular expression, so the dollar is
            // escaped: "visited$ate" becomes [visited, ate].
            uid = one("select uid from " + table + " where header=?", header);
            java.util.List<String> answers = java.util.Arrays.asList(
                    one("select answers from " + table + " where uid=?", uid).split("\\$"));
            for (int i = 0; i < boxes.getChildCount(); i++) {
                android.widget.CheckBox box = (android.widget.CheckBox) boxes.getChildAt(i);
                // Box labels are trimmed before they are compared, since the stored answers carry
                // no padding.
                if (answers.contains(box.getText().toString().trim())) {
                    // As on a device, what is due (the restarted countdown's first tick) runs
                    // before the next tap; else a countdown is left going.
                    shadowOf(Looper.getMainLooper()).idle();
                    box.performClick();
                }
            }
        } else {
            // For choice questions the header and the question text together find the row. The
            // first visible choice whose text equals the stored answer, ignoring case, is clicked,
            // and the loop stops there.
            String question = ((TextView) screen.findViewById(R.id.txtquestions)).getText().toString();
            uid = one("select uid from " + table + " where header=? and questions=?", header, question);
            String answer = one("select answers from " + table + " where uid=?", uid);
            for (int id : new int[] { R.id.btnchoice1, R.id.btnchoice2, R.id.btnchoice3, R.id.btnchoice4 }) {
                Button b = screen.findViewById(id);
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equalsIgnoreCase(answer)) {
                    b.performClick();
                    break;
                }
            }
        }
        // Three seconds of looper time let the screen store the answer and bring up the next
        // question, so callers can check the database and the level counter right away.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        return uid;
    }

    /**
     * Report screens put their table inside the first child of rightlay. Row 0 is the header, so
     * results start at row 1.
     */
    private static TableLayout table(android.app.Activity screen) {
        RelativeLayout holder = screen.findViewById(R.id.rightlay);
        return (TableLayout) ((ViewGroup) holder.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void dailyTestDrawsTodaysQuestionsAndStoresTheAnswers() {
        // MainActivity is set up first, before the test menu is opened.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity1 tests = Robolectric.buildActivity(MainActivity1.class).setup().get();
        tests.findViewById(R.id.btndailytest).performClick();
        Intent next = shadowOf(tests).getNextStartedActivity();
        assertEquals(dailytest.class.getName(), next.getComponent().getClassName());

        dailytest daily = Robolectric.buildActivity(dailytest.class).setup().get();
        // Opening the daily test draws ten questions into daily_save under today's date. The level
        // label counts from "1/10".
        assertEquals("10", one("select count(*) from daily_save where date=?", today()));
        assertEquals("1/10", ((TextView) daily.findViewById(R.id.txtlevel)).getText().toString());
        String uid = answerShownQuestion(daily, "daily_save");
        // A right answer stores ques_att "1" for that uid and today's date, and the counter moves
        // on to "2/10".
        assertEquals("1", one("select ques_att from daily_save where uid=? and date=?", uid, today()));
        assertEquals("2/10", ((TextView) daily.findViewById(R.id.txtlevel)).getText().toString());

        // Today's test is taken: the menu now opens today's result list instead.
        tests = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // The same button now starts the result table, because rows for today already exist.
        tests.findViewById(R.id.btndailytest).performClick();
        next = shadowOf(tests).getNextStartedActivity();
        assertEquals(dailytestreporttable.class.getName(), next.getComponent().getClassName());
        dailytestreporttable results = Robolectric.buildActivity(dailytestreporttable.class).setup().get();
        // In the first result row, cell 1 holds the date and cell 2 the score: one right answer
        // out of ten gives "1/10".
        TableRow row = (TableRow) table(results).getChildAt(1);
        assertEquals(today(), ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("1/10", ((TextView) row.getChildAt(2)).getText().toString());
        // Tapping the row's fourth cell reopens dailytest, flagged as a review in gram by rr =
        // "review" and review2 = 1.
        row.getChildAt(3).performClick();
        assertEquals(dailytest.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertEquals("review", gram().getString("rr", ""));
        assertEquals(1, gram().getInt("review2", 0));
    }

    @Test
    public void theDailyTestKeepsTheSameQuestionsForTheWholeDay() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(dailytest.class).setup();
        // Joining the sorted uids into one string lets the two draws be compared with a single
        // equality.
        String drawn = one("select group_concat(uid) from (select uid from daily_save where date=? order by uid)", today());
        // Building the screen a second time on the same day must not draw or add rows: the count
        // stays at ten and the uids stay the same.
        Robolectric.buildActivity(dailytest.class).setup();
        assertEquals("10", one("select count(*) from daily_save where date=?", today()));
        assertEquals(drawn, one("select group_concat(uid) from (select uid from daily_save where date=? order by uid)", today()));
        // A question is marked used (daily_no) once shown, so later draws take others first;
        // both runs showed the same first question.
        assertEquals("1", one("select count(*) from questiontable where daily_no='1'"));
    }

    @Test
    public void practiceAnswersAreListedInTheReportsAndShownInTheReport() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // These keys choose topic 21 ("Articles") for the practice screen, in frame1 and with type
        // Practice.
        gram().edit().putString("pratopic_id", "21").putString("pramaintopic", "Articles").putString("prasubtopic1", "")
                .putString("prasubtopic12", "").putString("frame", "frame1").putString("type", "Practice").commit();
        practice screen = Robolectric.buildActivity(practice.class).setup().get();
        answerShownQuestion(screen, "questiontable");
        // Answering one question writes one testreview row tagged Practice.
        assertEquals("1", one("select count(*) from testreview where testtype='Practice'"));

        // questy picks which test type the report table lists, and so its title.
        gram().edit().putString("questy", "Practice").commit();
        testreporttable reports = Robolectric.buildActivity(testreporttable.class).setup().get();
        assertEquals("Practice Results", ((TextView) reports.findViewById(R.id.tit)).getText().toString());
        TableRow row = (TableRow) table(reports).getChildAt(1);
        // Cell 2 of a result row shows the title stored with the result, here the topic name.
        assertEquals("Articles", ((TextView) row.getChildAt(2)).getText().toString());
        row.getChildAt(3).performClick();
        assertEquals(testreport.class.getName(), shadowOf(reports).getNextStartedActivity().getComponent().getClassName());

        testreport report = Robolectric.buildActivity(testreport.class).setup().get();
        // The report fills its views after a delay, so two seconds are idled first. "1/1" means
        // one right answer out of one question.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("1/1", ((TextView) report.findViewById(R.id.txtlevel)).getText().toString());
    }

    @Test
    public void aTypedAnswerIsShownAndMarkedInTheReport() throws Exception {
        // createDataBase runs before the writable handle is opened, so the inserts below land in
        // the prepared database.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // A CO question whose right answer is "went" has "goed" stored as the typed answer in
        // ans_pos. The testreview row points at it by uid, with the same text as its clickid.
        db.execSQL("INSERT INTO questiontable (id,topic_id,uid,qtype,header,questions,options,answers,daily_no,rand_no,ques_att,ans_pos)"
                + " values ('40','100','q40','CO','Write the past tense','go$','','went','0','0','2','goed')");
        db.execSQL("INSERT INTO testreview (uid,clickid,date,count,testtype,title) values ('q40','goed','01/01/2025',1,'Randomqa','Random Q&A')");
        // The report reads cou1, dat1 and questy from gram. Here they match the count, date and
        // test type of the inserted testreview row.
        gram().edit().putString("cou1", "1").putString("dat1", "01/01/2025").putString("questy", "Randomqa").commit();

        testreport report = Robolectric.buildActivity(testreport.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The typed answer is shown back in edtcoans1. Since it differs from "went", the box gets
        // the iw_rong background.
        EditText typed = report.findViewById(R.id.edtcoans1);
        assertEquals("goed", typed.getText().toString());
        assertEquals(R.drawable.iw_rong, shadowOf(typed.getBackground()).getCreatedFromResId());
    }

    @Test
    public void moreThanAHundredPracticeResultsAreAllListed() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // This inserts 101 Practice results, with count running from 1 to 101.
        for (int i = 1; i <= 101; i++)
            db.execSQL("INSERT INTO testreview (uid,clickid,date,count,testtype,title) values ('q1','1','01/01/2025',?,'Practice','Articles')",
                    new Object[] { i });
        gram().edit().putString("questy", "Practice").commit();
        testreporttable reports = Robolectric.buildActivity(testreporttable.class).setup().get();
        // 102 children means the header row plus all 101 results, none cut off.
        assertEquals(102, table(reports).getChildCount());
        TableRow last = (TableRow) table(reports).getChildAt(101);
        // The first cell of the last row shows the count 101.
        assertEquals("101", ((TextView) last.getChildAt(0)).getText().toString());
    }

    @Test
    public void studyPlanShowsThePlan() {
        stadyplan plan = Robolectric.buildActivity(stadyplan.class).setup().get();
        WebView web = plan.findViewById(R.id.webView1);
        // The plan page is handed to the WebView as HTML through loadDataWithBaseURL, so that data
        // is searched for the "60 Days" heading.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("60 Days"));
    }
}
