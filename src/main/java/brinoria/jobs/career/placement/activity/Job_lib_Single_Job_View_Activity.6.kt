package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_ChangeNumberToLang
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList

/**
 * Screen showing a single job chosen by the "JOB_ID" intent extra, with a horizontal list of
 * related jobs below it. It receives the list's item clicks itself.
 */
class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {

    // TextViews
    private lateinit var txtJobType: TextView
    private lateinit var txtWorkmode: TextView
    private lateinit var txtTitle: TextView
    private lateinit var txtCompanyName: TextView
    private lateinit var txtExp: TextView
    private lateinit var txtCities: TextView
    private lateinit var txtStarting: TextView
    private lateinit var txtEnding: TextView
    private lateinit var txtExamDate: TextView
    private lateinit var txtGender: TextView
    private lateinit var txtJobID: TextView
    private lateinit var txtPostedBy: TextView
    private lateinit var txtDetail: TextView
    private lateinit var tstarting: TextView
    private lateinit var tending: TextView
    private lateinit var txtSalary: TextView
    private lateinit var txtSalary_des: TextView
    private lateinit var tBottomphone: TextView
    private lateinit var txtAddress: TextView
    private lateinit var txtSkills: TextView
    private lateinit var txtSelection: TextView
    private lateinit var txtFees: TextView
    private lateinit var txtExamCentre: TextView
    private lateinit var txtWebsite: TextView
    private lateinit var txtWebsite2: TextView
    private lateinit var txtQualification: TextView
    private lateinit var tagelimit: TextView
    private lateinit var txtAgeLimit: TextView
    private lateinit var txtHowToApply: TextView
    private lateinit var txtPostalAddress: TextView
    private lateinit var vancancy_title: TextView
    private lateinit var vacancy_count_txt: TextView
    private lateinit var txtbadge: TextView
    private lateinit var job_city_title: TextView

    // LinearLayouts
    private lateinit var endDateLay: LinearLayout
    private lateinit var examDateLay: LinearLayout
    private lateinit var whatsapp_lay: LinearLayout
    private lateinit var whatsapp_lay_top: LinearLayout
    /**
     * Shown with View.GONE from onCreate until the content is ready, while the shimmer stays
     * visible.
     */
    lateinit var job_layout: LinearLayout

    // SeekBar
    lateinit var seekbar: SeekBar


    // FlexboxLayouts (custom)
    private lateinit var txtBottomPhone: Job_lib_FlexboxLayout
    private lateinit var txtPhone: Job_lib_FlexboxLayout
    private lateinit var txtEmail: Job_lib_FlexboxLayout

    // CardViews
    private lateinit var date_card: CardView
    private lateinit var address_crd: CardView

    // WebViews
    private lateinit var txtwebAddress: WebView

    // ImageView
    private lateinit var imgShare: ImageView

    // Divider Views
    private lateinit var divider1: View
    private lateinit var divider2: View

    private lateinit var joblibApiService: Job_lib_ApiServices
    private lateinit var joblibApiService_data: Job_lib_ApiServices
    private lateinit var sp: Job_lib_SharedPreference
    /**
     * Backing list for the related jobs adapter. It is created empty at construction.
     */
    private var joblibJobs_list = ArrayList<Job_lib_JobsList>()
    /**
     * Holds "" only until onCreate reads the intent extra.
     */
    private var job_id = ""
    private lateinit var candloc: ArrayList<String>

    private lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter

    private lateinit var taddress: TextView
    private lateinit var texamdate: TextView
    private lateinit var thowtoapply: TextView
    private lateinit var tqualification: TextView
    private lateinit var tsalary: TextView
    private lateinit var texp: TextView
    private lateinit var tskills: TextView
    private lateinit var tdetail: TextView
    private lateinit var tjobLocation: TextView
    private lateinit var txtjobLocation: TextView
    private lateinit var infoText: TextView
    private lateinit var twebsite: TextView
    private lateinit var twebsite2: TextView
    private lateinit var temail: TextView
    private lateinit var tfees: TextView
    private lateinit var tselection: TextView
    private lateinit var tpostaladdress: TextView
    private lateinit var texamcentre: TextView
    private lateinit var tphone: TextView
    private lateinit var twebaddress: TextView
    private lateinit var tgender: TextView
    private lateinit var tmaritalStatus: TextView
    private lateinit var txtMaritalStatus: TextView
    private lateinit var tphone_reason: TextView
    private lateinit var bphone_reason: TextView
    lateinit var songTime: TextView

