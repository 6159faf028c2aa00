// Stand-in for Glide (not served here): an image request; into(view) shows the placeholder, fetches the URL off the main thread and shows the image, or the error drawable when it can't be fetched.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });

    final Context context;
    String url;
    private Drawable placeholder, error;
    private int placeholderId, errorId;

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The URL to fetch, when the request was started without one (asDrawable). */
    public RequestBuilder<TranscodeType> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }


    public RequestBuilder<TranscodeType> placeholder(int resId) {
        placeholderId = resId;
        return this;
    }


    public RequestBuilder<TranscodeType> error(Drawable drawable) {
        error = drawable;
        return this;
    }


    public RequestBuilder<TranscodeType> error(int resId) {
        errorId = resId;
        return this;
    }


    /**
     * The strategy is ignored: this stub keeps no disk or memory cache, so each into() fetches the
     * URL again, unlike Glide.
     */
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }


    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return this;
    }


    public void into(final ImageView view) {
        show(view, placeholder, placeholderId);
        // Only http and https URLs are fetched; a file path, resource or content URI gets the
        // error image here, whereas Glide loads those.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            show(view, error, errorId);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                connection.disconnect();
            } catch (Exception ignored) {
            }
            final Bitmap image = bitmap;
            main.post(() -> {
                if (image != null) view.setImageBitmap(image);
                else show(view, error, errorId);
            });
        });
    }

    /** No transition is drawn here. */
    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions transition) {
        return this;
    }

    /**
     * Only the placeholder and error resource ids are taken from the options; Glide applies every
     * option that was set.
     */
    public RequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions options) {
        if (options.placeholder != 0) placeholderId = options.placeholder;
        if (options.error != 0) errorId = options.error;
        return this;
    }



    private static void show(ImageView view, Drawable drawable, int resId) {
        if (drawable != null) view.setImageDrawable(drawable);
        else if (resId != 0) view.setImageResource(resId);
    }
}
