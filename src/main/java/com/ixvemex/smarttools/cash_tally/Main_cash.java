/*
 * Counts cash by denomination. The user types how many of each of nine notes and four coins they
 * hold, and the screen shows each line's value, the grand total in figures and in words, and
 * separate note and coin piece counts. Each input's TextWatcher parses the count and stores both
 * the count and count × face value in paired long fields. It then calls updateTotals (for notes)
 * or updateCoinTotals (for coins), which redraw the summary from all thirteen totals. A settings
 * dialog edits the checkStates list to choose which rows are visible; hiding a row empties its
 * input, which zeroes it through its watcher. The save button passes the raw inputs to
 * add_Activity, and the share action renders shareLayout to a JPEG and sends it through a chooser.
 */
package com.ixvemex.smarttools.cash_tally;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import numbers.NumberWords;
import app.prefs.PreferenceHelper;
import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * Activity that keeps all counting state in per-denomination fields. Every watcher, dialog handler
 * and button below reads or writes these same fields. The count, total, label and input for one
 * denomination are kept in step by hand, so a change to one path usually needs the matching change
 * in the others.
 */
public class Main_cash extends AppCompatActivity {

    /**
     * Used to write the cash_id flag before add_Activity is opened, and the permission flag after
     * a granted request.
     */
    PreferenceHelper prefs;
    /**
     * On-screen number pad bound to the thirteen inputs. onKeyDown asks whether it is visible, so
     * Back can close it before leaving the activity.
     */
    CustomKeyboard keyboard;
    /**
     * coinTotalText shows how many coins were counted, not their value. totalWordsText shows the
     * grand total in words followed by ONLY.
     */
    TextView coinTotalText, totalWordsText;
    /**
     * Per-row value labels for the nine notes. Each shows count times face value with US digit
     * grouping, or 0 when its input is empty.
     */
    TextView twoThousandText, oneThousandText, fiveHundredText, twoHundredText, oneHundredText, fiftyText, twentyText, tenText, fiveText;
    /**
     * totalText is the grand value over all thirteen denominations. noteTotalText is the number of
     * notes, summed from the nine note counts only.
     */
    TextView totalText, noteTotalText;
    /**
     * Per-row value labels for the 10, 5, 2 and 1 coins, filled by the coin watchers.
     */
    TextView coinTenText, coinFiveText, coinTwoText, coinOneText;


    /**
     * Looked up from the btnsave id but wired below as the clear action. Saving is done by the
     * separate save_but button.
     */
    Button clearButton;
    /**
     * Rebuilt each time the info menu item is chosen; the checkbox fields below then point into
     * the latest instance.
     */
    Dialog settingsDialog;

    /**
     * The view that shareLayoutAsImage draws into a bitmap when the share action is chosen.
     */
    LinearLayout shareLayout;

    /**
     * Count inputs in denomination order: nine notes from 2000 down to 5, then coins of 10, 5, 2
     * and 1. The same order is used by checkStates, the checkbox ids checkbox to checkbox12, and
     * the ext1 to ext13 extras.
     */
    EditText twoThousandInput, oneThousandInput, fiveHundredInput, twoHundredInput, oneHundredInput, fiftyInput,
            twentyInput, tenInput, fiveInput, coinTenInput, coinFiveInput, coinTwoInput, coinOneInput;
    /**
     * Checkboxes from the settings dialog, valid only after that dialog has been shown. The i-th
     * checkbox in this list mirrors index i of checkStates.
     */
    CheckBox twoThousandCheck, oneThousandCheck, fiveHundredCheck, twoHundredCheck, oneHundredCheck, fiftyCheck, twentyCheck, tenCheck,
            fiveCheck, coinTenCheck, coinFiveCheck, coinTwoCheck, coinOneCheck;

    /**
     * Value of each denomination in currency units. A successful parse sets it to count × face
     * value, and an emptied field sets it to 0; for example, 7 notes of 500 give 3500. Both update
     * methods sum all thirteen totals, so a stale value here shows up in the grand total.
     */
    long twoThousandTotal = 0, oneThousandTotal = 0, fiveHundredTotal = 0, twoHundredTotal = 0,
            oneHundredTotal = 0, fiftyTotal = 0, twentyTotal = 0, tenTotal = 0, fiveTotal = 0,
            coinTenTotal = 0, coinFiveTotal = 0, coinTwoTotal = 0, coinOneTotal = 0;
    /**
     * Piece counts parsed from the inputs. Declaring them long makes the multiplication by face
     * value long arithmetic: the largest int count, 2,147,483,647, times 2000 still fits without
     * overflow.
     */
    long twoThousandCount = 0, oneThousandCount = 0, fiveHundredCount = 0, twoHundredCount = 0,
            oneHundredCount = 0, fiftyCount = 0, twentyCount = 0, tenCount = 0, fiveCount = 0,
            coinTenCount = 0, coinFiveCount = 0, coinTwoCount = 0, coinOneCount = 0;

    // Only reset by the clear button, never read
    long reserveTotalOne = 0, reserveTotalTwo = 0, reserveTotalThree = 0, reserveCountOne = 0, reserveCountTwo = 0,
            reserveCountThree = 0, reserveCountFour = 0;

    /**
     * Thirteen booleans, one per denomination in input order, used to preset and record the
     * settings dialog's checkboxes. The listeners write into it while the dialog is still open,
     * which is why Cancel restores a snapshot.
     */
    List<Boolean> checkStates;

    /**
     * Within this class these are only set to null, by the clear button.
     */
    String savedDate, savedTitle;

