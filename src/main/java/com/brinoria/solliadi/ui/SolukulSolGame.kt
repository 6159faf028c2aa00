/*
 * Runs a tile-spelling puzzle over rows of game type "3" from GameDatabase. loadGameData is the
 * hub. It resets the 14 answer slots, then on a background thread takes the first row returned by
 * getNewGames. It shows that row's comma-separated letters as tiles and its comma-separated
 * answers as slot rows, and it either seeds or restores one sub row per answer. Tapped tiles build
 * typedAnswer, and both submitAnswer and the hint dialog end in fillAnswerSlot, which fills the
 * next empty slot. Once enough slots are filled, it marks the level finished, adds 10 to the
 * stored score and reloads after two seconds.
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
import app.util.Drawables
import app.util.Layouts
import app.util.ViewIds
import app.quiz.data.GameDao
import app.database.GameEntity
import app.database.SubTableEntity
import prefs.PrefsHelper
import share.ShareHelper
import gamedownload.viewmodel.GameDownloadViewModel

/**
 * Holds per-level state shared between the main thread and the AppUtils.runInBackground tasks.
 * Background tasks write gameLevel, gameCountType and the row lists, while UI callbacks read them
 * and post view changes back with runOnUiThread.
 */
class SolukulSolGame : AppCompatActivity() {

    /**
     * Text built from tapped letter tiles and the value that backspace trims. Every method that
     * writes it also writes editInputValue, so the two always show the same text. It is cleared by
     * resetViews and after every non-empty submit.
     */
    var typedAnswer = ""

    /**
     * Set in onCreate. Its gameDownloads stream drives the reload after a download, and
     * syncRecyclerData asks it to fetch games.
     */
    lateinit var recyclerViewModel: GameDownloadViewModel
    /**
     * Rows returned by getNewGames for gameType; only the first row is read, and it becomes the
     * current level.
     */
    lateinit var newGameData: List<GameEntity>
    /**
     * Finished rows of gameType; only its size is read, to show the next question number.
     */
    lateinit var gameCount: List<GameEntity>

    /**
     * Game type given to getNewGames, getFinishedGames, markFinished and the per-level dao calls
     * made with gameLevel.
     */
    val gameType = "3"
    /**
     * levelId of the current row, written by the background load in loadGameData. It stays "0"
     * until the first row is loaded and keys checkAnswer, saveAnswer, markFinished and
     * getUnfilledRows.
     */
    var gameLevel = "0"
    /**
     * Number of correct answers in the current level, counted from the comma-separated answer
     * field. fillAnswerSlot compares the fill count against it to decide completion. resetViews
     * zeroes it before each load.
     */
    var gameCountType = 0
    /**
     * Slot fills counted toward finishing the level. It is zeroed each time loadGameData loads
     * a level.
     */
    var gameCountTypeUser = 0
    /**
     * Set in onCreate, so methods that use it with !! must run after onCreate. loadGameData,
     * loadGameCount and syncRecyclerData open their own local dao instead.
     */
    private var dao: GameDao? = null

