/*
 * Shows a swipeable run of abbreviation explanations, one ExplanationFragment per page, using the
 * list, page count, title and start position from the launching intent. The pager's scroll
 * callback drives everything tied to the current page: it refreshes the "n/total" counter, the
 * previous/next arrow visibility and the bookmark star. It also rebinds the star's click handler
 * so that it toggles the current entry in the favourites table, using a row from the abbreviation
 * table. A popup menu changes text size and font; both save a preference, reattach the adapter so
 * the pages are rebuilt, and then restore the saved position. Unless the "pur_ads" preference is
 * "yes", an interstitial ad may be loaded on creation and shown from the exit dialog on back.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.prefs.PreferenceHelper;
import app.quiz.ExplanationFragment;
import app.settings.SettingsActivity;
import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;

/**
 * The intent-derived fields (itemList, pageCount, title, startPosition) must be filled before the
 * adapter is attached in onCreate. The adapter reads these fields at call time, both to count
 * pages and to build each fragment's arguments.
 */
public class ExplanationActivity extends FragmentActivity {
    /**
     * Serial numbers of the entries, indexed by pager position. Each one is used as the sno/SNO
     * key in both database lookups, and the whole list is handed to every page.
     */
    ArrayList itemList;
    int startPosition;
    String countText;
    TextView toolCount;
    AbbreviationDbHelper dbHelper;
    FavouritesDbHelper bookmarkDb;
    TextView goButton, nextButton, previousButton;
    Typeface iconTypeface;
    ExplanationPagerAdapter pagerAdapter;
    /**
     * Static, so the reference is shared by every instance of this activity and outlives this one.
     * onDestroy nulls it only when it still belongs to the instance being destroyed.
     */
    public static ViewPager2 pager;
    /**
     * Page total reported by the adapter, parsed from the "count" extra rather than taken from
     * itemList's size. It also bounds the jump dialog and decides when the arrows hide.
     */
    int pageCount;
    ImageView menuIcon;
    PreferenceHelper preferences;
    String title;
    /**
     * Cancelled in onPause and onDestroy whenever it is non-null.
     */
    CountDownTimer countdownTimer;
    public static TextView bookmarkIcon;
    public static CardView cardView;
    TextView toolTitle;
    /**
     * Non-null only between a successful load and the ad's dismissal. Its presence decides whether
     * back asks for confirmation or finishes directly.
     */
    InterstitialAd interstitialAd = null;
    LinearLayout adContainer;
    /**
     * Holds the counter that throttles interstitial loads in loadInterstitialAd.
     */
    PrefsHelper prefsHelper = new PrefsHelper();


    /**
     * Reached from onBackPressed only when an ad is loaded. Confirming shows the ad instead of
     * finishing at once, and the ad's dismiss callback then finishes the activity. Cancelling just
     * closes the dialog and leaves the user on the current page.
     */
    private void showExitDialog() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/banna.ttf");

