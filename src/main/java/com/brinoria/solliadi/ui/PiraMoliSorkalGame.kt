/*
 * Runs a single-category word puzzle. Each round takes the first entry from the DAO's new-games
 * query, shows its clue and fills up to twelve letter tiles in one of three randomly chosen
 * layouts. Tapping tiles builds an answer that is checked against the database on submit. A
 * correct or revealed answer marks the entry finished, adds 5 to a stored score and loads the next
 * entry after two seconds. When the query returns nothing, a dialog offers a download through the
 * view model, and its observer reloads a question once data arrives. Background workers and UI
 * callbacks share levelId, currentAnswer and inputText, so a load must run before any submit or
 * reveal.
 */
package com.brinoria.solliadi.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.brinoria.solliadi.model.GameDownloadPiramolisorkal
import com.brinoria.solliadi.room.database.GameDatabase
import app.util.AppUtils
import com.ixvemex.R
import app.quiz.data.GameDao
import app.database.GameEntity
import prefs.PrefsHelper
import share.ShareHelper
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

/**
 * The activity owns the whole round cycle: load, fill tiles, accept input, check or reveal, then
 * load again. Every step that touches the database runs through AppUtils.runInBackground, and
 * every view change is posted back with runOnUiThread.
 */
class PiraMoliSorkalGame : AppCompatActivity() {

    /**
     * This is set once in onCreate. submitAnswer and the reveal dialog read it with !!, so they
     * depend on onCreate having run. The other methods fetch their own DAO from GameDatabase
     * instead.
     */
    var dao: GameDao? = null
        private set
    /**
     * Every DAO call in this class passes this value, so the screen only ever queries and updates
     * entries stored under it.
     */
    val categoryId: String = "8"
    /**
     * This starts as "0" and is overwritten by loadNewQuestion with the level of the entry just
     * shown. submitAnswer and the reveal dialog use it to target that entry, so it is only
     * meaningful once a load has completed.
     */
    var levelId: String = "0"
    /**
     * This is lateinit and is assigned only inside refreshQuestionCount's background task. Reading
     * it before that task has run throws UninitializedPropertyAccessException.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * This is assigned from a background thread in loadNewQuestion. Only its first element is used
     * for the round.
     */
    lateinit var newGameData: List<GameEntity>

    /**
     * Together with maxCount, this gives the inclusive range for the layout type drawn in
     * loadNewQuestion. With 1 and 3, the possible types are 1, 2 and 3, which match the branches
     * in showHintsByType.
     */
    var minCount = 1
    var maxCount = 3
    /**
     * Holds the layout type for the current round after any adjustment for long hint lists.
     */
    var randomIndex = 0
    /**
     * This mirrors the text of edinput_value. appendLetter grows it, the clear buttons shrink or
     * empty it, and every write to one is paired with a write to the other so the two stay equal.
     */
    var inputText: String = ""
    /**
     * Holds the stored answer of the entry on screen. The reveal dialog shows this value, while
     * submitAnswer shows the typed text instead.
     */
    var currentAnswer: String = ""
    /**
     * The factory below supplies the Application to this view model. Its games LiveData drives the
     * reload after a download.
     */
    lateinit var recyclerViewModel: GameDownloadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView. Android rejects
        // requestFeature once content has been added, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_pira_moli_sorkal_game)
        // Any tap that reaches submitAnswer or the reveal dialog relies on this field being set
        // here first.
        dao = GameDatabase.getDatabase(this.application).dao

        val factory: ViewModelProvider.AndroidViewModelFactory =
            ViewModelProvider.AndroidViewModelFactory(this.application)

        recyclerViewModel =
            ViewModelProvider(this, factory).get(GameDownloadViewModel::class.java)

        // Each emission waits 2000 ms, then loads a question from the DAO and closes the progress
        // dialog opened by the download prompt. The delivered list itself is not read here. The
        // safe call means no observer is attached if the view model returns null.
        recyclerViewModel.getPiramolisorkalGames()?.observe(this,
            Observer<ArrayList<GameDownloadPiramolisorkal>> { games ->
                    Handler().postDelayed({
                        loadNewQuestion()
                        // The dialog is dismissed only when it is showing, so an emission with no
                        // download in progress leaves nothing to close.
                        if (AppUtils.getProgress().isShowing) AppUtils.getProgress().dismiss()
                    }, 2000)

            })

