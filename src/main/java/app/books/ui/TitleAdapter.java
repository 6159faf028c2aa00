/*
 * Lists titles as cards, each holding an image and a button labelled by the item's "cname".
 * Tapping the image, the button or the card itself runs the same action: when online, store
 * "cname" under "books_title" and pass "app_url" to BookStoreUtils.handleUrl, else show the
 * no-internet toast.
 */
package app.books.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.PrefsHelper;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
    Context context;
    PrefsHelper prefs = new PrefsHelper();
    private ArrayList<HashMap<String, Object>> items;

    public TitleAdapter(Context context, String title, ArrayList<HashMap<String, Object>> items) {

        this.items = items;
        this.context = context;

    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.titleItem, parent, false);

        return new TitleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {


        // The button label and the stored title both come from "cname"; a missing key throws
        // NullPointerException from toString.
        holder.button.setText(items.get(position).get("cname").toString() + "");

        // The three listeners are identical, so a change to the tap action must be made in all of
        // them.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // Preference first, then URL, each read from the position captured at bind
                    // time.
                    prefs.putString(context, "books_title",  items.get(position).get("cname").toString() + "");
                    BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                }  else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    prefs.putString(context, "books_title",  items.get(position).get("cname").toString() + "");
                    BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                }  else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

        // A clickable child consumes its own taps, so this card listener fires only for taps on
        // the card outside the image and button.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    prefs.putString(context, "books_title",  items.get(position).get("cname").toString() + "");
                    BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                }  else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView keeps a separate recycled pool
        // per row and never reuses a holder across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        Button button;
        ImageView imageView;
        CardView cardView;
        public TitleViewHolder(View v) {
            super(v);
            // All three views are found once per holder; binding then only sets the label and
            // listeners.
            button = (Button) itemView.findViewById(ViewIds.itemButton);
            imageView=(ImageView)itemView.findViewById(ViewIds.titleImage) ;
            cardView = (CardView) itemView.findViewById(ViewIds.itemCard);

        }
    }
}
