/*
 * Inflates the cashbook filter layout once and resolves each of its buttons by id into a final
 * field, so the screen reads fields instead of calling findViewById. The static inflate is the
 * only way to build one. getRoot returns the inflated layout for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvemex.R;

/** Typed views of the cashbook's filter screen (layout activity_filter). */
public final class ActivityFilterBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView incomeButton;
    public final TextView expenseButton;
    public final TextView todayButton;
    public final TextView weekButton;
    public final TextView monthButton;
    public final TextView customButton;

    /**
     * findViewById returns null for an id the layout lacks, and the matching field would then hold
     * null.
     */
    private ActivityFilterBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.filter_close_button);
        this.incomeButton = rootView.findViewById(R.id.filter_income_button);
        this.expenseButton = rootView.findViewById(R.id.filter_expense_button);
        this.todayButton = rootView.findViewById(R.id.filter_today_button);
        this.weekButton = rootView.findViewById(R.id.filter_week_button);
        this.monthButton = rootView.findViewById(R.id.filter_month_button);
        this.customButton = rootView.findViewById(R.id.filter_custom_button);
    }

    public static ActivityFilterBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached. The cast needs the layout's root to be a
        // LinearLayout, or it throws ClassCastException.
        return new ActivityFilterBinding((LinearLayout) inflater.inflate(R.layout.activity_filter, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
