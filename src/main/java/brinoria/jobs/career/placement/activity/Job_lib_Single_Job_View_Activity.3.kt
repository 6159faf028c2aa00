package brinoria.jobs.career.placement.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Job_Details

/**
 * Detail of single job
 */
class Job_lib_Single_Job_View_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {
    lateinit var jobs_Detail_List: Job_lib_Job_Details

    private lateinit var txtCompanyName: TextView
    private lateinit var txtPostedBy: TextView
    lateinit private var txtTitle : TextView
    private lateinit var txtQualification: TextView
    private lateinit var txtJobID: TextView
    private lateinit var txtPhone: Job_lib_FlexboxLayout
    private lateinit var txtBottomPhone: Job_lib_FlexboxLayout
    private lateinit var txtEmail: Job_lib_FlexboxLayout
    private lateinit var txtAddress: TextView
    private lateinit var txtSalary: TextView
    private lateinit var txtSalary_des: TextView
    private lateinit var txtStarting: TextView
    private lateinit var txtEnding: TextView
    private lateinit var txtCities: TextView
    private lateinit var infoText: TextView
    private lateinit var txtAgeLimit: TextView
    private lateinit var txtMaritalStatus: TextView
    private lateinit var txtExp: TextView
    private lateinit var txtGender: TextView
    private lateinit var txtHowToApply: TextView
    private lateinit var txtPostalAddress: TextView
    private lateinit var txtSelection: TextView
    private lateinit var txtSkills: TextView
    private lateinit var txtDetail: TextView
    private lateinit var txtWebsite: TextView
    private lateinit var txtWebsite2: TextView
    private lateinit var txtWorkmode: TextView
    private lateinit var txtFees: TextView
    private lateinit var txtExamDate: TextView
    private lateinit var txtExamCentre: TextView
    private lateinit var txtwebAddress: WebView
    private lateinit var texamcentre: TextView
    private lateinit var tgender: TextView
    private lateinit var tmaritalStatus: TextView
    private lateinit var twebaddress: TextView
    private lateinit var tjobLocation: TextView
    private lateinit var txtjobLocation: TextView
    private lateinit var job_city_title: TextView
    private lateinit var tqualification: TextView
    private lateinit var tphone: TextView
    private lateinit var tBottomphone: TextView
    private lateinit var taddress: TextView
    private lateinit var tdetail: TextView
    private lateinit var tsalary: TextView
    private lateinit var tstarting: TextView
    private lateinit var tending: TextView
    private lateinit var tagelimit: TextView
    private lateinit var texp: TextView
    private lateinit var twebsite: TextView
    private lateinit var twebsite2: TextView
    private lateinit var tfees: TextView
    private lateinit var tpostaladdress: TextView
    private lateinit var tselection: TextView
    private lateinit var tskills: TextView

    private lateinit var vancancy_title: TextView
    private lateinit var vacancy_count_txt: TextView
    private lateinit var thowtoapply: TextView
    private lateinit var texamdate: TextView
    private lateinit var temail: TextView
    private lateinit var txtbadge: TextView
    private lateinit var tphone_reason: TextView
    private lateinit var bphone_reason: TextView
    private lateinit var divider1:View
    private lateinit var divider2:View
    private lateinit var date_card:CardView
    private lateinit var address_crd:CardView
    private lateinit var txtJobType:TextView
    private lateinit var startDateLay:LinearLayout
    private lateinit var endDateLay:LinearLayout
    private lateinit var examDateLay:LinearLayout

    /**
     * Reused across binds; only filled when the apply-location list has more than seven entries.
     */
    private var candloc: ArrayList<String>? = ArrayList()
    private lateinit var whatsapp_lay_top: LinearLayout
    private lateinit var whatsapp_lay: LinearLayout
    private lateinit var whatsapp_parent_lay: LinearLayout
    private lateinit var whatsapp_parent_lay_top: LinearLayout

