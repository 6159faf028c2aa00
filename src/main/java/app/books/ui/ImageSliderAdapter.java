/*
 * Supplies pages to the custom auto image slider from a list of maps. Each page inflates
 * sliderItem, loads the item's image_url into it with Glide and shows an animated loader while
 * loading or after a failure. Tapping anywhere on the page saves the item's title under
 * books_title and passes its app_url to BookStoreUtils.handleUrl, but only when the network is
 * available. The constructor's context must be an Activity, because it is cast to one.
 */
package app.books.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;
import app.util.Messages;
import prefs.PrefsHelper;
import brinoria.book.store.library.custom_views.autoimageslider.SliderAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSliderAdapter extends SliderAdapter<ImageSliderAdapter.ImageSliderViewHolder> {

    Context context;
    ArrayList<HashMap<String,Object>> items;
    Activity activity;

    public ImageSliderAdapter(Context context, ArrayList<HashMap<String,Object>> items) {
        this.context = context;
        this.items = items;
        // Throws ClassCastException if the context passed in is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageSliderAdapter.ImageSliderViewHolder holderSlider, final int positionSlider) {

        // A fresh ImageView per bind serves only to get the loader drawable and is never attached
        // to a layout.
        ImageView Sliderimageloader = new ImageView(context);
        Sliderimageloader.setImageResource(Drawables.loader);
        // The cast requires Drawables.loader to be an animation drawable; it is started before
        // Glide uses it as both placeholder and error image.
        AnimationDrawable animation = (AnimationDrawable) Sliderimageloader.getDrawable();
        animation.start();
        // The disk cache keeps every form of the image while the memory cache is skipped, so each
        // rebind reads from disk or the network.
        Glide.with(activity.getApplicationContext()).load("" + items.get(positionSlider).get("image_url").toString())
                .placeholder(animation)
                .error(animation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(holderSlider.image);
        holderSlider.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BookStoreUtils.isNetworkAvailable(context)) {
                    // Each tap creates its own PrefsHelper, using the same books_title key that
                    // the category rows write.
                    new PrefsHelper().saveString(context,"books_title",""+items.get(positionSlider).get("title").toString());
                    BookStoreUtils.handleUrl(context, "" + items.get(positionSlider).get("app_url").toString());
                } else {
                    BookStoreUtils.showToast(context, Messages.noInternetMsg);
                }
            }
        });

    }

    @Override
    public ImageSliderAdapter.ImageSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the root layout params of sliderItem are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.sliderItem, null);
        return new ImageSliderViewHolder(itemView);
    }

    class ImageSliderViewHolder extends SliderAdapter.ViewHolder {

        ImageView image;
        View root;

        public ImageSliderViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(ViewIds.sliderImage);
            // The whole page view is kept as root so a tap anywhere on it reaches the click
            // handler.
            this.root= itemView;
        }
    }
}
