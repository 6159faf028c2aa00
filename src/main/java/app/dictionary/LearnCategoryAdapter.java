/*
 * Lists Category rows, each showing the uppercased name and a "Total:" count of rows in the
 * `abbrevation` table whose CAT equals that name. Even and odd rows get different background
 * colours. Tapping either the row or its button opens LearnSubCategoryActivity, passing the name
 * as the "name" extra. The filter matches names by case-insensitive substring against a snapshot
 * of the original list and swaps the matches into `items`. `getCount` and the click handlers read
 * `items`, so they follow the filtered list rather than the list held by the ArrayAdapter
 * superclass.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.LearnSubCategoryActivity;
import model.Category;
import database.AbbreviationDbHelper;

import java.util.ArrayList;

public class LearnCategoryAdapter extends ArrayAdapter{

		 LayoutInflater inflater;
		AbbreviationDbHelper dbHelper;

		/**
		 * The list currently shown; the filter replaces it with its results.
		 */
		ArrayList<Category>items=null;
		/**
		 * The unfiltered list, captured on the first filter run, so that every later constraint is
		 * matched against all categories rather than against the previous result.
		 */
		ArrayList<Category>allItems=null;
		 Context context;
		 /**
		  * These row views are reassigned on each `getView` call, so they only ever point at the
		  * most recently built row.
		  */
		 TextView catCountText;
		 TextView learnCatText;
		String countText;
		 Button clickButton;
		 public LearnCategoryAdapter(Context context, int resource,
				  ArrayList<Category> objects) {
			  super(context, resource, objects);
			  this.context=context;
			  this.items = objects; 
			 }
		 @Override
		 public Filter getFilter() {
			  return new Filter() {
			  @Override
			  protected FilterResults performFiltering(CharSequence constraint) {
			  FilterResults results = new FilterResults();
			  ArrayList<Category> filteredItems = new ArrayList<Category>();
			  if(allItems==null){
				  // This is a reference to the same list object the constructor received, not a
				  // copy.
				  allItems =items; 
			  }
			  if (constraint != null) {
			  if (allItems!=null && allItems.size()>0) {
			  // For example, the constraint "MED" keeps "Medical" and "Armed". An empty constraint
			  // keeps every name, because every string contains "".
			  for (Category category : allItems) {
			  // Both the name and the constraint are lowercased before comparing.
			  if(category.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
				filteredItems.add(category); 
			  }
			  }
			  }
			  results.values = filteredItems;
			  }
			  return results;
			  }

			  @Override
			  protected void publishResults(CharSequence constraint,
			  FilterResults results) {
			  // Installs the filtered list, and `notifyDataSetChanged` makes the list view call
			  // `getCount` and `getView` again.
			  items=(ArrayList<Category>) results.values;
			  notifyDataSetChanged();
			  }
			  };
			  }
		 @Override
		 public int getCount() {
		  return items.size();
		 }

		 @Override
		 public void notifyDataSetChanged() {
		  super.notifyDataSetChanged();
		  
		 }

		 @Override
		 public View getView(final int position, View convertView, ViewGroup parent) {
		  View view;
		   inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  
		  // A new row is inflated on every call and `convertView` is ignored, so each row gets
		  // fresh drawables and listeners.
		  view = inflater.inflate(R.layout.abb_categorylist_item, null);
		  dbHelper = new AbbreviationDbHelper(this.context);
		  
		  learnCatText = (TextView) view.findViewById(R.id.learn_cat_text);
		  catCountText = (TextView) view.findViewById(R.id.cat_count);
		  clickButton = (Button) view.findViewById(R.id.click);
		  GradientDrawable magnitudeCircle = (GradientDrawable) clickButton.getBackground();
		  magnitudeCircle.setColor(this.context.getResources().getColor(R.color.colorPrimary));
		  RelativeLayout rel_lin=(RelativeLayout) view.findViewById(R.id.re_lin);
			int a=0;
		  // Even positions get colour `l` and odd positions get `ll`; `mutate()` lets each row's
		  // background hold its own colour.
		  if (position % 2==a) {
			  GradientDrawable magnitudeCircle1 = (GradientDrawable) rel_lin.getBackground().mutate();
				magnitudeCircle1.setColor(this.context.getResources().getColor(R.color.l));
			} else {
				GradientDrawable magnitudeCircle1 = (GradientDrawable) rel_lin.getBackground().mutate();
				magnitudeCircle1.setColor(this.context.getResources().getColor(R.color.ll));
			}
		  
		  
		  clickButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both listeners capture the final `position` and read `items` at click time,
					// so they open whichever category is at that index in the current list.
					String name = items.get(position).getName();
					Intent intent = new Intent(context, LearnSubCategoryActivity.class);
					intent.putExtra("name", name);
					context.startActivity(intent);
				}
			});
		  
		  view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String name = items.get(position).getName();
					Intent intent = new Intent(getContext(), LearnSubCategoryActivity.class);
					intent.putExtra("name", name);
					getContext().startActivity(intent);
				}
			});
		  
		  // `sqlEscapeString` wraps the name in single quotes and doubles any quote inside it, so
		  // "Kid's" becomes 'Kid''s'. COUNT with no GROUP BY always yields exactly one row, so
		  // `moveToFirst` finds a row and no matches reads as "0".
		  Cursor cursor=dbHelper.query("SELECT count(TITLE) FROM abbrevation where CAT="+DatabaseUtils.sqlEscapeString(items.get(position).getName()));
			cursor.moveToFirst();
			countText=cursor.getString(0);
			
			learnCatText.setText(""+items.get(position).getName().toUpperCase());
			catCountText.setText("Total:"+countText);
			Typeface font2 = Typeface.createFromAsset(context.getAssets(), "LiberationSerif.ttf");
		  learnCatText.setTypeface(font2);
		  catCountText.setTypeface(font2);
			// The cursor is closed only after its value has been copied into `countText`.
			cursor.close();
		  return view;
		 }

}
