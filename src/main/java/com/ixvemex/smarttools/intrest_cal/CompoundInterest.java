/*
 * Computes compound interest from a principal, an annual rate, a duration in years or months and a
 * compounding interval, and shows a per-period table as HTML in a WebView that can be exported to
 * PDF and shared. onCreate wires up the inputs: the radio group picks years or months and swaps
 * the spinner's interval list, and each edit or selection clears the shown result so no table
 * stays up for changed inputs. The calculate button checks each field in turn, builds the table
 * and a summary in a StringBuilder, and passes the HTML to showResult, which inflates the result
 * view and stores its WebView and share icon in fields. sharePdf relies on those fields, so it can
 * only run once a result is shown. It prints the WebView into a file named with the timestamp that
 * createPdfFile stores, then rebuilds that same path to share the file.
 */
package com.ixvemex.smarttools.intrest_cal;

import android.app.ProgressDialog;
import android.content.Context;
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

public class CompoundInterest extends AppCompatActivity {

    EditText principalField;
    EditText interestField;
    EditText timeField;
    EditText customCompoundField;
    WebView resultWebView;
    ScrollView scrollView;
    RelativeLayout resultLayout;
    Button calculateButton;
    RadioGroup radioGroup;
    ImageView shareImage;
    /**
     * Duration unit chosen by the radio group: 1 means the time field holds years, 2 means months.
     * The calculate handler copies it and branches on it.
     */
    int timeMode = 1;
    /**
     * Set by createPdfFile and read again in sharePdf's finish callback to rebuild the PDF's file
     * name, so it must not change between creating the file and sharing it.
     */
    long fileTimestamp;
    /**
     * Toast text shown when the time field fails validation. The radio listener switches it
     * between years and months wording.
     */
    String timeHint = "Enter Number Of Years";
    /**
     * Label for the duration row in the result summary. It changes together with timeHint.
     */
    String timeLabel = "Number Of Years";

    public CompoundInterest() {
        // A PrefsHelper is created here and not kept in any field.
        new PrefsHelper();
    }

