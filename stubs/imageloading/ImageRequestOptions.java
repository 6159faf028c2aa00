// Stand-in for Glide's RequestOptions under the shrunk names the code calls (imageloading.ImageRequestOptions).
package imageloading;

import com.bumptech.glide.request.RequestOptions;

public class ImageRequestOptions extends RequestOptions {
    /** placeholder */
    public ImageRequestOptions d0(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    /** error */
    public ImageRequestOptions j(int resourceId) {
        error(resourceId);
        return this;
    }
}
