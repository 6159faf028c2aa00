/*
 * Runs a word-finding game screen backed by a local game database, where each level holds a row of
 * letters, comma-separated hints and comma-separated answers. loadGameData takes the first new
 * level and spreads hints and answers over six tappable letter boxes. It then shows one answer row
 * per answer, up to seven, and creates or restores one sub-table row per answer. Tapping a box
 * submits its text through openInputField, and a question mark can reveal the next stored answer;
 * both paths end in fillAnswerSlot, which fills the first empty slot and counts progress in
 * gameCountUser against gameCountType. When the count reaches its target the level is marked
 * finished, the score grows by 10 and the next level loads after two seconds. When no levels
 * remain, a dialog offers a download through GameDownloadViewModel, whose LiveData triggers a
 * reload.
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
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.database.GameEntity
import app.database.SubTableEntity
import prefs.PrefsHelper
import app.quiz.data.GameDao
import share.ShareHelper
import app.util.AppUtils
import app.util.Drawables
import app.util.Layouts
import app.util.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.brinoria.solliadi.room.database.GameDatabase
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

/**
 * Database work runs through AppUtils.runInBackground, and view changes are posted back with
 * runOnUiThread. Methods such as fillAnswerSlot and resetAnswerViews can therefore be called from
 * either thread, because runOnUiThread runs the block at once on the main thread and queues it
 * otherwise.
 */
class InnaiSorkalGame : AppCompatActivity() {

    /**
     * Finished levels for gameId, filled by loadQuestionCount; only its size is read, to number
     * the current question. As a lateinit field it throws if read before that background query has
     * assigned it.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * Levels not yet played, as returned by getNewGames. loadGameData uses only element 0, and
     * reads it again inside the UI callback that sets the letters.
     */
    lateinit var newGameData: List<GameEntity>
    /**
     * Set once in onCreate before any listener is registered. The background callers unwrap it
     * with !!, so they must not run before onCreate.
     */
    var dao: GameDao? = null
        private set

    /**
     * Number of answers in the current level, set by loadGameData from the comma-split answer
     * string and zeroed by resetAnswerViews. fillAnswerSlot compares gameCountUser against it to
     * decide when the level is done.
     */
    var gameCountType = 0
    /**
     * Answers filled for the current level. It goes up by one on each fillAnswerSlot call and is
     * set to 0 whenever a level loads, before any saved answers are replayed.
     */
    var gameCountUser = 0

    /**
     * Obtained in onCreate. Its getInnaiSorkalGames supplies the LiveData observed there, and its
     * loadInnaiSorkalGames starts a download from refreshRecyclerData.
     */
    lateinit var recyclerViewModel: GameDownloadViewModel
    /**
     * Fixed game key passed to every DAO query and to markFinished, so all levels and sub-rows
     * handled here belong to this one game.
     */
    val gameId = "6"
    /**
     * Current level key, copied from levelId of the first new game. checkAnswer, saveAnswer,
     * getSubRowList and markFinished all receive it, so it must hold the loaded level before any
     * answer is submitted.
     */
    var gameLevel = "0"

    /**
     * Layout choice in 1..3 drawn at random by fillInputBoxes; other code can read it, but only
     * this class writes it.
     */
    var selectedCount = 0
        private set

    /**
     * Text being typed into edinput_value. The clear button trims it, and openInputField and
     * resetAnswerViews reset it together with the view so both stay the same.
     */
    var typedAnswer = ""
    /**
     * Inclusive bounds for the random selectedCount drawn in fillInputBoxes.
     */
    private var minCount = 1
    private var maxCount = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, which is why the title and
        // full-screen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(Layouts.activity_innai_sorkal)

        // The DAO is stored before setupClickListeners runs, so the !! in the tap handlers finds
        // it set.
        dao = GameDatabase.getDatabase(application).dao

