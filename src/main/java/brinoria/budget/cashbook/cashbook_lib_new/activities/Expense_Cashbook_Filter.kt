/*
 * Shows the active account's transactions in a one-page pager and lets the user filter them by
 * type (Income or Expense) or by a date window (today, last seven days, current month or a custom
 * range), switch account, and export. Each filter card first highlights itself through
 * selectFilter and then calls filterTransactions. That method passes the same filter string on to
 * the fragment, and runs its own query only to decide whether the export button is shown. The
 * active account is the accountTable row flagged isActive '1', and the filter, visibility and
 * export queries all select it with a subquery. Picking another account in the bottom sheet
 * rewrites that flag and rebuilds the pager.
 */
package brinoria.budget.cashbook.cashbook_lib_new.activities

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import adapters.AccountListAdapter
import adapters.ViewPagerAdapter

import com.google.android.material.bottomsheet.BottomSheetDialog

import csv.CsvFileWriter

import databinding.ExpenseCashbookFilterBinding
import databinding.ExpenseCustomDateBinding

import fragments.Expense_ExpenseFragment

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import listeners.ActivityCallback

import res.R

import utils.DateRangeUtils
import utils.OnItemClickListener
import utils.SharedPreference
import utils.SingleClickListener

class Expense_Cashbook_Filter : AppCompatActivity(), ActivityCallback, OnItemClickListener {

    /**
     * View binding for the activity layout, inflated in onCreate; every listener and helper
     * reaches the filter cards and texts through it.
     */
    private lateinit var binding: ExpenseCashbookFilterBinding

    /**
     * Preference helper, used here only to store FILTER_CLICK as true when the user picks an
     * account.
     */
    private val tracker = SharedPreference()

    /**
     * Database handle opened in onCreate and shared by showActiveAccount, filterTransactions and
     * exportCsv; onItemClick and showAccountDialog open their own handle on the same file.
     */
    lateinit var database: SQLiteDatabase

    /**
     * Listener for the custom dialog's start picker; it writes the chosen day into myCalendar and
     * into fromDate's text and tag.
     */
    private lateinit var date1: DatePickerDialog.OnDateSetListener
    /**
     * Listener for the custom dialog's end picker; it writes into myCalendar2 and toDate.
     */
    private lateinit var date2: DatePickerDialog.OnDateSetListener
    /**
     * Replaced each time the custom dialog opens, so date1 and date2 always update the dialog that
     * is currently open.
     */
    private lateinit var bindingDialog: ExpenseCustomDateBinding
    /**
     * Custom range start. It is kept for the whole activity, so a reopened dialog shows the last
     * dates that were picked.
     */
    private lateinit var myCalendar: Calendar
    /**
     * Custom range end. It starts at the current moment until an end day is picked.
     */
    private lateinit var myCalendar2: Calendar


    /**
     * Rows for the account list adapter, reused and cleared whenever the account sheet is rebuilt
     * with at least one account.
     */
    private val arrayList = ArrayList<HashMap<String, String>>()

