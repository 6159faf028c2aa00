/*
 * Shows one store PDF that a link points to, and sells it or opens it. onCreate parses the link's
 * id, campaign and close values. loadProductDetails then fetches the product, shows its HTML
 * description in the WebView and sets the buy, view and sample buttons from the price and the
 * stored purchase list. A tap either downloads a PDF on a background thread and passes it to a
 * viewer, or starts a purchase. A purchase asks the server for the payment type and then uses the
 * local method picker (UPI intent or web gateway) or gets a token and runs the Paytm native SDK.
 * Mutable fields such as productId, discountAmount, orderId, campaign, paymentParams and
 * callbackUrl carry state between these steps, so the product must have loaded before any payment
 * path runs.
 */
package brinoria.pdf.store.library

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import net.one97.paytm.nativesdk.BasePaytmSDK
import net.one97.paytm.nativesdk.PaytmSDK
import net.one97.paytm.nativesdk.Utils.Server
import net.one97.paytm.nativesdk.app.CardProcessTransactionListener
import net.one97.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import net.one97.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.one97.paytm.nativesdk.transcation.model.TransactionInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import common.AnimIds
import common.AppUtils
import common.DrawableIds
import common.FeedbackService
import common.LayoutIds
import common.PrefStore
import common.StringIds
import common.ViewIds
import model.PaymentTokenResponse
import model.PaymentTypeResponse
import network.ApiClient
import network.PaymentApi
import payment.PaymentDialogs

class WebDetailsSingle : AppCompatActivity(), CardProcessTransactionListener {
    /**
     * Product fields below are copied as strings from row 0 of the product_list reply. Each is
     * built as "" + value, so a missing key becomes the four-letter text null rather than "" or
     * Kotlin null.
     */
    var description: String? = ""
    /**
     * Form body for the web gateway. loadProductDetails sets it to the action and productid pair,
     * and onPayClicked appends phonenumber and campaign before passing it to openPgRedirect.
     */
    var postData: String = ""

    lateinit var buyBookText1: TextView

    var sampleFileName: String? = ""

    var sampleFileName1: String? = ""

    var productId = ""

    var productTitle = ""

    var fileName = ""

    /**
     * Path of a second full PDF. When it is null or empty the product is treated as single-file
     * and gets the plain View PDF and View Sample labels. Otherwise the numbered 1/2 pairs are
     * shown.
     */
    var fileName1: String? = ""

    lateinit var detailBookText: TextView

    /**
     * Price as text. Only the exact string "0" counts as free in the button logic, so a value such
     * as "0.00" goes down the Buy PDF branch.
     */
    var amount = ""

    /**
     * The amount actually charged. The payment dialog shows it, it becomes the UPI am parameter,
     * and it is echoed as TXNAMOUNT when the UPI result is reported.
     */
    var discountAmount = ""

    var fileSize = ""

    var sampleFileSize = ""

    var fileSize1 = ""

    var sampleFileSize1 = ""
    var progressText: TextView? = null
        private set

    var preferences = PrefStore()
        private set

    /**
     * Both are filled from the server reply in onPaymentLinkReady. orderId becomes the UPI tr
     * reference, and both are sent back when the UPI outcome is reported.
     */
    var orderId = ""
    var lastId = ""

    /**
     * Raw rows of the product_list reply. Only index 0 is ever read.
     */
    var productList = ArrayList<HashMap<String, Any>>()
        private set
    /**
     * Text after c= in the incoming link, up to the next &. It is sent with the UPI order request
     * and appended to the gateway form body. It stays empty when the link has no c= parameter.
     */
    var campaign: String = ""
        private set

    /**
     * Numeric value of the link's close= parameter, stored under deeb_link_via before leaving for
     * MainProductView. It stays 0 when the link lacks the parameter, and Integer.parseInt throws
     * on non-numeric text.
     */
    private var deeplinkId: Int = 0
    /**
     * Set from CALLBACK_URL in the token reply. launchPaymentResponse opens Payment_Webview at
     * this address, so it is empty unless requestUpiPayment succeeded first.
     */
    var callbackUrl = ""
    /**
     * Built in requestUpiPayment once a token arrives. Until then the ?. call in the chooser's Pay
     * handler does nothing.
     */
    private var paytmSdk: PaytmSDK? = null
    /**
     * Holds the keys upi_mid, upi_order_id, upi_token and upi_amount from the token reply. The SDK
     * builder, startPaytmPayment and the failure map in its callback all read them.
     */
    val paymentParams = HashMap<String, Any>()
    /**
     * Row list for the SDK chooser dialog. showUpiAppChooser fills it from the SDK lookup and then
     * adds three fixed entries.
     */
    private var upiApps: ArrayList<bh.a_2>? = null

    private var apiService: PaymentApi? = null
    var webView: WebView? = null
        private set
    lateinit var viewBookText: TextView
    lateinit var viewBookText1: TextView
    lateinit var buyBookText: TextView
    lateinit var progressLayout: LinearLayout
    lateinit var line: LinearLayout
    lateinit var line1: LinearLayout
    /**
     * Created in showPaymentDialog. launchUpiIntent, onPaymentSuccessUi, onPayClicked and the
     * close icon all touch it, so as a lateinit it must have been assigned by showPaymentDialog
     * before those paths run.
     */
    lateinit var paymentDialog: Dialog
    /**
     * One-shot 10 s timer built in onCreate. On finish it closes the shared payment progress
     * dialog and shows a failure alert. onTransactionResponse starts it and cancels it.
     */
    private var timeoutTimer: CountDownTimer? = null

