/*
 * Shows SubCategoryItem rows with alternating background colors and a serif font loaded from
 * assets, and lets the list be narrowed by a case-insensitive text filter. Tapping a row or its
 * arrow button starts ExplanationActivity with the row's subcategory, the count and name strings,
 * the row position and the subcategories list. The filter saves the first full list in allItems
 * and replaces filteredItems with the matches. getCount and getView both read filteredItems, so
 * the rows on screen follow the latest filter result.
 */
package app.dictionary;

import android.content.Context;
import android.content.Intent;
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
import com.ixvemex.abbreviation.Activities.ExplanationActivity;
import model.SubCategoryItem;

import java.util.ArrayList;

public class SubcategoryAdapter extends ArrayAdapter {
    Context context;
    /**
     * The list currently shown; it starts as the constructor's list and is replaced by each filter
     * result.
     */
    ArrayList<SubCategoryItem> filteredItems;
    LayoutInflater inflater;
    TextView categoryText;
    Button arrowButton;
    String count;
    String name ;
    ArrayList<String> subcategories;
    /**
     * The unfiltered list, captured from filteredItems on the first filter run so that later
     * filters search every item rather than the previous result.
     */
    ArrayList<SubCategoryItem> allItems;

    /*********** Constructor defined **************/
    public SubcategoryAdapter(Context context, int textViewResourceId, ArrayList<SubCategoryItem> items, String count, String name, ArrayList<String> subcategories) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.filteredItems = items;
        this.subcategories = subcategories;
        this.count= count;
        this.name = name;
    }

    /**
     * The click handlers read count when a row is tapped, so a new value applies to later taps;
     * notifyDataSetChanged redraws the rows.
     */
    public void setCount(String count){
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Android runs publishResults on the UI thread after performFiltering finishes, so
                // swapping the shown list here is visible to getView and getCount.
                filteredItems = (ArrayList<SubCategoryItem>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults results = new Filter.FilterResults();
                ArrayList<SubCategoryItem> FilteredArrList = new ArrayList<SubCategoryItem>();

                // This must run before the first publishResults replaces filteredItems. Otherwise
                // items removed by one filter could not return when the filter text is shortened.
                if(allItems ==null){
                    allItems = filteredItems;
                }

                if(constraint!=null){
                    // An empty or missing allItems leaves FilteredArrList empty, so the list shows
                    // no rows.
                    if(allItems!=null && allItems.size()>0){
                        for (SubCategoryItem item : allItems) {
                            // Both the item text and the constraint are lower-cased, so "ab" and
                            // "AB" both match "ABC".
                            if (item.getSubcategory().toLowerCase().contains(constraint.toString().toLowerCase()))
                                FilteredArrList.add(item);
                        }
                    }
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own views and listeners.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.abb_subcategorylist_item, null);
        categoryText = (TextView) view.findViewById(R.id.learn_cat_text);
        arrowButton = (Button) view.findViewById(R.id.arrow_click);
        GradientDrawable gdDefault = (GradientDrawable) arrowButton.getBackground();
        gdDefault.setColor(context.getResources().getColor(R.color.colorPrimary));

        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.re);
        // Even positions get color l and odd positions get color ll; for example, rows 0 and 2
        // share one shade and rows 1 and 3 the other. mutate() gives this row's background its own
        // drawable state, so recoloring it does not change other rows that share the drawable.
        if(position%2==0){
            GradientDrawable gdDefault1 = (GradientDrawable) relativeLayout.getBackground().mutate();
            gdDefault1.setColor(context.getResources().getColor(R.color.l));
        } else {
            GradientDrawable gdDefault1 = (GradientDrawable) relativeLayout.getBackground().mutate();
            gdDefault1.setColor(context.getResources().getColor(R.color.ll));
        }

        // The arrow and the whole row start the same screen with the same extras. position indexes
        // filteredItems, while "list" carries the full subcategories list from the constructor,
        // not the filtered one.
        arrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subcategory = filteredItems.get(position).getSubcategory();
                Intent intent = new Intent(context, ExplanationActivity.class);
                intent.putExtra("subcategory", subcategory);
                intent.putExtra("count", count);
                intent.putExtra("name", name);
                intent.putExtra("itemPosition", position);
                intent.putStringArrayListExtra("list", subcategories);
                context.startActivity(intent);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subcategory = filteredItems.get(position).getSubcategory();
                Intent intent = new Intent(context, ExplanationActivity.class);
                intent.putExtra("subcategory", subcategory);
                intent.putExtra("count", count);
                intent.putExtra("name", name);
                intent.putExtra("itemPosition", position);
                intent.putStringArrayListExtra("list", subcategories);
                context.startActivity(intent);
            }
        });
        categoryText.setText(filteredItems.get(position).getSubcategory());
        // The font is loaded from assets again on every getView call.
        final Typeface type = Typeface.createFromAsset(context.getAssets(), "LiberationSerif.ttf");
        categoryText.setTypeface(type);
        return view;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
