/*
 * Lets the user pick quiz categories and a question count, then opens QuizQuestionsActivity with
 * that selection. onCreate reads the distinct categories from the abbrevation table and shows the
 * overall question count. It wires a select-all checkbox, a tappable total that opens a number
 * dialog, a seek bar and a Go button. The inner CategoryAdapter draws one row per category with
 * its own count and toggles the row on tap. The adapter and the select-all listener both write the
 * shared checkedStates array and selectedCategories list, then re-run the same IN-clause count
 * query to reset the seek bar and the shown total. The adapter constructor allocates
 * checkedStates, so the adapter must exist before any checkbox handler runs.
 */
package com.ixvemex.abbreviation.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvemex.R;

import app.prefs.PreferenceHelper;
import database.AbbreviationDbHelper;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;


public class QuizCatagoryActivity extends AppCompatActivity {
    ListView categoryList;
    AbbreviationDbHelper dbHelper;
    ArrayList<String> categories;
    CategoryAdapter adapter;
    /**
     * Names of the ticked categories, in the order they were ticked; this list is what the Go
     * button hands to the quiz screen.
     */
    ArrayList<String> selectedCategories = new ArrayList<>();
    CheckBox selectAllCheckBox, itemCheckBox;
    TextView categoryNameView, categoryQueView;
    /**
     * One tick flag per row, indexed like categories; rows read it whenever they are redrawn, so
     * it decides what each checkbox shows.
     */
    boolean[] checkedStates;
    /**
     * Question count of the current selection as text, taken from the last IN-clause query; it is
     * the upper bound the number dialog accepts.
     */
    String totalQuestions = String.valueOf(0);
    /**
     * After the loading loop this holds the last category read, which is the alphabetically last
     * one because of the ORDER BY.
     */
    String lastCategory;
    TextView totalView, totalLeftView;
    /**
     * Its maximum is the question count of the selection and its progress the chosen number; a
     * maximum of 0 means nothing is selected.
     */
    DiscreteSeekBar seekBar;
    Button startButton;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.abb_quiz_categories_list);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("QUIZ");
        Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        seekBar = (DiscreteSeekBar) findViewById(R.id.seekbar);
        seekBar.setMax(0);
        startButton = (Button) findViewById(R.id.srt_btn);
        startButton.setText("Go");
        categoryList = (ListView) findViewById(R.id.learn_category_list);
        selectAllCheckBox = (CheckBox) findViewById(R.id.all_cat_quiz);
        MainActivity.logScreenView(this, "Quiz category");
        totalView = (TextView) findViewById(R.id.total);
        totalLeftView = (TextView) findViewById(R.id.total_left);
        categories = new ArrayList<>();
        dbHelper = new AbbreviationDbHelper(QuizCatagoryActivity.this);
        // DISTINCT with ORDER BY yields each category once, sorted, and that order becomes the row
        // order of the list.
        Cursor cursor = dbHelper.query("SELECT DISTINCT CAT FROM abbrevation ORDER BY CAT");
        cursor.moveToFirst();
        // The do-while reads the row the cursor is already on before advancing, so the first row
        // is added before moveToNext is tested.
        do {
            lastCategory = cursor.getString(cursor.getColumnIndexOrThrow("CAT"));
            categories.add(lastCategory);
        } while (cursor.moveToNext());
        cursor.close();
        // build a quoted, comma-separated category list for the IN clause
        String[] st = categories.toArray(new String[0]);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < st.length; i++) {
            Log.e("st", st[i]);
            sb.append(DatabaseUtils.sqlEscapeString(st[i]) + ",");
        }
        String result = sb.toString();
        // Drops the trailing comma: for categories A and B the builder holds 'A','B', and the
        // substring leaves 'A','B' for the IN clause.
        String actualvalues = result.substring(0, result.length() - 1);
        Log.e("actualvalues", actualvalues);
        // Counts the questions across every category; it only sets the Total Que label, while the
        // seek bar stays at maximum 0 until something is selected.
        Cursor countCursor = dbHelper.query("select count(TITLE) from abbrevation where CAT In (" + actualvalues + ")");
        countCursor.moveToFirst();
        String allQuestionsCount = countCursor.getString(0);
        totalLeftView.setText("Total Que: " + allQuestionsCount);
        countCursor.close();
        // Creating the adapter here allocates checkedStates, which the select-all listener
        // registered next depends on.
        adapter = new CategoryAdapter(QuizCatagoryActivity.this, R.layout.abb_categories, categories);
        categoryList.setAdapter(adapter);
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking ticks every position and rebuilds selectedCategories from scratch in
                // list order; the clear first keeps names from being added twice.
                if (isChecked) {
                    selectedCategories.clear();
                    for (int i = 0; i < categories.size(); i++) {
                        checkedStates[i] = true;

                        categoryList.setItemChecked(i, checkedStates[i]);
                        selectedCategories.add(categories.get(i));
                        adapter.notifyDataSetChanged();
                    }
                    String[] st = selectedCategories.toArray(new String[0]);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < st.length; i++) {
                        Log.e("st", st[i]);
                        sb.append(DatabaseUtils.sqlEscapeString(st[i]) + ",");
                    }
                    String result = sb.toString();
                    String actualvalues = result.substring(0, result.length() - 1);
                    Log.e("actualvalues", actualvalues);
                    Cursor countCursor = dbHelper.query("select count(TITLE) from abbrevation where CAT In (" + actualvalues + ")");
                    countCursor.moveToFirst();
                    totalQuestions = countCursor.getString(0);
                    countCursor.close();
                    // Setting both maximum and progress to the full count means every question of
                    // the selection is chosen by default.
                    seekBar.setMax(Integer.parseInt(totalQuestions));
                    seekBar.setProgress(Integer.parseInt(totalQuestions));
                    totalView.setText(totalQuestions);
                } else {
                    // Unchecking clears every flag and removes every name, leaving the selection
                    // empty and the counters at zero.
                    for (int i = 0; i < categories.size(); i++) {
                        checkedStates[i] = false;
                        categoryList.setItemChecked(i, checkedStates[i]);
                        selectedCategories.remove(categories.get(i));
                        adapter.notifyDataSetChanged();
                    }
                    totalView.setText("0");
                    seekBar.setMax(0);
                    seekBar.setProgress(0);
                }
            }
        });
        // Tapping the total opens a dialog for typing an exact number of questions instead of
        // dragging the seek bar.
        totalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(QuizCatagoryActivity.this, R.style.Base_Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.abb_ex_alert);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                final EditText input = (EditText) dialog.findViewById(R.id.user_input);
                TextView titleView = (TextView) dialog.findViewById(R.id.txt_title);
                titleView.setText("Total Que :");
                TextView yes = (TextView) dialog.findViewById(R.id.yes);
                yes.setText("Set");
                TextView no = (TextView) dialog.findViewById(R.id.no);
                no.setText("Cancel");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String inputVal = input.getText().toString();
                        // Empty input only marks the field with an error and returns, so the
                        // dialog stays open.
                        if (inputVal.isEmpty()) {
                            input.setError("Enter No.Of Que");
                            return;
                        } else {
                            // enteredNumber maps non-numeric text to 0, so "abc" and "0" are both
                            // rejected, as is anything above totalQuestions; with 12 questions,
                            // "15" shows the toast and "5" sets the total and seek bar to 5.
                            if (enteredNumber(input.getText().toString()) == 0 || enteredNumber(input.getText().toString()) > Integer.parseInt(totalQuestions)) {
                                Toast toast = Toast.makeText(QuizCatagoryActivity.this, " Enter the value from 1 to " + totalQuestions + "  ", Toast.LENGTH_SHORT);
                                TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
                                text.setTextColor(Color.WHITE);
                                Drawable sadFace = getResources().getDrawable(R.drawable.example);
                                sadFace.setBounds(0, 0, 50, 50);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                text.setCompoundDrawables(sadFace, null, null, null);
                                toast.getView().setBackgroundResource(R.drawable.rectangle);
                                GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                                drawable.setColor(getResources().getColor(R.color.toast));
                                toast.show();
                            } else {
                                totalView.setText("" + inputVal);
                                seekBar.setProgress(Integer.parseInt(inputVal));
                            }
                        }
                        // Reached after the toast as well, so rejected numbers also close the
                        // dialog; only empty input keeps it open.
                        dialog.dismiss();
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                // The dialog appears only when the seek bar maximum is non-zero, that is, when a
                // selection with questions exists.
                if (seekBar.getMax() != 0) {
                    dialog.show();
                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local shadows the field: it reads the number currently shown, which is the
                // chosen count, not the total of the selection.
                String totalQuestions = totalView.getText().toString();
                // With no category ticked, the quiz cannot start whatever number is shown.
                if (selectedCategories.isEmpty()) {
                    Toast toast = Toast.makeText(QuizCatagoryActivity.this, "   Select One category    ", Toast.LENGTH_SHORT);
                    TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
                    text.setTextColor(Color.WHITE);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.getView().setBackground(getResources().getDrawable(R.drawable.rectangle));
                    GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                    drawable.setColor(getResources().getColor(R.color.toast));
                    toast.show();
                } else {
                    // Both branches start the quiz with the same extras; only the non-select-all
                    // zero case also resets the total and the seek bar maximum.
                    if (selectAllCheckBox.isChecked()) {
                        if (totalQuestions.equals("0")) {
                            Toast toast = Toast.makeText(QuizCatagoryActivity.this, "    Select atleast One Question   ", Toast.LENGTH_SHORT);
                            TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
                            text.setTextColor(Color.WHITE);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.getView().setBackground(getResources().getDrawable(R.drawable.rectangle));
                            GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                            drawable.setColor(getResources().getColor(R.color.toast));
                            toast.show();
                        } else {
                            // Extras are the selected category names, the chosen count as a string
                            // and a flag code of 1.
                            Intent intent = new Intent(QuizCatagoryActivity.this, QuizQuestionsActivity.class);
                            intent.putStringArrayListExtra("selectStrings", selectedCategories);
                            intent.putExtra("totalQue", totalQuestions);
                            intent.putExtra("setFlagCode", 1);
                            startActivity(intent);
                        }
                    } else if (totalQuestions.equals("0")) {
                        Toast toast = Toast.makeText(QuizCatagoryActivity.this, "    Select atleast One Question   ", Toast.LENGTH_SHORT);
                        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
                        text.setTextColor(Color.WHITE);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.getView().setBackground(getResources().getDrawable(R.drawable.rectangle));
                        GradientDrawable drawable = (GradientDrawable) toast.getView().getBackground();
                        drawable.setColor(getResources().getColor(R.color.toast));
                        toast.show();
                        totalView.setText("0");
                        seekBar.setMax(0);
                    } else {
                        Intent intent = new Intent(QuizCatagoryActivity.this, QuizQuestionsActivity.class);
                        intent.putStringArrayListExtra("selectStrings", selectedCategories);
                        intent.putExtra("totalQue", totalQuestions);
                        intent.putExtra("setFlagCode", 1);
                        startActivity(intent);
                    }
                }
            }
        });
        // Mirrors the seek bar into the total label; the progress copy lets a new touch show the
        // last value before any change arrives.
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Every progress change, including ones set from code, is written to the label, so
                // the label and seek bar move together.
                progress = value;
                totalView.setText("" + progress);
            }
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                totalView.setText("" + progress);
            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                if (totalView.getText().equals(0)) {
                    seekBar.setClickable(false);
                    seekBar.setFocusable(false);
                    seekBar.setEnabled(false);
                }
            }
        });
    }

    /**
     * Row adapter for the category list; it draws each row from checkedStates and updates the
     * shared selection when a row is tapped.
     */
    public class CategoryAdapter extends ArrayAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<String> categories;

        /**
         * Allocates checkedStates sized to the list with every flag false, so constructing a new
         * adapter would drop all ticks.
         */
        public CategoryAdapter(Context context, int resource, ArrayList<String> categories) {
            super(context, resource, categories);
            this.context = context;
            this.categories = categories;
            checkedStates = new boolean[categories.size()];
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.abb_quiz_catgory_item, null);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lin);
            itemCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            categoryNameView = (TextView) view.findViewById(R.id.category_name);
            categoryQueView = (TextView) view.findViewById(R.id.category_que);
            dbHelper = new AbbreviationDbHelper(this.context);
            // sqlEscapeString wraps the name in single quotes and doubles any quote inside it, so
            // the category text is used as a literal.
            Cursor countCursor = dbHelper.query("SELECT count(TITLE) FROM abbrevation where CAT=" + DatabaseUtils.sqlEscapeString(categories.get(position)));
            countCursor.moveToFirst();
            String countValue = countCursor.getString(0);
            categoryNameView.setText("" + categories.get(position).toUpperCase());
            categoryQueView.setText("Total Que :" + countValue);
            Typeface face = Typeface.createFromAsset(this.context.getAssets(), "LiberationSerif.ttf");
            categoryNameView.setTypeface(face);
            categoryQueView.setTypeface(face);
            itemCheckBox.setChecked(checkedStates[position]);
            // The checkbox ignores taps, so every toggle goes through the row listener below and
            // checkedStates stays the only record of ticks.
            itemCheckBox.setClickable(false);
            countCursor.close();
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap flips this position's flag; the branch chosen depends on the flag
                    // before the tap.
                    if (checkedStates[position]) {
                        checkedStates[position] = false;
                        itemCheckBox.setChecked(checkedStates[position]);
                        // Redraws all rows so each checkbox is set again from checkedStates.
                        notifyDataSetChanged();
                        getOuter().selectedCategories.remove(categories.get(position));
                        // Unticking the last category zeroes the total and the seek bar, and
                        // clears select-all if it was still checked.
                        if (selectedCategories.isEmpty()) {
                            totalView.setText("0");
                            seekBar.setProgress(0);
                            seekBar.setMax(0);
                            if (selectAllCheckBox.isChecked()) {
                                // Unchecking here fires the select-all listener, whose unchecked
                                // branch clears the already-false flags and leaves the counters at
                                // zero.
                                selectAllCheckBox.setChecked(false);
                            }
                        } else {
                            // Some categories remain ticked, so the count is redone over the
                            // remaining names and the seek bar is reset to that full count.
                            String[] st = selectedCategories.toArray(new String[0]);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < st.length; i++) {
                                Log.e("st-AA", st[i]);
                                sb.append(DatabaseUtils.sqlEscapeString(st[i]) + ",");
                            }
                            String result = sb.toString();
                            String actualvalues = result.substring(0, result.length() - 1);
                            Log.e("actualvalues-AA", actualvalues);
                            Cursor countCursor = dbHelper.query("select count(TITLE) from abbrevation where CAT In (" + actualvalues + ")");
                            countCursor.moveToFirst();
                            totalQuestions = countCursor.getString(0);
                            countCursor.close();
                            seekBar.setMax(Integer.parseInt(totalQuestions));
                            seekBar.setProgress(Integer.parseInt(totalQuestions));
                            totalView.setText(totalQuestions);
                        }
                    } else {
                        // Ticking appends the name and resets the seek bar to the full count of
                        // the new selection, replacing any number typed earlier; with A at 10 and
                        // B at 5, ticking B after A gives 15.
                        checkedStates[position] = true;
                        itemCheckBox.setChecked(checkedStates[position]);
                        notifyDataSetChanged();
                        getOuter().selectedCategories.add(categories.get(position));
                        String[] st = selectedCategories.toArray(new String[0]);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < st.length; i++) {
                            Log.e("st-A", st[i]);
                            sb.append(DatabaseUtils.sqlEscapeString(st[i]) + ",");
                        }
                        String result = sb.toString();
                        String actualvalues = result.substring(0, result.length() - 1);
                        Log.e("actualvalues-A", actualvalues);
                        Cursor countCursor = dbHelper.query("select count(TITLE) from abbrevation where CAT In (" + actualvalues + ")");
                        countCursor.moveToFirst();
                        totalQuestions = countCursor.getString(0);
                        countCursor.close();
                        seekBar.setMax(Integer.parseInt(totalQuestions));
                        seekBar.setProgress(Integer.parseInt(totalQuestions));
                        totalView.setText(totalQuestions);
                    }
                }
            });
            return view;
        }

        /**
         * Returns the enclosing activity so the row listener can reach its selectedCategories list
         * explicitly.
         */
        final QuizCatagoryActivity getOuter() {
            return QuizCatagoryActivity.this;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The action bar home arrow closes this screen; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ads);
        PreferenceHelper preferenceHelper = new PreferenceHelper();
        String purads = preferenceHelper.getPreference(this, "pur_ads");
        // The ads container is hidden only when the stored pur_ads value is exactly yes; otherwise
        // its visibility is left as it is.
        if (purads.equals("yes")) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the typed text as an int and returns 0 on NumberFormatException; "7" gives 7, while
     * "7a" and values beyond int range both give 0, which the dialog rejects.
     */
    private static int enteredNumber(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
