package com.ixvemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.util.PrefsHelper;

/**
 * The launcher: the app's start. Until the user agrees to the privacy policy it asks for that
 * agreement, which the notifications wait for ("privacy_new"); then, and on every later start, it
 * opens the hub (App_search_Activity).
 */
public class IxveMexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixvemex);
        final PrefsHelper prefs = new PrefsHelper();
        if (!prefs.getString2(this, "privacy_new").equals("")) {
            openHub();
            return;
        }
        findViewById(R.id.polcy_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page the hub's feedback dialog links.
                if (isOnline(IxveMexActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dictapp.example/privacy.php")));
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.putString2(IxveMexActivity.this, "privacy_new", "yes");
                openHub();
            }
        });
        // Not agreeing stores nothing: the app opens, notifications stay off and the next start asks again.
        findViewById(R.id.privacy_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHub();
            }
        });
    }

    /** The start leads to the hub, the screen that opens every part. */
    private void openHub() {
        startActivity(new Intent(this, App_search_Activity.class));
        finish();
    }

    /** True when the connectivity service reports a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
