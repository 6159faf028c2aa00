/*
 * Builds a form from the launching intent's "from" extra. Add modes start empty, while edit modes
 * fill amount, description and date from the extras and show the options button. save validates
 * the inputs, then inserts or updates a transactionTable row through AppDatabaseHelper's writable
 * database, and the options sheet deletes the row by id. Any write raises
 * AmountFormatter.dataChanged and closes the screen. myCalendar holds the chosen date, and
 * updateDateText keeps the shown date in step with it.
 */
package brinoria.budget.cashbook.cashbook_lib.activities;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvemex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.database.AppDatabaseHelper;
import app.util.AmountFormatter;

/**
 * Adds a cash-in or cash-out entry to transactionTable, or edits or deletes one, as the "from"
 * extra says (addIncome, addExpense, editIncome, editExpense). Edits arrive with the entry's
 * "id", "amount", "description" and "date" (epoch millis as text). After a change the list is
 * told to reload through AmountFormatter.dataChanged.
 */
public final class Expense_AddExpenseActivity extends AppCompatActivity {
    private EditText amountInput;
    private EditText descriptionInput;
    private TextView dateText;
    /**
     * The entry's date, starting as now and saved as its epoch millis.
     */
    private Calendar myCalendar;
    private String intentFrom;
    /**
     * Row id of the edited entry, read only in edit modes; add modes leave it 0.
     */
    private int id;
    private AppDatabaseHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_expense);
        amountInput = findViewById(R.id.expense_amount_input);
        descriptionInput = findViewById(R.id.expense_description_input);
        dateText = findViewById(R.id.expense_date_text);
        TextView saveLabel = findViewById(R.id.expense_save_label);
        View optionsButton = findViewById(R.id.expense_options_button);

        helper = new AppDatabaseHelper(this);
        myCalendar = Calendar.getInstance();
        updateDateText();
        // String.valueOf turns a missing extra into the text "null", which matches no case below,
        // so the switch never sees null.
        intentFrom = String.valueOf(getIntent().getStringExtra("from"));

        switch (intentFrom) {
            case "addIncome":
                setTitle("Add Income");
                saveLabel.setText("SAVE");
                optionsButton.setVisibility(View.GONE);
                break;
            case "addExpense":
                setTitle("Add Expense");
                saveLabel.setText("SAVE");
                optionsButton.setVisibility(View.GONE);
                break;
            case "editIncome":
            case "editExpense":
                setTitle(intentFrom.equals("editIncome") ? "Edit Income" : "Edit Expense");
                saveLabel.setText("UPDATE");
                optionsButton.setVisibility(View.VISIBLE);
                // The amount extra is text, parsed as a float and shown with two decimals, so
                // "12.5" becomes 12.50. The cursor then goes to its end.
                amountInput.setText(String.format(Locale.US, "%.2f", Float.parseFloat(getIntent().getStringExtra("amount"))));
                amountInput.setSelection(amountInput.getText().length());
                descriptionInput.setText(getIntent().getStringExtra("description"));
                // -1 is the fallback when the intent carries no id.
                id = getIntent().getIntExtra("id", -1);
                // A date extra that is absent or not a number leaves the calendar at now, and the
                // form still opens.
                try {
                    myCalendar.setTimeInMillis(Long.parseLong(getIntent().getStringExtra("date")));
                    updateDateText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        optionsButton.setOnClickListener(v -> showOptionsSheet());
        findViewById(R.id.expense_save_button).setOnClickListener(v -> save());
        findViewById(R.id.expense_date_button).setOnClickListener(v -> showDatePicker());
    }

    /** The amount is checked before the description; the first one that fails gets focus and a toast. */
    private void save() {
        String amountText = amountInput.getText().toString().trim();
        // Empty text or a lone "." would fail to parse, so both are caught before parseDouble.
        // "0.00" parses to 0.0 and is rejected too.
        if (amountText.isEmpty() || amountText.equals(".") || Double.parseDouble(amountText) == 0.0) {
            amountInput.requestFocus();
            Toast.makeText(this, "Amount cannot be empty or zero", Toast.LENGTH_SHORT).show();
            return;
        }
        String description = descriptionInput.getText().toString();
        if (description.trim().isEmpty()) {
            descriptionInput.requestFocus();
            Toast.makeText(this, "Write some description", Toast.LENGTH_SHORT).show();
            return;
        }
        float amount = Float.parseFloat(amountText);
        // Income for addIncome and editIncome; any other mode is an expense.
        String category = intentFrom.equals("addIncome") || intentFrom.equals("editIncome") ? "Income" : "Expense";
        // Date picking changes only year, month and day, so the saved millis keep the time of day
        // the calendar started with.
        long date = myCalendar.getTimeInMillis();
        // Add modes insert a new row; every other mode updates the row with the stored id.
        if (intentFrom.equals("addIncome") || intentFrom.equals("addExpense")) {
            // The category is written to both the category and transactionType columns.
            helper.getWritableDatabase().execSQL(
                    "insert into transactionTable(amount,category,description,date,transactionType) values(?,?,?,?,?)",
                    new Object[]{amount, category, description, date, category});
            Toast.makeText(this, "Transaction Added", Toast.LENGTH_SHORT).show();
        } else {
            helper.getWritableDatabase().execSQL(
                    "update transactionTable set amount=?,category=?,description=?,date=?,transactionType=? where id=?",
                    new Object[]{amount, category, description, date, category, id});
            Toast.makeText(this, "Transaction Updated", Toast.LENGTH_SHORT).show();
        }
        // Raised before finish; whoever reads AmountFormatter.dataChanged learns that the table
        // changed.
        AmountFormatter.dataChanged = true;
        finish();
    }

    private void showDatePicker() {
        // The picker's month is zero-based like Calendar.MONTH, so it is stored as given.
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            updateDateText();
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after now cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void updateDateText() {
        // Two-digit day and month with a four-digit year, separated by dashes.
        dateText.setText(new SimpleDateFormat("dd-MM-yyyy").format(myCalendar.getTime()));
    }

    /** Edit modes only: a sheet that deletes the entry or closes. */
    private void showOptionsSheet() {
        // A BottomSheetDialog with a light dialog theme and a transparent window background; the
        // sheet's layout supplies the delete and cancel buttons.
        BottomSheetDialog sheet = new BottomSheetDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        sheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sheet.setContentView(R.layout.options_sheet);
        sheet.findViewById(R.id.expense_delete_button).setOnClickListener(v -> {
            // Deleting uses the same stored id as an update, then raises the reload flag and
            // closes both the sheet and the screen.
            helper.getWritableDatabase().execSQL("delete from transactionTable where id=?", new Object[]{id});
            Toast.makeText(this, "Transaction deleted", Toast.LENGTH_SHORT).show();
            AmountFormatter.dataChanged = true;
            sheet.dismiss();
            finish();
        });
        sheet.findViewById(R.id.expense_cancel_button).setOnClickListener(v -> sheet.dismiss());
        sheet.show();
    }
}
