package brinoria.jobs.career.placement.activity

import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details
import brinoria.jobs.career.placement.pojo.Job_lib_JobsList
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout

class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    /**
     * Reading any lateinit field before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var relatedJobsList: RecyclerView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var related_job_lay: LinearLayout
    lateinit var call_nw_crd: CardView
    lateinit var jobs_Detail_List: Job_lib_Job_Details
    /**
     * Created eagerly, unlike the lateinit fields, so it can be read while still empty.
     */
    var joblibJobs_list = ArrayList<Job_lib_JobsList>()
    var related_job_load = 0
    lateinit var job_layout: LinearLayout

    lateinit var joblibShimmer_frame_main: Job_lib_ShimmerFrameLayout

    //Media play
    lateinit var music: MediaPlayer
    lateinit var seekbar: SeekBar
    lateinit var songTime: TextView
    lateinit var play_img: ImageView
    lateinit var hdlr: Handler


    /**
     * Returns true for every view passed in.
     */
    private fun checkWebBanner(fe: View): Boolean {

        return true

    }

    /**
     * stopPlaying() runs on every pause, before the superclass handler, so playback is halted
     * whenever the activity leaves the foreground.
     */
    override fun onPause() {
        stopPlaying()
        super.onPause()
    }


    private fun prepareAudio(mpr: MediaPlayer) {

    }

    override fun Call_Server_to_List_Jobs() {

    }

    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {

    }

}
