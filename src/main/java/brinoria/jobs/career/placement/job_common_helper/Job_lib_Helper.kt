/*
 * Gathers the app's shared UI and system helpers in one singleton object: custom toasts,
 * bottom-sheet dialogs for network retry, sharing and HTML info, colour and visibility setters,
 * scale animations, and checks for network, dark mode and installed packages. Sharing runs through
 * three steps: ShareApps lists the activities that accept plain-text sends,
 * Job_lib_Job_Share_Adapter shows them, and share builds the intent for the picked one. The shared
 * text is prefixed with a manifest meta-data value read by getContentFromMetaData.
 * Network_Retry_Dialog stores its dialog and two button cards in the object's lateinit fields, so
 * those fields hold the most recently built dialog and must not be read before the first call.
 * Most failures in toasts, tabs and lookups are caught and turned into a simpler fallback, a false
 * or a null result.
 */
package brinoria.jobs.career.placement.job_common_helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Share_Adapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

object Job_lib_Helper {

    /**
     * Set only by Network_Retry_Dialog, so callers attach the retry click handler after that call
     * returns; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var retry_crd: CardView
    /**
     * Second action card of the retry dialog, filled in by Network_Retry_Dialog in the same way as
     * retry_crd and replaced on each new dialog.
     */
    lateinit var order_crd: CardView

    /**
     * Holds the most recent retry dialog, so a caller can dismiss it later; each
     * Network_Retry_Dialog call overwrites it.
     */
    lateinit var filter_dialog: BottomSheetDialog

    /**
     * Pattern used by currentDate: two-digit day and month and a four-digit year, separated by
     * slashes.
     */
    private var DATE_FORMAT = "dd/MM/yyyy"

    //Add a custom Child View to Dynamic LinearLayout

    @SuppressLint("InflateParams")
    fun Add_Child_view(jobid: String, context: Context, Wh_Number: String): View {
        // Inflated with a null parent, so layout params from the XML root are not applied until
        // the caller adds the view to its LinearLayout.
        @SuppressLint("InflateParams") val childView = LayoutInflater.from(context).inflate(R.layout.job_lib_child_header_lay, null)
        val cmn_txt = childView.findViewById<TextView>(R.id.cmn_txt)
        val parent_lay = childView.findViewById<LinearLayout>(R.id.parent_lay)
        cmn_txt.text = "$Wh_Number"
        parent_lay.setOnClickListener {
            // The number is read back from the TextView when the click happens, not captured from
            // Wh_Number, so later changes to the text are what gets dialled.
            val number: String = cmn_txt.text.toString()
            val uri = Uri.parse("whatsapp://send?text=&phone=+91$number")
            val sendIntent = Intent(Intent.ACTION_VIEW, uri)
            try {
                // Without an app that handles the whatsapp scheme, startActivity throws, and the
                // catch shows an error-style toast (type 1) instead.
                context.startActivity(sendIntent)
            } catch (e: Exception) {
                MY_TOAST_CENTER(context, "Whatsapp have not been installed.", 1)
            }

        }
        return childView

    }

    //Get Share Apps list
    private fun ShareApps(context: Context): List<ResolveInfo> {
        val intent = Intent(Intent.ACTION_SEND, null)
        // Intent filters match on action, type, data and category, not extras, so this sample text
        // has no effect on which activities are returned.
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.")
        intent.type = "text/plain"
        val packageManager = context.packageManager
        // Flag 0 applies no extra filtering; the returned order is the order Share_Dialog indexes
        // into through the adapter's selected position.
        return packageManager.queryIntentActivities(intent, 0)
    }