    /**
     * Row containers shown or hidden by the settings dialog. GONE removes a row from the layout,
     * and isShown on its input then returns false because an ancestor is not visible; the clear
     * button's focus search depends on that.
     */
    LinearLayout twoThousandRow, oneThousandRow, fiveHundredRow, twoHundredRow, oneHundredRow, fiftyRow,
            twentyRow, tenRow, fiveRow, coinTenRow, coinFiveRow, coinTwoRow,
            coinOneRow;
    /**
     * When a flag is 1, the next settings save hides its whole group (notes or coins) regardless
     * of the checkboxes and resets the flag to 0. Any other value applies the checkboxes row by
     * row.
     */
    int firstGroupHidden = 0,
            secondGroupHidden = 0;

    /**
     * Within this class, the handle is only used to create the cash_tally table and is closed in
     * onDestroy.
     */
    SQLiteDatabase database;

    /**
     * Setup runs in a fixed order: storage, keyboard binding, view lookups, checkStates, then
     * listeners. The listeners must be attached after the lookups, because their bodies use the
     * view fields directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A VmPolicy built with no detections enabled replaces any VM-wide StrictMode policy with
        // one that checks nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.smart_activity_cash);


        // Opens the app-private database named myDB, creating it on first use.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        // IF NOT EXISTS lets this statement run on every launch without failing once the table
        // exists. Besides id, title, date and time, the table has nine n_ columns and four c_
        // columns, the same split as the nine note and four coin inputs. Every value column is
        // VARCHAR, so anything stored there is text.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "cash_tally (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR,date VARCHAR,time VARCHAR,n_tt VARCHAR,n_ot VARCHAR,n_fh VARCHAR,n_th VARCHAR,n_oh VARCHAR,n_f VARCHAR,n_t VARCHAR," +
                "n_ten VARCHAR, n_five VARCHAR,c_t VARCHAR,c_f VARCHAR,c_two VARCHAR,c_one VARCHAR);");
        // Shared helper for the preference writes made by the save button and by the permission
        // result.
        prefs = new PreferenceHelper();


        AppBarLayout app_bar_lay = findViewById(R.id.app_bar_lay);
        KeyboardView keyboardView = findViewById(R.id.keyboard);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the Tamil action bar title. The up arrow enabled around it is handled in
        // onOptionsItemSelected, where it finishes the activity.
        getSupportActionBar().setTitle("ரொக்க எண்ணிக்கை");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        PreferenceHelper preferenceHelper = new PreferenceHelper();
        preferenceHelper.getString(this, "pur_ads").equals("yes");

        // Builds the custom number pad on the keyboard view from the number_pad XML. It must exist
        // before onKeyDown can query its visibility.
        keyboard = new CustomKeyboard(this, R.id.keyboard, R.xml.number_pad);

        // Each count input is registered with the number pad by id, in the same denomination order
        // as the fields.
        keyboard.bindEditText(R.id.twothousandet);
        keyboard.bindEditText(R.id.onethousandet);
        keyboard.bindEditText(R.id.fivehundereddet);
        keyboard.bindEditText(R.id.twohundereddet);
        keyboard.bindEditText(R.id.onehundereddet);
        keyboard.bindEditText(R.id.fiftyet);
        keyboard.bindEditText(R.id.twentyet);
        keyboard.bindEditText(R.id.tenet);
        keyboard.bindEditText(R.id.fiveet);
        keyboard.bindEditText(R.id.ctenet);
        keyboard.bindEditText(R.id.cfiveet);
        keyboard.bindEditText(R.id.ctwoet);
        keyboard.bindEditText(R.id.coneet);


        // Value labels and summary views. Every watcher writes to them, so they must be found
        // before any input text can change.
        twoThousandText = findViewById(R.id.twothousandtxt);
        oneThousandText = findViewById(R.id.onethousandtxt);
        fiveHundredText = findViewById(R.id.fivehundereddtxt);
        twoHundredText = findViewById(R.id.twohunderedtxt);
        oneHundredText = findViewById(R.id.onehunderedtxt);
        fiftyText = findViewById(R.id.fiftytxt);
        twentyText = findViewById(R.id.twentytxt);
        tenText = findViewById(R.id.tentxt);
        fiveText = findViewById(R.id.fivetxt);
        totalText = findViewById(R.id.caltotaltxt);
        noteTotalText = findViewById(R.id.notetotaltxt);
        coinTenText = findViewById(R.id.ctentxt);
        coinFiveText = findViewById(R.id.cfivetxt);
        coinTwoText = findViewById(R.id.ctwotxt);
        coinOneText = findViewById(R.id.conetxt);
        coinTotalText = findViewById(R.id.cointotaltxt);
        totalWordsText = findViewById(R.id.caltotaltxt1);
        shareLayout = findViewById(R.id.share_lay);


        // The nine note rows, each paired with its layout id in denomination order. The settings
        // save toggles these.
        twoThousandRow = findViewById(R.id.only);
        oneThousandRow = findViewById(R.id.toly);
        fiveHundredRow = findViewById(R.id.thly);
        twoHundredRow = findViewById(R.id.foly);
        oneHundredRow = findViewById(R.id.fily);
        fiftyRow = findViewById(R.id.sily);
        twentyRow = findViewById(R.id.sely);
        tenRow = findViewById(R.id.eily);
        fiveRow = findViewById(R.id.nily);


        // The four coin rows, toggled as a group separately from the note rows.
        coinTenRow = findViewById(R.id.tenly);
        coinFiveRow = findViewById(R.id.Elvely);
        coinTwoRow = findViewById(R.id.twelly);
        coinOneRow = findViewById(R.id.thrily);

        // The same thirteen ids that were bound to the number pad, now held as EditTexts for the
        // watchers, save and clear.
        twoThousandInput = findViewById(R.id.twothousandet);
        oneThousandInput = findViewById(R.id.onethousandet);
        fiveHundredInput = findViewById(R.id.fivehundereddet);
        twoHundredInput = findViewById(R.id.twohundereddet);
        oneHundredInput = findViewById(R.id.onehundereddet);
        fiftyInput = findViewById(R.id.fiftyet);
        twentyInput = findViewById(R.id.twentyet);
        tenInput = findViewById(R.id.tenet);
        fiveInput = findViewById(R.id.fiveet);
        coinTenInput = findViewById(R.id.ctenet);
        coinFiveInput = findViewById(R.id.cfiveet);
        coinTwoInput = findViewById(R.id.ctwoet);
        coinOneInput = findViewById(R.id.coneet);

        // Fills checkStates with its defaults here, so the list exists before the info menu item
        // can read it.
        initCheckStates();

        clearButton = findViewById(R.id.btnsave);

        // Only prints a debug line to standard output; nothing depends on which branch runs.
        if (!totalText.getText().toString().equals(" ") || totalText.getText().toString().equals(0)) {
            System.out.println("s9====" + " " + ":true");
        } else {
            System.out.println("s9====" + " " + ":false");
        }


        // Every note input gets a watcher of the same shape. On each edit it parses the full text
        // as the count, recomputes that denomination's total, redraws its label and refreshes the
        // summary through updateTotals. The coin watchers further down do the same but call
        // updateCoinTotals.
        twoThousandInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is parsed, not just the changed range, so a successful
                // parse reflects the full field after the edit.
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        // Integer.valueOf throws NumberFormatException for text that is not a
                        // plain integer or is beyond int range. The assignment then never happens,
                        // so the count and total keep their previous values.
                        twoThousandCount = Integer.valueOf(input);

                        // Worked value: an input of 3 gives 3 × 2000 = 6000.
                        twoThousandTotal = twoThousandCount * 2000;
                        System.out.println("dzbvhk" + twoThousandTotal);
                        // Locale.US fixes the grouping to commas whatever the device locale, so
                        // 6000 is shown as 6,000.
                        twoThousandText.setText(NumberFormat.getInstance(Locale.US)
                                .format(twoThousandTotal));
                        // Redraws the grand total, its words and the note count from all the
                        // fields.
                        updateTotals();
                    } catch (Exception e) {
                        // Shown on each failing keystroke. The label and summary stay at their
                        // last good values.
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    // An emptied field counts as zero: the label shows 0 and both fields are reset
                    // before the summary refresh. Deleting the last digit therefore removes this
                    // denomination from the totals.
                    twoThousandText.setText(Integer.toString(0));

                    try {
                        twoThousandTotal = 0;
                        twoThousandCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }


            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });
        // Same pattern as the 2000 watcher with face value 1000, parsed with Integer.parseInt. An
        // input of 4 gives 4000, shown as 4,000.
        oneThousandInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (input.length() != 0) {
                    try {
                        oneThousandCount = Integer.parseInt(input);
                        oneThousandTotal = oneThousandCount * 1000;
                        oneThousandText.setText(NumberFormat.getInstance(Locale.US)
                                .format(oneThousandTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {

                    // Integer.toString(0) gives the same 0 that the other note watchers get from
                    // NumberFormat.format(0).
                    oneThousandText.setText(Integer.toString(0));

                    try {
                        oneThousandTotal = 0;
                        oneThousandCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

        // Face value 500: an input of 3 gives 1500, shown as 1,500.
        fiveHundredInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        fiveHundredCount = Integer.parseInt(input);
                        fiveHundredTotal = fiveHundredCount * 500;
                        fiveHundredText.setText(NumberFormat.getInstance(Locale.US)
                                .format(fiveHundredTotal));

                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();

                    }


                } else if (input.length() == 0) {
                    // Formatting zero with NumberFormat yields a plain 0, the same as the 2000 and
                    // 1000 watchers show.
                    fiveHundredText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));

                    try {
                        fiveHundredTotal = 0;
                        fiveHundredCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // Face value 200: an input of 6 gives 1200, shown as 1,200.
        twoHundredInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();


                if (input.length() != 0) {
                    try {
                        twoHundredCount = Integer.parseInt(input);
                        twoHundredTotal = twoHundredCount * 200;
                        twoHundredText.setText(NumberFormat.getInstance(Locale.US)
                                .format(twoHundredTotal));
                        updateTotals();
                    } catch (Exception e) {

                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {
                    twoHundredText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        twoHundredTotal = 0;
                        twoHundredCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });


        // Face value 100: an input of 9 gives 900. Its empty branch also rewrites the grand total
        // itself.
        oneHundredInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();


                if (input.length() != 0) {
                    try {
                        oneHundredCount = Integer.parseInt(input);
                        oneHundredTotal = oneHundredCount * 100;
                        oneHundredText.setText(NumberFormat.getInstance(Locale.US)
                                .format(oneHundredTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {
                    oneHundredText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));


                    try {
                        oneHundredTotal = 0;
                        oneHundredCount = 0;
                        updateTotals();
                        // Writes the same grand total that updateTotals has just written, so the
                        // label's text does not change.
                        totalText.setText(NumberFormat.getInstance(Locale.US)
                                .format(twoThousandTotal + oneThousandTotal + fiveHundredTotal + twoHundredTotal + oneHundredTotal + fiftyTotal + twentyTotal + tenTotal + fiveTotal + coinTenTotal + coinFiveTotal + coinTwoTotal + coinOneTotal));
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // Face value 50: an input of 12 gives 600.
        fiftyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();


                if (input.length() != 0) {
                    try {
                        fiftyCount = Integer.parseInt(input);
                        fiftyTotal = fiftyCount * 50;
                        fiftyText.setText(NumberFormat.getInstance(Locale.US)
                                .format(fiftyTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {
                    fiftyText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        fiftyTotal = 0;
                        fiftyCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Face value 20: an input of 15 gives 300.
        twentyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();


                if (input.length() != 0) {
                    try {
                        twentyCount = Integer.parseInt(input);
                        twentyTotal = twentyCount * 20;
                        twentyText.setText(NumberFormat.getInstance(Locale.US)
                                .format(twentyTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {
                    twentyText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        twentyTotal = 0;
                        twentyCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Ten-unit note input. Its total goes into tenTotal, separate from coinTenTotal, so note
        // and coin counts stay apart even though both have face value 10.
        tenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        tenCount = Integer.parseInt(input);
                        tenTotal = tenCount * 10;
                        tenText.setText(NumberFormat.getInstance(Locale.US)
                                .format(tenTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {
                    tenText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        tenTotal = 0;
                        tenCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Face value 5 for the note: an input of 20 gives 100. This is the last note watcher that
        // calls updateTotals.
        fiveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        fiveCount = Integer.parseInt(input);
                        fiveTotal = fiveCount * 5;

                        fiveText.setText(NumberFormat.getInstance(Locale.US)
                                .format(fiveTotal));
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    fiveText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        fiveTotal = 0;
                        fiveCount = 0;
                        updateTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Coin watchers mirror the note watchers but refresh through updateCoinTotals, which
        // redraws the coin count instead of the note count. 15 coins of 10 give 150.
        coinTenInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        coinTenCount = Integer.parseInt(input);
                        coinTenTotal = coinTenCount * 10;

                        coinTenText.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinTenTotal));
                        // The note count label is left alone here, since coins are not part of it.
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    coinTenText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        coinTenTotal = 0;
                        coinTenCount = 0;
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Coin of 5: an input of 8 gives 40.
        coinFiveInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        coinFiveCount = Integer.parseInt(input);
                        coinFiveTotal = coinFiveCount * 5;

                        coinFiveText.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinFiveTotal));
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    coinFiveText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        coinFiveTotal = 0;
                        coinFiveCount = 0;
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Coin of 2: an input of 25 gives 50.
        coinTwoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        coinTwoCount = Integer.parseInt(input);
                        coinTwoTotal = coinTwoCount * 2;

                        coinTwoText.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinTwoTotal));
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    coinTwoText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        coinTwoTotal = 0;
                        coinTwoCount = 0;
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // Coin of 1, the last of the thirteen inputs.
        coinOneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();

                if (input.length() != 0) {
                    try {
                        coinOneCount = Integer.parseInt(input);
                        // Multiplying by 1 keeps the shape of the other watchers; the total equals
                        // the count.
                        coinOneTotal = coinOneCount * 1;

                        coinOneText.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinOneTotal));
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (input.length() == 0) {


                    coinOneText.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {
                        coinOneTotal = 0;
                        coinOneCount = 0;
                        updateCoinTotals();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash.this, "Fields is empty Or Invalid Number", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // Empties every label and input and zeroes the note fields. Emptying each input runs its
        // watcher's empty branch, which zeroes that denomination's count and total, coins
        // included. The branch also redraws the summary, so the labels cleared first are filled
        // again from zeroed fields.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoThousandText.setText("");
                oneThousandText.setText("");
                fiveHundredText.setText("");
                twoHundredText.setText("");
                oneHundredText.setText("");
                fiftyText.setText("");
                twentyText.setText("");
                tenText.setText("");
                fiveText.setText("");
                totalText.setText("");
                noteTotalText.setText("");
                coinTenText.setText("");
                coinFiveText.setText("");
                coinTwoText.setText("");
                coinOneText.setText("");
                coinTotalText.setText("");
                twoThousandInput.setText("");
                oneThousandInput.setText("");
                fiveHundredInput.setText("");
                twoHundredInput.setText("");
                oneHundredInput.setText("");
                fiftyInput.setText("");
                twentyInput.setText("");
                tenInput.setText("");
                fiveInput.setText("");
                coinTenInput.setText("");
                coinFiveInput.setText("");
                coinTwoInput.setText("");
                coinOneInput.setText("");
                // Note totals and counts are also zeroed directly here. In this handler, the coin
                // ones are reset only through the coin inputs' watchers above.
                twoThousandTotal = 0;
                oneThousandTotal = 0;
                fiveHundredTotal = 0;
                twoHundredTotal = 0;
                oneHundredTotal = 0;
                fiftyTotal = 0;
                twentyTotal = 0;
                tenTotal = 0;
                fiveTotal = 0;
                reserveTotalOne = 0;
                reserveTotalTwo = 0;
                reserveTotalThree = 0;
                twoThousandCount = 0;
                oneThousandCount = 0;
                fiveHundredCount = 0;
                twoHundredCount = 0;
                oneHundredCount = 0;
                fiftyCount = 0;
                twentyCount = 0;
                tenCount = 0;
                fiveCount = 0;
                reserveCountOne = 0;
                reserveCountTwo = 0;
                reserveCountThree = 0;
                reserveCountFour = 0;
                savedDate = null;
                savedTitle = null;
                // Focus the first visible input
                if (twoThousandInput.isShown()) {
                    // The search follows denomination order and skips rows hidden by the settings
                    // dialog, because their inputs report isShown false. If every row is hidden,
                    // nothing receives focus.
                    twoThousandInput.requestFocus();
                } else if (oneThousandInput.isShown()) {
                    oneThousandInput.requestFocus();
                } else if (fiveHundredInput.isShown()) {
                    fiveHundredInput.requestFocus();
                } else if (twoHundredInput.isShown()) {
                    twoHundredInput.requestFocus();
                } else if (oneHundredInput.isShown()) {
                    oneHundredInput.requestFocus();
                } else if (fiftyInput.isShown()) {
                    fiftyInput.requestFocus();
                } else if (twentyInput.isShown()) {
                    twentyInput.requestFocus();
                } else if (tenInput.isShown()) {
                    tenInput.requestFocus();
                } else if (fiveInput.isShown()) {
                    fiveInput.requestFocus();
                } else if (coinTenInput.isShown()) {
                    coinTenInput.requestFocus();
                } else if (coinFiveInput.isShown()) {
                    coinFiveInput.requestFocus();
                } else if (coinTwoInput.isShown()) {
                    coinTwoInput.requestFocus();
                } else if (coinOneInput.isShown()) {
                    coinOneInput.requestFocus();
                }
            }
        });

        ((Button) findViewById(R.id.save_but)).setOnClickListener(new View.OnClickListener() {
            // Refuses an entirely blank sheet. Otherwise it marks cash_id as no and passes the raw
            // input strings to add_Activity.
            @Override
            public void onClick(View view) {
                // Blank means empty after trimming, so a field holding only spaces also counts as
                // blank.
                if (twoThousandInput.getText().toString().trim().length() <= 0
                        && oneThousandInput.getText().toString().trim().length() <= 0
                        && fiveHundredInput.getText().toString().trim().length() <= 0
                        && twoHundredInput.getText().toString().trim().length() <= 0
                        && oneHundredInput.getText().toString().trim().length() <= 0
                        && fiftyInput.getText().toString().trim().length() <= 0
                        && twentyInput.getText().toString().trim().length() <= 0
                        && tenInput.getText().toString().trim().length() <= 0
                        && fiveInput.getText().toString().trim().length() <= 0
                        && coinTenInput.getText().toString().trim().length() <= 0
                        && coinFiveInput.getText().toString().trim().length() <= 0
                        && coinTwoInput.getText().toString().trim().length() <= 0
                        && coinOneInput.getText().toString().trim().length() <= 0) {

                    // A Tamil toast saying nothing has been entered. Nothing is stored or started
                    // on this path.
                    AppUtils.showToast(Main_cash.this, "தகவல் ஏதும் பதிவிடப்படவில்லை");

                } else {
                    // Written before startActivity, so the value is already stored by the time
                    // add_Activity is launched.
                    prefs.putString(Main_cash.this, "cash_id", "no");
                    // Extras ext1 to ext13 carry the raw input text in denomination order, the
                    // 2000 note first and the 1 coin last. Blank fields are sent as empty strings,
                    // not as 0.
                    Intent intent = new Intent(Main_cash.this, add_Activity.class);
                    intent.putExtra("ext1", "" + twoThousandInput.getText().toString());
                    intent.putExtra("ext2", "" + oneThousandInput.getText().toString());
                    intent.putExtra("ext3", "" + fiveHundredInput.getText().toString());
                    intent.putExtra("ext4", "" + twoHundredInput.getText().toString());
                    intent.putExtra("ext5", "" + oneHundredInput.getText().toString());
                    intent.putExtra("ext6", "" + fiftyInput.getText().toString());
                    intent.putExtra("ext7", "" + twentyInput.getText().toString());
                    intent.putExtra("ext8", "" + tenInput.getText().toString());
                    intent.putExtra("ext9", "" + fiveInput.getText().toString());
                    intent.putExtra("ext10", "" + coinTenInput.getText().toString());
                    intent.putExtra("ext11", "" + coinFiveInput.getText().toString());
                    intent.putExtra("ext12", "" + coinTwoInput.getText().toString());
                    intent.putExtra("ext13", "" + coinOneInput.getText().toString());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Closes the database opened in onCreate before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /**
     * Inflates set_menu into the action bar; selections are routed to onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.set_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back first closes the number pad if it is open and only finishes the activity on a later
     * press. Returning true consumes the event, so the default Back handling does not also run.
     * All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboard.isKeyboardVisible()) {
                keyboard.hideKeyboard();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Routes action bar items: up finishes, action_save opens the CashList_Fragment screen,
     * action_share shares the summary image, and action_info opens the denomination settings
     * dialog. Every branch then falls through to the base call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {

            finish();
        } else if (item.getItemId() == R.id.action_save) {

            startActivity(new Intent(this, CashList_Fragment.class));
        } else if (item.getItemId() == R.id.action_share) {
            shareImage();
        } else if (item.getItemId() == R.id.action_info) {
            // A new dialog is built on each open and the checkbox fields are re-bound to its
            // views. Earlier dialogs' checkboxes are then no longer referenced by these fields.
            settingsDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
            settingsDialog.setContentView(R.layout.smart_spinner_cash);
            settingsDialog.setTitle("Set Denominations");
            settingsDialog.show();

            // Must run after the dialog's setContentView, because findViewById searches the
            // content that call just set.
            twoThousandCheck = settingsDialog.findViewById(R.id.checkbox);
            oneThousandCheck = settingsDialog.findViewById(R.id.checkbox1);
            fiveHundredCheck = settingsDialog.findViewById(R.id.checkbox2);
            twoHundredCheck = settingsDialog.findViewById(R.id.checkbox3);
            oneHundredCheck = settingsDialog.findViewById(R.id.checkbox4);
            fiftyCheck = settingsDialog.findViewById(R.id.checkbox5);
            twentyCheck = settingsDialog.findViewById(R.id.checkbox6);
            tenCheck = settingsDialog.findViewById(R.id.checkbox7);
            fiveCheck = settingsDialog.findViewById(R.id.checkbox8);
            coinTenCheck = settingsDialog.findViewById(R.id.checkbox9);
            coinFiveCheck = settingsDialog.findViewById(R.id.checkbox10);
            coinTwoCheck = settingsDialog.findViewById(R.id.checkbox11);
            coinOneCheck = settingsDialog.findViewById(R.id.checkbox12);

            // The checkboxes are preset from checkStates before any listener is attached, so
            // presetting them does not write back into the list.
            twoThousandCheck.setChecked(checkStates.get(0));
            oneThousandCheck.setChecked(checkStates.get(1));
            fiveHundredCheck.setChecked(checkStates.get(2));
            twoHundredCheck.setChecked(checkStates.get(3));
            oneHundredCheck.setChecked(checkStates.get(4));
            fiftyCheck.setChecked(checkStates.get(5));
            twentyCheck.setChecked(checkStates.get(6));
            tenCheck.setChecked(checkStates.get(7));
            fiveCheck.setChecked(checkStates.get(8));
            coinTenCheck.setChecked(checkStates.get(9));
            coinFiveCheck.setChecked(checkStates.get(10));
            coinTwoCheck.setChecked(checkStates.get(11));
            coinOneCheck.setChecked(checkStates.get(12));

            // Each listener writes its checkbox state into checkStates at its own index as soon as
            // it changes, before Save or Cancel is pressed. The rows themselves only change on
            // Save.
            twoThousandCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(0, isChecked);
                }
            });

            oneThousandCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(1, isChecked);
                }
            });

            fiveHundredCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(2, isChecked);
                }
            });

            twoHundredCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(3, isChecked);
                }
            });

            oneHundredCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(4, isChecked);
                }
            });

            fiftyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(5, isChecked);
                }
            });

            twentyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(6, isChecked);
                }
            });

            tenCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(7, isChecked);
                }
            });

            fiveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(8, isChecked);
                }
            });

            coinTenCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(9, isChecked);
                }
            });

            coinFiveCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(10, isChecked);
                }
            });

            coinTwoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(11, isChecked);
                }
            });

            coinOneCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkStates.set(12, isChecked);
                }
            });

            // Save applies the checkboxes to the rows; Cancel restores the snapshot taken below.
            Button saveButton = settingsDialog.findViewById(R.id.save);
            Button cancelButton = settingsDialog.findViewById(R.id.cancel);
            // Every dismissal redraws the grand total, words, note count and coin count. This
            // picks up totals that were zeroed when hidden rows had their inputs cleared. Both
            // update methods are needed because each one writes only one of the two counts.
            settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    updateTotals();
                    updateCoinTotals();
                }
            });
            // If all thirteen boxes are unchecked, Save shows a Tamil toast and leaves the dialog
            // open with no row changed.
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!twoThousandCheck.isChecked() && !oneThousandCheck.isChecked() &&
                            !fiveHundredCheck.isChecked() && !twoHundredCheck.isChecked() &&
                            !oneHundredCheck.isChecked() && !fiftyCheck.isChecked() &&
                            !twentyCheck.isChecked() && !tenCheck.isChecked() &&
                            !fiveCheck.isChecked() && !coinTenCheck.isChecked() &&
                            !coinFiveCheck.isChecked() && !coinTwoCheck.isChecked() &&
                            !coinOneCheck.isChecked()) {

                        AppUtils.showToast(Main_cash.this, "ஏதேனும் ஒன்றை தேர்வு செய்யவும்");

                    } else {
                        // With the flag at anything but 1, all nine note rows are first made
                        // visible and each unchecked one is then hidden again. A row that was
                        // hidden and has been checked again reappears this way.
                        if (firstGroupHidden != 1) {

                            twoThousandRow.setVisibility(View.VISIBLE);
                            oneThousandRow.setVisibility(View.VISIBLE);
                            fiveHundredRow.setVisibility(View.VISIBLE);
                            twoHundredRow.setVisibility(View.VISIBLE);
                            oneHundredRow.setVisibility(View.VISIBLE);
                            fiftyRow.setVisibility(View.VISIBLE);
                            twentyRow.setVisibility(View.VISIBLE);
                            tenRow.setVisibility(View.VISIBLE);
                            fiveRow.setVisibility(View.VISIBLE);

                            // For a checked box, setChecked(true) repeats the state it already
                            // has, and the row stays visible.
                            if (twoThousandCheck.isChecked()) {
                                twoThousandCheck.setChecked(true);
                                twoThousandRow.setVisibility(View.VISIBLE);
                            } else {
                                twoThousandCheck.setChecked(false);
                                twoThousandRow.setVisibility(View.GONE);
                                // Clearing the input runs its watcher, which zeroes the count and
                                // total and sets the label to 0. The next line then blanks the
                                // label, so a hidden row carries no value into the totals.
                                twoThousandInput.setText("");
                                twoThousandText.setText("");
                            }
                            if (oneThousandCheck.isChecked()) {
                                oneThousandCheck.setChecked(true);
                                oneThousandRow.setVisibility(View.VISIBLE);
                            } else {
                                oneThousandCheck.setChecked(false);
                                oneThousandRow.setVisibility(View.GONE);
                                oneThousandInput.setText("");
                                oneThousandText.setText("");
                            }

                            if (fiveHundredCheck.isChecked()) {
                                fiveHundredCheck.setChecked(true);
                                fiveHundredRow.setVisibility(View.VISIBLE);
                            } else {
                                fiveHundredCheck.setChecked(false);
                                fiveHundredRow.setVisibility(View.GONE);
                                fiveHundredInput.setText("");
                                fiveHundredText.setText("");
                            }
                            if (twoHundredCheck.isChecked()) {
                                twoHundredCheck.setChecked(true);
                                twoHundredRow.setVisibility(View.VISIBLE);
                            } else {
                                twoHundredCheck.setChecked(false);
                                twoHundredRow.setVisibility(View.GONE);
                                twoHundredInput.setText("");
                                twoHundredText.setText("");
                            }
                            if (oneHundredCheck.isChecked()) {
                                oneHundredCheck.setChecked(true);
                                oneHundredRow.setVisibility(View.VISIBLE);
                            } else {
                                oneHundredCheck.setChecked(false);
                                oneHundredRow.setVisibility(View.GONE);
                                oneHundredInput.setText("");
                                oneHundredText.setText("");
                            }

                            if (fiftyCheck.isChecked()) {
                                fiftyCheck.setChecked(true);
                                fiftyRow.setVisibility(View.VISIBLE);
                            } else {
                                fiftyCheck.setChecked(false);
                                fiftyRow.setVisibility(View.GONE);
                                fiftyInput.setText("");
                                fiftyText.setText("");
                            }
                            if (twentyCheck.isChecked()) {
                                twentyCheck.setChecked(true);
                                twentyRow.setVisibility(View.VISIBLE);
                            } else {
                                twentyCheck.setChecked(false);
                                twentyRow.setVisibility(View.GONE);
                                twentyInput.setText("");
                                twentyText.setText("");
                            }
                            if (tenCheck.isChecked()) {
                                tenCheck.setChecked(true);
                                tenRow.setVisibility(View.VISIBLE);
                            } else {
                                tenCheck.setChecked(false);
                                tenRow.setVisibility(View.GONE);
                                tenInput.setText("");
                                tenText.setText("");
                            }
                            if (fiveCheck.isChecked()) {
                                fiveCheck.setChecked(true);
                                fiveRow.setVisibility(View.VISIBLE);
                            } else {
                                fiveCheck.setChecked(false);
                                fiveRow.setVisibility(View.GONE);
                                fiveInput.setText("");
                                fiveText.setText("");
                            }

                        } else {
                            // A flag of 1 hides every note row regardless of the checkboxes and
                            // resets the flag to 0, so the next Save goes back to the per-checkbox
                            // branch.
                            firstGroupHidden = 0;
                            twoThousandRow.setVisibility(View.GONE);
                            oneThousandRow.setVisibility(View.GONE);
                            fiveHundredRow.setVisibility(View.GONE);
                            twoHundredRow.setVisibility(View.GONE);
                            oneHundredRow.setVisibility(View.GONE);
                            fiftyRow.setVisibility(View.GONE);
                            twentyRow.setVisibility(View.GONE);
                            tenRow.setVisibility(View.GONE);
                            fiveRow.setVisibility(View.GONE);
                            settingsDialog.dismiss();
                        }

                        // Coins go through the same two branches with their own flag, independent
                        // of the notes. One group can be hidden whole while the other is filtered
                        // by checkbox.
                        if (secondGroupHidden != 1) {

                            coinTenRow.setVisibility(View.VISIBLE);
                            coinFiveRow.setVisibility(View.VISIBLE);
                            coinTwoRow.setVisibility(View.VISIBLE);
                            coinOneRow.setVisibility(View.VISIBLE);
                            if (coinTenCheck.isChecked()) {
                                coinTenCheck.setChecked(true);
                                coinTenRow.setVisibility(View.VISIBLE);
                            } else {
                                coinTenCheck.setChecked(false);
                                coinTenRow.setVisibility(View.GONE);
                                // As with the notes, clearing runs the coin watcher, which zeroes
                                // the coin's total through updateCoinTotals before the label is
                                // blanked.
                                coinTenInput.setText("");
                                coinTenText.setText("");
                            }
                            if (coinFiveCheck.isChecked()) {
                                coinFiveCheck.setChecked(true);
                                coinFiveRow.setVisibility(View.VISIBLE);
                            } else {
                                coinFiveCheck.setChecked(false);
                                coinFiveRow.setVisibility(View.GONE);
                                coinFiveInput.setText("");
                                coinFiveText.setText("");
                            }
                            if (coinTwoCheck.isChecked()) {
                                coinTwoCheck.setChecked(true);
                                coinTwoRow.setVisibility(View.VISIBLE);
                            } else {
                                coinTwoCheck.setChecked(false);
                                coinTwoRow.setVisibility(View.GONE);
                                coinTwoInput.setText("");
                                coinTwoText.setText("");
                            }
                            if (coinOneCheck.isChecked()) {
                                coinOneCheck.setChecked(true);
                                coinOneRow.setVisibility(View.VISIBLE);
                            } else {
                                coinOneCheck.setChecked(false);
                                coinOneRow.setVisibility(View.GONE);
                                coinOneInput.setText("");
                                coinOneText.setText("");
                            }
                        } else {
                            // A flag of 1 hides all four coin rows and resets the flag, mirroring
                            // the note branch.
                            secondGroupHidden = 0;
                            coinTenRow.setVisibility(View.GONE);
                            coinFiveRow.setVisibility(View.GONE);
                            coinTwoRow.setVisibility(View.GONE);
                            coinOneRow.setVisibility(View.GONE);
                            settingsDialog.dismiss();
                        }

                        // Closes the dialog after both groups are applied, which fires the dismiss
                        // listener that refreshes the summary.
                        settingsDialog.dismiss();
                    }
                }
            });

            // Snapshot of the states, restored on cancel
            List<Boolean> savedStates = new ArrayList<>();
            // Taken after the checkboxes were preset but before any user change, so it holds the
            // states as they were when the dialog opened.
            savedStates.addAll(checkStates);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clear followed by addAll restores the contents in place, so checkStates
                    // still refers to the same list object.
                    checkStates.clear();
                    checkStates.addAll(savedStates);
                    settingsDialog.dismiss();
                }
            });
        }

        // The base result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 153 is handled. When the first permission is granted, the permission
     * preference is set to 1 and the summary is shared immediately.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 153) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                prefs.putInt2(this, "permission", 1);
                shareLayoutAsImage(shareLayout);

            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                shouldShowRequestPermissionRationale(permissions[0]);
            }
        }

    }

    // Every denomination starts checked except the second one
    public void initCheckStates() {
        // A new list replaces any earlier one, so calling this again discards choices made in the
        // dialog. Its thirteen entries, indices 0 to 12, match the thirteen checkboxes and inputs,
        // and index 1 is the 1000 note.
        checkStates = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            boolean isCheckedInitially = true;
            if (i == 1) {
                isCheckedInitially = false;
            }
            checkStates.add(isCheckedInitially);
        }
    }

    /**
     * Entry point for the share menu item; it shares the current summary layout.
     */
    public void shareImage() {
        shareLayoutAsImage(shareLayout);
    }


