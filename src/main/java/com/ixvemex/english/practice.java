package com.ixvemex.english;

import listener.ActivityCallback;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tracking.DataLogger;
import tracking.DataRecord;

import highlight.ResultAdapter;

import data.PieEntry;

/**
 * Practice screen that also takes chart selection callbacks; picking a slice relaunches this same
 * activity in another mode.
 */
public class practice extends Activity implements View.OnClickListener, View.OnTouchListener, ActivityCallback {
    Button quizButton2;
    LinearLayout layout2;
    Button quizButton3;
    LinearLayout layout3;
    Button quizButton4;
    LinearLayout layout4;
    Button quizButton5;
    LinearLayout layout5;
    Button quizButton6;
    LinearLayout layout6;
    Button quizButton7;
    LinearLayout layout7;
    Button quizButton8;
    LinearLayout layout8;
    Button quizButton9;
    FrameLayout frameLayout1;
    Button quizButton10;
    FrameLayout frameLayout2;
    Button quizButton11;
    FrameLayout frameLayout3;
    Button quizButton12;
    FrameLayout frameLayout4;
    Button quizButton13;
    FrameLayout frameLayout5;
    Button quizButton14;
    FrameLayout frameLayout6;
    Button quizButton15;
    FrameLayout frameLayout7;
    Button quizButton16;
    PredicateLayoutUser predicateLayout;
    Button quizButton17;
    Button quizButton18;
    Button quizButton19;
    Button quizButton20;
    String[] stringArray10;
    TextView textView1;
    String[] stringArray11;
    TextView textView2;
    String[] stringArray12;
    TextView textView3;
    String[] stringArray13;
    TextView textView4;
    String text1;
    TextView textView5;
    String text2;
    TextView textView6;
    String text3;
    TextView textView7;
    String text4;
    TextView textView8;
    LinearLayout containerLayout;
    EditText editText1;
    Chronometer chronometer;
    EditText editText2;
    EditText editText3;
    int counter7;
    EditText editText4;
    ProgressBar progressBar;
    EditText editText5;
    EditText editText6;
    Calendar calendar;
    TextView textView9;
    SimpleDateFormat dateFormat;
    TextView textView10;
    String text9;
    TextView textView11;
    CountDownTimer countDownTimer;
    TextView textView12;
    DataLogger dataLogger;
    TextView textView13;
    int counter8;
    SQLiteDatabase database;
    SharedPreferences preferences;
    WaterWaveProgress waterWaveProgress;
    String[] stringArray1;
    SharedPreferences.Editor editor;
    SQLiteDatabase database2;
    String[] stringArray2;
    String text5;
    String[] stringArray3;
    String text6;
    String[] stringArray4;
    Cursor cursor;
    String text10;
    String[] stringArray5;
    String[] stringArray14;
    String[] stringArray6;
    int counter1;
    String[] stringArray15;
    String[] stringArray7;
    int counter2;
    int counter10;
    String[] stringArray8;
    int counter11;
    String[] stringArray9;
    int[] intArray4;
    int[] intArray1;
    InterstitialAd interstitialAd;
    int[] intArray2;
    CheckBox[] checkBoxes;
    int[] intArray3;
    CheckBox[] answerCheckBoxes;
    Button quizButton1;
    LinearLayout layout1;
    int index = 0;
    String text7 = "";
    String text8 = "";
    int counter3 = 0;
    int counter4 = 0;
    int counter5 = 0;
    int counter6 = 0;
    long timeValue = 0L;
    int reviewFlag = 0;
    boolean stateFlag = false;
    DataRecord dataRecord = new DataRecord();
    int counter9 = 0;

    /**
     * Slices 0 to 3 map to review/click pairs 0/3, 1/1, 1/2 and 0/4. Any other x index only logs
     * and shows the toasts.
     */
    @Override
    public void onValueSelected(PieEntry e, int dataSetIndex, ResultAdapter i) {
        // A null entry returns before logging, so there is no toast and no restart.
        if (e == null) {
            return;
        }
        Log.i("VAL SELECTED", "Value: " + e.getValue() + ", xIndex: " + e.getXIndex()
                + ", DataSet index: " + dataSetIndex);

        Toast.makeText(getBaseContext(), "Value: " + e.getValue() + ", xIndex: " + e.getXIndex()
                + ", DataSet index: " + dataSetIndex, Toast.LENGTH_SHORT).show();

        // Both toasts are queued, so the bare x index shows after the full summary.
        Toast.makeText(getBaseContext(), "Value: " + e.getXIndex(), Toast.LENGTH_SHORT).show();

        // Each slice restarts this screen with its own review/click mode
        if (e.getXIndex() == 0) {
            // The editor must already be set here, or this throws. commit() writes synchronously,
            // so both keys are stored before the new instance starts.
            editor.putInt("review", 0);
            editor.commit();
            editor.putInt("click", 3);
            editor.commit();
            reviewFlag = 0;
            Intent homeActivityIntent = new Intent(practice.this, practice.class);
            // Finishing first takes this instance off the back stack, so Back does not return to
            // the old mode.
            finish();
            startActivity(homeActivityIntent);
            // The transition only applies when called right after startActivity or finish, so it
            // has to stay last in each branch.
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (e.getXIndex() == 1) {
            editor.putInt("review", 1);
            editor.commit();
            editor.putInt("click", 1);
            editor.commit();
            reviewFlag = 1;
            Intent reviewActivityIntent = new Intent(practice.this, practice.class);
            finish();
            startActivity(reviewActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (e.getXIndex() == 2) {
            editor.putInt("review", 1);
            editor.commit();
            editor.putInt("click", 2);
            editor.commit();
            reviewFlag = 1;
            // Inside this method, this and practice.this are the same instance, so this is the
            // same explicit intent as the other branches.
            Intent reviewActivityIntent = new Intent(this, practice.class);
            finish();
            startActivity(reviewActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        } else if (e.getXIndex() == 3) {
            editor.putInt("review", 0);
            editor.commit();
            editor.putInt("click", 4);
            editor.commit();
            reviewFlag = 0;
            Intent bookmarkActivityIntent = new Intent(this, practice.class);
            finish();
            startActivity(bookmarkActivityIntent);
            overridePendingTransition(com.ixvemex.R.anim.slide_in_left,
                    com.ixvemex.R.anim.slide_out_left);
        }
    }

    @Override
    public void onNothingSelected() {
        // Only logs; the stored review and click values stay as they were.
        Log.i("PieChart", "nothing selected");
    }
}
