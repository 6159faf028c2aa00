/*
 * Runs the cash-book's main screen on top of a private SQLite database named myDB1: onCreate
 * creates the tables, seeds default reasons, runs a one-time migration of the transaction table
 * guarded by the changeDatabase_1 preference, and then wires a two-page ViewPager (expenses and
 * balance) to its tabs. The database, binding and filter fields are shared by every method, so
 * onCreate must open the database before anything queries it. Accounts live in accountTable, and
 * at most one of them is kept active with isActive = '1'. Adding or selecting an account rebuilds
 * the pages and the header label. Export either forwards PDF work to the expense fragment or
 * writes the active account's rows to a CSV file. Filter results come back through filterLauncher
 * and are exposed to fragments through the FilterCallbacks overrides.
 */
package brinoria.budget.cashbook.cashbook_lib_new.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.opencsv.CSVWriter
import com.opencsv.ICSVWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import resources.R
import adapters.AccountAdapter
import adapters.TabPagerAdapter
import databinding.ExpenseMainBinding
import fragments.BalanceFragment
import fragments.Expense_ExpenseFragment
import listeners.AccountListener
import utils.AppSetup
import utils.FilterCallbacks
import utils.SharedPreference
import utils.ViewClickListener

/**
 * Implements FilterCallbacks so the pages can read the filter state and enable or dim the toolbar
 * buttons, and AccountListener so AccountAdapter can report which account row was picked.
 */
class Expense_MainActivity : AppCompatActivity(), FilterCallbacks, AccountListener {

    lateinit var binding: ExpenseMainBinding
    lateinit var adapter: AccountAdapter
    lateinit var sharedPreference: SharedPreference
    /**
     * Opened in onCreate and opened again inside migrateLegacyTable; every query in this class
     * goes through this handle, so nothing may use it before onCreate runs.
     */
    lateinit var database: SQLiteDatabase

    /**
     * Updated only by the tab listener; onBackPressed reads it to decide between finishing and
     * jumping back to page 0.
     */
    var tabPosition = 0
    /**
     * Set only by the filterLauncher callback; clearFilter resets just this flag, so
     * currentFilterType keeps returning the last type received.
     */
    private var filterActive = false
    private var filterType = ""

    /**
     * Rebuilt in showAccountListDialog and handed to AccountAdapter, with the active account moved
     * to index 0.
     */
    private val accountList = ArrayList<HashMap<String, String>>()
    /**
     * Assigned only in showAccountListDialog; onAccountSelected dismisses it, so a selection must
     * come from a dialog opened by that method or the lateinit access throws.
     */
    lateinit var viewAcdialog: BottomSheetDialog

