/*
 * Adds, edits or deletes one income or expense row in transactionTable, with the mode taken from
 * the "from" intent extra: addIncome, addExpense, editIncome or editExpense. onCreate opens the
 * "myDB1" database, fills the reason list from ReasonTable through loadReasons and binds it to a
 * spinner. In the edit modes it then fills the fields and the calendar from intent extras. The
 * save listener checks the input, then inserts or updates the row; both it and deleteTransaction
 * show a short progress dialog, set DashboardState.isAddEditCalledOnDashboard and finish after 100
 * ms. Picking the "ADD NEW REASON" entry turns that placeholder row into the typed reason and
 * inserts a new placeholder.
 */
package brinoria.budget.cashbook.cashbook_lib_new.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import res.R

import db.DatabaseHelper

import databinding.AddExpenseBinding
import databinding.OptionsSheetBinding

import utils.DashboardState
import utils.SingleClickListener

/**
 * Form state lives in fields that the nested SaveClickListener reads and writes directly.
 * database, myCalendar, helper and intentFrom are set in onCreate. reason is set only by the
 * spinner's onItemSelected, so a save needs the spinner to have reported a selection first.
 */
class Expense_AddExpenseActivity : AppCompatActivity() {

    /**
     * This list instance is the adapter's backing list. loadReasons clears and refills it in
     * place, so myAdapter.notifyDataSetChanged is enough to show a reload.
     */
    val reasons: ArrayList<String> = ArrayList()
    private var transactionType: String? = null
    /**
     * Set from amountInput by the save listener or through setAmount. The float value is
     * concatenated straight into the insert and update SQL.
     */
    private var amount = 0f
    private lateinit var categories: ArrayList<String>
    lateinit var database: SQLiteDatabase
    lateinit var description: String
    lateinit var helper: DatabaseHelper
    lateinit var categoryOfExpense: String
    lateinit var dateOfExpense: Date
    lateinit var myCalendar: Calendar
    lateinit var progressDialog: ProgressDialog
    lateinit var intentFrom :String

    lateinit var myAdapter: ArrayAdapter<*>
    lateinit var mySpinner: Spinner
    lateinit var reason: String
    /**
     * The raw, untrimmed text typed into the new-reason dialog. reason gets the same text, and
     * that text is trimmed only when written to SQL.
     */
    lateinit var reason2 : String
    lateinit var reason1 : EditText
    private lateinit var spinnerid:String
    /**
     * Row id of the transaction being edited, read from the "id" extra with -1 as the default. It
     * stays 0 in the add modes and is used in the WHERE clause of both update and delete.
     */
    var id:Int = 0
        private set
    /**
     * Spinner index to go back to when the new-reason dialog closes without saving. It is 1 by
     * default and becomes the index of the matched reason in the edit modes.
     */
    var selectedPosition:Int = 0
        private set
    private lateinit var binding: AddExpenseBinding

