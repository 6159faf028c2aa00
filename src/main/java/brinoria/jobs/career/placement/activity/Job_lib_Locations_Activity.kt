/*
 * Hosts a one-page ViewPager2 with the preferred job location fragment, and closes itself when
 * that fragment reports back through Set_Data. The fragment gets this activity as its context and
 * as its Job_lib_My_Interface callback, along with the shared Detail_list map that Add_to_Hashmap
 * fills from JSON. Leaving sets shared-preference flags first: back sets "APP_CLOSE" when no
 * "NATIVE_LOCATION" is stored, and finishing from the location page sets "APP_RESTART" and
 * "IS_FIRST". Private helpers build a WebView confirm dialog and a loading dialog, and tint a
 * TextView background.
 */
package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_ViewPager2Adapter
import brinoria.jobs.career.placement.databinding.JobsLibRegisterActivityBinding
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import org.json.JSONObject

class Job_lib_Locations_Activity : AppCompatActivity(), Job_lib_My_Interface {
    lateinit var binding: JobsLibRegisterActivityBinding
    lateinit var filter_dialog: Dialog
    lateinit var adapter: Job_lib_ViewPager2Adapter
    var list = ArrayList<HashMap<String, String>>()
    /**
     * Reset to "0" on every onCreate, whatever value it held before.
     */
    var from_truecaller: String = "0"
    var truecaller_signature: String = ""
    var email: String = ""
    var sign_algorithm: String = ""
    var country_code: String = ""

