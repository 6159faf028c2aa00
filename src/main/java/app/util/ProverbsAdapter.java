/*
 * Backs a list of proverb rows. The English array is what ArrayAdapter counts, so its length sets
 * the number of rows. getView builds each row from both arrays at the same position, and the Tamil
 * text goes through FontConverter before it is shown.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixvemex.R;

/** The proverbs list: each row shows an English proverb and its Tamil one, read at the same index. */
public class ProverbsAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] englishProverbs;
    private final String[] tamilProverbs;

    public ProverbsAdapter(Activity activity, String[] englishProverbs, String[] tamilProverbs, String mode) {
        // The row count comes from englishProverbs, so tamilProverbs must be at least as long, or
        // getView throws ArrayIndexOutOfBoundsException on the extra rows.
        super(activity, R.layout.dic_list_adapter_proverb, englishProverbs);
        this.activity = activity;
        this.englishProverbs = englishProverbs;
        this.tamilProverbs = tamilProverbs;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.dic_list_adapter_proverb, parent, false);
        ((TextView) row.findViewById(R.id.eng_word)).setText(englishProverbs[position]);
        ((TextView) row.findViewById(R.id.tamil_word)).setText(FontConverter.convert(3, tamilProverbs[position]));
        // Every proverb row hides the share control that the shared layout contains.
        row.findViewById(R.id.share_txt).setVisibility(View.GONE);
        return row;
    }
}