    /**
     * Names the file with the current millis, e.g. Compound_interest1700000000000.pdf, inside
     * getPdfDirectory. Any file with that name is deleted and an empty one created, so the print
     * step always writes to a fresh file. It also records the millis in fileTimestamp for
     * sharePdf.
     */
    private File createPdfFile() throws IOException {
        fileTimestamp = System.currentTimeMillis();
        String pdfFileName = "Compound_interest" + fileTimestamp + ".pdf";
        File pdfDirectory = getPdfDirectory();
        System.out.println("dir==" + pdfDirectory);
        File pdfFile = new File(pdfDirectory, pdfFileName);
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        pdfFile.createNewFile();
        return pdfFile;
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly. The back-arrow image calls this too, so both paths behave
        // the same.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, and the next lines hide the action bar, so the layout's own back
        // arrow is the in-screen way to leave.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_compound_interest);
        getSupportActionBar().hide();
        principalField = (EditText) findViewById(R.id.e_principal);
        interestField = (EditText) findViewById(R.id.e_intrest);
        timeField = (EditText) findViewById(R.id.e_time);
        customCompoundField = (EditText) findViewById(R.id.e_custom);
        calculateButton = (Button) findViewById(R.id.calculate);
        radioGroup = (RadioGroup) findViewById(R.id.radio_time);
        resultLayout = (RelativeLayout) findViewById(R.id.result_relative);
        scrollView = (ScrollView) findViewById(R.id.scroll);

        findViewById(R.id.imgbackarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final Spinner spinner = (Spinner) findViewById(R.id.spinner_id);
        // Index order matters: onItemSelected treats position 4 as "Custom Compound", and the
        // calculate handler compares these exact strings.
        String[] SpinnerList = new String[]{"Yearly", "Half Yearly", "Quarterly", "Monthly", "Custom Compound"};
        final ArrayAdapter adapter_spinner = new ArrayAdapter(this, android.R.layout.simple_spinner_item, SpinnerList);

        adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(adapter_spinner);

        // Switching units rebuilds the spinner list. Months mode drops "Custom Compound", so the
        // custom-count field is hidden and emptied in both branches, and the old result is
        // cleared.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_years) {
                    timeMode = 1;
                    customCompoundField.setText("");
                    customCompoundField.setVisibility(View.GONE);
                    timeField.setHint("Number of Years");
                    timeHint = "Enter Number Of Years";
                    timeLabel = "Number Of Years";
                    // Same five items as the initial list, so position 4 is still the custom
                    // option in years mode.
                    String[] SpinnerList = new String[]{"Yearly", "Half Yearly", "Quarterly", "Monthly", "Custom Compound"};
                    final ArrayAdapter adapter_spinner = new ArrayAdapter(CompoundInterest.this, android.R.layout.simple_spinner_item, SpinnerList);

                    adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spinner.setAdapter(adapter_spinner);
                    resultLayout.removeAllViews();
                } else if (checkedId == R.id.radio_months) {
                    timeMode = 2;
                    customCompoundField.setText("");
                    customCompoundField.setVisibility(View.GONE);
                    timeField.setHint("Number of Months");
                    timeHint = "Enter Number Of Months";
                    timeLabel = "Number Of Months";
                    // Only four items here, so position 4 never exists in months mode and the
                    // custom field stays hidden.
                    String[] SpinnerList = new String[]{"Yearly", "Half Yearly", "Quarterly", "Monthly"};
                    final ArrayAdapter adapter_spinner = new ArrayAdapter(CompoundInterest.this, android.R.layout.simple_spinner_item, SpinnerList);

                    adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    spinner.setAdapter(adapter_spinner);
                    resultLayout.removeAllViews();
                }
            }
        });

        // This watcher and the three that follow clear the result area on any keystroke, so the
        // table never shows figures for inputs that have since changed.
        principalField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        interestField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        timeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        customCompoundField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                resultLayout.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fires when the user picks an interval and when a new adapter resets the selection.
        // Either way the custom field is emptied and the result cleared.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 4 is "Custom Compound", only present in the years list; it shows the
                // field that takes the number of compounding terms per year.
                if (position == 4) {
                    customCompoundField.setVisibility(View.VISIBLE);
                    customCompoundField.setText("");
                } else {
                    customCompoundField.setVisibility(View.GONE);
                    customCompoundField.setText("");
                    // Leaving the custom option also dismisses the keyboard that may have been
                    // open for the custom field.
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(customCompoundField.getWindowToken(),
                                0);
                    }

                }
                resultLayout.removeAllViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Checks the fields in order and stops at the first bad one, focusing it and showing a
        // toast. Calculation runs only when status stays true.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean status = true;
                // The checks short-circuit, so parseFloat only runs once the text is non-blank and
                // not a lone ".". Limits: at most 10 characters and a value of at least 0.01. For
                // example "0.005" passes the length check but is rejected by the minimum.
                if (principalField.getText().toString().length() > 10 || principalField.getText().toString().trim().length() == 0 || principalField.getText().toString().equals(".") || Float.parseFloat(principalField.getText().toString()) < 0.01) {
                    status = false;
                    principalField.requestFocus();
                    Toast.makeText(CompoundInterest.this, "Enter Principal Amount", Toast.LENGTH_SHORT).show();
                } else if (interestField.getText().toString().length() > 5 || interestField.getText().toString().trim().length() == 0 || interestField.getText().toString().equals(".") || Float.parseFloat(interestField.getText().toString()) < 0.01) {
                    status = false;
                    interestField.requestFocus();
                    Toast.makeText(CompoundInterest.this, "Enter Annual Interest Rate in (%)", Toast.LENGTH_SHORT).show();
                } else if (timeField.getText().toString().length() > 3 || timeField.getText().toString().trim().length() == 0 || timeField.getText().toString().equals(".") || Float.parseFloat(timeField.getText().toString()) < 0.01) {
                    status = false;
                    timeField.requestFocus();
                    Toast.makeText(CompoundInterest.this, timeHint, Toast.LENGTH_SHORT).show();
                } else if (customCompoundField.getVisibility() == View.VISIBLE && (customCompoundField.getText().toString().length() > 2 || customCompoundField.getText().toString().trim().length() == 0 || customCompoundField.getText().toString().equals(".") || Float.parseFloat(customCompoundField.getText().toString()) < 0.01)) {
                    status = false;
                    customCompoundField.requestFocus();
                    Toast.makeText(CompoundInterest.this, "Enter Compound Time", Toast.LENGTH_SHORT).show();
                }
                if (status) {
                    // Boxed Float values. interest and time are reassigned below to the per-period
                    // rate and the number of terms.
                    Float principal = Float.parseFloat(principalField.getText().toString());
                    Float interest = Float.parseFloat(interestField.getText().toString());
                    Float time = Float.parseFloat(timeField.getText().toString());
                    float totalinterest = 0;

                    int timecondition = timeMode;
                    float timestep = 0.0f;
                    String interestcal = "";


                    // The annual rate is divided by the periods per year to get the per-period
                    // rate, e.g. 12% quarterly becomes 3%. timestep is the number of months per
                    // period and is used only in months mode. Years mode overwrites it, so the
                    // custom case leaves it at 0 here.
                    if (spinner.getSelectedItem().equals("Yearly")) {
                        timestep = 12;
                        interestcal = "Yearly Interest";
                    } else if (spinner.getSelectedItem().equals("Half Yearly")) {
                        interest = interest / 2;
                        timestep = 6;
                        interestcal = "Half Yearly Interest";
                    } else if (spinner.getSelectedItem().equals("Quarterly")) {
                        interest = interest / 4;
                        timestep = 3;
                        interestcal = "Quarterly Interest";
                    } else if (spinner.getSelectedItem().equals("Monthly")) {
                        interest = interest / 12;
                        timestep = 1;
                        interestcal = "Monthly Interest";
                    } else if (spinner.getSelectedItem().equals("Custom Compound")) {
                        interest = interest / Float.parseFloat(customCompoundField.getText().toString());
                        interestcal = "Custom Compound";
                    }

                    // Opens the HTML document: table styling, caption and the three column
                    // headers. The second header repeats the interval name.
                    StringBuilder display_text = new StringBuilder("<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}" +
                            "table, th, td {"
                            + "border: 2px solid #000000;"
                            + "border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;} </style></head> <body bgcolor=#ffffff><table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px><b>Compound Interest</caption>"
                            + "<tr><th>Compound Interval</th><th>" + interestcal + "<th>Principal Amount</th>"
                            + "</tr>");

                    // Months mode: one row per month, with interest added only on months that end
                    // a compounding period.
                    if (timecondition == 2) //months
                    {
                        int k = 1;
                        // change is the next month on which interest is due. It starts at one
                        // period length and moves forward by step each time it is reached.
                        float change = timestep;
                        float step = timestep;
                        float loanprinciple = principal;
                        float tempInterst = loanprinciple;
                        totalinterest = 0;
                        // Example: 1000 at 12% for 6 months, Quarterly gives a 3% rate and step 3.
                        // Months 1 and 2 show 0.00 interest. Month 3 shows 30.00 and 1030.00, and
                        // month 6 shows 30.90 and 1060.90. A fractional duration such as 6.5 stops
                        // after month 6.
                        while (k <= time) {
                            if (k == change) {
                                change = change + step;
                                // Compounds once at the per-period rate. tempInterst holds the
                                // balance after the last compounding, so the difference is this
                                // period's interest only.
                                loanprinciple = loanprinciple * ((interest / 100) + 1);
                                totalinterest = loanprinciple - principal;
                                display_text.append("<tr><td><b>" + k + "</b></td><td><b>\u20b9 " + String.format("%.2f", loanprinciple - tempInterst) + "</b></td><td><b>\u20b9 " + String.format("%.2f", loanprinciple) + "</b></td></tr>");
                                tempInterst = loanprinciple;
                            } else {
                                display_text.append("<tr><td>" + k + "</td><td>\u20b9 " + String.format("%.2f", 0.0) + "</td><td>\u20b9 " + String.format("%.2f", loanprinciple) + "</td></tr>");
                            }
                            k++;
                        }
                        // principal now holds the final balance for the "Total Principal" row. The
                        // initial amount is parsed again from the field for its own row.
                        principal = loanprinciple;
                    } else if (timecondition == 1) //years
                    {
                        int j = 1;
                        int k = 1;
                        int temp = 2;
                        if (spinner.getSelectedItem().equals("Yearly")) {
                            timestep = 1;
                        } else if (spinner.getSelectedItem().equals("Half Yearly")) {
                            timestep = 2;
                            // Example: 2 years Half Yearly gives timestep 2 and time 4 terms.
                            time = time * 2;
                        } else if (spinner.getSelectedItem().equals("Quarterly")) {
                            timestep = 4;
                            time = time * 4;
                        } else if (spinner.getSelectedItem().equals("Monthly")) {
                            timestep = 12;
                            time = time * 12;
                        } else if (spinner.getSelectedItem().equals("Custom Compound")) {
                            // Custom uses the entered count both as terms per year and as the
                            // divisor already applied to the rate, e.g. 3 terms at 9% gives 3% per
                            // term.
                            timestep = Float.parseFloat(customCompoundField.getText().toString());
                            time = time * timestep;
                        }

                        // Header for year 1. timestep is a float, so the text reads like "2.0
                        // Terms".
                        display_text.append("<tr><td colspan=3 bgcolor=#F0AF00 style=color:#FFFFFF;><b>Year " + j + " (" + timestep + " Terms)</td></tr>");

                        float loanprinciple = principal;
                        totalinterest = 0;
                        // delayprinciple is the balance before the current term, used to get that
                        // term's interest.
                        float delayprinciple = principal;
                        // Example: 1000 at 10% for 2 years Half Yearly, with 5% per term. k=1
                        // gives 50.00 and 1050.00, k=2 gives 52.50 and 1102.50, then the Year 2
                        // header. k=3 gives 1157.63 and k=4 gives 1215.51, so total interest is
                        // 215.51.
                        while (k <= time) {
                            loanprinciple = loanprinciple * ((interest / 100) + 1);
                            float interest_calculate = loanprinciple - delayprinciple;
                            totalinterest = loanprinciple - principal;
                            // j is the term number within the current year. Even terms get a grey
                            // background to stripe the rows.
                            if (j % 2 != 0) {
                                display_text.append("<tr><td>" + j + "</td><td>\u20b9 " + String.format("%.2f", interest_calculate) + "</td><td>\u20b9 " + String.format("%.2f", loanprinciple) + "</td></tr>");
                            } else {
                                display_text.append("<tr bgcolor=#d3d1d1><td>" + j + "</td><td>\u20b9 " + String.format("%.2f", interest_calculate) + "</td><td>\u20b9 " + String.format("%.2f", loanprinciple) + "</td></tr>");
                            }
                            delayprinciple = loanprinciple;
                            j++;
                            // A new year header goes after every timestep-th term except the last,
                            // so the table never ends on an empty year. j restarts at 1 and temp
                            // counts the next year.
                            if (k != time) {
                                if (k % timestep == 0) {
                                    display_text.append("<tr><td colspan=3 bgcolor=#F0AF00  style=color:#FFFFFF;><b>Year " + temp + " (" + timestep + " Terms)</td></tr>");
                                    j = 1;
                                    temp = temp + 1;

                                }
                            }
                            k++;
                        }
                        principal = loanprinciple;
                    }

                    // Summary rows: final balance, initial principal, total interest, the annual
                    // rate as entered (not divided), the duration as typed, and the interval name.
                    display_text.append("<tr><td colspan=2><b>Total Principal</td><td><b>\u20b9 " + String.format("%.2f", principal) + "</td></tr><tr><td colspan=2><b>Initial Principal</td><td><b>\u20b9 " +  String.format("%.2f", Float.parseFloat(principalField.getText().toString())) + "</td></tr><tr><td colspan=2><b>Total interest</td><td><b>\u20b9 " + String.format("%.2f", totalinterest) + "</td></tr><tr><td colspan=2><b>Annual Interest</td><td><b>" + String.format("%.2f", Float.parseFloat(interestField.getText().toString())) + " %</td></tr><tr><td colspan=2><b>" + timeLabel + "</td><td><b>" + timeField.getText().toString() + "</td></tr><tr><td colspan=2><b>Compound Interval</td><td><b>" + interestcal + "</td></tr>");

                    display_text.append("</table></body></html>");

                    // The keyboard is hidden after showing the result so the table is visible. The
                    // custom field's window token is used, which belongs to the same window as the
                    // other inputs.
                    showResult(display_text.toString());
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(customCompoundField.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad container is hidden when the stored "pur_ads" preference equals "yes". Otherwise
        // it keeps the visibility set by the layout.
        LinearLayout adsView = (LinearLayout) findViewById(R.id.ads_lay);
        if (new PreferenceHelper().getString(CompoundInterest.this, "pur_ads").equals("yes")) {
            adsView.setVisibility(View.GONE);
        }
    }

    public void sharePdf() {
        // The share icon is disabled while the PDF is generated so repeated taps do not start
        // parallel prints. It is re-enabled after the chooser is launched or when the PDF fails.
        shareImage.setClickable(false);
        // The Handler is created on the UI thread here, so the delayed share runnable below runs
        // on that thread.
        final Handler handler = new Handler();
        final ProgressDialog progressDialog = new ProgressDialog(CompoundInterest.this);
        progressDialog.setMessage("PDF Generating...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            // createPdfFile must run before the finish callback, because that callback rebuilds
            // the file path from the fileTimestamp set here.
            File file = createPdfFile();
            PrintDocumentAdapter printAdapter = null;

            // Prints the WebView currently in the result area. showResult must have run first,
            // since it sets resultWebView.
            printAdapter = resultWebView.createPrintDocumentAdapter();

            PdfPrinter pdfPrinter = new PdfPrinter(getApplicationContext(), printAdapter, file);
            pdfPrinter.print(new PdfPrinter.PdfPrintListener() {
                @Override
                public void onPrintFinished() {

                    // Waits 500 ms after the print finishes before sharing the file.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            //stuff that updates ui
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            // Same directory and name as getPdfDirectory and createPdfFile
                            // produce, rebuilt from fileTimestamp.
                            File pdfFile =
                                    new File(getExternalFilesDir(null).toString() + "/Brightleaf/InterestCalculator/Compound_interest" + fileTimestamp + ".pdf");
                            // The FileProvider authority is the package name, so the manifest's
                            // provider must declare that authority and cover this directory.
                            Uri uri = FileProvider.getUriForFile(CompoundInterest.this, getPackageName(), pdfFile);
                            System.out.println("pdfFile : " + pdfFile);

                            // Sends the PDF as a stream with a subject and message text through a
                            // chooser. The dialog is dismissed and the share icon re-enabled only
                            // after the chooser starts.
                            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                            intentShareFile.setType("application/pdf");

                            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Brightleaf ஆங்கிலம் - தமிழ் அகராதி");
                            intentShareFile.putExtra(Intent.EXTRA_TEXT, "\u0b9c\u0bbf\u0b8e\u0bb8\u0bcd\u0b9f\u0bbf, \u0b88.\u0b8e\u0bae\u0bcd.\u0b90 \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0bb5\u0b9f\u0bcd\u0b9f\u0bbf \u0b95\u0ba3\u0b95\u0bcd\u0b95\u0bc0\u0b9f\u0bc1 \u0b95\u0bc1\u0bb1\u0bbf\u0ba4\u0bcd\u0ba4 \u0b95\u0bc2\u0b9f\u0bc1\u0ba4\u0bb2\u0bcd \u0bb5\u0bbf\u0bb5\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0baa\u0bb1\u0bcd\u0bb1\u0bbf\u0baf(English to Tamil Dictionary) \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0baa\u0bc6\u0bb1 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd\n\nhttp://link.example/app");
                            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);

                            startActivity(Intent.createChooser(intentShareFile, "Share Via"));

                            progressDialog.dismiss();
                            shareImage.setClickable(true);
                        }
                    }, 500);
                }

                @Override
                public void onPrintFailed() {
                    // Dismisses the progress dialog and re-enables the share icon, so the user can
                    // tap to try again.
                    progressDialog.dismiss();
                    shareImage.setClickable(true);
                    Toast.makeText(CompoundInterest.this, "Sorry please try again...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (IOException exception) {
            exception.printStackTrace();
            System.out.println("dir==" + exception);
            // If the file cannot be created, no print starts, so the dialog and icon are reset
            // here instead.
            progressDialog.dismiss();
            shareImage.setClickable(true);
        }
    }

    /**
     * Replaces any earlier result with a freshly inflated share_print view. It also updates the
     * resultWebView and shareImage fields that sharePdf uses.
     */
    public void showResult(String value) {
        resultLayout.removeAllViews();
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.share_print, null);
        resultLayout.addView(mView);

        WebView webView = (WebView) mView.findViewById(R.id.anspart);
        shareImage = (ImageView) mView.findViewById(R.id.imgshare);
        resultWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After the page loads, waits 100 ms and scrolls so the table, which sits below
                // the calculate button, comes into view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, calculateButton.getBottom());
                    }
                }, 100);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        });
        // Loads the HTML string directly. The base URL is only a label for the loaded document.
        webView.loadDataWithBaseURL("same://ur/l/tat/does/not/work/compound", value, "text/html", "UTF-8", null);

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePdf();
            }
        });
    }

    /**
     * Returns a subfolder of the app's external files directory, creating missing parent folders.
     * The result of mkdirs is not checked, so a failure shows up later when createPdfFile tries to
     * create the file.
     */
    public File getPdfDirectory() {
        File fileNew = new File(getExternalFilesDir(null).toString() + "/Brightleaf" + "/InterestCalculator");

        System.out.println("dir==1" + fileNew);

        if (!fileNew.exists()) {
            fileNew.mkdirs();
        }

        return fileNew;

    }
}
