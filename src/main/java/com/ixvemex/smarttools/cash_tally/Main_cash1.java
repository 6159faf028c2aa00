/*
 * Runs a cash-tally screen where the user types a count for each of nine note and four coin
 * denominations and sees each denomination's amount, a grand total, that total in words, and
 * separate note and coin piece counts. On start it opens the private SQLite table cash_tally,
 * loads the row whose id is stored under the preference key cash_id, and fills the thirteen
 * fields, computing the amounts directly. Each field then gets a text watcher that recomputes its
 * amount on every edit and calls updateTotals for notes or updateTotalsWithCoins for coins. All
 * figures live in shared long fields that both the watchers and these two methods read. The save
 * button passes the raw field text to add_Activity and sets the static closeOnResume flag, so this
 * screen finishes when it comes back to the front. The share menu item draws shareLayout into a
 * JPEG and offers it through a share chooser.
 */
package com.ixvemex.smarttools.cash_tally;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.Locale;

import words.NumberWords;

/**
 * Holds every count and amount as instance state, so any watcher can recompute the grand total
 * from the current values of all thirteen denominations.
 */
public class Main_cash1  extends AppCompatActivity {

	/**
	 * Thirteen count inputs: nine for the notes 2000, 1000, 500, 200, 100, 50, 20, 10 and 5, then
	 * four for the coins 10, 5, 2 and 1. Each one is registered with the custom keypad and has its
	 * own text watcher.
	 */
	EditText twoThousandInput, oneThousandInput, fiveHundredInput, twoHundredInput, oneHundredInput, fiftyInput, twentyInput, tenInput, fiveInput,coinTenInput,coinFiveInput,coinTwoInput,coinOneInput;
	/**
	 * Per-denomination amount views, plus the grand total, the total in words and the total number
	 * of notes.
	 */
	TextView 	twoThousandTotal,oneThousandTotal,fiveHundredTotal,twoHundredTotal, oneHundredTotal, fiftyTotal, twentyTotal, tenTotal, fiveTotal, calculatedTotalView,amountInWordsView,noteTotalView;
    TextView  coinTenTotal,coinFiveTotal,coinTwoTotal, coinOneTotal,coinTotalView;
	/**
	 * Each amount is the count times its face value. They are long so that a sum of all thirteen
	 * terms is computed in 64-bit arithmetic.
	 */
	long twoThousandAmount,oneThousandAmount,fiveHundredAmount,twoHundredAmount, oneHundredAmount, fiftyAmount, twentyAmount, tenAmount, fiveAmount,spareTotalOne,spareTotalTwo,spareTotalThree,coinTenAmount,coinFiveAmount,coinTwoAmount,coinOneAmount;
	/**
	 * Counts come from Integer.parseInt or Integer.valueOf on the field text. Text outside the int
	 * range throws, so a stored count never exceeds the int range even though the field is a long.
	 */
	long twoThousandCount,oneThousandCount, fiveHundredCount, twoHundredCount, oneHundredCount, fiftyCount, twentyCount, tenCount, fiveCount,spareTotalFour,spareTotalFive,spareTotalSix, spareTotalSeven,coinTenCount,coinFiveCount, coinTwoCount,coinOneCount;
	LinearLayout shareLayout,oneThousandRow;
	
	/**
	 * Static, so it outlives this instance and is shared by every instance. The save button sets
	 * it to 1 and onResume resets it to 0 and finishes the activity.
	 */
	public static int closeOnResume=0;
	/**
	 * Numeric keypad bound to the thirteen inputs. The back key hides it before it is allowed to
	 * close the screen.
	 */
	CustomKeyboard numberKeyboard;
	PrefsHelper prefs;
	String savedTitle,savedDate;
    Button clearButton;

	/**
	 * Opened in onCreate and used there only, to read back one saved tally.
	 */
	SQLiteDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The builder has no detect calls, so the installed VM policy checks nothing and replaces
		// any VM policy set earlier in the process.
		final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		// Set before setContentView so the layout is inflated into a window that already hides the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.smart_activity_cash);

