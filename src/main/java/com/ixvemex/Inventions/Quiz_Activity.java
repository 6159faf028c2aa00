/*
 * Shows the quiz menu, where the practice tile opens the Practice screen at once and the test tile
 * opens a dialog whose slider picks how many questions to use before Test_Activity1 starts. The
 * shared toolbar is reused with its search button and an extra layout hidden and the subtitle set
 * to "Quiz". On every resume the ads area is hidden when the stored "pur_ads" value is "yes".
 */
package com.ixvemex.Inventions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;

public class Quiz_Activity extends AppCompatActivity {

    Toolbar toolbar;
    LinearLayout adsLayout, toolbarLayout;
    RelativeLayout practiceLayout, testLayout, hiddenLayout;
    ImageView backArrow, searchButton;
    TextView subtitle;
    PreferenceHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        backArrow = toolbar.findViewById(R.id.backarrow);
        toolbarLayout = toolbar.findViewById(R.id.linear_layout2);
        searchButton = findViewById(R.id.searchbutton);
        subtitle = toolbar.findViewById(R.id.subtitle);
        hiddenLayout = findViewById(R.id.relativelayout_1);
        // The layout and the search button are hidden here, so this screen's toolbar shows only
        // the back arrow and the subtitle.
        hiddenLayout.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
        subtitle.setText("Quiz");

        adsLayout = findViewById(R.id.ads_lay);
        prefs = new PreferenceHelper();

        practiceLayout = findViewById(R.id.practice);
        testLayout = findViewById(R.id.test);


        practiceLayout.setOnClickListener(view -> {
            Intent intent = new Intent(Quiz_Activity.this, Practice.class);
            startActivity(intent);
        });
        testLayout.setOnClickListener(view -> {


            // A new dialog is built on each tap, so the slider always reopens at 10 rather than at
            // the last value chosen.
            final Dialog myDialog = new Dialog(Quiz_Activity.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
            myDialog.setContentView(R.layout.qus_size);
            SeekBar seekBar = myDialog.findViewById(R.id.ts_seek);
            final TextView seekText = myDialog.findViewById(R.id.ts_seek_text);
            TextView texthead = myDialog.findViewById(R.id.texthead);

            final TextView quizme = myDialog.findViewById(R.id.quizme);
            quizme.setVisibility(View.VISIBLE);
            // The slider and its label both start at 10, the lowest count the start button
            // accepts, so a user who taps it at once passes the check.
            seekBar.setProgress(10);
            seekText.setText("10");
            seekBar.setMax(100);



            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label holds only the bare number because the start button parses this
                    // text, not the slider, to get the count.
                    seekText.setText("" + progress);
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            quizme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count comes from the label text, for example 7 shows the toast and keeps
                    // the dialog open, while 25 goes on and is sent as the int extra
                    // "qusseeksize".
                    if (Integer.parseInt(seekText.getText().toString()) < 10) {
                        Toast.makeText(Quiz_Activity.this, "Select at least 10 question", Toast.LENGTH_SHORT).show();
                    } else {
                        final int val = Integer.parseInt(seekText.getText().toString());
                        // "question_generate" is reset to 0 before every new test, and
                        // Score_Activity resets the same key when it exits.
                        prefs.setInt(Quiz_Activity.this, "question_generate", 0);
                        Intent intent = new Intent(Quiz_Activity.this, Test_Activity1.class);
                        intent.putExtra("qusseeksize", val);
                        startActivity(intent);
                        // The dialog is dismissed after the new screen is started, so coming back
                        // lands on the menu and not on the open dialog.
                        myDialog.dismiss();
                    }
                }
            });


            myDialog.show();

        });


        backArrow.setOnClickListener(view -> finish());

    }

    @Override
    public void onResume() {
        // This runs on every resume, so a value stored while away still takes effect. It only
        // hides the ads area and never shows it again.
        if (new PreferenceHelper().getString(Quiz_Activity.this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