        // AndroidViewModelFactory builds the model with the Application, and the provider scoped
        // to this activity returns the same instance across configuration changes.
        recyclerViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GameDownloadViewModel::class.java]

        // The observer fires each time the download LiveData gets a value, including one it
        // already holds once the activity starts. After a 2000 ms delay it reloads the level and
        // closes AppUtils' progress dialog if it is still showing.
        val load = recyclerViewModel.getInnaiSorkalGames()
        load?.observe(this@InnaiSorkalGame) {
            // Handler() with no argument binds to the current looper, here the main one, so the
            // delayed reload runs on the UI thread.
            Handler().postDelayed({
                loadGameData()
                if (AppUtils.getProgress().isShowing)
                    AppUtils.getProgress().dismiss()
            }, 2000)
        }

        // Loads straight from the local database without waiting for the LiveData, so a level
        // already stored appears at once.
        loadGameData()

        // Listeners are set after loading has been started; the level data itself arrives later
        // from the background thread.
        setupClickListeners()
    }


    /**
     * Wires every tap on the screen: sharing, back, deleting one typed character, the six letter
     * boxes and the fourteen question marks.
     */
    fun setupClickListeners() {

        findViewById<View>(ViewIds.share_lay).setOnClickListener {
            // Both share strings come from manifest meta-data. Sharing happens only when both keys
            // are present; otherwise the tap does nothing.
            val shareText: String? = AppUtils.getMetaDataValue(application, "solliadishare")
            val share_subject: String? =
                AppUtils.getMetaDataValue(application, "solliadishare_subject")
            if (shareText != null && share_subject != null) {
                ShareHelper.share(this, share_subject, shareText, "")
            }
        }

        // Back simply closes the activity; progress was already written to the database as each
        // answer was saved.
        findViewById<View>(ViewIds.back_img).setOnClickListener { finish() }

        // Deletes the last typed character, so "abc" becomes "ab". The check on the view's text
        // keeps an empty field from being trimmed, and the trimmed typedAnswer is written back so
        // the view and the field match.
        findViewById<View>(ViewIds.txt_clear).setOnClickListener {
            if (findViewById<TextView>(ViewIds.edinput_value).text.isNotEmpty()) {
                typedAnswer = typedAnswer.substring(0, typedAnswer.length - 1)
                findViewById<TextView>(ViewIds.edinput_value).text = typedAnswer
            }
        }

        // Each letter box submits its own current text as an answer. That text was placed there by
        // fillInputBoxes.
        findViewById<View>(ViewIds.txtinput1).setOnClickListener { openInputField(findViewById(ViewIds.txtinput1)) }
        findViewById<View>(ViewIds.txtinput2).setOnClickListener { openInputField(findViewById(ViewIds.txtinput2)) }
        findViewById<View>(ViewIds.txtinput3).setOnClickListener { openInputField(findViewById(ViewIds.txtinput3)) }
        findViewById<View>(ViewIds.txtinput4).setOnClickListener { openInputField(findViewById(ViewIds.txtinput4)) }
        findViewById<View>(ViewIds.txtinput5).setOnClickListener { openInputField(findViewById(ViewIds.txtinput5)) }
        findViewById<View>(ViewIds.txtinput6).setOnClickListener { openInputField(findViewById(ViewIds.txtinput6)) }

        // Each question mark opens the hint dialog with its answer slot, its own mark and the next
        // mark. The dialog shows that next mark once the hint is used; every mark after the first
        // starts hidden in resetAnswerViews.
        findViewById<View>(ViewIds.question_mk1).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer1),
                findViewById(ViewIds.question_mk1),
                findViewById(ViewIds.question_mk2)
            )
        }
        findViewById<View>(ViewIds.question_mk2).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer2),
                findViewById(ViewIds.question_mk2),
                findViewById(ViewIds.question_mk3)
            )
        }
        findViewById<View>(ViewIds.question_mk3).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer3),
                findViewById(ViewIds.question_mk3),
                findViewById(ViewIds.question_mk4)
            )
        }
        findViewById<View>(ViewIds.question_mk4).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer4),
                findViewById(ViewIds.question_mk4),
                findViewById(ViewIds.question_mk5)
            )
        }
        findViewById<View>(ViewIds.question_mk5).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer5),
                findViewById(ViewIds.question_mk5),
                findViewById(ViewIds.question_mk6)
            )
        }
        findViewById<View>(ViewIds.question_mk6).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer6),
                findViewById(ViewIds.question_mk6),
                findViewById(ViewIds.question_mk7)
            )
        }
        findViewById<View>(ViewIds.question_mk7).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer7),
                findViewById(ViewIds.question_mk7),
                findViewById(ViewIds.question_mk8)
            )
        }
        findViewById<View>(ViewIds.question_mk8).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer8),
                findViewById(ViewIds.question_mk8),
                findViewById(ViewIds.question_mk9)
            )
        }
        findViewById<View>(ViewIds.question_mk9).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer9),
                findViewById(ViewIds.question_mk9),
                findViewById(ViewIds.question_mk10)
            )
        }
        findViewById<View>(ViewIds.question_mk10).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer10),
                findViewById(ViewIds.question_mk10),
                findViewById(ViewIds.question_mk11)
            )
        }
        findViewById<View>(ViewIds.question_mk11).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer11),
                findViewById(ViewIds.question_mk11),
                findViewById(ViewIds.question_mk12)
            )
        }
        findViewById<View>(ViewIds.question_mk12).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer12),
                findViewById(ViewIds.question_mk12),
                findViewById(ViewIds.question_mk13)
            )
        }
        findViewById<View>(ViewIds.question_mk13).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer13),
                findViewById(ViewIds.question_mk13),
                findViewById(ViewIds.question_mk14)
            )
        }
        // The fourteenth mark has no successor, so it passes itself as the next mark, and making
        // it visible changes nothing further.
        findViewById<View>(ViewIds.question_mk14).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.cr_answer14),
                findViewById(ViewIds.question_mk14),
                findViewById(ViewIds.question_mk14)
            )
        }
    }

    /**
     * Checks a box's text against the current level on a background thread. A non-empty
     * checkAnswer result whose first row has isFinish "0" is saved and placed in the next answer
     * slot. Any other result only shows a snackbar at the top. In every case the typed text is
     * cleared afterwards.
     */
    fun openInputField(txtinput: TextView) {
        AppUtils.runInBackground({
            val gameDao = dao!!
            val checkAns: List<SubTableEntity> =
                gameDao.checkAnswer(gameId, gameLevel, txtinput.text.toString())
            if (checkAns.isNotEmpty()) {
                // isFinish is compared as the string "0"; any other value takes the snackbar path
                // instead of saving.
                if (checkAns[0].isFinish.equals("0")) {
                    gameDao.saveAnswer(gameId, gameLevel, txtinput.text.toString())
                    // fillAnswerSlot posts its own view work, so it can be called directly from
                    // this background thread.
                    fillAnswerSlot(txtinput.text.toString())
                } else {
                    // showSnackbar touches views, so it is posted to the UI thread, as is the
                    // no-match message below.
                    runOnUiThread { showSnackbar("பதிவு செய்துவிட்டீர்கள்") }
                }
            } else {
                runOnUiThread { showSnackbar("சரியான விடையாக இருக்கலாம் .\n ஆனால் எங்கள் தொகுப்பில் இல்லை") }
            }
            // The input view and typedAnswer are both cleared on the UI thread.
            runOnUiThread {
                findViewById<TextView>(ViewIds.edinput_value).text = ""
                typedAnswer = ""
            }
        })
    }

    /**
     * Resets the board, then on a background thread takes the first new level for gameId and lays
     * it out. Every shown caller runs on the main thread, so the reset's runOnUiThread block runs
     * at once, and the cleared slots and zeroed gameCountType are in place before the background
     * work writes the new level.
     */
    fun loadGameData() {
        resetAnswerViews()

        AppUtils.runInBackground({
            // A fresh DAO from GameDatabase is used here; this local name shadows the dao field
            // inside the block.
            val dao = GameDatabase.getDatabase(application).dao
            newGameData = dao.getNewGames(gameId)
            if (newGameData.isNotEmpty()) {
                var hints = newGameData[0].hints
                val answer = newGameData[0].answer
                val letters = newGameData[0].letters
                // gameLevel switches to the new level before any sub-row query below uses it.
                gameLevel = newGameData[0].levelId
                val game_id = newGameData[0].gameId
                runOnUiThread {
                    findViewById<TextView>(ViewIds.ques).text = newGameData[0].letters
                }
                // Hints and answers are split on commas and trimmed, so "a, b" becomes [a, b]. An
                // empty hints string still yields one empty entry, which the empty-string checks
                // in fillInputBoxes skip.
                val hint = hints.split(",")
                    .map { obj: String -> obj.trim() }
                val ans: List<String?> = answer.split(",")
                    .map { obj: String -> obj.trim() }

                // The answer list goes in as the second list. For hint counts 1 to 5, the boxes
                // are filled only when hints and answers add up to six.
                fillInputBoxes(hint, ans)
                // Refreshes the question number shown for this game.
                loadQuestionCount()

                val answerList = answer.split(",")
                    .map { obj: String -> obj.trim() }
                // Example: answer "x, y, z" makes three rows visible and sets gameCountType to 3,
                // so the level ends after three filled slots.
                showAnswerRows(answerList.size)
                println("###==########" + answerList.size)
                gameCountType = answerList.size



                // Existing sub-rows mean this level was opened before. The count is reset, and
                // each saved answer is replayed through fillAnswerSlot, which rebuilds the slots
                // and gameCountUser together.
                val isExist = dao.getSubRowList(gameId, gameLevel)
                if (isExist.isNotEmpty()) {

                    gameCountUser = 0
                    val savedAnswers = dao.loadAnswers(gameId, gameLevel)
                    showSavedAnswers(savedAnswers)
                } else {

                    // gameCountUser is reset in this branch as well.
                    gameCountUser = 0

                    // First visit: one sub-row per trimmed answer is inserted with the letters,
                    // level, game and isFinish "0". openInputField saves an answer only when its
                    // first matching row carries "0".
                    for (answerPart in answerList) {
                        val row = SubTableEntity()
                        row.answer = (answerPart)
                        row.question = letters
                        row.questionId = (gameLevel)
                        row.gameId = game_id
                        row.isFinish = "0"
                        dao.insertSubRow(row)

                        println("###==###### vvs" + answerPart)
                    }

                }

            } else {
                // Reached from the background thread; showExitDialog posts its own UI work.
                showExitDialog()
            }
        })
    }


    /**
     * Returns all fourteen answer rows to their empty state: rows hidden, marks back to the
     * question-mark image and enabled, answer text cleared. Only the first mark stays visible, and
     * fillAnswerSlot and the hint dialog reveal the others one by one. Clearing the texts matters
     * because fillAnswerSlot fills the first empty slot. The six letter boxes are not touched
     * here, so a box that fillInputBoxes leaves alone keeps its previous text.
     */
    private fun resetAnswerViews() {
        // Zeroed on the calling thread so the new level's count starts from nothing; loadGameData
        // sets the real value afterwards.
        gameCountType = 0

        runOnUiThread {
            typedAnswer = ""
            findViewById<TextView>(ViewIds.edinput_value).text = ""

            // In the first row the mark stays VISIBLE, so one hint is offered from the start.
            findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk1).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<ImageView>(ViewIds.question_mk1).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.question_mk1).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer1).text = ""

            // From the second row on, marks start GONE until the slot above them is filled or its
            // hint is used.
            findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk2).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<ImageView>(ViewIds.question_mk2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk2).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer2).text = ""

            findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk3).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<ImageView>(ViewIds.question_mk3).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer3).text = ""
            findViewById<ImageView>(ViewIds.question_mk3).visibility = View.GONE


            findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk4).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer4).text = ""
            findViewById<ImageView>(ViewIds.question_mk4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk4).isEnabled = true



            findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk5).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer5).text = ""
            findViewById<ImageView>(ViewIds.question_mk5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk5).isEnabled = true



            findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk6).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer6).text = ""
            findViewById<ImageView>(ViewIds.question_mk6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk6).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk7).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer7).text = ""
            findViewById<ImageView>(ViewIds.question_mk7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk7).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk8).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer8).text = ""
            findViewById<ImageView>(ViewIds.question_mk8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk8).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk9).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer9).text = ""
            findViewById<ImageView>(ViewIds.question_mk9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk9).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk10).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer10).text = ""
            findViewById<ImageView>(ViewIds.question_mk10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk10).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk11).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer11).text = ""
            findViewById<ImageView>(ViewIds.question_mk11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk11).isEnabled = true

            findViewById<RelativeLayout>(ViewIds.ans_lay12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk12).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer12).text = ""
            findViewById<ImageView>(ViewIds.question_mk12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk12).isEnabled = true

            findViewById<RelativeLayout>(ViewIds.ans_lay13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk13).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer13).text = ""
            findViewById<ImageView>(ViewIds.question_mk13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk13).isEnabled = true


            findViewById<RelativeLayout>(ViewIds.ans_lay14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk14).setImageDrawable(resources.getDrawable(Drawables.question_mark))
            findViewById<TextView>(ViewIds.cr_answer14).text = ""
            findViewById<ImageView>(ViewIds.question_mk14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk14).isEnabled = true

        }
    }

    // Spreads the hint letters and the remaining letters over the six input boxes;
    // selectedCount picks one of three placements at random.
    private fun fillInputBoxes(
        firstHint: List<String?>,
        second_hint: List<String?>
    ) {

        println("######======SIZ " + firstHint.size)

        val size1 = firstHint.size
        val size2 = second_hint.size

        // nextInt(3) yields 0..2, so with minCount 1 and maxCount 3 the result is 1, 2 or 3. It
        // only decides which boxes receive the hints.
        selectedCount = Random().nextInt(maxCount - minCount + 1) + minCount

        runOnUiThread {
            if (firstHint.size == 0) {
                if (selectedCount == 1) {
                    if (second_hint.size == 6) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[4]
                        findViewById<TextView>(ViewIds.txtinput1).text = firstHint[5]
                    }
                } else if (selectedCount == 2) {
                    if (second_hint.size == 6) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput1).text = second_hint[4]
                        findViewById<TextView>(ViewIds.txtinput3).text = firstHint[5]
                    }
                } else if (selectedCount == 3) {
                    if (second_hint.size == 6) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput1).text = second_hint[4]
                        findViewById<TextView>(ViewIds.txtinput5).text = firstHint[5]
                    }
                }
            } else if (firstHint.size == 1) {
                if (selectedCount == 1) {
                    // An empty hint entry is skipped, leaving its box with whatever text it
                    // already had.
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (second_hint.size == 5) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[4]
                    }
                } else if (selectedCount == 2) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[0]
                    if (second_hint.size == 5) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput1).text = second_hint[4]
                    }
                } else if (selectedCount == 3) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[0]
                    if (second_hint.size == 5) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                        findViewById<TextView>(ViewIds.txtinput1).text = second_hint[4]
                    }
                }
            } else if (firstHint.size == 2) {
                if (selectedCount == 1) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]

                    if (second_hint.size == 4) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                    }
                } else if (selectedCount == 2) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]
                    if (second_hint.size == 4) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                    }
                } else if (selectedCount == 3) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[1]
                    if (second_hint.size == 4) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[2]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[3]
                    }
                }
            } else if (firstHint.size == 3) {
                if (selectedCount == 1) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[2]
                    if (second_hint.size == 3) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[2]
                    }
                } else if (selectedCount == 2) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[2]
                    if (second_hint.size == 3) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[2]
                    }
                } else if (selectedCount == 3) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[2]
                    if (second_hint.size == 3) {
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[1]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[2]
                    }
                }
            } else if (firstHint.size == 4) {
                if (selectedCount == 1) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[3]

                    if (second_hint.size == 2) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[1]
                    }
                } else if (selectedCount == 2) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[3]
                    if (second_hint.size == 2) {
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput6).text = second_hint[1]
                    }
                } else if (selectedCount == 3) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[3]

                    if (second_hint.size == 2) {
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[0]
                        findViewById<TextView>(ViewIds.txtinput3).text = second_hint[1]
                    }
                }
            } else if (firstHint.size == 5) {
                if (selectedCount == 1) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput4).text = firstHint[3]
                    if (firstHint[4] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[4]
                    if (second_hint.size == 1) {
                        findViewById<TextView>(ViewIds.txtinput2).text = second_hint[0]
                    }
                } else if (selectedCount == 2) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[3]
                    if (firstHint[4] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[4]
                    if (second_hint.size == 1) {
                        findViewById<TextView>(ViewIds.txtinput4).text = second_hint[0]
                    }
                } else if (selectedCount == 3) {
                    if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                    if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[1]
                    if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[2]
                    if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[3]
                    if (firstHint[4] != "") findViewById<TextView>(ViewIds.txtinput4).text = firstHint[4]
                    if (second_hint.size == 1) {
                        findViewById<TextView>(ViewIds.txtinput5).text = second_hint[0]
                    }
                }
            } else if (firstHint.size == 6) {
                if (firstHint[0] != "") findViewById<TextView>(ViewIds.txtinput1).text = firstHint[0]
                if (firstHint[1] != "") findViewById<TextView>(ViewIds.txtinput6).text = firstHint[1]
                if (firstHint[2] != "") findViewById<TextView>(ViewIds.txtinput3).text = firstHint[2]
                if (firstHint[3] != "") findViewById<TextView>(ViewIds.txtinput2).text = firstHint[3]
                if (firstHint[4] != "") findViewById<TextView>(ViewIds.txtinput4).text = firstHint[4]
                if (firstHint[5] != "") findViewById<TextView>(ViewIds.txtinput5).text = firstHint[5]
            }
        }

    }


    /**
     * Counts finished levels of this game in the background and shows that count plus one as the
     * current question number; for example, four finished levels show 5.
     */
    fun loadQuestionCount() {
        AppUtils.runInBackground({

            val database = GameDatabase.getDatabase(
                application
            )
            val gameDao = database.dao
            gameCount = gameDao.getFinishedGames(gameId)

            runOnUiThread {
                findViewById<TextView>(ViewIds.txtqs_count).text = "" + (gameCount.size + 1)
            }
        })
    }

    /**
     * Reveals an answer the player has not filled yet. The first row from getUnfilledRows is saved
     * under its own game and level keys, then placed in the first empty slot, which also advances
     * gameCountUser. Nothing happens when no unfilled row is left.
     */
    fun revealAnswer(textVal: TextView) {
        AppUtils.runInBackground({
            val gameDao = dao!!
            val notFinish: List<SubTableEntity> = gameDao.getUnfilledRows(gameId, gameLevel)
            if (notFinish.isNotEmpty()) {
                val ans = notFinish[0].answer
                val qstId = notFinish[0].questionId
                val levelGameId = notFinish[0].gameId

                gameDao.saveAnswer(levelGameId, qstId, ans)
                gameDao.loadAnswers(levelGameId, qstId)
                fillAnswerSlot(ans)
            }

        })
    }

    /**
     * Places an answer in the first empty slot of the fourteen, swaps that slot's mark to the
     * answered image and shows the next mark, then counts the answer and checks whether the level
     * is complete. Slots are searched in order, so answers always fill from the top down. All of
     * this runs on the UI thread, which lets background callers call it directly.
     */
    private fun fillAnswerSlot(answer: String) {

        runOnUiThread {
            if (findViewById<TextView>(ViewIds.cr_answer1).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer1).text = answer
                findViewById<ImageView>(ViewIds.question_mk1).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk2).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer2).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer2).text = answer
                findViewById<ImageView>(ViewIds.question_mk2).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk3).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer3).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer3).text = answer
                findViewById<ImageView>(ViewIds.question_mk3).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk4).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer4).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer4).text = answer
                findViewById<ImageView>(ViewIds.question_mk4).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk5).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer5).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer5).text = answer
                findViewById<ImageView>(ViewIds.question_mk5).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk6).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer6).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer6).text = answer
                findViewById<ImageView>(ViewIds.question_mk6).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk7).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer7).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer7).text = answer
                findViewById<ImageView>(ViewIds.question_mk7).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk8).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer8).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer8).text = answer
                findViewById<ImageView>(ViewIds.question_mk8).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk9).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer9).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer9).text = answer
                findViewById<ImageView>(ViewIds.question_mk9).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk10).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer10).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer10).text = answer
                findViewById<ImageView>(ViewIds.question_mk10).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk11).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer11).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer11).text = answer
                findViewById<ImageView>(ViewIds.question_mk11).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk12).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer12).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer12).text = answer
                findViewById<ImageView>(ViewIds.question_mk12).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk13).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer13).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer13).text = answer
                findViewById<ImageView>(ViewIds.question_mk13).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
                findViewById<ImageView>(ViewIds.question_mk14).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.cr_answer14).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.cr_answer14).text = answer
                findViewById<ImageView>(ViewIds.question_mk14).setImageDrawable(resources.getDrawable(Drawables.answered_mark))
            }

            // Counted even when all fourteen slots are already full.
            gameCountUser++

            println("###=======####gameCountType " + gameCountType)
            println("###=======####gameCountTypeUser " + gameCountUser)
            // Levels with seven or more answers finish after seven, matching the seven rows that
            // showAnswerRows displays at most; smaller levels need every answer. For example, ten
            // answers end at the seventh and three answers at the third. The test is equality, so
            // the finish path runs once, when the count reaches its target.
            if (gameCountType >= 7) {
                if (gameCountUser == 7) {
                    // markFinished runs in the background. Two seconds later the next level loads
                    // unless the activity is closing, and the stored score under "solliadiscore"
                    // grows by 10; the score is added even when the reload is skipped.
                    AppUtils.runInBackground({
                        dao!!.markFinished(gameId, gameLevel)
                    })
                    Handler().postDelayed({
                        if (!isFinishing && !isDestroyed) loadGameData()
                        val answered: Int = PrefsHelper.getInt(application, "solliadiscore")
                        PrefsHelper.putInt(application, "solliadiscore", answered + 10)
                    }, 2000)
                }
            } else {
                // Same finish steps as above, for levels with fewer than seven answers.
                if (gameCountType == gameCountUser) {
                    AppUtils.runInBackground({
                        dao!!.markFinished(gameId, gameLevel)
                    })
                    Handler().postDelayed({
                        if (!isFinishing && !isDestroyed) loadGameData()
                        val answered: Int = PrefsHelper.getInt(application, "solliadiscore")
                        PrefsHelper.putInt(application, "solliadiscore", answered + 10)
                    }, 2000)
                }
            }
        }

    }

    /**
     * Replays saved answers in list order, each taking the next slot and adding one to
     * gameCountUser. If the saved answers already reach the target, fillAnswerSlot runs the finish
     * path from here as well.
     */
    private fun showSavedAnswers(list: List<SubTableEntity>) {
        if (list.isNotEmpty()) {
            for (game in list) {
                fillAnswerSlot(game.answer)
            }
        }
    }

    /**
     * Shows as many answer rows as there are answers for counts 2 to 6, and seven rows for any
     * larger count. A count of 0 or 1 leaves every row hidden, as resetAnswerViews left it. Rows
     * are only made visible here, never hidden.
     */
    fun showAnswerRows(count: Int) {
        runOnUiThread {
            if (count == 2) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
            } else if (count == 3) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
            } else if (count == 4) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
            } else if (count == 5) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
            } else if (count == 6) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.VISIBLE
            } else if (count >= 7) {
                findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks before using a hint. On yes the dialog closes, revealAnswer places the next unfilled
     * stored answer through fillAnswerSlot, this mark is disabled so it cannot be used again, and
     * the next mark is shown so the following hint becomes available.
     */
    private fun showHintDialog(
        answerView: TextView,
        markView: ImageView,
        nextMark: ImageView
    ) {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(Layouts.hint_dialog)
        val yesButton: TextView = dialog.findViewById(ViewIds.btn_yes)
        val noButton: TextView = dialog.findViewById(ViewIds.btn_no)

        yesButton.setOnClickListener {
            dialog.dismiss()
            revealAnswer(answerView)
            markView.isEnabled = false
            nextMark.visibility = View.VISIBLE
        }

        // No only closes the dialog. A Dialog is cancelable by default, so back or an outside tap
        // also dismisses it without a hint.
        noButton.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Shows a long snackbar pinned to the top of the screen; it touches views, so it must be
     * called on the UI thread.
     */
    fun showSnackbar(content: String) {
        val mSnackBar = Snackbar.make(this.findViewById<View>(android.R.id.content), content, Snackbar.LENGTH_LONG)
        val view = mSnackBar.view
        // Get the Layout Params of the View of the Snackbar
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Set Gravity to the Top of Layout
        params.gravity = Gravity.TOP
        // The cast assumes the snackbar's view uses FrameLayout.LayoutParams and throws
        // ClassCastException otherwise. Assigning the params back applies the new gravity.
        view.layoutParams = params
        mSnackBar.show()
    }

    /**
     * Posted to the UI thread because loadGameData calls it from its background task when no new
     * level exists. The dialog is not cancelable, so the player must choose yes or no.
     */
    private fun showExitDialog() {
        runOnUiThread {
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.setContentView(Layouts.download_dialog)
            dialog.setCancelable(false)

            val yesButton: TextView = dialog.findViewById(ViewIds.btn_yes)
            val noButton: TextView = dialog.findViewById(ViewIds.btn_no)

            val txt: TextView = dialog.findViewById(ViewIds.txt_message)


            txt.text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"
            yesButton.text = "ஆம்"
            noButton.text = "இல்லை"

            // Yes needs a network: it closes the dialog, starts the download and shows a progress
            // dialog; the observer in onCreate later closes AppUtils.getProgress() if it is
            // showing. Without a network a toast appears and the dialog stays open for another
            // try.
            yesButton.setOnClickListener {
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()

                    refreshRecyclerData()
                    var load = AppUtils.showProgress(this, "Loading....", false)
                    load?.show()
                } else {
                    Toast.makeText(
                        application,
                        "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // No leaves the game screen entirely, since there is no level left to show.
            noButton.setOnClickListener {
                finish()
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Asks the view model to download levels, sending the number of locally stored sub-rows as a
     * string together with the device's Android ID; for example, 21 stored rows send "21". The DAO
     * calls run in the background, and the new levels reach the screen through the LiveData
     * observed in onCreate.
     */
    fun refreshRecyclerData() {
        val dao = GameDatabase.getDatabase(application).dao
        AppUtils.runInBackground({
            println("###==============Dao " + dao.getSubTableData().size)
            recyclerViewModel.loadInnaiSorkalGames(
                dao.getSubTableData().size.toString() + "",
                AppUtils.getAndroidId(application)
            )
        })

    }


}
