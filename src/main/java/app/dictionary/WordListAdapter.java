/*
 * Backs a plain Android list with one row per string in items, inflating a fresh row on every
 * getView call instead of reusing convertView. An optional parallel tags list attaches a tag to
 * each row's text view. mode is package-visible, and only the value "year" changes a row, by
 * hiding its arrow area.
 */
package app.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvemex.R;

import java.util.ArrayList;

public class WordListAdapter extends BaseAdapter {

    ArrayList<String> items = new ArrayList<String>();
    ArrayList<String> tags = new ArrayList<String>();
    String mode = "";

    Context context;

    public WordListAdapter(Context context, ArrayList<String> items,
                           ArrayList<String> tags) {
        this.context = context;
        this.items = items;
        this.tags = tags;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View row = inflater.inflate(R.layout.modern_list_view_new, null);

        // Retrieve text and arrow view from XML.
        TextView text = (TextView) row.findViewById(R.id.list_text1);

        RelativeLayout arrow = (RelativeLayout) row
                .findViewById(R.id.list_text2);

        text.setText(items.get(position).toString());
        // A non-empty tags list needs at least as many entries as items, because it is read at the
        // same position; with the two-argument constructor it stays the initial empty list, so no
        // tags are set.
        if (tags.size() != 0) {
            text.setTag(tags.get(position));
        }
        if (mode.equals("year")) {
            arrow.setVisibility(View.GONE);
        }
        return (row);
    }

    public WordListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

}