		// CREATE TABLE IF NOT EXISTS keeps repeated launches from failing. Every count column is
		// VARCHAR, so counts are stored as text and read back with getString.
		database=this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);
		// Columns n_tt through n_five hold the nine note counts and c_t through c_one hold the
		// four coin counts, in the same order as the inputs. The load block below reads them by
		// these names.
		database.execSQL("CREATE TABLE IF NOT EXISTS cash_tally (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,date VARCHAR,time VARCHAR,n_tt VARCHAR,n_ot VARCHAR,n_fh VARCHAR,n_th VARCHAR,n_oh VARCHAR,n_f VARCHAR,n_t VARCHAR,n_ten VARCHAR, n_five VARCHAR,c_t VARCHAR,c_f VARCHAR,c_two VARCHAR,c_one VARCHAR);");

		prefs = new PrefsHelper();

		AppBarLayout appbarlayout = findViewById(R.id.app_bar_lay);
        KeyboardView keyboardView=(KeyboardView)findViewById(R.id.keyboard);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is an escaped Unicode literal shown as-is.
		getSupportActionBar().setTitle("\u0bb0\u0bca\u0b95\u0bcd\u0b95 \u0b8e\u0ba3\u0bcd\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bc8");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Each registerEditText call ties one input to the keypad layout R.xml.number_pad. A field
		// not registered here would fall back to whatever input the system gives it.
		numberKeyboard = new CustomKeyboard(Main_cash1.this, R.id.keyboard, R.xml.number_pad);
		numberKeyboard.registerEditText(R.id.twothousandet);
		numberKeyboard.registerEditText(R.id.onethousandet);
		numberKeyboard.registerEditText(R.id.fivehundereddet);
		numberKeyboard.registerEditText(R.id.twohundereddet);
		numberKeyboard.registerEditText(R.id.onehundereddet);
		numberKeyboard.registerEditText(R.id.fiftyet);
		numberKeyboard.registerEditText(R.id.twentyet);
		numberKeyboard.registerEditText(R.id.tenet);
		numberKeyboard.registerEditText(R.id.fiveet);
		numberKeyboard.registerEditText(R.id.ctenet);
		numberKeyboard.registerEditText(R.id.cfiveet);
        numberKeyboard.registerEditText(R.id.ctwoet);
        numberKeyboard.registerEditText(R.id.coneet);
        
		
		// Amount views are bound before the saved row is loaded, because the load block writes
		// formatted amounts into them.
		twoThousandTotal = (TextView) findViewById(R.id.twothousandtxt);
		oneThousandTotal = (TextView) findViewById(R.id.onethousandtxt);
		fiveHundredTotal = (TextView) findViewById(R.id.fivehundereddtxt);
		twoHundredTotal = (TextView) findViewById(R.id.twohunderedtxt);
		oneHundredTotal = (TextView) findViewById(R.id.onehunderedtxt);
		fiftyTotal = (TextView) findViewById(R.id.fiftytxt);
		twentyTotal = (TextView) findViewById(R.id.twentytxt);
		tenTotal = (TextView) findViewById(R.id.tentxt);
		fiveTotal = (TextView) findViewById(R.id.fivetxt);
		calculatedTotalView = (TextView) findViewById(R.id.caltotaltxt);
		noteTotalView = (TextView) findViewById(R.id.notetotaltxt);
		coinTenTotal = (TextView) findViewById(R.id.ctentxt);
		coinFiveTotal = (TextView) findViewById(R.id.cfivetxt);
		coinTwoTotal = (TextView) findViewById(R.id.ctwotxt);
		coinOneTotal = (TextView) findViewById(R.id.conetxt);
		coinTotalView = (TextView) findViewById(R.id.cointotaltxt);
		amountInWordsView = (TextView) findViewById(R.id.caltotaltxt1);
		// shareLayout is the view group that shareLayoutAsImage draws into the shared image.
		shareLayout = (LinearLayout)findViewById(R.id.share_lay);
		LinearLayout onlyRow = (LinearLayout) findViewById(R.id.only);
        oneThousandRow = (LinearLayout) findViewById(R.id.toly);
		LinearLayout thlyRow = (LinearLayout) findViewById(R.id.thly);
		LinearLayout folyRow = (LinearLayout) findViewById(R.id.foly);
		LinearLayout filyRow = (LinearLayout) findViewById(R.id.fily);
		LinearLayout silyRow = (LinearLayout) findViewById(R.id.sily);
		LinearLayout selyRow = (LinearLayout) findViewById(R.id.sely);
		LinearLayout eilyRow = (LinearLayout) findViewById(R.id.eily);
		LinearLayout nilyRow = (LinearLayout) findViewById(R.id.nily);
		LinearLayout tenlyRow = (LinearLayout) findViewById(R.id.tenly);
		LinearLayout elvelyRow = (LinearLayout) findViewById(R.id.Elvely);
		LinearLayout twellyRow = (LinearLayout) findViewById(R.id.twelly);
		LinearLayout thrilyRow = (LinearLayout) findViewById(R.id.thrily);

		twoThousandInput = (EditText) findViewById(R.id.twothousandet);
		oneThousandInput = (EditText) findViewById(R.id.onethousandet);
		fiveHundredInput = (EditText) findViewById(R.id.fivehundereddet);
		twoHundredInput = (EditText) findViewById(R.id.twohundereddet);
		oneHundredInput = (EditText) findViewById(R.id.onehundereddet);
		fiftyInput = (EditText) findViewById(R.id.fiftyet);
		twentyInput = (EditText) findViewById(R.id.twentyet);
		tenInput = (EditText) findViewById(R.id.tenet);
		fiveInput = (EditText) findViewById(R.id.fiveet);
        coinTenInput = (EditText) findViewById(R.id.ctenet);
        coinFiveInput = (EditText) findViewById(R.id.cfiveet);
        coinTwoInput = (EditText) findViewById(R.id.ctwoet);
        coinOneInput = (EditText) findViewById(R.id.coneet);




        // The view with id btnsave acts as the clear button; its listener below empties every
        // input and total.
        clearButton = (Button) findViewById(R.id.btnsave);



		// Forces the 1000-note row to be shown, whatever visibility the layout file gives it.
		oneThousandRow.setVisibility(View.VISIBLE);


		// The id is bound as a ? parameter. If no row matches the stored cash_id, the count is 0
		// and every field stays empty.
		Cursor cursor=database.rawQuery("Select * from cash_tally where id = ?",
				new String[]{String.valueOf(prefs.getString2(Main_cash1.this,"cash_id" ))});
		// The text watchers are attached only after this block, so the setText calls here do not
		// trigger them. That is why each amount is computed here by hand.
		if (cursor.getCount() != 0 ) {
			cursor.moveToFirst();
			// Appending "" turns the column value into a String for setText.
			twoThousandInput.setText(cursor.getString(cursor.getColumnIndex("n_tt"))+"");
			oneThousandInput.setText(cursor.getString(cursor.getColumnIndex("n_ot"))+"");
			fiveHundredInput.setText(cursor.getString(cursor.getColumnIndex("n_fh"))+"");
			twoHundredInput.setText(cursor.getString(cursor.getColumnIndex("n_th"))+"");
			oneHundredInput.setText(cursor.getString(cursor.getColumnIndex("n_oh"))+"");
			fiftyInput.setText(cursor.getString(cursor.getColumnIndex("n_f"))+"");
			twentyInput.setText(cursor.getString(cursor.getColumnIndex("n_t"))+"");
			tenInput.setText(cursor.getString(cursor.getColumnIndex("n_ten"))+"");
			fiveInput.setText(cursor.getString(cursor.getColumnIndex("n_five"))+"");
			coinTenInput.setText(cursor.getString(cursor.getColumnIndex("c_t"))+"");
			coinFiveInput.setText(cursor.getString(cursor.getColumnIndex("c_f"))+"");
			coinTwoInput.setText(cursor.getString(cursor.getColumnIndex("c_two"))+"");
			coinOneInput.setText(cursor.getString(cursor.getColumnIndex("c_one"))+"");

			// Each block runs only for non-empty text: it parses the count, multiplies it by the
			// face value and formats it with US grouping. For example, "3" in the 2000 field gives
			// 6000, shown as "6,000".
			if (twoThousandInput.getText().toString().length() > 0) {

				twoThousandCount = Integer.valueOf(twoThousandInput.getText()
						.toString());
				twoThousandAmount = twoThousandCount * 2000;
				twoThousandTotal.setText(NumberFormat.getInstance(Locale.US)
						.format(twoThousandAmount));
			}
			if (oneThousandInput.getText().toString().length() > 0) {

				oneThousandCount = Integer.parseInt(oneThousandInput.getText()
						.toString());
				oneThousandAmount = oneThousandCount * 1000;
				oneThousandTotal.setText(NumberFormat.getInstance(Locale.US)
						.format(oneThousandAmount));
			}
			if (fiveHundredInput.getText().toString().length() > 0) {

				fiveHundredCount = Integer.parseInt(fiveHundredInput.getText()
						.toString());
				fiveHundredAmount = fiveHundredCount * 500;
				fiveHundredTotal.setText(NumberFormat.getInstance(Locale.US)
						.format(fiveHundredAmount));
			}
			if (twoHundredInput.getText().toString().length() > 0) {

				twoHundredCount = Integer.parseInt(twoHundredInput.getText()
						.toString());
				twoHundredAmount = twoHundredCount * 200;
				twoHundredTotal.setText(NumberFormat.getInstance(Locale.US)
						.format(twoHundredAmount));
			}
			if (oneHundredInput.getText().toString().length() > 0) {

				oneHundredCount = Integer.parseInt(oneHundredInput.getText()
						.toString());
				oneHundredAmount = oneHundredCount * 100;
				oneHundredTotal.setText(NumberFormat.getInstance(Locale.US)
						.format(oneHundredAmount));
			}
			if (fiftyInput.getText().toString().length() > 0) {

				fiftyCount = Integer.parseInt(fiftyInput.getText().toString());
				fiftyAmount = fiftyCount * 50;
				fiftyTotal.setText(NumberFormat.getInstance(Locale.US).format(
						fiftyAmount));
			}
			if (twentyInput.getText().toString().length() > 0) {

				twentyCount = Integer.parseInt(twentyInput.getText().toString());
				twentyAmount = twentyCount * 20;
				twentyTotal.setText(NumberFormat.getInstance(Locale.US).format(
						twentyAmount));
			}
			if (tenInput.getText().toString().length() > 0) {

				tenCount = Integer.parseInt(tenInput.getText().toString());
				tenAmount = tenCount * 10;
				tenTotal.setText(NumberFormat.getInstance(Locale.US).format(
						tenAmount));
			}
			if (fiveInput.getText().toString().length() > 0) {

				fiveCount = Integer.parseInt(fiveInput.getText().toString());
				fiveAmount = fiveCount * 5;
				fiveTotal.setText(NumberFormat.getInstance(Locale.US).format(
						fiveAmount));
			}
			if (coinTenInput.getText().toString().length() > 0) {

                coinTenCount = Integer.parseInt(coinTenInput.getText().toString());
                coinTenAmount = coinTenCount * 10;
                coinTenTotal.setText(NumberFormat.getInstance(Locale.US).format(
                        coinTenAmount));
            }
			if (coinFiveInput.getText().toString().length() > 0) {

                coinFiveCount = Integer.parseInt(coinFiveInput.getText().toString());
                coinFiveAmount = coinFiveCount * 5;
                coinFiveTotal.setText(NumberFormat.getInstance(Locale.US).format(
                        coinFiveAmount));
            }
			if (coinTwoInput.getText().toString().length() > 0) {

                coinTwoCount = Integer.parseInt(coinTwoInput.getText().toString());
                coinTwoAmount = coinTwoCount * 2;
                coinTwoTotal.setText(NumberFormat.getInstance(Locale.US).format(
                        coinTwoAmount));
            }
			if (coinOneInput.getText().toString().length() > 0) {

                coinOneCount = Integer.parseInt(coinOneInput.getText().toString());
                // A one-unit coin's amount equals its count.
                coinOneAmount = coinOneCount * 1;
                coinOneTotal.setText(NumberFormat.getInstance(Locale.US).format(
                        coinOneAmount));
            }

			// Both calls are needed. updateTotals fills the note count view and
			// updateTotalsWithCoins fills the coin count view, while each writes the same grand
			// total and words.
			updateTotals();
            updateTotalsWithCoins();
		}
		// Closed whether or not a row was found.
		cursor.close();


		if (calculatedTotalView.getText().toString().equals(" ") &&
				!calculatedTotalView.getText().toString().equals(0)) {
			System.out.println("s9==== :"+false);

		} else {
			System.out.println("s9==== :"+true);
		}


		// This watcher shows the pattern the other twelve follow. onTextChanged fires on every
		// edit, including setText from the clear button. Empty text zeroes this denomination and
		// refreshes the totals. Text that does not parse as an int raises a toast and leaves the
		// previous count and amount in place.
		twoThousandInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String twoThousandFieldCount = s.toString();
				// Non-empty branch: for example, "4" gives a count of 4 and an amount of 8000,
				// shown as "8,000", before the totals are recomputed.
				if (twoThousandFieldCount.length() != 0) {
					try {

						twoThousandCount = Integer.valueOf(twoThousandFieldCount);
						twoThousandAmount = twoThousandCount * 2000;

						// Writes the new amount to standard output only; the screen is not
						// affected.
						System.out.println("dzbvhk"+twoThousandAmount);
						twoThousandTotal.setText(NumberFormat.getInstance(
								Locale.US).format(twoThousandAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					// Integer.toString(0) gives "0", the same text the other watchers produce with
					// NumberFormat.
					twoThousandTotal.setText(Integer.toString(0));
					try {
						// Both fields are reset so updateTotals sums this denomination as zero in
						// the grand total and the note count.
						twoThousandAmount = 0;
						twoThousandCount = 0;
						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		oneThousandInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String oneThousandFieldCount = s.toString();
				// Same flow for 1000 notes: for example, "2" gives 2000, shown as "2,000".
				if (oneThousandFieldCount.length() != 0) {
					try {

						oneThousandCount = Integer
								.parseInt(oneThousandFieldCount);
						oneThousandAmount = oneThousandCount * 1000;
						oneThousandTotal.setText(NumberFormat.getInstance(
								Locale.US).format(oneThousandAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					oneThousandTotal.setText(Integer.toString(0));
					try {
						oneThousandAmount = 0;
						oneThousandCount = 0;
						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		fiveHundredInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String fiveFieldCount = s.toString();
				// Same flow for 500 notes. A digit string that is too long for an int fails to
				// parse and only shows the toast.
				if (fiveFieldCount.length() != 0) {
					try {
						fiveHundredCount = Integer.parseInt(fiveFieldCount);
						fiveHundredAmount = fiveHundredCount * 500;
						fiveHundredTotal.setText(NumberFormat.getInstance(
								Locale.US).format(fiveHundredAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					fiveHundredTotal.setText(NumberFormat.getInstance(
							Locale.US).format(0));
					try {
						fiveHundredAmount = 0;
						fiveHundredCount = 0;
						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		twoHundredInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String twoHundredFieldCount = s.toString();

				// Same flow for 200 notes: for example, "7" gives 1400, shown as "1,400".
				if (twoHundredFieldCount.length() != 0) {
					try {
						twoHundredCount = Integer.parseInt(twoHundredFieldCount);
						twoHundredAmount = twoHundredCount * 200;
						twoHundredTotal.setText(NumberFormat.getInstance(
								Locale.US).format(twoHundredAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					twoHundredTotal.setText(NumberFormat.getInstance(
							Locale.US).format(0));
					try {
						twoHundredAmount = 0;
						twoHundredCount = 0;
						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		oneHundredInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String oneHundredFieldCount = s.toString();

				// Same flow for 100 notes. The empty branch also writes the thirteen-term sum
				// straight into the grand total after updateTotals.
				if (oneHundredFieldCount.length() != 0) {
					try {
						oneHundredCount = Integer.parseInt(oneHundredFieldCount);
						oneHundredAmount = oneHundredCount * 100;
						oneHundredTotal.setText(NumberFormat.getInstance(
								Locale.US).format(oneHundredAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					oneHundredTotal.setText(NumberFormat.getInstance(
							Locale.US).format(0));
					try {
						oneHundredAmount = 0;

						oneHundredCount = 0;
						updateTotals();
						calculatedTotalView.setText(NumberFormat
								.getInstance(Locale.US).format(
										twoThousandAmount + oneThousandAmount
												+ fiveHundredAmount
												+ twoHundredAmount + oneHundredAmount
												+ fiftyAmount + twentyAmount
												+ tenAmount + fiveAmount+coinTenAmount+coinFiveAmount+coinTwoAmount+coinOneAmount));

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		fiftyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String fiftyFieldCount = s.toString();
				// Same flow for 50 notes: for example, "9" gives 450.
				if (fiftyFieldCount.length() != 0) {
					try {
						fiftyCount = Integer.parseInt(fiftyFieldCount);
						fiftyAmount = fiftyCount * 50;
						fiftyTotal.setText(NumberFormat.getInstance(Locale.US)
								.format(fiftyAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					fiftyTotal.setText(NumberFormat.getInstance(Locale.US)
							.format(0));
					try {

						fiftyAmount = 0;

						fiftyCount = 0;

						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		twentyInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String twentyFieldCount = s.toString();
				// Same flow for 20 notes: for example, "15" gives 300.
				if (twentyFieldCount.length() != 0) {
					try {

						twentyCount = Integer.parseInt(twentyFieldCount);
						twentyAmount = twentyCount * 20;
						twentyTotal.setText(NumberFormat.getInstance(Locale.US)
								.format(twentyAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					twentyTotal.setText(NumberFormat.getInstance(Locale.US)
							.format(0));

					try {

						twentyAmount = 0;

						twentyCount = 0;

						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		tenInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String tenFieldCount = s.toString();
				// Same flow for 10 notes. These count toward the note total, unlike the 10 coins,
				// which use updateTotalsWithCoins.
				if (tenFieldCount.length() != 0) {
					try {

						tenCount = Integer.parseInt(tenFieldCount);
						tenAmount = tenCount * 10;
						tenTotal.setText(NumberFormat.getInstance(Locale.US)
								.format(tenAmount));

						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					tenTotal.setText(NumberFormat.getInstance(Locale.US)
							.format(0));
					try {

						tenAmount = 0;

						tenCount = 0;

						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}

				}
			}
		});
		fiveInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				String fiveFieldCount = s.toString();
				// Same flow for 5 notes: for example, "12" gives 60.
				if (fiveFieldCount.length() != 0) {
					try {

						fiveCount = Integer.parseInt(fiveFieldCount);
						fiveAmount = fiveCount * 5;
						fiveTotal.setText(NumberFormat.getInstance(Locale.US)
								.format(fiveAmount));
						updateTotals();
					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				} else {

					fiveTotal.setText(NumberFormat.getInstance(Locale.US)
							.format(0));
					try {

						fiveAmount = 0;

						fiveCount = 0;

						updateTotals();

					} catch (Exception e) {
						Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
					}
				}
			}
		});


        // The coin watchers follow the same pattern but call updateTotalsWithCoins. The grand
        // total and words still include every note amount; only the coin count view is refreshed,
        // and the note count view is left unchanged.
        coinTenInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                String CoinTenFieldCount = s.toString();
                if (CoinTenFieldCount.length() != 0) {
                    try {

                        coinTenCount = Integer.parseInt(CoinTenFieldCount);
                        // For example, "6" ten-unit coins give 60, and the coin count rises by 6.
                        coinTenAmount = coinTenCount * 10;
                        coinTenTotal.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinTenAmount));

                        updateTotalsWithCoins();

                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                } else {

                    coinTenTotal.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {

                        coinTenAmount = 0;

                        coinTenCount = 0;

                        updateTotalsWithCoins();

                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        coinFiveInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                String CoinFiveFieldCount = s.toString();
                // Same flow for 5-unit coins: for example, "8" gives 40.
                if (CoinFiveFieldCount.length() != 0) {
                    try {

                        coinFiveCount = Integer.parseInt(CoinFiveFieldCount);
                        coinFiveAmount = coinFiveCount * 5;
                        coinFiveTotal.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinFiveAmount));
                        updateTotalsWithCoins();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                } else {

                    coinFiveTotal.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {

                        coinFiveAmount = 0;

                        coinFiveCount = 0;

                        updateTotalsWithCoins();

                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        coinTwoInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                String CoinTwoFieldCount = s.toString();
                // Same flow for 2-unit coins: for example, "11" gives 22.
                if (CoinTwoFieldCount.length() != 0) {
                    try {

                        coinTwoCount = Integer.parseInt(CoinTwoFieldCount);
                        coinTwoAmount = coinTwoCount * 2;
                        coinTwoTotal.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinTwoAmount));
                        updateTotalsWithCoins();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                } else {

                    coinTwoTotal.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {

                        coinTwoAmount = 0;

                        coinTwoCount = 0;

                        updateTotalsWithCoins();

                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        coinOneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                String CoinOneFieldCount = s.toString();
                // Same flow for 1-unit coins, where the amount equals the count: for example, "25"
                // gives 25.
                if (CoinOneFieldCount.length() != 0) {
                    try {

                        coinOneCount = Integer.parseInt(CoinOneFieldCount);
                        coinOneAmount = coinOneCount * 1;
                        coinOneTotal.setText(NumberFormat.getInstance(Locale.US)
                                .format(coinOneAmount));
                        updateTotalsWithCoins();
                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                } else {

                    coinOneTotal.setText(NumberFormat.getInstance(Locale.US)
                            .format(0));
                    try {

                        coinOneAmount = 0;

                        coinOneCount = 0;

                        updateTotalsWithCoins();

                    } catch (Exception e) {
                        Toast.makeText(Main_cash1.this,
								"Fields is empty Or Invalid Number",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


		// The total views are blanked first, then the inputs are cleared. For each input that held
		// text, clearing it fires its watcher's empty branch, which writes "0" into the matching
		// amount view and recomputes the grand total and one piece count.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				twoThousandTotal.setText("");
				oneThousandTotal.setText("");
				fiveHundredTotal.setText("");
				twoHundredTotal.setText("");
				oneHundredTotal.setText("");
				fiftyTotal.setText("");
				twentyTotal.setText("");
				tenTotal.setText("");
				fiveTotal.setText("");
				calculatedTotalView.setText("");
				noteTotalView.setText("");
				coinTenTotal.setText("");
				coinFiveTotal.setText("");
				coinTwoTotal.setText("");
				coinOneTotal.setText("");
				coinTotalView.setText("");

				// Clearing these inputs also resets the coin amounts and counts, through the coin
				// watchers' empty branch. Those coin fields are not zeroed in the assignments
				// below.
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

				// Note amounts, note counts and the spare totals are zeroed directly, so the state
				// is zero even for fields that were already empty and fired no recompute.
				twoThousandAmount = 0;
				oneThousandAmount = 0;
				fiveHundredAmount = 0;
				twoHundredAmount = 0;
				oneHundredAmount = 0;
				fiftyAmount = 0;
				twentyAmount = 0;
				tenAmount = 0;
				fiveAmount = 0;
				spareTotalOne = 0;
				spareTotalTwo = 0;
				spareTotalThree = 0;

				twoThousandCount = 0;
				oneThousandCount = 0;
				fiveHundredCount = 0;
				twoHundredCount = 0;
				oneHundredCount = 0;
				fiftyCount = 0;
				twentyCount = 0;
				tenCount = 0;
				fiveCount = 0;
				spareTotalFour = 0;
				spareTotalFive = 0;
				spareTotalSix = 0;
				spareTotalSeven = 0;

				// Clears the stored title and date.
				savedTitle = null;
				savedDate = null;


				// A visibility of 0 is View.VISIBLE. Focus goes to the first visible input,
				// checked from the 2000 note down to the 1-unit coin, so at most one field takes
				// focus.
				if(twoThousandInput.getVisibility()==0){
					twoThousandInput.requestFocus();
				}else if(oneThousandInput.getVisibility()==0){

					oneThousandInput.requestFocus();

				}else if(fiveHundredInput.getVisibility()==0){

					fiveHundredInput.requestFocus();

				}

				else if(twoHundredInput.getVisibility()== View.VISIBLE){

					twoHundredInput.requestFocus();

				}

				else if(oneHundredInput.getVisibility()== View.VISIBLE){
					oneHundredInput.requestFocus();

				}


				else if(fiftyInput.getVisibility()== View.VISIBLE){
					fiftyInput.requestFocus();

				}

				else if(twentyInput.getVisibility()== View.VISIBLE){

					twentyInput.requestFocus();

				}

				else if(tenInput.getVisibility()== View.VISIBLE) {

					tenInput.requestFocus();

				}

				else if(fiveInput.getVisibility()== View.VISIBLE) {

					fiveInput.requestFocus();

				}

				else if(coinTenInput.getVisibility()==View.VISIBLE){
					coinTenInput.requestFocus();

				}

				else if(coinFiveInput.getVisibility()==View.VISIBLE){
					coinFiveInput.requestFocus();

				}

				else if(coinTwoInput.getVisibility()==View.VISIBLE){
					coinTwoInput.requestFocus();
				}

				else if(coinOneInput.getVisibility()==View.VISIBLE){
					coinOneInput.requestFocus();
				}



			}
		});


        Button saveButton;
        // The button's label is replaced with "Update" in code, whatever text the layout gives it.
        saveButton = (Button) findViewById(R.id.save_but);
		saveButton.setText("Update");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Proceeds if at least one of the thirteen inputs has non-blank text after
                // trimming. Otherwise it shows an escaped-literal toast and starts nothing.
                if (twoThousandInput.getText().toString().trim().length() > 0 || oneThousandInput.getText().toString().trim().length() > 0 || fiveHundredInput.getText().toString().trim().length() > 0 || twoHundredInput.getText().toString().trim().length() > 0 || oneHundredInput.getText().toString().trim().length() > 0 || fiftyInput.getText().toString().trim().length() > 0 || twentyInput.getText().toString().trim().length() > 0 || tenInput.getText().toString().trim().length() > 0 || fiveInput.getText().toString().trim().length() > 0 || coinTenInput.getText().toString().trim().length() > 0 || coinFiveInput.getText().toString().trim().length() > 0 || coinTwoInput.getText().toString().trim().length() > 0 || coinOneInput.getText().toString().trim().length() > 0 ) {

                    // Set before startActivity, so when the user returns here onResume sees the
                    // flag and finishes this screen.
                    closeOnResume=1;

                    // The extras ext1 to ext13 follow the input order: the nine notes from 2000
                    // down to 5, then the coins 10, 5, 2 and 1. Values are the raw field text, so
                    // a blank field is sent as an empty string, not as 0.
                    Intent intent = new Intent(Main_cash1.this, add_Activity.class);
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


                } else {
                    // The message is an escaped Unicode literal shown through AppUtils.
                    AppUtils.showToast(Main_cash1.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0b9f\u0baa\u0bcd\u0baa\u0b9f\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8");
                }
            }
        });
		
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated menu supplies the action_share item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.sahre_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both cases: the first press hides a visible keypad, and a
		// press with the keypad hidden finishes the screen. Other keys go to the default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if( numberKeyboard.isKeyboardVisible() ) {
					numberKeyboard.hideKeyboard();
				}
				else {
					finish();
				}
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		if(item.getItemId() == android.R.id.home){
			// The up arrow finishes this screen directly.
			finish();
		}
		
	 // Share draws the current tally layout to an image. Both branches still fall through to the
	 // superclass handler.
	 if(item.getItemId() == R.id.action_share) {
		 
		 
		 shareLayoutAsImage(shareLayout); 
	
		 
	}
	
		return super.onOptionsItemSelected(item);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
		// Handles only request code 153. Any other code is ignored.
		if(requestCode == 153)
		{
			// On a grant, it records permission=1 in preferences and retries the share straight
			// away. The length check keeps an empty result array, as on a cancelled request, from
			// being indexed.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
			{
				prefs.putInt2(Main_cash1.this,"permission",1);
				shareLayoutAsImage(shareLayout);	
			}
			
			else if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_DENIED){
				
		      // Called only on a denial; its boolean result is not used.
		      shouldShowRequestPermissionRationale(permissions[0]);
			}
		
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// This is true only after the save button started add_Activity. The flag is cleared before
		// finish so a new instance of this screen is not closed on its first resume.
		if(closeOnResume==1)
		{
			closeOnResume=0;
			finish();
		}
	
	}


	/**
	 * The drawing work is posted with a 10 ms delay onto the layout's UI-thread queue, so it runs
	 * after the current message has been handled.
	 */
	public void shareLayoutAsImage(final LinearLayout layout) {
		layout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The bitmap takes the layout's current width and height in pixels. ARGB_8888 uses
				// four bytes per pixel.
				Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// draw renders the layout and all its children onto the bitmap's canvas.
				layout.draw(canvas);

				// The folder sits under the app's external files directory, and mkdirs creates any
				// missing parent folders.
				File path = new File(getExternalFilesDir(null).toString() + "/SampleSoft/Tamil Calendar");
				path.mkdirs();


				// A fixed file name means every share replaces the previous image. Deleting it
				// first starts the write from an empty file.
				File file = new File(path, "Image-cash.jpg");
				if (file.exists()) {
					file.delete();
				}


				try {
					FileOutputStream out = new FileOutputStream(file);

					try {
						// Quality 90 on a 0 to 100 scale. The inner finally closes the stream even
						// when compress or flush throws.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
					} finally {
						out.close();
					}
					if(file.exists())
					{
						// FileProvider needs the authority given here, the package name, to match
						// a provider declared with that authority. Otherwise getUriForFile throws,
						// and the catch below swallows it.
						Uri imageUri = FileProvider.getUriForFile(Main_cash1.this, getPackageName(), file);
						Intent shareIntent = new Intent();
						// The read grant lets the receiving app open the content URI without
						// broader storage access.
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
						// The subject and body are escaped literals passed through unchanged.
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SampleSoft \u0b86\u0b99\u0bcd\u0b95\u0bbf\u0bb2\u0bae\u0bcd - \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf");
						shareIntent.putExtra(Intent.EXTRA_TEXT, "\u0bb5\u0b99\u0bcd\u0b95\u0bbf \u0baa\u0bcb\u0ba9\u0bcd\u0bb1 \u0baa\u0ba3 \u0baa\u0bb0\u0bbf\u0bb5\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0ba9\u0bc8 \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0bae\u0bcd \u0b87\u0b9f\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0bb2\u0bcd \u0bb0\u0bca\u0b95\u0bcd\u0b95\u0b99\u0bcd\u0b95\u0bb3\u0bbf\u0ba9\u0bcd \u0b8e\u0ba3\u0bcd\u0ba3\u0bbf\u0b95\u0bcd\u0b95\u0bc8\u0baf\u0bc8 \u0b8e\u0bb3\u0bbf\u0ba4\u0bbe\u0b95 \u0b95\u0ba3\u0b95\u0bcd\u0b95\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd \u0bae\u0bb1\u0bcd\u0bb1\u0bc1\u0bae\u0bcd \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b85\u0b95\u0bb0\u0bbe\u0ba4\u0bbf \u0baa\u0bb1\u0bcd\u0bb1\u0bbf\u0baf \u0ba4\u0b95\u0bb5\u0bb2\u0bcd\u0b95\u0bb3\u0bc8 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0baa\u0bc6\u0bb1 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd\nhttps://link.example/cash");
						// The chooser lets the user pick a target app every time instead of using
						// a default.
						startActivity(Intent.createChooser(shareIntent, "Share"));
					}

				} catch (Exception e) {
					// Any failure while writing or sharing is only printed, so the user sees
					// nothing happen.
					e.printStackTrace();
				}

			}
		},10);

	}

	/**
	 * Sums all thirteen amounts for the grand total and the words, but only the nine note counts
	 * for the note count. For example, 2 notes of 2000 and 3 ten-unit coins give 4000 + 30 = 4030,
	 * shown as "4,030", with a note count of 2. The words come from NumberWords.toWords with "
	 * ONLY" appended.
	 */
	public void updateTotals() {
		// one-time calculated total

		calculatedTotalView
				.setText(NumberFormat.getInstance(Locale.US).format(
						(twoThousandAmount + oneThousandAmount
								+ fiveHundredAmount + twoHundredAmount
								+ oneHundredAmount + fiftyAmount + twentyAmount
								+ tenAmount + fiveAmount+coinTenAmount+coinFiveAmount+coinTwoAmount+coinOneAmount)));

		amountInWordsView.setText(NumberWords.toWords(((twoThousandAmount + oneThousandAmount+fiveHundredAmount + twoHundredAmount
				+ oneHundredAmount + fiftyAmount + twentyAmount
				+ tenAmount + fiveAmount+coinTenAmount+coinFiveAmount+coinTwoAmount+coinOneAmount)))+" ONLY");
		noteTotalView.setText(NumberFormat.getInstance(Locale.US).format(
				(twoThousandCount + oneThousandCount
						+ fiveHundredCount + twoHundredCount
						+ oneHundredCount + fiftyCount + twentyCount
						+ tenCount + fiveCount)));
	}

    /**
     * Writes the same grand total and words as updateTotals, but sets the coin count from the four
     * coin counts. For example, 3 ten-unit coins and 4 one-unit coins give a coin count of 7 and
     * add 34 to the total.
     */
    public void updateTotalsWithCoins() {
        // one-time calculated total

        calculatedTotalView
                .setText(NumberFormat.getInstance(Locale.US).format(
                        (twoThousandAmount + oneThousandAmount
                                + fiveHundredAmount + twoHundredAmount
                                + oneHundredAmount + fiftyAmount + twentyAmount
                                + tenAmount + fiveAmount+coinTenAmount+coinFiveAmount+coinTwoAmount+coinOneAmount)));

        amountInWordsView.setText(NumberWords.toWords(((twoThousandAmount + oneThousandAmount+fiveHundredAmount + twoHundredAmount
                + oneHundredAmount + fiftyAmount + twentyAmount
                + tenAmount + fiveAmount+coinTenAmount+coinFiveAmount+coinTwoAmount+coinOneAmount)))+" ONLY");
        coinTotalView.setText(NumberFormat.getInstance(Locale.US).format(
                (coinTenCount + coinFiveCount
                        + coinTwoCount + coinOneCount)));
    }

}
