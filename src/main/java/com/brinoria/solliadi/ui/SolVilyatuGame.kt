/*
 * Runs a word-finding game screen over a local Room database. The player builds words from nine
 * letter keys and submits them, and each accepted or revealed word fills the next empty answer
 * slot. loadGameData is the central step. It clears the board, takes the first new game of type
 * "4", lays out the keys and a 7-, 10- or 14-slot board, and then either restores saved answers or
 * creates one row per expected answer. gameCountType and subType are shared state: they are set
 * during loading and read by submitAnswer, revealAnswer and fillAnswer. Filling the last visible
 * slot marks the level finished, adds 10 to the stored score and reloads. When no new game is
 * left, a dialog asks for a download, and the download ViewModel's observer reloads the board.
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
import app.quiz.data.GameDao
import app.database.GameEntity
import app.database.SubTableEntity
import app.util.AppUtils
import app.util.Drawables
import app.util.Layouts
import app.util.ViewIds
import prefs.PrefsHelper
import share.ShareHelper
import gamedownload.viewmodel.GameDownloadViewModel
import gamedownload.viewmodel.GameInitViewModel

class SolVilyatuGame : AppCompatActivity() {

    // --- Database and ViewModels ---
    var dao: GameDao? = null
        private set
    /**
     * Written on a background thread by loadGameData. Only its first element is used, as the
     * current game.
     */
    lateinit var newGameData: List<GameEntity>
    /**
     * Rows returned by getFinishedGames. Only the size is shown, plus one, as the current question
     * number.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * Number of answer slots the finish check watches: 7, 10 or 14. It stays 0 when a game has
     * fewer than 7 answers, and then no fill ever triggers the finish step.
     */
    var gameCountType: Int = 0
    /**
     * Its getGameDownloads stream drives the reload after a download, and updateDaoCount asks it
     * to fetch more games.
     */
    lateinit var recyclerViewModel: GameDownloadViewModel

    // --- State Variables ---
    var inputText: String = ""
    /**
     * Fixed game type used as the key in every DAO query on this screen.
     */
    val gameType: String = "4"
    /**
     * Level id of the game on screen. It is replaced by levelId during each load and is used
     * together with gameType to scope answer rows.
     */
    var subType: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(Layouts.activity_game)
        // The same database is also opened directly inside loadGameData, loadGameCount and
        // updateDaoCount, so this field matters only to the answer and hint paths.
        dao = GameDatabase.getDatabase(application).getDao()
        val initViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GameInitViewModel::class.java]

        recyclerViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GameDownloadViewModel::class.java]

        // On each emission from the download stream, the board is reloaded after 2000 ms and any
        // visible progress dialog from AppUtils is closed. This is how the board refreshes after
        // the exit dialog's download request.
        recyclerViewModel.getGameDownloads()?.observe(this) { games ->
            Handler().postDelayed({
                loadGameData()
                if (AppUtils.getProgress().isShowing) {
                    AppUtils.getProgress().dismiss()
                }
            }, 2000)

        }

        // Listeners are attached before the first load, so taps can reach them while the
        // background load is still running.
        setClickListeners()
        loadGameData()

    }

    /**
     * Wires share, back, submit, clear, the nine letter keys and the fourteen hint icons. Each
     * hint icon passes its own answer slot, itself, and the icon that should appear after a
     * reveal.
     */
    fun setClickListeners() {

        findViewById<LinearLayout>(ViewIds.share_button).setOnClickListener {
            // Share text and subject come from manifest meta-data. Sharing is skipped silently
            // unless both values are present.
            val solliadishare = AppUtils.getMetaDataValue(application, "solliadishare")
            val solliadishare_subject = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            if (solliadishare != null && solliadishare_subject != null)
                ShareHelper.share(this, solliadishare_subject, solliadishare, "")
        }


        findViewById<ImageView>(ViewIds.back_button).setOnClickListener { finish() }

        findViewById<RelativeLayout>(ViewIds.submit_button).setOnClickListener {
            submitAnswer()
        }

        // Deletes the last character of the typed buffer. The guard checks the display rather than
        // inputText, which is safe only because the two are always updated together.
        findViewById<TextView>(ViewIds.clear_button).setOnClickListener {
            val fillTxtAnswer = findViewById<TextView>(ViewIds.edinput_value)
            if (!(fillTxtAnswer.text.isEmpty())) {
                // Example: a buffer of "abc" becomes "ab". An empty display skips this step, so
                // substring never gets a negative end.
                inputText = inputText.substring(0,inputText.length-1)
                fillTxtAnswer.text = inputText // update UI
            }
        }

        // Each key appends whatever label setHintInputs last wrote to it, so a key's contribution
        // changes from game to game.
        findViewById<TextView>(ViewIds.txtinput1).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput1)) }
        findViewById<TextView>(ViewIds.txtinput2).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput2)) }
        findViewById<TextView>(ViewIds.txtinput3).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput3)) }
        findViewById<TextView>(ViewIds.txtinput4).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput4)) }
        findViewById<TextView>(ViewIds.txtinput5).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput5)) }
        findViewById<TextView>(ViewIds.txtinput6).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput6)) }
        findViewById<TextView>(ViewIds.txtinput7).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput7)) }
        findViewById<TextView>(ViewIds.txtinput8).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput8)) }
        findViewById<TextView>(ViewIds.txtinput9).setOnClickListener { appendDigit(findViewById<TextView>(ViewIds.txtinput9)) }


        // A hint taps through the dialog, reveals one answer, disables this icon and shows the
        // next one, building a chain from icon 1 to icon 14.
        findViewById<ImageView>(ViewIds.question_mk1).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer1), findViewById(ViewIds.question_mk1), findViewById(ViewIds.question_mk2)) }
        findViewById<ImageView>(ViewIds.question_mk2).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer2), findViewById(ViewIds.question_mk2), findViewById(ViewIds.question_mk3)) }
        findViewById<ImageView>(ViewIds.question_mk3).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer3), findViewById(ViewIds.question_mk3), findViewById(ViewIds.question_mk4)) }
        findViewById<ImageView>(ViewIds.question_mk4).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer4), findViewById(ViewIds.question_mk4), findViewById(ViewIds.question_mk5)) }
        findViewById<ImageView>(ViewIds.question_mk5).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer5), findViewById(ViewIds.question_mk5), findViewById(ViewIds.question_mk6)) }
        findViewById<ImageView>(ViewIds.question_mk6).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer6), findViewById(ViewIds.question_mk6), findViewById(ViewIds.question_mk7)) }
        findViewById<ImageView>(ViewIds.question_mk7).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer7), findViewById(ViewIds.question_mk7), findViewById(ViewIds.question_mk8)) }
        findViewById<ImageView>(ViewIds.question_mk8).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer8), findViewById(ViewIds.question_mk8), findViewById(ViewIds.question_mk9)) }
        findViewById<ImageView>(ViewIds.question_mk9).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer9), findViewById(ViewIds.question_mk9), findViewById(ViewIds.question_mk10)) }
        findViewById<ImageView>(ViewIds.question_mk10).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer10), findViewById(ViewIds.question_mk10), findViewById(ViewIds.question_mk11)) }
        findViewById<ImageView>(ViewIds.question_mk11).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer11), findViewById(ViewIds.question_mk11), findViewById(ViewIds.question_mk12)) }
        findViewById<ImageView>(ViewIds.question_mk12).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer12), findViewById(ViewIds.question_mk12), findViewById(ViewIds.question_mk13)) }
        findViewById<ImageView>(ViewIds.question_mk13).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer13), findViewById(ViewIds.question_mk13), findViewById(ViewIds.question_mk14)) }
        findViewById<ImageView>(ViewIds.question_mk14).setOnClickListener { showHintDialog(findViewById(ViewIds.cr_answer14), findViewById(ViewIds.question_mk14), findViewById(ViewIds.question_mk14)) }
    }

    /**
     * Checks the typed word against this level's stored answers on a background thread, then acts
     * on the first matching row. An unused word is saved and placed on the board. A word already
     * recorded, or a word not in the set, gets a top snackbar. In every case except empty input,
     * the input is cleared afterwards.
     */
    fun submitAnswer() {
        val fillTxtAnswer = findViewById<TextView>(ViewIds.edinput_value)
        // With an empty input no database call is made, and the else branch at the end only shows
        // a prompt.
        if (!fillTxtAnswer.text.isEmpty())
            AppUtils.runInBackground {
                val matches = dao!!.checkAnswer(gameType, subType, fillTxtAnswer.text.toString())

                if(matches.size != 0) {
                    // "0" in isFinish marks an answer not yet recorded. Any other value means the
                    // word was already entered, so it is neither saved nor filled a second time.
                    if(matches[0].isFinish == "0"){
                        dao!!.saveAnswer(gameType, subType, fillTxtAnswer.text.toString())
                        // fillAnswer posts its work to the UI thread itself, so it can be called
                        // from this background block.
                        fillAnswer(fillTxtAnswer.text.toString())
                    } else{
                        runOnUiThread { showSnackbar("பதிவு செய்துவிட்டீர்கள்") }
                    }
                } else {
                    runOnUiThread { showSnackbar("சரியான விடையாக இருக்கலாம் .\n ஆனால் எங்கள் தொகுப்பில் இல்லை") }
                }
                // The clear runs on the UI thread for every outcome where a DAO call was made,
                // ready for the next word.
                runOnUiThread {
                    fillTxtAnswer.text = ""
                    inputText = ""
                }
            }


        else showSnackbar("எழுத்துக்களை நிரப்பவும்")
    }

    /**
     * Restores answers saved in an earlier session. Each row goes through fillAnswer in list
     * order, so the rows take slots 1, 2, 3 and so on.
     */
    private fun fillAnswers(subRows: List<SubTableEntity>) {
        if (!subRows.isEmpty()) {
            subRows.forEach { row -> fillAnswer(row.answer) }
        }
    }

    /**
     * Places one answer in the first empty slot, from 1 to 14, marks that slot's icon as done and
     * makes the next icon visible. It then checks whether this fill completed the board. Lookups
     * and view changes run inside runOnUiThread, so callers on any thread may use it.
     */
    private fun fillAnswer(answer: String) {
        runOnUiThread {
            val slot1: TextView = findViewById(ViewIds.cr_answer1)
            val slot2: TextView = findViewById(ViewIds.cr_answer2)
            val slot3: TextView = findViewById(ViewIds.cr_answer3)
            val slot4: TextView = findViewById(ViewIds.cr_answer4)
            val slot5: TextView = findViewById(ViewIds.cr_answer5)
            val slot6: TextView = findViewById(ViewIds.cr_answer6)
            val slot7: TextView = findViewById(ViewIds.cr_answer7)
            val slot8: TextView = findViewById(ViewIds.cr_answer8)
            val slot9: TextView = findViewById(ViewIds.cr_answer9)
            val slot10: TextView = findViewById(ViewIds.cr_answer10)
            val slot11: TextView = findViewById(ViewIds.cr_answer11)
            val slot12: TextView = findViewById(ViewIds.cr_answer12)
            val slot13: TextView = findViewById(ViewIds.cr_answer13)
            val slot14: TextView = findViewById(ViewIds.cr_answer14)

            val img1: ImageView = findViewById(ViewIds.question_mk1)
            val img2: ImageView = findViewById(ViewIds.question_mk2)
            val img3: ImageView = findViewById(ViewIds.question_mk3)
            val img4: ImageView = findViewById(ViewIds.question_mk4)
            val img5: ImageView = findViewById(ViewIds.question_mk5)
            val img6: ImageView = findViewById(ViewIds.question_mk6)
            val img7: ImageView = findViewById(ViewIds.question_mk7)
            val img8: ImageView = findViewById(ViewIds.question_mk8)
            val img9: ImageView = findViewById(ViewIds.question_mk9)
            val img10: ImageView = findViewById(ViewIds.question_mk10)
            val img11: ImageView = findViewById(ViewIds.question_mk11)
            val img12: ImageView = findViewById(ViewIds.question_mk12)
            val img13: ImageView = findViewById(ViewIds.question_mk13)
            val img14: ImageView = findViewById(ViewIds.question_mk14)
            // This is captured before any slot is written, so the finish step runs only on the
            // fill that changes the last watched slot from empty to filled. Later fills, or a
            // reload with that slot already full, do not award the score again.
            val targetWasEmpty = (gameCountType == 7 && slot7.text.isEmpty()) ||
                (gameCountType == 10 && slot10.text.isEmpty()) ||
                (gameCountType == 14 && slot14.text.isEmpty())

            // The if-else chain fills only the first empty slot. If all fourteen are full, the
            // answer is dropped with no change.
            if (slot1.text.isEmpty()) {
                slot1.text = answer
                img1.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img2.visibility = View.VISIBLE

            } else if (slot2.text.isEmpty()) {
                slot2.text = answer
                img2.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img3.visibility = View.VISIBLE
            } else if (slot3.text.isEmpty()) {
                slot3.text = answer
                img3.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img4.visibility = View.VISIBLE
            } else if (slot4.text.isEmpty()) {
                slot4.text = answer
                img4.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img5.visibility = View.VISIBLE
            }
            else if (slot5.text.isEmpty()) {
                slot5.text = answer
                img5.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img6.visibility = View.VISIBLE
            }
            else if (slot6.text.isEmpty()) {
                slot6.text = answer
                img6.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img7.visibility = View.VISIBLE
            }
            else if (slot7.text.isEmpty()) {
                slot7.text = answer
                img7.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img8.visibility = View.VISIBLE
            }
            else if (slot8.text.isEmpty()) {
                slot8.text = answer
                img8.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img9.visibility = View.VISIBLE
            }
            else if (slot9.text.isEmpty()) {
                slot9.text = answer
                img9.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img10.visibility = View.VISIBLE
            }
            else if (slot10.text.isEmpty()) {
                slot10.text = answer
                img10.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img11.visibility = View.VISIBLE
            }
            else if (slot11.text.isEmpty()) {
                slot11.text = answer
                img11.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img12.visibility = View.VISIBLE
            }
            else if (slot12.text.isEmpty()) {
                slot12.text = answer
                img12.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img13.visibility = View.VISIBLE
            }
            else if (slot13.text.isEmpty()) {
                slot13.text = answer
                img13.setImageDrawable(resources.getDrawable(Drawables.answer_done))
                img14.visibility = View.VISIBLE
            }
            else if (slot14.text.isEmpty()) {
                slot14.text = answer
                img14.setImageDrawable(resources.getDrawable(Drawables.answer_done))
            }

            println("######====#######gameCountType ${gameCountType}")
            println("######====#######cr_answer10 ${slot10.text.isNotEmpty()}")
            // The three branches differ only in which slot ends the board. Example: gameCountType
            // 7 with slots 1 to 6 full. The next answer lands in slot 7, targetWasEmpty is true
            // and slot 7 is now filled, so the level is marked finished.
            if(gameCountType == 7)
            {
                if (targetWasEmpty && slot7.text.isNotEmpty()) {
                    // Marks the level finished off the UI thread, so that getNewGames stops
                    // returning it on the reload below.
                    AppUtils.runInBackground {
                        dao!!.markFinished(gameType, subType)
                    }
                    // The reload waits 2000 ms and is skipped if the activity is closing or
                    // destroyed. The score increment still runs even when the reload is skipped.
                    Handler().postDelayed({
                        if (!isFinishing && !isDestroyed) loadGameData()
                        // Adds 10 to the stored score, for example 30 becomes 40. This runs once
                        // per completed board.
                        PrefsHelper.putInt(application,"solliadiscore",PrefsHelper.getInt(application,"solliadiscore")+10)
                    }, 2000)
                }
            } else if(gameCountType == 10) {
                if (targetWasEmpty && slot10.text.isNotEmpty()) {
                    AppUtils.runInBackground {
                        dao!!.markFinished(gameType, subType)
                    }
                    Handler().postDelayed({
                        if (!isFinishing && !isDestroyed) loadGameData()
                        PrefsHelper.putInt(application,"solliadiscore",PrefsHelper.getInt(application,"solliadiscore")+10)
                    }, 2000)
                }
            } else if(gameCountType == 14) {
                if (targetWasEmpty && slot14.text.isNotEmpty()) {
                    AppUtils.runInBackground {
                        dao!!.markFinished(gameType, subType)
                    }
                    Handler().postDelayed({
                        if (!isFinishing && !isDestroyed) loadGameData()
                        PrefsHelper.putInt(application,"solliadiscore",PrefsHelper.getInt(application,"solliadiscore")+10)
                    }, 2000)
                }
            }
        }
    }

    /**
     * Clears the board and then, on a background thread, loads the first new game of this type. It
     * sets the keys, the board size and subType, and either restores saved answers or seeds one
     * answer row per expected word. If no new game is left, it opens the download dialog instead.
     */
    fun loadGameData() {
        // Every caller shown runs on the main thread, where runOnUiThread executes at once. The
        // reset therefore finishes before this load posts its own UI updates.
        resetAnswers()
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).getDao()
            // The list is ordered by the DAO query. Index 0 is treated as the current game.
            newGameData = dao.getNewGames(gameType)

            if (newGameData.size != 0) {

                val letters = newGameData[0].letters
                val answers = newGameData[0].answer;
                val questionLetters = newGameData[0].letters;
                // subType is replaced before any answer query, so all later lookups use the new
                // level.
                subType = newGameData[0].levelId;
                val gameId = newGameData[0].gameId;
                // Letters are stored comma-separated, for example "a, b, c" becomes ["a","b","c"].
                // The keys are updated only when there are exactly nine.
                setHintInputs(
                    letters.split(",").map { it.trim() }
                );

                // Starts its own background task, so the question counter can update after the
                // rest of this load.
                loadGameCount()

                val inputList = answers.split(",")
                    .map { it.trim() }

                println("###==########" + inputList.size)
                // The number of expected answers selects the board size. With 12 answers,
                // gameCountType is 10 and ten rows are shown. With 20 answers it is 14. With fewer
                // than 7, no rows are shown and gameCountType stays 0.
                if (inputList.size >= 7 && inputList.size <= 10) {
                    gameCountType = 7;
                    showAnswerLayouts()
                } else if (inputList.size >= 11 && inputList.size <= 15) {
                    gameCountType = 10;
                    showTenAnswerLayouts()
                } else if (inputList.size >= 16) {
                    gameCountType = 14;
                    showAllAnswerLayouts()
                }


                // Existing rows mean this level was opened before, so saved answers are restored.
                // Otherwise the level's rows are created and the board stays empty.
                if (dao.getSubRowList(gameType, subType).size != 0) {
                    fillAnswers(dao.loadAnswers(gameType, subType));
                } else {
                    // One row per expected answer, all starting with isFinish "0". These rows are
                    // what checkAnswer and getUnfilledRows query later.
                    inputList.forEach { row ->
                        dao.insertSubRow(SubTableEntity().apply {
                            this.answer = row
                            this.question = questionLetters
                            this.questionId = subType
                            this.gameId = gameId
                            this.isFinish = "0"
                        })

                        println("###==###### vvs" + row)
                    }
                }

            } else {
                // An empty result means the player has reached the end of the available games.
                showExitDialog()
            }
        }

    }
    /**
     * Returns the board to its starting state before a load. All 14 rows are hidden, all slots
     * emptied, all icons reset to a question mark and re-enabled, and only icon 1 left visible.
     * gameCountType is zeroed on the calling thread, so the finish check stays inactive until the
     * load sets it again.
     */
    private fun resetAnswers() {
        gameCountType = 0;
        runOnUiThread {       // Resets all the inputs and given answers
            inputText = ""
            findViewById<TextView>(ViewIds.edinput_value).text = ""
            findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk1).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            // Icon 1 is the only hint icon visible at the start. Each fill or reveal makes the
            // following icon visible.
            findViewById<ImageView>(ViewIds.question_mk1).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.question_mk1).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer1).text = ""
            findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk2).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<ImageView>(ViewIds.question_mk2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk2).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer2).text = ""
            findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk3).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<ImageView>(ViewIds.question_mk3).isEnabled = true
            findViewById<TextView>(ViewIds.cr_answer3).text = ""
            findViewById<ImageView>(ViewIds.question_mk3).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk4).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer4).text = ""
            findViewById<ImageView>(ViewIds.question_mk4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk4).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk5).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer5).text = ""
            findViewById<ImageView>(ViewIds.question_mk5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk5).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk6).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer6).text = ""
            findViewById<ImageView>(ViewIds.question_mk6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk6).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk7).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer7).text = ""
            findViewById<ImageView>(ViewIds.question_mk7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk7).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk8).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer8).text = ""
            findViewById<ImageView>(ViewIds.question_mk8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk8).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk9).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer9).text = ""
            findViewById<ImageView>(ViewIds.question_mk9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk9).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk10).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer10).text = ""
            findViewById<ImageView>(ViewIds.question_mk10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk10).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk11).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer11).text = ""
            findViewById<ImageView>(ViewIds.question_mk11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk11).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk12).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer12).text = ""
            findViewById<ImageView>(ViewIds.question_mk12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk12).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk13).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer13).text = ""
            findViewById<ImageView>(ViewIds.question_mk13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk13).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ans_lay14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk14).setImageDrawable(
                resources.getDrawable(
                    Drawables.question_mark
                )
            )
            findViewById<TextView>(ViewIds.cr_answer14).text = ""
            findViewById<ImageView>(ViewIds.question_mk14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.question_mk14).isEnabled = true

        }
    }
    /**
     * Shows rows 1 to 7 for games with 7 to 10 answers. Rows 8 to 14 stay hidden from the reset.
     */
    private fun showAnswerLayouts() {
        runOnUiThread {
            findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.VISIBLE
        }
    }
    /**
     * Shows rows 1 to 10 for games with 11 to 15 answers.
     */
    private fun showTenAnswerLayouts() {
        runOnUiThread {
            findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay8).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay9).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay10).visibility = View.VISIBLE
        }
    }
    /**
     * Shows all 14 rows for games with 16 or more answers.
     */
    private fun showAllAnswerLayouts() {
        runOnUiThread {
            findViewById<RelativeLayout>(ViewIds.ans_lay1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay2).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay3).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay4).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay5).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay6).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay7).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay8).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay9).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay10).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay11).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay12).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay13).visibility = View.VISIBLE
            findViewById<RelativeLayout>(ViewIds.ans_lay14).visibility = View.VISIBLE
        }
    }

    /**
     * Shows the number of finished games of this type plus one as the current question number. For
     * example, 3 finished games display "4".
     */
    fun loadGameCount() {
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).getDao()
            gameCount = dao.getFinishedGames(gameType)
            runOnUiThread {
                // Only the size is used, and the concatenation with "" turns it into a string for
                // the TextView.
                findViewById<TextView>(ViewIds.txtqs_count).text = "" + (gameCount.size + 1)
            }
        }
    }

    /**
     * Asks for confirmation before a hint. On confirm, the answer is revealed, the tapped icon is
     * disabled so it cannot be used twice, and the next icon in the chain is shown. Cancel only
     * closes the dialog.
     */
    private fun showHintDialog(
        textval: TextView,
        imageview1: ImageView,
        imageview2: ImageView
    ) {
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(Layouts.dialog_hint)
        val yesButton = dialog.findViewById<TextView>(ViewIds.dialog_ok)
        yesButton.setOnClickListener {
            dialog.dismiss()
            // The revealed answer is placed by fillAnswer in the first empty slot, which need not
            // be the slot passed here.
            revealAnswer(textval)
            imageview1.isEnabled = false
            imageview2.visibility = View.VISIBLE
        }
        val noButton = dialog.findViewById<TextView>(ViewIds.dialog_cancel)
        noButton.setOnClickListener(DismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Takes the first row returned by getUnfilledRows for this level, saves it as answered using
     * that row's own gameId and questionId, and places its text on the board. If no unfilled row
     * exists, nothing happens.
     */
    fun revealAnswer(textVal: TextView) {
        AppUtils.runInBackground {
            val emptyAnswers = dao!!.getUnfilledRows(gameType, subType)
            if (emptyAnswers.size != 0) {
                val randomRow = emptyAnswers[0]
                val updatedAnswer = randomRow.answer
                val levelId = randomRow.questionId
                val gameId = randomRow.gameId

                // The row's gameId and questionId are passed here, while submitAnswer passes
                // gameType and subType.
                dao!!.saveAnswer(gameId, levelId, updatedAnswer)
                dao!!.loadAnswers(gameId, levelId)
                // Runs on the background thread, which is allowed because fillAnswer posts its
                // work to the UI thread.
                fillAnswer(updatedAnswer)
            }
        }
    }

    /**
     * Click listener that only closes the dialog it was built with. The hint dialog uses it for
     * its cancel button.
     */
    private class DismissClickListener : View.OnClickListener {
        private val dialog: Dialog

        constructor(dialog: Dialog) {
            this.dialog = dialog
        }

        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }

    /**
     * Writes the game's letters onto the nine keys. Any list size other than nine leaves all keys
     * unchanged. A blank entry leaves that key's previous label in place, so a letter from the
     * last game can still be on it.
     */
    private fun setHintInputs(hintLetters: List<String>) {
        runOnUiThread {
            if(hintLetters.size == 9){
                if (hintLetters[0] != "") {
                    val text = hintLetters[0]
                    findViewById<TextView>(ViewIds.txtinput1).setText(text)
                }
                if (hintLetters[1] != "") {
                    val text = hintLetters[1]
                    findViewById<TextView>(ViewIds.txtinput2).setText(text)
                }
                if (hintLetters[2] != "") {
                    val text = hintLetters[2]
                    findViewById<TextView>(ViewIds.txtinput3).setText(text)
                }
                if (hintLetters[3] != "") {
                    val text = hintLetters[3]
                    findViewById<TextView>(ViewIds.txtinput4).setText(text)
                }
                if (hintLetters[4] != "") {
                    val text = hintLetters[4]
                    findViewById<TextView>(ViewIds.txtinput5).setText(text)
                }
                if (hintLetters[5] != "") {
                    val text = hintLetters[5]
                    findViewById<TextView>(ViewIds.txtinput6).setText(text)
                }
                if (hintLetters[6] != "") {
                    val text = hintLetters[6]
                    findViewById<TextView>(ViewIds.txtinput7).setText(text)
                }
                if (hintLetters[7] != "") {
                    val text = hintLetters[7]
                    findViewById<TextView>(ViewIds.txtinput8).setText(text)
                }
                if (hintLetters[8] != "") {
                    val text = hintLetters[8]
                    findViewById<TextView>(ViewIds.txtinput9).setText(text)
                }
            }
        }
    }

    /**
     * Requests more games, sending the current number of stored game rows as a string, for example
     * "25", together with the device's Android id. New data arrives through the getGameDownloads
     * observer set up in onCreate.
     */
    fun updateDaoCount() {
        val dao = GameDatabase.getDatabase(application).getDao()
        AppUtils.runInBackground {
            println("###==============Dao " + dao.getData().size)
            recyclerViewModel.loadRegularGames("" + dao.getData().size, AppUtils.getAndroidId(application))
        }
    }

    /**
     * Modal dialog shown when no new game is left. It cannot be dismissed by back or an outside
     * tap, so the player must either request a download or leave the screen.
     */
    private fun showExitDialog() {
        runOnUiThread {
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.setContentView(Layouts.dialog_download)
            dialog.setCancelable(false)
            val ok = dialog.findViewById<TextView>(ViewIds.dialog_ok)
            val no = dialog.findViewById<TextView>(ViewIds.dialog_cancel)
            val message = dialog.findViewById<TextView>(ViewIds.dialog_message)
            message.text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"

            ok.text = "ஆம்"
            no.text = "இல்லை"

            ok.setOnClickListener {
                // Without a network the dialog stays open and a toast is shown, so the player can
                // retry.
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()
                    updateDaoCount()
                    // This progress dialog is closed by the download observer in onCreate 2000 ms
                    // after new data arrives.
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

            // Declining closes the whole screen, not just the dialog.
            no.setOnClickListener {
                finish()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Appends the key's current label to the buffer and mirrors the buffer to the display, keeping
     * the two equal.
     */
    fun appendDigit(textVal: TextView) {
        inputText += textVal.text.toString()
        findViewById<TextView>(ViewIds.edinput_value).text = inputText
    }

    /**
     * Shows a long snackbar pinned to the top of the content view. The cast throws a
     * ClassCastException if the snackbar's layout params are not FrameLayout.LayoutParams.
     */
    fun showSnackbar(content: String) {
        val view = findViewById<View>(android.R.id.content)
        val snack = Snackbar.make(view, content, Snackbar.LENGTH_LONG)
        val snackbarView = snack.view
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackbarView.layoutParams = params
        snack.show()
    }

}
