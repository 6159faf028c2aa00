/*
 * Volley image cache keyed by URL; LruCache evicts least recently used bitmaps once their summed
 * sizeOf kilobytes exceed the constructor's budget.
 */
package app.bitmap.cache;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

import androidx.collection.LruCache;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapLruCache() {
		this(defaultCacheSize());
	}

	public BitmapLruCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	// An eighth of the maximum heap, in kilobytes.
	public static int defaultCacheSize() {
		return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Rounds down: a 100x100 ARGB_8888 bitmap gives 400 * 100 / 1024 = 39, and bitmaps under 1
		// KB weigh 0.
		return value.getRowBytes() * value.getHeight() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
    }

}