    /**
     * This map object is handed to the fragment in onCreate, so entries that Add_to_Hashmap adds
     * later land in the same map the fragment holds.
     */
    var Detail_list: HashMap<String, Any> = HashMap<String, Any>()
    var Gender_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Personal_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Education_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Experience_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Job_cat_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Job_location_page_list: HashMap<String, Any> = HashMap<String, Any>()
    var Extra_Detail_page_one_list: HashMap<String, Any> = HashMap<String, Any>()
    var Extra_Detail_page_two_list: HashMap<String, Any> = HashMap<String, Any>()
    private var Post_hashMap_List: HashMap<String, Any> = HashMap<String, Any>()
    var sp: Job_lib_SharedPreference = Job_lib_SharedPreference()
    var intentHashMap: HashMap<String, String> = HashMap<String, String>()
    /**
     * Shows main_content as HTML in a dialog, with the ok and cancel labels set on its buttons;
     * number decides whether confirming closes the activity.
     */
    @SuppressLint("SetJavaScriptEnabled", "NewApi")
    private fun Confirm_Dialog(
        number: String,
        main_content: String,
        ok: String,
        cancel: String
    ) {
        val webview: WebView
        val ok_card: CardView
        val edit_card: CardView
        val cancel_card: TextView
        val ok_text: TextView
        // The transparent window background lets the layout's own cards supply the visible shape.
        val no_dialog = Dialog(this@Job_lib_Locations_Activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        no_dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        no_dialog.setContentView(R.layout.jobs_lib_employee_mobile_no_confirm_dialog)

        webview = no_dialog.findViewById<WebView>(R.id.content_view)
        edit_card = no_dialog.findViewById<CardView>(R.id.edit_crd)
        ok_card = no_dialog.findViewById<CardView>(R.id.ok_crd)
        cancel_card = no_dialog.findViewById<TextView>(R.id.cancel)
        ok_text = no_dialog.findViewById<TextView>(R.id.ok_txt)

        ok_text.text = ok
        cancel_card.text = cancel

        webview.loadDataWithBaseURL("", main_content, "text/html", "utf-8", null)
        // Swallow long clicks so the content cannot be selected
        webview.setOnLongClickListener { return@setOnLongClickListener true }

        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int, description: String, failingUrl: String
            ) {
            }

            // Returns true for every URL, so no link ever loads inside the WebView; only tel:
            // links act, opening the dialer prefilled, e.g. "tel:12345" becomes an ACTION_DIAL
            // intent with that Uri.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                return true
            }
        }
        // Edit only closes the dialog and leaves the activity open.
        edit_card.setOnClickListener {
            no_dialog.dismiss()
        }

        // With an empty number, confirming also finishes the activity; otherwise the dialog closes
        // only when a network is available, and if not a centred toast appears and the dialog
        // stays open.
        ok_card.setOnClickListener {
            if (number.isEmpty()) {
                no_dialog.dismiss()
                finish()
            } else {
                if (Job_lib_Helper.isNetworkAvailable(this@Job_lib_Locations_Activity)) {
                    no_dialog.dismiss()
                }else{
                    Job_lib_Helper.MY_TOAST_CENTER(
                        this@Job_lib_Locations_Activity,
                        "இணைய இணைப்பை சரிபார்க்கவும்",
                        3
                    )
                }
            }

        }


        no_dialog.show()
    }
    /**
     * Keeps the dialog in filter_dialog so Loading_Dialog_dismiss can close it; back and outside
     * taps cannot cancel it, so it must be dismissed in code.
     */
    private fun Loading_Dialog() {
        val filter_design = getLayoutInflater().inflate(R.layout.jobs_lib_loading_dialog, null)
        filter_dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        filter_dialog.setContentView(filter_design)
        val window = filter_dialog.getWindow()
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        filter_dialog.setCanceledOnTouchOutside(false)
        filter_dialog.setCancelable(false)
        val icon_img = filter_dialog.findViewById<ImageView>(R.id.icon_img)
        val loadingImage = R.drawable.jobs_lib_jobs_loading
        // Uses the same drawable as placeholder and skips the memory cache, so the image is
        // decoded from resources or the disk cache.
        Glide.with(this)
            .load(loadingImage)
            .placeholder(loadingImage)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(true)
            .into(icon_img)
        filter_dialog.show()
    }

    private fun Loading_Dialog_dismiss() {
        // Without this check, calling dismiss before Loading_Dialog ever ran would throw on the
        // uninitialized lateinit.
        if (::filter_dialog.isInitialized) {
            if (filter_dialog.isShowing) {
                filter_dialog.dismiss()
            }
        }

    }

    val titleList = ArrayList<HashMap<String, Any>>()

    /**
     * Wraps the existing background so the tint applies; color is a colour resource id, resolved
     * through ContextCompat.
     */
    private fun setbag(tv: TextView, color: Int) {
        val drawable = tv.background
        val wrapDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(this, color))
        tv.background = wrapDrawable
    }


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobsLibRegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Swiping is off, so the page can only change from code.
        binding.registerViewpager.setUserInputEnabled(false)
        binding.registerViewpager.offscreenPageLimit = 1
        adapter = Job_lib_ViewPager2Adapter(this)
        // The activity is passed twice, as context and as the callback that receives Set_Data.
        adapter.addFragment(0, Job_lib_Preferred_Job_Location_Fragment(this, this, Detail_list), true)
        adapter.notifyDataSetChanged()
        binding.registerViewpager.adapter = adapter

        // Runs on every creation, so no earlier intent data or truecaller flag carries over.
        intentHashMap.clear()
        from_truecaller = "0"
    }

    /**
     * Copies a value only when the key exists, stored as a string, e.g. {"city":"X"} with key
     * "city" puts "city" → "X"; a missing key leaves any earlier value untouched.
     */
    fun Add_to_Hashmap(jsonObject: JSONObject, key: String) {
        if (jsonObject.has(key)) {
            Detail_list.put(key, jsonObject.getString(key))
        }
    }

    /**
     * The activity finishes either way; the flag is set only when the stored location's string
     * form is empty.
     */
    override fun onBackPressed() {
        if (sp.getString(this, "NATIVE_LOCATION").toString().isEmpty()) {
            sp.putBoolean(this, "APP_CLOSE", true)
        }
        finish()
    }

    /**
     * hashMap and view are ignored; every page finishes the activity, and only "JOB_LOCATION_PAGE"
     * sets the restart and first-run flags first.
     */
    override fun Set_Data(hashMap: HashMap<String, Any>, page_name: String, view: View) {
        if (page_name == "JOB_LOCATION_PAGE") {
            sp.putBoolean(this, "APP_RESTART", true)
            sp.putBoolean(this, "IS_FIRST", true)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Clearing the bundle after super drops everything super saved, fragment state included, so a
     * recreated instance starts fresh and onCreate builds a new adapter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

}