    //Show Small Toast at a center of the screen
    private fun optional_toast(context: Context, message: String) {
        // Prepending "" makes the argument a fresh String built from message.
        val toast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    //Set Background color to CardView
    fun Card_BG_Color(context: Context, cardView: CardView, colorID: Int) {
        // colorID is a colour resource id, resolved against the context's theme by ContextCompat.
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, colorID))
    }

    //Hide keyboard automatically after the function
    fun Hide_Keyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token, so the view must be attached to the window that owns
        // the keyboard; flag 0 means no special hide conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    //Shows Common Custom Toast at the center
    fun MY_TOAST_CENTER(context: Context, message: String?, Type: Int) {
        try {
            val inflater = LayoutInflater.from(context)
            @SuppressLint("InflateParams") val layout = inflater.inflate(R.layout.job_lib_custom_toast, null)
            val text = layout.findViewById<TextView>(R.id.txtvw)
            val title_txt = layout.findViewById<TextView>(R.id.title_txt)
            val ic_img = layout.findViewById<ImageView>(R.id.ic_img)
            val line_crd = layout.findViewById<CardView>(R.id.line_crd)
            val bg_line_crd = layout.findViewById<CardView>(R.id.bg_line_crd)
            // Type selects the look: 0 success, 1 error, 2 warning, 3 info. Any other value keeps
            // the layout's default title, icon and card colours and only sets the message.
            when (Type) {
                0 -> {
                    title_txt.text = "Success"
                    title_txt.setTextColor(ContextCompat.getColor(context, R.color.jobs_lib_success))
                    ic_img.setImageResource(R.drawable.job_lib_toast_success)
                    // The outer line card gets the lighter variant of each colour and the inner
                    // card the full colour, giving a two-tone accent strip.
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_success_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_success))
                }
                1 -> {
                    title_txt.text = "Error"
                    title_txt.setTextColor(ContextCompat.getColor(context, R.color.jobs_lib_error))
                    ic_img.setImageResource(R.drawable.job_lib_toast_error)
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_error_trans))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_error))
                }
                2 -> {
                    title_txt.text = "Warning"
                    title_txt.setTextColor(ContextCompat.getColor(context, R.color.jobs_lib_warning))
                    ic_img.setImageResource(R.drawable.job_lib_toast_warning)
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_warning_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_warning))
                }
                3 -> {
                    title_txt.text = "Info"
                    title_txt.setTextColor(ContextCompat.getColor(context, R.color.jobs_lib_info))
                    ic_img.setImageResource(R.drawable.job_lib_toast_info)
                    line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_info_trns))
                    bg_line_crd.setCardBackgroundColor(context.resources.getColor(R.color.jobs_lib_info))
                }
            }

            text.text = message
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            // The inflated layout replaces the toast's standard view, so the centred gravity
            // applies to the whole custom card.
            toast.view = layout
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // If inflating or showing the custom toast throws, a plain short toast centred on
            // screen still shows the message.
            optional_toast(context, message!!)
        }
    }

    //Network Dialog Card
    @SuppressLint("InflateParams")
    fun Network_Retry_Dialog(context: Activity, title: String, description: String, btn_txt: String): BottomSheetDialog {
        // Needs an Activity rather than a plain Context to reach its layoutInflater and to host
        // the bottom sheet.
        @SuppressLint("InflateParams") val dialogView = context.layoutInflater.inflate(R.layout.job_lib_network_retry_layout, null)
        filter_dialog = BottomSheetDialog(context, R.style.CustomDialogTheme)
        filter_dialog.setContentView(dialogView)

        val window = filter_dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Neither back press nor a touch outside closes the sheet, so the user has to act through
        // the cards wired up by the caller.
        filter_dialog.setCancelable(false)
        filter_dialog.setCanceledOnTouchOutside(false)

        // The double-bang assertions assume the retry layout defines these ids; a missing one
        // throws a NullPointerException before the dialog is shown.
        val network_title = filter_dialog.findViewById<TextView>(R.id.network_title)!!
        val network_des = filter_dialog.findViewById<TextView>(R.id.network_des)!!
        val retry_txt = filter_dialog.findViewById<TextView>(R.id.retry_txt)!!

        // Stored in the object's fields rather than returned, so the caller reads retry_crd and
        // order_crd after this call to attach listeners.
        retry_crd = filter_dialog.findViewById(R.id.retry_crd)!!
        order_crd = filter_dialog.findViewById(R.id.order_crd)!!

        retry_txt.text = btn_txt
        network_title.text = title
        network_des.text = description

        // Shown before returning, so the caller receives a dialog that is already visible.
        filter_dialog.show()
        return filter_dialog
    }


    //Generates a Random Color
    fun Random_Color(context: Context): Int {
        val androidColors = context.resources.getIntArray(R.array.androidcolors)
        // nextInt(size) yields an index from 0 to size-1, giving each colour in the array equal
        // odds; an empty array makes nextInt throw IllegalArgumentException.
        return androidColors[Random().nextInt(androidColors.size)]
    }

    /**
     * Builds a grid of apps that accept text and shares the manifest's share prefix, a blank line
     * and Content through the app the user picks.
     */
    fun Share_Dialog(context: Context, Content: String) {

        val dialog = BottomSheetDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.job_lib_share_dialog)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        val share_crd = dialog.findViewById<CardView>(R.id.share_crd)!!
        // Two columns of app entries, each drawn by Job_lib_Job_Share_Adapter from the ResolveInfo
        // list and the PackageManager.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // For example, a meta-data value "Get jobs" and Content "Apply now" give "Get jobs", an
        // empty line, then "Apply now".
        val merge = getContentFromMetaData(context, "jobs_lib_job_share_content") + "\n\n" + Content

        val share_apps = ShareApps(context)
        val pm = context.packageManager
        val adapter = Job_lib_Job_Share_Adapter(context, share_apps, pm)
        recyclerView.adapter = adapter
        share_crd.setOnClickListener {
            if (adapter.getGetselected_item() == null) {
                val resolveInfo = ShareApps(context)[adapter.getGetselected_item()!!]
                share(resolveInfo, merge, context)
                dialog.dismiss()
            } else {
                // A selection of -1 means no app has been picked yet, so an info toast (type 3)
                // asks for a choice and the sheet stays open.
                if (adapter.getGetselected_item() == -1) {
                    MY_TOAST_CENTER(context, "Choose share application", 3)
                } else {
                    // The adapter's position is applied to a fresh ShareApps query, so this list
                    // is expected to be in the same order as the one the adapter shows.
                    val resolveInfo = ShareApps(context)[adapter.getGetselected_item()!!]
                    share(resolveInfo, merge, context)
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    //Tint a TextView's start drawable with a colour resource
    fun setTextViewDrawableColor(textView: TextView, colorID: Int, drawableID: Int) {
        // mutate gives this drawable its own state, so the tint does not spread to other views
        // sharing the same resource.
        val drawable = ContextCompat.getDrawable(textView.context, drawableID)!!.mutate()
        drawable.setTint(ContextCompat.getColor(textView.context, colorID))
        // Places the drawable on the left at its intrinsic size and clears the other three sides
        // by passing null.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    //Is the night (dark) theme in use
    fun isDarkModeOn(context: Context): Boolean {
        // Masks out the night bits of uiMode; both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // give false.
        return context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    //Get the number of a tel: link
    fun Get_Number(url: String): String {
        // Strips the scheme, percent-decodes, then trims, so "tel:%2B91 98765" gives "+91 98765";
        // input without "tel:" is only decoded and trimmed.
        return Uri.decode(url.removePrefix("tel:")).trim()
    }

    //Set Background Colors
    fun View_BG_Color(context: Context, view: View, colorID: Int) {
        view.setBackgroundColor(ContextCompat.getColor(context, colorID))
    }

    //Set Text/String Visibility
    fun Visibleornot(text: String, view: View) {
        // Whitespace-only text counts as empty. GONE is used rather than INVISIBLE, so the hidden
        // view takes no layout space.
        if (text.trim().isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    //Zoom Animation Function with variable Scale
    fun Zoom_Animation(view: View?, Name: String) {
        // Name is the animated property, such as "scaleX", and is set through its setter by
        // reflection; a name with no matching setter leaves the view unchanged.
        val animator = ObjectAnimator.ofFloat(view, "" + Name, 1f, 1.15f)
        animator.duration = 500 // half a second
        // Grows to 1.15 and shrinks back every half second, reversing with no limit on repeats.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
    }

    //Zoom Animation(ValueAnimator)
    fun Zoom_Anime(view: View?) {
        val animator = ValueAnimator.ofFloat(1.0f, 1.2f)
        animator.duration = 500
        animator.addUpdateListener(MyAnimatorUpdateListener(view!!))
        // One repeat in reverse mode gives a single pulse: 1.0 to 1.2 in 500 ms, then back to 1.0,
        // about a second in total.
        animator.repeatCount = 1
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    //Find the Application is installed or Not
    fun checkappInstalled(context: Context, packagename: String): Boolean {
        val pm = context.packageManager
        return try {
            // Only whether the lookup succeeds matters; the returned PackageInfo is discarded, and
            // the NameNotFoundException raised for an unknown package maps to false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Copies each animated value into both scale axes so the view grows evenly; the Float cast
     * relies on the animator being made with ofFloat, as in Zoom_Anime.
     */
    private class MyAnimatorUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            view.scaleX = animator.animatedValue as Float
            view.scaleY = animator.animatedValue as Float
        }
    }

    //Get Current Date Function
    fun currentDate(): String {
        // A new formatter on each call, using the default locale and time zone, so the string
        // reflects the device's local date.
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(DATE_FORMAT)
        val currentTime: Date = Date()
        return sdf.format(currentTime)
    }

    //Check internet Connection Exist or not
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are checked; below that, the deprecated
        // NetworkInfo connection flag is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val actNw = cm.getNetworkCapabilities(network) ?: return false
            // Only Wi-Fi, cellular, Ethernet and Bluetooth transports count, so a network
            // reporting none of these, such as VPN alone, gives false.
            when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            @Suppress("DEPRECATION") val networkInfo = cm.activeNetworkInfo
            @Suppress("DEPRECATION") networkInfo != null && networkInfo.isConnected
        }
    }


    /**
     * Closes the given dialog on any click; showInfoDialog attaches it to its OK button.
     */
    class MyOnClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    //Get Package Activity Name from androidmanifest
    fun getOpenActivity(context: Context): Class<*>? {
        // The meta-data value must be a fully qualified class name. A missing key makes "" + null
        // produce the string "null", which fails in Class.forName and yields null.
        val content = "" + getContentFromMetaData(context, "app_class_jobs_lib")

        println("== dev activity : $content")

        return try {
            Class.forName(content)
        } catch (e: ClassNotFoundException) {
            null
        }

    }

    // Share a content in social Apps
    fun share(appInfo: ResolveInfo, content: String, context: Context) {
        if (appInfo.activityInfo.packageName == "com.whatsapp") {
            // "%" is escaped first so the "%" signs added by later replacements are not escaped
            // again; for example "a&b" becomes "a%26b" and "50%" becomes "50%25".
            val send = content.replace("%".toRegex(), "%25")
            val send1 = send.replace("&".toRegex(), "%26")
            val send2 = send1.replace("\\+".toRegex(), "%2B")
            val send3 = send2.replace("#".toRegex(), "%23")
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Placement App")
            val uri = Uri.parse("whatsapp://send?text=$send3")
            // The action set above is replaced here, so the intent started is ACTION_VIEW on the
            // URI, limited to the com.whatsapp package.
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            intent.setPackage("com.whatsapp")
            context.startActivity(intent)
        } else {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Placement App")
            intent.putExtra(Intent.EXTRA_TEXT, "" + content)
            val activity: ActivityInfo = appInfo.activityInfo
            // Naming the exact package and activity from the ResolveInfo skips the system chooser
            // and opens the app the user picked in the grid.
            val name = ComponentName(activity.packageName, activity.name)
            intent.component = name
            intent.type = "text/*"
            context.startActivity(intent)
        }
    }

    //Get Meta Data value from AndroidManifest
    fun getContentFromMetaData(context: Context, content: String): String? {
        return try {
            // GET_META_DATA is needed for metaData to be filled; without it the Bundle would not
            // be loaded.
            val app: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle: Bundle = app.metaData
            // Returns null when the key is absent; only a failed lookup of the app's own package
            // gives the fixed fallback text.
            bundle.getString(content)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Shared by Placement App"
        }
    }

    //Show info dialog with HTML content
    fun showInfoDialog(context: Context, content: String) {
        val dialog = BottomSheetDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.job_lib_info_popup)
        val text = dialog.findViewById<WebView>(R.id.info_text)!!
        // Returning true consumes long presses, which stops the WebView's text-selection and
        // context actions.
        text.setOnLongClickListener { true }
        webview(content, text)
        val text_ok = dialog.findViewById<View>(R.id.text_ok)
        // The OK view is looked up with a safe call, so a layout without text_ok still shows the
        // dialog, just with no close button wired.
        text_ok?.setOnClickListener(MyOnClickListener(dialog))
        dialog.show()
    }


    //Open a URL in Custom Tabs, falling back to the browser
    fun custom_tabs(context: Context, url: String) {
        try {
            val customTabsBuilder = CustomTabsIntent.Builder()
            // Plays the framework slide-in-left and slide-out-right animations when the tab opens.
            customTabsBuilder.setStartAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            val colorParams = CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.jobs_lib_colorPrimary)).setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.jobs_lib_colorPrimary)).setNavigationBarColor(
                ContextCompat.getColor(context, R.color.jobs_lib_colorPrimary)
            ).build()
            // The primary colour is registered only for the dark colour scheme; the other schemes
            // get no colour parameters from this code.
            customTabsBuilder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, colorParams)
            val customTabsIntent = customTabsBuilder.build()
            // Throws ActivityNotFoundException when no browser can handle the URL, which sends
            // control to the plain-intent fallback below.
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                var tempurl = url
                if (!tempurl.startsWith("http")) {
                    tempurl = "http://$tempurl"
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // CATEGORY_BROWSABLE limits the match to activities that declare they can be
                // opened from a link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse(tempurl)
                context.startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            // Same fallback as the ActivityNotFoundException branch, used when building or
            // launching the custom tab hits a null reference.
            try {
                var tempurl = url
                if (!tempurl.startsWith("http")) {
                    tempurl = "http://$tempurl"
                }
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse(tempurl)
                context.startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }
    }

    //Load HTML content into the WebView
    fun webview(html: String, webView: WebView) {
        // The base URL makes relative image paths load from the app's assets/images folder. The
        // replace matches only lowercase "<font face=bamini>" inside html and turns that text
        // black. The wrapper's own "Bamini" tag keeps its white colour.
        webView.loadDataWithBaseURL("file:///android_asset/images/", ("<!DOCTYPE html><head><style> body{font-size:13px; LINE-HEIGHT:20px;}</style> </head><body>"
                + " <div align=justify>  <font face=Bamini color=#FFFFFF>" + html + "</font>"
                + "  </div></body></html>").replace("<font face=bamini>", "<font  color=#000000>"), "text/html", "utf-8", null)
    }

}
