/*
 * Runs a full-screen job filter screen with eight tabs: personal details, job mode, skills,
 * location, category, work mode, qualification and experience. On start it fetches the option
 * lists one after another, each callback calling Load_Common with the next action, and after the
 * last one it re-clicks the open tab so that the tab redraws from the loaded data. Every list tab
 * copies its data into Common_List, which the shared adapter shows, and into Search_List, which
 * the search box filters; the adapter reports taps through Call_Single_Jobs, and that updates the
 * tab's count badge. The filter button joins the chosen ids into comma strings, shows a summary
 * dialog, and from there starts Job_lib_JobsMainActivity with those strings as extras. At most one
 * SH_* flag is set at a time, and both the replay and the search box read those flags.
 */
package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Common_Filter_Adapter
import brinoria.jobs.career.placement.api.Job_lib_ApiServices
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Category
import brinoria.jobs.career.placement.pojo.District
import brinoria.jobs.career.placement.pojo.Experience
import brinoria.jobs.career.placement.pojo.Job_Category
import brinoria.jobs.career.placement.pojo.Job_District
import brinoria.jobs.career.placement.pojo.Job_Experience
import brinoria.jobs.career.placement.pojo.Job_Qualification
import brinoria.jobs.career.placement.pojo.Job_Skils
import brinoria.jobs.career.placement.pojo.Job_Sub_Qualification
import brinoria.jobs.career.placement.pojo.Job_Type
import brinoria.jobs.career.placement.pojo.Job_Workmode
import brinoria.jobs.career.placement.pojo.Qualification
import brinoria.jobs.career.placement.pojo.Skils
import brinoria.jobs.career.placement.pojo.Sub_Qualification
import brinoria.jobs.career.placement.pojo.Type
import brinoria.jobs.career.placement.pojo.Workmode
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout

/**
 * Of the three Job_lib_My_Click_Listener callbacks, only Call_Single_Jobs does any work here; the
 * other two have empty bodies.
 */
class Job_lib_Job_Filter_Activity : AppCompatActivity(),Job_lib_My_Click_Listener {

    /**
     * These are the eight tab headers. default_value repaints them all when a tab is chosen, and
     * replayOpenTab clicks one of them in code.
     */
    private lateinit var gender_lay: LinearLayout
    private lateinit var job_mode_lay: LinearLayout
    private lateinit var skills_lay: LinearLayout
    private lateinit var location_lay: LinearLayout
    private lateinit var category_lay: LinearLayout
    private lateinit var workmode_lay: LinearLayout
    private lateinit var qualification_lay: LinearLayout
    private lateinit var experience_lay: LinearLayout
    /**
     * Holds the inflated personal view. It is shown only on the Personal tab; the other tabs use
     * recyclerView instead.
     */
    private lateinit var dynamic_content: LinearLayout

    /**
     * These are badges that show how many items are selected in each tab. Count_SET hides a badge
     * when its value is zero or less.
     */
    private lateinit var personal_count_txt: TextView
    private lateinit var job_mode_count_txt: TextView
    private lateinit var skills_count_txt: TextView
    private lateinit var location_count_txt: TextView
    private lateinit var category_count_txt: TextView
    private lateinit var workmode_count_txt: TextView
    private lateinit var qualification_count_txt: TextView
    private lateinit var experience_count_txt: TextView

    private lateinit var filter_btn: Button
    private lateinit var refresh_img: ImageView
    private lateinit var info_img: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Starts shimmering in onCreate. It stays visible while the lists load, because a tab whose
     * list is still empty leaves the visibilities as they are.
     */
    private lateinit var loadmore_Joblib_shimmer: Job_lib_ShimmerFrameLayout

    private lateinit var joblibApiService: Job_lib_ApiServices
    private lateinit var sp: Job_lib_SharedPreference
    /**
     * Nullable because the search listener can run before any tab has built an adapter, so that
     * listener checks for null before it notifies.
     */
    private var joblibJob_common_adapter: Job_lib_Job_Common_Filter_Adapter? = null
    private lateinit var searchview: SearchView
    private lateinit var qualification_spinner: Spinner
    private lateinit var toolbar: Toolbar
    /**
     * Counts the gender choice plus the marital choice, so it stays between 0 and 2 as long as
     * only the click handlers in Personal change it.
     */
    private var personal_count = 0
    private var job_mode_count = 0
    private var skills_count = 0
    private var location_count = 0
    private var category_count = 0
    private var workmode_count = 0
    private var qualification_count = 0
    private var experience_count = 0

    /**
     * male and female are kept mutually exclusive by the click handlers, and so are single and
     * married. All four false means no personal filter.
     */
    private var male = false
    private var female = false
    private var single = false
    private var married = false

    /**
     * Each server list is replaced as a whole by its fetch callback. A tab reads the list when it
     * is clicked, so a tab opened before its data arrives shows nothing until replayOpenTab clicks
     * it again.
     */
    private var job_type_list = ArrayList<Type>()
    /**
     * Each Selected_* list holds the ids picked in one tab. It is given to the adapter and read
     * back by Call_Single_Jobs and by the filter button.
     */
    private var Selected_job_type_list = ArrayList<String>()
    private var skils_list = ArrayList<Skils>()
    private var Selected_job_skill_list = ArrayList<String>()
    private var district_list = ArrayList<District>()
    private var Selected_job_district_list = ArrayList<String>()
    private var category_list = ArrayList<Category>()
    private var Selected_job_category_list = ArrayList<String>()
    private var workmode_list = ArrayList<Workmode>()
    private var Selected_job_workmode_list = ArrayList<String>()
    private var qualification_list = ArrayList<Qualification>()
    private var Selected_job_qualification_list = ArrayList<String>()
    private var experience_list = ArrayList<Experience>()
    private var Selected_job_experience_list = ArrayList<String>()
    /**
     * Holds only the courses of the qualification that the spinner chose last. Each getcourse
     * response replaces it.
     */
    private var sub_qualification_list = ArrayList<Sub_Qualification>()
    /**
     * Course names kept in step with the selected qualification ids. The summary shows these names
     * directly because sub_qualification_list may no longer contain courses picked under an
     * earlier qualification.
     */
    private var selectedQualification_name = ArrayList<String>()


    /**
     * Marks the open tab with 1. default_value sets every flag back to 0 before a tab handler sets
     * its own, so at most one flag is 1 at a time.
     */
    private var SH_SKILLS_CLICKED: Int = 0
    private var SH_LOCATION_CLICKED: Int = 0
    private var SH_CATEGORY_CLICKED: Int = 0
    private var SH_WORKMODE_CLICKED: Int = 0
    private var SH_EXPERIENCE_CLICKED: Int = 0
    private var SH_QUALIFICATION_CLICKED: Int = 0
    private var SH_JOBMODE_CLICKED: Int = 0
    private var SH_GENDERMODE_CLICKED: Int = 0

