/*
 * The English section's hub screen. onCreate opens the private "myDB" database, prepares the
 * bundled question database through DatabaseHelper, and wires each tile and its matching button to
 * one of five flows: topic tests, random Q&A, the daily test, online tests and result reports.
 * Flows that hand a choice to the next screen first commit it to the "gram" preferences ("type",
 * "rancount" or "questy"), then finish this activity and start the next one with a slide
 * animation. The online test flow starts in fetchQuizList. A worker thread stores the server reply
 * in responseData and signals ResultHandler, which runs ResultParser on the UI thread.
 * ResultParser fills testNames and calls showOnlineTestList, and tapping a row opens showWebQuiz,
 * which also records points in myDatabase.
 */
package com.ixvemex.english;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import app.prefs.DatabaseHelper;
import app.prefs.PreferenceHelper;
import helpers.AdHelper;

public class MainActivity1 extends Activity {
    /**
     * myDatabase is the app-private "myDB" database that showWebQuiz writes points into.
     * readDatabase is reassigned from dbHelper each time a handler queries the bundled question,
     * report or daily tables.
     */
    SQLiteDatabase myDatabase, readDatabase;
    SharedPreferences pref;
    /**
     * Shared by all handlers. Each navigation commits its value through this editor before calling
     * finish(), so the value is already stored when the next screen starts.
     */
    SharedPreferences.Editor editor;
    DatabaseHelper dbHelper;
    Button randomButton;
    LinearLayout testLayout, randomTestLayout, dailyTestLayout, onlineTestLayout, resultLayout, adLayout;
    TextView backText;
    Context context = this;
    /**
     * Last seek bar choice in showRandomDialog: the bar's progress plus the minimum of ten.
     */
    int randomCount = 0;
    /**
     * Filled by ResultParser on the UI thread before showOnlineTestList reads it. Entry i is the
     * name shown in list row i.
     */
    String[] testNames;
    JSONArray onlineTestsJson;
    /**
     * Progress dialog for the page currently loading in the quiz web view. Each page start
     * replaces it and each page finish dismisses it.
     */
    ProgressDialog loadingDialog;
    /**
     * Written by the fetchQuizList worker thread and read by ResultParser after the handler
     * message, which arrives after the write.
     */
    String responseData = null;

