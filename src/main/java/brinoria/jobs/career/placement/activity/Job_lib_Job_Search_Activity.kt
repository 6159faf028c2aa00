/*
 * Provides a job search screen: typed text filters a live list of keywords streamed from the
 * key_word_db node of a Firebase Realtime Database, and a submitted search is saved in a short
 * comma-separated history in shared preferences before Job_lib_JobsMainActivity opens with the
 * encoded term. onCreate wires the views, the adapter and the input handlers, then attaches the
 * database listener. onResume rebuilds the history rows each time the screen returns, and
 * onDestroy detaches the listener. key_List is the shared state: the listener callbacks change it,
 * and the text watcher builds a filtered copy and a new adapter from it on each edit. The keyboard
 * search action, the search label, a history row and a tapped suggestion all end in callSearch.
 */
package brinoria.jobs.career.placement.activity

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import initializer.AppInitializer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import brinoria.jobs.career.placement.Job_lib_SharedPreference
import brinoria.jobs.career.placement.R
import brinoria.jobs.career.placement.adapter.Job_lib_Job_Search_Adapter
import brinoria.jobs.career.placement.interface_.Job_lib_My_Click_Listener
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper
import brinoria.jobs.career.placement.pojo.Job_lib_Firebase_Item

class Job_lib_Job_Search_Activity : AppCompatActivity(), Job_lib_My_Click_Listener {

    lateinit var recyclerView: RecyclerView
    private lateinit var text_search: TextView
    private lateinit var edSearch: EditText
    private var searchAdapter: Job_lib_Job_Search_Adapter? = null
    /**
     * Master keyword list filled by the database listener. The first adapter is built on it, but
     * after any edit the adapter shown holds a filtered copy, so later listener changes reach the
     * screen only on the next edit.
     */
    private var key_List = ArrayList<Job_lib_Firebase_Item>()
    private lateinit var sp: Job_lib_SharedPreference
    private lateinit var clear_text: ImageView
    private lateinit var search_history_lay: RelativeLayout
    private lateinit var recent_search_history: LinearLayout
    private lateinit var voiceSearch: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Kept so onDestroy can detach the same listener from key_word_db; it stays null when there
     * was no network at creation.
     */
    private var keyWordListener: ChildEventListener? = null


    /**
     * Type 1 marks a term picked from the suggestion list and sends key firebase_key; any other
     * type sends key. The term is URL-encoded as UTF-8 before it is stored or passed on, so a
     * comma inside it becomes %2C and cannot split the comma-separated history. Any exception is
     * swallowed, and then no activity is started.
     */
    private fun callSearch(searchWord: String, type: Int) {
        try {
            val newSearchWord = URLEncoder.encode(searchWord, "UTF-8")
            val key: String
            if (type == 1) {
                key = "firebase_key"
            } else {
                key = "key"
            }
            // With no stored history, the encoded term becomes the whole stored value.
            if (sp.getString(this, "JOB_SEARCH_KEYS").equals("")) {
                sp.putString(this, "JOB_SEARCH_KEYS", newSearchWord.trim())
            } else {
                val oldRecentSearch = sp.getString(this, "JOB_SEARCH_KEYS")!!
                val recentSearch = oldRecentSearch.split(",").toTypedArray()
                val newrecentSearch = ArrayList(
                        listOf(*recentSearch)
                )
                // The history holds at most three terms. When it is full, a new term evicts the
                // oldest at index 0 and goes to the end, and a term already present is left where
                // it is. Example: a,b,c plus d gives b,c,d, while a,b,c plus b stays a,b,c.
                if (newrecentSearch.size == 3) {
                    if (!newrecentSearch.contains(newSearchWord.trim())) {
                        newrecentSearch.removeAt(0)
                        newrecentSearch.add(newSearchWord.trim())
                    }
                } else {
                    if (!newrecentSearch.contains(newSearchWord.trim())) {
                        newrecentSearch.add(newSearchWord.trim())
                    }
                }

                // Each entry is followed by a comma, and the trailing comma is cut at the next
                // step, so the list a, b gives a,b.
                val sb = StringBuilder()
                val n = newrecentSearch.size
                for (i in 0 until n) {
                    sb.append(newrecentSearch[i])
                    sb.append(",")
                }
                var recent_search = sb.toString()
                recent_search = recent_search.substring(0, recent_search.length - 1)
                if (recent_search.isNotEmpty()) {
                    sp.putString(this, "JOB_SEARCH_KEYS", recent_search)
                } else {
                    sp.putString(this, "JOB_SEARCH_KEYS", "")
                }
            }

            // The extras carry the encoded term rather than the raw text, so the receiving screen
            // gets the same form that the history stores.
            startActivity(
                    Intent(this, Job_lib_JobsMainActivity::class.java).putExtras(
                            Bundle().apply {
                                putString("key", key)
                                putString("search", newSearchWord)

                            }
                    )
            )
        } catch (e: Exception) {
            // Search errors are ignored
        }
    }

