/*
 * Collects age, height in centimetres and weight from three fields, then on a button tap computes
 * body mass index, classifies it and passes the result to Bmirange. The click handler checks the
 * text, parses height and weight, converts centimetres to metres, calls calculateBmi and rounds to
 * two decimals before picking one of four categories. The results live in activity fields that
 * each tap overwrites. The options menu opens an info page in Webview_Activity, and onResume hides
 * the ad area once the purchase preference says so.
 */
package com.ixvemex.smarttools.bmi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.ixvemex.smarttools.cash_tally.Webview_Activity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BMI extends AppCompatActivity {
    PrefsHelper settings;
    String category;
    String categoryDescription;
    /**
     * Results of the latest calculation, overwritten on every successful tap; heightMeters holds
     * metres, not the centimetres typed in.
     */
    float bmiValue;
    float weight;
    float heightMeters;
    /**
     * At most two fraction digits with a dot separator whatever the device locale, so
     * Float.parseFloat can read the output back; 22.857 formats as "22.86" and 0.5 as ".5".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_bmi_lay);

        getSupportActionBar().setTitle("BMI கணக்கிட");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settings = new PrefsHelper();

        EditText age_txt = (EditText) findViewById(R.id.age_txt);
        EditText height_txt = (EditText) findViewById(R.id.height_txt);
        EditText weight_txt = (EditText) findViewById(R.id.weight_txt);

        weight_txt.setImeOptions(EditorInfo.IME_ACTION_DONE);

        TextView nextbutt1 = (TextView) findViewById(R.id.nextbutt1);

        nextbutt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String ageText = age_txt.getText().toString();
                String weightText = weight_txt.getText().toString();
                String heightText = height_txt.getText().toString();

                // Checks run in the order age, height, weight, and stop at the first failure. Only
                // the exact strings "", "0" and "." are rejected here; a height that parses to zero
                // is rejected below.
                if (ageText.isEmpty() || ageText.equals("0") || ageText.equals(".")) 
				{
                    AppUtils.showToast(BMI.this,"உங்களது வயதை உள்ளிடவும்");
                    return;
                } else if (heightText.isEmpty() || heightText.equals("0") || heightText.equals(".")) 
				{

                    AppUtils.showToast(BMI.this,"உங்களது உயரத்தை உள்ளிடவும்");
                    return;

                } else if (weightText.isEmpty() || weightText.equals("0") || weightText.equals(".")) 
				{

                    AppUtils.showToast(BMI.this,"உங்களது எடையை உள்ளிடவும்");
                    return;

                } else if (heightText.equals("") && weightText.equals("")) 
				{
                } 
				else 
				{
                    weight = Float.parseFloat(weightText);
                    // Height is typed in centimetres, so "175" becomes 1.75 metres.
                    heightMeters = Float.parseFloat(heightText) / 100;
                    // Text such as "0.0" or "00" passes the string checks but parses to zero, and
                    // dividing by its square in calculateBmi would give infinity.
                    if (heightMeters == 0) {
                        AppUtils.showToast(BMI.this,"உங்களது உயரத்தை உள்ளிடவும்");
                        return;
                    }
                    // Example: 70 kg at 1.75 m gives 70 / 3.0625 = 22.857.
                    bmiValue = calculateBmi(weight, heightMeters);

                    // Rounding comes after the BMI is computed, so the category below uses the
                    // two-decimal value, 22.86 in the example.
                    weight = Float.parseFloat(decimalFormat.format(weight));
                    heightMeters = Float.parseFloat(decimalFormat.format(heightMeters));
                    bmiValue = Float.parseFloat(decimalFormat.format(bmiValue));
                }

                // Upper bounds are exclusive and checked in order: 22.86 is Normal, while exactly
                // 24.9 falls into Overweight and exactly 29.9 into Obese.
                if (bmiValue < 18.5) 
				{
                    category = "Underweight";
                    categoryDescription = "( குறைந்த எடை )";
                } 
				else if (bmiValue < 24.9) 
				{
                    category = "Normal";
                    categoryDescription = "( இயல்பான எடை )";
                } 
				else if (bmiValue < 29.9) 
				{
                    category = "Overweight";
                    categoryDescription = "( அதிகமான எடை )";
                } 
				else
				{
                    category = "Obese";
                    categoryDescription = "( உடல் பருமன் )";
                }

                // Weight and height go out as the raw typed text, not the rounded fields, while
                // "a" carries the rounded BMI; Bmirange reads these keys back.
                Intent intent = new Intent(BMI.this, Bmirange.class);
                intent.putExtra("aa", ageText);
                intent.putExtra("c", weightText + "");
                intent.putExtra("d", heightText + "");
                intent.putExtra("a", bmiValue + "");
                intent.putExtra("b", category + "");
                intent.putExtra("b1", categoryDescription + "");
                startActivity(intent);


            }
        });
    }  

	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.info_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation closes the activity and still falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.action_info) {
            // Both preference flags are set to 1 before the info page opens, the same as
            // Bmirange's next button does.
            settings.putInt2(BMI.this, "Webview_Activity_add", 1);
            settings.putInt2(BMI.this, "share_show", 1);

            Intent intent = new Intent(this, Webview_Activity.class);
            intent.putExtra("title", "BMI என்றால் என்ன");
            intent.putExtra("message", "file:///android_asset/bmiunic.html");
            startActivity(intent);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        String purads = new PreferenceHelper().getString(BMI.this, "pur_ads");
        // Checked on every resume rather than once at creation; the ad area stays visible unless
        // the stored value is exactly "yes".
        if ((purads.equals("yes"))) {

            ads_lay.setVisibility(View.GONE);
        }
    }
	

    /**
     * Kilograms over metres squared; the click handler makes sure ht is not zero before calling
     * this.
     */
    public float calculateBmi(float wt, float ht) {
        return (wt / (ht * ht));
    }

}
