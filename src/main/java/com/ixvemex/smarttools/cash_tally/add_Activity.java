/*
 * Lets the user name and save one cash-count record in the cash_tally table of the private
 * database myDB. The thirteen counts arrive as string extras and are written unchanged; the screen
 * edits only the title. The stored preference cash_id chooses the mode: "no" inserts a new row
 * stamped with the current date and time, and any other value loads that row's title on open and
 * updates that row on save. The database handle opened in onCreate is shared by the click
 * listeners and closed in onDestroy.
 */
package com.ixvemex.smarttools.cash_tally;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.prefs.PreferenceHelper;

import com.ixvemex.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

public class add_Activity extends androidx.appcompat.app.AppCompatActivity {
  /*DEFINING OBJECTS*/
  LinearLayout dateTimeLayout;
  CheckBox reminderCheck;
  SQLiteDatabase database;
  PreferenceHelper prefs;
  Button deleteButton, saveButton, cancelButton;
  TextInputLayout titleLayout;
  EditText titleEdit;
  View dividerView;
  TextView titleView;
  /**
   * Counts received as extras ext1 to ext13 and bound straight to columns n_tt through c_one; they
   * stay null when no extras arrive and are then stored as NULL.
   */
  String ttNoteCount;
  String otNoteCount;
  String fhNoteCount;
  String thNoteCount;
  String ohNoteCount;
  String cfCoinCount;
  String fNoteCount;
  String tNoteCount;
  String tenNoteCount;
  String fiveNoteCount;
  String ctCoinCount;
  String ctwoCoinCount;
  String coneCoinCount;

