package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout

class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {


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
    lateinit var play_img: ImageView
    lateinit var call_nw_crd: CardView
    lateinit var music: MediaPlayer
    private lateinit var endDateLay: LinearLayout
    private lateinit var startDateLay: LinearLayout
    private lateinit var examDateLay: LinearLayout

    lateinit var hdlr: Handler
    /**
     * Playback positions in milliseconds.
     */
    private var sTime = 0
    private var eTime = 0
    private var oTime = 0
    lateinit var seekbar: SeekBar
    lateinit var songTime: TextView

    private lateinit var sp: Job_lib_SharedPreference
    lateinit var related_job_lay: LinearLayout
    lateinit var relatedJobsList: RecyclerView


    private lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter
    var joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()

    /**
     * Counter and flag for paging related jobs.
     */
    private var related_job_load = 0
    private  var isLoading = false
    lateinit var layoutManager: LinearLayoutManager


    private var job_id: String = ""
    private var call_type: String = ""

    // JOBLIB
    private lateinit var joblibApiService: Job_lib_ApiServices
    private lateinit var joblibApiService_data: Job_lib_ApiServices
    private lateinit var tBottomphone: TextView
    private lateinit var infoText: TextView
    lateinit var jobs_Detail_List: Job_lib_Job_Details
    lateinit var joblibShimmer_frame_main: Job_lib_ShimmerFrameLayout
    private lateinit var whatsapp_lay: LinearLayout
    private lateinit var whatsapp_lay_top: LinearLayout
    private lateinit var whatsapp_parent_lay: LinearLayout
    private lateinit var whatsapp_parent_lay_top: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var date_card: CardView
    private lateinit var candloc: ArrayList<String>


