/*
 * Screen for creating or editing one shop list, with a title, a date and a time, stored in the
 * SQLite table shop_list. The stored preference "shop_type" picks the mode: "edit" loads and
 * updates the row whose id is kept under "shoplist_idd", and any other value inserts a new row. On
 * save, each item in List_Activity.cartItems is written to shop_itmes under that list's id. A
 * broadcast with action "finish" is then sent and the screen closes. The date and time pickers
 * write their choice into the year, month, day, hour and minute fields and into the two text views
 * that save reads.
 */
package com.ixvemex.shoplist;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import app.util.PrefsHelper;

import com.ixvemex.R;
import com.google.android.material.textfield.TextInputLayout;

import data.ShopDatabase;
import model.PractiseRecord;

import java.util.Calendar;
import java.util.List;

/**
 * Widgets and picker values are fields so the anonymous listeners below can read and change them
 * after onCreate returns.
 */
public class shop_list_add extends AppCompatActivity {
    EditText notesEdit;
    TextInputLayout inputLayout;
    CheckBox remindCheck;
    TextView dateText, timeText;
    LinearLayout dateTimeLayout;
    Button cancelButton, deleteButton, saveButton;
    /**
     * month is kept 1-based for display: Calendar.MONTH gives 2 for March, so 3 is stored, and 1
     * is taken off again before it is handed to DatePickerDialog.
     */
    int year, month, day;
    int hour, minute;

    private String forbiddenChars = "~^|'"; // forbidden special characters

