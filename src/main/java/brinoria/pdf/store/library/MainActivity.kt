/*
 * Runs a phone-number login and then the purchase of one PDF product. A 10-digit number is
 * confirmed in a dialog and sent to the server with a "check" action; the code typed into the pin
 * view is then compared with the `otp` field, and on a match the user data is saved to PrefStore
 * and either a group screen opens or the payment type is fetched. The payment type chooses between
 * two flows: a legacy chooser dialog that hands off to a UPI app or a web checkout, and a Paytm
 * SDK flow whose server-issued token builds the SDK and fills a custom list of UPI apps plus card
 * and net-banking entries. UPI intent results come back through onActivityResult and are reported
 * to the server; SDK and gateway results become a form-encoded post handed to Payment_Webview. The
 * product id, amount and title are read from PrefStore keys prefixed PDR_STORE_BUY.
 */
package brinoria.pdf.store.library

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.TransactionManager

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import net.one97.paytm.nativesdk.BasePaytmSDK
import net.one97.paytm.nativesdk.PaytmSDK
import net.one97.paytm.nativesdk.Utils.Server
import net.one97.paytm.nativesdk.app.CardProcessTransactionListener
import net.one97.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import net.one97.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.one97.paytm.nativesdk.transcation.model.TransactionInfo

import brinoria.pdf.store.library.pinview.PinView

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ti.AnimIds
import ti.AppUtils
import ti.DrawableIds
import ti.FeedbackService
import ti.LayoutIds
import ti.QuadeVikState
import ti.PrefStore
import ti.StringIds
import ti.ViewIds

import vi.PaymentTypeResponse
import vi.UpiTokenResponse
import wi.ApiClient
import wi.PaymentApi
import xi.PaymentDialogs

/**
 * Implements CardProcessTransactionListener because the PaytmSDK built in requestUpiPayment gets
 * this activity as its listener, so SDK outcomes arrive in onTransactionResponse, networkError,
 * onGenericError and the other overrides near the end of the class.
 */
class MainActivity : AppCompatActivity(), CardProcessTransactionListener {

    lateinit var mobileNumberInput: EditText
    lateinit var sendCard: CardView
    lateinit var apiService: PaymentApi
    lateinit var mobileNumberError: TextView
    lateinit var mobileNoPage: LinearLayout
    lateinit var otpLayout: LinearLayout
    lateinit var otpSubmit: CardView
    lateinit var pinView: PinView
    lateinit var pref: PrefStore
    lateinit var resend: TextView
    lateinit var paymentDialog: Dialog
    /**
     * Read when a matching OTP is submitted, where it is stored under "Uid"; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    /**
     * Comma-separated product ids, saved under "purchased_book" after OTP success and split in
     * showPaymentDialog to spot a repeat purchase; like userId, it must be assigned before either
     * use.
     */
    lateinit var purchasedBooks: String

    /**
     * Stays null until set; a null value never equals a non-empty pin string, so neither the
     * auto-check nor the submit button can succeed before it is filled.
     */
    var otp: String? = null
    /**
     * Copied from the input only when the send or resend button is tapped, so later edits to the
     * field are not used until one of those is tapped again.
     */
    private var mobileNumber = ""
    /**
     * Saved under the "status" key together with the other user fields when the OTP matches.
     */
    var status = ""
    /**
     * Filled from the "last_id" field of the order response in fetchPaymentOrder and sent back in
     * both UPI result reports.
     */
    var lastId = ""
    /**
     * Order id from fetchPaymentOrder; it is sent as the "tr" parameter of the UPI URI and as
     * ORDERID in the result reports, so it must be set before launchUpiApp runs.
     */
    var txnRef = ""
    /**
     * Taken from the token response in requestUpiPayment and used by postPaymentRedirect as the
     * URL Payment_Webview receives.
     */
    var callbackUrl = ""

    private var paytmSdk: PaytmSDK? = null
    /**
     * Entries shown in the SDK chooser dialog; positions here line up one-to-one with the
     * checkList built in showUpiAppChooser, and the Pay Now handler relies on that alignment.
     */
    private var installedUpiApps: ArrayList<bh.a_2>? = null
    /**
     * Holds upi_mid, upi_order_id, upi_token and upi_amount, written in requestUpiPayment and read
     * back by startUpiPaymentGateway and by the failure record built when the gateway returns no
     * bundle.
     */
    val transactionParams = HashMap<String, Any>()

    /**
     * Cancelled in onBackPressed when the user leaves the OTP page.
     */
    var resendTimer: CountDownTimer? = null
    private var transactionTimer: CountDownTimer? = null
    /**
     * Reset to 90 whenever the OTP page is closed with back.
     */
    var resendCountdown = 90
    /**
     * A second PrefStore instance; the account_click flag, the phone number and the campaign are
     * read through it rather than through pref.
     */
    private var helperPref = PrefStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(LayoutIds.activity_quadevik_pdf)

        mobileNumberInput = findViewById(ViewIds.mobile_number)
        sendCard = findViewById(ViewIds.submit_cview)
        apiService = ApiClient.create()
        mobileNumberError = findViewById(ViewIds.mobile_number_error)
        mobileNoPage = findViewById(ViewIds.main_page)
        otpLayout = findViewById(ViewIds.otp_layout)
        otpSubmit = findViewById(ViewIds.otp_cview)
        pinView = findViewById(ViewIds.pinView)
        pref = PrefStore()
        resend = findViewById(ViewIds.resend)

        // Hides the validation error as soon as the field is touched; returning false leaves the
        // touch unconsumed, so the EditText still takes focus and places the cursor.
        mobileNumberInput.setOnTouchListener { _, _ ->
            mobileNumberError.visibility = View.INVISIBLE
            false
        }

