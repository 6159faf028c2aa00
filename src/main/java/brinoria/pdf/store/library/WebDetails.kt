/*
 * Shows one PDF product's HTML description in a WebView and handles everything the user can do
 * with it: open free samples, open owned or free PDFs, and buy the product. onCreate reads the
 * product fields from intent extras and wires four buttons. onResume then labels those buttons
 * from the purchased_book preference and the price, and the click handlers branch on those label
 * texts. Buying starts with checkPaymentType, which either shows a payment-method dialog (a
 * form-post web redirect or a UPI deep link whose result returns in onActivityResult) or fetches a
 * token, builds a PaytmSDK and shows a chooser of installed UPI apps plus card and net-banking
 * rows. Server calls run on plain threads or asynchronous callbacks and hand results back through
 * one-element arrays and handlers. Finished gateway payments end in Payment_Webview with a
 * form-encoded body.
 */
package brinoria.pdf.store.library

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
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
import android.webkit.WebViewClient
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

import com.paytm.pgsdk.b_2
import com.paytm.pgsdk.f_2

import java.io.File
import java.io.UnsupportedEncodingException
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

import api.ApiClient
import common.AppUtils
import common.FeedbackService
import common.PrefStore
import models.PaymentTypeResponse
import models.UpiPaymentResponse
import payment.PaymentDialogs

/**
 * Implements CardProcessTransactionListener because requestUpiPayment passes this activity to
 * PaytmSDK.Builder as its listener, so SDK results arrive in onTransactionResponse and the error
 * callbacks at the end of the class.
 */
class WebDetails : AppCompatActivity(), CardProcessTransactionListener {

    /**
     * Preference store shared by every flow here: the purchased_book list, phone number, campaign,
     * status and the PDR_STORE_BUY_* purchase keys are all read and written through it.
     */
    private var sharedPreference = PrefStore()
    /**
     * HTML fragment from the details extra, concatenated into the page body in onCreate.
     */
    private var details: String? = ""
    /**
     * Form body posted by the web-redirect flow; onPayNowClicked appends the phone number and
     * campaign to it before calling openPgRedirect.
     */
    private var postDetails: String? = ""
    /**
     * Full URLs of the two sample PDFs; the text after the last slash becomes the local file name,
     * e.g. a URL ending in /x/sample.pdf gives sample.pdf.
     */
    private var sample1: String? = ""
    private var sample2: String? = ""
    /**
     * Product key sent with every server request and looked up as a whole entry in the
     * comma-separated purchased_book preference.
     */
    private var productId: String? = ""
    private var title: String? = ""
    /**
     * Relative paths of the one or two full PDFs; each is appended to a fixed server base, and its
     * second slash-separated segment is the local name, so books/a.pdf gives a.pdf. A null or
     * empty fileName1 marks a single-file product in onResume.
     */
    private var fileName: String? = ""
    private var fileName1: String? = ""
    /**
     * Size strings from the extras, passed unchanged to PdfDownloadThread together with the
     * matching file.
     */
    private var fileNameSize: String? = ""
    private var fileName1Size: String? = ""
    private var sampleFileNameSize: String? = ""
    private var sampleFileName1Size: String? = ""
    /**
     * Price as text; only the exact string 0 makes onResume treat the product as free, and any
     * other value, including null, keeps the buy flow.
     */
    private var amount: String? = ""
    /**
     * Price actually charged: shown in the payment dialog, sent as the UPI am value and posted as
     * TXNAMOUNT after a UPI result.
     */
    private var discountAmount: String? = ""
    /**
     * Filled with upi_mid, upi_order_id, upi_token and upi_amount when requestUpiPayment gets a
     * token. startPaytmUpiPayment reads them back, so it only has real values after that call.
     */
    private val paymentParams = HashMap<String, Any>()

    /**
     * Rows of the UPI chooser dialog; indices line up with checkList, which onUpiAppSelected and
     * PaymentAdapter both index.
     */
    private var upiAppsInstalled: ArrayList<bh.a_2>? = null

    private var webView: WebView? = null
    private var buyBookButton: TextView? = null
    private var viewBookButton: TextView? = null
    private var viewBook1Button: TextView? = null
    private var buyBook1Button: TextView? = null
    private var detailBookText: TextView? = null
    /**
     * Payment-method dialog from buildPaymentDialog; dismissed by the close icon, the web-redirect
     * path, the UPI chooser path and a successful UPI result.
     */
    private var paymentDialog: Dialog? = null

    /**
     * Stays null until requestUpiPayment builds it, and onUpiAppSelected starts an SDK transaction
     * only when it is set.
     */
    private var paytmSdk: PaytmSDK? = null
    /**
     * Order id and last_id from the order request, stored in onPostExecute. launchUpiIntent sends
     * orderId as the UPI tr value, and onActivityResult posts both to the server.
     */
    private var orderId = ""
    private var lastId = ""
    /**
     * Set from the token response in requestUpiPayment and used as the Payment_Webview target in
     * launchPaymentWebview; empty before that.
     */
    private var callbackUrl: String? = ""
    /**
     * Ten-second timer created in onCreate with no per-tick work. onTransactionResponse starts it
     * and cancels it once transaction info is present, otherwise its onFinish reports failure.
     */
    private var paymentTimer: CountDownTimer? = null


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view lookups below depend on this layout supplying all five ids; the buttons are
        // later dereferenced with !!.
        setContentView(R.layout.activity_web_details_pdf)

        webView = findViewById(R.id.web);
        viewBookButton = findViewById(R.id.txt_viewbook)
        viewBook1Button = findViewById(R.id.txt_viewbook1)
        buyBook1Button = findViewById(R.id.txt_buybook1)
        buyBookButton = findViewById(R.id.txt_buybook)
        detailBookText = findViewById(R.id.txt_detailbook)


        // Without extras every field keeps its empty-string default; with extras, a missing key
        // gives null, which later code treats differently from empty (e.g. fileName1 null or empty
        // both mean one file).
        val getIntent = intent.extras
        if (getIntent != null) {
            details = getIntent.getString("details")
            postDetails = getIntent.getString("postdetails")
            sample1 = getIntent.getString("sample1")
            sample2 = getIntent.getString("sample2")
            productId = getIntent.getString("product_id")
            title = getIntent.getString("title")
            fileName = getIntent.getString("filename")
            fileName1 = getIntent.getString("filename1")
            fileNameSize = getIntent.getString("filename_size")
            sampleFileNameSize = getIntent.getString("spdf_filename_size")
            fileName1Size = getIntent.getString("filename1_size")
            sampleFileName1Size = getIntent.getString("spdf_filename1_size")
            amount = getIntent.getString("amount")
            discountAmount = getIntent.getString("discount_amount")
        }

        // The title is also used later in the UPI transaction note and stored as
        // PDR_STORE_BUY_title.
        detailBookText?.text=title
        // Returning true consumes every long press on the page, so the WebView's own long-press
        // handling never runs.
        webView?.setOnLongClickListener { v ->
            return@setOnLongClickListener true
        }

        webView?.settings?.javaScriptEnabled = true

        webView?.settings?.javaScriptEnabled = true

        // Page shell that declares a font face named bamini from an asset font, adds a
        // color-scheme meta tag allowing dark and light, and opens the body after a line break.
        val head =
                "<!DOCTYPE html> " +
                "<html>" +
                "<head>" +
                "<style>  " +
                "table { " +
                "<font face='bamini' > " +
                "}" +
                "</style>" +
                "<style> @font-face { " +
                "font-family:'bamini'; " +
                "src: url('file:///android_asset/baamini.ttf') } " +
                "</style>" +
                "<meta name='color-scheme' content='dark light'> " +
                "</head> " +
                "<body><br>"
        // details is inserted as raw HTML; a null details becomes the literal text null inside the
        // body through string templating.
        val sss = "$head$details</body></html>"

        // Loads the shell as UTF-8 HTML with an empty base URL and no history URL.
        if (details != null) {
            webView?.loadDataWithBaseURL("", sss, "text/html", "utf-8", null)
        } else {
            webView?.loadDataWithBaseURL("", sss, "text/html", "utf-8", null);
        }

