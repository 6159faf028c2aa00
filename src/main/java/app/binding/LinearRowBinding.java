/*
 * Binds the linear_row layout. bind checks that three text views and two nested LinearLayout
 * panels exist under the root, and only then builds the binding, so callers can read firstText,
 * secondText and thirdText without null checks. Both inflate overloads end in bind, and
 * getRootView returns the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class LinearRowBinding {
    private final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private LinearRowBinding(LinearLayout rootView, TextView firstText, TextView secondText, TextView thirdText, LinearLayout firstPanel, LinearLayout secondPanel) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Lookups run in the order first, second and third text, then the two panels. The first null
     * skips the rest and leaves id on that view; for example, a missing second panel yields a
     * message naming linear_row_second_panel.
     */
    public static LinearRowBinding bind(View view) {
        int id = Ids.linear_row_first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Ids.linear_row_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = Ids.linear_row_third_text;
                TextView thirdText = ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    id = Ids.linear_row_first_panel;
                    LinearLayout firstPanel = ViewBindings.findChildViewById(view, id);
                    if (firstPanel != null) {
                        id = Ids.linear_row_second_panel;
                        LinearLayout secondPanel = ViewBindings.findChildViewById(view, id);
                        if (secondPanel != null) {
                            return new LinearRowBinding((LinearLayout) view, firstText, secondText, thirdText, firstPanel, secondPanel);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LinearRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the row itself rather than the parent, while
        // parent still supplies layout parameters. The row is added by hand only when asked, and
        // that step needs a non-null parent.
        View root = inflater.inflate(Layouts.linear_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
