/*
 * Binds the relative_row layout, whose RelativeLayout root must contain seven named children: six
 * text views and one LinearLayout action row. bind checks them one by one in a fixed order and
 * exposes three text views as fields. inflate feeds the freshly inflated root to bind, and
 * getRootView returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class RelativeRowBinding {
    private final RelativeLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Only called from bind after every lookup succeeded, so each argument is non-null.
     */
    private RelativeRowBinding(RelativeLayout rootView, TextView firstText, TextView secondText, TextView secondLabel, TextView thirdLabel, LinearLayout actionRow, TextView rowId, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * first_text and second_text are plain ids without the relative_row_ prefix, and action_row
     * must resolve to a LinearLayout. If a view of another type sits under any of these ids, the
     * assignment throws ClassCastException.
     */
    public static RelativeRowBinding bind(View view) {
        int id = Ids.first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Ids.second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = Ids.relative_row_second_label;
                TextView secondLabel = ViewBindings.findChildViewById(view, id);
                if (secondLabel != null) {
                    id = Ids.relative_row_third_label;
                    TextView thirdLabel = ViewBindings.findChildViewById(view, id);
                    if (thirdLabel != null) {
                        id = Ids.action_row;
                        LinearLayout actionRow = ViewBindings.findChildViewById(view, id);
                        if (actionRow != null) {
                            id = Ids.relative_row_id_text;
                            TextView rowId = ViewBindings.findChildViewById(view, id);
                            if (rowId != null) {
                                id = Ids.relative_row_third_text;
                                TextView thirdText = ViewBindings.findChildViewById(view, id);
                                if (thirdText != null) {
                                    return new RelativeRowBinding((RelativeLayout) view, firstText, secondText, secondLabel, thirdLabel, actionRow, rowId, thirdText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first five lookups succeed but relative_row_id_text is absent, id was
        // last set to that value, so the exception message ends with its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RelativeRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(Layouts.relative_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
