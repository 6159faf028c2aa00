/*
 * Robolectric tests that build the front page activity and check what it does on start and on
 * taps: its cards and drawer start the letters, saved-letters and notes screens, it shows the
 * version labels, it schedules the daily reminder once, it stores the notification switch, and it
 * moves rows from the pre-Room SQLite file "myDB" into the Room database once. The tests share
 * state through the "rasi" preferences and the database singletons. tearDown clears those
 * singletons after each test, so the next test opens its databases again.
 */
package com.ixvemex.letter_templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Activity.View_Activity;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FrontPageTest {

    @After
    public void tearDown() throws Exception {
        // Nulls the static instance fields of both database classes, so the next getInstance opens
        // a new database and does not reuse one bound to this test's files.
        Letters.endProcess();
    }

    @Test
    public void opensTheLettersScreensFromItsCardsAndDrawer() {
        // setup() runs create, start and resume, so the views exist and the start-up work has run
        // before any assertion.
        frontpage page = Robolectric.buildActivity(frontpage.class).setup().get();
        assertEquals("Remove Ads", ((TextView) page.findViewById(R.id.notes_text)).getText().toString());

        page.findViewById(R.id.template_card).performClick();
        // Letters.next pops the next started intent from the activity's shadow, so each call takes
        // one start, in the same order as the taps.
        assertEquals(ListActivity.class.getName(), Letters.next(page).getComponent().getClassName());
        // The test pins the value 3 under "Letter_Native" after one tap; getInt returns 0 if the
        // key was never written.
        assertEquals(3, Letters.app().getSharedPreferences("rasi", 0).getInt("Letter_Native", 0));

        page.findViewById(R.id.save_card).performClick();
        assertEquals(View_Activity.class.getName(), Letters.next(page).getComponent().getClassName());

        page.findViewById(R.id.notes_lay).performClick();
        // The notes tap starts its screen only after a posted delay, so the main looper is run 300
        // ms ahead before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(NotesActivity.class.getName(), Letters.next(page).getComponent().getClassName());
    }

    @Test
    public void showsTheAppsVersion() {
        frontpage page = Robolectric.buildActivity(frontpage.class).setup().get();
        // The labels show the build's version code and name, which this test pins at 2 and "1.0".
        assertEquals("V. Code: 2", ((TextView) page.findViewById(R.id.version_text)).getText().toString());
        assertEquals("V. Name: 1.0", ((TextView) page.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void theFirstStartSetsTheReminderOnceUnderItsOwnDay() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Letters.app().getSystemService(Context.ALARM_SERVICE));
        Robolectric.buildActivity(frontpage.class).setup();
        // Exactly one alarm after the first start; a second scheduling here would make the count
        // 2.
        assertEquals(1, alarms.getScheduledAlarms().size());
        long at = alarms.getNextScheduledAlarm().triggerAtTime;
        // alarm_date holds the alarm's trigger time formatted as dd/MM/yyyy in the default locale,
        // so the stored day and the alarm's day must agree.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(at)), Letters.pref("alarm_date"));
        assertTrue(Letters.app().getSharedPreferences("rasi", 0).getBoolean("alarm", false));

        // Later starts leave the set reminder as it is.
        Letters.prefs("alarm_date", "01/01/2020");
        // A second start with a past alarm_date already stored must not rewrite it, which shows
        // the reminder is set only once.
        Robolectric.buildActivity(frontpage.class).setup();
        assertEquals("01/01/2020", Letters.pref("alarm_date"));
    }

    @Test
    public void notificationSwitchIsStored() {
        frontpage page = Robolectric.buildActivity(frontpage.class).setup().get();
        // Opens the dialog directly instead of through the menu.
        page.showNotificationDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing stored yet, the "on" button starts checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.noti_on)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.noti_off)).setChecked(true);
        assertTrue(Letters.app().getSharedPreferences("rasi", 0).getBoolean("notificationstatus", false));
        // Checking a radio button is enough to close the dialog; there is no separate confirm
        // button.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void oldNotesAndDraftsMoveIntoTheRoomDatabaseOnce() {
        // The legacy file and tables are created before the activity starts, because the move runs
        // during setup.
        SQLiteDatabase old = Letters.app().openOrCreateDatabase("myDB", 0, null);
        old.execSQL("CREATE TABLE notes_table (temp_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,notes VARCHAR)");
        old.execSQL("CREATE TABLE draft_table (temp_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,temp_title VARCHAR,user_title VARCHAR,template VARCHAR)");
        // The doubled quote is SQL escaping for an apostrophe, so the test also checks that quoted
        // text arrives intact.
        old.execSQL("INSERT INTO notes_table (notes) VALUES ('Buy O''Neil a stamp')");
        old.execSQL("INSERT INTO draft_table (temp_title,user_title,template) VALUES ('sick_leave','Leave for Monday','<p>Dear Sir</p>')");
        old.close();

        Robolectric.buildActivity(frontpage.class).setup();

        Internal_Database db = Internal_Database.getInstance(Letters.app());
        assertEquals("[Buy O'Neil a stamp]", db.getTemplateDao().getAllNotes().toString());
        // The draft is found by its user title and yields its template HTML.
        assertEquals("[<p>Dear Sir</p>]", db.getTemplateDao().getTemplatesByTitle("Leave for Monday").toString());
        old = Letters.app().openOrCreateDatabase("myDB", 0, null);
        // The old table still exists after the move but has 0 rows, so a later start has nothing
        // left to copy.
        assertEquals(0, old.rawQuery("select * from notes_table", null).getCount());
        old.close();
        // first_update marks that the move has run.
        assertTrue(Letters.app().getSharedPreferences("rasi", 0).getBoolean("first_update", false));
    }

    @Test
    public void oldNotificationsWithEmptyFieldsAndATextTypeMoveToo() {
        SQLiteDatabase old = Letters.app().openOrCreateDatabase("myDB", 0, null);
        // The insert leaves id, isshow (default 0), bm and url to their defaults or null, so the
        // move must cope with empty fields.
        old.execSQL("CREATE TABLE noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR)");
        old.execSQL("INSERT INTO noti_cal (title,message,date,time,isclose,type,ntype) VALUES ('Word of the day','Serendipity','01/02/2024','08:30',0,'word','daily')");
        old.close();

        Robolectric.buildActivity(frontpage.class).setup();

        // Reads the moved row back through the Room database's raw query on noti_cal.
        Cursor moved = Internal_Database.getInstance(Letters.app()).query("select title, type from noti_cal", null);
        assertEquals(1, moved.getCount());
        moved.moveToFirst();
        assertEquals("Word of the day", moved.getString(0));
        // The text value of the type column survives the move unchanged.
        assertEquals("word", moved.getString(1));
        moved.close();
        assertTrue(Letters.app().getSharedPreferences("rasi", 0).getBoolean("first_update", false));
    }
}