        resend.setOnClickListener {
            // The resend request is sent only while the label reads exactly "RESEND OTP"; with any
            // other label text, a tap does nothing.
            if (resend.text.toString() == "RESEND OTP") {
                mobileNumber = mobileNumberInput.text.toString()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(mobileNumberInput.windowToken, 0)
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showToast(this, resources.getString(StringIds.no_network_pdf))
                } else if (!TextUtils.isEmpty(mobileNumber)) {
                    println("moile num length==" + mobileNumber.length)
                    // Only an exact length of 10 is accepted; for example 9 or 11 characters show
                    // the same error as an empty field.
                    if (mobileNumber.length == 10) {
                        // The false argument is passed on to AppUtils.showLoading along with the
                        // message; the response is handled by ResendOtpCallback.
                        AppUtils.showLoading(
                            this,
                            resources.getString(StringIds.loading_page_pdf),
                            false
                        ).show()
                        val params = HashMap<String, String>()
                        params["action"] = "check"
                        params["mobile"] = mobileNumber.toString() + ""
                        // send_otp=1 comes with the "check" action, so one request both looks up
                        // the number and asks for a code.
                        params["send_otp"] = "1"
                        apiService.getProducts(params).m1(ResendOtpCallback(this))
                    } else {
                        mobileNumberError.visibility = View.VISIBLE
                    }
                } else {
                    mobileNumberError.visibility = View.VISIBLE
                }
            }
        }

        // Unlike resend, this path asks the user to confirm the number in a dialog before any
        // request is made.
        sendCard.setOnClickListener {
            mobileNumber = mobileNumberInput.text.toString()
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(mobileNumberInput.windowToken, 0)
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, resources.getString(StringIds.no_network_pdf))
            } else if (!TextUtils.isEmpty(mobileNumber)) {
                println("moile num length==" + mobileNumber.length)
                if (mobileNumber.length == 10) {
                    val dialog = Dialog(
                        this,
                        android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
                    )
                    dialog.setContentView(LayoutIds.nodate_dia2_pdf)
                    dialog.setCanceledOnTouchOutside(false)
                    // Neither a back press nor an outside tap closes the dialog, so the user has
                    // to pick one of its two buttons.
                    dialog.setCancelable(false)
                    val dialogNo = dialog.findViewById<TextView>(ViewIds.text_no)
                    val dialogYes = dialog.findViewById<TextView>(ViewIds.text_yes)
                    val dialogTitle = dialog.findViewById<AppCompatTextView>(ViewIds.text_head)
                    val dialogMsg = dialog.findViewById<AppCompatTextView>(ViewIds.text_content)
                    // The view with id text_no carries the confirm label and sends the request,
                    // while text_yes carries the edit label and only closes the dialog so the
                    // number can be corrected.
                    dialogNo.text = resources.getString(StringIds.con_txt_pdf)
                    dialogYes.text = resources.getString(StringIds.edit_txt_pdf)
                    dialogTitle.text = resources.getString(StringIds.head_text_pdf)
                    dialogTitle.visibility = View.GONE
                    // Builds the message from string resources with the number underlined and the
                    // two button labels colored, so the text names the buttons the user is about
                    // to press.
                    dialogMsg.text = Html.fromHtml(
                        resources.getString(StringIds.dia_one_pdf) +
                                " <font color=#1CD682><u>" + mobileNumber + "</u></font> " +
                                resources.getString(StringIds.dia_mid_pdf) +
                                " <font color=#1CD682> " + resources.getString(StringIds.con_txt_pdf) +
                                "</font> " + resources.getString(StringIds.dia_mid_1_pdf) +
                                " <font color=#1CD682> " + resources.getString(StringIds.edit_txt_pdf) + " </font> " +
                                resources.getString(StringIds.dia_end_pdf)
                    )
                    dialogNo.setOnClickListener {
                        // Network is checked again at tap time because the dialog can stay open
                        // for a while after the first check.
                        if (!AppUtils.isNetworkAvailable(this)) {
                            AppUtils.showToast(
                                this@MainActivity,
                                resources.getString(StringIds.no_network_pdf)
                            )
                        } else {
                            // The confirm dialog is closed before the loading dialog appears, so
                            // the two never stack.
                            dialog.dismiss()
                            AppUtils.showLoading(
                                this,
                                resources.getString(StringIds.loading_page_pdf),
                                false
                            ).show()
                            val params = HashMap<String, String>()
                            params["action"] = "check"
                            params["mobile"] = mobileNumber.toString() + ""
                            params["send_otp"] = "1"
                            val call = apiService.getProducts(params)
                            call.m1(OtpRequestCallback(this))
                        }
                    }
                    dialogYes.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                } else {
                    mobileNumberError.visibility = View.VISIBLE
                }
            } else {
                mobileNumberError.visibility = View.VISIBLE
            }
        }

        // Checks the pin after every change, so typing the full code runs AppUtils.handleOtpMatch
        // without pressing submit; an empty pin is skipped so a null or empty otp never matches.
        pinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val getOtp = pinView.text.toString()
                if (!TextUtils.isEmpty(getOtp) && getOtp == otp) {
                    AppUtils.handleOtpMatch(this@MainActivity, pinView)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // Submit path: an empty pin and a wrong pin show the same message, while a matching pin
        // stores the user fields and picks the next screen.
        otpSubmit.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showToast(this, resources.getString(StringIds.no_network_pdf))
            } else {
                val getOtp = pinView.text.toString()
                if (TextUtils.isEmpty(getOtp)) {
                    AppUtils.showToast(this, "Enter the correct OTP")
                } else {
                    println("server== pinotp33==" + pref.getValue(this, "Uid"))
                    if (getOtp == otp) {
                        AppUtils.showToast(this@MainActivity, "OTP verified successfully")
                        // Stores the four values fetched for this number under fixed PrefStore
                        // keys; other screens of the program can read them under these keys.
                        pref.setValue(this@MainActivity, "Uid", userId)
                        pref.setValue(this@MainActivity, "mobile_no", mobileNumber)
                        pref.setValue(this@MainActivity, "purchased_book", purchasedBooks)
                        pref.setValue(this@MainActivity, "status", status)
                        // When the account_click flag is "yes", a successful login leads to
                        // GroupActivity and this screen closes; otherwise the payment flow starts.
                        if (helperPref.getValue(this@MainActivity, "account_click") == "yes") {
                            startActivity(Intent(this@MainActivity, GroupActivity::class.java))
                            finish()
                        } else {
                            loadPaymentType(this@MainActivity)
                        }
                    } else {
                        AppUtils.showToast(this@MainActivity, "Enter the correct OTP")
                    }
                }
            }
        }

        // A 10-second timer whose ticks do nothing; when it finishes it closes the SDK progress
        // dialog, reports failure and closes the activity. onTransactionResponse starts it and
        // cancels it only when a response with txnInfo arrives.
        transactionTimer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // The whole finish sequence is guarded, so an error while dismissing or showing
                // the message is printed and does not crash from the timer callback.
                try {
                    if (PaymentDialogs.progressDialog.isShowing) {
                        PaymentDialogs.progressDialog.dismiss()
                    }
                    PaymentDialogs.showMessage(this@MainActivity, "Transaction failed")
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showPaymentDialog() {
        // Runs only when the PDR_STORE_BUY flag is "yes"; the flag is cleared at once, so the flow
        // runs once per value of the flag.
        if (pref.getValue(this, "PDR_STORE_BUY") == "yes") {
            pref.setValue(this, "PDR_STORE_BUY", "")
            // Splits the stored id list and drops trailing empty pieces, for example "5,9," gives
            // ["5","9"]; if the product id is "9" the book counts as already bought, the screen
            // resets its flags and closes.
            val book__ = purchasedBooks.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in book__.indices) {
                if (book__[i] == "" + pref.getValue(this, "PDR_STORE_BUY_product_id")) {
                    AppUtils.showToast(this@MainActivity, "PDF already purchased ")
                    pref.setValue(this@MainActivity, "view_pdf", "")
                    pref.setValue(this@MainActivity, "but_click_load", "onload")
                    QuadeVikState.adapter?.notifyDataSetChanged()
                    finish()
                    return
                }
            }
            // Full-screen translucent dialog holding the five payment options and the pay button.
            paymentDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            paymentDialog.setContentView(LayoutIds.payment_dialog)

            val pPay = paymentDialog.findViewById<LinearLayout>(ViewIds.p_pay)
            val gPay = paymentDialog.findViewById<LinearLayout>(ViewIds.g_pay)
            val otherPay = paymentDialog.findViewById<LinearLayout>(ViewIds.other_pay)
            val netPay = paymentDialog.findViewById<LinearLayout>(ViewIds.net_pay)
            val cardPay = paymentDialog.findViewById<LinearLayout>(ViewIds.card_pay)

            val imgClose = paymentDialog.findViewById<ImageView>(ViewIds.img_close)
            val selectGpayImg = paymentDialog.findViewById<ImageView>(ViewIds.select_gpay_img)
            val selectPpayImg = paymentDialog.findViewById<ImageView>(ViewIds.select_ppay_img)
            val selectOthpayImg = paymentDialog.findViewById<ImageView>(ViewIds.select_othpay_img)
            val selectNetpayImg = paymentDialog.findViewById<ImageView>(ViewIds.select_netpay_img)
            val selectCardpayImg = paymentDialog.findViewById<ImageView>(ViewIds.select_cardpay_img)

            val intimateText = paymentDialog.findViewById<TextView>(ViewIds.intimate_text)
            val btnOk = paymentDialog.findViewById<TextView>(ViewIds.btn_ok)

            // The discounted amount is read from PrefStore and shown with a rupee sign both in the
            // summary text and on the pay button.
            intimateText.text =
                "\u20B9 " + pref.getValue(this, "PDR_STORE_BUY_dis_amount")
            btnOk.text =
                "PAY \u20B9 " + pref.getValue(this, "PDR_STORE_BUY_dis_amount")

            // One-element arrays serve as mutable holders the click lambdas can capture and
            // change; all five option handlers share the same four holders, so at most one option
            // is marked at a time.
            val selectedView = arrayOfNulls<View>(1)
            val preSelectedView = arrayOfNulls<View>(1)
            val selectedImg = arrayOfNulls<ImageView>(1)
            val preSelectedImg = arrayOfNulls<ImageView>(1)

            // An option is hidden when its app package is not installed, so it cannot be chosen.
            if (!AppUtils.isAppInstalled("com.google.android.apps.nbu.paisa.user", this)) {
                gPay.visibility = View.GONE
            }
            if (!AppUtils.isAppInstalled("com.phonepe.app", this)) {
                pPay.visibility = View.GONE
            }

            // Each option passes its own check image, and the tapped view itself becomes the
            // selection whose tag btnOk reads later.
            gPay.setOnClickListener { view ->
                selectPaymentView(
                    selectedView, preSelectedView, this, selectedImg, selectGpayImg, preSelectedImg, btnOk, view
                )
            }
            pPay.setOnClickListener { view ->
                selectPaymentView(
                    selectedView, preSelectedView, this, selectedImg, selectPpayImg, preSelectedImg, btnOk, view
                )
            }
            otherPay.setOnClickListener { view ->
                selectPaymentView(
                    selectedView, preSelectedView, this, selectedImg, selectOthpayImg, preSelectedImg, btnOk, view
                )
            }
            netPay.setOnClickListener { view ->
                selectPaymentView(
                    selectedView, preSelectedView, this, selectedImg, selectNetpayImg, preSelectedImg, btnOk, view
                )
            }
            cardPay.setOnClickListener { view ->
                selectPaymentView(
                    selectedView, preSelectedView, this, selectedImg, selectCardpayImg, preSelectedImg, btnOk, view
                )
            }
            // Closing resets view_pdf and but_click_load, refreshes the shared adapter if one
            // exists, and finishes the activity before dismissing the dialog.
            imgClose.setOnClickListener {
                pref.setValue(this@MainActivity, "view_pdf", "")
                pref.setValue(this@MainActivity, "but_click_load", "onload")
                QuadeVikState.adapter?.notifyDataSetChanged()
                finish()
                paymentDialog.dismiss()
            }

            // With no selection only a toast is shown; the tag "other_payment" opens the web
            // checkout, and any other tag is passed to fetchPaymentOrder and then to launchUpiApp
            // as a package name, where "other_upi" means the system chooser.
            btnOk.setOnClickListener {
                if (selectedView[0] != null) {
                    if (selectedView[0]!!.tag.toString() == "other_payment") {
                        if (!AppUtils.isNetworkAvailable(this@MainActivity)) {
                            Toast.makeText(this@MainActivity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                        } else {
                            var postData = ""
                            try {
                                // Builds a form body of phone number, action, product id and
                                // campaign; the campaign is appended as read, while the other
                                // values go through URLEncoder.
                                postData = "phonenumber=" + URLEncoder.encode("" + mobileNumber, "UTF-8") +
                                        "&action=" + URLEncoder.encode("payment", "UTF-8") +
                                        "&productid=" + URLEncoder.encode(pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id").toString(), "UTF-8") +
                                        "&campaign=" + pref.getValue(this@MainActivity, "campaign")
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                            openPaymentWebview(postData, pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id"))
                        }
                    } else {
                        if (!AppUtils.isNetworkAvailable(this@MainActivity)) {
                            Toast.makeText(this@MainActivity, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                        } else {
                            fetchPaymentOrder(selectedView[0]!!.tag.toString() + "")
                        }
                    }
                } else {
                    Toast.makeText(this@MainActivity, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
                }
            }

            // Showing a dialog on an activity that is already finishing can throw a window token
            // error, so the dialog is shown only while the activity is live.
            if (!isFinishing) {
                paymentDialog.show()
            }

            // The listener returns true for every key, so every key press is consumed; back also
            // resets the flags, finishes the activity and closes the dialog, the same as the close
            // icon.
            paymentDialog.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    pref.setValue(this@MainActivity, "view_pdf", "")
                    pref.setValue(this@MainActivity, "but_click_load", "onload")
                    QuadeVikState.adapter?.notifyDataSetChanged()
                    finish()
                    paymentDialog.dismiss()
                }
                true
            }
        } else {
            // Without the buy flag, the screen sets the reload flags, sets the tab position to 0
            // and closes without showing any payment UI.
            pref.setValue(this@MainActivity, "but_click_load", "onload")
            pref.setInt(this@MainActivity, "tabs_pos_but_click", 0)
            finish()
        }
    }

    /**
     * Moves the highlight to the tapped option through the shared holder arrays. Tapping A and
     * then B: on the first tap preSelectedView is null, so A is recorded and highlighted; on the
     * second, A gets the deselect background and check and B becomes both selected and previous.
     */
    private fun selectPaymentView(
        selectedView: Array<View?>,
        preSelectedView: Array<View?>,
        activity: MainActivity,
        selectedImg: Array<ImageView?>,
        imgView: ImageView,
        preSelectedImg: Array<ImageView?>,
        payView: TextView,
        cardView: View
    ) {
        selectedView[0] = cardView
        // Tapping the same option twice deselects it through the previous holder and then selects
        // it again just below, so it ends highlighted.
        if (preSelectedView[0] != null) {
            preSelectedView[0]!!.background = activity.resources.getDrawable(DrawableIds.deselect_payment)
            preSelectedView[0]!!.clearAnimation()
            preSelectedView[0] = selectedView[0]
        } else {
            preSelectedView[0] = cardView
        }
        selectedImg[0] = imgView
        if (preSelectedImg[0] != null) {
            preSelectedImg[0]!!.setImageResource(DrawableIds.deselect_check)
            preSelectedImg[0] = selectedImg[0]
        } else {
            preSelectedImg[0] = imgView
        }
        // The new selection gets the selected background and check after any old selection has
        // been cleared.
        selectedView[0]!!.background = resources.getDrawable(DrawableIds.select_payment)
        selectedImg[0]!!.setImageResource(DrawableIds.select_check)
        // The tapped card plays a one-time zoom and the pay button plays a second zoom animation,
        // to draw attention to the next step.
        cardView.startAnimation(
            AnimationUtils.loadAnimation(activity, AnimIds.zoom_out_one_time)
        )
        payView.startAnimation(
            AnimationUtils.loadAnimation(activity, AnimIds.zoom_out)
        )
    }

    /**
     * Opens Payment_Webview with the fixed URL, the given post body and the product id read from
     * PrefStore, then finishes this activity, so returning from the web view does not land here.
     */
    fun openPaymentWebview(postdetails: String, product_id: String?) {
        var post_ = postdetails
        pref.setValue(this@MainActivity, "view_pdf", "")
        val intent1 = Intent(this@MainActivity, Payment_Webview::class.java)
        intent1.putExtra("url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
        intent1.putExtra("post", "" + post_)
        intent1.putExtra("product_id", "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id"))
        startActivity(intent1)
        finish()
    }

    /**
     * Creates a server order on a background thread and then launches the UPI app; the thread
     * writes the raw response into result[0], and the handler, built on the calling thread's
     * looper, parses it and calls launchUpiApp with the chosen package.
     */
    fun fetchPaymentOrder(pay_mode: String) {
        val result = arrayOf("")
        AppUtils.showLoading(
            this@MainActivity,
            resources.getString(StringIds.loading_page_pdf),
            false
        ).show()
        // Looper.myLooper() is null on a thread without a looper, so this must be called from a
        // looper thread such as the main thread, which is the case for the pay button handler.
        @Suppress("HandlerLeak")
        val handler: Handler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                // runOnUiThread runs the block straight away when the handler already runs on the
                // main thread, so the parse and the app launch happen in order.
                runOnUiThread {
                    fun onPostExecute(result: Array<String>) {
                        println("onPostExecute")
                        try {
                            // Expects a JSON array whose first object has ORDER_ID and last_id; an
                            // empty result[0], left by a failed request, makes JSONArray throw, so
                            // no UPI app is launched and only the loading dialog is closed.
                            val jArray = JSONArray(result[0])
                            val object1 = jArray.getJSONObject(0)
                            txnRef = object1.getString("ORDER_ID")
                            lastId = object1.getString("last_id")
                            launchUpiApp(pay_mode)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        try {
                            // Dismissal is guarded so that a problem closing the loading dialog
                            // does not cut off the handler.
                            AppUtils.loadingDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    onPostExecute(result)
                }
            }
        }
        object : Thread() {
            override fun run() {
                try {
                    println("feedback_update_thread starts")
                    val sh = FeedbackService()
                    // The service call receives a list holding one parameter map.
                    val nameValuePairs: MutableList<HashMap<String, String>> = ArrayList()
                    val h5 = HashMap<String, String>()
                    h5["action"] = "payment"
                    // The campaign gets the suffix "_UPI", so orders from this path can be told
                    // apart from web checkout ones, whose campaign is sent as is.
                    h5["campaign"] =
                        pref.getValue(this@MainActivity, "campaign") + "_UPI"
                    h5["productid"] =
                        pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id") + ""
                    h5["phonenumber"] =
                        pref.getValue(this@MainActivity, "mobile_no") + ""
                    nameValuePairs.add(h5)
                    val url = "https://www.pdfshop.example/pdf_store/paytm/pgRedirect_gpay.php"
                    val jsonStr = sh.makeServiceCall(url, nameValuePairs)
                    result[0] = jsonStr
                    println("feedback_update_thread ends " + result[0])
                } catch (e: Exception) {
                }
                handler.sendEmptyMessage(0)
            }
        }.start()
    }

    fun launchUpiApp(packageName: String) {
        val uri = Uri.parse("upi://pay").buildUpon()
            .appendQueryParameter("pa", "pdfshop@examplebank")
            .appendQueryParameter("pn", "PDF Shop")
            .appendQueryParameter("tr", "" + txnRef)
            .appendQueryParameter("tn", AppUtils.getPrefix(this) + pref.getValue(this, "PDR_STORE_BUY_title"))
            .appendQueryParameter("am", "" + pref.getValue(this, "PDR_STORE_BUY_dis_amount"))
            .appendQueryParameter("cu", "INR")
            .build()
        val upiPayIntent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        // "other_upi" shows the system chooser, and only when some activity can handle the intent;
        // any other value is set as the target package, and a missing app gives
        // ActivityNotFoundException and a toast.
        if (packageName == "other_upi") {
            val chooser = Intent.createChooser(upiPayIntent, "Pay with")
            if (chooser.resolveActivity(packageManager) != null) {
                startActivityForResult(chooser, 1000)
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show()
            }
        } else {
            try {
                upiPayIntent.`package` = packageName
                startActivityForResult(upiPayIntent, 1000)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "Something went wrong... Please try again...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            // This local shadows the status field; a null value, or any value other than SUCCESS,
            // FAILURE or FAILED in any letter case, matches no branch, so nothing is reported.
            val status = data.getStringExtra("Status")
            val transactionId = data.getStringExtra("txnId")
            val orderID = data.getStringExtra("txnRef")
            // paymentID holds the app's responseCode extra; like orderID, it is only printed.
            val paymentID = data.getStringExtra("responseCode")
            println("dddd onActivityResult paymentStatus--$status")
            println("dddd onActivityResult transactionID--$transactionId")
            println("dddd onActivityResult orderID--$orderID")
            println("dddd onActivityResult paymentID--$paymentID")
            // On success the result is reported to the server on a background thread and the
            // handler then closes the dialogs, records the purchase and finishes, whether or not
            // the report worked.
            if (status.equals("SUCCESS", ignoreCase = true)) {
                val result = arrayOf("")
                AppUtils.showLoading(
                    this@MainActivity,
                    resources.getString(StringIds.loading_page_pdf),
                    false
                ).show()
                @Suppress("HandlerLeak")
                val handler: Handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        runOnUiThread {
                            fun onPostExecute() {
                                println("onPostExecute")
                                try {
                                    AppUtils.loadingDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // paymentDialog is lateinit; this branch is reached only through
                                // launchUpiApp, which only the pay button inside that dialog can
                                // start, so it is already initialized here.
                                if (paymentDialog.isShowing) {
                                    paymentDialog.dismiss()
                                }
                                // Appends the bought product id to the stored list: an empty list
                                // with product "7" becomes "7", and "4" becomes "4,7", the
                                // comma-separated form showPaymentDialog splits.
                                if (pref.getValue(this@MainActivity, "purchased_book") == "") {
                                    pref.setValue(
                                        this@MainActivity,
                                        "purchased_book",
                                        pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id")
                                    )
                                } else {
                                    val book_ = pref.getValue(this@MainActivity, "purchased_book")
                                    pref.setValue(
                                        this@MainActivity,
                                        "purchased_book",
                                        book_ + "," + pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id")
                                    )
                                }
                                pref.setValue(this@MainActivity, "but_click_load", "onload")
                                // The tab position is set to 1 here, while the no-flag path in
                                // showPaymentDialog sets 0.
                                pref.setInt(this@MainActivity, "tabs_pos_but_click", 1)
                                finish()
                            }
                            onPostExecute()
                        }
                    }
                }
                object : Thread() {
                    override fun run() {
                        try {
                            println("feedback_update_thread starts")
                            val sh = FeedbackService()
                            val nameValuePairs: MutableList<HashMap<String, String>> = ArrayList()
                            // The success report sends order id, product id, last_id, the app's
                            // transaction id, amount, mode, currency and a fixed success status
                            // and message.
                            val ss = mutableMapOf(
                                "ORDERID" to "" + txnRef,
                                "productid" to "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id"),
                                "last_id" to "" + lastId,
                                "TXNID" to "" + transactionId,
                                "TXNAMOUNT" to "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_dis_amount"),
                                "PAYMENTMODE" to "UPI",
                                "CURRENCY" to "INR",
                                "STATUS" to "TXN_SUCCESS",
                                "RESPMSG" to "Txn Success"
                            )
                            val h5 = HashMap<String, String>(ss)
                            nameValuePairs.add(h5)
                            val url = "https://www.pdfshop.example/pdf_store/paytm/response_gpay.php"
                            val jsonStr = sh.makeServiceCall(url, nameValuePairs)
                            result[0] = jsonStr
                            println("feedback_update_thread ends")
                        } catch (e: Exception) {
                        }
                        handler.sendEmptyMessage(0)
                    }
                }.start()
            } else if (status.equals("FAILURE", ignoreCase = true) || status.equals("FAILED", ignoreCase = true)) {
                val result = arrayOf("")
                AppUtils.showLoading(
                    this@MainActivity,
                    resources.getString(StringIds.loading_page_pdf),
                    false
                ).show()
                @Suppress("HandlerLeak")
                val handler: Handler = object : Handler(Looper.myLooper()!!) {
                    override fun handleMessage(msg: Message) {
                        runOnUiThread {
                            fun onPostExecute() {
                                println("onPostExecute")
                                try {
                                    AppUtils.loadingDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                Toast.makeText(this@MainActivity, "Your transaction is failure... Please try again", Toast.LENGTH_SHORT).show()
                            }
                            onPostExecute()
                        }
                    }
                }
                object : Thread() {
                    override fun run() {
                        try {
                            println("feedback_update_thread starts")
                            val sh = FeedbackService()
                            val nameValuePairs: MutableList<HashMap<String, String>> = ArrayList()
                            val ss = mutableMapOf(
                                "ORDERID" to "" + txnRef,
                                "productid" to "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id"),
                                "last_id" to "" + lastId,
                                "TXNID" to "" + transactionId,
                                "TXNAMOUNT" to "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_dis_amount"),
                                "PAYMENTMODE" to "UPI",
                                "CURRENCY" to "INR",
                                "STATUS" to "TXN_FAILURE",
                                "RESPMSG" to "Txn Failure"
                            )
                            val h5 = HashMap<String, String>(ss)
                            nameValuePairs.add(h5)
                            val url = "https://www.pdfshop.example/pdf_store/paytm/response_gpay.php"
                            val jsonStr = sh.makeServiceCall(url, nameValuePairs)
                            result[0] = jsonStr
                            println("feedback_update_thread ends")
                        } catch (e: Exception) {
                        }
                        handler.sendEmptyMessage(0)
                    }
                }.start()
            }
        }
    }

    /**
     * Asks the server for a UPI token and, if a non-empty one comes back, keeps the callback URL
     * and order data, builds the PaytmSDK against the production server and opens the chooser; the
     * progress dialog is closed either way.
     */
    fun requestUpiPayment(context: Context) {
        val h7 = HashMap<String, String>()
        h7["action"] = "payment"
        h7["payment_type"] = "upi_payment"
        h7["productid"] = pref.getValue(this, "PDR_STORE_BUY_product_id").toString() + ""
        // The phone number is URL-encoded before it goes into the map, unlike the product id and
        // campaign.
        h7["phonenumber"] =
            URLEncoder.encode("" + helperPref.getValue(this, "mobile_no"), "UTF-8")
        h7["campaign"] = helperPref.getValue(this, "campaign") + ""
        println("==== map input : $h7")
        val call: wj.b_2<List<UpiTokenResponse>> = ApiClient.create().payUpi(h7)
        call.m1(object : wj.d_2<List<UpiTokenResponse>> {
            override fun onResponse(
                call: wj.b_2<List<UpiTokenResponse>>,
                response: wj.f0_2<List<UpiTokenResponse>>
            ) {
                println("==== map output : " + wc.e_2().r(response.a()))
                // Expects a non-null body with at least one element and a non-null token; the `!!`
                // operators throw otherwise. A token of length zero skips the SDK setup and only
                // closes the progress dialog.
                if (response.a()!![0].token?.length!! > 0) {
                    callbackUrl = response.a()!![0].CALLBACK_URL!!
                    transactionParams["upi_mid"] = response.a()!![0].mid.toString()
                    transactionParams["upi_order_id"] = response.a()!![0].ORDER_ID.toString()
                    transactionParams["upi_token"] = response.a()!![0].token.toString()
                    transactionParams["upi_amount"] = response.a()!![0].TXN_AMOUNT.toString()
                    println("upi_status : $transactionParams")
                    val paytmSdkBuilder = PaytmSDK.Builder(
                        this@MainActivity,
                        transactionParams["upi_mid"].toString(),
                        transactionParams["upi_order_id"].toString(),
                        transactionParams["upi_token"].toString(),
                        transactionParams["upi_amount"].toString().toDouble(),
                        this@MainActivity
                    )
                    // The server is set to PRODUCTION before build() so the built SDK uses it.
                    BasePaytmSDK.setServer(Server.PRODUCTION)
                    paytmSdk = paytmSdkBuilder.build()
                    showUpiAppChooser(this@MainActivity, transactionParams["upi_amount"].toString())
                }
                PaymentDialogs.progressDialog.dismiss()
            }

            override fun onFailure(call: wj.b_2<List<UpiTokenResponse>>, t: Throwable) {
                PaymentDialogs.progressDialog.dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }
        })
    }

    /**
     * Opens the progress dialog and asks the server which payment flow to use; type "new" leads to
     * the SDK flow through requestUpiPayment, and any other type with a success status leads to
     * showPaymentDialog.
     */
    fun loadPaymentType(context: Context) {
        PaymentDialogs.showProgress(context, "Loading...", false).show()
        val h4 = HashMap<String, String>()
        h4.put("action", "get_payment_type")
        println("==== map input : $h4")
        val call: wj.b_2<List<PaymentTypeResponse>> = ApiClient.create().getPaymentType(h4)
        call.m1(object : wj.d_2<List<PaymentTypeResponse>> {
            override fun onResponse(
                call: wj.b_2<List<PaymentTypeResponse>>,
                response: wj.f0_2<List<PaymentTypeResponse>>
            ) {
                println("==== map output : " + wc.e_2().r(response.a()))
                // A null body or a status other than "success" leads to neither flow, and nothing
                // more happens on this screen.
                if (response.a() != null) {
                    if (response.a()!![0].status == "success") {
                        if (response.a()!![0].type == "new") {
                            requestUpiPayment(context)
                        } else {
                            showPaymentDialog()
                        }
                    }
                }
            }

            // On a network or parse failure the progress dialog is closed, the call is cancelled
            // and the error is only printed.
            override fun onFailure(call: wj.b_2<List<PaymentTypeResponse>>, t: Throwable) {
                PaymentDialogs.progressDialog.dismiss()
                call.cancel()
                println("==== map error : " + t.message)
            }
        })
    }

    /**
     * Starts the gateway checkout for entries without an app intent, using the same order, mid,
     * token and amount that requestUpiPayment stored; the callback URL has the order id appended.
     */
    private fun startUpiPaymentGateway() {
        val order = transactionParams["upi_order_id"].toString()
        val mid = transactionParams["upi_mid"].toString()
        val txToken = transactionParams["upi_token"].toString()
        val amount = transactionParams["upi_amount"].toString()
        val callback = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + transactionParams["upi_order_id"]
        val paytmOrder = PaytmOrder(order, mid, txToken, amount, callback)
        val transactionManager = TransactionManager(paytmOrder, object : pd.d_2 {
            override fun c() {
                Log.e("TAG UPI PAYMENT", "Response network not available ")
            }

            override fun f(inResponse: Bundle?) {
                Log.e("TAG", "Response (onTransactionResponse) : $inResponse")
                // A non-null bundle is copied key by key into a JSONObject via JSONObject.wrap,
                // skipping any key that fails, and ten fields are then URL-encoded and passed to
                // postPaymentRedirect.
                if (inResponse != null) {
                    Log.e("TAG", "Response (onTransactionResponse) : $inResponse")
                    val json = JSONObject()
                    val keys = inResponse.keySet()
                    for (key in keys) {
                        try {
                            json.put(key, JSONObject.wrap(inResponse[key]))
                        } catch (e: JSONException) {
                        }
                    }
                    println("value: $json")
                    val map: HashMap<String, Any> = HashMap()
                    try {
                        // Each value is encoded here and encoded again in postPaymentRedirect; for
                        // example "Txn Success" becomes "Txn+Success" here and "Txn%2BSuccess" in
                        // the final body.
                        map["TXN_STATUS"] = URLEncoder.encode(json["STATUS"]?.toString(), "UTF-8")
                        map["TXN_CHECKSUMHASH"] =
                            URLEncoder.encode(json["CHECKSUMHASH"]?.toString(), "UTF-8")
                        map["TXN_ORDERID"] = URLEncoder.encode(json["ORDERID"]?.toString(), "UTF-8")
                        map["TXN_AMOUNT"] = URLEncoder.encode(json["TXNAMOUNT"]?.toString(), "UTF-8")
                        map["TXN_MID"] = URLEncoder.encode(json["MID"]?.toString(), "UTF-8")
                        map["TXN_ID"] = URLEncoder.encode(json["TXNID"]?.toString(), "UTF-8")
                        map["TXN_RESPCODE"] = URLEncoder.encode(json["RESPCODE"]?.toString(), "UTF-8")
                        map["TXN_BANKTXNID"] = URLEncoder.encode(json["BANKTXNID"]?.toString(), "UTF-8")
                        map["TXN_CURRENCY"] = URLEncoder.encode(json["CURRENCY"]?.toString(), "UTF-8")
                        map["TXN_RESPMSG"] = URLEncoder.encode(json["RESPMSG"]?.toString(), "UTF-8")
                        println("onTransactionResponse from other payment mode : $map")
                        postPaymentRedirect(map)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        println("onTransactionResponse error : " + e.message)
                    }
                } else {
                    // Without a bundle, a failure record is built from the stored order id, mid
                    // and amount, with empty ids and a fixed message, so the callback page still
                    // receives an outcome.
                    val map: HashMap<String, Any> = HashMap()
                    try {
                        val str_orderid = transactionParams["upi_order_id"].toString()
                        val str_mid = transactionParams["upi_mid"].toString()
                        val str_amount = transactionParams["upi_amount"].toString()
                        map["TXN_STATUS"] = URLEncoder.encode("TXN_FAILURE", "UTF-8")
                        map["TXN_CHECKSUMHASH"] = URLEncoder.encode("", "UTF-8")
                        map["TXN_ORDERID"] = URLEncoder.encode("" + str_orderid, "UTF-8")
                        map["TXN_AMOUNT"] = URLEncoder.encode("" + str_amount, "UTF-8")
                        map["TXN_MID"] = URLEncoder.encode("" + str_mid, "UTF-8")
                        map["TXN_ID"] = URLEncoder.encode("", "UTF-8")
                        map["TXN_RESPCODE"] = URLEncoder.encode("", "UTF-8")
                        map["TXN_BANKTXNID"] = URLEncoder.encode("", "UTF-8")
                        map["TXN_CURRENCY"] = URLEncoder.encode("", "UTF-8")
                        map["TXN_RESPMSG"] =
                            URLEncoder.encode("User has not completed transaction", "UTF-8")
                        println("onTransactionResponse from other payment mode : $map")
                        postPaymentRedirect(map)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        println("onTransactionResponse error : " + e.message)
                    }
                }
            }

            override fun d(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                Log.e("TAG UPI PAYMENT", "Response error loading web $inErrorMessage--$inFailingUrl")
            }

            override fun e(inErrorMessage: String, inIErrorCode: Bundle) {
                Log.e("TAG UPI PAYMENT", "Response transaction cancel $inErrorMessage")
            }

            override fun b(inErrorMessage: String) {
                Log.e("TAG UPI PAYMENT", "Response onErrorProcess $inErrorMessage")
            }

            override fun a(inErrorMessage: String) {
                Log.e("TAG UPI PAYMENT", "Response  UI error $inErrorMessage")
            }
        })
        transactionManager.o(false)
        transactionManager.p("https://securegw.paytm.in/theia/api/v1/showPaymentPage")
        transactionManager.s(this@MainActivity, 100)
    }

    /**
     * Joins the ten encoded fields plus a fixed PAYMENTMODE of UPI into an ampersand-separated
     * form body and opens Payment_Webview on callbackUrl; unlike openPaymentWebview, this activity
     * is not finished.
     */
    private fun postPaymentRedirect(map: HashMap<String, Any>) {
        var post_: String?
        try {
            post_ =
                ("STATUS=" + URLEncoder.encode(map["TXN_STATUS"].toString() + "", "UTF-8")
                        + "&CHECKSUMHASH=" + URLEncoder.encode(
                    map["TXN_CHECKSUMHASH"].toString() + "", "UTF-8"
                )
                        + "&ORDERID=" + URLEncoder.encode(
                    map["TXN_ORDERID"].toString() + "", "UTF-8"
                )
                        + "&TXNAMOUNT=" + URLEncoder.encode(
                    map["TXN_AMOUNT"].toString() + "", "UTF-8"
                )
                        + "&MID=" + URLEncoder.encode(
                    map["TXN_MID"].toString() + "", "UTF-8"
                )
                        + "&TXNID=" + URLEncoder.encode(
                    map["TXN_ID"].toString() + "", "UTF-8"
                )
                        + "&RESPCODE=" + URLEncoder.encode(
                    map["TXN_RESPCODE"].toString() + "", "UTF-8"
                )
                        + "&BANKTXNID=" + URLEncoder.encode(
                    map["TXN_BANKTXNID"].toString() + "", "UTF-8"
                )
                        + "&CURRENCY=" + URLEncoder.encode(
                    map["TXN_CURRENCY"].toString() + "", "UTF-8"
                )
                        + "&RESPMSG=" + URLEncoder.encode(
                    map["TXN_RESPMSG"].toString() + "", "UTF-8"
                )
                        + "&PAYMENTMODE=" + URLEncoder.encode("UPI", "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            post_ = null
        }
        // TXN_FROM is set to "OTP" before the web view starts, recording that the post came from
        // this flow.
        pref.setValue(this, "TXN_FROM", "OTP")
        val intent1 = Intent(this@MainActivity, Payment_Webview::class.java)
        intent1.putExtra("url", "" + callbackUrl)
        intent1.putExtra("post", "" + post_)
        intent1.putExtra("product_id", "" + pref.getValue(this@MainActivity, "PDR_STORE_BUY_product_id"))
        startActivity(intent1)
    }

    /**
     * The timer is started on every call and cancelled only when txnInfo is present, so a null
     * response or null txnInfo leads, ten seconds later, to the failure message and a finished
     * activity.
     */
    override fun onTransactionResponse(inResponse: TransactionInfo?) {
        print("onTransactionResponse called")
        transactionTimer!!.start()
        if (inResponse != null && inResponse.txnInfo != null) {
            try {
                transactionTimer!!.cancel()
                if (PaymentDialogs.progressDialog.isShowing) {
                    PaymentDialogs.progressDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The string from wc.e_2().r(...) is reshaped before parsing. For input like
            // {"nameValuePairs":{"nameValuePairs":{"nameValuePairs":{"STATUS":"X"}}}}, the first
            // replace leaves {"nameValuePairs":{"STATUS":"X"}}}} and the second leaves
            // {"nameValuePairs":{"STATUS":"X"}}, whose inner object is read below.
            val str_response = wc.e_2().r(inResponse.txnInfo)
            println("onTransactionResponse from UPI APPS: $str_response")
            val str = str_response.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "")
            val str1 = str.replace("}}}}", "}}")
            val json = JSONObject(str1)
            val json1 = json.getJSONObject("nameValuePairs")
            println("value: $json1")
            val map = HashMap<String, Any>()
            try {
                // Same ten fields as in the gateway path, but a null value becomes an empty string
                // before encoding.
                map["TXN_STATUS"] =
                    URLEncoder.encode(json1["STATUS"]?.toString() ?: "", "UTF-8")
                map["TXN_CHECKSUMHASH"] =
                    URLEncoder.encode(json1["CHECKSUMHASH"]?.toString() ?: "", "UTF-8")
                map["TXN_ORDERID"] = URLEncoder.encode(json1["ORDERID"]?.toString() ?: "", "UTF-8")
                map["TXN_AMOUNT"] = URLEncoder.encode(json1["TXNAMOUNT"]?.toString() ?: "", "UTF-8")
                map["TXN_MID"] = URLEncoder.encode(json1["MID"]?.toString() ?: "", "UTF-8")
                map["TXN_ID"] = URLEncoder.encode(json1["TXNID"]?.toString() ?: "", "UTF-8")
                map["TXN_RESPCODE"] =
                    URLEncoder.encode(json1["RESPCODE"]?.toString() ?: "", "UTF-8")
                map["TXN_BANKTXNID"] =
                    URLEncoder.encode(json1["BANKTXNID"]?.toString() ?: "", "UTF-8")
                map["TXN_CURRENCY"] =
                    URLEncoder.encode(json1["CURRENCY"]?.toString() ?: "", "UTF-8")
                map["TXN_RESPMSG"] =
                    URLEncoder.encode(json1["RESPMSG"]?.toString() ?: "", "UTF-8")
                println("onTransactionResponse from UPI APPS: $map")
                postPaymentRedirect(map)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }
    }

    /**
     * Builds and shows the SDK payment chooser: the installed UPI apps from the SDK helper,
     * followed by debit card, credit card and net banking entries. Pay Now starts an SDK app
     * transaction for an entry whose c() is non-null and the gateway checkout otherwise.
     */
    fun showUpiAppChooser(context: Activity, amount: String) {
        val intentBase = Uri.Builder()
            .scheme("upi")
            .authority("pay")
        try {
            // An exception from the helper is printed and the method continues; the ?.add calls
            // below do nothing while the list is null.
            installedUpiApps =
                BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(this)
            installedUpiApps?.let {
                val got = "upiAppsInstalled.size  : " + it.size
                println(got)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val debitCard = bh.a_2(
            null,
            "Debit Card",
            ContextCompat.getDrawable(
                this,
                DrawableIds.brinoria_pdf_image_credit_card
            )
        )
        val creditCard = bh.a_2(
            null,
            "Credit Card",
            ContextCompat.getDrawable(
                this,
                DrawableIds.brinoria_pdf_image_credit_card
            )
        )
        val netBank = bh.a_2(
            null,
            "Net Banking",
            ContextCompat.getDrawable(
                this,
                DrawableIds.brinoria_pdf_image_cashless_payment
            )
        )
        installedUpiApps?.add(debitCard)
        installedUpiApps?.add(creditCard)
        installedUpiApps?.add(netBank)
        var gPayTemp: bh.a_2? = null
        // GPay goes first and PhonePe right after it
        for (i in installedUpiApps!!.indices) {
            println("upi app name " + installedUpiApps!![i].a())
            if (installedUpiApps!![i].a() == "GPay") {
                gPayTemp = bh.a_2(
                    installedUpiApps!![i].c(),
                    installedUpiApps!![i].a(),
                    installedUpiApps!![i].b()
                )
                installedUpiApps?.removeAt(i)
                installedUpiApps?.add(0, gPayTemp)
            }
            if (installedUpiApps!![i].a() == "PhonePe") {
                val phonePayTemp = bh.a_2(
                    installedUpiApps!![i].c(),
                    installedUpiApps!![i].a(),
                    installedUpiApps!![i].b()
                )
                installedUpiApps?.removeAt(i)
                // The second match goes to index 1 only when the first copy is found in the list;
                // otherwise it takes index 0.
                if (installedUpiApps!!.contains(gPayTemp)) {
                    installedUpiApps?.add(1, phonePayTemp)
                } else {
                    installedUpiApps?.add(0, phonePayTemp)
                }
            }
        }
        val dialogUpi = Dialog(
            context,
            android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
        )
        // The title is removed and the window background made transparent so only the layout's own
        // card shows.
        dialogUpi.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogUpi.setContentView(LayoutIds.brinoria_pdf_layout_payment_choose_dialog)
        if (dialogUpi.window != null) {
            dialogUpi.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val payNowBtn = dialogUpi.findViewById<CardView>(ViewIds.pay_crd)
        val payNowTxt = dialogUpi.findViewById<TextView>(ViewIds.amount_txt)
        val intimateText = dialogUpi.findViewById<TextView>(ViewIds.intimate_text)
        val apps = dialogUpi.findViewById<ListView>(ViewIds.payment_list)
        payNowTxt.text = "PAY NOW \u20B9 $amount"
        intimateText.text = "\u20B9 $amount"
        // One false flag per entry, the same list the adapter changes on taps, so the Pay Now
        // handler sees the current choice.
        val checkList = ArrayList<Boolean>()
        for (i in installedUpiApps!!.indices) {
            checkList.add(i, false)
        }
        apps.adapter = PaymentAdapter(context, installedUpiApps!!, checkList)
        payNowBtn.setOnClickListener {
            // With nothing chosen, or without network, only a message is shown; otherwise the
            // chosen index is used, and the adapter keeps at most one flag true.
            if (!checkList.contains(true)) {
                PaymentDialogs.showMessage(context, "Select any one of the Payment method")
            } else if (!PaymentDialogs.isNetworkAvailable(context)) {
                PaymentDialogs.showMessage(context, PaymentDialogs.getNetworkErrorMessage())
            } else {
                for (i in checkList.indices) {
                    if (checkList[i]) {
                        if (installedUpiApps!![i].c() != null) {
                            PaymentDialogs.showProgress(
                                this@MainActivity,
                                "Processing...",
                                false
                            ).show()
                            // The SDK needs the app's activityInfo to target it, which is why only
                            // entries with a non-null c() take this path.
                            val upiAppInfo = UpiIntentRequestModel(
                                "NONE",
                                installedUpiApps!![i].a(),
                                installedUpiApps!![i].c()!!.activityInfo
                            )
                            // paytmSdk is null if requestUpiPayment never built it, and then the
                            // safe call does nothing while the progress dialog stays open.
                            paytmSdk?.startTransaction(this@MainActivity, upiAppInfo)
                        } else {
                            startUpiPaymentGateway()
                        }
                    }
                }
            }
        }
        // The chooser cannot be closed with back or an outside tap.
        dialogUpi.setCancelable(false)
        dialogUpi.setCanceledOnTouchOutside(false)
        dialogUpi.show()
    }

    /**
     * This SDK callback and the three that follow each close the SDK progress dialog and show a
     * fixed message; none of them finish the activity or reset the stored flags.
     */
    override fun networkError() {
        if (PaymentDialogs.progressDialog.isShowing) {
            PaymentDialogs.progressDialog.dismiss()
        }
        PaymentDialogs.showMessage(this, "Payment network error")
    }

    override fun onCardProcessTransactionResponse(inResponse: ProcessTransactionInfo?) {
        if (PaymentDialogs.progressDialog.isShowing) {
            PaymentDialogs.progressDialog.dismiss()
        }
        PaymentDialogs.showMessage(this, "Payment on Card Process Transaction Response")
    }

    override fun onGenericError(errorCode: Int, inErrorMessage: String?) {
        if (PaymentDialogs.progressDialog.isShowing) {
            PaymentDialogs.progressDialog.dismiss()
        }
        PaymentDialogs.showMessage(this, "Payment on generic error")
    }

    override fun onBackPressedCancelTransaction() {
        if (PaymentDialogs.progressDialog.isShowing) {
            PaymentDialogs.progressDialog.dismiss()
        }
        PaymentDialogs.showMessage(this, "Payment on back pressed cancel transaction")
    }

    override fun onResume() {
        super.onResume()
        // Reports this screen under AppUtils.screenName every time it comes to the front.
        AppUtils.setCurrentScreen(this@MainActivity, AppUtils.screenName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back on the OTP page stops the resend timer, resets the countdown and returns to the number
     * page; the activity closes only from the number page, and when neither page is visible back
     * does nothing.
     */
    override fun onBackPressed() {
        if (otpLayout.visibility == View.VISIBLE) {
            if (resendTimer != null) {
                resendTimer!!.cancel()
            }
            resendCountdown = 90
            otpLayout.visibility = View.GONE
            mobileNoPage.visibility = View.VISIBLE
        } else if (mobileNoPage.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    /**
     * Single-choice list adapter for the SDK chooser; the checkList it receives is the same list
     * the dialog reads, so a tap here is seen by Pay Now without any callback.
     */
    class PaymentAdapter(
        private var context: Context,
        private var listApp: List<bh.a_2>,
        private var checkList: MutableList<Boolean>
    ) : BaseAdapter(), ListAdapter {
        override fun getCount(): Int {
            return listApp.size
        }

        override fun getItem(position: Int): Any {
            return listApp[position]
        }

        /**
         * Every row reports id 0; the adapter does not claim stable ids, so the ListView does not
         * rely on these values.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Standard holder pattern: a new row is inflated and its views cached in the tag, and a
         * recycled row reuses the cached views.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: PaymentViewHolder
            var cell: View? = convertView
            if (cell == null) {
                viewHolder = PaymentViewHolder()
                cell = LayoutInflater.from(context).inflate(
                    LayoutIds.brinoria_pdf_layout_payment_list_item,
                    parent,
                    false
                )
                viewHolder.cardView = cell.findViewById(ViewIds.item_crd)
                viewHolder.nameView = cell.findViewById(ViewIds.item_text)
                viewHolder.titleView = cell.findViewById(ViewIds.item_title)
                viewHolder.iconView = cell.findViewById(ViewIds.item_img)
                viewHolder.checkView = cell.findViewById(ViewIds.item_check)
                cell.tag = viewHolder
            } else {
                viewHolder = cell.tag as PaymentViewHolder
            }
            viewHolder.nameView!!.text = listApp[position].a()
            // Only the "Debit Card" row and a row at position 0 show a header. For [A, B, Debit
            // Card, Credit Card, Net Banking], row 0 shows "UPI Apps" and row 2 shows "Other
            // Payment Mode"; with no UPI apps, row 0 is Debit Card and shows only the second
            // header.
            if (listApp[position].a() == "Debit Card") {
                viewHolder.titleView!!.text = "Other Payment Mode"
                viewHolder.titleView!!.visibility = View.VISIBLE
            } else {
                viewHolder.titleView!!.visibility = View.GONE
                if (position == 0) {
                    viewHolder.titleView!!.text = "UPI Apps"
                    viewHolder.titleView!!.visibility = View.VISIBLE
                } else {
                    viewHolder.titleView!!.visibility = View.GONE
                }
            }
            // Visibility is set in both branches because recycled rows keep the state of their
            // last use.
            if (checkList[position]) {
                viewHolder.checkView!!.visibility = View.VISIBLE
            } else {
                viewHolder.checkView!!.visibility = View.GONE
            }
            viewHolder.iconView!!.setImageDrawable(listApp[position].b())
            // The listener is set again on every bind so a recycled card uses its current
            // position, not the one it had before.
            viewHolder.cardView!!.setOnClickListener {
                // Clearing every flag before setting one keeps a single choice, and
                // notifyDataSetChanged redraws all check marks.
                for (index in checkList.indices) {
                    checkList[index] = false
                }
                checkList[position] = true
                notifyDataSetChanged()
            }
            return cell
        }
    }

    /**
     * Caches the five views of a list row, stored in the row's tag so getView can skip
     * findViewById on recycled rows.
     */
    class PaymentViewHolder {
        var cardView: CardView? = null
        var nameView: TextView? = null
        var titleView: TextView? = null
        var iconView: ImageView? = null
        var checkView: ImageView? = null
    }

}
