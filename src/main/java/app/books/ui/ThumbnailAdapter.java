/*
 * Lists thumbnails from each item's "thumbnail_image" URL, loaded by Glide behind an animated
 * drawable; a tap opens the item's "app_url" through BookStoreUtils.handleUrl when online or shows
 * the no-internet toast otherwise. The item at position 0 is never shown: its card is made
 * invisible and gets no image or listener, though it still occupies its slot.
 */
package app.books.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    Context context;
    Activity activity;
    private ArrayList<HashMap<String, Object>> items;

    public ThumbnailAdapter(Context context, ArrayList<HashMap<String, Object>> items) {

        this.items = items;
        this.context = context;
        // The cast needs an Activity context; Glide is then given its application context.
        this.activity = (Activity) context;

    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.thumbnailItem, parent, false);

        return new ThumbnailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {

        // Position 0 is only hidden, not removed, so getItemCount still counts it and the row
        // shows as a blank gap.
        if (position > 0) {

            ImageView loaderView = new ImageView(context);
            loaderView.setImageResource(Drawables.loadingAnimation);
            AnimationDrawable frameAnimation = (AnimationDrawable) loaderView.getDrawable();
            frameAnimation.start();
            // A missing "thumbnail_image" key throws NullPointerException from toString.
            com.bumptech.glide.Glide.with(activity.getApplicationContext())
                    .load("" + items.get(position).get("thumbnail_image").toString())
                    .placeholder(frameAnimation)
                    .error(frameAnimation)
                    .into(holder.imageView);

            // Unlike the other list adapters in this package, the tap stores no "books_title"
            // preference; it only passes "app_url" on.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BookStoreUtils.isNetworkAvailable(context)) {
                        BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                    } else {
                        BookStoreUtils.showToast(context, Messages.noInternetMsg);
                    }
                }
            });

        } else {
            // The card at the first position is kept hidden
            holder.cardView.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        public ThumbnailViewHolder(View v) {

            super(v);
            imageView = (ImageView) itemView.findViewById(ViewIds.thumbnailImage);
            cardView = (CardView) itemView.findViewById(ViewIds.thumbnailCard);

        }
    }
}
