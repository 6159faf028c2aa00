/*
 * Measures time with SystemClock.elapsedRealtime, which wall-clock changes do not affect. The
 * total shown is elapsedBefore, the time from earlier runs, plus the time since startTime while
 * running is true; a ticker posted on the main thread redraws it every 10 ms until Stop, Reset or
 * onDestroy removes it.
 */
package com.ixvemex.smarttools.stop_watch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;

import com.ixvemex.R;

/**
 * Stop watch: Start runs the clock, Stop pauses it keeping the elapsed time, Reset sets it back
 * to zero. The time shows as mm:ss.cc.
 */
public class Main_stop extends AppCompatActivity {

    TextView timeText;
    Button startButton;
    Handler handler = new Handler(Looper.getMainLooper());
    long startTime;
    /**
     * Sum of all finished run periods; it grows on each Stop and only Reset puts it back to 0.
     */
    long elapsedBefore;
    boolean running;

    final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showTime(elapsedBefore + SystemClock.elapsedRealtime() - startTime);
            // 10 ms matches the hundredths digit, the finest unit shown.
            handler.postDelayed(this, 10);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_stopwatch_lay);
        getSupportActionBar().setTitle("Stop Watch");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        timeText = (TextView) findViewById(R.id.time_txt);
        startButton = (Button) findViewById(R.id.start_but);
        Button resetButton = (Button) findViewById(R.id.reset_but);
        showTime(0);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (running) {
                    handler.removeCallbacks(ticker);
                    // Folding the current run into elapsedBefore before clearing running lets the
                    // next Start begin a fresh period from a new startTime without losing time.
                    elapsedBefore += SystemClock.elapsedRealtime() - startTime;
                    running = false;
                    startButton.setText("Start");
                    showTime(elapsedBefore);
                } else {
                    startTime = SystemClock.elapsedRealtime();
                    running = true;
                    startButton.setText("Stop");
                    handler.post(ticker);
                }
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the ticker first stops it from writing a running time over the zero
                // shown below.
                handler.removeCallbacks(ticker);
                running = false;
                elapsedBefore = 0;
                startButton.setText("Start");
                showTime(0);
            }
        });
    }

    /**
     * Example: 83456 ms gives 83456 / 60000 = 1 minute, 83 % 60 = 23 seconds and 8345 % 100 = 45
     * hundredths, shown "01:23.45". Minutes are not wrapped, so past 99 minutes the field grows
     * beyond two digits.
     */
    void showTime(long millis) {
        timeText.setText(String.format("%02d:%02d.%02d", millis / 60000, (millis / 1000) % 60, (millis / 10) % 100));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        if (new PreferenceHelper().getString(this, "pur_ads").equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