    /**
     * The list the current adapter shows. Search edits it in place, so it must stay the same
     * instance that was passed to the adapter. Search_List keeps the full copy for the open tab.
     */
    private var Common_List = ArrayList<HashMap<String, String>>()
    private val Search_List = ArrayList<HashMap<String, String>>()

    //Check Internet And Load
    private fun Check_nd_Load() {
        // When offline it shows the retry dialog, and retry restarts the whole load chain from
        // getjobtype. When online it does nothing, because the chain started in onCreate is still
        // running.
        val internet = Job_lib_Helper!!.isNetworkAvailable(this)
        if (!internet) {
            Job_lib_Helper!!.Network_Retry_Dialog(
                this,
                "No Internet Connection",
                "இணைய இணைப்பை சரிபார்க்கவும்",
                "மீண்டும் முயற்சிக்கவும்"
            )
            Job_lib_Helper!!.retry_crd.setOnClickListener {
                Job_lib_Helper!!.filter_dialog.dismiss()
                Load_Common("getjobtype", "")
            }
        }
    }

    //Item Count SET
    private fun Count_SET(count: Int, count_text: TextView) {
        // A positive count is written into the badge and the badge is shown; zero or a negative
        // value hides it.
        Log.e("=======", count.toString() + "")
        if (count > 0) {
            count_text.text = count.toString()
            count_text.visibility = View.VISIBLE
        } else {
            count_text.visibility = View.GONE
        }
    }

