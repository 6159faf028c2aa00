/*
 * Builds an electricity bill from values saved earlier in preferences: units used, connected load,
 * service type and a tariff position from 1 to 10. onCreate finds the views, rounds the units to
 * the nearest ten and dispatches to one computeTariff method. That method fills the shared charge
 * fields and then calls showResults, which writes them into the text views, so the views must be
 * looked up before any tariff runs. The share menu item draws the result layout into a JPEG in app
 * storage and offers it through the system share chooser.
 */
package com.ixvemex.smarttools.tneb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

public class EBresult_Activity extends AppCompatActivity {

    int fixedCharge = 0;/*fixed charges that will be added always*/
    int units = 0;/*units typed by user */
    float energyCharge = 0; /*charge after subsidy*/
    String totalText;
    float sumBeforeRounding = 0;
    int roundedUnits = 0; /*units typed by user rounded to nearest 10s */
    TextView serviceView, consumedView, actualChargeView, subsidyView,
            currentChargeView, fixedChargeView, taxView, totalView;
    /**
     * Integer total shown to the user; the tariff methods produce it with Math.round, or with an
     * int cast that truncates in the lower three bands of computeTariff1.
     */
    int totalAmount;
    float load = 0;
    LinearLayout shareLayout;
    CardView buttonCard;
    /**
     * Stays 0 unless a tariff sets it, so computeTariff1, which never assigns it, always adds 0
     * tax.
     */
    float tax = 0;
    float subsidy = 0, actualCharge = 0;
    /**
     * Tax as text-ready decimal, two places in most tariffs but zero places in two bands of
     * computeTariff8.
     */
    BigDecimal roundedTax;
    String serviceType;

    /*rounds the value to the given number of decimal places*/
    public static BigDecimal toScaledDecimal(float value, int scale) {
        // Going through Float.toString keeps the short decimal form, so 0.1f scales as 0.1 and not
        // as its longer binary expansion; 20.245f with scale 2 becomes 20.25 under half-up.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    Toolbar toolbar;
    PrefsHelper prefs;
    int pos;

    /*rounds to the nearest multiple of ten, halfway values round down*/
    private int roundToTen(int number) {
        // Integer division truncates, so 46 gives 40 here and roundedUp is 50; the result is
        // always a multiple of ten.
        int divisibleByTen = 10 * (number / 10);
        int roundedUp = divisibleByTen + 10;
        int roundedDown = divisibleByTen;
        // Only a strictly closer upper value wins: 46 gives 6 > 4 and returns 50, while 45 gives 5
        // > 5 false and returns 40, and 40 stays 40.
        if (number - roundedDown > roundedUp - number) {
            return roundedUp;
        } else {
            return roundedDown;
        }
    }
    /*share the image of the bill*/
    private void shareBill(){
        /*convert the layout to a bitmap*/
        Bitmap bitmap;

        // The bitmap takes the layout's current on-screen size, so sharing only makes sense once
        // the layout has been measured and drawn.
        bitmap = Bitmap.createBitmap(shareLayout.getWidth(), shareLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareLayout.draw(canvas);
        String path = this.getFilesDir().toString();
        String root = getExternalFilesDir(null).toString();
        File myDir = new File(root.toString()+ "/Brinoria/Dictionary/");
        myDir.mkdirs();
        String fname = "Image-bill.jpg";
        File file = new File(myDir, fname);
        // The same file name is reused on every share, so the previous image is removed first.
        if (file.exists()) file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90; the stream is flushed and closed before the file is handed to
            // another app.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            if (file.exists()) {

                // FileProvider turns the file into a content URI that other apps can read; the
                // authority string must be one the app declares for its provider.
                Uri imageUri = FileProvider.getUriForFile(this, "com.ixvemex",file);


                Intent shareIntent = new android.content.Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 TNEB Bill-\u0b90 \u0b95\u0ba3\u0b95\u0bcd\u0b95\u0bbf\u0b9f \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd 1 \u0b87\u0bb2\u0b9f\u0bcd\u0b9a\u0ba4\u0bcd\u0ba4\u0bbf\u0bb1\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bae\u0bbe\u0ba9 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2 \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0bbe\u0ba9 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bc6\u0bbe\u0bb1\u0bcd\u0b95\u0bb3\u0bcd (\u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd - \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd), \u0b9a\u0bb0\u0bb3\u0bae\u0bbe\u0b95 \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd \u0baa\u0bc7\u0b9a \u0b89\u0ba4\u0bb5\u0bc1\u0bae\u0bcd \u0b85\u0bb1\u0bcd\u0baa\u0bc1\u0ba4\u0bae\u0bbe\u0ba9 Offline \u0b9a\u0bc1\u0b9f\u0bb0\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd:- \nhttps://share.example/dictionary");
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        } catch (Exception e) {
            // Any failure while writing or sharing is only printed, and no share sheet appears.
            System.out.println("exceptions" + e.getMessage());
        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);
        MenuItem itemEdit = menu.findItem(R.id.action_edit);
        // The menu resource also holds an edit item that this screen never uses, so it is hidden.
        itemEdit.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes this screen directly instead of passing the key on.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            shareBill();
        }

        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen as well.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog);
        // A builder with nothing enabled yields an empty VM policy, replacing any VM policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        prefs = new PrefsHelper();
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        AppBarLayout toolbar_lay = (AppBarLayout) findViewById(R.id.app_bar_lay);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("TNEB Bill Calculator");
        getSupportActionBar().setTitle("TNEB Bill Calculator");

