/*
 * Shows a paged list of job postings fetched with Retrofit, in two modes that share one
 * RecyclerView, shimmer placeholder and isLoading flag. The single-job mode is set up from intent
 * extras as either a plain "getjobs" list or a filtered "search" list, and the group mode lists
 * one company's jobs after a row click calls Call_Group_Jobs. job_type picks the list, adapter,
 * page counter and loader (Load_Job_List or Load_Group_Job_List) that every first load, refresh,
 * sort change and Load_More goes through. Paging is driven by the scroll listener: when the last
 * row is visible and no request is pending, Load_More appends a footer row and asks for the next
 * page, and each response removes that footer before appending rows. Back leaves group mode before
 * it closes the screen, and a last-login request stores counts and audio settings in shared
 * preferences until a reply succeeds for the current date.
 */
package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout

class Job_lib_JobsMainActivity : AppCompatActivity(), Job_lib_My_Click_Listener {
    /**
     * Gate for the scroll listener: while true, no further page is requested. It is set true
     * before each request and on an empty or failed page, and false only after a non-empty page or
     * when group mode is left, so an empty page ends paging until a refresh or sort change.
     */
    private var isLoading = false
    /**
     * Job ids passed to Call_Group_Jobs, sent unchanged as "fav" on every group page request.
     */
    private var GROUP_IDS = ""
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Rows of the single-job list, including at most one trailing "load_more" or "no_network"
     * footer row and, on the first page, an install row.
     */
    private val joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()
    /**
     * Rows of the group list; it also takes the footer rows, but it never gets an install row.
     */
    private val group_Joblib_jobs_list: ArrayList<Job_lib_JobsList> = ArrayList()

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var txtSort: TextView
    private lateinit var txtFilter: TextView
    private lateinit var joblibShimmer_frame_main: Job_lib_ShimmerFrameLayout
    private lateinit var moveUpBtn: FloatingActionButton
    private lateinit var action_search: ImageView
    private lateinit var footer: CardView
    private lateinit var company_name: TextView
    private lateinit var toolbar_title: TextView
    private lateinit var toolbar_top: Toolbar

    private lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter
    private lateinit var joblibJobGroupListAdapter: Job_lib_Job_Multi_List_Adapter

    private lateinit var joblibApiService: Job_lib_ApiServices
    private lateinit var joblibApiService_data: Job_lib_ApiServices
    private lateinit var sp: Job_lib_SharedPreference

    private lateinit var popupwindow: PopupWindow

    /**
     * Sort code sent as "order" with each request. 3 is the default that refresh and group entry
     * set, and the sort sheet sets 1, 2 or 4 to 8. old_order keeps the single list's code while
     * group mode runs, and Back restores it.
     */
    private var order = 3
    private var old_order = 0

    /**
     * Constants compared against job_type, which holds the current mode; job_type starts in single
     * mode.
     */
    private var single_job = 1
    private var group_job = 2
    private var job_type = 1

    /**
     * Page numbers sent as "load". Each counter rises only after a non-empty page, so after two
     * full pages the next request sends load=2. Refresh, sort change and group entry reset the
     * current one to 0.
     */
    private var single_job_load = 0
    private var group_job_load = 0
    /**
     * First visible row of the single list, saved by Call_Group_Jobs so that Back can scroll to it
     * again.
     */
    private var Visible_Position = 0

