/*
 * Feeds an expandable list in which each group is a title from `groups` and its children are the
 * string list that `childMap` holds under that same title. Group rows show the uppercased title in
 * a serif font, a background colour chosen by position, and a chevron glyph that reflects whether
 * the group is open. Child rows show the uppercased child text beside a star glyph. Group and
 * child ids are plain positions, and `hasStableIds` reports them as unstable.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvemex.R;

import java.util.HashMap;
import java.util.List;

public class FavoriteListAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Each element is cast to String in `getGroupView` and also used as the key into `childMap`,
	 * so elements must be strings that match the map's keys.
	 */
	private List groups;
	/**
	 * Every group title needs an entry here: a missing key gives a null list, and `getChild` or
	 * `getChildrenCount` then throws NullPointerException.
	 */
	private HashMap<String, List<String>> childMap;

	public FavoriteListAdapter(Context context, List groupList, HashMap<String, List<String>> childMap){
		this.context = context;
		this.groups = groupList;
		this.childMap = childMap;
	}

	public Object getChild(int groupPosition, int childPosition){

		// Resolves the group's title first, then indexes into that title's child list.
		return childMap.get(groups.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition){

		// The id is only the index within the group, so children in different groups can share an
		// id.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent){
		String childName = (String) getChild(groupPosition, childPosition);
		// A recycled row is reused as is, and every field that varies is set again below, so stale
		// text never shows.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.abb_listchildfav, null);
		}
		Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");

		TextView star=(TextView) convertView.findViewById(R.id.star);
		// The star text is drawn as a glyph from the icon font.
		star.setTypeface(font2);
		TextView txtListChild = (TextView) convertView.findViewById(R.id.txtlist);
		txtListChild.setText(childName.toUpperCase());

		return convertView;
	}

	public int getChildrenCount(int groupPosition){

		return childMap.get(groups.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition){
		return groups.get(groupPosition);
	}

	public int getGroupCount(){
		return groups.size();
	}

	public long getGroupId(int groupPosition){
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String headerTitle = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.abb_list_groupfav, null);
		}
		RelativeLayout layout=(RelativeLayout) convertView.findViewById(R.id.bmm);
		int a=0;
		// Positions 0, 6, 12 and so on get colour `e`, and every other group gets `ee`; `mutate()`
		// gives this row's background its own state before it is recoloured. The background of
		// `bmm` must be a GradientDrawable, or the cast throws.
		if (groupPosition % 6==a) {
			GradientDrawable magnitudeCircle = (GradientDrawable) layout.getBackground().mutate();
			magnitudeCircle.setColor(context.getResources().getColor(R.color.e));
		} else {
			GradientDrawable magnitudeCircle = (GradientDrawable) layout.getBackground().mutate();
			magnitudeCircle.setColor(context.getResources().getColor(R.color.ee));
		}

		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(Typeface.createFromAsset(context.getAssets(), "LiberationSerif.ttf"));
		Typeface font2 = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
		ImageView image=(ImageView) convertView.findViewById(R.id.image1);
		TextView image2=(TextView) convertView.findViewById(R.id.image2);
		image2.setTypeface(font2);
		lblListHeader.setText(headerTitle.toUpperCase());
		// The chevron strings render as glyphs because `image2` uses the icon font.
		if (isExpanded) {
			image2.setText(context.getResources().getString(R.string.fa_chevron_up));
		} else {
			image2.setText(context.getResources().getString(R.string.fa_chevron_down));
		}
		return convertView;
	}

	public boolean hasStableIds(){
		// Tells the list view that ids may change when the data changes.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition){
		// Every child is selectable, so child clicks reach the list's listeners.
		return true;

	}

}
