/*
 * Settings screen that loads saved values into its controls and writes each change back as soon as
 * it is made. Two stores are used. Default SharedPreferences hold text values through
 * getPreference and setPreference: the notification switch as "yes" or "no", the font file names
 * and the daily question count. c3.FontPreferences holds integer seek-bar positions. Each seek bar
 * stores an offset position: font sizes show position plus 20, and the question count shows
 * position plus 5. Saved state is restored before the listeners are attached, so restoring it does
 * not write anything back.
 */
package com.ixvemex.abbreviation.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingsActivity extends AppCompatActivity {

    c3.FontPreferences fontPreferences;
    DiscreteSeekBar fontSizeSeek;
    DiscreteSeekBar dailyTestSeek;
    DiscreteSeekBar quizFontSizeSeek;
    TextView fontSizeIndicator;
    TextView testQueNumber;
    TextView quizFontSizeIndicator;
    RadioGroup fontStyleGroup;
    RadioGroup quizFontStyleGroup;
    RadioButton fontArialButton;
    RadioButton fontCalibriButton;
    RadioButton fontTimesButton;
    RadioButton fontVerdanaButton;
    RadioButton quizArialButton;
    RadioButton quizCalibriButton;
    RadioButton quizTimesButton;
    RadioButton quizVerdanaButton;
    Switch notificationSwitch;

    /**
     * Returns null when the key was never written, and onCreate treats null as "use the default".
     */
    public static String getPreference(String key, Context ctx) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        String user = settings.getString(key, null);
        return user;
    }

    /**
     * commit writes synchronously on the calling thread. Its success result is ignored.
     */
    public static void setPreference(String key, String value, Context ctx) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.abb_settings);
        fontPreferences = new c3.FontPreferences();
        // All the action bar calls assume the theme supplies one.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("SETTINGS");

        MainActivity.trackScreen(this, "Settings");

        fontSizeSeek = (DiscreteSeekBar) findViewById(R.ViewIds.font_size_seek);
        fontSizeIndicator = (TextView) findViewById(R.ViewIds.font_size_indicater);

        fontStyleGroup = (RadioGroup) findViewById(R.ViewIds.font_style_group);
        fontArialButton = (RadioButton) findViewById(R.ViewIds.style1);
        fontCalibriButton = (RadioButton) findViewById(R.ViewIds.style2);
        fontTimesButton = (RadioButton) findViewById(R.ViewIds.style3);
        fontVerdanaButton = (RadioButton) findViewById(R.ViewIds.style4);

        dailyTestSeek = (DiscreteSeekBar) findViewById(R.ViewIds.test_que_seek);
        testQueNumber = (TextView) findViewById(R.ViewIds.test_que_no);

        quizFontSizeSeek = (DiscreteSeekBar) findViewById(R.ViewIds.quiz_font_size_seek);
        quizFontSizeIndicator = (TextView) findViewById(R.ViewIds.quiz_font_size_indicater);

        quizFontStyleGroup = (RadioGroup) findViewById(R.ViewIds.quiz_font_style_group);
        quizArialButton = (RadioButton) findViewById(R.ViewIds.quiz_style1);
        quizCalibriButton = (RadioButton) findViewById(R.ViewIds.quiz_style2);
        quizTimesButton = (RadioButton) findViewById(R.ViewIds.quiz_style3);
        quizVerdanaButton = (RadioButton) findViewById(R.ViewIds.quiz_style4);
        notificationSwitch = (Switch) findViewById(R.ViewIds.switch1);

        // With no stored value the switch starts on. "no" is tested before "yes", and a value
        // containing neither leaves the switch as the layout set it.
        String isDisplayNoti = getPreference("showTestNotification", SettingsActivity.this);

        if (isDisplayNoti == null) {
            notificationSwitch.setChecked(true);
        }  else {
            if (isDisplayNoti.contains("no")) {
                notificationSwitch.setChecked(false);
            } else if (isDisplayNoti.contains("yes")){
                notificationSwitch.setChecked(true);
            }
        }

        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         boolean isChecked) {
                // Setting the switch to the state it already has does not notify listeners again,
                // so these calls do not loop.
                if (isChecked) {
                    setPreference("showTestNotification", "yes", SettingsActivity.this);
                    notificationSwitch.setChecked(true);
                } else {
                    setPreference("showTestNotification", "no", SettingsActivity.this);
                    notificationSwitch.setChecked(false);
                }
            }
        });


        // The stored text is the question count, not the seek position. For example, "12" shows 12
        // and sets the position to 7. The value is parsed as an integer, and the listener at the
        // end writes it as digits.
        if (getPreference("dailyTestQue", SettingsActivity.this) != null) {
            int testNo = Integer.parseInt(getPreference("dailyTestQue", SettingsActivity.this));
            testQueNumber.setText("" + testNo);
            dailyTestSeek.setProgress(testNo - 5);
        } else {
            // Default of 5 questions, which is seek position 0.
            int def = 5;
            testQueNumber.setText("" + def);
            dailyTestSeek.setProgress(0);
        }


        // The same file names serve as preference values and as asset names for Typeface loading.
        // A stored name matching no button leaves the group unchecked. A missing value selects
        // Calibri.
        if (getPreference("fontstyle", SettingsActivity.this) != null) {

            String savedfontstyle = getPreference("fontstyle", SettingsActivity.this);
            if (savedfontstyle.equals("arial.ttf")) {
                fontArialButton.setChecked(true);
            } else if (savedfontstyle.equals("calibril.ttf")) {
                fontCalibriButton.setChecked(true);
            } else if (savedfontstyle.equals("times.ttf")) {
                fontTimesButton.setChecked(true);
            } else if (savedfontstyle.equals("verdana.ttf")) {
                fontVerdanaButton.setChecked(true);
            }
        } else {
            fontCalibriButton.setChecked(true);
        }

        // Quiz text font follows the same rules as the main font, under its own key.
        if (getPreference("quizfontstyle", SettingsActivity.this) != null) {

            String savedquizfontstyle = getPreference("quizfontstyle", SettingsActivity.this);
            if (savedquizfontstyle.equals("arial.ttf")) {
                quizArialButton.setChecked(true);
            } else if (savedquizfontstyle.equals("calibril.ttf")) {
                quizCalibriButton.setChecked(true);
            } else if (savedquizfontstyle.equals("times.ttf")) {
                quizTimesButton.setChecked(true);
            } else if (savedquizfontstyle.equals("verdana.ttf")) {
                quizVerdanaButton.setChecked(true);
            }
        } else {
            quizCalibriButton.setChecked(true);
        }
        // Each typeface is loaded once and shared by the matching button in both groups, so every
        // option is shown in its own font.
        Typeface arialTypeFace = Typeface.createFromAsset(getAssets(), "arial.ttf");
        fontArialButton.setText("Arial");
        fontArialButton.setTypeface(arialTypeFace);
        quizArialButton.setText("Arial");
        quizArialButton.setTypeface(arialTypeFace);

        Typeface calibriTypeFace = Typeface.createFromAsset(getAssets(), "calibril.ttf");
        fontCalibriButton.setText("Calibril");
        fontCalibriButton.setTypeface(calibriTypeFace);
        quizCalibriButton.setText("Calibril");
        quizCalibriButton.setTypeface(calibriTypeFace);

        Typeface timesTypeFace = Typeface.createFromAsset(getAssets(), "times.ttf");
        fontTimesButton.setText("Times New Romen");
        fontTimesButton.setTypeface(timesTypeFace);
        quizTimesButton.setText("Times New Romen");
        quizTimesButton.setTypeface(timesTypeFace);

        Typeface verdanaTypeFace = Typeface.createFromAsset(getAssets(), "verdana.ttf");
        fontVerdanaButton.setText("Verdana");
        fontVerdanaButton.setTypeface(verdanaTypeFace);
        quizVerdanaButton.setText("Verdana");
        quizVerdanaButton.setTypeface(verdanaTypeFace);

        fontStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads which button is checked rather than using checkedId, and it
                // saves the matching file name on every selection change.
                if (fontArialButton.isChecked()) {
                    setPreference("fontstyle", "arial.ttf", SettingsActivity.this);
                } else if (fontCalibriButton.isChecked()) {
                    setPreference("fontstyle", "calibril.ttf", SettingsActivity.this);
                } else if (fontTimesButton.isChecked()) {
                    setPreference("fontstyle", "times.ttf", SettingsActivity.this);
                } else if (fontVerdanaButton.isChecked()) {
                    setPreference("fontstyle", "verdana.ttf", SettingsActivity.this);
                }
            }
        });

        quizFontStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (quizArialButton.isChecked()) {
                    setPreference("quizfontstyle", "arial.ttf", SettingsActivity.this);
                } else if (quizCalibriButton.isChecked()) {
                    setPreference("quizfontstyle", "calibril.ttf", SettingsActivity.this);
                } else if (quizTimesButton.isChecked()) {
                    setPreference("quizfontstyle", "times.ttf", SettingsActivity.this);
                } else if (quizVerdanaButton.isChecked()) {
                    setPreference("quizfontstyle", "verdana.ttf", SettingsActivity.this);
                }
            }
        });

        // Positions 0 to 10 map to sizes 20 to 30. For example, position 4 is shown as 24, while
        // the raw 4 is stored under "fontsize".
        fontSizeSeek.setMax(10);
        fontSizeSeek.setProgress(fontPreferences.get(getApplicationContext(), "fontsize"));

        fontSizeIndicator.setText("" + (fontPreferences.get(getApplicationContext(), "fontsize") + 20));
        // The indicator is given fixed text, so it is rebuilt on every progress change below.
        fontSizeSeek.setIndicatorFormatter("" + (fontPreferences.get(getApplicationContext(), "fontsize") + 20));

        fontSizeSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {
                // Saves on every intermediate value while dragging, not only when the touch stops.
                fontPreferences.set(getApplicationContext(), "fontsize", value);
                fontSizeIndicator.setText("" + (value + 20));
                fontSizeSeek.setIndicatorPopupEnabled(true);
                fontSizeSeek.setIndicatorFormatter("" + (value + 20));
            }
        });

        // Quiz font size works like the main font size: positions 0 to 10 are stored under
        // "quizfontsize" and shown as 20 to 30.
        quizFontSizeSeek.setMax(10);
        quizFontSizeSeek.setProgress(fontPreferences.get(getApplicationContext(), "quizfontsize"));

        quizFontSizeIndicator.setText("" + (fontPreferences.get(getApplicationContext(), "quizfontsize") + 20));
        quizFontSizeSeek.setIndicatorFormatter("" + (fontPreferences.get(getApplicationContext(), "quizfontsize") + 20));


        quizFontSizeSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {
                fontPreferences.set(getApplicationContext(), "quizfontsize", value);
                quizFontSizeIndicator.setText("" + (value + 20));
                quizFontSizeSeek.setIndicatorPopupEnabled(true);
                quizFontSizeSeek.setIndicatorFormatter("" + (value + 20));
            }
        });

        // Maximum position 45 allows 5 to 50 questions.
        dailyTestSeek.setMax(45);
        // With no text value, the position and label come from the integer store's "dailyTestQue",
        // replacing the default set above. Otherwise the position was already restored from the
        // text value, and only the indicator is derived from it.
        if (getPreference("dailyTestQue", SettingsActivity.this) == null) {
            dailyTestSeek.setProgress(fontPreferences.get(getApplicationContext(), "dailyTestQue"));
            testQueNumber.setText("" + (fontPreferences.get(getApplicationContext(), "dailyTestQue") + 5));
            dailyTestSeek.setIndicatorFormatter("" + (fontPreferences.get(getApplicationContext(), "dailyTestQue") + 5));
        } else {
            dailyTestSeek.setIndicatorFormatter("" + (dailyTestSeek.getProgress() + 5));
        }

        dailyTestSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean b) {
                // Both stores are written together so they agree. For example, position 10 stores
                // 10 as an integer and "15" as text.
                fontPreferences.set(getApplicationContext(), "dailyTestQue", value);
                setPreference("dailyTestQue", "" + (value + 5), SettingsActivity.this);
                testQueNumber.setText("" + (value + 5));
                dailyTestSeek.setIndicatorPopupEnabled(true);
                dailyTestSeek.setIndicatorFormatter("" + (value + 5));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
            }
        });

    }
}
