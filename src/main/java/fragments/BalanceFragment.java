/*
 * Shows three totals over transactionTable: the Income sum, the Expense sum and their difference,
 * each formatted by AmountFormatter. The views are found once in onCreateView. The sums are
 * queried again in every onResume, so entries made on another page appear when this one comes back
 * to the front.
 */
package fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.database.AppDatabaseHelper;
import app.util.AmountFormatter;

import com.ixvemex.R;

/**
 * The cashbook's "Balance" page: the cash in, the cash out and what is left, over the whole
 * transactionTable. The totals are read again each time the page resumes.
 */
public class BalanceFragment extends Fragment {
    private TextView incomeText;
    private TextView expenseText;
    private TextView balanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expense_balance, container, false);
        incomeText = view.findViewById(R.id.balance_income_text);
        expenseText = view.findViewById(R.id.balance_expense_text);
        balanceText = view.findViewById(R.id.balance_total_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new helper is made on each resume and used for both queries.
        AppDatabaseHelper helper = new AppDatabaseHelper(requireActivity());
        float income = sumByType(helper, "Income");
        float expense = sumByType(helper, "Expense");
        incomeText.setText(AmountFormatter.format(income));
        expenseText.setText(AmountFormatter.format(expense));
        // The balance is income minus expense. For example, 500 in and 120.5 out shows 379.5. It
        // turns negative when expenses exceed income.
        balanceText.setText(AmountFormatter.format(income - expense));
    }

    private static float sumByType(AppDatabaseHelper helper, String type) {
        // The type is bound as an argument and must match transactionType exactly, including case.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select sum(amount) from transactionTable where transactionType = ?", new String[]{type});
        try {
            // An aggregate with no GROUP BY yields one row, so the 0f branch covers only a cursor
            // with no row at all.
            return cursor.moveToFirst() ? cursor.getFloat(0) : 0f;
        } finally {
            cursor.close();
        }
    }
}
