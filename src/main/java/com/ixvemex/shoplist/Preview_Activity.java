/*
 * Shows one saved shopping list as a printable HTML table in a WebView and lets the user edit it
 * or share it as a PDF. loadPage reads the rows of shop_itmes whose uid matches the list id kept
 * in preferences, builds the page and loads it. The edit action opens List_Activity and sets a
 * flag so onResume rebuilds the page when the user comes back. The share action turns the WebView
 * into a PDF through Writer, then hands the file to other apps with an ACTION_SEND chooser.
 */
package com.ixvemex.shoplist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.print.PrintDocumentAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.prefs.PreferenceHelper;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;

public class Preview_Activity extends AppCompatActivity {

    private Menu menu = null;
    /**
     * Lookup table for the quantity_type column, which stores an index into this array rather than
     * a unit name, so stored values must stay within 0 to 6.
     */
    String[] units = {"Kgs", "Ltrs", "Pkts", "Gms", "mL", "Pcs", "Rs"};

    /**
     * Static, so this handle is shared by every instance and is replaced each time onCreate runs.
     */
    public static SQLiteDatabase database;
    /**
     * Set to 1 when the edit screen is opened; onResume reloads the page once and clears it, so
     * plain resumes do not rebuild the table.
     */
    int returningFromEdit = 0;
    LinearLayout adsLayout;
    PrefsHelper prefs;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_lay);

        // A VM policy built with no detections enabled replaces any earlier one, so StrictMode
        // reports no VM-level violations for the process from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        prefs = new PrefsHelper();


        // Opens the same myDB file used by the list screens and makes sure both tables exist
        // before loadPage queries shop_itmes; an existing table keeps its columns because of IF
        // NOT EXISTS.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        String Table = "CREATE TABLE IF NOT EXISTS shop_list (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,date VARCHAR,time VARCHAR);";
        database.execSQL(Table);
        database.execSQL("CREATE TABLE IF NOT EXISTS shop_itmes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer ,cat_eng VARCHAR,cat_tam VARCHAR,item_eng VARCHAR,item_tam VARCHAR, quantity VARCHAR, quantity_type VARCHAR);");

        new PreferenceHelper().getString(Preview_Activity.this, "pur_ads").equals("yes");

        webView = findViewById(R.id.web);
        adsLayout = findViewById(R.id.ads_lay);

        // Consume long clicks so no selection menu appears over the preview
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Returning true stops the WebView from following any link in the preview, so the
            // generated page stays on screen.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        FloatingActionButton fabPrint = findViewById(R.id.fab_share);

        fabPrint.setVisibility(View.GONE);

        loadPage();
    }
    String tableHtml;
    /**
     * Keeps a reference to the menu because sharePdf needs the share item to disable and re-enable
     * it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.share_menu, menu);

        MenuItem editItem = menu.findItem(R.id.action_edit);

        editItem.setVisible(true);

        return super.onCreateOptionsMenu(menu);

    }


    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_edit) {
            returningFromEdit = 1;
            // List_Activity reads shop_type to decide between editing the current list and
            // creating a new one.
            prefs.putString2(this, "shop_type", "edit");
            startActivity(new Intent(Preview_Activity.this, List_Activity.class));
        }
        if (item.getItemId() == R.id.action_share) {
            share();
        }

        if (item.getItemId() == android.R.id.home) {
            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 153 is this activity's own request code; only when the first permission is granted is
        // the grant stored and the PDF share started.
        if (requestCode == 153) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                prefs.putInt2(this, "permission", 1);
                sharePdf();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permissions[0]);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        String purchased = new PreferenceHelper().getString(Preview_Activity.this, "pur_ads");

        // Hides the ad area once preferences record a purchase; this runs on every resume, so a
        // purchase made elsewhere takes effect on return.
        if (purchased.equals("yes")) {
            adsLayout.setVisibility(View.GONE);
        }

        if (returningFromEdit != 0) {
            returningFromEdit = 0;

            loadPage();


        }

        // The title comes from preferences, so edits made in List_Activity show up here after
        // returning.
        getSupportActionBar().setTitle(prefs.getString2(Preview_Activity.this, "shoplist_title"));
    }

    /**
     * Builds the whole page from the database on each call and replaces whatever the WebView
     * showed before.
     */
    public void loadPage() {
        Cursor cursor = database.rawQuery("select * from shop_itmes where  uid = ? ",
                new String[]{String.valueOf(prefs.getString2(this, "shoplist_idd"))});
        tableHtml = "";
        // With no matching rows tableHtml stays empty, so the page shows only a blank body.
        if (cursor.getCount() != 0) {
            tableHtml = "<table id='myTable'> " +
                    " <tr class='header'> " + "   <th style='width:55%;'>பொருட்கள்</th>" + "    <th style='width:35%;'>அளவு</th>" + "    <th style='width:10%;'> </th> " + " </tr>";
            for (int j = 0; j < cursor.getCount(); j++) {
                cursor.moveToPosition(j);

                // Each row shows the Tamil item name and the quantity with its unit; for example
                // quantity "2" with quantity_type "0" renders as "2 Kgs".
                tableHtml += " <tr>" + "    <td>" + cursor.getString(cursor.getColumnIndex("item_tam")) + "</td>" + "    <td>" + cursor.getString(cursor.getColumnIndex("quantity")) + " " + units[Integer.parseInt(cursor.getString(cursor.getColumnIndex("quantity_type")))] + "</td>" +
                        "    <td> </td> " + " </tr>";
            }

            tableHtml += "</table>";
        }
        cursor.close();

        String htmlPage = "<!DOCTYPE html> " +
                "<html><head> <style>" +
                "* {  box-sizing: border-box;}" +
                "#myTable {  border-collapse: collapse;  width: 100%;  border: 1px solid #ddd;}" +
                "#myTable th, #myTable td {  text-align: left;  padding: 12px;}" +
                "#myTable tr {  border-bottom: 1px solid #ddd;}" +
                "#myTable tr.header, #myTable tr:hover {  background-color: #f1f1f1;}" +
                "</style> " +
                "</head> " + "<body><br>"
                + tableHtml + "</body></html>";

        // An empty base URL with inline data means the page has no origin to load relative
        // resources from; everything it needs is in the inline style block.
        webView.loadDataWithBaseURL("", htmlPage, "text/html", "utf-8", null);

    }

    public void share() {

        sharePdf();

    }

    /**
     * Must run after onCreateOptionsMenu, since it reads the share item from the stored menu.
     */
    public void sharePdf() {

        final MenuItem shareItem = menu.findItem(R.id.action_share);

        // Disabled so a second tap cannot start another export while one is running; each of the
        // three exit paths below turns it back on.
        shareItem.setEnabled(false);
        try {
            String dir = Environment.getExternalStorageDirectory().toString();
            File folder = new File(this.getExternalFilesDir(null).toString() + "/Sampleco/Tamil Calendar");
            folder.mkdirs();

            // The PDF is named after the list title, so sharing two lists with the same title
            // writes to the same file; createNewFile leaves an existing file in place.
            String fileName = prefs.getString2(this, "shoplist_title") + ".pdf";

            File filePath = new File(folder, fileName);

            filePath.createNewFile();

            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();

            // Writer renders the WebView's print output into filePath and reports back through the
            // callback; the intent is built only after the file is complete.
            Writer writer = new Writer(getApplicationContext(), printAdapter, filePath);

            writer.write(new Writer.Callback() {
                @Override
                public void onWriteFinished() {


                    // The package name is passed as the FileProvider authority, so a provider with
                    // that authority must be declared for the URI to resolve.
                    Uri uri = FileProvider.getUriForFile(Preview_Activity.this, getPackageName(),
                            filePath);

                    Intent intent = new Intent();

                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("application/pdf");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);

                        intent.putExtra(Intent.EXTRA_SUBJECT, "Sampleco ஆங்கிலம் - தமிழ் அகராதி");
                        intent.putExtra(Intent.EXTRA_TEXT, "Sampleco ஆங்கிலம் - தமிழ் அகராதி வழியாக பகிரப்பட்டது. இலவசமாக செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யுங்கள் :- \n https://download.example/app\n\n");

                    startActivity(Intent.createChooser(intent, "Share"));

                    // Re-enabled only after the chooser has been launched, so the item stays off
                    // for the whole export.
                    shareItem.setEnabled(true);

                }

                @Override
                public void onWriteFailed() {
                    System.out.println("dir==" + "   onWriteFailed");
                    shareItem.setEnabled(true);

                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            System.out.println("dir==" + e);
            // The item is re-enabled here too, so an I/O failure before the write starts does not
            // leave sharing switched off.
            shareItem.setEnabled(true);
        }


    }
}
