/*
 * Shows the BMI result that BMI passes in and lets the user share it as an image. onCreate reads
 * the extras keyed "a", "b", "b1", "c" and "d", fills the text views and picks an illustration by
 * category. The share icon calls shareBmi, which renders shareLayout into a bitmap, saves it as a
 * JPEG in app-specific external storage and offers it through a FileProvider URI in a share
 * chooser. The info button and the ad check in onResume work the same way as in BMI.
 */
package com.ixvemex.smarttools.bmi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.ixvemex.smarttools.cash_tally.Webview_Activity;

import java.io.File;
import java.io.FileOutputStream;

public class Bmirange extends AppCompatActivity {
    PrefsHelper settings;
    /**
     * Set in onCreate and read by the share path, so shareBmi and the permission callback rely on
     * onCreate having run.
     */
    LinearLayout shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy that has no checks enabled, replacing whatever policy the process
        // had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_bmi_lay1);

        getSupportActionBar().setTitle("உங்கள் BMI அளவு");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settings = new PrefsHelper();

        String purads = new PreferenceHelper().getString(Bmirange.this, "pur_ads");
        if ((!purads.equals("yes"))) {
        } 
        TextView result = (TextView) findViewById(R.id.range);
        TextView weight_txt = (TextView) findViewById(R.id.weight);
        TextView height_txt = (TextView) findViewById(R.id.height);
        TextView catView = (TextView) findViewById(R.id.categories);
        TextView descView = (TextView) findViewById(R.id.tcategories);


        // TYPE_NULL keeps the soft keyboard from editing these result views.
        weight_txt.setInputType(InputType.TYPE_NULL);  
        height_txt.setInputType(InputType.TYPE_NULL);
        result.setInputType(InputType.TYPE_NULL);
        catView.setInputType(InputType.TYPE_NULL);


        // getExtras() must be non-null, so this activity expects the extras that BMI puts in;
        // category must also be non-null, because contains is called on it below.
        String bmi = this.getIntent().getExtras().getString("a");
        String category = this.getIntent().getExtras().getString("b");

        catView.setText(category);
        catView.setCursorVisible(false);

        result.setText(" - "+bmi);
        descView.setText(this.getIntent().getExtras().getString("b1"));

        ImageView imgdata = (ImageView) findViewById(R.id.imgdata);

        // Matching uses contains on the English category names that BMI sends; a value that
        // matches none leaves whatever image the layout defines.
        if(category.contains("Underweight")){
            imgdata.setImageResource(R.drawable.ic_underweight);
        } else if(category.contains("Normal")){
            imgdata.setImageResource(R.drawable.ic_normalweight);
        } else if(category.contains("Overweight")){
            imgdata.setImageResource(R.drawable.ic_overweight);
        } else if(category.contains("Obese")){
            imgdata.setImageResource(R.drawable.ic_opacity);
        }

        weight_txt.setText(" - " + getIntent().getExtras().getString("c") + " kg "); // weight in kilograms
        height_txt.setText(" - " + getIntent().getExtras().getString("d") + " cm "); // height in centimetres

        // Listener for next button
        TextView nextbutt1 = (TextView) findViewById(R.id.nextbutt1);
        nextbutt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.putInt2(Bmirange.this, "Webview_Activity_add", 1);
                settings.putInt2(Bmirange.this, "share_show", 1);
                Intent intent = new Intent(Bmirange.this, Webview_Activity.class);
                intent.putExtra("title","BMI என்றால் என்ன");
                intent.putExtra("message","file:///android_asset/bmiunic.html");
                startActivity(intent);
            }

        });

        ImageView share_img = (ImageView) findViewById(R.id.share_img);
        shareLayout = (LinearLayout) findViewById(R.id.share_lay);
        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBmi();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the event, returning to the BMI screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
	
	
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 153 triggers the share, and it goes ahead without examining
        // grantResults.
        if (requestCode == 153) {

            shareLayoutAsImage(shareLayout);
        }
    }
	

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        String purads = new PreferenceHelper().getString(Bmirange.this, "pur_ads");
        if ((purads.equals("yes"))) {
            ads_lay.setVisibility(View.GONE);
        }

      	
    }
	

    public void shareBmi() {
        shareLayoutAsImage(shareLayout);
    }

    public void shareLayoutAsImage(final LinearLayout layout) {
        // The 10 ms post runs the capture on the UI thread after already queued layout and drawing
        // work, so the view has its measured size.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bitmap matches the layout's current pixel size; ARGB_8888 uses 4 bytes per
                // pixel, so a 1080 x 1500 layout takes about 6.5 MB.
                Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(),
                        layout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                layout.draw(canvas);

                File imageFile = new File(
                        Environment.getExternalStorageDirectory()
                                .toString()
                );

                // The folder sits under the app-specific external files directory; mkdirs simply
                // returns false when it already exists.
                File folder = new File(Bmirange.this.getExternalFilesDir(null).toString() + "/Example/Tamil Calendar");

                folder.mkdirs();
                // Now create the name of the file
                imageFile = new File(folder, "Image" + "-" + "bmi" + ".jpg");
                // The file name is fixed, so each share replaces the previous image instead of
                // piling up files.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                try {
                    FileOutputStream outputStream = null;
                    outputStream = new FileOutputStream(imageFile);
                    int quality = 90;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality,
                            outputStream);
                    // The stream is flushed and closed before the URI is built so the receiving
                    // app reads a complete file; any exception here skips sharing and is only
                    // printed.
                    outputStream.flush();
                    outputStream.close();

                    // Reached only if the write succeeded; getUriForFile needs a provider whose
                    // authority equals the package name and whose paths include this folder.
                    if (imageFile.exists()) {
                        // A content URI of the app's FileProvider, which the receiving app may read.
                        Uri imageUri = FileProvider.getUriForFile(Bmirange.this, getPackageName(), imageFile);

                        Intent shareIntent = new Intent();
                        // The read grant lets whichever app the user picks in the chooser open the
                        // content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                imageUri);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                "Example ஆங்கிலம் - தமிழ் அகராதி");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "உங்களின் உடல் ஆரோக்கியத்தை BMI முறையில் எளிதாக  கணக்கிட மற்றும் தமிழ் அகராதி பற்றிய தகவல்களை இலவசமாக பெற கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்"
                                        + "\n" + "https://share.example/bmi");
                        startActivity(Intent.createChooser(shareIntent,
                                "Share"));

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }, 10);
    }
}
