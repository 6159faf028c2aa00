/*
 * Lets the user pick a home district and city, plus a set of districts where they want jobs, then
 * saves those choices and reports them back. onCreateView wires the views, reads earlier choices
 * from Job_lib_SharedPreference and calls GetData, whose POST reply fills district_list,
 * district_hashMap and city_hashMap and restores the saved home city. The fragment is also a
 * Job_lib_My_Interface: adapters built with it call Set_Data with a VIEW_TYPE of DISTRICT, CITY or
 * DISTRICT_SELECT, and Set_Data updates the shared lists and the chips. Filter_Dialog opens a
 * searchable picker over one of those lists and relies on Common_List to restore it afterwards.
 * The continue button checks the picks, writes them to preferences and hands them to myInterface.
 */
package brinoria.jobs.career.placement.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.adapter.Job_lib_Common_Spinner_Adapter
import brinoria.jobs.career.placement.api.Job_lib_RetrofitAPI
import brinoria.jobs.career.placement.databinding.JobLibLayoutDynamicItemBinding
import brinoria.jobs.career.placement.databinding.JobsLibFragmentPreferredJobLocationBinding
import brinoria.jobs.career.placement.databinding.JobsLibJobSpinnerDialogLayoutBinding
import brinoria.jobs.career.placement.interface_.Job_lib_My_Interface
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.job_common_helper.Jobs_lib_MySingleton
import brinoria.jobs.career.placement.pojo.Jobs_lib_ArrayItem
import brinoria.jobs.career.placement.pojo.Jobs_lib_Item

import org.json.JSONException
import org.json.JSONObject

/** The districts come from the same index_v2_library.php as the other jobs lists. */
private val home_url = Job_lib_RetrofitAPI.BASE_URL + "index_v2_library.php"

/**
 * activity is used for inflating, dialogs, preferences and the request queue. myInterface receives
 * the GO_BACK and JOB_LOCATION_PAGE results. All other state lives in the mutable lists below,
 * which views and callbacks change in place.
 */
