/*
 * Runs a word-guessing round screen. Each round takes the first unfinished level of one game type
 * from the local game database, shows its clue text, and lays out its comma-separated hint
 * letters, padded with filler letters, on a grid of up to twelve tappable tiles. Taps on the tiles
 * build an answer string, and checkAnswer looks that string up in the database. A match, or a
 * confirmed reveal from the question-mark icon, marks the level finished, shows the answer, adds
 * to a stored score and loads the next round two seconds later. When no unfinished level is left,
 * a dialog offers a download through the view model, whose observer starts a new round once data
 * arrives.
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
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import com.ixvemex.R
import app.quiz.data.GameDao
import app.database.GameEntity
import prefs.PrefsHelper
import share.ShareHelper
import com.google.android.material.snackbar.Snackbar
import com.brinoria.solliadi.room.database.GameDatabase
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

/**
 * Covers the deprecated Handler() constructor, Resources.getDrawable(int) and the FLAG_FULLSCREEN
 * window flag used below.
 */
@Suppress("DEPRECATION")
class PuthirukuPathilGame : AppCompatActivity() {
    /**
     * Typed answer, kept equal to the edinput_value text because appendText, both delete handlers,
     * resetBoard and checkAnswer always update the field and the view together.
     */
    var inputText: String = ""
    var answer: String = ""
    /**
     * Inclusive bounds for the layout roll in loadQuestion: nextInt(3 - 1 + 1) + 1 yields 1, 2 or
     * 3, one value per showHints layout.
     */
    var minChoice: Int = 1
    var maxChoice: Int = 3
    /**
     * Layout chosen for the current round; it stays 0 until the first level is loaded.
     */
    var choice: Int = 0

