/*
 * Shows a list of string maps as tappable rows, each with a title and a left icon chosen by the
 * adapter's VIEW_TYPE. One view holder does the binding, the icon choice and the click handling,
 * and every row uses the same layout. For JOBCAT, JOBCAT_NEW and DISTRICT_SELECT, a checkbox is
 * shown and a tap flips the row's "is_shown" flag inside the list the adapter was given, so the
 * caller's list holds the selection afterwards. Each handled tap ends by sending a map of the
 * row's data, with the tapped view, to myInterface.Set_Data.
 */
package brinoria.jobs.career.placement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.databinding.JobsLibCustomYearSpinnerItemBinding
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.MY_TOAST_CENTER
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper.setTextViewDrawableColor

/**
 * Rows are read by the keys "title", "id", "position", "is_shown", "select_count", "category_id"
 * and "final_id". VIEW_TYPE is fixed for the adapter's lifetime and decides the icon and the click
 * behaviour for all rows.
 */
class Job_lib_Common_Spinner_Adapter(
    private val context: Context,
    private val list: ArrayList<HashMap<String, String>>,
    private val VIEW_TYPE: String,
    private val myInterface: Job_lib_My_Interface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * All rows share one layout, so a single constant view type is returned.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }


    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates DISTRICT_ViewHolder.
        val viewHolder = holder as DISTRICT_ViewHolder
        viewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = JobsLibCustomYearSpinnerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DISTRICT_ViewHolder(binding)
    }

    private inner class DISTRICT_ViewHolder(val binding: JobsLibCustomYearSpinnerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(position: Int) {

            // The click listener below reuses itemData and position, so the map sent on a tap
            // describes the row as it was when it was bound.
            val itemData = list[position]

            binding.text1.text = itemData["title"]
            // The row's "position" value, not its adapter index, is stored as the tag. The click
            // handler finds the row to toggle by comparing this tag with each entry's "position".
            itemView.tag = itemData["position"]
            binding.text1.tag = itemData["position"]

            // A VIEW_TYPE not listed here sets no icon and leaves the checkbox as the layout
            // defines it, and its taps fall to the plain branch of the click handler.
            when (VIEW_TYPE) {
                "EDUCATION","UG_DEGREE" ,"DEGREE"-> setTextViewDrawableColor(
                    binding.text1,
                    R.color.jobs_lib_drop_shadow_color,
                    R.drawable.job_lib_ic_school_black_24dp
                )

                "YEAR", "EXPERIENCE" -> setTextViewDrawableColor(
                    binding.text1,
                    R.color.jobs_lib_drop_shadow_color,
                    R.drawable.jobs_lib_ic_baseline_today_24
                )

                "MONTH" -> setTextViewDrawableColor(
                    binding.text1,
                    R.color.jobs_lib_drop_shadow_color,
                    R.drawable.jobs_lib_ic_baseline_date_range_24
                )

                "DISTRICT" -> setTextViewDrawableColor(
                    binding.text1,
                    R.color.jobs_lib_drop_shadow_color,
                    R.drawable.jobs_lib_ic_baseline_location_on_24
                )

                "JOBCAT", "JOBCAT_NEW" -> {
                    binding.itemCheckbox.visibility = View.VISIBLE
                    // Any value other than "0", including a missing key, shows as checked.
                    binding.itemCheckbox.isChecked = itemData["is_shown"] != "0"

                    setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_work_outline_24
                    )
                }

                "JOBTYPE" -> setTextViewDrawableColor(
                    binding.text1,
                    R.color.jobs_lib_drop_shadow_color,
                    R.drawable.jobs_lib_ic_baseline_work_outline_24
                )

                "DISTRICT_SELECT" -> {
                    binding.itemCheckbox.visibility = View.VISIBLE
                    binding.itemCheckbox.isChecked = itemData["is_shown"] != "0"

                    setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_location_on_24
                    )
                }

                "CITY" -> {
                    setTextViewDrawableColor(
                        binding.text1,
                        R.color.jobs_lib_drop_shadow_color,
                        R.drawable.jobs_lib_ic_baseline_my_location_24
                    )
                }
            }

            // A checkbox tap is passed on to the title, so both targets run the same toggle logic
            // with text1 as the clicked view.
            binding.itemCheckbox.setOnClickListener {
                binding.text1.performClick()
            }

            binding.text1.setOnClickListener {

                // selectVal first counts the rows whose "is_shown" is exactly "1", then moves by
                // one for the tapped row. For example, with 2 selected, checking another sends
                // COUNT "3" and unchecking one sends "1".
                if (VIEW_TYPE == "JOBCAT" || VIEW_TYPE == "JOBCAT_NEW") {
                    var selectVal = 0


                    for (t in list.indices) {

                        if (list[t]["is_shown"] == "1") selectVal += 1
                    }

                    for (s in list.indices) {
                        // Every entry whose "position" equals the tag is toggled, and Set_Data is
                        // called once per match.
                        if (it.tag.toString() == list[s]["position"]) {

                            if (list[s]["is_shown"] == "0") {
                                Log.e(
                                    "duplicateError===",
                                    selectVal.toString() + " == " + list[s]["select_count"]
                                )

                                selectVal += 1
                                list[s]["is_shown"] = "1"
                            } else {
                                selectVal -= 1
                                list[s]["is_shown"] = "0"
                            }
                            // Rebinding the row makes its checkbox show the new "is_shown" value.
                            notifyItemChanged(s)

                            Log.e(
                                "duplicateError===11",
                                selectVal.toString() + " == " + list[s]["select_count"]
                            )

                            // The row must hold "title", "id" and "category_id", or the !! throws.
                            // "FINAL_ID" is added only when the row has "final_id".
                            val mapitem: HashMap<String, Any> = HashMap<String, Any>()
                            mapitem["VIEW_TYPE"] = VIEW_TYPE
                            mapitem["TITLE"] = itemData["title"]!!
                            mapitem["POSTION"] = position.toString()
                            mapitem["ID"] = itemData["id"]!!
                            mapitem["CATEGORY_ID"] = itemData["category_id"]!!
                            if (itemData.contains("final_id")) {
                                mapitem["FINAL_ID"] = itemData["final_id"]!!
                            }
                            mapitem["COUNT"] = selectVal.toString()

                            myInterface.Set_Data(mapitem, "", it)
                        }
                    }


                } else if (VIEW_TYPE == "DISTRICT_SELECT") {
                    var selectVal = 0

                    for (t in list.indices) {
                        if (list[t]["is_shown"] == "1") selectVal += 1
                    }

                    for (s in list.indices) {
                        if (it.tag.toString() == list[s]["position"]) {

                            // A new selection is refused when three rows are already counted or
                            // when the row's own "select_count" is 3 or more. Deselecting is never
                            // limited.
                            if (list[s]["is_shown"] == "0") {
                                // At most three districts may be selected
                                if (selectVal >= 3 || list[s]["select_count"].toString().toInt() >= 3) {
                                    MY_TOAST_CENTER(
                                        context, "You already reached maximum level...", 2
                                    )
                                    // The click has already flipped the checkbox by itself, so
                                    // rebinding sets it back to unchecked from the unchanged
                                    // "is_shown".
                                    notifyItemChanged(s)
                                    return@setOnClickListener
                                }

                                selectVal += 1
                                list[s]["is_shown"] = "1"
                            } else {
                                selectVal -= 1
                                list[s]["is_shown"] = "0"
                            }
                            notifyItemChanged(s)
                            // Unlike the JOBCAT branch, only the title, adapter position, id and
                            // count are sent, with no category or final id.
                            val mapitem: HashMap<String, Any> = HashMap<String, Any>()
                            mapitem["VIEW_TYPE"] = VIEW_TYPE
                            mapitem["TITLE"] = itemData["title"]!!
                            mapitem["POSTION"] = position.toString()
                            mapitem["ID"] = itemData["id"]!!
                            mapitem["COUNT"] = selectVal.toString()

                            myInterface.Set_Data(mapitem, "", it)
                        }
                    }


                } else {
                    // Types without a checkbox never change the list. Each tap just reports the
                    // row's title, id and adapter position, and "title" and "id" must be present
                    // or the !! throws.
                    val mapitem: HashMap<String, Any> = HashMap<String, Any>()
                    mapitem["VIEW_TYPE"] = VIEW_TYPE
                    mapitem["TITLE"] = itemData["title"]!!
                    mapitem["POSTION"] = position.toString()
                    mapitem["ID"] = itemData["id"]!!
                    myInterface.Set_Data(mapitem, "", it)
                }
            }
        }
    }
}
