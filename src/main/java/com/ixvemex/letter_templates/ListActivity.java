/*
 * Shows a searchable list of letter template names from the app's database and opens the chosen
 * template in another screen. Each query runs on the background executor, and its result is posted
 * back to the UI thread. There it refills the shared templateNames list, adding "ADS" marker rows
 * unless the "add_remove" flag is set, and a fresh TemplateAdapter draws each row from its string.
 * The "direct" preference records whether the list holds search results ("open") or the full list
 * ("close"), and a tap reads it to pick the next screen. Taps pass the chosen name or id to the
 * next screen through PreferenceStore keys, not through Intent extras.
 */
package com.ixvemex.letter_templates;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ixvemex.R;
import com.ixvemex.letter_templates.Room_DB.MainApplication;

import java.util.ArrayList;
import java.util.List;

import ad.AdController;
import utils.AppExecutors;
import utils.PreferenceStore;

public class ListActivity extends AppCompatActivity {
    ListView listView;
    TemplateAdapter adapter;
    ImageView backButton, addPlainButton;
    EditText searchText;
    LinearLayout noFileLayout;
    Typeface titleFont;
    PreferenceStore prefs = new PreferenceStore();
    /**
     * A single list instance shared with every TemplateAdapter, so clearing or adding here changes
     * the rows on screen. Tap positions index straight into it, including "ADS" markers and the
     * plain entry.
     */
    List<String> templateNames = new ArrayList<>();
    /**
     * These are only released in onStop, each one only if it is non-null and not yet destroyed.
     */
    AdController firstAd;
    AdController secondAd;
    AdController thirdAd;

