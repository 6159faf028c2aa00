/*
 * Runs a GST calculator screen that splits tax on a purchase amount into two equal SGST and CGST
 * halves, shows the result as an HTML table and can share that table as a PDF. A click on the
 * calculate button reads the amount, the rate chosen in the spinner (or a typed custom rate) and
 * the exclusive or inclusive mode from the radio group, then builds the table and hands it to
 * showResult. showResult inflates a result panel with a WebView and three controls: two re-render
 * the table with the GST total rounded, and one starts sharePdf. sharePdf prints the WebView into
 * a timestamped file from createPdfFile and getOutputDirectory, then sends it through a share
 * chooser. Any edit to an input clears the panel, so a shown table always matches the current
 * inputs.
 */
package com.ixvemex.smarttools.intrest_cal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.print.PrintDocumentAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.io.File;
import java.io.IOException;

public class GstCalulation extends AppCompatActivity {
    //*******GST
    EditText principalField, customGstField;
    RadioGroup gstTypeGroup;
    Button calculateButton;
    RelativeLayout resultLayout, customGstLayout;
    WebView resultWebView;
    // Spinner
    Spinner gstRateSpinner;
    /**
     * Spinner labels, where the index is the position the calculate handler switches on: 0 is the
     * prompt and is rejected, 1 to 6 are the fixed rates 0.25, 3, 5, 12, 18 and 28 percent, and 7
     * opens the custom-rate field. The labels are display text only; the rates used in the
     * arithmetic are written into each branch, so changing a label here does not change the math.
     */
    String[] gstRates = {"Select GST Rate", "GST 0.25%", "GST 3%", "GST 5%", "GST 12%", "GST 18%", "GST 28%", "Custom GST Rate"};
    /**
     * 1 means the entered amount excludes GST, so tax is added on top; 2 means it already includes
     * GST, so tax is taken out of it. The radio listener sets it, and the calculate handler reads
     * it to pick the formula and the table layout passed to showResult.
     */
    int gstMode = 1;
    /**
     * Bound again on every showResult call, from the panel that call inflates, so they point only
     * at the panel currently on screen.
     */
    Button paiseButton, rupeesButton;
    /**
     * Set only by showResult; sharePdf disables it while a PDF job runs and enables it again when
     * the job ends or fails.
     */
    ImageView shareImage;
    ScrollView scrollView;
    /**
     * Set by createPdfFile and read later by the share callback to rebuild the same file name, so
     * the two must run for the same job without another createPdfFile call in between.
     */
    long timestamp;

    public GstCalulation() {
        new PreferenceHelper();
    }

