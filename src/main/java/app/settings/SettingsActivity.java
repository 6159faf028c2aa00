/*
 * Settings screen that loads saved choices into its widgets and writes each change back as it
 * happens. The notification toggle, the font style names and the daily test count are strings in
 * the default SharedPreferences, read and written through getPref and setPref. Font sizes and the
 * daily test seek position are ints held through PreferenceHelper. Each widget gets its stored
 * state before its change listener is attached, so loading never writes preferences. Seek
 * positions are offsets: font sizes show progress plus 20, and the daily test count shows progress
 * plus 5.
 */
package app.settings;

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
import com.ixvemex.abbreviation.Activities.MainActivity;

import app.prefs.PreferenceHelper;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class SettingsActivity extends AppCompatActivity {

    DiscreteSeekBar fontSizeSeek,quizFontSizeSeek,dailyTestSeek;
    TextView fontSizeIndicator,quizFontSizeIndicator,dailyTestIndicator;
    RadioGroup fontStyleGroup,quizFontStyleGroup;
    RadioButton fontStyle1,fontStyle2,fontStyle3,fontStyle4,quizStyle1,quizStyle2,quizStyle3,quizStyle4;
    Switch showNotificationSwitch;
    PreferenceHelper fontSizeStore;

    /**
     * Returns null when the key was never stored, which the callers below treat as "use the
     * default".
     */
    public static String getPref(String prefName, Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(prefName,null);
    }

    /**
     * commit writes to disk before returning, unlike apply, and every preference change on this
     * screen goes through it.
     */
    public static void setPref(String prefName,String prefValue,Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefName,prefValue);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_settings);
        // One helper instance backs all three int settings on this screen.
        fontSizeStore = new PreferenceHelper();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("SETTINGS");
        // Reports this screen under the name "Settings" through MainActivity.
        MainActivity.logScreenView(SettingsActivity.this,"Settings");

        fontSizeSeek = (DiscreteSeekBar)findViewById(R.id.font_size_seek);
        fontSizeIndicator = (TextView)findViewById(R.id.font_size_indicater);
        fontStyleGroup = (RadioGroup)findViewById(R.id.font_style_group);
        fontStyle1 = (RadioButton)findViewById(R.id.style1);
        fontStyle2 = (RadioButton)findViewById(R.id.style2);
        fontStyle3 = (RadioButton)findViewById(R.id.style3);
        fontStyle4 = (RadioButton)findViewById(R.id.style4);
        dailyTestSeek = (DiscreteSeekBar)findViewById(R.id.test_que_seek);
        dailyTestIndicator = (TextView)findViewById(R.id.test_que_no);

        quizFontSizeSeek = (DiscreteSeekBar)findViewById(R.id.quiz_font_size_seek);
        quizFontSizeIndicator = (TextView)findViewById(R.id.quiz_font_size_indicater);
        quizFontStyleGroup = (RadioGroup)findViewById(R.id.quiz_font_style_group);
        quizStyle1 = (RadioButton)findViewById(R.id.quiz_style1);
        quizStyle2 = (RadioButton)findViewById(R.id.quiz_style2);
        quizStyle3 = (RadioButton)findViewById(R.id.quiz_style3);
        quizStyle4 = (RadioButton)findViewById(R.id.quiz_style4);

        // switch1 is the toggle whose state is stored under showTestNotification.
        showNotificationSwitch = (Switch)findViewById(R.id.switch1);

        // A missing value shows the switch on. A stored value containing "no" turns it off, one
        // containing "yes" turns it on, and any other value leaves the switch as the layout set
        // it.
        if(getPref("showTestNotification",this)==null) showNotificationSwitch.setChecked(true);
        else{
            String showNotification = getPref("showTestNotification",this);
            if(showNotification.contains("no")) showNotificationSwitch.setChecked(false);
            else if(showNotification.contains("yes")) showNotificationSwitch.setChecked(true);
        }

        showNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Calling setChecked with the state the switch already has doesn't fire this
                // listener again, so these calls don't loop. The stored strings are exactly "yes"
                // and "no".
                if(isChecked==true){
                    setPref("showTestNotification","yes",SettingsActivity.this);
                    showNotificationSwitch.setChecked(true);
                }
                else{
                    setPref("showTestNotification","no",SettingsActivity.this);
                    showNotificationSwitch.setChecked(false);
                }
            }
        });

        // The string holds the shown count, so progress is that count minus 5. Example: "12" gives
        // indicator 12 and progress 7. A missing value shows 5 at progress 0. A non-numeric string
        // makes parseInt throw NumberFormatException.
        if(getPref("dailyTestQue",SettingsActivity.this)!=null){
            int value = Integer.parseInt(getPref("dailyTestQue",SettingsActivity.this));
            dailyTestIndicator.setText("" + value);
            dailyTestSeek.setProgress(value-5);
        }
        else {
            dailyTestIndicator.setText("" + 5);
            dailyTestSeek.setProgress(0);
        }

        // Maps the stored asset file name to its button. With no value, Calibril (the second
        // button) is checked. An unrecognised name leaves no button checked.
        if(getPref("fontstyle",this)!=null){
            String style = getPref("fontstyle",this);
            if(style.equals("arial.ttf")){
                fontStyle1.setChecked(true);
            }else if(style.equals("calibril.ttf")){
                fontStyle2.setChecked(true);
            }else if(style.equals("times.ttf")){
                fontStyle3.setChecked(true);
            }else if(style.equals("verdana.ttf")){
                fontStyle4.setChecked(true);
            }
        }
        else{
            fontStyle2.setChecked(true);
        }

        // Uses the same mapping and defaults as the main font style, applied to the quiz group.
        if(getPref("quizfontstyle",this)!=null){
            String style = getPref("quizfontstyle",this);
            if(style.equals("arial.ttf")){
                quizStyle1.setChecked(true);
            }else if(style.equals("calibril.ttf")){
                quizStyle2.setChecked(true);
            }else if(style.equals("times.ttf")){
                quizStyle3.setChecked(true);
            }else if(style.equals("verdana.ttf")){
                quizStyle4.setChecked(true);
            }
        }
        else{
            quizStyle2.setChecked(true);
        }

        // Each asset is loaded once and applied to the matching button in both groups, so each
        // label previews its own font.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "arial.ttf");
        fontStyle1.setText("Arial");fontStyle1.setTypeface(custom_font);
        quizStyle1.setText("Arial");quizStyle1.setTypeface(custom_font);
        custom_font = Typeface.createFromAsset(getAssets(), "calibril.ttf");
        fontStyle2.setText("Calibril");fontStyle2.setTypeface(custom_font);
        quizStyle2.setText("Calibril");quizStyle2.setTypeface(custom_font);
        custom_font = Typeface.createFromAsset(getAssets(), "times.ttf");
        fontStyle3.setText("Times New Romen");fontStyle3.setTypeface(custom_font);
        quizStyle3.setText("Times New Romen");quizStyle3.setTypeface(custom_font);
        custom_font = Typeface.createFromAsset(getAssets(), "verdana.ttf");
        fontStyle4.setText("Verdana");fontStyle4.setTypeface(custom_font);
        quizStyle4.setText("Verdana");quizStyle4.setTypeface(custom_font);

        fontStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Reads the button states rather than checkedId. The first checked button wins.
                if(fontStyle1.isChecked()){
                    setPref("fontstyle", "arial.ttf",SettingsActivity.this);
                }else if(fontStyle2.isChecked()){
                    setPref("fontstyle", "calibril.ttf",SettingsActivity.this);
                }else if(fontStyle3.isChecked()){
                    setPref("fontstyle", "times.ttf",SettingsActivity.this);
                }else if(fontStyle4.isChecked()){
                    setPref("fontstyle", "verdana.ttf",SettingsActivity.this);
                }
            }
        });

        // Follows the same first-checked-button rule as the main group, but writes the
        // quizfontstyle key.
        quizFontStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if(quizStyle1.isChecked()){
                    setPref("quizfontstyle", "arial.ttf",SettingsActivity.this);
                }else if(quizStyle2.isChecked()){
                    setPref("quizfontstyle", "calibril.ttf",SettingsActivity.this);
                }else if(quizStyle3.isChecked()){
                    setPref("quizfontstyle", "times.ttf",SettingsActivity.this);
                }else if(quizStyle4.isChecked()){
                    setPref("quizfontstyle", "verdana.ttf",SettingsActivity.this);
                }
            }
        });

        // Progress runs 0 to 10 and is shown as a size from 20 to 30. Example: a stored 4 shows
        // 24.
        fontSizeSeek.setMax(10);
        fontSizeSeek.setProgress(fontSizeStore.getInt(getApplicationContext(), "fontsize"));
        fontSizeIndicator.setText(""+(fontSizeStore.getInt(getApplicationContext(), "fontsize")+20));
        fontSizeSeek.setIndicatorFormatter("" + (fontSizeStore.getInt(getApplicationContext(), "fontsize")+20));
        fontSizeSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Stores the raw progress, not the shown size. The +20 is applied only for
                // display.
                fontSizeStore.setInt(getApplicationContext(), "fontsize", value);
                fontSizeIndicator.setText("" + (value+20));
                fontSizeSeek.setIndicatorPopupEnabled(true);
                fontSizeSeek.setIndicatorFormatter("" + (value+20));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Uses the same 0-to-10 scale, shown as 20 to 30, as the main size, but under the separate
        // quizfontsize key.
        quizFontSizeSeek.setMax(10);
        quizFontSizeSeek.setProgress(fontSizeStore.getInt(getApplicationContext(), "quizfontsize"));
        quizFontSizeIndicator.setText("" + (fontSizeStore.getInt(getApplicationContext(), "quizfontsize")+20));
        quizFontSizeSeek.setIndicatorFormatter("" + (fontSizeStore.getInt(getApplicationContext(), "quizfontsize")+20));
        quizFontSizeSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Stores the raw progress under quizfontsize, the same way the main size seek
                // stores its value.
                fontSizeStore.setInt(getApplicationContext(), "quizfontsize", value);
                quizFontSizeIndicator.setText("" + (value+20));
                quizFontSizeSeek.setIndicatorPopupEnabled(true);
                quizFontSizeSeek.setIndicatorFormatter("" + (value+20));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

        // Allows up to 45 steps above the start, so the highest shown count is 50. When no string
        // value exists, the seek position and shown count come from the PreferenceHelper int
        // instead, overriding the defaults set earlier. Otherwise the earlier position is kept and
        // only the formatter is set.
        dailyTestSeek.setMax(45);
        if(getPref("dailyTestQue",SettingsActivity.this)==null){
            dailyTestSeek.setProgress(fontSizeStore.getInt(getApplicationContext(), "dailyTestQue"));
            dailyTestIndicator.setText("" + (fontSizeStore.getInt(getApplicationContext(), "dailyTestQue")+5));
            dailyTestSeek.setIndicatorFormatter("" + (fontSizeStore.getInt(getApplicationContext(), "dailyTestQue")+5));
        }
        else {
            // In this branch the progress was already set from the string value, so the formatter
            // is derived from it. Example: progress 7 shows 12.
            dailyTestSeek.setIndicatorFormatter("" + (dailyTestSeek.getProgress()+5));
        }
        dailyTestSeek.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Writes both stores on every move: the int keeps the raw progress and the string
                // keeps the shown count. Example: progress 10 stores int 10 and string "15", and
                // shows 15.
                fontSizeStore.setInt(getApplicationContext(), "dailyTestQue", value);
                setPref("dailyTestQue", "" + (value+5), SettingsActivity.this);
                dailyTestIndicator.setText("" + (value+5));
                dailyTestSeek.setIndicatorPopupEnabled(true);
                dailyTestSeek.setIndicatorFormatter("" + (value+5));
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
