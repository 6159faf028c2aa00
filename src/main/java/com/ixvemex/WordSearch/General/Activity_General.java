/*
 * Hosts the word-search game. onCreate puts a GameFragment into the window's content container and
 * builds, once, the exit dialog that later back presses reuse. On back, the screen either finishes
 * at once when "DShow_exit" is set, or stops GameFragment's static timer and shows the dialog. The
 * exit card may record that later presses skip the dialog and closes the screen; the cancel card
 * restarts the timer from an offset saved under a key made from GameFragment's grid and level ids.
 */
package com.ixvemex.WordSearch.General;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import app.util.PrefsHelper;
import wordsearch.PrefsStore;
import wordsearch.ThemeColors;

import com.ixvemex.R;

public class Activity_General extends AppCompatActivity implements GameFragment.GameFragmentListener {
    FrameLayout gameLayout;
    GameFragment gameFragment;
    Dialog dialog_exit = null;
    FrameLayout frameLayout;
    PrefsStore prefs;
    PrefsHelper settings = new PrefsHelper();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_general);
        // The cancel handler reads the saved timer offset from this store.
        prefs = new PrefsStore(Activity_General.this);
       gameLayout = findViewById(R.id.mainframe);
        gameFragment = new GameFragment();
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, gameFragment);
        transaction.commit();
        // Built once and reused; setCancelable(false) means it closes only through its two cards.
        dialog_exit = new Dialog(Activity_General.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog_exit.setContentView(R.layout.exit);
        dialog_exit.setCancelable(false);

        // The dialog's ad slot. Once hidden for a points purchase it stays hidden, since nothing
        // here shows it again.
        frameLayout  = dialog_exit.findViewById(R.id.banner_adplaceholder_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                GameFragment.timer.getBase();
                SystemClock.elapsedRealtime();
                // A "DShow_exit" of 0 shows the dialog; any other value finishes right away.
                if(settings.getInt2(getApplicationContext(),"DShow_exit")==0) {
                    settings.putString2(Activity_General.this, "exit_native", "exit_native");

                    // Pause the game timer while the exit dialog is shown
                    GameFragment.timer.stop();
                    GameFragment.timer.setText(GameFragment.timer.getText().toString());
                    // Any of the three purchase values "1K", "2.5K" or "5K" hides the ad slot
                    // inside the dialog.
                    if (settings.getString2(getApplicationContext(), "PointsPurchase").equals("1K")
                            || settings.getString2(getApplicationContext(), "PointsPurchase").equals("2.5K")
                            || settings.getString2(getApplicationContext(), "PointsPurchase").equals("5K")) {
                        frameLayout.setVisibility(View.GONE);
                        System.out.println("----jjj General--advancads_Install_exit---PointsPurchase");
                    }
                    CardView exitCard = (CardView) dialog_exit.findViewById(R.id.exit);
                    CardView cancelCard = (CardView) dialog_exit.findViewById(R.id.cancel);
                    AppCompatCheckBox checkBox = dialog_exit.findViewById(R.id.checkbox);
                    // The checkbox font is loaded from the asset path stored under "Fonts".
                    checkBox.setTypeface(Typeface.createFromAsset(getAssets(), settings.getString2(getApplicationContext(), "Fonts")));
                    RelativeLayout titleRl = dialog_exit.findViewById(R.id.titlerl);
                    ThemeColors.applyThemeToView(getApplicationContext(), titleRl);
                    // Listeners are set again on every back press, replacing the earlier ones on
                    // the same dialog views.
                    exitCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A ticked box stops the question on later presses (read as "DShow_exit" above).
                            if (checkBox.isChecked()) settings.putInt2(getApplicationContext(), "DShow_exit", 1);
                            dialog_exit.dismiss();
                            Activity_General.this.finish();

                        }
                    });
                    cancelCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resume the timer from the saved offset
                            GameFragment.timer.setBase((SystemClock.elapsedRealtime() + prefs.getLong("wtimer" + GameFragment.gridId + GameFragment.levelId, 0)));


                            // Chronometer shows elapsedRealtime minus base. A stored offset of
                            // -30000 puts the base 30 s in the past, so the clock resumes at
                            // 00:30; a missing key gives 0 and the clock restarts at 00:00.
                            GameFragment.timer.start();
                            dialog_exit.dismiss();
                        }

                    });

                    dialog_exit.show();
                }else {
                    finish();
                }
                // Back is consumed in both branches, so the superclass never handles it.
                return true;
        }

        // Keys other than back go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
