/*
 * Works out an equal monthly installment for a loan from the principal, annual rate and term, and
 * shows it as an HTML summary with a month-by-month schedule. The calculate button checks the
 * three inputs, converts the term to months, runs the schedule loop and passes the finished page
 * to showResult. showResult puts it in a WebView inside the result area, and the share icon it
 * inflates calls sharePdf. sharePdf prints that WebView to a file named by createPdfFile and opens
 * a share chooser with it. Any edit to an input or change of term unit clears the result area, so
 * an old result never sits beside new inputs.
 */
package com.ixvemex.smarttools.intrest_cal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;

import java.io.File;
import java.io.IOException;

public class EMICalulcation extends AppCompatActivity {

EditText e_principal,e_interest,e_time;
    Button calculate;
    RadioGroup radio_time;
    /**
     * Term unit chosen by the radio group: 1 means the entered term is in years and is multiplied
     * by 12, 2 means it is already in months.
     */
    int type = 1;
    /**
     * time_text is the toast shown when the term is invalid; time_label heads the term row in the
     * summary table. Both follow the selected unit.
     */
    String time_text="Enter Number Of Years",time_label="Number Of Years";
    RelativeLayout r_main;
    ScrollView scroll;
    WebView anspart;
    ImageView imgshare;
    /**
     * Timestamp used in the last PDF name; createPdfFile sets it and sharePdf's delayed share
     * rebuilds the same path from it, so the two must run in that order.
     */
    long time ;

    public EMICalulcation() {
        new PrefsHelper();
    }

    /**
     * Makes an empty, timestamp-named PDF file in the EMI directory to receive the printed output.
     */
    private File createPdfFile() throws IOException {
        time=System.currentTimeMillis();
        String pdf_name = "Emi" + time + ".pdf";
        File dir = getEmiDirectory();
        System.out.println("dir=="+dir);
        File file = new File(dir, pdf_name);

        // A file with the same millisecond name is removed first, so the print always writes into
        // a fresh empty file.
        if (file.exists()){
            file.delete();
        }

        file.createNewFile();

        return file;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emicalulcation);

        getSupportActionBar().hide();
        e_principal = findViewById(R.id.e_principal);
        e_interest = findViewById(R.id.e_intrest);
        e_time = findViewById(R.id.e_time);

        TextView time = findViewById(R.id.time);

        calculate = findViewById(R.id.calculate);
        radio_time = findViewById(R.id.radio_time);
        r_main = findViewById(R.id.result_relative);
        scroll = findViewById(R.id.scroll);

