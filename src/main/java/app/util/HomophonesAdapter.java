/*
 * Builds the homophones list rows from four parallel String arrays, all read at the same position.
 * Each row shows "first / second" for the words and again for their meanings, and hides the share
 * control.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvemex.R;

/**
 * The homophones list: each row shows a pair of English words that sound alike and their Tamil
 * meanings, all four read at the same index.
 */
public class HomophonesAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] firstWords, secondWords, firstMeanings, secondMeanings;

    public HomophonesAdapter(Activity activity, String[] firstWords, String[] secondWords, String[] firstMeanings, String[] secondMeanings) {
        // Passing firstWords sets the row count to its length, so the other three arrays must be
        // at least that long or getView throws ArrayIndexOutOfBoundsException.
        super(activity, R.layout.dic_list_adapter, firstWords);
        this.activity = activity;
        this.firstWords = firstWords;
        this.secondWords = secondWords;
        this.firstMeanings = firstMeanings;
        this.secondMeanings = secondMeanings;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call; the view passed in for reuse is ignored.
        View row = activity.getLayoutInflater().inflate(R.layout.dic_list_adapter, parent, false);
        ((TextView) row.findViewById(R.id.eng_word)).setText(firstWords[position] + " / " + secondWords[position]);
        ((TextView) row.findViewById(R.id.tamil_word)).setText(firstMeanings[position] + " / " + secondMeanings[position]);
        // The shared row layout has a share control that this list does not offer.
        row.findViewById(R.id.share_txt).setVisibility(View.GONE);
        return row;
    }
}
