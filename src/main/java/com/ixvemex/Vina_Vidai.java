/*
 * Runs a timed four-choice dictionary quiz. Each round reads one random entry from the Dic_Unicode
 * table, asks for its Tamil meaning, its English word or its grammar, and shuffles the correct
 * answer among up to three other values from the same column. A tap on an option scores it,
 * colours the options, locks all four, and after one second loadQuestion draws the next round, so
 * rounds chain through lockOptionsThenNext and loadQuestion for as long as the screen is open. The
 * Chronometer runs through the whole session; the back key and the back label stop it and store
 * the shown time in elapsedTime, which the exit and score dialogs use to resume it. Unless the
 * stored "pur_ads" preference is "yes", an interstitial is preloaded for the finish button and a
 * banner is shown when a network is available.
 */
package com.ixvemex;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.DictionaryDbHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

public class Vina_Vidai extends androidx.appcompat.app.AppCompatActivity {
    DictionaryDbHelper dbHelper;
    TextView titleView;
    TextView questionView, backView;
    RadioButton option1, option2, option3, option4;
    /**
     * correctAnswer holds the capitalised answer text of the current round, and the click handlers
     * compare each option's displayed text against it, so both must be formatted the same way;
     * questionColumn and answerColumn are the Dic_Unicode column names chosen for the round.
     */
    String correctAnswer, questionColumn, answerColumn;
    /**
     * Sized by the number of rows the distractor query returned for the current round.
     */
    String[] wrongAnswers;
    /**
     * testType comes from the "num" extra: 0, 1 and 2 fix the kind of question, and 3 picks one of
     * them at random each round; questionCount is the number of the round on screen, raised at the
     * start of every loadQuestion.
     */
    int testType,questionCount = 0;
    int correctCount = 0, wrongCount = 0;
    TextView questionCountView;
    Chronometer timer;
    /**
     * The time in milliseconds the chronometer showed when it was paused; resuming sets the base
     * to now minus this value, so the display continues from where it stopped.
     */
    long elapsedTime = 0 ;
    LinearLayout adContainer;
    PreferenceHelper prefs = new PreferenceHelper();
    /**
     * Null until a load succeeds, and set back to null on a failed load or after the ad is
     * dismissed; the score dialog's finish button shows it only when it is non-null.
     */
    InterstitialAd interstitialAd = null;

    @Override
    public void onBackPressed() {
        // Stopping first and then measuring now minus base freezes the shown time, e.g. a base of
        // 1000 ms and back pressed at 61000 ms store 60000 ms. Super is not called, so the
        // activity stays open until the user finishes from the dialogs.
        timer.stop();
        elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dic_vina_vidai);
        FirebaseAnalytics.getInstance(this);

       dbHelper = new DictionaryDbHelper(this);
       questionView = findViewById(R.id.txt_ques);
       option1 = findViewById(R.id.txt_opt1);
       option2 = findViewById(R.id.txt_opt2);
       option3 = findViewById(R.id.txt_opt3);
       option4 = findViewById(R.id.txt_opt4);
       timer = findViewById(R.id.chronometer1);
       questionCountView = findViewById(R.id.count);
       backView = findViewById(R.id.txt_back);
       titleView = findViewById(R.id.tit);

        // Registering the click listeners later in onCreate and the enableOptions call in
        // loadQuestion both make the options clickable again, so these calls only hold until then.
        option1.setClickable(false);
        option2.setClickable(false);
        option3.setClickable(false);
        option4.setClickable(false);
        questionView.setClickable(false);


        // The base is read and then reset against the clock a moment apart, so it stays almost
        // where it was and the timer counts from it; the elapsedTime set here is overwritten the
        // first time the timer is paused.
        elapsedTime = timer.getBase() - SystemClock.elapsedRealtime();
        timer.stop();
        timer.setBase(SystemClock.elapsedRealtime() + elapsedTime);
        timer.start();