  /**
   * Characters blocked while typing; the save handler strips these again with a wider pattern.
   */
  private String forbiddenChars = "~^|'";
  private InputFilter charFilter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Compares the whole inserted text, not each character: typing a single "~" is dropped,
      // while pasting "a~" passes because "a~" does not occur within forbiddenChars. Returning
      // null accepts the input unchanged.
      if (source != null && forbiddenChars.contains("" + source))
        return "";
      return null;
    }
  };

  @Override
  protected void onCreate(Bundle icicle) {
    /*SETTING UP WINDOW PROPERTIES*/
    super.onCreate(icicle);
    // Window features must be requested before setContentView, otherwise Android throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setFinishOnTouchOutside(false); // 'true' for dismiss the popup when touch outside
    setContentView(R.layout.smart_notes_lay);

    /*RECEIVING DATA FROM A PREVIOUS ACTIVITY IF EXISTS*/
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      ttNoteCount = extras.getString("ext1");
      otNoteCount = extras.getString("ext2");
      fhNoteCount = extras.getString("ext3");
      thNoteCount = extras.getString("ext4");
      ohNoteCount = extras.getString("ext5");
      fNoteCount = extras.getString("ext6");
      tNoteCount = extras.getString("ext7");
      tenNoteCount = extras.getString("ext8");
      fiveNoteCount = extras.getString("ext9");
      ctCoinCount = extras.getString("ext10");
      cfCoinCount = extras.getString("ext11");
      ctwoCoinCount = extras.getString("ext12");
      coneCoinCount = extras.getString("ext13");
    }
    /*INITIALIZE OBJECT*/
    prefs = new PreferenceHelper();
    // Opened once here; the save and delete listeners reuse this handle until onDestroy closes it.
    database = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);

    /*ASSOCIATE UI COMPONENT WITH VARIABLE*/
    titleEdit = findViewById(R.id.edit_notes);
    titleLayout = findViewById(R.id.edit_InputLayout);
    reminderCheck = findViewById(R.id.remaind);
    dateTimeLayout = findViewById(R.id.date_time);
    cancelButton = findViewById(R.id.cncl_but);
    deleteButton = findViewById(R.id.del_but);
    saveButton = findViewById(R.id.save_but);
    dividerView = findViewById(R.id.view1);
    titleView = findViewById(R.id.tit_txt);

    /*HIDE COMPONENT UI AS PER REQUIREMENT*/
    reminderCheck.setVisibility(View.GONE);
    dateTimeLayout.setVisibility(View.GONE);

    /*FOCUS THE TITLE FIELD AND SHOW THE SOFT KEYBOARD*/
    titleEdit.requestFocus();
    // setFilters replaces any filters declared in the layout with this one.
    titleEdit.setFilters(new InputFilter[] {charFilter});
    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      // Forces the system keyboard up so the focused title field can be typed at once.
      manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    LinearLayout textLayout = findViewById(R.id.txt_lay);
    titleView.setText("\u0ba4\u0b95\u0bb5\u0bb2\u0bc8 \u0b9a\u0bc7\u0bae\u0bbf\u0b95\u0bcd\u0b95");

    /*QUERY EXECUTED TO SHOW THE DATA IN A UI COMPONENT ON SCREEN OPEN*/
    Cursor cursor = database.rawQuery("Select * from cash_tally where id = ?", new String[] {String.valueOf(prefs.getString(this, "cash_id"))});
    if (cursor.getCount() != 0) {
      cursor.moveToFirst();
      titleEdit.setText(cursor.getString(cursor.getColumnIndex("title")));
    }
    cursor.close();

    /*DETECT TEXT CHANGE FROM UI COMPONENT*/
    titleEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the error set by the save handler once the field holds non-blank text.
        if (titleEdit.getText().toString().trim().length() != 0) {
          titleLayout.setErrorEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    /*DELETE THE CURRENT RECORD*/
    deleteButton.setVisibility(View.GONE);
    deleteButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        database.execSQL("delete from cash_tally  where id = ? ", new Object[] {String.valueOf(prefs.getString(add_Activity.this, "cash_id"))});
      }
    });

    /*EXECUTE QUERY TO SAVE THE DETAILS*/
    saveButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        String dd, mm;
        // "no" marks a new record to insert; any other value is the id of the row to update.
        if (prefs.getString(add_Activity.this, "cash_id").equals("no")) {
          final Calendar cal = Calendar.getInstance();
          // Calendar.MONTH counts from 0, so the +1 turns month index 2 into 3 before it is
          // padded. The stored date is day/month/year.
          mm = AppUtils.padTwoDigits(cal.get(Calendar.MONTH) + 1 + "");
          int yy = cal.get(Calendar.YEAR);
          dd = AppUtils.padTwoDigits(cal.get(Calendar.DAY_OF_MONTH) + "");
          String tdate = dd + "/" + mm + "/" + yy;
          String ttime = AppUtils.formatTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
          // Removes - + . ^ : , ' ~ | before validation, so a title made only of these, such as
          // "...", becomes empty and shows the error instead of saving.
          String title = titleEdit.getText().toString().replaceAll("[-+.^:,'~|]","");
          if (title.trim().length() != 0) {
            // Arguments bind by position and must follow the column list: title, date and time,
            // then the counts in order, with ext10 going to c_t and ext11 to c_f.
            database.execSQL("INSERT INTO cash_tally(title,date,time,n_tt,n_ot,n_fh,n_th,n_oh,n_f,n_t,n_ten,n_five,c_t,c_f,c_two,c_one) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                new Object[] {title, tdate, ttime, ttNoteCount, otNoteCount, fhNoteCount, thNoteCount,
                    ohNoteCount, fNoteCount, tNoteCount, tenNoteCount, fiveNoteCount, ctCoinCount,
                    cfCoinCount, ctwoCoinCount, coneCoinCount});
            AppUtils.showToast(add_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0b9a\u0bc7\u0bae\u0bbf\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");
            finish();
          } else {
            titleLayout.setErrorEnabled(true);
            titleLayout.setError("\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0ba4\u0b95\u0bb5\u0bb2\u0bc8 \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd");
          }
        } else {
          // The update path cleans the title the same way but leaves the stored date and time
          // unchanged.
          String title = titleEdit.getText().toString().replaceAll("[-+.^:,'~|]","");
          if (title.trim().length() != 0) {
            ContentValues data_update = new ContentValues();
            data_update.put("title", title);
            data_update.put("n_tt", ttNoteCount);
            data_update.put("n_ot", otNoteCount);
            data_update.put("n_fh", fhNoteCount);
            data_update.put("n_th", thNoteCount);
            data_update.put("n_oh", ohNoteCount);
            data_update.put("n_f", fNoteCount);
            data_update.put("n_t", tNoteCount);
            data_update.put("n_ten", tenNoteCount);
            data_update.put("n_five", fiveNoteCount);
            data_update.put("c_t", ctCoinCount);
            data_update.put("c_f", cfCoinCount);
            data_update.put("c_two", ctwoCoinCount);
            data_update.put("c_one", coneCoinCount);
            System.out.println("data_update == "+data_update);
            // Matches on the same cash_id used to load the title.
            database.update("cash_tally", data_update, "id=?", new String[] {String.valueOf(prefs.getString(add_Activity.this, "cash_id"))});
            AppUtils.showToast(add_Activity.this, "\u0ba4\u0b95\u0bb5\u0bb2\u0bcd \u0baa\u0bc1\u0ba4\u0bc1\u0baa\u0bcd\u0baa\u0bbf\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");

            Main_cash1 cashEditor = new Main_cash1();
            cashEditor.finish();
            finish();
          } else {
            titleLayout.setErrorEnabled(true);
            titleLayout.setError("\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0ba4\u0b95\u0bb5\u0bb2\u0bc8 \u0baa\u0ba4\u0bbf\u0bb5\u0bbf\u0b9f\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd");
          }
        }
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // Only when editing an existing record does cancelling set the closeOnResume flag on
        // Main_cash1 to 0; a new record simply finishes.
        if (!prefs.getString(add_Activity.this, "cash_id").equals("no")) {
          Main_cash1.closeOnResume = 0;
        }
        finish();
      }
    });
    deleteButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Guards against onCreate having stopped before the database was opened.
    if (database != null) {
      database.close();
    }
    super.onDestroy();
  }
}
