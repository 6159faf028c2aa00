// Stand-in for the dex cache folder that dexmaker's proxies are written to (not served here): the app's code cache folder.
package cache;

import android.content.Context;

import java.io.File;

public final class DexCacheDir {
    public static File get(Context context) {
        return context.getCodeCacheDir();
    }
}