    /** A link that names no book opens the store's list, remembering how it was reached. */
    private fun openProductList(decodedUrl1: String) {
        // Takes the close value up to the next &. For example, "...&close=3&x=1" splits into
        // "...&" and "3&x=1", giving deeplinkId 3. Without close= the array has one element and
        // the id keeps its current value.
        val url8 = decodedUrl1.split("close=").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (url8.size > 1) {
            val result3 = url8[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
            deeplinkId = Integer.parseInt(result3[0])
        }
        // The id is written before MainProductView starts so that screen can read how it was
        // reached. finish() removes this screen from the back stack.
        PrefStore().putInt(this, "deeb_link_via", deeplinkId)
        startActivity(Intent(this, MainProductView::class.java))
        finish()
    }

    /**
     * Posts product_list with book_ids and v_code 1 through Retrofit. The callbacks arrive on the
     * main thread, so they update views directly. Only row 0 of the reply fills the product
     * fields, the WebView and the button labels.
     */
    private fun loadProductDetails(bookIds: String) {
        val map = HashMap<String, String>()
        map["action"] = "product_list"
        map["book_ids"] = "" + bookIds
        map["v_code"] = "1"

        // Cleared before the call so rows from an earlier reply are not mixed with the new ones
        // that onResponse appends.
        productList.clear()
        apiService!!.getProductList(map).enqueue(object : Callback<ArrayList<HashMap<String, Any>>> {
            override fun onResponse(call: Call<ArrayList<HashMap<String, Any>>>, response: Response<ArrayList<HashMap<String, Any>>>) {
                // A null body, such as Retrofit gives for a non-2xx response, skips everything
                // here. The spinner keeps showing and the button rows stay invisible.
                if (response.body() != null) {
                    productList.addAll(response.body()!!)
                    progressLayout.visibility = View.GONE
                    println("response  " + response.body().toString())

                    // An empty list means nothing matched the id. The message separates being
                    // offline from a real miss.
                    if (productList.size == 0) {
                        if (!AppUtils.isNetworkAvailable(this@WebDetailsSingle)) {
                            progressText!!.text = "No Internet Connection"
                            progressText!!.visibility = View.VISIBLE
                        } else {
                            progressText!!.text = "No PDF Found"
                            progressText!!.visibility = View.VISIBLE
                        }
                    } else {
                        description = "" + productList[0]["description"]
                        sampleFileName = "" + productList[0]["spdf_filename"]
                        sampleFileName1 = "" + productList[0]["spdf_filename1"]
                        productId = "" + productList[0]["id"]
                        productTitle = "" + productList[0]["title"]
                        fileName = "" + productList[0]["filename"]
                        fileName1 = "" + productList[0]["filename1"]
                        fileSize = "" + productList[0]["filename_size"]
                        sampleFileSize = "" + productList[0]["spdf_filename_size"]
                        fileSize1 = "" + productList[0]["filename1_size"]
                        sampleFileSize1 = "" + productList[0]["spdf_filename1_size"]
                        amount = "" + productList[0]["amount"]
                        discountAmount = "" + productList[0]["discount_amount"]

                        try {
                            // Base gateway body, action=payment plus productid. The UTF-8 charset
                            // is always present on the JVM, so the catch only satisfies the
                            // checked exception.
                            postData = "action=" + URLEncoder.encode("payment", "UTF-8") + "&productid=" + URLEncoder.encode("" + productList[0]["id"], "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                        detailBookText.text = productTitle
                        // Consuming every long click keeps the WebView from starting text
                        // selection on the description.
                        webView!!.setOnLongClickListener { true }
                        val webSettings = webView!!.settings
                        webSettings.javaScriptEnabled = true
                        // The description is placed as raw HTML inside a page that loads a font
                        // from the app's assets. The color-scheme meta lets the page render in
                        // either light or dark styling.
                        val htmlContent = "<!DOCTYPE html> <html><head><style>  table { <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style><meta name='color-scheme' content='dark light'> </head> <body><br>$description</body></html>"

                        if (description != null) {
                            webView!!.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null)
                        } else {
                            webView!!.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", null)
                        }
                        // The system dark-mode flag picks the arguments for the settings helper
                        // calls: true or 2 when dark, false or 0 when light. On API 29 and above
                        // the first call is tried and the second runs only if it throws. Below 29
                        // only the second call is made.
                        val isGoM = AppUtils.isDarkModeOn(this@WebDetailsSingle)
                        if (isGoM) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    q1.b_2.b(webView!!.settings, true)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    q1.b_2.c(webView!!.settings, 2)
                                }
                            } else {
                                q1.b_2.c(webView!!.settings, 2)
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    q1.b_2.b(webView!!.settings, false)
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    q1.b_2.c(webView!!.settings, 0)
                                }
                            } else {
                                q1.b_2.c(webView!!.settings, 0)
                            }
                        }
                        // PdfPageWebViewClient is given this activity and is set after the HTML
                        // load call.
                        webView!!.webViewClient = PdfPageWebViewClient(this@WebDetailsSingle)

                        // Button table. A purchased product (id listed in purchased_book) or a
                        // free one (amount "0") shows View PDF buttons and hides the samples. A
                        // paid product shows Buy PDF plus one or two sample buttons. A second file
                        // switches to the numbered labels. The same table is repeated in onResume.
                        if (productId != "") {
                            // Clears the PDR_STORE_BUY marker that onViewPdfClicked sets to "yes"
                            // before sending the user to MainActivity.
                            preferences.putString(this@WebDetailsSingle, "PDR_STORE_BUY", "")
                            val buyBook1 = preferences.getString(this@WebDetailsSingle, "purchased_book")
                            // purchased_book is a comma-separated id list. "12,40" splits into
                            // ["12","40"], and contains() compares whole elements, so productId
                            // "4" does not match "40".
                            val buyBookID1: Array<String> = buyBook1.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (buyBookID1.contains(productId)) {
                                if (fileName1 == null || fileName1 == "") {
                                    buyBookText.text = "View PDF"
                                    viewBookText.visibility = View.GONE
                                    viewBookText1.visibility = View.GONE
                                } else {
                                    buyBookText.text = "View PDF1"
                                    buyBookText1.text = "View PDF2"
                                    buyBookText1.visibility = View.VISIBLE
                                    viewBookText.visibility = View.GONE
                                    viewBookText1.visibility = View.GONE
                                }
                            } else {
                                // A free product gets the View buttons without a purchase record,
                                // exactly like a bought one.
                                if (amount == "0") {
                                    if (fileName1 == null || fileName1 == "") {
                                        buyBookText.text = "View PDF"
                                        viewBookText.visibility = View.GONE
                                        viewBookText1.visibility = View.GONE
                                    } else {
                                        buyBookText.text = "View PDF1"
                                        buyBookText1.text = "View PDF2"
                                        buyBookText1.visibility = View.VISIBLE
                                        viewBookText.visibility = View.GONE
                                        viewBookText1.visibility = View.GONE
                                    }
                                } else {
                                    buyBookText.text = "Buy PDF"
                                    if (fileName1 == null || fileName1 == "") {
                                        viewBookText.visibility = View.VISIBLE
                                        viewBookText1.visibility = View.GONE
                                    } else {
                                        viewBookText.visibility = View.VISIBLE
                                        viewBookText1.visibility = View.VISIBLE
                                        viewBookText.text = "View Sample1"
                                        viewBookText1.text = "View Sample2"
                                    }
                                }
                            }
                        } else {
                            // When productId is empty the stored purchase list is skipped and only
                            // the price decides the labels.
                            if (amount == "0") {
                                if (fileName1 == null || fileName1 == "") {
                                    buyBookText.text = "View PDF"
                                    viewBookText.visibility = View.GONE
                                    viewBookText1.visibility = View.GONE
                                } else {
                                    buyBookText.text = "View PDF1"
                                    buyBookText1.text = "View PDF2"
                                    buyBookText1.visibility = View.VISIBLE
                                    viewBookText.visibility = View.GONE
                                    viewBookText1.visibility = View.GONE
                                }
                            } else {
                                buyBookText.text = "Buy PDF"
                                if (fileName1 == null || fileName1 == "") {
                                    viewBookText.visibility = View.VISIBLE
                                    viewBookText1.visibility = View.GONE
                                } else {
                                    viewBookText.visibility = View.VISIBLE
                                    viewBookText1.visibility = View.VISIBLE
                                    viewBookText.text = "View Sample1"
                                    viewBookText1.text = "View Sample2"
                                }
                            }
                        }

                    }
                    // The action rows become visible after any non-null reply, including the
                    // empty-list case where no product fields were set.
                    line.visibility = View.VISIBLE
                    line1.visibility = View.VISIBLE
                }
            }

            // Network or conversion failure. The spinner is swapped for a retry message, and
            // nothing retries on its own.
            override fun onFailure(call: Call<ArrayList<HashMap<String, Any>>>, t: Throwable) {
                progressText!!.text = "Please Try Again"
                progressText!!.visibility = View.VISIBLE
                progressLayout.visibility = View.GONE
                println("error===" + t.message)
            }
        })


    }

    /**
     * Finds the views, then parses the url extra. A path that yields a book id calls
     * loadProductDetails, and any other path leaves for MainProductView through openProductList or
     * the final else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_web_details_pdf)

        webView = findViewById<WebView>(ViewIds.web)
        viewBookText = findViewById<TextView>(ViewIds.txt_viewbook)
        viewBookText1 = findViewById<TextView>(ViewIds.txt_viewbook1)
        buyBookText1 = findViewById<TextView>(ViewIds.txt_buybook1)
        buyBookText = findViewById<TextView>(ViewIds.txt_buybook)
        detailBookText = findViewById<TextView>(ViewIds.txt_detailbook)
        progressLayout = findViewById<LinearLayout>(ViewIds.progress_lay)
        progressText = findViewById<TextView>(ViewIds.progress_text)
        line = findViewById<LinearLayout>(ViewIds.line)
        line1 = findViewById<LinearLayout>(ViewIds.line1)

        // The spinner shows and the button rows are hidden until the product reply arrives.
        // INVISIBLE keeps their layout space.
        progressLayout.visibility = View.VISIBLE
        line.visibility = View.INVISIBLE
        line1.visibility = View.INVISIBLE
        apiService = ApiClient.getApi()
        val extras = intent.extras
        // With no url extra, or an empty one, the screen leaves straight away for the product
        // list.
        if (extras != null && extras.getString("url") != null && extras.getString("url") != "") {
            var finalurl1 = extras.getString("url")
            try {
                // The first six characters are dropped and the rest is URL-decoded. If decoding
                // threw, finalurl1 would still hold the undecoded string, so the parsing below
                // always has a value.
                finalurl1 = URLDecoder.decode(finalurl1!!.substring(6), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            val decodedUrl1 = finalurl1!!

            // Three link forms are handled. One has an explicit &id= parameter. One has &c= with
            // the id after the first dash of the last path segment. A plain link under pdf_store/
            // carries the id the same way.
            if (decodedUrl1.contains("&id=")) {
                // Splitting on "id=" keeps the text after its first occurrence, cut at the next &.
                // For example, "...?x=1&id=57&c=fb" gives "57".
                val url1 = decodedUrl1.split("id=").dropLastWhile { it.isEmpty() }.toTypedArray()
                println("url result : " + url1[1])
                val result1 = url1[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                loadProductDetails(result1[0])

                if (decodedUrl1.contains("&c=")) {
                    // Same first-occurrence rule for "c=": "...&id=57&c=fb&close=2" gives campaign
                    // "fb". "close=" does not contain "c=", so it cannot match by mistake.
                    val url2 = decodedUrl1.split("c=").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val result2 = url2[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                    campaign = result2[0]
                }
            } else if (decodedUrl1.contains("&c=")) {
                // Here the id comes from the path: text before &c=, its last slash segment, ?
                // removed, then the piece after the first dash. For example,
                // ".../pdf_store/book-57?&c=fb" becomes "book-57?", then "book-57", then id "57".
                val url2 = decodedUrl1.split("&c=").dropLastWhile { it.isEmpty() }.toTypedArray()
                println("url result : " + url2[1])
                val url1 = url2[0].split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                val result2 = url1[url1.size - 1].replace("?", "")
                val result3 = result2.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
                // A segment with no dash has no id, so the list screen opens instead.
                if (result3.size > 1) {
                    loadProductDetails(result3[1])
                } else {
                    openProductList(decodedUrl1)
                }


                // The campaign is read even when openProductList has already finished the
                // activity. The field is simply unused in that case.
                val campaignUrl = decodedUrl1.split("c=").dropLastWhile { it.isEmpty() }.toTypedArray()
                val campaignResult = campaignUrl[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                campaign = campaignResult[0]

            } else {
                // For a plain link the id is looked for only when the text before &close= contains
                // pdf_store/. Otherwise result3 stays empty and the list screen opens.
                val url1 = decodedUrl1.split("&close=").dropLastWhile { it.isEmpty() }.toTypedArray()
                val url2 = url1[0].split("pdf_store/").dropLastWhile { it.isEmpty() }.toTypedArray()
                var result3 = arrayOf<String>()
                if (url2.size > 1) {
                    val result1 = url1[0].split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val result2 = result1[result1.size - 1].replace("?", "")
                    result3 = result2.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
                }
                if (result3.size > 1) {
                    loadProductDetails(result3[1])
                } else {
                    openProductList(decodedUrl1)
                }
            }
            // close= is read again for every parsed link. The product-loading paths need it so
            // onBackPressed can store the right value later.
            val url7 = decodedUrl1.split("close=").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (url7.size > 1) {
                val result4 = url7[1].split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
                deeplinkId = Integer.parseInt(result4[0])
            }

        } else {
            // deeplinkId is still 0 here, so the stored route is the default.
            PrefStore().putInt(this, "deeb_link_via", deeplinkId)
            startActivity(Intent(this, MainProductView::class.java))
            finish()
        }

        // Each tap handler switches on the label its button currently shows, so the text set by
        // the button table is also the button's state.
        viewBookText.setOnClickListener { view -> downloadSample(this, view) }
        viewBookText1.setOnClickListener { view -> downloadSample1(this, view) }
        buyBookText.setOnClickListener { view -> onViewPdfClicked(this, view) }
        buyBookText1.setOnClickListener { view -> onViewPdf2Clicked(this, view) }
        // Built here but started only from onTransactionResponse. onTick does nothing, and
        // onFinish fires once, 10000 ms after start.
        timeoutTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                try {
                    // progressDialog()!! throws if no payment dialog exists. The catch keeps that,
                    // or a failing alert, from crashing when the timer finishes.
                    if (PaymentDialogs.progressDialog()!!.isShowing) PaymentDialogs.progressDialog()!!.dismiss()
                    PaymentDialogs.showAlert(this@WebDetailsSingle, "Transaction failed")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Back always goes to MainProductView with the close value stored, rather than returning to
     * whatever launched this screen.
     */
    override fun onBackPressed() {
        PrefStore().putInt(this, "deeb_link_via", deeplinkId)
        startActivity(Intent(this, MainProductView::class.java))
        finish()
    }

    /**
     * Recomputes the button table on every return, so a purchase recorded in purchased_book while
     * the user was away unlocks the PDF. On the first resume the product reply has not been
     * applied yet. amount is then "" (not "0"), so the Buy PDF layout shows until
     * loadProductDetails overwrites it.
     */
    override fun onResume() {
        super.onResume()
        if (productId != "") {
            preferences.putString(this, "PDR_STORE_BUY", "")
            val buyBook = preferences.getString(this, "purchased_book")
            val buyBookID: Array<String> = buyBook.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (buyBookID.contains(productId)) {
                if (fileName1 == null || fileName1 == "") {
                    buyBookText.text = "View PDF"
                    viewBookText.visibility = View.GONE
                    viewBookText1.visibility = View.GONE
                } else {
                    buyBookText.text = "View PDF1"
                    buyBookText1.text = "View PDF2"
                    buyBookText1.visibility = View.VISIBLE
                    viewBookText.visibility = View.GONE
                    viewBookText1.visibility = View.GONE
                }
            } else {
                if (amount == "0") {
                    if (fileName1 == null || fileName1 == "") {
                        buyBookText.text = "View PDF"
                        viewBookText.visibility = View.GONE
                        viewBookText1.visibility = View.GONE
                    } else {
                        buyBookText.text = "View PDF1"
                        buyBookText1.text = "View PDF2"
                        buyBookText1.visibility = View.VISIBLE
                        viewBookText.visibility = View.GONE
                        viewBookText1.visibility = View.GONE
                    }

                } else {
                    buyBookText.text = "Buy PDF"
                    if (fileName1 == null || fileName1 == "") {
                        viewBookText.visibility = View.VISIBLE
                        viewBookText1.visibility = View.GONE
                    } else {
                        viewBookText.visibility = View.VISIBLE
                        viewBookText1.visibility = View.VISIBLE
                        viewBookText.text = "View Sample1"
                        viewBookText1.text = "View Sample2"
                    }
                }
            }

        } else {
            if (amount == "0") {
                if (fileName1 == null || fileName1 == "") {
                    buyBookText.text = "View PDF"
                    viewBookText.visibility = View.GONE
                    viewBookText1.visibility = View.GONE
                } else {
                    buyBookText.text = "View PDF1"
                    buyBookText1.text = "View PDF2"
                    buyBookText1.visibility = View.VISIBLE
                    viewBookText.visibility = View.GONE
                    viewBookText1.visibility = View.GONE
                }

            } else {
                buyBookText.text = "Buy PDF"
                if (fileName1 == null || fileName1 == "") {
                    viewBookText.visibility = View.VISIBLE
                    viewBookText1.visibility = View.GONE
                } else {
                    viewBookText.visibility = View.VISIBLE
                    viewBookText1.visibility = View.VISIBLE
                    viewBookText.text = "View Sample1"
                    viewBookText1.text = "View Sample2"
                }
            }

        }
        AppUtils.updateOnResume(this, AppUtils.resumeState)
    }

    /**
     * Full-screen method picker used when the server's payment type is not "new". The one-element
     * arrays hold the current and previous row and check icon, so the click lambdas can share and
     * replace them. The Pay button reads selected[0] and its tag.
     */
    private fun showPaymentDialog() {
        paymentDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        paymentDialog.setContentView(LayoutIds.payment_dialog)

        val preSelected = arrayOfNulls<View>(1)
        val selected = arrayOfNulls<View>(1)
        val preImgSelected = arrayOfNulls<ImageView>(1)
        val imgSelected = arrayOfNulls<ImageView>(1)

        val imgClose = paymentDialog.findViewById<ImageView>(ViewIds.img_close)
        val gPayLayout = paymentDialog.findViewById<LinearLayout>(ViewIds.g_pay)
        val pPayLayout = paymentDialog.findViewById<LinearLayout>(ViewIds.p_pay)
        val otherPayLayout = paymentDialog.findViewById<LinearLayout>(ViewIds.other_pay)
        val netPayLayout = paymentDialog.findViewById<LinearLayout>(ViewIds.net_pay)
        val cardPayLayout = paymentDialog.findViewById<LinearLayout>(ViewIds.card_pay)

        val imgGPaySelect = paymentDialog.findViewById<ImageView>(ViewIds.select_gpay_img)
        val imgPPaySelect = paymentDialog.findViewById<ImageView>(ViewIds.select_ppay_img)
        val imgOtherPaySelect = paymentDialog.findViewById<ImageView>(ViewIds.select_othpay_img)
        val imgNetPaySelect = paymentDialog.findViewById<ImageView>(ViewIds.select_netpay_img)
        val imgCardPaySelect = paymentDialog.findViewById<ImageView>(ViewIds.select_cardpay_img)

        val txtAmount = paymentDialog.findViewById<TextView>(ViewIds.intimate_text)
        val payButton = paymentDialog.findViewById<TextView>(ViewIds.btn_ok)

        txtAmount.text = "₹ $discountAmount"
        payButton.text = "PAY ₹ $discountAmount"

        AnimationUtils.loadAnimation(this, AnimIds.zoom_out)

        // The rows for two UPI apps are hidden unless AppUtils reports their package installed.
        // The other-payment, net-banking and card rows always stay visible.
        if (!AppUtils.isAppInstalled("com.google.android.apps.nbu.paisa.user", this)) {
            gPayLayout.visibility = View.GONE
        }

        if (!AppUtils.isAppInstalled("com.phonepe.app", this)) {
            pPayLayout.visibility = View.GONE
        }

        gPayLayout.setOnClickListener {
            selectGooglePay(selected, preSelected, this, imgSelected, imgGPaySelect, preImgSelected, payButton, it)
        }

        pPayLayout.setOnClickListener {
            selectPhonePe(selected, preSelected, this, imgSelected, imgPPaySelect, preImgSelected, payButton, it)
        }

        otherPayLayout.setOnClickListener {
            selectOtherPayment(selected, preSelected, this, imgSelected, imgOtherPaySelect, preImgSelected, payButton, it)
        }

        netPayLayout.setOnClickListener {
            selectNetBanking(selected, preSelected, this, imgSelected, imgNetPaySelect, preImgSelected, payButton, it)
        }

        cardPayLayout.setOnClickListener {
            selectCardPayment(selected, preSelected, this, imgSelected, imgCardPaySelect, preImgSelected, payButton, it)
        }

        imgClose.setOnClickListener {
            dismissPaymentDialog(this, it)
        }

        // onPayClicked branches on the chosen row's view tag. "other_payment" goes to the web
        // gateway, and any other tag goes to initiateUpiPayment, which uses it as a package name
        // or as the "other_upi" chooser marker.
        payButton.setOnClickListener {
            onPayClicked(selected, this, it)
        }

        paymentDialog.show()
    }

    /**
     * Passes the gateway address, the form body and the product id to Payment_Webview as the
     * extras url, post and product_id.
     */
    fun openPgRedirect(postdetails: String, product_id: String) {
        val intent = Intent(this@WebDetailsSingle, Payment_Webview::class.java)
        intent.putExtra("url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
        intent.putExtra("post", "" + postdetails)
        intent.putExtra("product_id", "" + product_id)
        startActivity(intent)
    }

    /**
     * Requests an order from the server on a plain Thread, then returns to the main thread through
     * a Handler. result is a one-element array so the worker can hand the reply to
     * onPaymentLinkReady. Any exception leaves result[0] as "", and the message is still sent.
     */
    fun initiateUpiPayment(c: String) {
        val result = arrayOf("")
        val dialog = AppUtils.createLoadingDialog(this, getString(StringIds.loading_page_pdf), false)
        dialog.show()
        // Looper.myLooper() is non-null only on a thread with a looper, so this must run on the
        // main thread or the !! throws. handleMessage then already runs on that thread.
        val handlerDonwload = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                runOnUiThread { onPaymentLinkReady(result, this@WebDetailsSingle, c) }
            }
        }
        object : Thread() {
            override fun run() {
                try {
                    println("feedback_update_thread starts")
                    val feedbackService = FeedbackService()
                    val input = ArrayList<HashMap<String, String>>()
                    val m1 = HashMap<String, String>()
                    m1["action"] = "payment"
                    m1["campaign"] = campaign
                    m1["productid"] = "" + productId
                    m1["phonenumber"] = "" + preferences.getString(this@WebDetailsSingle, "mobile_no")
                    input.add(m1)
                    result[0] = feedbackService.makeServiceCall("https://www.pdfshop.example/pdf_store/paytm/pgRedirect_gpay.php", input)
                    println("feedback_update_thread ends " + result[0])
                } catch (ex: Exception) {
                }
                handlerDonwload.sendEmptyMessage(0)
            }
        }.start()
    }

    /**
     * Expects a JSON array whose first object has ORDER_ID and last_id. Those are stored and the
     * UPI intent is launched. The empty string left by a failed call makes JSONArray throw
     * JSONException, which skips the launch without telling the user. The loading dialog is closed
     * either way.
     */
    private fun onPaymentLinkReady(result: Array<String>, activity: WebDetailsSingle, payPac: String) {
        println("onPostExecute")
        if (result[0] != null) {
            try {
                val jsonObject = JSONArray(result[0]).getJSONObject(0)
                activity.orderId = jsonObject.getString("ORDER_ID")
                activity.lastId = jsonObject.getString("last_id")

                activity.launchUpiIntent(payPac)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

        }
        try {
            AppUtils.loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a link with scheme upi and authority pay, carrying payee, display name, reference tr,
     * note, amount and currency INR. For example, orderId "881" and discountAmount "49" give
     * tr=881 and am=49. The note is AppUtils.transactionNotePrefix plus the product title.
     */
    fun launchUpiIntent(pay_pac: String) {
        println("pac name : " + pay_pac)
        val uri = Uri.Builder()
            .scheme("upi")
            .authority("pay")
            .appendQueryParameter("pa", "payee@examplebank")
            .appendQueryParameter("pn", "PDF Store")
            .appendQueryParameter("tr", "" + orderId)
            .appendQueryParameter("tn", AppUtils.transactionNotePrefix(this) + productTitle)
            .appendQueryParameter("am", "" + discountAmount)
            .appendQueryParameter("cu", "INR")
            .build()
        val upiIntent = Intent(Intent.ACTION_VIEW)
        upiIntent.data = uri
        // "other_upi" lets the system list every app that handles the link. Any other value is set
        // as the target package, and ActivityNotFoundException then means that app is not
        // installed.
        if (pay_pac == "other_upi") {
            val chooser = Intent.createChooser(upiIntent, "Pay with")

            if (null != chooser.resolveActivity(packageManager)) {
                // Both launches use REQUEST_CODE_UPI_PAYMENT, so onActivityResult handles the
                // outcome. The picker is dismissed only in the chooser branch once an app was
                // found.
                startActivityForResult(chooser, REQUEST_CODE_UPI_PAYMENT)
                if (paymentDialog != null) {
                    if (paymentDialog.isShowing()) {
                        paymentDialog.dismiss()
                    }
                }
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                upiIntent.setPackage(pay_pac)
                startActivityForResult(upiIntent, REQUEST_CODE_UPI_PAYMENT)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show()
            }

        }


    }

    /**
     * Reads Status, txnId, txnRef and responseCode from the returned Intent. Status is compared
     * ignoring case, and Kotlin's String?.equals returns false for a null Status. SUCCESS and
     * FAILURE/FAILED each report to the server on a worker thread. Any other status, or a null
     * Intent, reports nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_UPI_PAYMENT) {
            if (data != null) {
                val paymentStatus = data.getStringExtra("Status")
                val transactionID = data.getStringExtra("txnId")
                val orderID = data.getStringExtra("txnRef")
                val paymentID = data.getStringExtra("responseCode")

                println("dddd onActivityResult paymentStatus--$paymentStatus")
                println("dddd onActivityResult transactionID--$transactionID")
                println("dddd onActivityResult orderID--$orderID")
                println("dddd onActivityResult paymentID--$paymentID")

                if (paymentStatus.equals("SUCCESS", ignoreCase = true)) {

                    val result = arrayOf("")
                    val dialog = AppUtils.createLoadingDialog(this, getString(StringIds.loading_page_pdf), false)
                    dialog.show()
                    val handlerDonwload = object : Handler(Looper.myLooper()!!) {
                        override fun handleMessage(msg: Message) {
                            runOnUiThread { onPaymentSuccessUi(this@WebDetailsSingle) }
                        }
                    }
                    object : Thread() {
                        override fun run() {
                            try {
                                println("feedback_update_thread starts")
                                val feedbackService = FeedbackService()
                                val input = ArrayList<HashMap<String, String>>()
                                val m1 = HashMap<String, String>()
                                // The report uses this activity's orderId, lastId and
                                // discountAmount. Only the transaction id comes from the UPI app's
                                // reply.
                                m1["ORDERID"] = "" + orderId
                                m1["productid"] = "" + productId
                                m1["last_id"] = "" + lastId
                                m1["TXNID"] = "" + transactionID
                                m1["TXNAMOUNT"] = "" + discountAmount
                                m1["PAYMENTMODE"] = "UPI"
                                m1["CURRENCY"] = "INR"
                                m1["STATUS"] = "TXN_SUCCESS"
                                m1["RESPMSG"] = "Txn Success"
                                input.add(m1)
                                result[0] = feedbackService.makeServiceCall("https://www.pdfshop.example/pdf_store/paytm/response_gpay.php", input)
                                println("feedback_update_thread ends")
                            } catch (ex: Exception) {
                            }
                            handlerDonwload.sendEmptyMessage(0)
                        }
                    }.start()

                } else if (paymentStatus.equals("FAILURE", ignoreCase = true) || paymentStatus.equals("FAILED", ignoreCase = true)) {

                    val result = arrayOf("")
                    val dialog = AppUtils.createLoadingDialog(this, getString(StringIds.loading_page_pdf), false)
                    dialog.show()
                    val handlerDonwload = object : Handler(Looper.myLooper()!!) {
                        override fun handleMessage(msg: Message) {
                            runOnUiThread { onPaymentFailureUi(this@WebDetailsSingle) }
                        }
                    }
                    object : Thread() {
                        override fun run() {
                            try {
                                println("feedback_update_thread starts")
                                val feedbackService = FeedbackService()
                                val input = ArrayList<HashMap<String, String>>()
                                val m1 = HashMap<String, String>()
                                m1["ORDERID"] = "" + orderId
                                m1["productid"] = "" + productId
                                m1["last_id"] = "" + lastId
                                m1["TXNID"] = "" + transactionID
                                m1["TXNAMOUNT"] = "" + discountAmount
                                m1["PAYMENTMODE"] = "UPI"
                                m1["CURRENCY"] = "INR"
                                m1["STATUS"] = "TXN_FAILURE"
                                m1["RESPMSG"] = "Txn Failure"
                                input.add(m1)
                                result[0] = feedbackService.makeServiceCall("https://www.pdfshop.example/pdf_store/paytm/response_gpay.php", input)
                                println("feedback_update_thread ends")
                            } catch (ex: Exception) {
                            }
                            handlerDonwload.sendEmptyMessage(0)
                        }
                    }.start()

                }
            }
        }
    }

    /**
     * Runs on the main thread after the success report, without reading the server's answer. It
     * adds productId to purchased_book ("" becomes "57", and "12" becomes "12,57") and then shows
     * the View buttons. onResume later reads the same list.
     */
    private fun onPaymentSuccessUi(activity: WebDetailsSingle) {
        println("onPostExecute")
        try {
            AppUtils.loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (activity.paymentDialog != null) {
            if (activity.paymentDialog.isShowing()) {
                activity.paymentDialog.dismiss()
            }
        }
        if (activity.preferences.getString(activity, "purchased_book") == "") {
            activity.preferences.putString(activity, "purchased_book", activity.productId)
        } else {
            activity.preferences.putString(activity, "purchased_book", activity.preferences.getString(activity, "purchased_book") + "," + activity.productId)
        }
        val buyBook = activity.preferences.getString(activity, "purchased_book")
        val buyBookID: Array<String> = buyBook.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (buyBookID.contains(activity.productId)) {
            if (activity.fileName1 == null) {
                activity.buyBookText.text = "View PDF"
                activity.viewBookText.visibility = View.GONE
                activity.viewBookText1.visibility = View.GONE
            } else if (activity.fileName1 == "") {
                activity.buyBookText.text = "View PDF"
                activity.viewBookText.visibility = View.GONE
                activity.viewBookText1.visibility = View.GONE
            } else {
                activity.buyBookText.text = "View PDF1"
                activity.buyBookText1.text = "View PDF2"
                activity.buyBookText1.visibility = View.VISIBLE
                activity.viewBookText.visibility = View.GONE
                activity.viewBookText1.visibility = View.GONE
            }
        }
    }

    /**
     * Only closes the loading dialog and shows a toast. The Buy PDF state and the stored purchases
     * are left unchanged.
     */
    private fun onPaymentFailureUi(activity: WebDetailsSingle) {
        println("onPostExecute")
        try {
            AppUtils.loadingDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Toast.makeText(activity, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show()
    }

    /**
     * Single-selection bookkeeping for the picker. The previous row gets the deselect background
     * and stops animating, the new row and icon get the selected look, and the Pay button plays
     * the zoom animation. On both paths the previous slots end up pointing at the new views, ready
     * for the next tap.
     */
    private fun applySelection(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        selectedView[0] = view2
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(DrawableIds.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = view2
        }
        selectedImg[0] = view
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(DrawableIds.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {
            preSelectedImg[0] = view
        }
        selectedView[0]!!.background = activity.resources.getDrawable(DrawableIds.select_payment)
        selectedImg[0]!!.setImageResource(DrawableIds.select_check)

        selectedView[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, AnimIds.zoom_out_one_time))
        view1.startAnimation(AnimationUtils.loadAnimation(activity, AnimIds.zoom_out))
    }

    /**
     * All the per-method select handlers forward unchanged to applySelection. The route is chosen
     * later from the row's tag, not by which handler ran.
     */
    private fun selectPhonePe(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        applySelection(selectedView, preSelectedView, activity, selectedImg, view, preSelectedImg, view1, view2)

    }

    private fun selectOtherPayment(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        applySelection(selectedView, preSelectedView, activity, selectedImg, view, preSelectedImg, view1, view2)
    }

    private fun selectNetBanking(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        applySelection(selectedView, preSelectedView, activity, selectedImg, view, preSelectedImg, view1, view2)
    }

    private fun selectCardPayment(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        applySelection(selectedView, preSelectedView, activity, selectedImg, view, preSelectedImg, view1, view2)
    }


    private fun dismissPaymentDialog(activity: WebDetailsSingle, view: View) {
        activity.paymentDialog.dismiss()
    }

    /**
     * With no row chosen, or no network, only a toast appears. The other-payment branch dismisses
     * the picker after opening the gateway. The UPI branch leaves it open while the order is
     * requested.
     */
    private fun onPayClicked(selectedView: Array<View?>, activity: WebDetailsSingle, view: View) {
        if (selectedView[0] != null) {
            if (selectedView[0]!!.tag.toString() == "other_payment") {
                if (AppUtils.isNetworkAvailable(activity)) {
                    try {
                        // Appends the stored mobile number (URL-encoded) and the link campaign to
                        // the gateway body. Any exception here is ignored and the unchanged body
                        // is sent.
                        activity.postData += ("&phonenumber=" + URLEncoder.encode("" + activity.preferences.getString(activity, "mobile_no"), "UTF-8")
                                + "&campaign=" + activity.campaign)
                    } catch (e: Exception) {
                    }
                    activity.openPgRedirect(activity.postData, activity.productId)
                    activity.paymentDialog.dismiss()
                } else {
                    Toast.makeText(activity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.initiateUpiPayment("" + selectedView[0]!!.tag)
                } else {
                    Toast.makeText(activity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(activity, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requires network and a non-empty sample path. The download address is built from the stored
     * path, and the file name is its last slash segment: "uploads/s/abc.pdf" saves as abc.pdf with
     * the tag sample_pdf.
     */
    private fun downloadSample(activity: WebDetailsSingle, view: View) {
        if (AppUtils.isNetworkAvailable(activity)) {
            val sampleUrl = activity.sampleFileName
            if (sampleUrl != null && sampleUrl != "") {
                val sampleName: Array<String> = sampleUrl.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                activity.downloadPdf("https://www.pdfshop.example/pdf_store/admin/" + activity.sampleFileName, sampleName[sampleName.size - 1], "sample_pdf", activity.sampleFileSize)
            }
        } else {
            AppUtils.showMessage(activity, activity.getString(StringIds.no_network_pdf))
        }
    }

    /**
     * Same as downloadSample but for the second sample, with the tag sample_pdf1 and
     * sampleFileSize1.
     */
    private fun downloadSample1(activity: WebDetailsSingle, view: View) {
        if (AppUtils.isNetworkAvailable(activity)) {
            val sampleUrl1 = activity.sampleFileName1
            if (sampleUrl1 != null && sampleUrl1 != "") {
                val sampleName1: Array<String> = sampleUrl1.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                activity.downloadPdf("https://www.pdfshop.example/pdf_store/admin/" + activity.sampleFileName1, sampleName1[sampleName1.size - 1], "sample_pdf1", activity.sampleFileSize1)
            }
        } else {
            AppUtils.showMessage(activity, activity.getString(StringIds.no_network_pdf))
        }

    }

    /**
     * Dispatches on the current label. View PDF and View PDF1 both download the main file, and
     * anything else starts a purchase. The local name here is the second slash segment, not the
     * last: "pdf/book.pdf" gives book.pdf.
     */
    private fun onViewPdfClicked(activity: WebDetailsSingle, view: View) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (activity.buyBookText.text.toString() == "View PDF") {
                val url = "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName
                val urlName: Array<String> = activity.fileName.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                activity.downloadPdf(url, urlName[1], "download_pdf", activity.fileSize)
            } else if (activity.buyBookText.text.toString() == "View PDF1") {
                val url = "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName
                val urlName: Array<String> = activity.fileName.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                activity.downloadPdf(url, urlName[1], "download_pdf", activity.fileSize)
            } else {
                // An empty status preference stores the purchase details under the PDR_STORE_BUY_*
                // keys, marks PDR_STORE_BUY and view_pdf as "yes", and opens MainActivity. Any
                // non-empty status goes straight to checkPaymentType.
                if (activity.preferences.getString(activity, "status") == "") {
                    activity.preferences.putString(activity, "PDR_STORE_BUY_url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
                    activity.preferences.putString(activity, "PDR_STORE_BUY_product_id", activity.productId)
                    activity.preferences.putString(activity, "PDR_STORE_BUY", "yes")
                    activity.preferences.putString(activity, "view_pdf", "yes")
                    activity.preferences.putString(activity, "PDR_STORE_BUY_amount", "" + activity.amount)
                    activity.preferences.putString(activity, "PDR_STORE_BUY_dis_amount", "" + activity.discountAmount)
                    activity.preferences.putString(activity, "PDR_STORE_BUY_title", "" + activity.productTitle)
                    activity.preferences.putString(activity, "account_click", "no")
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    activity.checkPaymentType(activity)
                }
            }
        } else {
            AppUtils.showMessage(activity, activity.getString(StringIds.no_network_pdf))
        }
    }

    /**
     * Only the label View PDF2 downloads fileName1, named by its second slash segment and tagged
     * download_pdf1. Any other label falls into the same purchase flow as the first button.
     */
    private fun onViewPdf2Clicked(activity: WebDetailsSingle, view: View) {
        if (AppUtils.isNetworkAvailable(activity)) {
            if (activity.buyBookText1.text.toString() == "View PDF2") {
                val url = "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName1
                val urlName: Array<String> = activity.fileName1!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                activity.downloadPdf(url, urlName[1], "download_pdf1", activity.fileSize1)
            } else {
                if (activity.preferences.getString(activity, "status") == "") {
                    activity.preferences.putString(activity, "PDR_STORE_BUY_url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
                    activity.preferences.putString(activity, "PDR_STORE_BUY_product_id", activity.productId)
                    activity.preferences.putString(activity, "PDR_STORE_BUY", "yes")
                    activity.preferences.putString(activity, "view_pdf", "yes")
                    activity.preferences.putString(activity, "PDR_STORE_BUY_amount", "" + activity.amount)
                    activity.preferences.putString(activity, "PDR_STORE_BUY_dis_amount", "" + activity.discountAmount)
                    activity.preferences.putString(activity, "PDR_STORE_BUY_title", "" + activity.productTitle)
                    activity.preferences.putString(activity, "account_click", "no")
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    activity.checkPaymentType(activity)
                }
            }
        } else {
            AppUtils.showMessage(activity, activity.getString(StringIds.no_network_pdf))
        }
    }


    /**
     * Same forwarding as the other select handlers.
     */
    private fun selectGooglePay(selectedView: Array<View?>, preSelectedView: Array<View?>, activity: WebDetailsSingle, selectedImg: Array<ImageView?>, view: ImageView?, preSelectedImg: Array<ImageView?>, view1: TextView, view2: View) {
        applySelection(selectedView, preSelectedView, activity, selectedImg, view, preSelectedImg, view1, view2)
    }

    /**
     * SDK listener callbacks. Each closes the shared progress dialog, if showing, and shows a
     * fixed alert. None of them reports to the server or changes purchase state.
     */
    override fun networkError() {
        if (PaymentDialogs.progressDialog().isShowing()) {
            PaymentDialogs.progressDialog().dismiss()
        }
        PaymentDialogs.showAlert(this, "Payment network error")
    }

    override fun onGenericError(i: Int, s: String?) {
        if (PaymentDialogs.progressDialog().isShowing()) {
            PaymentDialogs.progressDialog().dismiss()
        }
        PaymentDialogs.showAlert(this, "Payment on generic error")
    }

    override fun onCardProcessTransactionResponse(processTransactionInfo: ProcessTransactionInfo?) {
        if (PaymentDialogs.progressDialog().isShowing()) {
            PaymentDialogs.progressDialog().dismiss()
        }
        PaymentDialogs.showAlert(this, "Payment on Card Process Transaction Response")
    }

    override fun onBackPressedCancelTransaction() {
        if (PaymentDialogs.progressDialog().isShowing()) {
            PaymentDialogs.progressDialog().dismiss()
        }
        PaymentDialogs.showAlert(this, "Payment on back pressed cancel transaction")
    }

    /**
     * The timeout is started and, when txnInfo is present, cancelled right away. With a null
     * txnInfo it keeps running and shows the failure alert after 10 s.
     */
    override fun onTransactionResponse(transactionInfo: TransactionInfo?) {
        print("onTransactionResponse called")
        timeoutTimer!!.start()
        if (transactionInfo != null && transactionInfo.txnInfo != null) {
            try {
                timeoutTimer!!.cancel()
                if (PaymentDialogs.progressDialog()!!.isShowing()) {
                    PaymentDialogs.progressDialog()!!.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val jsonResult = wc.e_2().r(transactionInfo.txnInfo)
            println("onTransactionResponse from UPI APPS: $jsonResult")
            // unwrap the doubly nested "nameValuePairs" objects of the serialized txn info
            var stringResult = jsonResult.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
            // Trims two closing braces to match the two openers removed above. For example,
            // {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"X"}}}} becomes
            // {"nameValuePairs":{"STATUS":"X"}}, so the next line reaches the flat fields.
            stringResult = stringResult.replace("}}}}", "}}")

            val jsonObj = JSONObject(stringResult)
            val jsonObject = jsonObj.getJSONObject("nameValuePairs")
            println("value: $jsonObject")
            val bundleObject = HashMap<String, Any>()

            try {
                // Each field is URL-encoded here and again in launchPaymentResponse, so the value
                // "a b" is sent as "a%2Bb".
                bundleObject["TXN_STATUS"] = URLEncoder.encode(jsonObject["STATUS"].toString(), "UTF-8")
                bundleObject["TXN_CHECKSUMHASH"] = URLEncoder.encode(jsonObject["CHECKSUMHASH"].toString(), "UTF-8")
                bundleObject["TXN_ORDERID"] = URLEncoder.encode(jsonObject["ORDERID"].toString(), "UTF-8")
                bundleObject["TXN_AMOUNT"] = URLEncoder.encode(jsonObject["TXNAMOUNT"].toString(), "UTF-8")
                bundleObject["TXN_MID"] = URLEncoder.encode(jsonObject["MID"].toString(), "UTF-8")
                bundleObject["TXN_ID"] = URLEncoder.encode(jsonObject["TXNID"].toString(), "UTF-8")
                bundleObject["TXN_RESPCODE"] = URLEncoder.encode(jsonObject["RESPCODE"].toString(), "UTF-8")
                bundleObject["TXN_BANKTXNID"] = URLEncoder.encode(jsonObject["BANKTXNID"].toString(), "UTF-8")
                bundleObject["TXN_CURRENCY"] = URLEncoder.encode(jsonObject["CURRENCY"].toString(), "UTF-8")
                bundleObject["TXN_RESPMSG"] = URLEncoder.encode(jsonObject["RESPMSG"].toString(), "UTF-8")
                println("onTransactionResponse from UPI APPS: $bundleObject")
                launchPaymentResponse(bundleObject)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }


        }
    }

    /**
     * Builds the SDK picker. The list holds the UPI apps reported by BasePaytmSDK, then three
     * fixed entries created with null as the first argument. On Pay, a checked row whose c() is
     * non-null starts a UPI-intent transaction through paytmSdk, and a null c() calls
     * startPaytmPayment.
     */
    fun showUpiAppChooser(context: Activity, amount: String) {
        try {
            Uri.Builder()
                .scheme("upi")
                .authority("pay")
            upiApps = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(this)
            if (upiApps != null) {
                println("upiAppsInstalled.size  : " + upiApps!!.size)
            }

        } catch (e: Exception) {

            e.printStackTrace()

        }

        var gPayApp: bh.a_2? = null
        val debitCard = bh.a_2(null, "Debit Card", ContextCompat.getDrawable(this, DrawableIds.brinoria_pdf_image_credit_card))
        val creditCard = bh.a_2(null, "Credit Card", ContextCompat.getDrawable(this, DrawableIds.brinoria_pdf_image_credit_card))
        val netBanking = bh.a_2(null, "Net Banking", ContextCompat.getDrawable(this, DrawableIds.brinoria_pdf_image_cashless_payment))
        upiApps?.add(debitCard)
        upiApps?.add(creditCard)
        upiApps?.add(netBanking)


        // Moving an entry uses removeAt followed by add, which keeps the size unchanged, so the
        // index range stays valid while entries change places.
        for (i in upiApps!!.indices) {
            println("upi app name " + upiApps!![i].a())
            if (upiApps!![i].a() == "GPay") {
                gPayApp = bh.a_2(upiApps!![i].c(), upiApps!![i].a(), upiApps!![i].b())
                upiApps?.removeAt(i)
                upiApps?.add(0, gPayApp)
            }

            if (upiApps!![i].a() == "PhonePe") {
                val phonePeApp = bh.a_2(upiApps!![i].c(), upiApps!![i].a(), upiApps!![i].b())
                upiApps?.removeAt(i)
                // PhonePe goes right after GPay when GPay was moved to the top
                if (upiApps!!.contains(gPayApp)) {
                    upiApps?.add(1, phonePeApp)
                } else {
                    upiApps?.add(0, phonePeApp)
                }
            }
        }

        val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(LayoutIds.brinoria_pdf_layout_payment_choose_dialog)

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val btnPay = dialog.findViewById<CardView>(ViewIds.pay_crd)
        val txtCost = dialog.findViewById<TextView>(ViewIds.amount_txt)
        val txtAmount = dialog.findViewById<TextView>(ViewIds.intimate_text)
        val lstApps = dialog.findViewById<ListView>(ViewIds.payment_list)

        txtCost.text = "PAY NOW ₹ $amount"
        txtAmount.text = "₹ $amount"
        // One false flag per row. The same list object is given to PaymentAdapter, which sets
        // exactly one flag on a tap, and the Pay handler reads it here.
        val checkList = ArrayList<Boolean>()

        for (j in upiApps!!.indices) {
            checkList.add(j, false)
        }
        lstApps.adapter = PaymentAdapter(context, upiApps!!, checkList)

        btnPay.setOnClickListener {
            if (checkList.contains(true)) {
                if (PaymentDialogs.isNetworkConnected(context)) {
                    for (j in checkList.indices) {
                        if (checkList[j]) {
                            if (upiApps!![j].c() != null) {
                                // This is the progress dialog that the SDK listener callbacks and
                                // the timeout later close.
                                PaymentDialogs.createProgressDialog(this, "Processing...", false).show()
                                val transaction = UpiIntentRequestModel(
                                    "NONE",
                                    upiApps!![j].a(), upiApps!![j].c().activityInfo
                                )

                                paytmSdk?.startTransaction(this, transaction)
                            } else {
                                startPaytmPayment()
                            }
                            try {
                                dialog.dismiss()
                            } catch (e: Exception) {
                                PaymentDialogs.showAlert(context, "Please verify, if account added / registered in that app")
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    PaymentDialogs.showAlert(context, PaymentDialogs.noInternetMessage())
                }
            } else {
                PaymentDialogs.showAlert(context, "Select any one of the Payment method")
            }
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Starts the web checkout through the pgsdk classes. They receive the order id, mid, token and
     * amount from paymentParams and a callback address ending in ORDER_ID=<order id>. For example,
     * order 881 gives ORDER_ID=881. The anonymous callback object turns the outcome into the map
     * for launchPaymentResponse.
     */
    private fun startPaytmPayment() {
        var callbackUrl: String = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + paymentParams["upi_order_id"]

        var Order = com.paytm.pgsdk.b_2(paymentParams["upi_order_id"].toString(), paymentParams["upi_mid"].toString(),
            paymentParams["upi_token"].toString(), paymentParams["upi_amount"].toString(), callbackUrl)
        var Service = com.paytm.pgsdk.f_2(Order,
            object : pd.d_2 {
                // A non-null bundle is copied key by key into JSON, and the ten fields are encoded
                // from it. A null bundle is reported as TXN_FAILURE with the stored order, amount
                // and mid, a fixed message and empty other fields. Both paths end in
                // launchPaymentResponse.
                override fun f(bundle: Bundle?) {
                    if (bundle != null) {

                        Log.e("TAG", "Response (onTransactionResponse) : " + bundle)
                        val bundleObject = JSONObject()
                        // JSONObject.wrap converts each bundle value, and a key that fails is
                        // skipped rather than ending the copy.
                        for (key in bundle.keySet()) {
                            try {
                                bundleObject.put(key, JSONObject.wrap(bundle.get(key)))
                            } catch (e: JSONException) {
                            }

                        }
                        println("value: $bundleObject")

                        val hashmap = HashMap<String, Any>()

                        try {
                            hashmap["TXN_STATUS"] = URLEncoder.encode(bundleObject["STATUS"].toString(), "UTF-8")
                            hashmap["TXN_CHECKSUMHASH"] = URLEncoder.encode(bundleObject["CHECKSUMHASH"].toString(), "UTF-8")
                            hashmap["TXN_ORDERID"] = URLEncoder.encode(bundleObject["ORDERID"].toString(), "UTF-8")
                            hashmap["TXN_AMOUNT"] = URLEncoder.encode(bundleObject["TXNAMOUNT"].toString(), "UTF-8")
                            hashmap["TXN_MID"] = URLEncoder.encode(bundleObject["MID"].toString(), "UTF-8")
                            hashmap["TXN_ID"] = URLEncoder.encode(bundleObject["TXNID"].toString(), "UTF-8")
                            hashmap["TXN_RESPCODE"] = URLEncoder.encode(bundleObject["RESPCODE"].toString(), "UTF-8")
                            hashmap["TXN_BANKTXNID"] = URLEncoder.encode(bundleObject["BANKTXNID"].toString(), "UTF-8")
                            hashmap["TXN_CURRENCY"] = URLEncoder.encode(bundleObject["CURRENCY"].toString(), "UTF-8")
                            hashmap["TXN_RESPMSG"] = URLEncoder.encode(bundleObject["RESPMSG"].toString(), "UTF-8")
                            println("onTransactionResponse from other payment mode : $hashmap")
                            launchPaymentResponse(hashmap)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            println("onTransactionResponse error : " + e.message)
                        }

                    } else {
                        val hashmap = HashMap<String, Any>()

                        try {
                            hashmap["TXN_STATUS"] = URLEncoder.encode("TXN_FAILURE", "UTF-8")
                            hashmap["TXN_CHECKSUMHASH"] = URLEncoder.encode("", "UTF-8")
                            hashmap["TXN_ORDERID"] = URLEncoder.encode("" + paymentParams["upi_order_id"], "UTF-8")
                            hashmap["TXN_AMOUNT"] = URLEncoder.encode("" + paymentParams["upi_amount"], "UTF-8")
                            hashmap["TXN_MID"] = URLEncoder.encode("" + paymentParams["upi_mid"], "UTF-8")
                            hashmap["TXN_ID"] = URLEncoder.encode("", "UTF-8")
                            hashmap["TXN_RESPCODE"] = URLEncoder.encode("", "UTF-8")
                            hashmap["TXN_BANKTXNID"] = URLEncoder.encode("", "UTF-8")
                            hashmap["TXN_CURRENCY"] = URLEncoder.encode("", "UTF-8")
                            hashmap["TXN_RESPMSG"] = URLEncoder.encode("User has not completed transaction", "UTF-8")
                            println("onTransactionResponse from other payment mode : $hashmap")
                            launchPaymentResponse(hashmap)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            println("onTransactionResponse error : " + e.message)
                        }

                    }
                }

                // The remaining callbacks only log. None of them closes a dialog or reports an
                // outcome.
                override fun e(inErrorMessage: String, inResponse: Bundle) {
                    Log.e("TAG UPI PAYMENT", "Response transaction cancel " + inErrorMessage)
                }

                override fun d(inErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                    Log.e("TAG UPI PAYMENT", "Response error loading web " + inErrorMessage + "--" + inFailingUrl)
                }

                override fun b(inErrorMessage: String) {
                    Log.e("TAG UPI PAYMENT", "Response onErrorProcess " + inErrorMessage)
                }

                override fun c() {
                    Log.e("TAG UPI PAYMENT", "Response network not available ")

                }

                override fun a(inErrorMessage: String) {
                    Log.e("TAG UPI PAYMENT", "Response  UI error " + inErrorMessage)
                }
            }
        )


        Service.o(false)
        Service.p("https://securegw.paytm.in/theia/api/v1/showPaymentPage")
        Service.s(this, 100)


    }

    /**
     * Joins the ten result fields plus PAYMENTMODE=UPI into a form body, for example
     * STATUS=...&CHECKSUMHASH=...&...&PAYMENTMODE=UPI. It then clears TXN_FROM and opens
     * Payment_Webview at callbackUrl with that body and the product id. A null map value turns
     * into the text null through the "" + concatenation.
     */
    private fun launchPaymentResponse(map: HashMap<String, Any>) {
        var requestParams: String?
        try {
            requestParams = "STATUS=" + URLEncoder.encode("" + map["TXN_STATUS"], "UTF-8") +
                    "&CHECKSUMHASH=" + URLEncoder.encode("" + map["TXN_CHECKSUMHASH"], "UTF-8") +
                    "&ORDERID=" + URLEncoder.encode("" + map["TXN_ORDERID"], "UTF-8") +
                    "&TXNAMOUNT=" + URLEncoder.encode("" + map["TXN_AMOUNT"], "UTF-8") +
                    "&MID=" + URLEncoder.encode("" + map["TXN_MID"], "UTF-8") +
                    "&TXNID=" + URLEncoder.encode("" + map["TXN_ID"], "UTF-8") +
                    "&RESPCODE=" + URLEncoder.encode("" + map["TXN_RESPCODE"], "UTF-8") +
                    "&BANKTXNID=" + URLEncoder.encode("" + map["TXN_BANKTXNID"], "UTF-8") +
                    "&CURRENCY=" + URLEncoder.encode("" + map["TXN_CURRENCY"], "UTF-8") +
                    "&RESPMSG=" + URLEncoder.encode("" + map["TXN_RESPMSG"], "UTF-8") +
                    "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            requestParams = null
        }

        preferences.putString(this, "TXN_FROM", "")
        val intent = Intent(this, Payment_Webview::class.java)
        intent.putExtra("url", "" + callbackUrl)
        intent.putExtra("post", "" + requestParams)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    /**
     * Requests a payment token with action payment and payment_type upi_payment. The campaign
     * comes from the campaign preference here, not from the link's campaign field.
     */
    fun requestUpiPayment(context: Context) {
        val input = HashMap<String, String>()
        input.put("action", "payment")
        input.put("payment_type", "upi_payment")
        input.put("productid", "" + productId)
        input.put("phonenumber", "" + URLEncoder.encode("" + preferences.getString(this, "mobile_no"), "UTF-8"))
        input.put("campaign", "" + preferences.getString(this, "campaign"))
        println("==== map input : $input")

        ApiClient.getApi().requestPaymentToken(input).enqueue(object : Callback<List<PaymentTokenResponse>> {
            override fun onResponse(call: Call<List<PaymentTokenResponse>>, response: Response<List<PaymentTokenResponse>>) {
                println("==== map output : " + wc.e_2().r(response.body()))
                // Only a non-empty token continues. It stores the callback address and the four
                // paymentParams, builds the SDK against the production server and opens the
                // chooser. The progress dialog is closed after either outcome.
                if (response.body()!![0].token!!.length > 0) {
                    callbackUrl = response.body()!![0].CALLBACK_URL!!
                    paymentParams["upi_mid"] = response.body()!![0].mid.toString()
                    paymentParams["upi_order_id"] = response.body()!![0].ORDER_ID.toString()
                    paymentParams["upi_token"] = response.body()!![0].token.toString()
                    paymentParams["upi_amount"] = response.body()!![0].TXN_AMOUNT.toString()
                    println("upi_status : " + paymentParams.toString())

                    val builder = PaytmSDK.Builder(
                        this@WebDetailsSingle,
                        paymentParams["upi_mid"].toString(),
                        paymentParams["upi_order_id"].toString(),
                        paymentParams["upi_token"].toString(),
                        paymentParams["upi_amount"].toString().toDouble(),
                        this@WebDetailsSingle
                    )
                    BasePaytmSDK.setServer(Server.PRODUCTION)
                    paytmSdk = builder.build()
                    showUpiAppChooser(this@WebDetailsSingle, paymentParams["upi_amount"].toString())
                }
                PaymentDialogs.progressDialog().dismiss()
            }

            override fun onFailure(call: Call<List<PaymentTokenResponse>>, t: Throwable) {
                PaymentDialogs.progressDialog().dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }
        })
    }


    /**
     * Shows a progress dialog and asks for get_payment_type. Status success with type "new" goes
     * to requestUpiPayment, which closes the dialog when its own reply arrives. Any other type
     * closes the dialog and shows the local picker. A non-success status only closes it. A null
     * body leaves it showing.
     */
    fun checkPaymentType(context: Context) {
        PaymentDialogs.createProgressDialog(context, "Loading...", false).show()
        val input = HashMap<String, String>()
        input.put("action", "get_payment_type")
        println("==== map input : $input")

        ApiClient.getApi().getPaymentType(input).enqueue(object : Callback<List<PaymentTypeResponse>> {
            override fun onResponse(call: Call<List<PaymentTypeResponse>>, response: Response<List<PaymentTypeResponse>>) {
                println("==== map output : " + wc.e_2().r(response.body()))

                if (response.body() != null) {
                    if (response.body()!![0].status == "success") {
                        if (response.body()!![0].type == "new") {
                            requestUpiPayment(context)
                        } else {
                            PaymentDialogs.progressDialog().dismiss()
                            showPaymentDialog()
                        }
                    } else {
                        PaymentDialogs.progressDialog().dismiss()
                    }
                }

            }

            override fun onFailure(call: Call<List<PaymentTypeResponse>>, t: Throwable) {
                PaymentDialogs.progressDialog().dismiss()
                call.cancel()
                println("==== map error : " + t.message)

            }
        })
    }

    /**
     * Shows a non-cancellable progress dialog and starts SinglePdfDownloadThread with a
     * one-element result array, the tag, the size text and a Handler on the current looper. When
     * the Handler gets a message, onPdfReady reads pdfResult[0].
     */
    fun downloadPdf(fileurl1: String, filename1: String, subfile1: String, s: String?) {

        val pdfResult = arrayOf("")
        val pdfProgress = ProgressDialog(this)
        pdfProgress.setMessage(getString(StringIds.loading_page_pdf))
        pdfProgress.setCancelable(false)
        pdfProgress.setCanceledOnTouchOutside(false)
        pdfProgress.show()
        val handlerDonwload = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                runOnUiThread {
                    onPdfReady(pdfResult, this@WebDetailsSingle, pdfProgress)
                }
            }
        }

        val thread = SinglePdfDownloadThread(filename1, this, subfile1, pdfResult, fileurl1, s, handlerDonwload)
        thread.start()


    }

    /**
     * Treats file[0] as a local path, where empty means nothing to open. The file is shared
     * through FileProvider with the package name as authority, which must match the provider the
     * manifest declares, and the viewer gets read permission. Without a PDF viewer a toast
     * appears. The progress dialog is dismissed in every case.
     */
    private fun onPdfReady(file: Array<String>, activity: WebDetailsSingle, progressDialog: ProgressDialog) {
        println("onPostExecute")
        if (file[0] != "") {
            val coolFile = File(file[0])

            val uri = FileProvider.getUriForFile(activity, "" + activity.packageName, coolFile)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(activity, "" + activity.getString(StringIds.no_activity_pdf), Toast.LENGTH_SHORT).show()
            }

        }
        progressDialog.dismiss()

    }

    /**
     * Adapter for the chooser list. It keeps the caller's checkList object itself, so the Pay
     * handler sees each tap. selectItem clears every flag, sets the tapped one and redraws, which
     * gives single selection.
     */
    class PaymentAdapter(private var context: Context, private var listApp: List<bh.a_2>, checkList: MutableList<Boolean>) : BaseAdapter() {
        private var checkList: MutableList<Boolean> = ArrayList()


        init {
            this.checkList = checkList

        }

        private fun selectItem(position: Int, v: View?) {
            for (i in checkList.indices) {
                checkList[i] = false
            }
            checkList[position] = true
            notifyDataSetChanged()

        }

        override fun getCount(): Int {
            return listApp.size
        }

        override fun getItem(position: Int): Any {
            return listApp[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Reuses rows through a PaymentViewHolder kept in the view tag. The header reads "Other
         * Payment Mode" on the Debit Card row and "UPI Apps" on row 0, and is hidden elsewhere.
         * Recycled rows keep their old visibility, so every branch sets it. With no UPI apps, row
         * 0 is Debit Card and shows the other-payment header.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val holder: PaymentViewHolder
            var v = convertView
            if (v == null) {
                holder = PaymentViewHolder()
                val inflater = LayoutInflater.from(context)
                v = inflater.inflate(LayoutIds.brinoria_pdf_layout_payment_list_item, parent, false)
                holder.cardView = v.findViewById<CardView>(ViewIds.item_crd)
                holder.textView = v.findViewById<TextView>(ViewIds.item_text)
                holder.titleText = v.findViewById<TextView>(ViewIds.item_title)
                holder.imageView = v.findViewById<ImageView>(ViewIds.item_img)
                holder.checkImage = v.findViewById<ImageView>(ViewIds.item_check)
                v.tag = holder
            } else {
                holder = v.tag as PaymentViewHolder
            }
            holder.textView!!.setText(listApp[position].a())

            if (listApp[position].a() == "Debit Card") {
                holder.titleText!!.setText("Other Payment Mode")
                holder.titleText!!.visibility = View.VISIBLE
            } else {
                holder.titleText!!.visibility = View.GONE
                if (position == 0) {
                    holder.titleText!!.setText("UPI Apps")
                    holder.titleText!!.visibility = View.VISIBLE
                } else {
                    holder.titleText!!.visibility = View.GONE
                }
            }

            if (checkList[position]) {
                holder.checkImage!!.visibility = View.VISIBLE
            } else {
                holder.checkImage!!.visibility = View.GONE
            }
            holder.imageView!!.setImageDrawable(listApp[position].b())
            // The listener is set again on each bind and captures the current position, so a
            // recycled row selects its new index.
            holder.cardView!!.setOnClickListener { view -> selectItem(position, view) }
            return v!!
        }
    }

    /**
     * Caches the five row views so a recycled row skips findViewById.
     */
    class PaymentViewHolder {
        var cardView: CardView? = null
        var textView: TextView? = null
        var titleText: TextView? = null
        var imageView: ImageView? = null
        var checkImage: ImageView? = null

    }


    companion object {
        /**
         * Request code for both UPI startActivityForResult calls, matched in onActivityResult.
         */
        const val REQUEST_CODE_UPI_PAYMENT = 1000
    }

}