    /**
     * Created in showAccountDialog and dismissed in onItemClick; it must exist before an account
     * click arrives.
     */
    private lateinit var viewAcdialog: BottomSheetDialog
    private lateinit var accountAdapter: AccountListAdapter


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ExpenseCashbookFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same file name myDB1 is opened in several methods, so all of them read and write the
        // same accountTable and transactionTable.
        val db = openOrCreateDatabase("myDB1", MODE_PRIVATE, null)
        database = db
        binding.run {
            myCalendar = Calendar.getInstance()
            // The default custom start is today at 00:00:00. HOUR is the 12-hour field and AM_PM 0
            // selects AM. Milliseconds are set to zero.
            myCalendar.set(Calendar.MILLISECOND, 0)
            myCalendar.set(Calendar.SECOND, 0)
            myCalendar.set(Calendar.MINUTE, 0)
            myCalendar.set(Calendar.HOUR, 0)
            myCalendar.set(Calendar.AM_PM, 0)
            myCalendar2 = Calendar.getInstance()
            // dd-MM-yyyy contains no commas, which keeps the custom filter string split-safe in
            // filterTransactions.
            val sdf = SimpleDateFormat("dd-MM-yyyy")


            // Only year, month and day change here, so the midnight time that onCreate set on
            // myCalendar is kept as the start of the chosen day.
            date1 = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, month)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The tag holds the epoch milliseconds as a string, and the submit button copies
                // it into the filter string.
                bindingDialog.fromDate.text = "" + sdf.format(myCalendar.time)
                bindingDialog.fromDate.tag = "" + myCalendar.timeInMillis
            }
            // A picked end date is moved to the last millisecond of that day, so the whole day is
            // covered.
            date2 = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                myCalendar2.set(Calendar.YEAR, year)
                myCalendar2.set(Calendar.MONTH, month)
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                myCalendar2.set(Calendar.HOUR_OF_DAY, 23)
                myCalendar2.set(Calendar.MINUTE, 59)
                myCalendar2.set(Calendar.SECOND, 59)
                myCalendar2.set(Calendar.MILLISECOND, 999)
                bindingDialog.toDate.text = "" + sdf.format(myCalendar2.time)
                bindingDialog.toDate.tag = "" + myCalendar2.timeInMillis

            }
            // SingleClickListener routes the click to onSingleClick; the popup is anchored below
            // the export button.
            pdfBtn.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View?) {
                    this@Expense_Cashbook_Filter.exportPopup(pdfBtn)
                }

            })
            navBack.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View?) {
                    this@Expense_Cashbook_Filter.finish()

                }

            })
            // Each filter card follows the same pattern: highlight this card, then apply the
            // matching filter name.
            cashinFilter.setOnClickListener {
                cashinFilter.selectFilter(cashinTxt, true)
                filterTransactions("Income")
            }
            cashoutFilter.setOnClickListener {
                cashoutFilter.selectFilter(cashoutTxt, true)
                filterTransactions("Expense")
            }
            todayFilter.setOnClickListener {
                todayFilter.selectFilter(todayTxt, true)
                filterTransactions("Today")
            }
            weekFilter.setOnClickListener {
                weekFilter.selectFilter(weekTxt, true)
                filterTransactions("Week")
            }
            monthFilter.setOnClickListener {
                monthFilter.selectFilter(monthTxt, true)
                filterTransactions("Month")
            }
            customFilter.setOnClickListener {
                // A new sheet and a new binding are built on every tap, with the fields filled
                // from the current calendars.
                val dialog = BottomSheetDialog(
                    this@Expense_Cashbook_Filter,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                )
                // A transparent window background, so only the inflated layout is drawn.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                bindingDialog = ExpenseCustomDateBinding.inflate(dialog.layoutInflater)
                dialog.setContentView(bindingDialog.root)
                bindingDialog.fromDate.text = sdf.format(myCalendar.time)
                // Here the tag is a Long, while the pickers store a String. Both give the same
                // text when concatenated on submit.
                bindingDialog.fromDate.tag = myCalendar.timeInMillis
                bindingDialog.toDate.text = sdf.format(myCalendar2.time)
                bindingDialog.toDate.tag = myCalendar2.timeInMillis
                bindingDialog.fromDate.setOnClickListener {
                    val fromDatePickerDialog = DatePickerDialog(
                        this@Expense_Cashbook_Filter,
                        date1,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    val datePicker: DatePicker = fromDatePickerDialog.datePicker
                    // The start picker cannot go past the current end, so the range cannot be
                    // reversed.
                    datePicker.maxDate = myCalendar2.timeInMillis

                    fromDatePickerDialog.show()
                }
                bindingDialog.toDate.setOnClickListener {
                    val fromDatePickerDialog = DatePickerDialog(
                        this@Expense_Cashbook_Filter,
                        date2,
                        myCalendar2.get(Calendar.YEAR),
                        myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH)
                    )
                    val datePicker: DatePicker = fromDatePickerDialog.datePicker
                    // The end picker cannot go before the current start.
                    datePicker.minDate = myCalendar.timeInMillis

                    fromDatePickerDialog.show()


                }
                bindingDialog.submitBtn.setOnClickListener {
                    // selectFilter clears dateFilter, so the range label has to be written after
                    // it and not before.
                    customFilter.selectFilter(customTxt, true)

                    binding.dateFilter.text =
                        "" + bindingDialog.fromDate.text + " to " + bindingDialog.toDate.text
                    // Builds a string such as "Custom,1000,2000,a to b". filterTransactions splits
                    // on commas, takes parts[1] as the start and parts[2] as the end, and the
                    // trailing label is ignored.
                    filterTransactions("Custom," + bindingDialog.fromDate.tag + "," + bindingDialog.toDate.tag + "," + bindingDialog.fromDate.text + " to " + bindingDialog.toDate.text)
                    dialog.dismiss()
                }
                if (!dialog.isShowing)
                    dialog.show()
            }
            // The pager gets its single expense fragment, and filterTransactions relies on that
            // fragment being first in the fragment manager.
            setupViewPager(mainViewPager)
            mainViewPager.addOnPageChangeListener(PageChangeListener())
            select.setOnClickListener {
                showAccountDialog()
            }
            // Shows the active account's name as soon as the screen opens.
            showActiveAccount()
        }


    }

    /**
     * Registered on the pager, but every callback is empty, so page changes trigger nothing.
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    /**
     * Resets all six filter cards to exp_white1 with exp_trans text and clears the date label.
     * When bool is true, the receiver card is then set to exp_filterCrdSelect and the given text
     * to exp_white1, so at most one card stays highlighted. With false, nothing is highlighted, as
     * after an account switch.
     */
    private fun CardView.selectFilter(textView: TextView, bool: Boolean) {
        val color = R.color.exp_white1
        val textcolor = R.color.exp_trans
        with(binding) {
            todayFilter.setCardColor(color)
            todayTxt.setTextColorRes(textcolor)
            weekFilter.setCardColor(color)
            weekTxt.setTextColorRes(textcolor)
            monthFilter.setCardColor(color)
            monthTxt.setTextColorRes(textcolor)
            customFilter.setCardColor(color)
            customTxt.setTextColorRes(textcolor)
            cashinFilter.setCardColor(color)
            cashinTxt.setTextColorRes(textcolor)
            cashoutFilter.setCardColor(color)
            cashoutTxt.setTextColorRes(textcolor)
            dateFilter.text = ""

            if (bool) {
                this@selectFilter.setCardColor(R.color.exp_filterCrdSelect)
                textView.setTextColor(ContextCompat.getColor(this@Expense_Cashbook_Filter, color))
            }
        }
    }

    /**
     * The ActivityCallback members below do nothing or return fixed values: no selection mode and
     * an empty page name.
     */
    override fun onDataChanged() {

    }

    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun onSelectionModeChanged(enabled: Boolean) {

    }

    override fun getPageName(): String {
        return ""
    }

    override fun onDeleteModeChanged(enabled: Boolean) {

    }

    override fun onSearchModeChanged(enabled: Boolean) {

    }

    /**
     * Called by AccountListAdapter when a row is tapped. Every flagged account is cleared first
     * and then only the tapped acID is flagged, so exactly one account is active afterwards. The
     * name and pager are refreshed for the new account, all filter highlights are cleared, and the
     * export button is shown only if that account has transactions.
     */
    override fun onItemClick(hashMap: HashMap<String, Any>, page_name: String, view: View) {
        val db = openOrCreateDatabase("myDB1", MODE_PRIVATE, null)
        db.execSQL("UPDATE  accountTable SET isActive = '0' WHERE isActive = '1'")
        // The acID is taken from the row map that showAccountDialog built and bound as a
        // parameter.
        db.execSQL("UPDATE  accountTable SET isActive = '1' WHERE acID = ?", arrayOf<Any?>(hashMap["acID"].toString()))
        tracker.putBoolean(this@Expense_Cashbook_Filter, "FILTER_CLICK", true)
        with(binding) {
            showActiveAccount()
            // Setting a new adapter recreates the expense fragment, so it loads the newly active
            // account.
            setupViewPager(mainViewPager)
            customFilter.selectFilter(customTxt, false)
            val passbookselect: Cursor = db.rawQuery(
                "select * from transactionTable where acID =(select acID from accountTable where isActive = '1') order by date DESC",
                null
            )

            // The cursor is only counted, and pdfBtn is hidden when the account has no rows.
            if (passbookselect != null && passbookselect.count != 0) {
                pdfBtn.visibility = View.VISIBLE
            } else {
                pdfBtn.visibility = View.GONE
            }
            passbookselect.close()
        }
        // viewAcdialog is the sheet that produced this click, so closing it returns to the filter
        // screen.
        viewAcdialog.dismiss()
    }


    /**
     * Shows the two export choices in a popup under the given anchor. PDF is delegated to the
     * expense fragment, and CSV goes to exportCsv with a file named by the current epoch
     * milliseconds.
     */
    fun exportPopup(view: View) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.expense_export, null)
        val popupWindow =
            PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val exportPDF: LinearLayout = popupView.findViewById(R.id.exportPDF)
        val exportExcel: LinearLayout = popupView.findViewById(R.id.exportExcel)
        val lineView = popupView.findViewById<View>(R.id.lineView)
        val txt1 = popupView.findViewById<TextView>(R.id.txt1)
        val txt2 = popupView.findViewById<TextView>(R.id.txt2)
        txt1.text = "  Export to PDF  "
        txt2.text = "  Export to Excel  "


        exportPDF.setOnClickListener {


            popupWindow.dismiss()
            Toast.makeText(this@Expense_Cashbook_Filter, "Please wait...", Toast.LENGTH_LONG).show()

            // Assumes the first fragment in the manager is the pager's Expense_ExpenseFragment, as
            // added by setupViewPager.
            val fragment =
                supportFragmentManager.fragments[0] as Expense_ExpenseFragment
            fragment.exportPdf(this@Expense_Cashbook_Filter)
        }
        exportExcel.setOnClickListener {
            popupWindow.dismiss()
            // The path is under the app's private files directory, in an "Expense Manager" folder
            // that exportCsv creates when needed.
            exportCsv(filesDir.path + "/Expense Manager/Expense Manager" + Calendar.getInstance().timeInMillis + ".csv")
        }

        // Set a blank background drawable
        popupWindow.setBackgroundDrawable(
            BitmapDrawable(resources,
                Bitmap.createBitmap(1,
                    1,
                    Bitmap.Config.ARGB_8888
                )))

        // Set outside touchable to true
        popupWindow.isOutsideTouchable = true

        // Show the popup window near the source button
        if (!this.isFinishing) {
            // Not shown while the activity is finishing, because its window may already be going
            // away.
            popupWindow.showAsDropDown(view)
        }
    }

    /**
     * Takes a color resource id and resolves it against this activity before applying it.
     */
    private fun CardView.setCardColor(color: Int) {
        setCardBackgroundColor(ContextCompat.getColor(this@Expense_Cashbook_Filter, color))
    }

    private fun TextView.setTextColorRes(color: Int) {
        setTextColor(ContextCompat.getColor(this@Expense_Cashbook_Filter, color))
    }

    /**
     * Puts the first row flagged isActive '1' into the account label. If no account is flagged,
     * the label keeps its previous text.
     */
    private fun showActiveAccount() {
        binding.run {
            val db = database
            val activeAc: Cursor = db.rawQuery("SELECT * FROM accountTable where isActive='1'",
                null
            )
            if (activeAc.count != 0 && activeAc.moveToFirst()) {
                account.text =
                    activeAc.getString(activeAc.getColumnIndexOrThrow("ac_name"))
            }
            activeAc.close()
        }

    }

    /**
     * Builds a fresh adapter holding one Expense_ExpenseFragment constructed with 2 and titled
     * Expenses. It is called from onCreate and again after each account switch.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(Expense_ExpenseFragment(2), "Expenses")
        viewPager.adapter = adapter
    }

    /**
     * Lists every account in a bottom sheet. The active one is put first and the others keep
     * cursor order, and each row carries its transaction count. Adding a new account is hidden
     * here, and the adapter reports taps back to onItemClick.
     */
    private fun showAccountDialog() {
        viewAcdialog = BottomSheetDialog(this,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        viewAcdialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        viewAcdialog.setContentView(R.layout.expense_list_account)
        val accyclerview: RecyclerView? = viewAcdialog.findViewById(R.id.acCycle)
        val addNewAc: CardView? = viewAcdialog.findViewById(R.id.addNewAc)
        // The shared account-list layout includes an add button, which this screen hides.
        addNewAc?.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this@Expense_Cashbook_Filter)
        accyclerview?.layoutManager = layoutManager
        accyclerview?.itemAnimator = DefaultItemAnimator()
        val db = openOrCreateDatabase("myDB1",
            Context.MODE_PRIVATE,
            null
        )

        val acCursor = db.rawQuery("SELECT * FROM accountTable", null)

        // With zero accounts, arrayList is not cleared, so rows from an earlier opening stay in
        // it.
        if (acCursor.count != 0) {
            arrayList.clear()
            for (ac in 0 until acCursor.count) {
                acCursor.moveToPosition(ac)
                val hashMap = HashMap<String, String>()
                hashMap["acID"] = acCursor.getString(acCursor.getColumnIndexOrThrow("acID"))
                hashMap["ac_name"] = acCursor.getString(acCursor.getColumnIndexOrThrow("ac_name"))
                hashMap["isActive"] = acCursor.getString(acCursor.getColumnIndexOrThrow("isActive"))
                // position records the row's cursor index before the active row is moved to the
                // front. For example, an active account at cursor index 2 sits at list index 0 but
                // keeps position "2".
                hashMap["position"] = ac.toString()

                if (hashMap["isActive"].equals("1")) {
                    // Inserting at index 0 keeps the active account at the top of the list.
                    arrayList.add(0, hashMap)
                } else {
                    arrayList.add(hashMap)
                }
                val cursortran = db.rawQuery("SELECT * FROM transactionTable where acID=?",
                    arrayOf(hashMap["acID"].toString()))
                // The map is already in arrayList, so adding the count after insertion still
                // reaches the adapter, for example "5 Entries".
                hashMap["entries"] = cursortran.count.toString() + " Entries"
                cursortran.close()
            }
        }
        acCursor.close()

        accountAdapter =
            AccountListAdapter(this, arrayList, "AC_NAME", this)
        accyclerview?.adapter = accountAdapter
        // Any exception from show is caught and ignored, so in that case the sheet simply does not
        // appear.
        try {
            viewAcdialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Tells the fragment which filter to apply and toggles the export button from a count that
     * this method queries itself. Income and Expense match the category column. Every other name
     * becomes a millisecond window on date, with both ends included, for the active account.
     */
    private fun filterTransactions(sortName: String) {
        when (sortName) {
            "Income", "Expense" -> {
                // Category-based query
                val transactionList = database.rawQuery(
                    "select * from transactionTable where category='" + sortName
                            + "' and acID =(select acID from accountTable where isActive = '1') order by date DESC", null
                )
                // The fragment receives the raw filter name and does its own filtering of the list
                // it shows.
                val fragment = supportFragmentManager.fragments[0] as Expense_ExpenseFragment
                fragment.applyFilter(sortName)
                if (transactionList != null && transactionList.count != 0) {
                    binding.pdfBtn.visibility = View.VISIBLE
                } else {
                    binding.pdfBtn.visibility = View.GONE
                }
                transactionList.close()
            }
            else -> {
                // Date-based query
                val toDate: Long
                val startDate: Long

                when {
                    // From today's midnight (seconds, minutes and 12-hour hour zeroed, AM
                    // selected) up to the current moment.
                    sortName == "Today" -> {
                        toDate = Calendar.getInstance().timeInMillis
                        val cal = Calendar.getInstance()
                        cal.set(Calendar.SECOND, 0)
                        cal.set(Calendar.MINUTE, 0)
                        cal.set(Calendar.HOUR, 0)
                        cal.set(Calendar.AM_PM, 0)
                        startDate = cal.timeInMillis
                    }
                    // Moving the day field back by 7 gives a rolling window of the last seven
                    // days, ending now. It is not tied to a calendar week.
                    sortName == "Week" -> {
                        toDate = Calendar.getInstance().timeInMillis
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DAY_OF_WEEK, -7)
                        startDate = cal.timeInMillis
                    }
                    sortName == "Month" -> {
                        // The current month's bounds come from DateRangeUtils as a pair, first the
                        // start and second the end.
                        val date = DateRangeUtils.getCurrentMonthRange()
                        startDate = date.first
                        toDate = date.second
                    }
                    sortName.startsWith("Custom") -> {
                        val parts = sortName.split(",")
                        // These are the epoch millisecond tags copied from the custom dialog. A
                        // value that is not a number would make toLong throw here.
                        startDate = parts[1].trim().toLong()
                        toDate = parts[2].trim().toLong()
                    }
                    else -> {
                        // Any other name gives the window 0 to 0.
                        startDate = 0
                        toDate = 0
                    }
                }

                // Both bounds are Longs, so they are written into the SQL as plain numbers.
                val transactionList = database.rawQuery(
                    "select * from transactionTable where date between $startDate and $toDate and "
                            + "acID =(select acID from accountTable where isActive = '1') order by date DESC ", null
                )
                val fragment = supportFragmentManager.fragments[0] as Expense_ExpenseFragment
                fragment.applyFilter(sortName)
                if (transactionList != null && transactionList.count != 0) {
                    binding.pdfBtn.visibility = View.VISIBLE
                } else {
                    binding.pdfBtn.visibility = View.GONE
                }
                transactionList.close()
            }
        }
    }


    /**
     * Writes every transaction of the active account, oldest first, to a CSV file with a running
     * balance, then opens it in an external viewer. If the account has no rows, nothing is written
     * and a Data not found toast is shown.
     */
    private fun exportCsv(filePath: String) {
        val csvFile = File(filePath)
        try {
            val cursor = database.rawQuery(
                "select * from transactionTable where acID =(select acID from accountTable where isActive = '1') order by date ASC",
                null
            )
            if (cursor != null && cursor.count != 0) {
                // Creates the Expense Manager folder the first time a file is exported.
                csvFile.parentFile?.mkdirs()
                try {
                    val fileWriter = FileWriter(csvFile)
                    val csvWriter = CsvFileWriter(fileWriter)
                    try {
                        csvWriter.writeNext(arrayOf("S.No",
                            "Date",
                            "Descripton",
                            "Type",
                            "Category",
                            "Amount",
                            "Balance"))
                        val transactionCount = cursor.count
                        // Rows are read in ascending date order, so the balance builds up in time
                        // order. For example, Income 100 followed by Expense 30 gives balances of
                        // 100.00 and then 70.00.
                        var balance = 0.0f
                        for (i in 0 until transactionCount) {
                            cursor.moveToPosition(i)
                            val pattern = "dd/MM/yyyy"
                            val sdf = SimpleDateFormat(pattern)
                            val date = sdf.format(Date(cursor.getLong(cursor.getColumnIndexOrThrow("date"))))
                            val tittle = cursor.getString(cursor.getColumnIndexOrThrow("description"))
                            val type = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"))
                            // The Category column of the CSV is filled from the Reason column, and
                            // Type comes from transactionType.
                            val category = cursor.getString(cursor.getColumnIndexOrThrow("Reason"))
                            val amount = cursor.getFloat(cursor.getColumnIndexOrThrow("amount"))
                            // Only the type "Income" adds to the balance, and every other type
                            // subtracts from it.
                            if (type == "Income") {
                                balance += amount
                            } else {
                                balance -= amount
                            }
                            csvWriter.writeNext(arrayOf<String?>((i + 1).toString(),
                                date,
                                tittle.toString(),
                                type.toString(),
                                category.toString(),
                                amount.toString(),
                                "" + String.format("%.2f", balance)))
                        }
                    } finally {
                        // Closing the writer in finally releases the file even when a row fails to
                        // read.
                        csvWriter.close()
                    }
                } finally {
                    cursor.close()
                }
                try {
                    // Uses the package name as the FileProvider authority to turn the private file
                    // into a content URI that another app can open.
                    val contentUri = FileProvider.getUriForFile(this,
                        packageName,
                        File(filePath)
                    )
                    System.out.println("FileProvider : $contentUri")
                    val excelIntent = Intent(Intent.ACTION_VIEW)
                    excelIntent.setDataAndType(contentUri, "text/csv")
                    // Gives the receiving viewer read access to this single URI.
                    excelIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(excelIntent)
                } catch (activityNotFound: ActivityNotFoundException) {
                    // When no app can handle text/csv, the user is told to install a viewer and
                    // the file stays where it was written.
                    System.out.println("souuuut : $activityNotFound")
                    Toast.makeText(this@Expense_Cashbook_Filter,
                        "Excel viewer not found. Download Excel viewer from Playstore",
                        Toast.LENGTH_LONG)
                        .show()
                }
            } else {
                cursor?.close()
                Toast.makeText(this@Expense_Cashbook_Filter,
                    "Data not found",
                    Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: IOException) {
            // I/O failures while creating or writing the file are logged and the user is not told
            // about them.
            e.printStackTrace()
            Log.e("csvvvvv", e.message.toString())
        }
    }

}
