/*
 * Lets the user pick test topics and a question count, then starts rand_practice with the chosen
 * topics. onCreate reads every random_topic row into parallel arrays and hands them to
 * RandomTopicAdapter. The start button reads the adapter's static checkedStates at the same
 * indexes to build a where-clause fragment such as "topic_id='4' or topic_id='7'". It stores that
 * fragment under "ttt" in the "gram" preferences and moves on. The seek bar writes the static
 * currentQuestion, which must be above zero before starting.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;

import java.io.IOException;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import app.prefs.RandomTopicAdapter;

public class random_topic extends Activity {
    /**
     * Static, so these values outlive any one instance of the screen; onCreate resets both to zero
     * each time the screen opens. The counter shows them as "current/total".
     */
    public static int totalQuestions = 0;
    public static int currentQuestion = 0;
    public static SeekBar questionSeekBar;
    public static TextView questionCounter;
    /**
     * Parallel arrays indexed by row of the random_topic query: topicIds come from randid,
     * topicNames from randtopic, questionCounts from quescount, questionTopicIds from
     * questopic_id, and topicKeys from kk.
     */
    String[] topicIds, topicNames,questionCounts,questionTopicIds,topicKeys;
    DatabaseHelper dbHelper;
    SQLiteDatabase database;
    Cursor cursor;
    ListView topicListView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Button startButton;
    String selectedTopicQuery="";
    public random_topic() {
    }
    /**
     * Like the header's back button, this finishes the screen and starts select_test_topic with a
     * right slide.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(random_topic.this, select_test_topic.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eng_random_select_topic);
        prefs = getSharedPreferences("gram", MODE_PRIVATE);
        String source = prefs.getString("ttt", "");
        String type = prefs.getString("type", "");
        String correct = prefs.getString("kkk", "");
        prefsEditor = prefs.edit();
        totalQuestions=0;
        currentQuestion=0;

        questionCounter = (TextView) findViewById(R.id.selectques);
        TextView backbtn = (TextView) findViewById(R.id.txt_back);
        questionSeekBar = (SeekBar) findViewById(R.id.que_bar);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(random_topic.this, select_test_topic.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        LinearLayout adsLay = (LinearLayout) findViewById(R.id.linearadd);
        new PreferenceHelper();
        dbHelper = new DatabaseHelper(this);
        // createDataBase must succeed before openDataBase. Failures stop onCreate with an Error or
        // with the rethrown SQLException.
        try {
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException e) {
            System.out.println(e + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        startButton=(Button)findViewById(R.id.btnstrart);
        database = dbHelper.getReadableDatabase();
        // The cast sorts randid numerically, so "10" comes after "9" instead of between "1" and
        // "2" as a text sort would place it.
        cursor = database
                .rawQuery("select randtopic,randid,quescount,questopic_id,kk  from random_topic order by cast(randid as int)",null);
        topicIds=new String[cursor.getCount()];
        topicNames=new String[cursor.getCount()];
        questionCounts=new String[cursor.getCount()];
        questionTopicIds=new String[cursor.getCount()];
        topicKeys=new String[cursor.getCount()];
        for(int i=0;i<cursor.getCount();i++){
            cursor.moveToPosition(i); topicIds[i]=cursor.getString(1); topicNames[i]=cursor.getString(0); questionCounts[i]=cursor.getString(2); questionTopicIds[i]=cursor.getString(3); topicKeys[i]=cursor.getString(4);
        }
        // The cursor and the helper are closed as soon as the arrays are filled; from here on, the
        // list only reads the copied strings.
        cursor.close();
        dbHelper.close();
        topicListView=(ListView)findViewById(R.id.select_topic);
        // questionTopicIds is not handed to the adapter; it is read only when the start button
        // builds the query fragment.
        RandomTopicAdapter adapter=new RandomTopicAdapter(this,topicIds,topicNames,questionCounts,topicKeys);
        topicListView = (ListView) findViewById(R.id.select_topic);
        topicListView.setAdapter(adapter);
        // With a max of 0, the bar can report no progress above 0 until its max is raised, so
        // currentQuestion stays 0.
        questionSeekBar.setMax(0);
        questionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                questionCounter.setText(currentQuestion+"/"+totalQuestions);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from code, becomes
                // currentQuestion and refreshes the counter, for example "12/40".
                currentQuestion = progress;
                questionCounter.setText(currentQuestion+"/"+totalQuestions);

            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reset on every press, so conditions from an earlier press are not appended a
                // second time.
                selectedTopicQuery = "";
                for (int i=0;i<topicNames.length;i++){


                    // checkedStates must follow the same row order as topicNames. Each checked row
                    // appends " or topic_id='…'" built from its questopic_id.
                    if(RandomTopicAdapter.checkedStates[i]){
                        selectedTopicQuery=selectedTopicQuery+" or topic_id='"+questionTopicIds[i]+"'";

                    }
                }
                System.out.println("value---------" + selectedTopicQuery);

                // With no topic checked the string stays empty, and only a toast is shown.
                if (selectedTopicQuery.equals("")) {
                    Toast.makeText(getBaseContext(), "Select the topic",
                            Toast.LENGTH_SHORT).show();

                } else {
                    System.out.println("minumum val----- " + currentQuestion);
                    // Checking topics is not enough; at least one question must also be chosen on
                    // the bar.
                    if (currentQuestion > 0) {

                        // Drop the leading " or " of the first condition
                        selectedTopicQuery = selectedTopicQuery.substring(4);
                        System.out.println("select * from questiontable where "+selectedTopicQuery+" ");

                        Intent intent = new Intent(random_topic.this,
                                rand_practice.class);

                        // rand_practice receives the selection only through this preference.
                        // commit writes it synchronously before the activity switch.
                        prefsEditor.putString("ttt", ""+ selectedTopicQuery);
                        prefsEditor.commit();

                        finish();
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    } else {
                        Toast.makeText(getBaseContext(), "Select Value Minimum : 1 ",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, Menu is consumed, Home returns false, and other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