    //dynamic layout Qualification
    private fun Dynamic_Qualification(
        sel_id: String, icon: Int, dynamic_lay: LinearLayout,
        dynamic_list: ArrayList<String>
    ) {
        // Adds one summary section whose chips are the given strings. An empty list adds no
        // section at all, so no "Personal" or "Qualification" header appears without entries.
        if (dynamic_list.size > 0) {
            val factory = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dynamicview = factory.inflate(R.layout.job_lib_layout_dynamic_filter, null)
            val dynamic_clr_lay = dynamicview.findViewById<LinearLayout>(R.id.dynamic_clr_lay)
            val common_img = dynamicview.findViewById<ImageView>(R.id.common_img)
            val common_txt = dynamicview.findViewById<TextView>(R.id.common_txt)
            val common_dynamic_lay =
                dynamicview.findViewById<Job_lib_FlexboxLayout>(R.id.common_dynamic_lay)

            common_txt!!.text = sel_id
            common_img!!.setImageResource(icon)
            // Each section gets a colour strip from Job_lib_Helper.Random_Color, so colours can
            // change every time the dialog opens.
            dynamic_clr_lay!!.setBackgroundColor(Job_lib_Helper!!.Random_Color(this))

            //add dynamic view
            for (i in dynamic_list.indices) {
                try {
                    val itemInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = itemInflater.inflate(R.layout.job_lib_layout_dynamic_item, null)
                    val txt_title = itemView.findViewById<TextView>(R.id.txt_title)
                    // Each entry is URL-decoded as UTF-8 before display, so the '+' and %XX
                    // escapes of form encoding become plain characters; for example, "B.Sc+Maths"
                    // shows as "B.Sc Maths".
                    txt_title!!.text = URLDecoder.decode(dynamic_list[i], "UTF-8")
                    common_dynamic_lay!!.addView(itemView)
                    Log.e("======", URLDecoder.decode(dynamic_list[i], "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

            }
            dynamic_lay.addView(dynamicview)
        }
    }

    //dynamic layout
    private fun Dynamic_View(
        sel_id: String, sel_list: ArrayList<HashMap<String, String>>, sel_title: String,
        icon: Int, dynamic_lay: LinearLayout
    ) {
        // Adds one summary section that turns a comma-separated id string back into titles by
        // looking them up in sel_list. An empty sel_id adds nothing. A non-empty sel_id whose ids
        // are missing from sel_list still adds the header, with no chips.
        if (sel_id.length > 0) {

            val factory = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dynamicview = factory.inflate(R.layout.job_lib_layout_dynamic_filter, null)
            val dynamic_clr_lay = dynamicview.findViewById<LinearLayout>(R.id.dynamic_clr_lay)
            val common_img = dynamicview.findViewById<ImageView>(R.id.common_img)
            val common_txt = dynamicview.findViewById<TextView>(R.id.common_txt)
            val common_dynamic_lay =
                dynamicview.findViewById<Job_lib_FlexboxLayout>(R.id.common_dynamic_lay)

            common_txt!!.text = sel_title
            common_img!!.setImageResource(icon)
            dynamic_clr_lay!!.setBackgroundColor(Job_lib_Helper!!.Random_Color(this))

            // For example, "3,7" becomes ["3","7"]. Chips follow the order of the selection, not
            // the order of sel_list.
            val dynamic_ID_list = sel_id.split(",")
            for (i in dynamic_ID_list.indices) {
                for (j in sel_list.indices) {
                    // A token matches an entry by id or by title. Every matching entry adds its
                    // own chip, so duplicate ids or titles in sel_list give repeated chips. Both
                    // keys are always set by the maps built in Filter_Dialog.
                    if ((sel_list[j]["id"]!! == dynamic_ID_list[i] || sel_list[j]["title"]!! == dynamic_ID_list[i])) {
                        Log.e("======", sel_list[j]["title"].toString())
                        val itemInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val itemView = itemInflater.inflate(R.layout.job_lib_layout_dynamic_item, null)
                        val txt_title = itemView.findViewById<TextView>(R.id.txt_title)
                        txt_title!!.text = sel_list[j]["title"].toString()
                        common_dynamic_lay!!.addView(itemView)
                    }
                }
            }
            dynamic_lay.addView(dynamicview)
        }
    }

    /**
     * Receives the comma-joined ids from collect_ids (an empty string means nothing was chosen in
     * that tab) and builds a full-screen summary. The dialog's filter icon launches the results
     * screen.
     */
    private fun Filter_Dialog(
        job_id: String,
        skill_id: String,
        location_id: String,
        category_id: String,
        workmode_id: String,
        qualification_id: String,
        experience_id: String
    ) {
        // Submitting an empty query runs onQueryTextChange, which refills Common_List from
        // Search_List, so the list behind the dialog is unfiltered again.
        searchview!!.setQuery("", true)
        val directView = layoutInflater.inflate(R.layout.job_lib_job_filter_show_dialog, null)
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        dialog.setContentView(directView)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val dynamic_layout: LinearLayout = dialog.findViewById(R.id.dynamic_layout)!!
        val cancel_img: ImageView = dialog.findViewById(R.id.cancel_img)!!
        val filter_img: ImageView = dialog.findViewById(R.id.filter_img)!!

        cancel_img?.setOnClickListener {
            dialog.dismiss()
        }

        filter_img?.setOnClickListener {
            // The network is checked again on tap, because the dialog can stay open long after the
            // filter button was pressed.
            val internet = Job_lib_Helper!!.isNetworkAvailable(this)
            if (!internet) {
                Job_lib_Helper!!.MY_TOAST_CENTER(
                    this,
                    "இணைய இணைப்பை சரிபார்க்கவும்",
                    3
                )
            } else {
                // Results go to Job_lib_JobsMainActivity as Bundle extras. The ids are passed as
                // comma-separated strings, and "filter" and "salary" are always sent empty.
                val intent = Intent(this, Job_lib_JobsMainActivity::class.java)
                val bundle = Bundle()
                bundle.putString("filter", "")
                bundle.putString("skill", skill_id)
                // Gender is "0" for male only and "1" for female only. Otherwise, including when
                // neither is set, an empty string is sent.
                if (male and !female) {
                    bundle.putString("gender", "0")
                } else if (!male and female) {
                    bundle.putString("gender", "1")
                } else {
                    bundle.putString("gender", "")
                }
                // Marital status uses the same encoding: "0" for single only, "1" for married
                // only, and an empty string otherwise.
                if (single and !married) {
                    bundle.putString("marital_status", "0")
                } else if (!single and married) {
                    bundle.putString("marital_status", "1")
                } else {
                    bundle.putString("marital_status", "")
                }
                bundle.putString("district_wise", location_id)
                bundle.putString("qualification", qualification_id)
                bundle.putString("experience", experience_id)
                bundle.putString("salary", "")
                bundle.putString("mode", job_id)
                bundle.putString("job_cat", category_id)
                bundle.putString("workmode", workmode_id)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // The dialog view was just inflated, so this only makes sure the container starts with no
        // sections.
        dynamic_layout.removeAllViews()

        //Personal
        val gender_list = ArrayList<String>()
        // Gender and marital labels share one "Personal" section. If none of the four flags is
        // set, the list stays empty and Dynamic_Qualification leaves the section out.
        if (male and !female) {
            gender_list.add("Male")
        } else if (!male and female) {
            gender_list.add("Female")
        }
        // These rules match the bundle above, so the summary and the request agree.
        if (single && !married) {
            gender_list.add("Unmarried")
        }
        if (!single && married) {
            gender_list.add("Married")
        }
        //add dynamic view
        Dynamic_Qualification(
            "Personal",
            R.drawable.job_lib_ic_avatar,
            dynamic_layout,
            gender_list
        )

        //Job Mode
        val mlist = ArrayList<HashMap<String, String>>()
        // Each section needs an id-to-title map built from the loaded list. If that list never
        // loaded, the section shows only its header. Job mode titles use the english field.
        for (i in job_type_list.indices) {
            val type_hpm = java.util.HashMap<String, String>()
            type_hpm["id"] = job_type_list[i].id
            type_hpm["title"] = job_type_list[i].english
            mlist.add(type_hpm)
        }
        Dynamic_View(job_id, mlist, "Job Mode", R.drawable.job_lib_mode, dynamic_layout)

        //Skill
        val slist = ArrayList<HashMap<String, String>>()
        // Skills map their id to the skills text, so selected skill ids appear by name.
        for (i in skils_list.indices) {
            val skill_hpm = java.util.HashMap<String, String>()
            skill_hpm["id"] = skils_list[i].id
            skill_hpm["title"] = skils_list[i].skills
            slist.add(skill_hpm)
        }
        Dynamic_View(skill_id, slist, "Skills", R.drawable.job_lib_skills, dynamic_layout)

        //Locations
        val llist = ArrayList<HashMap<String, String>>()
        // Locations use district_id as the key, the same key that the Location tab gives to the
        // adapter, so the selected ids match here.
        for (i in district_list.indices) {
            val loc_hpm = java.util.HashMap<String, String>()
            loc_hpm["id"] = district_list[i].district_id
            loc_hpm["title"] = district_list[i].district
            llist.add(loc_hpm)
        }
        Dynamic_View(location_id, llist, "Job Location", R.drawable.job_lib_location, dynamic_layout)

        //Job Category
        val calist = ArrayList<HashMap<String, String>>()
        for (i in category_list.indices) {
            val cat_hpm = java.util.HashMap<String, String>()
            cat_hpm["id"] = category_list[i].id
            cat_hpm["title"] = category_list[i].job_cat
            calist.add(cat_hpm)
        }
        Dynamic_View(category_id, calist, "Job Category", R.drawable.job_lib_category, dynamic_layout)

        //Workmode
        val wlist = ArrayList<HashMap<String, String>>()
        for (i in workmode_list.indices) {
            val mode_hpm = java.util.HashMap<String, String>()
            mode_hpm["id"] = workmode_list[i].id
            mode_hpm["title"] = workmode_list[i].workmode
            wlist.add(mode_hpm)
        }
        Dynamic_View(workmode_id, wlist, "Work Mode", R.drawable.job_lib_workmode, dynamic_layout)

        //Qualification
        //add dynamic view
        Dynamic_Qualification(
            "Qualification",
            R.drawable.job_lib_qualification,
            dynamic_layout,
            selectedQualification_name
        )

        //Experience
        val explist = ArrayList<HashMap<String, String>>()
        for (i in experience_list.indices) {
            val exp_hpm = java.util.HashMap<String, String>()
            exp_hpm["id"] = experience_list[i].id
            exp_hpm["title"] = experience_list[i].experience
            explist.add(exp_hpm)
        }
        Dynamic_View(experience_id, explist, "Experience", R.drawable.job_lib_experience, dynamic_layout)

        dialog.show()
    }

    //Get Category SHARP
    private fun Get_Category(params: HashMap<String, String>) {
        // Fetches categories, then always continues the chain with getworkmode, whether the call
        // succeeds, returns an HTTP error or fails, so one bad list never stops the lists after
        // it.
        joblibApiService?.getCategory(params)?.enqueue(object : Callback<Job_Category?> {
            override fun onResponse(call: Call<Job_Category?>?, response: Response<Job_Category?>) {
                if (response.isSuccessful) {
                    // The list is cleared and then replaced by the response list; only a
                    // successful response changes category_list.
                    category_list.clear()
                    category_list = response.body()?.list!!
                }
                Load_Common("getworkmode", "")
            }

            override fun onFailure(call: Call<Job_Category?>?, t: Throwable) {
                Load_Common("getworkmode", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }
        })
    }

    //Get District SHARP
    private fun Get_District(params: HashMap<String, String>) {
        // Fetches districts, then continues the chain with getjobcat on every outcome.
        joblibApiService!!.getDistrict(params)?.enqueue(object : Callback<Job_District?> {
            override fun onFailure(call: Call<Job_District?>?, t: Throwable) {
                Load_Common("getjobcat", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(call: Call<Job_District?>?, response: Response<Job_District?>) {
                if (response.isSuccessful) {
                    district_list.clear()
                    district_list = response.body()?.list!!
                }
                Load_Common("getjobcat", "")
            }
        })
    }

    //Get Experience SHARP
    private fun Get_Experience(params: HashMap<String, String>) {
        // The last fetch in the chain. Both outcomes end in replayOpenTab instead of another
        // Load_Common call.
        joblibApiService!!.getExperience(params)?.enqueue(object : Callback<Job_Experience?> {
            // Last step of the chain. On failure the open tab is still replayed with the lists
            // that did load.
            override fun onFailure(call: Call<Job_Experience?>?, t: Throwable) {
                Log.e("TAG", "Got error : " + t.localizedMessage)
                replayOpenTab()
            }

            override fun onResponse(call: Call<Job_Experience?>?, response: Response<Job_Experience?>) {
                if (response.isSuccessful) {
                    experience_list.clear()
                    experience_list = response.body()?.list!!
                }
                replayOpenTab()
            }
        })
    }

    /** Clicks the open tab again so that it rebuilds its list from the lists loaded so far. */
    private fun replayOpenTab() {
        // The checks run in a fixed order, but only one flag can be 1, so the order never decides
        // between two tabs. If all flags are 0, nothing is clicked.
        if (1 == SH_SKILLS_CLICKED) {
            skills_lay!!.performClick()
        } else if (1 == SH_LOCATION_CLICKED) {
            location_lay!!.performClick()
        } else if (1 == SH_CATEGORY_CLICKED) {
            category_lay!!.performClick()
        } else if (1 == SH_WORKMODE_CLICKED) {
            workmode_lay!!.performClick()
        } else if (1 == SH_EXPERIENCE_CLICKED) {
            experience_lay!!.performClick()
        } else if (1 == SH_QUALIFICATION_CLICKED) {
            qualification_lay!!.performClick()
        } else if (1 == SH_JOBMODE_CLICKED) {
            job_mode_lay!!.performClick()
        } else if (1 == SH_GENDERMODE_CLICKED) {
            gender_lay!!.performClick()
        }
    }

    //Get Job Type SHARP
    private fun Get_Job_Type(params: HashMap<String, String>) {
        // First link of the chain, started by onCreate and by the retry buttons. Every outcome
        // moves on to getskills.
        joblibApiService!!.getJobType(params)
            ?.enqueue(object : Callback<Job_Type?> {
                override fun onFailure(call: Call<Job_Type?>?, t: Throwable) {
                    Load_Common("getskills", "")
                    Log.e("TAG", "Got error : " + t.localizedMessage)
                }

                override fun onResponse(call: Call<Job_Type?>?, response: Response<Job_Type?>) {
                    if (response.isSuccessful) {
                        job_type_list.clear()
                        job_type_list = response.body()?.list!!
                    }
                    Load_Common("getskills", "")
                }
            })
    }

    //Get Qualification SHARP
    private fun Get_Qualification(params: HashMap<String, String>) {
        // Fetches qualifications for the spinner, then continues with getexperience on every
        // outcome.
        joblibApiService!!.getQualification(params)
            ?.enqueue(object : Callback<Job_Qualification?> {
                override fun onFailure(
                    call: Call<Job_Qualification?>?,
                    t: Throwable
                ) {
                    Load_Common("getexperience", "")
                    Log.e("TAG", "Got error : " + t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<Job_Qualification?>?,
                    response: Response<Job_Qualification?>
                ) {
                    if (response.isSuccessful) {
                        qualification_list.clear()
                        qualification_list = response.body()?.list!!
                    }
                    Load_Common("getexperience", "")
                }
            })
    }

    //Get Skills SHARP
    private fun Get_Skill(params: HashMap<String, String>) {
        // Fetches skills, then continues with get_dist_count on every outcome.
        joblibApiService!!.getSkills(params)
            ?.enqueue(object : Callback<Job_Skils?> {
                override fun onFailure(call: Call<Job_Skils?>?, t: Throwable) {
                    Load_Common("get_dist_count", "")
                    Log.e("TAG", "Got error : " + t.localizedMessage)
                }

                override fun onResponse(call: Call<Job_Skils?>?, response: Response<Job_Skils?>) {
                    if (response.isSuccessful) {
                        skils_list.clear()
                        skils_list = response.body()?.list!!
                    }
                    Load_Common("get_dist_count", "")
                }
            })
    }

    //Get Sub-Qualification SHARP
    private fun Get_Sub_Qualification(params: HashMap<String, String>) {
        // Not part of the chain. It runs when the spinner picks a qualification, and a failure is
        // only logged, so the list keeps its previous courses.
        joblibApiService!!.getSubQualification(params)
            ?.enqueue(object : Callback<Job_Sub_Qualification?> {
                override fun onFailure(call: Call<Job_Sub_Qualification?>?, t: Throwable) {
                    Log.e("TAG", "Got error : " + t.localizedMessage)
                }

                override fun onResponse(
                    call: Call<Job_Sub_Qualification?>?,
                    response: Response<Job_Sub_Qualification?>
                ) {
                    // The response is ignored if the user has left the Qualification tab, so a
                    // late reply cannot replace another tab's list.
                    if (response.isSuccessful && 1 == SH_QUALIFICATION_CLICKED) {
                        Job_lib_Helper!!.Hide_Keyboard(
                            this@Job_lib_Job_Filter_Activity,
                            searchview
                        )
                        // The query is cleared after Search_List is emptied, so the listener
                        // empties Common_List before the new courses are added to it.
                        searchview!!.clearFocus()
                        searchview!!.setQuery("", true)
                        Search_List.clear()
                        sub_qualification_list.clear()
                        sub_qualification_list = response.body()?.list!!
                        Common_List.clear()
                        for (i in sub_qualification_list.indices) {
                            val hpm = java.util.HashMap<String, String>()
                            hpm["id"] = sub_qualification_list[i].id
                            hpm["title"] = sub_qualification_list[i].course
                            Common_List.add(hpm)
                        }
                        Search_List.addAll(Common_List)
                        // Course selections from every qualification go into the same
                        // Selected_job_qualification_list, so picks made under earlier spinner
                        // entries are kept.
                        joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                            Common_List,
                            Selected_job_qualification_list,
                            this@Job_lib_Job_Filter_Activity,
                            "job_qualification"
                        )
                        recyclerView.adapter = joblibJob_common_adapter
                    }
                }
            })
    }

    //Get WorkMode SHARP
    private fun Get_Workmode(params: HashMap<String, String>) {
        // Fetches work modes, then continues with getqualification on every outcome.
        joblibApiService!!.getWorkMode(params)?.enqueue(object : Callback<Job_Workmode?> {
            override fun onFailure(call: Call<Job_Workmode?>?, t: Throwable) {
                Load_Common("getqualification", "")
                Log.e("TAG", "Got error : " + t.localizedMessage)
            }

            override fun onResponse(
                call: Call<Job_Workmode?>?,
                response: Response<Job_Workmode?>
            ) {
                if (response.isSuccessful) {
                    workmode_list.clear()
                    workmode_list = response.body()?.list!!
                }
                Load_Common("getqualification", "")
            }
        })
    }

    //Common API loader
    private fun Load_Common(action: String, id: String) {

        // One entry point for every fetch. When offline, the retry button repeats the same action
        // with the same id, so the chain resumes where it stopped instead of starting over.
        val internet = Job_lib_Helper.isNetworkAvailable(this)
        if (!internet) {
                Job_lib_Helper.Network_Retry_Dialog(
                    this,
                    "No Internet Connection",
                    "இணைய இணைப்பை சரிபார்க்கவும்",
                    "மீண்டும் முயற்சிக்கவும்"
                )
                Job_lib_Helper!!.retry_crd.setOnClickListener {
                    Job_lib_Helper!!.filter_dialog.dismiss()
                    Load_Common(action,id)
                }
        } else {

            // Every request sends the same base parameters. Only "getcourse" adds one of its own,
            // the qualification id.
            val params = java.util.HashMap<String, String>()
            params["action"] = action
            params["vcode"] = "48"
            params["user_type"] = "EMPLOYER"
            params["employee_id"] = ""
            // The device's Settings.Secure.ANDROID_ID is sent with every request.
            val android_id =
                Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            params["android_id"] = android_id
            params["ad_purchase"] = "0"

            Log.e("Send_Action", params.toString() + "")
            // Maps the action name to its fetch method. An action that is not listed sends nothing
            // and ends the chain.
            when (action) {
                "getjobtype" -> {
                    Get_Job_Type(params)
                }
                "getskills" -> {
                    Get_Skill(params)
                }
                "get_dist_count" -> {
                    Get_District(params)
                }
                "getcourse" -> {
                    params["qualification"] = id
                    Get_Sub_Qualification(params)
                }
                "getjobcat" -> {
                    Get_Category(params)
                }
                "getqualification" -> {
                    Get_Qualification(params)
                }
                "getexperience" -> {
                    Get_Experience(params)
                }
                "getworkmode" -> {
                    Get_Workmode(params)
                }
            }
        }
    }

    //Gender
    private fun Personal() {
        // Builds the personal view again on each visit and restores its look from the four flags,
        // so leaving and re-entering the tab keeps the choices.
        val gender_view = layoutInflater.inflate(R.layout.job_lib_gender_layout, dynamic_content, false)
        val cmn_img = gender_view.findViewById<ImageView>(R.id.cmn_img)
        val male_img = gender_view.findViewById<ImageView>(R.id.male_img)
        val female_img = gender_view.findViewById<ImageView>(R.id.female_img)
        val single_img = gender_view.findViewById<ImageView>(R.id.single_img)
        val married_img = gender_view.findViewById<ImageView>(R.id.married_img)
        val male_crd = gender_view.findViewById<CardView>(R.id.male_crd)
        val female_crd = gender_view.findViewById<CardView>(R.id.female_crd)
        val single_crd = gender_view.findViewById<CardView>(R.id.single_crd)
        val married_crd = gender_view.findViewById<CardView>(R.id.married_crd)

        // Restores the gender highlight. When neither flag is set, the cards keep their look from
        // the layout.
        if (male) {
            Job_lib_Helper!!.Card_BG_Color(this, male_crd!!, R.color.jobs_lib_skyblue_thick)
            Job_lib_Helper!!.Card_BG_Color(this, female_crd!!, R.color.jobs_lib_white)
            male_img!!.setColorFilter(
                ContextCompat.getColor(this, R.color.jobs_lib_white),
                PorterDuff.Mode.SRC_IN
            )
            female_img!!.setColorFilter(
                ContextCompat.getColor(this, R.color.jobs_lib_pink_dark),
                PorterDuff.Mode.SRC_IN
            )
            cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_man))
        } else if (female) {
            Job_lib_Helper!!.Card_BG_Color(this, male_crd!!, R.color.jobs_lib_white)
            Job_lib_Helper!!.Card_BG_Color(this, female_crd!!, R.color.jobs_lib_pink_dark)
            male_img!!.setColorFilter(
                ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick),
                PorterDuff.Mode.SRC_IN
            )
            female_img!!.setColorFilter(
                ContextCompat.getColor(this, R.color.jobs_lib_white),
                PorterDuff.Mode.SRC_IN
            )
            cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_woman))
        }

        male_crd!!.setOnClickListener {
            //male
            if (male) {
                // Tapping a selected gender turns it off and lowers the count. Tapping the other
                // one swaps them, and the count stays the same: with female picked and a count of
                // 1, a male tap subtracts 1 for female and adds 1, leaving 1.
                male = false
                personal_count--
                Job_lib_Helper!!.Card_BG_Color(this, male_crd, R.color.jobs_lib_white)
                male_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick),
                    PorterDuff.Mode.SRC_IN
                )
                female_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_pink_dark),
                    PorterDuff.Mode.SRC_IN
                )
                cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_male_female))
            } else {
                male = true
                if (female) {
                    personal_count--
                }
                personal_count++
                Job_lib_Helper!!.Card_BG_Color(this, male_crd, R.color.jobs_lib_skyblue_thick)
                male_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_white),
                    PorterDuff.Mode.SRC_IN
                )
                female_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_pink_dark),
                    PorterDuff.Mode.SRC_IN
                )
                cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_man))
                Job_lib_Helper!!.Zoom_Anime(cmn_img!!)
            }
            // Whichever branch ran, female ends up cleared, which keeps the two genders exclusive.
            female = false
            Job_lib_Helper!!.Card_BG_Color(this, female_crd!!, R.color.jobs_lib_white)
            Count_SET(personal_count, personal_count_txt)
        }

        female_crd!!.setOnClickListener {
            //female
            if (female) {
                female = false
                // The female handler mirrors the male one and always ends with male cleared and
                // the male icon back to its unselected tint.
                personal_count--
                Job_lib_Helper!!.Card_BG_Color(this, female_crd, R.color.jobs_lib_white)
                female_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_pink_dark),
                    PorterDuff.Mode.SRC_IN
                )
                cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_male_female))
            } else {
                female = true
                if (male) {
                    personal_count--
                }
                personal_count++
                Job_lib_Helper!!.Card_BG_Color(this, female_crd, R.color.jobs_lib_pink_dark)
                female_img!!.setColorFilter(
                    ContextCompat.getColor(this, R.color.jobs_lib_white),
                    PorterDuff.Mode.SRC_IN
                )
                cmn_img!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.job_lib_woman))
                Job_lib_Helper!!.Zoom_Anime(cmn_img!!)
            }
            male_img!!.setColorFilter(
                ContextCompat.getColor(this, R.color.jobs_lib_skyblue_thick),
                PorterDuff.Mode.SRC_IN
            )
            male = false
            Job_lib_Helper!!.Card_BG_Color(this, male_crd, R.color.jobs_lib_white)
            Count_SET(personal_count, personal_count_txt)
        }

        //marital Status
        if (single) {
            // Restores the marital highlight in the same way as gender. The icons are not tinted
            // here; only the cards are.
            Job_lib_Helper!!.Card_BG_Color(this, single_crd!!, R.color.jobs_lib_marital_select)
            Job_lib_Helper!!.Card_BG_Color(this, married_crd!!, R.color.jobs_lib_white)
        }

        if (married) {
            Job_lib_Helper!!.Card_BG_Color(this, single_crd!!, R.color.jobs_lib_white)
            Job_lib_Helper!!.Card_BG_Color(this, married_crd!!, R.color.jobs_lib_marital_select)
        }
        single_crd!!.setOnClickListener {
            //Single
            if (single) {
                single = false
                // Same counting as gender: tapping the other option moves the selection without
                // changing personal_count, and tapping the selected one removes it.
                personal_count--
                Job_lib_Helper!!.Card_BG_Color(this, single_crd!!, R.color.jobs_lib_white)
            } else {
                single = true
                if (married) {
                    personal_count--
                }
                personal_count++
                Job_lib_Helper!!.Card_BG_Color(this, single_crd!!, R.color.jobs_lib_marital_select)
                Job_lib_Helper!!.Zoom_Anime(single_img!!)
            }
            Job_lib_Helper!!.Card_BG_Color(this, married_crd!!, R.color.jobs_lib_white)
            // married is cleared after every single tap, so married stays false whether single was
            // just set or unset.
            married = false
            Count_SET(personal_count, personal_count_txt)
        }

        married_crd!!.setOnClickListener {  //Married Details
            if (married) {
                // Mirrors the single handler. The count stays within 0..2 because each pair adds
                // at most one.
                married = false
                personal_count--
                Job_lib_Helper!!.Card_BG_Color(this, married_crd!!, R.color.jobs_lib_white)
            } else {
                married = true
                if (single) {
                    personal_count--
                }
                personal_count++
                Job_lib_Helper!!.Card_BG_Color(this, married_crd!!, R.color.jobs_lib_marital_select)
                Job_lib_Helper!!.Zoom_Anime(married_img!!)
            }
            single = false
            Job_lib_Helper!!.Card_BG_Color(this, single_crd!!, R.color.jobs_lib_white)
            Count_SET(personal_count, personal_count_txt)
        }

        // Replaces whatever the container held, so only the fresh personal view is shown.
        dynamic_content!!.removeAllViews()
        dynamic_content.addView(gender_view)
    }

    //Collect ids of Selected_job_list
    private fun collect_ids(ids: ArrayList<String>): String {
        // Joins the ids with commas and drops the trailing comma: ["4","9"] becomes "4,9", and an
        // empty list gives "".
        return if (ids.isEmpty()) {
            ""
        } else {
            val sb = StringBuilder()
            for (i in ids.indices) {
                sb.append(ids[i]).append(",")
            }
            val joined = sb.toString()
            joined.substring(0, joined.length - 1)
        }
    }

    /**
     * Resets the shared tab state before a tab handler runs. It hides the keyboard, clears every
     * SH_* flag and Search_List, and paints the clicked header white with a line border while the
     * others get the tinted background.
     */
    private fun default_value(click_lay: LinearLayout) {
        Job_lib_Helper!!.Hide_Keyboard(this, searchview)
        searchview!!.clearFocus()
        // Search_List must be emptied before the empty query below runs, because that query
        // refills Common_List from Search_List and so leaves it empty. The tab handler then
        // refills both lists.
        Search_List.clear()
        SH_SKILLS_CLICKED = 0
        SH_LOCATION_CLICKED = 0
        SH_CATEGORY_CLICKED = 0
        SH_WORKMODE_CLICKED = 0
        SH_EXPERIENCE_CLICKED = 0
        SH_QUALIFICATION_CLICKED = 0
        SH_JOBMODE_CLICKED = 0
        SH_GENDERMODE_CLICKED = 0
        searchview!!.setQuery("", true)
        Job_lib_Helper!!.View_BG_Color(this, gender_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, skills_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, job_mode_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, location_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, category_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, workmode_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, qualification_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, experience_lay!!, R.color.jobs_lib_light_orange_tr)
        Job_lib_Helper!!.View_BG_Color(this, click_lay, R.color.jobs_lib_white)
        click_lay.setBackgroundResource(R.drawable.job_lib_bg_black_line)
    }

    /**
     * The search box is always expanded, has no submit button, and filters only through
     * onQueryTextChange.
     */
    private fun setupSearchView() {
        searchview!!.setIconifiedByDefault(false)
        searchview!!.isSubmitButtonEnabled = false
        searchview!!.queryHint = "Search..."
    }

    //Interface Implementation
    override fun Call_Single_Jobs(id: Int, single_job_id: String) {
        // The adapter calls this after a tap. Each count is read again from the size of its
        // Selected list, so the badge shows whatever the adapter changed, and unknown keys are
        // ignored.
        when (single_job_id) {
            "job_type" -> {
                job_mode_count = Selected_job_type_list.size
                Count_SET(job_mode_count, job_mode_count_txt)
            }
            "job_skills" -> {
                skills_count = Selected_job_skill_list.size
                Count_SET(skills_count, skills_count_txt)
            }
            "job_districts" -> {
                location_count = Selected_job_district_list.size
                Count_SET(location_count, location_count_txt)
            }
            "job_experience" -> {
                experience_count = Selected_job_experience_list.size
                Count_SET(experience_count, experience_count_txt)
            }
            "job_qualification" -> {
                qualification_count = Selected_job_qualification_list.size
                Count_SET(qualification_count, qualification_count_txt)

                // The int id is compared as a string with the course ids. The course name is added
                // or removed to mirror the toggle, so tapping course 12 once adds its name and
                // tapping it again removes it. Courses of other qualifications that are not loaded
                // now are not matched.
                for (i in sub_qualification_list.indices) {
                    if (id.toString() == sub_qualification_list[i].id) {
                        if (selectedQualification_name.contains(sub_qualification_list[i].course)) {
                            selectedQualification_name.remove(sub_qualification_list[i].course)
                        } else {
                            selectedQualification_name.add(sub_qualification_list[i].course)
                        }
                    }
                }

            }
            "job_workmode" -> {
                workmode_count = Selected_job_workmode_list.size
                Count_SET(workmode_count, workmode_count_txt)
            }
            "job_category" -> {
                category_count = Selected_job_category_list.size
                Count_SET(category_count, category_count_txt)
            }
        }
    }

    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {}

    override fun Call_Server_to_List_Jobs() {}

    /**
     * Sets up the views and listeners, opens the Personal tab, then shows the shimmer over it and
     * starts the load chain. The chain ends in replayOpenTab, which clicks Personal again to show
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_lib_activity_job_filter)

        gender_lay = findViewById(R.id.gender_lay)
        job_mode_lay = findViewById(R.id.job_mode_lay)
        skills_lay = findViewById(R.id.skills_lay)
        location_lay = findViewById(R.id.location_lay)
        category_lay = findViewById(R.id.category_lay)
        workmode_lay = findViewById(R.id.workmode_lay)
        qualification_lay = findViewById(R.id.qualification_lay)
        experience_lay = findViewById(R.id.experience_lay)
        dynamic_content = findViewById(R.id.dynamic_content)
        filter_btn = findViewById(R.id.filter_btn)
        refresh_img = findViewById(R.id.refresh_img)
        info_img = findViewById(R.id.info_img)

        personal_count_txt = findViewById(R.id.personal_count_txt)
        job_mode_count_txt = findViewById(R.id.job_mode_count_txt)
        skills_count_txt = findViewById(R.id.skills_count_txt)
        location_count_txt = findViewById(R.id.location_count_txt)
        category_count_txt = findViewById(R.id.category_count_txt)
        workmode_count_txt = findViewById(R.id.workmode_count_txt)
        qualification_count_txt = findViewById(R.id.qualification_count_txt)
        experience_count_txt = findViewById(R.id.experience_count_txt)
        recyclerView = findViewById(R.id.recyclerView)
        searchview = findViewById(R.id.searchview)
        qualification_spinner = findViewById(R.id.qualification_spinner)
        loadmore_Joblib_shimmer = findViewById(R.id.loadmore_shimmer)
        // The shimmer is started once here and only hidden or shown later, never stopped.
        loadmore_Joblib_shimmer.startShimmer()

        setupSearchView()

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        toolbar!!.title = "வடிகட்டல்"
        // A single API service is used for every fetch on this screen.
        joblibApiService = Job_lib_RetrofitAPI.getInstance()!!.getApiService()
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()

        //Actionbar Back
        toolbar!!.setNavigationOnClickListener {
            // The toolbar's back arrow does the same as the system back action.
            onBackPressed()
        }

        //Refresh
        refresh_img!!.setOnClickListener {
            // When online, the activity finishes and starts again with the same intent, which
            // drops every selection and runs the load chain again.
            val internet = Job_lib_Helper!!.isNetworkAvailable(this)
            if (!internet) {
                Job_lib_Helper!!.MY_TOAST_CENTER(
                    this,
                    "இணைய இணைப்பை சரிபார்க்கவும்",
                    3
                )
            } else {
                finish()
                startActivity(intent) //reload same page
            }
        }

        //Information Dialog
        info_img!!.setOnClickListener {
            Job_lib_Helper!!.showInfoDialog(
                this,
                "<b><meta charset=\"utf-8\"><font color=purple size=2>\n" +
                        "இப்பகுதியில் உங்கள் படிப்பு, தகுதி, அனுபவம், இருப்பிடம்\n" +
                        " ஆகியவற்றை அடிப்படையாக கொண்டு வேலை வாய்ப்புகளை \n" +
                        " வடிகட்டி கொள்ளலாம். இப்பகுதியில் வேலைவாய்ப்புகள் இல்லையெனில்,\n" +
                        "  முகப்பு பக்கத்தில் உள்ள அனைத்து வேலைவாய்ப்புகளையும் காண பகுதியை பார்த்து பயன்பெறுங்கள்.<br><br></font></b>"
            )
        }

        sp = Job_lib_SharedPreference()
        // The preference is written before the dialog is shown, so the introduction appears only
        // on the first visit.
        if (!sp.getBoolean(this, "IS_FILTER_FIRST_VISIT")) {
            sp.putBoolean(this, "IS_FILTER_FIRST_VISIT", true)
            Job_lib_Helper!!.showInfoDialog(
                this,
                "<b><meta charset=\"utf-8\"><font color=purple size=2>\n" +
                        "இப்பகுதியில் உங்கள் படிப்பு, தகுதி, அனுபவம், இருப்பிடம்\n" +
                        " ஆகியவற்றை அடிப்படையாக கொண்டு வேலை வாய்ப்புகளை \n" +
                        " வடிகட்டி கொள்ளலாம். இப்பகுதியில் வேலைவாய்ப்புகள் இல்லையெனில்,\n" +
                        "  முகப்பு பக்கத்தில் உள்ள அனைத்து வேலைவாய்ப்புகளையும் காண பகுதியை பார்த்து பயன்பெறுங்கள்.<br><br></font></b>"
            )
        }


        //Gender
        gender_lay!!.setOnClickListener { v: View? ->
            default_value(gender_lay!!)
            // The Personal tab needs no server data, so it always hides the list, search box,
            // spinner and shimmer and shows the personal view.
            SH_GENDERMODE_CLICKED = 1

            recyclerView.visibility = View.GONE
            searchview.visibility = View.GONE
            dynamic_content.visibility = View.VISIBLE
            qualification_spinner!!.visibility = View.GONE
            loadmore_Joblib_shimmer?.visibility = View.GONE

            Personal()
        }

        //Job Mode
        job_mode_lay!!.setOnClickListener { v: View? ->
            default_value(job_mode_lay!!)
            // When the list is still empty (loading or failed), visibilities stay as they are and
            // only the offline check runs. The adapter is still set, and a later replay fills it.
            SH_JOBMODE_CLICKED = 1
            if (!job_type_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in job_type_list.indices) {
                val type_hpm = java.util.HashMap<String, String>()
                type_hpm["id"] = job_type_list[i].id
                type_hpm["title"] = job_type_list[i].english
                Common_List.add(type_hpm)
            }
            // Search_List was emptied by default_value, so addAll gives exactly this tab's items.
            Search_List.addAll(Common_List)
            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_type_list,
                this,
                "job_type"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //skill
        skills_lay!!.setOnClickListener { v: View? ->
            default_value(skills_lay!!)
            // Skills follow the same pattern as job mode, with the skills text as the title.
            SH_SKILLS_CLICKED = 1
            if (!skils_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in skils_list.indices) {
                val skill_hpm = java.util.HashMap<String, String>()
                skill_hpm["id"] = skils_list[i].id
                skill_hpm["title"] = skils_list[i].skills
                Common_List.add(skill_hpm)
            }
            Search_List.addAll(Common_List)
            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_skill_list,
                this,
                "job_skills"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //Location
        location_lay!!.setOnClickListener { v: View? ->
            default_value(location_lay!!)
            // Locations also store english_title, which the search box checks only for this tab
            // and for Category.
            SH_LOCATION_CLICKED = 1
            if (!district_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in district_list.indices) {
                val loc_hpm = java.util.HashMap<String, String>()
                loc_hpm["id"] = district_list[i].district_id
                loc_hpm["title"] = district_list[i].district
                // The english name is never displayed; it is kept only for searching.
                loc_hpm["english_title"] = district_list[i].district_english
                Common_List.add(loc_hpm)
            }
            Search_List.addAll(Common_List)
            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_district_list,
                this,
                "job_districts"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //Category
        category_lay!!.setOnClickListener { v: View? ->
            default_value(category_lay!!)
            // Categories also keep an english title, so searching in either language finds the
            // entry.
            SH_CATEGORY_CLICKED = 1
            if (!category_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in category_list.indices) {
                val cat_hpm = java.util.HashMap<String, String>()
                cat_hpm["id"] = category_list[i].id
                cat_hpm["title"] = category_list[i].job_cat
                cat_hpm["english_title"] = category_list[i].job_cat_english
                Common_List.add(cat_hpm)
            }
            Search_List.addAll(Common_List)

            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_category_list,
                this,
                "job_category"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //Workmode
        workmode_lay!!.setOnClickListener { v: View? ->
            default_value(workmode_lay!!)
            // Work modes follow the same pattern, with the workmode text as the title.
            SH_WORKMODE_CLICKED = 1
            if (!workmode_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in workmode_list.indices) {
                val mode_hpm = java.util.HashMap<String, String>()
                mode_hpm["id"] = workmode_list[i].id
                mode_hpm["title"] = workmode_list[i].workmode
                Common_List.add(mode_hpm)
            }
            Search_List.addAll(Common_List)
            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_workmode_list,
                this,
                "job_workmode"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //Experience
        experience_lay!!.setOnClickListener { v: View? ->
            default_value(experience_lay!!)
            // Experience follows the same pattern, with the experience text as the title.
            SH_EXPERIENCE_CLICKED = 1
            if (!experience_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                qualification_spinner!!.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            Common_List.clear()
            for (i in experience_list.indices) {
                val exp_hpm = java.util.HashMap<String, String>()
                exp_hpm["id"] = experience_list[i].id
                exp_hpm["title"] = experience_list[i].experience
                Common_List.add(exp_hpm)
            }

            Search_List.addAll(Common_List)

            //set filter adapter
            joblibJob_common_adapter = Job_lib_Job_Common_Filter_Adapter(
                Common_List,
                Selected_job_experience_list,
                this,
                "job_experience"
            )
            recyclerView.adapter = joblibJob_common_adapter
        }

        //Qualification
        qualification_lay!!.setOnClickListener { v: View? ->
            default_value(qualification_lay!!)
            // This tab fills the spinner rather than the list. The course list appears only when
            // Get_Sub_Qualification answers for the chosen qualification.
            SH_QUALIFICATION_CLICKED = 1
            if (!qualification_list.isEmpty()) {
                recyclerView.visibility = View.VISIBLE
                searchview.visibility = View.VISIBLE
                qualification_spinner.visibility = View.VISIBLE
                dynamic_content.visibility = View.GONE
                loadmore_Joblib_shimmer?.visibility = View.GONE
            } else {
                Check_nd_Load()
            }
            val course_list = ArrayList<String>()
            for (i in qualification_list.indices) {
                // course_list keeps the order of qualification_list, so a spinner position is also
                // a valid index into qualification_list.
                course_list.add(qualification_list[i].qualification )
            }
            val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item, course_list
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // After an adapter with items is set, a Spinner normally reports its first item as
            // selected, which loads the courses of the first qualification straight away.
            qualification_spinner!!.adapter = adapter
        }



        qualification_spinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // position indexes qualification_list directly, and the id of that qualification
                // is sent as the "qualification" parameter of getcourse.
                val id = qualification_list[position].id
                Load_Common("getcourse", id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }


        searchview!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters Search_List into Common_List in place, so the current adapter shows the
            // matches without being replaced.
            override fun onQueryTextChange(charText: String):  Boolean {
                // Matching is done in lowercase using the default locale, and the query is tested
                // as a substring of each entry.
                val charText = charText.lowercase(Locale.getDefault())
                Common_List.clear()
                // A blank or whitespace-only query restores every item of the tab.
                if (charText.trim { it <= ' ' }.isEmpty()) {
                    Common_List.addAll(Search_List)
                } else {
                    for (wp in Search_List) {
                        // For example, "sal" matches the title "Sales". Entries whose "title" key
                        // is missing become the string "null" and can still match.
                        if (wp["title"].toString().lowercase(Locale.getDefault())
                                .contains(charText)
                        ) {
                            Common_List.add(wp)
                        } else if ((SH_LOCATION_CLICKED == 1) or (SH_CATEGORY_CLICKED == 1)) {
                            if (wp["english_title"].toString().lowercase(Locale.getDefault())
                                    .contains(charText)
                            ) {
                                Common_List.add(wp)
                            }
                        }
                    }
                }
                if (joblibJob_common_adapter != null) {
                    joblibJob_common_adapter!!.notifyDataSetChanged()
                }
                // Returning false lets the SearchView go on with its own handling.
                return false
            }
        })

        //Filter Button
        filter_btn!!.setOnClickListener { v: View? ->
            if ((Selected_job_type_list.size == 0) and (Selected_job_skill_list.size == 0)
                and (Selected_job_district_list.size == 0) and (Selected_job_category_list.size == 0)
                and (Selected_job_workmode_list.size == 0) and (Selected_job_qualification_list.size == 0)
                and (Selected_job_experience_list.size == 0) and !male and !female and !single and !married
            ) {

                // With nothing chosen in any tab and no personal flag set, a toast is shown
                // instead of the summary dialog.
                Job_lib_Helper!!.MY_TOAST_CENTER(
                    this,
                    "Choose atleast any one Filter",
                    3
                )
            } else {
                // Each tab's selection is joined into a comma string before the dialog gets it,
                // and an empty tab passes "".
                Filter_Dialog(
                    collect_ids(Selected_job_type_list),
                    collect_ids(Selected_job_skill_list),
                    collect_ids(Selected_job_district_list),
                    collect_ids(Selected_job_category_list),
                    collect_ids(Selected_job_workmode_list),
                    collect_ids(Selected_job_qualification_list),
                    collect_ids(Selected_job_experience_list)
                )
            }
        }

        //Default Gender _click event
        gender_lay!!.performClick()
        // The Personal tab was clicked first so that its flag is set. These lines then cover it
        // with the shimmer until the load chain ends and replayOpenTab clicks it again.
        loadmore_Joblib_shimmer.visibility = View.VISIBLE
        dynamic_content!!.visibility = View.GONE
        recyclerView.visibility = View.GONE
        searchview.visibility = View.GONE
        qualification_spinner!!.visibility = View.GONE
        // Starts the chain: job type, skills, districts, categories, work modes, qualifications
        // and experience, in that order.
        Load_Common("getjobtype", "")
    }
}
