/*
 * Runs a letter editor screen built around a RichEditor WebView, with a formatting toolbar, a
 * floating menu for viewing, saving, notes and printing, and dialogs for font, size and color. The
 * "save_type" preference splits saving two ways: drafts are wrapped in an HTML page and inserted
 * into draft_table through TemplateDao, while PDFs are printed from the editor into a file under
 * the app's external files folder and then offered for opening, sharing or leaving. On start, the
 * preferences "type", "title_name" and "pos" decide whether a stored template is loaded or a draft
 * restore is offered. Some fields carry state between steps: the save dialog sets fileName and
 * uiHandler before generatePdf reads them, and pendingAction tells the permission callback which
 * action to resume.
 */
package com.ixvemex.letter_templates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Action_Menu.FloatingActionButton;
import com.ixvemex.letter_templates.Action_Menu.FloatingActionMenu;
import com.ixvemex.letter_templates.Activity.View_Activity;
import com.ixvemex.letter_templates.Room_DB.Internal_Database;

import sql.SqlCommand;
import dao.TemplateDao;
import ad.AdController;
import utils.PreferenceStore;
import util.ToastUtil;
import widget.LoadingIndicator;
import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds every dialog and listener for the editor. Most wiring happens once in onCreate. Later user
 * actions reach the other methods only through listeners set there or in the dialogs they open.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Toolbar image buttons. In onCreate each one shares its action with the matching "_out"
     * container below, so a tap on the icon or its surrounding area does the same thing.
     */
    ImageButton boldButton, italicButton, undoButton, redoButton, fontSizeButton, fontColorButton, alignLeftButton, justifyButton, alignRightButton, alignCenterButton, underlineButton, fontButton;
    /**
     * Toolbar containers that surround the image buttons above. They are looked up by the "_out"
     * ids in onCreate and get the same click actions as their buttons.
     */
    LinearLayout fontSizeContainer,justifyContainer,boldContainer, italicContainer, undoContainer, redoContainer, underlineContainer, fontContainer, alignLeftContainer, alignRightContainer, alignCenterContainer, fontColorContainer;
    Dialog swipeDialog, guideDialog;
    TextView okButton, skipButton, shareButton, renameButton, openButton, exitText;
    FloatingActionMenu actionMenu;
    FloatingActionButton subMenuButton1, subMenuButton2, subMenuButton3,subMenuButton4;

    /**
     * Background tasks that onStop cancels. Each is checked for null and for an earlier cancel
     * first, so stopping the activity with any of them unset is fine.
     */
    AdController loadTask, saveTask, exportTask, printTask;
    int pendingAction; //0-save,1-view
    Dialog saveBackDialog, saveDialog, pdfOptionsDialog;
    ActionMode.Callback actionModeCallback;
    Internal_Database database;
    /**
     * Set at construction to the activity itself, so dialogs and preference calls that use this
     * field get the activity context and not the application context.
     */
    Context context = this;
    private RichEditor editor;
    int fontSize, textColor;
    FontListAdapter fontAdapter;
    /**
     * Font names listed in the font dialog. The order matters: FontListAdapter picks a typeface by
     * index, and the list's click handler passes the name at the same index to the editor.
     */
    ArrayList<String> fontNames = new ArrayList<String>();
    ArrayList<String> languages = new ArrayList<String>();
    PreferenceStore preferences = new PreferenceStore();
    /**
     * Written by the JavaScript bridge's showToast and read back by contentval and gettext. It
     * stays null until the page has called showToast once.
     */
    String lastToastText;
    TextView toastView, colorPickTitle;
    /**
     * Shared static list that collectPdfFiles clears and refills, so every caller gets the same
     * list object back.
     */
    public static ArrayList<File> pdfFiles = new ArrayList<>();
    /**
     * Base name of the PDF with no extension, taken from the save dialog's text field.
     * createPdfFile and the open and share buttons all build the path ".../SudarTemplates/" +
     * fileName + ".pdf" from it, so it must be set before generatePdf runs.
     */
    private String fileName;
    private String enteredName;
    /**
     * Created in the save dialog's OK handler on the looper of the thread handling the click,
     * before generatePdf is called. generatePdf's callbacks post through it, so calling
     * generatePdf from any other path leaves it null.
     */
    private Handler uiHandler;


    /**
     * An instance is exposed to page JavaScript under the name "Android". Each annotated method is
     * called from the WebView's own bridge thread, not from the main thread, so the dialogs and
     * views are touched on the main thread.
     */
    public class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Asks for confirmation and, on YES, starts a fresh MainActivity on top of this one. The
         * builder work is posted with runOnUiThread because the bridge method does not run on the
         * main thread.
         */
        @JavascriptInterface
        public void moveToNextScreen() {
            runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage("Are you sure you want to leave to next screen?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            });
        }

        /**
         * Shows the text passed from the page in an alert. Tapping OK confirms the dismissal with
         * a short toast.
         */
        @JavascriptInterface
        public void showDialog(String toast) {
            runOnUiThread(() -> {
                AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setTitle("JS triggered Dialog");
                alert.setMessage(toast);
                alert.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "Dialog dismissed!", Toast.LENGTH_SHORT).show();
                    }
                });
                alert.show();
            });
        }

        /**
         * Shows the page's text as a toast, keeps it in lastToastText for later bridge calls, then
         * forces the soft keyboard state to toggle on the main thread.
         */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            // The field is written before the runnable is posted, so the posted code reads this
            // call's text.
            lastToastText = toast;
            runOnUiThread(() -> {
                // Prefixing "" turns a null message into the text "null" instead of throwing. No
                // layout gives toastView a view, so the text is kept in lastToastText alone.
                if (toastView != null)
                    toastView.setText("" + lastToastText);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            });
        }

        /**
         * The url argument is not read. It shows and prints whatever showToast stored last, which
         * is null if showToast has not run yet.
         */
        @JavascriptInterface
        public void contentval(String url) {
            Toast.makeText(context, lastToastText, Toast.LENGTH_SHORT).show();
            System.out.println("toast==" + lastToastText);
        }


        /**
         * Repeats the last text stored by showToast as a toast and takes no input.
         */
        @JavascriptInterface
        public void gettext() {
            Toast.makeText(context, lastToastText, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Callback whose onCreateActionMode returns false. By the ActionMode contract that cancels the
     * mode before it shows, so startActionMode below gives no contextual action bar.
     */
    public class EmptyActionModeCallback implements ActionMode.Callback {
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        public void onDestroyActionMode(ActionMode mode) {
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }
    }
    /*font adapter*/

    public class FontListAdapter extends BaseAdapter {

        /**
         * Backs the font ListView. Each row shows one name from the list, drawn in the typeface it
         * stands for, so the user previews every font before choosing it.
         */
        ArrayList<String> items;
        Context context;

        public FontListAdapter(Context con, ArrayList<String> objects) {
            this.items = objects;
            context = con;
        }

        public int getCount() {

            return items.size();
        }

        /**
         * Returns the position itself and not the font name. The click handler reads names from
         * fontNames directly, so nothing here depends on getItem.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int index) {

            return index;
        }

        public View getView(int index, View child, ViewGroup parent) {


            // A new row is inflated on each call and the recycled view is not reused. The inflater
            // comes from the context passed at construction, which onCreate sets to the
            // application context.
            View row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listadapter, null);
            TextView textView = (TextView) row.findViewById(R.id.listtext);
            ImageView imgview = (ImageView) row.findViewById(R.id.smile);
            imgview.setBackgroundResource(R.drawable.fontcolor);

            // Index 0 to 8 maps to the nine entries added to fontNames in onCreate. Indexes 0 and
            // 5 to 8 load TTF files from assets, and 1 to 4 use system families. An index past 8
            // keeps the layout's default typeface.
            if (index == 0) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "calibri.ttf");

                textView.setTypeface(typeface);
            }

            if (index == 1) {
                textView.setTypeface(Typeface.SANS_SERIF);
            }
            if (index == 2) {
                textView.setTypeface(Typeface.MONOSPACE);
            }
            if (index == 3) {
                textView.setTypeface(Typeface.create("casual", Typeface.NORMAL));
            }
            if (index == 4) {
                textView.setTypeface(Typeface.create("cursive", Typeface.NORMAL));
            }
            if (index == 5) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "arial.ttf");

                textView.setTypeface(typeface);
            }


            if (index == 6) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "timesnewroman.ttf");

                textView.setTypeface(typeface);
            }
            if (index == 7) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "print_clearly.ttf");

                textView.setTypeface(typeface);
            }
            if (index == 8) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), "fix.ttf");

                textView.setTypeface(typeface);
            }
            // The label comes from the list, so adding a font means adding its name in onCreate
            // and its typeface branch here at the same index.
            textView.setText(items.get(index));


            return row;
        }

    }


    /**
     * Opens the color picker without an alpha slider. onCreate wires this to fontButton, so that
     * toolbar entry changes text color.
     */
    private void chooseColorFromButton(View view) {
        openColorPicker(false);

    }

    /**
     * Same as chooseColorFromButton, used for the container around fontButton.
     */
    private void chooseColorFromContainer(View view) {
        openColorPicker(false);
    }

    /**
     * Builds the output file from fileName, so "Leave" becomes .../SudarTemplates/Leave.pdf in the
     * app's external files folder. The folder itself is created by the save dialog's OK handler
     * before this runs.
     */
    private File createPdfFile() throws IOException {




        String pdfName = fileName + ".pdf";
        File dir = new File(getExternalFilesDir(null).toString() + "/SudarTemplates/");
        System.out.println("dir=="+dir);
        File file = new File(dir, pdfName);
        // createNewFile returns false when the file already exists, and that result is ignored, so
        // an existing file of the same name is reused. The save dialog checks for duplicate names
        // before this is reached.
        file.createNewFile();

        return file;
    }

    /**
     * Builds the whole screen. It sets the window, creates the editor and the dialogs, wires the
     * listeners, and then loads or offers stored content based on preferences.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the status bar for this window. The font, size and color dialogs below set the
        // same flag on their own windows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A fresh VmPolicy builder has no detections enabled, so setting it replaces any VM policy
        // set earlier with one that reports nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setContentView(R.layout.activity_main_letter);
        editor = (RichEditor) findViewById(R.id.editor);
        editor.setPlaceholder("You can write your Letter here...");
        // Passes a quarter of the screen size to the editor. A 1080 by 2400 pixel screen gives
        // width 270 and height 600. The same sizing runs again when the PDF options dialog closes
        // and after a PDF is written.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        Log.e("heeeight", screenHeight + "width" + screenWidth);

        editor.setEditorWidth(screenWidth/4);
        editor.setEditorHeight(screenHeight/4);


        // Read before layout, so these sizes are normally still 0 at this point.
        Log.e("heeeight1", editor.getHeight() + "width1" + editor.getWidth());
        // Script must be on before the bridge below can be reached from the page.
        editor.getSettings().setJavaScriptEnabled(true);
        LoadingIndicator loading = (LoadingIndicator) findViewById(R.id.loadingBar);

        undoButton = (ImageButton) findViewById(R.id.action_undo);
        redoButton = (ImageButton) findViewById(R.id.action_redo);
        fontSizeButton = (ImageButton) findViewById(R.id.fontsizee);
        boldButton = (ImageButton) findViewById(R.id.action_bold);
        alignLeftButton = (ImageButton) findViewById(R.id.leftalign);
        alignRightButton = (ImageButton) findViewById(R.id.rightalign);
        alignCenterButton = (ImageButton) findViewById(R.id.centeralign);
        underlineButton = (ImageButton) findViewById(R.id.action_under);
        justifyButton = (ImageButton) findViewById(R.id.fullalign);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hori);
        fontButton = (ImageButton) findViewById(R.id.action_font);
        italicButton = (ImageButton) findViewById(R.id.action_italic);
        fontColorButton = (ImageButton) findViewById(R.id.action_fontcolor);
        justifyContainer=(LinearLayout)findViewById(R.id.fullalign_out);
        fontSizeContainer=(LinearLayout)findViewById(R.id.fontsizee_out);
        undoContainer = (LinearLayout) findViewById(R.id.action_undo_out);
        redoContainer = (LinearLayout) findViewById(R.id.action_redo_out);
        boldContainer = (LinearLayout) findViewById(R.id.action_bold_out);
        fontContainer = (LinearLayout) findViewById(R.id.action_font_out);
        italicContainer = (LinearLayout) findViewById(R.id.action_italic_out);
        fontColorContainer = (LinearLayout) findViewById(R.id.action_fontcolor_out);
        alignLeftContainer = (LinearLayout) findViewById(R.id.leftalign_out);
        alignRightContainer = (LinearLayout) findViewById(R.id.rightalign_out);
        alignCenterContainer = (LinearLayout) findViewById(R.id.centeralign_out);
        underlineContainer = (LinearLayout) findViewById(R.id.action_under_out);

        // Exposes a JsBridge to page scripts under the global name Android.
        editor.addJavascriptInterface(new JsBridge(this), "Android");
        saveBackDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        saveBackDialog.setContentView(R.layout.saveback);
        // The shared database instance. Its TemplateDao serves the draft lookups here and in the
        // restore and save dialogs.
        database = Internal_Database.getInstance(this);
        actionMenu = (FloatingActionMenu) findViewById(R.id.FloatingActionMenu1);
        subMenuButton1 = (FloatingActionButton) findViewById(R.id.subFloatingMenu2);
        subMenuButton2 = (FloatingActionButton) findViewById(R.id.subFloatingMenu3);
        subMenuButton3 = (FloatingActionButton) findViewById(R.id.subFloatingMenu4);
        subMenuButton4 = (FloatingActionButton) findViewById(R.id.subFloatingMenu5);

        // Offer to restore the latest draft of this category
        if (!preferences.getString(this, "type").equals("database")) {
            // An empty "title_name" means no draft has been named yet, so no restore is offered.
            if (!(preferences.getString(this, "title_name").equals(""))) {
                List<String> draftTitles = new ArrayList<>();
                TemplateDao templateDao = database.getTemplateDao();
                // Drafts are looked up by the category stored in "pos". Doubling each single quote
                // keeps a quote in the name from ending the SQL string literal.
                draftTitles = templateDao.getDraftTitlesByCategory(preferences.getString(this, "pos").replaceAll("'", "''"));
                if (draftTitles.size() > 0) {
                    // The last title in the result becomes the current title_name. The restore
                    // dialog reads it back when the user taps yes.
                    preferences.putString(context, "title_name", draftTitles.get(draftTitles.size() - 1));
                    showRestoreDialog();
                }

            }


        }
        subMenuButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the view action so a later permission grant resumes viewing rather than
                // saving.
                pendingAction = 1;
                openViewerActivity();
                System.out.println("val1");

                if (actionMenu.isOpened()) {
                    actionMenu.close(false);
                }
            }


        });

        subMenuButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the save action (pendingAction 0) before showing the save choice. The
                // permission callback reads pendingAction the same way.
                preferences.putInt(MainActivity.this, "mission", 1);
                pendingAction = 0;
                showSaveOptions();

                if (actionMenu.isOpened()) {
                    actionMenu.close(false);
                }
            }


        });

        // Opens the notes screen and folds the menu if it was open.
        subMenuButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, NotesActivity.class);
                startActivity(intent);
                if (actionMenu.isOpened()) {
                    actionMenu.close(false);
                }
            }


        });

        // Prints the editor's current content. Unlike the other menu buttons, this one leaves the
        // floating menu open.
        subMenuButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printWebView(editor);
            }
        });
        TextView save, cancel;
        save = (TextView) saveBackDialog.findViewById(R.id.save);
        cancel = (TextView) saveBackDialog.findViewById(R.id.cancel);
        // The save-before-leaving dialog's save button starts the same draft or PDF choice as the
        // floating menu, then closes itself.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.putInt(MainActivity.this, "mission", 1);
                pendingAction = 0;
                showSaveOptionsAgain();
                if (saveBackDialog.isShowing()) {
                    saveBackDialog.dismiss();

                }

            }
        });

        // Dialog shown after a PDF is written. generatePdf sets its open, share and exit actions,
        // and this code only relabels the middle button as an exit.
        pdfOptionsDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pdfOptionsDialog.setContentView(R.layout.pdfviewshare);
        openButton = pdfOptionsDialog.findViewById(R.id.open);
        renameButton = pdfOptionsDialog.findViewById(R.id.rename);
        shareButton = pdfOptionsDialog.findViewById(R.id.share);
        exitText = pdfOptionsDialog.findViewById(R.id.renametext);
        renameButton.setBackgroundResource(R.drawable.close);
        exitText.setText("Exit");
        // Closing the options dialog in any way resets the editor size to a quarter of the screen,
        // matching the sizing in onCreate.
        pdfOptionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;


                editor.setEditorWidth(width/4);
                editor.setEditorHeight(height/4);
            }
        });


        // Leaves without saving. Both add_remove branches act the same: the plain_letter category
        // only finishes, and any other category finishes and opens sub_cat.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!preferences.getBoolean(MainActivity.this,"add_remove")){
                    if(preferences.getString(context,"pos").equals("plain_letter")){
                        MainActivity.this.finish();
                    }
                    else
                    {
                        MainActivity.this.finish();
                        Intent intent=new Intent(MainActivity.this, sub_cat.class);
                        startActivity(intent);

                    }
                }
                else
                {
                    if(preferences.getString(context,"pos").equals("plain_letter")){
                        MainActivity.this.finish();
                    }
                    else
                    {
                        MainActivity.this.finish();
                        Intent intent=new Intent(MainActivity.this, sub_cat.class);
                        startActivity(intent);

                    }
                }


            }
        });

        // The guide is built first and the swipe dialog second. Both assign the shared okButton
        // and skipButton fields, so afterwards those fields hold the swipe dialog's views, while
        // each dialog keeps the listeners set on its own views.
        setupGuideDialog();
        setupSwipeDialog();


        editor.setBackgroundColor(Color.WHITE);
        // Names in this order match the typeface indexes in FontListAdapter. The first entry is
        // labeled Default but is applied as Calibri by the click handler.
        fontNames.add("Default");
        fontNames.add("sans-serif");
        fontNames.add("monospace");
        fontNames.add("casual");
        fontNames.add("cursive");
        fontNames.add("arial");
        fontNames.add("timesnewroman");
        fontNames.add("print_clearly");
        fontNames.add("fix");

        languages.add("en");
        languages.add("fr");
        languages.add("sp");
        // Built here but never shown from the listeners in this method. Only its cancel button
        // gets an action below.
        final Dialog colorPickDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        colorPickDialog.setContentView(R.layout.colorpick);
        TextView okcolroPick = (TextView) colorPickDialog.findViewById(R.id.ok);
        TextView cancelcolorPick = (TextView) colorPickDialog.findViewById(R.id.cancel);
        colorPickDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        colorPickTitle = (TextView) colorPickDialog.findViewById(R.id.cp_accent_title);
        colorPickTitle.setText("Pick color");
        RelativeLayout rel = (RelativeLayout) colorPickDialog.findViewById(R.id.rel);

        final Dialog fontSizeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        fontSizeDialog.setContentView(R.layout.seekbarset);
        final SeekBar seekBar = (SeekBar) fontSizeDialog.findViewById(R.id.seek);
        ImageView fontsizeOk = (ImageView) fontSizeDialog.findViewById(R.id.size_ok);
        final TextView fontText = (TextView) fontSizeDialog.findViewById(R.id.seeksize);
        fontSizeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Dialog list_array = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        list_array.setContentView(R.layout.listarray);
        ListView listView = (ListView) list_array.findViewById(R.id.list);
        TextView textView = (TextView) list_array.findViewById(R.id.textView1);
        list_array.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Position 0 sends a family list with a serif fallback. Every other position sends the
        // name shown in the row as the font name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    editor.setFontName("Calibri, serif");
                } else {
                    editor.setFontName(fontNames.get(position));
                    Log.e("kozhiifont", fontNames.get(position));
                }
                System.out.println("loadUrl==" + fontNames.get(position));
                list_array.dismiss();
            }
        });

        // The adapter keeps the fontNames list itself, not a copy, so names added later would show
        // after the list refreshes.
        listView.setAdapter(fontAdapter = new FontListAdapter(getApplicationContext(), fontNames));

        // Both branches set the same thing, so the dialog always opens at progress 0 showing 8,
        // with the editor at size 6, whatever was stored before.
        if (preferences.getInt(getApplicationContext(), "linespace_letter") == 0) {
            seekBar.setProgress(0);
            fontText.setText("" + 8);
            editor.setFontSize(6);
        } else {
            seekBar.setProgress(0);
            fontText.setText("" + 8);
            editor.setFontSize(6);
        }
        // Progress runs from 0 to 6. Progress 3 gives fontSize 11, the label reads 11, and the
        // editor gets 11 - 6 = 5, so the editor range is 2 to 8.
        seekBar.setMax(6);
        // Font size shown is 8 + progress; the editor size is that value minus 6
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fontSize = 8 + progress;
                fontText.setText("" + fontSize);
                editor.setFontSize(fontSize - 6);
                // Stores the shown size, not the editor size. The OK button subtracts 6 again when
                // it re-applies the value.
                preferences.putInt(getApplicationContext(), "linespace_letter", fontSize);
                System.out.println("lines==" + fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fontsizeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK re-applies the last size the slider stored, with the same offset of 6 as the
                // slider listener. With nothing stored yet it keeps the size the dialog opened with.
                fontSize = preferences.getInt(MainActivity.this, "linespace_letter");
                editor.setFontSize(fontSize == 0 ? 6 : fontSize - 6);
                fontSizeDialog.dismiss();
            }
        });
        cancelcolorPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                colorPickDialog.dismiss();
            }
        });

        // Returning false leaves the long click unhandled, so the WebView's default long-press
        // handling still runs.
        editor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        //Action bar buttons
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.undo();
            }
        });
        // From here on, most toolbar entries have two listeners with identical bodies, one on the
        // icon and one on its container.
        undoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.undo();
            }
        });
        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });
        underlineContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });
        justifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustify();
            }
        });
        justifyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustify();
            }
        });
        // fontButton and its container open the color picker, while fontColorButton and its
        // container further down open the font list.
        fontButton.setOnClickListener(v -> chooseColorFromButton(v));
        fontContainer.setOnClickListener(v -> chooseColorFromContainer(v));
        alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyRight();
            }
        });
        alignRightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyRight();
            }
        });
        alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyLeft();
            }
        });
        alignLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyLeft();
            }
        });
        alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyCenter();
            }
        });
        alignCenterContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyCenter();
            }
        });
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });
        boldContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.redo();
            }
        });
        redoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.redo();
            }
        });
        italicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });
        italicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });
        // Opens the font list dialog built earlier in this method.
        fontColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                list_array.show();
            }
        });
        fontColorContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                list_array.show();
            }
        });
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontSizeDialog.show();
            }
        });
        fontSizeContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fontSizeDialog.show();
            }
        });
        // The action_subscript view opens the font size dialog. It does not call a subscript
        // command on the editor.
        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontSizeDialog.show();
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setSuperscript();
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setStrikeThrough();
            }
        });


        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });

        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(1);
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(2);
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(4);
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(5);
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(6);
            }
        });

        // Each listener keeps its own isChanged flag. The first tap makes text red, the second
        // black, and so on, and the background button below alternates yellow and transparent the
        // same way.
        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                editor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                editor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setIndent();
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setOutdent();
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyCenter();
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setJustifyRight();
            }
        });

        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBullets();
            }
        });

        findViewById(R.id.action_insert_numbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setNumbers();
            }
        });

        // Inserts a fixed image address with fixed alt text at the cursor.
        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertImage("http://images.example/sample_thumb.JPG",
                        "dachshund");


            }
        });

        // Inserts a fixed link with the label "editor".
        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertLink("https://profile.example/editor", "editor");
            }
        });

        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setTodo();
            }
        });
        // Opening from the stored list loads the first template whose title matches title_name.
        // With no match the editor keeps its placeholder.
        if (preferences.getString(this, "type").equals("database")) {
            List<String> templates = new ArrayList<>();
            TemplateDao templateDao = database.getTemplateDao();
            templates = templateDao.getTemplatesByTitle(preferences.getString(this, "title_name").replaceAll("'", "''"));
            if (templates.size() > 0) {
                editor.setHtml(templates.get(0));
            }
        }


    }

    /**
     * Sends the WebView's print adapter to the system print service with A4 paper. The job is
     * named "Letter Lemplates" in the print queue.
     */
    public void printWebView(WebView webView) {


        PrintManager printManager = (PrintManager) this
                .getSystemService(PRINT_SERVICE);

        PrintDocumentAdapter printAdapter = webView
                .createPrintDocumentAdapter();

        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);


        PrintJob printJob = printManager.print("Letter Lemplates",
                printAdapter, builder.build());


        // The job state is read once, right after print returns. A job that is still queued or
        // running shows neither toast.
        if (printJob.isCompleted()) {
            Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_LONG).show();
        } else if (printJob.isFailed()) {
            Toast.makeText(getApplicationContext(), "faild", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the color the picker last returned. textColor starts at 0 until the picker's OK sets
     * it.
     */
    void applyTextColor() {
        editor.setTextColor(textColor);

    }



    /**
     * Offers draft or PDF. The choice is stored in "save_type", and showSaveDialog reads it to set
     * its title and its OK behaviour.
     */
    public void showSaveOptionsDialog() {
        final Dialog draftDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        draftDialog.setContentView(R.layout.dialog_draft);
        CardView save, open;
        save = (CardView) draftDialog.findViewById(R.id.card_save);
        open = (CardView) draftDialog.findViewById(R.id.card_open);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null HTML result blocks the draft. An empty string still reaches the save
                // dialog.
                if (editor.getHtml() != null) {
                    preferences.putString(MainActivity.this, "save_type", "draft");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    showSaveDialog();
                    draftDialog.dismiss();
                } else {
                    ToastUtil.showToast(MainActivity.this, "You must write / edit something to save in draft...");
                    draftDialog.dismiss();
                }
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The non-null content check applies only in the plain_letter category. Other
                // categories go straight to the PDF name dialog.
                if (preferences.getString(context, "pos").equals("plain_letter")) {
                    if (editor.getHtml() != null) {
                        preferences.putString(MainActivity.this, "save_type", "pdf");
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        showSaveDialog();

                    } else {
                        ToastUtil.showToast(MainActivity.this, "You must write / edit something to save in PDF...");

                    }
                } else {
                    preferences.putString(MainActivity.this, "save_type", "pdf");
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    showSaveDialog();

                }

                draftDialog.dismiss();


            }
        });
        // Back can still close the dialog, but a tap outside it cannot.
        draftDialog.setCancelable(true);
        draftDialog.setCanceledOnTouchOutside(false);
        draftDialog.show();

    }

    private void showProgress(final boolean show) {
    }

    /**
     * Builds the first-run guide and shows it only while "guide_window" is 0. Its dismiss listener
     * sets that key to 1, so the guide appears once per install unless the key is reset.
     */
    public void setupGuideDialog() {

        guideDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        guideDialog.setContentView(R.layout.guide11);
        okButton = (TextView) guideDialog.findViewById(R.id.ok_btn);
        skipButton = (TextView) guideDialog.findViewById(R.id.skip);
        RelativeLayout rel = (RelativeLayout) guideDialog.findViewById(R.id.zoom);


        if (preferences.getInt(getApplicationContext(), "guide_window") == 0) {
            guideDialog.show();
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                guideDialog.dismiss();
                // The value read here is discarded, so OK only closes the dialog. The change to
                // guide_window happens in the dismiss listener.
                preferences.getInt(getApplicationContext(), "skip");

            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes and stores 1 only while "skip" is 0. Once either this dialog or the swipe
                // dialog has stored 1, later taps on skip leave the dialog open.
                if (preferences.getInt(getApplicationContext(), "skip") == 0) {
                    guideDialog.dismiss();
                    preferences.putInt(getApplicationContext(), "skip", 1);
                }
            }
        });
        // Runs on any dismissal, whether from OK, skip or back. The dismiss call inside acts on a
        // dialog already closing, and the preference write is what marks the guide as seen.
        guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (preferences.getInt(getApplicationContext(), "guide_window") == 0) {
                    guideDialog.dismiss();
                    preferences.putInt(getApplicationContext(), "guide_window", 1);
                }
            }
        });
    }

    //PDF Generate
    public void generatePdf() {
        // Prints the editor into a file named after fileName. The print runs asynchronously, and
        // its callbacks report success or failure.
        showProgress(true);
        try {
            // Any IOException from creating the file skips the print entirely and lands in the
            // catch below, with no message shown to the user.
            final File file = createPdfFile();
            PrintDocumentAdapter printAdapter = editor.createPrintDocumentAdapter();
            // The editor's own print adapter writes its rendered page into the given file, so the
            // PDF matches what the WebView shows at the moment of the call.
            new PrintCallbackHandler(getApplicationContext(), printAdapter, file)
                    .print(new PrintCallbackHandler.PrintCallbacks() {
                        @Override
                        public void onWriteFinished() {
                            // Relies on uiHandler, which the save dialog's OK handler creates just
                            // before it calls this method.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress(false);
                                }
                            }, 500);
                            Toast.makeText(getApplicationContext(), "Pdf Created Successfully", Toast.LENGTH_SHORT).show();

                            // Resets the editor size to a quarter of the screen, the same sizing
                            // used in onCreate and in the options dialog's dismiss listener.
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int width = displayMetrics.widthPixels;
                            int height = displayMetrics.heightPixels;


                            editor.setEditorWidth(width/4);
                            editor.setEditorHeight(height/4);

                            // The options dialog's actions are set again after each successful
                            // write. They read fileName when tapped, not when set, so they act on
                            // the file just written as long as fileName is unchanged.
                            pdfOptionsDialog.show();
                            openButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    File file = new File(getExternalFilesDir(null).toString() + "/SudarTemplates/" + fileName + ".pdf");
                                    openPdf(file);
                                }
                            });

                            shareButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    File file = new File(getExternalFilesDir(null).toString() + "/SudarTemplates/" + fileName + ".pdf");
                                    // The content URI uses the package name as the FileProvider
                                    // authority, the same as in openPdf, so the provider declared
                                    // for the app must use that authority.
                                    Uri path = FileProvider.getUriForFile(MainActivity.this,
                                            MainActivity.this.getPackageName(), file);
                                    System.out.println("Path from sdcard" + path);
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("application/pdf");
                                    // Subject and body text are fixed strings. The PDF itself
                                    // travels as EXTRA_STREAM through the content URI, and the
                                    // chooser lets the user pick the target app.
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "DemoApp ஆங்கிலம் - தமிழ் அகராதி");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "DemoApp ஆங்கிலம் - " +
                                            "தமிழ் அகராதி வழியாக பகிரப்பட்டது. " +
                                            "இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n "
                                            + "https://link.example/app\n\n");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, path);
                                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));
                                    if (pdfOptionsDialog.isShowing()) {
                                        pdfOptionsDialog.dismiss();
                                    }
                                }
                            });
                            // This button carries the close icon and the Exit label set in
                            // onCreate. It leaves the editor by the same rules as the
                            // save-before-leaving dialog's cancel button.
                            renameButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!preferences.getBoolean(MainActivity.this,"add_remove")){
                                        if(preferences.getString(context,"pos").equals("plain_letter")){
                                            MainActivity.this.finish();
                                        }
                                        else
                                        {
                                            MainActivity.this.finish();
                                            Intent intent=new Intent(MainActivity.this, sub_cat.class);
                                            startActivity(intent);

                                        }
                                    }
                                    else
                                    {

                                        if(preferences.getString(context,"pos").equals("plain_letter")){
                                            MainActivity.this.finish();
                                        }
                                        else
                                        {
                                            MainActivity.this.finish();
                                            Intent intent=new Intent(MainActivity.this, sub_cat.class);
                                            startActivity(intent);

                                        }


                                    }
                                }
                            });

                        }

                        @Override
                        public void onWriteFailed() {
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress(false);
                                }
                            }, 500);
                            // Shown when the print adapter reports that the write failed. The
                            // empty file made by createPdfFile stays on disk.
                            Toast.makeText(getApplicationContext(), "Failed to Create Pdf File, Make sure the Application has necessary Permissions", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Catches the IOException from createPdfFile and any runtime error from setting up the
            // print. It only logs them.
            System.out.println("######==========createPdfFile: e" + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Returns the PDFs found under rootFolder, keeping one file per name. Subdirectories are
     * walked by calling this method again on them.
     */
    public ArrayList<File> collectPdfFiles(File rootFolder) {
        pdfFiles.clear();
        // listFiles returns null for a missing or unreadable folder, and that case returns the
        // emptied list.
        File[] filesList = rootFolder.listFiles();
        if (filesList != null && filesList.length > 0) {
            for (int i = 0; i < filesList.length; i++) {
                if (filesList[i].isDirectory()) {
                    collectPdfFiles(filesList[i]);
                } else {
                    if (filesList[i].getName().endsWith(".pdf")) {
                        // Skip a file whose name is already in the list
                        boolean isFile = false;
                        for (int j = 0; j < pdfFiles.size(); j++) {
                            if (pdfFiles.get(j).getName().equals(filesList[i].getName())) {
                                isFile = true;
                            }
                        }
                        if (!isFile) {
                            pdfFiles.add(filesList[i]);
                        }
                    }
                }
            }
        }
        // The returned list is the static pdfFiles, so the next call clears what earlier callers
        // are holding.
        return pdfFiles;
    }

    /**
     * Opens the color picker dialog seeded with the current textColor. OK stores the chosen color
     * and applies it to the editor, and cancel changes nothing.
     */
    void openColorPicker(boolean supportsAlpha) {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(this, textColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;
                applyTextColor();
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        });
        picker.show();
    }

    /**
     * Opens the PDF in an external viewer. A missing file does nothing at all, with no message
     * shown.
     */
    public void openPdf(File pdfFile) {
        if (pdfFile.exists()) {
            Uri path = FileProvider.getUriForFile(context, getPackageName(), pdfFile);

            System.out.println("FileProvider : " + path);
            Intent openPdf = new Intent(Intent.ACTION_VIEW);
            openPdf.setDataAndType(path, "application/pdf");
            // The viewer gets only read access to this one URI, granted through the intent flag
            // and not through any storage permission.
            openPdf.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(openPdf);
                // The options dialog closes only when a viewer started. With no viewer it stays
                // open and a toast explains why.
                pdfOptionsDialog.dismiss();
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Asks whether to reload the latest draft. onCreate has already stored that draft's title in
     * title_name before calling this.
     */
    public void showRestoreDialog() {
        final Dialog restoreDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        restoreDialog.setContentView(R.layout.dialog_restore);
        CardView no, yes;
        no = (CardView) restoreDialog.findViewById(R.id.card_no);
        yes = (CardView) restoreDialog.findViewById(R.id.card_yes);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> drafts = new ArrayList<>();
                TemplateDao templateDao = database.getTemplateDao();
                // Matches by both the stored title and the category. With no match the dialog
                // closes and the editor is left as it was.
                drafts = templateDao.getDraftTemplate(preferences.getString(MainActivity.this, "title_name").replaceAll("'", "''"), preferences.getString(MainActivity.this, "pos").replaceAll("'", "''"));
                if (drafts.size() > 0) {
                    editor.setHtml(drafts.get(0));
                }
                restoreDialog.dismiss();

            }
        });
        // Back closes the dialog without restoring, and a tap outside it does nothing.
        restoreDialog.setCancelable(true);
        restoreDialog.setCanceledOnTouchOutside(false);
        restoreDialog.show();
    }


    /**
     * Builds a new name dialog on each call, set up from "save_type". OK either writes a PDF or
     * inserts a draft, refusing empty names and duplicates.
     */
    public void showSaveDialog() {

        saveDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        saveDialog.setContentView(R.layout.save_dial);
        final EditText edit1 = (EditText) saveDialog.findViewById(R.id.edit1);
        // The field is freshly inflated here, so this places the cursor at the end of whatever
        // text the layout gives it.
        int pos = edit1.getText().length();
        edit1.setSelection(pos, pos);
        TextView ok = (TextView) saveDialog.findViewById(R.id.ok);
        TextView cancel = (TextView) saveDialog.findViewById(R.id.cancel);
        final TextView saveitText = (TextView) saveDialog.findViewById(R.id.saveit);
        TextView cp_accent_title = (TextView) saveDialog.findViewById(R.id.cp_accent_title);
        // Only the PDF mode shows the path preview, and the watcher below keeps that preview up to
        // date.
        if (preferences.getString(this, "save_type").equals("pdf")) {
            cp_accent_title.setText("SAVE AS PDF");
            saveitText.setVisibility(View.VISIBLE);
        } else {
            cp_accent_title.setText("SAVE AS DRAFT");
            saveitText.setVisibility(View.GONE);
        }
        edit1.requestFocus();
        edit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    saveDialog.getWindow()
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview path follows each keystroke. Typing Leave shows
                // .../SudarTemplates/Leave.pdf, the same path createPdfFile uses for that name.
                saveitText.setText(getExternalFilesDir(null).toString() + "/SudarTemplates/" + s.toString() + ".pdf");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getString(MainActivity.this, "save_type").equals("pdf")) {
                    // Created on the looper of the thread running this click, normally the main
                    // thread. generatePdf's callbacks post through this handler.
                    uiHandler = new Handler(Looper.myLooper());


                    enteredName=edit1.getText().toString();
                    fileName = enteredName;
                    // An empty name and a name of only spaces get different messages. A name like
                    // "  a " passes and is used with its spaces as the file name.
                    if (fileName.equals("")) {
                        Toast.makeText(MainActivity.this, "Please enter atleast one letter", Toast.LENGTH_SHORT).show();
                    } else if (fileName.trim().length() == 0) {
                        Toast.makeText(MainActivity.this, "Please enter valuable letter", Toast.LENGTH_SHORT).show();
                    } else {
                        // Creates only the last folder level. The app's external files folder
                        // above it comes from getExternalFilesDir.
                        File collectDir = new File(getExternalFilesDir(null).toString() + "/SudarTemplates/");
                        if (!collectDir.exists()) {
                            collectDir.mkdir();
                        }
                        // Duplicate checks run against this list of PDFs found under the folder,
                        // compared by file name only.
                        ArrayList<File> existingPdfs = collectPdfFiles(collectDir);

                        if (existingPdfs.size() > 0) {
                            // Create the PDF only after checking every existing file name
                            for (int i = 0; i < existingPdfs.size(); i++) {

                                Log.e("sdfsadasdsad", existingPdfs.get(i).getName() + "czscscs" + fileName);
                                // With existing a.pdf and b.pdf, the name "b" matches at i=1,
                                // shows the toast and stops. The name "c" matches nothing, and at
                                // i=1 the size 2 equals i+1, so the PDF is written once.
                                if (existingPdfs.get(i).getName().equals(fileName + ".pdf")) {
                                    ToastUtil.showToast(MainActivity.this, "File name already exist...!");
                                    break;
                                }
                                // Reached only on the last entry after no earlier match, so
                                // generatePdf runs at most once per tap.
                                if (existingPdfs.size() == (i+1)) {

                                    generatePdf();
                                    editor.blurFocus();
                                    if (saveDialog.isShowing()) {
                                        saveDialog.dismiss();

                                    }

                                }
                            }
                        } else {
                            // With no PDFs in the folder yet, nothing can clash, so the PDF is
                            // written at once.
                            System.out.println("######==========createPdfFile: ");
                            generatePdf();
                            editor.blurFocus();
                            if (saveDialog.isShowing()) {
                                saveDialog.dismiss();

                            }
                        }
                    }
                } else {
                    // Draft mode rejects names that are empty after trimming. It marks the field
                    // with an error instead of closing.
                    if (!edit1.getText().toString().trim().equals("")) {
                        // Wraps the editor HTML in a full page. The page links normalzize.css,
                        // style.css and rich_editor.js by relative name and puts the content in a
                        // contentEditable div with id editor, so the stored draft can be loaded
                        // back as a page.
                        String strHTmlBody = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n" +
                                "<html>\n" +
                                "<head>\n" +
                                "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"normalzize.css\">\n" +
                                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\">\n" +
                                "    <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>\n" +
                                "\n" +
                                "    <title></title>\n" +
                                "    <meta name=\"generator\" content=\"LibreOffice 5.1.6.2 (Linux)\"/>\n" +
                                "    <meta name=\"created\" content=\"2018-02-13T14:10:14.000949760\"/>\n" +
                                "    <meta name=\"changed\" content=\"2018-02-13T14:21:08.792928701\"/>\n" +
                                "\n" +
                                "</head>\n" +
                                "<body lang=\"en-IN\" dir=\"ltr\">\n" +
                                "<div align=\"justify\" id=\"editor\" dir=\"ltr\" contentEditable=\"true\">" + editor.getHtml() + "</div>\n" +
                                "<script type=\"text/javascript\" src=\"rich_editor.js\"></script>\n" +
                                "</body>\n" +
                                "</html>";


                        if (editor.getHtml() != null) {
                            List<String> drafts = new ArrayList<>();
                            TemplateDao templateDao = database.getTemplateDao();
                            // Draft names must be unique across all categories, because this
                            // lookup uses only the user's title.
                            drafts = templateDao.getDraftsByUserTitle(edit1.getText().toString().replaceAll("'", "''"));
                            if (drafts.size() == 0) {
                                // Stores the category from "pos", the typed name and the wrapped
                                // page. Each value has its single quotes doubled so it fits inside
                                // a quoted SQL literal.
                                database.getTemplateDao().execute(new SqlCommand("INSERT INTO draft_table (temp_title,user_title, template) VALUES ('" + preferences.getString(context, "pos").replaceAll("'", "''") + "','" + edit1.getText().toString().replaceAll("'", "''") + "','" + strHTmlBody.toString().toString().replaceAll("'", "''") + "');"));
                                // Makes this draft the current title, which the restore check in
                                // onCreate uses on the next launch.
                                preferences.putString(context, "title_name", edit1.getText().toString());
                                ToastUtil.showToast(MainActivity.this, "Template drafted successfully..");
                                if (saveDialog.isShowing()) {
                                    saveDialog.dismiss();

                                }
                            } else {
                                // A duplicate name keeps the dialog open with an error on the
                                // field, so the user can type another name.
                                edit1.requestFocus();
                                edit1.setError("Draft name already exist!!!");
                            }
                        } else {
                            ToastUtil.showToast(MainActivity.this, "You must write / edit something to save in draft...");
                            if (saveDialog.isShowing()) {
                                saveDialog.dismiss();

                            }
                        }

                    } else {
                        edit1.setError("Enter file name...");
                        edit1.requestFocus();

                    }

                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveDialog.isShowing()) {
                    saveDialog.dismiss();

                }


            }
        });
        // Back can still dismiss the name dialog, but a tap outside it cannot.
        saveDialog.setCancelable(true);
        saveDialog.setCanceledOnTouchOutside(false);
        saveDialog.show();
    }

    /**
     * Entry point from the floating menu. It only forwards to showSaveOptionsDialog.
     */
    public void showSaveOptions() {
        showSaveOptionsDialog();
    }


    /**
     * Entry point from the save-before-leaving dialog. It forwards to the same choice dialog as
     * showSaveOptions.
     */
    public void showSaveOptionsAgain() {
        showSaveOptionsDialog();
    }

    /**
     * Clears "interstitial" and sets "exit_type" to 0 before opening the viewer.
     * onRequestPermissionsResult does the same when it resumes a pending view.
     */
    public void openViewerActivity() {

        preferences.putBoolean(this, "interstitial", false);
        Intent viewerIntent = new Intent(MainActivity.this, View_Activity.class);
        preferences.putInt(MainActivity.this, "exit_type", 0);
        startActivity(viewerIntent);

    }

    /**
     * Builds a help dialog with the same ok, skip and dismiss rules as the guide. Its skip and
     * dismiss listeners write the same "skip" and "guide_window" keys, so closing either dialog
     * affects both.
     */
    public void setupSwipeDialog() {

        swipeDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        swipeDialog.setContentView(R.layout.swipe_window);
        // Overwrites the fields set by setupGuideDialog. Listeners already attached to the guide's
        // buttons are not affected.
        okButton = (TextView) swipeDialog.findViewById(R.id.ok_btn);
        skipButton = (TextView) swipeDialog.findViewById(R.id.skip);
        RelativeLayout rel = (RelativeLayout) swipeDialog.findViewById(R.id.zoom);



        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                swipeDialog.dismiss();


            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getInt(getApplicationContext(), "skip") == 0) {
                    swipeDialog.dismiss();

                    preferences.putInt(getApplicationContext(), "skip", 1);
                }
            }
        });
        swipeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (preferences.getInt(getApplicationContext(), "guide_window") == 0) {
                    swipeDialog.dismiss();
                    preferences.putInt(getApplicationContext(), "guide_window", 1);
                }
            }
        });
    }


    /**
     * Back closes the floating menu first. With the menu closed, non-null editor HTML asks to save
     * first, and otherwise the screen is left directly.
     */
    @Override
    public void onBackPressed() {
        if (actionMenu.isOpened()) {
            actionMenu.close(false);
        } else {
            // Only a null HTML result skips the save prompt, so an editor holding an empty string
            // still shows the dialog.
            if (editor.getHtml() != null) {
                saveBackDialog.show();
            } else {
                if(!preferences.getBoolean(MainActivity.this,"add_remove")){
                    if(preferences.getString(context,"pos").equals("plain_letter")){
                        finish();
                    }
                    else
                    {
                       // When "direct" is "open", the screen only finishes. Otherwise it finishes
                       // and opens sub_cat. Both add_remove branches follow the same rules.
                       if(preferences.getString(MainActivity.this,"direct").equals("open")){
                            finish();
                       }
                       else
                       {
                           finish();
                           Intent intent=new Intent(MainActivity.this,sub_cat.class);
                           startActivity(intent);
                       }

                    }
                }
                else
                {
                    if(preferences.getString(context,"pos").equals("plain_letter")){
                        finish();
                    }
                    else
                    {
                        if(preferences.getString(MainActivity.this,"direct").equals("open")){
                            finish();
                        }
                        else
                        {
                            finish();
                            Intent intent=new Intent(MainActivity.this,sub_cat.class);
                            startActivity(intent);
                        }

                    }
                }


            }
        }


    }


    /**
     * Handles request code 153. A grant stores "permission" as 1 and resumes the action chosen
     * before the request, using pendingAction: 1 opens the viewer and anything else opens the save
     * choice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 153) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                preferences.putInt(context, "permission", 1);
                if (pendingAction == 1) {
                    preferences.putBoolean(this, "interstitial", false);
                    preferences.putInt(MainActivity.this, "exit_type", 0);
                    Intent viewerIntent = new Intent(MainActivity.this, View_Activity.class);
                    startActivity(viewerIntent);
                } else {
                    showSaveOptionsDialog();
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // The boolean result is not used, so a denial ends here without showing any
                // rationale.
                shouldShowRequestPermissionRationale(permissions[0]);
            }
        }

    }




    /**
     * Stops any of the four tasks that are set and not yet cancelled when the activity leaves the
     * screen.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel();
        }
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel();
        }
        if (exportTask != null && !exportTask.isCancelled()) {
            exportTask.cancel();
        }
        if (printTask != null && !printTask.isCancelled()) {
            printTask.cancel();
        }
    }


    /**
     * Every action mode started through this activity gets the empty callback in place of the one
     * passed in, so no contextual action bar appears.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        actionModeCallback = new EmptyActionModeCallback();
        return super.startActionMode(actionModeCallback);
    }
}