    /**
     * Bind data
     */
    private fun Settext() {
        // jobs_Detail_List must be assigned before this runs. Several fields are rewritten in
        // place while binding, so later checks see the rewritten values.
        Settext_With_Visibe_OR_Not(jobs_Detail_List.jobtitle, txtTitle)
        Settext_With_Visibe_OR_Not(jobs_Detail_List.employer, txtCompanyName)
        Settext_With_Visibe_OR_Not(jobs_Detail_List.tags, txtbadge)
        txtJobID.text = jobs_Detail_List.jobid
        // The literal string "null" is shown as empty.
        txtPostedBy.text = if (jobs_Detail_List.inby=="null") "" else jobs_Detail_List.inby
        if(jobs_Detail_List.examdate.trim().isEmpty()){
            examDateLay.visibility =View.GONE
            divider2.visibility=View.GONE
        }else{
            examDateLay.visibility =View.VISIBLE
            divider2.visibility=View.VISIBLE
            txtExamDate.text=jobs_Detail_List.examdate

        }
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
        // This test runs before the "0000" dates are blanked further down, so a zero date still
        // counts as present for the card.
        if (jobs_Detail_List.starting.trim().isEmpty() && jobs_Detail_List.enddate.trim().isEmpty()){
            date_card.visibility=View.GONE
        }else{
            date_card.visibility=View.VISIBLE
        }

        //City Name text
        if (jobs_Detail_List.location.trim().isEmpty()){
            job_city_title.visibility=View.GONE
            txtCities.visibility=View.GONE
        }else{
            txtCities.text=jobs_Detail_List.location
        }

        // VACANCY COUNT
        if (jobs_Detail_List.noofvancancy.trim().isEmpty()){
            vancancy_title.visibility=View.GONE
            vacancy_count_txt.visibility=View.GONE
        }else{
            vancancy_title.visibility=View.VISIBLE
        }
        // Numbers are split on ",", and each one gets a child view in both the top and the bottom
        // container. The containers are emptied first so a repeated bind does not duplicate
        // entries.
        if (jobs_Detail_List.whatsapp_number.isNotEmpty()){
            var whatsapppplit = jobs_Detail_List.whatsapp_number.split(",")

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
            txtbadge.visibility= View.VISIBLE
            txtbadge.text = jobs_Detail_List.tags
            Job_lib_Helper.Zoom_Animation(txtbadge, "scaleY")
            Job_lib_Helper.Zoom_Animation(txtbadge, "scaleX")
        }
        //Salary Disc text
        if (jobs_Detail_List.salary_remarks.isNotEmpty()) {
            txtSalary_des.visibility= View.VISIBLE
            txtSalary_des.text = jobs_Detail_List.salary_remarks
        }



        // The listener is attached even when map_url is empty. The card is only made visible when
        // a URL exists; otherwise it keeps its layout visibility.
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
            val q = jobs_Detail_List.skills.split(",")

            var newText: String
            val sb = StringBuilder()
            var it: Int
            it = 0
            val list_size = q.toList().size
            while (it < q.toList().size) {
                sb.append("&nbsp; &#9930; &nbsp;")

                sb.append(q.toList()[it])


                    if(it< (list_size-1)){
                sb.append("<br><br>")
              }
                it++
            }
            newText = sb.toString()
            jobs_Detail_List.skills = newText
        }

