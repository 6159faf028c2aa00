/*
 * Lists the PDF files under the app's template folder and lets the user open, share, rename or
 * delete one of them. onResume calls loadFiles. On Android M and later, loadFiles first checks the
 * storage permission and shows a prompt dialog if it is missing. Otherwise it scans with
 * scanPdfFiles and switches between the list and the empty view. The scan fills the static
 * pdfFiles list, which is passed to each PdfListAdapter and read by the option handlers through
 * selectedIndex. The options dialog holds the open, share, rename and delete actions, and rename
 * opens a second dialog whose OK button renames the file on disk and rescans.
 */
package com.ixvemex.letter_templates;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.ixvemex.R;

import java.io.File;
import java.util.ArrayList;

import util.NetworkUtil;
import utils.PreferenceStore;

public class MainActivity2 extends AppCompatActivity {
    File templatesDir;
    /**
     * Static, so these views outlive the instance; onDestroy releases them only while they still
     * belong to this activity.
     */
    static  ListView pdfListView;
    static RelativeLayout emptyView;
    Dialog optionsDialog, renameDialog;
    Toolbar toolbar;
    TextView openButton;
    TextView shareButton;
    TextView deleteButton;
    TextView renameButton;
    String fileName;
    /**
     * Position in pdfFiles that the open, share, rename and delete handlers act on. It must be a
     * valid index when they run, because pdfFiles.get(selectedIndex) is called without a bounds
     * check.
     */
    int selectedIndex;
    EditText fileNameinput;
    PdfListAdapter adapter;
    /**
     * Shared result of scanPdfFiles. A rescan clears and refills this same object rather than
     * replacing it.
     */
    public static ArrayList<File> pdfFiles=new ArrayList<>();
    PreferenceStore pf = new PreferenceStore();
    /**
     * True while scanPdfFiles is descending into a subdirectory, so only the top-level call clears
     * pdfFiles.
     */
    private boolean scanningSubdir;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainn);
        // A freshly built VmPolicy has no checks enabled, so setting it replaces any earlier VM
        // policy with one that detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        LinearLayout linearLayout=findViewById(R.id.adslayout);
        pdfListView=(ListView)findViewById(R.id.lv_pdf);
        emptyView=(RelativeLayout)findViewById(R.id.txtNoNotification);
        CheckBox check=(CheckBox)findViewById(R.id.check);
        // Listing root: the app-specific external files directory plus "SudarTemplates", where MainActivity saves its PDFs.
        templatesDir=new File(getExternalFilesDir(null).toString()+"/SudarTemplates/");
        // Built once and reused for every selection; each of its four action handlers below
        // dismisses it when done.
        optionsDialog=new Dialog(MainActivity2.this, android.R.style.Theme_Translucent_NoTitleBar);
        optionsDialog.setContentView(R.layout.take_test);
        openButton=(TextView) optionsDialog.findViewById(R.id.open);
        renameButton=(TextView) optionsDialog.findViewById(R.id.rename);
        deleteButton=(TextView)optionsDialog.findViewById(R.id.delete);
        shareButton=(TextView)optionsDialog.findViewById(R.id.share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });



        // Also built once; the help view below it shows the path preview as the user types.
        renameDialog=new Dialog(MainActivity2.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        renameDialog.setContentView(R.layout.save_dial);
        fileNameinput=(EditText)renameDialog.findViewById(R.id.edit1);
        final TextView okbutton=(TextView)renameDialog.findViewById(R.id.ok);
        final TextView help=(TextView)renameDialog.findViewById(R.id.saveit);
        TextView cancelbutton=(TextView)renameDialog.findViewById(R.id.cancel);
        TextView title=(TextView)renameDialog.findViewById(R.id.cp_accent_title);
        title.setText("File name");
        fileNameinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Live preview of the target path. Typing "notice" shows "File path :
                // SudarTemplates/notice.pdf".
                help.setText("File path : SudarTemplates/" + editable.toString() + ".pdf");

            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renameDialog.dismiss();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                                // getUriForFile uses the package name as the authority, so a
                                // FileProvider must be registered under that authority. The
                                // read-grant flag lets the receiving app open the content URI.
                                Uri uri = FileProvider.getUriForFile(MainActivity2.this, getPackageName(), pdfFiles.get(selectedIndex));
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.setType("application/pdf");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Sample \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
                                shareIntent.putExtra(Intent.EXTRA_TEXT,"Sample \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd :- "+"\n https://download.example/app"+"\n"+"\n");
                                shareIntent.putExtra(Intent.EXTRA_STREAM,uri);

                                try {
                                    // The chooser lists every app that accepts a PDF stream; if
                                    // none can be started, a toast is shown instead of crashing.
                                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));

                                } catch (android.content.ActivityNotFoundException ex) {
                                    Toast.makeText(getApplicationContext(), "No application found", Toast.LENGTH_SHORT).show();
                                }



                // Dismissed whether or not sharing started.
                optionsDialog.dismiss();

            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(MainActivity2.this, getPackageName(), pdfFiles.get(selectedIndex));

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // For a URI ending in notice.pdf the extension is "pdf", which is looked up in the
                // singleton map; a null lookup falls back to application/pdf.
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                if (mimeType == null) {
                    mimeType="application/pdf";
                }

                // setDataAndType replaces the type set by setType above, so the looked-up type is
                // what the viewer receives.
                intent.setDataAndType(uri, mimeType);


                try {

                    startActivity(intent);
                    optionsDialog.dismiss();

                } catch (ActivityNotFoundException e) {
                    // no installed app can open the file
                    Toast.makeText(getApplicationContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                }
                // Reached on both success and failure, so the options dialog always closes.
                optionsDialog.dismiss();

            }
        });


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion and the list refresh both happen inside removeFile before the dialog
                // closes.
                deleteSelected();

                optionsDialog.dismiss();

            }
        });
        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                renameDialog.show();
                // The prefill comes from the "editvales" preference, not from the selected file's
                // name, with ".pdf" stripped.
                String storedName = pf.getString(getApplicationContext(), "editvales");
                fileNameinput.setText("" + storedName.replace(".pdf",""));
                // end is the text length, so the cursor sits at the end of the prefilled name. For
                // "letter", end is 6.
                int end = fileNameinput.getText().length();
                fileNameinput.setSelection(end, end);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the soft keyboard up, because the dialog's text field does not open it by
                // itself.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


            }
        });

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileName = fileNameinput.getText().toString();
                // An empty name keeps the dialog open with a hint; nothing on disk changes.
                if (fileName.equals("")) {
                    Toast.makeText(MainActivity2.this, "please enter atleast one letter", Toast.LENGTH_SHORT).show();
                }

                else {


                    // Full path of the selected file, the source of the rename.
                    String source = String.valueOf(pdfFiles.get(selectedIndex));
                    // The renamed file stays in templatesDir, the folder this screen lists.
                    String directoryPath = templatesDir.getPath();
                    System.out.println("from==file1" + directoryPath);
                    File folder = new File(directoryPath);
                    // The typed name "notice" is checked as ".../SudarTemplates/notice.pdf". An
                    // existing file blocks the rename and leaves the dialog open.
                    if (NetworkUtil.fileExists(directoryPath + "/" + fileNameinput.getText().toString().trim() + ".pdf")) {
                        fileNameinput.setError("Name already exists!!");

                    } else {
                        File from = new File(source.trim());
                        System.out.println("from==123" + source);
                        File to = new File(folder, "/" + fileNameinput.getText().toString().trim() + ".pdf");
                        System.out.println("from==to==" + to);
                        // renameTo reports failure as false rather than throwing, so both outcomes
                        // end in a message and the flow continues to the rescan.
                        if (from.renameTo(to)) {
                            NetworkUtil.showMessage(MainActivity2.this, "Renamed file sucessfully");
                        } else {
                            NetworkUtil.showMessage(MainActivity2.this, "Unable to rename file");
                        }
                        renameDialog.dismiss();
                        // The rescan refills the same pdfFiles object so the list shows the new
                        // name, and the existing adapter is notified instead of being rebuilt as
                        // loadFiles does.
                        scanPdfFiles(templatesDir);
                        if (pdfFiles.size() == 0) {
                            Toast.makeText(MainActivity2.this, "NO PDF Files", Toast.LENGTH_SHORT).show();
                            pdfListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            pdfListView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }


                }

            }
        });


        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

    }

    /**
     * Deletes the entry at selectedIndex through removeFile; the boolean it returns is not used.
     */
    private void deleteSelected() {
            removeFile(pdfFiles.get(selectedIndex));
            System.out.println("no value00");

    }

    /**
     * Deletes the file only when it exists and is readable, then drops it from pdfFiles, rescans
     * templatesDir and binds a fresh adapter. It returns false after that path and true when the
     * file was missing or unreadable, in which case nothing changes.
     */
    private boolean removeFile(File fullPath) {
        System.out.println("fullPathmyPath - "+fullPath);
        File myPath = new File(String.valueOf(fullPath));
        if (myPath.exists() && myPath.canRead()) {
            System.out.println(" Test - ");
            myPath.delete();
            pdfFiles.remove(selectedIndex);
            this.scanPdfFiles(templatesDir);
            adapter = new PdfListAdapter(getApplicationContext(),pdfFiles);

            pdfListView.setAdapter(adapter);
            // Scrolls back to the removed item's old position, so the view stays near where the
            // user was.
            pdfListView.setSelection(selectedIndex);
            return false;
        } else {
            System.out.println(" Test2 - ");
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // 153 is the request code passed to requestPermissions in loadFiles, so only that request
        // is handled here.
        if (requestCode == 153) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The "permissiond" preference records the outcome for loadFiles: 1 after a grant,
                // 2 when denied and the rationale is no longer shown, and 0 when write storage was
                // denied but the rationale is still allowed.
                pf.putInt(MainActivity2.this, "permissiond", 1);
                scanPdfFiles(templatesDir);
                if (pdfFiles.size() == 0) {
                    Toast.makeText(this, "NO PDF Files", Toast.LENGTH_SHORT).show();
                    pdfListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    pdfListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    adapter = new PdfListAdapter(MainActivity2.this, pdfFiles);

                    pdfListView.setAdapter(adapter);

                }

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // A false result after a denial means a new request would not prompt, so loadFiles
                // will send the user to app settings instead.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    pf.putInt(MainActivity2.this, "permissiond", 2);
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                    pf.putInt(MainActivity2.this, "permissiond", 0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static views only when they are this activity's own, so views set by a newer
        // instance are left alone.
        if (pdfListView == findViewById(R.id.lv_pdf)) {
            pdfListView = null;
        }
        if (emptyView == findViewById(R.id.txtNoNotification)) {
            emptyView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the app settings screen re-checks the permission
        // and rescans.
        loadFiles();
    }
    public void loadFiles(){
        // Storage permission is checked at runtime only from Android M; below that, the else
        // branch scans directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE ) !=
                    PackageManager.PERMISSION_GRANTED ) {

                final Dialog dialog=new Dialog(MainActivity2.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.permission_dialog_layout);
                dialog.setCancelable(true);
                final TextView p_ok=(TextView)dialog.findViewById(R.id.permission_ok);
                final TextView setting=(TextView)dialog.findViewById(R.id.txt);
                // A stored 2 changes both the message and the OK action to the app settings
                // screen, because a new request would not prompt.
                if(pf.getInt(MainActivity2.this,"permissiond")==2){
                    setting.setText("Enable Storage Permission in App Settings to Save and View Files");

                } else {
                    setting.setText("To Save and View Files, Grant permission to access Storage");
                }

                p_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pf.getInt(MainActivity2.this, "permissiond") == 2) {
                            Intent intent = new Intent();
                            // NEW_TASK is added to this settings intent, which is started from the
                            // dialog's click handler.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                            dialog.dismiss();
                        } else {
                            // The result comes back to onRequestPermissionsResult under code 153.
                            MainActivity2.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 153);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                // Back dismisses the dialog and finishes the activity. Returning false leaves the
                // key event unconsumed.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            dialogInterface.dismiss();
                            finish();
                        }
                        return false;
                    }
                });

            } else {
                // Permission already granted: scan, then show either the list with a new adapter
                // or the empty view with a toast.
                this.scanPdfFiles(templatesDir);
                if (pdfFiles.size() == 0) {
                    Toast.makeText(this, "NO PDF Files", Toast.LENGTH_SHORT).show();
                    pdfListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    pdfListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adapter = new PdfListAdapter(MainActivity2.this, pdfFiles);

                    pdfListView.setAdapter(adapter);

                }

            }
        } else {
            // Same scan-and-show path as the granted case, with the toast after the visibility
            // change.
            this.scanPdfFiles(templatesDir);
            if (pdfFiles.size() == 0) {
                pdfListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                Toast.makeText(this, "NO PDF Files", Toast.LENGTH_SHORT).show();
            } else {
                pdfListView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter = new PdfListAdapter(MainActivity2.this, pdfFiles);

                pdfListView.setAdapter(adapter);

            }

        }


    }
    /**
     * The top-level call starts by clearing pdfFiles, and recursive calls for subdirectories add to
     * it. It returns that same shared list, not a copy.
     */
    public ArrayList<File> scanPdfFiles(File dir) {
        // Reset for each file, and set when a file with the same name is already in pdfFiles.
        boolean alreadyListed;
        if (!scanningSubdir) {
            pdfFiles.clear();
        }
        // listFiles returns null when dir is not a directory or cannot be read; that case and an
        // empty folder both take the else branch.
        File list[] = dir.listFiles();
        if (list != null && list.length > 0) {

            for (int i = 0; i < list.length; i++) {
                if (list[i].isDirectory()) {
                    // The outer flag is saved and restored in finally, so an exception inside a
                    // subdirectory cannot leave scanningSubdir stuck at true.
                    boolean outer = scanningSubdir;
                    scanningSubdir = true;
                    try {
                        scanPdfFiles(list[i]);
                    } finally {
                        scanningSubdir = outer;
                    }
                } else {
                    alreadyListed=false;
                    // Only names ending in lowercase ".pdf" are listed; "A.PDF" is skipped because
                    // endsWith is case-sensitive.
                    if (list[i].getName().endsWith(".pdf")) {

                    // skip files whose name is already listed
                    for (int j=0;j<pdfFiles.size();j++)
                    {
                        // Names are compared across the whole tree, so with a/x.pdf and b/x.pdf
                        // only the one reached first is kept. Each file costs one pass over the
                        // list.
                        String firstname = pdfFiles.get(j).getName();
                        if (firstname.equals(list[i].getName()))
                        {
                            alreadyListed=true;
                        }
                    }
                        if (alreadyListed != true) {
                            pdfFiles.add(list[i]);
                        }
                    }

                }
            }
        } else {
            // Runs for any empty or unreadable directory reached, including an empty subdirectory.
            // It shows the empty view and rebinds the adapter to pdfFiles at that moment.
            emptyView.setVisibility(View.VISIBLE);

            adapter = new PdfListAdapter(getApplicationContext(), pdfFiles);

            pdfListView.setAdapter(adapter);

        }
        // Returns the shared static list itself, so callers see later rescans through the same
        // reference.
        return pdfFiles;
    }





}