    /**
     * Makes an empty target file named from the current millisecond time, for example
     * GST_1700000000000.pdf, inside the folder from getOutputDirectory. The same timestamp stays
     * in the field for the share step.
     */
    private File createPdfFile() throws IOException {
        timestamp = System.currentTimeMillis();
        String fileName = "GST_" + timestamp + ".pdf";
        File dir = getOutputDirectory();
        System.out.println("dir==" + dir);
        File pdfFile = new File(dir, fileName);
        // Check if the file already exists
        if (pdfFile.exists()) {
            pdfFile.delete();
        }

        // An IOException here propagates to sharePdf, whose catch block closes the progress dialog
        // and makes the share icon clickable again.
        pdfFile.createNewFile();

        return pdfFile;
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gst_calulation);
        // Full-screen window with the action bar hidden; the layout supplies its own back arrow.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        principalField = findViewById(R.id.e_principal_gst);
        customGstField = findViewById(R.id.custom_gst);
        gstTypeGroup = findViewById(R.id.radio_gst);
        calculateButton = findViewById(R.id.calculate_gst);
        customGstLayout = findViewById(R.id.rel_gst);
        scrollView = findViewById(R.id.scroll);
        resultLayout = findViewById(R.id.result_relative);
        findViewById(R.id.imgbackarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //********GST-LINE START
        gstTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the mode clears any shown result, because the panel's rounding buttons
                // keep using the mode that was captured when the table was built.
                if (checkedId == R.id.gst_exclude) {
                    gstMode = 1;
                    resultLayout.removeAllViews();
                } else if (checkedId == R.id.gst_include) {
                    gstMode = 2;
                    resultLayout.removeAllViews();
                }
            }
        });
        // Each keystroke in the amount removes the result panel, so the rounding buttons, which
        // re-read this field, are never shown under a changed amount.
        principalField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Edits to the custom rate also drop the shown result, since that result was computed from
        // the old rate.
        customGstField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        gstRateSpinner = (Spinner) findViewById(R.id.spinner_id_gst);
        // Simple spinner built on gstRates; selected positions line up with the indexes listed on
        // that array.
        ArrayAdapter<String> gstRatesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gstRates);
        gstRatesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gstRateSpinner.setAdapter(gstRatesAdapter);

        gstRateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 7 is "Custom GST Rate": the custom field appears and starts empty.
                if (position == 7) {
                    customGstLayout.setVisibility(View.VISIBLE);
                    customGstField.setText("");
                } else {
                    customGstLayout.setVisibility(View.GONE);
                    // The custom text is cleared even when the field is hidden, so a stale rate is
                    // not kept for the next time position 7 is chosen.
                    customGstField.setText("");
                    // The keyboard may still be open from typing a custom rate, so it is hidden as
                    // the field disappears.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(customGstField.getWindowToken(), 0);
                    }
                }
                // Any new spinner selection invalidates the shown table, as the rate behind it has
                // changed.
                resultLayout.removeAllViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The amount must not be a lone ".", must be 1 to 10 characters long and must
                // parse to more than 0.01; otherwise the else branch below asks for it. The length
                // cap keeps the amounts the float arithmetic below works with in a bounded range.
                if (!principalField.getText().toString().equals(".") && principalField.getText().toString().length() > 0 && principalField.getText().toString().length() < 11 && Float.parseFloat(principalField.getText().toString()) > 0.01) {
                    // Position 0 is the "Select GST Rate" prompt, so no calculation runs.
                    if (gstRateSpinner.getSelectedItemPosition() == 0) {
                        Toast.makeText(GstCalulation.this, "Please Select GST Rate", Toast.LENGTH_SHORT).show();
                    } else if (gstRateSpinner.getSelectedItemPosition() == 1) {
                        // Position 1, 0.25 percent, in exclusive mode.
                        if (gstMode == 1) {
                            // Tax added on top, for example 1000 at 0.25 percent gives 2.5; "Total
                            // Amount With GST" becomes 1002.50.
                            double gstVal = Float.parseFloat(principalField.getText().toString()) * 0.25 / 100;
                            // The GST total rounded to two decimals; this string feeds the
                            // SGST/CGST halves and also becomes the rate argument that
                            // showResult's rounding buttons start from.
                            String s = String.format("%.2f", gstVal);
                            float a = Float.parseFloat(s);
                            // SGST and CGST are each half of the rounded total, shown with three
                            // decimals, for example "2.50" gives 1.250 each.
                            float b = a / 2;
                            // Exclusive layout: purchase amount, both halves, total GST and amount
                            // plus GST.
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td><b>SGST</td><td><b>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            // Mode 1 tells showResult to use the exclusive table layout when a
                            // rounding button is pressed.
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // Tax taken out of an amount that includes it, as amount times rate
                            // over (100 plus rate); for example 1002.50 times 0.25 over 100.25
                            // gives 2.50.
                            double gstVal = Float.parseFloat(principalField.getText().toString()) * 0.25 / 100.25;
                            String s = String.format("%.2f", gstVal);
                            Float a = Float.valueOf(2);
                            // Half of the two-decimal GST string, so SGST and CGST add up to the
                            // shown total.
                            float b = Float.parseFloat(s) / 2;
                            // Prints the half value to standard output.
                            System.out.println("aaa ===== " + b);

                            // Inclusive layout adds an "Amount Without GST" row (amount minus
                            // GST), and the entered amount itself is shown as the total with GST.
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td><b>SGST</td><td><b>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            // Mode 2 makes the rounding buttons rebuild the inclusive layout.
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 2) {
                        // Holds the divisor 2 used to split the total into SGST and CGST.
                        Float a = Float.valueOf(2);
                        if (gstMode == 1) {
                            // Position 2, 3 percent exclusive: 500 gives 15.00 GST, 7.500 each
                            // half and 515.00 in total.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 3 / 100;
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td><b>SGST</td><td><b>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // 3 percent inclusive: 515 times 3 over 103 gives 15.00 GST and 500.00
                            // without GST.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 3 / (100 + 3);
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            System.out.println("aaa ===== " + b);

                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 3) {
                        Float a = Float.valueOf(2);
                        if (gstMode == 1) {
                            // Position 3, 5 percent exclusive: 200 gives 10.00 GST and 210.00 in
                            // total.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 5 / 100;
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // 5 percent inclusive: 210 times 5 over 105 gives 10.00 GST and 200.00
                            // without GST.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 5 / (100 + 5);
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            System.out.println("aaa ===== " + b);

                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 4) {
                        Float a = Float.valueOf(2);
                        if (gstMode == 1) {
                            // Position 4, 12 percent exclusive: 250 gives 30.00 GST, 15.000 each
                            // half and 280.00 in total.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 12 / 100;
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // 12 percent inclusive: 280 times 12 over 112 gives 30.00 GST and
                            // 250.00 without GST.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 12 / (100 + 12);
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 5) {
                        Float a = Float.valueOf(2);
                        if (gstMode == 1) {
                            // Position 5, 18 percent exclusive: 1000 gives 180.00 GST, 90.000 each
                            // half and 1180.00 in total.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 18 / 100;
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // 18 percent inclusive: 1180 times 18 over 118 gives 180.00 GST,
                            // 90.000 each half and 1000.00 without GST.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 18 / (100 + 18);
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 6) {
                        Float a = Float.valueOf(2);
                        if (gstMode == 1) {
                            // Position 6, 28 percent exclusive: 100 gives 28.00 GST and 128.00 in
                            // total.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 28 / 100;
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 1);
                        } else if (gstMode == 2) {
                            // 28 percent inclusive: 128 times 28 over 128 gives 28.00 GST and
                            // 100.00 without GST.
                            Float gstVal = Float.parseFloat(principalField.getText().toString()) * 28 / (100 + 28);
                            String s = String.format("%.2f", gstVal);
                            a = Float.valueOf(2);
                            float b = Float.parseFloat(s) / a;
                            String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", b) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                            html += "</table></body></html>";
                            showResult(html, s, 2);
                        }
                    } else if (gstRateSpinner.getSelectedItemPosition() == 7) {
                        // Position 7 needs a custom rate that is not a lone ".", not empty and
                        // above 0.01 percent; otherwise focus moves to that field with a prompt
                        // and nothing is shown.
                        if (customGstField.getText().toString().equals(".") || customGstField.getText().toString().length() <= 0 || !(Float.parseFloat(customGstField.getText().toString()) > 0.01)) {
                            customGstField.requestFocus();
                            Toast.makeText(GstCalulation.this, "Enter GST (%)", Toast.LENGTH_SHORT).show();
                        } else {
                            // The custom rate is parsed as a double and used in the same formulas
                            // as the fixed rates.
                            double a = Double.parseDouble(customGstField.getText().toString());
                            Float b = Float.valueOf(2);
                            if (gstMode == 1) {
                                // Custom exclusive: 200 at 7.5 percent gives 15.00 GST, 7.500 each
                                // half and 215.00 in total.
                                double gstVal = Double.parseDouble(principalField.getText().toString()) * a / 100;
                                String s = String.format("%.2f", gstVal);
                                b = Float.valueOf(2);
                                float q = Float.parseFloat(s) / b;
                                String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", q) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", q) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (gstVal + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                                html += "</table></body></html>";
                                showResult(html, s, 1);
                            } else if (gstMode == 2) {
                                // Custom inclusive: 215 times 7.5 over 107.5 gives 15.00 GST and
                                // 200.00 without GST.
                                double gstVal = Float.parseFloat(principalField.getText().toString()) * a / (100 + a);
                                String s = String.format("%.2f", gstVal);
                                b = Float.valueOf(2);
                                float q = Float.parseFloat(s) / b;
                                String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", q) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", q) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + String.format("%.2f", gstVal) + "</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - gstVal)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                                html += "</table></body></html>";
                                showResult(html, s, 2);
                            }
                        }
                    }
                } else {
                    // Reached when the amount check fails; the rate is not looked at.
                    principalField.requestFocus();
                    Toast.makeText(GstCalulation.this, "Enter the purchase amount", Toast.LENGTH_SHORT).show();
                }
                // Runs after every path above, valid or not, so the keyboard is always dismissed
                // after a calculate tap.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(customGstField.getWindowToken(), 0);
                }
            }
        });
        //********GST-LINE  END

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad container is hidden when the stored "pur_ads" preference reads "yes". This is
        // checked on every resume, so a change made while the screen was in the background takes
        // effect on return.
        LinearLayout adLay = (LinearLayout) findViewById(R.id.ads_lay);
        String pur = new PreferenceHelper().getString(GstCalulation.this, "pur_ads");


        if (pur.equals("yes")) {
            adLay.setVisibility(View.GONE);
        }

    }

    /**
     * Prints the currently shown result WebView to a PDF and opens a share chooser for it. It is
     * reachable only through the share icon that showResult wires, so resultWebView and shareImage
     * are always set by the time it runs.
     */
    public void sharePdf() {
        // Disabled so a second tap cannot start another PDF job while one is running. It is made
        // clickable again once the PDF step finishes or fails.
        shareImage.setClickable(false);
        // Created on the UI thread, so the delayed share step below also runs on the UI thread,
        // where starting an activity and touching views are allowed.
        final android.os.Handler handler = new android.os.Handler();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("PDF Generating...");
        progressDialog.setCancelable(false);
        // Not cancelable, so the dialog stays up until one of the outcomes below dismisses it.
        progressDialog.show();

        try {
            // Also sets the timestamp field that the finish callback uses to locate this same
            // file.
            File pdfFile = createPdfFile();
            // The adapter prints whatever the WebView shows at this moment, including a table
            // re-rendered by the rounding buttons.
            PrintDocumentAdapter printAdapter = resultWebView.createPrintDocumentAdapter();
            PdfPrinter printer = new PdfPrinter(getApplicationContext(), printAdapter, pdfFile);

            // The callbacks below handle the two outcomes; each one dismisses the dialog and makes
            // the share icon clickable again.
            printer.print(new PdfPrinter.PdfPrintListener() {
                @Override
                public void onPrintFinished() {
                    // Waits 500 ms before sharing, then builds and sends the share intent.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Installs a VM policy built with no checks, which replaces any policy
                            // set earlier in the process.
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            // Rebuilds the path createPdfFile used from the same base folder,
                            // subfolder and timestamp; if either naming scheme changes, the other
                            // must change with it or the file will not be found.
                            File pdfFile = new File(getExternalFilesDir(null).toString() + "/Vexora/InterestCalculator/GST_" + timestamp + ".pdf");
                            // The FileProvider authority is the package name, so the manifest's
                            // provider must be declared with that authority for this lookup to
                            // succeed.
                            Uri uri = FileProvider.getUriForFile(GstCalulation.this, getPackageName(), pdfFile);
                            System.out.println("pdfFile : " + pdfFile);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("application/pdf");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vexora ஆங்கிலம் - தமிழ் அகராதி");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "ஜிஎஸ்டி, ஈ.எம்.ஐ மற்றும் வட்டி கணக்கீடு குறித்த கூடுதல் விவரங்களையும் மற்றும் தமிழ் அகராதி பற்றிய(English to Tamil Dictionary) தகவல்களை இலவசமாக பெற கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்\n\nhttp://links.example/dictionary");
                            // The PDF goes out as a content URI; subject and text extras ride
                            // along for apps that show them.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(shareIntent, "Share Via"));
                            // Dismissed only after the chooser is started, so the dialog covers
                            // the whole print-and-share sequence.
                            progressDialog.dismiss();
                            shareImage.setClickable(true);
                        }
                    }, 500);


                }

                @Override
                public void onPrintFailed() {
                    // Print failure gives a short retry message; the empty file made by
                    // createPdfFile is left in place.
                    progressDialog.dismiss();
                    shareImage.setClickable(true);
                    Toast.makeText(GstCalulation.this, "Sorry please try again...", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("dir==" + e);
            // If the file cannot be created the job stops here, with no message beyond the log,
            // and the share icon is usable again.
            progressDialog.dismiss();
            shareImage.setClickable(true);
        }
    }

    /**
     * Shows a result table and wires its controls. rate is the GST total as a two-decimal string
     * and mode is 1 (exclusive) or 2 (inclusive); both are captured for the rounding buttons,
     * which read the amount field again when clicked.
     */
    public void showResult(String html, final String rate, final int mode) {
        // Only one result panel exists at a time; the previous one, with its WebView and buttons,
        // is thrown away.
        resultLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added to the result container, so each call builds a
        // fresh panel whose views replace the ones held in the fields.
        View layout = inflater.inflate(R.layout.share_print, null);
        resultLayout.addView(layout);
        resultWebView = (WebView) layout.findViewById(R.id.anspart);
        LinearLayout legendLayout = (LinearLayout) layout.findViewById(R.id.linear_button);
        shareImage = layout.findViewById(R.id.imgshare);
        // The row with the rounding buttons is made visible on each new result.
        legendLayout.setVisibility(View.VISIBLE);
        paiseButton = layout.findViewById(R.id.paise);
        rupeesButton = layout.findViewById(R.id.rupees);
        // The table needs no scripts, but JavaScript and the app cache are turned on for this
        // WebView.
        resultWebView.getSettings().setJavaScriptEnabled(true);
        resultWebView.setWebChromeClient(new WebChromeClient());
        resultWebView.getSettings().setAppCacheEnabled(true);
        resultWebView.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from following any link in the loaded page.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After the table renders, waits 100 ms and then scrolls so the view starts just
                // below the calculate button, bringing the result into sight.
                new Handler().postDelayed(new Runnable()  {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, calculateButton.getBottom());
                    }
                }, 100);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });
        // Loads the HTML string directly; the base URL only labels the page and no network access
        // is needed.
        resultWebView.loadDataWithBaseURL("same://ur/l/tat/does/not/work/gst", html, "text/html", "UTF-8", null);
        // Sharing always prints this panel's WebView, whichever table it is showing at the time.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePdf();
            }
        });
        paiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rounds the GST total to whole rupees with Math.round, where .5 goes up: "2.50"
                // becomes 3 and "180.40" becomes 180.
                int value = Math.round(Float.valueOf(Float.parseFloat(rate)));
                // The halves come from the rounded total, so 3 gives 1.500 each.
                float m = value / 2f;

                String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption>";
                if (mode == 1) {
                    // Exclusive table rebuilt with the whole-rupee total: amount 1000 with value 3
                    // shows 1003.00 as the total with GST.
                    html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + value + ".00</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (value + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                } else if (mode == 2) {
                    // Inclusive table rebuilt with the whole-rupee total: the amount stays as the
                    // total and "Amount Without GST" becomes amount minus value.
                    html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + value + ".00</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - value)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                }
                html += "</table></body></html>";
                resultWebView.loadDataWithBaseURL("same://ur/l/tat/does/not/work", html, "text/html", "utf-8", null);
            }
        });
        rupeesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Briefly loads a short placeholder page before the rebuilt table below replaces
                // it.
                resultWebView.loadDataWithBaseURL("same://ur/l/tat/does/fine/work/work", "data", "text/html", "utf-8", null);
                // Starts from the whole-rupee GST total, rounded half up the same way as the paise
                // button.
                int value = Math.round(Float.valueOf(Float.parseFloat(rate)));

                // Round the GST total to the nearest multiple of 5
                if (value % 5 != 0) {
                    // Only the last digit decides: 0 to 2 rounds down to the ten (183 gives 180),
                    // 3 to 4 rounds up to the five (184 gives 185), 5 to 7 rounds down to the five
                    // (187 gives 185), and 8 to 9 rounds up to the next ten (188 gives 190).
                    // Values ending in 0 or 5 are left as they are.
                    if (value % 10 < 3) {
                        value = value - value % 10;
                    } else if (value % 10 >= 3 && value % 10 < 5) {
                        value = value + (5 - value % 10);
                    } else if (value % 10 >= 8) {
                        if (value % 10 >= 8) {
                            value = value + (10 - value % 10);
                        }
                    } else {
                        // The 5-to-7 case: 186 minus (6 minus 5) gives 185.
                        value = value - (value % 10 - 5);
                    }
                }

                // The rounded total is split evenly, so 185 gives 92.500 for each of SGST and
                // CGST.
                float m = value / 2f;
                String html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption>";
                if (mode == 1) {
                    // Exclusive table with the rounded total: amount 1000 with value 180 shows
                    // 1180.00.
                    html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + value + ".00</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", (value + Float.parseFloat(principalField.getText().toString()))) + "</td></tr>";
                } else if (mode == 2) {
                    // Inclusive table with the rounded total; "Amount Without GST" is the entered
                    // amount minus the rounded value.
                    html = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;}</style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px<b>GST Calculation</caption><tr><td>Purchase Amount</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "<tr><td>SGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td>CGST</td><td>₹ " + String.format("%.3f", m) + "</td></tr><tr><td><b>Total GST</td><td><b>₹ " + value + ".00</td></tr><tr><td>Amount Without GST</td><td>₹ " + String.format("%.2f", (Float.parseFloat(principalField.getText().toString()) - value)) + "</td></tr><tr><td>Total Amount With GST</td><td>₹ " + String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr>";
                }
                html += "</table></body></html>";
                resultWebView.loadDataWithBaseURL("same://ur/l/tat/does/not/work", html, "text/html", "utf-8", null);
            }
        });
    }

    /**
     * Returns the PDF folder under the app's own external files directory, creating it if it is
     * missing; createPdfFile places each new file here.
     */
    public File getOutputDirectory() {

        File file;

        // The share callback in sharePdf builds the same base path and subfolder by hand, so the
        // two strings must stay in step.
        file = new File(getExternalFilesDir(null).toString() + "/Vexora/InterestCalculator" );
        System.out.println("dir==1" + file);

        // mkdirs creates any missing parent folders too; its boolean result is not checked, so a
        // failure shows up only when createPdfFile tries to create the file.
        if (!file.exists()) {
            file.mkdirs();

        }

        return file;

    }
}