        serviceView = (TextView) findViewById(R.id.servicetxt);
        consumedView = (TextView) findViewById(R.id.consumedtxt);
        actualChargeView = (TextView) findViewById(R.id.actualcurrentchargetxt);
        subsidyView = (TextView) findViewById(R.id.subsidytxt);
        currentChargeView = (TextView) findViewById(R.id.currentchargetxt);
        fixedChargeView = (TextView) findViewById(R.id.fixedtxt);
        taxView = (TextView) findViewById(R.id.taxtxt);
        totalView = (TextView) findViewById(R.id.totaltxt);
        buttonCard = (CardView) findViewById(R.id.but_card);
        buttonCard.setCardBackgroundColor(AppUtils.getTabColor(this));
        shareLayout = (LinearLayout)findViewById(R.id.sharelayout);
        // These two values are read but not shown on this screen.
        String what = prefs.getString2(EBresult_Activity.this, "EB_gettext");
        String howmuch = prefs.getString2(EBresult_Activity.this, "EB_gettext2");
        serviceType=prefs.getString2(EBresult_Activity.this,"EB_sertype");
        try
        {
            // If either parse throws, the field keeps its default; a bad unit string also skips
            // the load parse, leaving load at 0.
            units = Integer.parseInt(prefs.getString2(EBresult_Activity.this, "EB_getunits"));
            load = Float.parseFloat(prefs.getString2(EBresult_Activity.this, "EB_getload"));
        }
        catch(Exception e)
        {System.out.println("numeric exception"+e);

        }

        // Selects the tariff; any value outside 1 to 10 runs no calculation and never calls
        // showResults, so the views keep their layout text.
        pos = prefs.getInt2(EBresult_Activity.this, "EB_pos");
        roundedUnits = roundToTen(units);
        /* switcher methods to call tariff methods*/
        switch (pos) {
            case 1:
                computeTariff1();
                break;
            case 2:
                computeTariff2();
                break;
            case 3:
                computeTariff3();
                break;
            case 4:
                computeTariff4();
                break;
            case 5:
                computeTariff5();
                break;
            case 6:
                computeTariff6();
                break;
            case 7:
                computeTariff7();
                break;
            case 8:
                computeTariff8();
                break;
            case 9:
                computeTariff9();
                break;
            case 10:
                computeTariff10();
                break;
            default:
                break;
        }


        // The close button does the same as back: finish.
        findViewById(R.id.btnyes1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

    }

    private void onCloseClick(View view) {
        finish();
    }

