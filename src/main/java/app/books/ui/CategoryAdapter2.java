/*
 * Lists categories as coloured cards, each with a button labelled by the item's "cname". Tapping
 * the button while online stores "cname" under "books_title" and passes "app_url" to
 * BookStoreUtils.handleUrl; offline it shows the no-internet toast.
 */
package app.books.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.PrefsHelper;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    Context context;
    PrefsHelper prefs = new PrefsHelper();
    private ArrayList<HashMap<String, Object>> items;

    public CategoryAdapter2(Context context, String title, ArrayList<HashMap<String, Object>> items) {

        this.items = items;
        this.context = context;

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.categoryItem, parent, false);

        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        // Color.parseColor takes strings such as "#FF5722" or "#80FF5722" (alpha first) and throws
        // IllegalArgumentException on an unparseable one; a missing "color" key fails earlier with
        // NullPointerException.
        holder.cardView.setCardBackgroundColor(Color.parseColor(items.get(position).get("color").toString() + ""));
        holder.button.setText(items.get(position).get("cname").toString() + "");
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // The title is written before handleUrl runs, using the position captured at
                    // bind time.
                    prefs.putString(context, "books_title",  items.get(position).get("cname").toString() + "");
                    BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // between positions in the recycled pool.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        Button button;

        public CategoryViewHolder(View v) {
            super(v);
            // Both views are looked up once here, so binding only sets colour, text and listener.
            cardView = (CardView) itemView.findViewById(ViewIds.itemCard);
            button = (Button) itemView.findViewById(ViewIds.itemButton);
        }
    }
}