    /**
     * Rebuilds the full list: database names first, then the plain entry, then ad markers inserted
     * among them. It ends by wrapping the list in a new adapter.
     */
    private void loadTemplates() {
        MainApplication app = (MainApplication) getApplication();

        AppExecutors.getInstance().background().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs on the background executor to keep database work off the UI
                // thread.
                final List<String> val = app.getExternalDatabase().templateDao().getAllTemplateNames();
                System.out.println("val " + val.size());

                Log.d("TAG", "size: " + val.size());

                ListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is only changed on the UI thread, which is also the thread
                        // where the adapter reads it.
                        templateNames.clear();
                        templateNames.addAll(val);
                        // The plain entry is added before the markers go in, so it counts toward
                        // the marker loop. With three names [a,b,c,Plain], i reaches 3 and the
                        // list becomes [a,b,c,ADS,Plain]. With two names, size 3 stops the loop
                        // before index 3, so no ad row is added.
                        templateNames.add("Plain Letter Template");

                        // Ad rows are placed where "Letter_Native" points, and that marker then
                        // moves 8 places on. If the marker holds 3, "ADS" goes in at index 3, then
                        // 11, then 19. Each insert shifts later names down by one. The loop
                        // rereads the size, so it also reaches indices added by earlier inserts.
                        // The marker is reset to 3 here, as it is for each search.
                        if (!prefs.getFlag(ListActivity.this, "add_remove")) {
                            prefs.putInt(ListActivity.this, "Letter_Native", 3);
                            for (int i = 0; i < templateNames.size(); i++) {

                                if (prefs.getInt(ListActivity.this, "Letter_Native") == i) {
                                    templateNames.add(i, "ADS");
                                    prefs.putInt(ListActivity.this, "Letter_Native", i + 8);
                                }

                            }
                        }
                        // A new adapter is built over the same list, and setAdapter makes the list
                        // view redraw every row.
                        adapter = new TemplateAdapter(getApplicationContext(), templateNames);
                        listView.setAdapter(adapter);

                    }
                });
            }
        });
        // This runs on the calling thread right after the task is queued, before the background
        // query finishes. It refreshes whatever adapter already exists, and the new rows appear
        // later through setAdapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is built under it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_list_letter);


        listView = findViewById(R.id.listfront);
        backButton = findViewById(R.id.back);
        searchText = findViewById(R.id.search_txt);
        addPlainButton = findViewById(R.id.add_plain);
        noFileLayout = findViewById(R.id.no_file);
        LinearLayout adsLay = findViewById(R.id.adslayout);
        // Hides the soft keyboard using the search field's window token.
        hideKeyboard(this, searchText);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // Regular rows in getView use this font. It is loaded before loadTemplates, whose adapter
        // is only created once the query returns.
        titleFont = Typeface.createFromAsset(getAssets(), "georgiabolditalic.ttf");
        // The guide keeps appearing on each launch until its OK button sets "plain_guid".
        if (!prefs.getFlag(this, "plain_guid")) {
            showGuideDialog();
        }

        loadTemplates();

        // The Done key only closes the keyboard, because searching is driven by the text watcher
        // below.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager inputManager = (InputMethodManager) v.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // "close" marks the full-list mode, in which a tap opens sub_cat rather than looking up a
        // template.
        prefs.putString(this, "direct", "close");

        noFileLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Whitespace-only text counts as empty and restores the full list instead of
                // searching.
                if (editable.toString().trim().length() != 0) {


                    //-------Search by name--------//
                    MainApplication app = (MainApplication) getApplication();

                    AppExecutors.getInstance().background().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The untrimmed text is wrapped in % signs so it matches anywhere in a
                            // name, and each single quote is doubled. For example, o'k becomes
                            // %o''k%.
                            final List<String> val = app.getExternalDatabase().templateDao().searchTemplateNames("%" + editable.toString().replaceAll("'", "''") + "%");
                            System.out.println("val " + val.size());

                            Log.d("TAG", "size: " + val.size());

                            ListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is cleared before the size check, so an empty
                                    // result also leaves the list empty.
                                    templateNames.clear();


                                    if (val.size() > 0) {

                                        noFileLayout.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);
                                        prefs.putString(ListActivity.this, "direct", "open");


                                        // Unlike loadTemplates, this loop walks the results and
                                        // appends an "ADS" row before the result at each marker
                                        // index. Five results [a,b,c,d,e] become [a,b,c,ADS,d,e].
                                        // The marker still advances when ads are turned off, and
                                        // search results get no plain entry.
                                        prefs.putInt(ListActivity.this, "Letter_Native", 3);
                                        for (int i = 0; i < val.size(); i++) {

                                            if (prefs.getInt(ListActivity.this, "Letter_Native") == i) {

                                                if (!prefs.getFlag(ListActivity.this, "add_remove")) {
                                                    templateNames.add("ADS");
                                                }
                                                prefs.putInt(ListActivity.this, "Letter_Native", i + 8);
                                            }
                                            templateNames.add(val.get(i));
                                            Log.d("TAG", "size: " + val.get(i));
                                        }

                                        adapter = new TemplateAdapter(getApplicationContext(), templateNames);
                                        listView.setAdapter(adapter);
                                    } else {
                                        // No match hides the list and shows the no-file layout
                                        // instead.
                                        templateNames.clear();
                                        noFileLayout.setVisibility(View.VISIBLE);
                                        listView.setVisibility(View.GONE);
                                        adapter.notifyDataSetChanged();

                                    }


                                }
                            });
                        }
                    });


                    //----end search--------//


                } else {


                    // Clearing the search restores full-list mode and reloads every name.
                    noFileLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    prefs.putString(ListActivity.this, "direct", "close");
                    loadTemplates();

                }

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {


                // The check uses contains, so any row whose text includes the phrase takes the
                // plain-letter branch.
                if (!templateNames.get(position).contains("Plain Letter Template")) {

                    // In search mode the tapped name is looked up again in the database, on the
                    // background executor.
                    if (prefs.getString(ListActivity.this, "direct").equals("open")) {
                        MainApplication app = (MainApplication) getApplication();

                        AppExecutors.getInstance().background().execute(new Runnable() {
                            @Override
                            public void run() {
                                final List<String> val = app.getExternalDatabase().templateDao().getTemplateByName(templateNames.get(position));
                                System.out.println("val " + val.size());

                                Log.d("TAG", "size: " + val.size());

                                ListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if(val.size()>0) {

                                            // Only the first match is stored under "pos". If the
                                            // lookup returns nothing, the tap does nothing.
                                            prefs.putString(getApplicationContext(), "pos", val.get(0));
                                            prefs.putString(ListActivity.this, "type", "normal");
                                            Intent intent = new Intent(ListActivity.this, MainActivity.class);

                                            startActivity(intent);
                                        }


                                    }
                                });
                            }
                        });



                        //-----search by name---------//


                    } else {

                        // In full-list mode the tapped name is passed to sub_cat under two keys,
                        // and the row position is saved as "pos_main".
                        Intent intent = new Intent(ListActivity.this, sub_cat.class);

                        prefs.putString(getApplicationContext(), "main_cat_cal", templateNames.get(position));
                        prefs.putString(getApplicationContext(), "frontval", templateNames.get(position));
                        startActivity(intent);
                        prefs.putInt(getApplicationContext(), "pos_main", position);


                    }

                } else {
                    // Sets the same preferences as the add-plain button, so both paths open the
                    // plain letter the same way.
                    prefs.putString(ListActivity.this, "type", "normal");
                    prefs.putString(getApplicationContext(), "pos", "plain_letter");
                    prefs.putString(getApplicationContext(), "name", "Plain Letter Template");
                    Intent intent = new Intent(ListActivity.this, MainActivity.class);
                    startActivity(intent);

                }


            }
        });

        // Shortcut to the plain letter, usable even while a search hides the plain row.
        addPlainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.putString(ListActivity.this, "type", "normal");
                prefs.putString(getApplicationContext(), "pos", "plain_letter");
                prefs.putString(getApplicationContext(), "name", "Plain Letter Template");
                Intent intent = new Intent(ListActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current rows when the screen returns, in case templateNames changed
        // meanwhile.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (firstAd != null && !firstAd.isDestroyed()) {
            firstAd.destroy();
        }
        if (secondAd != null && !secondAd.isDestroyed()) {
            secondAd.destroy();
        }
        if (thirdAd != null && !thirdAd.isDestroyed()) {
            thirdAd.destroy();
        }
    }

    /**
     * Draws rows from a list of strings, choosing each row's look from its text alone.
     */
    public class TemplateAdapter extends BaseAdapter {
        List<String> items;


        Context context;

        public TemplateAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;

        }

        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the name, so callers read names from templateNames by
            // position.
            return position;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and the recycled view is never reused. Because
            // of this, visibility and colour settings from one row type never carry over to
            // another.
            convertview = inflater.inflate(R.layout.listadapter, null);
            TextView titleText = convertview.findViewById(R.id.listtext);
            CardView cardView = (CardView) convertview.findViewById(R.id.card);

            ImageView imageView = convertview.findViewById(R.id.smile);
            LinearLayout nativeAdLay = convertview.findViewById(R.id.native_banner);
            imageView.setBackgroundResource(R.drawable.front_icon);
            // "Plain Letter Template" gets a red card with white text and icon. "ADS" hides the
            // card and hands the ad container to showNativeAd. Every other name shows in the title
            // font.
            if (items.get(position).equals("Plain Letter Template")) {
                cardView.setCardBackgroundColor(getResources().getColor(R.color.red));
                titleText.setText(items.get(position));
                titleText.setTextColor(getResources().getColor(R.color.white));
                imageView.setColorFilter(getResources().getColor(R.color.white));
                cardView.setVisibility(View.VISIBLE);

            } else if (items.get(position).equals("ADS")) {
                showNativeAd(context, nativeAdLay);
                cardView.setVisibility(View.GONE);

            } else {
                titleText.setTypeface(titleFont);
                titleText.setText(items.get(position));
                cardView.setVisibility(View.VISIBLE);

            }


            return convertview;

        }

    }

    /**
     * Shows a full-screen translucent guide that the user can only close with its OK button, which
     * also records that the guide has been seen.
     */
    public void showGuideDialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.guide8);

        RelativeLayout okBut = dialog.findViewById(R.id.ok_btn);
        okBut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                prefs.putFlag(ListActivity.this, "plain_guid", true);
                dialog.dismiss();

            }
        });


        dialog.show();
        // Back presses and outside touches are turned off after show, leaving OK as the only way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    public static void showNativeAd(Context context, LinearLayout nativeAdLay) {
        // No native ad is loaded into the layout.
    }
    /**
     * Closes any soft keyboard attached to the window of the given view.
     */
    public void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