    private void computeTariff1() {
        // Fixed charges depend on the band, and tax is never set here, so it stays 0.
        if (roundedUnits <= 100) {


            // Up to 100 units the subsidy equals the full charge, so energyCharge is 0; 100 units
            // gives 250 charged, 250 subsidised.
            actualCharge = (float) (roundedUnits * 2.5);
            subsidy = actualCharge;
            energyCharge = actualCharge - subsidy;
            fixedCharge = 0;
            roundedTax = toScaledDecimal(0, 2);

            // The int cast truncates here, unlike the Math.round used in the top band.
            totalAmount = (int) (energyCharge + fixedCharge + tax);
        } else if (roundedUnits > 101 && roundedUnits <= 200) {


            // Because roundedUnits is a multiple of ten, this band behaves like 110 to 200. For
            // 150 units: actual 375, subsidy 375 - 75 = 300, energy 75, plus fixed 20 gives 95.
            actualCharge = (float) (roundedUnits * 2.5);
            subsidy = (float) (actualCharge - (1.5 * (roundedUnits - 100)));
            energyCharge = actualCharge - subsidy;
            fixedCharge = 20;
            roundedTax = toScaledDecimal(0, 2);
            totalAmount = (int) (energyCharge + fixedCharge + tax);
        } else if (roundedUnits > 201 && roundedUnits <= 500) {


            // For 300 units: actual 500 + 300 = 800, subsidy 800 - 500 = 300, energy 500, total
            // with fixed 30 is 530.
            actualCharge = (float) (500 + (3 * (roundedUnits - 200)));
            subsidy = (float) (actualCharge - (200 + (3 * (roundedUnits - 200))));
            energyCharge = actualCharge - subsidy;
            fixedCharge = 30;
            roundedTax = toScaledDecimal(0, 2);
            totalAmount = (int) (energyCharge + fixedCharge + tax);
        } else if (roundedUnits > 500) {


            // For 600 units: actual 1980 + 660 = 2640, subsidy 2640 - 2390 = 250, energy 2390,
            // total with fixed 50 is 2440.
            actualCharge = (float) (1980 + ((roundedUnits - 500) * 6.6));
            subsidy = (float) (actualCharge - (1730 + ((roundedUnits - 500) * 6.6)));
            energyCharge = actualCharge - subsidy;
            fixedCharge = 50;
            roundedTax = toScaledDecimal(0, 2);
            totalAmount = Math.round(energyCharge + fixedCharge + tax);
        }
        showResults();

    }

