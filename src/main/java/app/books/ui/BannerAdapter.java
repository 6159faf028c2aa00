/*
 * Shows a list of banner images, one per item map, each loaded from its "purl" URL by Glide behind
 * an animated loading drawable. Tapping a banner while the network is available stores the item's
 * "pname" under the "books_title" preference and hands its "app_url" to BookStoreUtils.handleUrl;
 * otherwise it shows the no-internet toast.
 */
package app.books.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    Context context;
    Activity activity;
    PrefsHelper prefs = new PrefsHelper();
    private ArrayList<HashMap<String, Object>> items;

    public BannerAdapter(Context context, String title, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
        // The cast requires an Activity context; any other Context fails here with
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.bannerItem, parent, false);

        return new BannerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {

        // This ImageView only serves to load the animation resource; once started, the same
        // AnimationDrawable is both placeholder and error image, so a failed load keeps animating.
        ImageView loaderView = new ImageView(context);
        loaderView.setImageResource(Drawables.loadingAnimation);
        AnimationDrawable frameAnimation = (AnimationDrawable) loaderView.getDrawable();
        frameAnimation.start();
        com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .load("" + items.get(position).get("purl").toString())
                .placeholder(frameAnimation)
                .error(frameAnimation)
                .into(holder.imageView);

        // The click reads the map at the position captured when this row was bound; a missing
        // "pname" or "app_url" key throws NullPointerException from toString.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    prefs.putString(context, "books_title",  items.get(position).get("pname").toString() + "");
                    BookStoreUtils.handleUrl(context, items.get(position).get("app_url").toString() + "");
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only rebound at the position
        // that created it.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View v) {
            super(v);
            imageView = (ImageView) itemView.findViewById(ViewIds.bannerImage);

        }
    }
}