        check(jobs_Detail_List.gender,txtGender, tgender)
        check(jobs_Detail_List.marital_status,txtMaritalStatus, tmaritalStatus)
        checkWebBanner(jobs_Detail_List.web_view_banner,twebaddress, txtwebAddress)
        // Unlike the earlier pass, check also treats "false" as absent and trims the text.
        check(jobs_Detail_List.employer,txtCompanyName, null)
        check(jobs_Detail_List.jobtitle,txtTitle, null)
        if (jobs_Detail_List.workmode=="1"){
            txtWorkmode.text="முழு நேரம்"
        }else if (jobs_Detail_List.workmode=="2"){
            txtWorkmode.text="பகுதி நேரம்"
        }else{
            txtWorkmode.text =""
        }
        check(jobs_Detail_List.website, txtWebsite, twebsite)
        if (jobs_Detail_List.website.length > 0) {
            txtWebsite.paintFlags = txtWebsite.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtWebsite.setOnClickListener {
                val inten: Intent
                inten = Intent()
                inten.action = "android.intent.action.VIEW"
                inten.addCategory("android.intent.category.BROWSABLE")
                inten.data = Uri.parse(jobs_Detail_List.website)
                startActivity(inten)
            }
        }
        if (jobs_Detail_List.website2.length > 0) {
            txtWebsite2.paintFlags = txtWebsite2.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtWebsite2.setOnClickListener {
                val inten = Intent()
                inten.action = Intent.ACTION_VIEW
                inten.addCategory(Intent.CATEGORY_BROWSABLE)
                inten.data = Uri.parse(jobs_Detail_List.website2)
                startActivity(inten)
            }
        }

