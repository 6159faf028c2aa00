/*
 * Hosts a searchable launcher: the text box filters rows of the local bha_quick_search table, each
 * matching row becomes a tappable chip, and openMenuItem maps the chip's exact text to an
 * activity, a dialog, a download prompt or a web page. Other flows branch off that dispatch.
 * Dictated notes pass through the two speech launchers into a share dialog. Optional databases are
 * fetched on worker threads whose progress callbacks store a downloaded flag that the finishing
 * handler then checks. The settings dialog writes reminder choices to preferences and re-arms
 * alarms. Worker threads report back through Handlers on the calling thread's looper, and onCreate
 * must run first because it builds the database helper and views the search uses.
 */
package com.ixvemex;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.quadevik.QuadeVikUtils;
import app.prefs.PreferenceHelper;
import techdb.TechDatabaseHelper;
import app.util.AppUtils;
import app.util.CareItem;
import app.util.DictionaryDbHelper;
import app.util.JsonHttpClient;
import app.util.PrefsHelper;
import barcode.BarcodeResult;

import com.ixvemex.Audio_and_video.Main_AV;
import com.ixvemex.FlexboxLayout.FlowLayout;
import com.ixvemex.Inventions.MainActivity_Invention;
import com.ixvemex.Online_pages.Online_pakam;
import com.ixvemex.Stories.Stories;
import com.ixvemex.WordSearch.General.Activity_GenCategory;
import com.ixvemex.billing.Billing_Activity;
import com.ixvemex.shoplist.Shop;
import com.ixvemex.smarttools.Clock_Activity;
import com.ixvemex.smarttools.Compasss_Activity;
import com.ixvemex.smarttools.Percentage_Activity;
import com.ixvemex.smarttools.age.age_diff;
import com.ixvemex.smarttools.bmi.BMI;
import com.ixvemex.smarttools.cash_tally.Main_cash;
import com.ixvemex.smarttools.intrest_cal.CompoundInterest;
import com.ixvemex.smarttools.intrest_cal.EMICalulcation;
import com.ixvemex.smarttools.intrest_cal.GstCalulation;
import com.ixvemex.smarttools.intrest_cal.SimpleInterestActivity;
import com.ixvemex.smarttools.notes.Note_Activity;
import com.ixvemex.smarttools.number.NW_Activity;
import com.ixvemex.smarttools.stop_watch.Main_stop;
import com.ixvemex.smarttools.tneb.EBbill_Activity;
import com.ixvemex.smarttools.toss.Toss_Activity;
import com.ixvemex.smarttools.unitconverter.UnitActivity;
import com.ixvemex.textscanner.TextScanner;
import com.brinoria.pdf_store.MainProductView;
import com.brinoria.solliadi.ui.GamesListMainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.budget.cashbook.cashbook_lib.activities.Expense_MainActivity;
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled at different times. Views come from onCreate, dialog widgets are set when each
 * dialog opens, and the two preference helpers and two launchers are created by their initializers
 * when the activity is constructed. Several fields are handed between methods: one method stores a
 * value that another reads later. Examples are shareApps for the share list, noteText and
 * speechText for dictation, and the two time labels for the time picker.
 */
public class App_search_Activity extends AppCompatActivity {


