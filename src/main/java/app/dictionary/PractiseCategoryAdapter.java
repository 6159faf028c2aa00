/*
 * Lists Category rows for practice, using the same case-insensitive substring filter and snapshot
 * scheme as the learning list. Each row shows the category's total from the `abbrevation` table.
 * It also shows stored practice results from the `practise` table: correct, wrong, not answered
 * and skipped counts. When no practice row exists yet, the result lines are hidden and the button
 * reads "To-do"; otherwise they are shown and it reads "Click". Tapping the row or its button
 * counts the category again and opens PractiseQuestionsActivity with the name and that count as
 * extras.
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
import android.widget.TextView;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.PractiseQuestionsActivity;
import model.Category;
import database.AbbreviationDbHelper;
import database.FavouritesDbHelper;

import java.util.ArrayList;

public class PractiseCategoryAdapter extends ArrayAdapter {

	LayoutInflater inflater;
	/**
	 * Both helpers are replaced on every `getView` call; the click listeners of every row read
	 * `abbrDbHelper` at click time, so they use whichever helper was created last.
	 */
	AbbreviationDbHelper abbrDbHelper;
	FavouritesDbHelper practiseDbHelper;


	/**
	 * The list currently shown; filter results replace it.
	 */
	ArrayList<Category>items=null;
	/**
	 * The unfiltered list, captured on the first filter run and used as the source for every later
	 * constraint.
	 */
	ArrayList<Category>allItems=null;
	Context context;
	TextView totalQuesText;
	TextView correctText;
	TextView notAnsText;
	String countText;
	Button practiseButton;
	TextView catText;
	public PractiseCategoryAdapter(Context context, int resource,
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
					allItems =items; 
				}
				if (constraint != null) {
					if (allItems!=null && allItems.size()>0) {
						for (Category recentAbbr : allItems) {
							// Both the name and the constraint are lowercased before comparing.
							if(recentAbbr.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
								filteredItems.add(recentAbbr); 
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
				// Installs the filtered list and asks the list view to rebind its rows.
				items=(ArrayList<Category>) results.values;
				notifyDataSetChanged();
			}
		};
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Every row is inflated fresh and `convertView` is ignored, so each row gets its own
		// listeners and button drawable.
		view = inflater.inflate(R.layout.abb_prac_cat_item, null);
		catText = (TextView) view.findViewById(R.id.prac_cat_text);
		totalQuesText = (TextView) view.findViewById(R.id.totalques);
		correctText = (TextView) view.findViewById(R.id.review);
		notAnsText = (TextView) view.findViewById(R.id.review1);
		practiseButton = (Button) view.findViewById(R.id.prac_btn);
		GradientDrawable practiseBtn = (GradientDrawable) practiseButton.getBackground();
		practiseBtn.setColor(context.getResources().getColor(R.color.colorPrimary));

		abbrDbHelper= new AbbreviationDbHelper(this.context);
		practiseDbHelper= new FavouritesDbHelper(this.context);

		// COUNT returns a single row even when nothing matches, giving "0". `sqlEscapeString`
		// quotes the name as an SQL string literal.
		Cursor cursor=abbrDbHelper.query("SELECT count(TITLE) FROM abbrevation where CAT="+DatabaseUtils.sqlEscapeString(items.get(position).getName()));
		cursor.moveToFirst();
		countText=cursor.getString(0);
		catText.setText(""+items.get(position).getName().toUpperCase());
		totalQuesText.setText("Total Que ("+countText+")");
		cursor.close();
		Typeface font2 = Typeface.createFromAsset(context.getAssets(), "LiberationSerif.ttf");
		catText.setTypeface(font2);
		totalQuesText.setTypeface(font2);
		// Any number of practice rows may match the category, but only the first one is read.
		Cursor practiseCursor=practiseDbHelper.queryRaw("SELECT * FROM practise where category="+DatabaseUtils.sqlEscapeString(items.get(position).getName()));
		practiseCursor.moveToFirst();
		// No stored row means the category has never been practised. INVISIBLE hides the result
		// lines while keeping their space, so rows keep the same height.
		if(practiseCursor.getCount()==0){
			correctText.setVisibility(View.INVISIBLE);
			notAnsText.setVisibility(View.INVISIBLE);
			practiseButton.setText("To-do");
		}else{
			correctText.setVisibility(View.VISIBLE);
			notAnsText.setVisibility(View.VISIBLE);
			practiseButton.setText("Click");
			// `getColumnIndexOrThrow` throws IllegalArgumentException if the table lacks the named
			// column.
			String correctCount=practiseCursor.getString(practiseCursor.getColumnIndexOrThrow("correct"));
			String wrongCount=practiseCursor.getString(practiseCursor.getColumnIndexOrThrow("wrong"));
			String notAnsweredCount=practiseCursor.getString(practiseCursor.getColumnIndexOrThrow("notanswered"));
			String skippedCount=practiseCursor.getString(practiseCursor.getColumnIndexOrThrow("skipped"));
			// With correct 7 and wrong 2, this reads "Correct:7   Wrong:2".
			correctText.setText("Correct:"+correctCount + "   Wrong:"+wrongCount);
			notAnsText.setText("NotAns:"+notAnsweredCount + "   Skipped:"+skippedCount);
			correctText.setTypeface(font2);
			notAnsText.setTypeface(font2);
		}
		practiseCursor.close();
		
		// The total is queried again at click time instead of being read from `countText`, which
		// holds the value from whichever row was bound last.
		practiseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String name = items.get(position).getName();
				Cursor cursor=abbrDbHelper.query("SELECT count(TITLE) FROM abbrevation where CAT="+DatabaseUtils.sqlEscapeString(name));
				cursor.moveToFirst();
				String count=cursor.getString(0);
				Intent intent = new Intent(context, PractiseQuestionsActivity.class);
				intent.putExtra("name", name);
				// The extra carries the count as a String, exactly as read from the cursor.
				intent.putExtra("prac_cat_count", count);
				context.startActivity(intent);
				// The cursor is closed after `startActivity`, which only reads the extras already
				// copied from it.
				cursor.close();
			}
		});
		// Tapping anywhere on the row does the same as pressing the button.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = items.get(position).getName();
				Cursor cursor=abbrDbHelper.query("SELECT count(TITLE) FROM abbrevation where CAT="+DatabaseUtils.sqlEscapeString(name));
				cursor.moveToFirst();
				String count=cursor.getString(0);
				Intent intent = new Intent(context, PractiseQuestionsActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("prac_cat_count", count);
				context.startActivity(intent);
				cursor.close();
			}
		});

		return view;
	}
}
