package brinoria.jobs.career.placement.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.IOException
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout

class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {

    private var job_id = ""
    private var related_job_load: Int = 0
    private var isLoading: Boolean = false

    lateinit var layoutManager: LinearLayoutManager
    lateinit var jobs_Detail_List: Job_lib_Job_Details
    var joblibJobs_list = ArrayList<Job_lib_JobsList>()

    private lateinit var txtStarting: TextView
    private lateinit var txtEnding: TextView
    private lateinit var txtExamDate: TextView
    private lateinit var startDateLay: LinearLayout
    private lateinit var endDateLay: LinearLayout
    private lateinit var examDateLay: LinearLayout
    private lateinit var divider2: View

    lateinit var relatedJobsList: RecyclerView
    private lateinit var txtCities: TextView
    private lateinit var txtSkills: TextView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var txtQualification: TextView

    private lateinit var txtjobLocation: TextView
    lateinit var joblibShimmer_frame_main: Job_lib_ShimmerFrameLayout

    lateinit var music: MediaPlayer
    lateinit var play_img: ImageView
    lateinit var hdlr: Handler
    lateinit var job_layout: LinearLayout
    lateinit var call_nw_crd: CardView
    /**
     * Reloads the screen for another job picked from the related list. When offline, only a toast
     * is shown and the current job stays on screen.
     */
    override fun Call_Single_Jobs(pos: Int, single_job_id: String) {
        if (!Job_lib_Helper.isNetworkAvailable(this@Job_lib_Single_Job_View_Activity)) {
            Job_lib_Helper.MY_TOAST_CENTER(
                this@Job_lib_Single_Job_View_Activity,
                "இணைய இணைப்பை சரிபார்க்கவும்", 3
            )
        } else {
            // Related-job paging starts again from zero for the new job.
            related_job_load = 0
            relatedJobsList.r1(0)
            joblibShimmer_frame_main.startShimmer()
            joblibShimmer_frame_main.setVisibility(View.VISIBLE)
            job_layout.setVisibility(View.GONE)
            // The shimmer stands in for the pull-to-refresh spinner, so the spinner is stopped.
            swipeRefreshLayout.setRefreshing(false)
            // The new id must be stored before call_load() so the load fetches this job and not
            // the previous one.
            this.job_id = single_job_id
            call_load()
        }
    }


    /**
     * Fills a field and shows it, or hides it when the text is empty. The same rule applies to its
     * optional label and, for the three date fields, to their row layouts.
     */
    private fun check(txt: String, txtView: TextView, llLayout: TextView?) {
        if (txt.isNotEmpty()) {
            // These four fields arrive as HTML markup and are rendered as rich text. All other
            // fields are shown as trimmed plain text.
            if (txtView == txtSkills || txtView == txtQualification || txtView == txtCities || txtView == txtjobLocation) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtView.text = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION") txtView.text = Html.fromHtml(txt)
                }
            } else {
                var txt1 = txt
                txt1 = txt1.trim()
                txtView.text = txt1
            }

            txtView.visibility = View.VISIBLE


            llLayout?.visibility = View.VISIBLE
            when (txtView) {
                txtStarting -> startDateLay.visibility = View.VISIBLE
                txtEnding -> endDateLay.visibility = View.VISIBLE
                txtExamDate -> {
                    examDateLay.visibility = View.VISIBLE
                    // The divider is tied to the exam date row, so it appears only when an exam
                    // date exists.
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

    private fun checkEmail(stEmail: String, llLayout: Job_lib_FlexboxLayout, txtView: TextView) {


        // Cleared first so that calling this again does not stack duplicate address views.
        llLayout.removeAllViews()
        if (stEmail.isNotEmpty()) {
            val result = stEmail.split(",").toTypedArray()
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
                    // Each listener keeps its own copy of the index, so tapping a view mails that
                    // entry's address.
                    val index = i
                    textView.setOnClickListener {
                        val email = Intent(Intent.ACTION_SEND)
                        email.setType("plain/text")
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(result[index]))
                        startActivity(Intent.createChooser(email, "Send mail..."))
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
     * Works like checkEmail. Each number gets a tappable call label, and only the last one has no
     * trailing comma.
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
                    // The tap is reported to the server only when a network is available. The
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
     * Renders banner HTML with JavaScript on. An empty banner hides both the view and its label.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun checkWebBanner(text: String, llLayout: TextView, textView: WebView) {
        if (text.isNotEmpty()) {
            val webSettings = textView.settings
            webSettings.javaScriptEnabled = true

            textView.setOnLongClickListener { onWebBannerLongClick(it) }

            textView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                // Returning true stops the WebView from navigating itself. Every link opens
                // through the helper's custom tab instead.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Job_lib_Helper.custom_tabs(this@Job_lib_Single_Job_View_Activity, url)
                    return true
                }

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
        // If building the text throws, for example when the job details were never loaded, an
        // empty text is still passed to the share dialog.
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
     * Accessing music before it is first assigned throws. The outer catch makes this call a no-op
     * in that case.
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

    private fun prepareAudio(mp3: Int) {
        // The old player is released first so that only one instance holds audio resources.
        killMediaPlayer()
        music = MediaPlayer()
        music!!.setAudioStreamType(AudioManager.STREAM_MUSIC)

        val afd = resources.openRawResourceFd(mp3)
        try {
            music!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            // The descriptor can be closed once setDataSource has taken it.
            afd.close()
            music!!.prepare()
        } catch (e: IOException) {
            e.localizedMessage
        }

        music!!.setOnPreparedListener { mp -> onAudioPrepared(mp) }
    }

    private fun stopPlaying() {
        try {
            // Pauses rather than stops, so playback can resume from the same spot. The icon goes
            // back to play. Any failure, such as an uninitialized player, is ignored.
            if (music!!.isPlaying) {
                play_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_ic_play))
                music!!.pause()
            }
        } catch (e: Exception) {
        }
    }

    private fun makeCall(number: String) {
        // ACTION_VIEW with a tel: URI hands the number to whatever app handles tel: URIs.
        val intent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("tel:" + number)
        intent.data = data
        startActivity(intent)
    }


    private fun swipe_refresh() {
        // Marks a load in progress and restarts related-job paging. The shimmer then replaces the
        // refresh spinner.
        isLoading = true
        related_job_load = 0
        joblibShimmer_frame_main!!.startShimmer()
        joblibShimmer_frame_main!!.setVisibility(View.VISIBLE)
        job_layout!!.setVisibility(View.GONE)
        swipeRefreshLayout!!.setRefreshing(false)
        call_load()
    }

    private fun visible(view2: View) {
        view2.setVisibility(View.VISIBLE)
    }

}
