/*
 * Provides the filter screen for the cashbook: each preset button returns its filter name to the
 * caller, and the custom button opens a bottom sheet for picking a date range. Every choice that
 * applies a filter is returned as the string extra FILTERTYPE under result code 100, and the
 * activity then finishes. For the custom range, two calendars hold the start and end instants. Two
 * date listeners write the picked day into those calendars and into the sheet's text fields. Each
 * field's tag stores the millisecond value that is later packed into the result string.
 */
package brinoria.budget.cashbook.cashbook_lib.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import databinding.ActivityFilterBinding;
import app.binding.LinearRowBinding;
import res.StyleRes;
import utils.ClickListener;

public final class Expense_Cashbook_Filter extends AppCompatActivity {
    /**
     * End of the custom range, read by the start picker as its upper limit and written by
     * onEndDateSet.
     */
    public Calendar myCalendar2;
    /**
     * Created in onCreate and read through getStartDateListener, so onCreate must run before the
     * sheet's start field can be clicked.
     */
    private DatePickerDialog.OnDateSetListener startDateListener;
    private DatePickerDialog.OnDateSetListener endDateListener;
    public ActivityFilterBinding binding;
    /**
     * Start of the custom range, read by the end picker as its lower limit and written by
     * onStartDateSet.
     */
    public Calendar myCalendar;

    /**
     * Binding of the most recently opened custom sheet; the static date callbacks write into
     * whichever sheet this currently points to.
     */
    public LinearRowBinding bindingDialog;

    /**
     * Static accessor used by the sheet's start-field click handler to hand the listener to a new
     * DatePickerDialog.
     */
    public static final DatePickerDialog.OnDateSetListener getStartDateListener(Expense_Cashbook_Filter activity) {
        return activity.startDateListener;
    }

    public static final DatePickerDialog.OnDateSetListener getEndDateListener(Expense_Cashbook_Filter activity) {
        return activity.endDateListener;
    }

    /**
     * Only year, month and day are replaced, so the time set in onCreate (midnight) is kept.
     * DatePicker months are zero-based like Calendar.MONTH, so index 2 is stored as is and shown
     * as 03 by the MM pattern.
     */
    private static final void onStartDateSet(Expense_Cashbook_Filter activity, SimpleDateFormat dateFormat, DatePicker view, int year, int month,
                                             int dayOfMonth) {
        activity.getMyCalendar().set(Calendar.YEAR, year);
        activity.getMyCalendar().set(Calendar.MONTH, month);
        activity.getMyCalendar().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        activity.getBindingDialog().thirdText.setText("" + dateFormat.format(activity.getMyCalendar().getTime()));
        // The tag holds the start instant in milliseconds as text; the confirm handler
        // concatenates it into the result string.
        activity.getBindingDialog().thirdText.setTag("" + Long.valueOf(activity.getMyCalendar().getTimeInMillis()));
    }

    /**
     * End-date counterpart of onStartDateSet, working on myCalendar2 and secondText. The picked
     * day is moved to its last millisecond, so the whole day is covered.
     */
    private static final void onEndDateSet(Expense_Cashbook_Filter activity, SimpleDateFormat dateFormat, DatePicker view, int year, int month,
                                           int dayOfMonth) {
        activity.getMyCalendar2().set(Calendar.YEAR, year);
        activity.getMyCalendar2().set(Calendar.MONTH, month);
        activity.getMyCalendar2().set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // For example, a picked day becomes that day at 23:59:59.999, so records at any time on
        // the end day fall inside the range.
        activity.getMyCalendar2().set(Calendar.HOUR_OF_DAY, 23);
        activity.getMyCalendar2().set(Calendar.MINUTE, 59);
        activity.getMyCalendar2().set(Calendar.SECOND, 59);
        activity.getMyCalendar2().set(Calendar.MILLISECOND, 999);
        activity.getBindingDialog().secondText.setText("" + dateFormat.format(activity.getMyCalendar2().getTime()));
        // Stored as milliseconds text, like the start tag, for the confirm handler to read.
        activity.getBindingDialog().secondText.setTag("" + Long.valueOf(activity.getMyCalendar2().getTimeInMillis()));
    }

    public LinearRowBinding getBindingDialog() {
        return this.bindingDialog;
    }

    public void setBindingDialog(LinearRowBinding linearRowBinding) {
        this.bindingDialog = linearRowBinding;
    }

    public Calendar getMyCalendar() {
        return this.myCalendar;
    }

    public void setMyCalendar(Calendar calendar) {
        this.myCalendar = calendar;
    }

    public Calendar getMyCalendar2() {
        return this.myCalendar2;
    }

