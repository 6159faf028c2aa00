/*
 * Runs the main cashbook screen: it opens the private SQLite database, ensures transactionTable
 * exists and runs a one-time table rebuild guarded by the "changeDatabase" preference. A two-page
 * ViewPager holds the transaction list and the balance page. Back navigation and the filter/export
 * buttons follow the selected page. The filter button starts Expense_Cashbook_Filter; a result
 * with code 100 passes its FILTERTYPE string to the transaction list fragment and shows or hides
 * the filter bar. Through FilterCallbacks, fragments read the filter state and enable or dim the
 * export and filter buttons.
 */
package brinoria.budget.cashbook.cashbook_lib.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.transactions.TransactionPagerAdapter;
import databinding.MainBinding;
import fragments.BalanceFragment;
import expense.ui.TransactionListFragment;
import utils.ClickListener;
import utils.FilterCallbacks;
import app.prefs.PreferenceHelper;

public final class Expense_MainActivity extends AppCompatActivity implements FilterCallbacks {


    public PreferenceHelper sharedPreference;
    public SQLiteDatabase database;
    public MainBinding binding;
    /**
     * Updated by the tab listener and read by onBackPressed.
     */
    private int currentTabPosition;
    /**
     * Last filter string received from the filter screen; empty means no filter has been applied.
     */
    private String filterType = "";
    private boolean hasFilter;
    private final ActivityResultLauncher<Intent> filterLauncher;