    /**
     * Fetches the job by job_id. Only a response whose status is "active" fills the views and
     * reveals the layout. Anything else ends in a dialog whose only button leaves the screen.
     */
    private fun Load_Job_List() {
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
            override fun onFailure(call: Call<Job_lib_Job_Details>?, t: Throwable) {
                try {
                    // Job_lib_Helper.retry_crd and filter_dialog are read right after
                    // Network_Retry_Dialog, so they refer to the dialog just built. The button
                    // goes back instead of retrying.
                    Job_lib_Helper.Network_Retry_Dialog(this@Job_lib_Single_Job_View_Activity,"Jobs not found!","Something Went Wrong","Back to Home")
                    val retry_crd = Job_lib_Helper.retry_crd
                    retry_crd.setOnClickListener {
                        Job_lib_Helper.filter_dialog.dismiss()
                        this@Job_lib_Single_Job_View_Activity.onBackPressed()
                    }
                }catch (e:Exception){
                    // If the dialog cannot be built, a toast is shown and the screen is still
                    // left.
                    Job_lib_Helper.MY_TOAST_CENTER(this@Job_lib_Single_Job_View_Activity,"Something Went Wrong.. Try after some time",3)
                    this@Job_lib_Single_Job_View_Activity.onBackPressed()
                }
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(call: Call<Job_lib_Job_Details>?, response: Response<Job_lib_Job_Details>) {

                if (response.isSuccessful) {
                    jobs_Detail_List = response.body()!!
                    Log.e("Receive_Responce", response.body().toString())
                    // Any status other than "active" shows the server's description as the
                    // message.
                    if (jobs_Detail_List.status == "active") {
                        Settext()

                        relatedJobsList.getRecycledViewPool()
                        joblibJobListAdapter.notifyDataSetChanged();
                        // The list is emptied before Load_Related_Job_List refills it, so related
                        // jobs from an earlier load are not kept.
                        joblibJobs_list.clear()

                        Load_Related_Job_List()
                        // The shimmer is stopped and hidden, and the job layout is shown, only on
                        // this path. On every other path the layout stays hidden behind the
                        // dialog.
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
     * Polls playback every 100 ms once started. It keeps reposting itself even after the clip
     * ends, and it stops only when the dialog's dismiss listener removes it.
     */
    private val UpdateSongTime: Runnable = object : Runnable {
        override fun run() {
            sTime = music.currentPosition
            // Turns milliseconds into mm:ss. For example, 75300 ms is 1 whole minute and 75 - 60 =
            // 15 seconds, shown as "01:15".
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
            // Progress is set in milliseconds, so the seekbar's max has to be on the same
            // millisecond scale.
            seekbar.progress = sTime
            hdlr.postDelayed(this, 100)
            println("Current time => " + music.currentPosition + "   " + music.duration)
            // Within the last three seconds of the clip
            val duration1 = music.duration - 3000

            if (music.currentPosition >= duration1) {
                // Near the end with the player stopped, the time, seekbar and play icon go back to
                // their start state.
                if(!music.isPlaying){
                    songTime.text = "00:00"
                    seekbar.progress = 0
                    play_img.setImageDrawable(ContextCompat.getDrawable(this@Job_lib_Single_Job_View_Activity, R.drawable.job_lib_ic_play))
                }
                // The call button stays hidden while call_type is empty, even after the clip is
                // heard.
                if (call_type.length > 0) {
                    call_nw_crd.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Reports a call for this job and number. Failures and responses are only logged, and nothing
     * in the UI depends on the result.
     */
    private fun Call_Count_to_server(job_id: String, phone_no: String) {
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
        joblibApiService_data.Send_View_Count(params).enqueue(object : Callback<Job_lib_Job_Details> {
            override fun onFailure(call: Call<Job_lib_Job_Details>?, t: Throwable) {
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(call: Call<Job_lib_Job_Details>?, response: Response<Job_lib_Job_Details>) {
                Log.e("Receive_Responce", response.body().toString())
            }
        })

    }

    /**
     * Shows the audio dialog for a phone number. A filepath of 1 turns on saving the resume
     * position when the dialog is dismissed.
     */
    private fun Call_dialog(phone_no: String, filepath: Int) {
        val d = Dialog(this)
        // Requesting a no title dialog
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Setting the custom layout to the dialog
        d.setContentView(R.layout.job_lib_audio_play_dialog)

        // Setting the background transparent
        if (d.window != null) {
            d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val c: Date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val formattedDate: String = df.format(c)
        // Initializing the dialog views
        play_img = d.findViewById<View>(R.id.play_img) as ImageView
        call_nw_crd = d.findViewById<View>(R.id.call_nw_crd) as CardView
        songTime = d.findViewById<View>(R.id.songTime) as TextView
        val startTime = d.findViewById<View>(R.id.startTime) as TextView
        seekbar = d.findViewById<View>(R.id.seekbar) as SeekBar
        // Kept invisible rather than gone so the layout does not shift when UpdateSongTime reveals
        // it near the end of the clip.
        call_nw_crd.visibility = View.INVISIBLE
        try {
            // The first play uses the caller's filepath. A failure here is only printed, and the
            // dialog is still shown.
            PLAY_Audio(startTime, formattedDate, filepath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The count request is fire-and-forget and the call is dialled at once without waiting for
        // it.
        call_nw_crd.setOnClickListener { v: View? ->
            Call_Count_to_server(jobs_Detail_List.jobid, phone_no)
            makeCall(phone_no)

        }
        play_img.setOnClickListener { v: View? ->
            try {
                if (music.isPlaying) {
                    play_img.setImageDrawable(ContextCompat.getDrawable(this@Job_lib_Single_Job_View_Activity, R.drawable.job_lib_ic_play))
                    music.pause()
                } else {
                    // Replaying from the button always passes 0, not the filepath the dialog was
                    // opened with.
                    PLAY_Audio(startTime, formattedDate, 0)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Order matters here. The position is read and saved first, then polling is removed so
        // UpdateSongTime no longer touches the player, and only then is killMediaPlayer() called.
        d.setOnDismissListener { dialogInterface: DialogInterface? ->
            seekbar.progress = 0
            oTime = 0
            sTime = oTime
            eTime = oTime
            println("Current time => "+formattedDate)
            try {

                if (music != null) {
                    if (music.currentPosition > 0) {
                        println("Current time music pos=> "+ music.currentPosition)
                        // Resume position is kept only for filepath 1 and only when above 0. It is
                        // stored under the day string in yyyyMMdd form, so it is tied to the
                        // current day.
                        if (filepath == 1) {
                            sp.putInt(this, "" + formattedDate, music.currentPosition)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            hdlr.removeCallbacks(UpdateSongTime)
            killMediaPlayer()
        }
        // Display the newly initialized dialog
        d.setCancelable(true)
        // Back cancels the dialog, but a tap outside does not, so dismissal goes through the
        // listener above.
        d.setCanceledOnTouchOutside(false)
        d.show()
    }


}
