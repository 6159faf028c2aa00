/*
 * Runs one word-guessing round at a time. It takes the first unplayed puzzle of game type "2" from
 * GameDao and spreads that puzzle's comma-separated letters over twelve tile views in one of three
 * random layouts, padded with filler syllables, then shows three clues. Tile taps build inputText,
 * and submitAnswer checks it against the database on a background thread. A correct answer or a
 * confirmed reveal marks the level finished, shows the answer, adds 5 to a stored score and loads
 * the next puzzle two seconds later. When no unplayed puzzle is left, a dialog offers a download
 * through GameDownloadViewModel, whose observer in onCreate reloads the board.
 */
package com.brinoria.solliadi.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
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
import prefs.PrefsHelper
import share.ShareHelper
import app.util.AppUtils
import app.util.Drawables
import app.util.Layouts
import app.util.ViewIds
import gamedownload.viewmodel.GameDownloadViewModel
import java.util.Random

/**
 * All round state lives in the plain fields below and loadNextQuestion rewrites it. The only
 * progress kept outside the activity is the finished flag in the database and the score in
 * PrefsHelper.
 */
class KuripuMulamKandupidiGame : AppCompatActivity() {

    /**
     * Set once in onCreate, before any code that dereferences it with !!. The submit and reveal
     * paths therefore rely on onCreate having run, and the private setter stops other classes from
     * replacing it.
     */
    var gameDao: GameDao? = null
        private set
    /**
     * Obtained through ViewModelProvider with the Android factory, so it is scoped to this
     * activity. onCreate observes its downloads, and syncDataCount asks it to fetch more games.
     */
    lateinit var recyclerViewModel: GameDownloadViewModel
    /**
     * Rows returned by getNewGames for gameType. Only the first row is played, and the list is
     * reassigned on a background thread on every loadNextQuestion.
     */
    lateinit var newGameData: List<GameEntity>
    /**
     * Finished games of gameType, kept only so loadGameCount can show their count plus one.
     */
    lateinit var gameCount: List<GameEntity>
    /**
     * Answer of the current puzzle, shown by the reveal dialog. submitAnswer does not compare
     * against it; it asks the database instead.
     */
    var answer:String=""
    /**
     * Fixed game type passed to every DAO query here, so this screen only sees puzzles and
     * progress stored under "2".
     */
    val gameType:String="2"
    /**
     * levelId of the current puzzle. markFinished and findGame use it together with gameType to
     * pick the row, so loadNextQuestion must set it before any answer or reveal. "0" is only the
     * value held before the first row loads.
     */
    var gameLevel:String="0"
    /**
     * Text typed so far by tile taps, kept equal to the edinput_value view. Every path that clears
     * one of them also clears the other.
     */
    var inputText: String = ""
    /**
     * Layout of the current puzzle, dispatched by showRandomHints: 1 is the nine-tile mixed
     * layout, 2 the eight-tile reverse layout and 3 the twelve-tile forward layout.
     */
    var randomNo:Int=0
    /**
     * Inclusive bounds for randomNo, read only by loadNextQuestion. With 1 and 3 the draw picks 1,
     * 2 or 3 with equal chance; the private setters keep the range fixed from outside.
     */
    var minRandom:Int=1
        private set
    var maxRandom:Int=3
        private set