    /**
     * Returning "" drops the inserted text and returning null keeps it. The test asks whether the
     * whole inserted text is a substring of forbiddenChars, so a typed "~" is dropped but a pasted
     * "a~" is not a substring and gets through.
     */
    private InputFilter charFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source != null && forbiddenChars.contains("" + source)) {
                return ""; // block the character
            }
            return null; // allow
        }
    };
    SQLiteDatabase database;
    PrefsHelper prefs;
    View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.notes_lay2);
        // One private connection is opened for the life of the activity and closed in onDestroy;
        // every query and save here uses it.
        database = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        prefs = new PrefsHelper();
        new ShopDatabase(this);
        notesEdit = findViewById(R.id.edit_notes);
        inputLayout = findViewById(R.id.edit_InputLayout);
        notesEdit.setFilters(new InputFilter[]{charFilter});
        remindCheck = findViewById(R.id.remaind);
        dateText = findViewById(R.id.date_txt);
        timeText = findViewById(R.id.time_txt);
        dateTimeLayout = findViewById(R.id.date_time);
        cancelButton = findViewById(R.id.cncl_but);
        deleteButton = findViewById(R.id.del_but);
        saveButton = findViewById(R.id.save_but);
        divider = findViewById(R.id.view1);
        final TextView textView = (TextView) findViewById(R.id.tit_text);
        textView.setText("உங்களது தலைப்பை பதிவிடுங்கள்");
        LinearLayout linearLayout = findViewById(R.id.txt_lay);
        CardView dateCard = findViewById(R.id.date_card);
        CardView timeCard = findViewById(R.id.time_card);
        // The reminder box, the delete button, the divider and (below) the date/time layout are
        // all hidden, so this screen only shows the title and the date and time texts.
        remindCheck.setVisibility(View.GONE);

        Calendar cal = Calendar.getInstance();
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);
        remindCheck.setChecked(false);
        deleteButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // In edit mode the stored title, date and time are loaded. If no row has that id, the
        // fields fall back to the current date and time as for a new list.
        if(prefs.getString2(shop_list_add.this, "shop_type").equals("edit")){
            Cursor cursor = database.rawQuery("select * from shop_list where  id = ? ", new String[]{"" + prefs.getString2(shop_list_add.this, "shoplist_idd")});
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                notesEdit.setText(cursor.getString(cursor.getColumnIndex("title")));
                dateText.setText(cursor.getString(cursor.getColumnIndex("date")));
                timeText.setText(cursor.getString(cursor.getColumnIndex("time")));
            } else {
                // The date text is day/month/year, with day and month passed through
                // AppUtils.padTwoDigits; the date picker writes the same format.
                dateText.setText(AppUtils.padTwoDigits(""+day) + "/" + AppUtils.padTwoDigits(""+month) + "/" + year);
                timeText.setText(AppUtils.formatTime(hour, minute));
            }
            cursor.close();

        }else{
            dateText.setText(AppUtils.padTwoDigits(""+day) + "/" + AppUtils.padTwoDigits(""+month) + "/" + year);
            timeText.setText(AppUtils.formatTime(hour, minute));
        }


        dateTimeLayout.setVisibility(View.GONE);

        try {
            // Puts the cursor after any loaded title; the call is wrapped so a failure only logs.
            notesEdit.setSelection(notesEdit.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        notesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the empty-title error once any text is present; save sets it again if the
                // title is blank.
                if (notesEdit.getText().toString().length() != 0)
                    inputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every character in forbiddenChars is checked at save time, so a paste that the
                // filter let through is refused with the message that lists them.
                if (notesEdit.getText().toString().matches("(?s).*[~^|'].*")) {
                    AppUtils.showToast(shop_list_add.this, "பின்வரும் குறியீடுகளை நீக்கவும் (" + forbiddenChars + ")");
                } else {
                    // trim makes a title of only spaces count as empty, which shows the field
                    // error instead of saving.
                    if (notesEdit.getText().toString().trim().length() != 0) {
                        if(prefs.getString2(shop_list_add.this, "shop_type").equals("edit")){
                            // The row is updated, then every item under that id is deleted and the
                            // current cart is inserted, so the stored items are replaced rather
                            // than merged. The new title is also written to the "shoplist_title"
                            // preference.
                            database.execSQL("update shop_list set title=?,date=?,time=? where id=?", new Object[]{notesEdit.getText().toString(), dateText.getText().toString(), timeText.getText().toString(), "" + prefs.getString2(shop_list_add.this, "shoplist_idd")});
                            database.execSQL("delete from shop_itmes where uid = ?", new Object[]{"" + prefs.getString2(shop_list_add.this, "shoplist_idd")});
                            saveItems(""+prefs.getString2(shop_list_add.this, "shoplist_idd"));
                            AppUtils.showToast(shop_list_add.this,"தகவல் புதிப்பிக்கப்பட்டது");
                            prefs.putString2(shop_list_add.this, "shoplist_title", "" + notesEdit.getText().toString());
                        }else {
                            database.execSQL("INSERT INTO shop_list(title,date,time) values (?,?,?);",
                                    new Object[]{notesEdit.getText().toString(), dateText.getText().toString(), timeText.getText().toString()});

                            // The id for the cart items is read from the last row this query
                            // returns, just after the insert above.
                            Cursor cursor = database.rawQuery("select id from shop_list", null);
                            cursor.moveToLast();
                            int id = cursor.getInt(0);
                            cursor.close();

                            saveItems(""+id);
                            AppUtils.showToast(shop_list_add.this,"தகவல் சேர்க்கப்பட்டது");
                        }

                        AppUtils.hideKeyboard(shop_list_add.this, view);

                        // The broadcast is sent before finish so that it goes out while this
                        // screen is still closing.
                        Intent intent = new Intent("finish");
                        sendBroadcast(intent);
                        finish();

                    } else {
                        inputLayout.setErrorEnabled(true);
                        inputLayout.setError("உங்களது தலைப்பை பதிவிடுங்கள்");
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hour and minute are reset from the clock on each click, so the time picker opens
                // at the current time, not at the last choice; false asks for a 12-hour picker.
                final Calendar cal = Calendar.getInstance();
                hour = cal.get(Calendar.HOUR_OF_DAY);
                minute = cal.get(Calendar.MINUTE);
                TimePickerDialog tpd = new TimePickerDialog(shop_list_add.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                        hour = selectedHour;
                        minute = selectedMinute;
                        System.out.println("time_txt TIME : " + selectedHour + ":" + selectedMinute);
                        timeText.setText(AppUtils.formatTime(hour, minute));
                    }
                }, hour, minute, false);
                tpd.show();
            }
        });

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker opens at the last chosen date. month - 1 converts back to the
                // 0-based month the dialog expects, and onDateSet adds 1 again.
                DatePickerDialog dpd = new DatePickerDialog(shop_list_add.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        year = selectedYear;
                        month = selectedMonth + 1;
                        day = selectedDay;
                        dateText.setText(AppUtils.padTwoDigits(""+day) + "/" + AppUtils.padTwoDigits(""+month) + "/" + year);
                    }
                }, year, month - 1, day);
                dpd.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    // Stores the current cart items under the given shop list id
    public void saveItems(String id){
        // One insert is done per cart item, each with uid = id, so an empty cart stores nothing.
        // The getters map to columns in order: getCurrentPosition to cat_eng, getCategory to
        // cat_tam, getCorrect to item_eng, getWrong to item_tam, getNotAnswered to quantity and
        // getSkipped to quantity_type. Each value is turned into a string with "" +.
        List<PractiseRecord> dataList = List_Activity.cartItems;
        for (int i = 0; i < dataList.size(); i++){
            database.execSQL("INSERT INTO shop_itmes(uid,cat_eng,cat_tam,item_eng,item_tam,quantity,quantity_type) values (?,?,?,?,?,?,?);",
                    new Object[]{id, "" + dataList.get(i).getCurrentPosition(), "" + dataList.get(i).getCategory(), "" + dataList.get(i).getCorrect(),
                    "" + dataList.get(i).getWrong(), "" + dataList.get(i).getNotAnswered(), "" + dataList.get(i).getSkipped()});
        }
    }
}