    /**
     * Returns the board to its empty state before a level is loaded. It clears the typed text,
     * hides all 14 answer rows, clears each answer text and puts the question-mark image back on
     * each hint icon, enabled. Only questionMk1 is left visible, and each later icon is revealed
     * one at a time by fillAnswerSlot or the hint dialog as the slot before it is filled.
     */
    private fun resetViews() {

        // Zeroed on the calling thread at once rather than inside the posted block. The background
        // load that follows writes the new count after this reset.
        gameCountType = 0
        // loadGameData calls this from the main thread, where runOnUiThread runs the block
        // immediately, so every view is reset before the background load posts new content.
        runOnUiThread {
            typedAnswer = ""

            findViewById<TextView>(ViewIds.editInputValue).setText("")

            findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk1)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            // Slot 1's hint icon is the only one shown; the chain of later icons starts hidden
            // below.
            findViewById<ImageView>(ViewIds.questionMk1).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.questionMk1).isEnabled = true
            // fillAnswerSlot looks for empty answer texts, so clearing them all makes slot 1 the
            // next one filled.
            findViewById<TextView>(ViewIds.crAnswer1).text = ""
            findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk2)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<ImageView>(ViewIds.questionMk2).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk2).isEnabled = true
            findViewById<TextView>(ViewIds.crAnswer2).text = ""
            findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk3)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<ImageView>(ViewIds.questionMk3).isEnabled = true
            findViewById<TextView>(ViewIds.crAnswer3).text = ""
            findViewById<ImageView>(ViewIds.questionMk3).visibility = View.GONE
            findViewById<RelativeLayout>(ViewIds.ansLay4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk4)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer4).text = ""
            findViewById<ImageView>(ViewIds.questionMk4).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk4).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk5)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer5).text = ""
            findViewById<ImageView>(ViewIds.questionMk5).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk5).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk6)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer6).text = ""
            findViewById<ImageView>(ViewIds.questionMk6).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk6).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk7)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer7).text = ""
            findViewById<ImageView>(ViewIds.questionMk7).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk7).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk8)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer8).text = ""
            findViewById<ImageView>(ViewIds.questionMk8).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk8).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk9)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer9).text = ""
            findViewById<ImageView>(ViewIds.questionMk9).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk9).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk10)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer10).text = ""
            findViewById<ImageView>(ViewIds.questionMk10).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk10).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk11)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer11).text = ""
            findViewById<ImageView>(ViewIds.questionMk11).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk11).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk12)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer12).text = ""
            findViewById<ImageView>(ViewIds.questionMk12).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk12).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk13)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer13).text = ""
            findViewById<ImageView>(ViewIds.questionMk13).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk13).isEnabled = true
            findViewById<RelativeLayout>(ViewIds.ansLay14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk14)
                .setImageDrawable(resources.getDrawable(Drawables.questionMark))
            findViewById<TextView>(ViewIds.crAnswer14).text = ""
            findViewById<ImageView>(ViewIds.questionMk14).visibility = View.GONE
            findViewById<ImageView>(ViewIds.questionMk14).isEnabled = true

        }
    }

    /**
     * Writes answer into the first empty slot of crAnswer1..crAnswer14, puts the answer tile image
     * on that slot's icon and shows the next slot's hint icon. It then counts the fill and checks
     * for completion. Every caller in the shown code runs on a background thread, so the block is
     * posted to the main queue and fills land in call order. If all 14 slots already hold text, no
     * slot changes but the fill is still counted.
     */
    private fun fillAnswerSlot(answer: String) {

        runOnUiThread {
            // Slots are tested in order and only the first empty one is written. So slots fill
            // strictly from 1 upward, whatever the source: a typed answer, a hint or a restored
            // saved answer.
            if (findViewById<TextView>(ViewIds.crAnswer1).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer1).text = answer
                findViewById<ImageView>(ViewIds.questionMk1)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                // Reveals slot 2's hint icon, so the visible hint stays one slot ahead of the
                // filled ones.
                findViewById<ImageView>(ViewIds.questionMk2).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer2).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer2).text = answer
                findViewById<ImageView>(ViewIds.questionMk2)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk3).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer3).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer3).text = answer
                findViewById<ImageView>(ViewIds.questionMk3)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk4).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer4).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer4).text = answer
                findViewById<ImageView>(ViewIds.questionMk4)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk5).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer5).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer5).text = answer
                findViewById<ImageView>(ViewIds.questionMk5)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk6).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer6).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer6).text = answer
                findViewById<ImageView>(ViewIds.questionMk6)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk7).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer7).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer7).text = answer
                findViewById<ImageView>(ViewIds.questionMk7)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk8).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer8).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer8).text = answer
                findViewById<ImageView>(ViewIds.questionMk8)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk9).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer9).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer9).text = answer
                findViewById<ImageView>(ViewIds.questionMk9)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk10).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer10).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer10).text = answer
                findViewById<ImageView>(ViewIds.questionMk10)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk11).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer11).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer11).text = answer
                findViewById<ImageView>(ViewIds.questionMk11)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk12).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer12).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer12).text = answer
                findViewById<ImageView>(ViewIds.questionMk12)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk13).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer13).text.toString().isEmpty()) {
                findViewById<TextView>(ViewIds.crAnswer13).text = answer
                findViewById<ImageView>(ViewIds.questionMk13)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))
                findViewById<ImageView>(ViewIds.questionMk14).visibility = View.VISIBLE
            } else if (findViewById<TextView>(ViewIds.crAnswer14).text.toString().isEmpty()) {
                // Slot 14 has no successor, so no further icon is shown.
                findViewById<TextView>(ViewIds.crAnswer14).text = answer
                findViewById<ImageView>(ViewIds.questionMk14)
                    .setImageDrawable(resources.getDrawable(Drawables.answerTile))

            }

            // Counted after the slot write, whether or not an empty slot was found.
            gameCountTypeUser += 1
            println("###=======####gameCountType $gameCountType")
            println("###=======####gameCountTypeUser $gameCountTypeUser")
            // Levels with up to 6 answers finish when every answer is filled. Larger levels finish
            // at the 7th fill, which matches showAnswerRows showing at most 7 rows. For example, 4
            // answers finish on the 4th fill, and 9 answers finish on the 7th.
            if (gameCountType <= 6) {
                // Equality rather than >= means the completion work runs once, on the exact fill
                // that reaches the count.
                if (gameCountType == gameCountTypeUser) {

                    // The finish flag is written off the main thread, keyed by the current
                    // gameType and gameLevel.
                    AppUtils.runInBackground {
                        dao!!.markFinished(gameType, gameLevel)
                    }
                    // Handler() binds to the calling thread's Looper. This block runs on the main
                    // thread, so the delayed reload also runs there, as loadGameData needs for its
                    // immediate reset.
                    val handler = Handler()
                    handler.postDelayed(
                        {
                            // The reload is skipped if the activity started finishing or was
                            // destroyed during the two-second wait.
                            if (!isFinishing && !isDestroyed) loadGameData()
                            // The score update sits outside the guard, so it is applied even when
                            // the reload is skipped. For example, a stored solliadiscore of 30
                            // becomes 40.
                            PrefsHelper.putInt(
                                application, "solliadiscore", PrefsHelper.getInt(
                                    application, "solliadiscore"
                                ) + 10
                            )
                        }, 2000
                    )
                }
            } else if (gameCountTypeUser == 7) {
                // Same completion work as above, reached only for levels with more than 6 answers
                // when the 7th fill is counted.
                AppUtils.runInBackground {
                    dao!!.markFinished(gameType, gameLevel)
                }
                val handler = Handler()
                handler.postDelayed(
                    {
                        if (!isFinishing && !isDestroyed) loadGameData()
                        PrefsHelper.putInt(
                            application, "solliadiscore", PrefsHelper.getInt(
                                application, "solliadiscore"
                            ) + 10
                        )
                    }, 2000
                )
            }
        }
    }

    /**
     * Replays saved answers into the slots in list order. Each call posts its own fill, so every
     * restored answer counts toward gameCountTypeUser. An empty list changes nothing.
     */
    private fun fillAnswers(subTableList: List<SubTableEntity>) {
        if (subTableList.isNotEmpty()) {
            for (item in subTableList) {
                val answer = item.answer
                fillAnswerSlot(answer)
            }
        }
    }


    /**
     * For lists of 4 to 8 entries, shows one letter tile per entry and hides the tiles beyond the
     * list; entry i goes to txtInput(i+1). Any other size leaves all tiles as they were. For
     * example, 6 letters show txtInput1..txtInput6 and hide 7 and 8.
     */
    private fun showLetterHints(letters: List<String>) {
        println("######======SIZ ${letters.size}")
        runOnUiThread {
            if (letters.size == 4) {
                // An empty entry keeps the tile's previous text, yet the tile is still made
                // visible below.
                if (letters[0] != "") findViewById<TextView>(ViewIds.txtInput1).text = letters[0]
                if (letters[1] != "") findViewById<TextView>(ViewIds.txtInput2).text = letters[1]
                if (letters[2] != "") findViewById<TextView>(ViewIds.txtInput3).text = letters[2]
                if (letters[3] != "") findViewById<TextView>(ViewIds.txtInput4).text = letters[3]
                findViewById<TextView>(ViewIds.txtInput1).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput2).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput3).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput5).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput6).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput7).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput8).visibility = View.GONE
            } else if (letters.size == 5) {
                if (letters[0] != "") findViewById<TextView>(ViewIds.txtInput1).text = letters[0]
                if (letters[1] != "") findViewById<TextView>(ViewIds.txtInput2).text = letters[1]
                if (letters[2] != "") findViewById<TextView>(ViewIds.txtInput3).text = letters[2]
                if (letters[3] != "") findViewById<TextView>(ViewIds.txtInput4).text = letters[3]
                if (letters[4] != "") findViewById<TextView>(ViewIds.txtInput5).text = letters[4]
                findViewById<TextView>(ViewIds.txtInput1).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput2).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput3).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput5).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput6).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput7).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput8).visibility = View.GONE
            } else if (letters.size == 6) {
                if (letters[0] != "") findViewById<TextView>(ViewIds.txtInput1).text = letters[0]
                if (letters[1] != "") findViewById<TextView>(ViewIds.txtInput2).text = letters[1]
                if (letters[2] != "") findViewById<TextView>(ViewIds.txtInput3).text = letters[2]
                if (letters[3] != "") findViewById<TextView>(ViewIds.txtInput4).text = letters[3]
                if (letters[4] != "") findViewById<TextView>(ViewIds.txtInput5).text = letters[4]
                if (letters[5] != "") findViewById<TextView>(ViewIds.txtInput6).text = letters[5]
                findViewById<TextView>(ViewIds.txtInput1).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput2).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput3).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput5).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput6).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput7).visibility = View.GONE
                findViewById<TextView>(ViewIds.txtInput8).visibility = View.GONE
            } else if (letters.size == 7) {
                if (letters[0] != "") findViewById<TextView>(ViewIds.txtInput1).text = letters[0]
                if (letters[1] != "") findViewById<TextView>(ViewIds.txtInput2).text = letters[1]
                if (letters[2] != "") findViewById<TextView>(ViewIds.txtInput3).text = letters[2]
                if (letters[3] != "") findViewById<TextView>(ViewIds.txtInput4).text = letters[3]
                if (letters[4] != "") findViewById<TextView>(ViewIds.txtInput5).text = letters[4]
                if (letters[5] != "") findViewById<TextView>(ViewIds.txtInput6).text = letters[5]
                if (letters[6] != "") findViewById<TextView>(ViewIds.txtInput7).text = letters[6]
                findViewById<TextView>(ViewIds.txtInput1).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput2).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput3).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput5).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput6).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput7).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput8).visibility = View.GONE
            } else if (letters.size == 8) {
                if (letters[0] != "") findViewById<TextView>(ViewIds.txtInput1).text = letters[0]
                if (letters[1] != "") findViewById<TextView>(ViewIds.txtInput2).text = letters[1]
                if (letters[2] != "") findViewById<TextView>(ViewIds.txtInput3).text = letters[2]
                if (letters[3] != "") findViewById<TextView>(ViewIds.txtInput4).text = letters[3]
                if (letters[4] != "") findViewById<TextView>(ViewIds.txtInput5).text = letters[4]
                if (letters[5] != "") findViewById<TextView>(ViewIds.txtInput6).text = letters[5]
                if (letters[6] != "") findViewById<TextView>(ViewIds.txtInput7).text = letters[6]
                if (letters[7] != "") findViewById<TextView>(ViewIds.txtInput8).text = letters[7]
                findViewById<TextView>(ViewIds.txtInput1).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput2).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput3).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput4).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput5).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput6).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput7).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.txtInput8).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Confirm-or-cancel dialog for a hint icon. On confirm it reveals an answer, disables
     * triggerIcon so a click on it no longer fires, and shows nextActivateIcon so the next slot's
     * hint becomes reachable. Cancel only closes the dialog.
     */
    private fun showHintDialog(
        targetAnswerView: TextView,
        triggerIcon: ImageView,
        nextActivateIcon: ImageView
    ) {
        // Fullscreen translucent theme with no title bar, so the hintDialog layout draws over the
        // board.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.setContentView(Layouts.hintDialog)

        val positiveBtn = dialog.findViewById<TextView>(ViewIds.positiveButton)
        val negativeBtn = dialog.findViewById<TextView>(ViewIds.negativeButton)

        positiveBtn.setOnClickListener {
            dialog.dismiss()
            // The answer text reaches the board through revealAnswer, which looks it up on a
            // background thread and then fills the first empty slot.
            revealAnswer(targetAnswerView)
            // These two icon changes happen at once on the main thread, while the revealed answer
            // arrives later from the background lookup.
            triggerIcon.isEnabled = false
            nextActivateIcon.visibility = View.VISIBLE
        }

        // Cancelling leaves the icon enabled, so the same hint can be asked for again.
        negativeBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Shown when no row is left for gameType. It cannot be cancelled, so the player must choose:
     * the positive button requests more games when the network is up, and the negative one closes
     * the activity.
     */
    private fun showExitDialog() {
        // Called from loadGameData's background task, so building and showing the dialog is posted
        // to the main thread.
        runOnUiThread {
            val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
            dialog.setContentView(Layouts.exitDialog)
            dialog.setCancelable(false)

            val proceedBtn = dialog.findViewById<TextView>(ViewIds.positiveButton)
            val closeBtn = dialog.findViewById<TextView>(ViewIds.negativeButton)
            val messageText = dialog.findViewById<TextView>(ViewIds.dialogMessage)

            messageText.text = "\u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0baa\u0ba4\u0bbf\u0bb5\u0bc1\u0b95\u0bb3\u0bcd \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bbe?"
            proceedBtn.text = "\u0b86\u0bae\u0bcd"
            closeBtn.text = "\u0b87\u0bb2\u0bcd\u0bb2\u0bc8"

            proceedBtn.setOnClickListener {
                // Without a network, the dialog stays open and only a toast is shown, so the
                // player can press again.
                if (AppUtils.isNetworkAvailable(application)) {
                    dialog.dismiss()
                    // The progress dialog is shown after the request is queued. onCreate's
                    // gameDownloads observer dismisses AppUtils.getProgress() when it is showing.
                    syncRecyclerData()
                    val loadingDialog = AppUtils.showProgress(this, "Loading....", false)
                    loadingDialog?.show()
                } else {
                    Toast.makeText(
                        application,
                        "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0ba3\u0bc8\u0baf \u0b87\u0ba3\u0bc8\u0baa\u0bcd\u0baa\u0bc8\u0b9a\u0bcd \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            closeBtn.setOnClickListener {
                // Closes the activity and the dialog in the same click.
                finish()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Makes answer rows 1..rowCount visible, capped at 7 rows; a rowCount below 2 shows none. Rows
     * are only turned on here, so the reset before each load is what hides rows left from a larger
     * previous level. For example, 3 answers show rows 1..3, and 10 answers show rows 1..7.
     */
    fun showAnswerRows(rowCount: Int) {
        runOnUiThread {
            if (rowCount == 2) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
            } else if (rowCount == 3) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.VISIBLE
            } else if (rowCount == 4) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay4).visibility = View.VISIBLE
            } else if (rowCount == 5) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay5).visibility = View.VISIBLE
            } else if (rowCount == 6) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay5).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay6).visibility = View.VISIBLE
            } else if (rowCount >= 7) {
                findViewById<RelativeLayout>(ViewIds.ansLay1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay4).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay5).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay6).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.ansLay7).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the 1-based number of the current question: finished rows of gameType plus one. For
     * example, 5 finished rows show "6". It runs its own background task and posts the text, so it
     * can be called from any thread, and loadGameData calls it from inside its own background
     * task.
     */
    fun loadGameCount() {

        AppUtils.runInBackground {

            val db = GameDatabase.getDatabase(application)
            val dao = db.dao
            gameCount = dao.getFinishedGames(gameType)
            runOnUiThread {
                findViewById<TextView>(ViewIds.txtQsCount).text = "" + (gameCount.size + 1)
            }
        }
    }

    /**
     * Long snackbar on the activity's content root, moved to the top of the screen by changing its
     * gravity. It touches views, so background callers such as submitAnswer wrap it in
     * runOnUiThread.
     */
    fun showSnackbar(message: String) {
        val rootView = findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val view: View = snackbar.view
        // Gravity is a FrameLayout.LayoutParams field, so the params are cast to that type,
        // changed, and assigned back to the view.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        view.layoutParams = params
        snackbar.show()
    }

    /**
     * Appends the tapped tile's text to typedAnswer and shows the whole string in editInputValue.
     * For example, typedAnswer "ab" plus a tile reading "c" gives "abc".
     */
    fun appendLetter(textVal: TextView) {
        typedAnswer += textVal.text.toString()
        findViewById<TextView>(ViewIds.editInputValue).text = typedAnswer
    }

    /**
     * Sets up a fullscreen window with no title, opens the dao and the download view model, then
     * starts the first load and wires the click listeners. The observer set here is what turns a
     * finished download into a reload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(Layouts.activityGame)

        // dao must be set before any listener or load can use it with !!.
        val db = GameDatabase.getDatabase(application)
        dao = db.dao
        // AndroidViewModelFactory builds the view model with the application, and
        // ViewModelProvider keeps one instance per activity across configuration changes.
        recyclerViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[GameDownloadViewModel::class.java]

        // Each emission of gameDownloads schedules a reload two seconds later and dismisses the
        // shared progress dialog if it is showing. If gameDownloads is null, no observer is added.
        // If the LiveData already holds a value, it is delivered once the activity starts, and
        // that delivery triggers a reload after the first one.
        recyclerViewModel.gameDownloads?.observe(this) {
            val handler = Handler()
            handler.postDelayed(
                {
                    loadGameData()
                    if (AppUtils.getProgress().isShowing) {
                        AppUtils.getProgress().dismiss()
                    }
                }, 2000
            )
        }

        // The first load happens on every creation, including after a configuration change.
        loadGameData()
        // Listeners are attached once the content view exists, and the listeners themselves look
        // views up by id again at click time.
        setupClickListeners()
    }

    /**
     * Checks the typed word against the current level. A match whose isFinish is "0" is saved and
     * placed in the next slot. A match with any other isFinish, or no match, only shows a
     * snackbar. Every non-empty submit clears the input afterward, and an empty input only shows a
     * snackbar.
     */
    fun submitAnswer() {
        if (findViewById<TextView>(ViewIds.editInputValue).text.isNotEmpty()) {

            // The dao calls run off the main thread, and editInputValue is read again for each
            // call rather than captured once.
            AppUtils.runInBackground {
                val matches = dao!!.checkAnswer(
                    gameType,
                    gameLevel,
                    findViewById<TextView>(ViewIds.editInputValue).text.toString()
                )
                // checkAnswer returns matching rows, and only the first is looked at.
                if (matches.isNotEmpty()) {
                    val checkAnswerStatus = matches[0].isFinish
                    // isFinish is stored as a string, and "0" is the value loadGameData writes for
                    // each answer row it seeds.
                    if (checkAnswerStatus == "0") {
                        dao!!.saveAnswer(
                            gameType,
                            gameLevel,
                            findViewById<TextView>(ViewIds.editInputValue).text.toString()
                        )
                        // The text argument is read here on the background thread, before the
                        // clear below is posted, so the posted fill still receives the submitted
                        // word.
                        fillAnswerSlot(findViewById<TextView>(ViewIds.editInputValue).text.toString())
                    } else {
                        runOnUiThread { showSnackbar("\u0baa\u0ba4\u0bbf\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd") }
                    }
                } else {
                    runOnUiThread { showSnackbar("\u0b9a\u0bb0\u0bbf\u0baf\u0bbe\u0ba9 \u0bb5\u0bbf\u0b9f\u0bc8\u0baf\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb2\u0bbe\u0bae\u0bcd .\n \u0b86\u0ba9\u0bbe\u0bb2\u0bcd \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0ba4\u0bca\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0bb2\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8") }
                }
                // Posted after any fill, so the main queue runs the slot fill first and the clear
                // second.
                runOnUiThread {
                    findViewById<TextView>(ViewIds.editInputValue).text = ""
                    typedAnswer = ""
                }
            }
        } else {
            // With empty input there is no database work, only a snackbar, shown directly because
            // click listeners run on the main thread.
            showSnackbar("\u0b8e\u0bb4\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bc8 \u0ba8\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0bb5\u0bc1\u0bae\u0bcd")
        }
    }

    /**
     * Wires every button on the board. The share, back, submit, backspace, letter-tile and
     * hint-icon listeners each look their views up by id.
     */
    fun setupClickListeners() {
        findViewById<LinearLayout>(ViewIds.shareButton).setOnClickListener {
            val shareText = AppUtils.getMetaDataValue(application, "solliadishare")
            val shareSubject = AppUtils.getMetaDataValue(application, "solliadishare_subject")
            // Sharing happens only when both metadata values are found; otherwise the click does
            // nothing.
            if (shareText != null && shareSubject != null) {
                ShareHelper.share(this, shareSubject, shareText, "")
            }
        }

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(ViewIds.submitButton).setOnClickListener {
            submitAnswer()
        }

        findViewById<TextView>(ViewIds.backspaceButton).setOnClickListener {
            // The guard reads the view, which holds the same text as typedAnswer. substring drops
            // one UTF-16 char, so a tile whose text spans several chars takes several presses to
            // remove.
            if (findViewById<TextView>(ViewIds.editInputValue).text.isNotEmpty()) {
                typedAnswer = typedAnswer.substring(0, typedAnswer.length - 1)
                findViewById<TextView>(ViewIds.editInputValue).text = typedAnswer
            }
        }

        // Each of the 8 letter tiles appends its own current text, so a tap adds whatever
        // showLetterHints last put on that tile.
        findViewById<TextView>(ViewIds.txtInput1).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput1))
        }
        findViewById<TextView>(ViewIds.txtInput2).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput2))
        }
        findViewById<TextView>(ViewIds.txtInput3).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput3))
        }
        findViewById<TextView>(ViewIds.txtInput4).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput4))
        }
        findViewById<TextView>(ViewIds.txtInput5).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput5))
        }
        findViewById<TextView>(ViewIds.txtInput6).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput6))
        }
        findViewById<TextView>(ViewIds.txtInput7).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput7))
        }
        findViewById<TextView>(ViewIds.txtInput8).setOnClickListener {
            appendLetter(findViewById<TextView>(ViewIds.txtInput8))
        }

        // Each hint icon opens the dialog for its own slot and names the next icon to reveal,
        // forming a chain from slot 1 to slot 14.
        findViewById<ImageView>(ViewIds.questionMk1).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer1),
                findViewById<ImageView>(ViewIds.questionMk1),
                findViewById<ImageView>(ViewIds.questionMk2)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk2).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer2),
                findViewById<ImageView>(ViewIds.questionMk2),
                findViewById<ImageView>(ViewIds.questionMk3)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk3).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer3),
                findViewById<ImageView>(ViewIds.questionMk3),
                findViewById<ImageView>(ViewIds.questionMk4)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk4).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer4),
                findViewById<ImageView>(ViewIds.questionMk4),
                findViewById<ImageView>(ViewIds.questionMk5)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk5).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer5),
                findViewById<ImageView>(ViewIds.questionMk5),
                findViewById<ImageView>(ViewIds.questionMk6)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk6).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer6),
                findViewById<ImageView>(ViewIds.questionMk6),
                findViewById<ImageView>(ViewIds.questionMk7)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk7).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer7),
                findViewById<ImageView>(ViewIds.questionMk7),
                findViewById<ImageView>(ViewIds.questionMk8)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk8).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer8),
                findViewById<ImageView>(ViewIds.questionMk8),
                findViewById<ImageView>(ViewIds.questionMk9)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk9).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer9),
                findViewById<ImageView>(ViewIds.questionMk9),
                findViewById<ImageView>(ViewIds.questionMk10)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk10).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer10),
                findViewById<ImageView>(ViewIds.questionMk10),
                findViewById<ImageView>(ViewIds.questionMk11)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk11).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer11),
                findViewById<ImageView>(ViewIds.questionMk11),
                findViewById<ImageView>(ViewIds.questionMk12)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk12).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer12),
                findViewById<ImageView>(ViewIds.questionMk12),
                findViewById<ImageView>(ViewIds.questionMk13)
            )
        }
        findViewById<ImageView>(ViewIds.questionMk13).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer13),
                findViewById<ImageView>(ViewIds.questionMk13),
                findViewById<ImageView>(ViewIds.questionMk14)
            )
        }

        // The last icon has no successor, so it names itself as the next icon. It is already
        // visible, so showing it again changes nothing.
        findViewById<ImageView>(ViewIds.questionMk14).setOnClickListener {
            showHintDialog(
                findViewById<TextView>(ViewIds.crAnswer14),
                findViewById<ImageView>(ViewIds.questionMk14),
                findViewById<ImageView>(ViewIds.questionMk14)
            )
        }
    }

    /**
     * Returns the dao set in onCreate, or null before onCreate has run.
     */
    fun getDao() = dao

    /**
     * Loads the next level. It resets the board on the main thread, then in a background task
     * reads the first row of getNewGames, sets gameLevel and gameCountType, and shows the letters
     * and answer rows. It then either restores saved answers or seeds one sub row per correct
     * answer. With no row left, it opens the exit dialog. Every caller in the shown code is on the
     * main thread, which the immediate reset relies on.
     */
    fun loadGameData() {

        resetViews()

        // All database reads and writes for the load happen here, and the helpers it calls post
        // their view changes back with runOnUiThread.
        AppUtils.runInBackground {

            // A local dao from the database, used only by this load.
            val db = GameDatabase.getDatabase(application)
            val dao = db.dao

            newGameData = dao.getNewGames(gameType)

            if (newGameData.isNotEmpty()) {
                val letterText = newGameData[0].letters
                val answerText = newGameData[0].answer
                // The letters field is also stored as the question of each seeded sub row.
                val question = newGameData[0].letters
                // Set before any per-level query below, and before later submits, hints or
                // markFinished calls, all of which key on it.
                gameLevel = newGameData[0].levelId
                val gameId = newGameData[0].gameId

                // Letters are comma-separated and trimmed. For example, "a, b ,c,d" gives
                // ["a","b","c","d"], which shows 4 tiles.
                val letters: List<String> = letterText.split(",").map { it.trim() }
                showLetterHints(letters)
                // Runs its own background task, so the question number may update after the
                // letters.
                loadGameCount()
                // Answers use the same comma format, and their count sets the number of visible
                // rows and the completion target. For example, "one,two,three" gives 3 rows and a
                // target of 3.
                val correctAnswers = answerText.split(",").map { it.trim() }
                showAnswerRows(correctAnswers.size)
                println("###==########" + correctAnswers.size)
                // Written after resetViews zeroed it, so fillAnswerSlot compares fills against
                // this level's count.
                gameCountType = correctAnswers.size

                // A level that already has sub rows has been opened before. Its saved answers are
                // replayed instead of inserting the rows a second time.
                val checkItem = dao.getSubRowList(gameType, gameLevel)
                if (checkItem.isNotEmpty()) {
                    val savedAnswers = dao.loadAnswers(gameType, gameLevel)
                    // The counter reset is posted before fillAnswers posts its fills, and the main
                    // queue runs them in that order, so restored answers are counted from zero.
                    // Restored answers pass through the same completion check as new ones.
                    runOnUiThread { gameCountTypeUser = 0 }
                    fillAnswers(savedAnswers)
                } else {
                    // On a first visit nothing has been filled yet, so the counter is reset here
                    // directly.
                    gameCountTypeUser = 0
                    for (correctAnswer in correctAnswers) {
                        val entry = SubTableEntity()
                        entry.answer = correctAnswer
                        entry.question = question
                        entry.questionId = gameLevel
                        entry.gameId = gameId
                        // Every seeded row starts with isFinish "0", which submitAnswer checks
                        // before accepting a word.
                        entry.isFinish = "0"
                        dao.insertSubRow(entry)
                        println("###==###### vvs" + correctAnswer)
                    }
                }
            } else {
                // No row is left for this game type, so the exit dialog offers a download.
                showExitDialog()
            }
        }
    }

    /**
     * Asks the view model to fetch games, passing the current number of rows from getData as a
     * string along with the device's Android id. The screen reloads when gameDownloads emits,
     * through the observer set in onCreate.
     */
    fun syncRecyclerData() {
        // The database handle is obtained on the calling thread, while the queries run in the
        // background task below.
        val db = GameDatabase.getDatabase(application)
        val dao = db.dao
        AppUtils.runInBackground {
            println("###==============Dao " + dao.getData().size)
            // The row count is sent as a string; for example, 12 rows become "12".
            recyclerViewModel.loadRegularGames("" + dao.getData().size, AppUtils.getAndroidId(application))
        }
    }

    /**
     * Hint path: takes the first unfilled row of the current level, saves it as answered and
     * places it in the next empty slot. If no row is unfilled, nothing happens, even though the
     * dialog has already disabled the hint icon.
     */
    fun revealAnswer(textVal: TextView) {
        AppUtils.runInBackground {
            // Runs off the main thread, and dao!! needs onCreate to have run.
            val pending = dao!!.getUnfilledRows(gameType, gameLevel)
            if (pending.isNotEmpty()) {
                val answer = pending[0].answer
                val qid = pending[0].questionId
                val gid = pending[0].gameId
                // Saved under the row's own gameId and questionId; loadGameData set questionId to
                // the level id when it seeded the row.
                dao!!.saveAnswer(gid, qid, answer)
                dao!!.loadAnswers(gid, qid)
                // Goes through fillAnswerSlot, so a revealed answer counts toward completion
                // exactly like a typed one.
                fillAnswerSlot(answer)
            }
        }
    }

}
