/*
 * Inflates the cashbook main layout once and resolves its title, filter bar and buttons, tab
 * strip, pager and add buttons by id into final fields. The screen can then wire tabs to the pager
 * and set listeners without calling findViewById. Build it only through the static inflate. Pass
 * getRoot to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvemex.R;

/** Typed views of the cashbook's main screen (layout main). */
public final class MainBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final LinearLayout filterBar;
    public final ImageView filterButton;
    public final ImageView exportButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final Button addIncomeButton;
    public final Button addExpenseButton;

    /**
     * Each lookup returns null if the layout has no view with that id, so the field would then be
     * null.
     */
    private MainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.cashbook_title_text);
        this.filterBar = rootView.findViewById(R.id.cashbook_filter_bar);
        this.filterButton = rootView.findViewById(R.id.cashbook_filter_button);
        this.exportButton = rootView.findViewById(R.id.cashbook_export_button);
        this.tabLayout = rootView.findViewById(R.id.cashbook_tab_layout);
        this.viewPager = rootView.findViewById(R.id.cashbook_view_pager);
        this.addIncomeButton = rootView.findViewById(R.id.cashbook_add_income_button);
        this.addExpenseButton = rootView.findViewById(R.id.cashbook_add_expense_button);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached to one. The cast requires the layout's root
        // view to be a LinearLayout.
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
