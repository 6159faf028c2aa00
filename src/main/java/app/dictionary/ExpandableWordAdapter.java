/*
 * Supplies an Android expandable list whose headers are WordGroup entries and whose rows under
 * each header are that group's Translation list. Row views are built from one of two layout pairs,
 * chosen by whether style is empty, and reused when the list passes back a convertView. Group rows
 * show the name, the subtitle when present, and a chevron for the expanded state. Child rows show
 * the word plus a hint or alternate. In each of these text branches the string "0" means there is
 * nothing to append.
 */
package app.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvemex.R;

import java.util.ArrayList;

public class ExpandableWordAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<WordGroup> groups;
    /**
     * Any non-empty value picks child_item/group_item and an empty value picks
     * child_item1/group_item1; it must not be null, because equals is called on it.
     */
    private String style = "";

    public ExpandableWordAdapter(Context context, ArrayList<WordGroup> groups,
                                 String style) {
        this.context = context;
        // The list is stored, not copied, and each count, lookup and draw reads it again.
        this.groups = groups;
        this.style = style;
    }

    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<Translation> chList = groups.get(groupPosition).getChildren();
        return chList.get(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // The ID is only the position within its group, so children of different groups share IDs.
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Translation child = (Translation) getChild(groupPosition, childPosition);
        // Inflation happens only without a recycled view; a recycled view keeps the layout it was
        // first built with, which still matches because style is set only in the constructor.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (!style.equals("")) {
                convertView = inflater.inflate(R.layout.child_item, null);
            } else {
                convertView = inflater.inflate(R.layout.child_item1, null);
            }
        }

        TextView tv = (TextView) convertView.findViewById(R.id.header);
        // The hint wins over the alternate: word "casa", hint "f", alternate "home" gives "casa -
        // f"; hint "0" with alternate "home" gives "casa - home"; both "0" gives "casa". Hint and
        // alternate must be non-null, since toString is called on them.
        if (!(child.getHint().toString()).equals("0")) {
            String str = child.getWord().toString() + " - "
                    + child.getHint().toString();
            tv.setText(str);
        } else {
            if (!(child.getAlternate().toString()).equals("0")) {
                String str = child.getWord().toString() + " - "
                        + child.getAlternate().toString();
                tv.setText(str);
            } else {
                String str = child.getWord().toString();
                tv.setText(str);
            }
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        ArrayList<Translation> chList = groups.get(groupPosition).getChildren();
        return chList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        WordGroup group = (WordGroup) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (!style.equals("")) {
                convertView = inflater.inflate(R.layout.group_item, null);
            } else {
                convertView = inflater.inflate(R.layout.group_item1, null);
            }
        }

        TextView tv = (TextView) convertView
                .findViewById(R.id.groupheader);
        // A subtitle of "0" leaves the name alone, so name "verbs" with subtitle "0" shows
        // "verbs".
        if (!(group.getSubtitle().toString()).equals("0")) {
            String str = group.getName().toString() + " - "
                    + group.getSubtitle().toString();
            tv.setText(str);
        } else {
            tv.setText(group.getName().toString());
        }

        ImageView arrow = (ImageView) convertView
                .findViewById(R.id.arrow);
        // The icon is set on every call because a recycled row may still show the other state.
        if (isExpanded) {
            arrow.setImageResource(R.drawable.chevron_up); // change resource,
            // you can use
            // different
            // images for
            // expand and
            // collapsed
        } else {
            arrow.setImageResource(R.drawable.chevron_down);
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

}
