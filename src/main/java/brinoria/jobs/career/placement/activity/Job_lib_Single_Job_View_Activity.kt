/*
 * Shows one job posting fetched from the server, with a horizontally scrolled, paged list of
 * related jobs below it. onCreate binds the views, wires the related-jobs RecyclerView and calls
 * call_load, which checks the network and runs Load_Job_List. A successful response with status
 * "active" is kept in jobs_Detail_List, bound by Settext, and then starts Load_Related_Job_List,
 * whose later pages come from the scroll listener through related_job_load and isLoading. Tapping
 * a phone number opens applyDialog, which either dials or first plays a bundled audio clip in
 * Call_dialog, saving the clip position per day in Job_lib_SharedPreference. Tapping a related
 * job, or swiping to refresh, resets paging and reloads through call_load.
 */
package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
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
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own Job_lib_My_Click_Listener, so the related-jobs adapter reports taps back to
 * Call_Single_Jobs on this same screen instead of opening a new one.
 */
class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    /**
     * Shows web_view_banner markup through checkWebBanner. It has its own WebViewClient that sends
     * link taps out of the view.
     */
    private lateinit var txtwebAddress: WebView
    private lateinit var txtbadge: TextView
    private lateinit var txtjobLocation: TextView
    private lateinit var txtCompanyName: TextView
    private lateinit var txtPostedBy: TextView
    private lateinit var txtTitle: TextView
    lateinit var job_layout: LinearLayout
    private lateinit var txtJobType: TextView
    private lateinit var txtSelection: TextView
    private lateinit var txtStarting: TextView
    private lateinit var txtGender: TextView
    private lateinit var txtMaritalStatus: TextView
    private lateinit var txtWorkmode: TextView
    private lateinit var txtEnding: TextView
    private lateinit var txtExp: TextView
    private lateinit var txtAgeLimit: TextView
    private lateinit var txtQualification: TextView
    private lateinit var txtSkills: TextView
    private lateinit var txtSalary: TextView
    private lateinit var txtSalary_des: TextView
    private lateinit var txtExamDate: TextView
    private lateinit var txtFees: TextView
    private lateinit var txtExamCentre: TextView
    private lateinit var txtDetail: TextView
    private lateinit var txtHowToApply: TextView
    private lateinit var txtAddress: TextView
    private lateinit var txtPostalAddress: TextView
    private lateinit var txtCities: TextView
    private lateinit var tjobLocation: TextView
    /**
     * The three Job_lib_FlexboxLayout containers are rebuilt at runtime with one TextView per
     * comma-separated phone number or e-mail address. They are never filled from the layout.
     */
    private lateinit var txtPhone: Job_lib_FlexboxLayout
    private lateinit var txtBottomPhone: Job_lib_FlexboxLayout
    private lateinit var txtEmail: Job_lib_FlexboxLayout
    private lateinit var txtWebsite: TextView
    private lateinit var txtWebsite2: TextView
    private lateinit var imgShare: ImageView
    private lateinit var job_city_title : TextView
    private lateinit var divider1: View
    private lateinit var divider2: View
    private lateinit var txtJobID: TextView
    // Job Details
    private lateinit var tselection: TextView
    private lateinit var tstarting: TextView
    private lateinit var tending: TextView
    private lateinit var texp: TextView
    private lateinit var tagelimit: TextView
    private lateinit var tqualification: TextView
    private lateinit var tskills: TextView
    private lateinit var tsalary: TextView
    private lateinit var texamdate: TextView
    private lateinit var tfees: TextView
    private lateinit var texamcentre: TextView
    private lateinit var tdetail: TextView
    private lateinit var thowtoapply: TextView
    private lateinit var taddress: TextView
    private lateinit var tphone: TextView
    private lateinit var temail: TextView
    private lateinit var tgender: TextView
    private lateinit var tmaritalStatus: TextView
    private lateinit var twebsite: TextView
    //companyDetail
    private lateinit var tpostaladdress: TextView
    private  lateinit var tphone_reason: TextView
    private lateinit var twebsite2: TextView
    private lateinit var twebaddress: TextView
    private lateinit var vacancy_count_txt: TextView
    private lateinit var address_crd: CardView
    private  lateinit var vancancy_title: TextView
    private lateinit var bphone_reason: TextView
    /**
     * play_img, call_nw_crd, songTime and seekbar are reassigned each time Call_dialog opens, so
     * PLAY_Audio and UpdateSongTime always write to the widgets of the latest dialog.
     */
    lateinit var play_img: ImageView
    lateinit var call_nw_crd: CardView
    /**
     * Set only by prepareAudio. Reading it before the first audio tap in applyDialog throws, which
     * is why killMediaPlayer and stopPlaying wrap every access in try blocks.
     */
    lateinit var music: MediaPlayer
    private lateinit var endDateLay: LinearLayout
    private lateinit var startDateLay: LinearLayout
    private lateinit var examDateLay: LinearLayout
    /**
     * Created in the applyDialog click handlers just before audio is prepared. PLAY_Audio and
     * UpdateSongTime post onto it, and the dismiss listener removes those posts.
     */
    lateinit var hdlr: Handler
    /**
     * Playback position in milliseconds. PLAY_Audio and UpdateSongTime update it, and the dialog
     * dismiss listener resets it to 0.
     */
    private var sTime = 0
    /**
     * Clip duration in milliseconds, taken from the player in PLAY_Audio.
     */
    private var eTime = 0
    /**
     * Flag set to 1 after PLAY_Audio sets seekbar.max, so the max is set only on the first play of
     * each dialog. Dismissing the dialog sets it back to 0.
     */
    private var oTime = 0
    lateinit var seekbar: SeekBar
    lateinit var songTime: TextView
    /**
     * Accessor for the stored flags and the per-day audio positions. Every call passes the
     * activity as context.
     */
    private lateinit var sp: Job_lib_SharedPreference
    lateinit var related_job_lay: LinearLayout
    lateinit var relatedJobsList: RecyclerView
    /**
     * Shares joblibJobs_list with the adapter. Changes to the list show up only after
     * notifyDataSetChanged.
     */
    private lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter
    /**
     * Related jobs across all loaded pages. Load_Job_List clears it for each newly shown job and
     * Load_Related_Job_List appends to it.
     */
    var joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()
    /**
     * Page index sent as "load". Call_Single_Jobs and swipe_refresh set it to 0, and each
     * non-empty related page adds 1.
     */
    private var related_job_load = 0
    /**
     * Guards the scroll listener. It is true while a page is requested and also after an empty or
     * failed page, so paging stops until a non-empty page sets it back to false.
     */
    private  var isLoading = false
    /**
     * Horizontal manager. The scroll listener reads its last visible position to decide when to
     * fetch the next page.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Taken from the "JOB_ID" extra in onCreate and replaced by Call_Single_Jobs. Both the detail
     * and related-job requests send it.
     */
    private var job_id: String = ""
    /**
     * The number last chosen in applyDialog. Once it is non-empty, UpdateSongTime shows the call
     * button near the end of the clip.
     */
    private var call_type: String = ""
    // JOBLIB
    private lateinit var joblibApiService: Job_lib_ApiServices
    /**
     * A second service instance from the same Retrofit holder, used only for the call-count
     * request. joblibApiService above serves job details and related jobs.
     */
    private lateinit var joblibApiService_data: Job_lib_ApiServices
    private lateinit var tBottomphone: TextView
    private lateinit var infoText: TextView
    /**
     * Set only in Load_Job_List's success path. Settext rewrites skills, qualification, location,
     * candidates_apply_location and the date fields in place, so later readers such as applyDialog
     * see the display form, for example the bullet HTML.
     */
    lateinit var jobs_Detail_List: Job_lib_Job_Details
    /**
     * Placeholder animation shown in place of job_layout while a job is loading.
     */
    lateinit var joblibShimmer_frame_main: Job_lib_ShimmerFrameLayout
    private lateinit var whatsapp_lay: LinearLayout
    private lateinit var whatsapp_lay_top: LinearLayout
    private lateinit var whatsapp_parent_lay: LinearLayout
    private lateinit var whatsapp_parent_lay_top: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var date_card: CardView
    /**
     * Full candidate-location list, filled only when Settext finds more than seven entries. It is
     * used by ShowAll, onCandlocClick and the location tap in applyDialog.
     */
    private lateinit var candloc: ArrayList<String>

    /**
     * Requests the details for job_id and decides between binding the page and showing a retry
     * dialog that leads back.
     */
    private fun Load_Job_List() {
        // Form fields for the request: a fixed action, the current job_id, fixed client values and
        // the device ANDROID_ID.
        val params: MutableMap<String, String> = HashMap()
        params["action"] = "fetchjob"
        params["id"] = job_id
        params["vcode"] = "48"
        params["user_type"] = "EMPLOYER"
        params["employee_id"] = ""
        val sid =  Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        params["android_id"] = sid
        params["ad_purchase"] = "0"

        Log.e("Send_Action", params.toString())
        joblibApiService.getJobDetails(params).enqueue(object : Callback<Job_lib_Job_Details> {
            // On network failure a retry-style dialog offers only a way back. If showing it
            // throws, a centered toast is shown and the screen goes back instead.
            override fun onFailure(call: Call<Job_lib_Job_Details>?, t: Throwable) {
                try {
                    Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_Single_Job_View_Activity,"Jobs not found!","Something Went Wrong","Back to Home")
                    // retry_crd is read from the helper only after Network_Retry_Dialog has run,
                    // so the listener lands on the card that call prepared.
                    val retry_crd = Job_lib_Helper.retry_crd
                    retry_crd.setOnClickListener {
                        Job_lib_Helper.filter_dialog.dismiss()
                        this@Job_lib_Single_Job_View_Activity.onBackPressed()
                    }
                }catch (e:Exception){
                    Job_lib_Helper.MY_TOAST_CENTER(this@Job_lib_Single_Job_View_Activity,"Something Went Wrong.. Try after some time",3)
                    this@Job_lib_Single_Job_View_Activity.onBackPressed()
                }
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(call: Call<Job_lib_Job_Details>?, response: Response<Job_lib_Job_Details>) {

                if (response.isSuccessful) {
                    // A successful HTTP response must carry a body, because the !! throws on a
                    // null body.
                    jobs_Detail_List = response.body()!!
                    Log.e("Receive_Responce", response.body().toString())
                    // Only status "active" is displayed. Any other status shows the not-found
                    // dialog with the server's description as the message.
                    if (jobs_Detail_List.status == "active") {
                        Settext()

                        // Empties the previous job's related items so the first page fetched next
                        // replaces them. Load_Related_Job_List notifies the adapter after it
                        // appends.
                        relatedJobsList.getRecycledViewPool()
                        joblibJobListAdapter.notifyDataSetChanged();
                        joblibJobs_list.clear()

                        Load_Related_Job_List()
                        // The placeholder is swapped for content only after Settext has bound
                        // every field, so a half-filled page is never shown.
                        joblibShimmer_frame_main.stopShimmer()
                        job_layout.visibility = View.VISIBLE
                        joblibShimmer_frame_main.visibility = View.GONE
                    } else {
                        Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_Single_Job_View_Activity, "Jobs not found!", jobs_Detail_List.description, "Back to Home")
                        val retry_crd = Job_lib_Helper.retry_crd
                        retry_crd.setOnClickListener {
                            Job_lib_Helper.filter_dialog.dismiss()
                            this@Job_lib_Single_Job_View_Activity.onBackPressed()
                        }
                    }
                }else{
                    Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_Single_Job_View_Activity,"Jobs not found!","Something Went Wrong","Back to Home")
                    val retry_crd = Job_lib_Helper.retry_crd
                    retry_crd.setOnClickListener {
                        Job_lib_Helper.filter_dialog.dismiss()
                        this@Job_lib_Single_Job_View_Activity.onBackPressed()
                    }
                }

            }
        })
    }

    /**
     * Self-repeating ticker. It posts itself every 100 ms to copy the player position into
     * songTime and seekbar. For 75,500 ms it shows minutes 1 and seconds 75 − 60 = 15, so "01:15".
     */
    private val UpdateSongTime: Runnable = object : Runnable {
        override fun run() {
            sTime = music.currentPosition
            songTime.text = java.lang.String.format(
                "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(
                    sTime.toLong()
                ),
                TimeUnit.MILLISECONDS.toSeconds(sTime.toLong()) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(
                        sTime.toLong()
                    )
                )
            )
            seekbar.progress = sTime
            // The re-post happens before the end check, so the ticker keeps running after playback
            // stops. Only removeCallbacks in the dismiss listener ends it.
            hdlr.postDelayed(this, 100)
            println("Current time => " + music.currentPosition + "   " + music.duration)
            // Within the last three seconds of the clip
            val nearEnd = music.duration - 3000

            // With a 20,000 ms clip, nearEnd is 17,000. From there on a stopped player resets the
            // display to 00:00 and the play icon, and the call button becomes visible when a
            // number was chosen.
            if (music.currentPosition >= nearEnd) {
                if(!music.isPlaying){
                    songTime.text = "00:00"
                    seekbar.progress = 0
                    play_img.setImageDrawable(ContextCompat.getDrawable(this@Job_lib_Single_Job_View_Activity, R.drawable.job_lib_ic_play))
                }
                if (call_type.length > 0) {
                    call_nw_crd.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reports that a number was used for this job, through the second API service. The enqueued
     * callback object handles the reply.
     */
    fun Call_Count_to_server(job_id: String, phone_no: String) {
        val params: MutableMap<String, String> = HashMap()
        params["action"] = "call_count"
        params["jobid"] = job_id
        params["phoneNumber"] = phone_no
        params["vcode"] = "48"
        params["user_type"] = "EMPLOYER"
        params["employee_id"] = ""
        val sid =  Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        params["android_id"] = sid
        params["ad_purchase"] = "0"

        Log.e("Send_Action", params.toString())
        joblibApiService_data.Send_View_Count(params).enqueue(Job_lib_Single_Job_View_Activity_New_Call_Count_to_server_1())

    }

    /**
     * Shows the audio dialog for a phone number. A resumeMode of 1 turns on saving the resume
     * position when the dialog is dismissed.
     */
    private fun Call_dialog(phone_no: String, resumeMode: Int) {
        // Each opening creates a fresh dialog with its own views. The widget fields below are
        // overwritten with these views before any playback touches them.
        val dialog = Dialog(this)
        // Requesting a no title dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Setting the custom layout to the dialog
        dialog.setContentView(R.layout.job_lib_audio_play_dialog)

        // Setting the background transparent
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Today's date as an eight-digit yyyyMMdd string. It is the preference key for the saved
        // position and the play argument that PLAY_Audio converts with toInt.
        val today: Date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val formattedDate: String = df.format(today)
        // Initializing the dialog views
        play_img = dialog.findViewById<View>(R.id.play_img) as ImageView
        // Fields are reassigned rather than kept local because UpdateSongTime, a member runnable,
        // has to reach the current dialog's widgets.
        call_nw_crd = dialog.findViewById<View>(R.id.call_nw_crd) as CardView
        songTime = dialog.findViewById<View>(R.id.songTime) as TextView
        val startTime = dialog.findViewById<View>(R.id.startTime) as TextView
        seekbar = dialog.findViewById<View>(R.id.seekbar) as SeekBar
        // Kept invisible but still taking space until UpdateSongTime reaches the last three
        // seconds.
        call_nw_crd.visibility = View.INVISIBLE
        try {
            // The first play uses the caller's resumeMode. A failure here is only printed, and the
            // dialog is still shown.
            PLAY_Audio(startTime, formattedDate, resumeMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Records the call on the server first, then opens the dialer with the number.
        call_nw_crd.setOnClickListener { v: View? ->
            Call_Count_to_server(jobs_Detail_List.jobid, phone_no)
            makeCall(phone_no)

        }
        play_img.setOnClickListener { v: View? ->
            try {
                // Pausing keeps the player position, so the next tap's PLAY_Audio call continues
                // from where it stopped, because music.start() resumes a paused player.
                if (music.isPlaying) {
                    play_img.setImageDrawable(ContextCompat.getDrawable(this@Job_lib_Single_Job_View_Activity, R.drawable.job_lib_ic_play))
                    music.pause()
                } else {
                    // Replaying from the button always passes 0, not the resumeMode the dialog was
                    // opened with.
                    PLAY_Audio(startTime, formattedDate, 0)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Runs on back-key cancel as well as on dismiss. It resets the counters so the next dialog
        // sets seekbar.max again, saves the position when allowed, then stops the ticker and frees
        // the player.
        dialog.setOnDismissListener { dialogInterface: DialogInterface? ->
            seekbar.progress = 0
            oTime = 0
            sTime = oTime
            eTime = oTime
            println("Current time => "+formattedDate)
            try {

                if (music != null) {
                    // A position of 0 is never saved, so the day's key keeps whatever was stored
                    // before.
                    if (music.currentPosition > 0) {
                        println("Current time music pos=> "+ music.currentPosition)
                        // Resume position is kept only for resumeMode 1 and only when above 0. It is
                        // stored under the day string in yyyyMMdd form, so it is tied to the
                        // current day.
                        if (resumeMode == 1) {
                            sp.putInt(this, "" + formattedDate, music.currentPosition)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The ticker is removed before the player is released, because UpdateSongTime reads
            // currentPosition and duration, and a released MediaPlayer throws on those calls.
            hdlr.removeCallbacks(UpdateSongTime)
            killMediaPlayer()
        }
        // Display the newly initialized dialog
        dialog.setCancelable(true)
        // The back key can still close the dialog, but taps outside it do not.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Binds every view, then shows the placeholder and starts the first load. call_load and
     * addScrollerListener run last because they need the API services, the adapter and the layout
     * manager set up above.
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

        candloc = ArrayList()
        // A missing extra does not fail here, because toString on a null String? gives the text
        // "null", and that text is then sent as the job id.
        job_id = (intent.getStringExtra("JOB_ID") as String?).toString()


        // The preference accessor and both API services must exist before call_load runs at the
        // end of onCreate.
        sp = Job_lib_SharedPreference()
        joblibApiService = Job_lib_RetrofitAPI.getInstance().apiService
        joblibApiService_data = Job_lib_RetrofitAPI.getInstance().apiService2



        swipeRefreshLayout.setOnRefreshListener { swipe_refresh() }

        // Loading starts with the placeholder visible and the content hidden. Load_Job_List
        // reverses this only on success.
        joblibShimmer_frame_main.startShimmer()

        joblibShimmer_frame_main.visibility = View.VISIBLE
        job_layout.visibility = View.GONE

        // Passing this activity as the listener routes related-job taps to Call_Single_Jobs, which
        // reloads this same screen.
        joblibJobListAdapter =
            Job_lib_Job_Multi_List_Adapter(this, joblibJobs_list, this)

        // Uses the application context and horizontal orientation. addScrollerListener depends on
        // this same instance.
        layoutManager =
            LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)


        relatedJobsList.layoutManager = layoutManager
        relatedJobsList.itemAnimator = DefaultItemAnimator()
        relatedJobsList.adapter = joblibJobListAdapter

        // Shares the helper's link text around the job title. The assembled HTML is parsed with
        // FROM_HTML_MODE_COMPACT and put as EXTRA_TEXT in a plain-text ACTION_SEND shown through a
        // chooser.
        imgShare.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                var share = Job_lib_ChangeNumberToLang.addLinkView()
                share += "\n\n" + txtTitle.text.toString()
                share += "\n\n" + Job_lib_ChangeNumberToLang.addLinkEnd()
                putExtra(Intent.EXTRA_TEXT, Html.fromHtml(share, Html.FROM_HTML_MODE_COMPACT))
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)

        }

        // Starts the detail request. The scroll listener is added once here and stays in place for
        // every job shown later.
        call_load()
        addScrollerListener()

    }

    /**
     * Called by the adapter when a related job is tapped. Without a network connection only a
     * toast appears. Otherwise paging restarts at page 0 for the new id and the whole page reloads
     * through call_load.
     */
    override fun Call_Single_Jobs(pos: Int, single_job_id: String) {
        if (!Job_lib_Helper.isNetworkAvailable(this@Job_lib_Single_Job_View_Activity)) {
            Job_lib_Helper.MY_TOAST_CENTER(
                this@Job_lib_Single_Job_View_Activity,
                "இணைய இணைப்பை சரிபார்க்கவும்", 3
            )
        } else {
            // isLoading is not reset here. Paging is re-armed only when the first related page of
            // the new job comes back non-empty.
            related_job_load = 0
            relatedJobsList.scrollToPosition(0)
            joblibShimmer_frame_main.startShimmer()
            joblibShimmer_frame_main.setVisibility(View.VISIBLE)
            job_layout.setVisibility(View.GONE)
            swipeRefreshLayout.setRefreshing(false)
            this.job_id = single_job_id
            call_load()
        }
    }

    /**
     * Fills one value view and shows or hides it together with its optional label. The date views
     * also toggle their row containers, and the exam date also toggles divider2. Emptiness is
     * tested before trimming, so whitespace-only text counts as present.
     */
    private fun check(txt: String, txtView: TextView, llLayout: TextView?) {
        if (txt.isNotEmpty()) {
            // These four views receive HTML built by Settext (bullets or a "+More" link), so they
            // are parsed. All others get plain trimmed text.
            if (txtView == txtSkills || txtView == txtQualification || txtView == txtCities || txtView == txtjobLocation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtView.text = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") txtView.text = Html.fromHtml(txt)
                }
            } else {
                txtView.text = txt.trim()
            }

            txtView.visibility = View.VISIBLE


            llLayout?.visibility = View.VISIBLE
            // Row containers follow their value. A later direct visibility change in Settext can
            // still override what is set here.
            when (txtView) {
                txtStarting -> startDateLay.visibility = View.VISIBLE
                txtEnding -> endDateLay.visibility = View.VISIBLE
                txtExamDate -> {
                    examDateLay.visibility = View.VISIBLE
                    divider2.visibility = View.VISIBLE
                }
            }
        } else {
            txtView.visibility = View.GONE
            llLayout?.visibility = View.GONE
            when (txtView) {
                txtStarting -> startDateLay.visibility = View.GONE
                txtEnding -> endDateLay.visibility = View.GONE
                txtExamDate -> {
                    examDateLay.visibility = View.GONE
                    divider2.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the container with one tappable entry per comma-separated address. For "a,b" it
     * shows "a , " and then "b". Each tap opens a send chooser addressed to that single entry.
     * Entries are not trimmed, so " b" keeps its space.
     */
    private fun checkEmail(stEmail: String, llLayout: Job_lib_FlexboxLayout, txtView: TextView) {


        // Clearing first keeps entries from a previous job from stacking up when Settext runs
        // again.
        llLayout.removeAllViews()
        if (stEmail.isNotEmpty()) {
            val result = stEmail.split(",").toTypedArray()
            // Splitting a non-empty string always yields at least one part, so this branch always
            // runs once stEmail is non-empty.
            if (result.isNotEmpty()) {
                var i = 0
                while (i < result.size) {
                    val textView = TextView(this)
                    textView.setPadding(5, 5, 5, 5)
                    textView.id = i
                    if (i == result.size - 1) {
                        textView.text = result[i]
                    } else {
                        textView.text = "${result[i]} , "
                    }
                    textView.setTextColor(ContextCompat.getColor(this, R.color.jobs_lib_black))
                    val index = i
                    // index is a per-iteration copy, so each listener refers to its own entry
                    // rather than to the final value of i.
                    textView.setOnClickListener {
                        val email = Intent(Intent.ACTION_SEND)
                        email.setType("plain/text")
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(result[index]))
                        startActivity(Intent.createChooser(email, "Send mail..."))
                    }
                    // When already on the main thread, runOnUiThread adds the view at once, so
                    // entries appear in split order.
                    this.runOnUiThread { llLayout.addView(textView) }
                    i++
                }
                txtView.visibility = View.VISIBLE
                llLayout.visibility = View.VISIBLE
            }
        } else {
            txtView.visibility = View.GONE
            llLayout.visibility = View.GONE
        }
    }

    /**
     * Same layout as checkEmail, but each number is followed by a fixed Tamil call link and
     * tapping opens applyDialog for that number. Passing an empty string is how Settext clears and
     * hides a container.
     */
    private fun checkPhoneNumber(stPhone: String, llLayout: Job_lib_FlexboxLayout, txtView: TextView) {
        Log.e("phoneeNumber", "textValue :$stPhone")
        llLayout.removeAllViews()
        if (stPhone.isNotEmpty()) {
            val result = stPhone.split(",").toTypedArray()
            if (result.isNotEmpty()) {
                var i = 0
                while (i < result.size) {
                    val textView = TextView(this)
                    textView.setPadding(5, 5, 5, 5)
                    textView.id = i
                    if (i == result.size - 1) {
                        // Only the last entry omits the trailing " , " separator. Older platforms
                        // use the single-argument fromHtml.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.text = Html.fromHtml(result[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>", Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION") textView.text = Html.fromHtml(result[i] + " <font color='blue'><u> அழைக்க &raquo</u></font>")
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            textView.text = Html.fromHtml(result[i] + " <font color='blue'><u> அழைக்க &raquo</u></font> , ", Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION") textView.text = Html.fromHtml(result[i] + " <font color='blue'><u> அழைக்க &raquo</u></font> , ")
                        }
                    }
                    textView.setTextColor(ContextCompat.getColor(this, R.color.jobs_lib_black))
                    val index = i
                    // The call count is sent only when a network is available, but the apply
                    // dialog opens either way.
                    textView.setOnClickListener {
                        if (Job_lib_Helper.isNetworkAvailable(this@Job_lib_Single_Job_View_Activity)) {
                            Call_Count_to_server(jobs_Detail_List.jobid, result[index])
                        }
                        applyDialog(result[index])
                    }
                    this.runOnUiThread { llLayout.addView(textView) }
                    i++
                }
                txtView.visibility = View.VISIBLE
                llLayout.visibility = View.VISIBLE
            }
        } else {
            txtView.visibility = View.GONE
            llLayout.visibility = View.GONE
        }
    }

    /**
     * Loads banner markup into the WebView through Job_lib_Helper.webview. When text is empty,
     * both the label and the WebView are hidden. When it is not, their visibility is left as it
     * already was.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun checkWebBanner(text: String, llLayout: TextView, textView: WebView) {
        if (text.isNotEmpty()) {
            val webSettings = textView.settings
            // JavaScript is turned on for the banner content before it loads.
            webSettings.javaScriptEnabled = true

            // Resolves to the Boolean overload at the end of the class, which returns true and so
            // consumes every long press.
            textView.setOnLongClickListener { checkWebBanner(it) }

            textView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                // Returning true stops the WebView from navigating itself. Each link opens through
                // Job_lib_Helper.custom_tabs instead.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Job_lib_Helper.custom_tabs(this@Job_lib_Single_Job_View_Activity, url)
                    return true
                }

                // Load errors are ignored, so a failed banner stays blank without any message.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                }
            }

            Job_lib_Helper.webview(text, textView)
        } else {
            llLayout.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }

    private fun gone(view: View) {
        view.visibility = View.GONE
    }

    // Share button click: shares the job title, description and a deep link to the job
    private fun shareJobDetails(activity: Job_lib_Single_Job_View_Activity, view: View) {
        // Any exception while reading the details, such as jobs_Detail_List not being set yet, is
        // swallowed and leaves share_text empty. Share_Dialog is still called with that text.
        var share_text = ""
        try {
            val job_title = activity.jobs_Detail_List.jobtitle
            val joblib_details = activity.jobs_Detail_List.description
            share_text = "Job Title : $job_title\n\nDescription : $joblib_details\n\nமேலும் வேலைவாய்ப்பை பற்றி அறிந்துகொள்ள கீழே உள்ள லிங்கை கிளிக் செய்யவும்\nhttps://jobs-portal.example/admin/api/deeplinking.php?id=" + activity.jobs_Detail_List.jobid
        } catch (e: Exception) {
        }
        Job_lib_Helper.Share_Dialog(activity, share_text)
    }

    /**
     * Frees the current player. The first call comes before music was ever assigned; that access
     * throws and the outer catch absorbs it. After release the field still points at the released
     * player until prepareAudio replaces it.
     */
    private fun killMediaPlayer() {
        try {
            if (music != null) {
                try {
                    music!!.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces the player with a new one fed from a raw resource and prepared synchronously, so
     * duration is readable right after this returns. An IOException is swallowed, which leaves an
     * unprepared player in the field.
     */
    private fun prepareAudio(mp3: Int) {
        killMediaPlayer()
        music = MediaPlayer()
        music!!.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // The descriptor can be closed once setDataSource returns, which is why it is closed
        // before prepare().
        val afd = resources.openRawResourceFd(mp3)
        try {
            music!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            afd.close()
            music!!.prepare()
        } catch (e: IOException) {
            e.localizedMessage
        }

        // The listener only forwards to the empty MediaPlayer overload of prepareAudio, so
        // readiness does not trigger anything.
        music!!.setOnPreparedListener { mp -> prepareAudio(mp) }
    }

    /**
     * Called from onPause. It pauses a playing clip and restores the play icon. If audio was never
     * set up, the resulting exception is swallowed.
     */
    private fun stopPlaying() {
        try {
            if (music!!.isPlaying) {
                play_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_ic_play))
                music!!.pause()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * ACTION_VIEW with a tel: URI opens the dialer with the number filled in, and the user still
     * places the call.
     */
    private fun makeCall(number: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("tel:" + number)
        intent.data = data
        startActivity(intent)
    }

    /**
     * Pull-to-refresh handler. The spinner is cleared at once and the shimmer shows progress
     * instead.
     */
    private fun swipe_refresh() {
        // Blocks scroll-triggered paging while the page reloads. The non-empty first related page
        // re-arms it.
        isLoading = true
        related_job_load = 0
        joblibShimmer_frame_main!!.startShimmer()
        joblibShimmer_frame_main!!.setVisibility(View.VISIBLE)
        job_layout!!.setVisibility(View.GONE)
        swipeRefreshLayout!!.setRefreshing(false)
        call_load()
    }

    private fun visible(view: View) {
        view.setVisibility(View.VISIBLE)
    }

    /**
     * Bind data
     */
    private fun Settext() {
        // Binds jobs_Detail_List to the views. Later steps often override earlier visibility
        // decisions, so the order of the blocks in this method matters.
        Settext_With_Visibe_OR_Not(jobs_Detail_List.jobtitle, txtTitle)
        Settext_With_Visibe_OR_Not(jobs_Detail_List.employer, txtCompanyName)
        Settext_With_Visibe_OR_Not(jobs_Detail_List.tags, txtbadge)
        txtJobID.text = jobs_Detail_List.jobid
        // A literal "null" string from the server is shown as blank.
        txtPostedBy.text = if (jobs_Detail_List.inby=="null") "" else jobs_Detail_List.inby
        // A first pass on the exam row. The date block and the job-type block further down change
        // it again.
        if(jobs_Detail_List.examdate.trim().isEmpty()){
            examDateLay.visibility =View.GONE
            divider2.visibility=View.GONE
        }else{
            examDateLay.visibility =View.VISIBLE
            divider2.visibility=View.VISIBLE
            txtExamDate.text=jobs_Detail_List.examdate

        }
        // Values beginning with "0000" still count as non-blank here. They are blanked only
        // further down, before check runs on them.
        if(jobs_Detail_List.starting.trim().isEmpty()){
            startDateLay.visibility =View.GONE
        }else{
            startDateLay.visibility =View.VISIBLE
            txtStarting.text=jobs_Detail_List.starting

        }
        if(jobs_Detail_List.enddate.trim().isEmpty()){
            endDateLay.visibility =View.GONE
        }else{
            endDateLay.visibility =View.VISIBLE
            txtEnding.text=jobs_Detail_List.starting

        }
        // The date card is hidden only when both raw dates are blank, using the values before the
        // "0000" filtering below.
        if (jobs_Detail_List.starting.trim().isEmpty() && jobs_Detail_List.enddate.trim().isEmpty()){
            date_card.visibility=View.GONE
        }else{
            date_card.visibility=View.VISIBLE
        }

        //City Name text
        if (jobs_Detail_List.location.trim().isEmpty()){
            // Hides the city title and text when location is blank. Otherwise the raw text is set
            // now, and check replaces it with the possibly shortened HTML later.
            job_city_title.visibility=View.GONE
            txtCities.visibility=View.GONE
        }else{
            txtCities.text=jobs_Detail_List.location
        }

        // VACANCY COUNT
        if (jobs_Detail_List.noofvancancy.trim().isEmpty()){
            // With no vacancy count, its title and value are hidden. Otherwise only the title is
            // shown here, and check fills the value further down.
            vancancy_title.visibility=View.GONE
            vacancy_count_txt.visibility=View.GONE
        }else{
            vancancy_title.visibility=View.VISIBLE
        }
        // Both WhatsApp containers get one helper-built child per comma-separated number. For
        // "A,B" each container receives two children. Which container stays visible is decided
        // later by ph_postion and enable_whatsapp_apply.
        if (jobs_Detail_List.whatsapp_number.isNotEmpty()){
            var whatsapppplit = jobs_Detail_List.whatsapp_number.split(",")

            // Clearing both containers before adding keeps a refresh from duplicating the entries.
            whatsapp_parent_lay.removeAllViews()
            whatsapp_parent_lay_top.removeAllViews()

            for (i in whatsapppplit.indices) {

                whatsapp_lay.visibility=View.VISIBLE
                whatsapp_lay_top.visibility=View.VISIBLE
                whatsapp_parent_lay_top.addView(
                    Job_lib_Helper.Add_Child_view(
                        jobs_Detail_List.jobid, this, "" + whatsapppplit[i]
                    )
                )
                whatsapp_parent_lay.addView(
                    Job_lib_Helper.Add_Child_view(
                        jobs_Detail_List.jobid, this, "" + whatsapppplit[i]
                    )
                )
            }
        }

        //Badge text view
        if (jobs_Detail_List.tags.isNotEmpty()) {
            // The badge is animated on both axes through the helper each time the job is bound.
            txtbadge.visibility= View.VISIBLE
            txtbadge.text = jobs_Detail_List.tags
            Job_lib_Helper.Zoom_Animation(txtbadge, "scaleY")
            Job_lib_Helper.Zoom_Animation(txtbadge, "scaleX")
        }
        //Salary Disc text
        if (jobs_Detail_List.salary_remarks.isNotEmpty()) {
            // Salary remarks are only ever made visible here, never hidden, so an earlier job's
            // visible state can remain.
            txtSalary_des.visibility= View.VISIBLE
            txtSalary_des.text = jobs_Detail_List.salary_remarks
        }



        // The click listener is attached whatever map_url holds, but the card is made visible only
        // when map_url is non-empty.
        address_crd.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(jobs_Detail_List.map_url))
            startActivity(intent)
        }

        if (jobs_Detail_List.map_url.isNotEmpty()){
            address_crd.visibility= View.VISIBLE
        }
        if (jobs_Detail_List.skills.isNotEmpty()) {
            // Comma-separated skills become HTML bullets joined by "<br><br>", with none after the
            // last. For example, "A,B" becomes "&nbsp; &#9930; &nbsp;A<br><br>&nbsp; &#9930;
            // &nbsp;B". The field itself is replaced, so a second pass would wrap the markup
            // again.
            val skillList = jobs_Detail_List.skills.split(",")

            var newText: String
            val sb = StringBuilder()
            var it: Int
            it = 0
            // The skill count is read once for the separator rule, so no "<br><br>" follows the
            // last bullet.
            val list_size = skillList.toList().size
            while (it < skillList.toList().size) {
                sb.append("&nbsp; &#9930; &nbsp;")

                sb.append(skillList.toList()[it])


                    if(it< (list_size-1)){
                sb.append("<br><br>")
              }
                it++
            }
            newText = sb.toString()
            jobs_Detail_List.skills = newText
        }

        // Gender and marital status use check with their labels, so an empty value hides both the
        // value and the label.
        check(jobs_Detail_List.gender,txtGender, tgender)
        check(jobs_Detail_List.marital_status,txtMaritalStatus, tmaritalStatus)
        checkWebBanner(jobs_Detail_List.web_view_banner,twebaddress, txtwebAddress)
        check(jobs_Detail_List.employer,txtCompanyName, null)
        check(jobs_Detail_List.jobtitle,txtTitle, null)
        // A first workmode mapping on untrimmed values. The block at the end of this method
        // recomputes it from the trimmed value and hides the view for other values.
        if (jobs_Detail_List.workmode=="1"){
            txtWorkmode.text="முழு நேரம்"
        }else if (jobs_Detail_List.workmode=="2"){
            txtWorkmode.text="பகுதி நேரம்"
        }else{
            txtWorkmode.text =""
        }
        // The website is opened as given, with no scheme added. A failure to start the intent,
        // such as no app handling the URI, is only printed.
        check(jobs_Detail_List.website, txtWebsite, twebsite)
        if (jobs_Detail_List.website.length > 0) {
            txtWebsite.paintFlags = txtWebsite.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtWebsite.setOnClickListener {
                val inten: Intent
                inten = Intent()
                inten.action = Intent.ACTION_VIEW
                inten.addCategory(Intent.CATEGORY_BROWSABLE)
                inten.data = Uri.parse(jobs_Detail_List.website)
                try {
                    startActivity(inten)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // website2 gets the same underline and browser intent. Its visibility is handled only in
        // the job-type block.
        if (jobs_Detail_List.website2.length > 0) {
            txtWebsite2.paintFlags = txtWebsite2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtWebsite2.setOnClickListener {
                val inten = Intent()
                inten.action = Intent.ACTION_VIEW
                inten.addCategory(Intent.CATEGORY_BROWSABLE)
                inten.data = Uri.parse(jobs_Detail_List.website2)
                try {
                    startActivity(inten)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The server's "false" is treated as no qualification. "X,Y" becomes two bullet entries
        // separated by "<br><br>", in the same way as skills.
        jobs_Detail_List.qualification = if (jobs_Detail_List.qualification == "false") "" else jobs_Detail_List.qualification
        if (jobs_Detail_List.qualification.isNotEmpty()) {

            val qualificationList = jobs_Detail_List.qualification.split(",")
            var newText: String
            val sb = StringBuilder()
            var it: Int
            it = 0
            val list_size = qualificationList.toList().size
            while (it < qualificationList.toList().size) {
                sb.append("&nbsp; &#9930; &nbsp;")

                sb.append(qualificationList.toList()[it])


                if(it< (list_size-1)){
                    sb.append("<br><br>")
                }
                it++
            }
            newText = sb.toString()
            jobs_Detail_List.qualification = newText
        }
        check(jobs_Detail_List.qualification,txtQualification, tqualification)
        check(jobs_Detail_List.noofvancancy,vacancy_count_txt, vancancy_title)

        // The description always goes through check, so an empty description hides both the text
        // and its label.
        check(jobs_Detail_List.description, txtDetail, tdetail)
        // Locations are split on comma plus space. More than seven parts are cut to the first four
        // plus a "+More" link, and a tap lists them all. Nine cities show four names and "+More".
        // Exactly seven are shown whole.
        jobs_Detail_List.location = if (jobs_Detail_List.location == "false") "" else jobs_Detail_List.location
        val job_loc: List<String> = jobs_Detail_List.location.split(", ")
        if (job_loc.size > 7) {

            jobs_Detail_List.location = job_loc[0] + ", " + job_loc[1] + ", " + job_loc[2] + ", " + job_loc[3] + " <u><font color='#03A9F4'> +More</font></u>"

            val job_loc_arr = ArrayList(job_loc.toList())
            txtCities.setOnClickListener {
                ShowAll(job_loc_arr)
            }
        }
        // check parses this value as HTML because txtCities is one of its four HTML views, which
        // makes the "+More" markup render.
        check(jobs_Detail_List.location, txtCities, job_city_title)
        // Dates beginning with "0000" are blanked, so check hides them and their rows.
        jobs_Detail_List.starting = if (jobs_Detail_List.starting.startsWith("0000")) "" else jobs_Detail_List.starting
        check(jobs_Detail_List.starting, txtStarting, tstarting)

        jobs_Detail_List.enddate = if (jobs_Detail_List.enddate.startsWith("0000")) "" else jobs_Detail_List.enddate

        check(jobs_Detail_List.enddate, txtEnding, tending)

        // Both branches hide the exam row and divider2, and the second branch also hides divider1.
        // Only the job-type 2/3 block below can show the exam row again.
        if (!jobs_Detail_List.starting.isEmpty() && !jobs_Detail_List.enddate.isEmpty()) {
            examDateLay.visibility=View.GONE
            divider2.visibility=View.GONE
        } else {
            divider1.visibility=View.GONE
            divider2.visibility=View.GONE
            examDateLay.visibility=View.GONE
        }

        check(jobs_Detail_List.agelimit, txtAgeLimit, tagelimit)
        check(jobs_Detail_List.salary, txtSalary, tsalary)
        // Types "2" and "3" show the exam, fee, selection and postal sections and hide the contact
        // sections. Every other type does the reverse. The comparison is not trimmed here, unlike
        // the type badge at the end.
        if (jobs_Detail_List.jobtype.equals("2") || jobs_Detail_List.jobtype.equals("3")) {
            // job type 2 or 3
            if(jobs_Detail_List.examdate.trim().isNotEmpty()){
                examDateLay.visibility =View.VISIBLE
                divider2.visibility=View.VISIBLE
            }
            // gone and visible only set visibility, so the later check calls still decide whether
            // each shown field has content.
            gone(txtEmail)
            gone(temail)
            gone(txtPhone)
            gone(tphone)
            gone(txtBottomPhone)
            gone(whatsapp_lay)
            gone(whatsapp_lay_top)
            gone(tBottomphone)
            gone(txtAddress)
            gone(taddress)
            gone(txtSkills)
            gone(tskills)

            gone(txtExp)
            gone(texp)
            gone(tjobLocation)
            gone(txtjobLocation)
            gone(infoText)


            visible(txtFees)
            visible(tfees)
            visible(txtSelection)
            visible(tselection)
            visible(txtPostalAddress)
            visible(tpostaladdress)
            visible(txtHowToApply)
            visible(thowtoapply)
            visible(txtExamDate)
            visible(texamdate)
            visible(divider2)
            visible(txtWebsite2)
            visible(twebsite2)
            visible(txtExamCentre)
            visible(texamcentre)

            // For these types the website label gets a different fixed Tamil text, and txtWebsite2
            // gets LinkMovementMethod so links inside it respond to taps.
            twebsite.text = "அதிகாரப்பூர்வ அறிவிப்பு"
            txtWebsite2.movementMethod = LinkMovementMethod.getInstance()
            // The exam date is filtered for "0000" only on this path, and the exam row is shown
            // again when a date remains.
            jobs_Detail_List.examdate = if (jobs_Detail_List.examdate.startsWith("0000")) "" else jobs_Detail_List.examdate
            check(jobs_Detail_List.examdate, txtExamDate, texamdate)
            if(jobs_Detail_List.examdate!=""){
                examDateLay.visibility =View.VISIBLE
                divider2.visibility=View.VISIBLE
            }
            check(jobs_Detail_List.agelimit, txtAgeLimit, tagelimit)
            check(jobs_Detail_List.howtoapply, txtHowToApply, thowtoapply)
            check(jobs_Detail_List.postaladdress, txtPostalAddress, tpostaladdress)
            check(jobs_Detail_List.selectionprocess, txtSelection, tselection)
            check(jobs_Detail_List.feesdetails, txtFees, tfees)
            check(jobs_Detail_List.website2, txtWebsite2, twebsite2)
            check(jobs_Detail_List.examcentre, txtExamCentre, texamcentre)
        } else {
            // job types other than 2 and 3
            visible(txtEmail)
            // Contact sections are made visible first. The phone, WhatsApp and call-window rules
            // below then hide parts of them.
            visible(temail)
            visible(txtPhone)
            visible(tphone)
            visible(txtBottomPhone)
            visible(tBottomphone)
            visible(txtAddress)
            visible(taddress)
            visible(txtSkills)
            visible(tskills)

            visible(txtExp)
            visible(texp)
            visible(tjobLocation)
            visible(txtjobLocation)
            visible(infoText)
            gone(txtFees)
            gone(tfees)
            gone(txtSelection)
            gone(tselection)
            gone(txtPostalAddress)
            gone(tpostaladdress)
            gone(txtHowToApply)
            gone(thowtoapply)
            gone(txtExamDate)
            gone(texamdate)
            gone(divider2)
            gone(examDateLay)
            gone(txtWebsite2)
            gone(twebsite2)
            gone(txtExamCentre)
            gone(texamcentre)
            // For these types the website label gets the other fixed Tamil text.
            twebsite.text = "இணைய முகவரி"

            check(jobs_Detail_List.address, txtAddress, taddress)
            Log.e("phonee", "${jobs_Detail_List.ph_postion}")
            // When calls are disabled, the chosen position's container is cleared and hidden by
            // passing an empty string. A ph_postion other than "top" or "bottom" leaves both
            // containers as shown above, and their content is not rebuilt.
            if (jobs_Detail_List.disable_call_button == "1") {
                if (jobs_Detail_List.ph_postion == "top") {
                    txtBottomPhone.visibility = View.GONE
                    whatsapp_lay.visibility = View.GONE
                    whatsapp_lay_top.visibility = View.VISIBLE
                    tBottomphone.visibility = View.GONE
                    checkPhoneNumber("", txtPhone, tphone)

                } else if (jobs_Detail_List.ph_postion == "bottom") {
                    txtPhone.visibility = View.GONE
                    tphone.visibility = View.GONE
                    whatsapp_lay.visibility = View.VISIBLE
                    whatsapp_lay_top.visibility = View.GONE
                    checkPhoneNumber("", txtBottomPhone, tBottomphone)

                }

            } else {
                // With calls allowed, the numbers are rendered only in the container that
                // ph_postion picks, and the other one is hidden.
                if (jobs_Detail_List.ph_postion == "top") {
                    txtBottomPhone.visibility = View.GONE
                    whatsapp_lay.visibility = View.GONE
                    whatsapp_lay_top.visibility = View.VISIBLE
                    tBottomphone.visibility = View.GONE
                    checkPhoneNumber(jobs_Detail_List.phone, txtPhone, tphone)

                } else if (jobs_Detail_List.ph_postion == "bottom") {
                    txtPhone.visibility = View.GONE
                    tphone.visibility = View.GONE
                    whatsapp_lay.visibility = View.VISIBLE
                    whatsapp_lay_top.visibility = View.GONE
                    checkPhoneNumber(jobs_Detail_List.phone, txtBottomPhone, tBottomphone)
                }


            }

            // WhatsApp entries stay visible only when the flag is "1" and at least one number is
            // present. Their position follows ph_postion. Otherwise both containers are hidden,
            // overriding the choices made above.
            if(jobs_Detail_List.enable_whatsapp_apply.isNotEmpty() && jobs_Detail_List.enable_whatsapp_apply=="1") {
                if (jobs_Detail_List.ph_postion == "top") {
                    whatsapp_lay.visibility = View.GONE
                    whatsapp_lay_top.visibility = View.VISIBLE
                } else if(jobs_Detail_List.ph_postion == "bottom") {
                    whatsapp_lay.visibility = View.VISIBLE
                    whatsapp_lay_top.visibility = View.GONE

                }

                if(jobs_Detail_List.whatsapp_number.trim().isEmpty()) {
                    whatsapp_lay.visibility = View.GONE
                    whatsapp_lay_top.visibility = View.GONE
                }



            }else{
                whatsapp_lay.visibility = View.GONE
                whatsapp_lay_top.visibility = View.GONE

            }
            // Either apply flag set to "1" shows the phone label at the chosen position, even when
            // the number list under it is hidden.
            if (jobs_Detail_List.enable_detail_apply.toString()=="1" || jobs_Detail_List.enable_resume_apply.toString()=="1"){
                if (jobs_Detail_List.ph_postion == "top")
                    tphone.visibility = View.VISIBLE
                else
                    tBottomphone.visibility = View.VISIBLE


            }



            Log.e("phoneeEmail", "${jobs_Detail_List.email}")
            Log.e("====whatsapp_number", "${jobs_Detail_List.whatsapp_number}")

            // The e-mail, skill and experience sections are filled only on this path, since the
            // other job types hide them.
            checkEmail(jobs_Detail_List.email, txtEmail, temail)
            check(jobs_Detail_List.skills, txtSkills, tskills)

            check(jobs_Detail_List.experience, txtExp, texp)
            // Same seven-entry cutoff as location. The full list is copied into candloc so ShowAll
            // and applyDialog can list every entry. There is no "false" check for this field.
            val job_loc_apply: List<String> = jobs_Detail_List.candidates_apply_location.split(", ")
            if (job_loc_apply.size > 7) {

                jobs_Detail_List.candidates_apply_location = job_loc_apply[0] + ", " + job_loc_apply[1] + ", " + job_loc_apply[2] + ", " + job_loc_apply[3] + " <u><font color='#03A9F4'> +More</font></u>"
                candloc!!.clear()
                candloc!!.addAll(job_loc_apply.toList())
                txtjobLocation.setOnClickListener {
                    ShowAll(candloc!!)
                }
            }

            check(jobs_Detail_List.candidates_apply_location, txtjobLocation, tjobLocation)

            // Hides the numbers outside the allowed call window. Times are parsed as HH:mm:ss, and
            // now is formatted and parsed back so all three values share the same base day and
            // their getTime values compare only by time of day.
            if (jobs_Detail_List.call_from_time.isNotEmpty() && jobs_Detail_List.call_to_time.isNotEmpty()) {
                val inputFormat = SimpleDateFormat("HH:mm:ss")
                try {
                    val callFrom = inputFormat.parse(jobs_Detail_List.call_from_time)
                    val callTo = inputFormat.parse(jobs_Detail_List.call_to_time)

                    val now = inputFormat.parse(inputFormat.format(Calendar.getInstance().getTime()))

                    Log.e("=====${callFrom.getTime()}", "=====${now.getTime()}=====${callTo.getTime()}")


                    // Display form on a 12-hour clock, so "09:00:00" is shown as "09:00 AM". The
                    // AM/PM marker follows the default locale.
                    val displayFormat = SimpleDateFormat("hh:mm a")
                    val reqTime = SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time)
                    println(displayFormat.format(reqTime))

                    // A window where from is later than to crosses midnight. For 22:00 to 06:00 at
                    // 12:00, 22:00 > 12:00 and 06:00 < 12:00, so the numbers are hidden.
                    if (callFrom.getTime() > callTo.getTime()) {
                        if (callFrom.getTime() > now.getTime() && callTo.getTime() < now.getTime()) {

                            // The reason text appears only under a phone label that is already
                            // visible. The number containers and both WhatsApp blocks are hidden
                            // either way.
                            if (tphone.visibility == View.VISIBLE) {
                                tphone_reason.visibility = View.VISIBLE
                                tphone_reason.text = "இந்த நிறுவனத்தை ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (tBottomphone.visibility == View.VISIBLE) {
                                bphone_reason.visibility = View.VISIBLE
                                bphone_reason.text =
                                    "இந்த நிறுவனத்தை ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            txtPhone.visibility = View.GONE
                            txtBottomPhone.visibility = View.GONE
                            whatsapp_lay.visibility = View.GONE
                            whatsapp_lay_top.visibility = View.GONE
                        }

                    } else {
                        // For a same-day window such as 09:00 to 18:00, a time of 20:15 is after
                        // to, so the numbers are hidden. Times exactly at either end count as
                        // inside the window.
                        if (callFrom.getTime() > now.getTime() || callTo.getTime() < now.getTime()) {
                            if (tphone.visibility == View.VISIBLE) {
                                tphone_reason.visibility = View.VISIBLE
                                tphone_reason.text = "இந்த நிறுவனத்தை ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (tBottomphone.visibility == View.VISIBLE) {
                                bphone_reason.visibility = View.VISIBLE
                                bphone_reason.text = "இந்த நிறுவனத்தை ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${displayFormat.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."

                            }

                            txtPhone.visibility = View.GONE
                            txtBottomPhone.visibility = View.GONE
                            whatsapp_lay.visibility = View.GONE
                            whatsapp_lay_top.visibility = View.GONE
                        }

                    }

                } catch (e: ParseException) {
                    // An unparseable time is only printed, so the numbers stay as they were set
                    // above.
                    e.printStackTrace()
                }
            }

        }

        // Final workmode: "1" and "2" get fixed Tamil labels and any other value hides the view.
        // This overrides the first mapping above.
        val workmode = jobs_Detail_List.workmode.trim()
        if (workmode == "1") {
            txtWorkmode.text = "முழு நேரம்"
        } else if (workmode == "2") {
            txtWorkmode.text = "பகுதி நேரம்"
        } else {
            txtWorkmode.visibility = View.GONE
        }

        // The job-type badge has four known codes, each with its own background and fixed Tamil
        // label. An unknown or blank type hides the badge.
        when (jobs_Detail_List.jobtype.trim()) {
            "1" -> {
                txtJobType.setBackgroundResource(R.drawable.job_lib_bg_lightblue)
                txtJobType.text = "தனியார்"
            }
            "2" -> {
                txtJobType.setBackgroundResource(R.drawable.job_lib_bg_green)
                txtJobType.text = "மாநில அரசு"
            }
            "3" -> {
                txtJobType.setBackgroundResource(R.drawable.job_lib_bg_brownish_red)
                txtJobType.text = "மத்திய அரசு"
            }
            "4" -> {
                txtJobType.setBackgroundResource(R.drawable.job_lib_bg_pink)
                txtJobType.text = "கன்சல்டண்சி"
            }
            else -> txtJobType.visibility = View.GONE
        }
    }

    /** set text with visibility */
    private fun Settext_With_Visibe_OR_Not(value: String, textView: TextView) {
        // The literal text "null" is treated as empty, as in txtPostedBy above.
        if (value.isEmpty() || value == "null") {
            textView.visibility= View.GONE
        } else {
            textView.visibility= View.VISIBLE
            textView.text = value
        }
    }

    /**
     * Opens the full location list for a given list. The view argument is not read.
     */
    private fun onLocationClick(loc: ArrayList<String>, view: View) {
        ShowAll(loc);

    }

    private fun onWebsiteClick(view: View) {

        if (Job_lib_Helper.isNetworkAvailable(this)) {

            if (!this!!.jobs_Detail_List.website.startsWith("http")) {

                Job_lib_Helper.custom_tabs(this, "http://" + this!!.jobs_Detail_List.website);


            } else {

                Job_lib_Helper.custom_tabs(this, this!!.jobs_Detail_List.website);

            }


        } else {
            Job_lib_Helper.MY_TOAST_CENTER(this,
                "இணைய இணைப்பை சரிபார்க்கவும்",
                3)

        }
    }

    /**
     * Same rule as onWebsiteClick, applied to website2.
     */
    private fun onWebsite2Click(view: View) {

        if (Job_lib_Helper.isNetworkAvailable(this)) {

            if (!this!!.jobs_Detail_List.website2.startsWith("http")) {

                Job_lib_Helper.custom_tabs(this, "http://" + this!!.jobs_Detail_List.website2);


            } else {

                Job_lib_Helper.custom_tabs(this, this!!.jobs_Detail_List.website2);

            }


        } else {
            Job_lib_Helper.MY_TOAST_CENTER(this,
                "இணைய இணைப்பை சரிபார்க்கவும்",
                3)

        }
    }

    /**
     * Opens map_url in any app that handles ACTION_VIEW. When no app accepts it, the exception
     * becomes a "Map not found..." toast.
     */
    private fun onMapClick(view: View) {
        if (Job_lib_Helper.isNetworkAvailable(this)) {

            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("" + this!!.jobs_Detail_List.map_url)))
            } catch (e: Exception) {
                Job_lib_Helper.MY_TOAST_CENTER(this, "Map not found...", 1)
                e.printStackTrace()
            }
        } else {
            Job_lib_Helper.MY_TOAST_CENTER(this,
                "இணைய இணைப்பை சரிபார்க்கவும்",
                3)

        }
    }

    /**
     * Lists every entry held in candloc, which holds entries only after Settext has seen more than
     * seven candidate locations.
     */
    private fun onCandlocClick(view: View) {

        ShowAll(this!!.candloc!!);

    }

    /* to show  list data all of location  */
    private fun ShowAll(location: ArrayList<String>) {

        // A full-screen dialog with a transparent background and a close button, listing the given
        // entries one per row.
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.job_lib_job_more_location)
        val closeBtn = dialog.findViewById<ImageView>(R.id.close_btn)
        closeBtn.setOnClickListener { dialog.dismiss() }


        val lv = dialog.findViewById<ListView>(R.id.listview)

        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, location)

        // Text filtering lets typed characters narrow the list through the ArrayAdapter's filter.
        lv.setTextFilterEnabled(true)
        lv.adapter = adapter
        dialog.show()
    }

    /**
     * Adds the paging trigger to the related-jobs list. It is added once, and later reloads share
     * the same listener and flags.
     */
    private fun addScrollerListener() {

        relatedJobsList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The next related page loads only when no load is running, the list is non-empty
                // and findLastVisibleItemPosition() reports the last index. With 20 items the trigger is index 19. The size
                // check keeps an empty list from matching -1.
                if (!isLoading
                    && joblibJobs_list!!.size > 0 && layoutManager!!.findLastVisibleItemPosition() == joblibJobs_list!!.size - 1) {
                    isLoading = true
                    Load_Related_Job_List()
                }
            }

        })

    }

    /**
     * Full-screen apply sheet for one number. It repeats the qualification, skills and location
     * already converted to HTML by Settext. It offers a listen action that always goes through
     * Call_dialog, and a call action that dials directly or plays the required clip first.
     */
    fun applyDialog(type: String) {
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.job_lib_apply_bottom_sheet)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // These locals share names with activity fields but refer to this dialog's own views. The
        // activity's fields are not touched.
        val txtTitle: TextView = dialog.findViewById(R.id.hintText)
        val tqualification: TextView = dialog.findViewById(R.id.tqualification)
        val txtQualification: TextView = dialog.findViewById(R.id.txtQualification)
        val tskills: TextView = dialog.findViewById(R.id.tskills)
        val txtSkills: TextView = dialog.findViewById(R.id.txtSkills)
        val tLocation: TextView = dialog.findViewById(R.id.tLocation)
        val default_audio: LinearLayout = dialog.findViewById(R.id.default_audio)
        val txtLocation: TextView = dialog.findViewById(R.id.txtLocation)
        val applyBtn: TextView = dialog.findViewById(R.id.applyBtn)


        default_audio.setOnClickListener(View.OnClickListener {


            // A new main-looper Handler is made on each tap before playback, because PLAY_Audio
            // posts UpdateSongTime onto hdlr.
            hdlr = Handler(Looper.getMainLooper())

            val today = Calendar.getInstance().time
            val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val formattedDate = df.format(today)




            try {

                // Clip choice: with no saved position for today, the SH_AUDIO_PLAY flag picks the
                // first-time clip (false) or the required clip (true). With a saved position it
                // plays the first-time clip.
                if (sp.getInt(this, "" + formattedDate) == 0) {

                    if (!sp.getBoolean(this, "SH_AUDIO_PLAY")) {

                        prepareAudio(R.raw.job_lib_first_time)

                    } else {

                        prepareAudio(R.raw.job_lib_compusary)


                    }

                } else {

                    prepareAudio(R.raw.job_lib_first_time)


                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            println("Current t=> " + music!!.duration + "   @  " + sp.getInt(this, "" + formattedDate))
            call_type = type


            // Mode 0 starts from the beginning and saves nothing when the dialog closes.
            Call_dialog(type, 0)


        })

        // The call action. The call is counted first. With SH_AUDIO_PLAY off, or SH_AUDIO_URL
        // empty, the number is dialled at once. Otherwise the required clip decides what happens
        // next.
        applyBtn.setOnClickListener(View.OnClickListener {
            if (Job_lib_Helper.isNetworkAvailable(this)) {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    Call_Count_to_server(this!!.jobs_Detail_List.jobid, type)
                    if (!sp.getBoolean(this, "SH_AUDIO_PLAY")) {

                        makeCall(type)

                    } else {
                        if (sp.getString(this, "SH_AUDIO_URL")
                                .equals("")
                        ) {
                            makeCall(type)

                        } else {


                            // The no-argument Handler binds to the current thread's looper, which
                            // is the main thread inside this click handler.
                            hdlr = Handler()
                            try {
                                // The button is disabled while the clip is prepared and enabled
                                // again on both outcomes below.
                                applyBtn.setEnabled(false)
                                applyBtn.setClickable(false)
                                prepareAudio(R.raw.job_lib_compusary)


                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            val today = Calendar.getInstance().time
                            val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                            val formattedDate = df.format(today)


                            println("Current t=> " + music!!.duration + "   @  " + sp.getInt(this, "" + formattedDate))

                            // If today's saved position is within 15 ms of the end, the clip
                            // counts as heard and the number is dialled. For a 30,000 ms clip,
                            // 29,990 > 29,985 dials at once. Otherwise Call_dialog opens in mode
                            // 1, resuming and saving the position.
                            if (music == null || sp.getInt(this, "" + formattedDate) > music!!.duration - 15) {
                                applyBtn.setEnabled(true)
                                applyBtn.setClickable(true)
                                makeCall(type)
                            } else {
                                applyBtn.setEnabled(true)
                                applyBtn.setClickable(true)
                                call_type = type


                                Call_dialog(type, 1)


                            }

                        }


                    }


                }


            } else {
                Job_lib_Helper.MY_TOAST_CENTER(this,
                    "இணைய இணைப்பை சரிபார்க்கவும்",
                    3)

            }

        })
        // The hint sentence has the chosen number inserted in it, and the button label is fixed to
        // "CALL".
        txtTitle.setText("இந்த வேலைவாய்ப்பில் கொடுக்கப்பட்டுள்ள இடம், கல்வித்தகுதி, அனுபவம், திறன், வயது வரம்பு இவை அனைத்திற்கும் நீங்கள் தகுதியுடையவர்களாக இருக்கும் பட்சத்தில் " + type + " என்ற எண்ணிற்கு தொடர்பு கொள்ளுங்கள்.")
        applyBtn.setText("CALL")
        // The qualification and skills here are the bullet HTML built by Settext, so they are
        // parsed again for this dialog.
        if (this!!.jobs_Detail_List.qualification.length > 0) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                txtQualification.setText(Html.fromHtml(this!!.jobs_Detail_List.qualification, Html.FROM_HTML_MODE_LEGACY))
            } else {

                txtQualification.setText(Html.fromHtml(this!!.jobs_Detail_List.qualification))
            }
            txtQualification.setVisibility(View.VISIBLE)
        } else {
            txtQualification.setVisibility(View.GONE)
            tqualification.setVisibility(View.GONE)
        }

        if (this!!.jobs_Detail_List.skills.length > 0) {


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                txtSkills.setText(Html.fromHtml(this!!.jobs_Detail_List.skills, Html.FROM_HTML_MODE_LEGACY))
            } else {

                txtSkills.setText(Html.fromHtml(this!!.jobs_Detail_List.skills))
            }

            txtSkills.setVisibility(View.VISIBLE)
        } else {
            txtSkills.setVisibility(View.GONE)
            tskills.setVisibility(View.GONE)
        }


        if (this!!.jobs_Detail_List.location.length > 0) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                txtLocation.setText(Html.fromHtml(this!!.jobs_Detail_List.candidates_apply_location, Html.FROM_HTML_MODE_LEGACY))
            } else {

                txtLocation.setText(Html.fromHtml(this!!.jobs_Detail_List.candidates_apply_location))
            }
            txtLocation.setVisibility(View.VISIBLE)
            // Tapping swaps the text for a bulleted list of every entry in candloc. When candloc
            // holds seven or fewer entries, the tap changes nothing.
            txtLocation.setOnClickListener {

                var html = StringBuilder()
                val asize = candloc!!.size
                if (asize > 7) {
                    for (i in 0 until asize) {
                        html.append("&nbsp; &#9930; &nbsp;" + candloc!!.get(i))
                        if (i < asize - 1) html.append("<br><br>")

                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        txtLocation.setText(Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY))
                    } else {

                        txtLocation.setText(Html.fromHtml(html.toString()))
                    }
                }

            }
        } else {
            txtLocation.setVisibility(View.GONE)
            tLocation.setVisibility(View.GONE)

        }



        dialog.show()
    }

    /**
     * Runs the detail request only when a network is available. Otherwise a retry dialog offers
     * another attempt.
     */
    private fun call_load() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {

            Load_Job_List()


        } else {

            Job_lib_Helper.Network_Retry_Dialog(this, "No Internet Connection", "இணைய இணைப்பை சரிபார்க்கவும்", "மீண்டும் முயற்சிக்கவும்")
            Job_lib_Helper.retry_crd.setOnClickListener(View.OnClickListener {
                Job_lib_Helper.filter_dialog.dismiss()


                // Retry re-enters this same check, so the dialog returns until a connection
                // exists.
                call_load()


            })


        }


    }

    /**
     * Fetches related-jobs page related_job_load for job_id and appends the plain job rows to the
     * shared list.
     */
    private fun Load_Related_Job_List() {

        val Send_Action = HashMap<String, String>()
        Send_Action["action"] = "related_jobs"
        Send_Action["job_id"] = job_id
        Send_Action["load"] = related_job_load.toString()
        Send_Action["vcode"] = "48"
        Send_Action["user_type"] = "EMPLOYER"
        Send_Action["employee_id"] = ""
        // The device ANDROID_ID is read again for each page request.
        Send_Action["android_id"] = Settings.Secure.getString(
            contentResolver, Settings.Secure.ANDROID_ID
        )
        Send_Action["ad_purchase"] = "0"

        Log.e("Send_Action", Send_Action.toString())

        joblibApiService.getJobList(Send_Action).enqueue(object :
            Callback<Job_lib_Whole_JobList> {
            // A failed request hides the section and leaves isLoading unchanged, so a
            // scroll-started load that fails stops further paging.
            override fun onFailure(call: Call<Job_lib_Whole_JobList>?, t: Throwable) {

                related_job_lay.visibility = View.GONE

                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(
                call: Call<Job_lib_Whole_JobList>?,
                response: Response<Job_lib_Whole_JobList>
            ) {
                if (response.isSuccessful) {
                    Log.e("ReceiveR_success", "")
                    // A null body or null list throws here. An empty list marks the end by leaving
                    // isLoading true.
                    if (response.body()?.list!!.size != 0) {
                        // keep only real job entries, skipping ads and other special rows
                        for (k in response.body()?.list!!.indices) {

                            // These are substring tests, so any view_type containing "ad" anywhere
                            // is dropped, which already covers the last check in the list.
                            if (!response.body()?.list!![k].view_type.contains("ad")
                                && !response.body()?.list!![k].view_type.contains("rate_us")
                                && !response.body()?.list!![k].view_type.contains("rjobs")
                                && !response.body()?.list!![k].view_type.contains("single_image")
                                && !response.body()?.list!![k].view_type.contains("group_image")
                                && !response.body()?.list!![k].view_type.contains("brinoria_ad")
                            ) {

                                joblibJobs_list.add(response.body()!!.list!![k])
                            }


                        }

                        // A non-empty page counts as loaded even when every row was filtered out.
                        // The page number still advances and paging stays armed.
                        joblibJobListAdapter.notifyDataSetChanged()
                        isLoading = false
                        related_job_load += 1
                    } else {
                        isLoading = true
                    }


                    // The section is shown only when at least one job row has been collected
                    // across all pages so far.
                    if (joblibJobs_list.size > 0) related_job_lay.visibility =
                        View.VISIBLE else related_job_lay.visibility =
                        View.GONE
                } else {
                    Log.e("ReceiveR_failed", "")

                    // Any HTTP error stops paging and hides the section until a later reload
                    // re-arms it.
                    isLoading = true

                    related_job_lay.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Starts or resumes the player and sets up the time labels and seekbar. In mode 1 it first
     * seeks to the position saved under the day key.
     */
    private fun PLAY_Audio(txt: TextView, play: String, resumeMode: Int) {

        music.start()
        // The day string is all digits, so its integer value is positive and the saved position is
        // added to sTime, which the dismiss listener reset to 0.
        if (resumeMode == 1) {
            if (play.toInt() > 0) {
                // resume from the stored position for this track
                sTime += sp.getInt(
                    this,
                    play
                )
                music.seekTo(sTime)
            }
        }
        play_img.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.job_lib_ic_pause)
        )
        // Duration and current position are read after any seek, so the display starts from the
        // resumed point.
        eTime = music.duration
        sTime = music.currentPosition
        // The seekbar max is set only on the first play of a dialog, because replays from the
        // button keep the same clip.
        if (oTime == 0) {
            seekbar.max = eTime
            oTime = 1
        }

        // The total length goes to the dialog's start-time label. A 95,000 ms clip shows "01:35".
        var timeText = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(eTime.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(eTime.toLong()) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(eTime.toLong())
                    )
        )

        txt.text = timeText
        timeText =
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(sTime.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(sTime.toLong()) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(sTime.toLong())
                        )
            )
        songTime.text = timeText
        seekbar.progress = sTime
        // The first tick of UpdateSongTime runs 100 ms later and then keeps posting itself.
        hdlr.postDelayed(UpdateSongTime, 100)
    }

    /**
     * Long-press handler for the banner WebView. Returning true marks every long press as handled.
     */
    private fun checkWebBanner(view: View): Boolean {

        return true

    }

    /**
     * Playback is paused when the screen leaves the foreground. The dialog and the ticker stay in
     * place.
     */
    override fun onPause() {
        stopPlaying()
        super.onPause()
    }

    /**
     * Target of the player's prepared listener. The body is empty.
     */
    private fun prepareAudio(player: MediaPlayer) {

    }

    /**
     * Interface callbacks that this screen does not act on. Only Call_Single_Jobs has a body.
     */
    override fun Call_Server_to_List_Jobs() {

    }

    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {

    }
}
