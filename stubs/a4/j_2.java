// Stand-in for Glide (not served here): DiskCacheStrategy by its shrunk name; a is ALL.
package a4;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class j_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