    private lateinit var whatsapp_parent_lay_top: LinearLayout
    private lateinit var whatsapp_parent_lay: LinearLayout


    private lateinit var startDateLay: LinearLayout
    var related_job_load = 0
    lateinit var related_job_lay: LinearLayout
    lateinit var relatedJobsList: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout




    /**
     * Suppresses the lint warning about querying other apps' intents without declaring package
     * visibility.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_lib_activity_single_job_view)

        txtJobType = findViewById(R.id.txtJobType)
        txtWorkmode = findViewById(R.id.txtWorkmode)
        txtTitle = findViewById(R.id.txtTitle)
        txtCompanyName = findViewById(R.id.txtCompanyName)
        imgShare = findViewById(R.id.imgShare)
        vancancy_title = findViewById(R.id.vancancy_title)
        vacancy_count_txt = findViewById(R.id.vacancy_count_txt)
        txtbadge = findViewById(R.id.txtbadge)
        job_city_title = findViewById(R.id.job_city_title)
        txtCities = findViewById(R.id.txtCities)
        txtStarting = findViewById(R.id.txtStarting)
        txtEnding = findViewById(R.id.txtEnding)
        endDateLay = findViewById(R.id.endDateLay)
        txtExamDate = findViewById(R.id.txtExamDate)
        examDateLay = findViewById(R.id.examDateLay)
        txtEmail = findViewById(R.id.txtEmail)
        txtPhone = findViewById(R.id.txtPhone)
        temail = findViewById(R.id.temail)
        tphone = findViewById(R.id.tphone)
        txtSalary_des = findViewById(R.id.txtSalary_des)
        txtGender = findViewById(R.id.txtGender)
        tgender = findViewById(R.id.tgender)
        tmaritalStatus = findViewById(R.id.tmaritalStatus)
        txtMaritalStatus = findViewById(R.id.txtmaritalStatus)
        txtJobID = findViewById(R.id.txtJobID)
        txtPostedBy = findViewById(R.id.txtPostedBy)
        tphone_reason = findViewById(R.id.tphone_reason)
        bphone_reason = findViewById(R.id.bphone_reason)
        txtDetail = findViewById(R.id.txtDetail)
        tdetail = findViewById(R.id.tdetail)
        tstarting = findViewById(R.id.tstarting)
        tending = findViewById(R.id.tending)
        txtSalary = findViewById(R.id.txtSalary)
        tsalary = findViewById(R.id.tsalary)
        tBottomphone = findViewById(R.id.tBottomphone)
        txtAddress = findViewById(R.id.txtAddress)
        taddress = findViewById(R.id.taddress)
        txtSkills = findViewById(R.id.txtSkills)
        tskills = findViewById(R.id.tskills)
        txtExp = findViewById(R.id.txtExp)
        texp = findViewById(R.id.texp)
        tjobLocation = findViewById(R.id.tjobLocation)
        txtjobLocation = findViewById(R.id.txtjobLocation)
        infoText = findViewById(R.id.infoText)
        twebsite = findViewById(R.id.twebsite)
        txtWebsite = findViewById(R.id.txtWebsite)
        txtFees = findViewById(R.id.txtFees)
        tfees = findViewById(R.id.tfees)
        txtSelection = findViewById(R.id.txtSelection)
        tselection = findViewById(R.id.tselection)
        txtPostalAddress = findViewById(R.id.txtPostalAddress)
        tpostaladdress = findViewById(R.id.tpostaladdress)
        txtHowToApply = findViewById(R.id.txtHowToApply)
        thowtoapply = findViewById(R.id.thowtoapply)
        texamdate = findViewById(R.id.texamdate)
        txtWebsite2 = findViewById(R.id.txtWebsite2)
        twebsite2 = findViewById(R.id.twebsite2)
        txtExamCentre = findViewById(R.id.txtExamCentre)
        texamcentre = findViewById(R.id.texamcentre)
        txtAgeLimit = findViewById(R.id.txtAgeLimit)
        tagelimit = findViewById(R.id.tagelimit)
        txtQualification = findViewById(R.id.txtQualification)
        tqualification = findViewById(R.id.tqualification)
        whatsapp_parent_lay = findViewById(R.id.whatsapp_parent_lay)
        whatsapp_parent_lay_top = findViewById(R.id.whatsapp_parent_lay_top)
        date_card = findViewById(R.id.date_card)
        address_crd = findViewById(R.id.address_crd)
        startDateLay = findViewById(R.id.startDateLay)
        whatsapp_lay = findViewById(R.id.whatsapp_lay)
        twebaddress = findViewById(R.id.twebaddress)
        txtwebAddress = findViewById(R.id.txtwebAddress)
        txtBottomPhone = findViewById(R.id.txtBottomPhone)
        divider1 = findViewById(R.id.divider1)
        divider2 = findViewById(R.id.divider2)
        whatsapp_lay_top = findViewById(R.id.whatsapp_lay_top)

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        job_layout = findViewById(R.id.job_layout)
        joblibShimmer_frame_main = findViewById(R.id.shimmer_frame_main)
        relatedJobsList = findViewById(R.id.relatedJobsList)
        related_job_lay = findViewById(R.id.related_job_lay)

        // Starts empty on every onCreate.
        candloc = ArrayList()
        // A missing "JOB_ID" extra makes getStringExtra return null, and toString() on null gives
        // the text "null", so job_id is never null here and is not empty in that case.
        job_id = intent.getStringExtra("JOB_ID").toString()


        sp = Job_lib_SharedPreference()
        // Two separate services from the same Retrofit holder: apiService and apiService2.
        joblibApiService = Job_lib_RetrofitAPI.instance.apiService
        joblibApiService_data = Job_lib_RetrofitAPI.instance.apiService2



        // Pulling down to refresh calls swipe_refresh.
        swipeRefreshLayout.setOnRefreshListener { swipe_refresh() }

        // The shimmer placeholder is visible and the job content hidden from the start, so the
        // user never sees unfilled detail views.
        joblibShimmer_frame_main.startShimmer()

        joblibShimmer_frame_main.visibility = View.VISIBLE
        job_layout.visibility = View.GONE

        // The adapter is built over joblibJobs_list while it is still empty. This activity is
        // passed both as the context and as the Job_lib_My_Click_Listener for item clicks.
        joblibJobListAdapter =
            Job_lib_Job_Multi_List_Adapter(this, joblibJobs_list, this)

        // Related jobs scroll sideways; with reverseLayout false, the first item sits at the start
        // edge.
        layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)


        relatedJobsList.layoutManager = layoutManager
        relatedJobsList.itemAnimator = DefaultItemAnimator()
        relatedJobsList.adapter = joblibJobListAdapter

        imgShare.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The shared message is the link header, a blank line, the job title, a blank
                // line, and the link footer. The title is read from txtTitle when tapped, so it
                // reflects whatever the screen currently shows.
                var share = Job_lib_ChangeNumberToLang.addLinkView()
                share += "\n\n" + txtTitle.text.toString()
                share += "\n\n" + Job_lib_ChangeNumberToLang.addLinkEnd()
                // Html.fromHtml with a flags argument needs API 24 or later. The resulting styled
                // text, not the raw markup, goes into EXTRA_TEXT; with type "text/plain",
                // receivers see it as plain text.
                putExtra(Intent.EXTRA_TEXT, Html.fromHtml(share, Html.FROM_HTML_MODE_COMPACT))
                type = "text/plain"
            }
            // A null chooser title lets the system use its default prompt.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)

        }

        // The load starts only after the adapter and layout manager are attached to
        // relatedJobsList.
        call_load()
        addScrollerListener()

    }

}