    /**
     * Sent as "first_time" with single-list requests. onCreate sets it to 1, then to 0 on the
     * launch that first stores APP_OPEN_FIRST_TIME, and filter_concept sets it back to 1.
     */
    private var first_time = 0
    /**
     * Filter values read from the intent extras and sent only with "search" requests. key and
     * search are sent only with "getjobs" requests, as one entry whose name is key and whose value
     * is search.
     */
    private var skill = ""
    private var filter = ""
    private var gender = ""
    private var marital_status = ""
    private var district_wise = ""
    private var qualification = ""
    private var experience = ""
    private var salary = ""
    private var mode = ""
    private var job_cat = ""
    private var workmode = ""
    private var action = ""
    private var toolbar_title_txt = ""
    private var key = ""
    private var search = ""
    /**
     * In search mode a non-empty value shows the filter (filter_show) or the search (search_show)
     * button; an empty value hides it.
     */
    private var filter_show = ""
    private var search_show = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_lib_activity_jobs_main)
        recyclerView = findViewById(R.id.recyclerView)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        txtSort = findViewById(R.id.txtSort)
        txtFilter = findViewById(R.id.txtFilter)
        joblibShimmer_frame_main = findViewById(R.id.shimmer_frame_main)
        moveUpBtn = findViewById(R.id.moveUpBtn)
        action_search = findViewById(R.id.action_search)
        footer = findViewById(R.id.footer)
        company_name = findViewById(R.id.company_name)
        toolbar_title = findViewById(R.id.toolbar_title)
        toolbar_top = findViewById(R.id.toolbar_top)

        // setSupportActionBar must come before the supportActionBar!! calls, or they throw on
        // null.
        setSupportActionBar(toolbar_top)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Job lists come from apiService; the last-login call uses apiService2.
        joblibApiService = Job_lib_RetrofitAPI.getInstance().apiService
        joblibApiService_data = Job_lib_RetrofitAPI.getInstance().apiService2
        // Each adapter wraps its own list. This activity is passed as the
        // Job_lib_My_Click_Listener, so the Call_Group_Jobs, Call_Single_Jobs and
        // Call_Server_to_List_Jobs overrides below answer the adapter's callbacks.
        joblibJobListAdapter = Job_lib_Job_Multi_List_Adapter(this, joblibJobs_list, this)
        joblibJobGroupListAdapter = Job_lib_Job_Multi_List_Adapter(this, group_Joblib_jobs_list, this)

        // Kept as a field because the scroll listener and Call_Group_Jobs read visible positions
        // from it.
        layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = joblibJobListAdapter
        sp = Job_lib_SharedPreference()


        toolbar_top.setNavigationOnClickListener { onBackPressed() }

        swipeRefreshLayout.setOnRefreshListener {
            swipe_refresh()
        }
        k9.c_2.o(this)
        // The search icon builds a new popup on each click, with two entries that open the search
        // screen or the filter screen. Each entry first dismisses the popup, then checks the
        // network and shows a toast instead of opening a screen when it is offline.
        action_search.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view: View = inflater.inflate(R.layout.job_lib_popup, null)

            popupwindow = PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val payment_details = view.findViewById<LinearLayout>(R.id.payment_details)
            val payment_history = view.findViewById<LinearLayout>(R.id.payment_history)
            val img1 = view.findViewById<ImageView>(R.id.img1)
            val img2 = view.findViewById<ImageView>(R.id.img2)
            val txt1 = view.findViewById<TextView>(R.id.txt1)
            val txt2 = view.findViewById<TextView>(R.id.txt2)

            img1.setImageResource(R.drawable.job_lib_ic_search_black_24dp)
            img2.setImageResource(R.drawable.job_lib_ic_filter_list_white_24dp)
            txt1.text = "  Job Search  "
            txt2.text = "  Job Filter  "
            payment_details.setOnClickListener {
                popupwindow.dismiss()
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
                    return@setOnClickListener
                }
                startActivity(Intent(this, Job_lib_Job_Search_Activity::class.java))
            }
            payment_history.setOnClickListener {
                popupwindow.dismiss()
                if (!Job_lib_Helper.isNetworkAvailable(this)) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
                    return@setOnClickListener
                }
                runOnUiThread { startActivity(Intent(this, Job_lib_Job_Filter_Activity::class.java)) }
            }
            popupwindow.isOutsideTouchable = true
            popupwindow.showAsDropDown(action_search)
        }

        moveUpBtn.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
        // first_time ends as 1 on every launch except the one that first writes
        // APP_OPEN_FIRST_TIME, which gets 0.
        first_time = 1
        if (!sp.getBoolean(this, "APP_OPEN_FIRST_TIME")) {
            sp.putBoolean(this, "APP_OPEN_FIRST_TIME", true)
            first_time = 0
        }

        txtSort.setOnClickListener { Filter_Dialog() }
        txtFilter.setOnClickListener {
            // With no network, the toast is shown and the filter screen is not opened.
            if (!Job_lib_Helper.isNetworkAvailable(this)) {
                Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
                return@setOnClickListener
            }
            startActivity(Intent(this, Job_lib_Job_Filter_Activity::class.java))
        }

        // The shimmer stays in place of the list until the first response or failure is handled.
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // On a missing extra, getStringExtra gives null and toString() turns it into the text
        // "null". filter keeps that text, so filter == "null" below means no "filter" extra was
        // passed. The other extras map "null" to "", which also maps a real value of "null" to "".
        filter = (intent.getStringExtra("filter") as String?).toString()
        skill = (intent.getStringExtra("skill") as String?).toString()
        skill = if ((intent.getStringExtra("skill") as String?).toString() == "null") "" else (intent.getStringExtra("skill") as String?).toString()
        gender = if ((intent.getStringExtra("gender") as String?).toString() == "null") "" else (intent.getStringExtra("gender") as String?).toString()
        marital_status = if ((intent.getStringExtra("marital_status") as String?).toString() == "null") "" else (intent.getStringExtra("marital_status") as String?).toString()
        district_wise = if ((intent.getStringExtra("district_wise") as String?).toString() == "null") "" else (intent.getStringExtra("district_wise") as String?).toString()
        qualification = if ((intent.getStringExtra("qualification") as String?).toString() == "null") "" else (intent.getStringExtra("qualification") as String?).toString()
        experience = if ((intent.getStringExtra("experience") as String?).toString() == "null") "" else (intent.getStringExtra("experience") as String?).toString()
        salary = if ((intent.getStringExtra("salary") as String?).toString() == "null") "" else (intent.getStringExtra("salary") as String?).toString()
        mode = if ((intent.getStringExtra("mode") as String?).toString() == "null") "" else (intent.getStringExtra("mode") as String?).toString()
        job_cat = if ((intent.getStringExtra("job_cat") as String?).toString() == "null") "" else (intent.getStringExtra("job_cat") as String?).toString()
        workmode = if ((intent.getStringExtra("workmode") as String?).toString() == "null") "" else (intent.getStringExtra("workmode") as String?).toString()
        toolbar_title_txt = if ((intent.getStringExtra("toolbar_title_txt") as String?).toString() == "null") "" else (intent.getStringExtra("toolbar_title_txt") as String?).toString()
        key = if ((intent.getStringExtra("key") as String?).toString() == "null") "" else (intent.getStringExtra("key") as String?).toString()
        search = if ((intent.getStringExtra("search") as String?).toString() == "null") "" else (intent.getStringExtra("search") as String?).toString()
        filter_show = if ((intent.getStringExtra("filter_show") as String?).toString() == "null") "" else (intent.getStringExtra("filter_show") as String?).toString()
        search_show = if ((intent.getStringExtra("search_show") as String?).toString() == "null") "" else (intent.getStringExtra("search_show") as String?).toString()

        // With no filter extra the screen lists jobs with "getjobs". A non-empty key hides search
        // and filter. Otherwise it sets APP_INSTALL_SHOW, which add_job_install needs before it
        // adds its row.
        if (filter == "null") {
            action = "getjobs"
            txtFilter.visibility = View.VISIBLE
            if (key != "") {
                action_search.visibility = View.GONE
                txtFilter.visibility = View.GONE
            } else {
                sp.putBoolean(this, "APP_INSTALL_SHOW", true)
            }
            if (toolbar_title_txt == "") toolbar_title.text = "வேலைவாய்ப்புகள்" else toolbar_title.text = "" + toolbar_title_txt
        } else {
            action = "search"
            if (toolbar_title_txt == "") toolbar_title.text = "வடிகட்டல்" else toolbar_title.text = "" + toolbar_title_txt
            if (filter_show == "") {
                txtFilter.visibility = View.GONE
            } else {
                txtFilter.visibility = View.VISIBLE
            }
            if (search_show == "") {
                action_search.visibility = View.GONE
            } else {
                action_search.visibility = View.VISIBLE
            }
        }
        // call_load runs while job_type still holds its initial single_job value, so the first
        // load is always the single list. The scroll listener is attached only after this first
        // request is queued.
        call_load()
        job_type = single_job
        addScrollerListener()

        // Runs on every onCreate, but last_login sends a request only when no reply has yet
        // succeeded for the current date.
        last_login()
    }

    /**
     * Opens the sort sheet, highlights the card for the current order and makes each card call
     * filter_concept with its own code. Date descending is 1, date ascending 2, today 4, two days
     * 5, one week 6, vacancy ascending 7 and vacancy descending 8. Every card is read with !!, so
     * the layout must contain all seven ids.
     */
    private fun Filter_Dialog() {
        val dialogView = layoutInflater.inflate(R.layout.job_lib_filter_layout, null)
        val filterDialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
        filterDialog.setContentView(dialogView)
        filterDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val cardDateAsc: CardView? = filterDialog.findViewById(R.id.cardDateAsc)
        val cardDatedesc: CardView? = filterDialog.findViewById(R.id.cardDateDesc)
        val cardtoday: CardView? = filterDialog.findViewById(R.id.cardtoday)
        val cardtwodays: CardView? = filterDialog.findViewById(R.id.cardtwodays)
        val cardoneweek: CardView? = filterDialog.findViewById(R.id.cardoneweek)
        val cardvacancydesc: CardView? = filterDialog.findViewById(R.id.cardvacancydesc)
        val cardvacancyasc: CardView? = filterDialog.findViewById(R.id.cardvacancyasc)
        // The default order 3 matches no branch, so no card is highlighted.
        when (order) {
            1 -> {
                Job_lib_Helper.Card_BG_Color(this, cardDatedesc!!, R.color.jobs_lib_light_orange)
            }
            2 -> {
                Job_lib_Helper.Card_BG_Color(this, cardDateAsc!!, R.color.jobs_lib_light_orange)
            }
            4 -> {
                Job_lib_Helper.Card_BG_Color(this, cardtoday!!, R.color.jobs_lib_light_orange)
            }
            5 -> {
                Job_lib_Helper.Card_BG_Color(this, cardtwodays!!, R.color.jobs_lib_light_orange)
            }
            6 -> {
                Job_lib_Helper.Card_BG_Color(this, cardoneweek!!, R.color.jobs_lib_light_orange)
            }
            7 -> {
                Job_lib_Helper.Card_BG_Color(this, cardvacancyasc!!, R.color.jobs_lib_light_orange)
            }
            8 -> {
                Job_lib_Helper.Card_BG_Color(this, cardvacancydesc!!, R.color.jobs_lib_light_orange)
            }
        }
        cardDateAsc!!.setOnClickListener { v: View? -> filter_concept(2, filterDialog) }
        cardDatedesc!!.setOnClickListener { v: View? -> filter_concept(1, filterDialog) }
        cardtoday!!.setOnClickListener { v: View? -> filter_concept(4, filterDialog) }
        cardtwodays!!.setOnClickListener { v: View? -> filter_concept(5, filterDialog) }
        cardoneweek!!.setOnClickListener { v: View? -> filter_concept(6, filterDialog) }
        cardvacancydesc!!.setOnClickListener { v: View? -> filter_concept(8, filterDialog) }
        cardvacancyasc!!.setOnClickListener { v: View? -> filter_concept(7, filterDialog) }
        filterDialog.show()
    }

    private fun Get_Last_Login(hashMap: HashMap<String, String>) {
        // When status is "success", the reply stores today's date, so last_login sends nothing
        // more today. It also stores the job counts and audio settings, then runs the daily audio
        // decision. Each key read below is accessed with !!, so the reply must contain all of
        // them.
        joblibApiService_data.Last_Login(hashMap).enqueue(object : Callback<HashMap<String, String>> {
            @SuppressLint("SimpleDateFormat")
            override fun onResponse(call: Call<HashMap<String, String>>, response: Response<HashMap<String, String>>) {
                if (response.isSuccessful) {
                    if (response.body()!!["status"]!! == "success") {
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_LAST_LOGIN_DATE", Job_lib_Helper.currentDate())
                        val live_count = response.body()!!["live_count"]!!
                        val live_private_jobs = response.body()!!["live_private_jobs"]!!
                        val livestate_jobs = response.body()!!["livestate_jobs"]!!
                        val live_central_jobs = response.body()!!["live_central_jobs"]!!
                        val audio_url = response.body()!!["audio_url"]!!
                        val audio_frequency = response.body()!!["audio_frequency"]!!
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_ALL_JOBS_COUNT", live_count)
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_PRIVATE_JOBS_COUNT", live_private_jobs)
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_STATE_JOBS_COUNT", livestate_jobs)
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_CENTRAL_JOBS_COUNT", live_central_jobs)
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_AUDIO_URL", audio_url)
                        sp.putString(this@Job_lib_JobsMainActivity, "SH_AUDIO_FREQUENCY", audio_frequency)


                        // The day is compared as the eight-digit number yyyyMMdd that toInt()
                        // makes from the formatted date.
                        val dayFormat = SimpleDateFormat("yyyyMMdd")
                        val now = Date()
                        dayFormat.format(now)
                        // once per day: decide whether the audio is played
                        if (sp.getInt(this@Job_lib_JobsMainActivity, "TODAY_DATE_FOR_AUDIO") != dayFormat.format(now).toInt()) {
                            sp.putInt(this@Job_lib_JobsMainActivity, "TODAY_DATE_FOR_AUDIO", dayFormat.format(now).toInt())
                            // An empty or zero frequency turns audio off for the day without
                            // advancing the counter. The return also leaves onResponse before the
                            // Log call below runs.
                            if (audio_frequency == "" || audio_frequency.toInt() == 0) {
                                sp.putBoolean(this@Job_lib_JobsMainActivity, "SH_AUDIO_PLAY", false)
                                return
                            } else {
                                // The day counter advances once per new day, and audio plays on
                                // days when it is a multiple of the frequency. With frequency 3
                                // the counter goes 1, 2, 3, so SH_AUDIO_PLAY goes false, false,
                                // true.
                                sp.putInt(this@Job_lib_JobsMainActivity, "SH_AUDIO_FREQUENCY_SHOW", sp.getInt(this@Job_lib_JobsMainActivity, "SH_AUDIO_FREQUENCY_SHOW") + 1)
                                sp.putBoolean(this@Job_lib_JobsMainActivity, "SH_AUDIO_PLAY", sp.getInt(this@Job_lib_JobsMainActivity, "SH_AUDIO_FREQUENCY_SHOW") % audio_frequency.toInt() == 0)
                            }
                        }
                    }
                }
                Log.e("JOBS_LIB_LOGIN_RESPONSE", "" + response.body())
            }

            override fun onFailure(call: Call<HashMap<String, String>>, t: Throwable) {
                Log.e("TAG", "Got error Last Login : " + t.localizedMessage)
            }
        })
    }

    private fun last_login() {
        // Sent only when the stored date differs from today and the network is up. The date is
        // stored only after a successful reply, so a failed attempt is sent again on the next
        // onCreate.
        if (!sp.getString(this, "SH_LAST_LOGIN_DATE").equals(Job_lib_Helper.currentDate()) && Job_lib_Helper.isNetworkAvailable(this)) {
            val hashMap = HashMap<String, String>()
            hashMap["action"] = "last_login"
            hashMap["vcode"] = "48"
            hashMap["eid"] = ""
            hashMap["android_id"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            hashMap["ad_purchase"] = "0"
            Log.e("Send_Action", "" + hashMap)
            Get_Last_Login(hashMap)
        }
    }

    /**
     * The order parameter shadows the field, so this.order is needed to store the chosen sort. The
     * method clears the current mode's list, resets its page to 0 and reloads with the new sort.
     * With no network it returns before dismissing, so the sheet stays open.
     */
    private fun filter_concept(order: Int, filterDialog: BottomSheetDialog) {
        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
            return
        }
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE

        this.order = order
        // The shimmer already shows progress, so the pull-to-refresh spinner is turned off.
        swipeRefreshLayout.isRefreshing = false

        // isLoading is set true before the request so the scroll listener cannot start a second
        // page while the list is empty.
        isLoading = true
        if (job_type == single_job) {
            joblibJobs_list.clear()
            single_job_load = 0
            first_time = 1
            Load_Job_List(single_job_load, action)
            // The request is asynchronous, so this notify shows the cleared list first, and the
            // response appends to it later.
            joblibJobListAdapter.notifyDataSetChanged()
        } else {
            group_Joblib_jobs_list.clear()
            group_job_load = 0
            first_time = 1
            Load_Group_Job_List(group_job_load, GROUP_IDS)
            joblibJobGroupListAdapter.notifyDataSetChanged()
        }
        filterDialog.dismiss()
    }

    /**
     * A pull-to-refresh resets the sort to 3, clears the current list, resets its page to 0 and
     * reattaches the matching adapter. call_load then reloads, or shows the retry dialog when
     * offline. first_time is left as it is.
     */
    private fun swipe_refresh() {
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false

        order = 3
        isLoading = true
        if (job_type == single_job) {
            joblibJobs_list.clear()
            single_job_load = 0
            recyclerView.adapter = joblibJobListAdapter
            joblibJobListAdapter.notifyDataSetChanged()
        } else {
            group_Joblib_jobs_list.clear()
            group_job_load = 0
            recyclerView.adapter = joblibJobGroupListAdapter
            joblibJobGroupListAdapter.notifyDataSetChanged()
        }
        call_load()
    }

    /**
     * Switches to group mode for one company. It saves the scroll position and sort of the single
     * list, clears the group list, shows the company name in place of the search icon and footer,
     * then loads page 0 of the group.
     */
    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {
        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
            return
        }
        this.company_name.text = company_name
        // The position must be read before the adapter is swapped below, while the single list is
        // still shown.
        Visible_Position = layoutManager.findFirstVisibleItemPosition()
        joblibShimmer_frame_main.startShimmer()
        joblibShimmer_frame_main.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
        group_job_load = 0
        // old_order must be saved before order is set to 3, or Back could not restore the user's
        // sort.
        old_order = order
        order = 3
        isLoading = true
        group_Joblib_jobs_list.clear()
        recyclerView.adapter = joblibJobGroupListAdapter
        GROUP_IDS = group_job_ids
        job_type = group_job
        action_search.visibility = View.GONE
        footer.visibility = View.GONE
        this.company_name.visibility = View.VISIBLE
        call_load()
    }

    /**
     * Opens the detail screen for one job. The id goes in a Bundle under "JOB_ID", and with no
     * network only a toast is shown.
     */
    override fun Call_Single_Jobs(position: Int, single_job_id: String) {
        if (!Job_lib_Helper.isNetworkAvailable(this)) {
            Job_lib_Helper.MY_TOAST_CENTER(this, "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", 3)
            return
        }
        val intent = Intent(this, Job_lib_Single_Job_View_Activity::class.java)
        val bundle = Bundle()
        bundle.putString("JOB_ID", single_job_id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * A load-more request from the adapter goes through the same footer and paging path as one
     * from the scroll listener.
     */
    override fun Call_Server_to_List_Jobs() {
        Load_More()
    }

    /**
     * Loads the current page of the current mode. When offline, the helper's retry dialog is
     * shown, and its retry card is given a listener that dismisses the dialog and calls call_load
     * again, so each tap retries until the network is back.
     */
    private fun call_load() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            if (job_type == single_job) {
                Load_Job_List(single_job_load, action)
            } else {
                Load_Group_Job_List(group_job_load, GROUP_IDS)
            }
        } else {
            Job_lib_Helper.Network_Retry_Dialog(this, "No Internet Connection", "\u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", "\u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")
            Job_lib_Helper.retry_crd.setOnClickListener {
                Job_lib_Helper.filter_dialog.dismiss()
                call_load()
            }
        }
    }

    /**
     * Builds the request map and loads one page into the single list. A "getjobs" request sends
     * only the action and, when key is set, one entry named by key. For example, key "k" with
     * search "v" adds k=v. A "search" request sends every filter field, empty ones included, and
     * sends job_cat under the hyphenated name "job-cat".
     */
    private fun Load_Job_List(load: Int, action: String) {
        val hashmap: MutableMap<String, String> = HashMap()
        if (action == "getjobs") {
            hashmap["action"] = action
            if (key != "") hashmap[key] = search
        } else {
            hashmap["action"] = action
            hashmap["skill"] = skill
            hashmap["gender"] = gender
            hashmap["marital_status"] = marital_status
            hashmap["district_wise"] = district_wise
            hashmap["qualification"] = qualification
            hashmap["experience"] = experience
            hashmap["salary"] = salary
            hashmap["mode"] = mode
            hashmap["job-cat"] = job_cat
            hashmap["workmode"] = workmode
        }
        hashmap["first_time"] = "" + first_time
        hashmap["load"] = "" + load
        hashmap["order"] = "" + order
        hashmap["vcode"] = "48"
        hashmap["user_type"] = "EMPLOYER"
        hashmap["employee_id"] = ""
        hashmap["android_id"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        hashmap["ad_purchase"] = "0"
        Log.e("Send_Action", "" + hashmap)
        joblibApiService.getJobList(hashmap).enqueue(object : Callback<Job_lib_Whole_JobList> {
            override fun onResponse(call: Call<Job_lib_Whole_JobList>, response: Response<Job_lib_Whole_JobList>) {
                if (response.isSuccessful) {
                    // A successful response must carry a body with a non-null list; both are read
                    // with !!.
                    val list = response.body()!!.list!!
                    if (list.size != 0) {
                        // The old footer row is removed before rows are appended, so it cannot
                        // stay in the middle of the list.
                        Remove_Last_Item()
                        // The install row is added only when the list is still empty, that is on
                        // the first page of an unfiltered list without key, so it becomes the
                        // first row.
                        if (joblibJobs_list.isEmpty() && key == "" && action != "search") add_job_install()

                        // ad and promo rows are not listed
                        for (i in list.indices) {
                            if (list[i].view_type.equals("ad") || list[i].view_type.equals("rate_us") || list[i].view_type.equals("rjobs") || list[i].view_type.equals("single_image") || list[i].view_type.equals("group_image") || list[i].view_type.equals("brinoria_ad")) continue
                            joblibJobs_list.add(list[i])
                        }
                        // The page counter rises only after rows arrived, and isLoading is cleared
                        // so the next scroll to the bottom can fetch the following page.
                        joblibJobListAdapter.notifyDataSetChanged()
                        isLoading = false
                        single_job_load++
                    } else {
                        isLoading = true
                        Remove_Last_Item()
                        if (joblibJobs_list.size == 0) {
                            Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_JobsMainActivity, "Jobs not found!", "\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bc7\u0b9f\u0bbf\u0baf \u0bb5\u0bc7\u0bb2\u0bc8 \u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1 \u0ba4\u0bb1\u0bcd\u0baa\u0bcb\u0ba4\u0bc1 \u0b87\u0bb2\u0bcd\u0bb2\u0bc8.", "Back to Search")
                            // The order card is shown only when a non-default sort is active, so
                            // the user can choose another sort instead of going back. Its listener
                            // reopens the sort sheet.
                            if (order != 3) Job_lib_Helper.order_crd.visibility = View.VISIBLE
                            Job_lib_Helper.order_crd.setOnClickListener {
                                Job_lib_Helper.filter_dialog.dismiss()
                                Filter_Dialog()
                            }
                            Job_lib_Helper.retry_crd.setOnClickListener {
                                Job_lib_Helper.filter_dialog.dismiss()
                                onBackPressed()
                            }
                        }
                    }
                } else {
                    // A response with an error status also stops paging and offers only a way
                    // back, through the helper dialog's retry card.
                    isLoading = true
                    Remove_Last_Item()
                    Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_JobsMainActivity, "Jobs not found!", "Something Went Wrong", "Back to Home")
                    Job_lib_Helper.retry_crd.setOnClickListener {
                        Job_lib_Helper.filter_dialog.dismiss()
                        onBackPressed()
                    }
                }
                // Every onResponse path ends here, so the shimmer is hidden and the list shown
                // whatever the outcome.
                joblibShimmer_frame_main.stopShimmer()
                joblibShimmer_frame_main.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            // On a transport failure Retry_Dialog is shown, and its button goes Back. If showing
            // it throws, a toast is shown instead. In that case group mode is left the same way
            // onBackPressed leaves it, but in search mode both buttons are hidden whatever
            // filter_show and search_show hold. In single mode the screen finishes.
            override fun onFailure(call: Call<Job_lib_Whole_JobList>, t: Throwable) {
                Remove_Last_Item()
                try {
                    Retry_Dialog("Jobs not found!", "Something Went Wrong", "Back to Home")
                    Log.e("TAG", "Got TException : " + t.message)
                } catch (e: Exception) {
                    Job_lib_Helper.MY_TOAST_CENTER(this@Job_lib_JobsMainActivity, "Something Went Wrong!", 1)
                    if (job_type == group_job) {
                        job_type = single_job
                        isLoading = false
                        order = old_order
                        company_name.visibility = View.GONE
                        action_search.visibility = View.VISIBLE
                        footer.visibility = View.VISIBLE
                        recyclerView.adapter = joblibJobListAdapter
                        joblibJobListAdapter.notifyDataSetChanged()
                        recyclerView.scrollToPosition(Visible_Position)
                        if (action == "search") {
                            action_search.visibility = View.GONE
                            txtFilter.visibility = View.GONE
                        }
                    } else {
                        finish()
                    }
                    Log.e("TAG", "Got Exception : " + e.message)
                }
            }
        })
    }

    private fun Load_Group_Job_List(load: Int, jobs: String) {
        val hashmap: MutableMap<String, String> = HashMap()
        // Group pages use the "favjobs" action with the group's job ids in fav. Empty or failed
        // pages end paging quietly, with no dialog, except a failed first page, which shows the
        // retry dialog.
        hashmap["action"] = "favjobs"
        hashmap["fav"] = jobs
        hashmap["isCompanyList"] = "yes"

        // Group pages use the current order, which is 3 after Call_Group_Jobs unless a sort is
        // chosen while in group mode.
        hashmap["order"] = "" + order
        hashmap["load"] = "" + load
        hashmap["vcode"] = "48"
        hashmap["user_type"] = "EMPLOYER"
        hashmap["employee_id"] = ""
        hashmap["android_id"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        hashmap["ad_purchase"] = "0"
        Log.e("Send_Action", "" + hashmap)
        joblibApiService.getJobList(hashmap).enqueue(object : Callback<Job_lib_Whole_JobList> {
            override fun onResponse(call: Call<Job_lib_Whole_JobList>, response: Response<Job_lib_Whole_JobList>) {
                if (response.isSuccessful) {
                    // No install row is added here, unlike in the single list.
                    val list = response.body()!!.list!!
                    if (list.size != 0) {
                        Remove_Last_Item()
                        // ad and promo rows are not listed
                        for (i in list.indices) {
                            if (list[i].view_type.equals("ad") || list[i].view_type.equals("rate_us") || list[i].view_type.equals("rjobs") || list[i].view_type.equals("single_image") || list[i].view_type.equals("group_image") || list[i].view_type.equals("brinoria_ad")) continue
                            group_Joblib_jobs_list.add(list[i])
                        }
                        joblibJobGroupListAdapter.notifyDataSetChanged()
                        isLoading = false
                        group_job_load++
                    } else {
                        isLoading = true
                        Remove_Last_Item()
                    }
                } else {
                    isLoading = true
                    Remove_Last_Item()
                }
                // The shimmer is hidden on every response, including empty and error ones.
                joblibShimmer_frame_main.stopShimmer()
                joblibShimmer_frame_main.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            override fun onFailure(call: Call<Job_lib_Whole_JobList>, t: Throwable) {
                Remove_Last_Item()
                joblibShimmer_frame_main.stopShimmer()
                joblibShimmer_frame_main.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // Only a failed first page shows the dialog. A later failure removes the footer
                // and leaves isLoading true from Load_More, so paging stops.
                if (load == 0) Retry_Dialog("Jobs not found!", "Something Went Wrong", "Back to Home")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    /**
     * Replaces any old footer with a new one and, when online, asks for the next page of the
     * current mode. The footer is added after the request is queued. Retrofit delivers the
     * callback later on the main thread, so the response's Remove_Last_Item finds the footer. With
     * 20 rows, the footer goes to index 20 and the list scrolls to it.
     */
    fun Load_More() {
        Remove_Last_Item()
        val footerRow = Job_lib_JobsList()
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            footerRow.view_type = "load_more"
            if (job_type == single_job) {
                Load_Job_List(single_job_load, action)
            } else {
                Load_Group_Job_List(group_job_load, GROUP_IDS)
            }
            isLoading = true
        } else {
            // Offline, isLoading is not set, so the next scroll that reaches this row calls
            // Load_More again, which replaces the "no_network" row.
            footerRow.view_type = "no_network"
        }
        if (job_type == single_job) {
            joblibJobs_list.add(footerRow)
            joblibJobListAdapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(joblibJobs_list.size - 1)
        } else {
            group_Joblib_jobs_list.add(footerRow)
            joblibJobGroupListAdapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(group_Joblib_jobs_list.size - 1)
        }
    }

    /**
     * Removes the last row only when it is a "load_more" or "no_network" footer; empty lists and
     * lists ending in job rows are left alone. && binds tighter than ||, so each half of the
     * condition checks the size before it reads the last row.
     */
    fun Remove_Last_Item() {
        if (job_type == single_job) {
            if (joblibJobs_list.size > 0 && joblibJobs_list[joblibJobs_list.size - 1].view_type.equals("load_more") || joblibJobs_list.size > 0 && joblibJobs_list[joblibJobs_list.size - 1].view_type.equals("no_network")) {
                if (joblibJobs_list.size > 0) joblibJobs_list.removeAt(joblibJobs_list.size - 1)
                joblibJobListAdapter.notifyDataSetChanged()
            }
        } else {
            if (group_Joblib_jobs_list.size > 0 && group_Joblib_jobs_list[group_Joblib_jobs_list.size - 1].view_type.equals("load_more") || group_Joblib_jobs_list.size > 0 && group_Joblib_jobs_list[group_Joblib_jobs_list.size - 1].view_type.equals("no_network")) {
                if (group_Joblib_jobs_list.size > 0) group_Joblib_jobs_list.removeAt(group_Joblib_jobs_list.size - 1)
                joblibJobGroupListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows a bottom sheet that cannot be cancelled or closed by touching outside it. It stores
     * its retry and order cards in Job_lib_Helper.retry_crd and order_crd, replacing the cards
     * held there before. The retry card defaults to Back, and the order card gets no listener
     * here.
     */
    fun Retry_Dialog(title: String, description: String, btn_txt: String) {
        val dialogView = layoutInflater.inflate(R.layout.job_lib_network_retry_layout, null)
        val filterDialog = BottomSheetDialog(this, R.style.CustomDialogTheme)
        filterDialog.setContentView(dialogView)
        filterDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        filterDialog.setCancelable(false)
        filterDialog.setCanceledOnTouchOutside(false)
        val network_title: TextView = filterDialog.findViewById<TextView>(R.id.network_title)!!
        val network_des: TextView = filterDialog.findViewById<TextView>(R.id.network_des)!!
        val retry_txt: TextView = filterDialog.findViewById<TextView>(R.id.retry_txt)!!
        Job_lib_Helper.retry_crd = filterDialog.findViewById<CardView>(R.id.retry_crd)!!
        Job_lib_Helper.order_crd = filterDialog.findViewById<CardView>(R.id.order_crd)!!
        retry_txt.setText(btn_txt)
        network_title.setText(title)
        network_des.setText(description)
        Job_lib_Helper.retry_crd.setOnClickListener {
            filterDialog.dismiss()
            onBackPressed()
        }
        filterDialog.show()
    }

    /**
     * Adds the install row only when the named package is not installed and APP_INSTALL_SHOW is
     * set. onCreate sets that flag only in "getjobs" mode without key.
     */
    private fun add_job_install() {
        val installRow = Job_lib_JobsList()
        if (!Job_lib_Helper.checkappInstalled(this, "brinoria.jobs.career.placement")) {
            if (sp.getBoolean(this, "APP_INSTALL_SHOW")) {
                installRow.view_type = "job_app_not_installed"
                joblibJobs_list.add(installRow)
            }
        }
    }

    /**
     * On each scroll event, when no request is pending and the last visible row is the current
     * list's last row, Load_More is called. For example, with 20 rows that happens at position 19.
     * The move-up button shows once the last visible position passes 5, and hides otherwise.
     */
    private fun addScrollerListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isLoading) {
                    if (job_type == single_job) {
                        if (joblibJobs_list.size > 0 && layoutManager.findLastVisibleItemPosition() == joblibJobs_list.size - 1) {
                            Load_More()
                        }
                    } else if (group_Joblib_jobs_list.size > 0 && layoutManager.findLastVisibleItemPosition() == group_Joblib_jobs_list.size - 1) {
                        Load_More()
                    }
                }
                if (layoutManager.findLastVisibleItemPosition() > 5) moveUpBtn.show() else moveUpBtn.hide()
            }
        })
    }

    /**
     * In group mode Back returns to the single-job list instead of closing the screen, restoring
     * sort, scroll position and toolbar actions. The search and filter buttons return to their startup state.
     */
    override fun onBackPressed() {
        if (job_type == group_job) {
            job_type = single_job
            isLoading = false
            order = old_order
            company_name.visibility = View.GONE
            // The search icon stays hidden when key is set, as onCreate decided.
            action_search.visibility = if (key != "") View.GONE else View.VISIBLE
            footer.visibility = View.VISIBLE
            // The single list was not cleared during group mode, so reattaching its adapter shows
            // the earlier rows again without a new request.
            recyclerView.adapter = joblibJobListAdapter
            joblibJobListAdapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(Visible_Position)
            if (action == "search") {
                action_search.visibility = if (search_show == "") View.GONE else View.VISIBLE
                txtFilter.visibility = if (filter_show == "") View.GONE else View.VISIBLE
            }
        } else super.onBackPressed()
    }
}
