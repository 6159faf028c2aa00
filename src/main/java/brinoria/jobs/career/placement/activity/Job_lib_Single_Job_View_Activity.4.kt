package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// This excerpt is one part of the Job_lib_Single_Job_View_Activity class. It covers the
// job detail screen's location list, the apply dialog and its audio and call steps, and
// the retry handling. The members this part uses and declares elsewhere are:
//   private fun Call_Count_to_server(jobId: String, type: String)
//   private fun Call_dialog(type: String, mode: Int)
//   private fun Load_Job_List()
//   private fun Load_Related_Job_List()
//   private fun makeCall(type: String)
//   private fun prepareAudio(rawId: Int)
//   val joblibJobs_list: ArrayList<Job_lib_JobsList>
//   val jobs_Detail_List: Job_lib_Job_Details
//   val layoutManager: LinearLayoutManager
//   val music: MediaPlayer
//   val relatedJobsList: RecyclerView
//   var hdlr: Handler
class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    private var call_type: String = ""
    private lateinit var sp: Job_lib_SharedPreference

    private var isLoading: Boolean = false
    private var txtSkills: TextView? = null
    private var txtQualification: TextView? = null
    private var tskills: TextView? = null
    private var tqualification: TextView? = null
    private var candloc: ArrayList<String>? = null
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

    private fun onMapClick(view: View) {
        if (Job_lib_Helper.isNetworkAvailable(this)) {

            // When no app handles ACTION_VIEW for this URI, startActivity throws, and the failure
            // is shown as a toast rather than ending the activity.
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

    private fun onCandlocClick(view: View) {

        ShowAll(this!!.candloc!!);

    }

    private fun Settext_With_Visibe_OR_Not(data: String, textview: TextView) {

        // This only ever hides the view. A view set GONE here is never made visible again by a
        // later call with non-blank text.
        if (data.trim().length == 0) {
            textview.visibility = View.GONE
        } else {
            textview.setText(data)
        }

    }

    /* to show  list data all of location  */
    private fun ShowAll(location: ArrayList<String>) {

        // A full-screen dialog with a transparent window background, so only the layout's own
        // background shows.
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.job_lib_job_more_location)
        val plus = dialog.findViewById<ImageView>(R.id.close_btn)
        plus.setOnClickListener { dialog.dismiss() }


        val lv = dialog.findViewById<ListView>(R.id.listview)

        val adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, location)

        lv.setTextFilterEnabled(true)
        lv.adapter = adapter
        dialog.show()
    }

    private fun addScrollerListener() {

        relatedJobsList!!.l(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The next related page loads only when no load is running, the list is non-empty
                // and a2() reports the last index. With 20 items the trigger is index 19. The size
                // check keeps an empty list from matching -1.
                if (!isLoading
                    && joblibJobs_list!!.size > 0 && layoutManager!!.a2() == joblibJobs_list!!.size - 1) {
                    Load_Related_Job_List()
                }
            }

        })

    }

    private fun applyDialog(type: String) {
        val dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.job_lib_apply_bottom_sheet)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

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


            // A new main-looper Handler replaces hdlr on every tap of the audio row.
            hdlr = Handler(Looper.getMainLooper())

            // The stored count is keyed by the local date as yyyyMMdd, so each calendar day starts
            // from a fresh key.
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val formattedDate = df.format(c)




            try {

                // Today's key holds zero and SH_AUDIO_PLAY is set: the compulsory clip is
                // prepared. A nonzero value for today, or the flag unset, prepares the first-time
                // clip instead.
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
            // call_type is set before Call_dialog, so the field already holds this type when the
            // dialog opens.
            call_type = type


            // The audio row opens the dialog with mode 0, while the apply button uses mode 1.
            Call_dialog(type, 0)


        })

        applyBtn.setOnClickListener(View.OnClickListener {
            if (Job_lib_Helper.isNetworkAvailable(this)) {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    Call_Count_to_server(this!!.jobs_Detail_List.jobid, type)
                    if (!sp.getBoolean(this, "SH_AUDIO_PLAY")) {

                        makeCall(type)

                    } else {
                        if (sp.getString(this, "SH_AUDIO_URL")
                                .contains("")
                        ) {
                            makeCall(type)

                        } else {


                            hdlr = Handler()
                            try {
                                // The button stays disabled only while the clip is prepared and
                                // the stored value is read; both branches below enable it again.
                                applyBtn.setEnabled(false)
                                applyBtn.setClickable(false)
                                prepareAudio(R.raw.job_lib_compusary)


                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            val c = Calendar.getInstance().time
                            val df = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                            val formattedDate = df.format(c)


                            println("Current t=> " + music!!.duration + "   @  " + sp.getInt(this, "" + formattedDate))

                            // The call goes straight through once the value stored under today's
                            // key is more than the clip duration minus 15. With a duration of
                            // 30000, a stored value of 29986 or more calls, and anything lower
                            // opens the dialog in mode 1. Both branches enable the button again.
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
        txtTitle.setText("இந்த வேலைவாய்ப்பில் கொடுக்கப்பட்டுள்ள இடம், கல்வித்தகுதி, அனுபவம், திறன், வயது வரம்பு இவை அனைத்திற்கும் நீங்கள் தகுதியுடையவர்களாக இருக்கும் பட்சத்தில் " + type + " என்ற எண்ணிற்கு தொடர்பு கொள்ளுங்கள்.")
        applyBtn.setText("CALL")
        if (this!!.jobs_Detail_List.qualification.length > 0) {

            // Html.FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the single-argument
            // fromHtml.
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
            txtLocation.setOnClickListener {

                var html = StringBuilder()
                val asize = candloc!!.size
                // Tapping expands the list only when there are more than seven entries; seven or
                // fewer leaves the text as it is. Each entry gets a leading symbol, with a blank
                // line between entries and none after the last.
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

    private fun call_load() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {

            Load_Job_List()


        } else {

            Job_lib_Helper.Network_Retry_Dialog(this, "No Internet Connection", "இணைய இணைப்பை சரிபார்க்கவும்", "மீண்டும் முயற்சிக்கவும்")
            // Retry dismisses the shared dialog and runs call_load again, which reopens the retry
            // dialog while still offline. This repeats until the network is back.
            Job_lib_Helper.retry_crd.setOnClickListener(View.OnClickListener {
                Job_lib_Helper.filter_dialog.dismiss()


                call_load()


            })


        }


    }

}