    private void computeTariff2() {
        if (roundedUnits <= 100) {

            if (roundedUnits > 0 && roundedUnits <= 5) {
                actualCharge = 0;
                subsidy = 0;
                energyCharge = 0;
                // Fixed charge scales with the load and is truncated to an int, so load 1.5 gives
                // 210.
                fixedCharge = (int) (140 * load);
                tax = 7;
            } else {
                actualCharge = (roundedUnits) * 5;
                subsidy = 0;
                energyCharge = actualCharge - subsidy;
                fixedCharge = (int) (140 * load);
                tax = (energyCharge * 5 / 100) + 7;
            }
        } else {

            // For 200 units and load 2: actual 1610, fixed 280, tax 80.5 + 7 = 87.5, sum 1977.5
            // rounds to 1978.
            actualCharge = (float) ((roundedUnits) * 8.05);
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (140 * load);
            tax = (energyCharge * 5 / 100) + 7;
        }
        roundedTax = toScaledDecimal(tax, 2);
        // The assignment inside Math.round keeps the unrounded sum in sumBeforeRounding while
        // totalAmount gets the rounded value.
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void showResults(){
        // totalAmount is an int, so ".0" is appended below to show it in the same style as the
        // float fields.
        totalText = String.valueOf(totalAmount);
        String consumedText = Integer.toString(roundedUnits);
        // Float.toString shows the raw float, so values such as 747.5 appear with their fraction
        // and whole values as 575.0.
        String currentchargeText = Float.toString(actualCharge);
        String subsidyText = Float.toString(subsidy);
        String actualenergychargeText = Float.toString(energyCharge);
        String fixedChargeText = Integer.toString(fixedCharge);
        String taxValueText = String.valueOf(roundedTax);
        serviceView.setText(serviceType);
        consumedView.setText(consumedText);
        actualChargeView.setText(currentchargeText);
        subsidyView.setText(subsidyText);
        currentChargeView.setText(actualenergychargeText);
        fixedChargeView.setText(fixedChargeText);
        taxView.setText(taxValueText);
        totalView.setText(totalText + ".0");
    }
    private void computeTariff3() {
        if (roundedUnits > 0 && roundedUnits <= 5) {
            actualCharge = 0;
            subsidy = 0;
            energyCharge = 0;
            // Unlike most tariffs, the fixed charge here is a flat 120 and does not depend on
            // load.
            fixedCharge = 120;
            tax = 0;
        } else {
            actualCharge = (float) (4.6 * (roundedUnits));
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = 120;
            // Tax is 5 percent with no flat part; 100 units gives 460 actual, 23 tax, total 603.
            tax = (actualCharge * 5 / 100);
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void computeTariff4() {
        // This test starts at 0, so zero units take the flat-tax branch here, while tariffs
        // testing > 0 send zero to the rate branch.
        if (roundedUnits >= 0 && roundedUnits<= 5) {
            actualCharge = 0;
            subsidy = 0;
            energyCharge = 0;
            fixedCharge = (int) (120 * load);
            tax = 6;
        } else {
            // For 100 units and load 1: actual 575, fixed 120, tax 28.75 + 6 = 34.75, sum 729.75
            // rounds to 730.
            actualCharge = (float) ((roundedUnits) * 5.75);
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (120 * load);
            tax = (energyCharge * 5 / 100) + 6;
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void computeTariff5() {
        if (roundedUnits > 0 && roundedUnits <= 5) {
            actualCharge = 0;
            subsidy = 0;
            energyCharge = 0;
            fixedCharge = (int) (120 * load);
            tax = 6;
        } else {
            // Same structure as computeTariff4, with a rate of 7.5 per unit.
            actualCharge = (float) ((roundedUnits) * 7.5);
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (120 * load);
            tax = (energyCharge * 5 / 100) + 6;
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void computeTariff6() {
        if (roundedUnits <= 120) {
            if (roundedUnits > 0 && roundedUnits <= 5) {
                actualCharge = 0;
                subsidy = 0;
                energyCharge = 0;
                fixedCharge = (int) (120 * load);
                tax = 6;
            } else {
                actualCharge = (float) ((roundedUnits) * 5.75);
                // The subsidy is whatever brings the energy charge down to 2.85 per unit; 100
                // units gives 575 actual, 285 energy, tax 20.25, total with load 1 of 425.
                subsidy = (float) (actualCharge - ((roundedUnits) * 2.85));
                energyCharge = actualCharge - subsidy;
                fixedCharge = (int) (120 * load);
                tax = (energyCharge * 5 / 100) + 6;
            }
        } else {
            actualCharge = (float) ((roundedUnits) * 5.75);
            // Above 120 units a flat 348 is subtracted instead, so 130 units gives 747.5 actual
            // and 399.5 energy.
            subsidy = (float) 348;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (120 * load);
            tax = (energyCharge * 5 / 100) + 6;
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void computeTariff7() {
        if (roundedUnits <= 500) {
            if (roundedUnits > 0 && roundedUnits <= 5) {
                actualCharge = 0;
                // subsidy is not assigned in this branch, so it keeps its prior value, 0 on a
                // fresh screen.
                energyCharge = actualCharge;
                fixedCharge = (int) (40 * load);
                tax = 2;
            } else {
                actualCharge = (roundedUnits) * 4;
                subsidy = 0;

                energyCharge = actualCharge - subsidy;
                fixedCharge = (int) (40 * load);
                // Tax here is taken on actualCharge, not on energyCharge; the two are equal since
                // subsidy is 0.
                tax = ((actualCharge * 5) / 100) + 2;
            }
        } else {
            // Above 500 units the first 500 are priced at 4 each (2000) and the rest at 4.6, so
            // 600 units gives 2460 and tax 125.
            actualCharge = (float) ((roundedUnits - 500) * 4.6 + 2000);
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (40 * load);
            tax = ((actualCharge * 5) / 100) + 2;
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }


    private void computeTariff8() {
        if (roundedUnits <= 750) {
            if (roundedUnits >= 0 && roundedUnits <= 5) {
                actualCharge = 0;
                // Up to 750 units the subsidy is set to cover both the fixed charge and the energy
                // charge, so the total comes out as 0.
                subsidy = (int) (70 * load);
                energyCharge = actualCharge;
                fixedCharge = (int) (70 * load);
                tax = 0;
                roundedTax = toScaledDecimal(tax, 2);
                totalAmount = Math.round(sumBeforeRounding = energyCharge + (fixedCharge - subsidy) + tax);
            } else if (roundedUnits > 5 && roundedUnits <= 500) {
                actualCharge = (float) ((roundedUnits) * 5.2);
                // For 300 units and load 1: actual 1560, subsidy 70 + 1560 = 1630, and 1560 + (70
                // - 1630) rounds to 0.
                subsidy = (int) (70 * load) + actualCharge;
                energyCharge = actualCharge;
                fixedCharge = (int) (70 * load);
                tax = 0;
                roundedTax = toScaledDecimal(tax, 0);
                totalAmount = Math.round(sumBeforeRounding = energyCharge + (fixedCharge - subsidy) + tax);
            } else {
                // The first 500 units cost 5.2 each (2600) and the rest 5.75; the subsidy repeats
                // this same amount plus the fixed charge.
                actualCharge = (float) ((500 * 5.2) + ((roundedUnits - 500) * 5.75));
                subsidy = ((int) (70 * load)) + (float) ((500 * 5.2) + ((roundedUnits - 500) * 5.75));
                fixedCharge = (int) (70 * load);
                energyCharge = actualCharge;
                tax = 0;
                roundedTax = toScaledDecimal(tax, 0);
                totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge - subsidy + tax);
            }

        } else if (roundedUnits <= 1000) {
            actualCharge = (float) (2600 + ((roundedUnits - 500) * 5.75));
            // Each band's subsidy base is the previous band's end value: 750 units gives 4037.5,
            // equal to the actual charge, so energy starts at 0. For 800 units and load 1: actual
            // 4325, subsidy 4210, energy 115, tax 9.25, total 194.
            subsidy = (float) (4037.5 + ((roundedUnits - 750) * 3.45));
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (70 * load);
            tax = (float) ((energyCharge * 5 / 100) + 3.5);
            roundedTax = toScaledDecimal(tax, 2);
            totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        } else if (roundedUnits <= 1500) {
            actualCharge = (float) (2600 + ((roundedUnits - 500) * 5.75));
            // 4900 equals the previous band at 1000 units (4037.5 + 250 × 3.45), so the subsidy
            // has no jump at the boundary.
            subsidy = (float) (4900 + ((roundedUnits - 1000) * 2.3));
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (70 * load);
            tax = (float) ((energyCharge * 5 / 100) + 3.5);
            roundedTax = toScaledDecimal(tax, 2);
            totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        } else {
            actualCharge = (float) (2600 + ((roundedUnits - 500) * 5.75));
            // 6050 equals the previous band at 1500 units (4900 + 500 × 2.3).
            subsidy = (float) (6050 + ((roundedUnits - 1500) * 1.15));
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (70 * load);
            tax = (float) ((energyCharge * 5 / 100) + 3.5);
            roundedTax = toScaledDecimal(tax, 2);
            totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        }
        showResults();
    }

    private void computeTariff9() {
        if (roundedUnits > 0 && roundedUnits <= 5) {
            actualCharge = 0;
            subsidy = 0;
            energyCharge = 0;
            fixedCharge = (int) (70 * load);
            tax = (float) (3.5);
        } else {
            // For 100 units and load 1: actual 635, fixed 70, tax 31.75 + 3.5 = 35.25, sum 740.25
            // rounds to 740.
            actualCharge = (float) ((roundedUnits) * 6.35);
            subsidy = 0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (70 * load);
            tax = (float) ((energyCharge * 5 / 100) + 3.5);
        }
        roundedTax = toScaledDecimal(tax, 2);
        totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        showResults();
    }

    private void computeTariff10() {
        if (roundedUnits > 0 && roundedUnits <= 5) {
            actualCharge = 0;
            subsidy =0;
            energyCharge = 0;
            fixedCharge = (int) (690 * load);
            tax = (float) (34.5);
            roundedTax = toScaledDecimal(tax, 2);
            totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        } else {
            // 12 per unit with fixed 690 per load unit; 100 units and load 1 gives 1200 + 690 +
            // 94.5 = 1984.5, which rounds to 1985.
            actualCharge = (float) ((roundedUnits) * 12);
            subsidy =0;
            energyCharge = actualCharge - subsidy;
            fixedCharge = (int) (690 * load);
            tax = (float) ((energyCharge * 5 / 100) + 34.5);
            roundedTax = toScaledDecimal(tax, 2);
            totalAmount = Math.round(sumBeforeRounding = energyCharge + fixedCharge + tax);
        }
        showResults();
    }

}
