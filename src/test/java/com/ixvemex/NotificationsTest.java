/*
 * Drives the app's push-message flow under Robolectric: push hands a Firebase RemoteMessage to
 * MyFirebaseMessagingService. The tests then read back the notification manager's shadow, the
 * notifynew and save_noti tables of the "Dictionary" database, and the screens that list, open,
 * save, search and delete those rows. The database is opened by name before every test, so rows
 * the screens write are checked with raw SQL, and some tests seed save_noti directly before
 * starting a screen. List screens are read only after draining the main looper and populating the
 * ListView. The last tests cover deep links through Main_Indexing and token registration against a
 * local ContentServer.
 */
package com.ixvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;
import app.util.PrefsHelper;
import contentsite.ContentServer;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;
import com.ixvemex.deeplink.Main_Indexing;

/** Push messages stored and shown, the notifications list, a notification's page, the saved list and its search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {

    /**
     * The Robolectric application; JUnit builds a new test instance for each test method, so this
     * and manager are fetched afresh each time.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow records posted notifications: size() counts them and getNotification(id) fetches
     * one by the id it was posted with.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Reassigned before each test; a table may not exist until the app or a test creates it, which
     * is why the save_noti tests run CREATE TABLE IF NOT EXISTS first.
     */
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // Mode 0 is MODE_PRIVATE and a null factory gives the default cursors; the file is created
        // if it is missing.
        db = app.openOrCreateDatabase("Dictionary", 0, null);
    }

    /**
     * Each call builds a new service and hands it one message in which only bm and message vary.
     * The stored and shown title comes from bm, decoded as form data, so "Today%27s+word" becomes
     * "Today's word". The time 07:30:00 appears in the list as "07:30:00 AM".
     */
    private static void push(String bm, String message) {
        // create() runs the service's onCreate before onMessageReceived is called.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("type", "s").addData("ntype", "bt")
                .addData("title", "Daily%20word").addData("message", message).addData("date", "16-12-2026")
                .addData("time", "07:30:00").addData("bm", bm).addData("url", "").addData("pac", "no").build());
    }

    /**
     * Reads the text of a row's child view; a missing id gives a NullPointerException and a view
     * that is not a TextView gives a ClassCastException.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aFreshStartAsksForThePrivacyAgreementThatMessagesWaitFor() {
        // On a fresh start the launcher shows the privacy policy text first.
        IxveMexActivity launcher = Hub.start();
        assertEquals("Privacy Policy", ((TextView) launcher.findViewById(R.id.polcy_txt)).getText().toString());
        launcher.findViewById(R.id.privacy_later).performClick();
        Hub.handedOn(launcher);
        // Pushed while the policy is only deferred: nothing is posted, and privacy_new reads back
        // empty.
        push("Ignored", "before the privacy notice");
        assertEquals(0, shadowOf(manager).size());
        assertEquals("", new PrefsHelper().getString2(app, "privacy_new"));

        launcher = Hub.start();
        assertFalse("not agreeing, the next start asks again", launcher.isFinishing());
        launcher.findViewById(R.id.privacy_agree).performClick();
        Hub.handedOn(launcher);
        push("Agreed", "after the privacy notice");
        // One notification and one list row titled Agreed: the message pushed before agreeing was
        // neither shown nor stored.
        assertEquals(1, shadowOf(manager).size());
        Noti_Fragment list = Robolectric.buildActivity(Noti_Fragment.class).setup().get();
        // Runs work the list screen queued on the main thread before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.listView1);
        // Makes the ListView create its row views without a real layout, so getChildAt returns
        // them.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Agreed", text(rows.getChildAt(0), R.id.textView1));
        // Later starts go straight to the hub.
        Hub.handedOn(Hub.start());
    }

    @Test
    public void aPushMessageIsStoredShownAndOpensItsPage() {
        Hub.agree();
        push("Today%27s+word", "<b>abandon</b> - leave");
        push("Today%27s+word", "<b>abandon</b> - leave");
        // The same message was pushed twice but is stored once (count 1), with isclose 0 until its
        // page is opened.
        Cursor row = db.rawQuery("select id, title, message, isclose from notifynew", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Today's word", row.getString(1));
        assertEquals(0, row.getInt(3));

        // The notification is posted under the row's id, the same id the tap intent carries as
        // idd.
        Notification shown = shadowOf(manager).getNotification(row.getInt(0));
        assertEquals(R.layout.notification_shown_st, shown.contentView.getLayoutId());
        // The PendingIntent wraps a stack of intents; the last one is the activity shown on top,
        // here ST_Activity.
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        Intent tap = stack[stack.length - 1];
        assertEquals(ST_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals(row.getInt(0), tap.getIntExtra("idd", 0));

        // The page is built from the tap intent itself and shows the decoded title and, in its
        // WebView, the message HTML.
        ST_Activity page = Robolectric.buildActivity(ST_Activity.class, tap).setup().get();
        assertEquals("Today's word", ((TextView) page.findViewById(R.id.sticky)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<b>abandon</b> - leave"));
        // Opening the page sets isclose to 1 on the row.
        assertEquals(1, db.rawQuery("select * from notifynew where isclose = 1", null).getCount());
        // The bookmark button copies the decoded title and the message into save_noti.
        page.findViewById(R.id.btn_book).performClick();
        assertEquals(1, db.rawQuery("select * from save_noti where title = ? and message = ?",
                new String[]{"Today's word", "<b>abandon</b> - leave"}).getCount());
    }

    @Test
    public void theNotificationsListOpensARowAndDeletesTheSelected() {
        Hub.agree();
        push("First", "one");
        push("Second", "two");
        Noti_Fragment list = Robolectric.buildActivity(Noti_Fragment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.listView1);
        shadowOf(rows).populateItems();
        // Rows are newest first, so Second is row 0, and the stored time 07:30:00 is shown with an
        // AM suffix.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Second", text(rows.getChildAt(0), R.id.textView1));
        assertEquals("07:30:00 AM", text(rows.getChildAt(0), R.id.time));

        // Tapping a row starts ST_Activity with the title and message as extras and marks that row
        // read.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ST_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("Second", open.getStringExtra("title"));
        assertEquals("two", open.getStringExtra("message"));
        assertEquals(1, db.rawQuery("select * from notifynew where title = 'Second' and isclose = 1", null).getCount());

        // A long press on row 1 (First) selects it; the delete menu item opens a confirmation
        // dialog, and its btnSet confirms.
        rows.getChildAt(1).performLongClick();
        shadowOf(list).clickMenuItem(R.id.action_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnSet).performClick();
        assertEquals(0, db.rawQuery("select * from notifynew where title = 'First'", null).getCount());
        // Repopulated so the adapter count reflects the deleted row.
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getAdapter().getCount());
    }

    /** Long-presses the first row, taps the second, long-presses the third, and deletes what is selected. */
    private static void longPressTapLongPressAndDelete(android.app.Activity screen) {
        ListView rows = screen.findViewById(R.id.listView1);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performLongClick();
        // Rows are rebuilt after each long press, so the next getChildAt calls see the views for
        // the new selection state.
        shadowOf(rows).populateItems();
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performLongClick();
        shadowOf(rows).populateItems();
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        // The dialog shown last is taken to be the delete confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
    }

    @Test
    public void aLongPressStartsANewSelectionSoOnlyThePressedRowIsDeleted() {
        Hub.agree();
        push("First", "one");
        push("Second", "two");
        push("Third", "three");
        Noti_Fragment list = Robolectric.buildActivity(Noti_Fragment.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are Third, Second, First, newest first; the last long press, on index 2, starts a
        // new selection, so only First is removed and two rows stay.
        longPressTapLongPressAndDelete(list);
        assertEquals(0, db.rawQuery("select * from notifynew where title = 'First'", null).getCount());
        assertEquals(2, db.rawQuery("select * from notifynew", null).getCount());

        // Seeds save_noti directly; IF NOT EXISTS leaves an existing table as it is, and only
        // title and message are filled.
        db.execSQL("CREATE TABLE IF NOT EXISTS save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        for (String title : new String[]{"Idiom", "Proverb", "Phrase"})
            db.execSQL("INSERT INTO save_noti(title,message) values (?,?)", new Object[]{title, "text"});
        Noti_Bookmark saved = Robolectric.buildActivity(Noti_Bookmark.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Saved rows are listed newest first too (Phrase, Proverb, Idiom), so index 2 is Idiom and
        // it alone is removed.
        longPressTapLongPressAndDelete(saved);
        assertEquals(0, db.rawQuery("select * from save_noti where title = 'Idiom'", null).getCount());
        assertEquals(2, db.rawQuery("select * from save_noti", null).getCount());
    }

    @Test
    public void aNotificationArrivingAfterAllWereDeletedIsListedOnReturn() {
        Hub.agree();
        push("First", "one");
        ActivityController<Noti_Fragment> screen = Robolectric.buildActivity(Noti_Fragment.class).setup();
        Noti_Fragment list = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(R.id.listView1);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).performLongClick();
        shadowOf(list).clickMenuItem(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        // With its last row deleted, the list view is hidden.
        assertEquals(View.GONE, rows.getVisibility());

        push("Second", "two");
        // Pausing and resuming reloads the screen, so the message that arrived meanwhile is listed
        // and the list is visible again.
        screen.pause().resume();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void theSavedListOpensASavedNotificationFoundByItsSearch() {
        db.execSQL("CREATE TABLE IF NOT EXISTS save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        db.execSQL("INSERT INTO save_noti(title,message) values (?,?)", new Object[]{"Idiom", "<i>break the ice</i>"});
        Noti_Bookmark saved = Robolectric.buildActivity(Noti_Bookmark.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The search menu item starts Noti_Search1, and the started intent is reused to build it.
        shadowOf(saved).clickMenuItem(R.id.action_search);
        Intent search = shadowOf(saved).getNextStartedActivity();
        Noti_Search1 finder = Robolectric.buildActivity(Noti_Search1.class, search).setup().get();
        ((EditText) finder.findViewById(R.id.txt_search)).setText("ice");
        ListView found = finder.findViewById(R.id.listView1);
        assertEquals("Idiom", found.getAdapter().getItem(0));
        // Clicking the match opens ST_Activity_Bookmark, not ST_Activity.
        shadowOf(found).performItemClick(0);
        Intent open = shadowOf(finder).getNextStartedActivity();
        assertEquals(ST_Activity_Bookmark.class.getName(), open.getComponent().getClassName());

        ST_Activity_Bookmark page = Robolectric.buildActivity(ST_Activity_Bookmark.class, open).setup().get();
        assertEquals("Idiom", ((TextView) page.findViewById(R.id.sticky)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("<i>break the ice</i>"));
        // On a saved page the same button removes the row and shows a toast, leaving save_noti
        // empty.
        page.findViewById(R.id.btn_book).performClick();
        assertEquals("தகவல் நீக்கப்பட்டது", ShadowToast.getTextOfLatestToast());
        assertFalse(db.rawQuery("select * from save_noti", null).moveToFirst());
    }

    @Test
    public void aNotificationPageStartedTwiceLeavesNoSpinnerBehind() {
        // Built from title, message and screen extras rather than from an id.
        Intent open = new Intent(app, ST_Activity.class).putExtra("title", "Link").putExtra("message", "<p>page</p>").putExtra("screen", "home");
        ST_Activity page = Robolectric.buildActivity(ST_Activity.class, open).setup().get();
        WebView web = page.findViewById(R.id.web);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Two page starts, then one finish: the check fails if a spinner from either start is
        // still showing.
        client.onPageStarted(web, "https://content.example/a", null);
        client.onPageStarted(web, "https://content.example/b", null);
        client.onPageFinished(web, "https://content.example/b");
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void aSavedNotificationRemovedAndReopenedClosesItsPage() {
        db.execSQL("CREATE TABLE IF NOT EXISTS save_noti (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,type VARCHAR,bm VARCHAR,ntype VARCHAR);");
        db.execSQL("INSERT INTO save_noti(title,message) values (?,?)", new Object[]{"Idiom", "<i>break the ice</i>"});
        Cursor row = db.rawQuery("select id from save_noti", null);
        row.moveToFirst();
        // The page is opened by the saved row's id.
        Intent open = new Intent(app, ST_Activity_Bookmark.class).putExtra("idd", row.getInt(0));
        ActivityController<ST_Activity_Bookmark> page = Robolectric.buildActivity(ST_Activity_Bookmark.class, open).setup();
        // The button removes the saved row; after recreate, as on a configuration change, the
        // activity is finishing because its row is gone.
        page.get().findViewById(R.id.btn_book).performClick();
        page.recreate();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aDeepLinkToAnythingElseOpensTheStart() {
        // A link whose path carries no bookstore address starts IxveMexActivity and finishes
        // Main_Indexing.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/dictionary/word/abandon"));
        Main_Indexing indexing = Robolectric.buildActivity(Main_Indexing.class, link).setup().get();
        assertEquals(IxveMexActivity.class.getName(), shadowOf(indexing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(indexing.isFinishing());
    }

    @Test
    public void aDeepLinkOpensTheBookStoreAndAnythingElseTheStart() {
        // The path after /dictionary/ holds a full bookstore URL, which is handed on as data_uri
        // with &close=1 appended, so book.php?id=3 becomes book.php?id=3&close=1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/dictionary/https://bookstore.example/book.php?id=3"));
        Main_Indexing indexing = Robolectric.buildActivity(Main_Indexing.class, link).setup().get();
        Intent book = shadowOf(indexing).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Main_Indexing3.class.getName(), book.getComponent().getClassName());
        assertEquals("https://bookstore.example/book.php?id=3&close=1", book.getStringExtra("data_uri"));
        // The launcher's class name is stored under USER_APP_OPEN_FROM_ACTIVITY and read through
        // prefs.PrefsHelper, not app.util.PrefsHelper.
        assertEquals("com.ixvemex.IxveMexActivity", prefs.PrefsHelper.getString(indexing, "USER_APP_OPEN_FROM_ACTIVITY"));

        // With no intent data at all, the start screen opens as well.
        Main_Indexing plain = Robolectric.buildActivity(Main_Indexing.class).setup().get();
        assertEquals(IxveMexActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServerOnce() throws Exception {
        // Port 0 lets the system pick a free port; the base URL is published through the
        // content.server system property.
        ContentServer server = ContentServer.start(0);
        System.setProperty("content.server", server.baseUrl());
        try {
            // Sets a fixed ANDROID_ID, by which the server's registration record is looked up
            // afterwards.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a01d3e4b6a7");
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            // The token is saved, the app's version code is stored under fcm_update, and the
            // server holds a registration whose regId is the token.
            service.onNewToken("token-9");
            PrefsHelper prefs = new PrefsHelper();
            assertEquals("token-9", prefs.getString2(app, "token"));
            assertEquals(AppUtils.getVersionCode(app), prefs.getInt2(app, "fcm_update"));
            assertEquals("token-9", server.registration("5f2c9a01d3e4b6a7").get("regId").getAsString());
        } finally {
            // Cleared in finally, so neither the property nor the server outlives a failing test.
            System.clearProperty("content.server");
            server.stop();
        }
    }
}
