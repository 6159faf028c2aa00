/*
 * Shows categories in a RecyclerView, each row a card with a title button and an icon filled from
 * a map holding cname, sub_cat and app_url. Whether the text of sub_cat contains
 * Messages.substatusFailedJson decides both the icon and what a tap does. Marked rows save cname
 * under books_title and pass app_url to BookStoreUtils.handleUrl. The other rows save cname and
 * the sub_cat text under subcat, then start the subcategory list activity. Every tap first checks
 * the network and shows a toast when it is off.
 */
package app.books.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;
import prefs.PrefsHelper;
import brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * One helper per adapter, used by the click handlers of every row.
     */
    PrefsHelper prefs = new PrefsHelper();
    /**
     * Each map must hold non-null cname and sub_cat, and app_url for marked rows; a missing key
     * makes toString throw NullPointerException during bind or tap.
     */
    private ArrayList<HashMap<String, Object>> items;
    Context context;

    public CategoryAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * The holder is created from the categoryItem layout with the parent's context, attached later
     * by RecyclerView rather than here.
     */
    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each item in the RecyclerView
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.categoryItem, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Picks the icon from sub_cat and installs one click handler on each of the icon, the title
     * button and the card.
     */
    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Set data to the views

        holder.titleButton.setText("" + items.get(position).get("cname").toString());
        // For example, a row whose sub_cat contains the marker gets the folder icon and later
        // takes the app_url path; any other row gets the default icon and opens the subcategory
        // list.
        if (items.get(position).get("sub_cat").toString().contains(Messages.substatusFailedJson)) {
            holder.icon.setImageResource(Drawables.folder);
        } else {
            holder.icon.setImageResource(Drawables.defaultIcon);
        }
        // The handler reads items at the position captured here, so the list must keep each item
        // at the same index while the row is shown.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network nothing is saved and nothing is opened; only the toast appears.
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    if (items.get(position).get("sub_cat").toString().contains(Messages.substatusFailedJson)) {
                        prefs.saveString(context, "books_title",""+items.get(position).get("cname").toString());
                        BookStoreUtils.handleUrl(context, "" + items.get(position).get("app_url").toString());
                    } else {
                        prefs.saveString(context, "books_title", "" + items.get(position).get("cname").toString());
                        // The whole sub_cat value is stored as its toString text, not as a
                        // structured object.
                        prefs.saveString(context, "subcat", "" + items.get(position).get("sub_cat").toString());
                        Intent intent = new Intent(context, BrinoriaBookStore_Subcat_List.class);
                        context.startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
        // The title button runs the same branch as the icon, so either tap gives the same result.
        holder.titleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    if (items.get(position).get("sub_cat").toString().contains(Messages.substatusFailedJson)) {
                        prefs.saveString(context, "books_title",""+items.get(position).get("cname").toString());
                        BookStoreUtils.handleUrl(context, "" + items.get(position).get("app_url").toString());
                    } else {
                        prefs.saveString(context, "books_title", "" + items.get(position).get("cname").toString());
                        prefs.saveString(context, "subcat", "" + items.get(position).get("sub_cat").toString());
                        Intent intent = new Intent(context, BrinoriaBookStore_Subcat_List.class);
                        context.startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });
        // The card repeats that handler as well, so a tap anywhere on the row behaves the same.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    if (items.get(position).get("sub_cat").toString().contains(Messages.substatusFailedJson)) {
                        prefs.saveString(context, "books_title",""+items.get(position).get("cname").toString());
                        BookStoreUtils.handleUrl(context, "" + items.get(position).get("app_url").toString());
                    } else {
                        prefs.saveString(context, "books_title", "" + items.get(position).get("cname").toString());
                        prefs.saveString(context, "subcat", "" + items.get(position).get("sub_cat").toString());
                        Intent intent = new Intent(context, BrinoriaBookStore_Subcat_List.class);
                        context.startActivity(intent);
                    }
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is its own view type, so a holder made for one row is only reused for that
     * same row, and onCreateViewHolder runs at least once per position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the three views once per holder so that bind only sets data and listeners.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        Button titleButton;
        ImageView icon;
        CardView card;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // These IDs must exist in categoryItem, otherwise the field stays null and bind
            // throws.
            titleButton = itemView.findViewById(ViewIds.categoryTitle);
            icon = itemView.findViewById(ViewIds.categoryIcon);
            card = itemView.findViewById(ViewIds.categoryCard);
        }
    }
}
