/*
 * Converts the integer typed in an input field into English words, live, and shows them in a
 * result view. A text watcher on the input calls toWords on every edit, and toWords trims a
 * trailing " and" from the NumberWords output. The copy button wraps the number and its words in
 * fixed surrounding text and puts it on the clipboard. Toolbar setup, the back key and the home
 * arrow round out the activity.
 */
package com.ixvemex.smarttools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;

import numbers.NumberWords;
import utils.ToastUtil;

public class NW_Activity extends AppCompatActivity {

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    /**
     * Used only to look up the toolbar title text by the key "fess_title".
     */
    PrefsHelper stringLoader;

    /**
     * Builds the word form by passing the int to a new NumberWords. Example: "five hundred and"
     * has length 16, substring(12) is " and", so the method returns "five hundred". The length
     * check keeps substring's start index non-negative.
     */
    private String toWords(int integer) {
        String text;
        NumberWords numwords = new NumberWords();
        text = numwords.convert(integer);

        // drop a trailing " and" left by the converter
        if(text.length()>4)
            if(text.substring(text.length()-4).equals(" and"))
                text = text.substring(0,text.length()-4);
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nw);

        stringLoader = new PrefsHelper();
        toolbar =  findViewById(R.id.app_bar);
        appBarLayout  = (AppBarLayout) findViewById(R.id.app_bar_lay);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set on both the toolbar and the support action bar. Concatenating with ""
        // turns a null lookup result into the text "null".
        toolbar.setTitle(""+stringLoader.getString2(NW_Activity.this,"fess_title"));
        getSupportActionBar().setTitle(""+stringLoader.getString2(NW_Activity.this,"fess_title"));
        
        AppCompatEditText numEdit = (AppCompatEditText) findViewById(R.id.num_edit);
        AppCompatTextView resultText = (AppCompatTextView) findViewById(R.id.result);
        ImageView copyImage = (ImageView) findViewById(R.id.img_copy);
        ImageView shareImage = (ImageView) findViewById(R.id.img_share);

        // Focuses the input so typing goes straight into the number field.
        numEdit.requestFocus();

        copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is empty only when the input is empty, because the watcher clears it
                // then, so there is nothing to copy.
                if(resultText.getText().toString().length()==0)
                {
                    ToastUtil.showToast(NW_Activity.this, "தகவல் ஏதும் இல்லை");
                    return;
                }

                // Pairs the typed number with its words. For input 25 shown as "twenty five" this
                // gives "Number : 25", a blank line, then "Word : twenty five".
                String web_adds = "Number : "+numEdit.getText().toString()+"\n\nWord : "+resultText.getText().toString();
                // Places web_adds between fixed leading and trailing text that each include a
                // download link, and this whole string is what gets copied.
                String visiting_card ="\u0b85\u0bb0\u0bc1\u0bb5\u0bbf \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1. \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd " +
                        "\u0b9a\u0bc6\u0baf\u0bcd\u0baf : http://download.example/app\n\n"
                        +web_adds+ "" +
                        " \n\n\u0ba4\u0bae\u0bbf\u0bb4\u0bbf\u0bb2\u0bcd \u0bae\u0bbf\u0b95\u0b9a\u0bcd\u0b9a\u0bbf\u0bb1\u0ba8\u0bcd\u0ba4 \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0baf\u0bbe\u0ba9  \u0b85\u0bb0\u0bc1\u0bb5\u0bbf \u0ba8\u0bbe\u0b9f\u0bcd\u0b95\u0bbe\u0b9f\u0bcd\u0b9f\u0bbf\u0baf\u0bc8  \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95  " +
                        "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b86\u0ba9\u0bcd\u0b9f\u0bcd\u0bb0\u0bbe\u0baf\u0bcd\u0b9f\u0bc1 \u0bae\u0bca\u0baa\u0bc8\u0bb2\u0bbf\u0bb2\u0bcd \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1\u0b95\u0bca\u0bb3\u0bcd\u0bb3  \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bcd -\u0b90 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd   " +
                        "http://download.example/app";
                ClipboardManager clipboard =
                        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "text label" is only the clip's description; the pasted content is
                // visiting_card.
                ClipData clip = ClipData.newPlainText("text label", visiting_card);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(NW_Activity.this, "தகவல் நகலெடுக்கப்பட்டது");
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same empty-result guard as the copy button, with the same message.
                if(resultText.getText().toString().length()==0)
                {
                    ToastUtil.showToast(NW_Activity.this, "தகவல் ஏதும் இல்லை");
                    return;
                }

                String web_adds = "Number : "+numEdit.getText().toString()+"\n\nWord : "+resultText.getText().toString();
            }
        });




        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Runs after every edit. Integer.parseInt throws NumberFormatException for text
                // that is not a whole number or lies outside the int range, so the input must hold
                // only digits that fit an int.
                if(numEdit.getText().toString().length()!=0) {
                    resultText.setText("" + toWords(Integer.parseInt(numEdit.getText().toString())));
                }
                else
                    resultText.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable editable) {          }
        });
        
        LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_lay);
        // Must run after the fields above are assigned, since it colors toolbar and appBarLayout.
        setBarColors();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly, and returning true marks the key as handled.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate arrives as android.R.id.home. The activity finishes,
        // and the item is still passed on to the superclass.
        if(item.getItemId() ==  android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
    public void setBarColors()
    {
        // The 0xff high byte makes the color fully opaque. The same value is used for the toolbar
        // and the app bar, so they match.
        toolbar.setBackgroundColor(0xff5061ba);
        appBarLayout.setBackgroundColor(0xff5061ba);
    }
}
