/*
 * Runs a word quiz screen for game type "7". Each round takes the first pending game row from the
 * local database, shows its hint and fills four option views from its letters, then grades the
 * tapped option against stored answer rows. loadQuestions does its database work on a background
 * thread and posts view updates to the UI thread. checkInput grades a tap, marks the level
 * finished and, after a 2 s delay, calls loadQuestions again, so rounds chain through this loop.
 * When no pending game remains, an exit dialog offers a download through GameDownloadViewModel,
 * whose result is observed in onCreate and restarts the loop.
 */
package com.brinoria.solliadi.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brinoria.solliadi.model.GameDownloadPiramolisorkal
import com.brinoria.solliadi.room.database.GameDatabase
import app.util.AppUtils
import com.ixvemex.R
import app.quiz.data.GameDao
import app.database.GameEntity
import app.database.SubTableEntity
import prefs.PrefsHelper
import share.ShareHelper
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

class YathirSorkalGame : AppCompatActivity() {
    private var dao: GameDao? = null
    /**
     * Fixed key passed to every DAO query here, so this screen only reads and writes rows of this
     * game type.
     */
    val gameType: String = "7"
    /**
     * Level id of the game currently shown. loadQuestions sets it, and it keys the answer rows,
     * checkAnswer and markFinished, so a tap is graded against whichever level was loaded last.
     */
    var gameLevel: String = "0"
    /**
     * Typed text mirrored in edinput_value. resetInputFields and checkInput clear both together,
     * and backspace trims this string and copies it back to the view.
     */
    var inputValue= ""
    private var minRange = 1
    private var maxRange =3
    /**
     * Raw answer string of the current game, which may hold several comma-separated parts.
     * markAnswer compares it with the option texts to find the one to highlight.
     */
    var answer = ""
    /**
     * Assigned inside the background task of loadQuestionCount and read only within that same
     * task.
     */
    lateinit var gameCount:List<GameEntity>
    /**
     * Written on a background thread by loadQuestions. Only element 0 is used.
     */
    lateinit var newGameData: List<GameEntity>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_yathir_sorkal_game)

        // Initialize Dao and view model
        dao = GameDatabase.getDatabase(application).getDao()
        val factory = ViewModelProvider.AndroidViewModelFactory(application)
        // recyclerViewModel is lateinit, so it must be assigned here before the observer below or
        // refreshCount reaches it.
        recyclerViewModel = ViewModelProvider(this, factory).get(GameDownloadViewModel::class.java)

        // Results of loadYathirSorkalGames (started from the exit dialog) arrive here. After a 2 s
        // delay the questions are reloaded and the progress dialog shown by the "yes" button is
        // dismissed.
        recyclerViewModel.getYathirSorkalGames()?.observe(this@YathirSorkalGame) { previousGames: ArrayList<GameDownloadPiramolisorkal>? ->
            Handler().postDelayed({
                loadQuestions()
                if (AppUtils.getProgress().isShowing) {
                    AppUtils.getProgress().dismiss()
                }
            }, 2000)
        }

        // Load the first question
        loadQuestions()
        setupListeners()
    }

    fun loadQuestions() {
        // resetInputFields touches views directly, so loadQuestions must be called on the UI
        // thread. Its callers here are onCreate and handlers created on the main looper.
        resetInputFields()
        AppUtils.runInBackground {
            // Retrieve a new game from the database
            val dao = GameDatabase.getDatabase(application).getDao()
           newGameData = dao.getNewGames(gameType)
            // An empty list means no unfinished game of this type is stored, so the exit dialog
            // offers a download instead of a question.
            if (newGameData.size != 0) {
                val question = newGameData[0].hints
                 answer = newGameData[0].answer
                  val  letters = newGameData[0].letters
                 gameLevel = newGameData[0].levelId
                val  gameId = newGameData[0].gameId

                runOnUiThread {
                    findViewById<TextView>(R.id.ques).text = newGameData[0].hints
                }
                // Load options, show options, etc.
                val allLetters = letters.split(",").map { it.trim() }
                showOptions(allLetters)
                loadQuestionCount()

                val answerList = answer.split(",").map { it.trim() }
                println("###==########" + answerList.size)
                setPendingCount(answerList.size)
                // Existing rows for this type and level mean the level was loaded before, so no
                // rows are inserted again. For example, answer "a, b" inserts two rows on the
                // first load, and a reload of the same level finds them and skips the insert.
                if (dao.getSubRowList(gameType, gameLevel).size != 0) {
                    val table = dao.loadAnswers(gameType, gameLevel)
                    processSavedList(table)
                } else {
                    setSavedCount(0)
                    // Inserts one row per answer part, each with isFinish "0", which checkInput
                    // treats as a not yet answered part.
                    for (answerPart in  answerList) {
                        var subTableEntity: SubTableEntity? = null
                        subTableEntity = SubTableEntity()
                        subTableEntity.answer = answerPart
                        subTableEntity.question = letters
                        subTableEntity.questionId = gameLevel
                        subTableEntity.gameId = gameId
                        subTableEntity.isFinish = "0"
                        dao.insertSubRow(subTableEntity)

                        println("###==###### vvs" + answerPart)
                    }
                }

            } else {
                // No more games available, show the exit dialog
                showExitDialog()

            }
        }
    }
    private fun processSavedList(table:List<SubTableEntity>) {
        if (!table.isEmpty()) {
            val answerList = table
            for (answer in answerList) {
            }
        }
    }

    private fun showOptions(options: List<String>) {
        println("######======SIZ "+options.size)

        val random = Random()
        val randomIndex = random.nextInt(maxRange - minRange + 1) + minRange

         runOnUiThread {
             // Only lists of 4 or 6 entries are shown, and both fill just the first four views.
             // With 6 letters the last two are not displayed, and any other size leaves the
             // previous round's texts in place.
             if (options.size == 4) {
                 findViewById<TextView>(R.id.txtinput1).text = options[0]
                 findViewById<TextView>(R.id.txtinput2).text = options[1]
                 findViewById<TextView>(R.id.txtinput3).text = options[2]
                 findViewById<TextView>(R.id.txtinput4).text = options[3]
             } else if(options.size == 6){
                 findViewById<TextView>(R.id.txtinput1).text = options[0]
                 findViewById<TextView>(R.id.txtinput2).text = options[1]
                 findViewById<TextView>(R.id.txtinput3).text = options[2]
                 findViewById<TextView>(R.id.txtinput4).text = options[3]

             }
        }
    }
    /**
     * All four options are disabled first, so a second tap cannot start another grading while this
     * one runs. resetInputFields enables them again on the next load.
     */
    fun checkInput( txtinput:TextView) {
        findViewById<TextView>(R.id.txtinput1).isEnabled = false
        findViewById<TextView>(R.id.txtinput2).isEnabled = false
        findViewById<TextView>(R.id.txtinput3).isEnabled = false
        findViewById<TextView>(R.id.txtinput4).isEnabled = false
        AppUtils.runInBackground {
            // The lookup matches by type, level and tapped text. A found row with isFinish "0"
            // counts as correct. A row already finished, or no row at all, counts as wrong.
            val list = dao!!.checkAnswer(gameType, gameLevel, txtinput.text.toString())
            if (list.size != 0) {
                val match = list[0]
                if (match.isFinish == "0") {
                    // Every branch marks this level finished, so the next load moves on to the next
                    // level. The update is queued as its own background task and is not awaited
                    // before marking.
                    AppUtils.runInBackground { dao!!.markFinished(gameType, gameLevel) }
                    markCorrect(txtinput)
                } else {
                    AppUtils.runInBackground { dao!!.markFinished(gameType, gameLevel) }
                    markAnswer(txtinput, answer)
                }
            } else {
                AppUtils.runInBackground { dao!!.markFinished(gameType, gameLevel) }
                markAnswer(txtinput, answer)
            }
            // Clears the typed input after any outcome, keeping the view and inputValue in step.
            runOnUiThread {
                findViewById<TextView>(R.id.edinput_value).text =""
            }
            inputValue = ""
        }
    }
    /**
     * Adds 10 to the stored score under "solliadiscore" before updating the view. For example, 40
     * becomes 50.
     */
    private fun  markCorrect( view: TextView){
        PrefsHelper.putInt(application,"solliadiscore",PrefsHelper.getInt(application,"solliadiscore")+10)
        runOnUiThread{
            view.setBackgroundResource(R.drawable.correct_fill_background)
            view.setTextColor(resources.getColor(R.color.text_color))
            }
        runOnUiThread {
            // The Handler is created inside runOnUiThread, so it posts to the main looper. The 2 s
            // delay leaves the colours visible, and the guard skips the reload if the activity
            // finished in the meantime.
            Handler().postDelayed({ if (!isFinishing && !isDestroyed) loadQuestions() }, 2000)
            }
            // Keeps the options disabled until the delayed reload re-enables them.
            runOnUiThread {
                findViewById<TextView>(R.id.txtinput1).isEnabled = false
                findViewById<TextView>(R.id.txtinput2).isEnabled = false
                findViewById<TextView>(R.id.txtinput3).isEnabled = false
                findViewById<TextView>(R.id.txtinput4).isEnabled = false
            }
    }
    /**
     * Paints the tapped option red, highlights the option that equals the stored answer in green,
     * then schedules the next round like markCorrect.
     */
    private fun markAnswer(view: TextView, answer: String) {
        runOnUiThread {
            view.setBackgroundResource(R.drawable.wrong_fill_background)
            view.setTextColor(resources.getColor(R.color.text_color))

            // Only the first option whose text equals the whole answer string turns green. For
            // example, answer "பூ" in txtinput3 greens txtinput3. If no option equals it, only the
            // red tapped option is shown.
            if (answer == findViewById<TextView>(R.id.txtinput1).text.toString()) {
                findViewById<TextView>(R.id.txtinput1).setBackgroundResource(R.drawable.correct_fill_background)
                findViewById<TextView>(R.id.txtinput1).setTextColor(resources.getColor(R.color.text_color))
            } else if (answer == findViewById<TextView>(R.id.txtinput2).text.toString()) {
                findViewById<TextView>(R.id.txtinput2).setBackgroundResource(R.drawable.correct_fill_background)
                findViewById<TextView>(R.id.txtinput2).setTextColor(resources.getColor(R.color.text_color))
            } else if (answer == findViewById<TextView>(R.id.txtinput3).text.toString()) {
                findViewById<TextView>(R.id.txtinput3).setBackgroundResource(R.drawable.correct_fill_background)
                findViewById<TextView>(R.id.txtinput3).setTextColor(resources.getColor(R.color.text_color))
            } else if (answer == findViewById<TextView>(R.id.txtinput4).text.toString()) {
                findViewById<TextView>(R.id.txtinput4).setBackgroundResource(R.drawable.correct_fill_background)
                findViewById<TextView>(R.id.txtinput4).setTextColor(resources.getColor(R.color.text_color))
            }
        }
        runOnUiThread {
            findViewById<TextView>(R.id.txtinput1).isEnabled = false
            findViewById<TextView>(R.id.txtinput2).isEnabled = false
            findViewById<TextView>(R.id.txtinput3).isEnabled = false
            findViewById<TextView>(R.id.txtinput4).isEnabled = false
        }
        runOnUiThread { Handler().postDelayed({ if (!isFinishing && !isDestroyed) loadQuestions() }, 2000) }
    }
    /**
     * Restores the neutral background and re-enables the four options for a new round, undoing
     * markCorrect and markAnswer.
     */
    private fun resetInputFields() {
        findViewById<TextView>(R.id.txtinput1).setBackgroundResource(R.drawable.input_background)
        findViewById<TextView>(R.id.txtinput1).setTextColor(resources.getColor(R.color.text_color))
        findViewById<TextView>(R.id.txtinput2).setBackgroundResource(R.drawable.input_background)
        findViewById<TextView>(R.id.txtinput2).setTextColor(resources.getColor(R.color.text_color))
        findViewById<TextView>(R.id.txtinput3).setBackgroundResource(R.drawable.input_background)
        findViewById<TextView>(R.id.txtinput3).setTextColor(resources.getColor(R.color.text_color))
        findViewById<TextView>(R.id.txtinput4).setBackgroundResource(R.drawable.input_background)
        findViewById<TextView>(R.id.txtinput4).setTextColor(resources.getColor(R.color.text_color))

        findViewById<TextView>(R.id.txtinput1).setEnabled(true)
        findViewById<TextView>(R.id.txtinput2).setEnabled(true)
        findViewById<TextView>(R.id.txtinput3).setEnabled(true)
        findViewById<TextView>(R.id.txtinput4).setEnabled(true)

        runOnUiThread {
            inputValue = ""
            findViewById<TextView>(R.id.edinput_value).text =""
        }
    }

    /**
     * Called from the background task in loadQuestions, so the dialog is built on the UI thread.
     * It is not cancelable, so the player must pick a button.
     */
    private fun showExitDialog() {

        runOnUiThread {
            val dialog = Dialog(
                this@YathirSorkalGame,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
            )
            dialog.setContentView(R.layout.dialog_exit)
            dialog.setCancelable(false)

            val yesButton = dialog.findViewById<TextView>(R.id.yesButton)
            val noButton = dialog.findViewById<TextView>(R.id.noButton)
            val exitMessage = dialog.findViewById<TextView>(R.id.exitMessage)


            exitMessage.text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"
            yesButton.text = "ஆம்"
            noButton.text = "இல்லை"
            // The download starts only with a network connection. The progress dialog shown here
            // is dismissed by the observer in onCreate once results arrive.
            yesButton.setOnClickListener {
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()
                    refreshCount()
                    AppUtils.showProgress(this@YathirSorkalGame, "Loading....", false)?.show()

                } else {
                    // Handle offline state
                    Toast.makeText(
                        application,
                        "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Closes the activity, ending the quiz without a download.
            noButton.setOnClickListener {
                finish()
                dialog.dismiss()
            }
            dialog.show()
        }

    }

    fun setPendingCount(length: Int) {
    }

    fun setSavedCount(count: Int) {
    }

    fun setupListeners() {
        // Sharing happens only when both meta-data values are present. Otherwise the tap does
        // nothing.
        findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            val shareText = AppUtils.getMetaDataValue(application, "solliadishare")
            val shareSubject = AppUtils.getMetaDataValue( application, "solliadishare_subject")
            if (shareText != null && shareSubject != null) {
                ShareHelper.share( this@YathirSorkalGame, shareSubject, shareText, "")
            }
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener { finish() }
        // Removes the last character only when the shown text is non-empty, relying on inputValue
        // matching it.
        findViewById<TextView>(R.id.backspaceButton).setOnClickListener {
            if (findViewById<TextView>(R.id.edinput_value).text.length!=0) {
            inputValue= inputValue!!.substring(0, inputValue!!.length - 1)
            findViewById<TextView>(R.id.edinput_value).text =inputValue
            }
        }
        // Each option passes its own view to checkInput, which reads the tapped text from it and
        // colours it.
        findViewById<TextView>(R.id.txtinput1).setOnClickListener { checkInput(findViewById<TextView>(R.id.txtinput1)) }
        findViewById<TextView>(R.id.txtinput2).setOnClickListener { checkInput(findViewById<TextView>(R.id.txtinput2)) }
        findViewById<TextView>(R.id.txtinput3).setOnClickListener { checkInput(findViewById<TextView>(R.id.txtinput3)) }
        findViewById<TextView>(R.id.txtinput4).setOnClickListener { checkInput(findViewById<TextView>(R.id.txtinput4)) }

    }
    lateinit var recyclerViewModel: GameDownloadViewModel
    /**
     * Shows the finished count plus one as the current question number. For example, 4 finished
     * games display "5".
     */
    fun loadQuestionCount(){
        AppUtils.runInBackground{
            val dao = GameDatabase.getDatabase(application).getDao()
            gameCount = dao.getFinishedGames(gameType)
            runOnUiThread { findViewById<TextView>(R.id.txtqs_count).text = (gameCount.size + 1).toString() + "" }
        }
    }
    /**
     * Sends the number of stored games of this type, as a string, together with the device's
     * Android ID. For example, 30 stored games send "30". The result comes back through the
     * LiveData observed in onCreate.
     */
    fun refreshCount() {
        val dao = GameDatabase.getDatabase(application).getDao()
        AppUtils.runInBackground {
            println("###==============Dao " + dao.getAllGames(gameType).size)
            recyclerViewModel.loadYathirSorkalGames(
                dao.getAllGames(gameType).size.toString(), AppUtils.getAndroidId(application)
            )
        }
    }

}