    /**
     * Attaches a child listener to key_word_db only when a network is available; otherwise it
     * shows a centered toast and leaves keyWordListener null. Each child is read as a key_word
     * string, and the child's database key is stored as the item's count.
     */
    private fun loadFirebseTags() {
        if (Job_lib_Helper.isNetworkAvailable(this)) {
            val firebaseDatabase = FirebaseDatabase.getInstance()
            keyWordListener = firebaseDatabase.reference.child("key_word_db").addChildEventListener(object : ChildEventListener {
                // Runs once for each existing child when the listener attaches and again for each
                // later addition, so key_List grows in the order the database delivers.
                override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    val key = dataSnapshot.child("key_word").value as String?

                    val count = dataSnapshot.key

                    val key_word_item = Job_lib_Firebase_Item()


                    key_word_item.setItem(key)
                    key_word_item.setCount(count)


                    key_List.add(key_word_item)
                    Log.e("key_word_dbbb", "" + count + "___" + key)

                    searchAdapter?.notifyDataSetChanged()
                }

                override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {

                    val title = dataSnapshot.child("key_word").value as String?
                    Log.e("title", title!!)
                    val count = dataSnapshot.key
                    // Matches entries by database key, so a changed keyword replaces its entry in
                    // place with a fresh item instead of being appended.
                    for (i in key_List.indices) {
                        if (key_List[i].getCount().equals(count)) {
                            val key_word_item = Job_lib_Firebase_Item()
                            key_word_item.setItem(title)
                            key_word_item.setCount(count)
                            key_List[i] = key_word_item
                        }
                    }
                    searchAdapter?.notifyDataSetChanged()
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                    val title_ = dataSnapshot.child("key_word").value as String?

                    for (i in key_List.indices.reversed()) {
                        if (key_List[i].getItem().equals(title_)) {
                            key_List.removeAt(i)
                        }
                    }

                    searchAdapter?.notifyDataSetChanged()

                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    TODO("Not yet implemented")
                }

                override fun onCancelled(error: DatabaseError) {
                    TODO("Not yet implemented")
                }
            })
        } else {
            Job_lib_Helper.MY_TOAST_CENTER(this,
                    "இணைய இணைப்பை சரிபார்க்கவும்",
                    3)
        }
    }


    /**
     * Rebuilds the history rows from the stored comma-separated value, newest first, or hides the
     * history area when nothing is stored.
     */
    private fun showRecentSearches() {
        if (!sp.getString(this, "JOB_SEARCH_KEYS").equals("")) {
            search_history_lay.visibility = View.VISIBLE
            var storedSearches: String
            try {
                storedSearches = sp.getString(this, "JOB_SEARCH_KEYS") ?: ""
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                storedSearches = ""
            }

            // Each stored term is decoded from its UTF-8 URL form so that it shows as it was
            // typed.
            val recentSearch = storedSearches.split(",").map { URLDecoder.decode(it, "UTF-8") }.toTypedArray()
            val newrecentSearch = ArrayList(
                    listOf(*recentSearch)
            )
            recent_search_history.removeAllViews()
            var i = newrecentSearch.size
            // Counts down from the last index, so with the history a,b,c the rows read c, b, a,
            // with the most recent search on top.
            while (i >= 1) {

                val tv = TextView(this)
                // The leading space separates the text from the icon; it is trimmed off again when
                // the row is tapped.
                tv.text = " " + newrecentSearch[i - 1]
                tv.textSize = 15f
                tv.setPadding(5, 15, 5, 5)

                tv.setTextColor(ContextCompat.getColor(this, R.color.jobs_lib_black))
                tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.job_lib_ic_history), null, null, null)

                // Tapping a row puts the trimmed term in the field, which also refilters the
                // suggestions, then clicks the search label, which runs callSearch with type 0
                // just as a typed search would.
                tv.setOnClickListener {
                    edSearch.setText(tv.text.toString().trim { it <= ' ' })
                    edSearch.setSelection(tv.text.toString().trim { it <= ' ' }.length)
                    text_search.performClick()

                }
                recent_search_history.addView(tv)
                i--
            }
        } else {
            search_history_lay.visibility = View.GONE
        }
    }

    override fun Call_Group_Jobs(company_name: String, group_job_ids: String) {

    }

    /**
     * Receives a tapped suggestion from the adapter. The search starts before the field is
     * updated, so the text change that follows rebuilds the filtered list behind the newly opened
     * screen.
     */
    override fun Call_Single_Jobs(position: Int, single_job_id: String) {
        callSearch(single_job_id, 1)
        edSearch.setText(single_job_id)
        edSearch.setSelection(single_job_id.length)
    }

    override fun Call_Server_to_List_Jobs() {

    }


    /**
     * Handles the speech result requested with code 3366 by the voice button. The first,
     * top-ranked transcript fills the field, which refreshes the suggestions through the text
     * watcher but does not start a search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 3366) {
            if (resultCode == RESULT_OK) {
                val result: ArrayList<String>? = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (result != null) {
                    edSearch.setText(result[0])
                    edSearch.setSelection(result[0].length)
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_lib_activity_job_search)
        recyclerView = findViewById(R.id.recyclerView)
        text_search = findViewById(R.id.text_search)
        edSearch = findViewById(R.id.edSearch)
        clear_text = findViewById(R.id.clear_text)
        search_history_lay = findViewById(R.id.search_history_lay)
        recent_search_history = findViewById(R.id.recent_search_history)
        voiceSearch = findViewById(R.id.voice_search)
        toolbar = findViewById(R.id.toolbar)

        // The toolbar serves as the action bar, with an up arrow and no title; the arrow acts like
        // the back button.
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // sp must be set here, before onResume calls showRecentSearches and before any callSearch
        // can run.
        sp = Job_lib_SharedPreference()
        AppInitializer.initialize(this)
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // This first adapter uses key_List directly, so listener updates show through
        // notifyDataSetChanged until the first edit replaces it.
        searchAdapter = Job_lib_Job_Search_Adapter(key_List, this)
        recyclerView.adapter = searchAdapter
        // Speech recognition is offered only with a network. Any failure to launch it, such as
        // when no recognizer is installed, is printed and ignored.
        voiceSearch.setOnClickListener {
            try {
                if (Job_lib_Helper.isNetworkAvailable(this)) {
                    val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    startActivityForResult(speechIntent, 3366)
                } else {
                    Job_lib_Helper.MY_TOAST_CENTER(this,
                            "இணைய இணைப்பை சரிபார்க்கவும்",
                            3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //Edittext Onchange filter code
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Lowercases with the default locale and keeps items whose keyword contains the text
            // as a substring; blank text hides the list. Example: typing Driver matches the
            // keyword truck driver. A new adapter over a new list is set on every keystroke, so
            // searchAdapter then points at that copy.
            override fun afterTextChanged(editText: Editable?) {

                val searchText = editText.toString().lowercase(Locale.getDefault())
                val filteredList = ArrayList<Job_lib_Firebase_Item>()
                filteredList.clear()
                if (searchText.trim().isEmpty()) {
                    filteredList.addAll(key_List)
                    recyclerView.visibility = View.GONE
                } else {
                    for (item in key_List) {
                        if (item.getItem().toString().lowercase(Locale.getDefault()).contains(editText.toString().lowercase(Locale.getDefault())))
                            filteredList.add(item)
                    }
                    recyclerView.visibility = View.VISIBLE

                }
                searchAdapter = Job_lib_Job_Search_Adapter(filteredList, this@Job_lib_Job_Search_Activity)
                recyclerView.setAdapter(searchAdapter)
                searchAdapter?.notifyDataSetChanged()
            }
        })
        clear_text.setOnClickListener { edSearch.setText("") }
        // Only the keyboard's search action is consumed; other actions return false so that
        // default handling continues.
        edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (edSearch.text.toString().trim().isEmpty()) {
                    Job_lib_Helper.MY_TOAST_CENTER(this, "Enter keyword to Search Job", 1)
                } else {
                    callSearch(edSearch.text.toString(), 0)
                }
                return@setOnEditorActionListener true
            }
            false
        }
        text_search.setOnClickListener {
            if (edSearch.text.toString().trim().isEmpty()) {
                Job_lib_Helper.MY_TOAST_CENTER(this, "Enter keyword to Search Job", 1)
            } else {
                callSearch(edSearch.text.toString(), 0)
            }
        }

        // The list starts hidden and becomes visible only once the field holds non-blank text.
        recyclerView.visibility = View.GONE
        loadFirebseTags()

        // The flag is set before the dialog is shown, so the HTML notice appears only on the first
        // visit, for as long as the stored flag survives.
        if (!sp.getBoolean(this, "IS_SEARCH_FIRST_VISIT")) {
            sp.putBoolean(this, "IS_SEARCH_FIRST_VISIT", true)
            val message = "<b><meta charset=\"utf-8\"><font color=purple size=2>\nSearch பகுதியானது பயனாளர்கள் பயன்படுத்துவதற்கு எளிமையாக இருக்க வேண்டும் என்ற நோக்கத்தில் மேம்படுத்தப்பட்டு வருகிறது. தொடர்ந்து மேம்படுத்தப்படவுள்ளது.<br><br></font></b>"
            Job_lib_Helper.showInfoDialog(this, message)
        }

    }

    override fun onResume() {
        // The history is rebuilt on every resume, so a search made before leaving shows up on
        // return.
        showRecentSearches()
        super.onResume()
    }

    override fun onDestroy() {
        // Removes the same listener instance from the same node, so its callbacks stop changing
        // this activity's list once the activity is gone.
        keyWordListener?.let {
            FirebaseDatabase.getInstance().reference.child("key_word_db").removeEventListener(it)
        }
        keyWordListener = null
        super.onDestroy()
    }
}