class Job_lib_Preferred_Job_Location_Fragment(
    var activity: Activity,
    var myInterface: Job_lib_My_Interface,
    var hashMap: HashMap<String,Any>,
) : Fragment(),Job_lib_My_Interface{
    /**
     * Assigned in onCreateView. Set_Data, the GetData reply and onResume all read it, so they must
     * only run after the view has been created.
     */
    lateinit var binding:
            JobsLibFragmentPreferredJobLocationBinding
    /**
     * Holds one row per district with id, title, position, is_shown ("1" when the district is
     * among the selected ones), count and select_count. It backs the main recycler and the
     * district picker. Dialog search can shrink it in place until the dialog is dismissed.
     */
    var district_hashMap=ArrayList<HashMap<String,String>>()
    /**
     * Holds the chosen job districts as id/title maps, in the order they were picked. Entries
     * loaded from JOB_PREFERRED_DISTRICT start with only an id; GetData fills in the title when an
     * id matches a district in the reply.
     */
    var Select_district_List=ArrayList<HashMap<String,String>>()
    /**
     * Holds the parsed districts, each with its areas. It is used to find the district of a saved
     * city and to build city_hashMap by title. GetData appends to it without clearing it first.
     */
    var district_list=ArrayList<Jobs_lib_ArrayItem>()
    var sp= Job_lib_SharedPreference()
    /**
     * Holds the most recently built picker dialog. Because the property is lateinit, the click
     * handlers check isInitialized before they dismiss it.
     */
    lateinit var filter_dialog: Dialog
    /**
     * Holds the adapter most recently put on either recycler. The main search, the dialog search
     * and GetData all replace it.
     */
    lateinit var  common_adapter: Job_lib_Common_Spinner_Adapter
    /**
     * Holds the saved home city id. It stays "0" until onCreateView reads NATIVE_LOCATION into it;
     * an empty value hides the go-back row.
     */
    var native_location="0"
    /**
     * "0" means no district has been chosen, and continue refuses to proceed in that case. Picking
     * a district through Set_Data resets city_id to "0".
     */
    var district_id="0"
    var city_id="0"
    /**
     * Copy of the list the open dialog shows, taken before any search. Set_Data and the dismiss
     * listener use it to put back the full list after the dialog search has removed rows.
     */
    var Common_List=ArrayList<HashMap<String,String>>()
    /**
     * Holds id/title rows for the areas of the chosen district. While it is empty, tapping the
     * city field only shows the "Choose District first" toast.
     */
    var city_hashMap=ArrayList<HashMap<String,String>>()
    var month_hasmap=ArrayList<HashMap<String,String>>()
    var language=true
    /**
     * Always returns CreationExtras.Empty instead of the fragment's default extras, so view-model
     * factories receive no extra values from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Inflates one chip per entry into DynamicLay. With show_delete set, each chip shows the
     * URL-decoded "title" and a delete icon tagged with its list index; otherwise it shows the raw
     * "district_name". A delete always acts on Select_district_List at that index. Example: chips
     * A,B,C, delete B (tag 1), the list becomes A,C, and the chips are rebuilt with tags 0 and 1.
     */
    fun Add_Dynamic(DynamicLay:Job_lib_FlexboxLayout,list:ArrayList<HashMap<String,String>>,show_delete:Boolean){
        for (i in list.indices){
            try {
                val itemBinding =
                    JobLibLayoutDynamicItemBinding.inflate(LayoutInflater.from(activity))
                if(show_delete) {
                    // URL decoding turns "+" into a space and %XX escapes into characters, so
                    // "North+Zone" shows as "North Zone". An UnsupportedEncodingException skips
                    // only this item's chip.
                    itemBinding.txtTitle.text = URLDecoder.decode(list[i]["title"] ?: "", "UTF-8")
                }else{
                    itemBinding.txtTitle.text = list[i]["district_name"]
                }
                DynamicLay.addView(itemBinding.root)
                if(show_delete) {
                    itemBinding.deleteImg.visibility = View.VISIBLE

                    // The tag stores the index as it was when the chip was built. That is why
                    // every delete rebuilds all chips.
                    itemBinding.deleteImg.tag = i
                }
                itemBinding.deleteImg.setOnClickListener {
                    // The id is read before removeAt so the matching district row can be found
                    // afterwards.
                    val tag = Select_district_List[Integer.parseInt(itemBinding.deleteImg.tag.toString())]["id"]
                    Select_district_List.removeAt(Integer.parseInt(itemBinding.deleteImg.tag.toString()))
                    for (j in district_hashMap.indices) {
                        if (tag == district_hashMap[j]["id"]) {
                            // Clears the mark so the district list shows this district as no
                            // longer selected.
                            district_hashMap[j]["is_shown"] = "0"
                        }
                        // Every row gets the new total, not just the row that changed.
                        district_hashMap[j]["select_count"] = "" + Select_district_List.size
                    }
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    // Clears every chip and rebuilds from the shortened list, so each delete tag
                    // again matches its current index.
                    DynamicLay.removeAllViews()
                    Add_Dynamic(DynamicLay,Select_district_List,show_delete)
                }
                Log.e("======", URLDecoder.decode(list[i]["title"] ?: "", "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Adapters call this with the row that was tapped. DISTRICT sets the district text, restores
     * the full district list, closes the picker and rebuilds city_hashMap from the district_list
     * entry with the same title. CITY stores the chosen city. DISTRICT_SELECT toggles a job
     * district and refreshes the counts and chips.
     */
    override fun Set_Data(
        hashMap: HashMap<String, Any>,
        page_name: String,
        view: View,
    ) {
        if(hashMap["VIEW_TYPE"]=="DISTRICT"){
            binding.districtSpinnerTxt.setText(hashMap["TITLE"].toString())
            // Clears the city text because the previous city may not belong to the newly chosen
            // district.
            binding.citySpinnerTxt.setText("")
            district_hashMap.clear()
            // Puts back the rows the dialog search may have removed, before the dialog closes.
            district_hashMap.addAll(Common_List)
            filter_dialog.dismiss()
            city_hashMap.clear()
            for (i in 0..< district_list.size) {
                // Matches by title, not id. If two districts share a title, the last one sets
                // district_id and the areas of both are added.
                if (district_list[i].item == hashMap["TITLE"].toString()) {
                    district_id= district_list[i].id.toString()
                    // Forces the user to pick a city again, so continue stays blocked until a CITY
                    // pick arrives.
                    city_id="0"
                    for (j in 0..< district_list[i].list.size) {
                        val mHashMap = HashMap<String, String>()
                        mHashMap["id"] = district_list[i].list[j].id.toString()
                        mHashMap["title"] = district_list[i].list[j].item

                        city_hashMap.add(mHashMap)
                    }
                }
            }
        }else if(hashMap["VIEW_TYPE"]=="CITY"){
            city_hashMap.clear()
            binding.citySpinnerTxt.setText(hashMap["TITLE"].toString())
            // Restores the full city list from the dialog's copy, undoing any narrowing from the
            // search.
            city_hashMap.addAll(Common_List)
            filter_dialog.dismiss()
            city_id=hashMap["ID"].toString()
        }else if(hashMap["VIEW_TYPE"]=="DISTRICT_SELECT"){
            // a district that is already selected gets removed, otherwise it is added
            var flag=true
            var pos=0;
            for(k in Select_district_List){
                if(k["id"]==hashMap["ID"].toString()){
                    // The loop breaks right after removeAt, so the iterator never advances over
                    // the changed list.
                    Select_district_List.removeAt(pos)
                    flag=false
                    break
                }
                pos++
            }
            // The map is built in both cases but is only added when no entry was removed.
            val mHashMap=HashMap<String,String>()
            mHashMap["id"]=hashMap["ID"].toString()
            mHashMap["title"]=hashMap["TITLE"].toString()
            if(flag) {
                Select_district_List.add(mHashMap)
            }
            for (i in district_hashMap){
                // Updates the count on every district row so each one sees the new selection size.
                i["select_count"]=""+Select_district_List.size
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // Chips are rebuilt from scratch so their delete tags follow the current list indices.
            binding.disDynamic.removeAllViews()
            Add_Dynamic(binding.disDynamic,Select_district_List, true)
        }
    }
    /**
     * Sets up the headings, restores saved picks, attaches all listeners and then starts GetData.
     * The GetData reply fills the lists the listeners read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= JobsLibFragmentPreferredJobLocationBinding.inflate(inflater,container,false)
        val llm= LinearLayoutManager(activity)
        binding.recyclerView.layoutManager=llm
        binding.recyclerView.itemAnimator=DefaultItemAnimator()
        // Dark mode draws the first part of each heading in white, light mode in black; the second
        // part is red in both.
        if(Job_lib_Helper.isDarkModeOn(activity)){
            // The flag-taking fromHtml overload needs API 24 (N); older devices use the
            // single-argument form.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                binding.titleTxt.text =
                    Html.fromHtml(
                       "<b><font color=#ffffff>நீங்கள் வேலை தேட விரும்பும் " +
                                "</font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்</font></b>",
                        Html.FROM_HTML_MODE_LEGACY)
                binding.headTxt.text =
                    Html.fromHtml("<b><font color=#ffffff>நீங்கள் வசிக்கும் </font>" +
                                "<font color=#ff3a52>மாவட்டம் & நகரம்</font></b>",
                        Html.FROM_HTML_MODE_LEGACY)
            }else{

                binding.titleTxt.text =
                        Html.fromHtml(
                            "<b><font color=#ffffff>நீங்கள் வேலை தேட விரும்பும் " +
                                    "</font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்" +
                                    "</font></b>")
                binding.headTxt.text =
                        Html.fromHtml("<b><font color=#ffffff>நீங்கள் வசிக்கும் </font>" +
                                "<font color=#ff3a52>மாவட்டம் & நகரம்</font></b>")

            }
        }else{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                binding.titleTxt.text =
                        Html.fromHtml(
                            "<b><font color=#000000>நீங்கள் வேலை தேட விரும்பும் " +
                                    "</font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்</font>" +
                                    "</b>",
                            Html.FROM_HTML_MODE_LEGACY)
                binding.headTxt.text =
                        Html.fromHtml("<b><font color=#000000>நீங்கள் வசிக்கும் " +
                                "</font><font color=#ff3a52>மாவட்டம் & நகரம்</font></b>",
                            Html.FROM_HTML_MODE_LEGACY)
            }else{
                binding.titleTxt.text =
                        Html.fromHtml(
                            "<b><font color=#000000>நீங்கள் வேலை தேட விரும்பும் " +
                                    "</font><br><font color=#ff3a52>மூன்று மாவட்டங்கள்" +
                                    "</font></b>")
                binding.headTxt.text =
                        Html.fromHtml("<b><font color=#000000>நீங்கள் வசிக்கும் " +
                                "</font><font color=#ff3a52>மாவட்டம் & நகரம்</font></b>")
            }
        }
        native_location= sp.getString(activity,"NATIVE_LOCATION").toString()
        // With no saved home city, the go-back row is hidden.
        if(native_location.isEmpty()){
            binding.goBackLay.visibility=View.GONE
        }
        val preferred_district= sp.getString(activity,"JOB_PREFERRED_DISTRICT").toString()
        // A blank value adds nothing. Without the check, splitting an empty string would give one
        // entry with an empty id.
        if(preferred_district.trim().isNotEmpty()){
            // Example: "4,9" gives two maps, with id 4 and id 9. Their titles are filled in later
            // when GetData's reply lists those ids.
            for(i in preferred_district.split(",")){
                val map=HashMap<String,String>()
                map["id"]=i
                Select_district_List.add(map)
            }
        }
        binding.districtSpinnerTxt.setOnClickListener {
            // Any open picker is closed first, because Filter_Dialog replaces filter_dialog with a
            // new dialog.
            if(::filter_dialog.isInitialized) {
                if (filter_dialog.isShowing) {
                    filter_dialog.dismiss()
                }
            }
            Filter_Dialog("Choose Your District",district_hashMap,"DISTRICT")
        }
        binding.citySpinnerTxt.setOnClickListener {
            // city_hashMap stays empty until a district is picked or GetData restores the saved
            // city.
            if(city_hashMap.isEmpty()) {
                Job_lib_Helper.MY_TOAST_CENTER(activity,"Choose District first",1)
            }else{
                if(::filter_dialog.isInitialized) {
                    if (filter_dialog.isShowing) {
                        filter_dialog.dismiss()
                    }
                }
                Filter_Dialog("Choose Your City",city_hashMap,"CITY")
            }
        }
        binding.textInputLay.setEndIconOnClickListener {
            // Clearing the text fires the watcher, which puts the full district list back on the
            // recycler.
            binding.searchEdit.setText("")
            binding.noDataLay.visibility=View.GONE
            binding.recyclerView.visibility=View.VISIBLE
        }
        binding.searchEdit.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The query is lowercased here and again below, and dots and spaces are removed
                // from both sides before matching.
                var charText: String =s.toString().lowercase(Locale.getDefault())
                if (charText.trim().isNotEmpty()) {
                    val arrayList= ArrayList<HashMap<String,String>>()
                    arrayList.clear()
                    for (i in district_hashMap) {
                        // match ignores dots and spaces
                        val normalizedTitle: String = i["title"].toString().lowercase(Locale.ROOT).
                        replace(".","").replace(" ","")
                        if (normalizedTitle.contains(charText
                                .lowercase(Locale.ROOT).replace
                                    (".","").replace(" ",""))) {
                            arrayList.add(i)
                        }
                    }
                    if (arrayList.isEmpty()) {
                        binding.noDataLay.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    } else {
                        binding.noDataLay.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                    // The filtered list holds the same map objects as district_hashMap, so
                    // selection marks and counts changed through Set_Data show in both.
                    common_adapter = Job_lib_Common_Spinner_Adapter(activity, arrayList,"DISTRICT_SELECT",this@Job_lib_Preferred_Job_Location_Fragment)
                    binding.recyclerView.adapter=common_adapter

                }else{
                    // An empty query puts the full list back and hides the empty-result view.
                    common_adapter = Job_lib_Common_Spinner_Adapter(activity, district_hashMap,"DISTRICT_SELECT",this@Job_lib_Preferred_Job_Location_Fragment)
                    binding.recyclerView.adapter=common_adapter
                    binding.noDataLay.visibility=View.GONE
                    binding.recyclerView.visibility=View.VISIBLE

                }
                // common_adapter was assigned in both branches just above, so this check always
                // passes here.
                if(this@Job_lib_Preferred_Job_Location_Fragment::common_adapter.isInitialized) {
                    common_adapter.notifyDataSetChanged()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        binding.goBackLay.setOnClickListener {
            // Reports a GO_BACK status to the host, passing "GO_BACK" as the page name.
            val mHashMap=HashMap<String,Any>()
            mHashMap["STATUS"]="GO_BACK"
            myInterface.Set_Data(mHashMap,"GO_BACK",it)
        }
        // The checks run in order: network, district, city, then at least one job district. Only
        // the first failure is shown as a toast.
        binding.countinueCrd.setOnClickListener {view->
            if(Job_lib_Helper.isNetworkAvailable(context)){
                if(district_id=="0") {
                    Job_lib_Helper.MY_TOAST_CENTER(activity,"Choose your district",3)
                }else if(city_id=="0"){
                    Job_lib_Helper.MY_TOAST_CENTER(activity,"Choose your city",3)
                }else if(Select_district_List.isEmpty()){
                    Job_lib_Helper.MY_TOAST_CENTER(activity,"Choose atleast one job needed District",3)
                }else{
                    val mHashMap=HashMap<String,Any>()
                    mHashMap["STATUS"]="SUCCESS"
                    val tag_list=ArrayList<String>()
                    for (i in Select_district_List){
                        tag_list.add(i["id"].toString())
                    }
                    // Example: selected ids 4 and 9 are sent and saved as "4,9".
                    mHashMap["job-preferred-district"]=tag_list.joinToString(",")

                    // The city id is saved as NATIVE_LOCATION, which the next GetData uses to
                    // restore both the district and the city.
                    sp.putString(activity,"NATIVE_LOCATION", city_id)
                    sp.putString(activity,"NATIVE_DISTRICT", district_id)
                    sp.putString(activity,"JOB_PREFERRED_DISTRICT", mHashMap["job-preferred-district"].toString())
                    myInterface.Set_Data(mHashMap,"JOB_LOCATION_PAGE",view)
                }
            }else{
                Job_lib_Helper.MY_TOAST_CENTER(activity,"இணைய இணைப்பை சரிபார்க்கவும்",
                    3)
            }
        }
        binding.languageCrd.visibility=View.GONE
        // Started after the listeners are attached, so the reply can fill the lists they read and
        // place the adapter.
        GetData()
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Returns the district list to its top each time the fragment resumes.
        binding.recyclerView.scrollToPosition(0)
    }
    /**
     * Builds a new dialog on every call, listing the given list with an adapter that reports picks
     * to Set_Data under view_type. The local binding and adapter shadow the fragment's own; the
     * search code assigns the fragment's common_adapter explicitly.
     */
    private fun Filter_Dialog(title:String,list:ArrayList<HashMap<String,String>>,view_type:String) {
        val binding =
            JobsLibJobSpinnerDialogLayoutBinding.inflate(layoutInflater, null, false)
        filter_dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
        filter_dialog.setContentView(binding.root)
        val window = filter_dialog.window
        if (window != null){
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        binding.dialogTitle.text=title
        val llm = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        val common_adapter = Job_lib_Common_Spinner_Adapter(activity, list,view_type,this)
        binding.recyclerView.adapter = common_adapter
        Common_List.clear()
        // The copy is taken before any typing, so it holds the full list that is restored later.
        Common_List.addAll(list)
        // the search may have narrowed the list, so restore it once the dialog closes
        filter_dialog.setOnDismissListener {
            list.clear()
            list.addAll(Common_List)
        }
        binding.searchview.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both sides are uppercased for matching, so the search ignores case.
                var search_key = s.toString().lowercase(Locale.ROOT)
                Log.d("Search_String_LOG", "Length_" + list.getOrNull(0)?.get("title").toString().length+"==="+s.toString())
                // The branch depends on whether the first title is longer than the typed text. In
                // the first branch, rows that do not match are removed from list itself, so each
                // keystroke narrows the already narrowed list until Common_List restores it. The
                // second branch filters into a new list and leaves list untouched.
                if(list.getOrNull(0)?.get("title").toString().length> s.toString().length) {
                    if (search_key.trim().isNotEmpty()) {
                        val mHashMap = ArrayList<HashMap<String, String>>()
                        mHashMap.clear()
                        // Walking backwards lets removeAt drop rows without shifting the indexes
                        // still to be visited. Example: with A,B,C where A and C match, C is
                        // added, B is removed, then A is added at 0, giving A,C.
                        for (i in list.indices.reversed()) {
                            val upperTitle= list[i]["title"].toString().uppercase()
                            // contains() checks whether the upper-cased title holds the typed
                            // text anywhere, read as plain text.
                            if (upperTitle!=null && upperTitle.contains(search_key.toString().uppercase())) {
                                // Inserting at 0 while walking backwards keeps the matches in
                                // their original order.
                                mHashMap.add(0, list[i])
                                Log.d("Search_String_LOG","===="+mHashMap)
                            }else{
                                list.removeAt(i)
                            }
                        }
                        this@Job_lib_Preferred_Job_Location_Fragment.common_adapter = Job_lib_Common_Spinner_Adapter(
                            activity,
                            mHashMap,
                            view_type,
                            this@Job_lib_Preferred_Job_Location_Fragment
                        )
                        binding.recyclerView.adapter = this@Job_lib_Preferred_Job_Location_Fragment.common_adapter
                    }
                }else{
                    // For a blank query, neither branch replaces the adapter, so the dialog keeps
                    // whatever list it last showed.
                    if (search_key.trim().isNotEmpty()) {
                        val mHashMap = ArrayList<HashMap<String, String>>()
                        mHashMap.clear()
                        for (i in 0..<list.size) {
                            val upperTitle= list[i]["title"].toString().uppercase()
                            if (upperTitle!=null && upperTitle.contains(search_key.toString().uppercase())) {
                                mHashMap.add(list[i])
                                Log.d("Search_String_LOG","===="+mHashMap)
                            }
                        }
                        this@Job_lib_Preferred_Job_Location_Fragment.common_adapter = Job_lib_Common_Spinner_Adapter(
                            activity,
                            mHashMap,
                            view_type,
                            this@Job_lib_Preferred_Job_Location_Fragment
                        )
                        binding.recyclerView.adapter = this@Job_lib_Preferred_Job_Location_Fragment.common_adapter
                    }
                }
                // Refreshes whichever adapter the fragment last stored.
                if(common_adapter!=null) {
                    common_adapter.notifyDataSetChanged()
                }

            }

            override fun afterTextChanged(s: Editable?) {
                if(common_adapter!=null){
                    common_adapter.notifyDataSetChanged()
                }
            }

        })
        if(!filter_dialog.isShowing) {
            filter_dialog.show()
        }
    }
    /**
     * Posts action=get_districts. The reply's "list" holds districts with dist_id, district and
     * "areas" (id, area_name). A bad area entry is skipped on its own; a bad district entry stops
     * parsing of the rest. Request errors show a message, and the lists stay empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun GetData() {
        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST, home_url,
            Response.Listener { response ->
                try {
                    // A reply that is not JSON, or that has no "list" array, lands in the outer
                    // catch and changes nothing.
                    val main = JSONObject(response)
                    val districtArray = main.getJSONArray("list")
                    // Only district_hashMap is cleared here; district_list keeps growing on each
                    // call.
                    district_hashMap.clear()
                    for (i in 0..<districtArray.length()) {
                        val districtJson = districtArray.getJSONObject(i)
                        val districtItem = Jobs_lib_ArrayItem()
                        districtItem.id = districtJson.getString("dist_id").toInt()
                        districtItem.item = districtJson.getString("district")
                        val areas= districtJson.getJSONArray("areas")
                        val mHashMap = HashMap<String,String>()
                        mHashMap["id"]=districtJson.getString("dist_id")
                        mHashMap["title"]=districtJson.getString("district")
                        // Records the district's index in the reply.
                        mHashMap["position"]=i.toString()
                        mHashMap["is_shown"]="0"
                        // Matches the saved ids against this district, fills in the missing title
                        // and marks the row as selected.
                        for(j in Select_district_List){
                            if(j["id"] == districtJson.getString("dist_id")){
                                j["title"]=districtJson.getString("district")
                                mHashMap["is_shown"]="1"
                                break
                            }
                        }
                        // Both counts start as the number of saved picks; later picks update only
                        // select_count.
                        mHashMap["count"]=Select_district_List.count().toString()
                        mHashMap["select_count"]=Select_district_List.count().toString()
                        district_hashMap.add(mHashMap)
                        val arrayList = ArrayList<Jobs_lib_Item>()
                        // The inner loop reuses the name i, shadowing the district index inside
                        // it.
                        for (i in 0..<areas.length()) {
                            try {
                                val areaJson = areas.getJSONObject(i)
                                val areaItem = Jobs_lib_Item()
                                areaItem.id = areaJson.getInt("id")
                                areaItem.item = areaJson.getString("area_name")
                                arrayList.add(areaItem)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        districtItem.list = arrayList
                        district_list.add(districtItem)
                    }
                    // Restores the saved home city by finding the area whose id equals
                    // native_location. Example: if NATIVE_LOCATION is "57" and area 57 belongs to
                    // district 3, district_id becomes "3" and city_id becomes "57".
                    if(native_location!=""){
                        for (i in 0..<district_list.size){
                            for (j in district_list[i].list){
                                if(j.id.toString()==native_location){
                                    district_id=district_list[i].id.toString()
                                    binding.districtSpinnerTxt.setText(district_list[i].item)
                                    city_id=j.id.toString()
                                    binding.citySpinnerTxt.setText(j.item)
                                }
                            }
                        }
                        city_hashMap.clear()
                        // Rebuilds the city rows by matching the district text just set. If no
                        // area matched, the text is unchanged and usually no rows are added.
                        for (i in 0..< district_list.size) {
                            if (district_list[i].item == binding.districtSpinnerTxt.text.toString()) {
                                var position=district_list[i].id
                                for (j in 0..< district_list[i].list.size) {
                                    val mHashMap = HashMap<String, String>()
                                    mHashMap["id"] = district_list[i].list[j].id.toString()
                                    mHashMap["title"] = district_list[i].list[j].item

                                    city_hashMap.add(mHashMap)
                                }
                            }
                        }
                    }
                    // The chips are redrawn now that the saved picks have their titles.
                    binding.disDynamic.removeAllViews()
                    Add_Dynamic(binding.disDynamic,Select_district_List, true)
                    // The main recycler shows the full district list, with selection marks, once
                    // data arrives.
                    common_adapter = Job_lib_Common_Spinner_Adapter(activity, district_hashMap,"DISTRICT_SELECT",this@Job_lib_Preferred_Job_Location_Fragment)
                    binding.recyclerView.adapter=common_adapter

                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.e("Profile_Register2_=====", e.message.toString())
                }
            }, Response.ErrorListener { Job_lib_Helper.MY_TOAST_CENTER(activity,"இணைய இணைப்பை சரிபார்க்கவும்",3) }) {
            // Volley sends these as form fields in the POST body.
            override fun getParams(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap<String, String>()
                params["action"] = "get_districts"
                return params
            }
        }
        // Hands the request to the shared queue from Jobs_lib_MySingleton, which runs it.
        Jobs_lib_MySingleton.getInstance(activity).addToRequestQue(stringRequest)
    }
}
