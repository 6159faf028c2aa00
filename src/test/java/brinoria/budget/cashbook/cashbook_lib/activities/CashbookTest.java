/*
 * Exercises the cash book screens under Robolectric: the entry list, the add and edit form, the
 * filter screen, the balance tab, the table rebuild and the PDF export. Helpers write rows
 * straight into transactionTable in myDB1, start Expense_MainActivity afterwards, and read the
 * table back as text. So each test sets up data first and starts the activity second. List rows
 * are bound during layout and other work is posted, so tests idle the main looper before reading
 * views. The WebView shadow lets an export start without a real WebView engine.
 */
package brinoria.budget.cashbook.cashbook_lib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

import expense.ui.TransactionListFragment;

import app.prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class CashbookTest {

    /**
     * Opens a new handle on the app's myDB1 on each call; the helpers close it when they are done.
     */
    private static SQLiteDatabase db() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB1", 0, null);
    }

    /**
     * Creates transactionTable with a REAL amount if it doesn't exist, then adds one row whose
     * category and transactionType both take type. Call it before start() so the list loads the
     * row.
     */
    private static void entry(float amount, String type, String description, long date) {
        SQLiteDatabase db = db();
        db.execSQL("CREATE TABLE IF NOT EXISTS transactionTable (id INTEGER PRIMARY KEY NOT NULL,amount REAL Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT)");
        db.execSQL("insert into transactionTable(amount,category,description,date,transactionType) values(?,?,?,?,?)",
                new Object[]{amount, type, description, date, type});
        db.close();
    }

    /**
     * Joins a row's columns with | and ends each row with ;. An empty result gives "", and one
     * expense row reads "45.5|Expense|bus|Expense;".
     */
    private static String rows(String sql) {
        SQLiteDatabase db = db();
        Cursor cursor = db.rawQuery(sql, null);
        StringBuilder out = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) out.append(i == 0 ? "" : "|").append(cursor.getString(i));
            out.append(';');
        }
        cursor.close();
        db.close();
        return out.toString();
    }

    /**
     * Runs the main-looper tasks due within the next 200 ms, so posted loads have finished before
     * views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Passes the toolbarTitle extra, which becomes the title text "Cash Book". Tests that pause
     * and resume the screen keep this controller instead of just the activity.
     */
    private static ActivityController<Expense_MainActivity> controller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Expense_MainActivity.class).putExtra("toolbarTitle", "Cash Book");
        ActivityController<Expense_MainActivity> controller = Robolectric.buildActivity(Expense_MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static Expense_MainActivity start() {
        return controller().get();
    }

    /**
     * Reads the text of the TextView with this id under root; the Activity overload below does the
     * same for a whole screen.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list binds its rows when it is laid out: lets the main loop run first. */
    private static ViewGroup listRows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The list's first child is the ViewGroup whose children are the rows, newest first.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.screen_recycler_list)).getChildAt(0);
    }

    @Test
    public void listShowsEntriesNewestFirstWithRunningBalance() {
        // Salary is two seconds older than tea, so tea is the first row.
        long now = System.currentTimeMillis();
        entry(100f, "Income", "salary", now - 2000);
        entry(30f, "Expense", "tea", now - 1000);
        Expense_MainActivity activity = start();
        assertEquals("Cash Book", text(activity, R.id.cashbook_title_text));
        assertEquals("Showing 2 entries", text(activity, R.id.screen_fourth_text));
        // second_text holds the income total (100) and first_text the expense total (30).
        assertEquals("100.00", text(activity, R.id.second_text));
        assertEquals("30.00", text(activity, R.id.first_text));
        ViewGroup rows = listRows(activity);
        assertEquals(2, rows.getChildCount());
        assertEquals("tea", text(rows.getChildAt(0), R.id.form_fifth_text));
        assertEquals("30.00", text(rows.getChildAt(0), R.id.form_first_text));
        // Each row shows the balance after it: 100 after salary, then 100 − 30 = 70 after tea.
        assertEquals("70.00", text(rows.getChildAt(0), R.id.form_second_text));
        assertEquals("100.00", text(rows.getChildAt(1), R.id.form_second_text));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addingAnExpenseStoresItAndTheListReloads() {
        ActivityController<Expense_MainActivity> main = controller();
        Expense_MainActivity activity = main.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_linear_panel).getVisibility());
        // With no entries, the empty panel shows how to add the first one.
        assertEquals("Use Cash In / Cash Out to \nadd your first entry", text(activity, R.id.screen_fifth_text));

        activity.findViewById(R.id.cashbook_add_expense_button).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Expense_AddExpenseActivity.class.getName(), add.getComponent().getClassName());
        // from=addExpense makes the saved row an Expense, which fills both its category and
        // transactionType.
        assertEquals("addExpense", add.getStringExtra("from"));

        // The main screen is paused while the form is open, so that resume can reload the list
        // afterwards.
        main.pause();
        Expense_AddExpenseActivity screen = Robolectric.buildActivity(Expense_AddExpenseActivity.class, add).setup().get();
        assertEquals("SAVE", text(screen, R.id.expense_save_label));
        // A new entry has no options button, since there is nothing to delete yet.
        assertEquals(View.GONE, screen.findViewById(R.id.expense_options_button).getVisibility());
        ((EditText) screen.findViewById(R.id.expense_amount_input)).setText("45.5");
        ((EditText) screen.findViewById(R.id.expense_description_input)).setText("bus");
        screen.findViewById(R.id.expense_save_button).performClick();
        assertEquals("Transaction Added", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // 45.5 is stored as entered; the list later shows it with two decimals as 45.50.
        assertEquals("45.5|Expense|bus|Expense;", rows("select amount,category,description,transactionType from transactionTable"));

        main.resume();
        idle();
        assertEquals("Showing 1 entries", text(activity, R.id.screen_fourth_text));
        assertEquals("bus", text(listRows(activity).getChildAt(0), R.id.form_fifth_text));
        assertEquals("45.50", text(activity, R.id.first_text));
    }

    @Test
    public void addScreenRefusesAMissingAmountOrDescription() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), Expense_AddExpenseActivity.class).putExtra("from", "addIncome");
        start();
        Expense_AddExpenseActivity screen = Robolectric.buildActivity(Expense_AddExpenseActivity.class, add).setup().get();
        EditText amount = screen.findViewById(R.id.expense_amount_input);
        EditText description = screen.findViewById(R.id.expense_description_input);
        View save = screen.findViewById(R.id.expense_save_button);

        // The first of three invalid saves: an empty amount, then 0.00, then a description of
        // spaces only, which counts as no description.
        save.performClick();
        assertEquals("Amount cannot be empty or zero", ShadowToast.getTextOfLatestToast());
        amount.setText("0.00");
        save.performClick();
        assertEquals("Amount cannot be empty or zero", ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        description.setText("  ");
        save.performClick();
        assertEquals("Write some description", ShadowToast.getTextOfLatestToast());
        // No refused save closes the form or writes a row.
        assertFalse(screen.isFinishing());
        assertEquals("", rows("select * from transactionTable"));
    }

    @Test
    public void tappingAnEntryEditsItAndItsSheetDeletesIt() {
        // an app that has had its table rebuilt already keeps fractions
        new PreferenceHelper().putInt(RuntimeEnvironment.getApplication(), "changeDatabase", 1);
        // 86,400,000 ms is one day after the epoch, and the form shows it as 02-01-1970.
        entry(12.5f, "Income", "gift", 86_400_000L);
        Expense_MainActivity activity = start();
        listRows(activity).getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("editIncome", edit.getStringExtra("from"));
        // The date reaches the form as a string of milliseconds, not a long.
        assertEquals("86400000", edit.getStringExtra("date"));

        Expense_AddExpenseActivity screen = Robolectric.buildActivity(Expense_AddExpenseActivity.class, edit).setup().get();
        assertEquals("UPDATE", text(screen, R.id.expense_save_label));
        // The stored 12.5 is shown with two decimals.
        assertEquals("12.50", text(screen, R.id.expense_amount_input));
        assertEquals("02-01-1970", text(screen, R.id.expense_date_text));
        ((EditText) screen.findViewById(R.id.expense_amount_input)).setText("15");
        screen.findViewById(R.id.expense_save_button).performClick();
        assertEquals("Transaction Updated", ShadowToast.getTextOfLatestToast());
        // Only the amount changes: still Income, gift and the same date.
        assertEquals("15|Income|gift|86400000;", rows("select amount,category,description,date from transactionTable"));

        // A new form is built from the same intent, because the update kept the row and its date.
        screen = Robolectric.buildActivity(Expense_AddExpenseActivity.class, edit).setup().get();
        screen.findViewById(R.id.expense_options_button).performClick();
        // The options button opens a dialog sheet, and its delete button removes the row and
        // finishes the form.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.expense_delete_button).performClick();
        assertEquals("Transaction deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("", rows("select * from transactionTable"));
    }

    @Test
    public void anEntryEditedWhereTheDecimalMarkIsACommaSavesItsAmount() {
        Locale before = Locale.getDefault();
        // Under Locale.GERMANY numbers use a comma as the decimal mark. Saving the form untouched
        // must still store 12.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            new PreferenceHelper().putInt(RuntimeEnvironment.getApplication(), "changeDatabase", 1);
            entry(12.5f, "Income", "gift", 86_400_000L);
            Expense_MainActivity activity = start();
            listRows(activity).getChildAt(0).performClick();
            Intent edit = shadowOf(activity).getNextStartedActivity();
            Expense_AddExpenseActivity screen = Robolectric.buildActivity(Expense_AddExpenseActivity.class, edit).setup().get();
            screen.findViewById(R.id.expense_save_button).performClick();
            assertEquals("Transaction Updated", ShadowToast.getTextOfLatestToast());
            assertEquals("12.5|gift;", rows("select amount,description from transactionTable"));
        } finally {
            // The old default locale is restored even if an assertion fails, so later tests don't
            // run under the German one.
            Locale.setDefault(before);
        }
    }

    @Test
    public void filterScreenHandsBackTheChosenFilter() {
        Expense_Cashbook_Filter filter = Robolectric.buildActivity(Expense_Cashbook_Filter.class).setup().get();
        filter.findViewById(R.id.filter_week_button).performClick();
        ShadowActivity shadow = shadowOf(filter);
        // A preset choice returns result code 100 with FILTERTYPE naming the range.
        assertEquals(100, shadow.getResultCode());
        assertEquals("Week", shadow.getResultIntent().getStringExtra("FILTERTYPE"));

        filter = Robolectric.buildActivity(Expense_Cashbook_Filter.class).setup().get();
        filter.findViewById(R.id.filter_custom_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        String from = text(sheet.getWindow().getDecorView(), R.id.linear_row_third_text);
        String to = text(sheet.getWindow().getDecorView(), R.id.linear_row_second_text);
        // Tapping this row sets the result from the dates shown on the sheet's other two rows.
        sheet.findViewById(R.id.linear_row_first_text).performClick();
        // A custom range comes back as one string, Custom,start,end,label. Start is no later than
        // end, and the label is the two shown dates joined by " to ".
        String[] custom = shadowOf(filter).getResultIntent().getStringExtra("FILTERTYPE").split(",");
        assertEquals("Custom", custom[0]);
        assertTrue(Long.parseLong(custom[1]) <= Long.parseLong(custom[2]));
        assertEquals(from + " to " + to, custom[3]);

        filter = Robolectric.buildActivity(Expense_Cashbook_Filter.class).setup().get();
        filter.findViewById(R.id.filter_close_button).performClick();
        assertTrue(filter.isFinishing());
        // Closing finishes without setting a result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    @Test
    public void filterNarrowsTheListUntilItsChipIsTapped() {
        long now = System.currentTimeMillis();
        // Salary is 40 days old and tea one second old. So a 30-day month keeps only tea, and a
        // range around day 40 keeps only salary.
        entry(100f, "Income", "salary", now - 40L * 86_400_000L);
        entry(30f, "Expense", "tea", now - 1000);
        Expense_MainActivity activity = start();

        activity.findViewById(R.id.cashbook_filter_button).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Expense_Cashbook_Filter.class.getName(), asked.getComponent().getClassName());
        // The filter's reply is delivered straight to the main screen, as if the filter screen had
        // returned Expense.
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("FILTERTYPE", "Expense"));
        assertTrue(activity.hasFilter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashbook_filter_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_second_panel).getVisibility());
        assertEquals("Showing 1 entries", text(activity, R.id.screen_fourth_text));
        assertEquals("tea", text(listRows(activity).getChildAt(0), R.id.form_fifth_text));

        // Tapping the chip panel drops the filter, hides the fourth panel, and the full count of 2
        // comes back.
        activity.findViewById(R.id.screen_second_panel).performClick();
        assertFalse(activity.hasFilter());
        assertEquals(View.GONE, activity.findViewById(R.id.screen_fourth_panel).getVisibility());
        assertEquals("Showing 2 entries", text(activity, R.id.screen_fourth_text));

        // Month covers the last 30 days only; a custom range shows its label
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("FILTERTYPE", "Month"));
        assertEquals("Showing 1 entries", text(activity, R.id.screen_fourth_text));
        // Start is 41 days back and end 39 days back, which brackets the 40-day-old salary.
        long start = now - 41L * 86_400_000L, end = now - 39L * 86_400_000L;
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("FILTERTYPE", "Custom," + start + "," + end + ",old days"));
        assertEquals("old days", text(activity, R.id.screen_third_text));
        assertEquals("salary", text(listRows(activity).getChildAt(0), R.id.form_fifth_text));

        // a filter that finds nothing says so
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("FILTERTYPE", "Custom,1,2,none"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_linear_panel).getVisibility());
        assertEquals("No Entries Found", text(activity, R.id.screen_fifth_text));
    }

    @Test
    public void balancePageHidesListButtonsAndBackReturnsToTheList() {
        entry(100f, "Income", "salary", 1000);
        entry(30f, "Expense", "tea", 2000);
        Expense_MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.cashbook_tab_layout);
        // Tab 1 is the balance page. The list's filter and export buttons are hidden there, and it
        // shows 100 − 30 = 70.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.cashbook_filter_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cashbook_export_button).getVisibility());
        assertEquals("70.00", text(activity, R.id.balance_total_text));

        // The first back returns to the list tab instead of closing; only the second back finishes
        // the screen.
        activity.onBackPressed();
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cashbook_filter_button).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldTableIsRebuiltOnceKeepingItsRows() {
        SQLiteDatabase db = db();
        // This older layout stores amount as INTEGER, and no changeDatabase value has been set
        // yet.
        db.execSQL("CREATE TABLE transactionTable (id INTEGER PRIMARY KEY NOT NULL,amount INTEGER Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT)");
        db.execSQL("insert into transactionTable values(7, 250, 'Income', 'rent', 5, 'Income')");
        db.close();
        start();
        // Row 7 keeps every value, and typeof shows that its 250 is now stored as real.
        assertEquals("7|250|real|Income|rent|5|Income;", rows("select id, amount, typeof(amount), category, description, date, transactionType from transactionTable"));
        assertEquals("amount|REAL;", rows("select name, type from pragma_table_info('transactionTable') where name='amount'"));
        // changeDatabase is set to 1 once the rebuild is done. The edit tests preset this same
        // value.
        assertEquals(1, new PreferenceHelper().getInt(RuntimeEnvironment.getApplication(), "changeDatabase"));
    }

    @Test
    public void pdfExportsGoToTheExpenseManagerFolder() throws Exception {
        // The file is created in the Expense Manager folder under filesDir, named Expense_Manager
        // followed by digits and .pdf.
        File file = TransactionListFragment.Companion.createPdfFile(RuntimeEnvironment.getApplication());
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Expense Manager"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("Expense_Manager\\d+\\.pdf"));
        assertTrue(file.exists());
    }

    /** The host has no WebView engine: the page starts loading once the WebView has its client. */
    @Implements(WebView.class)
    public static class StartingWebView extends ShadowWebView {
        /**
         * The real WebView behind this shadow, injected by Robolectric so the callback below can
         * be given it.
         */
        @RealObject WebView web;

        @Implementation
        protected void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client);
            // onPageStarted runs right after the client is set, with about:blank and no favicon,
            // so export code waiting for a page start goes on.
            client.onPageStarted(web, "about:blank", null);
        }
    }

    @Test
    @Config(shadows = StartingWebView.class)
    public void aPdfExportThatCannotWriteItsFileSaysSo() throws Exception {
        entry(30f, "Expense", "tea", 1000);
        // A plain file takes the folder's name, so the Expense Manager directory cannot be created
        // there.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "Expense Manager").createNewFile();
        Expense_MainActivity activity = start();
        activity.findViewById(R.id.cashbook_export_button).performClick();
        // 1500 ms of main-looper time lets the export run until it shows its failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Failed to Create Pdf File, Make sure the Application has necessary Permissions", ShadowToast.getTextOfLatestToast());
    }
}
