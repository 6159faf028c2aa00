/*
 * Gives typed access to the two text views of the linear_pair layout. Either inflate overload
 * builds the hierarchy and passes its root to bind. bind resolves both children by id and, if
 * either is absent, throws with a message naming the first one missing, so a returned binding
 * always holds non-null views.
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

public final class LinearPairBinding {
    private final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    private LinearPairBinding(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The view passed in must be the LinearLayout root. bind looks up firstText and then
     * secondText, and id keeps whichever id was tried last, so the exception message names the
     * view that was missing.
     */
    public static LinearPairBinding bind(View view) {
        int id = Ids.pair_first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Ids.pair_second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                return new LinearPairBinding((LinearLayout) view, firstText, secondText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LinearPairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LinearPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.linear_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