    public Expense_MainActivity() {
        // Registered at construction, because AndroidX requires result launchers to be registered
        // before the activity reaches STARTED.
        this.filterLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100) {
                Intent data = result.getData();
                String filterType = data.getStringExtra("FILTERTYPE");
                // Only the first TransactionListFragment found among the attached fragments
                // receives the filter.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof TransactionListFragment) {
                        ((TransactionListFragment) fragment).applyFilter(filterType);
                        break;
                    }
                }
                // An empty FILTERTYPE hides the filter bar and sets hasFilter to false; any other
                // value shows the bar.
                getBinding().filterBar.setVisibility(filterType.length() > 0 ? View.VISIBLE : View.GONE);
                hasFilter = filterType.length() > 0;
                this.filterType = filterType;
            }
        });
    }

    private final void setupViewPager(ViewPager viewPager) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Pages are added in order, so the list is page 0 and balance is page 1; onBackPressed and
        // PageChangeListener rely on page 0.
        TransactionPagerAdapter adapter = new TransactionPagerAdapter(fragmentManager);
        adapter.addFragment(new TransactionListFragment(), "Expenses");
        adapter.addFragment(new BalanceFragment(), "Balance");
        viewPager.setAdapter(adapter);
    }

    // Rebuilds transactionTable with a REAL amount column and copies the existing rows into it
    private final void migrateDatabase() {
        // Reads every row of the old table before anything is dropped; the copy must finish before
        // the DROP, or the rows are lost.
        Cursor cursor = getDatabase().rawQuery("SELECT * FROM transactionTable", null);
        getDatabase().execSQL("CREATE TABLE IF NOT EXISTS transactionTable_new (id INTEGER PRIMARY KEY NOT NULL,amount REAL Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT)");

        // With an empty table the loop is skipped, but the table is still dropped and renamed, so
        // the schema is rebuilt either way.
        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();

                // Ids are copied explicitly, so each row keeps its primary key in the new table.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                // The amount is read as a double, so a fraction is kept, e.g. 250 becomes 250.0 in
                // the REAL column.
                double amount = cursor.getDouble(cursor.getColumnIndexOrThrow("amount"));
                String category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
                String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                // getColumnIndexOrThrow throws if the old table lacks one of these columns, which
                // stops the migration before the DROP runs.
                String transactionType = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"));

                values.put("id", id);
                values.put("amount", amount);
                values.put("category", category);
                values.put("description", description);
                values.put("date", date);
                values.put("transactionType", transactionType);

                getDatabase().insert("transactionTable_new", null, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        getDatabase().execSQL("DROP TABLE transactionTable");
        getDatabase().execSQL("ALTER TABLE transactionTable_new RENAME TO transactionTable");
        // Marks the migration as done, so the check in onCreate skips it on later launches.
        getSharedPreference().putInt(Expense_MainActivity.this, "changeDatabase", 1);
    }

    public void setCurrentTabPosition(int position) {
        this.currentTabPosition = position;
    }

    public PreferenceHelper getSharedPreference() {
        return this.sharedPreference;
    }

    public void setSharedPreference(PreferenceHelper preferenceHelper) {
        this.sharedPreference = preferenceHelper;
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public String getFilterType() {
        return this.filterType;
    }

    @Override
    public void setExportEnabled(boolean enabled) {
        // A disabled button is also dimmed to half opacity, so its state is visible.
        MainBinding binding = getBinding();
        binding.exportButton.setEnabled(enabled);
        if (enabled) {
            binding.exportButton.setAlpha(1.0f);
        } else {
            binding.exportButton.setAlpha(0.5f);
        }
    }

    @Override
    public boolean hasFilter() {
        return this.hasFilter;
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        MainBinding binding = getBinding();
        binding.filterButton.setEnabled(enabled);
        if (enabled) {
            binding.filterButton.setAlpha(1.0f);
        } else {
            binding.filterButton.setAlpha(0.5f);
        }
    }

    @Override
    public void clearFilter() {
        // Only the flag is reset; filterType and the filter bar keep their current values.
        hasFilter = false;
    }

    @Override
    public void setPdfViewEnabled(boolean show) {
        // Toggles the same filter bar that the filter result shows or hides.
        getBinding().filterBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // On the first page back leaves the activity; on any other page it returns to page 0.
        if (currentTabPosition == 0) {
            finish();
        } else {
            getBinding().viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(MainBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());

        // The VM policy is built with no detections enabled, so it replaces any active VM policy
        // with one that reports nothing.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);

        setSharedPreference(new PreferenceHelper());

        setDatabase(this.openOrCreateDatabase("myDB1", MODE_PRIVATE, null));

        // Created before the migration check, so the migration's SELECT finds a table even in a
        // new database.
        getDatabase().execSQL("CREATE TABLE IF NOT EXISTS transactionTable (id INTEGER PRIMARY KEY NOT NULL,amount REAL Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT)");
        // The migration runs only while the preference reads 0; migrateDatabase sets it to 1.
        if (getSharedPreference().getInt(this, "changeDatabase") == 0) {
            migrateDatabase();
        }
        final MainBinding binding = getBinding();

        Bundle bundle = getIntent().getExtras();
        // Uses the caller's "toolbarTitle" extra when given, otherwise "Expense Manager".
        binding.titleText.setText(bundle != null ? bundle.getString("toolbarTitle", "Expense Manager") : "Expense Manager");

        final ViewPager mainViewPager = binding.viewPager;
        setupViewPager(mainViewPager);

        // Button visibility follows page selection, while the tab listener below records the
        // position used for back navigation.
        mainViewPager.addOnPageChangeListener(new PageChangeListener(binding));

        binding.tabLayout.setupWithViewPager(mainViewPager);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabPosition(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        binding.exportButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                TransactionListFragment.Companion.exportPdf(Expense_MainActivity.this);
            }
        });

        binding.filterButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, Expense_Cashbook_Filter.class);
            filterLauncher.launch(intent);
        });

        // Both add buttons open the same screen; only the "from" extra tells it whether income or
        // expense is being added.
        binding.addIncomeButton.setOnClickListener(v -> {
            Intent intent = new Intent(Expense_MainActivity.this, Expense_AddExpenseActivity.class);
            intent.putExtra("from", "addIncome");
            startActivity(intent);
        });

        binding.addExpenseButton.setOnClickListener(v -> {
            Intent intent = new Intent(Expense_MainActivity.this, Expense_AddExpenseActivity.class);
            intent.putExtra("from", "addExpense");
            startActivity(intent);
        });
    }

    public MainBinding getBinding() {
        return this.binding;
    }

    public void setBinding(MainBinding mainBinding) {
        this.binding = mainBinding;
    }
}