    /**
     * Handles the save button through SingleClickListener. It keeps the binding and the activity,
     * and writes the activity's private fields directly, which a nested class is allowed to do.
     */
    private class SaveClickListener(private val binding: AddExpenseBinding, private val activity: Expense_AddExpenseActivity) : SingleClickListener() {
        override fun onSingleClick(v: View?) {

         if(binding.amountInput.text.toString().trim().isEmpty() || binding.amountInput.text.toString().trim() == "." || binding.amountInput.text.toString().trim() == "0" || binding.amountInput.text.toString().trim().toDouble() ==0.0 ){
             binding.amountInput.requestFocus()
             Toast.makeText(activity,"Amount cannot be empty or zero",Toast.LENGTH_SHORT).show()
         }
         else if(binding.descriptionInput.text.toString().trim().isEmpty()){
             binding.descriptionInput.requestFocus()
             Toast.makeText(activity,"Write some description",Toast.LENGTH_SHORT).show()
         }
         else{
             // Single quotes in the description are doubled, so "Tom's" is stored as the SQL
             // literal 'Tom''s'. The description is not trimmed here, although the emptiness check
             // above trims.
             activity.amount = binding.amountInput.text.toString().trim().toFloat()
             activity.description = binding.descriptionInput.text.toString().replace("'", "''")
             Log.i("almighty_push","amount :  "+activity.amount)
             Log.i("almighty_push","description :  "+activity.description)
             // The date is whatever myCalendar holds: the current time, the picked day, or the
             // "date" extra in the edit modes.
             activity.dateOfExpense = activity.myCalendar.time
             // The income modes give "Income" and every other mode gives "Expense". This one value
             // is written to both the category and transactionType columns.
             if(activity.intentFrom == "addIncome" || activity.intentFrom == "editIncome"){
                 activity.categoryOfExpense = "Income"
             }
             else{
                 activity.categoryOfExpense = "Expense"
             }

             // acID stays "" when accountTable has no row with isActive='1'. Otherwise it is the
             // acID of the first such row.
             var acID = ""
             // Only the two add modes insert. Every other mode updates the row matching id and
             // leaves its acID unchanged.
             if (activity.intentFrom == "addIncome" || activity.intentFrom == "addExpense") {
                 val acCursor = activity.database.rawQuery("SELECT * FROM accountTable where isActive='1'", null)
                 if (acCursor.count != 0){
                     if (acCursor.moveToFirst()){
                         acID = acCursor.getString(acCursor.getColumnIndexOrThrow("acID"))
                     }
                 }
                 acCursor.close()

                 // The date is stored as epoch milliseconds from Date.time. The reason is trimmed
                 // and has its quotes doubled, like the description.
                 activity.helper.executeSql("insert into transactionTable(amount,category,description,date,transactionType,reason,acID) values(" + activity.amount + ",'" + activity.categoryOfExpense + "','" + activity.description + "'," + activity.dateOfExpense.time + ",'" + activity.categoryOfExpense + "','" + activity.reason.trim().replace("'", "''")+"','"+acID+"'" + ")")

                 val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                 keyboard.hideSoftInputFromWindow(binding.descriptionInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                 Toast.makeText(activity, "Transaction Added", Toast.LENGTH_SHORT).show()

             } else {
                 activity.helper.executeSql("update transactionTable set amount=" + activity.amount + ",category='" + activity.categoryOfExpense + "',description='" + activity.description + "',date=" + activity.dateOfExpense.time + ",transactionType='" + activity.categoryOfExpense + "',reason='" + activity.reason.trim().replace("'", "''") + "' where id=" + activity.id)

                 val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                 Toast.makeText(activity, "Transaction Updated", Toast.LENGTH_SHORT).show()
             }

             // The progress dialog cannot be cancelled. After 100 ms it is dismissed, the
             // dashboard flag is set and the activity finishes. Looper.myLooper() is non-null
             // because click callbacks run on the main thread.
             activity.progressDialog = ProgressDialog(activity, R.style.MyTheme)
             activity.progressDialog.setCancelable(false)
             activity.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small)
             activity.progressDialog.show()
             val handler = Handler(Looper.myLooper()!!)
             handler.postDelayed({
                 activity.progressDialog.dismiss()
                 DashboardState.isAddEditCalledOnDashboard = true
                 activity.finish()
             }, 100)
         }

        }
    }