    /**
     * Puts the board back to its starting state before a puzzle loads: empty input, answer overlay
     * hidden, the hint icon enabled again after a reveal, and all twelve tiles visible. Showing
     * every tile matters because showRandomHints only ever hides tiles. Without this step, tiles
     * hidden for an earlier layout would stay hidden under a layout that needs them.
     */
    private fun resetBoard() {
        // loadNextQuestion calls this from the main thread, so runOnUiThread runs the block at
        // once, before the background query starts.
        runOnUiThread {
            inputText = ""
            findViewById<TextView>(ViewIds.edinput_value).text=""
          // The overlay that showAnswer raises is hidden here, which ends the answer display when
          // the next puzzle loads.
          findViewById<RelativeLayout>(ViewIds.answer_view).visibility=View.GONE
           findViewById<ImageView>(ViewIds.question_mk2).isEnabled=true
            findViewById<ImageView>(ViewIds.question_mk2).setImageDrawable(resources.getDrawable(Drawables.question_icon))
           findViewById<TextView>(ViewIds.txtinput1).visibility=View.VISIBLE
           findViewById<TextView>(ViewIds.txtinput2).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput3).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput4).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput5).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput6).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput7).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput8).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput9).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput10).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput11).visibility=View.VISIBLE
            findViewById<TextView>(ViewIds.txtinput12).visibility=View.VISIBLE

        }
    }

    /**
     * Shows the solved word on the overlay, then after 2000 ms loads the next puzzle and adds 5 to
     * the "solliadiscore" preference. submitAnswer and the reveal dialog call it from background
     * threads, so all of its work is posted to the UI thread.
     */
    private fun showAnswer(text:String) {
        runOnUiThread {
            findViewById<TextView>(ViewIds.answer_txt).text = text
            findViewById<RelativeLayout>(ViewIds.answer_view).visibility = View.VISIBLE
            // The Handler is built inside the UI block, so it binds to the main looper. The
            // no-argument constructor needs a looper on the current thread, and the background
            // callers have none.
            Handler().postDelayed({
               // Skips the reload when the user has left during the two seconds, since
               // loadNextQuestion touches views. The score update below sits outside this check
               // and runs either way.
               if (!isFinishing && !isDestroyed) loadNextQuestion()
                // Read-modify-write of the stored total: a stored 20 becomes 25. Both the
                // typed-correct path and the reveal path end here, so each adds the same 5.
                PrefsHelper.putInt(application, "solliadiscore",
                    PrefsHelper.getInt(application, "solliadiscore")+5)
            },2000)
        }
    }

    /**
     * Picks the tile layout for the current puzzle: hides the tiles the layout does not use, then
     * hands the letters to the matching fill function. A randomno outside 1 to 3 leaves the tiles
     * as resetBoard left them. The println only writes the chosen number to standard output.
     */
    private fun showRandomHints(list: List<String>, randomno:Int){
        println("##==######randomno $randomno")
        runOnUiThread {
            // Mixed layout: hiding tiles 4, 8 and 12 leaves nine visible, which matches
            // fillHintsMixed, whose branches go up to nine letters.
            if(randomno == 1){
                findViewById<TextView>(ViewIds.txtinput4).visibility=View.GONE
                findViewById<TextView>(ViewIds.txtinput8).visibility=View.GONE
                findViewById<TextView>(ViewIds.txtinput12).visibility=View.GONE
                fillHintsMixed(list)
            }else if(randomno == 2){
                findViewById<TextView>(ViewIds.txtinput9).visibility=View.GONE
                findViewById<TextView>(ViewIds.txtinput10).visibility=View.GONE
                findViewById<TextView>(ViewIds.txtinput11).visibility=View.GONE
                findViewById<TextView>(ViewIds.txtinput12).visibility=View.GONE
                fillHintsReverse(list)
            }else if(randomno == 3){
                fillHintsForward(list)
            }
        }

    }

    /**
     * Writes the first three hints as numbered clues. The list must hold at least three entries,
     * because list[2] on a shorter list throws inside the UI block. Entries past the third are not
     * shown.
     */
    private fun showClues(list: List<String>) {
        runOnUiThread {
            findViewById<TextView>(ViewIds.clue1_ans).text = "1: " + list[0]
            findViewById<TextView>(ViewIds.clue2_ans).text = "2: " + list[1]
            findViewById<TextView>(ViewIds.clue3_ans).text = "3: " + list[2]
        }

    }

    /**
     * Asks the user to confirm giving up on the current puzzle. Confirming disables the passed
     * hint icon, marks the level finished and reveals the stored answer through showAnswer, which
     * then moves on to the next puzzle. Cancelling only closes the dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showHintDialog(image:ImageView) {
        val customDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        customDialog.setContentView(Layouts.hint_dialog)
        val tvOk = customDialog.findViewById<TextView>(ViewIds.dialog_ok)
        val tvCancel = customDialog.findViewById<TextView>(ViewIds.dialog_cancel)

        tvOk.setOnClickListener {
            customDialog.dismiss()
            runOnUiThread {
                // Disabling the icon blocks a second reveal of the same puzzle; resetBoard enables
                // it again for the next one.
                image.isEnabled = false
            }
            // markFinished writes to the database, so it runs off the main thread; showAnswer
            // posts its own view work back.
            AppUtils.runInBackground {
                // The row is marked finished before the reveal, so getNewGames no longer returns
                // it and the next loadNextQuestion moves past it.
                gameDao!!.markFinished(gameType, gameLevel)
                showAnswer(answer)

            }
        }

        tvCancel.setOnClickListener {
            customDialog.dismiss()
        }

        customDialog.show()
    }


    /**
     * Shown by loadNextQuestion when no unplayed puzzle of gameType is left. Yes with a network
     * starts a download and shows a progress dialog; no closes the activity. Without a network a
     * toast appears and the dialog stays open, so the user can retry.
     */
    private fun showExitDialog() {
        runOnUiThread {
            val customDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            customDialog.setContentView(Layouts.download_dialog)
            // Not cancellable, so back presses and outside touches cannot close it; the two
            // buttons are the only way out.
            customDialog.setCancelable(false)
            val tvOk = customDialog.findViewById<TextView>(ViewIds.dialog_ok)
            val tvCancel = customDialog.findViewById<TextView>(ViewIds.dialog_cancel)
            customDialog.findViewById<TextView>(ViewIds.dialog_message).text = "புதிய பதிவுகள் பதிவிறக்கம் செய்ய வேண்டுமா?"
            tvOk.text = "ஆம்"
            tvCancel.text = "இல்லை"

            tvOk.setOnClickListener {
                if (AppUtils.isNetworkAvailable(application)) {
                    customDialog.dismiss()
                    // syncDataCount only starts background work. New games reach this screen
                    // through the downloads observer set up in onCreate, not through this call.
                    syncDataCount()
                    // onCreate's observer later dismisses whatever dialog AppUtils.getProgress
                    // returns. The null-safe call skips show when showProgress returns null.
                    val progress: ProgressDialog? = AppUtils.showProgress(this, "Loading....", false)
                    progress?.show()
                } else
                    Toast.makeText(
                        application,
                        "உங்கள் இணைய இணைப்பைச் சரிபார்க்கவும்",
                        Toast.LENGTH_LONG
                    ).show()
            }

            tvCancel.setOnClickListener {
                finish()
                customDialog.dismiss()
            }

            customDialog.show()
        }
    }


    /**
     * Wires every control once from onCreate. Each tile handler passes its own view to appendKey,
     * so the text the fill functions last wrote to that tile is what gets typed.
     */
    private fun setupClickListeners(){
        findViewById<LinearLayout>(ViewIds.share_layout).setOnClickListener {
            val message = AppUtils.getMetaDataValue(application, "solliadishare")
            val subject = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            // Sharing happens only when both values from AppUtils.getMetaDataValue are non-null;
            // if either is missing, the tap does nothing.
            if (message != null && subject != null) {
                ShareHelper.share(this, subject, message, "")
            }
        }
        findViewById<ImageView>(ViewIds.back_button).setOnClickListener {
            finish()
        }

        // The hint icon is handed over so the dialog can disable it after a reveal.
        findViewById<ImageView>(ViewIds.question_mk2).setOnClickListener {
            showHintDialog( findViewById<ImageView>(ViewIds.question_mk2))
        }

        findViewById<RelativeLayout>(ViewIds.submit_layout).setOnClickListener {
            submitAnswer()
        }

        // Removes the last char of inputText. It counts UTF-16 chars, not tiles, so a tile whose
        // text has more than one char takes more than one press to remove. The guard reads the
        // displayed text, which is kept equal to inputText.
        findViewById<TextView>(ViewIds.delete_key).setOnClickListener {
            if(findViewById<TextView>(ViewIds.edinput_value).text.length != 0){
                inputText = inputText.substring(0, inputText.length - 1)
                findViewById<TextView>(ViewIds.edinput_value).text = inputText
            }
        }

        // Long press clears the whole input at once.
        findViewById<TextView>(ViewIds.delete_key).setOnLongClickListener {
            if(findViewById<TextView>(ViewIds.edinput_value).text.length != 0){
                inputText = ""
                findViewById<TextView>(ViewIds.edinput_value).text = inputText
            }
            // Returning false leaves the press unconsumed, so a click may still follow. The delete
            // handler then sees an empty field and does nothing.
            false
        }

        findViewById<TextView>(ViewIds.txtinput1).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput1))
        }

        findViewById<TextView>(ViewIds.txtinput2).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput2))
        }

        findViewById<TextView>(ViewIds.txtinput3).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput3))
        }

        findViewById<TextView>(ViewIds.txtinput4).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput4))
        }

        findViewById<TextView>(ViewIds.txtinput5).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput5))
            
        }
        
        findViewById<TextView>(ViewIds.txtinput6).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput6))
        }
        
        findViewById<TextView>(ViewIds.txtinput7).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput7))
        }
        
        findViewById<TextView>(ViewIds.txtinput8).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput8))
        }
        
        findViewById<TextView>(ViewIds.txtinput9).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput9))
        }
        
        findViewById<TextView>(ViewIds.txtinput10).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput10))
        }
        
        findViewById<TextView>(ViewIds.txtinput11).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput11))
        }
        
        findViewById<TextView>(ViewIds.txtinput12).setOnClickListener {
            appendKey(findViewById<TextView>(ViewIds.txtinput12))
        }
    }



    /**
     * requestWindowFeature has to come before setContentView, so the full-screen window is set up
     * first. The method then opens the DAO, creates the view model, registers the downloads
     * observer, loads the first puzzle and wires the controls.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(Layouts.game_screen)

        // Must be assigned before loadNextQuestion or any handler runs, because the reveal and
        // submit paths dereference it with !!.
        gameDao = GameDatabase.getDatabase(application).dao
        recyclerViewModel =ViewModelProvider(this, ViewModelProvider.
        AndroidViewModelFactory(this.application)).get(GameDownloadViewModel::class.java)
        // Each time the downloads data emits, the board is reloaded after 2000 ms and the progress
        // dialog is closed if it is showing. The safe call means no observer is registered when
        // getGameDownloads returns null.
        recyclerViewModel.getGameDownloads()?.observe(this) {

            Handler().postDelayed({
                loadNextQuestion()
                if (AppUtils.getProgress().isShowing) {
                    AppUtils.getProgress().dismiss()
                }
            },2000)


        }
        // Loads the first puzzle straight away from what is already stored. If nothing is left,
        // this leads to the download dialog.
        loadNextQuestion()

        setupClickListeners()



    }

    /**
     * Fills all twelve tiles for the forward layout. The branch is chosen by the number of
     * letters, 1 to 9. Each branch puts the letters on fixed tiles and writes a filler from
     * lstMiscData on every other tile, so every tile gets fresh text. With three letters a, b, c:
     * a goes to tile 1, b to tile 6, c to tile 12, and the other nine tiles get fillers. A list of
     * any other size matches no branch, and the tiles keep their previous text.
     */
    fun fillHintsForward(lstValues:List<String>){
        // Fixed pool of filler syllables, repeated in all three fill functions. Only indexes 0 to
        // 9 are used, and the same filler can appear on more than one tile.
        val list= "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",")
        val lstMiscData: List<String> =
            list.map { it.trim() }

        when {
            lstValues.size == 1 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[1].trim()
                findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[2].trim()

                // A single letter sits on tile 5 and the other eleven tiles show fillers.
                findViewById<TextView>(ViewIds.txtinput5).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()

                findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[2].trim()


            }

            lstValues.size == 2 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()

                findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[2].trim()

            }

            lstValues.size == 3 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()

                findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstValues[2].trim()

            }

            // From four letters on, the letters are spread over the rows, here tiles 1, 3, 7 and
            // 10, rather than placed in list order along the tiles.
            lstValues.size == 4 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[2].trim()

                findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()

                findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[8].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[6].trim()
                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()

                findViewById<TextView>(ViewIds.txtinput10).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[7].trim()

            }

            lstValues.size == 5 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()

                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()
                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()

                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()
                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()

                findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[5].trim()


            }

            lstValues.size == 6 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()

                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstValues[5].trim()

                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[5].trim()

                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[3].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[8].trim()


            }
            lstValues.size == 7 -> {
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstValues[2].trim()

                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstValues[5].trim()

                findViewById<TextView>(ViewIds.txtinput2).text = lstValues[6].trim()
                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()

                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[6].trim()
                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[6].trim()


            }

            lstValues.size == 8 -> {
                findViewById<TextView>(ViewIds.txtinput2).text = lstValues[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()

                findViewById<TextView>(ViewIds.txtinput9).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput10).text = lstValues[4].trim()
                findViewById<TextView>(ViewIds.txtinput3).text = lstValues[5].trim()

                findViewById<TextView>(ViewIds.txtinput11).text = lstValues[6].trim()
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[7].trim()
                findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[9].trim()

                findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[8].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstMiscData[6].trim()
                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[3].trim()


            }

            // Nine letters take nine of the twelve tiles, and only tiles 3, 5 and 6 get fillers.
            // Because the reverse layout stops at eight letters, loadNextQuestion moves longer
            // lists from that layout to this one.
            lstValues.size == 9 -> {
                findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()
                findViewById<TextView>(ViewIds.txtinput9).text = lstValues[3].trim()
                findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()

                findViewById<TextView>(ViewIds.txtinput10).text = lstValues[4].trim()
                findViewById<TextView>(ViewIds.txtinput11).text = lstValues[5].trim()
                findViewById<TextView>(ViewIds.txtinput2).text = lstValues[1].trim()

                findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()
                findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[1].trim()

                findViewById<TextView>(ViewIds.txtinput4).text = lstValues[6].trim()
                findViewById<TextView>(ViewIds.txtinput8).text = lstValues[7].trim()
                findViewById<TextView>(ViewIds.txtinput12).text = lstValues[8].trim()


            }
        }

    }
    /**
     * Fills the eight visible tiles (1 to 8) of the reverse layout for one to eight letters; the
     * hidden tiles 9 to 12 are left untouched. Each branch writes all eight tiles, with letters
     * first and fillers in the rest. With two letters x and y, x goes to tile 1 and y to tile 6,
     * and tiles 2, 3, 4, 5, 7 and 8 get fillers. There is no nine-letter branch.
     */
    fun fillHintsReverse(lstValues:List<String>){
        val list= "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",")
        val lstMiscData: List<String> =
            list.map { it.trim() }
            when {
                lstValues.size == 1 -> {

                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[7].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[5].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[4].trim()

                }

                lstValues.size == 2 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[5].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[4].trim()
                }

                lstValues.size == 3 -> {

                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[4].trim()
                }

                lstValues.size == 4 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput4).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[3].trim()

                    findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[6].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[2].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[5].trim()
                }

                lstValues.size == 5 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[4].trim()

                    findViewById<TextView>(ViewIds.txtinput4).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstMiscData[3].trim()

                }

                lstValues.size == 6 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput4).text = lstValues[4].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstValues[5].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[3].trim()

                }

                lstValues.size == 7 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput4).text = lstValues[4].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstValues[5].trim()

                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[6].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[4].trim()
                }

                // With eight letters there is no room for fillers: every visible tile holds a
                // letter, and the last two letters go to tiles 5 and 1.
                lstValues.size == 8 -> {
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput4).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput8).text = lstValues[4].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[5].trim()

                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[7].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstValues[6].trim()
                }

            }

    }
    /**
     * Fills the nine visible tiles of the mixed layout, all but 4, 8 and 12, for one to nine
     * letters; the hidden tiles are left untouched. Letters take fixed tiles for each size and
     * fillers take the rest, so at nine letters no filler appears. With four letters p, q, r, s,
     * they go to tiles 1, 3, 5 and 9, and tiles 2, 6, 7, 10 and 11 get fillers.
     */
    fun fillHintsMixed(lstValues:List<String>){
        val list= "ட,ம்,எ,ன்,கை,மே,சை,மா,நா,டு,போ,க்,கு,வ,ர".split(",")
        val lstMiscData: List<String> =
            list.map { it.trim() }

            when {
                // One letter lands on tile 6; tiles 1 and 5 both show filler index 0.
                lstValues.size == 1 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[7].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()

                }

                lstValues.size == 2 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[7].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                }

                lstValues.size == 3 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstMiscData[2].trim()

                    findViewById<TextView>(ViewIds.txtinput9).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                }

                lstValues.size == 4 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstValues[2].trim()

                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[8].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[6].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstMiscData[2].trim()
                    findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()
                }

                lstValues.size == 5 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstMiscData[1].trim()

                    findViewById<TextView>(ViewIds.txtinput10).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[5].trim()

                }

                lstValues.size == 6 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()

                    findViewById<TextView>(ViewIds.txtinput10).text = lstValues[5].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[0].trim()

                    findViewById<TextView>(ViewIds.txtinput6).text = lstMiscData[3].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[8].trim()


                }

                lstValues.size == 7 -> {
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[4].trim()

                    findViewById<TextView>(ViewIds.txtinput10).text = lstValues[5].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[6].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstMiscData[6].trim()

                }

                lstValues.size == 8 -> {
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[0].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[3].trim()

                    findViewById<TextView>(ViewIds.txtinput10).text = lstValues[4].trim()
                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[5].trim()

                    findViewById<TextView>(ViewIds.txtinput11).text = lstValues[6].trim()
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[7].trim()

                    findViewById<TextView>(ViewIds.txtinput5).text = lstMiscData[3].trim()


                }

                // Same placement as the nine-letter forward branch except for the last three
                // letters. Here they go to tiles 3, 5 and 6, because tiles 4, 8 and 12 are hidden
                // in this layout.
                lstValues.size == 9 -> {
                    findViewById<TextView>(ViewIds.txtinput7).text = lstValues[2].trim()
                    findViewById<TextView>(ViewIds.txtinput9).text = lstValues[3].trim()
                    findViewById<TextView>(ViewIds.txtinput1).text = lstValues[0].trim()

                    findViewById<TextView>(ViewIds.txtinput10).text = lstValues[4].trim()
                    findViewById<TextView>(ViewIds.txtinput11).text = lstValues[5].trim()
                    findViewById<TextView>(ViewIds.txtinput2).text = lstValues[1].trim()

                    findViewById<TextView>(ViewIds.txtinput3).text = lstValues[6].trim()
                    findViewById<TextView>(ViewIds.txtinput5).text = lstValues[7].trim()
                    findViewById<TextView>(ViewIds.txtinput6).text = lstValues[8].trim()

                }
            }
    }

    /**
     * Appends a tile's current text to inputText and mirrors it to the input view. A tile can be
     * tapped any number of times, so the same letter can be typed repeatedly.
     */
    fun appendKey(textVal: TextView) {
        inputText += textVal.text.toString()
        findViewById<TextView>(ViewIds.edinput_value).text=inputText
    }

    /**
     * Shows a long snackbar at the top of the screen instead of the bottom. The cast expects
     * FrameLayout.LayoutParams on the snackbar view and throws ClassCastException for any other
     * kind. It must run on the UI thread, which is why background callers wrap it in
     * runOnUiThread.
     */
    fun showSnackbar(content: String){
        val snack = Snackbar.make(
            findViewById(android.R.id.content),
            content,
            Snackbar.LENGTH_LONG
        )
        val view = snack.view
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP
        view.layoutParams = layoutParams
        snack.show()
    }

    /**
     * Runs getFinishedGames on a background thread and shows the count plus one as the current
     * question number: with four finished games the counter reads 5. It opens the DAO itself
     * instead of using gameDao.
     */
    fun loadGameCount() {
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).dao
            gameCount =dao.getFinishedGames(gameType)
            runOnUiThread {
                findViewById<TextView>(ViewIds.txtqs_count).text = "${gameCount.size + 1}"

            }

        }

    }

    /**
     * Checks the typed word against the database rather than the in-memory answer. Empty input
     * only shows a prompt. Otherwise, on a background thread: a matching row not yet finished is
     * marked finished and revealed; a matching row already finished gives one message; no match
     * gives a wrong-answer message. In every case the input is cleared afterwards.
     */
    fun submitAnswer(){
        if(findViewById<TextView>(ViewIds.edinput_value).text.length != 0){
            AppUtils.runInBackground {
                // The lookup takes gameType, the current gameLevel and the typed text. Any
                // non-empty result counts as a correct answer, and only its first row is
                // inspected.
                val answerSubmitted = gameDao!!.findGame(gameType,gameLevel,findViewById<TextView>(ViewIds.edinput_value).text.toString())
                if(answerSubmitted.size != 0){
                    // isFinish is stored as a string, and only "0" counts as unplayed. Any other
                    // value is treated as already answered.
                    if(answerSubmitted[0].isFinish == "0"){
                        gameDao!!.markFinished(gameType, gameLevel)
                        showAnswer(findViewById<TextView>(ViewIds.edinput_value).text.toString())
                    }else{
                        runOnUiThread { showSnackbar("பதிவு செய்துவிட்டீர்கள்") }
                    }
                }else{
                    runOnUiThread { showSnackbar("தவறான பதில்.\n மீண்டும் முயற்சிக்கவும்..") }

                }
                // Runs after the check whatever the outcome. On a correct answer the overlay is
                // already posted, and resetBoard clears the input again when the next puzzle
                // loads.
                runOnUiThread {
                    findViewById<TextView>(ViewIds.edinput_value).text=""
                    inputText=""
                }

            }


        }else{
            showSnackbar("எழுத்துக்களை நிரப்பவும்")
        }
    }

    /**
     * Resets the board on the calling thread, then fetches unplayed puzzles of gameType on a
     * background thread and plays the first one. It stores that puzzle's answer and levelId, draws
     * a layout, lays out the tiles, and updates the counter and clues. With no rows left it opens
     * the download dialog. Its callers are onCreate, the downloads observer and showAnswer's
     * delayed step, all on the main thread.
     */
    fun loadNextQuestion() {
        resetBoard()
        AppUtils.runInBackground {
            val dao = GameDatabase.getDatabase(application).dao
            newGameData = dao.getNewGames(gameType)
            if (newGameData.isNotEmpty()) {

                val letterText = newGameData[0].letters
                answer = newGameData[0].answer
                val answerLetters = newGameData[0].letters
                val hintText = newGameData[0].hints
                gameLevel = newGameData[0].levelId
                val gameId = newGameData[0].gameId
                val randomObject = Random()
                // nextInt(3) returns 0 to 2, so adding minRandom 1 gives 1 to 3.
                randomNo = randomObject.nextInt(maxRandom - minRandom + 1) + minRandom
                // Letters are stored as one comma-separated string. Each piece becomes a tile,
                // trimmed so spaces after commas do not show; an empty string still yields one
                // empty tile.
                val letterTiles: List<String> =
                    letterText.split(",").map { it.trim() }
                // The reverse layout has only eight tiles, so a puzzle of nine or more letters
                // drawn as 2 is switched to the twelve-tile forward layout. For example, nine
                // letters with a draw of 2 give randomNo 3, while nine letters with a draw of 1
                // stay in the nine-tile mixed layout.
                if (randomNo == 2 && letterTiles.size > 8) randomNo = 3
                val hintList: List<String> =
                    hintText.split(",").map { it.trim() }
                // The tiles and clues are posted to the UI thread in this order. loadGameCount
                // starts a second background query, so the counter can update after both.
                showRandomHints(letterTiles, randomNo)
                    loadGameCount()
                    showClues(hintList)

            } else {
                showExitDialog()
            }

        }

    }

    /**
     * On a background thread, sends loadRegularGames the row count from getData as a string, plus
     * the device's Android ID. The screen only sees new games when the downloads data observed in
     * onCreate emits.
     */
    fun syncDataCount() {
        val dao = GameDatabase.getDatabase(application).dao
        AppUtils.runInBackground {
            // getData runs twice: once for this printed count and once for the argument below.
            println("###==============Dao ${dao.getData().size}")
            recyclerViewModel.loadRegularGames("${dao.getData().size}", AppUtils.getAndroidId(application))
        }
    }


}
