package brinoria.jobs.career.placement.activity

import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Multi_List_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.pojo.Job_lib_Whole_JobList

@Suppress("NAME_SHADOWING", "NAME_SHADOWING")

class Job_lib_Single_Job_View_Activity : AppCompatActivity(),
    Job_lib_My_Click_Listener {

    private lateinit var joblibApiService: Job_lib_ApiServices
    private var job_id: String = ""
    var related_job_load: Int = 0
    private lateinit var joblibJobListAdapter: Job_lib_Job_Multi_List_Adapter

    var joblibJobs_list: ArrayList<Job_lib_JobsList> = ArrayList()
    private var isLoading = false
    private lateinit var sp: Job_lib_SharedPreference
    private var eTime = 0
    private var sTime = 0
    private var oTime = 0

    private fun Load_Related_Job_List() {

        val Send_Action = HashMap<String, String>()
        Send_Action["action"] = "related_jobs"
        Send_Action["job_id"] = job_id
        Send_Action["load"] = related_job_load.toString()
        Send_Action["vcode"] = "48"
        Send_Action["user_type"] = "EMPLOYER"
        Send_Action["employee_id"] = ""
        Send_Action["android_id"] = Settings.Secure.getString(
            contentResolver, Settings.Secure.ANDROID_ID
        )
        Send_Action["ad_purchase"] = "0"

        Log.e("Send_Action", Send_Action.toString())

        joblibApiService.getJobList(Send_Action).enqueue(object :
            Callback<Job_lib_Whole_JobList> {
            // A network failure hides the section even when earlier pages were already shown.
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
                    // A null body or list throws here. A non-empty page advances the page counter
                    // and allows the next load. An empty page sets isLoading so no further pages
                    // are requested.
                    if (response.body()?.list!!.size != 0) {
                        // keep only real job entries, skipping ads and other special rows
                        for (k in response.body()?.list!!.indices) {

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

                        // The adapter is refreshed only after the whole page has been appended, so
                        // it redraws once per page.
                        joblibJobListAdapter.notifyDataSetChanged()
                        isLoading = false
                        related_job_load += 1
                    } else {
                        isLoading = true
                    }


                    // Visibility follows the accumulated list, not this page, so an empty later
                    // page keeps earlier results on screen.
                    if (joblibJobs_list.size > 0) related_job_lay.visibility =
                        View.VISIBLE else related_job_lay.visibility =
                        View.GONE
                } else {
                    Log.e("ReceiveR_failed", "")

                    // A server error also sets isLoading, blocking further page loads the same way
                    // an empty page does.
                    isLoading = true

                    related_job_lay.visibility = View.GONE
                }
            }
        })
    }


    private fun PLAY_Audio(txt: TextView, play: String, b: Int) {

        music.start()
        if (b == 1) {
            // play is both the preference key and a number. A non-numeric value throws
            // NumberFormatException.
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
        eTime = music.duration
        sTime = music.currentPosition
        // oTime makes the seekbar range be set only on the first call.
        if (oTime == 0) {
            seekbar.max = eTime
            oTime = 1
        }

        // Formats as mm:ss, e.g. 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05".
        var s = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(eTime.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(eTime.toLong()) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(eTime.toLong())
                    )
        )

        txt.text = s
        s =
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(sTime.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(sTime.toLong()) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(sTime.toLong())
                        )
            )
        songTime.text = s
        seekbar.progress = sTime
        // Schedules the UpdateSongTime refresh 100 ms later.
        hdlr.postDelayed(UpdateSongTime, 100)
    }


}
