/*
 * Full-screen web view that loads the address passed in the launching intent's "quadevik_uri"
 * extra. The action bar shows a back arrow, and pressing it behaves like the system back button.
 * If the intent carries no extras, the page stays empty.
 */
package com.ixvemex;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Deeplink_Webview extends AppCompatActivity {
    WebView webView;

    String pdfUri;

@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink_webview);
        webView = findViewById(R.id.web_deeplink);
        // The calls below need the activity's theme to supply a support action bar.
        ActionBar actionBar = getSupportActionBar();
        // add back arrow


//add back button

        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        Bundle extras = getIntent().getExtras();
        // The page loads only when the launching intent has extras. The same string is kept in
        // pdfUri and logged.
        if (extras != null) {
            pdfUri = extras.getString("quadevik_uri");
            webView.loadUrl(pdfUri);
            System.out.println("checking==" + pdfUri);
        }
    }

@Override 
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow reports android.R.id.home. Treating it as back closes this screen
            // rather than opening a parent. Every other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    } 
}
