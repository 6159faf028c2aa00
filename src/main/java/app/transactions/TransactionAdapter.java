/*
 * Binds a list of Transaction records to RecyclerView rows, one RelativeFormBinding per row,
 * showing category, amount, a precomputed balance string, date and description. The row colour,
 * and the sign applied to the adapter's balance field, depend only on whether the transaction type
 * equals "Income". Each view holder, when built, sums income and expense amounts through
 * AppDatabaseHelper queries. A tap on a row opens Expense_AddExpenseActivity with the row's fields
 * and an edit mode as extras.
 */
package app.transactions;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RelativeFormBinding;
import app.database.AppDatabaseHelper;
import app.model.Transaction;
import app.util.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import brinoria.budget.cashbook.cashbook_lib.activities.Expense_AddExpenseActivity;

public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    /**
     * Display strings read by the same position as items. It must hold at least as many entries as
     * items, or binding a row throws IndexOutOfBoundsException.
     */
    private final ArrayList<String> balanceAmounts;
    private final Context context;
    private final List<Transaction> items;
    /**
     * Adjusted on every bind: an income row adds its amount and any other type subtracts it.
     */
    private float balance;
    private AppDatabaseHelper database;

    /**
     * Each argument goes through a Kotlin Intrinsics null check, which throws before any field is
     * set. The two lists are stored by reference, so later changes to them show up here.
     */
    public TransactionAdapter(Context context, List<Transaction> items, ArrayList<String> balanceAmounts) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "list");
        Intrinsics.checkNotNullParameter(balanceAmounts, "balanceAmt");
        this.context = context;
        this.items = items;
        this.balanceAmounts = balanceAmounts;
        this.database = new AppDatabaseHelper(context);
    }

    /**
     * Sums the amount column over rows whose transactionType equals the given value. Returns 0
     * when the query gives no cursor or a cursor with no rows.
     */
    public final float sumByType(String transactionType) {
        Intrinsics.checkNotNullParameter(transactionType, "transactionType");
        // Single quotes are doubled so the value stays one SQL string literal
        Cursor cursor = this.database.runQuery("select sum(amount) from transactionTable where transactionType ='" + transactionType.replace("'", "''") + "'");
        // The cursor is closed here as well as after the read, so the empty-result path does not
        // leave it open.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return 0.0f;
        }
        // A sum() query without GROUP BY yields a single row, so only position 0 is read.
        cursor.moveToPosition(0);
        float sum = cursor.getFloat(0);
        cursor.close();
        return sum;
    }

    public final float getBalance() {
        return this.balance;
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<Transaction> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        List<Transaction> list = this.items;
        // A null list and an empty list both report zero rows.
        return list != null && !list.isEmpty() ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder transactionViewHolder, int position) {
        Intrinsics.checkNotNullParameter(transactionViewHolder, "holder");
        RelativeFormBinding binding = transactionViewHolder.getBinding();
        binding.thirdText.setText(this.items.get(position).getCategory());
        // Only types matching "Income" by Intrinsics.areEqual take this branch. Every other type is shown in red
        // as an expense.
        if (Intrinsics.areEqual(this.items.get(position).getTransactionType(), "Income")) {
            // The amount is turned into a string and parsed back, which gives the same float,
            // before AmountFormatter formats it.
            binding.firstText.setText(AmountFormatter.format(Float.parseFloat(Intrinsics.stringPlus("", Float.valueOf(this.items.get(position).getAmount())))));
            binding.firstText.setTextColor(Color.parseColor("#28C32E"));
            setBalance(getBalance() + this.items.get(position).getAmount());
        } else {
            binding.firstText.setText(AmountFormatter.format(Float.parseFloat(Intrinsics.stringPlus("", Float.valueOf(this.items.get(position).getAmount())))));
            binding.firstText.setTextColor(Color.parseColor("#E3291B"));
            setBalance(getBalance() - this.items.get(position).getAmount());
        }
        // Shown exactly as supplied; concatenating with "" turns a null entry into the text
        // "null".
        binding.secondText.setText(Intrinsics.stringPlus("", this.balanceAmounts.get(position)));
        // The pattern gives a two-digit day and month and a four-digit year. A new formatter is
        // built on each bind.
        binding.fourthText.setText(new SimpleDateFormat("dd-MM-yyyy").format(this.items.get(position).getDate()));
        binding.fifthText.setText(this.items.get(position).getDescription());
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        RelativeFormBinding binding = RelativeFormBinding.inflate(LayoutInflater.from(this.context), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new TransactionViewHolder(binding);
    }

    public final void setBalance(float balance) {
        this.balance = balance;
    }

    public final void setNetBalance(float netBalance) {
    }

    public final void setExpenseTotal(float expenseTotal) {
    }

    public final void setIncomeTotal(float incomeTotal) {
    }

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        private final RelativeFormBinding binding;

        public TransactionViewHolder(RelativeFormBinding relativeFormBinding) {
            super(relativeFormBinding.getRootView());
            Intrinsics.checkNotNullParameter(TransactionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(relativeFormBinding, "binding");
            this.binding = relativeFormBinding;
            // Two sum queries run each time a holder is created. Their totals, and income minus
            // expense, are passed to the adapter's setters.
            float incomeTotal = TransactionAdapter.this.sumByType("Income");
            TransactionAdapter.this.setIncomeTotal(incomeTotal);
            float expenseTotal = TransactionAdapter.this.sumByType("Expense");
            TransactionAdapter.this.setExpenseTotal(expenseTotal);
            TransactionAdapter.this.setNetBalance(incomeTotal - expenseTotal);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose row was removed or not yet laid out reports NO_POSITION, and
                    // the click is then ignored instead of indexing items with -1.
                    if (TransactionViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(TransactionAdapter.this.getContext(), Expense_AddExpenseActivity.class);
                    // The date is sent as epoch milliseconds in text form; for example, a Date
                    // whose getTime() is 1000 becomes "1000".
                    String dateMillis = String.valueOf(TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getDate().getTime());
                    Log.i("almighty_push", Intrinsics.stringPlus("date : ", dateMillis));
                    // Income rows send the mode "editIncome" without a category. Every other type
                    // sends "editExpense" and adds the category.
                    if (Intrinsics.areEqual(TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getTransactionType(), "Income")) {
                        intent.putExtra("from", "editIncome");
                        intent.putExtra("amount", Intrinsics.stringPlus("", Float.valueOf(TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getAmount())));
                        intent.putExtra("description", TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getDescription());
                        intent.putExtra("date", dateMillis);
                    } else {
                        intent.putExtra("from", "editExpense");
                        intent.putExtra("amount", Intrinsics.stringPlus("", Float.valueOf(TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getAmount())));
                        intent.putExtra("description", TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getDescription());
                        intent.putExtra("date", dateMillis);
                        intent.putExtra("category", TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getCategory());
                    }
                    // The id is added after the branch, so both modes carry it.
                    intent.putExtra("id", TransactionAdapter.this.getItems().get(TransactionViewHolder.this.getAdapterPosition()).getId());
                    TransactionAdapter.this.getContext().startActivity(intent);
                }
            });
        }

        public final RelativeFormBinding getBinding() {
            return this.binding;
        }
    }
}
