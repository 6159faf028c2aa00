/*
 * Feeds an ExpandableListView from a list of SearchResult groups. Group rows show the result's
 * title and an up or down chevron for the expanded state, and child rows show each SearchQuery's
 * query text. Counts and lookups read straight from the shared list, so after it changes the
 * adapter needs notifyDataSetChanged before the list redraws.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvemex.R;

import java.util.ArrayList;

/**
 * Two-level list of the conversations: each SearchResult is a category header and its SearchQuery
 * items are the topic rows.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference, not copied; group positions index this list directly.
     */
    private final ArrayList<SearchResult> groups;

    public CategoryAdapter(Context context, ArrayList<SearchResult> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each SearchResult's getItems must be non-null; an empty item list gives a header with no
        // rows.
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions: group ids run from 0 to n-1, and child ids start again at 0 in every
        // group. The combined ids from BaseExpandableListAdapter include the group id, so rows
        // stay distinct.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are reused, so the title and chevron are set on every call to overwrite
        // what the previous group left.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item1, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.groupheader)).setText(groups.get(groupPosition).getTitle());
        ((ImageView) convertView.findViewById(R.id.arrow)).setImageResource(isExpanded ? R.drawable.chevron_up : R.drawable.chevron_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout params but not attached, since the list
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.child_item1, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.header)).setText(groups.get(groupPosition).getItems().get(childPosition).getQuery());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
