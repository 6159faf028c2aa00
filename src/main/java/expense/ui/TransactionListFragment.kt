/*
 * Loads transaction rows from the SQLite helper into a list shared through the companion object,
 * works out a running balance for each row, and hands both to a RecyclerView adapter while
 * switching between the list and an empty-state panel. applyFilter picks either a category query
 * or a date-range query, highlights one chip panel, and keeps the host's export and PDF-view flags
 * in step; tapping the active chip clears the filter through the host and reloads every row.
 * onResume shows a progress dialog and 100 ms later refreshes the income and expense totals,
 * reloading the list only when AmountFormatter.dataChanged is set. exportPdf reads the same shared
 * list to build an HTML table, renders it in an off-screen WebView, prints it to a PDF file and
 * then opens that file in a viewer app. The host activity must implement FilterCallbacks, because
 * onAttach casts the context to it.
 */
package expense.ui

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import res.DrawableRes
import res.StyleRes
import app.transactions.TransactionAdapter
import app.database.AppDatabaseHelper
import app.binding.RelativeScreenBinding
import app.model.Transaction
import app.util.AmountFormatter
import utils.FilterCallbacks
import com.ixvemex.smarttools.intrest_cal.PdfPrinter
import utils.StorageUtil

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * onAttach must run before any load method, and onCreateView must assign binding and
 * transactionEntries before them, because every load method writes into binding and
 * stateController.
 */
class TransactionListFragment : Fragment() {

    /**
     * Written only by refreshTotals, which sums over the whole table whatever filter is active.
     */
    private var totalIncome : Float = 0f
    private var totalExpense : Float = 0f
    /**
     * The host activity, cast in onAttach; the load methods set its export and PDF-view flags, and
     * refreshTotals asks it for the active filter.
     */
    lateinit var stateController: FilterCallbacks
    /**
     * A new dialog is built on every onResume and dismissed in finishLoading.
     */
    lateinit var progressDialog : ProgressDialog
    lateinit var databaseHelper: AppDatabaseHelper
    lateinit var binding: RelativeScreenBinding