    AppCompatEditText searchView;
    /**
     * Spinner for the page loading in openWebPage's WebView. onPageStarted replaces it on each
     * page start and onPageFinished dismisses whichever one is current.
     */
    ProgressDialog webLoadingDialog;
    /**
     * Raw reply of the last online quiz request. The worker in loadOnlineQuiz writes it, null
     * included, before it signals its handler, so the handler side reads a value that is already
     * in place.
     */
    String quizResponse = null;
    /**
     * Container for the quick-search chips. loadQuickSearch empties it and adds one chip per
     * result on every query.
     */
    FlowLayout flowLayout;
    /**
     * Helper for the quick-search table. It is built in onCreate before the first loadQuickSearch
     * call, which needs it to run its query.
     */
    DictionaryDbHelper dbHelper;
    /**
     * Labels of the chips currently shown. loadQuickSearch clears and refills it on every query,
     * and its size decides whether the scroll view or the empty-state layout is visible.
     */
    List<String> quickSearchResults = new ArrayList<>();
    /**
     * The scroll view holding the chips and the layout shown when nothing matches. Exactly one of
     * the two is visible after each query.
     */
    ScrollView scrollView;
    RelativeLayout emptyLayout;
    PrefsHelper prefsHelper;
    /**
     * Search icon that doubles as a clear button. afterTextChanged swaps its drawable to match the
     * box's state.
     */
    AppCompatImageView searchIcon;
    JSONArray feedbackArray;
    String feedbackResponse = null;
    /**
     * Last feedback reply parsed as a JSON array by sendFeedback. It keeps its old value when the
     * reply is null or is not a JSON array, because the parse throws before the assignment.
     */
    JSONArray feedbackResults;
    /**
     * The note editor dialog and its text box. Both are replaced each time showShareNoteDialog
     * runs, and appendSpeechLauncher writes dictated text into the current noteText.
     */
    Dialog shareNoteDialog;
    EditText noteText;
    /**
     * Share targets from queryShareApps, read by ShareAppAdapter and onShareTargetPicked by list
     * position. The list is refilled each time the share button is tapped, just before the adapter
     * is built, so positions in the adapter and in this list stay in step.
     */
    List<ResolveInfo> shareApps;
    /**
     * Text dictated into the note so far. speechLauncher resets it to the first result, and
     * appendSpeechLauncher adds each later result after a single space.
     */
    String speechText = "";
    /**
     * sessionPrefs holds string flags such as tech_db_down, abb_db_down, invention_db_down,
     * pur_ads and permission. reminderPrefs holds int reminder settings, where daily_wd and
     * daily_info use 1 for on, 2 for off and show 0 as on; it also holds the wd_hr, wd_min, sn_hr
     * and sn_min times.
     */
    PreferenceHelper sessionPrefs = new PreferenceHelper();
    PrefsHelper reminderPrefs = new PrefsHelper();
    /**
     * Time labels of the settings dialog, assigned in showSettingsDialog and updated by pickTime's
     * callback. pickTime is reached only from rows of that dialog, so the labels exist by the time
     * the callback writes them.
     */
    TextView wodTimeText;
    TextView dailyTimeText;
    /**
     * Static because the static showNotifyConfirmDialog re-checks it. It holds the box from the
     * most recent settings dialog until the activity is destroyed.
     */
    static CheckBox notifyCheckBox;
    /**
     * Test names listed by showOnlineTestDialog. That method reads indexes 0 to lenght-1, so the
     * array must hold at least lenght entries whenever lenght is above 0.
     */
    String[] quizTypes;
    /**
     * Download progress dialog configured by the three confirm*Download methods. Each confirmation
     * replaces it, and dismissProgress acts only on the latest one.
     */
    private ProgressDialog progressDialog;

    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the activity reaches the STARTED state. This one handles a fresh dictation
     * from the Voice to Text entry: on RESULT_OK with data it takes the top-ranked recognition
     * result, opens the note editor with it, and makes it the base that later appends build on.
     */
    ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            System.out.println("=======ActivityResult result:" + result.getData());
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                ArrayList<String> results = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only a non-empty top result is used. A blank recognition opens no editor and
                // leaves speechText as it was.
                if (results.get(0).length() != 0) {
                    // speechText is cleared before the editor opens and set right after.
                    // showShareNoteDialog does not read it, so the net effect is that it ends up
                    // holding exactly this result.
                    speechText = "";
                    showShareNoteDialog("" + results.get(0));
                    speechText = results.get(0);
                }
            }
        }
    });
    /**
     * Handles dictation started from the microphone button inside the note editor. It writes into
     * noteText, which is set because that button exists only in the editor showShareNoteDialog
     * builds.
     */
    ActivityResultLauncher<Intent> appendSpeechLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            System.out.println("=======ActivityResult result:" + result.getData());
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                ArrayList<String> results = result.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (results.get(0).length() != 0) {

                    // The box is rebuilt from speechText rather than from its current contents.
                    // With speechText "hello" and a new result "world" it shows "hello world";
                    // text typed into the box since the last dictation is not carried over.
                    noteText.setText(speechText + " " + results.get(0));
                    speechText = speechText + " " + results.get(0);
                }
            }
        }
    });


    /**
     * Row adapter for the help list in showFaqDialog. Each row shows a CareItem's title and answer
     * on the colour colors[position]. The item's type picks the button: 1 gives an email button, 2
     * a call label, and any other type hides the button.
     */
    public class FaqAdapter extends ArrayAdapter {

        /**
         * Eight alternating colour resources indexed by row position, which covers positions 0 to
         * 7. showFaqDialog supplies seven items.
         */
        public int[] colors = {R.color.colorPrimary_red,
                R.color.colorPrimary,
                R.color.colorPrimary_red,
                R.color.colorPrimary,
                R.color.colorPrimary_red,
                R.color.colorPrimary,
                R.color.colorPrimary_red,
                R.color.colorPrimary};
        Context context;
        List<CareItem> items;
        /**
         * These view fields are overwritten on every getView call, so they always refer to the row
         * built last. The click listener instead reads items by the captured position.
         */
        public TextView titleText;
        public TextView answerText;
        Button actionButton;
        LinearLayout textLayout;
        LayoutInflater inflater;

        public FaqAdapter(Context context, int resource, List<CareItem> objects) {
            super(context, resource, objects);
            this.context = context;
            this.items = objects;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and the convertView passed in is not reused. The
            // listener set below is therefore bound to this call's position.
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout parameters declared on the row's root in XML are not
            // applied to it.
            convertView = inflater.inflate(R.layout.cus_care_lay, null);
            actionButton = (Button) convertView.findViewById(R.id.btn);
            titleText = (TextView) convertView.findViewById(R.id.title);
            titleText.setText(items.get(position).getTitle());
            answerText = (TextView) convertView.findViewById(R.id.ans);
            answerText.setText(items.get(position).getAnswer());
            textLayout = (LinearLayout) convertView.findViewById(R.id.text_lay);
            textLayout.setBackgroundColor(context.getResources().getColor(colors[position]));

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type-1 row opens a mail chooser, but only when AppUtils reports a network.
                    // Offline, a toast is shown instead and nothing is sent.
                    if (items.get(position).getType() == 1) {

                        if (AppUtils.isNetworkAvailable(context)) {
                            // The message gets a fixed subject and one recipient through
                            // EXTRA_EMAIL. createChooser lets the user choose which app sends it.
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("plain/text");
                            email.putExtra(Intent.EXTRA_SUBJECT, "Regarding Agaram English to Tamil Dictionary Subscription");
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@dictapp.example"});
                            startActivity(Intent.createChooser(email, "Send mail..."));
                        } else {
                            AppUtils.showToast(context, "இணையதள சேவையை சரிபார்க்கவும் ");

                        }
                    } else if (items.get(position).getType() == 2) {

                    }
                }
            });
            // The button's label and colour follow the same type test as the click handler. A
            // type-1 row's button therefore both reads as and acts as email.
            if (items.get(position).getType() == 1) {
                actionButton.setText("EMAIL US");
                actionButton.setBackgroundColor(context.getResources().getColor(colors[position]));
            } else if (items.get(position).getType() == 2) {
                actionButton.setText("CALL US");
                actionButton.setBackgroundColor(context.getResources().getColor(colors[position]));
            } else {
                actionButton.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Lists the share targets held in shareApps. It reads the field on each call rather than
     * keeping a copy, so it must be created after shareApps has been filled. Icons and labels are
     * loaded through the PackageManager captured at construction.
     */
    class ShareAppAdapter extends BaseAdapter {

        PackageManager packageManager;

        public ShareAppAdapter() {
            packageManager = getPackageManager();
        }

        @Override
        public int getCount() {
            // The count comes straight from shareApps, so replacing that list without building a
            // new adapter would change what this adapter reports.
            return shareApps.size();
        }

        @Override
        public Object getItem(int position) {
            return shareApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used. A click is resolved by position through onShareTargetPicked.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the view holder type declared by Online_Histiry_of_the_day. Its logoView,
            // appNameView and packageNameView fields match the three views of gk_layout_share_app.
            Online_Histiry_of_the_day.ViewHolder viewHolder;
            // A new row inflates the layout and stores its child views in the tag. A recycled row
            // takes them back from the tag, which skips the findViewById lookups.
            if (convertView == null) {
                viewHolder = new Online_Histiry_of_the_day.ViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(App_search_Activity.this);
                convertView = layoutInflater.inflate(R.layout.gk_layout_share_app, parent, false);
                viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_logo);
                viewHolder.appNameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                viewHolder.packageNameView = (TextView) convertView.findViewById(R.id.tv_app_package_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (Online_Histiry_of_the_day.ViewHolder) convertView.getTag();
            }
            ResolveInfo resolveInfo = shareApps.get(position);
            // loadIcon and loadLabel resolve the target activity's own icon and label. Two
            // activities from one package therefore appear as separate rows, each with the same
            // package name under it.
            viewHolder.logoView.setImageDrawable(resolveInfo.loadIcon(packageManager));
            viewHolder.appNameView.setText(resolveInfo.loadLabel(packageManager));
            viewHolder.packageNameView.setText(resolveInfo.activityInfo.packageName);
            return convertView;
        }
    }

    /**
     * Asked when the user unchecks the notification box in the settings dialog. Yes stores isshown
     * = 0 in the validate preferences and switches the box text to its "off" wording. No re-checks
     * the static box, which fires that box's listener again with checked = true, so the listener
     * writes isshown = 1 back. The dialog is not cancelable, so one of the two buttons must be
     * pressed.
     */
    public static void showNotifyConfirmDialog(Context context, final CheckBox checkBox) {
        final SharedPreferences validatePrefs = context.getSharedPreferences("validate", Context.MODE_PRIVATE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder
                .setMessage("தகவல்களை நிறுத்த வேண்டுமா ?")
                .setCancelable(false)
                .setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SharedPreferences.Editor editor = validatePrefs.edit();
                        editor.putInt("isshown", 0);
                        // commit writes synchronously, so the new value is stored before the
                        // dialog closes.
                        editor.commit();
                        checkBox.setText("ehq;fs; mDg;Gk; jfty;fis ngw tpUk;gpdhy; bf; nra;aTk;");
                        dialog.cancel();
                    }
                })
                .setNegativeButton("இல்லை", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        notifyCheckBox.setChecked(true);
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Does nothing when progressDialog is null or not on screen, so the download finish handlers
     * can call it without checking first.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the note text to the target picked from the list. One package name gets a VIEW intent
     * whose URI carries the text. Every other target gets an explicit ACTION_SEND aimed at its
     * exact activity.
     */
    private void shareToApp(ResolveInfo resolveInfo, String content) {
        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "அகரம் ஆங்கிலம் - தமிழ் அகராதி");

            // Uri.encode escapes the text for use inside the query part: "a b&c" becomes
            // "a%20b%26c", so spaces and ampersands cannot split the parameter.
            Uri uri = Uri.parse("whatsapp://send?text=" + Uri.encode(content));

            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(uri);

            // setPackage limits resolution to that single app. If no activity there accepts the
            // intent, startActivity throws ActivityNotFoundException, which this method does not
            // catch.
            sendIntent.setPackage("com.whatsapp");

            startActivity(sendIntent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "அகரம் ஆங்கிலம் - தமிழ் அகராதி");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // setComponent makes the intent explicit: no chooser appears and only the activity of
            // the chosen row receives it.
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            // setType clears any data URI, but none is set on this intent, so nothing is lost.
            intent.setType("text/*");
            startActivity(intent);
        }
    }

    /**
     * Lists the activities that accept a plain-text ACTION_SEND. Only the action and MIME type
     * take part in matching; the placeholder EXTRA_TEXT does not. When no app matches, the list is
     * empty and the share dialog opens with no rows.
     */
    private List<ResolveInfo> queryShareApps() {
        List<ResolveInfo> resolveInfos = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        PackageManager packageManager = getPackageManager();

        resolveInfos = packageManager.queryIntentActivities(intent, 0);
        return resolveInfos;
    }

    /**
     * Builds a full-screen note editor seeded with text and stores its box in noteText, which
     * appendSpeechLauncher writes to. The back and exit controls only dismiss the editor. The
     * microphone button dictates more text to append, and the share button opens a second dialog
     * that lists share targets.
     */
    private void showShareNoteDialog(String text) {
        shareNoteDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        shareNoteDialog.setContentView(R.layout.share_note_dialog);
        noteText = (EditText) shareNoteDialog.findViewById(R.id.txt_data);
        Button shareBtn = (Button) shareNoteDialog.findViewById(R.id.share_txt);
        Button clearBtn = (Button) shareNoteDialog.findViewById(R.id.clear_txt);
        RelativeLayout exitBtn = (RelativeLayout) shareNoteDialog.findViewById(R.id.exit);
        TextView backBtn = (TextView) shareNoteDialog.findViewById(R.id.txt_back);
        TextView recordBtn = (TextView) shareNoteDialog.findViewById(R.id.record_voice);

        noteText.setText(text);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareNoteDialog.dismiss();
            }
        });

        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free-form recognition in the device's default locale. The result goes to
                // appendSpeechLauncher, which appends to the note instead of replacing it.
                Intent intent
                        = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, How can I help you?");

                appendSpeechLauncher.launch(intent);


            }
        });


        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share list is a separate small dialog on top of the note editor. The editor
                // stays open underneath after a target is picked.
                final Dialog dialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.gk_share_dialog);

                ListView shareLView = (ListView) dialog.findViewById(R.id.share_list);
                // shareApps is refreshed before the adapter is built, because ShareAppAdapter
                // reads the field directly.
                shareApps = queryShareApps();

                if (shareApps != null) {
                    shareLView.setAdapter(new ShareAppAdapter());
                    // The note text is captured once, when the list opens. The lambda below shares
                    // that snapshot, not the box's text at the time of the tap.
                    final String content = noteText.getText().toString();
                    shareLView.setOnItemClickListener((adapterView, row, position, id) -> {
                        onShareTargetPicked(content, dialog, adapterView, row, position, id);
                    });
                }
                dialog.show();
            }
        });

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareNoteDialog.dismiss();
            }
        });


        shareNoteDialog.show();
    }

    /**
     * position is the list position, which is also the index into shareApps.
     */
    private void onShareTargetPicked(String content, Dialog dialog, AdapterView<?> adapterView, View row, int position, long id) {
        // The text is handed off first and the list is closed afterwards. The note editor beneath
        // stays open so it can be shared again.
        ResolveInfo resolveInfo = shareApps.get(position);
        shareToApp(resolveInfo, content);
        dialog.dismiss();

    }

    /**
     * Order matters here. The layout and views must exist, and dbHelper must be built, before the
     * first loadQuickSearch fills flowLayout from the database. On the first run the word search
     * database copy is also started, once the views are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_search);
        // FLAG_FULLSCREEN hides the status bar while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dbHelper = new DictionaryDbHelper(App_search_Activity.this);

        searchView = (AppCompatEditText) findViewById(R.id.serchview);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_lay);
        searchIcon = (AppCompatImageView) findViewById(R.id.search_ic);
        // The first query has no WHERE clause, so every quick-search row is shown as a chip before
        // anything is typed.
        loadQuickSearch("select Tamil_Name FROM bha_quick_search");
        prefsHelper = new PrefsHelper();

        searchIcon.setBackgroundResource(R.drawable.ic_search_blue);
        flowLayout.justifyLater();

        // With text in the box, tapping the icon empties it, which fires afterTextChanged and
        // reloads the full list. With an empty box the tap does nothing.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchView.getText().toString().length() != 0) {
                    searchView.setText("");
                }
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon shows the clear glyph while the box has text and the search glyph when
                // it is empty, matching what a tap on it will do.
                if (s.toString().length() != 0) {
                    searchIcon.setBackgroundResource(R.drawable.clear_ic);
                } else {
                    searchIcon.setBackgroundResource(R.drawable.ic_search_blue);
                }

                // Every keystroke reruns the query, matching the text as a substring of the
                // English name, Tamil name or keyword columns. Single quotes are doubled so they
                // stay inside the SQL literal: typing o'clock gives '%o''clock%'. An empty box
                // gives '%%', which matches every row where any of the three columns holds a
                // value. Typed % and _ are not escaped, so they act as LIKE wildcards.
                loadQuickSearch("select Tamil_name FROM bha_quick_search where English_Name like '%" + (s.toString().replaceAll("'", "''")) + "%' or Tamil_name like '%" + (s.toString().replaceAll("'", "''")) + "%' or Search_Keywords  like '%" + (s.toString().replaceAll("'", "''")) + "%'");

            }
        });

        // copyDatabaseInBackground runs only while DB_MOVE_palan reads 0; it writes 1 once the
        // copy is done.
        if (prefsHelper.getInt2(App_search_Activity.this, "DB_MOVE_palan") == 0) {

            copyDatabaseInBackground();

        }


    }

    /**
     * Each request code resumes the action that asked for storage permission: 100 the technical
     * dictionary prompt, 101 abbreviations, 103 inventions, 111 backup and 112 restore. A denial
     * where shouldShowRequestPermissionRationale returns false stores permission = yes in
     * sessionPrefs. Any other denial changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first permission in each request is checked, and the other entries of
            // grantResults are ignored.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                confirmTechDownload();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    sessionPrefs.putString(App_search_Activity.this, "permission", "yes");
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]);
                }
            }
        }

        if (requestCode == 101) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                confirmAbbreviationDownload();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    sessionPrefs.putString(App_search_Activity.this, "permission", "yes");
                }
            }
        }
        if (requestCode == 103) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                confirmInventionDownload();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    sessionPrefs.putString(App_search_Activity.this, "permission", "yes");
                }
            }
        }

        if (requestCode == 111) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                backupDatabase();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    sessionPrefs.putString(App_search_Activity.this, "permission", "yes");
                }
            }
        }

        if (requestCode == 112) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                restoreDatabase();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    sessionPrefs.putString(App_search_Activity.this, "permission", "yes");
                }
            }
        }

    }

    /**
     * Rebuilds the chip list from scratch for qry, which must return a Tamil_Name column or
     * getColumnIndexOrThrow throws. The old labels and views are dropped and each row's label
     * becomes a one-line chip. Tapping a chip passes its text to openMenuItem, so a label does
     * something only if openMenuItem has a branch with that exact string.
     */
    private void loadQuickSearch(String qry) {

        quickSearchResults.clear();
        flowLayout.removeAllViews();

        // Chip height is fixed at 30 dp and side margins at 2 dp, both converted with dpToPx. The
        // vertical margins of 5 are raw pixels and do not scale with density. On a density-2.0
        // screen a chip is 60 px tall with 4 px side margins.
        final int height = dpToPx(App_search_Activity.this, 30);
        int px = dpToPx(App_search_Activity.this, 2);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        mlp.setMargins(px, 5, px, 5);

        // The cursor is read to the end and closed before any chip view is built.
        android.database.Cursor quickSearchCursor = dbHelper.query(qry);

        // moveToFirst returns false for an empty result. No labels are added, and the empty-state
        // layout is shown further down.
        if (quickSearchCursor.moveToFirst()) {
            do {
                String bookName = quickSearchCursor.getString(quickSearchCursor.getColumnIndexOrThrow("Tamil_Name"));
                quickSearchResults.add(bookName);

            } while (quickSearchCursor.moveToNext());
        }
        quickSearchCursor.close();

        for (int i = 0; i < quickSearchResults.size(); i++) {
            final TextView chip = new TextView(App_search_Activity.this);
            // Side padding of 10 dp scales with density. Top and bottom padding are 5 raw pixels.
            chip.setPadding(dpToPx(App_search_Activity.this, 10), 5, dpToPx(App_search_Activity.this, 10), 5);
            chip.setTextColor(Color.parseColor("#5061ba"));
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            chip.setText(quickSearchResults.get(i));
            chip.setGravity(Gravity.CENTER_VERTICAL);
            // One line per chip keeps long labels from growing past the fixed 30 dp height.
            chip.setLines(1);
            chip.setBackgroundResource(R.drawable.border12);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chip's displayed text, not its index, is the key, and openMenuItem
                    // compares it with exact string equality.
                    openMenuItem(chip.getText().toString());

                }
            });

            flowLayout.addView(chip, mlp);
        }
        flowLayout.rearrangeLater();

        // The scroll view and the empty-state layout are mutually exclusive: zero matches shows
        // only the empty layout, and any match shows only the chips.
        if (quickSearchResults.size() == 0) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel by adding 0.5 before the
     * int cast truncates. For 7 dp at density 1.5: 10.5 plus 0.5 is 11.0, giving 11. For 2 dp at
     * density 1.5: 3.0 plus 0.5 is 3.5, giving 3.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * density + 0.5f);
        return pixels;
    }

    /**
     * Shows a blocking progress dialog and copies the word search database on a worker thread
     * through wordsearch.DataAdapter. The result goes back as message 0 for success or 1 for
     * failure to a handler on the calling thread's looper. The caller's thread must have a looper,
     * because Objects.requireNonNull throws when Looper.myLooper() is null.
     */
    public void copyDatabaseInBackground() {

        AppUtils.showProgress(App_search_Activity.this, "ஏற்றுகிறது. காத்திருக்கவும்  ...", false).show();
        Handler myhandler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            private void dismissDialog(boolean copied) {
                System.out.println("onPostExecute");
                // db_move is the word search's own flag, as its splash sets it after the same copy.
                // Both flags are written only after a successful copy, so a failed one runs again.
                if (copied) {
                    prefsHelper.putInt2(App_search_Activity.this, "db_move", 1);
                    prefsHelper.putInt2(App_search_Activity.this, "DB_MOVE_palan", 1);
                }
                AppUtils.progressDialog.dismiss();
            }

            @Override
            public void handleMessage(Message msg) {
                // A what of 0 means the worker finished without an exception. Any other value
                // leaves both flags unwritten, so the copy runs again the next time onCreate finds
                // DB_MOVE_palan at 0.
                final boolean copied = msg.what == 0;
                // handleMessage already runs on the looper the handler was built on. Called from
                // onCreate, that is the main thread, where runOnUiThread runs the task
                // immediately.
                Runnable dismissTask = () -> dismissDialog(copied);
                runOnUiThread(dismissTask);
            }
        };

        new Thread() {
            public void run() {
                try {
                    // The word search's bundled database, copied as its splash does, so that
                    // Activity_GenCategory (which the quick search opens) finds it in place.
                    wordsearch.DataAdapter dbAdapter = new wordsearch.DataAdapter(App_search_Activity.this, "");
                    // create, openDatabase and close run in that order. An exception at any step
                    // skips the rest and the success message.
                    dbAdapter.create();
                    dbAdapter.openDatabase();
                    dbAdapter.close();
                    System.out.println("feedback_update_thread ends");
                } catch (Exception e) {
                    Log.d("copyDatabaseInBackground", "" + e);
                    // The thread returns after sending the failure message, so the success message
                    // below is sent only when no step threw.
                    myhandler.sendEmptyMessage(1);
                    return;
                }
                myhandler.sendEmptyMessage(0);
            }
        }.start();
    }



    public void showQrResult(String input) {
        final Dialog qrDia = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        qrDia.setContentView(R.layout.qr_result);
        // A touch outside does not close the dialog. The close action or the back key does.
        qrDia.setCanceledOnTouchOutside(false);
        TextView open = (TextView) qrDia.findViewById(R.id.open);
        TextView copy = (TextView) qrDia.findViewById(R.id.copy);
        TextView share = (TextView) qrDia.findViewById(R.id.share);
        TextView qrText = (TextView) qrDia.findViewById(R.id.qr_txt);
        qrText.setText(input);
        TextView close = (TextView) qrDia.findViewById(R.id.close);
        if (input.contains("http://") || input.contains("https://") || input.contains("www.")) {
            open.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the open button's space, so the other actions stay
            // in the same place whether or not it is shown.
            open.setVisibility(View.INVISIBLE);
        }

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(input));
                startActivity(browserIntent);
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the whole text as plain text; the label is only a description
                // attached to the clip.
                ClipData clip = ClipData.newPlainText("text label", input);
                clipboard.setPrimaryClip(clip);
                AppUtils.showToast(App_search_Activity.this, "Copied..");
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrDia.dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, input);
                // The share sheet is built with createChooser, so the user picks the target app
                // each time.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        qrDia.show();


    }

    /**
     * Copies the Dictionary database into AppUtils.folderPath on external storage on a worker
     * thread. It then posts a toast through a handler on the calling thread's looper. The database
     * is the app's own (getDatabasePath, /data/data/com.ixvemex/databases on a device).
     */
    public void backupDatabase() {
        // The handler is bound to the calling thread's looper. From a permission callback that is
        // the main thread, so the toasts appear there. Message 0 reports success and 1 failure.
        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    AppUtils.showToast(App_search_Activity.this, "Backup done successfully!");
                } else {
                    AppUtils.showToast(App_search_Activity.this, "Backup failed!");
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {

                    // getDatabasePath gives the app's private Dictionary file. The destination is
                    // AppUtils.folderPath appended to the external storage root, created with
                    // mkdirs when it is missing.
                    File dbpath = getDatabasePath("Dictionary");

                    File mediaStorageDir = Environment.getExternalStorageDirectory();
                    File mediaStorageDir2 = new File(mediaStorageDir.getAbsolutePath() + AppUtils.folderPath);
                    mediaStorageDir2.mkdirs();
                    File copyfile = new File(mediaStorageDir2, "Dictionary.db");
                    // Try-with-resources closes both streams even if a read or write fails. The
                    // explicit close inside the block runs first, and the automatic close that
                    // follows has no further effect on a closed stream.
                    try (FileInputStream fis = new FileInputStream(dbpath);
                         FileOutputStream fos = new FileOutputStream(copyfile)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        // Bytes are copied in 1024-byte chunks until read returns -1 at the end of
                        // the file. A 2500-byte file is written as 1024, 1024 and 452 bytes.
                        while ((read = fis.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                    }

                    // The -shm and -wal companion files, present when SQLite runs in write-ahead
                    // logging mode, are copied next to the main file under the same names. A
                    // missing companion is skipped rather than treated as an error.
                    File dbpath1 = getDatabasePath("Dictionary-shm");
                    if (dbpath1.exists()) {
                        File mediaStorageDir3 = Environment.getExternalStorageDirectory();
                        File mediaStorageDir4 = new File(mediaStorageDir3.getAbsolutePath() + AppUtils.folderPath);
                        mediaStorageDir4.mkdirs();
                        File copyfile1 = new File(mediaStorageDir4, "Dictionary-shm");
                        try (FileInputStream fis1 = new FileInputStream(dbpath1);
                             FileOutputStream fos1 = new FileOutputStream(copyfile1)) {
                            byte[] buffer1 = new byte[1024];
                            int read1;
                            while ((read1 = fis1.read(buffer1)) > 0) {
                                fos1.write(buffer1, 0, read1);
                            }
                            fos1.close();
                        }
                    }


                    File dbpath2 = getDatabasePath("Dictionary-wal");
                    if (dbpath2.exists()) {

                        File mediaStorageDir5 = Environment.getExternalStorageDirectory();
                        File mediaStorageDir6 = new File(mediaStorageDir5.getAbsolutePath() + AppUtils.folderPath);
                        mediaStorageDir6.mkdirs();
                        File copyfile2 = new File(mediaStorageDir6, "Dictionary-wal");
                        try (FileInputStream fis2 = new FileInputStream(dbpath2);
                             FileOutputStream fos2 = new FileOutputStream(copyfile2)) {
                            byte[] buffer2 = new byte[1024];
                            int read2;
                            while ((read2 = fis2.read(buffer2)) > 0) {
                                fos2.write(buffer2, 0, read2);
                            }
                            fos2.close();
                        }

                    }
                } catch (Exception e) {
                    // Any exception, from a missing database file to an unwritable folder, sends
                    // message 1 and returns. The success message is therefore not sent after a
                    // partial copy.
                    handler.sendEmptyMessage(1);
                    Log.d("CopyFileFromAssetsToSD", e.getMessage());
                    return;
                }
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Copies a backup made by backupDatabase from the external folder over the app's Dictionary
     * database. The calling thread first checks that Dictionary.db exists in the backup folder; if
     * it does not, only a No Backup Found toast appears and no thread starts.
     */
    public void restoreDatabase() {

        String backupFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.folderPath;


        File sd = new File(backupFolder + "/Dictionary.db");

        if (sd.exists()) {

            // Like the backup handler, it is bound to the calling thread's looper and turns
            // message 0 or 1 into a success or failure toast.
            final Handler handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        AppUtils.showToast(App_search_Activity.this, "Restore done successfully!");
                    } else {
                        AppUtils.showToast(App_search_Activity.this, "Restore failed!");
                    }
                }
            };
            new Thread() {
                @Override
                public void run() {
                    // restored becomes true only after all three files have been handled. A
                    // FileNotFoundException or IOException at any step leaves it false, and the
                    // handler then reports failure.
                    boolean restored = false;
                    try {

                        // Files are replaced in the order main, -shm, -wal. A -shm or -wal file
                        // with no backup copy is deleted, so none is left over from the database
                        // being replaced.
                        String backupPath = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.folderPath;
                        File sd = new File(backupPath);
                        // The live main file is overwritten in place with the backup bytes, copied
                        // in 1024-byte chunks.
                        try (InputStream mInputs = new FileInputStream(sd.getPath() + "/Dictionary.db");
                             FileOutputStream mFileOutputStream = new FileOutputStream(getDatabasePath("Dictionary"))) {
                            byte[] mBuffer = new byte[1024];
                            int mDataLength = 0;
                            while ((mDataLength = mInputs.read(mBuffer)) > 0) {
                                mFileOutputStream.write(mBuffer, 0, mDataLength);
                            }
                            mFileOutputStream.flush();
                            mFileOutputStream.close();
                            mInputs.close();
                        }

                        String backupPath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.folderPath;
                        File sd1 = new File(backupPath1);
                        File shmBackup = new File(sd1.getPath() + "/Dictionary-shm");
                        if (shmBackup.exists()) {
                            try (InputStream mInputs1 = new FileInputStream(shmBackup);
                                 FileOutputStream mFileOutputStream1 = new FileOutputStream(getDatabasePath("Dictionary-shm"))) {
                                byte[] mBuffer1 = new byte[1024];
                                int mDataLength1 = 0;
                                while ((mDataLength1 = mInputs1.read(mBuffer1)) > 0) {
                                    mFileOutputStream1.write(mBuffer1, 0, mDataLength1);
                                }
                                mFileOutputStream1.flush();
                                mFileOutputStream1.close();
                                mInputs1.close();
                            }
                        } else {
                            getDatabasePath("Dictionary-shm").delete();
                        }

                        String backupPath2 = Environment.getExternalStorageDirectory().getAbsolutePath() + AppUtils.folderPath;
                        File sd2 = new File(backupPath2);
                        File walBackup = new File(sd2.getPath() + "/Dictionary-wal");
                        if (walBackup.exists()) {
                            try (InputStream mInputs2 = new FileInputStream(walBackup);
                                 FileOutputStream mFileOutputStream2 = new FileOutputStream(getDatabasePath("Dictionary-wal"))) {
                                byte[] mBuffer2 = new byte[1024];
                                int mDataLength2 = 0;
                                while ((mDataLength2 = mInputs2.read(mBuffer2)) > 0) {
                                    mFileOutputStream2.write(mBuffer2, 0, mDataLength2);
                                }
                                mFileOutputStream2.flush();
                                mFileOutputStream2.close();
                                mInputs2.close();
                            }
                        } else {
                            getDatabasePath("Dictionary-wal").delete();
                        }
                        restored = true;


                    } catch (FileNotFoundException e) {

                        System.out.println("re store" + e.toString());

                        e.printStackTrace();
                    } catch (IOException e) {

                        e.printStackTrace();
                        System.out.println("re store1" + e.toString());

                    }
                    // The outcome is sent from the worker once the copy attempt ends, whether it
                    // finished or one of the caught exceptions stopped it.
                    handler.sendEmptyMessage(restored ? 0 : 1);

                }
            }.start();


        } else {
            // Without a backup file the restore ends here, on the calling thread, with a short
            // toast.
            Toast.makeText(App_search_Activity.this, "No Backup Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks before fetching the abbreviation database. On yes it makes sure the download folder
     * exists under the app's external files directory. It then starts downloadAbbreviationDatabase
     * when online, or shows a toast when offline. No just closes the prompt.
     */
    public void confirmAbbreviationDownload() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(App_search_Activity.this);
        alertDialog.setTitle("Download Confirmation");
        alertDialog.setMessage("Abbreviation-யை பயன்படுத்த ஒருமுறை மட்டும் 4 MB தரவிறக்கம் செய்ய வேண்டும்.");
        alertDialog.setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File dir = new File(getExternalFilesDir(null).toString() + "/Brinoria/Dictionary/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    // A new progressDialog replaces the previous one on each confirmation, so
                    // dismissProgress in the finish handler acts on the latest one.
                    progressDialog = new ProgressDialog(App_search_Activity.this);
                    progressDialog.setMessage("Downloading file..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    // The server base comes from the downloads.server system property and falls
                    // back to the built-in default. The second argument is the local file name
                    // inside the download folder.
                    downloadAbbreviationDatabase(System.getProperty("downloads.server", "https://downloads.dictapp.example") + "/Abbreviation.db", "Abbreviation.db");
                } else {
                    Toast.makeText(App_search_Activity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        alertDialog.setNegativeButton("இல்லை", null);
        alertDialog.create().show();
    }

    /**
     * Asks before fetching the technical dictionary database. It shares the folder check, online
     * check and progress dialog setup of the other two prompts, then hands off to
     * downloadTechDatabase. That method alone also installs the file through TechDatabaseHelper
     * once it arrives.
     */
    public void confirmTechDownload() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(App_search_Activity.this);
        alertDialog.setTitle("Download Confirmation");
        alertDialog.setMessage("Technical Dictionary-யை பயன்படுத்த ஒருமுறை மட்டும் 21 MB தரவிறக்கம் செய்ய வேண்டும்.");
        alertDialog.setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File dir = new File(getExternalFilesDir(null).toString() + "/Brinoria/Dictionary/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    progressDialog = new ProgressDialog(App_search_Activity.this);
                    progressDialog.setMessage("Downloading file..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    // The local name techdb.db is where downloadTechDatabase writes the bytes; the
                    // flag that unlocks the technical dictionary menu entry is set during that
                    // download.
                    downloadTechDatabase(System.getProperty("downloads.server", "https://downloads.dictapp.example") + "/techdb.db", "techdb.db");
                } else {
                    Toast.makeText(App_search_Activity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        alertDialog.setNegativeButton("இல்லை", null);
        alertDialog.create().show();
    }

    /**
     * Asks before fetching the inventions database, with the same folder creation, connectivity
     * check and progress dialog setup as the other prompts. When it succeeds,
     * downloadInventionDatabase opens MainActivity_Invention.
     */
    public void confirmInventionDownload() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(App_search_Activity.this);
        alertDialog.setTitle("Download Confirmation");
        alertDialog.setMessage("Invention and Inventors-யை பயன்படுத்த ஒருமுறை மட்டும் 4 MB தரவிறக்கம் செய்ய வேண்டும்.");
        alertDialog.setPositiveButton("ஆம்", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File dir = new File(getExternalFilesDir(null).toString() + "/Brinoria/Dictionary/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    progressDialog = new ProgressDialog(App_search_Activity.this);
                    progressDialog.setMessage("Downloading file..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    // The remote path and the local file name are given separately: the file is
                    // saved as Invention.db whatever the remote path is called.
                    downloadInventionDatabase(System.getProperty("downloads.server", "https://downloads.dictapp.example") + "/Invention", "Invention.db");
                } else {
                    Toast.makeText(App_search_Activity.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });
        alertDialog.setNegativeButton("இல்லை", null);
        alertDialog.create().show();
    }

    /**
     * Shows a full-screen help list built from seven CareItem entries. The first six are type 0,
     * so their buttons are hidden; the last is type 1 and gets an email button. The back image
     * dismisses the dialog.
     */
    public void showFaqDialog() {

        final Dialog peridaic_dia = new Dialog(App_search_Activity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        peridaic_dia.setContentView(R.layout.listview);
        ListView sangListView = (ListView) peridaic_dia.findViewById(R.id.listview);
        ImageView back = (ImageView) peridaic_dia.findViewById(R.id.back);
        TextView title = (TextView) peridaic_dia.findViewById(R.id.title);
        title.setText("            சேவை மையம்");
        List<CareItem> items = new ArrayList<CareItem>();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                peridaic_dia.dismiss();
            }
        });

        items.add(new CareItem(0, "\u0ba8\u0bbe\u0ba9\u0bcd, \u0b8f\u0ba9\u0bcd \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd?", "\u0b85\u0b95\u0bb0\u0bae\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb5\u0ba4\u0bbe\u0bb2\u0bcd \u0bb5\u0bbf\u0bb3\u0bae\u0bcd\u0baa\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd (Banner, Full Screen Ads)  \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0b95\u0bb3\u0bbf\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0bb1\u0bcd\u0bb1\u0bbf\u0bb2\u0bc1\u0bae\u0bbe\u0b95 \u0ba8\u0bc0\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd."));
        items.add(new CareItem(0, "Premium Subscription (\u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe) \u0b9a\u0bc6\u0baf\u0bcd\u0bb5\u0ba4\u0bb1\u0bcd\u0b95\u0bc1 \u0ba8\u0bbe\u0ba9\u0bcd \u0b8e\u0ba4\u0bb1\u0bcd\u0b95\u0bbe\u0b95 E-mail ID-\u0b90 Play store-\u0bb2\u0bcd Sign-in \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd? \u0b85\u0ba4\u0bb1\u0bcd\u0b95\u0bbe\u0ba9 \u0b85\u0bb5\u0b9a\u0bbf\u0baf\u0bae\u0bcd \u0b8e\u0ba9\u0bcd\u0ba9?", "\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe-\u0bb5\u0bbf\u0ba9\u0bc8 Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb3\u0bcd\u0bb3 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 Sign-in \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b9a\u0bc7\u0bae\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bc8\u0baa\u0bcd\u0baa\u0ba4\u0ba9\u0bcd \u0bb5\u0bbe\u0baf\u0bbf\u0bb2\u0bbe\u0b95 \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b9f\u0bc8\u0baf \u0bb8\u0bcd\u0bae\u0bbe\u0bb0\u0bcd\u0b9f\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bc8 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bae\u0bbe\u0bb1\u0bcd\u0bb1\u0bbf\u0ba9\u0bbe\u0bb2\u0bc7\u0bbe \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0b85\u0b95\u0bb0\u0bae\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 Uninstall \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0ba4\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bb5\u0bc1\u0bae\u0bcd Install \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0bae\u0bcd \u0baa\u0bc7\u0bbe\u0ba4\u0bc1  Subscription-\u0ba9\u0bc8 \u0baa\u0bc6\u0bb1\u0bb2\u0bbe\u0bae\u0bcd. \u0ba4\u0bb5\u0bb1\u0bc1\u0ba4\u0bb2\u0bbe\u0b95 \u0baa\u0bc7\u0bbe\u0ba9\u0bc8\u0baf\u0bc7\u0bbe \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0b85\u0b95\u0bb0\u0bae\u0bcd \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf\u0baf\u0bc8 Premium Subscription \u0bb5\u0b9a\u0ba4\u0bbf\u0baf\u0bc8 \u0b87\u0bb4\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd \u0baa\u0bc7\u0bbe\u0ba4\u0bc1 \u0b85\u0ba4\u0ba9\u0bc8 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bcd\u0baa\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0bb1\u0bcd\u0b95\u0bc1 \u0b95\u0bc6\u0bbe\u0ba3\u0bcd\u0b9f\u0bc1 \u0bb5\u0bb0 \u0bae\u0bbf\u0b95\u0baa\u0bcd \u0baa\u0baf\u0ba9\u0bc1\u0bb3\u0bcd\u0bb3\u0ba4\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd."));
        items.add(new CareItem(0, "\u0ba8\u0bbe\u0ba9\u0bcd \u0b8e\u0ba9\u0ba4\u0bc1 \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bc8 \u0ba4\u0bc6\u0bbe\u0bb2\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc7\u0ba9\u0bcd \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0b8e\u0ba9\u0ba4\u0bc1 \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bc8 \u0bae\u0bbe\u0bb1\u0bcd\u0bb1\u0bbf\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc7\u0ba9\u0bcd. \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe \u0bb5\u0b9a\u0ba4\u0bbf\u0baf\u0bc8 \u0b8e\u0ba9\u0ba4\u0bc1 \u0baa\u0bc1\u0ba4\u0bc1 \u0baa\u0bc7\u0bbe\u0ba9\u0bbf\u0bb2\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0bb5\u0ba4\u0bb1\u0bcd\u0b95\u0bbe\u0ba9 \u0bb5\u0bbe\u0baf\u0bcd\u0baa\u0bcd\u0baa\u0bc1\u0b95\u0bb3\u0bcd \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bbe?", "\u0ba8\u0bbf\u0b9a\u0bcd\u0b9a\u0baf\u0bae\u0bbe\u0b95 \u0b89\u0bb3\u0bcd\u0bb3\u0ba4\u0bc1. \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bbf\u0baf Google E-mail ID-\u0b90 \u0baa\u0bc1\u0ba4\u0bbf\u0baf \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bbf\u0bb2\u0bcd  Sign-in \u0b9a\u0bc6\u0baf\u0bcd\u0bb5\u0ba4\u0ba9\u0bcd \u0bb5\u0bbe\u0baf\u0bbf\u0bb2\u0bbe\u0b95  Premium Plan \u0bb5\u0b9a\u0ba4\u0bbf\u0baf\u0bc8 Restore \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd."));
        items.add(new CareItem(0, "\u0ba8\u0bbe\u0ba9\u0bcd \u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0b86\u0ba3\u0bcd\u0b9f\u0bcd\u0bb0\u0bbe\u0baf\u0bcd\u0b9f\u0bc1 \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bc8 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0ba3\u0bcd\u0b9f\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb1\u0bc7\u0ba9\u0bcd. \u0b92\u0bb0\u0bc1 \u0ba4\u0b9f\u0bb5\u0bc8 \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe-\u0b90  Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bbf\u0bb2\u0bc1\u0bae\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bb2\u0bbe\u0bae\u0bbe?", "\u0ba4\u0bbe\u0bb0\u0bbe\u0bb3\u0bae\u0bbe\u0b95 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd. \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bc1 \u0bae\u0bc6\u0bbe\u0baa\u0bc8\u0bb2\u0bcd \u0baa\u0bc7\u0bbe\u0ba9\u0bbf\u0bb2\u0bc1\u0bae\u0bcd \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bbf\u0baf Google E-mail ID-\u0b90 Sign-in \u0b9a\u0bc6\u0baf\u0bcd\u0bb5\u0ba4\u0ba9\u0bcd \u0bb5\u0bbe\u0baf\u0bbf\u0bb2\u0bbe\u0b95\u0baa\u0bcd \u0baa\u0bc6\u0bb1\u0bb2\u0bbe\u0bae\u0bcd."));
        items.add(new CareItem(0, "\u0b8e\u0ba9\u0ba4\u0bc1 Credit/Debit \u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bc1 \u0baa\u0bb1\u0bcd\u0bb1\u0bbf\u0baf \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b95\u0bc6\u0bbe\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0b95\u0bbf\u0bb1\u0bc7\u0ba9\u0bcd. \u0b89\u0ba3\u0bcd\u0bae\u0bc8\u0baf\u0bbf\u0bb2\u0bc7\u0baf\u0bc7 \u0b87\u0ba4\u0bc1 \u0baa\u0bbe\u0ba4\u0bc1\u0b95\u0bbe\u0baa\u0bcd\u0baa\u0bbe\u0ba9\u0ba4\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bbe?", "\u0ba8\u0bbf\u0b9a\u0bcd\u0b9a\u0baf\u0bae\u0bbe\u0b95 \u0bae\u0bbf\u0b95\u0bb5\u0bc1\u0bae\u0bcd \u0baa\u0bbe\u0ba4\u0bc1\u0b95\u0bbe\u0baa\u0bcd\u0baa\u0bbe\u0ba9 \u0bae\u0bc1\u0bb1\u0bc8\u0baf\u0bbe\u0b95\u0ba4\u0bcd\u0ba4\u0bbe\u0ba9\u0bcd \u0b87\u0ba4\u0bc1 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd  Google \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0b95\u0b9f\u0bcd\u0b9f\u0ba3\u0bae\u0bc1\u0bb1\u0bc8 \u0bae\u0bc7\u0bb1\u0bcd\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb5\u0ba4\u0bbe\u0bb2\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0baa\u0ba3\u0baa\u0bb0\u0bbf\u0bb5\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0ba9\u0bc8\u0b95\u0bb3\u0bc8\u0baf\u0bc7\u0bbe, Credit/Debit \u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bc1 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc7\u0bbe \u0baf\u0bbe\u0bb0\u0bc1\u0bae\u0bcd \u0b85\u0ba3\u0bc1\u0b95 \u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bbe\u0ba4\u0bc1."));
        items.add(new CareItem(0, "Payment \u0bae\u0bc1\u0bb1\u0bc8\u0baf\u0bbf\u0bb2\u0bcd \u0b8e\u0ba9\u0bcd\u0ba9\u0bc1\u0b9f\u0bc8\u0baf Debit \u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bc1 \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b9a\u0bc7\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bae\u0bc1\u0b9f\u0bbf\u0baf\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8. \u201cCorrect this card info or try a different card\u201d \u0b8e\u0ba9\u0bcd\u0bb1 Error message \u0bb5\u0ba8\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0ba3\u0bcd\u0b9f\u0bc7 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb1\u0ba4\u0bc1? \u0b87\u0baa\u0bcd\u0baa\u0bc7\u0bbe\u0ba4\u0bc1 \u0ba8\u0bbe\u0ba9\u0bcd \u0b8e\u0ba9\u0bcd\u0ba9 \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd?", "\u0baa\u0bc6\u0bbe\u0ba4\u0bc1\u0bb5\u0bbe\u0b95\u0bb5\u0bc7 Debit \u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bbe\u0ba9\u0ba4\u0bc1 \u0b89\u0bb3\u0bcd\u0ba8\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1 (Domestic) \u0baa\u0ba3\u0baa\u0bb0\u0bbf\u0bb5\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0ba9\u0bc8\u0b95\u0bcd\u0b95\u0bbe\u0b95 \u0bae\u0b9f\u0bcd\u0b9f\u0bc1\u0bae\u0bc7 \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0bb2\u0bcd \u0b95\u0bc6\u0bbe\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd. \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0b99\u0bcd\u0b95\u0bbf\u0baf\u0bc8 \u0b85\u0ba3\u0bc1\u0b95\u0bbf \u0b9a\u0bb0\u0bcd\u0bb5\u0ba4\u0bc7\u0b9a \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0bb1\u0bcd\u0b95\u0bbe\u0ba9 \u0b95\u0bbe\u0bb0\u0bcd\u0b9f\u0bbe\u0b95 (International) \u0bae\u0bbe\u0bb1\u0bcd\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc6\u0bbe\u0ba3\u0bcd\u0b9f\u0bc1 \u0baa\u0ba3\u0baa\u0bb0\u0bbf\u0bb5\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0ba9\u0bc8\u0baf\u0bc8 \u0bae\u0bc7\u0bb1\u0bcd\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0bb2\u0bbe\u0bae\u0bcd."));
        items.add(new CareItem(1, "\u0ba8\u0bbe\u0ba9\u0bcd \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe\u0bb5\u0bbf\u0ba9\u0bc8 Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc7\u0ba9\u0bcd. \u0b86\u0ba9\u0bbe\u0bb2\u0bc1\u0bae\u0bcd, \u0b8e\u0ba9\u0b95\u0bcd\u0b95\u0bc1 \u0b86\u0baf\u0bc1\u0bb3\u0bcd \u0b9a\u0ba8\u0bcd\u0ba4\u0bbe \u0bb5\u0b9a\u0ba4\u0bbf activate \u0b86\u0b95\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8. \u0b87\u0baa\u0bcd\u0baa\u0bc7\u0bbe\u0ba4\u0bc1 \u0ba8\u0bbe\u0ba9\u0bcd \u0b8e\u0ba9\u0bcd\u0ba9 \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd?", "\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd Google-\u0bb2\u0bcd Purchase \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0ba4\u0bb1\u0bcd\u0b95\u0bbe\u0ba9 Order-\u0b90 \u0b8e\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0ba9\u0bcd feedback@dictapp.example \u0b8e\u0ba9\u0bcd\u0bb1 \u0bae\u0bbf\u0ba9\u0bcd\u0ba9\u0b9e\u0bcd\u0b9a\u0bb2\u0bcd \u0bae\u0bc1\u0b95\u0bb5\u0bb0\u0bbf\u0b95\u0bcd\u0b95\u0bc1 \u0b85\u0ba9\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0ba9\u0bbe\u0bb2\u0bcd \u0bb5\u0bbf\u0bb0\u0bc8\u0bb5\u0bbe\u0b95 \u0b95\u0bb5\u0ba9\u0ba4\u0bcd\u0ba4\u0bbf\u0bb2\u0bcd \u0b95\u0bc6\u0bbe\u0ba3\u0bcd\u0b9f\u0bc1 \u0b9a\u0bb0\u0bbf\u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0baa\u0bcd\u0baa\u0b9f\u0bc1\u0bae\u0bcd."));
        FaqAdapter adapter = new FaqAdapter(App_search_Activity.this, R.layout.listview, items);
        sangListView.setAdapter(adapter);
        peridaic_dia.show();

    }

    /**
     * Lists the first lenght entries of quizTypes as online tests. With lenght 0 the list is
     * hidden and a message says either that no data came back, when online, or that the device is
     * offline. Tapping a test opens Scond_Activity on the quiz page for that test name, provided
     * the device is online at tap time.
     */
    public void showOnlineTestDialog(int lenght, String name) {
        Dialog onlineTestDialog;
        onlineTestDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        onlineTestDialog.setContentView(R.layout.notify_list1);
        // FILL_PARENT on both axes makes the dialog window cover the whole screen.
        onlineTestDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        ListView mListView = (ListView) onlineTestDialog.findViewById(R.id.listView1);
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(App_search_Activity.this, android.R.layout.simple_list_item_1, arrayList);


        mListView.setAdapter(arrayAdapter);

        TextView title = (TextView) onlineTestDialog.findViewById(R.id.tittxt);
        TextView mTxtNoNotification = (TextView) onlineTestDialog.findViewById(R.id.txtNoNotification);

        title.setText("Online Test");

        if (lenght == 0) {
            mTxtNoNotification.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);

            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                mTxtNoNotification.setText("Data not available...");
            } else {
                mTxtNoNotification.setText("Please connect internet");
            }
        } else {
            arrayList.clear();
            // Entries are copied in order from the start of quizTypes. With lenght 3 the list
            // shows quizTypes[0], [1] and [2].
            for (int i = 0; i < lenght; i++) {
                arrayList.add(quizTypes[i]);
            }
            arrayAdapter.notifyDataSetChanged();
            mListView.setAdapter(arrayAdapter);
        }
        getSharedPreferences("validate", Context.MODE_PRIVATE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    // Rows come from simple_list_item_1, whose root is a TextView, so this cast
                    // holds. The row text is sent, URL-encoded, as the tname parameter.
                    String testName = ((TextView) view).getText().toString();
                    Intent inner = new Intent(App_search_Activity.this, Scond_Activity.class);
                    inner.putExtra("type", "online");
                    inner.putExtra("url", "https://www.dictapp.example/quiz/showquiz.php?tname=" + Uri.encode(testName));
                    startActivity(inner);

                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The dialog is not shown when the activity is finishing, because a dialog window cannot
        // attach to an activity that is going away.
        if (!isFinishing()) {
            onlineTestDialog.show();
        }

    }

    /**
     * Loads url in a full-screen WebView dialog with JavaScript on and file access off. Every page
     * start, links included, shows a new cancelable spinner, and the next page finish dismisses
     * it. Links open inside the same view instead of in an external browser.
     */
    public void openWebPage(String url) {
        final Dialog web_dialog = new Dialog(App_search_Activity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        web_dialog.setContentView(R.layout.common_web1);
        web_dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        WebView commonView = (WebView) web_dialog.findViewById(R.id.common_web);
        commonView.getSettings().setJavaScriptEnabled(true);
        // Returning true consumes every long press, so the WebView never starts its own long-press
        // handling such as text selection.
        commonView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        commonView.loadUrl(url);
        commonView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        commonView.getSettings().setAllowFileAccess(false);
        commonView.getSettings().setAppCacheEnabled(false);

        commonView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int code, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // This relies on onPageStarted having run first and created webLoadingDialog. When
                // several pages start in a row, only the latest spinner is still open, because
                // each start dismisses the one before.
                webLoadingDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new progress dialog is created for each page start, including links followed
                // below, after the earlier one is dismissed; onPageFinished dismisses the most
                // recent one.
                if (webLoadingDialog != null) {
                    webLoadingDialog.dismiss();
                }
                webLoadingDialog = ProgressDialog.show(App_search_Activity.this, null, "Loading please wait");
                webLoadingDialog.setCancelable(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                // The cache and file access settings are applied again on each link.
                view.loadUrl(url);
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.getSettings().setAllowFileAccess(false);
                view.getSettings().setAppCacheEnabled(false);
                return true;
            }


        });


        web_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });


        web_dialog.show();

    }

    /**
     * Offers two choices, both opening Thired_ with the cate extra set to phrases or idioms. The
     * dialog stays open behind the new activity.
     */
    public void showPhrasesDialog() {
        final Dialog phrasesDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        phrasesDialog.setContentView(R.layout.phres_idioms);
        final LinearLayout phrases = (LinearLayout) phrasesDialog.findViewById(R.id.line_phrases);
        final LinearLayout idioms = (LinearLayout) phrasesDialog.findViewById(R.id.line_idioms);
        phrases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Thired_.class);
                inner.putExtra("cate", "phrases");
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        idioms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Thired_.class);
                inner.putExtra("cate", "idioms");
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });


        phrasesDialog.show();


    }

    /**
     * Four rows open Vina_Vidai with a num extra: Tamil 0, grammar 1, English 2 and random 3. The
     * numbers do not follow the order of the rows in this method, where English comes before
     * grammar.
     */
    public void showTestDialog() {
        final Dialog randomDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        randomDialog.setContentView(R.layout.test);
        final LinearLayout tam = (LinearLayout) randomDialog.findViewById(R.id.line_tamil);
        final LinearLayout eng = (LinearLayout) randomDialog.findViewById(R.id.line_eng);
        final LinearLayout grammar = (LinearLayout) randomDialog.findViewById(R.id.line_grammar);
        final LinearLayout random = (LinearLayout) randomDialog.findViewById(R.id.line_random);

        tam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Vina_Vidai.class);
                inner.putExtra("num", 0);
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Vina_Vidai.class);
                inner.putExtra("num", 2);
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        grammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Vina_Vidai.class);
                inner.putExtra("num", 1);
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inner = new Intent(App_search_Activity.this, Vina_Vidai.class);
                inner.putExtra("num", 3);
                startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
        randomDialog.show();


    }

    /**
     * Offers the ad-removal purchase and a help button. When pur_ads reads yes, the purchase title
     * and button are hidden and the text says the purchase is active. Otherwise the button closes
     * this dialog and opens Billing_Activity, but only when online.
     */
    public void showPurchaseDialog() {
        final Dialog purchaseDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        purchaseDialog.setContentView(R.layout.purchase_dialog_lay);
        Button purchaseBtn = (Button) purchaseDialog.findViewById(R.id.purchase);
        Button careBtn = (Button) purchaseDialog.findViewById(R.id.cuscare);
        TextView review = (TextView) purchaseDialog.findViewById(R.id.review);
        TextView title = (TextView) purchaseDialog.findViewById(R.id.title);
        LinearLayout expLay = (LinearLayout) purchaseDialog.findViewById(R.id.exp_lay);

        if (sessionPrefs.getString(App_search_Activity.this, "pur_ads").equals("yes")) {
            title.setVisibility(View.GONE);
            purchaseBtn.setVisibility(View.GONE);
            review.setText("நீங்கள் வெற்றிகரமாக Purchase செய்து அகரம் ஆங்கிலம் - தமிழ் அகராதி செயலியை விளம்பரங்கள் இல்லாமல் பயன்படுத்திக்கொண்டிருக்கிறீர்கள்.");
        }

        purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    purchaseDialog.dismiss();
                    Intent purchase = new Intent(App_search_Activity.this, Billing_Activity.class);
                    startActivity(purchase);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });

        careBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help opens on top, and this dialog stays open beneath it.
                showFaqDialog();
            }
        });


        purchaseDialog.show();


    }

    /**
     * Tries the store app's market URI for this package. If no activity handles it, startActivity
     * throws ActivityNotFoundException and the web page of the same listing is opened instead.
     */
    public void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.ixvemex"));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.ixvemex"));
            startActivity(rateIntent);
        }
    }

    /**
     * Builds the feedback form: a heading in the bundled font, a privacy link opened through
     * openWebPage when online, a message box, and an email box that takes focus. Sending is
     * handled by FeedbackClickListener, which is given this activity, the two boxes, the send
     * button and the dialog.
     */
    public void showFeedbackDialog() {
        Typeface banna = Typeface.createFromAsset(this.getAssets(), "fonts/banna.ttf");


        final Dialog feedbackDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        feedbackDialog.setContentView(R.layout.send_feedback);
        TextView rep_heading = (TextView) feedbackDialog.findViewById(R.id.rep_heading);
        TextView btnSend = (TextView) feedbackDialog.findViewById(R.id.btnSend);
        rep_heading.setText("jq;fs; Fiwfs; my;yJ Njitfis fPo;fz;l fl;lj;jpy;    G+Hj;jp nra;J mDg;gTk;.");
        rep_heading.setTypeface(banna);

        TextView privacy_txt = (TextView) feedbackDialog.findViewById(R.id.polcy_txt);
        privacy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                    openWebPage("https://www.dictapp.example/privacy.php");
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                }


            }
        });

        final EditText editText1 = (EditText) feedbackDialog.findViewById(R.id.editText1);
        final EditText editText_email_id = (EditText) feedbackDialog.findViewById(R.id.editemailid);

        editText_email_id.requestFocus();

        btnSend.setOnClickListener(new FeedbackClickListener(this, editText1, btnSend, editText_email_id, feedbackDialog));
        feedbackDialog.show();

    }

    /**
     * Posts one feedback record as JSON containing type, the URL-encoded feedback, the email as
     * typed, the app version code and getDeviceInfo. The network call runs on whatever thread
     * calls this method. The reply is parsed as a JSON array into feedbackResults, and parse
     * errors are only printed.
     */
    public void sendFeedback(String feedback, String mail_id) {

        // vcode stays 0 when the package lookup throws NameNotFoundException.
        int vcode = 0;
        try {
            PackageManager manager = this.getPackageManager();
            vcode = manager.getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        this.getSharedPreferences("validate", Context.MODE_PRIVATE);
        JsonHttpClient client = new JsonHttpClient();
        JSONObject param = new JSONObject();
        String unicodeFeedback = "";
        try {
            // URLEncoder uses form encoding: "good app?" becomes "good+app%3F", and non-ASCII text
            // becomes %-escaped UTF-8 bytes. The server receives this encoded form inside the JSON
            // value. If encoding failed, an empty string would be sent.
            unicodeFeedback = URLEncoder.encode(feedback, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            param.put("type", "BPCDIC");
            param.put("feedback", unicodeFeedback);
            param.put("email", mail_id);
            param.put("vcode", vcode + "");
            param.put("model", getDeviceInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is kept in feedbackResponse and may be null. A null reply skips parsing, and
        // the record counts as sent from this method's point of view.
        feedbackResponse = client.post("https://www.dictapp.example/apps/appfeedback.php", param);
        System.out.println("response : " + feedbackResponse);

        try {
            if (feedbackResponse == null) {
                System.out.println("ERROR----" + feedbackResponse + "1");
            } else {
                System.out.println("ERROR----" + feedbackResponse + "2");
                JSONArray inner = new JSONArray(feedbackResponse);
                feedbackResults = inner;
                System.out.println("result---/" + feedbackResponse);
                for (int i = 0; i < feedbackResults.length(); i++) {
                    feedbackResults.getJSONObject(i);
                }
            }
        } catch (JSONException e) {
            System.out.println("ERROR----" + feedbackResponse + "3");


        } catch (ParseException e) {
            System.out.println("ERROR----" + feedbackResponse + "4");
        }


    }

    /**
     * Joins four Build fields with hyphens, in the order manufacturer, model, brand and product.
     */
    public String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + "-" + android.os.Build.MODEL + "-" + android.os.Build.BRAND + "-" + android.os.Build.PRODUCT;
    }

    /**
     * Dispatches a chip label to its feature. Branches are tested top to bottom with exact,
     * case-sensitive matches, and a label with no branch does nothing. Many branches check
     * connectivity first and show a toast when offline. Three optional dictionaries open only once
     * their download flag in sessionPrefs reads yes; until then their confirmation prompt runs.
     */
    public void openMenuItem(String value) {
        Intent startEng = null;
        if (value.equals("English Grammar")) {
            startEng = new Intent(App_search_Activity.this, com.ixvemex.english.MainActivity.class);
            App_search_Activity.this.startActivity(startEng);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        } else if (value.equals("Phrases and Idioms")) {
            showPhrasesDialog();
        } else if (value.equals("உரையாடல்கள்")) {
            Intent inner = new Intent(App_search_Activity.this, Conversation.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Technical Dictionary")) {

            // tech_db_down becomes yes during downloadTechDatabase, once the transfer reaches 100
            // percent. Until then this entry shows the confirmation prompt instead of the
            // dictionary.
            if (sessionPrefs.getString(App_search_Activity.this, "tech_db_down").equals("yes")) {
                Intent inner = new Intent(App_search_Activity.this, com.ixvemex.tecnical.MainActivity.class);
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {

                confirmTechDownload();

            }
        } else if (value.equals("Word of the Day")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Word_of_the_day.class);
                inner.putExtra("type", "wod");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Article of the Day")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "art");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Quote of the Day")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "quto");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("This Day in History")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "his");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Daily 10 Words")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "10daily");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Today’s Information")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "dailyinformation");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Today’s Birthday")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Histiry_of_the_day.class);
                inner.putExtra("word", "bir");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }

        } else if (value.equals("கதைகள் / கட்டுரைகள்")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent story = new Intent(App_search_Activity.this, Main_story.class);
                App_search_Activity.this.startActivity(story);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }

        } else if (value.equals("அறிவிப்புகள்")) {
            Intent inner = new Intent(App_search_Activity.this, Noti_Fragment.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("முந்தைய அறிவிப்புகள்")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, MainActivity.class);
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("சேமித்த அறிவிப்புகள்")) {
            sessionPrefs.putInt(App_search_Activity.this, "poooos", 0);

            Intent inner = new Intent(App_search_Activity.this, Noti_Bookmark.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        } else if (value.equals("செய்திகள்")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Scond_Activity.class);
                inner.putExtra("type", "news");
                inner.putExtra("url", "https://dictapp.example/news/#!/home/bdic/");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Abbreviation")) {

            // abb_db_down is written by downloadAbbreviationDatabase in the same way, and until it
            // reads yes the entry shows the download prompt.
            if (sessionPrefs.getString(App_search_Activity.this, "abb_db_down").equals("yes")) {
                Intent inner = new Intent(App_search_Activity.this, com.ixvemex.abbreviation.Activities.MainActivity.class);
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {

                confirmAbbreviationDownload();
            }
        } else if (value.equals("Invention and Inventors")) {

            if (sessionPrefs.getString(App_search_Activity.this, "invention_db_down").equals("yes")) {
                Intent inner = new Intent(App_search_Activity.this, MainActivity_Invention.class);
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {

                confirmInventionDownload();
            }
        } else if (value.equals("ரொக்க எண்ணிக்கை")) {
            Intent cash = new Intent(App_search_Activity.this, Main_cash.class);
            App_search_Activity.this.startActivity(cash);
        } else if (value.equals("மளிகை பட்டியல்")) {
            Intent shop = new Intent(App_search_Activity.this, Shop.class);
            App_search_Activity.this.startActivity(shop);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("வயதை கணக்கிட")) {
            Intent inner = new Intent(App_search_Activity.this, age_diff.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            // The title preference is written after startActivity, but the new activity is created
            // only after this method returns on the main thread, so age_diff still finds the
            // value. Both age labels open the same screen and differ only in this stored title.
            prefsHelper.putString2(App_search_Activity.this, "fess_title", "வயதை கணக்கிட");
        } else if (value.equals("வயது வித்தியாசம்")) {
            Intent inner = new Intent(App_search_Activity.this, age_diff.class);
            App_search_Activity.this.startActivity(inner);
            prefsHelper.putString2(App_search_Activity.this, "fess_title", "வயது வித்தியாசம்");
        } else if (value.equals("BMI கணக்கிட")) {
            Intent inner = new Intent(App_search_Activity.this, BMI.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("Unit converter")) {
            Intent inner = new Intent(App_search_Activity.this, UnitActivity.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("Simple Interest")) {
            Intent inner = new Intent(App_search_Activity.this, SimpleInterestActivity.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("Compound Interest")) {
            Intent inner = new Intent(App_search_Activity.this, CompoundInterest.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("EMI Calculator")) {
            Intent inner = new Intent(App_search_Activity.this, EMICalulcation.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("GST Calculator")) {
            Intent inner = new Intent(App_search_Activity.this, GstCalulation.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("IFSC")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Activity.class);
                inner.putExtra("tit", "IFSC");
                inner.putExtra("link", "https://dictapp.example/namtamil/ifsc/index.php?from=BD");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Stop watch")) {
            Intent inner = new Intent(App_search_Activity.this, Main_stop.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("Compass")) {
            Intent inner = new Intent(App_search_Activity.this, Compasss_Activity.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("Notes")) {
            Intent inner = new Intent(App_search_Activity.this, Note_Activity.class);
            App_search_Activity.this.startActivity(inner);
        } else if (value.equals("சாலை விதிகள்")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Online_Activity.class);
                inner.putExtra("tit", "சாலை விதிகள்");
                inner.putExtra("link", "https://dictapp.example/namtamil/road_rules/index.php");
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Postal Tracker")) {
            // These three tracker pages open through AppUtils.openLink and check connectivity with
            // AppUtils.isNetworkAvailable rather than IxveMexActivity.isOnline.
            if (AppUtils.isNetworkAvailable(App_search_Activity.this)) {
                AppUtils.openLink(App_search_Activity.this, "https://www.indiapost.gov.in/_layouts/15/dop.portal.tracking/trackconsignment.aspx");
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("PNR Status")) {
            if (AppUtils.isNetworkAvailable(App_search_Activity.this)) {
                AppUtils.openLink(App_search_Activity.this, "http://www.indianrail.gov.in/enquiry/PNR/PnrEnquiry.html?locale=en");
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Professional Courier Tracker")) {
            if (AppUtils.isNetworkAvailable(App_search_Activity.this)) {
                AppUtils.openLink(App_search_Activity.this, "http://www.professionalcourier.in/");
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("World Clock")) {
            Intent inner = new Intent(App_search_Activity.this, Clock_Activity.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Number to word")) {
            Intent inner = new Intent(App_search_Activity.this, NW_Activity.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Coin Toss")) {
            Intent toss = new Intent(App_search_Activity.this, Toss_Activity.class);
            App_search_Activity.this.startActivity(toss);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("TNEB Bill Calculator")) {
            Intent inner = new Intent(App_search_Activity.this, EBbill_Activity.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("QR Code Scanner")) {

        } else if (value.equals("Online Test")) {
            // The test list is fetched on a worker thread by loadOnlineQuiz, with a spinner shown
            // meanwhile.
            loadOnlineQuiz("VOT");
        } else if (value.equals("Important Words")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "Important Words");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("ஆத்திச்சூடி")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "ஆத்திச்சூடி");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("பழமொழிகள்")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "பழமொழிகள்");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Home Needs")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "Home Needs");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("திருக்குறள்")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "அதிகாரங்கள்");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Word Categories")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "Word Categories");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Homophones")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "Homophones");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Stories")) {
            Intent intent = new Intent(App_search_Activity.this, Stories.class);
            App_search_Activity.this.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Online Pages")) {
            Intent intent = new Intent(App_search_Activity.this, Online_pakam.class);
            App_search_Activity.this.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("Audios / Videos")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent inner = new Intent(App_search_Activity.this, Main_AV.class);
                App_search_Activity.this.startActivity(inner);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Word Search")) {
            Intent inner = new Intent(App_search_Activity.this, Activity_GenCategory.class);
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("சொல் அகராதி தேர்வு")) {
            showTestDialog();
        } else if (value.equals("விளம்பரத்தை நீக்க")) {
            showPurchaseDialog();
        } else if (value.equals("மதிப்பிடுக")) {

            rateApp();

        } else if (value.equals("கருத்து பதிவு செய்ய")) {
            showFeedbackDialog();
        } else if (value.equals("அமைப்புகள்")) {
            showSettingsDialog();
        } else if (value.equals("PDF Book Store")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {


                // These five QuadeVikUtils values are set on every tap, before MainProductView
                // starts, with the application context for all but the language.
                QuadeVikUtils.setColorCode(getApplicationContext(), "#3445af");
                QuadeVikUtils.setCampaign(getApplicationContext(), "Bharath_Dictionary");
                QuadeVikUtils.setParentActivity(getApplicationContext(), "com.ixvemex.IxveMexActivity");
                QuadeVikUtils.setLanguage(App_search_Activity.this, "en");
                QuadeVikUtils.setCategory(getApplicationContext(), "1");


                Intent productIntent = new Intent(getApplicationContext(), MainProductView.class);
                startActivity(productIntent);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        } else if (value.equals("Voice to Text")) {


            Intent intent
                    = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, How can I help you?");

            try {
                // Without a speech recognizer, launch throws ActivityNotFoundException; it is
                // caught and nothing else happens.
                speechLauncher.launch(intent);
            } catch (ActivityNotFoundException e) {

            }


        } else if (value.equals("OCR Scanner")) {
            Intent intent = new Intent(App_search_Activity.this, TextScanner.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }else  if (value.equals("Cash Book")) {

            Intent intent = new Intent(App_search_Activity.this, Expense_MainActivity.class);
            intent.putExtra("toolbarTitle","Cash Book");
            startActivity(intent);

        }else if (value.equals("புத்தகங்கள்")) {
            if (IxveMexActivity.isOnline(App_search_Activity.this)) {
                Intent myIntent = new Intent(getApplicationContext(), BrinoriaBookStore_MainBookActivity.class);
                startActivity(myIntent);
            } else {
                Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
            }
        }else if (value.equals("Scientific Names")) {
            Intent inner = new Intent(App_search_Activity.this, Sec_.class);
            inner.putExtra("word", "Scientific Names");
            App_search_Activity.this.startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }else if (value.equals("Percentage calculator")) {
            // A separate PrefsHelper instance writes fess_title here; it uses the same putString2
            // call the age entries make through prefsHelper.
            PrefsHelper titlePrefs = new PrefsHelper();
            titlePrefs.putString2(App_search_Activity.this, "fess_title", "Percentage Calculator");
            Intent percentage = new Intent(App_search_Activity.this, Percentage_Activity.class);
            startActivity(percentage);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (value.equals("சொல்லிஅடி")) {
            startActivity(new Intent(getApplicationContext(), GamesListMainActivity.class));
        }else if (value.equals("Brinoria Jobs")) {
            Intent inner = new Intent(App_search_Activity.this, Job_lib_JobsMainActivity.class);
            inner.putExtra("word", "Scientific Names");
            inner.putExtra("gender", "1");
            inner.putExtra("mode", "1");
            inner.putExtra("search_show", "");
            inner.putExtra("toolbar_title_txt","வேலைவாய்ப்புகள்");
            startActivity(inner);

            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }else if (value.equals("ஸ்மார்ட் கருவிகள்")) {
            Intent inner = new Intent(App_search_Activity.this, Smart_Tools.class);
            startActivity(inner);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    /**
     * Builds the non-cancelable settings dialog from two stores: the validate SharedPreferences
     * (isshown, wordday) and reminderPrefs (daily_wd, daily_info and the two reminder times). All
     * initial check states are applied before any listener is attached. Opening the dialog
     * therefore writes nothing and shows no confirmation; only later user changes are saved.
     */
    public void showSettingsDialog() {

        final SharedPreferences validatePrefs = getSharedPreferences("validate", Context.MODE_PRIVATE);
        // wordday defaults to 1. The weekly box's listener writes 7 when weekly is chosen, and 0
        // when weekly is cleared while the daily box is also off.
        final int wordday = validatePrefs.getInt("wordday", 1);
        Dialog settingsDialog;
        settingsDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
        settingsDialog.setContentView(R.layout.dialog_settings);
        settingsDialog.setCancelable(false);

        CheckBox wordDayCheckbox = (CheckBox) settingsDialog.findViewById(R.id.chkwordday);
        CheckBox weekDayCheckbox = (CheckBox) settingsDialog.findViewById(R.id.chkweekday);
        notifyCheckBox = (CheckBox) settingsDialog.findViewById(R.id.chkshownotify);
        CheckBox dailyinformation = (CheckBox) settingsDialog.findViewById(R.id.dailyinformation);

        LinearLayout word_day_lay = (LinearLayout) settingsDialog.findViewById(R.id.word_of_day_lay);
        LinearLayout dailinforlay = (LinearLayout) settingsDialog.findViewById(R.id.dailyinformation_lay);
        // isshown defaults to 1, so the notification box starts checked until the confirmation
        // dialog stores 0.
        int isshow = validatePrefs.getInt("isshown", 1);

        LinearLayout backup_lay = (LinearLayout) settingsDialog.findViewById(R.id.backup_data);
        LinearLayout restore_lay = (LinearLayout) settingsDialog.findViewById(R.id.restore_data);
        backup_lay.setVisibility(View.GONE);
        restore_lay.setVisibility(View.GONE);
        backup_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        restore_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        if (isshow == 1) {
            notifyCheckBox.setChecked(true);
        } else {
            notifyCheckBox.setChecked(false);
        }
        // daily_info is read as 1 checked, 2 unchecked and 0 checked. Any other value leaves the
        // box as the layout declares it.
        if (reminderPrefs.getInt2(this, "daily_info") == 1) {
            dailyinformation.setChecked(true);
        } else if (reminderPrefs.getInt2(this, "daily_info") == 2) {
            dailyinformation.setChecked(false);
        } else if (reminderPrefs.getInt2(this, "daily_info") == 0) {
            dailyinformation.setChecked(true);
        }

        if (reminderPrefs.getInt2(this, "daily_wd") == 1) {
            wordDayCheckbox.setChecked(true);
        } else if (reminderPrefs.getInt2(this, "daily_wd") == 2) {
            wordDayCheckbox.setChecked(false);
        } else if (reminderPrefs.getInt2(this, "daily_wd") == 0) {
            wordDayCheckbox.setChecked(true);
        }

        // The wordday value then adjusts both boxes. 0 enables both and clears them; 1 checks the
        // daily box and disables the weekly one; any other value, such as the 7 stored by the
        // weekly listener, checks the weekly box.
        if (wordday == 0) {
            wordDayCheckbox.setEnabled(true);
            weekDayCheckbox.setEnabled(true);
            weekDayCheckbox.setChecked(false);
            wordDayCheckbox.setChecked(false);

        } else if (wordday == 1) {
            wordDayCheckbox.setChecked(true);
            weekDayCheckbox.setEnabled(false);

        } else {
            wordDayCheckbox.setEnabled(true);
            weekDayCheckbox.setChecked(true);

        }
        // daily_wd is applied again after the wordday block and overrides it. With wordday 0 and
        // daily_wd 1, the daily box ends checked even though the block above cleared it.
        if (reminderPrefs.getInt2(this, "daily_wd") == 1) {
            wordDayCheckbox.setChecked(true);
        } else if (reminderPrefs.getInt2(this, "daily_wd") == 2) {
            wordDayCheckbox.setChecked(false);
        }

        TextView btnOk = (TextView) settingsDialog.findViewById(R.id.btnok);
        TextView title = (TextView) settingsDialog.findViewById(R.id.tvtitle);
        wodTimeText = (TextView) settingsDialog.findViewById(R.id.time_wod_day);
        dailyTimeText = (TextView) settingsDialog.findViewById(R.id.time_daily);
        Typeface banna = Typeface.createFromAsset(this.getAssets(), "fonts/banna.ttf");
        Typeface.createFromAsset(this.getAssets(), "fonts/kam.ttf");
        title.setTypeface(banna);
        title.setText("mikg;Gfs;");
        wordDayCheckbox.setTypeface(banna);
        wordDayCheckbox.setText("jpdk; xU nrhy;");
        weekDayCheckbox.setTypeface(banna);
        weekDayCheckbox.setText("thuk; xU nrhy;");
        notifyCheckBox.setTypeface(banna);
        // Stored hours and minutes are shown in 12-hour form through formatTime: 21 and 5 read as
        // 09:05 PM.
        wodTimeText.setText(formatTime(reminderPrefs.getInt2(this, "wd_hr"), reminderPrefs.getInt2(this, "wd_min")));
        dailyTimeText.setText(formatTime(reminderPrefs.getInt2(this, "sn_hr"), reminderPrefs.getInt2(this, "sn_min")));
        if (isshow == 1) {
            // The box text follows isshown: one wording while messages are on and another once
            // they have been turned off.
            notifyCheckBox.setText("ehq;fs; mDg;Gk; jfty;fis ngw tpUg;gk; ,y;iy vdpy; bf; khHf;if vLj;J tplTk;");
        } else {
            notifyCheckBox.setText("ehq;fs; mDg;Gk; jfty;fis ngw tpUk;gpdhy; bf; nra;aTk;");
        }


        // OK only closes the dialog, because each change below is saved as soon as it happens.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                settingsDialog.dismiss();
            }
        });

        notifyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores isshown = 1 straight away. Unchecking only asks:
                // showNotifyConfirmDialog either stores 0 or re-checks the box, and a re-check
                // comes back through this branch.
                if (notifyCheckBox.isChecked()) {
                    SharedPreferences.Editor editor = validatePrefs.edit();
                    editor.putInt("isshown", 1);
                    editor.commit();
                    notifyCheckBox.setText("ehq;fs; mDg;Gk; jfty;fis ngw tpUg;gk; ,y;iy vdpy; bf; khHf;if vLj;J tplTk;");
                } else {
                    showNotifyConfirmDialog(App_search_Activity.this, notifyCheckBox);
                }
            }
        });
        wordDayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The daily box writes 1 or 2 to daily_wd. The word of the day alarm is not
                // rescheduled here; in this class only the time picker does that.
                if (wordDayCheckbox.isChecked()) {
                    reminderPrefs.putInt2(App_search_Activity.this, "daily_wd", 1);
                } else {
                    reminderPrefs.putInt2(App_search_Activity.this, "daily_wd", 2);
                }
            }
        });
        dailyinformation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (dailyinformation.isChecked()) {
                    reminderPrefs.putInt2(App_search_Activity.this, "daily_info", 1);
                } else {
                    reminderPrefs.putInt2(App_search_Activity.this, "daily_info", 2);
                }
            }
        });

        // Tapping a row opens the time picker at the stored time. Type 1 is the word of the day
        // reminder, and type 2 is the daily information reminder.
        word_day_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(1, reminderPrefs.getInt2(App_search_Activity.this, "wd_hr"), reminderPrefs.getInt2(App_search_Activity.this, "wd_min"));
            }
        });
        dailinforlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(2, reminderPrefs.getInt2(App_search_Activity.this, "sn_hr"), reminderPrefs.getInt2(App_search_Activity.this, "sn_min"));
            }
        });
        weekDayCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking weekly stores wordday = 7. Unchecking it while the daily box is on
                // disables the weekly box; unchecking it with the daily box off keeps it enabled
                // and stores wordday = 0. The daily box is enabled again in both unchecked cases,
                // and the weekly alarm is reset after every change.
                if (weekDayCheckbox.isChecked()) {
                    SharedPreferences.Editor editor = validatePrefs.edit();
                    editor.putInt("wordday", 7);
                    editor.commit();


                } else {
                    if (wordDayCheckbox.isChecked()) {
                        weekDayCheckbox.setEnabled(false);
                    } else {
                        weekDayCheckbox.setEnabled(true);
                        SharedPreferences.Editor editor = validatePrefs.edit();
                        editor.putInt("wordday", 0);
                        editor.commit();
                    }
                    wordDayCheckbox.setEnabled(true);
                }
                resetWeekdayAlarm();

            }
        });
        settingsDialog.show();
    }

    /**
     * Cancels any pending word of the day broadcast and schedules a new one through
     * wordday_new.scheduleAlarm for the hour and minute strings pickTime passes, such as "7" and
     * "30". If getAlarmDay throws ParseException, the exception is only printed and the alarm
     * cancelled here is not replaced.
     */
    public void scheduleWordOfDay(String hour, String min) {
        // wordday_new is the word-of-the-day receiver: it arms itself from wd_hr / wd_min, the
        // time this method is called with (worddayinformation reads the daily information time).
        wordday_new alarm = new wordday_new();
        Context alcntext = getApplicationContext();
        Intent nintent = new Intent(App_search_Activity.this, wordday_new.class);
        // AlarmManager.cancel removes only an alarm set with an equal PendingIntent, meaning the
        // same request code (5) and the same target class. Both must match the ones the alarm was
        // scheduled with.
        PendingIntent pintent = PendingIntent.getBroadcast(App_search_Activity.this, 5, nintent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pintent);
        // pintent.cancel also invalidates the PendingIntent token itself, so the next getBroadcast
        // with the same code and target creates a new one.
        pintent.cancel();
        try {
            alarm.scheduleAlarm(alcntext, wordday_new.getAlarmDay(hour, min));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cancel-then-schedule sequence for the daily information reminder, run by pickTime after
     * the sn_hr and sn_min values are saved. A ParseException from getAlarmDay leaves this
     * reminder cancelled.
     */
    public void scheduleDailyInfo(String hour, String min) {
        // worddayinformation is the daily information receiver (sn_hr / sn_min).
        worddayinformation alarm = new worddayinformation();
        Context alcntext = getApplicationContext();
        Intent nintent = new Intent(App_search_Activity.this, worddayinformation.class);
        // Request code 4 with worddayinformation must match the earlier registration for cancel
        // to remove it.
        PendingIntent pintent = PendingIntent.getBroadcast(App_search_Activity.this, 4, nintent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pintent);
        pintent.cancel();
        try {
            alarm.scheduleAlarm(alcntext, worddayinformation.getAlarmDay(hour, min));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cancel-then-schedule sequence for WordOfDayReceiver under request code 111, but with
     * the fixed arguments "7" and "0" instead of a stored time. The weekly box's listener calls it
     * after every change.
     */
    public void resetWeekdayAlarm() {
        WordOfDayReceiver alarm = new WordOfDayReceiver();
        Context alcntext = getApplicationContext();
        Intent nintent = new Intent(App_search_Activity.this, WordOfDayReceiver.class);
        PendingIntent pintent = PendingIntent.getBroadcast(App_search_Activity.this, 111, nintent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pintent);
        pintent.cancel();
        try {
            alarm.scheduleAlarm(alcntext, WordOfDayReceiver.resolveDay("7", "0"));
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable spinner and posts type to the quiz endpoint on a worker thread. The
     * reply is stored in quizResponse before message 0 is sent to a SearchHandler built with this
     * activity, the type and the spinner. That handler is bound to the calling thread's looper.
     */
    public void loadOnlineQuiz(String string) {
        final ProgressDialog progressDialog = new ProgressDialog(App_search_Activity.this);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading please wait...");
        progressDialog.show();
        final String type = string;
        Handler handler = new SearchHandler(App_search_Activity.this, Looper.myLooper(), type, progressDialog);
        new Thread() {
            @Override
            public void run() {


                JsonHttpClient client = new JsonHttpClient();
                JSONObject param = new JSONObject();
                try {
                    param.put("type", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                quizResponse = client.post("https://www.dictapp.example/quiz/getquiz.php", param);
                System.out.println("response : " + quizResponse);
                handler.sendEmptyMessage(0);

            }
        }.start();


    }

    /**
     * Turns an hour (0 to 23) and a minute into 12-hour text by parsing "H:m" with HH:mm and
     * formatting again with hh:mm aa. 14 and 5 become "14:5", then "02:05 PM"; 0 and 0 give "12:00
     * AM". The AM/PM marker follows the default locale.
     */
    public String formatTime(int hour, int min) {
        String time;
        time = hour + ":" + min;
        DateFormat f1 = new SimpleDateFormat("HH:mm");
        Date parsedTime = null;
        try {
            parsedTime = f1.parse(time);
        } catch (ParseException e1) {
            e1.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        DateFormat f2 = new SimpleDateFormat("hh:mm aa");
        return f2.format(parsedTime);
    }

    /**
     * Opens a 12-hour time picker preset to hour and min. When a time is set, type 1 saves wd_hr
     * and wd_min, reschedules the word of the day alarm and updates wodTimeText. Any other type
     * does the same with sn_hr, sn_min, the daily information alarm and dailyTimeText.
     */
    public void pickTime(final int type, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog mTimePicker = new TimePickerDialog(App_search_Activity.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        String timeToDisplay = "";
                        String time;
                        // Same conversion as formatTime, written out inline: 21 and 30 become
                        // "09:30 PM".
                        time = selectedHour + ":" + selectedMinute;
                        DateFormat f1 = new SimpleDateFormat("HH:mm");
                        Date parsedTime = null;
                        try {
                            parsedTime = f1.parse(time);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        } catch (java.text.ParseException e) {
                            e.printStackTrace();
                        }
                        DateFormat f2 = new SimpleDateFormat("hh:mm aa");
                        timeToDisplay = f2.format(parsedTime);

                        if (type == 1) {
                            reminderPrefs.putInt2(App_search_Activity.this, "wd_hr", selectedHour);
                            reminderPrefs.putInt2(App_search_Activity.this, "wd_min", selectedMinute);

                            String shour, smin;
                            // Hour and minute are passed as plain decimal strings without zero
                            // padding, so 7:05 arrives as "7" and "5".
                            shour = String.valueOf(selectedHour);
                            smin = String.valueOf(selectedMinute);
                            scheduleWordOfDay(shour, smin);
                            wodTimeText.setText(timeToDisplay);
                        } else {
                            reminderPrefs.putInt2(App_search_Activity.this, "sn_hr", selectedHour);
                            reminderPrefs.putInt2(App_search_Activity.this, "sn_min", selectedMinute);
                            String shour, smin;
                            shour = String.valueOf(selectedHour);
                            smin = String.valueOf(selectedMinute);
                            scheduleDailyInfo(shour, smin);
                            dailyTimeText.setText(timeToDisplay);
                        }
                    }
                }, hour, min,

                false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Downloads fileUrl into the download folder as fileName on a worker thread, while a
     * non-cancelable dialog shows percent progress. When the transfer ends, whether or not it
     * succeeded, the handler installs and opens the technical database through TechDatabaseHelper
     * and closes both dialogs. It then opens the technical dictionary if tech_db_down reads yes,
     * or shows a retry toast.
     */
    public void downloadTechDatabase(String fileUrl, String fileName) {
        final Dialog downloadDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        downloadDialog.setContentView(R.layout.download_loadingdia);
        downloadDialog.setCancelable(false);
        TextView percentText = (TextView) downloadDialog.findViewById(R.id.persentage);
        final ProgressBar progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progressBar);
        downloadDialog.show();
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            private void finishDownload(Dialog dialog) {
                System.out.println("onPostExecute");
                // createDatabase and openDatabase run on the handler's thread. An IOException from
                // createDatabase is only printed, while an SQLException from either call is
                // rethrown.
                TechDatabaseHelper techDb = new TechDatabaseHelper(App_search_Activity.this);
                try {
                    try {
                        techDb.createDatabase();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println("openDataBase");
                } catch (SQLException e) {
                    throw e;
                }
                try {
                    techDb.openDatabase();
                    System.out.println("openDataBase");
                } catch (SQLException e) {
                    throw e;
                }
                dialog.dismiss();
                dismissProgress();
                if (sessionPrefs.getString(App_search_Activity.this, "tech_db_down").equals("yes")) {
                    Intent inner = new Intent(App_search_Activity.this, com.ixvemex.tecnical.MainActivity.class);
                    startActivity(inner);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Toast.makeText(App_search_Activity.this, "Download Error, Try Again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Progress updates are posted to the main thread before this message is sent. When
                // this handler is on the main looper, as it is when the confirmation button calls
                // this method, the last update has already stored the flag by the time
                // finishDownload reads it.
                runOnUiThread(() -> finishDownload(downloadDialog));
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // The reported total size is the divisor for the percentage. url.openStream
                    // then opens a second connection for the body; the first connection is used
                    // only to read this length.
                    final int lengthOfFile = connection.getContentLength();
                    Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
                    File outFile = new File(getExternalFilesDir(null).toString() + "/Brinoria/Dictionary/" + fileName);
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(outFile)) {
                        byte[] data = new byte[1024];
                        long total = 0L;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);
                            final long downloaded = total;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The percentage is computed in long arithmetic before the int
                                    // cast: 2048 of 2500 bytes gives 204800 / 2500 = 81. The flag
                                    // is set only when the value is exactly 100, which happens
                                    // when the byte count reaches the reported length: 250000 /
                                    // 2500 = 100.
                                    progressBar.setProgress((int) (downloaded * 100L / lengthOfFile));
                                    if ((int) (downloaded * 100L / lengthOfFile) == 100) {
                                        sessionPrefs.putString(App_search_Activity.this, "tech_db_down", "yes");
                                    }
                                }
                            });
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                } catch (Exception e) {
                    // A failure is logged and the thread still sends the finish message. The
                    // handler therefore always runs, and it finds the flag unset unless an earlier
                    // download had already set it.
                    Log.d("error1: ", "" + e);
                }
                System.out.println("feedback_update_thread ends");
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Same download flow as downloadTechDatabase, but for the abbreviation database. No install
     * step runs afterwards, and success is judged by abb_db_down alone.
     */
    public void downloadAbbreviationDatabase(String fileUrl, String fileName) {
        final Dialog downloadDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        downloadDialog.setContentView(R.layout.download_loadingdia);
        downloadDialog.setCancelable(false);
        TextView percentText = (TextView) downloadDialog.findViewById(R.id.persentage);
        final ProgressBar progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progressBar);
        downloadDialog.show();
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            private void finishDownload(Dialog dialog) {
                dialog.dismiss();
                System.out.println("onPostExecute");
                dismissProgress();
                if (sessionPrefs.getString(App_search_Activity.this, "abb_db_down").equals("yes")) {
                    Intent inner = new Intent(App_search_Activity.this, com.ixvemex.abbreviation.Activities.MainActivity.class);
                    startActivity(inner);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Toast.makeText(App_search_Activity.this, "Download Error, Try Again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                runOnUiThread(() -> finishDownload(downloadDialog));
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    final int lengthOfFile = connection.getContentLength();
                    Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
                    // File(parent, child) with a child that starts with a slash still resolves
                    // under getExternalFilesDir. This gives the same path the technical download
                    // builds by joining strings.
                    File outFile = new File(getExternalFilesDir(null), "/Brinoria/Dictionary/" + fileName);
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(outFile)) {
                        byte[] data = new byte[1024];
                        long total = 0L;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);
                            final long downloaded = total;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress((int) (downloaded * 100L / lengthOfFile));
                                    if ((int) (downloaded * 100L / lengthOfFile) == 100) {
                                        sessionPrefs.putString(App_search_Activity.this, "abb_db_down", "yes");
                                    }
                                }
                            });
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                } catch (Exception e) {
                    Log.d("error1: ", "" + e);
                }
                System.out.println("feedback_update_thread ends");
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Same download flow again, for the inventions database. On finish the handler opens
     * MainActivity_Invention when invention_db_down reads yes, and shows the retry toast
     * otherwise.
     */
    public void downloadInventionDatabase(String fileUrl, String fileName) {
        final Dialog downloadDialog = new Dialog(App_search_Activity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        downloadDialog.setContentView(R.layout.download_loadingdia);
        downloadDialog.setCancelable(false);
        TextView percentText = (TextView) downloadDialog.findViewById(R.id.persentage);
        final ProgressBar progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progressBar);
        downloadDialog.show();
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            private void finishDownload(Dialog dialog) {
                dialog.dismiss();
                System.out.println("onPostExecute");
                dismissProgress();
                if (sessionPrefs.getString(App_search_Activity.this, "invention_db_down").equals("yes")) {
                    Intent inner = new Intent(App_search_Activity.this, MainActivity_Invention.class);
                    startActivity(inner);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                } else {
                    Toast.makeText(App_search_Activity.this, "Download Error, Try Again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                runOnUiThread(() -> finishDownload(downloadDialog));
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(fileUrl);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    final int lengthOfFile = connection.getContentLength();
                    Log.d("ANDRO_ASYNC", "Lenght of file: " + lengthOfFile);
                    File outFile = new File(getExternalFilesDir(null), "/Brinoria/Dictionary/" + fileName);
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(outFile)) {
                        byte[] data = new byte[1024];
                        long total = 0L;
                        int count;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            output.write(data, 0, count);
                            final long downloaded = total;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress((int) (downloaded * 100L / lengthOfFile));
                                    if ((int) (downloaded * 100L / lengthOfFile) == 100) {
                                        sessionPrefs.putString(App_search_Activity.this, "invention_db_down", "yes");
                                    }
                                }
                            });
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                } catch (Exception e) {
                    Log.d("error1: ", "" + e);
                }
                System.out.println("feedback_update_thread ends");
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Short toast centred on the screen instead of at the default bottom position.
     */
    public void showToast(String text) {
        Toast toast = Toast.makeText(App_search_Activity.this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // The static box belongs to this activity's settings dialog and is dropped with it.
        notifyCheckBox = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request 9001 only when the result code is 0, the value of
        // Activity.RESULT_CANCELED, and data is present. The value field of the "Barcode" extra is
        // the text passed to showQrResult.
        if (requestCode == 9001 && resultCode == 0 && data != null) {
            // The Barcode extra is read without a null check, so a result under this request code
            // must carry it.
            BarcodeResult barcode = (BarcodeResult) data.getParcelableExtra("Barcode");
            Log.d("QR Code", "Barcode read: " + barcode.value);
            showQrResult(barcode.value);
        }
    }
}
