/*
 * Pages through an array of image URLs, inflating for each page a layout whose zoomable
 * TouchImageView Glide fills from the URL at that index. The inflated root view is both added to
 * the container and returned as the page key, which isViewFromObject and destroyItem rely on.
 */
package app.books.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.resource.Drawables;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.brinoria.pdf_store.imageslider.TouchImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImagePagerAdapter extends PagerAdapter {

    String[] imageUrls;
    Context context;

    public ImagePagerAdapter(Context context, String[] imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so removing it detaches the
        // whole page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = LayoutInflater.from(context).inflate(LayoutIds.imagePagerItem, container, false);
        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(ViewIds.zoomImage);

        ImageView loaderView = new ImageView(context);
        loaderView.setImageResource(Drawables.loadingAnimation);

        AnimationDrawable frameAnimation = (AnimationDrawable) loaderView.getDrawable();
        frameAnimation.start();

        // Glide skips its memory cache but keeps source and transformed data on disk, so a
        // revisited page reloads from disk; the started AnimationDrawable shows while loading and
        // on failure.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrls[position])
                .placeholder(frameAnimation)
                .error(frameAnimation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        container.addView(imageLayout, 0);
        return imageLayout;
    }

}
