/*
 * Handles incoming VIEW links by stripping a known dictionary prefix from the URI and routing on
 * what remains. A bookstore URL goes to the indexing book screen with "&close=1" appended, and a
 * link containing "brinoria_books" opens the main book screen. Anything else, or a launch that is
 * not a VIEW with data, opens IxveMexActivity. Every branch finishes this activity after starting
 * the next one.
 */
package com.ixvemex.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.IxveMexActivity;

import prefs.PrefsHelper;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;

public class Main_Indexing extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        String data = getIntent().getDataString();

        Uri uri = getIntent().getData();

        System.out.println("Main_Indexing1 : " + uri);

        // getDataString is non-null only when the intent carries a data URI, so uri is non-null
        // inside this branch.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {



           String link;

            if (uri.toString().contains("https://deeplink.example/dictionary/")) {

                // replaceAll treats the prefix as a regex and removes every match, so a URI made
                // of the prefix followed by a bookstore URL leaves just that bookstore URL.
                link = uri.toString().replaceAll("https://deeplink.example/dictionary/", "");

            } else {

                // If neither prefix occurs, link is the whole URI unchanged.
                link = uri.toString().replaceAll("localhost://deeplink.example/dictionary/", "");

            }

            System.out.println("Main_Indexing2 : " + link);

            // This is a contains test rather than a prefix test, so a bookstore address anywhere
            // in link selects this branch.
            if (link.contains("https://www.bookstore.example/") || link.contains("https://bookstore.example/")) {


                System.out.println("Main_Indexing1 book : " + uri);
                PrefsHelper prefs = new PrefsHelper();
                // Stores an empty "Main_Indexing" value and IxveMexActivity's class name as the
                // opening activity before starting the book screen.
                prefs.putString(Main_Indexing.this,"Main_Indexing","");
                prefs.putString(Main_Indexing.this,"USER_APP_OPEN_FROM_ACTIVITY", "com.ixvemex.IxveMexActivity");

                Intent main = new Intent(this, BrinoriaBookStore_Main_Indexing3.class);
                // For a link ending in "?id=7", the extra becomes "?id=7&close=1".
                main.putExtra("data_uri", link + "&close=1");
                startActivity(main);
                finish();

            } else if (link.contains("brinoria_books")) {
                PrefsHelper prefs = new PrefsHelper();
                prefs.putString(Main_Indexing.this,"Main_Indexing","");
                prefs.putString(Main_Indexing.this,"USER_APP_OPEN_FROM_ACTIVITY", "com.ixvemex.IxveMexActivity");

                Intent main = new Intent(this, BrinoriaBookStore_MainBookActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);

                finish();
            } else {
                Intent main = new Intent(this, IxveMexActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);

                finish();
            }

        } else {
            Intent main = new Intent(this, IxveMexActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);

            finish();
        }
    }
}
