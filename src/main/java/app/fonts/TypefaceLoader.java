/*
 * Loads a Typeface for a FontRequest and style, and caches successful loads in an LRU cache keyed
 * by identifier and style. fetchTypeface does the work: a cache lookup, a FontProvider query, code
 * mapping through getResultCode, then d_2.b. requestTypeface runs it asynchronously and merges
 * concurrent requests for one key into a single load, with pendingRequests guarded by cacheLock.
 * requestTypefaceSync runs it on the caller's thread or waits on the shared executor, and reports
 * a LoadResult to the callback.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import androidx.collection.LruCache;

import c0.d_2;
import k0.a_2;
import s.g_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

class TypefaceLoader {

    /**
     * Example: identifier "abc" with style 1 gives "abc-1", so each style of a family is cached
     * and de-duplicated separately.
     */
    private static String createCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    // 0 means success; any other value is a failure code
    private static int getResultCode(FontResults.FetchResult query) {
        // Example: status 1 maps to -2, and any other nonzero status maps to -3. With status 0, no
        // entries gives 1. Entry codes [0, 2, -1] give 2 because the first nonzero code wins, and
        // [0, -5] gives -3.
        if (query.getStatusCode() != 0) {
            switch (query.getStatusCode()) {
                case 1:
                    return -2;
            }
            return -3;
        }
        FontResults.FontEntry[] entryArray = query.getFontEntries();
        if ((entryArray == null) || (entryArray.length == 0))
            return 1;
        else {
            for (FontResults.FontEntry entry : entryArray) {
                int code = entry.getResultCode();
                if (code != 0) {
                    if (code < 0)
                        return -3;
                    return code;
                }
            }
            return 0;
        }
    }

    /**
     * The Typeface constructor pairs its value with code 0, and the int constructor always leaves
     * typeface null.
     */
    static final class LoadResult {
        final Typeface typeface;
        final int resultCode;

        boolean isSuccess() {
            return resultCode == 0;
        }

        LoadResult(Typeface tf) {
            typeface = tf;
            resultCode = 0;
        }

        LoadResult(int resultCode) {
            typeface = null;
            this.resultCode = resultCode;
        }
    }

    /**
     * Holds at most 16 typefaces. Only successful loads are stored, so a failed request is retried
     * the next time it is asked for.
     */
    static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    /**
     * The shared default executor: one background-priority worker that exits after 10 s idle. Sync
     * waits therefore queue behind pending async loads.
     */
    private static final ExecutorService executor = TypefaceExecutors.createThreadPool("fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND, 10000);
    static final Object cacheLock = new Object();
    /**
     * Maps a cache key to the listeners waiting on that key's in-flight load. It is read and
     * changed only under cacheLock.
     */
    static final g_2<String, ArrayList<a_2<LoadResult>>> pendingRequests = new g_2<>();


    static LoadResult fetchTypeface(final String cacheKey, final Context context, final FontRequest request, final int style) {
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) return new LoadResult(typeface);

        FontResults.FetchResult query;

        try {
            query = FontProvider.getFontFamilyResult(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            return new LoadResult(-1);
        }
        int resultCode = getResultCode(query);
        if (resultCode != 0)
            return new LoadResult(resultCode);

        typeface = d_2.b(context, null, query.getFontEntries(), style);
        if (typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new LoadResult(typeface);
        } else
            return new LoadResult(-3);
    }

    // async api
    static Typeface requestTypeface(final Context context, final FontRequest request, final int style, Executor executor, final LoadCallback callback) {
        final String cacheKey = createCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            callback.onLoaded(new LoadResult(typeface));
            return typeface;
        }

        final a_2<LoadResult> listener = new a_2<LoadResult>() {
            @Override
            public void a(LoadResult result) {
                callback.onLoaded(result);
            }
        };

        synchronized (cacheLock) {
            // A present list means a load for this key is already running, so this caller joins it
            // and receives the same result.
            ArrayList<a_2<LoadResult>> pending = pendingRequests.get(cacheKey);
            if (pending != null) {
                pending.add(listener);
                return null;
            }
            pending = new ArrayList<>();
            pending.add(listener);
            pendingRequests.put(cacheKey, pending);
        }

        final Callable<LoadResult> callable = new Callable<LoadResult>() {
            @Override
            public LoadResult call() {
                return fetchTypeface(cacheKey, context, request, style);
            }
        };

        // A null executor falls back to the shared pool. The completion handler runs through the
        // handler from MainThreadHandler.get().
        TypefaceExecutors.executeWithCallback(executor == null ? TypefaceLoader.executor : executor, callable,
                new a_2<LoadResult>() {
                    @Override
                    public void a(final LoadResult result) {
                        final ArrayList<a_2<LoadResult>> pending;

                        synchronized (cacheLock) {
                            pending = pendingRequests.get(cacheKey);
                            if (pending == null) return;
                            // The key is removed before the listeners run, so a request that
                            // arrives during dispatch either hits the cache or starts a fresh
                            // load. Listeners are then called outside the lock, in the order they
                            // joined.
                            pendingRequests.remove(cacheKey);
                        }

                        for (int i = 0; i < pending.size(); i++)
                            pending.get(i).a(result);
                    }
                });
        // On a cache miss, the typeface arrives only through the callback.
        return null;
    }

    // sync api
    static Typeface requestTypefaceSync(final Context context, final FontRequest request, LoadCallback callback, final int style, final int timeoutMillis) {
        final String cacheKey = createCacheKey(request, style);
        Typeface typeface = typefaceCache.get(cacheKey);
        if (typeface != null) {
            callback.onLoaded(new LoadResult(typeface));
            return typeface;
        }

        // -1 waits without a timeout on the calling thread
        if (timeoutMillis == -1) {
            final LoadResult result = fetchTypeface(cacheKey, context, request, style);
            callback.onLoaded(result);
            return result.typeface;
        }

        Callable<LoadResult> callable = new Callable<LoadResult>() {
            @Override
            public LoadResult call() {
                return fetchTypeface(cacheKey, context, request, style);
            }
        };

        try {
            // The timeout counts from submission, so it includes time spent queued behind other
            // tasks. A timeout or an interrupt reports -3 below.
            LoadResult result = TypefaceExecutors.waitForResult(executor, callable, timeoutMillis);
            callback.onLoaded(result);
            return result.typeface;
        } catch (InterruptedException e) {
            callback.onLoaded(new LoadResult(-3));
            return null;
        }
    }
}