        // The dark theme passes true to q1.b_2.b or 2 to q1.b_2.c, and the light theme passes
        // false or 0. b is tried only on API 29 and above, and c is used on older versions or when
        // b throws.
        val isDarkModeEnabled = AppUtils.isDarkModeOn(this)
        if(isDarkModeEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    q1.b_2.b(webView!!.settings, true)
                }catch (e:Exception){
                    e.printStackTrace()
                    q1.b_2.c(webView!!.settings, 2)
                }
            } else {
                q1.b_2.c(webView!!.settings, 2)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    q1.b_2.b(webView!!.settings, false)
                }catch (e:Exception){
                    e.printStackTrace()
                    q1.b_2.c(webView!!.settings, 0)
                }
            } else {
                q1.b_2.c(webView!!.settings, 0)
            }
        }
        // Client that shows a loading dialog while a page loads and decides where tapped links
        // open.
        webView!!.webViewClient = object : WebViewClient() {
            // Load errors are ignored here; no message is shown to the user.
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String

            ) {
            }

            // Creates and shows a loading dialog at each page start; any exception while doing so
            // is swallowed so page loading continues.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                try {
                    val progress =
                        AppUtils.createLoadingDialog(this@WebDetails, resources.getString(R.string.loading_page_pdf), true)
                    progress.show()
                } catch (ignored: Exception) {
                }
                super.onPageStarted(view, url, favicon)
            }

            // Dismisses AppUtils.progressDialog rather than a reference kept from onPageStarted;
            // any exception from the dismiss is ignored.
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    AppUtils.progressDialog.dismiss()
                } catch (ignored: Exception) {
                }
                super.onPageFinished(view, url)
            }

            // Links starting with either of the two store prefixes load in this WebView, and every
            // other URL goes to AppUtils.openExternalUrl with failures only logged. Returning true
            // in both cases means the WebView never follows a link by itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("https://storeapps.example/") || url.startsWith("https://pdfshop.example/")) {
                    view.loadUrl(url)
                } else {
                    try {
                        AppUtils.openExternalUrl(this@WebDetails, url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                return true
            }
        }

        // Each handler receives this activity explicitly. The sample buttons download samples, and
        // the buy buttons open or buy depending on the label onResume set.
        viewBookButton!!.setOnClickListener { view -> onViewSampleClicked(this@WebDetails, view) }

        viewBook1Button!!.setOnClickListener { view -> onViewSample1Clicked(this@WebDetails, view) }

        buyBookButton!!.setOnClickListener { view -> onViewPdfClicked(this@WebDetails, view) }

        buyBook1Button!!.setOnClickListener { view -> onViewPdf1Clicked(this@WebDetails, view) }

        // Counts down ten seconds; after a start that is not cancelled, it hides the shared
        // loading dialog if shown and reports a failed transaction.
        paymentTimer = object : CountDownTimer(10000, 1000) {
            override fun onFinish() {
                try {
                    if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
                    PaymentDialogs.showMessage(this@WebDetails, "Transaction failed")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onTick(l: Long) {}
        }
    }



    //<--------------------------------- View Listener Start ---------------------------------->

    private fun onViewSampleClicked(activity: WebDetails, view: View) {
        // Requires a network; a null or empty sample1 makes the tap do nothing. The last non-empty
        // path segment is the local name, e.g. /docs/intro.pdf/ splits to "", docs, intro.pdf, ""
        // and dropLastWhile leaves intro.pdf as the last element.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (sample1 != null && sample1 != "") {
                activity.downloadPdf(
                    sample1!!,
                    sample1!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[sample1!!.split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray().size - 1],
                    "sample_pdf",
                    sampleFileNameSize
                )
            }

        } else {
            AppUtils.showMessage(activity, resources.getString(R.string.no_network_pdf))
        }
    }

    private fun onViewSample1Clicked(activity: WebDetails, view: View) {
        // Same as the first sample button, but for sample2, its size and the sample_pdf1 tag.
        if (AppUtils.isNetworkAvailable(activity)) {
            if (sample2 != null && sample2 != "") {
                activity.downloadPdf(
                    sample2!!,
                    sample2!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[sample2!!.split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray().size - 1],
                    "sample_pdf1",
                    sampleFileName1Size
                )
            }
        } else {
            AppUtils.showMessage(activity, resources.getString(R.string.no_network_pdf))
        }
    }

    private fun onViewPdfClicked(activity: WebDetails, view: View) {
        // Behaviour depends on the label onResume wrote: View PDF and View PDF1 both open
        // fileName, and any other label (Buy PDF in onResume) starts a purchase. Changing a label
        // in onResume or onActivityResult without changing these comparisons sends the tap into
        // the purchase branch.
        if (AppUtils.isNetworkAvailable(activity)) {
            // fileName must contain a slash so that index 1 exists; books/a.pdf gives a.pdf as the
            // local name.
            if (activity.buyBookButton!!.text.toString() == "View PDF") {
                activity.downloadPdf(
                    "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName,
                    activity.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1],
                    "download_pdf",
                    activity.fileNameSize
                )
            } else if (activity.buyBookButton!!.text.toString() == "View PDF1") {
                activity.downloadPdf(
                    "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName,
                    activity.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1],
                    "download_pdf",
                    activity.fileNameSize
                )
            } else {
                // With an empty status preference, the purchase details are saved under the
                // PDR_STORE_BUY_* keys, the view_pdf and account_click flags are set and
                // MainActivity opens. Otherwise the server is asked which payment type to use.
                // toString() turns a null amount, discount or title into the text null.
                if (sharedPreference.getString(activity, "status") == "") {
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_url",
                        "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php"
                    )
                    sharedPreference.putString(activity, "PDR_STORE_BUY_product_id", activity.productId)
                    sharedPreference.putString(activity, "PDR_STORE_BUY", "yes")
                    sharedPreference.putString(activity, "view_pdf", "yes")
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_amount",
                        activity.amount.toString() + ""
                    )
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_dis_amount",
                        activity.discountAmount.toString() + ""
                    )
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_title",
                        activity.title.toString() + ""
                    )
                    sharedPreference.putString(activity, "account_click", "no")
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                } else {
                    activity.checkPaymentType(activity)
                }
            }

        } else {
            AppUtils.showMessage(activity, resources.getString(R.string.no_network_pdf))
        }
    }

    private fun onViewPdf1Clicked(activity: WebDetails, view: View) {
        if (AppUtils.isNetworkAvailable(activity)) {

            // Only the View PDF2 label opens fileName1, and onResume sets that label only for
            // two-file products that are owned or free; any other label falls through to the same
            // purchase branch as the first buy button.
            if (activity.buyBook1Button!!.text.toString() == "View PDF2") {
                activity.downloadPdf(
                    "https://www.pdfshop.example/pdf_store/admin/" + activity.fileName1,
                    activity.fileName1!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1],
                    "download_pdf1",
                    activity.fileName1Size
                )
            } else {
                if (sharedPreference.getString(activity, "status") == "") {
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_url",
                        "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php"
                    )
                    sharedPreference.putString(activity, "PDR_STORE_BUY_product_id", activity.productId)
                    sharedPreference.putString(activity, "PDR_STORE_BUY", "yes")
                    sharedPreference.putString(activity, "view_pdf", "yes")
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_amount",
                        activity.amount.toString() + ""
                    )
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_dis_amount",
                        activity.discountAmount.toString() + ""
                    )
                    sharedPreference.putString(
                        activity,
                        "PDR_STORE_BUY_title",
                        activity.title.toString() + ""
                    )
                    sharedPreference.putString(activity, "account_click", "no")
                    // Same purchase hand-off as the first buy button; the Intent is built from
                    // this activity, which is the same object as activity here.
                    activity.startActivity(Intent(this, MainActivity::class.java))
                } else {
                    activity.checkPaymentType(activity)
                }
            }
        } else {
            AppUtils.showMessage(activity, resources.getString(R.string.no_network_pdf))

        }
    }

    //<--------------------------------- View Listener End ---------------------------------->

    private fun buildPaymentDialog() {
        // Full-screen translucent dialog for choosing a payment method, rebuilt on every call.
        paymentDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        paymentDialog!!.setContentView(R.layout.payment_dialog)

        // One-element arrays act as mutable cells captured by every row listener: selected* hold
        // the current choice and preSelected* the previous one, so a handler can reset the old row
        // before highlighting the new one.
        val selectedView = arrayOfNulls<View>(1)
        val preSelectedView = arrayOfNulls<View>(1)

        val selectedImg = arrayOfNulls<ImageView>(1)

        val preSelectedImg = arrayOfNulls<ImageView>(1)

        val activity = this

        val close = paymentDialog!!.findViewById<ImageView>(R.id.img_close)

        val gPayLayout = paymentDialog!!.findViewById<LinearLayout>(R.id.g_pay)
        val pPayLayout = paymentDialog!!.findViewById<LinearLayout>(R.id.p_pay)
        val otherPayLayout = paymentDialog!!.findViewById<LinearLayout>(R.id.other_pay)
        val netPayLayout = paymentDialog!!.findViewById<LinearLayout>(R.id.net_pay)
        val cardPayLayout = paymentDialog!!.findViewById<LinearLayout>(R.id.card_pay)

        val selectGPayImg = paymentDialog!!.findViewById<ImageView>(R.id.select_gpay_img)

        val selectPPayImg = paymentDialog!!.findViewById<ImageView>(R.id.select_ppay_img)
        val selectOtherPayImg = paymentDialog!!.findViewById<ImageView>(R.id.select_othpay_img)
        val selectNetPayImg = paymentDialog!!.findViewById<ImageView>(R.id.select_netpay_img)

        val selectCardPayImg = paymentDialog!!.findViewById<ImageView>(R.id.select_cardpay_img)

        val intimateText = paymentDialog!!.findViewById<TextView>(R.id.intimate_text)
        val payText = paymentDialog!!.findViewById<TextView>(R.id.btn_ok)

        // For discountAmount 49 the texts read ₹ 49 and PAY ₹ 49; a null discount shows the word
        // null.
        intimateText.text = "₹ " + discountAmount
        payText.text = "PAY ₹ " + discountAmount

        // The rows for the two checked packages are hidden when the app is not installed; the
        // other three rows stay visible.
        if (!AppUtils.isAppInstalled("com.google.android.apps.nbu.paisa.user", this)) {
            gPayLayout.visibility = View.GONE
        }
        if (!AppUtils.isAppInstalled("com.phonepe.app", this)) {
            pPayLayout.visibility = View.GONE
        }

        // All five handlers share the same body. onPayNowClicked acts on the tag of the chosen row
        // view, not on which handler ran.
        gPayLayout.setOnClickListener { v ->
            onGPaySelected(
                selectedView,
                preSelectedView,
                activity,
                selectedImg,
                selectGPayImg,
                preSelectedImg,
                payText,
                v
            )
        }
        pPayLayout.setOnClickListener { v ->
            onPhonePeSelected(
                selectedView,
                preSelectedView,
                activity,
                selectedImg,
                selectPPayImg,
                preSelectedImg,
                payText,
                v
            )
        }
        otherPayLayout.setOnClickListener { v ->
            onOtherPaySelected(
                selectedView,
                preSelectedView,
                activity,
                selectedImg,
                selectOtherPayImg,
                preSelectedImg,
                payText,
                v
            )
        }
        netPayLayout.setOnClickListener { v ->
            onNetPaySelected(
                selectedView,
                preSelectedView,
                activity,
                selectedImg,
                selectNetPayImg,
                preSelectedImg,
                payText,
                v
            )
        }
        cardPayLayout.setOnClickListener { v ->
            onCardPaySelected(
                selectedView,
                preSelectedView,
                activity,
                selectedImg,
                selectCardPayImg,
                preSelectedImg,
                payText,
                v
            )
        }
        close.setOnClickListener { v -> closePaymentDialog(activity, v) }

        // The pay button reads only selectedView, so it acts on whichever row was tapped last.
        payText.setOnClickListener { v -> onPayNowClicked(selectedView, activity, v) }

        paymentDialog!!.show()
    }

    /**
     * Marks selectLayout as the chosen row. Any previous row gets the deselect background, loses
     * its animation and has its check icon cleared; then the new row gets the select background, a
     * checked icon and a one-time zoom, and the pay button zooms. Tapping the same row twice
     * resets and reselects it, leaving it selected.
     */
    private fun onGPaySelected(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: WebDetails,
        selectedImg: Array<ImageView?>,
        selectImg: ImageView,
        preSelectedImg: Array<ImageView?>,
        payBtn: TextView,
        selectLayout: View
    ) {
        // After either branch, preSelectedView[0] points at the new row, ready for the next
        // selection.
        selectedView[0] = selectLayout
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(R.drawable.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = selectLayout
        }

        selectedImg[0] = selectImg
        // The icon cells follow the same pattern, so only one check icon is shown at a time.
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(R.drawable.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {

            preSelectedImg[0] = selectImg
        }

        selectedView[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
        selectedImg[0]!!.setImageResource(R.drawable.select_check)
        selectedView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.zoom_out_one_time
            )
        )
        payBtn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
    }


    /**
     * Acts on the tag of the chosen row. other_payment adds the phone number and campaign to
     * postDetails and opens the web redirect; any other tag is handed to requestUpiOrder as the
     * UPI target. With no row chosen, it only asks the user to pick one.
     */
    private fun onPayNowClicked(selectedView: Array<View?>, activity: WebDetails, view: View) {
        // Payment Integration Here
        if (selectedView[0] != null) {
            if (selectedView[0]!!.tag.toString() == "other_payment") {
                if (AppUtils.isNetworkAvailable(activity)) {
                    try {
                        // The phone number is URL-encoded (a space becomes +), while the campaign
                        // is appended as stored; an exception before the assignment leaves
                        // postDetails unchanged.
                        activity.postDetails = activity.postDetails +
                                "&phonenumber=" + URLEncoder.encode(
                            "" + activity.sharedPreference.getString(activity, "mobile_no"),
                            "UTF-8"
                        ) +
                                "&campaign=" + activity.sharedPreference.getString(activity, "campaign")

                    } catch (e: Exception) {
                    }

                    activity.openPgRedirect(activity.postDetails, activity.productId)
                    // The dialog closes only after Payment_Webview has been started.
                    paymentDialog!!.dismiss()
                } else {
                    Toast.makeText(activity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }

            } else {
                if (AppUtils.isNetworkAvailable(activity))
                    // The dialog stays open here; launchUpiIntent closes it on the chooser path,
                    // and onActivityResult closes it after a successful payment.
                    requestUpiOrder(selectedView[0]!!.tag.toString())
                else
                    Toast.makeText(activity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
        }
    }

     /**
      * Opens Payment_Webview on the fixed redirect page with the given form body and product id
      * under the url, post and product_id extras, the same keys launchPaymentWebview uses; "" +
      * turns a null into the text null.
      */
     fun openPgRedirect(post: String?, productId: String?) {
        val intent = Intent(this, Payment_Webview::class.java)
        intent.putExtra("url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
        intent.putExtra("post", "" + post)
        intent.putExtra("product_id", "" + productId)
         startActivity(intent)
    }

    /**
     * Same selection logic as onGPaySelected, applied to the card row.
     */
    private fun onCardPaySelected(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: WebDetails,
        selectedImg: Array<ImageView?>,
        selectImg: ImageView,
        preSelectedImg: Array<ImageView?>,
        payBtn: TextView,
        selectLayout: View
    ) {
        selectedView[0] = selectLayout
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(R.drawable.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = selectLayout
        }

        selectedImg[0] = selectImg
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(R.drawable.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {

            preSelectedImg[0] = selectImg
        }

        selectedView[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
        selectedImg[0]!!.setImageResource(R.drawable.select_check)
        selectedView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.zoom_out_one_time
            )
        )
        payBtn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
    }

    /**
     * Same selection logic as onGPaySelected, applied to the net-banking row.
     */
    private fun onNetPaySelected(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: WebDetails,
        selectedImg: Array<ImageView?>,
        selectImg: ImageView,
        preSelectedImg: Array<ImageView?>,
        payBtn: TextView,
        selectLayout: View
    ) {
        selectedView[0] = selectLayout
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(R.drawable.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = selectLayout
        }

        selectedImg[0] = selectImg
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(R.drawable.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {

            preSelectedImg[0] = selectImg
        }

        selectedView[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
        selectedImg[0]!!.setImageResource(R.drawable.select_check)
        selectedView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.zoom_out_one_time
            )
        )
        payBtn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
    }

    /**
     * Same selection logic as onGPaySelected, applied to the other-payment row.
     */
    private fun onOtherPaySelected(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: WebDetails,
        selectedImg: Array<ImageView?>,
        selectImg: ImageView,
        preSelectedImg: Array<ImageView?>,
        payBtn: TextView,
        selectLayout: View
    ) {
        selectedView[0] = selectLayout
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(R.drawable.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = selectLayout
        }

        selectedImg[0] = selectImg
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(R.drawable.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {
            preSelectedImg[0] = selectImg
        }

        selectedView[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
        selectedImg[0]!!.setImageResource(R.drawable.select_check)
        selectedView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.zoom_out_one_time
            )
        )
        payBtn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
    }

    /**
     * Same selection logic as onGPaySelected, applied to the second app row.
     */
    private fun onPhonePeSelected(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: WebDetails,
        selectedImg: Array<ImageView?>,
        selectImg: ImageView,
        preSelectedImg: Array<ImageView?>,
        payBtn: TextView,
        selectLayout: View
    ) {
        selectedView[0] = selectLayout
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(R.drawable.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = selectLayout
        }

        selectedImg[0] = selectImg
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(R.drawable.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {
            preSelectedImg[0] = selectImg
        }

        selectedView[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
        selectedImg[0]!!.setImageResource(R.drawable.select_check)
        selectedView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.zoom_out_one_time
            )
        )
        payBtn.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
    }

    private fun closePaymentDialog(activity: WebDetails, v: View) {
        // This listener is attached only inside buildPaymentDialog, so paymentDialog is set
        // whenever it runs.
        paymentDialog!!.dismiss()
    }

    /**
     * Requests an order from the server on a background thread, then continues on the UI thread in
     * onPostExecute with the same payPac. launchUpiIntent later treats other_upi as a request for
     * the system chooser and any other value as a package name.
     */
    fun requestUpiOrder(payPac: String) {
        // One-element cell written by the worker and read by onPostExecute; the worker writes it
        // before messaging the handler, so the read sees the result.
        val postData = arrayOf<String?>("")

        val dialog = AppUtils.createLoadingDialog(this, resources.getString(R.string.loading_page_pdf), false)
        dialog.show()
        // Handler bound to the calling thread's looper, so this method must be called from a
        // looper thread. The worker sends the message whether the request succeeded or threw.
        val handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(message: Message) {
                val runnable = Runnable { onPostExecute(postData, this@WebDetails, payPac) }
                this@WebDetails.runOnUiThread(runnable)
            }
        }
        val thread = object : Thread() {
            override fun run() {
                try {
                    println("feedback_update_thread starts")
                    val feed_updt = FeedbackService()

                    var postParameters = java.util.ArrayList<HashMap<String, String>>()
                    var obj = HashMap<String, String>()

                    obj.put("action", "payment")
                    // The campaign gets a _UPI suffix, e.g. abc becomes abc_UPI. The "" + prefixes
                    // send a null product id or phone number as the text null.
                    obj.put("campaign", getSharedPreference().getString(this@WebDetails, "campaign") + "_UPI")
                    obj.put("productid", "" + productId)
                    obj.put(
                        "phonenumber",
                        "" + getSharedPreference().getString(this@WebDetails, "mobile_no")
                    )
                    postParameters.add(obj)

                    postData[0] = feed_updt.makeServiceCall(
                        "https://www.pdfshop.example/pdf_store/paytm/pgRedirect_gpay.php",
                        postParameters
                    )

                    println("feedback_update_thread ends " + postData[0])

                } catch (ignored: Exception) {
                }

                // Sent after the try, so the dialog is closed in onPostExecute even when the
                // request threw.
                handler.sendEmptyMessage(0)
            }
        }
        thread.start()
    }

    /**
     * Expects a JSON array whose first object has ORDER_ID and last_id, stores both and launches
     * the UPI intent. A null response skips straight to dismissing; a parse error, missing key or
     * empty array throws JSONException and stops before the launch.
     */
    private fun onPostExecute(postData: Array<String?>, activity: WebDetails, payPac: String) {
        println("onPostExecute")
        if (postData[0] != null) {
            try {

                val array = JSONArray(postData[0])
                val `object` = array.getJSONObject(0)
                orderId = `object`.getString("ORDER_ID")
                lastId = `object`.getString("last_id")
                lastId = `object`.getString("last_id")
                activity.launchUpiIntent(payPac)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Closes AppUtils.progressDialog rather than the dialog reference created in
        // requestUpiOrder.
        try {
            AppUtils.progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun launchUpiIntent(payPac: String) {
        println("pac name : $payPac")
        val uri = Uri.Builder().scheme("upi")
            .authority("pay")
            .appendQueryParameter("pa", "pdfshop@axisbank")
            .appendQueryParameter("pn", "PdfShop")
            .appendQueryParameter("tr", "" + orderId)
            .appendQueryParameter("tn", AppUtils.getTransactionNotePrefix(this) + title)
            .appendQueryParameter("am", discountAmount + "")
            .appendQueryParameter("cu", "INR").build()

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // other_upi lets the user pick any app that resolves the intent; the payment dialog is
        // closed only on this path and only when such an app exists.
        if(payPac == "other_upi") {
            val chooser = Intent.createChooser(intent, "Pay with")
            if(chooser.resolveActivity(packageManager) != null){
                startActivityForResult(chooser, 1000)
                if (paymentDialog != null && paymentDialog!!.isShowing) {
                    paymentDialog!!.dismiss()
                }
            } else {
                Toast.makeText(this,"No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any other value is used as a package name. If that app cannot handle the link, the
            // user sees a retry message and the dialog stays open.
            try {
                intent.setPackage(payPac)
                startActivityForResult(intent, 1000)
            } catch (ae: ActivityNotFoundException) {
                Toast.makeText(this,"Something went wrong... Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows a non-cancellable progress dialog and starts PdfDownloadThread with the name, tag,
     * URL, size, a one-element result cell and a handler on the current looper. A message to that
     * handler runs onPostExecute on the UI thread, which treats a non-empty result[0] as the path
     * of the file to open.
     */
    fun downloadPdf(
        fileurl1: String,
        filename1: String,
        subfile1: String,
        fileNameSize: String?
    ) {

        val pdfProgress = ProgressDialog(this)
        pdfProgress.setMessage(resources.getString(R.string.loading_page_pdf))
        pdfProgress.setCancelable(false)
        pdfProgress.setCanceledOnTouchOutside(false)
        pdfProgress.show()

        var result = arrayOf("")

        val handler = object : Handler(Looper.myLooper()!!) {

            override fun handleMessage(message: Message) {

                val runnable = Runnable { onPostExecute(result, this@WebDetails, pdfProgress) }

                this@WebDetails.runOnUiThread(runnable)

            }

        }

        val backgroundThread = PdfDownloadThread(
            filename1, this, subfile1,
            result, fileurl1, fileNameSize, handler
        )
        backgroundThread.start()
    }

    /**
     * An empty result[0] only closes the progress dialog. Otherwise the path becomes a content URI
     * through FileProvider with the package name as authority, so a provider must be declared
     * under that authority, and the file must lie in one of its configured paths or getUriForFile
     * throws.
     */
    private fun onPostExecute(result: Array<String>, activity: WebDetails, pdfProgress: ProgressDialog) {

        println("onPostExecute")
        if (result[0] != "") {

            val from = File(result[0])

            val uri: Uri = FileProvider.getUriForFile(
                activity, activity.packageName + "", from
            )

            val intentUrl = Intent(Intent.ACTION_VIEW)
            intentUrl.setDataAndType(uri, "application/pdf")
            // Assigning flags replaces any others; the read grant lets the chosen viewer open the
            // content URI.
            intentUrl.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            try {
                // Without an app that views PDFs, a toast is shown instead, and the dialog is
                // still closed below.
                activity.startActivity(intentUrl)
            } catch (e: Exception) {
                Toast.makeText(
                    activity,
                    "" + activity.resources.getString(R.string.no_activity_pdf),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        pdfProgress.dismiss()

    }

    /**
     * Clears PDR_STORE_BUY, then labels the buttons. A product found in purchased_book or priced
     * exactly 0 gets View PDF for one file, or View PDF1 and View PDF2 for two, with samples
     * hidden. Any other product gets Buy PDF plus one or two sample buttons.
     */
    override fun onResume() {
        super.onResume()
        sharedPreference.putString(this, "PDR_STORE_BUY", "")
        // purchased_book is a comma-separated id list, e.g. 12,15, splits to 12 and 15 once
        // trailing empty pieces are dropped; an empty preference gives an empty list.
        val purchasedBooks = ArrayList(
            listOf(
                *getSharedPreference().getString(this, "purchased_book").split(",".toRegex())
                    .dropLastWhile(String::isEmpty).toTypedArray()
            )
        )
        // indexOf compares whole entries, so product 1 does not match an entry 12.
        if (purchasedBooks.indexOf(productId) > -1) {
            if (fileName1 == null) {

                buyBookButton!!.text = "View PDF"
                viewBookButton!!.visibility = View.GONE
                viewBook1Button!!.visibility = View.GONE

            } else if (fileName1 == "") {

                buyBookButton!!.text = "View PDF"
                viewBookButton!!.visibility = View.GONE
                viewBook1Button!!.visibility = View.GONE

            } else {

                buyBookButton!!.text = "View PDF1"
                buyBook1Button!!.text = "View PDF2"
                buyBook1Button!!.visibility = View.VISIBLE
                viewBookButton!!.visibility = View.GONE
                viewBook1Button!!.visibility = View.GONE

            }
        } else {

            // Only the exact text 0 counts as free; 0.00 or a null amount takes the buy branch.
            if (amount == "0") {


                if (fileName1 == null) {

                    buyBookButton!!.text = "View PDF"
                    viewBookButton!!.visibility = View.GONE
                    viewBook1Button!!.visibility = View.GONE
                } else if (fileName1 == "") {

                    buyBookButton!!.text = "View PDF"
                    viewBookButton!!.visibility = View.GONE
                    viewBook1Button!!.visibility = View.GONE
                } else {

                    buyBookButton!!.text = "View PDF1"
                    buyBook1Button!!.text = "View PDF2"
                    buyBook1Button!!.visibility = View.VISIBLE
                    viewBookButton!!.visibility = View.GONE
                    viewBook1Button!!.visibility = View.GONE

                }
            } else {

                // buyBook1Button is not touched in this branch; it is labelled and shown only in
                // the owned or free branches.
                buyBookButton!!.text = "Buy PDF"

                if (fileName1 == null) {
                    viewBookButton!!.visibility = View.VISIBLE
                    viewBook1Button!!.visibility = View.GONE

                } else if (fileName1 == "") {
                    viewBookButton!!.visibility = View.VISIBLE
                    viewBook1Button!!.visibility = View.GONE
                } else {
                    // Two-file products get two sample buttons, which download sample1 and
                    // sample2.
                    viewBookButton!!.visibility = View.VISIBLE
                    viewBook1Button!!.visibility = View.VISIBLE
                    viewBookButton!!.text = "View Sample1"
                    viewBook1Button!!.text = "View Sample2"
                }

            }

        }

        AppUtils.applyOnResume(this, AppUtils.resumeSetting)

    }

    /**
     * Gets installed UPI apps from the PaytmSDK payments helper, appends Debit Card, Credit Card
     * and Net Banking rows built with a null first argument, moves two named apps to the top, and
     * shows the list in a dialog with a single-choice adapter and a pay button.
     */
    fun showUpiAppChooser(context: Activity, amount: String) {
        try {
            val uri = Uri.Builder().scheme("upi").authority("pay")
            upiAppsInstalled = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(this)
            if (upiAppsInstalled != null) {
                println("upiAppsInstalled.size  : " + upiAppsInstalled!!.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The row labelled Debit Card is the one PaymentAdapter places under its Other Payment
        // Mode header.
        var gPayApp: bh.a_2? = null
        val otherPay = bh.a_2(
            null, "Debit Card",
            ContextCompat.getDrawable(this, R.drawable.brinoria_pdf_image_credit_card)
        )
        val creditCard = bh.a_2(
            null, "Credit Card",
            ContextCompat.getDrawable(this, R.drawable.brinoria_pdf_image_credit_card)
        )
        val netPay = bh.a_2(
            null, "Net Banking",
            ContextCompat.getDrawable(this, R.drawable.brinoria_pdf_image_cashless_payment)
        )

        upiAppsInstalled?.add(otherPay)
        upiAppsInstalled?.add(creditCard)

        upiAppsInstalled?.add(netPay)

        // Move GPay to the top and PhonePe right after it
        for (i in upiAppsInstalled!!.indices) {
            println("upi app name " + upiAppsInstalled!![i].a())
            // A matching row is copied, removed and reinserted at index 0. The second named app
            // goes to index 1 when the first was moved, otherwise to 0; e.g. X, A, Y with A
            // matching becomes A, X, Y.
            if (upiAppsInstalled!![i].a() == "GPay") {
                gPayApp = bh.a_2(
                    upiAppsInstalled!![i].c(),
                    upiAppsInstalled!![i].a(), upiAppsInstalled!![i].b()
                )
                upiAppsInstalled?.removeAt(i)
                upiAppsInstalled?.add(0, gPayApp)
            }

            if (upiAppsInstalled!![i].a() == "PhonePe") {
                val upiPhonePe = bh.a_2(
                    upiAppsInstalled!![i].c(),
                    upiAppsInstalled!![i].a(), upiAppsInstalled!![i].b()
                )
                upiAppsInstalled?.removeAt(i)
                if(upiAppsInstalled!!.contains(gPayApp))
                    upiAppsInstalled?.add(1, upiPhonePe)
                else
                    upiAppsInstalled?.add(0, upiPhonePe)
            }
        }

        // Dialog without a title bar and with a transparent window background, so only the
        // layout's own card is visible.
        val upiDialog1 = Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        upiDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
        upiDialog1.setContentView(R.layout.brinoria_pdf_layout_payment_choose_dialog)
        if (upiDialog1.window != null) {
            upiDialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val payBtn = upiDialog1.findViewById<CardView>(R.id.pay_crd)
        val amountText = upiDialog1.findViewById<TextView>(R.id.amount_txt)
        val intimateText = upiDialog1.findViewById<TextView>(R.id.intimate_text)
        val appList = upiDialog1.findViewById<ListView>(R.id.payment_list)
        // Shows the amount passed in, which requestUpiPayment takes from the token response rather
        // than from discountAmount.
        amountText.text = "PAY NOW ₹ " + amount
        intimateText.text = "₹ " + amount

        // One flag per row, all false at first; the adapter writes it and onUpiAppSelected reads
        // it, so both must share this same list object.
        val checkList = ArrayList<Boolean>()
        for (i in upiAppsInstalled!!.indices) {
            checkList.add(i, false)
        }

        val adapter = PaymentAdapter(context, upiAppsInstalled!!, checkList)
        appList.adapter = adapter

        // The pay button reads the flags only when tapped, so it sees the adapter's latest
        // selection.
        payBtn.setOnClickListener { v -> onUpiAppSelected(checkList, context, this@WebDetails, upiDialog1, v) }


        // Back closes the dialog, but touches outside it do not.
        upiDialog1.setCancelable(true)
        upiDialog1.setCanceledOnTouchOutside(false)
        upiDialog1.show()

    }

    /**
     * Needs a checked row (the adapter keeps at most one) and a network. A row whose c() is set
     * starts a PaytmSDK transaction with an intent request built from its name and
     * c().activityInfo; a row without it goes to startPaytmUpiPayment. The chooser closes in both
     * cases.
     */
    private fun onUpiAppSelected(
        checkList: List<Boolean>,
        context: Activity,
        activity: WebDetails,
        upiDialog: Dialog,
        v: View?
    ) {

        if (checkList.contains(true)) {

            if (PaymentDialogs.isNetworkAvailable(context)) {
                for (i in checkList.indices) {
                    if (checkList[i]) {
                        if (upiAppsInstalled!![i].c() != null) {

                            // The listener callbacks at the end of the class close the dialog
                            // returned by PaymentDialogs.getLoadingDialog().
                            val dialog = PaymentDialogs.createLoadingDialog(activity, "Processing...", false)
                            dialog.show()

                            val request = UpiIntentRequestModel(
                                "NONE", upiAppsInstalled!![i].a(), upiAppsInstalled!![i].c()!!.activityInfo
                            )
                            if (paytmSdk != null) {
                                paytmSdk!!.startTransaction(activity, request)
                            }
                        } else {
                            startPaytmUpiPayment()
                        }
                        try {
                            upiDialog.dismiss()
                        } catch (e: Exception) {
                            // Shown only if dismissing the chooser throws.
                            PaymentDialogs.showMessage(context, "Please verify, if account added / registered in that app")
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                // Without a network nothing starts and the chooser stays open.
                PaymentDialogs.showMessage(context, PaymentDialogs.getNoNetworkMessage())
            }
        } else {
            PaymentDialogs.showMessage(context, "Select any one of the Payment method")
        }
    }

    /**
     * Reads the four values stored by requestUpiPayment (a missing key becomes the text null
     * through toString), builds a b_2 with them and a callback URL that carries the order id,
     * creates an f_2 with a pd.d_2 listener, then calls o, p and s on it in that order. Both
     * outcomes of the listener's f end in launchPaymentWebview.
     */
    private fun startPaytmUpiPayment() {
        val order_id = paymentParams["upi_order_id"]
        val mid = paymentParams["upi_mid"]
        val txnToken =paymentParams["upi_token"]
        val amt =paymentParams["upi_amount"]
        val callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$order_id"

        val paytmOrder = b_2(order_id.toString(), mid.toString(), txnToken.toString(), amt.toString(), callbackUrl)


        val service = f_2(paytmOrder, object : pd.d_2 {
            override fun f(bundle: Bundle?) {
                if (bundle != null) {
                    Log.e("TAG", "Response (onTransactionResponse) : $bundle")

                    val jsonObject = JSONObject()
                    // Bundle values are copied into a JSONObject through JSONObject.wrap; a key
                    // whose put throws is skipped.
                    for (key in bundle.keySet()) {
                        try {
                            jsonObject.put(key, JSONObject.wrap(bundle.get(key)))
                        } catch (e: JSONException) {
                        }

                    }

                    val value = "value: $jsonObject"
                    println(value)
                    val payNowResponseParams = HashMap<String, String>()
                    try {
                        // Gateway names are stored under TXN_* keys that launchPaymentWebview maps
                        // back, e.g. TXNAMOUNT is kept as TXN_AMOUNT and posted again as
                        // TXNAMOUNT.
                        payNowResponseParams["TXN_STATUS"] = URLEncoder.encode(jsonObject.get("STATUS").toString(), "UTF-8")
                        payNowResponseParams["TXN_CHECKSUMHASH"] =
                            URLEncoder.encode(jsonObject.get("CHECKSUMHASH").toString(), "UTF-8")
                        payNowResponseParams["TXN_ORDERID"] = URLEncoder.encode(jsonObject.get("ORDERID").toString(), "UTF-8")
                        payNowResponseParams["TXN_AMOUNT"] = URLEncoder.encode(jsonObject.get("TXNAMOUNT").toString(), "UTF-8")
                        payNowResponseParams["TXN_MID"] = URLEncoder.encode(jsonObject.get("MID").toString(), "UTF-8")
                        payNowResponseParams["TXN_ID"] = URLEncoder.encode(jsonObject.get("TXNID").toString(), "UTF-8")
                        payNowResponseParams["TXN_RESPCODE"] = URLEncoder.encode(jsonObject.get("RESPCODE").toString(), "UTF-8")
                        payNowResponseParams["TXN_BANKTXNID"] = URLEncoder.encode(jsonObject.get("BANKTXNID").toString(), "UTF-8")
                        payNowResponseParams["TXN_CURRENCY"] = URLEncoder.encode(jsonObject.get("CURRENCY").toString(), "UTF-8")
                        payNowResponseParams["TXN_RESPMSG"] = URLEncoder.encode(jsonObject.get("RESPMSG").toString(), "UTF-8")
                        println("onTransactionResponse from other payment mode : $payNowResponseParams")
                        launchPaymentWebview(payNowResponseParams as HashMap<String, Any>)
                    } catch (err: UnsupportedEncodingException) {
                        err.printStackTrace()
                        println("onTransactionResponse error : " + err.message)
                    }

                } else {
                    // A null Bundle produces a TXN_FAILURE record with the stored order id, amount
                    // and mid, empty values for the other fields and a fixed not-completed
                    // message.
                    val payNowResponseParams = HashMap<String, String>()
                    try {
                        val order_id = paymentParams["upi_order_id"]
                        val mid = paymentParams["upi_mid"]
                        val amt =paymentParams["upi_amount"]
                        payNowResponseParams["TXN_STATUS"] = URLEncoder.encode("TXN_FAILURE", "UTF-8")
                        payNowResponseParams["TXN_CHECKSUMHASH"] =
                            URLEncoder.encode("", "UTF-8")
                        payNowResponseParams["TXN_ORDERID"] = URLEncoder.encode("" + order_id, "UTF-8")
                        payNowResponseParams["TXN_AMOUNT"] = URLEncoder.encode("" + amt, "UTF-8")
                        payNowResponseParams["TXN_MID"] = URLEncoder.encode("" + mid, "UTF-8")
                        payNowResponseParams["TXN_ID"] = URLEncoder.encode("", "UTF-8")
                        payNowResponseParams["TXN_RESPCODE"] = URLEncoder.encode("", "UTF-8")
                        payNowResponseParams["TXN_BANKTXNID"] = URLEncoder.encode("", "UTF-8")
                        payNowResponseParams["TXN_CURRENCY"] = URLEncoder.encode("", "UTF-8")
                        payNowResponseParams["TXN_RESPMSG"] = URLEncoder.encode("User has not completed transaction", "UTF-8")
                        println("onTransactionResponse from other payment mode : $payNowResponseParams")
                        launchPaymentWebview(payNowResponseParams as HashMap<String, Any>)
                    } catch (err: UnsupportedEncodingException) {
                        err.printStackTrace()
                        println("onTransactionResponse error : " + err.message)
                    }

                }
            }

            // The remaining overrides only log their arguments and leave every dialog and screen
            // as it is.
            override fun a(s: String) {
                Log.e("TAG UPI PAYMENT", "Response  UI error $s")
            }

            override fun b(s: String) {
                Log.e("TAG UPI PAYMENT", "Response onErrorProcess $s")
            }

            override fun c() {
                Log.e("TAG UPI PAYMENT", "Response network not available ")
            }

            override fun d(errorCode: Int, s: String, s1: String) {
                Log.e("TAG UPI PAYMENT", "Response error loading web $s--$s1")
            }

            override fun e(s: String, bundle: Bundle) {
                Log.e("TAG UPI PAYMENT", "Response transaction cancel $s")
            }

        })

        service.o(false)

        service.p("https://securegw.paytm.in/theia/api/v1/showPaymentPage")
        service.s(this, 100)
    }

    /**
     * List adapter for the chooser. checkList is the same list onUpiAppSelected reads; tapping a
     * row clears every flag, sets that row's flag and redraws, so at most one row is ever checked.
     */
    class PaymentAdapter(
        private val context: Context,
        private var listApp: List<bh.a_2>,
        private val checkList: MutableList<Boolean>
    ) : BaseAdapter() {

        init {

            ArrayList<String>()
        }

        override fun getCount(): Int {
            return listApp.size
        }

        override fun getItem(position: Int): Any {
            return listApp[position]
        }

        /**
         * Row ids are not used; every row reports 0.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Reuses recycled rows through the PaymentViewHolder kept in the view tag, and creates and
         * tags a holder only for newly inflated rows.
         */
        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {

            var convertView = view
            val itemHolder: PaymentViewHolder

            if (convertView == null) {

                itemHolder = PaymentViewHolder()

                convertView = (LayoutInflater.from(context).inflate(
                    R.layout.brinoria_pdf_layout_payment_list_item,
                    viewGroup, false))
                itemHolder.checkCard = convertView.findViewById(R.id.item_crd)
                itemHolder.itemText = convertView.findViewById(R.id.item_text)
                itemHolder.itemTitle = convertView.findViewById(R.id.item_title)
                itemHolder.itemImage = convertView.findViewById(R.id.item_img)
                itemHolder.checkImage = convertView.findViewById(R.id.item_check)

                convertView.tag = itemHolder

            } else {
                itemHolder = convertView.tag as PaymentViewHolder
            }

            // The Debit Card row always shows Other Payment Mode, row 0 shows UPI Apps unless it
            // is that row, and all other rows hide the title. For A, B, Debit Card, Credit Card,
            // Net Banking the headers sit above rows 0 and 2. Every branch sets visibility
            // explicitly because recycled rows keep earlier state.
            itemHolder.itemText!!.text = listApp[position].a()
            if (listApp[position].a() == "Debit Card") {
                itemHolder.itemTitle!!.text = "Other Payment Mode"
                itemHolder.itemTitle!!.visibility = View.VISIBLE
            } else {
                itemHolder.itemTitle!!.visibility = View.GONE
                if(position == 0) {
                    itemHolder.itemTitle!!.text = "UPI Apps"
                    itemHolder.itemTitle!!.visibility = View.VISIBLE
                } else {
                    itemHolder.itemTitle!!.visibility = View.GONE
                }
            }
            // The check icon mirrors the flag for this position, and notifyDataSetChanged redraws
            // all rows after a tap.
            if (checkList[position]) {
                itemHolder.checkImage!!.visibility = View.VISIBLE
            } else {
                itemHolder.checkImage!!.visibility = View.GONE
            }
            itemHolder.itemImage!!.setImageDrawable(listApp[position].b())

            // The listener is reattached on every bind, so it always captures the position
            // currently shown by this row.
            itemHolder.checkCard!!.setOnClickListener { v ->
                for (index in checkList.indices) {
                    checkList[index] = false
                }
                checkList[position] = true
                notifyDataSetChanged()
            }

            return convertView
        }
    }

    /**
     * Cached child views of one chooser row, stored in the row's tag by getView.
     */
    class PaymentViewHolder {
        var checkCard: CardView? = null
        var itemText: TextView? = null
        var itemTitle: TextView? = null
        var itemImage: ImageView? = null
        var checkImage: ImageView? = null
    }

    /**
     * Public setters and getters for orderId, lastId and callbackUrl, the fields written by
     * onPostExecute and requestUpiPayment and read by launchUpiIntent, onActivityResult and
     * launchPaymentWebview.
     */
    fun setLastId(lastId: String) {
        this.lastId = lastId
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun getOrderId(): String {
        return orderId
    }

    fun getLastId(): String {
        return lastId
    }

    fun setCallbackUrl(url: String) {
        this.callbackUrl = url
    }


    /**
     * Handles only request code 1000 from launchUpiIntent, and only when the app returned data.
     * SUCCESS in any case reports success to the server and records the purchase; FAILURE or
     * FAILED reports failure and shows a toast. Any other status does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (data != null) {
                val paymentStatus = data.getStringExtra("Status")
                val transactionID = data.getStringExtra("txnId")
                val orderID = data.getStringExtra("txnRef")
                val paymentID = data.getStringExtra("responseCode")
                println("dddd onActivityResult paymentStatus--$paymentStatus")
                println("dddd onActivityResult transactionID--$transactionID")
                println("dddd onActivityResult orderID--$orderID")
                println("dddd onActivityResult paymentID--$paymentID")
                if ("SUCCESS".equals(paymentStatus, ignoreCase = true)) {
                    // Same worker-plus-handler pattern as requestUpiOrder: the worker posts to the
                    // server and messages the handler, which runs the runnable on the UI thread.
                    val postData = arrayOf("")

                    val dialog = AppUtils.createLoadingDialog(this, resources.getString(R.string.loading_page_pdf), false)
                    dialog.show()
                    val handler = object : Handler(Looper.myLooper()!!) {
                        override fun handleMessage(message: Message) {
                            val runnable = Runnable {
                                println("onPostExecute")

                                try {
                                    // Closes AppUtils.progressDialog and then the payment dialog
                                    // before the purchase is recorded.
                                    AppUtils.progressDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                if (paymentDialog != null && paymentDialog!!.isShowing) {
                                    paymentDialog!!.dismiss()
                                }


                                // Appends productId to purchased_book: an empty list becomes 12,
                                // and 12 becomes 12,15. The id is appended even if already
                                // present, which the indexOf check below tolerates.
                                if (sharedPreference.getString(this@WebDetails, "purchased_book") == "") {
                                    sharedPreference.putString(this@WebDetails, "purchased_book", productId)
                                } else {
                                    sharedPreference.putString(
                                        this@WebDetails,
                                        "purchased_book",
                                        sharedPreference.getString(this@WebDetails, "purchased_book") + "," + productId
                                    )
                                }
                                // Re-reads the list and labels the buy buttons the way onResume
                                // does for an owned product, hiding both sample buttons.
                                val purchasedBooks = ArrayList(
                                    listOf(
                                        *getSharedPreference().getString(this@WebDetails, "purchased_book").split(",")
                                            .dropLastWhile(String::isEmpty).toTypedArray()
                                    )
                                )
                                if (purchasedBooks.indexOf(productId) > -1) {
                                    if (fileName1 == null) {

                                        buyBookButton!!.text = "View PDF"
                                        viewBookButton!!.visibility = View.GONE
                                        viewBook1Button!!.visibility = View.GONE

                                    } else if (fileName1 == "") {

                                        buyBookButton!!.text = "View PDF"
                                        viewBookButton!!.visibility = View.GONE
                                        viewBook1Button!!.visibility = View.GONE

                                    } else {

                                        buyBookButton!!.text = "View PDF1"
                                        buyBook1Button!!.text = "View PDF2"
                                        buyBook1Button!!.visibility = View.VISIBLE
                                        viewBookButton!!.visibility = View.GONE
                                        viewBook1Button!!.visibility = View.GONE

                                    }
                                }

                            }

                            this@WebDetails.runOnUiThread(runnable)
                        }
                    }
                    val thread = object : Thread() {
                        override fun run() {
                            try {
                                println("feedback_update_thread starts")
                                val feed_updt = FeedbackService()

                                val postParameters =
                                    java.util.ArrayList<HashMap<String, String>>()
                                val obj = HashMap<String, String>()

                                // Posts the order id, last_id, the app's txnId and discountAmount
                                // with a fixed success status and UPI mode; a missing txnId is
                                // sent as the text null.
                                obj.put("ORDERID", "" + orderId)
                                obj.put("productid", "" + productId)
                                obj.put("last_id", "" + lastId)
                                obj.put("TXNID", "" + transactionID)
                                obj.put("TXNAMOUNT", "" + discountAmount)
                                obj.put("PAYMENTMODE", "UPI")
                                obj.put("CURRENCY", "INR")
                                obj.put("STATUS", "TXN_SUCCESS")
                                obj.put("RESPMSG", "Txn Success")

                                postParameters.add(obj)

                                postData[0] = feed_updt.makeServiceCall(
                                    "https://www.pdfshop.example/pdf_store/paytm/response_gpay.php",
                                    postParameters
                                )

                                println("feedback_update_thread ends")

                            } catch (ignored: Exception) {
                            }

                            handler.sendEmptyMessage(0)
                        }
                    }
                    thread.start()
                } else if ("FAILURE".equals(paymentStatus, ignoreCase = true) || "FAILED".equals(
                        paymentStatus,
                        ignoreCase = true
                    )
                ) {
                    // Failure branch: the same pattern, with no local purchase record and a toast
                    // once the request finishes.
                    val postData = arrayOf("")
                    val dialog = AppUtils.createLoadingDialog(this, resources.getString(R.string.loading_page_pdf), false)
                    dialog.show()
                    val handler = object : Handler(Looper.myLooper()!!) {
                        override fun handleMessage(message: Message) {
                            val runnable = Runnable {
                                println("onPostExecute")

                                try {
                                    AppUtils.progressDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                Toast.makeText(
                                    this@WebDetails,
                                    "Your transaction is failure... Please try again", Toast.LENGTH_SHORT
                                ).show()
                            }

                            this@WebDetails.runOnUiThread(runnable)
                        }
                    }
                    val thread = object : Thread() {
                        override fun run() {
                            try {
                                println("feedback_update_thread starts")
                                val feed_updt = FeedbackService()

                                val postParameters =
                                    java.util.ArrayList<HashMap<String, String>>()
                                val obj = HashMap<String, String>()

                                // Same fields as the success post, but with a failure status and
                                // message.
                                obj.put("ORDERID", "" + orderId)
                                obj.put("productid", "" + productId)
                                obj.put("last_id", "" + lastId)
                                obj.put("TXNID", "" + transactionID)
                                obj.put("TXNAMOUNT", "" + discountAmount)
                                obj.put("PAYMENTMODE", "UPI")
                                obj.put("CURRENCY", "INR")
                                obj.put("STATUS", "TXN_FAILURE")
                                obj.put("RESPMSG", "Txn Failure")

                                postParameters.add(obj)

                                postData[0] = feed_updt.makeServiceCall(
                                    "https://www.pdfshop.example/pdf_store/paytm/response_gpay.php",
                                    postParameters
                                )

                                println("feedback_update_thread ends")

                            } catch (ignored: Exception) {
                            }

                            handler.sendEmptyMessage(0)
                        }
                    }
                    thread.start()
                }
            }
        }
    }

    /**
     * Read access to the payment dialog, price, second file, payment parameters and product id.
     */
    fun getPaymentDialog(): Dialog? {
        return paymentDialog
    }

    fun getDiscountAmount(): String? {
        return discountAmount
    }

    fun getFileName1(): String? {
        return fileName1
    }

    fun getPaymentParams(): HashMap<String, Any> {
        return paymentParams
    }


     /**
      * Posts action payment with payment_type upi_payment, the product id, the URL-encoded phone
      * number and the campaign through ApiClient. The reply is handled in the callback below,
      * which dismisses PaymentDialogs.getLoadingDialog() on both success and failure.
      */
     fun requestUpiPayment(context: Context) {

        val callback = object : wj.d_2<List<UpiPaymentResponse>> {
            override fun onResponse(call: wj.b_2<List<UpiPaymentResponse>>, response: wj.f0_2<List<UpiPaymentResponse>>) {
                println(
                    "==== map output : " + wc.e_2().r(
                        response.a()
                    )
                )
                // Only the first list element is used. An empty token leaves paymentParams
                // unchanged and shows nothing further.
                if (response.a()!![0].getToken()!!.length > 0) {
                    setCallbackUrl(response.a()!![0].getCALLBACK_URL()!!)
                    getPaymentParams()["upi_mid"] = response.a()!![0].getMid().toString()
                    getPaymentParams()["upi_order_id"] = response.a()!![0].getORDER_ID().toString()
                    getPaymentParams()["upi_token"] = response.a()!![0].getToken().toString()
                    getPaymentParams()["upi_amount"] = response.a()!![0].getTXN_AMOUNT().toString()
                    // The log prints the parameters with upi_token filtered out.
                    println("upi_status : " + getPaymentParams().filterKeys { it != "upi_token" })
                    val builder = PaytmSDK.Builder(
                        this@WebDetails, getPaymentParams()["upi_mid"].toString(),
                        getPaymentParams()["upi_order_id"].toString(),
                        getPaymentParams()["upi_token"].toString(),
                        getPaymentParams()["upi_amount"].toString().toDouble(),
                        this@WebDetails
                    )
                    // The server choice is set before build() so the new SDK uses production.
                    BasePaytmSDK.setServer(Server.PRODUCTION)
                    paytmSdk = builder.build()
                    // The chooser shows the token response's amount, not discountAmount.
                    showUpiAppChooser(this@WebDetails, getPaymentParams()["upi_amount"].toString())
                }
                PaymentDialogs.getLoadingDialog().dismiss()
            }

            override fun onFailure(call: wj.b_2<List<UpiPaymentResponse>>, t: Throwable) {
                PaymentDialogs.getLoadingDialog().dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }

        }

        val map = HashMap<String, String>()
        map["action"] = "payment"
        map["payment_type"] = "upi_payment"
        map["productid"] = productId + ""
        map["phonenumber"] = "" + URLEncoder.encode(
            "" + sharedPreference.getString(
                this,
                "mobile_no"
            ), "UTF-8"
        )
        map["campaign"] = "" + sharedPreference.getString(this, "campaign")
        println(
            "==== map input : $map"
        )

        val apiInterface = ApiClient.getApiService()
        val c = apiInterface.createPayment(map)
        c.m1(callback)
    }

    /**
     * Shows a loading dialog and asks the server for the payment type. A success status with type
     * new goes to requestUpiPayment, which closes the dialog later; any other type closes it and
     * opens the payment-method dialog; a non-success status only closes it.
     */
    fun checkPaymentType(context: Context) {

        val callback = object : wj.d_2<List<PaymentTypeResponse>> {
            override fun onResponse(call: wj.b_2<List<PaymentTypeResponse>>, response: wj.f0_2<List<PaymentTypeResponse>>) {
                println(
                    "==== map output : " + wc.e_2().r(
                        response.a()
                    )
                )
                if (response.a() != null) {
                    if (response.a()!![0].getStatus() == "success") {

                        if (response.a()!![0].getType() == "new") {
                            requestUpiPayment(context)
                        } else {
                            PaymentDialogs.getLoadingDialog().dismiss()
                            buildPaymentDialog()
                        }
                    } else {
                        PaymentDialogs.getLoadingDialog().dismiss()
                    }
                }
            }

            override fun onFailure(call: wj.b_2<List<PaymentTypeResponse>>, t: Throwable) {
                PaymentDialogs.getLoadingDialog().dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }

        }

        // Shown before the request is sent, so every callback path above has a dialog to dismiss.
        PaymentDialogs.createLoadingDialog(context, "Loading...", false).show()

        val map = HashMap<String, String>()
        map["action"] = "get_payment_type"
        println(
            "==== map input : $map"
        )

        val apiInterface = ApiClient.getApiService()
        val c = apiInterface.getPaymentType(map)
        c.m1(callback)
    }

    fun getProductId(): String? {
        return productId
    }

    /**
     * Starts the ten-second timer. When transaction info is present, it cancels the timer, hides
     * the loading dialog and turns the info into the TXN_* map for launchPaymentWebview. With null
     * info the timer keeps running and its onFinish reports failure.
     */
    override fun onTransactionResponse(inResponse: TransactionInfo?) {
        System.out.print("onTransactionResponse called")
        paymentTimer!!.start()
        if (inResponse != null && inResponse.getTxnInfo() != null) {
            try {
                paymentTimer!!.cancel()
                if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val myObject = inResponse.getTxnInfo()
            // The string returned by wc.e_2().r is expected to nest the fields under repeated
            // nameValuePairs keys.
            val json = wc.e_2().r(myObject)

            println("onTransactionResponse from UPI APPS: $json")
            // For {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"X"}}}} the
            // first replace gives {"nameValuePairs":{"STATUS":"X"}}}} and the second gives
            // {"nameValuePairs":{"STATUS":"X"}}, whose inner object is read below.
            val jsonValue = json.replace(
                "{\"nameValuePairs\":{\"nameValuePairs\":", ""
            ).replace("}}}}", "}}")

            val jsonObject = JSONObject(jsonValue).getJSONObject("nameValuePairs")
            val value = "value: $jsonObject"
            println(value)
            val payNowResponseParams = HashMap<String, String>()
            try {
                // Each gateway field is read by name and stored under its TXN_* key, as in
                // startPaytmUpiPayment.
                payNowResponseParams["TXN_STATUS"] = URLEncoder.encode(jsonObject.get("STATUS").toString(), "UTF-8")
                payNowResponseParams["TXN_CHECKSUMHASH"] =
                    URLEncoder.encode(jsonObject.get("CHECKSUMHASH").toString(), "UTF-8")
                payNowResponseParams["TXN_ORDERID"] = URLEncoder.encode(jsonObject.get("ORDERID").toString(), "UTF-8")
                payNowResponseParams["TXN_AMOUNT"] = URLEncoder.encode(jsonObject.get("TXNAMOUNT").toString(), "UTF-8")
                payNowResponseParams["TXN_MID"] = URLEncoder.encode(jsonObject.get("MID").toString(), "UTF-8")
                payNowResponseParams["TXN_ID"] = URLEncoder.encode(jsonObject.get("TXNID").toString(), "UTF-8")
                payNowResponseParams["TXN_RESPCODE"] = URLEncoder.encode(jsonObject.get("RESPCODE").toString(), "UTF-8")
                payNowResponseParams["TXN_BANKTXNID"] = URLEncoder.encode(jsonObject.get("BANKTXNID").toString(), "UTF-8")
                payNowResponseParams["TXN_CURRENCY"] = URLEncoder.encode(jsonObject.get("CURRENCY").toString(), "UTF-8")
                payNowResponseParams["TXN_RESPMSG"] = URLEncoder.encode(jsonObject.get("RESPMSG").toString(), "UTF-8")
                println("onTransactionResponse from UPI APPS: $payNowResponseParams")
                launchPaymentWebview(payNowResponseParams as HashMap<String, Any>)
            } catch (err: UnsupportedEncodingException) {
                err.printStackTrace()
                println("onTransactionResponse error : " + err.message)
            }

        }
    }

    /**
     * Rebuilds a form-encoded body with the gateway names STATUS, CHECKSUMHASH, ORDERID and the
     * rest, plus PAYMENTMODE=UPI, then opens Payment_Webview with callbackUrl, the body and the
     * product id. A missing map entry becomes the text null.
     */
    private fun launchPaymentWebview(payNowResponseParams: HashMap<String, Any>) {
        var data: String? = null
        try {
            data = "STATUS=" + URLEncoder.encode("" + payNowResponseParams["TXN_STATUS"], "UTF-8") +
                    "&CHECKSUMHASH=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_CHECKSUMHASH"], "UTF-8") +
                    "&ORDERID=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_ORDERID"], "UTF-8") +
                    "&TXNAMOUNT=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_AMOUNT"], "UTF-8") +
                    "&MID=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_MID"], "UTF-8") +
                    "&TXNID=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_ID"], "UTF-8") +
                    "&RESPCODE=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_RESPCODE"], "UTF-8") +
                    "&BANKTXNID=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_BANKTXNID"], "UTF-8") +
                    "&CURRENCY=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_CURRENCY"], "UTF-8") +
                    "&RESPMSG=" +
                    URLEncoder.encode("" + payNowResponseParams["TXN_RESPMSG"], "UTF-8")+
                    "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8")

        } catch (e: UnsupportedEncodingException) {
            // The Java platform always supports UTF-8, so this catch is not expected to run.
            e.printStackTrace()
        }

        // TXN_FROM is cleared before Payment_Webview starts.
        sharedPreference.putString(this, "TXN_FROM", "")
        val intent = Intent(this, Payment_Webview::class.java)
        // callbackUrl comes from requestUpiPayment; before that call it is the empty default.
        intent.putExtra("url", "" + callbackUrl)
        intent.putExtra("post", "" + data)
        intent.putExtra("product_id", "" + productId)
        startActivity(intent)
    }

    /**
     * Each listener callback below hides the shared loading dialog if it is showing and shows a
     * fixed message.
     */
    override fun onCardProcessTransactionResponse(info: ProcessTransactionInfo?) {
        if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
        PaymentDialogs.showMessage(this, "Payment on Card Process Transaction Response")
    }

    override fun onBackPressedCancelTransaction() {
        if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
        PaymentDialogs.showMessage(this, "Payment on back pressed cancel transaction")
    }

    override fun networkError() {
        if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
        PaymentDialogs.showMessage(this, "Payment network error")
    }

    /**
     * The error code and text passed in are not shown to the user.
     */
    override fun onGenericError(i: Int, s: String) {
        if (PaymentDialogs.getLoadingDialog().isShowing) PaymentDialogs.getLoadingDialog().dismiss()
        PaymentDialogs.showMessage(this, "Payment on generic error")
    }

    /**
     * Accessors for the preference store and the four buttons whose labels onResume and
     * onActivityResult manage.
     */
    fun getSharedPreference(): PrefStore {
        return sharedPreference
    }

    fun getBuyBookButton(): TextView? {
        return buyBookButton
    }

    fun getBuyBook1Button(): TextView? {
        return buyBook1Button
    }

    fun getViewBookButton(): TextView? {
        return viewBookButton
    }

    fun getViewBook1Button(): TextView? {
        return viewBook1Button
    }
}