    // Result returned from Expense_Cashbook_Filter activity
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode == 100) {
            // Only result code 100 is handled. Both the extras and the FILTERTYPE string are
            // forced non-null, so a result without them throws here.
            val filterType = res.data!!.getStringExtra("FILTERTYPE")!!
            val fragments = supportFragmentManager.fragments
            // Only the first Expense_ExpenseFragment found among the attached fragments receives
            // the filter.
            for (f in fragments) {
                if (f is Expense_ExpenseFragment) {
                    f.filterTransactions(filterType)
                    break
                }
            }
            // Show the filter indicator while a filter is set
            binding.filterIndicator.visibility = if (filterType.isNotEmpty()) View.VISIBLE else View.GONE
            // An empty type means no filter. For example, "" hides the indicator and sets
            // filterActive to false, while any other string shows it and sets the flag to true.
            filterActive = filterType.isNotEmpty()
            this.filterType = filterType
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpenseMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // in force before.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        AppSetup.setup(this)
        sharedPreference = SharedPreference()
        database = openOrCreateDatabase("myDB1", Context.MODE_PRIVATE, null)
        // Table creations
        database.execSQL("CREATE TABLE IF NOT EXISTS transactionTable (id INTEGER PRIMARY KEY NOT NULL,amount REAL Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT)")
        database.execSQL("CREATE TABLE IF NOT EXISTS ReasonTable (id INTEGER PRIMARY KEY , Reason TEXT , Reasontype TEXT)")
        database.execSQL("CREATE TABLE IF NOT EXISTS accountTable (acID INTEGER PRIMARY KEY , ac_name TEXT,isActive INTEGER default '0')")

        // Default reasons

            var cursorReason = database.rawQuery("Select * from ReasonTable", null)
            if (cursorReason.count == 0) {
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('OTHERS', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Salary', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Farming activities', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Profit', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Dividend', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Rental', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Capital Gains', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Royalty', 'INCOME' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('ADD NEW REASON', 'INCOME' )")

                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('OTHERS', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Fuel', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Maintenance', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Family', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Entertainment', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Snack', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Restaurant', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Health Care', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Household', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Insurance', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Loans', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('Vacation', 'EXPENSE' )")
                database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('ADD NEW REASON', 'EXPENSE' )")
            }
            cursorReason.close()

        // The flag chooses the migration source. 0 migrates with b = true (reads transactionTable
        // unless transactionTable_new exists), 1 reads transactionTable_new, and any other value
        // only refreshes the label. Storing 2 afterwards means the migration runs once.
        if (sharedPreference.getInt(this, "changeDatabase_1") == 0) {
            migrateLegacyTable(true)
            sharedPreference.putInt(this, "changeDatabase_1", 2)
        } else if (sharedPreference.getInt(this, "changeDatabase_1") == 1) {
            migrateLegacyTable(false)
            sharedPreference.putInt(this, "changeDatabase_1", 2)
        } else {
            updateActiveAccountLabel()
        }

        val b = binding
        intent.extras
        // The adapter is attached before setupWithViewPager below, so the tabs are built from the
        // two pages already added.
        setupViewPager(b.mainViewPager)

        // The page listener and the tab listener below apply the same rule: the filter and export
        // buttons are visible only while page 0 is shown.
        b.mainViewPager.addOnPageChangeListener(PageVisibilityListener(b))

        binding.tabLayout.setupWithViewPager(binding.mainViewPager)
        b.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                // By default hide FAB and drop menu when switching tabs
                b.filterBtn.visibility = View.GONE
                b.pdfBtn.visibility = View.GONE
                // Re-enable FAB on First Tab
                if (tab.position == 0) {
                   b.filterBtn.visibility = View.VISIBLE
                   b.pdfBtn.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        b.pdfBtn.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                exportPopup(b.pdfBtn)
            }
        })
        // onResume refreshes the list only while this flag is true. This class resets it to false
        // on every creation and never sets it to true itself.
        sharedPreference.putBoolean(this, "FILTER_CLICK", false)
        b.filterBtn.setOnClickListener {
            val i = Intent(this, Expense_Cashbook_Filter::class.java)
            // Launching through filterLauncher routes the filter screen's result into the callback
            // above.
            filterLauncher.launch(i)
        }
        b.addIncomeBtn.setOnClickListener {
            // The same screen serves income and expense entry. The from extra tells it which one
            // to open, "addIncome" here and "addExpense" below.
            val intent = Intent(this, Expense_AddExpenseActivity::class.java)
            intent.putExtra("from", "addIncome")
            startActivity(intent)
        }
        b.addExpenseBtn.setOnClickListener {
            val intent = Intent(this, Expense_AddExpenseActivity::class.java)
            intent.putExtra("from", "addExpense")
            startActivity(intent)
        }
        b.addAccountBtn.setOnClickListener { showAddAccountDialog() }
        b.accountListBtn.setOnClickListener { showAccountListDialog() }
        b.shortcutBtn.setOnClickListener { createShortcut() }
    }

    private fun createShortcut() {
        // When the launcher cannot pin shortcuts, only a toast is shown. The shortcut id "#1" is
        // fixed, so repeated requests reuse the same id. ACTION_MAIN is set because shortcut
        // intents must carry an action.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(applicationContext)) {
            var pinShortcutInfo = ShortcutInfoCompat.Builder(applicationContext, "#1")
                .setIntent(
                        Intent(
                            applicationContext,
                            Expense_MainActivity::class.java
                        ).setAction(Intent.ACTION_MAIN)
                ).setShortLabel("Expense Manager").setIcon(
                IconCompat.createWithResource(
                    applicationContext,
                    R.drawable.expense_manager_logo
                )
            ).build()
            ShortcutManagerCompat.requestPinShortcut(applicationContext, pinShortcutInfo, null)
        } else {
            Toast.makeText(this, "launcher does not support short cut icon", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refresh the expense list when coming back
        if (sharedPreference.getBoolean(this,"FILTER_CLICK")) {
            // Casts the fragment at index 0 to Expense_ExpenseFragment, which relies on the
            // expense page being the first fragment attached; any other fragment there makes the
            // cast throw.
            val currentFragment = supportFragmentManager.fragments[0] as Expense_ExpenseFragment
            currentFragment.refresh()
            updateActiveAccountLabel()
        }
    }

    override fun isFilterActive(): Boolean {
        return filterActive
    }

    override fun currentFilterType(): String {
        return filterType
    }

    override fun clearFilter() {
        filterActive = false
    }

    /**
     * A disabled export button is also dimmed to half opacity so the state is visible; enabling it
     * restores full opacity. setFilterEnabled below does the same for the filter button.
     */
    override fun setExportEnabled(enabled: Boolean) {
        val b = binding
        b.pdfBtn.isEnabled = (enabled)
        if (enabled) {
            b.pdfBtn.alpha = 1.0f
        } else {
            b.pdfBtn.alpha = 0.5f
        }
    }

    override fun setFilterEnabled(enabled: Boolean) {
        val b = binding
        b.filterBtn.isEnabled = (enabled)
        if (enabled) {
            b.filterBtn.alpha = 1.0f
        } else {
            b.filterBtn.alpha = 0.5f
        }
    }

    override fun setFilterPanelVisible(visible: Boolean) {
        binding.filterIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // ViewPages onPageChanged page visibility
    class PageVisibilityListener(private val binding : ExpenseMainBinding) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            binding.filterBtn.visibility = View.GONE
            binding.pdfBtn.visibility = View.GONE
            // Re-enable FAB on First Tab
            if (position == 0) {
                binding.filterBtn.visibility = View.VISIBLE
                binding.pdfBtn.visibility = View.VISIBLE
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    // Event pdf,excel drop menu
    fun exportPopup(view: View) {
        // initialize a pop up window type
        val popupWindow: PopupWindow
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.expense_export, null)
        popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val exportpdf = layout.findViewById<LinearLayout>(R.id.exportPDF)
        val exportexcel = layout.findViewById<LinearLayout>(R.id.exportExcel)
        val lineView = layout.findViewById<View>(R.id.lineView)
        val img1: ImageView = layout.findViewById(R.id.img1)
        val img2: ImageView = layout.findViewById(R.id.img2)
        val txt1: TextView = layout.findViewById(R.id.txt1)
        val txt2: TextView = layout.findViewById(R.id.txt2)
        txt1.text = ("  Export to PDF  ")
        txt2.text = ("  Export to Excel  ")
        exportpdf.setOnClickListener { v: View? ->
            popupWindow.dismiss()
            Toast.makeText(this@Expense_MainActivity, "Please wait...", Toast.LENGTH_LONG)
                .show()

            // Forward to the first fragment (Expense tab) to handle pdf
            val currentFragment = supportFragmentManager.fragments[0] as Expense_ExpenseFragment
            currentFragment.exportPdf(this@Expense_MainActivity)
        }
        exportexcel.setOnClickListener { v: View? ->
            popupWindow.dismiss()
            // The file name gets the current time in milliseconds: 12345 gives ".../Expense
            // Manager/Expense Manager12345.csv". FileWriter needs the Expense Manager folder to
            // exist; otherwise exportCsv catches the IOException and logs it.
            exportCsv(filesDir.path + "/Expense Manager/Expense Manager" + Calendar.getInstance().timeInMillis + ".csv")
        }
        // A background drawable, here a 1x1 transparent bitmap, is set together with
        // isOutsideTouchable so that a touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(
                resources,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        )
        popupWindow.isOutsideTouchable = true
        // Skips showing the popup while the activity is finishing, since its window may already be
        // going away.
        if (!isFinishing) {
            popupWindow.showAsDropDown(view)
        }
    }

    override fun onBackPressed() {
        // Back on page 0 closes the screen. On any other page it only returns to page 0, which
        // triggers the listeners that restore the buttons.
        if (tabPosition == 0) {
            finish()
        } else {
            binding.mainViewPager.currentItem = 0
        }
    }

    /**
     * Each call creates a new adapter with new fragment instances. Calling it after an account
     * change makes both pages load again for the newly active account.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(Expense_ExpenseFragment(1), "Expenses")
        adapter.addFragment(BalanceFragment(), "Balance")
        viewPager.adapter = adapter
    }

    /**
     * Copies every row of the source table into transactionTable_ac, adding acID and Reason
     * columns, then drops both old tables and renames the copy to transactionTable. It also makes
     * sure an 'Expense Manager' account exists and is active. b = true reads transactionTable
     * unless transactionTable_new exists; b = false always reads transactionTable_new.
     */
    private fun migrateLegacyTable(b : Boolean) {
        database = openOrCreateDatabase("myDB1", Context.MODE_PRIVATE, null)
        database.execSQL("CREATE TABLE IF NOT EXISTS transactionTable_ac (id INTEGER PRIMARY KEY NOT NULL,amount REAL Not null,category TEXT,description TEXT,date INTEGER,transactionType TEXT,Reason TEXT default 'OTHERS',acID TEXT)")
        // This count is taken before the insert below. On a first run it is therefore 0, and every
        // copied row gets acID "1". That is the id SQLite gives the first row of an empty INTEGER
        // PRIMARY KEY table, so the rows land on the new account.
        val accountCursor=database.rawQuery("SELECT * FROM accountTable where ac_name='Expense Manager'",null)
        if (accountCursor.count==0){
            database.execSQL("insert into accountTable (ac_name,isActive) values ('Expense Manager','1' )")
        }
        var table = "transactionTable_new"
        if (b && !hasNewTable()) {
            table = "transactionTable"
        }
        System.out.println(b.toString()+" cashbook tableName new :"+table)
        val cursor = database.rawQuery("SELECT * FROM $table", null)
        System.out.println("cashbook tableName new count:"+cursor.count)
        if (cursor.count != 0) {
            while (cursor.moveToNext()) {
                val cv = ContentValues()
                cv.put("id",cursor.getInt(cursor.getColumnIndexOrThrow("id")))
                cv.put("amount",cursor.getDouble(cursor.getColumnIndexOrThrow("amount")))
                cv.put("category",cursor.getString(cursor.getColumnIndexOrThrow("category")))
                cv.put("description",cursor.getString(cursor.getColumnIndexOrThrow("description")))
                cv.put("date",cursor.getLong(cursor.getColumnIndexOrThrow("date")))
                cv.put("transactionType",cursor.getString(cursor.getColumnIndexOrThrow("transactionType")))
                if (accountCursor.count==0 || !accountCursor.moveToFirst()){
                    cv.put("acID","1")
                }else{
                    // When the account already existed, acID is read from the source row;
                    // getColumnIndexOrThrow throws if the source table has no acID column.
                    cv.put("acID",cursor.getString(cursor.getColumnIndexOrThrow("acID")))
                }
                // A source without a Reason column throws here; the error is caught, the value is
                // left out, and the column default 'OTHERS' applies on insert.
                try {
                    cv.put("Reason",cursor.getString(cursor.getColumnIndexOrThrow("Reason")))
                    System.out.println("cashbook tableName new Reason: Reason insert")
                } catch (e: Exception) {
                    e.printStackTrace()
                    System.out.println("cashbook tableName new Reason: Reason error")
                }
                System.out.println("cashbook tableName new data: data insert")
                database.insert("transactionTable_ac", null, cv)
            }
        }
        cursor.close()
        accountCursor.close()
        // Both old tables must be dropped before the rename, because transactionTable_ac cannot
        // take the name transactionTable while that table still exists.
        database.execSQL("DROP TABLE IF EXISTS transactionTable_new")
        database.execSQL("DROP TABLE IF EXISTS transactionTable")
        database.execSQL("ALTER TABLE transactionTable_ac RENAME TO transactionTable")
        updateActiveAccountLabel()
    }


    // Check if the table transactionTable_new exists.
    private fun hasNewTable(): Boolean {
        return try {
            val cursor = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name='transactionTable_new'",
                null
            )
            cursor.use { it.count != 0 }
        } catch (e: Exception) {
            System.out.println("cashbook tableName new :"+e.message)
            false
        }
    }

    /**
     * Creates an account from the trimmed text and makes it the only active one. Empty input and
     * an exact-name duplicate are rejected with a toast, and the dialog stays open so the name can
     * be corrected.
     */
    fun showAddAccountDialog() {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(R.layout.expense_add_account)
        val acTxt : EditText= dialog.findViewById(R.id.acTxt)
        dialog.findViewById<CardView>(R.id.addNewAc).setOnClickListener { v: View ->
            if (acTxt.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter shop/business name to create.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Single quotes are doubled for the SQL literal
            val acName = acTxt.text.toString().trim().replace("'", "''")
            val dupCursor = database.rawQuery("SELECT * FROM accountTable where ac_name='$acName'", null)
            val isNewName = dupCursor.count == 0
            dupCursor.close()
            if (isNewName) {
                // Clears the old active flag before inserting the new account as active, which
                // keeps at most one row with isActive = '1'.
                database.execSQL("UPDATE  accountTable SET isActive = '0' WHERE isActive = '1'")
                database.execSQL("insert into accountTable (ac_name,isActive) values ('$acName','1' )")
                val fragManager = binding.mainViewPager
                setupViewPager(fragManager)
                updateActiveAccountLabel()
                dialog.dismiss()
            } else {
                Toast.makeText(this, "Name already exist.", Toast.LENGTH_SHORT).show()
            }
        }
        try {
            // Any exception from showing the dialog is swallowed, so a failed show has no visible
            // effect.
            dialog.show()
        } catch (ignored: Exception) {}
    }

    /**
     * Lists every account in a bottom sheet, showing its entry count and putting the active
     * account first. The add-account card is hidden here, so its click handler only runs if that
     * card is shown.
     */
    fun showAccountListDialog() {
        viewAcdialog = BottomSheetDialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        viewAcdialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        viewAcdialog.setContentView(R.layout.expense_list_account)

        val acCyc: RecyclerView? = viewAcdialog.findViewById(R.id.acCycle)
        val addNewAcCard: CardView? = viewAcdialog.findViewById(R.id.addNewAc)

        addNewAcCard?.visibility = View.GONE
        addNewAcCard?.setOnClickListener { v: View ->
            viewAcdialog.dismiss()
            showAddAccountDialog()
        }

        val layoutManager = LinearLayoutManager(this)
        acCyc?.layoutManager = layoutManager
        acCyc?.itemAnimator = DefaultItemAnimator()

        val cursor = database.rawQuery("SELECT * FROM accountTable", null)
        if (cursor.count != 0) {
            accountList.clear()
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                val map: HashMap<String, String> = HashMap()
                map["acID"] = cursor.getString(cursor.getColumnIndexOrThrow("acID"))
                // The entry count is the number of transactionTable rows with this acID. For
                // example, 3 rows gives "3 Entries".
                val entriesCursor = database.rawQuery("select * from transactionTable where acID ='${map["acID"]}'", null)
                val count = entriesCursor.count
                entriesCursor.close()
                map["entries"] = "$count Entries"
                map["ac_name"] = cursor.getString(cursor.getColumnIndexOrThrow("ac_name"))
                map["isActive"] = cursor.getString(cursor.getColumnIndexOrThrow("isActive"))
                // position keeps the cursor order, not the list index. An active account read at
                // cursor row 2 has position "2" but sits at index 0 after the insert below.
                map["position"] = i.toString()
                if (map["isActive"] == "1") {
                    accountList.add(0, map)
                } else {
                    accountList.add(map)
                }
                val acEntries = database.rawQuery("SELECT * FROM transactionTable where acID='${map["acID"]}'", null)
                map["entries"] = "${acEntries.count} Entries"
                acEntries.close()
            }
        }
        cursor.close()

        // The adapter reports a tapped account back through onAccountSelected, because this
        // activity is passed in as the listener.
        adapter = AccountAdapter(this, accountList, "AC_NAME", this)
        acCyc?.adapter = adapter

        try {
            viewAcdialog.show()
        } catch (ignored: Exception) {}
    }

    /**
     * Deactivates all accounts and then activates the chosen acID, in the same order
     * showAddAccountDialog uses. It then reloads the pages and the label and closes the account
     * list.
     */
    override fun onAccountSelected(hashMap: HashMap<String, Any?>, page_name: String, view: View) {
        database.execSQL("UPDATE  accountTable SET isActive = '0' WHERE isActive = '1'")
        database.execSQL("UPDATE  accountTable SET isActive = '1' WHERE acID = '${hashMap["acID"]}'")
        val fragManager=binding.mainViewPager
        setupViewPager(fragManager)
        updateActiveAccountLabel()
        viewAcdialog.dismiss()
    }

    /**
     * Shows the name of the first account with isActive = '1'. When no account is active, the
     * label keeps its previous text.
     */
    fun updateActiveAccountLabel() {
        val cursor = database.rawQuery("SELECT * FROM accountTable where isActive='1'", null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            binding.activeAccountText.text = cursor.getString(cursor.getColumnIndexOrThrow("ac_name"))
        }
        cursor.close()
    }

    /**
     * Writes a header row and then the active account's transactions ordered by date, ascending.
     * It then tries to open the file in an external viewer. The Category column is filled from the
     * Reason column.
     */
    fun exportCsv(filePath: String) {
        val myFile = File(filePath)
        try {
            val writer = FileWriter(myFile)
            val csvWriter: ICSVWriter = CSVWriter(writer)
            var cursor: Cursor? = null
            try {
                csvWriter.writeNext(arrayOf("S.No", "Date", "Descripton", "Type", "Category", "Amount", "Balance"))
                var balance = 0F
                cursor = database.rawQuery("select * from transactionTable where acID =(select acID from accountTable where isActive = '1') order by date ASC", null)
                if (cursor != null) {
                    if (cursor.count != 0) {
                        for (i in 0 until cursor.count) {
                            cursor.moveToPosition(i)
                            // Dates are stored as epoch milliseconds and written as dd/MM/yyyy in
                            // the device's default time zone.
                            val date = SimpleDateFormat("dd/MM/yyyy").format(Date(cursor.getLong(cursor.getColumnIndexOrThrow("date"))))
                            val description = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                            val type = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"))
                            val reason = cursor.getString(cursor.getColumnIndexOrThrow("Reason"))
                            val amount = cursor.getFloat(cursor.getColumnIndexOrThrow("amount"))
                            // The running balance adds only rows whose type is exactly "Income"
                            // and subtracts every other type. For example, Income 100 followed by
                            // Expense 30 gives balances 100.00 and 70.00.
                            balance = if (type == "Income") balance + amount else balance - amount
                            val balanceStr = String.format("%.2f", balance)
                            csvWriter.writeNext(arrayOf("${i + 1}", date, "$description", "$type", "$reason", amount.toString(), balanceStr))
                        }
                    }
                }
            } finally {
                // The finally block closes the cursor and the CSV writer even if writing a row
                // fails. Closing the CSVWriter also closes the FileWriter it wraps.
                cursor?.close()
                csvWriter.close()
            }
            try {
                // The FileProvider authority is the package name, so a provider with that
                // authority must be declared for this path. Only ActivityNotFoundException is
                // caught here; any other error from this block propagates.
                val contentUri = FileProvider.getUriForFile(this@Expense_MainActivity, packageName, File(filePath))
                System.out.println("FileProvider : $contentUri")
                val openFileIntent = Intent(Intent.ACTION_VIEW)
                openFileIntent.setDataAndType(contentUri, "text/csv")
                // The read-grant flag lets the receiving viewer open the content URI without any
                // storage permission of its own.
                openFileIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(openFileIntent)
            } catch (e: ActivityNotFoundException) {
                System.out.println("souuuut : $e")
                Toast.makeText(this@Expense_MainActivity, "Excel viewer not found. Download Excel viewer from Playstore", Toast.LENGTH_LONG).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("csvvvvv", e.message.toString())
        }
    }

}