    /**
     * Parallel to transactionEntries: index i holds the formatted balance after entry i, counting
     * from the oldest entry in the loaded set. Each load method rebuilds it.
     */
    private val runningBalances = ArrayList<String>()
    /**
     * The list lives in the companion so the static exportPdf can read the last loaded rows
     * without a fragment instance. It is shared by all instances, and reading it before any
     * onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    companion object{
        // to store transaction entries values from db
        private lateinit var transactionEntries: MutableList<Transaction>
        private lateinit var customAdapter: TransactionAdapter

        // Set by createPdfFile and read later in the print callback, both as the print job name
        // and to rebuild the file path, so it always refers to the most recently created file.
        var fileName = ""

        // Creates an empty file named from the current epoch millis. For a millis value of 12345
        // the name becomes "Expense_Manager12345.pdf". An IOException from file creation
        // propagates to the caller.
        @Throws(IOException::class)
        fun createPdfFile(context: Context?): File {
            // Define the directory where the PDF file will be saved
            fileName = "Expense Manager${Calendar.getInstance().timeInMillis}.pdf"

            // With a numeric millis suffix only the space is actually replaced; the dash and colon
            // replacements change nothing in this name.
            fileName = fileName.replace("-","_").replace(" ","_").replace(":","_")

            // The !! throws NullPointerException when context is null, even though the parameter
            // is declared nullable.
            val directory = StorageUtil.getPdfDirectory(context!!)

            // Create the PDF file
            val pdfFile = File(directory, fileName)
            // createNewFile returns false instead of throwing when the file already exists; that
            // result is ignored, and the existing file is reused.
            pdfFile.createNewFile()
            return pdfFile
        }

        // Returns without any feedback when nothing has been loaded yet. Otherwise the rendering
        // is asynchronous: the file is created and printed from a delayed callback on the WebView
        // client, so the method returns long before the PDF exists.
        fun exportPdf(context: Context) {

            if(transactionEntries.isEmpty()) return

            // Accumulates from zero over the loaded set only, so under a filter the balances cover
            // just the filtered rows.
            var balance = 0f
            val webView = WebView(context)

            // The table header and CSS; each loop pass appends one row, and the closing table and
            // html tags are added only when the page is loaded.
            var strHtml : String = """<!DOCTYPE html>
    <html>
    <head>
    <style>
    table {
      font-family: arial, sans-serif;
      border-collapse: collapse;
      width: 100%;
    }
    
    td {
      border: 1px solid #dddddd;
      padding: 8px;
    }
    
     th {
      border: 1px solid #dddddd;
      text-align: center;
      padding: 8px;
    }
    
    tr:nth-child(even) {
      background-color: #dddddd;
    }
    </style>
    </head>
    <body>
    
    <h2><center>Expense Manager</p></center></h2>
    
    <table>
      <tr>
        <th>Details</th>
        <th>Amount</th>
        <th>Balance</th>
      </tr>"""

            // The list is sorted newest first, so walking from the end makes the PDF run oldest to
            // newest. For newest-first entries [Expense 30, Income 100] the rows are "+100.00"
            // with balance 100.00, then "-30.00" with balance 70.00.
            for (i in transactionEntries.size -1 downTo 0) {
                val color: String

                // Only the exact string "Income" adds to the balance; any other type subtracts.
                if(transactionEntries[i].transactionType == "Income"){
                    balance += transactionEntries[i].amount
                    // This string carries the style attribute, the closing '>' of the opening td
                    // tag and the sign, so "<td $color$amount</td>" expands to, for example, <td
                    // style=color:green;text-align:right;>+100.00</td>.
                    color = "style=color:green;text-align:right;>+"
                }
                else{
                    balance -= transactionEntries[i].amount
                    color = "style=color:red;text-align:right;>-"
                }
                val type = transactionEntries[i].transactionType
                // A new formatter is created per row and uses the default locale and time zone.
                val date = SimpleDateFormat("dd-MM-yyyy").format(transactionEntries[i].date)
                val description = transactionEntries[i].description
                // "%.2f" follows the default locale, so the decimal separator can be a comma.
                val amount = "%.2f".format(transactionEntries[i].amount)
                val balanceText = "%.2f".format(balance)
                strHtml += """<tr>
        <td style=text-align:left;>$type<br>$date<br>$description</td>
    <td $color$amount</td>
    <td style=text-align:right;>$balanceText</td>
  </tr>"""
            }

            // Loading with a null base URL starts the page, which fires onPageStarted below, where
            // the printing is scheduled.
            webView.loadDataWithBaseURL(null, """
                       $strHtml</table>
                       
                       </body>
                       </html>
                       """.trimIndent(), "text/html", "utf-8", null)

            // print the page to a PDF file shortly after the WebView starts loading it
            webView.webViewClient = object : WebViewClient() {
                // Printing is deferred 1000 ms past the start of loading, to let the WebView lay
                // out the table before the print adapter is taken.
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Posts to the looper of the thread delivering onPageStarted; the !! assumes
                    // that thread has a looper.
                    Handler(Looper.myLooper()!!).postDelayed(
                        {
                        try {
                            // This must come before createPrintDocumentAdapter, because it sets
                            // fileName, which is used as the job name.
                            val file = createPdfFile(context)

                            val printAdapter = webView.createPrintDocumentAdapter(fileName)

                            // Hands the print adapter and the target file to PdfPrinter; only the
                            // listener's two callbacks tell whether the file was written.
                            PdfPrinter(context, printAdapter, file).print(object :
                                PdfPrinter.PdfPrintListener {
                                override fun onPrintFinished() {
                                    // Setting a freshly built, empty VmPolicy replaces whatever
                                    // StrictMode VM policy the process had before.
                                    val builder = StrictMode.VmPolicy.Builder()
                                    StrictMode.setVmPolicy(builder.build())
                                    // The path is rebuilt from filesDir plus "Expense Manager" and
                                    // fileName. The FileProvider authority is the package name, so
                                    // the manifest's provider must declare that authority and a
                                    // path covering this file.
                                    val file = File(context.filesDir.toString(), "/Expense Manager/${fileName}")
                                    try {
                                        val uri = FileProvider.getUriForFile(context, context.packageName, file)

                                        System.out.println("FileProvider : $uri")
                                        // Creating and initializing implicit intent
                                        val intent = Intent(Intent.ACTION_VIEW)

                                        // Setting data and type of intent
                                        intent.setDataAndType(uri, "application/pdf")

                                        // Flag indicating that the URI permission will be granted to another app temporarily
                                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                                        // Starting the activity with above intent
                                        context.startActivity(intent)
                                    }
                                    catch (e: ActivityNotFoundException) {
                                        // Thrown when no installed app handles ACTION_VIEW for
                                        // application/pdf; the error is only written to standard
                                        // output.
                                        System.out.println("sout : $e")
                                    }
                                }

                                // Uses the same message as the exception path below, so the user
                                // cannot tell the two failures apart.
                                override fun onPrintFailed() {
                                    Toast.makeText(context, "Failed to Create Pdf File, Make sure the Application has necessary Permissions", Toast.LENGTH_SHORT).show()
                                }
                            })

                        } catch (e: Exception) {
                            // Any failure while creating the file or starting the print is
                            // logged and shown as a toast. onFailure's toast covers failures the
                            // printer reports itself.
                            e.printStackTrace()
                            Toast.makeText(context, "Failed to Create Pdf File, Make sure the Application has necessary Permissions", Toast.LENGTH_SHORT).show()
                        }
                    }, 1000
                    )
                }
            }
        }
    }

    /**
     * An empty string means no filter. applyFilter sets it and resetFilters clears it; the chip
     * listeners and the empty-state message both check it.
     */
    var currentFilter: String = ""