        findViewById(R.id.imgbackarrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        radio_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching unit updates the hint and messages and clears any shown result, since
                // the old schedule was built with the other unit.
                if (checkedId == R.id.radio_years) {
                    type = 1;
                    e_time.setHint("Number of Years");
                    time_text = "Enter Number Of Years";
                    time_label = "Number Of Years";
                    r_main.removeAllViews();
                } else if (checkedId == R.id.radio_months) {
                    type = 2;
                    e_time.setHint("Number of Months");
                    time_text = "Enter Number Of Months";
                    time_label = "Number Of Months";
                    r_main.removeAllViews();
                }
            }
        });

        e_principal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the principal drops the shown result; the interest and term watchers
                // below do the same.
                r_main.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        e_interest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                r_main.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        e_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                r_main.removeAllViews();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Principal must be at most 10 characters, not blank, not a lone dot and at least
                // 0.01. The checks short-circuit, so parsing runs only after the text passes the
                // earlier tests.
                if (e_principal.getText().toString().length() <= 10 &&
                        e_principal.getText().toString().trim().length() != 0 &&
                        !e_principal.getText().toString().equals(".") &&
                        !(Float.parseFloat(e_principal.getText().toString()) < 0.01)) {
                    // Interest is limited to 5 characters and the term below to 3, with the same
                    // blank, dot and 0.01 rules. Each failure focuses its field and shows its own
                    // toast.
                    if (e_interest.getText().toString().length() <= 5 &&
                            e_interest.getText().toString().trim().length() != 0 &&
                            !e_interest.getText().toString().equals(".") &&
                            !(Float.parseFloat(e_interest.getText().toString()) < 0.01)) {
                        if (e_time.getText().toString().length() <= 3 &&
                                e_time.getText().toString().trim().length() != 0 &&
                                !e_time.getText().toString().equals(".") &&
                                !(Float.parseFloat(e_time.getText().toString()) < 0.01)) {
                            float p = Float.parseFloat(e_principal.getText().toString());//principal
                            // The annual percentage becomes a fraction here, e.g. 12 becomes 0.12.
                            float i = Float.parseFloat(e_interest.getText().toString())/100;//interest rate

                            float month = Float.parseFloat(e_time.getText().toString());
                            // Only type 1 changes the value: 2 years becomes 24 months, while a
                            // month count is used as entered.
                            if (type != 2) {
                                if (type == 1) {
                                    //y to m
                                  month = month * 12;
                                }
                            }
                            String ts;
                            // The first year header shows the actual term count when the loan is
                            // shorter than a year. Since month is a float it prints as, for
                            // example, "6.0 Terms".
                            if (month < 12) {
                                ts = "<tr><th>EMI</th><th>Payment to Interest</th><th>Payment to Principal</th><th>Left Principal</th></tr><tr><td colspan=4 bgcolor=#F0AF00 style=color:#FFFFFF;><b>Year 1 ("+month+" Terms)</td></tr>";
                            } else {
                                ts = "<tr><th>EMI</th><th>Payment to Interest</th><th>Payment to Principal</th><th>Left Principal</th></tr><tr><td colspan=4 bgcolor=#F0AF00 style=color:#FFFFFF;><b>Year " + 1 + " (" + 12 + " Terms)</td></tr>";
                            }
                            // Standard installment formula emi = r*P / (1 - (1+r)^-n) with r the
                            // monthly rate. For P = 12000 at 12% over 12 months, r = 0.01,
                            // (1.01)^-12 is about 0.8874, so emi is about 120 / 0.1126, roughly
                            // 1066.19.
                            float ir = (i / 12);//interest rate per month
                            double power = Math.pow((1 + ir), (-month));//(1 + ir) ^ -month
                            float emi = (float) (ir * p / (1 - power));

                            // rt is the running balance, starting at the full principal.
                            // t_int_amnt sums the interest paid over all months for the summary.
                            float rt = p;
                            float t_int_amnt = 0;
                            int yearNumber = 2;
                            int rowNumber = 1;

                            // With a fractional month count the loop runs for the whole months
                            // only, e.g. 6.5 gives 6 rows.
                            for (int j = 1; j <= month; j++ ){
                                // Each month interest is charged on the remaining balance, and the
                                // rest of the installment reduces it. In the example above, month
                                // 1 is 120 interest and about 946.19 principal, leaving about
                                // 11053.81.
                                float int_amnt = rt * ir;
                                float prin_amnt = emi - int_amnt;
                                t_int_amnt = t_int_amnt + int_amnt;
                                rt = rt - prin_amnt;
                                // Balances under 5 are shown as zero, which absorbs float rounding
                                // left after the last payment.
                                if (rt < 5){
                                    rt = 0.0f;
                                }

                                // Odd rows are plain and even rows get a grey background for
                                // readability.
                                if (rowNumber % 2 != 0) {
                                    ts = ts + "<tr><td>" + rowNumber + "</td><td>₹ " + String.format("%.2f", int_amnt) + "</td><td>₹ " + String.format("%.2f", prin_amnt) + "</td><td>₹ " + String.format("%.2f", rt) + "</td></tr>";
                                } else {
                                    ts = ts + "<tr bgcolor=#d3d1d1><td>" + rowNumber + "</td><td>₹ " + String.format("%.2f", int_amnt) + "</td><td>₹ " + String.format("%.2f", prin_amnt) + "</td><td>₹ " + String.format("%.2f", rt) + "</td></tr>";
                                }
                                rowNumber++;
                                // After every 12th row, unless it is the final one, a new year
                                // header is added with the remaining term count capped at 12. For
                                // example, with 30 months, after row 24 it reads "Year 3 (6
                                // Terms)". Row numbers restart at 1 for each year.
                                if (( j != month) && ( (j%12) == 0 ) ) {
                                    int p_month = (int)month - j;
                                    ts = ts + "<tr><td colspan=4 bgcolor=#F0AF00 style=color:#FFFFFF;><b>Year " + yearNumber + " (" + (p_month < 12 ? p_month + " Terms" : 12 + " Terms") + ")</td></tr>";
                                    yearNumber++;
                                    rowNumber = 1;
                                }
                            }

                            // The summary rows come first and the schedule built in ts is added
                            // after them, so the page shows totals above the monthly rows.
                            String mp = "<tr><td colspan=3 style=font-size:16px;><b>Monthly EMI Amount</td><td style=font-size:16px;><b>₹ " + String.format("%.2f", emi) + "</td></tr>";
                            String table = mp + "<tr><td colspan=3><b>Loan Amount</td><td><b>₹ " + String.format("%.2f", Float.parseFloat(e_principal.getText().toString())) + "</td></tr>";

                            table = table + "<tr><td colspan=3><b>Total Interest</td><td><b>₹ " + String.format("%.2f", t_int_amnt) + "</td></tr>";
                            // Total payable is the principal plus the summed interest, not emi
                            // times the month count, so it follows the same rounded balances as
                            // the rows.
                            table = table + "<tr><td colspan=3><b>Total Payable Amount</td><td><b>₹ " + String.format("%.2f", t_int_amnt + p) + "</td></tr>";
                            table = table + "<tr><td colspan=3><b>Annual Interest</td><td><b>";
                            table = table + String.format("%.2f", Float.parseFloat(e_interest.getText().toString())) + " %</td></tr>";

                            // The term row shows the text as typed with the label for the current
                            // unit, not the converted month count.
                            String table_tag = "<tr><td colspan=3><b>" + time_label + "</td><td><b>" + e_time.getText().toString() + "</td></tr>";

                            table = table + table_tag;

                            table = table + ts + "</table></body></html>";

                            String css_data = "<!DOCTYPE html><html><head><style>caption{border: 2px solid #000000;}table, th, td {border: 2px solid #000000;border-collapse: collapse;color:#000000;padding: 5px;font-size:18px;} </style></head> <body bgcolor=#ffffff>";
                            String caption = "<table style=width:100%><caption style=color:#F0AF00;font-size:23px;padding: 5px><b>EMI Calculation</caption>";

                            css_data = css_data + caption + table;


                            showResult(css_data);
                        } else {
                            e_time.requestFocus();
                            Toast.makeText(EMICalulcation.this, "" + time_text, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        e_interest.requestFocus();
                        Toast.makeText(EMICalulcation.this, "Enter Annual Interest Rate in (%)", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    e_principal.requestFocus();
                    Toast.makeText(EMICalulcation.this, "Enter Principal Amount", Toast.LENGTH_SHORT).show();
                }
                // Runs after every path, valid or not, to close the keyboard for the currently
                // focused view.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                View focusedView = EMICalulcation.this.getCurrentFocus();
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout ads_lay = findViewById(R.id.ads_lay);
        PreferenceHelper pref = new PreferenceHelper();
        // The ad area is hidden when the stored "pur_ads" preference is "yes" and otherwise left
        // as the layout defines it. Checking in onResume applies a change made while the screen
        // was in the background.
        if (pref.getString(this,"pur_ads").equals("yes")) {
            ads_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on anspart and imgshare having been set by showResult, since the share icon only
     * exists after a result is shown.
     */
    public void sharePdf(){

        // Blocks repeat taps while a PDF is being made. It is set clickable again once the PDF
        // step finishes or fails.
        imgshare.setClickable(false);

        // Handler on the calling thread's looper, used to delay the share step after printing
        // ends.
        Handler handler = new Handler(Looper.myLooper());

        final ProgressDialog progressDialog = new ProgressDialog(EMICalulcation.this);
        progressDialog.setMessage("PDF Generating...");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user waits until print success, failure or a file
        // error dismisses it.
        progressDialog.show();

        try {
            File file = createPdfFile();

            // The PDF is printed from the WebView currently showing the result, so it matches what
            // is on screen.
            PrintDocumentAdapter printDocumentAdapter = anspart.createPrintDocumentAdapter();

            PdfPrinter pdfPrinter = new PdfPrinter(getApplicationContext(),printDocumentAdapter,file);

            pdfPrinter.print(new PdfPrinter.PdfPrintListener() {
                @Override
                public void onPrintFinished() {
                    // Waits 500 ms before reading the finished file and starting the share.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Applies a VM policy built with no checks set.
                            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(builder.build());
                            // Rebuilds the path that getEmiDirectory and createPdfFile produced,
                            // using the time field saved there. Changing either the folder or the
                            // name pattern in one place breaks this lookup.
                            File pdfFile = new File(getExternalFilesDir(null).toString() + "/Acme/InterestCalculator/Emi"+time+".pdf");

                            // The content URI authority is the package name, so the app's
                            // FileProvider declaration must use that same authority.
                            Uri uri = FileProvider.getUriForFile(EMICalulcation.this , getPackageName(),pdfFile);

                            System.out.println("pdfFile : "+pdfFile);
                            // Sends the PDF with a fixed subject and message through any app the
                            // user picks from the chooser.
                            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                            whatsappIntent.setType("application/pdf");
                            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme ஆங்கிலம் - தமிழ் அகராதி");
                            whatsappIntent.putExtra(Intent.EXTRA_TEXT, "ஜிஎஸ்டி, ஈ.எம்.ஐ மற்றும் வட்டி கணக்கீடு குறித்த கூடுதல் விவரங்களையும் மற்றும் தமிழ் அகராதி பற்றிய(English to Tamil Dictionary) தகவல்களை இலவசமாக பெற கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்\n\nhttp://link.example/dictionary");
                            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(whatsappIntent, "Share Via"));
                            // The dialog is closed and the share icon re-enabled only after the
                            // chooser starts.
                            progressDialog.dismiss();
                            imgshare.setClickable(true);
                        }
                    }, 500);
                }

                @Override
                public void onPrintFailed() {
                    // On print failure the dialog is closed, the icon enabled again and a retry
                    // toast shown.
                    progressDialog.dismiss();
                    imgshare.setClickable(true);
                    Toast.makeText(EMICalulcation.this, "Sorry please try again...", Toast.LENGTH_SHORT).show();
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("dir=="+e);
            progressDialog.dismiss();
            imgshare.setClickable(true);
        }

    }

    /**
     * Replaces any earlier result with a fresh share_print layout holding the given HTML. anspart
     * and imgshare are reassigned on each call, so later shares use the newest views.
     */
    public void showResult(String ans) {

        r_main.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.share_print,null);
        r_main.addView(convertView);

        anspart = convertView.findViewById(R.id.anspart);
        imgshare = convertView.findViewById(R.id.imgshare);

        anspart.getSettings().setJavaScriptEnabled(true);

        anspart.setWebChromeClient(new WebChromeClient());

        anspart.getSettings().setAppCacheEnabled(true);
        anspart.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Scrolls after a 100 ms delay so the result area below the calculate button comes
                // into view once the page has been laid out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll.scrollTo(0,calculate.getBottom());
                    }
                },100);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Returning true stops the WebView from navigating anywhere from the generated page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The page is loaded from the string with a placeholder base URL, as UTF-8 so the rupee
        // sign is shown correctly.
        anspart.loadDataWithBaseURL("same://ur/l/tat/does/not/work/emi", ans, "text/html", "UTF-8", null);

        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePdf();
            }
        });
    }

    /**
     * Called by createPdfFile and rebuilt by hand in sharePdf, so all three must agree on this
     * folder path.
     */
    public File getEmiDirectory() {
        // App-specific external directory that holds the generated PDFs.
        File file = new File(getExternalFilesDir(null).toString() + "/Acme/InterestCalculator");
        System.out.println("dir==1"+file);
        // mkdirs also creates missing parent folders, and its result is not checked before the
        // folder is returned.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