        // The literal "false" counts as no qualification, so it is never turned into a bullet.
        jobs_Detail_List.qualification = if (jobs_Detail_List.qualification == "false") "" else jobs_Detail_List.qualification
        if (jobs_Detail_List.qualification.isNotEmpty()) {

            // Same bullet format as the skills list.
            val q = jobs_Detail_List.qualification.split(",")
            var newText: String
            val sb = StringBuilder()
            var it: Int
            it = 0
            val list_size = q.toList().size
            while (it < q.toList().size) {
                sb.append("&nbsp; &#9930; &nbsp;")

                sb.append(q.toList()[it])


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

        check(jobs_Detail_List.description, txtDetail, tdetail)
        jobs_Detail_List.location = if (jobs_Detail_List.location == "false") "" else jobs_Detail_List.location
        val job_loc: List<String> = jobs_Detail_List.location.split(", ")
        if (job_loc.size > 7) {

            // More than seven locations, split on ", " exactly, collapse to the first four plus an
            // HTML "+More" link. For example, nine cities show four. The full list stays in
            // job_loc for the dialog.
            jobs_Detail_List.location = job_loc[0] + ", " + job_loc[1] + ", " + job_loc[2] + ", " + job_loc[3] + " <u><font color='#03A9F4'> +More</font></u>"

            // The list is copied before the click listener is set, so the dialog holds every
            // location even though the field now holds the shortened text.
            val job_loc_arr = ArrayList(job_loc.toList())
            txtCities.setOnClickListener {
                Job_lib_Helper.showLocationDialogue(
                    "மேலும்", job_loc_arr, this@Job_lib_Single_Job_View_Activity, true
                )
            }
        }
        // Runs after the truncation above, so the view gets either the full list or the four-item
        // "+More" text.
        check(jobs_Detail_List.location, txtCities, job_city_title)
        // Dates starting with "0000" are treated as blank, which hides the row and its title.
        jobs_Detail_List.starting = if (jobs_Detail_List.starting.startsWith("0000")) "" else jobs_Detail_List.starting
        check(jobs_Detail_List.starting, txtStarting, tstarting)

        jobs_Detail_List.enddate = if (jobs_Detail_List.enddate.startsWith("0000")) "" else jobs_Detail_List.enddate

        check(jobs_Detail_List.enddate, txtEnding, tending)

        // The exam row is hidden on both paths here. Only the job type "2"/"3" branch below shows
        // it again, so this block must stay before that branch.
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
        // Job types "2" and "3" use the exam and fee fields and hide the contact fields. Every
        // other type does the reverse.
        if (jobs_Detail_List.jobtype.equals("2") || jobs_Detail_List.jobtype.equals("3")) {
            // job type 2 or 3
            if(jobs_Detail_List.examdate.trim().isNotEmpty()){
                examDateLay.visibility =View.VISIBLE
                divider2.visibility=View.VISIBLE
            }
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

            // The website title changes by job type, so it is set again in each branch.
            twebsite.text = "அதிகாரப்பூர்வ அறிவிப்பு"
            txtWebsite2.movementMethod = LinkMovementMethod.getInstance()
            // The exam date gets the same "0000" rule as the start and end dates.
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
            twebsite.text = "இணைய முகவரி"

            check(jobs_Detail_List.address, txtAddress, taddress)
            Log.e("phonee", "${jobs_Detail_List.ph_postion}")
            // With calls disabled, an empty number is passed, so no phone entries are built. The
            // position still decides which WhatsApp block stays. A ph_postion other than "top" or
            // "bottom" leaves both placements as set above.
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

            // WhatsApp apply needs the flag "1" and a non-blank number. The block follows the
            // phone position, and it is hidden otherwise.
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
            // Detail or resume apply keeps the phone title visible even without a number. Any
            // position other than "top" shows the bottom title.
            if (jobs_Detail_List.enable_detail_apply.toString()=="1" || jobs_Detail_List.enable_resume_apply.toString()=="1"){
                if (jobs_Detail_List.ph_postion == "top")
                    tphone.visibility = View.VISIBLE
                else
                    tBottomphone.visibility = View.VISIBLE


            }



            Log.e("phoneeEmail", "${jobs_Detail_List.email}")
            Log.e("====whatsapp_number", "${jobs_Detail_List.whatsapp_number}")

            checkEmail(jobs_Detail_List.email, txtEmail, temail)
            check(jobs_Detail_List.skills, txtSkills, tskills)

            check(jobs_Detail_List.experience, txtExp, texp)
            val job_loc_apply: List<String> = jobs_Detail_List.candidates_apply_location.split(", ")
            if (job_loc_apply.size > 7) {

                // Same rule as the job location: more than seven entries show four plus "+More".
                // candloc is cleared before it is refilled, so a repeated bind does not append.
                jobs_Detail_List.candidates_apply_location = job_loc_apply[0] + ", " + job_loc_apply[1] + ", " + job_loc_apply[2] + ", " + job_loc_apply[3] + " <u><font color='#03A9F4'> +More</font></u>"
                candloc!!.clear()
                candloc!!.addAll(job_loc_apply.toList())
                txtjobLocation.setOnClickListener {
                    Job_lib_Helper.showLocationDialogue(
                        "மேலும்", candloc!!, this@Job_lib_Single_Job_View_Activity, true
                    )
                }
            }

            check(jobs_Detail_List.candidates_apply_location, txtjobLocation, tjobLocation)

            // Times are parsed with "HH:mm:ss", and the current time goes through the same format,
            // so all three values fall on the same day and only the clock part is compared. For
            // example, a window of 09:00:00 to 18:00:00 checked at 20:15 fails the to-time test,
            // so contact buttons are hidden and the reason line is shown.
            if (jobs_Detail_List.call_from_time.isNotEmpty() && jobs_Detail_List.call_to_time.isNotEmpty()) {
                val inputFormat = SimpleDateFormat("HH:mm:ss")
                try {
                    val date1 = inputFormat.parse(jobs_Detail_List.call_from_time)
                    val date2 = inputFormat.parse(jobs_Detail_List.call_to_time)

                    val startDate = inputFormat.parse(inputFormat.format(Calendar.getInstance().getTime()))

                    Log.e("=====${date1.getTime()}", "=====${startDate.getTime()}=====${date2.getTime()}")


                    val f = SimpleDateFormat("hh:mm a")
                    // "HH:mm:s" also accepts two-digit seconds. The "hh:mm a" output turns
                    // 09:00:00 into "09:00" plus the locale's AM marker.
                    val reqTime = SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time)
                    println(f.format(reqTime))

                    // A from-time later than the to-time, such as 22:00:00 to 06:00:00, is handled
                    // as a separate case with its own hide test.
                    if (date1.getTime() > date2.getTime()) {
                        if (date1.getTime() > startDate.getTime() || date2.getTime() > startDate.getTime()) {

                            // The reason line appears only under a phone title that is already
                            // visible, so it follows the top or bottom placement chosen above.
                            if (tphone.visibility == View.VISIBLE) {
                                tphone_reason.visibility = View.VISIBLE
                                tphone_reason.text = "இந்த நிறுவனத்தை ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (tBottomphone.visibility == View.VISIBLE) {
                                bphone_reason.visibility = View.VISIBLE
                                bphone_reason.text =
                                    "இந்த நிறுவனத்தை ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            txtPhone.visibility = View.GONE
                            txtBottomPhone.visibility = View.GONE
                            whatsapp_lay.visibility = View.GONE
                            whatsapp_lay_top.visibility = View.GONE
                        }

                    } else {
                        if (date1.getTime() > startDate.getTime() || date2.getTime() < startDate.getTime()) {
                            if (tphone.visibility == View.VISIBLE) {
                                tphone_reason.visibility = View.VISIBLE
                                tphone_reason.text = "இந்த நிறுவனத்தை ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."
                            }
                            if (tBottomphone.visibility == View.VISIBLE) {
                                bphone_reason.visibility = View.VISIBLE
                                bphone_reason.text = "இந்த நிறுவனத்தை ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_from_time))} மணி முதல் ${f.format(SimpleDateFormat("HH:mm:s").parse(jobs_Detail_List.call_to_time))} மணி வரை மட்டுமே அழைக்க அனுமதி."

                            }

                            txtPhone.visibility = View.GONE
                            txtBottomPhone.visibility = View.GONE
                            whatsapp_lay.visibility = View.GONE
                            whatsapp_lay_top.visibility = View.GONE
                        }

                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

        }

        // This runs after the earlier workmode text and decides the result: the value is trimmed,
        // and an unknown code hides the view instead of blanking it.
        val workmode = jobs_Detail_List.workmode.trim()
        if (workmode == "1") {
            txtWorkmode.text = "முழு நேரம்"
        } else if (workmode == "2") {
            txtWorkmode.text = "பகுதி நேரம்"
        } else {
            txtWorkmode.visibility = View.GONE
        }

        // The job type code picks the badge colour and label, and any other code hides the badge.
        // Types "2" and "3" match the exam-style branch above.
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
        // An empty value or the literal "null" hides the view, so the view is never left showing a
        // stale value.
        if (value.isEmpty() || value == "null") {
            textView.visibility= View.GONE
        } else {
            textView.visibility= View.VISIBLE
            textView.text = value
        }
    }
    /**
     * The value is loaded as a URL in the WebView with JavaScript on. An empty value or "null"
     * hides both the title and the view.
     */
    private fun checkWebBanner(value: String, title: TextView, content: WebView) {
        if (value.isEmpty() || value == "null") {
            title.visibility= View.GONE
            content.visibility = View.GONE
        } else {
            title.visibility= View.VISIBLE
            content.visibility = View.VISIBLE
            content.settings.javaScriptEnabled = true
            content.loadUrl(value)
            val webSettings = content.settings
            webSettings.javaScriptEnabled = true

        }
    }

    /**
     * Blank, "null" and "false" all count as absent. title may be null for fields without a
     * header. Characters up to ' ' are trimmed from both ends before display.
     */
    private fun check(value: String, content: TextView, title: TextView?) {
        if (value.trim().isEmpty() || value == "null" || value == "false") {
            content.visibility= View.GONE
            title?.visibility=View.GONE
        } else {
            title?.visibility=View.VISIBLE
            content.apply {
                visibility= View.VISIBLE
                text = value.trim { it <= ' ' }
            }

        }

    }

    /**
     * The title stays hidden in both branches. Building the address entries is left to
     * checkEmailID.
     */
    private fun checkEmail(value: String, content: Job_lib_FlexboxLayout, title: TextView) {
        if (value.trim().isEmpty() || value == "null" || value == "false") {
            content.visibility= View.GONE
            title.visibility= View.GONE
        } else {
            title.visibility= View.GONE
            content.visibility= View.VISIBLE
            checkEmailID(value.trim { it <= ' ' }, content, title)
        }
    }
}
