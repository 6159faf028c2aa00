/*
 * Shows a series of entries, one per page, in a ViewPager2 whose page count, serial-number list,
 * title and starting page all come from the launching Intent. A page-change callback keeps the
 * "n/total" counter, the previous/next arrows and the bookmark star in step with the current page.
 * The star reads and writes the favourites table, copying entry rows from the abbreviation
 * database. A popup menu opens font-size and font-style dialogs that save the choice and then set
 * the adapter again so the pages are rebuilt. Before a rebuild the current position is saved to
 * preferences, and it is restored afterwards.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvemex.R;

import java.util.ArrayList;

import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;
import app.quiz.ExplanationPageFragment;
import app.prefs.PreferenceHelper;
import app.settings.SettingsActivity;

public class BookmarkExplanationActivity extends FragmentActivity {

    /**
     * title comes from the "name" extra and is passed to every page fragment; countValue is the
     * raw "count" extra that becomes pageCount.
     */
    String title, countValue;
    /**
     * Holds the serial numbers from the "list" extra, indexed by pager position; the star lookup
     * uses the current item as an index here.
     */
    ArrayList itemList;
    TextView goButton,toolText,toolCountText;
    ExplanationPagerAdapter pagerAdapter;
    /**
     * These views are public static, so each new instance of this activity overwrites them with
     * its own views.
     */
    public static CardView cardView;
    public static TextView bookmarkIcon;
    public static ViewPager2 pager;
    TextView previousButton, nextButton;
    /**
     * Icon font used to draw the star, arrow and go glyphs, which are stored as string resources.
     */
    Typeface icons;
    /**
     * pageCount sets the adapter size, bounds the jump dialog and decides which arrows show;
     * startPosition is zero-based.
     */
    int pageCount,startPosition;
    /**
     * abbreviationDb supplies full entry rows; bookmarkDb holds the favourites table that the star
     * toggles.
     */
    AbbreviationDbHelper abbreviationDb;
    FavouritesDbHelper bookmarkDb;
    /**
     * Ad container, hidden in onResume once the purchase flag is set.
     */
    LinearLayout adsLayout;
    ImageView menuIcon;
    /**
     * Stores the "fontsize" and "current_position" ints that the font-size dialog reads and
     * writes.
     */
    PreferenceHelper settings;

    /**
     * super.onBackPressed() finishes this screen by default; starting BookmarkListActivity
     * afterwards opens a fresh list screen instead of relying on the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this,BookmarkListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags are set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_learn_viewpager1);
        icons = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        bookmarkIcon=(TextView)findViewById(R.id.bm);
        goButton=(TextView)findViewById(R.id.go);
        menuIcon=(ImageView) findViewById(R.id.menu);
        previousButton = (Button) findViewById(R.id.previous_text);
        nextButton = (Button) findViewById(R.id.next_text);

        adsLayout=(LinearLayout)findViewById(R.id.ads);
        settings= new PreferenceHelper();

        bookmarkIcon.setTypeface(icons);
        previousButton.setTypeface(icons);
        nextButton.setTypeface(icons);
        goButton.setTypeface(icons);

        MainActivity.logScreenView(this,"Bookmark Explanation");
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.relative);
        cardView=findViewById(R.id.card_view);

        pager = (ViewPager2) findViewById(R.id.pager);
        itemList=new ArrayList();
        abbreviationDb=new AbbreviationDbHelper(getApplicationContext());
        bookmarkDb=new FavouritesDbHelper(getApplicationContext());

        title = getIntent().getStringExtra("name");
        toolText= findViewById(R.id.learnpager_tool_text);

        // The "name" extra is required: if it is missing, title is null and toUpperCase throws.
        toolText.setText(title.toUpperCase());
        itemList = getIntent().getStringArrayListExtra("list");
        countValue=getIntent().getStringExtra("count");
        // "count" must be a decimal string, for example "12" gives 12 pages, and it should equal
        // the list size, because pager positions index itemList.
        pageCount=Integer.parseInt(countValue);
        toolCountText=(TextView)findViewById(R.id.learnpager_toolcount_text);
        // Zero-based index of the first page shown; without the extra the pager opens on page 0.
        startPosition = getIntent().getIntExtra("itemPosition", 0);

        // The adapter is attached before setCurrentItem, so the pager already knows pageCount when
        // it moves to startPosition.
        pagerAdapter = new ExplanationPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(startPosition);

        // ViewPager2 clamps out-of-range indices, so pressing previous on page 0 (asking for -1)
        // stays on page 0; the arrow is also hidden there.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageCurrentItem=pager.getCurrentItem();
                int pageItem=pageCurrentItem-1;
                pager.setCurrentItem(pageItem);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pageCurrentItem=pager.getCurrentItem();
                int pageItem=pageCurrentItem+1;
                pager.setCurrentItem(pageItem);
            }
        });
        // With a single page the go button only shows a toast; otherwise it opens a dialog that
        // asks for a one-based page number.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pageCount==1)
                {
                    Toast toast=Toast.makeText(getApplicationContext(),
                            "  No more pages available  ",Toast.LENGTH_SHORT);
                    // The toast is restyled by hand: white text, a 50-pixel icon on the left,
                    // centred on screen, and a recoloured rectangle background.
                    TextView messageView=toast.getView().findViewById(android.R.id.message);
                    messageView.setTextColor(Color.WHITE);

                    Drawable drawable=getResources().getDrawable(R.drawable.example);
                    // setCompoundDrawables draws the drawable with the bounds it already has, so
                    // without setBounds the icon would be zero-sized and invisible.
                    drawable.setBounds(0,0,50,50 );
                    toast.setGravity(Gravity.CENTER,0,0);
                    messageView.setCompoundDrawables(drawable,null,null,null);
                    toast.getView().setBackgroundResource(R.drawable.rectangle);

                    // The cast relies on R.drawable.rectangle inflating to a GradientDrawable;
                    // setColor then replaces its fill with R.color.toast.
                    GradientDrawable drawable1 = (GradientDrawable) toast.getView().getBackground();
                    drawable1.setColor(getResources().getColor(R.color.toast));

                    toast.show();
                }
                else {
                    // The shared alert layout is reused, with its title and button labels replaced
                    // for the jump action.
                    Dialog dialog=new Dialog(BookmarkExplanationActivity.this,R.style.Base_Theme_AppCompat_Dialog_Alert);
                    dialog.setContentView(R.layout.abb_ex_alert);
                    // Asks the window to show the soft keyboard when the dialog gains focus.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    final EditText userInput=(EditText)dialog.findViewById(R.id.user_input);
                    TextView title= (TextView)dialog.findViewById(R.id.txt_title);
                    title.setText("Jump to :");
                    TextView yesButton=(TextView)dialog.findViewById(R.id.yes);
                    yesButton.setText("Go");
                    TextView noButton=(TextView)dialog.findViewById(R.id.no);
                    noButton.setText("Cancel");
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty input marks the field with an error and returns before
                            // dismiss, so the dialog stays open.
                            if (userInput.getText().toString().isEmpty()) {
                                userInput.setError("Enter Page no.");
                                return;
                            }
                            int pageNo;
                            // Text that does not parse, such as a number beyond int range, becomes
                            // 0 and so falls into the out-of-range branch.
                            try {
                                pageNo = Integer.parseInt(userInput.getText().toString());
                            } catch (NumberFormatException e) {
                                pageNo = 0;
                            }
                            // Valid input runs from 1 to pageCount. With 12 pages, "5" moves the
                            // pager to index 4, while "13" or "0" shows the range toast.
                            if (pageNo==0 || pageNo>pageCount) {
                                Toast toast = Toast.makeText(BookmarkExplanationActivity.this, " Enter the value from 1 to " + pageCount + "  ", Toast.LENGTH_SHORT);
                                TextView messageView = toast.getView().findViewById(android.R.id.message);
                                messageView.setTextColor(Color.WHITE);

                                Drawable drawable = getResources().getDrawable(R.drawable.example);
                                drawable.setBounds(0, 0, 50, 50);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                messageView.setCompoundDrawables(drawable, null, null, null);
                                toast.getView().setBackgroundResource(R.drawable.rectangle);

                                GradientDrawable drawable1 = (GradientDrawable) toast.getView().getBackground();
                                drawable1.setColor(getResources().getColor(R.color.toast));

                                toast.show();
                            } else {
                                // The user types one-based numbers and pager indices are
                                // zero-based, hence the minus one.
                                pager.setCurrentItem(Integer.parseInt(userInput.getText().toString()) - 1);
                            }
                            // Reached after both branches, so an out-of-range entry also closes
                            // the dialog once the toast is shown.
                            dialog.dismiss();
                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                    dialog.show();

                }
            }
        });
        // This callback drives the counter, the arrows and the star; onPageSelected only logs.
        pager.registerOnPageChangeCallback( new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // For position 0 of 12 pages the counter reads "1/12".
                toolCountText.setText((position+1)+"/"+pageCount);

                // With one page the arrow visibility set by the layout is left untouched.
                if(pageCount==1){}
                else {
                    // The first page hides previous and the last hides next. With 12 pages,
                    // position 11 shows only previous; with 2 pages, position 0 takes the first
                    // branch.
                    if ((position+1)==1)
                    {
                        previousButton.setVisibility(View.INVISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    else if ((position+1)==pageCount)
                    {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.INVISIBLE);
                    }
                    else {
                        previousButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                    }
                }
                // The star state is looked up for pager.getCurrentItem(), not for the scroll
                // position. sqlEscapeString quotes the value, so the serial number is compared as
                // a quoted SQL literal.
                String sno=String.valueOf(itemList.get(pager.getCurrentItem()));
                String sql="select * from favourites where sno="+DatabaseUtils.sqlEscapeString(sno);
                Cursor cursor=bookmarkDb.queryRaw(sql);
                // Only the row count matters: any matching favourites row means a filled star.
                cursor.moveToFirst();
                if(cursor.getCount()==0)
                {
                    bookmarkIcon.setText(getResources().getString(R.string.fa_empty_star));
                }
                else {
                    bookmarkIcon.setText(getResources().getString(R.string.fa_filled_star));
                }
                cursor.close();
                // The click listener is set again on every scroll callback. It reads the current
                // item when clicked, so it always acts on the page being shown.
                bookmarkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The favourites table is checked again at click time, so the toggle
                        // follows the database rather than the star's text.
                        String sno=String.valueOf(itemList.get(pager.getCurrentItem()));
                        String sql="select * from favourites where sno="+DatabaseUtils.sqlEscapeString(sno);
                        Cursor cursor=bookmarkDb.queryRaw(sql);
                        cursor.moveToFirst();

                        String entrySno=String.valueOf(itemList.get(pager.getCurrentItem()));
                        // Loads the full entry row so that columns 0, 2 and 3 can be copied into
                        // favourites. The row must exist, because getString on an empty cursor
                        // throws.
                        String entrySql="SELECT * FROM abbrevation where SNO="+DatabaseUtils.sqlEscapeString(entrySno);
                        Cursor entryCursor=abbreviationDb.query(entrySql);
                        entryCursor.moveToFirst();
                        // The star toggles: an absent entry is inserted and the star filled; a
                        // present one is deleted by the entry's first column and the star emptied.
                        if(cursor.getCount()==0) {
                            bookmarkIcon.setText(getResources().getString(R.string.fa_filled_star));
                            bookmarkDb.insertFavourite(entryCursor.getString(0),entryCursor.getString(2),
                                    entryCursor.getString(3));
                            Toast toast=Toast.makeText(getApplicationContext(),
                                    "    Added to Bookmark    ",Toast.LENGTH_SHORT);
                            TextView message=toast.getView().findViewById(android.R.id.message);
                            message.setTextColor(Color.WHITE);
                            toast.setGravity(Gravity.CENTER,0,0);

                            toast.getView().setBackgroundResource(R.drawable.rectangle);
                            GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                            drawable.setColor(getResources().getColor(R.color.toast));

                            toast.show();
                        }
                        else{
                            bookmarkIcon.setText(getResources().getString(R.string.fa_empty_star));
                            bookmarkDb.deleteFavourite(entryCursor.getString(0));
                            Toast toast=Toast.makeText(getApplicationContext(),
                                    "    Removed from Bookmark    ",Toast.LENGTH_SHORT);
                            TextView message=toast.getView().findViewById(android.R.id.message);
                            message.setTextColor(Color.WHITE);
                            toast.setGravity(Gravity.CENTER,0,0);

                            toast.getView().setBackgroundResource(R.drawable.rectangle);
                            GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                            drawable.setColor(getResources().getColor(R.color.toast));

                            toast.show();
                        }
                        // Both cursors are closed after either branch of the toggle.
                        cursor.close();
                        entryCursor.close();
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("Selected_Page",String.valueOf(position));
            }
        });
        // The popup menu saves the current page under "current_position" before either font
        // dialog, so a style change can return to it.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView=layoutInflater.inflate(R.layout.abb_popup, null);
                PopupWindow popupWindow=new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Stored as a string through SettingsActivity; the style handler parses it back
                // with Integer.parseInt.
                SettingsActivity.setPref("current_position", String.valueOf(pager.getCurrentItem()), BookmarkExplanationActivity.this);

                LinearLayout fontSize=(LinearLayout)popupView.findViewById(R.id.popup_fontsize);
                LinearLayout fontStyle=(LinearLayout)popupView.findViewById(R.id.popup_fontstyle);
                TextView fontIcon=(TextView)popupView.findViewById(R.id.font);
                TextView fontStyleIcon=(TextView)popupView.findViewById(R.id.fontyle);
                fontIcon.setTypeface(icons);
                fontStyleIcon.setTypeface(icons);

                fontSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(BookmarkExplanationActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.abb_fontsize);

                        final TextView fontSizeText = (TextView) dialog.findViewById(R.id.font_size_indicater);
                        SeekBar fontSizeSeek = (SeekBar) dialog.findViewById(R.id.font_size_seek);
                        TextView heading = (TextView) dialog.findViewById(R.id.font_size);
                        // The seek bar runs from 0 to 10 and the label shows progress plus 20, so
                        // a stored 4 reads "24" and the label spans 20 to 30.
                        fontSizeSeek.setMax(10);

                        fontSizeSeek.setProgress(settings.getInt(getApplicationContext(),"fontsize"));
                        fontSizeText.setText("" + (settings.getInt(getApplicationContext(), "fontsize")+20));
                        // The position is saved again, as an int through PreferenceHelper, which
                        // is where the seek listener reads it back.
                        int position=pager.getCurrentItem();
                        settings.putInt(getApplicationContext(), "current_position",position);



                        fontSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress,
                                                          boolean fromUser) {
                                // Each change saves the size first, then sets the adapter again so
                                // the pages are rebuilt, then moves back to the saved position so
                                // the reader stays on the same entry.
                                settings.putInt(getApplicationContext(), "fontsize",progress);
                                fontSizeText.setText("" + (progress+20));
                                pager.setAdapter(pagerAdapter);
                                pager.setCurrentItem(settings.getInt(getApplicationContext(), "current_position"));

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {

                            }
                        });

                        dialog.show();
                        // The popup closes once the dialog is up; the dialog does not depend on
                        // it.
                        popupWindow.dismiss();
                    }
                });

                fontStyle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(BookmarkExplanationActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                        dialog.setContentView(R.layout.abb_fontstyle);
                        RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.font_style_group);
                        final RadioButton style1 = (RadioButton) dialog.findViewById(R.id.style1);
                        final RadioButton style2 = (RadioButton) dialog.findViewById(R.id.style2);
                        final RadioButton style3 = (RadioButton) dialog.findViewById(R.id.style3);
                        final RadioButton style4 = (RadioButton) dialog.findViewById(R.id.style4);

                        // Pre-checks the radio button that matches the stored font file. With
                        // nothing stored, Calibril is checked; an unrecognised file name leaves
                        // all four unchecked.
                        if (SettingsActivity.getPref("fontstyle", BookmarkExplanationActivity.this)!= null) {
                            String fontStyle=SettingsActivity.getPref("fontstyle", BookmarkExplanationActivity.this);
                            if (fontStyle.equals("arial.ttf")) {
                                style1.setChecked(true);
                            } else if(fontStyle.equals("calibril.ttf")) {
                                style2.setChecked(true);
                            } else if(fontStyle.equals("times.ttf")) {
                                style3.setChecked(true);
                            } else if(fontStyle.equals("verdana.ttf")) {
                                style4.setChecked(true);
                            }
                        }
                        else{

                            style2.setChecked(true);
                        }
                        // Each radio label is drawn in the face it selects, loaded from the app's
                        // assets.
                        Typeface type1 = Typeface.createFromAsset(getAssets(), "arial.ttf");
                        style1.setText("Arial");
                        style1.setTypeface(type1);

                        Typeface type2 = Typeface.createFromAsset(getAssets(), "calibril.ttf");
                        style2.setText("Calibril");
                        style2.setTypeface(type2);

                        Typeface type3 = Typeface.createFromAsset(getAssets(), "times.ttf");
                        style3.setText("Times New Romen");
                        style3.setTypeface(type3);

                        Typeface type4 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
                        style4.setText("Verdana");
                        style4.setTypeface(type4);


                        // The listener is attached after the pre-check, so the initial selection
                        // does not save anything or rebuild the pages.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {

                                // Each branch saves its font file name, sets the adapter again so
                                // the pages are rebuilt, and restores the position that was saved
                                // as a string when the popup opened.
                                if (style1.isChecked()) {
                                    SettingsActivity.setPref("fontstyle", "arial.ttf", BookmarkExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    String position = SettingsActivity.getPref("current_position", BookmarkExplanationActivity.this);
                                    int intPosition=Integer.parseInt(position);
                                    pager.setCurrentItem(intPosition);

                                }
                                else if (style2.isChecked()) {

                                    SettingsActivity.setPref("fontstyle", "calibril.ttf", BookmarkExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    String position = SettingsActivity.getPref("current_position", BookmarkExplanationActivity.this);
                                    int intPosition=Integer.parseInt(position);
                                    pager.setCurrentItem(intPosition);
                                }
                                else if (style3.isChecked()) {

                                    SettingsActivity.setPref("fontstyle", "times.ttf", BookmarkExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    String position = SettingsActivity.getPref("current_position", BookmarkExplanationActivity.this);
                                    int intPosition=Integer.parseInt(position);
                                    pager.setCurrentItem(intPosition);
                                }
                                else if (style4.isChecked()) {

                                    SettingsActivity.setPref("fontstyle", "verdana.ttf", BookmarkExplanationActivity.this);
                                    pager.setAdapter(pagerAdapter);
                                    String position = SettingsActivity.getPref("current_position", BookmarkExplanationActivity.this);
                                    int intPosition=Integer.parseInt(position);
                                    pager.setCurrentItem(intPosition);
                                }
                            }
                        });

                        dialog.show();
                        popupWindow.dismiss();
                    }
                });

                // A background drawable is set together with outside-touchable so that a touch
                // outside the popup closes it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);

                // Anchors the popup just below the menu icon that was tapped.
                popupWindow.showAsDropDown(v);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main; the search item is consumed with no action and other items go to the
        // default handling.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper preferenceHelper=new PreferenceHelper();
        // Checked on every resume, so a purchase made on another screen hides the ads when the
        // user returns here.
        if((preferenceHelper.getString(this,"pur_ads")).equals("yes")){
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies one ExplanationPageFragment per position. Each fragment gets its page position
     * together with the shared title and the whole serial-number list.
     */
    private class ExplanationPagerAdapter extends FragmentStateAdapter {
        public ExplanationPagerAdapter(FragmentActivity fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new ExplanationPageFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("page_position", position);
            arguments.putString("title",title);
            arguments.putStringArrayList("list",itemList);
            fragment.setArguments(arguments);
            return fragment;
        }
        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
