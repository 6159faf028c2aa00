/*
 * Supplies banner pages for a ViewPager from a list of maps, one page per entry. Each page loads
 * the map's "image_url" with Glide into the banner layout, showing a running frame animation until
 * the image arrives. A tap on the image stores the entry's title in preferences and then passes
 * its "app_url" to the shared URL handler.
 */
package app.books.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import prefs.PrefsHelper;
import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util.BookStoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each page inflates the banner layout and tracks it through the pager by that root view.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<HashMap<String, Object>> items;
    ImageView bannerImage;

    public BannerPagerAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page's root view, so a page belongs to an
        // object only when they are equal.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The layout is inflated without attaching, because instantiateItem adds it to the
        // container itself further down.
        View imageLayout = inflater.inflate(LayoutIds.bannerItem, container, false);

        bannerImage = imageLayout.findViewById(ViewIds.bannerImage);

        // This ImageView is never shown; it only supplies a started AnimationDrawable that Glide
        // then uses as both placeholder and error image.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(Drawables.loadingAnim);
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
        frameAnimation.start();

        // Calling toString on a missing "image_url" throws, so every banner map needs that key.
        // Disk caching is kept for all data while the memory cache is skipped, so each page load
        // reads from disk or network.
        Glide.with(context)
                .load("" + items.get(position).get("image_url").toString()).placeholder(frameAnimation).error(frameAnimation).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is stored under "books_title" before the URL is handled, so whatever
                // screen handleUrl opens can read it from preferences.
                new PrefsHelper().putPref(context, "books_title", "" + items.get(position).get("title").toString());
                BookStoreUtils.handleUrl(context, "" + items.get(position).get("app_url").toString());

            }
        });

        // The layout added here is the object returned, which destroyItem later removes from the container.
        container.addView(imageLayout, 0);
        return imageLayout;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removed view is the root layout that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input, so after a restore the pages are
        // rebuilt from the current list.
        return null;
    }
}