    /**
     * Returns true only when there is an active network and it reports connected. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows a chooser of four report kinds. Each entry counts distinct (date, count) rows in
     * testreview for its own testtype. With at least one row, it stores that testtype under
     * "questy" and moves to testreporttable. With none, it toasts and leaves the chooser open.
     */
    public void showReportDialog() {
        final Dialog dialog = new Dialog(MainActivity1.this, R.style.AppCompatAlertDialogStyle);
        dialog.setContentView(R.layout.eng_slide);
        TextView practiceEntry = dialog.findViewById(R.id.b1);
        TextView testEntry = dialog.findViewById(R.id.b2);
        TextView randomEntry = dialog.findViewById(R.id.b3);
        TextView randomQaEntry = dialog.findViewById(R.id.b4);
        TextView text5 = dialog.findViewById(R.id.bb1);
        // Sets the label in code, replacing the layout's text for the fourth entry.
        randomQaEntry.setText("Random Q&A");
        practiceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDatabase = dbHelper.getReadableDatabase();
                // Because distinct applies to the (date, count) pair, identical rows count once.
                // Only zero versus non-zero matters for the branch below.
                Cursor cursor = readDatabase.rawQuery("select distinct (date),count from testreview where testtype='Practice'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    String name = "Practice";
                    Intent intent = new Intent(MainActivity1.this, testreporttable.class);
                    // The stored testtype string matches the one in the query, so the report
                    // screen gets the same kind that was just found to have rows.
                    editor.putString("questy", name);
                    editor.commit();
                    finish();
                    startActivity(intent);
                    // Called right after startActivity so the slide applies to this transition.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    // The chooser is dismissed because the activity that owns its window is
                    // finishing.
                    dialog.dismiss();
                } else {
                    Toast.makeText(getBaseContext(), "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        testEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDatabase = dbHelper.getReadableDatabase();
                // Same check and hand-off as the Practice entry, for testtype 'Test'.
                Cursor cursor = readDatabase.rawQuery("select distinct (date),count from testreview where testtype='Test'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    String name = "Test";
                    Intent intent = new Intent(MainActivity1.this, testreporttable.class);
                    editor.putString("questy", name);
                    editor.commit();
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getBaseContext(), "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        randomEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDatabase = dbHelper.getReadableDatabase();
                // Same check and hand-off, for testtype 'Random'.
                Cursor cursor = readDatabase.rawQuery("select distinct (date),count from testreview where testtype='Random'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    String name = "Random";
                    Intent intent = new Intent(MainActivity1.this, testreporttable.class);
                    editor.putString("questy", name);
                    editor.commit();
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getBaseContext(), "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        randomQaEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readDatabase = dbHelper.getReadableDatabase();
                // Same check and hand-off, for testtype 'Randomqa'.
                Cursor cursor = readDatabase.rawQuery("select distinct (date),count from testreview where testtype='Randomqa'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    String name = "Randomqa";
                    Intent intent = new Intent(MainActivity1.this, testreporttable.class);
                    editor.putString("questy", name);
                    editor.commit();
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    dialog.dismiss();
                } else {
                    Toast.makeText(getBaseContext(), "Nothing to Show Now", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a full-screen list of the first resultCount names in testNames. ResultParser passes
     * the parsed array length, which equals testNames.length. A count of zero hides the list and
     * shows a message instead, and which message appears depends on connectivity at that moment.
     */
    public void showOnlineTestList(int resultCount, String typeVal) {
        final Dialog dialog = new Dialog(MainActivity1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.notify_list1);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ListView list = dialog.findViewById(R.id.listView1);
        ArrayList<String> testNameItems = new ArrayList<String>();
        // The adapter is bound to testNameItems, so filling that list and calling
        // notifyDataSetChanged refreshes the rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity1.this, android.R.layout.simple_list_item_1, testNameItems);
        list.setAdapter(adapter);
        TextView titleText = dialog.findViewById(R.id.tittxt);
        TextView emptyText = dialog.findViewById(R.id.txtNoNotification);
        titleText.setText("Online Test");
        // Zero covers an empty server list as well as a failed fetch or parse, because
        // ResultParser reports 0 in those cases too.
        if (resultCount == 0) {
            emptyText.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                emptyText.setText("Data not available...");
            } else {
                emptyText.setText("Please connect your internet and download your data");
            }
        } else {
            testNameItems.clear();
            // Example: three parsed names give resultCount 3, and rows 0 to 2 show testNames[0] to
            // testNames[2].
            for (int i = 0; i < resultCount; i++) {
                testNameItems.add(testNames[i]);
            }
            adapter.notifyDataSetChanged();
            list.setAdapter(adapter);
        }
        // Connectivity is checked again at tap time because it can change while the list is open.
        // The URL is built from the account email and the tapped row's text, both URL-encoded. It
        // is opened with id "0" so it loads as built.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (isNetworkAvailable()) {
                    TextView tv = (TextView) v;
                    // The row text is the test name itself. It is used both in the quiz URL and as
                    // the key that showWebQuiz checks before awarding points.
                    String testNameValue = tv.getText().toString();
                    // The base comes from the quiz.server system property, with a built-in
                    // default. Example: tapping a row "Unit 1" appends showquiz.php?email=<encoded
                    // email>&tname=Unit%201, since Uri.encode turns the space into %20.
                    String quizUrl = System.getProperty("quiz.server", "https://www.quizsite.example/quiz/") + "showquiz.php?email=" + Uri.encode(AdHelper.getEmail(context)) + "&tname=" + Uri.encode(testNameValue);
                    showWebQuiz("0", quizUrl, testNameValue);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a full-screen web view for one quiz and records its points. quizIdParam "0" loads
     * quizLinkParam as is; any other id is appended, so link "...?id=" with id "7" loads
     * "...?id=7". testNameParam is the key in online_test that decides whether points were already
     * given.
     */
    public void showWebQuiz(final String quizIdParam, final String quizLinkParam, final String testNameParam) {
        PreferenceHelper cc = new PreferenceHelper();
        cc.getString(MainActivity1.this, "pur_ads").equals("yes");
        final Dialog dialog = new Dialog(MainActivity1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.common_web1);
        // Cancelable, so the back key closes the quiz and shows the test list dialog again, which
        // stays open underneath.
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WebView webView = dialog.findViewById(R.id.common_web);
        // Swallow long clicks so no text selection or context menu appears
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Award points only the first time a test is opened
        Cursor onlineCheck = myDatabase.rawQuery("SELECT * FROM online_test WHERE clickid=?", new String[]{testNameParam});
        // On a first open, adds a 10-point row to online_test keyed by the test name and a
        // matching 10-point row to total_points, both dated with MainActivity.getCurrentDate().
        // Reopening the same name adds nothing.
        if (onlineCheck.getCount() == 0) {
            myDatabase.execSQL("INSERT INTO online_test (date,points,clickid) values (?,'10',?);", new Object[]{MainActivity.getCurrentDate(), testNameParam});
            myDatabase.execSQL("INSERT INTO total_points (date,points) values ('" + MainActivity.getCurrentDate() + "','10');");
        }
        onlineCheck.close();
        if (quizIdParam.equals("0")) {
            webView.loadUrl(quizLinkParam);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAppCacheEnabled(false);
        } else {
            webView.loadUrl(quizLinkParam + quizIdParam);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Page events drive the shared loadingDialog. Load errors are ignored, so a failed page
        // stays on screen with no message.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Open followed links in an external browser; a link no app opens is ignored
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true keeps the web view on the current page whether or not an external
                // app took the link.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start dismisses the progress dialog stored in loadingDialog, if any,
                // and stores a new one, which onPageFinished dismisses. It is cancelable so the
                // user can leave a page that never finishes.
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                    }
                }
                loadingDialog = ProgressDialog.show(MainActivity1.this, null, "Loading Please Wait");
                loadingDialog.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any exception from dismiss is ignored, including when no dialog has been stored
                // yet, so finishing a page never fails because of the dialog.
                try {
                    loadingDialog.dismiss();
                } catch (Exception ex) {
                }
                super.onPageFinished(view, url);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        dialog.show();
    }

    /**
     * Lets the user choose how many random questions to take, from ten up to the number of
     * eligible questions. The choice is stored under "rancount" before random_qa opens.
     */
    public void showRandomDialog() {
        final Dialog dialog = new Dialog(MainActivity1.this, R.style.AppCompatAlertDialogStyle);
        dialog.setContentView(R.layout.eng_diayes);
        final TextView chosenCountTxt = dialog.findViewById(R.id.randminimum);
        final TextView maximumTxt = dialog.findViewById(R.id.randmaximum);
        SeekBar skBar = dialog.findViewById(R.id.seekBarrandom);
        TextView totalQuestionsTxt = dialog.findViewById(R.id.version2);
        TextView clickTxt = dialog.findViewById(R.id.btnClkHere);
        readDatabase = dbHelper.getReadableDatabase();
        // Eligible questions are topic '100' rows with rand_no '0' and a qtype other than 'MF'.
        Cursor cursor = readDatabase.rawQuery("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'", null);
        // The seek bar counts questions above the minimum of ten
        skBar.setMax(cursor.getCount() - 10);
        // Shows the full eligible count, the value reached at full progress. Example: 45 eligible
        // questions give a bar max of 35, so progress 0 to 35 maps to 10 to 45 questions.
        maximumTxt.setText("" + cursor.getCount());
        cursor.close();
        chosenCountTxt.setText("10");
        skBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // chosenCountTxt shows the current choice, and the click handler reads the count
                // back from this text. If the bar is never moved it still shows "10".
                chosenCountTxt.setText("" + randomCount);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seeker, int progresValue, boolean fromUser) {
                // Example: progress 25 gives randomCount 35, which the label shows at once.
                randomCount = progresValue + 10;
                chosenCountTxt.setText("" + randomCount);
            }
        });
        clickTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts of ten or more are stored and random_qa is opened; smaller counts only
                // toast. The dialog is dismissed in both branches.
                if (Integer.parseInt(chosenCountTxt.getText()
                        .toString()) >= 10) {
                    editor.putInt("rancount", Integer.parseInt(chosenCountTxt.getText()
                            .toString()));
                    editor.commit();
                    Intent intent = new Intent(MainActivity1.this, random_qa.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(
                            R.anim.slide_in_left,
                            R.anim.slide_out_left);
                } else {
                    Toast.makeText(context,
                            "Have Atleast ten questions. ",
                            Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a spinner, then posts the form field type=typeValue to the server's getquiz.php on a
     * new thread. The thread stores the reply body in responseData and always ends by sending
     * message 0 to a ResultHandler. ResultHandler parses the reply, shows the list and dismisses
     * this spinner.
     */
    public void fetchQuizList(final String typeValue) {
        final ProgressDialog dialog = new ProgressDialog(MainActivity1.this);
        // Not cancelable, so the spinner stays up until ResultParser dismisses it after the reply
        // is handled.
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading please wait...");
        dialog.show();
        // Looper.myLooper() returns the caller's looper. Called from a click handler, that is the
        // main looper, so the message is handled on the UI thread.
        final Handler handler = new ResultHandler(this, Looper.myLooper(), typeValue, dialog);
        Thread thread = new Thread() {
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    ArrayList<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>(0);
                    try {
                        HttpClient httpClient = new DefaultHttpClient();
                        nameValuePairList.add(new BasicNameValuePair("type", typeValue));
                        // Uses the same base as the quiz pages: the quiz.server property or its
                        // built-in default.
                        HttpPost httpPost = new HttpPost(System.getProperty("quiz.server", "https://www.quizsite.example/quiz/") + "getquiz.php?");
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList));
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        HttpEntity httpEntity = httpResponse.getEntity();
                        inputStream = httpEntity.getContent();
                    } catch (Exception e) {
                    }
                    // Decodes the body as ISO-8859-1 and appends a newline after every line read,
                    // so responseData ends with a newline whenever the body is non-empty.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        stringBuilder.append(line + "\n");
                    }
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line + "\n");
                    }
                    inputStream.close();
                    responseData = stringBuilder.toString();
                } catch (Exception e) {
                } finally {
                    // Closes the stream on paths where reading threw before the close above.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
                // Reached on success and on any caught failure, so the handler always runs and the
                // spinner is always dismissed.
                handler.sendEmptyMessage(0);
            }
        };
        thread.start();
    }

    /**
     * Back always returns to MainActivity with the reverse slide, finishing this screen rather
     * than leaving it on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MainActivity1.this, MainActivity.class);
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.eng_activity_main1);

        // App-private database, created on first use, that showWebQuiz writes online_test and
        // total_points rows into.
        myDatabase = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        pref = getSharedPreferences("gram", Context.MODE_PRIVATE);
        editor = pref.edit();

        // createDataBase must succeed before openDataBase. An IOException becomes an Error so
        // onCreate cannot continue without the question database.
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.createDataBase();
            System.out.println("createDataBase");
        } catch (IOException ioe) {
            System.out.println(ioe + "Unable to create database");
            throw new Error("Unable to create database");
        }
        try {
            dbHelper.openDataBase();
            System.out.println("openDataBase");
        } catch (SQLException sqle) {
            throw sqle;
        }
        adLayout = findViewById(R.id.linearadd);
        PreferenceHelper cc = new PreferenceHelper();
        // When the "pur_ads" preference is "yes", the ad container is hidden.
        if (cc.getString(MainActivity1.this, "pur_ads").equals("yes")) {
            adLayout.setVisibility(View.GONE);
        }
        testLayout = findViewById(R.id.test);
        randomTestLayout = findViewById(R.id.randomtest);
        dailyTestLayout = findViewById(R.id.dailytest);
        onlineTestLayout = findViewById(R.id.onlinetest);
        resultLayout = findViewById(R.id.result);
        Button testButton = findViewById(R.id.btnstadyplan);
        Button dailyTestButton = findViewById(R.id.btndailytest);
        randomButton = findViewById(R.id.btnrandom);
        Button onlineTestButton = findViewById(R.id.btnonlinetest);
        Button resultButton = findViewById(R.id.btnallresult);
        // Sets the label in code, replacing the layout text, to match the report chooser's fourth
        // entry.
        randomButton.setText("Random Q&A");
        // The test button and its tile behave identically: they store type "Test" and open
        // select_test_topic.
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity1.this, select_test_topic.class);
                editor.putString("type", "Test");
                editor.commit();
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        testLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity1.this, select_test_topic.class);
                editor.putString("type", "Test");
                editor.commit();
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        // The random button and its tile both open the count dialog rather than navigating
        // directly.
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomDialog();
            }
        });
        randomTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomDialog();
            }
        });
        // Looks in daily_save for a row dated today in dd/MM/yyyy form. If one exists,
        // dailytestreporttable opens; otherwise dailytest starts.
        dailyTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(calendar.getTime());
                System.out.println("daily test---" + formattedDate);
                readDatabase = dbHelper.getReadableDatabase();
                // The stored dates must use the same dd/MM/yyyy text, because the match is an
                // exact string comparison.
                Cursor cursor = readDatabase.rawQuery("select * from daily_save  where date='" + formattedDate + "'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    System.out.println("daily test---tttt " + formattedDate);
                    Intent intent = new Intent(MainActivity1.this, dailytestreporttable.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(MainActivity1.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    System.out.println("daily test---oooo " + formattedDate);
                }
            }
        });
        // Same lookup and branch as the daily test button.
        dailyTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(calendar.getTime());
                System.out.println("daily test---222 " + formattedDate);
                readDatabase = dbHelper.getReadableDatabase();
                Cursor cursor = readDatabase.rawQuery("select * from daily_save  where date='" + formattedDate + "'", null);
                int rowCount = cursor.getCount();
                cursor.close();
                if (rowCount > 0) {
                    System.out.println("daily test---333 " + formattedDate);
                    Intent intent = new Intent(MainActivity1.this, dailytestreporttable.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    System.out.println("daily test---444 " + formattedDate);
                    Intent intent = new Intent(MainActivity1.this, dailytest.class);
                    finish();
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
        // Both online test controls request the "eng" quiz list from the server.
        onlineTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchQuizList("eng");
            }
        });
        onlineTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchQuizList("eng");
            }
        });
        // The results button and its tile both open the report chooser.
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        backText = findViewById(R.id.txt_back);
        // Same navigation as the back key.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity1.this, MainActivity.class);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Back is routed to onBackPressed, which navigates away, and then false is returned. Menu
     * presses are consumed with true so nothing else acts on them; home returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