    public void setMyCalendar2(Calendar calendar) {
        this.myCalendar2 = calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding(ActivityFilterBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        ActivityFilterBinding binding = getBinding();
        // The start calendar becomes today at 00:00:00.000, because HOUR is the 12-hour field and AM
        // is set with it. The end calendar keeps the current time, so the default range runs from
        // midnight today to now.
        Calendar calendar = Calendar.getInstance();
        setMyCalendar(calendar);
        getMyCalendar().set(Calendar.MILLISECOND, 0);
        getMyCalendar().set(Calendar.SECOND, 0);
        getMyCalendar().set(Calendar.MINUTE, 0);
        getMyCalendar().set(Calendar.HOUR, 0);
        getMyCalendar().set(Calendar.AM_PM, Calendar.AM);
        Calendar calendar2 = Calendar.getInstance();
        setMyCalendar2(calendar2);
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        final Expense_Cashbook_Filter activity = this;
        // Both listeners capture the same dd-MM-yyyy formatter used for the sheet's initial texts,
        // so initial and picked dates look alike.
        this.startDateListener = (view, year, month, dayOfMonth) -> onStartDateSet(activity, df, view, year, month, dayOfMonth);
        this.endDateListener = (view, year, month, dayOfMonth) -> onEndDateSet(activity, df, view, year, month, dayOfMonth);
        // Finishing without setResult leaves a result code other than 100, which the main
        // activity's launcher ignores, so no filter changes.
        binding.closeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                finish();
            }
        });

        binding.incomeButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FILTERTYPE", "Income");
                // 100 is the code the main activity's launcher checks before it reads FILTERTYPE.
                setResult(100, resultIntent);
                finish();
            }
        });

        binding.expenseButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FILTERTYPE", "Expense");
                setResult(100, resultIntent);
                finish();
            }
        });

        binding.todayButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FILTERTYPE", "Today");
                setResult(100, resultIntent);
                finish();
            }
        });

        binding.weekButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FILTERTYPE", "Week");
                setResult(100, resultIntent);
                finish();
            }
        });

        binding.monthButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FILTERTYPE", "Month");
                setResult(100, resultIntent);
                finish();
            }
        });

        binding.customButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                // A new sheet is built on each click with a transparent window background, so the
                // layout's own shape shows.
                final BottomSheetDialog dialog = new BottomSheetDialog(Expense_Cashbook_Filter.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Stored in the field so that onStartDateSet and onEndDateSet update this sheet's
                // texts; a later click replaces it with the new sheet's binding.
                Expense_Cashbook_Filter.this.setBindingDialog(LinearRowBinding.inflate(dialog.getLayoutInflater()));
                final LinearRowBinding binding = Expense_Cashbook_Filter.this.getBindingDialog();

                dialog.setContentView(binding.getRootView());

                binding.thirdText.setText(df.format(Expense_Cashbook_Filter.this.getMyCalendar().getTime()));
                // Seeds the tags from the current calendars, so confirming without picking still
                // sends the default range. A Long or a String tag concatenates to the same digits.
                binding.thirdText.setTag(Expense_Cashbook_Filter.this.getMyCalendar().getTimeInMillis());
                binding.secondText.setText(df.format(Expense_Cashbook_Filter.this.getMyCalendar2().getTime()));
                binding.secondText.setTag(Expense_Cashbook_Filter.this.getMyCalendar2().getTimeInMillis());

                // Start date cannot be picked after the current end date
                binding.thirdText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int style = StyleRes.datePickerTheme;
                        DatePickerDialog.OnDateSetListener startListener = getStartDateListener(Expense_Cashbook_Filter.this);
                        DatePickerDialog dialog = new DatePickerDialog(Expense_Cashbook_Filter.this, style, startListener, Expense_Cashbook_Filter.this.getMyCalendar().get(Calendar.YEAR), Expense_Cashbook_Filter.this.getMyCalendar().get(Calendar.MONTH), Expense_Cashbook_Filter.this.getMyCalendar().get(Calendar.DAY_OF_MONTH));
                        // Because the end calendar is moved to 23:59:59.999 after a pick, the end
                        // day itself stays selectable as a start.
                        dialog.getDatePicker().setMaxDate(Expense_Cashbook_Filter.this.getMyCalendar2().getTimeInMillis());
                        dialog.show();
                    }
                });

                // End date cannot be picked before the current start date
                binding.secondText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int style = StyleRes.datePickerTheme;
                        DatePickerDialog.OnDateSetListener endListener = getEndDateListener(Expense_Cashbook_Filter.this);
                        DatePickerDialog dialog = new DatePickerDialog(Expense_Cashbook_Filter.this, style, endListener, Expense_Cashbook_Filter.this.getMyCalendar2().get(Calendar.YEAR), Expense_Cashbook_Filter.this.getMyCalendar2().get(Calendar.MONTH), Expense_Cashbook_Filter.this.getMyCalendar2().get(Calendar.DAY_OF_MONTH));
                        // The start calendar sits at midnight, so the start day itself stays
                        // selectable as an end.
                        dialog.getDatePicker().setMinDate(Expense_Cashbook_Filter.this.getMyCalendar().getTimeInMillis());
                        dialog.show();
                    }
                });

                binding.firstText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent resultIntent = new Intent();
                        // Produces "Custom,<startMillis>,<endMillis>,<startText> to <endText>", a
                        // comma-separated value that the caller passes unchanged to the list
                        // fragment.
                        resultIntent.putExtra("FILTERTYPE", "Custom," + binding.thirdText.getTag() + "," + binding.secondText.getTag() + "," + binding.thirdText.getText() + " to " + binding.secondText.getText());
                        setResult(100, resultIntent);
                        finish();
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(dismissedDialog -> {
                });

                // The sheet was just created, so this check passes and the sheet is shown.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public ActivityFilterBinding getBinding() {
        return this.binding;
    }

    public void setBinding(ActivityFilterBinding activityFilterBinding) {
        this.binding = activityFilterBinding;
    }
}
