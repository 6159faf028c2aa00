package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvemex.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;

/**
 * Quiz screen for the daily test; the arrays are read with currentIndex, which moves forward by
 * one after each answered question.
 */
public class dailytest extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {

    SharedPreferences.Editor prefsEditor;
    String[] questionIds;
    DatabaseHelper dbHelper ;
    EditText answerBox1;
    EditText answerBox2;
    String[] questionTypes;
    int currentIndex = 0;
    int reviewMode = 0;
    int reviewFlag;

    Button mainButton;
    WaterWaveProgress waterProgress;
    SQLiteDatabase database;
    String[]uids;
    String[]answers2;
    String[]optionTextsS;
    TextView answerHint;
    boolean finished;
    InterstitialAd interstitialAd;
    /**
     * Lets the user continue the test, submit it or see the result, or close it and open the
     * report table.
     */
    public void showSubmitDialog() {
        final Dialog dialog = new Dialog(dailytest.this, R.style.AppCompatAlertDialogStyle);
        dialog.setContentView(R.layout.eng_submit);
        TextView txtcontinue = (TextView) dialog.findViewById(R.id.txtcontinue);
        TextView txtsubmit = (TextView) dialog.findViewById(R.id.txtsubmit);
        TextView txtclose = (TextView) dialog.findViewById(R.id.txtclose);
        Button button=(Button)dialog.findViewById(R.id.version2);
        button.setTextColor(Color.WHITE);
        // When reviewMode is 0 the button reads "Submit"; any other value means review mode, where
        // it reads "Show Result".
        if(reviewMode==0){
            txtsubmit.setText("Submit");
        }else
        {txtsubmit.setText("Show Result");
            }

        txtcontinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtsubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
       showScoreDialog();
              dialog.dismiss();
            }
        });

        txtclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Both review flags go back to 0 before leaving, so the next visit does not start
                // in review mode.
                prefsEditor.putInt("review2",0);
                prefsEditor.commit();
                prefsEditor.putInt("click2",0);
                prefsEditor.commit();
                reviewMode = 0;
                PreferenceHelper prefs=new PreferenceHelper();
                String  payment_status = prefs.getString(dailytest.this, "pur_ads");
                // The interstitial is shown only when "pur_ads" is not "yes" and an ad has been
                // loaded. Otherwise the report table opens at once.
                if (!payment_status.equals("yes")) {
                    if (interstitialAd != null) {
                        interstitialAd.show(dailytest.this);
                        // In the ad path the report table is opened from the dismiss callback, so
                        // it appears only after the user closes the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // The reference is cleared so the ad is not shown a second time.
                                interstitialAd = null;
                                finish();
                                Intent intent;
                                intent = new Intent(dailytest.this,dailytestreporttable.class);
                                finish();
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right,
                                        R.anim.slide_out_right);

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    } else {
                        Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                    }
                } else {


                    Intent intent = new Intent(dailytest.this, dailytestreporttable.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

                }
                dialog.dismiss();

            }
        });
        // This runs on every dismissal, including after Submit or Close.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface arg0)
            { if(questionTypes!=null){

                // The wave progress restarts only for IW and MR questions, and only when not
                // reviewing and not finished.
                if(questionTypes[currentIndex].equals("IW") || questionTypes[currentIndex].equals("MR")){
                if(reviewFlag==0&&!finished){
                    startWaterProgress();
                        waterProgress.setVisibility(View.VISIBLE);
                }}}

            }});
        dialog.show();
    }


    /**
     * The expected answer holds one or two parts joined by "$". For example, "go$went" means box 1
     * must be "go" and box 2 must be "went". Any other number of parts makes this method do
     * nothing.
     */
    public void checkAnswer(){
        //1 means right answer
        //2 means wrong answer
        String[] str1=answers2[currentIndex].split("\\$");

        if(str1.length==1){
            // An empty box leaves the question open and nothing is saved.
            if(answerBox1.getText().length()!=0){
                // The box is disabled before the 3-second delay, so the answer cannot be edited
                // while the result is shown.
                answerBox1.setEnabled(false);
                answerBox1.setFocusable(false);

                for (int i=0;i< str1.length;i++){
                    optionTextsS[currentIndex]=answerBox1.getText().toString();}
                // The typed answer is saved in ans_pos in the same "$"-joined form as the expected
                // answer.
                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTextsS[currentIndex], uids[currentIndex]});
                // Matching ignores case, so "Went" counts as "went".
                if((answerBox1.getText().toString()).equalsIgnoreCase(str1[0])){
                    answerBox1.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox1.setBackgroundResource(R.drawable.iw_rong);}
                if((answerBox1.getText().toString()).equalsIgnoreCase(str1[0])){
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uids[currentIndex] + "' ;");

                }else{
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uids[currentIndex] + "' ;");
                    answerHint.setVisibility(View.VISIBLE);
                    answerHint.setText("1."+str1[0]);
                }
                // After 3000 ms the next question is shown. The colours and the hint stay on
                // screen until then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex++;
                        showQuestion();
                    }
                }, 3000);}} else if(str1.length==2){
            // Both boxes must be filled before anything is checked or saved.
            if(answerBox1.getText().length()!=0&&answerBox2.getText().length()!=0){
                answerBox1.setEnabled(false);
                answerBox2.setEnabled(false);
                answerBox1.setFocusable(false);
                answerBox2.setFocusable(false);
                for (int i=0;i< str1.length;i++){
                    optionTextsS[currentIndex]=answerBox1.getText().toString()+"$"+answerBox2.getText().toString();
                }
                database = dbHelper.getWritableDatabase();
                database.execSQL("UPDATE daily_save SET ans_pos=? where uid=?;", new Object[]{optionTextsS[currentIndex], uids[currentIndex]});

                if((answerBox1.getText().toString()).equalsIgnoreCase(str1[0])){
                    answerBox1.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox1.setBackgroundResource(R.drawable.iw_rong);}
                if((answerBox2.getText().toString()).equalsIgnoreCase(str1[1])){
                    answerBox2.setBackgroundResource(R.drawable.iw_right);

                }else{
                    answerBox2.setBackgroundResource(R.drawable.iw_rong);}
                // Each box is coloured on its own, but the question counts as right only when both
                // parts match.
                if((answerBox1.getText().toString()).equalsIgnoreCase(str1[0])&&((answerBox2.getText().toString()).equalsIgnoreCase(str1[1]))){
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='1' where uid='" + uids[currentIndex] + "' ;");

                }else{
                    database = dbHelper.getWritableDatabase();
                    database.execSQL("UPDATE daily_save SET ques_att='2' where uid='" + uids[currentIndex] + "' ;");
                     answerHint.setVisibility(View.VISIBLE);
                    // The hint lists both expected parts, for example "1.go2.went".
                    answerHint.setText("1."+str1[0]+"2."+str1[1]);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex++;
                        showQuestion();
                    }
                }, 3000);
            }

        }
    }
}
