/*
 * Runs one multiple-choice word-puzzle screen: each round reads the first unfinished row for game
 * "17" through the Room DAO, shows its clue and four option boxes, and waits for a tap. Database
 * work goes through AppUtils.runInBackground and every view change is posted back with
 * runOnUiThread, so loading, answering and hinting each hop between the two threads. A tap or an
 * accepted hint marks the round finished, colours the boxes, and after a two-second Handler delay
 * calls loadNextQuestion again. When no unfinished rows remain, an exit dialog can ask the view
 * model to download more, and its LiveData observer restarts the cycle.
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
import com.google.android.material.snackbar.Snackbar
import com.brinoria.solliadi.room.database.GameDatabase
import app.util.AppUtils
import app.util.Colors
import app.util.Drawables
import app.util.Layouts
import app.util.ViewIds
import app.quiz.data.GameDao
import app.database.GameEntity
import prefs.PrefsHelper
import share.ShareHelper
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

class VinadiVina : AppCompatActivity() {
    /**
     * Fixed key passed to every DAO query, so all reads and finish marks stay within this one
     * puzzle set.
     */
    val gameId = "17"
    /**
     * Holds the levelId of the current row, set in loadNextQuestion; findGame, markFinished and
     * getNextGame all take it, so a tap that lands before the first load finishes queries with
     * "0".
     */
    var gameType = "0"
    /**
     * Mirrors the text of edinput_value; backspace trims it, and it is cleared on every reset and
     * after every answer so the two stay in step.
     */
    var typedText = ""
    /**
     * Bounds for randomNumber: nextInt((3 - 1) + 1) + 1 yields 1, 2 or 3.
     */
    var minRandom = 1
        private set
    var maxRandom = 3
        private set
    var randomNumber = 0
    /**
     * Assigned once in onCreate; later methods dereference it with !!, so they rely on onCreate
     * having run first.
     */
    var dao: GameDao? = null
        private set
    lateinit var recyclerViewModel: GameDownloadViewModel
    /**
     * Finished rows for this game; its size plus one is shown as the current question number.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * Unfinished rows from the latest loadNextQuestion; the hint dialog checks isInitialized
     * before reading its first element.
     */
    lateinit var newGameData: List<GameEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView below, or Android throws when
        // content is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //will hide the title
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(Layouts.vinadiVinaLayout)
        dao = GameDatabase.getDatabase(application).dao
        // AndroidViewModelFactory hands the view model the Application, and keying the provider on
        // this activity returns the same instance across configuration changes.
        recyclerViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GameDownloadViewModel::class.java]

        // Each emission from the download LiveData waits two seconds, reloads the round from the
        // database and closes the progress dialog shown by the exit dialog's Yes button; if the
        // getter returns null, no observer is attached.
        recyclerViewModel.getVinadiVinaGames()?.observe(this) {
            Handler().postDelayed(
                {
                    loadNextQuestion()
                    if (AppUtils.getProgress().isShowing) AppUtils.getProgress().dismiss()
                }, 2000
            )
        }

        // The first round loads at once without waiting for the observer; an empty table here
        // leads straight to the exit dialog.
        loadNextQuestion()
        setupClickListeners()
    }

    fun loadNextQuestion() {
        // Called from the main thread, runOnUiThread runs the reset at once, so the views are
        // cleared before the background query starts.
        resetInputViews()

        AppUtils.runInBackground {
            // Only the first unfinished row is used; its letters become the clue, its hints the
            // four options and its levelId the current gameType.
            newGameData = GameDatabase.getDatabase(application).dao.getNewGames(gameId)
            if (newGameData.isNotEmpty()) {
                val clues = newGameData[0].letters
                setCurrentItemId(newGameData[0].answer)
                val hint = newGameData[0].hints
                gameType = newGameData[0].levelId
                showClue(clues)
                val random = Random()
                // Worked case with the bounds 1 and 3: nextInt(3) returns 0 to 2, so randomNumber
                // ends up between 1 and 3 inclusive.
                randomNumber = random.nextInt((maxRandom - minRandom) + 1) + minRandom
                val letterList =
                    clues.split(",")
                        .map { it.trim() }
                // Splitting on commas and trimming turns "a, b ,c,d" into [a, b, c, d], which
                // become the four option texts.
                val hintList =
                    hint.split(",")
                        .map { it.trim() }

                postLetterSet(hintList, randomNumber)
                // Starts its own background read, so the counter may update after the options
                // appear.
                refreshGameCount()
            } else {
                // An empty result means every row for this game is already finished.
                showExitDialog()
            }
        }
    }

    private fun showClue(clues: String) {
        runOnUiThread { findViewById<TextView>(ViewIds.vincluetxt).text = clues }
    }

    /**
     * Counts finished rows and shows that count plus one, so four finished rows display "5".
     */
    fun refreshGameCount() {
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).dao
            gameCount = dao.getFinishedGames(gameId)
            runOnUiThread {
                findViewById<TextView>(ViewIds.txtqs_count).text = "" + (gameCount.size + 1)
            }
        }
    }

    fun setCurrentItemId(szCurrentItemId: String) {

    }

    /**
     * Restores a round's starting state: all four boxes and the hint button enabled, typed answer
     * cleared, answer_view hidden, and the previous round's correct or wrong colours reverted to
     * the default background and text colour.
     */
    private fun resetInputViews() {
        runOnUiThread {
            val input1 = findViewById<TextView>(ViewIds.txtinput1)
            input1.isEnabled = true
            val input2 = findViewById<TextView>(ViewIds.txtinput2)
            input2.isEnabled = true
            val input3 = findViewById<TextView>(ViewIds.txtinput3)
            input3.isEnabled = true
            val input4 = findViewById<TextView>(ViewIds.txtinput4)
            input4.isEnabled = true

            typedText = ""
            findViewById<TextView>(ViewIds.edinput_value).text = ""

            val relativeLayout = findViewById<RelativeLayout>(ViewIds.answer_view)
            relativeLayout.visibility = View.GONE

            val question = findViewById<ImageView>(ViewIds.question_mk2)
            question.isEnabled = true

            findViewById<ImageView>(ViewIds.question_mk2).setImageDrawable(
                resources.getDrawable(
                    Drawables.questionImage
                )
            )
            val text1 = findViewById<TextView>(ViewIds.txtinput1)
            text1.visibility = View.VISIBLE

            findViewById<TextView>(ViewIds.txtinput2).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput3).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput4).visibility = View.VISIBLE

            findViewById<TextView>(ViewIds.txtinput1).setBackgroundResource(Drawables.inputBackground)
            findViewById<TextView>(ViewIds.txtinput1).setTextColor(
                resources.getColor(
                    Colors.defaultTextColor
                )
            )
            findViewById<TextView>(ViewIds.txtinput2).setBackgroundResource(Drawables.inputBackground)
            findViewById<TextView>(ViewIds.txtinput2).setTextColor(
                resources.getColor(
                    Colors.defaultTextColor
                )
            )
            findViewById<TextView>(ViewIds.txtinput3).setBackgroundResource(Drawables.inputBackground)
            findViewById<TextView>(ViewIds.txtinput3).setTextColor(
                resources.getColor(
                    Colors.defaultTextColor
                )
            )
            findViewById<TextView>(ViewIds.txtinput4).setBackgroundResource(Drawables.inputBackground)
            findViewById<TextView>(ViewIds.txtinput4).setTextColor(
                resources.getColor(
                    Colors.defaultTextColor
                )
            )
        }
    }

    private fun postLetterSet(lstValues: List<String>, randomNumber: Int) {
        runOnUiThread { showLetters(lstValues) }
    }

    /**
     * Writes the first four list entries into the boxes; a hints value with fewer than four
     * comma-separated entries throws IndexOutOfBoundsException here, and entries after the fourth
     * are ignored.
     */
    fun showLetters(lstValues: List<String>) {
        val letterList: MutableList<String> = ArrayList()
        for (letter in (
            "ட,ம்,எ,ன்,கை,மே,சை,மா," +
                "நா,டு,போ,க்,கு,வ,ர"
            ).split(",")
        ) {
            letterList.add(letter.trim())
        }

        findViewById<TextView>(ViewIds.txtinput1).text =
            lstValues[0].trim()

        findViewById<TextView>(ViewIds.txtinput2).text =
            lstValues[1].trim()

        findViewById<TextView>(ViewIds.txtinput3).text =
            lstValues[2].trim()

        findViewById<TextView>(ViewIds.txtinput4).text =
            lstValues[3].trim()
    }

    private fun setupClickListeners() {
        // Share button
        findViewById<LinearLayout>(ViewIds.share).setOnClickListener {
            // Share texts come from manifest metadata; if either key is absent the button does
            // nothing.
            val shareText = AppUtils.getMetaDataValue(application, "solliadishare")
            val shareSubText = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            if (shareText != null && shareSubText != null) {
                ShareHelper.share(
                    this, shareSubText, shareText, ""
                )
            }
        }

        // Back button
        findViewById<ImageView>(ViewIds.backToSolliAdi).setOnClickListener { finish() }

        // Question mark
        findViewById<ImageView>(ViewIds.question_mk2).setOnClickListener { showHintDialog(findViewById(ViewIds.question_mk2)) }

        // Backspace
        findViewById<TextView>(ViewIds.backspaceButton).setOnClickListener {
            val answerField = findViewById<TextView>(ViewIds.edinput_value)
            // Guarded on the view's text rather than typedText; because the two are kept equal,
            // length - 1 never goes below zero.
            if (answerField.text.isNotEmpty()) {
                typedText = typedText.substring(0, typedText.length - 1)
                findViewById<TextView>(ViewIds.edinput_value).text = typedText
            }
        }
        // A long press clears the whole answer; returning false leaves the event unconsumed, so
        // the ordinary click may also fire on release and is then a no-op because the field is
        // already empty.
        findViewById<TextView>(ViewIds.backspaceButton).setOnLongClickListener {
            val answerField = findViewById<TextView>(ViewIds.edinput_value)
            if (answerField.text.isNotEmpty()) {
                typedText = ""
                findViewById<TextView>(ViewIds.edinput_value).text = typedText
            }
            false
        }

        // Input boxes
        findViewById<TextView>(ViewIds.txtinput1).setOnClickListener {
            val textView = findViewById<TextView>(ViewIds.txtinput1)
            onInputBoxClicked(
                textView
            )
        }

        findViewById<TextView>(ViewIds.txtinput2).setOnClickListener {
            val textView = findViewById<TextView>(ViewIds.txtinput2)
            onInputBoxClicked(
                textView
            )
        }
        findViewById<TextView>(ViewIds.txtinput3).setOnClickListener {
            val textView = findViewById<TextView>(ViewIds.txtinput3)
            onInputBoxClicked(
                textView
            )
        }
        findViewById<TextView>(ViewIds.txtinput4).setOnClickListener {
            val textView = findViewById<TextView>(ViewIds.txtinput4)
            onInputBoxClicked(
                textView
            )
        }
    }

    /**
     * Disables all four boxes first so that only one answer counts per round, then checks the
     * tapped text in the background: a match not yet finished scores and highlights it, a match
     * already finished only shows a snackbar, and no match marks the round finished and reveals
     * the answer.
     */
    fun onInputBoxClicked(textView: TextView) {
            runOnUiThread {
                findViewById<TextView>(
                    ViewIds.txtinput1
                ).isEnabled = false
                findViewById<TextView>(
                    ViewIds.txtinput2
                ).isEnabled = false
                findViewById<TextView>(
                    ViewIds.txtinput3
                ).isEnabled = false
                findViewById<TextView>(
                    ViewIds.txtinput4
                ).isEnabled = false
            }
        AppUtils.runInBackground {
            // findGame matches the tapped text against the current gameId and gameType; a
            // non-empty result means the choice is the stored answer.
            val game = dao!!.findGame(gameId, gameType, textView.text.toString())
            if (game.isNotEmpty()) {
                if (game[0].isFinish == "0") {
                    dao!!.markFinished(gameId, gameType)
                    highlightCorrect(textView)
                } else {
                    runOnUiThread { showSnackbar("பதிவு செய்துவிட்டீர்கள்") }
                }
            } else {
                // A wrong choice still marks the round finished, so the same question is not
                // offered again by getNewGames.
                dao!!.markFinished(gameId, gameType)
                val nextGame = dao!!.getNextGame(gameId, gameType)
                // Reads the row through getNextGame and uses its answer to find which box to paint
                // as correct; this indexes the first element, so the query must return at least
                // one row.
                markAnswerResult(nextGame[0].answer, textView)
            }
            runOnUiThread {
                findViewById<TextView>(ViewIds.edinput_value).text = ""
            }
            // Cleared after every outcome so a stale partial answer never carries into the next
            // round.
            typedText = ""
        }
    }

    /**
     * Paints the chosen box as correct; two seconds later it loads the next round if the activity
     * is still alive and adds 5 to the stored "solliadiscore", so a score of 10 becomes 15. The
     * score update runs even when the reload is skipped.
     */
    private fun highlightCorrect(correctText: TextView) {
        runOnUiThread {
            correctText.setBackgroundResource(Drawables.correctBackground)
            correctText.setTextColor(resources.getColor(Colors.highlightTextColor))

            Handler().postDelayed(
                {
                    if (!isFinishing && !isDestroyed) loadNextQuestion()
                    PrefsHelper.putInt(
                        application,
                        "solliadiscore",
                        PrefsHelper.getInt(application, "solliadiscore") + 5
                    )
                }, 2000
            )
        }
    }

    /**
     * Uses two separate posts: the first paints the tapped box as wrong and schedules the reload,
     * the second paints the box whose text equals the answer. The when picks only the first
     * matching box, so duplicate option texts light up just the earliest, and no match leaves no
     * box highlighted.
     */
    private fun markAnswerResult(answer: String, selectedText: TextView) {
        runOnUiThread {
            selectedText.setBackgroundResource(Drawables.wrongBackground)
            selectedText.setTextColor(resources.getColor(Colors.highlightTextColor))

            Handler().postDelayed(
                {
                    if (!isFinishing && !isDestroyed) loadNextQuestion()
                }, 2000
            )
        }

        runOnUiThread {
            when (answer) {
                findViewById<TextView>(
                    ViewIds.txtinput1
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput1
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput1
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput2
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput2
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput2
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput3
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput3
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput3
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput4
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput4
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput4
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }
            }
        }
    }

    /**
     * Relies on the snackbar view's layout params being FrameLayout.LayoutParams; the cast throws
     * if they are not.
     */
    fun showSnackbar(content: String) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), content, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP // Position at the top
        snackbarView.layoutParams = params
        snackbar.show()
    }

    /**
     * Asks the player to confirm using a hint; Yes reveals the answer without adding score, No
     * just closes the dialog.
     */
    private fun showHintDialog(hintButton: ImageView) {
        val dialog =
            Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(Layouts.hintDialogLayout)

        val btnYes = dialog.findViewById<TextView>(ViewIds.yesButton)
        val btnNo = dialog.findViewById<TextView>(ViewIds.noButton)

        btnYes.setOnClickListener {
            dialog.dismiss()
            // Before the first load completes there is no round to reveal, so the dialog only
            // closes.
            if (!::newGameData.isInitialized) return@setOnClickListener

            // Disable the hint button
            runOnUiThread {
                // Disabling the hint button keeps the reveal from running twice in one round;
                // resetInputViews re-enables it.
                hintButton.isEnabled = false
            }
            AppUtils.runInBackground {
                // Reset the game in the background
                dao!!.markFinished(gameId, gameType)

                // Highlight the input box holding the answer
                markMatchingInputs(newGameData[0].answer)
            }
        }

        btnNo.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Schedules the two-second reload first, then paints the box whose text equals the answer with
     * the correct colours; unlike markAnswerResult it marks no box as wrong.
     */
    private fun markMatchingInputs(answer: String) {

        runOnUiThread {
            Handler().postDelayed(
                {
                    if (!isFinishing && !isDestroyed) loadNextQuestion()
                }, 2000
            )
        }
        runOnUiThread {
            when (answer) {
                findViewById<TextView>(
                    ViewIds.txtinput1
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput1
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput1
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput2
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput2
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput2
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput3
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput3
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput3
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }

                findViewById<TextView>(
                    ViewIds.txtinput4
                ).text.toString() -> {
                    findViewById<TextView>(
                        ViewIds.txtinput4
                    ).setBackgroundResource(Drawables.correctBackground)
                    findViewById<TextView>(
                        ViewIds.txtinput4
                    ).setTextColor(resources.getColor(Colors.highlightTextColor))
                }
            }
        }
    }

    /**
     * Shown when no unfinished rows remain; it is not cancelable, so the player must either
     * request new puzzles or leave the screen.
     */
    private fun showExitDialog() {
        runOnUiThread {
            val dialog =
                Dialog(this@VinadiVina, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.setContentView(Layouts.exitDialogLayout)

            dialog.setCancelable(false)
            val btnYes = dialog.findViewById<TextView>(ViewIds.yesButton)
            val btnNo = dialog.findViewById<TextView>(ViewIds.noButton)
            val dialogtxt = dialog.findViewById<TextView>(ViewIds.messageText)
            dialogtxt.text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"
            btnYes.text = "ஆம்"
            btnNo.text = "இல்லை"
            btnYes.setOnClickListener {
                // Without a network the dialog stays open and only a toast appears, so the player
                // can retry after reconnecting.
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()
                    logDaoCount()
                    // showProgress may return null, hence the safe call; the observer in onCreate
                    // dismisses this progress dialog after the new data reloads.
                    AppUtils.showProgress(this, "Loading....", false)?.show()
                } else {
                    Toast.makeText(
                        getApplication(),
                        "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Declining closes the whole activity, since there is nothing left to play.
            btnNo.setOnClickListener {
                finish()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Holds the one dialog it closes, so the No button needs no reference back to the activity.
     */
    private class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Reads the stored game list on a background thread. It passes the count and the device's
     * Android ID to loadVinadiVinaGames. allGames is queried twice, so the printed and sent counts
     * come from separate reads.
     */
    fun logDaoCount() {
        val dao = GameDatabase.getDatabase(application).dao
        AppUtils.runInBackground {
            println("###==============Dao ${dao.data.size}")
            // The count is sent as a string, so 12 stored rows become "12".
            recyclerViewModel.loadVinadiVinaGames(
                "" + dao.data.size,
                AppUtils.getAndroidId(application)
            )
        }
    }
}