    /**
     * Unfinished levels from the last getNewGames call; a round only ever uses element 0.
     */
    lateinit var newGameData: List<GameEntity>
    /**
     * Finished levels of this game type; updateQuestionCount shows its size plus one as the
     * current question number.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * Level of the round on screen, sent with gameType to markFinished and findGame.
     */
    var levelId = "0"
    /**
     * Game type key passed to every dao query in this class, so counts, lookups and finish marks
     * here all stay within this one type.
     */
    val gameType = "10"
    /**
     * Set in onCreate and dereferenced with !! inside background blocks, which therefore rely on
     * onCreate having run first.
     */
    var dao: GameDao? = null
    lateinit var recyclerViewModel: GameDownloadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView; Android throws if a feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_puthirukku_pathil_game)

        val database = GameDatabase.getDatabase(application)
        dao = database.dao
        // AndroidViewModelFactory is used so the view model can be constructed with the
        // Application.
        val factory = ViewModelProvider.AndroidViewModelFactory(application)

        // Scoped to this activity, so the same view model instance survives configuration changes.
        recyclerViewModel = ViewModelProvider(this, factory)[GameDownloadViewModel::class.java]

        // Each emission starts a fresh round after 2000 ms and then closes the progress dialog
        // that showExitDialog opened. The emitted value itself is not read, because loadQuestion
        // reads the levels back from the database. The ?. means no observer is attached when the
        // property is null.
        recyclerViewModel.puthirukulPathilGames?.observe(this) {
            Handler().postDelayed(
                {
                    loadQuestion()
                    // Checked first, so emissions that arrive while no progress dialog is open
                    // skip the dismiss.
                    if (AppUtils.getProgress().isShowing) {
                        AppUtils.getProgress().dismiss()
                    }
                }, 2000
            )
        }

        // The first round loads immediately and does not wait for the observer.
        loadQuestion()
        setupClickListeners()
    }

    /**
     * Wires every control on the board. All twelve tiles share appendText, so a tap adds whatever
     * text showHints last wrote on that tile.
     */
    private fun setupClickListeners() {
        findViewById<LinearLayout>(R.id.share_).setOnClickListener {
            // The share text and subject are looked up by key through AppUtils.getMetaDataValue;
            // if either one is null, the tap does nothing.
            val shareText = AppUtils.getMetaDataValue(application, "solliadishare")
            val shareSubject = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            if (shareText != null && shareSubject != null) {
                ShareHelper.share(this, shareSubject, shareText, "")
            }
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        // Opens the reveal confirmation. showQuestionImage disables the icon once used, and
        // resetBoard enables it again each round.
        findViewById<ImageView>(R.id.question_mk2).setOnClickListener {
            showQuestionImage(findViewById(R.id.question_mk2))
        }

        findViewById<RelativeLayout>(R.id.ans_submit_btn).setOnClickListener {
            checkAnswer()
        }

        findViewById<TextView>(R.id.del).setOnClickListener {
            // Guarding on the displayed text keeps substring from being called on an empty
            // inputText, where length - 1 would be -1 and throw; for example, a 3-character input
            // becomes its first 2 characters.
            if (findViewById<TextView>(R.id.edinput_value).text.length != 0) {
                inputText = inputText.substring(0, inputText.length - 1)
                findViewById<TextView>(R.id.edinput_value).text = inputText
            }
        }

        // A long press clears the whole answer. Returning false leaves the long press unconsumed,
        // so a click may also arrive on release, and the click handler's empty check then does
        // nothing.
        findViewById<TextView>(R.id.del).setOnLongClickListener {
            if (findViewById<TextView>(R.id.edinput_value).text.length != 0) {
                inputText = ""
                findViewById<TextView>(R.id.edinput_value).text = inputText
            }
            false
        }

        // Tiles that showHints sets to GONE receive no taps; no tile has a fixed letter, only what
        // the last fill wrote.
        findViewById<TextView>(R.id.txtinput1).setOnClickListener {
            appendText(findViewById(R.id.txtinput1))
        }

        findViewById<TextView>(R.id.txtinput2).setOnClickListener {
            appendText(findViewById(R.id.txtinput2))
        }

        findViewById<TextView>(R.id.txtinput3).setOnClickListener {
            appendText(findViewById(R.id.txtinput3))
        }

        findViewById<TextView>(R.id.txtinput4).setOnClickListener {
            appendText(findViewById(R.id.txtinput4))
        }

        findViewById<TextView>(R.id.txtinput5).setOnClickListener {
            appendText(findViewById(R.id.txtinput5))
        }

        findViewById<TextView>(R.id.txtinput6).setOnClickListener {
            appendText(findViewById(R.id.txtinput6))
        }

        findViewById<TextView>(R.id.txtinput7).setOnClickListener {
            appendText(findViewById(R.id.txtinput7))
        }

        findViewById<TextView>(R.id.txtinput8).setOnClickListener {
            appendText(findViewById(R.id.txtinput8))
        }

        findViewById<TextView>(R.id.txtinput9).setOnClickListener {
            appendText(findViewById(R.id.txtinput9))
        }

        findViewById<TextView>(R.id.txtinput10).setOnClickListener {
            appendText(findViewById(R.id.txtinput10))
        }

        findViewById<TextView>(R.id.txtinput11).setOnClickListener {
            appendText(findViewById(R.id.txtinput11))
        }

        findViewById<TextView>(R.id.txtinput12).setOnClickListener {
            appendText(findViewById(R.id.txtinput12))
        }
    }

    /**
     * Asks whether to download new levels. loadQuestion calls it from its background block when no
     * unfinished level remains, which is why the dialog is built inside runOnUiThread.
     */
    private fun showExitDialog() {
        runOnUiThread {
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.setContentView(R.layout.exit_layout)
            // Not cancelable, so back presses and outside taps cannot dismiss it; only the two
            // buttons close it.
            dialog.setCancelable(false)

            val submit = dialog.findViewById<TextView>(R.id.submit)
            val cancel = dialog.findViewById<TextView>(R.id.cancel)
            val messageText = dialog.findViewById<TextView>(R.id.tqs)
            messageText.text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"
            submit.setText("ஆம்")
            cancel.setText("இல்லை")

            submit.setOnClickListener {
                // The download proceeds only when AppUtils reports a network. Otherwise a toast
                // appears and the dialog stays open for another try.
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()
                    refreshGameDownloads()
                    // The observer in onCreate dismisses this progress dialog two seconds after
                    // the view model publishes new data.
                    val progress = AppUtils.showProgress(this, "Loading....", false)
                    progress?.show()
                } else {
                    Toast.makeText(
                        application,
                        "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Declining ends the activity, since there is no unfinished level to show.
            cancel.setOnClickListener {
                finish()
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * Asks the view model for more levels. It sends the row count from dao.getData() as a decimal
     * string, so 42 rows become "42", together with the id from AppUtils.getAndroidId. The result
     * reaches this screen only through the observer in onCreate.
     */
    fun refreshGameDownloads() {
        val dao = GameDatabase.getDatabase(application).dao
        AppUtils.runInBackground {
            val gameCountSize = "" + dao.getData().size
            recyclerViewModel.loadPuthirukulPathilGames(gameCountSize, AppUtils.getAndroidId(application))
        }
    }

    /**
     * Shows a long snackbar pinned to the top of the content view by changing its layout gravity.
     * The cast assumes the snackbar view sits in a FrameLayout. Callers on background threads wrap
     * this method in runOnUiThread.
     */
    fun showSnackbar(message: String) {
        val rootView = findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).also { snackbar ->
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP
            snackbar.view.layoutParams = params
            snackbar.show()
        }
    }

    /**
     * Confirmation dialog built from the bottom_sheet layout. Confirming disables the question
     * mark for the rest of the round, records the level as finished and shows the stored answer.
     * Through showAnswer, a reveal gets the same score and next-round delay as a correct guess.
     * Cancel only closes the dialog.
     */
    private fun showQuestionImage(questionMk: ImageView) {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(R.layout.bottom_sheet)
        val btnBuy: TextView = dialog.findViewById(R.id.submit)
        val btnCancel: TextView = dialog.findViewById(R.id.cancel)

        btnBuy.setOnClickListener {
            dialog.dismiss()
            runOnUiThread {
                questionMk.isEnabled = false
            }
            AppUtils.runInBackground {
                // The database call runs in the background block; showAnswer moves back to the UI
                // thread by itself.
                dao!!.markFinished(gameType, levelId)
                showAnswer(answer)
            }
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Returns the board to its start state before every round: it clears the typed text, hides the
     * answer banner, re-enables and redraws the question mark, and makes all twelve tiles visible.
     * The visibility reset matters because showHints hides three or four tiles depending on the
     * layout, and without it a tile hidden in one round would stay hidden in a later layout that
     * needs it.
     */
    private fun resetBoard() {
        runOnUiThread {
            inputText = ""
            findViewById<TextView>(R.id.edinput_value).text = ""

            findViewById<RelativeLayout>(R.id.answer_view).visibility = View.GONE

            findViewById<ImageView>(R.id.question_mk2).isEnabled = true
            findViewById<ImageView>(R.id.question_mk2).setImageDrawable(
                resources.getDrawable(
                    R.drawable.question_mk
                )
            )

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
     * Loads the finished levels of this game type in the background and shows their count plus
     * one; for example, 4 finished levels display question 5.
     */
    fun updateQuestionCount() {
        AppUtils.runInBackground {
            gameCount = GameDatabase.getDatabase(application).dao.getFinishedGames(gameType)
            runOnUiThread {
                findViewById<TextView>(R.id.txtqs_count).text = "" + (gameCount.size + 1)
            }
        }
    }

    /**
     * Judges the guess by lookup rather than by comparing it with the answer field. The typed text
     * goes to dao.findGame with gameType and levelId, and a non-empty result counts as correct. If
     * the first row's isFinish is "0", the level is marked and shown. Any other value gives the
     * already-recorded snackbar, and an empty result gives the wrong-answer snackbar.
     */
    fun checkAnswer() {
        if (findViewById<TextView>(R.id.edinput_value).text.length != 0) {
            AppUtils.runInBackground {
                val answersData =
                    dao!!.findGame(
                        gameType,
                        levelId,
                        findViewById<TextView>(R.id.edinput_value).text.toString()
                    )
                if (answersData.size != 0) {
                    // Only the first row is examined. Because a level already marked does not
                    // reach showAnswer again, its score is not added a second time.
                    if (answersData.get(0).isFinish.equals("0")) {
                        dao!!.markFinished(gameType, levelId)
                        showAnswer(findViewById<TextView>(R.id.edinput_value).text.toString())
                    } else {
                        runOnUiThread { showSnackbar("பதிவு செய்துவிட்டீர்கள்") }
                    }
                } else {
                    runOnUiThread { showSnackbar("தவறான பதில்.\n மீண்டும் முயற்சிக்கவும்..") }
                }
                // Runs after all three outcomes, so even a wrong guess has to be retyped from
                // scratch.
                runOnUiThread {
                    findViewById<TextView>(R.id.edinput_value).text = ""
                    inputText = ""
                }
            }
        } else {
            // Empty input never reaches the database; a snackbar asks the user to fill in letters
            // first.
            showSnackbar("எழுத்துக்களை நிரப்பவும்")
        }
    }

    private fun showClue(clue: String) {
        runOnUiThread {
            findViewById<TextView>(R.id.cluetxt).text = clue
        }
    }

    /**
     * Starts a round. When this is called on the UI thread, as from onCreate and the delayed
     * Handler callbacks, runOnUiThread inside resetBoard runs at once. The reset is therefore done
     * before the background block can post showHints.
     */
    fun loadQuestion() {
        resetBoard()
        AppUtils.runInBackground {
            newGameData =
                GameDatabase.getDatabase(application).dao.getNewGames(gameType)
            // With no unfinished level, the download dialog appears instead and the tiles are not
            // refilled.
            if (newGameData.size != 0) {
                // Reads the fields of the first row. letters becomes the clue text, answer is kept
                // for the reveal dialog, hints is the comma-separated tile list, and levelId tags
                // later dao calls.
                val clue = newGameData.get(0).letters
                answer = newGameData.get(0).answer
                val hintLetters = newGameData.get(0).hints
                levelId = newGameData.get(0).levelId
                showClue(clue)
                val random = Random()
                choice = random.nextInt(maxChoice - minChoice + 1) + minChoice
                // Layout 2 has eight tiles and fillHints2 handles at most eight hints, so a list
                // of nine or more moves to the twelve-tile layout 3; for example, nine
                // comma-separated hints with a roll of 2 become layout 3.
                if (choice == 2 && hintLetters.split(",").size > 8) choice = 3
                val clueLetters = clue.split(",").map { it.trim() }
                // Each hint is trimmed. An empty hints string still splits into one empty entry,
                // so it takes the size-1 branch.
                showHints(hintLetters.split(",").map { it.trim() }, choice)
                updateQuestionCount()
            } else {
                showExitDialog()
            }
        }
    }

    /**
     * Appends the tile's whole text, which can be more than one character, and mirrors the result
     * into the input view.
     */
    fun appendText(textVal: TextView) {
        inputText += textVal.text.toString()
        findViewById<TextView>(R.id.edinput_value).text = inputText
    }

    /**
     * Shows the answer banner, then after 2000 ms loads the next round if the activity is still
     * alive and adds 5 to the "solliadiscore" preference; for example, a stored 20 becomes 25. The
     * score update sits outside the alive check, so it runs whenever the delayed block runs.
     */
    private fun showAnswer(answerText: String) {
        runOnUiThread {
            findViewById<TextView>(R.id.answer_txt).text = answerText
            findViewById<RelativeLayout>(R.id.answer_view).visibility = View.VISIBLE
            Handler().postDelayed(
                {
                    if (!isFinishing && !isDestroyed) loadQuestion()
                    PrefsHelper.putInt(
                        application,
                        "solliadiscore",
                        PrefsHelper.getInt(application, "solliadiscore") + 5
                    )
                }, 2000
            )
        }
    }

    // Hides the tiles the chosen board layout does not use, then fills the rest
    private fun showHints(hints: List<String>, choice: Int) {
        // Posted to the UI thread because loadQuestion calls this from its background block.
        // Layout 1 keeps the nine tiles 1-3, 5-7 and 9-11, layout 2 keeps tiles 1-8, and layout 3
        // keeps all twelve.
        runOnUiThread {
            if (choice == 1) {
                findViewById<TextView>(R.id.txtinput4).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput8).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput12).visibility = View.GONE
                fillHints1(hints)
            } else if (choice == 2) {
                findViewById<TextView>(R.id.txtinput9).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput10).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput11).visibility = View.GONE
                findViewById<TextView>(R.id.txtinput12).visibility = View.GONE
                fillHints2(hints)
            } else if (choice == 3) {
                fillHints3(hints)
            }
        }
    }

    /**
     * Spreads the hints over the nine tiles of layout 1 and pads the rest from a fixed filler
     * list. Branches cover sizes 1 to 9; for any other size no tile text is set, so the tiles keep
     * the previous round's letters. Where the hints go depends on the size.
     */
    fun fillHints1(hints: List<String>) {
        // Splits into 15 entries, indexes 0 to 14; this method reads indexes up to 8.
        val vowelsList = "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",").map { it.trim() }
        // With a single hint, tiles 1 and 5 both get filler entry 0, so that letter appears twice.
        if (hints.size == 1) {
            findViewById<TextView>(R.id.txtinput1).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(7).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
        } else if (hints.size == 2) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(7).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
        } else if (hints.size == 3) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()


            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
        } else if (hints.size == 4) {
            // With four hints, hints 0 to 3 go to tiles 1, 3, 5 and 9, and filler entries 8, 6, 2,
            // 4 and 5 fill tiles 2, 6, 7, 10 and 11.
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput5).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(3).trim()

            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(6).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
        } else if (hints.size == 5) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
        } else if (hints.size == 6) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(5).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(8).trim()
        } else if (hints.size == 7) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(6).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(6).trim()
        } else if (hints.size == 8) {
            // With eight hints, every tile except 5 carries a hint, and tile 5 gets filler entry
            // 3.
            findViewById<TextView>(R.id.txtinput2).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput11).text = hints.get(6).trim()
            findViewById<TextView>(R.id.txtinput1).text = hints.get(7).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(3).trim()
        } else if (hints.size == 9) {
            // With nine hints, all nine visible tiles carry hints and no filler is used. Hint
            // order differs from tile order; for example, hint 0 goes to tile 1 and hint 8 to tile
            // 6.
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(6).trim()
            findViewById<TextView>(R.id.txtinput5).text = hints.get(7).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(8).trim()
        }
    }

    /**
     * Fills tiles 1 to 8 of layout 2 for sizes 1 to 8. There is no nine-hint case, since
     * loadQuestion switches nine or more hints away from this layout.
     */
    fun fillHints2(hints: List<String>) {
        val vowelsList = "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",").map { it.trim() }
        if (hints.size == 1) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(7).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(5).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(4).trim()
        } else if (hints.size == 2) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(5).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(4).trim()
        } else if (hints.size == 3) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(2).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(4).trim()
        } else if (hints.size == 4) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = hints.get(3).trim()

            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(6).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(5).trim()
        } else if (hints.size == 5) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(4).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(3).trim()
        } else if (hints.size == 6) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput4).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput8).text = hints.get(5).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(3).trim()
        } else if (hints.size == 7) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput4).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput8).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(6).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(4).trim()
        } else if (hints.size == 8) {
            findViewById<TextView>(R.id.txtinput2).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput8).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(5).trim()
            // With eight hints, hint 7 lands on tile 1 and hint 6 on tile 5, so all eight tiles
            // carry hints.
            findViewById<TextView>(R.id.txtinput1).text = hints.get(7).trim()

            findViewById<TextView>(R.id.txtinput5).text = hints.get(6).trim()
        }

    }

    /**
     * Fills all twelve tiles of layout 3 for sizes 1 to 9; any other size sets nothing. For sizes
     * 1 to 8, tiles 4 and 8 get filler entries 9 and 8, and they carry hints 6 and 7 only in the
     * nine-hint case.
     */
    fun fillHints3(hints: List<String>) {
        // Same 15-entry filler list; this method reads indexes up to 9.
        val vowelsList = "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",").map { it.trim() }
        if (hints.size == 1) {
            findViewById<TextView>(R.id.txtinput1).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(1).trim()

            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(2).trim()

            // Here a single hint sits on tile 5 rather than tile 1 as in the other layouts.
            findViewById<TextView>(R.id.txtinput5).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()

            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(2).trim()
        } else if (hints.size == 2) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(2).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()

            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(2).trim()
        } else if (hints.size == 3) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = vowelsList.get(2).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()

            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
            // With three hints, the third one goes to tile 12.
            findViewById<TextView>(R.id.txtinput12).text = hints.get(2).trim()
        } else if (hints.size == 4) {
            // With four hints, they land on tiles 1, 3, 7 and 10, and the other eight tiles get
            // fillers.
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = vowelsList.get(3).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(6).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()

            findViewById<TextView>(R.id.txtinput10).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(7).trim()
        } else if (hints.size == 5) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = vowelsList.get(1).trim()

            findViewById<TextView>(R.id.txtinput10).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(5).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(5).trim()
        } else if (hints.size == 6) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(5).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(5).trim()

            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(3).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(8).trim()
        } else if (hints.size == 7) {
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(6).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(6).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = vowelsList.get(6).trim()
        } else if (hints.size == 8) {
            findViewById<TextView>(R.id.txtinput2).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = hints.get(1).trim()
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput3).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput11).text = hints.get(6).trim()
            findViewById<TextView>(R.id.txtinput1).text = hints.get(7).trim()

            findViewById<TextView>(R.id.txtinput4).text = vowelsList.get(9).trim()
            findViewById<TextView>(R.id.txtinput8).text = vowelsList.get(8).trim()
            findViewById<TextView>(R.id.txtinput12).text = vowelsList.get(6).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(3).trim()
        } else if (hints.size == 9) {
            // With nine hints, they occupy tiles 1, 2, 4, 7, 8, 9, 10, 11 and 12, and filler
            // entries 2, 0 and 1 go to tiles 3, 5 and 6.
            findViewById<TextView>(R.id.txtinput7).text = hints.get(2).trim()
            findViewById<TextView>(R.id.txtinput9).text = hints.get(3).trim()
            findViewById<TextView>(R.id.txtinput1).text = hints.get(0).trim()
            findViewById<TextView>(R.id.txtinput10).text = hints.get(4).trim()
            findViewById<TextView>(R.id.txtinput11).text = hints.get(5).trim()
            findViewById<TextView>(R.id.txtinput2).text = hints.get(1).trim()

            findViewById<TextView>(R.id.txtinput3).text = vowelsList.get(2).trim()
            findViewById<TextView>(R.id.txtinput5).text = vowelsList.get(0).trim()
            findViewById<TextView>(R.id.txtinput6).text = vowelsList.get(1).trim()
            findViewById<TextView>(R.id.txtinput4).text = hints.get(6).trim()
            findViewById<TextView>(R.id.txtinput8).text = hints.get(7).trim()
            findViewById<TextView>(R.id.txtinput12).text = hints.get(8).trim()
        }
    }

}