        // The first question loads right away. Listeners are bound afterwards, but all of this
        // runs before the user can tap anything.
        loadNewQuestion()
        bindClickListeners()


    }

    private fun bindClickListeners() {

        // Share
        findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            // The share text and subject come from manifest meta-data. The share starts only when
            // both keys are present, and a missing key makes the tap do nothing.
            val msg = AppUtils.getMetaDataValue(application, "solliadishare")
            val subject = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            if (msg != null && subject != null) {
                ShareHelper.share(this, subject, msg, "")
            }
        }

        // Back button
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        // The info icon opens the reveal dialog. That dialog's OK button disables this icon until
        // resetInputViews enables it again for the next round.
        findViewById<ImageView>(R.id.question_mk2).setOnClickListener {
            showQuestionDialog(findViewById(R.id.question_mk2))
        }

        // Submit button
        findViewById<RelativeLayout>(R.id.btnSubmit).setOnClickListener { submitAnswer() }

        // Clear 1 letter
        findViewById<TextView>(R.id.btnClear).setOnClickListener {
            // The guard checks the view text rather than inputText, which works because the two
            // are kept equal. Each tap removes one char from the end, so "abc" becomes "ab".
            if (findViewById<TextView>(R.id.edinput_value).text.isNotEmpty()) {
                inputText = inputText.substring(0, inputText.length - 1)
                findViewById<TextView>(R.id.edinput_value).text = inputText
            }
        }

        // Clear all on long press
        findViewById<TextView>(R.id.btnClear).setOnLongClickListener {
            // Long press empties both the field and its mirror in one step, but only when there is
            // text to clear.
            if (findViewById<TextView>(R.id.edinput_value).text.isNotEmpty()) {
                inputText = ""
                findViewById<TextView>(R.id.edinput_value).text = ""
            }
            // Returning false leaves the long press unconsumed, so the click listener can still
            // fire on release. Its isNotEmpty guard then sees the cleared field and does nothing.
            false
        }

        // Letter click
        findViewById<TextView>(R.id.txtinput1).setOnClickListener { appendLetter(findViewById(R.id.txtinput1)) }
        findViewById<TextView>(R.id.txtinput2).setOnClickListener { appendLetter(findViewById(R.id.txtinput2)) }
        findViewById<TextView>(R.id.txtinput3).setOnClickListener { appendLetter(findViewById(R.id.txtinput3)) }
        findViewById<TextView>(R.id.txtinput4).setOnClickListener { appendLetter(findViewById(R.id.txtinput4)) }
        findViewById<TextView>(R.id.txtinput5).setOnClickListener { appendLetter(findViewById(R.id.txtinput5)) }
        findViewById<TextView>(R.id.txtinput6).setOnClickListener { appendLetter(findViewById(R.id.txtinput6)) }
        findViewById<TextView>(R.id.txtinput7).setOnClickListener { appendLetter(findViewById(R.id.txtinput7)) }
        findViewById<TextView>(R.id.txtinput8).setOnClickListener { appendLetter(findViewById(R.id.txtinput8)) }
        findViewById<TextView>(R.id.txtinput9).setOnClickListener { appendLetter(findViewById(R.id.txtinput9)) }
        findViewById<TextView>(R.id.txtinput10).setOnClickListener { appendLetter(findViewById(R.id.txtinput10)) }
        findViewById<TextView>(R.id.txtinput11).setOnClickListener { appendLetter(findViewById(R.id.txtinput11)) }
        findViewById<TextView>(R.id.txtinput12).setOnClickListener { appendLetter(findViewById(R.id.txtinput12)) }
    }



    /**
     * Callers invoke this from background workers. Wrapping the body in runOnUiThread lets it
     * touch views, and it also lets the no-argument Handler bind to the main Looper. Creating that
     * Handler on a thread without a Looper would throw.
     */
    private fun showAnswer(answer: String) {
        runOnUiThread {

            // The given text is shown in the answer panel. resetInputViews hides the panel again
            // when the next round loads.
            findViewById<TextView>(R.id.answer_txt).text = answer
                 findViewById<RelativeLayout>(R.id.answer_view).visibility = View.VISIBLE

            val handler = Handler()
            handler.postDelayed({
                // The two-second delay can outlive the activity, so the next load is skipped once
                // it is finishing or destroyed. The score update below still runs in that case.
                if (!isFinishing && !isDestroyed) loadNewQuestion()
                // The stored score increases by 5 for each answered round, for example 10 becomes
                // 15. It is read and written through PrefsHelper under the key shown.
                var value = PrefsHelper.getInt(application,"solliadiscore")
                value+=5
                PrefsHelper.putInt(application,"solliadiscore",value)
            }, 2000)
        }
    }

    /**
     * This restores a clean board before each round. It empties the input, hides the answer panel,
     * re-enables the info icon and makes all twelve tiles visible. showHintsByType can then hide
     * exactly the tiles that the chosen layout does not use.
     */
    private fun resetInputViews() {
        runOnUiThread {
            inputText = ""
            findViewById<TextView>(R.id.edinput_value).text = ""
            findViewById<RelativeLayout>(R.id.answer_view).visibility = View.GONE

            findViewById<ImageView>(R.id.question_mk2).setEnabled(true)
            // This restores the icon image for an enabled info button after a previous reveal
            // disabled it.
            findViewById<ImageView>(R.id.question_mk2).setImageDrawable(resources.getDrawable(R.drawable.ic_info))

            // Every tile is shown again because the previous round may have hidden tiles 4, 8, 9,
            // 10, 11 or 12.
            findViewById<TextView>(R.id.txtinput1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput4).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput5).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput6).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput7).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput8).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput9).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput10).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput11).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtinput12).visibility = View.VISIBLE



        }
    }


    /**
     * This must run on the UI thread, so the background callers in submitAnswer wrap it in
     * runOnUiThread. The snackbar is anchored to the activity's content root.
     */
    fun showSnackbar(content: String) {
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, content, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        // The cast assumes the snackbar view carries FrameLayout params. Any other params type
        // makes it throw ClassCastException. Changing gravity to TOP moves the bar to the top of
        // the screen.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        view.layoutParams = params
        snackbar.show()
    }

    /**
     * The board reset is posted first, then the DAO is queried on a background thread. The first
     * new entry supplies the clue, the answer, the level and a comma-separated tile list, and the
     * layout is drawn at random. An empty result opens the download prompt instead of a round.
     */
    fun loadNewQuestion() {
        resetInputViews()

        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).dao
           // This local DAO shadows the field, so loading works even though it does not depend on
           // onCreate's assignment.
           newGameData = dao.getNewGames(categoryId)
            if (newGameData.isNotEmpty()) {
                // The entry's letters column becomes the clue text. The tiles are built from its
                // hints column further down.
                val letters = newGameData[0].letters
                currentAnswer = newGameData[0].answer
                val hintVal = newGameData[0].hints
                levelId = newGameData[0].levelId

                // The clue is posted to the UI thread because this code runs inside the background
                // task.
                setClueText(letters)

                // Random select hint type
                val rand = Random()
                // nextInt(3 - 1 + 1) returns 0, 1 or 2, and adding minCount shifts that to 1, 2 or
                // 3. For example, a draw of 1 gives type 2.
                randomIndex = rand.nextInt(maxCount - minCount + 1) + minCount

                val hints = letters.split(",").map { it.trim() }
                // The stored hint string is split on commas and each piece is trimmed, so "a, b
                // ,c" gives [a, b, c]. An empty string gives one empty token, which the fill
                // methods treat as a list of size 1.
                val hintsList = hintVal.split(",").map { it.trim() }
                // Type 2 hides tiles 9 to 12 and fillLetterBoxes handles at most eight values. A
                // list of nine or more is therefore moved to type 3, which uses all twelve tiles.
                if (randomIndex == 2 && hintsList.size > 8) randomIndex = 3

                showHintsByType(hintsList, randomIndex)

                // The counter refresh runs as its own background task, so it may finish after or
                // before the tiles are filled.
                refreshQuestionCount()

            }else{
                // No new entry is left in this category, so the player is offered a download
                // rather than a round.
                showExitDialog()
            }
        }
    }

    private fun setClueText(clue: String) = runOnUiThread { findViewById<TextView>(R.id.cluetxt).text = clue }

    /**
     * This fills layout type 2, which uses tiles 1 to 8 because showHintsByType hides tiles 9 to
     * 12. Each list size from 1 to 8 has its own fixed placement, and every tile in 1 to 8 that
     * gets no value gets a filler token. For example, a size-3 list puts values 0, 1 and 2 in
     * tiles 1, 7 and 6, and fillers go into tiles 5, 2, 3, 4 and 8. Lists of any other size leave
     * the tiles unchanged.
     */
    fun fillLetterBoxes(lstValues: List<String>) {
        // A fixed comma-separated list of filler tokens is used to pad tiles that no value
        // occupies. Across the three fill methods only indexes 0 to 9 are read.
        val placeholders = "\u0b9f,\u0bae\u0bcd,\u0b8e,\u0ba9\u0bcd,\u0b95\u0bc8,\u0bae\u0bc7,\u0b9a\u0bc8,\u0bae\u0bbe,\u0ba8\u0bbe,\u0b9f\u0bc1,\u0baa\u0bcb,\u0b95\u0bcd,\u0b95\u0bc1,\u0bb5,\u0bb0"
            .split(",").map { it.trim() }



        // With one value, only tile 1 holds real content and the other seven visible tiles show
        // fillers.
        if (lstValues.size == 1) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[7].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[4].trim()

        } else if (lstValues.size == 2) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[4].trim()

        } else if (lstValues.size == 3) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[4].trim()

        } else if (lstValues.size == 4) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[5].trim()

        } else if (lstValues.size == 5) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[3].trim()

        } else if (lstValues.size == 6) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput4).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput8).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[3].trim()
        } else if (lstValues.size == 7) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput4).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput8).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[4].trim()
        } else if (lstValues.size == 8) {

           // With eight values, every visible tile gets a value and no filler is used. The
           // placement is not sequential, for example value 7 goes to tile 1 and value 6 goes to
           // tile 5.
           findViewById<TextView>(R.id.txtinput2).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput8).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput1).text = lstValues[7].trim()
           findViewById<TextView>(R.id.txtinput5).text = lstValues[6].trim()
        }
    }

    /**
     * This fills layout type 1, where tiles 4, 8 and 12 are hidden. That leaves nine tiles: 1, 2,
     * 3, 5, 6, 7, 9, 10 and 11. List sizes 1 to 9 each have a fixed placement, with fillers in the
     * remaining visible tiles, and other sizes change nothing. For example, a size-9 list places
     * values 0 to 8 into tiles 1, 2, 7, 9, 10, 11, 3, 5 and 6.
     */
    fun fillShuffledBoxes(lstValues: List<String>) {
        val placeholders = "\u0b9f,\u0bae\u0bcd,\u0b8e,\u0ba9\u0bcd,\u0b95\u0bc8,\u0bae\u0bc7,\u0b9a\u0bc8,\u0bae\u0bbe,\u0ba8\u0bbe,\u0b9f\u0bc1,\u0baa\u0bcb,\u0b95\u0bcd,\u0b95\u0bc1,\u0bb5,\u0bb0"
            .split(",").map { it.trim() }

        // In the size-1 case the single value goes to tile 6, and tiles 1 and 5 both receive
        // filler 0.
        if (lstValues.size == 1) {

           findViewById<TextView>(R.id.txtinput1).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[7].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()

        } else if (lstValues.size == 2) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[7].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()

        } else if (lstValues.size == 3) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()

        } else if (lstValues.size == 4) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput5).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[6].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()

        } else if (lstValues.size == 5) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()

        } else if (lstValues.size == 6) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[8].trim()
        } else if (lstValues.size == 7) {

           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[6].trim()
        } else if (lstValues.size == 8) {

           // Eight values fill every visible tile except tile 5, which is the only one that gets a
           // filler here.
           findViewById<TextView>(R.id.txtinput2).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput11).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput1).text = lstValues[7].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[3].trim()

        } else if (lstValues.size == 9) {

           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = lstValues[7].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[8].trim()
        }
    }
    /**
     * This fills layout type 3, where all twelve tiles are visible. Every branch for sizes 1 to 9
     * writes all twelve tiles, mixing values and fillers, and the same filler can appear in more
     * than one tile. The method is reached either by a random draw of 3 or by a type-2 draw with
     * more than eight hints.
     */
    fun fillHintBoxes(lstValues: List<String>) {
        val placeholders = "\u0b9f,\u0bae\u0bcd,\u0b8e,\u0ba9\u0bcd,\u0b95\u0bc8,\u0bae\u0bc7,\u0b9a\u0bc8,\u0bae\u0bbe,\u0ba8\u0bbe,\u0b9f\u0bc1,\u0baa\u0bcb,\u0b95\u0bcd,\u0b95\u0bc1,\u0bb5,\u0bb0"
            .split(",").map { it.trim() }

        // A single value goes to tile 5, and the other eleven tiles get fillers, with fillers 1
        // and 2 each used twice.
        if (lstValues.size == 1) {
           findViewById<TextView>(R.id.txtinput1).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[2].trim()
        } else if (lstValues.size == 2) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[2].trim()

        } else if (lstValues.size == 3) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput12).text = lstValues[2].trim()

        } else if (lstValues.size == 4) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[6].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[7].trim()

        } else if (lstValues.size == 5) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput10).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[5].trim()

        } else if (lstValues.size == 6) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[5].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[3].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[8].trim()

        } else if (lstValues.size == 7) {
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = placeholders[6].trim()
        } else if (lstValues.size == 8) {
           findViewById<TextView>(R.id.txtinput2).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput3).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput11).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput1).text = lstValues[7].trim()
           findViewById<TextView>(R.id.txtinput4).text = placeholders[9].trim()
           findViewById<TextView>(R.id.txtinput8).text = placeholders[8].trim()
           findViewById<TextView>(R.id.txtinput12).text = placeholders[6].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[3].trim()

        } else if (lstValues.size == 9) {
           // Nine values take tiles 7, 9, 1, 10, 11, 2, 4, 8 and 12 in list order 2, 3, 0, 4, 5,
           // 1, 6, 7, 8. Tiles 3, 5 and 6 get fillers.
           findViewById<TextView>(R.id.txtinput7).text = lstValues[2].trim()
           findViewById<TextView>(R.id.txtinput9).text = lstValues[3].trim()
           findViewById<TextView>(R.id.txtinput1).text = lstValues[0].trim()
           findViewById<TextView>(R.id.txtinput10).text = lstValues[4].trim()
           findViewById<TextView>(R.id.txtinput11).text = lstValues[5].trim()
           findViewById<TextView>(R.id.txtinput2).text = lstValues[1].trim()
           findViewById<TextView>(R.id.txtinput3).text = placeholders[2].trim()
           findViewById<TextView>(R.id.txtinput5).text = placeholders[0].trim()
           findViewById<TextView>(R.id.txtinput6).text = placeholders[1].trim()
           findViewById<TextView>(R.id.txtinput4).text = lstValues[6].trim()
           findViewById<TextView>(R.id.txtinput8).text = lstValues[7].trim()
           findViewById<TextView>(R.id.txtinput12).text = lstValues[8].trim()
        }
    }

    /**
     * This is called from a background task, hence runOnUiThread. It relies on resetInputViews
     * having made every tile visible, and then hides only the tiles the chosen type does not use
     * before filling. Type 1 leaves nine tiles, type 2 leaves eight and type 3 leaves twelve. Any
     * other type changes nothing.
     */
    private fun showHintsByType(hints: List<String>, type: Int) = runOnUiThread {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.txtinput4).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput8).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput12).visibility = View.GONE
                fillShuffledBoxes(hints)
            }
            2 -> {
                findViewById<TextView>(R.id.txtinput9).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput10).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput11).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput12).visibility = View.GONE
                fillLetterBoxes(hints)
            }
            3 -> {
                fillHintBoxes(hints)
            }
        }
    }

    /*Dialog*/
    private fun showQuestionDialog(imageView: ImageView) {
        // This opens a confirmation before revealing the answer. OK disables the info icon for the
        // rest of the round, marks the entry finished and shows currentAnswer. Through showAnswer,
        // that also adds 5 to the score and loads the next entry after two seconds. Cancel just
        // closes the dialog.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.dialog_show_answer)

       val btnOk =  dialog.findViewById<TextView>(R.id.ok)
       val btnCancel =  dialog.findViewById<TextView>(R.id.cancel)

        btnOk.setOnClickListener {
            dialog.dismiss()

            runOnUiThread {
                // The click already runs on the UI thread, so this posted block runs at once.
                imageView.isEnabled =false
            }

            AppUtils.runInBackground {
                // The finish update is issued before showAnswer schedules the next load. It uses
                // the levelId and currentAnswer set by the last completed loadNewQuestion.
                dao!!.markFinished(categoryId, levelId)
                showAnswer(currentAnswer)
            }
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * What gets appended is whatever text the tapped tile holds for the current round's layout.
     * For example, if inputText is "ab" and the tile shows "c", the result is "abc".
     */
    fun appendLetter(textVal: TextView) {
        val letter: String = textVal.text.toString()
        inputText += letter
        findViewById<TextView>(R.id.edinput_value).text = inputText
    }

    /**
     * An empty field only shows a snackbar and returns. Otherwise the typed text is looked up
     * together with the category and level on a background thread. A match whose isFinish is "0"
     * is marked finished and shown through showAnswer. A match with any other isFinish value shows
     * one message, and no match shows another. The input is cleared in every non-empty case.
     */
    fun submitAnswer() {
        if (findViewById<TextView>(R.id.edinput_value).text.isEmpty()) {
            showSnackbar("\u0b8e\u0bb4\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bc8 \u0ba8\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0bb5\u0bc1\u0bae\u0bcd")
            return
        }

        AppUtils.runInBackground {
            val findGame = dao!!.findGame(
                categoryId,
                levelId,findViewById<TextView>(R.id.edinput_value).text.toString()
            )

            if (findGame.isNotEmpty()) {
                // Finish state is stored as a string, and only the exact value "0" counts as open.
                if (findGame[0].isFinish.equals("0")) {

                    dao!!.markFinished(categoryId, levelId)
                    // The typed text is what appears in the answer panel, not the stored
                    // currentAnswer.
                    showAnswer(findViewById<TextView>(R.id.edinput_value).text.toString())

                } else {

                    runOnUiThread { showSnackbar("\u0baa\u0ba4\u0bbf\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd") }

                }
            } else {
                runOnUiThread { showSnackbar("\u0ba4\u0bb5\u0bb1\u0bbe\u0ba9 \u0baa\u0ba4\u0bbf\u0bb2\u0bcd.\n \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd..") }
            }

            // This clear runs after every lookup outcome. A wrong guess therefore starts over from
            // an empty field, and a correct one is cleared again by the next round's reset.
            runOnUiThread {
                findViewById<TextView>(R.id.edinput_value).text = ""
                inputText = ""
            }
        }
    }

    /**
     * The counter shows the number of finished entries in this category plus one. For example, 4
     * finished entries displays "5", the position of the question on screen.
     */
    fun refreshQuestionCount() {
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).dao
            gameCount = dao.getFinishedGames(categoryId)
            runOnUiThread {
                findViewById<TextView>(R.id.txtqs_count).text = "${gameCount.size + 1}"
            }
        }
    }

    /**
     * This counts the DAO's data rows on a background thread and asks the view model for more
     * games. It passes that count as a string, for example 40 rows becomes "40", along with the
     * device's Android ID. Results come back through the LiveData observer in onCreate, which
     * reloads the round.
     */
    fun logDaoCount() {
        val dao = GameDatabase.getDatabase(application).dao
        AppUtils.runInBackground {
            println("###==============Dao " + dao.data.size)

            recyclerViewModel.loadPiramolisorkalGames(
                ""+dao.data.size,
                AppUtils.getAndroidId(application)
            )
        }
    }

    /**
     * This is reached from loadNewQuestion's background task, so it posts itself to the UI thread.
     * The dialog cannot be cancelled, so the player has to choose one of the two buttons.
     */
    private fun showExitDialog() = runOnUiThread {

        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.dialog_download_confirm)
        dialog.setCancelable(false)

        val btnOk =  dialog.findViewById<TextView>(R.id.ok)
        val btnCancel =  dialog.findViewById<TextView>(R.id.cancel)
        val txtMessage = dialog.findViewById<TextView>(R.id.txtMessage)


        txtMessage.text = "\u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0baa\u0ba4\u0bbf\u0bb5\u0bc1\u0b95\u0bb3\u0bcd \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bbe?"
        btnOk.text = "\u0b86\u0bae\u0bcd"
        btnCancel.text = "\u0b87\u0bb2\u0bcd\u0bb2\u0bc8"

        btnOk.setOnClickListener {
            // Without a network, only a toast is shown and the dialog stays open, so the player
            // can retry or leave.
            if (AppUtils.isNetworkAvailable(application)) {
                dialog.dismiss()
                logDaoCount()
                // The progress dialog stays up until the onCreate observer sees
                // AppUtils.getProgress() showing and dismisses it, two seconds after the games
                // arrive.
                val progress = AppUtils.showProgress(this, "Loading....", false)
                progress?.show()
            } else {
                Toast.makeText(application, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8\u0b9a\u0bcd \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", Toast.LENGTH_LONG).show()
            }
        }

        btnCancel.setOnClickListener {
            // Declining ends the activity, and the dialog is dismissed in the same click so its
            // window does not remain attached to the activity as it goes.
            finish()
            dialog.dismiss()
        }

        dialog.show()
    }

}