        // Without extras, testType keeps its default 0, the Tamil-meaning mode; a value outside 0
        // to 3 leaves the title text as the layout sets it.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            testType = bundle.getInt("num");
        }
        if (testType == 0) {
            titleView.setText("தமிழ் வார்த்தையை கண்டுபிடி");
        } else if (testType == 1) {
            titleView.setText("Grammar கண்டுபிடி");
        } else if (testType == 2) {
            titleView.setText("ஆங்கில வார்த்தையை கண்டுபிடி");
        }else if (testType == 3) {
            titleView.setText("Random Test");
        }

        loadQuestion();
        // The on-screen back label takes the same path as the system back key: stop, record the
        // elapsed time, ask.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timer.stop();
                elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();
                showExitDialog();
            }
        });

        adContainer =  findViewById(R.id.add);

        // A local PreferenceHelper shadows the prefs field for the rest of onCreate; both read the
        // same "pur_ads" key.
        PreferenceHelper prefs= new PreferenceHelper();
        if (!prefs.getValue(Vina_Vidai.this, "pur_ads").equals("yes")){
            AdRequest adRequest = new AdRequest.Builder().build();
            // The interstitial is loaded once per activity creation and is only shown from the
            // score dialog's finish button.
            InterstitialAd.load(this, getString(R.string.Quize_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Vina_Vidai.this.interstitialAd = interstitialAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Vina_Vidai.this.interstitialAd = null;
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Inside this callback the name refers to the activity field, so after
                            // a failed load the finish button takes its direct-finish path.
                            interstitialAd = null;
                        }
                    });
        }
        // The container is made visible first and then hidden for users with the "pur_ads" flag;
        // without a network it is hidden as well.
        adContainer.setVisibility(View.VISIBLE);
        if (prefs.getValue(Vina_Vidai.this, "pur_ads").equals("yes")){
            adContainer.setVisibility(View.GONE);
        }else {

            if (AppUtils.isNetworkAvailable(Vina_Vidai.this)) {
                System.out.println("@IMG");

               AdView adView;
                 adView = new AdView(Vina_Vidai.this);
                adView.setAdUnitId(getString(R.string.App_banner_new));
                adView.setAdSize(AdSize.BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();

                // The loaded banner replaces any views already in the container, and the container
                // is shown only once an ad has arrived.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        System.out.println("@@@loaded");
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                        adContainer.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                });
                adView.loadAd(adRequest);
            }else {
                adContainer.setVisibility(View.GONE);
            }
        }

       // All four option handlers share one pattern: they lock the options and schedule the next
       // round first, then score the tap against correctAnswer. On a wrong tap the chosen option
       // gets the wrong-answer colour and whichever other option shows correctAnswer gets the
       // right-answer colour. The colouring runs at once while loadQuestion runs one second later,
       // so the result stays visible for that second.
       option1.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               System.out.println("click gggg 1");
                lockOptionsThenNext();
               System.out.println("click gggg 2");
                String selected = option1.getText().toString();

               // The comparison uses the displayed text, which loadQuestion built with the same
               // capitalisation as correctAnswer.
               if (selected.equals(correctAnswer)) {
                   option1.setTextColor(Color.parseColor("#66D970"));
                   correctCount++;
               } else {
                   wrongCount++;

                   option1.setTextColor(Color.parseColor("#E97B7B"));
                   if (option2.getText().toString().equals(correctAnswer))
                       option2.setTextColor(Color.parseColor("#66D970"));
                   if (option3.getText().toString().equals(correctAnswer))
                       option3.setTextColor(Color.parseColor("#66D970"));
                   if (option4.getText().toString().equals(correctAnswer))
                       option4.setTextColor(Color.parseColor("#66D970"));
               }
           }
       });

       option2.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                lockOptionsThenNext();

               String selected = option2.getText().toString();

               if (selected.equals(correctAnswer)) {
                   option2.setTextColor(Color.parseColor("#66D970"));
                   correctCount++;
               } else {
                   wrongCount++;
                   option2.setTextColor(Color.parseColor("#E97B7B"));
                   if (option1.getText().toString().equals(correctAnswer))
                       option1.setTextColor(Color.parseColor("#66D970"));
                   if (option3.getText().toString().equals(correctAnswer))
                       option3.setTextColor(Color.parseColor("#66D970"));
                   if (option4.getText().toString().equals(correctAnswer))
                       option4.setTextColor(Color.parseColor("#66D970"));
               }
           }
       });

       option3.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                lockOptionsThenNext();

               String selected = option3.getText().toString();

               if (selected.equals(correctAnswer)) {
                   option3.setTextColor(Color.parseColor("#66D970"));
                   correctCount++;
               } else {
                   wrongCount++;
                   option3.setTextColor(Color.parseColor("#E97B7B"));
                   if (option2.getText().toString().equals(correctAnswer))
                       option2.setTextColor(Color.parseColor("#66D970"));
                   if (option1.getText().toString().equals(correctAnswer))
                       option1.setTextColor(Color.parseColor("#66D970"));
                   if (option4.getText().toString().equals(correctAnswer))
                       option4.setTextColor(Color.parseColor("#66D970"));
               }
           }
       });

       option4.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                lockOptionsThenNext();

               String selected = option4.getText().toString();

               if (selected.equals(correctAnswer)) {
                   option4.setTextColor(Color.parseColor("#66D970"));
                   correctCount++;
               } else {
                   wrongCount++;

                   option4.setTextColor(Color.parseColor("#E97B7B"));
                   if (option2.getText().toString().equals(correctAnswer))
                       option2.setTextColor(Color.parseColor("#66D970"));
                   if (option3.getText().toString().equals(correctAnswer))
                       option3.setTextColor(Color.parseColor("#66D970"));
                   if (option1.getText().toString().equals(correctAnswer))
                       option1.setTextColor(Color.parseColor("#66D970"));
               }
           }
       });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on resume hides the banner if the flag became "yes" while the activity was in
        // the background; the preloaded interstitial is left as it is.
        if (prefs.getValue(Vina_Vidai.this, "pur_ads").equals("yes")){
            adContainer.setVisibility(View.GONE);
        }
    }
   public void loadQuestion(){
       // The counter is raised before the round is drawn, so questionCount includes the round on
       // screen: after five answers the sixth question is showing, and the score dialog reports 6
       // in total with correct plus wrong equal to 5.
       questionCount++;
       questionCountView.setText(questionCount + "");
       enableOptions();
       int type = testType;
       // Mode 3 draws a new type every round, so the column pair and the prompt can change from
       // one question to the next.
       if (type == 3) {
           type = new Random().nextInt(3);
       }
       if (type == 0) {
           questionColumn = "EngWord";
           answerColumn = "TamilWord";
       } else if (type == 1) {
           //Grammar
           questionColumn = "EngWord";
           answerColumn = "Grammar";
       } else if (type == 2) {
           questionColumn = "TamilWord";
           answerColumn = "EngWord";
       }
       Cursor cursor;
       // Grammar rounds only pick rows whose Grammar is not '-', and the other rounds only rows
       // whose TamilWord is not '-', so the grammar or Tamil field that the round shows is never
       // '-'.
       if (type == 1) {
           cursor = dbHelper.query("select " + questionColumn + "," + answerColumn + " from Dic_Unicode where  Grammar!='-' order by random () limit 1");
           cursor.moveToFirst();
       } else {
           cursor = dbHelper.query("select " + questionColumn + "," + answerColumn + " from Dic_Unicode where  TamilWord!='-' order by random () limit 1");
           cursor.moveToFirst();
       }
       System.out.println("tester select " + questionColumn + "," + answerColumn + " from Dic_Unicode where  TamilWord!='-' order by random () limit 1");
       // When no row matches, the option texts and correctAnswer keep the values of the previous
       // round.
       if (cursor.getCount() != 0) {
           // quotes in the word are doubled so the SQL literal stays valid
           String escapedAnswer = String.valueOf(cursor.getString(cursor.getColumnIndex(answerColumn))).replace("'", "''");
           Cursor wrongAnswerCursor;
           if (type == 1) {
               // Distractors come from the same column and skip rows equal to the correct answer.
               // Grouping by that column keeps each value once, and random order with limit 3
               // yields at most three.
               wrongAnswerCursor = dbHelper.query("select " + answerColumn + " from Dic_Unicode where " + answerColumn + "!='" + escapedAnswer + "' and Grammar!='-' group by " + answerColumn + " order by random () limit 3");
           } else {
               wrongAnswerCursor = dbHelper.query("select " + answerColumn + " from Dic_Unicode where " + answerColumn + "!='" + escapedAnswer + "' and TamilWord!='-' group by " + answerColumn + " order by random () limit 3");
           }
           System.out.println("tester select " + answerColumn + " from Dic_Unicode where " + answerColumn + "!='" + cursor.getString(cursor.getColumnIndex(answerColumn)) + "' and TamilWord!='-' group by " + cursor.getString(cursor.getColumnIndex(answerColumn)) + " order by random () limit 3");
           // Capitalising takes the first character upper-cased plus the rest, e.g. "apple"
           // becomes "Apple"; the distractors and the option text get the same treatment, which is
           // what lets the click handlers match text.
           correctAnswer = cursor.getString(cursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(answerColumn)).substring(1);
           wrongAnswers = new String[wrongAnswerCursor.getCount()];

           for (int i = 0; i < wrongAnswerCursor.getCount(); i++) {
               wrongAnswerCursor.moveToPosition(i);
               wrongAnswers[i] = wrongAnswerCursor.getString(wrongAnswerCursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + wrongAnswerCursor.getString(wrongAnswerCursor.getColumnIndex(answerColumn)).substring(1);
           }
           wrongAnswerCursor.close();
           // Types 0 and 1 capitalise the English question word, while type 2 shows the Tamil word
           // unchanged; each type appends its own Tamil prompt.
           if (type == 0) {
               questionView.setText(cursor.getString(cursor.getColumnIndex(questionColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(questionColumn)).substring(1) + " - " + "என்ற வார்த்தையின் தமிழ் பொருள் என்ன?");
           } else if (type == 1) {
               questionView.setText(cursor.getString(cursor.getColumnIndex(questionColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(questionColumn)).substring(1) + " - " + "என்பதன் Grammar என்ன?");
           } else if (type == 2) {
               questionView.setText(cursor.getString(cursor.getColumnIndex(questionColumn)) + " - " + "என்ற பொருள் கொண்ட ஆங்கில வார்த்தை எது?");
           }
           // The correct answer goes into a random slot from 0 to 3, and the three distractors
           // fill the other slots in the order listed, e.g. index 2 puts the answer in option3 and
           // distractors 0, 1 and 2 into option2, option1 and option4.
           int correctAnswerIndex = new Random().nextInt(4);
           if (correctAnswerIndex == 0) {
               option1.setText(cursor.getString(cursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(answerColumn)).substring(1));
               option2.setText(wrongAnswers[0] + "");
               option3.setText(wrongAnswers[1] + "");
               option4.setText(wrongAnswers[2] + "");
           } else if (correctAnswerIndex == 1) {
               option2.setText(cursor.getString(cursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(answerColumn)).substring(1));
               option1.setText(wrongAnswers[0] + "");
               option3.setText(wrongAnswers[1] + "");
               option4.setText(wrongAnswers[2] + "");
           } else if (correctAnswerIndex == 2) {
               option3.setText(cursor.getString(cursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(answerColumn)).substring(1));
               option2.setText(wrongAnswers[0] + "");
               option1.setText(wrongAnswers[1] + "");
               option4.setText(wrongAnswers[2] + "");
           } else if (correctAnswerIndex == 3) {
               option4.setText(cursor.getString(cursor.getColumnIndex(answerColumn)).substring(0, 1).toUpperCase() + cursor.getString(cursor.getColumnIndex(answerColumn)).substring(1));
               option3.setText(wrongAnswers[0] + "");
               option2.setText(wrongAnswers[1] + "");
               option1.setText(wrongAnswers[2] + "");
           }
       }
       // By this point the round's values have been copied into fields and views, so the cursor is
       // no longer needed.
       cursor.close();
   }
   public void showExitDialog() {
       // The dialog cannot be cancelled with back or an outside touch, so the user must pick a
       // button, and the timer stays stopped until "No" is chosen.
       final Dialog dialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
       dialog.setContentView(R.layout.dic_exit);
       dialog.setCancelable(false);

       TextView extmsg = dialog.findViewById(R.id.extmsg);
       extmsg.setText("\n Do you want to finish this test?");

       TextView finish = dialog.findViewById(R.id.finish);
       TextView retry = dialog.findViewById(R.id.retry);
       TextView los = dialog.findViewById(R.id.los);

       los.setVisibility(View.GONE);

       finish.setText("Yes");
       retry.setText("No");

       retry.setBackgroundColor(Color.parseColor("#ec6868"));
       finish.setBackgroundColor(Color.parseColor("#60be66"));

       retry.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dialog.dismiss();
               // Setting the base to now minus elapsedTime resumes the display where it stopped,
               // e.g. 60000 ms stored and "No" at 90000 ms give a base of 30000 ms, so it shows
               // one minute and counts on.
               timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
               timer.start();
           }
       });

       finish.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // "Yes" opens the score dialog with the timer still stopped, so the time shown
               // there is the frozen value.
               dialog.dismiss();
               showScoreDialog();
           }
       });

       dialog.show();
   }
   /**
    * Disabling as well as unclicking stops a second tap from scoring again during the one-second
    * pause before the next round.
    */
   public void lockOptionsThenNext(){
       option1.setClickable(false);
       option2.setClickable(false);
       option3.setClickable(false);
       option4.setClickable(false);

       option1.setEnabled(false);
       option2.setEnabled(false);
       option3.setEnabled(false);
       option4.setEnabled(false);


       // The handler is bound to the calling thread's looper, which for the click handlers is the
       // main thread, so loadQuestion runs there and can update the views.
       final Handler handler = new Handler(Looper.myLooper());
       handler.postDelayed(new Runnable() {
           @Override
           public void run() {
               // Clearing the checked state removes the previous tap's radio selection before the
               // next question appears.
               option1.setChecked(false);
               option2.setChecked(false);
               option3.setChecked(false);
               option4.setChecked(false);


               loadQuestion();
               System.out.println("click");
           }
       }, 1000);
   }
   /**
    * Called at the start of every round: it undoes lockOptionsThenNext and returns every option
    * from the feedback colours to the neutral text colour.
    */
   public void enableOptions(){
       option1.setClickable(true);
       option2.setClickable(true);
       option3.setClickable(true);
       option4.setClickable(true);

       option2.setEnabled(true);
       option1.setEnabled(true);
       option3.setEnabled(true);
       option4.setEnabled(true);

       option1.setTextColor(Color.parseColor("#595757"));
       option2.setTextColor(Color.parseColor("#595757"));
       option3.setTextColor(Color.parseColor("#595757"));
       option4.setTextColor(Color.parseColor("#595757"));
   }

   /**
    * The dialog reads the counters and the chronometer text as they stand when it opens; since the
    * exit path stopped the timer, the time shown matches elapsedTime.
    */
   public void showScoreDialog() {
       final Dialog dialog = new Dialog(this,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
       dialog.setContentView(R.layout.dic_score);
       dialog.setCancelable(false);

       TextView totalQuestion = dialog.findViewById(R.id.txt_tottal);
       TextView correct = dialog.findViewById(R.id.txt_right);
       TextView wrong = dialog.findViewById(R.id.txt_wrong);
       TextView finish = dialog.findViewById(R.id.finish);
       TextView retry = dialog.findViewById(R.id.retry);
       TextView time = dialog.findViewById(R.id.txt_time);
       LinearLayout last=dialog.findViewById(R.id.last);

       retry.setText("Continue");
       totalQuestion.setText((questionCount) + "");
       correct.setText(correctCount + "");
       wrong.setText(wrongCount + "");
       time.setText(timer.getText().toString()+"");
       last.setVisibility(View.GONE);

       // "Continue" resumes the quiz with the same base arithmetic as the exit dialog's "No"; the
       // round on screen and the counters are kept.
       retry.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               dialog.dismiss();
               timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
               timer.start();
           }
       });
       finish.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // With an interstitial ready, showing it defers the finish to the dismissal
               // callback set in onCreate; otherwise the activity finishes at once with the same
               // slide transition.
               if (interstitialAd != null) {
                   interstitialAd.show(Vina_Vidai.this);
               } else {
                   Vina_Vidai.this.finish();
                   overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
               }
           }
       });

       dialog.show();
   }

}
