/*
 * Binds the relative_form layout, a RelativeLayout with five required text views exposed as
 * fields. inflate builds the view tree, optionally adds it to the parent and calls bind. bind
 * succeeds only when each of the five lookups finds a view, and otherwise throws with a message
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class RelativeFormBinding {
    private final RelativeLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    private RelativeFormBinding(RelativeLayout rootView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public static RelativeFormBinding bind(View view) {
        int id = Ids.form_first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Ids.form_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                // The third field is read from detail_text rather than a form_ id, so the layout
                // must carry that id for bind to succeed.
                id = Ids.detail_text;
                TextView thirdText = ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    id = Ids.form_fourth_text;
                    TextView fourthText = ViewBindings.findChildViewById(view, id);
                    if (fourthText != null) {
                        id = Ids.form_fifth_text;
                        TextView fifthText = ViewBindings.findChildViewById(view, id);
                        if (fifthText != null) {
                            return new RelativeFormBinding((RelativeLayout) view, firstText, secondText, thirdText, fourthText, fifthText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id then holds the failed id. For example,
        // with four views present and form_fifth_text absent, the message ends with that
        // resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RelativeFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the form root, which bind casts to
        // RelativeLayout, so the layout's root element must be of that type. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(Layouts.relative_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
