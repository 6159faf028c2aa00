// Stand-in for Play services vision's Frame (not served here): the image text recognition reads.
package vision;

import android.graphics.Bitmap;

public class Frame {

    public static class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Frame build() {
            return new Frame();
        }
    }
}