    /**
     * Opens the picker at the calendar's current day. The callback writes only the year, month and
     * day back, so the time of day in myCalendar is kept. The month is zero-based in both
     * directions, and maxDate stops any pick later than now.
     */
    private fun showDatePicker() {
        val datePicker = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = month
            myCalendar[Calendar.DAY_OF_MONTH] = day
            updateDateText()
        }
        val dialog = DatePickerDialog(this, datePicker, myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH])
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    /**
     * Shows the calendar day as dd-MM-yyyy, with day and month padded to two digits and a
     * four-digit year. The SimpleDateFormat uses the default locale.
     */
    private fun updateDateText() {
        val date = myCalendar.time
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        binding.dateText.text = sdf.format(date)
    }



    /**
     * Plain accessors for the private amount field, which the save listener also writes directly.
     */
    fun getAmount(): Float {
        return amount
    }

    fun setAmount(amount: Float) {
        this.amount = amount
    }

    /**
     * Closes the handle that onCreate opened. The DatabaseHelper instance is not closed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        database.close()
    }

    /**
     * Refills reasons from ReasonTable. The INCOME rows are used for the two income modes and the
     * EXPENSE rows for any other value of "from". The text comes from column index 1, so the
     * result depends on that table's column order. Any exception only logs and shows a toast,
     * which can leave the list partly filled.
     */
    fun loadReasons() {
        try{

            reasons.clear()

            // Read here as well because onCreate calls this before it sets intentFrom. A missing
            // extra becomes the string "null" and takes the EXPENSE branch.
            intentFrom = intent.getStringExtra("from").toString()

            when (intentFrom) {

                "addIncome", "editIncome" -> {
                    val query1 = "SELECT * FROM ReasonTable WHERE Reasontype = 'INCOME' "
                    val cursor1 = database.rawQuery(query1, null)

                    if (cursor1.moveToFirst()) {
                        do {

                            reasons.add(cursor1.getString(1))
                            val count3 = cursor1.getString(1)
                            println("COUNT : $count3")
                        } while (cursor1.moveToNext())
                    }
                    cursor1.close()
                }

                else -> {
                    val query2 = "SELECT * FROM ReasonTable WHERE Reasontype = 'EXPENSE' "
                    val cursor2 = database.rawQuery(query2, null)

                    if (cursor2.moveToFirst()) {
                        do {

                            reasons.add(cursor2.getString(1))
                            println("COUNT : ${cursor2.getString(1)}")
                        } while (cursor2.moveToNext())
                    }
                    cursor2.close()
                }

            }


        } catch (e: Exception) {
            println("test query error : ${e.message}")
            Toast.makeText(applicationContext, "Error encountered.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The reasons are loaded before the adapter is built, so the spinner starts with the full
     * list. Helper, calendar and mode set-up come after the spinner wiring. In the edit modes, if
     * the "Reason" extra matches no entry, selectedPosition stays 1 and the spinner's position is
     * left unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddExpenseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads and the reason edits go through this handle. Transaction writes go through
        // helper.executeSql.
        database = openOrCreateDatabase("myDB1", MODE_PRIVATE, null)

        loadReasons()





        mySpinner = findViewById(R.id.categorySpinner1)

        myAdapter = ArrayAdapter(this,R.layout.asdp, reasons)
        mySpinner.adapter = myAdapter

        mySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // reason follows every selection, including the placeholder entry itself.
                reason = reasons[position].toString()

                // Choosing the placeholder opens a dialog that asks for a new reason of the
                // current mode's type.
                if(reasons[position] == "ADD NEW REASON"){

                    // Becomes true only after a reason is saved. The dismiss listener uses it to
                    // decide whether to restore the previous selection.
                    var status = false

                    val dialog = Dialog(this@Expense_AddExpenseActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(true)
                    dialog.setContentView(R.layout.asdp1)
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val tv_ok = dialog.findViewById<TextView>(R.id.btn_yes)
                    val tv_cancel = dialog.findViewById<TextView>(R.id.btn_no)

                    // Whitespace-only input is rejected. Duplicates are checked against the
                    // trimmed text, so " Rent " is refused when "Rent" is already listed.
                    tv_ok.setOnClickListener {
                        reason1 = dialog.findViewById<View>(R.id.reason1) as EditText
                        reason2 = reason1.text.toString()
                        reason = reason1.text.toString()

                        if (reason2.trim().isEmpty()) {
                            Toast.makeText(
                                this@Expense_AddExpenseActivity,
                                "Enter valid reason ",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        } else {
                            for (i in 0 until reasons.size) {
                                if (reasons[i] == reason2.trim()) {
                                    Toast.makeText(
                                        this@Expense_AddExpenseActivity,
                                        "Already have this reason",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setOnClickListener
                                }
                            }

                            status = true

                            // Reads the mode again so the reason type matches the current screen.
                            intentFrom = intent.getStringExtra("from").toString()

                            // When the input is only one, three or five quotes, the placeholder
                            // row of this type is renamed and a new placeholder row is inserted.
                            if(reason2 == "'" || reason2 == "'''" || reason2 == "'''''"){
                                // The type is passed as a bound argument, while the reason text is
                                // concatenated into the SQL with its quotes doubled.
                                val reasonType = if (intentFrom == "addIncome" || intentFrom == "editIncome") "INCOME" else "EXPENSE"
                                database.execSQL("UPDATE  ReasonTable SET REASON = '"+ reason2.replace("'","''").trim()+"' WHERE REASON = 'ADD NEW REASON' and Reasontype = ? ", arrayOf<Any?>(reasonType))
                                database.execSQL("insert into ReasonTable (REASON,Reasontype) values ('ADD NEW REASON', ?)", arrayOf<Any?>(reasonType))
                            }else{
                                // Each of the four known modes renames its type's placeholder row
                                // to the trimmed text, then inserts a new placeholder so "ADD NEW
                                // REASON" stays in the list. Any other mode changes nothing.
                                if(intentFrom == "addIncome"){
                                    database.execSQL("UPDATE  ReasonTable SET REASON = '"+ reason2.trim().replace("'", "''")+"' WHERE REASON = 'ADD NEW REASON' and Reasontype = 'INCOME' ")
                                    database.execSQL("insert into ReasonTable (REASON,Reasontype) values ('ADD NEW REASON', 'INCOME')")
                                }else if(intentFrom == "addExpense"){
                                    database.execSQL("UPDATE  ReasonTable SET REASON = '"+ reason2.trim().replace("'", "''")+"' WHERE REASON = 'ADD NEW REASON' and Reasontype = 'EXPENSE' ")
                                    database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('ADD NEW REASON', 'EXPENSE' )")
                                }else if(intentFrom == "editIncome"){
                                    database.execSQL("UPDATE  ReasonTable SET REASON = '"+ reason2.trim().replace("'", "''")+"' WHERE REASON = 'ADD NEW REASON' and Reasontype = 'INCOME' ")
                                    database.execSQL("insert into ReasonTable (REASON,Reasontype) values ('ADD NEW REASON', 'INCOME')")
                                }else if(intentFrom == "editExpense"){
                                    database.execSQL("UPDATE  ReasonTable SET REASON = '"+ reason2.trim().replace("'", "''")+"' WHERE REASON = 'ADD NEW REASON' and Reasontype = 'EXPENSE' ")
                                    database.execSQL("insert into ReasonTable (REASON, Reasontype) values ('ADD NEW REASON', 'EXPENSE' )")
                                }
                            }

                            // Reloads into the same list, then tells the adapter the list changed.
                            loadReasons()
                            myAdapter.notifyDataSetChanged()

                            // Selects the newly added entry by an exact text match.
                            for (i in 0 until reasons.size) {
                                if (reasons[i] == reason2) {
                                    mySpinner.setSelection(i)
                                    break
                                }
                            }
                            dialog.dismiss()
                        }
                    }
                    // The dialog is cancelable, so a back press or an outside touch also ends here
                    // and restores the old selection unless a reason was saved.
                    dialog.setOnDismissListener {
                        if(!status){
                            mySpinner.setSelection(selectedPosition)
                        }
                    }
                    // Cancel restores the previous selection before closing.
                    tv_cancel.setOnClickListener {
                        mySpinner.setSelection(selectedPosition)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Default fallback index used when no edit-mode reason match sets it.
        selectedPosition = 1

        helper = DatabaseHelper(this)
        categories = ArrayList()
        myCalendar = Calendar.getInstance()
        updateDateText()
        val intent = intent
        // A missing "from" extra becomes "null", which matches no branch, so the title and labels
        // keep their layout defaults.
        intentFrom = intent.getStringExtra("from").toString()

        when (intentFrom) {

            "addIncome" -> {
                transactionType = "Income"
                title = "Add Income"
                categories.add("Income")
                binding.saveLabel.text = "SAVE"
                binding.optionsButton.visibility = View.GONE

            }

            "addExpense" -> {
                transactionType = "Expense"
                title = "Add Expense"
                categories.add("Expense")
                binding.saveLabel.text = "SAVE"
                binding.optionsButton.visibility = View.GONE
            }
            "editIncome" -> {
                title = "Edit Income"
                binding.saveLabel.text = "UPDATE"
                binding.optionsButton.visibility = View.VISIBLE
                // The amount extra must be present and is a string. It is shown with two decimals
                // in Locale.US, so "12.5" appears as "12.50", and the cursor is then moved to the
                // end.
                binding.amountInput.setText(String.format(Locale.US, "%.2f", intent.getStringExtra("amount")!!.toFloat()))
                binding.amountInput.setSelection(binding.amountInput.text!!.length)
                binding.descriptionInput.setText(intent.getStringExtra("description"))
                binding.descriptionInput.setSelection(binding.descriptionInput.text!!.length)
                // -1 when the caller sent no "id".
                id = intent.getIntExtra("id",-1)
                // Restores the stored reason by searching the loaded list for an exact match.
                spinnerid = getIntent().getStringExtra("Reason").toString()
                for (i in reasons.indices) {
                    if (reasons[i] == spinnerid) {
                        mySpinner.setSelection(i)
                        selectedPosition = i
                        break
                    }
                }
                try {
                    // The "date" extra holds epoch milliseconds as a string. If parsing fails, the
                    // error is logged and the calendar keeps the current time.
                    myCalendar.timeInMillis = intent.getStringExtra("date")!!.toLong()
                    updateDateText()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("almighty_push", "in Date error : ${e.message}")

                }
                // Income type and category are set after the fields are filled. Of the two edit
                // branches, only the income branch sets them at this point.
                transactionType = "Income"
                categories.add("Income")
            }
            "editExpense" -> {
                transactionType = "Expense"
                title = "Edit Expense"
                binding.saveLabel.text = "UPDATE"
                binding.optionsButton.visibility = View.VISIBLE

                binding.amountInput.setText(String.format(Locale.US, "%.2f", intent.getStringExtra("amount")!!.toFloat()))
                binding.amountInput.setSelection(binding.amountInput.text!!.length)
                binding.descriptionInput.setText(intent.getStringExtra("description"))
                binding.descriptionInput.setSelection(binding.descriptionInput.text!!.length)
                id = intent.getIntExtra("id",-1)
                spinnerid = getIntent().getStringExtra("Reason").toString()
                for (i in reasons.indices) {
                    if (reasons[i] == spinnerid) {
                        mySpinner.setSelection(i)
                        selectedPosition = i
                        break

                    }
                }
                try {
                    myCalendar.timeInMillis = intent.getStringExtra("date")!!.toLong()
                    updateDateText()

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i("almighty_push", "exp Date error : ${e.message}")

                }
                categories.add("Expense")
            }
        }

        // Listeners are attached last, after the mode set-up has filled the fields.
        binding.optionsButton.setOnClickListener { showOptionsSheet() }
        binding.saveButton.setOnClickListener(SaveClickListener(binding,this))
        binding.dateButton.setOnClickListener { showDatePicker() }
    }

    /**
     * Shows a bottom sheet with delete and cancel actions. Delete closes the sheet first, then
     * removes the row straight away.
     */
    private fun showOptionsSheet() {
        val bottomSheetDialog = BottomSheetDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
        bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val bottomSheetBinding = OptionsSheetBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetBinding.deleteButton.setOnClickListener {  bottomSheetDialog.dismiss(); deleteTransaction() }
        bottomSheetBinding.cancelButton.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.show()
    }

    /**
     * Deletes the row matching id, then follows the same timed dismiss, flag and finish sequence
     * as a save.
     */
    private fun deleteTransaction() {
        helper.executeSql("delete from transactionTable where id=$id")
        Toast.makeText(this, "Transaction deleted", Toast.LENGTH_SHORT).show()

        progressDialog = ProgressDialog(this, R.style.MyTheme)
        progressDialog.setCancelable(false)

        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small)

        progressDialog.show()

        val handler = Handler(Looper.myLooper()!!)
        handler.postDelayed({
            progressDialog.dismiss()

            DashboardState.isAddEditCalledOnDashboard = true
            finish()

        }, 100)

    }
}