        final Dialog exit_dialog = new Dialog(ExplanationActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        exit_dialog.setContentView(R.layout.dic_exit);

        TextView finish = (TextView) exit_dialog.findViewById(R.id.finish);
        TextView retry = (TextView) exit_dialog.findViewById(R.id.retry);
        TextView los = (TextView) exit_dialog.findViewById(R.id.los);
        // The third label is hidden, so the dialog offers exactly two actions.
        los.setVisibility(View.GONE);
        TextView msg = (TextView) exit_dialog.findViewById(R.id.extmsg);

        msg.setText("\u0b87\u0ba8\u0bcd\u0ba4 \u0baa\u0b95\u0bc1\u0ba4\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
        msg.setTypeface(font);

        finish.setText("Mk;");
        finish.setTypeface(font);
        retry.setText(",y;iy");
        retry.setTypeface(font);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches dismiss the dialog first, so it is not left open behind the ad or
                // over a finishing activity.
                if (interstitialAd != null) {
                    exit_dialog.dismiss();
                    // Finishing is deferred to onAdDismissedFullScreenContent, which runs once the
                    // user closes the ad.
                    interstitialAd.show(ExplanationActivity.this);
                } else {
                    exit_dialog.dismiss();
                    finish();
                }
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit_dialog.dismiss();

            }
        });
        exit_dialog.show();

    }

    /**
     * Purchased users, and users for whom no ad is loaded, leave at once through finish() without
     * the superclass handler. Only the remaining case, ads enabled with an ad ready, goes through
     * the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        PreferenceHelper settings1 = new PreferenceHelper();
        String submit_key = settings1.getString(this, "pur_ads");
        if (!submit_key.equals("yes")) {
            if (interstitialAd != null) {
                showExitDialog();
            }
            else {
                finish();
            }
        }else finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before the layout is inflated, so the window starts without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_learn_viewpager1);

        // Icon font for the star, arrow and go labels, whose texts are glyph strings such as the
        // star resources set by the scroll callback.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        preferences = new PreferenceHelper();

        bookmarkIcon = (TextView) findViewById(R.id.bm);
        goButton = (TextView) findViewById(R.id.go);
        menuIcon = (ImageView) findViewById(R.id.menu);
        previousButton = (Button) findViewById(R.id.previous_text);
        nextButton = (Button) findViewById(R.id.next_text);
        adContainer = (LinearLayout) findViewById(R.id.ads);

        bookmarkIcon.setTypeface(iconTypeface);
        previousButton.setTypeface(iconTypeface);
        nextButton.setTypeface(iconTypeface);
        goButton.setTypeface(iconTypeface);

        MainActivity.logScreenView(this, "Learn Explanation");
        Toolbar toolbar = findViewById(R.id.toolbar);
        RelativeLayout relativeLayout = findViewById(R.id.relative);
        cardView = findViewById(R.id.card_view);
        pager = findViewById(R.id.pager);
        itemList = new ArrayList();

        PreferenceHelper settings = new PreferenceHelper();
        String key = settings.getString(this, "pur_ads");
        // Ad loading is skipped entirely for purchased users. interstitialAd then stays null, so
        // back finishes without the dialog.
        if (!key.equals("yes")) {
            loadInterstitialAd();
        }

        dbHelper = new AbbreviationDbHelper(getApplicationContext());
        bookmarkDb = new FavouritesDbHelper(getApplicationContext());

        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, so the same ad and exit rules
                // apply as for the hardware back key.
                onBackPressed();
            }
        });
        //Getting values from Previous Intent
        title = getIntent().getStringExtra("name");
        toolTitle = findViewById(R.id.learnpager_tool_text);
        // The title is shown upper-cased in the toolbar, while the unchanged title is passed to
        // each page.
        toolTitle.setText(title.toUpperCase());
        itemList = getIntent().getStringArrayListExtra("list");
        countText = getIntent().getStringExtra("count");
        pageCount = Integer.parseInt(countText);

        //find views by id
        toolCount = findViewById(R.id.learnpager_toolcount_text);
        // Defaults to 0, the first page, when the extra is absent.
        startPosition = getIntent().getIntExtra("itemPosition", 0);

        //Setting View pager
        pagerAdapter = new ExplanationPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        // Passing false jumps without animation, so the pager opens directly on the chosen entry
        // instead of scrolling through the earlier pages.
        pager.setCurrentItem(startPosition, false);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = pager.getCurrentItem();
                // The scroll callback hides this arrow on the first page, so in normal use this
                // steps back from position 1 or later.
                pager.setCurrentItem(position - 1);

            }
        });

        // Mirror of the previous arrow; the scroll callback hides it on the last page.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = pager.getCurrentItem();
                pager.setCurrentItem(position + 1);
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With a single page there is nowhere to jump, so a styled toast is shown instead
                // of the dialog.
                if (pageCount == 1) {
                    Toast toast = Toast.makeText(getApplicationContext(), "  No more pages available  ", Toast.LENGTH_SHORT);
                    TextView tv = toast.getView().findViewById(android.R.id.message);
                    tv.setTextColor(Color.WHITE);
                    Drawable icon = getResources().getDrawable(R.drawable.note);
                    icon.setBounds(0, 0, 50, 50);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    tv.setCompoundDrawables(icon, null, null, null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);
                    // The cast expects the rectangle background to be a GradientDrawable;
                    // recolouring it tints the toast body.
                    GradientDrawable gd = (GradientDrawable) toast.getView().getBackground();
                    gd.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                } else {
                    final Dialog alertDialog = new Dialog(ExplanationActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                    alertDialog.setContentView(R.layout.abb_ex_alert);
                    // The keyboard is requested as the dialog opens, since the only input is a
                    // page number.
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    final EditText userInput = (EditText) alertDialog.findViewById(R.id.user_input);
                    final TextView heading = (TextView) alertDialog.findViewById(R.id.txt_title);
                    heading.setText("Jump to :");
                    TextView yes = (TextView) alertDialog.findViewById(R.id.yes);
                    yes.setText("Go");
                    TextView no = (TextView) alertDialog.findViewById(R.id.no);
                    no.setText("Cancel");
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Empty input keeps the dialog open with an inline error. The early
                            // return skips the dismiss below.
                            if (userInput.getText().toString().isEmpty()) {
                                userInput.setError("Enter Page no.");
                                return;
                            } else if (pageNumber(userInput.getText().toString()) == 0 || pageNumber(userInput.getText().toString()) > pageCount) {
                                Toast toast = Toast.makeText(ExplanationActivity.this, " Enter the value from 1 to " + pageCount + "  ", Toast.LENGTH_SHORT);
                                TextView tv = toast.getView().findViewById(android.R.id.message);
                                tv.setTextColor(Color.WHITE);
                                Drawable icon = getResources().getDrawable(R.drawable.example);
                                icon.setBounds(0, 0, 50, 50);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                tv.setCompoundDrawables(icon, null, null, null);
                                toast.getView().setBackgroundResource(R.drawable.rectangle);
                                GradientDrawable gd = (GradientDrawable) toast.getView().getBackground();
                                gd.setColor(getResources().getColor(R.color.toast));
                                toast.show();
                            } else {
                                // Pages are typed 1-based while the pager is 0-based, so entering
                                // 5 selects item 4.
                                pager.setCurrentItem(Integer.parseInt(userInput.getText().toString()) - 1);
                            }
                            // This runs after either the range toast or a successful jump, so an
                            // invalid number closes the dialog rather than letting the user retry.
                            alertDialog.dismiss();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);

                    alertDialog.show();
                }
            }
        });

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // onPageScrolled fires repeatedly during a swipe, and each call refreshes the
                // counter from the reported position. Position 2 with 10 pages, for example, shows
                // "3/10".
                int curPos = position + 1;
                toolCount.setText(curPos + "/" + (pageCount));

                // With one page the arrows keep their layout visibility. Otherwise the first page
                // hides previous and the last hides next: with pageCount 10, position 9 gives
                // curPos 10 and hides next.
                if (pageCount != 1) {
                    if (position == 0) {
                        previousButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    } else if (curPos == pageCount) {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.INVISIBLE);
                    } else {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                // The star shows filled when a favourites row exists for the current item's serial
                // number. This query runs on every scroll callback and keys on
                // pager.getCurrentItem(), not on the scrolled position.
                Cursor cursor = bookmarkDb.queryRaw("select * from favourites where sno='" + itemList.get(pager.getCurrentItem()) + "'");
                cursor.moveToFirst();
                if (cursor.getCount() == 0) {
                    bookmarkIcon.setText(getResources().getString(R.string.fa_empty_star));
                } else {
                    bookmarkIcon.setText(getResources().getString(R.string.fa_filled_star));
                }
                cursor.close();

                // A new listener replaces the previous one on each callback. It reads the current
                // item again at click time, so it acts on the page that is in view when tapped.
                bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Cursor cursor = bookmarkDb.queryRaw("select * from favourites where sno='" + itemList.get(pager.getCurrentItem()) + "'");
                        cursor.moveToFirst();
                        // The abbreviation row supplies the stored data: column 0 as the key and
                        // columns 2 and 3 as the saved fields. Removal passes the same column 0
                        // value.
                        Cursor entryCursor = dbHelper.query("SELECT * FROM abbrevation where SNO='" + itemList.get(pager.getCurrentItem()) + "'");
                        entryCursor.moveToFirst();

                        // No favourites row means the entry is not bookmarked yet, so it is added
                        // and the star filled; otherwise it is removed and the star emptied. The
                        // icon and the table change together, so no re-query is needed.
                        if (cursor.getCount() == 0) {
                            bookmarkIcon.setText(getResources().getString(R.string.fa_filled_star));
                            bookmarkDb.insertFavourite(entryCursor.getString(0), entryCursor.getString(2), entryCursor.getString(3));
                            Toast toast = Toast.makeText(getApplicationContext(), "    Added to Bookmark    ", Toast.LENGTH_SHORT);
                            TextView tv = toast.getView().findViewById(android.R.id.message);
                            tv.setTextColor(Color.WHITE);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.getView().setBackgroundResource(R.drawable.rectangle);
                            GradientDrawable gd = (GradientDrawable) toast.getView().getBackground();
                            gd.setColor(getResources().getColor(R.color.toast));
                            toast.show();

                        } else {
                            bookmarkIcon.setText(getResources().getString(R.string.fa_empty_star));
                            bookmarkDb.deleteFavourite(entryCursor.getString(0));
                            Toast toast = Toast.makeText(getApplicationContext(), "    Removed from Bookmark    ", Toast.LENGTH_SHORT);
                            TextView tv = toast.getView().findViewById(android.R.id.message);
                            tv.setTextColor(Color.WHITE);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.getView().setBackgroundResource(R.drawable.rectangle);
                            GradientDrawable gd = (GradientDrawable) toast.getView().getBackground();
                            gd.setColor(getResources().getColor(R.color.toast));
                            toast.show();
                        }
                        // Both cursors are closed on either branch once the toggle is done.
                        cursor.close();
                        entryCursor.close();
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("Selected_Page", String.valueOf(position));
            }
        });

        menuIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater)
                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.abb_popup, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The position is saved as a string preference before any dialog opens. The
                // font-style handler reads it back after reattaching the adapter, so the page in
                // view can be restored.
                SettingsActivity.setPref("current_position", String.valueOf(pager.getCurrentItem()), ExplanationActivity.this);

                LinearLayout popupFontSize = (LinearLayout) popupView
                        .findViewById(R.id.popup_fontsize);
                LinearLayout popupFontStyle = (LinearLayout) popupView
                        .findViewById(R.id.popup_fontstyle);
                final TextView font_size_icon = (TextView) popupView.findViewById(R.id.font);
                final TextView font_style_icon = (TextView) popupView.findViewById(R.id.fontyle);

                font_size_icon.setTypeface(iconTypeface);
                font_style_icon.setTypeface(iconTypeface);

                popupFontSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = new Dialog(ExplanationActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.abb_fontsize);

                        final TextView indicater = (TextView) dialog.findViewById(R.id.font_size_indicater);
                        final SeekBar seekbar = (SeekBar) dialog.findViewById(R.id.font_size_seek);
                        final TextView font_size = (TextView) dialog.findViewById(R.id.font_size);

                        // The stored value is an offset from 0 to 10, and the displayed size adds
                        // 20, giving 20–30. A stored 4, for example, shows 24.
                        seekbar.setMax(10);
                        seekbar.setProgress(preferences.getInt(getApplicationContext(), "fontsize"));
                        indicater.setText("" + (preferences.getInt(getApplicationContext(), "fontsize") + 20));

                        int current = pager.getCurrentItem();
                        // The font-size path saves the position as an int under the same key name,
                        // but through PreferenceHelper rather than SettingsActivity, and reads it
                        // back from there.
                        preferences.putInt(getApplicationContext(), "current_position", current);

                        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            public void onProgressChanged(SeekBar seekbar, int progress, boolean changed) {

                                // Each change is stored before the adapter is reattached, so the
                                // new size is already in the preference when the pages are
                                // recreated.
                                preferences.putInt(getApplicationContext(), "fontsize", progress);

                                indicater.setText("" + (progress + 20));
                                // Reassigning the same adapter makes the pager recreate its pages,
                                // after which the saved position is restored. This happens on
                                // every progress step while dragging.
                                pager.setAdapter(pagerAdapter);
                                pager.setCurrentItem(preferences.getInt(getApplicationContext(), "current_position"));
                            }

                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }
                        });

                        dialog.show();
                        popupWindow.dismiss();
                    }
                });

                popupFontStyle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = new Dialog(ExplanationActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.abb_fontstyle);
                        final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.font_style_group);
                        final RadioButton arial = (RadioButton) dialog.findViewById(R.id.style1);
                        final RadioButton calibril = (RadioButton) dialog.findViewById(R.id.style2);
                        final RadioButton times = (RadioButton) dialog.findViewById(R.id.style3);
                        final RadioButton verdana = (RadioButton) dialog.findViewById(R.id.style4);
                        // The radio selection mirrors the saved style, and Calibril is checked
                        // when none is saved; an unrecognised saved value leaves no button
                        // checked. These checks happen before the listener is attached below, so
                        // the initial state triggers no save or rebuild.
                        if (SettingsActivity.getPref("fontstyle", ExplanationActivity.this) != null) {
                            String fontstyle = SettingsActivity.getPref("fontstyle", ExplanationActivity.this);

                            if (fontstyle.equals("arial.ttf")) {
                                arial.setChecked(true);
                            } else if (fontstyle.equals("calibril.ttf")) {
                                calibril.setChecked(true);
                            } else if (fontstyle.equals("times.ttf")) {
                                times.setChecked(true);
                            } else if (fontstyle.equals("verdana.ttf")) {
                                verdana.setChecked(true);
                            }
                        } else {
                            calibril.setChecked(true);
                        }

                        // Each option is previewed in its own typeface loaded from assets.
                        Typeface face1 = Typeface.createFromAsset(getAssets(), "arial.ttf");
                        arial.setText("Arial");
                        arial.setTypeface(face1);

                        Typeface face2 = Typeface.createFromAsset(getAssets(), "calibril.ttf");
                        calibril.setText("Calibril");
                        calibril.setTypeface(face2);

                        Typeface face3 = Typeface.createFromAsset(getAssets(), "times.ttf");
                        times.setText("Times New Romen");
                        times.setTypeface(face3);

                        Typeface face4 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
                        verdana.setText("Verdana");
                        verdana.setTypeface(face4);

                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // The buttons are tested in order; the checked one's file name is
                                // saved, the pages are rebuilt, and the position saved when the
                                // popup opened is restored.
                                if (arial.isChecked()) {
                                    SettingsActivity.setPref("fontstyle", "arial.ttf", ExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    pagerAdapter.notifyDataSetChanged();
                                    // The parse relies on the string written under
                                    // "current_position" when the menu popup was opened.
                                    int current = Integer.parseInt(SettingsActivity.getPref("current_position", ExplanationActivity.this));
                                    pager.setCurrentItem(current);
                                } else if (calibril.isChecked()) {
                                    SettingsActivity.setPref("fontstyle", "calibril.ttf", ExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    pagerAdapter.notifyDataSetChanged();
                                    int current = Integer.parseInt(SettingsActivity.getPref("current_position", ExplanationActivity.this));
                                    pager.setCurrentItem(current);
                                } else if (times.isChecked()) {
                                    SettingsActivity.setPref("fontstyle", "times.ttf", ExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    pagerAdapter.notifyDataSetChanged();
                                    int current = Integer.parseInt(SettingsActivity.getPref("current_position", ExplanationActivity.this));
                                    pager.setCurrentItem(current);
                                } else if (verdana.isChecked()) {
                                    SettingsActivity.setPref("fontstyle", "verdana.ttf", ExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    pagerAdapter.notifyDataSetChanged();
                                    int current = Integer.parseInt(SettingsActivity.getPref("current_position", ExplanationActivity.this));
                                    pager.setCurrentItem(current);
                                }
                            }
                        });

                        dialog.show();
                        popupWindow.dismiss();
                    }
                });

                // Show the popup window below the menu icon
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                // Anchored directly below the tapped menu icon.
                popupWindow.showAsDropDown(v);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Only clear the shared views if they still belong to this instance.
        if (pager != null && pager.getContext() == this) {
            pager = null;
            bookmarkIcon = null;
            cardView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        final int menu_id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (menu_id == R.id.action_search) {
            // The search item is consumed without further action; every other item goes to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing closes the shared progress dialog and stops the timer, so neither outlives the
        // visible activity.
        dismissDialogs();

    }


    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper preferenceHelper_pur_ads = new PreferenceHelper();
        String pur_ads = preferenceHelper_pur_ads.getString(this, "pur_ads");
        // Checked on every resume, so a change to "pur_ads" while the activity was in the
        // background is reflected when it returns.
        if (pur_ads.equals("yes")) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh ExplanationFragment per position, with all data carried in fragment
     * arguments, so FragmentStateAdapter can recreate pages from those arguments alone.
     */
    private class ExplanationPagerAdapter extends FragmentStateAdapter {

        public ExplanationPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new ExplanationFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page_position", position);
            bundle.putString("title", title);
            // Every page receives the full list together with its own index, not a single entry.
            bundle.putStringArrayList("list", itemList);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The count comes from the intent extra, independent of itemList's length.
            return pageCount;
        }
    }

    /**
     * Closes the app-wide progress dialog held in AppUtils and cancels the timer. Each step is
     * null-guarded, so nothing happens when neither exists.
     */
    public void dismissDialogs() {
        if (AppUtils.progressDialog != null) {
            AppUtils.progressDialog.dismiss();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Loads only when the stored counter equals 2, resetting it to 0; any other value is
     * incremented instead. Starting from 0, calls go 0→1, then 1→2, then load and reset, so every
     * third call requests an ad.
     */
    public void loadInterstitialAd() {
        System.out.println("load en1 -- " + prefsHelper.getInt2(this, "Offline_Content_ads_shown1_new"));
        if (prefsHelper.getInt2(this, "Offline_Content_ads_shown1_new") == 2) {
            prefsHelper.putInt2(this, "Offline_Content_ads_shown1_new", 0);
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getString(R.string.Cat_ins_admob), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // The interstitialAd reference will be null until
                            // an ad is loaded.
                            interstitialAd = ad;
                            // The ad is only shown from the exit dialog, so its dismissal finishes
                            // the activity the user chose to leave.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    interstitialAd = null;
                                    ExplanationActivity.this.finish();
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            interstitialAd = null;
                            String error =
                                    String.format(
                                            "domain: %s, code: %d, message: %s",
                                            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        }
                    });
        } else {
            prefsHelper.putInt2(this, "Offline_Content_ads_shown1_new", prefsHelper.getInt2(this, "Offline_Content_ads_shown1_new") + 1);
        }
    }

    /**
     * Parses the typed page number and returns 0 for anything Integer.parseInt rejects, such as
     * "abc" or "3000000000", which exceeds int range. The jump check treats 0 as out of range
     * because pages start at 1.
     */
    private static int pageNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