    /**
     * Sums the amount column for one type. The type is spliced directly into the SQL text; the
     * only callers pass the literals "Income" and "Expense".
     */
    private fun sumAmountByType(type:String): Float {
        // filter per type
        val cursor: Cursor? = databaseHelper.runQuery("select sum(amount) from transactionTable where transactionType ='$type'")

        // A SUM without GROUP BY yields one row even when nothing matches, so this branch mostly
        // covers a null cursor.
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return 0f
        }

        cursor.moveToPosition(0)

        // use closes the cursor after the single value is read.
        return cursor.use { it.getFloat(0) }
    }

    /**
     * Loads the rows whose date in epoch millis lies in [start, end]; BETWEEN includes both ends.
     * Newest rows come first.
     */
    private fun loadEntriesBetween(start : Long, end : Long) {

        // A new list is assigned rather than the old one cleared, so the previous adapter keeps
        // its old list until the adapter is replaced below.
        transactionEntries =  ArrayList()

        val cursor: Cursor? = databaseHelper.runQuery("select * from transactionTable where date between $start and $end order by date DESC")

        if (cursor != null) {
            if (cursor.count != 0) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing
                // from the table.
                for (i in 0 until cursor.count) {
                    cursor.moveToPosition(i)

                    val id : Int = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val amount : Float = cursor.getFloat(cursor.getColumnIndexOrThrow("amount"))
                    val theCategory : String = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                    val description : String = cursor.getString(cursor.getColumnIndexOrThrow("description"))

                    // convert saved timestamp to Date object
                    val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                    // The date column stores epoch millis, which are wrapped directly in a Date.
                    val date = timestamp.let { Date(it) }

                    val theTransactionType : String = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"))

                    transactionEntries.add(Transaction(id,amount, theCategory, description, date, theTransactionType))
                }
            }
        }
        cursor?.close()

        if (transactionEntries.size != 0) {

            var balance = 0f

            runningBalances.clear()

            // Walks from the oldest entry to the newest. add(0) prepends each value, which keeps
            // the indexes aligned: for [Expense 30, Income 100], i=1 gives ["100.00"] and i=0
            // gives ["70.00","100.00"], so the newest entry shows 70.00.
            for (i in transactionEntries.size -1 downTo 0) {

                System.out.println("========i:${i}")

                if(transactionEntries[i].transactionType == "Income")
                    balance += transactionEntries[i].amount
                else
                    balance -= transactionEntries[i].amount

                val formattedBalance = "%.2f".format(balance)

                runningBalances.add(0,"$formattedBalance")
            }

            // instance for the custom adapter
            customAdapter = TransactionAdapter(requireActivity(),transactionEntries,runningBalances)
            // Each load builds a new adapter, so the RecyclerView always shows the list and
            // balances of the latest query.
            binding.recyclerList.adapter = customAdapter
            System.out.println("###==customAdapter3 ")

            // display list of transaction entries if available
            binding.recyclerList.visibility = View.VISIBLE

            binding.linearPanel.visibility = View.GONE

            // enable export option to pdf file
            stateController.setExportEnabled(true)
            // enable dialog for pdf view
            stateController.setPdfViewEnabled(true)

            // The count is of the filtered entries, not the whole table.
            binding.fourthText.visibility = View.VISIBLE
            binding.fourthText.text = "Showing ${transactionEntries.size} entries"
        }

        else {
            // show empty Screen if no entries are available
            binding.recyclerList.visibility = View.GONE

            // show empty screen message when no entries are available
            binding.linearPanel.visibility = View.VISIBLE

            // check if a filter is active
            if(currentFilter.isNotEmpty()){
                binding.fifthText.text = "No Entries Found"
                binding.iconImage.visibility = View.GONE
            } else {
                binding.fifthText.text = "Use Cash In / Cash Out to \nadd your first entry"
                binding.iconImage.visibility = View.VISIBLE
            }
            // Only the PDF-view flag is switched off here; the export flag keeps whatever value it
            // had.
            stateController.setPdfViewEnabled(false)

            binding.fourthText.visibility = View.GONE
        }
    }

    /**
     * Matches the category column against the given value, newest first. applyFilter calls this
     * with "Income" or "Expense".
     */
    private fun loadEntriesByCategory(category:String) {

        transactionEntries =  ArrayList()

        val cursor: Cursor? = databaseHelper.runQuery("select * from transactionTable where category='$category' order by date DESC")

        if (cursor != null) {
            if (cursor.count != 0) {
                for (i in 0 until cursor.count) {
                    cursor.moveToPosition(i)

                    val id : Int = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val amount : Float = cursor.getFloat(cursor.getColumnIndexOrThrow("amount"))
                    val theCategory : String = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                    val description : String = cursor.getString(cursor.getColumnIndexOrThrow("description"))

                    // convert saved timestamp to Date object
                    val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                    val date = timestamp.let { Date(it) }

                    val theTransactionType : String = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"))

                    transactionEntries.add(Transaction(id,amount, theCategory, description, date, theTransactionType))
                }
            }
        }
        cursor?.close()

        if (transactionEntries.size != 0) {

            var balance = 0f

            runningBalances.clear()

            for (i in transactionEntries.size -1 downTo 0) {

                if(transactionEntries[i].transactionType == "Income")
                    balance += transactionEntries[i].amount
                else
                    balance -= transactionEntries[i].amount

                val formattedBalance = "%.2f".format(balance)

                runningBalances.add(0,"$formattedBalance")
            }

            // instance for the custom adapter
            customAdapter = TransactionAdapter(requireActivity(),transactionEntries,runningBalances)
            binding.recyclerList.adapter = customAdapter

            // display list of transaction entries if available
            binding.recyclerList.visibility = View.VISIBLE

            binding.linearPanel.visibility = View.GONE

            // enable export option to pdf file
            stateController.setExportEnabled(true)
            // enable dialog for pdf view
            stateController.setPdfViewEnabled(true)

            binding.fourthText.visibility = View.VISIBLE
            binding.fourthText.text = "Showing ${transactionEntries.size} entries"
        }

        else {
            // show empty Screen if no entries are available
            binding.recyclerList.visibility = View.GONE

            // show empty screen mesage when no entries are available
            binding.linearPanel.visibility = View.VISIBLE

            // Every caller passes a non-empty value, so this branch chooses "No Entries Found".
            if(category.isNotEmpty()){
                binding.fifthText.text = "No Entries Found"
                binding.iconImage.visibility = View.GONE
            } else {
                binding.fifthText.text = "Use Cash In / Cash Out to \nadd your first entry"
                binding.iconImage.visibility = View.VISIBLE
            }
            stateController.setPdfViewEnabled(false)

            binding.fourthText.visibility = View.GONE
        }
    }

    /**
     * Clears the shared list in place rather than replacing it, so transactionEntries must already
     * be assigned; onCreateView does that before its first call.
     */
    private fun loadAllEntries() {

        transactionEntries.clear()

        val cursor: Cursor? = databaseHelper.runQuery("select * from transactionTable order by date DESC")

        if (cursor != null) {
            if (cursor.count != 0) {
                for (i in 0 until cursor.count) {
                    cursor.moveToPosition(i)

                    val id : Int = cursor.getInt(cursor.getColumnIndexOrThrow("id"))
                    val amount : Float = cursor.getFloat(cursor.getColumnIndexOrThrow("amount"))
                    val theCategory : String = cursor.getString(cursor.getColumnIndexOrThrow("category"))
                    val description : String = cursor.getString(cursor.getColumnIndexOrThrow("description"))

                    // convert saved timestamp to Date object
                    val timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("date"))
                    val date = timestamp.let { Date(it) }

                    val theTransactionType : String = cursor.getString(cursor.getColumnIndexOrThrow("transactionType"))

                    transactionEntries.add(Transaction(id,amount, theCategory, description, date, theTransactionType))
                }
            }
        }
        cursor?.close()

        // Runs before the size check; with no rows the loop does nothing and runningBalances is
        // left empty.
        var balance = 0f

        runningBalances.clear()

        for (i in transactionEntries.size -1 downTo 0) {

            if(transactionEntries[i].transactionType == "Income")
                balance += transactionEntries[i].amount
            else
                balance -= transactionEntries[i].amount

            val formattedBalance = "%.2f".format(balance)

            runningBalances.add(0,"$formattedBalance")
        }

        if (transactionEntries.size != 0) {

            binding.linearPanel.visibility = View.GONE

            //pdf view dialog enabled
            stateController.setExportEnabled(true)
            stateController.setPdfViewEnabled(true)

            // fourthText is made visible here, before the adapter is set; its text is filled in
            // after.
            binding.fourthText.visibility = View.VISIBLE
            // instance for the custom adapter
            customAdapter = TransactionAdapter(requireActivity(),transactionEntries,runningBalances)
            binding.recyclerList.adapter = customAdapter
            System.out.println("###==customAdapter1 ")

            // display list of transaction entries if available
            binding.recyclerList.visibility = View.VISIBLE

            binding.fourthText.text = "Showing ${transactionEntries.size} entries"
        }

        else {
            // show empty Screen if no entries are available
            binding.recyclerList.visibility = View.GONE

            // show empty screen mesage when no entries are available
            binding.linearPanel.visibility = View.VISIBLE

            // check if a filter is active
            if(currentFilter.isNotEmpty()){
                binding.fifthText.text = "No Entries Found"
                binding.iconImage.visibility = View.GONE
            } else {
                binding.fifthText.text = "Use Cash In / Cash Out to \nadd your first entry"
                binding.iconImage.visibility = View.VISIBLE
            }

            // Unlike the filtered loads, both host flags are switched off when the whole table is
            // empty.
            stateController.setExportEnabled(false)
            stateController.setPdfViewEnabled(false)

            binding.fourthText.visibility = View.GONE
        }
    }

    /**
     * Totals always cover the whole table. secondText shows income and firstText shows expense.
     * The list is reloaded only when AmountFormatter.dataChanged is set, and the flag is cleared
     * afterwards so later resumes skip the reload.
     */
    private fun refreshTotals()
    {
        totalIncome = sumAmountByType("Income")
        totalExpense = sumAmountByType("Expense")

        binding.secondText.text = AmountFormatter.format(totalIncome)

        binding.firstText.text = AmountFormatter.format(totalExpense)
        if (AmountFormatter.dataChanged) {
            // Re-applies the host's stored filter string so the reloaded list stays filtered.
            if (stateController.hasFilter()) {
                applyFilter(stateController.getFilterType())
            }
            else {
                loadAllEntries()
            }
            AmountFormatter.dataChanged = false
        }
    }

    /**
     * The 100 ms delay lets the dialog appear before the database work that follows runs on the
     * main thread.
     */
    override fun onResume() {
        super.onResume()
        progressDialog = ProgressDialog(activity, StyleRes.progressDialogTheme)
        progressDialog.setCancelable(false) // set cancelable to false
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small) // set small progress bar style
        progressDialog.show()
        // The callback runs on the looper of the thread calling onResume.
        Handler(Looper.myLooper()!!).postDelayed({ finishLoading() }, 100)
    }

    /**
     * The dialog is dismissed before refreshTotals runs its queries.
     */
    private fun finishLoading(){
        progressDialog.dismiss()
        refreshTotals()
    }

    /**
     * Accepted values are "Income", "Expense", "Today", "Week", "Month" and
     * "Custom,<startMillis>,<endMillis>,<label>". Any other string leaves both bounds at 0 and
     * queries the range [0, 0]. In each case the chosen chip is highlighted, it and fourthPanel
     * are shown, and the other chips are hidden.
     */
    @SuppressLint("SetTextI18n")
    fun applyFilter(filterType: String) {

        currentFilter = filterType

        // Every chip's background is cleared first, so only the chip chosen below stays
        // highlighted.
        binding.sixthPanel.setBackgroundColor(Color.TRANSPARENT)
        binding.seventhPanel.setBackgroundColor(Color.TRANSPARENT)
        binding.fifthPanel.setBackgroundColor(Color.TRANSPARENT)
        binding.firstPanel.setBackgroundColor(Color.TRANSPARENT)
        binding.secondPanel.setBackgroundColor(Color.TRANSPARENT)
        binding.thirdPanel.setBackgroundColor(Color.TRANSPARENT)

        if(filterType == "Income" || filterType == "Expense") {

            if(filterType == "Income"){
                binding.firstPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)
                binding.firstPanel.visibility = View.VISIBLE
                binding.sixthPanel.visibility = View.GONE
                binding.seventhPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.GONE
                binding.fourthPanel.visibility = View.VISIBLE
            } else {
                binding.secondPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)
                binding.secondPanel.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.GONE
                binding.sixthPanel.visibility = View.GONE
                binding.seventhPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.GONE
                binding.fourthPanel.visibility = View.VISIBLE
            }

            loadEntriesByCategory(filterType)
        }
        else {
            // These stay at 0 when no branch below matches.
            var startDateTime: Long = 0
            var endDateTime: Long = 0

            val sdf = SimpleDateFormat("dd-MM-yyyy")

            if(filterType == "Today") {
                binding.sixthPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)
                binding.sixthPanel.visibility = View.VISIBLE
                binding.seventhPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.GONE
                binding.fourthPanel.visibility = View.VISIBLE

                // GET CURRENT DATE AND TIME
                val cal1 = Calendar.getInstance()
                endDateTime = cal1.timeInMillis

                // start of the current day
                val cal = Calendar.getInstance()
                // Resetting SECOND, MINUTE and HOUR and forcing AM gives midnight of the current
                // day, but milliseconds are not reset: at 15:42:10.250 the start becomes
                // 00:00:00.250 today.
                cal[Calendar.SECOND] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.HOUR] = 0
                cal[Calendar.AM_PM] = Calendar.AM

                startDateTime = cal.timeInMillis
            }

            else if(filterType == "Week"){
                binding.sixthPanel.visibility = View.GONE
                binding.seventhPanel.visibility = View.VISIBLE
                binding.fifthPanel.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.GONE
                binding.fourthPanel.visibility = View.VISIBLE

                binding.seventhPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)

                // GET CURRENT DATE AND TIME
                val cal1 = Calendar.getInstance()
                endDateTime = cal1.timeInMillis

                // Calculate seven days ago from today
                val cal2 = Calendar.getInstance()
                // Adding to DAY_OF_WEEK moves the date back seven whole days, keeping the time of
                // day, so the range is the last seven days up to now.
                cal2.add(Calendar.DAY_OF_WEEK, -7)
                startDateTime = cal2.timeInMillis
            }

            else if(filterType == "Month") {
                binding.sixthPanel.visibility = View.GONE
                binding.seventhPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.VISIBLE
                binding.firstPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.GONE
                binding.fourthPanel.visibility = View.VISIBLE

                binding.fifthPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)

                // GET CURRENT DATE AND TIME
                val cal1 = Calendar.getInstance()
                endDateTime = cal1.timeInMillis

                // Calculate 30 days ago from today
                val cal2 = Calendar.getInstance()
                // Thirty days back from now, at the same time of day.
                cal2.add(Calendar.DAY_OF_WEEK, -30)
                startDateTime = cal2.timeInMillis
            }

            else if(filterType.startsWith("Custom")) {
                binding.thirdPanel.setBackgroundResource(DrawableRes.selectedFilterBackground)
                binding.sixthPanel.visibility = View.GONE
                binding.seventhPanel.visibility = View.GONE
                binding.fifthPanel.visibility = View.GONE
                binding.firstPanel.visibility = View.GONE
                binding.secondPanel.visibility = View.GONE
                binding.thirdPanel.visibility = View.VISIBLE
                binding.fourthPanel.visibility = View.VISIBLE

                // For "Custom,1000,2000,My range" the start is 1000, the end 2000 and the label
                // "My range". A non-numeric bound throws NumberFormatException, fewer than four
                // parts throws IndexOutOfBoundsException, and a label containing a comma is cut at
                // its first comma.
                val parts = filterType.split(",")

                startDateTime = parts[1].trim().toLong()
                endDateTime = parts[2].trim().toLong()

                binding.thirdText.text = parts[3].trim()
            }

            loadEntriesBetween(startDateTime, endDateTime)
        }
    }

    /**
     * Throws ClassCastException when the host does not implement FilterCallbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        stateController = context as FilterCallbacks
    }

    //called when view is ready to be created, display view here
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be set before the listeners and resetFilters below, because they all
        // use it.
        binding = RelativeScreenBinding.inflate(inflater, container, false)

        // database initializing to use SQLite internal database instance
        databaseHelper = AppDatabaseHelper(requireActivity())

        // Each chip listener acts only when its own filter is active; it clears the filter through
        // the host, then reloads every row.
        binding.sixthPanel.setOnClickListener {
            if (currentFilter == "Today") {
                binding.sixthPanel.setBackgroundColor(Color.TRANSPARENT)
                stateController.clearFilter()
                resetFilters()
            }
        }

        binding.seventhPanel.setOnClickListener {
            if (currentFilter == "Week") {
                binding.seventhPanel.setBackgroundColor(Color.TRANSPARENT)
                stateController.clearFilter()
                resetFilters()
            }
        }

        binding.fifthPanel.setOnClickListener {
            if (currentFilter == "Month") {
                binding.fifthPanel.setBackgroundColor(Color.TRANSPARENT)
                stateController.clearFilter()
                resetFilters()
            }
        }

        binding.firstPanel.setOnClickListener {
            if (currentFilter == "Income") {
                binding.firstPanel.setBackgroundColor(Color.TRANSPARENT)
                stateController.clearFilter()
                resetFilters()
            }
        }

        binding.secondPanel.setOnClickListener {
            if (currentFilter == "Expense") {
                binding.secondPanel.setBackgroundColor(Color.TRANSPARENT)
                stateController.clearFilter()
                resetFilters()
            }
        }

        // Unlike the other chips, this listener clears the filter without checking currentFilter.
        binding.thirdPanel.setOnClickListener {
            binding.thirdPanel.setBackgroundColor(Color.TRANSPARENT)
            stateController.clearFilter()
            resetFilters()
        }

        // call to RecyclerView - designed to efficiently handle large datasets by recycling and reusing views, it provides better performance and memory management
        binding.recyclerList.setHasFixedSize(true)

        // instance for list to hold transaction entries from Db
        transactionEntries = ArrayList()

        // call layout manager - responsible for positioning views within the RecyclerView
        // it determine the arrangement of item views within the RecyclerView and handles scrolling
        binding.recyclerList.layoutManager = LinearLayoutManager(activity)

        // Runs the first load; it needs transactionEntries assigned just above and stateController
        // set in onAttach.
        resetFilters()

        return binding.rootView
    }

    /**
     * Hides all the chips, including fourthPanel, re-enables the host's filter control and reloads
     * every row. Chip backgrounds are not reset here; the click listeners clear their own.
     */
    private fun resetFilters() {
        currentFilter = ""
        binding.sixthPanel.visibility = View.GONE
        binding.seventhPanel.visibility = View.GONE
        binding.fifthPanel.visibility = View.GONE
        binding.firstPanel.visibility = View.GONE
        binding.secondPanel.visibility = View.GONE
        binding.fourthPanel.visibility = View.GONE
        binding.thirdPanel.visibility = View.GONE
        stateController.setFilterEnabled(true)
        loadAllEntries()
    }
}