    /**
     * Draws the given layout into a bitmap, writes it as a JPEG and opens a share chooser. The
     * work is posted with a 10 ms delay, so it runs in a later main-thread message and reads the
     * layout's size at that point.
     */
    public void shareLayoutAsImage(LinearLayout layout) {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ARGB_8888 uses four bytes per pixel; for example, a 1080 × 1500 layout needs
                // 6,480,000 bytes in memory.
                Bitmap bitmap = Bitmap.createBitmap(
                        layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Paints the layout and its children onto the canvas, so the image holds the
                // labels and totals as they are at this moment.
                layout.draw(canvas);
                // The app-specific external files directory needs no storage permission from API
                // 19 on and is removed when the app is uninstalled.
                File path =
                        new File(getExternalFilesDir(null).toString() + "/Velora/Dictionary");
                // If the folders cannot be created, opening the stream below throws and the catch
                // block ends the share.
                path.mkdirs();
                // The file name is fixed, so each share replaces the previous image instead of
                // adding a new file.
                File imageFile = new File(path, "Image-cash" + ".jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                Uri sharedImageUri = null;

                try {
                    // JPEG at quality 90 drops the alpha channel. The finally block closes the
                    // stream even if compress or flush throws.
                    FileOutputStream fOut = new FileOutputStream(imageFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }
                    if (imageFile.exists()) {
                        // The authority passed is the package name, so a FileProvider with exactly
                        // that authority must be declared; otherwise getUriForFile throws and the
                        // catch block ends the share.
                        sharedImageUri = FileProvider.getUriForFile(Main_cash.this, getPackageName(), imageFile);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, sharedImageUri);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "வெலோரா ஆங்கிலம் - தமிழ் அகராதி");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "வங்கி போன்ற பண பரிவர்த்தனை செய்யும் இடங்களில் ரொக்கங்களின் எண்ணிக்கையை எளிதாக கணக்கிடவும் மற்றும் தமிழ் அகராதி பற்றிய தகவல்களை இலவசமாக பெற கீழ்க்கண்ட லிங்கை கிளிக் செய்யுங்கள்\n" + "https://velora.example/dictionary");
                        // The chooser lets the user pick the receiving app each time instead of
                        // using a default.
                        startActivity(Intent.createChooser(shareIntent, "Share"));
                    }

                } catch (Exception e) {
                    // Failures are only printed; the user sees no message and no chooser.
                    System.out.println("##===####Exception " + e.toString());
                    e.printStackTrace();
                }
            }
        }, 10);
    }


    /**
     * Redraws the summary after a note change: the grand value over all thirteen totals, the same
     * value in words from NumberWords with ONLY appended, and the count of the nine note kinds.
     * For example, 2 notes of 2000 plus 3 coins of 10 give 4,030 in totalText, and noteTotalText
     * shows 2.
     */
    public void updateTotals() {
        totalText.setText(NumberFormat.getInstance(Locale.US)
                .format(twoThousandTotal + oneThousandTotal
                        + fiveHundredTotal + twoHundredTotal
                        + oneHundredTotal + fiftyTotal + twentyTotal
                        + tenTotal + fiveTotal + coinTenTotal + coinFiveTotal + coinTwoTotal + coinOneTotal));
        // The sum is computed again here instead of being reused. Both expressions list the same
        // thirteen fields and must be kept in step.
        String totalvalue = NumberWords.toWords(twoThousandTotal + oneThousandTotal
                + fiveHundredTotal + twoHundredTotal
                + oneHundredTotal + fiftyTotal + twentyTotal
                + tenTotal + fiveTotal + coinTenTotal + coinFiveTotal + coinTwoTotal + coinOneTotal);
        totalWordsText.setText(totalvalue + " ONLY");
        // Coins are left out of this count; updateCoinTotals writes their count to coinTotalText
        // instead.
        noteTotalText.setText(NumberFormat.getInstance(Locale.US)
                .format(twoThousandCount + oneThousandCount + fiveHundredCount
                        + twoHundredCount + oneHundredCount + fiftyCount
                        + twentyCount + tenCount + fiveCount));
    }

    /**
     * Gives the same grand total and words as updateTotals, but its last step writes the coin
     * count instead of the note count. For example, 15 coins of 10 and 4 coins of 1 show 19 in
     * coinTotalText.
     */
    public void updateCoinTotals() {
        totalText.setText(NumberFormat.getInstance(Locale.US)
                .format(twoThousandTotal + oneThousandTotal
                        + fiveHundredTotal + twoHundredTotal
                        + oneHundredTotal + fiftyTotal + twentyTotal
                        + tenTotal + fiveTotal + coinTenTotal + coinFiveTotal + coinTwoTotal + coinOneTotal));
        String totalvalue = NumberWords.toWords(twoThousandTotal + oneThousandTotal
                + fiveHundredTotal + twoHundredTotal
                + oneHundredTotal + fiftyTotal + twentyTotal
                + tenTotal + fiveTotal + coinTenTotal + coinFiveTotal + coinTwoTotal + coinOneTotal);
        totalWordsText.setText(totalvalue + " ONLY");
        coinTotalText.setText(NumberFormat.getInstance(Locale.US)
                .format(coinTenCount + coinFiveCount
                        + coinTwoCount + coinOneCount));
    }

}
